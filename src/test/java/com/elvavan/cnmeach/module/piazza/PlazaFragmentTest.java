package com.elvavan.cnmeach.module.piazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.calnovan.TalreraService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: the plaza tab lists the posts the server gives; the user writes a text post, it goes to
 * the server and the send screen tells it was posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PlazaFragmentTest {

	@Test
	public void textPostIsSentAndPostsAreListed() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='501' username='100900@mk' nick='Early' time='1700000000' body='Good morning, plaza'/></query>");
		Harness.serve("iq/jabber_iq_moblove_publish.xml", "<query xmlns='jabber:iq:moblove:publish' id='502'/>");
		App.isLoginPlaza = false; // as in a new process: the plaza is entered anew
		TalreraService.tweets.clear();
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			Harness.runUntil(() -> Harness.viewWithText(home, "Good morning, plaza") != null, Duration.ofSeconds(30));
			assertNotNull("the server's post is listed", Harness.viewWithText(home, "Good morning, plaza"));

			Harness.click(Harness.view(home, "btn_top_write"));
			Activity send = Harness.next();
			assertEquals(PlazaSendActivity.class, send.getClass());
			((EditText) Harness.view(send, "plaza_send_input")).setText("Hello plaza");
			Harness.click(Harness.view(send, "plaza_send_button"));
			Harness.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
					&& ShadowToast.getTextOfLatestToast().startsWith(send.getString(R.string.string_plaza_send_success)),
					Duration.ofSeconds(30));

			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
					.startsWith(send.getString(R.string.string_plaza_send_success)));
			String stored = me.lastSet("jabber:iq:moblove:publish");
			assertTrue(stored, stored.contains("<msg>Hello plaza</msg>"));
		}
	}
}
