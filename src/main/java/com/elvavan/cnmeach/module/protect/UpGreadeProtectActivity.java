/*
 * Shows the price options for upgrading protection of another user at a given level, then sends
 * the chosen upgrade. onCreate reads the target jid and level from the intent and finds the views.
 * It requests the price list by broadcast when both values are set, and registers
 * ProtectResultReceiver2, which fills priceList and calls showPriceList. A click on a row opens a
 * confirm dialog whose accept button calls sendUpgradeRequest. A successful upgrade result
 * finishes the page, and finish unregisters the receiver.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;

/**
 * The activity is also the click listener for the back and intro buttons, which onClick tells
 * apart by view id.
 */
public class UpGreadeProtectActivity extends BaseActivity implements OnClickListener {
    private ImageButton backButton;
    private TextView titleView;
    private ImageButton editOrSaveButton;
    private LinearLayout propContentView;
    private RelativeLayout propTitleView;
    private ImageView protectIconView;
    private ImageView protectNameView;
    // 道具列表，从服务器获取
    ArrayList<ProtectInfo> priceList = new ArrayList<ProtectInfo>();
    // 一个月的时间长度
    private long monthDuration = 30 * 24 * 60 * 60;
    // 一周的时间长度
    private long weekDuration = 7 * 24 * 60 * 60;
    /**
     * Taken from the "level" extra. A value of 0 means none was given and blocks the first price
     * request. Levels 1 to 3 select the header art and the name used in the dialog.
     */
    private int protectLevel = 0;
    /**
     * Holds the six description views in layout order, so fillDescTexts pairs the i-th description
     * with the i-th view.
     */
    private ArrayList<TextView> descTextViews = new ArrayList<TextView>();
    /**
     * Taken from the "jid" extra. The item listener checks it for null before opening a dialog,
     * and it is sent with each upgrade request.
     */
    String targetJid;
    /**
     * At most one dialog is held, because showUpgradeDialog dismisses any earlier dialog before
     * building the next one.
     */
    AlertDialogUtil confirmDialog = null;
    ProtectInfo selectedInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "UpGreadeProtectActivity");
        this.setContentRes(R.layout.upgreade_protect_layout);
        // Runs first because it reads the intent extras and finds the views that
        // bindClickListeners and showPriceList use.
        setupViews();
        bindClickListeners();
        // Without a target or a level no request is sent, and the content stays as laid out until
        // a price-list result arrives.
        if (!StringUtil.isNullString(targetJid) && protectLevel != 0) {
            // 页面进来后第一次获取数据
            requestPriceList(protectLevel);
        }
        registerResultReceiver();
    }

    private void setupViews() {
        targetJid = this.getIntent().getStringExtra("jid");
        protectLevel = this.getIntent().getIntExtra("level", 0);
        backButton = (ImageButton) this.findViewById(R.id.view_back);
        editOrSaveButton = (ImageButton) this.findViewById(R.id.btn_edit_or_save);
        titleView = (TextView) this.findViewById(R.id.title);
        this.setTextView(titleView, this.getString(R.string.accelerate_protect));
        // The right title button is reused as an info button that opens the introduction page.
        this.showView(editOrSaveButton);
        editOrSaveButton.setImageResource(R.drawable.info_white_title);
        propContentView = (LinearLayout) this.findViewById(R.id.props_buy_prop_content_view);
        propTitleView = (RelativeLayout) this.findViewById(R.id.props_buy_prop_title_view);
        protectIconView = (ImageView) this.findViewById(R.id.protect_icon_imageview);
        protectNameView = (ImageView) this.findViewById(R.id.protect_name);

        // 为了方便给描述赋值
        TextView desc1 = (TextView) this.findViewById(R.id.desc_text1);
        TextView desc2 = (TextView) this.findViewById(R.id.desc_text2);
        TextView desc3 = (TextView) this.findViewById(R.id.desc_text3);
        TextView desc4 = (TextView) this.findViewById(R.id.desc_text4);
        TextView desc5 = (TextView) this.findViewById(R.id.desc_text5);
        TextView desc6 = (TextView) this.findViewById(R.id.desc_text6);
        descTextViews.add(desc1);
        descTextViews.add(desc2);
        descTextViews.add(desc3);
        descTextViews.add(desc4);
        descTextViews.add(desc5);
        descTextViews.add(desc6);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        editOrSaveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                this.finish();
                break;
            case R.id.btn_edit_or_save:
                // 点击介绍，跳转到一个页面
                String url = this.getString(R.string.string_protect_introduction_url);
                openIntroUrl(url);
                break;
        }
    }

    private void openIntroUrl(String url) {
        WebViewManager.getInstance().gotoRenownValueActivity(this, url);
    }

    /**
     * A single listener is shared by every row; each row's ProtectInfo travels as the view's tag.
     */
    private OnClickListener itemClickListener = new ProtectItemClickListener(this);

    /**
     * Inflates one row per ProtectInfo into propContentView and then styles the header for
     * protectLevel. With three items, index becomes 1, 2 and 3, and only the row with index 1 gets
     * the yellow background and white text. An empty list hides the content area instead.
     */
    final void showPriceList() {
        if (priceList != null && priceList.size() > 0) {
            int index = 0;
            for (ProtectInfo proInfo : priceList) {
                View view = App.layoutinflater.inflate(R.layout.props_buy_prop_item_view, null);
                TextView avgTextView = ((TextView) view.findViewById(R.id.props_buy_prop_item_avg_textview));
                TextView saveTextView = ((TextView) view.findViewById(R.id.props_buy_prop_item_save_textview));
                TextView priceTextView = ((TextView) view.findViewById(R.id.props_buy_prop_item_price_textview));
                index++;
                if (index == 1) {
                    avgTextView.setBackgroundResource(R.drawable.yellow_button_selector);
                    avgTextView.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    avgTextView.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
                    avgTextView.setTextColor(Color.parseColor("#8a8a8a"));
                }

                if (proInfo != null) {
                    /**
                     * 1、平均每天的费用 2、每月的费用 3、比价
                     */
                    avgTextView.setText(buildAveragePriceText(proInfo));

                    saveTextView.setText(buildSaveText(proInfo));
                    priceTextView.setText(buildPriceText(proInfo));
                }
                view.setTag(proInfo);
                view.setOnClickListener(this.itemClickListener);
                // The area is made visible again here because an earlier empty list may have set
                // it to GONE.
                propContentView.setVisibility(View.VISIBLE);
                propContentView.addView(view);

                // This is called once per item, and every call writes to the same six views, so a
                // later item's descriptions replace earlier ones at the same positions.
                fillDescTexts(proInfo.getDesc(), descTextViews);
            }

            // 根据守护等级显示不同的颜色、icon，
            switch (protectLevel) {
                case 1:
                    propTitleView.setBackgroundResource(R.drawable.guard_information_xing_bg);
                    protectIconView.setImageResource(R.drawable.guard_information_icon_xing_big);
                    protectNameView.setImageResource(R.drawable.guard_list_tittle_xing);
                    break;
                case 2:
                    propTitleView.setBackgroundResource(R.drawable.guard_information_tianshi_bg);
                    protectIconView.setImageResource(R.drawable.guard_information_icon_tianshi_big);
                    protectNameView.setImageResource(R.drawable.guard_list_tittle_tianshi);
                    break;
                case 3:
                    propTitleView.setBackgroundResource(R.drawable.guard_information_shen_bg);
                    protectIconView.setImageResource(R.drawable.guard_information_icon_shen_big);
                    protectNameView.setImageResource(R.drawable.guard_list_tittle_shen);
                    break;
                // Any other level keeps the header art from the layout.
                default:
                    break;
            }
        } else {
            propContentView.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the views only when the list fits. With 4 descriptions, views 1 to 4 get text and are
     * shown, and views 5 and 6 keep what they had. With 7 descriptions, nothing changes.
     */
    private void fillDescTexts(ArrayList<String> descList, ArrayList<TextView> descTvList) {
        if (descList.size() <= descTvList.size()) {
            for (int i = 0; i < descList.size(); i++) {
                TextView tv = descTvList.get(i);
                String desc = descList.get(i);
                tv.setText(desc);
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the item as selectedInfo, then builds the message from the base text, the level name,
     * the period, the cost label, the total price and the currency name. It shows the message in a
     * new confirm dialog.
     */
    void showUpgradeDialog(ProtectInfo itemInfo) {
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
            confirmDialog = null;
        }
        selectedInfo = itemInfo;
        long monthCount = 0;
        if (selectedInfo.getDuration() != 0) {
            monthCount = selectedInfo.getDuration() / monthDuration;
        }

        String base = this.getString(R.string.string_super_protect_enable_dialog_base);
        View dialogContentView = App.layoutinflater.inflate(R.layout.chat_send_gift_diglog_content_view, null);
        NetworkedCacheableImageView dialogIconView = (NetworkedCacheableImageView) dialogContentView.findViewById(R.id.icon);
        TextView msgTextView = (TextView) dialogContentView.findViewById(R.id.msg);
        CheckBox checkBox = (CheckBox) dialogContentView.findViewById(R.id.checkbox);
        LinearLayout baseStyleLayout = (LinearLayout) dialogContentView.findViewById(R.id.dialog_content_view2);
        if (itemInfo != null) {
            // 为icon赋值
            if (!StringUtil.isNullString(itemInfo.getPropFileId())) {
                // The icon loads by its bare file id only when a file id is present; otherwise the
                // view keeps its default.
                dialogIconView.loadImageWithOptions(App.getBareFileId(itemInfo.getPropFileId()), false, 0, "UpGreadeProtectActivity",
                        false, true);
            }
        }
        String proNameStr = "";
        String priceNameStr = "";
        String countTimeStr = "";
        // Levels outside 1 to 3 leave the name empty, both in the message and in the name passed
        // to AlertDialogUtil.
        switch (protectLevel) {
            case 1:
                proNameStr = this.getString(R.string.string_protect_heart);
                break;
            case 2:
                proNameStr = this.getString(R.string.string_protect_angel);
                break;
            case 3:
                proNameStr = this.getString(R.string.string_protect_god);
                break;
            default:
                break;
        }
        // Money type 0 uses the exchange_gold_title string and type 1 uses string_yuanbao. Any
        // other type leaves the currency part empty.
        switch (itemInfo.getMoneyType()) {
            case 0:
                priceNameStr = this.getString(R.string.exchange_gold_title);
                break;
            case 1:
                priceNameStr = this.getString(R.string.string_yuanbao);
                break;
            default:
                break;
        }

        /**
         * 需要传递一周、两周、或者一个月的期限
         */

        long month = itemInfo.getDuration() / monthDuration;
        long week = itemInfo.getDuration() / weekDuration;

        // The month check comes first. For 1,209,600 (14 days), which is under 2,592,000, the week
        // count is 1,209,600 / 604,800 = 2, giving "/2" plus the week word. Any duration under
        // 604,800 gets no period text.
        if (itemInfo.getDuration() >= monthDuration) {
            countTimeStr = "/" + month + this.getString(R.string.string_props_buy_durtion);
        } else if (itemInfo.getDuration() >= weekDuration) {
            countTimeStr = "/" + week + this.getString(R.string.week);
        }

        StringBuffer sb = new StringBuffer();
        sb.append(base).append(proNameStr).append(countTimeStr).append(this.getString(R.string.string_cost_alert)).append(selectedInfo.getTotalPrice()).append(priceNameStr);
        msgTextView.setText(sb.toString());
        confirmDialog = new AlertDialogUtil(this, false, true, proNameStr, sb.toString(), dialogContentView);
        confirmDialog.setMessage(sb.toString());
        confirmDialog.setLeftButtonName(this.getString(R.string.dialog_accp));
        confirmDialog.setRightButtonName(this.getString(R.string.dialog_cancel));
        confirmDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        // The left button accepts through ProtectConfirmClickListener bound to this item, and the
        // right button cancels through ProtectCancelClickListener.
        confirmDialog.setLeftKeyListener(new ProtectConfirmClickListener(this, itemInfo));
        confirmDialog.setRightKeyListener(new ProtectCancelClickListener(this));
        confirmDialog.showDialog();
    }

    /**
     * Money type 0 takes the gold per-day suffix; every other type takes the other suffix.
     */
    private String buildAveragePriceText(ProtectInfo itemInfo) {
        String priceInfo = "";
        if (itemInfo.getMoneyType() == 0) {
            priceInfo = this.getString(R.string.string_props_buy_avg) + itemInfo.getAveragePrice() + this.getString(R.string.string_props_buy_avg_gold_price);
        } else {
            priceInfo = this.getString(R.string.string_props_buy_avg) + itemInfo.getAveragePrice() + this.getString(R.string.string_props_buy_avg_price);
        }
        return priceInfo;
    }

    private String buildSaveText(ProtectInfo itemInfo) {
        return String.format(this.getString(R.string.string_props_buy_save_price), itemInfo.getSave()) + this.getString(R.string.string_con);
    }

    /**
     * Builds the text as total + currency + "/" + whole months + the duration word. The month
     * count uses integer division, so 5,184,000 gives 2 and 3,000,000 gives 1.
     */
    private String buildPriceText(ProtectInfo itemInfo) {
        String priceInfo = "";
        long monthCount = itemInfo.getDuration() / monthDuration;

        if (itemInfo.getMoneyType() == 0) {
            priceInfo = itemInfo.getTotalPrice() + this.getString(R.string.exchange_gold_title) + "/" + monthCount + this.getString(R.string.string_props_buy_durtion);
        } else {
            priceInfo = itemInfo.getTotalPrice() + this.getString(R.string.string_yuanbao) + "/" + monthCount + this.getString(R.string.string_props_buy_durtion);
        }
        return priceInfo;
    }

    /**
     * 请求道具数据
     */
    private void requestPriceList(int level) {
        // Without a network nothing is sent and no progress is shown.
        if (App.isNetAviable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_PROTECT_PRICE_LIST);
            // 1 2 3
            intent.putExtra("level", level);
            sendBroadcast(intent);
        }

    }

    private BroadcastReceiver resultReceiver = new ProtectResultReceiver2(this);

    private void registerResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_GET_PROTECT_PRICE_LIST_RESULT);
        intentFilter.addAction(Events.NOTIFY_UI_UPGRADE_PROTECT_LEVEL_RESULT);
        registerReceiver(this.resultReceiver, intentFilter);
    }

    private void unregisterResultReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it keeps a repeated finish() from crashing.
        try {
            unregisterReceiver(resultReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        unregisterResultReceiver();
        App.unregisterActivity(this);
        super.finish();
    }

    /**
     * Shows the progress indicator and broadcasts the upgrade request with the target as "jid" and
     * the item id as "id". ProtectResultReceiver2 hides the progress when the result arrives.
     * Without a network nothing is sent.
     */
    void sendUpgradeRequest(String targetJid, String itemId) {
        if (App.isNetAviable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_UPGRADE_PROTECT_LEVEL);
            intent.putExtra("jid", targetJid);
            intent.putExtra("id", itemId);
            this.sendBroadcast(intent);
        }
    }

}
