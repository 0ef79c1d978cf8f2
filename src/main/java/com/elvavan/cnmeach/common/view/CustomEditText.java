package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A search box with a clear mark at its right end while it holds text; tapping the mark empties
 * the box and tells the clear listener.
 */
public class CustomEditText extends EditText {
	/** Told when the box was emptied with the clear mark. */
	public interface OnClearListener {
		void onClear();
	}

	private OnClearListener clearListener;
	private Drawable clearMark;

	public CustomEditText(Context context) {
		super(context);
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		clearMark = getCompoundDrawables()[2];
		if (clearMark == null) {
			clearMark = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
		showClearMark(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClearMark(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showClearMark(boolean show) {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], show ? clearMark : null, d[3]);
	}

	public void setOnClearListener(OnClearListener listener) {
		this.clearListener = listener;
	}

	public void setmClearInputDataCallBack(OnClearListener listener) {
		this.clearListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
			if (clearListener != null) {
				clearListener.onClear();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
