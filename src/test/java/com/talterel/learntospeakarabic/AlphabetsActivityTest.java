/*
 * Drives the app from launch through the main list's first row to the alphabet screen. It checks
 * the two letter groups, the ends of each page and the toasts shown at either end. It then checks
 * the audio file that each word row plays on each page, and the action bar's links to Settings and
 * Favourites. Each screen is started by AppFlow from the intent the previous screen sent, so it
 * gets the same extras a real tap would give it.
 */
package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Main screen, row 0, to the sub categories and the alphabet screen. */
@RunWith(RobolectricTestRunner.class)
public class AlphabetsActivityTest {

	/**
	 * Asset folder of the alphabet audio; the page number, 0 or 1, and "/Audio/NN.mp3" are
	 * appended to it.
	 */
	static final String AUDIO = "LearnArabic/Alphabets/";

	/**
	 * Checks only the ends of a page: the headings of the first row and of the eleventh_ row.
	 */
	static void assertRows(AlphabetsActivity screen, String firstArabic, String firstReading,
			String lastArabic, String lastReading) {
		assertEquals(firstArabic, AppFlow.text(screen, R.id.Arabic_heading));
		assertEquals(firstReading, AppFlow.text(screen, R.id.translatation_heading));
		assertEquals(lastArabic, AppFlow.text(screen, R.id.eleventh_Arabic_heading));
		assertEquals(lastReading, AppFlow.text(screen, R.id.eleventh_translatation_heading));
	}

	@Test
	public void showsGroupsStepsThroughThemAndPlaysEachRow() throws Exception {
		// The size is saved under "english" in the "font" preferences before launch, so the group
		// rows read it when they are built; 24 sp is then compared after scaling by the display
		// density.
		RuntimeEnvironment.getApplication().getSharedPreferences("font", 0).edit()
				.putInt("english", 24).commit();
		MainCategoriesActivity main = AppFlow.launch().get();
		SubCategoriesActivity sub = AppFlow.tapRow(main, R.id.Main_categories_list, 0,
				SubCategoriesActivity.class).get();
		assertEquals("1. Alphabets", AppFlow.text(sub, R.id.suheading));
		ListView groups = sub.findViewById(R.id.subcategoriesList);
		assertEquals(2, groups.getAdapter().getCount());
		assertEquals("Shin to Mim", AppFlow.row(groups, 1).getText().toString());
		assertEquals(AppFlow.sp(24), AppFlow.row(groups, 1).getTextSize(), 0.01f);

		AlphabetsActivity screen = AppFlow.tapRow(sub, R.id.subcategoriesList, 0,
				AlphabetsActivity.class).get();
		// Group 0 opens on page 0, running Alif to Sin, and greets the user with a CustomToaster
		// whose view is a TextView holding the hint.
		assertRows(screen, "ا", "Alif", "س", "Sin");
		assertTrue(ShadowToast.getLatestToast() instanceof CustomToaster);
		assertEquals("Touch to play audio.",
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

		// Prev on the first page only toasts and leaves the page as it was; Next on the last page
		// does the same at the other end.
		screen.findViewById(R.id.prev_btn).performClick();
		assertEquals("Please Press Next Button to move Forward", ShadowToast.getTextOfLatestToast());
		assertRows(screen, "ا", "Alif", "س", "Sin");
		screen.findViewById(R.id.next_btn).performClick();
		assertRows(screen, "ش", "Shin", "م", "Mim");
		screen.findViewById(R.id.next_btn).performClick();
		assertEquals("Please Press Prev Button to move backward", ShadowToast.getTextOfLatestToast());
		assertRows(screen, "ش", "Shin", "م", "Mim");

		// Must come before the taps, so the create listener records each new player as it is made.
		AppFlow.recordAudio();
		// Maps button position in AppManager.All_words_buttons to the file played on page 1.
		// Buttons are not in file order: for example button 7 plays 09 and button 10 plays 07.
		int[] played = { 0, 1, 2, 3, 4, 5, 6, 9, 10, 11, 7, 8 };
		for (int row = 0; row < played.length; row++) {
			View word = screen.findViewById(AppManager.All_words_buttons[row]);
			AppFlow.touch(word, MotionEvent.ACTION_DOWN);
			AppFlow.touch(word, MotionEvent.ACTION_UP);
			AppFlow.assertPlaying(String.format("%s1/Audio/%02d.mp3", AUDIO, played[row]));
		}
		// Back on page 0, seventh_word plays file 09 from folder 0 on a bare ACTION_UP, so the
		// folder follows the page now shown.
		screen.findViewById(R.id.prev_btn).performClick();
		AppFlow.touch(screen.findViewById(R.id.seventh_word), MotionEvent.ACTION_UP);
		AppFlow.assertPlaying(AUDIO + "0/Audio/09.mp3");

		// The third action bar button opens the drop-down, whose forth_btn starts Settings; the
		// second action bar button starts Favourites.
		screen.findViewById(R.id.action_bar_thrdbtn).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.drop_down_list).getVisibility());
		screen.findViewById(R.id.forth_btn).performClick();
		AppFlow.next(screen, SettingActivity.class);
		screen.findViewById(R.id.action_bar_secndbtn).performClick();
		AppFlow.next(screen, FavouriteActivity.class);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
}
