/*
 * Both lists live in static fields, so every SessionManager instance reads and writes the same
 * values, and each getter returns the stored list object itself.
 */
package com.talterel.learntospeakarabic;

import java.util.ArrayList;

public class SessionManager {

	private static ArrayList<FavoriteListObject> Favorite_list;
	private static ArrayList<String> audioList;

	public ArrayList<String> getAudioList() {
		return audioList;
	}

	public void setAudioList(ArrayList<String> audioList) {
		SessionManager.audioList = audioList;
	}
	public ArrayList<FavoriteListObject> getFavorite_list() {
		return Favorite_list;
	}

	public void setFavorite_list(ArrayList<FavoriteListObject> favorite_list) {
		Favorite_list = favorite_list;
	}

}
