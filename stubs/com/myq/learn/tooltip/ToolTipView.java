/*
 * Replacement for an outside tooltip library that no registry serves: the shown tip, a box in the
 * tip's colour holding its text, until remove() takes it out of its layout.
 */
package com.myq.learn.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class ToolTipView extends TextView {
	ToolTipView(Context context, ToolTip toolTip) {
		super(context);
		setText(toolTip.text);
		setBackgroundColor(toolTip.color);
		int light = Color.red(toolTip.color) + Color.green(toolTip.color) + Color.blue(toolTip.color);
		setTextColor(light > 384 ? Color.BLACK : Color.WHITE);
		setPadding(12, 8, 12, 8);
	}

	public void remove() {
		((ViewGroup) getParent()).removeView(this);
	}
}
