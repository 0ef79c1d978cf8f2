/*
 * Dispatches UI messages from the mission detail activity by their what code: toasts, a detail
 * refresh, screen launches, sharing, a web page and a mission-finish request. Most cases read
 * extras from the Intent carried in msg.obj. Launch cases retarget that same Intent with setClass
 * and set needStart, so one startMyActivity call after the switch starts it. Code 116 saves an
 * image and sends the task or step id to the server. It hands the reply to
 * MissionDetailFinishCallback, which reaches the activity through this handler.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.ImageSaver;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.PersonalInfo;
import com.elvavan.cnmeach.module.protect.MyProtectActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;

import net.calnovan.HttpDataAsynHelper;
import net.calnovan.TalreraService;

class MissionDetailActivityHandler extends Handler {
    /**
     * Screen that every case acts on; MissionDetailFinishCallback also reads it through this
     * handler to build its broadcast.
     */
    final NewMissionDetailActivity activity;

    MissionDetailActivityHandler(NewMissionDetailActivity newMissionDetailActivity) {
        this.activity = newMissionDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean needStart = false;
        // The cast runs for every code, so msg.obj must be an Intent or null even for codes like
        // 146 or 112 that never read it.
        Intent intent = (Intent) msg.obj;
        switch (msg.what) {
            case 115:
                String msgStr = intent.getStringExtra("msg");
                ToastUtil2.getInstance().showCustomToast(msgStr);
                break;
            case 145:
                ToastUtil2.getInstance().showCenterToast(intent.getStringExtra("text"));
                break;
            case 146:
                this.activity.refreshDetail();
                break;
            case 109:
                intent.setClass(this.activity, PhotoActivity.class);
                needStart = true;
                break;
            case 110:
                // Entering the chat room needs network, a login and no logoff; if any check fails
                // the method returns at once, skipping the needStart check, which is false here
                // anyway.
                if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
                    TalreraService.handleUIEnterChatRoomRequest(2, null, null, null);
                    break;
                }
                return;
            case 112:
                this.activity.gotoPlaza();
                break;
            case 113:
                WebViewManager.getInstance().gotoSpreadActivity(this.activity);
                break;
            case 114:
                intent.setClass(this.activity, NewPersonInfo.class);
                needStart = true;
                break;
            case 116:
                String id;
                ImageSaver.save(this.activity);
                // isNormal picks the id: a normal mission sends its task id, otherwise its step
                // id; MissionDetailFinishCallback makes the same choice for the award broadcast.
                if (this.activity.isNormal) {
                    id = this.activity.missionInfo.getTask_id();
                } else {
                    id = this.activity.missionInfo.getTask_step_id();
                }
                HttpDataAsynHelper.transDataWithCallbackAsync(App.myAccount.getUsername(), App.myAccount.getToken(), id, "APP", new MissionDetailFinishCallback(this));
                break;
            case 118:
                intent.setClass(this.activity, NewThrowBallIndexActivity1.class);
                needStart = true;
                break;
            case 317:
                intent.setClass(this.activity, MyProtectActivity.class);
                // The protect screen is given the user's own vcard under u and isShowProtectOther
                // set to true.
                intent.putExtra("u", App.myVcard);
                intent.putExtra("isShowProtectOther", true);
                needStart = true;
                break;
            case 105:
                NewRankingActivity.start(this.activity, 1);
                break;
            case 101:
                intent.setClass(this.activity, PersonalInfo.class);
                needStart = true;
                break;
            case 107:
                String shareUrl = intent.getStringExtra("url");
                int to = -1;
                // The target comes from the first word found in the url, checked in the order qq,
                // sina, weixin: a url holding both qq and weixin gives 3. With no match to stays
                // -1 and nothing is shared.
                if (shareUrl.contains("qq")) {
                    to = 3;
                } else if (shareUrl.contains("sina")) {
                    to = 2;
                } else if (shareUrl.contains("weixin")) {
                    to = 4;
                }
                ShareContentParam param = new ShareContentParam();
                param.mShareType = 1;
                param.shareContent = this.activity.defaultShareContent;
                // A non-empty share text on the mission replaces the default text that the
                // receiver stored.
                if (!TextUtils.isEmpty(this.activity.missionInfo.share)) {
                    param.shareContent = this.activity.missionInfo.share;
                }
                if (to != -1) {
                    this.activity.shareDirect(to, param, false, false, this.activity.taskId, null);
                    break;
                }
                break;
            case 100:
                String url = intent.getStringExtra("url");
                boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);
                // The page title follows the same isNormal split: the task name for a normal
                // mission, otherwise the step title.
                String title = this.activity.isNormal ? this.activity.missionInfo.getTask_name() : this.activity.missionInfo.getStep_title();
                WebViewManager.getInstance().gotoSpecUrlActivity(this.activity, title, url, isNeedToken);
                break;
            default:
                break;
        }
        if (needStart) {
            this.activity.startMyActivity(intent);
        }
    }
}
