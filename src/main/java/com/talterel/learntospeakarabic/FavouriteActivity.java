/*
 * Lists the saved favourites by English heading, reusing the subcategories layout with the second
 * tab highlighted, and opens FavouriteShowActivity with the tapped row's position as sub_position.
 * The rows come from the SessionManager list, while onPause stores EngToArabicActivity's static
 * favlist and onResume closes the screen once the list is null or empty. Other tabs and the
 * drop-down menu lead to categories, rating and settings, and back shows a loaded interstitial ad.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FavouriteActivity extends Activity {
	private ListView mListView;
	private AppManager appManager;
	private View drop_down_menu, secondTab, firstTab, setting, rateUs,
			more_tab_button;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	MylistAdapter adapter;
	private SessionManager sManager;
	private ArrayList<FavoriteListObject> list;

	/**
	 * Shows the interstitial only once loaded and then loads the next one; otherwise nothing
	 * happens.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitial.loadAd(adRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategoriesscreen);
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adViews);
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("testdevice01").build();
		adView.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
		interstitial.loadAd(adRequest);
		appManager = new AppManager(FavouriteActivity.this);
		sManager = new SessionManager();
		mListView = (ListView) findViewById(R.id.subcategoriesList);
		drop_down_menu = findViewById(R.id.drop_down_list);
		firstTab = findViewById(R.id.action_bar_frstbtn);
		firstTab.setBackgroundResource(R.drawable.first_topbar);
		secondTab = findViewById(R.id.action_bar_secndbtn);
		secondTab.setBackgroundResource(R.drawable.first_hover);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		rateUs = findViewById(R.id.Third_btn);
		drop_down_menu.setVisibility(View.GONE);
		firstTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intentMainActivity = new Intent(
						FavouriteActivity.this,
						MainCategoriesActivity.class);
				// CLEAR_TOP closes any activities above an existing MainCategoriesActivity in the
				// task before it is shown.
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);

			}
		});
		secondTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// already on the favourites screen
			}
		});
		more_tab_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appManager.showHidedroplist(drop_down_menu);

			}
		});
		rateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				appManager.showHidedroplist(drop_down_menu);
				appManager.openLink(FavouriteActivity.this, intent2);

			}
		});
		setting = findViewById(R.id.forth_btn);
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(
						FavouriteActivity.this, SettingActivity.class);
				appManager.showHidedroplist(drop_down_menu);
				startActivity(settingIntent);
			}
		});
		// The adapter is created only when this list is non-null; onResume checks for null first,
		// so it never touches a missing adapter.
		list=sManager.getFavorite_list(); 
		if (list!=null) {
			adapter = new MylistAdapter(this, list);
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View convertview,
						int position, long id) {
					Intent intent = new Intent(FavouriteActivity.this,
							FavouriteShowActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The row position is also the index into the favourites list, because the
					// adapter maps row i to entry i.
					intent.putExtra("sub_position", position);
					startActivity(intent);
				}
			});
		}
		
	}

	/**
	 * Wraps the list object it is given without copying, so changes made to that list appear after
	 * notifyDataSetChanged.
	 */
	private class MylistAdapter extends BaseAdapter {
		private ArrayList<FavoriteListObject> mList;
		private LayoutInflater inflater;

		public MylistAdapter(Context context, ArrayList<FavoriteListObject> list) {
			mList = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when none is recycled and keeps its TextView in a ViewHolder tag;
		 * the font size is applied only at inflation, so recycled rows keep the size they were
		 * created with.
		 */
		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			View rowView = convertview;
			ViewHolder mHolder = null;
			if (rowView == null) {
				rowView = inflater.inflate(R.layout.main_categories_listrow,
						null);
				mHolder = new ViewHolder();
				mHolder.row_text_view = (TextView) rowView
						.findViewById(R.id.categories_row_textview);
				mHolder.row_text_view.setTextSize(appManager
						.getFont(AppManager.font_keys[0]));

				rowView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) rowView.getTag();
			}
			mHolder.row_text_view.setText(mList.get(position)
					.getEnglishHeading());
			return rowView;
		}
	}

	private class ViewHolder {
		TextView row_text_view;
	}

	@Override
	protected void onPause() {
		// Stores the static favlist, not the local list, and only when it exists; the two match
		// only if the session holds that same list object.
		if (EngToArabicActivity.favlist!=null) {
			appManager.storeFavList(FavouriteActivity.this,
					EngToArabicActivity.favlist);	
		}
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}
	@Override
	protected void onResume() {
		// With no favourites left the screen closes itself; otherwise the rows are refreshed, for
		// example after an entry was removed on another screen.
		if(list==null||list.size()==0){
			finish();
		} else {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
@Override
	public void onBackPressed() {
		// The activity is finished by super before the interstitial is shown.
		super.onBackPressed();
		displayInterstitial();
	}
}
