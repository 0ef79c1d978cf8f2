/*
 * Drives the login screen for three account modes (phone number with country code, ID, and email)
 * and for WeChat, QQ and Sina sign-in. onCreate registers loginResultReceiver through
 * onPrepareData and then binds the views in initViews. Clicks and the Enter key reach doLogin,
 * which runs validatePhoneToDoLogin. That method checks the fields, resets the global vcard,
 * broadcasts a login request limited to this package, and queues a start message and a timeout on
 * loginHandler. The third-party buttons first register thirdPartReceiver and then start the SDK
 * flow. State is shared through static fields on App, and onActivityFinished unregisters both
 * receivers.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ActivityUtil;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.weiboshare.ShareClientProvider;

import java.util.Calendar;

import sina.WeiboLoginHelper;
import tencent.ITencent;

public class NewPageLoginHaiWai extends BaseActivity implements
		View.OnClickListener, ALEditText2.EditorListener {
	/**
	 * These are "what" codes for messages posted to loginHandler. removeLoginMessages drops the
	 * start code and the three timeout codes, but not pendingCheckMsg.
	 */
	private final int loginStartMsg = 4;
	private final int loginTimeoutMsg = 5;
	private final int registerTimeoutMsg = 6;
	private final int thirdPartTimeoutMsg = 7;
	private final int pendingCheckMsg = 8;

	private final String retryFailedTag = "retryfailed";

	private TextView titleTxt;
	private TextView registerTxt, forgotPwdTxt, loginTxt;

	private ALEditText2 accountEdit, passwordEdit;

	private WeixinUtil weixinUtil;
	/**
	 * sendRegisterRequest reads this only when loginType is 6, taking nick and sex from it, so it
	 * must be non-null by then.
	 */
	User currentUser;
	/**
	 * Starts at 1. sendRegisterRequest takes its special branch when this is 6, and sets
	 * App.isShareFacebook when it is 4.
	 */
	int loginType = 1;
	/**
	 * Sent as the "third_part_uid" extra of the register broadcast. thirdPartUnionId is added only
	 * in the loginType 6 branch, and nick and sex are used only in the other branch.
	 */
	String thirdPartUid = "";
	String nick = "";
	String sex = "";
	String thirdPartUnionId = "";
	String extraInfo = "";

	private String pendingCode = "";
	ITencent tencent;
	
	private ImageView  phoneImg, idImg, emailImg ;
	private RelativeLayout countryLayout;
	private TextView countryNameTxt, countryCodeTxt ;
	private ALEditText2 idAccountEdit, idPasswordEdit ;
	private AutoBgButton phoneLoginBtn ;
	private TextView phoneForgotPwdTxt ;
	private ImageView usernameImg;
	private ALEditText2 emailAccountEdit, emailPasswordEdit;
	private AutoBgButton emailLoginBtn;
	private TextView emailForgotPwdTxt;
	/**
	 * Any loginMode other than the ID or email constant falls into the default switch branches,
	 * which treat it as phone mode. When initViews runs from onCreate, loginMode still holds its
	 * phone value, so the default branch is the one taken there.
	 */
	private final int loginModePhone = 55;
	private final int loginModeId = 56;
	private final int loginModeEmail = 57;
	private int loginMode = loginModePhone;
	/**
	 * onPrepareData runs before initViews, so the result receiver is registered before any view
	 * can start a login.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, this.getClass().getSimpleName());
		setContentRes(R.layout.new_page_login);
		onPrepareData();
		initViews(null);
		App.isInLoginActivity = true;
	}

	
	/**
	 * Binds three account layouts, one per mode (account_phone_layout, account_layout and
	 * account_layout_email), and only one of them is made visible at a time.
	 */
	protected void initViews(View view) {
		forgotPwdTxt = ((TextView) findViewById(R.id.forgot_password_view));
		loginTxt = ((TextView) findViewById(R.id.tv_login));
		registerTxt = ((TextView) findViewById(R.id.register_view));
		accountEdit = ((ALEditText2) findViewById(R.id.et_account));
		passwordEdit = ((ALEditText2) findViewById(R.id.et_new_pwd));
		setViewOnclickListener(loginTxt, this);
		setViewOnclickListener(forgotPwdTxt, this);
		setViewOnclickListener(registerTxt, this);

		setViewOnclickListener(R.id.haiwai_phone_login_view, this);

		passwordEdit.setALEditorActionListener(this);
		accountEdit.setALEditorActionListener(this);

		setViewOnclickListener(R.id.bt_back, this);
		setViewOnclickListener(R.id.bt_done, this);
		setViewOnclickListener(R.id.ll_weixin_login, this);
		setViewOnclickListener(R.id.ll_tencent_login, this);
		setViewOnclickListener(R.id.ll_sina_login, this);

		// The WeChat entry is hidden first and shown again only when the package name matches, so
		// builds under any other package never show it.
		this.goneViewById(R.id.ll_weixin_login);

		// WeChat login is only offered in the main package
		if ("com.elvavan.cnmeach".equals(getPackageName())) {
			this.showById(R.id.ll_weixin_login);
		}
		
		this.phoneImg = (ImageView) this.findViewById(R.id.img_phone);
		this.idImg = (ImageView) this.findViewById(R.id.img_ID);
		this.emailImg = (ImageView) this.findViewById(R.id.img_email);
		this.setViewOnclickListener(phoneImg, this);
		this.setViewOnclickListener(idImg, this);
		this.setViewOnclickListener(emailImg, this);
		
		
		this.countryLayout = (RelativeLayout) this.findViewById(R.id.country_layout);
		this.setViewOnclickListener(countryLayout, this);
		this.countryNameTxt = (TextView) this.findViewById(R.id.country_txt);
		this.countryCodeTxt = (TextView) this.findViewById(R.id.country_code_txt);
		this.idAccountEdit = (ALEditText2) this.findViewById(R.id.et_account_id);
		this.idPasswordEdit = (ALEditText2) this.findViewById(R.id.et_new_pwd_id);
		// idAccountEdit holds the phone number: validatePhoneToDoLogin joins its text to the
		// country code, so it gets a phone keypad.
		this.idAccountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		this.idAccountEdit.setALEditorActionListener(this);
		this.idPasswordEdit.setALEditorActionListener(this);
		this.phoneLoginBtn = (AutoBgButton) this.findViewById(R.id.tv_login_phone);
		this.phoneForgotPwdTxt = (TextView) this.findViewById(R.id.forgot_password_view_phone);
		this.setViewOnclickListener(this.phoneLoginBtn, this);
		this.setViewOnclickListener(this.phoneForgotPwdTxt, this);
		
		
		this.usernameImg = (ImageView) this.findViewById(R.id.username_img);
		this.emailAccountEdit = (ALEditText2) this.findViewById(R.id.et_account_email);
		this.emailPasswordEdit = (ALEditText2) this.findViewById(R.id.et_new_pwd_email);
		this.emailLoginBtn = (AutoBgButton) this.findViewById(R.id.tv_login_email);
		this.emailForgotPwdTxt = (TextView) this.findViewById(R.id.forgot_password_view_email);
		this.emailAccountEdit.setALEditorActionListener(this);
		this.emailPasswordEdit.setALEditorActionListener(this);
		this.setViewOnclickListener(this.emailForgotPwdTxt, this);
		this.setViewOnclickListener(this.emailLoginBtn, this);
		// This mirrors updateLoginMode, and for ID and email mode it also prefills the account
		// field from the "lastLoginUserId" setting and clears the other fields.
		switch(this.loginMode){
		case loginModeId:
			this.goneViewById(R.id.account_phone_layout);
			this.goneViewById(R.id.account_layout_email);
			this.showById(R.id.account_layout);
			this.phoneImg.setBackgroundResource(R.drawable.login_phone);
			this.idImg.setBackgroundResource(R.drawable.login_choice_id);
			this.emailImg.setBackgroundResource(R.drawable.login_email);
			this.accountEdit.setText(App.settings.getString("lastLoginUserId", ""));
			// Putting the cursor at the length of the same stored string places it after the
			// prefilled text.
			this.accountEdit.setSelection(App.settings.getString("lastLoginUserId", "").length());
			this.emailAccountEdit.setText("");
			this.idAccountEdit.setTag("");
			break;
		case loginModeEmail:
			this.goneViewById(R.id.account_phone_layout);
			this.goneViewById(R.id.account_layout);
			this.showById(R.id.account_layout_email);
			this.phoneImg.setBackgroundResource(R.drawable.login_phone);
			this.idImg.setBackgroundResource(R.drawable.login_id);
			this.emailImg.setBackgroundResource(R.drawable.login_choice_email);
			this.emailAccountEdit.setHint(this.getString(R.string.string_please_edit_meach_emial));
			this.emailAccountEdit.setText(App.settings.getString("lastLoginUserId", ""));
			this.emailAccountEdit.setSelection(App.settings.getString("lastLoginUserId", "").length());
			this.idAccountEdit.setText("");
			this.accountEdit.setText("");
			
			break;
		default:
			this.showById(R.id.account_phone_layout);
			this.goneViewById(R.id.account_layout);
			this.goneViewById(R.id.account_layout_email);
			this.phoneImg.setBackgroundResource(R.drawable.login_choice_phone);
			this.idImg.setBackgroundResource(R.drawable.login_id);
			this.emailImg.setBackgroundResource(R.drawable.login_email);
			this.emailAccountEdit.setText("");
			this.accountEdit.setText("");
			break;
		}
		// On the first phone login the country comes from App.GetCountryZipCode through
		// showCountry. Later logins restore the saved name and code, falling back to the default
		// string and "+86".
		if (App.settings.getBoolean("firstPhoneLogin", true)) {
			this.showCountry(App.GetCountryZipCode());
			
		}else{
			this.countryNameTxt.setText(App.settings.getString("lastLoginCountyName", App.ctx.getString(R.string.string_i_am_china)));
			this.countryCodeTxt.setText(App.settings.getString("lastLoginCountyCode", "+86"));
		}
		this.titleTxt = (TextView) this.findViewById(R.id.tv_title);
		this.titleTxt.setText(getString(R.string.string_haiwai_phone_login));
		// These three views are hidden whatever the mode; updateLoginMode hides the last two again
		// after every switch.
		this.goneViewById(R.id.bt_done);
		this.goneViewById(R.id.login_jieshao_layout);
		this.goneViewById(R.id.layout_login);
	}

	/**
	 * loginResultReceiver is always registered in onPrepareData, so it is unregistered directly.
	 * thirdPartReceiver is registered only after a third-party button is clicked, and
	 * unregistering a receiver that was never registered throws, which the catch absorbs.
	 */
	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		unregisterReceiver(loginResultReceiver);
		if (thirdPartReceiver != null) {
			try {
				unregisterReceiver(thirdPartReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When the account field was prefilled from settings, focus moves to the password field.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (accountEdit.getText().toString().length() > 0) {
			passwordEdit.requestFocus();
		}
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
	}

	/**
	 * Both bt_done and register_view open PageLogin and close this screen. tv_login logs in with
	 * the ID mode constant.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.bt_done:
			startMyActivity(new Intent(this, PageLogin.class));
			finish();
			break;
		case R.id.tv_login:
			// The type passed here does not pick the branch; validatePhoneToDoLogin switches on
			// the current loginMode.
			doLogin(this.loginModeId);
			break;
		case R.id.forgot_password_view:
			UmengUtils.onEvent(NewPageLoginHaiWai.this, "CLICK_FIND_PASSWORD",
					new String [] {"\u52a8\u4f5c"},new String [] {"\u70b9\u51fb"});
			gotoForgotPassword();
			break;
		case R.id.register_view:
			startMyActivity(new Intent(this, PageLogin.class));
			finish();
			break;
		case R.id.ll_weixin_login:
			// The receiver is registered before the SDK flow starts, so result broadcasts sent
			// during the flow can be received.
			registerThirdPartReceiver();
			startWeixinLogin();
			updateRegisterStep("weixin", "0");
			break;
		case R.id.ll_tencent_login:
			registerThirdPartReceiver();
			startTencentLogin();
			updateRegisterStep("qq", "0");
			break;
		case R.id.ll_sina_login:
			registerThirdPartReceiver();
			loginWithSina();
			updateRegisterStep("sina", "0");
			break;
		case R.id.img_phone:
			this.loginMode = this.loginModePhone;
			this.updateLoginMode();
			break;
		case R.id.img_ID:
			this.loginMode = this.loginModeId;
			this.updateLoginMode();
			break;
		case R.id.img_email:
			this.loginMode = this.loginModeEmail;
			this.updateLoginMode();
			break;
		case R.id.country_layout:
			// Request code 11. onActivityResult does not check the request code; it reacts to
			// result code 20.
			this.startActivityForResult(new Intent(this, SelectCountryAndNumActivity.class), 11);
			break;
		case R.id.tv_login_phone:
			this.doLogin(this.loginModePhone);
			break;
		case R.id.tv_login_email:
			this.doLogin(this.loginModeEmail);
			break;
		case R.id.forgot_password_view_phone:
			  UmengUtils.onEvent(NewPageLoginHaiWai.this, "CLICK_FIND_PASSWORD",
	                   new String [] {"\u52a8\u4f5c"},new String [] {"\u70b9\u51fb"});
			this.gotoForgotPassword();
			break;
		case R.id.forgot_password_view_email:
			  UmengUtils.onEvent(NewPageLoginHaiWai.this, "CLICK_FIND_PASSWORD",
	                   new String [] {"\u52a8\u4f5c"},new String [] {"\u70b9\u51fb"});
			this.gotoForgotPassword();
			break;
		default:
			break;
		}
	}
	/**
	 * Applies the selected mode's layout, icons and hint. Unlike initViews, it leaves the text
	 * fields untouched, so typed text survives a mode switch.
	 */
	private void updateLoginMode(){
		switch(this.loginMode){
		case loginModeId:
			this.goneViewById(R.id.account_phone_layout);
			this.goneViewById(R.id.account_layout_email);
			this.showById(R.id.account_layout);
			this.goneViewById(R.id.login_jieshao_layout);
			this.goneViewById(R.id.layout_login);
			this.phoneImg.setBackgroundResource(R.drawable.login_phone);
			this.idImg.setBackgroundResource(R.drawable.login_choice_id);
			this.emailImg.setBackgroundResource(R.drawable.login_email);
			this.accountEdit.setHint(this.getString(R.string.string_please_edit_meach_id));
			break;
		case loginModeEmail:
			this.goneViewById(R.id.account_phone_layout);
			this.goneViewById(R.id.account_layout);
			this.showById(R.id.account_layout_email);
			this.phoneImg.setBackgroundResource(R.drawable.login_phone);
			this.idImg.setBackgroundResource(R.drawable.login_id);
			this.emailImg.setBackgroundResource(R.drawable.login_choice_email);
			this.emailAccountEdit.setHint(this.getString(R.string.string_please_edit_meach_emial));
			break;
		default:
			this.showById(R.id.account_phone_layout);
			this.goneViewById(R.id.account_layout);
			this.goneViewById(R.id.account_layout_email);
			this.phoneImg.setBackgroundResource(R.drawable.login_choice_phone);
			this.idImg.setBackgroundResource(R.drawable.login_id);
			this.emailImg.setBackgroundResource(R.drawable.login_email);
			break;
		}
		this.goneViewById(R.id.login_jieshao_layout);
		this.goneViewById(R.id.layout_login);
	}
	
	/**
	 * Every result is passed to sinaAuth whenever loginWithSina has created it, before the country
	 * check runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forward the result to the Sina login helper
		if (sinaAuth != null) {
			sinaAuth.handleActivityResult(requestCode, resultCode, data);
		}

		switch (resultCode) {
		case 20:
			// Result code 20 must carry an Intent with a "country" extra in showCountry's
			// "name+code" form. A null data Intent or null extras would throw here.
			this.showCountry(data.getExtras().getString("country"));
			break;

		default:
			break;
		}
	}

	private void gotoForgotPassword() {
		startMyActivity(new Intent(this, ForgotPassActivity.class));
	}

	/**
	 * The method is synchronized on the activity. The soft keyboard is hidden before validation,
	 * and a validation toast can appear without the keyboard covering it.
	 */
	private synchronized void doLogin(int type) {
		com.elvavan.cnmeach.common.util.ArrayUtil.hideSoftInput(this);
		
		validatePhoneToDoLogin(type);

	}

	/**
	 * Drops any queued start message and the login, register and third-party timeouts; a queued
	 * pendingCheckMsg stays.
	 */
	final void removeLoginMessages() {
		loginHandler.removeMessages(loginTimeoutMsg);
		loginHandler.removeMessages(loginStartMsg);
		loginHandler.removeMessages(registerTimeoutMsg);
		loginHandler.removeMessages(thirdPartTimeoutMsg);
	}

	void showErrorDialog(String message) {
		AlertDialogCreator alert = AlertDialogCreator
				.createOneButtonNormalDialog(this, false);
		alert.setMessage(message);
		alert.showDialog();
	}

	/**
	 * Created in a field initializer with this activity. Login attempts send the start message
	 * immediately and the timeout after 15 s for account login or 30 s for third-party login.
	 */
	Handler loginHandler = new HaiWaiLoginHandler(this);

	/**
	 * Listens for the go-home, login-failed and login-success events. The receiver stays
	 * registered until onActivityFinished.
	 */
	@Override
	protected void onPrepareData() {
		super.onPrepareData();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
		filter.addAction(Events.NOTIFY_UI_LOGIN_FAILED);
		filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);

		registerReceiver(loginResultReceiver, filter);
	}

	private BroadcastReceiver loginResultReceiver = new HaiWaiLoginReceiver(this);

	/**
	 * Pressing Enter in any of the six edit fields starts a login for the mode currently shown.
	 */
	@Override
	public void onEnterPressed() {
		if (this.loginMode == this.loginModePhone) {
			doLogin(this.loginModePhone);
		}else if (this.loginMode == this.loginModeEmail){
			doLogin(this.loginModeEmail);
		}else{
			doLogin(this.loginModeId);
		}
	}

	@Override
	public void onClearClicked() {
	}

	@Override
	public void onTextChanged(String text) {
	}

	/**
	 * Built eagerly but registered only by registerThirdPartReceiver, which adds the third-party
	 * result, check-code register info and email-validation result actions.
	 */
	private BroadcastReceiver thirdPartReceiver = new HaiWaiLoginRegisterReceiver(this);

	/**
	 * Unregistering first keeps repeated clicks from registering the receiver twice. On the first
	 * click nothing is registered yet, so the unregister throws and the catch swallows it.
	 */
	private void registerThirdPartReceiver() {
		try {
			unregisterReceiver(thirdPartReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		IntentFilter filter = new IntentFilter(
				Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT);
		filter.addAction(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO);
		filter.addAction(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT);
		registerReceiver(thirdPartReceiver, filter);
	}

	/**
	 * Fills App.myVcard and broadcasts a register request limited to this package. The password is
	 * set only when pwd is non-null, so passing null keeps whatever is already in the vcard. The
	 * loginType 6 branch takes nick and sex from currentUser, forces type 6 and adds the union id.
	 */
	private void sendRegisterRequest(String pwd) {
		if (loginType != 6) {
			if (pwd != null)
				App.myVcard.setPwd(pwd);

			App.myVcard.setNick(nick);
			App.myVcard.setSex(sex);
			// default birthday: 17 years before today
			int year = Calendar.getInstance().get(Calendar.YEAR);
			int year17 = year - 17;
			String birthday = year17
					+ "-"
					+ (Calendar.getInstance().get(Calendar.MONTH) + 1)
					+ "-"
					+ Calendar.getInstance().get(
							Calendar.DAY_OF_MONTH);
			App.myVcard.setBirthday(birthday);

			App.isAlreadyLogoff = false;

			Intent intent = new Intent(
					Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
			intent.putExtra("login_type", loginType);
			intent.putExtra("third_part_uid", thirdPartUid);
			App.myAccount.setLoginType(loginType);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);

			// Only the non-6 branch can reach this, so loginType 4 is the one value that sets the
			// Facebook share flag.
			if (loginType == 4)
				App.isShareFacebook = true;
		} else {
			if (pwd != null)
				App.myVcard.setPwd(pwd);

			App.myVcard.setNick(currentUser.getNick());
			App.myVcard.setSex(currentUser.getSex());
			int year = Calendar.getInstance().get(Calendar.YEAR);
			int year17 = year - 17;
			String birthday = year17
					+ "-"
					+ (Calendar.getInstance().get(Calendar.MONTH) + 1)
					+ "-"
					+ Calendar.getInstance().get(
							Calendar.DAY_OF_MONTH);
			App.myVcard.setBirthday(birthday);

			App.isAlreadyLogoff = false;

			Intent intent = new Intent(
					Events.ACTION_REQUEST_REGISTER_NEW_ACCOUNT);
			intent.putExtra("login_type", 6);
			intent.putExtra("third_part_uid", thirdPartUid);
			intent.putExtra("third_part_unionid", thirdPartUnionId);
			App.myAccount.setLoginType(6);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		}
	}

	/**
	 * Any previous WeixinUtil is unregistered and dropped before a new one is built, so only the
	 * newest instance has weixinListener attached. It uses the application context.
	 */
	public void startWeixinLogin() {
		if (weixinUtil != null) {
			weixinUtil.unregister();
			weixinUtil = null;
		}
		weixinUtil = new WeixinUtil(this.getApplicationContext());
		weixinUtil.setAuthListener(weixinListener);
		weixinUtil.requestWeixinLogin(this);
		return;
	}

	private WeixinUtil.AuthListener weixinListener = new HaiWaiWeixinCallback(this);
	/**
	 * The start message is queued at once and the timeout after 30000 ms (30 s), twice the 15 s
	 * used for account logins. A result handler would need removeLoginMessages to cancel that
	 * timeout.
	 */
	public void sendThirdPartLogin(int type, String uid, String unionid) {
		loginHandler.sendEmptyMessage(loginStartMsg);
		loginHandler.sendEmptyMessageDelayed(loginTimeoutMsg, 30000);
		Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
		intent.putExtra("third_part_type", type);
		intent.putExtra("third_part_uid", uid);
		intent.putExtra("third_part_unionid", unionid);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	private ITencent.OnAuthEventListener tencentUserInfoListener = new HaiWaiQqInfoCallback(this);
	private ITencent.OnAuthEventListener tencentAuthListener = new HaiWaiQqLoginCallback(this);

	/**
	 * A new ITencent is created on every click. The same auth listener is set on the instance and
	 * also passed to login.
	 */
	private void startTencentLogin() {
		tencent = ShareClientProvider.createTencent(this);
		tencent.setOnAuthEventListener(tencentAuthListener);
		tencent.login(this, "all", tencentAuthListener);
	}

	/**
	 * tencent is assigned only in startTencentLogin, so calling this before a QQ login has started
	 * dereferences null.
	 */
	final void requestTencentUserInfo() {
		tencent.getUserInfo(this, "get_simple_userinfo", false, tencentUserInfoListener);
	}

	/**
	 * Same flow and 30 s timeout as sendThirdPartLogin, but with no "third_part_unionid" extra in
	 * the broadcast.
	 */
	public void sendThirdPartLoginByUid(int type, String uid) {
		loginHandler.sendEmptyMessage(loginStartMsg);
		loginHandler.sendEmptyMessageDelayed(loginTimeoutMsg, 30000);
		Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
		intent.putExtra("third_part_type", type);
		intent.putExtra("third_part_uid", uid);
		intent.putExtra("third_part_uid", uid);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * Each mode checks its fields in order (empty account, then format, then empty password, then
	 * a password shorter than 6) and stops at the first failure with a centered toast and focus on
	 * that field, sending nothing. On success it replaces App.myVcard with a new saved User, sets
	 * login type 1, broadcasts name and pwd, shows progress, and queues the start message and a 15
	 * s timeout.
	 */
	private void validatePhoneToDoLogin(int type) {
		Intent intent = new Intent();
		String countryCode ;
		switch(this.loginMode){
		
		case loginModeId:
			if (0 == this.accountEdit.getText().toString().trim()
					.length()) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_please_enter_your_email_first));
				accountEdit.requestFocus();
				return;
			}else if (0 == passwordEdit.getText().toString().trim()
					.length()) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_please_enter_password));
				passwordEdit.requestFocus();
				return;
			} else if (passwordEdit.getText().toString().trim().length() < 6) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_password_too_short));
				passwordEdit.requestFocus();
				return;
			}
			App.myVcard = new User();
			AccountManager.saveMyVcard(App.myVcard);
			App.myAccount.setLoginType(1);

			App.isAlreadyLogoff = false;

			App.loginIsPhone = false;
			intent.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
			intent.putExtra("name", accountEdit.getText().toString().trim());
			intent.putExtra("pwd", passwordEdit.getText().toString().trim());
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			showLoadingProgress();
			
			loginHandler.sendEmptyMessage(loginStartMsg);
			loginHandler.sendEmptyMessageDelayed(loginTimeoutMsg, 15000); // 15秒超时
			KeyboardUtil.ActivityHelper.hideKeyboard(NewPageLoginHaiWai.this);
			App.loginType = loginModeId;
			break;
		case loginModeEmail:
			if (0 == emailAccountEdit.getText().toString().trim()
					.length()) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_please_enter_your_email_first));
				emailAccountEdit.requestFocus();
				return;
			}else if (!StringUtil.isValidEmail(emailAccountEdit.getText()
					.toString().trim())) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_please_enter_corret_email));
				emailAccountEdit.requestFocus();
				return;
			}else if (0 == emailPasswordEdit.getText().toString().trim()
					.length()) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_please_enter_password));
				emailPasswordEdit.requestFocus();
				return;
			} else if (emailPasswordEdit.getText().toString().trim().length() < 6) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_password_too_short));
				emailPasswordEdit.requestFocus();
				return;
			}
			App.myVcard = new User();
			AccountManager.saveMyVcard(App.myVcard);
			App.myAccount.setLoginType(1);

			App.isAlreadyLogoff = false;

			App.loginIsPhone = false;
			intent.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
			intent.putExtra("name", emailAccountEdit.getText().toString().trim());
			intent.putExtra("pwd", emailPasswordEdit.getText().toString().trim());
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			showLoadingProgress();

			loginHandler.sendEmptyMessage(loginStartMsg);
			loginHandler.sendEmptyMessageDelayed(loginTimeoutMsg, 15000); // 15秒超时
			KeyboardUtil.ActivityHelper.hideKeyboard(NewPageLoginHaiWai.this);
			App.loginType = loginModeEmail;
			// Email mode also records the trimmed address in App.loginEmailStr, alongside
			// App.loginType.
			App.loginEmailStr = this.emailAccountEdit.getText().toString().trim();
			break;
		default:
			if (0 == idAccountEdit.getText()
					.toString().trim().length()) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.TxtRegisterEnterPhoneHint));
				idAccountEdit.requestFocus();
				return;
			}
			 // replace removes every "+", so "+86" becomes "86" before the comparison and before
			 // it is prefixed to the number.
			 countryCode = this.countryCodeTxt.getText().toString().trim();
			if (countryCode.contains("+")) {
				countryCode = countryCode.replace("+", "");
			}
			// Phone format is checked only for code 86; for any other code, any non-empty number
			// passes to the password checks.
			if ("86".equals(countryCode)
					&& !StringUtil.isValidPhone(idAccountEdit.getText().toString().trim())) {
				
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.TxtEnterCorrectPhoneNumber));
				idAccountEdit.requestFocus();
				return;
			}else if (0 == idPasswordEdit.getText().toString().trim()
					.length()) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_please_enter_password));
				idPasswordEdit.requestFocus();
				return;
			} else if (idPasswordEdit.getText().toString().trim().length() < 6) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_password_too_short));
				idPasswordEdit.requestFocus();
				return;
			}

			App.myVcard = new User();
			AccountManager.saveMyVcard(App.myVcard);
			App.myAccount.setLoginType(1);

			App.isAlreadyLogoff = false;

			App.loginIsPhone = true;
			intent.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
			// The account name sent is the country code without "+" followed by the number. For
			// example, "+81" and "9012345678" give "819012345678".
			intent.putExtra("name", countryCode
					+ idAccountEdit.getText().toString().trim());
			intent.putExtra("pwd", idPasswordEdit.getText().toString().trim());
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			showLoadingProgress();

			loginHandler.sendEmptyMessage(loginStartMsg);
			loginHandler.sendEmptyMessageDelayed(loginTimeoutMsg, 15000); // 15秒超时
			// The mode, the code without "+", the country name and the bare number are stored
			// globally for use after the login returns.
			App.loginType = loginModePhone;
			App.loginCoutryCode = countryCode;
			App.loginCoutryName = this.countryNameTxt.getText().toString().trim();
			App.loginPhoneNum = this.idAccountEdit.getText().toString().trim();
			KeyboardUtil.ActivityHelper.hideKeyboard(NewPageLoginHaiWai.this);
			break;
		}
	}

	/**
	 * Kept in a field so that onActivityResult can forward results to it; it stays null until Sina
	 * login is first chosen.
	 */
	private WeiboLoginHelper sinaAuth ;
	
	/**
	 * Each call builds a fresh helper, replacing the one onActivityResult forwards to.
	 */
	private void loginWithSina() {
		sinaAuth = new WeiboLoginHelper(this);
		sinaAuth.login(new HaiWaiSinaCallback(this));
	}

	/**
	 * Splits a "name+code" string at the first "+", so "Japan+81" gives the code "+81" and the
	 * name "Japan". Empty input keeps both resource defaults. Input without "+" makes the name
	 * substring use index -1, which throws, and the catch restores both defaults.
	 */
	private void showCountry(String countrynameCodeStr) {
		String code = getString(R.string.all_country_default_code);
		String name = getString(R.string.all_country_default_name);
		try{
			if (!TextUtils.isEmpty(countrynameCodeStr)) {
				if (countrynameCodeStr.trim().indexOf("+") != -1) {
					code = countrynameCodeStr.substring(countrynameCodeStr
							.trim().indexOf("+"));
				}
				name = countrynameCodeStr.substring(0,
						countrynameCodeStr.trim().indexOf("+"));
			}
		} catch(Exception e){
			code = getString(R.string.all_country_default_code);
			name = getString(R.string.all_country_default_name);
		}

		countryCodeTxt.setText(code);
		countryNameTxt.setText(name);
	}


}
