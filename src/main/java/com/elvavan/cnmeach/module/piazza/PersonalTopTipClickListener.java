/*
 * Click handler set on the plaza's personal top row. A click replaces plazaView.superTripsPopup
 * with a new tip popup and drops it down under the anchor view.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.PopUtil;

class PersonalTopTipClickListener implements View.OnClickListener {
    final TopTweetRefresher refresher;
    final View anchorView;

    PersonalTopTipClickListener(TopTweetRefresher refresher, View view) {
        this.refresher = refresher;
        this.anchorView = view;
    }

    public void onClick(View v) {
        this.refresher.plazaView.superTripsPopup = PopUtil.getPlazaSuperTrips(this.refresher.plazaView.activity, this.refresher.plazaView.activity.getString(R.string.string_plaza_super_user_tip));
        // Offsets are pixels: 10 to the left of and 3 below the anchor's lower-left corner.
        this.refresher.plazaView.superTripsPopup.showAsDropDown(this.anchorView, -10, 3);
    }
}
