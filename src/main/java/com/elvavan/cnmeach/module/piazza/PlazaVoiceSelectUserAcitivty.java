/*
 * Lets the user pick up to 20 users from a recent tab, a favorites tab or a uid search, and
 * returns the picks to the caller. The two tabs are pages of a ViewPager. Recent users are loaded
 * by LastUsersLoadTask, and favorites are requested by broadcast and reloaded by FavoriteLoadTask
 * on every onResume. Favorite-list and search replies arrive through one receiver that is
 * registered only between onStart and onStop. Users passed in the "selected" extra seed the count
 * and the returned list. The select button returns that list as "users" with RESULT_OK, and the
 * back key or back button returns RESULT_CANCELED.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlazaVoiceSelectUserAcitivty extends BaseActivity implements
        View.OnClickListener {

    PlazaAudioSelectAdapter favoriteAdapter;
    ListView favoriteList;
    RelativeLayout favoriteEmptyLayout;
    LinearLayout recentProgressLayout;
    PlazaAudioSelectAdapter recentAdapter;

    LinearLayout favoriteProgressLayout;
    private ListView recentList;
    private RelativeLayout recentEmptyLayout;
    PullToRefreshListView pullRefreshList;

    // 个人收藏相关
    private ViewPager viewPager;
    /**
     * Page 0 is the recent page and page 1 the favorites page; showTab and the tab ids rely
     * on this order.
     */
    private List<View> pages = new ArrayList<View>();
    private RankAdapter pagerAdapter;

    private LinearLayout dataLayout;
    private LinearLayout searchResultLayout;
    private ListView searchResultList;
    private ListView resultListView;
    RelativeLayout moreLayout;
    private ImageButton backButton;
    private ImageButton selectButton;
    RelativeLayout tabLeftLayout;
    RelativeLayout tabRightLayout;
    private TextView tabLeftText;
    private TextView tabRightText;
    private TextView titleText;
    private ImageView tabLeftLine;
    private ImageView tabRightLine;
    private Button findButton;
    private TextView progressText;
    private Button moreButton;
    private LinearLayout clearLayout;
    private TextView favoriteEmptyText;
    private ALIapJumpUtils jumpUtils;
    private View moreFooterView;
    private View noDataView;
    private IntentFilter favoriteFilter = null;
    /**
     * The tab and result lists hold the rows handed to the adapters; showTab treats a null or
     * empty list as having no records.
     */
    ArrayList<User> favoriteUsers = new ArrayList<User>();
    ArrayList<User> recentUsers = new ArrayList<User>();
    ArrayList<User> resultUsers = new ArrayList<User>();
    /**
     * Cleared together with resultUsers when the clear area is tapped.
     */
    ArrayList<User> allSearchResults = new ArrayList<User>();
    CustomEditText searchInput;
    PlazaAudioSelectAdapter resultAdapter;
    /**
     * Picks the list used by showResultState: true for the pull-to-refresh list, false for the
     * plain search list.
     */
    boolean showPullRefresh = true;
    String searchKeyword;
    /**
     * Inclusive window sent with each search, 0 to 19, i.e. twenty rows per request.
     */
    int searchStart = 0;
    int searchEnd = 19;
    /**
     * Local favorites count read from the database and sent with the favorites request.
     */
    int favoriteCount = 0;
    int pendingCount = 0;
    /**
     * The list passed in at launch, never null after onCreate; search rows contained in it start
     * out checked.
     */
    ArrayList<User> selectedUsers = null;

    /**
     * Shared by all three adapters, which receive it at construction.
     */
    private Handler handler = new ResultHandler(this);
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
            this);
    private boolean isRecentTab = true;
    private BroadcastReceiver favoriteReceiver = new VoiceSelectReceiver(this);
    /**
     * Compared against maxSelectCount by isSelectionFull and shown in the title.
     */
    int selectedCount = 0;
    private final int maxSelectCount = 20;
    /**
     * Starts as a separate list holding the launch picks and is the list returned by
     * confirmSelect.
     */
    ArrayList<User> resultSelected = new ArrayList<User>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "PlazaVoiceSelectUserAcitivty");
        setContentRes(R.layout.plazaselectuser);
        bindViews();

        // The filter must exist before onStart registers the receiver, which is why it is built
        // here: onCreate always runs before onStart.
        favoriteFilter = new IntentFilter(
                Events.NOTIFY_UI_GET_MY_FAVORITE_LIST);
        favoriteFilter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
        boolean isFromMagic = this.getIntent().getBooleanExtra("isfromMagic",
                false);
        selectedUsers = (ArrayList<User>) this.getIntent().getSerializableExtra(
                "selected");
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<User>();
        }
        // addAll copies the entries into resultSelected, so the returned list is a different
        // object from the extra.
        resultSelected.addAll(selectedUsers);
        selectedCount = selectedUsers.size();
        LogUtil2.log("当前选中了" + selectedCount);
        // The title gets its "(n/20)" suffix before the magic branch, which replaces the whole
        // text without the count.
        updateTitle();

        if (isFromMagic) {
            titleText
                    .setText(getString(R.string.string_plaza_send_magic_user));
        }

        loadUserLists();
        enableSldFinish(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so broadcasts sent while the screen is stopped are
        // not received.
        this.registerReceiver(this.favoriteReceiver, favoriteFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.unregisterReceiver(this.favoriteReceiver);
        // Passing false here and true in onDestroy matches the tag given to the adapters through
        // setRecyleTag.
        App.getApplication(this).getBitmapCache().recycleBitmaps(
                false, "PlazaVoiceSelectUserAcitivty");
    }

    public void finish() {
        super.finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        App.getApplication(this).getBitmapCache().recycleBitmaps(
                true, "PlazaVoiceSelectUserAcitivty");
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so favorites are reloaded each
        // time the screen returns.
        loadFavoriteUsers();
    }

    final void loadFavoriteUsers() {
        FavoriteLoadTask task = new FavoriteLoadTask(this);
        task.execute("");
    }

    private void bindViews() {
        // common
        backButton = (ImageButton) findViewById(R.id.view_back);
        // Click handling for these views is routed to onClick by id.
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
        searchInput.setOnEditorActionListener(editorActionListener);
        titleText = (TextView) findViewById(R.id.title);

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        resultListView = pullRefreshList.getRefreshableView();
        findButton = (Button) findViewById(R.id.find_btn);
        noDataView = findViewById(R.id.nodata_tv);
        progressText = (TextView) findViewById(R.id.plaza_progress_string);
        clearLayout = (LinearLayout) findViewById(R.id.clear_ll);
        // One adapter serves both result lists; showResultState attaches it to whichever list is
        // shown.
        resultAdapter = new PlazaAudioSelectAdapter(
                this, handler);
        resultAdapter.setRecyleTag("PlazaVoiceSelectUserAcitivty");
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // Add order fixes the page index: recent first, favorites second.
        this.pages.add(this.createRecentPage());
        this.pages.add(this.createFavoritesPage());
        // RankAdapter receives the page views in the order they were added.
        this.pagerAdapter = new RankAdapter(this.pages);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));
        backButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        tabLeftLayout.setOnClickListener(this);
        tabRightLayout.setOnClickListener(this);
        findButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        searchInput.setmClearInputDataCallBack(new SearchClearListener2(this));
        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        // Pull-to-refresh, text changes, clearing the input and the IME action each get their own
        // listener object holding this activity.
        pullRefreshList.setOnRefreshListener(new SearchRefreshListener(this));
    }

    private void loadUserLists() {
        // The favorites request goes out by broadcast, while recent users load in a task, so the
        // two lists fill independently.
        requestFavoriteList();
        LastUsersLoadTask lastUsersLoadTask = new LastUsersLoadTask(this);
        lastUsersLoadTask.execute("");
    }

    /**
     * 1 selects the recent tab and page 0, 2 the favorites tab and page 1; other values do
     * nothing.
     */
    void showTab(int tab) {
        // Tab colors are updated before the page is switched, and the list or empty view is chosen
        // from the list's current content.
        if (tab == 1) {
            updateTabColors(1);
            viewPager.setCurrentItem(0);
            if (recentUsers != null && recentUsers.size() > 0) {
                recentList.setVisibility(View.VISIBLE);
                recentEmptyLayout.setVisibility(View.GONE);
                recentAdapter.setDataSet(recentUsers);
            } else {
                recentList.setVisibility(View.GONE);
                recentEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (tab == 2) {
            updateTabColors(2);
            viewPager.setCurrentItem(1);
            if (favoriteUsers != null && favoriteUsers.size() > 0) {
                favoriteList.setVisibility(View.VISIBLE);
                favoriteEmptyLayout.setVisibility(View.GONE);
                favoriteAdapter.setDataSet(favoriteUsers);
            } else if (favoriteProgressLayout.getVisibility() == View.GONE) {
                favoriteList.setVisibility(View.GONE);
                favoriteEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final void showResultState(int type) {
        // Type 1 shows the tab pages and hides results; type 2 hides every result view first and
        // then reveals at most one list; other types only hide noDataView.
        noDataView.setVisibility(View.GONE);
        if (type == 1) {
            dataLayout.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);

        } else if (type == 2) {
            dataLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
            dismissLoadingProgress();
            progressText.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            findButton.setVisibility(android.view.View.GONE);
            searchResultList.setVisibility(View.GONE);
            pullRefreshList.setVisibility(View.GONE);

            // In pull mode an empty result shows noDataView; in plain mode an empty result leaves
            // everything hidden.
            if (showPullRefresh) {
                if (resultUsers.size() > 0) {
                    pullRefreshList.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.VISIBLE);
                    resultListView.setAdapter(resultAdapter);
                    resultListView
                            .setOnItemClickListener(resultItemClickListener);
                    resultListView.setItemsCanFocus(true);

                    // contains relies on User.equals, so a search row equal to a launch pick is
                    // marked checked before the adapter gets the data.
                    for (User u : resultUsers) {
                        if (selectedUsers.contains(u)) {
                            u.setChecked(true);
                        }
                    }
                    resultAdapter.setDataSet(resultUsers);
                } else {
                    noDataView.setVisibility(android.view.View.VISIBLE);
                }
            } else
                if (resultUsers.size() > 0) {
                    searchResultList.setVisibility(View.VISIBLE);

                    searchResultList.setAdapter(resultAdapter);
                    // The click listener and focus are set on searchResultList, the list that
                    // holds the adapter.
                    searchResultList
                            .setOnItemClickListener(resultItemClickListener);
                    searchResultList.setItemsCanFocus(true);

                    for (User u : resultUsers) {
                        if (selectedUsers.contains(u)) {
                            u.setChecked(true);
                        }
                    }
                    resultAdapter.setDataSet(resultUsers);
                }
        }
    }

    private void updateTabColors(int position) {
        // 重置状态滑动到可赠送收藏列表也有复位效果
        tabLeftText.setTextColor(getResources().getColor(
                R.color.new_tab_checked));
        tabRightText.setTextColor(getResources().getColor(
                R.color.new_tab_line_unchecked));
        if (position == 1) {
            tabLeftText.setTextColor(getResources().getColor(
                    R.color.new_tab_checked));
            tabRightText.setTextColor(Color.parseColor("#7f7f7f"));
            tabLeftLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_checked));
            tabRightLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_line_unchecked));
            // Records the active tab for other code in the activity.
            isRecentTab = true;
        } else if (position == 2) {
            tabRightText.setTextColor(getResources().getColor(
                    R.color.new_tab_checked));
            tabLeftText.setTextColor(Color.parseColor("#7f7f7f"));
            tabRightLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_checked));
            tabLeftLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_line_unchecked));
            isRecentTab = false;
        }
    }

    private void requestFavoriteList() {
        // The local count and favorites version are sent so the reply can be matched to what is
        // stored; the reply arrives as the favorites notification handled by the receiver.
        favoriteCount = App.dbUtil.getFavotiteForMyCount();
        Intent intent = new Intent(Events.ACTION_REQUEST_GET_MY_FAVORITE_LIST);
        intent.putExtra("version", App.FAVORITE_FORMY_VERSION);
        intent.putExtra("count", favoriteCount);
        sendBroadcast(intent);
    }

    private View createRecentPage() {
        // Same layout as the favorites page; the search box and referrer area are hidden so only
        // the list remains.
        View page = LayoutInflater.from(this).inflate(R.layout.my_collection_page, null);
        RelativeLayout searchRl = (RelativeLayout) page
                .findViewById(R.id.search_rl);
        searchRl.setVisibility(View.GONE);
        // The recent page's progress bar keeps the visibility set in the shared layout.
        recentProgressLayout = (LinearLayout) page
                .findViewById(R.id.plaza_progressBar_ll);

        recentEmptyLayout = (RelativeLayout) page
                .findViewById(R.id.no_favourite_record);
        recentEmptyLayout.setVisibility(View.GONE);
        TextView recentEmptyText = (TextView) page
                .findViewById(R.id.no_favourite_record_text);
        recentEmptyText
                .setText(R.string.string_plaza_plazaselectuser_no_lasted);

        recentList = (ListView) page.findViewById(R.id.my_collectionList);
        recentAdapter = new PlazaAudioSelectAdapter(
                PlazaVoiceSelectUserAcitivty.this, handler);
        recentAdapter.setRecyleTag("PlazaVoiceSelectUserAcitivty");
        // The recent page uses its own adapter, click listener and focus setting, separate from
        // the favorites page.
        recentList.setAdapter(recentAdapter);
        recentList.setOnItemClickListener(recentItemClickListener);
        recentList.setItemsCanFocus(true);
        View referrerLayout = page.findViewById(R.id.referrer_layout);
        referrerLayout.setVisibility(View.GONE);
        return page;
    }

    private View createFavoritesPage() {
        View page = LayoutInflater.from(this).inflate(R.layout.my_collection_page, null);
        RelativeLayout searchRl = (RelativeLayout) page
                .findViewById(R.id.search_rl);
        searchRl.setVisibility(View.GONE);
        favoriteEmptyLayout = (RelativeLayout) page
                .findViewById(R.id.no_favourite_record);
        favoriteEmptyText = (TextView) page
                .findViewById(R.id.no_favourite_record_text);
        favoriteEmptyLayout.setVisibility(View.GONE);
        favoriteList = (ListView) page.findViewById(R.id.my_collectionList);

        favoriteProgressLayout = (LinearLayout) page
                .findViewById(R.id.plaza_progressBar_ll);
        // Visible from the start; showTab reads it to tell "still loading" from "empty".
        favoriteProgressLayout.setVisibility(View.VISIBLE);
        // The footer is added before setAdapter, which older ListView versions require, and is
        // passed as not selectable so taps on it are not list item clicks.
        favoriteList.addFooterView(createMoreFooter(), null, false);

        favoriteAdapter = new PlazaAudioSelectAdapter(
                PlazaVoiceSelectUserAcitivty.this, handler);
        favoriteAdapter.setRecyleTag("PlazaVoiceSelectUserAcitivty");
        favoriteList.setAdapter(favoriteAdapter);
        favoriteList.setOnItemClickListener(favoriteItemClickListener);
        favoriteList.setItemsCanFocus(true);
        jumpUtils = new ALIapJumpUtils(this);

        // Each call pairs an in-app jump target with a label string; the four tags fill the
        // placeholders of the empty-favorites message.
        String lookNow = ALIapJumpUtils.getHrefTag("app://looklook",
                getString(R.string.string_casual_look_activity_title));
        String rankStr = ALIapJumpUtils.getHrefTag("app://ranking",
                getString(R.string.txt_rank_per_week));
        String fameStr = ALIapJumpUtils.getHrefTag("app://halloffame",
                getString(R.string.string_left_menu_hall_of_fame));
        String plazaStr = ALIapJumpUtils.getHrefTag("app://squaremessage",
                getString(R.string.string_plaza));

        String formatString = String.format(
                getString(R.string.none_favourite_records), lookNow, rankStr,
                fameStr, plazaStr);

        // The jump helper renders the formatted text into the empty-state view, turning the tags
        // into tappable jumps.
        jumpUtils.setJumpText(favoriteEmptyText, formatString);

        View referrerLayout = page.findViewById(R.id.referrer_layout);
        referrerLayout.setVisibility(View.GONE);

        return page;
    }

    private View createMoreFooter() {
        moreFooterView = LayoutInflater.from(this).inflate(
                R.layout.settings_button_morebg_layout, null);
        moreButton = (Button) moreFooterView.findViewById(R.id.get_more_btn);
        moreLayout = (RelativeLayout) moreFooterView
                .findViewById(R.id.more_layout);
        // The load-more area starts hidden and is shown by other code once there is more to fetch.
        moreLayout.setVisibility(View.GONE);
        moreButton.setOnClickListener(new LoadMoreClickListener2(this));
        return moreFooterView;
    }

    void sortUsers(List list) {
        try {
            // The list is sorted in place; an exception from the comparator is swallowed and the
            // list keeps whatever order the sort left.
            Collections.sort(list, new NickComparator2(this));
        } catch (Exception e) {
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and turned into a cancel result instead of the default finish;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelSelect();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cancelSelect() {
        Intent intent = new Intent();
        // The empty intent carries no users, so the caller gets nothing back on cancel.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    boolean sendSearchRequest(String key) {
        // When sending is disabled, nothing is shown or sent and false is returned.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_SEARCH_USER);
            intent.putExtra("key", key);
            intent.putExtra("type", "uid");
            // The window is sent as strings, e.g. "0" and "19" for the first page, and the key is
            // treated as a uid.
            intent.putExtra("start", searchStart + "");
            intent.putExtra("end", searchEnd + "");
            // The keyboard is hidden before broadcasting; the reply arrives as the search-result
            // notification.
            App.imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.view_back:
            cancelSelect();
            break;
        case R.id.clear_ll:
            // Both result lists are emptied, the input's compound drawables are removed, and the
            // tab pages return.
            resultUsers.clear();
            allSearchResults.clear();
            searchInput.setCompoundDrawables(null, null, null, null);
            showResultState(1);
            break;
        case R.id.view_select:
            confirmSelect();
            break;
        case R.id.tab_left_rl:
            showTab(1);
            break;
        case R.id.tab_right_rl:
            showTab(2);
            break;
        case R.id.find_btn:
            // Pull mode is chosen before sending, so showResultState later fills the
            // pull-to-refresh list.
            showPullRefresh = true;
            sendSearchRequest(searchInput.getText().toString());

            // The return value of sendSearchRequest is not checked, so progress and its text
            // appear in either case.
            showLoadingProgress();
            progressText.setVisibility(View.VISIBLE);

            findButton.setVisibility(android.view.View.GONE);
            break;
        }
    }

    private void confirmSelect() {
        LogUtil2.log("长度是多少" + resultSelected.size());
        Intent intent = new Intent();
        // resultSelected, not the launch list, is what the caller receives, under the key "users".
        intent.putExtra("users", resultSelected);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    final boolean isSelectionFull() {
        // Reaches true at the cap: 19 gives false, 20 or more gives true.
        return selectedCount >= maxSelectCount;
    }

    final void updateTitle() {
        // With 3 picks the suffix reads "(3/20)".
        final String countText = "(" + selectedCount + "/" + maxSelectCount + ")";

        titleText.setText(getString(R.string.string_select_at_user) + countText);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these listeners
     * are already set when createRecentPage, createFavoritesPage and showResultState attach them.
     */
    private AdapterView.OnItemClickListener recentItemClickListener = new UserListItemClickListener(
            this);

    private AdapterView.OnItemClickListener resultItemClickListener = new SearchResultItemClickListener(
            this);

    private AdapterView.OnItemClickListener favoriteItemClickListener = new FavoriteItemClickListener(
            this);

}
