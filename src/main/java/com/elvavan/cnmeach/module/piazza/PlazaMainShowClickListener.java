package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Click handler that shows the banner and the main plaza view if the banner is hidden.
 */
class PlazaMainShowClickListener implements View.OnClickListener {
    final PlazaFragment f;

    PlazaMainShowClickListener(PlazaFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        // Only the banner's visibility is checked; the main plaza view is assumed to share its
        // state.
        if (f.bannerFrame.getVisibility() != View.VISIBLE) {
            f.bannerFrame.setVisibility(View.VISIBLE);
            f.findViewById(R.id.plaza_main).setVisibility(View.VISIBLE);
        }
    }
}
