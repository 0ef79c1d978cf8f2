package com.elvavan.cnmeach.common.util.listener;

import android.content.Context;

/**
 * Settings of a framed popup made by PopupHelper: its context, frame background and corner
 * label (-1 keeps the layout's), whether the close mark shows, whether it may be cancelled, and
 * who is told when it closes.
 */
public class HonorPopupBuilder {
	private final Context context;
	private int backgroundResId = -1;
	private int labelResId = -1;
	private boolean background = true;
	private boolean closeIconShown = true;
	private boolean cancelable = true;
	private PopupHelper.PopupClosedListener closeListener;

	public HonorPopupBuilder(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getLabelResId() {
		return labelResId;
	}

	public boolean hasBackground() {
		return background;
	}

	public boolean isCloseIconShown() {
		return closeIconShown;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setCloseListener(PopupHelper.PopupClosedListener listener) {
		this.closeListener = listener;
	}

	public void setClosedListener(PopupHelper.PopupClosedListener listener) {
		this.closeListener = listener;
	}

	public PopupHelper.PopupClosedListener getCloseListener() {
		return closeListener;
	}
}
