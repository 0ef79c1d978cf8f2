/*
 * Dialog callback that, on confirm, passes the scene held since construction to chatMain's
 * downLoadMusic.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.BaseScene;

class DownloadSceneMusicCallback implements DialogCallback {

	final ChatServicesMenu controller;
	final BaseScene scene;

	DownloadSceneMusicCallback(ChatServicesMenu controller, BaseScene scene) {
		this.controller = controller;
		this.scene = scene;
	}

	@Override
	public void onConfirm() {
		controller.chatMain.downLoadMusic(scene);
	}

}
