// Stand-in for the Alipay SDK (the served build lacks pay(String)): there is no Alipay here, so
// every payment answers "cancelled by the user" (resultStatus 6001), i.e. unpaid. Only a test may
// switch it to answer paid, through setPaidForTests.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether pay answers success (9000) instead of cancelled. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** Runs the payment for the order; blocks like the SDK call and returns its result string. */
    public String pay(String orderInfo) {
        if (paidForTests)
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
