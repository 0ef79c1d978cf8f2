/*
 * Click listener for a propose row: it wraps the User stored as the view's tag in message 1 and
 * sends it to the adapter's mHandler.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.User;

class ProposeAdapterSendListener implements View.OnClickListener {
    final ProposeAdapter adapter;

    ProposeAdapterSendListener(ProposeAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		// The tag must be a User, or the cast throws.
		User user = (User) v.getTag();
		Message msg = new Message();
		msg.obj = user;
		msg.what = 1;
		adapter.mHandler.sendMessage(msg);
	}
}
