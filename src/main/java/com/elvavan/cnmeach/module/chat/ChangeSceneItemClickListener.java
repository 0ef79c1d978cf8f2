/*
 * Item click handler for the scene list that makes the tapped scene current on chatMain and passes
 * it to the controller's onSceneSelected.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.BaseScene;

class ChangeSceneItemClickListener implements AdapterView.OnItemClickListener {
	final ChatServicesMenu controller;
	final ChangeSceneAdapter adapter;

	ChangeSceneItemClickListener(ChatServicesMenu controller, ChangeSceneAdapter adapter) {
		this.controller = controller;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The current scene is copied to tempPreScene before it is overwritten, so the previous
		// choice is kept.
		controller.chatMain.tempPreScene = controller.chatMain.curScene;
		controller.chatMain.curScene = (BaseScene) adapter.getItem(index);
		controller.onSceneSelected(controller.chatMain.curScene, controller.chatMain.adapterlist);
	}

}
