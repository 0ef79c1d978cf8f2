package com.elvavan.cnmeach.module.auditorium;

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
 * Job 33: from the start signed in, the sworn brotherhood page (opened as the profile's sworn
 * badge opens it) shows the sworn name, level and the brothers' seniority the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class SwornDetailsActivityTest {

	@Test
	public void swornPageShowsServedBrotherhood() throws Exception {
		Harness.serve("iq/jabber_moblove_intimate_detail.xml", "<query xmlns='jabber:moblove:intimate:detail'>"
				+ "<intimate id='s7' state='6' name='PeachGarden' level='2' levelname='Oath Bond' tache='30'"
				+ " uptache='100' launch='100700@mk' isaddnew='0' ismodinfo='0'>"
				+ "<fellow username='100700' seniority='Eldest' rank='1' sex='male' avatar='' nick='Liu' isjoin='1'/>"
				+ "<fellow username='100701' seniority='Second' rank='2' sex='male' avatar='' nick='Guan' isjoin='1'/>"
				+ "</intimate></query>");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			Intent badge = new Intent(RuntimeEnvironment.getApplication(), SwornDetailsActivity.class)
					.putExtra("swornId", "s7").putExtra("isMyPage", true);
			SwornDetailsActivity page = (SwornDetailsActivity) Harness.launch(badge);
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("sworn name shown", Harness.viewWithText(page, "PeachGarden"));
			assertNotNull("level shown", Harness.viewWithText(page, "Oath Bond"));
			assertNotNull("eldest shown", Harness.viewWithText(page, "Eldest"));
			assertNotNull("second shown", Harness.viewWithText(page, "Second"));
			assertNotNull("experience shown", Harness.viewWithText(page, "30/100"));
		}
	}
}
