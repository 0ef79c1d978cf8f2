/*
 * Builds and shows one reusable Dialog for three kinds of backpack item: goods, capacity expansion
 * and gifts. Each show method inflates a fresh layout, sets it as the dialog's content, fills it
 * from the data, and wires the buttons to small listener classes. Those listeners post Messages to
 * the caller's Handler, and the Handler, not this class, carries out the action. dismiss closes
 * whatever content is currently showing.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.ExpansionAdapter;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.ExpansionInfo;
import net.dalrira.Gifts;
import net.dalrira.PackageGoods;

/**
 * 背包各种物品弹出框
 *
 */
public class PackageDialog {
    private Context context;

    /**
     * Created once in the constructor and reused. Each show call replaces its content view, so one
     * PackageDialog shows only one popup at a time.
     */
    private Dialog dialog;

    public PackageDialog(Context context) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.mydialog);
    }

    /**
     * 展示道具弹出框
     */
    public void showGoods(PackageGoods goods, Handler handler) {
        // Views are looked up on the inflated view itself, so setting the content before filling
        // it works as well as after.
        View view = View.inflate(context, R.layout.package_goods_dialog, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        NetworkedCacheableImageView iconView = (NetworkedCacheableImageView) view.findViewById(R.id.iv_goods_icon);
        TextView nameView = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView des1View = (TextView) view.findViewById(R.id.tv_goods_des1);
        TextView des2View = (TextView) view.findViewById(R.id.tv_goods_des2);
        TextView des3View = (TextView) view.findViewById(R.id.tv_goods_des3);

        Button discardBtn = (Button) view.findViewById(R.id.bt_left);
        Button upgradeBtn = (Button) view.findViewById(R.id.bt_right);

        ViewHelper.beforeImageLoad(iconView);
        loadGoodsIcon(iconView, goods.getFileId());
        nameView.setText(goods.getPropsname_label());

        // Each description line is written only when its data is present; otherwise the layout's
        // own text stays.
        if (goods.isForever()) {
            des1View.setText(context.getString(R.string.string_forever_car));
        }
        if (!TextUtils.isEmpty(goods.getBasic_rate())) {
            des2View.setText(context.getString(R.string.string_base_speed, goods.getBasic_rate()));
        }
        // The bonus line shows only for a non-empty rate other than the string "0": "" or "0"
        // hides it, "5" shows it.
        if (!TextUtils.isEmpty(goods.getAdd_rate()) && !"0".equals(goods.getAdd_rate())) {
            des3View.setText(context.getString(R.string.string_car_add, goods.getAdd_rate()));
            des3View.setVisibility(View.VISIBLE);
        } else {
            des3View.setVisibility(View.GONE);
        }
        // Effective goods get the upgrade label and a disabled, greyed left button. Other goods
        // get the use label and an enabled left button with white text.
        if (goods.isEffective()) {
            upgradeBtn.setText(context.getString(R.string.string_upgrade));
            discardBtn.setTextColor(context.getResources().getColor(R.color.user_center_id_color));
            discardBtn.setEnabled(false);
            discardBtn.setTextColor(context.getResources().getColor(R.color.protect_null_index_color));
            discardBtn.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
        } else {
            upgradeBtn.setText(context.getString(R.string.string_use));
            discardBtn.setTextColor(context.getResources().getColor(R.color.white));
            discardBtn.setEnabled(true);
            discardBtn.setBackgroundResource(R.drawable.dialogbox_button_ok_selector);
        }

        // Listeners are attached in both states, but a disabled button does not deliver clicks, so
        // effective goods cannot trigger the left action.
        discardBtn.setOnClickListener(new GoodsUseClickListener(this, handler, goods));
        upgradeBtn.setOnClickListener(new GoodsUpgradeClickListener(this, handler, goods));
        dialog.show();
    }

    /**
     * Shows the image for the bare id that App.getBareFileId derives from fileId, then calls
     * ViewHelper.afterImageLoad on the view.
     */
    private void loadGoodsIcon(NetworkedCacheableImageView iconView, String fileId) {
        iconView.showImage(App.getBareFileId(fileId), 0.0F, true, App.commonImageDisplayOpt);
        ViewHelper.afterImageLoad(iconView);
    }

    /**
     * 展示扩容弹出框
     */
    public void showExpansion(int currentCount, List<ExpansionInfo> datas, Handler handler) {
        View view = View.inflate(context, R.layout.package_expansion_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        TextView goldView = (TextView) view.findViewById(R.id.tv_my_gold);
        TextView yuanbaoTextView = (TextView) view.findViewById(R.id.tv_my_silver);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);

        // The adapter gets the filtered list, so at most one option appears: the one whose buy
        // count equals currentCount.
        listView.setAdapter(new ExpansionAdapter(context, filterExpansion(currentCount, datas), handler));

        goldView.setText(CoinUtil.getGold() + context.getString(R.string.exchange_gold_title));
        yuanbaoTextView.setText(CoinUtil.getYuanbao() + context.getString(R.string.string_yuanbao));

        // currentCount fills the title's format argument.
        titleView.setText(context.getString(R.string.string_expansion_capacity, currentCount));

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Keeps only the first entry whose getBuynum equals currentCount and stops there. For example,
     * currentCount 3 with buy numbers 2, 3, 3 keeps only the first 3. No match or an empty list
     * gives an empty result.
     */
    private List<ExpansionInfo> filterExpansion(int currentCount, List<ExpansionInfo> datas) {
        List<ExpansionInfo> result = new ArrayList<ExpansionInfo>();
        for (ExpansionInfo expansionInfo : datas) {
            if (currentCount == expansionInfo.getBuynum()) {
                result.add(expansionInfo);

                break;
            }
        }

        return result;
    }

    /**
     * 展示礼物弹出框
     */
    public void showGifts(PackageGoods goods, Handler handler) {
        // Gift details come from the local database by the goods' props id. If none is found, the
        // description and checkbox setup are skipped and the checkbox keeps its layout visibility.
        Gifts gifts = App.dbUtil.loadCurGiftById(goods.getProps_id());

        View view = View.inflate(context, R.layout.package_gifts_dialog, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        NetworkedCacheableImageView iconView = (NetworkedCacheableImageView) view.findViewById(R.id.iv_goods_icon);
        TextView nameView = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView des1View = (TextView) view.findViewById(R.id.tv_goods_des1);

        Button discardButton = (Button) view.findViewById(R.id.bt_left);
        Button sendButton = (Button) view.findViewById(R.id.bt_right);
        CheckBox broadcastBox = (CheckBox) view.findViewById(R.id.checkbox_gift_broadcast);

        loadGoodsIcon(iconView, goods.getFileId());
        nameView.setText(goods.getPropsname_label());

        if (gifts != null) {
            // The template depends on money type: the yuanbao template when it equals
            // Gifts.MONEY_TYPE_YUANBAO, otherwise the default. Either one receives price, name and
            // points in that order.
            boolean isYuanbao = Gifts.MONEY_TYPE_YUANBAO.equals(gifts.getMoneyType());

            String promptFormat = App.ctx.getString(R.string.plaza_gift_show_content);

            String money = gifts.getPrice();

            if (isYuanbao) {
                promptFormat = App.ctx.getString(R.string.plaza_gift_show_content_yuanbao);
            }

            String message = String.format(promptFormat, money, gifts.getName(), gifts.getPoints());

            // A second lookup by the gift's own id; a non-empty desc2 replaces the formatted price
            // text entirely.
            if (!TextUtils.isEmpty(gifts.getId())) {
                Gifts localGift = App.dbUtil.loadCurGiftById(gifts.getId());

                if (localGift != null && !TextUtils.isEmpty(localGift.getDesc2())) {
                    message = localGift.getDesc2();
                }
            }

            des1View.setText(message);
            broadcastBox.setOnCheckedChangeListener(new GiftBroadcastCheckListener(this));
            // The broadcast option shows only for gifts whose precious value is exactly "true".
            if (!TextUtils.isEmpty(gifts.getPrecious()) && gifts.getPrecious().equals("true")) {
                broadcastBox.setVisibility(View.VISIBLE);
            } else {
                broadcastBox.setVisibility(View.GONE);
            }

            if (!"251".equals(gifts.getId()) && !"252".equals(gifts.getId()) && !"253".equals(gifts.getId())
                    && !"571".equals(gifts.getId()) && !"406".equals(gifts.getId()) && !"407".equals(gifts.getId())
                    && !"408".equals(gifts.getId()) && "574".equals(gifts.getId())) {
            }
        }

        // Both buttons are wired even when no gift record was found. The right button's listener
        // reads the checkbox at click time.
        discardButton.setOnClickListener(new GiftSendClickListener(this, handler, goods));
        sendButton.setOnClickListener(new GiftSendWithBroadcastListener(this, handler, goods, broadcastBox));
        dialog.show();
    }

    /**
     * Closes the shared dialog, whichever content it holds.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
