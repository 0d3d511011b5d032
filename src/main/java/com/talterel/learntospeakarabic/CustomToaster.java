/*
 * Lengthens a toast past the short length: setDuration records seconds, and show starts a
 * one-second CountDownTimer that calls show again, with mShowing stopping those repeat calls from
 * starting timers of their own.
 */
package com.talterel.learntospeakarabic;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

public class CustomToaster extends Toast {
	boolean mShowing=false;
	int mDuration=2;
	public CustomToaster(Context context) {
		super(context);
	}
	@Override
	public void setDuration(int duration) {
		// Keep the toast short; show() re-shows it for the requested seconds
		super.setDuration(Toast.LENGTH_SHORT);
		mDuration=duration<2?2:duration;
	}
	
	@Override
	public void show() {
		super.show();
		if (!mShowing) {
		    mShowing = true;
		    final Toast toaster = this;
		    // Two seconds are subtracted from the total, so mDuration 5 gives 3000 ms of ticks,
		    // and mDuration 2 gives 0 ms, leaving only the onFinish call.
		    new CountDownTimer((mDuration-2)*1000, 1000) {
		        public void onTick(long millisUntilFinished) { toaster.show(); }
		        public void onFinish() {
		            toaster.show();
		            mShowing = false;
		        }
		    }.start();
		}
	}
}
