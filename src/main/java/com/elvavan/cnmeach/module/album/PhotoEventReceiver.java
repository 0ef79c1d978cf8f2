/*
 * Reacts to three broadcast actions for the photo screen, writing the results straight into
 * PhotoActivity's fields and redrawing it. Every intent first hides the loading progress. A
 * downloaded thumbnail refreshes the adapter if it belongs to a listed photo. A photo list for the
 * user being shown, or for the own card when isMyPhotos is set, replaces that user's photos and
 * updates the counts. A verification state update stores vauthStatus and rebuilds the list.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UserLevelUtils;

import java.util.ArrayList;

import net.dalrira.Photo;

class PhotoEventReceiver extends BroadcastReceiver {
    final PhotoActivity activity;

    PhotoEventReceiver(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            activity.dismissLoadingProgress();

            if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
                String path = intent.getStringExtra("path");
                String viewId = intent.getStringExtra("viewid");
                if (StringUtil.isEmpty(path))
                    return;

                // The loop stops at the first photo whose thumbnail file id equals viewid, because
                // one notifyDataSetChanged redraws the whole grid. A download with no viewid match
                // causes no refresh.
                for (int i = 0; i < activity.photos.size(); i++) {
                    if (!TextUtils.isEmpty(activity.photos.get(i).getThumbnailFileid()) && activity.photos.get(i).getThumbnailFileid().equals(viewId)) {
                        activity.photoAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_USER_PHOTO_LIST)) {
                // Marks that a list reply has arrived, even if the jid checks below then drop it.
                activity.isDataReceive = true;
                activity.dismissLoadingProgress();

                String jid = intent.getStringExtra("jid");
                ArrayList<Photo> list = (ArrayList<Photo>) intent.getSerializableExtra("list");
                if (TextUtils.isEmpty(jid))
                    return;

                // A list addressed to any jid other than the one this screen shows is dropped.
                // This keeps a reply for another user from overwriting this screen.
                if (!activity.isMyPhotos) {
                    if (!jid.equals(activity.user.getJid()))
                        return;
                    activity.user.setPhotos(list);
                    activity.user.setGotPhotos(true);
                } else {
                    if (!jid.equals(App.myVcard.getJid()))
                        return;
                    App.myVcard.setPhotos(list);
                    App.myVcard.setGotPhotos(true);
                    // Only the own-album branch marks an upload, and only after the list is stored
                    // on App.myVcard.
                    activity.hasUploaded = true;
                }

                // The album limit is recomputed only for the own album, from the level of
                // App.myVcard.
                if (activity.isMyPhotos)
                    activity.albumMaxCount = UserLevelUtils.getLevelWidth(App.myVcard);
                activity.refreshPhotoList();

                // A null or empty list leaves photoCount at its previous value, although the list
                // refresh and updatePhotoCount still run.
                if (list != null && list.size() > 0) {
                    activity.photoCount = list.size();
                }

                activity.updatePhotoCount();

            } else if (action.equals(Events.NOTIFY_UI_V_AUTHETICATION_STATE)) {
                activity.dismissLoadingProgress();
                // A missing state extra reads as 0.
                int state = intent.getIntExtra("state", 0);
                intent.getStringExtra("index");
                activity.vauthStatus = state;
                activity.refreshPhotoList();
            }
        }
    }
}
