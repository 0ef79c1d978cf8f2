package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import net.dalrira.BaseScene;

import java.util.ArrayList;

/**
 * Stores the chat scenes the server sent, in the background.
 */
class SaveChatScenesTask extends AsyncTask<ArrayList<BaseScene>, Void, Void> {
	final BaseActivity activity;

	SaveChatScenesTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(ArrayList<BaseScene>... params) {
		App.dbUtil.saveScenes(params[0], true);
		return null;
	}
}
