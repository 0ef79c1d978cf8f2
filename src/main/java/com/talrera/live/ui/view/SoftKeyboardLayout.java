/*
 * Detects the soft keyboard from layout resizing. On each measure it compares the height from the
 * previous pass with the height the parent now offers, and posts a shown or hidden runnable to the
 * main thread when they differ by more than 280 pixels. Detection runs only after
 * setOnSoftKeyboardListener has stored a non-null listener.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 软键盘监听布局
 */
public class SoftKeyboardLayout extends RelativeLayout {

	/**
	 * Static and bound to the main looper, so posts from every instance run on the UI thread after
	 * the current measure pass finishes.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
 
	public SoftKeyboardLayout(Context context) {
		super(context);
	}

	public SoftKeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SoftKeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(keyboardListener != null) {
			int posMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
			// Read before super.onMeasure, so this still holds the previous pass's height. For
			// example, 1800 before and 1000 offered is a drop of 800 > 280 and posts the shown
			// runnable, while 1000 to 1800 posts hidden. On the first pass it is 0, so any offered
			// height over 280 posts hidden.
			int measuredHeight = getMeasuredHeight();
			if (measuredHeight > posMeasureSize && (measuredHeight-posMeasureSize) > 280) {
				mainHandler.post(new KeyboardShownRunnable(this));  
			} else if (measuredHeight < posMeasureSize&& (posMeasureSize-measuredHeight) > 280) {
				mainHandler.post(new KeyboardHiddenRunnable(this)); 
			} 
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	

	OnSoftKeyboardListener keyboardListener;

	public final void setOnSoftKeyboardListener(
			OnSoftKeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	public interface OnSoftKeyboardListener {
		void onShown();
		void onHidden();
	}
}
