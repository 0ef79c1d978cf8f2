/*
 * Applies the rank screen's broadcast results to its greet, nabob, newcomer and glamour lists and
 * to its location state. Two list actions each carry one page of users: one gives a numeric type
 * and a list, the other a RankData whose ranking string is mapped to a type. For each page, the
 * code updates the load-more footer, puts the first three users of a fresh list into the top
 * slots, appends the rest to the adapter's list and ends that tab's pull-to-refresh. Avatar
 * download results are forwarded as message 222 to the handler of the tab that owns the matching
 * avatar view.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

import net.dalrira.RankData;
import net.dalrira.RankLocation;
import net.dalrira.RankingUser;

class RankDataReceiver extends BroadcastReceiver {
    private final RankActivity activity;

    RankDataReceiver(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The progress is closed for every action, before any branch, including location and
        // avatar updates.
        activity.dismissLoadingProgress();
        if (action.equals(Events.NOTIFY_UI_GET_RANKING_LIST)) {
            // A type of -1 matches none of the four constants, so nothing is updated or completed
            // for it.
            int type = intent.getIntExtra("type", -1);
            ArrayList<RankingUser> users = (ArrayList<RankingUser>) intent
                    .getSerializableExtra("list");
            // "more" means the server has further pages; it decides whether the load-more footer
            // stays attached.
            boolean more = intent.getBooleanExtra("more", false);

            // An empty page leaves the cached users and footer untouched and only changes the
            // scrolling setting of that tab's refresh list.
            if (users.size() > 0) {
                if (type == RankActivity.GREET_LIST_TYPE) {
                    // The footer is removed on the last page and added back only when the list has
                    // no footer, so repeated pages never attach it twice.
                    if (!more) {
                        activity.greetListView
                                .removeFooterView(activity.greetMoreFooter);
                    } else {
                        activity.greetMoreFooter.setVisibility(View.VISIBLE);
                        if (activity.greetListView.getFooterViewsCount() == 0) {
                            activity.greetListView
                                    .addFooterView(activity.greetMoreFooter);
                        }
                    }

                    // A true greetCanLoad marks a fresh load: both caches are emptied once and the
                    // flag is cleared, so later pages are appended.
                    if (activity.greetCanLoad) {
                        activity.greetTopUsers.clear();
                        activity.greetUsers.clear();
                        activity.greetCanLoad = false;
                    }
                    // the first three users are shown separately at the top
                    if (activity.greetTopUsers.size() == 0) {
                        // The count is capped at three, so a page of 5 gives 3 top users and 2
                        // list rows, and a page of 2 gives 2 top users and none.
                        int count = users.size() > 3 ? 3 : users.size();
                        for (int i = 0; i < count; i++) {
                            activity.greetTopUsers.add(users.get(i));
                        }
                        // The top slots are filled only while greetTopUsers is empty, so later
                        // pages go straight to the list.
                        activity.fillGreetRanking();
                        // removeAll drops every entry equal to a top user, not just the first
                        // three positions, so these users never also appear in the list.
                        users.removeAll(activity.greetTopUsers);
                    }
                    // Re-enabling the button here lets the next load-more tap work once a
                    // non-empty page has arrived.
                    activity.greetMoreButton.setEnabled(true);
                    activity.greetUsers.addAll(users);
                    activity.greetAdapter.notifyDataSetChanged();

                    activity.greetListView.setVisibility(View.VISIBLE);
                } else if (type == RankActivity.NABOB_LIST_TYPE) {
                    if (!more) {
                        activity.nabobListView
                                .removeFooterView(activity.nabobMoreFooter);
                    } else {
                        activity.nabobMoreFooter.setVisibility(View.VISIBLE);
                        if (activity.nabobListView.getFooterViewsCount() == 0) {
                            activity.nabobListView
                                    .addFooterView(activity.nabobMoreFooter);
                        }
                    }

                    if (activity.nabobCanLoad) {
                        activity.nabobTopUsers.clear();
                        activity.nabobUsers.clear();
                        activity.nabobCanLoad = false;
                    }
                    if (activity.nabobTopUsers.size() == 0) {
                        int count = users.size() > 3 ? 3 : users.size();
                        for (int i = 0; i < count; i++) {
                            activity.nabobTopUsers.add(users.get(i));
                        }
                        activity.fillNabobRanking();
                        users.removeAll(activity.nabobTopUsers);
                    }
                    activity.nabobMoreButton.setEnabled(true);
                    activity.nabobUsers.addAll(users);
                    activity.nabobAdapter.notifyDataSetChanged();

                    activity.nabobListView.setVisibility(View.VISIBLE);
                } else if (type == RankActivity.NEW_PEOPLE_LIST_TYPE) {
                    if (!more) {
                        activity.newcomerListView
                                .removeFooterView(activity.newcomerMoreFooter);
                    } else {
                        activity.newcomerMoreFooter.setVisibility(View.VISIBLE);
                        if (activity.newcomerListView.getFooterViewsCount() == 0) {
                            activity.newcomerListView
                                    .addFooterView(activity.newcomerMoreFooter);
                        }
                    }

                    if (activity.newcomerCanLoad) {
                        activity.newcomerTopUsers.clear();
                        activity.newcomerUsers.clear();
                        activity.newcomerCanLoad = false;
                    }
                    if (activity.newcomerTopUsers.size() == 0) {
                        int count = users.size() > 3 ? 3 : users.size();
                        for (int i = 0; i < count; i++) {
                            activity.newcomerTopUsers.add(users.get(i));
                        }
                        activity.fillNewcomerRanking();
                        users.removeAll(activity.newcomerTopUsers);
                    }
                    activity.newcomerMoreButton.setEnabled(true);
                    activity.newcomerUsers.addAll(users);
                    activity.newcomerAdapter.notifyDataSetChanged();

                    activity.newcomerListView.setVisibility(View.VISIBLE);
                } else if (type == RankActivity.GLAMOUR_LIST_TYPE) {
                    if (!more) {
                        activity.glamourListView
                                .removeFooterView(activity.glamourMoreFooter);
                    } else {
                        activity.glamourMoreFooter.setVisibility(View.VISIBLE);
                        if (activity.glamourListView.getFooterViewsCount() == 0) {
                            activity.glamourListView
                                    .addFooterView(activity.glamourMoreFooter);
                        }
                    }

                    if (activity.glamourCanLoad) {
                        activity.glamourTopUsers.clear();
                        activity.glamourUsers.clear();
                        activity.glamourCanLoad = false;
                    }
                    if (activity.glamourTopUsers.size() == 0) {
                        int count = users.size() > 3 ? 3 : users.size();
                        for (int i = 0; i < count; i++) {
                            activity.glamourTopUsers.add(users.get(i));
                        }
                        activity.fillGlamourRanking();
                        users.removeAll(activity.glamourTopUsers);
                    }
                    activity.glamourMoreButton.setEnabled(true);
                    activity.glamourUsers.addAll(users);
                    activity.glamourAdapter.notifyDataSetChanged();

                    activity.glamourListView.setVisibility(View.VISIBLE);
                }
            } else {
                // On an empty page, only the refresh list of the matching type has scrolling
                // during refresh disabled.
                if (type == RankActivity.GREET_LIST_TYPE) {
                    activity.greetRefreshList
                            .setDisableScrollingWhileRefreshing(true);
                } else if (type == RankActivity.NABOB_LIST_TYPE) {
                    activity.nabobRefreshList
                            .setDisableScrollingWhileRefreshing(true);
                } else if (type == RankActivity.NEW_PEOPLE_LIST_TYPE) {
                    activity.newcomerRefreshList
                            .setDisableScrollingWhileRefreshing(true);
                } else if (type == RankActivity.GLAMOUR_LIST_TYPE) {
                    activity.glamourRefreshList
                            .setDisableScrollingWhileRefreshing(true);
                }
            }

            // The refresh is ended for both empty and non-empty pages, so the pull indicator
            // always closes for a known type.
            if (type == RankActivity.GREET_LIST_TYPE) {
                activity.greetRefreshList.onRefreshComplete();
            } else if (type == RankActivity.NABOB_LIST_TYPE) {
                activity.nabobRefreshList.onRefreshComplete();
            } else if (type == RankActivity.NEW_PEOPLE_LIST_TYPE) {
                activity.newcomerRefreshList.onRefreshComplete();
            } else if (type == RankActivity.GLAMOUR_LIST_TYPE) {
                activity.glamourRefreshList.onRefreshComplete();
            }

            activity.dismissLoadingProgress();
        } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
            // The view id is compared with the decimal string of each first-place avatar view's
            // hashCode.
            String avatarViewID = intent.getStringExtra("viewid");
            String avatarFileID = intent.getStringExtra("fileid");
            String avatarFilePath = intent.getStringExtra("path");

            // The avatars are tried in the order nabob, greet, newcomer, glamour; the first
            // non-null match gets the message and the rest are skipped.
            if (activity.nabobFirstAvatar != null
                    && avatarViewID.equals(""
                    + activity.nabobFirstAvatar.hashCode())) {
                Message msg = activity.newcomerHandler.obtainMessage();
                msg.arg1 = 222;
                // The pair carries the file id in first and the local path in second, for the
                // handler's arg1 222 case.
                RankActivity.StringPair fileIdAndPath = activity.new StringPair();
                fileIdAndPath.first = avatarFileID;
                fileIdAndPath.second = avatarFilePath;
                msg.obj = fileIdAndPath;
                activity.nabobHandler.sendMessage(msg);
            } else if (activity.greetFirstAvatar != null
                    && avatarViewID.equals(""
                    + activity.greetFirstAvatar.hashCode())) {
                Message msg = activity.greetHandler.obtainMessage();
                msg.arg1 = 222;
                RankActivity.StringPair fileIdAndPath = activity.new StringPair();
                fileIdAndPath.first = avatarFileID;
                fileIdAndPath.second = avatarFilePath;
                msg.obj = fileIdAndPath;
                activity.greetHandler.sendMessage(msg);
            } else if (activity.newcomerFirstAvatar != null
                    && avatarViewID.equals(""
                    + activity.newcomerFirstAvatar.hashCode())) {
                Message msg = activity.newcomerHandler.obtainMessage();
                msg.arg1 = 222;
                RankActivity.StringPair fileIdAndPath = activity.new StringPair();
                fileIdAndPath.first = avatarFileID;
                fileIdAndPath.second = avatarFilePath;
                msg.obj = fileIdAndPath;
                activity.newcomerHandler.sendMessage(msg);
            } else if (activity.glamourFirstAvatar != null
                    && avatarViewID.equals(""
                    + activity.glamourFirstAvatar.hashCode())) {
                Message msg = activity.glamourHandler.obtainMessage();
                msg.arg1 = 222;
                RankActivity.StringPair fileIdAndPath = activity.new StringPair();
                fileIdAndPath.first = avatarFileID;
                fileIdAndPath.second = avatarFilePath;
                msg.obj = fileIdAndPath;
                activity.glamourHandler.sendMessage(msg);
            }
        } else if (action.equals(Events.NOTIFY_UI_MYSELF_LOCATION)) {
            // A null location leaves area and city as they were.
            activity.rankLocation = (RankLocation) intent
                    .getSerializableExtra("rankLocation");
            if (activity.rankLocation != null) {
                activity.area = activity.rankLocation.getArea();
                activity.userCity = activity.rankLocation.getCity();
                // Only a non-empty area is stored, both in App and under the "bind_erea" key of
                // the settings editor, so an empty value never overwrites the saved one.
                if (!StringUtil.isEmpty(activity.area)) {
                    App.setBindErea(activity.area);
                    App.settings.edit()
                            .putString("bind_erea", activity.area).commit();
                }
            }
        } else if (action.equals(Events.NOITFY_UI_RANK_LIST)) {
            // In this action the paging flag, users and ranking all come from a single RankData
            // object rather than from separate extras.
            RankData rankData = (RankData) intent
                    .getSerializableExtra("list");
            ArrayList<RankingUser> users = rankData.getRankUsers();
            boolean more = rankData.isMore();
            String ranking = rankData.getRanking();

            // An unknown or null ranking keeps the default, so its users end up in the greet
            // lists.
            int type = RankActivity.GREET_LIST_TYPE;
            if ("nvshen".equals(ranking)) {
                type = RankActivity.GREET_LIST_TYPE;
            } else if ("fuhao".equals(ranking)) {
                type = RankActivity.NABOB_LIST_TYPE;
            } else if ("meili".equals(ranking)) {
                type = RankActivity.GLAMOUR_LIST_TYPE;
            } else if ("xinren".equals(ranking)) {
                type = RankActivity.NEW_PEOPLE_LIST_TYPE;
            }

            // From here the steps for each type match those of the typed list action, except that
            // an empty page still passes through them: its footer and flag are updated, and fill
            // runs with no top users.
            if (type == RankActivity.GREET_LIST_TYPE) {
                if (!more) {
                    activity.greetListView
                            .removeFooterView(activity.greetMoreFooter);
                } else {
                    activity.greetMoreFooter.setVisibility(View.VISIBLE);
                    if (activity.greetListView.getFooterViewsCount() == 0) {
                        activity.greetListView
                                .addFooterView(activity.greetMoreFooter);
                    }
                }

                if (activity.greetCanLoad) {
                    activity.greetTopUsers.clear();
                    activity.greetUsers.clear();
                    activity.greetCanLoad = false;
                }
                if (activity.greetTopUsers.size() == 0) {
                    int count = users.size() > 3 ? 3 : users.size();
                    for (int i = 0; i < count; i++) {
                        activity.greetTopUsers.add(users.get(i));
                    }
                    activity.fillGreetRanking();
                    // If the users list is empty, count is 0, so the fill method runs with empty
                    // top slots and that list stays empty until the next page.
                    users.removeAll(activity.greetTopUsers);
                }
                activity.greetMoreButton.setEnabled(true);
                activity.greetUsers.addAll(users);
                activity.greetAdapter.notifyDataSetChanged();

                activity.greetListView.setVisibility(View.VISIBLE);
            } else if (type == RankActivity.NABOB_LIST_TYPE) {
                if (!more) {
                    activity.nabobListView
                            .removeFooterView(activity.nabobMoreFooter);
                } else {
                    activity.nabobMoreFooter.setVisibility(View.VISIBLE);
                    if (activity.nabobListView.getFooterViewsCount() == 0) {
                        activity.nabobListView
                                .addFooterView(activity.nabobMoreFooter);
                    }
                }

                if (activity.nabobCanLoad) {
                    activity.nabobTopUsers.clear();
                    activity.nabobUsers.clear();
                    activity.nabobCanLoad = false;
                }
                if (activity.nabobTopUsers.size() == 0) {
                    int count = users.size() > 3 ? 3 : users.size();
                    for (int i = 0; i < count; i++) {
                        activity.nabobTopUsers.add(users.get(i));
                    }
                    activity.fillNabobRanking();
                    users.removeAll(activity.nabobTopUsers);
                }
                activity.nabobMoreButton.setEnabled(true);
                activity.nabobUsers.addAll(users);
                activity.nabobAdapter.notifyDataSetChanged();

                activity.nabobListView.setVisibility(View.VISIBLE);
            } else if (type == RankActivity.NEW_PEOPLE_LIST_TYPE) {
                if (!more) {
                    activity.newcomerListView
                            .removeFooterView(activity.newcomerMoreFooter);
                } else {
                    activity.newcomerMoreFooter.setVisibility(View.VISIBLE);
                    if (activity.newcomerListView.getFooterViewsCount() == 0) {
                        activity.newcomerListView
                                .addFooterView(activity.newcomerMoreFooter);
                    }
                }

                if (activity.newcomerCanLoad) {
                    activity.newcomerTopUsers.clear();
                    activity.newcomerUsers.clear();
                    activity.newcomerCanLoad = false;
                }
                if (activity.newcomerTopUsers.size() == 0) {
                    int count = users.size() > 3 ? 3 : users.size();
                    for (int i = 0; i < count; i++) {
                        activity.newcomerTopUsers.add(users.get(i));
                    }
                    activity.fillNewcomerRanking();
                    users.removeAll(activity.newcomerTopUsers);
                }
                activity.newcomerMoreButton.setEnabled(true);
                activity.newcomerUsers.addAll(users);
                activity.newcomerAdapter.notifyDataSetChanged();

                activity.newcomerListView.setVisibility(View.VISIBLE);
            } else if (type == RankActivity.GLAMOUR_LIST_TYPE) {
                if (!more) {
                    activity.glamourListView
                            .removeFooterView(activity.glamourMoreFooter);
                } else {
                    activity.glamourMoreFooter.setVisibility(View.VISIBLE);
                    if (activity.glamourListView.getFooterViewsCount() == 0) {
                        activity.glamourListView
                                .addFooterView(activity.glamourMoreFooter);
                    }
                }

                if (activity.glamourCanLoad) {
                    activity.glamourTopUsers.clear();
                    activity.glamourUsers.clear();
                    activity.glamourCanLoad = false;
                }
                if (activity.glamourTopUsers.size() == 0) {
                    int count = users.size() > 3 ? 3 : users.size();
                    for (int i = 0; i < count; i++) {
                        activity.glamourTopUsers.add(users.get(i));
                    }
                    activity.fillGlamourRanking();
                    users.removeAll(activity.glamourTopUsers);
                }
                activity.glamourMoreButton.setEnabled(true);
                activity.glamourUsers.addAll(users);
                activity.glamourAdapter.notifyDataSetChanged();

                activity.glamourListView.setVisibility(View.VISIBLE);
            }

            // The type always has one of the four values here, so one refresh list is always
            // completed.
            if (type == RankActivity.GREET_LIST_TYPE) {
                activity.greetRefreshList.onRefreshComplete();
            } else if (type == RankActivity.NABOB_LIST_TYPE) {
                activity.nabobRefreshList.onRefreshComplete();
            } else if (type == RankActivity.NEW_PEOPLE_LIST_TYPE) {
                activity.newcomerRefreshList.onRefreshComplete();
            } else if (type == RankActivity.GLAMOUR_LIST_TYPE) {
                activity.glamourRefreshList.onRefreshComplete();
            }

            activity.dismissLoadingProgress();
        }
    }
}
