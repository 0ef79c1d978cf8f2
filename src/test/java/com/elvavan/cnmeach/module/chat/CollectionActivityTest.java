package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 15: from the More tab the user opens the fans page; it lists the fans the server gives, and
 * again once a search is cleared; a row opens that fan's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class CollectionActivityTest {

	@Test
	public void fansPageListsServedFans() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_to_me_favoite_list.xml", "<query xmlns='jabber:iq:moblove:get:to:me:favoite:list'"
				+ " more='false'><item jid='100801@mk' nick='Admirer' sex='0' signature='Hello'/>"
				+ "<item jid='100802@mk' nick='Bystander' sex='1' signature='Hi'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.run(Duration.ofSeconds(1));
			Harness.click(Harness.view(home, "ll_fans"));
			Activity fans = Harness.next();
			assertEquals(CollectionActivity.class, fans.getClass());
			Harness.run(Duration.ofSeconds(3));
			ListView list = (ListView) Harness.view(fans, "to_collectionList");
			assertEquals("both fans and the footer", 3, list.getAdapter().getCount());
			assertEquals("Admirer", ((User) list.getAdapter().getItem(0)).getNick());

			// a search, then the box cleared: the whole list is back, and a row opens its fan
			EditText box = ((CollectionActivity) fans).toSearchInput;
			box.setText("Bys");
			Harness.run(Duration.ofSeconds(1));
			box.setText("");
			Harness.run(Duration.ofSeconds(1));
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(3, list.getAdapter().getCount());
			list.performItemClick(null, 1, 1);
			Intent profile = Harness.nextStarted(NewFriendInfo.class);
			assertEquals("100802@mk", ((User) profile.getSerializableExtra("user")).getJid());
		}
	}
}
