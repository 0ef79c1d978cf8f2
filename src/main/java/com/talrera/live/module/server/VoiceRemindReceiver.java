package com.talrera.live.module.server;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrera.live.R;
import com.talrera.live.constant.User;
import com.talrera.live.module.chat.ChatMainActivity;
import com.talrera.live.utils.android.AndroidUtils;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.utils.log.DebugLog;

/**
 * 声音提示广播
 *
 */
@SuppressLint("NewApi")
public class VoiceRemindReceiver extends BroadcastReceiver {

    /**
     * One fixed id, so each new notification replaces the previous one instead of stacking.
     */
    public static final int mNotificationId = 1;
    /**
     * Instance fields live only as long as this receiver instance; the system may create a new one
     * per broadcast, reloading the sound each time.
     */
    Context context = null;
    boolean enabled = true;
    int soundResId = R.raw.message_sang;
    private Notification notification;
    private SoundPool soundPool;
    private NotificationManager notificationManager;
    /**
     * Static so screens can publish which conversation is open; read in onReceive to suppress
     * alerts for that peer.
     */
    public static String chatUserId = "";
    public static boolean isChat = false;

    @SuppressWarnings({"deprecation"})
    private void loadSound(Context context) {
        // Up to 10 streams on the system stream; the third argument is ignored by the platform.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(context, soundResId, 1);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Loads the sound before any branch so the pool exists when playback is requested.
        if (soundPool == null) {
            loadSound(context);
        }
        if (TextUtils.equals(action,
                "com.talrera.common.module.server.voicereminind")) { // 新消息
            // Assumes a "message" extra is present; a broadcast without one throws on the next
            // line.
            ChatMessage message = (ChatMessage) intent
                    .getSerializableExtra("message");
            // Delayed messages and a disabled receiver produce no alert at all.
            if (!message.isDelay() && enabled) {
                // Skips only chat messages of type toast; every other combination goes on to the
                // checks below.
                if (!TextUtils.equals(message.getChatType(), "chat")
                        || !TextUtils.equals(message.getMsgType(), "toast")) {
                    if (TextUtils.equals(message.getChatType(),
                            "msgreaded")) {// 消息已被阅读
                        // 已经读，就不震动和提示音

                    } else if (TextUtils.equals(message.getChatType(),
                            ChatMessage.CHAT_MESSAGE) && isChat && TextUtils.equals(chatUserId, TextFormatUtils.stripAtSuffix(message.getFromId()))) {
                                             /* 接收消息, 正在跟消息发送方对话中，不提示 */
                        // 当前正在chat页面,就不用重复提示
                    } else if (TextUtils.equals(message.getChatType(),
                            "msgsendfailed")
                            && TextUtils.equals("blacklist",
                            message.getMsgType())) {
                        // 不用提示
                    } else {
                        // 播放新消息提示
                        // 如果用户此时正在运行应用程序，从后台，发出语音而不是在状态栏通知
                        boolean isBackground = AndroidUtils
                                .isAppInBackground(context);
                        DebugLog.debug("是否运行在后台：isBackground->>" + isBackground);
                        // In the background a status bar notification carries the sound; in the
                        // foreground only the sound plays.
                        if (isBackground) {
                            showNotification(message, context);
                        } else {

                            if (soundPool == null) {
                                loadSound(context);
                            }
                            // Playback happens when loading completes; if the sample already
                            // finished loading earlier, this callback may not fire again for it.
                            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
                        }
                    }
                }
            }
        }// if('com.talrera.common.module.server.voicereminind')
    }// onReceive

    /**
     * Only favoritelike and chat messages post a notification; system and all other chat types
     * show nothing.
     */
    public void showNotification(ChatMessage message, Context context) {

        if (TextUtils.equals(message.getChatType(), ChatMessage.MEACH_MESSAGE)) {// 撩人消息
            // show notification
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, null,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification = new Notification.Builder(
                    context).setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(context.getString(R.string.app_name))
                    .setContentTitle(
                            context.getString(R.string.TxtLookNotice))
                    .setContentText(message.getMsgText())
                    .setSound(Uri.parse("android.resource://"
                            + context.getPackageName() + "/" + soundResId))
                    .setContentIntent(contentIntent).build();

            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(mNotificationId, notification);

        } else if (TextUtils.equals(message.getChatType(),
                ChatMessage.SYSTEM_MESSAGE)) { // 系统消息
            // 系统消息不提示
        } else if (TextUtils.equals(message.getChatType(), ChatMessage.CHAT_MESSAGE)) { // 用户消息
            // chat消息

            Intent messageIntent = new Intent(context, ChatMainActivity.class);
            User user = new User();
            user.setId(message.getId());
            user.setNick(message.getNick());
            user.setAvatarUrl(message.getAvatarUrl());
            user.setSex(message.getSex());
            // The jid is rebuilt from the message id, not taken from the message's own jid.
            user.setJid(TextFormatUtils.applyFormat(message.getId()));

            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            messageIntent.putExtras(bundle);

            // Request code 0 with FLAG_UPDATE_CURRENT means each chat notification overwrites the
            // extras of the last one, so tapping opens the latest sender.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, messageIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            String messagePreview = "";
            // Calls equals on msgType, so a null type throws here; types other than text, audio
            // and pic leave the body as the nick and an empty string.
            if (message.getMsgType().equals(ChatMessage.MSG_TYPE_TEXT)) { // 文本消息
                messagePreview = message.getMsgText();
            } else if (message.getMsgType().equals(ChatMessage.MSG_TYPE_VOICE)) { // 语音消息
                messagePreview = "[" + context.getString(R.string.Txt_voice) + "]";
            } else if (message.getMsgType().equals(ChatMessage.MSG_TYPE_PIC)) { // 图片消息
                messagePreview = "[" + context.getString(R.string.btn_photos_text) + "]";
            }

            notification = new Notification.Builder(
                    context)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(context.getString(R.string.app_name))
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message.getNick() + ": " + messagePreview)
                    .setSound(Uri.parse("android.resource://"
                            + context.getPackageName() + "/" + soundResId))
                    .setContentIntent(contentIntent).build();

            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(mNotificationId, notification);

        }
    }

}
