package com.elvavan.cnmeach.module.hotlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 18: from the start with an account, the rankings tab of the home screen, the wealth list;
 * the first places the server sends are shown, and the chosen tab tapped again filters them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class RankingsTest {

	@Test
	public void wealthRankingShowsServedUsers() {
		Harness.serve("iq/jabber_iq_moblove_rankingnew_list.xml", "<query xmlns='jabber:iq:moblove:rankingnew:list'>"
				+ "<maintype>fuhao</maintype><area>all</area><scope>total</scope><items more='0'>"
				+ "<item jid='100901@mk' nick='RichOne' sex='0' age='20'/>"
				+ "<item jid='100902@mk' nick='RichTwo' sex='1' age='21'/></items></query>");
		Harness.account("10001", "secret");
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(4));
		Activity main = Harness.next();
		assertNotNull(main);
		assertEquals(MainActivity.class, main.getClass());
		Harness.run(Duration.ofSeconds(3));
		assertTrue("signed in", App.isSendDataEnable());

		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MEACH)));
		Harness.run(Duration.ofSeconds(1));
		assertTrue(Harness.click(Harness.view(main, "tv_rich")));
		Harness.run(Duration.ofSeconds(3));

		View first = Harness.viewWithText(main, "RichOne");
		assertNotNull("first place shown", first);
		assertNotNull("second place shown", Harness.viewWithText(main, "RichTwo"));

		// The chosen tab tapped again opens its filter; an option of it asks the list anew.
		assertTrue(Harness.click(Harness.view(main, "tv_rich")));
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("filter shown", filter != null && filter.isShowing());
		assertTrue(Harness.click(filter.getContentView().findViewById(R.id.select_global_total)));
		Harness.run(Duration.ofSeconds(3));
		assertNotNull("list shown after filtering", Harness.viewWithText(main, "RichOne"));
	}
}
