/*
 * Reads and writes the boolean xmission_got flag in the app's shared settings.
 */
package net.calnovan;

import android.content.SharedPreferences;

import com.elvavan.cnmeach.App;

public class XmissionPrefs {
    /**
     * Both writers skip silently when settings is null; commit writes synchronously.
     */
    public static void clearXmissionGot () {
        if (App.settings != null) {
            SharedPreferences.Editor editor = App.settings.edit();
            editor.putBoolean("xmission_got", false);
            editor.commit();
        }
    }

    public static void markXmissionGot() {
        if (App.settings != null) {
            SharedPreferences.Editor editor = App.settings.edit();
            editor.putBoolean("xmission_got", true);
            editor.commit();
        }
    }

    public static boolean isXmissionGot() {
        // Returns false when the key was never written.
        return App.settings.getBoolean("xmission_got", false);
    }
}
