package com.elvavan.cnmeach.module.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.common.view.gift.GiftItemView;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.ChatMainTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.mall.SendGiftChooiceUserActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.RecieveGiftsAcivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * From the start signed in, More > gifts opens the received gifts; the gift screen for another user (the gift
 * entry of the chat with them) shows the gift list the backend gave at sign-in, and a category picked from its title
 * lists every gift of it, the hot ones first; a gift is chosen and sent from its popup.
 * The account has no gold, so the balance check turns the send down with its dialog and nothing is sent; the list dragged
 * up takes the balance bar away with its Recharge key, and the sort bar with its keys. The gifts the
 * user received are counted, a received custom gift's page plays its voice; their givers are ranked, and a giver's profile opens that giver's gift wall. A custom gift opens the voice gift editor: the recorded voice is uploaded and the gift
 * goes back to the gift screen with the stored file's id, sent with the voice's length, and the chat's row shows the sent gift; a plain gift, sent
 * with the gold the gift screen shows from the gift screen that then closes, shows its row too and reaches the other user, whose gift back shows its row.
 * The mall's gift tab (More) shows the gold too, and a gift sent from it to a favourite picked on the user chooser goes out;
 * the chooser's search field says what goes in it, and the picked tab's words show the picked colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class GiftSendTest {

	@Test
	public void giftIsChosenAndSent() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_check_gift_version.xml",
				"<query xmlns='jabber:iq:moblove:check:gift:version' version='2'><category id='1' name='Flowers'/>"
						+ "<gift id='31' name='Rose' price='10' moneyType='gold' categoryId='1'/></query>");
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			assertEquals(SettingReceivedgiftActivity.class, Harness.openFromMore(main, "ll_gift").getClass());
			friend.say(me.jid(), "hi");
			Activity gifts = sendFirstGift(main, friend, null);
			Harness.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(gifts.getResources().getIdentifier("two_button_layout",
							"id", gifts.getPackageName())) != null, Duration.ofSeconds(30));
			Dialog shown = ShadowDialog.getLatestDialog();
			assertNotNull(shown);
			assertTrue("not-enough-gold dialog", shown.isShowing()
					&& shown.findViewById(gifts.getResources().getIdentifier("two_button_layout", "id",
							gifts.getPackageName())) != null);
			assertFalse("no gift sent without gold", Harness.broadcast(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER));

			// the gift list dragged up takes the balance bar away, its Recharge key with it, and the sort bar with its keys
			shown.dismiss();
			View list = Harness.view(gifts, "list_gift_category"), bar = Harness.view(gifts, "my_balance_layout");
			View sortBar = Harness.view(gifts, "top");
			long down = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 200, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 100, 0));
			assertTrue("the balance bar goes", Harness.runUntil(() -> {
				Harness.draw(gifts); // the bar slides away as the screen is drawn
				return bar.getVisibility() == View.GONE && sortBar.getVisibility() == View.GONE;
			}, Duration.ofSeconds(10)));
			assertFalse("Recharge goes with the balance bar", Harness.view(gifts, "recharge").isShown());
			for (String key : new String[] { "order_by_hot", "order_by_sell", "order_by_value" }) {
				assertFalse(key + " goes with the sort bar", Harness.view(gifts, key).isShown());
			}
		}
	}

	@Test
	public void customVoiceGiftIsRecordedAndUploaded() throws Exception {
		serveGift("3", "<gift id='41' name='Song' price='0' moneyType='gold' categoryId='1' customGift='true'/>");
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			friend.say(me.jid(), "hi");
			Activity gifts = sendFirstGift(main, friend, null);
			EditGiftAcitivty edit = Harness.next(EditGiftAcitivty.class);
			assertNotNull("voice gift editor", edit);
			assertEquals("the words box says what it takes", edit.getString(R.string.custom_gift_activity_edit_hint),
					String.valueOf(((EditText) Harness.view(edit, "edit")).getHint()));
			((EditText) Harness.view(edit, "edit")).setText("For you");
			View record = Harness.view(edit, "record");
			Harness.touch(record, MotionEvent.ACTION_DOWN);
			File recording = edit.recorderTask.getOutPutFile();
			Files.write(recording.toPath(), new byte[4096]); // what the microphone gave
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getCanonicalPath()),
					new ShadowMediaPlayer.MediaInfo(2800, 0));
			long pressed = System.currentTimeMillis();
			Harness.runUntil(() -> System.currentTimeMillis() - pressed > 2800, Duration.ofSeconds(5));
			Harness.touch(record, MotionEvent.ACTION_UP);
			Harness.click(Harness.view(edit, "view_done"));

			assertTrue("the editor hands the gift back", Harness.runUntil(edit::isFinishing, Duration.ofSeconds(15)));
			assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
			String fileId = shadowOf(edit).getResultIntent().getStringExtra("fileid");
			assertTrue(Harness.requests().toString(), fileId != null && Harness.requests().stream().anyMatch(
					r -> r.startsWith("POST /MediaServerMblove/servlet/AudioServlet") && r.contains("type=upload")));
			shadowOf(gifts).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
			assertTrue("the chat row shows the sent gift", chatRowShows("Song"));
			Intent give = null;
			for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
				give = Events.ACTION_REQUEST_GIVE_GIFT_TO_USER.equals(sent.getAction()) ? sent : give;
			}
			assertEquals("the 2.8 s voice is sent as 2 s long", "2", give.getStringExtra("voclen"));
		}
	}

	/**
	 * A plain gift sent from the chat's gift screen with the gold it shows (a new user's first send), which closes at once,
	 * leaves the sent gift's row in the chat and reaches the friend as the chat's gift message; a gift the friend gives
	 * back shows its row in the chat.
	 */
	@Test
	public void plainGiftLeavesTheChatRow() throws Exception {
		serveGift("4", "<gift id='51' name='Lily' price='10' moneyType='gold' categoryId='1' points='2'/>");
		Harness.serve("iq/jabber_iq_moblove_get_gold_package.xml",
				"<query xmlns='jabber:iq:moblove:get:gold:package' canpay='500' totused='0'/>");
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			friend.say(me.jid(), "hi");
			Activity gifts = sendFirstGift(main, friend, "500");
			assertTrue("the gift screen closes", gifts.isFinishing());
			assertTrue("the chat row shows the sent gift", chatRowShows("Lily"));
			assertNotNull("the friend gets the gift", friend.await("<message[^>]*from='" + me.jid() + "'[^>]*><body>Lily"
					+ "</body><x xmlns='jabber:x:moblove' type='14'[^>]*><gift id='51' name='Lily'"));

			friend.set("jabber:iq:moblove:give:gift", "<jid>" + me.jid() + "</jid><giftid>51</giftid>");
			assertTrue("the chat row shows the received gift", lastRowReads(ChatMain.instance.getString(
					R.string.string_dialog_gift_msg) + "Lily"));
		}
	}

	/** The mall's gift tab (More's props row) shows the gold the server gives; the user chooser lists the favourites in
	 *  rows whole in its list, below no empty row of its own, each row with its favourite's own picture, and a gift's
	 *  send (a new user's first) to the second one, tapped, reaches him. */
	@Test
	public void mallGiftSentToAFavourite() throws Exception {
		serveGift("5", "<gift id='61' name='Iris' price='10' moneyType='gold' categoryId='1'/>");
		Harness.serve("iq/jabber_iq_moblove_get_gold_package.xml",
				"<query xmlns='jabber:iq:moblove:get:gold:package' canpay='500' totused='0'/>");
		try (XmppUser me = XmppUser.register(); XmppUser pal = XmppUser.register().signIn();
				XmppUser kit = XmppUser.register().signIn()) {
			Harness.serve("iq/jabber_iq_moblove_get_my_favorite_list.xml", "<query xmlns='jabber:iq:moblove:get:my:favorite:list'"
					+ " more='false'><item jid='" + pal.jid() + "' nick='Pal' sex='0' imageFileId='palface'/><item jid='" + kit.jid()
					+ "' nick='Kit' sex='0' imageFileId='kitface'/></query>");
			Harness.servePicture("palface", 40, 40);
			Harness.servePicture("kitface", 40, 40);
			Activity mall = Harness.openFromMore(me.startApp(), "rl_buyprops");
			assertTrue(Harness.click(Harness.view(mall, "title_gift")));
			ListView list = (ListView) Harness.view(mall, "list_gift_category");
			assertTrue("the gold shown", Harness.runUntil(() -> "500".contentEquals(((TextView) Harness.view(mall, "gold"))
					.getText()) && list.getAdapter() != null && list.getAdapter().getCount() > 0, Duration.ofSeconds(30)));
			assertTrue(Harness.click(firstClickableImage(Harness.row(list, 0))));
			assertTrue(Harness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.button_layout)));
			Activity chooser = Harness.next(SendGiftChooiceUserActivity.class);
			Harness.hints(chooser, "search_input", chooser.getString(R.string.send_gift_search_hint));
			assertTrue(Harness.click(Harness.view(chooser, "tab_right_rl")));
			assertEquals("the picked tab's words in the picked colour", chooser.getColor(R.color.new_tab_checked), ((TextView)
					Harness.viewWithText(chooser, chooser.getString(R.string.send_gift_select_user_tab_right_rl))).getCurrentTextColor());
			assertTrue("the favourites listed", Harness.runUntil(() -> {
				Harness.draw(chooser); // the screen's frames turn the pager to the tab's page
				return Harness.viewWithText(chooser, "Pal") != null && Harness.viewWithText(chooser, "Pal").isShown();
			}, Duration.ofSeconds(30)));
			ListView favourites = Harness.ancestor(Harness.view(chooser, "select_user_nick"), ListView.class);
			assertTrue("the screen's first nick is a row's, no empty one of its own", favourites != null);
			View second = Harness.row(favourites, 1);
			assertTrue("the rows whole in the list", Harness.whole(Harness.row(favourites, 0)) && Harness.whole(second));
			assertEquals("Kit", ((TextView) second.findViewById(R.id.select_user_nick)).getText().toString());
			assertTrue("each row shows its own favourite's picture", Harness.runUntil(() -> Harness.pictureLoaded(Harness.row(
					favourites, 0).findViewById(R.id.select_user_avatar)) && Harness.pictureLoaded(second.findViewById(
					R.id.select_user_avatar)) && Harness.requests().toString().contains("PhotoServlet/palface")
					&& Harness.requests().toString().contains("PhotoServlet/kitface"), Duration.ofSeconds(30)));
			assertTrue(Harness.click(second));
			assertTrue(Harness.click(Harness.view(chooser, "view_select")));
			assertTrue("the gift reaches the second favourite", Harness.runUntil(() -> kit.received().matches("(?s).*<message[^>]*"
					+ "from='" + me.jid() + "'[^>]*><body>Iris</body><x xmlns='jabber:x:moblove' type='14'[^>]*><gift id='61'.*"),
					Duration.ofSeconds(30)));
		}
	}

	/** The gift list of one gift (under a version of its own) that the backend gives at sign-in, and sends it takes. */
	private static void serveGift(String version, String gift) {
		Harness.serve("iq/jabber_iq_moblove_check_gift_version.xml", "<query xmlns='jabber:iq:moblove:check:gift:version'"
				+ " version='" + version + "'><category id='1' name='Gifts'/>" + gift + "</query>");
		Harness.serve("http/Charge/giftsend.action", "ok");
	}

	/** Whether the open chat's last row comes to show the gift of that name sent ("Send gift" and the name). */
	private static boolean chatRowShows(String gift) {
		return lastRowReads(ChatMain.instance.getString(R.string.string_send_gift_msg1) + gift);
	}

	/** Whether the open chat's last row comes to show a gift with those words. */
	private static boolean lastRowReads(String words) {
		ListView rows = ((PullToRefreshListView) Harness.view(ChatMain.instance, "pull_refresh_scrollview")).getRefreshableView();
		return Harness.runUntil(() -> rows.getAdapter().getCount() > 0
				&& ((TextView) rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)
						.findViewById(R.id.chat_like_text)).getText().toString().contains(words), Duration.ofSeconds(30));
	}

	/** From the chat with the friend, its + menu's gift entry: the first gift's popup, sent (once the gold shown reads
	 *  gold, unless null); the gift screen. */
	private static Activity sendFirstGift(Activity main, XmppUser friend, String gold) {
		Activity gifts = openGifts(main, friend);

		assertTrue("the gold shown", gold == null || Harness.runUntil(() -> gold.contentEquals(
				((TextView) Harness.view(gifts, "gold")).getText()), Duration.ofSeconds(30)));
		ListView list = (ListView) Harness.view(gifts, "list_gift_category");
		assertTrue("gifts listed", list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertTrue("a whole row of gifts shows", Harness.row(list, 0).getHeight() <= list.getHeight());
		ImageView first = firstClickableImage(Harness.row(list, 0));
		assertNotNull(first);
		Harness.click(first);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("send popup", pop);
		assertEquals("the popup's frame shows no stray word", 0, ((TextView) pop.getContentView().findViewById(R.id.background)).length());
		View send = pop.getContentView().findViewById(gifts.getResources()
				.getIdentifier("button_layout", "id", gifts.getPackageName()));
		TextView word = (TextView) send.findViewById(R.id.button_text);
		assertTrue("the send key reads its word", word != null && word.isShown() && word.length() > 0);
		assertTrue(Harness.click(send));
		return gifts;
	}

	/** From the chat with the friend, its + menu's gift entry: the gift screen, once it lists gifts. */
	private static Activity openGifts(Activity main, XmppUser friend) {
		ChatMainTest.tapAddItem(ChatFriendFragmentTest.openChat(main, friend.jid()), 0);
		Activity gifts = Harness.next(GiftCategoryActivity.class);
		Harness.runUntil(() -> ((ListView) Harness.view(gifts, "list_gift_category")).getAdapter() != null
				&& ((ListView) Harness.view(gifts, "list_gift_category")).getAdapter().getCount() > 0, Duration.ofSeconds(30));
		return gifts;
	}

	/** A category picked from the title's grid lists every gift of it in its first (hot) order, the hot ones first,
	 *  also when none of them is hot. */
	@Test
	public void pickedCategoryListsItsGiftsHotFirst() throws Exception {
		serveGift("6", "<gift id='71' name='Rose' price='10' moneyType='gold' categoryId='1'/><gift id='72' name='Lily'"
				+ " price='10' moneyType='gold' categoryId='1' hot='true'/><category id='2' name='Sweets'/><gift id='73'"
				+ " name='Cake' price='10' moneyType='gold' categoryId='2'/><gift id='74' name='Tart' price='10'"
				+ " moneyType='gold' categoryId='2'/>");
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			friend.say(me.jid(), "hi");
			Activity gifts = openGifts(main, friend);
			ListView list = (ListView) Harness.view(gifts, "list_gift_category");
			String[][] picks = { { "Sweets", "Cake", "Tart" }, { "Gifts", "Lily", "Rose" } }; // the grid's 3rd and 2nd cells
			for (int i = 0; i < picks.length; i++) {
				String[] pick = picks[i];
				assertTrue(Harness.click(Harness.view(gifts, "layout_title")));
				assertTrue(Harness.tapRow((GridView) Harness.view(gifts, "gridview"), 2 - i));
				assertTrue(pick[0] + " lists " + pick[1] + ", " + pick[2], Harness.runUntil(() -> pick[0].contentEquals(
						((TextView) Harness.view(gifts, "title")).getText()) && pick[1].contentEquals(((TextView) Harness.row(
						list, 0).findViewById(R.id.desc1)).getText()) && pick[2].contentEquals(((TextView) Harness.row(list, 0)
						.findViewById(R.id.desc2)).getText()), Duration.ofSeconds(30)));
			}
		}
	}

	/** With no gift kept yet, the gift screen lists none, and a sort key tapped lists none either. */
	@Test
	public void noGiftsSorted() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			friend.say(me.jid(), "hi");
			ChatMainTest.tapAddItem(ChatFriendFragmentTest.openChat(main, friend.jid()), 0);
			Activity gifts = Harness.next(GiftCategoryActivity.class);
			ListView list = (ListView) Harness.view(gifts, "list_gift_category");
			Harness.runUntil(() -> list.getAdapter() != null, Duration.ofSeconds(10));
			assertTrue(Harness.click(Harness.view(gifts, "order_by_sell")));
			Harness.run(Duration.ofSeconds(1));
			assertEquals("no gift listed", "", ((TextView) Harness.row(list, 0).findViewById(R.id.desc1)).getText().toString());
		}
	}

	/**
	 * The More tab's gifts row shows how many of each gift the server tells the user received; a gift
	 * tapped shows its detail. Its rank tab lists the givers; a giver's profile opens their gift wall.
	 */
	@Test
	public void receivedGiftsCounted() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_my_gifts.xml", "<query xmlns='jabber:iq:moblove:get:my:gifts'>"
				+ "<gift id='31' name='Rose' type='gold' sumCount='3'/><gift id='32' name='Lily' type='free' sumCount='12'/>"
				+ "<gift id='41' name='Song' type='gold' sumCount='7' customGift='true'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Activity received = Harness.openFromMore(home, "ll_gift");
			assertEquals(SettingReceivedgiftActivity.class, received.getClass());
			Harness.runUntil(() -> Harness.viewWithText(received, "3") != null && Harness.viewWithText(received, "12") != null,
					Duration.ofSeconds(30));
			assertNotNull("roses received", Harness.viewWithText(received, "3"));
			assertNotNull("lilies received", Harness.viewWithText(received, "12"));

			// a gift tapped shows its detail as the server tells it: description, price, who sent it
			Harness.serve("iq/jabber_iq_moblove_receive_gift_detail_info.xml", "<query xmlns='jabber:iq:moblove:receive:gift:detail:info'"
					+ " id='31' desc='Roses from admirers' price='20' moneyType='gold'><sender nick='Ann' count='2' time='1700000000'/>"
					+ "<sender nick='Ben' count='1' time='1700000100'/></query>");
			assertTrue(Harness.click(firstClickableImage(giftRow(received, "3"))));
			Activity detail = Harness.next(ReceiveGiftDetailInfoActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(detail, "Ben") != null, Duration.ofSeconds(30));
			assertNotNull("described", Harness.viewWithText(detail, "Roses from admirers"));
			assertNotNull("priced", Harness.viewWithText(detail, "20"));
			assertNotNull("senders listed", Harness.viewWithText(detail, "Ann"));
			assertNotNull("senders listed", Harness.viewWithText(detail, "Ben"));
			assertNull("a sender's row shows no stray word", Harness.viewWithText(detail, "Background"));
			detail.finish();

			// a received custom gift's page: its play key reads play; no redo, play picture or done that nothing answers
			assertTrue(Harness.click(giftRow(received, "7").findViewById(R.id.gift3)));
			Activity custom = Harness.next(ShowCustomGiftDetailActivity.class);
			View play = Harness.view(custom, "record");
			assertTrue(play.isShown() && custom.getString(R.string.string_play_voice_text).contentEquals(((TextView) play).getText())
					&& !Harness.view(custom, "redo").isShown() && !Harness.view(custom, "play").isShown()
					&& !Harness.view(custom, "view_done").isShown());
			custom.finish();

			// the rank tab lists who gave the user gifts; a giver's row opens their profile, whose gift
			// group opens the gifts the giver received
			Harness.serve("iq/jabber_iq_moblove_ranking_recvgifts.xml", "<query xmlns='jabber:iq:moblove:ranking:recvgifts'>"
					+ "<my nick='Me' rank='1' giftgold='30'/><items more='false'><item jid='100804@mk' nick='Giver' giftgold='30'/>"
					+ "</items></query>");
			Harness.serve("iq/jabber_iq_moblove_receive_gift_detail_info.xml", "<query xmlns='jabber:iq:moblove:receive:gift:detail:info'>"
					+ "<gift id='33' name='Tulip' type='gold' sumCount='5'/></query>");
			Harness.click(((RadioTitleBar) Harness.view(received, "radio_titles")).title2_layout);
			Harness.runUntil(() -> Harness.viewWithText(received, "Giver") != null, Duration.ofSeconds(30));
			assertTrue(Harness.tapRow((ListView) Harness.view(received, "senders_list"), 0));
			Activity profile = Harness.next(NewFriendInfo.class);
			Harness.click(Harness.view(profile, "gift_group"));
			Activity wall = Harness.next(RecieveGiftsAcivity.class);
			assertTrue("the giver's gifts", Harness.runUntil(() -> Harness.viewWithText(wall, "Tulip") != null,
					Duration.ofSeconds(30)));
			assertFalse("no pencil that nothing answers", Harness.view(wall, "btn_edit").isShown());
			assertTrue("asked for the giver's", me.lastSet("jabber:iq:moblove:receive:gift:detail:info").contains("100804@mk"));
		}
	}

	/** The row of gifts holding the text. */
	private static View giftRow(Activity activity, String text) {
		return Harness.ancestor(Harness.viewWithText(activity, text), GiftItemView.class);
	}

	private static ImageView firstClickableImage(View v) {
		if (v instanceof ImageView && v.hasOnClickListeners()) {
			return (ImageView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ImageView found = firstClickableImage(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
