/*
 * Shows one mission, passed in the starting intent as "info", as a treasure box that leads to
 * NewMissionDetailActivity. onCreate reads the mission and registers loginReceiver through
 * onPrepareLoad, then builds the title bar and content through initView. Each onStart requests
 * level info and closes the box. Replies reach onGetTaskLevelDetail, onGetTaskLevelList or
 * onConnectFail and are passed to uiHandler as msgUpdate or msgError, with the error code in arg1.
 * A tap on the box plays a frame animation and a sliding reel, and goToMissionDetail opens the
 * detail page and finishes. Both finish paths, and a destroy without finishing, unregister the
 * receiver.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.dalrira.MissionInfo;
import net.dalrira.VersionConfig;
import net.calnovan.XmissionPrefs;

public class XmissionActivity extends TitleBarActivity implements BaseActivity.TimeoutCallback {
    private final String logTag = "XmissionActivity";
    private BaseHttpManager taskRequest;
    private MissionInfo mission;
    /**
     * Refilled in place by onGetTaskLevelList; a failed reply leaves the previous entries.
     */
    private ArrayList<MissionInfo> missionLevelList = new ArrayList<MissionInfo>();

    private ImageView treasureBoxView;
    private ImageView treasureReelView;
    /**
     * Null until the box is first opened, hence the null check in resetTreasureBox.
     */
    private AnimationDrawable boxAnimation;
    private TextView messageView;
    /** The mission reply arrived (XmissionHandler): the box opens. */
    boolean canOpenBox = false;

    /** A failed mission reply: shows the server code. */
    void handleErrorCode(int code) {
        com.elvavan.cnmeach.common.util.ToastUtil2.getInstance().showCenterToast(
                getString(R.string.string_other_error_toast) + code);
    }

    /**
     * Holds the title of the intent's mission, because a detail reply replaces mission;
     * goToMissionDetail writes it back, so the detail page gets the title this screen was opened
     * with.
     */
    private String missionTitle;
    
    private boolean boxOpening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logTag is the name this activity is registered under.
        App.registerActivity(this, logTag);
        onPrepareLoad();
        initView(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to the screen requests again and shows the box
        // closed.
        onPrepareAction();
        resetTreasureBox();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running box animation and hides the reel once the screen is no longer visible.
        resetTreasureBox();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed without finish (a configuration change, or the system), the login receiver
        // is unregistered here.
        if (!isFinishing()) {
            onPrepareView();
        }
    }

    @Override
    public void finish() {
        // Unregistering here, with onDestroy doing it only when not finishing, keeps a finished
        // activity from unregistering twice.
        super.finish();
        onPrepareView();
        cancelTimeoutEvent();
    }

    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        onPrepareView();
        cancelTimeoutEvent();
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        // The "info" extra is required: without it, getTitle throws. mission must be set here
        // before initView, which reads its title and status.
        mission = (MissionInfo) getIntent().getSerializableExtra("info");
        missionTitle = mission.getTitle();
        onPrepareData();
        taskRequest = new BaseHttpManager(this);
    }

    void initView(View v) {
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        // The content layout must be added before initViews, whose findViewById calls need it.
        addContentLayout(R.layout.xmission_layout);
        initViews();
        refreshTitle();
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            // The path ends in the fixed number 60000, not the mission's task id, so every mission
            // sends the same request.
            taskRequest.fetchListAsync(VersionConfig.MISSION_API + "/task/level_info/index/" + 60000);
        }
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.message);
        treasureBoxView = (ImageView) findViewById(R.id.treasure_box);
        treasureReelView = (ImageView) findViewById(R.id.treasure_reel);
        
        setupViews();
        onPrepareExtras();
    }

    @Override
    protected void onPrepareExtras() {
        super.onPrepareExtras();
        // Clicks on the box reach onClick because this activity is the listener.
        findViewById(R.id.treasure_box).setOnClickListener(this);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
        // Registered once in onPrepareLoad and removed in onPrepareView, called from both finish
        // paths and from onDestroy without finish.
        registerReceiver(loginReceiver, filter);
    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps a second call from crashing.
        try {
            unregisterReceiver(loginReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.treasure_box:
            openTreasureBox();
            break;
        }
    }

    void resetTreasureBox() {
        treasureReelView.setVisibility(View.GONE);
        treasureBoxView.setBackgroundResource(R.drawable.treasure_box_selector);

        if (boxAnimation != null) {
            boxAnimation.stop();
        }
    }

    private void openTreasureBox() {
        // boxOpening blocks repeated taps once the box opens; it is only cleared in
        // goToMissionDetail.
        if (!boxOpening) {
            // Before the mission reply, canOpenBox is false and the tap does nothing, so a tap
            // once the reply came still opens the box.
            if (canOpenBox) {
                boxOpening = true;
                // The R.anim.treasure resource becomes the background and is read back as an
                // AnimationDrawable, so it must be an animation-list for the cast to succeed.
                treasureBoxView.setBackgroundResource(R.anim.treasure);
                boxAnimation = (AnimationDrawable) treasureBoxView.getBackground();
                boxAnimation.start();

                treasureReelView.setVisibility(View.VISIBLE);
                playRewardAnimation();
            }
        }
    }

    private void playRewardAnimation() {
        // The reel rises 100 px (y from 0 to -100) over 1000 ms after a 500 ms delay, so it ends
        // 1.5 s after the tap; fillAfter false puts it back where it started.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -100);
        animation.setDuration(1000);
        animation.setStartOffset(500);
        AnimationSet reelAnimation = new AnimationSet(true);
        reelAnimation.addAnimation(animation);
        reelAnimation.setFillAfter(false);
        // The listener receives this activity; the reel is hidden again only by resetTreasureBox.
        reelAnimation.setAnimationListener(new TreasureAnimationListener(this));
        treasureReelView.startAnimation(reelAnimation);
    }

    final void goToMissionDetail() {
        Intent intent = new Intent(this, NewMissionDetailActivity.class);
        intent.putExtra("info", mission);
        intent.putExtra("isNormal", false);
        // Restores the title captured in onPrepareLoad, because a level detail reply may have
        // replaced mission and its title.
        mission.setTitle(missionTitle);
        intent.putExtra("isXmission", true);
        startMyActivity(intent);
        // boxOpening is cleared and the box is reset before finish, leaving the screen in its
        // closed state.
        boxOpening = false;
        resetTreasureBox();
        XmissionPrefs.markXmissionGot();
        finish();
    }

    private void refreshTitle() {
        setCenterTextViewMessage(mission.getTitle());
        updateExtras();
    }

    private void setupViews() {
        setupContent();
    }

    private void updateExtras() {

    }

    private void setupContent() {
        showMissionStatus();
    }

    final void showMissionStatus() {
        // Status 3, read through getIntStatus, is the only value that shows the done message; any
        // other value shows the start text.
        if (mission.getIntStatus(mission.getTask_status()) == 3) {
            messageView.setText(getString(R.string.string_x_mission_done));
        } else {
            messageView.setText(getString(R.string.string_start_xmission_info));
        }
    }

    private void showSilentPeriodOffMessage(int id) {

        messageView.setText(getString(R.string.string_system_setting_silent_peroid_off));
    }

    @Override
    public void onConnectFail() {
        super.onConnectFail();
        // sendEmptyMessage leaves arg1 at 0, so a connection failure reaches the handler as
        // msgError with code 0.
        uiHandler.sendEmptyMessage(msgError);
    }

    @Override
    public void onGetTaskLevelDetail(MissionInfo missionInfo, int errCode) {
        super.onGetTaskLevelDetail(missionInfo, errCode);
        // The two replies use different success codes: 200 here and 0 for the level list. A
        // failure posts msgError with the server code in arg1, which handleErrorCode shows.
        if (errCode == 200) {
            mission = missionInfo;
            uiHandler.sendEmptyMessage(msgUpdate);
        } else {
            Message message = new Message();
            message.what = msgError;
            message.arg1 = errCode;
            uiHandler.sendMessage(message);
        }
    }

    @Override
    public void onGetTaskLevelList(ArrayList<MissionInfo> tasks, int errCode) {
        super.onGetTaskLevelList(tasks, errCode);
        if (errCode == 0) {
            missionLevelList.clear();
            missionLevelList.addAll(tasks);
            uiHandler.sendEmptyMessage(msgUpdate);
        } else {
            Message message = new Message();
            message.what = msgError;
            message.arg1 = errCode;
            uiHandler.sendMessage(message);
        }
    }

    private final int msgUpdate = 0;
    private final int msgError = 1;

    /**
     * Field initializers run at construction whatever their place in the class, so the handler and
     * receiver exist before onCreate registers the receiver.
     */
    private Handler uiHandler = new XmissionHandler(this);
    private BroadcastReceiver loginReceiver = new XmissionReceiver(this);

    @Override
    public void onTimeout() {
        dismissLoadingProgress();
    }
}
