/*
 * Sets the text sizes for English, Arabic and transliteration with three seek bars. Each size is
 * previewed on the first line of its file, read through AppManager. Progress 0 to 14 maps to sizes
 * 16 to 30, and a sample changes size only when the finger lifts. Sizes are saved only when the
 * back key passes through onKeyDown to Finish. Finish copies the three values into the static
 * font_keys_values array, in AppManager.font_keys order, and passes both arrays to saveFonts.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SettingActivity extends Activity {

	AppManager appManager;
	private SeekBar englishSeekBar;
	private SeekBar arabicSeekBar;
	private SeekBar transSeekBar;
	private int englishProgress;
	private int arabicProgress;
	private int transProgress;
	private TextView english_sample;
	private TextView arabic_sample;
	private TextView trans_sample;
	// -----------------------------------------//

	private ArrayList<String> main_headings_List;
	private ArrayList<String> main_headings_tran_List;
	private ArrayList<String> main_headingsEng_List;

	private InterstitialAd interstitial;
	AdRequest adRequest;

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitial.loadAd(adRequest);
		}

	}

	@Override
	public void onBackPressed() {
		// A back key press reaches onKeyDown first, which saves the sizes and finishes; this runs
		// afterwards and shows the interstitial if one is loaded.
		super.onBackPressed();
		displayInterstitial();
	}

	/**
	 * Static and shared by every instance; each entry starts at 16, and Finish overwrites all
	 * three before saving.
	 */
	public static int[] font_keys_values = { 16, 16, 16 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingscreen);

		AdView adViews = (AdView) this.findViewById(R.id.adViews);
		adRequest = new AdRequest.Builder()

		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("example-device")
				.build();
		adViews.loadAd(adRequest);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.ad_intertial_key));
		interstitial.loadAd(adRequest);

		initViews();

	}

	private void initViews() {
		appManager = new AppManager(this);
		englishSeekBar = (SeekBar) findViewById(R.id.english_seekbar);
		arabicSeekBar = (SeekBar) findViewById(R.id.arabic_seekbar);
		transSeekBar = (SeekBar) findViewById(R.id.trans_seekbar);

		main_headings_List = appManager.ReadFromfile(
				AppManager.Main_folder_name + "/" + AppManager.ThisIs_folder_name + "/"
						+ AppManager.Arabic_file, this, true);
		main_headings_tran_List = appManager.ReadFromfile(
				AppManager.Main_folder_name + "/" + AppManager.ThisIs_folder_name + "/"
						+ AppManager.Transliteration_file, this, false);
		main_headingsEng_List = appManager.ReadFromfile(
				AppManager.Main_folder_name + "/" + AppManager.ThisIs_folder_name + "/"
						+ AppManager.subHeadings_file, this, false);

		english_sample = (TextView) findViewById(R.id.english_sampletextview);
		// Each sample is the first line of its file, so each file must have at least one line or
		// get(0) throws.
		english_sample.setText(main_headingsEng_List.get(0));

		arabic_sample = (TextView) findViewById(R.id.arabic_sampletextview);
		arabic_sample.setText(main_headings_List.get(0));

		trans_sample = (TextView) findViewById(R.id.trans_sampletextview);
		trans_sample.setText(main_headings_tran_List.get(0));

		// The stored sizes seed the progress fields, so leaving without moving a bar saves the
		// same sizes back.
		englishProgress = appManager.getFont(AppManager.font_keys[0]);
		arabicProgress = appManager.getFont(AppManager.font_keys[1]);
		transProgress = appManager.getFont(AppManager.font_keys[2]);

		english_sample.setTextSize(appManager
				.getFont(AppManager.font_keys[0]));
		arabic_sample.setTextSize(appManager
				.getFont(AppManager.font_keys[1]));
		trans_sample.setTextSize(appManager
				.getFont(AppManager.font_keys[2]));
		// -----------------------------------------------------------//
		englishSeekBar.setMax(14);

		// Stored size 20 gives progress 4. A size outside 16 to 30 is clamped on the bar but stays
		// in englishProgress until the bar moves, because the listener is attached only after this
		// call.
		englishSeekBar.setProgress(englishProgress - 16); // Main Progress

		englishSeekBar.setKeyProgressIncrement(1); // Step per key press

		arabicSeekBar.setMax(14);

		arabicSeekBar.setProgress(arabicProgress - 16); // Main Progress

		arabicSeekBar.setKeyProgressIncrement(1); // Step per key press

		transSeekBar.setMax(14);

		transSeekBar.setProgress(transProgress - 16); // Main Progress

		transSeekBar.setKeyProgressIncrement(1); // Step per key press

		englishSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// During a drag only the field changes; the sample is resized once, on release.
				english_sample.setTextSize(englishProgress);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 4 becomes size 20, and 14 becomes 30.
				englishProgress = progress + 16;
			}
		});

		arabicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				arabic_sample.setTextSize(arabicProgress);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				arabicProgress = progress + 16;
			}
		});

		transSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				trans_sample.setTextSize(transProgress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				transProgress = progress + 16;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Sizes are saved only on this path, so leaving the screen any other way keeps the
		// previous sizes.
		case KeyEvent.KEYCODE_BACK:

			Finish();
			break;

		}
		// Falls through to super so the normal back handling still runs after Finish.
		return super.onKeyDown(keyCode, event);
	}

	void Finish() {
		// Order must match AppManager.font_keys: 0 English, 1 Arabic, 2 transliteration, as the
		// getFont calls read them.
		font_keys_values[0] = englishProgress;
		font_keys_values[1] = arabicProgress;
		font_keys_values[2] = transProgress;

		appManager
				.saveFonts(AppManager.font_keys, font_keys_values);
		Log.d("TAG", "taatatatat");
		finish();

	}
}
