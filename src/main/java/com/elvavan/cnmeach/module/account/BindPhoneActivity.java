/*
 * Drives a screen that binds a phone number to the current account when started without the
 * isLogin extra, and shows an account and password login form when that extra is true. Typing and
 * taps flow through text watchers and click listeners into checks such as validateAccountInput,
 * onGetCodeClicked and submitPhoneBind, which send requests through PhoneVerifyManager or app
 * broadcasts. Replies come back through the BroadcastReceivers registered here or the overridden
 * handle callbacks, which dismiss the progress indicator, map response codes to messages, and on
 * success move to the next screen or finish. bindPhoneHandler carries numbered messages, some
 * posted with a delay, which finish clears through removeTimeoutMessages. The static instance
 * field exposes the live activity between onCreate and finish.
 */
package com.elvavan.cnmeach.module.account;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ActivityUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.weiboshare.ShareClientProvider;

import java.util.Calendar;
import java.util.Date;

import net.dalrira.OrganizationInfor;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;
import net.calnovan.PhoneVerifyManager;
import net.calnovan.XmissionPrefs;

import sina.WeiboLoginHelper;
import tencent.ITencent;

public class BindPhoneActivity extends BaseActivity implements OnClickListener {
	private Button backButton;
	private Button doneButton;
	private TextView loginButton;

	private TextView protocolView;
	private TextView checkCodeTextView;
	private RelativeLayout checkCodeLayout;
	private TextView forgotPasswordView;
	CheckBox agreeCheckBox;
	private RelativeLayout agreeProtocolLayout;

	/**
	 * Set in onCreate and cleared as the first step of finish, so it is null before creation and
	 * after finishing.
	 */
	public static BindPhoneActivity instance;
	final private int codeZero = 0;
	final private int codeOne = 1;
	final private int codeTwo = 2;
	final private int codeThree = 3;
	final private int codeFour = 4;
	final private int codeFive = 5;
	final private int codeSix = 6;
	final private int codeSeven = 7;
	final private int codeEight = 8;
	final private int codeNine = 9;
	private final String pageLoginTag = "PageLogin";
	ALEditText2 accountEdit;
	ALEditText2 passwordEdit;
	Button nextButton;
	Bitmap captchaBitmap;
	EditText checkCodeEdit;
	TextView getCodeView;
	TextView countryCodeView;
	ALEditText2 codeEdit;
	ImageView verificationIcon;
	EditText verificationEdit;
	User userInfo;
	ImageView usernameEnableIcon;
	private WeixinUtil weixinUtil;
	PopupWindow popupWindow;
	/**
	 * Read from the isLogin intent extra in onCreate before findViews, which uses it to choose
	 * between the login layout and the bind-phone layout.
	 */
	boolean isLoginMode = false;
	private String cachedText = "";
	private Date lastSendDate = null;
	private String lastCode = "";
	private RelativeLayout nextLayout;
	/**
	 * validatePasswordAndSubmit rejects this exact trimmed password as too simple, as it does any
	 * password made of one repeated character.
	 */
	private final String simplePassword = "123456";
	private ImageView checkCodeImage;
	private RelativeLayout pwdLayout;
	private ImageView usernameIcon;
	private ImageView passwordIcon;
	private TextView newPwdLabel;
	ImageView checkAgreeImage;
	private TextView countryTxt;
	RelativeLayout verificationLayout;
	RelativeLayout writeCodeLayout;
	RelativeLayout isCheckingLayout;
	RelativeLayout checkResultLayout;
	TextView checkCodeTitle;
	TextView checkCodeView;
	TextView checkingView;
	Button submitButton;
	String inviteCode = "";
	ITencent tencentLogin;
	private TextView bindTipsView;
	private WeiboLoginHelper sinaLogin;
	private TextView titleView;
	private final String retryFailedAction = "retryfailed";
	/**
	 * requestValidation sets this true when it sends a check and false when called with ok false.
	 * It stays unchanged when the account input fails validation.
	 */
	boolean validationPending = false;
	/**
	 * When true, updateNextButtonState revalidates only while captchaBitmap is still null.
	 * resetFormState and a failed phone-exists check set it back to false.
	 */
	boolean captchaRequested = false;
	/**
	 * Defaults to 1. continueRegister treats the value 6 differently from every other value.
	 */
	int thirdPartType = 1;
	String thirdPartUid = "";
	String thirdPartNickname = "";
	String thirdPartGender = "";
	String thirdPartAvatar = "";
	String thirdPartHeadUrl = "";
	private String thirdPartToken = "";
	boolean agreeIconTicked = true;
	private final int msgDelay = 1000;
	/**
	 * countdown starts equal to countdownTotal (120). The button-refresh code only restyles
	 * getCodeView while the two are equal, so any other value leaves the get-code view's state
	 * untouched.
	 */
	final int countdownTotal = 120;
	int countdown = countdownTotal;
	/**
	 * Registered in onCreate for the actions listed in registerResultReceiver, and unregistered in
	 * finish.
	 */
	private BroadcastReceiver resultReceiver = new BindPhoneReceiver(this);

	/**
	 * Receives the numbered messages posted by submitLogin, SendThirdPartLogin and
	 * handleCheckPhoneExistResult. removeTimeoutMessages clears pending what values 0, 1, 2 and 4
	 * to 7.
	 */
	Handler bindPhoneHandler = new BindPhoneHandler(this);
	/**
	 * Registered only when a third-party login entry (ll_ views) is tapped. The same receiver also
	 * takes invite-code check results.
	 */
	private BroadcastReceiver loginResultReceiver = new ThirdPartLoginReceiver2(
			this);

	/**
	 * Used by requestTencentUserInfo, which needs tencentLogin already created by loginTencent.
	 */
	private ITencent.OnAuthEventListener tencentUserInfoListener = new QqUserInfoListener(
			this);
	/**
	 * loginTencent passes this both as the auth event listener and as the login callback.
	 */
	private ITencent.OnAuthEventListener tencentAuthListener = new BindPhoneQqAuthCallback(this);
	private OnClickListener checkCodeClickListener = new ShowCheckCodePopupListener(this);
	/**
	 * Attached to next_button, which in bind mode carries the bind-phone OK text and starts
	 * disabled.
	 */
	private OnClickListener nextClickListener = new NextClickListener(this);
	String enteredInviteCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, this.getClass().getName());
		App.loginIsPhone = false;
		// The layout must be set before findViews looks up its views.
		setContentRes(R.layout.page_login_copy);
		// Defaults to false, so an intent without the extra opens the bind-phone form.
		isLoginMode = getIntent().getBooleanExtra("isLogin", false);
		findViews();
		clearLoginState();
		App.isInLoginActivity = true;
		App.isNetAviable();

		instance = this;

		// Stays registered for the whole life of the activity; finish unregisters it.
		registerResultReceiver(isLoginMode);
		// Resets shared service state so data from an earlier session does not remain.
		clearServiceState();
	}

	private void clearServiceState() {
		TalreraService.PLAZA_SEND_COLOR = null;
		TalreraService.PLAZA_SEND_ENDTIME = 0;

		TalreraService.isGetItems = false;
		// The static fields above are reset even when no service instance exists. The instance's
		// organization and plaza data are cleared only when it does.
		if (TalreraService.instance != null) {
			TalreraService.instance.mOrganizationInfor = new OrganizationInfor();
			TalreraService.instance.myOrganization = null;
			TalreraService.instance.clearPlazaInfo();
			TalreraService.instance.clearOrganizatioinPlazaInfo();
		}

		AccountManager.setDataTransed(false);
	}

	@Override
	public void finish() {
		// All cleanup steps share one try, so an exception stops the remaining steps, but
		// super.finish below still runs.
		try {
			instance = null;
			// This unregisters the util before dropping it, which mirrors startWeixinLogin doing
			// the same before creating a new one.
			if (weixinUtil != null) {
				weixinUtil.unregister();
				weixinUtil = null;
			}
			// This throws if the views were never bound, because doneButton is only assigned in
			// findViews.
			App.imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);

			unregisterResultReceiver();

			unregisterLoginResultReceiver();
			applyShareResults();
			// Drops pending handler messages so none of them run against this activity after it
			// finishes.
			removeTimeoutMessages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go first to whichever sina or tencent helper exists, so their auth flows
		// complete whatever resultCode is.
		if (this.sinaLogin != null)
			sinaLogin.handleActivityResult(requestCode, resultCode, data);
		if (this.tencentLogin != null)
			tencentLogin.authorizeCallBack(requestCode, resultCode, data);
		// resultCode 20 is the branch that reads a "country" extra. The new code is applied first,
		// then both buttons are re-evaluated against it. For example, with "+86" and a
		// 10-character account the get-code view is disabled, while with any other country code
		// any non-empty account enables it.
		if (resultCode == 20) {
			applyCountryCode(data.getExtras().getString("country"));
			String account = accountEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();

			if (account.length() > 0) {
				String currentCode = countryCodeView.getText().toString()
						.trim();

				if (!TextUtils.isEmpty(currentCode) && currentCode.equals("+86")) {
					if (account.length() == 11) {
						if (countdown == countdownTotal) {
							getCodeView
									.setBackgroundResource(R.drawable.bg_yanzm_pre);
							getCodeView.setEnabled(true);
						}
					} else {
						if (countdown == countdownTotal) {
							getCodeView
									.setBackgroundResource(R.drawable.bg_yazm);
							getCodeView.setEnabled(false);
						}
					}
				} else {
					if (countdown == countdownTotal) {
						getCodeView
								.setBackgroundResource(R.drawable.bg_yanzm_pre);
						getCodeView.setEnabled(true);
					}
				}

				// The next button is enabled only for a code of exactly six characters after
				// trimming; "12345" or "1234567" leave it disabled.
				if (code.length() > 6 || code.length() < 6) {
					nextButton
							.setBackgroundResource(R.drawable.login_btn_white);
					nextButton.setEnabled(false);
				} else {
					nextButton
							.setBackgroundResource(R.drawable.register_botton_yellow_big);
					nextButton.setEnabled(true);
				}
			} else {
				// An empty account always disables the next button. getCodeView is left alone
				// while countdown differs from countdownTotal.
				if (countdown == countdownTotal) {
					getCodeView.setBackgroundResource(R.drawable.bg_yazm);
					getCodeView.setEnabled(false);
				}
				nextButton.setBackgroundResource(R.drawable.login_btn_white);
				nextButton.setEnabled(false);
			}
		}
	}

	private void registerLoginResultReceiver() {
		// Unregistering first keeps the receiver from being registered twice when several login
		// entries are tapped. Android throws when the receiver was not registered, and that
		// exception is caught here.
		try {
			unregisterReceiver(loginResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		IntentFilter filter = new IntentFilter(
				Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT);
		// Invite-code check results requested by sendCheckInviteCode arrive through this same
		// receiver.
		filter.addAction(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO);
		registerReceiver(loginResultReceiver, filter);
	}

	private void unregisterLoginResultReceiver() {
		try {
			unregisterReceiver(loginResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applyShareResults() {
	}

	private void clearLoginState() {
		App.myCustomName = null;
		XmissionPrefs.clearXmissionGot();
	}

	private void findViews() {
		findViewById(R.id.background).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		accountEdit = (ALEditText2) findViewById(R.id.et_account);
		// The phone input type brings up the phone keypad for the account field in both modes.
		accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordEdit = (ALEditText2) findViewById(R.id.et_new_pwd);
		verificationEdit = (EditText) findViewById(R.id.et_verification);
		verificationIcon = (ImageView) findViewById(R.id.verification_icon);
		setViewOnclickListener(verificationIcon, this);
		checkCodeLayout = (RelativeLayout) findViewById(R.id.checkCode_layout);
		checkCodeLayout.setOnClickListener(checkCodeClickListener);

		pwdLayout = (RelativeLayout) findViewById(R.id.pwd_layout);
		verificationLayout = (RelativeLayout) findViewById(R.id.verification);
		usernameEnableIcon = (ImageView) findViewById(R.id.username_enable);
		agreeProtocolLayout = (RelativeLayout) findViewById(R.id.agree_register_protocol_layout);
		newPwdLabel = (TextView) findViewById(R.id.tv_new_pwd);
		nextLayout = (RelativeLayout) findViewById(R.id.next_layout);
		doneButton = (Button) findViewById(R.id.bt_done);
		doneButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setBackgroundResource(R.drawable.login_btn_white);
		// The next button starts disabled. updateNextButtonState, refreshNextButton and
		// resetFormState enable it only once the code field holds six characters.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(nextClickListener);
		nextButton.setText(getString(R.string.string_ok_bind_phone));
		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);
		bindTipsView = (TextView) findViewById(R.id.tv_bind_tips);
		bindTipsView.setVisibility(View.VISIBLE);

		checkCodeTextView = (TextView) findViewById(R.id.txt_checkCode);
		checkCodeImage = (ImageView) findViewById(R.id.img_checkCode);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree_register);
		checkAgreeImage = (ImageView) findViewById(R.id.check_agree_img);
		usernameIcon = (ImageView) findViewById(R.id.username_img);
		passwordIcon = (ImageView) findViewById(R.id.password_img);

		loginButton = (Button) findViewById(R.id.tv_login);
		loginButton.setOnClickListener(this);
		agreeCheckBox
				.setOnCheckedChangeListener(new BindPhoneCheckListener(this));
		checkAgreeImage
				.setOnClickListener(new BindAgreeToggleListener(this));
		forgotPasswordView = (TextView) findViewById(R.id.forgot_password_view);
		forgotPasswordView.setOnClickListener(this);

		protocolView = (TextView) findViewById(R.id.txt_agree_register_protocol);
		setBackView(findViewById(R.id.bt_back));
		setLoadingProgressCancelAble(false);

		getCodeView = (TextView) findViewById(R.id.get_yanzm_txt);
		getCodeView.setOnClickListener(this);
		// getCodeView starts disabled. onActivityResult and resetFormState enable it once the
		// account suits the selected country code.
		getCodeView.setEnabled(false);
		codeEdit = (ALEditText2) findViewById(R.id.et_yzm);
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		setViewOnclickListener(R.id.register_type_switch, this);

		// 判断是登陆页面还是注册页面
		if (isLoginMode) {
			// Login mode hides the next row, captcha and protocol views and relabels the done
			// button. onClick uses that button to open a fresh screen in bind mode.
			nextLayout.setVisibility(View.GONE);
			newPwdLabel.setText(R.string.string_person_info_change_pwd_title);
			passwordEdit.setHint(R.string.string_twitter_password_hint);
			accountEdit.setHint(R.string.string_please_enter_your_username);
			checkCodeLayout.setVisibility(View.GONE);
			agreeProtocolLayout.setVisibility(View.GONE);
			goneView(verificationLayout);
			doneButton.setText(R.string.string_get_account_register);
			usernameIcon.setBackgroundResource(R.drawable.login_icon_number);
			passwordIcon.setBackgroundResource(R.drawable.login_icon_password);
			protocolView.setVisibility(View.GONE);
		} else {
			titleView.setText(getString(R.string.string_bind_phone_title));
			// isPhoneMode is initialised to true, so the phone icon and hint are chosen here
			// unless it was changed first.
			if (!isPhoneMode) {
				usernameIcon
						.setBackgroundResource(R.drawable.registration_icon_email);
				accountEdit.setHint(R.string.string_register_email);
			} else {
				usernameIcon
						.setBackgroundResource(R.drawable.registration_icon_phone);
				accountEdit.setHint(R.string.TxtRegisterEnterPhoneHint);
			}
			newPwdLabel.setText(R.string.string_change_pwd_confirm_pwd);
			passwordEdit.setHint(R.string.string_set_password);
			passwordEdit.setOnFocusChangeListener(new PasswordFocusListener2(this));
			verificationEdit.setOnFocusChangeListener(new VerifyFocusListener(this));
			codeEdit.setOnFocusChangeListener(new CodeFocusListener2(this));
			
			// Only bind mode attaches text watchers, so in login mode typing never re-evaluates
			// the next button.
			accountEdit.addTextChangedListener(new BindPhoneInputWatcher(this));
			codeEdit.addTextChangedListener(new CodeTextWatcher(this));
			doneButton.setVisibility(View.GONE);
			nextLayout.setVisibility(View.VISIBLE);
			forgotPasswordView.setVisibility(View.GONE);
			findViewById(R.id.bt_sina_login).setVisibility(View.GONE);
			findViewById(R.id.bt_weixin_login).setVisibility(View.GONE);
			findViewById(R.id.bt_tencent_login).setVisibility(View.GONE);
			findViewById(R.id.rl_other_login_prompt).setVisibility(View.GONE);
			loginButton.setVisibility(View.GONE);
			setupProtocolText();

			goneView(verificationLayout);
			// switchRegisterMode clears the account and password fields and sets the title again.
			switchRegisterMode();
		}
		// Both cases hide the two other-auth layouts, so App.areaVersion does not change the
		// outcome.
		switch (App.areaVersion) {
		case 1:
		{
			findViewById(R.id.layout_other_auth1).setVisibility(View.INVISIBLE);
			findViewById(R.id.layout_other_auth2).setVisibility(View.INVISIBLE);
			break;
		}
		default:
		{
			findViewById(R.id.layout_other_auth1).setVisibility(View.INVISIBLE);
			findViewById(R.id.layout_other_auth2).setVisibility(View.INVISIBLE);
			break;
		}
		}
		hideById(R.id.rl_other_login_prompt);
		findViewById(R.id.bt_facebook_login).setOnClickListener(this);
		findViewById(R.id.bt_twitter_login).setOnClickListener(this);
		findViewById(R.id.bt_sina_login).setOnClickListener(this);
		findViewById(R.id.bt_tencent_login).setOnClickListener(this);
		findViewById(R.id.bt_weixin_login).setOnClickListener(this);
		accountEdit.setOnClickListener(new AccountClickListener(this));
		passwordEdit.setOnClickListener(new PasswordClickListener(this));
		verificationEdit
				.setOnClickListener(new VerifyCodeClickListener(this));
		// The bt_weixin_login button is hidden by default. It is shown only in login mode when the
		// running package name is the app's main package id.
		goneById(R.id.bt_weixin_login);
		if ("com.elvavan.cnmeach".equals(getPackageName()) && isLoginMode) {
			showById(R.id.bt_weixin_login);
		}

		findViewById(R.id.ll_weixin_login).setOnClickListener(this);
		findViewById(R.id.ll_tencent_login).setOnClickListener(this);
		findViewById(R.id.ll_sina_login).setOnClickListener(this);
		goneById(R.id.ll_weixin_login);
		// The ll_weixin_login entry needs only the package match, not login mode.
		if ("com.elvavan.cnmeach".equals(getPackageName())) {
			showById(R.id.ll_weixin_login);
		}

		findViewById(R.id.goto_email_txt).setOnClickListener(this);
		findViewById(R.id.country_layout).setOnClickListener(this);
		countryCodeView = (TextView) findViewById(R.id.country_code_txt);
		countryTxt = (TextView) findViewById(R.id.country_txt);
		// This must follow the two lookups above, because applyCountryCode writes into
		// countryCodeView and countryTxt.
		applyCountryCode(App.GetCountryZipCode());

		goneById(R.id.goto_email_txt);

		hideById(R.id.agree_register_protocol_layout);
		hideById(R.id.layout_login);
		hideById(R.id.login_type_layout);

	}

	void handleEditText(EditText editText) {
	}

	/**
	 * Returns true when the input is rejected, not when it is valid. Each rejection shows a toast
	 * and the "no" icon beside the account. The empty check runs first, then the email format
	 * check when isPhoneMode is false, otherwise the phone format check.
	 */
	private boolean validateAccountInput() {
		boolean invalid = true;
		if (accountEdit.getText().toString().trim().length() == 0) {
			if (!isPhoneMode) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_your_email_first));
			} else {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.TxtEnterPhoneFirst));
			}
			usernameEnableIcon.setImageResource(R.drawable.no);
			showView(usernameEnableIcon);
		} else if (!isPhoneMode
				&& !StringUtil.isValidEmail(accountEdit.getText().toString()
						.trim())) {
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_please_enter_corret_email));
			usernameEnableIcon.setImageResource(R.drawable.no);
			showView(usernameEnableIcon);
		} else if (isPhoneMode
				&& !StringUtil.isValidPhone(accountEdit.getText().toString()
						.trim())) {
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.TxtEnterCorrectPhoneNumber));
			usernameEnableIcon.setImageResource(R.drawable.no);
			showView(usernameEnableIcon);
		} else {
			invalid = false;
		}
		return invalid;
	}

	/**
	 * Checks run in order and stop at the first failure: account, empty password, fewer than six
	 * characters, then "123456" or a single repeated character. Only when all pass does it send an
	 * email validation broadcast or a phone register check, depending on isPhoneMode.
	 */
	private void validatePasswordAndSubmit() {
		if (validateAccountInput()) {
			return;
		}
		if (passwordEdit.getText().toString().trim().length() == 0) {
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_please_enter_password));

		} else if (passwordEdit.getText().toString().trim().length() < 6) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_password_too_short));

		} else if (passwordEdit.getText().toString().trim()
				.equals(simplePassword)
				|| isRepeatedChars(passwordEdit.getText().toString().trim())) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_pwd_too_simple));

		} else {
			if (!isPhoneMode) {
				Intent i = new Intent();
				i.setAction(Events.ACTION_REQUEST_CHECK_EMAIL_VALIDATION);
				i.putExtra("email", accountEdit.getText().toString().trim());
				sendBroadcast(i);
			} else {
				PhoneVerifyManager.getInstance().sendRegisterCheck(
						accountEdit.getText().toString().trim());
			}
		}
	}

	private void setupProtocolText() {

		// Html.fromHtml turns the link markup in the string resource into URLSpans, and
		// LinkMovementMethod makes them clickable. The movement method is set before linkifyUrls
		// so the TextView holds Spannable text for that method's cast.
		protocolView.setText(Html
				.fromHtml(getString(R.string.txt_agree_register_protocol)));
		protocolView.setMovementMethod(LinkMovementMethod.getInstance());
		linkifyUrls(protocolView);
	}

	private void linkifyUrls(TextView txt) {
		Spannable span = (Spannable) txt.getText();
		URLSpan urls[] = span.getSpans(0, span.length(), URLSpan.class);
		// Each URLSpan is replaced over the same start and end by a URLSpanNoUnderline plus a
		// transparent background span. The text is then set again so the new spans are drawn.
		for (URLSpan url : urls) {
			int start = span.getSpanStart(url);
			int end = span.getSpanEnd(url);
			// remove the existing span
			span.removeSpan(url);

			span.setSpan(new URLSpanNoUnderline(url.getURL()), start, end, 0);

			span.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), start, end,
					0);
		}
		txt.setText(span);
	}

	/**
	 * Draws links without an underline in the fixed colour #FF8500. A click opens the usage
	 * agreement page rather than the span's own URL.
	 */
	private class URLSpanNoUnderline extends URLSpan {

		private String linkUrl = null;

		public URLSpanNoUnderline(String url) {
			super(url);
			linkUrl = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// super applies the default link colour and underline first; both are overridden after
			// it, so the order of these calls matters.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#FF8500"));
		}

		@Override
		public void onClick(View widget) {
			// A null URL does nothing. Any non-null URL leads to the same agreement page and logs
			// the same event.
			if (null != linkUrl) {
				UmengUtils.onEvent(BindPhoneActivity.this, "VIEW_INSTRUCTION", null, null);
				openUseProtocol();
			}
		}

	}

	private void openUseProtocol() {
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		WebPageConfig config = new WebPageConfig();
		config.setTitle(getString(R.string.string_use_protocol));
		// The page address is the configured agreement base with the current language appended
		// directly; no separator is added here.
		config.setUrl(App.mVersionConfig.USING_AGREEMENT
				+ App.getCurrentLanguage());
		intent.putExtra("config", config);
		startMyActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		// This intent has no isLogin extra, so the new screen always opens in bind mode.
		case R.id.bt_done:
			Intent intent = new Intent();
			intent.setClass(this, BindPhoneActivity.class);
			startMyActivity(intent);
			break;
		case R.id.forgot_password_view:
			UmengUtils.onEvent(BindPhoneActivity.this,
					"CLICK_FIND_PASSWORD",
					new String[] { "动作" }, new String[] { "点击" });
			openForgotPassword();
			break;
		case R.id.background:
		{
			// doneButton serves only as a source of a window token for hiding the keyboard; any
			// failure is caught.
			try {
				App.imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case R.id.country_layout:
			// onActivityResult reads the chosen country from a "country" extra when resultCode is
			// 20.
			Intent countryIntent = new Intent(this, SelectCountryAndNumActivity.class);
			startActivityForResult(countryIntent, 0);
			break;
		case R.id.tv_login:
			submitLogin();
			break;
		// The ll_ entries register loginResultReceiver before starting auth, so the third-party
		// login result broadcast is caught. They also record a register step with value "0".
		case R.id.ll_weixin_login: {
			registerLoginResultReceiver();
			startWeixinLogin();
			this.updateRegisterStep("weixin", "0");
		}
			break;
		case R.id.ll_tencent_login:
			registerLoginResultReceiver();
			loginTencent();
			this.updateRegisterStep("qq", "0");
			break;
		case R.id.ll_sina_login: {
			registerLoginResultReceiver();
			loginSina();
			this.updateRegisterStep("sina", "0");
		}
			break;
		case R.id.get_yanzm_txt: {
			onGetCodeClicked();
		}
			break;
		case R.id.verification_icon: {
			UmengUtils.onEvent(this, "REGISTER_CLICK_VERIFY_CODE", null,
					null);
			sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_VERIFICATION));
			break;
		}
		case R.id.bt_facebook_login:
			loginFacebook();
			break;
		case R.id.bt_twitter_login:
			loginTwitter();
			break;
		// The bt_ variants start the same auth flows but neither register loginResultReceiver nor
		// record a step.
		case R.id.bt_weixin_login:
			startWeixinLogin();
			break;
		case R.id.bt_tencent_login:
			loginTencent();
			break;
		case R.id.bt_sina_login:
			loginSina();
			break;
		}
	}

	private void openForgotPassword() {
		Intent intent = new Intent(this, ForgotPassActivity.class);
		startMyActivity(intent);
	}

	/**
	 * With the network available, it checks for an empty account, an empty password and a password
	 * under six characters, in that order, and focuses the failing field. Without a network
	 * nothing further happens here.
	 */
	void submitLogin() {
		com.elvavan.cnmeach.common.util.ArrayUtil.hideSoftInput(this);
		if (App.isNetAviable())// 有网络
		{
			if (accountEdit.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_your_email_first));
				accountEdit.requestFocus();
			} else if (passwordEdit.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_password));
				passwordEdit.requestFocus();
			} else if (passwordEdit.getText().toString().trim().length() < 6) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_password_too_short));
				passwordEdit.requestFocus();
			} else// 可以登录
			{
				// The cached vcard is replaced by a blank User and saved before the login
				// broadcast, so the login starts from empty profile data.
				App.myVcard = new User();
				AccountManager.saveMyVcard(App.myVcard);
				App.myAccount.setLoginType(1);
				App.isAlreadyLogoff = false;
				Intent i = new Intent();
				i.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
				i.putExtra("name", accountEdit.getText().toString().trim());
				i.putExtra("pwd", passwordEdit.getText().toString().trim());
				// setPackage limits delivery of the login request to receivers inside this app.
				i.setPackage(getPackageName());
				App.loginIsPhone = true;
				sendBroadcast(i);

				// record login type
				App.loginType = 55;
				App.loginCoutryCode = countryCodeView.getText().toString()
						.trim();
				App.loginCoutryName = countryTxt.getText().toString().trim();
				App.loginPhoneNum = accountEdit.getText().toString().trim();

				showLoadingProgress();
				// Message 4 is posted at once and message 5 after 15000 ms. If they are still
				// pending, removeTimeoutMessages in finish clears both.
				bindPhoneHandler.sendEmptyMessage(4);
				bindPhoneHandler.sendEmptyMessageDelayed(5, 15000L);
				// getCurrentFocus returns null when no view has focus; the resulting exception is
				// caught.
				try {
					App.imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Unlike submitLogin, this validates the phone against the selected country: "+86" requires
	 * isValidChinaPhone, and any other code requires isValidPhone. The code must be non-empty, but
	 * its length is not checked here.
	 */
	final void submitPhoneBind() {
		com.elvavan.cnmeach.common.util.ArrayUtil.hideSoftInput(this);
		if (App.isNetAviable())// 有网络
		{
			if (accountEdit.getText().toString().trim().length() == 0) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.TxtEnterPhoneFirst));
				accountEdit.requestFocus();
			} else {
				String account = accountEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();
				String currentCode = countryCodeView.getText().toString()
						.trim();
				if (code.length() == 0) {
					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.TxtEnterPhoneVerifyCode));
					codeEdit.requestFocus();
				} else {
					if (!TextUtils.isEmpty(currentCode) && currentCode.equals("+86")) {
						if (!StringUtil.isValidChinaPhone(account)) {
							ToastUtil2
									.getInstance()
									.showCenterToast(
											getString(R.string.TxtEnterCorrectPhoneNumber));
							accountEdit.requestFocus();
							return;
						}
					}else{
						if (!StringUtil.isValidPhone(account)) {
							ToastUtil2
									.getInstance()
									.showCenterToast(
											getString(R.string.TxtEnterCorrectPhoneNumber));
							accountEdit.requestFocus();
							return;
						}
					}



					// The number sent is the country code without "+" followed by the account. For
					// example, "+1" and "5550100" give "15550100".
					String country = countryCodeView.getText().toString().trim();
					if (country.contains("+")) {
						country = country.replace("+", "");
					}

					String phone = country.trim() + account;
					// The reply arrives in handleBindPhoneStatus, which dismisses the progress
					// shown next.
					PhoneVerifyManager.getInstance().bindPhone(phone, code);
					showLoadingProgress();

					try {
						App.imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void registerResultReceiver(boolean isLoginMode) {
		// The six actions cover going home, login failure and success, email validation results,
		// and the verification get and check results.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
		filter.addAction(Events.NOTIFY_UI_LOGIN_FAILED);
		filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_VERIFICATION_RESULT);
		filter.addAction(Events.NOTIFY_UI_CHECK_VERIFICATION_RESULT);
		registerReceiver(resultReceiver, filter);
	}

	private void unregisterResultReceiver() {
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps the dialog creator in a local variable, unlike showErrorDialog and
	 * showDialogWithCancel, which store it in the inherited alertDialogCreator field.
	 */
	void showAlertMessage(String msg) {
		AlertDialogCreator alertDialogCreator = AlertDialogCreator
				.createOneButtonNormalDialog(BindPhoneActivity.this, false);
		alertDialogCreator.setMessage(msg);
		alertDialogCreator.showDialog();
	}

	final void removeTimeoutMessages() {
		// Clears pending what values 0, 1, 2 and 4 through 7; finish calls this so no delayed
		// message outlives the activity.
		bindPhoneHandler.removeMessages(1);
		bindPhoneHandler.removeMessages(5);
		bindPhoneHandler.removeMessages(0);
		bindPhoneHandler.removeMessages(2);
		bindPhoneHandler.removeMessages(4);
		bindPhoneHandler.removeMessages(6);
		bindPhoneHandler.removeMessages(7);
	}

	/**
	 * Posts message 4 at once and message 5 after 30000 ms, twice the delay submitLogin uses. It
	 * then broadcasts the third-party type and uid to this app's package only.
	 */
	public void SendThirdPartLogin(final int type, final String uid) {
		bindPhoneHandler.sendEmptyMessage(4);
		bindPhoneHandler.sendEmptyMessageDelayed(5, 30000L);
		Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
		intent.putExtra("third_part_type", type);
		intent.putExtra("third_part_uid", uid);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	private void loginFacebook() {
	}

	/**
	 * A new client is created on every tap and kept in tencentLogin so onActivityResult can
	 * forward auth results to it.
	 */
	private void loginTencent() {
		tencentLogin = ShareClientProvider.createTencent(this);
		tencentLogin.setOnAuthEventListener(tencentAuthListener);
		tencentLogin.login(this, "all", tencentAuthListener);
	}

	/**
	 * Requires loginTencent to have run first, because tencentLogin is null until then.
	 */
	final void requestTencentUserInfo() {
		tencentLogin.getUserInfo(this, "get_simple_userinfo", false, tencentUserInfoListener);
	}

	private void loginTwitter() {
	}

	/**
	 * Stored in sinaLogin so onActivityResult forwards results to the newest helper.
	 */
	private void loginSina() {
		sinaLogin = new WeiboLoginHelper(BindPhoneActivity.this);
		sinaLogin.login(new SinaAuthListener(this));
	}

	/**
	 * Compares each character with the next and stops at the first difference. For example,
	 * "aaaaaa" returns true, "aaab" returns false at index 2, and a single character returns true.
	 * An empty string also returns true because the loop body never runs.
	 */
	private boolean isRepeatedChars(String text) {
		boolean isRepeated = true;
		for (int i = 0; i < text.length(); i++) {
			if (i == text.length() - 1) {
				isRepeated = true;
				break;
			}
			if (text.charAt(i) != text.charAt(i + 1)) {
				isRepeated = false;
				break;
			} else {
				isRepeated = true;
			}
		}
		return isRepeated;
	}

	/**
	 * The reply is heard only while loginResultReceiver is registered, since only its filter lists
	 * NOTIFY_UI_CHECK_CODE_REGISTER_INFO.
	 */
	public void sendCheckInviteCode(String code) {
		Intent i = new Intent(Events.ACTION_REQUEST_CHECK_CODE_REGISTER_INFO);
		i.putExtra("code", code);
		sendBroadcast(i);
	}

	/**
	 * Inflates the invite-code popup and stores its title, state layouts, field and submit button
	 * in activity fields, so listeners can switch between writing, checking and result states.
	 * Each call replaces those references with the new views.
	 */
	public View loadCheckCodePopView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(
				R.layout.new_register_check_code, null);
		checkCodeTitle = (TextView) contentView
				.findViewById(R.id.check_code_title);
		writeCodeLayout = (RelativeLayout) contentView
				.findViewById(R.id.write_code_layout);
		isCheckingLayout = (RelativeLayout) contentView
				.findViewById(R.id.is_checking_layout);
		checkResultLayout = (RelativeLayout) contentView
				.findViewById(R.id.check_result_layout);
		checkCodeEdit = (EditText) contentView.findViewById(R.id.ed_checkCode);
		checkCodeView = (TextView) contentView.findViewById(R.id.tv_check_code);
		checkingView = (TextView) contentView.findViewById(R.id.tv_checking);
		submitButton = (Button) contentView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new InviteCodeSubmitListener(this));
		return contentView;
	}

	/**
	 * Any thirdPartType other than 6 hands the stored third-party details and the password to
	 * EnterPersonInfoActivity. For 6, it fills App.myVcard from userInfo and broadcasts a register
	 * request directly, so userInfo must be non-null by then.
	 */
	private void continueRegister(String password) {
		if (thirdPartType != 6) {
			Intent i = new Intent();
			i.setClass(this, EnterPersonInfoActivity.class);
			i.putExtra("third_part_type", thirdPartType);
			i.putExtra("third_part_token", thirdPartToken);
			i.putExtra("third_part_uid", thirdPartUid);
			i.putExtra("third_part_nickname", thirdPartNickname);
			i.putExtra("third_part_gender", thirdPartGender);
			i.putExtra("register_pwd", password);
			startMyActivity(i);
		} else {
			if (password != null) {
				App.myVcard.setPwd(password);
			}
			App.myVcard.setNick(userInfo.getNick());
			App.myVcard.setSex(userInfo.getSex());

			App.isAlreadyLogoff = false;

			// The birthday is today's month and day 17 years back, written without zero padding.
			// Calendar.MONTH counts from 0, hence the + 1.
			int year = Calendar.getInstance().get(Calendar.YEAR) - 17;
			String day = Integer.toString(year) + "-"
					+ Integer.toString(Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
					+ Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			App.myVcard.setBirthday(day);

			Intent i = new Intent(Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
			i.putExtra("login_type", 6);
			i.putExtra("third_part_uid", thirdPartUid);
			App.myAccount.setLoginType(6);
			sendBroadcast(i);
		}
	}

	/**
	 * Any previous WeixinUtil is unregistered first, so only one util with this listener is live
	 * at a time. The new util receives the application context rather than the activity.
	 */
	public void startWeixinLogin() {
		if (weixinUtil != null) {
			weixinUtil.unregister();
			weixinUtil = null;
		}
		weixinUtil = new WeixinUtil(this.getApplicationContext());
		weixinUtil.setAuthListener(weixinListener);
		weixinUtil.requestWeixinLogin(this);
	}

	private WeixinUtil.AuthListener weixinListener = new BindWeixinListener(this);

	/**
	 * Initialised to true, so hints and validation start in phone mode. False switches
	 * validateAccountInput, validatePasswordAndSubmit and requestValidation to email handling.
	 */
	boolean isPhoneMode = true;
	/**
	 * Guards handleCreatePhoneRegisterVerifyCode. Once a reply with code 0 arrives, further
	 * replies are ignored until onResume resets it.
	 */
	private boolean verifyCodeSent = false;
	private boolean phoneExists = false;
	Runnable countdownTask = new BindPhoneCountdownTask(this);

	/**
	 * Sends an email or phone register check only when ok is true, the activity is not finishing,
	 * and validateAccountInput accepts the account. An ok of false only clears validationPending.
	 */
	private void requestValidation(boolean ok) {
		if (ok && !isFinishing()) {
			if (validateAccountInput()) {
				return;
			}

			validationPending = true;
			if (!isPhoneMode) {
				Intent validationIntent = new Intent();
				validationIntent.setAction(Events.ACTION_REQUEST_CHECK_EMAIL_VALIDATION);
				validationIntent.putExtra("email", accountEdit.getText().toString().trim());
				sendBroadcast(validationIntent);
			} else {
				PhoneVerifyManager.getInstance().sendRegisterCheck(
						accountEdit.getText().toString().trim());
			}

		} else {
			validationPending = false;
		}
	}

	/**
	 * When check is true, it first runs validatePasswordAndSubmit, skipping it only when a captcha
	 * was requested and its bitmap is already loaded. In the button logic that follows, the final
	 * length test decides the outcome: the button is enabled exactly when the trimmed code has six
	 * characters, whatever the earlier branches set. For example, "123456" enables it and "12345"
	 * disables it.
	 */
	private void updateNextButtonState(boolean check) {

		if (check && !isFinishing()) {
			if (captchaRequested) {
				if (captchaBitmap == null) {
					validatePasswordAndSubmit();
				}
			} else {
				validatePasswordAndSubmit();
			}
		}

		String vcode = codeEdit.getText().toString().trim();
		String account = accountEdit.getText().toString().trim();

		if (TextUtils.isEmpty(vcode) || TextUtils.isEmpty(account)) {
			nextButton.setBackgroundResource(R.drawable.login_btn_white);
			nextButton.setEnabled(false);
		} else {
			if (account.length() > 0) {
				String currentCode = countryCodeView.getText().toString()
						.trim();

				if (!TextUtils.isEmpty(currentCode) && currentCode.equals("+86")) {
					if (account.length() == 11) {
						nextButton
								.setBackgroundResource(R.drawable.register_botton_yellow_big);
						nextButton.setEnabled(true);
					} else {
						nextButton
								.setBackgroundResource(R.drawable.register_botton_yellow_big);
						nextButton.setEnabled(true);
					}
				} else {
					nextButton
							.setBackgroundResource(R.drawable.register_botton_yellow_big);
					nextButton.setEnabled(true);
				}
			}
		}

		if (vcode.length() != 6) {
			nextButton.setBackgroundResource(R.drawable.login_btn_white);
			nextButton.setEnabled(false);
		} else {
			nextButton
					.setBackgroundResource(R.drawable.register_botton_yellow_big);
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Applies the same button rules as updateNextButtonState without any validation step; the
	 * six-character test at the end decides the result.
	 */
	void refreshNextButton(boolean check) {
		String vcode = codeEdit.getText().toString().trim();
		String account = accountEdit.getText().toString().trim();

		if (TextUtils.isEmpty(vcode) || TextUtils.isEmpty(account)) {
			nextButton.setBackgroundResource(R.drawable.login_btn_white);
			nextButton.setEnabled(false);
		} else {
			if (account.length() > 0) {
				String currentCode = countryCodeView.getText().toString()
						.trim();

				if (!TextUtils.isEmpty(currentCode) && currentCode.equals("+86")) {
					if (account.length() == 11) {
						nextButton
								.setBackgroundResource(R.drawable.register_botton_yellow_big);
						nextButton.setEnabled(true);
					} else {
						nextButton
								.setBackgroundResource(R.drawable.register_botton_yellow_big);
						nextButton.setEnabled(true);
					}
				} else {
					nextButton
							.setBackgroundResource(R.drawable.register_botton_yellow_big);
					nextButton.setEnabled(true);
				}
			}
		}

		if (vcode.length() != 6) {
			nextButton.setBackgroundResource(R.drawable.login_btn_white);
			nextButton.setEnabled(false);
		} else {
			nextButton
					.setBackgroundResource(R.drawable.register_botton_yellow_big);
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Drops captcha state by recycling the bitmap before releasing it, clears the captcha field
	 * and hides the account icon. Both buttons are then re-evaluated with the same rules as
	 * onActivityResult.
	 */
	final void resetFormState() {
		captchaRequested = false;

		if (captchaBitmap != null) {
			captchaBitmap.recycle();
			captchaBitmap = null;
		}
		verificationEdit.setText("");
		goneView(usernameEnableIcon);

		String account = accountEdit.getText().toString().trim();
		String vcode = codeEdit.getText().toString().trim();

		if (account.length() > 0) {
			String currentCode = countryCodeView.getText().toString()
					.trim();

			if (!TextUtils.isEmpty(currentCode) && currentCode.equals("+86")) {
				if (account.length() == 11) {
					if (countdown == countdownTotal) {
						getCodeView
								.setBackgroundResource(R.drawable.bg_yanzm_pre);
						getCodeView.setEnabled(true);
					}
				} else {
					if (countdown == countdownTotal) {
						getCodeView
								.setBackgroundResource(R.drawable.bg_yazm);
						getCodeView.setEnabled(false);
					}
				}
			} else {
				if (countdown == countdownTotal) {
					getCodeView
							.setBackgroundResource(R.drawable.bg_yanzm_pre);
					getCodeView.setEnabled(true);
				}
			}

			if (vcode.length() > 6 || vcode.length() < 6) {
				nextButton.setBackgroundResource(R.drawable.login_btn_white);
				nextButton.setEnabled(false);
			} else {
				nextButton
						.setBackgroundResource(R.drawable.register_botton_yellow_big);
				nextButton.setEnabled(true);
			}
		} else {
			if (countdown == countdownTotal) {
				getCodeView.setBackgroundResource(R.drawable.bg_yazm);
				getCodeView.setEnabled(false);
			}
			nextButton.setBackgroundResource(R.drawable.login_btn_white);
			nextButton.setEnabled(false);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume lets handleCreatePhoneRegisterVerifyCode act on its next reply again.
		verifyCodeSent = false;
	}

	@Override
	public void handleCreatePhoneRegisterVerifyCode(ALXmppEvent event) {
		super.handleCreatePhoneRegisterVerifyCode(event);
		// Only the first handled reply after a resume dismisses the progress and acts. Code 0
		// marks the code as sent. Codes 510, 508, 851 and 852 show their own message and record
		// step "15". Other codes only dismiss the progress.
		if (!verifyCodeSent) {
			int responseCode = event.getResponseCode();
			dismissLoadingProgress();
			switch (responseCode) {
			case 0:
				verifyCodeSent = true;
				break;
			case 510:
				showErrorDialog(getString(R.string.TxtEnterCorrectPhoneNumber));
				updateRegisterStep("mobile", "15");
				break;
			case 508:
				showErrorDialog(getString(R.string.TxtPhoneHasBeenRegister));
				updateRegisterStep("mobile", "15");
				break;
			case 851:
				showErrorDialog(getString(R.string.TxtPhoneDeviceRegisterLimit));
				updateRegisterStep("mobile", "15");
				break;
			case 852:
				showErrorDialog(getString(R.string.TxtPhoneNumberRegisterLimit));
				updateRegisterStep("mobile", "15");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void handleCheckPhoneExistResult(ALXmppEvent event) {
		super.handleCheckPhoneExistResult(event);
		int responseCode = event.getResponseCode();
		// The event's boolean is kept in phoneExists. Response 0 with true posts message 2.
		// Response 0 with false, or any other response, cancels message 1, shows the "no" icon,
		// clears captchaRequested, shows a message and records step "10". The message is
		// TxtPhoneHasBeenRegister for 0 with false and TxtEnterCorrectPhoneNumber otherwise.
		phoneExists = event.getBoolean();
		switch (responseCode) {
		case 0:
			if (phoneExists) {
				bindPhoneHandler.sendEmptyMessage(2);
			} else {
				bindPhoneHandler.removeMessages(1);
				usernameEnableIcon.setImageResource(R.drawable.no);
				showView(usernameEnableIcon);
				captchaRequested = false;
				showErrorDialog(getString(R.string.TxtPhoneHasBeenRegister));
				updateRegisterStep("mobile",
						"10");
			}
			break;
		default:
			bindPhoneHandler.removeMessages(1);
			usernameEnableIcon.setImageResource(R.drawable.no);
			showView(usernameEnableIcon);
			captchaRequested = false;
			showErrorDialog(getString(R.string.TxtEnterCorrectPhoneNumber));
			updateRegisterStep("mobile",
					"10");
			break;
		}
	}

	private void showErrorDialog(String message) {
		alertDialogCreator = AlertDialogCreator
				.createOneButtonNormalDialog(this, false);
		alertDialogCreator.setMessage(message);
		alertDialogCreator.showDialog();
	}

	/**
	 * Both branches clear the account and password text and set the same title. Only the phone
	 * branch hides the verification layout, and each branch sets switch_txt to offer the other
	 * mode.
	 */
	private void switchRegisterMode() {
		if (!isPhoneMode) {
			(usernameIcon)
					.setBackgroundResource(R.drawable.registration_icon_email);
			accountEdit.setHint(R.string.string_login_register_email);
			setTextResById(R.id.switch_txt, R.string.TxtPhoneRegister);
			titleView.setText(R.string.string_bind_phone);
			accountEdit.setText("");
			passwordEdit.setText("");
		} else {
			(usernameIcon)
					.setBackgroundResource(R.drawable.registration_icon_phone);
			accountEdit
					.setHint(R.string.TxtRegisterEnterPhoneHint);
			accountEdit.setText("");
			goneById(R.id.verification);
			titleView.setText(R.string.string_bind_phone);
			setTextResById(R.id.switch_txt, R.string.TxtEmailRegisterNew);
			passwordEdit.setText("");

		}

	}

	@Override
	public void handleBindWeiboStatus(ALXmppEvent event) {
		super.handleBindWeiboStatus(event);
		// Status 0 records the binding, nickname and uid on App.myVcard from the thirdPart fields,
		// so those must hold the latest third-party login. Status 801 and any other status show
		// the same error toast.
		int status = event.getIntData();
		if (status == 801) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_weibo_bind_error));
		} else if (status == 0) {
			App.myVcard.setWeiBoIsBind(1);
			App.myVcard.setWeibo_nick(thirdPartNickname);
			App.myVcard.setWeibo_uid(thirdPartUid);
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_weibo_bind_succueed));
		} else {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_weibo_bind_error));
		}
	}

	/**
	 * Splits text such as "Name+86" at the first "+": the part from "+" onward becomes the code
	 * and the part before it becomes the name. Input with no "+" makes substring(0, -1) throw, and
	 * the catch restores both defaults. Null or empty input keeps the defaults without an
	 * exception.
	 */
	private void applyCountryCode(String code) {
		String phoneCode = getString(R.string.all_country_default_code);
		String name = getString(R.string.all_country_default_name);

		try {
			if (!TextUtils.isEmpty(code)) {
				if (code.trim().indexOf("+") != -1) {
					phoneCode = code.substring(code.trim().indexOf("+"));
				}

				name = code.substring(0, code.trim().indexOf("+"));
			}

		} catch (Exception e) {
			phoneCode = getString(R.string.all_country_default_code);
			name = getString(R.string.all_country_default_name);
		}

		countryCodeView.setText(phoneCode);
		countryTxt.setText(name);
	}

	/**
	 * Numbers under "+86" must pass isValidChinaPhone before the confirmation dialog opens; other
	 * country codes go straight to it. An empty account only shows a toast.
	 */
	private void onGetCodeClicked() {
		String account = accountEdit.getText().toString().trim();
		if (account.length() > 0) {
			String currentCode = countryCodeView.getText().toString()
					.trim();

			if (!TextUtils.isEmpty(currentCode) && currentCode.equals("+86")) {
				if (!StringUtil.isValidChinaPhone(account)) {
					ToastUtil2
							.getInstance()
							.showCenterLayoutToast(
							getString(R.string.TxtEnterCorrectPhoneNumber));
				} else {
					showGetCodeDialog();
				}
			} else {
				showGetCodeDialog();
			}
		} else {
			ToastUtil2.getInstance().showCenterLayoutToast(
							getString(R.string.TxtEnterCorrectPhoneNumber));
		}
	}

	/**
	 * The dialog is shown first, then given a transparent background, centred, and stretched to
	 * full width with wrapped height. Its message is the country code with its "+" followed by the
	 * account, so "+1" and "5550100" give "+15550100". Both buttons get listeners that hold this
	 * dialog.
	 */
	private void showGetCodeDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_get_yanzm);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		dialog.getWindow().setGravity(Gravity.CENTER);
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);
		Button yesButton = (Button) dialog.getWindow().findViewById(R.id.left_button);
		Button noButton = (Button) dialog.getWindow().findViewById(R.id.right_button);
		TextView textView = (TextView) dialog.getWindow().findViewById(R.id.second_dialog_message);

		StringBuilder builder = new StringBuilder();
		builder.append(countryCodeView.getText().toString()
				.trim());
		builder.append(accountEdit.getText().toString().trim());

		textView.setText(builder.toString());
		yesButton.setOnClickListener(new BindPhoneConfirmListener(this, dialog));

		noButton.setOnClickListener(new ConfirmDialogListener2(this, dialog));
	}

	@Override
	public void handleCheckVerifyCodeResult(ALXmppEvent event) {
		super.handleCheckVerifyCodeResult(event);
		dismissLoadingProgress();

		// Code 0 opens CreatePwdActivity with the phone (country code without "+", then the
		// account) and the entered code. Any other code picks a message: 509, 852 and 855 have
		// their own, and anything else falls back to TxtEnterCorrectPhoneNumber. The message is
		// shown and step "16" is recorded; only 852 sets disablePhone.
		if (event.getResponseCode() == 0) {
			Intent intent = new Intent(BindPhoneActivity.this, CreatePwdActivity.class);
			String country = countryCodeView.getText().toString().trim();
			if (country.contains("+")) {
				country = country.replace("+", "");
			}

			StringBuilder builder = new StringBuilder();
			builder.append(country.trim());
			builder.append(accountEdit.getText().toString().trim());

			intent.putExtra("phone", builder.toString());
			intent.putExtra("code", codeEdit.getText().toString().trim());
			startMyActivity(intent);
		} else {
			String msg = getString(R.string.TxtEnterCorrectPhoneNumber);
			boolean disablePhone = false;
			switch (event.getResponseCode()) {
			case 509:
				msg = getString(R.string.TxtPhoneVerifyCodeError);
				break;
			case 852:
				msg = getString(R.string.TxtPhoneVerifyCodeError2);
				disablePhone = true;
				break;
			case 855:
				msg = getString(R.string.TxtPhoneVerifyCodeError3);
				break;
			}
			showDialogWithCancel(msg, disablePhone);

			updateRegisterStep("mobile", "16");
		}
	}

	/**
	 * With disablePhone true the dialog cannot be cancelled, so it closes only through the centre
	 * key, whose listener receives the same flag.
	 */
	private void showDialogWithCancel(String alertMsg, boolean disablePhone) {
		alertDialogCreator = AlertDialogCreator
				.createOneButtonNormalDialog(BindPhoneActivity.this, false);
		alertDialogCreator.setMessage(alertMsg);
		if (disablePhone) {
			alertDialogCreator.setCancelable(false);
		}
		alertDialogCreator.setCenterKeyListener(new CenterKeyListener(this, disablePhone));
		alertDialogCreator.showDialog();
	}

	@Override
	public void handleBindPhoneStatus(ALXmppEvent event) {
		// Every reply dismisses the progress started by submitPhoneBind. Statuses 508, 509, 510,
		// 511 and 855 each show their own toast. Status 0 shows success, stores the phone from the
		// event's first string on App.myVcard and finishes. Any other status shows a general
		// error.
		super.handleBindPhoneStatus(event);
		dismissLoadingProgress();
		int status = event.getIntData();
		String phone = event.getStrData1();
		if (status == 508) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_bind_phone_err508));
		} else if (status == 509) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_bind_phone_err509));
		} else if (status == 510) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_bind_phone_err510));
		} else if (status == 511) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_bind_phone_err511));
		} else if (status == 855) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_bind_phone_err855));
		} else if (status == 0) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_bind_phone_suc));
			App.myVcard.setPhone(phone);
			finish();
		} else {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_phone_bind_error));
		}
	}
}
