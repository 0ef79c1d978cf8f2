/*
 * Turns action messages from the task list into navigation: msg.what picks the destination and
 * msg.obj carries an Intent. Several cases re-target that Intent to a screen class and set
 * startActivity, and one startMyActivity call after the switch launches it. The other cases open a
 * web page, ranking, plaza, chat room, share or toast directly. Case 116 starts the award request
 * whose ReceiveAwardsCallback reads this handler's fragment. Unknown what values do nothing.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.android.ProgressHelper;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.PersonalInfo;
import com.elvavan.cnmeach.module.protect.MyProtectActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;

import net.dalrira.MissionInfo;
import net.calnovan.HttpDataAsynHelper;
import net.calnovan.TalreraService;

class MissionListHandler2 extends Handler {
    /**
     * Fragment whose mission, isNormal flag and titleText the cases read; ReceiveAwardsCallback
     * also reaches the fragment through this field.
     */
    final MissionListFragment listFragment;

    MissionListHandler2(MissionListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch for every message, so obj must be an Intent or null.
        // Cases that read extras or call setClass need it non-null.
        Intent i = ((Intent) msg.obj);
        // Set only by the cases that just re-target the Intent; it is checked once after the
        // switch.
        boolean startActivity = false;
        switch (msg.what) {
            case 100:
                String url = i.getStringExtra("url");
                boolean isNeedToken = i.getBooleanExtra("isNeedToken", false);
                String title = "";
                // Normal tasks title the web page with the task name, step tasks with the step
                // title.
                if (listFragment.isNormal) {
                    title = listFragment.mission.getTask_name();
                } else {
                    title = listFragment.mission.getStep_title();
                }
                WebViewManager.getInstance().gotoSpecUrlActivity(
                        ((BaseActivity) listFragment.getActivity()), title, url,
                        isNeedToken);
                break;
            case 101:
                i.setClass(listFragment.getActivity(), PersonalInfo.class);
                startActivity = true;
                break;
            case 105:
                NewRankingActivity.start(listFragment.getActivity(), 1);
                break;
            case 107:
                String shareSite = i.getStringExtra("url");
                // pick the share platform from the site named in the url
                int shareType = 2;
                // The first match wins, so a url containing both "qq" and "weixin" maps to 3. For
                // example, a url containing "sina" gives 2, and one with none of the three gives
                // -1, which sends no share. The starting value 2 is replaced in every branch.
                if (shareSite.contains("qq")) {
                    shareType = 3;
                } else if (shareSite.contains("sina")) {
                    shareType = 2;
                } else if (shareSite.contains("weixin")) {
                    shareType = 4;
                } else {
                    shareType = -1;
                }

                // The share text defaults to the fragment's titleText and is replaced by the
                // mission's share text when that text is non-empty.
                ShareContentParam content = new ShareContentParam();
                content.mShareType = 1;
                content.shareContent = listFragment.titleText;
                if (!TextUtils.isEmpty(listFragment.mission.share)) {
                    content.shareContent = listFragment.mission.share;
                }
                if (shareType != -1) {
                    BaseActivity activity = (BaseActivity) listFragment.getActivity();
                    MissionInfo info = listFragment.mission;
                    activity.shareDirect(shareType, content, false, false, info.getTask_id(), null);

                }
                break;
            case 109:
                i.setClass(listFragment.getActivity(),PhotoActivity.class);
                startActivity = true;
                break;
            case 110:
                // The chat room request goes out only when the network is available, isUserLogoff
                // is false and the user is logged in; otherwise the message is dropped silently.
                if(App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
                    int mode = 2;
                    String scene = null;
                    String desk = null;
                    String vip = null;
                    TalreraService.handleUIEnterChatRoomRequest(
                            mode, scene, desk, vip);
                }
                break;
            case 112:
                ((BaseActivity) listFragment.getActivity()).gotoPlaza();
                break;
            case 113:
                WebViewManager.getInstance().gotoSpreadActivity(
                        ((BaseActivity) listFragment.getActivity()));
                break;
            case 114:
                i.setClass(listFragment.getActivity(),
                        NewPersonInfo.class);
                startActivity = true;
                break;
            case 115:
                String toastText = i.getStringExtra("msg");
                ToastUtil2.getInstance().showCustomToast(toastText);
                break;
            case 116:
                ProgressHelper.show((BaseActivity) listFragment.getActivity());
                String taskId = "";
                // Normal tasks send the task id and step tasks the step id. ReceiveAwardsCallback
                // picks the id the same way for its broadcast.
                if (listFragment.isNormal) {
                    taskId = listFragment.mission.getTask_id();
                } else {
                    taskId = listFragment.mission.getTask_step_id();
                }
                HttpDataAsynHelper.transDataWithCallbackAsync(
                        App.myAccount.getUsername(), App.myAccount.getToken(),
                        taskId, "APP", new ReceiveAwardsCallback(this));
                break;
            case 118:
                i.setClass(listFragment.getActivity(), NewThrowBallIndexActivity1.class);
                startActivity = true;
                break;
            case 145:
                String text = i.getStringExtra("text");
                ToastUtil2.getInstance().showCenterToast(text);
                break;
            case 146: {
                listFragment.shareTask();
                break;
            }
            case 317:
                i.setClass(listFragment.getActivity(), MyProtectActivity.class);
                // These extras are added to the incoming Intent, so any extras it already carried
                // go along to the screen.
                i.putExtra("u", App.myVcard);
                i.putExtra("isShowProtectOther", true);
                startActivity = true;
                break;
        }

        // Single launch point for the re-targeted cases; the fragment's activity must be a
        // BaseActivity.
        if (startActivity) {
            ((BaseActivity)listFragment.getActivity()).startMyActivity(i);
        }
    }
}
