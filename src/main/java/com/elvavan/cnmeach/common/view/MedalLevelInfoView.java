/*
 * Shows a level badge image loaded from the network into a cached image view, tagging the load
 * with recycleTag.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

public class MedalLevelInfoView extends RelativeLayout {

    
    private NetworkedCacheableImageView levelImage;

    public void setRecycleTag(String recycleTag) {
        this.recycleTag = recycleTag;
    }

    private String recycleTag;

    public MedalLevelInfoView(Context context) {
        super(context);
        App.layoutinflater.inflate(R.layout.new_medal_level_info, this);
        initViews();
    }

    private void initViews() {
        levelImage = (NetworkedCacheableImageView) findViewById(R.id.levelImage);
    }

    /**
     * A null or empty url loads nothing. Otherwise only the bare file id taken from the url is
     * passed to the image view, with the tag set at that moment, which is null if setRecycleTag
     * was never called.
     */
    public void loadLevelImage(String url) {
        if(!TextUtils.isEmpty(url)){
            String fileIdFromURL = App.getBareFileId(url);
            levelImage.loadImage(fileIdFromURL, false, 0.0F, recycleTag);
        }
    }
    
}
