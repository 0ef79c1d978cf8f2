/*
 * Keeps the wedding greeting within a word limit. Before each edit the old text is saved; after
 * it, the counter, clear button and send button follow the word count. An edit that goes over the
 * limit is rolled back to the saved text, with a toast.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.LogUtil;

class GreetingTextWatcher implements TextWatcher {

	final EditWeddingGreetingActivity activity;

	GreetingTextWatcher(EditWeddingGreetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = activity.inputEdit.getText().toString();
		int wordLen = activity.countWords(content);
		if (wordLen > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.sendButton.setEnabled(true);
			activity.sendButton
					.setBackgroundResource(R.drawable.toolbar_button_defaults);
			// Uses countWords, which may count differently from the raw string length.
			if (wordLen <= activity.maxWordCount) {
				// With maxWordCount 20 and 15 words counted, the counter shows 5.
				activity.leftCountView.setText(""
						+ (activity.maxWordCount - wordLen));
			} else {
				activity.leftCountView.setText("0");
				
				// Restores the text saved in beforeTextChanged, re-adding smiley spans, then moves
				// the cursor to its end; setText runs this watcher again on the restored text.
				activity.inputEdit.setText(App.smileyUtil
						.addSmileySpans(activity.hintText));
				activity.inputEdit.setSelection(activity.inputEdit
						.getText().toString().length());
				String string = String.format(
						activity.getString(R.string.string_plaza_input_text_over),
						activity.maxWordCount + "");
				Toast.makeText(activity, string, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// Zero words hides clear, disables send and shows the full limit.
			activity.clearButton.setVisibility(View.GONE);
			activity.sendButton.setEnabled(false);
			activity.sendButton
					.setBackgroundResource(R.drawable.toolbar_button_disable);
			activity.leftCountView.setText(""
					+ activity.maxWordCount);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Keeps the pre-edit text so an over-limit change can be undone.
		activity.hintText = s.toString();
		LogUtil.info("xxxxxxx " + activity.hintText);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
