package com.elvavan.cnmeach.module.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.ChatAddItem;
import net.dalrira.DateRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 22: in a chat, the "+" menu's praise entry opens the praise screen; an empty praise is
 * refused, the server's suggestions are offered, a chosen one is sent to the server for the chat partner, and the chat tells when the
 * server accepted it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class SendPraiseActivityTest {

	@Test
	public void praiseIsSentForTheChatPartner() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Harness.serve("iq/jabber_iq_moblove_optional_praise.xml", "<query xmlns='jabber:iq:moblove:optional:praise'>"
					+ "<praise>Kind and funny</praise><praise>Good listener</praise></query>");
			Activity home = me.startApp();
			friend.say(me.jid(), "hi");
			Harness.run(Duration.ofSeconds(3));
			Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
			Harness.runUntil(() -> {
				ListAdapter shown = ((ListView) Harness.view(home, "chat_list")).getAdapter();
				for (int i = 0; i < shown.getCount(); i++) {
					if (shown.getItem(i) instanceof DateRecords && friend.jid().equals(((DateRecords) shown.getItem(i)).getJid())) {
						return true;
					}
				}
				return false;
			}, Duration.ofSeconds(30));
			ListView list = (ListView) Harness.view(home, "chat_list");
			ListAdapter rows = list.getAdapter();
			int row = 0;
			while (row < rows.getCount() && !(rows.getItem(row) instanceof DateRecords
					&& friend.jid().equals(((DateRecords) rows.getItem(row)).getJid()))) {
				row++;
			}
			assertTrue("the friend's conversation is listed", row < rows.getCount());
			list.performItemClick(rows.getView(row, null, list), row, rows.getItemId(row));
			Activity chat = Harness.next();

			Harness.click(Harness.view(chat, "chat_add"));
			Harness.run(Duration.ofMillis(500));
			GridView grid = firstGrid(Harness.view(chat, "menu_item_layout"));
			int item = 0;
			while (((ChatAddItem) grid.getAdapter().getItem(item)).getId() != 6) {
				item++; // the praise entry
			}
			grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
			SendPraiseActivity praise = (SendPraiseActivity) Harness.next();

			Harness.click(Harness.view(praise, "bt_done"));
			assertEquals(praise.getString(R.string.string_edit_praise_empty_tip), ShadowToast.getTextOfLatestToast());
			assertFalse(praise.isFinishing());
			Harness.runUntil(() -> "Kind and funny".equals(((TextView) Harness.view(praise, "list_optional_praise_no1"))
					.getText().toString()), Duration.ofSeconds(30));
			TextView suggestion = (TextView) Harness.view(praise, "list_optional_praise_no1");
			assertEquals("the server's suggestion is offered", "Kind and funny", suggestion.getText().toString());
			assertEquals(View.VISIBLE, suggestion.getVisibility());
			Harness.click(suggestion);
			assertEquals("Kind and funny", ((EditText) Harness.view(praise, "edit_praise")).getText().toString());
			Harness.click(Harness.view(praise, "bt_done"));
			Harness.run(Duration.ofSeconds(1));
			assertTrue(praise.isFinishing());
			assertEquals("Kind and funny", shadowOf(praise).getResultIntent().getStringExtra("evaluate"));
			String accepted = chat.getString(R.string.chat_main_evaluate_success_tips);
			Harness.runUntil(() -> accepted.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
			assertEquals("the chat tells the praise was accepted", accepted, ShadowToast.getTextOfLatestToast());

			String sent = me.lastSet("jabber:iq:moblove:praise:user");
			assertTrue("the server got the praise: " + sent,
					sent != null && sent.contains(friend.jid()) && sent.contains("Kind and funny"));
			String asked = me.lastSet("jabber:iq:moblove:optional:praise");
			assertTrue("four suggestions asked for: " + asked, asked.contains("<count>4</count>"));
		}
	}

	private static GridView firstGrid(View v) {
		if (v instanceof GridView) {
			return (GridView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			GridView found = firstGrid(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
