/*
 * Replacement for an outside tooltip library that no registry serves: the layout that tips are
 * shown in, each one just below the view it is for.
 */
package com.myq.learn.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {
	public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolTipView showToolTipForView(ToolTip toolTip, View view) {
		int left = 0;
		int top = view.getHeight();
		for (View v = view; v != this; v = (View) v.getParent()) {
			left += v.getLeft();
			top += v.getTop();
		}
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = left;
		params.topMargin = top;
		ToolTipView tipView = new ToolTipView(getContext(), toolTip);
		addView(tipView, params);
		return tipView;
	}
}
