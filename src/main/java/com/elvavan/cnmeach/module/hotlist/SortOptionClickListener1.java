/*
 * Click handler for the first sort option in the filter popup. For the goddess, nabob, glamour and
 * new-people tabs, it sets scopeIndex to 0, rebuilds the rank request with an empty area, and
 * records 0 as that tab's filter. On the organization tab it resets rank state, requests the
 * weiwang ranking for the stored window, and sets orgFilter to 0, which OrgLoadListener later
 * reads to decide which window a refresh rewinds. Every tab, matched or not, then gets the chosen
 * text colored and the popup dismissed.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

class SortOptionClickListener1 implements View.OnClickListener {
    final MeachFragment fragment;
    final TextView textView;

    SortOptionClickListener1(MeachFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        switch (this.fragment.selectedTab) {
            case MeachFragment.GODDESS_LIST_TYPE:
                // scopeIndex is assigned before buildRankRequest runs, so any read of it inside
                // that call sees 0.
                this.fragment.scopeIndex = 0;
                this.fragment.buildRankRequest(true, "");
                this.fragment.goddessFilter = 0;
                break;
            case MeachFragment.NABOB_LIST_TYPE:
                this.fragment.scopeIndex = 0;
                this.fragment.buildRankRequest(true, "");
                this.fragment.richFilter = 0;
                break;
            case MeachFragment.GLAMOUR_LIST_TYPE:
                this.fragment.scopeIndex = 0;
                this.fragment.buildRankRequest(true, "");
                this.fragment.glamourFilter = 0;
                break;
            case MeachFragment.NEW_PEOPLE_LIST_TYPE:
                this.fragment.scopeIndex = 0;
                this.fragment.buildRankRequest(true, "");
                this.fragment.newPersonFilter = 0;
                break;
            case MeachFragment.ORGANIZATION_TYPE:
                this.fragment.resetRankState();
                // The stored weiwang start and end are passed as they are after resetRankState, so
                // that call decides what window is requested.
                this.fragment.requestOrgWeiWangRank(this.fragment.orgWeiWangStart,
                        this.fragment.orgWeiWangEnd);
                this.fragment.orgFilter = 0;
                break;
        }
        // The selected color is applied and the popup closed even when selectedTab matches no
        // case.
        this.textView.setTextColor(this.fragment.mActivity.getResources().getColor(
                R.color.rank_pop_select_color));
        this.fragment.dismissFilterPopup();
    }
}
