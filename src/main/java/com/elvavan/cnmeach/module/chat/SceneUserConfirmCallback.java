/*
 * Dialog callback that, on confirm, stores chatMain's user and the scene's item id on chatMain,
 * then asks the controller to share the scene.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.BaseScene;

class SceneUserConfirmCallback implements DialogCallback {

	final ChatServicesMenu controller;
	final BaseScene scene;
	final AlertDialogCreator creator;

	SceneUserConfirmCallback(ChatServicesMenu controller, BaseScene scene,
			AlertDialogCreator creator) {
		this.controller = controller;
		this.scene = scene;
		this.creator = creator;
	}

	@Override
	public void onConfirm() {
		// With no user or an empty jid nothing is stored or shared, but the dialog is still
		// dismissed below.
		if (controller.chatMain.user != null
				&& !StringUtil
						.isEmpty(controller.chatMain.user.getJid())) {
			controller.chatMain.tmpCustomSceneUser = controller.chatMain.user;
			controller.chatMain.tempSceneId = scene.getItemId();
			controller.shareChatScene();
		}
		creator.dismissDialog();
	}

}
