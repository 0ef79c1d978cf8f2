package com.elvavan.cnmeach.module.marry;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.MarqueeText;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.calnovan.ALXmppEvent;
import net.calnovan.ServerRequests;
import net.dalrira.FastData;
import net.dalrira.Gifts;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.MarriageMemorry;
import net.dalrira.MarryInfo;
import net.dalrira.WeddingChatMsgInfo;
import net.dalrira.WeddingGiftInfo;
import net.dalrira.WeddingInfo;
import net.dalrira.WeddingStatusInfo;
import net.dalrira.WeddingTakeRedPacketAndSugar;

import java.util.ArrayList;

/**
 * The wedding hall of one marriage ("marryId" extra): joins the wedding, plays the ceremony
 * animation and music, shows the text and voice chat of the guests, lets the couple send sweets
 * and red packets and guests send flowers, balloons, kisses and gifts. Server answers come to
 * WeddingHallReceiver, which writes into the fields here.
 */
public class WeddingHallActivity extends BaseActivity implements View.OnClickListener,
        GiftPopWindow.SendGiftCallback, PopupHelper.PopupClosedListener,
        AudioRecordCallback {

    /** Gift and effect animations of the hall; queued in animationGiftList and played in turn. */
    public enum ANIMTYPE {
        WEDDING_SUGAR, WEDDING_REDPACKET, WEDDING_QIQIU, WEDDING_KISS, WEDDING_FLOWER, WEDDING_VIP_COMMING,
        WEDDING_WANTGIFT, WEDDING_YURUYI, WEDDING_ZUANSHIXIANGLIAN, WEDDING_BOUQUET, WEDDING_BUTTERFLY,
        WEDDING_FLGHT, WEDDING_GOLD
    }

    /** One queued animation and what it shows (sender info, effect data or user). */
    public static class AnimationGiftItem {
        public final ANIMTYPE giftType;
        public final Object payload;

        public AnimationGiftItem(ANIMTYPE giftType, Object payload) {
            this.giftType = giftType;
            this.payload = payload;
        }
    }

    private final String tag = "WeddingHallActivity";

    public static WeddingHallActivity wedingInstance;
    public static ViewGroup layout_animation;
    public static ArrayList<AnimationGiftItem> animationGiftList = new ArrayList<AnimationGiftItem>();
    public static AudioPlayTask weddingAnimationPlayer;
    public static boolean shiYanVoiceIsAudioPlay;
    public static boolean isCdEnd = true;
    public static boolean isHeliCdEnd = true;
    public static boolean isKeep;
    public static String audioTime = "";

    // Wedding data
    String weddingId;
    String marryId;
    MarryInfo marryInfo = new MarryInfo();
    JoinWeddingInfo joinWeddingInfo;
    WeddingStatusInfo weddingStatusInfo;
    WeddingInfo weddingInfo = new WeddingInfo();
    WeddingGiftInfo weddingGiftInfo;
    String myActor;
    String husbandAvatar;
    String wifeAvatar;
    String husbandJid;
    String wifeJid;
    String husbandNick;
    String wifeNick;
    String husbandVoiceSwear;
    String wifeVoiceSwear;
    String weddingOwnerJid;
    int dressId;
    int ringId;
    int weddingStep;
    String roleColor = "#333333";
    String rainId;
    String kissSenderId;
    final ArrayList<FastData> effectList = new ArrayList<FastData>();
    boolean certificateRequested;

    // Chat
    final ArrayList<WeddingChatMsgInfo> textChatList = new ArrayList<WeddingChatMsgInfo>();
    final ArrayList<WeddingChatMsgInfo> voiceChatList = new ArrayList<WeddingChatMsgInfo>();
    WeddingChatListAdapter textChatAdapter;
    WeddingVoiceChatListAdapter voiceChatAdapter;
    WeddingVoiceChatListAdapter chatAdapter;
    boolean textAdapterPending = true;
    boolean voiceAdapterPending = true;
    String textMinMsgId = "";
    String voiceMinMsgId = "";
    String sendListCursor = "";
    String voiceListCursor = "";
    PullToRefreshListView textRefreshListView;
    PullToRefreshListView voiceRefreshListView;
    PullToRefreshListView sendListView;
    PullToRefreshListView voiceListView;
    ListView textChatListView;
    ListView voiceChatListView;
    boolean isVoiceTab;
    EditText inputText;
    EditText messageInput;
    boolean chatListTouched;
    boolean bottomPanelsHidden;
    final View.OnClickListener voiceAdapterCallback = new VoiceItemClickListener(this);

    // Voice playback of chat messages
    ALMusicPlayer audioPlayer;
    WeddingChatMsgInfo currentPlayingMsg;
    boolean stoppedByUser;
    boolean voiceButtonPlaying;
    boolean startPlayback;
    boolean isLoadingAudio;
    ImageView voiceStateView;
    View loadingView;
    AnimationDrawable loadingAnimation;
    final WeddingMusicStateListener audioPlayerListener = new WeddingMusicStateListener(this);

    // Wedding music and oath audio
    AudioPlayTask weddingAudioPlayer;
    boolean suppressMusicCallback;
    boolean resumeAfterRecord;
    boolean weddingFlagToggle;
    View musicButton;
    ProgressBar progressBar;
    TextView progressText;
    int animType;
    String animationData;

    // Recording
    NewALAudioRecorderTask voiceRecorder;
    boolean recording;
    boolean recordCancelled;
    boolean recordDisabled;
    boolean inRecordArea;
    long recordStartTime;
    long recordEndTime;
    PopupWindow recordPopup;
    View recordingHint;
    View cancelHint;
    String voiceFileUrl;
    private ImageView recordButton;
    private int recordSeconds;

    // Animation stage
    ViewGroup animationLayout;
    View animationTarget;
    int animationStep;
    boolean animationFinished = true;
    ImageView firstAnimView;
    ImageView secondAnimView;
    ImageView thirdAnimView;
    ImageView wifeFrontImage;
    ImageView husbandFrontImage;
    View effectView;
    View leftGiftView;
    View rightGiftView;
    MarqueeText marqueeText;
    String pendingMarqueeText = "";
    TextView guestNumView;

    // Gifts
    PopupWindow giftPopupWindow;
    LinearLayout giftContainer;
    boolean giftSendEnabled = true;
    boolean isGiftPanelClicked;
    Gifts sentGift;
    String pendingGiftName;
    String pendingGiftCode;
    String sweetPrice;
    String sweetPlazaPrice;
    String redPacketPrice;
    String redPacketPlazaPrice;
    String wantGiftCd;
    String bouquetCd;
    ImageView firstGiftIcon;
    ImageView secondGiftIcon;
    ImageView thirdGiftIcon;
    Object sweetSendInfo;
    Object redPacketSendInfo;
    int goldCount;
    int yuanbaoCount;
    final int[] coupleGiftIcons = {R.drawable.wedding_icon_sweet, R.drawable.wedding_icon_redpacket};
    final int[] guestGiftIcons = {R.drawable.wedding_icon_flower, R.drawable.wedding_icon_balloon,
            R.drawable.wedding_icon_kiss};
    String[] coupleGiftTexts;
    String[] guestGiftTexts;

    // Requests and timers
    boolean requestBusy;
    Intent pendingRequest;
    final Handler handler = new WeddingHallHandler(this);
    final Handler uiHandler = new WeddingHallHandler2(this);
    final Handler timerHandler = new VolumeMessageHandler(this);
    final Runnable refreshRunnable = new WeddingMarryRefreshRunnable(this);
    final Runnable countdownRunnable = new WeddingAnimationQueueRunnable(this);
    final Runnable wantGiftRunnable = new WeddingStartAnimationRunnable(this);
    final Runnable yuruyiRunnable = new WeddingStartAnimationRunnable(this);
    AlertDialogCreator dialogHelper;
    private final WeddingHallReceiver receiver = new WeddingHallReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        wedingInstance = this;
        setContentView(R.layout.wedding_hall_layout);
        weddingId = getIntent().getStringExtra("marryId");
        marryId = weddingId;
        marryInfo.setMarryId(weddingId);
        coupleGiftTexts = new String[]{getString(R.string.string_wedding_sweet), getString(R.string.string_wedding_redpacket)};
        guestGiftTexts = new String[]{getString(R.string.string_wedding_flower), getString(R.string.string_wedding_balloon),
                getString(R.string.string_wedding_kiss)};
        bindViews();
        registerReceiver(receiver, buildFilter());
        joinWedding();
    }

    private void bindViews() {
        layout_animation = (ViewGroup) findViewById(R.id.layout_animation);
        animationLayout = (ViewGroup) findViewById(R.id.wedding_animation_layout);
        animationTarget = findViewById(R.id.wedding_animation_target);
        effectView = findViewById(R.id.wedding_effect_layout);
        guestNumView = (TextView) findViewById(R.id.wedding_guest_num);
        marqueeText = (MarqueeText) findViewById(R.id.wedding_marquee);
        marqueeText.setMarqueeCompleteListener(new MarqueeEndCallback(this));
        musicButton = findViewById(R.id.wedding_music);
        progressBar = (ProgressBar) findViewById(R.id.wedding_volume);
        progressText = (TextView) findViewById(R.id.wedding_progress_text);
        giftContainer = (LinearLayout) findViewById(R.id.wedding_gift_container);
        textRefreshListView = (PullToRefreshListView) findViewById(R.id.wedding_text_list);
        voiceRefreshListView = (PullToRefreshListView) findViewById(R.id.wedding_voice_list);
        sendListView = textRefreshListView;
        voiceListView = voiceRefreshListView;
        textChatListView = textRefreshListView.getRefreshableView();
        voiceChatListView = voiceRefreshListView.getRefreshableView();
        // new words show at the list's end as they come, when it shows its end
        textChatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        textRefreshListView.setOnRefreshListener(new WeddingSendListRefreshListener(this));
        voiceRefreshListView.setOnRefreshListener(new WeddingVoiceListRefreshListener(this));
        textChatListView.setOnTouchListener(new WeddingHallTouchListener(this));
        voiceChatListView.setOnTouchListener(new WeddingHallTouchListener(this));
        inputText = (EditText) findViewById(R.id.wedding_input);
        messageInput = inputText;
        inputText.addTextChangedListener(new TextLengthLimiter(this));
        recordButton = (ImageView) findViewById(R.id.wedding_record);
        recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        voiceStateView = (ImageView) findViewById(R.id.wedding_voice_state);
        loadingView = findViewById(R.id.wedding_voice_loading);
        setViewOnclickListener(R.id.wedding_back, this);
        setViewOnclickListener(R.id.wedding_send, this);
        setViewOnclickListener(R.id.wedding_text_tab, this);
        setViewOnclickListener(R.id.wedding_voice_tab, this);
        setViewOnclickListener(R.id.wedding_gift, new ShowPanelClickListener(this));
        setViewOnclickListener(musicButton, this);
        setViewOnclickListener(guestNumView, new WeddingClickListener(this));
    }

    private IntentFilter buildFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_MARRY_INFO_RESULT);
        filter.addAction(Events.NOTIFY_UI_JOIN_WEDDING_RESULT);
        filter.addAction(Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_RESULT);
        filter.addAction(Events.NOTIFY_UI_EXIT_WEDDING_RESULT);
        filter.addAction(Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_SERVER_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_WEDDING_STATUS_RESULT);
        filter.addAction(Events.NOTIFY_UI_WEDDING_HISTORY_MSG);
        filter.addAction(Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE);
        filter.addAction(Events.NOTIFY_UI_CLICK_SUGAR_AND_REDPACKT);
        filter.addAction(Events.NOTIFY_UI_GET_WEDDING_FINISH_RESULT);
        filter.addAction(Events.NOTIFY_UI_WEDDING_GUEST_NUM);
        filter.addAction(Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_GUEST);
        filter.addAction(Events.NOTIFY_UI_WEDDING_GIFT_INFO);
        filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
        filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
        filter.addAction(Events.NOTIFY_UI_CHECK_WEDDING_CHAT_IS_SHOW);
        filter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
        return filter;
    }

    private void joinWedding() {
        showLoadingProgress();
        Intent intent = new Intent(Events.ACTION_REQUEST_JOIN_WEDDING);
        intent.putExtra("marryId", weddingId);
        sendBroadcast(intent);
        getWeddingGiftInfo(weddingId);
        sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wedding_back) {
            finish();
        } else if (id == R.id.wedding_send) {
            String text = inputText.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && joinWeddingInfo != null) {
                sendChatMessage("text", text, "", joinWeddingInfo.getMarryId(), "", "");
                inputText.setText("");
            }
        } else if (id == R.id.wedding_text_tab) {
            isVoiceTab = false;
            updateChatVisibility();
        } else if (id == R.id.wedding_voice_tab) {
            isVoiceTab = true;
            updateChatVisibility();
        } else if (v == musicButton) {
            if (weddingAudioPlayer != null && weddingAudioPlayer.isPlaying()) {
                stopMusic();
            } else {
                playWeddingAudio(weddingInfo.getWeddingStyleId());
                weddingAudioPlayer.play();
            }
        }
    }

    // ---- server requests -------------------------------------------------------------------

    void getWeddingStatus(String id) {
        Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_STATUS);
        intent.putExtra("marryId", id);
        sendBroadcast(intent);
    }

    void getWeddingFinishStstus(String id) {
        Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_MEILI);
        intent.putExtra("marryId", id);
        sendBroadcast(intent);
    }

    /** The finished wedding's report (jabber:moblove:wedding:statc), shown by handleMarriageMemorry. */
    void getTheFinishWeddingInfo(String id) {
        ServerRequests.queryWeddingStatus(id);
    }

    @Override
    public void handleMarriageMemorry(ALXmppEvent event) {
        super.handleMarriageMemorry(event);
        if (event.getResponseCode() == 0) {
            new MarriageReportDialog(this, (MarriageMemorry) event.getData()).show();
        }
    }

    void getWeddingGiftInfo(String id) {
        Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_GIFT_INFO);
        intent.putExtra("marryId", id);
        sendBroadcast(intent);
    }

    void requestWeddingHistoryMsg(String minMsgId, int count, String id, String msgType) {
        Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_HISTORY_MSG);
        intent.putExtra("minMsgId", minMsgId);
        intent.putExtra("count", String.valueOf(count));
        intent.putExtra("marryId", id);
        intent.putExtra("msgType", msgType);
        sendBroadcast(intent);
    }

    static void loadMoreMessages(WeddingHallActivity activity, String cursor, int count, String id, String msgType) {
        activity.requestWeddingHistoryMsg(cursor, count, id, msgType);
    }

    static void loadWeddingInfo(WeddingHallActivity activity, String id) {
        Intent intent = new Intent(Events.ACTION_REQUEST_JOIN_WEDDING);
        intent.putExtra("marryId", id);
        activity.sendBroadcast(intent);
    }

    void sendChatMessage(String msgType, String body, String atUserJid, String id, String fileId, String voiceLen) {
        boolean voice = "voice".equals(msgType);
        Intent intent = new Intent(voice ? Events.ACTION_REQUEST_SEND_WEDDING_CHAT_VOICE_MSG
                : Events.ACTION_REQUEST_SEND_WEDDING_CHAT_MSG);
        intent.putExtra("msgType", msgType);
        intent.putExtra("body", body);
        intent.putExtra("atUserJid", atUserJid);
        intent.putExtra("marryId", id);
        if (voice) {
            intent.putExtra("fileId", fileId);
            intent.putExtra("voiceLen", voiceLen);
        }
        sendBroadcast(intent);
    }

    /** A request asked while another was running is kept and sent once the first is done. */
    static void startPendingRequest(WeddingHallActivity activity, Intent request, boolean send, boolean busy) {
        if (send && request != null) {
            activity.pendingRequest = null;
            activity.requestBusy = true;
            activity.sendBroadcast(request);
            activity.handler.postDelayed(new WeddingFlagResetRunnable(activity), 1000L);
        }
    }

    boolean computePendingState(boolean busy) {
        return !busy && pendingRequest != null;
    }

    // ---- gifts -----------------------------------------------------------------------------

    void sendWeddingGift(String giftType, boolean forGuest, String id) {
        Intent intent;
        if (forGuest) {
            intent = new Intent(Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_GUEST);
        } else {
            intent = new Intent(Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE);
            intent.putExtra("isAllSide", true);
        }
        intent.putExtra("giftName", giftType);
        intent.putExtra("marryId", id);
        if (requestBusy) {
            pendingRequest = intent;
        } else {
            startPendingRequest(this, intent, true, false);
        }
    }

    static void sendGiftRequest(WeddingHallActivity activity, String giftType, String id) {
        activity.sendWeddingGift(giftType, true, id);
    }

    static void sendGiftWithConfirm(WeddingHallActivity activity, String giftType, String id, boolean allSide) {
        Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE);
        intent.putExtra("giftName", giftType);
        intent.putExtra("marryId", id);
        intent.putExtra("isAllSide", allSide);
        activity.sendBroadcast(intent);
    }

    static void sendSweetGift(WeddingHallActivity activity, Object sendInfo) {
        AlertDialogCreator.createWeddingSugarDialog(activity, false, new SweetSendCallback(activity),
                activity.sweetPrice).showDialog();
    }

    static void sendRedPacket(WeddingHallActivity activity, Object sendInfo) {
        AlertDialogCreator.createWeddingRedDialog(activity, false, new RedPacketSendCallback(activity),
                activity.redPacketPrice).showDialog();
    }

    static void showGiftConfirmDialog(WeddingHallActivity activity, String giftType, boolean forGuest, String code) {
        activity.dialogHelper = AlertDialogCreator.createTwoButtonNormalDialog(activity, false);
        activity.dialogHelper.setMessage(activity.getString(R.string.string_wedding_gift_confirm));
        activity.dialogHelper.setLeftKeyListener(new WeddingGiftConfirmCallback(activity, giftType, forGuest));
        activity.dialogHelper.setRightKeyListener(new WeddingCancelCallback(activity));
        activity.dialogHelper.showDialog();
    }

    void giveGift(Gifts gift) {
        Intent intent = new Intent(Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER);
        intent.putExtra("gift", gift);
        intent.putExtra("marryId", weddingId);
        sendBroadcast(intent);
    }

    @Override
    public void onSendGiftButtonClickCallback(Gifts gift, boolean isBroadcast, boolean isPlaza) {
        giveGift(gift);
    }

    @Override
    public void onPopWindowClosed() {
        giftPopupWindow = null;
    }

    void showPanel(boolean show) {
        if (show && !isGiftPanelClicked) {
            Intent it = new Intent(Events.ACTION_REQUEST_MARRY_INFO);
            it.putExtra("jid", weddingId);
            it.putExtra("isMyHome", false);
            sendBroadcast(it);
        }
        isGiftPanelClicked = false;
    }

    void hideGiftPanel() {
        if (giftPopupWindow != null) {
            giftPopupWindow.dismiss();
        }
    }

    void hideWantGiftPanel() {
        goneById(R.id.wedding_want_gift_layout);
    }

    void resetWantGiftState() {
        giftSendEnabled = true;
    }

    void resetFlowerState() {
        giftSendEnabled = true;
    }

    void resetBalloonState() {
        giftSendEnabled = true;
    }

    void setMeAsKissSender() {
        kissSenderId = App.myVcard.getJid();
    }

    void onCoupleGiftSent() {
        giftSendEnabled = true;
        hideGiftPanel();
    }

    void handleGiftLimited() {
        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_send_gift_fail_405));
    }

    /** Not enough gold (601) or yuanbao (602, 822): offers the wallet. */
    void showNoMoneyDialog(int code) {
        AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
        creator.setMessage(getString(code == 601 ? R.string.chat_main_sendgift_fail_nomoney_tips
                : R.string.chat_main_sendgift_fail_no_yuanbao_tips, ""));
        creator.setLeftKeyListener(new GoWalletDialogCallback(this, creator));
        creator.showDialog();
    }

    void pickupTheRedpacketAndSuger(WeddingTakeRedPacketAndSugar info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getTips())) {
            ToastUtil2.getInstance().showCustomToast(info.getTips());
        } else if (info.getGold() > 0) {
            ToastUtil2.getInstance().showCustomToast(getString(R.string.string_consume) + info.getGold() + getString(R.string.gold));
        } else if (info.getJindou() > 0) {
            ToastUtil2.getInstance().showCustomToast(getString(R.string.string_consume) + info.getJindou() + getString(R.string.string_yuanbao));
        }
    }

    boolean isNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---- animations ------------------------------------------------------------------------

    void setupAnimation(ANIMTYPE type, Object payload) {
        animationGiftList.add(new AnimationGiftItem(type, payload));
        handler.post(countdownRunnable);
    }

    void playGiftAnimation(ANIMTYPE type) {
        setupAnimation(type, null);
    }

    void startWeddingAnimation() {
        animationStep = 1;
        handler.post(new WeddingAnimationInitRunnable(this));
    }

    void playWeddingAnimation() {
        animType = animationStep;
        handler.post(new WeddingStartAnimationRunnable(this));
    }

    void animateCurtain(ImageView curtain) {
        ScaleAnimation open = new ScaleAnimation(1f, 0f, 1f, 1f);
        open.setDuration(1500);
        open.setFillAfter(true);
        curtain.startAnimation(open);
    }

    void showWeddingDress(int dress, ImageView wife, ImageView husband) {
        wife.setImageResource(dress == 2 ? R.drawable.wedding_wife_dress2 : R.drawable.wedding_wife_dress1);
        husband.setImageResource(dress == 2 ? R.drawable.wedding_husband_dress2 : R.drawable.wedding_husband_dress1);
    }

    Animation createEffectAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        in.setDuration(800);
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setStartOffset(3000);
        out.setDuration(800);
        set.addAnimation(in);
        set.addAnimation(out);
        set.setFillAfter(true);
        return set;
    }

    static void startOneTimesAnimation(View view, Animation animation) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    void stopWeddingEffects() {
        animationGiftList.clear();
        handler.removeCallbacks(countdownRunnable);
        if (effectView != null) {
            effectView.clearAnimation();
            effectView.setVisibility(View.GONE);
        }
    }

    void startWantGiftCountdown() {
        isCdEnd = false;
        handler.postDelayed(new CdEndTask(this), parseSeconds(wantGiftCd) * 1000L);
    }

    void startBouquetCountdown() {
        isCdEnd = false;
        handler.postDelayed(new CdEndTask(this), parseSeconds(bouquetCd) * 1000L);
    }

    void startHeliCountdown() {
        isHeliCdEnd = false;
        handler.postDelayed(new HeliCdEndTask(this), parseSeconds(bouquetCd) * 1000L);
    }

    private int parseSeconds(String s) {
        return isNumber(s) ? Integer.parseInt(s) : 0;
    }

    void refreshWeddingView() {
        updateChatVisibility();
        if (guestNumView != null && joinWeddingInfo != null) {
            showView(guestNumView);
        }
    }

    void initRoleView() {
        setTextById(R.id.wedding_husband_nick, husbandNick);
        setTextById(R.id.wedding_wife_nick, wifeNick);
        weddingOwnerJid = "bride".equals(myActor) ? wifeJid : husbandJid;
        marryInfo.setMarryId(joinWeddingInfo.getMarryId());
        marryId = joinWeddingInfo.getMarryId();
    }

    void updateChatVisibility() {
        if (isVoiceTab) {
            goneView(textRefreshListView);
            showView(voiceRefreshListView);
            chatAdapter = voiceChatAdapter;
        } else {
            showView(textRefreshListView);
            goneView(voiceRefreshListView);
        }
    }

    void hideBottomPanels() {
        goneById(R.id.wedding_smile_layout);
        hideGiftPanel();
    }

    void showCountDialog(boolean fromGift) {
        Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_SUGAR_AND_RED_NUM);
        intent.putExtra("marryId", weddingId);
        sendBroadcast(intent);
    }

    void insertTextView(int smileId) {
        Editable text = inputText.getText();
        String code = "[" + smileId + "]";
        text.insert(inputText.getSelectionStart(), Html.fromHtml(code, new WeddingHallImageGetter(this), null));
    }

    // ---- chat voice ------------------------------------------------------------------------

    void prepareVoiceList(WeddingChatMsgInfo msg) {
        if (voiceChatAdapter != null) {
            voiceChatAdapter.notifyDataSetChanged();
            voiceChatListView.setSelection(voiceChatList.size() - 1);
        }
    }

    void prepareAudioPlayer(String fileId) {
        String path = App.getLocalFileByFileId(App.AUDIO_PATH, fileId);
        audioPlayer = new ALMusicPlayer(this, TextUtils.isEmpty(path) ? fileId : path, audioPlayerListener);
    }

    void resetVoiceViews() {
        voiceButtonPlaying = false;
        if (voiceStateView != null) {
            voiceStateView.setImageResource(R.drawable.plaza_icon_playing);
        }
    }

    void setVoiceIcon(int resId) {
        if (voiceStateView != null) {
            showView(voiceStateView);
            voiceStateView.setImageResource(resId);
        }
    }

    void stopVoiceChat() {
        if (audioPlayer != null) {
            stoppedByUser = true;
            audioPlayer.stop();
            audioPlayer = null;
        }
        if (currentPlayingMsg != null) {
            currentPlayingMsg.setPlaying(false);
            currentPlayingMsg.setAudioState(0);
            currentPlayingMsg = null;
        }
    }

    // ---- wedding music ---------------------------------------------------------------------

    void playWeddingAudio(String styleId) {
        String name = "wedding_music_" + (TextUtils.isEmpty(styleId) ? "1" : styleId) + ".mp3";
        weddingAudioPlayer = new AudioPlayTask(this, name, App.AUDIO_PATH, new MusicPlaybackListener(this));
    }

    void stopMusic() {
        if (weddingAudioPlayer != null && weddingAudioPlayer.isPlaying()) {
            suppressMusicCallback = true;
            weddingAudioPlayer.stop();
        }
        if (weddingAnimationPlayer != null) {
            weddingAnimationPlayer.stop();
        }
    }

    void doStop() {
        if (musicButton != null) {
            musicButton.setBackgroundResource(R.drawable.ceremony_botton_sound_off);
        }
        shiYanVoiceIsAudioPlay = false;
    }

    public void playNextGiftAnimation() {
        handler.post(countdownRunnable);
    }

    public void doPlay() {
        shiYanVoiceIsAudioPlay = true;
        String voice = "bride".equals(myActor) ? wifeVoiceSwear : husbandVoiceSwear;
        if (!TextUtils.isEmpty(voice)) {
            weddingAnimationPlayer = new AudioPlayTask(this, voice, new MusicPlaybackListener(this));
            weddingAnimationPlayer.play();
        }
    }

    void onMusicStarted() {
        if (musicButton != null) {
            musicButton.setBackgroundResource(R.drawable.ceremony_botton_sound_on);
        }
    }

    void onMusicPreparing() {
        setRecordState(1);
    }

    /** 0 idle, 1 loading, 2 playing, 3 paused: the record button shows it. */
    void setRecordState(int state) {
        switch (state) {
            case 1:
                setRecordBtnImage(R.drawable.plaza_icon_stop);
                break;
            case 2:
                setRecordBtnImage(R.drawable.plaza_icon_playing);
                break;
            default:
                setRecordBtnImage(R.drawable.plaza_icon_record);
                break;
        }
    }

    void setRecordBtnImage(int resId) {
        if (recordButton != null) {
            recordButton.setImageResource(resId);
        }
    }

    void updateRecordButton(boolean enabled) {
        if (recordButton != null) {
            recordButton.setEnabled(!recordDisabled);
        }
    }

    // ---- recording -------------------------------------------------------------------------

    void showRecordPopWindow() {
        View view = App.layoutinflater.inflate(R.layout.wedding_record_pop, null);
        recordingHint = view.findViewById(R.id.recording_hint);
        cancelHint = view.findViewById(R.id.cancel_hint);
        recordPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recordPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    void hideRecordPopup() {
        if (recordPopup != null && recordPopup.isShowing()) {
            recordPopup.dismiss();
        }
        recording = false;
    }

    void startAacRecord(String dir) {
        recording = true;
        recordSeconds = 0;
        voiceRecorder = new NewALAudioRecorderTask(this, 60, dir + "/" + System.currentTimeMillis() + ".aac", "");
        voiceRecorder.start(this);
    }

    void prepareRecordView() {
        showView(recordingHint);
        goneView(cancelHint);
    }

    String getRecordedSeconds() {
        return String.valueOf(Math.max(0, (recordEndTime - recordStartTime) / 1000));
    }

    @Override
    public void onRecordStart() {
        recording = true;
    }

    @Override
    public void onRecordStopped() {
        recording = false;
    }

    @Override
    public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode code) {
        recording = false;
        hideRecordPopup();
    }

    @Override
    public void onVolumeChanged(int errorCode) {
        recording = false;
    }

    @Override
    public void onRecordTimeChanged(int recordSecond) {
        recordSeconds = recordSecond;
        if (progressText != null) {
            progressText.setText(TimeUtil.formatClockDuration(recordSecond * 1000));
        }
    }

    @Override
    public void onRecordFinish() {
        recording = false;
    }

    // ---- users -----------------------------------------------------------------------------

    void clickPrivateChat(User user) {
        Intent intent = new Intent(this, ChatMain.class);
        intent.putExtra("info", NewFriendInfo.chatRecord(user));
        startMyActivity(intent);
    }

    static void handleUserDialogAction(WeddingHallActivity activity, User user, BaseActivity from) {
        activity.clickPrivateChat(user);
    }

    // ---- helpers ---------------------------------------------------------------------------

    public void setViewText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent(Events.ACTION_REQUEST_EXIT_WEDDING);
        intent.putExtra("marryId", weddingId);
        sendBroadcast(intent);
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopMusic();
        stopVoiceChat();
        stopWeddingEffects();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (wedingInstance == this) {
            wedingInstance = null;
            layout_animation = null;
        }
        super.onDestroy();
    }
}
