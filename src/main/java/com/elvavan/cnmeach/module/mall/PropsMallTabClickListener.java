/*
 * Maps a click on one of the three mall tab views to selectTab with that tab's index.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.R;

class PropsMallTabClickListener implements View.OnClickListener {

    final PropsMallMainActivity activity;

    PropsMallTabClickListener(final PropsMallMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.props_mall_view:
            // The guard makes a click on the tab that is already current do nothing, so selectTab
            // runs only on a real change of tab. The other two cases follow the same rule, and
            // unknown view ids are ignored.
            if (activity.currentTab != activity.mallTabIndex) {
                activity.selectTab(activity.mallTabIndex);
            }
            break;
        case R.id.my_props_view:
            if (activity.currentTab != activity.myPropsTabIndex) {
                activity.selectTab(activity.myPropsTabIndex);
            }
            break;
        case R.id.purchase_details_view:
            if (activity.currentTab != activity.purchaseTabIndex) {
                activity.selectTab(activity.purchaseTabIndex);
            }
            break;
        default:
            break;
        }
    }

}
