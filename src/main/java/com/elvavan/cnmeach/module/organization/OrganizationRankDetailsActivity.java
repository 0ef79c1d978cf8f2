/*
 * Shows one of four rankings (wei wang, hot and active organization rankings in one shared list,
 * and a kge ranking in a second list with the viewer's own entry above it), chosen from the
 * intent's rank_flag and switchable from a popup under the title. Pages are asked for by
 * broadcasting an action that carries start and end indexes. The static hooks loadRank and
 * applyKgeRankInfo let other classes in the package bind a fetched page or the kge header, and kge
 * results also arrive through handleGetOrgKGe. Each ranking keeps a page list, an accumulated item
 * list backing its adapter, and a loaded flag; a "more" footer button asks for the next page,
 * starting from how many items are already held. Finishing unregisters the receiver and resets
 * paging state.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;

import java.util.ArrayList;

import net.dalrira.KgeRankForDetailsInfo;
import net.dalrira.KgeRankInfo;
import net.dalrira.OrganizationHotRank;
import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationRankDetailsHot;
import net.dalrira.OrganizationRankDetailsWeiWang;
import net.dalrira.OrganizationWeiWangRank;
import net.calnovan.ALXmppEvent;

public class OrganizationRankDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton infoButton;
    TextView noDataText;
    private View moreFooterView;
    private Button getMoreButton;
    RelativeLayout moreLayout;
    ListView listView;
    FrameLayout orgSearchButton;
    RelativeLayout threeRankLayout;
    RelativeLayout kgeRankLayout;
    ListView kgeListView;
    TextView kgeNoDataText;
    private RelativeLayout myRankLayout;
    private NetworkedCacheableImageView myAvatar;
    private TextView myName;
    private ImageView myVauthedIcon;
    private ImageView myVipIcon;
    private LinearLayout scoreLayout;
    private TextView myScore;
    private TextView myRankText;
    KgeRankAdapter kgeAdapter;
    OrganizationWeiWangRankDetailsAdapter weiWangAdapter;
    OrganizationHotRankDetailsAdapter hotAdapter;
    OrganizationWeiWangRankDetailsAdapter activeAdapter;
    /**
     * Set on the first show of each ranking: that first show attaches the adapter to listView, and
     * later shows only append and notify. All three are reset by finish and myNoTranstionFinish.
     */
    private boolean weiWangLoaded;
    private boolean hotLoaded;
    private boolean activeLoaded;
    /**
     * Page lists appended by the show methods; the matching weiWangItems, hotItems and activeItems
     * lists below hold every appended page and back the adapters.
     */
    ArrayList<OrganizationWeiWangRank> weiWangList;
    ArrayList<OrganizationHotRank> hotList;
    ArrayList<OrganizationWeiWangRank> activeList;
    /**
     * Each must be set whenever the matching page list is non-null, because the show methods call
     * isOrganizationMore on it to decide whether the more footer is visible.
     */
    OrganizationRankDetailsWeiWang weiWangRank;
    OrganizationRankDetailsHot hotRank;
    OrganizationRankDetailsActive activeRank;
    private View rankSelectView;
    private ImageView backView;
    TextView titleText;
    /**
     * Passed to every loadImage call for avatars in this screen.
     */
    private final String tag = "OrganizationRankDetailsActivity";
    /**
     * finish and myNoTranstionFinish remove messages 1 to 4 from it; handleGetOrgKGe posts 3 when
     * kge rows are held and 4 when none are.
     */
    Handler handler = new RankDetailsHandler(this);
    /**
     * Holds one of the four rank constants below once onCreate has read the intent; 0 only before
     * that.
     */
    int rankType = 0;
    private final int rankFromWeiWang = 1;
    private final int rankFromHot = 2;
    private final int rankFromActive = 3;
    /**
     * Paging windows: start is the first index asked for and end is start + 19, so the first
     * request covers 0..19; loadMoreRank moves start to the count of items already held.
     */
    int weiWangStart = 0;
    int weiWangEnd = weiWangStart + 19;
    int hotStart = 0;
    int hotEnd = hotStart + 19;
    int activeStart = 0;
    int activeEnd = activeStart + 19;
    private final int rankFromKge = 4;
    int kgeStart = 0;
    int kgeEnd = kgeStart + 19;
    /**
     * The same list object is handed to KgeRankAdapter, so rows appended here show once
     * notifyDataSetChanged runs.
     */
    ArrayList<KgeRankForDetailsInfo> kgeRankList = new ArrayList<KgeRankForDetailsInfo>();
    /**
     * Starts as an empty object so the my-rank click has something to read before any reply; each
     * successful kge reply replaces it.
     */
    KgeRankInfo kgeRankInfo = new KgeRankInfo();
    ArrayList<OrganizationWeiWangRank> weiWangItems = new ArrayList<OrganizationWeiWangRank>();
    ArrayList<OrganizationHotRank> hotItems = new ArrayList<OrganizationHotRank>();
    ArrayList<OrganizationWeiWangRank> activeItems = new ArrayList<OrganizationWeiWangRank>();
    /**
     * Registered in onCreate and unregistered in both finish paths.
     */
    private BroadcastReceiver rankReceiver = new RankDetailsReceiver(this);
    /**
     * Rebuilt each time the title is tapped.
     */
    PopupWindow popupWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with App before super.onCreate, and both finish paths undo it.
        App.registerActivity(this, "OrganizationRankDetailsActivity");
        super.onCreate(savedInstanceState);
        // Matched against string resources; any other value, including a missing extra, selects
        // the active ranking.
        String rank_from = getIntent().getStringExtra("rank_flag");
        if (getString(R.string.string_organization_rank_from_weiwang).equals(rank_from)) {
            rankType = rankFromWeiWang;
        } else if (getString(R.string.string_organization_rank_from_hot).equals(rank_from)) {
            rankType = rankFromHot;
        }else if(getString(R.string.string_organization_rank_from_kge).equals(rank_from)){
            rankType = rankFromKge;
        } else {
            rankType = rankFromActive;
        }
        // Registered before the first request goes out, so replies to that request already have a
        // listener.
        registerRankReceiver();
        setContentRes(R.layout.organization_rank_details_activity);
        setUpViews();
        // Has no kge branch; the first kge page is requested from onResume, which runs right after
        // onCreate.
        loadFirstRankPage(rankType);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Kge reloads on every resume: the list is cleared and indexes 0..kgeEnd are asked for in
        // one request, so after two pages (kgeEnd 39) a resume fetches 0..39 again. When sending
        // is disabled the list is left as it is.
        if(rankType == rankFromKge && App.isSendDataEnable()){
            if(kgeRankList!=null){
                kgeRankList.clear();
            }
            requestKgeRank(0,kgeEnd);
        }
    }

    private void setUpViews() {
        backView = (ImageView) findViewById(R.id.view_back);
        // listView must be assigned before addMoreFooter(), which adds the footer to it.
        listView = (ListView) findViewById(R.id.listview);
        moreFooterView = addMoreFooter();
        goneView(moreLayout);
        titleText = (TextView) findViewById(R.id.title);
        noDataText = (TextView) findViewById(R.id.no_data_image);
        infoButton = (ImageButton) findViewById(R.id.info_icon);
        backView.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        orgSearchButton = (FrameLayout) findViewById(R.id.org_search_button);
        orgSearchButton.setOnClickListener(this);
        titleText.setOnClickListener(this);

        // Wei wang and active use two instances of one adapter class so their item lists stay
        // apart; none is attached to listView until its first page is shown.
        weiWangAdapter = new OrganizationWeiWangRankDetailsAdapter(this);
        hotAdapter = new OrganizationHotRankDetailsAdapter(this);
        activeAdapter = new OrganizationWeiWangRankDetailsAdapter(this);
        threeRankLayout = (RelativeLayout) findViewById(R.id.three_rank_layout);
        kgeRankLayout = (RelativeLayout) findViewById(R.id.kge_rank_layout);

        myRankLayout = (RelativeLayout) findViewById(R.id.my_rank_layout);
        myAvatar = (NetworkedCacheableImageView) findViewById(R.id.my_avater);
        myName = (TextView) findViewById(R.id.my_name);
        myVauthedIcon = (ImageView) findViewById(R.id.my_vauthed);
        myVipIcon = (ImageView) findViewById(R.id.my_vip);
        scoreLayout = (LinearLayout) findViewById(R.id.ll_l);
        myScore = (TextView) findViewById(R.id.my_score);
        myRankText = (TextView) findViewById(R.id.my_rank_txt);
        myRankLayout.setOnClickListener(this);

        kgeListView = (ListView) findViewById(R.id.kge_listview);
        kgeNoDataText = (TextView) findViewById(R.id.kge_no_data_image);
        // This second addMoreFooter() call adds a footer to listView again and reassigns
        // moreLayout and getMoreButton. From here on, moreLayout refers to the footer that was
        // inflated last.
        kgeListView.addFooterView(addMoreFooter());
        // Unlike the three org adapters, this one is attached at once, over the empty shared list.
        kgeAdapter = new KgeRankAdapter(kgeRankList);
        kgeListView.setAdapter(kgeAdapter);
        kgeListView.setOnItemClickListener(new KgeRankItemClickListener(this));
    }

    // Let the package's handler and receiver bind a finished page and the kge header.
    static void loadRank(OrganizationRankDetailsActivity activity, int rankType) {
        // Only the three org rank types bind here; the kge type reaches showRankPage's default
        // branch.
        activity.showRankPage(rankType);
    }

    static void applyKgeRankInfo(OrganizationRankDetailsActivity activity, KgeRankInfo kgeRankInfo) {
        activity.showMyKgeRank(kgeRankInfo);
    }

    private void showRankPage(int rankType) {
        switch (rankType) {
            case rankFromWeiWang:
                showWeiWangPage();
                break;
            case rankFromHot:
                showHotPage();
                break;
            case rankFromActive:
                showActivePage();
                break;
            default:
                break;
        }
        // Item clicks are rebound with the rank type on every bind, so clicks on listView follow
        // the ranking shown last.
        listView.setOnItemClickListener(new RankItemClickListener(this,rankType));
    }

    private void showWeiWangPage() {
        titleText.setText("");
        titleText.setText(R.string.string_organization_weiwang);
        // The first show attaches the adapter; every later show appends to the same backing list
        // and notifies.
        if (!weiWangLoaded) {
            weiWangLoaded = true;
            // A null page still sets the loaded flag, and the method returns before the footer
            // visibility is touched.
            if (weiWangList == null) {
                return;
            }
            // Items pile up across pages: two pages of 20 give 40 rows.
            weiWangItems.addAll(weiWangList);
            weiWangAdapter.setItems(weiWangItems);
            listView.setAdapter(weiWangAdapter);
        } else {
            if (weiWangList == null) {
                return;
            }
            weiWangItems.addAll(weiWangList);
            weiWangAdapter.notifyDataSetChanged();
        }
        // The footer shows only while the last response reports more rows.
        if (weiWangRank.isOrganizationMore()) {
            showView(moreLayout);
        } else {
            goneView(moreLayout);
        }
    }

    /**
     * Same flow as showWeiWangPage, for the hot ranking.
     */
    private void showHotPage() {
        titleText.setText("");
        titleText.setText(R.string.string_organization_hot);
        if (!hotLoaded) {
            hotLoaded = true;
            if (hotList == null) {
                return;
            }
            hotItems.addAll(hotList);
            hotAdapter.setItems(hotItems);
            // Swaps the shared listView to this ranking's adapter.
            listView.setAdapter(hotAdapter);
        } else {
            if (hotList == null) {
                return;
            }
            hotItems.addAll(hotList);
            hotAdapter.notifyDataSetChanged();
        }
        if (hotRank.isOrganizationMore()) {
            showView(moreLayout);
        } else {
            goneView(moreLayout);
        }
    }

    /**
     * Same flow as showWeiWangPage, for the active ranking. It reuses the wei wang adapter class with
     * its own item list.
     */
    private void showActivePage() {
        titleText.setText("");
        titleText.setText(R.string.string_organization_huoyue);
        if (!activeLoaded) {
            activeLoaded = true;
            if (activeList == null) {
                return;
            }
            activeItems.addAll(activeList);
            activeAdapter.setItems(activeItems);
            listView.setAdapter(activeAdapter);
        } else {
            if (activeList == null) {
                return;
            }
            activeItems.addAll(activeList);
            activeAdapter.notifyDataSetChanged();
        }
        // Footer visibility follows activeRank's more flag, just as in the other two show methods.
        if (activeRank.isOrganizationMore()) {
            showView(moreLayout);
        } else {
            goneView(moreLayout);
        }
    }

    private View addMoreFooter() {
        // Inflated without a parent; the new view also becomes moreFooterView.
        moreFooterView = App.layoutinflater.inflate(
                R.layout.settings_button_morebg_layout, null);

        getMoreButton = (Button) moreFooterView.findViewById(R.id.get_more_btn);
        moreLayout = (RelativeLayout) moreFooterView
                .findViewById(R.id.more_layout);
        moreLayout.setVisibility(View.GONE);
        // Each call attaches the footer to listView, whatever list the caller then uses it for.
        listView.addFooterView(moreFooterView);
        // The listener gets the activity so its button can ask for the next page.
        getMoreButton.setOnClickListener(new RankRefreshClickListener(this));
        return moreFooterView;
    }

    /**
     * The next page starts at the count already held: with 20 wei wang items, start becomes 20 and
     * end 39, and the request goes out with those values.
     */
    final void loadMoreRank(int rankType){
        switch (rankType) {
            case rankFromWeiWang:
                weiWangStart = weiWangItems.size();
                weiWangEnd = weiWangStart + 19;
                requestWeiWangRank(weiWangStart, weiWangEnd);
                break;
            case rankFromHot:
                hotStart = hotItems.size();
                hotEnd = hotStart + 19;
                requestHotRank(hotStart, hotEnd);
                break;
            case rankFromActive:
                activeStart = activeItems.size();
                activeEnd = activeStart + 19;
                requestActiveRank(activeStart, activeEnd);
                break;
            case rankFromKge:
                // Kge paging counts kgeRankList, the list the kge adapter shows.
                kgeStart = kgeRankList.size();
                kgeEnd = kgeStart + 19;
                requestKgeRank(kgeStart,kgeEnd);
                break;
            default:
                break;
        }
    }

    private void loadFirstRankPage(int rankType) {
        switch (rankType) {
            case rankFromWeiWang:
                requestWeiWangRank(weiWangStart, weiWangEnd);
                break;
            case rankFromHot:
                requestHotRank(hotStart, hotEnd);
                break;
            case rankFromActive:
                // The active case has no break and falls into default, which only breaks.
                requestActiveRank(activeStart, activeEnd);
            default:
                break;
        }
    }

    private void registerRankReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // One receiver listens for all four ranking replies.
        intentFilter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_WEI_WANG_RANK);
        intentFilter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_HOT_RANK);
        intentFilter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_ACTIVE_RANK);
        intentFilter.addAction(Events.NOTIFY_UI_K_GET_RANK_DETAILS_RESULT);
        registerReceiver(rankReceiver, intentFilter);
    }

    /**
     * Request rank data from server ;
     *
     */
    final void requestWeiWangRank(int start, int end) {
        // When sending is disabled nothing is sent and no progress is shown.
        if (!App.isSendDataEnable()) {
            return;
        }
        // Progress is shown before the broadcast; for kge, handleGetOrgKGe dismisses it.
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_WEI_WANG_RANK);
        // Indexes travel as decimal strings in the "start" and "end" extras.
        intent.putExtra("start", start + "");
        intent.putExtra("end", end + "");
        sendBroadcast(intent);
    }

    /**
     * Request rank data from server ;
     *
     */
    final void requestActiveRank(int start, int end) {
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_ACTIVE_RANK);
        intent.putExtra("start", start + "");
        intent.putExtra("end", end + "");
        sendBroadcast(intent);
    }

    /**
     * Request rank data from server ;
     *
     */
    final void requestHotRank(int start, int end) {
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_HOT_RANK);
        intent.putExtra("start", start + "");
        intent.putExtra("end", end + "");
        sendBroadcast(intent);

    }

    @Override
    public void finish() {
        // The cleanup sits in a try so that super.finish still runs if a step throws, for example
        // unregisterReceiver on a receiver that is no longer registered.
        try {
            // Drops queued messages so no handler callback runs for a closing screen.
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            if (rankReceiver != null) {
                unregisterReceiver(rankReceiver);
            }
            // Puts each org paging window back to 0..19; the kge window and the item lists are not
            // reset here.
            weiWangStart = 0;
            weiWangEnd = 19;
            hotStart = 0;
            hotEnd = 19;
            activeStart = 0;
            activeEnd = 19;
            App.unregisterActivity(this);
            weiWangLoaded = false;
            hotLoaded = false;
            activeLoaded = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the activity finishes in every case.
        super.finish();
    }

    @Override
    public void myNoTranstionFinish() {
        try {
            // Same cleanup as finish, for the no-transition path; if both paths run, the second
            // unregisterReceiver throws and the catch absorbs it.
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            if (rankReceiver != null) {
                unregisterReceiver(rankReceiver);
            }
            weiWangStart = 0;
            weiWangEnd = 19;
            hotStart = 0;
            hotEnd = 19;
            activeStart = 0;
            activeEnd = 19;
            App.unregisterActivity(this);
            weiWangLoaded = false;
            hotLoaded = false;
            activeLoaded = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.myNoTranstionFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                showRankPopup();
                break;
            case R.id.view_back:
                finish();
                break;
            case R.id.info_icon:
                // Opens a help page keyed by the current ranking; kge uses a key from
                // App.mVersionConfig instead of a fixed string.
                switch (rankType){
                    case rankFromWeiWang:
                        WebViewManager.getInstance().gotoPlayMeachActivity(this,"banghuiweiwangbang");
                        break;
                    case rankFromHot:
                        WebViewManager.getInstance().gotoPlayMeachActivity(this,"banghuirebang");
                        break;
                    case rankFromActive:
                        WebViewManager.getInstance().gotoPlayMeachActivity(this,"banghuihuoyuebang");
                        break;
                    case rankFromKge:
                        WebViewManager.getInstance().gotoPlayMeachActivityForKge(this, App.mVersionConfig.KGE_INFO);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.my_rank_layout:
                // Opens the kge home of the jid carried by the latest kgeRankInfo.
                Intent intent = new Intent();
                intent.setClass(this, KgeHomeActivity.class);
                intent.putExtra("jid", kgeRankInfo.getMyJid());
                startMyActivity(intent);
                break;
            case R.id.org_search_button:
                Intent searchIntent = new Intent();
                searchIntent.setClass(this, FindOrgByAccountActivity.class);
                startMyActivity(searchIntent);
                break;
            default:
                break;
        }
    }

    private void showRankPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A new selection view is inflated on each tap, and bindPopupItems reads it, so inflation
        // must come first.
        rankSelectView = layoutInflater.inflate(
                R.layout.org_rank_select_popup, null);
        popupWindow = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(this, rankSelectView);
        popupWindow.showAtLocation(rankSelectView,
                Gravity.TOP,
                -App.dip2px(this, 24), App.dip2px(this, 60));
        popupWindow.showAsDropDown(titleText);
        // Tab listeners are bound after the popup is shown, on the view just inflated.
        bindPopupItems();
    }

    private void bindPopupItems() {
        FrameLayout weiWangTab = (FrameLayout) rankSelectView.findViewById(R.id.select_rank_weiwang);
        // The meili tab is wired to the hot listener and the huoyue tab to the active listener.
        FrameLayout meiliTab = (FrameLayout) rankSelectView.findViewById(R.id.select_rank_meili);
        FrameLayout huoyueTab = (FrameLayout) rankSelectView.findViewById(R.id.select_rank_huoyue);
        FrameLayout kgeTab = (FrameLayout) rankSelectView.findViewById(R.id.select_rank_kge);
        weiWangTab.setOnClickListener(new WeiWangTabClickListener(this));
        meiliTab.setOnClickListener(new HotTabClickListener(this));
        huoyueTab.setOnClickListener(new ActiveTabClickListener(this));
        kgeTab.setOnClickListener(new KgeTabClickListener(this));
    }

    /**
     * Request rank data from server ;
     *
     */
    final void requestKgeRank(int start, int end) {
        if (!App.isSendDataEnable()) {
            return;
        }
        showLoadingProgress();
        Intent intent = new Intent();
        // Same request shape as the org rankings, with the kge action.
        intent.setAction(Events.ACTION_REQUEST_K_GET_RANK_DETAILS);
        intent.putExtra("start", start + "");
        intent.putExtra("end", end + "");
        sendBroadcast(intent);
    }

    private void showMyKgeRank(KgeRankInfo kgeRankInfo) {
        titleText.setText("");
        titleText.setText(getString(R.string.string_org_kge_title));

        // With no own entry the whole my-rank row is hidden.
        if(kgeRankInfo.isMineNull()){
            goneView(myRankLayout);
        }else{
            // Clears the background resource before the avatar loads into the view.
            myAvatar.setBackgroundResource(0);
            myAvatar.loadImage(App.getBareFileId(kgeRankInfo.getMyAvatar()), false, 100, tag);
            // VIP level 2 or higher gives a red name, anything lower white.
            if (kgeRankInfo.getVipLevel() >= 2) {
                myName.setTextColor(Color.RED);
            }else{
                myName.setTextColor(Color.WHITE);
            }
            // Runs after the VIP colour, so any colour it sets for the fame level wins.
            DataUtils.setMemberOfFameTextViewColor(kgeRankInfo.getFamousLevel(), myName);
            myName.setText(kgeRankInfo.getMyNick());
            String totalScore = getString(R.string.string_total_score,
                    kgeRankInfo.getMyScore());
            myScore.setText("");
            myScore.setText(totalScore);
            myRankText.setText("");
            // A rank of "-1" shows a fixed string resource instead of a number.
            if("-1".equals(kgeRankInfo.getMyRank())){
                myRankText.setText(getString(R.string.string_hundrend_add));
            }else{
                myRankText.setText(kgeRankInfo.getMyRank());
            }
            DataUtils.setHeadVerification(kgeRankInfo.getVauthed(), myVauthedIcon);
            DataUtils.setVip(kgeRankInfo.getVipLevel(), myVipIcon,false);
            showView(myRankLayout);
        }

    }
    @Override
    public void handleGetOrgKGe(ALXmppEvent event) {
        super.handleGetOrgKGe(event);
        // Progress is dismissed for every reply, including failures.
        dismissLoadingProgress();
        // Only response code 0 is handled; other codes change nothing else.
        if(event.getResponseCode()==0){
            kgeRankInfo = (KgeRankInfo)event.getData();
            if(kgeRankInfo!=null){
                ArrayList<KgeRankForDetailsInfo> kgeRankForDetailsInfoList = kgeRankInfo.getKgeRankForDetailsInfoList();
                // A null or empty page leaves the list and adapter as they were.
                if(kgeRankForDetailsInfoList!=null && kgeRankForDetailsInfoList.size() > 0){
                    kgeRankList.addAll(kgeRankForDetailsInfoList);
                    kgeAdapter.notifyDataSetChanged();
                }
                // Footer visibility follows the reply's more flag.
                if (kgeRankInfo.isMore()) {
                    showView(moreLayout);
                } else {
                    goneView(moreLayout);
                }


                // Checks the accumulated list, not this page: an empty later page after earlier
                // rows still posts 3 and refreshes the header, and 4 is posted only when no rows
                // are held at all.
                if (kgeRankList != null && kgeRankList.size() > 0) {
                    handler.sendEmptyMessage(3);
                    showMyKgeRank(kgeRankInfo);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        }

    }

    /**
     * Caches one row's child views in the view's tag, so recycled rows skip findViewById.
     */
    class RankItemHolder {
        private NetworkedCacheableImageView avatarImage;
        private TextView nickText;
        private TextView orgNameText;
        private TextView scoreText;
        private TextView numText;
        private ImageView numImage;
        private ImageView vipIcon;
        private ImageView vauthedIcon;
        private ImageView hallOfFameIcon;
    }

    /**
     * Wraps the list it is given by reference; the activity passes kgeRankList, so its appends and
     * clears show here.
     */
    class KgeRankAdapter extends ViewAdapter{
        final OrganizationRankDetailsActivity activity = OrganizationRankDetailsActivity.this;


        private ArrayList<KgeRankForDetailsInfo> items;
        private Bitmap firstBitmap;
        private Bitmap secondBitmap;
        private Bitmap thirdBitmap;

        public KgeRankAdapter(ArrayList<KgeRankForDetailsInfo> items) {
            this.items = items;
            initDefaultBitmap();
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
        public void clear() {
            if (items != null) {
                items.clear();
                items = null;
            }
            recycleDefaultBitmap();
        }

        @Override
        protected void initDefaultBitmap() {
            super.initDefaultBitmap();
            firstBitmap = BitmapUtil.readBitMap(R.drawable.underworld_list_no1);
            secondBitmap = BitmapUtil.readBitMap(R.drawable.underworld_list_no2);
            thirdBitmap = BitmapUtil.readBitMap(R.drawable.underworld_list_no3);
        }

        @Override
        protected void recycleDefaultBitmap() {
            BitmapRecycler.recycle(firstBitmap);
            BitmapRecycler.recycle(secondBitmap);
            BitmapRecycler.recycle(thirdBitmap);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RankItemHolder holder = null;
            View view = convertView;
            if (convertView == null) {
                // New rows are inflated without a parent and keep their holder in the view tag.
                view = App.layoutinflater.inflate(R.layout.organization_kge_item2, null);
                holder = new RankItemHolder();
                holder.avatarImage = (NetworkedCacheableImageView) view.findViewById(R.id.image_avatar);
                holder.nickText = (TextView) view.findViewById(R.id.nick_txt);
                holder.orgNameText = (TextView) view.findViewById(R.id.org_name_txt);
                holder.scoreText = (TextView) view.findViewById(R.id.score_txt);
                holder.numText = (TextView) view.findViewById(R.id.num_txt);
                holder.numImage = (ImageView) view.findViewById(R.id.num_img);
                holder.vipIcon = (ImageView) view.findViewById(R.id.my_vip);
                holder.vauthedIcon = (ImageView) view.findViewById(R.id.my_vauthed);
                holder.hallOfFameIcon = (ImageView) view.findViewById(R.id.my_halloffame);
                view.setTag(holder);
            } else {
                holder = (RankItemHolder) convertView.getTag();
            }
            KgeRankForDetailsInfo mRankInfo = items.get(position);
            holder.avatarImage.loadImage(App.getBareFileId(mRankInfo.getAvatar()), false, 100, tag);
            holder.nickText.setText("");
            holder.nickText.setText(mRankInfo.getNick());
            holder.orgNameText.setText("");
            holder.orgNameText.setText(getString(R.string.string_org_name_maohao)+mRankInfo.getOrgName());
            holder.scoreText.setText("");
            String totalScore = String.format(getString(R.string.string_total_score),
                    mRankInfo.getScore());
            holder.scoreText.setText(totalScore);
            // Both rank views are hidden first because recycled rows keep the visibility of their
            // last use.
            holder.numText.setVisibility(View.GONE);
            holder.numImage.setVisibility(View.GONE);
            // Positions 0 to 2 get medal images; others show text, so position 3 shows "No.4".
            switch (position) {
                case 0:
                    holder.numImage.setImageBitmap(firstBitmap);
                    holder.numImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.numImage.setImageBitmap(secondBitmap);
                    holder.numImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.numImage.setImageBitmap(thirdBitmap);
                    holder.numImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.numText.setText("No." + (position + 1));
                    holder.numText.setVisibility(View.VISIBLE);
                    break;
            }
            // A new listener is built on every bind so it carries this row's data.
            holder.avatarImage.setOnClickListener(new KgeRankUserClickListener(this,mRankInfo));

            DataUtils.setStarMiniImg(mRankInfo.getFamouslevel(), holder.hallOfFameIcon);
            // The verified icon shows only when getVauthed returns exactly 1.
            holder.vauthedIcon.setVisibility(View.GONE);
            if (mRankInfo.getVauthed() == 1) {
                holder.vauthedIcon.setVisibility(View.VISIBLE);
            }
            // VIP level 2 or higher gives a red nick, otherwise a fixed colour; the fame-colour
            // call after it can change this again.
            if(mRankInfo.getViplevel() >= 2){
                holder.nickText.setTextColor(Color.RED);
            }else{
                holder.nickText.setTextColor(Color.parseColor("#4c4946"));
            }
            DataUtils.setMemberOfFameTextViewColor(mRankInfo.getFamouslevel(), holder.nickText);
            DataUtils.setVip(mRankInfo.getViplevel(), holder.vipIcon,false);

            return view;
        }


    }
}
