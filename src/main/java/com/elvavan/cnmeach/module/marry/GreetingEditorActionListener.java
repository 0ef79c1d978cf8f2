package com.elvavan.cnmeach.module.marry;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

/**
 * The IME send/done action or the Enter key hides the keyboard and sends the greeting, the same
 * as tapping the send button.
 */
class GreetingEditorActionListener implements TextView.OnEditorActionListener {
	final EditWeddingGreetingActivity activity;

	GreetingEditorActionListener(EditWeddingGreetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE
				&& (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
			return false;
		}
		App.imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
		activity.onClick(activity.findViewById(R.id.send));
		return true;
	}
}
