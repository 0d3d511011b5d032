/*
 * Shows one saved favourite: the entry at the "sub_position" index in the favourite list that
 * SessionManager holds in a static field. If nothing has filled that list yet, it is loaded from
 * AppManager storage first. The screen shows the English, Arabic and transliteration texts at the
 * stored font sizes. Releasing the speak button plays the entry's audio, the share button sends
 * the three texts, and the favourite icon removes the entry. onPause writes the list back through
 * AppManager, so a removal is stored once the screen leaves.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

public class FavouriteShowActivity extends Activity implements View.OnTouchListener {
	TextView engText, arabicText, arabicEng;
	View setting, more_tab_button, rateUs;
	View firstTab, secondTab;
	ImageView nxt, prev, favourite, share;
	View arabic;
	private ToolTipView toolTipView;
	private ToolTipRelativeLayout toolTipsFrameLayout;
	AppManager appManager;

	View drop_down_menu;
	View blinkingView;
	private Handler mHandler;
	private ArrayList<FavoriteListObject> fav_list;
	/**
	 * Index into fav_list of the one entry this screen shows; it is used by onCreate, share,
	 * remove and onTouch alike.
	 */
	private int fav_position;
	private SessionManager sManager;

	private InterstitialAd interstitial;
	AdRequest adRequest;

	/**
	 * Shows the interstitial only if one has finished loading, then requests the next one with the
	 * same request so a later call can show again; if none is loaded, nothing happens.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitial.loadAd(adRequest);
		}

	}

	@Override
	public void onBackPressed() {
		// The activity starts finishing first, and the interstitial, if loaded, is then shown over
		// it.
		super.onBackPressed();
		displayInterstitial();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_arabic_screen);

		AdView adViews = (AdView) this.findViewById(R.id.adViews);
		adRequest = new AdRequest.Builder()

		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("example-device").build();
		adViews.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
		interstitial.loadAd(adRequest);

		// Must run before the favourites lookup below, because it creates sManager; any later and
		// sManager would still be null at getFavorite_list.
		initMain();
		appManager = new AppManager(this);

		// Defaults to 0 when the extra is absent; the value must be a valid index into the
		// favourite list, or the get calls below throw IndexOutOfBoundsException.
		fav_position = getIntent().getIntExtra("sub_position", 0);

		engText = (TextView) findViewById(R.id.eng_txt);
		arabicText = (TextView) findViewById(R.id.arabic_txt);
		arabicEng = (TextView) findViewById(R.id.Transliteration_txt);
		// This is the static list filled by MainCategoriesActivity.initViews. After a process
		// restart nothing has filled it yet, so it is loaded here the same way.
		if (sManager.getFavorite_list() == null) {
			EngToArabicActivity.favlist = appManager.GetFavlist(this);
			sManager.setFavorite_list(EngToArabicActivity.favlist);
		}
		// This is the very list object stored in SessionManager's static field, so removing from
		// it changes what other screens read from the session.
		fav_list = sManager.getFavorite_list();
		engText.setText(fav_list.get(fav_position).getEnglishHeading());
		// font_keys entries 0, 1 and 2 hold the English, Arabic and transliteration sizes, in the
		// same order SettingActivity saves them.
		engText.setTextSize(appManager.getFont(AppManager.font_keys[0]));
		arabicText.setText(fav_list.get(fav_position).getArabicTranslation());
		arabicText.setTextSize(appManager.getFont(AppManager.font_keys[1]));
		arabicEng.setText(fav_list.get(fav_position).getTranslatration());
		arabicEng.setTextSize(appManager.getFont(AppManager.font_keys[2]));

		// The id comes from AppManager.speak_btn rather than a layout id, and onTouch compares
		// against the same entry.
		arabic = findViewById(AppManager.speak_btn[0]);
		arabic.setOnTouchListener(this);
		arabic.setTag(0);

		// for drop down
		drop_down_menu = findViewById(R.id.drop_down_list);

		firstTab = findViewById(R.id.action_bar_frstbtn);
		firstTab.setBackgroundResource(R.drawable.first_topbar);

		secondTab = findViewById(R.id.action_bar_secndbtn);
		// The first tab gets the plain background and the second the hover one; the second tab's
		// click handler below does nothing, so tapping it stays here.
		secondTab.setBackgroundResource(R.drawable.first_hover);

		more_tab_button = findViewById(R.id.action_bar_thrdbtn);
		rateUs = findViewById(R.id.Third_btn);
		drop_down_menu.setVisibility(View.GONE);
		firstTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intentMainActivity = new Intent(
						FavouriteShowActivity.this,
						MainCategoriesActivity.class);
				// With CLEAR_TOP, an existing MainCategoriesActivity in the task has every
				// activity above it, this one included, removed, instead of a new copy being
				// stacked on top.
				intentMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentMainActivity);

			}
		});

		secondTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens the store page for this app's own package id through AppManager.openLink.
				intent.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				appManager.openLink(FavouriteShowActivity.this, intent);

			}
		});

		setting = findViewById(R.id.forth_btn);

		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent settingIntent = new Intent(FavouriteShowActivity.this,
						SettingActivity.class);

				appManager.showHidedroplist(drop_down_menu);
				startActivity(settingIntent);

			}
		});

		nxt = (ImageView) findViewById(R.id.next);

		share = (ImageView) findViewById(R.id.share);
		favourite = (ImageView) findViewById(R.id.fav);
		favourite.setBackgroundResource(R.drawable.unfavourite);
		prev = (ImageView) findViewById(R.id.prev);
		// Previous and next are hidden because this screen shows only the single entry at
		// fav_position.
		prev.setVisibility(View.GONE);
		nxt.setVisibility(View.GONE);

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// For a heading "Hello" the text begins "Learn Arabic\nEnglish:Hello\nArabic:"
				// followed by the Arabic and transliteration lines.
				String text = "Learn Arabic\nEnglish:"
						+ fav_list.get(fav_position).getEnglishHeading()
						+ "\nArabic:"
						+ fav_list.get(fav_position).getArabicTranslation()
						+ "\nTranslation:"
						+ fav_list.get(fav_position).getTranslatration();
				// Add data to the intent, the receiving app will decide
				// what to do with it.
				intent.putExtra(Intent.EXTRA_TEXT, text);

				intent.putExtra(Intent.EXTRA_SUBJECT, "Learn Arabic");
				startActivity(Intent.createChooser(intent, "Share"));
			}
		});

		favourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing shifts later indexes down, so fav_position no longer points at a valid
				// entry. The screen finishes instead of showing another one.
				fav_list.remove(fav_position);
				sManager.setFavorite_list(fav_list);
				Toast.makeText(FavouriteShowActivity.this,
						"Removed from favorite.", Toast.LENGTH_LONG).show();
				// Finishing runs onPause, which stores the shortened list through storeFavList.
				finish();
			}
		});
	}

	private void initMain() {
		sManager = new SessionManager();
	}

	@Override
	protected void onPause() {
		// Saves the list, possibly edited, each time the screen leaves the foreground, then has
		// AppManager hide the drop-down menu.
		if (fav_list != null)
			appManager.storeFavList(this, fav_list);
		appManager.HideMenu(drop_down_menu);
		super.onPause();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Plays on release only, once per tap.
		if (v.getId() == AppManager.speak_btn[0]
				&& event.getAction() == MotionEvent.ACTION_UP) {

			appManager.audioPlayer(FavouriteShowActivity.this,
					fav_list.get(fav_position).getAudioPath());

		}
		// Returning true consumes every touch on the speak button, so its own onTouchEvent and any
		// click handling never see these events.
		return true;
	}

	/**
	 * Shows the message in a dialog whose single OK button has no listener, so it only dismisses
	 * the dialog.
	 */
	void ShowMsg(String message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(message);
		alertbox.setNeutralButton("OK", null);
		alertbox.create().show();
	}
}
