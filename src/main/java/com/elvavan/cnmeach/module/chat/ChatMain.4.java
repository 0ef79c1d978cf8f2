package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.Date;
import net.dalrira.ChatDialogDismissThread;
import net.dalrira.ChatFace;
import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;

public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {
    private ImageView dateAvatarView;

    private FrameLayout servicesFrame;

    LinearLayout chatAddLayout;

    private ImageButton voiceButton;

    PullToRefreshListView chatListView;
    ChatMsgUtil chatMsgHelper;
    ImageButton backButton;
    TextView nickTextView;
    ImageView brotherTypeView;
    RelativeLayout chatServicesInLayout;
    private ChatDialogDismissThread dismissThread;

    private RelativeLayout bottomBar4;

    MediaPlayer mediaPlayer = null;
    DateRecords selectedRecord = null;
    ArrayList<Message> messageList = new ArrayList<>();
    /**
     * Most send paths treat a null user, or an empty jid, as having no peer.
     */
    public DateRecords user = null;
    /**
     * The tip events stop once this reaches 3.
     */
    int tipShownCount = 0;
    /**
     * sentCount and receivedCount gate event 6, which is queued only when each equals 1.
     */
    private int sentCount = 0;
    private int receivedCount = 0;
    boolean tipEnabled = true;
    boolean hasReceived = false;
    boolean hasSent = false;
    boolean autoMarkRead = true;
    private boolean pendingFlag = false;
    private int faceEventDelay;
    int replyEventDelay;
    int servicesTipInterval;
    int firstMessageEventDelay;
    private int shieldTipDelay;
    boolean servicesBlocked;
    boolean servicesAllowed;
    // service tips waiting until the tip panel is free
    private ArrayList<Message> pendingServiceMessages;
    private boolean fromFastChat;
    private String robotSessionId;
    private String robotChatIndex;
    private boolean isRobot;
    public Handler mHandler;
    private Handler dismissHandler;

    public class MessageLongClickListener implements View.OnLongClickListener {
        private Message message;
        private View view;

        public MessageLongClickListener(Message message, View view) {
            this.message = message;
            this.view = view;
        }

        @Override
        public boolean onLongClick(View view) {
            // Text messages (type 0) get menu type 1, and all others get 0.
            if (message.getType() == 0) {
                ChatMain.this.longClickMenuType = 1;
            } else {
                ChatMain.this.longClickMenuType = 0;
            }
            ChatMain.this.longClickedMessage = message;
            ChatMain.this.registerForContextMenu(this.view);
            // Returning false leaves the long click unconsumed so the context menu registered on
            // this view can open.
            return false;
        }
    }

    // Shows a local tip message (type 13) that is only stored, not sent.
    private synchronized void showLocalTipMessage(String s) {
        // Nothing is stored or shown while offline. The tip is saved and displayed but never
        // broadcast, and the peer's dating task is reordered by it.
        if (App.isNetAviable()) {
            Message message = new Message();
            message.setType(13);
            message.setBody(s);
            if (user != null && user.getJid() != null && user.getJid().length() > 0) {
                message.setJid(user.getJid());
                message.setTo(user.getJid());
                message.setToNick(user.getNick());
            }
            message.setFrom(App.myVcard.getJid());
            message.setFromNick(App.myVcard.getNick());
            message.setDate(new Date(System.currentTimeMillis()));
            App.reorderDatingTaskByLastMsg(user, message);
            App.dbUtil.saveDateRecordMessage(message);
            outShowOnChatWin(message);
        }
    }

    private synchronized void sendGameMessage(String s, String s1) {
        if (App.isNetAviable() && user != null && user.getJid().length() > 0) {
            if (user != null) {
                if (user.blackme) {
                    ToastUtil2.getInstance().showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                    return;
                }
                if (user.inblacklist) {
                    ToastUtil2.getInstance().showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                    return;
                }
            }
            sentCount++;
            hasSent = true;
            // Event 19 is queued while only this side has sent. Event 6 is queued only on the
            // exchange where both counts are exactly 1. Example: receive one, then send one,
            // giving receivedCount=1 and sentCount=1, so event 6 is queued. A second send makes
            // sentCount 2 and it is not queued again. Both stop once tipShownCount reaches 3.
            if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                scheduleChatEvent(19, (long) firstMessageEventDelay);
            }
            if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                scheduleChatEvent(6, (long) replyEventDelay);
            }
            Message message = new Message();
            message.setType(24);
            // The subject joins both arguments with a dash, so "a" and "b" give "a-b".
            message.setSubject(s + "-" + s1);
            message.setNowUse(true);
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            // For type 24 this body is replaced by a fixed hint in sendMessage when the peer is
            // marked "leave" or has no history.
            message.setBody(getString(com.elvavan.cnmeach.R.string.string_game_to_low_version_tip));
            sendChatMessage(message);
            if (user != null && !user.getJid().equals("")) {
                outShowOnChatWin(message);
            }
        }
    }

    private synchronized void sendTextMessage(String s) {
        sendTextMessage(s, false);
    }

    /**
     * z marks a helper message. It skips the offline body replacement in sendMessage and may get
     * the waiter suffix there.
     */
    private synchronized void sendTextMessage(String s, boolean z) {
        if (App.isNetAviable() && s != null && s.length() > 0) {
            // The tip counters move only with a peer jid. The same event rules as in
            // sendGameMessage apply.
            if (user != null && user.getJid().length() > 0) {
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    scheduleChatEvent(19, (long) firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    scheduleChatEvent(6, (long) replyEventDelay);
                }
            }
            Message message = new Message();
            message.setType(0);
            message.setFromHelper(z);
            // Without a peer jid the message goes to "waiter.mk" and is sent but not shown in the
            // window.
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setBody(s);
            if (isRobot) {
                message.setRobotSessionId(robotSessionId);
                message.setRobotChatIndex(robotChatIndex);
                message.setRobot(isRobot);
                message.setRobotChatResp("" + chatMsgHelper.getRobotChatResp());
            }
            LogUtil2.log("robotSessionId=" + robotSessionId + ",robotChatIndex" + robotChatIndex + "robotChatResp="
                    + chatMsgHelper.getRobotChatResp() + ",isRobot=" + isRobot);
            sendMessage(message, z);
            if (user != null && !user.getJid().equals("")) {
                outShowOnChatWin(message);
            }
        }
    }

    private void sendImageMessage(String s, Bitmap bitmap) {
        if (App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    scheduleChatEvent(19, (long) firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    scheduleChatEvent(6, (long) replyEventDelay);
                }
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(3);
            message.setFilePath(s);
            message.setFileName(String.valueOf(System.currentTimeMillis()));
            message.setBody(BitmapUtil.compressImagebybase64(bitmap));
            // chatBody keeps the encoded image because sendMessage may append a suffix to the
            // body. It is written back below before the message is displayed and saved a second
            // time.
            message.chatBody = message.getBody();
            if (isRobot) {
                message.setRobotSessionId(robotSessionId);
                message.setRobotChatIndex(robotChatIndex);
                message.setRobot(isRobot);
                message.setRobotChatResp("" + chatMsgHelper.getRobotChatResp());
            }
            sendChatMessage(message);
            // State 4 is set only after sendMessage has already saved the record. The save below
            // stores the message again with this state and the restored body.
            message.setMsgState(4);
            if (user != null && !user.getJid().equals("")) {
                message.setBody(message.chatBody);
                outShowOnChatWin(message);
                App.dbUtil.saveDateRecordMessage(message);
            }
            // No thread is passed and the group is the chat list, so this call starts no dismiss
            // thread.
            restartDismissThread(null, chatListView, 5);
        }
    }

    final void sendVoiceMessage(String s, String s1) {
        if (App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    scheduleChatEvent(19, (long) firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    scheduleChatEvent(6, (long) replyEventDelay);
                }
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(1);
            message.setFilePath(s);
            message.setFileName(String.valueOf(System.currentTimeMillis()));
            message.setRecLen(s1);
            if (isRobot) {
                message.setRobotSessionId(robotSessionId);
                message.setRobotChatIndex(robotChatIndex);
                message.setRobot(isRobot);
                message.setRobotChatResp("" + chatMsgHelper.getRobotChatResp());
            }
            sendChatMessage(message);
            if (user != null && !user.getJid().equals("")) {
                message.setMsgState(4);
                outShowOnChatWin(message);
            }
            restartDismissThread(null, chatListView, 5);
        }
    }

    private void sendGifFaceMessage(ChatFace face) {
        if (face != null && App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    scheduleChatEvent(19, (long) firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    scheduleChatEvent(6, (long) replyEventDelay);
                }
                // Face sends also queue event 18, but only when there is a peer jid.
                scheduleChatEvent(18, (long) faceEventDelay);
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(26);
            // This url marks a gif face. sendMessage checks it to choose the body text when the
            // peer is marked "leave".
            message.url = "face_gif";
            message.setChatFace(face);
            message.setBody(getString(com.elvavan.cnmeach.R.string.string_send_custom_face_alert));
            sendChatMessage(message);
            if (user != null && !user.getJid().equals("")) {
                outShowOnChatWin(message);
            }
            restartDismissThread(null, chatListView, 5);
        }
    }

    private void sendCustomFaceMessage(ChatFace face) {
        if (face != null && App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    scheduleChatEvent(19, (long) firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    scheduleChatEvent(6, (long) replyEventDelay);
                }
                scheduleChatEvent(18, (long) faceEventDelay);
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(26);
            // No url is set here, so sendMessage gives this face the fixed hint instead of the
            // alert text when the peer is marked "leave".
            message.setChatFace(face);
            message.setBody(getString(com.elvavan.cnmeach.R.string.string_send_custom_face_alert));
            sendChatMessage(message);
            if (user != null && !user.getJid().equals("")) {
                outShowOnChatWin(message);
            }
            restartDismissThread(null, chatListView, 5);
        }
    }

    public void updateChatBubbleView(Message message) {
        // Messages arriving before the window is ready, or with no peer, are not added to
        // messageList or shown.
        if (isChatWindowReady() && user != null) {
            messageList.add(message);
            chatMsgHelper.setMessage(message);
            if (user != null && user.getJid() != null) {
                // Image and audio messages of this peer are marked read only when autoMarkRead is
                // on. The flag passed on is true only if that marked at least one row.
                boolean z = autoMarkRead && App.dbUtil.setAllMessageReadedByJidForImageAndAudio(user.getJid()) > 0;
                App.setDatingTaskUnreadMsg(user.getJid(), z);
            }
        }
    }

    private void sendChatMessage(Message message) {
        sendMessage(message, false);
    }

    public void sendMessage(Message message, boolean z) {
        // Jid, recipient and nick are filled only when the peer has a non-empty jid. Otherwise the
        // recipient set by the caller stays.
        if (user != null && user.getJid() != null && user.getJid().length() > 0) {
            message.setJid(App.getBareJid(user.getJid()));
            message.setTo(user.getJid());
            message.setToNick(user.getNick());
        }
        message.setFrom(App.myVcard.getJid());
        message.setFromNick(App.myVcard.getNick());
        message.setDate(new Date(System.currentTimeMillis()));
        message.setDisplayed(true);
        message.getMsgId();
        message.setFromAvatar(App.myVcard.getAvatar());
        // when the peer is offline ("leave"), replace bodies the peer may not render with a text hint
        if (!z && user != null) {
            Message latesedChatHistoryRecordMessageListByJid = App.dbUtil.getLatesedChatHistoryRecordMessageListByJid(user.getJid());
            // The last stored record for this peer decides. If it is marked "leave" or has type
            // 10, types 5, 24 and 26 get a fixed text body and the message is marked "leave" too.
            // Any other last record leaves the message as it is.
            if (latesedChatHistoryRecordMessageListByJid != null) {
                if ("leave".equals(latesedChatHistoryRecordMessageListByJid.realType)
                        || latesedChatHistoryRecordMessageListByJid.getType() == 10) {
                    switch (message.getType()) {
                        case 5:
                            message.setBody("\u8fd9\u662f\u6761\u8bed\u97f3\u8868\u60c5\u6d88\u606f");
                            break;
                        case 24:
                            message.setBody("\u8fd9\u662f\u6761\u6e38\u620f\u6d88\u606f");
                            break;
                        case 26:
                            // Only gif faces carry url "face_gif". They get the custom-face alert
                            // text, and every other type-26 message gets the fixed hint.
                            if (!TextUtils.isEmpty(message.url) && message.url.equals("face_gif")) {
                                message.setBody(getString(com.elvavan.cnmeach.R.string.string_send_custom_face_alert));
                                break;
                            }
                            message.setBody("\u8fd9\u662f\u6761\u7f8a\u5c0f\u9a7c\u6d88\u606f");
                            break;
                        default:
                            break;
                    }
                    message.realType = "leave";
                }
            } else {
                // With no stored history at all, the same body replacement applies and the message
                // is always marked "leave". For types other than 5, 24 and 26, only realType
                // changes.
                switch (message.getType()) {
                    case 5:
                        message.setBody("\u8fd9\u662f\u6761\u8bed\u97f3\u8868\u60c5\u6d88\u606f");
                        break;
                    case 24:
                        message.setBody("\u8fd9\u662f\u6761\u6e38\u620f\u6d88\u606f");
                        break;
                    case 26:
                        if (!TextUtils.isEmpty(message.url) && message.url.equals("face_gif")) {
                            message.setBody(getString(com.elvavan.cnmeach.R.string.string_send_custom_face_alert));
                            break;
                        }
                        message.setBody("\u8fd9\u662f\u6761\u7f8a\u5c0f\u9a7c\u6d88\u606f");
                        break;
                    default:
                        break;
                }
                message.realType = "leave";
            }
        }
        String s = null;
        // The suffix applies only while the stored count of sent messages for this peer is 0. The
        // count is read before this message is saved further down. When both apply, the fast-chat
        // suffix replaces the ball one.
        if (user != null && App.dbUtil.getSendMessageCountByJid(user.getJid()) == 0) {
            if (user != null && !user.isResponsed() && user.getBall() != null
                    && !TextUtils.isEmpty(user.getBall().getBallid())) {
                s = getString(com.elvavan.cnmeach.R.string.string_chat_from_ball);
            }
            if (fromFastChat) {
                s = getString(com.elvavan.cnmeach.R.string.string_chat_from_fast);
            }
            if (s != null) {
                message.setBody(message.getBody() + s);
            }
        }
        Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
        intent.putExtra("msg", message);
        App.ctx.sendBroadcast(intent);
        // The waiter suffix is appended only after the send broadcast is issued, and only when no
        // first-message suffix was added, so at most one suffix is appended here. The record saved
        // below carries it.
        if (z && s == null) {
            message.setBody(message.getBody() + getString(com.elvavan.cnmeach.R.string.string_message_from_waiter));
        }
        // The order here is: notify, then save, then record action 1. The save happens after both
        // suffixes, so the stored body carries whichever suffix was appended.
        onMessageSent();
        App.dbUtil.saveDateRecordMessage(message);
        recordChatAction(1);
    }

    public void outShowOnChatWin(Message message) {
        updateChatBubbleView(message);
    }

    private synchronized void onMessageReceived(Message message) {
        if (user != null && user.getJid().length() > 0) {
            // Received counts and tips are tracked only when there is a peer jid, but the message
            // is always shown below.
            recordChatAction(2);
            receivedCount++;
            hasReceived = true;
            // This mirrors the send side: event 19 is queued here only if nothing has been sent
            // yet.
            if (hasReceived && !hasSent && tipEnabled && tipShownCount < 3) {
                scheduleChatEvent(19, (long) firstMessageEventDelay);
            }
            if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                scheduleChatEvent(6, (long) replyEventDelay);
            }
        }
        // a photo from a non-friend may trigger the shield tip once
        if (message.getType() == 3 && user != null && !StringUtil.isEmpty(user.getJid())) {
            String isfriend = user.getIsfriend();
            if ((StringUtil.isEmpty(isfriend) || isfriend.equals("false"))
                    && App.sysSettings.isSendShowShield() && !user.isEvenShowPhotoType()) {
                mHandler.sendEmptyMessageDelayed(602, shieldTipDelay);
                user.setEvenShowPhotoType(true);
                App.updateDatingTaskIsShowPhoto(true);
            }
        }
        updateChatBubbleView(message);
        restartDismissThread(null, chatListView, 5);
    }

    final synchronized void showNextPendingMessage() {
        if (pendingServiceMessages.size() > 0) {
            // Only the head of the queue is tried. It leaves the queue only when shown, and only
            // then is 604 scheduled after servicesTipInterval. If it cannot be shown it stays
            // first, and nothing is rescheduled here.
            Message message = pendingServiceMessages.get(0);
            if (showServicesMessage(message)) {
                pendingServiceMessages.remove(message);
                mHandler.sendEmptyMessageDelayed(604, servicesTipInterval);
            }
        }
    }

    // Shows a service tip; queues it and returns false when the panel cannot show it now.
    private synchronized boolean showServicesMessage(Message message) {
        boolean z;
        try {
            // Visibility 0 is VISIBLE. While servicesFrame shows, or services are blocked or not
            // allowed, the message is queued for later and false is returned.
            if (!servicesBlocked && servicesAllowed && servicesFrame.getVisibility() != 0) {
                // A null message returns false and is not queued.
                if (message != null && !message.equals("")) {
                    // 8 is GONE. If the panel already shows a tip, this one waits in the queue.
                    // The contains check keeps a message from being queued twice when it is
                    // retried from the queue head.
                    if (chatServicesInLayout.getVisibility() == 8) {
                        chatServicesInLayout.setVisibility(0);
                        setIsVisableChatServices(true);
                        String waiter_giftid = message.getWaiter_giftid();
                        String to = message.getTo();
                        TextView view = (TextView) chatServicesInLayout.findViewById(com.elvavan.cnmeach.R.id.chat_services_in_text);
                        LinearLayout layout = (LinearLayout) chatServicesInLayout.findViewById(com.elvavan.cnmeach.R.id.gift_services_ll);
                        LinearLayout layout1 = (LinearLayout) chatServicesInLayout.findViewById(com.elvavan.cnmeach.R.id.stranger_services_ll);
                        // A gift id takes precedence over waiter_msg_type. Dismiss timeouts differ
                        // by kind: gift, type 2 and type 3 tips use 10, type 1 and untyped tips
                        // 20, type 4 tips 30.
                        if (!StringUtil.isEmpty(waiter_giftid)) {
                            view.setVisibility(8);
                            layout.setVisibility(0);
                            layout1.setVisibility(8);
                            ImageView view1 = (ImageView) layout.findViewById(com.elvavan.cnmeach.R.id.gift_tip_iv);
                            TextView view2 = (TextView) layout.findViewById(com.elvavan.cnmeach.R.id.gift_tip_context_tv);
                            Button button = (Button) layout.findViewById(com.elvavan.cnmeach.R.id.gift_send_btn);
                            Gifts gifts = App.dbUtil.loadCurGiftById(waiter_giftid);
                            if (!TextUtils.isEmpty(gifts.getFileId())) {
                                String bareFileId = App.getBareFileId(gifts.getFileId());
                                String s = App.getPicDownloadUrl(true) + bareFileId;
                                ImageLoader.getInstance().displayImage(s, view1, App.giftImageIconDisplayOption);
                            }
                            view2.setText(message.getBody());
                            button.setOnClickListener(new GiftSendClickListener(this, gifts));
                            restartDismissThread(dismissThread, chatServicesInLayout, 10);
                        } else {
                            String waiter_msg_type = message.getWaiter_msg_type();
                            if (!StringUtil.isEmpty(waiter_msg_type)) {
                                if (waiter_msg_type.equals("1")) {
                                    view.setVisibility(0);
                                    layout.setVisibility(8);
                                    layout1.setVisibility(8);
                                    view.setText(message.getBody());
                                    view.setOnClickListener(new ServicesTextClickListener(this));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 20);
                                } else if (waiter_msg_type.equals("2")) {
                                    view.setVisibility(8);
                                    layout.setVisibility(8);
                                    layout1.setVisibility(0);
                                    TextView view1 = (TextView) layout1.findViewById(com.elvavan.cnmeach.R.id.stranger_tip_context_tv);
                                    Button button = (Button) layout1.findViewById(com.elvavan.cnmeach.R.id.set_shield_btn);
                                    Button button1 = (Button) layout1.findViewById(com.elvavan.cnmeach.R.id.noshow_btn);
                                    view1.setText(message.getBody());
                                    button.setOnClickListener(new StrangerShieldClickListener(this));
                                    button1.setOnClickListener(new StrangerNoShowClickListener(this));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 10);
                                } else if (waiter_msg_type.equals("3")) {
                                    view.setVisibility(8);
                                    layout.setVisibility(8);
                                    layout1.setVisibility(0);
                                    TextView view1 = (TextView) layout1.findViewById(com.elvavan.cnmeach.R.id.stranger_tip_context_tv);
                                    Button button = (Button) layout1.findViewById(com.elvavan.cnmeach.R.id.set_shield_btn);
                                    Button button1 = (Button) layout1.findViewById(com.elvavan.cnmeach.R.id.noshow_btn);
                                    view1.setText(message.getBody());
                                    button.setOnClickListener(new PhotoShieldClickListener(this));
                                    button1.setOnClickListener(new PhotoNoShowClickListener(this));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 10);
                                } else if (waiter_msg_type.equals("4")) {
                                    view.setVisibility(0);
                                    layout.setVisibility(8);
                                    layout1.setVisibility(8);
                                    view.setText(message.getBody());
                                    view.setOnClickListener(new ServicesTargetClickListener(this, to));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 30);
                                }
                            } else {
                                view.setVisibility(0);
                                layout.setVisibility(8);
                                layout1.setVisibility(8);
                                view.setText(message.getBody());
                                view.setOnClickListener(null);
                                restartDismissThread(dismissThread, chatServicesInLayout, 20);
                            }
                        }
                        z = true;
                    } else {
                        if (!pendingServiceMessages.contains(message)) {
                            pendingServiceMessages.add(message);
                        }
                        z = false;
                    }
                } else {
                    z = false;
                }
            } else {
                if (!pendingServiceMessages.contains(message)) {
                    pendingServiceMessages.add(message);
                }
                z = false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            z = false;
        }
        return z;
    }

    // Stops the running dismiss thread and, for the services panel, starts a new one.
    private synchronized void restartDismissThread(ChatDialogDismissThread thread, ViewGroup group, int i) {
        // The passed thread is finished before a new one is stored in dismissThread. The services
        // panel callers pass the current dismissThread, so the old one is stopped before it is
        // replaced. group must not be null.
        if (thread != null) {
            thread.finish();
        }
        // Only the services panel gets a new dismiss thread. For any other group nothing new
        // starts, so a call with a null thread does nothing.
        switch (group.getId()) {
            case com.elvavan.cnmeach.R.id.chat_services_in_layout:
                dismissThread = new ChatDialogDismissThread(group, dismissHandler, i);
                dismissThread.start();
                break;
            default:
                break;
        }
    }
}
