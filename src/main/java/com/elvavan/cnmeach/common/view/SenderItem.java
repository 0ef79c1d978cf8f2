package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

/**
 * A row built from layout sender_item; the caller fills its views.
 */
public class SenderItem extends LinearLayout {
	public View iconLayout;
	public NetworkedCacheableImageView tvAvatar;
	public TextView tvFlowerCount;
	public TextView tvTime;
	public TextView tvUsername;

	public SenderItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.sender_item, this, true);
		iconLayout = findViewById(R.id.iconLayout);
		tvAvatar = (NetworkedCacheableImageView) findViewById(R.id.tvAvatar);
		tvFlowerCount = (TextView) findViewById(R.id.tvFlowerCount);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvUsername = (TextView) findViewById(R.id.tvUsername);
	}
}
