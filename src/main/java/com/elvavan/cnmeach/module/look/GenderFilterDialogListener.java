/*
 * Applies a pick from the gender AlertDialog, where which is 0 female, 1 male or 2 all. The dialog
 * is dismissed first, and nothing more happens when App.isSendDataEnable() is false. The pick
 * selects a toolbar icon, is logged as a SEARCH_USER_GENDER_FILTER event, and is applied by
 * activity.mode: mode 0 stores it as pendingGender and requests a fresh list at once, while mode 1
 * only stores genderFilter and swaps the icon.
 */
package com.elvavan.cnmeach.module.look;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;

class GenderFilterDialogListener implements DialogInterface.OnClickListener {
    final AlertDialogUtil dialogUtil;
    final NewLookActivity activity;

    GenderFilterDialogListener(NewLookActivity activity, AlertDialogUtil alertDialog) {
        this.activity = activity;
        dialogUtil = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogUtil.dismissDialog();
        if(!App.isSendDataEnable()) {
            return;
        }
        activity.showLoadingProgress();
        int iconRes;
        // The icon starts as the current mode's icon, so an index outside 0 to 2 leaves it
        // unchanged. Outside mode 0 the pick is dropped when isShowDistance() is false.
        if(activity.mode == 0) {
            iconRes = activity.primaryIconRes;
        } else {
            iconRes = activity.secondaryIconRes;
            if(!App.sysSettings.isShowDistance()) {
                return;
            }
        }
        switch(which) {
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
            activity.pendingGender = which;
            // reloadPending makes OnlineUsersReceiver clear records before it adds the next
            // result, so the filtered list replaces the old one.
            activity.reloadPending = true;
            activity.pageOffset = 5;
            activity.primaryIconRes = iconRes;
            // With loading set, RefreshHandler's arg1 4 step clears the flag instead of adding
            // maxRange + 1, so the first filtered page keeps pageOffset 5.
            activity.loading = true;
            activity.filterButton.setImageResource(activity.primaryIconRes);
            activity.requestUserList();
            activity.refreshListView.refreshingHeader();
            break;
        case 1:
            activity.pageOffset = 5;
            activity.genderFilter = which;
            activity.secondaryIconRes = iconRes;
            activity.filterButton.setImageResource(activity.secondaryIconRes);
            break;
        default:
            break;
        }
    }
}
