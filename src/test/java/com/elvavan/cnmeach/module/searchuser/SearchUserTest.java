package com.elvavan.cnmeach.module.searchuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start with a saved account, Discover's search entry, an account typed into the
 * search screen and Enter; the user the server finds is listed and its row opens the profile; a
 * random search the server finds no user for says so. The same by the find-by-account screen (an
 * empty account refused); a random user found opens that user's profile. The sex and age picked on the advanced
 * search show on its screen. The hobbies checked on the hobby list are kept as the user's, and searched by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class SearchUserTest {

	@Test
	public void searchByAccountListsFoundUser() {
		Harness.serve("iq/jabber_iq_search_advanced.xml", "<query xmlns='jabber:iq:search:advanced'>"
				+ "<item jid='100901@mk' nick='FoundOne' sex='0' sig='hello' avatar='a100901'/><more>false</more></query>");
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
		assertTrue("signed in", Harness.runUntil(App::isSendDataEnable, Duration.ofSeconds(30)));

		assertTrue(Harness.click(Harness.view(main, "chat_main_search_button")));
		Activity search = Harness.next();
		assertNotNull(search);
		assertEquals(SearchUserActivity.class, search.getClass());
		assertFalse("the title bar's right picture, which nothing answers here, does not show",
				Harness.view(search, "img_button_right").isShown());
		EditText input = (EditText) Harness.view(search, "input");
		String byId = search.getString(R.string.search_user_id_hint);
		Harness.hints(search, "input", byId);
		input.setText("100901");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Harness.runUntil(() -> Harness.viewWithText(search, "FoundOne") != null, Duration.ofSeconds(30));

		assertNotNull("found user listed", Harness.viewWithText(search, "FoundOne"));
		ListView results = (ListView) Harness.view(search, "result_listview");
		assertTrue(Harness.tapRow(results, 0));
		assertEquals("the found user's row opens the profile", "100901@mk",
				((User) Harness.awaitStarted(NewFriendInfo.class).getSerializableExtra("user")).getJid());

		// a random user: the server has none to give; the search entries show again once the input is cleared
		input.setText("");
		Harness.click(Harness.view(search, "btn_search_by_random"));
		Harness.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && search.getString(
				R.string.string_no_aventure_user).equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
		assertFalse("loading ended", ShadowDialog.getLatestDialog().isShowing());
		assertEquals(search.getString(R.string.string_no_aventure_user), ShadowToast.getTextOfLatestToast());

		// a result list (by constellation) has no Plaza button, which nothing answers; a finger on the strip under
		// its rows while its next page is due (unanswered, its loading closed by the back key) is no row tap
		String found = "<query xmlns='jabber:iq:search:advanced'><item jid='100901@mk' nick='FoundOne'/><more>true</more></query>";
		Harness.serve("iq/jabber_iq_search_advanced.xml", found);
		assertTrue(Harness.click(Harness.view(search, "btn_constellation")));
		Activity byStars = Harness.next(SearchResultActivity.class);
		assertFalse(Harness.view(byStars, "square_button").isShown());
		assertTrue(Harness.runUntil(() -> Harness.viewWithText(byStars, "FoundOne") != null, Duration.ofSeconds(30)));
		Harness.serve("iq/jabber_iq_search_advanced.xml", "<query xmlns='jabber:iq:none'/>");
		assertTrue(Harness.click(Harness.view(byStars, "get_more_btn")));
		ShadowDialog.getLatestDialog().onBackPressed();
		ListView byStarsList = (ListView) Harness.view(byStars, "result_listview");
		Harness.tapOver(byStars, Harness.row(byStarsList, byStarsList.getCount() - 1));
		Harness.run(Duration.ofMillis(500));
		assertFalse("still running", byStars.isFinishing());
		byStars.finish();
		Harness.serve("iq/jabber_iq_search_advanced.xml", found.replace("true", "false"));
		// with no hobby, search by hobby offers the hobby list, which has none either
		assertTrue(Harness.click(Harness.view(search, "btn_search_by_hobby")));
		assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
		Activity hobbies = Harness.next(MyInterestActivity.class);
		assertFalse(Harness.view(hobbies, "square_button").isShown());
		hobbies.finish();

		// find by account: an empty account is refused, the one typed is found
		assertTrue(Harness.click(Harness.view(search, "chat_main_search_button")));
		Activity byAccount = Harness.next();
		assertEquals(FindByAccountActivity.class, byAccount.getClass());
		Harness.click(Harness.view(byAccount, "chat_main_search_key_btn"));
		assertEquals(byAccount.getString(R.string.chat_main_search_key_content), ShadowToast.getTextOfLatestToast());
		Harness.hints(byAccount, "input", byId);
		((EditText) Harness.view(byAccount, "input")).setText("100901");
		Harness.click(Harness.view(byAccount, "chat_main_search_key_btn"));
		Harness.runUntil(() -> Harness.viewWithText(byAccount, "FoundOne") != null, Duration.ofSeconds(30));
		assertNotNull("found by account", Harness.viewWithText(byAccount, "FoundOne"));

		// a random user the server finds opens that user's profile
		Harness.serve("iq/jabber_iq_moblove_find_aventure.xml",
				"<query xmlns='jabber:iq:moblove:find:aventure'><user jid='100902@mk' nick='Random'/></query>");
		assertTrue(Harness.click(Harness.view(search, "btn_search_by_random")));
		Intent profile = Harness.awaitStarted(NewFriendInfo.class);
		assertNotNull("the random user's profile opened", profile);
		assertEquals("100902@mk", ((User) profile.getSerializableExtra("user")).getJid());

		// advanced search: the sex and the age picked show on its screen
		assertTrue(Harness.click(Harness.view(search, "btn_advance_search")));
		Activity advance = Harness.next(AdvanceSearchActivity.class);
		String female = advance.getResources().getStringArray(R.array.search_condition_sex)[2];
		String age = advance.getResources().getStringArray(R.array.search_condition_age)[3];
		pick(advance, "select_sex", female);
		pick(advance, "select_age", age);
		assertEquals(female, ((TextView) Harness.view(advance, "sex_condition")).getText().toString());
		assertEquals(age, ((TextView) Harness.view(advance, "age_condition")).getText().toString());
		assertEquals("Verified only/Online only", ((TextView) Harness.view(advance, "select_auth")).getText() + "/"
				+ ((TextView) Harness.view(advance, "select_online")).getText());
	}

	@Test
	public void hobbiesCheckedAreKeptAndSearchedBy() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_user_interest_list.xml", "<query xmlns='jabber:iq:moblove:get:user:interest:list'>"
				+ "<item interest_id='3' interest_name='Hiking'/><item interest_id='5' interest_name='Chess'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertTrue(Harness.click(Harness.view(main, "chat_main_search_button")));
			SearchUserActivity search = Harness.next(SearchUserActivity.class);
			// with no hobby, search by hobby offers the hobby list; the one checked there is kept as mine
			assertTrue(Harness.click(Harness.view(search, "btn_search_by_hobby")));
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			Activity mine = Harness.next(MyInterestActivity.class);
			assertTrue(Harness.runUntil(() -> Harness.viewWithText(mine, "Chess") != null, Duration.ofSeconds(30)));
			assertTrue(Harness.tapRow((ListView) Harness.view(mine, "my_interest_listview"), 1));
			assertTrue(Harness.click(Harness.view(mine, "complete_choose")));
			assertTrue("done", mine.isFinishing());
			assertEquals("Chess", App.myVcard.getInterests().get(0).getInterest_name());
			// now search by hobby picks among them, and the one checked is searched by
			assertTrue(Harness.click(Harness.view(search, "btn_search_by_hobby")));
			Activity pick = Harness.next(MyInterestActivity.class);
			assertTrue(Harness.runUntil(() -> Harness.viewWithText(pick, "Hiking") != null, Duration.ofSeconds(30)));
			assertTrue(Harness.tapRow((ListView) Harness.view(pick, "my_interest_listview"), 0));
			assertTrue(Harness.click(Harness.view(pick, "complete_choose")));
			shadowOf(search).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
			Intent byHobby = Harness.awaitStarted(SearchResultActivity.class);
			assertEquals("Hiking", byHobby.getStringExtra("hobby"));
			assertEquals("3", byHobby.getStringExtra("key"));
			String saved = me.lastSet("jabber:iq:moblove:modify:my:info");
			assertTrue("kept as mine: " + saved, saved != null && saved.contains("<actiontype>5</actiontype>"));
		}
	}

	/** Taps the condition's row of the advanced search and, on the page it opens, the option; back with it. */
	private static void pick(Activity advance, String row, String option) {
		assertTrue(Harness.click(Harness.view(advance, row)));
		Activity options = Harness.next(SetAdvanceSearchConActivity.class);
		Harness.tapOver(options, Harness.viewWithText(options, option));
		assertTrue("the option taken", options.isFinishing());
		shadowOf(advance).receiveResult(options.getIntent(), shadowOf(options).getResultCode(),
				shadowOf(options).getResultIntent());
	}
}
