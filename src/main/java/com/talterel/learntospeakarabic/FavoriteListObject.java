/*
 * Holds one favourite phrase as plain fields: English heading, Arabic text, transliteration, audio
 * path and a favourite flag, each with a getter and setter.
 */
package com.talterel.learntospeakarabic;

public class FavoriteListObject {
	private String EnglishHeading, ArabicTranslation, Translatration, AudioPath;
    /**
     * In EngToArabicActivity this flag is set true only when a phrase is appended to an existing
     * list; the first entry of a newly created list keeps the default false.
     */
    private boolean isFavorite;
	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getAudioPath() {
		return AudioPath;
	}

	public void setAudioPath(String audioPath) {
		AudioPath = audioPath;
	}

	public String getEnglishHeading() {
		return EnglishHeading;
	}

	public void setEnglishHeading(String englishHeading) {
		EnglishHeading = englishHeading;
	}

	public String getArabicTranslation() {
		return ArabicTranslation;
	}

	public void setArabicTranslation(String arabicTranslation) {
		ArabicTranslation = arabicTranslation;
	}

	public String getTranslatration() {
		return Translatration;
	}

	public void setTranslatration(String translatration) {
		Translatration = translatration;
	}
}
