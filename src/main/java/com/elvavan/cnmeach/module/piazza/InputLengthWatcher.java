/*
 * Watches the input box: before each change it saves the old text, and after the change it counts
 * the new text with the fragment's own length rule. Text over the limit is replaced by the saved
 * text, and a toast names the limit. Otherwise the remaining count, the counter's visibility and
 * the send button's state follow the count.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

/*
 * Keeps the remaining character count and the send button state in sync with the input.
 */
class InputLengthWatcher implements TextWatcher {
    final PlazaSendFragment fragment;

    InputLengthWatcher(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edit) {
                String content = fragment.inputEdit.getText().toString();
                int count = fragment.countInputLength(content);
                if (count > 0) {
                    fragment.countLayout.setVisibility(View.VISIBLE);
                    fragment.sendButton.setEnabled(true);
                    fragment.sendButton.setTextColor(fragment.getResources().getColor(R.color.white));
                    // With a limit of 140 and 100 counted, the counter shows 40.
                    if (count <= fragment.maxInputLength) {
                        fragment.remainCountText.setText((fragment.maxInputLength - count) + "");
                    } else {

                        fragment.remainCountText.setText("0");
                        // Setting the text here runs this watcher again, so the counter is then
                        // recomputed from the restored text.
                        fragment.inputEdit.setText(App.smileyUtil.getSmileySpan(fragment.lastInputText));
                        fragment.inputEdit.setSelection(fragment.inputEdit.getText().toString().length());

                        String toast = String.format(fragment.getString(R.string.string_plaza_input_text_over), fragment.maxInputLength + "");
                        Toast.makeText(fragment.getActivity(), toast, Toast.LENGTH_SHORT).show();

                    }

                } else {
                    fragment.countLayout.setVisibility(View.GONE);
                    fragment.sendButton.setEnabled(false);
                    fragment.sendButton.setBackgroundResource(R.drawable.toolbar_button_defaults);
                    fragment.remainCountText.setText(fragment.maxInputLength + "");
                }
                // This color choice runs last and overrides the white set above; it tests the raw
                // text, not the counted length.
                if (TextUtils.isEmpty(edit.toString())) {
                    fragment.sendButton.setTextColor(fragment.getResources().getColor(R.color.plaza_send_btn_no_text));
                } else {
                    fragment.sendButton.setTextColor(fragment.getResources().getColor(R.color.white));
                }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Saved on every change, so it always holds the text as it was just before the
                // edit being watched.
                fragment.lastInputText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
