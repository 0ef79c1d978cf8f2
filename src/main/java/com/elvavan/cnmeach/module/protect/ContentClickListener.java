package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * The body of a protection row opens that protection: on "my protections" the user is the one
 * protected by the current user, elsewhere the user is a protector of the list's user.
 */
class ContentClickListener implements View.OnClickListener {
	final ProtectAdapter adapter;

	ContentClickListener(ProtectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (!(tag instanceof User) || !(adapter.context instanceof BaseActivity)) {
			return;
		}
		User user = (User) tag;
		Intent intent = new Intent(adapter.context, ProtectInfoActivity.class);
		if (adapter.isMyProtect) {
			intent.putExtra("jid", user.getJid());
			intent.putExtra("protector", App.myVcard.getJid());
			intent.putExtra("nick", App.myVcard.getNick());
		} else {
			intent.putExtra("jid", adapter.jid);
			intent.putExtra("protector", user.getJid());
			intent.putExtra("nick", user.getNick());
		}
		((BaseActivity) adapter.context).startMyActivity(intent);
	}
}
