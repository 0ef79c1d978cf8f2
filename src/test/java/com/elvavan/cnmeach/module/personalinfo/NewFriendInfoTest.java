package com.elvavan.cnmeach.module.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.calnovan.TalreraService;
import net.dalrira.Account;
import net.dalrira.LookUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 12: from the start with a saved account, a user of Discover's online list is tapped; their
 * profile shows what the server tells of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class NewFriendInfoTest {

	@Test
	public void profileShowsServedUser() {
		Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'>"
				+ "<onlinenum>1</onlinenum><user jid='100901@mk' nick='NearOne' sex='0' age='20' curcity='Lakeside'"
				+ " avatar='a100901' vauthed='0' viplevel='0'/>"
				+ "<more>false</more></query>");
		Harness.account("10001", "secret");
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(4));
		for (int i = 0; i < 20 && TalreraService.adapter.xmppCheckLoginState() != 5; i++) {
			Harness.run(Duration.ofSeconds(1)); // signed in before the home screen asks for the feed
		}
		Activity main = Harness.next();
		assertNotNull(main);
		assertEquals(MainActivity.class, main.getClass());
		Harness.run(Duration.ofSeconds(4));

		ListView list = ((PullRefreshAndLoadMoreNewView) Harness.view(main, "lv_faxian")).getListView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		int head1 = main.getResources().getIdentifier("iv_head1", "id", main.getPackageName());
		View head = rows.getView(0, null, list).findViewById(head1);
		assertTrue("online user listed", head.getTag() instanceof LookUser);
		// the stand-in answers every vcard get with this file, so it is served once the app has its own
		Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'>"
				+ "<jid>100901@mk</jid><nick>NearOne</nick><sex>0</sex><sig>Likes hills</sig></query>");
		assertTrue(Harness.click(head));
		Activity profile = Harness.next();
		assertNotNull(profile);
		assertEquals(NewFriendInfo.class, profile.getClass());
		Harness.run(Duration.ofSeconds(3));

		assertEquals("NearOne", ((TextView) Harness.view(profile, "tv_nick")).getText().toString());
	}
}
