/*
 * Handler that turns message codes into UI changes on the activity. Codes 1 and 3 show the my-side
 * no-record layout, and codes 2 and 4 show the to-side one.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.view.View;
import android.os.Message;

class CollectionHandler extends Handler {
    private final CollectionActivity activity;

    CollectionHandler(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes 3 and 4 also fill the referrer row from myRecentUsers or toRecentUsers, whichever
        // list is currently stored on the activity. Any other code is ignored.
        switch (message.what) {
            default: {
                break;
            }
            case 1: {
                activity.myNoRecordLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                activity.toNoRecordLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                activity.myNoRecordLayout.setVisibility(View.VISIBLE);
                activity.showMyReferrers(activity.myRecentUsers);
                break;
            }
            case 4: {
                activity.toNoRecordLayout.setVisibility(View.VISIBLE);
                activity.showToReferrers(activity.toRecentUsers);
                break;
            }
        }
    }
}
