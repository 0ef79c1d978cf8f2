/*
 * Click handler for a photo tile that reads its Photo from the view's tag. A tile with an add
 * image starts the add-photo flow. Any other tile finds its index in the activity list, then opens
 * the long-click dialog, the large viewer, or returns the choice as the activity result, depending
 * on the activity's flags.
 */
package com.elvavan.cnmeach.module.album;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Photo;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Photo p = (Photo) v.getTag();
        if (StringUtil.isEmpty(p.getAddImage())) {
            int position = 0;
            // The index is matched with equals, and the first match wins; with no match, position
            // stays 0.
            for (int i = 0; i < activity.photos.size(); i++) {
                if (activity.photos.get(i).equals(p)) {
                    position = i;
                    break;
                }
            }

            if (activity.unusedFlag) {
                activity.showPhotoLongClickDialog(position);
            } else if (!activity.selectMyPhotoFlag) {
                activity.showLargePhoto(position, activity.photos);
            } else {

                Intent intent = new Intent();

                // The result carries the position as a string under the key spelled "postion",
                // plus the thumbnail id, and then the activity finishes.
                intent.putExtra("postion", position + "");
                intent.putExtra("fileid", p.getThumbnailFileid());
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            activity.onAddPhotoClick();
        }

    }
}
