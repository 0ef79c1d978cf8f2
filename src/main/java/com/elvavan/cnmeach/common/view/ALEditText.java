package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit box that reports cut, copy and paste from its text menu.
 */
public class ALEditText extends EditText {
	public interface AlEditTextListener {
		void onTextCut();

		void onTextCopy();

		void onTextPaste();
	}

	private AlEditTextListener listener;

	public ALEditText(Context context) {
		super(context);
	}

	public ALEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlEditTextEventListener(AlEditTextListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean handled = super.onTextContextMenuItem(id);
		if (listener != null) {
			if (id == android.R.id.cut) {
				listener.onTextCut();
			} else if (id == android.R.id.copy) {
				listener.onTextCopy();
			} else if (id == android.R.id.paste) {
				listener.onTextPaste();
			}
		}
		return handled;
	}
}
