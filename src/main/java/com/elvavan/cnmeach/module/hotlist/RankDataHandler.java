/*
 * Handler for RankActivity's nabob list. For arg1 223 it shows loading and builds a weekly "fuhao"
 * RankData for the current area. It then sends that data as an area broadcast when showAreaRank is
 * set, or otherwise requests the plain nabob list, in both cases from nabobOffset with
 * nabobPageSize.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import net.dalrira.RankData;

class RankDataHandler extends Handler {
	
	final RankActivity activity;
	
	RankDataHandler(RankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 222:
			RankActivity.StringPair result = (RankActivity.StringPair) msg.obj;
			break;
		case 223:
			// Nothing is sent when App.isSendDataEnable() is false.
			if (App.isSendDataEnable()) {
				activity.showLoadingProgress();
				// The RankData is only used on the area broadcast path; the plain request passes
				// the list type instead.
				RankData rankData = new RankData();
				rankData.setArea(activity.area);
				rankData.setType("week");
				rankData.setRanking("fuhao");
				if (activity.showAreaRank) {
					activity.sendReqRankListBroadcast(rankData, String.valueOf(activity.nabobOffset),
							String.valueOf(activity.nabobPageSize));
				} else {
					activity.requestRankList(RankActivity.NABOB_LIST_TYPE, String.valueOf(activity.nabobOffset),
							String.valueOf(activity.nabobPageSize));
				}
			}
			break;
		default:
			break;
		}
	}
}
