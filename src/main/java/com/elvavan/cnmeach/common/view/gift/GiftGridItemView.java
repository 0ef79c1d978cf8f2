package com.elvavan.cnmeach.common.view.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

/**
 * One gift of the gift strip and pager: the gift's picture, framed while it is the selected one.
 * The picture is loaded under the window's recycle tag, so the window's cache release drops it.
 */
public class GiftGridItemView extends FrameLayout {
    private final NetworkedCacheableImageView giftImage;
    private String recycleTag = "";

    public GiftGridItemView(Context context) {
        super(context);
        giftImage = new NetworkedCacheableImageView(context);
        giftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(giftImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public GiftGridItemView(Context context, String recycleTag) {
        this(context);
        setRecycleTag(recycleTag);
    }

    public void setRecycleTag(String recycleTag) {
        this.recycleTag = recycleTag == null ? "" : recycleTag;
    }

    public void showSelected(boolean selected) {
        setBackgroundResource(selected ? R.drawable.gift_grid_item_selected : 0);
    }

    /** An empty file id clears the picture. */
    public void loadGiftImage(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            giftImage.setImageBitmap(null);
        } else {
            giftImage.loadImageWithGift(App.getBareFileId(fileId), false, 0, recycleTag, false, false, true);
        }
    }
}
