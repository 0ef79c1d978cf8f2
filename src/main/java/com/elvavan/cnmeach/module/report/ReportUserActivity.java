/*
 * Lets the user report either a user or a chat bar, chosen by the "report_type" intent extra. A
 * reason is picked from the report_type string array through a list dialog:
 * ReportSpinnerClickListener opens it and ReportReasonItemListener stores the pick in
 * selectedReasonIndex. The typed text is required, and the commit button broadcasts a request. The
 * screen closes when handleReportEvent or handleChatbarReport receives the result. A
 * ReportPageReceiver is registered in onCreate and unregistered in finish.
 */
package com.elvavan.cnmeach.module.report;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.calnovan.ALXmppEvent;

public class ReportUserActivity extends TitleBarActivity {

	private final String logTag = "ReportUserActivity";
	public static final int	TYPE_REPORT_USER	= 0;
	public static final int	TYPE_REPORT_CHATBAR	= 1;
	
	private View reasonView;
	private EditText contentEdit;

	private String reportedJid;
	private String msgId;
	private String msgType;
	/**
	 * Index into reportTypes. Because it starts at 0, the first reason is shown and sent unless
	 * the user picks another, so report_type must have at least one entry.
	 */
	int selectedReasonIndex = 0;

	private String[] reportTypes = null;

	private boolean showResultMode = false;
	private int		reportType = TYPE_REPORT_USER;
	private String	barId;

	private BroadcastReceiver resultReceiver = new ReportPageReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, logTag);
		reportTypes = getResources().getStringArray(R.array.report_type);
		reportedJid = getIntent().getStringExtra("jid");
		showResultMode = getIntent().getBooleanExtra("forshow", false);
		msgId = getIntent().getStringExtra("msgid");
		msgType = getIntent().getStringExtra("msgtype");
		reportType = getIntent().getIntExtra("report_type", TYPE_REPORT_USER);
		barId = getIntent().getStringExtra("bar_id");

		initViews();
		// updateReasonText needs the layout added by initViews, since it sets text on the
		// R.id.reason view.
		updateReasonText();
		registerResultReceiver();
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	private void initViews() {
		setSlidConfig(SligConfig.NON);
		addContentLayout(R.layout.report_user);
		hideTitleBar();
		reasonView = findViewById(R.id.spinner);
		contentEdit = (EditText) findViewById(R.id.etContent);
		findViewById(R.id.bt_commit).setOnClickListener(this);
		findViewById(R.id.view_back).setOnClickListener(this);
		reasonView.setOnClickListener(new ReportSpinnerClickListener(this));
		setBackView(findViewById(R.id.view_back));
	}

	/**
	 * Checks the input and sends the user report.
	 */
	private void sendUserReport() {
		if (App.isNetWorkAviable == false) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_net_exception_tost_msg));
		} else if (contentEdit.getText().toString().trim().length() == 0) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.txt_need_report_reason));
		} else {
			Intent intent = new Intent(Events.ACTION_REQUEST_REPORT_USER);
			intent.putExtra("jid", reportedJid);
			intent.putExtra("reason", reportTypes[selectedReasonIndex]);
			intent.putExtra("forshow", showResultMode);
			intent.putExtra("comment", contentEdit.getText().toString().trim());
			// When a message id was passed in, it is sent with msgtype fixed to "2"; otherwise
			// neither extra is added.
			if (!TextUtils.isEmpty(msgId)) {
				intent.putExtra("msgid", msgId);
				intent.putExtra("msgtype", "2");
			}
			sendBroadcast(intent);
		}
	}
	
	/**
	 * Sends the chat bar report. Note that the chosen reason goes in "type"
	 * and the typed text goes in "reason".
	 */
	private void sendChatBarReport(){
		if (App.isNetWorkAviable == false) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_net_exception_tost_msg));
		} else if (contentEdit.getText().toString().trim().length() == 0) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.txt_need_report_reason));
		} else {
			Intent intent = new Intent(Events.ACTION_REQUEST_TO_REPORT_CHATBAR);
			intent.putExtra("bar_id", barId);
			intent.putExtra("type", reportTypes[selectedReasonIndex]);
			intent.putExtra("reason", contentEdit.getText().toString().trim());
			sendBroadcast(intent);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.bt_commit:
			UmengUtils.onEvent(this, "REPORT", new String[]{"动作"}, new String[]{"提交"});
			// Any reportType other than TYPE_REPORT_CHATBAR, including unexpected values, is
			// handled as a user report.
			if(reportType == TYPE_REPORT_CHATBAR){
				sendChatBarReport();
			}else{
				sendUserReport();
			}
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, which would happen on a second finish call. The catch keeps that from
		// crashing the activity.
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Listens only for ACTION_PAGE_OPENED; what is done on that event is decided by
	 * ReportPageReceiver.
	 */
	private void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.ACTION_PAGE_OPENED);
		registerReceiver(resultReceiver, filter);
	}

	final void showReasonDialog() {
		// The dialog has no buttons. Choosing an item fires ReportReasonItemListener, and
		// cancelling leaves the previous reason in place.
		AlertDialogCreator dialog = AlertDialogCreator
				.createNoButtonWithListItemDialog(this, false, reportTypes);
		dialog.setCancelable(true);
		dialog.setItemClickListener(new ReportReasonItemListener(this));
		dialog.showDialog();
	}

	final void updateReasonText() {
		setTextById(R.id.reason, reportTypes[selectedReasonIndex]);
	}

	@Override
	public void handleReportEvent(ALXmppEvent event) {
		super.handleReportEvent(event);
		// Code 0 shows a success toast whose text depends on forshow mode, and 101 shows
		// string_re_report_toast as a layout toast. Any other code shows nothing, and in every
		// case the screen closes.
		if (event.getResponseCode() == 0) {
			if (!showResultMode) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_report_msg));
			} else {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.TxtShowReportSuccess));
			}

		} else if(event.getResponseCode() == 101){
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.string_re_report_toast));
		}
		finish();
	}

	
	@Override
	public void handleChatbarReport(ALXmppEvent xmppEvent){
		super.handleChatbarReport(xmppEvent);
		// Only code 0 produces a toast; the screen closes whatever the code.
		if (xmppEvent.getResponseCode() == 0) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_report_msg));
		} else if (xmppEvent.getResponseCode() == 999) {
		}
		finish();
	}

}
