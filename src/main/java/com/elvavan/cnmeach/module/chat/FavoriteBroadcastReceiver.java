/*
 * Receives favorite-related broadcasts and applies each result to the activity's two sides. The my
 * side is myUsers, myAdapter and mySearchInput; the to side is toUsers, toAdapter and
 * toSearchInput. Each branch matches one action, mostly dismisses the loading progress, and
 * updates a list or count from the extras and the database. After a delete, the side's search is
 * rerun when its box holds non-blank text; otherwise the adapter gets the whole list. Total counts
 * are reread through App.dbUtil, and recent-user results are posted to uiHandler as message codes
 * rather than drawn here.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Message;

class FavoriteBroadcastReceiver extends BroadcastReceiver {
    private final CollectionActivity activity;

    FavoriteBroadcastReceiver(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST)) {
            activity.dismissLoadingProgress();
            // Marks that data has arrived and that no my-side request is pending any more.
            activity.isDataReceive = true;
            activity.myRequesting = false;
            boolean more = intent.getBooleanExtra("more", false);
            ArrayList<User> dataList = (ArrayList<User>) intent
                    .getSerializableExtra("data");
            // Pages are appended after the rows already held. A missing data extra adds nothing,
            // but showMyEmpty still runs with the more flag.
            if (dataList != null) {
                activity.myUsers.addAll(dataList);
            }
            activity.showMyEmpty(more);
        } else if (action.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT)) {
            activity.dismissLoadingProgress();
            Message msg = (Message) intent.getSerializableExtra("msg");
            // A missing code defaults to 100, which is handled like any other non-zero code, as a
            // failure.
            int code = intent.getIntExtra("code", 100);
            String jid = intent.getStringExtra("jid");
            // The count is reread before the outcome is checked, so the tab titles below show the
            // stored total even after a failure.
            activity.myTotalCount = App.dbUtil.getFavotiteForMyCount();
            if (code == 0) {
                // The loop scans the whole list and keeps the last index whose jid matches, with
                // -1 meaning not found. For example, jids [a, b, a] with jid a give pos 2.
                int pos = -1;
                for (int i = 0; i < activity.myUsers.size(); i++) {
                    User user = activity.myUsers.get(i);
                    if (user.getJid().equals(jid)) {
                        pos = i;
                    }
                }
                if (pos != -1) {
                    activity.myUsers.remove(pos);
                    // Toasts appear only while the activity is not in the background and no msg
                    // extra came with the result.
                    if (!activity.inBackground && msg == null) {
                        ToastUtil2.getInstance().showCenterToast(
                                activity.getString(R.string.delete_favourite_success));
                    }
                    if (activity.myUsers.size() == 0) {
                    }
                } else if (!activity.inBackground && msg == null) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.delete_favourite_fail));
                }
            } else if (!activity.inBackground && msg == null) {
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.delete_favourite_fail));
            }
            // With a keyword present, the search is rerun so the filtered rows drop the removed
            // user; otherwise the empty views and the full list are redrawn.
            String keyword = activity.mySearchInput.getText().toString();
            if (keyword.trim().length() != 0) {
                activity.runMySearch(keyword);
            } else {
                activity.refreshEmptyViews();
                activity.myAdapter.setData(activity.myUsers);
            }
            activity.refreshTabTitles();
        } else if (action.equals(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT)) {
            activity.dismissLoadingProgress();
            int code = intent.getIntExtra("code", 100);
            User user = (User) intent.getSerializableExtra("user");
            // On success the new user goes to the top of myUsers. A failure leaves the list alone
            // but still refreshes the titles and empty views.
            activity.myTotalCount = App.dbUtil.getFavotiteForMyCount();
            if (code == 0) {
                activity.myUsers.add(0, user);
                activity.myAdapter.setData(activity.myUsers);
            }
            activity.refreshTabTitles();
            activity.refreshEmptyViews();
        } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
            activity.dismissLoadingProgress();
            String filePath = intent.getStringExtra("path");
            String showViewId = intent.getStringExtra("viewid");
            String type = intent.getStringExtra("type");
            // Only icons tagged with the to-favourite type are drawn, into toListView, with the
            // viewid and path extras passed on; other types are ignored.
            if (type != null && type.equals(CollectionActivity.To_favourite_type)) {
                FileUtil.showDownloadImageView(activity.toListView,
                        showViewId, filePath);
            }
        } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL)) {
            activity.dismissLoadingProgress();
        } else if (action.equals(Events.NOTIFY_UI_THE_GET_TO_ME_FAVORITE_LIST)) {
            activity.dismissLoadingProgress();
            // This follows the my-side page flow: the pending flag is cleared, the page is
            // appended, and showToEmpty gets the more flag. isDataReceive is not touched here.
            activity.toRequesting = false;
            boolean more = intent.getBooleanExtra("more", false);
            ArrayList<User> dataList = (ArrayList<User>) intent
                    .getSerializableExtra("data");
            if (dataList != null) {
                activity.toUsers.addAll(dataList);
            }
            activity.showToEmpty(more);
        } else if (action
                .equals(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS)) {
            activity.dismissLoadingProgress();
            Message msg = (Message) intent.getSerializableExtra("msg");
            // The success toast depends only on a missing msg extra; unlike the my side,
            // inBackground is not checked.
            if (msg == null) {
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                activity.getString(R.string.delete_favourite_success));
            }
            activity.toTotalCount = App.dbUtil.getFavotiteToMyCount2();
            String jid = intent.getStringExtra("jid");
            if (jid != null) {
                // A User holding only the jid is built as a probe, so contains() and remove() find
                // the stored entry only if User.equals compares by jid.
                User user = new User();
                user.setJid(jid);
                if (activity.toUsers.contains(user)) {
                    boolean isRemove = activity.toUsers.remove(user);
                    System.err.println("###dbg=" + isRemove);
                }
            }
            // The redraw mirrors the my side, except that here the adapter is updated before the
            // empty views are refreshed.
            String keyword = activity.toSearchInput.getText().toString();
            if (keyword.trim().length() != 0) {
                activity.runToSearch(keyword);
            } else {
                activity.toAdapter.setData(activity.toUsers);
                activity.refreshEmptyViews();
            }
            activity.refreshTabTitles();
        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE)) {
            activity.dismissLoadingProgress();
            Message message = (Message) intent.getSerializableExtra("msg");
            activity.toTotalCount = App.dbUtil.getFavotiteToMyCount2();
            // A message that carries a user puts that user at the top of toUsers. The count, the
            // titles and updataCount are refreshed even when no user came with it.
            if (message != null && message.getUser() != null) {
                activity.toUsers.add(0, message.getUser());
                activity.toAdapter.setData(activity.toUsers);
            }
            activity.refreshTabTitles();
            activity.updataCount();
        } else if (action.equals(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT)) {
            activity.dismissLoadingProgress();
            String code = intent.getStringExtra("code");
            String jid = intent.getStringExtra("jid");
            // A missing code, or the codes 500 and 501, leave the list alone. Any other code
            // removes the jid from the my-side favourites through removeMyFavourite.
            if (code != null && !code.equals("500") && !code.equals("501")) {
                activity.removeMyFavourite(jid);
            }
        } else if (action.equals(Events.NOTIFY_UI_SEARCH_FACORITE_LIST)) {
            activity.dismissLoadingProgress();
        } else if (action.equals(Events.ACTION_PAGE_OPENED)) {
            activity.dismissLoadingProgress();
            // Reopening the page refreshes only the tab currently shown, chosen by
            // showingToFavourite.
            if (activity.showingToFavourite) {
                activity.scheduleToRefresh();
            } else {
                activity.scheduleMyRefresh();
            }
        } else if (action.equals(Events.NOTIFY_UI_NEW_PEOPLE_RESULT)) {
            // fetchMyMode decides which side the new-people list belongs to. A non-empty list
            // posts code 3 or 4 only when that side's total is zero or less; an empty or missing
            // list posts 1 or 2. For example, toTotalCount 5 with 4 recent users posts nothing.
            if (activity.fetchMyMode) {
                activity.myRecentUsers = (ArrayList<User>) intent
                        .getSerializableExtra("newPeopleList");
                if (activity.myRecentUsers != null
                        && activity.myRecentUsers.size() > 0) {
                    if (activity.myTotalCount <= 0) {
                        activity.uiHandler.sendEmptyMessage(3);
                    }
                } else {
                    activity.uiHandler.sendEmptyMessage(1);
                }
            } else {
                activity.toRecentUsers = (ArrayList<User>) intent
                        .getSerializableExtra("newPeopleList");
                if (activity.toRecentUsers != null
                        && activity.toRecentUsers.size() > 0) {
                    if (activity.toTotalCount <= 0) {
                        activity.uiHandler.sendEmptyMessage(4);
                    }
                } else {
                    activity.uiHandler.sendEmptyMessage(2);
                }
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT)) {
            int code = intent.getIntExtra("code", 0);
            User user = (User) intent.getSerializableExtra("user");
            // The inner check acts only when the to tab is shown and no to-side request is
            // pending; with a request pending, nothing happens.
            if (activity.showingToFavourite || activity.toRequesting) {
                if (activity.showingToFavourite && !activity.toRequesting) {
                    if (code == 0) {
                        user.setIsFavorite(true);
                        // getCollectingnum holds a number as text, which is parsed, incremented
                        // and stored back as text, so "7" becomes "8". A non-numeric value throws
                        // NumberFormatException.
                        user.setCollectingnum(Integer.parseInt(user
                                .getCollectingnum()) + 1 + "");
                        App.dbUtil.updateFavoriteUser(user);
                        // addIndex counts successful adds across broadcasts. Reaching 3 here, or 4
                        // in the branch below, shows the all-collected toast, dismisses the
                        // progress and resets the count to 0.
                        activity.addIndex++;
                        if (activity.addIndex == 3) {
                            ToastUtil2.getInstance().showCenterToast(
                                    activity.getString(R.string.string_all_collectioned));
                            activity.dismissLoadingProgress();
                            activity.addIndex = 0;
                        }
                    } else if (code == 803) {
                        ToastUtil2
                                .getInstance()
                                .showCenterToast(
                                        activity.getString(R.string.string_add_favorite_fail));
                        activity.dismissLoadingProgress();
                    }
                }
            } else if (code == 0) {
                user.setIsFavorite(true);
                user.setCollectingnum(Integer.parseInt(user
                        .getCollectingnum()) + 1 + "");
                App.dbUtil.updateFavoriteUser(user);

                activity.addIndex++;
                if (activity.addIndex == 4) {
                    ToastUtil2.getInstance().showCenterToast(
                            activity.getString(R.string.string_all_collectioned));
                    activity.dismissLoadingProgress();
                    activity.addIndex = 0;
                }
            } else if (code == 803) {
                ToastUtil2.getInstance().showCenterToast(
                        activity.getString(R.string.string_add_favorite_fail));
                activity.dismissLoadingProgress();
            }
        }
    }
}
