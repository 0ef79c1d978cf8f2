/*
 * Keeps the dispatcher settings and the current user as Gson JSON strings in shared preferences
 * under fixed keys, and builds watch and stream URLs from the stored dispatcher. Every getter
 * rereads and reparses the stored string, so the next call sees what saveDispatcher or saveUser
 * last wrote. A null argument to either save leaves the old value in place.
 */
package com.talrera.live.constant;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.sp.SharedPreference;
import com.talrera.live.utils.hash.FileNameHasher;
import com.talrera.live.xmpp.bean.Dispatcher;
import com.talrera.live.xmpp.core.User;

public class SessionStore {

    public void saveDispatcher(Dispatcher dispatcher) {
        if (dispatcher != null) {
            Gson gson = new Gson();
            String dispatcherStr = gson.toJson(dispatcher);
            SharedPreference.getInstance().saveString(TalreraApplication.getInstance().getContext(), "app_dispatcher", dispatcherStr);
        }
    }

    public Dispatcher getDispatcher() {
        // An absent key reads as the empty string, which makes this return null rather than
        // attempt a parse.
        String dispatcherStr = SharedPreference.getInstance().getString(TalreraApplication.getInstance().getContext(), "app_dispatcher", "");
        if (!TextUtils.isEmpty(dispatcherStr)) {
            Gson gson = new Gson();
            return gson.fromJson(dispatcherStr, new DispatcherTypeToken().getType());
        }
        return null;
    }

    public void saveUser(User user) {
        if (user != null) {
            Gson gson = new Gson();
            String userStr = gson.toJson(user);
            SharedPreference.getInstance().saveString(TalreraApplication.getInstance().getContext(), "app_current_user", userStr);
        }
    }

    public User getUser() {
        String userStr = SharedPreference.getInstance().getString(TalreraApplication.getInstance().getContext(), "app_current_user", "");
        if (!TextUtils.isEmpty(userStr)) {
            Gson gson = new Gson();
            return gson.fromJson(userStr, new UserTypeToken().getType());
        }
        return null;
    }

    public String getUserJid() {
        User user = getUser();
        // Returns the empty string, not null, when no user has been saved.
        return user != null ? user.getJid() : "";
    }

    public String buildWatchUrl(String videoPath) {

        // Example: a watch URL W and videoPath v.mp4 give W/v.mp4, while with no dispatcher or no
        // watch URL the result is /v.mp4. Each getDispatcher call here is a fresh read and parse.
        return String.format("%s/%s", getDispatcher() != null && getDispatcher().getWatchurl() != null ? getDispatcher().getWatchurl().getUrl() : "", videoPath);
    }

    public String buildStreamUrl(String roomId, String sessionId, long timestamp) {
        String url = null;
        StringBuffer streamUrlBuilder = new StringBuffer();
        Dispatcher dispatcher = getDispatcher();
        if (dispatcher != null) {
            url = dispatcher.getPushurl().getUrl();
            // With a dispatcher and an empty room id, the bare push URL is returned; without a
            // dispatcher, an empty room id still goes on to build the full query.
            if (TextUtils.isEmpty(roomId)) {
                return url;
            }
        }
        String sign, uid;
        // The uid comes from the shared cached SessionStore instance, not from this one.
        uid = SingletonCache.getInstance(SessionStore.class).getUserJid();
        sign = FileNameHasher.hash(String.format("%s_%s", roomId, timestamp));
        // With no dispatcher, url is null and nothing is appended, so the result starts with "/stream/".
        streamUrlBuilder.append(url != null ? url : "");
        streamUrlBuilder.append("/stream/").append(roomId).append("?");
        streamUrlBuilder.append("rid=").append(roomId);
        streamUrlBuilder.append("&uid=").append(uid);
        streamUrlBuilder.append("&sid=").append(sessionId);
        streamUrlBuilder.append("&timestamp=").append(timestamp);
        streamUrlBuilder.append("&sign=").append(sign);
        // Example: push URL P, room 42, session S, timestamp 1000 and user jid J give
        // P/stream/42?rid=42&uid=J&sid=S&timestamp=1000&sign=H, where H is the hash of 42_1000.
        url = streamUrlBuilder.toString();
        return url;
    }
}
