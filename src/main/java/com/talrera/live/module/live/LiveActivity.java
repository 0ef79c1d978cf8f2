/*
 * Runs one live room screen, either for the anchor who streams it (isLive true) or for a viewer
 * who watches it through the ijk video view. readIntent turns the launch extras into the room id,
 * the watch or push URL, the anchor's avatar and nick, and whether this is the anchor's own room;
 * the view setup methods then bind the audience strip, chat list and buttons to those values. Room
 * changes arrive through three channels: EventBus LiveEvent objects in onEvent, group chat in
 * onReceive, and NotifyCenter in onNotify. Ordinary gift senders are queued in LiveUserManager and
 * shown one at a time by showNextGift, which the giftShown and preciousShown flags gate. Precious
 * notices wait in a local queue that plays one every 6000 ms. Every exit path goes through
 * closeLive or finishLive, which opens LiveFinishActivity with the room's final figures.
 */
package com.talrera.live.module.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.ijkplayer.content.RecentMediaStorage;
import com.talrera.ijkplayer.widget.media.IjkVideoView;
import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.constant.SessionStore;
import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.module.common.callback.DialogShowStateListener;
import com.talrera.live.module.dialog.ChatInputDialog;
import com.talrera.live.module.dialog.LiveCloseDialog;
import com.talrera.live.module.dialog.input.OnInputListener;
import com.talrera.live.module.dialog.LiveOptionsDialog;
import com.talrera.live.module.dialog.business.PopWindowManager;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.event2.NotifyCenter;
import com.talrera.live.module.live.adapter.AudienceAdapter;
import com.talrera.live.module.live.adapter.MessageAdapter;
import com.talrera.live.module.live.bean.FollowResult;
import com.talrera.live.module.live.bean.From;
import com.talrera.live.module.live.bean.LiveRoom;
import com.talrera.live.module.live.bean.NoticeAudienceEnter;
import com.talrera.live.module.live.bean.NoticeClose;
import com.talrera.live.module.live.bean.NoticeDazzle;
import com.talrera.live.module.live.bean.NoticeForbidden;
import com.talrera.live.module.live.bean.NoticeGift;
import com.talrera.live.module.live.bean.NoticeUserOut;
import com.talrera.live.module.live.bean.PreciousGiftNotice;
import com.talrera.live.module.live.bean.UserInfoResult;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.module.room.bean.Chat;
import com.talrera.live.module.shop.ShopLogic;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.ui.base.activity.BaseSlidActivity;
import com.talrera.live.ui.view.CircleImageView;
import com.talrera.live.ui.view.HorizontalListView;
import com.talrera.live.ui.view.PeriscopeLayout;
import com.talrera.live.ui.view.SendGiftView;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.TaskManager;
import com.talrera.live.utils.input.InputMethodUtils;
import com.talrera.live.utils.anim.AnimationUtils;
import com.talrera.live.utils.anim.Direction;
import com.talrera.live.utils.app.AppManager;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.dimen.DensityUtils;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.utils.nets.NetUtil;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播界面
 */
public class LiveActivity extends BaseSlidActivity implements View.OnClickListener, NotifyCenter.NotifyListener,
        MessageHandler.MessageReceiver, DialogShowStateListener, MessageAdapter.NickLongClickListener {
    /**
     * Intent extra keys. LIVE_ROOM carries a serializable LiveRoom and IS_LIVE a boolean; the
     * other keys carry strings. newIntent fills only the path, room id, avatar and nick keys.
     */
    public static final String LIVE_ROOM = "live_room";
    public static final String LIVE_VIDEO_PAHT = "live_video_path";
    public static final String IS_LIVE = "is_live";
    public static final String LIVE_ROOM_ID = "live_room_id";
    public static final String LIVE_ANCHOR_AVATAR = "live_room_anchorAvtar";
    public static final String LIVE_ANCHOR_NICK = "live_anchor_nick";

    /**
     * Both URLs are static, so they outlive the activity instance. watchUrl is reassigned only
     * when LIVE_VIDEO_PAHT is present, so a launch without that extra keeps whatever value an
     * earlier launch left here.
     */
    private static String pushUrl = null;
    static String watchUrl;

    private HorizontalListView audienceList;              // 观众列表
    PeriscopeLayout loveLayout;         // 点赞控件
    private ListView messageList;                         // 显示聊天
    private RelativeLayout anchorAudienceLayout;          // 显示主播的布局
    private CircleImageView anchorAvatarView;        // 主播头像
    TextView liveNumText;                 // 直播间在线人数
    private TextView fansNumText;                         // 粉丝人数
    private SendGiftView sendGiftView;                    // 送礼动画View
    private RelativeLayout translateTopLayout; //进场动画
    private ImageView translateImage; //进场礼物
    private TextView senderGiftText;//送礼物人昵称
    private TextView receiverText; //接收方
    private TextView giftNameText;// 礼物名称

    // 按钮区
    private ImageView messageButton;    // 消息按钮
    private ImageView beautyButton;                 // 美化按钮
    private ImageView giftButton;                   // 礼物按钮
    private ImageView cancelButton;                 // 关闭按钮
    private RelativeLayout fansLayout;              // 粉丝按钮
    TextView attentAnchorText;      // 关注主播按钮
    private View bottomLayout;                      // 底部布局

    LiveRoom liveRoom;
    String roomId;
    private LiveUserManager userManager;            // 用户管理
    AudienceAdapter audienceAdapter;                // 观众列表适配器
    private MessageAdapter messageAdapter;          // 聊天列表适配器

    private LiveCloseDialog exitDialog;// 退出直播对话框
    LiveOptionsDialog countdownDialog;        // countdown dialog (3, 2, 1)
    private ChatInputDialog chatDialog;               // 聊天输入框

    /**
     * Starts at 0. A viewer's first ACTION_DOWN sets it to 1, and LIVE_EVENT_LIGHTEN_LOVE sets it
     * to 2. No other code in this class assigns it, so once it reaches 2, every later release
     * resends the same heart index.
     */
    private int touchState;                         // 用户触摸状态
    private boolean touchDown;
    /**
     * Range 0 to 6, from Random.nextInt(7). It is sent to the server as loveIndex + 1, giving 1 to
     * 7. A received dazzle item id goes back the other way with - 1.
     */
    private int loveIndex;                          // 用户点亮心的下标，区分用户主动触摸和用户点击操作的动画
    IjkVideoView videoView;

    private Vcard selfCard;                         // 用户信息

    /**
     * Lifecycle flags. streamStarted decides whether an anchor's close is handed to the handler
     * (message 4007) rather than ending the room at once.
     */
    boolean paused = false;
    boolean streamStarted = false;
    boolean connecting = false;
    private boolean hasPlayed = false;
    private int lastItemId = -1;
    private Handler handler = null;
    boolean isLive = false;
    boolean ready = false;

    /**
     * Gates refreshRoom. While false, no LoadMoreAudiencesTask is submitted.
     */
    boolean canRefresh = true;
    /**
     * Anchor points when the room loaded. finishLive subtracts it from the final fans count: with
     * 120 here and "150" shown at the end, the anchor is reported as having gained 30.
     */
    private int startPoints = 0;
    boolean anchorFollowed;
    private String className;
    /**
     * Mute state from the last NoticeForbidden. While true, showMessageInput shows a toast instead
     * of hiding the bottom bar.
     */
    private boolean forbidden;
    private String anchorAvatarUrl;
    private String anchorNick;
    /**
     * Builds both the watch URL and the push URL in readIntent, which is why onPreCreate fetches
     * it before calling readIntent.
     */
    private SessionStore urlBuilder;
    private String anchorAvatarDownloadUrl;
    private Bitmap anchorAvatarBitmap;
    private String selfAvatarUrl;
    Bitmap avatarBitmap;
    /**
     * Mention target set by a long press on a nick. It is attached to the next chat sendChat sends
     * and then cleared.
     */
    private String atId;
    private String atNick;
    /**
     * Mirrors whether fansLayout is shown, so onDialogShowState slides that layout only when it is
     * actually visible.
     */
    private boolean fansVisible = true;
    /**
     * FIFO queue: onEvent appends to the end and playNextPrecious removes from index 0.
     */
    private List<PreciousGiftNotice> preciousQueue = new ArrayList<>();
    /**
     * Set by every user-started exit (back key, back press, cancel button). For a viewer it makes
     * closeLive call userOutLive instead of opening the finish screen.
     */
    boolean exitRequested;
    /**
     * preciousShown and giftShown are true while a precious or an ordinary gift animation is
     * running. The matching LIVE_EVENT_ANIMATION_OVER_* event clears each one.
     */
    private boolean preciousShown;
    private boolean giftShown;
    /**
     * Guard so that playNextPrecious starts only one precious notice at a time. It is set back to
     * true once the notice's 6000 ms shake has run.
     */
    private boolean preciousIdle = true;


    /**
     * 打开直播界面
     *
     * @param context
     * @param paht        直播视频流地址
     * @param roomId      直播间id
     * @param avtarPath   主播头像路径
     * @param anchorNickl 主播昵称
     */
    public static Intent newIntent(Context context, String paht, String roomId,
                                   String avtarPath, String anchorNickl) {
        // Sets neither LIVE_ROOM nor IS_LIVE. Through readIntent, such an intent gives liveRoom
        // null and isLive false, so the screen opens as a viewer with the room id taken from
        // LIVE_ROOM_ID.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(LIVE_VIDEO_PAHT, paht);
        intent.putExtra(LIVE_ROOM_ID, roomId);
        intent.putExtra(LIVE_ANCHOR_AVATAR, avtarPath);
        intent.putExtra(LIVE_ANCHOR_NICK, anchorNickl);
        return intent;

    }

    /**
     * 跳转到直播界面
     */
    public static void intentTo(Context context, String paht, String roomId, String avtarPath, String anchorNickl) {
        context.startActivity(newIntent(context, paht, roomId, avtarPath, anchorNickl));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.livesdk_activity_live;
    }

    @Override
    protected void onPreCreate() {
        // The handler is created first because postLoveAnim, closeLive and playNextPrecious all
        // post to it. onDestroy clears its queue.
        initHandler();
        super.onPreCreate();
        className = LiveActivity.class.getName();
        // Paired with the unregister in onDestroy. While registered, onEvent receives every posted
        // LiveEvent.
        EventBus.getDefault().register(this);
        urlBuilder = SingletonCache.getInstance(SessionStore.class);
        // Needs urlBuilder, set just above. It also fills isLive and roomId, which the view setup
        // later reads.
        readIntent();
        initDialog();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private void initDialog() {
        // Uses the same DialogConfirmListener type as the anchor's close prompt in showCloseTip.
        exitDialog = new LiveCloseDialog(this, new DialogConfirmListener(this));
    }


    private void readIntent() {
        Intent intent = getIntent();
        // The checks run in a fixed order, and each later one can overwrite isLive. LIVE_ROOM
        // alone gives true; LIVE_ROOM plus LIVE_ROOM_ID gives false; an IS_LIVE extra, checked
        // last, overrides both.
        if (intent.hasExtra(LIVE_ROOM)) {

            liveRoom = (LiveRoom) intent.getSerializableExtra(LIVE_ROOM);
            // This id is replaced if a LIVE_ROOM_ID extra is also present.
            roomId = liveRoom.getId();
            isLive = true;

        }
        if (intent.hasExtra(LIVE_VIDEO_PAHT)) {
            watchUrl = getIntent().getStringExtra(LIVE_VIDEO_PAHT);
            // The raw stream path from the intent is turned into the playable URL by
            // SessionStore.buildWatchUrl before being stored.
            watchUrl = urlBuilder.buildWatchUrl(watchUrl);
            DebugLog.error("观看地址：：  " + watchUrl);
            isLive = false;
        }
        if (intent.hasExtra(LIVE_ROOM_ID)) {
            roomId = getIntent().getStringExtra(LIVE_ROOM_ID);
            isLive = false;
        }
        if (intent.hasExtra(IS_LIVE)) {
            isLive = intent.getBooleanExtra(IS_LIVE, true);
        }
        if (intent.hasExtra(LIVE_ANCHOR_AVATAR)) {
            anchorAvatarUrl = intent.getStringExtra(LIVE_ANCHOR_AVATAR);
            DebugLog.error("观看主播头像：：  " + anchorAvatarUrl);
        }
        if (intent.hasExtra(LIVE_ANCHOR_NICK)) {
            anchorNick = intent.getStringExtra(LIVE_ANCHOR_NICK);
            DebugLog.error("观看主播昵称：：  " + anchorNick);
        }
        // selfCard must be set before loadSelfAvatar, which reads its avatar.
        userManager = SingletonCache.getInstance(LiveUserManager.class);
        selfCard = CurrentUserChecker.getInstance().getCurrentUser();
        loadSelfAvatar();
        if (liveRoom != null) {
            // The push URL comes from the room's id, sid and timestamp, and is built only when a
            // LiveRoom was passed in.
            pushUrl = urlBuilder.buildStreamUrl(liveRoom.getId(), liveRoom.getSid(), liveRoom.getTimestamp());
            DebugLog.error("推流地址：：  " + pushUrl);
        }
        // Runs last so that watchUrl is already built when initPlayer checks and saves it.
        initPlayer();

    }


    private void initPlayer() {
        // An empty watch URL is not saved to RecentMediaStorage. The native libraries below are
        // loaded either way.
        if (!TextUtils.isEmpty(watchUrl)) {
            // init player
            RecentMediaStorage storage = new RecentMediaStorage(this);
            storage.saveUrlAsync(watchUrl); // 保存播放地址
        }
        IjkMediaPlayer.loadLibrariesOnce(null);
        // Profiling begins here. onStop and onDestroy call native_profileEnd, but only for
        // viewers.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    private void initHandler() {
        handler = new LiveMessageHandler(this);
    }

    final void dismissDialog() {
        // Dismisses only a dialog that is showing, so calling this when nothing is visible does
        // nothing.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    // 关闭直播
    void closeLive(String... watchNums) {
        DebugLog.error(" 关闭 " + LiveActivity.class.getName() + "  " + AppManager.getInstance().isActivityOpen(LiveActivity.class));
        // Does nothing unless AppManager reports a LiveActivity as open.
        if (AppManager.getInstance().isActivityOpen(LiveActivity.class)) {
            if (isLive) {
                // Once streaming has started, the anchor's close is handed to the handler as
                // message 4007, which LiveMessageHandler ignores, instead of finishing right away.
                if (streamStarted) {
                    handler.sendEmptyMessage(4007);
                    return;
                }
                DebugLog.error("关闭直播");
                finishLive(true, watchNums);
            } else {
                DebugLog.error("结束直播观看");
                // A viewer who chose to leave only tells LiveUserManager about the exit here;
                // onBackPressed then finishes the activity through super. A viewer removed by a
                // room-closed event instead sees the finish screen.
                if (exitRequested) {
                    userManager.userOutLive(roomId);
                } else {
                    finishLive(false, watchNums);
                }
            }

        }
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Sliding the activity away is turned off for this screen.
        setSlidEnabled(false);
        // Views must be bound before the listener, video and list setup below use the fields.
        bindViews();
        bindListeners();
        videoView.setVisibility(View.VISIBLE);
        // The beauty button is hidden and the gift button shown, whatever the role.
        beautyButton.setVisibility(View.GONE);
        giftButton.setVisibility(View.VISIBLE);
        setupVideoListener();
        setupTopLayout();
        initAudienceList();

        // 初始化底部聊天列表
        initMessageList();
    }

    private void bindViews() {
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        audienceList = (HorizontalListView) findViewById(R.id.lv_audience);
        loveLayout = (PeriscopeLayout) findViewById(R.id.pl_love);
        messageButton = (ImageView) findViewById(R.id.live_message);
        beautyButton = (ImageView) findViewById(R.id.live_beauty);
        giftButton = (ImageView) findViewById(R.id.live_gift);
        cancelButton = (ImageView) findViewById(R.id.live_cancel);
        fansLayout = (RelativeLayout) findViewById(R.id.layout_fans);
        attentAnchorText = (TextView) findViewById(R.id.tv_attent_anchor);
        bottomLayout = findViewById(R.id.layout_bottom);
        messageList = (ListView) findViewById(R.id.lv_message);
        anchorAudienceLayout = (RelativeLayout) findViewById(R.id.layout_anchor_andience);
        anchorAvatarView = (CircleImageView) findViewById(R.id.civ_anchor);
        liveNumText = (TextView) findViewById(R.id.tv_livenum);
        fansNumText = (TextView) findViewById(R.id.tx_fans_num);
        sendGiftView = (SendGiftView) findViewById(R.id.sgv_gift);
        translateTopLayout = (RelativeLayout) findViewById(R.id.transtlate_top);
        translateImage = (ImageView) findViewById(R.id.iv_transtlate);
        senderGiftText = (TextView) findViewById(R.id.tv_sender_gift);
        receiverText = (TextView) findViewById(R.id.tv_receiver);
        giftNameText = (TextView) findViewById(R.id.tv_gift_name);
    }

    private void setupVideoListener() {
        // Playback info callbacks go to PlayerInfoListener, which receives this activity.
        videoView.setOnInfoListener(new PlayerInfoListener(this));
    }

    /**
     * Parks the precious-gift banner just past the right edge. On a 1080-px-wide screen, x is
     * 1080, and y is 120 dp converted to pixels.
     */
    private void setupTopLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        translateTopLayout.setX(screenWidth); // 设置进场礼物动画初始view(透明)位置,在view右侧之外
        translateTopLayout.setY(DensityUtils.dip2px(this, 120));
        translateTopLayout.setVisibility(View.VISIBLE);
        DebugLog.error("screenWidth" + screenWidth);

    }

    @Override
    protected void onDataReady() {
        super.onDataReady();
        // InitAudiencesTask is submitted under this class's name, so the cancelAll in onDestroy
        // also stops it.
        fetchRoom();
    }


    private void fetchRoom() {
        // 初始化在线观众
        TaskManager.getInstance(className).submit(new InitAudiencesTask(this));
    }

    // 根据直播间信息初始化界面
    void applyRoom(LiveRoom room) {
        if (room != null) {
            if (!isLive) {
                if (room.getStatus() == 1) {
                    requestWsipUrl();
                } else {
                    finishLive(false, String.valueOf(room.getAudiences()));
                }
            }
            // updateAnchorInfo reads the liveRoom field, not the room argument passed in here.
            updateAnchorInfo();
            startPoints = room.getPoint();
            setFansNum(startPoints);
        }
    }

    /**
     * 设置粉丝数
     *
     * @param count
     */
    private void setFansNum(int count) {
        // Any count of 0 or below hides the whole fans layout and clears fansVisible. For example,
        // 0 hides it, while 5 shows "5".
        if (count > 0) {
            fansVisible = true;
            fansNumText.setText(String.valueOf(count));
            fansLayout.setVisibility(View.VISIBLE);
        } else {
            fansVisible = false;
            fansLayout.setVisibility(View.GONE);
        }
    }

    final void refreshRoom() {

        if (canRefresh) {
            TaskManager.getInstance(className).submit(new LoadMoreAudiencesTask(this));
        }
    }


    private void requestWsipUrl() {
        // 向服务端请求Wsip地址
        userManager.getWSIPURL(watchUrl, true, new PlayUrlCallback(this));
    }

    private void initMessageList() {
        messageAdapter = new MessageAdapter(this, isLive, roomId);
        messageList.setAdapter(messageAdapter);
        // Long presses on a nick in the chat list come back to onLongClick.
        messageAdapter.setOnNickLongClickListener(this);
    }


    private void updateAnchorInfo() {
        if (liveRoom != null) {
            DebugLog.error("主播头像：：  " + liveRoom.getAnchorAvtar());
            anchorFollowed = liveRoom.isFollowed();
            // An avatar passed in the intent takes precedence over the room's avatar. Either one
            // goes through XMPPUtils.getdownloadUrl before loading.
            if (!TextUtils.isEmpty(anchorAvatarUrl)) {
                anchorAvatarDownloadUrl = XMPPUtils.getdownloadUrl(anchorAvatarUrl);
            } else {
                anchorAvatarDownloadUrl = XMPPUtils.getdownloadUrl(liveRoom.getAnchorAvtar());
            }
            // 下载主播头像
            anchorAvatarBitmap = ImageDisplayer.getInstance().loadBitmap(anchorAvatarDownloadUrl);
            anchorAvatarView.setImageBitmap(anchorAvatarBitmap);
            // getAudiences returns the count as a String, so setText shows it as text (an int here
            // would be taken as a string resource id).
            liveNumText.setText(liveRoom.getAudiences());
            // The follow button stays hidden for the anchor in their own room and for viewers who
            // already follow.
            if (anchorFollowed || isLive) {
                // 已关注
                attentAnchorText.setVisibility(View.GONE);
            }
        }
    }

    private void bindListeners() {
        fansLayout.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        attentAnchorText.setOnClickListener(this);
        anchorAvatarView.setOnClickListener(this);
        // 注册消息接收器
        MessageHandler.registerMessageReceiver(this, new GroupMessageFilter(this));
        NotifyCenter.addListener(this);
    }

    private void postLoveAnim(int index) {
        // Runs on the handler, so heart animations triggered from events are applied through the
        // handler's queue.
        handler.post(new SelectIndexTask(this, index));
    }

    private void initAudienceList() {

        audienceAdapter = new AudienceAdapter(this);
        audienceList.setAdapter(audienceAdapter);
        // Scroll state and item taps on the audience strip are handled by helper classes that hold
        // this activity.
        audienceList.setOnScrollStateChangedListener(new LiveScrollListener(this));
        audienceList.setOnItemClickListener(new AudienceItemClickListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchDown = true;
                // Only viewers take part in hearts. The 0 to 1 step happens on the first press
                // only.
                if (!isLive && touchState == 0) {
                    touchState = 1;
                }
                // Any touch down on the screen also closes the soft keyboard.
                InputMethodUtils.hideSoftInput(this);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // ACTION_CANCEL is treated like ACTION_UP. With state 1 a new random heart is
                // sent; with state 2 the last index is sent again.
                if (!isLive) {
                    if (touchState == 1) {
                        // 长按发送心
                        sendLove(true);
                    } else if (touchState == 2) {
                        // 点亮灯
                        sendLove(false);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the keyboard closed when the screen comes back to the foreground.
        InputMethodUtils.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // The flag must be set before closeLive so that a viewer goes down the userOutLive branch.
        exitRequested = true;
        closeLive();
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only viewers own a playing video. With background play off, the player is stopped and
        // released; otherwise it is moved to the background. The profile ends in both cases.
        if (!isLive) {
            if (videoView != null) {
                if (!videoView.isBackgroundPlayEnabled()) {
                    videoView.stopPlayback();
                    videoView.release(true);
                    videoView.stopBackgroundPlay();
                } else {
                    videoView.enterBackground();
                }
                IjkMediaPlayer.native_profileEnd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.error("===============>onDestroy");
        // Removes every pending runnable and message, including the 6000 ms precious step and
        // queued heart tasks, so none of them runs after teardown.
        handler.removeCallbacksAndMessages(null);
        if (exitDialog != null) {
            exitDialog = null;
        }
        if (userManager != null) {
            // LiveUserManager comes from SingletonCache. It is destroyed here, and the field is
            // nulled so that onReceive ignores late messages.
            userManager.destroy();
            userManager = null;
        }

        if(countdownDialog != null){
            countdownDialog = null;
        }
        if(chatDialog != null){
            chatDialog = null;
        }

        if (sendGiftView != null) {
            sendGiftView.clearQueue();
        }
        // The viewer's player is released again even if onStop already did so. videoView is then
        // nulled.
        if (!isLive) {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release(true);
                videoView.stopBackgroundPlay();
                IjkMediaPlayer.native_profileEnd();
                videoView = null;
            }
        }
        // Cancels the room and audience tasks submitted under this class's name.
        TaskManager.getInstance(className).cancelAll(className, true);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        NotifyCenter.removeListener(this);
        MessageHandler.unRegisterMessageReceiver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.error("keyCode22" + keyCode);
        // The back key is consumed here without calling super. The anchor gets a confirmation
        // prompt, and a viewer leaves at once through closeLive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLive) {
                showCloseTip();
            } else {
                exitRequested = true;
                closeLive();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    void showUserInfo(LiveUserManager.LiveUserType type, String userName) {
        userManager.showUserInfoDialog(this, type, roomId, userName);
    }

    private void showCloseTip() {
        // The confirm button goes to DialogConfirmListener, the same listener type the exit dialog
        // uses.
        SingletonCache.getInstance(PopWindowManager.class).showDialog(this,
                getString(R.string.live_close_tip), getString(R.string.cancel),
                getString(R.string.ok), new DialogConfirmListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Fans and follow taps need liveRoom, which is null when the screen was opened through
        // newIntent.
        if (id == R.id.layout_fans) {
            if (liveRoom != null) {
                userManager.goToFancyBlock(this, liveRoom.getAnchor(), isLive);
            }
        } else if (id == R.id.tv_attent_anchor) {
            if (liveRoom != null) {
                userManager.followUser(liveRoom.getAnchor());
            }
        } else if (id == R.id.live_message) {
            // The mute check in showMessageInput only decides whether to hide the bottom bar or
            // show a toast. The input dialog opens right after in both cases.
            showMessageInput();
            showInputDialog();
        } else if (id == R.id.live_gift) {
            // The bottom bar and chat list are hidden while the gift panel is open.
            // LIVE_EVENT_GIFT_POP_DISMISS in onEvent brings them back.
            AnimationUtils.slideOut(bottomLayout, Direction.DIRECTION_DOWN, null);
            showGiftPanel();
            messageList.setVisibility(View.INVISIBLE);
        } else if (id == R.id.live_cancel) {
            if (isLive) {
                showCloseTip();
            } else {
                exitRequested = true;
                closeLive();
            }
        } else if (id == R.id.civ_anchor && liveRoom != null) {
            // The anchor tapping their own avatar gets the owner's view of their info. A viewer
            // gets the view of another user.
            if (isLive) {
                showUserInfo(LiveUserManager.LiveUserType.LIVE_ANCHOR_TO_OWN, liveRoom.getAnchor());
            } else {
                showUserInfo(LiveUserManager.LiveUserType.LIVE_USER_TO_OTHER, liveRoom.getAnchor());
            }
        }
    }

    private void showInputDialog() {
        // The dialog is created once and reused. This path registers the state listener after
        // show.
        if (chatDialog == null) {
            chatDialog = new ChatInputDialog(activityContext, chatListener);
        }
        chatDialog.show();
        chatDialog.setDialogStateListener(this);
    }

    private void showMessageInput() {
        if (forbidden) {
            showOnTopToast(R.string.forbied_tip);
        } else {
            setBottomVisible(false);

        }
    }

    /**
     * 设置底部item是否可见
     *
     * @param visible true显示,false隐藏
     */
    private void setBottomVisible(boolean visible) {
        if (visible) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void showGiftPanel() {
        // Opens the gift panel for the current room, passing null as the third argument.
        userManager.showGift(this, liveRoom, null);
    }

    /**
     * 发送聊天信息
     */
    void sendChat(String message) {
        // Empty or null text sends nothing.
        if (!TextUtils.isEmpty(message)) {
            Chat chat = new Chat();
            chat.setNick(selfCard.getNick());
            // The sender id is the user's JID with its suffix removed by stripAtSuffix.
            chat.setFromuser(TextFormatUtils.stripAtSuffix(selfCard.getJid()));
            DebugLog.error("vcard.getJid()" + selfCard.getJid());
            DebugLog.error("vcard.getToken()" + selfCard.getToken());
            chat.setChat(message);
            chat.setRoomid(roomId);
            // The chat is added to the local list before it is sent, so the user's own line
            // appears at once.
            messageAdapter.addListBeanAtEnd(chat);
            chat.setChat(message);
            if (!TextUtils.isEmpty(atId)) {
                chat.setAtId(atId);
            }
            if (!TextUtils.isEmpty(atNick)) {
                // Keeps the text after the first "@": "@Lily" becomes "Lily". With no "@", indexOf
                // gives -1, so substring(0) keeps the whole nick.
                chat.setAtNick(atNick.substring(atNick.indexOf("@") + 1));
            }
            userManager.sendMessage(chat);
            // The mention goes with this message only.
            atId = null;
            atNick = null;

            // Scrolls to the last row so the newest line is visible. onReceive does the same.
            messageList.setSelection(messageAdapter.getCount() - 1);
        }
    }

    /**
     * 接收观众发送的消息
     */
    @Override
    public void onReceive(Message message) {
        // Messages that arrive before the adapter exists, or after onDestroy nulled userManager,
        // are dropped.
        if (message != null && userManager != null && messageAdapter != null) {
            Chat chat = userManager.messageToChat(message);
            messageAdapter.addListBeanAtEnd(chat);
            messageList.setSelection(messageAdapter.getCount() - 1);
        }
    }

    @Subscribe
    public void onEvent(LiveEvent event) {
        // One event can carry several payloads. Each non-null payload field below is handled on
        // its own, while the event-id chain runs at most one branch.
        if (event != null) {
            if (event.getAudienceEnter() != null) {
                // 观众进入
                DebugLog.error("观众进来了" + "===========" + "观众数==" + event.getAudienceEnter().getRoom().getAudiences());
                audienceAdapter.addListBeanAtEnd(event.getAudienceEnter().getAudience());// 观众进来
                // Audience counts shown here come from the room inside the notice, not from the
                // size of the local list.
                liveNumText.setText(String.valueOf(event.getAudienceEnter().getRoom().getAudiences()));
            }
            if (event.getNoticeUserOut() != null) {
                // 观众退出
                DebugLog.error("观众退出直播间" + "===========" + "观众数==" + event.getNoticeUserOut().getRoom().getAudiences());
                audienceAdapter.removeAudience(event.getNoticeUserOut().getOut().getUsername());// 观众退出
                liveNumText.setText(String.valueOf(event.getNoticeUserOut().getRoom().getAudiences()));
            }
            if (event.getLiveRoom() != null) {
                // 直播结束
                LiveRoom closedRoom = event.getLiveRoom();
                DebugLog.error("直播间关闭" + "==================" + closedRoom.getAueiences());
                // Close notices for other rooms are ignored. For this room, the notice's audience
                // count is passed on to the finish screen.
                if (TextUtils.equals(roomId, closedRoom.getId())) {
                    closeLive(closedRoom.getAueiences());
                }
            }


            if (event.getNoticeForbidden() != null) {
                // 禁言通知
                DebugLog.error("禁言通知");
                forbidden = event.getNoticeForbidden().isForbid();
            }
            if (event.getEventId() == LiveEvent.LIVE_EVENT_FORBID) {
                showOnTopToast(R.string.live_forbide);
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_FORBID_CANCEL) {
                showOnTopToast(R.string.live_forbide_cancel);
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_ATTENT) {
                showOnTopToast(activityContext.getResources().getString(R.string.attent_ok));
                anchorFollowed = true;
                attentAnchorText.setVisibility(View.GONE);
            }  else if (event.getEventId() == LiveEvent.LIVE_EVENT_ADD_BLACK) {
                //加入黑名单
                showOnTopToast(activityContext.getResources().getString(R.string.addblack_ok_tips));
            }else if (event.getEventId() == LiveEvent.LIVE_EVENT_MOVE_BLACK) {
                //移除黑名单
                showOnTopToast(activityContext.getResources().getString(R.string.del_blanck_ok));
            }else if (event.getEventId() == LiveEvent.LIVE_EVENT_USER_OUT) {
                // 退出登录
                AppManager.getInstance().finishAll();
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_LIGHTEN_LOVE) {
                // 点亮灯（不发心）
                postLoveAnim(loveIndex);
                touchState = 2; // 用户触摸状态设置为点亮灯
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_URL_UNKNOWN) {
                // An unknown-URL event ends the room as a viewer exit, with the count taken from
                // the local audience list.
                finishLive(false);
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_ANIMATION_OVER_PRECIOUS) {
                // 动画结束
                preciousShown = false;
                showNextGift();
            }  else if (event.getEventId() == LiveEvent.LIVE_EVENT_ANIMATION_OVER_NORMAL) {
                giftShown = false;
                showNextGift();
            }else if (event.getEventId() == LiveEvent.LIVE_EVENT_GIFT_POP_DISMISS) {
                // 礼物弹框关闭
                DebugLog.error("============礼物弹框消失");
                messageList.setVisibility(View.VISIBLE);
                setBottomVisible(true);
                AnimationUtils.slideIn(bottomLayout, Direction.DIRECTION_DOWN, null);
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_ATTENT_CANCEL) {
                showOnTopToast(activityContext.getResources().getString(R.string.cancel_attent_ok));
            } else if (event.getEventId() == LiveEvent.LIVE_EVENT_NET_CHANGE) {
                if (isLive) {
                    showNetState();
                }
            }
            if (event.getNoticeGift() != null) {
                // 收到礼物
                DebugLog.error("收到礼物");
                // Only positive point totals are applied, so a zero in the notice cannot hide the
                // fans layout.
                if (event.getNoticeGift().getAnchor() != null && event.getNoticeGift().getAnchor().getPoints() > 0) {
                    setFansNum(event.getNoticeGift().getAnchor().getPoints());
                }
                From from = event.getNoticeGift().getFrom();
                // The sender joins LiveUserManager's queue, and showNextGift decides whether it
                // can play now.
                userManager.addFromGift(from);
                showNextGift();
            }
            if (event.getPreciousGiftNotice() != null) {
                // 收到贵重礼物通知
                DebugLog.error("=============收到贵重礼物+=================");
                preciousQueue.add(event.getPreciousGiftNotice());
                playNextPrecious();

            }
            if (event.getNoticeDazzle() != null) {
                // 点亮心
                DebugLog.error("点亮心");
                int index;
                if (event.getNoticeDazzle().getInteract() != null) {
                    // Item ids count from 1, matching the loveIndex + 1 that sendLove sends, so
                    // subtracting 1 gives the 0-based index. A notice without an interact part
                    // animates nothing.
                    index = event.getNoticeDazzle().getInteract().getItemid() - 1;
                    postLoveAnim(index);
                }
            }
        }
    }

    private void playNextPrecious() {
        if (preciousQueue.size() > 0 && preciousIdle) {
            preciousIdle = false;
            // Takes the oldest notice first. The next one waits until this one's 6000 ms shake has
            // run, so each notice stays visible for its turn.
            showPreciousGift(preciousQueue.remove(0));
            // The banner shakes for exactly as long as the delay below, so the next notice starts
            // only when this one's animation is over.
            AnimationUtils.shakeHorizontal(translateTopLayout, 6000, 0);
            // With three notices queued, the first plays at once, the second after 6 s and the
            // third after 12 s. A notice that arrives mid-turn waits for the runnable.
            handler.postDelayed(() -> {
                preciousIdle = true;
                playNextPrecious();
            }, 6000);
        }
    }

    // 显示进场礼物动画
    private void showPreciousGift(PreciousGiftNotice precious) {
        if (precious.getContent() != null) {
            // An empty gift id skips the image, but the text below is still filled in.
            if (!TextUtils.isEmpty(precious.getContent().getId())) {
                ShopLogic shopLogic = SingletonCache.getInstance(ShopLogic.class);
                shopLogic.showGift(translateImage, precious.getContent().getId());
            }
            if (!TextUtils.isEmpty(precious.getContent().getContent())) {

                // 显示礼物名称
                String htmlStr = Html.fromHtml(precious.getContent().getContent()).toString();
                DebugLog.error("htmlStr" + htmlStr);
                String sendName = htmlStr.substring(0, htmlStr.lastIndexOf(getString(R.string.gift_send)));
                String giftName = htmlStr.substring(htmlStr.lastIndexOf(getString(R.string.gift_num)) + 1);
                String receiverName = htmlStr.substring(htmlStr.lastIndexOf(getString(R.string.gift_to)) + 1,
                        htmlStr.lastIndexOf(getString(R.string.gift_one)));
                senderGiftText.setText(sendName);
                receiverText.setText(receiverName);
                giftNameText.setText(giftName);
            }
        }
    }

    /**
     * 显示网络状态
     */
    private void showNetState() {
        // Three outcomes: no network, Wi-Fi, or any other connection, which is reported as mobile
        // data. onEvent calls this only for the anchor.
        int netWorkState = NetUtil.getNetWorkState(this);
        if (netWorkState == NetUtil.NETWORK_NONE) {
            // 没有网络
            showOnTopToast(R.string.not_net);
        } else if (netWorkState == NetUtil.NETWORK_WIFI) {
            // WIFI网络
            showOnTopToast(R.string.live_net_wifi);
        } else {
            // 手机流量
            showOnTopToast(R.string.live_net_moble);
        }
    }

    /**
     * 获取礼物列表里的下一个，显示在Player界面
     */
    private void showNextGift() {

        // Nothing is queued and an animation is running, so there is nothing to start.
        if (userManager.isFromsEmpty() && (preciousShown || giftShown)) {
            return;
        }
        // The sender stays in the queue until it can be shown, for example until a slot is free.
        From from = userManager.peekFrom();
        if (from != null) {
            if (!from.isprecious()) {
                // An ordinary gift needs a free SendGiftView slot and no precious animation
                // running. tryCombineGift receives the sender taken from the queue.
                if (sendGiftView.hasAvailableSlot() && !preciousShown) {
                    sendGiftView.tryCombineGift(userManager.getFrom());
                    giftShown = true;
                }
            } else {
                // 是贵重礼物，判断当前房间是否有礼物动画在显示，有就等着；否则，显示贵重礼物播放器
                if (!giftShown && !preciousShown && sendGiftView.bothSlotsAvailable()) {
                    userManager.startPreciousAnim(activityContext, userManager.getFrom());
                    preciousShown = true;
                }
            }
        }
    }

    /**
     * 直播间或主播关闭
     *
     * @param isAnchor 是否直播间主播关闭，false是用户退出观看直播间
     */
    private void finishLive(boolean isAnchor, String... watchNums) {
        Intent intent = new Intent(activityContext, LiveFinishActivity.class);
        // An explicit count from the close notice wins. Otherwise the size of the local audience
        // list is used.
        if (watchNums != null && watchNums.length > 0) {
            intent.putExtra("live_watch_nums", watchNums[0]);
        } else {
            intent.putExtra("live_watch_nums", String.valueOf(audienceAdapter.getCount()));
        }
        intent.putExtra("live_is_anchor", isAnchor);
        intent.putExtra("live_anchor_follow", anchorFollowed);
        // Reads liveRoom, so this path requires a room to have been set.
        intent.putExtra("live_anchor_id", liveRoom.getAnchor());
        if (isAnchor) {
            // The gain is the last fans count shown minus startPoints. "150" with startPoints 120
            // gives 30, and an empty text gives 0. The text keeps its last value even while
            // fansLayout is hidden.
            String points = fansNumText.getText().toString().trim();
            intent.putExtra("live_get_points", TextUtils.isEmpty(points) ? 0 : Integer.parseInt(points) - startPoints);
        }
        startActivity(intent);
        AppManager.getInstance().finishAll();
    }

    /**
     * 发送灯和爱心
     */
    private void sendLove(boolean isLove) {
        // A long press picks a new random index from 0 to 6. Otherwise the last index is reused,
        // which is how the light action repeats the same heart.
        if (isLove) {
            loveIndex = new Random().nextInt(7);
        }
        userManager.lightenLove(roomId, loveIndex + 1);  // 请求服务端点亮一次
    }

    /**
     * 长按昵称弹出输入框。
     *
     * @param atId   被艾特用户的Jid
     * @param atNick 被艾特用户的昵称
     */
    @Override
    public void onLongClick(String atId, String atNick) {
        DebugLog.error("=============长按===============" + atNick);
        // The mention is stored before the dialog opens so that sendChat can attach it to the next
        // message.
        this.atId = atId;
        this.atNick = atNick;
        showMessageInput();
        // On this path the state listener is attached only when the dialog is first created.
        // showInputDialog attaches it on every show.
        if(chatDialog==null) {
            chatDialog = new ChatInputDialog(activityContext, chatListener);
            chatDialog.setDialogStateListener(this);
        }
        chatDialog.setAtNick(atNick);
        chatDialog.show();
    }

    private void loadSelfAvatar() {
        // Runs only when the user has a non-empty small avatar. The image is loaded asynchronously
        // through ImageLoader, and the result goes to CoverLoadListener.
        if (selfCard != null && selfCard.getAvatar() != null && !TextUtils.isEmpty(selfCard.getAvatar().getSmallavatar())) {
            selfAvatarUrl = XMPPUtils.getdownloadUrl(selfCard.getAvatar().getSmallavatar());
            DebugLog.error(" uri" + selfAvatarUrl);
            ImageLoader.getInstance().loadImage(selfAvatarUrl, new CoverLoadListener(this));
        }
    }

    /**
     * Initialised when the instance is constructed, so it is ready before either path creates the
     * chat dialog.
     */
    private OnInputListener chatListener = new InputDialogListener(this);

    @Override
    public void onNotify(Object o) {
        DebugLog.error("==========================收到通知================");
        // Only writes log lines, and the nested type checks run only for PreciousGiftNotice
        // instances. The state changes in this class come from onEvent.
        if (o instanceof PreciousGiftNotice) {
            DebugLog.error("==============收到贵重礼物====" + ((PreciousGiftNotice) o).getContent());
            if (o instanceof NoticeForbidden) {
                DebugLog.error("==============禁言变化====" + ((NoticeForbidden) o).isForbid());
            }
            if (o instanceof NoticeGift) {
                DebugLog.error("==============收到礼物====" + ((NoticeGift) o).getFrom().getItemName());
            }
            if (o instanceof NoticeClose) {
                DebugLog.error("==============直播关闭====" + ((NoticeClose) o).getRoom().getId());
            }
            if (o instanceof NoticeUserOut) {
                DebugLog.error("==============用户退出直播间====" + ((NoticeUserOut) o).getOut().getUsername());
            }
            if (o instanceof NoticeDazzle) {
                DebugLog.error("==============用户点亮心通知====" + ((NoticeDazzle) o).getRoom().getId());
            }
            if (o instanceof FollowResult) {
                DebugLog.error("==============用户被关注通知====" + ((FollowResult) o).getFollow().getUsername());
            }
            if (o instanceof UserInfoResult) {
                UserInfoResult userInfoResult = (UserInfoResult) o;
                if (userInfoResult.getUser() != null) {
                    DebugLog.error("==============用户被拉黑通知====" + userInfoResult.getUser().getUsername());
                }
            }
            if (o instanceof NoticeAudienceEnter) {
                NoticeAudienceEnter noticeAudienceEnter = (NoticeAudienceEnter) o;
                if (noticeAudienceEnter != null) {
                    noticeAudienceEnter.getAudience();
                }
                DebugLog.error("==============观众进来了====");
            }
        }

    }


    @Override
    public void onDialogShowState(boolean isShow) {
        // The dialog reports its own visibility here. Showing it clears the bottom bar, slides the
        // anchor and audience bar up, and slides the fans layout left if it is visible. Hiding it
        // reverses each step and dismisses the dialog.
        if (isShow) {
            // 显示
            DebugLog.error("=====================输入弹窗显示===============");
            setBottomVisible(false);
            // 隐藏主播观众布局
            AnimationUtils.slideOut(anchorAudienceLayout, Direction.DIRECTION_UP, null);
            // 隐藏粉丝布局
            if (fansVisible) {
                AnimationUtils.slideOut(fansLayout, Direction.DIRECTION_LEFT, null);
            }
        } else {
            // 隐藏
            DebugLog.error("=====================输入弹窗隐藏===============");
            setBottomVisible(true);
            // 显示主播观众布局
            AnimationUtils.slideIn(anchorAudienceLayout, Direction.DIRECTION_UP, null);
            if (chatDialog != null) {
                chatDialog.dismiss();
            }
            // 显示
            if (fansVisible) {
                AnimationUtils.slideIn(fansLayout, Direction.DIRECTION_LEFT, null);
            }
        }
    }
}
