package com.elvavan.cnmeach.module.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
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
 * Job 34: from the start signed in, the proposal screen (opened for a chosen partner as the
 * intimate friends list opens it) loads the wedding props; a confirmed proposal goes to the
 * partner with the chosen props, and once the server accepts it the screen waits for the answer.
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
		Harness.serve("iq/jabber_moblove_marriage_request_send.xml", "<query xmlns='jabber:moblove:marriage:request:send'>"
				+ "<marryid>77</marryid><withuser>100900@mk</withuser></query>");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			Intent choose = new Intent(RuntimeEnvironment.getApplication(), ProposeActivity.class)
					.putExtra("jid", App.myVcard.getJid()).putExtra("marJid", "100900@mk").putExtra("avatar", "");
			ProposeActivity propose = (ProposeActivity) Harness.launch(choose);
			Harness.run(Duration.ofSeconds(3));
			assertEquals("served style preselected", "101", propose.styleId);

			assertTrue(Harness.click(Harness.view(propose, "btn_edit_or_save")));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue(Harness.click(confirm.findViewById(R.id.left_button)));
			Harness.run(Duration.ofSeconds(3));

			assertEquals("proposal recorded", "77", App.myVcard.getRelation().getMarryId());
			TextView waiting = (TextView) Harness.view(propose, "wait_product");
			assertEquals(View.VISIBLE, waiting.getVisibility());
			assertEquals(propose.getString(R.string.string_newfriendinfo_propose_wait_product), waiting.getText());
			String sent = user.lastSet("jabber:moblove:marriage:request:send");
			assertTrue(sent, sent.contains("<jid>100900@mk</jid>") && sent.contains("<style>101</style>")
					&& sent.contains("<ring>301</ring>") && sent.contains("<gift>602</gift>"));
		}
	}
}
