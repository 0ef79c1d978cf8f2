/*
 * Click handler for the second sort option. For the goddess, nabob and glamour tabs, it sets
 * scopeIndex to 1, rebuilds the rank request with an empty area, and stores 1 as that tab's
 * filter. On the organization tab it resets rank state, requests the active ranking for the
 * current window, and sets orgFilter to 1, so a later refresh rewinds the active window. There is
 * no new-people case, so on that tab only the coloring and dismissal run.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class SortOptionClickListener2 implements View.OnClickListener {
    final MeachFragment fragment;
    final TextView textView;

    SortOptionClickListener2(MeachFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        switch (this.fragment.selectedTab) {
            case MeachFragment.GODDESS_LIST_TYPE:
                // Assigning scopeIndex first means buildRankRequest sees 1 for this call.
                this.fragment.scopeIndex = 1;
                this.fragment.buildRankRequest(true, "");
                this.fragment.goddessFilter = 1;
                break;
            case MeachFragment.NABOB_LIST_TYPE:
                this.fragment.scopeIndex = 1;
                this.fragment.buildRankRequest(true, "");
                this.fragment.richFilter = 1;
                break;
            case MeachFragment.GLAMOUR_LIST_TYPE:
                this.fragment.scopeIndex = 1;
                this.fragment.buildRankRequest(true, "");
                this.fragment.glamourFilter = 1;
                break;
            case MeachFragment.ORGANIZATION_TYPE:
                this.fragment.resetRankState();
                this.fragment.requestOrgActiveRank(this.fragment.orgActiveStart,
                        this.fragment.orgActiveEnd);
                this.fragment.orgFilter = 1;
                break;
        }
        // Coloring and dismissal happen for every tab, including those no case matched.
        this.textView.setTextColor(this.fragment.mActivity.getResources().getColor(
                R.color.rank_pop_select_color));
        this.fragment.dismissFilterPopup();
    }
}
