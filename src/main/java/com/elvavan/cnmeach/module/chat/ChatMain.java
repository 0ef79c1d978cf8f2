package com.elvavan.cnmeach.module.chat;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NewALAudioRecorderTask;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.alutils.ResourceDownloadHolder;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import com.elvavan.cnmeach.common.view.HotelScene;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.ResizeLayout;
import com.elvavan.cnmeach.common.view.RestaurantScene;
import com.elvavan.cnmeach.common.view.ScenePaddy;
import com.elvavan.cnmeach.common.view.SceneRoom;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import net.dalrira.BaseScene;
import net.dalrira.ChatBroadCast;
import net.dalrira.ChatDialogDismissThread;
import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;
import net.calnovan.TalreraService;

public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {

    public class MessageLongClickListener implements View.OnLongClickListener {
        private Message message;
        private View anchorView;

        public MessageLongClickListener(Message message, View anchorView) {
            this.message = message;
            this.anchorView = anchorView;
        }

        @Override
        public boolean onLongClick(View v) {
            // Type 0 messages get menu type 1 and all other types get menu type 0.
            if (message.getType() == 0) {
                menuType = 1;
            } else {
                menuType = 0;
            }
            selectedMessage = message;

            // Registering the anchor makes it show a context menu, and selectedMessage and
            // menuType tell the menu handler which message and which menu to use.
            registerForContextMenu(anchorView);
            // Returning false leaves the long click unconsumed, so the view goes on to open the
            // context menu just registered.
            return false;
        }
    }

    public static final int ACTION_GOTO_SETTING = 10245;
    public final static int ACTION_PLAY_MAGIC_FACE = 11000;
    public static final int ACTION_SEND_EVALUATE = 10244;
    public static final int ACTION_SEND_GIFT = 10243;
    public static final int BTN_EDIT = 102;
    public static final int BTN_SPEAK = 101;
    public static final int BTN_WRITE = 100;
    public static final int CHANGE_UI_CHAT_ADD_LAYOUT = 40;
    public static final int CHANGE_UI_CHAT_MENU_LAYOUT = 42;
    public static final int CHANGE_UI_END_INPUT = 44;
    public static final int CHANGE_UI_HIDE_LAYOUT = 43;
    public static final int CHANGE_UI_SOFT_INPUT = 41;
    public static final int CHAT_APPROACHED_TERMS = 736;
    public static final int CHAT_PLAY_KICKED_OUT_ANIMATION_RESULT = 6;
    public static final int CHAT_PLAY_KICK_USER_ANIMATION_RESULT = 5;
    public static final int CHAT_PLAY_SEND_GIFT_ANIMATION_RESULT = 4;
    public static final int CHAT_SELECTPHOTO_RESULT = 3;
    public static final int CHAT_TAKEPHOTO_RESULT = 2;
    public static final int CHAT_TEXT_RESULT = 1;
    public static final int CONTEXT_MENU_COPY_MESSAGE_BODY = 11;
    public static final int CONTEXT_MENU_SAVE_TO_APPROACH = 12;
    public static final int DIMISS_DESK = 502;
    public static final int RESULTCODE_CHOOSE_RING = 99;
    public static final int SHOW_DESK = 501;
    public static final int SHOW_GAME_PROP = 702;
    public static final int SHOW_MAGIC_FACE = 701;
    public static final int SMILE_LAYOUT = 401;
    public static final int SPEAK_BUTTON = 402;
    public static final int START_CHAT_ASSISTANT = 764;
    public static final String THIS = "ChatMain";
    public static final int WAITER_ENTER_STRANGER = 603;
    public static final int WAITER_RECEIVE_PHOTO_SHOW_TIP = 602;
    public static final int WAITER_SHOW_LATER = 604;
    public static final int WAITER_SHOW_TO_BREAK = 601;
    public static final int WHITER_SHOW_SEND_FREE_FLOWER = 605;
    public static int deviceWidth;
    public static int dip;
    public static ChatMain instance;
    public static Gifts tmpGift;
    public static final String waiterid = "waiter.mk";
    /**
     * This is a static, mutable page size shared by all instances, and it is 20 messages unless
     * changed elsewhere.
     */
    public static int MSG_ONEPAGE_COUNT = 20;
    public static boolean ISMUSIC = false;
    public static boolean ISFRIST = true;
    public static boolean isClearAllBmCache = true;
    private static ArrayList<String> sceneFileIds = new ArrayList<>();
    RelativeLayout chatToDistanceLayout;
    RelativeLayout bottomLayout;
    RelativeLayout datingInfoLayout;
    private RelativeLayout chatRootLayout;
    private ResizeLayout resizeLayout;
    RelativeLayout headerLayout;
    FrameLayout giftLayout;
    FrameLayout rightFrame;
    EditText inputEditText;
    private ImageView sendIcon;
    private ImageView speakIcon;
    private ImageView smileIcon;
    private ImageView addIcon;
    private ImageView giftIcon;
    private ImageView recordIcon;
    FrameLayout smileFrame;
    private SmileLayoutInitUtil smileInitUtil;
    private FrameLayout chatFrameLayout;
    private LinearLayout chatLampView;
    File photoFile;
    LinearLayout bottomActionItem1;
    LinearLayout bottomActionItem2;
    LinearLayout bottomActionItem3;
    private Button sendButton;
    private ImageView headImage;
    private ImageView backImage;
    private NetworkedCacheableImageView tabIcon;
    private LinearLayout editLayout;
    private ChatMainReceiver chatReceiver;
    private ChatEventReceiver chatReceiver2;
    private DatingTaskReceiver dialogReceiver;
    private Animation fadeAnimation;
    AnimationDrawable leftAnimDrawable;
    AnimationDrawable rightAnimDrawable;
    private String evaluateResult;
    ImageButton chatAddButton;
    private ImageButton chatEmojiButton;
    private ImageButton chatSpeakIcon;
    private ImageButton voiceButton;
    public ArrayList<ChangeSceneAdapter> adapterlist;
    private ImageButton emojiButton;
    private ImageButton giftButton;
    private ImageView musicIcon;
    ImageView approachedTermsImage;
    private TextView titleText;
    PullToRefreshListView chatListView;
    private ListView listView;
    ChatMsgUtil chatMsgHelper;
    ImageButton chatRecordSwitch;
    TextView favoriteText;
    ImageView micImageView;
    private TextView newMsgCountText;
    private LinearLayout progressLayout;
    private LinearLayout checkBoxLayout;
    private LinearLayout replyCounterLayout;
    private LinearLayout recordTipLayout;
    private TextView harassTipText;
    User partnerUser;
    private TextView nickTextView;
    private RestaurantScene restaurantScene;
    private HotelScene hotelScene;
    private SceneRoom roomScene;
    private ScenePaddy paddyScene;
    private ImageView musicImageView;
    private BaseSceneView currentSceneView;
    private BaseScene pendingScene;
    AutoBgButton autoBgButton;
    private Animation fadeInAnim;
    private LayoutInflater inflater;
    LinearLayout bottomBar;
    NewALAudioRecorderTask audioRecorderTask;
    private LayoutInflater inflater2;
    private View dialogView;
    LinearLayout harassTipLayout;
    LinearLayout loadingLayout;
    ProgressBar progressBar;
    private View footerView;
    private TextView footerText;
    Message plazaMessage;
    RelativeLayout giftTipLayout;
    private ChatDialogDismissThread dismissThread;
    Bitmap shareBitmap;
    public BaseScene curScene;
    public int currentFace;
    public ImageView iv_main_layout;
    public LinearLayout menu_item_layout;
    public String shareText;
    public BaseScene tempPreScene;
    private RelativeLayout inputLayout;
    /**
     * These are indexed by currentFace, so valid faces are 0 to 2.
     */
    public int[] faceIcons = {R.drawable.appointment_icon_doudou_press, R.drawable.appointment_icon_yangtuo, R.drawable.appointment_icon_yangtuo};
    private int menuType = 0;
    private Message selectedMessage = null;
    MediaPlayer voicePlayer = null;
    long recordStartTime = 0L;
    long recordEndTime = 0L;
    private MediaPlayer mediaPlayer = null;
    int pageCounter = 0;
    private boolean isLoadingHistory = false;
    private boolean canLoadMore = true;
    private boolean isRecording = false;
    private boolean isPlayingVoice = false;
    boolean isScrolling = false;
    boolean isRefreshing = false;
    boolean isKeyboardShown = false;
    public boolean isEditEmoji = false;
    DateRecords pendingUser = null;
    boolean isBlacklisted = false;
    public boolean isReceiverRegister = false;
    ArrayList<Message> messageList = new ArrayList<>();
    public DateRecords user = null;
    private HashSet<ChatBroadCast> broadcastReceivers = new HashSet<>();
    private boolean isUpdating = false;
    private int currentViewId = 0;
    int firstInLimit = 0;
    int secondInLimit = 0;
    int firstOutLimit = 0;
    private int heightValue = 0;
    private int sentCount = 0;
    private int offsetValue = 0;
    private int inviteFailCount = 0;
    private int lastX = 0;
    boolean isVisible = true;
    public boolean isWorked = true;
    boolean isHidden = false;
    boolean disturbBlocked = false;
    boolean isActive = true;
    private boolean blockedByFlag = false;
    boolean harassBlocked = true;
    private boolean harassShown = false;
    /**
     * This is the request code used when no specific one is given.
     */
    private final int defaultRequestCode = 10086;
    private int shortDelay = 100;
    private int oneSecondDelay = 1000;
    int replyDelay = 2000;
    private int hintDelay = 5000;
    int queueDelay = 10000;
    /**
     * The delays are in milliseconds, for example 40000 = 40 s here, 180000 = 3 min for longDelay,
     * and 600000 = 10 min for refreshInterval.
     */
    private int serviceInDelay = 40000;
    int serviceOutDelay = 35000;
    private int longDelay = 180000;
    private int refreshInterval = 600000;
    private int greetingDelay = 10000;
    private int pollInterval = 3000;
    boolean isBusy = false;
    private boolean isEnabledVibrate = true;
    boolean requestFlower = true;
    boolean isBlinkAsk = false;
    private boolean hintIconShown = false;
    private boolean askBlinking = false;
    boolean isServiceOut = false;
    boolean isServiceIn = true;
    private ArrayList<Message> pendingMessages = new ArrayList<>();
    public DateRecords tmpCustomSceneUser = null;
    boolean isFavoriteRequesting = false;
    private boolean disturbMode = false;
    private boolean isFast = false;
    private Runnable delayedRunnable = new ChatMainDelayedTask(this);
    private final int delayMillis = 5000;
    private String robotSessionId = null;
    private String robotChatIndex = null;
    private boolean isRobot = false;
    public ChatServicesMenu moreFun = new ChatServicesMenu(this);
    private View.OnClickListener chatClickListener = new HideServicesClickListener(this);
    boolean isTouching = false;
    boolean isTouchMoved = false;
    private View.OnTouchListener chatTouchListener = new ChatMainRecordTouchListener(this);
    private View.OnClickListener menuClickListener = new ChatMainClickListener(this);
    private View.OnClickListener chatClickListener2 = new ChatBarClickListener(this);
    public ArrayList<BaseScene> allSceneList = new ArrayList<BaseScene>();
    private DialogCallback dialogCallback = new SceneDialogCallback(this);
    public String tempSceneId = "";
    int retryCount = 0;
    private boolean isResumed = false;
    public Handler mHandler = new ChatMessageHandler(this);
    DateRecords selectedRecords = null;
    private final int minPageCount = 5;
    private final int pageSize = 20;
    private final int pageStep = 10;
    private final int pageLimit = 30;
    private Handler canleMsgHandler = new CancelMessageHandler(this);
    private Handler camInHandler = new CameraInHandler(this);
    private Handler camOutHandler = new CameraOutHandler(this);
    private BroadcastReceiver chatBroadcastReceiver = new ChatMainBroadcastReceiver(this);
    private final int msgCode1 = 1;
    private final int msgCode2 = 2;
    private final int msgCode3 = 3;
    private final int msgCode4 = 4;
    private final int msgCode5 = 5;
    private final int msgCode6 = 6;
    private final int msgCode7 = 7;
    private final int msgCode8 = 8;
    private final int msgCode19 = 19;
    private final int msgCode10 = 10;
    private final int msgCode11 = 11;
    private final int msgCode12 = 12;
    private final int msgCode13 = 13;
    private final int msgCode14 = 14;
    private final int msgCode15 = 15;
    private final int msgCode16 = 16;
    private final int msgCode18 = 18;
    private final int msgCode20 = 20;
    private final int msgCode21 = 21;
    Handler handler = new ChatMessageHandler2(this);
    private int currentIndex = -1;
    private String mp3Path = "";
    /**
     * Recording is capped at 60000 ms, which is one minute.
     */
    private final int maxRecordTime = 60000;
    PopupWindow popupWindow = null;
    private final int pageColumnCount = 9;
    private final int historyLimit = 30;
    private ImageLoadingListener avatarLoadingListener = new AvatarLoadingListener(this);

    @Override
    public void onCreate(Bundle arg0) {
        // The static instance is set before super.onCreate, so code reached during creation
        // already finds this activity through ChatMain.instance.
        instance = this;
        // This is cleared on every creation because the static instance may point at a new
        // activity whose receivers are not registered yet.
        isReceiverRegister = false;
        super.onCreate(arg0);
        App.registerActivity(this, THIS);
        addContentLayout(R.layout.chat_main5);
        setSlidConfig(SligConfig.NON);

        deviceWidth = getDisplaySize(this)[0];
        // Both values are static and are recomputed for each new instance from the current display
        // width.
        dip = dpToPx(this, deviceWidth);

        hideTitleBar();

        // Views must be bound before the steps below, which use iv_main_layout, headImage,
        // backImage and newMsgCountText.
        setupViews();

        initViews();

        // This runs before the receivers are set up, so new-message counts that arrive later are
        // shown on a text view that already exists.
        initRefreshNewNum(null, newMsgCountText);

        // The head and back image backgrounds must be AnimationDrawable resources, or the casts
        // fail here.
        loadAnimations();

        setupChatList();

        initBgmState();

        // loadIntentScene below scans allSceneList, so a "sceneid" extra only matches scenes that
        // are in the list by the time it runs.
        initSceneList();

        loadIntentScene();

        // The cancel flag is cleared before receivers are registered, so a new chatroom entry
        // request is not treated as already cancelled.
        App.isUICancelEnterChatroomRequest = false;

        setupReceivers();

        setupInputBar();

        setupSmileLayout();

        setupSceneViews();

        loadChatHistory();

        // The page counter is reset after the first history load, so the next page load starts
        // from zero.
        pageCounter = 0;

        if (App.myVcard != null) {
            String sex = App.myVcard.getSex();
            if (sex != null && sex.equals("male")) {
                // Only a male own vcard schedules message 601 (WAITER_SHOW_TO_BREAK), which is
                // delivered after greetingDelay, 10000 ms = 10 s.
                mHandler.sendEmptyMessageDelayed(601, greetingDelay);
            }
        }

        // chatReceiver2 has no initializer, so it must be assigned by an earlier step in onCreate
        // or this call fails.
        chatReceiver2.requestRechargePackageList();

        // A level that can't be parsed counts as 0, so such accounts, like levels 0 and 1, fetch
        // the partner's profile when a partner is set.
        if (NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) < 2 && user != null) {
            fetchProfile(user.getJid());
        }

        showRecordTip();

        moreFun.buildAddItems(this);

        enableSlidFinish(false);

        applyTitleBarConfig();

        registerEventReceiver();

        // This activity receives resource download callbacks, and the holder keeps whichever
        // listener was set last.
        ResourceDownloadHolder.getInstance().setListener(this);
    }

    private void initViews() {
        iv_main_layout.setImageResource(R.drawable.scene_beach1);
    }

    public void initSceneList() {
        new SceneLoadTask(this).execute(new Void[0]);
    }

    // Picks the chat scene for the given user: the one stored with the user, else the user's
    // own scene setting, else the own vcard's scene setting, else the default scene.
    private void setSceneForUser(DateRecords records) {
        if (records != null && !TextUtils.isEmpty(records.getJid())) {
            BaseScene scene = App.dbUtil.loadSceneWithUserByJid(records.getJid());
            if (scene == null) {
                // A value of 0 means no scene is set, so the code falls back from the partner's
                // setting to the own vcard's setting and then to the default scene.
                if (records.getChatsences() == 0) {
                    if (App.myVcard.chatsences == 0) {
                        // Only the default scene shows a bundled image. The database scenes on the
                        // other branches are hidden from view and get their music downloaded
                        // instead.
                        curScene = SceneManager.getInstance().getDefaultScene(this);
                        curScene.setSelected(true);
                        handleUpdateChecked(curScene);
                        iv_main_layout.setImageResource(curScene.getLargeRes());
                    } else {
                        // Scene ids are stored as strings, so the int setting is turned into text,
                        // for example 12 becomes "12".
                        curScene = App.dbUtil.loadSceneById("" + App.myVcard.chatsences);
                        if (curScene != null) {
                            goneAllScene();
                            curScene.setSelected(true);
                            handleUpdateChecked(curScene);
                            downLoadMusic(curScene);
                        }
                    }
                } else {
                    curScene = App.dbUtil.loadSceneById("" + records.getChatsences());
                    if (curScene != null) {
                        goneAllScene();
                        curScene.setSelected(true);
                        handleUpdateChecked(curScene);
                        downLoadMusic(curScene);
                    }
                }
            } else if (scene.getDynamic() != 1) {
                curScene = SceneManager.getInstance().getSceneById(this, scene.getItemId());
                if (curScene == null) {
                    try {
                        // The loop does not stop at the first match, so if several scenes share an
                        // item id, the last one in the list wins.
                        for (BaseScene listedScene : allSceneList) {
                            if (listedScene != null && listedScene.getItemId() != null
                                    && listedScene.getItemId().equals(scene.getItemId())) {
                                curScene = listedScene;
                            }
                        }
                    } catch (Exception e) {}
                    if (curScene == null) {
                        curScene = SceneManager.getInstance().getDefaultScene(this);
                        curScene.setSelected(true);
                        handleUpdateChecked(curScene);
                        iv_main_layout.setImageResource(curScene.getLargeRes());
                    } else {
                        curScene.setSelected(true);
                        handleUpdateChecked(curScene);
                        if (!TextUtils.isEmpty(curScene.getLargeFileid())) {
                            String bareFileId = App.getBareFileId(curScene.getLargeFileid());
                            App.displayImage(App.getPicDownloadUrl(true) + bareFileId, iv_main_layout);
                            LogUtil2.debug("curSceneitemId=" + curScene.getItemId() + "fileid="
                                    + curScene.getFileid() + ",," + curScene.getLargeFileid());
                        }
                    }
                } else {
                    curScene.setSelected(true);
                    handleUpdateChecked(curScene);
                    // The bundled image is shown at once, and when a large file id exists the
                    // remote image below replaces it.
                    iv_main_layout.setImageResource(curScene.getLargeRes());
                    LogUtil2.debug("setDefaultScene....curScene" + curScene.getItemId());
                    if (!TextUtils.isEmpty(curScene.getLargeFileid())) {
                        String bareFileId = App.getBareFileId(curScene.getLargeFileid());
                        App.displayImage(App.getPicDownloadUrl(true) + bareFileId, iv_main_layout);
                        LogUtil2.debug("curSceneitemId=" + curScene.getItemId() + "fileid="
                                + curScene.getFileid() + ",," + curScene.getLargeFileid());
                    }
                }
            } else {
                // A dynamic scene is reloaded from the database by its item id and is handled like
                // the scene settings above.
                curScene = App.dbUtil.loadSceneById("" + scene.getItemId());
                if (curScene != null) {
                    goneAllScene();
                    curScene.setSelected(true);
                    handleUpdateChecked(curScene);
                    downLoadMusic(curScene);
                }
            }
            // This runs even when no lookup found a scene, so the menu may receive null.
            moreFun.updateScene(curScene);
        }
    }

    private void applyTitleBarConfig() {
        sendBroadcast(new Intent(Events.ACTION_REQUEST_DATING_SCENE));
    }

    private void registerEventReceiver() {
        sendBroadcast(new Intent(Events.ACTION_REQUEST_CHAT_FACE));
    }

    // Background music stays off regardless of the setting.
    private void initBgmState() {
        // The setting's result is discarded.
        App.sysSettings.isBgmOn();
        ISMUSIC = false;
    }

    private void loadAnimations() {
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.chat_main_alpha);

        // These casts assume the backgrounds were set to animation lists in the layout.
        leftAnimDrawable = (AnimationDrawable) headImage.getBackground();
        rightAnimDrawable = (AnimationDrawable) backImage.getBackground();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity counts as active again from onStart, before onResume.
        this.isActive = true;
        this.updateDndVisibility();
    }

    final void resumeSceneMusic() {
        if (this.curScene != null) {
            BaseSceneView sceneView = this.getSceneView(this.curScene);
            // Music only resumes for a scene view that reports it is paused, so music that is
            // playing is not restarted.
            if (sceneView != null && sceneView.isPause()) {
                sceneView.resumeMusic();
            }
        }
    }

    private void loadIntentScene() {
        // An "info" extra opens a chat with a dating partner. Without it, the "sceneid" extra
        // picks the scene instead.
        DateRecords date = (DateRecords) getIntent().getSerializableExtra("info");
        if (date != null) {
            isFast = date.isFast();
            setDatingUser(date);
            // The mini vcard is only requested while the service adapter exists, and otherwise
            // nothing is requested.
            if (TalreraService.adapter != null)
                TalreraService.adapter.xmppRequestMiniVcard(date.getJid());

            robotSessionId = date.getRobotSessionId();
            robotChatIndex = date.getRobotChatIndex();
            // The chat counts as a robot chat only when both the session id and the chat index are
            // non-empty.
            if (!TextUtils.isEmpty(robotSessionId) && !TextUtils.isEmpty(robotChatIndex)) {
                isRobot = true;
            } else {
                isRobot = false;
            }

            LogUtil2.debug("=====================> robotSessionId=" + robotSessionId + ",robotChatIndex=" + robotChatIndex);
        } else {
            String scenID = getIntent().getStringExtra("sceneid");
            if (this.allSceneList != null && this.allSceneList.size() > 0) {
                for (int i = 0; i < this.allSceneList.size(); i++) {
                    BaseScene temp = this.allSceneList.get(i);

                    // As with the other scan, the loop does not break, so the last scene with a
                    // matching id becomes curScene.
                    if (temp.getItemId().equals(scenID)) {
                        this.curScene = temp;
                    }
                }
            }
            // If no scene matched, curScene keeps its earlier value, which may be null, and
            // App.sceneName is then left unchanged.
            if (curScene != null) {
                App.sceneName = "";
                App.sceneName = curScene.getScenceName();
            }
        }
    }
}
