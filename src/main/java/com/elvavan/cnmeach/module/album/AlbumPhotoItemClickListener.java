/*
 * Routes a tap on an album grid cell by the mode flags on PhotoActivity: picking one of my photos,
 * choosing an avatar, handling an unreviewed photo, or opening the full-size viewer. Both branches
 * that return a result end the activity with RESULT_OK.
 */
package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AlbumPhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final PhotoActivity activity;

    AlbumPhotoItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectMyPhotoFlag takes precedence over every other flag, and fromSettingAvatar is
        // checked before unusedFlag.
        if (!activity.selectMyPhotoFlag) {
            if (activity.fromSettingAvatar) {
                Intent data = new Intent();
                data.putExtra("photo", (Serializable) activity.photos.get(position));
                data.putExtra("position", position);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else if (activity.unusedFlag) {
                // 未审核的图片
                activity.showPhotoLongClickDialog(position);
            } else {
                activity.showLargePhoto(position, activity.photos);
            }
        } else {
            Intent data = new Intent();
            // The index goes out as a String under "postion", while the avatar branch sends an int
            // under "position", so a caller must read the key and type of the mode it launched.
            data.putExtra("postion", "" + position);
            data.putExtra("fileid", activity.photos.get(position).getThumbnailFileid());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

}
