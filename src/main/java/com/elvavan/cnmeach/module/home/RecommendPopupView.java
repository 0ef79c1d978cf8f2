package com.elvavan.cnmeach.module.home;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The popup of users recommended today (App.reconmendInfo): their avatars and nicks; a tap opens
 * that user's profile, the close button closes the popup.
 */
public class RecommendPopupView extends LinearLayout {
	private final MainActivity activity;
	private final Handler handler;

	public RecommendPopupView(MainActivity activity, Handler handler) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		App.layoutinflater.inflate(R.layout.recommend_popup, this);
		findViewById(R.id.recommend_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecommendPopupView.this.activity.dismissRecommendPopup();
			}
		});
		showUsers();
	}

	private void showUsers() {
		LinearLayout list = (LinearLayout) findViewById(R.id.recommend_list);
		list.removeAllViews();
		if (App.reconmendInfo == null) {
			return;
		}
		for (Object item : App.reconmendInfo) {
			final User user = (User) item;
			View row = App.layoutinflater.inflate(R.layout.recommend_popup_item, list, false);
			NetworkedCacheableImageView avatar = (NetworkedCacheableImageView) row.findViewById(R.id.recommend_avatar);
			avatar.loadImage(App.getBareFileId(user.getImageFileId()), false, 1000.0f, "RecommendPopupView");
			((TextView) row.findViewById(R.id.recommend_nick)).setText(user.getNick());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, NewFriendInfo.class);
					intent.putExtra("user", user);
					activity.startMyActivity(intent);
					activity.dismissRecommendPopup();
				}
			});
			list.addView(row);
		}
	}
}
