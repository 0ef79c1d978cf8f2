package com.elvavan.cnmeach.module.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.LookUser;

/**
 * An avatar of the discover grid (its tag is the LookUser): opens that user's profile; one's own
 * avatar only tells so.
 */
class AvatarClickListener implements View.OnClickListener {
	final FaXianAdapter adapter;

	AvatarClickListener(FaXianAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LookUser lookUser = (LookUser) v.getTag();
		if (lookUser == null) {
			return;
		}
		if (TextUtils.isEmpty(lookUser.getJid()) || lookUser.getJid().equals(App.myVcard.getJid())) {
			ToastUtil2.getInstance().showBottomToast(v.getContext().getString(R.string.string_recharg_erro_msg19));
			return;
		}
		User user = new User();
		user.setJid(lookUser.getJid());
		Intent intent = new Intent(v.getContext(), NewFriendInfo.class);
		intent.putExtra("user", user);
		((BaseActivity) v.getContext()).startMyActivity(intent);
	}
}
