/*
 * Runs a user search when the keyboard's search action or Enter is used in the search box, and
 * hides the soft keyboard first.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.StringUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SendInvitationActivity activity;

    SearchEditorActionListener(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions are passed on.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // The keyboard is hidden and the event consumed even when the text is blank; only
        // non-blank text reaches searchUser.
        App.imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        String content = activity.searchInput.getText().toString();
        if (!StringUtil.isBlank(content)) {
            activity.searchUser(content);
        }
        return true;
    }
}
