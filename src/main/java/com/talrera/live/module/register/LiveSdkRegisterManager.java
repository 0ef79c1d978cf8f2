/*
 * Entry point for registering a user through an external account. register saves the caller's
 * context and, when a third-party avatar is given, stores a Vcard with that avatar and the
 * third-party user id on CurrentUserChecker. The request then goes through the RegisterLogic
 * instance from SingletonCache, and its result is wrapped in a RegisterResultListener that also
 * holds this manager. showErrorTip turns known server error codes into toasts, using the context
 * saved by the last register call.
 */
package com.talrera.live.module.register;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.live.R;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.app.ToastUtils;
import com.talrera.live.xmpp.core.UserAuthentication;

public class LiveSdkRegisterManager {

    private static LiveSdkRegisterManager instance;
    private String thirdAvatar;
    Context context;
    public static final int REQUEST_COMPLETE_DATA_CODE = 10;
    /***nick 已经存在错误码*/
    public static final int ERROR_NICK_EXISTED = 500;
    /***Email 已经存在错误码*/
    public static final int ERROR_EMAIL_EXISTED = 501;
    /***密码长度太短错误码*/
    public static final int ERROR_PASSWORD_TOO_SHORT = 502;
    /***Phone 已经存在错误码*/
    public static final int ERROR_PHONE_EXISTED = 503;
    /***设备已经注册错误码*/
    public static final int ERROR_DEVICE_HAVE_REGISTER = 504;
    public static final String THIRD_PART_REGISTER_INFO = "third_part_register_info";

    public LiveSdkRegisterManager(){}

    /**
     * Lazily creates one shared instance under the class lock; the constructor is public, so other
     * code can still create separate instances.
     */
    public static synchronized LiveSdkRegisterManager createInstance() {
        if (instance == null) {
            instance = new LiveSdkRegisterManager();
        }
        return instance;
    }

    public void register(Context context, String nick, String sex, String thirdAvatar, String thirdUserId,
                         String uToken, RegisterListener registerListener) {
        this.context = context;
        this.thirdAvatar = thirdAvatar;
        if (!TextUtils.isEmpty(thirdAvatar)) {
            Vcard vcard = new Vcard();
            vcard.setThirdAvatar(thirdAvatar);
            vcard.setAppId(thirdUserId);
            CurrentUserChecker.getInstance().setVcard(vcard);
        }
        registerBySdk(nick, sex, thirdUserId, uToken, registerListener);
    }

    /**
     * Calling this directly skips register, so the context field is not updated and keeps whatever
     * an earlier register call left, possibly null.
     */
    public void registerBySdk(String nick, String sex, String thirdUserId, String uToken, RegisterListener registerListener) {
        doRegister(nick, sex, thirdUserId, uToken, registerListener, UserAuthentication.LoginType.uid);
    }

    private void doRegister(String nick, String sex, String appId, String uToken, RegisterListener registerListener, UserAuthentication.LoginType loginType) {
        RegisterLogic registerLogic = SingletonCache.getInstance(RegisterLogic.class);
        // The caller's listener is not passed on directly but wrapped in a RegisterResultListener
        // that also receives this manager.
        registerLogic.register(context, nick, sex, appId, uToken, new RegisterResultListener(this, registerListener));
    }


    final void showErrorTip(int errorCode) {
        // Only codes 500 to 504 show a toast; any other code does nothing.
        switch (errorCode) {
            case ERROR_NICK_EXISTED:
                ToastUtils.showToast(context, R.string.exit_nick);
                break;
            case ERROR_EMAIL_EXISTED:
                ToastUtils.showToast(context, R.string.exit_email);
                break;
            case ERROR_PASSWORD_TOO_SHORT:
                ToastUtils.showToast(context, R.string.set_password_tips);
                break;
            case ERROR_PHONE_EXISTED:
                ToastUtils.showToast(context, R.string.exit_phone);
                break;
            case ERROR_DEVICE_HAVE_REGISTER:
                ToastUtils.showToast(context, R.string.phone_limit_tip);
                break;
        }

    }
}
