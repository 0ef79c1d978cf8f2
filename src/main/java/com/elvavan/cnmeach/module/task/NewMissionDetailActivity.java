/*
 * Shows one mission's details and handles claiming its award, jumping to where the mission is
 * done, and sharing or inviting friends. The MissionInfo passed in the intent fills the screen
 * first. Each resume then fetches fresh detail over HTTP, and the success and failure callbacks
 * pass result codes to resultHandler. Claim requests, share-text requests and invite-code requests
 * go out as broadcasts. Their replies come back through eventReceiver, which is registered in
 * onPrepareData and unregistered from both finish paths, and through handleGetInviteCode, which
 * replays an invite left pending while the code was missing.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgImageView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.view.dialog.DialogListener;
import com.elvavan.cnmeach.module.invite.InviteUserActivity;
import com.elvavan.cnmeach.module.mall.AllMallMainActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiXinShare;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;

/**
 * Acts as the listener for its own detail requester, so the detail, timeout, dialog and
 * invite-code callbacks below all arrive on this activity.
 */
public class NewMissionDetailActivity extends TitleBarActivity implements BaseActivity.TimeoutCallback, DialogListener, HttpParseCallback {
    /**
     * Holds the task id for normal missions and the step id for level missions. It forms the
     * detail URL and the award broadcast, and it is passed to every share.
     */
    String taskId;

    /**
     * Starts as the "info" extra and is replaced by each successful detail response. Most methods
     * here read it without a null check.
     */
    MissionInfo missionInfo;

    private TextView infoText;
    private TextView missionDetailText;
    private TextView missionLevelText;
    private TextView goldRewardText;
    private TextView glamourRewardText;
    private TextView yinbiRewardText;
    private TextView integrationRewardText;
    private TextView expRewardText;
    private LinearLayout starLayout;
    private TextView missionPlanText;
    private Button actionButton;

    private final String tag = "NewMissionDetailActivity";

    /**
     * The field default is false, but onPrepareLoad reads the extra with a default of true, so a
     * missing extra means a normal mission.
     */
    boolean isNormal = false;
    /**
     * Created in onPrepareLoad and cleared in finish. onPrepareAction checks it for null, so no
     * fetch starts after the activity has finished.
     */
    private BaseHttpManager detailRequester;

    /**
     * Set from the mission status in updateStatusButton. When true, the action button sends a
     * claim instead of navigating.
     */
    private boolean awardReady = false;

    String rewardGold = "";
    String rewardJindou = "";
    String rewardExp = "";
    String rewardGlamour = "";

    private Button lijiInviteButton;
    boolean isXmission = false;
    /**
     * True asks for the task share text and false asks for the invite text. The invite button sets
     * it to false, and both finish paths set it back to true.
     */
    boolean isTaskShareText = true;

    /**
     * Its jump handler serves the app links that AppLinkSpan finds in the mission detail text.
     */
    private ALIapJumpUtils iapJumpHelper;
    private ALIapJumpUtils iapJumper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "NewMissionDetailActivity");
        iapJumpHelper = new ALIapJumpUtils(this);
        // Must run before initContent, because initContent reads missionInfo and isXmission, which
        // onPrepareLoad loads from the intent.
        onPrepareLoad();
        initContent(null);
        // The invite text is cleared on every open. shareOrInvite falls back to the formatted
        // default string only when this is empty.
        App.inviteText = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.d("-----onResume");
        // Runs on every resume, so the detail is fetched again each time the screen comes back to
        // the front.
        onPrepareAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Detaches this activity from the requester before dropping it, so a late HTTP response no
        // longer calls back into a finished activity.
        if (detailRequester != null) {
            detailRequester.setListener(null);
            detailRequester = null;
        }

        App.isNewInvateTask = false;
        // onPrepareView unregisters eventReceiver. The timeout event is then cancelled so
        // onTimeout does not fire after the close.
        onPrepareView();
        this.cancelTimeoutEvent();

        isTaskShareText = true;
    }

    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        if (detailRequester != null) {
            detailRequester.setListener(null);
            detailRequester = null;
        }

        App.isNewInvateTask = false;
        onPrepareView();
        this.cancelTimeoutEvent();

        isTaskShareText = true;
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        // The caller must put a MissionInfo under "info"; if it is missing, the id lookup just
        // below throws a NullPointerException.
        missionInfo = (MissionInfo) this.getIntent().getSerializableExtra("info");
        isNormal = this.getIntent().getBooleanExtra("isNormal", true);
        isXmission = this.getIntent().getBooleanExtra("isXmission", false);

        if (isNormal) {
            taskId = missionInfo.getTask_id();
        } else {
            taskId = missionInfo.getTask_step_id();
        }

        LogUtil2.d("----taskId:" + taskId);
        // onPrepareData registers eventReceiver here, before any request that could bring back a
        // reply.
        onPrepareData();
        detailRequester = new BaseHttpManager(this);

        // Only normal missions ask for the task share text when the screen loads. Level missions
        // ask only when the invite button is pressed.
        if (isNormal) {
            sendShareTextBroadcast(isTaskShareText);
        }
    }

    private void sendShareTextBroadcast(boolean isTaskTxt) {
        // The reply comes back as NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT, one of the actions
        // eventReceiver listens for.
        Intent intent = new Intent(Events.ACTION_REQUEST_TASK_SHARE_TEXT);
        intent.putExtra("isTaskTxt", isTaskTxt);
        sendBroadcast(intent);
    }

    void initContent(View view) {
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        // The content layout must be added before initViews, because initViews looks up its views
        // by id.
        addContentLayout(R.layout.new_mission_detail_layout);
        initViews();
        if (!isXmission) {
        } else {
            // X missions get the treasure styling: a white scroll area, the decorative images
            // shown, the lower background hidden and the step title as the header. The margins 55,
            // 80, 55, 80 are raw pixels, not dp.
            ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
            scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
            findViewById(R.id.main_layout).setBackgroundResource(R.drawable.xmission_treasure_bg);
            findViewById(R.id.xmission_image_up).setVisibility(View.VISIBLE);
            findViewById(R.id.xmission_image_down).setVisibility(View.VISIBLE);
            findViewById(R.id.task_detail_down_bg).setVisibility(View.GONE);
            infoText.setText(missionInfo.getStep_title());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(55, 80, 55, 80);
            scrollView.setLayoutParams(lp);
        }

        // Uses the intent's MissionInfo, because the fresh detail has not arrived yet.
        updateTitle();
        iapJumper = new ALIapJumpUtils(this);
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        // Fetches only when data sending is enabled, the requester is alive and taskId is
        // non-empty. For example, a normal mission with taskId "60002" requests MISSION_API +
        // "/task/daily_info/index/60002", and a level step uses "/task/level_info/..." instead.
        if (App.isSendDataEnable() && detailRequester != null && !TextUtils.isEmpty(taskId)) {
            if (!isNormal) {
                detailRequester.fetchListAsync(VersionConfig.MISSION_API + "/task/level_info/index/" + taskId);
            } else {
                detailRequester.fetchListAsync(VersionConfig.MISSION_API + "/task/daily_info/index/" + taskId);
            }
            // The progress shown here is dismissed by onTimeout if no reply comes.
            showLoadingProgress();
        }
    }

    private void requestInviteCode() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            // The code and key arrive through handleGetInviteCode, which also dismisses this
            // progress.
            this.sendBroadcast(new Intent(Events.ACTION_REQUEST_INVITE_CODE));
        }

    }

    private void initViews() {
        // sharePopWindowView is the anchor showSharePopup needs; without it the popup is never
        // shown.
        sharePopWindowView = findViewById(R.id.main_layout);
        infoText = (TextView) findViewById(R.id.info);
        missionDetailText = (TextView) findViewById(R.id.mission_detail);
        missionLevelText = (TextView) findViewById(R.id.mission_level);
        goldRewardText = (TextView) findViewById(R.id.reward_gold);
        glamourRewardText = (TextView) findViewById(R.id.reward_glamour);
        yinbiRewardText = (TextView) findViewById(R.id.reward_yinbi);
        integrationRewardText = (TextView) findViewById(R.id.reward_integration);
        expRewardText = (TextView) findViewById(R.id.reward_exp);
        starLayout = (LinearLayout) findViewById(R.id.start_layout);
        missionPlanText = (TextView) findViewById(R.id.mission_plan);
        actionButton = (Button) findViewById(R.id.button);
        lijiInviteButton = (Button) findViewById(R.id.liji_invite_btn);
        initExtras();
        onPrepareExtras();
    }

    @Override
    protected void onPrepareExtras() {
        super.onPrepareExtras();
        // All five buttons share this activity as their click listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.button).setOnClickListener(this);
        findViewById(R.id.contacts_invite_bt).setOnClickListener(this);
        findViewById(R.id.weixin_invite_bt).setOnClickListener(this);
        findViewById(R.id.weibo_invite_bt).setOnClickListener(this);
        lijiInviteButton.setOnClickListener(this);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Login completion, award receipt and share-text results all arrive through eventReceiver.
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
        filter.addAction(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD);
        filter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
        this.registerReceiver(eventReceiver, filter);

    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        try {
            // Both finish and myNoTranstionFinish reach this, and unregistering a receiver twice
            // throws IllegalArgumentException, so the exception is caught here.
            this.unregisterReceiver(eventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button:
                handleActionButton();
                break;
            case R.id.contacts_invite_bt:
                pickContact();
                break;
            case R.id.weixin_invite_bt:
                // Passes no phone number, because the share path of shareOrInvite never reads it.
                shareOrInvite(null, true);
                break;
            case R.id.weibo_invite_bt:
                InviteUserActivity.initeUser(NewMissionDetailActivity.this, InviteUserActivity.INVITE_WEIBO_CONTACTS);
                break;
            case R.id.liji_invite_btn:
                // Asks for the invite variant of the share text before the popup opens, so the
                // text can arrive while the user picks a channel.
                isTaskShareText = false;
                sendShareTextBroadcast(isTaskShareText);
                showSharePopup(this);
                break;
        }
    }

    /**
     * Starts a share of the given type once, behind a non-cancelable progress.
     **/
    private void startShare(final int type) {
        // A second call while isRequesting is still true does nothing, so repeated taps start only
        // one share.
        if (!isRequesting) {
            isRequesting = true;
            this.setLoadingProgressCancelAble(false);
            showLoadingProgress();
            postShareTask(type);
        }
    }

    /** Share type picked in the share popup (11 Sina, 12 QQ zone, 13 Moments). */
    int pickedShareType;

    void postShareTask(int type) {
        // Posting to a Handler on the current looper runs the screenshot share after the current
        // click has finished being handled.
        new Handler().post(new ShareScreenshotTask2(this, type));
    }

    final void shareMission(int type) {
        // Marks that an invite-task share is in progress. Both finish paths set it back to false.
        App.isNewInvateTask = true;

        ArrayList<WeiboShareUtil.WeiboShareMenuItem> shareMenuListItem = WeiboShareUtil.getDefaultShareMenuItem(this);
        ShareContentParam contentParam = new ShareContentParam();
        contentParam.mShareType = 11;
        // The mission's own share text wins, and defaultShareContent is used when it is empty.
        if (!TextUtils.isEmpty(missionInfo.share)) {
            contentParam.shareContent = missionInfo.share;
        } else {
            contentParam.shareContent = defaultShareContent;
        }
        String shareImagePath = "";
        int shareTo;
        // Type 11 uses menu item 0 and type 12 uses item 1, both without an image. Type 13 uses
        // item 3 with shareImageUrl, so item 2 is never used. Any other type shares to target 0
        // with no image.
        switch (type) {
            case shareTypeFirst:
                shareTo = shareMenuListItem.get(0).shareTo;
                shareImagePath = "";
                break;
            case shareTypeSecond:
                shareTo = shareMenuListItem.get(1).shareTo;
                shareImagePath = "";
                break;
            case shareTypeThird:
                shareTo = shareMenuListItem.get(3).shareTo;
                shareImagePath = shareImageUrl;
                break;
            default:
                shareTo = 0;
                break;
        }
        shareDirect(shareTo, contentParam, false, false, taskId, shareImagePath);

    }

    private void handleActionButton() {
        // Without a mission there is nothing to claim or navigate to, so the tap is ignored.
        if (missionInfo == null) {
            return;
        }

        if (awardReady) {
            // The claim carries taskId plus the normal and x-mission flags, so the receiver knows
            // which kind of id it got. The result returns as NOTIFY_UI_RECEIVE_MISSION_AWARD.
            if (App.isSendDataEnable()) {
                Intent intent = new Intent(Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS);
                intent.putExtra("id", taskId);
                intent.putExtra("isNew", true);
                intent.putExtra("isNormal", isNormal);
                intent.putExtra("isXmission", isXmission);
                sendBroadcast(intent);
            }
        } else {
            // Navigation happens only when the mission has a redirect or is task 60014, 60015 or
            // 60016; any other unclaimable mission does nothing on tap.
            if (missionInfo.getRedirect() != null || "60014".equals(missionInfo.getTask_id()) || "60015".equals(missionInfo.getTask_id())
                    || "60016".equals(missionInfo.getTask_id())) {

                // Five task ids open native screens directly, and every other qualifying mission
                // goes through InnerGotoManager with its redirect string.
                if ("60002".equals(missionInfo.getTask_id()) || "60004".equals(missionInfo.getTask_id())
                        || "60018".equals(missionInfo.getTask_id()) || "60026".equals(missionInfo.getTask_id())
                        || "60027".equals(missionInfo.getTask_id())) {
                    // goto native
                    Intent intent = null;
                    if ("60002".equals(missionInfo.getTask_id())) {
                        intent = new Intent(NewMissionDetailActivity.this, XieHouActivity.class);
                    } else if ("60004".equals(missionInfo.getTask_id())) {
                        intent = new Intent(NewMissionDetailActivity.this, PlazaSendActivity.class);
                    } else if ("60018".equals(missionInfo.getTask_id())) {
                        intent = new Intent(NewMissionDetailActivity.this, AllMallMainActivity.class);
                    } else if ("60026".equals(missionInfo.getTask_id())) {
                        intent = new Intent(NewMissionDetailActivity.this, MyWallet.class);
                    } else if ("60027".equals(missionInfo.getTask_id())) {
                        // Sets the plaza show type to 1 and resets the plaza login flag only when
                        // the type actually changes, then opens the plaza. The intent stays null
                        // here, so startMyActivity is skipped.
                        if (PlazaFragment.SHOW_TYPE != 1) {
                            PlazaFragment.SHOW_TYPE = 1;
                            App.isLoginPlaza = false;
                        }
                        gotoPlaza();
                    }

                    if (intent != null) {
                        startMyActivity(intent);
                    }

                } else {
                    String redirectUrl = missionInfo.getRedirect();
                    // goto inner target
                    InnerGotoManager.getInstance().gotoInner(NewMissionDetailActivity.this, innerJumpHandler, redirectUrl, "app", false);
                }

            }

        }

    }

    private void updateTitle() {
        setCenterTextViewMessage(missionInfo.getTitle());
        updateTaskTitle();
    }

    private void initExtras() {

    }

    private void updateTaskTitle() {
        // Level steps show only the step title. Normal missions show the task name, plus the
        // progress row when the progress text is not blank.
        if (!isNormal) {
            infoText.setText(missionInfo.getStep_title());
        } else {
            infoText.setText(missionInfo.getTask_name());
            if (StringUtil.isBlank(missionInfo.getTask_progress())) {
                goneById(R.id.progress_layout);
            } else {
                showById(R.id.progress_layout);
                missionPlanText.setText(missionInfo.getTask_progress());
            }
        }
    }

    /**
     * Works out taskId again from the current missionInfo, which may have been replaced by a
     * server response, then rebuilds every detail section.
     */
    final void refreshDetail() {
        if (isNormal) {
            taskId = missionInfo.getTask_id();
        } else {
            taskId = missionInfo.getTask_step_id();
        }
        if (!isNormal) {
            // The detail HTML is prefixed with the localized detail title before it is parsed.
            setHtmlText(missionDetailText, getString(R.string.string_mission_detail_title) + missionInfo.getStep_task_detail());
        } else {
            setHtmlText(missionDetailText, getString(R.string.string_mission_detail_title) + missionInfo.getTask_require());
        }

        showDifficultyStars();
        updateInviteLayout();
        updateRewards();
        updateStatusButton();
        updateTaskTitle();
    }

    private void setHtmlText(TextView textView, String s) {
        String result = null;
        // Replaces the quoted value 'white' with a gray, so <font color='white'> becomes <font
        // color='#535353'> and the text shows on this screen. Other strings pass through
        // unchanged.
        if (!TextUtils.isEmpty(s) && s.contains("\'white\'")) {
            result = s.replace("\'white\'", "\'#535353\'");
        }
        if (result == null) {
            result = s;
        }
        // imageGetter supplies the drawables for img tags. LinkMovementMethod is needed for any
        // span here to receive clicks.
        textView.setText(Html.fromHtml(result, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            ImageSpan[] imgs = sp.getSpans(0, end, ImageSpan.class);
            // Copies the text, clears every span and adds back only the links and images. Each
            // URLSpan becomes an AppLinkSpan, and other HTML styling such as bold is dropped.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans

            for (URLSpan url : urls) {
                AppLinkSpan myURLSpan = new AppLinkSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (ImageSpan img : imgs) {
                // Image spans are reattached at their original ranges, so the pictures keep their
                // places in the text.
                style.setSpan(img, sp.getSpanStart(img), sp.getSpanEnd(img), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.plaza_item_nick_width));
            textView.setText(style);
        }
    }

    // Colored link span that opens "app" links inside the app.
    private class AppLinkSpan extends ClickableSpan {

        /**
         * Holds the raw href taken from the HTML.
         */
        private String url;

        AppLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 覆盖父类方法
            super.updateDrawState(ds);
            // Draws the link in orange over the default link paint, which keeps the underline from
            // the parent class.
            ds.setColor(Color.parseColor("#fda330"));
        }

        @Override
        public void onClick(View widget) {
            // Only URLs starting with "app" are handled; any other link does nothing on click.
            if (!StringUtil.isEmpty(url) && url.startsWith("app")) {
                InnerGotoManager.getInstance().gotoInner(NewMissionDetailActivity.this, iapJumpHelper.getJumpHandler(), url, "app", false);
            }
        }
    }

    public void updateStatusButton() {
        // A status of 1 marks the award as claimable; any other status clears it.
        if (!isNormal) {
            // Level steps read the plain status. The button text, color and background come from
            // the step-status getters, and a non-empty missionInfo.button replaces the text.
            awardReady = missionInfo.getIntStatus() == 1;
            if (missionInfo.getIntStatus() != 3 && missionInfo.isStep_activity() && missionInfo.getIntStatus() == 2) {
            }
            actionButton.setText(missionInfo.getStepStatusText());
            actionButton.setTextColor(Color.parseColor(missionInfo.getStatusColor()));
            actionButton.setBackgroundResource(missionInfo.getStepStatusBgRes());

            if (!TextUtils.isEmpty(missionInfo.button)) {
                actionButton.setText(missionInfo.button);
            }
        } else {
            // Normal missions derive the status from task_status. Status 1 makes awardReady true,
            // just as for level steps.
            awardReady = missionInfo.getIntStatus(missionInfo.getTask_status()) == 1;

            String task_id = missionInfo.getTask_id().toString().trim();
            if (missionInfo.getIntStatus(missionInfo.getTask_status()) != 3 && missionInfo.getIntStatus(missionInfo.getTask_status()) != 2
                    || "60014".equals(task_id) || "60015".equals(task_id) || "60016".equals(task_id) || "60017".equals(task_id)
                    || "60019".equals(task_id) || "60021".equals(task_id)) {
            }
            actionButton.setText(missionInfo.getNormalMissionStatusText());
            actionButton.setTextColor(Color.parseColor(missionInfo.getNormalMissionStatusColor()));
            actionButton.setBackgroundResource(missionInfo.getNormalMissionStatusBgRes());

            if (!TextUtils.isEmpty(missionInfo.button)) {
                actionButton.setText(missionInfo.button);
            }
        }
    }

    public void updateRewards() {
        // Each reward row is filled only when showReward accepts its value, and it shows the raw
        // value. The gold-bean (yinbi) row gets its text but no visibility change.
        if (missionInfo.showReward(missionInfo.getAddglamour())) {
            findViewById(R.id.reward_glamour_layout).setVisibility(View.VISIBLE);
            String.format(getString(R.string.string_reward_glamour), missionInfo.getAddglamour());
            glamourRewardText.setText(missionInfo.getAddglamour());
        }
        if (missionInfo.showReward(missionInfo.getAddgold())) {
            findViewById(R.id.reward_gold_layout).setVisibility(View.VISIBLE);
            String.format(getString(R.string.string_reward_gold), missionInfo.getAddgold());
            goldRewardText.setText(missionInfo.getAddgold());
        }
        if (missionInfo.showReward(missionInfo.getAddjindou())) {
            String.format(getString(R.string.string_reward_yinbi), missionInfo.getAddjindou());
            yinbiRewardText.setText(missionInfo.getAddjindou());
        }
        if (missionInfo.showReward(missionInfo.getAddpoints())) {
            findViewById(R.id.reward_integration_layout).setVisibility(View.VISIBLE);
            String.format(getString(R.string.string_reward_point), missionInfo.getAddpoints());
            integrationRewardText.setText(missionInfo.getAddpoints());
        }
        if (missionInfo.showReward(missionInfo.getAddexp())) {
            findViewById(R.id.reward_exp_layout).setVisibility(View.VISIBLE);
            String.format(getString(R.string.string_reward_exp), missionInfo.getAddexp());
            expRewardText.setText(missionInfo.getAddexp());
        }

    }

    private void showDifficultyStars() {
        // Always builds exactly five stars, with the first `difficulty` ones filled. For example,
        // 3 gives three filled and two empty; 7 gives five filled; 0 or less gives five empty.
        starLayout.removeAllViews();
        int difficulty = missionInfo.getStep_difficulty();
        for (int i = 0; i < 5; i++) {
            if (difficulty > 0) {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(5, 0, 5, 0);
                imageView.setImageResource(R.drawable.task_star_on);
                starLayout.addView(imageView);
                difficulty--;
            } else {
                ImageView imageView = new ImageView(this);
                imageView.setPadding(5, 0, 5, 0);
                imageView.setImageResource(R.drawable.task_star_empty);
                starLayout.addView(imageView);
            }
        }
    }

    private void updateInviteLayout() {
        // A non-empty invite list turns the screen into an invite view: it shows the invite layout
        // and invite button and hides the stars and level text.
        if (missionInfo.getInviteList() != null && missionInfo.getInviteList().size() > 0) {
            findViewById(R.id.invite_layout).setVisibility(View.VISIBLE);
            starLayout.setVisibility(View.GONE);
            findViewById(R.id.mission_level).setVisibility(View.GONE);
            findViewById(R.id.liji_invite_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.invite_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectFail() {
        super.onConnectFail();
        // Reported as a failure, the same way as a non-200 detail response.
        resultHandler.sendEmptyMessage(resultFailure);
    }

    @Override
    public void onGetTaskLevelDetail(MissionInfo info, int code) {
        super.onGetTaskLevelDetail(info, code);
        // Only code 200 replaces missionInfo. The screen is updated later, when resultHandler
        // handles the message.
        if (code == 200) {
            this.missionInfo = info;
            resultHandler.sendEmptyMessage(resultSuccess);
        } else {
            resultHandler.sendEmptyMessage(resultFailure);
        }
    }

    /*
     * 普通任务详情;
     */
    @Override
    public void onGetNormalTaskDetail(MissionInfo info, int code) {
        super.onGetNormalTaskDetail(info, code);
        if (code == 200) {
            this.missionInfo = info;
            resultHandler.sendEmptyMessage(resultSuccess);
        } else {
            resultHandler.sendEmptyMessage(resultFailure);
        }
    }

    @Override
    public void onTimeout() {
        // Only hides the progress; it neither retries nor reports the failure.
        dismissLoadingProgress();
    }

    @Override
    protected void onFilePicked(String bmpString, String sample) {
        // The picked contact value is used as the phone number. It is kept in shareText so an
        // invite replayed after the code arrives goes to the same number; an empty pick is
        // ignored.
        if (!TextUtils.isEmpty(sample)) {
            shareText = sample;
            shareOrInvite(shareText, false);
        }
    }

    private String inviteCode = "";
    private String inviteKey = "";

    /**
     * Both the code and the key are needed, because the default invite message is formatted with
     * both.
     */
    private boolean hasInviteCode() {
        return !TextUtils.isEmpty(inviteCode) && !TextUtils.isEmpty(inviteKey);
    }

    private String shareText;
    /**
     * These flags remember an invite asked for before a code existed, and whether it was a WeChat
     * share or an SMS.
     */
    private boolean pendingInvite = false;
    private boolean pendingInviteShare = false;

    private void shareOrInvite(String phone, boolean isShare) {
        // Without a code, the request is parked and an invite code is requested.
        // handleGetInviteCode then calls this method again with shareText and the remembered share
        // flag.
        if (!hasInviteCode()) {
            pendingInvite = true;
            if (isShare) {
                pendingInviteShare = true;
            } else {
                pendingInviteShare = false;
            }
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_requesting_invite_code));
            requestInviteCode();
        } else {
            String inviteFieldValue = App.inviteText;

            if (TextUtils.isEmpty(inviteFieldValue)) {
                // Used only when App.inviteText is empty, which onCreate sets on every open.
                inviteFieldValue = String.format(getString(R.string.string_invite_message), inviteCode, inviteKey);
            }

            // The code is always placed in front of the message body, whichever text is used.
            String message = "邀请码是" + inviteCode + "," + inviteFieldValue;

            if (!isShare) {
                PhoneUtils.sendSms(this, phone, message);
            } else {
                WeiXinShare.shareToWeiXin(NewMissionDetailActivity.this, message, shareImageUrl);
            }

            // The code and key are used once, so the next invite requests a new code.
            inviteCode = "";
            inviteKey = "";
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        // Closing the dialog nulls all reward fields. Code that reads them afterwards must handle
        // null, not just "".
        rewardGold = null;
        rewardJindou = null;
        rewardGlamour = null;
        rewardExp = null;
    }

    @Override
    protected void onPrepareState() {
        super.onPrepareState();
        // Posts the same result code as a confirmed Weibo share.
        resultHandler.sendEmptyMessage(resultWeiboShared);
    }

    final void shareWeiboImage() {
        // Shares the image URL from the string resource with empty content, using the default menu
        // and taskId.
        super.shareDirect(WeiboShareUtil.getDefaultShareMenuItem(this), new ShareContentParam(), true, true, taskId,
                getString(R.string.string_weibo_share_meach_img_url));
    }

    @Override
    public void onGetTaskMenu(TaskMenuInfo basicInfo, TaskMenuInfo dailyInfo, TaskMenuInfo levelInfo, TaskMenuInfo activityInfo, int code) {
    }

    @Override
    public void handleGetInviteCode(ALXmppEvent event) {
        super.handleGetInviteCode(event);
        dismissLoadingProgress();
        // The first data string is the invite code and the second is the key.
        inviteCode = event.getStrData1();
        inviteKey = event.getStrData2();
        if (pendingInvite) {
            pendingInvite = false;
            shareOrInvite(shareText, pendingInviteShare);
        }
    }

    @Override
    public void onGetNewGoodsList(ArrayList<PointsGood> goodList, int code) {

    }

    @Override
    public void onGetHotGoodsList(ArrayList<PointsGood> goodList, int code) {

    }

    /**
     * The result codes posted to resultHandler. They must stay distinct.
     */
    private final int resultSuccess = 0;
    private final int resultFailure = 1;
    private final int resultWeiboShared = 2;
    private Handler resultHandler = new MissionDetailResultHandler(this);
    Handler messageHandler = new MissionDetailHandler(this);

    /**
     * The share type values that shareMission switches on.
     */
    private final int shareTypeFirst = 11;
    private final int shareTypeSecond = 12;
    private final int shareTypeThird = 13;
    boolean isRequesting = false;
    private final int messageFirst = 1;
    private final int messageSecond = 2;
    private Handler innerJumpHandler = new MissionDetailActivityHandler(this);

    /**
     * Registered in onPrepareData and unregistered through onPrepareView.
     */
    private BroadcastReceiver eventReceiver = new MissionDetailActivityReceiver(this);
    String defaultShareContent;
    String shareImageUrl;
    int shareType;
    private Html.ImageGetter imageGetter = new MissionDetailActivityImageGetter(this);

    @Override
    public void handleWeiboShareSuccess() {
        super.handleWeiboShareSuccess();
        LogUtil2.w("Weibo--回调到了没，擦！");
        updateWeiboShareSuccess();
        resultHandler.sendEmptyMessage(resultWeiboShared);
    }

    public void showSharePopup(BaseActivity activity) {
        // Does nothing when the activity has no anchor view. Each of the six channel listeners
        // gets the window so it can close the popup, and the window is focusable, so back and
        // outside touches reach it.
        if (activity != null && activity.sharePopWindowView != null) {
            PopupWindow window = null;
            View layout = App.layoutinflater.inflate(R.layout.share_active_layout_invite, null);
            // 初始化控件
            AutoBgImageView sina = (AutoBgImageView) layout.findViewById(R.id.btn_share_sina);
            AutoBgImageView wechat = (AutoBgImageView) layout.findViewById(R.id.btn_share_weixin);
            AutoBgImageView friend = (AutoBgImageView) layout.findViewById(R.id.btn_share_pengyouquan);
            AutoBgImageView qqzone = (AutoBgImageView) layout.findViewById(R.id.btn_share_qqzone);
            AutoBgImageView contact = (AutoBgImageView) layout.findViewById(R.id.btn_share_contact);
            AutoBgImageView weibo = (AutoBgImageView) layout.findViewById(R.id.btn_share_weibo_friend);
            Button cancel = (Button) layout.findViewById(R.id.btn_cancle);
            window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            window.setContentView(layout);
            window.setFocusable(true);
            window.setTouchable(true);
            window.setAnimationStyle(R.style.AnimBottom);

            sina.setOnClickListener(new MissionDetailPopupClickListener(this, window));
            wechat.setOnClickListener(new WeixinShareClickListener(this, window));
            friend.setOnClickListener(new MomentsShareClickListener(this, window));
            qqzone.setOnClickListener(new QzoneShareClickListener(this, window));
            contact.setOnClickListener(new ContactShareClickListener(this, window));
            weibo.setOnClickListener(new WeiboFriendShareClickListener(this, window));
            cancel.setOnClickListener(new PopupCancelListener(this, window));

            // The popup is shown at the bottom of the window that holds the anchor, with no
            // offset.
            window.showAtLocation(activity.sharePopWindowView, Gravity.BOTTOM, 0, 0);
        }
    }
}
