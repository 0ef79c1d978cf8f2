package com.elvavan.cnmeach.module.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 20: from the start, More's profile editor changes the nick; it is sent to the server and the
 * editor shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PersonalInfoTest {

	@Test
	public void nickIsChangedAndSent() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "my_info_layout"));
			Activity editor = Harness.next();
			assertEquals(PersonalInfo.class, editor.getClass());

			Harness.click(Harness.view(editor, "nick_layout"));
			Activity input = Harness.next();
			assertEquals(InputActivity.class, input.getClass());
			((EditText) Harness.view(input, "et_input")).setText("Hill Walker");
			Harness.click(Harness.view(input, "bt_done"));
			Harness.runUntil(() -> input.isFinishing() && Harness.broadcast(Events.NOTIFY_UI_UPLOAD_MY_INFOMATION_SUCCESS),
					Duration.ofSeconds(30));
			assertTrue(input.isFinishing());

			Harness.click(Harness.view(home, "my_info_layout"));
			Activity again = Harness.next();
			assertEquals("Hill Walker", ((TextView) Harness.view(again, "et_nickname")).getText().toString());

			String sent = me.lastSet("jabber:iq:moblove:modify:my:info");
			assertTrue("the server got the nick: " + sent, sent != null && sent.contains("Hill Walker"));
		}
	}
}
