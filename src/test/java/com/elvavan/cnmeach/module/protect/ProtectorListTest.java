package com.elvavan.cnmeach.module.protect;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 36: from the start signed in, a user's guardians screen lists the protectors the server
 * sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ProtectorListTest {

	@Test
	public void protectorListShowsServedGuardians() throws Exception {
		Harness.serve("iq/jabber_moblove_loveprotect_list_in.xml", "<query xmlns='jabber:moblove:loveprotect:list:in'>"
				+ "<protect level='2'><item username='100701' nick='Guardian' sex='male' avatar='' days='30'/></protect>"
				+ "<extend mineprotect='false' totaldays='0' rank='0' gap='0'/></query>");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			Intent profile = new Intent(RuntimeEnvironment.getApplication(), ProtectorListActivity.class)
					.putExtra("jid", "100700@mk").putExtra("sex", "female");
			ProtectorListActivity list = (ProtectorListActivity) Harness.launch(profile);
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("served guardian shown", Harness.viewWithText(list, "Guardian"));
		}
	}
}
