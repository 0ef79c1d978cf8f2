/*
 * Shows the rewards of one mission, handed in as the "info" argument, and refreshes that mission
 * from the server. onActivityCreated registers a receiver for three broadcasts, reads the mission
 * and fills the reward views. It then creates the request manager and asks for the mission's
 * detail. Of the callbacks, only onGetNormalTaskDetail acts: it stores the reply and posts
 * msgLoaded or msgLoadFailed to uiHandler.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.Message;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;

public class YaoqingFragment extends Fragment implements View.OnClickListener, HttpParseCallback {
    
    BaseHttpManager taskRequest;

    private MissionInfo mission;
    
    TextView addExpView;
    TextView addGlamourView;
    TextView addJindouView;
    
    private final int msgLoaded = 0;
    private final int msgLoadFailed = 1;
    private final int msgUnused = 2;
    
    private Handler uiHandler = new YaoqingHandler(this);
    private BroadcastReceiver receiver = new YaoqingReceiver(this);
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container is unused and the layout root's layout_
        // attributes are not applied against it.
        return View.inflate(getActivity(), R.layout.yaoqing_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerReceivers();
        Bundle bundle = getArguments();
        // The arguments must carry "info"; without the arguments or the key, the mission calls
        // that follow throw.
        mission = (MissionInfo) bundle.getSerializable("info");
        bindRewards();
        // The manager is created before requestDetail, whose null check would otherwise skip the
        // request.
        taskRequest = new BaseHttpManager(this);
        requestDetail();
    }

    /**
     * Fills the views from the mission given in the arguments, before any server reply.
     */
    final void bindRewards() {

            addExpView.setText(mission.getAddexp());
            addGlamourView.setText(mission.getAddglamour());
            addJindouView.setText(mission.getAddjindou());

    }
    
    @Override
    public void onGetTaskMenu(TaskMenuInfo dailyInfo, TaskMenuInfo specialInfo, TaskMenuInfo growthInfo, TaskMenuInfo inviteInfo, int errCode) {

    }

    @Override
    public void onGetTaskList(ArrayList<MissionInfo> tasks, int taskId, int errCode) {
    }

    @Override
    public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> tasks, MissionInfo.TaskBox box, int errCode) {

    }

    @Override
    public void onGetTaskLevelDetail(MissionInfo missionInfo, int errCode) {

    }

    @Override
    public void onGetNormalTaskList(ArrayList<MissionInfo> tasks, int errCode) {

    }

    @Override
    public void onGetNormalTaskDetail(MissionInfo missionInfo, int errCode) {
        // Only 200 counts as success; on failure the argument mission is kept.
        if (errCode == 200) {
            mission = missionInfo;
            uiHandler.sendEmptyMessage(msgLoaded);
        } else {
            uiHandler.sendEmptyMessage(msgLoadFailed);
        }
    }

    @Override
    public void onGetNewGoodsList(ArrayList<PointsGood> goods, int errCode) {

    }

    @Override
    public void onGetHotGoodsList(ArrayList<PointsGood> goods, int errCode) {

    }

    @Override
    public void onGetPushMsgList(ArrayList<Message> list, int errCode) {

    }

    @Override
    public void onConnectFail() {

    }

    protected void requestDetail() {
        if (App.isSendDataEnable()) {
            if (taskRequest != null) {
                // The id comes from the mission: a task id of 7 requests MISSION_API +
                // "/task/daily_info/index/7". Nothing is sent when sending is disabled or the
                // manager is not yet created.
                taskRequest.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_info/index/" + mission.getTask_id());
            }
        }
    }

    protected void registerReceivers() {
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
        filter.addAction(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD);
        filter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
        // The receiver is registered on the host activity, so it is tied to the activity's context
        // rather than the fragment's.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
        }
    }
}
