/*
 * Opens Settings from the drop-down and drags its three seek bars. Sizes are saved only when
 * Settings is left with the back key; leaving it any other way discards them. The phrase, main and
 * sub screens then use the saved sizes when they start or resume. Progress maps to 16 sp plus the
 * progress, so the maximum of 14 gives a range of 16 to 30 sp.
 */
package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Font sizes chosen in Settings, saved on back and used by the screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * forth_btn sits in the drop-down, so the third action bar button must open it first.
	 */
	static ActivityController<SettingActivity> openSettings(Activity from) {
		from.findViewById(R.id.action_bar_thrdbtn).performClick();
		from.findViewById(R.id.forth_btn).performClick();
		return AppFlow.next(from, SettingActivity.class);
	}

	/**
	 * setProgress alone does not call onStopTrackingTouch, so the listener is called directly, as
	 * the end of a real drag would.
	 */
	static void drag(Activity settings, int bar, int progress) {
		SeekBar seekBar = settings.findViewById(bar);
		seekBar.setProgress(progress);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
	}

	static int progress(Activity settings, int bar) {
		return ((SeekBar) settings.findViewById(bar)).getProgress();
	}

	@Test
	public void sizesAreSavedOnBackOnlyAndUsedByTheScreens() {
		ActivityController<EngToArabicActivity> phrase = EngToArabicActivityTest.openPhrase(0);
		// Dragging to 6 and then destroying the screen without back saves nothing: the next
		// opening shows progress 0 and 16 sp.
		ActivityController<SettingActivity> leftByHome = openSettings(phrase.get());
		drag(leftByHome.get(), R.id.english_seekbar, 6);
		leftByHome.pause().stop().destroy();

		// Settings samples show the phrase open at the time, book.
		phrase.pause();
		SettingActivity settings = openSettings(phrase.get()).get();
		assertEquals("This is a book", AppFlow.text(settings, R.id.english_sampletextview));
		assertEquals("هذا كتاب", AppFlow.text(settings, R.id.arabic_sampletextview));
		assertEquals("Hadha kitab", AppFlow.text(settings, R.id.trans_sampletextview));
		assertEquals(AppFlow.sp(16), AppFlow.size(settings, R.id.english_sampletextview), 0.01f);
		assertEquals(14, ((SeekBar) settings.findViewById(R.id.trans_seekbar)).getMax());
		assertEquals(0, progress(settings, R.id.english_seekbar));

		// English at 6 gives 16 + 6 = 22 sp, transliteration at 14 gives 30 sp, and Arabic stays
		// at 0, which is 16 sp.
		drag(settings, R.id.english_seekbar, 6);
		drag(settings, R.id.trans_seekbar, 14);
		assertEquals(AppFlow.sp(22), AppFlow.size(settings, R.id.english_sampletextview), 0.01f);
		assertEquals(AppFlow.sp(30), AppFlow.size(settings, R.id.trans_sampletextview), 0.01f);
		assertEquals(AppFlow.sp(16), AppFlow.size(settings, R.id.arabic_sampletextview), 0.01f);
		// The back key saves the sizes and finishes Settings.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());

		// On resume the phrase screen picks up the saved sizes.
		phrase.resume();
		assertEquals(AppFlow.sp(22), AppFlow.size(phrase.get(), R.id.eng_txt), 0.01f);
		assertEquals(AppFlow.sp(16), AppFlow.size(phrase.get(), R.id.arabic_txt), 0.01f);
		assertEquals(AppFlow.sp(30), AppFlow.size(phrase.get(), R.id.Transliteration_txt), 0.01f);

		MainCategoriesActivity main = AppFlow.launch().get();
		ListView headings = main.findViewById(R.id.Main_categories_list);
		assertEquals(AppFlow.sp(22), AppFlow.row(headings, 0).getTextSize(), 0.01f);
		SubCategoriesActivity sub = AppFlow.tapRow(main, R.id.Main_categories_list, 1,
				SubCategoriesActivity.class).get();
		ListView phrases = sub.findViewById(R.id.subcategoriesList);
		assertEquals(AppFlow.sp(22), AppFlow.row(phrases, 0).getTextSize(), 0.01f);

		// Reopened, the bars start from the saved values 6, 0 and 14.
		SettingActivity again = openSettings(sub).get();
		assertEquals(6, progress(again, R.id.english_seekbar));
		assertEquals(0, progress(again, R.id.arabic_seekbar));
		assertEquals(14, progress(again, R.id.trans_seekbar));
	}
}
