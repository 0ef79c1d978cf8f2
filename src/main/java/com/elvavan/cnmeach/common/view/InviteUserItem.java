package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

/**
 * A contact row of the invite screen: avatar and nick.
 */
public class InviteUserItem extends LinearLayout {
	private NetworkedCacheableImageView icon;
	private TextView nick;

	public InviteUserItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.invite_user_item, this, true);
	}

	/** Finds the parts of the row; call once after creating it. */
	public void init() {
		icon = (NetworkedCacheableImageView) findViewById(R.id.invite_user_icon);
		nick = (TextView) findViewById(R.id.invite_user_nick);
	}

	public void setNick(String text) {
		nick.setText(text);
	}

	public void showIcon(String fileId) {
		icon.loadImage(App.getBareFileId(fileId), false, 10.0F, "InviteUserItem");
	}
}
