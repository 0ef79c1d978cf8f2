package com.talrera.live.module.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.main.DiscoverHotActivity;
import com.talrera.live.module.register.LiveSdkRegisterManager;
import com.talrera.live.module.register.RegisterLogic;
import com.talrera.live.module.register.RegisterListener;
import com.talrera.live.module.register.bean.RegisterResults;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.app.CurrentUserChecker;
import com.talrera.live.utils.app.ToastUtils;
import com.talrera.live.xmpp.core.User;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.core.XMPPException;
import com.talrera.live.xmpp.packet.XMPPError;

/**
 * 宿主进入直播的入口：用宿主的用户注册（第一次）并登录直播的 XMPP，然后打开直播列表。
 * 注册得到的直播账号按宿主的 jid 保存，之后直接登录。
 */
public class LiveLauncher {

    private static final String PREFS = "live_launcher";
    private static final String RESOURCE = "android-wifi";

    private final Activity activity;

    private LiveLauncher(Activity activity) {
        this.activity = activity;
    }

    public static LiveLauncher from(Activity activity) {
        return new LiveLauncher(activity);
    }

    /**
     * @param appKey  宿主在直播平台的 key
     * @param jid     宿主用户的 jid（第三方用户 id）
     * @param appName 宿主名
     * @param gender  性别
     * @param nick    昵称
     * @param avatar  头像地址
     */
    public void startLiveList(String appKey, final String jid, String appName, String gender, String nick,
            String avatar) {
        if (activity == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        if (TalreraApplication.getInstance().getContext() == null) {
            TalreraApplication.getInstance().onCreate(context);
        }
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = appName + "|" + jid;
        String username = prefs.getString(key + "|username", null);
        String password = prefs.getString(key + "|password", null);
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            login(username, password, false);
            return;
        }
        LiveSdkRegisterManager.createInstance().register(activity, nick, gender, avatar, jid, appKey,
                new LauncherRegisterListener(prefs, key));
    }

    /**
     * The card takes the host's settings (its currency and rate) that the sign-in answer carries; a
     * new account (registered) first takes the host user's avatar into its card,
     * RegisterLogic.keepThirdRegisterInfo, whose end opens the list; with no avatar to take, the
     * list opens at once.
     */
    void login(final String username, final String password, final boolean registered) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XMPPConnection connection = XMPPConnection.getInstance() != null ? XMPPConnection.getInstance()
                            : TalreraApplication.getInstance().getXMPPConnection();
                    connection.login(username, password, RESOURCE);
                    TalreraApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Vcard vcard = CurrentUserChecker.getInstance().getVcard();
                            User user = XMPPConnection.getUser();
                            if (!TextUtils.isEmpty(user.getThirdcfgCurrency())) {
                                vcard.setThirdcfgCurrency(user.getThirdcfgCurrency());
                            }
                            if (!TextUtils.isEmpty(user.getThirdcfgRate())) {
                                vcard.setThirdcfgRate(user.getThirdcfgRate());
                            }
                            CurrentUserChecker.getInstance().saveVcard(vcard);
                            if (registered && !TextUtils.isEmpty(vcard.getThirdAvatar())) {
                                SingletonCache.getInstance(RegisterLogic.class).keepThirdRegisterInfo(activity, null);
                                return;
                            }
                            Intent intent = new Intent(activity, DiscoverHotActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } catch (XMPPException e) {
                    e.printStackTrace();
                    TalreraApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(activity, R.string.live_login_failed);
                        }
                    });
                }
            }
        }, "live-login").start();
    }

    private class LauncherRegisterListener implements RegisterListener {
        private final SharedPreferences prefs;
        private final String key;

        LauncherRegisterListener(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        @Override
        public void onRegisterSuccess(RegisterResults results) {
            if (results == null || TextUtils.isEmpty(results.getUsername())) {
                ToastUtils.showToast(activity, R.string.live_login_failed);
                return;
            }
            prefs.edit().putString(key + "|username", results.getUsername())
                    .putString(key + "|password", results.getPassword()).apply();
            login(results.getUsername(), results.getPassword(), true);
        }

        @Override
        public void onRegisterError(XMPPError error) {
            if (error == null) {
                ToastUtils.showToast(activity, R.string.live_login_failed);
            }
        }
    }
}
