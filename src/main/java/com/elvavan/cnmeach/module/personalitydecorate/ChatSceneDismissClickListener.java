/*
 * Closes the chat scene activity's popup window on click. A click when no popup exists does
 * nothing.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;

class ChatSceneDismissClickListener implements View.OnClickListener {
    final ChatSceneActivity activity;

    ChatSceneDismissClickListener(ChatSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
