package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;

import net.dalrira.UserPraise;

/**
 * The avatar of a praise: opens the praising user's profile.
 */
class PraiseAvatarClickListener implements View.OnClickListener {
	final AppraiseAdapter adapter;
	final UserPraise praise;

	PraiseAvatarClickListener(AppraiseAdapter adapter, UserPraise praise) {
		this.adapter = adapter;
		this.praise = praise;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(praise.getJid()) || !(v.getContext() instanceof BaseActivity)) {
			return;
		}
		BaseActivity activity = (BaseActivity) v.getContext();
		User user = new User();
		user.setJid(praise.getJid());
		Intent intent = new Intent(activity, NewFriendInfo.class);
		intent.putExtra("user", user);
		activity.startMyActivity(intent);
	}
}
