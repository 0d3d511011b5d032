/*
 * Start screen: it lists the main categories read from a file through AppManager, numbered from 1.
 * initViews loads the stored favourites into SessionManager's static list and
 * EngToArabicActivity.favlist before anything reads them. Tapping a row opens
 * SubCategoriesActivity with the heading and its position. The action-bar buttons open the
 * favourites (only when the list is non-empty), the store page or settings, or toggle the
 * drop-down. Back shows an about dialog whose buttons rate the app or exit after an interstitial.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainCategoriesActivity extends Activity implements View.OnClickListener {

	private ArrayList<String> main_headings_List;
	private ListView mListView;
	private MylistAdapter listAdapter;

	private AppManager appManager;
	private View setting;
	private View rateUs;
	private View First_tab;
	private View favTab;
	private View more_tab_button;
	private View drop_down_menu;
	private SessionManager sManager;

	private InterstitialAd interstitial;
	AdRequest adRequest;

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitial.loadAd(adRequest);

		}
	}

	/**
	 * Non-static, so getPackageName, startActivity, finish and displayInterstitial in its handlers
	 * resolve to the enclosing activity; both buttons dismiss the dialog and then finish the
	 * activity.
	 */
	public class AboutDialog extends Dialog {

		public AboutDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Must come before setContentView; Android throws if a window feature is requested
			// after content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.layout_dialog_about);

			Button exitButton = (Button) findViewById(R.id.bO);
			Button rateButton = (Button) findViewById(R.id.button1sas);

			rateButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					// Tries the market: scheme first. If startActivity throws, for example because
					// no app handles it, it retries with the https store link, and if that also
					// fails it shows a toast; the activity finishes in every case.
					try {
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW);
						myAppLinkToMarket.setData(Uri
								.parse("market://details?id="
										+ getPackageName()));
						startActivity(myAppLinkToMarket);
					} catch (Exception e) {
						// No market app: fall back to the web store link
						try {
							Intent myAppLinkToMarket = new Intent(
									Intent.ACTION_VIEW);

							myAppLinkToMarket.setData(Uri
									.parse("https://market.android.com/details?id="
											+ getPackageName()));
							startActivity(myAppLinkToMarket);
						} catch (Exception ex) {
							Toast.makeText(getApplicationContext(),
									"No Application Found to open link",
									Toast.LENGTH_SHORT).show();

						}
					}
					finish();

				}
			});

			exitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();

					// The interstitial is shown, if loaded, before the activity finishes.
					displayInterstitial();
					finish();
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// Back never calls super here, so the activity closes only through one of the dialog's
		// buttons.
		new AboutDialog(this).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maincategoriesscreen);

		AdView adViews = (AdView) this.findViewById(R.id.adViews);
		adRequest = new AdRequest.Builder()

		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("example-device")
				.build();
		adViews.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
		interstitial.loadAd(adRequest);

		// Order matters: initViews creates appManager, sManager and the views that setListeners
		// and Listmanager use, so calling either of those first would hit null fields.
		initViews();
		setListeners();
		Listmanager();

	}

	@Override
	protected void onResume() {

		// setAdapter clears the ListView's recycled rows, so every row is inflated again and picks
		// up a font size changed in SettingActivity.
		mListView.setAdapter(listAdapter);

		super.onResume();
	}

	private void setListeners() {
		more_tab_button.setOnClickListener(this);
		rateUs.setOnClickListener(this);
		First_tab.setOnClickListener(this);
		favTab.setOnClickListener(this);
		setting.setOnClickListener(this);

	}

	@Override
	protected void onPause() {
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	private void initViews() {
		appManager = new AppManager(this);
		sManager = new SessionManager();

		// Fills the static session list that FavouriteShowActivity and the favourites check below
		// read from, and joins EngToArabicActivity's list to it.
		EngToArabicActivity.favlist = appManager.GetFavlist(this);
		sManager.setFavorite_list(EngToArabicActivity.favlist);
		drop_down_menu = findViewById(R.id.drop_down_list);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		rateUs = findViewById(R.id.Third_btn);
		drop_down_menu.setVisibility(View.GONE);
		First_tab = findViewById(R.id.action_bar_frstbtn);
		favTab = findViewById(R.id.action_bar_secndbtn);
		mListView = (ListView) findViewById(R.id.Main_categories_list);
		setting = findViewById(R.id.forth_btn);

	}

	private void Listmanager() {

		main_headings_List = appManager.ReadFromfile(
				AppManager.Main_folder_name + "/" + AppManager.Main_Name, this,
				false);

		listAdapter = new MylistAdapter(this, main_headings_List);
		mListView.setAdapter(listAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intent = new Intent(MainCategoriesActivity.this,
						SubCategoriesActivity.class);

				// "po" is 1-based and "Main_position" 0-based: the third row has position 2, so po
				// is 3 and Main_position is 2; the receiver must read these exact keys.
				intent.putExtra("Mian_heading",
						main_headings_List.get(position));

				intent.putExtra("po", position + 1);
				intent.putExtra("Main_position", position);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// First_tab is wired to this listener but has no case, so tapping it does nothing on this
		// screen.
		switch (v.getId()) {

		case R.id.action_bar_secndbtn:
			// Opens the favourites only when the session list holds at least one entry; a null or
			// empty list shows a toast instead.
			if (sManager.getFavorite_list() != null
					&& sManager.getFavorite_list().size() > 0) {
				Intent intent = new Intent(MainCategoriesActivity.this,
						FavouriteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Toast.makeText(this, "Favorite List is empty.",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.Third_btn:

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + getPackageName()));
			appManager.showHidedroplist(drop_down_menu);
			appManager.openLink(this, intent);

			break;

		case R.id.forth_btn:

			Intent settingIntent = new Intent(MainCategoriesActivity.this,
					SettingActivity.class);

			appManager.showHidedroplist(drop_down_menu);
			startActivity(settingIntent);

			break;

		// The more button only toggles the drop-down that holds the rate and settings buttons.
		case R.id.action_bar_thrdbtn:

			appManager.showHidedroplist(drop_down_menu);
			break;

		}
	}

	/**
	 * Cached in each row's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView row_text_view;
	}

	private class MylistAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<String> mList;

		public MylistAdapter(Context context, ArrayList<String> list) {

			this.mList = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View rowView = convertView;
			ViewHolder mHolder;
			if (rowView == null) {
				rowView = inflater.inflate(R.layout.main_categories_listrow,
						null);

				mHolder = new ViewHolder();

				mHolder.row_text_view = (TextView) rowView
						.findViewById(R.id.categories_row_textview);
				// The size is set only when a row is inflated, so recycled rows keep the size they
				// were created with until the adapter is reset.
				mHolder.row_text_view.setTextSize(appManager
						.getFont(AppManager.font_keys[0]));
				rowView.setTag(mHolder);
			}

			else {
				mHolder = (ViewHolder) rowView.getTag();
			}

			// int addition runs before the string concatenation: position 4 gives "5. " followed
			// by the heading.
			mHolder.row_text_view.setText(position + 1 + ". " + mList.get(position));

			return rowView;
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
			// The id is the position itself, and onItemClick receives it as its id argument.
			return position;
		}

	}

}
