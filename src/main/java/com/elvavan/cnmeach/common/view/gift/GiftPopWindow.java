/*
 * Builds the content of a gift popup and fills it for one of several modes. The read-only modes
 * show a plaza gift, an organization honor or a medal. A list mode shows a caller's adapter under
 * a title. The send modes cover a single plaza gift, a paged gift list, a sworn-group page and a
 * marry page. Each constructor inflates a layout into this view and calls findViews. A send mode
 * then stores the list in `gifts` and the current gift in the static `curSendGifts`, and attaches
 * listener objects from the same package. Those listeners call back through the static dispatch
 * helpers into selectPageItem and notifySendGift. notifySendGift forwards the gift and the
 * broadcast checkbox state to the registered SendGiftCallback. Dismissing the popup runs
 * doRecycle, which drops the list, clears the backgrounds and recycles cached bitmaps grouped
 * under recycleTag.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.library.PagedAdapter;
import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.piazza.PlazaGift;
import com.talrera.live.ui.view.HorizontalListView;

import java.util.ArrayList;

import net.dalrira.ALMedal;
import net.dalrira.Fellow;
import net.dalrira.Gifts;
import net.dalrira.MarrySendGiftInfo;
import net.dalrira.OrgHonor;
import net.dalrira.ShowMainZoneItemInfo;

/**
 * Acts as a LinearLayout holding the inflated popup content. It is also the popup's dismiss
 * listener, so that onDismiss can release bitmaps when the window closes.
 */
public class GiftPopWindow extends LinearLayout implements PopupWindow.OnDismissListener {

    private final String logTag = "GiftPopWindow";

    TextView giftNameView;
    private TextView priceTitleView;
    TextView giftPriceView;
    TextView receiverDataView;
    private TextView receiverTitleView;
    HorizontalListView giftList;
    TextView sendIndicatorView;
    PagedView pageView;
    TextView sendGiftNoticeText;
    CheckBox broadcastCheckBox;
    NetworkedCacheableImageView curGiftImage;
    private NetworkedCacheableImageView giftImage;
    /**
     * Static, so every instance shares it. Each findViews call overwrites it with the send button
     * of the most recently inflated window, and the listeners and static helpers always reach that
     * latest window.
     */
    public static LinearLayout button_layout;
    /**
     * Static and overwritten by each findViews call. The no-tag showGifts overload returns it, so
     * the caller can write the description text.
     */
    public static TextView new_receiver_data;
    private TextView receiverPriceTitleView;
    private TextView receiverGiftPriceView;

    private LinearLayout discountLayout;
    private TextView discountTimeText;
    private TextView discountText;

    /**
     * The list behind both the horizontal strip and the paged view. selectPageItem and
     * updatePageText index into it, so it must be set by a send mode first. releaseResources sets
     * it back to null.
     */
    ArrayList<Gifts> gifts;
    /**
     * Static holder of the gift the user is currently on. The sworn, marry and list send modes set
     * it on open, and selectPageItem sets it whenever the page moves to a gift that has an id.
     */
    public static Gifts curSendGifts;
    /**
     * Position text such as "3/10", written only by the sworn and marry modes. After that, paging
     * refreshes the indicator through updatePageText.
     */
    String pageText;
    String giftName;
    int selectedGiftIndex;
    int priceIconRes;
    boolean isYuanbaoPrice;
    /**
     * Keeps its value between calls. The sworn and marry modes overwrite it only when the new gift
     * has a non-empty desc2, so otherwise the previous text is shown again.
     */
    String giftDesc;

    private View leftTopLabel;

    /**
     * Index of the page last selected through selectPageItem. It is updated together with the
     * indicator text.
     */
    private int currentIndex;

    /**
     * Static, like button_layout. updateLimitGiftsRemainder writes into whichever view the latest
     * findViews stored here.
     */
    public static TextView limit_text;
    /**
     * Groups every image this window loads, so that doRecycle and doRecycleSelected can recycle
     * them together in the bitmap cache. It starts as an empty string unless a constructor or
     * setter supplies a tag.
     */
    String recycleTag = "";

    public LinearLayout send_gift_layout;
    public LinearLayout receiver_layout;

    private ListView luckHeartList;
    private RelativeLayout titleLayout;
    private TextView titleText;

    private ImageButton leftButton, rightButton;

    private LinearLayout swornSendGiftLayout;

    private LinearLayout swornIcon1Layout;
    private LinearLayout swornIcon2Layout;
    private LinearLayout swornIcon3Layout;
    private LinearLayout swornIcon4Layout;
    private LinearLayout swornIcon5Layout;

    private NetworkedCacheableImageView swornIcon1, swornIcon2, swornIcon3, swornIcon4, swornIcon5;

    private TextView swornIcon1Text, swornIcon2Text, swornIcon3Text, swornIcon4Text, swornIcon5Text;

    private TextView buttonText;

    /**
     * Only one receiver is held at a time. It can be set by a constructor or by
     * setSendGiftButtonClickCallback, and notifySendGift does nothing while it is null.
     */
    private SendGiftCallback callback;

    /**
     * Mode value for setPriceIcon that puts the currency icon to the left of the price text. Every
     * call in this class passes this mode.
     */
    private final int layoutModeOne = 1;

    /**
     * Mode value for setPriceIcon that puts the currency icon to the right of the price text.
     */
    private final int layoutModeTwo = 2;

    ImageView swornIcon1Cover;

    ImageView swornIcon2Cover;

    ImageView swornIcon3Cover;

    ImageView swornIcon4Cover;

    ImageView swornIcon5Cover;

    /**
     * Receives send requests from notifySendGift. Listeners in this package reach notifySendGift
     * only through dispatchSendGift.
     */
    public interface SendGiftCallback {
        /**
         * isBroadcast reflects the checkbox state at click time. isPlaza is passed through from
         * the listener unchanged.
         */
        void onSendGiftButtonClickCallback(Gifts gift, boolean isBroadcast, boolean isPlaza);
    }

    // 供本包中的监听类调用私有方法
    static void dispatchSelectPageItem(GiftPopWindow window, int clickedPosition, int position) {
        window.selectPageItem(clickedPosition, position);
    }

    /**
     * Gives package listeners access to the private notifySendGift. It passes the gift and the
     * plaza flag through unchanged.
     */
    static void dispatchSendGift(GiftPopWindow window, Gifts gift, boolean isPlaza) {
        window.notifySendGift(gift, isPlaza);
    }

    public GiftPopWindow(Context context) {
        super(context);
        // Inflation must come before findViews, because every view field is looked up among the
        // children that this inflate attaches to this layout.
        App.layoutinflater.inflate(R.layout.show_gift_layout, this);
        findViews();
    }

    public GiftPopWindow(Context context, String recycleTag) {
        super(context);
        // The tag is stored before inflation, so the images loaded by any later mode are recycled
        // under it.
        this.recycleTag = recycleTag;
        App.layoutinflater.inflate(R.layout.show_gift_layout, this);
        findViews();
    }

    /**
     * Affects only loads started after the call. Adapters built by an earlier send mode keep the
     * tag they were given.
     */
    public void setRecycleTag(String recycleTag) {
        this.recycleTag = recycleTag;
    }

    public GiftPopWindow(Context context, SendGiftCallback callback) {
        super(context);
        this.callback = callback;
        App.layoutinflater.inflate(R.layout.show_gift_layout, this);
        findViews();
    }

    public GiftPopWindow(Context context, SendGiftCallback callback, boolean isMarry) {
        super(context);
        this.callback = callback;
        // Uses marry_gift_layout instead of show_gift_layout. Any id looked up in findViews that
        // this layout lacks leaves its field null.
        App.layoutinflater.inflate(R.layout.marry_gift_layout, this);
        findViews();
    }

    /**
     * Resolves every view id used by all modes in one pass. findViewById returns null for ids that
     * the inflated layout does not contain. The static fields button_layout, new_receiver_data and
     * limit_text are replaced on every call, so the last window built owns them.
     */
    private void findViews() {
        giftNameView = (TextView) findViewById(R.id.gift_name);
        curGiftImage = (NetworkedCacheableImageView) findViewById(R.id.curSendGifts);
        priceTitleView = (TextView) findViewById(R.id.price_title);
        giftPriceView = (TextView) findViewById(R.id.gift_price);
        receiverDataView = (TextView) findViewById(R.id.receiver_data);
        receiverTitleView = (TextView) findViewById(R.id.receiver_title);
        giftList = (HorizontalListView) findViewById(R.id.hl_gift);
        sendIndicatorView = (TextView) findViewById(R.id.send_inditor);
        broadcastCheckBox = (CheckBox) findViewById(R.id.checkbox_gift_broadcast);
        button_layout = (LinearLayout) findViewById(R.id.button_layout);
        giftImage = (NetworkedCacheableImageView) findViewById(R.id.gift_img);
        receiverGiftPriceView = (TextView) findViewById(R.id.receiver_gift_price);
        new_receiver_data = (TextView) findViewById(R.id.new_receiver_data);
        receiver_layout = (LinearLayout) findViewById(R.id.receiver_layout);
        send_gift_layout = (LinearLayout) findViewById(R.id.send_gift_layout);
        leftTopLabel = findViewById(R.id.left_top_label);
        receiverPriceTitleView = (TextView) findViewById(R.id.receiver_price_title);
        limit_text = (TextView) findViewById(R.id.limit_text);
        luckHeartList = (ListView) findViewById(R.id.lv_buy_luck_heart_count);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        titleText = (TextView) findViewById(R.id.tv_title);
        leftButton = (ImageButton) findViewById(R.id.leftBtn);
        rightButton = (ImageButton) findViewById(R.id.rightBtn);
        swornSendGiftLayout = (LinearLayout) findViewById(R.id.sworn_send_gift);
        swornIcon1Layout = (LinearLayout) findViewById(R.id.sworn_icon1_layout);
        swornIcon2Layout = (LinearLayout) findViewById(R.id.sworn_icon2_layout);
        swornIcon3Layout = (LinearLayout) findViewById(R.id.sworn_icon3_layout);
        swornIcon4Layout = (LinearLayout) findViewById(R.id.sworn_icon4_layout);
        swornIcon5Layout = (LinearLayout) findViewById(R.id.sworn_icon5_layout);

        swornIcon1 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon1);
        swornIcon2 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon2);
        swornIcon3 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon3);
        swornIcon4 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon4);
        swornIcon5 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon5);

        swornIcon1Cover = (ImageView) findViewById(R.id.sworn_icon1_cover);
        swornIcon2Cover = (ImageView) findViewById(R.id.sworn_icon2_cover);
        swornIcon3Cover = (ImageView) findViewById(R.id.sworn_icon3_cover);
        swornIcon4Cover = (ImageView) findViewById(R.id.sworn_icon4_cover);
        swornIcon5Cover = (ImageView) findViewById(R.id.sworn_icon5_cover);

        swornIcon1Text = (TextView) findViewById(R.id.sworn_icon1_text);
        swornIcon2Text = (TextView) findViewById(R.id.sworn_icon2_text);
        swornIcon3Text = (TextView) findViewById(R.id.sworn_icon3_text);
        swornIcon4Text = (TextView) findViewById(R.id.sworn_icon4_text);
        swornIcon5Text = (TextView) findViewById(R.id.sworn_icon5_text);
        // 发送按钮的文字
        buttonText = (TextView) findViewById(R.id.button_text);
        // 打折相关的控件
        discountLayout = (LinearLayout) findViewById(R.id.discount_layout);
        discountTimeText = (TextView) findViewById(R.id.discount_time);
        discountText = (TextView) findViewById(R.id.tv_discount);
        // 送礼提示
        sendGiftNoticeText = (TextView) findViewById(R.id.send_gift_notice);
    }

    /**
     * Exposes the send button's label. The custom-gift branches of the send modes change its text
     * to the edit-gift string, and none of them restore it.
     */
    public TextView getButtonText() {
        return buttonText;
    }

    /**
     * Read-only display of a plaza gift. The price and currency come from the locally stored Gifts
     * record with the same id. If no such record exists, only the name is updated, and the price,
     * text and image keep whatever an earlier call set.
     */
    public void showGifts(PlazaGift gift, String recycleTag) {
        ViewHelper.hide(send_gift_layout);
        giftNameView.setText(gift.getName());
        Gifts storedGift = App.dbUtil.loadCurGiftById(gift.getId());
        if (storedGift != null) {
            // Example: a stored money type equal to MONEY_TYPE_YUANBAO selects the silver mini
            // icon and the yuanbao prompt. Any other value, including null, keeps the default icon
            // and prompt.
            boolean isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(storedGift.getMoneyType());
            int priceIconRes = R.drawable.gift_icon_price_mini;
            String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);
            String price = storedGift.getPrice();
            if (isYuanbaoPrice) {
                priceIconRes = R.drawable.gift_icon_silver_mini;
                promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
            }
            // The format receives its arguments in the order price, gift name, points, so any
            // placeholders in both prompt strings must follow that order.
            String content = String.format(promptFormat, price, gift.getName(), gift.getPoints());
            if (!TextUtils.isEmpty(gift.getId())) {
                // Looks up the same record a second time. Its non-empty desc2 replaces the
                // formatted prompt entirely.
                Gifts localGift = App.dbUtil.loadCurGiftById(gift.getId());
                if (localGift != null) {
                    if (!TextUtils.isEmpty(localGift.getDesc2()))
                        content = localGift.getDesc2();
                }
            }
            receiverGiftPriceView.setText(price);
            setPriceIcon(priceIconRes, receiverGiftPriceView, layoutModeOne);
            new_receiver_data.setText(content);
            // The tag passed in is adopted only when there is a file id to load. With no image,
            // the field keeps its earlier tag.
            if (!StringUtil.isEmpty(gift.getFileid())) {
                this.recycleTag = recycleTag;
                String url = App.getBareFileId(gift.getFileid());
                giftImage.loadImageWithGift(url, false, 0, this.recycleTag, false, false, true);
            } else {
                // Clearing the bitmap keeps a previous gift's image from remaining in the reused
                // view.
                giftImage.setImageBitmap(null);
            }
        }
    }

    /**
     * Switches the window into a list mode. It hides the gift, receiver, paging and image sections
     * and shows a black title above the caller's adapter.
     */
    public void showBuyLuckHeart(String title, BaseAdapter adapter) {
        ViewHelper.hide(send_gift_layout);
        ViewHelper.hide(receiver_layout);
        ViewHelper.hide(findViewById(R.id.new_pageView));
        ViewHelper.hide(giftImage);

        // The title separator is shown explicitly here, and the title background is removed, so
        // the title appears as a plain header.
        findViewById(R.id.popup_window_title_line).setVisibility(VISIBLE);
        titleLayout.setBackgroundDrawable(null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these 3-pixel side margins are not scaled by screen
        // density.
        params.setMargins(3, 0, 3, 0);
        titleLayout.setLayoutParams(params);
        titleText.setVisibility(VISIBLE);
        titleText.setText(title);
        titleText.setTextColor(Color.BLACK);

        luckHeartList.setAdapter(adapter);
    }

    /**
     * Same lookup as the tagged overload, but it uses the current recycleTag field and returns the
     * description view.
     */
    public TextView showGifts(PlazaGift gift) {
        ViewHelper.hide(send_gift_layout);
        giftNameView.setText(gift.getName());
        Gifts storedGift = App.dbUtil.loadCurGiftById(gift.getId());
        if (storedGift != null) {
            boolean isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(storedGift.getMoneyType());
            int priceIconRes = R.drawable.gift_icon_price_mini;
            String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);
            String price = storedGift.getPrice();
            if (isYuanbaoPrice) {
                priceIconRes = R.drawable.gift_icon_silver_mini;
                promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
            }
            String content = String.format(promptFormat, price, gift.getName(), gift.getPoints());
            if (!TextUtils.isEmpty(gift.getId())) {
                Gifts localGift = App.dbUtil.loadCurGiftById(gift.getId());
                if (localGift != null) {
                    if (!TextUtils.isEmpty(localGift.getDesc2()))
                        content = localGift.getDesc2();
                }
            }

            // The description built above is replaced by an empty string here. The view is left
            // blank, and the caller can fill it through the returned TextView.
            content = "";
            receiverGiftPriceView.setText(price);
            setPriceIcon(priceIconRes, receiverGiftPriceView, layoutModeOne);
            new_receiver_data.setText(content);
            if (!StringUtil.isEmpty(gift.getFileid())) {
                String url = App.getBareFileId(gift.getFileid());
                giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, true);
            } else {
                giftImage.setImageBitmap(null);
            }
        }
        // The view is returned even when no stored record was found and nothing in it was updated.
        return new_receiver_data;
    }

    /**
     * Single-gift send mode for a plaza gift. It hides the receiver section, shows the indicator,
     * and fills the price, description and image from the stored record. It then wires the
     * broadcast checkbox and the send button. With no stored record, only the name changes and no
     * click listener is attached.
     */
    public void sendGifts(PlazaGift gift, final PopupWindow window) {
        ViewHelper.hide(receiver_layout);
        ViewHelper.show(sendIndicatorView);
        giftNameView.setText(gift.getName());
        Gifts storedGift = App.dbUtil.loadCurGiftById(gift.getId());
        if (storedGift != null) {
            boolean isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(storedGift.getMoneyType());
            int priceIconRes = R.drawable.gift_icon_price_mini;
            String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);
            String price = storedGift.getPrice();
            if (isYuanbaoPrice) {
                priceIconRes = R.drawable.gift_icon_silver_mini;
                promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
            }
            String content = String.format(promptFormat, price, gift.getName(), gift.getPoints());
            if (!TextUtils.isEmpty(gift.getId())) {
                Gifts localGift = App.dbUtil.loadCurGiftById(gift.getId());
                if (localGift != null) {
                    if (!TextUtils.isEmpty(localGift.getDesc2()))
                        content = localGift.getDesc2();
                }
            }
            giftPriceView.setText(price);
            setPriceIcon(priceIconRes, receiverGiftPriceView, layoutModeOne);
            // A new listener object is attached on every call. setOnCheckedChangeListener replaces
            // the previous one, so only the latest is active.
            broadcastCheckBox.setOnCheckedChangeListener(new BroadcastCheckedChangeListener(this));
            // The checkbox appears only when the precious field is exactly the string "true". An
            // empty or null value, or any other text, hides it.
            if (!TextUtils.isEmpty(storedGift.getPrecious()) && storedGift.getPrecious().equals("true")) {
                broadcastCheckBox.setVisibility(VISIBLE);
            } else {
                broadcastCheckBox.setVisibility(GONE);
            }
            // The listener captures this window, the popup and the stored record, so a later click
            // sends the gift that was shown at this moment.
            button_layout.setOnClickListener(new PlazaGiftSendClickListener(this, window, storedGift));
            receiverDataView.setText(content);
            if (!StringUtil.isEmpty(storedGift.getFileId())) {
                String url = App.getBareFileId(storedGift.getFileId());
                giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, true);
            } else {
                giftImage.setImageBitmap(null);
            }

            // For this fixed set of ids the notice is shown, and hideNoticeRunnable is posted to
            // fire 3000 ms later. Opening such a gift twice within that time queues the runnable
            // twice.
            if ("251".equals(storedGift.getId()) || "252".equals(storedGift.getId()) || "253".equals(storedGift.getId())
                    || "571".equals(storedGift.getId()) || "406".equals(storedGift.getId()) || "407".equals(storedGift.getId())
                    || "408".equals(storedGift.getId()) || "574".equals(storedGift.getId())) {
                sendGiftNoticeText.setVisibility(VISIBLE);
                handler.postDelayed(hideNoticeRunnable, 3000);
            }
        }
    }

    /**
     * Field initializers run after the LinearLayout constructor and before each constructor body.
     * The handler is therefore created on the thread that builds this view, and the delayed hide
     * task runs there.
     */
    Handler handler = new HideNoticeHandler(this);
    Runnable hideNoticeRunnable = new HideNoticeTask(this);

    /**
     * Reset to false each time the sworn or marry mode opens, so a value left over from an earlier
     * send does not carry into the new page.
     */
    boolean isSending = false;

    /**
     * Built once per instance and bound to this window. The send modes instead attach new
     * GiftPagedViewListener objects to the paged view.
     */
    private PagedView.OnPageChangeListener pageChangeListener = new GiftPageSelectListener(this);

    /**
     * 结义赠送礼物页面
     */
    public void sendSwornGifts(final ArrayList<Gifts> swornGift, final int clickedPosition, final PopupWindow window,
            final ArrayList<Fellow> receivers, String priceType) {
        // Clears any sworn receiver chosen in a previous session before the receiver icons are
        // wired again.
        App.swornGiftReceiverJid = null;
        isSending = false;
        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
        leftTopLabel.setVisibility(View.GONE);

        ViewHelper.hide(receiver_layout);
        ViewHelper.hide(giftImage);

        gifts = swornGift;
        // clickedPosition must be a valid index into swornGift; otherwise get throws before any
        // view changes. The flag set just below makes GiftListAdapter draw this item as selected.
        final Gifts gift = gifts.get(clickedPosition);
        curSendGifts = gift;
        curSendGifts.isSelect = true;

        final int totalGiftCount = swornGift.size();

        // Example: clickedPosition 2 in a list of 10 gives "3/10". The indicator is one-based
        // while the list index is zero-based.
        pageText = (clickedPosition + 1) + "/" + totalGiftCount;
        this.sendIndicatorView.setText(pageText);

        giftName = gift.getName();
        giftNameView.setText(giftName);

        broadcastCheckBox.setClickable(true);
        ViewHelper.hide(limit_text);
        button_layout.setEnabled(true);
        button_layout.setBackgroundResource(R.drawable.gift_botton_celebrity_selector);

        String giftPrice = gift.getPrice();
        giftPriceView.setText(giftPrice);

        // Stored in fields rather than locals, so these values remain for later reads after this
        // method returns.
        isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
        priceIconRes = R.drawable.gift_icon_price_mini;
        if (isYuanbaoPrice) {
            priceIconRes = R.drawable.gift_icon_silver_mini;
        }
        setPriceIcon(priceIconRes, giftPriceView, layoutModeOne);

        // The description is taken from the passed gift's desc2, but only when a local record with
        // the same id exists.
        if (App.dbUtil.loadCurGiftById(gift.getId()) != null) {
            if (!TextUtils.isEmpty(gift.getDesc2()))
                giftDesc = gift.getDesc2();
        }
        receiverDataView.setText(giftDesc);

        if (!TextUtils.isEmpty(curSendGifts.getPrecious()) && curSendGifts.getPrecious().equals("true")) {
            broadcastCheckBox.setVisibility(VISIBLE);
        } else {
            broadcastCheckBox.setVisibility(GONE);
        }

        // Loads the selected gift's image without a file-id check, unlike the later giftImage
        // load, which guards against an empty id.
        curGiftImage.loadImageWithGift(App.getBareFileId(curSendGifts.getFileId()), false, 0, recycleTag, false, false, true);

        // The paged view is looked up here rather than in findViews. selectPageItem scrolls
        // through this field, so it needs a sworn or marry mode to have run first.
        pageView = (PagedView) findViewById(R.id.new_pageView);
        // Both adapters receive the same list object, so isSelect flags on its gifts show up in
        // the strip.
        giftList.setAdapter(new GiftListAdapter(gifts, recycleTag));

        giftList.setOnItemClickListener(new GiftItemClickListener(this, totalGiftCount, gift));
        pageView.setAdapter(new PagedGiftAdapter(gifts, recycleTag));
        // Opening the page at clickedPosition keeps the pager aligned with the indicator text and
        // curSendGifts.
        pageView.setCurrentPage(clickedPosition);
        pageView.setOnPageChangeListener(new GiftPagedViewListener(this, totalGiftCount, gift));

        leftButton.setOnClickListener(new SwornLeftButtonClickListener(this));
        rightButton.setOnClickListener(new SwornRightButtonClickListener(this));

        // The send button is bound with the price type and popup, replacing any listener an
        // earlier mode attached.
        button_layout.setOnClickListener(new GiftSendClickListener2(this, priceType, window));

        // With an empty receiver list, everything inside this block is skipped. That includes the
        // limit check, the image load and the discount and label styling, so those views keep the
        // earlier state.
        int receiversCount = receivers.size();
        if (receiversCount != 0) {
            swornIcon1Layout.setVisibility(View.VISIBLE);
            swornIcon2Layout.setVisibility(View.VISIBLE);

            // Entries 0 and 1 are read without a size check, so a non-empty list must hold at
            // least two receivers.
            swornIcon1Text.setText(receivers.get(0).getSeniority());
            swornIcon2Text.setText(receivers.get(1).getSeniority());

            swornIcon1.loadImage(App.getBareFileId(receivers.get(0).getAvatar()), false, 100, "GiftPopWindow");
            swornIcon2.loadImage(App.getBareFileId(receivers.get(1).getAvatar()), false, 100, "GiftPopWindow");

            // Example: four receivers fill slots 3 and 4 and hide slot 5. Two receivers hide slots
            // 3 to 5. A count above five matches no case and leaves slots 3 to 5 as they were.
            switch (receiversCount) {
            case 5:
                swornIcon3.loadImage(App.getBareFileId(receivers.get(2).getAvatar()), false, 100, "GiftPopWindow");
                swornIcon4.loadImage(App.getBareFileId(receivers.get(3).getAvatar()), false, 100, "GiftPopWindow");
                swornIcon5.loadImage(App.getBareFileId(receivers.get(4).getAvatar()), false, 100, "GiftPopWindow");

                swornIcon3Text.setText(receivers.get(2).getSeniority());
                swornIcon4Text.setText(receivers.get(3).getSeniority());
                swornIcon5Text.setText(receivers.get(4).getSeniority());

                swornIcon3Layout.setVisibility(View.VISIBLE);
                swornIcon4Layout.setVisibility(View.VISIBLE);
                swornIcon5Layout.setVisibility(View.VISIBLE);
                break;

            case 4:
                swornIcon3.loadImage(App.getBareFileId(receivers.get(2).getAvatar()), false, 100, "GiftPopWindow");
                swornIcon4.loadImage(App.getBareFileId(receivers.get(3).getAvatar()), false, 100, "GiftPopWindow");

                swornIcon3Text.setText(receivers.get(2).getSeniority());
                swornIcon4Text.setText(receivers.get(3).getSeniority());

                swornIcon3Layout.setVisibility(View.VISIBLE);
                swornIcon4Layout.setVisibility(View.VISIBLE);
                swornIcon5Layout.setVisibility(View.GONE);
                break;

            case 3:
                swornIcon3.loadImage(App.getBareFileId(receivers.get(2).getAvatar()), false, 100, "GiftPopWindow");
                swornIcon3Text.setText(receivers.get(2).getSeniority());

                swornIcon3Layout.setVisibility(View.VISIBLE);
                swornIcon4Layout.setVisibility(View.GONE);
                swornIcon5Layout.setVisibility(View.GONE);
                break;

            case 2:
                swornIcon3Layout.setVisibility(View.GONE);
                swornIcon4Layout.setVisibility(View.GONE);
                swornIcon5Layout.setVisibility(View.GONE);
                break;
            }

            // Click listeners are attached to all five icons whatever the receiver count. Each
            // listener gets the whole list, so a hidden icon's listener still exists.
            swornIcon1.setOnClickListener(new FirstReceiverClickListener(this, receivers));
            swornIcon2.setOnClickListener(new SecondReceiverClickListener(this, receivers));
            swornIcon3.setOnClickListener(new ThirdReceiverClickListener(this, receivers));
            swornIcon4.setOnClickListener(new FourthReceiverClickListener(this, receivers));
            swornIcon5.setOnClickListener(new FifthReceiverClickListener(this, receivers));
            // 如果是限制礼物
            if (curSendGifts.isLimit()) {
                // A limit gift broadcasts a request carrying its id under the "id" extra. The send
                // button stays disabled and the limit text shown in this mode until code elsewhere
                // enables them.
                Intent intent = new Intent(Events.ACTION_REQUEST_GET_LIMIT_GIFT_COUNT);
                intent.putExtra("id", curSendGifts.getId());
                App.ctx.sendBroadcast(intent);

                button_layout.setEnabled(false);
                ViewHelper.show(limit_text);

                button_layout.setBackgroundResource(R.drawable.gift_botton_limit_selector);
            } else {// 不是限制礼物
                ViewHelper.hide(limit_text);
                button_layout.setEnabled(true);
                // Button style when there is no limit: blue with the edit-gift label for custom
                // gifts, the celebrity selector for isMingren gifts, and yellow otherwise.
                if (gift.isCustomGift()) {
                    // 定制按钮使用蓝色
                    button_layout.setBackgroundResource(R.drawable.blue_button_selector);
                    buttonText.setText(R.string.string_edit_gift);
                } else if (gift.isMingren()) {
                    button_layout.setBackgroundResource(R.drawable.gift_botton_celebrity_selector);
                } else {
                    button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
                }
            }

            if (!StringUtil.isEmpty(gift.getFileId())) {
                String url = App.getBareFileId(gift.getFileId());
                giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, true);
            } else {
                giftImage.setImageBitmap(null);
            }

            // The discount block is hidden first, so a non-discount gift never shows the dates
            // left by a previous gift.
            discountLayout.setVisibility(View.GONE);
            // 礼物是否有打折信息
            if (gift.isDiscount()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
                // 左上角的图标icon
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_discount);
                // 折扣
                discountText.setText(StringUtil.getDiscountText(gift.getDiscountScale()));
                // 打折时间
                discountTimeText.setText("");
                // Joins the tip string, the formatted begin date, " - " and the formatted end date
                // into a single line.
                discountTimeText.setText(App.ctx.getString(R.string.string_gift_discount_time_tips)
                        + TimeUtil.formatDate(gift.getDiscountBegin()) + " - " + TimeUtil.formatDate(gift.getDiscountEnd()));

                // In the discount case the button turns yellow, replacing any limit or custom
                // background set above. The enabled state is left unchanged.
                button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
            } else {
                // Without a discount, the label and title follow this priority: limit, then
                // custom, then isMingren, then hot. A gift with none of these gets the default
                // title and no label.
                if (gift.isLimit()) {
                    leftTopLabel.setVisibility(View.VISIBLE);
                    leftTopLabel.setBackgroundResource(R.drawable.gift_icon_limit_for_window);
                    titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_limit);
                } else if (gift.isCustomGift()) {
                    leftTopLabel.setVisibility(View.VISIBLE);
                    leftTopLabel.setBackgroundResource(R.drawable.gift_icon_customize_10);
                    titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_customize);

                } else if (gift.isMingren()) {
                    leftTopLabel.setVisibility(View.VISIBLE);
                    leftTopLabel.setBackgroundResource(R.drawable.gift_icon_celebrity_for_window);
                    titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_celebrity);
                } else if (gift.isHot()) {
                    leftTopLabel.setVisibility(View.VISIBLE);
                    leftTopLabel.setBackgroundResource(R.drawable.gift_icon_hot_for_window);
                    titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
                } else {
                    titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
                    leftTopLabel.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 情侣空间发送礼物
     */
    public void sendMarryGifts(final ArrayList<Gifts> marryGifts, final int clickedPosition, final PopupWindow window,
            final ArrayList<MarrySendGiftInfo> receivers, String receiverJid) {
        // Marry page: the same flow as the sworn mode, but receivers come as MarrySendGiftInfo
        // entries. Icons and limit handling always run here, because there is no empty-list guard.
        App.swornGiftReceiverJid = null;
        isSending = false;
        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
        leftTopLabel.setVisibility(View.GONE);

        ViewHelper.hide(receiver_layout);
        ViewHelper.hide(giftImage);

        gifts = marryGifts;
        final Gifts gift = gifts.get(clickedPosition);

        // The flag is set before the static field takes the same object, so the strip shows this
        // gift as selected.
        gift.isSelect = true;
        curSendGifts = gift;
        final int totalGiftCount = gifts.size();

        pageText = (clickedPosition + 1) + "/" + totalGiftCount;
        this.sendIndicatorView.setText(pageText);

        giftName = gift.getName();
        giftNameView.setText(giftName);

        broadcastCheckBox.setClickable(true);
        ViewHelper.hide(limit_text);
        button_layout.setEnabled(true);

        String giftPrice = gift.getPrice();
        giftPriceView.setText(giftPrice);

        isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
        priceIconRes = R.drawable.gift_icon_price_mini;
        if (isYuanbaoPrice) {
            priceIconRes = R.drawable.gift_icon_silver_mini;
        }
        setPriceIcon(priceIconRes, giftPriceView, layoutModeOne);

        if (App.dbUtil.loadCurGiftById(gift.getId()) != null) {
            if (!TextUtils.isEmpty(gift.getDesc2()))
                giftDesc = gift.getDesc2();
        }
        receiverDataView.setText(giftDesc);

        if (!TextUtils.isEmpty(curSendGifts.getPrecious()) && curSendGifts.getPrecious().equals("true")) {
            broadcastCheckBox.setVisibility(VISIBLE);
        } else {
            broadcastCheckBox.setVisibility(GONE);
        }

        curGiftImage.loadImageWithGift(App.getBareFileId(curSendGifts.getFileId()), false, 0, recycleTag, false, false, true);

        pageView = (PagedView) findViewById(R.id.new_pageView);
        giftList.setAdapter(new GiftListAdapter(gifts, recycleTag));

        // Uses the second item-click listener variant and the marry paging buttons. The paged-view
        // listener is the same type as in the sworn mode.
        giftList.setOnItemClickListener(new GiftItemClickListener2(this, totalGiftCount, gift));
        pageView.setAdapter(new PagedGiftAdapter(gifts, recycleTag));
        pageView.setCurrentPage(clickedPosition);
        pageView.setOnPageChangeListener(new GiftPagedViewListener(this, totalGiftCount, gift));

        leftButton.setOnClickListener(new MarryLeftButtonClickListener(this));
        rightButton.setOnClickListener(new MarryRightButtonClickListener(this));

        // The send listener captures the receiver id passed in, rather than a price type as in the
        // sworn mode.
        button_layout.setOnClickListener(new GiftSendClickListener(this, window, receiverJid));

        // Entries 0 and 1 are read next without a check, so the receiver list must hold at least
        // two entries.
        int receiversCount = receivers.size();
        swornIcon1Layout.setVisibility(View.VISIBLE);
        swornIcon2Layout.setVisibility(View.VISIBLE);

        swornIcon1Text.setText(receivers.get(0).getUserNick());
        swornIcon2Text.setText(receivers.get(1).getUserNick());
        swornIcon1.loadImage(App.getBareFileId(receivers.get(0).getUserAvatar()), false, 100, "GiftPopWindow");
        swornIcon2.loadImage(App.getBareFileId(receivers.get(1).getUserAvatar()), false, 100, "GiftPopWindow");

        // Same slot rules as the sworn page. Example: three receivers fill slot 3 and hide slots 4
        // and 5. Counts above five leave slots 3 to 5 as before.
        switch (receiversCount) {
        case 5:
            swornIcon3.loadImage(App.getBareFileId(receivers.get(2).getUserAvatar()), false, 100, "GiftPopWindow");
            swornIcon4.loadImage(App.getBareFileId(receivers.get(3).getUserAvatar()), false, 100, "GiftPopWindow");
            swornIcon5.loadImage(App.getBareFileId(receivers.get(4).getUserAvatar()), false, 100, "GiftPopWindow");

            swornIcon3Text.setText(receivers.get(2).getUserNick());
            swornIcon4Text.setText(receivers.get(3).getUserNick());
            swornIcon5Text.setText(receivers.get(4).getUserNick());

            swornIcon3Layout.setVisibility(View.VISIBLE);
            swornIcon4Layout.setVisibility(View.VISIBLE);
            swornIcon5Layout.setVisibility(View.VISIBLE);
            break;

        case 4:
            swornIcon3.loadImage(App.getBareFileId(receivers.get(2).getUserAvatar()), false, 100, "GiftPopWindow");
            swornIcon4.loadImage(App.getBareFileId(receivers.get(3).getUserAvatar()), false, 100, "GiftPopWindow");

            swornIcon3Text.setText(receivers.get(2).getUserNick());
            swornIcon4Text.setText(receivers.get(3).getUserNick());

            swornIcon3Layout.setVisibility(View.VISIBLE);
            swornIcon4Layout.setVisibility(View.VISIBLE);
            swornIcon5Layout.setVisibility(View.GONE);
            break;

        case 3:
            swornIcon3.loadImage(App.getBareFileId(receivers.get(2).getUserAvatar()), false, 100, "GiftPopWindow");
            swornIcon3Text.setText(receivers.get(2).getUserNick());

            swornIcon3Layout.setVisibility(View.VISIBLE);
            swornIcon4Layout.setVisibility(View.GONE);
            swornIcon5Layout.setVisibility(View.GONE);
            break;

        case 2:
            swornIcon3Layout.setVisibility(View.GONE);
            swornIcon4Layout.setVisibility(View.GONE);
            swornIcon5Layout.setVisibility(View.GONE);
            break;
        }
        swornIcon1.setOnClickListener(new MarryReceiverFirstClickListener(this, receivers));
        swornIcon2.setOnClickListener(new MarryReceiverSecondClickListener(this, receivers));
        swornIcon3.setOnClickListener(new MarryReceiverThirdClickListener(this, receivers));
        swornIcon4.setOnClickListener(new MarryReceiverFourthClickListener(this, receivers));
        swornIcon5.setOnClickListener(new MarryReceiverFifthClickListener(this, receivers));
        // 如果是限制礼物
        if (curSendGifts.isLimit()) {
            Intent intent = new Intent(Events.ACTION_REQUEST_GET_LIMIT_GIFT_COUNT);
            intent.putExtra("id", curSendGifts.getId());
            App.ctx.sendBroadcast(intent);

            button_layout.setEnabled(false);
            ViewHelper.show(limit_text);
        } else {// 不是限制礼物
            ViewHelper.hide(limit_text);
            button_layout.setEnabled(true);
            // A custom gift changes the button label to the edit-gift text. That label then stays
            // for later gifts shown in this window.
            if (gift.isCustomGift()) {
                buttonText.setText(R.string.string_edit_gift);
            } else if (gift.isMingren()) {
            }
        }

        if (!StringUtil.isEmpty(gift.getFileId())) {
            String url = App.getBareFileId(gift.getFileId());
            giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, true);
        } else {
            giftImage.setImageBitmap(null);
        }

        // Reset before the check, so a previous gift's discount line does not remain visible.
        discountLayout.setVisibility(View.GONE);
        // 礼物是否有打折信息
        if (gift.isDiscount()) {
            leftTopLabel.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            // 左上角的图标icon
            leftTopLabel.setBackgroundResource(R.drawable.gift_icon_discount);
            // 折扣
            discountText.setText(StringUtil.getDiscountText(gift.getDiscountScale()));
            // 打折时间
            discountTimeText.setText("");
            discountTimeText.setText(App.ctx.getString(R.string.string_gift_discount_time_tips) + TimeUtil.formatDate(gift.getDiscountBegin())
                    + " - " + TimeUtil.formatDate(gift.getDiscountEnd()));

            button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
        } else {
            // Same label priority as the sworn page: limit, custom, isMingren, hot, then no label
            // with the default title.
            if (gift.isLimit()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_limit_for_window);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_limit);
            } else if (gift.isCustomGift()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_customize_10);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_customize);

            } else if (gift.isMingren()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_celebrity_for_window);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_celebrity);
            } else if (gift.isHot()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_hot_for_window);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
            } else {
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
                leftTopLabel.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 
     * @param giftItems
     *            礼物列表
     * @param clickedPosition
     *            选中的礼物
     */
    public void sendGifts(final ArrayList<Gifts> giftItems, final int clickedPosition, final PopupWindow window, boolean isFromReceiver) {

        // General list send mode. It shows the image and the current gift, wires the send button
        // and applies the limit, discount and label styling. Unlike the sworn and marry modes, it
        // sets neither the isSelect flag nor the adapters.
        ViewHelper.hide(receiver_layout);
        ViewHelper.show(giftImage);

        gifts = giftItems;
        final Gifts gift = gifts.get(clickedPosition);
        giftNameView.setText(gift.getName());
        curSendGifts = gift;
        // A limit gift disables sending and shows the limit text. It also broadcasts its id so the
        // remaining count can be requested.
        if (gift.isLimit()) {
            Intent intent = new Intent(Events.ACTION_REQUEST_GET_LIMIT_GIFT_COUNT);
            intent.putExtra("id", gift.getId());
            App.ctx.sendBroadcast(intent);

            button_layout.setEnabled(false);
            ViewHelper.show(limit_text);

            button_layout.setBackgroundResource(R.drawable.gift_botton_limit_selector);
        } else {
            ViewHelper.hide(limit_text);
            button_layout.setEnabled(true);
            if (gift.isCustomGift()) {
                button_layout.setBackgroundResource(R.drawable.blue_button_selector);
                buttonText.setText(R.string.string_edit_gift);
            } else if (gift.isMingren()) {
                button_layout.setBackgroundResource(R.drawable.gift_botton_celebrity_selector);
            } else {
                button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
            }
        }
        final boolean isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
        int priceIconRes = R.drawable.gift_icon_price_mini;
        String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);
        String price = gift.getPrice();
        if (isYuanbaoPrice) {
            priceIconRes = R.drawable.gift_icon_silver_mini;
            promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
        }
        // Example: a gift priced "10" in gold uses the default prompt, formatted with "10", the
        // name and the points. A non-empty desc2 then replaces the whole text.
        String content = String.format(promptFormat, price, gift.getName(), gift.getPoints());
        if (!TextUtils.isEmpty(gift.getDesc2())) {
            content = gift.getDesc2();
        }
        giftPriceView.setText(price);
        setPriceIcon(priceIconRes, giftPriceView, layoutModeOne);
        // The checkbox is made clickable again here, and its visibility follows the gift's
        // precious flag just below.
        broadcastCheckBox.setClickable(true);
        if (!TextUtils.isEmpty(gift.getPrecious()) && gift.getPrecious().equals("true")) {
            broadcastCheckBox.setVisibility(VISIBLE);
        } else {
            broadcastCheckBox.setVisibility(GONE);
        }
        // Captures the gift, the isFromReceiver flag and the popup. A later click then refers to
        // this gift even if paging has since changed curSendGifts.
        button_layout.setOnClickListener(new GiftListSendClickListener(this, gift, isFromReceiver, window));
        receiverDataView.setText(content);
        if (!StringUtil.isEmpty(gift.getFileId())) {
            String url = App.getBareFileId(gift.getFileId());
            giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, true);
        } else {
            giftImage.setImageBitmap(null);
        }

        // Hidden first, so only a discounted gift shows the discount block.
        discountLayout.setVisibility(View.GONE);
        // 礼物是否有打折信息
        if (gift.isDiscount()) {
            leftTopLabel.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            // 左上角的图标icon
            leftTopLabel.setBackgroundResource(R.drawable.gift_icon_discount);
            // 折扣
            discountText.setText(StringUtil.getDiscountText(gift.getDiscountScale()));
            // 打折时间
            discountTimeText.setText("");
            discountTimeText.setText(App.ctx.getString(R.string.string_gift_discount_time_tips) + TimeUtil.formatDate(gift.getDiscountBegin())
                    + " - " + TimeUtil.formatDate(gift.getDiscountEnd()));

            button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
        } else {
            if (gift.isLimit()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_limit_for_window);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_limit);
            } else if (gift.isCustomGift()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_customize_10);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_customize);

            } else if (gift.isMingren()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_celebrity_for_window);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_celebrity);
            } else if (gift.isHot()) {
                leftTopLabel.setVisibility(View.VISIBLE);
                leftTopLabel.setBackgroundResource(R.drawable.gift_icon_hot_for_window);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
            } else {
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
                leftTopLabel.setVisibility(View.GONE);
            }
        }

        // The same id set as the plaza send mode. The notice is shown, and hideNoticeRunnable is
        // posted to fire after 3000 ms.
        if ("251".equals(gift.getId()) || "252".equals(gift.getId()) || "253".equals(gift.getId()) || "571".equals(gift.getId())
                || "406".equals(gift.getId()) || "407".equals(gift.getId()) || "408".equals(gift.getId()) || "574".equals(gift.getId())) {
            sendGiftNoticeText.setVisibility(VISIBLE);
            handler.postDelayed(hideNoticeRunnable, 3000);
        }
    }

    /**
     * The checkbox is read when the callback fires, so the send reports its state at click time. A
     * null callback means the click has no effect here.
     */
    private void notifySendGift(Gifts gift, boolean isPlaza) {
        if (callback != null) {
            callback.onSendGiftButtonClickCallback(gift, broadcastCheckBox.isChecked(), isPlaza);
        }
    }

    /**
     * Replaces any callback given to a constructor. Passing null turns sends into no-ops.
     */
    public void setSendGiftButtonClickCallback(SendGiftCallback callback) {
        this.callback = callback;
    }

    /**
     * Brings the window to the gift at position after a page change. An entry with an empty id is
     * skipped by scrolling one more page in the direction of travel. Example: coming from
     * clickedPosition 3 to position 4, an id-less entry triggers scrollToNext, while moving back
     * to 2 triggers scrollToPrevious.
     */
    private void selectPageItem(int clickedPosition, int position) {
        // The null check covers only null entries. gifts must be non-null, and position must be in
        // range, or get throws.
        if (gifts.get(position) != null) {
            final Gifts gift = gifts.get(position);
            if (TextUtils.isEmpty(gift.getId())) {// 礼物没有id时继续翻页
                if (position > clickedPosition) {
                    pageView.scrollToNext();
                } else {
                    pageView.scrollToPrevious();
                }
            } else {
                // Only gifts with an id become current, so an id-less entry never reaches
                // curSendGifts or the indicator.
                curSendGifts = gift;
                if (gift.isLimit()) {
                    Intent intent = new Intent(Events.ACTION_REQUEST_GET_LIMIT_GIFT_COUNT);
                    intent.putExtra("id", gift.getId());
                    App.ctx.sendBroadcast(intent);

                    button_layout.setEnabled(false);
                    ViewHelper.show(limit_text);

                    button_layout.setBackgroundResource(R.drawable.gift_botton_limit_selector);
                } else {
                    ViewHelper.hide(limit_text);
                    button_layout.setEnabled(true);
                    // Unlike the open methods, this branch has no custom-gift case. A custom gift
                    // gets the yellow background, and the button label is not changed here.
                    if (gift.isMingren()) {
                        button_layout.setBackgroundResource(R.drawable.gift_botton_celebrity_selector);
                    } else {
                        button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
                    }
                }
                if (!TextUtils.isEmpty(gift.getPrecious()) && gift.getPrecious().equals("true")) {
                    broadcastCheckBox.setVisibility(VISIBLE);
                } else {
                    broadcastCheckBox.setVisibility(GONE);
                }

                giftNameView.setText(gift.getName());
                final boolean isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
                int priceIconRes = R.drawable.gift_icon_price_mini;
                String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);
                String price = gift.getPrice();
                if (isYuanbaoPrice) {
                    priceIconRes = R.drawable.gift_icon_silver_mini;
                    promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
                }
                String content = String.format(promptFormat, price, gift.getName(), gift.getPoints());
                if (!TextUtils.isEmpty(gift.getDesc2())) {
                    content = gift.getDesc2();
                }
                // Resets the label, title and discount block before styling, so a previous page's
                // decoration does not carry over.
                leftTopLabel.setVisibility(View.GONE);
                titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
                discountLayout.setVisibility(View.GONE);
                if (gift.isDiscount()) {
                    leftTopLabel.setVisibility(View.VISIBLE);
                    discountLayout.setVisibility(View.VISIBLE);
                    // 左上角的图标
                    leftTopLabel.setBackgroundResource(R.drawable.gift_icon_discount);
                    // 折扣
                    discountText.setText(StringUtil.getDiscountText(gift.getDiscountScale()));
                    // 打折时间
                    discountTimeText.setText("");
                    discountTimeText.setText(App.ctx.getString(R.string.string_gift_discount_time_tips)
                            + TimeUtil.formatDate(gift.getDiscountBegin()) + " - " + TimeUtil.formatDate(gift.getDiscountEnd()));

                    button_layout.setBackgroundResource(R.drawable.yellow_button_selector);
                } else {
                    // Label priority here is limit, then hot, then isMingren. The hot branch keeps
                    // the default title background set by the reset above.
                    if (gift.isLimit()) {
                        leftTopLabel.setVisibility(View.VISIBLE);
                        leftTopLabel.setBackgroundResource(R.drawable.gift_icon_limit_for_window);
                        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_limit);
                    } else if (gift.isHot()) {
                        leftTopLabel.setVisibility(View.VISIBLE);
                        leftTopLabel.setBackgroundResource(R.drawable.gift_icon_hot_for_window);
                    } else if (gift.isMingren()) {
                        leftTopLabel.setVisibility(View.VISIBLE);
                        leftTopLabel.setBackgroundResource(R.drawable.gift_icon_celebrity_for_window);
                        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_celebrity);
                    }
                }
                giftPriceView.setText(price);
                setPriceIcon(priceIconRes, giftPriceView, layoutModeOne);
                receiverDataView.setText(content);
                // currentIndex and the indicator are updated only once a gift with an id has been
                // selected.
                currentIndex = position;
                updatePageText(position);
            }
        }

    }

    /**
     * Example: index 0 in a list of 5 shows "1/5". The total is read from gifts at call time, so
     * gifts must not be null.
     */
    private void updatePageText(int currentIndex) {
        this.sendIndicatorView.setText((currentIndex + 1) + "/" + gifts.size());
    }

    /**
     * Adapter for the horizontal strip. It keeps its own reference to the list it was given and
     * draws each gift's image and selected state.
     */
    private class GiftListAdapter extends BaseAdapter {

        private ArrayList<Gifts> gifts = new ArrayList<Gifts>();
        private String recycleTag;

        public GiftListAdapter(ArrayList<Gifts> gifts, String recycleTag) {
            this.gifts = gifts;
            this.recycleTag = recycleTag;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0, so click handlers must work from the
            // position rather than the item.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Gifts gift = gifts.get(position);
            GiftGridItemView giftGridItemView = null;
            // Reused views are cast straight to GiftGridItemView. This relies on the strip
            // recycling only views this adapter created.
            if (convertView == null) {
                giftGridItemView = new GiftGridItemView(App.ctx);
            } else {
                giftGridItemView = (GiftGridItemView) convertView;
            }

            if (gift.isSelect) {
                giftGridItemView.showSelected(gift.isSelect);
            } else {
                giftGridItemView.showSelected(gift.isSelect);
            }
            // The tag is applied before the image load, so reused cells register their bitmaps
            // under the current window's tag.
            giftGridItemView.setRecycleTag(recycleTag);
            giftGridItemView.loadGiftImage(gift.getFileId());
            return giftGridItemView;
        }

    }

    /**
     * Pager adapter over the same list as the strip. It differs in passing the tag to new cells
     * and in never drawing the selected state.
     */
    private class PagedGiftAdapter extends PagedAdapter {

        private ArrayList<Gifts> gifts = new ArrayList<Gifts>();
        private String recycleTag;

        public PagedGiftAdapter(ArrayList<Gifts> gifts, String recycleTag) {
            this.gifts = gifts;
            this.recycleTag = recycleTag;
        }

        @Override
        public int getCount() {
            return gifts.size();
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
            final Gifts gift = gifts.get(position);
            GiftGridItemView giftGridItemView = null;
            if (convertView == null) {
                // New cells receive the tag at construction, and the next line sets it again, so
                // reused cells also get it.
                giftGridItemView = new GiftGridItemView(App.ctx, recycleTag);
            } else {
                giftGridItemView = (GiftGridItemView) convertView;
            }
            giftGridItemView.setRecycleTag(recycleTag);
            giftGridItemView.loadGiftImage(gift.getFileId());
            return giftGridItemView;
        }
    }

    /**
     * Loads the currency drawable and gives it a 12 dp square bound, which setCompoundDrawables
     * needs because it uses the bounds as set. Example: at a density of 2.0, dip2px yields 24
     * pixels. A mode other than the two constants leaves the view unchanged.
     */
    final void setPriceIcon(int priceIconRes, TextView priceView, int mode) {
        Drawable priceIcon = App.ctx.getResources().getDrawable(priceIconRes);
        priceIcon.setBounds(0, 0, App.dip2px(App.ctx, 12f), App.dip2px(App.ctx, 12f));
        if (mode == layoutModeOne) {
            priceView.setCompoundDrawables(priceIcon, null, null, null);
        } else if (mode == layoutModeTwo) {
            priceView.setCompoundDrawables(null, null, priceIcon, null);
        }
    }

    /**
     * Read-only honor display. It hides the send section and the receiver price and title, then
     * shows the name, description and image. A null honor changes only the visibility and
     * background.
     */
    public void showOrgHonor(OrgHonor orgHonor) {
        ViewHelper.hide(send_gift_layout);
        ViewHelper.hide(receiverGiftPriceView);
        ViewHelper.hide(receiverPriceTitleView);
        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
        if (orgHonor != null) {
            giftNameView.setText(orgHonor.getName());

            new_receiver_data.setText(orgHonor.getDesc());
            if (!StringUtil.isEmpty(orgHonor.getFileid())) {
                String url = App.getBareFileId(orgHonor.getFileid());
                // Uses plain loadImage rather than loadImageWithGift, still under the window's tag
                // for recycling.
                giftImage.loadImage(url, false, 0, recycleTag);
            } else {
                giftImage.setImageBitmap(null);
            }
        }
    }

    /**
     * Read-only medal display. The detail text is formatted from condition, exp and glmour, in
     * that order. A null medal leaves the text and image untouched.
     */
    public void showMedalHonor(ALMedal medal) {
        ViewHelper.hide(send_gift_layout);
        ViewHelper.hide(receiverGiftPriceView);
        ViewHelper.hide(receiverPriceTitleView);
        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
        if (medal != null) {
            giftNameView.setText(medal.getName());
            String content = String.format(App.ctx.getString(R.string.string_medal_detail), medal.getCondition(), medal.getExp(),
                    medal.getGlmour());
            new_receiver_data.setText(content);
            if (!StringUtil.isEmpty(medal.getAvatar())) {
                String url = App.getBareFileId(medal.getAvatar());
                giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, false);
            } else {
                giftImage.setImageBitmap(null);
            }
        }
    }

    /**
     * Read-only plaza view. The price comes from the PlazaGift itself, as gold or yuanbao
     * according to its money type, and the local database is used only for a desc2 override. The
     * price fills the prompt only and is not written to a price view.
     */
    public void showPlazaGifts(PlazaGift gift) {
        ViewHelper.hide(send_gift_layout);
        ViewHelper.hide(receiverPriceTitleView);
        titleLayout.setBackgroundResource(R.drawable.gift_bomb_bg_2);
        giftNameView.setText(gift.getName());

        if (!StringUtil.isEmpty(gift.getFileid())) {
            String url = App.getBareFileId(gift.getFileid());
            giftImage.loadImageWithGift(url, false, 0, recycleTag, false, false, true);
        } else {
            giftImage.setImageBitmap(null);
        }
        final boolean isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(gift.getMoneyType());
        String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);
        String price = gift.getGold();
        if (isYuanbaoPrice) {
            promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
            price = gift.getYuanbao();
        }
        String content = String.format(promptFormat, price, gift.getName(), gift.getPoints());
        if (!TextUtils.isEmpty(gift.getId())) {
            Gifts localGift = App.dbUtil.loadCurGiftById(gift.getId());
            if (localGift != null) {
                if (!TextUtils.isEmpty(localGift.getDesc2()))
                    content = localGift.getDesc2();
            }
        }
        new_receiver_data.setText(content);

    }

    /**
     * Static, so it can run with no window reference. It writes to the last-inflated limit_text
     * and returns silently when no window has been built.
     */
    public static void updateLimitGiftsRemainder(String remainCount) {
        if (limit_text != null) {
            String remain = String.format(App.ctx.getString(R.string.string_limit_gift_remain), remainCount);
            limit_text.setText(remain);
        }
    }

    /**
     * Called by PopupWindow when it is dismissed. It performs the full recycle for this window's
     * tag.
     */
    @Override
    public void onDismiss() {
        doRecycle();
    }

    /**
     * Clears the list and backgrounds first, then asks the bitmap cache to recycle everything
     * under recycleTag, passing true.
     */
    public void doRecycle() {
        releaseResources();
        App.getApplication(App.ctx).getBitmapCache().recycleBitmaps(true, recycleTag);
    }

    /**
     * Same as doRecycle except for the flag, which here is false.
     */
    public void doRecycleSelected() {
        releaseResources();
        App.getApplication(App.ctx).getBitmapCache().recycleBitmaps(false, recycleTag);
    }

    /**
     * -1 means no label, and the current label state is then left as it is. Any other value is
     * used as a background resource for the label.
     */
    public void showLable(int label) {
        if (label != -1) {
            leftTopLabel.setVisibility(View.VISIBLE);
            leftTopLabel.setBackgroundResource(label);
        }
    }

    /**
     * After this runs, gifts is null, so selectPageItem and updatePageText throw until a send mode
     * assigns a list again.
     */
    private void releaseResources() {
        gifts = null;

        if (leftTopLabel != null)
            leftTopLabel.setBackgroundDrawable(null);
        if (titleLayout != null)
            titleLayout.setBackgroundDrawable(null);
    }

    public interface GiftItemCallback {
        public void onGiftItemAction(View view, ShowMainZoneItemInfo giftItemInfo, boolean isFromCache);
    }

}
