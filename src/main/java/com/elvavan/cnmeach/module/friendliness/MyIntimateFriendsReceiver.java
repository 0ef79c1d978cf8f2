/*
 * Broadcast receiver that updates MyIntimateFriendsActivity from five events: the friend list
 * result, the sworn group details, a cancel result, group completion and the sworn condition. The
 * condition handler sets the hot-degree threshold REQUEST_COUNT before it calls requestFellowList,
 * so a list requested there is filtered against that threshold. The list handler fills
 * App.canWithMeSworn and, when the reply names an intimate group, passes it to
 * requestSwornDetailsFor. The details handler sets currentIntimateObject, isGettingIntimateList
 * and, in most paths, swornCondition; every one of its branches ends by calling
 * showSwornCondition.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;


import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.dalrira.MyIntimateFriend;

class MyIntimateFriendsReceiver extends BroadcastReceiver {
    final MyIntimateFriendsActivity activity;

    MyIntimateFriendsReceiver(MyIntimateFriendsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS)) {

				activity.dismissLoadingProgress();

				// The code defaults to 0, so a reply without a code is handled as a success.
				int code = intent.getIntExtra("code", 0);
				switch (code) {
				case 0:
					MyIntimateFriend friend = (MyIntimateFriend) intent
							.getSerializableExtra("friend");

					// A null friend payload hides the no-record view and returns before the list,
					// paging or sworn area are touched.
					if (friend == null) {
						activity.hideView(activity.no_intimate_record);
						return;
					}

					activity.showView(activity.no_intimate_record);

					// Fellows are appended to activity.fellows, so the list grows page by page.
					// canWithMeSworn is rebuilt from the whole list, not just this page. A page
					// with no fellows leaves canWithMeSworn as it was.
					if (friend.getFellows().size() > 0) {

						activity.fellows.addAll(friend.getFellows());
						App.canWithMeSworn.clear();
						// 好感度达到结拜条件的好友可以与我结拜
						LogUtil2.debug("test 结拜条件" + activity.REQUEST_COUNT);
						for (Fellow f : activity.fellows) {
							// A hot degree that fails to parse counts as 0. With REQUEST_COUNT at
							// 2000, "2500" qualifies, while "1999" and "abc" do not. Qualifying
							// fellows are reset to unchecked before they are added.
							int fcount = NumberParseUtil.parseIntOrDefault(f.getHotdegree(), 0);
							if (fcount >= activity.REQUEST_COUNT) {
								f.setChecked(false);
								App.canWithMeSworn.add(f);
							}
						}
					}
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}

					// When more pages exist, the load-more button is enabled again. Otherwise the
					// footer is removed from the list, which ends paging.
					if (friend.isMore()) {
						if (activity.get_more_btn != null) {
							activity.get_more_btn.setEnabled(true);
						}
					} else {
						if (activity.footerView != null && activity.myIntimateRecordList != null) {
							activity.myIntimateRecordList.removeFooterView(activity.footerView);
						}
					}

					if (activity.fellows.size() == 0) {

						activity.hideView(activity.no_intimate_record);
					}

					// Without an intimate group, the sworn area is shown with whatever
					// swornCondition already holds.
					if (friend.getIntimate() != null) {
						MyIntimateFriendsActivity.requestSwornDetailsFor(activity, friend.getIntimate());
					} else {
						activity.showView(activity.sworn_status);
						activity.showSwornCondition();
					}
					break;
				// Any nonzero code hides the no-record view and leaves the list unchanged.
				default:
					activity.hideView(activity.no_intimate_record);
					break;
				}

			} else if (action
					.equals(Events.NOTIFY_UI_SWORN_DETAILS_RESULT)) {
				activity.isFellowsRequested = false;
				activity.dismissLoadingProgress();

				Bundle data = intent.getBundleExtra("data");
				activity.currentIntimateObject = (Intimate) data.getSerializable("intimate");
				// errorCode stays -1 when no intimate is present, which leads to the final else.
				// If an intimate is present but its error code does not parse, the code counts as
				// 0, which means success.
				int errorCode = -1;
				// 更新结拜信息
				if (activity.currentIntimateObject != null) {
					errorCode = NumberParseUtil.parseIntOrDefault(activity.currentIntimateObject.getErrorCode(), 0);
					// isAddNewMember selects which membership loop runs below and whether the
					// status cases may hide the sworn button.
					activity.isGettingIntimateList = activity.currentIntimateObject.isAddNewMember();
					MyIntimateFriendsActivity.updateLaunchFlagFor(activity, activity.currentIntimateObject);
				}

				if (errorCode == 0) {
					boolean isInside = false;
					boolean hasRequestedJoin = false;
					int totalCount = 0;

					// 检查我是否在结拜成员中，以及是否还未加入
					if (activity.currentIntimateObject != null) {
						// In add-member mode, a matching fellow with isJoin 0 sets
						// hasRequestedJoin as well as isInside. totalCount counts every fellow,
						// whether or not it matches currentJid.
						if (activity.isGettingIntimateList) {
							for (Fellow fellow : activity.currentIntimateObject.getFellows()) {
								if (fellow.getUsername().equals(activity.currentJid)) {
									if (fellow.getIsJoin() == 0) {
										isInside = true;
										hasRequestedJoin = true;
									} else {
										isInside = true;
									}
								}
								totalCount++;
							}
						} else {
							for (Fellow fellow : activity.currentIntimateObject.getFellows()) {
								if (fellow.getUsername().equals(activity.currentJid)) {
									isInside = true;
								}
								totalCount++;
							}
						}
					}

					// If the current user is not among the fellows, the sworn area shows state -1.
					if (!isInside) {
						activity.showView(activity.sworn_status);
						activity.swornCondition = -1;
						activity.showSwornCondition();
					} else {
						// The status decides swornState: 0 when the group is not yet formed, 2 for
						// statuses 1 to 5, and -1 for statuses 8 and 9. A non-launcher always gets
						// 4, except when the sworn button is hidden instead. The button shows whenever
						// a state gives it a target.
						switch (NumberParseUtil.parseIntOrDefault(activity.currentIntimateObject.getStatus(), 0)) {
						case 0:
							if (activity.isGettingIntimateList) {
								if (activity.isFirstGetIntimate) {
									activity.showView(activity.sworn_status);
									activity.swornCondition = 0;
								} else {
									if (hasRequestedJoin) {
										activity.showView(activity.sworn_status);
										activity.swornCondition = 4;
									} else {
										activity.hideView(activity.sworn_status);
									}
								}
							} else {
								activity.showView(activity.sworn_status);
								if (activity.isFirstGetIntimate) {
									activity.swornCondition = 0;
								} else {
									activity.swornCondition = 4;
								}
							}

							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							if (activity.isGettingIntimateList) {
								if (activity.isFirstGetIntimate) {
									activity.showView(activity.sworn_status);
									activity.swornCondition = 2;
								} else {
									if (hasRequestedJoin) {
										activity.showView(activity.sworn_status);
										activity.swornCondition = 4;
									} else {
										activity.hideView(activity.sworn_status);
									}
								}
							} else {
								activity.showView(activity.sworn_status);
								if (activity.isFirstGetIntimate) {
									activity.swornCondition = 2;
								} else {
									activity.swornCondition = 4;
								}
							}
							break;
						case 6:
							// Five members appears to be the group limit
							// (SelectSwornObjectReceiver also uses 5). A full group hides the
							// sworn button even for the launcher.
							if (totalCount >= 5) {
								activity.hideView(activity.sworn_status);
							} else {
								if (activity.isFirstGetIntimate) {
									activity.showView(activity.sworn_status);
									activity.swornCondition = 3;
								} else {
									activity.hideView(activity.sworn_status);
								}
							}
							break;
						case 8:
							activity.showView(activity.sworn_status);
							activity.swornCondition = -1;
							break;
						case 9:
							activity.showView(activity.sworn_status);
							activity.swornCondition = -1;
							break;
						}
						// A status with no case here, such as 7, leaves swornCondition unchanged,
						// so the previous value is rendered.
						activity.showSwornCondition();
					}

				} else if (errorCode == 102) {
					activity.showView(activity.sworn_status);
					activity.swornCondition = -1;
					activity.showSwornCondition();
				} else {
					activity.showView(activity.sworn_status);
					activity.swornCondition = -1;
					activity.showSwornCondition();
				}

			} else if (action.equals(
					Events.NOTIFY_UI_GET_SWORN_CANCEL_REQUEST_SUCCESS)) {
				activity.dismissLoadingProgress();
				// Here the code defaults to -1, so a reply without a code does nothing beyond
				// dismissing the progress.
				int code = intent.getIntExtra("code", -1);
				if (code == 0) {
					activity.showView(activity.sworn_status);
					activity.swornCondition = -1;
					activity.showSwornCondition();
				}

			} else if (action.equals(Events.NOTIFY_UI_GET_SWORN_COMPLETE)) {
				activity.finish();
			} else if (action
					.equals(Events.NOTIFY_UI_SWORN_CONDITION_RESULT)) {
				int code = intent.getIntExtra("code", 0);
				if (code == 0) {
					String hotDegree = intent.getStringExtra("hotdegree");
					// A missing or unparsable hotdegree falls back to a threshold of 2000. The
					// list is requested only after the threshold is stored.
					activity.REQUEST_COUNT = NumberParseUtil.parseIntOrDefault(hotDegree, 2000);
					activity.requestFellowList();
				}
			}
		}
	}
}
