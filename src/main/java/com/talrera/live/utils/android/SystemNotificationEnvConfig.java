/*
 * Names five notification setting states: a do-not-disturb period, sound only, vibration only, and
 * sound and vibration both on or both off.
 */
package com.talrera.live.utils.android;

public class SystemNotificationEnvConfig {

    public static enum SystemSettingsState {
        MUTE_TIME,                                  //免打扰时间段
        SOUND_ONLY,                                 //只有声音
        VIBRATION_ONLY,                             //只有震动
        SOUND_AND_VIBRATION_ALL_ON,                 //声音和震动都开启
        SOUND_AND_VIBRATION_ALL_OFF;                //声音和震动都关闭

    }

}
