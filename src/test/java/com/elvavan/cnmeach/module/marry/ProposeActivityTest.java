package com.elvavan.cnmeach.module.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.MarryDialog;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.auditorium.LiTangActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.ChatMainTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfoTest;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import net.dalrira.WebPageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start signed in, the partner's profile opens the marriage dialog, which shows
 * them unmarried and whose button opens the proposal screen: it loads the wedding props, a
 * confirmed proposal goes to the partner with the chosen props, and once the server accepts it
 * the screen waits for the answer, its prop keys and the props the style key opened gone. Once the partner accepts,
 * the chat's propose entry leads to the wedding's arrangement, which sends a written oath with its date and time. With a wedding under way,
 * the chat's propose entry opens the wedding, whose "invite more" (its search box saying it searches by user ID) lists
 * the users a search finds, each with its own picture (a search after an empty one too), its friend list filling its
 * tab, and sends the chosen guest groups (more than the invitations left
 * offers to buy more, and the offer bought raises them) and whose hall counts, in the window, the users inside as the
 * partner joins and leaves; the partner's profile opens the marriage
 * dialog, whose button leads to the wedding hall, which shows the words a guest sent to the wedding,
 * at once those the partner sends while it is open, a finished wedding's report and from it the
 * marriage ranking; each row starts with its writer's name (the user's own words too), and a tap on
 * the partner's name, then on "Private chat", opens a chat whose words reach the partner. The left
 * menu's wedding hall shows no key that answers nothing, a row of one wedding no right half, and its
 * help picture opens the help page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ProposeActivityTest {

	@Test
	public void confirmedProposalWaitsForAnswer() throws Exception {
		Harness.serve("iq/jabber_moblove_marriage_props_list.xml", "<query xmlns='jabber:moblove:marriage:props:list'>"
				+ "<item id='101' name='Plain' pic='' curprice='0' discount='0' moneytype='gold' price='10' privilege='' type='STYLE'/>"
				+ "<item id='201' name='Robe' pic='' curprice='0' discount='0' moneytype='gold' price='5' privilege='' type='DRESS'/>"
				+ "<item id='301' name='Ring' pic='' curprice='0' discount='0' moneytype='gold' price='5' privilege='' type='RING'/>"
				+ "<item id='602' name='Gift' pic='' curprice='0' discount='0' moneytype='gold' price='1' privilege='' type='GIFT'/>"
				+ "</query>");
		try (XmppUser user = XmppUser.register(); XmppUser partner = XmppUser.register().signIn()) {
			Harness.serve("iq/jabber_moblove_marriage_request_send.xml", "<query xmlns='jabber:moblove:marriage:request:send'>"
					+ "<marryid>77</marryid><withuser>" + partner.jid() + "</withuser></query>");
			// my vcard as the app loads it on signing in: a man, unlike the partner
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ user.jid() + "</jid><sex>male</sex></query>");
			Activity home = user.startApp();
			assertNotNull("home", home);
			partner.say(user.jid(), "hi");

			ChatMain chat = ChatFriendFragmentTest.openChat(home, partner.jid());

			// the partner's profile: unmarried, the marriage dialog says so
			NewFriendInfo profile = NewFriendInfoTest.openFromChat(chat, partner.jid(), "female", "5000");
			assertTrue(Harness.click(Harness.view(profile, "iv_marray_add")));
			assertTrue("marriage dialog", Harness.runUntil(() -> shown(MarryDialog.class) != null, Duration.ofSeconds(10)));
			Dialog dialog = shown(MarryDialog.class);
			assertTrue(dialog.findViewById(R.id.tv_empty).isShown());
			assertEquals(profile.getString(R.string.marry_dialog_empty),
					((TextView) dialog.findViewById(R.id.tv_empty)).getText().toString());
			assertFalse("no marriage's level", dialog.findViewById(R.id.experience_num).isShown());

			// its button proposes
			assertTrue(Harness.click(dialog.findViewById(R.id.ab_bottom)));
			ProposeActivity propose = Harness.next(ProposeActivity.class);
			Harness.runUntil(() -> "101".equals(propose.styleId), Duration.ofSeconds(30));
			assertEquals("served style preselected", "101", propose.styleId);
			for (String answer : new String[] { "refuse", "accepted", "wait_product" }) {
				assertFalse("no proposal yet: no " + answer, Harness.view(propose, answer).isShown());
			}
			assertTrue(Harness.click(Harness.view(propose, "wedding_style")));
			assertTrue("the style key opens the props", Harness.view(propose, "algallery").isShown());

			assertTrue(Harness.click(Harness.view(propose, "btn_edit_or_save")));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue(Harness.click(confirm.findViewById(R.id.left_button)));
			Harness.runUntil(() -> "77".equals(App.myVcard.getRelation().getMarryId())
					&& Harness.view(propose, "wait_product").getVisibility() == View.VISIBLE, Duration.ofSeconds(30));

			assertEquals("proposal recorded", "77", App.myVcard.getRelation().getMarryId());
			TextView waiting = (TextView) Harness.view(propose, "wait_product");
			assertEquals(View.VISIBLE, waiting.getVisibility());
			assertEquals(propose.getString(R.string.string_newfriendinfo_propose_wait_product), waiting.getText());
			for (String key : new String[] { "wedding_style", "select_robe", "select_ring", "wedding_background", "select_cenli" }) {
				assertFalse("sent: no " + key + " left to choose", Harness.view(propose, key).isShown());
			}
			assertFalse("sent: no props left to choose", Harness.view(propose, "algallery").isShown());
			String sent = user.lastSet("jabber:moblove:marriage:request:send");
			assertTrue(sent, sent.contains("<jid>" + partner.jid() + "</jid>") && sent.contains("<style>101</style>")
					&& sent.contains("<ring>301</ring>") && sent.contains("<gift>602</gift>"));
		}
	}

	@Test
	public void weddingUnderWayInvitesAndReports() throws Exception {
		try (XmppUser user = XmppUser.register(); XmppUser partner = XmppUser.register().signIn()) {
			String marry = "<marry id='77' status='4' lover='" + user.jid() + "' applicant='" + user.jid() + "'/>";
			Harness.serve("iq/jabber_iq_moblove_minivcard.xml", "<query xmlns='jabber:iq:moblove:minivcard'><jid>"
					+ partner.jid() + "</jid><sex>female</sex>" + marry + "</query>");
			Harness.serve("iq/jabber_moblove_marriage_request_info.xml", "<query xmlns='jabber:moblove:marriage:request:info'>"
					+ "<applicant jid='" + user.jid() + "' sex='male'/><touser jid='" + partner.jid() + "' sex='female'/>"
					+ "<marryid>77</marryid><enter>true</enter><invitation left='5' sent='0'/></query>");
			Harness.serve("iq/jabber_moblove_marriage_quickinv_list.xml", "<query xmlns='jabber:moblove:marriage:quickinv:list'>"
					+ "<item type='specialfav' count='3'/><item type='famous' count='4'/><item type='orgmembers' count='2'/></query>");
			Harness.serve("iq/jabber_moblove_marriage_invitation_price.xml", "<query xmlns='jabber:moblove:marriage:invitation:price'>"
					+ "<item id='3' amount='5' price='50'/></query>");
			Harness.serve("iq/jabber_moblove_marriage_invitation_buy.xml", "<query xmlns='jabber:moblove:marriage:invitation:buy'>"
					+ "<leftcount>10</leftcount></query>");
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ user.jid() + "</jid><sex>male</sex></query>");
			Activity home = user.startApp();
			partner.say(user.jid(), "hi");
			ChatMain chat = ChatFriendFragmentTest.openChat(home, partner.jid());
			assertTrue("partner's marriage loaded", Harness.runUntil(() -> chat.user.getRelation().getMarStatus() == 4,
					Duration.ofSeconds(10)));

			// the wedding: invite more, two groups of the three (all three are more than the 5 left)
			ChatMainTest.tapAddItem(chat, 7);
			MarryActivity wedding = Harness.next(MarryActivity.class);
			assertTrue(Harness.runUntil(() -> Harness.view(wedding, "goto_wedding").isEnabled(), Duration.ofSeconds(10)));
			assertTrue(Harness.click(Harness.view(wedding, "invite_more")));
			SendInvitationActivity invite = Harness.next(SendInvitationActivity.class);
			TextView famous = (TextView) Harness.view(invite, "famous_value");
			assertTrue(Harness.runUntil(() -> famous.getText().toString().startsWith("4"), Duration.ofSeconds(10)));
			// a search, sent with the keyboard's action key, lists the users found, each with its own picture
			Harness.serve("iq/jabber_iq_search_advanced.xml", "<query xmlns='jabber:iq:search:advanced'><item jid='100801@mk'"
					+ " nick='Ann' sex='1' avatar='annface'/><item jid='100802@mk' nick='Bea' sex='1' avatar='beaface'/>"
					+ "<more>false</more></query>");
			Harness.servePicture("annface", 40, 40);
			Harness.servePicture("beaface", 40, 40);
			EditText search = (EditText) Harness.view(invite, "search_input");
			search.setText("100801");
			search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
			ListView found = (ListView) Harness.view(invite, "result_listview");
			assertTrue("both found with their pictures", Harness.runUntil(() -> Harness.viewWithText(invite, "Ann") != null
					&& Harness.viewWithText(invite, "Bea") != null
					&& Harness.pictureLoaded(Harness.row(found, 0).findViewById(R.id.select_user_avatar))
					&& Harness.pictureLoaded(Harness.row(found, 1).findViewById(R.id.select_user_avatar))
					&& Harness.requests().toString().contains("PhotoServlet/annface")
					&& Harness.requests().toString().contains("PhotoServlet/beaface"), Duration.ofSeconds(30)));
			search.setText("");
			// the action key on the empty box, then a typed id: that search is sent and lists its user
			search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
			Harness.serve("iq/jabber_iq_search_advanced.xml", "<query xmlns='jabber:iq:search:advanced'><item jid='100883@mk'"
					+ " nick='Cid' sex='1'/><more>false</more></query>");
			search.setText("100883");
			search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
			assertTrue("found after an empty search", Harness.runUntil(() -> Harness.viewWithText(invite, "Cid") != null,
					Duration.ofSeconds(10)));
			search.setText("");
			// the friend list's tab: the list takes its page
			assertTrue(Harness.click(Harness.view(invite, "mine_protect_btn")));
			assertTrue("friend list", Harness.runUntil(() -> { Harness.draw(invite); return Harness.whole(invite.friendListView); },
					Duration.ofSeconds(10)));
			assertEquals("the list takes its page", ((View) invite.friendListView.getParent()).getHeight(),
					invite.friendListView.getHeight());
			assertTrue(Harness.click(Harness.view(invite, "protect_me_btn")));
			assertTrue(Harness.runUntil(() -> { Harness.draw(invite); return Harness.whole(Harness.view(invite, "attention")); },
					Duration.ofSeconds(10)));
			assertTrue("invitations to buy", Harness.view(invite, "buy_invitation").isShown());
			Harness.hints(invite, "search_input", invite.getString(R.string.search_user_id_hint));
			for (String group : new String[] { "attention", "famous", "organization" }) {
				assertTrue(Harness.click(Harness.view(invite, group)));
			}
			CompoundButton picked = (CompoundButton) Harness.view(invite, "attention_select_state");
			assertTrue("a picked group's box shows checked in its row", picked.isChecked() && picked.getParent() == Harness.view(invite, "attention"));
			assertTrue(Harness.click(Harness.view(invite, "btn_edit_or_save")));
			assertEquals("more than left: buy more", invite.getString(R.string.string_buy),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.left_button)).getText().toString());
			// its buy opens the offers, and a bought offer raises the invitations left
			ClientSent bought = ClientSent.tap();
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			PopupWindow offers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue("offers", offers != null && offers.isShowing());
			assertTrue(Harness.runUntil(() -> offers.getContentView().findViewById(R.id.tv_send_flower_button).isShown(),
					Duration.ofSeconds(10)));
			assertTrue(Harness.click(offers.getContentView().findViewById(R.id.tv_send_flower_button)));
			assertTrue("bought", Harness.runUntil(() -> !offers.isShowing(), Duration.ofSeconds(10)));
			assertTrue(bought.text(), bought.text().contains("<query xmlns='jabber:moblove:marriage:invitation:buy'>")
					&& bought.text().contains("<id>3</id>") && bought.text().contains("<casttype>77</casttype>"));
			assertTrue(((TextView) Harness.view(invite, "title")).getText().toString().endsWith("/10)"));
			assertTrue(Harness.click(Harness.view(invite, "famous")));
			ClientSent sent = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(invite, "btn_edit_or_save")));
			assertTrue("invited", Harness.runUntil(invite::isFinishing, Duration.ofSeconds(10)));
			String asked = sent.text();
			assertTrue(asked, asked.contains("<query xmlns='jabber:moblove:marriage:invitation:send'>")
					&& asked.contains("<specialfav>specialfav</specialfav>") && asked.contains("<orgmembers>orgmembers</orgmembers>")
					&& !asked.contains("<famous>") && asked.contains("<marryid>77</marryid>"));

			// its hall, the ceremony begun: it counts the users inside as they join and leave
			Harness.serve("iq/jabber_moblove_wedding_join.xml", "<query xmlns='jabber:moblove:wedding:join'>"
					+ "<wedding marryid='77'/><myactor>bridegroom</myactor><step>1</step></query>");
			assertTrue(Harness.click(Harness.view(wedding, "goto_wedding")));
			WeddingHallActivity underWay = Harness.next(WeddingHallActivity.class);
			TextView members = (TextView) Harness.view(underWay, "wedding_guest_num");
			for (String[] step : new String[][] { { null, "1" }, { "join", "2" }, { "exit", "1" } }) {
				if (step[0] != null) {
					partner.set("jabber:moblove:wedding:" + step[0], "<jid>77</jid>");
				}
				String shown = underWay.getString(R.string.string_wedding_members, step[1]);
				assertTrue(shown, Harness.runUntil(() -> members.isShown() && shown.equals(members.getText().toString()),
						Duration.ofSeconds(10)));
			}
			assertTrue("the count in the window", Harness.whole(members));
			assertTrue(Harness.click(Harness.view(underWay, "wedding_back")));
			assertTrue(Harness.click(Harness.view(wedding, "view_back")));

			// the partner's profile: the marriage add button opens the marriage dialog
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ partner.jid() + "</jid><sex>female</sex>" + marry + "</query>");
			Harness.serve("iq/jabber_moblove_marriage_lovezone.xml", "<query xmlns='jabber:moblove:marriage:lovezone'>"
					+ "<marryid>77</marryid><husband jid='" + user.jid() + "' nick='Groom'/><wife jid='" + partner.jid()
					+ "' nick='Bride'/><level digital='2' desc='Sweethearts'/></query>");
			assertTrue(Harness.click(Harness.view(chat, "person_info")));
			NewFriendInfo profile = Harness.next(NewFriendInfo.class);
			assertTrue(Harness.runUntil(() -> profile.mUser.getRelation().getMarStatus() == 4, Duration.ofSeconds(10)));
			assertTrue(Harness.click(Harness.view(profile, "iv_marray_add")));
			assertTrue("marriage dialog", Harness.runUntil(() -> shown(MarryDialog.class) != null, Duration.ofSeconds(10)));
			Dialog dialog = shown(MarryDialog.class);
			assertEquals("Sweethearts", ((TextView) dialog.findViewById(R.id.tv_marry_name)).getText().toString());

			// its button: the wedding hall of a finished wedding shows the report, and the report the ranking
			Harness.serve("iq/jabber_moblove_wedding_join.xml", "<query xmlns='jabber:moblove:wedding:join'>"
					+ "<wedding marryid='77'/><bridegroom jid='" + user.jid() + "' nick='Groom'/><bride jid='"
					+ partner.jid() + "' nick='Bride'/><myactor>bridegroom</myactor><step>4</step></query>");
			Harness.serve("iq/jabber_moblove_wedding_statc.xml", "<query xmlns='jabber:moblove:wedding:statc'>"
					+ "<marryid>77</marryid><rank>3</rank><participant>12</participant><gold>500</gold><jindou>20</jindou>"
					+ "<banlang jid='b1' nick='Best'/><banniang jid='b2' nick='Maid'/><bouqrecv jid='b3' nick='Lucky'/></query>");
			partner.set("jabber:iq:moblove:modify:my:info", "<user nick='Bride' sex='female'/>");
			partner.set("jabber:moblove:wedding:livemsg:send",
					"<weddingjid>text</weddingjid><roomname>Congratulations</roomname><content>77</content>");
			assertTrue(Harness.click(dialog.findViewById(R.id.ab_bottom)));
			WeddingHallActivity hall = Harness.next(WeddingHallActivity.class);
			assertNotNull("wedding hall", hall);
			assertTrue("a guest's words", Harness.runUntil(() -> Harness.viewWithText(hall, "Bride: Congratulations") != null,
					Duration.ofSeconds(10)));
			// its time as a clock time, not the server's raw seconds
			TextView time = (TextView) ((View) Harness.viewWithText(hall, "Bride: Congratulations").getParent()).findViewById(R.id.time_txt);
			assertTrue(time.getText().toString(), time.isShown() && time.getText().toString().matches("\\d\\d:\\d\\d"));
			partner.set("jabber:moblove:wedding:join", "<jid>77</jid>");
			partner.set("jabber:moblove:wedding:livemsg:send",
					"<weddingjid>text</weddingjid><roomname>Be happy</roomname><content>77</content>");
			assertTrue("the partner's words while open", Harness.runUntil(() -> Harness.viewWithText(hall, "Bride: Be happy") != null,
					Duration.ofSeconds(10)));
			assertTrue("report", Harness.runUntil(() -> shown(MarriageReportDialog.class) != null, Duration.ofSeconds(10)));
			Dialog report = shown(MarriageReportDialog.class);
			assertEquals(hall.getString(R.string.marriage_rank_num, "3"),
					((TextView) report.findViewById(R.id.tv_rank_numb)).getText().toString());
			assertEquals("500", ((TextView) report.findViewById(R.id.tv_marry_gift_gold)).getText().toString());
			assertTrue(Harness.click(report.findViewById(R.id.btn_to_wedding_rank)));
			Activity rank = Harness.next(MarriageRankActivity.class);
			assertNotNull("marriage ranking", rank);

			// back in the hall, the report closed: the user's own words come after the user's name (no nick: the
			// user name); a guest's words naming the partner, whose name a finger taps, open the chat with the
			// partner from the menu's "Private chat"
			rank.onBackPressed();
			assertTrue(Harness.click(report.findViewById(R.id.btn_close)));
			((EditText) Harness.view(hall, "wedding_input")).setText("Hello");
			assertTrue(Harness.click(Harness.view(hall, "wedding_send")));
			String myName = user.jid().substring(0, user.jid().indexOf('@'));
			assertTrue("my words after my name", Harness.runUntil(() -> Harness.viewWithText(hall, myName + ": Hello") != null,
					Duration.ofSeconds(10)));
			CharSequence mine = ((TextView) Harness.viewWithText(hall, myName + ": Hello")).getText();
			assertEquals("my name a link", 1, ((Spanned) mine).getSpans(0, 1, ClickableSpan.class).length);
			partner.set("jabber:moblove:wedding:livemsg:send",
					"<weddingjid>text</weddingjid><roomname>Cheers</roomname><content>77</content>");
			assertTrue("the words naming her", Harness.runUntil(() -> Harness.viewWithText(hall, "Bride: Cheers") != null,
					Duration.ofSeconds(10)));
			// shown as they come, below the words before
			assertTrue("the new words show whole", Harness.runUntil(() -> Harness.whole(Harness.viewWithText(hall, "Bride: Cheers")),
					Duration.ofSeconds(5)));
			ListView said = ((PullToRefreshListView) Harness.view(hall, "wedding_text_list")).getRefreshableView();
			TextView named = (TextView) Harness.row(said, said.getPositionForView(Harness.viewWithText(hall, "Bride: Cheers")))
					.findViewById(R.id.content_txt);
			Harness.tapWords(hall, named, 1); // on her name, before the words
			ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview);
			assertTrue("the menu", menu != null && menu.isShown());
			ArrayList<View> items = new ArrayList<>();
			Harness.row(menu, 0).findViewsWithText(items, "Private chat", View.FIND_VIEWS_WITH_TEXT);
			assertFalse("its first item chats", items.isEmpty());
			assertTrue(Harness.tapRow(menu, 0));
			ChatMain privateChat = Harness.next(ChatMain.class);
			((EditText) Harness.view(privateChat, "chat_edit")).setText("Hi");
			Harness.click(Harness.view(privateChat, "chat_send"));
			Pattern hi = Pattern.compile("<message[^>]*from='" + user.jid() + "[^>]*>(?:(?!</message>).)*<body>Hi</body>",
					Pattern.DOTALL);
			assertTrue("the partner got it", Harness.runUntil(() -> hi.matcher(partner.received()).find(),
					Duration.ofSeconds(30)));
		}
	}

	@Test
	public void weddingHallsPictureOpensItsHelp() throws Exception {
		try (XmppUser user = XmppUser.register()) {
			// three weddings: the first row holds two, the second one
			StringBuilder weddings = new StringBuilder("<query xmlns='jabber:moblove:marriage:curweddings'>");
			for (int i = 1; i <= 3; i++) {
				weddings.append("<item id='" + i + "' husnick='Groom" + i + "' wifenick='Bride" + i + "' status='4'/>");
			}
			Harness.serve("iq/jabber_moblove_marriage_curweddings.xml", weddings.append("</query>").toString());
			Activity home = user.startApp();
			Harness.openLeftMenu(home, "all_hall_layout");
			assertTrue(Harness.click(Harness.view(home, "all_hall_layout")));
			LiTangActivity hall = Harness.next(LiTangActivity.class);
			ListView rows = ((PullRefreshAndLoadMoreNewView) Harness.view(hall, "wed_pageView")).getListView();
			int first = rows.getHeaderViewsCount();
			assertTrue(Harness.runUntil(() -> rows.getAdapter().getCount() - first - rows.getFooterViewsCount() == 2,
					Duration.ofSeconds(10)));
			assertTrue("a full row's right half", Harness.row(rows, first).findViewById(R.id.right_goto).isShown());
			assertFalse("no right half on the row of one wedding",
					Harness.row(rows, first + 1).findViewById(R.id.right_goto).isShown());
			assertNull("no \"Wed\" key that answers nothing", Harness.viewWithText(hall, "Wed"));
			for (String key : new String[] { "leftBtn_wed", "rightBtn_wed" }) {
				assertFalse("no " + key + " that answers nothing", Harness.view(hall, key).isShown());
			}
			assertTrue(Harness.click(Harness.view(hall, "img_button_right")));
			Intent help = Harness.awaitStarted(WebViewActivity.class);
			assertNotNull("the help page opens", help);
			assertEquals("http://m.wedding.example/setting/play/children/jiehun",
					((WebPageConfig) help.getSerializableExtra("config")).getUrl());
		}
	}

	@Test
	public void writtenOathArrangementIsSent() throws Exception {
		try (XmppUser user = XmppUser.register(); XmppUser partner = XmppUser.register().signIn()) {
			// she has accepted his proposal: the wedding is his to arrange
			Harness.serve("iq/jabber_iq_moblove_minivcard.xml", "<query xmlns='jabber:iq:moblove:minivcard'><jid>" + partner.jid()
					+ "</jid><sex>female</sex><marry id='77' status='2' lover='" + user.jid() + "' applicant='" + user.jid() + "'/></query>");
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>" + user.jid()
					+ "</jid><sex>male</sex><marry id='77' status='2' lover='" + partner.jid() + "'/></query>");
			Harness.serve("iq/jabber_moblove_marriage_request_info.xml", "<query xmlns='jabber:moblove:marriage:request:info'>"
					+ "<applicant jid='" + user.jid() + "' sex='male'/><touser jid='" + partner.jid() + "' sex='female'/>"
					+ "<marryid>77</marryid><state>2</state></query>");
			Harness.serve("iq/jabber_moblove_marriage_wedding_info.xml", "<query xmlns='jabber:moblove:marriage:wedding:info'>"
					+ "<marryid>77</marryid><withuser jid='" + partner.jid() + "' nick='Bride'/><invitation left='5' sent='0'/></query>");
			Activity home = user.startApp();
			partner.say(user.jid(), "hi");
			ChatMain chat = ChatFriendFragmentTest.openChat(home, partner.jid());
			assertTrue(Harness.runUntil(() -> chat.user.getRelation().getMarStatus() == 2, Duration.ofSeconds(10)));
			ChatMainTest.tapAddItem(chat, 7);
			ProposeActivity propose = Harness.next(ProposeActivity.class);
			assertTrue(Harness.runUntil(() -> Harness.view(propose, "wait_product").isShown() && Harness.view(propose, "wait_product").isEnabled(), Duration.ofSeconds(10)));
			assertTrue(Harness.click(Harness.view(propose, "wait_product")));
			WeddingCerArrangeActivity arrange = Harness.next(WeddingCerArrangeActivity.class);
			assertTrue(Harness.runUntil(() -> arrange.weddingCer != null, Duration.ofSeconds(10)));

			// a written oath, the day after tomorrow, at midnight
			assertTrue(Harness.click(Harness.view(arrange, "switch_txt_edit")));
			EditTxtOathActivity oath = Harness.next(EditTxtOathActivity.class);
			((EditText) Harness.view(oath, "main_info")).setText("Always yours");
			assertTrue(Harness.click(Harness.view(oath, "chat_send")));
			shadowOf(arrange).receiveResult(oath.getIntent(), shadowOf(oath).getResultCode(), shadowOf(oath).getResultIntent());
			assertTrue(Harness.click(Harness.view(arrange, "select_date")));
			View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			GridView days = (GridView) calendar.findViewById(R.id.gridview);
			int day = 0;
			while (((Date) days.getAdapter().getItem(day)).getTime() < System.currentTimeMillis() + 24 * 3600 * 1000L) {
				day++;
			}
			assertTrue(Harness.tapRow(days, day));
			assertTrue(Harness.click(calendar.findViewById(R.id.confirm)));
			assertTrue(Harness.click(Harness.view(arrange, "select_time")));
			SelectWeddingTimeActivity time = Harness.next(SelectWeddingTimeActivity.class);
			assertTrue(Harness.click(Harness.view(time, "btn_ok")));
			shadowOf(arrange).receiveResult(time.getIntent(), shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());

			// saved and confirmed: the arrangement goes out with its oath, date and time
			assertTrue(Harness.click(Harness.view(arrange, "btn_edit_or_save")));
			ClientSent sent = ClientSent.tap();
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			String date = ((TextView) Harness.view(arrange, "wedding_date")).getText().toString();
			assertTrue(sent.text(), Harness.runUntil(() -> sent.text().contains("jabber:moblove:marriage:wedding:submit"),
					Duration.ofSeconds(10)) && sent.text().contains("<content>Always yours</content>")
					&& sent.text().contains("<ticket>" + date + "</ticket>") && sent.text().contains("<cheater>0:0</cheater>"));
		}
	}

	/** The dialog of that class shown last, or null. */
	private static Dialog shown(Class<? extends Dialog> kind) {
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			found = kind.isInstance(d) ? d : found;
		}
		return found;
	}
}
