/*
 * Phone helpers: one reads the telephony device id through a TelephonyManager obtained from
 * ImageSaver, turning a missing manager or empty id into an empty string; the other opens an SMS
 * view for the number with the message filled in as sms_body.
 */
package com.elvavan.cnmeach.common.util.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtils {
    public static String getDeviceId(Context context) {
        TelephonyManager tm = ImageSaver.getTelephonyManager(context);
        String deviceId = null;
        if(tm != null) {
            deviceId = tm.getDeviceId();
        }
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        return deviceId;
    }
    
    public static void sendSms(Context context, String phone, String message) { 
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phone));
        intent.putExtra("sms_body", message);
        
        context.startActivity(intent);
    }
}
