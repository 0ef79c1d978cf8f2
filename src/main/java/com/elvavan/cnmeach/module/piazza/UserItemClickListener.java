/*
 * Click handler for one row of PlazaSelectUserAdapter that hands the row's user to the adapter's
 * handler as a what-0 message.
 */
package com.elvavan.cnmeach.module.piazza;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.User;

class UserItemClickListener implements android.view.View.OnClickListener {
	final PlazaSelectUserAdapter adapter;
	final User user;
	UserItemClickListener(PlazaSelectUserAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		Message message = new Message();
		message.what = 0;
		message.obj = user;
		// dispatchMessage handles the message at once on the clicking thread instead of queueing
		// it, so the selection completes before onClick returns.
		adapter.mHandler.dispatchMessage(message);
	}
}
