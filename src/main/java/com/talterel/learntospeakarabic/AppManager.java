/*
 * Helper used by the screens for asset access and UI effects. It reads line-per-entry text files
 * and plays mp3 files from the app's assets, builds the drop-down and blinking animations, toggles
 * a menu view, starts external intents, and stores favourites and font sizes in SharedPreferences.
 * Although it extends Activity, it is built directly with a Context and works through that context
 * or the one passed to each method. Each instance holds at most one MediaPlayer and one tool tip
 * view. The static arrays list the alphabet screen's view ids in matching row order.
 */
package com.talterel.learntospeakarabic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AppManager extends Activity {
	/**
	 * A static shared by all instances; each constructor sets it to the class's simple name for
	 * log tags.
	 */
	private static String TAG;
	public static String Main_folder_name = "LearnArabic";
	public static String Alphabet_folder_name = "Alphabets";
	public static String ThisIs_folder_name = "This is (Hadha)";
	public static String subHeadings_file = "Sub Headings.txt";

	public static String Main_Name = "Main Headings.txt";
	public static String sub_Name = "Sub Headings.txt";

	public static String Arabic_file = "Arabic.txt";
	public static String Transliteration_file = "Transliteration.txt";

	/**
	 * Index 0 is the heading row and indexes 1 to 11 are the word rows, matching
	 * TranslatationtextIDs and All_words_buttons position by position.
	 */
	public static int[] ArabictextIDs = { R.id.Arabic_heading,
			R.id.first_Arabic_heading, R.id.second_Arabic_heading,
			R.id.third_Arabic_heading, R.id.forth_Arabic_heading,
			R.id.fifth_Arabic_heading, R.id.sixth_Arabic_heading,
			R.id.seventh_Arabic_heading, R.id.eight_Arabic_heading,
			R.id.ninth_Arabic_heading, R.id.tenth_Arabic_heading,
			R.id.eleventh_Arabic_heading };

	public static int[] TranslatationtextIDs = { R.id.translatation_heading,
			R.id.first_translatation_heading, R.id.second_translatation_heading,
			R.id.third_translatation_heading, R.id.forth_translatation_heading,
			R.id.fifth_translatation_heading, R.id.sixth_translatation_heading,
			R.id.seventh_translatation_heading,
			R.id.eight_translatation_heading, R.id.ninth_translatation_heading,
			R.id.tenth_translatation_heading,
			R.id.eleventh_translatation_heading };

	public static int[] All_words_buttons = { R.id.heading_layout,
			R.id.first_word, R.id.second_word, R.id.third_word,
			R.id.forth_word, R.id.fifth_word, R.id.sixth_word,
			R.id.seventh_word, R.id.eight_word, R.id.ninth_word,
			R.id.tenth_word, R.id.eleventh_word };

	public static int[] speak_btn = { R.id.arabictext_layout,
			R.id.Transliteration_layout, R.id.engtext_layout };

	public static String[] font_keys = { "english", "arabic", "trans" };
	/**
	 * These are the default sizes for the keys in font_keys, in the same order. getFont also falls
	 * back to 16.
	 */
	public static int[] font_keys_values = { 16, 16, 16 };

	/* MediaPlayer Object */
	private MediaPlayer mp;
	private SessionManager sManager;
	Context mContext;
	private ToolTipView tipsView;

	public AppManager(Context context) {
		mContext = context;
		TAG = this.getClass().getSimpleName();
		sManager = new SessionManager();

	}

	public ScaleAnimation opendropdown() {

		// Only the Y scale changes, from 0 to 1 over 400 ms. The pivot defaults to the top-left,
		// so the view unfolds downward from its top edge.
		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		anim.setDuration(400);
		return anim;
	}

	public ScaleAnimation closedropdown() {

		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
		anim.setDuration(400);
		return anim;
	}

	public Animation blinkingAnim() {

		// With 4 repeats the animation runs 5 passes of 400 ms (2000 ms), fading out and in
		// alternately. fillAfter is not set, so the view is drawn at full opacity afterwards.
		Animation mAnimation = new AlphaAnimation(1, 0);
		mAnimation.setDuration(400);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setRepeatCount(4);
		mAnimation.setRepeatMode(Animation.REVERSE);

		return mAnimation;
	}

	public static String[] spltmystring() {
		String test = "what,what,some,work,like";
		String[] pts = test.split(",");
		return pts;
	}

	/**
	 * Returns one element per line, with line endings removed. On any exception it logs and
	 * returns whatever was read so far, possibly an empty list, and never null.
	 */
	public ArrayList<String> ReadFromfile(String fileName, Context context,
			boolean isArabic) {
		ArrayList<String> temparray = new ArrayList<String>();
		AssetManager assestManager = context.getAssets();
		BufferedReader reader = null;
		try {
			InputStream input = assestManager.open(fileName);
			if (isArabic) {
				reader = new BufferedReader(
						new InputStreamReader(input, "UTF-8"));
			} else {
				reader = new BufferedReader(new InputStreamReader(input,
						"windows-1252"));
			}
			String line = null;
			while ((line = reader.readLine()) != null) {
				temparray.add(line);
			}
			reader.close();
		} catch (Exception e) {
			Log.e(TAG, "Error: " + e.toString());
		}

		return temparray;
	}

	/**
	 * If the asset cannot be opened, afd stays null; the previous clip is still stopped and
	 * nothing new plays.
	 */
	public void audioPlayer(Context mContext, String audioName) {
		AssetFileDescriptor afd = null;
		try {
			afd = mContext.getAssets().openFd(audioName);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The old player is released before a new one is created, so clips never overlap.
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
		if (afd != null) {
			mp = new MediaPlayer();
			try {
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getLength());
				// setDataSource has already taken the descriptor range, so the asset descriptor
				// can be closed before prepare.
				afd.close();
				// prepare is synchronous and blocks until the clip is ready to start.
				mp.prepare();
				mp.start();
			} catch (IllegalArgumentException e) {
				Log.d(TAG, "IllegalArgument error: " + e.toString());
			} catch (SecurityException e) {
				Log.d(TAG, "Security error: " + e.toString());
			} catch (IllegalStateException e) {
				Log.d(TAG, "IllegalState error: " + e.toString());
			} catch (IOException e) {
				Log.d(TAG, "I/O error: " + e.toString());
			}
		}
	}

	/**
	 * Strings longer than 3 characters lose their first two characters, and shorter ones are
	 * returned unchanged. For example, "abcd" becomes "cd" and "abc" stays "abc".
	 */
	public String removeNum(String paramString) {
		if (paramString.length() > 3) {
			return paramString.substring(2);
		}
		return paramString;
	}

	/**
	 * Starts the intent, or shows a toast when no installed app can open it.
	 */
	public void openLink(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No Application Found to open link",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Toggles between GONE and VISIBLE, and plays the matching scale animation on each change.
	 */
	public void showHidedroplist(View v) {
		if (v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
			v.startAnimation(closedropdown());
		} else {
			v.setVisibility(View.VISIBLE);
			v.startAnimation(opendropdown());
		}

	}

	public void showMyToolTip(ToolTipView tips,
			ToolTipRelativeLayout mainTooltipFrame, View withatachview,
			String TextTOShow) {
		// The created view is kept so that hideToolTip can remove it later.
		tipsView = mainTooltipFrame.showToolTipForView(
				new ToolTip()
						.withText(TextTOShow)
						.withAnimationType(ToolTip.AnimationType.FROM_TOP)
						.withColor(Color.WHITE), withatachview);

	}

	/**
	 * This needs a showMyToolTip call on this instance first. tipsView is null before that and
	 * again after a removal.
	 */
	public void hideToolTip() {
		if (tipsView.isShown()) {
			tipsView.remove();
			tipsView = null;
		}
	}

	/* store a favorite List */

	public void storeFavList(Context context,
			ArrayList<FavoriteListObject> list) {
		SharedPreferences pref;
		SharedPreferences.Editor edit;
		pref = context.getSharedPreferences("favlist", Context.MODE_PRIVATE);
		edit = pref.edit();
		edit.clear();
		int sizeoflist = list.size();
		for (int i = 0; i < sizeoflist; i++) {
			edit.putString("engheading" + i, list.get(i).getEnglishHeading());
			edit.putString("arabic" + i, list.get(i).getArabicTranslation());
			edit.putString("trans" + i, list.get(i).getTranslatration());
			edit.putString("audio" + i, list.get(i).getAudioPath());
		}
		edit.putInt("size", sizeoflist);
		edit.commit();
	}

	/* get Favorite list */

	public ArrayList<FavoriteListObject> GetFavlist(Context context) {
		ArrayList<FavoriteListObject> templist = new ArrayList<FavoriteListObject>();

		SharedPreferences pref = context.getSharedPreferences("favlist", Context.MODE_PRIVATE);
		// A missing size reads as 0 and gives an empty list. Each restored item is marked as a
		// favourite.
		int sizeoflist = pref.getInt("size", 0);
		for (int i = 0; i < sizeoflist; i++) {
			FavoriteListObject obj = new FavoriteListObject();
			obj.setEnglishHeading(pref.getString("engheading" + i, ""));
			obj.setArabicTranslation(pref.getString("arabic" + i, ""));
			obj.setTranslatration(pref.getString("trans" + i, ""));
			obj.setAudioPath(pref.getString("audio" + i, ""));
			obj.setFavorite(true);
			templist.add(obj);
		}
		Log.d(TAG, "Get !!!");
		return templist;
	}

	/* Check if it is is Favorite */
	public boolean CheckiSFavrt(String Engheading) {
		boolean isFound = false;
		ArrayList<FavoriteListObject> list = sManager.getFavorite_list();
		if (list == null) {
			isFound = false;
		} else {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getEnglishHeading()
						.equalsIgnoreCase(Engheading)) {
					isFound = true;
				}

			}

		}
		return isFound;
	}

	/* Get index of favorite object */
	public int getFavoriteIndex(ArrayList<FavoriteListObject> list,
			String Engheading) {
		// Returns the index of the last favourite item whose heading matches, ignoring case. It
		// returns 0 both for a match at index 0 and when nothing matches.
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isFavorite()) {
				if (list.get(i).getEnglishHeading().equalsIgnoreCase(Engheading)) {
					index = i;
				}
			}

		}
		return index;
	}

	/**
	 * Clears the font preferences, then writes exactly the first three key and size pairs, so both
	 * arrays need at least three elements.
	 */
	public void saveFonts(String[] paramString, int[] paramInt) {
		SharedPreferences pref;
		SharedPreferences.Editor edit;
		pref = mContext.getSharedPreferences("font", Context.MODE_PRIVATE);
		edit = pref.edit();
		edit.clear();
		edit.putInt(paramString[0], paramInt[0]);
		edit.putInt(paramString[1], paramInt[1]);
		edit.putInt(paramString[2], paramInt[2]);
		edit.commit();
	}

	public int getFont(String paramString) {
		return mContext.getSharedPreferences("font", Context.MODE_PRIVATE).getInt(paramString, 16);
	}
	
	/**
	 * Unlike showHidedroplist, this hides the menu without animation and leaves a menu that is
	 * already hidden untouched.
	 */
	public void HideMenu(View menu){
		
		if (menu.getVisibility() == View.VISIBLE) {
			menu.setVisibility(View.GONE);	
		}
	}
	
	
	public ArrayList<String> GetAudioNameList(String mainHeading){
		ArrayList<String> templist=new ArrayList<String>();
		AssetManager mgr=mContext.getAssets();
		try {
			String path=Main_folder_name+"/"+mainHeading+"/"+"Audio";
			String[] filelist=mgr.list(path);
			for (int i = 0; i < filelist.length; i++) {
				templist.add(path+"/"+filelist[i]);
			}
		} catch (Exception e) {
			
		}
		
		return templist;	
		
	}

}
