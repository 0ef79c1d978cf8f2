// Stand-in for the xUtils 2 library (not served by any registry): view injection. The app marks no
// fields for injection, so there is nothing to look up.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {

    public static void inject(Activity activity) {
    }
}
