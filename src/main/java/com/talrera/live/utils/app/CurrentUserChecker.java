package com.talrera.live.utils.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.userinfo.bean.Vcard;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.utils.sp.SharedPreference;
import com.talrera.live.xmpp.core.XMPPConnection;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前登录用户的名片：内存中一份，保存时写入偏好并通知监听者
 */
public class CurrentUserChecker {

    private static final String KEY_VCARD = "app_current_vcard";
    private static final CurrentUserChecker instance = new CurrentUserChecker();
    private static final CopyOnWriteArrayList<VcardChangeListener> listeners = new CopyOnWriteArrayList<VcardChangeListener>();

    private Vcard vcard;

    public interface VcardChangeListener {
        void onVcardChange(Vcard vcard);
    }

    public static CurrentUserChecker getInstance() {
        return instance;
    }

    public static void addVcardChangeListener(VcardChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeVcardChangeListener(VcardChangeListener listener) {
        listeners.remove(listener);
    }

    /** 当前名片；还没有时读保存的，再没有时为一张空名片 */
    public synchronized Vcard getVcard() {
        if (vcard == null) {
            Context context = TalreraApplication.getInstance().getContext();
            String json = context == null ? "" : SharedPreference.getInstance().getString(context, KEY_VCARD, "");
            if (!TextUtils.isEmpty(json)) {
                vcard = new Gson().fromJson(json, Vcard.class);
            }
            if (vcard == null) {
                vcard = new Vcard();
            }
        }
        if (TextUtils.isEmpty(vcard.getJid()) && XMPPConnection.getUser() != null) {
            vcard.setJid(XMPPConnection.getUser().getJid());
        }
        return vcard;
    }

    public Vcard getCurrentVcard() {
        return getVcard();
    }

    public Vcard getCurrentUser() {
        return getVcard();
    }

    public synchronized void setVcard(Vcard vcard) {
        this.vcard = vcard;
    }

    public void saveVcard(Vcard vcard) {
        setVcard(vcard);
        Context context = TalreraApplication.getInstance().getContext();
        if (context != null && vcard != null) {
            SharedPreference.getInstance().saveString(context, KEY_VCARD, new Gson().toJson(vcard));
        }
        for (VcardChangeListener l : listeners) {
            l.onVcardChange(vcard);
        }
    }

    /** jid 或用户名是否是当前用户 */
    public boolean isCurrentUser(String user) {
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        String jid = getVcard().getJid();
        return !TextUtils.isEmpty(jid)
                && TextFormatUtils.stripAtSuffix(jid).equals(TextFormatUtils.stripAtSuffix(user));
    }
}
