/*
 * Runs a one-to-one dating chat screen: onCreate binds the chat list, input bar, scene views and
 * partner header, picks a background scene and registers broadcast receivers. Outgoing text,
 * image, voice, face and game messages are built as Message objects, completed by sendMessage,
 * broadcast as ACTION_REQUEST_SEND_MESSAGE, saved and drawn through ChatMsgUtil. Incoming messages
 * arrive through DatingTaskReceiver and reach the same bubbles via onMessageReceived, while waiter
 * messages go to a services panel that queues tips it cannot show yet. The partner is kept in
 * user, and setDatingUser resets tips, scene and bottom bar for a new one. Teardown runs through
 * cleanUpChat, whose isBusy flag lets its receiver release run once.
 */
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

import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.alutils.MediaDownloadManager;
import com.elvavan.cnmeach.module.marry.WeddingInvitationActivity;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.IOException;
import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Toast;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.animation.AnimationActivity;
import java.util.Date;
import java.util.Random;
import android.view.ViewGroup;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import net.dalrira.ChatFace;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.AdapterView;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.BeanSerializer;
import com.elvavan.cnmeach.common.util.BrotherTypeUtil;
import com.elvavan.cnmeach.common.util.UserBadgeUtils;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import java.util.Iterator;
import net.dalrira.MyApproachedTerms;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.GridView;
import com.elvavan.cnmeach.common.view.MyGiftScrollLayout;
import com.elvavan.cnmeach.common.view.PageControlView;
import net.dalrira.Ball;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.ALAudioRecorder;
import com.elvavan.cnmeach.common.util.android.media.audio.recorder.AudioRecordCallback;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.module.album.SendPhotoActivity;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.common.util.image.ImageLoaderManager;
import net.dalrira.Praise;
/**
 * Besides its activity role, this class receives download progress as a DownloadListener, through
 * onUpdateProcess and onDownloadFinish, and the end of a scene preview as a BaseSceneViewListener,
 * through onSceneGoneCallBack. The four scene views get this object in findChatViews via
 * setDynamicSceneGone.
 */
public class ChatMain extends TitleBarActivity implements DownloadListener, BaseSceneView.BaseSceneViewListener {

    /**
     * Built for one message bubble by addMsgLongClickListener. A long press stores the message in
     * selectedMessage and sets menuType to 1 for type 0 messages, the type sendTextMessage uses,
     * and to 0 for every other type. onCreateContextMenu adds the copy and add-to-phrases items
     * only for menuType 1, so other bubbles get an empty menu.
     */
    public class MessageLongClickListener implements View.OnLongClickListener {
        private Message message;
        private View anchorView;

        public MessageLongClickListener(Message message, View anchorView) {
            this.message = message;
            this.anchorView = anchorView;
        }

        @Override
        public boolean onLongClick(View v) {
            if (message.getType() == 0) {
                menuType = 1;
            } else {
                menuType = 0;
            }
            selectedMessage = message;

            // The anchor is registered again on each long press. Returning false below leaves the
            // long click unconsumed, so the framework then opens the context menu that
            // onCreateContextMenu builds for this view.
            registerForContextMenu(anchorView);
            return false;
        }
    }

    /**
     * Request codes passed to startActivityForResult and what codes posted to mHandler share this
     * block; onActivityResult compares requestCode against these same constants.
     */
    public static final int ACTION_GOTO_SETTING = 10245;
    public final static int ACTION_PLAY_MAGIC_FACE = 11000;
    public static final int ACTION_SEND_EVALUATE = 10244;
    public static final int ACTION_SEND_GIFT = 10243;
    public static final int BTN_EDIT = 102;
    public static final int BTN_SPEAK = 101;
    public static final int BTN_WRITE = 100;
    /**
     * CHANGE_UI_* are what codes for mHandler that switch the panels under the input bar.
     * CHANGE_UI_HIDE_LAYOUT (43) is the one posted by the Back key, showSendGiftDialog and
     * hideChatBar, and CHANGE_UI_CHAT_ADD_LAYOUT (40) is posted by the face grids.
     */
    public static final int CHANGE_UI_CHAT_ADD_LAYOUT = 40;
    public static final int CHANGE_UI_CHAT_MENU_LAYOUT = 42;
    public static final int CHANGE_UI_END_INPUT = 44;
    public static final int CHANGE_UI_HIDE_LAYOUT = 43;
    public static final int CHANGE_UI_SOFT_INPUT = 41;
    public static final int CHAT_APPROACHED_TERMS = 736;
    /**
     * Request codes 1 to 6 tell onActivityResult which screen returned: text input, camera,
     * gallery, and the three AnimationActivity runs for a sent gift, a kick and being kicked.
     */
    public static final int CHAT_PLAY_KICKED_OUT_ANIMATION_RESULT = 6;
    public static final int CHAT_PLAY_KICK_USER_ANIMATION_RESULT = 5;
    public static final int CHAT_PLAY_SEND_GIFT_ANIMATION_RESULT = 4;
    public static final int CHAT_SELECTPHOTO_RESULT = 3;
    public static final int CHAT_TAKEPHOTO_RESULT = 2;
    public static final int CHAT_TEXT_RESULT = 1;
    /**
     * These have the same values, 11 and 12, as CHATMAIN_MENU_COPY and
     * CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS, the ids onCreateContextMenu gives its items and
     * onContextItemSelected switches on.
     */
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
    /**
     * WAITER_* are what codes for mHandler. 601 is scheduled in onCreate for a male own vcard, 602
     * when a non-friend sends a photo, and 604 after showNextPendingMessage shows a queued tip.
     * 603 equals SHOW_CLICK, which showDatingUser posts.
     */
    public static final int WAITER_ENTER_STRANGER = 603;
    public static final int WAITER_RECEIVE_PHOTO_SHOW_TIP = 602;
    public static final int WAITER_SHOW_LATER = 604;
    public static final int WAITER_SHOW_TO_BREAK = 601;
    public static final int WHITER_SHOW_SEND_FREE_FLOWER = 605;
    /**
     * Screen width in pixels from getDisplaySize, written on every onCreate. It is static, so it
     * outlives this activity.
     */
    public static int deviceWidth;
    /**
     * dpToPx applied to deviceWidth: a 720 px wide screen at density 2.0 gives (int)(1440 + 0.5) =
     * 1440.
     */
    public static int dip;
    /**
     * Set to the new activity in onCreate and cleared in cleanUpChat, so it is null once finish or
     * onDestroy has run.
     */
    public static ChatMain instance;
    /**
     * Gift whose send request is in flight. showSendGiftDialog and the NOTIFY_UI_GIVING_GIFTS
     * branch set it; ChatMainReceiver turns it into a gift message on success or failure and then
     * nulls it.
     */
    public static Gifts tmpGift;
    public static final String waiterid = "waiter.mk";
    /**
     * Page size for history loads; messageLoadCount starts from it.
     */
    public static int MSG_ONEPAGE_COUNT = 20;
    /**
     * Background-music switch shared by every instance. initBgmState forces it to false on each
     * onCreate, and resumeMusic and pauseMusic set it and write it to App.sysSettings.
     */
    public static boolean ISMUSIC = false;
    /**
     * Cleared by the first start in setPlayMusic or setPlayMp3Music. Both branches there start the
     * player, so the flag only records that a first start has happened.
     */
    public static boolean ISFRIST = true;
    public static boolean isClearAllBmCache = true;
    private static ArrayList<String> sceneFileIds = new ArrayList<>();
    RelativeLayout chatToDistanceLayout;
    RelativeLayout profileLayout;
    RelativeLayout datingInfoLayout;
    private RelativeLayout chatRootLayout;
    private ResizeLayout resizeLayout;
    RelativeLayout headerLayout;
    FrameLayout speckLayout;
    FrameLayout rightFrame;
    EditText inputEditText;
    private ImageView toVipImage;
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
    Button pressToTalkButton;
    ImageView leftSpeckImage;
    ImageView rightSpeckImage;
    private NetworkedCacheableImageView tabIcon;
    private LinearLayout editLayout;
    private ChatMainReceiver chatReceiver;
    private ChatEventReceiver chatEventReceiver;
    private DatingTaskReceiver dialogReceiver;
    private Animation fadeAnimation;
    AnimationDrawable leftAnimDrawable;
    AnimationDrawable rightAnimDrawable;
    private String evaluateResult;
    ImageButton chatAddButton;
    private ImageButton chatEmojiButton;
    private ImageButton chatSpeakIcon;
    private ImageButton writeButton;
    /**
     * Scene-list adapters. handleUpdateChecked and handleBuyScene call notifyDataSetChanged on
     * each one, and onUpdateProcess hands download progress to the first adapter whose isUpdateObj
     * matches the task tag.
     */
    public ArrayList<ChangeSceneAdapter> adapterlist;
    private ImageButton titleBackButton;
    private ImageButton profileButton;
    private ImageView musicIcon;
    ImageView approachedTermsImage;
    private TextView quitTipText;
    PullToRefreshListView chatListView;
    private ListView listView;
    ChatMsgUtil chatMsgHelper;
    ImageView chatRecordSwitch;
    TextView favoriteText;
    ImageView micImageView;
    private TextView newMsgCountText;
    private LinearLayout progressLayout;
    private LinearLayout checkBoxLayout;
    private LinearLayout replyCounterLayout;
    private LinearLayout recordTipLayout;
    private TextView harassTipText;
    User partnerUser;
    TextView nickTextView;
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
    private LayoutInflater recordInflater;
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
    public int[] faceIcons = {R.drawable.appointment_icon_doudou_press, R.drawable.appointment_icon_yangtuo, R.drawable.appointment_icon_yangtuo};
    /**
     * 1 when the long-pressed message is text, which gives the copy and add-to-phrases menu; 0
     * otherwise.
     */
    private int menuType = 0;
    /**
     * Message last long-pressed; both context-menu actions read its body.
     */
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
    /**
     * Every message that updateChatBubbleView accepts is appended here, in display order.
     */
    ArrayList<Message> messageList = new ArrayList<>();
    /**
     * Current partner. It is null before any partner is set. A record with an empty jid means a
     * room without a partner, and the send methods then address waiter.mk instead.
     */
    public DateRecords user = null;
    /**
     * Holds the two ChatBroadCast receivers made in registerReceivers. unregisterReceivers walks
     * this set and unregisters each receiver whose isregister flag is set. chatReceiver is not in
     * the set and is unregistered separately in cleanUpChat.
     */
    private HashSet<ChatBroadCast> broadcastReceivers = new HashSet<>();
    private boolean isUpdating = false;
    private int currentViewId = 0;
    int firstInLimit = 0;
    int secondInLimit = 0;
    int firstOutLimit = 0;
    private int heightValue = 0;
    /**
     * Outgoing message count since the screen opened. Together with receivedCount it decides when
     * the reply tip (code 6) is scheduled: only while both are exactly 1.
     */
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
     * Equal to 10086, the what code that every timerHandler message uses in sendDelayedMessage and
     * that cleanUpChat removes.
     */
    private final int defaultRequestCode = 10086;
    /**
     * Delays in milliseconds: 100 ms, 1 s, 2 s, 5 s, 10 s, 40 s, 35 s, 180000 ms = 3 min, 600000
     * ms = 10 min, 10 s and 3 s. greetingDelay delays WAITER_SHOW_TO_BREAK in onCreate, and
     * queueDelay spaces the scene and queue hints in updateHintIcons.
     */
    int shortDelay = 100;
    private int oneSecondDelay = 1000;
    int replyDelay = 2000;
    private int hintDelay = 5000;
    int queueDelay = 10000;
    private int serviceInDelay = 40000;
    int serviceOutDelay = 35000;
    int longDelay = 180000;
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
    /**
     * Posted 5000 ms after each harass or disturb tip is shown in setDatingUser and showHarassTip;
     * onActivityFinished removes any pending post.
     */
    private Runnable delayedRunnable = new ChatMainDelayedTask(this);
    private final int delayMillis = 5000;
    /**
     * Robot chat ids, read from the intent's DateRecords in loadIntentScene. isRobot is true only
     * when both ids are non-empty; text, image and voice messages then carry both ids and the
     * helper's robot response.
     */
    private String robotSessionId = null;
    private String robotChatIndex = null;
    private boolean isRobot = false;
    /**
     * Builds the items of the add panel in onCreate, and is told about scene changes through
     * updateScene, refresh and saveSceneRecord.
     */
    public ChatServicesMenu moreFun = new ChatServicesMenu(this);
    private View.OnClickListener chatClickListener = new HideServicesClickListener(this);
    boolean isTouching = false;
    boolean isTouchMoved = false;
    private View.OnTouchListener chatTouchListener = new ChatMainRecordTouchListener(this);
    private View.OnClickListener menuClickListener = new ChatMainClickListener(this);
    private View.OnClickListener chatBarClickListener = new ChatBarClickListener(this);
    /**
     * All known scenes. setSceneForUser, loadIntentScene and selectScene search this list by item
     * id, and handleShareUnlock and handleBuyScene update the purchase flags in it.
     */
    public ArrayList<BaseScene> allSceneList = new ArrayList<BaseScene>();
    private DialogCallback dialogCallback = new ChatDialogCallback(this);
    /**
     * Scene id waiting for a share unlock. handleShareUnlock applies the unlock to it and to
     * tmpCustomSceneUser only when it is non-empty.
     */
    public String tempSceneId = "";
    int historyCount = 0;
    private boolean isResumed = false;
    /**
     * Main UI handler for the CHANGE_UI_*, WAITER_* and text-send (what 1) messages; the handling
     * is done in ChatMessageHandler.
     */
    public Handler mHandler = new ChatMessageHandler(this);
    DateRecords selectedRecords = null;
    private final int minPageCount = 5;
    private final int pageSize = 20;
    private final int pageStep = 10;
    private final int pageLimit = 30;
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
    /**
     * Second handler. It is given to ChatMsgUtil in createChatView and aliased as recordHandler,
     * which carries the recorder's volume updates as what 0.
     */
    Handler handler = new ChatMessageHandler2(this);
    /**
     * Volume animation frame. It starts at -1, so the first advanceVolumeFrame yields 0.
     */
    private int currentIndex = -1;
    private String mp3Path = "";
    /**
     * 60000 ms, the same limit startAacRecord passes to the recorder; getVideoTime also caps a
     * recording at 60 seconds.
     */
    private final int maxRecordTime = 60000;
    PopupWindow popupWindow = null;
    private final int pageColumnCount = 9;
    private final int historyLimit = 30;

    /**
     * Startup order matters. Views are bound before anything reads them. The partner from the
     * intent is set before the receivers' init broadcast reads user and curScene.
     * notifyChatInitComplete goes last, so the service hears of a ready screen only after all
     * receivers are registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Published before super.onCreate, so code that reaches ChatMain.instance during the base
        // class setup already sees this activity.
        instance = this;
        // Stays false until notifyChatInitComplete sets it at the end of onCreate.
        isReceiverRegister = false;
        super.onCreate(savedInstanceState);
        App.registerActivity(this, THIS);
        addContentLayout(R.layout.chat_main5);
        // Swipe-to-close is turned off here, and again by enableSlidFinish(false) further down.
        setSlidConfig(SligConfig.NON);

        // Index 0 of getDisplaySize is the width in pixels.
        deviceWidth = getDisplaySize(this)[0];
        dip = dpToPx(this, deviceWidth);

        hideTitleBar();

        // Views must be bound before the steps below, which use iv_main_layout, leftSpeckImage,
        // rightSpeckImage and newMsgCountText.
        findChatViews();

        // The beach image is a placeholder; setSceneForUser replaces it once a partner or scene is
        // known.
        setDefaultBackground();

        initRefreshNewNum(null, newMsgCountText);

        // The left and right speck image backgrounds must be AnimationDrawable resources, or the
        // casts fail here.
        loadAnimations();

        // This only reads the history counts. curScene is still null at this point, so
        // sceneHistoryCount keeps its initial 0, and updateHintIcons on the first onResume treats
        // the scene as never visited.
        setupChatList();

        // Leaves ISMUSIC false, so maybeStartMusic in onResume does not start the player.
        initBgmState();

        initSceneList();

        // With an "info" extra this sets the partner through setDatingUser; otherwise it picks the
        // scene named by the "sceneid" extra.
        loadIntentScene();

        // Reset at startup. cleanUpChat sets it to true only while its teardown block runs, then
        // back to false.
        App.isUICancelEnterChatroomRequest = false;

        // Creates and registers chatEventReceiver and dialogReceiver.
        // chatEventReceiver.sendInitBroadCast runs here, so it sees the user and curScene set by
        // loadIntentScene.
        registerReceivers();

        // Starts in BTN_WRITE mode: the speak icon and text box show, and the add button shows
        // rather than send because the box is empty.
        setupInputBar();

        setupSmileLayout();

        setupSceneViews();

        // Starts LoadMessagesTask with forward set to true.
        loadChatHistory();

        pageCounter = 0;

        if (App.myVcard != null) {
            String sex = App.myVcard.getSex();
            if (sex != null && sex.equals("male")) {
                // Only a male own vcard schedules message WAITER_SHOW_TO_BREAK (601), which is
                // delivered after greetingDelay, 10000 ms = 10 s.
                mHandler.sendEmptyMessageDelayed(WAITER_SHOW_TO_BREAK, greetingDelay);
            }
        }

        // chatEventReceiver has no initializer, so it must be assigned by an earlier step in onCreate
        // or this call fails.
        chatEventReceiver.requestRechargePackageList();

        // parseIntOrDefault falls back to 0, so a level of "1" and an unparsable level both pass
        // the below-2 check and start CheckFreeFlowerTask for the partner. With no partner set,
        // nothing is fetched.
        if (NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) < 2 && user != null) {
            fetchProfile(user.getJid());
        }

        // Prepares the notice view that showAlertText fills; the notice stays for 5000 ms each
        // time.
        showRecordTip();

        moreFun.buildAddItems(this);

        enableSlidFinish(false);

        // Asks the service for the dating scene list and then for the chat face list, each as a
        // separate broadcast with no direct reply here.
        requestDatingScenes();

        requestChatFaces();

        notifyChatInitComplete();

        // Download callbacks from ResourceDownloadHolder now reach onPreDownload, onUpdateProcess,
        // onDownloadFail and onDownloadFinish.
        ResourceDownloadHolder.getInstance().setListener(this);
    }

    private void setDefaultBackground() {
        iv_main_layout.setImageResource(R.drawable.scene_beach1);
    }

    public void initSceneList() {
        new SceneLoadTask(this).execute(new Void[0]);
    }

    // Picks the chat scene for the given user: the one stored with the user, else the user's
    // own scene setting, else the own vcard's scene setting, else the default scene.
    private void setSceneForUser(DateRecords records) {
        // Nothing changes for a null record or one without a jid, and curScene then keeps its old
        // value. In the chatsences fields, 0 means no choice, which moves the lookup on to the
        // next source.
        if (records != null && !TextUtils.isEmpty(records.getJid())) {
            BaseScene scene = App.dbUtil.loadSceneWithUserByJid(records.getJid());
            if (scene == null) {
                if (records.getChatsences() == 0) {
                    if (App.myVcard.chatsences == 0) {
                        // Built-in default scenes show a drawable from getLargeRes and need no
                        // download.
                        curScene = SceneManager.getInstance().getDefaultScene(this);
                        curScene.setSelected(true);
                        handleUpdateChecked(curScene);
                        iv_main_layout.setImageResource(curScene.getLargeRes());
                    } else {
                        // The numeric setting becomes a string id, so chatsences 5 loads scene
                        // "5". If that id is unknown, curScene is left null and the background
                        // stays as it was.
                        curScene = App.dbUtil.loadSceneById("" + App.myVcard.chatsences);
                        if (curScene != null) {
                            // Database scenes first hide the animated scene views; downLoadMusic
                            // then shows the background image from the local file or starts its
                            // download.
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
                        // A remote large file id overrides the background: the image is loaded
                        // from the picture download URL plus the bare file id.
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
                    // The built-in drawable is shown at once; when the scene also has a remote
                    // large image, that image is then loaded over it.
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
                // Dynamic scenes (getDynamic() == 1) are reloaded from the database by their item
                // id and handled like the chatsences cases above.
                curScene = App.dbUtil.loadSceneById("" + scene.getItemId());
                if (curScene != null) {
                    goneAllScene();
                    curScene.setSelected(true);
                    handleUpdateChecked(curScene);
                    downLoadMusic(curScene);
                }
            }
            // The add panel is told the final choice, which may still be null when no lookup found
            // a scene.
            moreFun.updateScene(curScene);
        }
    }

    private void requestDatingScenes() {
        sendBroadcast(new Intent(Events.ACTION_REQUEST_DATING_SCENE));
    }

    private void requestChatFaces() {
        sendBroadcast(new Intent(Events.ACTION_REQUEST_CHAT_FACE));
    }

    // Background music stays off regardless of the setting.
    private void initBgmState() {
        App.sysSettings.isBgmOn();
        ISMUSIC = false;
    }

    private void loadAnimations() {
        // fadeAnimation plays once on resizeLayout, when setIsVisableChatServices runs with
        // isFirstPage set.
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.chat_main_alpha);

        leftAnimDrawable = (AnimationDrawable) leftSpeckImage.getBackground();
        rightAnimDrawable = (AnimationDrawable) rightSpeckImage.getBackground();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isActive is cleared again in onStop. The DND icon is refreshed here, so a setting
        // changed while the screen was hidden shows on return.
        this.isActive = true;
        this.updateDndVisibility();
    }

    final void resumeSceneMusic() {
        // Pairs with pauseCurrentScene, which onPause calls: only a scene view that reports
        // isPause is resumed.
        if (this.curScene != null) {
            BaseSceneView sceneView = this.getSceneView(this.curScene);
            if (sceneView != null && sceneView.isPause()) {
                sceneView.resumeMusic();
            }
        }
    }

    private void loadIntentScene() {
        // The "info" extra carries the partner. Without it, the screen opens on a scene chosen by
        // the "sceneid" extra and has no partner.
        DateRecords date = (DateRecords) getIntent().getSerializableExtra("info");
        if (date != null) {
            isFast = date.isFast();
            setDatingUser(date);
            // The mini vcard answer arrives in handleGetMiniVcard, which merges it into the
            // task-list record and calls setDatingUser again for this partner.
            if (TalreraService.adapter != null)
                TalreraService.adapter.xmppRequestMiniVcard(date.getJid());

            robotSessionId = date.getRobotSessionId();
            robotChatIndex = date.getRobotChatIndex();
            // Robot mode needs both ids: a session id with an empty chat index leaves isRobot
            // false.
            if (!TextUtils.isEmpty(robotSessionId) && !TextUtils.isEmpty(robotChatIndex)) {
                isRobot = true;
            } else {
                isRobot = false;
            }

            LogUtil2.debug("=====================> robotSessionId=" + robotSessionId + ",robotChatIndex=" + robotChatIndex);
        } else {
            String scenID = getIntent().getStringExtra("sceneid");
            // The scan keeps the last scene whose item id equals the extra. With no match or an
            // empty list, curScene keeps its value and App.sceneName is not touched.
            if (this.allSceneList != null && this.allSceneList.size() > 0) {
                for (int i = 0; i < this.allSceneList.size(); i++) {
                    BaseScene listedScene = this.allSceneList.get(i);

                    if (listedScene.getItemId().equals(scenID)) {
                        this.curScene = listedScene;
                    }
                }
            }
            if (curScene != null) {
                App.sceneName = "";
                App.sceneName = curScene.getScenceName();
            }
        }
    }

    RelativeLayout chairLayout;
    private ImageView sexIcon;
    private ImageView stateIcon;
    private ImageView silentIcon;
    private ImageView toVauthedImage;
    private ImageView toHallOfFameImage;
    FrameLayout chatTaskLayout;
    private FrameLayout recordView;
    LinearLayout chatAddLayout;
    LinearLayout outClickLayout;

    private NetworkedCacheableImageView avatarView;

    private LinearLayout chatContextLayout;
    private MediaPlayer musicPlayer = null;

    private boolean musicAllowed = true;
    private boolean isPaused = false;
    ImageButton servicesButton;
    ImageView brotherTypeView;
    private LinearLayout actionPanel;
    RelativeLayout chatServicesInLayout;
    private RelativeLayout speakLayout;
    
    private void loadAvatar(DateRecords user, NetworkedCacheableImageView avatarImageView) {
		// Shows the male placeholder first, then loads the image file id through the view's cache
		// with tag "ChatMain". A user without an image gets a round head icon chosen by sex.
		String url = null;
		
		if (null != avatarImageView) {
			avatarImageView.setImageResource(R.drawable.person_center_male);
		}
		
		if (null != user) {
			url = user.getImageFileId();
		} else {
			avatarImageView.setImageResource(R.drawable.person_center_male);
		}
		
		if (url != null && !url.equals("")) {
            avatarImageView.loadImage(App.getBareFileId(url), false, 10.0F, "ChatMain");
        } else if (user != null) {
        	avatarImageView.setImageResource(FileUtil.getToHeadRoundIcon(user.getSex()));
        }
	}
    /*
      * 初始化音乐
      */
     private void initMusicPlayer() {
         // setPlayMusic and setPlayMp3Music act only on an existing musicPlayer, so they do
         // nothing until this method has created it. The player loops.
         if (musicPlayer == null) {
             musicPlayer = new MediaPlayer();
             musicPlayer.setLooping(true);
         }
     }
     /**
      * 放音乐
      * @param musicId
      */
     public void setPlayMusic(int musicId){
    	// Music id 0 means no track, and the method returns at once.
    	if (musicId == 0) {
			return;
		}
         if (musicPlayer != null) {
             // stop and reset bring the player back to the Idle state, the only state in which
             // MediaPlayer accepts setDataSource. Without them, loading a second track would raise
             // IllegalStateException.
             musicPlayer.stop();
             musicPlayer.reset();
             //读取raw资源中的音乐
             AssetFileDescriptor fd = getResources().openRawResourceFd(musicId);
             try {
                 // A raw resource lives inside the package file, so it is opened through its
                 // descriptor with a start offset and length rather than by path.
                 musicPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                         fd.getLength());
                 musicPlayer.prepare();
                 musicPlayer.setLooping(true);
                 // Playback starts only while ISMUSIC and musicAllowed are set and plaza audio is
                 // silent; the first branch also clears ISFRIST. Setup errors are printed and
                 // leave the player stopped.
                 if (ISFRIST && ISMUSIC && musicAllowed) {
					if (!PlazaFragment.isPlaying()) {
	                    musicPlayer.start();
	                    ISFRIST = false;
					}
				}else if (ISMUSIC && musicAllowed && !PlazaFragment.isPlaying()) {
				    musicPlayer.start();
				}
                 
             } catch (IllegalArgumentException e) {
                 e.printStackTrace();
             } catch (IllegalStateException e) {
                 e.printStackTrace();
             } catch (IOException e) {
                 e.printStackTrace();
             }
         }

     }
     public void playMusic(){
    	 // Starts an existing player only, and announces it with
    	 // NOTIFY_UI_CHAT_MAIN_START_MUSIC_PLAY.
    	 if (musicPlayer != null) {
	         musicPlayer.start();
	         sendBroadcast(new Intent(Events.NOTIFY_UI_CHAT_MAIN_START_MUSIC_PLAY));
    	 }
     }
     public void stopMusic(){
    	 // pause, rather than stop, keeps the player prepared, so playMusic or resumeMusic can
    	 // start it again without new setup. The stop notice is broadcast even when there is no
    	 // player.
    	 if (musicPlayer != null) {
    		 if (musicPlayer.isPlaying()) {
         	 musicPlayer.pause();
			}
    	 }
	     sendBroadcast(new Intent(Events.NOTIFY_UI_CHAT_MAIN_STOP_MUSIC_PLAY));
     }

    /**
     * Receives the actions in the filter that registerReceivers builds; unregisterReceivers
     * removes it inside its own try block.
     */
    private BroadcastReceiver broadcastReceiver = new ChatBroadcastReceiver(this);
    int firstReplyCode;
    private ImageLoadingListener imageLoadingListener = new ChatImageLoadingListener(this);
    
    private void registerReceivers() {

        // Each ChatBroadCast is added to broadcastReceivers before it registers, so
        // unregisterReceivers can find it later. The plain broadcastReceiver below is registered
        // directly instead.
        chatEventReceiver = new ChatEventReceiver(this);
        broadcastReceivers.add(chatEventReceiver);
        chatEventReceiver.registerReceiver();
        // May send an enter-room request to TalreraService, using the user and curScene set
        // earlier in onCreate.
        chatEventReceiver.sendInitBroadCast();

        dialogReceiver = new DatingTaskReceiver(this);
        broadcastReceivers.add(dialogReceiver);
        dialogReceiver.registerReceiver();

        // The actions routed to broadcastReceiver cover partner status, dating tasks, attachment
        // and audio downloads, scene purchase and change, send failures and receipts, the ball
        // answer, favorites, user info, invitations, task share text and photo upload.
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_USER_STATUS_CHANGE);
        filter.addAction(Events.NOTIFY_UI_GET_RECOMMEND_DATE_USER_LIST);
        filter.addAction(Events.NOTIFY_UI_NEW_DATING_TASK_ARRIVED);
        filter.addAction(Events.NOTIFY_UI_DATING_TASK_FINISHED);
        filter.addAction(Events.NOTIFY_UI_ALL_DATING_TASK_FINISHED);
        filter.addAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_EXIT_CHATROOM_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_FAIL);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
        filter.addAction(Events.ACTION_RESULT_BUY_DATING_SCENE);
        filter.addAction(Events.NOTIFY_UI_CHANGE_CHAT_SCENE);
        filter.addAction(Events.ACTION_RESULT_GET_DATING_SCENE_LIST);
        filter.addAction(Events.NOTIFY_UI_SEND_MESSAGE_FAILED);
        filter.addAction(Events.NOTIFY_UI_RECEIVE_MESSAGE_RECEIPT);
        filter.addAction(Events.NOTIFY_UI_RESPONSE_HYDRANGEA_BALL_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_USER_INFOMATION);
        filter.addAction(Events.NOTIFY_UI_GET_INVICATION_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
        filter.addAction(Events.NOTIFY_UI_TO_UPLOAD_PHOTO);
        registerReceiver(broadcastReceiver, filter);
    }

    private void notifyChatInitComplete() {
        // Marks the receivers as registered and tells the service the screen is ready; this runs
        // last in onCreate.
        isReceiverRegister = true;
        sendBroadcast(new Intent(Events.NOTIFY_SERVICE_CHATMAIN_INIT_COMPLETE));
    }

    /**
     * chatBarClickListener, chatTouchListener and menuClickListener must be assigned before this
     * runs. Otherwise the views get null listeners.
     */
    private void findChatViews() {
        // createChatView, called below, also creates chatMsgHelper, so every later step of
        // onCreate finds the chat helper in place.
        inflater= LayoutInflater.from(this);
        // sharePopWindowView and resizeLayout both refer to the main_layout view.
        sharePopWindowView = findViewById(com.elvavan.cnmeach.R.id.main_layout);
        avatarView = (NetworkedCacheableImageView) findViewById(com.elvavan.cnmeach.R.id.to_avatar);
        chatContextLayout = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.chat_context_ll);
        chatContextLayout.addView(createChatView());
        avatarView.setImageResource(com.elvavan.cnmeach.R.drawable.person_center_male);
        sexIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.to_image_sex);
        leftSpeckImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.to_speck_avatar);
        bottomBar = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.to_evaluation_layout);
        profileLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.to_layout);
        speckLayout = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.to_speck_layout);
        rightFrame = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.to_edit_layout);
        chatToDistanceLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.chat_to_distance_view);
        chatRootLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.to_avatar_view);
        rightSpeckImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.to_edit_avatar);
        silentIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_view_Silent);
        chatTaskLayout = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.chat_task_layout);
        chatRecordSwitch = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_record_switch);
        chatAddButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_add);
        chatEmojiButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_emoji);
        approachedTermsImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.approached_terms);
        chatAddLayout = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.chat_add_layout);
        outClickLayout = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.out_click_layout);
        approachedTermsImage.setOnClickListener(chatBarClickListener);
        chatAddButton.setOnClickListener(chatBarClickListener);
        chatEmojiButton.setOnClickListener(chatBarClickListener);
        // Touches outside the chat area go to ChatTouchListener.
        outClickLayout.setOnTouchListener(new ChatTouchListener(this));
        recordView = (FrameLayout) findViewById(com.elvavan.cnmeach.R.id.chat_record_view);
        chatLampView = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.chat_lamp_view);
        nickTextView = (TextView) findViewById(com.elvavan.cnmeach.R.id.to_nick_textview);

        brotherTypeView = (ImageView) findViewById(com.elvavan.cnmeach.R.id.mates);
        menu_item_layout = (LinearLayout) findViewById(R.id.menu_item_layout);
        LinearLayout ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        iv_main_layout = (ImageView) findViewById(R.id.iv_main_layout);
        resizeLayout = (ResizeLayout) findViewById(com.elvavan.cnmeach.R.id.main_layout);
        // ChatLayoutListener receives the size changes of the root layout.
        resizeLayout.setOnResizeListener(new ChatLayoutListener(this));
        inputEditText = (EditText) findViewById(com.elvavan.cnmeach.R.id.chat_edit);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));

        chatSpeakIcon = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_speak);
        writeButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.chat_write);
        autoBgButton = (AutoBgButton) findViewById(com.elvavan.cnmeach.R.id.chat_send);
        pressToTalkButton = (Button) findViewById(com.elvavan.cnmeach.R.id.chat_speak_button);
        chatSpeakIcon.setOnClickListener(chatBarClickListener);
        writeButton.setOnClickListener(chatBarClickListener);
        autoBgButton.setOnClickListener(chatBarClickListener);
        pressToTalkButton.setOnTouchListener(chatTouchListener);

        speakLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.chat_speak_layout);

        inputEditText.setOnClickListener(new RetryClickListener(this));

        titleBackButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.view_back);
        profileButton = (ImageButton) findViewById(com.elvavan.cnmeach.R.id.person_info);
        profileButton.setOnClickListener(menuClickListener);
        titleBackButton.setOnClickListener(new BackClickListener(this));

        datingInfoLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.user_icon);
        // The partner header and bottom bar start hidden. showDatingUser shows them once a partner
        // is known, and resetDatingViews hides them again.
        datingInfoLayout.setVisibility(View.GONE);
        findViewById(com.elvavan.cnmeach.R.id.user_right_info).setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.GONE);

        toVipImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_to_vip_image);
        toVauthedImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_to_vauthed_image);
        toHallOfFameImage = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_to_halloffame_image);
        stateIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.chat_isvip);
        chairLayout = (RelativeLayout) findViewById(com.elvavan.cnmeach.R.id.chair_layout);
        newMsgCountText = (TextView) findViewById(com.elvavan.cnmeach.R.id.plaza_num);
        

        bottomActionItem1 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.guanzhu_layout);
        bottomActionItem1.setOnClickListener(menuClickListener);
        
        bottomActionItem2 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.pingjia_layout);
        bottomActionItem2.setOnClickListener(menuClickListener);
        
        bottomActionItem3 = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.sendgift_layout);
        bottomActionItem3.setOnClickListener(menuClickListener);

        actionPanel = (LinearLayout) findViewById(com.elvavan.cnmeach.R.id.more_layout);
        actionPanel.setOnClickListener(menuClickListener);

        favoriteText = (TextView) findViewById(com.elvavan.cnmeach.R.id.guanzhu_txt);

        restaurantScene = (RestaurantScene) findViewById(com.elvavan.cnmeach.R.id.scene_restaurant);
        // Each scene view gets this activity as its listener, which lets it report the end of a
        // preview through onSceneGoneCallBack.
        restaurantScene.setDynamicSceneGone(this);
        hotelScene = (HotelScene) findViewById(com.elvavan.cnmeach.R.id.scene_Hotel);
        hotelScene.setDynamicSceneGone(this);
        roomScene = (SceneRoom) findViewById(com.elvavan.cnmeach.R.id.scene_room);
        roomScene.setDynamicSceneGone(this);
        paddyScene = (ScenePaddy) findViewById(com.elvavan.cnmeach.R.id.scene_paddy);
        paddyScene.setDynamicSceneGone(this);
        musicIcon = (ImageView) findViewById(com.elvavan.cnmeach.R.id.iv_music);
        musicIcon.setOnClickListener(menuClickListener);
    }
    
    private View createChatView() {
		// The view is inflated with no parent; findChatViews adds it to chat_context_ll.
		View view = inflater.inflate(R.layout.chat_main_center_chatview, null);

		quitTipText = (TextView) view.findViewById(com.elvavan.cnmeach.R.id.quit_tip);

		chatListView = (PullToRefreshListView) view.findViewById(com.elvavan.cnmeach.R.id.pull_refresh_scrollview);
		// ChatMsgUtil draws into the ListView inside the pull-to-refresh wrapper, not into the
		// wrapper itself.
		listView = chatListView.getRefreshableView();

		harassTipLayout = (LinearLayout) view.findViewById(com.elvavan.cnmeach.R.id.harass_tip);
		
		// Giving focus to the harass tip keeps the initial focus away from the input box when the
		// screen opens.
		harassTipLayout.setFocusable(true);
		harassTipLayout.setFocusableInTouchMode(true);
		harassTipLayout.requestFocus();
		// The chat helper posts to handler and gets chatClickListener for taps on the list.
		chatMsgHelper = new ChatMsgUtil(this, listView, handler, null, chatClickListener);
		chatListView.setChatView(true);
		// Pull-to-refresh gestures go to RefreshListener.
		chatListView.setOnRefreshListener(new RefreshListener(this));

		chatServicesInLayout = (RelativeLayout) view.findViewById(com.elvavan.cnmeach.R.id.chat_services_in_layout);
		servicesButton = (ImageButton) view.findViewById(com.elvavan.cnmeach.R.id.chat_services);
		chatListView.setOnClickListener(chatClickListener);
		harassTipText = (TextView) view.findViewById(com.elvavan.cnmeach.R.id.harass_tip_txt);
		return view;
	}
    
    public String getVideoTime() {
        // Duration of the last recording in whole seconds, clamped to 1 through 60: 45300 ms gives
        // 45, 800 ms gives 0, raised to 1, and 75000 ms gives 60.
        int length = 1;
        try {
            // mediaPlayer is released and nulled before the method returns, so each call prepares
            // a fresh player on the recorder's output file.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                File playingFile = audioRecorderTask.getOutPutFile();
                Log.v("ChatMain", "文件playingFile:" + playingFile.getCanonicalPath());
                try {
                    mediaPlayer.setDataSource(playingFile.getCanonicalPath());
                    mediaPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            length = mediaPlayer.getDuration() / 1000;
            if (length < 1) {
                length = 1;
            } else if (length >= 60) {
                length = 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String videotime = String.valueOf(length);
        mediaPlayer.release();
        mediaPlayer = null;
        return videotime;
    }

    void toggleSceneMusic(BaseScene scene){
    	// The music icon follows the new state: stopped music shows icon_music_stop and restarted
    	// music shows icon_music.
    	if (scene!=null) {
    		BaseSceneView sceneView = getSceneView(scene);
			if (sceneView!=null) {
				if (sceneView.isPlay()) {
					sceneView.stopMusic();
					musicIcon.setImageResource(R.drawable.icon_music_stop);
				}else {
					sceneView.playMusic();
					musicIcon.setImageResource(R.drawable.icon_music);
				}
			}
		}
    }
    void applyKeyboardState(boolean visible){
    	// Starts LoadMessagesTask with visible as its forward flag.
    	loadInBackground(visible);
    }
    
    public void downLoadMusic(BaseScene scene){
    	// Two cases. Without a music file id, the large background file in ICON_PATH is checked;
    	// with one, the music file in AUDIO_PATH is checked. A missing file is downloaded, as
    	// image or as audio, only when MediaDownloadManager reports its id as available. A file
    	// already present lets ImageLoader draw the scene background at once. After a download,
    	// onDownloadFinish draws the background for curScene.
    	if (scene!=null) {
			if (TextUtils.isEmpty(scene.getMusicFileid())) {
				String audioFilePath = App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid());
				if (TextUtils.isEmpty(audioFilePath)) {
					if (MediaDownloadManager.getInstance().isAvailable(scene.getLargeFileid())) {
						downLoadPicRequire(scene.getLargeFileid(), true);
					}
				}else {
					ImageLoader.getInstance().displayImage(buildSceneUrl(scene), getSceneBackground(scene), imageLoadingListener);
				}
			}else {
				String audioFilePath = App.getLocalFileByFileId(App.AUDIO_PATH, scene.getMusicFileid());
				if (TextUtils.isEmpty(audioFilePath)) {
					if (MediaDownloadManager.getInstance().isAvailable(scene.getMusicFileid())) {
						downLoadPicRequire(scene.getMusicFileid(), false);
					}
				}else {
					ImageLoader.getInstance().displayImage(buildSceneUrl(scene), getSceneBackground(scene), imageLoadingListener);
				}
			}
		}
    }
    
    public void downLoadPicRequire(String url,boolean isImage) {
		// isImage tells the manager whether the id is a picture (true) or a music file (false).
		MediaDownloadManager.getInstance().downloadByName(this, url,isImage);
	}
    
    /**
      * decription :处理婚礼信息查询结果
      */
	@Override
	public void handleWeddingInfo(ALXmppEvent event) {
		// Response 0 carries a MarryInfo. An invited user opens the invitation screen for the
		// partner's marry id; anyone else gets the join-wedding dialog. Other codes only close the
		// loading progress.
		super.handleWeddingInfo(event);

		dismissLoadingProgress();

		switch (event.getIntData()) {
		case 0:
				MarryInfo marryInfo = (MarryInfo) event.getData2();
				if (marryInfo.isInvited()) {
					showWeddingInvitation(user);
				}else {
					showJoinWeddingDialog();
				}
			break;
		default:
			break;	
		}
	}

	private void showWeddingInvitation(DateRecords dateRecords){
		// The partner's relation supplies the marry id; a null record opens nothing.
		if (dateRecords!=null) {
			Intent weddingIntent = new Intent(ChatMain.this, WeddingInvitationActivity.class);
			weddingIntent.putExtra("marryId", dateRecords.getRelation().getMarryId());
			startMyActivity(weddingIntent);	
		}
	}

	final void showInvitationDialog(){
		if (user!=null) {
			// The partner nick goes through Uri.decode before it fills the message template.
			String message = String.format(getString(R.string.string_get_invication_success_content), Uri.decode(user.getNick()));
			AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.string_please_invication));
			creator.setMessage(message);
			creator.showDialog();
		}
	}
	
	
	private void showJoinWeddingDialog(){
		// The left button, named with the invitation text, runs dialogCallback, a
		// ChatDialogCallback.
		String message = getString(R.string.string_join_wedding_notice);
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_join_wedding));
		creator.setMessage(message);
		creator.setLeftButtonName(getString(R.string.string_please_invication));
		creator.setLeftKeyListener(dialogCallback);
		creator.showDialog();
	}
	
	final void fetchData() {
		// Offline calls do nothing; online calls show the loading progress and run
		// InvitationRequestTask.
		if (App.isNetAviable()) {
			showLoadingProgress();
			new InvitationRequestTask(this).execute("");
		}
	}
    private FrameLayout frameLayout;
    Bitmap backgroundBitmap;

    private RelativeLayout bottomBar4;

    private MediaPlayer bgMusicPlayer = null;

    private boolean isPreciousGift = false;

    boolean isMenuShowing = false;

    boolean isGiftShowing = false;

    boolean dateEnded = false;
    boolean canSendPrompt = true;

    private boolean hintIconsQueued = false;

    int coinBalance;
    DateRecords kickedUser;
    private Handler timerHandler = new JidCheckHandler(this);

    private void sendTaskShareBroadcast() {
        // The request carries isTaskTxt set to true.
        Intent intent = new Intent(Events.ACTION_REQUEST_TASK_SHARE_TEXT);
        intent.putExtra("isTaskTxt", true);
        sendBroadcast(intent);
    }

    @Override
    public void handleShareUnlock(final ALXmppEvent event) {
        // On success, the scene list is requested again. With tempSceneId set, every non-dynamic
        // scene in allSceneList is marked purchased and updated in the database, and the one
        // matching tempSceneId is also stored as the custom scene of tmpCustomSceneUser. moreFun
        // refreshes on any success.
        super.handleShareUnlock(event);
        if (event.getResponseCode() == 0) {
            requestDatingScenes();
            if (!StringUtil.isNullString(tempSceneId)) {
                for (int i = 0; i < allSceneList.size(); i++) {
                    if (allSceneList.get(i).getDynamic() == 0) {
                        allSceneList.get(i).setPurchased(1);
                        App.dbUtil.updateDatingScene(allSceneList.get(i).getItemId());

                        if (allSceneList.get(i).getItemId().equals(tempSceneId)) {
                            allSceneList.get(i).setPurchased(1);
                            App.updateDatingCustomScene(tmpCustomSceneUser, tempSceneId);
                        }
                    }
                }
            }
            moreFun.refresh();
        }
    }

    public void showSendGiftDialog(Gifts gifts) {
        // coinBalance receives the gift price for the own vcard, but only when the price is all
        // digits: "120" sets 120, while "12a" leaves the value from the last call.
        // getGoiddifference later reads the same field to compute the shortfall.
        isPreciousGift = false;
        String priceOf = gifts.getPriceOf(App.myVcard);
        if (!StringUtil.isNullString(priceOf) && isAllDigits(priceOf)) {
            coinBalance = Integer.parseInt(priceOf);
        }
        // Only the exact string "true" marks a precious gift, which is sent as the notice extra.
        if (!StringUtil.isNullString(gifts.getPrecious())
                && gifts.getPrecious().equals("true")) { // 是否是贵重礼物
            isPreciousGift = true;
        }

        // Offline or logged out, the call does nothing. Otherwise, with enough coins, a partner
        // that has a jid gets the send request, and a missing partner gives a toast. With too few
        // coins, the fail dialog shows the shortfall.
        if (App.isNetAviable() && App.isLogined()) {
            if (CoinUtil.hasEnoughTotalCoins(coinBalance)) {
                if (user != null && user.getJid() != null && !user.getJid().equals("")) {

                    android.os.Message message = mHandler.obtainMessage();
                    // The panels are hidden, canSendPrompt is cleared and the gift is kept in
                    // tmpGift before any answer arrives; ChatMainReceiver reads tmpGift when the
                    // result comes.
                    message.what = CHANGE_UI_HIDE_LAYOUT;
                    mHandler.sendMessage(message);
                    canSendPrompt = false;

                    Intent intent = new Intent();
                    intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
                    intent.putExtra("id", gifts.getId());
                    intent.putExtra("jid", user.getJid());
                    intent.putExtra("notice", isPreciousGift);
                    sendBroadcast(intent);
                    tmpGift = gifts;
                    UmengUtils.onEvent(this, "SEND_GIFT", new String[] { "礼物ID", "是否免费",
                            "是否全站通告" }, new String[] { gifts.getId(),
                            "free".equals(gifts.getType()) ? "是" : "否", isPreciousGift ? "是" : "否" });
                } else {
                    Toast.makeText(this, R.string.chat_main_sendgift_faill_noman_tips,
                            Toast.LENGTH_SHORT).show();
                }
            } else {

                showSendGiftFailDialog(gifts);

            }

        }

    }

    void sendFreeFlower(String jid) {
        // Sent only while App.isSendDataEnable() is true; the gift id is fixed at "567".
        if (App.isSendDataEnable()) {
            Intent intent = new Intent(Events.ACTIONI_REQUEST_CHAT_SEND_FREE_FLOWER);
            intent.putExtra("jid", jid);
            intent.putExtra("id", "567");
            sendBroadcast(intent);// 送鲜花
        }
    }

    private void startGiftAnimation(Gifts item) {
        // The gift goes to AnimationActivity as an extra along with type 1. The outcome returns to
        // onActivityResult under CHAT_PLAY_SEND_GIFT_ANIMATION_RESULT.
        Intent intent = new Intent(this, AnimationActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("gift", item);
        startActivityForResult(intent, CHAT_PLAY_SEND_GIFT_ANIMATION_RESULT); // 返回 调用onActivityResult
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isResumed) {
            isResumed = true;
        }

        isPaused = false;

        // hintIconsQueued limits the hint timers to the first onResume; later resumes skip
        // updateHintIcons.
        if (!hintIconsQueued) {
            hintIconsQueued = true;
            updateHintIcons();
        }
        maybeStartMusic();
        // chatReceiver is created lazily and registered when it is not registered yet. It stays
        // registered across onPause and is unregistered only by cleanUpChat.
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
        // Leaving the foreground pauses background music, voice-bubble playback and scene music;
        // onResume restarts the music and the scene music.
        stopMusic();
        if (chatMsgHelper != null) {
            chatMsgHelper.stopPlay();
        }
        pauseCurrentScene();
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(backgroundBitmap);
    }

    @Override
    protected void onDestroy() {
        // Bitmaps go first, then cleanUpChat("onDestroy"), which on this path also clears
        // chatMsgHelper and sets it to null, then the base class.
        destroyBitmapDrawable();
        cleanUpChat("onDestroy");
        super.onDestroy();

        avatarView = null;
        user = null;
        // The bitmaps behind the header and recorder icons are recycled after super.onDestroy.
        recycleBitmap(toVipImage);
        recycleBitmap(sexIcon);
        recycleBitmap(stateIcon);
        recycleBitmap(silentIcon);
        recycleBitmap(toVauthedImage);
        recycleBitmap(chatRecordSwitch);
        recycleBitmap(toHallOfFameImage);
        recycleBitmap(leftSpeckImage);
        recycleBitmap(rightSpeckImage);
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

        // Clears this activity as MediaDownloadManager's listener, so downloads that finish later
        // do not call into a destroyed screen.
        MediaDownloadManager.getInstance().setListener((DownloadListener) null);
        releaseResources();
    }

    private void cleanUpChat(final String from) {

        // Only the "onDestroy" call clears the chat helper's lists, pending limit messages and
        // send cache and then drops the helper; a "finish" call keeps it.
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
        // The recorder is released on every call, including a second one.
        if (audioRecorderTask != null) {
            audioRecorderTask.release();
        }
        // isBusy lets the block below run once per activity, because finish and onDestroy both
        // call cleanUpChat. For example, finish() runs it with "finish"; onDestroy later only
        // clears the helper and releases the recorder.
        if (!isBusy) {
            isBusy = true;
            try {
                instance = null;
                // Drops every pending timer tip, since sendDelayedMessage posts them all under
                // what 10086.
                timerHandler.removeMessages(10086);
                App.isUICancelEnterChatroomRequest = true;

                // Each unregister call sits in its own try, so a failure in one still lets the
                // other receivers and the background player be released.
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
        // A blank scene id sends nothing. The value is drawn from 1 to base, where base is 3 for
        // scene "2" and 6 otherwise. For scene "2", an inner draw of 7 gives 7 % 3 + 1 = 2, which
        // sendGameMessage sends as subject "2-2".
        if (!StringUtil.isBlank(sceneId)) {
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

    void updateInputBarState(int type) {
        // Mode BTN_WRITE shows the speak icon and text input. The send button appears only when
        // text is present; otherwise the add button shows. Mode BTN_SPEAK shows the voice controls
        // and the add button. Mode BTN_EDIT only hides the voice views and shows the chat button.
        switch (type) {
            case BTN_WRITE:
                chatSpeakIcon.setVisibility(View.VISIBLE);
                writeButton.setVisibility(View.GONE);
                if (!StringUtil.isNullString(inputEditText.getText().toString())) {

                    // INVISIBLE keeps the add button's space in the layout while the send button
                    // shows; in the empty case, GONE removes the send button entirely.
                    autoBgButton.setVisibility(View.VISIBLE);
                    chatAddButton.setVisibility(View.INVISIBLE);
                } else {

                    autoBgButton.setVisibility(View.GONE);
                    chatAddButton.setVisibility(View.VISIBLE);
                }
                pressToTalkButton.setVisibility(View.GONE);
                findViewById(R.id.speak_framelayout).setVisibility(View.GONE);
                findViewById(R.id.chat_button).setVisibility(View.VISIBLE);

                break;
            case BTN_SPEAK:
                chatSpeakIcon.setVisibility(View.GONE);
                writeButton.setVisibility(View.VISIBLE);
                autoBgButton.setVisibility(View.GONE);
                pressToTalkButton.setVisibility(View.VISIBLE);
                chatAddButton.setVisibility(View.VISIBLE);
                findViewById(R.id.speak_framelayout).setVisibility(View.VISIBLE);
                findViewById(R.id.chat_button).setVisibility(View.INVISIBLE);
                break;

            case BTN_EDIT:
                writeButton.setVisibility(View.GONE);
                pressToTalkButton.setVisibility(View.GONE);
                findViewById(R.id.speak_framelayout).setVisibility(View.GONE);
                findViewById(R.id.chat_button).setVisibility(View.VISIBLE);
                break;
        }
    }

    final void hideInputAndClearCache() {
        // Hides the keyboard, reports the user as not typing, and calls clearCache on the
        // application bitmap cache with tag "ChatMain".
        App.imm.hideSoftInputFromWindow(chatAddButton.getWindowToken(), 0); // 强制隐藏键盘
        sendTypingState(false);
        App.getApplication(this).getBitmapCache().clearCache(false, "ChatMain");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean handled;
        switch (keyCode) {
            // The volume keys adjust the media stream rather than the ringer and consume the
            // event.
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                handled = true;
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                handled = true;
                break;

            // Back first closes an open menu, emoji panel or gift panel, with menu and emoji
            // taking precedence over gifts. It leaves the screen only when none is showing.
            case KeyEvent.KEYCODE_BACK:
                if (isMenuShowing || isGiftShowing || isEditEmoji) {
                    android.os.Message message = mHandler.obtainMessage();
                    if (isMenuShowing || isEditEmoji) {
                        message.what = CHANGE_UI_HIDE_LAYOUT;
                    } else if (isGiftShowing) {
                        message.what = CHANGE_UI_CHAT_MENU_LAYOUT;

                    }
                    mHandler.sendMessage(message);
                    handled = true;
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }

                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returned text is sent by posting what 1 with the text to mHandler, and typing is
        // reported as stopped; results that arrive offline are ignored.
        if (requestCode == CHAT_TEXT_RESULT) {
            if (App.isNetAviable()) {
                bottomBar4.setVisibility(View.VISIBLE);
                String text = data.getStringExtra("text");
                android.os.Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = text;
                mHandler.sendMessage(message);
                sendTypingState(false);
            }
        } else if (requestCode == CHAT_TAKEPHOTO_RESULT) {
            // A camera photo is read from MediaHelper.tmpuri and goes through rotation, resizing,
            // compression and a thumbnail step before SendPhotoActivity opens.
            if (Activity.RESULT_OK == resultCode) {

                Uri mImageCaptureUri = MediaHelper.tmpuri;
                if (App.isNetAviable() && mImageCaptureUri != null) {
                    // 检测图片的旋转方向
                    String filePath = mImageCaptureUri.getPath();
                    int degree = readPhotoRotation(filePath);

                    boolean isWidthGreater = BitmapUtil.isBitmapWidthGreaterThanHeight(filePath);
                    int width = 0;
                    int height = 0;
                    // Size targets: under 480 x 640, the photo keeps its size, since 0 and 0 mean
                    // no resize. A landscape photo is bounded by 640 x 480 and any other by 480 x
                    // 640, so a 4000 x 3000 shot asks for 640 x 480.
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
                    // An EXIF rotation of 90, 180 or 270 degrees is applied to the pixels, so the
                    // sent image stands upright.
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
                    // The compressed copy is named after the camera file and stored under
                    // App.IMAGE_PATH.
                    File f = new File(App.IMAGE_PATH + "/" + new File(filePath).getName());

                    BitmapUtil.compressBitmap(this, bitmapTemp, Uri.fromFile(f));
                    // Thumbnail rule: the height limit is 60 on screens narrower than 480 px and
                    // 80 otherwise. A bitmap taller than the limit is scaled by 0.3, so one 640
                    // high on a 720 px screen becomes 192 high, while one 50 high stays as it is.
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
                    // The thumbnail is kept so destroyBitmapDrawable can recycle it.
                    backgroundBitmap = bitmapTemp;

                    // SendPhotoActivity receives the path of the compressed file.
                    openSendPhoto(f.getAbsolutePath());
                }
            }
        } else if (requestCode == CHAT_SELECTPHOTO_RESULT) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    Uri uri = data.getData();
                    String filePath = null;
                    // FileUtil resolves the content URI to a path, and when it returns null the
                    // URI's own path is used. Offline, or without a URI, the result is dropped.
                    if (App.isNetAviable() && uri != null) {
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

                    // The copy is named by the current time in milliseconds doubled, so 1000 would
                    // become "2000".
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
                        // Rotation and compression run only when that name is not taken yet; the
                        // thumbnail steps below run either way.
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
        } else if (requestCode == CHAT_PLAY_SEND_GIFT_ANIMATION_RESULT) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                Gifts gifts = (Gifts) data.getSerializableExtra("gift");
            }
        } else if (requestCode == CHAT_PLAY_KICK_USER_ANIMATION_RESULT) {
            // After the kick animation, if the partner info is hidden, only dateEnded is cleared.
            // Otherwise the info block plays kicked_orbit, and the end of that animation goes to
            // UserInfoAnimationListener.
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
        } else if (requestCode == CHAT_PLAY_KICKED_OUT_ANIMATION_RESULT) {
            // Being kicked stores the returned "user" record in kickedUser and App.kickUser, when
            // one came back, and then closes the screen.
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
        } else if (requestCode == CHAT_APPROACHED_TERMS) {
            // The picked phrase is appended to the current text, smileys are parsed into images,
            // and the cursor moves to the end. BTN_EDIT then keeps the text controls visible, and
            // the phrase button is hidden.
            if (Activity.RESULT_OK == resultCode && data != null) {
                String word = data.getStringExtra("WORD");
                String result = inputEditText.getText().toString() + word;
                CharSequence smileyText = App.smileyUtil.parseSmileys(result);
                inputEditText.setText(smileyText);
                inputEditText.setSelection(result.length());
                updateInputBarState(BTN_EDIT);
                approachedTermsImage.setVisibility(View.GONE);
            }
        } else if (requestCode == START_CHAT_ASSISTANT) {
            // Typing is reported as stopped even when the assistant was cancelled; a picked phrase
            // is sent at once through what 1.
            sendTypingState(false);
            if (Activity.RESULT_OK == resultCode && data != null) {
                String stringExtra = data.getStringExtra("WORD");

                android.os.Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = stringExtra;
                mHandler.sendMessage(message);
            }

        } else if (requestCode == SendPraiseActivity.CHAT_SEND_EVALUATE_RESULT) {
            // The praise text is kept until NOTIFY_UI_PRAISE_USER_SUCCESS arrives, when
            // ChatEventReceiver sends it as a chat message.
            if (Activity.RESULT_OK == resultCode && data != null) {
                evaluateResult = data.getStringExtra("evaluate");
            }
        } else if (requestCode == RESULTCODE_CHOOSE_RING) {
            // A picked audio file becomes the background music through getMp3Path; errors are
            // printed and ignored.
            if (data != null && Activity.RESULT_OK == resultCode) {
                try {
                    getMp3Path(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
        }
    }

    private synchronized void sendGiftMessage(Gifts gift, boolean valid, String jid) {

        // Builds a type 14 gift message from a gift result; offline it does nothing. The dating
        // record is looked up in the task list by jid.
        if (App.isNetAviable()) {
            // 需要封装成 Message 对象
            Message msg = new Message();
            msg.setType(14);
            msg.setGifts(gift);

            DateRecords dr = App.getDatingRecordFromTaskList(jid);

            // Display flag: true when the jid has no task record or is the current partner, false
            // when it belongs to another task.
            if (dr == null) {
                msg.setDisplayed(true);
            } else if (user == null || !user.getJid().equals(dr.getJid())) {
                msg.setDisplayed(false);
            } else {
                msg.setDisplayed(true);
            }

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
                // Only a successful send is saved: the task list is reordered by this last
                // message, the message is stored, and the gift is saved linked to its message id.
                // A failed send is not stored, though it may still be drawn below.
                App.reorderDatingTaskByLastMsg(dr, msg);
                App.dbUtil.saveDateRecordMessage(msg);

                gift.setMsgId(msg.getMsgId());

                App.dbUtil.saveMyLikeGift(gift);
            }
            // The bubble appears only when the result's jid matches the current partner's.
            if (jid != null
                    && (user != null && user.getJid().equals(jid))) {
                outShowOnChatWin(msg);
            }
        }
    }

    DateRecords selectedRecord = null;
    int tipShownCount = 0;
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
    private boolean fromFastChat;
    private Handler dismissHandler = new ServicesHideHandler(this);

    // Shows a local tip message (type 13) that is only stored, not sent.
    private synchronized void showLocalTipMessage(String text) {
        if (App.isNetAviable()) {
            Message message = new Message();
            message.setType(13);
            message.setBody(text);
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

    private synchronized void sendGameMessage(String sceneId, String value) {
        // Requires a network, a partner and a non-empty partner jid. If the partner has blocked
        // the user, or the user has blacklisted the partner, a toast shows and nothing is sent.
        if (App.isNetAviable() && user != null && user.getJid().length() > 0) {
            if (user != null) {
                if (user.blackme) {
                    ToastUtil2.getInstance().showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                    return;
                }
                if (user.inblacklist) {
                    ToastUtil2.getInstance().showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                    return;
                }
            }
            // Tip bookkeeping: code 19 is dropped inside sendDelayedMessage, so in effect only
            // code 6 is scheduled, when each side has exactly one message and fewer than 3 tips
            // were shown. If the partner wrote once and this is the first send, sentCount and
            // receivedCount are both 1, so code 6 follows after replyEventDelay.
            sentCount++;
            hasSent = true;
            if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                sendDelayedMessage(19, firstMessageEventDelay);
            }
            if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                sendDelayedMessage(6, replyEventDelay);
            }
            Message message = new Message();
            message.setType(24);
            // Type 24 game messages carry "sceneId-value" as their subject, e.g. "2-3". The body
            // is a fallback text, which sendMessage may replace for an offline partner.
            message.setSubject(sceneId + "-" + value);
            message.setNowUse(true);
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setBody(getString(com.elvavan.cnmeach.R.string.string_game_to_low_version_tip));
            sendChatMessage(message);
            if (user != null && !user.getJid().equals("")) {
                outShowOnChatWin(message);
            }
        }
    }

    synchronized void sendTextMessage(String text) {
        sendTextMessage(text, false);
    }

    /**
     * fromHelper marks a helper message. It skips the offline body replacement in sendMessage and
     * may get the waiter suffix there.
     */
    private synchronized void sendTextMessage(String text, boolean fromHelper) {
        if (App.isNetAviable() && text != null && text.length() > 0) {
            // The counters and tips move only when a partner with a jid is set; without one, the
            // text still goes out, to waiter.mk.
            if (user != null && user.getJid().length() > 0) {
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    sendDelayedMessage(19, firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    sendDelayedMessage(6, replyEventDelay);
                }
            }
            Message message = new Message();
            message.setType(0);
            message.setFromHelper(fromHelper);
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setBody(text);
            // Robot chats attach both robot ids and the helper's current robot response.
            if (isRobot) {
                message.setRobotSessionId(robotSessionId);
                message.setRobotChatIndex(robotChatIndex);
                message.setRobot(isRobot);
                message.setRobotChatResp("" + chatMsgHelper.getRobotChatResp());
            }
            LogUtil2.log("robotSessionId=" + robotSessionId + ",robotChatIndex" + robotChatIndex + "robotChatResp="
                    + chatMsgHelper.getRobotChatResp() + ",isRobot=" + isRobot);
            // sendMessage completes the addressing, broadcasts and saves; the bubble below is
            // drawn only when there is a partner.
            sendMessage(message, fromHelper);
            if (user != null && !user.getJid().equals("")) {
                outShowOnChatWin(message);
            }
        }
    }

    void sendImageMessage(String filePath, Bitmap bitmap) {
        if (App.isNetAviable()) {
            Message message = new Message();
            // The blocking checks and counters apply only when there is a partner; otherwise the
            // image goes to waiter.mk.
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    sendDelayedMessage(19, firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    sendDelayedMessage(6, replyEventDelay);
                }
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(3);
            message.setFilePath(filePath);
            message.setFileName(String.valueOf(System.currentTimeMillis()));
            // The body is a base64 copy of the bitmap, which is also kept in chatBody.
            message.setBody(BitmapUtil.compressImagebybase64(bitmap));
            message.chatBody = message.getBody();
            if (isRobot) {
                message.setRobotSessionId(robotSessionId);
                message.setRobotChatIndex(robotChatIndex);
                message.setRobot(isRobot);
                message.setRobotChatResp("" + chatMsgHelper.getRobotChatResp());
            }
            sendChatMessage(message);
            // State 4 is set after the send request and before the bubble is drawn.
            message.setMsgState(4);
            if (user != null && !user.getJid().equals("")) {
                // sendMessage may append a first-message suffix to the body, so resetting the body
                // from chatBody draws and saves the plain image data.
                message.setBody(message.chatBody);
                outShowOnChatWin(message);
                App.dbUtil.saveDateRecordMessage(message);
            }
            restartDismissThread(null, chatListView, 5);
        }
    }

    final void sendVoiceMessage(String filePath, String recordLength) {
        if (App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    sendDelayedMessage(19, firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    sendDelayedMessage(6, replyEventDelay);
                }
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(1);
            message.setFilePath(filePath);
            message.setFileName(String.valueOf(System.currentTimeMillis()));
            // recLen is the seconds string from getVideoTime, from 1 to 60.
            message.setRecLen(recordLength);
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

    void sendGifFaceMessage(ChatFace face) {
        if (face != null && App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    sendDelayedMessage(19, firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    sendDelayedMessage(6, replyEventDelay);
                }
                // Face sends also schedule code 18 after faceEventDelay.
                sendDelayedMessage(18, faceEventDelay);
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            message.setType(26);
            // url "face_gif" marks a pack face. For it, sendMessage keeps the custom-face alert as
            // the body even when the partner is offline.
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

    void sendCustomFaceMessage(ChatFace face) {
        if (face != null && App.isNetAviable()) {
            Message message = new Message();
            if (user != null && user.getJid().length() > 0) {
                if (user != null) {
                    if (user.blackme) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat));
                        return;
                    }
                    if (user.inblacklist) {
                        ToastUtil2.getInstance()
                                .showCenterToast(getString(com.elvavan.cnmeach.R.string.TxtBlockChat2));
                        return;
                    }
                }
                sentCount++;
                hasSent = true;
                if (!hasReceived && hasSent && tipEnabled && tipShownCount < 3) {
                    sendDelayedMessage(19, firstMessageEventDelay);
                }
                if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                    sendDelayedMessage(6, replyEventDelay);
                }
                sendDelayedMessage(18, faceEventDelay);
            }
            if (user != null && !user.getJid().equals("")) {
                message.setTo(user.getJid());
            } else {
                message.setTo("waiter.mk");
            }
            // No url is set here, so for an offline partner sendMessage swaps the body for its own
            // fallback text.
            message.setType(26);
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
        // Nothing is drawn until the chat helper exists and a partner is set. When autoMarkRead is
        // set, each drawn message marks the partner's image and audio messages read, and the
        // task's unread flag is set to whether any row changed.
        if (isChatWindowReady() && user != null) {
            messageList.add(message);
            chatMsgHelper.setMessage(message);
            if (user != null && user.getJid() != null) {
                boolean anyMarked = autoMarkRead && App.dbUtil.setAllMessageReadedByJidForImageAndAudio(user.getJid()) > 0;
                App.setDatingTaskUnreadMsg(user.getJid(), anyMarked);
            }
        }
    }

    private void sendChatMessage(Message message) {
        sendMessage(message, false);
    }

    public void sendMessage(Message message, boolean fromHelper) {
        // Addressing comes from the partner when it has a jid: the bare jid goes into the jid
        // field and the full value into to.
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
        if (!fromHelper && user != null) {
            // With no earlier history message, the else branch applies the same replacement, so a
            // first message of type 5, 24 or 26 always goes out with a fallback body and realType
            // "leave".
            Message latesedChatHistoryRecordMessageListByJid = App.dbUtil.getLatesedChatHistoryRecordMessageListByJid(user.getJid());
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
        // First-message suffix: added only when nothing was sent to this jid before. A partner
        // whose love ball has not been answered gets the ball suffix, and a fast chat overrides it
        // with the fast suffix.
        String suffix = null;
        if (user != null && App.dbUtil.getSendMessageCountByJid(user.getJid()) == 0) {
            if (user != null && !user.isResponsed() && user.getBall() != null
                    && !TextUtils.isEmpty(user.getBall().getBallid())) {
                suffix = getString(com.elvavan.cnmeach.R.string.string_chat_from_ball);
            }
            if (fromFastChat) {
                suffix = getString(com.elvavan.cnmeach.R.string.string_chat_from_fast);
            }
            if (suffix != null) {
                message.setBody(message.getBody() + suffix);
            }
        }
        // For helper messages, the waiter suffix is appended only after this broadcast has gone
        // out, and only when no first-message suffix was added.
        Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
        intent.putExtra("msg", message);
        App.ctx.sendBroadcast(intent);
        if (fromHelper && suffix == null) {
            message.setBody(message.getBody() + getString(com.elvavan.cnmeach.R.string.string_message_from_waiter));
        }
        // The sent message is counted, stored with any waiter suffix, and the action time is
        // recorded.
        onMessageSent();
        App.dbUtil.saveDateRecordMessage(message);
        recordChatAction(1);
    }

    public void outShowOnChatWin(Message message) {
        updateChatBubbleView(message);
    }

    private synchronized void onMessageReceived(Message message) {
        // Received counting mirrors the send side: code 19 is dropped by sendDelayedMessage, and
        // code 6 follows only while both counters are exactly 1.
        if (user != null && user.getJid().length() > 0) {
            recordChatAction(2);
            receivedCount++;
            hasReceived = true;
            if (hasReceived && !hasSent && tipEnabled && tipShownCount < 3) {
                sendDelayedMessage(19, firstMessageEventDelay);
            }
            if (hasReceived && hasSent && sentCount == 1 && receivedCount == 1 && tipShownCount < 3) {
                sendDelayedMessage(6, replyEventDelay);
            }
        }
        // a photo from a non-friend may trigger the shield tip once
        if (message.getType() == 3 && user != null && !StringUtil.isEmpty(user.getJid())) {
            // The shield tip is scheduled once per partner, because evenShowPhotoType is set right
            // after it. The tip also needs the shield setting on and a non-friend, meaning
            // isfriend is empty or "false".
            String isfriend = user.getIsfriend();
            if ((StringUtil.isEmpty(isfriend) || isfriend.equals("false"))
                    && App.sysSettings.isSendShowShield() && !user.isEvenShowPhotoType()) {
                mHandler.sendEmptyMessageDelayed(WAITER_RECEIVE_PHOTO_SHOW_TIP, shieldTipDelay);
                user.setEvenShowPhotoType(true);
                App.updateDatingTaskIsShowPhoto(true);
            }
        }
        updateChatBubbleView(message);
        restartDismissThread(null, chatListView, 5);
    }

    final synchronized void showNextPendingMessage() {
        // Called to retry the queue; an empty queue does nothing.
        if (pendingMessages.size() > 0) {
            // Only the head of the queue is tried. It leaves the queue only when shown, and only
            // then is WAITER_SHOW_LATER scheduled after servicesTipInterval. If it cannot be shown
            // it stays first, and nothing is rescheduled here.
            Message message = pendingMessages.get(0);
            if (showServicesMessage(message)) {
                pendingMessages.remove(message);
                mHandler.sendEmptyMessageDelayed(WAITER_SHOW_LATER, servicesTipInterval);
            }
        }
    }

    // Shows a service tip; queues it and returns false when the panel cannot show it now.
    synchronized boolean showServicesMessage(Message message) {
        boolean shown;
        try {
            // While the record view shows, or services are out or not in, the message is queued
            // for later and false is returned.
            if (!isServiceOut && isServiceIn && recordView.getVisibility() != View.VISIBLE) {
                // A null message is neither shown nor queued, and the method returns false.
                if (message != null && !message.equals("")) {
                    // If the panel already shows a tip, this one waits in the queue.
                    // The contains check keeps a message from being queued twice when it is
                    // retried from the queue head.
                    if (chatServicesInLayout.getVisibility() == View.GONE) {
                        chatServicesInLayout.setVisibility(View.VISIBLE);
                        setIsVisableChatServices(true);
                        String waiter_giftid = message.getWaiter_giftid();
                        String to = message.getTo();
                        TextView servicesText = (TextView) chatServicesInLayout.findViewById(com.elvavan.cnmeach.R.id.chat_services_in_text);
                        LinearLayout giftLayout = (LinearLayout) chatServicesInLayout.findViewById(com.elvavan.cnmeach.R.id.gift_services_ll);
                        LinearLayout strangerLayout = (LinearLayout) chatServicesInLayout.findViewById(com.elvavan.cnmeach.R.id.stranger_services_ll);
                        // A waiter gift id shows the gift card: an icon from the gift's file id,
                        // the body text, and a send button bound to that gift, with dismiss
                        // timeout 10.
                        if (!StringUtil.isEmpty(waiter_giftid)) {
                            servicesText.setVisibility(View.GONE);
                            giftLayout.setVisibility(View.VISIBLE);
                            strangerLayout.setVisibility(View.GONE);
                            ImageView giftIcon = (ImageView) giftLayout.findViewById(com.elvavan.cnmeach.R.id.gift_tip_iv);
                            TextView giftTipText = (TextView) giftLayout.findViewById(com.elvavan.cnmeach.R.id.gift_tip_context_tv);
                            Button giftSendButton = (Button) giftLayout.findViewById(com.elvavan.cnmeach.R.id.gift_send_btn);
                            Gifts gifts = App.dbUtil.loadCurGiftById(waiter_giftid);
                            if (!TextUtils.isEmpty(gifts.getFileId())) {
                                String bareFileId = App.getBareFileId(gifts.getFileId());
                                String giftIconUrl = App.getPicDownloadUrl(true) + bareFileId;
                                ImageLoader.getInstance().displayImage(giftIconUrl, giftIcon, App.giftImageIconDisplayOption);
                            }
                            giftTipText.setText(message.getBody());
                            giftSendButton.setOnClickListener(new GiftClickListener(this, gifts));
                            restartDismissThread(dismissThread, chatServicesInLayout, 10);
                        } else {
                            // Waiter type "1" shows text that opens the assistant (timeout 20).
                            // Types "2" and "3" show the stranger shield card with different
                            // button listeners (10). Type "4" shows quick-reply text addressed to
                            // the message's recipient (30), and no type gives plain text (20). Any
                            // other type leaves the inner views as they were but still counts as
                            // shown.
                            String waiter_msg_type = message.getWaiter_msg_type();
                            if (!StringUtil.isEmpty(waiter_msg_type)) {
                                if (waiter_msg_type.equals("1")) {
                                    servicesText.setVisibility(View.VISIBLE);
                                    giftLayout.setVisibility(View.GONE);
                                    strangerLayout.setVisibility(View.GONE);
                                    servicesText.setText(message.getBody());
                                    servicesText.setOnClickListener(new AssistantBubbleClickListener(this));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 20);
                                } else if (waiter_msg_type.equals("2")) {
                                    servicesText.setVisibility(View.GONE);
                                    giftLayout.setVisibility(View.GONE);
                                    strangerLayout.setVisibility(View.VISIBLE);
                                    TextView strangerTipText = (TextView) strangerLayout.findViewById(com.elvavan.cnmeach.R.id.stranger_tip_context_tv);
                                    Button shieldSettingButton = (Button) strangerLayout.findViewById(com.elvavan.cnmeach.R.id.set_shield_btn);
                                    Button noShowButton = (Button) strangerLayout.findViewById(com.elvavan.cnmeach.R.id.noshow_btn);
                                    strangerTipText.setText(message.getBody());
                                    shieldSettingButton.setOnClickListener(new OpenSystemSettingListener(this));
                                    noShowButton.setOnClickListener(new StrangerShieldClickListener(this));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 10);
                                } else if (waiter_msg_type.equals("3")) {
                                    servicesText.setVisibility(View.GONE);
                                    giftLayout.setVisibility(View.GONE);
                                    strangerLayout.setVisibility(View.VISIBLE);
                                    TextView strangerTipText = (TextView) strangerLayout.findViewById(com.elvavan.cnmeach.R.id.stranger_tip_context_tv);
                                    Button shieldSettingButton = (Button) strangerLayout.findViewById(com.elvavan.cnmeach.R.id.set_shield_btn);
                                    Button noShowButton = (Button) strangerLayout.findViewById(com.elvavan.cnmeach.R.id.noshow_btn);
                                    strangerTipText.setText(message.getBody());
                                    shieldSettingButton.setOnClickListener(new OpenSystemSettingFromBubbleListener(this));
                                    noShowButton.setOnClickListener(new SendShieldClickListener(this));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 10);
                                } else if (waiter_msg_type.equals("4")) {
                                    servicesText.setVisibility(View.VISIBLE);
                                    giftLayout.setVisibility(View.GONE);
                                    strangerLayout.setVisibility(View.GONE);
                                    servicesText.setText(message.getBody());
                                    servicesText.setOnClickListener(new QuickReplyClickListener(this, to));
                                    restartDismissThread(dismissThread, chatServicesInLayout, 30);
                                }
                            } else {
                                servicesText.setVisibility(View.VISIBLE);
                                giftLayout.setVisibility(View.GONE);
                                strangerLayout.setVisibility(View.GONE);
                                servicesText.setText(message.getBody());
                                servicesText.setOnClickListener(null);
                                restartDismissThread(dismissThread, chatServicesInLayout, 20);
                            }
                        }
                        shown = true;
                    } else {
                        if (!pendingMessages.contains(message)) {
                            pendingMessages.add(message);
                        }
                        shown = false;
                    }
                } else {
                    shown = false;
                }
            } else {
                if (!pendingMessages.contains(message)) {
                    pendingMessages.add(message);
                }
                shown = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            shown = false;
        }
        return shown;
    }

    // Stops the running dismiss thread and, for the services panel, starts a new one.
    synchronized void restartDismissThread(ChatDialogDismissThread thread, ViewGroup group, int timeout) {
        // Any running thread passed in is stopped first. Only the services panel gets a new
        // ChatDialogDismissThread with dismissHandler and the timeout; other groups are just
        // stopped.
        if (thread != null) {
            thread.finish();
        }
        switch (group.getId()) {
            case com.elvavan.cnmeach.R.id.chat_services_in_layout:
                dismissThread = new ChatDialogDismissThread(group, dismissHandler, timeout);
                dismissThread.start();
                break;
            default:
                break;
        }
    }
	/** 复制到剪贴板 */
	private static final int CHATMAIN_MENU_COPY = 11;

	// 添加到常用语
	private static final int CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS = 12;

	// 显示提示
	private static final int SHOW_CLICK = 603;

	private LinearLayout recordLayout;

	private ImageView chatPauseOrStartVoiceBtn;

	private ImageView favoriteIcon;

	private ImageView moreIcon;

	private SmileLayoutInitUtil smileLayoutInitUtil;

	private FrameLayout contentFrame;

	private LinearLayout toolsLayout;

	private ImageView backgroundImage;

	private Animation serviceInAnim;

	private RelativeLayout rootLayout;

	private boolean isFirstPage = false;

	DateRecords cachedRecord = null;

	boolean isFirstLoad = true;

	private boolean isLoading = false;

	private int screenWidth;

	private int sceneIndex;

	private int messageDelay;

	private int selectedIndex;

	int pageIndex;

	private int keyboardHeight;

	private Handler uiHandler = new SpeckAnimHandler(this);

	private void finishSendingState() {
		// Clearing isUpdating ends the state in which onViewTouched forwards record-view touches
		// to uiHandler.
		isUpdating = false;
		android.os.Message msg = uiHandler.obtainMessage();
		// Message 1102 is posted to uiHandler as sending ends; the press-to-talk button is
		// re-enabled directly.
		msg.what = 1102;
		uiHandler.sendMessage(msg);
		pressToTalkButton.setEnabled(true);
	}

	void insertSmile(int smileNum) {

		// At 997 characters or more, nothing is inserted. An index below the name table length
		// takes a name; above it, the offset n is written as "{0n}" below 10 and "{n}" from 10 up.
		// With 100 names, 103 gives "{03}" and 115 gives "{15}". The parsed smiley is inserted at
		// the cursor.
		if (inputEditText.getText().length() < 997) {
			String msgStr = null;
			if (smileNum < SmileLayoutInitUtil.smilenames.length) {
				msgStr = SmileLayoutInitUtil.smilenames[smileNum];
			} else if (smileNum - SmileLayoutInitUtil.smilenames.length < 10) {
				msgStr = "{0"
						+ (smileNum - SmileLayoutInitUtil.smilenames.length)
						+ "}";
			} else {
				msgStr = "{"
						+ (smileNum - SmileLayoutInitUtil.smilenames.length)
						+ "}";
			}
			CharSequence ss = App.smileyUtil.parseSmileys(msgStr);
			inputEditText.getText().insert(inputEditText.getSelectionStart(),
					ss);
			return;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The menu is rebuilt each time it opens; only a selected text message (menuType 1) gets a
		// header and the copy and add-to-phrases items.
		menu.clear();
		if (selectedMessage != null && menuType == 1) {
			menu.setHeaderTitle(R.string.chatmain_menu_txt_title);
			menu.add(0, CHATMAIN_MENU_COPY, 0, R.string.chatmain_menu_copy);
			menu.add(0, CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS, 0,
					R.string.chatmain_menu_add_to_approach);
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Both actions need a selected message; unknown ids and a null selection go to the base
		// class.
		if (selectedMessage != null) {
			switch (item.getItemId()) {
			case CHATMAIN_MENU_COPY:
				UmengUtils.onEvent(ChatMain.this, "CLICK_MSG_MENU",
						new String[] { "\u52a8\u4f5c" },
						new String[] { "\u590d\u5236\u6587\u672c" });

				String messageText = selectedMessage.getBody();
				// Copies through the android.text ClipboardManager, which takes plain text via
				// setText.
				final android.text.ClipboardManager copyBoard = (android.text.ClipboardManager) ChatMain.this
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// 复制到剪贴板
				copyBoard.setText(messageText);
				return true;
			case CHATMAIN_MENU_NORM_ADD_TO_KEY_WORDS:
				UmengUtils.onEvent(ChatMain.this, "CLICK_MSG_MENU",
						new String[] { "\u52a8\u4f5c" },
						new String[] { "\u52a0\u5165\u5e38\u7528\u8bed" });

				String phraseText = selectedMessage.getBody();

				// A phrase that is already stored is not added twice; a new one gets the current
				// time in milliseconds as its id.
				boolean exists = App.dbUtil
						.getApproachedTermsIsExist(phraseText);
				if (!exists) {
					MyApproachedTerms term = new MyApproachedTerms();
					term.setId(System.currentTimeMillis());
					term.setBody(phraseText);
					App.dbUtil.saveApproachedTerms(term);
				}
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	private void showSendGiftFailDialog(Gifts gift) {

		if (gift != null) {

			// Gifts priced in yuanbao use the yuanbao text and the combined shortfall; other gifts
			// use the gold text and the gold shortfall. The shortfall is filled into the text
			// through String.format.
			boolean isBindingMonet = gift.getMoneyType().equals(
					Gifts.MONEY_TYPE_YUANBAO);
			String contentStr = getResources().getString(
					R.string.chat_main_sendgift_fail_nomoney_tips);

			if (isBindingMonet) {
				contentStr = getResources().getString(
						R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			}
			long monetDiff = getGoiddifference(isBindingMonet);

			contentStr = String.format(contentStr, monetDiff);

			// App.isUseNewDialog picks between the AlertDialogUtil style, which has a cancel
			// button, and the AlertDialogCreator style; in both, the left key goes to a wallet
			// listener.
			if (!App.isUseNewDialog) {
				AlertDialogUtil alert = new AlertDialogUtil(
						this,
						false,
						false,
						getResources().getString(
								R.string.chat_main_sendgift_fiall_dilog_title),
						contentStr, null);
				alert.setRightButtonName(getString(R.string.dialog_cancel));
				alert.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alert.setRightKeyListener(new DismissDialogListener(ChatMain.this, alert));
				alert.setLeftKeyListener(new WalletDialogListener(ChatMain.this, alert));
				alert.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
				creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
				creator.setMessage(contentStr);
				creator.setLeftKeyListener(new WalletDialogCallback(ChatMain.this, creator));
				creator.showDialog();
			}
		}
	}

	public long getGoiddifference(boolean isBindingMonet) {

		// Gold Coin && 元宝
		long mMoneyDiff = 0L;
		// Both CoinUtil shortfalls are made positive with Math.abs, so a shortfall of -30 shows as
		// 30. coinBalance holds the price set in showSendGiftDialog.
		mMoneyDiff = isBindingMonet ? Math.abs(CoinUtil
				.getCombinedShortfall(coinBalance)) : Math
				.abs(CoinUtil.getGoldShortfallAlt(coinBalance));

		return mMoneyDiff;
	}

	private void showGiftFailDialogByCode(int errorCode) {
		boolean isBindingMonet = false;
		String contentStr = getResources().getString(
				R.string.chat_main_sendgift_fail_nomoney_tips);

		// Error 602 switches to the yuanbao text and shortfall; 601 and any other code use gold.
		if (errorCode == 602) {
			contentStr = getResources().getString(
					R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			isBindingMonet = true;
		}
		long monetDiff = getGoiddifference(isBindingMonet);
		contentStr = String.format(contentStr, monetDiff);

		AlertDialogUtil alert = new AlertDialogUtil(
				ChatMain.this,
				false,
				false,
				getResources().getString(
						R.string.chat_main_sendgift_fiall_dilog_title),
				contentStr, null);
		alert.setRightButtonName(getString(R.string.dialog_cancel));
		alert.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		alert.setRightKeyListener(new CancelDialogListener(ChatMain.this, alert));
		alert.setLeftKeyListener(new WalletDialogClickListener(ChatMain.this, alert));
		alert.showDialog();
	}

	private void updateDndVisibility() {
		// DND states "1" and "2" show the silent icon; blank or any other value hides it.
		boolean isDnd = false;
		String dndState = App.sysSettings.getIsInDndState();
		if (!StringUtil.isBlank(dndState)
				&& (dndState.equals("1") || dndState.equals("2"))) {
			isDnd = true;
		}
		silentIcon.setVisibility(isDnd ? View.VISIBLE : View.GONE);
	}

	synchronized void setDatingUser(DateRecords dateRecord) {
		// Ignored after the date has ended and for a null record.
		if (dateEnded)
			return;
		if (dateRecord == null)
			return;
		App.onDatingUserChanged(dateRecord);
		disturbMode = false;

		// undisturbed 1 always shows the disturb tip, 2 shows it only when the partner is not in
		// my favorites, and 0 hides it. Each showing posts delayedRunnable after 5000 ms; other
		// values leave the tip as it was.
		switch (dateRecord.undisturbed) {
		case 0:
			hideView(harassTipLayout);
			break;
		case 1: {
			harassTipText.setText(getString(R.string.string_disturb_tip));
			disturbMode = true;
			showView(harassTipLayout);
			mHandler.postDelayed(delayedRunnable, 5000);
		}
			break;
		case 2:
			if (App.dbUtil.getFavoriteForMyByJid(dateRecord.getJid()) == null) {
				harassTipText.setText(getString(R.string.string_disturb_tip));
				disturbMode = true;
				showView(harassTipLayout);
				mHandler.postDelayed(delayedRunnable, 5000);
			} else {
				hideView(harassTipLayout);
			}
			break;
		}

		quitTipText.setVisibility(View.GONE);
		setSceneForUser(dateRecord);

		// Tips queued for the previous partner are dropped.
		if (pendingMessages.size() > 0) {
			pendingMessages.clear();
		}

		updateDndVisibility();

		// The partner, and the chat helper's copy of it, are switched before any playing voice
		// bubble is stopped.
		user = null;
		user = dateRecord;
		this.chatMsgHelper.user = user;
		// 停止播放
		if (null != this.chatMsgHelper)
			this.chatMsgHelper.stopPlay();

		// A fast date schedules codes 20 and 21 after messageDelay only once: the fast flag is
		// cleared here and in the task list.
		if (dateRecord.isFast()) {
			sendDelayedMessage(20, messageDelay);
			sendDelayedMessage(21, messageDelay);

			dateRecord.setFast(false);
			App.reorderDatingTaskIsFast(dateRecord, false);
		}

		// Without a jid, the screen shows the room with no partner. With one, the partner is
		// replaced by the task-list record; if there is no such record, the header and bottom bar
		// are not updated.
		if (dateRecord.getJid() == null || dateRecord.getJid().equals("")) {
			setIsVisableChatServices(false);
			resetDatingViews(false);
		} else {
			this.user = App.getDatingRecordFromTaskList(dateRecord.getJid());
			if (user != null) {
				showDatingUser(user);
				setIsVisableChatServices(false);
				chatServicesInLayout.setVisibility(View.GONE);
				applyKeyboardState(true);
				// partnerUser is the profile form of the record, which toggleFavorite and
				// refreshFavoriteState read.
				partnerUser = BeanSerializer.toUser(user);
				partnerUser.setIsFavorite(user.isFavour());
				refreshFavoriteState();
				setBottomBarEnabled(true);
			}
		}
	}

	private void selectScene(BaseScene si) {
		// Exactly the scenes whose item id equals the argument's end up selected. A null argument
		// changes nothing, and exceptions are swallowed.
		try {
			if (si != null)
				for (BaseScene s : allSceneList) {
					if (s.getItemId().equals(si.getItemId())) {
						s.setSelected(true);
					} else {
						s.setSelected(false);
					}
				}
		} catch (Exception e) {
		}
	}

	private synchronized void resetDatingViews(boolean isrereshScene) {
		// In both cases the record is reduced to scene and desk; after the date has ended, nothing
		// else changes.
		if (dateEnded) {

			if (null != this.user) {
				this.user = copyDateRecords(user);
			}
			return;
		}
		// 复制一个user
		if (null != this.user) {
			this.user = copyDateRecords(user);
		}
		// Clearing the listener stops taps on profileLayout from opening the partner's profile.
		this.profileLayout.setOnClickListener(null);
		// 设为默认图片
		this.avatarView.setImageResource(R.drawable.person_center_male);
		datingInfoLayout.setVisibility(View.GONE);
		findViewById(R.id.user_right_info).setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(View.GONE);
		chairLayout.setVisibility(View.GONE);
		setIsVisableChatServices(false);
		// Ends any sending state so the press-to-talk button is usable again.
		finishSendingState();
	}

	/**
	 * 复制DateRecords
	 */
	private DateRecords copyDateRecords(DateRecords dr) {
		// The copy keeps only scene and desk, and stays empty when either is missing, so the room
		// is kept while the partner's identity is dropped.
		DateRecords copy = new DateRecords();
		if (null == dr) {
			return copy;
		}
		if (StringUtil.isNullString(dr.getScene())
				|| StringUtil.isNullString(dr.getDesk())) {
			return copy;
		}
		copy.setScene(dr.getScene());
		copy.setDesk(dr.getDesk());
		return copy;
	}

	void showDatingUser(DateRecords user) {
		// cachedRecord remembers the record last shown; for a non-null record, the bottom bar and
		// right info become visible.
		cachedRecord = user;
		if (user != null) {
			chairLayout.setVisibility(View.GONE);
			datingInfoLayout.setVisibility(View.GONE);
			findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
		}
		nickTextView.setVisibility(View.VISIBLE);
		speckLayout.setVisibility(View.VISIBLE);
		avatarView.setVisibility(View.VISIBLE);
		findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);

		toVipImage.setVisibility(View.GONE);

		setStateIcon(user.getStatus());
		nickTextView.setText(user.getNick());
		BrotherTypeUtil.showBrotherType(user.getBrotherType(), brotherTypeView);
		if (brotherTypeView.getVisibility() == View.VISIBLE) {
		}
		// 显示公会信息
		if (TextUtils.isEmpty(user.getOrgName())) {
			goneViewById(R.id.org_name_tv);
		} else {
			goneViewById(R.id.org_name_tv);
			((TextView) findViewById(R.id.org_name_tv)).setText(user.getOrgName());
		}

		nickTextView.setTextColor(Color.WHITE);

		try {
			int drawable;
			String sex = user.getSex();
			// Sex "male" gives the boy icon, and any other non-empty value except "null" gives the
			// girl icon; an empty value or "null" leaves the icon unchanged.
			if (sex != null && !"".equals(sex) && !"null".equals(sex)) {

				if (sex.equals("male")) {
					drawable = R.drawable.icon_boy;
				} else {
					drawable = R.drawable.icon_girl;
				}
				sexIcon.setBackgroundResource(drawable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		loadAvatar(user, this.avatarView);
		UserBadgeUtils.addUserBadges(this, BeanSerializer.serialize(this.user), bottomBar, true);// 添加个性图腾
		profileLayout.setOnClickListener(menuClickListener);
		speckLayout.setOnClickListener(menuClickListener);
		String isFriend = user.getIsfriend();
		// 陌生人
		if (StringUtil.isBlank(isFriend) || isFriend.equals("false")) {
			// For a stranger, with both stranger protection and shielding on, SHOW_CLICK is posted
			// after messageDelay.
			boolean isStangerShowShield = App.sysSettings
					.isStrangerShowShield();// 是否开启陌生人保护
			boolean isShield = App.sysSettings.isShield();// 是否开启屏蔽功能
			if (isStangerShowShield && isShield) {
				this.mHandler.sendEmptyMessageDelayed(SHOW_CLICK,
						messageDelay);
			}
		}
	}

	private int[] getDisplaySize(Context activity) {
		// Width and height in pixels from the default display.
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		return new int[] { width, height };
	}

	private int dpToPx(Context context, float dp) {
		// Zero returns at once; otherwise the result is density times dp, rounded by adding 0.5,
		// so 360 dp at density 3.0 gives (int)1080.5 = 1080.
		if (dp == 0.0F) {
			return 0;
		}
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// With isPaused set, canShowTip returns false and showOverTimeDialog does nothing until
		// onResume.
		this.isActive = false;
		isPaused = true;

		sendTypingState(false);
		this.stopMusic();

		if (this.chatMsgHelper != null) {
			this.chatMsgHelper.stopPlay();
		}

	}

	final void pauseCurrentScene() {
		// Only a scene view that reports isPlay is paused; resumeSceneMusic later checks the
		// matching isPause.
		if (null != this.curScene) {
			BaseSceneView sceneView = this.getSceneView(this.curScene);
			if (sceneView != null && sceneView.isPlay()) {
				sceneView.pauseMusic();
			}
		}
	}

	@Override
	public void finish() {
		// Menu items go first, then cleanUpChat("finish"), which keeps the chat helper. A live
		// ball screen is told whether to show its alert, and a running AnimationActivity is
		// closed.
		if (this.menu_item_layout != null
				&& this.menu_item_layout.getChildCount() > 0) {
			this.menu_item_layout.removeAllViews();
		}
		this.cleanUpChat("finish");
		if (NewThrowBallIndexActivity1.isAlive == true) {
			// 是否显示speeddating弹窗界面
			boolean isShow = AccountManager.isShowLoveBallDatingAlert();
			if (isShow) {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = true;
				// 设置爱情漂流瓶进入时间
				AccountManager.setLoveBallDatingTime();
			} else {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = false;
			}
		}

		if (AnimationActivity.instance != null) {
			AnimationActivity.instance.finish();
		}
		super.finish();

		// After super.finish, a partner without chat history is removed from BallRecordManager.
		if (user != null) {
			int count = App.dbUtil.getChatHistoryRecordMessageListByJid(user
					.getJid());
			if (count == 0) {
				BallRecordManager.getInstance().removeRecord(this.user);
			}
		}

		if (this.chatMsgHelper != null) {
			// The helper's full message list is cleared and dropped last.
			if (this.chatMsgHelper.totalMsgList != null) {
				this.chatMsgHelper.totalMsgList.clear();
				this.chatMsgHelper.totalMsgList = null;
			}

		}

	}

	private void clearAdapters() {
		if (adapterlist == null)
			return;
		for (ChangeSceneAdapter adapter : this.adapterlist) {
			adapter.clear();
		}
	}

	@Override
	public void myNoTranstionFinish() {
		if (this.menu_item_layout != null
				&& this.menu_item_layout.getChildCount() > 0) {
			this.menu_item_layout.removeAllViews();
		}
		this.cleanUpChat("finish");
		if (NewThrowBallIndexActivity1.isAlive == true) {
			// 是否显示speeddating弹窗界面
			boolean isShow = AccountManager.isShowLoveBallDatingAlert();
			if (isShow) {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = true;
				// 设置爱情漂流瓶进入时间
				AccountManager.setLoveBallDatingTime();
			} else {
				NewThrowBallIndexActivity1.isShowNewFastDatingAlertRequest = false;
			}
		}

		if (AnimationActivity.instance != null) {
			AnimationActivity.instance.finish();
		}
		super.myNoTranstionFinish();
		if (user != null) {
			int count = App.dbUtil.getChatHistoryRecordMessageListByJid(user
					.getJid());
			if (count == 0) {
				BallRecordManager.getInstance().removeRecord(this.user);
			}
		}
	}

	private void unregisterReceivers() {

		// Only receivers whose isregister flag is set are unregistered; a failure is printed and
		// the loop continues.
		Iterator<ChatBroadCast> it = broadcastReceivers.iterator();
		while (it.hasNext()) {
			ChatBroadCast receiver = it.next();
			if (receiver != null) {
				if (receiver.isregister)
					try {
						receiver.unregisterReceiver();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}

		try {
			this.unregisterReceiver(this.broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void onViewTouched(int viewId, int action) {
		// Action 1 pauses background music. If the touched view is the record layout while
		// isUpdating is set, what 1 with arg1 2 goes to uiHandler.
		this.currentViewId = viewId;
		android.os.Message msg = uiHandler.obtainMessage();
		if (action == 1) {
			if (musicPlayer != null && musicPlayer.isPlaying()) {
				musicPlayer.pause();
			}
			if (this.currentViewId == recordLayout.getId() && isUpdating) {
				msg.what = 1;
				msg.arg1 = 2;
				uiHandler.sendMessage(msg);
			}
		}
	}

	public void setIsVisableChatServices(boolean isVisable) {
		// The services icon is refreshed on every call. Showing makes the button visible and plays
		// chat_service_in; hiding plays chat_service_out through AnimationHideListener.
		servicesButton.setBackgroundResource(FileUtil.getServicesIcon());
		if (isVisable) {
			servicesButton.setVisibility(View.VISIBLE);

			showServicesAnimation();
		} else {
			hideServicesAnimation();
		}
		// isFirstPage makes the fade play only once, because it is cleared right after.
		if (isFirstPage) {
			resizeLayout.startAnimation(fadeAnimation);
			isFirstPage = false;
		}
	}

	private int readPhotoRotation(String file) {
		// Only the three rotate orientations map to 90, 180 and 270 degrees. Normal, mirrored or
		// transposed tags, an empty path and a read error all give 0.
		int orientation = 0;
		if (file == null || file.length() == 0)
			return orientation;
		ExifInterface exifReader;
		try {
			exifReader = new ExifInterface(file);
			int result = exifReader.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (result) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return orientation;
	}

	private void sendTypingState(boolean state) {
		// The typing state goes to the partner's full jid. Typing hides the services panel, and
		// not typing re-enables the talk button.
		if (user != null) {
			Intent notifyMyTypingStateIntent = new Intent(
					Events.ACTION_REQUEST_CHANGE_MY_TYPING_STATE);
			notifyMyTypingStateIntent.putExtra("jid", user.getFullJid());
			notifyMyTypingStateIntent.putExtra("state", state);
			this.sendBroadcast(notifyMyTypingStateIntent);
		}
		if (state) {
			setIsVisableChatServices(false);
			this.chatServicesInLayout.setVisibility(View.GONE);
		} else {
			this.pressToTalkButton.setEnabled(true);
		}
	}

	private void showServicesAnimation() {
		serviceInAnim = AnimationUtils.loadAnimation(this,
				R.anim.chat_service_in);
		serviceInAnim.setAnimationListener(new EmptyAnimationListener(this));
		servicesButton.startAnimation(serviceInAnim);
	}

	private void hideServicesAnimation() {
		serviceInAnim = AnimationUtils.loadAnimation(this,
				R.anim.chat_service_out);
		serviceInAnim.setAnimationListener(new AnimationHideListener(this));
		servicesButton.startAnimation(serviceInAnim);
	}

	private void sendDelayedMessage(int type, long delay) {
		// Code 19 is dropped without being scheduled. Every other code travels as arg1 under what
		// 10086, so cleanUpChat's removeMessages(10086) cancels all pending tips at once. For
		// example, code 6 with a 2000 ms delay reaches timerHandler after 2 s.
		if (type == 19) {
			return;
		}
		android.os.Message msg = this.timerHandler.obtainMessage(10086);
		msg.arg1 = type;
		this.timerHandler.sendMessageDelayed(msg, delay);
	}

	private void sendWaiterMessage(int waiterMessageType) {
		sendWaiterMessageWithJid(waiterMessageType, null);
	}

	void sendWaiterMessageWithJid(int waiterMessageType,
			String partnerJid) {
		Intent sendWaiterMessage = new Intent(
				Events.ACTION_REQUEST_SEND_MESSAGE);
		Message msg = new Message();
		msg.setTo("waiter.mk");
		msg.setType(9);
		msg.setWaiter_msg_type(waiterMessageType + "");
		msg.setJid(partnerJid);
		sendWaiterMessage.putExtra("msg", msg);
		this.sendBroadcast(sendWaiterMessage);
	}

	private void runRefreshTask() {
		// Runs SaveLoginHistoryTask; handleJidCheck calls this after each timer tip.
		new SaveLoginHistoryTask(this).execute(new String[] { "" });
	}

	private void saveRefusedUser(String userJid) {
		// The own jid is stripped of its suffix before the refusal is saved.
		String myJid = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		App.dbUtil.saveUserRefuseHistory(myJid, userJid);
	}

	private void saveRefusedUserRecord(String jid) {
		String myJid = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		App.dbUtil.saveUserRefuseHistory(myJid, jid);
	}

	final boolean isProfileIncomplete() {
		// The profile is incomplete when any of photos, nick, birthday, constellation, interests
		// or signature is empty.
		User myUser = App.myVcard;
		if (myUser.getPhotos().size() == 0 || myUser.getNick().length() == 0
				|| myUser.getBirtyday().length() == 0
				|| myUser.getConstellations().length() == 0
				|| myUser.getInterests().size() == 0
				|| myUser.getSignature().length() == 0) {
			return true;
		}
		return false;
	}

	private LinearLayout volumeLayout;
	LinearLayout recordLayout1;
	int pendingEnterCount = 0;
	int sceneHistoryCount = 0;

	private int tipDelay;

	private int randomTipDelay;

	private int tip8Delay;

	private int tip16Delay;
	private int moreOperationType;
	PopupWindow recordPopup;

	/**
	 * historyCount is always refreshed. sceneHistoryCount is refreshed only when a scene with a
	 * non-empty item id is set; otherwise it keeps its previous value, which starts at 0.
	 */
	private void loadHistoryCounts() {
		String userId = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		// Both counts use the own jid without its suffix.
		historyCount = App.dbUtil.getUserHistoryCountByJid(userId);
		if (curScene != null && !TextUtils.isEmpty(curScene.getItemId())) {
			sceneHistoryCount = App.dbUtil.getUserHistoryCountByJidAndScene(userId, curScene.getItemId());
		}

	}

	private void loadRefuseCountTo(String jid) {
		String fromUserId = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		// inviteFailCount receives the refusals stored for the own jid and the given jid.
		inviteFailCount = App.dbUtil.getUserRefuseHistory(fromUserId, jid);
	}

	private void loadRefuseCountFrom(String jid) {
		String fromUserId = ArrayUtil.stripAtSuffix(App.myVcard.getJid());
		// pendingEnterCount receives the same kind of count for the given jid.
		pendingEnterCount = App.dbUtil.getUserRefuseHistory(fromUserId, jid);
	}

	void loadInBackground(boolean forward) {
		new LoadMessagesTask(ChatMain.this, forward).execute("");
	}

	/**
	 * Hints go out only while the history count is below 3. A scene hint also needs
	 * sceneHistoryCount == 0, so it shows only on the first visit to that scene. Item ids "0" to
	 * "3" map to codes 10 to 13; any other id sends no scene hint.
	 */
	private void updateHintIcons() {
		// With a partner and a history count under 3, codes 5, 8 and 16 are scheduled after their
		// own delays.
		if (user != null && user.getJid().length() > 0) {
			if (historyCount < 3) {
				sendDelayedMessage(5, tipDelay);
				sendDelayedMessage(8, tip8Delay);

				sendDelayedMessage(16, tip16Delay);
			}
			if (sceneHistoryCount == 0) {
				if (curScene != null && !TextUtils.isEmpty(curScene.getItemId())) {
					if (curScene.getItemId().equals("0")) {
						sendDelayedMessage(10, queueDelay);

					} else if (curScene.getItemId().equals("1")) {
						sendDelayedMessage(11, queueDelay);
					} else if (curScene.getItemId().equals("2")) {
						sendDelayedMessage(12, queueDelay);
					} else if (curScene.getItemId().equals("3")) {
						sendDelayedMessage(13, queueDelay);
					}
				}
			}
		} else {
			if (historyCount < 3) {
				// nextInt(3) gives 0, 1 or 2, and 0 is raised to 1. After doubling, hintType is 2
				// (two times in three) or 4.
				int hintType = new Random().nextInt(3);
				hintType = hintType == 0 ? 1 : hintType;
				hintType = hintType * 2;
				// Without a partner, code 1 is posted at once and code 3 after queueDelay, 10000
				// ms.
				sendDelayedMessage(1, 0L);
				sendDelayedMessage(hintType, randomTipDelay);
				sendDelayedMessage(3, queueDelay);
			}
		}
	}

	void setStateIcon(int presenceType) {
		// -1 leaves the icon unchanged; 0 to 3 give the offline, online, busy and DND icons.
		int stateId = -1;
		if (presenceType != -1) {
			switch (presenceType) {
			case 0:
				stateId = R.drawable.state2_offline;
				break;
			case 1:
				stateId = R.drawable.state2_online;
				break;
			case 2:
				stateId = R.drawable.state2_busy;
				break;
			case 3:
				stateId = R.drawable.state2_dnd;
				break;
			default:
				break;
			}
			stateIcon.setBackgroundResource(stateId);
		}
	}

	Message findMessageByFileId(String fileId) {
		// Linear search of the helper's full list: the first match wins, and the result is null
		// when none matches.
		for (Message message : chatMsgHelper.totalMsgList) {
			if (message.getFIleId().equals(fileId)) {
				return message;
			}
		}
		return null;
	}

	/** The message of that id (the download notice carries the row's message id), or null. */
	Message findMessageById(String msgId) {
		for (Message message : chatMsgHelper.totalMsgList) {
			if (msgId.equals(message.getMsgId())) {
				return message;
			}
		}
		return null;
	}

	private void showHarassTip(int from) {
		// Three cases by from. With 0, the tip shows when harassBlocked is set and disturbBlocked
		// is not, and hides when both are set. With 1, it shows at most once, since harassShown is
		// set afterwards, and hides when harassBlocked or blockedByFlag is set. Any other value
		// shows it only when none of those flags is set, then sets blockedByFlag, so later calls
		// with 1 hide it. Each showing posts delayedRunnable after 5000 ms.
		if (from == 0) {
			if (harassBlocked) {
				if (!disturbBlocked) {
					harassTipText.setText(getString(R.string.chatmain_harass_info));
					if (disturbMode) {
						harassTipText.setText(getString(R.string.string_disturb_tip));
					}

					showView(harassTipLayout);
					mHandler.postDelayed(delayedRunnable, 5000);
				} else {
					harassTipLayout.setVisibility(View.GONE);
				}
			}
		} else if (from == 1) {
			if (!harassBlocked) {
				if (!blockedByFlag) {
					if (!harassShown) {
						harassTipText.setText(getString(R.string.chatmain_harass_info));
						if (disturbMode) {
							harassTipText.setText(getString(R.string.string_disturb_tip));
						}
						showView(harassTipLayout);
						mHandler.postDelayed(delayedRunnable, 5000);
					} else {
						harassTipLayout.setVisibility(View.GONE);
					}
				} else {
					if (harassTipLayout != null) {
						harassTipLayout.setVisibility(View.GONE);
					}
				}

			} else {
				harassTipLayout.setVisibility(View.GONE);
			}
			harassShown = true;
		} else {
			if (!harassBlocked && !harassShown && !blockedByFlag) {
				harassTipText.setText(getString(R.string.chatmain_harass_info));
				if (disturbMode) {
					harassTipText.setText(getString(R.string.string_disturb_tip));
				}
				showView(harassTipLayout);
				mHandler.postDelayed(delayedRunnable, 5000);
			}
			blockedByFlag = true;
		}
	}

	private void showVolumeLevel(int type) {
		// Rebuilds eight dots on each call. The first type dots get chat_speak_volume1 and the
		// rest chat_speak_volume2, so type 3 lights dots 1 to 3.
		if (volumeLayout.getChildCount() > 0) {
			volumeLayout.removeAllViews();
		}
		for (int i = 1; i <= 8; i++) {
			ImageView dotView = new ImageView(getApplicationContext());
			LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutp.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(layoutp);
			volumeLayout.addView(dotView);

			if (i <= type) {
				dotView.setBackgroundResource(R.drawable.chat_speak_volume1);

			} else {
				dotView.setBackgroundResource(R.drawable.chat_speak_volume2);
			}
		}
		advanceVolumeFrame();
	}

	private void advanceVolumeFrame() {

		// Frames cycle through 0 to 9: from -1 the first call gives 0, 8 steps to 9, and 9 wraps
		// to 0.
		if (currentIndex <= 8) {
			currentIndex = currentIndex + 1;
		} else {
			currentIndex = 0;
		}
		// The message is prepared but never sent.
		android.os.Message msg = mHandler.obtainMessage();
		msg.arg1 = currentIndex;
		msg.what = 2;
	}

	final boolean isChatActive() {
		// Returns isEnabledVibrate, which starts true; the enter-room branch of ChatEventReceiver
		// switches the partner only when it is false.
		return isEnabledVibrate;
	}

	final void maybeStartMusic() {
		// Starts music only when the saved setting, ISMUSIC and musicAllowed are all true.
		if (App.sysSettings.isBgmOn() && (ISMUSIC && musicAllowed)) {
			playMusic();
		}
	}

	final void showMoreOperationDialog() {
		// moreOperationType is 0 with a partner jid, 1 without one but with dating tasks, and 2
		// otherwise. The dialog itself lists report and cancel in every case and hands the choice
		// to ReportDialogListener.
		if (user != null && !StringUtil.isNullString(user.getJid())) {
			String[] values = new String[] { getString(R.string.string_over_current_date),
					getString(R.string.string_over_all_date), getString(R.string.string_report_user),
					getString(R.string.string_cancel) };
			moreOperationType = 0;
		} else if (App.myDatingTask.size() > 0) {
			String[] values = new String[] { getString(R.string.string_over_all_date), getString(R.string.string_cancel) };
			moreOperationType = 1;
		} else {
			moreOperationType = 2;
		}

		String[] items = new String[] { getString(R.string.string_report_user), getString(R.string.string_cancel) };
		AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(ChatMain.this, false, items);
		creator.setCentralButtonName(getString(R.string.dialog_cancel));
		creator.setTitle(getString(R.string.string_more_operation));
		creator.setItemClickListener(new ReportDialogListener(this));
		creator.showDialog();
	}

	private boolean isAllDigits(String str) {
		// Checks each character from the end: "120" gives true, "12a" false, and an empty string
		// true.
		for (int i = str.length() - 1; i >= 0; i--) {
			if (str.charAt(i) < '0' || str.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	public MessageLongClickListener addMsgLongClickListener(Message msg, View view) {
		return new MessageLongClickListener(msg, view);
	}

	public void getMp3Path(Intent data) {
		// The chosen audio's path is read from column 1 of the first cursor row, or from the URI
		// when the query returns no cursor. A non-empty path first turns music on with
		// resumeMusic, so ISMUSIC is already set when setPlayMp3Music decides whether to start.
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					mp3Path = cursor.getString(1);
					cursor.close();
				} else {
					mp3Path = uri.getPath();
				}
				if (!"".equals(mp3Path)) {
					resumeMusic();
					setPlayMp3Music(mp3Path);
				}
			}
		}
	}

	public void setPlayMp3Music(String url) {
		// Plaza audio stops first. stop and reset return the player to Idle before the new source
		// is set; a failure turns music off through pauseMusic, which also saves that state.
		if (musicPlayer != null) {
			PlazaFragment.stopPlazaAudioPlay();
			musicPlayer.stop();
			musicPlayer.reset();
			try {
				musicPlayer.setDataSource(this, Uri.parse(url));
				musicPlayer.prepare();
				musicPlayer.setLooping(true);
				if (ISFRIST && ISMUSIC && musicAllowed) {
					musicPlayer.start();
					ISFRIST = false;
				} else if (ISMUSIC && musicAllowed) {
					musicPlayer.start();
					PlazaFragment.stopPlazaAudioPlay();
				}
			} catch (Exception e) {
				pauseMusic();
				e.printStackTrace();
			}
		}

	}

	public void showDialog(final Activity ctx) {
		// Item 0 picks a file, item 1 toggles music, labelled start or close depending on ISMUSIC,
		// and item 2 cancels; handleMusicMenuItem uses the same indexes.
		String[] values = null;
		if (!ISMUSIC) {
			values = new String[] { ctx.getString(R.string.string_select_music_path),
					ctx.getString(R.string.string_start_music), getString(R.string.string_cancel) };
		} else {
			values = new String[] { ctx.getString(R.string.string_select_music_path),
					ctx.getString(R.string.string_close_music), getString(R.string.string_cancel) };
		}

		if (!App.isUseNewDialog) {
			AlertDialogUtil musicDialog = new AlertDialogUtil(ctx, true, false, null, values);
			musicDialog.setPostiveButtonName(ctx.getString(R.string.dialog_cancel));
			musicDialog.setPostiveButtonListener(new DismissClickListener(this, musicDialog));
			musicDialog.setItemListener(new DismissThenSelectListener(this, musicDialog));
			musicDialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, values);
			creator.setCentralButtonName(getString(R.string.dialog_cancel));
			creator.setItemClickListener(new DialogItemSelectListener(this, creator));
			creator.showDialog();
		}
	}

	void handleMusicMenuItem(int index) {
		// A toggle saves App.sysSettings, since pauseMusic and resumeMusic have changed the bgm
		// state stored in it.
		switch (index) {
		case 0:
			getMusic();
			break;
		case 1:
			if (!ISMUSIC) {
				resumeMusic();
			} else {
				pauseMusic();
			}
			AccountManager.saveSystemSettings(App.sysSettings);
			break;
		default:
			break;
		}
	}

	private void pauseMusic() {
		// Turns music off in ISMUSIC and in the settings, even when there is no player.
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
		ISMUSIC = false;
		App.sysSettings.setBgmState(ISMUSIC);
	}

	private void resumeMusic() {
		// Turning music on also stops voice-bubble playback and plaza audio, so only the music
		// plays.
		if (musicPlayer != null) {
			musicPlayer.start();
		}
		ISMUSIC = true;
		App.sysSettings.setBgmState(ISMUSIC);
		if (chatMsgHelper != null) {
			chatMsgHelper.stopPlay();
		}
		PlazaFragment.stopPlazaAudioPlay();
	}

	public void getMusic() {
		// Asks for "audio/mp3" through a chooser.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/mp3");
		Intent wrapperIntent = Intent.createChooser(intent, "\u9009\u62e9\u94c3\u58f0");
		// Request code RESULTCODE_CHOOSE_RING marks this pick in the activity result.
		startActivityForResult(wrapperIntent, RESULTCODE_CHOOSE_RING);
	}

	void initSmileLayout(LinearLayout smileLayout) {
		// The layout is emptied and refilled with a new SmileLayoutInitUtil pager and level bar;
		// picks go to SmileSelectCallBack.
		smileLayout.removeAllViews();
		if (smileLayout.getChildCount() <= 0) {
			smileInitUtil = new SmileLayoutInitUtil();
			smileLayout.addView(smileInitUtil.smilePager);
			smileLayout.addView(smileInitUtil.level);
			smileLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			smileInitUtil.setSmilecallback(new SmileSelectCallBack(this));

		}
	}

	void showChatFaceGrid(LinearLayout emojiBodyLayout) {
		// Faces come from the database, eight per page in four columns, so 19 faces make
		// ceil(2.375) = 3 pages. CHANGE_UI_CHAT_ADD_LAYOUT is posted before the grid replaces the
		// panel content, and an empty list hides the pager and page control.
		View view = App.layoutinflater.inflate(R.layout.chat_face_gridview, null);
		android.os.Message addLayoutMsg = mHandler.obtainMessage();
		// Message CHANGE_UI_CHAT_ADD_LAYOUT is sent before the panel content is replaced.
		addLayoutMsg.what = CHANGE_UI_CHAT_ADD_LAYOUT;
		mHandler.sendMessage(addLayoutMsg);
		isEditEmoji = false;
		emojiBodyLayout.removeAllViews();
		emojiBodyLayout.addView(view);
		emojiBodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		MyGiftScrollLayout sceneLayout = (MyGiftScrollLayout) view.findViewById(R.id.chat_scene_scrolllayout);
		PageControlView sceneControl = (PageControlView) view.findViewById(R.id.chat_scene_pageControl);
		int column = 4;
		int numOfPages = 8;
		ArrayList<ChatFace> faceList = App.dbUtil.getAllChatFace();
		int pageCount = (int) Math.ceil(faceList.size() / 8.0);
		ArrayList<ChatFaceAdapter> adapterList = new ArrayList<ChatFaceAdapter>();
		ChatFaceAdapter adapter = null;

		for (int i = 0; i < pageCount; i++) {
			GridView gridView = new GridView(this); // 创建GridView
			adapter = new ChatFaceAdapter(this, faceList, i, 8);
			adapter.setRecyleTag("ChatMain");
			adapterList.add(adapter);
			gridView.setAdapter(adapter); // 为GridView设置适配器
			gridView.setNumColumns(column); // 设置每行列数
			gridView.setCacheColorHint(0); // 去缓存
			gridView.setSelector(R.drawable.base_dialog_bg);
			gridView.setVerticalSpacing(5);
			gridView.setHorizontalSpacing(5);
			gridView.setOnItemClickListener(new ChatFaceItemClickListener(this, adapter));
			sceneLayout.addView(gridView);
		}

		sceneControl.setPageNum(numOfPages);
		sceneControl.bindScrollLayout(sceneLayout);
		if (faceList != null && faceList.size() > 0) {
			sceneControl.setVisibility(View.VISIBLE);
			sceneLayout.setVisibility(View.VISIBLE);
		} else {
			sceneControl.setVisibility(View.GONE);
			sceneLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示表情包
	 *
	 * @param emojiBodyLayout
	 * @param pack
	 */
	void showGifFaceGrid(final LinearLayout emojiBodyLayout, final EmojiPackInfo pack) {
		// A pack with no emojis shows the no-data view and returns before any grid is built;
		// otherwise its faces are paged eight at a time, as in showChatFaceGrid.
		View view = App.layoutinflater.inflate(R.layout.chat_face_gridview, null);

		View nodata = view.findViewById(R.id.nodata);
		View face = view.findViewById(R.id.show_face);

		View download = view.findViewById(R.id.download);
		final NetworkedCacheableImageView maxFace = (NetworkedCacheableImageView) view.findViewById(R.id.max_face);
		TextView txtName = (TextView) view.findViewById(R.id.face_name);
		TextView txtSummary = (TextView) view.findViewById(R.id.desc);
		txtSummary.setText(pack.getSummary());
		if (!StringUtil.isNullString(pack.getUrl())) {
			maxFace.loadImageWithOptions(App.getBareFileId(pack.getUrl()), false, 0.0f, "",
					false, false);
		}
		txtName.setText(pack.getPath());
		download.setOnClickListener(new FaceDownloadClickListener(this, pack, emojiBodyLayout));
		android.os.Message addLayoutMsg = mHandler.obtainMessage();
		addLayoutMsg.what = CHANGE_UI_CHAT_ADD_LAYOUT;
		mHandler.sendMessage(addLayoutMsg);
		isEditEmoji = false;
		emojiBodyLayout.removeAllViews();
		emojiBodyLayout.addView(view);

		if (pack.getEmojis() != null && pack.getEmojis().size() != 0) {
			face.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
		} else {
			face.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
			return;
		}

		emojiBodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		MyGiftScrollLayout sceneLayout = (MyGiftScrollLayout) view.findViewById(R.id.chat_scene_scrolllayout);
		PageControlView sceneControl = (PageControlView) view.findViewById(R.id.chat_scene_pageControl);
		int numOfPages = 8;
		ArrayList<ChatFace> faceList = buildChatFaces(pack);
		int pageCount = (int) Math.ceil(faceList.size() / 8.0);
		GifFaceAdapter adapter = null;
		for (int i = 0; i < pageCount; i++) {
			GridView gridView = new GridView(this); // 创建GridView
			adapter = new GifFaceAdapter(this, faceList, i, 8);
			adapter.setRecyleTag("ChatMain");
			gridView.setAdapter(adapter); // 为GridView设置适配器
			gridView.setNumColumns(4); // 设置每行列数
			gridView.setCacheColorHint(0); // 去缓存
			gridView.setSelector(R.drawable.base_dialog_bg);
			gridView.setVerticalSpacing(5);
			gridView.setHorizontalSpacing(5);
			gridView.setOnItemClickListener(new GifFaceItemClickListener(this, adapter));
			sceneLayout.addView(gridView);
		}

		sceneControl.setPageNum(numOfPages);
		sceneControl.bindScrollLayout(sceneLayout);
		if (faceList != null && faceList.size() > 0) {
			sceneControl.setVisibility(View.VISIBLE);
			sceneLayout.setVisibility(View.VISIBLE);
		} else {
			sceneControl.setVisibility(View.GONE);
			sceneLayout.setVisibility(View.GONE);
		}
	}

	private ArrayList<ChatFace> buildChatFaces(EmojiPackInfo chatFace) {
		// Each emoji becomes a face with the emoji's name as file id, the pack's ident as name,
		// and the emoji's cover.
		ArrayList<ChatFace> emojis = new ArrayList<>();
		for (ChatEmoji emoji : chatFace.getEmojis()) {
			ChatFace face = new ChatFace();
			face.setFileid(emoji.getName());
			face.setName(chatFace.getIdent());
			face.setCover(emoji.getCover());
			emojis.add(face);
		}
		return emojis;
	}

	public void startAacRecord(String filePath) {
		// Each recording gets a new recorder task, limited to 60 * 1000 ms; its events go to a new
		// RecordListener.
		audioRecorderTask = new NewALAudioRecorderTask(ChatMain.this, 60 * 1000, filePath, "");
		audioRecorderTask.start(new RecordListener());
	}

	public void stopAacRecord() {
		if (audioRecorderTask != null) {
			audioRecorderTask.stop();
		}
	}

	final boolean isRecordPopupShowing() {
		return recordPopup != null && recordPopup.isShowing();
	}

	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		stopAacRecord();
		ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtRecordAudioError));
	}

	public void showRecordPopWindow() {
		// Each call creates a new popup, and recordLayout and progressBar are bound from it, so
		// onViewTouched relies on this having run. The popup takes no focus, ignores outside
		// touches, and has a transparent background.
		recordInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = recordInflater.inflate(R.layout.chat_record_layout, null);
		recordPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		recordPopup.showAtLocation(resizeLayout, Gravity.CENTER, 0, 0);
		recordPopup.showAsDropDown(dialogView);
		recordPopup.setFocusable(false);
		recordPopup.setOutsideTouchable(false);
		recordPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		recordPopup.setAnimationStyle(R.style.PopupAnimation);
		recordLayout1 = (LinearLayout) dialogView.findViewById(R.id.record_layout1);
		recordLayout = (LinearLayout) dialogView.findViewById(R.id.record_layout2);
		progressBar = (ProgressBar) dialogView.findViewById(R.id.recording_beat);
	}

	private void sendBallResponse() {
		// Answers only a love ball that the partner sent and that is still unanswered, with type
		// "response".
		if (user != null && !user.isResponsed() && user.getBall() != null
				&& !TextUtils.isEmpty(user.getBall().getBallid())) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_RESPONSE_HYDRANGEA_BALL);
			Ball ball = new Ball();
			ball.setBallid(user.getBall().getBallid());
			ball.setType("response");
			ball.setJid(user.getJid());
			intent.putExtra("ball", ball);
			sendBroadcast(intent);
			LogUtil2.debug("\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403\u6211\u8981\u56de\u590d\u4e00\u4e2a\u7403");
		}
	}

	/**
	 * The last messages of level-0 users, at most 10. The list is static, so it is shared across
	 * chat screens.
	 */
	private static ArrayList<String> recentMessages = new ArrayList<String>();
    private View recordTipView;
    private TextView recordTipText;
    /**
     * Field initializers run in text order, and handler was created further up, so this alias
     * points at the same handler object.
     */
    Handler recordHandler = handler;

    private void showRecordTip() {
        // The notice view is built once per onCreate. showAlertText fills its text and binds it
        // each time, and the base class shows it for 5000 ms.
        recordTipView = LayoutInflater.from(this).inflate(R.layout.new_fast_dating_alert_layout, null);
        recordTipText = (TextView) recordTipView.findViewById(R.id.message);
        recordTipView.setOnClickListener(new HideServicesClickListener(this));
        setNoticeDuration(5000L);
        setNoticeView(recordTipView);
    }

    private void showAlertText(String text) {
        recordTipText.setText(text);
        bindViews();
    }

    final void showOverTimeDialog(){
        // Skipped while paused, and checked again just before showing; only the cancel key gets a
        // listener.
        if(isPaused){
            return ;
        }
        String tip = getResources().getString(R.string.string_over_time);
        AlertDialogCreator dialog = AlertDialogCreator.createTwoButtonNormalDialog(ChatMain.this,false);
        dialog.setMessage(tip);

        dialog.setRightButtonName(getString(R.string.dialog_cancel));
        dialog.setLeftButtonName(getString(R.string.dialog_accp));

        dialog.setRightKeyListener(new DialogCancelCallback(this));

        if(!isPaused){
            dialog.showDialog();
        }
    }

    @Override
    public void onPlazaAudioStartPlay() {
        // Plaza audio takes priority: background music and scene music pause when it starts.
        super.onPlazaAudioStartPlay();
        stopMusic();
        pauseCurrentScene();
    }

    public void onEventMainThread(EmotionManager em) {
    }

    final void toggleFavorite() {
        // Repeated calls are ignored while isFavoriteRequesting is set; this method sets the flag
        // and never clears it. partnerUser's favorite flag chooses between remove and add, and the
        // jid comes from converting user.
        if (isFavoriteRequesting) {
            return;
        }
        isFavoriteRequesting = true;
        String jid;
        if (partnerUser.isFavorite()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST);
            jid = BeanSerializer.convert(user).getJid();
            intent.putExtra("jid", jid);
            sendBroadcast(intent);
            UmengUtils.onEvent(this, "ADD_FAVORITE", new String[]{"动作"}, new String[]{"移除"});
        } else {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST);
            jid = BeanSerializer.convert(user).getJid();
            intent.putExtra("jid", jid);
            sendBroadcast(intent);
            UmengUtils.onEvent(this, "ADD_FAVORITE", new String[]{"动作"}, new String[]{"添加"});
        }
    }

    final void refreshFavoriteState() {
        // The icon and label follow partnerUser's favorite flag.
        int imageRes;
        int labelRes;
        if (partnerUser.isFavorite()) {
            imageRes = R.drawable.new_appointment_icon_fans_on;
            labelRes = R.string.string_already_guanzhu;
        } else {
            imageRes = R.drawable.new_appointment_icon_fans_off;
            labelRes = R.string.string_guanzhu;
        }
        setBackgroundRes(R.id.guanzhu_img, imageRes);
        favoriteText.setText(getString(labelRes));
    }

    private void setBottomBarEnabled(boolean enabled) {
        bottomActionItem1.setEnabled(enabled);
        bottomActionItem2.setEnabled(enabled);
        bottomActionItem3.setEnabled(enabled);
        actionPanel.setEnabled(enabled);
    }

    @Override
    public void handleGetMiniVcard(ALXmppEvent msg) {
        // On response 0, the mini vcard is merged into the task-list record for that jid and saved
        // with insertChatHistoryItem; a jid without a task record is ignored. isNotShowMoneyLimit
        // is kept from the current partner. If the vcard belongs to the current partner, the
        // merged record becomes user and goes through setDatingUser again.
        super.handleGetMiniVcard(msg);
        if (msg.getResponseCode() == 0) {
            DateRecords datingUser = (DateRecords) msg.getData();
            if (App.getDatingRecordFromTaskList(datingUser.getJid()) != null) {
                DateRecords ontimetask = App.getDatingRecordFromTaskList(datingUser.getJid());
                ontimetask.setOrgName(datingUser.getOrgName());
                ontimetask.setGlobalGreet(datingUser.getGlobalGreet());
                ontimetask.setViplevel(datingUser.getViplevel());
                ontimetask.setBirthDay(datingUser.getBirthDay());
                ontimetask.setImageFileId(datingUser.getImageFileId());
                ontimetask.setSex(datingUser.getSex());
                ontimetask.setVauthed(datingUser.getVauthed());
                ontimetask.setGlobalGreet(datingUser.getGlobalGreet());
                ontimetask.setGlobalGlmour(datingUser.getGlobalGlmour());
                ontimetask.setStarState(datingUser.getStarState());
                ontimetask.setHalloffame(datingUser.getHalloffame());
                ontimetask.setFavour(datingUser.isFavour());
                ontimetask.setIsVip(datingUser.isVip());
                ontimetask.setChatsences(datingUser.getChatsences());
                ontimetask.getRelation().setMarryId(datingUser.getRelation().getMarryId());
                ontimetask.getRelation().setMarStatus(datingUser.getRelation().getMarStatus());
                ontimetask.getRelation().setMarryLevel(datingUser.getRelation().getMarryLevel());
                ontimetask.getRelation().setLoverJid(datingUser.getRelation().getLoverJid());
                ontimetask.getRelation().setLoverAvatar(datingUser.getRelation().getLoverAvatar());
                ontimetask.getRelation().setLoverActor(datingUser.getRelation().getLoverActor());
                ontimetask.getRelation().setApplicant(datingUser.getRelation().getApplicant());
                ontimetask.getRelation().setDesc(datingUser.getRelation().getDesc());
                ontimetask.getRelation().setColor(datingUser.getRelation().getColor());
                ontimetask.getRelation().setDays(datingUser.getRelation().getDays());
                ontimetask.undisturbed = datingUser.undisturbed;
                ontimetask.inblacklist = datingUser.inblacklist;
                ontimetask.blackme = datingUser.blackme;
                ontimetask.isNotShowMoneyLimit = user.isNotShowMoneyLimit;

                App.dbUtil.insertChatHistoryItem(ontimetask);

                synchronized (user) {
                    if (datingUser.getJid().equals(user.getJid())) {
                        user = ontimetask;
                        setDatingUser(user);
                    }
                }
            }
        }
    }

    // Level-0 users may not repeat one of their last messages; rejected messages are not remembered
    boolean checkMessageNotRepeated(String msg) {
        // With no experience data, every message passes and none is remembered. At level 0, an
        // exact repeat fails, and so does a message longer than 9 characters that shares a prefix
        // with a remembered one of at least 9; the prefix length is the shorter length, capped at
        // 30. For example, remembered "good morning to you" (19) and new "good morning to you all"
        // compare 19 characters, so the new one fails. Messages that pass are stored, and the
        // oldest is dropped once 10 are held.
        boolean status = true;

		if(App.myVcard.getExperience() != null){

			int level = NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0);
			if (level == 0) {
				if (recentMessages.size() > 0) {
					if (recentMessages.contains(msg)) {
						return false;
					} else {
						if (msg.length() > 9) {
							Iterator<String> itr = recentMessages.iterator();
							while (itr.hasNext()) {
								String recentMessage = itr.next();
								if (recentMessage.length() >= 9) {
									int size = Math.min(recentMessage.length(), msg.length());
									if(size > 30){
										size = 30;
									}
									if (msg.substring(0, size).equals(recentMessage.substring(0, size))) {
										return false;
									}
								}
							}
						}
					}
				}

				if (recentMessages.size() > 9) {
					recentMessages.remove(0);
				}
				recentMessages.add(msg);
			}

		}

        return status;
    }

    @Override
    public void onActivityFinished() {
        // Removes the pending post that hides the harass tip.
        super.onActivityFinished();
        mHandler.removeCallbacks(delayedRunnable);
    }

    @Override
    public void handleUpdateInBlackListNotice(ALXmppEvent event) {
        // Response 0 updates blackme when the event's bare jid matches the partner's.
        super.handleUpdateInBlackListNotice(event);
        if (user == null) {
            return;
        }
        // 设置黑名单状态
        if (event.getResponseCode() == 0) {
            String to = event.getStrData1();
            boolean inblacklist = event.getBoolean();

            String jid = App.getBareJid(to);
            if (jid != null && jid.equals(user.getJid())) {
                user.blackme = inblacklist;
            }
        }
    }

    void openSendPhoto(String selectFile) {
        // The path goes out as both file_path and fileid, with isIcon false, and
        // FLAG_ACTIVITY_NEW_TASK is added to the intent.
        Intent intent = new Intent(this, SendPhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("file_path", selectFile);
        intent.putExtra("fileid", selectFile);
        intent.putExtra("isIcon", false);

        startMyActivity(intent);
    }

    final void deleteLastChar() {
        // Feeds a DEL key-down to the input box, which deletes before the cursor as a keyboard
        // press would.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, down);
    }

    final void sendExperienceNotice() {
        // Shows a waiter-style tip of type "4", whose text click replies to the partner's jid,
        // then runs SaveFreeUserTask for that jid.
        if (user != null) {
            Message message = new Message();

            message.setTo(user.getJid());
            message.setFrom("waiter.mk");
            message.setType(0);
            message.setWaiter_msg_type("4");
            message.setBody(getString(R.string.string_chat_experience_min_notice));
            showServicesMessage(message);
            fetchVcard(user.getJid());
        }
    }

    private void fetchVcard(String jid) {
        SaveFreeUserTask task = new SaveFreeUserTask(this);
        task.execute(new String[] { jid });
    }

    private void fetchProfile(String jid) {
        CheckFreeFlowerTask task = new CheckFreeFlowerTask(this);
        task.execute(new String[] { jid });
    }

    @Override
    public void onPreDownload(String url) {
    }

    @Override
    public void onUpdateProcess(ALHttpDownloadTask task) {

        if (adapterlist != null) {
            ChangeSceneAdapter finalAdapter = null;
            for (ChangeSceneAdapter adapter : this.adapterlist) {
                if (adapter.isUpdateObj(task.getTag())) {
                    finalAdapter = adapter;
                    break;
                }
            }

            if (finalAdapter != null) {
                finalAdapter.setCurDownloadProgress(task.getTag(), task.getProgress());
            }
        }
    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode, String contentType, ALHttpDownloadTask task) {
    }

    @Override
    public void onDownloadFinish(ALHttpDownloadTask task) {
        if (curScene != null) {
            ImageLoader.getInstance().displayImage(buildSceneUrl(curScene), getSceneBackground(curScene), imageLoadingListener);
        }
    }

    private String buildSceneUrl(BaseScene item) {
        // Full picture URL: the download base from getDownloadUrl(false) plus the bare large file
        // id.
        String largeId = item.getLargeFileid();
        String fileid = App.getBareFileId(largeId);
        return getDownloadUrl(false) + fileid;
    }

    void showScene(BaseScene sceneInfo) {
        // Hides every scene view, then shows the one for this scene with its animation and, when
        // musicAllowed is set, its music.
        LogUtil2.debug("test handlePreviewScene zzz." + sceneInfo.getItemId());

        goneAllScene();

        BaseSceneView scene = getSceneView(sceneInfo);
        if (scene != null) {
            scene.startAnimation();
            if(musicAllowed){
                scene.playSceneMusic(sceneInfo.getMusicFileid());
            }
            showView(scene);

            scene.goneCount();

            // A selected scene sets the music icon from its music id and is remembered in
            // currentSceneView and pendingScene for onSceneGoneCallBack. An unselected scene is a
            // preview and starts its countdown.
            if (sceneInfo.isSelected()) {
                handleUpdateChecked(curScene);
                if (TextUtils.isEmpty(sceneInfo.getMusicFileid())) {
                    hideView(musicIcon);
                } else {
                    showView(musicIcon);
                    musicIcon.setImageResource(R.drawable.icon_music);
                }
                currentSceneView = scene;
                pendingScene = sceneInfo;
            } else {
                scene.startCountDown();
            }

            // Closes the bottom panels and the outside-touch layer, so the scene shows in full.
            hideChatBar();
        }
    }

    public void goneAllScene() {
        hideView(restaurantScene);
        hideView(hotelScene);
        hideView(roomScene);
        hideView(paddyScene);
        hideView(musicIcon);
    }

    private BaseSceneView getSceneView(BaseScene sceneInfo) {
        BaseSceneView scene;

        // Ids 1 to 4 select paddyScene, restaurantScene, roomScene and hotelScene. Any other id,
        // and a non-numeric one parsed as -1, falls back to paddyScene.
        int typeId = NumberParseUtil.parseIntOrDefault(sceneInfo.getItemId(), -1);
        switch (typeId) {
        case 1:// 后花园
            scene = paddyScene;
            break;
        case 2:// 餐厅
            scene = restaurantScene;
            break;
        case 3:// 房间
            scene = roomScene;
            break;
        case 4:// 酒店
            scene = hotelScene;
            break;
        default:
            scene = paddyScene;
            break;
        }
        return scene;
    }

    private ImageView getSceneBackground(BaseScene sceneInfo) {
        return getSceneView(sceneInfo).getBackgroundView();
    }

    private void hideChatBar() {

        android.os.Message message = mHandler.obtainMessage();
        message.what = CHANGE_UI_HIDE_LAYOUT;
        mHandler.sendMessage(message);

        outClickLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleBuyScene(ALXmppEvent event) {

        // On success, the item is marked owned in the database and purchased among the dynamic
        // scenes, the adapters redraw, and a toast confirms. Code 101 opens the no-money dialog
        // for curScene and 102 shows a toast; other codes do nothing.
        super.handleBuyScene(event);

        LogUtil2.debug("test handleBuyScene" + event.toString());

        dismissLoadingProgress();

        if (event.getResponseCode() == 0) {
            String itemid = event.getStrData1();

            App.dbUtil.updateSceneHave(itemid);
            try {
                for (BaseScene scene : allSceneList) {
                    if (scene.getDynamic() == 1) {

                        if (itemid.equals(scene.getItemId())) {
                            scene.setPurchased(1);
                        }
                    }
                }
            } catch (Exception e) {

            }
            for (ChangeSceneAdapter adapter : adapterlist) {
                adapter.notifyDataSetChanged();
            }

            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_buy_success_dialog_title));
        } else {
            switch (event.getResponseCode()) {
            case 101:
                // 提示余额不足
                showNoMoneyDialog(curScene);
                break;
            case 102:
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_lack_of_purchase));
                break;
            }
        }
    }

    public void handleUpdateChecked(BaseScene sceneInfo) {
        // Marks the scene as selected, redraws the scene lists, and stops any playing voice
        // bubble.
        selectScene(sceneInfo);
        if (adapterlist != null) {
            for (ChangeSceneAdapter adapter : adapterlist) {
                adapter.notifyDataSetChanged();
            }
        }

        if (chatMsgHelper != null) {
            chatMsgHelper.stopPlay();
        }
    }

    // 显示金币不足对话框
    private void showNoMoneyDialog(BaseScene curScene) {
        // The message names what is missing: price type 2 means gold, any other type yuanbao. With
        // a positive balance the shortfall is shown, otherwise the full price; a type 2 scene
        // priced "300" with no gold shows 300 gold. A price that does not parse counts as 0 in the
        // shortfall.
        if (curScene == null) {
            return;
        }

        if (App.myVcard.getMyGold() != null && App.myVcard.getMyGold().length() > 0) {
            NumberParseUtil.parseIntOrDefault(App.myVcard.getMyGold(), 0);
        }

        String message = String.format(getResources().getString(R.string.string_buy_scene_no_money_msg), 2 == curScene.getPricetype() ? (CoinUtil
                .getGold() > 0 ? (CoinUtil.getGoldShortfall(NumberParseUtil.parseLongWithFallback(curScene.getScencePiece(), 0)) + getString(R.string.exchange_gold_title))
                : curScene.getScencePiece() + getString(R.string.exchange_gold_title))
                : (CoinUtil.getCombinedValue() > 0 ? (CoinUtil.getCombinedShortfall(NumberParseUtil.parseLongWithFallback(curScene.getScencePiece(), 0)) + getString(R.string.string_yuanbao))
                        : curScene.getScencePiece() + getString(R.string.string_yuanbao)));

        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getString(R.string.string_no_money_alert), message, null);
        dialog.setRightButtonName(getString(R.string.dialog_cancel));
        dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        dialog.setRightKeyListener(new AlertDismissClickListener(this, dialog));
        dialog.setLeftKeyListener(new WalletClickListener(this, dialog));
        dialog.showDialog();
    }

    @Override
    public void onSceneGoneCallBack() {
        // Runs when a preview ends: curScene returns to tempPreScene, the remembered view resumes
        // its music and shows again, and the music icon follows pendingScene.
        if (currentSceneView == null) {
            return;
        }
        curScene = tempPreScene;
        currentSceneView.playMusic();
        showView(currentSceneView);
        if (pendingScene != null) {

            if (hasSceneMusic(pendingScene)) {
                musicIcon.setVisibility(View.VISIBLE);
            } else {
                musicIcon.setVisibility(View.GONE);
            }

        }
    }

    private boolean hasSceneMusic(BaseScene pendingScene) {
        return !TextUtils.isEmpty(pendingScene.getMusicFileid());
    }

    /**
     * Recorder callbacks for startAacRecord; only onVolumeChanged and onRecordFinish have bodies.
     */
    class RecordListener implements AudioRecordCallback {

        @Override
        public void onRecordTimeChanged(int seconds) {

        }

        @Override
        public void onVolumeChanged(int periodic) {
            // Mic levels go through recordHandler as what 0 with the level in arg1.
            // onRecordFinish clears that same code.
            android.os.Message msg = recordHandler.obtainMessage();
            msg.what = 0;
            msg.arg1 = periodic;
            recordHandler.sendMessage(msg);
        }

        @Override
        public void onRecordError(ALAudioRecorder.ALAudioRecordErroCode code) {

        }

        @Override
        public void onRecordStart() {

        }

        @Override
        public void onRecordFinish() {// 录制结束
            // The talk button's touch listener is detached for the rest of this method and set
            // back at its end, so no new press starts while the recording is handled.
            pressToTalkButton.setOnTouchListener(null);
            recordHandler.removeMessages(0);
            stopAacRecord();
            // Queued volume updates are dropped and the popup closes before the length is judged.
            recordPopup.dismiss();
            if (!isRefreshing) {
                recordEndTime = System.currentTimeMillis();

                // Length in whole seconds: 1900 ms gives 1 and is refused as too short. 2000 ms
                // gives 2 and is sent if the file exists, isScrolling is set and the network is
                // up.
                long time = (recordEndTime - recordStartTime) / 1000;
                if (time <= 1) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_record_less_time));
                } else {

                    if (audioRecorderTask != null && audioRecorderTask.getOutPutFile().exists()) {
                        if (isScrolling) {
                            if (App.isNetAviable()) {
                                sendVoiceMessage(audioRecorderTask.getOutPutPath(), getVideoTime());
                            }
                        }
                    }

                }
            }
            pressToTalkButton.setOnTouchListener(chatTouchListener);

        }

        @Override
        public void onRecordStopped() {

        }
    }
    MediaPlayer soundPlayer = null;
    long lastActionTime = 0;
    ImageView partnerIcon;
    private int sceneId;
    RelativeLayout partnerInfoLayout;
    private RelativeLayout musicLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private Button talkButton;
    Message plazaAtMessage;
    int exitPromptCount = 0;
    int enterPromptCount = 0;

    private boolean someoneTalked = false;
    private String dateText;
    private int refuseCount = 0;
    private int refusePromptCount = 0;
    boolean giftIdle = true;
    boolean kickedOut;
    private boolean nobodyTalking = true;
    private boolean paused = false;
    FrameLayout partnerFrame;
    private FrameLayout sceneFrame;
    LinearLayout partnerActionLayout;
    TextView partnerNameText;

    /**
     * Receiver for room, partner, gift, praise, typing, recharge and blacklist events; it is
     * registered in registerReceivers and kept in broadcastReceivers.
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

        /**
         * Sends the request only when the network is available.
         */
        public void requestRechargePackageList() {
            if (App.isNetAviable()) {
                sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
            }
        }

        
        public void sendInitBroadCast() {
            // Without a partner but with a scene, asks to enter that scene's room with mode 0. The
            // "sitdown" extra asks with mode 3 for the partner's scene and desk.
            if (null == user && null != curScene) {
                TalreraService.handleUIEnterChatRoomRequest(0, curScene.getItemId(), null, "0");
            }
            if (getIntent().getBooleanExtra("sitdown", false)) {
                TalreraService.handleUIEnterChatRoomRequest(3,
                        user.getScene(), user.getDesk(), null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A gift being given clears the image cache, keeps the gift in tmpGift, and plays its
            // animation when it concerns the partner.
            if (action.equals(Events.NOTIFY_UI_GIVING_GIFTS)) {
                ImageLoaderManager.getInstance().clearCache();
                String jid = intent.getStringExtra("jid");
                tmpGift = (Gifts) intent.getSerializableExtra("gift");
                giftIdle = false;
                if (user != null && user.getJid().equals(jid)) {
                    startGiftAnimation(tmpGift);
                }
            } else if (action == null || action.length() <= 0) {
            } else if (action.equals(Events.NOTIFY_UI_KICKOUT_USER_SUCCESS)) {
                kickedOut = true;
            } else if (action.equals(Events.NOTIFY_UI_KICKOUT_USER_FAIL)) {
                // A missing code counts as 404, the only code here that shows a toast.
                int code = intent.getIntExtra("code", 404);
                if (code == 404) {
                    Toast.makeText(ChatMain.this,
                            R.string.chat_main_hicking_msg_noline, Toast.LENGTH_SHORT).show();
                }
            } else if (action.equals(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS)) {
                // An enter success whose record has no jid only applies that record's scene. For a
                // different partner, the switch happens only while isChatActive is false; a fast
                // record for the same partner schedules codes 20 and 21 once. The jid branch then
                // resets refuseCount, reloads the counts, and may schedule code 15.
                DateRecords info = (DateRecords) intent.getSerializableExtra("info");
                if (info != null && StringUtil.isNullString(info.getJid())) {
                    setSceneForUser(info);
                } else {
                    if (user == null || StringUtil.isNullString(user.getJid())
                            || !user.getJid().equals(info.getJid())) {
                        if (!isChatActive()) {
                            android.os.Message msg = uiHandler.obtainMessage();
                            msg.what = 1104;
                            uiHandler.sendMessage(msg);
                            if (info != null) {
                                setSceneForUser(info);
                                user = info;
                            }
                            updateHintIcons();
                        }
                    } else if (info.isFast()) {
                        sendDelayedMessage(20, tipDelay);
                        sendDelayedMessage(21, tipDelay);
                        info.setFast(false);
                        App.reorderDatingTaskIsFast(info, false);
                    }
                    refuseCount = 0;
                    loadRefuseCountFrom("0");
                    if (enterPromptCount == 0) {
                        sendDelayedMessage(15, sceneId);
                    }
                    saveRefusedUserRecord("0");
                }
            } else if (action.equals(Events.NOTIFY_UI_NEED_RESUME_CHATROOM_SCENE)) {
                // A null record gives a toast and closes the screen; the refusal bookkeeping below
                // runs either way.
                DateRecords info = (DateRecords) intent.getSerializableExtra("info");
                if (info != null) {
                    user = info;
                    setSceneForUser(info);
                } else {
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
                // Re-enters the record's scene and desk with mode 3.
                DateRecords info = (DateRecords) intent.getSerializableExtra("info");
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
                // A leaving user hides the partner header and bottom bar. Tip 7 follows when fewer
                // than 3 such tips were shown and the leaver has no jid. The bottom bar is
                // disabled when the leaver is unknown or is the partner.
                DateRecords del_user = (DateRecords) intent.getSerializableExtra("user");
                findViewById(R.id.user_right_info).setVisibility(View.VISIBLE);
                speckLayout.setVisibility(View.GONE);
                nickTextView.setVisibility(View.GONE);
                goneViewById(R.id.org_name_tv);
                avatarView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                datingInfoLayout.setVisibility(View.GONE);
                if (exitPromptCount < 3 && del_user.getJid().length() == 0) {
                    sendDelayedMessage(7, tipDelay);
                }
                if (del_user == null || del_user.equals(user)) {
                    setBottomBarEnabled(false);
                }
            } else if (action.equals(Events.NOTIFY_UI_USER_ACCEPT_MY_INVITATION)) {
                DateRecords mAccepyUser = (DateRecords) intent.getSerializableExtra("user");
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
                // The praise text is sent to the partner only while the screen is not paused.
                if (!paused) {
                    sendTextMessage(evaluateResult);
                }
            } else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_FAIL)) {
            } else if (action.equals(Events.NOTIFY_UI_KICKOUT_BY_USER)) {
                DateRecords by_user = (DateRecords) intent.getSerializableExtra("user");
            } else if (action.equals(Events.NOTIFY_UI_USER_IS_TALKING)) {
                // A null talker means nobody is speaking: music may resume unless the screen is
                // paused, and the sending state ends. A talker pauses music and disables
                // talkButton.
                String talker = intent.getStringExtra("str_talker");
                if (talker == null) {// 没人说话了
                    nobodyTalking = true;
                    if (!paused && musicPlayer != null && ISMUSIC) {
                        musicPlayer.start();
                    }
                    finishSendingState();
                } else {
                    someoneTalked = true;// 有人说话了
                    nobodyTalking = false;
                    onViewTouched(musicLayout.getId(), 1);
                    if (musicPlayer != null && musicPlayer.isPlaying()) {
                        musicPlayer.pause();
                    }
                    talkButton.setEnabled(false);
                }
            } else if (action.equals(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE)) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_network_out_tips));
            } else if (action.equals(Events.NOTIFY_UI_USER_TYPING_STATE_CHANGE)) {
                String tmpJid = intent.getStringExtra("jid");
                String jid = tmpJid;
                // The resource part is cut off, so "a@b/c" becomes "a@b"; only the partner's
                // typing changes the UI.
                if (tmpJid.indexOf("/") != -1) {
                    jid = tmpJid.substring(0, tmpJid.indexOf("/"));
                }
                boolean state = intent.getBooleanExtra("state", false);
                if (user == null || StringUtil.isNullString(user.getJid())
                        || !user.getJid().equals(jid)) {
                    return;
                }
                // Typing started posts what=1 with intent=4, and typing stopped posts 1104.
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
                // refuseCount counts successful refusals. Exactly the second one, with fewer than
                // 3 prompts shown, schedules tip 14 and saves the refusal.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    refuseCount++;
                }
                loadRefuseCountTo("1");
                if (refusePromptCount < 3 && refuseCount == 2) {
                    // 记录下拒绝N=2的用户
                    sendDelayedMessage(14, tipDelay);
                    saveRefusedUser("1");
                }
            } else if (action.equals(Events.NOTIFY_UI_USER_GIVE_GIFTS)) {
                // The gift's message is read back from the database by its message id and handled
                // as received only if it belongs to the partner.
                Gifts mgifts = (Gifts) intent.getSerializableExtra("gift");
                String tmpJid = mgifts.getJid();
                String jid = tmpJid;
                if (tmpJid.indexOf("/") != -1) {
                    jid = tmpJid.substring(0, tmpJid.indexOf("/"));
                }
                if (mgifts != null && mgifts.getmsgId() != null && user != null
                        && !user.getJid().equals("")) {
                    Message message = App.dbUtil.getRecordMessageByMsgId(mgifts.getmsgId());
                    if (message != null && user.getJid().equals(message.getJid())) {
                        onMessageReceived(message);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)) {
                // A plaza mention shows its subject in the notice view; a praise brings its stored
                // message into the chat the same way a gift does.
                Message lMessage = (Message) intent.getSerializableExtra("msg");
                if (lMessage != null) {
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
                        if (praise != null && praise.getMsgId() != null && user != null
                                && !user.getJid().equals("")) {
                            Message message = App.dbUtil.getRecordMessageByMsgId(praise.getMsgId());
                            if (message != null && user.getJid().equals(message.getJid())) {
                                onMessageReceived(message);
                            }
                        }
                    }
                }
            } else if (action.equals(Events.NOTIFY_CHATMAIN_SEND_NEW_MESSAGE_SUCCESS)) {
                // A sent message that the service confirmed is drawn.
                Message message = (Message) intent.getSerializableExtra("message");
                outShowOnChatWin(message);
            } else if (action.equals(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT)) {
                // Blacklist results flip inblacklist for the partner, which the send methods check
                // before sending.
                String jid = intent.getStringExtra("jid");
                String code = intent.getStringExtra("code");
                if (jid != null && jid.length() > 0) {
                    if (user != null && jid.equals(user.getJid())) {
                        user.inblacklist = true;
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_THE_USER_DEL_BLACK_LIST_RESULT)) {
                String jid = intent.getStringExtra("jid");
                if (jid != null) {
                    if (user != null && jid.equals(user.getJid())) {
                        user.inblacklist = false;
                    }
                }
            }
        }

    }


	/**
	 * Gift-result receiver; it is created in onResume and unregistered in cleanUpChat.
	 */
	private final class ChatMainReceiver extends ChatBroadCast {

		public ChatMainReceiver(Activity activity) {
			super(activity);

			filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
			filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
			filter.addAction(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_TIMER_OVER);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_REQUEST);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_AGREE);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_REFUSE);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_CANCLE);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR);

			filter.addAction(Events.NOTIFY_UI_GIFT_TIMER_TIMEOUT);
			filter.addAction(Events.NOTIFY_UI_GIFT_TIMER_ALREADY_BEGIN);
			filter.addAction(Events.NOTIFY_UI_GIFT_TIMER_GOBACK);
		}

		
		public void sendInitBroadCast() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null || action.length() <= 0) {
				return;
			}

			if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS)) {// 送礼成功
				// Success turns tmpGift into a saved gift message and refreshes the recharge list;
				// failure draws an unsaved message and then reports the code.
				if (tmpGift != null) {
					String jid = intent.getStringExtra("jid");
					sendGiftMessage(tmpGift, true, jid);
					tmpGift = null;
				}
				chatEventReceiver.requestRechargePackageList();

			} else if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_FAIL)) {// 送礼失败
				int errcode = intent.getIntExtra("code", 0);
				String jid = intent.getStringExtra("jid");
				if (tmpGift != null) {
					sendGiftMessage(tmpGift, false, jid);
					tmpGift = null;
				}
				// Code 0 and 405 show nothing. 601 and 602 open the fail dialog with the
				// shortfall, 815 and 816 use layout toasts, and other codes are shown with the
				// code appended.
				if (errcode != 0) {
					if (errcode == 404) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.chat_main_sendgift_fail_noline_tips)
										+ errcode);
					} else if (errcode == 405) {
					} else if (errcode == 406) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.string_send_gift_fail_406)
										+ errcode);
					} else if (errcode == 407) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.string_send_gift_fail_407)
										+ errcode);
					} else if (errcode == 821) {
						ToastUtil2.getInstance()
								.showCenterToast(
										getString(R.string.string_gifttimer_receiver_error_821)
												+ errcode);
					} else if (errcode == 601) {
						showGiftFailDialogByCode(errcode);
					} else if (errcode == 602) {
						showGiftFailDialogByCode(errcode);
					} else if (errcode == 815) {// 此礼物不可免费赠送
						ToastUtil2
								.getInstance()
								.showCenterLayoutToast(
										getString(R.string.string_not_allowed_send_free_flower));
					} else if (errcode == 816) {
						ToastUtil2
								.getInstance()
								.showCenterLayoutToast(
										getString(R.string.string_this_gift_dot_allow_send));
					} else {
						// 送礼失败
						ToastUtil2.getInstance().showCenterLayoutToast(
								getString(R.string.string_send_gift_fail)
										+ errcode);
					}
				}

			} else if (action.equals(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT)) {// 送礼结果

			}
		}
	}

	/**
	 * Receiver for new messages and uploads, registered in registerReceivers.
	 */
	private final class DatingTaskReceiver extends ChatBroadCast {
		public DatingTaskReceiver(Activity activity) {
			super(activity);

			filter.addAction(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE);
			filter.addAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS);
			filter.addAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_FAIL);
			filter.addAction(Events.NOTIFY_UI_CHAT_MAGIC_FACE_USE);
		}

		
		public void sendInitBroadCast() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action == null || action.length() <= 0) {
				return;
			}

			if (action.equals(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE)) {
				try {
					Message message = (Message) intent.getSerializableExtra("msg");
					if (message == null) {
						return;
					}

					// Messages from waiter.mk: waiter type 20 is forwarded to the partner as a
					// helper text, and other types go to the services panel, with isVisible
					// cleared when contentLayout is showing.
					if (message.getFrom().equals("waiter.mk")) {
						if (message.getWaiterType() == 20) {
							if (user != null && !StringUtil.isBlank(user.getJid())) {
								sendTextMessage(message.getBody(), true);
							}
						} else {
							if (contentLayout.getVisibility() == View.VISIBLE) {
								isVisible = false;
							}
							showServicesMessage(message);
						}
					} else if (message != null && user != null && !user.getJid().equals("")
							&& user.getJid().equals(message.getJid())) {
						// Partner messages get the partner's nick and mark the partner's image and
						// audio messages read before they are handled.
						message.setFromNick(user.getNick());
						// 消息到来时设为已读
						App.dbUtil.setAllMessageReadedByJidForImageAndAudio(user.getJid());
						// Type 23 skips both special cases below but is still shown by
						// onMessageReceived.
						if (message.getType() != 23) {
							if (message.getType() == 24) {
								message.setNowUse(true);
							} else if (message.getType() == 35
									&& App.dbUtil.loadInterrationSwitch(App.myVcard.getJid())) {
								// Type 35 switches the scene to its dynamic id only when the
								// interaction switch is on, and then records that choice.
								curScene = App.dbUtil.loadSceneById("" + message.getDynamicid());
								// 选中当前使用场景
								curScene.setSelected(true);
								// 更新设置
								handleUpdateChecked(curScene);
								moreFun.saveSceneRecord(curScene);
								downLoadMusic(curScene);
							}
						}
						onMessageReceived(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (action
					.equals(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS)) {
				intent.getStringExtra("path");
				// After an upload, the chat reloads forward.
				loadInBackground(true);
				
			} else if (action.equals(Events.NOTIFY_UI_CHAT_MAGIC_FACE_USE)) {
			}
		}

	}
	private FrameLayout contentLayout;

    // ---- State read by the chat helpers (handlers, listeners) ----
    /** The "+" panel (true) or the face panel (isExtraPanelShown) is open below the input bar. */
    boolean isMorePanelShown = false;
    boolean isExtraPanelShown = false;
    /** The bottom panels were collapsed by a tap on the chat list. */
    boolean isPanelCollapsed = true;
    /** Set when the user opened the greeting assistant from its bubble. */
    boolean assistantUsed = false;
    /** A recording is kept when the finger is lifted inside the button. */
    boolean shouldSendRecord = true;
    /** Set when a recording was cut off (call, error); the release then sends nothing. */
    boolean recordInterrupted = false;
    File audioDir;
    View recordingTipView;
    View cancelTipView;
    /** New dating tasks replace the current partner only while this is set. */
    boolean acceptNewTask = false;
    boolean isTaskRunning = false;
    /** The partner's full profile, once NOTIFY_UI_GET_USER_INFOMATION brought it. */
    User targetUser;
    /** Timer tips 15 and 16 of JidCheckHandler. */
    int sentTipState = 0;
    boolean sceneTipEnabled = true;
    /** Page size of one history load. */
    int messageLoadCount = MSG_ONEPAGE_COUNT;
    boolean hasMoreMessages = true;
    boolean hasSentMessage = false;
    /** Image and voice messages are marked read as the history loads. */
    boolean markMediaRead = true;
    boolean isAnimating = false;
    boolean isFirstEnter = true;

    /**
     * These setup helpers are each called once from onCreate, in the order listed there.
     */
    private void setupChatList() {
        loadHistoryCounts();
    }

    private void setupInputBar() {
        updateInputBarState(BTN_WRITE);
    }

    private void setupSmileLayout() {
        isEditEmoji = false;
    }

    private void setupSceneViews() {
        // Only a scene without a built-in drawable (getLargeRes() == 0) is shown as an animated
        // scene view.
        if (curScene != null && curScene.getLargeRes() == 0) {
            showScene(curScene);
        }
    }

    private void loadChatHistory() {
        loadInBackground(true);
    }

    private boolean isChatWindowReady() {
        // Ready once createChatView has made chatMsgHelper; cleanUpChat("onDestroy") makes it
        // false again.
        return chatMsgHelper != null;
    }

    /** Counts a message this side sent (the receive side is in onMessageReceived). */
    private void onMessageSent() {
        sentCount++;
        hasSent = true;
    }

    /** 1 sent, 2 received: remembers the last chat action time. */
    private void recordChatAction(int action) {
        lastActionTime = System.currentTimeMillis();
    }

    /** Tips of the timer (JidCheckHandler) show only while the chat screen is in front. */
    final boolean canShowTip() {
        return !isPaused && isWorked;
    }

    /** A timer tip is going out: count it and save the visit so it is not shown again. */
    final void handleJidCheck(int type) {
        tipShownCount++;
        runRefreshTask();
    }

    /** Fills the input box with a text picked elsewhere (common phrases, quick replies). */
    final void onActivityResultWord(String text) {
        if (text != null) {
            inputEditText.setText(text);
            inputEditText.setSelection(text.length());
        }
    }

    final void hideSoftInput() {
        // Hides the keyboard from the input box; does nothing without an input manager or input
        // box.
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && inputEditText != null) {
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /** Read state of the partner's messages: 0 marks them all read. */
    final void setReadState(int state) {
        if (state == 0 && user != null && !TextUtils.isEmpty(user.getJid())) {
            App.dbUtil.setAllMessageReadedByJidForImageAndAudio(user.getJid());
        }
    }

    final boolean isDatingChat() {
        // True when a partner with a non-empty jid is set.
        return user != null && !TextUtils.isEmpty(user.getJid());
    }

    /** The partner answered our love ball: no second answer is sent. */
    final void handleHydrangeaBallResult() {
        if (user != null) {
            user.setResponsed(true);
        }
    }

    /** The wedding invitation was sent. */
    final void onInvitationSuccess() {
        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_send_invitation_success));
    }

    final void resetRecordView() {
        // Closes the record popup and puts the tip views back into the recording state.
        if (recordPopup != null && recordPopup.isShowing()) {
            recordPopup.dismiss();
        }
        if (recordingTipView != null) {
            recordingTipView.setVisibility(View.VISIBLE);
        }
        if (cancelTipView != null) {
            cancelTipView.setVisibility(View.GONE);
        }
    }

    final void resetRecordStatus() {
        // Resets to the defaults: send on release is on, no interruption, and no start time.
        shouldSendRecord = true;
        recordInterrupted = false;
        recordStartTime = 0L;
    }

    final void stopRecordTimer() {
        // Drops queued volume updates (what 0).
        recordHandler.removeMessages(0);
    }

    /** Voice and text buttons do nothing while a recording runs. */
    final boolean isInputLocked() {
        return isRecording || isRecordPopupShowing();
    }

    /** Button list of the last plaza tip from the services helper. */
    net.dalrira.Message plazaButtonInfo;

    /** Stops scene music and the background player as the screen goes. */
    private void releaseResources() {
        try {
            stopMusic();
            if (bgMusicPlayer != null) {
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
