package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

/**
 * A cell naming who sent a gift: avatar, nick and a check mark for the chosen sender.
 */
public class GiftSenderItemView extends LinearLayout {
	private final NetworkedCacheableImageView avatar;
	private final TextView nick;
	private final ImageView checked;
	private String recycleTag = "GiftSenderItemView";

	public GiftSenderItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.gift_sender_item, this, true);
		avatar = (NetworkedCacheableImageView) findViewById(R.id.gift_sender_avatar);
		nick = (TextView) findViewById(R.id.gift_sender_nick);
		checked = (ImageView) findViewById(R.id.gift_sender_checked);
	}

	/** Clears what a recycled cell may still show. */
	public void reset() {
		checked.setVisibility(View.GONE);
		nick.setText("");
	}

	public void setRecycleTag(String tag) {
		this.recycleTag = tag;
	}

	public void setNick(String text) {
		nick.setText(text);
	}

	public void setAvatar(String fileId) {
		avatar.loadImage(App.getBareFileId(fileId), false, 10.0F, recycleTag);
	}

	public void showChecked() {
		checked.setVisibility(View.VISIBLE);
	}
}
