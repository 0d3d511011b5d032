package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Walks the screens the way the app joins them. */
class AppFlow {

	/** A new process starts with the static lists empty. */
	static void newProcess() {
		new SessionManager().setFavorite_list(null);
		new SessionManager().setAudioList(null);
		EngToArabicActivity.favlist = null;
		SubCategoriesActivity.Sub_heading_list = null;
		SubCategoriesActivity.main_heading = null;
	}

	static ActivityController<MainCategoriesActivity> launch() {
		newProcess();
		return Robolectric.buildActivity(MainCategoriesActivity.class).setup();
	}

	/** Starts the activity that the given one asked for last, checking its class. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Taps a row of the screen's list and starts what it opens. */
	static <T extends Activity> ActivityController<T> tapRow(Activity on, int listId, int position,
			Class<T> type) {
		ListView list = on.findViewById(listId);
		list.performItemClick(null, position, position);
		return next(on, type);
	}

	static TextView row(ListView list, int position) {
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	static String text(Activity on, int id) {
		return ((TextView) on.findViewById(id)).getText().toString();
	}

	static float size(Activity on, int id) {
		return ((TextView) on.findViewById(id)).getTextSize();
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	/** Checks the English, Arabic and transliteration that a phrase screen shows. */
	static void assertPhrase(Activity screen, String english, String arabic, String reading) {
		assertEquals(english, text(screen, R.id.eng_txt));
		assertEquals(arabic, text(screen, R.id.arabic_txt));
		assertEquals(reading, text(screen, R.id.Transliteration_txt));
	}

	static float sp(int size) {
		return size * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity;
	}

	/** The latest player, which the next tap's audio replaces. */
	static ShadowMediaPlayer player;

	/** Lets players start and tells the assets they play by their place in the package. */
	static void recordAudio() {
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
		player = null;
	}

	static void assertPlaying(String asset) throws IOException {
		long offset;
		try (AssetFileDescriptor file = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
			offset = file.getStartOffset();
		}
		assertEquals(DataSource.toDataSource("asset at " + offset), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}
}
