/*
 * Shows one phrase at a time in English, Arabic and transliteration, read from three text files
 * under the heading chosen on SubCategoriesActivity, with folder_position indexing those lists and
 * the audio list in parallel. The next and previous buttons shift the index within the English
 * list's bounds, touches on the three speak views play the matching audio, and the favourite
 * button toggles the phrase in the static favlist shared with FavouriteActivity. Tabs and a
 * drop-down menu lead to categories, favourites, rating and settings, and leaving by back shows a
 * loaded interstitial ad.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;

public class EngToArabicActivity extends Activity implements View.OnTouchListener {
	private AppManager appManager;
	/**
	 * Index shared by all four parallel lists; set from the sub_position extra and kept in range
	 * by nextBtnFunction.
	 */
	private int folder_position;
	private ArrayList<String> arabicTextArray;
	private ArrayList<String> EnglishTextArray;
	private ArrayList<String> TranslatrationArray;
	private ArrayList<String> Audio;
	private Typeface tf;
	private ToolTipView toolTipView;
	View translationview, secondTab, firstTab, englishview, drop_down_menu,
			more_tab_button, setting, rateUs, arabic, blinkingView;
	TextView engText, arabicText, arabicEng;
	ImageView nxt, share, prev, favourite;
	static String categories;
	private SessionManager sManager;
	AdRequest adRequest;
	private InterstitialAd interstitial;
	static ArrayList<FavoriteListObject> favlist;
	private String fav_englishHeading,fav_arabic,fav_trans,fav_audio;
	private ToolTipRelativeLayout toolTipsFrameLayout;
	static String AudioSeries;
	
	/**
	 * Shows the interstitial only if one has finished loading, then starts loading the next so a
	 * later call can show it; otherwise the call does nothing.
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
		setContentView(R.layout.eng_arabic_screen);
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adViews);
	    adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("testdevice01")
			.build();
	    adView.loadAd(adRequest);
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
	    interstitial.loadAd(adRequest);
		// InitMin must run before initTextviews, which reads AppManager.speak_btn, and before any
		// use of the text lists below.
		InitMin();// here minimum initialization
		initTextviews();// here textiview are initialized
		nxt = (ImageView) this.findViewById(R.id.next);
		share = (ImageView) this.findViewById(R.id.share);
		favourite=(ImageView) this.findViewById(R.id.fav);
		checkForFavbutton();
		prev = (ImageView) this.findViewById(R.id.prev);
		// folder_position must be a valid index here; an out-of-range extra makes this get throw
		// before any listener is set.
		engText.setText(EnglishTextArray.get(folder_position));
		// The audio list comes from the session, not a file, yet is indexed by the same
		// folder_position, so it must line up entry for entry with the text files.
		this.Audio = sManager.getAudioList();
		this.engText.setTextSize(appManager.getFont(AppManager.font_keys[0]));
		// setting arabic typeface file
		this.tf = Typeface.createFromAsset(this.getAssets(), "dejavusans.ttf");
		this.arabicText.setTypeface(this.tf);
		this.arabicText.setText(arabicTextArray.get(folder_position));
		this.arabicText.setTextSize(appManager
				.getFont(AppManager.font_keys[1]));
		firstTab = findViewById(R.id.action_bar_frstbtn);

		// Only the transliteration goes through ArabicUtilities.reshape; the Arabic line is shown
		// as read, with the typeface set above.
		arabicEng.setText(ArabicUtilities
				.reshape(TranslatrationArray.get(folder_position)));
		arabicEng.setTextSize(appManager
				.getFont(AppManager.font_keys[2]));
		drop_down_menu = findViewById(R.id.drop_down_list);
		secondTab = findViewById(R.id.action_bar_secndbtn);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		rateUs = findViewById(R.id.Third_btn);
		drop_down_menu.setVisibility(View.GONE);
		firstTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intentMainActivity = new Intent(
						EngToArabicActivity.this,
						MainCategoriesActivity.class);
				startActivity(intentMainActivity);
				finish();
			}
		});
		secondTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens favourites only when the session list has entries; a null or empty list
				// stays on this screen and shows a toast.
				if (sManager.getFavorite_list()!=null&&sManager.getFavorite_list().size()>0) {
					Intent intent = new Intent(EngToArabicActivity.this,
							FavouriteActivity.class);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(EngToArabicActivity.this,"list is null",Toast.LENGTH_LONG).show();
				}
				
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
				// The market URI is built from this app's package name, and the menu is hidden
				// before AppManager opens the link.
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri
						.parse("market://details?id="+getPackageName()));
				appManager.showHidedroplist(drop_down_menu);
				appManager.openLink(EngToArabicActivity.this, intent2);

			}
		});
		setting = findViewById(R.id.forth_btn);
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the first two tabs this does not finish the activity, so onResume later
				// reapplies any changed font sizes.
				Intent settingIntent = new Intent(EngToArabicActivity.this,
						SettingActivity.class);
				appManager.showHidedroplist(drop_down_menu);
				startActivity(settingIntent);
			}
		});
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The shared text joins the current index's English, transliteration and Arabic
				// strings, so all three lists must hold that index.
				intent.putExtra(
						Intent.EXTRA_TEXT,
						"Learn Arabic"
								+ "\nEnglish:"
								+ EnglishTextArray.get(folder_position)
								+ "\nTranslatration:"
								+ TranslatrationArray.get(folder_position)
								+ "\nArabic:"
								+ arabicTextArray.get(folder_position)
								+ "Download Complete app"
								+ "\nhttps://app.example/download");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Learn Arabic");
				startActivity(Intent.createChooser(intent, "Share"));
			}
		});
		nxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nextBtnFunction(true);
			}
		});
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextBtnFunction(false);

			}
		});
		favourite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fav_englishHeading=EnglishTextArray.get(folder_position);
				fav_arabic=arabicTextArray.get(folder_position);
				fav_trans=TranslatrationArray.get(folder_position);
				fav_audio=Audio.get(folder_position);
				// favlist is static, so it outlives this activity and is the list
				// FavouriteActivity.onPause persists. MainCategoriesActivity or InitMin has
				// loaded it by now.
				if (favlist==null) {
					favlist=new ArrayList<FavoriteListObject>();
					FavoriteListObject obj=new FavoriteListObject();
					obj.setEnglishHeading(fav_englishHeading);
					obj.setArabicTranslation(fav_arabic);
					obj.setTranslatration(fav_trans);
					obj.setAudioPath(fav_audio);
					favlist.add(obj);
				    sManager.setFavorite_list(favlist);
				    // The unfavourite drawable marks a phrase that is already in the list and the
				    // favourite drawable one that is not, here and in checkForFavbutton.
				    favourite.setBackgroundResource(R.drawable.unfavourite);
					Toast.makeText(EngToArabicActivity.this, "Added to favorite.",Toast.LENGTH_SHORT).show();
				} else {
					// Membership is decided by the English heading alone: CheckiSFavrt and
					// getFavoriteIndex both receive only the heading, not the other three values.
					if (appManager.CheckiSFavrt(fav_englishHeading)) {
						int position=appManager.getFavoriteIndex(favlist,fav_englishHeading);
						// Removal uses the index getFavoriteIndex finds for the heading, and the
						// session is then pointed at the same list again.
						favlist.remove(position);
						sManager.setFavorite_list(favlist);
						favourite.setBackgroundResource(R.drawable.favourite);
						Toast.makeText(EngToArabicActivity.this, "Removed from favorite.",Toast.LENGTH_SHORT).show();
					} else {
						FavoriteListObject obj=new FavoriteListObject();
						obj.setEnglishHeading(fav_englishHeading);
						obj.setArabicTranslation(fav_arabic);
						obj.setTranslatration(fav_trans);
						obj.setAudioPath(fav_audio);
						obj.setFavorite(true);
						// Inserting at size() appends, so favourites keep the order they were
						// added in, which is the row order FavouriteActivity shows.
						favlist.add(favlist.size(),obj);
						sManager.setFavorite_list(favlist);
						favourite.setBackgroundResource(R.drawable.unfavourite);
						Toast.makeText(EngToArabicActivity.this, "Added to favorite.",Toast.LENGTH_SHORT).show();
					}
				}
					
			}
		});

	}

	/**
	 * Sets the icon from whether the current heading is a favourite; called after create, on every
	 * resume and after each step so the icon follows folder_position.
	 */
	private void checkForFavbutton() {
		if (appManager.CheckiSFavrt(EnglishTextArray.get(folder_position))) {
			favourite.setBackgroundResource(R.drawable.unfavourite);
		} else {
			favourite.setBackgroundResource(R.drawable.favourite);
		}
	}

	@Override
	protected void onPause() {
		// Persists only once favlist exists, as loaded by MainCategoriesActivity or InitMin.
		if (favlist!=null) {
			appManager.storeFavList(EngToArabicActivity.this,favlist);	
		}
		
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}
	@Override
	protected void onResume() {
		// Font sizes are read again on each resume, so sizes changed in SettingActivity take
		// effect when the user comes back.
		this.engText.setTextSize(appManager.getFont(AppManager.font_keys[0]));
		this.arabicEng.setTextSize(appManager.getFont(AppManager.font_keys[2]));
		this.arabicText.setTextSize(appManager.getFont(AppManager.font_keys[1]));
		checkForFavbutton();
		super.onResume();
	}
	/**
	 * Creates the managers, loads saved favourites when the static list is still null, reads the
	 * index and the three text files, and starts the on-screen hints: a blinking animation on the
	 * Arabic text area and a CustomToaster built from the toast_tool layout.
	 */
	private void InitMin() {
		appManager = new AppManager(EngToArabicActivity.this);
		sManager=new SessionManager();
		// After a process restart on a later screen nothing has loaded the saved favourites yet.
		if (favlist==null) {
			favlist=appManager.GetFavlist(this);
			sManager.setFavorite_list(favlist);
		}
		mHandler = new Handler();
		// A missing sub_position extra defaults to 0, the first phrase.
		folder_position = getIntent().getIntExtra("sub_position", 0);
		// Each path is Main_folder_name/main_heading/file; main_heading is a static on
		// SubCategoriesActivity, so the phrases follow the last heading chosen there. Only the
		// Arabic file is read with the flag set to true.
		String English_text_file = AppManager.Main_folder_name + "/"
				+ SubCategoriesActivity.main_heading + "/"
				+ AppManager.subHeadings_file;
		String transleration_text_file = AppManager.Main_folder_name + "/"
				+ SubCategoriesActivity.main_heading + "/"
				+ AppManager.Transliteration_file;
		String arabic_text_file = AppManager.Main_folder_name + "/"
				+ SubCategoriesActivity.main_heading + "/"
				+ AppManager.Arabic_file;
		this.EnglishTextArray = this.appManager.ReadFromfile(
				English_text_file, this, false);
		this.TranslatrationArray = this.appManager.ReadFromfile(
				transleration_text_file, this, false);
		this.arabicTextArray = this.appManager.ReadFromfile(
				arabic_text_file, this, true);
		toolTipsFrameLayout=(ToolTipRelativeLayout) findViewById(R.id.ToolTipFrame2);
		blinkingView=findViewById(R.id.arabictext_layout);
		blinkingView.startAnimation(appManager.blinkingAnim());
		final View v = LayoutInflater.from(EngToArabicActivity.this).inflate(R.layout.toast_tool, null);
	   CustomToaster localToast = new CustomToaster(EngToArabicActivity.this);
		localToast.setGravity(Gravity.CENTER, 0, -10);
		// CustomToaster raises 1 to its minimum of 2 seconds, so its timer runs 0 ms and the hint
		// is shown only one extra time.
		localToast.setDuration(1);
		localToast.setView(v);
		localToast.show();
	}
	/**
	 * Binds the three text views and the three speak views whose ids come from
	 * AppManager.speak_btn; all three speak views share this activity's onTouch, so each plays the
	 * same audio for the current index.
	 */
	private void initTextviews() {
		this.engText = (TextView) this.findViewById(R.id.eng_txt);
		this.arabicText = (TextView) this.findViewById(R.id.arabic_txt);
		this.arabicEng = (TextView) this
				.findViewById(R.id.Transliteration_txt);
		this.arabic = this.findViewById(AppManager.speak_btn[0]);
		this.translationview = this.findViewById(AppManager.speak_btn[1]);
		this.englishview = this.findViewById(AppManager.speak_btn[2]);
		this.arabic.setOnTouchListener(this);
		this.englishview.setOnTouchListener(this);
		this.translationview.setOnTouchListener(this);
		this.arabic.setTag(0);

	}

	/**
	 * Moves the index by one and then checks it against the English list: inside 0 to size-1 it
	 * reloads the three lists and updates all three texts, and outside it undoes the step and
	 * shows a toast. With 10 phrases, next at index 9 gives 10, which fails the check, so the
	 * index drops back to 9 and the toast points to Prev.
	 */
	private void nextBtnFunction(boolean isNext) {
		if (isNext) {
			folder_position = folder_position + 1;
		} else {
			folder_position = folder_position - 1;
		}
		// Only the English list's size is checked, so the Arabic and transliteration lists need at
		// least as many entries.
		if (folder_position <= EnglishTextArray.size()-1
				&& folder_position >= 0) {
			String English_text_file = AppManager.Main_folder_name + "/"
					+ SubCategoriesActivity.main_heading + "/"
					+ AppManager.subHeadings_file;
			String transleration_text_file = AppManager.Main_folder_name + "/"
					+ SubCategoriesActivity.main_heading + "/"
					+ AppManager.Transliteration_file;
			String arabic_text_file = AppManager.Main_folder_name + "/"
					+ SubCategoriesActivity.main_heading + "/"
					+ AppManager.Arabic_file;
			this.EnglishTextArray = this.appManager.ReadFromfile(
					English_text_file, this, false);
			this.TranslatrationArray = this.appManager.ReadFromfile(
					transleration_text_file, this, false);
			this.arabicTextArray = this.appManager.ReadFromfile(
					arabic_text_file, this, true);
			this.engText.setText(EnglishTextArray.get(folder_position));
			this.arabicText.setText(arabicTextArray.get(folder_position));
			fav_englishHeading=EnglishTextArray.get(folder_position);
			this.arabicEng.setText(ArabicUtilities
					.reshape(TranslatrationArray.get(folder_position)));
		} else if (folder_position >= EnglishTextArray.size()) {
			folder_position--;
			Toast.makeText(getApplicationContext(),
					"Please Press Prev Button to move backward",
					Toast.LENGTH_SHORT).show();
		} else if (folder_position < 0) {
			folder_position++;
			Toast.makeText(getApplicationContext(),
					"Please Press Next Button to move Forward",
					Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, so the icon also matches after a rejected step.
		checkForFavbutton();
	}

	private Handler mHandler;

	/**
	 * Plays audio when a touch on one of the three speak views is released, once per tap.
	 * Returning true consumes every touch event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.appManager.audioPlayer(this, this.Audio
					.get(folder_position));
		}
		return true;
	}
	private Runnable hidToolTip = new Runnable() {

		@Override
		public void run() {
			Log.d("TAG", "Hiding....");
			appManager.hideToolTip();
		}
	};

	private Runnable showToolTip = new Runnable() {

		@Override
		public void run() {
			appManager.showMyToolTip(toolTipView, toolTipsFrameLayout,
					blinkingView, "Touch to play audio.");

		}
	};

	/**
	 * super.onBackPressed runs first and finishes the activity; the interstitial, if loaded, is
	 * shown afterwards.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		displayInterstitial();
	}
}
