package com.elvavan.cnmeach.module.apprentice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 37: from the start signed in, the master-and-apprentice screen shows the master rank and
 * apprentices the server sends, and its my-apprentices button opens the list of the apprentices
 * the server sends; an apprentice tapped opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MasterAndApprenticeActivityTest {

	@Test
	public void masterStatusShownAndApprenticesOpen() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_master_and_apprentice_status.xml",
				"<query xmlns='jabber:iq:moblove:master:and:apprentice:status' status='0' masterTitle='Tutor'"
						+ " masterNextTitle='Grand Tutor' myApprenticeCount='1' myMinApprenticeCount='1'"
						+ " myNextApprenticeCount='5' apprenticeCount='1'>"
						+ "<item jid='100950@mk' nick='Pupil' imageFileId=''/></query>");
		Harness.serve("iq/jabber_iq_moblove_my_apprentice_list.xml", "<query xmlns='jabber:iq:moblove:my:apprentice:list'"
				+ " start='0' count='20' graduate='false'>"
				+ "<apprentice jid='100950@mk' nickname='Pupil' avatar='' level='3' targetlevel='10' male='true'"
				+ " status='1'/></query>");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			MasterAndApprenticeActivity screen = Harness.launch(MasterAndApprenticeActivity.class);
			Harness.run(Duration.ofSeconds(3));
			assertEquals("Tutor", ((TextView) Harness.view(screen, "text_master_level")).getText().toString());
			assertEquals("Grand Tutor", ((TextView) Harness.view(screen, "text_master_next_level")).getText().toString());
			assertEquals("served apprentice shown", View.VISIBLE, Harness.view(screen, "my_apprentices").getVisibility());

			assertTrue(Harness.click(Harness.view(screen, "button_my_apprentice")));
			Activity list = Harness.next();
			assertNotNull("apprentice list opened", list);
			assertEquals(MyApprenticesActivity.class, list.getClass());
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("served apprentice listed", Harness.viewWithText(list, "Pupil"));
			assertFalse("no empty-list tip over the list", Harness.view(list, "text_no_data_tip").isShown());

			ListView apprentices = (ListView) Harness.view(list, "list_apprentices");
			apprentices.performItemClick(apprentices.getChildAt(0), 0, 0);
			Activity details = Harness.next();
			assertEquals(MasterAndApprenticeDetailsActivity.class, details.getClass());
			assertNotNull("apprentice's status shown",
					Harness.viewWithText(details, details.getString(R.string.string_not_master_yet)));
		}
	}
}
