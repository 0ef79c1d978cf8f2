/*
 * Item click handler for the chat add-on grid that maps the tapped item's id, 0 to 8, to one
 * controller or chatMain action: gift panel, gallery pick, camera shot, scene menu, the
 * SettingMyDnd screen, game props, praise, marriage or apprentice. An id outside 0 to 8 does
 * nothing. Both photo actions first check for an SD card and show a toast when there is none.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.module.setting.SettingMyDnd;

import net.dalrira.ChatAddItem;

class ChatAddItemClickListener implements AdapterView.OnItemClickListener {

	final ChatServicesMenu controller;
	final ChatAddAdapter adapter;

	ChatAddItemClickListener(ChatServicesMenu controller, ChatAddAdapter adapter) {
		this.controller = controller;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		ChatAddItem item = (ChatAddItem) adapter.getItem(index);
		// The switch reads the item's own id, not the list position, so the order of items in the
		// adapter does not change which action runs.
		switch (item.getId()) {
		case 0:
			controller.openGiftPanel();
			break;
		case 1:
			// isWorked is cleared before the SD card check, so it is false even when only the
			// toast is shown; case 2 does the same.
			controller.chatMain.isWorked = false;
			if (MediaHelper.sdcardExist()) {
				// Request code CHAT_SELECTPHOTO_RESULT for gallery picks; chatMain's result handling
				// must use the same code.
				MediaHelper.selectPicture(controller.chatMain, ChatMain.CHAT_SELECTPHOTO_RESULT);
			} else {
				ToastUtil.show(App.ctx.getString(R.string.string_no_sd_memory_card));
			}
			break;
		case 2:
			controller.chatMain.isWorked = false;
			if (MediaHelper.sdcardExist()) {
				// Request code CHAT_TAKEPHOTO_RESULT for camera shots, kept apart from the gallery's
				// code so results can be told apart.
				MediaHelper.takePhoto(controller.chatMain, ChatMain.CHAT_TAKEPHOTO_RESULT);
			} else {
				ToastUtil.show(App.ctx.getString(R.string.string_no_sd_memory_card));
			}
			break;
		case 3:
			controller.showSceneMenu();
			break;
		case 4:
			controller.activity.startMyActivity(new Intent(controller.chatMain, SettingMyDnd.class));
			break;
		case 5:
			controller.showGamePropMenu();
			break;
		case 6:
			controller.openPraise();
			break;
		case 7:
			controller.handleMarriageAction(controller.chatMain.user);
			break;
		case 8:
			controller.handleApprentice();
			break;
		}
	}
}
