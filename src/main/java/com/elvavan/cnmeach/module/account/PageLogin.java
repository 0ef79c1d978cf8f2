/*
 * Runs the screen for account sign-in and for registering by phone number and SMS code, with
 * third-party sign-in buttons beside them. The "isLogin" intent extra becomes loginMode, and
 * findViews uses it to lay out and wire either the login form or the registration form. Requests
 * leave as broadcasts or as PhoneVerifyManager calls. Replies come back through mainReceiver,
 * checkCodeReceiver, onEventMainThread and the overridden handle* callbacks, which then open the
 * next page or show a dialog. The Next button is recomputed in several places from the phone
 * number, country code, SMS code and agreement checkbox, while countdownHandler carries timed
 * messages that finish removes along with the receivers and the static instance.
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
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.startup.GuideActivity;
import com.talrera.common.register.RegisterByQQActivity;
import com.talrera.common.register.RegisterBySinaActivity;
import com.talrera.common.register.RegisterByWechatActivity;
import com.talrera.common.register.ThirdPartyRespond;
import com.orhanobut.logger.Logger;

import java.util.Date;

import net.dalrira.OrganizationInfor;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;
import net.calnovan.PhoneVerifyManager;
import net.calnovan.XmissionPrefs;

import sina.WeiboLoginHelper;
import tencent.ITencent;

/**
 * Acts as the click listener for most views, so onClick dispatches on the view id; other listeners
 * are small classes that receive this activity.
 */
public class PageLogin extends BaseActivity implements OnClickListener {

    /**
     * Set in onCreate and reset to null at the start of finish, so it points at the screen only
     * while it is open.
     */
    public static PageLogin instance = null;
    /**
     * Time of the last click that onClick accepted; it starts at 0, so the first click always
     * passes the 3000 ms gate.
     */
    private long lastClickTime;
    /**
     * 页面控件
     */
    EditText passwordEdit;
    /**
     * accountEdit holds the phone number or username, newPwdEdit the password in login mode, and
     * verifyCodeEdit the SMS code checked for length 6.
     */
    ALEditText2 accountEdit, newPwdEdit, verifyCodeEdit;
    EditText verificationEdit;
    private TextView titleView, newPwdTitle;
    private RelativeLayout passwordLayout, checkCodeLayout, agreeProtocolLayout, nextLayout;
    RelativeLayout verificationLayout;
    private TextView checkCodeText, forgotPasswordView;
    TextView agreeProtocolText;
    private ImageView checkCodeImage, usernameImage, passwordImage;
    private TextView loginButton;
    CheckBox agreeCheckBox;
    Button nextButton;
    TextView getVerifyCodeText;
    private Button doneButton, backButton;
    ImageView agreeCheckImage;
    ImageView usernameEnableImage;
    ImageView verificationIcon;
    RelativeLayout checkingLayout;
    //数据
    User tempUser;
    /**
     * Passed unchanged as the "third_part_token" extra by gotoPersonInfo.
     */
    private String thirdPartToken = "";
    private WeixinUtil weixinUtil;
    /**
     * True for the account-login layout and false for phone registration; read once in onCreate
     * with false as the default.
     */
    boolean loginMode = false;
    private String pendingAccount = "";
    private Date lastSendTime = null;
    private String lastVerifyCode = "";
    /**
     * Rejected as a registration password in addition to anything isSimplePassword flags.
     */
    private final String simplePassword = "123456";
    private final String retryFailedTag = "retryfailed";
    String inviteCode = "";
    boolean accountChecking = false;
    boolean verifyStarted = false;
    Bitmap verificationBitmap;
    boolean codeImageLoaded = false;
    boolean firstFocus = true;
    /**
     * onEventMainThread sets this to 6 for WeChat, 5 for QQ and 4 for Sina, and the same number is
     * sent by SendThirdPartLogin and forwarded by gotoPersonInfo.
     */
    int thirdPartType = 1;
    String thirdPartUid = "", thirdPartNick = "", thirdPartGender = "", thirdPartUnionId = "", thirdPartAvatar = "";
    /**
     * Listens for the actions listed in registerMainReceiver; it is registered in onCreate and
     * unregistered in finish.
     */
    private BroadcastReceiver mainReceiver = new LoginEventReceiver(this);
    ITencent tencent;
    private WeiboLoginHelper sinaLogin;
    private final String logTag = "PageLogin";
    /**
     * Registered only when a third-party row is tapped (registerCheckCodeReceiver), for
     * third-party login results and invite-code checks.
     */
    private BroadcastReceiver checkCodeReceiver = new ThirdPartLoginReceiver(this);
    /**
     * Receives the "what" codes that removeCountdownMessages clears; submitLogin and
     * SendThirdPartLogin post 4 at once and 5 after a delay.
     */
    Handler countdownHandler = new LoginHandler2(this);
    PopupWindow popupWindow;
    /**
     * tencentAuthListener is the one requestUserInfo passes to getUserInfo.
     */
    private ITencent.OnAuthEventListener tencentAuthListener = new QqAuthCallback(this);
    private ITencent.OnAuthEventListener tencentUserListener = new QqUserInfoCallback2(this);
    private OnClickListener checkCodeClickListener = new CheckCodePopupClickListener(this);
    private OnClickListener nextClickListener = new NextStepClickListener(this);
    private final int countdownInterval = 1000;
    /**
     * Length of the code-resend countdown; it is counted against countdownInterval, which is 1000.
     */
    final int countdownTotal = 120;
    // 获取验证码的倒计时秒数
    int countdownSeconds = countdownTotal;
    String inputCode = "";
    Runnable countdownTask = new LoginCodeCountdownTask(this);

    private final int stateIdle = 0;
    private final int stateSending = 1;
    private final int stateWaiting = 2;
    private final int stateChecking = 3;
    private final int stateVerified = 4;
    private final int stateVerifying = 5;
    private final int stateFailed = 6;
    private final int stateTimeout = 7;
    private final int stateCancelled = 8;
    private final int stateCompleted = 9;

    /**
     * Replaces the agreement links so that they draw orange with no underline and open the
     * agreement page built from app config instead of the link target.
     */
    private class URLSpanNoUnderline extends URLSpan {

        private String url = null;

        /**
         * The URL is kept so that onClick can require a non-null link before acting.
         */
        public URLSpanNoUnderline(String url) {
            super(url);
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass sets the standard link colour and underline first, so the two lines
            // below must follow it to override them.
            super.updateDrawState(ds);

            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FF8500"));

        }

        @Override
        public void onClick(View widget) {
            // The span's own URL only gates the action; openUserAgreement builds the page address
            // itself.
            if (this.url != null) {
                UmengUtils.onEvent(PageLogin.this, "VIEW_INSTRUCTION", null, null);

                openUserAgreement();
            }
        }

    }

    /**
     * The order matters: the layout must be set before findViews looks up views, and loginMode
     * must be read before findViews branches on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.registerActivity(this, logTag);

        //代表登陆或注册状态还是第三方注册绑定状态
        App.loginIsPhone = false;

        setContentRes(R.layout.page_login);
        loginMode = getIntent().getBooleanExtra("isLogin", false);

        findViews();

        // Clears the custom name and the XmissionPrefs flag so that values from an earlier session
        // are not reused.
        clearLoginState();

        App.isInLoginActivity = true;
        App.isNetAviable();

        instance = this;

        // The isLogin argument does not change which actions are registered.
        registerMainReceiver(loginMode);

        // Runs after instance is set; it resets service-side plaza and organization state for the
        // next account.
        clearServiceState();

    }

    /**
     * The static plaza fields are reset every time, but the organization and plaza data on the
     * service instance are reset only when a TalreraService instance exists.
     */
    private void clearServiceState() {
        TalreraService.PLAZA_SEND_COLOR = null;
        TalreraService.PLAZA_SEND_ENDTIME = 0;
        TalreraService.isGetItems = false;
        if (null != TalreraService.instance) {
            TalreraService.instance.mOrganizationInfor = new OrganizationInfor();
            TalreraService.instance.myOrganization = null;
            TalreraService.instance.clearPlazaInfo();
            TalreraService.instance.clearOrganizatioinPlazaInfo();
        }

        AccountManager.setDataTransed(false);
    }

    /**
     * All teardown steps share one try block: if one throws, for example unregistering a receiver
     * that was never registered, the later steps are skipped. super.finish still always runs.
     */
    @Override
    public void finish() {
        try {
            // Cleared first so other code stops reaching this screen even if a later teardown step
            // throws.
            instance = null;
            if (null != weixinUtil) {
                weixinUtil.unregister();
                weixinUtil = null;
            }
            // Uses doneButton's window token because any view in this window identifies it to the
            // input method manager.
            App.imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
            unregisterMainReceiver();
            unregisterCheckCodeReceiver();
            applyShareResults();
            // Drops queued handler messages so that none run against the finished activity.
            removeCountdownMessages();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.finish();
    }

    /**
     * The Sina and Tencent helpers see every result first; after that, only resultCode 20 from the
     * country picker (started with request code 0) is handled, and that case needs a non-null
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (sinaLogin != null) {
            sinaLogin.handleActivityResult(requestCode, resultCode, data);
        }

        if (tencent != null) {
            tencent.authorizeCallBack(requestCode, resultCode, data);
        }

        if (resultCode == 20) {
            Bundle bundle = data.getExtras();
            String country = bundle.getString("country");
            // The picker's "country" string has the form name followed by "+code", which
            // setCountryCode splits.
            setCountryCode(country);

            String account = accountEdit.getText().toString().trim();
            String verify = verifyCodeEdit.getText().toString().trim();
            // Example: country "+86", account "13800000000" (11 digits), no countdown running,
            // code "123456" and agreement checked: get-code is enabled and Next turns yellow and
            // enabled. The same input with a 5-digit code leaves Next white and disabled.
            if (account.length() > 0) {
                // 判断是中国
                String countryCodeStr = countryCodeText.getText().toString().trim();
                if (!TextUtils.isEmpty(countryCodeStr) && countryCodeStr.equals("+86")) {
                    if (account.length() == 11) {
                        if (countdownSeconds == countdownTotal) {
                            getVerifyCodeText.setEnabled(true);
                        }
                    } else {
                        if (countdownSeconds == countdownTotal) {
                            getVerifyCodeText.setEnabled(false);
                        }
                    }
                } else {
                    if (countdownSeconds == countdownTotal) {
                        getVerifyCodeText.setEnabled(true);
                    }
                }
                // Any length other than exactly 6 disables Next. With exactly 6 and the box
                // unchecked, the button keeps its current state.
                if (verify.length() > 6 || verify.length() < 6) {
                    nextButton.setBackgroundResource(R.drawable.login_btn_white);
                    nextButton.setEnabled(false);
                } else {
                    if (agreeCheckBox.isChecked()) {
                        nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        nextButton.setEnabled(true);
                    }
                }
            } else {
                if (countdownSeconds == countdownTotal) {
                    getVerifyCodeText.setEnabled(false);
                }
                nextButton.setBackgroundResource(R.drawable.login_btn_white);
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Unregisters first so that repeated taps on a third-party row never register the same
     * receiver twice; the exception raised when it is not yet registered is printed and ignored.
     */
    private void registerCheckCodeReceiver() {
        try {
            unregisterReceiver(checkCodeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT);
        filter.addAction(Events.NOTIFY_UI_CHECK_CODE_REGISTER_INFO);
        registerReceiver(checkCodeReceiver, filter);
    }

    /**
     * Unregistering may throw if registerCheckCodeReceiver never ran; that is expected and ignored.
     */
    private void unregisterCheckCodeReceiver() {
        try {
            unregisterReceiver(checkCodeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyShareResults() {
    }

    /**
     * Called from onCreate before any login request is sent.
     */
    private void clearLoginState() {
        App.myCustomName = null;
        XmissionPrefs.clearXmissionGot();
    }

    /**
     * Needs setContentRes to have run and loginMode to be set. It looks up the shared views, wires
     * listeners, then applies either the login or the registration layout, and finally sets the
     * country from the device.
     */
    private void findViews() {
        findViewById(R.id.background).setOnClickListener(this);
        View passwordToggle = findViewById(R.id.ib_password);
        //标题栏
        titleView = (TextView) findViewById(R.id.tv_title);
        //账号编辑框
        accountEdit = (ALEditText2) findViewById(R.id.et_account);
        // 密码编辑框
        passwordEdit = (EditText) findViewById(R.id.et_password);

        // Shows a phone keypad even in login mode, where the hint asks for a username.
        accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        newPwdEdit = (ALEditText2) findViewById(R.id.et_new_pwd);
        verificationEdit = (EditText) findViewById(R.id.et_verification);
        verificationIcon = (ImageView) findViewById(R.id.verification_icon);
        setViewOnclickListener(verificationIcon, this);
        checkCodeLayout = (RelativeLayout) findViewById(R.id.checkCode_layout);
        checkCodeLayout.setOnClickListener(checkCodeClickListener);
        passwordLayout = (RelativeLayout) findViewById(R.id.pwd_layout);
        verificationLayout = (RelativeLayout) findViewById(R.id.verification);
        //状态提示图标
        usernameEnableImage = (ImageView) findViewById(R.id.username_enable);
        agreeProtocolLayout = (RelativeLayout) findViewById(R.id.agree_register_protocol_layout);
        newPwdTitle = (TextView) findViewById(R.id.tv_new_pwd);
        nextLayout = (RelativeLayout) findViewById(R.id.next_layout);

        doneButton = (Button) findViewById(R.id.bt_done);
        doneButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.next_button);
        // Next starts white and disabled; only the refresh paths driven by input, focus and
        // country changes enable it.
        nextButton.setBackgroundResource(R.drawable.login_btn_white);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(nextClickListener);
        backButton = (Button) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        checkCodeText = (TextView) findViewById(R.id.txt_checkCode);
        checkCodeImage = (ImageView) findViewById(R.id.img_checkCode);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree_register);
        agreeCheckImage = (ImageView) findViewById(R.id.check_agree_img);

        //账号和密码的图片ICON
        usernameImage = (ImageView) findViewById(R.id.username_img);
        passwordImage = (ImageView) findViewById(R.id.password_img);
        // The same view takes clicks as tv_login and triggers submitLogin.
        loginButton = (Button) findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);
        // PasswordWatcher and the visibility toggle act on passwordEdit, the password used by
        // phone registration.
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        passwordToggle.setOnClickListener(new PasswordVisibilityListener2(this, passwordToggle));
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        agreeCheckImage.setOnClickListener(new AgreeToggleListener(this));
        forgotPasswordView = (TextView) findViewById(R.id.forgot_password_view);
        forgotPasswordView.setOnClickListener(this);
        agreeProtocolText = (TextView) findViewById(R.id.txt_agree_register_protocol);
        setBackView(findViewById(R.id.bt_back));
        // The loading indicator cannot be dismissed by the user; each request path calls
        // dismissLoadingProgress when its reply arrives.
        setLoadingProgressCancelAble(false);

        getVerifyCodeText = (TextView) findViewById(R.id.get_yanzm_txt);
        getVerifyCodeText.setOnClickListener(this);
        // Stays disabled until an input change or a country result re-evaluates the account.
        getVerifyCodeText.setEnabled(false);
        verifyCodeEdit = (ALEditText2) findViewById(R.id.et_yzm);
        verifyCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        setViewOnclickListener(R.id.register_type_switch, this);
        //显示ID登录
        if (loginMode) {
            nextLayout.setVisibility(View.GONE);
            newPwdTitle.setText(R.string.string_person_info_change_pwd_title);
            newPwdEdit.setHint(R.string.string_twitter_password_hint);
            accountEdit.setHint(R.string.string_please_enter_your_username);
            checkCodeLayout.setVisibility(View.GONE);
            agreeProtocolLayout.setVisibility(View.GONE);
            goneView(verificationLayout);
            doneButton.setText(R.string.string_get_account_register);
            passwordImage.setBackgroundResource(R.drawable.login_icon_password);
            agreeProtocolText.setVisibility(View.GONE);
        }
        else {
            titleView.setText(getString(R.string.string_get_account_register));
            newPwdTitle.setText(R.string.string_change_pwd_confirm_pwd);
            newPwdEdit.setHint(R.string.string_set_password);
            newPwdEdit.setOnFocusChangeListener(new AccountFocusListener(this));
            verificationEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
            verifyCodeEdit.setOnFocusChangeListener(new CodeFocusListener(this));
            accountEdit.addTextChangedListener(new PhoneInputWatcher(this));
            verifyCodeEdit.addTextChangedListener(new LoginInputWatcher(this));
            doneButton.setVisibility(View.GONE);
            nextLayout.setVisibility(View.VISIBLE);
            forgotPasswordView.setVisibility(View.GONE);
            findViewById(R.id.bt_sina_login).setVisibility(View.GONE);
            findViewById(R.id.bt_weixin_login).setVisibility(View.GONE);
            findViewById(R.id.bt_tencent_login).setVisibility(View.GONE);

            findViewById(R.id.rl_other_login_prompt).setVisibility(View.GONE);

            loginButton.setVisibility(View.GONE);
            setupAgreementText();
            goneView(verificationLayout);
            setupPhoneLayout();
        }
        // Whatever App.areaVersion is, both alternative-auth layouts end up invisible.
        switch (App.areaVersion) {
            case 1:
                findViewById(R.id.layout_other_auth1).setVisibility(View.INVISIBLE);
                findViewById(R.id.layout_other_auth2).setVisibility(View.INVISIBLE);
                break;

            default:
                findViewById(R.id.layout_other_auth1).setVisibility(View.INVISIBLE);
                findViewById(R.id.layout_other_auth2).setVisibility(View.INVISIBLE);
                break;
        }

        hideById(R.id.rl_other_login_prompt);

        findViewById(R.id.bt_facebook_login).setOnClickListener(this);
        findViewById(R.id.bt_twitter_login).setOnClickListener(this);
        findViewById(R.id.bt_sina_login).setOnClickListener(this);
        findViewById(R.id.bt_tencent_login).setOnClickListener(this);
        findViewById(R.id.bt_weixin_login).setOnClickListener(this);


        accountEdit.setOnClickListener(new EmailRegisterClickListener(this));
        newPwdEdit.setOnClickListener(new CreatePwdClickListener(this));
        verificationEdit.setOnClickListener(new VerifyCodeClickListener2(this));

        // The bt_weixin_login button shows only in login mode and only under one of the two
        // package names; the ll_weixin_login row shows under those names in either mode.
        goneById(R.id.bt_weixin_login);
        if (getPackageName().equals("com.elvavan.cnmeach") || getPackageName().equals("com.elvavan.duimian")) {
            if (loginMode) {
                showById(R.id.bt_weixin_login);
            }
        }
        findViewById(R.id.ll_weixin_login).setOnClickListener(this);
        findViewById(R.id.ll_tencent_login).setOnClickListener(this);
        findViewById(R.id.ll_sina_login).setOnClickListener(this);

        goneById(R.id.ll_weixin_login);
        if (getPackageName().equals("com.elvavan.cnmeach") || getPackageName().equals("com.elvavan.duimian")) {
            showById(R.id.ll_weixin_login);
        }

        // 邮箱验证
        findViewById(R.id.goto_email_txt).setOnClickListener(this);
        findViewById(R.id.country_layout).setOnClickListener(this);
        countryCodeText = (TextView) findViewById(R.id.country_code_txt);
        countryNameText = (TextView) findViewById(R.id.country_txt);

        // App.GetCountryZipCode supplies the same "name+code" form as the picker; setCountryCode
        // falls back to defaults when the value is empty or cannot be split.
        setCountryCode(App.GetCountryZipCode());

        goneById(R.id.goto_email_txt);

    }

    void prepareEditText(EditText edt) {
    }

    /**
     * Returns true when the account is invalid. An empty field, a bad email (when
     * phoneRegistration is false) or a bad phone number (when it is true) shows a toast and the
     * "no" icon, and only a valid value returns false.
     */
    private boolean checkAccountInput() {
        boolean error = true;
        if (accountEdit.getText().toString().trim().length() == 0) {
            if (!phoneRegistration) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_your_email_first));
            } else {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterPhoneFirst));
            }
            usernameEnableImage.setImageResource(R.drawable.no);

            showView(usernameEnableImage);
        } else {

            if (!phoneRegistration) {
                if (!StringUtil.isEmail(accountEdit.getText().toString().trim())) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_corret_email));

                    usernameEnableImage.setImageResource(R.drawable.no);

                    showView(usernameEnableImage);
                } else {
                    error = false;
                }
            } else {
                if (!StringUtil.isPhoneNumber(accountEdit.getText().toString().trim())) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterCorrectPhoneNumber));

                    usernameEnableImage.setImageResource(R.drawable.no);

                    showView(usernameEnableImage);
                } else {
                    error = false;
                }
            }
        }

        return error;
    }

    /**
     * Continues only when checkAccountInput returns false. The trimmed newPwdEdit value must be
     * non-empty, at least 6 characters, not "123456" and not one repeated character. Example:
     * "aaaaaa" is rejected as too simple and "abc123" is allowed through. It then asks for email
     * validation by broadcast or a phone check via PhoneVerifyManager.
     */
    private void submitRegistration() {
        if (!checkAccountInput()) {
            if (newPwdEdit.getText().toString().trim().length() == 0) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_password));
            } else if (newPwdEdit.getText().toString().trim().length() < 6) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_password_too_short));
            } else {
                String registerPwd = newPwdEdit.getText().toString().trim();
                if (registerPwd.equals(simplePassword) || isSimplePassword(registerPwd)) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_pwd_too_simple));
                } else {
                    if (!phoneRegistration) {
                        //验证邮箱
                        Intent intent = new Intent();
                        intent.setAction(Events.ACTION_REQUEST_CHECK_EMAIL_VALIDATION);
                        intent.putExtra("email", accountEdit.getText().toString().trim());
                        sendBroadcast(intent);
                    } else {
                        //手机号
                        PhoneVerifyManager.getInstance().sendRegisterCheck(accountEdit
                                .getText().toString().trim());
                    }
                }
            }
        }
    }

    /**
     * LinkMovementMethod makes the links tappable. makeLinksNoUnderline runs after it so the
     * TextView already holds Spannable text for its cast.
     */
    private void setupAgreementText() {

        agreeProtocolText.setText(Html.fromHtml(getString(R.string.txt_agree_register_protocol)));
        agreeProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
        makeLinksNoUnderline(agreeProtocolText);

    }

    /**
     * Each URLSpan is swapped for a URLSpanNoUnderline over the same start and end, plus a
     * transparent background span over that range; setText then applies the changed text.
     */
    private void makeLinksNoUnderline(TextView textView) {
        Spannable s = (Spannable) textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
            s.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * Handles a ThirdPartyRespond: it copies the platform's user data into the thirdPart* fields
     * and App.weixinHeadUrl, then sends the third-party login request. A platform not listed only
     * gets the progress dismissed.
     */
    public void onEventMainThread(final ThirdPartyRespond respond) {
        dismissLoadingProgress();

        String respondStr = respond.toString();
        Logger.t("login", 2).i("第三方登录 主界面回调：" + respondStr);
        switch (respond.getPlatform()) {
            case wechat:
                thirdPartNick = respond.getUser().getNick();
                thirdPartUid = respond.getUser().getOpenId();
                // Sex code 1 maps to "male"; any other value, including unknown, maps to "female".
                thirdPartGender = respond.getUser().getSex() == 1 ? "male" : "female";
                thirdPartAvatar = respond.getUser().getAvatar();
                thirdPartType = 6;
                thirdPartUnionId = respond.getUser().getUnionId();


                tempUser = new User();
                tempUser.setNick(respond.getUser().getNick());
                tempUser.setSex(thirdPartGender);
                //保存微信头像
                App.weixinHeadUrl = respond.getUser().getAvatar();
                App.myAccount.setLoginType(thirdPartType);
                // Only WeChat uses the overload that also sends the union id, and only WeChat
                // builds tempUser and sets the login type on App.myAccount.
                SendThirdPartLogin(6, thirdPartUid, thirdPartUnionId);
                updateRegisterStep("weixin", "7");

                break;
            case qq:
                thirdPartNick = respond.getUser().getNick();
                thirdPartUid = respond.getUser().getOpenId();
                // Same mapping as the other platforms: sex 1 becomes "男" and then "male", and
                // anything else becomes "女" and then "female".
                thirdPartGender = "男".equals(respond.getUser().getSex() == 1 ? "男" : "女") ? "male" : "female";
                String contentAvatar = respond.getUser().getAvatar();
                if (!TextUtils.isEmpty(contentAvatar)) {
                    // Removes every backslash from the avatar string, so "a\/b" becomes "a/b"; an
                    // empty or null avatar is kept as it is.
                    contentAvatar = contentAvatar.replace("\\", "");
                }
                thirdPartAvatar = contentAvatar;

                //保存qq头像
                App.weixinHeadUrl = contentAvatar;
                thirdPartType = 5;
                SendThirdPartLogin(5, thirdPartUid);
                break;
            case sinaweibo:
                updateRegisterStep("sina", "7");
                LogUtil2.debug("新浪微博--onAuthAuccess");

                // Sina uses the union id, not the open id, as the uid it sends and keeps.
                thirdPartUid = respond.getUser().getUnionId();
                thirdPartNick = respond.getUser().getNick();
                thirdPartGender = respond.getUser().getSex() == 1 ? "male" : "female";
                thirdPartType = 4;
                thirdPartAvatar = respond.getUser().getAvatar();
                //保存新浪头像
                App.weixinHeadUrl = respond.getUser().getAvatar();

                SendThirdPartLogin(4, thirdPartUid);
                break;
        }


    }

    /**
     * The page address is App.mVersionConfig.USING_AGREEMENT with the current language appended,
     * opened in WebViewActivity with a translated title.
     */
    private void openUserAgreement() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        WebPageConfig config = new WebPageConfig();
        config.setTitle(getString(R.string.string_use_protocol));
        config.setUrl(App.mVersionConfig.USING_AGREEMENT + App.getCurrentLanguage());
        intent.putExtra("config", config);
        startMyActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Debounces every view id, including back. Example: a click at 0 ms is accepted, one at
        // 2500 ms is dropped, and one at 3100 ms is accepted because 3100 is at least 3000.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= 3000L) {
            // 防止连续点击重复打开
            lastClickTime = currentClickTime;
        } else
            return;

        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;

            case R.id.bt_done:
                Intent intent = new Intent();
                intent.setClass(this, PageLogin.class);
                startMyActivity(intent);
                break;
            case R.id.forgot_password_view:
                UmengUtils.onEvent(PageLogin.this, "CLICK_FIND_PASSWORD", new String[]{"动作"}, new String[]{"点击"});

                gotoForgotPassword();
                break;

            case R.id.background:
                // 隐藏键盘
                try {
                    App.imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.country_layout:
                // Request code 0; the picker answers with resultCode 20, which onActivityResult
                // handles.
                startActivityForResult(new Intent(PageLogin.this, SelectCountryAndNumActivity.class), 0);
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.ll_weixin_login:
                // The ll_* rows register checkCodeReceiver before launching and record register
                // step "0"; the bt_* buttons below launch the same activities without either step.
                registerCheckCodeReceiver();
                showLoadingProgress();
                startActivity(new android.content.Intent(this, RegisterByWechatActivity.class));
                updateRegisterStep("weixin", "0");
                break;

            case R.id.ll_tencent_login:
                registerCheckCodeReceiver();
                showLoadingProgress();
                startActivity(new android.content.Intent(this, RegisterByQQActivity.class));
                updateRegisterStep("qq", "0");
                break;

            case R.id.ll_sina_login:
                registerCheckCodeReceiver();
                showLoadingProgress();
                startActivity(new android.content.Intent(this, RegisterBySinaActivity.class));
                updateRegisterStep("sina", "0");
                break;
            case R.id.get_yanzm_txt:
                onGetVerifyCodeClick();
                break;
            case R.id.verification_icon:
                UmengUtils.onEvent(PageLogin.this, "REGISTER_CLICK_VERIFY_CODE", null, null);
                // Asks for a fresh verification image; the reply action
                // NOTIFY_UI_GET_VERIFICATION_RESULT is one that mainReceiver listens for.
                sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_VERIFICATION));
                break;

            case R.id.bt_facebook_login:
                facebookLogin();
                break;
            case R.id.bt_twitter_login:
                twitterLogin();
                break;
            case R.id.bt_weixin_login:
                showLoadingProgress();
                startActivity(new android.content.Intent(this, RegisterByWechatActivity.class));
                break;
            case R.id.bt_tencent_login:
                showLoadingProgress();
                startActivity(new android.content.Intent(this, RegisterByQQActivity.class));
                break;
            case R.id.bt_sina_login:
                showLoadingProgress();
                startActivity(new android.content.Intent(this, RegisterBySinaActivity.class));
                break;
        }
    }


    private void gotoForgotPassword() {
        Intent intent = new Intent(this, ForgotPassActivity.class);
        startMyActivity(intent);
    }

    /**
     * Does nothing at all when App.isNetAviable() is false. It checks the account, then a password
     * of at least 6 characters, before resetting App.myVcard and broadcasting the login within
     * this package.
     */
    private void submitLogin() {
        com.elvavan.cnmeach.common.util.ArrayUtil.hideSoftInput(this);
        if (App.isNetAviable()) {
            if (accountEdit.getText().toString().trim().length() == 0) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_your_email_first));
                accountEdit.requestFocus();
            } else if (newPwdEdit.getText().toString().trim().length() == 0) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_password));
                newPwdEdit.requestFocus();
            } else if (newPwdEdit.getText().toString().trim().length() < 6) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_password_too_short));
                newPwdEdit.requestFocus();
            } else {
                // Replaces the stored vcard with an empty User before the login reply arrives.
                App.myVcard = new User();

                AccountManager.saveMyVcard(App.myVcard);
                App.myAccount.setLoginType(1);
                App.isAlreadyLogoff = false;
                final Intent intent = new Intent();
                intent.setAction(Events.ACTION_REQUEST_LOGIN_WITH_CUSTOM_ACCOUNT);
                intent.setPackage(getPackageName());
                intent.putExtra("name", accountEdit.getText().toString().trim());
                intent.putExtra("pwd", newPwdEdit.getText().toString().trim());
                App.loginIsPhone = true;
                sendBroadcast(intent);
                // The country and phone details are recorded from the current fields after the
                // broadcast is sent.
                App.loginType = 55;
                App.loginCoutryCode = countryCodeText.getText().toString().trim();
                App.loginCoutryName = countryNameText.getText().toString().trim();
                App.loginPhoneNum = accountEdit.getText().toString().trim();
                showLoadingProgress();

                // Message 4 goes out at once and message 5 after 15000 ms; the third-party path
                // waits 30000 ms instead.
                countdownHandler.sendEmptyMessage(4);
                countdownHandler.sendEmptyMessageDelayed(5, 15000);

                try {
                    // getCurrentFocus can be null, and the catch absorbs the failure.
                    App.imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks, in order: phone present, SMS code present, phone format (China rules only for
     * "+86"), then passwordEdit (not newPwdEdit) for length 6 or more and simplicity. It then
     * sends the code check, and the reply arrives in handleCheckVerifyCodeResult.
     */
    final void submitPhoneRegistration() {
        com.elvavan.cnmeach.common.util.ArrayUtil.hideSoftInput(this);
        if (App.isNetAviable()) {
            if (accountEdit.getText().toString().trim().length() == 0) {
                ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterPhoneFirst));
                accountEdit.requestFocus();
            } else {
                String phone = accountEdit.getText().toString().trim();
                String vcode = verifyCodeEdit.getText().toString().trim();
                String countryCodeStr = countryCodeText.getText().toString().trim();
                if (vcode.length() == 0) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterPhoneVerifyCode));
                    verifyCodeEdit.requestFocus();
                } else {

                    // 判断手机号码是否正常
                    if (!TextUtils.isEmpty(countryCodeStr) && countryCodeStr.equals("+86")) {
                        if (!StringUtil.isChinaPhoneNumber(phone)) {
                            ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterCorrectPhoneNumber));
                            accountEdit.requestFocus();
                            return;
                        }
                    } else {
                        if (!StringUtil.isPhoneNumber(phone)) {
                            ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtEnterCorrectPhoneNumber));
                            accountEdit.requestFocus();
                            return;
                        }
                    }

                    if (passwordEdit.getText().toString().trim().length() == 0) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_please_enter_password));
                        passwordEdit.requestFocus();
                    } else if (passwordEdit.getText().toString().trim().length() < 6) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_password_too_short));
                        passwordEdit.requestFocus();
                    } else if (passwordEdit.getText().toString().trim().equals(simplePassword) || isSimplePassword(passwordEdit.getText().toString().trim())) {
                        ToastUtil2.getInstance().showCenterToast(getString(R.string.string_pwd_too_simple));
                        passwordEdit.requestFocus();
                    } else {
                        String countryCode = countryCodeText.getText().toString().trim();
                        String phoneNumber = "";
                        if (countryCode.contains("+")) {
                            countryCode = countryCode.replace("+", "");
                        }
                        // Example: "+86" and "13800000000" give "8613800000000";
                        // handleCheckVerifyCodeResult builds the same string for the next page.
                        phoneNumber = countryCode.trim() + phone;
                        PhoneVerifyManager.getInstance().checkVerifyCode(phoneNumber, vcode, true);
                        showLoadingProgress();

                        try {
                            App.imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Must stay paired with unregisterMainReceiver in finish; registering twice without
     * unregistering would register the receiver twice.
     */
    private void registerMainReceiver(boolean isLogin) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
        filter.addAction(Events.NOTIFY_UI_LOGIN_FAILED);
        filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_GET_CHECK_EMAIL_VALIDATION_RESULT);
        filter.addAction(Events.NOTIFY_UI_GET_VERIFICATION_RESULT);
        filter.addAction(Events.NOTIFY_UI_CHECK_VERIFICATION_RESULT);
        registerReceiver(mainReceiver, filter);
    }

    private void unregisterMainReceiver() {
        try {
            unregisterReceiver(mainReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showErrorDialog(String message) {
        final AlertDialogCreator dlg = AlertDialogCreator.createOneButtonNormalDialog(PageLogin.this, false);
        dlg.setMessage(message);
        dlg.showDialog();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP is set on every branch. GuideActivity is chosen only when
     * App.isFirstUse and App.isShowGuideActivity are both true; otherwise MainActivity opens with
     * "first" and "from_register" set to true.
     */
    final void gotoMainPage() {
        Intent intent = new Intent();

        if (!App.isFirstUse) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, MainActivity.class);
            intent.putExtra("first", true);
            intent.putExtra("from_register", true);
        } else {
            if (App.isShowGuideActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, GuideActivity.class);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MainActivity.class);
                intent.putExtra("first", true);
                intent.putExtra("from_register", true);
            }
        }
        startMyActivity(intent);
    }

    /**
     * Clears "what" values 0, 1, 2, 4, 5, 6 and 7; any other value stays queued.
     */
    final void removeCountdownMessages() {

        countdownHandler.removeMessages(1);
        countdownHandler.removeMessages(5);
        countdownHandler.removeMessages(0);
        countdownHandler.removeMessages(2);
        countdownHandler.removeMessages(4);
        countdownHandler.removeMessages(6);
        countdownHandler.removeMessages(7);
    }

    /**
     * Posts message 4 at once and message 5 after 30000 ms, then broadcasts the platform type and
     * uid within this package; used for QQ and Sina.
     */
    public void SendThirdPartLogin(int thirdPartType, String thirdPartUid) {

        countdownHandler.sendEmptyMessage(4);

        countdownHandler.sendEmptyMessageDelayed(5, 30000);

        Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
        intent.setPackage(getPackageName());
        intent.putExtra("third_part_type", thirdPartType);
        intent.putExtra("third_part_uid", thirdPartUid);
        sendBroadcast(intent);
    }


    /**
     * Same as the two-argument form but also sends "third_part_unionid"; used for WeChat.
     */
    public void SendThirdPartLogin(int thirdPartType, String thirdPartUid, String thirdPartUnionId) {
        countdownHandler.sendEmptyMessage(4);

        countdownHandler.sendEmptyMessageDelayed(5, 30000);

        Intent intent = new Intent(Events.ACTION_REQUEST_THIRD_PART_LOGIN);
        intent.setPackage(getPackageName());
        intent.putExtra("third_part_type", thirdPartType);
        intent.putExtra("third_part_uid", thirdPartUid);
        intent.putExtra("third_part_unionid", thirdPartUnionId);
        sendBroadcast(intent);
    }

    private void facebookLogin() {
    }

    /**
     * tencent must be non-null before this is called, since it is dereferenced with no check.
     */
    final void requestUserInfo() {
        tencent.getUserInfo(this, "get_simple_userinfo", false, tencentAuthListener);
    }


    private void twitterLogin() {
    }

    /**
     * Returns true when each character equals the next, that is, one repeated character. Example:
     * "aaaaaa" returns true, while "aaaaab" fails at i = 4 and returns false. The last index is
     * skipped by the i != length-1 test, and an empty string returns true.
     */
    private boolean isSimplePassword(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (i != password.length() - 1 && password.charAt(i) != password.charAt(i + 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击注册弹出
     */

    TextView checkCodeTitle;
    /**
     * These popup views are null until loadCheckCodePopView inflates the popup layout.
     */
    RelativeLayout writeCodeLayout, checkResultLayout;
    EditText checkCodeEdit;
    TextView checkCodeResultText, checkingText;
    Button submitCodeButton;

    /**
     * The reply action NOTIFY_UI_CHECK_CODE_REGISTER_INFO reaches checkCodeReceiver only after
     * registerCheckCodeReceiver has run.
     */
    public void sendCheckInviteCode(String checkCode) {
        Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_CODE_REGISTER_INFO);
        intent.putExtra("code", checkCode);
        sendBroadcast(intent);
    }

    public View loadCheckCodePopView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout parameters in the XML are not applied;
        // the caller attaches the returned view.
        View popView = inflater.inflate(R.layout.new_register_check_code, null);
        checkCodeTitle = (TextView) popView.findViewById(R.id.check_code_title);

        writeCodeLayout = (RelativeLayout) popView.findViewById(R.id.write_code_layout);
        checkingLayout = (RelativeLayout) popView.findViewById(R.id.is_checking_layout);
        checkResultLayout = (RelativeLayout) popView.findViewById(R.id.check_result_layout);
        checkCodeEdit = (EditText) popView.findViewById(R.id.ed_checkCode);
        checkCodeResultText = (TextView) popView.findViewById(R.id.tv_check_code);
        checkingText = (TextView) popView.findViewById(R.id.tv_checking);
        submitCodeButton = (Button) popView.findViewById(R.id.btn_submit);
        submitCodeButton.setOnClickListener(new InviteCodeClickListener2(this));

        return popView;
    }

    /**
     * Sends the third-party identity fields together with the chosen password to
     * EnterPersonInfoActivity.
     */
    private void gotoPersonInfo(String registerPwd) {
        Intent intent = new Intent();
        intent.setClass(this, EnterPersonInfoActivity.class);
        intent.putExtra("third_part_type", thirdPartType);
        intent.putExtra("third_part_token", thirdPartToken);
        intent.putExtra("third_part_uid", thirdPartUid);
        intent.putExtra("third_part_nickname", thirdPartNick);
        intent.putExtra("third_part_gender", thirdPartGender);

        intent.putExtra("register_pwd", registerPwd);
        startMyActivity(intent);
    }

    /**
     * Unregisters any earlier WeixinUtil before creating a new one, so only one auth listener is
     * active. It uses the application context, and finish unregisters it again.
     */
    public void startWeixinLogin() {
        if (weixinUtil != null) {
            weixinUtil.unregister();
            weixinUtil = null;
        }
        weixinUtil = new WeixinUtil(getApplicationContext());
        weixinUtil.setAuthListener(weixinListener);

        weixinUtil.requestWeixinLogin(PageLogin.this);
    }

    private WeixinUtil.AuthListener weixinListener = new PageLoginWeixinListener(this);
    /**
     * True selects phone-number checks and false selects email checks in checkAccountInput,
     * submitRegistration and verifyAccountInput.
     */
    boolean phoneRegistration = true;
    /**
     * Set by a 0 reply in handleCreatePhoneRegisterVerifyCode, which then ignores further replies
     * until onResume clears it.
     */
    private boolean codeRequested = false;
    /**
     * Holds event.getBoolean() from the last phone-existence reply.
     */
    private boolean phoneExists = false;
    TextView countryCodeText;
    private TextView countryNameText;

    /**
     * When the field loses focus and the screen is not finishing, a valid account sets
     * accountChecking and sends the server check; an invalid one leaves accountChecking unchanged.
     * A call with isBlur false clears accountChecking.
     */
    void verifyAccountInput(boolean isBlur) {
        if (isBlur && !isFinishing()) {
            if (!checkAccountInput()) {
                accountChecking = true;

                if (!phoneRegistration) {
                    //验证邮箱
                    Intent intent = new Intent();
                    intent.setAction(Events.ACTION_REQUEST_CHECK_EMAIL_VALIDATION);
                    intent.putExtra("email", accountEdit.getText().toString().trim());
                    sendBroadcast(intent);
                } else {
                    //手机号
                    PhoneVerifyManager.getInstance().sendRegisterCheck(accountEdit
                            .getText().toString().trim());
                }
            }
        } else {
            accountChecking = false;
        }
    }

    void refreshCodeAndNext(boolean isBlur) {
        if (isBlur && !isFinishing()) {
            // On blur, registration is submitted unless a verification flow has started and its
            // image is present.
            if (verifyStarted) {
                if (verificationBitmap == null) {
                    submitRegistration();
                }
            } else {
                submitRegistration();
            }
        }
        // The first block may turn Next on for any non-empty account once the agreement is
        // checked, but the length test below runs last and decides. Example: account set, code
        // "1234" and box checked end with Next disabled; code "123456" ends with it enabled.
        String verify = verifyCodeEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verify) ||
                TextUtils.isEmpty(account)) {
            nextButton.setBackgroundResource(R.drawable.login_btn_white);
            nextButton.setEnabled(false);
        } else {
            if (agreeCheckBox.isChecked()) {
                if (account.length() > 0) {
                    // 判断是中国
                    String countryCodeStr = countryCodeText.getText().toString().trim();
                    if (!TextUtils.isEmpty(countryCodeStr) && countryCodeStr.equals("+86")) {
                        if (account.length() == 11) {
                            nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                            nextButton.setEnabled(true);
                        } else {
                            nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                            nextButton.setEnabled(true);
                        }
                    } else {
                        nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        nextButton.setEnabled(true);
                    }
                }
            }
        }

        if (verify.length() != 6) {
            nextButton.setBackgroundResource(R.drawable.login_btn_white);
            nextButton.setEnabled(false);
        } else {
            if (agreeCheckBox.isChecked()) {
                nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                nextButton.setEnabled(true);
            }
        }

    }

    /**
     * Recomputes only the Next button, with the same rules and final 6-character code test as
     * refreshCodeAndNext, and sends nothing.
     */
    void refreshNextButton(boolean isBlur) {
        if (isBlur && !isFinishing()) {
        }
        String verify = verifyCodeEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verify) ||
                TextUtils.isEmpty(account)) {
            nextButton.setBackgroundResource(R.drawable.login_btn_white);
            nextButton.setEnabled(false);
        } else {
            if (agreeCheckBox.isChecked()) {
                if (account.length() > 0) {
                    // 判断是中国
                    String countryCodeStr = countryCodeText.getText().toString().trim();
                    if (!TextUtils.isEmpty(countryCodeStr) && countryCodeStr.equals("+86")) {
                        if (account.length() == 11) {
                            nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                            nextButton.setEnabled(true);
                        } else {
                            nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                            nextButton.setEnabled(true);
                        }
                    } else {
                        nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        nextButton.setEnabled(true);
                    }
                }
            }
        }

        if (verify.length() != 6) {
            nextButton.setBackgroundResource(R.drawable.login_btn_white);
            nextButton.setEnabled(false);
        } else {
            if (agreeCheckBox.isChecked()) {
                nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                nextButton.setEnabled(true);
            }
        }

    }

    /**
     * Recycling releases the verification bitmap's pixels, so the field is nulled to stop any
     * later use. It then applies the same get-code and Next rules as onActivityResult.
     */
    final void resetInputs() {
        verifyStarted = false;
        if (verificationBitmap != null) {
            verificationBitmap.recycle();
            verificationBitmap = null;
        }
        verificationEdit.setText("");
        goneView(usernameEnableImage);

        String account = accountEdit.getText().toString().trim();
        String verify = verifyCodeEdit.getText().toString().trim();
        if (account.length() > 0) {
            // 判断是中国
            String countryCodeStr = countryCodeText.getText().toString().trim();
            if (!TextUtils.isEmpty(countryCodeStr) && countryCodeStr.equals("+86")) {
                if (account.length() == 11) {
                    if (countdownSeconds == countdownTotal) {
                        getVerifyCodeText.setEnabled(true);
                    }
                } else {
                    if (countdownSeconds == countdownTotal) {
                        getVerifyCodeText.setEnabled(false);
                    }
                }
            } else {
                if (countdownSeconds == countdownTotal) {
                    getVerifyCodeText.setEnabled(true);
                }
            }
            if (verify.length() > 6 || verify.length() < 6) {
                nextButton.setBackgroundResource(R.drawable.login_btn_white);
                nextButton.setEnabled(false);
            } else {
                if (agreeCheckBox.isChecked()) {
                    nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                    nextButton.setEnabled(true);
                }
            }
        } else {
            if (countdownSeconds == countdownTotal) {
                getVerifyCodeText.setEnabled(false);
            }
            nextButton.setBackgroundResource(R.drawable.login_btn_white);
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the next send-code reply be handled after the user returns to this screen.
        codeRequested = false;
    }

    /**
     * 发送验证码回调
     */
    @Override
    public void handleCreatePhoneRegisterVerifyCode(ALXmppEvent event) {
        // The base class handles the event first. Replies are acted on only while codeRequested is
        // false: 0 marks the code as sent, the listed error codes show a message and record step
        // "15", and any other code only dismisses the progress.
        super.handleCreatePhoneRegisterVerifyCode(event);
        if (!codeRequested) {
            int errorCode = event.getResponseCode();
            dismissLoadingProgress();
            switch (errorCode) {
                case 0:
                    codeRequested = true;
                    break;
                case 510:
                    showMessageDialog(getString(R.string.TxtEnterCorrectPhoneNumber));
                    updateRegisterStep("mobile", "15");

                    break;
                case 851:

                    showMessageDialog(getString(R.string.TxtPhoneDeviceRegisterLimit));
                    updateRegisterStep("mobile", "15");
                    break;
                case 852:

                    showMessageDialog(getString(R.string.TxtPhoneNumberRegisterLimit));
                    updateRegisterStep("mobile", "15");
                    break;
                case 508:
                    showMessageDialog(getString(R.string.TxtPhoneHasBeenRegister));
                    updateRegisterStep("mobile", "15");
                    break;
            }
        }
    }

    /**
     * 验证手机号是否存在回调
     */
    @Override
    public void handleCheckPhoneExistResult(ALXmppEvent event) {
        // With response 0, a true flag posts message 2 and a false flag shows the
        // already-registered message. Any other response shows the invalid-number message. Both
        // failure paths remove message 1, show the "no" icon, clear verifyStarted and record step
        // "10".
        super.handleCheckPhoneExistResult(event);
        int errorCode = event.getResponseCode();
        phoneExists = event.getBoolean();

        switch (errorCode) {
            case 0:
                if (phoneExists) {
                    countdownHandler.sendEmptyMessage(2);
                } else {
                    countdownHandler.removeMessages(1);
                    // refresh image
                    usernameEnableImage.setImageResource(R.drawable.no);
                    showView(usernameEnableImage);
                    verifyStarted = false;
                    showMessageDialog(getString(R.string.TxtPhoneHasBeenRegister));
                    updateRegisterStep("mobile", "10");
                }
                break;
            default:
                // refresh image
                countdownHandler.removeMessages(1);
                usernameEnableImage.setImageResource(R.drawable.no);
                showView(usernameEnableImage);
                verifyStarted = false;
                showMessageDialog(getString(R.string.TxtEnterCorrectPhoneNumber));
                updateRegisterStep("mobile", "10");
                break;
        }
    }

    /**
     * 显示提示dialog
     */
    private void showMessageDialog(String message) {
        // Overwrites alertDialog, so the field holds only the most recent dialog.
        alertDialog = AlertDialogCreator.createOneButtonNormalDialog(PageLogin.this, false);
        alertDialog.setMessage(message);
        alertDialog.showDialog();
    }

    private void setupPhoneLayout() {

    }

    /*
     * 绑定微博回调
     */
    @Override
    public void handleBindWeiboStatus(ALXmppEvent event) {
        // Success code 0 marks the current vcard as bound using thirdPartNick and thirdPartUid, so
        // these must already hold the Sina user's values; 801 and every other code show the bind
        // error toast.
        super.handleBindWeiboStatus(event);
        int sinaCode = event.getIntData();
        if (sinaCode == 801) {
            ToastUtil2.getInstance().showCustomToast(getString(R.string.string_weibo_bind_error));
        } else if (sinaCode == 0) {
            App.myVcard.setWeiBoIsBind(1);
            App.myVcard.setWeibo_nick(thirdPartNick);
            App.myVcard.setWeibo_uid(thirdPartUid);
            ToastUtil2.getInstance().showCustomToast(getString(R.string.string_weibo_bind_succueed));
        } else {
            ToastUtil2.getInstance().showCustomToast(getString(R.string.string_weibo_bind_error));
        }
    }

    /**
     * Splits "name+code" at the first "+": for example "China+86" gives code "+86" and name
     * "China". A string with no "+" makes substring throw and falls back to the defaults, and an
     * empty or null value keeps the defaults.
     */
    private void setCountryCode(String countryInfo) {

        String countryCode = getString(R.string.all_country_default_code);
        String countryName = getString(R.string.all_country_default_name);
        try {
            if (!TextUtils.isEmpty(countryInfo)) {
                if (countryInfo.trim().indexOf("+") != -1) {
                    countryCode = countryInfo.substring(countryInfo.trim().indexOf("+"));
                }
                countryName = countryInfo.substring(0, countryInfo.trim().indexOf("+"));
            }
        } catch (Exception e) {
            countryCode = getString(R.string.all_country_default_code);
            countryName = getString(R.string.all_country_default_name);
        }

        countryCodeText.setText(countryCode);
        countryNameText.setText(countryName);

    }

    /**
     * For "+86" the number must pass the China phone check, while any other country accepts any
     * non-empty number before the confirmation dialog opens.
     */
    private void onGetVerifyCodeClick() {

        String account = accountEdit.getText().toString().trim();
        if (account.length() > 0) {
            // 判断是中国
            String countryCodeStr = countryCodeText.getText().toString().trim();
            if (!TextUtils.isEmpty(countryCodeStr) && countryCodeStr.equals("+86")) {
                if (!StringUtil.isChinaPhoneNumber(account)) {
                    ToastUtil2.getInstance().showTopToast(getString(R.string.TxtEnterCorrectPhoneNumber));
                } else {
                    showVerifyCodeDialog();
                }
            } else {
                showVerifyCodeDialog();
            }
        } else {
            ToastUtil2.getInstance().showTopToast(getString(R.string.TxtEnterCorrectPhoneNumber));
        }

    }

    private void showVerifyCodeDialog() {

        // The dialog is shown before its content and window attributes are set; the transparent
        // background lets the layout's own shape show, full width and centred.
        final Dialog dialog = new Dialog(PageLogin.this);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_get_yanzm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        Button leftButton = (Button) dialog.getWindow().findViewById(R.id.left_button);
        Button rightButton = (Button) dialog.getWindow().findViewById(R.id.right_button);
        TextView dialogMessage = (TextView) dialog.getWindow().findViewById(R.id.second_dialog_message);
        // Shows the full number to confirm, for example "+86" followed by "13800000000".
        dialogMessage.setText(countryCodeText.getText().toString().trim() + accountEdit.getText().toString().trim());

        leftButton.setOnClickListener(new PhoneCodeDialogOkListener(this, dialog));

        rightButton.setOnClickListener(new DialogDismissListener(this, dialog));

    }

    @Override
    public void handleCheckVerifyCodeResult(ALXmppEvent event) {
        // Code 0 opens EnterPersonInfoActivity with the number without "+", the SMS code and
        // passwordEdit's password, and records step "13". Any other code maps 509, 852 and 855 to
        // their messages, uses the invalid-number text by default and records step "16".
        super.handleCheckVerifyCodeResult(event);
        dismissLoadingProgress();

        int errorcode = event.getResponseCode();

        if (errorcode == 0) {
            String countryCode = countryCodeText.getText().toString().trim();
            String phoneNumber = "";
            if (countryCode.contains("+")) {
                countryCode = countryCode.replace("+", "");
            }
            phoneNumber = countryCode.trim() + accountEdit.getText().toString().trim();

            updateRegisterStep("mobile", "13");
            Intent intent = new Intent(this, EnterPersonInfoActivity.class);
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("code", verifyCodeEdit.getText().toString().trim());
            intent.putExtra("pwd", passwordEdit.getText().toString().trim());
            startMyActivity(intent);
            updateRegisterStep("mobile", "13");

        } else {
            String errorMsg = getString(R.string.TxtEnterCorrectPhoneNumber);
            boolean closePage = false;
            switch (event.getResponseCode()) {
                case 509:
                    errorMsg = getString(R.string.TxtPhoneVerifyCodeError);
                    break;
                case 852:
                    errorMsg = getString(R.string.TxtPhoneVerifyCodeError2);
                    // Only 852 sets closePage, which makes showCodeErrorDialog non-cancellable and
                    // passes the flag to DialogFinishCallback.
                    closePage = true;
                    break;
                case 855:
                    errorMsg = getString(R.string.TxtPhoneVerifyCodeError3);
                    break;
            }

            showCodeErrorDialog(errorMsg, closePage);
            updateRegisterStep("mobile", "16");
        }
    }

    private void showCodeErrorDialog(String errorMsg, boolean closePage) {
        // The same alertDialog field as showMessageDialog is reused, replacing any earlier
        // reference.
        alertDialog = AlertDialogCreator.createOneButtonNormalDialog(PageLogin.this, false);
        alertDialog.setMessage(errorMsg);
        if (closePage) {
            alertDialog.setCancelable(false);
        }
        alertDialog.setCenterKeyListener(new DialogFinishCallback(this, closePage));
        alertDialog.showDialog();
    }

    /**
     * The agree icon shows ticked (AgreeToggleListener flips it with the icon); the agreement
     * that the buttons check is agreeCheckBox.
     */
    boolean agreeIconTicked = true;
    /** A verification code was sent and is still waited for. */
    boolean codeSent = false;
    /** The invite code typed into the check-code popup. */
    String enteredInviteCode;
    /**
     * Holds the dialog last built by showMessageDialog or showCodeErrorDialog.
     */
    AlertDialogCreator alertDialog;

    /** A third-party sign-in failed: the reason is shown. */
    final void showThirdPartLoginError(String reason) {
        dismissLoadingProgress();
        // A null reason falls back to the generic no-authorisation login failure text.
        showErrorDialog(reason != null ? reason : getString(R.string.string_login_fail_no_auth));
    }
}
