package com.elvavan.cnmeach.module.searchuser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

import net.dalrira.Job;

/**
 * The professions to pick from; the user's current one is marked.
 */
public class EditProfessionAdapter extends BaseAdapter {
	private final ArrayList<Job> jobs;
	final EditProfession activity;

	public EditProfessionAdapter(ArrayList<Job> jobs, EditProfession activity) {
		this.jobs = jobs;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.profession_item, parent, false);
		}
		Job job = jobs.get(position);
		((TextView) convertView.findViewById(R.id.profession_name)).setText(job.getname());
		boolean current = App.myVcard.getJob() != null && job.getid() != null
				&& job.getid().equals(App.myVcard.getJob().getid());
		convertView.findViewById(R.id.profession_selected).setVisibility(current ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
