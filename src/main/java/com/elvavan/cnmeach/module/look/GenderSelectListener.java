/*
 * Does the same work as the gender AlertDialog listener, but for an item picked in a list dialog
 * whose labels are kept in items. Position 0 is female, 1 male and 2 all. The pick is logged as
 * SEARCH_USER_GENDER_FILTER and sets the toolbar icon. In mode 0 it becomes pendingGender and
 * starts an immediate reload; in mode 1 it is only stored as genderFilter.
 */
package com.elvavan.cnmeach.module.look;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.util.UmengUtils;

class GenderSelectListener implements DialogItemClickListener {
    final String items[];
    final NewLookActivity activity;

    GenderSelectListener(NewLookActivity activity, String labels[]) {
        this.activity = activity;
        items = labels;
    }

    @Override
    public void onItemClick(int position) {
        // Cancel is found by comparing the label text with R.string.dialog_cancel, so it can sit
        // at any position; picking it does nothing, not even show the loading progress.
        if(activity.getString(R.string.dialog_cancel).equals(items[position])) {
            return;
        }
        if(!App.isSendDataEnable()) {
            return;
        }
        activity.showLoadingProgress();
        int iconRes;
        // iconRes defaults to the mode's current icon, which any position past 2 keeps.
        if(activity.mode == 0) {
            iconRes = activity.primaryIconRes;
        } else {
            iconRes = activity.secondaryIconRes;
            if(!App.sysSettings.isShowDistance()) {
                return;
            }
        }
        switch(position) {
        case 0:
            UmengUtils.onEvent(activity, "SEARCH_USER_GENDER_FILTER", new String[] {
                "\u6027\u522B"
            }, new String[] {
                "\u5973"
            });
            iconRes = R.drawable.toolbar_icon_female_button_selector;
            break;
        case 1:
            UmengUtils.onEvent(activity, "SEARCH_USER_GENDER_FILTER", new String[] {
                "\u6027\u522B"
            }, new String[] {
                "\u7537"
            });
            iconRes = R.drawable.toolbar_icon_male_button_selector;
            break;
        case 2:
            UmengUtils.onEvent(activity, "SEARCH_USER_GENDER_FILTER", new String[] {
                "\u6027\u522B"
            }, new String[] {
                "\u5168\u90E8"
            });
            iconRes = R.drawable.toolbar_icon_all_button_selector;
            break;
        default:
            break;
        }
        switch(activity.mode) {
        case 0:
            activity.pendingGender = position;
            // Restarts the page window: records are cleared when the next result arrives, and
            // pageOffset goes back to 5.
            activity.reloadPending = true;
            activity.pageOffset = 5;
            activity.primaryIconRes = iconRes;
            activity.loading = true;
            activity.filterButton.setImageResource(activity.primaryIconRes);
            activity.requestUserList();
            activity.refreshListView.refreshingHeader();
            break;
        case 1:
            activity.pageOffset = 5;
            activity.genderFilter = position;
            activity.secondaryIconRes = iconRes;
            activity.filterButton.setImageResource(activity.secondaryIconRes);
            break;
        default:
            break;
        }
    }
}
