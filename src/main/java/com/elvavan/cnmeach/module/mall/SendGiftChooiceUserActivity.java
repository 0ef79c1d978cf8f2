/*
 * Lets the user pick one recipient for the gift passed in the launching intent, then sends or buys
 * that gift through broadcasts. Recipients come from two pager tabs or from a search: the left tab
 * is a list read from the local database, and the right tab is a favorite list fetched from
 * TalreraService in windows. onPrepareData registers one SendGiftReceiver for list, search, send
 * and recharge replies, so it must run before initData issues the first requests. Three
 * SendgiftSelectUserAdapter instances share uiHandler: one for each tab, and one for search
 * results, which switchResultView shows in place of the pager. The confirm button calls
 * sendGiftDirect or sendGiftToBag, which either open the custom-gift editor, broadcast the
 * request, or show a shortfall dialog worked out from priceText.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.gift.EditGiftAcitivty;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalrira.Gifts;
import net.calnovan.TalreraService;

/**
 * Implements OnClickListener so that the back, confirm, tab, find and clear views all go through
 * the switch on view id in onClick.
 */
public class SendGiftChooiceUserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in onPrepareData with every action resultReceiver listens for.
     */
    private IntentFilter filter = null;
    /**
     * Width of each request window for the server favorite list. requestFavoriteList asks for rows
     * from the current size to the size plus this value. The field is static, so every instance
     * shares it.
     */
    private static int favoritePageSize = 19;
    private ListView refreshListView;
    private ListView searchResultList;
    private LinearLayout searchResultLayout;
    private TextView titleText;
    private LinearLayout clearLayout;
    PullToRefreshListView pullRefreshListView;
    LinearLayout tab1ProgressLayout;
    /**
     * Rows of the left tab. handleRefreshXianghu replaces this list rather than appending to it,
     * then rebinds tab1Adapter to the new list.
     */
    ArrayList<User> tab1Users = new ArrayList<User>();
    /**
     * Rows of the right tab. Its size is the start of the next request window, so clearing it
     * makes paging restart at row 0.
     */
    ArrayList<User> tab2Users = new ArrayList<User>();
    /**
     * The values 1 and 2 are used both as tab ids by switchTab and as view modes by
     * switchResultView.
     */
    private final int tabLeftType = 1;
    private final int tabRightType = 2;
    int currentTab = tabLeftType;
    RelativeLayout moreLayout1;
    private Button moreButton1;

    SendgiftSelectUserAdapter tab1Adapter;
    SendgiftSelectUserAdapter tab2Adapter;
    RelativeLayout tab1EmptyLayout;
    ListView tab1ListView;
    TextView tab1EmptyText;
    private ImageView noFavoriteImage;
    private Button moreButton2;
    RelativeLayout moreLayout2;
    RelativeLayout tab2EmptyLayout;
    LinearLayout tab2ProgressLayout;
    ListView tab2ListView;
    private TextView tab2EmptyText;
    private LinearLayout dataLayout;
    private RankAdapter rankAdapter;
    private ViewPager viewPager;
    private View footer1;
    private View footer2;
    /**
     * Values for listState. gridTypeOne equals tabLeftType, so switchResultView(listState) with
     * gridTypeOne shows the pager.
     */
    private final int gridTypeTwo = 2;
    private final int gridTypeOne = 1;
    int listState = gridTypeOne;
    /**
     * Starts as an empty User, not null. The clear action sets it to null, after which both send
     * methods return at their null check.
     */
    User selectedUser = new User();
    private ImageView tabLeftLine;
    private ImageView tabRightLine;
    RelativeLayout tabLeftLayout;
    RelativeLayout tabRightLayout;
    private TextView tabLeftText;
    private TextView tabRightText;
    CustomEditText searchInput;
    /**
     * goldCode and yuanbaoCode are passed to showInsufficientDialog to choose the tip text and the
     * kind of shortfall. Each send starts with goldCode and switches to yuanbaoCode for
     * yuanbao-priced gifts.
     */
    private final int yuanbaoCode = 602;
    private final int goldCode = 601;
    private final int code608 = 608;
    private final int code611 = 611;
    private final int code612 = 612;
    private ImageButton backButton;
    ImageButton selectButton;
    /**
     * Filled by filterUsersByName, shown by switchResultView in search mode, and emptied by the
     * clear action.
     */
    ArrayList<User> searchResults = new ArrayList<User>();
    /**
     * Set by the find button and cleared by the clear action.
     */
    boolean isSearching = false;
    /**
     * The search starts by asking for rows 0 to 19; SendGiftReceiver moves this window on as
     * results arrive, and SendGiftSearchWatcher sets it back when the search text is cleared.
     */
    int searchStart = 0;
    int searchEnd = 19;
    /**
     * Row count of the local list as read from the database. handleRefreshXianghu compares it with
     * tab1Users.size() to decide whether the more footer is shown.
     */
    int favoriteTotal = 0;
    /**
     * Offset passed to the local-list query in handleRefreshXianghu.
     */
    int favoriteOffset = 0;
    private LinearLayout noDataLayout;
    private TextView progressText;
    private Button findButton;

    /**
     * Pager pages in order: index 0 is the left tab and index 1 the right tab, matching the
     * indexes switchTab passes to setCurrentItem.
     */
    private List<View> pages = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "SendGiftChooiceUserActivity");
        // The extras are read before any view or request setup. checked becomes the notice flag of
        // every send, and isPackage with bagid selects the buy-to-bag path.
        checked = getIntent().getBooleanExtra("checked", false);
        gift = (Gifts) getIntent().getSerializableExtra("gift");
        isPackage = getIntent().getBooleanExtra("isPackage", false);
        bagId = getIntent().getStringExtra("bagid");
        sendSource = getIntent().getStringExtra("source");
        setContentRes(R.layout.send_gift_select_user);
        // The receiver is registered here, before initData sends the first favorite request, so an
        // early reply is not missed.
        onPrepareData();
        // Must run before initData, because requestFavoriteList touches tab2EmptyLayout, which is
        // assigned inside createFavoriteTab2.
        initViews();
        initData();
        enableSldFinish(false);
        loadFavoriteUsers();
    }

    ArrayList<User> selectedUsers = new ArrayList<User>();
    /** Where the send was started from ("source" extra); empty for the general flow, which records the gift message locally. */
    String sendSource;
    /** Search state reset by the clear button and the search watcher. */
    boolean allChecked;
    ArrayList<String> selectedIds = new ArrayList<String>();
    /** Balances from the last recharge-package reply. */
    long goldCount;
    long yuanbaoCount;

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // One receiver handles every reply this screen waits for: favorites, give success and
        // failure, the recharge package list, the timed-gift result, receive errors and search
        // results.
        filter = new IntentFilter(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST);
        filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
        filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
        filter.addAction(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT);
        filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR);
        filter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
        registerReceiver(resultReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tag matches the one every adapter receives through setRecyleTag, so their bitmaps
        // fall under this recycle call.
        App.getApplication(this).getBitmapCache().recycleBitmaps(false, "SendGiftChooiceUserActivity");
    }

    @Override
    public void finish() {
        super.finish();
        App.unregisterActivity(this);
        // unregisterReceiver throws IllegalArgumentException when the receiver is no longer
        // registered, so the catch absorbs a second unregister made through the other finish path.
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        App.unregisterActivity(this);
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getApplication(this).getBitmapCache().recycleBitmaps(true, "SendGiftChooiceUserActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void loadFavoriteUsers() {
        // Starts SendGiftLoadUsersTask for this activity with an empty argument. onCreate reaches
        // this method both through initData and directly.
        new SendGiftLoadUsersTask(this).execute("");
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.view_back);
        selectButton = (ImageButton) findViewById(R.id.view_select);
        searchInput = (CustomEditText) findViewById(R.id.search_input);
        tabLeftLayout = (RelativeLayout) findViewById(R.id.tab_left_rl);
        tabRightLayout = (RelativeLayout) findViewById(R.id.tab_right_rl);
        tabLeftText = (TextView) findViewById(R.id.tab_left_tv);
        tabRightText = (TextView) findViewById(R.id.tab_right_tv);
        tabLeftLine = (ImageView) findViewById(R.id.tab_left_line);
        tabRightLine = (ImageView) findViewById(R.id.tab_right_line);
        dataLayout = (LinearLayout) findViewById(R.id.data_ll);
        searchResultLayout = (LinearLayout) findViewById(R.id.search_result_ll);
        searchResultList = (ListView) findViewById(R.id.search_result_list);
        titleText = (TextView) findViewById(R.id.title);
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        // The plain ListView inside the pull-to-refresh wrapper.
        refreshListView = pullRefreshListView.getRefreshableView();
        findButton = (Button) findViewById(R.id.find_btn);
        noDataLayout = (LinearLayout) findViewById(R.id.nodata_tv);
        progressText = (TextView) findViewById(R.id.plaza_progress_string);
        clearLayout = (LinearLayout) findViewById(R.id.clear_ll);
        // Serves only the search-result list. switchResultView attaches it when search mode is
        // entered.
        sendGiftAdapter = new SendgiftSelectUserAdapter(this, uiHandler);
        sendGiftAdapter.setRecyleTag("SendGiftChooiceUserActivity");
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // The order of these two calls fixes page indexes 0 and 1, and each call also assigns the
        // views and adapter of its tab.
        pages.add(createFavoriteTab1());
        pages.add(createFavoriteTab2());
        rankAdapter = new RankAdapter(pages);
        viewPager.setAdapter(rankAdapter);
        viewPager.setOnPageChangeListener(new SendGiftPageChangeListener(this));
        backButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        tabLeftLayout.setOnClickListener(this);
        tabRightLayout.setOnClickListener(this);
        findButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        searchInput.setmClearInputDataCallBack(new SendGiftClearListener(this));
        searchInput.addTextChangedListener(new SendGiftSearchWatcher(this));
        // The confirm button starts disabled with the unopened icon, and the clear action puts it
        // back into this same state.
        selectButton.setEnabled(false);
        selectButton.setImageResource(R.drawable.toolbar_icon_ok_unopen);
    }

    private void initData() {
        // Starts the local-list task, then asks the server for the first favorite window, which is
        // rows 0 to 19 while tab2Users is empty.
        loadFavoriteUsers();
        requestFavoriteList();
    }

    /**
     * Collects users whose nick contains name, ignoring case, scanning the right tab before the
     * left one, then sorts them and copies them into searchResults. An empty name matches
     * everyone, and "an" matches both "Anna" and "Jane". The screen only changes once
     * switchResultView(2) runs.
     */
    void filterUsersByName(String name) {
        ArrayList<User> results = new ArrayList<User>();
        if (tab2Users.size() > 0) {
            for (int i = 0; i < tab2Users.size(); i++) {
                User user = tab2Users.get(i);
                // The duplicate test relies on User.equals. It is a linear scan, so filtering
                // takes time quadratic in the number of rows.
                if (results.contains(user)) {
                    continue;
                } else {
                    if (user.getNick().toLowerCase().contains(name.toLowerCase())) {
                        results.add(tab2Users.get(i));
                    }
                }
            }
        }
        if (tab1Users.size() > 0) {
            for (int i = 0; i < tab1Users.size(); i++) {
                User user = tab1Users.get(i);
                if (results.contains(user)) {
                    continue;
                } else {
                    if (user.getNick().toLowerCase().contains(name.toLowerCase())) {
                        results.add(tab1Users.get(i));
                    }
                }
            }
        }
        // Sorted before the copy, so searchResults never shows an unsorted order.
        sortUsers(results);
        searchResults.clear();
        searchResults.addAll(results);
        results.clear();
    }

    // 切换左右选项卡
    private void switchTab(int type) {
        // On the left tab the empty state appears only after the progress layout is gone, so it is
        // not shown while the first local load is still running.
        if (type == tabLeftType) {
            updateTabColors(tabLeftType);
            viewPager.setCurrentItem(0);
            if (tab1Users != null && tab1Users.size() > 0) {
                tab1ListView.setVisibility(ListView.VISIBLE);
                tab1EmptyLayout.setVisibility(RelativeLayout.GONE);
                tab1Adapter.setDataSet(tab1Users);
            } else {
                if (tab1ProgressLayout.getVisibility() == LinearLayout.GONE) {
                    tab1ListView.setVisibility(ListView.GONE);
                    tab1EmptyLayout.setVisibility(RelativeLayout.VISIBLE);
                }
            }
        } else if (type == tabRightType) {
            updateTabColors(tabRightType);
            viewPager.setCurrentItem(1);
            if (tab2Users != null && tab2Users.size() > 0) {
                tab2ListView.setVisibility(ListView.VISIBLE);
                tab2EmptyLayout.setVisibility(RelativeLayout.GONE);
                tab2Adapter.setDataSet(tab2Users);
            } else {
                // Unlike the left tab, the right tab shows its empty state as soon as its list is
                // empty, even while a request is pending.
                tab2ListView.setVisibility(ListView.GONE);
                tab2EmptyLayout.setVisibility(RelativeLayout.VISIBLE);
            }
        }
    }

    // 1 shows the tab pages, 2 shows the search results
    final void switchResultView(int type) {
        if (type == tabLeftType) {
            dataLayout.setVisibility(LinearLayout.VISIBLE);
            searchResultLayout.setVisibility(LinearLayout.GONE);
        } else if (type == tabRightType) {
            dataLayout.setVisibility(LinearLayout.GONE);
            searchResultLayout.setVisibility(LinearLayout.VISIBLE);
            // Search mode first hides the spinner, the progress text, the no-data view, the find
            // button and both lists. It then reveals either the result list or the no-data view.
            this.dismissLoadingProgress();
            progressText.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            findButton.setVisibility(View.GONE);
            searchResultList.setVisibility(View.GONE);
            pullRefreshListView.setVisibility(View.GONE);
            if (searchResults.size() > 0) {
                searchResultList.setVisibility(View.VISIBLE);
                // The adapter is reattached before its data set is replaced.
                searchResultList.setAdapter(sendGiftAdapter);
                sendGiftAdapter.setDataSet(searchResults);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    private void updateTabColors(int type) {
        // The defaults are set first. A type other than 1 or 2 keeps the left text colored as
        // checked and leaves both underlines unchanged.
        tabLeftText.setTextColor(getResources().getColor(R.color.new_tab_checked));
        tabRightText.setTextColor(getResources().getColor(R.color.new_tab_line_unchecked));
        if (type == tabLeftType) {
            tabLeftText.setTextColor(getResources().getColor(R.color.new_tab_checked));
            tabRightText.setTextColor(Color.parseColor("#7f7f7f"));
            tabLeftLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
            tabRightLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
        } else if (type == tabRightType) {
            tabRightText.setTextColor(getResources().getColor(R.color.new_tab_checked));
            tabLeftText.setTextColor(Color.parseColor("#7f7f7f"));
            tabRightLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
            tabLeftLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
        }
    }

    final void requestFavoriteList() {
        // If the service or its adapter is missing, nothing is requested and no progress is shown.
        if (TalreraService.instance != null && TalreraService.adapter != null) {
            tab2EmptyLayout.setVisibility(RelativeLayout.GONE);
            this.showLoadingProgress();
            // The window runs from the loaded count to that count plus 19. With 0 rows loaded it
            // asks for 0 to 19; with 20 rows loaded it asks for 20 to 39.
            TalreraService.adapter.xmppGetMyFavoriteList(tab2Users.size(), tab2Users.size() + favoritePageSize);
        }
    }

    /**
     * Created in createFavoriteTab2 and used to render the linked empty-state text of the right
     * tab.
     */
    private ALIapJumpUtils jumpUtils;

    private View createFavoriteTab2() {
        View view = LayoutInflater.from(this).inflate(R.layout.my_collection_page, null);
        RelativeLayout searchLayout = (RelativeLayout) view.findViewById(R.id.search_rl);
        // Both tabs reuse one page layout, and each hides that layout's search bar and referrer
        // section.
        searchLayout.setVisibility(View.GONE);
        tab2ProgressLayout = (LinearLayout) view.findViewById(R.id.plaza_progressBar_ll);
        tab2EmptyLayout = (RelativeLayout) view.findViewById(R.id.no_favourite_record);
        tab2EmptyText = (TextView) view.findViewById(R.id.no_favourite_record_text);
        tab2EmptyLayout.setVisibility(RelativeLayout.GONE);
        tab2ListView = (ListView) view.findViewById(R.id.my_collectionList);
        tab2Adapter = new SendgiftSelectUserAdapter(this, uiHandler);
        tab2Adapter.setRecyleTag("SendGiftChooiceUserActivity");
        // The footer is added before setAdapter, which older ListView versions require.
        tab2ListView.addFooterView(createMoreFooter2());
        tab2ListView.setAdapter(tab2Adapter);
        setAbsListViewOnScrollListener(tab2ListView);
        jumpUtils = new ALIapJumpUtils(this);
        String looklookFormatTxt = ALIapJumpUtils.getHrefTag("app://looklook",
                getString(R.string.string_casual_look_activity_title));
        String rankingFormatTxt = ALIapJumpUtils.getHrefTag("app://ranking",
                getString(R.string.txt_rank_per_week));
        String halloffameFormatTxt = ALIapJumpUtils.getHrefTag("app://halloffame",
                getString(R.string.string_left_menu_hall_of_fame));
        String squaremessageFormatTxt = ALIapJumpUtils.getHrefTag("app://squaremessage",
                getString(R.string.string_plaza));
        // Four in-app link tags are formatted into the resource template in this order, so the
        // placeholders of the template must follow the same order.
        String formatTxt = String.format(getString(R.string.none_favourite_records),
                looklookFormatTxt,
                rankingFormatTxt, halloffameFormatTxt, squaremessageFormatTxt);
        jumpUtils.setJumpText(tab2EmptyText, formatTxt);
        view.findViewById(R.id.referrer_layout).setVisibility(View.GONE);
        return view;
    }

    private View createFavoriteTab1() {
        View view = LayoutInflater.from(this).inflate(R.layout.my_collection_page, null);
        RelativeLayout searchLayout = (RelativeLayout) view.findViewById(R.id.search_rl);
        searchLayout.setVisibility(View.GONE);
        tab1EmptyLayout = (RelativeLayout) view.findViewById(R.id.no_favourite_record);
        tab1EmptyText = (TextView) view.findViewById(R.id.no_favourite_record_text);
        noFavoriteImage = (ImageView) view.findViewById(R.id.iv_no_favourite_record);
        noFavoriteImage.setImageResource(R.drawable.gap_qinmi);
        tab1EmptyLayout.setVisibility(RelativeLayout.GONE);
        tab1ListView = (ListView) view.findViewById(R.id.my_collectionList);
        tab1ProgressLayout = (LinearLayout) view.findViewById(R.id.plaza_progressBar_ll);
        // Stays visible until handleRefreshXianghu hides it. Until then, switchTab will not show
        // the empty state of the left tab.
        tab1ProgressLayout.setVisibility(LinearLayout.VISIBLE);
        tab1ListView.addFooterView(createMoreFooter1());
        tab1Adapter = new SendgiftSelectUserAdapter(this, uiHandler);
        tab1Adapter.setRecyleTag("SendGiftChooiceUserActivity");
        tab1ListView.setAdapter(tab1Adapter);
        setAbsListViewOnScrollListener(tab1ListView);
        setTextView(tab1EmptyText, getString(R.string.string_no_intimage_friend));
        view.findViewById(R.id.referrer_layout).setVisibility(View.GONE);
        return view;
    }

    private View createMoreFooter1() {
        footer1 = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
        moreButton1 = (Button) footer1.findViewById(R.id.get_more_btn);
        moreLayout1 = (RelativeLayout) footer1.findViewById(R.id.more_layout);
        // The more layout starts hidden. handleRefreshXianghu shows it for the left tab when rows
        // remain, and clicks go to SendGiftNextPageClickListener.
        moreLayout1.setVisibility(RelativeLayout.GONE);
        moreButton1.setOnClickListener(new SendGiftNextPageClickListener(this));
        return footer1;
    }

    private View createMoreFooter2() {
        footer2 = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
        moreButton2 = (Button) footer2.findViewById(R.id.get_more_btn);
        moreLayout2 = (RelativeLayout) footer2.findViewById(R.id.more_layout);
        // Hidden at creation. Clicks on the more button of the right tab go to
        // RightMoreClickListener.
        moreLayout2.setVisibility(RelativeLayout.GONE);
        moreButton2.setOnClickListener(new RightMoreClickListener(this));
        return footer2;
    }

    boolean isNumeric(String str) {
        boolean result = true;
        // Walks from the last character to the first and stops at the first non-ASCII digit. "12a"
        // gives false, and an empty string gives true because the loop never runs.
        for (int i = str.length(); --i >= 0;) {
            if (!(str.charAt(i) >= '0' && str.charAt(i) <= '9')) {
                result = false;
                break;
            }
        }
        return result;
    }

    final void showSendGiftNoMoneyDialog() {
        AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        dialogCreator.setMessage(getString(R.string.TxtSendGiftFail844));
        dialogCreator.setLeftButtonName(getString(R.string.TxtStartNow));
        // A single-message dialog whose left button is wired to SendFailListener.
        dialogCreator.setLeftKeyListener(new SendFailListener(this));
        dialogCreator.showDialog();
    }

    final void showNoMoneyDialog() {
        // The amount in the message comes from getGoldValue. App.isUseNewDialog chooses between
        // the two dialog styles, and only the older style gets an explicit cancel button.
        String message = String.format(
                getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips),
                getGoldValue());
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialogUtilMoney = new AlertDialogUtil(
                    SendGiftChooiceUserActivity.this,
                    false,
                    false,
                    getResources()
                            .getString(R.string.chat_main_sendgift_fiall_dilog_title),
                    message, null);
            dialogUtilMoney.setRightButtonName(getString(R.string.dialog_cancel));
            dialogUtilMoney.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            dialogUtilMoney.setRightKeyListener(new NoMoneyRightListener(this, dialogUtilMoney));
            dialogUtilMoney.setLeftKeyListener(new NoMoneyLeftListener(this, dialogUtilMoney));
            dialogUtilMoney.showDialog();
        } else {
            AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            dialogCreator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
            dialogCreator.setMessage(message);
            dialogCreator.setLeftKeyListener(new NoMoneyCreatorListener(this, dialogCreator));
            dialogCreator.showDialog();
        }
    }

    /**
     * discount starts at -1 (unset); until it is 0 or more this gives the gold shortfall of
     * getPriceValue. Non-digit or empty text gives 0.
     */
    public int getGoldValue() {
        int goldNumDisplay = 0;
        if (priceText != null && (priceText.length() > 0)
                && (priceText.matches("\\d*"))) {
            goldNumDisplay = Integer.parseInt(priceText);
            if (discount >= 0) {
                // With priceText "100" and discount 30 the result is 70. The long difference is
                // narrowed to int.
                goldNumDisplay = (int) (goldNumDisplay - discount);
            } else {
                goldNumDisplay = (int) getPriceValue(false);
            }
        }
        return goldNumDisplay;
    }

    /**
     * Handed to all three adapters, so their row events reach one handler tied to this activity.
     */
    private Handler uiHandler = new SendGiftHandler(this);
    /**
     * Registered in onPrepareData and unregistered in finish or myNoTranstionFinish.
     */
    private BroadcastReceiver resultReceiver = new SendGiftReceiver(this);

    void sortUsers(List<User> users) {
        try {
            // Any exception from the comparator or the sort is swallowed, leaving the list in
            // whatever order it had reached.
            Collections.sort(users, new UserSortComparator(this));
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so only finishWithCancel ends the screen.
            finishWithCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithCancel() {

        Intent intent = new Intent();
        // The canceled result carries an empty intent rather than null.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private final int requestCodeGift = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewThrowBallIndexActivity1.THROW_BALL_REQUEST_CODE) {
            // A successful result from the throw-ball screen is passed back to this screen's
            // caller unchanged, and this screen then closes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == requestCodeGift && resultCode == RESULT_OK) {
            handleEditGiftResult(data);
        }
    }

    /**
     * -1 marks the discount as unset. getGoldValue subtracts it only when it is 0 or more.
     */
    long discount = -1;
    long balanceOffset = -1;
    private boolean isPackage;
    String bagId;

    /**
     * Reads what EditGiftAcitivty returned and sends the final give request. The id, jid, notice
     * flag and voice length come from the returned gift, so they carry the jid and notice set
     * before the editor opened.
     */
    private void handleEditGiftResult(Intent data) {
        String fileId = data.getStringExtra("fileid");
        String txt = data.getStringExtra("txt");
        Gifts gift = (Gifts) data.getSerializableExtra("gift");
        com.elvavan.cnmeach.common.util.LogUtil2.debug("fileid " + fileId);
        com.elvavan.cnmeach.common.util.LogUtil2.debug("txt " + txt);
        // Checked after logging and before the spinner, so a disabled send leaves no spinner on
        // screen.
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
        intent.putExtra("id", gift.getId());
        intent.putExtra("jid", gift.getJid());
        intent.putExtra("notice", gift.isNotice());
        intent.putExtra("fileid", fileId);
        intent.putExtra("txt", txt);
        intent.putExtra("voclen", gift.getVoclen());
        sendBroadcast(intent);
    }

    private Gifts gift;
    private boolean checked;
    private String priceText = "0";

    /**
     * Sends a gift straight to user after checks on blocking, price and balance. A null gift or
     * user, or an empty JID, ends the method with no message.
     */
    private void sendGiftDirect(Gifts gift, User user, boolean notice) {
        if (gift == null || user == null) {
            return;
        }
        // The analytics event records the gift id, whether the gift type is "free", and the notice
        // flag. It runs before the send-enabled check, so it is recorded even when sending is off.
        UmengUtils
                .onEvent(this, "SEND_GIFT",
                        new String[]{
                                "礼物ID",
                                "是否免费",
                                "是否全站通告"
                        },
                        new String[]{
                                gift.getId(),
                                "free".equals(gift.getType()) ? "是" : "否",
                                notice ? "是" : "否"
                        });
        if (!App.isSendDataEnable()) {
            return;
        }

        if (user == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(user.getJid())) {
                if (user != null) {
                    // The two block states stop the send with different toasts before any price
                    // work is done.
                    if (user.isBlackme()) {
                        com.elvavan.cnmeach.common.util.ToastUtil2
                                .getInstance()
                                .showCenterToast(
                                        getString(R.string.TxtBlockChat));
                        return;
                    }
                    if (user.isInblacklist()) {
                        com.elvavan.cnmeach.common.util.ToastUtil2
                                .getInstance()
                                .showCenterToast(
                                        getString(R.string.TxtBlockChat2));
                        return;
                    }
                }
                int price = 0;
                try {
                    // The per-user price is tried first and the base price is the fallback. If the
                    // fallback also fails to parse, the outer catch prints the trace and nothing
                    // is sent.
                    price = Integer.parseInt(gift.getPriceOf(App.myVcard));
                } catch (NumberFormatException e) {
                    price = Integer.parseInt(gift.getPrice());
                }
                // Kept for getPriceValue and getGoldValue, which work out the shortfall shown when
                // the balance is too low.
                priceText = price + "";
                boolean result = false;
                int code = goldCode;
                // Yuanbao-priced gifts are checked against combined coins and report yuanbaoCode.
                // All other gifts are checked against gold and report goldCode.
                if (gift.getMoneyType().equals(Gifts.MONEY_TYPE_YUANBAO)) {
                    result = com.elvavan.cnmeach.common.util.CoinUtil.hasEnoughCombinedCoins(price);
                    code = yuanbaoCode;
                } else {
                    result = com.elvavan.cnmeach.common.util.CoinUtil.hasEnoughGold(price);
                }
                if (result) {
                    if (gift.isCustomGift()) {
                        // A custom gift goes to the editor first. jid and notice are stored on the
                        // gift because handleEditGiftResult later reads them from the gift that
                        // comes back.
                        Intent intent = new Intent(this,
                                EditGiftAcitivty.class);
                        gift.setNotice(notice);
                        gift.setJid(user.getJid());
                        gift.setNotice(notice);
                        intent.putExtra("gift", gift);
                        startMyActivityForResult(intent, requestCodeGift);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
                        intent.putExtra("id", gift.getId());
                        intent.putExtra("jid", user.getJid());
                        intent.putExtra("notice", notice);
                        sendBroadcast(intent);
                        // The recharge package list is requested straight after the give request.
                        // Its reply carries the balances kept in goldCount and yuanbaoCount.
                        sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
                        showLoadingProgress();
                    }
                } else {
                    showInsufficientDialog(code);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like sendGiftDirect, but records no analytics event, and a non-custom gift is bought
     * into a bag through the bag-buy action, with bagtype "give" and bagId.
     */
    private void sendGiftToBag(Gifts gift, User user, boolean notice, String bagId) {
        if (gift == null || user == null) {
            return;
        }
        if (!App.isSendDataEnable()) {
            return;
        }
        if (user == null) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(user.getJid())) {
                if (user != null) {
                    if (user.isBlackme()) {
                        com.elvavan.cnmeach.common.util.ToastUtil2
                                .getInstance()
                                .showCenterToast(
                                        getString(R.string.TxtBlockChat));
                        return;
                    }
                    if (user.isInblacklist()) {
                        com.elvavan.cnmeach.common.util.ToastUtil2
                                .getInstance()
                                .showCenterToast(
                                        getString(R.string.TxtBlockChat2));
                        return;
                    }
                }
                int price = 0;
                try {
                    price = Integer.parseInt(gift.getPriceOf(App.myVcard));
                } catch (NumberFormatException e) {
                    price = Integer.parseInt(gift.getPrice());
                }
                priceText = price + "";
                boolean result = false;
                int code = goldCode;
                if (gift.getMoneyType().equals(Gifts.MONEY_TYPE_YUANBAO)) {
                    result = com.elvavan.cnmeach.common.util.CoinUtil.hasEnoughCombinedCoins(price);
                    code = yuanbaoCode;
                } else {
                    result = com.elvavan.cnmeach.common.util.CoinUtil.hasEnoughGold(price);
                }
                if (result) {
                    if (gift.isCustomGift()) {
                        // As in sendGiftDirect, a custom gift goes to the editor, and
                        // handleEditGiftResult sends its result.
                        Intent intent = new Intent(this,
                                EditGiftAcitivty.class);
                        gift.setNotice(notice);
                        gift.setJid(user.getJid());
                        gift.setNotice(notice);
                        intent.putExtra("gift", gift);
                        startMyActivityForResult(intent, requestCodeGift);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Events.ACTION_REQUEST_BUY_GIFT_TO_PACKAGE);
                        intent.putExtra("id", gift.getId());
                        intent.putExtra("jid", user.getJid());
                        intent.putExtra("notice", notice);
                        intent.putExtra("bagtype", "give");
                        intent.putExtra("bagid", bagId);
                        sendBroadcast(intent);
                        sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
                        showLoadingProgress();
                    }
                } else {
                    showInsufficientDialog(code);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the "not enough money" dialog. code selects the gold or yuanbao tip text and the
     * matching shortfall from getPriceValue, which is then formatted into the tip.
     */
    final void showInsufficientDialog(int code) {
        String insufficientTips = getResources()
                .getString(
                        R.string.chat_main_sendgift_fail_nomoney_tips);
        Object shortfall = 0L;
        boolean isYuanbao = false;
        if (code == yuanbaoCode) {
            insufficientTips = getResources()
                    .getString(
                            R.string.chat_main_sendgift_fail_no_yuanbao_tips);
            isYuanbao = true;
        }
        shortfall = getPriceValue(isYuanbao);
        String message = String.format(insufficientTips, shortfall);
        // App.isUseNewDialog picks the dialog style. The older style gets a cancel button on the
        // right and recharge listeners on both buttons.
        if (!App.isUseNewDialog) {
            AlertDialogUtil dialogUtilMoney = new AlertDialogUtil(
                    SendGiftChooiceUserActivity.this,
                    false,
                    false,
                    getResources()
                            .getString(R.string.chat_main_sendgift_fiall_dilog_title),
                    message, null);
            dialogUtilMoney.setRightButtonName(getString(R.string.dialog_cancel));
            dialogUtilMoney.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            dialogUtilMoney.setRightKeyListener(new RechargeRightListener(this, dialogUtilMoney));
            dialogUtilMoney.setLeftKeyListener(new RechargeLeftListener(this, dialogUtilMoney));
            dialogUtilMoney.showDialog();
        } else {
            AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            dialogCreator.setMessage(message);
            dialogCreator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
            dialogCreator.setLeftKeyListener(new RechargeCreatorListener(this, dialogCreator));
            dialogCreator.showDialog();
        }
    }

    /**
     * Parses priceText and asks CoinUtil for the combined-coin or gold shortfall at that price.
     * Empty or non-digit text gives 0, so "-5" gives 0 and the default "0" asks for the shortfall
     * at price 0.
     */
    public long getPriceValue(boolean yuanbao) {
        long price = 0;
        if (priceText != null && (priceText.length() > 0)
                && (priceText.matches("\\d*"))) {
            int priceGold = Integer.parseInt(priceText);
            price = yuanbao ? com.elvavan.cnmeach.common.util.CoinUtil
                    .getCombinedShortfall(priceGold)
                    : com.elvavan.cnmeach.common.util.CoinUtil
                    .getGoldShortfall(priceGold);
        }
        // The absolute value is returned, so the dialog never shows a negative amount.
        return Math.abs(price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finishWithCancel();
                break;
            case R.id.clear_ll:
                if (sendGiftAdapter != null) {
                    // The per-row check flags are reset only when the search adapter records a
                    // click. The reset clears the selection, disables the confirm button and
                    // unchecks every row in the search results and in both tabs.
                    if (sendGiftAdapter.isClicked) {
                        selectedUser = null;
                        sendGiftAdapter.isClicked = false;
                        selectButton.setEnabled(false);
                        selectButton.setImageResource(R.drawable.toolbar_icon_ok_unopen);
                        if (searchResults != null && searchResults.size() > 0) {
                            for (int i = 0; i < searchResults.size(); i++) {
                                User user = searchResults.get(i);
                                user.isSendGiftCheck = false;
                            }
                        }
                        if (tab1Adapter != null && tab1Users != null
                                && tab1Users.size() > 0) {
                            for (int i = 0; i < tab1Users.size(); i++) {
                                User user = tab1Users.get(i);
                                user.isSendGiftCheck = false;
                            }
                            tab1Adapter.isClicked = false;
                            tab1Adapter.notifyDataSetChanged();
                        }
                        if (tab2Adapter != null && tab2Users != null
                                && tab2Users.size() > 0) {
                            for (int i = 0; i < tab2Users.size(); i++) {
                                User user = tab2Users.get(i);
                                user.isSendGiftCheck = false;
                            }
                            tab2Adapter.isClicked = false;
                            tab2Adapter.notifyDataSetChanged();
                        }
                    }
                    sendGiftAdapter.notifyDataSetChanged();
                }
                // Whether or not anything was selected, the screen returns to the pager and the
                // search and selection lists are emptied.
                listState = gridTypeOne;
                switchResultView(listState);
                isSearching = false;
                searchResults.clear();
                selectedUsers.clear();
                // Removes every compound drawable from the search input.
                searchInput.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.view_select:
                // isPackage from the launching intent decides between buying into a bag and giving
                // directly. checked is passed as the notice flag.
                if (isPackage) {
                    sendGiftToBag(gift, selectedUser, checked, bagId);
                } else {
                    sendGiftDirect(gift, selectedUser, checked);
                }
                break;
            case R.id.tab_left_rl:
                currentTab = tabLeftType;
                switchTab(currentTab);
                break;
            case R.id.tab_right_rl:
                currentTab = tabRightType;
                switchTab(currentTab);
                break;
            case R.id.find_btn:
                // The progress text is shown and the find button hidden even when searchUser
                // returns false because sending is disabled.
                isSearching = true;
                searchUser(searchInput.getText().toString());
                this.showLoadingProgress();
                progressText.setVisibility(View.VISIBLE);
                findButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Broadcasts a uid search for the current window, searchStart to searchEnd, sent as strings,
     * and hides the soft keyboard. It returns false without sending when sending is disabled.
     */
    private boolean searchUser(String searchString) {
        if (!App.isSendDataEnable()) {
            return false;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_SEARCH_USER);
        intent.putExtra("key", searchString);
        intent.putExtra("type", "uid");
        intent.putExtra("start", searchStart + "");
        intent.putExtra("end", searchEnd + "");
        App.imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        sendBroadcast(intent);
        return true;
    }

    @Override
    public void handleRefreshXianghu() {
        super.handleRefreshXianghu();
        favoriteTotal = App.dbUtil.getFavotiteForMyCount();
        tab1Users = App.dbUtil.getAllFavoriteForMyListByHot(favoriteOffset);
        // The progress layout is hidden before the empty check, so that the check's inner
        // condition holds and an empty list shows the empty layout.
        tab1ProgressLayout.setVisibility(LinearLayout.GONE);
        if (tab1Users != null && tab1Users.size() > 0) {
            tab1ListView.setVisibility(ListView.VISIBLE);
            tab1EmptyLayout.setVisibility(RelativeLayout.GONE);
        } else {
            if (tab1ProgressLayout.getVisibility() == LinearLayout.GONE) {
                tab1ListView.setVisibility(ListView.GONE);
                tab1EmptyLayout.setVisibility(RelativeLayout.VISIBLE);
            }
        }
        tab1Adapter.setDataSet(tab1Users);
        // The more footer shows while fewer rows are loaded than exist. With a total of 45 and 20
        // rows loaded it is visible; with 45 of 45 it is hidden.
        if (tab1Users.size() >= favoriteTotal) {
            moreLayout1.setVisibility(RelativeLayout.GONE);
        } else {
            tab1EmptyText.setText(getString(R.string.string_favorite_no_data));
            moreLayout1.setVisibility(RelativeLayout.VISIBLE);
        }
        tab1Adapter.notifyDataSetChanged();
    }

    /**
     * The adapter of the search-result list. Its isClicked flag decides whether the clear action
     * resets the selection.
     */
    SendgiftSelectUserAdapter sendGiftAdapter;
    String keyword;

}
