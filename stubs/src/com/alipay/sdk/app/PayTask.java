// Stand-in for the Alipay SDK (the served build lacks pay(String)): there is no Alipay here, so
// every payment answers "cancelled by the user" (resultStatus 6001), i.e. unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs the payment for the order; blocks like the SDK call and returns its result string. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
