/*
 * Dialog callback that, when the user confirms, asks chatMain to download the music of the scene
 * given at construction.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.BaseScene;

class DownloadMusicCallback implements DialogCallback {

	final ChatServicesMenu controller;
	final BaseScene scene;

	DownloadMusicCallback(ChatServicesMenu controller, BaseScene scene) {
		this.controller = controller;
		this.scene = scene;
	}

	@Override
	public void onConfirm() {
		controller.chatMain.downLoadMusic(scene);
	}

}
