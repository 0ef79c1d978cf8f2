/*
 * Click handler that starts the dicing game with chatMain's user. It acts only when the network is
 * available and the user is logged in; otherwise a tap does nothing. With no user or an empty jid
 * it shows a centred toast instead. Otherwise it logs an analytics event and queues two messages
 * on chatMain's handler.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

class DicingClickListener implements View.OnClickListener {

	final ChatServicesMenu controller;

	DicingClickListener(ChatServicesMenu controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		startDicing(v);
	}

	private void startDicing(View v) {
		if (App.isNetAviable() && App.isLogined()) {
			if (controller.chatMain.user == null
					|| StringUtil
							.isEmpty(controller.chatMain.user.getJid())) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								controller.activity.getString(R.string.string_dating_date_prop_no_user));
			} else {
				UmengUtils.onEvent(controller.chatMain,
						"USE_GAME_DICING", null, null);
				Message message = null;
				message = controller.chatMain.mHandler.obtainMessage();
				// The hide-layout message is queued before the game prop message, so the handler,
				// which takes queued messages in order, deals with the hide first.
				message.what = ChatMain.CHANGE_UI_HIDE_LAYOUT;
				
				controller.chatMain.mHandler.sendMessage(message);

				message = controller.chatMain.mHandler.obtainMessage();
				message.what = ChatMain.SHOW_GAME_PROP;
				// "1" picks dicing for message SHOW_GAME_PROP; finger guessing sends "2".
				message.obj = "1";
				controller.chatMain.mHandler.sendMessage(message);
			}
		}

	}
}
