/*
 * Shows the user's current job and a list of jobs to pick from. onCreate stores the instance
 * statically and builds the list adapter over the jobs field. It then registers jobReceiver for
 * the user job list notification and broadcasts a request for that list. Item clicks go to
 * JobItemClickListener. finish unregisters the receiver and clears the static instance.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

import net.dalrira.Job;

public class EditProfession extends TitleBarActivity {

	/**
	 * Holds the open screen from onCreate until finish sets it back to null.
	 */
	public static EditProfession instance;

	public static int SELECT_PROFESSION_REQUEST_CODE = 11;

	ListView professionListView;

	private String tag = "EditProfession";

	private TextView myProfessionText;

	ArrayList<Job> jobs = new ArrayList<Job>();

	EditProfessionAdapter professionAdapter = null;

	private Job currentJob = new Job();

	/**
	 * Field initializers run when the activity is constructed, so both the item listener and the
	 * receiver exist before onCreate uses them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new JobItemClickListener(
			this);

	private BroadcastReceiver jobReceiver = new UserJobListReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		onPrepareView(null);
		registerEventReceiver();
		requestJobList();
	}

	protected void onPrepareView(View self) {
		setCenterTextViewMessage(getResources().getString(
				R.string.string_input_activity_title_occupation));
		addContentLayout(R.layout.edit_profession);
		hideRightButton(true);
		leftUseImageButton(false);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		myProfessionText = (TextView) findViewById(R.id.my_profession);
		professionListView = (ListView) findViewById(R.id.profession_listview);
		professionAdapter = new EditProfessionAdapter(jobs, this);
		professionListView.setAdapter(professionAdapter);
		professionListView.setCacheColorHint(0);
		professionListView.setOnItemClickListener(itemClickListener);

		// With no job object the text keeps its layout value; a job with an empty name shows the
		// no-job string after the current-job prefix.
		if (App.myVcard.getJob() != null) {
			if (!StringUtil.isEmpty(App.myVcard.getJob()
					.getname()))
				myProfessionText.setText(getString(R.string.string_now_job)
						+ App.myVcard.getJob()
								.getname());
			else
				myProfessionText.setText(getString(R.string.string_now_job)
						+ getString(R.string.no_job_now));
		}

	}

	private void requestJobList() {
		// When sending is disabled, no request is sent and no loading indicator is shown.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_JOB_LIST);
			sendBroadcast(intent);
		}
	}

	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_USER_JOB_LIST);
		registerReceiver(jobReceiver, filter);
	}

	private View.OnClickListener clickListener = new ProfessionClickListener(
			this);

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void finish() {
		// unregisterReceiver throws if the receiver is not registered, so a repeated finish is
		// caught here instead of crashing.
		try {
			unregisterReceiver(jobReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		instance = null;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
