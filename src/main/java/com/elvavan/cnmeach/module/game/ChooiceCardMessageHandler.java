package com.elvavan.cnmeach.module.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;

class ChooiceCardMessageHandler extends Handler {

    final ChooiceCardActivity activity;

    ChooiceCardMessageHandler(ChooiceCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts on two message codes and ignores all others: code 1 adds a notice line to the marquee,
     * and code 2 rewrites the gold and silver labels from strings in the message bundle.
     */
    public void handleMessage(Message message) {
        Bundle bundle;
        switch (message.what) {
            default:
                return;

            case 1:
                bundle = message.getData();
                String text = bundle.getString("message");
                String joined = activity.noticeText.getText().toString();
                // A space is put between the current text and the new message only when the
                // current text is not empty. With empty text and the message "hi", joined is just
                // "hi", with no space in front.
                if (joined.length() > 0)
                    joined = (new StringBuilder(String.valueOf(joined))).append(" ").append(text).toString();
                else
                    joined = (new StringBuilder(String.valueOf(joined))).append(text).toString();
                activity.noticeText.append(joined);
                // The notice view is marked as selected after the text changes.
                activity.noticeText.setSelected(true);
                return;

            case 2:
                bundle = message.getData();
                String gold = bundle.getString("gold");
                String silver = bundle.getString("silver");
                // Both labels use a format string from the resources, with the raw bundle string
                // as its only argument; a missing key gives null, which String.format writes as
                // "null".
                String goldText = String.format(activity.getResources().getString(R.string.string_reward_gold), new Object[]
                        {
                                gold
                        });
                activity.myGoldValue.setText(goldText);
                String silverText = String.format(activity.getResources().getString(R.string.string_reward_yinbi), new Object[]
                        {
                                silver
                        });
                activity.mySilverValue.setText(silverText);
                return;
        }
    }
}
