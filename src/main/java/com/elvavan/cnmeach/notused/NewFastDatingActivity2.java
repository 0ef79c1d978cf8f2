/*
 * Runs a quick-dating screen. It shows a swipeable stack of candidate users, plays their voice
 * intros, opens their profiles and starts chats with them. It also tracks a count of free dating
 * chances. A countdown "flower" can be picked when ready to earn a chance, and chances can also be
 * bought from a luck heart popup. Requests leave as broadcasts or XMPP IQs built with XmppSender,
 * and answers come back through the handle… overrides, which update freeDatingChance, currentUser
 * and cardUsers and then redraw. TalreraService drives the flower countdown through the
 * FastDatingTimerListener callbacks, and App.mFastDatingTick is the tick value both sides read and
 * reset.
 */
package com.elvavan.cnmeach.notused;

import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import net.calnovan.XmppSender;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.personalinfo.DatingProfileActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Calendar;

import net.dalrira.DateRecords;
import net.dalrira.LuckHeart;
import net.dalrira.Voiceintro;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;
import net.calnovan.RequestParam;

/**
 * Acts as its own click listener, swipe exit listener, music player callback, timeout callback and
 * fast dating timer listener, so almost every event reaches the screen through an override
 * declared in this class.
 */
public class NewFastDatingActivity2 extends com.elvavan.cnmeach.common.base.TitleBarActivity
        implements android.view.View.OnClickListener,
        com.elvavan.cnmeach.common.base.BaseActivity.TimeoutCallback,
        com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback,
        com.elvavan.cnmeach.common.view.TinderView.ExitListener,
        net.calnovan.TalreraService.FastDatingTimerListener {
    private final String tag = "NewFastDatingActivity2";
    /**
     * Static handle to the live screen, set in onCreate and cleared in both finish paths; anyone
     * reading it must expect null once the screen has finished.
     */
    public static NewFastDatingActivity2 instance = null;
    /**
     * Static, so it outlives any one screen. It becomes true after a successful purchase and false
     * after a failed one.
     */
    static boolean boughtChanceFlag = false;

    private android.graphics.drawable.BitmapDrawable drawableOne;
    private android.graphics.drawable.BitmapDrawable drawableTwo;
    private android.graphics.drawable.BitmapDrawable drawableThree;
    private android.widget.ImageView loadingView;
    private com.elvavan.cnmeach.common.view.TinderView tinderView;
    private android.widget.ImageButton bottleButton;
    private android.widget.TextView flowerPotView;
    android.widget.TextView countView;
    private android.widget.ImageView treeView;
    android.widget.ImageView flowerView;
    private android.widget.ImageView waterView;
    private android.widget.ImageView magicBottleView;
    private android.widget.ImageView popView;
    private android.widget.ProgressBar recordingProgressBar;

    private android.widget.ImageView sexIcon;
    com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView avatarView;
    private android.widget.ImageView authIcon;
    private android.widget.ImageView vipIcon;
    private android.widget.ImageView hallOfFameIcon;
    private android.widget.ImageView greetRankIcon;
    private android.widget.ImageView glamourRankIcon;
    private android.widget.TextView nickView;
    private android.widget.TextView summaryView;
    private android.widget.TextView zodiacView;
    private android.widget.TextView ageView;
    private android.view.View startDatingView;
    private com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer musicPlayer;
    com.elvavan.cnmeach.common.view.ProgressWheel.ProgressWheel audioProgressWheel;
    private AnimationDrawable loadingAnimation;
    android.widget.ImageView audioButton;
    android.widget.ImageView startLabelView;

    String localAudioPath;
    private String hintText;
    private Voiceintro voiceIntro;
    User currentUser;
    private String serverStrData = "";
    /**
     * -1 means the server has not yet sent the count, and updateChanceText shows nothing in that
     * state. Once set, it is compared against App.COUNT_MAX_VALUE to decide whether the flower
     * timer should run at all.
     */
    public int freeDatingChance = -1;
    /**
     * Derived from App.mFastDatingTick by updateFlowerState, forced to BOOM by
     * applyWaterAnimation, and set back to SEED when refreshFastDatingState restarts the timer.
     */
    FlowerState flowerState = FlowerState.FLOWER_STATE_SEED;
    /**
     * Cleared when a pick request is sent and set when its answer arrives in
     * handlePickQuicklyYuehuiCount.
     */
    private boolean pickResultReceived = false;
    boolean flowerPicking = false;

    /**
     * Server result codes compared in the handlers: 802 means chances are already full, 805 means
     * not enough money for a purchase, and 801 means a failed pick; handleRequestXieHou also
     * checks 801.
     */
    private final int errorCodeFull = 802;
    private final int errorCodeNoMoney = 805;

    private final int errorCodePickFailed = 801;
    public boolean isShowNewFastDatingAlertRequest = false;
    /**
     * While true, pickFlower returns at once, so a pick cannot start during the water animation.
     */
    private boolean waterAnimating = false;
    private boolean firstLoad = true;

    private final int growthStepSix = 6;
    private final int growthStepEight = 8;

    /**
     * Purchase options for the luck heart popup; showLuckHeartPopup shows nothing while this is
     * null or empty.
     */
    ArrayList<LuckHeart> luckHeartList = null;
    /**
     * Price string of the option last tapped, set by buyLuckHeart. showBuyLuckHeartDialog parses
     * it with a fallback of 0 to compute the shortfall.
     */
    String luckHeartPrice = "0";

    PopupWindow popupWindow = null;
    /**
     * Kept in step with tinderView: the first batch is added in full, later users are inserted at
     * index 0, and swiped users are removed in onLeftExit and onRightExit.
     */
    private java.util.ArrayList<User> cardUsers = new java.util.ArrayList<User>();
    /**
     * Flower growth in percent, 0 to 100, mirrored onto recordingProgressBar by setFlowerProgress.
     */
    public int progress = 0;

    /**
     * True between onPause and onResume. It stops playVoiceFile from starting audio and stops
     * showBuyLuckHeartDialog from opening while the screen is hidden.
     */
    private boolean paused = false;
    /**
     * Holds the three text views of one popup row so that getView calls findViewById only when a
     * row is first inflated.
     */
    class ViewHolder {
        public TextView timesText;
        public TextView coinText;
        public TextView buttonText;
    }

    /**
     * Feeds the luck heart popup one row per LuckHeart, showing its count as "x" plus the number
     * and its price from getJindou.
     */
    private class LuckHeartAdapter extends BaseAdapter {

        ArrayList<LuckHeart> items = null;

        private LuckHeartAdapter(ArrayList<LuckHeart> items) {
            super();
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows arrive with convertView set and reuse the holder stored in its tag;
            // only a null convertView inflates buy_luck_heart_item.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(NewFastDatingActivity2.this, R.layout.buy_luck_heart_item,
                        null);
                holder.timesText = (TextView) convertView
                        .findViewById(R.id.tv_buy_luck_heart_times);
                holder.coinText = (TextView) convertView
                        .findViewById(R.id.tv_buy_luck_heart_coin);
                holder.buttonText = (TextView) convertView
                        .findViewById(R.id.tv_buy_luck_heart_button);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.timesText.setText("x" + items.get(position).getCount());
            holder.coinText.setText(items.get(position).getJindou());
            if (holder != null) {
                // The row's LuckHeart travels on the button's tag. When the click reaches onClick
                // under tv_buy_luck_heart_button, buyLuckHeart reads it back.
                holder.buttonText.setTag(items.get(position));
            }
            holder.buttonText.setOnClickListener(NewFastDatingActivity2.this);
            return convertView;
        }

    }

    /**
     * uiHandler runs flowerCountTask and flowerStarHandler runs starAnimationTask; finish and
     * myNoTranstionFinish remove both tasks before the screen goes away.
     */
    Handler uiHandler = new Handler();
    Handler flowerStarHandler = new Handler();
    private final int animationDelay = 300;
    int cardIndex = 0;
    /**
     * Each of these tasks and the receiver is given this activity so it can call back into the
     * package-private fields and methods.
     */
    private Runnable flowerCountTask = new FlowerCountRunnable(this);
    int starFrameIndex = 0;
    private Runnable starAnimationTask = new FlowerStarAnimationRunnable(this);
    /**
     * Registered in onPrepareData and unregistered in onPrepareView, which both finish paths call.
     */
    private BroadcastReceiver eventReceiver = new NewFastDatingReceiver(this);
    private int cycleCount = 0;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishAllActivityStackRequest();
        // initViews must run before bindPartnerViews and onPrepareLoad, because onPrepareLoad reads
        // popView, which bindPartnerViews sets.
        initViews(null);
        bindPartnerViews();
        // Besides setting popView visibility, onPrepareLoad registers for timer ticks and builds
        // hintText; it runs before onPrepareData registers the receiver.
        onPrepareLoad();
        onPrepareData();
        refreshLeftNewNum(null);
        // instance is published only after the views and receiver are ready.
        instance = this;
        isShowNewFastDatingAlertRequest = false;
        leftUseImageButton(false);
        setFinishActivityRequest(true);
        setSlidConfig(com.elvavan.cnmeach.common.entity.slidmenu.SligConfig.NON);
        setRightButtonImageSrc(R.drawable.info_white_title);
        // displayOptions stays null until initDisplayOptions runs, so it must run before the card
        // stack is given its image options.
        initDisplayOptions();
        tinderView.displayImageOptions = displayOptions;
        enableSlidFinish(false);
        // The first request asks for five users; each later swipe or change asks for one more,
        // which keeps the stack filled.
        requestMultiPartnerList();
        requestLuckHeartPrice();

        com.elvavan.cnmeach.common.util.ALNewBieGuideManager.showGuildDialoge(getResources().getString(R.string.sp_key_new_fast_dating), this, getResources().getString(R.string.guild_title_new_fast_dating), getResources().getString(R.string.message_new_fast_dating), R.drawable.guide_icon_encounters, "xiehou");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing paused re-enables audio and dialogs. onPrepareAction then asks again for the
        // free chance count on every return to the screen.
        paused = false;
        onPrepareAction();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping and dropping the player here means audio never keeps playing while the screen
        // is hidden.
        paused = true;
        stopMusicPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the shared bitmap cache entries filed under this screen's tag; onDestroy repeats
        // the same call.
        App.getApplication(this).getBitmapCache()
                .clearCache(true, "NewFastDatingActivity2");
    }

    /**
     * Looks up the partner card views. It only works after addContentLayout in initViews has
     * inflated new_fast_dating_layout2.
     */
    private void bindPartnerViews() {
        popView = (ImageView) findViewById(R.id.pop);
        audioProgressWheel = (com.elvavan.cnmeach.common.view.ProgressWheel.ProgressWheel) findViewById(R.id.progress_bar_player);
        avatarView = (com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView) findViewById(R.id.icon);
        authIcon = (ImageView) findViewById(R.id.honor_authentication);
        vipIcon = (ImageView) findViewById(R.id.honor_vip);
        hallOfFameIcon = (ImageView) findViewById(R.id.honor_halloffame);
        greetRankIcon = (ImageView) findViewById(R.id.global_greet_rank);
        glamourRankIcon = (ImageView) findViewById(R.id.global_glamour_rank);
        nickView = (TextView) findViewById(R.id.nick);
        summaryView = (TextView) findViewById(R.id.summary);
        ageView = (TextView) findViewById(R.id.tv_age);
        zodiacView = (TextView) findViewById(R.id.tv_zodiac);
        sexIcon = (ImageView) findViewById(R.id.im_sex);
        audioButton = (ImageView) findViewById(R.id.audio_button);
        startDatingView = findViewById(R.id.start_dating);
        recordingProgressBar = (ProgressBar) findViewById(R.id.recording_beat);

    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
    }

    @Override
    public void destroyBitmapDrawable() {
        // Releases the three BitmapDrawable fields after the base class has released its own.
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(drawableOne);
        BitmapRecycler.recycle(drawableTwo);
        BitmapRecycler.recycle(drawableThree);
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are released before super.onDestroy, and the cache is cleared after it.
        destroyBitmapDrawable();
        super.onDestroy();
        App.getApplication(this).getBitmapCache()
                .clearCache(true, "NewFastDatingActivity2");
    }

    @Override
    public void finish() {
        // Cleanup after super.finish: drop the static handle, cancel both posted tasks, unregister
        // the receiver, detach from the service timer, cancel the pending timeout, then release
        // the card stack.
        super.finish();
        instance = null;
        flowerStarHandler.removeCallbacks(starAnimationTask);
        uiHandler.removeCallbacks(flowerCountTask);
        onPrepareView();

        unregisterTimerCallback();

        cancelTimeoutEvent();

        if (tinderView != null) {
            tinderView.release();
        }

    }

    @Override
    public void myNoTranstionFinish() {
        // Same cleanup as finish, except the card stack is released first and any exception from
        // the last three steps is swallowed, so a failure there cannot break the close.
        super.myNoTranstionFinish();
        instance = null;
        flowerStarHandler.removeCallbacks(starAnimationTask);
        uiHandler.removeCallbacks(flowerCountTask);
        if (tinderView != null) {
            tinderView.release();
        }
        try {
            onPrepareView();
            unregisterTimerCallback();
            cancelTimeoutEvent();
        } catch (java.lang.Exception e) {
        }
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Each action listed here is delivered to eventReceiver; these include download results,
        // purchase results and the request actions this screen itself broadcasts.
        android.content.IntentFilter filter = new android.content.IntentFilter();

        filter.addAction(com.elvavan.cnmeach.common.entity.Events.NOTIFY_UI_LOGIN_SUCCESS);
        filter.addAction(com.elvavan.cnmeach.common.entity.Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT);
        filter.addAction(com.elvavan.cnmeach.common.entity.Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS);
        filter.addAction(com.elvavan.cnmeach.common.entity.Events.NOTIFY_UI_ENTER_CHATROOM_FAIL);
        filter.addAction(com.elvavan.cnmeach.common.entity.Events.NOTIFY_UI_GET_LUCK_HEART_PRICE_SUCCESS);
        filter.addAction(com.elvavan.cnmeach.common.entity.Events.NOTIFY_UI_BUY_LUCK_HEART_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_USER_EXIT_CHATROOM);
        filter.addAction(Events.ACTION_REQUEST_FREE_LOVEBALL_COUNT);
        filter.addAction(Events.ACTION_REQUEST_BUY_LUCK_HEART);
        this.registerReceiver(eventReceiver, filter);
    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();
        // Android throws IllegalArgumentException when a receiver is unregistered twice or was
        // never registered, for example when both finish paths run. The catch prints the trace and
        // carries on.
        try {
            unregisterReceiver(eventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and wires the stack and flower views; the container argument is not
     * read, and onCreate passes null.
     */
    protected void initViews(View container) {
        App.registerActivity(this, tag);
        addContentLayout(R.layout.new_fast_dating_layout2);

        setCenterTextViewMessage(R.string.according_random_search);

        loadBitmapDrawable();
        tinderView = (com.elvavan.cnmeach.common.view.TinderView) findViewById(R.id.tinder);
        // Screen width in pixels, handed to the card stack before any card is added.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        tinderView.setScreenWith(width);
        // Makes this screen receive the stack's left, right and back-to-normal swipe callbacks.
        tinderView.mListener = this;

        bottleButton = (ImageButton) findViewById(R.id.bottle);
        flowerPotView = (TextView) findViewById(R.id.flowerpot);
        countView = (TextView) findViewById(R.id.count_tv);
        treeView = (ImageView) findViewById(R.id.tree);
        flowerView = (ImageView) findViewById(R.id.flower);
        waterView = (ImageView) findViewById(R.id.water);
        magicBottleView = (ImageView) findViewById(R.id.magic_bottle);
        startLabelView = (ImageView) findViewById(R.id.startlabel);

        // onPrepareExtras attaches listeners to the fields assigned above, so it has to follow
        // these lookups or it would hit null views.
        onPrepareExtras();
        // freeDatingChance is still -1 at this point, so this call leaves countView unchanged.
        updateChanceText();
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        // Only when sending is allowed: shows the spinner and broadcasts the count request, whose
        // answer arrives in handleQuicklyYuehuiCount.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            sendBroadcast(new Intent(
                    com.elvavan.cnmeach.common.entity.Events.ACTION_REQUEST_FREE_LOVEBALL_COUNT));
        }
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        setFinishActivityRequest(false);
        registerTimerCallback();
        // Appends a pronoun for the other sex: a male viewer gets the "she" string, and any other
        // value, including null, gets "he".
        hintText = getString(R.string.string_friend_info_invite);
        String pronoun = getString(R.string.string_he);

        if ("male".equals(App.myVcard.getSex())) {
            pronoun = getString(R.string.string_she);
        }

        hintText = hintText + pronoun;

        // The pop hint is hidden once chances reach App.COUNT_MAX_VALUE; on first load
        // freeDatingChance is -1, so it starts visible.
        if (freeDatingChance >= App.COUNT_MAX_VALUE) {
            popView.setVisibility(View.GONE);
        } else {
            popView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPrepareExtras() {

        super.onPrepareExtras();

        // audio_button has no listener attached here; audio_ll does, and onClick routes both ids
        // to playTargetVoice.
        bottleButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        treeView.setOnClickListener(this);
        flowerView.setOnClickListener(this);
        waterView.setOnClickListener(this);
        findViewById(R.id.change).setOnClickListener(this);
        findViewById(R.id.start_dating).setOnClickListener(this);
        findViewById(R.id.icon).setOnClickListener(this);

        setViewOnclickListener(R.id.time_ll, this);
        setViewOnclickListener(R.id.audio_ll, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routes clicks by view id; rows of the luck heart popup also land here through their
        // button id.
        switch (v.getId()) {
            case R.id.audio_ll:
            case R.id.audio_button:
                playTargetVoice();
                break;

            case R.id.change:
                changeMultiPartner();
                break;

            case R.id.start_dating:
                startDating();
                break;

            case R.id.img_button_right:
            case R.id.button_right:
                // The title info button opens a web page under the key "xiehou".
                com.elvavan.cnmeach.common.util.WebViewManager.getInstance()
                        .gotoPlayMeachActivity(this, "xiehou");
                break;

            case R.id.bottle:
                showLuckHeartPopup(v, luckHeartList);
                break;

            case R.id.tv_buy_luck_heart_button:
                buyLuckHeart(v);
                break;

            case R.id.icon:
                openTargetInfo();
                break;

            case R.id.flower:
                // The flower can be picked only while chances are below the maximum; at the
                // maximum a tap does nothing.
                if (freeDatingChance < App.COUNT_MAX_VALUE) {
                    pickFlower();
                }
                break;

            case R.id.time_ll: {
                buyHeart(v);
            }
            default:
                break;
        }
    }

    /**
     * Sends the chosen LuckHeart in a Bundle under "data" and then shows the spinner. The answer
     * arrives in handleBuyYuehuiCount, which hides the popup and adds the chances.
     */
    private void buyLuckHeart(View v) {
        if (App.isSendDataEnable()) {
            LuckHeart luckHeart = (LuckHeart) v.getTag();
            luckHeartPrice = luckHeart.getJindou();
            Intent intent = new Intent(
                    com.elvavan.cnmeach.common.entity.Events.ACTION_REQUEST_BUY_LUCK_HEART);
            Bundle bundle = new Bundle();
            bundle.putSerializable("luckHeart", luckHeart);
            intent.putExtra("data", bundle);
            sendBroadcast(intent);
            showLoadingProgress();
        }

    }

    /**
     * Does nothing until serverStrData has arrived with the chance count and the list holds at
     * least one option. The returned window is kept so handleBuyYuehuiCount can dismiss it.
     */
    private void showLuckHeartPopup(View v, ArrayList<LuckHeart> list) {
        if (!TextUtils.isEmpty(serverStrData)) {
            com.elvavan.cnmeach.common.util.UmengUtils.logEvent(
                    NewFastDatingActivity2.this, "CLICK_XIAN_LU", null, null);
            String content = String.format(
                    getString(R.string.string_about_holy_water), serverStrData);
            if (list != null && list.size() > 0) {
                LuckHeartAdapter adapter = new LuckHeartAdapter(list);
                popupWindow = GiftPopManager.getInstance().showBuyLuckHeart(
                        this, v, getString(R.string.string_buy_luck_heart),
                        adapter);
            }
        }
    }

    @Override
    public void onTimeout() {
    }

    final void openDatingProfile() {
        startMyActivity(new Intent(this, DatingProfileActivity.class));
    }

    /**
     * With chances left, it opens a chat with the top card's user, reusing that user's record from
     * the task list or else creating a fast record for them. With no chances left, it can only
     * reopen an existing chat; otherwise it shows the no-chance dialog.
     */
    private synchronized void startDating() {
        com.elvavan.cnmeach.common.util.UmengUtils.logEvent(NewFastDatingActivity2.this,
                "CLICK_START_APPOINTMENT", null, null);
        if (!App.isSendDataEnable()) return;
        if (freeDatingChance > 0) {
            // The user is read fresh from the stack here, and a null top card ends the call.
            currentUser = tinderView.getCurrentUser();
            if (currentUser == null) return;
            com.elvavan.cnmeach.common.util.UmengUtils.logEvent(
                    NewFastDatingActivity2.this,
                    "CLICK_WISH_YOU_WHEN_START_APPOINTMENT", null, null);
            if (App.isSendDataEnable()) {
                showLoadingProgress();
                DateRecords dateRecord = App
                        .getDatingRecordFromTaskList(currentUser.getJid());
                if (dateRecord == null) {
                    dateRecord = createDateRecord(currentUser);
                    dateRecord.setFast(true);
                    // A new record is stored with BallRecordManager, and, when the service is
                    // running, the chat type for that user's jid is set through the service
                    // adapter.
                    com.elvavan.cnmeach.common.util.BallRecordManager.getInstance().addRecord(
                            dateRecord);

                    if (TalreraService.instance != null) {
                        if (currentUser != null) {
                            TalreraService.adapter.xmppSetChatType(
                                    currentUser.getJid(), true);
                        }
                    }
                }

                if (dateRecord != null) {
                    tinderView.release();
                    Intent intent = new Intent(this, ChatMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("info", dateRecord);
                    startMyActivity(intent);
                }
            }
        } else {
            // This branch does not read the stack again; it uses whatever currentUser was last set
            // by a handler, swipe or audio update.
            if (currentUser == null) return;
            DateRecords dateRecord = App
                    .getDatingRecordFromTaskList(currentUser.getJid());
            if (dateRecord != null) {
                tinderView.release();
                Intent intent = new Intent(this, ChatMain.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("info", dateRecord);
                startMyActivity(intent);
            } else {
                showNoChanceDialog();
            }
        }
    }

    /**
     * Copies the user's display fields into a new record with createType 0 and the current time in
     * milliseconds.
     */
    private DateRecords createDateRecord(User user) {
        DateRecords record = new DateRecords();
        // Scene is a random number from 0 to 3, stored as text.
        record.setScene(new java.util.Random().nextInt(4) + "");
        record.setCreateType(0);
        record.setJid(user.getJid());
        record.setNick(user.getNick());
        record.setImageFileId(user.getImageFileId());
        record.setSex(user.getSex());
        record.setViplevel(user.getViplevel() + "");
        // Vauthed is first stored as its number as text, for example "0", and is then replaced by
        // "true" when it is 1.
        record.setVauthed(user.getVauthed() + "");

        if (user.getOrganization() != null) {
            record.setOrgName(user.getOrganization().getName());
        }
        if (user.getVauthed() == 1) {
            record.setVauthed("true");
        }
        record.setBrotherType(user.getBrotherType());
        record.setIsfriend(user.getIsfriend());
        record.setGlobalGlmour(user.getGlobalGlmour());
        record.setGlobalGreet(user.getGlobalGreet());

        record.setAreaGlobalGlmour(user.getAreaGlobalGlmour());
        record.setAreaGlobalGreet(user.getAreaGlobalGreet());
        record.setHalloffame(user.getHalloffame());
        record.setStarState(user.getStarState());
        record.setDateTime(System.currentTimeMillis());
        return record;
    }

    private void showNoChanceDialog() {
        // The message template is filled with serverStrData, and App.isUseNewDialog chooses
        // between the two dialog styles.
        String content = String.format(
                getString(R.string.string_new_fast_dating_no_chance),
                serverStrData);
        if (!App.isUseNewDialog) {
            AlertDialogUtil alert = new AlertDialogUtil(this, false, false, "",
                    content);
            alert.setLeftButtonName(getString(R.string.dialog_accp));
            alert.setLeftKeyListener(new NewFastDatingDismissClickListenerTwo(
                    this, alert));

            alert.showDialog();
        } else {
            AlertDialogCreator dialog = AlertDialogCreator
                    .createOneButtonNormalDialog(this, false);
            dialog.setMessage(content);
            dialog.showDialog();
        }

    }

    private synchronized void pickFlower() {
        // Skipped while the water animation runs. The log call that follows happens even if the
        // flag check below then returns early.
        if (waterAnimating) return;

        com.elvavan.cnmeach.common.util.UmengUtils.logEvent(NewFastDatingActivity2.this,
                "CLICK_DEFLORATION", null, null);
        // flowerPicking is set here and cleared by a non-zero pick result or, after a successful
        // pick, when the flower animation ends, so only one pick runs at a time.
        if (flowerPicking || !App.isSendDataEnable()) return;
        pickResultReceived = false;
        flowerPicking = true;
        sendBroadcast(new Intent(
                com.elvavan.cnmeach.common.entity.Events.ACTION_REQUEST_PICK_LOVEBALL));
    }

    /**
     * Loads the flower and "+1" animations and attaches listeners to both, with the flower
     * listener given the "+1" animation. Only the "+1" animation starts here, on
     * count_add_animation, whose text handleBuyYuehuiCount sets to the number of chances gained.
     */
    final void playFlowerAnimation() {
        android.view.animation.Animation flowerAnimation = android.view.animation.AnimationUtils
                .loadAnimation(this, R.anim.flower_animation);
        android.view.animation.Animation addOneAnimation = android.view.animation.AnimationUtils
                .loadAnimation(this, R.anim.new_add_one);
        addOneAnimation
                .setAnimationListener(new FlowerSeedAnimationListener(this));
        flowerAnimation
                .setAnimationListener(new FlowerAddAnimationListener(this,
                        addOneAnimation));
        showStartLabel();

        findViewById(R.id.count_add_animation).startAnimation(addOneAnimation);
    }

    @Override
    public void onFastDatingTimerChanged(int seconds, int progress) {
        // Below the maximum, each tick moves the bar and shows the remaining time in the pot; at
        // the maximum the pot is hidden and the bar stays full.
        if (freeDatingChance < App.COUNT_MAX_VALUE) {
            setFlowerProgress(progress);
            flowerPotView.setVisibility(View.VISIBLE);
            flowerPotView.setText(formatCountdown(seconds));
        } else {
            this.hideView(flowerPotView);
            this.setFlowerProgress(100);
        }
    }

    @Override
    public void onFastDatingTimerTimeout() {
        // At time out the flower is forced ready, the view is redrawn and a pick is attempted at
        // once. refreshFastDatingState then returns early if the tick has reached 0.
        progress = 100;
        if (freeDatingChance < App.COUNT_MAX_VALUE) {
            flowerPotView
                    .setTextSize(App.dip2px(this, 6.0F));
            showFlowerBloomEffect();
            recordingProgressBar.setProgress(100);
        }

        updateFlowerState();
        refreshFlowerView();
        pickFlower();
        refreshFastDatingState();
    }

    public void onFastDatingTimerReset() {
        // An empty text also drops progress to 0 through setFlowerPotText. The pot font goes back
        // to 8 dip after the 6 dip used while the flower is ready.
        setFlowerPotText("");
        flowerPotView.setTextSize(App.dip2px(this, 8.0F));
        hideView(flowerView);
        hideView(treeView);
    }

    private void setFlowerPotText(String text) {
        flowerPotView.setText(text);
        // Empty or null text means the countdown is over, so the bar is reset along with it.
        if (TextUtils.isEmpty(text)) {
            setFlowerProgress(0);
        }
    }

    private void setFlowerProgress(int progress) {
        // Keeps the bar and the progress field in step; only onFastDatingTimerTimeout writes the
        // field directly.
        recordingProgressBar.setProgress(progress);
        this.progress = progress;
    }

    final void updateChanceText() {

        // Builds a title with the count set large and bold, for example spanning "3" in a title
        // such as "3 chances left". The count is found by its first match in the formatted string.
        if (-1 != freeDatingChance) {
            String title = String
                    .format(getResources()
                                    .getString(
                                            R.string.string_new_fast_dating_remain_chance),
                            freeDatingChance);
            String search = freeDatingChance + "";
            int start = title.indexOf(search);
            SpannableStringBuilder builder;
            int size = 40;
            int style = Typeface.BOLD;

            builder = new SpannableStringBuilder(title);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            StyleSpan boldSpan = new StyleSpan(style);

            builder.setSpan(sizeSpan, start, start + search.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(boldSpan, start, start + search.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countView.setText(builder);

            countView.setText(freeDatingChance + "");
        }
    }

    private void registerTimerCallback() {
        // Each call does nothing while the service is not running.
        if (TalreraService.instance != null) {
            TalreraService.instance.registerFastDatingTimerCallback(this);
        }
    }

    private void unregisterTimerCallback() {
        if (TalreraService.instance != null) {
            TalreraService.instance.unregisterFastDatingTimerCallback();
        }
    }

    /**
     * Registers for ticks, resets the tick to App.FAST_DATING_START_TIME and stops any running
     * timer. It starts a new timer only when chances are below the maximum.
     */
    final void restartFastDatingTimer() {
        registerTimerCallback();
        if (TalreraService.instance != null) {
            App.mFastDatingTick = App.FAST_DATING_START_TIME;
            TalreraService.instance.stopFastDatingTimer();
            countView.getText().toString().trim();
            if (freeDatingChance < App.COUNT_MAX_VALUE) {
                TalreraService.instance.startFastDatingTimer();
            }
        }
    }

    private void resetFastDatingTimer() {
        // Stops the countdown and puts the tick back to the start time, but leaves the tick
        // callback registered.
        if (TalreraService.instance != null) {
            TalreraService.instance.stopFastDatingTimer();
        }
        App.mFastDatingTick = App.FAST_DATING_START_TIME;
    }

    // Formats remaining seconds as mm:ss
    private String formatCountdown(long seconds) {
        String text;
        // Zero or negative input gives 00:00, and minutes are not capped: 125 gives "02:05" and
        // 6000 gives "100:00".
        if (seconds <= 0L) {
            text = "00:00";
        } else {
            long minutes = seconds / 60L;
            long remainder = seconds % 60L;
            StringBuffer buffer = new StringBuffer();
            buffer.append("");
            if (minutes < 10L) {
                buffer.append("0" + minutes);
            } else {
                buffer.append(minutes);
            }
            buffer.append(":");
            if (remainder < 10L) {
                buffer.append("0" + remainder);
            } else {
                buffer.append(remainder);
            }
            text = buffer.toString();
        }
        return text;
    }

    private void updateFlowerState() {
        // Buckets the tick by quarters of App.FAST_DATING_START_TIME, with integer division done
        // before the multiplication. If the start time were 400: 300 and above is SEED, 200 to 299
        // GERINATE, 100 to 199 GROWING, 1 to 99 BLOOM, and exactly 0 BOOM. Negative ticks fall
        // into BLOOM.
        long tick = App.mFastDatingTick;
        if (0 == tick) {
            flowerState = FlowerState.FLOWER_STATE_BOOM;
        } else if (tick >= App.FAST_DATING_START_TIME / 4 * 3) {
            flowerState = FlowerState.FLOWER_STATE_SEED;
        } else if (tick >= App.FAST_DATING_START_TIME / 2) {
            flowerState = FlowerState.FLOWER_STATE_GERINATE;
        } else if (tick >= App.FAST_DATING_START_TIME / 4) {
            flowerState = FlowerState.FLOWER_STATE_GROWING;
        } else {
            flowerState = FlowerState.FLOWER_STATE_BLOOM;
        }
    }

    final void refreshFlowerView() {
        // Leaves the tree, pot and flower hidden; only the BOOM state shows the flower again and
        // hides the pop hint.
        treeView.setVisibility(View.VISIBLE);
        treeView.setVisibility(View.GONE);
        hideView(flowerPotView);
        hideView(flowerView);
        switch (flowerState) {
            case FLOWER_STATE_BOOM:
                showFlowerBloomEffect();
                break;
        }
    }

    private void showFlowerBloomEffect() {
        showView(flowerView);
        hidePopView();
    }

    private void hidePopView() {
        hideView(popView);
    }

    private void showStartLabel() {
        showView(startLabelView);
        scheduleStartLabelHide();
    }

    /**
     * The old callback is removed first, so repeated calls keep a single 200 ms task pending.
     */
    private void scheduleStartLabelHide() {
        flowerStarHandler.removeCallbacks(starAnimationTask);
        flowerStarHandler.postDelayed(starAnimationTask, 200);
    }

    public void showUseWaterAnimation(boolean show) {
        // waterAnimating is true only for the length of applyWaterAnimation, so pickFlower is
        // blocked only during that call.
        if (show) {
            waterAnimating = true;
            applyWaterAnimation();
            waterAnimating = false;
        }
    }

    private void applyWaterAnimation() {
        // Forces the flower to ready, then stops the timer and unregisters the callback so later
        // ticks cannot overwrite the ready state.
        flowerState = FlowerState.FLOWER_STATE_BOOM;
        resetFastDatingTimer();
        unregisterTimerCallback();
        if (freeDatingChance < App.COUNT_MAX_VALUE) {
            setFlowerPotText(getString(R.string.string_onclick_collect));
            flowerPotView.setTextSize(App.dip2px(this, 6.0F));
            showFlowerBloomEffect();
        } else {
            this.hideView(flowerPotView);
            recordingProgressBar.setProgress(100);
        }
    }

    private void handleBuyError(int errorCode) {
        // Only 805, not enough money, gets a response, the top-up dialog; every other failure code
        // is ignored.
        switch (errorCode) {
            case errorCodeNoMoney:
                showBuyLuckHeartDialog();
                break;

            default:
                break;
        }
    }

    private void showBuyLuckHeartDialog() {
        // Returns without a dialog while paused or before serverStrData has arrived. For example,
        // with luckHeartPrice "abc" the shortfall is computed from 0.
        if (paused || TextUtils.isEmpty(serverStrData)) return;
        String message = String
                .format(getResources()
                                .getString(
                                        R.string.string_new_fast_dating_buy_luck_heart_no_money),
                        com.elvavan.cnmeach.common.util.CoinUtil
                                .getCombinedShortfall(com.elvavan.cnmeach.common.util.NumberParseUtil.parseLongWithFallback(luckHeartPrice, 0)));
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
                    getResources().getString(R.string.string_reminder), message,
                    null);

            dialog.setRightButtonName(getString(R.string.dialog_cancel));
            dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            dialog.setRightKeyListener(new NewFastDatingDismissClickListener(
                    this, dialog));
            dialog.setLeftKeyListener(new NewFastDatingWalletClickListener(
                    this, dialog));
            dialog.showDialog();
        } else {
            AlertDialogCreator dialog = AlertDialogCreator
                    .createTwoButtonNormalDialog(this, false);
            dialog.setMessage(message);
            dialog.setTitle(getString(R.string.string_reminder));
            dialog.setLeftKeyListener(new NewFastDatingWalletCreatorCallback(
                    this, dialog));
            dialog.showDialog();
        }
    }

    /**
     * Shows the placeholder and clears this screen's cache entries first. For a remote load,
     * currentUser must be non-null, and its file id becomes the last part of the download URL.
     */
    private void loadAvatar(boolean loadLocal) {
        avatarView.setImageResource(R.drawable.flash_183);
        App.getApplication(this).getBitmapCache().clearCache(true, tag);
        if (!loadLocal) {
            String avatarId = App.getBareFileId(currentUser.getImageFileId());
            String url = App.getPicDownloadUrl(false) + avatarId;
            App.displayImage(url, avatarView, displayOptions);
        }
    }

    private void updateAgeAndZodiac() {
        String birthday = currentUser.getBirtyday();
        String zodiac = "";
        // A birthday such as "1990-05-12" yields its sign and an age equal to the current year
        // minus 1990. A value with no '-' is shown as it is, and a non-numeric year makes
        // Integer.parseInt throw NumberFormatException.
        if (!com.elvavan.cnmeach.common.util.StringUtil.isBlank(birthday) && birthday.indexOf("-") != -1) {
            zodiac = new com.elvavan.cnmeach.common.util.ConstellationUtil().calculateConstellation(birthday);
            String year = birthday.substring(0, birthday.indexOf("-"));
            int realYear = Calendar.getInstance().get(Calendar.YEAR);
            birthday = "" + (realYear - Integer.parseInt(year));
        }
        if (!com.elvavan.cnmeach.common.util.StringUtil.isBlank(birthday)) {
            ageView.setText(birthday);
            ageView.setText(birthday + getString(R.string.age));
        }
        if (!com.elvavan.cnmeach.common.util.StringUtil.isBlank(zodiac)) {
            zodiacView.setText(zodiac);
        }

        showView(ageView);
        showView(zodiacView);
    }

    private void updateSexIcon() {
        // Any value other than "male" gets the women icon; a null sex would throw here.
        if (currentUser.getSex().equals("male")) {
            sexIcon.setBackgroundResource(R.drawable.icon_man);
        } else {
            sexIcon.setBackgroundResource(R.drawable.icon_women);
        }
        showView(sexIcon);
    }

    private void updateHonorIcons() {
        // Shows the authentication badge only when vauthed is 1, and hides the VIP and both rank
        // icons; DataUtils then applies the VIP level and star state.
        showView(authIcon);
        this.goneView(vipIcon);
        this.goneView(glamourRankIcon);
        this.goneView(greetRankIcon);
        if (currentUser.getVauthed() == 1) {
            showView(authIcon);
            authIcon.setBackgroundResource(R.drawable.honor_authentication);
        } else {
            goneView(authIcon);
            authIcon.setBackgroundResource(R.drawable.honor_authentication_big_disable);
        }

        String starState = currentUser.getHalloffame();
        if (!com.elvavan.cnmeach.common.util.StringUtil.isNullOrEmpty(starState)) {
            if (starState.equals("1")) {
                // 星级开关 1 显示 0 隐藏
                hallOfFameIcon.setVisibility(View.VISIBLE);
            } else {
                hallOfFameIcon.setVisibility(View.GONE);
            }
        } else {
            hallOfFameIcon.setVisibility(View.GONE);
        }
        DataUtils.setVip(currentUser.getViplevel(), vipIcon, false);
        DataUtils.setStarBigImg(currentUser.getStarState(), hallOfFameIcon);
    }

    private void setNoAdventureText() {
        summaryView
                .setText(com.elvavan.cnmeach.R.string.string_no_aventure_user);
    }

    /**
     * Disables the start button and hides every profile field of the card, leaving only the
     * no-adventure text.
     */
    private void showNoUserState() {
        startDatingView.setEnabled(false);
        this.goneView(nickView);
        setNoAdventureText();
        this.goneView(ageView);
        this.goneView(zodiacView);
        this.goneView(sexIcon);
        this.goneView(authIcon);
        this.goneView(vipIcon);
        this.goneView(glamourRankIcon);
        this.goneView(greetRankIcon);
        this.goneView(hallOfFameIcon);
        this.goneView(audioButton);
        this.invisibleView(audioProgressWheel);
        clearNoUserHint();
    }

    private void clearPendingViews() {
    }

    private void clearPendingState() {
    }

    private void updateAudioButton() {
        // Re-reads the top card, so any currentUser set just before is replaced by what the stack
        // now shows. The play button is active only when that user's voice URL is not empty.
        currentUser = tinderView.getCurrentUser();
        if (currentUser == null) {
            audioProgressWheel.setProgress(0);
            findViewById(R.id.audio_ll).setClickable(false);
            audioButton
                    .setBackgroundResource(R.drawable.encounter_push_play_gray);
        } else {
            audioProgressWheel.setProgress(0);
            if (TextUtils.isEmpty(currentUser.getVoiceintro().getVoiceFileUrl())) {
                findViewById(R.id.audio_ll).setClickable(false);
                audioButton
                        .setBackgroundResource(R.drawable.encounter_push_play_gray);
            } else {
                findViewById(R.id.audio_ll).setClickable(true);
                audioButton
                        .setBackgroundResource(R.drawable.new_dating_play_button_selector);
            }
        }
    }

    private void clearNoUserHint() {
    }

    private void resetAudioView() {
    }

    final void updateCardView() {
        // A null user shows the empty state; otherwise the button is enabled and each part of the
        // card is refreshed from currentUser.
        if (currentUser == null) {
            showNoUserState();
        } else {
            startDatingView.setEnabled(true);
            showView(audioProgressWheel);
            resetAudioView();
            updateAgeAndZodiac();
            updateSexIcon();
            loadAvatar(false);
            updateHonorIcons();
            updateAudioButton();
        }
    }

    private int computeMusicProgress() {
        // With no player, both values stay 1 and the result is 100. Otherwise the result is the
        // position after dividing by 1000, times 100, over the duration.
        float pos = 1;
        float max = 1;
        if (musicPlayer != null) {
            max = musicPlayer.getMusicDuration();
            pos = musicPlayer.getCurrentPosition() / 1000;
        }

        return (int) ((pos * 100) / (max));
    }

    final void refreshFastDatingState() {
        // At the maximum it stops the timer and fills the bar. Below it, a tick of 0 means the
        // flower is ready and is left alone; otherwise, if the service is running but its timer is
        // not, the flower starts again from a seed.
        if (freeDatingChance >= App.COUNT_MAX_VALUE) {
            popView.setVisibility(View.GONE);
            flowerPotView.setVisibility(View.INVISIBLE);
            resetFastDatingTimer();
            unregisterTimerCallback();
            setFlowerProgress(100);
        } else {
            if (0 == App.mFastDatingTick) {
                return;
            }
            if (TalreraService.instance != null
                    && !TalreraService.instance.isFastDatingTimerStarted()) {
                flowerState = FlowerState.FLOWER_STATE_SEED;
                flowerPotView.setVisibility(View.VISIBLE);
                setFlowerProgress(0);
                restartFastDatingTimer();
            }
        }
    }

    private void hideButtonLayout() {
        this.goneById(R.id.button_layout);
    }

    private void showAudioLoading() {
        if (loadingView == null) {
            loadingView = (ImageView) findViewById(R.id.loading);
        }
        // The loading view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    private void hideAudioLoading() {
        // Does nothing for a view or animation that was never created.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * Clears the audio controls, then spins the avatar; the animation listener receives this
     * screen when the spin ends.
     */
    private void playIconRotateAnimation() {
        android.view.animation.Animation rotateRightToLeft = android.view.animation.AnimationUtils
                .loadAnimation(this, R.anim.rotate_right_to_left);
        rotateRightToLeft
                .setAnimationListener(new FlowerGrowAnimationListener(this));
        hideAudioLoading();
        audioButton.setVisibility(View.INVISIBLE);
        audioProgressWheel.setProgress(0);
        audioProgressWheel.setVisibility(View.INVISIBLE);
        avatarView.startAnimation(rotateRightToLeft);
    }

    /**
     * Stops any playing intro and asks the server for one more candidate. The reply comes through
     * handleGetNewXiehouEvent and is inserted at the front of the stack.
     */
    private void changeMultiPartner() {
        com.elvavan.cnmeach.common.util.UmengUtils.logEvent(NewFastDatingActivity2.this,
                "CLICK_CHANGE_WHEN_START_APPOINTMENT", null, null);
        if (App.isSendDataEnable()) {
            stopMusicPlayer();
            java.util.ArrayList<RequestParam> args = new java.util.ArrayList<RequestParam>();
            RequestParam countParam = new RequestParam("count");
            countParam.setValue("1");
            args.add(countParam);
            net.calnovan.XmppSender.send(net.calnovan.XmppSender.buildIq(args,
                    "dating", "jabber:iq:dating:get:multipartner"));
        }
    }

    private void openTargetInfo() {
        // Opens the profile page with the User passed under the "user" extra; it does nothing when
        // there is no current user.
        if (currentUser != null) {
            com.elvavan.cnmeach.common.util.UmengUtils.logEvent(NewFastDatingActivity2.this,
                    "CLICK_TARGET_IMAGE_WHEN_START_APPOINTMENT", null, null);
            Intent intent = new Intent(this, NewFriendInfo.class);
            intent.putExtra("user", currentUser);
            startMyActivity(intent);
        }
    }

    /**
     * Toggles playback: if audio is playing it stops. Otherwise it plays the cached file, or asks
     * for a download and shows the loading spinner, and the finished download is delivered to
     * eventReceiver. The silent mode toast is a hint only and does not stop playback.
     */
    private void playTargetVoice() {
        com.elvavan.cnmeach.common.util.UmengUtils.logEvent(NewFastDatingActivity2.this,
                "CLICK_TARGET_VOICE_WHEN_START_APPOINTMENT", null, null);
        if (currentUser != null) {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.stop();
            } else {
                voiceIntro = currentUser.getVoiceintro();
                localAudioPath = App.getLocalFileByFileId(
                        App.AUDIO_PATH, voiceIntro.getVoiceFileUrl());
                if (!App.isRingModeEnable) {
                    com.elvavan.cnmeach.common.util.ToastUtil2.getInstance().showCenterToast(App.ctx.getString(
                            R.string.TxtSlientModeNotice));
                }
                if (localAudioPath != null) {
                    playVoiceFile(localAudioPath);
                } else {
                    Intent intent = new Intent(
                            Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE);
                    intent.putExtra("fileUrl",
                            App.getBareFileId(voiceIntro.getVoiceFileUrl()));
                    intent.putExtra("filePath",
                            App.AUDIO_PATH);
                    this.sendBroadcast(intent);
                    showAudioLoading();
                }
            }
        }
    }

    void playVoiceFile(String audioPath) {
        hideAudioLoading();
        // While paused, only the play icon is reset and no audio starts.
        if (paused) {
            audioButton.setBackgroundResource(R.drawable.new_dating_play);
        } else {
            // A player is built only when the field is null. stopMusicPlayer sets the field to
            // null, so after a stop the next play builds a new player for the given path.
            if (musicPlayer == null) {
                musicPlayer = new com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer(
                        this, audioPath, this);
            }
            try {
                musicPlayer.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops any plaza audio so two recordings never play together.
            com.elvavan.cnmeach.module.piazza.PlazaFragment.stopPlazaAudioPlay();
        }
    }

    private void stopMusicPlayer() {
        try {
            // Nulling the field after stop makes a later play build a new player; exceptions from
            // stop are only printed.
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAudioState() {
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                // A player reporting 0 duration while playing is stopped, and that stop reaches
                // onMusicStop.
                if (musicPlayer.getMusicDuration() == 0) {
                    musicPlayer.stop();
                } else {
                    audioButton
                            .setBackgroundResource(R.drawable.xiehou_icon_lvyin1);
                    audioProgressWheel.setProgress(0);
                }
            } else {
                audioProgressWheel.setProgress(0);
                audioButton
                        .setBackgroundResource(R.drawable.new_dating_play_button_selector);
            }
        }
    }

    @Override
    public void onMusicPlay() {
        updateAudioState();
    }

    @Override
    public void onMusicStop() {
        updateAudioState();
    }

    @Override
    public void onMusicPause() {
    }

    @Override
    public void onMusicError() {
    }

    @Override
    public void onMusicProgressChanged(int progress) {
        // Turns percent into degrees: 50 percent gives (int)(1800.0) / 10 = 180, half of the 360
        // degree wheel. The progress argument is not used; the value comes from
        // computeMusicProgress.
        int rate = (int) (computeMusicProgress() * 0.1 * 360.0) / 10;
        audioProgressWheel.setProgress(rate);
    }

    private void requestLuckHeartPrice() {
        // The price answer arrives as NOTIFY_UI_GET_LUCK_HEART_PRICE_SUCCESS, one of the actions
        // registered in onPrepareData.
        sendBroadcast(new Intent(
                com.elvavan.cnmeach.common.entity.Events.ACTION_REQUEST_LUCK_HEART_PRICE));
    }

    private void requestMultiPartnerList() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            java.util.ArrayList<RequestParam> args = new java.util.ArrayList<RequestParam>();
            RequestParam countParam = new RequestParam("count");
            countParam.setValue("5");
            args.add(countParam);
            net.calnovan.XmppSender.send(net.calnovan.XmppSender.buildIq(args,
                    "dating", "jabber:iq:dating:get:multipartner"));
        } else {
            clearPendingViews();
        }
    }

    @Override
    public void handleGetNewXiehouEvent(net.calnovan.ALXmppEvent event) {
        // The spinner is dismissed whatever the result. On success, the first batch builds the
        // stack and later batches are added at the front, and the event's list is then cleared
        // after its users have been copied.
        super.handleGetNewXiehouEvent(event);
        int errorCode = event.getResponseCode();
        com.elvavan.cnmeach.common.util.LogUtil2.debug("错误码是什么 " + errorCode);
        dismissLoadingProgress();
        if (errorCode == 0) {
            java.util.ArrayList<User> users = (java.util.ArrayList<User>) event
                    .getData();
            if (users != null && users.size() > 0) {
                if (firstCardLoad) {
                    firstCardLoad = false;
                    cardUsers.addAll(users);
                    setupCardStack();
                    currentUser = tinderView.getCurrentUser();
                } else {
                    prependUsers(users);
                }
                users.clear();
            }
        }
        // The start button is enabled whenever any card remains, even after an error response.
        if (cardUsers.size() > 0) {
            startDatingView.setEnabled(true);
        }
    }

    private void setupCardStack() {
        // The full cardUsers list is handed over before setup, and the placeholder top_img is
        // removed once real cards exist.
        tinderView.setChildViews(cardUsers);
        tinderView.setup();
        this.goneById(R.id.top_img);
        updateAudioButton();
    }

    private void prependUsers(java.util.ArrayList<User> users) {
        // Each user is inserted at index 0 in turn, so a batch of A then B leaves B first in
        // cardUsers.
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            cardUsers.add(0, user);
            tinderView.addChildView(user);
        }
        updateAudioButton();
    }

    @Override
    public void onLeftExit(View view) {
        stopMusicPlayer();
        hideAudioLoading();
        changeMultiPartner();
        currentUser = (User) view.getTag();
        cardUsers.remove(currentUser);
        updateAudioButton();
    }

    public void onRightExit(View view) {
        // Same as a left swipe, except audio is not stopped and the loading spinner is not hidden.
        changeMultiPartner();
        currentUser = (User) view.getTag();
        cardUsers.remove(currentUser);
        updateAudioButton();
    }

    public void onBackToNormal(View view) {

    }

    public void buyHeart(View v) {
        // At the maximum, or while the timer is still counting, the purchase popup opens; a tick
        // of 0 means the flower is ready, so it is picked instead.
        if (freeDatingChance >= App.COUNT_MAX_VALUE) {
            showLuckHeartPopup(v, luckHeartList);
        } else if (App.mFastDatingTick == 0) {
            pickFlower();
        } else {
            showLuckHeartPopup(v, luckHeartList);
        }
    }

    @Override
    public void handleXmppConnectionEstablished() {
        // If the first batch never arrived before the connection dropped, it is requested again
        // once the connection is back.
        super.handleXmppConnectionEstablished();
        if (firstCardLoad) {
            requestMultiPartnerList();
        }
    }

    @Override
    public void handleQuicklyYuehuiCount(net.calnovan.ALXmppEvent event) {
        super.handleQuicklyYuehuiCount(event);
        // Stores the server text used in the dialogs and the chance count, then updates the timer
        // and the count label.
        serverStrData = event.getStrData1();
        freeDatingChance = event.getIntData();
        refreshFastDatingState();
        updateChanceText();
    }

    @Override
    public void handlePickQuicklyYuehuiCount(net.calnovan.ALXmppEvent event) {
        super.handlePickQuicklyYuehuiCount(event);
        // Result 0 carries the new count in intData1 and plays the flower animation. Any other
        // result clears flowerPicking at once, and only 801 and 802 show a toast.
        int result = event.getIntData();
        pickResultReceived = true;
        if (result == 0) {
            freeDatingChance = event.getIntData1();

            if (freeDatingChance > App.COUNT_MAX_VALUE && !boughtChanceFlag) {
            }
            refreshFastDatingState();
            playFlowerAnimation();
        } else {
            flowerPicking = false;
            if (result == errorCodePickFailed) {
                com.elvavan.cnmeach.common.util.ToastUtil2.getInstance()
                        .showCenterToast(
                                getString(com.elvavan.cnmeach.R.string.string_new_fastdating_pick_up_flower_error_801));
            } else if (result == errorCodeFull) {
                com.elvavan.cnmeach.common.util.ToastUtil2.getInstance()
                        .showCenterToast(
                                getString(R.string.string_free_dating_full));
            }
        }
    }

    @Override
    public void handleBuyYuehuiCount(net.calnovan.ALXmppEvent event) {
        super.handleBuyYuehuiCount(event);
        int result = event.getIntData();
        if (result == 0) {
            boughtChanceFlag = true;
            // The gained amount is computed before the field changes: an old count of 2 and a new
            // total of 5 shows "3" on the animation label.
            int total = event.getIntData1();
            TextView countAddAnimation = (TextView) findViewById(R.id.count_add_animation);
            countAddAnimation.setText((total - freeDatingChance) + "");
            freeDatingChance = event.getIntData1();

            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();

            updateChanceText();
            refreshFastDatingState();
            playFlowerAnimation();
        } else {
            boughtChanceFlag = false;
            handleBuyError(result);
        }
    }

    @Override
    public void handleRequestXieHou(ALXmppEvent event) {
        super.handleRequestXieHou(event);
        // Result 801 opens the purchase popup and the empty card state. The first success fills
        // the card directly, and later ones go through the avatar spin.
        currentUser = (User) event.getData();
        if (event.getIntData() == errorCodePickFailed) {
            showLuckHeartPopup(bottleButton, luckHeartList);
            showNoUserState();
        } else {
            clearPendingState();
            hideButtonLayout();
            if (!firstLoad) {
                playIconRotateAnimation();
            } else {
                firstLoad = false;
                updateCardView();
            }
            if (currentUser != null) {
                // The count label is overwritten with the user's free send count.
                countView.setText(currentUser.getFreeSendCount() + "");
            }

        }
    }

    @Override
    public void onPlazaAudioStartPlay() {
        // Stops this screen's voice player when plaza audio starts, so only one source plays.
        super.onPlazaAudioStartPlay();
        stopMusicPlayer();
    }

    /**
     * Growth stages in order from seed to ready; updateFlowerState picks one from the remaining
     * tick.
     */
    enum FlowerState {
        FLOWER_STATE_SEED, FLOWER_STATE_GERINATE, FLOWER_STATE_GROWING, FLOWER_STATE_BLOOM, FLOWER_STATE_BOOM
    }

    private DisplayImageOptions displayOptions = null;

    private void initDisplayOptions() {
        // Images are cached on disk but not in memory and decoded as RGB_565, which uses 2 bytes
        // per pixel instead of 4. The same placeholder covers loading, empty and failed images.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.personal_image_bg)
                .showImageForEmptyUri(R.drawable.personal_image_bg)
                .showImageOnFail(R.drawable.personal_image_bg).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Field initializers run in textual order during construction, before onCreate, so declaring
     * this after the methods that read it is fine.
     */
    private boolean firstCardLoad = true;


    /** Puts the flower back where it started after its animation. */
    void resetFlowerView(View view) {
        // A null view is ignored; clearAnimation drops any attached animation before the view is
        // made visible again.
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
        }
    }
}
