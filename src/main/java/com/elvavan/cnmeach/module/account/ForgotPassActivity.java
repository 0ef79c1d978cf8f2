/*
 * First screen of password recovery, by email or by phone; register_type_switch toggles between
 * the two modes. Commit validates the input for the current mode. An email goes to
 * forgotPasswordMailAsync with a ForgotPassCallback, and a phone number goes to PhoneVerifyManager
 * with the country code in front. handleCreatePhoneResetVerifyCode receives the phone result: on
 * success it opens FindPhonePasswordActivity with the same joined number. phoneRequested blocks a
 * second opening until onResume clears it. The country code comes back from
 * SelectCountryAndNumActivity through onActivityResult.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.calnovan.ALXmppEvent;
import net.calnovan.HttpDataAsynHelper;
import net.calnovan.PhoneVerifyManager;

public class ForgotPassActivity extends BaseActivity implements OnClickListener {

	private EditText mailEdit;
	private RelativeLayout countryLayout;
	private TextView countryText;
	private TextView countryCodeText;
	private boolean pendingRequest = false;
	/**
	 * Starts true, so the screen opens in phone mode; flipped on each switch click.
	 */
	private boolean isPhoneMode = true;
	Handler handler = new ForgotPassHandler(this);
	/**
	 * Set once FindPhonePasswordActivity has been opened, so later success events are ignored
	 * until the user returns here.
	 */
	private boolean phoneRequested = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.registerActivity(this, "ForgotPassActivity");

		setContentRes(R.layout.forgot_pass_layout);
		findViews();
		// Must follow findViews, since it touches mailEdit and the country views.
		updateModeViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen allows a new successful request to open the next screen
		// again.
		phoneRequested = false;
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void findViews() {
		findViewById(R.id.bt_commit).setOnClickListener(this);
		findViewById(R.id.view_back).setOnClickListener(this);
		findViewById(R.id.square_button).setOnClickListener(this);
		mailEdit = (EditText) findViewById(R.id.forgot_pass_mail);

		setViewOnclickListener(R.id.register_type_switch, this);
		mailEdit.addTextChangedListener(new MailTextWatcher(this));

		countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
		countryLayout.setOnClickListener(this);
		countryText = (TextView) findViewById(R.id.country_txt);
		countryCodeText = (TextView) findViewById(R.id.country_code_txt);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.view_back:
				finish();
				break;
			case R.id.bt_commit:
				UmengUtils.onEvent(this, "CLICK_FIND_PASSWORD", new String[] {"动作"}, new String[] {"完成"});
				hideKeyboard();

				// Without a network the click only hides the keyboard; nothing is sent.
				if (App.isNetAviable()) {
					requestPasswordReset();
				}
				break;
			case R.id.country_layout:
				intent = new Intent(ForgotPassActivity.this, SelectCountryAndNumActivity.class);
				// Request code 11 is passed, but onActivityResult branches on the result code, not
				// the request code.
				startActivityForResult(intent, 11);
				break;
			case R.id.register_type_switch:
				isPhoneMode = !isPhoneMode;
				updateModeViews();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			// The returned text holds the name followed by "+code". For example, "China +86" gives
			// countryCode "+86" and country "China " (with a trailing space).
			case 20:
				// 返回国家名称和国家区号
				Bundle bundle = data.getExtras();
				String country = bundle.getString("country");
				String countryCode = "";
				if (!TextUtils.isEmpty(country)) {
					if (country.trim().indexOf("+") != -1) {
						countryCode = country.substring(country.trim().indexOf("+"));
					}
					country = country.substring(0, country.trim().indexOf("+"));
				}

				countryText.setText(country);
				countryCodeText.setText(countryCode);
				break;
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mailEdit.getWindowToken(), 0);
	}

	private void requestPasswordReset() {
		// In phone mode the same field holds the phone number.
		String mail = mailEdit.getText().toString();
		if (!isPhoneMode) {
			// 邮箱
			if (mail.length() > 0 && !mail.equals("")) {
				if (validateEmail(mail)) {
					showLoadingProgress();
					// The loading progress is shown before the asynchronous call.
					HttpDataAsynHelper.forgotPasswordMailAsync(mail, new ForgotPassCallback(this));
				} else {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_corret_email));
				}
			} else {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_password_edit_view_hint));
			}
		} else {
			// 手机
			if (App.isNetAviable()) {
				String phoneNumber = mailEdit.getText().toString();

				// The code may be shown with or without "+"; the "+" is removed in either case.
				String code = countryCodeText.getText().toString().trim();
				if (code.contains("+")) {
					code = code.replace("+", "");
				}

				// Only "86" gets a full phone number format check; other codes accept any
				// non-empty number.
				if ("86".equals(code)) {
					if (!StringUtil.isPhoneNumber(phoneNumber)) {
						// 真实手机号码
						ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterCorrectPhoneNumber));
						return;
					}
				} else {
					if (TextUtils.isEmpty(phoneNumber)) {
						// 真实手机号码
						ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterCorrectPhoneNumber));
						return;
					}
				}

				// The number sent is the country code without "+" joined directly to the local
				// number, e.g. "+86" and "13800000000" give "8613800000000".
				PhoneVerifyManager.getInstance().sendPasswdVerifyCode(code + phoneNumber);
			}
		}
	}

	/**
	 * Trims the input before checking it. On failure it shows a toast and returns focus to the
	 * input field.
	 */
	public boolean validateEmail(String email) {
		boolean isValid = true;
		String useremail = email.toString().trim();
		if (!StringUtil.isEmail(useremail)) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_corret_email));
			mailEdit.requestFocus();
			isValid = false;
		}
		return isValid;
	}

	/**
	 * true shows tips3, false shows tips4.
	 */
	void showTip(boolean idx) {
		if (idx) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_password_tips3));
		} else {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_password_tips4));
		}
	}

	@Override
	public void handleCreatePhoneResetVerifyCode(ALXmppEvent event) {
		super.handleCreatePhoneResetVerifyCode(event);
		// Drops repeated success events once the next screen has been opened.
		if (phoneRequested) {
			return;
		}
		if (event.getResponseCode() == 0) {
			Intent i = new Intent(ForgotPassActivity.this, FindPhonePasswordActivity.class);
			// Rebuilds the number the same way as requestPasswordReset, so the next screen gets
			// exactly what was sent.
			String code = countryCodeText.getText().toString().trim();
			if (code.contains("+")) {
				code = code.replace("+", "");
			}
			i.putExtra("phone", code + mailEdit.getText().toString());
			startMyActivity(i);
			phoneRequested = true;
		} else {
			// 851 and 852 share the limit message, and 853 also clears the input. Any other code
			// shows nothing.
			switch (event.getResponseCode()) {
				case 510:
					showDialog(getString(R.string.TxtEnterCorrectPhoneNumber));
					break;
				case 851:
					showDialog(getString(R.string.TxtForgotPhonePwdVerifyCodeLimit));
					break;
				case 852:
					showDialog(getString(R.string.TxtForgotPhonePwdVerifyCodeLimit));
					break;
				case 853:
					showDialog(getString(R.string.TxtCreatPhonePwdResetCode853));
					try {
						mailEdit.setText("");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	@Override
	public void handleResetPhonePwdResult(ALXmppEvent event) {
		super.handleResetPhonePwdResult(event);
		// Closes this screen as well when a phone reset succeeds, so the user does not return to
		// it.
		if (event.getResponseCode() == 0) {
			finish();
		}
	}

	/**
	 * Each switch clears the input field. Email mode hides the three country views, and phone mode
	 * shows them.
	 */
	private void updateModeViews() {
		if (!isPhoneMode) {
			mailEdit.setHint(R.string.string_get_password_edit_view_hint);
			setTextResById(R.id.switch_txt, R.string.TxtPhoneFindPwd);
			mailEdit.setText("");
			setTextResById(R.id.find_hint, R.string.string_get_password_tips);
			goneView(countryLayout);
			goneView(countryText);
			goneView(countryCodeText);
		} else {
			mailEdit.setHint(R.string.TxtForgotPhonePwdEnterHint);
			mailEdit.setText("");
			setTextResById(R.id.switch_txt, R.string.TxtEmailFindPwd);
			setTextResById(R.id.find_hint, R.string.TxtForgotPhonePwdHint);
			showView(countryLayout);
			showView(countryText);
			showView(countryCodeText);
		}
	}

	private void showDialog(String message) {
		alertDialogCreator = AlertDialogCreator.createOneButtonNormalDialog(ForgotPassActivity.this, false);
		alertDialogCreator.setMessage(message);
		alertDialogCreator.showDialog();
	}
}
