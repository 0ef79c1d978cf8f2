package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 15: from the More tab the user opens the fans page; it lists the fans the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class CollectionActivityTest {

	@Test
	public void fansPageListsServedFans() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_to_me_favoite_list.xml", "<query xmlns='jabber:iq:moblove:get:to:me:favoite:list'"
				+ " more='false'><item jid='100801@mk' nick='Admirer' sex='0' signature='Hello'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.run(Duration.ofSeconds(1));
			Harness.click(Harness.view(home, "ll_fans"));
			Activity fans = Harness.next();
			assertEquals(CollectionActivity.class, fans.getClass());
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("the fan is listed", Harness.viewWithText(fans, "Admirer"));
		}
	}
}
