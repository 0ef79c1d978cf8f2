package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

/**
 * A praise row: the praiser's avatar (shown only when showAvatar), the praise text and its time.
 */
public class AppraiseItem extends LinearLayout {
	public NetworkedCacheableImageView tvAvatar;
	public TextView tvUsername;
	public TextView tvTime;

	public AppraiseItem(Context context, boolean showAvatar) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.appraise_item, this, true);
		tvAvatar = (NetworkedCacheableImageView) findViewById(R.id.tvAvatar);
		tvUsername = (TextView) findViewById(R.id.tvUsername);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvAvatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
	}
}
