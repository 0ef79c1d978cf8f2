/*
 * Shows one mission's detail screen. It reads a MissionInfo from the fragment arguments, requests
 * fresh detail over HTTP on every resume, and redraws the text, stars, rewards, invite area and
 * action button when a detail callback succeeds. HTTP callbacks and broadcasts do not touch views
 * directly: they replace missionInfo or post to uiHandler, which hides the loading view and calls
 * refreshViews or refreshDetail. The action button either broadcasts an award claim, whose award
 * notification triggers a reload, or opens a screen chosen by task id or redirect. An invite first
 * needs an invite code, requested by broadcast and delivered to onInviteCodeEvent, which resumes
 * the pending SMS or WeChat invite; initArguments must run before initViews, and finish detaches
 * the HTTP listener and the receiver.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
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
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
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
import net.dalrira.Message;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.VersionConfig;
import net.calnovan.ALXmppEvent;

/**
 * Receives detail results as the HttpParseCallback of its own BaseHttpManager, popup show and
 * dismiss as a DialogListener, and request timeouts as a TimeoutCallback; only the detail, failure
 * and timeout callbacks do work here.
 */
public class NewMissionDetailFragment extends ActivityToFragment implements View.OnClickListener, BaseActivity.TimeoutCallback, DialogListener, HttpParseCallback{
    private final String logTag = "NewMissionDetailActivity";

    // messages handled by uiHandler
    private final int MSG_SHOW_DETAIL = 0;
    private final int MSG_LOAD_FAILED = 1;
    private final int MSG_RELOAD = 2;

    /**
     * A Handler built with no Looper binds to the looper of the thread that constructs the
     * fragment. The HTTP callbacks post here, so view updates run on that thread whatever thread
     * delivers the result.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // The callback has already stored the new detail in missionInfo before sending
                // this message, so refreshViews reads the fresh data.
                case MSG_SHOW_DETAIL:
                    dismissLoading();
                    refreshViews();
                    break;
                case MSG_LOAD_FAILED:
                    dismissLoading();
                    break;
                // Sent after an award notification or a Weibo share; the new request comes back
                // through the detail callbacks and ends in MSG_SHOW_DETAIL or MSG_LOAD_FAILED.
                case MSG_RELOAD:
                    refreshDetail();
                    break;
                default:
                    break;
            }
        }
    };
    Handler callbackHandler = new Handler();
    // passed to InnerGotoManager when following a mission redirect
    private Handler messageHandler = new Handler();

    /**
     * Created in initArguments with this fragment as its listener. finish detaches the listener
     * and nulls the field, and refreshDetail then sends nothing.
     */
    private BaseHttpManager detailRequester;
    /**
     * Starts as the "info" argument and is replaced by every detail response with code 200; the
     * views and the action button always read the latest one.
     */
    MissionInfo missionInfo;
    /**
     * Id used in the detail URL, the award claim and shareDirect. refreshViews derives it again
     * from each new missionInfo.
     */
    String taskId;

    private TextView infoText; // 活动名称
    private TextView missionDetailText; // 活动详情
    private TextView missionLevelText;
    private TextView glamourRewardText;
    /** Reward amounts of the last received award (MissionDetailFragmentReceiver). */
    String gold, jindou, glamour, exp;
    /** A share screenshot is being saved; cleared by saveHandler. */
    boolean saving;
    /** Receives the screenshot save result (1 saved + share type, 2 failed). */
    Handler saveHandler = new MissionDetailFragmentHandler(this);
    private TextView integrationRewardText; // 积分
    private TextView expRewardText; // 经验
    private TextView goldRewardText; // 金币
    private TextView yinbiRewardText; // 银币

    private LinearLayout starLayout;
    private TextView missionPlanText;
    private Button inviteButton;
    private Button actionButton;
    private String pendingPhone;

    /**
     * Set by updateStatusButton on every redraw; when true the action button claims the award
     * instead of navigating.
     */
    private boolean awardReady = false;

    private ALIapJumpUtils iapJumper;
    String shareText = "";
    String shareSubtitle = "";
    String shareLink = "";
    String shareIconUrl = "";
    // image url attached to some shares and to WeChat invites
    String shareImageUrl;

    /**
     * Picks between task_id with the daily_info endpoint and task_step_id with the level_info
     * endpoint; initArguments sets it to true.
     */
    boolean isNormal;

    /**
     * When true, initViews applies the alternate background and margins. The flag is also passed
     * along with the award claim.
     */
    boolean isXmission = false;

    /**
     * Tells which text the last share-text request asked for: true on open, false after the invite
     * button, reset to true in finish. The receiver stores the result in shareText in both cases;
     * only the log line differs.
     */
    boolean isTaskShareText = true;

    @Override
    public void onPrepareLoad() {
        super.onPrepareLoad();
        // Created before the views, because MyClickableSpan passes this helper's jump handler when
        // a link in the detail text is tapped.
        iapJumper = new ALIapJumpUtils((BaseActivity) getActivity());
        // Must run before initViews, which reads isXmission and, in that branch, missionInfo.
        initArguments();
        initViews(null);

        // The invite text is cleared on every open. shareOrInvite falls back to the formatted
        // default string only when this is empty.
        App.inviteText = "";
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.debug("-----onResume");
        // Each resume sends a new detail request, so returning from the screen a mission opened
        // shows the updated status.
        refreshDetail();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Detaching the listener keeps a late response from calling back into a finished fragment.
        if (detailRequester != null) {
            detailRequester.setListener(null);
            detailRequester = null;
        }

        // Clears the flag that shareMission sets when a share starts.
        App.isNewInvateTask = false;
        unregisterReceiver();
        isTaskShareText = true;
    }

    /**
     * Requires a Serializable MissionInfo under "info"; without it, getTask_id throws a
     * NullPointerException. The receiver is registered before the share-text request is broadcast,
     * so a result sent after that point reaches it.
     */
    public void initArguments() {
        missionInfo = (MissionInfo) getArguments().getSerializable("info");
        isNormal = true;
        isXmission = false;
        if (isNormal) {
            taskId = missionInfo.getTask_id();
        } else {
            taskId = missionInfo.getTask_step_id();
        }

        LogUtil2.debug("----taskId:" + taskId);
        registerReceiver();
        detailRequester = new BaseHttpManager(this);

        if (isNormal) {
            sendShareTextBroadcast(isTaskShareText);
        }
    }

    /**
     * onActivityResult does not compare requestCode with this value; any result whose Intent
     * carries a data Uri is handled as a picked contact.
     */
    private final int pickContactRequestCode = 1024;

    /**
     * The reply arrives as NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT and is read by receiver.
     */
    private void sendShareTextBroadcast(boolean isGetTaskShareTxt) {
        Intent intent = new Intent(Events.ACTION_REQUEST_TASK_SHARE_TEXT);
        intent.putExtra("isTaskTxt", isGetTaskShareTxt);
        sendBroadcast(intent);
    }

    /**
     * The view argument is ignored; the layout is set and bound here. The xmission branch passes
     * margins of 55 and 80 to setMargins, which takes pixels.
     */
    public void initViews(View view) {
        setContentView(R.layout.new_mission_detail_layout);
        bindViews();
        if(isXmission){
            ScrollView scrollView = (ScrollView)findViewById(R.id.scroll);
            scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
            findViewById(R.id.main_layout).setBackgroundResource(R.drawable.xmission_treasure_bg);
            findViewById(R.id.xmission_image_up).setVisibility(View.VISIBLE);
            findViewById(R.id.xmission_image_down).setVisibility(View.VISIBLE);
            findViewById(R.id.task_detail_down_bg).setVisibility(View.GONE);
            infoText.setText(missionInfo.getStep_title());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(55,80,55,80);
            scrollView.setLayoutParams(lp);
        }
        initLayout();

        iapJumpHelper = new ALIapJumpUtils((BaseActivity) getActivity());
    }

    /**
     * Sends nothing when data sending is disabled, after finish has nulled the requester, or when
     * taskId is empty. For example, taskId "123" on the normal path requests MISSION_API +
     * "/task/daily_info/index/123". The loading view shown here is hidden by MSG_SHOW_DETAIL,
     * MSG_LOAD_FAILED or onTimeout.
     */
    protected void refreshDetail() {
        if (App.isSendDataEnable()) {
            if (detailRequester != null && !TextUtils.isEmpty(taskId)) {
                if (!isNormal) {
                    detailRequester.fetchListAsync(VersionConfig.MISSION_API +"/task/level_info/index/"+ taskId);
                } else {
                    detailRequester.fetchListAsync(VersionConfig.MISSION_API +"/task/daily_info/index/"+ taskId);
                }
                showLoading();
            }
        }
    }

    /**
     * The code comes back through onInviteCodeEvent, which hides this loading view. When sending
     * is disabled nothing is sent, and pendingInvite stays set until a later code event.
     */
    private void requestInviteCode() {
        if (App.isSendDataEnable()) {
            showLoading();
            Intent intent = new Intent(Events.ACTION_REQUEST_INVITE_CODE);
            sendBroadcast(intent);
        }
    }

    private void bindViews() {
        ((BaseActivity) getActivity()).sharePopWindowView = findViewById(R.id.main_layout);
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
        inviteButton = (Button) findViewById(R.id.liji_invite_btn);

        initExtras();

        bindClickListeners();

    }

    public void bindClickListeners() {
        findViewById(R.id.button).setOnClickListener(this);
        findViewById(R.id.contacts_invite_bt).setOnClickListener(this);
        findViewById(R.id.weixin_invite_bt).setOnClickListener(this);
        findViewById(R.id.weibo_invite_bt).setOnClickListener(this);
        inviteButton.setOnClickListener(this);
    }

    protected void registerReceiver() {
        // Only the award and share-text actions have a branch in receiver's onReceive.
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
        filter.addAction(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD);
        filter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
        registerBroadcastReceiver(receiver, filter);
    }

    protected void unregisterReceiver() {
        // Exceptions from unregistering are caught and printed, so finish still goes on to reset
        // isTaskShareText.
        try {
            unregisterBroadcastReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void pickContact() {
        // The result comes back in onActivityResult and is read by handleContactResult.
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContactIntent, pickContactRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleContactResult(data);
    }

    /**
     * Reads the display name from the first row of the picked contact. If HAS_PHONE_NUMBER is "1",
     * it queries that contact's phone rows; the loop overwrites phoneNumber on each row, so the
     * last number wins. With no row, both stay empty and onContactPicked ignores the pick.
     */
    private void handleContactResult(Intent data) {
        if (data != null) {
            Uri result = data.getData();
            if (result != null) {
                Cursor cursor = getActivity().managedQuery(result, null, null, null, null);
                String phoneNumber = "";
                String name = "";
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Equivalent to hasPhone.equalsIgnoreCase("1"); the round trip through "true"
                    // and "false" does not change the result.
                    if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                        Cursor phones = getActivity().getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
                        while (phones.moveToNext()) {
                            phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                        }
                        phones.close();
                    }
                    // The cursor from managedQuery is handed to the activity; it is closed here
                    // only when the SDK level is below 14.
                    if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                        cursor.close();
                    }
                }
                onContactPicked(name, phoneNumber);
            }
        }
    }

    /**
     * The number is kept in pendingPhone so it survives the round trip to fetch an invite code; an
     * empty number does nothing.
     */
    protected void onContactPicked(String name, String number) {
        if (!TextUtils.isEmpty(number)) {
            pendingPhone = number;
            shareOrInvite(pendingPhone, false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                handleActionButton();
                break;
            case R.id.contacts_invite_bt:
                pickContact();
                break;
            case R.id.weixin_invite_bt:
                shareOrInvite(null, true);
                break;
            case R.id.weibo_invite_bt:
                InviteUserActivity.initeUser(((BaseActivity)getActivity()), InviteUserActivity.INVITE_WEIBO_CONTACTS);
                break;
            case R.id.liji_invite_btn:
                // Cleared before the broadcast so the reply is logged as invite text; the popup
                // opens right away without waiting for that reply.
                this.isTaskShareText = false;
                sendShareTextBroadcast(isTaskShareText);
                showSharePopup((BaseActivity)getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Internal codes that shareMission maps to entries of the default share menu, set by the
     * WeChat, Moments and QQ zone popup buttons.
     */
    private final int shareTypeFirst = 11;
    private final int shareTypeSecond = 12;
    private final int shareTypeThird = 13;

    /**
     * True from startShare until the posted share runs.
     */
    boolean shareStarted = false;
    /**
     * A call while a share is being started is ignored; the posted share clears shareStarted and
     * the loading, as the detail screen's handler does.
     */
    private void startShare(int shareType) {
        if (!shareStarted) {
            shareStarted = true;
            showLoading();
            postShareTask(shareType);
        }
    }

    // 分享出去
    private void postShareTask(final int shareType) {

        // A Handler built on the current thread; post runs the share on a later pass of its
        // looper, after the popup click that started it has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                shareStarted = false;
                dismissLoading();
                shareMission(shareType);
            }
        });
    }

    /**
     * Set by receiver from each share-text result and used when the mission has no share text of
     * its own. It stays null until the first result arrives, and onDismiss does not clear it.
     */
    String defaultShareContent;
    /**
     * Content is missionInfo.share when non-empty, else defaultShareContent, and mShareType is
     * always shareTypeFirst. Only shareTypeThird passes shareImageUrl; the other two pass an empty
     * image URL. An unknown type leaves shareTo at 0. The default menu must hold at least four
     * entries, or get(3) throws.
     */
    final void shareMission(int shareType) {
        App.isNewInvateTask = true;
        ArrayList<WeiboShareUtil.WeiboShareMenuItem> shareMenuItems = WeiboShareUtil.getDefaultShareMenuItem(getActivity());
        String imgUrl = "";
        ShareContentParam params = new ShareContentParam();
        params.mShareType = shareTypeFirst;
        if(!TextUtils.isEmpty(missionInfo.share)){
            params.shareContent = missionInfo.share;
        }else{
            params.shareContent = defaultShareContent;
        }

        int shareTo = 0;
        switch (shareType) {
            case shareTypeFirst:
                // The popup's WeChat, Moments and QQ zone buttons take menu entries 2, 3 and 1 of
                // the default share menu; entry 0 (Sina) is not used here.
                shareTo = shareMenuItems.get(2).shareTo;
                imgUrl = "";
                break;
            case shareTypeSecond:
                shareTo = shareMenuItems.get(3).shareTo;
                imgUrl = "";
                break;
            case shareTypeThird:
                shareTo = shareMenuItems.get(1).shareTo;
                imgUrl = shareImageUrl;
                break;
            default:
                break;
        }
        ((BaseActivity) getActivity()).shareDirect(shareTo, params, false, false,
                taskId, imgUrl);

    }

    /**
     * When awardReady is set, it broadcasts a claim with the task id and isNew true; the award
     * notification that follows, carrying isNew, makes receiver reload the detail. Otherwise it
     * navigates only when the mission has a redirect or its id is one of 60014, 60015 or 60016.
     */
    private void handleActionButton() {
        if (missionInfo != null) {
            if (awardReady) {
                if (App.isSendDataEnable()) {
                    Intent intent = new Intent(Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS);
                    intent.putExtra("id", taskId);
                    intent.putExtra("isNew", true);
                    intent.putExtra("isNormal", isNormal);
                    intent.putExtra("isXmission",isXmission);
                    sendBroadcast(intent);
                }
            } else {
                if (missionInfo.getRedirect() != null
                        || "60014".equals(missionInfo.getTask_id())
                        || "60015".equals(missionInfo.getTask_id())
                        || "60016".equals(missionInfo.getTask_id())) {

                    // These ids open fixed screens instead of following the redirect; any other id
                    // goes to InnerGotoManager with the redirect string.
                    if ("60002".equals(missionInfo.getTask_id())
                            || "60004".equals(missionInfo.getTask_id())
                            || "60018".equals(missionInfo.getTask_id())
                            || "60026".equals(missionInfo.getTask_id())
                            || "60027".equals(missionInfo.getTask_id())) {
                        Intent intent = null;
                        if ("60002".equals(missionInfo.getTask_id())) {
                            intent = new Intent(getActivity(), XieHouActivity.class);
                        } else if ("60004".equals(missionInfo.getTask_id())) {
                            intent = new Intent(getActivity(), PlazaSendActivity.class);
                        } else if ("60018".equals(missionInfo.getTask_id())) {
                            intent = new Intent(getActivity(), AllMallMainActivity.class);
                        } else if ("60026".equals(missionInfo.getTask_id())) {
                            intent = new Intent(getActivity(), MyWallet.class);
                        } else if ("60027".equals(missionInfo.getTask_id())) {
                            // No activity is started for this id, so intent stays null. The only
                            // effect is switching PlazaFragment.SHOW_TYPE to 1 and clearing
                            // App.isLoginPlaza when the type was something else.
                            if (PlazaFragment.SHOW_TYPE != 1) {
                                PlazaFragment.SHOW_TYPE = 1;
                                App.isLoginPlaza = false;
                            }
                        }

                        if (intent != null) {
                            launchActivity(intent);
                        }
                    } else {
                        String redirect = missionInfo.getRedirect();
                        InnerGotoManager.getInstance().gotoInner(getActivity(), messageHandler, redirect, "app", false);
                    }

                }
            }
        }
    }

    private void initLayout() {
    }

    private void initExtras() {
    }

    private void initHeader() {
    }

    /**
     * taskId is derived again because the detail callbacks replace missionInfo. The detail text is
     * the title string with the requirement or step detail appended, rendered as HTML.
     * updateStatusButton runs on every redraw, so awardReady always matches the last response.
     */
    final void refreshViews() {

        if (isNormal) {
            taskId = missionInfo.getTask_id();
        } else {
            taskId = missionInfo.getTask_step_id();
        }

        if (!isNormal) {
            setHtmlText(missionDetailText, getString(R.string.string_mission_detail_title) + missionInfo.getStep_task_detail());
        } else {
            setHtmlText(missionDetailText, getString(R.string.string_mission_detail_title) + missionInfo.getTask_require());
        }
        updateStars();
        updateInviteLayout();
        updateRewards();
        updateStatusButton();

        initHeader();
    }

    /**
     * Every img tag gets the default_image drawable. A non-empty src gets its intrinsic size; an
     * empty src gets zero bounds and takes no space.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable d = App.layoutinflater.getContext().getResources().getDrawable(R.drawable.default_image);
            if (!TextUtils.isEmpty(source)) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            } else {
                d.setBounds(0, 0, 0, 0);
            }

            return d;
        }
    };

    /**
     * Only the single-quoted form 'white' is replaced; for example color='white' becomes
     * color='#535353', while "white" in double quotes is left unchanged. After fromHtml, the text
     * is copied and all spans are cleared. URL spans are added back as MyClickableSpan at the same
     * ranges, and image spans are added back as they are. Other spans from the HTML, such as font
     * colors, are not added back.
     */
    private void setHtmlText(TextView text, String content) {
        Spanned htmlContent = Html.fromHtml(!TextUtils.isEmpty(content) ? (content.contains("'white'") ? content.replace("'white'", "'#535353'") : content) : content, imageGetter, null);
        text.setText(htmlContent);
        // The movement method lets taps reach the clickable spans that are added back below.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence shownText = text.getText();
        if (shownText instanceof Spannable) {
            int end = shownText.length();

            Spannable sp = (Spannable) text.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            ImageSpan[] imageSpans = sp.getSpans(0, end, ImageSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(shownText);

            style.clearSpans();// should clear old spans

            for (URLSpan url : urls) {
                MyClickableSpan myURLSpan = new MyClickableSpan(url.getURL());

                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            for (ImageSpan imageSpan : imageSpans) {
                style.setSpan(imageSpan, sp.getSpanStart(imageSpan), sp.getSpanEnd(imageSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // The text width is capped at the plaza_item_nick_width dimension.
            int max_of_names_textview_width = getResources().getDimensionPixelSize(R.dimen.plaza_item_nick_width);
            text.setMaxWidth(max_of_names_textview_width);

            text.setText(style);
        }

    }

    /**
     * Draws links in #fda330 on top of the default link style from super, and routes taps through
     * InnerGotoManager.
     */
    private class MyClickableSpan extends ClickableSpan {
        private String url;

        MyClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#fda330"));
        }

        @Override
        public void onClick(View widget) {
            // Only URLs beginning with "app" are followed, for example an http URL does nothing.
            // The jump handler comes from iapJumper, which onPrepareLoad creates.
            if (!StringUtil.isEmpty(url) && url.startsWith("app")) {
                InnerGotoManager.getInstance().gotoInner(getActivity(), iapJumper.getJumpHandler(), url, "app", false);
            }
        }
    }

    /**
     * Always draws five stars, with the first getStep_difficulty of them filled. For example, 3
     * gives three filled and two empty stars; 0 or less leaves all five empty, and more than 5
     * fills all five.
     */
    private void updateStars() {
        starLayout.removeAllViews();
        int currentStep = missionInfo.getStep_difficulty();
        for (int i = 0; i < 5; ++i) {
            if (currentStep > 0) {
                --currentStep;
                ImageView starImageView = new ImageView(getActivity());
                starImageView.setPadding(5, 0, 5, 0);
                starImageView.setImageResource(R.drawable.task_star_on);
                starLayout.addView(starImageView);
            } else {
                ImageView starImageView = new ImageView(getActivity());
                starImageView.setPadding(5, 0, 5, 0);
                starImageView.setImageResource(R.drawable.task_star_empty);
                starLayout.addView(starImageView);
            }
        }
    }

    /**
     * Text, text color and background come from the status getters of missionInfo. A non-empty
     * button field then replaces the text but not the color or background. The color string must
     * be one that Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public void updateStatusButton() {
        if (!isNormal) {
            // Status 1 marks the award as claimable; any other status clears it.
            awardReady = missionInfo.getIntStatus() == 1;
            if (missionInfo.getIntStatus() != 3 && missionInfo.isStep_activity() && missionInfo.getIntStatus() == 2) {
            }
            actionButton.setText(missionInfo.getStepStatusText());
            actionButton.setTextColor(Color.parseColor(missionInfo.getStatusColor()));
            actionButton.setBackgroundResource(missionInfo.getStepStatusBgRes());
            if(!TextUtils.isEmpty(missionInfo.button)){
                actionButton.setText(missionInfo.button);
            }
        } else {
            // The normal path reads the status through getIntStatus(getTask_status()); status 1
            // makes the award claimable.
            awardReady = missionInfo.getIntStatus(missionInfo.getTask_status()) == 1;

            String task_id = missionInfo.getTask_id().toString().trim();
            if (missionInfo.getIntStatus(missionInfo.getTask_status()) != 3
                    && missionInfo.getIntStatus(missionInfo.getTask_status()) != 2
                    || "60014".equals(task_id) || "60015".equals(task_id) || "60016".equals(task_id) || "60017".equals(task_id) || "60019".equals(task_id)
                    || "60021".equals(task_id)) {
            }
            actionButton.setText(missionInfo.getNormalMissionStatusText());
            actionButton.setTextColor(Color.parseColor(missionInfo.getNormalMissionStatusColor()));
            actionButton.setBackgroundResource(missionInfo.getNormalMissionStatusBgRes());
            if(!TextUtils.isEmpty(missionInfo.button)){
                actionButton.setText(missionInfo.button);
            }
        }
    }

    /**
     * Each of the five reward rows is shown only when showReward accepts its value, and it
     * displays that raw value. Note that getAddjindou fills the yinbi row.
     */
    public void updateRewards() {

        if (missionInfo.showReward(missionInfo.getAddglamour())) {
            findViewById(R.id.reward_glamour_layout).setVisibility(View.VISIBLE);
            String glamourHint = String.format(getString(R.string.string_reward_glamour), missionInfo.getAddglamour());
            glamourRewardText.setText(missionInfo.getAddglamour());
        } else {
            findViewById(R.id.reward_glamour_layout).setVisibility(View.GONE);
        }

        if (missionInfo.showReward(missionInfo.getAddgold())) {
            findViewById(R.id.reward_gold_layout).setVisibility(View.VISIBLE);
            String goldHint = String.format(getString(R.string.string_reward_gold), missionInfo.getAddgold());
            goldRewardText.setText(missionInfo.getAddgold());
        } else {
            findViewById(R.id.reward_gold_layout).setVisibility(View.GONE);
        }

        if (missionInfo.showReward(missionInfo.getAddjindou())) {
            findViewById(R.id.reward_yinbi_layout).setVisibility(View.VISIBLE);
            String yibiHint = String.format(getString(R.string.string_reward_yinbi), missionInfo.getAddjindou());
            yinbiRewardText.setText(missionInfo.getAddjindou());
        } else {
            findViewById(R.id.reward_yinbi_layout).setVisibility(View.GONE);
        }

        if (missionInfo.showReward(missionInfo.getAddpoints())) {
            findViewById(R.id.reward_integration_layout).setVisibility(View.VISIBLE);
            String integrationHint = String.format(getString(R.string.string_reward_point), missionInfo.getAddpoints());
            integrationRewardText.setText(missionInfo.getAddpoints());
        } else {
            findViewById(R.id.reward_integration_layout).setVisibility(View.GONE);
        }

        if (missionInfo.showReward(missionInfo.getAddexp())) {
            findViewById(R.id.reward_exp_layout).setVisibility(View.VISIBLE);
            String expHint = String.format(getString(R.string.string_reward_exp), missionInfo.getAddexp());
            expRewardText.setText(missionInfo.getAddexp());
        } else {
            findViewById(R.id.reward_exp_layout).setVisibility(View.GONE);
        }

    }

    /**
     * A non-empty invite list shows the invite area and button and hides the stars and level. An
     * empty or null list only hides the invite area; the other views keep whatever visibility they
     * already had.
     */
    private void updateInviteLayout() {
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
        // Only hides the loading view; missionInfo and the views keep the last good detail.
        uiHandler.sendEmptyMessage(MSG_LOAD_FAILED);
    }

    @Override
    public void onGetTaskList(ArrayList<MissionInfo> missionList, int errorcode, int weekLastdays) {

    }

    @Override
    public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> levedInfoList, MissionInfo.TaskBox box, int pageindex) {

    }

    @Override
    public void onGetTaskLevelDetail(MissionInfo detail, int errorcode) {
        // Only code 200 replaces missionInfo; any other code hides the loading view and leaves the
        // previous detail on screen. The normal-task callback below behaves the same way.
        if (errorcode == 200) {
            this.missionInfo = detail;
            uiHandler.sendEmptyMessage(MSG_SHOW_DETAIL);
        } else {
            uiHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    @Override
    public void onGetNormalTaskList(ArrayList<MissionInfo> taskListInfo, int nowPage) {
    }

    @Override
    public void onGetNormalTaskDetail(MissionInfo detail, int errorcode) {
        if (errorcode == 200) {
            this.missionInfo = detail;
            uiHandler.sendEmptyMessage(MSG_SHOW_DETAIL);
        } else {
            uiHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    @Override
    public void onTimeout() {
        // Only hides the loading view; the request is not sent again.
        dismissLoading();
    }

    private boolean hasInviteCode() {
        // Both parts are required. shareOrInvite clears them after each send, so every invite
        // waits for a new code.
        return !TextUtils.isEmpty(inviteCode) && !TextUtils.isEmpty(inviteKey);
    }

    /**
     * Remember that an invite was interrupted to fetch a code, and whether it was for WeChat, so
     * onInviteCodeEvent can resume it.
     */
    private boolean pendingInvite = false;
    private boolean pendingWeixin = false;

    /**
     * Without a code, it records the target and requests one, and onInviteCodeEvent calls back
     * here. With a code, the message is App.inviteText, or the formatted default with code and key
     * when that is empty, and a fixed prefix plus the code and a comma is put in front of it. It
     * then sends an SMS to phoneNumber or a WeChat share with shareImageUrl.
     */
    private void shareOrInvite(String phoneNumber, boolean weixin) {
        if (!hasInviteCode()) {
            pendingInvite = true;
            if (weixin)
                pendingWeixin = true;
            else {
                pendingWeixin = false;
            }
            requestInviteCode();
        } else {
            String inviteHint = TextUtils.isEmpty(App.inviteText) ? String.format(getString(R.string.string_invite_message), inviteCode, inviteKey) : App.inviteText;
            inviteHint = "邀请码是" + inviteCode + "," + inviteHint;
            if (!weixin) {
                PhoneUtils.sendSms(getActivity(), phoneNumber, inviteHint);
            } else {
                WeiXinShare.shareToWeiXin(getActivity(), inviteHint, shareImageUrl);
            }
            inviteCode = "";
            inviteKey = "";
        }
    }

    /**
     * Award notifications reload the detail only when isNew is true. Each share-text result is
     * stored in both shareText and defaultShareContent, whatever isTaskShareText is.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)) {

                boolean isNew = intent.getBooleanExtra("isNew", false);
                if (isNew) {
                    sendRefreshMessage();
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {


                String shareTextResult = intent.getStringExtra("shareTextResult");
                if (isTaskShareText) {
                    shareText = shareTextResult;
                    LogUtil2.debug("---shareText:" + shareText);
                } else {
                    shareText = shareTextResult;
                    LogUtil2.debug("---inviteText:" + shareText);
                }

                defaultShareContent = shareText;
            }
        }
    };

    @Override
    public void onShow() {
    }

    /**
     * Clears the share strings after a dialog closes. defaultShareContent is kept, so shareMission
     * still has a fallback.
     */
    @Override
    public void onDismiss() {
        shareText = null;
        shareSubtitle = null;
        shareIconUrl = null;
        shareLink = null;
    }

    public void sendRefreshMessage() {
        // Goes through uiHandler, so the reload runs on that handler's thread even when the caller
        // is a broadcast or share callback.
        uiHandler.sendEmptyMessage(MSG_RELOAD);
    }

    @Override
    public void onGetTaskMenu(TaskMenuInfo dailyInfo, TaskMenuInfo specialInfo, TaskMenuInfo growthInfo, TaskMenuInfo inviteInfo,
                              int valid) {

    }

    private ALIapJumpUtils iapJumpHelper;
    /**
     * Passes the whole default menu with both flags true and an image URL from a string resource;
     * the ShareContentParam is left at its defaults.
     */
    final void shareWeiboImage() {
        ArrayList<WeiboShareUtil.WeiboShareMenuItem> shareMenuItems = WeiboShareUtil.getDefaultShareMenuItem(getActivity());
        ShareContentParam params = new ShareContentParam();
        ((BaseActivity) getActivity()).shareDirect(shareMenuItems, params, true, true,
                taskId, getString(R.string.string_weibo_share_meach_img_url));
    }

    private String inviteCode = "", inviteKey = "";

    /**
     * Stores the code and key from the event's first and second string data. The pending action
     * resumes only when shareOrInvite asked for the code; otherwise the code is just kept for the
     * next tap.
     */
    public void onInviteCodeEvent(ALXmppEvent event) {
        dismissLoading();
        inviteCode = event.getStrData1();
        inviteKey = event.getStrData2();
        if (pendingInvite) {
            pendingInvite = false;
            shareOrInvite(pendingPhone, pendingWeixin);
        }

    }

    private final int typeOne = 1;
    private final int typeTwo = 2;

    int currentShareType;


    @Override
    public void onGetNewGoodsList(ArrayList<PointsGood> newGoodsList, int valid) {

    }

    @Override
    public void onGetHotGoodsList(ArrayList<PointsGood> hotGoodsList, int valid) {

    }

    @Override
    public void onGetPushMsgList(ArrayList<Message> pushMsgList, int valid) {

    }

    /**
     * Reports the share to the activity and reloads the detail so a changed mission status shows.
     */
    public void onWeiboShared() {
        LogUtil2.info("Weibo--回调到了没，擦！");
        ((BaseActivity)getActivity()).updateWeiboShareSuccess();
        uiHandler.sendEmptyMessage(MSG_RELOAD);
    }


    /**
     * Does nothing unless the activity and its sharePopWindowView are set; bindViews sets that
     * view. The popup is full width, focusable and shown at the bottom of that view. Each button
     * dismisses it before acting. The Sina button shares an image, the contacts button picks a
     * contact for an SMS invite, and the Weibo friend button opens InviteUserActivity.
     */
    public void showSharePopup(final BaseActivity activity) {
        if (activity != null && activity.sharePopWindowView != null) {
            View viewContent = App.layoutinflater.inflate(R.layout.share_active_layout_invite, null);
            AutoBgImageView shareSinaButton = (AutoBgImageView) viewContent.findViewById(R.id.btn_share_sina);
            AutoBgImageView shareWeChatButton = (AutoBgImageView) viewContent.findViewById(R.id.btn_share_weixin);
            AutoBgImageView shareTimeLineButton = (AutoBgImageView) viewContent.findViewById(R.id.btn_share_pengyouquan);
            AutoBgImageView shareQQButton = (AutoBgImageView) viewContent.findViewById(R.id.btn_share_qqzone);
            AutoBgImageView shareContactsButton = (AutoBgImageView) viewContent.findViewById(R.id.btn_share_contact);
            AutoBgImageView shareWeiboFriendButton = (AutoBgImageView) viewContent.findViewById(R.id.btn_share_weibo_friend);
            Button btnCancle = (Button) viewContent.findViewById(R.id.btn_cancle);
            final PopupWindow popup = new PopupWindow(viewContent, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popup.setContentView(viewContent);
            popup.setFocusable(true);
            popup.setTouchable(true);
            popup.setAnimationStyle(R.style.AnimBottom);
            shareWeiboFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    InviteUserActivity.initeUser(activity, InviteUserActivity.INVITE_WEIBO_CONTACTS);
                }
            });
            shareSinaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    shareWeiboImage();
                }
            });

            shareWeChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    startShare(shareTypeFirst);
                }
            });

            shareTimeLineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    startShare(shareTypeSecond);
                }
            });

            shareQQButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    startShare(shareTypeThird);
                }
            });
            shareContactsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    pickContact();
                }
            });

            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popup.showAtLocation(activity.sharePopWindowView, Gravity.BOTTOM, 0, 0);
        }
    }

}
