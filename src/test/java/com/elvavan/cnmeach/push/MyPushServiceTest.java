package com.elvavan.cnmeach.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 45: signing in sets the push poll going every ten minutes; when its alarm goes off the push
 * service asks the push server for the user's messages and passes them on to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MyPushServiceTest {

	@Test
	public void signInStartsPushPoll() throws Exception {
		Harness.serve("http/push", "<query xmlns='push:http_push:push_msg'><msg_item><url_type>1</url_type>"
				+ "<subject>News</subject><body>A gift waits</body></msg_item></query>");
		try (XmppUser me = XmppUser.register()) {
			me.startApp();
			ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.ALARM_SERVICE));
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
			Harness.run(Duration.ofSeconds(3));
			assertTrue(Harness.requests().toString(), Harness.requests().stream().anyMatch(
					r -> r.startsWith("GET /push?type=andriodMsgPush&user_name=" + me.name + "&key=")));
			// the pushed message is passed on to the app's screens as a new message
			boolean delivered = false;
			for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
				if (Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE.equals(i.getAction())) {
					delivered |= "A gift waits".equals(((Message) i.getSerializableExtra("msg")).getBody());
				}
			}
			assertTrue(delivered);
		}
	}
}
