package com.elvavan.cnmeach.module.auditorium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 33: from the start signed in, the temple of a sworn brotherhood (opened with the
 * invitation's id, as the intimate friends list opens it) shows the brothers the server sends at
 * the register step; taking the golden register and confirming completes the oath, which the
 * server accepts, and the temple closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class GuanGongMiaoActivityTest {

	@Test
	public void confirmedOathClosesTheTemple() throws Exception {
		Harness.serve("iq/jabber_moblove_intimate_detail.xml", "<query xmlns='jabber:moblove:intimate:detail'>"
				+ "<intimate id='s7' state='1' name='unname' level='1' levelname='Oath Bond' tache='0'"
				+ " uptache='100' launch='100700@mk' isaddnew='0' ismodinfo='0'>"
				+ "<fellow username='100700' seniority='' rank='1' sex='male' avatar='' nick='Liu' isjoin='1'/>"
				+ "<fellow username='100701' seniority='' rank='2' sex='male' avatar='' nick='Guan' isjoin='1'/>"
				+ "</intimate></query>");
		Harness.serve("iq/jabber_moblove_intimate_finish.xml", "<query xmlns='jabber:moblove:intimate:finish'/>");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			Intent friends = new Intent(RuntimeEnvironment.getApplication(), GuanGongMiaoActivity.class)
					.putExtra("intimateId", "s7");
			GuanGongMiaoActivity temple = (GuanGongMiaoActivity) Harness.launch(friends);
			Harness.run(Duration.ofSeconds(3));
			assertEquals("a pair of brothers", View.VISIBLE, Harness.view(temple, "sworn_icon2").getVisibility());
			assertEquals("a pair of brothers", View.GONE, Harness.view(temple, "sworn_icon3").getVisibility());
			assertEquals("naming step not yet", View.GONE, Harness.view(temple, "next_btn").getVisibility());
			View register = Harness.view(temple, "get_jinlanpu");
			assertTrue("register step shown", register.isShown());

			assertTrue(Harness.click(register));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue(Harness.click(confirm.findViewById(R.id.left_button)));
			Harness.run(Duration.ofSeconds(3));
			assertTrue("temple closed once the oath is complete", temple.isFinishing());
		}
	}
}
