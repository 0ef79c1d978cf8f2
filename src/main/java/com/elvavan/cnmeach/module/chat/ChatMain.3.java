package com.elvavan.cnmeach.module.chat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.alutils.MediaDownloadManager;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.HotelScene;
import com.elvavan.cnmeach.common.view.RestaurantScene;
import com.elvavan.cnmeach.common.view.ScenePaddy;
import com.elvavan.cnmeach.common.view.SceneRoom;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.animation.AnimationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import net.dalrira.BaseScene;
import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;
import net.calnovan.ALXmppEvent;

/**
 * Chat screen of a date. It hosts the four scene views, input bar modes, gift sending, photo
 * picking and background music. It registers itself as the scene view listener and the download
 * listener.
 */
public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {
    public static ChatMain instance = null;
    public static boolean isClearAllBmCache = true;
    public static Gifts tmpGift = null;
    RelativeLayout datingInfoLayout;

    EditText inputEditText;
    private ImageView sendIcon;

    private ImageView dateAvatarView;
    private ImageView avatarIcon;
    private ImageView bottomImage;
    private ImageView cornerImage;
    private ImageView avatarImage;
    FrameLayout chatTaskLayout;
    private FrameLayout frameLayout;
    LinearLayout bottomBar2;

    private Button sendButton;
    private ImageView headImage;
    private ImageView backImage;
    private NetworkedCacheableImageView avatarView;
    private ChatMainReceiver chatReceiver;
    private String evaluateResult;
    ImageButton chatAddButton;
    private ImageButton chatSpeakIcon;
    private ImageButton voiceButton;
    private ImageView chatRecordSwitch;
    ImageView approachedTermsImage; // 术语
    ChatMsgUtil chatMsgHelper;
    private RestaurantScene restaurantScene;
    private HotelScene hotelScene;
    private SceneRoom roomScene;
    private ScenePaddy paddyScene;
    AutoBgButton autoBgButton;

    NewALAudioRecorderTask audioRecorderTask;
    Bitmap backgroundBitmap;

    private RelativeLayout bottomBar4;

    MediaPlayer mediaPlayer = null;
    long recordEndTime = 0L;

    private MediaPlayer bgMusicPlayer = null;
    private boolean isPaused = false;

    private boolean isPreciousGift = false;

    boolean isMenuShowing = false;

    boolean isGiftShowing = false;

    boolean dateEnded = false;

    public boolean isEditEmoji = false;
    public DateRecords user = null;
    boolean canSendPrompt = true;
    private boolean isBusy = false;

    private boolean DialogConfirmListener = false;

    public DateRecords tmpCustomSceneUser;

    public ChatServicesMenu moreFun;

    boolean isRefreshing;

    public ArrayList<BaseScene> allSceneList;

    public String tempSceneId;

    int coinBalance;

    private boolean isResumed;
    public Handler mHandler;
    DateRecords kickedUser;
    private Handler timerHandler;

    private void sendTaskShareBroadcast() {
        Intent intent = new Intent(Events.ACTION_REQUEST_TASK_SHARE_TEXT);
        intent.putExtra("isTaskTxt", true);
        sendBroadcast(intent);
    }

    @Override
    public void handleShareUnlock(final ALXmppEvent event) {
        super.handleShareUnlock(event);
        // Response code 0 marks success. Every scene with dynamic 0 is then marked purchased and
        // saved, not just the requested one.
        if (event.getResponseCode() == 0) {
            applyTitleBarConfig();
            if (!StringUtil.isNullString(tempSceneId)) {
                for (int i = 0; i < allSceneList.size(); i++) {
                    if (allSceneList.get(i).getDynamic() == 0) {
                        allSceneList.get(i).setPurchased(1);
                        App.dbUtil.updateDatingScene(allSceneList.get(i).getItemId());

                        // The requested scene additionally updates the custom scene stored for
                        // tmpCustomSceneUser.
                        if (allSceneList.get(i).getItemId().equals(tempSceneId)) {
                            allSceneList.get(i).setPurchased(1);
                            App.updateDatingCustomScene(tmpCustomSceneUser, tempSceneId);
                        }
                    }
                }
            }
            // Refreshes the menu on every success, even when no scene id was pending.
            moreFun.refresh();
        }
    }

    public void showSendGiftDialog(Gifts gifts) {
        // The precious flag is reset for every gift, so it never carries over from the previous
        // one.
        isPreciousGift = false;
        String priceOf = gifts.getPriceOf(App.myVcard);
        // The price replaces coinBalance only when it is a non-empty all-digit string. Otherwise
        // the previous gift's value is used for the coin check.
        if (!StringUtil.isNullString(priceOf) && isAllDigits(priceOf)) {
            coinBalance = Integer.parseInt(priceOf);
        }
        if (!StringUtil.isNullString(gifts.getPrecious())
                && gifts.getPrecious().equals("true")) { // 是否是贵重礼物
            isPreciousGift = true;
        }

        // When offline or not logged in, nothing happens and no message is shown.
        if (App.isNetAviable() && App.isLogined()) {
            if (CoinUtil.hasEnoughTotalCoins(coinBalance)) {
                if (user != null && user.getJid() != null && !user.getJid().equals("")) {

                    android.os.Message message = mHandler.obtainMessage();
                    message.what = 43;
                    mHandler.sendMessage(message);
                    canSendPrompt = false;

                    Intent intent = new Intent();
                    intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
                    intent.putExtra("id", gifts.getId());
                    intent.putExtra("jid", user.getJid());
                    intent.putExtra("notice", isPreciousGift);
                    sendBroadcast(intent);
                    // The gift is kept in a static field so it outlives this call.
                    tmpGift = gifts;
                    UmengUtils.onEvent(this, "SEND_GIFT", new String[] { "礼物ID", "是否免费",
                            "是否全站通告" }, new String[] { gifts.getId(),
                            "free".equals(gifts.getType()) ? "是" : "否", isPreciousGift ? "是" : "否" });
                } else {
                    Toast.makeText(this, R.string.chat_main_sendgift_faill_noman_tips,
                            Toast.LENGTH_SHORT).show();
                }
            } else {

                // When total coins are short of the price, the fail dialog is shown instead of
                // sending.
                showSendGiftFailDialog(gifts);

            }

        }

    }

    private void onResult(String jid) {
        // The free flower goes out only while sending data is enabled; otherwise the call does
        // nothing.
        if (App.isSendDataEnable()) {
            Intent intent = new Intent(Events.ACTIONI_REQUEST_CHAT_SEND_FREE_FLOWER);
            intent.putExtra("jid", jid);
            intent.putExtra("id", "567");
            sendBroadcast(intent);// 送鲜花
        }
    }

    private void startGiftAnimation(Gifts item) {
        Intent intent = new Intent(this, AnimationActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("gift", item);
        // Request code 4 brings the result back to onActivityResult.
        startActivityForResult(intent, 4); // 返回 调用onActivityResult
    }

    @Override
    protected void onResume() {
        initTitleBarView((View) findViewById(R.id.chat_room_infomation));
        super.onResume();
        if (!isResumed) {
            isResumed = true;
        }

        isPaused = false;

        // The hint icons are updated only on the first resume; this flag stays set for the life of
        // the activity.
        if (!DialogConfirmListener) {
            DialogConfirmListener = true;
            updateHintIcons();
        }
        maybeStartMusic();
        // The receiver is created once and registered only when not yet registered. onPause leaves
        // it registered; cleanUpChat unregisters it.
        if (chatReceiver == null) {
            chatReceiver = new ChatMainReceiver(this);
        }
        if (!chatReceiver.isregister) {
            chatReceiver.registerReceiver();
        }

        resumeSceneMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopMusic();
        if (chatMsgHelper != null) {
            chatMsgHelper.stopPlay();
        }
        pauseCurrentScene();
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(drawableCache);
    }

    @Override
    protected void onDestroy() {
        // Chat cleanup runs before super.onDestroy. By the time the block below checks
        // chatMsgHelper, cleanUpChat has already cleared it and set it to null.
        destroyBitmapDrawable();
        cleanUpChat("onDestroy");
        super.onDestroy();

        avatarView = null;
        user = null;
        recycleBitmap(sendIcon);
        recycleBitmap(dateAvatarView);
        recycleBitmap(avatarIcon);
        recycleBitmap(bottomImage);
        recycleBitmap(cornerImage);
        recycleBitmap(chatRecordSwitch);
        recycleBitmap(avatarImage);
        recycleBitmap(headImage);
        recycleBitmap(backImage);
        if (chatMsgHelper != null) {
            chatMsgHelper.showMoneyLimitIndex = 0;
            if (chatMsgHelper.limitMsgList != null) {
                chatMsgHelper.limitMsgList.clear();
            }
            chatMsgHelper.limitHandler.removeMessages(1);
            App.layout_limit_money = null;
            chatMsgHelper.limitHandler = null;
        }
        isClearAllBmCache = true;

        restaurantScene.clear();
        hotelScene.clear();
        paddyScene.clear();
        roomScene.clear();

        // The download manager is a shared instance. Clearing its listener stops download
        // callbacks from reaching this destroyed activity.
        MediaDownloadManager.getInstance().setListener((DownloadListener) null);
        releaseResources();
    }

    private void cleanUpChat(final String from) {

        if ("onDestroy".equals(from)) {
            if (chatMsgHelper != null) {

                chatMsgHelper.clear();
                chatMsgHelper.clearSendMessageCache();
                chatMsgHelper.showMoneyLimitIndex = 0;
                if (chatMsgHelper.limitMsgList != null) {
                    chatMsgHelper.limitMsgList.clear();
                }
                chatMsgHelper.limitHandler.removeMessages(1);
                App.layout_limit_money = null;
                chatMsgHelper.limitHandler = null;
            }
            chatMsgHelper = null;
        }
        if (audioRecorderTask != null) {
            audioRecorderTask.release();
        }
        // isBusy makes the teardown below run at most once per instance. The recorder release
        // above still runs on every call.
        if (!isBusy) {
            isBusy = true;
            try {
                instance = null;
                timerHandler.removeMessages(10086);
                // This flag is raised for the duration of the teardown. If an exception escapes
                // before it is reset, the outer catch leaves it true.
                App.isUICancelEnterChatroomRequest = true;

                // Each unregister has its own try so that a failure in one still lets the other
                // and the music player release run.
                try {
                    unregisterReceivers();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    chatReceiver.unregisterReceiver();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bgMusicPlayer != null) {
                    bgMusicPlayer.stop();
                    bgMusicPlayer.release();
                    bgMusicPlayer = null;
                }
                App.isUICancelEnterChatroomRequest = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendRandomEmoji(String sceneId) {
        if (!StringUtil.isBlank(sceneId)) {
            // Scene "1" and any other id keep six choices. Only scene "2" narrows them to three.
            int base = 6;
            if (sceneId.equals("1")) {

            } else if (sceneId.equals("2")) {
                base = 3;
            }

            Random random = new Random();
            // 做一个随机数，发送表情
            sendGameMessage(sceneId,
                    ("" + (Math.abs(random.nextInt(Math.abs(random.nextInt() + 1))) % base + 1)));

        }
    }

    private void updateInputBarState(int type) {
        // Mode 100 shows the speak icon and text input. The send button appears only when text is
        // present; otherwise the add button shows. Mode 101 shows the voice controls and the add
        // button. Mode 102 only hides the voice views and shows the chat button.
        switch (type) {
            case 100:
                chatSpeakIcon.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.GONE);
                if (!StringUtil.isNullString(inputEditText.getText().toString())) {

                    autoBgButton.setVisibility(View.VISIBLE);
                    chatAddButton.setVisibility(View.INVISIBLE);
                } else {

                    autoBgButton.setVisibility(View.GONE);
                    chatAddButton.setVisibility(View.VISIBLE);
                }
                sendButton.setVisibility(View.GONE);
                findViewById(R.id.speak_framelayout).setVisibility(View.GONE);
                findViewById(R.id.chat_button).setVisibility(View.VISIBLE);

                break;
            case 101:
                chatSpeakIcon.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                autoBgButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                chatAddButton.setVisibility(View.VISIBLE);
                findViewById(R.id.speak_framelayout).setVisibility(View.VISIBLE);
                findViewById(R.id.chat_button).setVisibility(View.INVISIBLE);
                break;

            case 102:
                voiceButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                findViewById(R.id.speak_framelayout).setVisibility(View.GONE);
                findViewById(R.id.chat_button).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the keyboard, reports that typing stopped, then clears the shared bitmap cache.
     */
    final void hideInputAndClearCache() {
        App.imm.hideSoftInputFromWindow(chatAddButton.getWindowToken(), 0); // 强制隐藏键盘
        sendTypingState(false);
        App.getApplication(this).getBitmapCache().clearCache(false, "ChatMain");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean flag;
        switch (keyCode) {
            // Key codes 24 and 25 are the volume up and down keys. They adjust the media stream
            // rather than the ringer and consume the event.
            case 24:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                flag = true;
                break;

            case 25:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                flag = true;
                break;

            // Back (key code 4) first closes an open menu, emoji panel or gift panel, with menu
            // and emoji taking precedence over gifts. It leaves the screen only when none is
            // showing.
            case 4:
                if (isMenuShowing || isGiftShowing || isEditEmoji) {
                    android.os.Message message = mHandler.obtainMessage();
                    if (isMenuShowing || isEditEmoji) {
                        message.what = 43;
                    } else if (isGiftShowing) {
                        message.what = 42;

                    }
                    mHandler.sendMessage(message);
                    flag = true;
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }

                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Text results are posted to the handler rather than sent directly. Offline results are
        // dropped.
        if (requestCode == 1) {
            if (App.isNetAviable()) {
                bottomBar4.setVisibility(View.VISIBLE);
                String text = data.getStringExtra("text");
                android.os.Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = text;
                mHandler.sendMessage(message);
                sendTypingState(false);
            }
        } else if (requestCode == 2) {
            if (Activity.RESULT_OK == resultCode) {

                Uri mImageCaptureUri = MediaHelper.tmpuri;
                if (App.isNetAviable() && mImageCaptureUri != null) {
                    // 检测图片的旋转方向
                    String filePath = mImageCaptureUri.getPath();
                    int degree = readPhotoRotation(filePath);

                    boolean isWidthGreater = BitmapUtil.isBitmapWidthGreaterThanHeight(filePath);
                    int width = 0;
                    int height = 0;
                    boolean checkSize = BitmapUtil.isBitmapSmallerThanRequest(filePath, 480, 640);
                    // Width and height of 0 tell getResizeBitmap to keep the original size when
                    // the photo already fits 480x640. Otherwise the long side is capped at 640,
                    // landscape or portrait.
                    if (checkSize) {
                        // 不需要压缩
                        width = 0;
                        height = 0;
                    } else if (isWidthGreater) {
                        width = 640;
                        height = 480;
                    } else {
                        width = 480;
                        height = 640;
                    }

                    Bitmap bitmapTemp = BitmapUtil.getResizeBitmap(filePath, width, height);
                    // Rotation is applied after resizing, so the box above is chosen from the
                    // stored, unrotated dimensions.
                    if (degree != 0) {
                        // Matrix 方法用于旋转
                        Matrix matrix = new Matrix();
                        matrix.preRotate(degree); // 旋转角度
                        bitmapTemp = Bitmap.createBitmap(bitmapTemp, 0, 0,
                                bitmapTemp.getWidth(), bitmapTemp.getHeight(), matrix, true);
                    }

                    File sdCardDir = new File(App.IMAGE_PATH + "/");
                    if (!sdCardDir.exists()) {
                        sdCardDir.mkdirs();
                    }
                    File f = new File(App.IMAGE_PATH + "/" + new File(filePath).getName());

                    // The file is written from the resized, rotated bitmap before the 0.3 scale
                    // below. The sent photo keeps up to 640x480 while only the in-memory copy
                    // shrinks.
                    BitmapUtil.compressBitmap(this, bitmapTemp, Uri.fromFile(f));
                    // The threshold is 60 px on screens narrower than 480 px and 80 px otherwise.
                    // A bitmap taller than it is scaled to 30%: a 640-high photo on a 720-wide
                    // screen becomes 192 high. One at or under the threshold keeps its size.
                    int totalDistraction = 0;
                    if (App.screen_width < 480) {
                        totalDistraction = 60;
                    } else {
                        totalDistraction = 80;
                    }
                    int targetHeight = totalDistraction;
                    if (bitmapTemp.getHeight() <= totalDistraction) {
                        targetHeight = bitmapTemp.getHeight();
                    }
                    if (bitmapTemp.getHeight() > targetHeight) {
                        try {
                            Matrix matrix = new Matrix();
                            // 缩放图片动作
                            matrix.postScale(0.3f, 0.3f);
                            bitmapTemp = Bitmap.createBitmap(bitmapTemp, 0, 0,
                                    bitmapTemp.getWidth(), bitmapTemp.getHeight(), matrix, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    backgroundBitmap = bitmapTemp;

                    openSendPhoto(f.getAbsolutePath());
                }
            }
        } else if (requestCode == 3) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    Uri uri = data.getData();
                    String filePath = null;
                    if (App.isNetAviable() && uri != null) {
                        // Falls back to the raw URI path when it cannot be resolved to a file
                        // path.
                        String path = FileUtil.getFilePathByUri(uri);
                        if (path != null) {
                            filePath = FileUtil.getFilePathByUri(uri);
                        } else {
                            filePath = uri.getPath();
                        }
                    } else {
                        return;
                    }

                    File file = FileUtil.getFileByPath(filePath);

                    // A missing or empty file is rejected before any decoding.
                    if (file == null || file.length() <= 0) {
                        ToastUtil.show(getString(R.string.string_file_no_exist));
                        return;
                    }

                    String extension = FileUtil.getMIMEType(file);
                    if (!extension.endsWith("image/*")) {
                        ToastUtil.show(getString(R.string.string_file_format_error));
                        return;
                    }

                    File sdCardDir = new File(App.IMAGE_PATH + "/");
                    if (!sdCardDir.exists()) {
                        sdCardDir.mkdirs();
                    }

                    // The name is the current time doubled, so two picks in the same millisecond
                    // map to the same file. When the file already exists, rotation and compression
                    // are skipped and the existing file is sent.
                    File f = new File(App.IMAGE_PATH + "/" + System.currentTimeMillis() * 2);
                    int width = 0;
                    int height = 0;
                    boolean isWidthGreater = BitmapUtil.isBitmapWidthGreaterThanHeight(filePath);
                    boolean checkSize = BitmapUtil.isBitmapSmallerThanRequest(filePath, 480, 640);

                    if (checkSize) {
                        // 不需要压缩
                        width = 0;
                        height = 0;
                    } else if (isWidthGreater) {
                        width = 640;
                        height = 480;
                    } else {
                        width = 480;
                        height = 640;
                    }

                    Bitmap bitmapTemp = BitmapUtil.getResizeBitmap(filePath, width, height);
                    if (null != bitmapTemp) {
                        if (!f.exists()) {
                            int degree = readPhotoRotation(filePath);

                            if (degree != 0) {
                                Matrix m = new Matrix();
                                m.preRotate(degree); // 旋转角度
                                bitmapTemp = Bitmap.createBitmap(bitmapTemp, 0, 0,
                                        bitmapTemp.getWidth(), bitmapTemp.getHeight(), m, true);
                            }

                            BitmapUtil.compressBitmap(this, bitmapTemp, Uri.fromFile(f));
                        }
                        int totalDistraction = 0;
                        if (App.screen_width < 480) {
                            totalDistraction = 60;
                        } else {
                            totalDistraction = 80;
                        }
                        int targetHeight = totalDistraction;
                        if (bitmapTemp.getHeight() <= totalDistraction) {
                            targetHeight = bitmapTemp.getHeight();
                        }
                        if (bitmapTemp.getHeight() > targetHeight) {
                            try {
                                Matrix matrix = new Matrix();
                                // 缩放图片动作
                                matrix.postScale(0.3f, 0.3f);
                                bitmapTemp = Bitmap.createBitmap(bitmapTemp, 0, 0,
                                        bitmapTemp.getWidth(), bitmapTemp.getHeight(), matrix,
                                        true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        backgroundBitmap = bitmapTemp;

                        openSendPhoto(f.getAbsolutePath());
                    }
                }
            }
        } else if (requestCode == 4) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                Gifts gifts = (Gifts) data.getSerializableExtra("gift");
            }
        } else if (requestCode == 5) {
            // When the dating info layout is not visible, only the ended flag is cleared.
            // Otherwise the info slides out using the kicked animation.
            if (Activity.RESULT_OK == resultCode) {
                if (datingInfoLayout.getVisibility() != View.VISIBLE) {
                    dateEnded = false;
                } else {
                    findViewById(R.id.user_right_info).setVisibility(View.INVISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.kicked_orbit);
                    animation.setAnimationListener(new UserInfoAnimationListener(ChatMain.this));
                    if (datingInfoLayout.getVisibility() == View.VISIBLE) {
                        datingInfoLayout.startAnimation(animation);
                    }
                }
            }
        } else if (requestCode == 6) {
            // The kicked user is stored in App before finish, so it outlives this activity.
            if (Activity.RESULT_OK == resultCode) {// 被踢了
                if (data != null) {// 被踢的用户信息
                    kickedUser = (DateRecords) data.getSerializableExtra("user");
                    App.kickUser = kickedUser;
                }
                finish();
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.kicked_orbit);
                animation.setAnimationListener(new ExitAnimationListener(this));
            }
        } else if (requestCode == 736) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String word = data.getStringExtra("WORD");
                // The word is appended to the current input. The cursor is set to the length of
                // the plain combined text.
                String result = inputEditText.getText().toString() + word;
                CharSequence smileyText = App.smileyUtil.parseSmileys(result);
                inputEditText.setText(smileyText);
                inputEditText.setSelection(result.length());
                updateInputBarState(102);
                approachedTermsImage.setVisibility(View.GONE);
            }
        } else if (requestCode == 764) {
            sendTypingState(false);
            if (Activity.RESULT_OK == resultCode && data != null) {
                String stringExtra = data.getStringExtra("WORD");

                android.os.Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = stringExtra;
                mHandler.sendMessage(message);
            }

        } else if (requestCode == 111) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                evaluateResult = data.getStringExtra("evaluate");
            }
        } else if (requestCode == 99) {
            if (data != null && Activity.RESULT_OK == resultCode) {
                try {
                    getMp3Path(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (activityResultHandler != null) {
                activityResultHandler.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Synchronized so concurrent gift results build and save their messages one at a time.
     */
    private synchronized void sendGiftMessage(Gifts gift, boolean valid, String jid) {

        if (App.isNetAviable()) {
            // 需要封装成 Message 对象
            Message msg = new Message();
            msg.setType(14);
            msg.setGifts(gift);

            // A null dating record means the message is shown as displayed. A record for someone
            // other than the current chat partner marks it not displayed.
            DateRecords dr = App.getDatingRecordFromTaskList(jid);

            if (dr == null) {
                msg.setDisplayed(true);
            } else if (user == null || !user.getJid().equals(dr.getJid())) {
                msg.setDisplayed(false);
            } else {
                msg.setDisplayed(true);
            }

            // The recipient fields are filled only when the record has a non-empty jid.
            if (dr != null
                    && dr.getJid() != null && dr.getJid().length() > 0) {
                msg.setJid(dr.getJid());
                msg.setTo(dr.getJid());
                msg.setToNick(dr.getNick());
            }
            msg.setFrom(App.myVcard.getJid());
            msg.setFromNick(App.myVcard.getNick());
            msg.setDate(new Date(System.currentTimeMillis()));
            // 刷新 最后一条消息
            if (valid) {
                App.reorderDatingTaskByLastMsg(dr, msg);
                App.dbUtil.saveDateRecordMessage(msg);

                gift.setMsgId(msg.getMsgId());

                App.dbUtil.saveMyLikeGift(gift);
            }
            // The message appears in this window only when the jid is the user currently chatted
            // with.
            if (jid != null
                    && (user != null && user.getJid().equals(jid))) {
                outShowOnChatWin(msg);
            }
        }
    }

}
