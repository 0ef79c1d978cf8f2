/*
 * Dialog callback that, when the user confirms, hands the whole held scene to the controller's
 * sendScene.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.BaseScene;

class DeleteSceneCallback implements DialogCallback {

	final ChatServicesMenu controller;
	final BaseScene scene;

	DeleteSceneCallback(ChatServicesMenu controller, BaseScene scene) {
		this.controller = controller;
		this.scene = scene;
	}

	@Override
	public void onConfirm() {
		controller.sendScene(scene);
	}

}
