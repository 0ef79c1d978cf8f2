/*
 * Opens the photo picker so the user can choose an avatar from their own photos, or shows a
 * centred toast when the cached card holds no photos.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.album.PhotoActivity;

class AvatarPickClickListener implements View.OnClickListener {
    final PreviewAvatorActivity activity;

    AvatarPickClickListener(PreviewAvatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With zero photos there is nothing to pick, so the picker is not started.
        if (App.myVcard.getPhotos().size() == 0) {
            ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_upload_avatar_first));
        } else {
            Intent intent = new Intent();
            intent.setClass(this.activity, PhotoActivity.class);
            intent.putExtra("isFromSettingAvator", true);
            intent.putExtra("isMyIcon", true);
            // The picker's reply reaches the activity's onActivityResult under request code 1234.
            this.activity.startActivityForResult(intent, 1234);
        }
    }
}
