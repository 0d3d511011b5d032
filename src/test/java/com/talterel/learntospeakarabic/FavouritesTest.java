/*
 * Adds favourites on the phrase screen, lists and shows them, and removes them by heading. The
 * list is read back through SessionManager after launch or newProcess has cleared the statics, so
 * each check proves what was written to storage and not just what stayed in memory. Two tests
 * rebuild screens from saved intents with empty statics, as Android does in a new process. The
 * last two tests call AppManager's store, load and index methods directly.
 */
package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Favourites are added, listed, shown, removed, and kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * Taps the fav button, then checks the toast and which drawable the button's new background
	 * was created from.
	 */
	static void tapFavourite(Activity screen, String toast, int icon) {
		screen.findViewById(R.id.fav).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(icon, shadowOf(screen.findViewById(R.id.fav).getBackground()).getCreatedFromResId());
	}

	/**
	 * Headings of the session's favourites, in stored order.
	 */
	static ArrayList<String> headings() {
		ArrayList<String> headings = new ArrayList<String>();
		for (FavoriteListObject saved : new SessionManager().getFavorite_list()) {
			headings.add(saved.getEnglishHeading());
		}
		return headings;
	}

	/**
	 * The audio path is derived from the heading, for example "This is a book.mp3", so the round
	 * trip can check that field too.
	 */
	static FavoriteListObject favourite(String english, String arabic, String reading) {
		FavoriteListObject saved = new FavoriteListObject();
		saved.setEnglishHeading(english);
		saved.setArabicTranslation(arabic);
		saved.setTranslatration(reading);
		saved.setAudioPath(english + ".mp3");
		return saved;
	}

	@Test
	public void savedPhrasesSurviveARestartAndAreRemovedByHeading() throws Exception {
		// Book (row 0) is added, then house after Next; destroying the screen ends this first
		// visit.
		ActivityController<EngToArabicActivity> phrase = EngToArabicActivityTest.openPhrase(0);
		tapFavourite(phrase.get(), "Added to favorite.", R.drawable.unfavourite);
		phrase.get().findViewById(R.id.next).performClick();
		tapFavourite(phrase.get(), "Added to favorite.", R.drawable.unfavourite);
		phrase.pause().stop().destroy();

		// launch cleared the in-memory list, so a size of 2 here means both adds were stored. Pen
		// is added, then house is removed with Prev, which leaves [book, pen] in order.
		phrase = EngToArabicActivityTest.openPhrase(2);
		assertEquals(2, headings().size());
		tapFavourite(phrase.get(), "Added to favorite.", R.drawable.unfavourite);
		phrase.get().findViewById(R.id.prev).performClick();
		tapFavourite(phrase.get(), "Removed from favorite.", R.drawable.favourite);
		assertEquals("[This is a book, This is a pen]", headings().toString());

		// The phrase screen is paused as leaving it would pause it, before the favourites screen
		// starts.
		phrase.get().findViewById(R.id.action_bar_secndbtn).performClick();
		phrase.pause();
		FavouriteActivity list = AppFlow.next(phrase.get(), FavouriteActivity.class).get();
		ListView rows = list.findViewById(R.id.subcategoriesList);
		assertEquals("This is a pen", AppFlow.row(rows, 1).getText().toString());
		ActivityController<FavouriteShowActivity> shown = AppFlow.tapRow(list, R.id.subcategoriesList,
				0, FavouriteShowActivity.class);
		FavouriteShowActivity show = shown.get();
		AppFlow.assertPhrase(show, "This is a book", "هذا كتاب", "Hadha kitab");
		AppFlow.recordAudio();
		// On the shown favourite ACTION_DOWN alone makes no player; ACTION_UP plays book's phrase
		// file 00.
		AppFlow.touch(show.findViewById(R.id.arabictext_layout), MotionEvent.ACTION_DOWN);
		assertNull(AppFlow.player);
		AppFlow.touch(show.findViewById(R.id.arabictext_layout), MotionEvent.ACTION_UP);
		AppFlow.assertPlaying(EngToArabicActivityTest.AUDIO + "00.mp3");
		show.findViewById(R.id.share).performClick();
		Intent send = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Hadha kitab"));

		// Removing from the show screen toasts and finishes that screen, since its favourite is
		// gone.
		show.findViewById(R.id.fav).performClick();
		assertEquals("Removed from favorite.", ShadowToast.getTextOfLatestToast());
		assertTrue(show.isFinishing());
		shown.pause().stop().destroy();

		// A fresh launch reloads from storage, so [pen] with its Arabic proves the removal was
		// saved.
		AppFlow.launch();
		assertEquals("[This is a pen]", headings().toString());
		assertEquals("هذا قلم", new SessionManager().getFavorite_list().get(0).getArabicTranslation());
	}

	@Test
	public void screensRestoredInANewProcessReadTheSavedFavourites() {
		ArrayList<FavoriteListObject> list = new ArrayList<FavoriteListObject>();
		list.add(favourite("This is a book", "هذا كتاب", "Hadha kitab"));
		list.add(favourite("This is a house", "هذا بيت", "Hadha bayt"));
		// Two favourites are stored before launch, and the intent the sub screen received is kept
		// for rebuilding it later.
		new AppManager(RuntimeEnvironment.getApplication()).storeFavList(RuntimeEnvironment.getApplication(), list);
		MainCategoriesActivity main = AppFlow.launch().get();
		Intent toSub = AppFlow.tapRow(main, R.id.Main_categories_list, 1, SubCategoriesActivity.class)
				.get().getIntent();

		// With the statics cleared, the show screen still finds row 1, house, in storage.
		AppFlow.newProcess();
		Intent toShow = new Intent(main, FavouriteShowActivity.class).putExtra("sub_position", 1);
		AppFlow.assertPhrase(Robolectric.buildActivity(FavouriteShowActivity.class, toShow).setup().get(),
				"This is a house", "هذا بيت", "Hadha bayt");

		AppFlow.newProcess();
		// The sub screen rebuilt from its saved intent opens pen (row 2). Adding pen gives [book,
		// house, pen], and removing house gives [book, pen].
		SubCategoriesActivity sub = Robolectric.buildActivity(SubCategoriesActivity.class, toSub).setup().get();
		ActivityController<EngToArabicActivity> phrase = AppFlow.tapRow(sub, R.id.subcategoriesList, 2,
				EngToArabicActivity.class);
		tapFavourite(phrase.get(), "Added to favorite.", R.drawable.unfavourite);
		phrase.get().findViewById(R.id.prev).performClick();
		tapFavourite(phrase.get(), "Removed from favorite.", R.drawable.favourite);
		phrase.pause();
		assertEquals("[This is a book, This is a pen]", headings().toString());
	}

	@Test
	public void storedListReadsBackFieldForFieldAsFavourites() {
		AppManager manager = new AppManager(RuntimeEnvironment.getApplication());
		ArrayList<FavoriteListObject> list = new ArrayList<FavoriteListObject>();
		list.add(favourite("This is a book", "هذا كتاب", "Hadha kitab"));
		manager.storeFavList(RuntimeEnvironment.getApplication(), list);

		// favourite() never sets the favourite flag, yet the copy read back reports isFavorite()
		// as true.
		FavoriteListObject read = manager.GetFavlist(RuntimeEnvironment.getApplication()).get(0);
		assertEquals("This is a book", read.getEnglishHeading());
		assertEquals("هذا كتاب", read.getArabicTranslation());
		assertEquals("Hadha kitab", read.getTranslatration());
		assertEquals("This is a book.mp3", read.getAudioPath());
		assertTrue(read.isFavorite());
	}

	@Test
	public void removalTakesTheIndexOfTheMatchingLoadedHeading() {
		AppManager manager = new AppManager(RuntimeEnvironment.getApplication());
		ArrayList<FavoriteListObject> list = new ArrayList<FavoriteListObject>();
		list.add(favourite("This is a book", "", ""));
		list.add(favourite("This is a house", "", ""));
		list.add(favourite("This is a pen", "", ""));
		manager.storeFavList(RuntimeEnvironment.getApplication(), list);

		ArrayList<FavoriteListObject> loaded = manager.GetFavlist(RuntimeEnvironment.getApplication());
		// Headings match regardless of case, so "THIS IS A HOUSE" finds index 1.
		assertEquals(1, manager.getFavoriteIndex(loaded, "THIS IS A HOUSE"));
		assertEquals(2, manager.getFavoriteIndex(loaded, "This is a pen"));
	}
}
