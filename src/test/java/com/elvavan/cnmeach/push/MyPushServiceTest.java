package com.elvavan.cnmeach.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.dalrira.DateRecords;
import net.dalrira.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Signing in sets the push poll going every ten minutes; when its alarm goes off the push
 * service asks the push server for the user's messages and passes each on to the app once, as a
 * notice in the message tab's notices row, told by a notification of its subject. Two
 * hours after the app was first opened, the clock's tick brings the local reminder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MyPushServiceTest {

	@Test
	public void signInStartsPushPollAndTicksRemind() throws Exception {
		Harness.serve("http/push", "<query xmlns='push:http_push:push_msg'><msg_item><url_type>1</url_type>"
				+ "<subject>News</subject><body>A gift waits</body></msg_item><msg_item><url_type>1</url_type>"
				+ "<subject>Friends</subject><body>A friend waves</body></msg_item></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Context app = RuntimeEnvironment.getApplication();
			ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
			ShadowAlarmManager.ScheduledAlarm poll = null;
			for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
				if (a.operation != null && MyPushService.class.getName()
						.equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
					poll = a;
				}
			}
			assertNotNull("push poll alarm set at sign-in", poll);
			assertEquals(MyPushService.DELAY_TIME, poll.getIntervalMs());

			alarms.fireAlarm(poll);
			assertTrue("both pushes delivered", Harness.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication())
					.getBroadcastIntents().stream().filter(i -> Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE.equals(i.getAction()))
					.count() >= 2, Duration.ofSeconds(30)));
			assertTrue(Harness.requests().toString(), Harness.requests().stream().anyMatch(
					r -> r.startsWith("GET /push?type=andriodMsgPush&user_name=" + me.name + "&key=")));
			// each pushed message is passed on to the app's screens once, as a notice, and told by a
			// notification of its subject
			List<String> delivered = new ArrayList<String>();
			for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().toArray(new Intent[0])) {
				if (Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE.equals(i.getAction())) {
					delivered.add(((Message) i.getSerializableExtra("msg")).getBody());
				}
			}
			assertEquals(List.of("A gift waits", "A friend waves"), delivered);
			List<String> told = new ArrayList<String>();
			for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getAllNotifications()) {
				told.add(shadowOf(n).getContentText().toString());
			}
			assertTrue(told.toString(), told.containsAll(List.of("News", "Friends")));
			Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
			ListView list = (ListView) Harness.view(home, "chat_list");
			assertTrue(Harness.runUntil(() -> ChatFriendFragmentTest.row(list, DateRecords.SYSTEM_CHAT_HISTORY_JID) >= 0,
					Duration.ofSeconds(30)));
			int notices = ChatFriendFragmentTest.row(list, DateRecords.SYSTEM_CHAT_HISTORY_JID);
			Harness.tapRow(list, notices);
			Activity page = Harness.next();
			assertTrue(Harness.runUntil(() -> Harness.viewWithText(page, "A friend waves") != null, Duration.ofSeconds(30)));
			assertNotNull(Harness.viewWithText(page, "A gift waits"));
			// each row is headed by its push's subject
			assertEquals(R.id.message_record_from, Harness.viewWithText(page, "News").getId());
			assertEquals(R.id.message_record_from, Harness.viewWithText(page, "Friends").getId());

			// two hours on from the first opening
			PushPrefs.getInstance().setStartTime(System.currentTimeMillis() - 2 * 3600 * 1000 - 60 * 1000);
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			shadowOf(Looper.getMainLooper()).idle();
			List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
					.getAllNotifications();
			assertEquals(1, shown.size());
			assertEquals(app.getString(R.string.TxtLocalPushFirstOpen), shown.get(0).tickerText);
		}
	}
}
