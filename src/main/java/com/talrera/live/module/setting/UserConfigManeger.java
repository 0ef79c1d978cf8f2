/*
 * Persists per-user settings and identity in shared preferences through the app-wide context. Each
 * getter and setter pair reads or writes one fixed key, and the getters apply a default when
 * nothing is stored, so voice, message and shake reminders read as true and do-not-disturb as
 * false until set. getUserID prefers the stored ID and otherwise derives one from the current XMPP
 * user's jid, normalised the same way saveUserID normalises its input. The key constants with a %s
 * placeholder only become keys after being formatted with a value.
 */
package com.talrera.live.module.setting;

import android.text.TextUtils;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.utils.sp.SharedPreference;
import com.talrera.live.xmpp.core.XMPPConnection;

public class UserConfigManeger {

    /**
     * Key under which saveUserID stores the normalised user ID and which getUserID reads first.
     */
    public static final String APP_USER_ID = "app_user_id";

    public static final String APP_USER_SETTING_MSG_PUSH = "app_user_setting_msg_push";

    public static final String APP_USER_SETTING_MSG_VOICE = "app_user_setting_msg_voice";

    public static final String APP_USER_SETTING_MSG_MESSAGE = "app_user_setting_msg_message";

    //摇一摇提醒
    public static final String APP_USER_SETTING_MSG_SHAKE = "app_user_setting_msg_shake";

    //勿扰模式提醒
    public static final String APP_USER_SETTING_MSG_Disturbing = "app_user_setting_msg_Disturbing";

    //勿扰模式开始时间
    public static final String APP_USER_SETTING_MSG_Disturbing_START_TIME = "app_user_setting_msg_Disturbing_starttime";

    //勿扰模式结束时间
    public static final String APP_USER_SETTING_MSG_Disturbing_END_TIME = "app_user_setting_msg_Disturbing_endtime";

    /**
     * This and the following keys through USER_BLACK_LIST carry a %s placeholder, so they must be
     * formatted first, e.g. String.format(USER_BLACK_LIST, id), before use as a key.
     */
    public static final String USER_FIRST_REGISTER = "user_first_register_%s";

    public static final String USER_GIFT_UNREAD_NUMBER = "user_gift_unread_number_%s";

    public static final String USER_FILTER_CONDITION = "user_filter_condition_%s";

    public static final String USER_AUTHEN_UPLOADE_PHOTO_SMALL_URL = "user_authen_uploade_photo_small_url_%s";

    public static final String USER_AUTHEN_UPLOADE_PHOTO_BIG_URL = "user_authen_uploade_photo_big_url_%s";

    public static final String USER_AUTHEN_OPEN_PHOTO_URL = "user_authen_open_photo_url_%s";

    public static final String USER_AUTHEN_OPEN_PHOTO_INDEX = "user_authen_open_photo_index%s";

    public static final String USER_AUTHEN_STATUS_CHANGE = "user_authen_status_change_%s";

    public static final String USER_PRIVATEPHOTO_TIPS = "user_privatephoto_tips_%s";

    public static final String USER_PRIVATEPHOTO_INVITE_TIPS = "user_privatephoto_invite_tips_%s";

    public static final String USER_BLACK_LIST = "user_black_list_%s";

    public static String FILTER_MINAGE = "filter_min_age";

    public static String FILTER_MAXAGE = "filter_max_age";

    public static String FILTER_CUP = "filter_cup";

    public static String FILTER_PART = "filter_part";

    public static String FILTER_CITY = "filter_city";

    public static String FILTER_PROVINCE = "filter_province";

    public static String FILTER_AUTHEN = "filter_authen";

    public UserConfigManeger() {
    }

    /**
     * Requires a non-null userid, since contains is called on it; an ID containing '@' goes
     * through stripAtSuffix, so the stored form matches what getUserID derives from a jid.
     */
    public void saveUserID(String userid) {
        if (userid.contains("@")) {
            userid = TextFormatUtils.stripAtSuffix(userid);
        }
        SharedPreference.getInstance().saveString(TalreraApplication.getInstance().getContext(), APP_USER_ID, userid);
    }

    /**
     * Falls back to the connected XMPP user's jid when nothing is stored, and returns an empty
     * string when neither source has a value; the fallback is not written back, so later calls
     * repeat the lookup.
     */
    public String getUserID() {
        String userid = SharedPreference.getInstance().getString(TalreraApplication.getInstance().getContext(), APP_USER_ID, "");
        if (TextUtils.isEmpty(userid)) {
            userid = XMPPConnection.getUser() != null ? XMPPConnection.getUser().getJid() : "";
            // Applies the same normalisation as saveUserID, so both sources give the ID in the
            // same form.
            if (userid.contains("@")) {
                userid = TextFormatUtils.stripAtSuffix(userid);
            }
        }
        return userid;
    }

    /**
     * Defaults to true, so the voice reminder is on until the user turns it off.
     */
    public boolean getVoiceRemind() {
        return SharedPreference.getInstance().getBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_VOICE, true);
    }

    public void setVoiceRemind(boolean voiceRemind) {
        SharedPreference.getInstance().saveBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_VOICE, voiceRemind);
    }

    public boolean getMessageRemind() {
        return SharedPreference.getInstance().getBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_MESSAGE, true);
    }

    public void setMessageRemind(boolean messageRemind) {
        SharedPreference.getInstance().saveBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_MESSAGE, messageRemind);
    }

    public boolean getShakeRemind() {
        return SharedPreference.getInstance().getBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_SHAKE, true);
    }

    public void setShakeRemind(boolean shakeRemind) {
        SharedPreference.getInstance().saveBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_SHAKE, shakeRemind);
    }

    /**
     * Unlike the other reminders this defaults to false, so do-not-disturb is off until enabled.
     */
    public boolean getDisturbingRemind() {
        return SharedPreference.getInstance().getBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_Disturbing, false);
    }

    public void setDisturbingRemind(boolean disturbingRemind) {
        SharedPreference.getInstance().saveBoolean(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_Disturbing, disturbingRemind);
    }

    /**
     * Stored as given with no format check; getDisturbingStartTime returns it verbatim.
     */
    public void setDisturbingStartTime(String time) {
        SharedPreference.getInstance().saveString(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_Disturbing_START_TIME, time);
    }

    public String getDisturbingStartTime() {
        // Returns "00:00" when no start time has been saved.
        return SharedPreference.getInstance().getString(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_Disturbing_START_TIME, "00:00");
    }

    /**
     * Takes the time as an opaque string, like the start time, and writes it under the end-time
     * key.
     */
    public void setDisturbingEndTime(String time) {
        SharedPreference.getInstance().saveString(TalreraApplication.getInstance().getContext(), APP_USER_SETTING_MSG_Disturbing_END_TIME, time);
    }
}
