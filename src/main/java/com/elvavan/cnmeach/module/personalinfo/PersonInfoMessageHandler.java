/*
 * Runs startup prompts for NewPersonInfo from messages. what 2 shows the GPS dialog when it is
 * needed and may offer cache cleaning. what 3 closes every activity through App.killAllActivities.
 * Any other value is ignored.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

class PersonInfoMessageHandler extends Handler {
    final NewPersonInfo personInfo;

    PersonInfoMessageHandler(NewPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (App.isNeedEnableGpsModule) {
                    personInfo.showGpsDialog();
                }

                // The cache dialog needs every one of these: both clean flags set, no new-version
                // alert, GPS not pending and skipCacheClean false. So a message that shows the GPS
                // dialog never also shows this one.
                if (App.isNeedCleanCache && App.sysSettings.isNeedCleanCache()) {
                    if (!App.isNewVersionAlert) {
                        if (!App.isNeedEnableGpsModule) {
                            // msg.obj carries the old cache size as a String; when it is null, an
                            // empty string is passed on.
                            String oldCacheSize = "";
                            if (msg.obj != null) {
                                oldCacheSize = (String) msg.obj;
                            }

                            if (!personInfo.skipCacheClean) {
                                personInfo.showCacheCleanDialog(oldCacheSize);
                            }
                        }
                    }
                }
                break;
            case 3:
                App.killAllActivities();
                break;
        }
    }
}
