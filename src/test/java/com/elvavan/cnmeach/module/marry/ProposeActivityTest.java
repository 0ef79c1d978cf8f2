package com.elvavan.cnmeach.module.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.ChatMainTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 34: from the start signed in, the proposal screen (the propose entry of the chat with the
 * partner) loads the wedding props; a confirmed proposal goes to the partner with the chosen
 * props, and once the server accepts it the screen waits for the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ProposeActivityTest {

	@Test
	public void confirmedProposalWaitsForAnswer() throws Exception {
		Harness.serve("iq/jabber_moblove_marriage_props_list.xml", "<query xmlns='jabber:moblove:marriage:props:list'>"
				+ "<item id='101' name='Plain' pic='' curprice='0' discount='0' moneytype='gold' price='10' privilege='' type='STYLE'/>"
				+ "<item id='201' name='Robe' pic='' curprice='0' discount='0' moneytype='gold' price='5' privilege='' type='DRESS'/>"
				+ "<item id='301' name='Ring' pic='' curprice='0' discount='0' moneytype='gold' price='5' privilege='' type='RING'/>"
				+ "<item id='602' name='Gift' pic='' curprice='0' discount='0' moneytype='gold' price='1' privilege='' type='GIFT'/>"
				+ "</query>");
		try (XmppUser user = XmppUser.register(); XmppUser partner = XmppUser.register().signIn()) {
			Harness.serve("iq/jabber_moblove_marriage_request_send.xml", "<query xmlns='jabber:moblove:marriage:request:send'>"
					+ "<marryid>77</marryid><withuser>" + partner.jid() + "</withuser></query>");
			// my vcard as the app loads it on signing in: a man, so the chat offers to propose
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ user.jid() + "</jid><sex>male</sex></query>");
			Activity home = user.startApp();
			assertNotNull("home", home);
			partner.say(user.jid(), "hi");
			Harness.run(Duration.ofSeconds(2));

			ChatMainTest.tapAddItem(ChatFriendFragmentTest.openChat(home, partner.jid()), 7);
			ProposeActivity propose = Harness.next(ProposeActivity.class);
			Harness.runUntil(() -> "101".equals(propose.styleId), Duration.ofSeconds(30));
			assertEquals("served style preselected", "101", propose.styleId);

			assertTrue(Harness.click(Harness.view(propose, "btn_edit_or_save")));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue(Harness.click(confirm.findViewById(R.id.left_button)));
			Harness.runUntil(() -> "77".equals(App.myVcard.getRelation().getMarryId())
					&& Harness.view(propose, "wait_product").getVisibility() == View.VISIBLE, Duration.ofSeconds(30));

			assertEquals("proposal recorded", "77", App.myVcard.getRelation().getMarryId());
			TextView waiting = (TextView) Harness.view(propose, "wait_product");
			assertEquals(View.VISIBLE, waiting.getVisibility());
			assertEquals(propose.getString(R.string.string_newfriendinfo_propose_wait_product), waiting.getText());
			String sent = user.lastSet("jabber:moblove:marriage:request:send");
			assertTrue(sent, sent.contains("<jid>" + partner.jid() + "</jid>") && sent.contains("<style>101</style>")
					&& sent.contains("<ring>301</ring>") && sent.contains("<gift>602</gift>"));
		}
	}
}
