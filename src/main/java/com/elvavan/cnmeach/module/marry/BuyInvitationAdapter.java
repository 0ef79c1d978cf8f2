package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.FlowerInfo;

/**
 * Price list of the buy-invitation popup: each row shows the count and its price (jindou when
 * non-zero, otherwise gold). The buy button posts message 1 to the handler with an Intent carrying
 * "invitationid"; the activity then sends the purchase request, whose reply decides the outcome.
 */
class BuyInvitationAdapter extends NewViewAdapter {
	private final ArrayList<FlowerInfo> infos;
	private final Handler handler;

	BuyInvitationAdapter(ArrayList<FlowerInfo> infos, Handler handler) {
		this.infos = infos;
		this.handler = handler;
	}

	@Override
	public int getRealCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public int getCount() {
		return getRealCount();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.plaza_send_flower_item, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_money_type);
		TextView buyButton = (TextView) convertView.findViewById(R.id.tv_send_flower_button);
		TextView coinView = (TextView) convertView.findViewById(R.id.tv_send_flower_coin);
		TextView countView = (TextView) convertView.findViewById(R.id.tv_send_flower_count);
		final FlowerInfo info = infos.get(position);
		countView.setText("X" + info.getFlowers());
		if (!TextUtils.isEmpty(info.getJindou())
				&& NumberParseUtil.parseIntOrDefault(info.getJindou(), 0) != 0) {
			coinView.setText(info.getJindou());
			icon.setBackgroundResource(R.drawable.wallet_icon_silver_big);
		} else {
			coinView.setText(info.getGold());
			icon.setBackgroundResource(R.drawable.wallet_icon_gold_big);
		}
		buyButton.setText(App.ctx.getString(R.string.string_buy_invitation));
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("invitationid", info.getId());
				Message msg = handler.obtainMessage(1, data);
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
