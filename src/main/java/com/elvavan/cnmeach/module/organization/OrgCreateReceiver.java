/*
 * Handles create-screen broadcasts. Every broadcast first hides the loading indicator and finishes
 * any running ProcessTask. A recharge-package broadcast may set requestId from its gold extra. An
 * icon-upload success, when a photo is pending, shows the thumbnail and moves the picture into
 * App.ICON_PATH under its bare large id. It then copies that file under the bare small id, stores
 * both ids on the photo and editReq, and clears pendingPhoto.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.android.FileCopyUtil;

import java.io.File;
import java.io.IOException;

class OrgCreateReceiver extends BroadcastReceiver {
    final OrganizationCreateActivity activity;

    OrgCreateReceiver(OrganizationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Done before the action check, so any received broadcast ends the loading state.
        activity.dismissLoadingProgress();
        String action = intent.getAction();

        if (activity.processTask != null) {
            activity.processTask.finish();
        }

        if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {

            String gold = intent.getStringExtra("gold");

            if (!StringUtil.isEmpty(gold)) {
                // The value is parsed only after isNumeric accepts it, and a negative value is
                // clamped to 0.
                boolean flag = this.activity.isNumeric(gold);
                // Example: gold "15" sets requestId to 15; a value isNumeric rejects leaves
                // requestId unchanged.
                if (flag) {
                    activity.requestId = Integer.parseInt(gold);
                    if (activity.requestId < 0){
                        activity.requestId = 0;
                    }
                }
            }

        } else if (action.equals(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)) {
            String lFileId = intent.getStringExtra("lFileid");
            String sFileId = intent.getStringExtra("sFileid");

            // Without a pending photo, the upload result is ignored.
            if (activity.pendingPhoto != null) {
                String largeFileId;
                String smallFileId;
                int index = lFileId.indexOf("fileid=");
                if (index >= 0) {
                    lFileId.substring(index + 7);
                }

                // The bare ids name the cached files, while the full ids are what is stored on the
                // photo and on editReq.
                largeFileId = App.getBareFileId(lFileId);
                smallFileId = App.getBareFileId(sFileId);
                activity.roomIcon.setBackgroundDrawable(BitmapDrawable.createFromPath(activity.pendingPhoto
                        .getThumbnailPath()));
                // move the uploaded picture into the icon cache under its file id
                File file = new File(activity.pendingPhoto.getPicPath());
                file.renameTo(new File(App.ICON_PATH + "/" + largeFileId));
                File largeFile = new File(App.ICON_PATH + "/" + largeFileId);

                activity.pendingPhoto.setPicFileid(lFileId);
                activity.pendingPhoto.setThumbnailFileid(sFileId);

                // A failed copy is only logged; the ids are still stored and pendingPhoto cleared.
                try {
                    FileCopyUtil.copy(largeFile, new File(App.ICON_PATH + "/" + smallFileId));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.editReq.setLogo(lFileId);
                activity.editReq.setLargelogo(sFileId);
                // Clearing pendingPhoto makes a repeated success broadcast for the same upload
                // fall into the ignored branch.
                activity.pendingPhoto = null;
            }
        }
    }
}
