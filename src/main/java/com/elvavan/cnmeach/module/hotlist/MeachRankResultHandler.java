/*
 * Handler that drives the organization rank list. Message 223 asks for the next page: the WeiWang
 * list when orgFilter is 0, the active list otherwise. Messages 224 and 225 carry the replies that
 * the broadcast receiver forwards, and merge them into the fragment's lists.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationRankDetailsWeiWang;
import net.dalrira.OrganizationWeiWangRank;

class MeachRankResultHandler extends Handler {

	final MeachFragment fragment;

	MeachRankResultHandler(MeachFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 223:
			if (App.isSendDataEnable()) {
				fragment.mActivity.showLoadingProgress();
				// Each list keeps its own start and end range, so switching orgFilter resumes the
				// other list where it left off.
				if (fragment.orgFilter == 0) {
					fragment.requestOrgWeiWangRank(fragment.orgWeiWangStart, fragment.orgWeiWangEnd);
				} else {
					fragment.requestOrgActiveRank(fragment.orgActiveStart, fragment.orgActiveEnd);
				}
			}
			break;
		case 224:
			OrganizationRankDetailsWeiWang details = (OrganizationRankDetailsWeiWang) msg.obj;
			ArrayList<OrganizationWeiWangRank> list = details.getOrganizationWeiWangRankList();
			// A first page (startIndex 0) or a pull refresh empties the top-three and main lists
			// before appending, and posts orgRefreshTask 3500 ms later.
			if (fragment.orgPullView.startIndex == 0 || fragment.orgPullView.isRefreshing()) {
				fragment.orgTopThree.clear();
				fragment.orgList.clear();
				fragment.handler.postDelayed(fragment.orgRefreshTask, 3500);
			}

			// Both range ends move forward by the page size. For example, start 0 and end 20 with
			// 20 rows become 20 and 40. An empty page leaves the range and the list untouched.
			if (list != null && list.size() > 0) {
				fragment.orgWeiWangStart += details.getOrganizationWeiWangRankList().size();
				fragment.orgWeiWangEnd += details.getOrganizationWeiWangRankList().size();
				fragment.updateOrgList(details.isOrganizationMore(), list, 0);
			}
			// The load-more state is updated even when the page is empty.
			fragment.orgPullView.updateLoadMoreState(details.isOrganizationMore());
			break;
		case 225:
			OrganizationRankDetailsActive activeDetails = (OrganizationRankDetailsActive) msg.obj;
			ArrayList<OrganizationWeiWangRank> activeList = activeDetails.getOrganizationActiveRankList();
			if (fragment.orgPullView.startIndex == 0 || fragment.orgPullView.isRefreshing()) {
				fragment.orgTopThree.clear();
				fragment.orgList.clear();
				fragment.handler.postDelayed(fragment.orgRefreshTask, 3500);
			}

			if (activeList != null && activeList.size() > 0) {
				fragment.orgActiveStart += activeList.size();
				fragment.orgActiveEnd += activeList.size();
				// The last argument tells updateOrgList which list it got: 0 for WeiWang (case
				// 224), 1 for active.
				fragment.updateOrgList(activeDetails.isOrganizationMore(), activeList, 1);
			}
			fragment.orgPullView.updateLoadMoreState(activeDetails.isOrganizationMore());
			break;
		}
	}
}
