/*
 * Central pipeline for incoming chat messages. handleMessage queues each message on a
 * single-thread receive executor, where ReceiveMessageTask stamps it, sends a receipt, may start a
 * voice download and calls dispatchMessage. That call queues a MessageDispatchTask on a second
 * single-thread executor, which checks the static receivers map and posts notifications to the
 * main looper. Because both executors are single-threaded, messages pass through each stage in
 * submission order. Receivers are static and shared by all callers, while the per-user MessageDao
 * and VoiceDownloader belong to the singleton instance.
 */
package com.talrera.live.module.chat.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrera.live.module.chat.bean.CurrentMessage;
import com.talrera.live.module.chat.dao.MessageDao;
import com.talrera.live.xmpp.core.Chat;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.core.XMPPException;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.StringUtils;
import com.talrera.live.xmpp.utils.XMPPUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 专门处理消息的类
 */
public class MessageHandler {

    public static final String ACTION_RECEIVER_NEW_MESSAGE = "action_receiver_new_message";
    public static final String KEY_CURRENT_MESSAGE = "current_message";
    /**
     * Main-looper handler; receiver callbacks are posted here so onReceive runs on the UI thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor();
    /**
     * Maps each receiver to its filter; registering the same receiver again replaces its filter,
     * and ConcurrentHashMap rejects a null receiver or filter with NullPointerException.
     */
    static final ConcurrentHashMap<MessageReceiver, MessageFilter> receivers = new ConcurrentHashMap<MessageReceiver, MessageFilter>();
    public static final String DB_PREFIX_NAME = "db_message_";
    public static final String TABLE_PREFIX_NAME = "table_message_";
    /**
     * Guards currentChat; reads and writes both synchronize on it, so a value set on one thread is
     * seen on others.
     */
    private static Object lock = new Object();
    private static String currentChat;
    MessageDao database;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MessageHandler instance;
    private Context context;
    private VoiceDownloader voiceDownloader;

    /**
     * The database name is taken from the logged-in user's jid at this moment, so the instance
     * stays tied to whichever user was logged in when it was first built.
     */
    public MessageHandler(Context context) {
        this.context = context;
        voiceDownloader = new VoiceDownloader(context);
        database = new MessageDao(this.context, getDbName());
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static MessageHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageHandler.class) {
                if (instance == null) {
                    instance = new MessageHandler(context);
                }
            }
        }
        return instance;
    }

    public static void registerMessageReceiver(MessageReceiver receiver) {
        receivers.put(receiver, new AcceptAllFilter());
    }

    public static void registerMessageReceiver(MessageReceiver receiver, MessageFilter messageFilter) {
        receivers.put(receiver, messageFilter);
    }

    public static void unRegisterMessageReceiver(MessageReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Queues the fan-out on the dispatch thread; called after receiving and again after a voice
     * download succeeds.
     */
    static void dispatchMessage(Message message) {
        MessageDispatchTask task = new MessageDispatchTask(message);
        dispatchExecutor.execute(task);
    }

    public static String getDbName() {
        return DB_PREFIX_NAME + StringUtils.parseName(XMPPConnection.getUser().getJid());
    }

    public static String getTableName(String username) {
        return TABLE_PREFIX_NAME + StringUtils.parseName(username);
    }

    public void handleMessage(Message message) {
        ReceiveMessageTask task = new ReceiveMessageTask(this, message);
        receiveExecutor.execute(task);
    }

    /**
     * Uses the body's message text as the download URL; the callback updates the store and
     * dispatches the message again.
     */
    final void downloadVoice(Message message) {
        VoiceDownloadCallback callback = new VoiceDownloadCallback(MessageHandler.this, message);
        voiceDownloader.download(message.getBody().getMessage(), callback);
    }

    final void sendReceipt(Message message) {
        // The receipt is a message of its own with the received message's id, flagged as a receipt
        // and addressed to its sender (Chat keeps a "to" that is already set); the received message
        // goes on to the receivers as it came.
        Chat chat = XMPPUtils.getLoginConnection().getChatManager().createChat(message.getFrom(), null);
        try {
            Message receipt = new Message();
            receipt.setId(message.getId());
            receipt.setIsMessageReceipt(true);
            receipt.setTo(message.getFrom());
            chat.sendMessage(receipt);
        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }

    public void sendReceiveNewMessageBroadcast(CurrentMessage currentMessage) {
        Intent intent = new Intent(ACTION_RECEIVER_NEW_MESSAGE);
        intent.putExtra(KEY_CURRENT_MESSAGE, currentMessage);
        context.sendBroadcast(intent);
    }

    public static String getCurrentChat() {
        synchronized (lock) {
            return currentChat;
        }
    }

    public static void setCurrentChat(String currentChatUserName) {
        synchronized (lock) {
            currentChat = currentChatUserName;
        }
    }

    /**
     * Compares the parsed names of the sender and of the current chat; with no current chat (empty
     * or null parsed name) the result is false.
     */
    public static boolean isCurrentChatUser(Message msg) {
        String currentChatName = StringUtils.parseName(getCurrentChat());
        if (TextUtils.isEmpty(currentChatName)) {
            return false;
        } else {
            return StringUtils.parseName(msg.getFrom()).equals(currentChatName);
        }
    }

    /**
     * 消息接收者接口
     */
    public static interface MessageReceiver {
        void onReceive(Message message);
    }

    /**
     * 消息过滤器
     */
    public interface MessageFilter {

        /**
         * Tests whether or not the specified message should pass the filter.
         *
         * @return true if and only if <tt>message</tt> passes the filter.
         */
        boolean accept(Message message);
    }

}
