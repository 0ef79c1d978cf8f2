/*
 * Runs the result fragment's search with the trimmed field text when Enter is reported, consuming
 * that key and passing every other key on.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class SearchUserKeyListener implements View.OnKeyListener {

	final SearchUserActivity activity;
	final EditText text;
	SearchUserKeyListener(SearchUserActivity activity, EditText text) {
		super();
		this.activity = activity;
		this.text = text;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.resultFragment.search(text.getText().toString()
					.trim());
			result = true;
		}
		return result;
	}

}
