/*
 * Opens the input screen for the tapped job, passing edit type 112, the job's name and the job
 * object itself.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.InputActivity;

import net.dalrira.Job;

class JobItemClickListener implements AdapterView.OnItemClickListener {

	final EditProfession profession;
	
	JobItemClickListener(EditProfession profession) {
		super();
		this.profession = profession;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(profession, InputActivity.class);
		intent.putExtra("editType", 112);
		// The position indexes profession.jobs, which UserJobListReceiver fills from the job list
		// broadcast.
		intent.putExtra("jobName", profession.jobs.get(position).getname());
		intent.putExtra("job", profession.jobs.get(position));
		profession.startMyActivity(intent);
	}

}
