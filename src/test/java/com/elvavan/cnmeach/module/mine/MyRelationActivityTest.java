package com.elvavan.cnmeach.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.friendliness.MyIntimateFriendsActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Fellow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, More's relations entry shows the marriage, guards and sworn siblings the
 * server tells of; a notice's intimate reply link opens the intimate friends list, which shows the
 * friends it tells of.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MyRelationActivityTest {

	@Test
	public void relationsShowWhatTheServerTells() throws Exception {
		XmppUser me = XmppUser.register();
		me.close();
		Activity home = me.startApp();
		// about the account the app signed in with
		Harness.serve("iq/jabber_iq_moblove_vcard_relation.xml", "<query xmlns='jabber:iq:moblove:vcard:relation'>"
				+ "<jid>" + App.myVcard.getJid() + "</jid><marry id='m1' status='5' days='12' lover='100990@mk' avatar='a1'/>"
				+ "<protector count='1'><user jid='100991@mk' avatar='a2' level='1' days='3'/></protector>"
				+ "<jiebai id='s1' name='Peach Garden' status='6'><fellow avatar='a3' isjoin='1'/>"
				+ "<fellow avatar='a4' isjoin='1'/></jiebai></query>");
		Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
		Harness.click(Harness.view(home, "rl_myrelation"));
		Activity relations = Harness.next();
		assertEquals(MyRelationActivity.class, relations.getClass());
		TextView days = (TextView) Harness.view(relations, "tv_marrydays");
		TextView guardDays = (TextView) Harness.view(relations, "protect_day1");
		View brothers = Harness.view(relations, "brothers_layout2");
		Harness.runUntil(() -> days.getText().toString().contains("12") && guardDays.length() > 0
				&& brothers.getVisibility() == View.VISIBLE
				&& Harness.view(relations, "brothers_layout3").getVisibility() == View.INVISIBLE, Duration.ofSeconds(30));

		assertTrue("the back button shows its word; no button shows \"Left\"", Harness.viewWithText(relations, "Left") == null
				&& shadowOf(Harness.view(relations, "button_left").getBackground()).getCreatedFromResId() == R.drawable.ph_btn_back);
		assertTrue("married for 12 days: " + days.getText(), days.getText().toString().contains("12"));
		assertEquals(View.VISIBLE, Harness.view(relations, "ll_protector_content").getVisibility());
		assertEquals("3", guardDays.getText().toString().replaceAll("\\D", ""));
		assertEquals(View.VISIBLE, brothers.getVisibility());
		assertEquals(View.INVISIBLE, Harness.view(relations, "brothers_layout3").getVisibility());
		assertEquals(View.VISIBLE, Harness.view(relations, "tv_no_master").getVisibility());

		// the intimate friends list, from a notice's link
		relations.finish();
		Harness.serve("iq/jabber_moblove_intimate_restrict.xml",
				"<query xmlns='jabber:moblove:intimate:restrict'><condition exp='10' hotdegree='500'/></query>");
		Harness.serve("iq/jabber_moblove_intimate_toots.xml", "<query xmlns='jabber:moblove:intimate:toots'>"
				+ "<items more='false'><item username='100992@mk' nick='Old Friend' sex='male' hotdegree='800'/>"
				+ "</items></query>");
		ChatFriendFragmentTest.tapNoticeLink(me, home, "Old Friend answered you", "app://intireply?id=s1");
		Activity intimates = Harness.next(MyIntimateFriendsActivity.class);
		ListAdapter rows = ((HeaderViewListAdapter) ((ListView) Harness.view(intimates, "listview")).getAdapter())
				.getWrappedAdapter();
		Harness.runUntil(() -> rows.getCount() >= 1, Duration.ofSeconds(30));
		assertEquals("Old Friend", ((Fellow) rows.getItem(0)).getNick());
	}
}
