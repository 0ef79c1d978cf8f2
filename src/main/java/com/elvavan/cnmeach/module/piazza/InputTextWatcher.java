/*
 * Keeps the activity's character counter and send button in step with inputEdit, and holds the
 * input within maxInputLength. beforeTextChanged saves the text as it was into lastInputText.
 * afterTextChanged uses that copy to roll back any edit whose counted length passes the limit.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class InputTextWatcher implements TextWatcher {
    final PlazaSendActivity activity;

    InputTextWatcher(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length comes from countInputChars rather than String.length, so the limit is measured in
        // that method's units.
        int length = PlazaSendActivity.countInputChars(activity, activity.inputEdit.getText().toString());
        if (length > 0) {
            activity.countLayout.setVisibility(View.VISIBLE);
            activity.sendBtn.setEnabled(true);
            // With maxInputLength 140, a count of 100 shows 40 remaining. A count of 150 takes the
            // else branch.
            if (length <= activity.maxInputLength) {
                activity.remainCountTv.setText("" + (activity.maxInputLength - length));
            } else {
                // Over the limit: restore the text from before this change
                activity.remainCountTv.setText("0");
                // The rollback text goes through parseSmileys so smiley codes show as images
                // again. This setText fires the watcher once more for the restored text.
                activity.inputEdit.setText(App.smileyUtil.parseSmileys(activity.lastInputText));
                // Moves the cursor to the end of the restored text.
                activity.inputEdit.setSelection(activity.inputEdit.getText().toString().length());
                Toast.makeText(activity, String.format(activity.getString(R.string.string_plaza_input_text_over), "" + activity.maxInputLength), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Empty input hides the counter, disables sending and shows the full allowance.
            activity.countLayout.setVisibility(View.GONE);
            activity.sendBtn.setEnabled(false);
            activity.remainCountTv.setText("" + activity.maxInputLength);
        }
        if (TextUtils.isEmpty(editable.toString())) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Runs before every change, so lastInputText always holds the text from just before the
        // latest edit.
        activity.lastInputText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
