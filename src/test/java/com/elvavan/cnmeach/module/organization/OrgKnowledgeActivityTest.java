package com.elvavan.cnmeach.module.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.PlazaSweetListItem;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.piazza.PlazasendSelectUserForOrgMembersActivity;
import com.elvavan.cnmeach.module.piazza.TrueWordsActivity;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.ArrayList;

import net.calnovan.TalreraService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, the plaza's organisation side offers the novice organisation
 * the server recommends, which is not the user's until joined; joined, it is the user's
 * organisation, whose plaza then shows, the novice card gone. Its quiz (a link in that plaza) shows the question the
 * server sends; a right answer ends the round with the reward the server counts. Its adventure
 * (the plaza's game panel) spins the wheel, posts the lot and tells that it was posted. A post there is
 * free, and its true words are asked of a member picked from the organisation's list: the question
 * reaches the server and comes back onto the plaza; a member's question to the user is answered from
 * its row's link, and the answer too reaches the server and the plaza. A chief's long press on a titled member's
 * post in the organisation's plaza, beside its words, offers to mute or blacklist the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class OrgKnowledgeActivityTest {

	@Test
	public void noviceOrganisationJoinedAndQuizRewardsRightAnswer() throws Exception {
		Harness.serve("iq/jabber_iq_organizations_recommend.xml", "<query xmlns='jabber:iq:organizations:recommend'>"
				+ "<item id='8' name='Climbers' curnum='5' maxnum='50' logo='' bznick='Boss' level='2'/>"
				+ "<newitem id='9' name='Hikers' logo=''/></query>");
		Harness.serve("iq/jabber_iq_organizations_join.xml", "<query xmlns='jabber:iq:organizations:join'><passed/></query>");
		Harness.serve("iq/jabber_moblove_knowledgecontest_info.xml", "<query xmlns='jabber:moblove:knowledgecontest:info'>"
				+ "<subject id='5' content='Longest river?' optiona='Rhine' optionb='Nile' optionc='Seine' answer='B'/>"
				+ "</query>");
		Harness.serve("iq/jabber_moblove_knowledgecontest_right.xml", "<query xmlns='jabber:moblove:knowledgecontest:right'>"
				+ "<reward totaljindou='25' totalglory='3' totalgoldkeycount='0' totalsilverkeycount='1' totalright='1'/>"
				+ "</query>");
		try (XmppUser user = XmppUser.register()) {
			Activity home = user.startApp();
			assertNotNull("home", home);
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			// the tab shows the plaza once its progress wheel has run (MainActivity.tickPlazaProgress)
			assertTrue("the plaza's first page came", Harness.runUntil(() -> !PlazaFragment.isFirstOpen
					&& Harness.view(home, "plaza_org_fl").isShown(), Duration.ofSeconds(30)));
			Harness.click(Harness.view(home, "plaza_org_fl"));
			Harness.runUntil(() -> Harness.viewWithText(home, "Hikers") != null, Duration.ofSeconds(30));
			assertNotNull("the novice organisation offered", Harness.viewWithText(home, "Hikers"));
			assertNull("not the user's before joining", TalreraService.instance.myOrganization);

			Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
					+ "<tweet id='701' username='100900@mk' nick='Guide' time='1700000000' body='&lt;a href=&quot;"
					+ "app://gamecenter?name=knowledgecontest&quot;&gt;Quiz time&lt;/a&gt;'/></query>");
			assertTrue(Harness.click(Harness.view(home, "btn_join_novice_org")));
			Harness.runUntil(() -> TalreraService.instance.myOrganization != null
					&& "9".equals(TalreraService.instance.myOrganization.getId()), Duration.ofSeconds(30));
			assertEquals("joined, it is the user's", "9", TalreraService.instance.myOrganization.getId());
			assertTrue("no novice card once joined", Harness.runUntil(() -> !Harness.view(home, "btn_join_novice_org").isShown(),
					Duration.ofSeconds(10)));

			// the organisation's plaza, now shown, links to its quiz
			Harness.runUntil(() -> Harness.viewWithText(home, "Quiz time") != null, Duration.ofSeconds(30));
			TextView link = (TextView) Harness.viewWithText(home, "Quiz time");
			((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
			OrgKnowledgeActivity quiz = Harness.next(OrgKnowledgeActivity.class);
			assertEquals("9", quiz.getIntent().getStringExtra("orgid"));
			assertTrue(Harness.click(Harness.view(quiz, "start_but")));
			Harness.runUntil(() -> ((TextView) Harness.view(quiz, "timu_txt")).getText().toString().contains("Longest river?")
					&& ((TextView) Harness.view(quiz, "answer_b")).getText().toString().contains("Nile"), Duration.ofSeconds(30));
			String question = ((TextView) Harness.view(quiz, "timu_txt")).getText().toString();
			assertTrue("served question shown: " + question, question.contains("Longest river?"));
			String optionB = ((TextView) Harness.view(quiz, "answer_b")).getText().toString();
			assertTrue("served option shown: " + optionB, optionB.contains("Nile"));

			assertTrue(Harness.click(Harness.view(quiz, "answer_layout_b")));
			Harness.runUntil(() -> Harness.view(quiz, "pop_layout").getVisibility() == View.VISIBLE
					&& "25".equals(((TextView) Harness.view(quiz, "pop_jindou_txt")).getText().toString()), Duration.ofSeconds(30));
			assertEquals(View.VISIBLE, Harness.view(quiz, "pop_layout").getVisibility());
			assertEquals("25", ((TextView) Harness.view(quiz, "pop_jindou_txt")).getText().toString());

			// the organisation plaza's adventure: the wheel stops, its lot is posted, the toast tells it
			quiz.finish();
			Harness.serve("iq/jabber_iq_moblove_publish.xml",
					"<query xmlns='jabber:iq:moblove:publish' id='702' jindou='10' cost='0'/>");
			Harness.click(Harness.view(home, "plaza_main"));
			ClientSent lot = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(home, "maoxian_layout")));
			OrgMaoXianActivity adventure = Harness.next(OrgMaoXianActivity.class);
			assertNotNull(adventure);
			// the test draws the screen, six frames a 100 ms step (60 a second)
			assertTrue("the adventure posted", Harness.runUntil(() -> {
				for (int i = 0; i < 6; i++) {
					Harness.draw(adventure);
				}
				return adventure.isFinishing();
			}, Duration.ofSeconds(30)));
			assertEquals(adventure.getString(R.string.string_email_send_suceess), ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowToast.getTextOfLatestToast().contains("%"));
			// the lot comes back onto the plaza as the turntable with its words
			java.util.regex.Matcher arg1 = java.util.regex.Pattern.compile("arg1='(\\d+)'").matcher(lot.text());
			assertTrue(lot.text(), arg1.find());
			String lotText = "Adventure: lot " + arg1.group(1);
			assertTrue("the adventure on the plaza", Harness.runUntil(() -> Harness.viewWithText(home, lotText) != null,
					Duration.ofSeconds(30)));
			ImageView turntable = ((View) Harness.viewWithText(home, lotText).getParent()).findViewById(R.id.tweet_body_game);
			assertTrue(turntable.isShown());
			assertEquals(R.drawable.chat_game_turntable, shadowOf(turntable.getDrawable()).getCreatedFromResId());

			// a post to the own organisation's plaza is free; its true words go to a member picked from a list
			Harness.serve("iq/jabber_iq_organizations_members_list.xml", "<query xmlns='jabber:iq:organizations:members:list'>"
					+ "<item level='1' jid='100910@mk' nick='Rita' vauthed='0'/><item level='2' jid='100911@mk' nick='Sam' vauthed='0'/></query>");
			assertTrue(Harness.click(Harness.view(home, "btn_top_write")));
			PlazaSendActivity send = Harness.next(PlazaSendActivity.class);
			TextView price = (TextView) Harness.view(send, "plaza_send_price");
			assertTrue(Harness.runUntil(() -> price.getText().length() > 0, Duration.ofSeconds(5)));
			assertEquals(send.getString(R.string.string_plaza_send_free), price.getText().toString());
			assertFalse(price.getText().toString(), price.getText().toString().contains("%"));
			assertEquals("the games show their words", "Dice, Finger guessing, True words",
					((TextView) Harness.view(send, "plaza_send_dice")).getText() + ", " + ((TextView) Harness.view(send,
							"plaza_send_finger")).getText() + ", " + ((TextView) Harness.view(send, "plaza_send_truewords")).getText());
			assertTrue(Harness.click(Harness.view(send, "plaza_send_truewords")));
			Activity pick = Harness.next(PlazasendSelectUserForOrgMembersActivity.class);
			ListView members = (ListView) Harness.view(pick, "member_listview");
			assertTrue(Harness.runUntil(() -> members.isShown() && members.getAdapter().getCount() >= 2, Duration.ofSeconds(30)));
			Harness.tapRow(members, 1);
			Activity words = Harness.next(TrueWordsActivity.class);
			assertEquals("the picked member", "@Sam", ((TextView) Harness.view(words, "user_tv")).getText().toString());

			// the question typed goes to the server with the member asked, and comes back as a plaza row
			Harness.serve("iq/jabber_iq_moblove_publish.xml", "<query xmlns='jabber:iq:moblove:publish' id='703'/>");
			ClientSent out = ClientSent.tap();
			((EditText) Harness.view(words, "input_et")).setText("Who was your first love?");
			assertTrue(Harness.click(Harness.view(words, "send")));
			assertTrue(out.text(), Harness.runUntil(() -> out.text().contains("q='Who was your first love?'")
					&& out.text().contains("defenser='100911'"), Duration.ofSeconds(30)));
			assertTrue("the question on the plaza", Harness.runUntil(
					() -> Harness.viewWithText(home, "Who was your first love?") != null, Duration.ofSeconds(30)));

			// a member's question to the user shows a link to answer it; the answer goes to the server
			String answerLink = home.getString(R.string.string_plaza_item_add_to_answer_q);
			Harness.serve("iq/jabber_iq_moblove_publish.xml", "<query xmlns='jabber:iq:moblove:publish' id='704'/>");
			ListView list = ((PullToRefreshListView) Harness.view(home, "pull_refresh_listview")).getRefreshableView();
			try (XmppUser rita = XmppUser.register()) {
				rita.signIn().set("jabber:iq:moblove:publish", "<challenge q='Your dream trip?' defenser='" + user.name
						+ "'/><content>9</content>");
				assertTrue(Harness.runUntil(() -> Harness.row(list, list.getCount() - list.getFooterViewsCount() - 1) != null
						&& Harness.viewWithText(home, "Your dream trip?" + answerLink) != null, Duration.ofSeconds(30)));
			}
			TextView asked = (TextView) Harness.viewWithText(home, "Your dream trip?" + answerLink);
			Harness.tapWords(home, asked, asked.length() - answerLink.length() / 2);
			TrueWordsActivity answer = Harness.next(TrueWordsActivity.class);
			Harness.serve("iq/jabber_iq_moblove_publish.xml", "<query xmlns='jabber:iq:moblove:publish' id='705'/>");
			((EditText) Harness.view(answer, "input_et")).setText("Iceland");
			assertTrue(Harness.click(Harness.view(answer, "send")));
			assertTrue(out.text(), Harness.runUntil(() -> out.text().contains("answer='Iceland'")
					&& out.text().contains("msgid='704'"), Duration.ofSeconds(30)));
			assertTrue("the answer on the plaza", Harness.runUntil(() -> Harness.row(list, list.getCount()
					- list.getFooterViewsCount() - 1) != null && Harness.viewWithText(home, "Iceland") != null, Duration.ofSeconds(30)));
			String sent = user.lastSet("jabber:iq:organizations:join");
			assertTrue("the novice organisation joined: " + sent, sent.contains("<orgid>9</orgid>"));
		}
	}

	@Test
	public void chiefsLongPressBesideATitledMembersWordsOffersMuteAndBlacklist() throws Exception {
		Harness.serve("iq/jabber_iq_organizations_recommend.xml", "<query xmlns='jabber:iq:organizations:recommend'>"
				+ "<item id='22' name='Knights' curnum='9' maxnum='50' logo='' bznick='Lance' level='1'/>"
				+ "<newitem id='9' name='Squires' logo=''/></query>");
		Harness.serve("iq/jabber_iq_organizations_specific_query.xml", "<query xmlns='jabber:iq:organizations:"
				+ "specific:query'><id>22</id><name>Knights</name><myorg>1</myorg></query>");
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='801' username='100920@mk' nick='Rita' time='1700000000' identify='Elder' body='Rally at noon'/>"
				+ "</query>");
		try (XmppUser chief = XmppUser.register()) {
			// the chief's profile names the organisation, whose details tell the chief's rank
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ chief.jid() + "</jid><nick>Lance</nick><org id='22' name='Knights'/></query>");
			Activity home = chief.startApp();
			Activity orgs = OrganizationCreateTest.organizations(home);
			assertTrue(Harness.click(Harness.view(orgs, "my_org")));
			ListView recommended = (ListView) Harness.view(orgs, "tuijian_org_list");
			Harness.runUntil(() -> recommended.isShown() && recommended.getAdapter().getCount() >= 1, Duration.ofSeconds(30));
			assertTrue(Harness.tapRow(recommended, 0));
			Activity detail = Harness.next(OrganizationDetailActivity.class);
			assertTrue("the chief's own", Harness.runUntil(() -> TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.getMyorg() == 1, Duration.ofSeconds(30)));
			detail.finish();
			orgs.finish();

			// in the organisation's plaza, a press on the titled member's post beside its words offers mute and blacklist
			Harness.click(Harness.view(home, "plaza_org_fl"));
			assertTrue("the member's post", Harness.runUntil(() -> Harness.viewWithText(home, "Rally at noon") != null,
					Duration.ofSeconds(30)));
			View post = Harness.ancestor(Harness.viewWithText(home, "Rally at noon"), PlazaSweetListItem.class);
			Harness.longPress(post.findViewById(R.id.tweet_ll));
			ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			assertTrue("the member menu", menu != null && menu.isShown());
			ArrayList<View> mute = new ArrayList<>();
			ArrayList<View> blacklist = new ArrayList<>();
			Harness.row(menu, 0).findViewsWithText(mute, home.getString(
					R.string.string_organization_plaza_grand_funcation_number_one), View.FIND_VIEWS_WITH_TEXT);
			Harness.row(menu, 1).findViewsWithText(blacklist, home.getString(
					R.string.string_organization_plaza_grand_funcation_number_two), View.FIND_VIEWS_WITH_TEXT);
			assertFalse("mute first", mute.isEmpty());
			assertFalse("then blacklist", blacklist.isEmpty());
		}
	}
}
