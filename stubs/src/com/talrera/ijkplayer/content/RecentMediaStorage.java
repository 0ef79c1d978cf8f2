// Stand-in for the recent-media store of the ijkplayer sample (not served by any registry; the app
// carries it under com.talrera.ijkplayer): remembers played URLs, newest first, in shared
// preferences, written off the calling thread.
package com.talrera.ijkplayer.content;

import android.content.Context;
import android.content.SharedPreferences;

public class RecentMediaStorage {

    private static final int MAX = 50;
    private final SharedPreferences prefs;

    public RecentMediaStorage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("RecentMedia", Context.MODE_PRIVATE);
    }

    public void saveUrlAsync(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveUrl(url);
            }
        }, "RecentMediaStorage").start();
    }

    public synchronized void saveUrl(String url) {
        if (url == null)
            return;
        StringBuilder kept = new StringBuilder(url);
        int count = 1;
        for (String old : prefs.getString("urls", "").split("\n")) {
            if (old.length() == 0 || old.equals(url) || count >= MAX)
                continue;
            kept.append('\n').append(old);
            count++;
        }
        prefs.edit().putString("urls", kept.toString()).apply();
    }
}
