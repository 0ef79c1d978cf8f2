package com.elvavan.cnmeach.module.chat;

import android.content.Context;

import com.elvavan.cnmeach.R;

import net.dalrira.BaseScene;

/**
 * The chat scenes built into the app (not bought from the scene shop): the default beach scene
 * ("0") and the four animated scenes ChatMain.getSceneView draws, ids "1" back garden, "2"
 * restaurant, "3" room and "4" hotel. Each call returns a fresh object, so callers may mark it
 * selected.
 */
public class SceneManager {
	private static SceneManager instance;

	public static synchronized SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	public BaseScene getDefaultScene(Context context) {
		return build("0", context.getString(R.string.string_chat_scene_default));
	}

	/** A built-in scene by id, or null when the id is not one of them. */
	public BaseScene getSceneById(Context context, String id) {
		if ("0".equals(id)) {
			return getDefaultScene(context);
		}
		if ("1".equals(id) || "2".equals(id) || "3".equals(id) || "4".equals(id)) {
			return build(id, "");
		}
		return null;
	}

	private BaseScene build(String id, String name) {
		BaseScene scene = new BaseScene();
		scene.setItemId(id);
		scene.setScenceName(name);
		scene.setPurchased(1);
		scene.setPricetype(0);
		if ("0".equals(id)) {
			scene.setLargeRes(R.drawable.scene_beach1);
		}
		return scene;
	}

	/** The built-in scenes listed in the scene picker ahead of the shop's: only the default. */
	public java.util.List<BaseScene> getSceneList(Context context) {
		java.util.ArrayList<BaseScene> list = new java.util.ArrayList<BaseScene>();
		list.add(getDefaultScene(context));
		return list;
	}
}
