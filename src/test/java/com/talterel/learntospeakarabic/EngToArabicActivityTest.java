/*
 * Opens the "This is (Hadha)" phrases the way a user reaches them and checks the saved font sizes.
 * It also checks the audio each touch area plays, the Prev and Next limits, the shared text and
 * the tooltip under the Arabic area. openPhrase returns the controller rather than the activity,
 * so other tests can pause, stop or destroy the screen.
 */
package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Main screen, row 1, to the sub categories and the phrase screen. */
@RunWith(RobolectricTestRunner.class)
public class EngToArabicActivityTest {

	/**
	 * Phrase audio is numbered by row: book is 00, house is 01 and pen is 02.
	 */
	static final String AUDIO = "LearnArabic/This is (Hadha)/Audio/";

	/** Opens the phrase at the given row of "This is (Hadha)", as a user reaches it. */
	static ActivityController<EngToArabicActivity> openPhrase(int position) {
		// launch clears the static lists first, so every opening starts from the stored state.
		MainCategoriesActivity main = AppFlow.launch().get();
		SubCategoriesActivity sub = AppFlow.tapRow(main, R.id.Main_categories_list, 1,
				SubCategoriesActivity.class).get();
		assertEquals("2. This is (Hadha)", AppFlow.text(sub, R.id.suheading));
		// Rows run book, house, pen, so position 1 opens "This is a house".
		return AppFlow.tapRow(sub, R.id.subcategoriesList, position, EngToArabicActivity.class);
	}

	@Test
	public void showsStepsPlaysAndSharesPhrases() throws Exception {
		// Each text view reads its own key: english, arabic or trans.
		RuntimeEnvironment.getApplication().getSharedPreferences("font", 0).edit()
				.putInt("english", 18).putInt("arabic", 26).putInt("trans", 22).commit();
		EngToArabicActivity screen = openPhrase(1).get();
		AppFlow.assertPhrase(screen, "This is a house", "هذا بيت", "Hadha bayt");
		assertEquals(AppFlow.sp(18), AppFlow.size(screen, R.id.eng_txt), 0.01f);
		assertEquals(AppFlow.sp(26), AppFlow.size(screen, R.id.arabic_txt), 0.01f);
		assertEquals(AppFlow.sp(22), AppFlow.size(screen, R.id.Transliteration_txt), 0.01f);
		assertTrue(ShadowToast.getLatestToast() instanceof CustomToaster);

		AppFlow.recordAudio();
		// Every area in AppManager.speak_btn plays the current phrase, here file 01, on ACTION_UP
		// alone.
		for (int area : AppManager.speak_btn) {
			AppFlow.touch(screen.findViewById(area), MotionEvent.ACTION_UP);
			AppFlow.assertPlaying(AUDIO + "01.mp3");
		}

		screen.findViewById(R.id.next).performClick();
		AppFlow.assertPhrase(screen, "This is a pen", "هذا قلم", "Hadha qalam");
		AppFlow.touch(screen.findViewById(R.id.arabictext_layout), MotionEvent.ACTION_UP);
		AppFlow.assertPlaying(AUDIO + "02.mp3");
		// Pen is the last row, so Next only toasts and the phrase stays the same.
		screen.findViewById(R.id.next).performClick();
		assertEquals("Please Press Prev Button to move backward", ShadowToast.getTextOfLatestToast());
		AppFlow.assertPhrase(screen, "This is a pen", "هذا قلم", "Hadha qalam");
		// Two Prev taps go from pen (row 2) through house to book (row 0); one more Prev at row 0
		// only toasts.
		screen.findViewById(R.id.prev).performClick();
		screen.findViewById(R.id.prev).performClick();
		AppFlow.assertPhrase(screen, "This is a book", "هذا كتاب", "Hadha kitab");
		screen.findViewById(R.id.prev).performClick();
		assertEquals("Please Press Next Button to move Forward", ShadowToast.getTextOfLatestToast());

		// Sharing starts a chooser that wraps a text/plain send intent, and its text holds all
		// three forms of the phrase.
		screen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.contains("This is a book") && shared.contains("Hadha kitab")
				&& shared.contains("هذا كتاب"));
	}

	@Test
	public void toolTipShowsBelowTheArabicAreaAndHides() {
		EngToArabicActivity screen = openPhrase(0).get();
		ToolTipRelativeLayout frame = screen.findViewById(R.id.ToolTipFrame2);
		View arabicArea = screen.findViewById(R.id.arabictext_layout);
		AppManager manager = new AppManager(screen);
		manager.showMyToolTip(null, frame, arabicArea, "Touch to play audio.");
		// Idling the main looper for a second lets the tooltip's posted work and animation finish
		// before the frame is inspected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals(2, frame.getChildCount());
		View tip = frame.getChildAt(1);
		TextView text = tip.findViewById(com.nhaarman.supertooltips.R.id.tooltip_contenttv);
		assertEquals("Touch to play audio.", text.getText().toString());
		assertTrue(text.isShown());
		// The tip must sit at or below the Arabic area's bottom; requiring that bottom to be above
		// zero keeps the check from passing before layout, when both values are zero.
		assertTrue(tip.getY() >= arabicArea.getBottom() && arabicArea.getBottom() > 0);

		// After hiding and idling, only the frame's original child is left.
		manager.hideToolTip();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, frame.getChildCount());
	}
}
