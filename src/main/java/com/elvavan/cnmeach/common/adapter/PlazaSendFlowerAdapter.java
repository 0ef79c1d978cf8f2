/*
 * List adapter for the flower packages offered when sending flowers to a plaza tweet. Each row
 * shows a flower count and a price. getView builds a PlazaSendFlowerInfo for the row through
 * initData and stores it in the send button's tag. FlowerSendClickListener reads that tag and
 * either calls sendFlower, which broadcasts ACTION_REQUEST_PLAZA_SEND_FLOWER, or calls
 * showConfirmSendFlowerDialog, whose confirm leads through FlowerConfirmListener to sendFlower.
 * lastClick is shared with the click listeners so that repeat free sends within 2000 ms are
 * dropped.
 */
package com.elvavan.cnmeach.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.Tweet;

import java.util.ArrayList;

import net.dalrira.FlowerInfo;
import net.dalrira.PlazaSendFlowerInfo;

public class PlazaSendFlowerAdapter extends BaseAdapter {
    private static final String TAG = "PlazaSendFlowerAdapter";
    private ProgressBar progressBar;
    /**
     * Because this field is static, constructing another adapter replaces the handler for every
     * instance.
     */
    private static Handler mHandler;
    private ArrayList<FlowerInfo> flowers;
    private Tweet tweet;
    /**
     * Holds the info built by the latest initData call. getView tags the button with it right
     * after it is built, so each row keeps its own object.
     */
    private PlazaSendFlowerInfo senderInfo;
    private AlertDialogCreator mDialogCreator;

    public PlazaSendFlowerAdapter(Context context, ArrayList<FlowerInfo> flowers, Tweet tweet, Handler handler) {
        this.context = context;
        this.flowers = flowers;
        this.tweet = tweet;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        mHandler = handler;
    }

    @Override
    public int getCount() {
        return flowers.size();
    }

    @Override
    public Object getItem(int i) {
        return flowers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Used to inflate rows, read strings and send the broadcast. It is package-private so that
     * FlowerSendClickListener can pass it to the dialog.
     */
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.plaza_send_flower_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_money_type);
            holder.sendButton = (TextView) convertView.findViewById(R.id.tv_send_flower_button);
            holder.coinView = (TextView) convertView.findViewById(R.id.tv_send_flower_coin);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_send_flower_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FlowerInfo info = flowers.get(position);

        // Example: a package of 99 flowers shows as "X99".
        holder.countView.setText("X" + info.getFlowers());

        // A missing or non-numeric free count parses as 0.
        int freeCount = NumberParseUtil.parseIntOrDefault(info.getFreeCount(), 0);
        // Only the first row can show the free label. A free count in any other row still falls
        // through to the price branch.
        if (position == 0 && freeCount > 0) {
            holder.coinView.setText(context.getString(R.string.setting_gift_no_value));
            holder.icon.setBackgroundResource(R.drawable.wallet_icon_silver_big);
        } else {
            // Jindou takes precedence over gold, and a value of "0" counts the same as an empty
            // one.
            if (!TextUtils.isEmpty(info.getJindou()) && NumberParseUtil.parseIntOrDefault(info.getJindou(), 0) != 0) {
                holder.coinView.setText(info.getJindou());
                holder.icon.setBackgroundResource(R.drawable.wallet_icon_silver_big);
            } else if (!TextUtils.isEmpty(info.getGold()) && NumberParseUtil.parseIntOrDefault(info.getGold(), 0) != 0) {
                holder.coinView.setText(info.getGold());
                holder.icon.setBackgroundResource(R.drawable.wallet_icon_gold_big);
            }
        }

        // initData must run before setTag because it replaces senderInfo with a new object for
        // this row.
        initData(info, tweet);
        holder.sendButton.setTag(senderInfo);
        // A new listener is created on each bind, but all of them read and write this adapter's
        // lastClick.
        holder.sendButton.setOnClickListener(new FlowerSendClickListener(this));
        return convertView;
    }

    private void initData(FlowerInfo info, Tweet tweet) {
        senderInfo = new PlazaSendFlowerInfo();
        // Example: "3" becomes 3 and "" becomes 0. The click listener relies on this int to pick
        // between a free send and the dialog.
        int freeCount = NumberParseUtil.parseIntOrDefault(info.getFreeCount(), 0);
        String msgId = tweet.getId() + "";
        String userName = tweet.getUsername();
        tweet.getGroup();
        String nick = tweet.getNick();
        senderInfo.setMsgId(msgId);
        senderInfo.setReceiver(userName);
        // Reads the static PlazaFragment.allOrgId as it is at bind time, not at send time.
        senderInfo.setOrgId(PlazaFragment.allOrgId);
        senderInfo.setSendflowers(info.getFlowers());
        senderInfo.setFreeCount(freeCount);
        senderInfo.setReceiverNick(nick);
        senderInfo.setJindou(info.getJindou());
        senderInfo.setGold(info.getGold());
    }

    final void sendFlower(PlazaSendFlowerInfo info) {
        // The info goes under "sendInfo" inside a Bundle that is stored under "data", so receivers
        // must unpack both keys.
        Intent it = new Intent(Events.ACTION_REQUEST_PLAZA_SEND_FLOWER);
        Bundle b = new Bundle();
        b.putSerializable("sendInfo", info);
        it.putExtra("data", b);
        context.sendBroadcast(it);
    }

    final void showConfirmSendFlowerDialog(PlazaSendFlowerInfo info, Context context) {
        mDialogCreator = null;
        // The dialog attaches to the activity that ActivityManager reports as current, while the
        // strings come from the context parameter.
        mDialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(ActivityManager.getActivityManager().getCurrentActivity(), false);
        String dialogMsg = "";
        // Uses the same precedence as getView: jindou first, then gold. If neither is set, the
        // message stays empty. The format arguments are price, flower count and receiver nick.
        if (!TextUtils.isEmpty(info.getJindou()) && NumberParseUtil.parseIntOrDefault(info.getJindou(), 0) != 0) {
            dialogMsg = String.format(context.getResources().getString(R.string.string_plaza_send_flower_to_andone_dialog_for_jindou), info.getJindou(), info.getSendflowers(), info.getReceiverNick());
        } else if (!TextUtils.isEmpty(info.getGold()) && NumberParseUtil.parseIntOrDefault(info.getGold(), 0) != 0) {
            dialogMsg = String.format(context.getResources().getString(R.string.string_plaza_send_flower_to_andone_dialog_for_gold), info.getGold(), info.getSendflowers(), info.getReceiverNick());
        }

        mDialogCreator.setMessage(dialogMsg);
        mDialogCreator.setTitle(context.getString(R.string.string_reminder));
        // The left key is the confirm action that sends the flower.
        mDialogCreator.setLeftKeyListener(new FlowerConfirmListener(this, info));
        mDialogCreator.showDialog();
    }

    private class ViewHolder {
        public ImageView icon;
        public TextView coinView;
        public TextView countView;
        public TextView sendButton;
    }

    /**
     * Millisecond time of the last free send. It starts at 0, so the first click always passes the
     * 2000 ms check.
     */
    long lastClick = 0;
}
