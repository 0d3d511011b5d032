/*
 * Shows the subtopics of one main topic chosen on the previous screen, reads them from a file
 * whose path is built from that heading, and opens a lesson screen for the tapped row. onCreate
 * sets up a banner and an interstitial ad that share one request. It then calls initMain to read
 * the intent extras and find the views, setListeners to route the bar and menu buttons to onClick,
 * and ManageList to fill the list. The static main_heading and Sub_heading_list are assigned here
 * and can be read from outside this class.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SubCategoriesActivity extends Activity implements View.OnClickListener {

	private ListView mListView;
	private View firstTab;
	private View secondTab;
	private View setting;
	private View more_tab_button;
	private View  rateUs;
	private View drop_down_menu;
	static ArrayList<String>  Sub_heading_list;
	static String main_heading;
	private AppManager		   appManager;
	private int main_position;
	private MyListAdapter adapter;
	private SessionManager	sManager;
	 private InterstitialAd interstitial;
	 AdRequest adRequest;
	
	/**
	 * Shows the interstitial only once it has finished loading, then loads the next one with the
	 * same request so a later back press can show it; otherwise nothing happens.
	 */
	public void displayInterstitial() {
	    // If Ads are loaded, show Interstitial else show nothing.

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
	    
	    // Kept in a field so the banner, the first interstitial load and every reload use this one
	    // request.
	    adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("sampledevice")
	    .build();

	    adView.loadAd(adRequest);
	    
	    interstitial = new InterstitialAd(SubCategoriesActivity.this);
	    interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
	    interstitial.loadAd(adRequest);
	    
		// initMain must come first, because setListeners and ManageList use the views, appManager
		// and main_heading it assigns.
		initMain();
		setListeners();
		ManageList();
	}
	
	private void initMain() {
		appManager = new AppManager(this);
		sManager = new SessionManager();
		main_heading = getIntent().getStringExtra("Mian_heading");
		// Without this extra, main_position is 0, which sends row taps to AlphabetsActivity.
		main_position =  getIntent().getIntExtra("Main_position", 0);
		
		// Stores the audio names for this heading in the session manager before the list is built.
		sManager.setAudioList(appManager.GetAudioNameList(main_heading));
		drop_down_menu = findViewById(R.id.drop_down_list);
		secondTab = findViewById(R.id.action_bar_secndbtn);
		firstTab = findViewById(R.id.action_bar_frstbtn);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		rateUs = findViewById(R.id.Third_btn);
		drop_down_menu.setVisibility(View.GONE);
		setting = findViewById(R.id.forth_btn);
		TextView mainhedings = (TextView) findViewById(R.id.suheading);
		// Numbers the title, e.g. po 3 with heading "Colors" shows "3. Colors"; a missing extra
		// shows "0. " before the heading.
		int po = getIntent().getIntExtra("po", 0) ; 
		mainhedings.setText(po +". "+main_heading);
	}

	private void ManageList() {
		// The path joins the main folder, the heading and the sub file name with "/", so it
		// depends on main_heading from initMain.
		String fileTOread = AppManager.Main_folder_name + "/" + main_heading + "/"
				+ AppManager.sub_Name;
		// The adapter gets this same list object, so the static field and the rows show the same
		// data.
		Sub_heading_list = appManager.ReadFromfile(fileTOread, this,false);
		mListView = (ListView)findViewById(R.id.subcategoriesList);
		adapter = new MyListAdapter(this, Sub_heading_list);
		mListView.setAdapter(adapter);
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 0 opens AlphabetsActivity and any other value opens
						// EngToArabicActivity; both get only the tapped row index as
						// "sub_position". CLEAR_TOP reuses an instance already in the back stack
						// and closes the screens above it.
						if (main_position==0) {
							Intent intent = new Intent(SubCategoriesActivity.this, AlphabetsActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ; 
							intent.putExtra("sub_position", position);
							startActivity(intent);
						}else{
							Intent intent = new Intent(SubCategoriesActivity.this, EngToArabicActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
							intent.putExtra("sub_position", position);
							startActivity(intent);
						}
						
						
					}
				});

	}

	private void setListeners() {
		more_tab_button.setOnClickListener(this);
		rateUs.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		setting.setOnClickListener(this);
	}
	
	private class MyListAdapter extends BaseAdapter {

		private ArrayList<String> mList;
		private LayoutInflater mInflator;

		public MyListAdapter(Context context, ArrayList<String> list) {
			mList = list;
			mInflator = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when none is recycled; a recycled row reuses the holder stored
			// in its tag. The text size is set only here, when a row is first made.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = mInflator.inflate(R.layout.sub_categories_row,null);
				holder.row_text_veiw = (TextView) convertview.findViewById(R.id.sub_categories_textview);
				holder.row_text_veiw.setTextSize(appManager.getFont(AppManager.font_keys[0]));
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			holder.row_text_veiw.setText(mList.get(position));
			return convertview;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int pos) {
			return mList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The row position doubles as its id.
			return pos;
		}
		
		
	}
	
	private class ViewHolder {
		TextView row_text_veiw;
	}

	@Override
	protected void onPause() {
		// Hides the drop-down menu before pausing, so it is closed when the user comes back.
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_frstbtn:
			Intent intentMainActivity = new Intent(this, MainCategoriesActivity.class);
			intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ; 
			startActivity(intentMainActivity);
			break;
		case R.id.action_bar_secndbtn:
			// The favorites screen opens only for a non-null, non-empty list; otherwise a toast
			// explains why nothing opened.
			if (sManager.getFavorite_list() != null && sManager.getFavorite_list().size() > 0 ) {
				Intent intent = new Intent(this, FavouriteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ; 
				startActivity(intent);
			} else {
				Toast.makeText(this, "Favorite list is empty.", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.action_bar_thrdbtn:
			appManager.showHidedroplist(drop_down_menu);
			break;
		case R.id.Third_btn:
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			// Builds a market link for this app's own package and closes the drop-down before
			// handing the link to openLink.
			intent2.setData(Uri.parse("market://details?id=" + getPackageName()));
			appManager.showHidedroplist(drop_down_menu);
			appManager.openLink(this, intent2);
			break;
		case R.id.forth_btn:
			Intent settingIntent = new Intent(this, SettingActivity.class);
			appManager.showHidedroplist(drop_down_menu);
			startActivity(settingIntent);
			break;
		
		}
		
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		 // Runs after super.onBackPressed has started finishing this activity.
		 displayInterstitial();
	}
	
	@Override
	protected void onResume() {
		// Setting the adapter again makes the list rebuild its rows, so getView reads the font
		// size again.
		mListView.setAdapter(adapter);
		super.onResume();
	}
	
}
