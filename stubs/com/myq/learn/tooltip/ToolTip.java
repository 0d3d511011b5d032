/*
 * Replacement for an outside tooltip library that no registry serves: what a tip shows, the text
 * and the colour of its box.
 */
package com.myq.learn.tooltip;

public class ToolTip {
	String text;
	int color;

	public ToolTip withText(String text) {
		this.text = text;
		return this;
	}

	public ToolTip withColor(int color) {
		this.color = color;
		return this;
	}

	/** Kept for its callers; this replacement shows a tip without animating it. */
	public ToolTip withAnimationType(int animationType) {
		return this;
	}
}
