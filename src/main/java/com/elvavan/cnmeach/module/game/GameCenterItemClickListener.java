/*
 * Opens the event URL of one game row when that row is tapped, through the activity held by the
 * adapter.
 */
package com.elvavan.cnmeach.module.game;

import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.common.util.InnerGotoManager;

import net.dalrira.GameCenterListBean;

class GameCenterItemClickListener implements android.view.View.OnClickListener {

    final GameCenterListAdapter adapter;
    final GameCenterListBean bean;

    GameCenterItemClickListener(GameCenterListAdapter adapter, GameCenterListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View view) {
        // A null or empty event URL makes the tap do nothing; any other value goes to gotoInner
        // with the activity's message handler and the "app" argument.
        if (!TextUtils.isEmpty(bean.getEvent_url()))
            InnerGotoManager.getInstance().gotoInner(adapter.activity, adapter.activity.messageHandler, bean.getEvent_url(), "app", false);
    }
}
