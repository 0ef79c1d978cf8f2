/*
 * Click handler for the area-scoped sort option. When the fragment has no bindArea, it opens the
 * rank location screen with "week" and changes no filter. With an area, the goddess, nabob,
 * glamour and new-people tabs each set scopeIndex to 2, rebuild the rank request with that area,
 * and store 2 as that tab's filter. The organization tab has no case here, so it only gets the
 * coloring and dismissal. Every path ends by coloring the text and closing the popup.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class WeekFilterClickListener implements View.OnClickListener {
    final MeachFragment fragment;
    final TextView textView;

    WeekFilterClickListener(MeachFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the user to pick
        // a location first.
        if (TextUtils.isEmpty(this.fragment.bindArea)) {
            this.fragment.openRankLocation("week");
        } else {
            // Reached only with a non-empty bindArea; for example, on the glamour tab this sets
            // scopeIndex to 2, builds the request for that area, and sets glamourFilter to 2.
            switch (this.fragment.selectedTab) {
                case MeachFragment.GODDESS_LIST_TYPE:
                    if (TextUtils.isEmpty(this.fragment.bindArea)) {
                        this.fragment.openRankLocation("week");
                    } else {
                        // scopeIndex is set before buildRankRequest, so the call sees the value 2.
                        this.fragment.scopeIndex = 2;
                        this.fragment.buildRankRequest(true,
                                this.fragment.bindArea);
                        this.fragment.goddessFilter = 2;
                    }
                    break;
                case MeachFragment.NABOB_LIST_TYPE:
                    if (TextUtils.isEmpty(this.fragment.bindArea)) {
                        this.fragment.openRankLocation("week");
                    } else {
                        // Same sequence for the nabob tab; richFilter is recorded only after the
                        // request is built.
                        this.fragment.scopeIndex = 2;
                        this.fragment.buildRankRequest(true,
                                this.fragment.bindArea);
                        this.fragment.richFilter = 2;
                    }
                    break;
                case MeachFragment.GLAMOUR_LIST_TYPE:
                    if (TextUtils.isEmpty(this.fragment.bindArea)) {
                        this.fragment.openRankLocation("week");
                    } else {
                        // Same sequence for the glamour tab, ending with glamourFilter set to 2.
                        this.fragment.scopeIndex = 2;
                        this.fragment.buildRankRequest(true,
                                this.fragment.bindArea);
                        this.fragment.glamourFilter = 2;
                    }
                    break;
                case MeachFragment.NEW_PEOPLE_LIST_TYPE:
                    if (TextUtils.isEmpty(this.fragment.bindArea)) {
                        this.fragment.openRankLocation("week");
                    } else {
                        // Same sequence for the new-people tab, ending with newPersonFilter set to
                        // 2.
                        this.fragment.scopeIndex = 2;
                        this.fragment.buildRankRequest(true,
                                this.fragment.bindArea);
                        this.fragment.newPersonFilter = 2;
                    }
                    break;
            }
        }
        // This runs even when the location screen was opened, so the option is colored and the
        // popup dismissed whether or not a request was built.
        this.textView.setTextColor(this.fragment.mActivity.getResources().getColor(
                R.color.rank_pop_select_color));

        this.fragment.dismissFilterPopup();
    }
}
