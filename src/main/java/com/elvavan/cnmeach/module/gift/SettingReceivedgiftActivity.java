/*
 * Shows the current user's received gifts and a ranking of the users who sent them, switched by a
 * two-tab title bar. On each resume it registers a broadcast receiver and broadcasts a gift-list
 * request. A receiver and a UI handler are built with this activity, and package-private methods
 * such as refreshGiftList and cancelTimeouts change its lists and views. The rank tab pages
 * senders through the service adapter in requestRankPage, and handlerGetGiftSenderRank appends
 * each page to the list the rank adapter shares. Bitmaps tagged with TAG are released in onStop,
 * finish and onDestroy.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.GiftRankAdapter;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

/**
 *
 * @category 个人礼物界面
 */
public class SettingReceivedgiftActivity extends TitleBarActivity implements PopupHelper.PopupClosedListener,
RadioTitleBar.TabChangeListener {

    /**
     * The gift adapter and the avatar image both use this value as their recycle tag, and it
     * equals the literal passed to recycleByTag, so their cached bitmaps are released with this
     * screen.
     */
    private static final String TAG = "SettingReceivedgiftActivity";
    RadioTitleBar titleBar;

    View.OnClickListener backClickListener;
    SettingGiftAdapter giftAdapter;
    /**
     * Full gift list that filterGifts and refreshFreeGifts read; of the derived lists, only
     * freeGifts is ever handed to an adapter.
     */
    ArrayList<Gifts> gifts;
    private ArrayList<Gifts> freeGifts;
    private ArrayList<Gifts> goldGifts;
    private ArrayList<Gifts> useGifts;
    private BitmapDrawable limitIcon;
    private BitmapDrawable hotIcon;
    private BitmapDrawable celebrityIcon;
    private BitmapDrawable bgFrame;
    private BitmapDrawable bgFrameSecond;
    /**
     * 标识
     */
    private final int tabReceived =0;
    /**
     * The indices follow the order of names given to setTabNames: 0 is received gifts and 1 is the
     * rank. Because they are constants, onTabChanged can use them as switch labels.
     */
    private final int tabRank =1;//tab2
    private final int rankTabIndex =2;
    private final long timeoutMillis = 10000;
    boolean hasLoadedGifts = false;
    /**
     * The same list object is handed to GiftRankAdapter, so appending to it and calling
     * notifyDataSetChanged updates the rank list without a new adapter. Its size also serves as
     * the next page offset.
     */
    ArrayList<User> rankSenders = new ArrayList<User>();
    private RelativeLayout moreLayout;
    private Button getMoreButton;
    private TextView noMoreText;
    private GiftRankAdapter rankAdapter;
    //UI storage
    private View rankGiftView;
    private ListView sendersList;
    private ListView freeGiftList;
    private TextView titleText;
    private TextView subtitleText;
    private TextView itemCountText;
    private TextView noGiftTipsText;
    private NetworkedCacheableImageView avatarImage;
    private View moreView;
    private ALIapJumpUtils jumpUtils;

    /**
     * The listener captures this activity and must exist before initViews attaches it to the back
     * button.
     */
    public SettingReceivedgiftActivity() {
        backClickListener = new BackClickListener(this);
    }

    //UI Handler messages
    Handler uiHandler = new SettingReceivedGiftHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideRightButton(true);

        jumpUtils = new ALIapJumpUtils(this);

        App.registerActivity(SettingReceivedgiftActivity.this, TAG);
        addContentLayout(R.layout.received_gift);

        // The drawables must exist before any gift adapter is built, because refreshGiftList
        // passes all five to SettingGiftAdapter.
        loadBitmapDrawable();

        initViews();
        initGiftLists();
    }

    @Override
    protected void onResume() {
        setAbsListViewOnScrollListener((android.widget.AbsListView) findViewById(R.id.setting_gift_vipcard_gridview));
        super.onResume();
        // The receiver is registered on every resume and unregistered in onPause, so it listens
        // only while the screen is in the foreground.
        registerGiftReceiver();//注册Receiver
        // The request broadcast goes out only when the network flag is set. Message 0 is posted at
        // once and message 2 after timeoutMillis (10 seconds); cancelTimeouts removes messages 1
        // and 2 but leaves 0.
        if(requestGiftList()){
            uiHandler.sendEmptyMessage(0);
            uiHandler.sendEmptyMessageDelayed(2,timeoutMillis);
        }
    }

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
        // Each icon is decoded as its own drawable. destroyBitmapDrawable recycles these same
        // five, so the two methods must stay in step.
        limitIcon = BitmapUtil.createBitmapDrawable(R.drawable.gift_icon_limit_for_item);
        hotIcon = BitmapUtil.createBitmapDrawable(R.drawable.gift_icon_hot_for_item);
        celebrityIcon = BitmapUtil.createBitmapDrawable(R.drawable.gift_icon_celebrity_for_item);
        bgFrame = BitmapUtil.createBitmapDrawable(R.drawable.mall_bg_frame);
        bgFrameSecond = BitmapUtil.createBitmapDrawable(R.drawable.mall_bg_frame);
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
        BitmapRecycler.recycle(limitIcon);
        BitmapRecycler.recycle(hotIcon);
        BitmapRecycler.recycle(celebrityIcon);
        BitmapRecycler.recycle(bgFrame);
        BitmapRecycler.recycle(bgFrameSecond);
    }


    private void initViews() {

        leftUseImageButton(false);
        hideTitleBar();
        addCustomTitleBarView(titleBar);


        goneById(R.id.itemContainer);

        titleBar = (RadioTitleBar) findViewById(R.id.radio_titles);
        // Names given in this order map to index 0 and index 1 in onTabChanged.
        titleBar.setTabNames(getString(R.string.TxtReceiveGifts),getString(R.string.TxtGiftRank));
        titleBar.mTabChangeListener = this;
        goneView(titleBar.square_button);

        titleBar.view_back.setImageResource(R.drawable.setting_navi_bar_button);
        titleBar.view_back.setOnClickListener(backClickListener);
        setCenterTextViewMessage(R.string.setting_navi_bar_gift);
        freeGiftList = (ListView) findViewById(R.id.setting_gift_free_gridview);
        setAbsListViewOnScrollListener((android.widget.AbsListView) findViewById(R.id.setting_gift_vipcard_gridview));

        // Rank list
        rankGiftView = findViewById(R.id.rank_gift);
        sendersList = (ListView) findViewById(R.id.senders_list);
        sendersList.setOnItemClickListener(itemClickListener);
        sendersList.setCacheColorHint(Color.TRANSPARENT);
        // The footer is added before setAdapter, which older ListView versions require. It starts
        // hidden and is shown or removed after each rank page.
        sendersList.addFooterView(createRankFooter());
        rankAdapter = new GiftRankAdapter(this, rankSenders);
        sendersList.setAdapter(rankAdapter);

        //Header
        avatarImage = (NetworkedCacheableImageView) findViewById(R.id.image);
        titleText = (TextView) findViewById(R.id.title);
        itemCountText = (TextView) findViewById(R.id.itemCount);
        subtitleText =(TextView) findViewById(R.id.subtitle);
        noGiftTipsText =(TextView) findViewById(R.id.no_gift_tips);

        // The header reads the avatar and nickname from App.myVcard, which must be non-null by
        // this point.
        loadMyProfile();
    }






    /**
     * 发送获取礼物命令
     *
     * @return true is send, false,not send
     */
    final boolean requestGiftList(){

        Intent intent;
        boolean isSend =  false;
        // Without network the request is not sent and a toast is shown instead. The false return
        // keeps onResume from posting handler messages 0 and 2.
        if(App.isNetWorkAviable){
            intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_MY_GIFT_LIST);
            sendBroadcast(intent);
            isSend = true;


        }else{
            ToastUtil2.getInstance().showCenterToast(getString(R.string.string_network_error));
        }

        return isSend;
    }



    /**
     * Runs from onCreate, so all four lists exist for every later call. refreshGiftList reads
     * gifts without a null check and depends on this.
     */
    private void initGiftLists() {
        gifts = new ArrayList<Gifts>();
        freeGifts = new ArrayList<Gifts>();
        goldGifts = new ArrayList<Gifts>();
        useGifts = new ArrayList<Gifts>();
    }



    /**
     * finish calls this, so a pending delayed message 2 does not reach the handler after the
     * activity finishes.
     */
    final void cancelTimeouts(){
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
    }

    final void dismissProgress(){
        dismissLoadingProgress();
    }



    private void registerGiftReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_MY_GIFTS_LIST);
        filter.addAction(Events.NOTIFY_UI_USER_GIVE_GIFTS);
        filter.addAction(Events.NOTIFY_UI_GET_SYSTEM_GIVE_GOLD);
        registerReceiver(giftReceiver, filter);
    }



    BroadcastReceiver giftReceiver = new SettingReceivedGiftReceiver(this);



    /**
     * Clears the three typed lists, keeps only the gifts whose getFileId equals saleType, sorts
     * them by type and redraws. For example, gift A (file id "x", type "free") and gift B (file id
     * "y", type "gold") with saleType "x" give freeGifts [A] and an empty goldGifts. A null or
     * empty gifts list changes nothing.
     */
    public void filterGifts(String type, String saleType) {


        if (gifts != null&&gifts.size()>0) {
            freeGifts.clear();
            goldGifts.clear();
            useGifts.clear();

            for (Gifts gift : gifts) {
                if (saleType.equals(gift.getFileId())) {
                    classifyGift(gift);
                }
            }
            refreshGiftList();
        }
    }

    /**
     * Copies every gift into freeGifts regardless of type. When gifts is empty, freeGifts is not
     * cleared and keeps its old entries, but refreshGiftList still runs and shows the no-gift tip.
     */
    final  void refreshFreeGifts(){
        if(gifts != null && gifts.size() >0){
            freeGifts.clear();
            freeGifts.addAll(gifts);
        }

        refreshGiftList();
    }



    /**
     * Builds a new adapter on every call instead of reusing giftAdapter, and hides the list when
     * freeGifts is empty. The tip follows gifts, not freeGifts, so a filter that matches nothing
     * hides the list without showing the tip.
     */
    final void refreshGiftList() {
        if (freeGifts.size() > 0) {
            giftAdapter = new SettingGiftAdapter(freeGifts,this, this);
            giftAdapter.setBitmapDrawable(limitIcon, hotIcon, celebrityIcon, bgFrame,bgFrameSecond);
            giftAdapter.setRecyleTag(TAG);
            freeGiftList.setAdapter(giftAdapter);
            setPauseOnFlingListener(freeGiftList);
            freeGiftList.setVisibility(View.VISIBLE);
        } else {
            freeGiftList.setVisibility(View.GONE);
        }
        // Tips
        if(gifts.size() == 0){
            findViewById(R.id.no_gift).setVisibility(View.VISIBLE);
            // The point-store link tag is formatted into the tip string, and jumpUtils sets the
            // result on the text view.
            String pointStore = ALIapJumpUtils.getHrefTag("app://pointstore", this.getString(R.string.chat_main_services_item_name_points));
            String notice = String.format(this.getString(R.string.string_no_gifts_tip_new), pointStore);
            jumpUtils.setJumpText((TextView) findViewById(R.id.no_dating_tv), notice);
        }else{
            findViewById(R.id.no_gift).setVisibility(View.GONE);
        }

    }

    /**
     * If the database holds a record for this gift id, its image path replaces the gift's own. A
     * type other than "free", "gold" or "use" is dropped, and a null type throws.
     */
    private void classifyGift(Gifts gift) {
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE);

        if (App.dbUtil.loadCurGiftById(gift.getId()) != null)
            gift.setImagePath(App.dbUtil.loadCurGiftById(gift.getId()).getImagePath());

        if (gift.getType().equals("free"))
            freeGifts.add(gift);
        if (gift.getType().equals("gold"))
            goldGifts.add(gift);
        if (gift.getType().equals("use"))
            useGifts.add(gift);

    }

    /**
     * 清楚礼物列表
     */
    final void clearGifts() {
        // The null checks cover lists that initGiftLists has not yet created.
        if(freeGifts != null){
            freeGifts.clear();
        }
        if (goldGifts != null) {
            goldGifts.clear();
        }
        if (useGifts != null) {
            useGifts.clear();
        }
        if (gifts != null) {
            gifts.clear();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // and this catch keeps onPause from failing in that case.
        try {
            unregisterReceiver(giftReceiver);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the five drawables made in loadBitmapDrawable. giftAdapter, which was given
        // them, is cleared and dropped next.
        destroyBitmapDrawable();

        if (giftAdapter != null) {
            giftAdapter.clear();
            giftAdapter = null;
        }

        App.getApplication(this).getBitmapCache().recycleByTag(true, "SettingReceivedgiftActivity");

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop passes false and finish and onDestroy pass true; every call releases bitmaps
        // under this activity's tag.
        App.getApplication(this).getBitmapCache().recycleByTag(false, "SettingReceivedgiftActivity");
    }

    @Override
    public void finish() {
        super.finish();
        App.getApplication(this).getBitmapCache().recycleByTag(true, "SettingReceivedgiftActivity");

        // After finish the gift lists are empty and messages 1 and 2 are removed before the
        // activity is destroyed.
        clearGifts();
        cancelTimeouts();


    }

    @Override
    public void onPopWindowClosed() {
        // Rebinds the gift rows when a popup closes. Does nothing before the first adapter exists.
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * tab 改变
     */
    @Override
    public void onTabChanged(int index) {
        // Index 2 is accepted but changes nothing except currentTab.
        switch (index) {
            case tabReceived:
                // 显示No Gift Tips
                noGiftTipsText.setText("11111");
                System.out.println("11111");
                noGiftTipsText.setText(getResources().getString(R.string.string_no_receive_gift_tips));
                // 显示礼物列表
                goneById(R.id.ranks_layout);
                showView(freeGiftList);

                showById(R.id.curtain);
                break;
            case tabRank:
                // 显示No Gift Tips
                noGiftTipsText.setText(getResources().getString(R.string.string_no_gift_tips));
                // 显示Senders List
                showById(R.id.ranks_layout);

                goneView(freeGiftList);

                goneById(R.id.curtain);
                // The first page is requested only when no senders are loaded. Switching back to
                // this tab later keeps the loaded pages and does not fetch again.
                if(rankSenders.size() == 0){
                    requestRankPage();
                }

                break;
            case rankTabIndex:

                break;
        }
        currentTab = index;
    }

    private void loadMyProfile() {
        String avatar = App.getBareFileId(App.myVcard.getAvatar());
        avatarImage.loadImage(avatar, false, 10.0F, TAG);
        titleText.setText(App.myVcard.getNick());
    }

    /**
     * Shows the cost text and caps the displayed count: 100 shows "100" and 101 shows "100+".
     */
    private void updateRankCount(String rankCost, int itemCount) {
        subtitleText.setText(getString(R.string.TxtGiftRankCost, rankCost));
        String count = itemCount + "";
        if(itemCount > 100)
            count = "100+";
        itemCountText.setText(count);
    }

    private View createRankFooter() {
        moreView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
        getMoreButton = (Button) moreView.findViewById(R.id.get_more_btn);
        moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
        noMoreText = (TextView) moreView.findViewById(R.id.no_more_text);
        getMoreButton.setOnClickListener(new MoreClickListener(this));
        goneView(moreView);
        return moreView;
    }

    private AdapterView.OnItemClickListener itemClickListener = new SettingReceivedGiftItemClickListener(this);

    /**
     * Holds the last selected tab index, written at the end of onTabChanged.
     */
    private int currentTab = 0;
    /**
     * Paging state for the rank list. rankLimit is the offset plus rankPageSize, not a page
     * length.
     */
    private int rankOffset = 0;
    private int rankLimit = 9;
    private final int rankPageSize = 9;
    private boolean rankLoading = false;
    /**
     * 获取更多数据
     */
    final void requestRankPage(){
        // rankLoading blocks a second request while one is in flight. It is cleared only when
        // handlerGetGiftSenderRank runs.
        if(!rankLoading && App.isSendDataEnable() && TalreraService.adapter != null){
            rankLoading = true;
            showLoadingProgress();
            // The offset is the number of senders already held, so pages follow on. The first call
            // sends 0 and 9; with 9 senders loaded it sends 9 and 18.
            rankOffset = rankSenders.size();
            rankLimit = rankOffset + rankPageSize;
            TalreraService.adapter.xmppRequestGiftSendersRank(App.myVcard.getJid(), rankOffset, rankLimit);
        }
    }


    @Override
    public void handlerGetGiftSenderRank(ALXmppEvent event) {

        // Loading state is reset before the response code is checked, so a failed reply still
        // allows the next request.
        rankLoading = false;
        dismissLoadingProgress();
        // Only response code 0 changes the list, the footer and the header cost and count. Any
        // other code leaves the screen as it was, apart from the closed progress.
        if (event.getResponseCode() == 0) {
            isDataReceive = true;
            // getData is cast to a list of User without a check. A null or empty page adds
            // nothing.
            ArrayList<User> newSenders = (ArrayList<User>) event.getData();
            boolean hasMore = event.getBoolean();
            if ((null != newSenders) && (newSenders.size() > 0)) {
                rankSenders.addAll(newSenders);

                if (rankSenders.size() != 0) {
                    if (sendersList.getVisibility() == View.GONE) {
                        showView(sendersList);
                    }

                    rankAdapter.notifyDataSetChanged();
                }
            }
            // When no senders are held after this page, the rank list is hidden and a no-gift tip
            // with a point-store link is shown instead.
            if (rankSenders.size() == 0) {
                goneView(sendersList);
                findViewById(R.id.no_gift2).setVisibility(View.VISIBLE);
                String pointStore = ALIapJumpUtils.getHrefTag("app://pointstore", this.getString(R.string.chat_main_services_item_name_points));
                String notice = String.format(this.getString(R.string.string_no_gifts_tip_new), pointStore);
                jumpUtils.setJumpText((TextView) findViewById(R.id.no_dating_tv2), notice);
            }

            // While the reply reports more, the footer stays visible for the next page. Once it
            // reports none, the footer is removed, and nothing here adds it back.
            if(hasMore){
                showView(moreView);
            }else{
                sendersList.removeFooterView(moreView);
            }
            //更新总消费动态



            updateRankCount(event.getStrData1(), event.getIntData());
        }
    }


}
