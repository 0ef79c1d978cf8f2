package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A popup with a spinning progress bar; message 1 with true hides the bar.
 */
public class ProgressBarPopupWindow extends PopupWindow {
	private final ProgressBar progressBar;
	final Handler handler = new ProgressHandler(this);

	public ProgressBarPopupWindow(Context context) {
		super(new ProgressBar(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressBar = (ProgressBar) getContentView();
	}

	public void hiddenProgressBar() {
		progressBar.setVisibility(View.GONE);
	}
}
