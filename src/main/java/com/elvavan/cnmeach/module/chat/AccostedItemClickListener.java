/*
 * Click handler for one entry of a list in AccostedAssistantActivity. The position is fixed when
 * the listener is built, and a click passes the word stored at that index in activity.words to
 * finishWithWord.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class AccostedItemClickListener implements android.view.View.OnClickListener {
    final AccostedAssistantActivity activity;
    final int position;

    AccostedItemClickListener(AccostedAssistantActivity accostedAssistantActivity, int position) {
        this.activity = accostedAssistantActivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithWord(activity.words.get(position));
    }
}
