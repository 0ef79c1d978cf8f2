// Stand-in for the UnionPay payment plugin (not served by any registry): the plugin is never
// installed here, so startPay answers "plugin not found" and no payment is made (unpaid).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
