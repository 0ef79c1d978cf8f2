/*
 * Click handler that passes the inflated page_login_copy layout, the view from
 * loadCheckCodePopView and a new HonorPopupBuilder to PopupHelper.showCenteredPopup, and keeps the
 * returned window in the activity's popupWindow.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;

/**
 * Opens the check code popup over the inflated page_login_copy layout.
 */
class ShowCheckCodePopupListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    ShowCheckCodePopupListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HonorPopupBuilder builder = new HonorPopupBuilder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.page_login_copy, null);
        // Each click inflates a fresh layout and overwrites popupWindow with the new window.
        activity.popupWindow = PopupHelper.showCenteredPopup(layout,
                activity.loadCheckCodePopView(), builder);
    }
}
