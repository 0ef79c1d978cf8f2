package com.elvavan.cnmeach.common.view.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.GiftCategory;

/**
 * A cell of the gift category grid: the category's icon over its name. A category without an icon
 * (the leading "all gifts" entry) shows the name only; null leaves the cell empty.
 */
public class GiftCategoryItem extends LinearLayout {
    private final NetworkedCacheableImageView iconView;
    private final TextView nameView;

    public GiftCategoryItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new NetworkedCacheableImageView(context);
        int size = App.dip2px(context, 48);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showGift(GiftCategory category) {
        if (category == null) {
            iconView.setVisibility(View.INVISIBLE);
            nameView.setText("");
            return;
        }
        nameView.setText(category.getName());
        if (TextUtils.isEmpty(category.getFileid())) {
            iconView.setImageBitmap(null);
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.loadImage(App.getBareFileId(category.getFileid()), false, 0, "GiftCategoryItem");
        }
    }
}
