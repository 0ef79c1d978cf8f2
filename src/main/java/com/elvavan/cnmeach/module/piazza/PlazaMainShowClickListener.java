/*
 * On click, makes the banner frame and the plaza main view visible, but only when the banner is
 * not already visible, so later clicks change nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;

class PlazaMainShowClickListener implements View.OnClickListener {
    final PlazaFragment fragment;

    PlazaMainShowClickListener(PlazaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.bannerFrame.getVisibility() != View.VISIBLE) {
            fragment.bannerFrame.setVisibility(View.VISIBLE);
            fragment.findViewById(R.id.plaza_main).setVisibility(View.VISIBLE);
        }
    }
}
