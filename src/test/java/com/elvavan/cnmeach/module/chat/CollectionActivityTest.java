package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The friends page of the message tab counts the fans and favourites the server gives;
 * from the More tab the user opens the fans page, which lists the fans the server gives, a search
 * by part of a name (its box says so) finds the fan, the whole list is back once the search is cleared, and a row
 * opens that fan's profile (the strip under the rows none). With nothing served, the fans page tells it has none and shows no
 * recommended user slot nor a key for recommended users, and so does the favourites page from the friends page,
 * whose search box says it searches by nick; on both a finger on the search box focuses it, "Clear the search" off
 * it. With four users recommended, both pages show all four, each whole once
 * scrolled to, and "Attention group" fills the favourites list with the four, each by its nick and picture. A favourite
 * deleted by a long press on its row leaves the favourites page's count and its search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class CollectionActivityTest {

	@Test
	public void fansAreCountedListedAndFound() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_friends_ver.xml", "<query xmlns='jabber:iq:moblove:friends:ver'>"
				+ "<version>7</version><count>1</count></query>");
		Harness.serve("iq/jabber_iq_moblove_friends.xml", "<query xmlns='jabber:iq:moblove:friends'><favours>3</favours>"
				+ "<fans>2</fans><friends more='false'/><item jid='100901@mk' nick='Pal' sex='0'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_to_me_favoite_list.xml", "<query xmlns='jabber:iq:moblove:get:to:me:favoite:list'"
				+ " more='false'><item jid='100801@mk' nick='FanLily' sex='0' signature='Hello'/>"
				+ "<item jid='100802@mk' nick='Admirer' sex='1' signature='Hi'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			openFriendsPage(home);
			Harness.runUntil(() -> Harness.viewWithText(home, home.getString(R.string.string_collection_me) + "(2)") != null
					&& Harness.viewWithText(home, home.getString(R.string.string_plaza_plazaselectuser_tab_2) + "(3)") != null,
					Duration.ofSeconds(30));
			assertNotNull("fans counted", Harness.viewWithText(home, home.getString(R.string.string_collection_me) + "(2)"));
			assertNotNull("favourites counted",
					Harness.viewWithText(home, home.getString(R.string.string_plaza_plazaselectuser_tab_2) + "(3)"));

			Activity next = Harness.openFromMore(home, "ll_fans");
			assertEquals(CollectionActivity.class, next.getClass());
			CollectionActivity fans = (CollectionActivity) next;
			Harness.runUntil(() -> Harness.viewWithText(fans, "FanLily") != null
					&& ((ListView) Harness.view(fans, "to_collectionList")).getAdapter().getCount() == 3, Duration.ofSeconds(30));
			assertNotNull("the fan is listed", Harness.viewWithText(fans, "FanLily"));
			ListView list = (ListView) Harness.view(fans, "to_collectionList");
			assertEquals("both fans and the footer", 3, list.getAdapter().getCount());

			// a search by part of a name finds the fan; the box cleared, the whole list is back
			EditText box = fans.toSearchInput;
			assertEquals(fans.getString(R.string.fans_search_hint), String.valueOf(box.getHint()));
			box.setText("Lil");
			assertTrue("the search done", Harness.runUntil(() -> Harness.viewWithText(fans, "Admirer") == null, Duration.ofSeconds(30)));
			assertNotNull("the fan found", Harness.viewWithText(fans, "FanLily"));
			assertNull("only the fan asked for", Harness.viewWithText(fans, "Admirer"));
			box.setText("");
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(3, list.getAdapter().getCount());
			// a finger on the strip under the rows (the list's footer) opens nobody
			Harness.row(list, 1);
			Harness.tapOver(fans, list.findViewById(R.id.no_more_text));
			Harness.run(Duration.ofMillis(500));
			assertNull("no profile from the strip", Harness.nextStarted(NewFriendInfo.class));
			// a row opens its fan
			Harness.tapRow(list, 1);
			Intent profile = Harness.awaitStarted(NewFriendInfo.class);
			assertEquals("100802@mk", ((User) profile.getSerializableExtra("user")).getJid());
		}
	}

	@Test
	public void aFanServedWithAGoddessLevelShowsIt() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_to_me_favoite_list.xml", "<query xmlns='jabber:iq:moblove:get:to:me:favoite:list'"
				+ " more='false'><item jid='100821@mk' nick='Diva' sex='female' shen='3'/>"
				+ "<item jid='100822@mk' nick='Plain' sex='female'/><item jid='100823@mk' nick='Muse' sex='female' shen='3'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity fans = Harness.openFromMore(me.startApp(), "ll_fans");
			ListView list = (ListView) Harness.view(fans, "to_collectionList");
			assertTrue("three fans listed", Harness.runUntil(() -> list.isShown() && list.getAdapter().getCount() == 4,
					Duration.ofSeconds(30)));
			String level = fans.getString(R.string.string_goddess_level, "3");
			for (int i = 0; i < 3; i++) {
				toCollectAdapter.ViewHolder row = (toCollectAdapter.ViewHolder) Harness.row(list, i).getTag();
				boolean goddess = !"Plain".contentEquals(row.nameText.getText());
				assertEquals(row.nameText.getText() + "'s goddess level shown", goddess, row.goddessLevelText.isShown()
						&& level.contentEquals(row.goddessLevelText.getText()));
			}
		}
	}

	@Test
	public void aDeletedFavouriteLeavesTheCountAndTheSearch() throws Exception {
		String three = "<item jid='100911@mk' nick='StarMia' sex='0'/><item jid='100912@mk' nick='StarLeo' sex='1'/>"
				+ "<item jid='100913@mk' nick='Pal' sex='0'/>";
		Harness.serve("iq/jabber_iq_moblove_friends_ver.xml", "<query xmlns='jabber:iq:moblove:friends:ver'>"
				+ "<version>7</version><count>3</count></query>");
		Harness.serve("iq/jabber_iq_moblove_friends.xml", "<query xmlns='jabber:iq:moblove:friends'><favours>3</favours>"
				+ "<fans>0</fans><friends more='false'/>" + three + "</query>");
		Harness.serve("iq/jabber_iq_moblove_get_my_favorite_list.xml",
				"<query xmlns='jabber:iq:moblove:get:my:favorite:list' more='false'>" + three + "</query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			openFriendsPage(home);
			String favourites = home.getString(R.string.string_plaza_plazaselectuser_tab_2);
			assertTrue("favourites counted", Harness.runUntil(() -> Harness.viewWithText(home, favourites + "(3)") != null,
					Duration.ofSeconds(30)));
			assertTrue(Harness.click(Harness.view(home, "friends_item")));
			CollectionActivity page = (CollectionActivity) Harness.next();
			ListView list = (ListView) Harness.view(page, "my_collectionList");
			assertTrue("three favourites listed", Harness.runUntil(() -> list.isShown() && list.getAdapter().getCount() == 4,
					Duration.ofSeconds(30)));
			// a long press on StarMia's row, "delete", then the confirmation
			View mia = Harness.row(list, 0);
			assertEquals("StarMia", ((TextView) mia.findViewById(R.id.username)).getText().toString());
			Harness.longPress(mia);
			Harness.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview), 0);
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			assertTrue("the row goes", Harness.runUntil(() -> Harness.viewWithText(page, "StarMia") == null,
					Duration.ofSeconds(30)));
			assertNotNull("the title counts the two left",
					Harness.viewWithText(page, page.getString(R.string.txt_my_favorite) + "(2)"));
			page.mySearchInput.setText("Star");
			assertTrue("the search done", Harness.runUntil(() -> Harness.viewWithText(page, "Pal") == null
					&& Harness.viewWithText(page, "StarLeo") != null, Duration.ofSeconds(30)));
			assertNull("the deleted favourite not found", Harness.viewWithText(page, "StarMia"));
		}
	}

	@Test
	public void noFansNorFavouritesShowNoRecommendedSlots() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Activity fans = Harness.openFromMore(home, "ll_fans");
			String none = fans.getString(R.string.none_to_favourite_records);
			assertTrue("no fans told", Harness.runUntil(() -> Harness.viewWithText(fans, none) != null, Duration.ofSeconds(30)));
			noRecommendedSlots(fans);
			searchBoxReached(fans, ((CollectionActivity) fans).toSearchInput);
			// back, the message tab's friends page opens the favourites page
			assertTrue(Harness.click(Harness.view(fans, "view_back")));
			openFriendsPage(home);
			assertTrue(Harness.click(Harness.view(home, "friends_item")));
			Activity favourites = Harness.next();
			assertTrue("no favourites told", Harness.runUntil(() -> Harness.view(favourites, "no_favourite_record").isShown(),
					Duration.ofSeconds(30)));
			noRecommendedSlots(favourites);
			EditText search = ((CollectionActivity) favourites).mySearchInput;
			assertTrue("the search box says what it searches by", search.isShown()
					&& favourites.getString(R.string.favourites_search_hint).equals(String.valueOf(search.getHint())));
			searchBoxReached(favourites, search);
		}
	}

	@Test
	public void fourRecommendedUsersShowAndAreFollowedByName() throws Exception {
		StringBuilder items = new StringBuilder();
		for (int i = 1; i <= 4; i++) {
			try (XmppUser pal = XmppUser.register().signIn()) {
				pal.set("jabber:iq:moblove:modify:my:info", "<user nick='Pal" + i + "' sex='female' avatar='pa" + i + "'/>");
				items.append("<item jid='" + pal.jid() + "' nick='Pal" + i + "' avatar='pa" + i + "'/>");
			}
			Harness.servePicture("pa" + i, 20, 20);
		}
		Harness.serve("iq/jabber_iq_recmmend_latest.xml", "<query xmlns='jabber:iq:recmmend:latest'>" + items + "</query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Activity fans = Harness.openFromMore(home, "ll_fans");
			recommendedWhole(fans, "Next group");
			assertTrue(Harness.click(Harness.view(fans, "view_back")));
			openFriendsPage(home);
			assertTrue(Harness.click(Harness.view(home, "friends_item")));
			Activity favourites = Harness.next();
			recommendedWhole(favourites, "Attention group", "Next group");
			assertTrue(Harness.click(Harness.viewWithText(favourites, "Attention group")));
			ListView list = (ListView) Harness.view(favourites, "my_collectionList");
			assertTrue("four favourites listed", Harness.runUntil(() -> list.isShown() && list.getAdapter().getCount() == 5,
					Duration.ofSeconds(30)));
			Set<String> nicks = new HashSet<>();
			for (int i = 0; i < 4; i++) {
				View row = Harness.row(list, i);
				nicks.add(((TextView) row.findViewById(R.id.username)).getText().toString());
				View picture = ((toCollectAdapter.ViewHolder) row.getTag()).headPic;
				assertTrue("favourite " + i + "'s picture", Harness.runUntil(() -> Harness.pictureLoaded(picture),
						Duration.ofSeconds(30)));
			}
			assertEquals(new HashSet<>(Arrays.asList("Pal1", "Pal2", "Pal3", "Pal4")), nicks);
		}
	}

	/** The page shows the four recommended users' pictures and nicks, and its keys, each whole once scrolled to. */
	private static void recommendedWhole(Activity page, String... keys) {
		assertTrue("four recommended", Harness.runUntil(() -> Harness.view(page, "user_name_4").isShown(),
				Duration.ofSeconds(30)));
		for (int i = 1; i <= 4; i++) {
			for (String id : new String[] { "avator_img" + i, "user_name_" + i }) {
				scrolledWhole("recommended user " + i + "'s " + id, Harness.view(page, id));
			}
		}
		for (String key : keys) {
			scrolledWhole("the \"" + key + "\" key", Harness.viewWithText(page, key));
		}
	}

	private static void scrolledWhole(String what, View v) {
		Harness.scrollTo(v);
		assertTrue(what + " whole", Harness.whole(v));
	}

	/** A finger on the search box's middle focuses it; "Clear the search" lies clear of the box. */
	private static void searchBoxReached(Activity page, EditText box) {
		View clear = ((View) box.getParent()).findViewById(R.id.clear_ll);
		Rect boxAt = new Rect();
		Rect clearAt = new Rect();
		assertTrue(clear.isShown() && box.getGlobalVisibleRect(boxAt) && clear.getGlobalVisibleRect(clearAt));
		assertFalse("the clear key over the box", Rect.intersects(boxAt, clearAt));
		assertFalse(box.hasFocus());
		Harness.tapOver(page, box);
		assertTrue("the box focused by a finger", box.hasFocus());
	}

	/** The message tab's friends page, from the home screen's tab bar. */
	private static void openFriendsPage(Activity home) {
		Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
		for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
			if (f instanceof ChatFriendFragment) {
				Harness.click(((ChatFriendFragment) f).titleBar.title2_layout);
			}
		}
	}

	private static void noRecommendedSlots(Activity page) {
		for (int i = 1; i <= 4; i++) {
			assertFalse("no recommended user " + i, Harness.view(page, "referrer_person" + i + "_layout").isShown());
			assertFalse("no recommended avatar " + i, Harness.view(page, "avator_img" + i).isShown());
		}
		for (String key : new String[] { "Attention group", "Next group" }) {
			assertNull("no \"" + key + "\" without a recommendation", Harness.viewWithText(page, key));
		}
	}
}
