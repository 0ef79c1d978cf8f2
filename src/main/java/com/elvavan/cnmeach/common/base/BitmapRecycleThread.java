package com.elvavan.cnmeach.common.base;

import android.graphics.drawable.BitmapDrawable;

import com.elvavan.cnmeach.common.util.BitmapRecycler;

/**
 * Frees a screen's bitmap off the main thread.
 */
class BitmapRecycleThread extends Thread {
	final BaseActivity activity;
	final BitmapDrawable drawable;

	BitmapRecycleThread(BaseActivity activity, BitmapDrawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		BitmapRecycler.recycle(drawable);
	}
}
