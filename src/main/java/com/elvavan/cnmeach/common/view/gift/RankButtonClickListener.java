/*
 * Switches the marriage gift popup from its main content to the guest gift rank: it hides
 * parentView and the gold row, shows the rank list and retitles the popup. Nothing in this
 * listener switches back.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class RankButtonClickListener implements View.OnClickListener {

    final MarryGiftPopWindow marryPopWindow;

    RankButtonClickListener(MarryGiftPopWindow marryPopWindow) {
        this.marryPopWindow = marryPopWindow;
    }

    @Override
    public void onClick(View v) {
        marryPopWindow.parentView.setVisibility(View.GONE);
        marryPopWindow.rankList.setVisibility(View.VISIBLE);
        marryPopWindow.titleView.setText(App.ctx.getString(R.string.string_guest_send_gift_rank));
        marryPopWindow.findViewById(R.id.gold_layout).setVisibility(View.GONE);
    }
}
