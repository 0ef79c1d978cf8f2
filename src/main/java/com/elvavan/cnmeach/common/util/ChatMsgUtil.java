/*
 * Backs a chat screen's message list, keeping the displayed messages in totalMsgList behind a
 * ChatAdapter that the constructor binds to the given ListView, so the constructor must run before
 * anything else. A batch either replaces the whole list or is prepended as older history, and a
 * single message is appended unless its id is already present. After each change the adapter is
 * notified and a scroll runnable is posted. Messages whose body ArrayUtil.isMoneyLimited rejects
 * are flagged. Voice playback goes through a shared VideoRecorder, and the handler gets empty
 * message 2 after playback starts and 3 after it stops.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.view.RunGigImageView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gifplayer.GifMovieView;
import com.elvavan.cnmeach.module.chat.ChatAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import net.dalrira.DateRecords;
import net.dalrira.Message;

import pl.droidsonroids.gif.GifImageView;

public class ChatMsgUtil {
    /**
     * Holds the last batch passed to setMessages_queue by reference. getRobotChatResp counts the
     * user's own messages in it.
     */
    private ArrayList<Message> msgQueue = new ArrayList<Message>();
    public ALIapJumpUtils mJumpUtils;
    public ListView mListView; //聊天显示列表
    public BaseActivity ctx = null; //父视图
    public ChatAdapter chatAdapte; //聊天适配器
    public View.OnClickListener mOnClickListener; // 界面键盘监听
    public Handler handler;
    public LayoutInflater layoutInflater; //用于加载layout
    public Date lastLabelDate; //用于临时的时间

    private MediaPlayer mediaPlayer = null;

    private ImageLoader2 imageLoader; //imageLoader公用一个
    public DateRecords user;
    /**
     * Bitmaps keyed by string. clearImageCache recycles each non-null entry and then empties the
     * map.
     */
    public HashMap<String, Bitmap> map = new HashMap<String, Bitmap>(); //缓存图像数据

    public static int[] game_prop_dice_run_rids = {R.drawable.chat_game_dice_flash1, R.drawable.chat_game_dice_flash2, R.drawable.chat_game_dice_flash3, R.drawable.chat_game_dice_flash4};
    public static int[] game_prop_marra_run_rids = {R.drawable.chat_game_morra1, R.drawable.chat_game_morra2, R.drawable.chat_game_morra3};
    /**
     * -1 means the next batch replaces the whole list. Any other value is how many leading
     * messages of the batch are put in front of the existing ones. It is stored even when the
     * batch is null.
     */
    int pendingCount = -1;

    public int showMoneyLimitIndex = 0;
    /**
     * Last message passed to playVideo. It starts as an empty Message so the equals check in
     * playVideo always has a non-null argument.
     */
    public Message currentVoiceMsg = new Message();
    public boolean clickIsLeftVoice = false;

    public VideoRecorder video;

    /**
     * Set true by a batch load and false by a single-message append.
     */
    private boolean scrollPending = false;
    /**
     * Collects money-limited messages from other senders across batches. Its contains check stops
     * the same message, by Message.equals, from being added twice.
     */
    public ArrayList<Message> limitMsgList = new ArrayList<Message>();

    /**
     * Both runnables are created once and reused. They are posted with zero delay so they run on a
     * later looper pass, after notifyDataSetChanged has returned.
     */
    private Runnable scrollRunnable = new ScrollToBottomRunnable(this);
    private Runnable prependScrollRunnable = new PrependScrollRunnable(this);

    /**
     * Declares references to one chat row's views, plus a flag for whether the row is a right-side
     * message.
     */
    public class ViewHolder {
        public boolean isRightMessage;

        public TextView txt_limit_money;
        public TextView txt_not_show_again;
        public LinearLayout layout_limit_money;

        public GifMovieView gifView;
        public RunGigImageView runGamegifView;
        public GifImageView gifImageView;
        public TextView chat_like_share_text;
        public NetworkedCacheableImageView chatLikeImg;
        public TextView chatLikeText;
        public TextView chatLikeBackText;
        public RelativeLayout chatLike;
        public ImageView magic_face_play; //表情播放按钮
        public ImageView chatImage; //图片
        public TextView chatText; //文本信息
        public RelativeLayout chatVoice; //语音信息
        public ImageView chatVoiceImage; //语音播放标志
        public ImageView imagenoreadImage;
        public ImageView voicenoreadImage;
        public ProgressBar progress;  //消息发送进度显示
        public NetworkedCacheableImageView chat_avatar; // 发起人头像
        public FrameLayout face_image_bg;
        public NetworkedCacheableImageView face_image;
        public ImageView iv_famous;
        public TextView timetemp; //消息时间
        public TextView dynamic; // 动态消息时显示
        public TextView chat_time_txt; //消息时间
        public LinearLayout edit_person_intro_layout; //个人动态
        public LinearLayout chat_text_layout;         //文本消息
        public LinearLayout chatVoice_bg_layout;      //语音消息 设置语音背景大小
    }

    /**
     * The divider is removed and a cache color hint of 0 (transparent) is set before the adapter
     * is attached. The adapter is given this instance. The click listener passed in is used both
     * for row clicks and as mOnClickListener, and the VideoRecorder is created last with a
     * listener bound to this.
     */
    public ChatMsgUtil(BaseActivity activity, ListView listView, Handler handler, ImageLoader2 imageLoader, View.OnClickListener onClickListener) {
        ctx = activity;
        this.handler = handler;
        this.mListView = listView;
        this.mListView.setDivider(null);
        this.mListView.setCacheColorHint(0);
        chatAdapte = new ChatAdapter(ctx, this);
        mListView.setAdapter(chatAdapte);
        this.imageLoader = imageLoader;
        mOnClickListener = onClickListener;
        layoutInflater = LayoutInflater.from(activity);
        mJumpUtils = new ALIapJumpUtils(activity);

        mListView.setOnItemClickListener(new ItemClickListener(this, mOnClickListener));
        video = new VideoRecorder(new VideoRecorderListener(this));
    }

    /**
     * Messages shown in the list. setMessages_queue rebuilds it or adds to its front, and
     * setMessage appends to it.
     */
    public ArrayList<Message> totalMsgList = new ArrayList<Message>();

    /**
     * Finds a playable file in this order: the message's own file path if that file exists,
     * otherwise the local file that App finds for the file id under App.AUDIO_PATH. If neither
     * gives a path, nothing changes. The call works as a toggle: when nothing is playing it starts
     * the file, tags the player with the message id and sends 2. Otherwise it stops playback and
     * sends 3, so a second call stops playback instead of switching files. voiceIsRead is set
     * whenever a path was found, even when the call only stops playback.
     */
    final void playVoiceMessage(Message item) {
        if (!StringUtil.isEmpty(item.getFilePath())) {
            File file = new File(item.getFilePath());
            if (file.exists()) {
                item.voiceIsRead = true;
                if (video != null && !video.isPlayAudio()) {
                    video.playAudio(item.getFilePath());
                    video.setViewId(item.getMsgId());
                    handler.sendEmptyMessage(2);
                } else {
                    video.stopAudo();
                    handler.sendEmptyMessage(3);
                }
            } else {
                if (item.getFIleId() != null && item.getFIleId().length() > 0) {
                    String file_path = App.getLocalFileByFileId(App.AUDIO_PATH, item.getFIleId());
                    if (!StringUtil.isEmpty(file_path)) {
                        item.voiceIsRead = true;
                        if (video != null && !video.isPlayAudio()) {
                            video.playAudio(file_path);
                            video.setViewId(item.getMsgId());
                            handler.sendEmptyMessage(2);
                        } else {
                            video.stopAudo();
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            }
        } else {
            if (item.getFIleId() != null && item.getFIleId().length() > 0) {
                String file_path = App.getLocalFileByFileId(App.AUDIO_PATH, item.getFIleId());
                if (!StringUtil.isEmpty(file_path)) {
                    item.voiceIsRead = true;
                    if (video != null && !video.isPlayAudio()) {
                        video.playAudio(file_path);
                        video.setViewId(item.getMsgId());
                        handler.sendEmptyMessage(2);
                    } else {
                        video.stopAudo();
                        handler.sendEmptyMessage(3);
                    }
                }
            }
        }
    }

    /**
     * Releases the cached bitmaps, then calls clearSendMessageCache.
     */
    public void clear() {
        clearImageCache();
        clearSendMessageCache();
    }

    public Handler limitHandler = new LimitHandler(this);

    /**
     * The counter i is used only in the log lines. Nothing happens when the map is null or empty.
     */
    private void clearImageCache() {
        if (map != null && map.size() > 0) {
            LogUtil2.log("清除图片缓存 " + map.size());
            Set<String> keys = map.keySet();
            int i = 0;
            for (String key : keys) {
                i++;
                Bitmap bitmap = map.get(key);
                LogUtil2.log("开始销毁 " + i);
                if (bitmap != null) {
                    BitmapRecycler.recycle(bitmap);
                }
            }
            LogUtil2.log("销毁完成 ");
            map.clear();
        }
    }

    public void clearSendMessageCache() {
    }

    /**
     * Loads a batch. With pendingCount -1 the batch replaces totalMsgList and the list scrolls to
     * the bottom. Otherwise the first pendingCount messages go to index 0, ahead of the current
     * ones. For example, a batch of 20 with pendingCount 5 puts batch items 0 to 4 in front. An
     * exception inside the try, such as a pendingCount larger than the batch, is swallowed and
     * leaves the list unchanged, but a scroll runnable is still posted.
     */
    public void setMessages_queue(ArrayList<Message> messages,
                                  int pendingCount) {
        this.pendingCount = pendingCount;
        if (messages == null)
            return;
        lastLabelDate = null;
        this.msgQueue = messages;

        scrollPending = true;
        try {
            // The flag is reset on every message. It becomes true only when the sender is
            // non-null, is not the user's own jid, the body is money-limited, and the message is
            // not already in limitMsgList. An equal message that arrives again therefore keeps the
            // flag false.
            for (int i = 0; i < msgQueue.size(); i++) {
                Message m = messages.get(i);
                m.isMoneyLimit = false;
                if (m.getFrom() != null
                        && !StringUtil.nullToEmpty(m.getFrom()).equals(
                        StringUtil.nullToEmpty(App.myVcard.getJid()))
                        && ArrayUtil.isMoneyLimited(ctx, m.getBody())
                        && !limitMsgList.contains(m)) {
                    m.isMoneyLimit = true;
                    limitMsgList.add(m);
                }

            }
            if (pendingCount == -1) {
                totalMsgList.clear();
                totalMsgList.addAll(messages);
            } else {
                totalMsgList.addAll(0, messages.subList(0, pendingCount));
            }
            // Blanks showTime on every displayed message, both old and new, before the adapter
            // refresh.
            clearShowTimes();
            chatAdapte.notifyDataSetChanged();
        } catch (Exception e) {

        }
        // The same pendingCount test as above picks the runnable: scroll to the bottom after a
        // full replace, or the prepend scroll after older history is added.
        if (pendingCount == -1) {
            new Handler().postDelayed(scrollRunnable, 0);
        } else {
            new Handler().postDelayed(prependScrollRunnable, 0);
        }
    }

    private void clearShowTimes() {
        Iterator<Message> it = totalMsgList.iterator();
        while (it.hasNext()) {
            it.next().showTime = "";
        }

    }

    /**
     * Checks for a duplicate by comparing msgId with every message in the list, so the message
     * must have a non-null id. Unlike the batch path, the money-limit flag here ignores the
     * sender, and the message is not added to limitMsgList.
     */
    public void setMessage(Message message) {
        scrollPending = false;
        boolean isExtis = false;
        if (totalMsgList != null && totalMsgList.size() != 0) {
            for (int i = 0; i < totalMsgList.size();i++) {
                if (message.getMsgId().equals(totalMsgList.get(i).getMsgId())) {
                    isExtis = true;
                }

            }
        }
        if(!isExtis){
            message.isMoneyLimit = false;
            if (ArrayUtil.isMoneyLimited(ctx, message.getBody())) {
                message.isMoneyLimit = true;
            }

            if(message!=null){
                if(totalMsgList!=null){
                    totalMsgList.add(message);
                }
                chatAdapte.notifyDataSetChanged();
                // Each new message scrolls the list to the bottom on a later looper pass.
                new Handler().postDelayed(scrollRunnable, 0);
            }

        }
    }

    public void scrollToBottom() {
        new Handler().postDelayed(scrollRunnable, 0);
    }


    /**
     * Sends the enter-chatbar broadcast with the id under the extra "barid" only when App allows
     * sending data. Otherwise it shows the network-error toast.
     */
    public void clickEnterChatbar(String barId) {
        if (App.isSendDataEnable()) {
            final Intent broadcastIntent = new Intent(Events.ACTION_REQUEST_TO_CLICK_ENTER_CHATBAR);
            broadcastIntent.putExtra("barid", barId);
            ctx.sendBroadcast(broadcastIntent);
        } else {
            ToastUtil2.getInstance().showCenterToast(ctx.getResources().getString(R.string.string_network_error));
        }
    }

    /**
     * Maps a game prop to a small drawable. Id "1" with values "1" to "6" gives the dice faces,
     * and id "2" with values "1" to "3" gives the morra images. Any other pair, or a null or empty
     * argument, returns -1. Matching is exact, so id "2" with val "3" gives chat_game_morra3,
     * while id "1" with val "7" or " 1" gives -1.
     */
    public static int getGamePropRidByIdAndVal(String id, String val) {
        int res = -1;
        if (StringUtil.isNullOrEmpty(id) || StringUtil.isNullOrEmpty(val)) {
            return res;
        } else if (id.equals("1")) {
            //骰子
            if (val.equals("1")) {
                res = R.drawable.chat_game_dice1;
            } else if (val.equals("2")) {
                res = R.drawable.chat_game_dice2;
            } else if (val.equals("3")) {
                res = R.drawable.chat_game_dice3;
            } else if (val.equals("4")) {
                res = R.drawable.chat_game_dice4;
            } else if (val.equals("5")) {
                res = R.drawable.chat_game_dice5;
            } else if (val.equals("6")) {
                res = R.drawable.chat_game_dice6;
            }
        } else if (id.equals("2")) {
            if (val.equals("1")) {
                res = R.drawable.chat_game_morra1;
            } else if (val.equals("2")) {
                res = R.drawable.chat_game_morra2;
            } else if (val.equals("3")) {
                res = R.drawable.chat_game_morra3;
            }
        }
        return res;
    }

    /**
     * Same id and value table as getGamePropRidByIdAndVal, but it returns the large drawables;
     * unknown pairs still return -1.
     */
    public static int getGamePropRidByIdAndValForLarge(String id, String val) {
        int res = -1;
        if (StringUtil.isNullOrEmpty(id) || StringUtil.isNullOrEmpty(val)) {
            return res;
        } else if (id.equals("1")) {
            //骰子
            if (val.equals("1")) {
                res = R.drawable.chat_game_dice_large_1;
            } else if (val.equals("2")) {
                res = R.drawable.chat_game_dice_large_2;
            } else if (val.equals("3")) {
                res = R.drawable.chat_game_dice_large_3;
            } else if (val.equals("4")) {
                res = R.drawable.chat_game_dice_large_4;
            } else if (val.equals("5")) {
                res = R.drawable.chat_game_dice_large_5;
            } else if (val.equals("6")) {
                res = R.drawable.chat_game_dice_large_6;
            }
        } else if (id.equals("2")) {
            if (val.equals("1")) {
                res = R.drawable.chat_game_morra_large_1;
            } else if (val.equals("2")) {
                res = R.drawable.chat_game_morra_large_2;
            } else if (val.equals("3")) {
                res = R.drawable.chat_game_morra_large_3;
            }
        }
        return res;
    }

    /**
     * Returns false when nothing needs fetching: the file at the file path exists, there is no
     * file id, or App already has a local file for the id. Otherwise it broadcasts a download
     * request with the file id, the message id as "viewid" and App.AUDIO_PATH as the path, and
     * returns true. The check always looks under the audio path.
     */
    final boolean downloadAttachmentIfMissing(Message item) {
        if (!StringUtil.isEmpty(item.getFilePath())) {
            final File file = new File(item.getFilePath());
            if (file.exists()) {
                return false;
            } else {
                if (StringUtil.isEmpty(item.getFIleId())) {
                    return false;
                }
                String file_path = App.getLocalFileByFileId(App.AUDIO_PATH, item.getFIleId());
                if (!StringUtil.isEmpty(file_path)) {
                    return false;
                }
            }
        } else {
            if (StringUtil.isEmpty(item.getFIleId())) {
                return false;
            }
            String file_path = App.getLocalFileByFileId(App.AUDIO_PATH, item.getFIleId());
            if (!StringUtil.isEmpty(file_path)) {
                return false;
            }
        }
        final Intent intent = new Intent(Events.ACTION_DOWNLOAD_ATTACHMENT);
        intent.putExtra("fileid", item.getFIleId());
        intent.putExtra("viewid", item.getMsgId());
        intent.putExtra("path", App.AUDIO_PATH);
        ctx.sendBroadcast(intent);
        return true;
    }

    /**
     * Plays audio with the same path lookup and start/stop toggle as playVoiceMessage. When the
     * message differs from currentVoiceMsg by equals, audio is stopped before the toggle runs. For
     * the same message the toggle alone decides between start and stop.
     */
    public void playVideo(Message message) {
        if (!message.equals(currentVoiceMsg)) {
            stopAudio();
        }

        if (!StringUtil.isEmpty(message.getFilePath())) {
            File file = new File(message.getFilePath());
            if (file.exists()) {
                message.voiceIsRead = true;

                if (video != null && !video.isPlayAudio()) {
                    video.playAudio(message.getFilePath());
                    video.setViewId(message.getMsgId());
                    handler.sendEmptyMessage(2);
                } else {
                    video.stopAudo();
                    handler.sendEmptyMessage(3);
                }
            } else {
                if (!(message.getFIleId() != null && message.getFIleId().length() > 0)) {
                    //TODO 文件路径id无效
                } else {
                    String file_path = App.getLocalFileByFileId(App.AUDIO_PATH, message.getFIleId());
                    if (!StringUtil.isEmpty(file_path)) {
                        message.voiceIsRead = true;
                        if (video != null && !video.isPlayAudio()) {
                            video.playAudio(file_path);
                            video.setViewId(message.getMsgId());
                            handler.sendEmptyMessage(2);
                        } else {
                            video.stopAudo();
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            }
        } else {
            if (!(message.getFIleId() != null && message.getFIleId().length() > 0)) {
                //TODO 文件路径id无效
            } else {

                String file_path = App.getLocalFileByFileId(App.AUDIO_PATH, message.getFIleId());
                if (!StringUtil.isEmpty(file_path)) {
                    message.voiceIsRead = true;
                    if (video != null && !video.isPlayAudio()) {
                        video.playAudio(file_path);
                        video.setViewId(message.getMsgId());
                        handler.sendEmptyMessage(2);
                    } else {
                        video.stopAudo();
                        handler.sendEmptyMessage(3);
                    }
                }
            }
        }
        // Runs on every call, even when no file was found. The message is recorded as current and
        // a VoicePlayRunnable for it is posted to the handler.
        currentVoiceMsg = message;
        handler.post(new VoicePlayRunnable(this, message));

    }

    public void stopAudio() {
        if (video != null)
            video.stopAudo();
    }

    /**
     * Returns the duration in whole seconds as a string, with the remainder cut off: 65432 ms
     * gives "65". If setDataSource or prepare fails, the error is printed. An exception from
     * getDuration is caught and leaves "0". The player is released and set to null at the end of
     * each call, so each call creates a new one.
     */
    public String getVideoTime(String filePath) {
        int duration = 0;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            duration = mediaPlayer.getDuration() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String times = String.valueOf(duration);
        mediaPlayer.release();
        mediaPlayer = null;
        return times;
    }

    /**
     * Stops audio only when something is playing, and prints any exception instead of throwing it.
     */
    public void stopPlay() {
        try {
            if (video != null && video.isPlayAudio())
                video.stopAudo();
        } catch (Exception e1) {

            e1.printStackTrace();
        }
    }

    /**
     * Returns 1 when the batch is null or empty. Otherwise it counts messages whose sender matches
     * the user's own jid and returns 0 as soon as a second one is found. For example, own, other,
     * own gives 0, and a batch with one own message gives 1.
     */
    public int getRobotChatResp() {
        int result = 0;
        if (msgQueue == null || msgQueue.size() == 0)
            return 1;
        int count = 0;
        for (Message msg : msgQueue) {
            if (StringUtil.nullToEmpty(msg.getFrom()).equals(
                    StringUtil.nullToEmpty(App.myVcard.getJid()))) {
                count++;
                if (count > 1)
                    return result;
            }
        }
        return count > 1 ? 0 : 1;

    }

}
