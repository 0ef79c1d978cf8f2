/*
 * Login screen that signs the user in with an ID, an email, or a country code plus phone number,
 * or through QQ, WeChat or Sina Weibo. startLogin checks the fields of the current loginMode and
 * broadcasts an account login request within the app's package. loginResultReceiver, registered in
 * onPrepareData, listens for the go-home, login-failed and login-success actions. A third-party
 * button registers thirdPartResultReceiver and opens a register activity; its ThirdPartyRespond
 * arrives in onEventMainThread, which fills the thirdPart* fields and broadcasts a third-party
 * login request. Each request queues a start message and a delayed timeout on mainHandler, which
 * removeLoginMessages clears.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.startup.GuideActivity;
import com.talrera.common.register.RegisterByQQActivity;
import com.talrera.common.register.RegisterBySinaActivity;
import com.talrera.common.register.RegisterByWechatActivity;
import com.talrera.common.register.ThirdPartyRespond;
import com.orhanobut.logger.Logger;

import sina.WeiboLoginHelper;
import tencent.ITencent;

/**
 * 登录界面：常规登录和第三方登录都在这里
 */

public class NewPageLonin extends BaseActivity implements
		View.OnClickListener, ALEditText2.EditorListener {

	/* For UI */
	// 手机号登录、ID登录及其他账号登录
	private ImageView idTypeIcon, phoneTypeIcon, emailTypeIcon;

	// 国家选择
	private RelativeLayout countryLayout;
	private TextView countryNameText, countryCodeText;
	private ALEditText2 phoneAccountInput, phonePwdInput;
	private AutoBgButton phoneLoginButton;
	private TextView forgotPhoneView;

	private ImageView usernameImage;
	private ALEditText2 emailAccountInput, emailPwdInput;
	private AutoBgButton emailLoginButton;
	private TextView forgotEmailView;
	private ALEditText2 accountInput;
	ALEditText2 pwdInput;
	private TextView forgotPasswordView;
	private TextView loginView, registerView;
	/**
	 * Login Flow的Message值
	 */
	private final int MSG_START_LOGIN = 4;
	/**
	 * Posted 15 seconds after an account login request and 30 seconds after a third-party one;
	 * removeLoginMessages drops it together with MSG_START_LOGIN, MSG_THIRD_PART_TIMEOUT and
	 * MSG_CANCEL_WAIT, but not MSG_LOGIN_FAILED.
	 */
	private final int MSG_LOGIN_TIMEOUT = 5;
	private final int MSG_THIRD_PART_TIMEOUT = 6;
	private final int MSG_CANCEL_WAIT = 7;
	private final int MSG_LOGIN_FAILED = 8;
	private final String retryFailedTag = "retryfailed";
	/**
	 * Time of the last accepted click, in milliseconds; it starts at 0, so the first click after
	 * launch always passes the 3 second check in onClick.
	 */
	private long lastClickTime;
	/**
	 * These values go into loginMode and App.loginType; the switches in initViews,
	 * updateLoginModeViews and startLogin treat any value other than ID or email as phone.
	 */
	private final int LOGIN_TYPE_PHONE = 55;
	private final int LOGIN_TYPE_ID = 56;
	private final int LOGIN_TYPE_EMAIL = 57;
	/**
	 * 当前界面的登录方式，默认为以ID登录
	 */
	private int loginMode = LOGIN_TYPE_ID;
	/**
	 * 管理分享过程中登录的相关变量
	 */
	// 第三方登录的厂商和第三方的用户ID

	int thirdPartType = 1;
	/**
	 * onEventMainThread fills these: thirdPartType becomes 5 for QQ, 6 for WeChat and 4 for Sina
	 * Weibo, and the uid is the open id for QQ and WeChat but the union id for Sina Weibo.
	 */
	String thirdPartUid = "";
	String thirdPartNickname = "";
	/**
	 * After a successful response this holds "male" when the platform's sex value is 1 and
	 * "female" for any other value.
	 */
	String thirdPartGender = "";

	// 微信登录加入UNION ID
	String thirdPartUnionId = "";
	String thirdPartAvatar = "";
	private String thirdPartToken = "";

	boolean isLoggingIn = false;
	/**
	 * Set outside the shown methods; onActivityResult forwards results to it only when it is
	 * non-null, and requestQqUserInfo needs it to be set.
	 */
	tencent.ITencent tencentApi;
	User loginUser;

    /**
     * Also null-checked before onActivityResult hands it a result.
     */
    private WeiboLoginHelper sinaAuthHelper;

	/**
	 * Clears the pending start, timeout, third-party timeout and cancel-wait messages, so a login
	 * flow that has ended can't later fire its timeout.
	 */
	final void removeLoginMessages() {
		mainHandler.removeMessages(MSG_LOGIN_TIMEOUT);
		mainHandler.removeMessages(MSG_START_LOGIN);
		mainHandler.removeMessages(MSG_THIRD_PART_TIMEOUT);
		mainHandler.removeMessages(MSG_CANCEL_WAIT);
	}

	/**
	 * Only when App.isFirstUse and App.isShowGuideActivity are both true does the guide open.
	 * Otherwise MainActivity opens with "first" and "from_register" set to true. Every path adds
	 * FLAG_ACTIVITY_CLEAR_TOP, so if the target is already in the task, the activities above it
	 * are cleared.
	 */
	final void gotoHomeOrGuide() {
		Intent i = new Intent();

		if (App.isFirstUse) {
			if (App.isShowGuideActivity) {
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.setClass(NewPageLonin.this, GuideActivity.class);
			} else {
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.setClass(this, MainActivity.class);
				i.putExtra("first", true);
				i.putExtra("from_register", true);
			}

		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setClass(this, MainActivity.class);
			i.putExtra("first", true);
			i.putExtra("from_register", true);
		}
		startMyActivity(i);

	}

	/**
	 * Builds a one-button dialog around errorExplain and shows it at once.
	 */
	void showErrorDialog(String errorExplain) {
		AlertDialogCreator dialog = AlertDialogCreator
				.createOneButtonNormalDialog(this, false);
		dialog.setMessage(errorExplain);
		dialog.showDialog();
	}

	/**
	 * LoginHandler is built with this activity so the login-flow messages queued here can act on
	 * the screen.
	 */
	Handler mainHandler = new LoginHandler(this);

	/**
	 * Registered in onPrepareData and unregistered in onActivityFinished; thirdPartResultReceiver
	 * is registered only when a third-party button is tapped.
	 */
	private BroadcastReceiver loginResultReceiver = new LoginTopActivityReceiver(
			this);
	private BroadcastReceiver thirdPartResultReceiver = new LoginRegisterReceiver(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, this.getClass().getSimpleName());
		setContentRes(R.layout.new_page_login);
		// Registering the result receiver before the views are wired means it is listening before
		// any login button can send a request.
		onPrepareData();
		initViews(null);
		// Global flag that stays true after this screen is created; nothing shown here resets it.
		App.isInLoginActivity = true;
	}

	
	/**
	 * Looks up every input and button, sets click and editor-action listeners, then shows the
	 * layout for loginMode and prefills its account field.
	 */
	protected void initViews(View rootContainer) {

		forgotPasswordView = (TextView) findViewById(R.id.forgot_password_view);
		passwordToggleButton = (ImageButton) findViewById(R.id.iv_password);
		loginView = (TextView) findViewById(R.id.tv_login);
		registerView = (TextView) findViewById(R.id.register_view);
		accountInput = (ALEditText2) findViewById(R.id.et_account);
		pwdInput = (ALEditText2) findViewById(R.id.et_new_pwd);

		setViewOnclickListener(passwordToggleButton,
				new PasswordVisibilityListener(this));

		setViewOnclickListener(loginView, this);
		setViewOnclickListener(forgotPasswordView, this);
		setViewOnclickListener(registerView, this);
		setViewOnclickListener(R.id.haiwai_phone_login_view, this);
		pwdInput.setALEditorActionListener(this);
		accountInput.setALEditorActionListener(this);

		setViewOnclickListener(R.id.bt_back, this);
		setViewOnclickListener(R.id.bt_done, this);
		setViewOnclickListener(R.id.ll_weixin_login, this);
		setViewOnclickListener(R.id.ll_tencent_login, this);
		setViewOnclickListener(R.id.ll_sina_login, this);

		// The WeChat button starts hidden and is shown only when the package name is one of the
		// two listed.
		goneById(R.id.ll_weixin_login);
		if("com.elvavan.cnmeach".equals(getPackageName())||"com.elvavan.duimian".equals(getPackageName())) {
			showById(R.id.ll_weixin_login);
		}

		phoneTypeIcon = (ImageView) findViewById(R.id.img_phone);
		idTypeIcon = (ImageView) findViewById(R.id.img_ID);
		emailTypeIcon = (ImageView) findViewById(R.id.img_email);

		setViewOnclickListener(phoneTypeIcon, this);
		setViewOnclickListener(idTypeIcon, this);
		setViewOnclickListener(emailTypeIcon, this);

		countryLayout = (RelativeLayout) findViewById(R.id.country_layout);
		setViewOnclickListener(countryLayout, this);

		countryNameText = (TextView) findViewById(R.id.country_txt);
		countryCodeText = (TextView) findViewById(R.id.country_code_txt);
		phoneAccountInput = (ALEditText2) findViewById(R.id.et_account_id);
		phonePwdInput = (ALEditText2) findViewById(R.id.et_new_pwd_id);
		phoneAccountInput.setALEditorActionListener(this);
		phonePwdInput.setALEditorActionListener(this);

		phoneLoginButton = (AutoBgButton) findViewById(R.id.tv_login_phone);
		forgotPhoneView = (TextView) findViewById(R.id.forgot_password_view_phone);

		setViewOnclickListener(phoneLoginButton, this);
		setViewOnclickListener(forgotPhoneView, this);

		usernameImage = (ImageView) findViewById(R.id.username_img);
		emailAccountInput = (ALEditText2) findViewById(R.id.et_account_email);
		emailPwdInput = (ALEditText2) findViewById(R.id.et_new_pwd_email);

		emailLoginButton = (AutoBgButton) findViewById(R.id.tv_login_email);
		forgotEmailView = (TextView) findViewById(R.id.forgot_password_view_email);
		emailAccountInput.setALEditorActionListener(this);
		emailPwdInput.setALEditorActionListener(this);

		setViewOnclickListener(forgotEmailView, this);
		setViewOnclickListener(emailLoginButton, this);

		// Does the same layout switch as updateLoginModeViews, plus prefilling the visible account
		// field from the lastLoginUserId setting and clearing the others. loginMode starts as
		// LOGIN_TYPE_ID, so the ID layout shows on first load.
		switch (loginMode) {
		case LOGIN_TYPE_ID:
			goneById(R.id.account_phone_layout);
			goneById(R.id.account_layout_email);
			showById(R.id.account_layout);
			phoneTypeIcon.setBackgroundResource(R.drawable.login_phone);
			idTypeIcon.setBackgroundResource(R.drawable.login_choice_id);
			emailTypeIcon.setBackgroundResource(R.drawable.login_email);

			accountInput.setText(App.settings.getString(
					"lastLoginUserId", ""));
			// Puts the cursor after the restored id; a saved "10086", for example, gives selection
			// 5.
			accountInput.setSelection(App.settings.getString(
					"lastLoginUserId", "").length());

			emailAccountInput.setText("");
			phoneAccountInput.setTag("");
			break;

		case LOGIN_TYPE_EMAIL:
			goneById(R.id.account_phone_layout);
			goneById(R.id.account_layout);
			showById(R.id.account_layout_email);
			phoneTypeIcon.setBackgroundResource(R.drawable.login_phone);
			idTypeIcon.setBackgroundResource(R.drawable.login_id);
			emailTypeIcon.setBackgroundResource(R.drawable.login_choice_email);

			emailAccountInput
					.setHint(getString(R.string.string_please_edit_meach_emial));
			emailAccountInput.setText(App.settings.getString(
					"lastLoginUserId", ""));
			emailAccountInput.setSelection(App.settings.getString(
					"lastLoginUserId", "").length());

			phoneAccountInput.setText("");
			accountInput.setText("");
			break;

		default:
			showById(R.id.account_phone_layout);
			goneById(R.id.account_layout);
			goneById(R.id.account_layout_email);
			phoneTypeIcon.setBackgroundResource(R.drawable.login_choice_phone);
			idTypeIcon.setBackgroundResource(R.drawable.login_id);
			emailTypeIcon.setBackgroundResource(R.drawable.login_email);

			phoneAccountInput
					.setText(App.settings.getString(
							"lastLoginUserId", ""));
			phoneAccountInput
					.setSelection(App.settings.getString(
							"lastLoginUserId", "").length());

			emailAccountInput.setText("");
			accountInput.setText("");
			break;
		}
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
	 * which is why both calls are wrapped; thirdPartResultReceiver is in that state when no
	 * third-party button was tapped.
	 */
	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		try {
			unregisterReceiver(loginResultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (thirdPartResultReceiver != null) {
			try {
				unregisterReceiver(thirdPartResultReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// When initViews restored an id into the account field, focus moves to the password field
		// so the user can type it straight away.
		if (accountInput.getText().toString().length() > 0) {
			pwdInput.requestFocus();
		}
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
	}

	/**
	 * Runs after a type icon is tapped. It shows the one layout matching loginMode, marks that
	 * icon as chosen and sets the account hint; unlike initViews it leaves the field contents as
	 * they are.
	 */
	private void updateLoginModeViews() {
		switch (loginMode) {
		case LOGIN_TYPE_ID:
			goneById(R.id.account_phone_layout);
			goneById(R.id.account_layout_email);
			showById(R.id.account_layout);
			phoneTypeIcon.setBackgroundResource(R.drawable.login_phone);
			idTypeIcon.setBackgroundResource(R.drawable.login_choice_id);
			emailTypeIcon.setBackgroundResource(R.drawable.login_email);
			accountInput
					.setHint(getString(R.string.string_please_edit_meach_id));
			break;

		case LOGIN_TYPE_EMAIL:
			goneById(R.id.account_phone_layout);
			goneById(R.id.account_layout);
			showById(R.id.account_layout_email);
			phoneTypeIcon.setBackgroundResource(R.drawable.login_phone);
			idTypeIcon.setBackgroundResource(R.drawable.login_id);
			emailTypeIcon.setBackgroundResource(R.drawable.login_choice_email);
			emailAccountInput
					.setHint(getString(R.string.string_please_edit_meach_emial));
			break;
		default:
			showById(R.id.account_phone_layout);
			goneById(R.id.account_layout);
			goneById(R.id.account_layout_email);
			phoneTypeIcon.setBackgroundResource(R.drawable.login_choice_phone);
			idTypeIcon.setBackgroundResource(R.drawable.login_id);
			emailTypeIcon.setBackgroundResource(R.drawable.login_email);
			break;

		}
	}

	/**
	 * A code of 1 is success; any other code is only logged. The loading progress shown when the
	 * third-party button was tapped is dismissed first in every case. On success each platform
	 * stores nickname, uid, gender and avatar, copies the avatar into App.weixinHeadUrl, then
	 * broadcasts a login request.
	 */
	public void onEventMainThread(ThirdPartyRespond respond) {
		dismissLoadingProgress();
		Logger.t("login", 2).i("第三方登录 主界面回调：" + respond.toString());

		if (respond.getCode() == 1) {
			switch (respond.getPlatform()) {
			case qq:
				thirdPartNickname = respond.getUser().getNick();
				thirdPartUid = respond.getUser().getOpenId();
				thirdPartType = 5;
				// The Chinese label is mapped straight back to the English value, so QQ ends up
				// like the other platforms: a sex of 1 gives "male" and anything else gives
				// "female".
				String sex = respond.getUser().getSex() == 1 ? "男" : "女";
				if ("男".equals(sex)) {
					sex = "male";
				} else {
					sex = "female";
				}
				thirdPartGender = sex;
				
				String userInfo = respond.getUser().getAvatar();
				if (!TextUtils.isEmpty(userInfo)) {
					userInfo = userInfo.replace("\\", "");
				}
				thirdPartAvatar = userInfo;
				App.weixinHeadUrl = userInfo;
				requestThirdPartLoginByUid(5,
						thirdPartUid);

				break;
			case wechat:
				thirdPartNickname = respond.getUser().getNick();
				thirdPartUid = respond.getUser().getOpenId();
				thirdPartGender = respond.getUser().getSex() == 1 ? "male"
						: "female";
				thirdPartAvatar = respond.getUser().getAvatar();
				thirdPartType = 6;
				// 微信分享和登录的UNION ID
				thirdPartUnionId = respond.getUser().getUnionId();

				// This local User shadows the field and is stored in this.loginUser; it holds only
				// the nickname and gender.
				User loginUser = new User();
				loginUser.setNick(respond.getUser().getNick());
				loginUser.setSex(thirdPartGender);

				this.loginUser = loginUser;

				App.weixinHeadUrl = respond.getUser().getAvatar();
				App.myAccount.setLoginType(thirdPartType);
				// WeChat is the only platform that uses the request carrying the union id. QQ and
				// Sina Weibo go through requestThirdPartLoginByUid, and the register step moves
				// from "0", set on the button tap, to "7".
				requestThirdPartLogin(6,
						thirdPartUid, thirdPartUnionId);
				updateRegisterStep("weixin",
						"7");

				break;
			case sinaweibo:
				updateRegisterStep("sina",
						"7");
				LogUtil2.log("新浪微博--onAuthAuccess");
				// Sina Weibo's union id is the value sent as the uid.
				thirdPartUid = respond.getUser().getUnionId();
				thirdPartNickname = respond.getUser().getNick();
				thirdPartGender = respond.getUser().getSex() == 1 ? "male"
						: "female";
				thirdPartType = 4;
				thirdPartAvatar = respond.getUser().getAvatar();
				App.weixinHeadUrl = respond.getUser().getAvatar();
				requestThirdPartLoginByUid(4,
						thirdPartUid);

				break;
			default:
				break;
			}
		} else {
			Logger.i("login 登录失败");
		}
	}

	/**
	 * One window covers every clickable view. If the last accepted click was at 10000 ms and the
	 * next comes at 12000 ms, the 2000 ms gap is under 3000, so that click is dropped, even on a
	 * different button.
	 */
	@Override
	public void onClick(View v) {
		// 3秒内的重复点击忽略
		long time = System.currentTimeMillis();
		if(time - lastClickTime>=3000) {
			lastClickTime = time;
		}else {
			return;
		}

		switch (v.getId()) {

		case R.id.bt_back:
			finish();
			break;

		// Both this button and register_view open PageLogin and close this screen.
		case R.id.bt_done:
			Intent i = new Intent(this, PageLogin.class);
			startMyActivity(i);
			finish();
			break;

		case R.id.forgot_password_view:
		case R.id.forgot_password_view_phone:
		case R.id.forgot_password_view_email:
			UmengUtils.onEvent(NewPageLonin.this,"CLICK_FIND_PASSWORD",new String[]{"动作"},new String[]{"点击"});
			openForgotPassword();

			break;
		case R.id.country_layout:
			// Request code 11; onActivityResult picks the country result by its result code 20,
			// not by this request code.
			startActivityForResult(new Intent(NewPageLonin.this,
					SelectCountryAndNumActivity.class), 11);
			break;
		// The type icons only switch loginMode and the visible layout; they don't start a login.
		case R.id.img_phone:
			loginMode = LOGIN_TYPE_PHONE;
			updateLoginModeViews();
			break;

		case R.id.img_ID:
			loginMode = LOGIN_TYPE_ID;
			updateLoginModeViews();
			break;

		case R.id.img_email:
			loginMode = LOGIN_TYPE_EMAIL;
			updateLoginModeViews();
			break;

        case R.id.tv_login_phone:
            startLogin(LOGIN_TYPE_PHONE);
            break;

        case R.id.tv_login://ID
            startLogin(LOGIN_TYPE_ID);
            break;

        case R.id.haiwai_phone_login_view:
            startMyActivity(new Intent(NewPageLonin.this, NewPageLoginHaiWai.class));
            break;

        case R.id.tv_login_email:
            startLogin(LOGIN_TYPE_EMAIL);
            break;
        case R.id.ll_weixin_login:
            // The receiver is registered again before the external activity opens so its result
            // broadcasts are caught. The loading progress stays up until onEventMainThread
            // dismisses it.
            registerThirdPartResultReceiver();
            showLoadingProgress();
            updateRegisterStep("weixin",
                    "0");
            Intent wechatIntent = new Intent(NewPageLonin.this,
                    RegisterByWechatActivity.class);
            startActivity(wechatIntent);
            break;

        case R.id.ll_tencent_login:
			registerThirdPartResultReceiver();
			showLoadingProgress();
			updateRegisterStep("qq",
					"0");
			Intent qqIntent = new Intent(NewPageLonin.this,
					RegisterByQQActivity.class);
			startActivity(qqIntent);
			break;

        case R.id.ll_sina_login:
			registerThirdPartResultReceiver();
			showLoadingProgress();
			updateRegisterStep("sina",
					"0");
			Intent sinaIntent = new Intent(NewPageLonin.this,
					RegisterBySinaActivity.class);
			startActivity(sinaIntent);
			break;

        case R.id.register_view:
            startMyActivity(new Intent(NewPageLonin.this, PageLogin.class));
            finish();
            break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK helpers get every result first, then the result code decides whether this is a
		// country pick.
		if (sinaAuthHelper != null) {
			sinaAuthHelper.handleActivityResult(requestCode, resultCode, data);
		}

		if (tencentApi != null) {
			tencentApi.authorizeCallBack(requestCode, resultCode, data);
		}

		switch (resultCode) {
		case 20:

			// The picked string holds the name followed by "+code". "China+86" gives index 5, so
			// countryCode becomes "+86" and countryName becomes "China".
			String country = data.getExtras().getString("country");
			String countryName = "";
			String countryCode = "";
			if (!TextUtils.isEmpty(country)) {
				if (country.trim().indexOf("+") != -1) {
					countryCode = country.substring(country.trim().indexOf("+"));
				}
				countryName = country.substring(0, country.trim().indexOf("+"));
			}
			countryNameText.setText(countryName);
			countryCodeText.setText(countryCode);
			break;

		default:
			break;

		}
	}

	private void openForgotPassword() {
		Intent i = new Intent(this, ForgotPassActivity.class);
		startMyActivity(i);
	}

	/**
	 * 这里是登录的入口，按当前的登录方式校验输入并发起登录
	 */
	private synchronized void startLogin(int loginType) {
		// Which fields are checked and sent depends on loginMode, the layout on screen. Checks run
		// in order: account present, format where one applies, password present, trimmed password
		// at least 6 characters. The first failure shows a centered toast, focuses that field and
		// returns with nothing sent.
		ArrayUtil.hideSoftInput(this);
		Intent i = new Intent();
		switch (loginMode) {
		case LOGIN_TYPE_ID:
			if (accountInput.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_your_email_first));
				accountInput.requestFocus();
				return;
			}

			if (pwdInput.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_password));
				pwdInput.requestFocus();
				return;
			}

			// The length is measured after trimming; "abc12" (5 characters) is rejected and
			// "abc123" passes.
			if (pwdInput.getText().toString().trim().length() < 6) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_password_too_short));
				pwdInput.requestFocus();
				return;
			}
			// Only after every check passes is the saved vcard reset to an empty User, login type
			// set to 1 and the logoff flag cleared, before the request broadcast goes out.
			App.myVcard = new User();
			AccountManager.saveMyVcard(App.myVcard);
			App.myAccount.setLoginType(1);
			App.isAlreadyLogoff = false;
			App.loginIsPhone = false;
			i.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
			// setPackage limits the broadcast to receivers in this app's own package.
			i.setPackage(getPackageName());
			i.putExtra("name", accountInput.getText().toString().trim());
			i.putExtra("pwd", pwdInput.getText().toString().trim());
			sendBroadcast(i);
			showLoadingProgress();
			// The start message goes out at once and the timeout 15 seconds later; removeLoginMessages
			// removes both when the flow ends.
			mainHandler.sendEmptyMessage(MSG_START_LOGIN);
			mainHandler.sendEmptyMessageDelayed(MSG_LOGIN_TIMEOUT, 15 * 1000);
			KeyboardUtil.ActivityHelper.hideKeyboard(this);

			App.loginType = LOGIN_TYPE_ID;

			break;
		case LOGIN_TYPE_EMAIL:

			if (emailAccountInput.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_your_email_first));
				emailAccountInput.requestFocus();
				return;
			}

			// The format check uses StringUtil.isEmail on the trimmed text.
			if (!StringUtil.isEmail(emailAccountInput.getText().toString()
					.trim())) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_corret_email));
				emailAccountInput.requestFocus();
				return;
			}

			if (emailPwdInput.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_password));
				emailPwdInput.requestFocus();
				return;
			}

			if (emailPwdInput.getText().toString().trim().length() < 6) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_password_too_short));
				emailPwdInput.requestFocus();
				return;
			}
			App.myVcard = new User();
			AccountManager.saveMyVcard(App.myVcard);
			App.myAccount.setLoginType(1);
			App.isAlreadyLogoff = false;
			App.loginIsPhone = false;
			i.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
			i.setPackage(getPackageName());
			i.putExtra("name", emailAccountInput.getText().toString().trim());
			i.putExtra("pwd", emailPwdInput.getText().toString().trim());
			sendBroadcast(i);
			showLoadingProgress();
			mainHandler.sendEmptyMessage(MSG_START_LOGIN);
			mainHandler.sendEmptyMessageDelayed(MSG_LOGIN_TIMEOUT, 15 * 1000);
			KeyboardUtil.ActivityHelper.hideKeyboard(this);

			App.loginType = LOGIN_TYPE_EMAIL;
			// Email mode also keeps the address in App for later use.
			App.loginEmailStr = emailAccountInput.getText().toString().trim();
			break;

		default:
			if (phoneAccountInput.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.TxtRegisterEnterPhoneHint));
				phoneAccountInput.requestFocus();
				return;
			}

			String country_code = countryCodeText.getText().toString().trim();
			if (country_code.contains("+")) {
				// The "+" is stripped, so "+86" and "13800000000" log in as "8613800000000", the
				// phone that sign-up bound.
				country_code = country_code.replace("+", "");
			}

			// Only the code "86" gets the phone number format check.
			if ("86".equals(country_code)
					&& !StringUtil.isPhoneNumber(phoneAccountInput.getText()
							.toString().trim())) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.TxtEnterCorrectPhoneNumber));
				phoneAccountInput.requestFocus();
				return;
			}

			if (phonePwdInput.getText().toString().trim().length() == 0) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_please_enter_password));
				phonePwdInput.requestFocus();
				return;
			}

			if (phonePwdInput.getText().toString().trim().length() < 6) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_password_too_short));
				phonePwdInput.requestFocus();
				return;
			}
			App.myVcard = new User();
			AccountManager.saveMyVcard(App.myVcard);
			App.myAccount.setLoginType(1);
			App.isAlreadyLogoff = false;
			App.loginIsPhone = true;
			i.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
			i.setPackage(getPackageName());
			// The account name is the stripped code followed by the trimmed number.
			i.putExtra("name", country_code
					+ phoneAccountInput.getText().toString().trim());
			i.putExtra("pwd", phonePwdInput.getText().toString().trim());
			sendBroadcast(i);
			showLoadingProgress();
			mainHandler.sendEmptyMessage(MSG_START_LOGIN);
			mainHandler.sendEmptyMessageDelayed(MSG_LOGIN_TIMEOUT, 15 * 1000);

			App.loginType = LOGIN_TYPE_PHONE;
			// Phone mode keeps the code, country name and number in App, next to App.loginIsPhone
			// being true.
			App.loginCoutryCode = country_code;
			App.loginCoutryName = countryNameText.getText().toString().trim();
			App.loginPhoneNum = phoneAccountInput.getText().toString().trim();

			KeyboardUtil.ActivityHelper.hideKeyboard(this);

			break;

		}
	}

	@Override
	protected void onPrepareData() {
		super.onPrepareData();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
		filter.addAction(Events.NOTIFY_UI_LOGIN_FAILED);
		filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
		registerReceiver(loginResultReceiver, filter);
	}

	/* For UI */
	// 密码可见图标
	ImageButton passwordToggleButton;

	/**
	 * Every one of the six inputs sets this activity as its editor listener, so pressing enter in
	 * any of them starts a login in the current mode.
	 */
	@Override
	public void onEnterPressed() {

		if (loginMode == LOGIN_TYPE_PHONE) {
			startLogin(LOGIN_TYPE_PHONE);
		} else if (loginMode == LOGIN_TYPE_EMAIL) {
			startLogin(LOGIN_TYPE_EMAIL);
		} else {
			startLogin(LOGIN_TYPE_ID);
		}
	}

	/**
	 * Left empty; the editor listener interface requires it, as it does onTextChanged.
	 */
	@Override
	public void onClearClicked() {

	}

	@Override
	public void onTextChanged(String text) {

	}

	/**
	 * Unregistering first keeps repeated taps from registering the same receiver twice. On the
	 * first tap the unregister throws and the exception is caught. The filter covers the
	 * third-party login result, check-code register info and email validation result actions.
	 */
	private void registerThirdPartResultReceiver() {
		if (thirdPartResultReceiver != null) {
			try {
				unregisterReceiver(thirdPartResultReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		IntentFilter filter = new IntentFilter(
				Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT);
		filter.addAction(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO);
		filter.addAction(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT);
		registerReceiver(thirdPartResultReceiver, filter);
	}

	/**
	 * Opens profile entry for a new third-party account, carrying the stored thirdPart* values and
	 * the given password. Type 4, the code onEventMainThread sets for Sina Weibo, also sets
	 * App.isShareFacebook.
	 */
	private void startEnterPersonInfo(String password) {
		Intent enter = new Intent();
		enter.setClass(this, EnterPersonInfoActivity.class);
		enter.putExtra("third_part_type", thirdPartType);
		enter.putExtra("third_part_token", thirdPartToken);
		enter.putExtra("third_part_uid", thirdPartUid);
		enter.putExtra("third_part_nickname", thirdPartNickname);
		enter.putExtra("third_part_gender", thirdPartGender);
		enter.putExtra("register_pwd", password);

		startMyActivity(enter);
		if (thirdPartType == 4) {
			App.isShareFacebook = true;
		}
	}

	public void requestThirdPartLogin(int thirdPartType, String uid, String unionId) {
		// Third-party logins get a 30 second timeout, twice the 15 seconds used by account logins.
		mainHandler.sendEmptyMessage(MSG_START_LOGIN);
		mainHandler.sendEmptyMessageDelayed(MSG_LOGIN_TIMEOUT, 30 * 1000);
		Intent request = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
		request.putExtra("third_part_type", thirdPartType);
		// Callers pass the open id as the uid, then the union id.
		request.putExtra("third_part_uid", uid);
		request.putExtra("third_part_unionid", unionId);
		request.setPackage(getPackageName());
		sendBroadcast(request);
	}

	/* Request the QQ user's simple info. */
	final void requestQqUserInfo() {
		// Needs tencentApi to be set; the result goes to qqUserInfoCallback.
		tencentApi.getUserInfo(this, "get_simple_userinfo", false,
				qqUserInfoCallback);
	}

	/**
	 * Same request as requestThirdPartLogin but with no union id extra; onEventMainThread uses it
	 * for QQ and Sina Weibo.
	 */
	public void requestThirdPartLoginByUid(int thirdPartType, String uid) {
		mainHandler.sendEmptyMessage(MSG_START_LOGIN);
		mainHandler.sendEmptyMessageDelayed(MSG_LOGIN_TIMEOUT, 30 * 1000);
		Intent request = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
		request.putExtra("third_part_type", thirdPartType);
		request.putExtra("third_part_uid", uid);
		request.putExtra("third_part_uid", uid);
		request.setPackage(getPackageName());
		sendBroadcast(request);
	}

	/**
	 * Each callback is built with this activity so it can act on the login screen.
	 */
	private WeixinUtil.AuthListener weixinCallback = new LoginWeixinCallback(
			this);

	private ITencent.OnAuthEventListener qqUserInfoCallback = new LoginQqInfoCallback(
			this);

	private ITencent.OnAuthEventListener qqLoginCallback = new QqLoginCallback2(
			this);

}
