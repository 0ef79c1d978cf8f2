/*
 * Receives icon download and upload broadcasts for the background screen. For every broadcast it
 * first clears the loading state. A finished download redraws the recommended backgrounds. A
 * finished upload moves the local photo to cached large-file and small-file names under ICON_PATH,
 * records both file ids on the photo, and sends the edit request with the large file id as the new
 * background.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.android.FileCopyUtil;

import java.io.File;
import java.io.IOException;

class OrgBackgroundReceiver extends BroadcastReceiver {
    final OrganizationBackgroudActivity activity;
    OrgBackgroundReceiver(OrganizationBackgroudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Progress is dismissed and the task finished before the action is checked, so every
        // broadcast clears the loading state.
        activity.dismissLoadingProgress();
        if(activity.processTask != null){
            activity.processTask.finish();
        }
        if(action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)){
            activity.showRecommendedBackgrounds();
        }else if(action.equals(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS)){
            String lFileid = intent.getStringExtra("lFileid");
            String sFileid = intent.getStringExtra("sFileid");
            // Upload results are only applied while a picked photo is still held.
            if(activity.photo != null) {

                // "fileid=" is 7 characters long, so for "a?x=1&fileid=abc" lfile becomes "abc".
                // If the marker is missing, lfile stays empty.
                int startindex = lFileid.indexOf("fileid=");
                String lfile = "";
                if(startindex >= 0){
                    lfile = lFileid.substring(startindex + 7);//  &fileid=
                }

                String bareLFileid = App.getBareFileId(lFileid);
                String bareSFileid = App.getBareFileId(sFileid);
                File orgFile = new File(activity.photo.getPicPath());
                // The picked file is moved to the large-file cache name, so later lookups by the
                // bare large id find it without downloading.
                orgFile.renameTo(new File(App.ICON_PATH+"/"+bareLFileid));
                File largeFile = new File(App.ICON_PATH+"/"+bareLFileid);
                activity.photo.setPicFileid(lFileid);
                activity.photo.setThumbnailFileid(sFileid);
                try {
                    // The small-file copy comes from the renamed large file. If the copy fails,
                    // the error is only printed and the edit request is still sent.
                    FileCopyUtil.copy(largeFile, new File(App.ICON_PATH+"/"+bareSFileid));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.editReq.setBackground(lFileid);
                activity.sendEditRequest();
            }
        }



    }
}
