/*
 * Drives local reminder notifications and the polling alarm from broadcasts. onReceive initializes
 * PushPrefs and dispatches on the action: the once-a-minute time tick runs the reminder schedule,
 * app open records the first start time, a successful login award marks the current day, login
 * success starts the MyPushService alarm and unbinding cancels it. Reminders are timed in whole
 * days since the saved start time, and a day with a recorded login award gets none.
 */
package com.elvavan.cnmeach.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ALPushReceiver extends BroadcastReceiver {

	private Intent intent;
	/**
	 * Set once today's 18:00 reminder has been scheduled and cleared at the 00:00 tick; like the
	 * fields below it lives in this receiver object, not in PushPrefs.
	 */
	private boolean sentToday;

	public ALPushReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PushPrefs pushPrefs = PushPrefs.getInstance();
		pushPrefs.init(context);

		if (intent != null) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_TIME_TICK)) {
				onTimeTick(context, intent);
			} else if (action.equals(Events.ACTION_OPEN_APPLICATION)) {
				onOpenApplication();
			} else if (action.equals(Events.NOTIFY_UI_GET_LOGIN_AWARD)) {
				onLoginAward(intent);
			} else if (action.equals(Events.NOTIFY_UI_LOGIN_SUCCESS)) {
				App.isOffMyPush = false;
				LogUtil2.debug("test  启动轮询服务");
				// DELAY_TIME is 1000*60*10 = 600000 ms (ten minutes). App.isOffMyPush is cleared
				// first, so a destroyed MyPushService starts itself again.
				AlarmScheduler.startAlarm(context, MyPushService.DELAY_TIME, MyPushService.class,"com.elvavan.cnmeach.push.MyPushService");
				onLoginSuccess();
			} else if (action.equals(Events.ACTION_STOP_APPLICATION)) {
				onStopApplication();
			} else if (Events.ACTION_REQUEST_UNBIND_CUSTOM_ACCOUNT.equals(action) && intent != null) {
				// Setting App.isOffMyPush before cancelling makes MyPushService.onDestroy clear
				// its poll callbacks instead of restarting the service.
				App.isOffMyPush = true;
				AlarmScheduler.cancelAlarm(context, MyPushService.class,"com.elvavan.cnmeach.push.MyPushService");
			}
			
		}

	}
	
	private final int hourMillis = 1000 * 60 * 60;
	private final int dayMillis = 1000 * 60 * 60 * 24;
	
	private int stage = 0;
	/**
	 * -1 means no reminder is pending; otherwise this is the wall-clock time from which
	 * pendingMessage is shown.
	 */
	private long scheduledPushTime = -1;
	private String pendingMessage = null;
	private boolean dailyFlag = false;
	private boolean logEnabled = false;
	
	private void onTimeTick(Context context, Intent intent) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		
		long now = System.currentTimeMillis();
		
		if (!PushPrefs.getInstance().isStartTimeSaved()) {
			PushPrefs.getInstance().setStartTimeSaved(true);
			PushPrefs.getInstance().setStartTime(System.currentTimeMillis());
		}

		long daysSinceStart = daysSince(PushPrefs.getInstance().getStartTime());
		
		// 隔天重置标记
		if (hour == 0 && minute == 0) {
			// The reset needs a tick during minute 00:00; if that tick is missed, the flags stay
			// set into the next day.
			sentToday = false;
			dailyFlag = false;
		}
	    
	    // Day 0 is the first 24 hours after the start time. Example: start at 09:00 gives the
	    // one-hour reminder from 10:00 and the two-hour one from 11:00; if the first tick seen is
	    // already past 11:00, only the two-hour reminder is shown.
	    if (daysSinceStart == 0) {
	    	if (PushPrefs.getInstance().isTwoHourPushShown() || PushPrefs.getInstance().hasLoginAward(daysSinceStart)) {
	    		return;
	    	}
	    	
	    	// 两小时消息
	    	if (now >= (PushPrefs.getInstance().getStartTime() + 2 * hourMillis)) {
	    		// 提示文字展示
	    		showNotification(context, context.getString(R.string.TxtLocalPushFirstOpen));
	    		PushPrefs.getInstance().setTwoHourPushShown(true);
	    	} else if (now >= (PushPrefs.getInstance().getStartTime() + hourMillis)) {
	    		// 1小时提醒
	    		if (PushPrefs.getInstance().isOneHourPushShown()) {
	    			return;
	    		}
	    		
	    		showNotification(context, context.getString(R.string.TxtLocalPushFirstOpen));
	    		PushPrefs.getInstance().setOneHourPushShown(true);
	    	}
	    } else {
	    	Random random = new Random();
	    	int delay = 0;
	    	
	    	delay = random.nextInt(2 * 60); // 0-119分钟随机延迟
	    	
	    	// 当天晚上6点开始推送
	    	if (hour == 18 && !sentToday && !PushPrefs.getInstance().hasLoginAward(daysSinceStart)) {
	    		// sentToday lets only the first tick of the 18:00 hour schedule a reminder each
	    		// day.
	    		sentToday = true;
	    		// Example: day 3, tick at 18:00, random delay 45 gives scheduledPushTime 18:45
	    		// with the Step2 text; from day 15 the Step3 text is set three days plus the delay
	    		// ahead, and not while one is still pending.
	    		if (daysSinceStart >= 1 && daysSinceStart <= 14) {
	    			pendingMessage = context.getString(R.string.TxtLocalPushStep2);
	    			scheduledPushTime = System.currentTimeMillis() + minutesToMillis(delay);
	    		} else if (daysSinceStart >= 15 && scheduledPushTime == -1) {
	    			pendingMessage = context.getString(R.string.TxtLocalPushStep3);
	    			scheduledPushTime = System.currentTimeMillis() + minutesToMillis(delay) + 3 * dayMillis;
	    		}
	    		
	    		if (logEnabled) {
	    			new Date(scheduledPushTime).toLocaleString();
	    		}
	    	}
	    	
	    	// Checked on every tick from day 1 on, not only at 18:00; the reminder fires on the
	    	// first tick at or after its time, then is cleared so it fires once.
	    	if (scheduledPushTime != -1 && now >= scheduledPushTime) {
	    		scheduledPushTime = -1;
				showNotification(context, pendingMessage);
	    	}
	    }
	}
	
	private void onOpenApplication() {
		long daySinceStart = daysSince(PushPrefs.getInstance().getStartTime());

		if (!PushPrefs.getInstance().isStartTimeSaved()) {
			PushPrefs.getInstance().setStartTimeSaved(true);
			PushPrefs.getInstance().setStartTime(System.currentTimeMillis());
			PushPrefs.getInstance().setOpenDay(daySinceStart);
		}
	}
	
	private void onLoginAward(Intent intent) {
		// A missing code extra defaults to 404, so only an explicit 0 records the award.
		int responseCode = intent.getIntExtra("code", 404);
		if (responseCode == 0) {
			if (PushPrefs.getInstance().getLoginAwardDay() == 0) {
				stage = 2;
			}
	    	// 当前天数
			long daySinceStart = daysSince(PushPrefs.getInstance().getStartTime());
	
			// 领取登陆奖励
	    	PushPrefs.getInstance().setLoginAward(true, daySinceStart);
		}
	}
	
	private void onLoginSuccess() {
	}
	
	private void onStopApplication() {
	}
	
	private long daysSince(long startTime) {
		// Both times are cut to whole seconds, then divided by 86400 with truncation: 36 hours
		// after start gives 129600 / 86400 = 1.
		return (System.currentTimeMillis()/1000 - startTime/1000) / (24 * 60 * 60);
	}
	
	private int minutesToMillis(int minutes) {
		return minutes * 60 * 1000; // 60秒 * 1000 毫秒
	}
	
	private void showNotification(Context context, String message) {
		if (isAppInForeground(context)) {
			return;
		}
		
		long daysSinceStart = daysSince(PushPrefs.getInstance().getStartTime());
		PushPrefs.getInstance().hasLoginAward(daysSinceStart);

		Notification notification = new Notification(R.drawable.logo_mini, message, System.currentTimeMillis());
        
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // All of this app's shown notifications are removed first, and the fixed id 471369 makes
        // each new reminder replace the previous one.
        notificationManager.cancelAll();
        
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        
        // A NullPointerException while building or posting the notification is swallowed, and then
        // no reminder appears.
        try {
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        notification.setLatestEventInfo(context, context.getString(R.string.app_name), message, pendingIntent);
	        notification.defaults = Notification.DEFAULT_ALL;
	        notificationManager.notify(471369, notification);
        } catch (NullPointerException e) {
        	
		}
	}
	
	private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks; a task counts if its top or its base activity is in this
        // package, so a task left in the background counts as foreground too.
        List<RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(100);
        for (RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())
                    || runningTaskInfo.baseActivity.getPackageName()
                            .equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
