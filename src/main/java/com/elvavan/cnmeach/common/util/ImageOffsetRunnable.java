/*
 * Runnable that places a FrameLayout child ImageView at a screen point and makes it visible. Left
 * margin is x minus 70 and top margin is y minus the title bar height minus 40. For example,
 * position (200, 300) with a 50-pixel title bar gives left 130 and top 210.
 */
package com.elvavan.cnmeach.common.util;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.common.base.BaseActivity;

final class ImageOffsetRunnable implements Runnable {
    private final ImageView imageView;
    private final int[] position;
    private final BaseActivity activity;

    ImageOffsetRunnable(final ImageView imageView, final int[] position, final BaseActivity activity) {
        this.imageView = imageView;
        this.position = position;
        this.activity = activity;
    }

    public void run() {
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView
                .getLayoutParams();
        params.leftMargin = position[0] - 70;
        params.topMargin = position[1]
                - ScreenUtil.getInstance(activity).titlebar_height - 40;
        // NO_GRAVITY lets FrameLayout measure the margins from the top-left corner.
        params.gravity = Gravity.NO_GRAVITY;
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.VISIBLE);
    }
}
