package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;

/**
 * Once the guide's highlight image is measured, centres it over the organisation entry it points
 * at; runs once.
 */
class GuildDarkImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final GuildCreateOrganizationActivity activity;
    final View rootView;
    final FrameLayout.LayoutParams params;
    final ImageView darkImage;

    GuildDarkImagePreDrawListener(GuildCreateOrganizationActivity activity, View rootView,
            FrameLayout.LayoutParams params, ImageView darkImage) {
        this.activity = activity;
        this.rootView = rootView;
        this.params = params;
        this.darkImage = darkImage;
    }

    @Override
    public boolean onPreDraw() {
        darkImage.getViewTreeObserver().removeOnPreDrawListener(this);
        int extra = darkImage.getMeasuredWidth() - App.organizationWidth;
        if (extra > 0) {
            params.leftMargin = Math.max(0, App.locationOrganizationX - extra / 2);
            darkImage.setLayoutParams(params);
            return false;
        }
        return true;
    }
}
