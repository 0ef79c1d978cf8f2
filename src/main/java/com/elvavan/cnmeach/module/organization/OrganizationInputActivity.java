/*
 * Lets the user edit the organization's name or signature, or publish an organization notice,
 * depending on the "editType" intent extra. setUpViews sets the title, length limit and prefilled
 * text for that type. Pressing done broadcasts either a notice body or an OrganizationEditReq. For
 * edits, ProcessTask keeps a loading indicator up until a result arrives or about 30 seconds pass.
 * The edit result comes back through handleEditOrg, which updates the cached organization and
 * closes the screen on success. A broadcast receiver is registered in onCreate and unregistered in
 * finish.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import net.dalrira.OrganizationEditReq;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class OrganizationInputActivity extends BaseActivity implements View.OnClickListener {

	private final String activityName = "InputActivity";
	Button doneButton;
	private ImageButton backButton;
	private TextView infoText;
	private TextView titleText;
	EditText inputEdit;
	private BroadcastReceiver receiver;

	/**
	 * Stays -1 if the extra is missing; -1 matches no branch, so no type-specific setup is done.
	 */
	private int editType = -1;

	/**
	 * These values are compared with the "editType" intent extra.
	 */
	public static final int EDIT_ORG_NAME = 0x74;
	public static final int EDIT_ORG_SIG = 0x75;
	public static final int EDIT_ORG_NOTICE = 0x76;
	private OrganizationEditReq editReq;
	/**
	 * At most one task is tracked here; each edit submit finishes the previous task before
	 * starting a new one.
	 */
	ProcessTask processTask;

	/**
	 * Holds the prefilled name or signature and is updated to the saved value on success; it stays
	 * null for notices.
	 */
	private String originalText = null;
	Handler handler = new InputValidationHandler(this);

	// Keeps the loading indicator up for at most about 30 seconds while an edit request is pending
	class ProcessTask extends AsyncTask<String, String, String> {

		private final int maxWaitSeconds = 30;
		private int elapsedSeconds = 0;

		private ProcessTask() {
		}

		/**
		 * Sleeps one second per pass while elapsedSeconds is 0 through 30, which is 31 sleeps or
		 * about 31 s, and then clears waiting and returns.
		 */
		@Override
		protected String doInBackground(String... params) {
			// The loop runs while waiting is true.
			while (waiting) {
				if (elapsedSeconds <= maxWaitSeconds) {
					try {
						Thread.sleep(1000);
						elapsedSeconds++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					waiting = false;
					break;
				}
			}
			return null;
		}

		/**
		 * Read by the background loop on every pass; it is cleared once the timeout is reached.
		 */
		public boolean waiting = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showLoadingProgress();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismissLoadingProgress();
		}

		/**
		 * Hides the indicator at once and pushes the counter past the limit, so the loop exits at
		 * its next check, within about a second.
		 */
		public void finish() {
			dismissLoadingProgress();
			elapsedSeconds = maxWaitSeconds + 1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityName);
		// The layout must be set before setUpViews looks up its views.
		setContentRes(R.layout.input_layout);
		setUpViews();
		registerOrgEventReceiver();

	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.bt_back));
		super.onResume();
	}

	@Override
	public void finish() {
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.finish();
	}

	private void readEditType() {
		editType = getIntent().getIntExtra("editType", -1);
	}

	private void setUpViews() {
		backButton = (ImageButton) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);
		setBackView(findViewById(R.id.bt_back));

		doneButton = (Button) findViewById(R.id.bt_done);
		doneButton.setOnClickListener(this);

		infoText = (TextView) findViewById(R.id.info);
		titleText = (TextView) findViewById(R.id.title);

		inputEdit = (EditText) findViewById(R.id.et_input);
		readEditType();

		// A name is one line of at most 4 characters, prefilled from the cached organization. Only
		// this type gets the text watcher.
		if (editType == EDIT_ORG_NAME) {
			infoText.setText(R.string.string_organization_name_tip);
			titleText.setText(R.string.string_organization_create_name);

			inputEdit.setMaxLines(1);
			inputEdit.setHint(getString(R.string.string_organization_create_name_hint));

			InputFilter[] filters = { new InputFilter.LengthFilter(4) };
			inputEdit.setFilters(filters);

			String name = TalreraService.instance.myOrganization.getName();
			if (!StringUtil.isEmpty(name)) {
				originalText = name;
				inputEdit.setText(name);
				inputEdit.setSelection(inputEdit.getText().length());
			}

			inputEdit.addTextChangedListener(new InputTextWatcher(this));
		} else if (editType == EDIT_ORG_SIG) {
			infoText.setText(R.string.string_organization_sig_tip);
			titleText.setText(R.string.string_organization_sig);

			inputEdit.setMaxLines(30);
			inputEdit.setLines(6);
			inputEdit.setHint(getString(R.string.string_organization_sig_hint));

			InputFilter[] filters = { new InputFilter.LengthFilter(200) };
			inputEdit.setFilters(filters);
			String sig = TalreraService.instance.myOrganization.getSig();
			if (!StringUtil.isEmpty(sig)) {
				originalText = sig;
				inputEdit.setText(sig);
				inputEdit.setSelection(inputEdit.getText().length());
			}

		} else if (editType == EDIT_ORG_NOTICE) {
			infoText.setText(R.string.string_send_notice_notifycation);
			infoText.setTextColor(Color.parseColor("#747474"));

			titleText.setText(R.string.string_send_notice_title);
			backButton.setImageResource(R.drawable.setting_navi_bar_button);

			inputEdit.setMaxLines(30);
			inputEdit.setLines(6);
			inputEdit.setHint(getString(R.string.string_organization_sig_hint));
			inputEdit.setTextSize(15.0f);

			InputFilter[] filters = { new InputFilter.LengthFilter(200) };
			inputEdit.setFilters(filters);
		}

	}

	private void registerOrgEventReceiver() {
		receiver = new InputEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Listens for the organization being dissolved, for the user being removed from it, and
		// for the notice publish result.
		filter.addAction(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE);
		filter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
		filter.addAction(Events.NOTIFY_UI_RESULT_PUBLISH_ORGANIZATION_NOTICE);
		registerReceiver(receiver, filter);
	}

	/**
	 * Only the field that matches editType is set on the request. For a notice, the text goes out
	 * as the "body" extra and the request object is not sent.
	 */
	private void submitInput() {
		editReq = new OrganizationEditReq();
		String name = null;
		String sig = null;
		String editString = inputEdit.getText().toString();
		if (editType == EDIT_ORG_NAME) {
			name = editString;
		} else if (editType == EDIT_ORG_SIG) {
			sig = editString;
		}

		if (name != null) {
			editReq.setName(name);
		}

		if (sig != null) {
			editReq.setSig(sig);
		}

		// When sending is disabled, nothing is sent and no indicator is shown.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (editType == EDIT_ORG_NOTICE) {
				Intent intent = new Intent(Events.ACTION_REQUEST_PUBLISH_ORGANIZATION_NOTICE);
				showLoadingProgress();
				
				intent.putExtra("body", editString);
				sendBroadcast(intent);
				hideKeyboard();
			} else {
				Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_EDIT);
				intent.putExtra("mmOrganizationEditReq", editReq);
				sendBroadcast(intent);
				hideKeyboard();

				// The old task is finished before the replacement starts, so only one timeout is
				// running.
				if (processTask != null) {
					processTask.finish();
				}
				processTask = new ProcessTask();
				processTask.execute("");
			}
		}
	}

	private void hideKeyboard() {
		App.imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.bt_done:
			submitInput();
			break;
		}

	}

	@Override
	public void handleEditOrg(ALXmppEvent event) {

		super.handleEditOrg(event);
		dismissLoadingProgress();
		if (processTask != null) {
			processTask.finish();
		}
		String errorCode = event.getStrData1();
		if (errorCode == null) {
			String value = inputEdit.getText().toString();
			if (editType == EDIT_ORG_NAME) {
				TalreraService.instance.myOrganization.setName(value);
			} else if (editType == EDIT_ORG_SIG) {
				TalreraService.instance.myOrganization.setSig(value);
			}
			originalText = value;
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_change_pwd_change_success));
			finish();
		} else if (errorCode.equals("801")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_create_fail_801));
		} else if (errorCode.equals("802")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_edit_fail_802));
		}
	}
}
