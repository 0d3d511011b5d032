package com.talterel.learntospeakarabic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Reshaping joins Arabic letters and leaves other text alone. */
public class ArabicUtilitiesTest {

	@Test
	public void joinsArabicLettersIntoTheirPresentationFormsOnly() {
		// Ha, Dhal, Alif: initial Ha, final Dhal, isolated Alif.
		assertEquals("\uFEEB\uFEAC\uFE8D", ArabicUtilities.reshape("هذا"));
		assertEquals("Hadha kitab (1)", ArabicUtilities.reshape("Hadha kitab (1)"));
	}
}
