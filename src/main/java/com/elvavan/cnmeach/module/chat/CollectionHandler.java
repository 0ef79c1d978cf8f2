package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.os.Message;

/**
 * Maps the codes 1–4 to empty-state views: odd codes are for the my list and even codes for the to
 * list; 3 and 4 also show recent users.
 */
class CollectionHandler extends Handler {
    private final CollectionActivity activity;

    CollectionHandler(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default: {
                break;
            }
            case 1: {
                activity.showNoRecordLayout(activity.myNoRecordLayout);
                break;
            }
            case 2: {
                activity.showNoRecordLayout(activity.toNoRecordLayout);
                break;
            }
            case 3: {
                activity.showNoRecordLayout(activity.myNoRecordLayout);
                CollectionActivity.showMyNewPeople(activity, activity.myRecentUsers);
                break;
            }
            case 4: {
                activity.showNoRecordLayout(activity.toNoRecordLayout);
                CollectionActivity.showToNewPeople(activity, activity.toRecentUsers);
                break;
            }
        }
    }
}
