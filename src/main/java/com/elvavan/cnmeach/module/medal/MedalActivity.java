/*
 * Shows a user's medals in a three-column grid and, in a centered popup, the levels of one medal,
 * with a button to light or upgrade a level on the owner's own wall. onCreate reads the user from
 * the intent, builds the grid and broadcasts a request for the medal list. handleGetMedalList
 * refills the list that the grid adapter shares by reference. showLevelPopup builds the popup
 * through createLevelView, and each page change then goes through showLevelPage, which keeps
 * canLight, canUpdate, currentLevel and the button in step with the level shown.
 * requestActiveMedal broadcasts an activation, and handleActiveMedalResult reports it, reloads the
 * list on success and closes the popup.
 */
package com.elvavan.cnmeach.module.medal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltenor.view.library.PagedAdapter;
import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.MedalLevelInfoView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.dalrira.ALMedal;
import net.dalrira.MedalLevel;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * 勋章
 */

public class MedalActivity extends TitleBarActivity implements BaseActivity.TimeoutCallback, PopupHelper.PopupClosedListener {
    /**
     * Used as the name for App.registerActivity, as the recycle tag of grid and page images, and
     * as the key for switching the bitmap cache on and off.
     */
    private final String tag = "MedalActivity";
    private MedalGridAdapter gridAdapter;
    /**
     * Shared by reference with MedalGridAdapter, so it is refilled in place with clear and addAll.
     * Assigning a new list after initGridView would leave the grid showing the old one.
     */
    ArrayList<ALMedal> medals = new ArrayList<ALMedal>();
    GridView medalGridView;
    /**
     * True only when the intent's user equals App.myVcard. It decides whether the light button,
     * the animated stands and the progress bars are used.
     */
    boolean isSelf;
    int selectedIndex;
    private boolean dataLoaded;
    private User user;
    private final int initialLevel = 0;
    PopupWindow popupWindow;
    private boolean registered = false;
    /**
     * Registered in onPrepareData and unregistered in onPrepareView, which finish calls.
     */
    private BroadcastReceiver updateReceiver = new MedalActivateReceiver(this);
    private AdapterView.OnItemClickListener itemClickListener = new MedalItemClickListener(this);
    private TextView nameText;
    private TextView levelText;
    private TextView descriptionText;
    private TextView levelInfoText;
    Button levelLeftButton;
    Button levelRightButton;
    private Button lightButton;
    private BitmapDrawable levelBackground;
    /**
     * Level number of the popup page last shown, counted from 1. createLevelView sets it to 1 and
     * showLevelPage overwrites it.
     */
    private int currentLevel;
    ALMedal medal;
    /**
     * Both flags describe the popup page last shown. After showLevelPage, at most one of them is
     * true.
     */
    boolean canLight = false;
    boolean canUpdate = false;
    /**
     * Set when the shown page's level equals the page count. It is reset only in
     * onPopWindowClosed, so it stays true for pages reached afterwards in the same popup.
     */
    private boolean isMaxLevel = false;
    /**
     * Pages of the level popup, with index 0 holding LV.1 after createLevelView. It is the same
     * list MedalLevelPagerAdapter reads.
     */
    ArrayList<MedalLevel> levels = null;
    PagedView levelPager;
    PagedView.OnPageChangeListener pageChangeListener = new MedalPageChangeListener(this);
    View.OnClickListener leftClickListener = new PrevMedalClickListener(this);

    View.OnClickListener rightClickListener = new NextMedalClickListener(this);

    View.OnClickListener lightClickListener = new MedalLightClickListener(this);

    private MedalItemView currentItemView;
    MedalItemView itemViewHolder;

    /** Opens the medal wall of user. */
    public static void start(com.elvavan.cnmeach.common.base.BaseActivity from, User user) {
        // Unlike startIfUserPresent, this does not check user for null.
        android.content.Intent intent = new android.content.Intent(from, MedalActivity.class);
        intent.putExtra("user", user);
        from.startMyActivity(intent);
    }

    public MedalActivity() {

    }

    /**
     * The grid adapter built in initGridView wraps whatever list this field holds at that moment.
     */
    public MedalActivity(ArrayList<ALMedal> medals) {
        this.medals = medals;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSlidConfig(SligConfig.NON);
        // onPrepareLoad must run first because it sets user and isSelf. The title in
        // onPrepareLayout and the request in onPrepareAction both read them.
        onPrepareLoad();
        loadBitmapDrawable();
        onPrepareLayout(null);
        onPrepareAction();
        // Clears the application-wide newHonorLight flag once the wall is opened.
        App.newHonorLight = false;
        enableSlidFinish(true);
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
        // destroyBitmapDrawable recycles this drawable again.
        background = BitmapUtil.createBitmapDrawable(R.drawable.medal_bg);
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(background);
        BitmapRecycler.recycle(levelBackground);
    }

    void onPrepareLayout(View v) {
        App.registerActivity(this, tag);
        addContentLayout(R.layout.medal_layout);
        this.leftUseImageButton(false);
        this.hideRightButton(true);
        // Needs isSelf and, on another user's wall, a non-null user, both taken from
        // onPrepareLoad.
        setTitleForUser();
        onPrepareData();
        initGridView();
    }

    protected void onPrepareLoad() {
        super.onPrepareLoad();
        // Null when the intent carries no user. isSelf then stays false.
        user = (User) getIntent().getSerializableExtra("user");
        if (user != null) {
            // isSelf is decided by User.equals against the logged-in card held in App.myVcard.
            if (user.equals(App.myVcard))
                isSelf = true;
        }

    }

    protected void onPrepareData() {
        super.onPrepareData();
        IntentFilter filter = new IntentFilter();
        this.registerReceiver(updateReceiver, filter);
    }

    protected void onPrepareView() {
        super.onPrepareView();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch keeps that from escaping finish.
            this.unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void onPrepareAction() {
        super.onPrepareAction();
        // When sending is disabled, nothing is sent and no progress is shown, so the grid keeps
        // its current list.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_GET_MEDAL_LIST);
            // user must be non-null here. startIfUserPresent only launches this activity when a user is given.
            intent.putExtra("jid", user.getJid());
            // handleGetMedalList hides the progress shown here when the list event arrives.
            this.sendBroadcast(intent);
            this.showRequestProgress();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 显示邻居类型
        ALXmppEvent event = new ALXmppEvent();
        // Posts a SHOW_NEI_PAGER event on the default EventBus each time the activity finishes.
        event.setType(ALXmppEventType.SHOW_NEI_PAGER);
        EventBus.getDefault().post(event);
        // Cancels any pending timeout first, then unregisters the receiver through onPrepareView.
        cancelTimeoutEvent();
        onPrepareView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds the grid on restart, but only once a medal list reply has been handled.
        if (gridAdapter != null) {
            if (dataLoaded) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void onDestroy() {
        destroyBitmapDrawable();
        super.onDestroy();
        // The cache is switched back on for tag when the activity is destroyed. onStop and
        // onPopWindowClosed switch it off.
        App.getApplication(this).getBitmapCache().setCacheActive(true, tag);
    }

    protected void onStop() {
        super.onStop();
        App.getApplication(this).getBitmapCache().setCacheActive(false, tag);
    }

    public static void startIfUserPresent(BaseActivity context, User user) {
        // Does nothing when user is null, so a start through this method always carries a user for
        // the title and the request.
        if (user != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("user", user);
            context.startMyActivity(intent);
        }
    }

    private void setTitleForUser() {
        String title = getString(R.string.string_medals_detail_title);
        // Fills the title pattern with the localized "me" text on the owner's wall, or with the
        // user's nick otherwise.
        this.setCenterTextViewMessage(isSelf ? String.format(title, getString(R.string.string_me))
                : String.format(title, user.getNick()));
    }

    /** 请求成功后处理 */
    void handleMedalActivated(String medalId) {
        // The toast text depends on the level page last shown. For example, currentLevel 1 gives
        // the activation success text and 3 gives the upgrade success text, each formatted with
        // the medal's name.
        if (!TextUtils.isEmpty(medalId)) {
            String updateState = null;
            if (currentLevel == 1) {
                updateState = getString(R.string.string_active_medal_success);
            } else {
                updateState = getString(R.string.string_update_medal_success);
            }
            // A probe medal carrying only the id. contains and indexOf locate the list entry
            // through ALMedal.equals. Nothing happens when no entry matches.
            ALMedal medal = new ALMedal();
            medal.setId(medalId);
            if (medals.contains(medal)) {
                int index = medals.indexOf(medal);
                ALMedal item = medals.get(index);
                if (item != null) {
                    // Re-requests the whole list so the grid shows the new state.
                    this.onPrepareAction();
                    updateState = String.format(updateState, item.getName());
                    ToastUtil2.getInstance().showCustomToast(updateState);
                }
            }
        }
    }

    private void showRequestProgress() {
        // This is the same indicator as showLoadingProgress.
        showLoadingProgress();
    }

    final void dismissRequestProgress() {
        dismissLoadingProgress();
    }

    /**
     * 排布勋章数据
     */
    private void initGridView() {
        medalGridView = (GridView) this.findViewById(R.id.medal_gridview);
        // The adapter keeps a reference to this activity's medals list.
        gridAdapter = new MedalGridAdapter(this, medals);
        gridAdapter.setRecyleTag(tag);
        medalGridView.setAdapter(gridAdapter);
        medalGridView.setOnItemClickListener(itemClickListener);
        setPauseOnFlingListener(medalGridView);
    }

    private void startLightAnimation() {
        // Reads the outer currentItemView, which MedalGridAdapter.getView sets to the cell being
        // bound just before bindItem runs. The cast needs the stand's background to have just been
        // set to the medal_dizuo animation.
        AnimationDrawable anim = (AnimationDrawable) currentItemView.dizuoImage.getBackground();
        if (!anim.isRunning())
            anim.start();
    }

    /**
     * 发送广播请求激活勋章的指定等级
     */
    final void requestActiveMedal(String medalid, String curLevel) {
        // Does nothing when sending is disabled. handleActiveMedalResult or onTimeout later hides
        // the progress.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ACTIVE_MEDAL);
            intent.putExtra("id", medalid);
            intent.putExtra("level", curLevel);
            this.sendBroadcast(intent);
            this.showRequestProgress();
        }
    }

    @Override
    public void onTimeout() {
        // Runs through BaseActivity.TimeoutCallback. It only hides the progress and leaves the
        // popup and the list as they are.
        dismissRequestProgress();
    }

    public void showLevelPopup(ALMedal medal) {
        // This activity is the closed listener, so closing the popup runs onPopWindowClosed.
        HonorPopupBuilder builder = new HonorPopupBuilder(this);
        builder.setClosedListener(this);
        // The returned window is kept so that handleActiveMedalResult can dismiss it on success.
        // createLevelView runs here and resets levels, the pager and the button state for this
        // medal.
        this.popupWindow = PopupHelper.showCenteredPopup(
                ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.page_login_copy, null),
                createLevelView(medal), builder);
    }

    public View createLevelView(ALMedal medal) {
        // Each call replaces the popup's views and the medal field, so showLevelPage and the click
        // listeners act on the last popup built.
        this.medal = medal;
        LayoutInflater inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        View content = inflater.inflate(R.layout.new_medal_level, null);
        // Decoded once and reused by later popups. destroyBitmapDrawable recycles it.
        if (levelBackground == null)
            levelBackground = BitmapUtil.createBitmapDrawable(R.drawable.gift_bomb_bg);

        content.findViewById(R.id.level_title_layout).setBackgroundDrawable(levelBackground);
        nameText = (TextView) content.findViewById(R.id.medal_name);
        levelText = (TextView) content.findViewById(R.id.medal_level);
        descriptionText = (TextView) content.findViewById(R.id.medal_des);
        levelInfoText = (TextView) content.findViewById(R.id.medal_level_info);
        levelLeftButton = (Button) content.findViewById(R.id.btn_show_left);
        levelLeftButton.setOnClickListener(leftClickListener);
        levelRightButton = (Button) content.findViewById(R.id.btn_show_right);
        levelRightButton.setOnClickListener(rightClickListener);
        lightButton = (Button) content.findViewById(R.id.btn_light_medal);
        lightButton.setOnClickListener(lightClickListener);
        levelPager = (PagedView) content.findViewById(R.id.medal_pageView);

        String leveltitle = getString(R.string.string_medal_leve_detail);
        String leveltitle1 = getString(R.string.string_medal_leve_detail1);

        // 如果是自己的勋章，则显示点亮激活按钮
        if (isSelf) {
            // Only the owner sees the light button. The same rule is applied again on every page
            // change in showLevelPage.
            lightButton.setVisibility(View.VISIBLE);
        } else {
            lightButton.setVisibility(View.GONE);
        }

        // An empty curlevel is written back as "1" on the medal. Any other value must parse as an
        // integer, or parseInt throws NumberFormatException.
        if (StringUtil.isEmpty(medal.getCurlevel()))
            medal.setCurlevel("1");
        // Level 1 uses the second pattern and other levels the first, both filled with exp and
        // glamour, the same rule showLevelPage applies.
        if (Integer.parseInt(medal.getCurlevel()) == 1) {
            levelInfoText.setText(String.format(leveltitle1, medal.getExp(), medal.getGlmour()));
        } else {
            leveltitle = String.format(leveltitle, medal.getExp(), medal.getGlmour());
            levelInfoText.setText(leveltitle);
        }
        nameText.setText(medal.getName());
        levelText.setText("(LV." + medal.getCurlevel() + ")");
        descriptionText.setText(medal.getCondition());

        // When both isActived and isCanLight hold, the second block wins: canLight ends up true,
        // with the activate text and the orange background.
        if (medal.isActived()) {
            canLight = false;
            lightButton.setText(getString(R.string.string_medal_actived));
        }

        if (medal.isCanLight()) {
            canLight = true;
            lightButton.setText(getString(R.string.string_active_medal));
            lightButton.setBackgroundResource(R.drawable.button_default_orange);
        }
        // Must be non-null, because the LV.1 entry built below is inserted directly into the
        // returned list.
        levels = medal.getLevelList();

        // Builds LV.1 from the medal's own condition, exp, avatar, glamour and activation state,
        // for lists that lack it.
        MedalLevel firstLevel = new MedalLevel();
        firstLevel.setCanlight(medal.isConditionMet());
        firstLevel.setDesc(medal.getCondition());
        firstLevel.setExp(medal.getExp());
        firstLevel.setFileid(medal.getAvatar());
        firstLevel.setGlamour(medal.getGlmour());
        firstLevel.setLighten(medal.isActived());
        firstLevel.setLv("1");
        // The LV.1 entry is inserted at index 0 when the list is empty or its first entry's lv is
        // not "1". For example, LV.2 and LV.3 become LV.1, LV.2 and LV.3. An empty list gives a
        // single page with both arrows set to their off images.
        if (levels.size() != 0) {
            if (!levels.get(0).getLv().equals("1")) {
                levels.add(0, firstLevel);
            }
        } else {
            levels.add(0, firstLevel);
            levelRightButton.setBackgroundResource(R.drawable.medal_bomb_arrow_right_off);
            levelLeftButton.setBackgroundResource(R.drawable.medal_bomb_arrow_left_off);
        }
        levelPager.setAdapter(new MedalLevelPagerAdapter(levels));
        levelPager.setOnPageChangeListener(pageChangeListener);
        // The new pager shows page 0 (LV.1); scrolling to the page already shown reports no change.
        selectedIndex = 0;
        currentLevel = 1;
        // Example with pages in level order LV.1, LV.2, LV.3 and curlevel "2": an owner who can
        // upgrade lands on page 2 (LV.3), and everyone else lands on page 1 (LV.2).
        if (isSelf) {
            // 自己的类型
            if (medal.isUpdate()) {
                // 是否可以升级
                // 如果可以升级，就跳到等级的界面
                levelPager.scrollToPage(Integer.parseInt(medal.getCurlevel()));
            } else {
                // 不能升级
                levelPager.scrollToPage(Integer.parseInt(medal.getCurlevel()) - 1);
            }
        } else {
            // 别人的类型
            levelPager.scrollToPage(Integer.parseInt(medal.getCurlevel()) - 1);
        }

        return content;
    }

    /**
     * 切换等级页时更新等级信息和按钮状态
     */
    public void showLevelPage(int currentPage) {
        // currentPage must be a valid index into levels, and each level's lv must parse as an
        // integer.
        MedalLevel level = levels.get(currentPage);
        String leveltitle = getString(R.string.string_medal_leve_detail);
        String leveltitle1 = getString(R.string.string_medal_leve_detail1);
        levelText.setText("(LV." + level.getLv() + ")");
        descriptionText.setText(level.getDesc());
        // currentLevel is also read by handleMedalActivated to choose between the "activated" and
        // "upgraded" success text. That text reflects the page last shown.
        currentLevel = Integer.parseInt(level.getLv());

        if (isSelf) {
            lightButton.setVisibility(View.VISIBLE);
        } else {
            lightButton.setVisibility(View.GONE);
        }

        if (currentLevel == 1) {
            leveltitle1 = String.format(leveltitle1, level.getExp(), level.getGlamour());
            levelInfoText.setText(leveltitle1);
        } else {
            leveltitle = String.format(leveltitle, level.getExp(), level.getGlamour());
            levelInfoText.setText(leveltitle);
        }

        // With a single page, the level label and both arrows are hidden. They show again when
        // there are two or more pages.
        if (levels.size() <= 1) {
            levelText.setVisibility(View.INVISIBLE);
            levelLeftButton.setVisibility(View.INVISIBLE);
            levelRightButton.setVisibility(View.INVISIBLE);
        } else {
            levelText.setVisibility(View.VISIBLE);
            levelLeftButton.setVisibility(View.VISIBLE);
            levelRightButton.setVisibility(View.VISIBLE);
        }
        // Example: with three pages, page 2 holds LV.3, and 3 equals the size, so isMaxLevel turns
        // true.
        if (currentLevel == levels.size())
            isMaxLevel = true;
        // A lit single level gives the grey activated button. A lit level at the maximum gives a
        // grey button, with the activated text on LV.1 or the updated text above it. A lit level
        // below the maximum sets canUpdate. An unlit level that can be lit sets canLight with the
        // yellow button. An unlit level that cannot be lit leaves both flags false with the grey
        // button.
        if (level.isLighten()) {
            // 点亮的
            canLight = false;
            if (levels.size() == 1) {
                // 等级只有一级的
                canUpdate = false;
                lightButton.setBackgroundResource(R.drawable.botton_unopened_big);
                lightButton.setTextColor(Color.WHITE);
                lightButton.setText(getString(R.string.string_medal_actived));
            } else {
                // 有多级的
                canLight = false;
                if (isMaxLevel) {
                    canUpdate = false;
                    switch (currentLevel) {
                        case 1:
                            lightButton.setBackgroundResource(R.drawable.botton_unopened_big);
                            lightButton.setTextColor(Color.WHITE);
                            lightButton.setText(getString(R.string.string_medal_actived));
                            break;
                        default:
                            lightButton.setBackgroundResource(R.drawable.botton_unopened_big);
                            lightButton.setTextColor(Color.WHITE);
                            lightButton.setText(getString(R.string.string_medal_updated));
                            break;
                    }
                } else {
                    // This is the only branch that sets canUpdate to true.
                    canUpdate = true;
                    lightButton.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
                    switch (currentLevel) {
                        case 1:
                            lightButton.setText(getString(R.string.string_medal_actived_canupdate));
                            break;
                        default:
                            lightButton.setText(getString(R.string.string_medal_updated_canupdate));
                            break;
                    }
                }
            }
        } else {
            // 未点亮的
            if (level.isCanlight()) {
                // 可以点亮的
                canLight = true;
                canUpdate = false;
                lightButton.setBackgroundResource(R.drawable.yellow_button_selector);
                lightButton.setTextColor(Color.WHITE);
                switch (currentLevel) {
                    case 1:
                        lightButton.setText(getString(R.string.string_active_medal));
                        break;
                    default:
                        lightButton.setText(getString(R.string.string_upgrade_medal));
                        break;
                }
            } else {
                // 不可以点亮的
                canLight = false;
                canUpdate = false;
                lightButton.setBackgroundResource(R.drawable.botton_unopened_big);
                lightButton.setTextColor(Color.WHITE);
                switch (currentLevel) {
                    case 1:
                        lightButton.setText(getString(R.string.string_unupdrade_medal));
                        break;
                    default:
                        lightButton.setText(getString(R.string.string_unupdate_medal));
                        break;
                }
            }
        }
    }

    @Override
    public void onPopWindowClosed() {
        // Clears the max-level flag for the next popup and switches the bitmap cache for tag off.
        isMaxLevel = false;
        App.getApplication(this).getBitmapCache().setCacheActive(false, tag);

    }

    /**
     * Grid adapter over the shared medals list. Padding cells fill out the last row.
     */
    private class MedalGridAdapter extends ViewAdapter {
        private void gone(View v) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        private void show(View v) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }

        private ArrayList<ALMedal> medals;
        private BaseActivity activity;
        private boolean isSmallScreen = false;

        public MedalGridAdapter(BaseActivity activity, ArrayList<ALMedal> medals) {
            this.medals = medals;
            this.activity = activity;
            if (App.screen_width < 480) {
                isSmallScreen = true;
            }
        }

        @Override
        public int getCount() {
            // Rounds the cell count up to a multiple of three. For example, 7 medals give 3 - 1 =
            // 2 padding cells and a count of 9, while 0 medals give 0.
            if (medals.size() % 3 == 0) {
                return medals.size();
            } else {
                int i = 3 - medals.size() % 3;
                return i + medals.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // bindItem reads medals directly by position, so getItem and getItemId are not used
            // for binding.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int pos, View contentView, ViewGroup parent) {
            // Sets the activity's currentItemView, which startLightAnimation reads during
            // bindItem.
            currentItemView = null;
            if (contentView == null) {
                currentItemView = new MedalItemView(activity);
                // A screen_width below 480 shrinks the icon to a centered 100 dp square. This is
                // applied only when a view is created, and recycled views keep it.
                if (isSmallScreen) {
                    currentItemView.icon.setLayoutParams(new FrameLayout.LayoutParams(App.dip2px(activity, 100),
                            App.dip2px(activity, 100), Gravity.CENTER));
                }
            } else {
                currentItemView = (MedalItemView) contentView;
            }

            bindItem(currentItemView, pos);

            return currentItemView;
        }

        private MedalItemView bindItem(MedalItemView currentItemView, int pos) {
            // Positions from medals.size() up to getCount() - 1 are padding cells and take the
            // else branch.
            if (pos < medals.size()) {
                ALMedal medal = medals.get(pos);
                String curfileid = medal.getCurfileid();
                boolean actived = medal.isActived();
                boolean canLight = medal.isCanLight();
                boolean canUplevel = medal.isUpdate();

                // Every visibility is reset here, because a recycled view may come from a padding
                // cell that hid them.
                currentItemView.icon.setVisibility(View.VISIBLE);
                currentItemView.activeAlertLight.setVisibility(View.INVISIBLE);
                currentItemView.activeAlertUpdate.setVisibility(View.INVISIBLE);
                currentItemView.lvAndNameLayout.setVisibility(View.VISIBLE);
                currentItemView.progressBar.setVisibility(View.VISIBLE);
                currentItemView.typeImage.setVisibility(View.VISIBLE);
                currentItemView.dizuoImage.setVisibility(View.VISIBLE);
                // Clears the old bitmap so a recycled cell does not show the previous medal while
                // the new image loads.
                currentItemView.icon.setImageBitmap(null);
                String medalId = App.getBareFileId(curfileid);
                // An activated medal loads its curfileid image by bare id and hides the progress
                // bar, while other medals load avatar2. On the owner's wall, an upgradable or
                // lightable medal gets the animated stand and starts it. Other medals get the
                // plain lampstand, and an unactivated one that cannot be lit shows its
                // medalProcess.
                if (actived) {
                    gone(currentItemView.progressBar);
                    if (!TextUtils.isEmpty(medalId))
                        currentItemView.icon.loadImage(medalId, false, 0, "MedalActivity");
                    if (isSelf) {
                        if (canUplevel) {
                            currentItemView.dizuoImage.setBackgroundResource(R.anim.medal_dizuo);
                            startLightAnimation();
                        } else {
                            currentItemView.dizuoImage.setBackgroundResource(R.drawable.medal_lampstand);

                        }
                    }
                } else {

                    if (!TextUtils.isEmpty(medal.getAvatar2())) {
                        String avatar2 = medal.getAvatar2();
                        currentItemView.icon.loadImage(avatar2, false, 0, "MedalActivity");
                    }
                    if (isSelf) {
                        if (canLight) {
                            gone(currentItemView.progressBar);
                            currentItemView.dizuoImage.setBackgroundResource(R.anim.medal_dizuo);
                            startLightAnimation();
                        } else {
                            currentItemView.dizuoImage.setBackgroundResource(R.drawable.medal_lampstand);

                            show(currentItemView.progressBar);
                            currentItemView.progressBar.setProgress(medal.medalProcess);
                        }

                    }

                }
                // Fills the string_level pattern with the medal's curlevel.
                currentItemView.lvText.setText(String.format(getString(R.string.string_level), medal.getCurlevel()));
                currentItemView.nameTextView.setText(medal.getName());
                int medalType = medal.medalType;
                // The type icon is hidden first and shown only for medalType 1 or 2, each with its
                // own drawable.
                gone(currentItemView.typeImage);
                switch (medalType) {
                    case 1:
                        show(currentItemView.typeImage);
                        currentItemView.typeImage.setImageResource(R.drawable.medal_icon_ming);
                        break;
                    case 2:
                        show(currentItemView.typeImage);
                        currentItemView.typeImage.setImageResource(R.drawable.medal_icon_huo);
                        break;

                    default:
                        break;
                }

            } else {
                // In a padding cell the icon is removed and every other part is made invisible, so
                // they keep their space.
                currentItemView.icon.setVisibility(View.GONE);
                currentItemView.activeAlertLight.setVisibility(View.INVISIBLE);
                currentItemView.activeAlertUpdate.setVisibility(View.INVISIBLE);
                currentItemView.lvAndNameLayout.setVisibility(View.INVISIBLE);
                currentItemView.progressBar.setVisibility(View.INVISIBLE);
                currentItemView.typeImage.setVisibility(View.INVISIBLE);
                currentItemView.processZeroImage.setVisibility(View.INVISIBLE);
                currentItemView.dizuoImage.setVisibility(View.INVISIBLE);
            }
            return currentItemView;
        }
    }

    @Override
    public void handleGetMedalList(ALXmppEvent event) {
        super.handleGetMedalList(event);
        dismissLoadingProgress();
        @SuppressWarnings("unchecked")
        ArrayList<ALMedal> datas = (ArrayList<ALMedal>) event.getData();
        // A null or empty reply leaves the current medals in place. Otherwise they are replaced
        // inside the shared list.
        if (datas != null && datas.size() > 0) {
            medals.clear();
            medals.addAll(datas);
        }

        // dataLoaded becomes true here even when the reply was empty, so onStart rebinds from then
        // on.
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();

            dataLoaded = true;
        }
    }

    @Override
    public void handleActiveMedalResult(ALXmppEvent event) {
        super.handleActiveMedalResult(event);
        dismissLoadingProgress();
        // Response code 0 means success. Any other code only shows the failure toast and leaves
        // the popup open.
        int medalresult = event.getResponseCode();
        String medalId = event.getStrData1();
        String medalResultString = event.getStrData2();
        MedalLevel medalLevel = (MedalLevel) event.getData();
        switch (medalresult) {
            case 0:
                handleMedalActivated(medalId);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            default:
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_active_medal_failed));
                break;
        }
    }

    private class MedalLevelPagerAdapter extends PagedAdapter {

        /**
         * The initial empty list is replaced by the constructor's argument, which is the
         * activity's levels list.
         */
        private ArrayList<MedalLevel> levelList = new ArrayList<MedalLevel>();

        public MedalLevelPagerAdapter(ArrayList<MedalLevel> levelList) {
            this.levelList = levelList;
        }

        @Override
        public int getCount() {
            return levelList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each page only loads its level image. The texts and button are updated through
            // showLevelPage instead.
            MedalLevel level = levelList.get(position);
            MedalLevelInfoView item = null;
            if (convertView == null) {
                item = new MedalLevelInfoView(MedalActivity.this);
            } else {
                item = (MedalLevelInfoView) convertView;
            }
            item.setRecycleTag(tag);
            item.loadLevelImage(level.getFileid());
            return item;
        }
    }

    /**
     * A grid cell that inflates medal_item_layout into itself and holds its child views for
     * bindItem.
     */
    class MedalItemView extends LinearLayout {

        private ImageView activeAlertLight;
        private ImageView activeAlertUpdate;
        private View parentView;
        private LinearLayout lvAndNameLayout;
        private TextView lvText;
        private TextView nameTextView;
        private ImageView processZeroImage;
        private NetworkedCacheableImageView icon;
        private ProgressBar progressBar;
        private ImageView typeImage;
        /** The lampstand under the medal (reset to the plain stand when another medal is lit). */
        ImageView lampImage;
        ImageView dizuoImage;

        public MedalItemView(Context context) {
            super(context);
            App.layoutinflater.inflate(R.layout.medal_item_layout, this);
            icon = (NetworkedCacheableImageView) findViewById(R.id.icon);
            activeAlertLight = (ImageView) findViewById(R.id.active_alert_light);
            activeAlertUpdate = (ImageView) findViewById(R.id.active_alert_update);
            parentView = findViewById(R.id.parent);
            lvAndNameLayout = (LinearLayout) findViewById(R.id.lv_and_name_layout);
            lvText = (TextView) findViewById(R.id.medal_lv_txt);
            nameTextView = (TextView) findViewById(R.id.medal_name_txt);
            progressBar = (ProgressBar) findViewById(R.id.progressBar_medal);
            typeImage = (ImageView) findViewById(R.id.medal_type_img);
            processZeroImage = (ImageView) findViewById(R.id.process_zero_img);
            dizuoImage = (ImageView) findViewById(R.id.dizuo_img);
            // Both fields refer to the same ImageView.
            lampImage = dizuoImage;
        }

    }

}
