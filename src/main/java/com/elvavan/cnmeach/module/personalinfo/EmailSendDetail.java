/*
 * Shows the confirmation screen that appears after a bind request is accepted, with the target
 * address taken from the "email" extra. From here the user can ask for the mail to be sent again,
 * which broadcasts a request only when App.isSendDataEnable() allows it. The user can also reopen
 * EmailBind to enter another address, which closes this screen. handleSendBindEmainlAgain
 * dismisses the progress indicator and reports the resend result. bindEmailSuceess marks the email
 * as bound on App.myVcard and closes the screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.calnovan.ALXmppEvent;

public class EmailSendDetail extends TitleBarActivity implements
		android.view.View.OnClickListener {
	private Button modifyButton;
	private Button sendAgainButton;
	private TextView detailText;
	private String email;
	private ImageButton backButton;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "EmailSendDetail");
		addContentLayout(R.layout.bind_email1);
		// Must be read before setUpViews, which substitutes it into the detail text.
		email = getIntent().getStringExtra("email");
		context = this;
		hideTitleBar();
		setSlidConfig(SligConfig.NON);
		setFinishActivityRequest(true);
		setUpViews();
	}

	private void setUpViews() {
		backButton = (ImageButton) findViewById(R.id.bt_back);
		modifyButton = (Button) findViewById(R.id.email_modify);
		sendAgainButton = (Button) findViewById(R.id.email_send_again);
		detailText = (TextView) findViewById(R.id.email_send_detail);

		// Substitutes the address for the literal "%$s" marker in the string resource by plain
		// text replacement, not by format parsing.
		detailText.setText(getString(R.string.string_email_send_detail)
				.replace("%$s", email));

		backButton.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		sendAgainButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.email_modify:
			// Opens the bind form before finishing, so going back from that form does not return
			// here.
			openEmailBind();
			finish();
			break;
		case R.id.email_send_again:
			requestSendAgain();
			break;
		}
	}

	/**
	 * When sending is not enabled, nothing is broadcast and no progress indicator is shown.
	 */
	public void requestSendAgain() {
		if (App.isSendDataEnable()) {
			sendBroadcast(new Intent(
					Events.ACTION_REQUEST_BIND_EMAIL_SEND_AGAIN));
			showLoadingProgress();
		}
	}

	@Override
	public void bindEmailSuceess() {
		if (isFinishing() && context == null)
			return;
		ToastUtil2.getInstance().showCenterToast(
				App.ctx.getString(R.string.string_email_sucees));
		// The value 1 is the bound flag set on the local vcard once the server reports the binding
		// complete.
		App.myVcard.setEmailIsBind(1);
		finish();
	}

	private void openEmailBind() {
		Intent intent = new Intent();
		intent.setClass(this, EmailBind.class);
		startMyActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handleSendBindEmainlAgain(ALXmppEvent event) {
		super.handleSendBindEmainlAgain(event);
		dismissLoadingProgress();
		int status = event.getIntData();
		// Status 0 means the resend worked and closes the screen. Any other value keeps the screen
		// open so the user can try again.
		if (status == 0) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_email_send_suceess));
			finish();
		} else {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_email_send_error2));
		}
	}

}
