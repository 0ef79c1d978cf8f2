package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import net.dalrira.Skill;

import java.util.ArrayList;

/**
 * Stores the skills the server sent, one by one, in the background.
 */
class SaveSkillsTask extends AsyncTask<ArrayList<Skill>, Void, Void> {
	final BaseActivity activity;

	SaveSkillsTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(ArrayList<Skill>... params) {
		for (Skill skill : params[0]) {
			App.dbUtil.saveSkill(skill);
		}
		return null;
	}
}
