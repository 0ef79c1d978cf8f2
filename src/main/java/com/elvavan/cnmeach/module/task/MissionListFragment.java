/*
 * Lists level, daily or special missions in a fragment and lets the user open a chapter reward
 * box. onActivityCreated reads the arguments, which registers the broadcast receiver and creates
 * the HTTP parser, and each onResume fetches the list chosen by isLevel and isNormal. The parser
 * callbacks refill the missions list, drop entries whose status is 3 and post 0, 1 or 2 to
 * levelHandler. The level callback also keeps the box state that onClick checks before it sends a
 * signed GET for that box. requestAward claims a mission by broadcasting an intent, and finish
 * detaches the parser and unregisters the receiver.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ActivityUtil;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.view.cacheimage.Md5Util;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;
import com.joanzapata.android.QuickAdapter;
import com.talrera.TalreraLibManager;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;
import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;

import java.util.ArrayList;

import net.dalrira.Message;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;

public class MissionListFragment extends ActivityToFragment implements View.OnClickListener, BaseActivity.TimeoutCallback, HttpParseCallback {
    ListView listView;
    QuickAdapter adapter;

    /** Redraws the mission rows after the list changed. */
    void refreshList() {
        // There is nothing to redraw before an adapter is set.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    View headerView;
    View footerView;

    private BaseHttpManager parser;
    /**
     * mission info
     */
    MissionInfo mission;
    public int group;
    boolean isNormal;

    /**
     * mission lists
     */
    ArrayList<MissionInfo> missions = new ArrayList<>();

    ImageView box1Icon;

    TextView statusText;

    ViewGroup container;

    NetworkedCacheableImageView box1Image;

    NetworkedCacheableImageView box2Image;

    NetworkedCacheableImageView box3Image;

    /**
     * Box of the current chapter, kept from the last level answer; onClick opens it only when its
     * state is 1.
     */
    MissionInfo.TaskBox taskBox;

    private ALIapJumpUtils iapJumper;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first: it sets isNormal and isLevel and creates the parser that loadData uses
        // from onResume.
        readArguments();

        iapJumper = new ALIapJumpUtils((BaseActivity) getActivity());

        listView = (ListView) getView().findViewById(R.id.listview);

        // The note is visible only when isNormal is false.
        if (!isNormal) {
            findViewById(R.id.tv_note).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_note).setVisibility(View.GONE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container here.
        return inflater.inflate(R.layout.task_list_layout, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Keeps a late response from reaching this fragment after finish.
        if (null != parser) {
            parser.setListener(null);
        }

        unregisterReceiver();

    }

    protected void readArguments() {
        // isNormal defaults to true and isLevel to false when the arguments lack them.
        mission = (MissionInfo) getArguments().getSerializable("info");
        isNormal = getArguments().getBoolean("isNormal", true);
        isLevel = getArguments().getBoolean("isLevel", false);
        // Registers once per call; finish unregisters it.
        registerMissionReceiver();

        parser = new BaseHttpManager(this);
    }

    /**
     * request the level list or the daily/special list
     */
    protected void loadData() {
        if (App.isSendDataEnable()) {
            // isLevel takes precedence over isNormal. Only the daily and special requests show the
            // loading progress.
            if (isLevel) {
                parser.fetchListAsync(VersionConfig.MISSION_API + "/task/level_list/index");
            } else {
                if (isNormal) {
                    parser.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_list/daily");
                } else {
                    parser.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_list/special");
                }
                showLoadingProgress();
            }
        }
    }

    protected void registerMissionReceiver() {
        // Login done, award received and share text result all go to the one receiver.
        IntentFilter intentFilter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
        intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD);
        intentFilter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
        registerBroadcastReceiver(receiver, intentFilter);
    }

    protected void unregisterReceiver() {
        try {
            // Swallowed so that unregistering a receiver that is not registered does not crash
            // finish.
            unregisterBroadcastReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout() {
    }

    String titleText;

    String subtitleText;

    /**
     * Comes from the isLevel argument; it takes precedence in loadData and makes requestAward send
     * step ids.
     */
    boolean isLevel = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three box images take the same path; the box sent comes from taskBox.level, not
            // from the clicked view.
            case R.id.iv_box_1:
            case R.id.iv_box_2:
            case R.id.iv_box_3:
                // Default URL built from the server.host system property, which has a fixed
                // fallback host.
                String serverUrl = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8480/Task/rewardbox.action";
                // The fallback is used unless the new task URL is set; the replacement comes from
                // getNewTaskUrl.
                if (App.serverInfo != null && !TextUtils.isEmpty(App.serverInfo.getNewTaskUrl())) {
                    serverUrl = App.serverInfo.getNewTaskUrl() + "/Task/rewardbox.action";
                }

                // Only state 1 opens the box; a null box or any other state shows a toast and
                // sends no request.
                if (taskBox != null && taskBox.state.equals("1")) {
                    String username = App.myVcard.getJid();
                    // Sends the JID's local part, e.g. u42@host gives u42; a JID without @ is sent
                    // whole.
                    if (username.contains("@")) {
                        username = username.substring(0, username.indexOf("@"));
                    }

                    TalreraRequestParams params = new TalreraRequestParams(serverUrl);
                    params.add("username", username);
                    // newtoken is the MD5 of the account token followed by a fixed suffix; the raw
                    // token also goes into the token header.
                    params.add("newtoken", Md5Util.md5(App.myAccount.getToken() + "YOUR_TOKEN_SALT"));
                    params.add("boxlevel", taskBox.level);
                    params.addHeader("token", App.myAccount.getToken());

                    String timestamp = ActivityUtil.currentTimestamp();
                    // key is a new six-digit code for each request, so the sign changes even
                    // within one timestamp.
                    String key = ActivityUtil.randomSixDigitCode() + "";
                    params.addHeader("timestamp", timestamp);
                    params.addHeader("key", key);
                    // sign is md5(md5(timestamp + account username + app key) + key); it uses the
                    // account username rather than the JID part sent above.
                    params.addHeader("sign", Md5Util.md5(Md5Util.md5(timestamp + App.myAccount.getUsername() + TalreraLibManager.getInstance().getAppKey()) + key));

                    // TreasureRewardCallback gets the response as a String.
                    TalreraHttp.createHttp().get(params, String.class, new TreasureRewardCallback(this));
                } else {
                    Toast.makeText(getActivity(), "完成这一章所有的任务,才可开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Share task.
     */
    final void shareTask() {
        ArrayList<WeiboShareUtil.WeiboShareMenuItem> items = WeiboShareUtil.getDefaultShareMenuItem(getActivity());
        // Shares with the default menu items and an empty ShareContentParam, passing the task id
        // of mission, so mission must have been set from the info argument.
        ShareContentParam param = new ShareContentParam();
        ((BaseActivity) getActivity()).shareDirect(items, param, true, true, mission.getTask_id(),
                getString(R.string.string_weibo_share_meach_img_url));
    }

    /**
     * Broadcasts a request to receive the award of the given mission.
     *
     * @param info the mission info.
     */
    void requestAward(MissionInfo info) {
        // Nothing is broadcast when sending is disabled.
        if (App.isSendDataEnable()) {
            Intent intent = new Intent(Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS);
            // A level (growth) step is claimed by its step id and not as normal, as its detail
            // screen claims it; the other tasks by their task id, as normal.
            intent.putExtra("id", isLevel ? info.getTask_step_id() : info.getTask_id());
            // This method always sends isNew as true and isXmission as false.
            intent.putExtra("isNew", true);
            intent.putExtra("isNormal", !isLevel);
            intent.putExtra("isXmission", false);
            sendBroadcast(intent);
        }
    }

    private Handler reloadHandler = new MissionListFragmentHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new MissionListFragmentItemClickListener(this);

    /**
     * handler
     */
    private Handler refreshHandler = new MissionListHandler2(this);

    /**
     * The Receiver for login-done, mission-award and share-text broadcasts.
     */
    private BroadcastReceiver receiver = new FragmentReceiver(this);

    /**
     * Skips null entries and drops every entry whose status is 3, active or not; e.g. statuses 1,
     * 3, 3 leave only the first.
     */
    public void onGetTaskLevelList(ArrayList<MissionInfo> missions, int npage) {
        // A null or empty answer sends no message and leaves the previous rows as they were.
        if (missions != null && missions.size() > 0) {
            this.missions.clear();
            this.missions.addAll(missions);
            // Removal is done after the loop so that the index loop does not skip shifted
            // elements.
            ArrayList<MissionInfo> removeInfos = new ArrayList<MissionInfo>();
            for (int i = 0; i < this.missions.size(); i++) {
                MissionInfo info = this.missions.get(i);
                if (null != info) {
                    if (info.getStatus().equals("3")) {
                        removeInfos.add(info);
                    }
                }
            }
            if (removeInfos != null && removeInfos.size() > 0) {
                this.missions.removeAll(removeInfos);
            }

            // Message 0 marks the level list as ready.
            levelHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> missions, MissionInfo.TaskBox box, int npage) {
        // Stored before the list is checked, so the box state updates even when the list comes
        // back empty.
        this.taskBox = box;
        onGetTaskLevelList(missions, npage);
    }

    @Override
    public void onGetTaskLevelDetail(MissionInfo mission, int npage) {
    }

    @Override
    public void onGetNormalTaskList(ArrayList<MissionInfo> missions, int npage) {
        if (missions != null && missions.size() > 0) {
            this.missions.clear();
            this.missions.addAll(missions);
            ArrayList<MissionInfo> removeInfos = new ArrayList<MissionInfo>();
            for (int i = 0; i < this.missions.size(); i++) {
                MissionInfo missionInfo = this.missions.get(i);
                // Entries whose task_status is 3 are dropped; e.g. 1, 3, 2 leave 1 and 2.
                if (missionInfo.getTask_status().equals("3")) {
                    removeInfos.add(missionInfo);
                }
            }
            if (removeInfos != null && removeInfos.size() > 0) {
                this.missions.removeAll(removeInfos);
            }

            // Message 2 marks the normal list as ready.
            levelHandler.sendEmptyMessage(2);
        } else {
            levelHandler.sendEmptyMessage(1); // an empty answer closes the list's loading too
        }
    }

    @Override
    public void onGetNormalTaskDetail(MissionInfo info, int npage) {
    }

    @Override
    public void onGetTaskList(ArrayList<MissionInfo> tasks, int status, int npage) {
    }

    @Override
    public void onGetNewGoodsList(ArrayList<PointsGood> goodsList, int npage) {
    }

    @Override
    public void onGetHotGoodsList(ArrayList<PointsGood> goodsList, int npage) {
    }

    @Override
    public void onGetTaskMenu(TaskMenuInfo mainTask, TaskMenuInfo normalTask,
                              TaskMenuInfo levelTask, TaskMenuInfo xTask, int npage) {
    }

    @Override
    public void onConnectFail() {
        // A connection failure posts 1, the same message as an empty normal list.
        levelHandler.sendEmptyMessage(1);
    }

    private final int typeLevel = 0;
    private final int typeNormal = 1;
    private final int typeSpecial = 2;

    /**
     * Receives 0 from the level list, 2 from a non-empty normal list and 1 on an empty answer or a
     * failure.
     */
    private Handler levelHandler = new MissionListUpdateHandler(this);

    @Override
    public void onGetPushMsgList(ArrayList<Message> messages, int npage) {
    }
}
