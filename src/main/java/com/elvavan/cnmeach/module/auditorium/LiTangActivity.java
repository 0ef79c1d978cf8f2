/*
 * Shows a paged list of weddings two to a row, plays looping background music that the user can
 * switch on or off, routes the user into the marriage screens that match their relationship state,
 * and shows dialogs for gift sending and missing funds. Pages are requested through
 * TalreraService.adapter by requestWeddingPage, and handleGetLiTangInfoData appends each reply to
 * weddingList, which is the same list object the WedListAdapter reads. Tapping a wedding stores it
 * in selectedInfo, which the invitation, gift and detail handlers read later. onCreate must read
 * the music preference and build the player before initViews, because selecting the first tab
 * already plays or stops the player. The broadcast receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.marry.CheckMyMarryHomeActivity;
import com.elvavan.cnmeach.module.marry.MarryActivity;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.MarryInfo;
import net.dalrira.WebPageConfig;
import net.dalrira.WeddingListInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

public class LiTangActivity extends TitleBarActivity implements PopupHelper.PopupClosedListener,
        GiftPopWindow.SendGiftCallback, PullRefreshAndLoadMoreNewView.LoadStateListener {
	/** True for a non-empty string of decimal digits (balance strings in receivers). */
	boolean isNumeric(String str) {
		return str != null && str.length() > 0 && str.matches("\\d+");
	}

    private final String logTag = LiTangActivity.class.getSimpleName();

    /**
     * Caches every view of one row, both the left and the right wedding, and is stored as the row
     * view's tag so that a recycled row skips the findViewById lookups.
     */
    class WedListViewHolder {
        public TextView leftDateText;
        public TextView leftHusNameText;
        public TextView leftWifeNameText;
        public TextView leftStatusText;
        public NetworkedCacheableImageView leftHusAvatar;
        public NetworkedCacheableImageView leftWifeAvatar;
        public ImageView leftHusVerifiedIcon;
        public ImageView leftWifeVerifiedIcon;
        public ImageView leftHusFameIcon;
        public ImageView leftWifeFameIcon;
        public TextView rightDateText;
        public TextView rightHusNameText;
        public TextView rightWifeNameText;
        public TextView rightStatusText;
        public NetworkedCacheableImageView rightHusAvatar;
        public NetworkedCacheableImageView rightWifeAvatar;
        public ImageView rightHusVerifiedIcon;
        public ImageView rightWifeVerifiedIcon;
        public ImageView rightHusFameIcon;
        public ImageView rightWifeFameIcon;
        public View leftGoto;
        public View rightGoto;
    }

    /**
     * Lays out weddings in pairs: row p shows wedding 2p on the left and wedding 2p+1 on the
     * right. findViews passes the activity's weddingList into the constructor, so the adapter
     * reads the same list and sees new pages once notifyDataSetChanged runs.
     */
    class WedListAdapter extends NewViewAdapter {
        /**
         * This empty list is only the starting value, because the constructor replaces it with the
         * list it is given.
         */
        private ArrayList<WeddingListInfo> weddings = new ArrayList<WeddingListInfo>();

        public WedListAdapter(ArrayList<WeddingListInfo> weddings) {
            this.weddings = weddings;
        }

        @Override
        public int getCount() {
            // Two weddings are shown per row.
            if (weddings.size() % 2 > 0) {
                // Rounds up so that an odd wedding gets a row of its own. For example, 5 weddings
                // give 5 / 2 = 2 with remainder 1, so there are 3 rows, and the last row fills
                // only its left half.
                return (weddings.size() / 2) + 1;
            }
            return (weddings.size() / 2);

        }

        @Override
        public Object getItem(int position) {
            // Rows do not map to single items, so no item or id is returned. findViews also turns
            // off item clicks, and the taps are handled by listeners on each half of the row.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getRealCount() {
            // Unlike getCount, this reports the number of weddings, not the number of rows. For 5
            // weddings it returns 5 where getCount returns 3.
            return weddings.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WedListViewHolder holder;
            if (convertView == null) {
                holder = new WedListViewHolder();

                // The layout is inflated and its views are looked up only the first time a row is
                // built. Later binds reuse the holder that setTag stores.
                convertView = App.layoutinflater.inflate(R.layout.wed_rank_viewpager_item, null);
                holder.leftDateText = (TextView) convertView.findViewById(R.id.wed_viewpager_date_txt);
                holder.leftHusNameText = (TextView) convertView.findViewById(R.id.wed_viewpager_hus_name_txt);
                holder.leftWifeNameText = (TextView) convertView.findViewById(R.id.wed_viewpager_wife_name_txt);
                holder.leftStatusText = (TextView) convertView.findViewById(R.id.status);
                holder.leftHusAvatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.hus_avatar);
                holder.leftWifeAvatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.wife_avatar);
                holder.leftHusVerifiedIcon = (ImageView) convertView.findViewById(R.id.hus_renzheng);
                holder.leftWifeVerifiedIcon = (ImageView) convertView.findViewById(R.id.wife_renzheng);
                holder.leftHusFameIcon = (ImageView) convertView.findViewById(R.id.hus_fame_img);
                holder.leftWifeFameIcon = (ImageView) convertView.findViewById(R.id.wife_fame_img);

                holder.leftGoto = convertView.findViewById(R.id.left_goto);
                holder.rightGoto = convertView.findViewById(R.id.right_goto);

                holder.rightDateText = (TextView) convertView.findViewById(R.id.right_wed_viewpager_date_txt);
                holder.rightHusNameText = (TextView) convertView.findViewById(R.id.right_wed_viewpager_hus_name_txt);
                holder.rightWifeNameText = (TextView) convertView.findViewById(R.id.right_wed_viewpager_wife_name_txt);
                holder.rightStatusText = (TextView) convertView.findViewById(R.id.right_status);
                holder.rightHusAvatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.right_hus_avatar);
                holder.rightWifeAvatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.right_wife_avatar);
                holder.rightHusVerifiedIcon = (ImageView) convertView.findViewById(R.id.right_hus_renzheng);
                holder.rightWifeVerifiedIcon = (ImageView) convertView.findViewById(R.id.right_wife_renzheng);
                holder.rightHusFameIcon = (ImageView) convertView.findViewById(R.id.right_hus_fame_img);
                holder.rightWifeFameIcon = (ImageView) convertView.findViewById(R.id.right_wife_fame_img);
                convertView.setTag(holder);
            } else {
                holder = (WedListViewHolder) convertView.getTag();
            }
            // The layout params are set again on every bind, whether the row view is new or
            // recycled.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.FILL_PARENT));
            // When the list is empty, the row is returned without binding anything.
            if (weddings.size() > 0) {
                View view = convertView.findViewById(R.id.right_ll);
                // The right half is hidden first because a recycled row may still show the
                // right-hand wedding of the row it held before. It is made visible again further
                // down only if wedding 2p+1 exists. With 5 weddings, row 2 binds index 4 and stays
                // half-empty.
                view.setVisibility(View.INVISIBLE);

                convertView.findViewById(R.id.right_wed_viewpager_date_txt).setVisibility(View.INVISIBLE);
                if (weddings.size() > position * 2) {

                    // This is final so the click listeners below capture the wedding this row
                    // shows now.
                    final WeddingListInfo info = weddings.get(position * 2);

                    // Listeners are set again on every bind, so a recycled row opens the wedding
                    // it now displays and not the one it displayed before.
                    holder.leftGoto.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            openWeddingDetail(info);
                        }
                    });

                    // Names are shortened by shortenName, so long nicknames never widen the half-row.
                    holder.leftHusNameText.setText(shortenName(info.husNick));
                    holder.leftWifeNameText.setText(shortenName(info.wifeNick));

                    // An empty date makes the view invisible rather than gone, so the half-row
                    // keeps its layout.
                    if (TextUtils.isEmpty(info.wedDate)) {
                        invisibleView(holder.leftDateText);
                    } else {
                        holder.leftDateText.setText(info.wedDate);
                        showView(holder.leftDateText);
                    }
                    holder.leftHusAvatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (info.husJid == null || info.husJid.length() <= 0) {
                                return;
                            }
                            openUserProfile(info.husJid);
                        }
                    });
                    holder.leftWifeAvatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (info.husJid == null || info.husJid.length() <= 0) {
                                return;
                            }
                            openUserProfile(info.wifeJid);
                        }
                    });
                    holder.leftHusAvatar.loadImage(info.husAvatar, false, 100f, LiTangActivity.class.getSimpleName());
                    holder.leftWifeAvatar.loadImage(info.wifeAvatar, false, 100f, LiTangActivity.class.getSimpleName());
                    // Both verified icons are hidden first and then shown only when their flag is
                    // set, so a recycled row cannot keep an icon that belonged to another couple.
                    hideView(holder.leftHusVerifiedIcon);
                    hideView(holder.leftWifeVerifiedIcon);
                    if (info.husIsVath) {
                        showView(holder.leftHusVerifiedIcon);
                    }
                    if (info.wifeIsVath) {
                        showView(holder.leftWifeVerifiedIcon);
                    }
                    // The fame icons are hidden before DataUtils.setStarMiniImg is given the level
                    // and the view.
                    hideView(holder.leftHusFameIcon);
                    hideView(holder.leftWifeFameIcon);
                    DataUtils.setStarMiniImg(info.husFamLev, holder.leftHusFameIcon);
                    DataUtils.setStarMiniImg(info.wifeFamLev, holder.leftWifeFameIcon);
                    // The colour goes back to white on each bind because status 5 turns it yellow.
                    // Only statuses 4, 5 and 6 set any text here.
                    holder.leftStatusText.setTextColor(Color.parseColor("#ffffff"));
                    switch (info.status) {
                    case 4:
                        holder.leftStatusText.setText(getString(R.string.string_living));
                        break;
                    case 5:
                        holder.leftStatusText.setText(getString(R.string.string_has_married));
                        holder.leftStatusText.setTextColor(Color.parseColor("#fffc00"));
                        break;
                    case 6:
                        holder.leftStatusText.setText(getString(R.string.string_dating_matches_step_unstart));
                        break;

                    default:
                        break;
                    }

                }
                // The right half is bound only when an odd-index wedding exists for this row. It
                // repeats the left-half binding for the wedding at position 2p+1.
                if (weddings.size() > position * 2 + 1) {
                    View rightLayout = convertView.findViewById(R.id.right_ll);
                    rightLayout.setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.right_wed_viewpager_date_txt).setVisibility(View.VISIBLE);
                    final WeddingListInfo info = weddings.get(position * 2 + 1);

                    holder.rightGoto.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openWeddingDetail(info);
                        }
                    });

                    holder.rightHusNameText.setText(shortenName(info.husNick));
                    holder.rightWifeNameText.setText(shortenName(info.wifeNick));
                    if (TextUtils.isEmpty(info.wedDate)) {
                        invisibleView(holder.rightDateText);
                    } else {
                        holder.rightDateText.setText(info.wedDate);
                        showView(holder.rightDateText);
                    }
                    holder.rightHusAvatar.loadImage(info.husAvatar, false, 100f, LiTangActivity.class.getSimpleName());
                    holder.rightWifeAvatar.loadImage(info.wifeAvatar, false, 100f, LiTangActivity.class.getSimpleName());

                    holder.rightHusAvatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (info.husJid == null || info.husJid.length() <= 0) {
                                return;
                            }
                            openUserProfile(info.husJid);
                        }
                    });
                    holder.rightWifeAvatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (info.husJid == null || info.husJid.length() <= 0) {
                                return;
                            }
                            openUserProfile(info.wifeJid);
                        }
                    });
                    hideView(holder.rightHusVerifiedIcon);
                    hideView(holder.rightWifeVerifiedIcon);
                    if (info.husIsVath) {
                        showView(holder.rightHusVerifiedIcon);
                    }
                    if (info.wifeIsVath) {
                        showView(holder.rightWifeVerifiedIcon);
                    }
                    hideView(holder.rightHusFameIcon);
                    hideView(holder.rightWifeFameIcon);
                    DataUtils.setStarMiniImg(info.husFamLev, holder.rightHusFameIcon);
                    DataUtils.setStarMiniImg(info.wifeFamLev, holder.rightWifeFameIcon);
                    holder.rightStatusText.setTextColor(Color.parseColor("#ffffff"));
                    switch (info.status) {
                    case 4:
                        holder.rightStatusText.setText(getString(R.string.string_living));
                        break;
                    case 5:
                        holder.rightStatusText.setText(getString(R.string.string_has_married));
                        holder.rightStatusText.setTextColor(Color.parseColor("#fffc00"));
                        break;
                    case 6:
                        holder.rightStatusText.setText(getString(R.string.string_dating_matches_step_unstart));
                        break;

                    default:
                        break;
                    }
                }
            }

            return convertView;
        }

        /**
         * Builds a User that carries only the jid and passes it as the "user" extra to
         * NewFriendInfo.
         */
        final void openUserProfile(String jid) {
            Intent intent = new Intent();

            User user = new User();
            user.setJid(jid);
            intent.setClass(LiTangActivity.this, NewFriendInfo.class);
            intent.putExtra("user", user);
            startMyActivity(intent);
        }

    }

    private ImageView messageHintIcon;

    private TextView loveTitle;

    private TextView jieyiTitle;

    private PullRefreshAndLoadMoreNewView pageView;
    private ListView listView;
    private WedListAdapter adapter;
    /**
     * Shared with the adapter. handleGetLiTangInfoData fills this list, and the adapter reads it.
     */
    private ArrayList<WeddingListInfo> weddingList = new ArrayList<WeddingListInfo>();
    /**
     * Holds the view id of the selected title. findViews overwrites it from the "iswedding" extra
     * before the first selectTab.
     */
    private int currentTab = R.id.chooice_love_title;
    /**
     * Sent to the server as a string with each page request. onRefresh resets it to 0, and
     * handleGetLiTangInfoData clears the list when it is 0.
     */
    private int pageIndex = 0;
    private final int pageSize = 20;
    /**
     * The server's more-pages flag from the last successful reply. It drives whether loading more
     * is enabled.
     */
    private boolean hasMore;
    /**
     * Stays true until a non-empty first page arrives, so selectTab keeps requesting data
     * while nothing has loaded.
     */
    private boolean firstLoad = true;

    /**
     * Set to null once finish or myNoTranstionFinish has stopped it, so the later onPause and
     * onResume checks skip it.
     */
    private ALMusicPlayer musicPlayer;
    /**
     * In-memory copy of the "litang_wed_music" preference. The music icon click keeps it in step
     * with the saved value.
     */
    private boolean musicEnabled;
    /**
     * The wedding the user tapped last. It is read later by showInvitationSuccess, by the gift
     * callback for its marryId, and by the details handler.
     */
    WeddingListInfo selectedInfo;
    private ImageView musicIcon;

    private final int yuanbaoErrorCode = 602;
    private final int goldErrorCode = 601;

    /**
     * Taken from the "iswedding" extra, which defaults to true. It picks which title is shown and
     * which tab is selected.
     */
    private boolean isWedding = true;

    AutoBgButton gotoLitangButton;
    private RelativeLayout parentsLayout;

    /**
     * Both the callback and the receiver are built with this activity, so they can call back into
     * it.
     */
    private DialogCallback dialogCallback = new LiTangDialogCallback(this);

    private BroadcastReceiver resultReceiver = new LiTangReceiver(this);

    /**
     * Filled from a successful details reply in handleReuqestWedDetailsInfo. openWeddingHall reads
     * marryInfo.
     */
    User requestUser;
    User loverUser;
    MarryInfo marryInfo;

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, LiTangActivity.class.getSimpleName());
        // The saved preference is read before initViews, because selectTab uses musicEnabled
        // to start or stop playback.
        musicEnabled = isMusicOn();
        // The player must exist before initViews, because initViews calls selectTab, and selectTab
        // reaches updateMusicIcon, which calls play or stop on the player without a null check.
        initMusicPlayer();

        initViews(null);
        // Registered after the views exist, so a broadcast that arrives can reach the layout.
        registerResultReceiver();
        onPrepareAction();

        enableSlidFinish(false);
    }

    private void registerResultReceiver() {
        // Listens for two actions: the invitation result and the recharge package list.
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_INVICATION_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
        registerReceiver(resultReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Music is resumed only on the love tab. It reads the saved preference again, which the
        // music toggle keeps equal to musicEnabled.
        switch (currentTab) {
        case R.id.chooice_love_title:
            if (musicPlayer != null) {
                if (isMusicOn())
                    musicPlayer.play();
                else
                    musicPlayer.stop();
            }
            break;

        default:
            break;
        }

    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
        // Asks for the page that pageIndex currently points to. The reply handler moves pageIndex
        // forward afterwards.
        requestWeddingPage();

    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView view) {
        // Starting again from 0 makes the reply handler clear the list before it adds the fresh
        // first page.
        pageIndex = 0;
        requestWeddingPage();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Playback stops whenever the screen leaves the foreground, and onResume starts it again
        // if the preference is on.
        if (musicPlayer != null)
            musicPlayer.stop();

    }

    @Override
    public void finish() {
        super.finish();

        // The player is stopped and dropped here. onPause, which runs later, then finds null and
        // skips it.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer = null;
        }

    }

    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();

        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are released before the base class tears the activity down.
        destroyBitmapDrawable();
        super.onDestroy();
        // Failures such as a second unregister are caught and only printed.
        unregisterResultReceiver();
    }

    private void unregisterResultReceiver() {
        try {
            unregisterReceiver(resultReceiver);
            // The field is cleared only when unregistering succeeds.
            resultReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initViews(View v) {
        // The layout is set first, then findViews sets currentTab from the intent, and only then
        // does selectTab act on it. If "iswedding" is false, the tab becomes the jieyi title,
        // which selectTab does nothing for, so no page is requested and no music starts.
        this.setSlidConfig(SligConfig.NON);
        this.leftUseImageButton(false);
        setContentView(R.layout.litang_layout);
        findViews();
        selectTab(currentTab);
    }

    private void findViews() {

        messageHintIcon = (ImageView) findViewById(R.id.iv_message_hint);
        loveTitle = (TextView) findViewById(R.id.chooice_love_title);
        jieyiTitle = (TextView) findViewById(R.id.chooice_jieyi_title);
        findViewById(R.id.wed_list_layout).setOnClickListener(this);
        findViewById(R.id.my_wed_layout).setOnClickListener(this);
        findViewById(R.id.goto_litang).setOnClickListener(this);
        findViewById(R.id.help_icon_wed).setOnClickListener(this);
        musicIcon = (ImageView) findViewById(R.id.misic_icon_wed);
        musicIcon.setOnClickListener(this);

        pageView = (PullRefreshAndLoadMoreNewView) findViewById(R.id.wed_pageView);
        // Loading more stays off until the first reply reports through hasMore that more pages
        // exist.
        pageView.updateLoadMoreState(false);
        pageView.setLoadStateListener(this);
        pageView.disableItemClick();
        pageView.setDividerHeight(0);
        listView = pageView.getListView();
        listView.setSelector(R.drawable.list_tran);
        // The adapter gets the activity's own list object, not a copy of it.
        adapter = new WedListAdapter(weddingList);
        pageView.setAdapter(adapter);

        findViewById(R.id.rightBtn_wed).setOnClickListener(this);
        findViewById(R.id.leftBtn_wed).setOnClickListener(this);
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.img_button_right).setOnClickListener(this);

        gotoLitangButton = (AutoBgButton) findViewById(R.id.goto_litang);
        parentsLayout = (RelativeLayout) findViewById(R.id.parents);

        isWedding = getIntent().getBooleanExtra("iswedding", true);
        if (isWedding) {
            currentTab = R.id.chooice_love_title;
            loveTitle.setVisibility(View.VISIBLE);
            jieyiTitle.setVisibility(View.GONE);

        } else {
            currentTab = R.id.chooice_jieyi_title;
            loveTitle.setVisibility(View.GONE);
            jieyiTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Names longer than 4 characters keep their first 3 characters plus "...". For example,
     * "abcdefg" becomes "abc...", while "abcd" is kept as it is. A null or empty name becomes a
     * single space.
     */
    private String shortenName(String name) {

        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 4) {
                name = name.substring(0, 3) + "...";
            }
        } else {
            name = " ";
        }
        return name;
    }

    /**
     * Only the love tab has any behaviour. It shows the content, applies the music state, and
     * requests data while nothing has loaded.
     */
    private void selectTab(int tabId) {
        currentTab = tabId;
        switch (tabId) {
        case R.id.chooice_love_title:
            showById(R.id.content_love_layout);

            if (musicPlayer != null) {
                if (musicEnabled)
                    musicPlayer.play();
                else
                    musicPlayer.stop();
            }
            showById(R.id.wed_btn_layout);
            showById(R.id.wed_btn_layout);
            // While firstLoad is still true, each time the tab is selected it asks for data again.
            if (firstLoad)
                requestWeddingPage();
            // Besides swapping the icon, this also plays or stops the player to match
            // musicEnabled.
            updateMusicIcon();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
    }

    @Override
    public void onClick(View clickView) {
        // The base class sees the click first, and then the ids handled here are dispatched.
        super.onClick(clickView);
        int id = clickView.getId();
        switch (id) {
        case R.id.img_button_right:
        case R.id.button_right:
            // Both this branch and the help icon open the same page. App.isPlayMeachWithInnerWeb
            // chooses between the in-app WebViewActivity, which gets the WebPageConfig as the
            // "config" extra, and an external ACTION_VIEW intent.
            Intent playMeachIntent = new Intent(this, WebViewActivity.class);
            final WebPageConfig webpageConfig = new WebPageConfig();
            webpageConfig.setUrl("http://m.wedding.example/setting/play/children/jiehun");
            playMeachIntent.putExtra("config", webpageConfig);
            if (App.isPlayMeachWithInnerWeb)
                startMyActivity(playMeachIntent);
            else {
                Uri uri = Uri.parse(webpageConfig.getUrl());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(viewIntent);
            }
            break;

        case R.id.help_icon_wed:
            Intent intent = new Intent(this, WebViewActivity.class);
            WebPageConfig config = new WebPageConfig();
            config.setUrl("http://m.wedding.example/setting/play/children/jiehun");
            intent.putExtra("config", config);
            if (App.isPlayMeachWithInnerWeb)
                startMyActivity(intent);
            else {
                Uri uri = Uri.parse(config.getUrl());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(viewIntent);
            }

            break;
        case R.id.view_back:
            // Before finishing, it posts SHOW_NEI_PAGER on the default EventBus.
            ALXmppEvent event = new ALXmppEvent();
            event.setType(ALXmppEventType.SHOW_NEI_PAGER);
            EventBus.getDefault().post(event);
            finish();
            break;
        case R.id.chooice_love_title:
        case R.id.chooice_jieyi_title:
            selectTab(id);
            break;

        case R.id.misic_icon_wed:
            // Flips the flag, saves it so onResume and the next launch see it, and applies it at
            // once through updateMusicIcon.
            musicEnabled = !musicEnabled;
            saveMusicOn(musicEnabled);
            updateMusicIcon();
            break;

        case R.id.wed_list_layout:
            startMyActivity(new Intent(this, WedRankListActivity.class));
            break;

        case R.id.my_wed_layout:
            // Routes the current user's own card to the screen that matches their marriage status.
            openMarriageStep(App.myVcard);
            break;

        default:
            break;
        }
    }

    /**
     * Participants open MarryActivity with "jid" as the requester and "other" as the lover. For
     * anyone else, the ACTION_REQUEST_PROPOSE_DETAIL broadcast carries both jids, and no screen is
     * started here. Nothing happens if the list is empty.
     */
    private void openWeddingDetail(final WeddingListInfo info) {
        selectedInfo = info;

        if (weddingList != null && weddingList.size() > 0) {
            Intent intent = new Intent();
            if (!selectedInfo.requestJid.equals(App.myVcard.getJid()) && !selectedInfo.loverJid.equals(App.myVcard.getJid())) {
                Intent detailIntent = new Intent(Events.ACTION_REQUEST_PROPOSE_DETAIL);
                detailIntent.putExtra("jid", selectedInfo.requestJid);
                detailIntent.putExtra("marJid", selectedInfo.loverJid);
                sendBroadcast(detailIntent);

            } else {

                intent.setClass(this, MarryActivity.class);
                intent.putExtra("jid", selectedInfo.requestJid);
                intent.putExtra("other", selectedInfo.loverJid);
                startMyActivity(intent);

            }

        }
    }

    /**
     * Runs only when the network is reported available. It shows progress and starts an
     * InvitationRequestTask that is tied to this activity.
     */
    final void loadWeddingList() {
        if (App.isNetAviable()) {
            showLoadingProgress();
            InvitationRequestTask task = new InvitationRequestTask(this);
            task.execute("");
        }
    }

    /**
     * Does nothing for a null user or a user without a relation. Statuses 0 and 3 only show a
     * toast, 1 opens the proposal, 4 and 6 open MarryActivity, and 5 opens the marriage home with
     * the marryId. Other values do nothing.
     */
    private void openMarriageStep(User user) {
        if (user != null) {
            if (user.getRelation() != null) {
                switch (user.getRelation().getMarStatus()) {
                case 0:
                case 3:

                    ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_single_click_marry));
                    break;
                case 1:
                    openProposeActivity();
                    break;
                case 2:
                    // For status 2, the applicant goes back to the proposal screen. The other side
                    // sees a dialog telling them to wait.
                    if (user.getRelation().getApplicant().equals(user.getJid())) {
                        openProposeActivity();
                    } else {
                        showWaitingDialog();
                    }
                    break;
                case 4:
                case 6:
                    openMarryActivity();
                    break;

                case 5:
                    Intent intent = new Intent(this, CheckMyMarryHomeActivity.class);
                    intent.putExtra("marryId", user.getRelation().getMarryId());
                    startMyActivity(intent);
                    break;

                default:
                    break;
                }
            }
        }

    }

    private void showWaitingDialog() {
        final String msg = getString(R.string.string_wait_other_side_wedding_arrange);

        // The dialog cannot be cancelled. Its left button gets a WaitDialogKnownListener that is
        // tied to this activity and the dialog.
        AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getString(R.string.home_dialog_title), msg);
        dialog.setLeftButtonName(getString(R.string.dialog_know));
        dialog.setLeftKeyListener(new WaitDialogKnownListener(this, dialog));

        dialog.setRightButtonName("");
        dialog.showDialog();
    }

    /**
     * "jid" is always the applicant, and "marJid" is the other person. For example, if applicant A
     * has lover B, then whether the viewer is A or B, the extras are jid A and marJid B.
     */
    private void openProposeActivity() {
        Intent intent = new Intent(this, ProposeActivity.class);

        intent.putExtra("jid", App.myVcard.getRelation().getApplicant());
        if (App.myVcard.getJid().equals(App.myVcard.getRelation().getApplicant())) {
            intent.putExtra("marJid", App.myVcard.getRelation().getLoverJid());
        } else {
            intent.putExtra("marJid", App.myVcard.getJid());
        }
        startMyActivity(intent);
    }

    /**
     * Uses the same role rule as openProposeActivity, but puts the partner in "other" instead of
     * "marJid".
     */
    private void openMarryActivity() {
        Intent intent = new Intent(this, MarryActivity.class);
        intent.putExtra("jid", App.myVcard.getRelation().getApplicant());
        if (App.myVcard.getJid().equals(App.myVcard.getRelation().getApplicant())) {
            intent.putExtra("other", App.myVcard.getRelation().getLoverJid());
        } else {
            intent.putExtra("other", App.myVcard.getJid());
        }
        startMyActivity(intent);
    }

    private void initMusicPlayer() {
        // Loops the wedding track from raw resources, so it keeps playing until stop is called.
        musicPlayer = new ALMusicPlayer(this, R.raw.wedding_animation, null);
        musicPlayer.setLooping(true);
    }

    private boolean isMusicOn() {
        // The default is false, so music stays off until the user turns it on.
        return App.settings.getBoolean("litang_wed_music", false);
    }

    private void saveMusicOn(boolean isOn) {
        // commit writes the value synchronously before the method returns.
        App.settings.edit().putBoolean("litang_wed_music", isOn).commit();
    }

    /**
     * The player is dereferenced directly, so this relies on initMusicPlayer having run first.
     * Both the icon and the playback follow musicEnabled.
     */
    private void updateMusicIcon() {
        if (musicEnabled) {
            musicPlayer.play();
            musicIcon.setBackgroundResource(R.drawable.auditorium_icon_music);
        } else {
            musicPlayer.stop();
            musicIcon.setBackgroundResource(R.drawable.auditorium_icon_nomusic);
        }

    }

    /**
     * Runs only when App allows sending data. The page index and size go out as decimal strings,
     * for example "0" and "20" for the first page.
     */
    private void requestWeddingPage() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            if (TalreraService.adapter != null) {
                TalreraService.adapter.xmppGetLiTangWedInfo("" + pageIndex, "" + pageSize);
            }
        }

    }

    @Override
    public void handleGetLiTangInfoData(final ALXmppEvent event) {
        super.handleGetLiTangInfoData(event);
        dismissLoadingProgress();
        switch (event.getResponseCode()) {
        case 0:
            pageView.onLoadCompleted();
            ArrayList<WeddingListInfo> list = (ArrayList<WeddingListInfo>) event.getData();
            hasMore = event.getBoolean();
            pageView.updateLoadMoreState(hasMore);
            // While nothing has loaded yet, a null or empty reply leaves both the list and
            // firstLoad as they are, so selecting the tab again requests the page again. Once one
            // non-empty page has arrived, every later successful reply is merged.
            if (!firstLoad || (list != null && list.size() > 0)) {
                firstLoad = false;
                // Page 0 means a fresh start or a refresh, so the old entries are removed before
                // the new ones are added.
                if (pageIndex == 0) {
                    weddingList.clear();
                }
                weddingList.addAll(list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                pageIndex += weddingList.size() - 1;
                showById(R.id.content_love_layout);
            }
            break;

        default:

            break;
        }

    }

    final void showInvitationSuccess() {
        // The husband's nickname is URL-decoded and put into the success text. selectedInfo must
        // already be set by a tap.
        String content = String.format(getString(R.string.string_get_invication_success_content), Uri.decode(selectedInfo.husNick));
        AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(LiTangActivity.this, false);
        creator.setTitle(getString(R.string.string_please_invication));
        creator.setMessage(content);
        creator.showDialog();
    }

    private final int initialTab = 1;
    /**
     * Built with this activity, like the other callbacks.
     */
    Handler uiHandler = new WeddingStatusHandler(this);

    @Override
    public void handleReuqestWedDetailsInfo(ALXmppEvent event) {
        super.handleReuqestWedDetailsInfo(event);
        dismissLoadingProgress();
        // 0 stores the requester, the lover and the marriage info. 101, 102 and 999 each show
        // their own toast, and other codes are ignored.
        switch (event.getIntData()) {
        case 0:
            requestUser = (User) event.getData();
            loverUser = (User) event.getData1();
            marryInfo = (MarryInfo) event.getData2();

            if (selectedInfo != null) {
                // The hall opens only when a wedding was tapped and this activity is the last one
                // in App.myActivities. A reply that arrives while another screen is on top does
                // not start a second screen over it.
                if (App.myActivities.size() > 0 && App.myActivities.get(App.myActivities.size() - 1) instanceof LiTangActivity)
                    openWeddingHall();
            }
            break;
        case 101:
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_propose_request_fail));
            break;
        case 102:
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_this_wedding_no_exits));
            break;
        case 999:
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_error_toast));
            break;
        default:
            break;
        }
    }

    /**
     * Reads the marryId from the marryInfo stored by the last successful details reply.
     */
    private void openWeddingHall() {
        Intent intent = new Intent(this, WeddingHallActivity.class);
        intent.putExtra("marryId", marryInfo.getMarryId());
        startMyActivity(intent);
    }

    @Override
    public void onPopWindowClosed() {

    }

    @Override
    public void onSendGiftButtonClickCallback(Gifts gift, boolean isBroadcast, boolean isPlaza) {
        if (App.isSendDataEnable()) {
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_GIVE_MARRY_GIFT_TO_USER);
            intent.putExtra("id", gift.getId());
            intent.putExtra("jid", App.marryGiftReceiverJid);
            intent.putExtra("notice", isBroadcast);
            intent.putExtra("intimate", "-1");
            intent.putExtra("marryId", selectedInfo.marryId);
            int price = 0;
            try {
                // Uses the price for the current user's card. If that text is not an int, it falls
                // back to the gift's base price.
                price = Integer.parseInt(gift.getPriceOf(App.myVcard));
            } catch (NumberFormatException e) {
                price = Integer.parseInt(gift.getPrice());

            }
            // Stored as text so that a later missing-funds dialog can work out the shortfall from
            // it.
            giftPriceText = price + "";
            sendBroadcast(intent);
            App.isChooiceMarryGiftTo = false;
        }
    }

    /**
     * Both start at -1. getGiftAmount subtracts baseAmount unless it is 0.
     */
    long baseAmount = -1;
    long maxAmount = -1;
    private String giftPriceText = "0";

    final void showSendGiftFailDialog() {
        // The gift amount is formatted into the missing-money text. App.isUseNewDialog chooses
        // between the older AlertDialogUtil style and the AlertDialogCreator style.
        String tips = String.format(getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips), getGiftAmount());
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(R.string.chat_main_sendgift_fiall_dilog_title),
                    tips, null);
            dialog.setRightButtonName(getString(R.string.dialog_cancel));
            dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            dialog.setRightKeyListener(new SendGiftCancelListener(this, dialog));
            dialog.setLeftKeyListener(new SendGiftLeftListener(this, dialog));
            dialog.showDialog();
        } else {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
            creator.setMessage(tips);
            creator.setLeftKeyListener(new SendGiftCreatorListener(this, creator));
            creator.showDialog();
        }
    }

    /**
     * Only a non-empty, all-digit price text is parsed, and anything else gives 0. For example,
     * price "50" with baseAmount 20 gives 30.
     */
    public int getGiftAmount() {
        int giftAmount = 0;
        if (giftPriceText != null && giftPriceText.length() > 0 && giftPriceText.matches("\\d*")) {
            giftAmount = Integer.parseInt(giftPriceText);

            if (baseAmount != 0)
                giftAmount = (int) (giftAmount - baseAmount);

        }
        return giftAmount;
    }

    /**
     * Error 602 or 822 switches both the text and the cost to the yuanbao case. Any other code
     * keeps the gold text.
     */
    final void showNoMoneyDialog(int errorCode) {
        long giftAmount = 0;
        String tips = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
        boolean isYuanBaoError = false;
        if (errorCode == yuanbaoErrorCode || errorCode == 822) {
            tips = getResources().getString(R.string.chat_main_sendgift_fail_no_yuanbao_tips);
            isYuanBaoError = true;
        }

        // The shortfall for the chosen currency fills the %-placeholder in the chosen text.
        giftAmount = getGiftCostValue(isYuanBaoError);

        tips = String.format(tips, giftAmount);
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(R.string.chat_main_sendgift_fiall_dilog_title),
                    tips, null);
            dialog.setRightButtonName(getString(R.string.dialog_cancel));
            dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            dialog.setRightKeyListener(new NoMoneyCancelListener(this, dialog));
            dialog.setLeftKeyListener(new NoMoneyLeftListener(this, dialog));
            dialog.showDialog();
        } else {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            creator.setMessage(tips);
            creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
            creator.setLeftKeyListener(new NoMoneyCreatorListener(this, creator));
            creator.showDialog();
        }

    }

    /**
     * Gold shortfall uses CoinUtil.getGoldShortfallAlt, and the yuanbao case uses
     * CoinUtil.getCombinedShortfall. The result is returned as an absolute value, and a price text
     * that is not all digits gives 0.
     */
    public long getGiftCostValue(boolean needyuanbao) {
        long value = 0;
        if (giftPriceText != null && giftPriceText.length() > 0 && giftPriceText.matches("\\d*")) {
            int giftPrice = Integer.parseInt(giftPriceText);
            if (!needyuanbao) {
                value = CoinUtil.getGoldShortfallAlt(giftPrice);
            } else {
                value = CoinUtil.getCombinedShortfall(giftPrice);
            }
        }
        return Math.abs(value);
    }

    private boolean isDigitsOnly(String str) {
        int length = str.length();
        while (--length >= 0) {
            char ch = str.charAt(length);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        super.handleShowNewMessageAnimation(event);
        // Of the events passed to this handler, only SHOW_NEW_MESSAGE_HINT animates the hint icon
        // in the title area.
        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            DataUtils.setNewMessageHintAnim(this, messageHintIcon);
        }
    }

}
