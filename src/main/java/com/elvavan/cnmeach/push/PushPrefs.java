package com.elvavan.cnmeach.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the reminder notifications remember between broadcasts: when counting started, which of
 * the first-hours reminders were shown, and on which day the login award was taken.
 */
public class PushPrefs {
	private static final String FILE = "push_prefs";
	private static PushPrefs instance;
	private SharedPreferences prefs;

	public static synchronized PushPrefs getInstance() {
		if (instance == null) {
			instance = new PushPrefs();
		}
		return instance;
	}

	public void init(Context context) {
		if (prefs == null) {
			prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
		}
	}

	public boolean isStartTimeSaved() {
		return prefs.getBoolean("start_time_saved", false);
	}

	public void setStartTimeSaved(boolean saved) {
		prefs.edit().putBoolean("start_time_saved", saved).commit();
	}

	public long getStartTime() {
		return prefs.getLong("start_time", 0L);
	}

	public void setStartTime(long time) {
		prefs.edit().putLong("start_time", time).commit();
	}

	public boolean isOneHourPushShown() {
		return prefs.getBoolean("one_hour_shown", false);
	}

	public void setOneHourPushShown(boolean shown) {
		prefs.edit().putBoolean("one_hour_shown", shown).commit();
	}

	public boolean isTwoHourPushShown() {
		return prefs.getBoolean("two_hour_shown", false);
	}

	public void setTwoHourPushShown(boolean shown) {
		prefs.edit().putBoolean("two_hour_shown", shown).commit();
	}

	/** Whether the login award was taken on the given day since the start. */
	public boolean hasLoginAward(long day) {
		return prefs.getBoolean("login_award_" + day, false);
	}

	public void setLoginAward(boolean taken, long day) {
		prefs.edit().putBoolean("login_award_" + day, taken).putLong("login_award_day", day).commit();
	}

	/** The last day the login award was taken on, 0 before the first. */
	public long getLoginAwardDay() {
		return prefs.getLong("login_award_day", 0L);
	}

	public void setOpenDay(long day) {
		prefs.edit().putLong("open_day", day).commit();
	}
}
