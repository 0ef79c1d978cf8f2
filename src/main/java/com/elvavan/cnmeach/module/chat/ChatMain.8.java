package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.ImageLoaderManager;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import net.dalrira.BaseScene;
import net.dalrira.ChatBroadCast;
import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;
import net.dalrira.Praise;
import net.calnovan.TalreraService;

public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {
    /**
     * Static, so it holds the gift from the most recent giving-gifts broadcast for any ChatMain
     * instance, even when that gift was not for the current partner.
     */
    public static Gifts tmpGift;
    /**
     * Static switch checked before music resumes when nobody is talking.
     */
    public static boolean ISMUSIC = false;
    MediaPlayer soundPlayer = null;
    long lastActionTime = 0;
    ImageView partnerIcon;
    private int sceneId;
    private MediaPlayer musicPlayer = null;
    RelativeLayout partnerInfoLayout;
    private RelativeLayout musicLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    LinearLayout bottomLayout;
    private Button talkButton;
    Message plazaAtMessage;
    int exitPromptCount = 0;
    int enterPromptCount = 0;
    private int GiftDialogConfirmListener;

    private boolean someoneTalked = false;
    private String dateText;
    private int refuseCount = 0;
    private int refusePromptCount = 0;
    boolean giftIdle = true;
    boolean kickedOut;

    public BaseScene curScene;
    public DateRecords user = null;
    private boolean nobodyTalking = true;
    private boolean paused = false;
    FrameLayout partnerFrame;
    private FrameLayout sceneFrame;
    LinearLayout partnerActionLayout;
    TextView partnerNameText;
    private Handler uiHandler;

    public class MessageLongClickListener implements View.OnLongClickListener {
        private Message message;
        private View anchorView;

        public MessageLongClickListener(Message message, View anchorView) {
            this.message = message;
            this.anchorView = anchorView;
        }

        /**
         * Returning false leaves the long click unconsumed, so the context menu registered on the
         * anchor just before can still open. Type 0 messages get menu type 1 and every other type
         * gets 0.
         */
        @Override
        public boolean onLongClick(View arg0) {
            if (message.getType() == 0) {
                menuType = 1;
            } else {
                menuType = 0;
            }
            selectedMessage = message;
            registerForContextMenu(anchorView);
            return false;
        }
    }

    /**
     * Only actions added to this filter reach onReceive, so a new branch there also needs its
     * action added here.
     */
    private final class ChatEventReceiver extends ChatBroadCast {
        public ChatEventReceiver(Activity activity) {
            super(activity);
            filter.addAction(Events.NOTIFY_UI_KICKOUT_USER_SUCCESS);
            filter.addAction(Events.NOTIFY_UI_KICKOUT_USER_FAIL);
            filter.addAction(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS);
            filter.addAction(Events.NOTIFY_UI_NEED_RESUME_CHATROOM_SCENE);
            filter.addAction(Events.NOTIFY_UI_ENTER_CHATROOM_FAIL);
            filter.addAction(Events.NOTIFY_UI_RECEIVE_SET_DND_MODE_SUCCESS);
            filter.addAction(Events.NOTIFY_UI_USER_EXIT_CHATROOM);
            filter.addAction(Events.NOTIFY_UI_GET_GIFTS_LIST);
            filter.addAction(Events.NOTIFY_UI_USER_ACCEPT_MY_INVITATION);
            filter.addAction(Events.NOTIFY_UI_PRAISE_USER_SUCCESS);
            filter.addAction(Events.NOTIFY_UI_PRAISE_USER_FAIL);
            filter.addAction(Events.NOTIFY_UI_KICKOUT_BY_USER);
            filter.addAction(Events.NOTIFY_UI_GET_MY_DATE_RECORDS);
            filter.addAction(Events.NOTIFY_UI_USER_IS_TALKING);
            filter.addAction(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE);
            filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);

            filter.addAction(Events.NOTIFY_UI_NEED_TO_ENTER_CHAT_ROOM);

            filter.addAction(Events.NOTIFY_UI_USER_GIVE_GIFTS);
            filter.addAction(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE);
            filter.addAction(Events.NOTIFY_UI_USER_TYPING_STATE_CHANGE);

            filter.addAction(Events.NOTIFY_UI_THE_CHANGE_USER_STATE_SUCCESS);
            filter.addAction(Events.NOTIFY_UI_THE_REFUSE_INVITE_RESULT);
            filter.addAction(Events.NOTIFY_UI_GIVING_GIFTS);
            filter.addAction(Events.NOTIFY_CHATMAIN_SEND_NEW_MESSAGE_SUCCESS);

            filter.addAction(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT);
            filter.addAction(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT);
        }

        public void requestRechargePackageList() {
            // With no network nothing is sent, and no response broadcast will follow.
            if (App.isNetAviable()) {
                Intent requestInent = new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
                sendBroadcast(requestInent);
            }
        }

        @Override
        public void sendInitBroadCast() {
            // Without a partner but with a scene, this enters in mode 0 using the scene's item id.
            if (null == user && null != curScene) {
                TalreraService.handleUIEnterChatRoomRequest(0, curScene.getItemId(), null, "0");
            }
            // The sitdown path reads the scene and desk from user, so user must already be set
            // when the intent carries sitdown=true.
            if (getIntent().getBooleanExtra("sitdown", false)) {
                TalreraService.handleUIEnterChatRoomRequest(3,
                        user.getScene(), user.getDesk(), null);
            }
        }

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();
            if (action.equals(Events.NOTIFY_UI_GIVING_GIFTS)) {
                ImageLoaderManager.getInstance().clearCache();
                String jid = arg1.getStringExtra("jid");
                tmpGift = (Gifts) arg1.getSerializableExtra("gift");
                giftIdle = false;
                // The gift is stored and giftIdle cleared for every gift, but the animation plays
                // only when the jid matches the current partner exactly, with no resource
                // stripping.
                if (user != null && user.getJid().equals(jid)) {
                    startGiftAnimation(tmpGift);
                }
            } else if (action == null || action.length() <= 0) {
            } else if (action.equals(Events.NOTIFY_UI_KICKOUT_USER_SUCCESS)) {
                kickedOut = true;
            } else if (action.equals(Events.NOTIFY_UI_KICKOUT_USER_FAIL)) {
                // A missing code defaults to 404, so an absent code still shows the offline toast.
                int code = arg1.getIntExtra("code", 404);
                if (code == 404) {
                    Toast.makeText(ChatMain.this,
                            R.string.chat_main_hicking_msg_noline, Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS)) {
                DateRecords info = (DateRecords) arg1.getSerializableExtra("info");
                // Info that carries no jid only reloads the scene and leaves user and the refuse
                // counters untouched.
                if (info != null && StringUtil.isNullString(info.getJid())) {
                    loadSceneForUser(info);
                } else {
                    // With no partner, or a different one, the incoming info replaces user only
                    // while the chat is not active. It also posts 1104, the same code used when
                    // typing stops.
                    if (user == null || StringUtil.isNullString(user.getJid())
                            || !user.getJid().equals(info.getJid())) {
                        if (!isChatActive()) {
                            android.os.Message msg = uiHandler.obtainMessage();
                            msg.what = 1104;
                            uiHandler.sendMessage(msg);
                            if (info != null) {
                                loadSceneForUser(info);
                                user = info;
                            }
                            updateHintIcons();
                        }
                    } else if (info.isFast()) {
                        sendDelayedMessage(20, GiftDialogConfirmListener);
                        sendDelayedMessage(21, GiftDialogConfirmListener);
                        info.setFast(false);
                        App.reorderDatingTaskIsFast(info, false);
                    }
                    // The resume, need-to-enter and accept branches repeat this sequence: reset or
                    // load the refuse count from slot "0", post message 15 only while
                    // enterPromptCount is 0, then save the slot "0" record. Keep the copies in
                    // step when changing one.
                    refuseCount = 0;
                    loadRefuseCountFrom("0");
                    if (enterPromptCount == 0) {
                        sendDelayedMessage(15, sceneId);
                    }
                    saveRefusedUserRecord("0");
                }
            } else if (action.equals(Events.NOTIFY_UI_NEED_RESUME_CHATROOM_SCENE)) {
                DateRecords info = (DateRecords) arg1.getSerializableExtra("info");
                if (info != null) {
                    user = info;
                    loadSceneForUser(info);
                } else {
                    // finish() does not return early, so the refuse-count steps below still run
                    // after the screen is asked to close.
                    ToastUtil2.getInstance().showCenterToast(getResources()
                            .getString(R.string.string_chanmain_network_out_tips));
                    finish();
                }
                refuseCount = 0;
                loadRefuseCountFrom("0");
                if (enterPromptCount == 0) {
                    sendDelayedMessage(15, sceneId);
                }
                saveRefusedUserRecord("0");
            } else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_FAIL)) {
            } else if (action.equals(Events.NOTIFY_UI_NEED_TO_ENTER_CHAT_ROOM)) {
                DateRecords info = (DateRecords) arg1.getSerializableExtra("info");
                TalreraService.handleUIEnterChatRoomRequest(3,
                        info.getScene(), info.getDesk(), null);
                refuseCount = 0;
                loadRefuseCountFrom("0");
                if (enterPromptCount == 0) {
                    sendDelayedMessage(15, sceneId);
                }
                saveRefusedUserRecord("0");
            } else if (action.equals(Events.NOTIFY_UI_RECEIVE_SET_DND_MODE_SUCCESS)) {
                updateDndVisibility();
            } else if (action.equals(Events.NOTIFY_UI_USER_EXIT_CHATROOM)) {
                DateRecords del_user = (DateRecords) arg1.getSerializableExtra("user");
                findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);
                partnerFrame.setVisibility(View.GONE);
                partnerNameText.setVisibility(View.GONE);
                hideView(R.id.org_name_tv);
                partnerIcon.setVisibility(View.GONE);
                partnerActionLayout.setVisibility(View.GONE);
                partnerInfoLayout.setVisibility(View.GONE);
                // The prompt for message 7 is limited to exitPromptCount below 3 and to a
                // departing record with an empty jid.
                if (exitPromptCount < 3 && del_user.getJid().length() == 0) {
                    sendDelayedMessage(7, GiftDialogConfirmListener);
                }
                // The bottom bar is disabled only when the departing user is the current partner
                // or is not given.
                if (del_user == null || del_user.equals(user)) {
                    setBottomBarEnabled(false);
                }
            } else if (action.equals(Events.NOTIFY_UI_USER_ACCEPT_MY_INVITATION)) {
                DateRecords mAccepyUser = (DateRecords) arg1.getSerializableExtra("user");
                if (mAccepyUser != null) {
                    TalreraService.handleUIEnterChatRoomRequest(3,
                            mAccepyUser.getScene(), mAccepyUser.getDesk(), null);
                }
                loadRefuseCountFrom("0");
                if (enterPromptCount == 0) {
                    sendDelayedMessage(15, sceneId);
                }
                saveRefusedUserRecord("0");
            } else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_SUCCESS)) {
                Toast.makeText(ChatMain.this, R.string.chat_main_evaluate_success_tips,
                        Toast.LENGTH_SHORT).show();
                // The date text is sent only while the screen is not paused.
                if (!paused) {
                    sendDateText(dateText);
                }
            } else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_FAIL)) {
            } else if (action.equals(Events.NOTIFY_UI_KICKOUT_BY_USER)) {
                DateRecords by_user = (DateRecords) arg1.getSerializableExtra("user");
            } else if (action.equals(Events.NOTIFY_UI_USER_IS_TALKING)) {
                String talker = arg1.getStringExtra("str_talker");
                // A null talker means the floor is free. Music resumes only if the screen is not
                // paused, a player exists and ISMUSIC is on.
                if (talker == null) {// 没人说话了
                    nobodyTalking = true;
                    if (!paused && musicPlayer != null && ISMUSIC) {
                        musicPlayer.start();
                    }
                    finishSendingState();
                } else {
                    // While someone talks, music is paused and the talk button is disabled. It is
                    // not re-enabled in this branch.
                    someoneTalked = true;// 有人说话了
                    nobodyTalking = false;
                    handleMusicState(musicLayout.getId(), 1);
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        musicPlayer.pause();
                    }
                    talkButton.setEnabled(false);
                }
            } else if (action.equals(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE)) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_network_out_tips));
            } else if (action.equals(Events.NOTIFY_UI_USER_TYPING_STATE_CHANGE)) {
                String tmpJid = arg1.getStringExtra("jid");
                String jid = tmpJid;
                // Drops the resource part after "/", so "name@host/res" compares as "name@host"
                // against the partner's bare jid.
                if (tmpJid.indexOf("/") != -1) {
                    jid = tmpJid.substring(0, tmpJid.indexOf("/"));
                }
                boolean state = arg1.getBooleanExtra("state", false);
                // Typing events from anyone other than the current partner are ignored.
                if (user == null || StringUtil.isNullString(user.getJid())
                        || !user.getJid().equals(jid)) {
                    return;
                }
                // Typing started posts what=1 with arg1=4, and typing stopped posts 1104.
                if (state) {
                    android.os.Message msg = uiHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = 4;
                    uiHandler.sendMessage(msg);
                } else {
                    android.os.Message msg = uiHandler.obtainMessage();
                    msg.what = 1104;
                    uiHandler.sendMessage(msg);
                }
            } else if (action.equals(Events.NOTIFY_UI_THE_REFUSE_INVITE_RESULT)) {
                boolean result = arg1.getBooleanExtra("result", false);
                if (result) {
                    // Only a successful refusal counts. The prompt fires when the count equals
                    // exactly 2, so a third refusal does not show it again. refusePromptCount caps
                    // it at fewer than 3 prompts.
                    refuseCount++;
                }
                loadRefuseCountTo("1");
                if (refusePromptCount < 3 && refuseCount == 2) {
                    // 记录下拒绝N=2的用户
                    sendDelayedMessage(14, GiftDialogConfirmListener);
                    saveRefusedUser("1");
                }
            } else if (action.equals(Events.NOTIFY_UI_USER_GIVE_GIFTS)) {
                Gifts mgifts = (Gifts) arg1.getSerializableExtra("gift");
                String tmpJid = mgifts.getJid();
                String jid = tmpJid;
                if (tmpJid.indexOf("/") != -1) {
                    jid = tmpJid.substring(0, tmpJid.indexOf("/"));
                }
                // The gift's message is loaded by msgId from the local store and shown only if
                // that stored message belongs to the current partner.
                if (mgifts != null && mgifts.getmsgId() != null && user != null
                        && !user.getJid().equals("")) {
                    Message message = App.dbUtil.getRecordMessageByMsgId(mgifts.getmsgId());
                    if (message != null && user.getJid().equals(message.getJid())) {
                        onReceiveMessage(message);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)) {
                Message lMessage = (Message) arg1.getSerializableExtra("msg");
                if (lMessage != null) {
                    // A plaza-at message is kept so it can be opened later, and its subject is
                    // shown as an alert.
                    if (lMessage.isPlazaat()) {
                        plazaAtMessage = lMessage;
                        showAlertText(lMessage.getSubject());
                    }
                    if (lMessage.getPraise() != null) {
                        Praise praise = lMessage.getPraise();
                        String tmpJid = praise.getJid();
                        int index = tmpJid.indexOf("/");
                        String jid = tmpJid;
                        if (index != -1) {
                            jid = tmpJid.substring(0, index);
                        }
                        // Praise messages follow the same lookup as gifts: load by msgId and show
                        // only if the message belongs to the current partner.
                        if (praise != null && praise.getMsgId() != null && user != null
                                && !user.getJid().equals("")) {
                            Message message = App.dbUtil.getRecordMessageByMsgId(praise.getMsgId());
                            if (message != null && user.getJid().equals(message.getJid())) {
                                onReceiveMessage(message);
                            }
                        }
                    }
                }
            } else if (action.equals(Events.NOTIFY_CHATMAIN_SEND_NEW_MESSAGE_SUCCESS)) {
                Message message = (Message) arg1.getSerializableExtra("message");
                outShowOnChatWin(message);
            } else if (action.equals(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT)) {
                String jid = arg1.getStringExtra("jid");
                String code = arg1.getStringExtra("code");
                if (jid != null && jid.length() > 0) {
                    // The blacklist flag changes only for the current partner, and a jid that does
                    // not match is ignored.
                    if (user != null && jid.equals(user.getJid())) {
                        user.inblacklist = true;
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT)) {
                String jid = arg1.getStringExtra("jid");
                if (jid != null) {
                    if (user != null && jid.equals(user.getJid())) {
                        user.inblacklist = false;
                    }
                }
            }
        }

    }

}
