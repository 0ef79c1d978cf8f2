package com.elvavan.cnmeach.module.discover;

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
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.calnovan.TalreraService;
import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 8: from the start with a saved account, the home screen's Discover tab shows the online
 * users and the online count the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class FaXianFragmentTest {

	@Test
	public void discoverShowsServedUsers() {
		Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'>"
				+ "<onlinenum>321</onlinenum>"
				+ "<user jid='100901@mk' nick='NearOne' sex='0' age='20' curcity='Lakeside' avatar='a100901' vauthed='0' viplevel='0'/>"
				+ "<user jid='100902@mk' nick='NearTwo' sex='1' age='22' curcity='Hillside' avatar='a100902' vauthed='0' viplevel='0'/>"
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

		assertEquals(String.format(main.getString(R.string.string_onlinenum), "321"),
				((TextView) Harness.view(main, "tv_xiehou")).getText().toString());
		ListView list = ((PullRefreshAndLoadMoreNewView) Harness.view(main, "lv_faxian")).getListView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		int city1 = main.getResources().getIdentifier("tv_curcity1", "id", main.getPackageName());
		int city2 = main.getResources().getIdentifier("tv_curcity2", "id", main.getPackageName());
		View row = rows.getView(0, null, list);
		assertEquals("first user shown", "Lakeside", ((TextView) row.findViewById(city1)).getText().toString());
		assertEquals("second user shown", "Hillside", ((TextView) row.findViewById(city2)).getText().toString());
	}
}
