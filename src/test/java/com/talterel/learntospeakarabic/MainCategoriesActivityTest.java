/*
 * Starts the launcher screen and checks its two headings at the saved font size, and that the
 * favourite list is empty but not null. It checks the drop-down toggle, the rate and settings
 * links and the toast for empty favourites. It also checks the two buttons of the dialog shown on
 * back, including the toast when no app can open the market link.
 */
package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainCategoriesActivityTest {

	/**
	 * Market link for this package, opened both by the rate button and by the dialog.
	 */
	static final String MARKET = "market://details?id=com.talterel.learntospeakarabic";

	/**
	 * Sets the English size before every test; row text is expected at 20 sp.
	 */
	@Before
	public void setUp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("font", 0).edit()
				.putInt("english", 20).commit();
	}

	@Test
	public void listsHeadingsAndRunsTabsDropDownAndAboutDialog() {
		MainCategoriesActivity main = AppFlow.launch().get();
		ListView list = main.findViewById(R.id.Main_categories_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1. Alphabets", AppFlow.row(list, 0).getText().toString());
		assertEquals("2. This is (Hadha)", AppFlow.row(list, 1).getText().toString());
		assertEquals(AppFlow.sp(20), AppFlow.row(list, 1).getTextSize(), 0.01f);
		// launch set the list to null, yet after start-up it is empty and not null.
		assertEquals(0, new SessionManager().getFavorite_list().size());

		View dropDown = main.findViewById(R.id.drop_down_list);
		assertEquals(View.GONE, dropDown.getVisibility());
		// The third action bar button toggles the drop-down between GONE and VISIBLE.
		main.findViewById(R.id.action_bar_thrdbtn).performClick();
		assertEquals(View.VISIBLE, dropDown.getVisibility());
		main.findViewById(R.id.action_bar_thrdbtn).performClick();
		assertEquals(View.GONE, dropDown.getVisibility());

		main.findViewById(R.id.Third_btn).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(MARKET, rate.getDataString());
		main.findViewById(R.id.forth_btn).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// With no favourites saved, the button only toasts and starts no activity.
		main.findViewById(R.id.action_bar_secndbtn).performClick();
		assertEquals("Favorite List is empty.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// Back does not finish at once; it shows a dialog whose button1sas opens the market link
		// and then finishes the screen.
		main.onBackPressed();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.button1sas).performClick();
		assertEquals(MARKET, shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(main.isFinishing());

		MainCategoriesActivity again = AppFlow.launch().get();
		// With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
		// for an intent no app can handle, so the rate button must show its toast instead.
		shadowOf(again.getApplication()).checkActivities(true);
		again.findViewById(R.id.Third_btn).performClick();
		assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
		again.onBackPressed();
		// The dialog's bO button finishes the screen as well.
		ShadowDialog.getLatestDialog().findViewById(R.id.bO).performClick();
		assertTrue(again.isFinishing());
	}
}
