/*
 * Dialog callback that, when the user confirms, passes the held scene's item id to the
 * controller's requestBuyScene.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.BaseScene;

class DeleteSceneByIdCallback implements DialogCallback {

	final ChatServicesMenu controller;
	final BaseScene scene;

	DeleteSceneByIdCallback(ChatServicesMenu controller, BaseScene scene) {
		this.controller = controller;
		this.scene = scene;
	}

	@Override
	public void onConfirm() {
		controller.requestBuyScene(scene.getItemId());
	}

}
