/*
 * Routes result broadcasts back into UserBlackListActivity, with one branch for each of the five
 * actions the activity registers. Load results append a page to the shared userList, update the
 * pull view's load-more state, and switch between the list and the empty layout. Removal results
 * take entries out of userList and then check again whether it is empty. The receiver reads and
 * writes the activity's package-private fields directly, so the activity must have run initViews
 * before any broadcast arrives.
 */
package com.elvavan.cnmeach.module.blacklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class BlackListReceiver extends BroadcastReceiver {
    private final UserBlackListActivity activity;

    BlackListReceiver(UserBlackListActivity userBlackListActivity) {
        this.activity = userBlackListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every result dismisses the loading indicator first, including one that this receiver
        // then ignores.
        activity.dismissLoadingProgress();
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_THE_GET_USER_BLACK_LIST_RESULT)) {
            activity.pullRefreshListView.onLoadCompleted();
            // Results are appended rather than replacing the list, because each request asks for
            // the page that starts at the view's startIndex; a missing or empty list shows the
            // empty layout.
            ArrayList<User> list = (ArrayList<User>) intent.getSerializableExtra("list");
            boolean hasMore = intent.getBooleanExtra("hasMore", false);
            // hasMore defaults to false, so a result without this extra turns off further
            // load-more.
            activity.pullRefreshListView.updateLoadMoreState(hasMore);
            if (list != null && list.size() > 0) {
                activity.isDataReceive = true;
                activity.userList.addAll(list);
                activity.showlistview(true);
            } else {
                activity.showlistview(false);
            }

            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if (action.equals(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT)) {
            String jid = intent.getStringExtra("jid");
            if (jid != null && jid.length() > 0) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_del_black_list_success_text));
                // Removes the entry at selectedPosition, which the long-press listener set; the
                // returned jid is only checked for being non-empty.
                activity.userList.remove(activity.selectedPosition);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                if (activity.userList != null && activity.userList.size() > 0) {
                    activity.showlistview(true);
                } else {
                    activity.showlistview(false);
                }
            }
        } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
            String path = intent.getStringExtra("path");
            String viewid = intent.getStringExtra("viewid");
            String type = intent.getStringExtra("type");
            if (type.equals(UserBlackListActivity.IMAGE_TYPE)) {

            }
        } else if (action.equals(Events.NOTIFY_UI_GET_ORGANIZATION_BLACK_LIST_RESULT)) {
            activity.pullRefreshListView.onLoadCompleted();
            activity.dismissLoadingProgress();
            // code defaults to 0, which counts as success, so a result without a code is handled
            // like a successful page.
            int code = intent.getIntExtra("code", 0);
            ArrayList<User> blackList = (ArrayList<User>) intent.getSerializableExtra("blackList");
            // This branch reads the extras "blackList" and "more", where the personal branch reads
            // "list" and "hasMore".
            boolean hasMore = intent.getBooleanExtra("more", false);
            activity.pullRefreshListView.updateLoadMoreState(hasMore);
            if (code == 0) {
                if (blackList != null && blackList.size() > 0) {
                    activity.isDataReceive = true;
                    activity.userList.addAll(blackList);
                    activity.showlistview(true);
                } else {
                    activity.showlistview(false);
                    // The organization empty state replaces both texts of the empty layout and
                    // sets the upper one to size 18, which TextView treats as sp.
                    activity.setTextView(activity.emptyUpText, activity.getString(R.string.string_organizaiton_blacklist_is_null));
                    activity.emptyUpText.setTextSize(18);
                    activity.setTextView(activity.emptyButtonText, activity.getString(R.string.string_organizaiton_blacklist_is_explain));
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // A nonzero code shows the same empty state as an empty page and also makes
                // emptyUpText visible through showView.
                activity.showlistview(false);
                activity.showView(activity.emptyUpText);
                activity.setTextView(activity.emptyUpText, activity.getString(R.string.string_organizaiton_blacklist_is_null));
                activity.emptyUpText.setTextSize(18);
                activity.setTextView(activity.emptyButtonText, activity.getString(R.string.string_organizaiton_blacklist_is_explain));
            }
        } else if (action.equals(Events.NOTIFY_UI_REMOVE_ORGANIZATION_BLACK_LIST_RESULT)) {
            int code = intent.getIntExtra("code", 0);
            // Codes 101, 102, 103 and 999 each show their own failure toast; any other code is
            // ignored.
            switch (code) {
            case 0:
                String userJid = intent.getStringExtra("jid");
                if (userJid != null && !TextUtils.isEmpty(userJid)) {
                    // Builds a probe User that carries only the jid; contains and remove match
                    // through User.equals, so the lookup depends on how User compares jids.
                    User user = new User();
                    user.setJid(userJid);
                    if (activity.userList.contains(user)) {
                        activity.userList.remove(user);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // If users remain, the method returns early and leaves the list layout as it
                    // is.
                    if (activity.userList != null && activity.userList.size() > 0) {
                        return;
                    } else {
                        activity.showlistview(false);
                        activity.setTextView(activity.emptyUpText, activity.getString(R.string.string_organizaiton_blacklist_is_null));
                        activity.emptyUpText.setTextSize(18);
                        activity.setTextView(activity.emptyButtonText, activity.getString(R.string.string_organizaiton_blacklist_is_explain));
                    }
                }
                break;
            case 101:
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.string_remove_organization_black_list_fail_toast_one));
                break;
            case 102:
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.string_remove_organization_black_list_fail_toast_two));
                break;
            case 103:
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.string_remove_organization_black_list_fail_toast_three));
                break;
            case 999:
                ToastUtil2.getInstance().showCenterToast(context.getString(R.string.string_remove_organization_black_list_fail_toast_four));
                break;
            }
        }
    }
}
