// Stand-in for the xUtils 2 library (not served by any registry): a cookie store kept in shared
// preferences, so cookies outlive the process.
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreferencesCookieStore implements CookieStore {

    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public PreferencesCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(e.getValue()));
            if (cookie != null)
                cookies.put(e.getKey(), cookie);
        }
        clearExpired(new Date());
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        String key = cookie.getName() + "@" + cookie.getDomain() + cookie.getPath();
        if (cookie.isExpired(new Date())) {
            cookies.remove(key);
            prefs.edit().remove(key).apply();
        } else {
            cookies.put(key, cookie);
            prefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return new ArrayList<Cookie>(cookies.values());
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean cleared = false;
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().isExpired(date)) {
                editor.remove(e.getKey());
                it.remove();
                cleared = true;
            }
        }
        editor.apply();
        return cleared;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        prefs.edit().clear().apply();
    }

    private static String encode(Cookie cookie) {
        Date expiry = cookie.getExpiryDate();
        return escape(cookie.getName()) + "\n" + escape(cookie.getValue()) + "\n" + escape(cookie.getDomain()) + "\n"
                + escape(cookie.getPath()) + "\n" + (expiry == null ? "" : Long.toString(expiry.getTime())) + "\n"
                + cookie.isSecure();
    }

    private static Cookie decode(String text) {
        String[] parts = text.split("\n", -1);
        if (parts.length != 6)
            return null;
        BasicClientCookie cookie = new BasicClientCookie(unescape(parts[0]), unescape(parts[1]));
        cookie.setDomain(unescape(parts[2]));
        cookie.setPath(unescape(parts[3]));
        if (parts[4].length() > 0)
            cookie.setExpiryDate(new Date(Long.parseLong(parts[4])));
        cookie.setSecure(Boolean.parseBoolean(parts[5]));
        return cookie;
    }

    private static String escape(String s) {
        return s == null ? "\u0000" : s.replace("\\", "\\\\").replace("\n", "\\n");
    }

    private static String unescape(String s) {
        return "\u0000".equals(s) ? null : s.replace("\\n", "\n").replace("\\\\", "\\");
    }
}
