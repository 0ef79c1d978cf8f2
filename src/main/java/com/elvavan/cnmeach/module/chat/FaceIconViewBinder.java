/*
 * Binds face tab icons for the emoji panel's SimpleAdapter by loading String file ids into a
 * NetworkedCacheableImageView through App.getBareFileId.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.SimpleAdapter;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

class FaceIconViewBinder implements SimpleAdapter.ViewBinder {


    final ChatBarClickListener chatBarListener;

    FaceIconViewBinder(ChatBarClickListener listener) {
        this.chatBarListener = listener;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean handled = false;
        // Returning false for any other view or value lets SimpleAdapter bind it itself, as
        // happens for the Integer drawable ids of the first and last tabs.
        if (view instanceof NetworkedCacheableImageView && data instanceof String) {
            NetworkedCacheableImageView imageView = (NetworkedCacheableImageView)view;
            String fileId = (String)data;
            // An empty id still counts as handled and leaves the image unchanged.
            if (!StringUtil.isEmpty(fileId)) {
                imageView.loadImageWithOptions(App.getBareFileId(fileId), false, 0.0F, "", false, false);
            }

            handled = true;
        }

        return handled;
    }
}
