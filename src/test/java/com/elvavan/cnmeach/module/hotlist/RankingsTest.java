package com.elvavan.cnmeach.module.hotlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.calnovan.TalreraService;
import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the start with an account, the rankings tab of the home screen, the wealth list;
 * a tap on the strip under a list's rows (none served, or two) opens nothing; the first places the
 * server sends are shown, and the chosen tab tapped again filters them (the area
 * filter's city search says what goes in it); a row
 * of the singers' ranking opens that singer's karaoke home. A
 * plaza post's link opens the global ranks, which show the server's first place by popularity, and
 * their second tab turns the pager to the first place by glamour, their title opens a menu of the two global
 * ranks that "all time" closes; a plaza link to the wealth list, opened after
 * the rankings tab, heads its page with its own first three and lists the rest.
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
		Harness.serve("iq/jabber_iq_moblove_ranking_popular_total.xml", "<query xmlns='jabber:iq:moblove:ranking:popular:total'>"
				+ "<item jid='100911@mk' nick='PopularOne' gettedgifts='40'/><item jid='100912@mk' nick='PopularTwo'"
				+ " gettedgifts='30'/><more>false</more></query>");
		Harness.serve("iq/jabber_iq_moblove_ranking_glamour_total.xml", "<query xmlns='jabber:iq:moblove:ranking:glamour:total'>"
				+ "<item jid='100921@mk' nick='GlamourOne' glamour='900'/><item jid='100922@mk' nick='GlamourTwo'"
				+ " glamour='800'/><more>false</more></query>");
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='601' username='100900@mk' nick='Herald' time='1700000000' body='Stars: &lt;a"
				+ " href=&quot;app://ranking?type=poptotal&quot;&gt;ranks&lt;/a&gt;'/><tweet id='602' username='100900@mk'"
				+ " nick='Herald' time='1700000000' body='&lt;a href=&quot;app://ranking?type=rich&quot;&gt;The richest of all"
				+ " the plaza&lt;/a&gt;'/></query>");
		App.isLoginPlaza = false; // as in a new process: the plaza is entered anew
		TalreraService.tweets.clear();
		Harness.account("10001", "secret");
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Harness.launch(Harness.launcherIntent());
		Activity main = Harness.next();
		assertNotNull(main);
		assertEquals(MainActivity.class, main.getClass());
		Harness.runUntil(App::isSendDataEnable, Duration.ofSeconds(30));
		assertTrue("signed in", App.isSendDataEnable());

		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MEACH)));
		// a finger on the strip under the goddess list, none served, is no row tap
		MeachFragment rank = (MeachFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("meach");
		tapStrip(main, rank.goddessPullView.getListView());
		assertTrue(Harness.click(Harness.view(main, "tv_rich")));
		Harness.runUntil(() -> Harness.viewWithText(main, "RichOne") != null && Harness.viewWithText(main, "RichTwo") != null,
				Duration.ofSeconds(30));

		View first = Harness.viewWithText(main, "RichOne");
		assertNotNull("first place shown", first);
		assertNotNull("second place shown", Harness.viewWithText(main, "RichTwo"));
		tapStrip(main, Harness.ancestor(first, ListView.class)); // and under the two served

		// The chosen tab tapped again opens its filter; an option of it asks the list anew.
		assertTrue(Harness.click(Harness.view(main, "tv_rich")));
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("filter shown", filter != null && filter.isShowing());
		assertTrue(Harness.click(filter.getContentView().findViewById(R.id.select_global_total)));
		Harness.runUntil(() -> Harness.viewWithText(main, "RichOne") != null, Duration.ofSeconds(30));
		assertNotNull("list shown after filtering", Harness.viewWithText(main, "RichOne"));

		// The filter's area option lists the cities, their letter index a column beside the list, as tall as it.
		assertTrue(Harness.click(Harness.view(main, "tv_rich")));
		filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(Harness.click(filter.getContentView().findViewById(R.id.select_erea_week)));
		Activity area = Harness.next(RankLocationActivity.class);
		Harness.hints(area, "search_input", area.getString(R.string.city_search_hint));
		View bar = Harness.view(area, "sideBar");
		View cities = Harness.view(area, "city_list");
		int[] at = new int[2];
		int[] listAt = new int[2];
		bar.getLocationInWindow(at);
		cities.getLocationInWindow(listAt);
		assertTrue("a column " + bar.getWidth() + "x" + bar.getHeight() + " at " + at[0] + "," + at[1],
				Harness.whole(bar) && bar.getHeight() > bar.getWidth() && at[1] == listAt[1]
				&& bar.getHeight() == cities.getHeight() && at[0] >= listAt[0] + cities.getWidth());
		// A city's letter shows only where its header does ("City 2" under "City 1" has none).
		View second = Harness.row((ListView) cities, 1);
		assertTrue("no letter on a row without its header", second.findViewById(R.id.section).getVisibility() == View.GONE
				&& !second.findViewById(R.id.tv_showTitle).isShown());
		assertTrue(Harness.click(Harness.view(area, "button_left")));

		// The singers' ranking: the first three head the page, and a row below opens its own singer's karaoke home.
		StringBuilder singers = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			singers.append("<item jid='10093" + i + "@mk' nick='Singer" + i + "' sex='0' age='20'/>");
		}
		Harness.serve("iq/jabber_iq_moblove_rankingnew_list.xml", "<query xmlns='jabber:iq:moblove:rankingnew:list'>"
				+ "<maintype>kge</maintype><area>all</area><scope>week</scope><items more='0'>" + singers + "</items></query>");
		assertTrue(Harness.click(Harness.view(main, "tv_kge")));
		// the test draws the screen, whose frames scroll the pager to the tab's page
		assertTrue("the singers listed", Harness.runUntil(() -> drawnWhole(main, "Singer1"), Duration.ofSeconds(30)));
		View top = Harness.viewWithText(main, "Singer1");
		while (!(top.getParent() instanceof ListView)) {
			top = (View) top.getParent();
		}
		ListView singerRows = (ListView) top.getParent();
		View row = Harness.row(singerRows, singerRows.getHeaderViewsCount() + 1); // the rows start at the fourth
		View fifth = Harness.viewWithText(main, "Singer5");
		assertTrue("the fifth singer's row shown", row != null && fifth != null
				&& singerRows.getPositionForView(fifth) == singerRows.getPositionForView(row));
		Harness.tapRow(singerRows, singerRows.getPositionForView(row));
		Intent home = Harness.awaitStarted(KgeHomeActivity.class);
		assertNotNull("a karaoke home opened", home);
		assertEquals("the fifth singer's home", "100935@mk", home.getStringExtra("jid"));

		// The global ranks, from a plaza post's link: popularity, then glamour.
		Harness.click(main.getWindow().getDecorView().findViewWithTag(2));
		Harness.runUntil(() -> Harness.viewWithText(main, "Stars: ranks") != null, Duration.ofSeconds(30));
		TextView post = (TextView) Harness.viewWithText(main, "Stars: ranks");
		Harness.tapLinkWords(main, post);
		Activity global = Harness.next(GlobalRankActivity.class);
		Harness.runUntil(() -> Harness.viewWithText(global, "PopularOne") != null, Duration.ofSeconds(30));
		assertNotNull("most popular shown", Harness.viewWithText(global, "PopularOne"));
		ViewGroup globalTabs = (ViewGroup) Harness.view(global, "tab_content");
		Harness.click(globalTabs.getChildAt(1));
		assertTrue("the pager turned to the most glamorous", Harness.runUntil(() -> drawnWhole(global, "GlamourOne"),
				Duration.ofSeconds(30)));
		// A finger on the title opens its menu, the two global entries; "all time" closes it on the ranks.
		assertTrue(Harness.click(Harness.view(global, "layout_title")));
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View week = menu.getContentView().findViewById(R.id.select_glob_week);
		View total = menu.getContentView().findViewById(R.id.select_global_total);
		assertTrue("the global entries shown", menu.isShowing() && week.isShown() && total.isShown()
				&& !menu.getContentView().findViewById(R.id.select_erea_week).isShown());
		assertTrue(Harness.click(total));
		assertTrue("menu closed on the ranks", !menu.isShowing() && !global.isFinishing() && drawnWhole(global, "GlamourOne"));

		// A plaza link to the rich ranking, after the rank tab: its page heads with its own first three, the rest below.
		StringBuilder rich = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			rich.append("<item jid='10094" + i + "@mk' nick='Rich" + i + "' sex='0' age='20'/>");
		}
		Harness.serve("iq/jabber_iq_moblove_rankingnew_list.xml", "<query xmlns='jabber:iq:moblove:rankingnew:list'>"
				+ "<maintype>fuhao</maintype><area>all</area><scope>total</scope><items more='0'>" + rich + "</items></query>");
		Harness.tapLinkWords(main, (TextView) Harness.viewWithText(main, "The richest of all the plaza"));
		Activity ranking = Harness.next(NewRankingActivity.class);
		assertTrue("the first three head the page", Harness.runUntil(() -> drawnWhole(ranking, "Rich1")
				&& drawnWhole(ranking, "Rich3"), Duration.ofSeconds(30)));
		assertTrue("the fourth and fifth listed below", drawnWhole(ranking, "Rich4") && drawnWhole(ranking, "Rich5"));
	}

	/** A finger on the strip under the list's rows (its footer, scrolled to); the app goes on. */
	private static void tapStrip(Activity activity, ListView list) {
		View strip = Harness.strip(list);
		// the test draws the screen, whose frames scroll the pager to the list's page
		assertTrue("the strip shown", Harness.runUntil(() -> {
			Harness.draw(activity);
			return Harness.whole(strip);
		}, Duration.ofSeconds(10)));
		Harness.tapOver(activity, strip);
		Harness.run(Duration.ofMillis(500));
		assertFalse("still running", activity.isFinishing());
	}

	/** Whether the screen, drawn, shows the whole width of the view with that text. */
	private static boolean drawnWhole(Activity activity, String text) {
		Harness.draw(activity);
		View v = Harness.viewWithText(activity, text);
		Rect shown = new Rect();
		return v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth();
	}
}
