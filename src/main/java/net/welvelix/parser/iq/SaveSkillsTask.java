/*
 * Background task that saves each Skill in the single list passed to execute, with one
 * App.dbUtil.saveSkill call per entry.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

import net.dalrira.Skill;

class SaveSkillsTask extends AsyncTask<ArrayList<Skill>, Void, Void> {

	final GetSkillListIqParser owner;

	SaveSkillsTask(GetSkillListIqParser owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(ArrayList<Skill>... params) {
		for (Skill skill : params[0]) {
			App.dbUtil.saveSkill(skill);
		}
		return null;
	}

}
