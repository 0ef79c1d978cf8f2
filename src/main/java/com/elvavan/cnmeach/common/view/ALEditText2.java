/*
 * An EditText that shows a clear icon in its right compound-drawable slot, empties itself when a
 * touch is released over that icon, and reports Enter presses, text changes and clears to one
 * EditorListener. initView runs last in every constructor, once the superclass has read any XML
 * attributes. Text changes and focus changes both go through setClearDrawableVisible. The
 * clearEnabled flag can veto the icon in every case. handleEditorAction drops an Enter that
 * arrives within 500 ms of the last accepted one.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

public class ALEditText2 extends EditText implements TextView.OnEditorActionListener {
	// 记录Enter按下的时间，避免快速点击Enter的误判
	private long lastEnterTime;
	// 记录本次按键的时间，避免快速输入Enter的误判
	private long lastKeyTime;
	// Enter监听器
	private EditorListener listener;
	// 清除图标
	private Drawable clearDrawable;

	// 用来记录焦点
	private boolean hasFocus;
	// 控制是否允许删除
	private boolean clearEnabled = true;

	private class TextChangeWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Shows the icon whenever the text is non-empty, even without focus; only
			// FocusListener hides it on focus loss.
			boolean isVisible = getText().toString().length() >= 1;
			setClearDrawableVisible(isVisible);

			if (listener != null) {
				listener.onTextChanged(getText().toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	public ALEditText2(Context context) {
		super(context);
		initView();
	}

	public ALEditText2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ALEditText2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		setOnEditorActionListener(this);

		// 获取清除图标
		clearDrawable = getCompoundDrawables()[2];
		// The right-hand drawable from XML is used if one was set; otherwise close_icon is loaded.
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.close_icon);
		}
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		// This fixed 43 x 43 px box replaces the intrinsic bounds set just above, so the icon and
		// its touch area are always 43 px wide.
		clearDrawable.setBounds(0, 0, 43, 43);

		// 根据焦点显示或隐藏清除图标
		setOnFocusChangeListener(new FocusListener());
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(new TextChangeWatcher());
		// 默认隐藏图标
		setClearDrawableVisible(false);
	}

	public void setALEditorActionListener(EditorListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Editor actions with no KeyEvent (such as IME action buttons) are never handled here.
		return event == null ? false : handleEditorAction(actionId, event);
	}

	/**
	 * Worked example: Enter at t=1000 is taken because lastEnterTime is 0; Enter at 1300 (gap 300)
	 * is dropped; Enter at 1600 (gap 600 from 1000) is taken. Keys other than Enter are never
	 * handled.
	 */
	private synchronized boolean handleEditorAction(int actionId, KeyEvent event) {
		boolean handled = false;
		lastKeyTime = System.currentTimeMillis();
		if (lastEnterTime == 0) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				if (listener != null) {
					listener.onEnterPressed();
				}
				lastEnterTime = lastKeyTime;
				handled = true;
			}
		} else {
			if (((lastKeyTime - lastEnterTime) > 500)
					&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				if (listener != null) {
					listener.onEnterPressed();
				}
				lastEnterTime = lastKeyTime;
				handled = true;
			}
		}
		return handled;
	}

	private class FocusListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Keeps the latest focus state in the outer field.
			ALEditText2.this.hasFocus = hasFocus;
			if (ALEditText2.this.hasFocus) {
				boolean isVisible = getText().toString().length() < 1 ? false
						: true;
				setClearDrawableVisible(isVisible);
			} else {
				setClearDrawableVisible(false);
			}

		}

	}

	public interface EditorListener {
		void onEnterPressed();

		void onTextChanged(String text);

		void onClearClicked();
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearDrawableVisible(boolean isVisible) {
		// Only the right slot changes; the left, top and bottom drawables are read back and passed
		// through unchanged.
		Drawable rightDrawable = isVisible ? clearDrawable : null;
		rightDrawable = clearEnabled ? rightDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], rightDrawable,
				getCompoundDrawables()[3]);
	}

	/**
	 * 当手指抬起的位置在清除图标的区域，我们将此视为进行清除操作
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_UP:
			// The icon column lies between width - totalPaddingRight and width - paddingRight.
			// Example: width 400, paddingRight 10, icon 43 and no drawable padding gives x in
			// (347, 390). With the icon hidden, both bounds are equal, so the range is empty. The
			// y position is not checked.
			boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
					&& (event.getX() < (getWidth() - getPaddingRight()));

			// 是否触摸位置在水平范围内
			if (isInnerWidth) {
				// Clearing fires TextChangeWatcher first, so the icon hides and onTextChanged("")
				// reaches the listener before onClearClicked.
				this.setText("");
				if (listener != null) {
					listener.onClearClicked();
				}
			}
			break;
		}

		// The event is still passed to EditText, so cursor and focus handling work on every touch.
		return super.onTouchEvent(event);
	}
}
