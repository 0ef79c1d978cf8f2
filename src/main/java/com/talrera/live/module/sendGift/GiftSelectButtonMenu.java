/*
 * Builds and shows a bottom popup where the user picks a gift and sends it through a
 * GiftSendListener. The constructor shows the popup at once. The shop list arrives through
 * ShopListCallback, which calls setupGifts to split the gifts into pages of eight, each with its
 * own grid and adapter, plus one dot per page. onItemClick and toggleSelect mark the picked gift.
 * The send button either sends that gift once and closes the popup, or, for combo gifts, runs a
 * countdown whose ComboTimerHandler sends batched counts. Fields without private access are shared
 * with ComboTimerHandler, GiftPageChangeListener and ShopListCallback.
 */
package com.talrera.live.module.sendGift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.GiftSendListener;
import com.talrera.live.module.chat.face.ViewPagerAdapter;
import com.talrera.live.module.sendGift.adapter.AllGiftAdapter;
import com.talrera.live.module.shop.ShopLogic;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.ui.view.HorizontalListView;
import com.talrera.live.ui.view.ProgressBarView;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.TextUiUtils;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectButtonMenu implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, CurrentUserChecker.VcardChangeListener {


    private ViewPager giftPager; // 存在gridview的viewpager
    private ArrayList<View> pages; // 存放gridview的集合
    private LinearLayout dotLayout; // 存放点的layout
    private ArrayList<ImageView> dots;// 位置指示点
    private List<List<GiftItem>> giftPages;//分页后的礼物，每页一个集合
    private List<AllGiftAdapter> adapters;//礼物页面的适配器
    private LinearLayout chargeLayout;// 充值布局
    private TextView sendButton;// 发送按钮
    private HorizontalListView kindList;// 横行ListView,礼物种类列表
    private ShopLogic shopLogic;// 礼物商店
    ShopListResults shopResults;//礼物模型
    GiftItem selectedGift;//视图上选中要发送的礼物模型

    private GiftItem previousGift;//视图上上次选中要发送的礼物模型
    ProgressBarView timerView;// 倒计时控件
    boolean comboStarted;//是否循环点击
    /**
     * Grid position of the last clicked gift; it is -1 before any click and is only passed on once
     * previousGift is set.
     */
    private int selectedPosition = -1;//选中礼物得position
    /**
     * Index into adapters; set by GiftPageChangeListener and reset by setupViewPager.
     */
    int currentPage = 0;//当前页面
    private Vcard vcard = null;
    private Context context;
    private Window window;


    PopupWindow popupWindow;

    public static final int EVENT_SEND = 1;// 发送点击事件
    public static final int EVENT_DISMISS = -1;// dismiss 点击事件
    GiftSendListener giftListener;// 礼物赠送回调接口

    private View rootView;
    /**
     * Parsed from the vcard in initViews and handed to every page adapter; it stays 0 when the
     * vcard has none.
     */
    private int rate;
    /**
     * Stays null when the vcard gives no currency.
     */
    private String currency;
    /**
     * Presses not yet sent for the current combo; send presses and timer ticks raise it, and it
     * goes back to 0 after each batch is sent.
     */
    int comboCount = 0;


    /**
     * @param listener：表示点击事件的监听
     */
    public GiftSelectButtonMenu(Context context, GiftSendListener listener) {
        this.context = context;
        this.giftListener = listener;
        // The context must be an Activity, otherwise this cast throws ClassCastException; its
        // window supplies the anchor view for the popup.
        window = ((Activity) this.context).getWindow();
        // With the one-argument constructor the listener is null while the popup first shows;
        // setViewOnClickListener can supply it later.
        showGiftPopupWindow();
    }

    public GiftSelectButtonMenu(Context context) {
        this(context, null);
    }

    public void showGiftPopupWindow() {
        // A popup already showing is dismissed first, which fires its onDismiss and so sends
        // EVENT_DISMISS to the listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // 礼物选择弹出视图
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.livesdk_dialog_live_sead_gift, null);
        // initViews must run before the shop loads, since setupGifts uses the views it finds and
        // the rate and currency it parses.
        initViews(contentView);
        loadGiftShop();
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the popup's own layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);// 设置popuwindow里的按钮可以点击
        popupWindow.setOutsideTouchable(true);// 设置非popuwindow的区域可以点击
        popupWindow.setAnimationStyle(R.style.WindowEnterDialogStyle);// 设置弹出动画
        popupWindow.update();
        // Kept for show, which reopens the popup at the same anchor.
        rootView = window.getDecorView().getRootView();
        //接受窗口消失的监听回调
        popupWindow.setOnDismissListener(this);
        // 这里位置是按照rootView为参照物，并不是按照整个屏幕
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setViewOnClickListener(GiftSendListener listener) {
        giftListener = listener;
    }

    /**
     * description: 加载网络数据-礼物商店列表
     */
    private void loadGiftShop() {
        shopLogic = SingletonCache.getInstance(ShopLogic.class);
        shopLogic.getGiftShopList(new ShopListCallback(this));
    }

    /**
     * @param shopList- 礼物列表
     * @describe 礼物点击事件初始化
     */
    void setupGifts(List<GiftItem> shopList) {
        paginateGifts(shopList);// 分页
        createGridViews();// 创建GridViews
        createDots();// 创建位置指示dot
        setupViewPager(); // viewpager的相关设置
    }


    /**
     * @param shopList-礼物集合
     */
    private void paginateGifts(List<GiftItem> shopList) {
        giftPages = new ArrayList<>();
        // Integer division drops the remainder before 0.1 is added, so 10 gifts give 10 / 8 = 1
        // and ceil(1.1) = 2 pages, holding 8 and 2 gifts; an empty list still yields one empty
        // page.
        int pageCount = (int) Math.ceil(((shopList.size()) / 8) + 0.1);// 每页8个礼物
        for (int i = 0; i < pageCount; i++) {
            giftPages.add(getPageGifts(shopList, i));
        }
    }

    /**
     * 每个页面的设置
     *
     * @param shopList-礼物集合
     * @param page-当前礼物页数
     */
    private List<GiftItem> getPageGifts(List<GiftItem> shopList, int page) {
        // Page 1 covers indexes 8 up to 16, with the end clamped to the list size, so with 10
        // gifts it takes indexes 8 and 9.
        int startIndex = page * 8;
        int endIndex = startIndex + 8;
        if (endIndex > shopList.size()) {
            endIndex = shopList.size();
        }
        List<GiftItem> giftList = new ArrayList<>();
        // The sublist is copied into a new list, so the page list's size and order stay separate
        // from shopList; the items themselves are shared.
        giftList.addAll(shopList.subList(startIndex, endIndex));
        setPageIndex(giftList, page);
        return giftList;
    }

    private void setPageIndex(List<GiftItem> giftList, int page) {
        for (GiftItem item : giftList) {
            // Each item remembers its page so that restoreSelection can later find the adapter
            // that shows it.
            item.setCurrentViewPager(page);
        }
    }

    private void initViews(View contentView) {
        // The vcard is read once per popup build; onVcardChange replaces this field later but does
        // not parse rate or currency again.
        vcard = CurrentUserChecker.getInstance().getVcard();
        giftPager = (ViewPager) contentView.findViewById(R.id.vp_gift);// 礼物列表的viewpager
        chargeLayout = (LinearLayout) contentView.findViewById(R.id.layout_charge);// 充值布局
        dotLayout = (LinearLayout) contentView.findViewById(R.id.iv_dot);// 点所在的布局
        kindList = (HorizontalListView) contentView.findViewById(R.id.lv_kind);// 礼物种类
        sendButton = (TextView) contentView.findViewById(R.id.tv_send);// 赠送按钮
        chargeLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        timerView = (ProgressBarView) contentView.findViewById(R.id.pbv_time);

        if (vcard != null && !TextUtils.isEmpty(vcard.getThirdcfgRate())) {//兑换汇率
            // A non-numeric rate string throws NumberFormatException here.
            rate = Integer.valueOf(vcard.getThirdcfgRate());
        }

        if (vcard != null && !TextUtils.isEmpty(vcard.getThirdcfgCurrency())) {//兑换货币
            currency = vcard.getThirdcfgCurrency();
        }

        DebugLog.error("thirdcfgRate   SelectMenue========================" + rate);
    }


    /**
     * @describe 创建gridview
     */
    private void createGridViews() {
        pages = new ArrayList<>();// 页卡集合，存放gridview
        adapters = new ArrayList<>();// 适配器集合，存放适配器

        for (int i = 0; i < giftPages.size(); i++) {
            GridView gridView = new GridView(context);
            // Each page's adapter sits in adapters at the same index as its grid in pages, so
            // currentPage indexes both lists.
            AllGiftAdapter adapter = new AllGiftAdapter(context, giftPages.get(i), rate, currency);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            // All grids share this menu as click listener; onItemClick picks the adapter by
            // currentPage, not by the grid that was clicked.
            gridView.setOnItemClickListener(this);
            gridView.setNumColumns(4);// 4列
            gridView.setBackgroundColor(Color.TRANSPARENT);// 设置背景颜色
            gridView.setHorizontalSpacing(15);// 水平间隔
            gridView.setVerticalSpacing(15);// 垂直间隔
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(20, 5, 20, 5);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            pages.add(gridView);
        }
    }

    /**
     * @describe 创建dot，点击后选中颜色切换
     */
    private void createDots() {
        // Cleared first so that a repeat setup does not stack dots left from an earlier list.
        dotLayout.removeAllViews();// 先移除，然后再重新加载
        dots = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearParams.leftMargin = 10;
            linearParams.rightMargin = 10;
            dotLayout.addView(imageView, linearParams);
            dots.add(imageView);
            // The first dot starts highlighted to match page 0, which setupViewPager selects.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.livesdk_video_live_icon_round02);
            } else {
                imageView.setBackgroundResource(R.drawable.livesdk_video_live_icon_round01);
            }

        }
    }

    /**
     * @describe 设置ViewPager及其滑动页面监听
     */
    private void setupViewPager() {
        giftPager.setAdapter(new ViewPagerAdapter(pages));
        // currentPage is set by hand because the page listener is added only afterwards and so
        // does not see this selection.
        giftPager.setCurrentItem(0);
        currentPage = 0;
        giftPager.setOnPageChangeListener(new GiftPageChangeListener(this));
    }


    /**
     * @param index
     * @describe 画点，画出不同颜色，形成动画
     */
    public void drawPoint(int index) {
        // An index outside the dot range leaves every dot unhighlighted.
        for (int i = 0; i < dots.size(); i++) {
            if (index == i) {
                dots.get(i).setBackgroundResource(R.drawable.livesdk_video_live_icon_round02);// 选中
            } else {
                dots.get(i).setBackgroundResource(R.drawable.livesdk_video_live_icon_round01);// 未选中
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_charge) {//充值布局
        } else if (id == R.id.tv_send) {//发送礼物点击事件

            // Nothing happens until a gift is picked.
            if (selectedGift != null) {
                if (selectedGift.isCombo()) {
                    //点击了连击
                    comboCount++;
                    if (!comboStarted) {
                        comboStarted = true;
                        startComboTimer();
                    }
                    timerView.resetCountdown();
                } else {

                    // toggleSelect runs before sending, so the gift's selection flips before the
                    // listener sees it; the gift then goes out with a count of 1 and the popup
                    // closes, which also fires onDismiss.
                    toggleSelect();
                    if (giftListener != null && selectedGift != null) {
                        // 发送事件给Fragment
                        selectedGift.setDoubleCount(1);
                        giftListener.onAction(EVENT_SEND, null, selectedGift);
                    }
                    popupWindow.dismiss();
                }
            }
        }

    }


    /**
     * @param adapterView
     * @param view
     * @param position
     * @param id
     * @describe 礼物选中事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the current page's adapter, which holds the clicked grid's items as
        // long as currentPage matches the visible page.
        selectedGift = (GiftItem) adapters.get(currentPage).getItem(position);
        DebugLog.error(position + "======礼物==========" + selectedGift.getPrice() + "礼物id" + selectedGift.getId() + "所在页面" + selectedGift.getCurrentViewPager() + "是否选中" + selectedGift.isSelectState());

        // Flips the clicked gift's selection, so clicking the selected gift again deselects it.
        toggleSelect();
        if (previousGift != null) {// 一开始上一次选中的礼物为null
            DebugLog.error(selectedPosition + "======上一次礼物==========" + previousGift.getPrice() + "上一次礼物id" + previousGift.getId() + "所在页面" + previousGift.getCurrentViewPager() + "是否选中" + selectedGift.isSelectState());
        }
        // Example: after gift A is clicked at position 2, clicking gift B at 5 hands A and
        // position 2 to A's page adapter and makes B the previous gift; clicking B again only
        // flips B and keeps previousGift.
        if (!selectedGift.equals(previousGift)) {// 前后两个礼物是同一个时不执行操作
            restoreSelection(previousGift, selectedPosition);
            previousGift = selectedGift;// 点击前一次存在礼物
        }
        selectedPosition = position;
    }


    /**
     * @describe 礼物选中和取消选中操作
     */
    final void toggleSelect() {
        // The send button is made clickable, and passed true to TextUiUtils.setEnabledState, only
        // when the gift goes from unselected to selected.
        boolean selected = selectedGift.isSelectState();
        if (!selected) {
            sendButton.setClickable(true);
        } else {
            sendButton.setClickable(false);
        }
        selectedGift.setSelectState(!selected);
        // The adapter of the current page is updated, so the gift is expected to be on that page.
        adapters.get(currentPage).updataItem(selectedGift);
        TextUiUtils.setEnabledState(sendButton, !selected);
    }


    /**
     * 销毁释放内存
     */
    public void destroy() {
        // Only the shop logic reference is dropped; the popup and any registered listeners are
        // left as they are.
        if (shopLogic != null) {
            shopLogic = null;
        }
    }

    /**
     * 显示并启动连击倒计时
     */
    private void startComboTimer() {
        if (timerView != null) {
            timerView.setVisibility(View.VISIBLE);
            // Each start passes a new ComboTimerHandler, which reads and resets this menu's combo
            // fields.
            timerView.startCountdown(new ComboTimerHandler(this));
        }
    }


    /**
     * 恢复礼物选中状态
     *
     * @param gift
     * @param pos
     */
    private void restoreSelection(GiftItem gift, int pos) {
        // Null on the first pick, when there is no earlier gift to restore.
        if (gift != null) {
            int giftPage = gift.getCurrentViewPager();
            adapters.get(giftPage).restoreGiftSelectSate(pos, gift.getId());
        }
    }

    //监听金币余额的变化
    public void setVcardChangeListener() {
        // Registers this menu on CurrentUserChecker's shared list; removeVcardChangeListener must
        // be called to drop it again.
        CurrentUserChecker.addVcardChangeListener(this);
    }

    public void removeVcardChangeListener() {
        CurrentUserChecker.removeVcardChangeListener(this);
    }

    @Override
    public void onVcardChange(Vcard vcard) {
        // Logs the old count from this.vcard before it is replaced, and the new count from the
        // argument; a missing vcard is logged as null.
        DebugLog.error("送礼金币变化" + (this.vcard != null ? this.vcard.getThirdcfgCurrencyCount() : null) + " =============> " + (vcard != null ? vcard.getThirdcfgCurrencyCount() : null));
        // Only the stored vcard changes; the page adapters keep the rate and currency they were
        // built with.
        this.vcard = vcard;
    }

    public void show() {
        // Dismissing a popup that is showing before reopening it fires onDismiss, so the listener
        // gets EVENT_DISMISS before the popup shows again.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * @describe popwindow消失的监听
     */
    @Override
    public void onDismiss() {
        DebugLog.error("==========pop==========消失");
        // The dismiss event carries no gift, and it is sent on every dismissal, including those
        // that follow a send.
        if (giftListener != null) {
            giftListener.onAction(EVENT_DISMISS, null);
        }
    }


}
