/*
 * Loads up to eight photo thumbnail ids of a user off the UI thread, then binds them to the fixed
 * image views of a NewFriendInfo screen. doInBackground builds the id list. onPostExecute hides
 * the lower photo row for short lists and hands each id, with its slot index and view, to
 * setAvatarImage.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.util.Log;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;


class LoadUserPhotosTask extends AsyncTask<String, String, ArrayList<String>> {
    final NewFriendInfo friendInfo;
    final User user;

    LoadUserPhotosTask(NewFriendInfo friendInfo, User user) {
        this.friendInfo = friendInfo;
        this.user = user;
    }

    @Override
    protected synchronized ArrayList<String> doInBackground(String... params) {
        ArrayList<String> photos = new ArrayList<String>();
        int total = user.getPhotos().size();
        if (total > 8)
            total = 8;

        for (int i = 0; i < total; ++i) {
            // The photo list is read again on each pass, so if it shrinks meanwhile the missing
            // entries are logged and skipped and the result comes out shorter.
            try {
                photos.add(user.getPhotos().get(i).getThumbnailFileid());
            } catch (IndexOutOfBoundsException e) {
                Log.e("showUserPhotos", "数组越界了");
            }
        }

        return photos;
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        super.onPostExecute(result);

        // With 3 ids photo_layout_bottom is hidden; with 5 it stays visible. An empty result also
        // hides the row and binds nothing.
        if (result.size() <= 4) {
            friendInfo.findViewById(R.id.photo_layout_bottom).setVisibility(
                    View.GONE);
        }

        for (int i = 0; i < result.size(); i++) {
            NetworkedCacheableImageView photoImage = null;
            switch (i) {
                case 0:
                    photoImage = friendInfo.photoImage1;
                    break;
                case 1:
                    photoImage = friendInfo.photoImage2;
                    break;
                case 2:
                    photoImage = friendInfo.photoImage3;
                    break;
                // Slot index 3 maps to photoImage5; there is no photoImage4 in this mapping.
                case 3:
                    photoImage = friendInfo.photoImage5;
                    break;
                case 4:
                    photoImage = friendInfo.photoImage6;
                    break;
                case 5:
                    photoImage = friendInfo.photoImage7;
                    break;
                case 6:
                    photoImage = friendInfo.photoImage8;
                    break;
                case 7:
                    photoImage = friendInfo.photoImage9;
                    break;
            }

            // Every index below 8 has a view, so photoImage is never left null here.
            friendInfo.setAvatarImage(i, result.get(i), photoImage);
        }
    }
}
