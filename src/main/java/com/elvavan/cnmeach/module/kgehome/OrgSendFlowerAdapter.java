/*
 * List adapter that shows flower bundle options for sending flowers to one receiver. Each row
 * shows a bundle's count and price and builds a PlazaSendFlowerInfo from the row's FlowerInfo plus
 * the ids and nick given at construction. That info goes into the row's send-button tag. The
 * confirmation dialog words its message from the info's price, and sendFlower broadcasts the info
 * as a send request.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import java.util.ArrayList;

import net.dalrira.FlowerInfo;
import net.dalrira.PlazaSendFlowerInfo;

public class OrgSendFlowerAdapter extends BaseAdapter {

    private static final String TAG = "OrgSendFlowerAdapter";

    Context context;

    long lastClick = 0;

    /**
     * Held by reference; getCount, getItem and getView read it directly.
     */
    private ArrayList<FlowerInfo> flowers;

    private String msgId, jid, orgId, nick;

    /**
     * Rebuilt by initData on every getView call, so this field only describes the row bound last.
     * Each send button keeps its own instance through its tag.
     */
    private PlazaSendFlowerInfo senderInfo;

    private ProgressBar progressBar;

    private AlertDialogCreator mDialogCreator;

    public OrgSendFlowerAdapter(Context context, ArrayList<FlowerInfo> flowers, String jid,
            String msgId, String orgId, String nick) {
        this.context = context;
        this.flowers = flowers;
        this.progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        this.jid = jid;
        this.msgId = msgId;
        this.orgId = orgId;
        this.nick = nick;
    }

    @Override
    public int getCount() {
        return flowers.size();
    }

    @Override
    public Object getItem(int position) {
        return flowers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.plaza_send_flower_item, null);
            holder.moneyTypeIcon = ((ImageView) convertView.findViewById(R.id.iv_money_type));
            holder.sendButton = ((TextView) convertView
                    .findViewById(R.id.tv_send_flower_button));
            holder.coinText = ((TextView) convertView.findViewById(R.id.tv_send_flower_coin));
            holder.countText = ((TextView) convertView.findViewById(R.id.tv_send_flower_count));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FlowerInfo info = flowers.get(position);
        // The count is shown as "X" followed by the raw flower string.
        holder.countText.setText("X" + info.getFlowers());
        int freeCount = NumberParseUtil.parseIntOrDefault(info.getFreeCount(), 0);
        // Price priority: the first row shows the free label when its free count is above 0.
        // Otherwise a non-zero jindou price is shown with the silver icon, and otherwise a
        // non-zero gold price with the gold icon. Missing or unparsable numbers count as 0.
        if (position == 0 && freeCount > 0) {
            holder.coinText.setText(context.getString(R.string.setting_gift_no_value));
            holder.moneyTypeIcon.setBackgroundResource(R.drawable.wallet_icon_silver_big);
        } else if (!TextUtils.isEmpty(info.getJindou())
                && NumberParseUtil.parseIntOrDefault(info.getJindou(), 0) != 0) {
            holder.coinText.setText(info.getJindou());
            holder.moneyTypeIcon.setBackgroundResource(R.drawable.wallet_icon_silver_big);
        } else if (!TextUtils.isEmpty(info.getGold())
                && NumberParseUtil.parseIntOrDefault(info.getGold(), 0) != 0) {
            holder.coinText.setText(info.getGold());
            holder.moneyTypeIcon.setBackgroundResource(R.drawable.wallet_icon_gold_big);
        }
        // initData must run before the tag is set so that the tag carries the info built from this
        // row's FlowerInfo.
        initData(info);
        holder.sendButton.setTag(senderInfo);
        // A new listener is attached on every bind and is given this adapter.
        holder.sendButton.setOnClickListener(new FreeFlowerClickListener(this));
        return convertView;
    }

    private class ViewHolder {
        public ImageView moneyTypeIcon;

        public TextView countText, coinText, sendButton;

    }

    /**
     * Copies the constructor's message id, receiver jid, org id and nick, plus this row's flower
     * count and prices, into a new instance. freeCount is parsed with 0 for missing or unparsable
     * values.
     */
    private void initData(FlowerInfo info) {
        senderInfo = new PlazaSendFlowerInfo();
        int freeCount = NumberParseUtil.parseIntOrDefault(info.getFreeCount(), 0);
        senderInfo.setMsgId(msgId);
        senderInfo.setReceiver(jid);
        senderInfo.setOrgId(orgId);
        senderInfo.setSendflowers(info.getFlowers());
        senderInfo.setFreeCount(freeCount);
        senderInfo.setJindou(info.getJindou());
        senderInfo.setGold(info.getGold());
        senderInfo.setReceiverNick(nick);
    }

    /**
     * The info goes into a Bundle under "sendInfo", and that bundle goes into the intent under
     * "data". The request is sent as a broadcast on the adapter's context.
     */
    final void sendFlower(PlazaSendFlowerInfo flowerInfo) {
        Intent intent = new Intent(Events.ACTION_REQUEST_PLAZA_SEND_FLOWER);
        Bundle data = new Bundle();
        data.putSerializable("sendInfo", flowerInfo);
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }

    /**
     * The dialog is created on the current activity from ActivityManager, not on the given
     * context. Jindou is checked before gold. For example, jindou "20" with 10 flowers formats the
     * jindou string with the arguments 20, 10 and the receiver nick, in that order.
     */
    final void showConfirmSendFlowerDialog(PlazaSendFlowerInfo info, Context c) {
        mDialogCreator = null;
        mDialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(ActivityManager
                .getActivityManager().getCurrentActivity(), false);
        // Stays empty when neither price parses to a non-zero value.
        String msg = "";
        if (!TextUtils.isEmpty(info.getJindou())
                && NumberParseUtil.parseIntOrDefault(info.getJindou(), 0) != 0) {
            msg = String.format(c.getResources().getString(
                    R.string.string_plaza_send_flower_to_andone_dialog_for_jindou), info
                    .getJindou(), info.getSendflowers(), info.getReceiverNick());
        } else if (!TextUtils.isEmpty(info.getGold())
                && NumberParseUtil.parseIntOrDefault(info.getGold(), 0) != 0) {
            msg = String.format(c.getResources().getString(
                    R.string.string_plaza_send_flower_to_andone_dialog_for_gold), info.getGold(),
                    info.getSendflowers(), info.getReceiverNick());
        }
        mDialogCreator.setMessage(msg);
        mDialogCreator.setTitle(c.getString(R.string.string_reminder));
        // The left button's listener receives this adapter together with the info that the message
        // describes.
        mDialogCreator.setLeftKeyListener(new SendFlowerConfirmListener(this, info));
        mDialogCreator.showDialog();
    }

}
