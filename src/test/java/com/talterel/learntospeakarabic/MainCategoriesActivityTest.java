package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen, started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainCategoriesActivityTest {

	static final String MARKET = "market://details?id=com.talterel.learntospeakarabic";

	/** A new process starts with the static lists empty. */
	static void newProcess() {
		new SessionManager().setFavorite_list(null);
		new SessionManager().setAudioList(null);
		EngToArabicActivity.favlist = null;
		SubCategoriesActivity.Sub_heading_list = null;
		SubCategoriesActivity.main_heading = null;
	}

	static MainCategoriesActivity launch() {
		newProcess();
		return Robolectric.buildActivity(MainCategoriesActivity.class).setup().get();
	}

	static TextView row(ListView list, int position) {
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	static float sp(int size) {
		return size * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
	}

	@Before
	public void setUp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("font", 0).edit()
				.putInt("english", 20).commit();
	}

	@Test
	public void listsHeadingsAndRunsTabsDropDownAndAboutDialog() {
		MainCategoriesActivity main = launch();
		ListView list = main.findViewById(R.id.Main_categories_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1. Alphabets", row(list, 0).getText().toString());
		assertEquals("2. This is (Hadha)", row(list, 1).getText().toString());
		assertEquals(sp(20), row(list, 1).getTextSize(), 0.01f);
		assertEquals(0, new SessionManager().getFavorite_list().size());

		View dropDown = main.findViewById(R.id.drop_down_list);
		assertEquals(View.GONE, dropDown.getVisibility());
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

		main.findViewById(R.id.action_bar_secndbtn).performClick();
		assertEquals("Favorite List is empty.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		main.onBackPressed();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.button1sas).performClick();
		assertEquals(MARKET, shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(main.isFinishing());

		MainCategoriesActivity again = launch();
		again.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.bO).performClick();
		assertTrue(again.isFinishing());
	}
}
