/*
 * Opens the organization screen when the plaza's organization entry is tapped, first dismissing
 * the fragment's popup if one is showing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.organization.OrganizationActivity;

class PlazaOrgEntryClickListener implements View.OnClickListener {
    final PlazaFragment plazaFragment;

    PlazaOrgEntryClickListener(PlazaFragment fragment) {
        this.plazaFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed only when it exists and is visible, so a null popup is skipped.
        if (this.plazaFragment.popupWindow != null && this.plazaFragment.popupWindow.isShowing()) {
            this.plazaFragment.popupWindow.dismiss();
        }

        Intent intent = new Intent(this.plazaFragment.getActivity(), OrganizationActivity.class);
        this.plazaFragment.startActivity(intent);
    }
}
