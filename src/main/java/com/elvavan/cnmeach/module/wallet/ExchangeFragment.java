/*
 * Fills a points-exchange page with three new goods and six hot goods, each cell showing an image,
 * its gift points and its gift sales, and adds buttons for a points shop, a transfer screen and a
 * points list. onActivityCreated starts two goods requests through a BaseHttpManager that uses the
 * fragment as its callback, then looks up the views and registers a broadcast receiver on the
 * activity. The goods callbacks copy a non-empty response into newGoodsList or hotGoodsList and
 * post a message to exchangeHandler carrying code 2 or 3. refreshNewGoods and refreshHotGoods are
 * package-visible and write those lists into the views. Tapping a goods cell opens WebViewActivity
 * at that item's redirect URL, and destroy unregisters the receiver.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.browser.WebViewActivity;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dalrira.PointsGood;
import net.dalrira.TaskMenuInfo;
import net.dalrira.WebPageConfig;

/**
 * Implementing HttpParseCallback makes this object receive every parse callback, but only
 * onGetNewGoodsList and onGetHotGoodsList do any work; the other callbacks have empty bodies.
 */
public class ExchangeFragment extends BaseFragment implements HttpParseCallback {

    /**
     * Root view set in onCreateView; every findViewById in initUI goes through it, so initUI must
     * run after onCreateView.
     */
    private View pageView;
    private BaseHttpManager goodsListLoader;
    /**
     * These view fields stay null until initUI looks them up. There are three new-goods cells and
     * six hot-goods cells, matching the fixed indexes used by the refresh methods.
     */
    private NetworkedCacheableImageView newGoodsImage1, newGoodsImage2, newGoodsImage3;
    private TextView newGoodsValue1, newGoodsValue2, newGoodsValue3, newGoodsSales1, newGoodsSales2, newGoodsSales3;
    private NetworkedCacheableImageView hotGoodsImage1, hotGoodsImage2, hotGoodsImage3, hotGoodsImage4, hotGoodsImage5, hotGoodsImage6;
    private TextView hotGoodsValue1, hotGoodsValue2, hotGoodsValue3, hotGoodsValue4, hotGoodsValue5, hotGoodsValue6, hotGoodsSales1, hotGoodsSales2, hotGoodsSales3, hotGoodsSales4, hotGoodsSales5, hotGoodsSales6;
    /**
     * Both lists are cleared and refilled in place by the callbacks and are never reassigned, so
     * these references stay the same for the fragment's life.
     */
    private ArrayList<PointsGood> newGoodsList = new ArrayList<>();
    private ArrayList<PointsGood> hotGoodsList = new ArrayList<>();
    /**
     * Package-private, so other classes in this package can reach it once initUI has set it.
     */
    TextView myScoreValue;
    /**
     * Gates the new-goods clicks in onClick; the hot-goods clicks check the list size instead.
     */
    private boolean newGoodsLoaded = false;
    /**
     * Passed as the tag when onActivityCreated switches the bitmap cache off.
     */
    private final String logTag = "ExchangeFragment";
    /**
     * Codes placed in Message.arg1 to tell exchangeHandler which block to redraw: 2 for new goods,
     * 3 for hot goods.
     */
    private final int newGoodsMsgWhat = 2;
    private final int hotGoodsMsgWhat = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // resolved against container.
        pageView = inflater.inflate(R.layout.fragment_exchange, null);
        // mActivity is later used to register and unregister the receiver and to start activities;
        // the host must be a TitleBarActivity or this cast throws ClassCastException.
        mActivity = (TitleBarActivity) getActivity();
        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init() runs before initUI(), so the requests are already under way when the views are
        // looked up; the callbacks never touch the views, only the refresh methods do.
        init();
        initUI();
        App.getApplication(getActivity()).getBitmapCache().setCacheEnabled(false, logTag);
    }

    @Override
    public void init() {
        // The fragment itself is the callback. The two list callbacks below receive both
        // responses, and each one only queues a message on exchangeHandler.
        goodsListLoader = new BaseHttpManager(this);
        // The two requests differ only in the final path segment, 1 and 2, and go through
        // fetchListAsync and fetchDetailAsync respectively.
        goodsListLoader.fetchListAsync(App.mVersionConfig.GOODS_API + "/gift/lists/index/1");
        goodsListLoader.fetchDetailAsync(App.mVersionConfig.GOODS_API + "/gift/lists/index/2");
    }

    /**
     * A field initializer, so the handler exists from construction, before init() starts the
     * requests whose callbacks post to it.
     */
    private Handler exchangeHandler = new ExchangeHandler(this);

    /**
     * Reads indexes 0 to 2 with get, so newGoodsList must hold at least three items or get throws
     * IndexOutOfBoundsException. It also needs initUI to have run, because it writes to the view
     * fields.
     */
    final void refreshNewGoods() {
        loadImage(newGoodsImage1, newGoodsList.get(0).getGift_picurl(), logTag);
        loadImage(newGoodsImage2, newGoodsList.get(1).getGift_picurl(), logTag);
        loadImage(newGoodsImage3, newGoodsList.get(2).getGift_picurl(), logTag);

        setPointsText(newGoodsValue1, R.string.scroe_how_much_text, newGoodsList, 0);
        setPointsText(newGoodsValue2, R.string.scroe_how_much_text, newGoodsList, 1);
        setPointsText(newGoodsValue3, R.string.scroe_how_much_text, newGoodsList, 2);

        setSalesText(newGoodsSales1, R.string.exchange_how_many_text, newGoodsList, 0);
        setSalesText(newGoodsSales2, R.string.exchange_how_many_text, newGoodsList, 1);
        setSalesText(newGoodsSales3, R.string.exchange_how_many_text, newGoodsList, 2);
    }

    /**
     * Same pattern for six hot goods at indexes 0 to 5, so hotGoodsList must hold at least six
     * items; a seventh or later item is never shown.
     */
    final void refreshHotGoods() {
        loadImage(hotGoodsImage1, hotGoodsList.get(0).getGift_picurl(), logTag);
        loadImage(hotGoodsImage2, hotGoodsList.get(1).getGift_picurl(), logTag);
        loadImage(hotGoodsImage3, hotGoodsList.get(2).getGift_picurl(), logTag);
        loadImage(hotGoodsImage4, hotGoodsList.get(3).getGift_picurl(), logTag);
        loadImage(hotGoodsImage5, hotGoodsList.get(4).getGift_picurl(), logTag);
        loadImage(hotGoodsImage6, hotGoodsList.get(5).getGift_picurl(), logTag);

        setPointsText(hotGoodsValue1, R.string.scroe_how_much_text, hotGoodsList, 0);
        setPointsText(hotGoodsValue2, R.string.scroe_how_much_text, hotGoodsList, 1);
        setPointsText(hotGoodsValue3, R.string.scroe_how_much_text, hotGoodsList, 2);
        setPointsText(hotGoodsValue4, R.string.scroe_how_much_text, hotGoodsList, 3);
        setPointsText(hotGoodsValue5, R.string.scroe_how_much_text, hotGoodsList, 4);
        setPointsText(hotGoodsValue6, R.string.scroe_how_much_text, hotGoodsList, 5);

        setSalesText(hotGoodsSales1, R.string.exchange_how_many_text, hotGoodsList, 0);
        setSalesText(hotGoodsSales2, R.string.exchange_how_many_text, hotGoodsList, 1);
        setSalesText(hotGoodsSales3, R.string.exchange_how_many_text, hotGoodsList, 2);
        setSalesText(hotGoodsSales4, R.string.exchange_how_many_text, hotGoodsList, 3);
        setSalesText(hotGoodsSales5, R.string.exchange_how_many_text, hotGoodsList, 4);
        setSalesText(hotGoodsSales6, R.string.exchange_how_many_text, hotGoodsList, 5);
    }

    /**
     * Switches the view to plain URLs, then shows the picture at url with the shared display
     * options. The logTag parameter shadows the field of the same name.
     */
    private void loadImage(NetworkedCacheableImageView iv, String url, String logTag) {
        iv.setUseNormalUrl(true);
        iv.showImage(url, 0f, false, App.commonImageWithoutCacheMemoryDisplayOpt);
    }

    /**
     * value is a string resource id. The item's gift points are turned into a String and formatted
     * in, so the placeholder must accept a String: with %s and 150 points the text is 150, while
     * %d would throw IllegalFormatConversionException. getResources needs the fragment to be
     * attached.
     */
    private void setPointsText(TextView tv, int value, ArrayList<PointsGood> data, int position) {
        tv.setText(String.format(getResources().getString(value), String.valueOf(data.get(position).getGift_points())));
    }

    /**
     * Same as setPointsText, but it formats the item's gift sales value.
     */
    private void setSalesText(TextView tv, int value, ArrayList<PointsGood> data, int position) {
        tv.setText(String.format(getResources().getString(value), String.valueOf(data.get(position).getGift_sales())));
    }

    /**
     * Click listeners are attached in initUI instead; this override does nothing.
     */
    @Override
    public void setListener() {

    }

    /**
     * Created at construction with a reference to this fragment, registered in initUI and
     * unregistered in destroy.
     */
    private BroadcastReceiver receiver = new ExchangeFragmentReceiver(this);

    @Override
    public void initUI() {
        newGoodsImage1 = (NetworkedCacheableImageView) pageView.findViewById(R.id.new_goods_image1);
        newGoodsImage2 = (NetworkedCacheableImageView) pageView.findViewById(R.id.new_goods_image2);
        newGoodsImage3 = (NetworkedCacheableImageView) pageView.findViewById(R.id.new_goods_image3);

        newGoodsValue1 = (TextView) pageView.findViewById(R.id.new_goods_value1);
        newGoodsValue2 = (TextView) pageView.findViewById(R.id.new_goods_value2);
        newGoodsValue3 = (TextView) pageView.findViewById(R.id.new_goods_value3);

        newGoodsSales1 = (TextView) pageView.findViewById(R.id.new_goods_sales1);
        newGoodsSales2 = (TextView) pageView.findViewById(R.id.new_goods_sales2);
        newGoodsSales3 = (TextView) pageView.findViewById(R.id.new_goods_sales3);

        // Each cell and button uses the fragment itself as its click listener, and onClick tells
        // them apart by view id.
        pageView.findViewById(R.id.new_goods_layout1).setOnClickListener(this);
        pageView.findViewById(R.id.new_goods_layout2).setOnClickListener(this);
        pageView.findViewById(R.id.new_goods_layout3).setOnClickListener(this);

        hotGoodsImage1 = (NetworkedCacheableImageView) pageView.findViewById(R.id.hot_goods_image1);
        hotGoodsImage2 = (NetworkedCacheableImageView) pageView.findViewById(R.id.hot_goods_image2);
        hotGoodsImage3 = (NetworkedCacheableImageView) pageView.findViewById(R.id.hot_goods_image3);
        hotGoodsImage4 = (NetworkedCacheableImageView) pageView.findViewById(R.id.hot_goods_image4);
        hotGoodsImage5 = (NetworkedCacheableImageView) pageView.findViewById(R.id.hot_goods_image5);
        hotGoodsImage6 = (NetworkedCacheableImageView) pageView.findViewById(R.id.hot_goods_image6);

        hotGoodsValue1 = (TextView) pageView.findViewById(R.id.hot_goods_value1);
        hotGoodsValue2 = (TextView) pageView.findViewById(R.id.hot_goods_value2);
        hotGoodsValue3 = (TextView) pageView.findViewById(R.id.hot_goods_value3);
        hotGoodsValue4 = (TextView) pageView.findViewById(R.id.hot_goods_value4);
        hotGoodsValue5 = (TextView) pageView.findViewById(R.id.hot_goods_value5);
        hotGoodsValue6 = (TextView) pageView.findViewById(R.id.hot_goods_value6);

        hotGoodsSales1 = (TextView) pageView.findViewById(R.id.hot_goods_sales1);
        hotGoodsSales2 = (TextView) pageView.findViewById(R.id.hot_goods_sales2);
        hotGoodsSales3 = (TextView) pageView.findViewById(R.id.hot_goods_sales3);
        hotGoodsSales4 = (TextView) pageView.findViewById(R.id.hot_goods_sales4);
        hotGoodsSales5 = (TextView) pageView.findViewById(R.id.hot_goods_sales5);
        hotGoodsSales6 = (TextView) pageView.findViewById(R.id.hot_goods_sales6);

        pageView.findViewById(R.id.hot_goods_layout1).setOnClickListener(this);
        pageView.findViewById(R.id.hot_goods_layout2).setOnClickListener(this);
        pageView.findViewById(R.id.hot_goods_layout3).setOnClickListener(this);
        pageView.findViewById(R.id.hot_goods_layout4).setOnClickListener(this);
        pageView.findViewById(R.id.hot_goods_layout5).setOnClickListener(this);
        pageView.findViewById(R.id.hot_goods_layout6).setOnClickListener(this);
        pageView.findViewById(R.id.go_score_shop).setOnClickListener(this);
        myScoreValue = (TextView) pageView.findViewById(R.id.my_score_value);
        pageView.findViewById(R.id.list_btn).setOnClickListener(this);
        pageView.findViewById(R.id.transfer_layout).setOnClickListener(this);

        // The receiver is registered on mActivity for these two Events actions, and it stays
        // registered until destroy removes it. Each call to initUI registers it again.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_MY_INFOMATION);
        filter.addAction(Events.NOTIFY_UI_GET_MY_POINTS);
        mActivity.registerReceiver(receiver, filter);
    }

    @Override
    public void onUpdateRequest() {

    }

    @Override
    public void destroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example if destroy runs before initUI or runs twice. The catch only
            // prints the stack trace.
            mActivity.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    /**
     * Goods clicks open WebViewActivity with the item's redirect URL and no title. Clicks are
     * ignored until that item's data has arrived, so a tap before the data arrives does nothing.
     */
    @Override
    public void onClick(View v) {
        // intent is used only by the transfer and list buttons, while config is filled only by the
        // goods cells and the shop button.
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        switch (v.getId()) {
            case R.id.new_goods_layout1:
                if (newGoodsLoaded) {
                    // The goods cells pass a null title to WebViewActivity; only the shop button
                    // sets one.
                    config.setTitle(null);
                    config.setUrl(newGoodsList.get(0).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.new_goods_layout2:
                if (newGoodsLoaded) {
                    config.setTitle(null);
                    config.setUrl(newGoodsList.get(1).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.new_goods_layout3:
                if (newGoodsLoaded) {
                    config.setTitle(null);
                    config.setUrl(newGoodsList.get(2).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.hot_goods_layout1:
                // The hot-goods clicks check that hotGoodsList holds the item, and each one reads
                // hotGoodsList at index 0 to 5 for hot_goods_layout1 to 6.
                if (hotGoodsList.size() > 0) {
                    config.setTitle(null);
                    config.setUrl(hotGoodsList.get(0).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.hot_goods_layout2:
                if (hotGoodsList.size() > 1) {
                    config.setTitle(null);
                    config.setUrl(hotGoodsList.get(1).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.hot_goods_layout3:
                if (hotGoodsList.size() > 2) {
                    config.setTitle(null);
                    config.setUrl(hotGoodsList.get(2).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.hot_goods_layout4:
                if (hotGoodsList.size() > 3) {
                    config.setTitle(null);
                    config.setUrl(hotGoodsList.get(3).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.hot_goods_layout5:
                if (hotGoodsList.size() > 4) {
                    config.setTitle(null);
                    config.setUrl(hotGoodsList.get(4).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.hot_goods_layout6:
                if (hotGoodsList.size() > 5) {
                    config.setTitle(null);
                    config.setUrl(hotGoodsList.get(5).getGift_redirect());
                    Intent webIntent = new Intent();
                    webIntent.setClass(mActivity, WebViewActivity.class);
                    webIntent.putExtra("config", config);
                    startMyActivity(webIntent);
                }
                break;
            case R.id.go_score_shop:
                // The event is logged before any check, so it is recorded even when sending is
                // disabled or no shop URL is set.
                UmengUtils.logEvent(mActivity, "VIEW_EXCHANGE_GIFT", null, null);

                if (App.isSendDataEnable()) {
                    mActivity.showLoadingProgress();
                    // When getPointMarketUrl is empty, nothing opens.
                    if (!StringUtil.isEmpty(App.serverInfo.getPointMarketUrl())) {
                        // Removing the V leaves the bare version number, which becomes the last
                        // path segment.
                        String versionName = "V5.5.7".replace("V", "");
                        // No separator is added before index/, so the slash has to come from the
                        // base URL. The result has the form base + index/ + encoded jid + / +
                        // token + /android/ + version.
                        Uri url = Uri.parse(App.serverInfo.getPointMarketUrl() + "index/" + StringUtil.encode(App.myVcard.getJid()) + "/" + App.myAccount.getToken() + "/android/" + versionName);
                        config.setTitle(getString(R.string.string_Integral_mall));
                        config.setUrl(url.toString());
                        Intent webIntent = new Intent();
                        webIntent.setClass(mActivity, WebViewActivity.class);
                        webIntent.putExtra("config", config);
                        startMyActivity(webIntent);
                    }
                }
                break;
            case R.id.transfer_layout:
                // Opens PointsTransferActivity with no extras.
                intent.setClass(mActivity, PointsTransferActivity.class);
                startMyActivity(intent);
                break;
            case R.id.list_btn:
                UmengUtils.logEvent(mActivity, "VIEW_POINT_LIST", null, null);
                intent.setClass(mActivity, MyPointsListActivity.class);
                startMyActivity(intent);
                break;
        }
    }

    @Override
    public void onGetTaskMenu(TaskMenuInfo newMenuInfo, TaskMenuInfo hotMenuInfo, TaskMenuInfo easyMenuInfo, TaskMenuInfo limitMenuInfo, int requestCode) {

    }

    /**
     * A failed connection changes nothing here: both lists, newGoodsLoaded and the views keep
     * their current state.
     */
    @Override
    public void onConnectFail() {

    }

    @Override
    public void onGetTaskList(ArrayList<MissionInfo> dayTask, int position, int result) {

    }

    @Override
    public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> list, MissionInfo.TaskBox box, int result) {

    }

    @Override
    public void onGetTaskLevelDetail(MissionInfo info, int result) {

    }

    @Override
    public void onGetNormalTaskList(ArrayList<MissionInfo> list, int result) {

    }

    @Override
    public void onGetNormalTaskDetail(MissionInfo info, int result) {

    }

    /**
     * Fills newGoodsList from the new-goods response and asks exchangeHandler to redraw that
     * block. A null or empty list changes nothing: the previous items stay and newGoodsLoaded
     * keeps its old value. The list is copied before the message is sent, so the handler sees the
     * full contents when it runs.
     */
    @Override
    public void onGetNewGoodsList(ArrayList<PointsGood> list, int result) {
        if (list != null) {
            if (list.size() > 0) {
                newGoodsList.clear();
                newGoodsList.addAll(list);
                // obtainMessage() with no arguments leaves what at 0, so the block code is carried
                // only in arg1.
                Message msg = exchangeHandler.obtainMessage();
                msg.arg1 = newGoodsMsgWhat;
                exchangeHandler.sendMessage(msg);
                // This is set only after a non-empty list arrives, and it is what gates the
                // new-goods clicks in onClick.
                newGoodsLoaded = true;
            }
        }
    }

    /**
     * Same flow as onGetNewGoodsList but with code 3 and no loaded flag. A null or empty list
     * leaves the previous hot goods in place, and onClick checks hotGoodsList's size for each cell
     * instead.
     */
    @Override
    public void onGetHotGoodsList(ArrayList<PointsGood> list, int result) {
        if (list != null) {
            if (list.size() > 0) {
                hotGoodsList.clear();
                hotGoodsList.addAll(list);
                Message msg = exchangeHandler.obtainMessage();
                msg.arg1 = hotGoodsMsgWhat;
                exchangeHandler.sendMessage(msg);
            }
        }
    }

    /**
     * This fragment ignores push message lists.
     */
    @Override
    public void onGetPushMsgList(ArrayList<net.dalrira.Message> list, int result) {

    }
}
