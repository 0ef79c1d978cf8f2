/*
 * Dispatches UI messages for the mission detail fragment by their what code: toasts, a refresh,
 * screen launches, sharing, a web page and a mission-finish request. Each Intent comes from
 * msg.obj. Launch cases retarget it with setClass and set needStart, so one startMyActivity on the
 * host activity starts it after the switch. Host-level actions go through getActivity() cast to
 * BaseActivity. Code 116 saves an image and sends the id to the server, and
 * MissionDetailFragmentFinishCallback turns the reply into an award broadcast.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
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

class MissionDetailFragmentMessageHandler extends Handler {

    /**
     * Fragment that every case reads; MissionDetailFragmentFinishCallback also reaches it through
     * this handler.
     */
    final NewMissionDetailFragment fragment;

    MissionDetailFragmentMessageHandler(NewMissionDetailFragment newMissionDetailFragment) {
        this.fragment = newMissionDetailFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean needStart = false;
        // The cast runs for every code, so msg.obj must be an Intent or null even for codes that
        // ignore it.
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
                // The refresh goes through the fragment's own refresh message rather than a direct
                // view update.
                this.fragment.sendRefreshMessage();
                break;
            case 109:
                // Launch cases use getActivity() as the Context; the casts in the other cases need
                // the host to be a BaseActivity.
                intent.setClass(this.fragment.getActivity(), PhotoActivity.class);
                needStart = true;
                break;
            case 110:
                // Without network, a login, or with a logoff, the method returns at once;
                // needStart is false here, so nothing is skipped.
                if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
                    TalreraService.handleUIEnterChatRoomRequest(2, null, null, null);
                    break;
                }
                return;
            case 112:
                ((BaseActivity) this.fragment.getActivity()).gotoPlaza();
                break;
            case 113:
                WebViewManager.getInstance().gotoSpreadActivity((BaseActivity) this.fragment.getActivity());
                break;
            case 114:
                intent.setClass(this.fragment.getActivity(), NewPersonInfo.class);
                needStart = true;
                break;
            case 116:
                String id;
                ImageSaver.save((BaseActivity) this.fragment.getActivity());
                // A normal mission sends its task id, otherwise its step id; the finish callback
                // picks the same id for the award broadcast.
                if (this.fragment.isNormal) {
                    id = this.fragment.missionInfo.getTask_id();
                } else {
                    id = this.fragment.missionInfo.getTask_step_id();
                }
                HttpDataAsynHelper.transDataWithCallbackAsync(App.myAccount.getUsername(), App.myAccount.getToken(), id, "APP", new MissionDetailFragmentFinishCallback(this));
                break;
            case 118:
                intent.setClass(this.fragment.getActivity(), NewThrowBallIndexActivity1.class);
                needStart = true;
                break;
            case 317:
                intent.setClass(this.fragment.getActivity(), MyProtectActivity.class);
                // The protect screen gets the user's own vcard under u and is asked to show the
                // protect-others part.
                intent.putExtra("u", App.myVcard);
                intent.putExtra("isShowProtectOther", true);
                needStart = true;
                break;
            case 105:
                NewRankingActivity.start(this.fragment.getActivity(), 1);
                break;
            case 101:
                intent.setClass(this.fragment.getActivity(), PersonalInfo.class);
                needStart = true;
                break;

            case 107:
                String shareUrl = intent.getStringExtra("url");
                int to = -1;
                // The first word matched decides the target, in the order qq, sina, weixin: a sina
                // url gives 2. No match keeps -1 and no share is made.
                if (shareUrl.contains("qq")) {
                    to = 3;
                } else if (shareUrl.contains("sina")) {
                    to = 2;
                } else if (shareUrl.contains("weixin")) {
                    to = 4;
                }
                ShareContentParam param = new ShareContentParam();
                param.mShareType = 1;
                param.shareContent = this.fragment.defaultShareContent;
                // A non-empty mission share text overrides the default text set by the receiver.
                if (!TextUtils.isEmpty(this.fragment.missionInfo.share)) {
                    param.shareContent = this.fragment.missionInfo.share;
                }
                if (to != -1) {
                    ((BaseActivity) this.fragment.getActivity()).shareDirect(to, param, false, false, this.fragment.taskId, null);
                    break;
                }
                break;
            case 100:
                String url = intent.getStringExtra("url");
                boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);
                // The title is the task name for a normal mission, otherwise the step title.
                String title = this.fragment.isNormal ? this.fragment.missionInfo.getTask_name() : this.fragment.missionInfo.getStep_title();
                WebViewManager.getInstance().gotoSpecUrlActivity((BaseActivity) this.fragment.getActivity(), title, url, isNeedToken);
                break;
            default:
                break;
        }
        if (needStart) {
            ((BaseActivity) this.fragment.getActivity()).startMyActivity(intent);
        }
    }
}
