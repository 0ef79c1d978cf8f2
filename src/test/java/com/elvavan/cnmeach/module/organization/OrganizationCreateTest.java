package com.elvavan.cnmeach.module.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.account.EnterPersonInfoTest;
import com.elvavan.cnmeach.module.blacklist.UserBlackListActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.ClientSent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start with an account, the plaza tab's organisation entry, the list screen,
 * the create screen, whose name field says what goes in it, a logo from the gallery, and a create with no name, which the screen turns down
 * before anything is sent, and the help page from the form and the list; a join from the recommended organisations, whose request the screen
 * confirms by name, and another one opened on its details, whose members row opens the member list
 * and a member's profile (the strip under the members none); the boss's menu opens the manager with the organisation's logo, whose name editor
 * offers no Done for a blank name; the boss's recruitment text with a word the server forbids is turned down by
 * that word, nothing sent; the novice organisation's card opens its page, with no VIP row; the recruit tab's search asks for the
 * name typed and shows the organisation found; the novice page's plaza picture opens the plaza;
 * with nothing served, the list screen
 * shows the server's novice organisation, under which "More" opens the active ranking and the benefits picture its
 * dialog; its join asks for it and is let in at once, as the
 * success dialog tells; past its Ok the my-organisation tab shows the novice organisation as the
 * user's own, with no word reading null and no VIP row. A recruit home answer that recommends organisations before
 * the novice one shows the novice one on its own card; details with honours after the VIPs show them as honours; an
 * honour's popup, opened from the details' honours row, pages to its next level. The boss's removal of a member
 * from the organisation's blacklist (the manager's blacklist row), refused by an error without a code, is told as
 * failed and the member stays listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class OrganizationCreateTest {

	@Test
	public void createWithoutNameIsTurnedDown() throws Exception {
		// the rules for a new organisation, which the server sends after sign-in
		Harness.serve("iq-push/jabber_iq_organizations_infor.xml", "<query xmlns='jabber:iq:organizations:infor'>"
				+ "<explevel>0</explevel><normalprice>0</normalprice><normalpricejd>0</normalpricejd>"
				+ "<reqcnt>0</reqcnt><lastavatar/></query>");
		Harness.serve("iq/jabber_iq_organizations_recommend.xml", "<query xmlns='jabber:iq:organizations:recommend'>"
				+ "<newitem id='9' name='Newcomers' logo=''/></query>");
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

		Activity orgs = organizations(main);
		assertTrue("the rules for a new organisation came", Harness.runUntil(
				() -> TalreraService.instance.mOrganizationInfor != null, Duration.ofSeconds(30)));
		// "About organisations" opens their help page
		assertTrue(Harness.click(Harness.view(orgs, "seeinfo_tv")));
		assertNotNull("help from the list", Harness.awaitStarted(WebViewActivity.class));
		View create = Harness.view(orgs, "create_btn");
		if (create == null || !create.isShown()) {
			create = Harness.view(orgs, "create_btn_new");
		}
		assertTrue(Harness.click(create));
		Activity form = Harness.next();
		assertNotNull(form);
		assertEquals(OrganizationCreateActivity.class, form.getClass());
		Harness.hints(form, "name_et", form.getString(R.string.org_name_hint));

		// a logo from the gallery shows at the size the form gives it, with no placeholder drawn over it
		EnterPersonInfoTest.fromGallery(form, "icon_layout");
		ImageView logo = (ImageView) Harness.view(form, "imIcon");
		assertTrue("the logo shown", Harness.runUntil(() -> logo.getBackground() instanceof BitmapDrawable
				&& logo.getDrawable() == null, Duration.ofSeconds(30)));
		assertEquals(32, logo.getHeight());
		assertTrue(Harness.click(Harness.view(form, "create_btn")));

		assertEquals(form.getString(R.string.string_organization_create_name_too_long),
				ShadowToast.getTextOfLatestToast());
		assertTrue(form.getWindow().getDecorView().isShown());
		// its Info opens the organisations' help page
		assertTrue(Harness.click(Harness.view(form, "info_img")));
		assertNotNull("help from the form", Harness.awaitStarted(WebViewActivity.class));
	}

	@Test
	public void joinFromTheRecommendedNamesTheOrganisationJoined() throws Exception {
		Harness.serve("iq/jabber_iq_organizations_recommend.xml", "<query xmlns='jabber:iq:organizations:recommend'>"
				+ "<item id='21' name='Round Table' curnum='3' maxnum='50' logo='' bznick='Arthur' level='2'/>"
				+ "<item id='22' name='Knights' curnum='9' maxnum='50' logo='' bznick='Lance' level='1'/>"
				+ "<newitem id='9' name='Squires' logo=''/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			Activity orgs = organizations(main);

			// the recommended ones show on the my-organisation tab of a user with none
			assertTrue(Harness.click(Harness.view(orgs, "my_org")));
			ListView recommended = (ListView) Harness.view(orgs, "tuijian_org_list");
			Harness.runUntil(() -> recommended.isShown() && recommended.getAdapter().getCount() >= 2, Duration.ofSeconds(30));
			View roundTable = Harness.row(recommended, 0);
			assertTrue(Harness.click(roundTable.findViewById(R.id.tuijian_org_join_org_btn)));
			Harness.runUntil(() -> orgs.getString(R.string.string_organization_req_add_suc, "Round Table").equals(((TextView)
					ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()), Duration.ofSeconds(30));
			TextView said = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
			assertEquals(orgs.getString(R.string.string_organization_req_add_suc, "Round Table"), said.getText().toString());

			// another one opens on its details
			Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
					+ "specific:query'><id>22</id><name>Knights</name><exp cur='30' next='120' level='1' title='Pages'/>"
					+ "<members max='50' cur='9'><item level='1' jid='lance@mk' nick='Lance'/></members>"
					+ "<myorg>0</myorg></query>");
			ShadowDialog.getLatestDialog().dismiss();
			Harness.tapRow(recommended, 1);
			Activity detail = Harness.next();
			assertEquals(OrganizationDetailActivity.class, detail.getClass());
			Harness.runUntil(() -> "Knights".equals(((TextView) Harness.view(detail, "name_tv")).getText().toString()),
					Duration.ofSeconds(30));
			assertEquals("Knights", ((TextView) Harness.view(detail, "name_tv")).getText().toString());

			// its members row opens the member list, whose member opens on a tap
			Harness.serve("iq/jabber_iq_organizations_members_list.xml", "<query xmlns='jabber:iq:organizations:members:"
					+ "list'><item level='1' jid='lance@mk' nick='Lance' sex='male' weekgp='12' vauthed='0'/></query>");
			assertTrue(Harness.click(Harness.view(detail, "members_layout")));
			OrganizationMembersActivity members = Harness.next(OrganizationMembersActivity.class);
			ListView list = (ListView) Harness.view(members, "member_listview");
			Harness.runUntil(() -> list.isShown() && list.getAdapter().getCount() > 1, Duration.ofSeconds(30));
			// a finger on the strip under the member (the list's footer) opens nobody
			Harness.tapOver(members, Harness.row(list, 1).findViewById(R.id.no_more_text));
			Harness.run(Duration.ofMillis(500));
			assertNull("no profile from the strip", Harness.nextStarted(NewFriendInfo.class));
			assertTrue(Harness.tapRow(list, 0));
			User lance = (User) Harness.awaitStarted(NewFriendInfo.class).getSerializableExtra("user");
			assertEquals("lance@mk", lance.getJid());

			// a boss's menu opens the manager, which shows the logo at the size its place gives it
			Harness.servePicture("k1", 240, 240);
			Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
					+ "specific:query'><id>22</id><name>Knights</name><logo>k1</logo><myorg>1</myorg></query>");
			detail.finish();
			Harness.tapRow(recommended, 1);
			Activity mine = Harness.next(OrganizationDetailActivity.class);
			Harness.runUntil(() -> "Knights".equals(((TextView) Harness.view(mine, "name_tv")).getText().toString()),
					Duration.ofSeconds(30));
			assertTrue(Harness.click(Harness.view(mine, "btn_top_menu")));
			Harness.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview), 1);
			Activity manager = Harness.next(OrganizationManagerActivity.class);
			assertFalse("no plaza picture that nothing answers", Harness.view(manager, "square_button").isShown());
			View logo = Harness.view(manager, "logo_iv");
			assertTrue("the logo loaded", Harness.runUntil(() -> Harness.pictureLoaded(logo), Duration.ofSeconds(30)));
			assertEquals("32x32", logo.getWidth() + "x" + logo.getHeight());

			// its name's editor turns Done off for a blank name, and on again once a name is typed
			assertTrue(Harness.click(Harness.view(manager, "show_logo_ll")));
			Activity rename = Harness.next(OrganizationInputActivity.class);
			EditText newName = (EditText) Harness.view(rename, "et_input");
			newName.setText(" ");
			assertFalse("no Done for a blank name", Harness.view(rename, "bt_done").isEnabled());
			newName.setText("Kn");
			assertTrue("Done for a name", Harness.view(rename, "bt_done").isEnabled());
			rename.finish();

			// the boss's recruitment text with a word the server forbids is turned down by that word, and nothing is sent
			assertTrue(Harness.push(me.name, "<iq type='result' id='w1' from='mk'><query xmlns='jabber:iq:chat:forbiddenword'>"
					+ "<word>scam</word></query></iq>"));
			assertTrue(Harness.runUntil(() -> App.forbiddentList.contains("scam"), Duration.ofSeconds(10)));
			assertTrue(Harness.click(Harness.view(orgs, "title")));
			assertTrue(Harness.click(Harness.view(orgs, "txt_dengji")));
			Dialog recruit = ShadowDialog.getLatestDialog();
			((EditText) recruit.findViewById(R.id.dialog_edit)).setText("no scam");
			ClientSent posted = ClientSent.tap();
			assertTrue(Harness.click(recruit.findViewById(R.id.left_button)));
			Harness.run(Duration.ofSeconds(1));
			assertEquals(orgs.getString(R.string.string_not_user_keyword_for_zhaomu, "scam"), ShadowToast.getTextOfLatestToast());
			assertFalse(posted.text(), posted.text().contains("recruit:send"));
			recruit.dismiss();

			// the novice organisation's card opens its page, which shows no VIP row
			Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
					+ "specific:query'><id>1000</id><name>Novices</name><myorg>0</myorg></query>");
			assertTrue(Harness.click(Harness.view(orgs, "rl_novice_org")));
			Activity novice = Harness.next(OrganizationDetailActivity.class);
			Harness.runUntil(() -> "Novices".equals(((TextView) Harness.view(novice, "name_tv")).getText().toString()),
					Duration.ofSeconds(30));
			assertFalse("no VIP row on the novice organisation's page", Harness.view(novice, "vips_layout").isShown());

			// the search key opens the organisation search, which asks for the name typed and shows what it finds
			Harness.serve("iq/jabber_iq_organizations_search.xml", "<query xmlns='jabber:iq:organizations:search'>"
					+ "<item id='22' name='Knights' curnum='9' maxnum='50' logo='' level='1'/></query>");
			assertTrue(Harness.click(Harness.view(orgs, "title")));
			assertTrue(Harness.click(Harness.ancestor(Harness.viewWithText(orgs,
					orgs.getString(R.string.org_zhaomu_list_head_view_org_search_button)), FrameLayout.class)));
			Activity search = Harness.next(FindOrgByAccountActivity.class);
			ClientSent sent = ClientSent.tap();
			((EditText) Harness.view(search, "input")).setText("Knights");
			assertTrue(Harness.click(Harness.view(search, "chat_main_search_key_btn")));
			Harness.runUntil(() -> Harness.viewWithText(search, "Knights(9/50)") != null, Duration.ofSeconds(30));
			assertTrue(sent.text(), sent.text().contains("<keyword>Knights</keyword>"));
			assertNotNull("the organisation found shows", Harness.viewWithText(search, "Knights(9/50)"));

			// back on the novice organisation's page, its plaza picture opens the plaza, closing the organisation screens
			search.onBackPressed();
			assertTrue(Harness.click(Harness.view(novice, "square_button")));
			assertTrue("the plaza shows", Harness.runUntil(() -> novice.isFinishing() && orgs.isFinishing(),
					Duration.ofSeconds(10)) && Harness.view(main, "plaza_select_ll").isShown());
		}
	}

	@Test
	public void organisationsOpenWithNothingServed() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity orgs = organizations(me.startApp());
			// the benefits' info tells them in its dialog
			assertTrue(Harness.click(Harness.view(orgs, "icon_i_org_img")));
			TextView benefits = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
			assertEquals(orgs.getString(R.string.string_org_fuli_content), benefits == null ? null : benefits.getText().toString());
			ShadowDialog.getLatestDialog().dismiss();
			// the server's novice organisation shows on the my-organisation tab of a new user
			assertTrue(Harness.click(Harness.view(orgs, "my_org")));
			TextView novice = (TextView) Harness.view(orgs, "tv_novice_org_name");
			assertTrue("the novice organisation shows", Harness.runUntil(() -> novice.isShown()
					&& novice.getText().length() > 0, Duration.ofSeconds(30)));
			// there "More" opens the active ranking's details, and the benefits picture tells them in its dialog
			assertTrue(Harness.click(Harness.view(orgs, "tuijian_org_more")));
			assertNotNull("the active ranking", Harness.awaitStarted(OrganizationRankDetailsActivity.class));
			assertTrue(Harness.click(Harness.view(orgs, "tuijian_orgicon_i_org_img")));
			Dialog told = ShadowDialog.getLatestDialog();
			assertTrue("the benefits dialog shows", told.isShowing() && orgs.getString(R.string.string_org_fuli_content)
					.equals(((TextView) told.findViewById(R.id.dialog_message)).getText().toString()));
			told.dismiss();
			// its join asks to join the novice organisation of the server's recruit home answer
			ClientSent sent = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(orgs, "btn_join_novice_org")));
			assertTrue(sent.text(), Harness.runUntil(() -> sent.text().contains("jabber:iq:organizations:join"),
					Duration.ofSeconds(10)));
			assertTrue(sent.text(), sent.text().contains("<orgid>1000</orgid>"));
			// the server lets a new user in at once: the dialog says so, with its button's word
			Harness.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null, Duration.ofSeconds(10));
			Dialog joined = ShadowDialog.getLatestDialog();
			TextView message = joined.findViewById(R.id.dialog_message);
			assertEquals(orgs.getString(R.string.string_join_org_sunccess), message == null ? null : message.getText().toString());
			assertTrue("the message shows", Harness.whole(message));
			TextView ok = joined.findViewById(R.id.left_button);
			assertTrue("its button shows its word", Harness.whole(ok) && orgs.getString(R.string.BtnOk).equals(ok.getText().toString()));
			// past its Ok, the my-organisation tab shows the novice organisation as the user's own
			String name = novice.getText().toString();
			assertTrue(Harness.click(ok));
			TextView shown = (TextView) Harness.view(orgs, "name_tv");
			TextView mine = (TextView) Harness.view(orgs, "org_title_tv");
			String myOrg = orgs.getString(R.string.string_organization_myorg);
			Harness.runUntil(() -> name.equals(shown.getText().toString()) && myOrg.equals(mine.getText().toString()),
					Duration.ofSeconds(10));
			assertTrue("its details show", shown.isShown() && name.equals(shown.getText().toString()));
			assertEquals("Lv∞", ((TextView) Harness.view(orgs, "level_num")).getText().toString());
			assertEquals(myOrg, mine.getText().toString());
			assertFalse("no join offered", Harness.view(orgs, "add_btn").isShown());
			assertFalse("no VIP row for the novice organisation", Harness.view(orgs, "vips_layout").isShown());
			assertEquals("no shown word reads null", "", shownNull(orgs.getWindow().getDecorView()));
		}
	}

	@Test
	public void recruitTabShowsTheNoviceOrganisationBesideTheRecommendedOnes() throws Exception {
		Harness.serve("iq/jabber_iq_organzations_recruit_home.xml", "<query xmlns='jabber:iq:organzations:recruit:home'>"
				+ "<recommend><item orgid='21' name='Round Table' logo=''/></recommend>"
				+ "<neworg><item orgid='1000' name='Freshmen' logo=''/></neworg></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity orgs = organizations(me.startApp());
			assertTrue("the recommended one shows", Harness.runUntil(() -> Harness.viewWithText(orgs, "Round Table") != null,
					Duration.ofSeconds(30)));
			View novice = Harness.viewWithText(orgs, "Freshmen");
			assertEquals("the novice organisation shows on its own card, not as a recommended one", "tv_novice_org_name",
					novice == null ? null : orgs.getResources().getResourceEntryName(novice.getId()));
		}
	}

	@Test
	public void detailsShowHonoursServedAfterTheVips() throws Exception {
		Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
				+ "specific:query'><id>22</id><name>Knights</name><visitant><item jid='vee@mk' nick='Vee' avatar=''/>"
				+ "</visitant><honors><item fileid='h1' lighten='1'/></honors><myorg>0</myorg></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity detail = knightsDetails(me);
			Harness.runUntil(() -> "Knights".equals(((TextView) Harness.view(detail, "name_tv")).getText().toString()),
					Duration.ofSeconds(30));
			assertTrue("the honour shows", Harness.view(detail, "org_honor_title_rl").isShown());
			assertTrue("one VIP", Harness.view(detail, "vip_layout1").isShown());
			assertFalse("no second VIP", Harness.view(detail, "vip_layout2").isShown());
		}
	}

	/**
	 * On a screen 480 pixels wide or more: on a narrower one the honours grid gives its icons a
	 * FrameLayout's layout parameters, which their cell (a LinearLayout) cannot take, and throws.
	 */
	@Test
	@Config(qualifiers = "w360dp-h740dp-xhdpi")
	public void honourPopupPagesToItsNextLevel() throws Exception {
		Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
				+ "specific:query'><id>22</id><name>Knights</name><honors><item fileid='h1' lighten='1'/></honors></query>");
		// one honour of three levels
		Harness.serve("iq/jabber_iq_moblove_orghonors_list.xml", "<query xmlns='jabber:iq:moblove:orghonors:list'>"
				+ "<item id='1' name='Valour' curlevel='1'><level lv='1' name='Bronze'/><level lv='2' name='Silver'/>"
				+ "<level lv='3' name='Gold'/></item></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity detail = knightsDetails(me);
			Harness.runUntil(() -> Harness.view(detail, "honors_layout").isShown(), Duration.ofSeconds(30));
			assertTrue(Harness.click(Harness.view(detail, "honors_layout")));
			Activity honors = Harness.next(OrganizationHonorsActivity.class);
			AdapterView<?> grid = (AdapterView<?>) Harness.view(honors, "honors_gridview");
			Harness.runUntil(() -> grid.isShown() && grid.getAdapter().getCount() >= 1, Duration.ofSeconds(30));
			assertTrue(Harness.tapRow(grid, 0));
			View medal = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			assertTrue(Harness.click(medal.findViewById(R.id.btn_show_right)));
			assertEquals("the right arrow pages to the second level", "Silver",
					((TextView) medal.findViewById(R.id.medal_name)).getText().toString());
		}
	}

	@Test
	public void blacklistRemovalRefusedWithoutACodeIsToldAsFailed() throws Exception {
		Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
				+ "specific:query'><id>22</id><name>Knights</name><myorg>1</myorg></query>");
		Harness.serve("iq/jabber_iq_organizations_blacklist_get.xml", "<query xmlns='jabber:iq:organizations:blacklist:get'>"
				+ "<users more='false'><item jid='cheat@mk' nick='Cheat' sex='1'/></users></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity mine = knightsDetails(me);
			Harness.runUntil(() -> "Knights".equals(((TextView) Harness.view(mine, "name_tv")).getText().toString()),
					Duration.ofSeconds(30));
			assertTrue(Harness.click(Harness.view(mine, "btn_top_menu")));
			Harness.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview), 1);
			Activity manager = Harness.next(OrganizationManagerActivity.class);
			assertTrue(Harness.click(Harness.view(manager, "organization_black_name_ll")));
			Activity blacklist = Harness.next(UserBlackListActivity.class);
			assertTrue("the member listed", Harness.runUntil(() -> Harness.viewWithText(blacklist, "Cheat") != null,
					Duration.ofSeconds(30)));
			ListView rows = ((PullRefreshAndLoadMoreView) Harness.view(blacklist, "user_black_list")).getListView();
			assertTrue(Harness.longPress(Harness.row(rows, rows.getHeaderViewsCount())));
			ClientSent sent = ClientSent.tap();
			Harness.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview), 0); // remove
			assertTrue("the removal asked", Harness.runUntil(() -> sent.text().contains("blacklist:del"), Duration.ofSeconds(30)));
			Harness.run(Duration.ofSeconds(1));
			// the server refuses it with an error that carries no code
			assertTrue(Harness.push(me.name, "<iq type='error' id='d1' from='mk'><query xmlns='jabber:iq:organizations:"
					+ "blacklist:del'/><error type='cancel'/></iq>"));
			String failed = blacklist.getString(R.string.string_remove_organization_black_list_fail_toast_four);
			assertTrue("the failure told", Harness.runUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()),
					Duration.ofSeconds(10)));
			assertNotNull("the member still listed", Harness.viewWithText(blacklist, "Cheat"));
		}
	}

	/** The shown words under v that read "null", or "". */
	private static String shownNull(View v) {
		String found = v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains("null")
				? ((TextView) v).getText() + " " : "";
		for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			found += shownNull(((ViewGroup) v).getChildAt(i));
		}
		return found;
	}

	/** The details of Knights, the organisation recommended to the user, opened from the my-organisation tab. */
	private static Activity knightsDetails(XmppUser me) {
		Harness.serve("iq/jabber_iq_organizations_recommend.xml", "<query xmlns='jabber:iq:organizations:recommend'>"
				+ "<item id='22' name='Knights' curnum='9' maxnum='50' logo='' bznick='Lance' level='1'/>"
				+ "<newitem id='9' name='Squires' logo=''/></query>");
		Activity orgs = organizations(me.startApp());
		assertTrue(Harness.click(Harness.view(orgs, "my_org")));
		ListView recommended = (ListView) Harness.view(orgs, "tuijian_org_list");
		Harness.runUntil(() -> recommended.isShown() && recommended.getAdapter().getCount() >= 1, Duration.ofSeconds(30));
		assertTrue(Harness.tapRow(recommended, 0));
		return Harness.next(OrganizationDetailActivity.class);
	}

	/** The organisations screen, reached from the home screen by the plaza tab's organisation entry. */
	static Activity organizations(Activity main) {
		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_PLAZA)));
		// the tab shows the plaza once its progress wheel has run (MainActivity.tickPlazaProgress)
		assertTrue("the plaza shows", Harness.runUntil(() -> Harness.view(main, "plaza_select_ll").isShown(),
				Duration.ofSeconds(30)));
		assertTrue(Harness.click(Harness.view(main, "plaza_select_ll")));
		PopupWindow select = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(Harness.click(select.getContentView().findViewById(R.id.select_org_or_view_org_fl)));
		Activity orgs = Harness.next();
		assertNotNull(orgs);
		assertEquals(OrganizationActivity.class, orgs.getClass());
		return orgs;
	}
}
