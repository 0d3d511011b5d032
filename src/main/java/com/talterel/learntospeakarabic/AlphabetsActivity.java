/*
 * Shows one lesson of Arabic alphabet entries: up to twelve Arabic strings and their
 * transliterations are read from asset text files in a folder picked by the integer "sub_position"
 * extra, and touching one of twelve views plays an mp3 from that same folder. The next and
 * previous buttons move folder_position within the bounds of
 * SubCategoriesActivity.Sub_heading_list and reload the texts, so folder_position is the state
 * that ties text loading, navigation and audio paths together. onCreate must call initMain before
 * initTextviews, because initMain creates appManager and fills both text lists. The screen also
 * loads banner and interstitial ads and wires a tab bar with a drop-down menu.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.util.ArrayList;

public class AlphabetsActivity extends Activity implements View.OnTouchListener {
	/**
	 * Both text arrays are indexed by row; initTextviews loops over the Arabic id count and also
	 * indexes the transliteration array, so the two id tables must have the same length (twelve
	 * each).
	 */
	private TextView[] Arabictextviews = new TextView[AppManager.ArabictextIDs.length];
	private TextView[] Traslatationtextviews = new TextView[AppManager.TranslatationtextIDs.length];
	/**
	 * The index into this array is also the tag that initButton puts on each view and the position
	 * that onTouch checks.
	 */
	private View[] word_button_array = new View[AppManager.All_words_buttons.length];
	private ArrayList<String> ArabicTextArray;
	private ArrayList<String> TranslatrationArray;
	private AppManager appManager;
	/**
	 * True makes nextBtnFunction step forward, false steps back; each button listener sets it just
	 * before that call.
	 */
	private boolean nxtflag = true;
	private ToolTipView toolTipView;
	/**
	 * Index of the current lesson folder under LearnArabic/Alphabets. It starts from the intent
	 * extra, defaulting to 0, and stays within 0 to Sub_heading_list.size() - 1.
	 */
	private int folder_position;

	/* Main status bar intialization objects */
	private View firstTab, secondTab, more_tab_button;
	private View drop_down_menu;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	private View setting, rateUs;
	private View blinkingView;
	TextView touchToPlay;
	private ToolTipRelativeLayout toolTipsFrameLayout;
	private Handler mHandler;
	private SessionManager sManager;

	/**
	 * After an ad is shown, a new load starts with the same request, so a later call can show a
	 * fresh ad.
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
		setContentView(R.layout.alphabetscreen2);
    	AdView adViews =  (AdView) findViewById(R.id.adViews);
    	// The request is kept in a field so that displayInterstitial can reuse it when it reloads
    	// the interstitial.
    	adRequest =new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("neosoft").build();
    	adViews.loadAd(adRequest);
		
           interstitial=new InterstitialAd(this);
           interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
           // Begin loading your interstitial.
           interstitial.loadAd(adRequest);
		
		View nxtBtn = findViewById(R.id.next_btn);
		View prevBtn = findViewById(R.id.prev_btn);
		setting = findViewById(R.id.forth_btn);
		touchToPlay = (TextView) findViewById(R.id.touch_play);
		/* main status bar */
		secondTab = findViewById(R.id.action_bar_secndbtn);
		firstTab = findViewById(R.id.action_bar_frstbtn);
		drop_down_menu = findViewById(R.id.drop_down_list);
		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		// The menu starts hidden. showHidedroplist toggles it and onPause hides it again.
		drop_down_menu.setVisibility(View.GONE);
		rateUs = findViewById(R.id.Third_btn);

		firstTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// With FLAG_ACTIVITY_CLEAR_TOP, an existing MainCategoriesActivity in the task is
				// brought forward and the activities above it finish, instead of a new copy being
				// stacked.
				Intent intentMainActivity = new Intent(AlphabetsActivity.this,
						MainCategoriesActivity.class);
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);
			}
		});
		secondTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intentMainActivity = new Intent(AlphabetsActivity.this,
						FavouriteActivity.class);
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);
			}
		});
		more_tab_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// appManager is assigned later in onCreate by initMain, but the listener only runs
				// after onCreate returns, so it is set by then.
				appManager.showHidedroplist(drop_down_menu);
			}
		});
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(AlphabetsActivity.this,
						SettingActivity.class);
				startActivity(settingIntent);
			}
		});
		rateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				// The menu is closed before leaving. If no app can handle the market URI, openLink
				// shows a toast instead of throwing.
				appManager.showHidedroplist(drop_down_menu);
				appManager.openLink(AlphabetsActivity.this, intent2);
			}

		});
		// The order matters: initMain creates appManager and loads the lists that initTextviews
		// reads, and initButton sets the tags that onTouch relies on.
		initMain();
		initTextviews();
		initButton();
		nxtBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				nxtflag = true;
				nextBtnFunction();
			}
		});
		prevBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nxtflag = false;
				nextBtnFunction();
			}
		});

	}

	private void initMain() {
		appManager = new AppManager(this);
		mHandler = new Handler();
		folder_position = getIntent().getIntExtra("sub_position", 0);
		// For position 0 this gives LearnArabic/Alphabets/0/Arabic.txt. The transliteration path
		// below differs only in its file name.
		String Arabic_text_file = AppManager.Main_folder_name + "/"
				+ AppManager.Alphabet_folder_name + "/" + folder_position + "/"
				+ AppManager.Arabic_file;

		String transleration_text_file = AppManager.Main_folder_name + "/"
				+ AppManager.Alphabet_folder_name + "/" + folder_position + "/"
				+ AppManager.Transliteration_file;

		// The true flag reads the Arabic file as UTF-8, and the false flag reads the
		// transliteration file as windows-1252.
		ArabicTextArray = appManager.ReadFromfile(Arabic_text_file, this, true);
		TranslatrationArray = appManager.ReadFromfile(transleration_text_file,
				this, false);
		toolTipsFrameLayout = (ToolTipRelativeLayout) findViewById(R.id.ToolTipFrame);
		blinkingView = findViewById(R.id.heading_layout);
		blinkingView.startAnimation(appManager.blinkingAnim());

		// A custom toast built from an inflated layout is shown once each time the activity is
		// created, centred with a vertical offset of -170.
		View v = LayoutInflater.from(this).inflate(R.layout.toast_tool, null);
		CustomToaster localToast = new CustomToaster(this);
		localToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0,
				-170);
		localToast.setDuration(2);
		localToast.setView(v);
		localToast.show();

	}

	private void initTextviews() {
		// ReadFromfile never returns null, so the null check below passes even when a file is
		// missing. get(i) then needs each file to hold at least twelve lines.
		int currentapiVersion = Build.VERSION.SDK_INT;
		for (int i = 0; i < AppManager.ArabictextIDs.length; i++) {
			Arabictextviews[i] = (TextView) findViewById(AppManager.ArabictextIDs[i]);
			Arabictextviews[i].setTextSize(26);
			Traslatationtextviews[i] = (TextView) findViewById(AppManager.TranslatationtextIDs[i]);
			Traslatationtextviews[i].setTextSize(18);
			if (ArabicTextArray != null && TranslatrationArray != null) {
				// API levels above 10 (Gingerbread MR1) set the Arabic text unchanged, with the
				// default typeface.
				if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
					Arabictextviews[i].setText(ArabicTextArray.get(i));
				} else {
					// Older platforms need reshaped Arabic glyphs and a bundled font
					Arabictextviews[i].setTypeface(Typeface.createFromAsset(
							getAssets(), "AfaratibnBlady.ttf"));
					Arabictextviews[i].setText(ArabicUtilities
							.reshape(ArabicTextArray.get(i)));
				}
				Traslatationtextviews[i]
						.setText(TranslatrationArray.get(i));

			}
		}
	}

	/**
	 * The position moves first and is checked afterwards. An out-of-range step is undone and a
	 * toast is shown instead. For example, with 5 sub headings and position 4, pressing next gives
	 * 5, which is at least the size, so the position goes back to 4.
	 */
	private void nextBtnFunction() {
		if (nxtflag) {
			folder_position++;
		} else {
			folder_position--;
		}
		if (folder_position <= SubCategoriesActivity.Sub_heading_list.size() - 1
				&& folder_position >= 0) {
			String Arabic_text_file = AppManager.Main_folder_name + "/"
					+ AppManager.Alphabet_folder_name + "/" + folder_position
					+ "/" + AppManager.Arabic_file;

			String transleration_text_file = AppManager.Main_folder_name + "/"
					+ AppManager.Alphabet_folder_name + "/" + folder_position
					+ "/" + AppManager.Transliteration_file;
			ArabicTextArray = appManager.ReadFromfile(Arabic_text_file, this,
					true);
			TranslatrationArray = appManager.ReadFromfile(
					transleration_text_file, this, false);
			// After the lists are replaced, the views are refilled. initButton assigns the same
			// views, listener and tags again.
			initTextviews();
			initButton();
		} else if (folder_position >= SubCategoriesActivity.Sub_heading_list
				.size()) {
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
	}

	/**
	 * Each view gets tag i, its index in All_words_buttons. onTouch uses that tag to build the
	 * audio file number, and this activity is the listener for all of them.
	 */
	private void initButton() {
		for (int i = 0; i < word_button_array.length; i++) {
			word_button_array[i] = findViewById(AppManager.All_words_buttons[i]);
			word_button_array[i].setOnTouchListener(this);
			word_button_array[i].setTag(i);
		}

	}

	@Override
	protected void onPause() {
		// The menu is closed before pausing, so it is hidden when the user returns.
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	private Runnable hidToolTip = new Runnable() {
		public void run() {
			Log.d("TAG", "Hiding....");
			// appManager.hideToolTip reads the view stored by showMyToolTip, so it needs an
			// earlier showMyToolTip call on the same AppManager.
			appManager.hideToolTip();
		}
	};

	private Runnable showToolTip = new Runnable() {
		public void run() {
			touchToPlay.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Audio plays only on ACTION_UP, and ACTION_DOWN does nothing. Returning true consumes every
	 * event, so the view keeps getting the rest of the gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String audioName;

		// Audio file names follow the button tag, with shifted numbers for the later buttons
		if (v.getId() == AppManager.All_words_buttons[0]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				// audioPlayer stops and releases any clip that is still playing before it starts
				// this one.
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[1]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[2]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[3]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[4]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[5]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		} else if (v.getId() == AppManager.All_words_buttons[6]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + v.getTag() + ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[7]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// Tag 7 plus 2 gives 9, so the file is 09.mp3.
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + ((int) v.getTag() + 2)
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[8]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// No leading zero here: tag 8 gives 10.mp3 and tag 9 gives 11.mp3.
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/" + ((int) v.getTag() + 2)
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[9]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/" + ((int) v.getTag() + 2)
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[10]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				// Subtracting 3 maps tag 10 to 07.mp3 and tag 11 to 08.mp3.
				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + ((int) v.getTag() - 3)
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}

		} else if (v.getId() == AppManager.All_words_buttons[11]) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				audioName = AppManager.Main_folder_name + "/"
						+ AppManager.Alphabet_folder_name + "/"
						+ folder_position + "/Audio/0" + ((int) v.getTag() - 3)
						+ ".mp3";
				appManager.audioPlayer(this, audioName);
			}
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		
		// super.onBackPressed finishes the activity first. The interstitial then appears only if
		// one has loaded.
		super.onBackPressed();
		displayInterstitial();
	}
}
