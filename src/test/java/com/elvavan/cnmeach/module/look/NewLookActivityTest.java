package com.elvavan.cnmeach.module.look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start signed in, Discover's nearby entry opens the user list in nearby mode; it
 * asks the server for nearby users and lists the ones it sends, with their distance, and asks once
 * more, once, for the gender its filter confirms; a tap opens that user's profile, and one on the
 * strip under the list (with nobody or two found) none. A notice's link opens it with no type, and
 * it lists online users, a tap on one's own opening nothing. The new people the service names
 * fill its recommended slots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class NewLookActivityTest {

	@Test
	public void nearbyUsersAreListed() throws Exception {
		Harness.serve("iq/jabber_iq_search_nearby.xml", "<query xmlns='jabber:iq:search:nearby'>"
				+ "<item jid='100911@mk' nick='Near1' sex='female' distance='1500' age='21'/>"
				+ "<item jid='100912@mk' nick='Far2' sex='female' distance='9000' age='23'/>"
				+ "<more>false</more></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(main);
			assertTrue(Harness.click(Harness.view(main, "fl_near")));
			Activity look = Harness.next();
			assertNotNull(look);
			assertEquals(NewLookActivity.class, look.getClass());
			Harness.runUntil(() -> ((HeaderViewListAdapter) ((PullToRefreshListView) Harness.view(look, "pull_refresh_listview"))
					.getRefreshableView().getAdapter()).getWrappedAdapter().getCount() == 2, Duration.ofSeconds(30));

			ListView list = ((PullToRefreshListView) Harness.view(look, "pull_refresh_listview")).getRefreshableView();
			ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			assertEquals(2, rows.getCount());
			int nick = look.getResources().getIdentifier("tv_nick", "id", look.getPackageName());
			int distance = look.getResources().getIdentifier("tv_distance", "id", look.getPackageName());
			View first = rows.getView(0, null, list);
			assertEquals("Near1", ((TextView) first.findViewById(nick)).getText().toString());
			assertEquals("1.5km", ((TextView) first.findViewById(distance)).getText().toString());
			assertEquals("Far2", ((TextView) rows.getView(1, null, list).findViewById(nick)).getText().toString());

			// the filter: male, confirmed, asks the server once and lists each user it sends once
			Harness.serve("iq/jabber_iq_search_nearby.xml", "<query xmlns='jabber:iq:search:nearby'>"
					+ "<item jid='100913@mk' nick='Tarn' sex='male' distance='1500' age='21'/>"
					+ "<item jid='100914@mk' nick='Umber' sex='male' distance='9000' age='23'/>"
					+ "<more>false</more></query>");
			assertTrue("the filter shows its sex's word", ((ImageView) Harness.view(look, "button_filter")).getDrawable().getCurrent()
					instanceof BitmapDrawable);
			assertTrue(Harness.click(Harness.view(look, "button_filter")));
			StringBuilder words = new StringBuilder();
			for (String choice : new String[] {"filter_female", "filter_male", "filter_all", "filter_time1", "filter_time3", "filter_time7", "comfire", "empty"}) {
				words.append(((TextView) Harness.view(look, choice)).getText()).append('/');
			}
			assertEquals("Female/Male/All/1 day/3 days/7 days/Ok/Cancel/", words.toString());
			assertTrue(Harness.click(Harness.view(look, "filter_male")));
			ClientSent sent = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(look, "comfire")));
			assertTrue("filtered list", Harness.runUntil(() -> !Harness.view(look, "comfire").isShown()
					&& "Tarn".equals(((TextView) rows.getView(0, null, list).findViewById(nick)).getText().toString()),
					Duration.ofSeconds(30)));
			assertFalse("each user once", Harness.runUntil(() -> rows.getCount() != 2, Duration.ofSeconds(3)));
			assertEquals("Umber", ((TextView) rows.getView(1, null, list).findViewById(nick)).getText().toString());
			String asked = sent.text();
			assertEquals(asked, 1, asked.split("jabber:iq:search:nearby", -1).length - 1);
			assertTrue(asked, asked.contains("<sex>male</sex>"));

			Harness.tapRow(list, 0);
			Intent profile = Harness.awaitStarted();
			assertNotNull(profile);
			assertEquals(NewFriendInfo.class.getName(), profile.getComponent().getClassName());
			assertEquals("100913@mk", ((User) profile.getSerializableExtra("user")).getJid());
		}
	}

	/**
	 * A finger on the strip under the list's rows (its footer: the first thing in the list with
	 * nobody found, then under two found users) is no row tap: the page stays, the app runs on.
	 */
	@Test
	public void theStripUnderTheListIsNoRow() throws Exception {
		Harness.serve("iq/jabber_iq_search_nearby.xml", "<query xmlns='jabber:iq:search:nearby'><more>false</more></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			ClientSent sent = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(main, "fl_near")));
			Activity look = Harness.next(NewLookActivity.class);
			assertTrue("nobody found", Harness.runUntil(() -> sent.text().contains("jabber:iq:search:nearby")
					&& !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30)));
			PullToRefreshListView pull = (PullToRefreshListView) Harness.view(look, "pull_refresh_listview");
			View strip = (View) Harness.view(look, "no_more_text").getParent();
			Harness.tapOver(look, strip);
			Harness.run(Duration.ofMillis(500));
			assertFalse(look.isFinishing());

			Harness.serve("iq/jabber_iq_search_nearby.xml", "<query xmlns='jabber:iq:search:nearby'>"
					+ "<item jid='100915@mk' nick='Ash' sex='female' distance='1500' age='21'/>"
					+ "<item jid='100916@mk' nick='Birch' sex='female' distance='9000' age='23'/>"
					+ "<more>false</more></query>");
			Harness.pullDown(pull);
			assertTrue("two found", Harness.runUntil(() -> ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter())
					.getWrappedAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(30)));
			ListView list = pull.getRefreshableView();
			assertSame("under the last row, scrolled to", strip, Harness.strip(list));
			Harness.tapOver(look, strip);
			Harness.run(Duration.ofMillis(500));
			assertFalse(look.isFinishing());
		}
	}

	/**
	 * A notice's link to the online users (app://looklook) opens the list with no "type": online
	 * mode, served by the online-users request.
	 */
	@Test
	public void onlineUsersAreListed() throws Exception {
		Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'>"
				+ "<user jid='100921@mk' nick='Onl1' sex='male' age='25' curcity='Lakeside' avatar='a100921' vauthed='0'"
				+ " viplevel='0'/><more>false</more></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Who is online now?", "app://looklook");
			Activity look = Harness.next(NewLookActivity.class);
			Harness.runUntil(() -> ((HeaderViewListAdapter) ((PullToRefreshListView) Harness.view(look, "pull_refresh_listview"))
					.getRefreshableView().getAdapter()).getWrappedAdapter().getCount() == 1, Duration.ofSeconds(30));

			ListView list = ((PullToRefreshListView) Harness.view(look, "pull_refresh_listview")).getRefreshableView();
			ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			assertEquals(1, rows.getCount());
			int nick = look.getResources().getIdentifier("tv_nick", "id", look.getPackageName());
			assertEquals("Onl1", ((TextView) rows.getView(0, null, list).findViewById(nick)).getText().toString());
		}
	}

	/** The people the service names as new (its answer to any screen that asks) fill the list's recommended slots. */
	@Test
	public void newPeopleAreRecommended() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertTrue(Harness.click(Harness.view(main, "fl_near")));
			Activity look = Harness.next(NewLookActivity.class);
			User user = new User();
			user.setJid("100917@mk");
			user.setNick("Cedar");
			ArrayList<User> users = new ArrayList<User>();
			users.add(user);
			look.sendBroadcast(new Intent(Events.NOTIFY_UI_NEW_PEOPLE_RESULT).putExtra("newPeopleList", users));
			Harness.run(Duration.ofMillis(500));
			assertTrue(Harness.view(look, "user_name_1").isShown());
			assertEquals("Cedar", ((TextView) Harness.view(look, "user_name_1")).getText().toString());
		}
	}

	/** A tap on one's own row among the online users opens nothing: there is no screen for it. */
	@Test
	public void ownRowOpensNothing() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'><user jid='" + me.jid()
					+ "' nick='Me' sex='male' age='25' avatar='a1' vauthed='0' viplevel='0'/><more>false</more></query>");
			Activity main = me.startApp();
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Who is online now?", "app://looklook");
			Activity look = Harness.next(NewLookActivity.class);
			ListView list = ((PullToRefreshListView) Harness.view(look, "pull_refresh_listview")).getRefreshableView();
			assertTrue(Harness.runUntil(() -> list.getAdapter().getCount() > 1, Duration.ofSeconds(30)));
			while (shadowOf(look.getApplication()).getNextStartedActivity() != null) { }
			Harness.tapRow(list, 0);
			Harness.run(Duration.ofMillis(500));
			assertNull(shadowOf(look.getApplication()).getNextStartedActivity());
		}
	}
}
