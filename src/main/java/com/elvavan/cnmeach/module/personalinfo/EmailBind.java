/*
 * Runs the screen where a user binds an email address to their account, in one of two modes picked
 * from the "emailbind" intent extra: a read-only view of the bound address, or a form for entering
 * one. bindEmail checks the form, stores the address in the email field and broadcasts a bind
 * request, then shows a progress indicator. The reply arrives in handleBindEmainStatus, which
 * hides the indicator and reads the email field again. On success it records the address in
 * App.myVcard, opens EmailSendDetail with that address and closes this screen. So email must be
 * set by bindEmail before the reply is handled.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

import net.calnovan.ALXmppEvent;

public class EmailBind extends BaseActivity implements OnClickListener {

	private ImageButton backButton;
	private EditText accountEdit;
	private ImageButton doneButton;
	private LinearLayout bindLayout;
	private ScrollView unbindLayout;
	private EditText newPwdEdit;
	private TextView readyText;
	private String activityTag = "EmailBind";
	private String email;
	/**
	 * Stays empty when no password is required, so the request then carries an empty "emailpas"
	 * extra.
	 */
	private String password = "";
	private int bindState;
	private final int requestTimeout = 10000;
	/**
	 * Set in setUpViews when the login type differs from bindLoginType; the password field is
	 * then shown and checked before the request is sent.
	 */
	private boolean passwordRequired = false;
	/**
	 * Compared with App.myAccount.getLoginType(); any other login type makes the form ask for a
	 * new password.
	 */
	private int bindLoginType = 1;
	/**
	 * Refused as a password, along with any password made of one repeated character.
	 */
	private final String weakPassword = "123456";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		this.setContentView(R.layout.bind_email);
		// Must be read before setUpViews, which branches on it to pick the layout.
		bindState = getIntent().getIntExtra("emailbind", -1);

		setUpViews();
	}

	private void setUpViews() {
		backButton = (ImageButton) findViewById(R.id.bt_back);
		doneButton = (ImageButton) findViewById(R.id.bt_done);
		accountEdit = (EditText) findViewById(R.id.et_account);
		readyText = (TextView) findViewById(R.id.bind_email_ready);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
		bindLayout = (LinearLayout) findViewById(R.id.bind_layout);
		unbindLayout = (ScrollView) findViewById(R.id.unbind_layout);
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

		// A state of 1 shows the bound address read-only and hides the done button. Any other
		// value, including the default of -1 when the extra is missing, shows the editable form.
		if (bindState == 1) {
			bindLayout.setVisibility(View.VISIBLE);
			unbindLayout.setVisibility(View.GONE);
			readyText.setText(App.myVcard.getEmail_addr());
			doneButton.setVisibility(View.GONE);
		} else {
			if (App.myAccount.getLoginType() != bindLoginType) {
				newPwdEdit.setVisibility(View.VISIBLE);
				accountEdit.setBackgroundResource(R.drawable.setting_bg_1up);
				passwordRequired = true;
			}

			bindLayout.setVisibility(View.GONE);
			unbindLayout.setVisibility(View.VISIBLE);
			// Prefills the field with the email_addr value and falls back to the vcard's email
			// when that is empty.
			if (!StringUtil.isEmpty(App.myVcard.getEmail_addr()))
				accountEdit.setText(App.myVcard.getEmail_addr());
			else
				accountEdit.setText(App.myVcard.getEmail());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.bt_done:
			bindEmail();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the address last submitted by bindEmail, so it is only meaningful after a bind
	 * request.
	 */
	public void openEmailSendDetail() {
		Intent intent = new Intent();
		intent.setClass(this, EmailSendDetail.class);
		intent.putExtra("email", email);
		AnimationUtils.stopAll();
		startMyActivity(intent);
	}

	/**
	 * Checks run in order: empty input, address format, then the password checks when required.
	 * Each failure shows a toast and sends nothing. Surrounding whitespace is trimmed first, so
	 * input of only spaces counts as empty.
	 */
	public void bindEmail() {
		email = accountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.string_email_address_not_null));
		} else {
			if (!StringUtil.isEmail(email)) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_corret_email));
				return;
			}

			if (passwordRequired) {
				password = newPwdEdit.getText().toString().trim();
				if (password.length() < 6) {
					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.string_password_too_short));
					return;
				} else if (password.equals(weakPassword)
						|| isAllSameChar(password)) {
					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.string_pwd_too_simple));
					newPwdEdit.requestFocus();
					return;
				}
			}

			// The reply comes back later through handleBindEmainStatus, which dismisses the
			// progress indicator shown here.
			Intent intent = new Intent(Events.ACTION_REQUEST_BIND_EMAIL);
			intent.putExtra("emailadd", email);
			intent.putExtra("emailpas", password);
			sendBroadcast(intent);
			showLoadingProgress();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Compares each character with the next one and returns true on reaching the last index with
	 * no mismatch. For example, "111111" gives true, while "111112" gives false at i = 4. An empty
	 * string also gives true.
	 */
	private boolean isAllSameChar(String pwd) {
		for (int i = 0; i < pwd.length(); i++) {
			if (i == pwd.length() - 1) {
				return true;
			} else if (pwd.charAt(i) != pwd.charAt(i + 1)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void handleBindEmainStatus(ALXmppEvent event) {
		super.handleBindEmainStatus(event);
		dismissLoadingProgress();
		// Statuses 801, 802 and 803 each map to their own string resource. 0 is the only success
		// path, and any other value shows the generic bind-error toast.
		int status = event.getIntData();
		if (status == 801) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_email_bind_guo));
		} else if (status == 802) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_email_used));
		} else if (status == 803) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_email_password_short));
		} else if (status == 0) {
			// Records the submitted address locally before the confirmation screen opens, so that
			// screen and the profile both use the new value.
			App.myVcard.setEmail_addr(email);
			openEmailSendDetail();
			finish();
		} else {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_email_bind_error));
		}
	}

}
