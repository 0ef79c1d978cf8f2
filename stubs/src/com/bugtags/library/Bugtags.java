// Stand-in for the Bugtags crash-report SDK (not served by any registry): records nothing and sends
// nothing; the activity hooks and user data calls are accepted and dropped.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void setUserData(String key, String value) {
    }
}
