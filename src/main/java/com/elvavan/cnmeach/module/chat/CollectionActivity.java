/*
 * Shows two favourite lists, the users the current user has favourited and the users who have
 * favourited them, each on a page with a search box, a "get more" footer, delete dialogs and a row
 * of up to four recommended users. onCreate builds the views, registers one broadcast receiver for
 * list, delete, search and recommendation results, and then selects a tab by simulating a click.
 * Tab taps and pager swipes both go through onClick to the content_view_show methods, which
 * recolour the tabs and move the pager. List requests go out through TalreraService.adapter with a
 * range based on the current list size, and replies come back as broadcasts. The requesting and
 * emptyFetched flags decide when refreshEmptyViews may show the empty state and ask for
 * recommendations.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.common.view.SideBar;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;

import net.calnovan.TalreraService;

public class CollectionActivity extends TitleBarActivity {
    /**
     * Width of each list request: a request covers size to size + 19, so with 20 users loaded the
     * next call asks for 20 to 39.
     */
    private static int pageStep = 19;
    public static int RECORD_ONEPAGE_COUNT = 20;
    public static String To_favourite_type = "to_favourite_type";
    int mySelectedPosition;
    AlertDialogCreator myDeleteDialog;

    AlertDialogCreator myConfirmDialog;
    AlertDialogCreator toDeleteDialog;
    AlertDialogCreator toConfirmDialog;

    int toSelectedPosition;
    private RelativeLayout myFavouriteBtn;
    private RelativeLayout toFavouriteBtn;
    private TextView myFavouriteText;
    private TextView toFavouriteText;
    TextView toNewNoticeText;

    private ImageView favouriteBottomLine;
    private ImageView toFavouriteBottomLine;


    RelativeLayout myNoRecordLayout;
    RelativeLayout toNoRecordLayout;
    private ViewPager contentPager;
    private List<View> pageViews = new ArrayList<View>();
    private RankAdapter pagerAdapter;

    private ALIapJumpUtils jumpUtils;


    private NetworkedCacheableImageView myAvatarView1;
    private TextView myNameText1;
    private LinearLayout myReferrerLayout1;

    private NetworkedCacheableImageView myAvatarView2;
    private TextView myNameText2;
    private LinearLayout myReferrerLayout2;

    private NetworkedCacheableImageView myAvatarView3;
    private TextView myNameText3;
    private LinearLayout myReferrerLayout3;

    private NetworkedCacheableImageView myAvatarView4;
    private View myFooterView;
    private Button myGetMoreBtn;
    RelativeLayout myMoreLayout;
    TextView myNoRecordText;
    private View toFooterView;
    private Button toGetMoreBtn;

    RelativeLayout toMoreLayout;
    TextView toNoRecordText;

    CustomEditText mySearchInput;

    private LinearLayout myClearLayout;

    CustomEditText toSearchInput;
    private LinearLayout toClearLayout;
    private LinearLayout myReferrerHeader;
    private LinearLayout toReferrerHeader;
    private TextView myNameText4;
    private LinearLayout myReferrerLayout4;
    private Button myAttentionBtn;
    private Button myNextGroupBtn;
    private NetworkedCacheableImageView toAvatarView1;
    private TextView toNameText1;
    private LinearLayout toReferrerLayout1;
    private NetworkedCacheableImageView toAvatarView2;
    private TextView toNameText2;
    private LinearLayout toReferrerLayout2;
    private NetworkedCacheableImageView toAvatarView3;
    private TextView toNameText3;
    private LinearLayout toReferrerLayout3;
    private NetworkedCacheableImageView toAvatarView4;
    private TextView toNameText4;
    private LinearLayout toReferrerLayout4;
    private Button toNextGroupBtn;
    private View mySearchRow;
    private View toSearchRow;
    ListView myListView;
    ListView toListView;
    private String pageTag = "CollectionActivity";
    /**
     * Backing list for myAdapter; its size is the offset of the next page request and decides
     * whether the empty layout is shown.
     */
    ArrayList<User> myUsers = new ArrayList<User>();
    ArrayList<User> toUsers = new ArrayList<User>();
    CollectAdapter myAdapter = null;
    toCollectAdapter toAdapter = null;
    /**
     * True while the "to me" tab is the selected one; set by initViews and showContentView.
     */
    boolean showingToFavourite = false;
    /**
     * Set just before a request for my list is sent; while it is true, refreshEmptyViews leaves
     * the my page's list and empty layout untouched.
     */
    boolean myRequesting = false;
    boolean toRequesting = false;
    private boolean showMyFavourite = true;
    /**
     * Tracks visibility: cleared in onStart and set in onStop.
     */
    boolean inBackground = false;
    private int myOffset = 0;
    private int myPageSize = 19;
    private int toOffset = 0;
    private int toPageSize = 19;
    ArrayList<User> mySearchResults = new ArrayList<User>();
    ArrayList<User> toSearchResults = new ArrayList<User>();
    /**
     * Shown in brackets after the tab label by refreshTabTitles when above zero.
     */
    int myTotalCount = 0;
    int toTotalCount = 0;
    int currentTab = 0;
    private boolean searchActive = false;
    int scrollOffset = 0;
    private boolean toLoadedOnce = false;
    private boolean myFirstLoad = true;
    private boolean pendingFlag = false;
    /**
     * Picks which page refreshEmptyViews works on; false when the activity was opened with the
     * "fans" extra.
     */
    private boolean toTabShown = false;
    private boolean myTabSelected = true;
    /**
     * One-shot guard so an empty my list asks for recommendations only once; finish and
     * myNoTranstionFinish set it back to true.
     */
    private boolean myEmptyFetched = true;
    private boolean toEmptyFetched = true;
    /**
     * Records which page the latest recommendation request was made for: true for the my page,
     * false for the "to me" page.
     */
    boolean fetchMyMode = true;
    ArrayList<User> myRecentUsers = new ArrayList<User>();
    ArrayList<User> toRecentUsers = new ArrayList<User>();
    /**
     * Reset to 0 each time sendAddFavouriteRequests starts a new batch.
     */
    int addIndex = 0;
    /**
     * Registered in registerEventReceiver and unregistered in finish, myNoTranstionFinish and
     * onDestroy; each unregister is wrapped in try because Android throws when a receiver is
     * unregistered a second time.
     */
    private BroadcastReceiver favouriteReceiver = new FavoriteBroadcastReceiver(this);

    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    /**
     * Handler bound to the looper of the thread that constructs the activity, which is the main
     * thread.
     */
    Handler uiHandler = new CollectionHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setFinishAllActivityStackRequest();

        // pageTag also tags the avatar bitmaps, so the cache can recycle them by tag in onStop and
        // onDestroy.
        App.registerActivity(this, pageTag);

        addContentLayout(R.layout.collection);
        // The "first" extra turns off the finish-activity request and skips the left-button change
        // in initViews.
        interceptEnabled = getIntent().getBooleanExtra("first", false);
        hideRightButton(true);
        setFinishActivityRequest(!interceptEnabled);
        currentTab = 0;
        scrollOffset = 0;
        // Registered before initViews, which already sends a list request, so replies to that
        // request reach the receiver.
        registerEventReceiver();
        initViews();
        setupNothing();
        // Must exist before setupNoRecordJumpText, which uses it to render the links.
        jumpUtils = new ALIapJumpUtils(this);
        setupNoRecordJumpText();

        showMyFavourite = getIntent().getBooleanExtra("showMyFavorite", true);
        // This first click always selects my tab; the branch below then picks the final tab. Each
        // click runs onClick, so it logs an analytics event and clears that tab's search box.
        myFavouriteBtn.performClick();

        if(showMyFavourite) {
            myFavouriteBtn.performClick();
        }else{
            toFavouriteBtn.performClick();
        }
        // Runs alongside the activity's setup rather than on the main thread.
        new DeleteHistoryThread(this).start();
    }

    private void registerEventReceiver() {
        // One filter for every action the screen reacts to; the single receiver tells them apart
        // by action.
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST);
        filter.addAction(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL);
        filter.addAction(Events.NOTIFY_UI_THE_GET_TO_ME_FAVORITE_LIST);
        filter.addAction(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_THE_USER_ADD_BLACK_LIST_RESULT);
        filter.addAction(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE);
        filter.addAction(Events.NOTIFY_UI_SEARCH_FACORITE_LIST);
        filter.addAction(Events.ACTION_PAGE_OPENED);
        filter.addAction(Events.NOTIFY_UI_NEW_PEOPLE_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_ADD_FAVORITE_RESULT);
        registerReceiver(favouriteReceiver, filter);
    }

    /**
     * Builds four in-app links and places them, in the order look, weekly rank, hall of fame and
     * plaza, into the none_favourite_records format string, which must take four arguments in that
     * order.
     */
    private void setupNoRecordJumpText() {
        String lookCell = ALIapJumpUtils.getHrefTag("app://looklook", getString(R.string.string_casual_look_activity_title));
        String rankCell = ALIapJumpUtils.getHrefTag("app://ranking", getString(R.string.txt_rank_per_week));
        String hofCell = ALIapJumpUtils.getHrefTag("app://halloffame", getString(R.string.string_left_menu_hall_of_fame));
        String plazaCell = ALIapJumpUtils.getHrefTag("app://squaremessage", getString(R.string.string_plaza));
        String text = String.format(getString(R.string.none_favourite_records), new Object[]{lookCell, rankCell, hofCell, plazaCell});
        // Only the my page's empty text gets the links; the "to me" page's empty text is set as
        // plain text in refreshEmptyViews.
        jumpUtils.setJumpText(myNoRecordText, text);
    }

    @Override
    protected void onResume() {
        setBackView(findViewById(R.id.view_back));
        // Posts the count refresh, so it runs only after onResume has returned.
        updataCount();
        super.onResume();

        // Set again on every resume, replacing the previous listener.
        contentPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        inBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
        // Frees this screen's tagged bitmaps once it is no longer visible; onDestroy does the same
        // with true.
        App.getApplication(CollectionActivity.this).getBitmapCache().recycleByTag(false, pageTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(favouriteReceiver);
        } catch (Exception e) {
            e.printStackTrace();

        }
        App.getApplication(CollectionActivity.this).getBitmapCache().recycleByTag(true, pageTag);
    }

    /**
     * update datas for view
     */
    void showMyEmpty(boolean show) {
        // Runs first so that the list or the empty layout matches myUsers before the footer is
        // adjusted.
        refreshEmptyViews();
        // An empty myUsers is not passed to the adapter, so the adapter keeps the rows it already
        // has.
        if (myUsers != null && !myUsers.isEmpty())
            myAdapter.setData(myUsers);
        // show decides whether the "more" footer is visible; when it is, the no-record text is set
        // to the plain no-data message.
        if (!show) {
            myMoreLayout.setVisibility(View.GONE);
        } else {
            myNoRecordText.setText(getString(R.string.string_favorite_no_data));
            myMoreLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The keyword goes to the task through its constructor; the execute argument carries nothing.
     */
    void runMySearch(String input) {
        new FavoriteSearchTask(this, input).execute("");
    }

    void runToSearch(String input) {
        new LoadFavoriteSearchTask(this, input).execute("");
    }

    /**
     * Unlike showMyEmpty, this hands toUsers to the adapter even when it is empty.
     */
    void showToEmpty(boolean show) {
        refreshEmptyViews();
        toAdapter.setData(toUsers);
        if (toUsers.size() >= toTotalCount) {
            toMoreLayout.setVisibility(View.GONE);
        } else {
            toMoreLayout.setVisibility(View.VISIBLE);
        }
        // show decides the visibility the footer ends with.
        if (!show) {
            toMoreLayout.setVisibility(View.GONE);
        } else {
            toMoreLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Only when the activity was not opened with the "first" extra.
        if (!interceptEnabled) {
            leftUseImageButton(false);
        }

        findViewById(R.id.view_back).setOnClickListener(this);

        favouriteBottomLine = (ImageView) findViewById(R.id.favourite_bottom_line);
        toFavouriteBottomLine = (ImageView) findViewById(R.id.tofavourite_bottom_line);

        toNewNoticeText = (TextView) findViewById(R.id.tofavourite_new_notice);
        myFavouriteBtn = (RelativeLayout) findViewById(R.id.chat_main_myfavourite_btn);
        myFavouriteText = (TextView) findViewById(R.id.chat_main_myfavourite_text);

        toFavouriteBtn = (RelativeLayout) findViewById(R.id.chat_main_tofavourite_btn);
        toFavouriteText = (TextView) findViewById(R.id.chat_main_tofavourite_text);


        myFavouriteBtn.setOnClickListener(this);
        toFavouriteBtn.setOnClickListener(this);

        // Both pages are inflated first so that every field of both tabs is set. The branch below
        // inflates the chosen page again, so that page's fields end up pointing at the copy placed
        // in the pager.
        createMyPage();
        createToPage();
        contentPager = (ViewPager) findViewById(R.id.vPager);
        // The "fans" extra picks the single page the pager holds, the title, toTabShown, and which
        // list is requested first.
        if (getIntent().getBooleanExtra("fans", false)) {
            pageViews.add(createMyPage());
            this.setCenterTextViewMessage(R.string.string_plaza_plazaselectuser_tab_2);
            toTabShown = false;
            requestMyFavourites();
        } else {
            pageViews.add(createToPage());
            this.setCenterTextViewMessage(R.string.string_collection_me);
            toTabShown = true;
            requestToFavourites();
            // Only the "to me" branch sets this, matching the page it put in the pager.
            showingToFavourite = true;
        }

        // The pager adapter wraps pageViews, which holds exactly one page at this point.
        pagerAdapter = new RankAdapter(pageViews);
        contentPager.setAdapter(pagerAdapter);
    }

    public void updataCount() {
        // A new Handler on the calling thread defers the count task until the current message has
        // been handled.
        new Handler().post(new UpdateHistoryCountTask(this));
    }

    private View createMyPage() {
        View view = App.layoutinflater.inflate(R.layout.my_collection_page, null);

        mySearchRow = view.findViewById(R.id.search_rl);
        myNoRecordLayout = (RelativeLayout) view.findViewById(R.id.no_favourite_record);

        myListView = (ListView) view.findViewById(R.id.my_collectionList);
        myNoRecordText = (TextView) view.findViewById(R.id.no_favourite_record_text);

        // Added before setAdapter because older ListView versions accept footers only before an
        // adapter is set; false keeps the footer from being selectable.
        myListView.addFooterView(createMyFooter(), null, false);
        SideBar sideBar = (SideBar) view.findViewById(R.id.sideBar);
        // The side bar stays hidden but is still wired to the list and adapter below.
        sideBar.setVisibility(View.GONE);

        myAdapter = new CollectAdapter(myUsers, CollectionActivity.this);
        myAdapter.showHot = false;

        myReferrerHeader = (LinearLayout) view.findViewById(R.id.referrer_layout);

        myListView.setAdapter(myAdapter);
        sideBar.setListView(myListView, myAdapter);
        // Makes the adapter tag its avatar bitmaps with pageTag, so the recycleByTag calls in
        // onStop and onDestroy cover them.
        myAdapter.setRecyleTag(pageTag);

        mySearchInput = (CustomEditText) view.findViewById(R.id.search_input);
        myClearLayout = (LinearLayout) view.findViewById(R.id.clear_ll);
        mySearchInput.setmClearInputDataCallBack(new SearchInputListener(this));
        mySearchInput.setOnClickListener(new NoOpClickListener(this));
        mySearchInput.addTextChangedListener(new SearchBoxTextWatcher(this));
        myClearLayout.setOnClickListener(new ClearInputClickListener(this));
        // Two-item list dialog, delete and cancel, for this page.
        myDeleteDialog = AlertDialogCreator.createNoButtonWithListItemDialog(
                CollectionActivity.this, false,
                new String[]{getString(R.string.string_delete_favourite),
                        getString(R.string.dialog_cancel)});
        myDeleteDialog.setItemClickListener(new DeleteConfirmListener(this));
        // Second step of a delete; its left button carries out the removal through
        // DeleteFavoriteConfirmCallback.
        myConfirmDialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        myConfirmDialog.setMessage(getString(R.string.reconfirm_delete_msg));
        myConfirmDialog.setLeftKeyListener(new DeleteFavoriteConfirmCallback(this));
        setAbsListViewOnScrollListener(myListView);
        myListView.setOnItemClickListener(new FavoriteItemClickListener(this));
        myListView.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
        // Only the my page has this button.
        myAttentionBtn = (Button) view.findViewById(R.id.attention_group_btn);
        myNextGroupBtn = (Button) view.findViewById(R.id.next_group_btn);
        myAvatarView1 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img1);
        myNameText1 = (TextView) view.findViewById(R.id.user_name_1);
        myReferrerLayout1 = (LinearLayout) view.findViewById(R.id.referrer_person1_layout);
        myAvatarView2 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img2);
        myNameText2 = (TextView) view.findViewById(R.id.user_name_2);
        myReferrerLayout2 = (LinearLayout) view.findViewById(R.id.referrer_person2_layout);
        myAvatarView3 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img3);
        myNameText3 = (TextView) view.findViewById(R.id.user_name_3);
        myReferrerLayout3 = (LinearLayout) view.findViewById(R.id.referrer_person3_layout);
        myAvatarView4 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img4);
        myNameText4 = (TextView) view.findViewById(R.id.user_name_4);
        myReferrerLayout4 = (LinearLayout) view.findViewById(R.id.referrer_person4_layout);
        // Each of the four slots of the recommendation row gets its own click listener.
        myAttentionBtn.setOnClickListener(new FavoriteSortClickListener(this));
        myNextGroupBtn.setOnClickListener(new FavoriteTabClickListener(this));
        myReferrerLayout1.setOnClickListener(new FavoriteFirstUserClickListener(this));
        myReferrerLayout2.setOnClickListener(new FavoriteSecondUserClickListener(this));
        myReferrerLayout3.setOnClickListener(new FavoriteThirdUserClickListener(this));
        myReferrerLayout4.setOnClickListener(new FavoriteFourthUserClickListener(this));
        return view;
    }

    private View createMyFooter() {
        // A separate inflation from the "to me" footer, so each list owns its own footer and
        // button.
        myFooterView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
        myGetMoreBtn = (Button) myFooterView.findViewById(R.id.get_more_btn);
        myMoreLayout = (RelativeLayout) myFooterView.findViewById(R.id.more_layout);
        // Stays hidden until showMyEmpty makes it visible.
        myMoreLayout.setVisibility(View.GONE);
        myGetMoreBtn.setOnClickListener(new FavoritePageNextClickListener(this));
        return myFooterView;
    }

    final void scheduleMyRefresh() {
        // Posted so the work runs after the current message, not inside the caller.
        new Handler().post(new HideFirstInputRunnable(this));
    }

    final void scheduleToRefresh() {
        new Handler().post(new HideSecondInputRunnable(this));
    }

    private View createToPage() {
        View view = App.layoutinflater.inflate(R.layout.to_collection_page, null);
        toSearchRow = view.findViewById(R.id.search_rl);
        toNoRecordLayout = (RelativeLayout) view.findViewById(R.id.no_favourite_record);
        // Starts hidden; refreshEmptyViews shows it once a finished "to me" request leaves the
        // list empty.
        toNoRecordLayout.setVisibility(View.GONE);
        toListView = (ListView) view.findViewById(R.id.to_collectionList);

        toNoRecordText = (TextView) view.findViewById(R.id.no_favourite_record_text);

        toListView.addFooterView(createToFooter(), null, false);
        toReferrerHeader = (LinearLayout) view.findViewById(R.id.referrer_layout);
        toAdapter = new toCollectAdapter(toUsers, CollectionActivity.this);
        toListView.setAdapter(toAdapter);
        toAdapter.setRecyleTag(pageTag);
        toSearchInput = (CustomEditText) view.findViewById(R.id.search_input);
        toClearLayout = (LinearLayout) view.findViewById(R.id.clear_ll);
        toSearchInput.setmClearInputDataCallBack(new SearchRefreshListener(this));
        toSearchInput.setOnClickListener(new EmptyClickListener(this));
        toSearchInput.addTextChangedListener(new KeywordTextWatcher(this));
        toClearLayout.setOnClickListener(new ClearSearchClickListener(this));
        toDeleteDialog = AlertDialogCreator.createNoButtonWithListItemDialog(
                CollectionActivity.this, false,
                new String[]{getString(R.string.string_delete_favourite),
                        getString(R.string.dialog_cancel)});
        toDeleteDialog.setItemClickListener(new DeleteOptionDialogListener(this));
        // Unlike myConfirmDialog, no message is set on it here.
        toConfirmDialog = AlertDialogCreator.createTwoButtonNormalDialog(CollectionActivity.this, false);
        toConfirmDialog.setLeftKeyListener(new DeleteFavoriteConfirmListener(this));
        setAbsListViewOnScrollListener(toListView);
        toListView.setOnItemClickListener(new FavoriteItemClickListener2(this));
        toListView.setOnItemLongClickListener(new FavoriteItemLongClickListener2(this));
        toNextGroupBtn = (Button) view.findViewById(R.id.next_group_btn);
        toAvatarView1 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img1);
        toNameText1 = (TextView) view.findViewById(R.id.user_name_1);
        toReferrerLayout1 = (LinearLayout) view.findViewById(R.id.referrer_person1_layout);
        toAvatarView2 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img2);
        toNameText2 = (TextView) view.findViewById(R.id.user_name_2);
        toReferrerLayout2 = (LinearLayout) view.findViewById(R.id.referrer_person2_layout);
        toAvatarView3 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img3);
        toNameText3 = (TextView) view.findViewById(R.id.user_name_3);
        toReferrerLayout3 = (LinearLayout) view.findViewById(R.id.referrer_person3_layout);
        toAvatarView4 = (NetworkedCacheableImageView) view.findViewById(R.id.avator_img4);
        toNameText4 = (TextView) view.findViewById(R.id.user_name_4);
        toReferrerLayout4 = (LinearLayout) view.findViewById(R.id.referrer_person4_layout);
        // The "to me" page has only the next-group button, with no attention button.
        toNextGroupBtn.setOnClickListener(new FavoriteTabClickListener2(this));
        toReferrerLayout1.setOnClickListener(new FirstNewUserClickListener(this));
        toReferrerLayout2.setOnClickListener(new SecondNewUserClickListener(this));
        toReferrerLayout3.setOnClickListener(new ThirdNewUserClickListener(this));
        toReferrerLayout4.setOnClickListener(new FourthNewUserClickListener(this));
        return view;
    }

    private View createToFooter() {
        toFooterView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
        toGetMoreBtn = (Button) toFooterView.findViewById(R.id.get_more_btn);
        toMoreLayout = (RelativeLayout) toFooterView.findViewById(R.id.more_layout);
        toMoreLayout.setVisibility(View.GONE);
        toGetMoreBtn.setOnClickListener(new NextPageClickListener(this));
        return toFooterView;
    }

    private void setupNothing() {

    }

    public void myFavourite_content_view_show() {
        // setText notifies the watcher added in createMyPage, so the search state is reset
        // together with the tab switch.
        mySearchInput.setText("");
        // Passing (true, false) also sets showingToFavourite to false.
        showContentView(true, false);
        contentPager.setCurrentItem(0);

    }

    public void toFavourite_content_view_show() {

        toSearchInput.setText("");
        showContentView(false, true);
        contentPager.setCurrentItem(1);

        // Runs the history clear 300 ms after the tab switch.
        new Handler().postDelayed(new ClearFavoriteHistoryTask(this),300);

    }

    final void requestMyFavourites() {
        // With sending disabled, any running progress indicator is dismissed and nothing is
        // requested.
        if (!App.isSendDataEnable()) {
            dismissLoadingProgress();
            return;
        }

        // Without a running service or adapter it returns silently, leaving the progress indicator
        // as it was.
        if (TalreraService.instance == null || TalreraService.adapter == null)
            return;
        myNoRecordLayout.setVisibility(View.GONE);
        showLoadingProgress();
        // Set before the call so refreshEmptyViews does not show the empty layout while the reply
        // is pending.
        myRequesting = true;
        // Asks for the next page after the rows already held; for example, 40 loaded users gives
        // the range 40 to 59.
        TalreraService.adapter.xmppGetMyFavoriteList(myUsers.size(), myUsers.size() + pageStep);
    }

    void removeMyFavourite(String jid) {
        // An empty list is left as it is without building the lookup user.
        if (myUsers.size() > 0) {
            // A User carrying only the jid acts as the lookup key, so contains and remove depend
            // on how User.equals compares users.
            User user = new User();
            user.setJid(jid);
            if (myUsers.contains(user)) {
                myUsers.remove(user);
                myAdapter.setData(myUsers);
            }
        }
    }

    final void requestToFavourites() {
        if (!App.isSendDataEnable()) {
            dismissLoadingProgress();
            dismissLoadingProgress();
            return;
        }

        if (TalreraService.instance == null || TalreraService.adapter == null)
            return;
        showLoadingProgress();
        toNoRecordLayout.setVisibility(View.GONE);
        toRequesting = true;
        // Same range rule as requestMyFavourites: 0 users gives 0 to 19, 20 users gives 20 to 39.
        TalreraService.adapter.xmppGetToMeFavoiteList(toUsers.size(), toUsers.size() + pageStep);
    }

    final void refreshEmptyViews() {
        // Works only on the page held by the pager, and only when that page has no request in
        // flight.
        if (toTabShown) {
            if (!toRequesting)
                if (toUsers.size() > 0) {
                    toListView.setVisibility(View.VISIBLE);
                    toNoRecordLayout.setVisibility(View.GONE);
                } else {
                    toListView.setVisibility(View.GONE);
                    toNoRecordLayout.setVisibility(View.VISIBLE);
                    toNoRecordText.setText(getString(R.string.none_to_favourite_records));
                    // The one-shot flag and fetchMyMode ensure one recommendation request per
                    // empty state and tell the reply which page it is for.
                    if (toEmptyFetched) {
                        toEmptyFetched = false;
                        fetchMyMode = false;
                        // The range 0 to 3 feeds the recommendation row, which showToReferrers
                        // fills with up to four users.
                        requestNewPeople(0, 3);
                    }
                }
        } else {
            if (!myRequesting)
                if (myUsers.size() > 0) {
                    myListView.setVisibility(View.VISIBLE);
                    myNoRecordLayout.setVisibility(View.GONE);
                } else {
                    myListView.setVisibility(View.GONE);
                    myNoRecordLayout.setVisibility(View.VISIBLE);
                    if (myEmptyFetched) {
                        myEmptyFetched = false;
                        fetchMyMode = true;
                        // Same single recommendation request, this time marked for the my page.
                        requestNewPeople(0, 3);
                    }
                }
        }
    }

    public void showContentView(boolean showMy, boolean showTo) {

        // Both labels are set back to the unchecked colour first, so exactly one label is
        // highlighted afterwards. With both arguments false, both labels stay unchecked and the
        // bottom lines keep their colours.
        showingToFavourite = showTo;
        toFavouriteText.setTextColor(getResources().getColor(
                R.color.new_tab_unchecked));
        myFavouriteText.setTextColor(getResources().getColor(
                R.color.new_tab_unchecked));

        if (showMy) {
            myFavouriteText.setTextColor(getResources().getColor(
                    R.color.new_tab_checked));

            toFavouriteBottomLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_line_unchecked));
            favouriteBottomLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_checked));
        } else if (showTo) {

            toFavouriteText.setTextColor(getResources().getColor(
                    R.color.new_tab_checked));
            favouriteBottomLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_line_unchecked));
            toFavouriteBottomLine.setBackgroundColor(getResources().getColor(
                    R.color.new_tab_checked));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the switch below covers only this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:

                finish();
                break;

            case R.id.chat_main_myfavourite_btn:
                // The analytics event names tell apart views of the two tabs; swipes reach here
                // too through performClick.
                UmengUtils.logEvent(this, "VIEW_FAVORITE", null, null);
                myFavourite_content_view_show();
                break;
            case R.id.chat_main_tofavourite_btn:
                UmengUtils.logEvent(this, "VIEW_FAVORITED", null, null);
                toFavourite_content_view_show();
                break;
            default:

                break;
        }
    }

    void openUserInfo(User user) {
        // A null user is ignored, so nothing opens.
        if (user != null) {
            Intent intent = new Intent(this, NewFriendInfo.class);
            intent.putExtra("user", user);
            startMyActivity(intent);
        }

    }

    void showMyReferrers(ArrayList<User> users) {

        // users must hold at least one entry, because slot 1 reads index 0 without a check. From
        // four users upward all four slots are used and extra users are ignored; for example, two
        // users show slots 1 and 2 and hide 3 and 4.
        int dataCount = users.size();
        showView(myReferrerLayout1);
        myNameText1.setText("");
        myNameText1.setText(users.get(0).getNick());
        // The placeholder is set before the asynchronous load so a slot does not keep the previous
        // user's picture while the new one arrives.
        myAvatarView1.setImageResource(R.drawable.avatar__);
        // The pageTag argument links the bitmap to this screen's recycleByTag calls.
        myAvatarView1.loadImage(App.getBareFileId(users.get(0).getmAvatar()),
                false, 10, pageTag);
        switch (dataCount) {
            case 1:

                goneView(myReferrerLayout2);
                goneView(myReferrerLayout3);
                goneView(myReferrerLayout4);
                break;
            case 2:
                showView(myReferrerLayout2);

                myNameText2.setText("");
                myNameText2.setText(users.get(1).getNick());
                myAvatarView2.setImageResource(R.drawable.avatar__);
                myAvatarView2.loadImage(
                        App.getBareFileId(users.get(1).getmAvatar()), false, 10,
                        pageTag);

                goneView(myReferrerLayout3);
                goneView(myReferrerLayout4);
                break;
            case 3:
                showView(myReferrerLayout2);
                showView(myReferrerLayout3);

                myNameText2.setText("");
                myNameText3.setText("");
                myNameText2.setText(users.get(1).getNick());
                myNameText3.setText(users.get(2).getNick());
                myAvatarView2.setImageResource(R.drawable.avatar__);
                myAvatarView2.loadImage(
                        App.getBareFileId(users.get(1).getmAvatar()), false, 10,
                        pageTag);

                myAvatarView3.setImageResource(R.drawable.avatar__);

                myAvatarView3.loadImage(
                        App.getBareFileId(users.get(2).getmAvatar()), false, 10,
                        pageTag);

                goneView(myReferrerLayout4);
                break;
            default:
                showView(myReferrerLayout2);
                showView(myReferrerLayout3);
                showView(myReferrerLayout4);
                myNameText2.setText("");
                myNameText3.setText("");
                myNameText4.setText("");

                myNameText2.setText(users.get(1).getNick());
                myNameText3.setText(users.get(2).getNick());
                myNameText4.setText(users.get(3).getNick());
                myAvatarView2.setImageResource(R.drawable.avatar__);
                myAvatarView2.loadImage(
                        App.getBareFileId(users.get(1).getmAvatar()), false, 10,
                        pageTag);

                myAvatarView3.setImageResource(R.drawable.avatar__);

                myAvatarView3.loadImage(
                        App.getBareFileId(users.get(2).getmAvatar()), false, 10,
                        pageTag);

                myAvatarView4.setImageResource(R.drawable.avatar__);
                myAvatarView4.loadImage(
                        App.getBareFileId(users.get(3).getmAvatar()), false, 10,
                        pageTag);
                break;

        }

    }

    void showToReferrers(ArrayList<User> users) {
        // Mirror of showMyReferrers for the "to me" page: index 0 must exist, sizes 1 to 3 hide
        // the unused slots, and four or more fill all four.
        int dataCount = users.size();
        showView(toReferrerLayout1);
        toNameText1.setText("");
        toNameText1.setText(users.get(0).getNick());
        toAvatarView1.setImageResource(R.drawable.avatar__);
        toAvatarView1.loadImage(App.getBareFileId(users.get(0).getmAvatar()),
                false, 10, pageTag);

        switch (dataCount) {
            case 1:

                goneView(toReferrerLayout2);
                goneView(toReferrerLayout3);
                goneView(toReferrerLayout4);
                break;
            case 2:
                showView(toReferrerLayout2);
                toNameText2.setText("");
                toNameText2.setText(users.get(1).getNick());
                toAvatarView2.setImageResource(R.drawable.avatar__);
                toAvatarView2.loadImage(
                        App.getBareFileId(users.get(1).getmAvatar()), false, 10,
                        pageTag);

                goneView(toReferrerLayout3);
                goneView(toReferrerLayout4);
                break;
            case 3:
                showView(toReferrerLayout2);
                showView(toReferrerLayout3);

                toNameText2.setText("");
                toNameText3.setText("");
                toNameText2.setText(users.get(1).getNick());
                toNameText3.setText(users.get(2).getNick());
                toAvatarView2.setImageResource(R.drawable.avatar__);
                toAvatarView2.loadImage(
                        App.getBareFileId(users.get(1).getmAvatar()), false, 10,
                        pageTag);
                toAvatarView3.setImageResource(R.drawable.avatar__);

                toAvatarView3.loadImage(
                        App.getBareFileId(users.get(2).getmAvatar()), false, 10,
                        pageTag);

                goneView(toReferrerLayout4);
                break;
            default:
                showView(toReferrerLayout2);
                showView(toReferrerLayout3);
                showView(toReferrerLayout4);

                toNameText2.setText("");
                toNameText3.setText("");
                toNameText4.setText("");
                toNameText2.setText(users.get(1).getNick());
                toNameText3.setText(users.get(2).getNick());
                toNameText4.setText(users.get(3).getNick());

                toAvatarView2.setImageResource(R.drawable.avatar__);
                toAvatarView2.loadImage(
                        App.getBareFileId(users.get(1).getmAvatar()), false, 10,
                        pageTag);

                toAvatarView3.setImageResource(R.drawable.avatar__);

                toAvatarView3.loadImage(
                        App.getBareFileId(users.get(2).getmAvatar()), false, 10,
                        pageTag);

                toAvatarView4.setImageResource(R.drawable.avatar__);
                toAvatarView4.loadImage(
                        App.getBareFileId(users.get(3).getmAvatar()), false, 10,
                        pageTag);
                break;

        }
    }

    final void refreshTabTitles() {
        // For example, a count of 5 gives the label followed by "(5)"; zero or less gives the
        // plain label.
        if (myTotalCount > 0)
            myFavouriteText.setText(getString(R.string.txt_my_favorite) + "("
                    + myTotalCount + ")");
        else
            myFavouriteText.setText(getString(R.string.txt_my_favorite));

        if (toTotalCount > 0)
            toFavouriteText.setText(getString(R.string.string_collection_me)
                    + "(" + toTotalCount + ")");
        else
            toFavouriteText.setText(getString(R.string.string_collection_me));
    }

    @Override
    public void finish() {
        // The receiver is unregistered here already, so broadcasts stop arriving as soon as the
        // screen starts closing; the later attempt in onDestroy throws and is caught.
        super.finish();
        try {
            unregisterReceiver(favouriteReceiver);
            // These flags are reset only if the unregister call succeeds, because they follow it
            // inside the same try.
            myTabSelected = true;
            myEmptyFetched = true;
            toEmptyFetched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void myNoTranstionFinish() {
        // Same cleanup as finish, for closing without a transition.
        super.myNoTranstionFinish();
        try {
            unregisterReceiver(favouriteReceiver);
            myTabSelected = true;
            myEmptyFetched = true;
            toEmptyFetched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
    }

    // Requests recommended users of the opposite sex.
    void requestNewPeople(int start, int end) {
        // If the own sex is neither "male" nor "female", the sex extra is sent empty; getSex must
        // not return null here.
        String sex = "";
        if (App.myVcard.getSex().equals("male")) {
            sex = "female";
        } else if (App.myVcard.getSex().equals("female")) {
            sex = "male";
        }

        if (App.isSendDataEnable()) {
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_NEW_PEOPLE);
            // The range is sent as strings in the broadcast extras.
            intent.putExtra("start", "" + start);
            intent.putExtra("end", "" + end);
            intent.putExtra("sex", sex);
            sendBroadcast(intent);
        }
    }

    void sendAddFavouriteRequests(ArrayList<User> users) {
        // Sends nothing for a null or empty list or when sending is disabled.
        if (users != null && users.size() > 0 && App.isSendDataEnable()) {
            addIndex = 0;
            // At most four add requests are sent, one broadcast per user; a list of six users
            // sends four.
            for (int i = 0; i < 4 && i < users.size(); i++) {
                Intent intent = new Intent(
                        Events.ACTION_REQUEST_ADD_USER_TO_MY_FAVORITE_LIST);
                intent.putExtra("jid", users.get(i).getJid());
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Turns swipes into tab clicks, so a swipe goes through the same onClick path as a tap, with
     * the same analytics event and search reset.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) { }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            if (0 == position) {
                // myTabSelected follows the page that was swiped to: true for page 0, false for
                // page 1.
                myTabSelected = true;
                myFavouriteBtn.performClick();
            } else if (1 == position) {
                myTabSelected = false;
                toFavouriteBtn.performClick();
            }
        }
    }

}
