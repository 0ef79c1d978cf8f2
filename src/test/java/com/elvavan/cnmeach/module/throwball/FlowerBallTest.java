package com.elvavan.cnmeach.module.throwball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start signed in, the left menu's flower ball item opens the index, and its
 * ranking button shows the ranking the server sends; a ball set up with silver, a text and its
 * people is priced by the server, confirmed against the gold the wallet told, thrown, and the form
 * cleared; the index's ranking tab turns to the board whose tab is tapped, whose row opens its user. A
 * ball another catcher picked up first is told over and leaves; a ball another user throws reaches the
 * index, is picked up (its answer panel shown only then, with its thrower) and answered, which opens the
 * chat with the thrower and the ball's words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class FlowerBallTest {

	/** Taps the view; its screen handles the tap in a message of its own, which runs once a frame has passed. */
	private static void tap(Activity screen, String view) {
		Harness.click(Harness.view(screen, view));
		boolean[] handled = { false };
		((NewThrowBallIndexActivity1) screen).throwHandler.post(() -> handled[0] = true); // runs after the tap's
		assertTrue("the tap handled", Harness.runUntil(() -> handled[0], Duration.ofSeconds(30)));
	}

	/** The view of that id in the last dialog showing that holds one. */
	private static View inDialog(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			View v = shown.get(i).findViewById(id);
			if (v != null && shown.get(i).isShowing()) {
				return v;
			}
		}
		return null;
	}

	/** Whether a thrown ball shows on the index within 30 seconds. */
	private static boolean ballShown(Activity index) {
		return Harness.runUntil(() -> Harness.view(index, "receive_ball_click_area").isShown(), Duration.ofSeconds(30));
	}

	/** Whether the index's dialog tells that the ball is over within the bound. */
	private static boolean toldOver(Activity index, Duration bound) {
		String over = index.getString(R.string.string_over_time);
		return Harness.runUntil(() -> inDialog(R.id.dialog_message) != null
				&& over.contentEquals(((TextView) inDialog(R.id.dialog_message)).getText()), bound);
	}

	/** Confirms the wheel popup the screen shows with the choice it starts on. */
	private static void confirmWheel() {
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Harness.click(wheel.getContentView().findViewById(R.id.wheel_sure));
	}

	@Test
	public void indexOpensRankingWithServedThrowers() throws Exception {
		Harness.serve("iq/jabber_iq_flowerball_ranking.xml", "<query xmlns='jabber:iq:flowerball:ranking'>"
				+ "<maxthrow myval='0' rank='0'><item jid='100801@mk' nick='Thrower' avatar='' count='12'/></maxthrow>"
				+ "<maxworth myval='0' rank='0'><item jid='100802@mk' nick='Spender' avatar='' gold='500'/></maxworth>"
				+ "<maxgetcount myval='0' rank='0'><item jid='100803@mk' nick='Catcher' avatar='' count='7'/></maxgetcount>"
				+ "</query>");
		Harness.serve("iq/jabber_iq_moblove_get_gold_package.xml",
				"<query xmlns='jabber:iq:moblove:get:gold:package' canpay='500' totused='0'/>");
		Harness.serve("iq/jabber_iq_moblove_query_hydrangea_ball.xml",
				"<query xmlns='jabber:iq:moblove:query:hydrangea:ball' cost='150' experience='20' glamour='5'/>");
		try (XmppUser user = XmppUser.register()) {
			MainActivity main = (MainActivity) user.startApp();
			// The wallet tells the user's gold, which the throw's price is checked against.
			ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
			Harness.click(tabs.getChildAt(MainActivity.TAB_MORE));
			Harness.click(Harness.view(main, "rl_wallet"));
			Activity wallet = Harness.next();
			assertTrue("the wallet told the gold", Harness.runUntil(() -> "500".equals(App.myVcard.getMyGold()),
					Duration.ofSeconds(30)));
			wallet.finish();
			Harness.click(tabs.getChildAt(MainActivity.TAB_FAXIAN));
			Harness.openLeftMenu(main, "hydrangea_layout");
			// The index plays endless view animations (falling leaves, the swinging figure): frames
			// are held so the looper can go idle.
			ShadowChoreographer.setPaused(true);
			assertTrue(Harness.click(Harness.view(main, "hydrangea_layout")));
			Activity index = Harness.next();
			assertEquals(NewThrowBallIndexActivity1.class, index.getClass());
			assertTrue(Harness.click(Harness.view(index, "flowerBallRanking")));
			Activity ranking = Harness.next();
			assertNotNull("ranking opened", ranking);
			assertEquals(FlowerBallRankingActivity.class, ranking.getClass());
			Harness.runUntil(() -> Harness.viewWithText(ranking, "Thrower") != null && Harness.viewWithText(ranking, "Spender") != null,
					Duration.ofSeconds(30));
			assertNotNull("served thrower shown", Harness.viewWithText(ranking, "Thrower"));
			assertNotNull("served spender shown", Harness.viewWithText(ranking, "Spender"));
			ranking.finish();

			// The ball: silver and people as the wheels preset them, and a text.
			assertEquals("the guide: got it, or how to play", main.getString(R.string.BtnKnow) + main.getString(R.string.txt_play_meach),
					((TextView) inDialog(R.id.left_button)).getText() + "" + ((TextView) inDialog(R.id.right_button)).getText());
			Harness.click(inDialog(R.id.left_button)); // the first visit's guide
			assertFalse("no button that nothing answers", Harness.view(index, "to_throw_ball_parent").isShown());
			assertFalse("no My ball that nothing answers", Harness.view(index, "myBall").isShown());
			Harness.click(Harness.view(index, "push_btn"));
			assertEquals("people's word before a first throw", index.getString(R.string.string_receive_ball_counts),
					((TextView) Harness.view(index, "btn_choose_counts")).getText().toString());
			tap(index, "btn_will");
			ListView choices = (ListView) inDialog(R.id.center_listview);
			Harness.tapRow(choices, 0);
			View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			assertEquals("Ball info|Cancel|Ok", String.join("|", ((TextView) Harness.view(index, "info_ball")).getText(),
					((TextView) wheel.findViewById(R.id.wheel_cancel)).getText(), ((TextView) wheel.findViewById(R.id.wheel_sure)).getText()));
			confirmWheel();
			tap(index, "btn_chat");
			Harness.click(Harness.view(index, "btn_edit"));
			((EditText) Harness.view(index, "chat_edit_view")).setText("Catch me");
			Harness.click(Harness.view(index, "btn_text_press"));
			tap(index, "btn_choose_counts");
			confirmWheel();
			Button throwButton = (Button) Harness.view(index, "btn_throw");
			assertTrue("all chosen", throwButton.isEnabled());

			Harness.click(throwButton);
			Harness.runUntil(() -> inDialog(R.id.dialog_message) != null && ((TextView) inDialog(R.id.dialog_message)).getText()
					.toString().contains("150") && throwButton.isEnabled(), Duration.ofSeconds(30));
			String asked = ((TextView) inDialog(R.id.dialog_message)).getText().toString();
			assertTrue("the cost the server tells: " + asked, asked.contains("150"));
			assertTrue("throw enabled again", throwButton.isEnabled());
			Harness.click(inDialog(R.id.left_button));
			Harness.runUntil(() -> index.getString(R.string.string_something_will).equals(
					((TextView) Harness.view(index, "text_will")).getText().toString()), Duration.ofSeconds(30));
			assertTrue("thrown", user.lastSet("jabber:iq:moblove:throw:hydrangea:ball").contains("Catch me"));
			assertEquals("the form is cleared once thrown", index.getString(R.string.string_something_will),
					((TextView) Harness.view(index, "text_will")).getText().toString());

			// The ranking tab: a board's tab turns its pager to that board, whose row opens its user.
			Harness.click(Harness.view(index, "rank_title"));
			assertTrue(Harness.click(Harness.view(index, "tab_jieqiu_num")));
			assertEquals("the catch count board shows", 2, ((ViewPager) Harness.view(index, "vPager")).getCurrentItem());
			assertTrue("the board lists its catcher", Harness.runUntil(() -> {
				Harness.draw(index); // the screen's frames scroll the pager to the board
				return Harness.viewWithText(index, "Catcher").getGlobalVisibleRect(new Rect());
			}, Duration.ofSeconds(30)));
			assertTrue(Harness.tapRow((ListView) Harness.viewWithText(index, "Catcher").getParent().getParent(), 0));
			assertEquals("100803@mk", ((User) Harness.next(NewFriendInfo.class).getIntent().getSerializableExtra("user")).getJid());
		}
	}

	@Test
	public void ballThrownByAnotherUserIsPickedUpAndAnswered() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser rose = XmppUser.register().signIn();
				XmppUser lily = XmppUser.register().signIn()) {
			rose.set("jabber:iq:moblove:modify:my:info", "<user nick='Rose' sex='female'/>");
			Harness.serve("iq/jabber_iq_moblove_vcard_home.xml", "<query xmlns='jabber:iq:moblove:vcard:home'><jid>"
					+ rose.jid() + "</jid><nick>Rose</nick><sex>female</sex></query>");
			MainActivity main = (MainActivity) me.startApp();
			Harness.openLeftMenu(main, "hydrangea_layout");
			ShadowChoreographer.setPaused(true);
			assertTrue(Harness.click(Harness.view(main, "hydrangea_layout")));
			NewThrowBallIndexActivity1 index = Harness.next(NewThrowBallIndexActivity1.class);
			Harness.click(inDialog(R.id.left_button)); // the first visit's guide
			assertFalse("no answer panel without a ball", Harness.view(index, "btn_reponse").isShown());

			// A ball another catcher picked up first is over: the user is told so, and it leaves.
			rose.set("jabber:iq:moblove:throw:hydrangea:ball", "<ball text='Too late' number='3'/>");
			String ball = lily.await("receive:hydrangea:ball.*?ballid='\\d+").replaceAll("(?s).*'", ""); // its id
			assertTrue("the ball arrived", ballShown(index));
			lily.set("jabber:iq:moblove:pick:up:hydrangea:ball", "<ballid>" + ball + "</ballid>");
			assertNotNull("lily was first", lily.await("pick:up:hydrangea:ball' [^>]*ballid="));
			tap(index, "receive_ball_click_area");
			assertTrue("told it is over", toldOver(index, Duration.ofSeconds(30)));
			assertFalse("the ball left", Harness.view(index, "receive_ball_click_area").isShown());
			Harness.click(inDialog(R.id.right_button));

			// A ball left until its countdown ends is over too.
			rose.set("jabber:iq:moblove:throw:hydrangea:ball", "<ball text='Missed' number='3'/>");
			assertTrue("the ball arrived", ballShown(index));
			assertTrue("told it is over", toldOver(index, Duration.ofSeconds(90)));
			Harness.click(inDialog(R.id.right_button));

			rose.set("jabber:iq:moblove:throw:hydrangea:ball", "<ball text='Catch me' number='3'/>");
			assertTrue("the ball arrived", ballShown(index));
			tap(index, "receive_ball_click_area");
			assertTrue("picked up", Harness.runUntil(() -> Harness.viewWithText(index, "Rose") != null, Duration.ofSeconds(30)));
			tap(index, "btn_reponse");
			ChatMain chat = Harness.next(ChatMain.class);
			assertTrue("the ball's words in the chat with its thrower", Harness.runUntil(
					() -> Harness.viewWithText(chat, "Catch me") != null, Duration.ofSeconds(30)));
		}
	}
}
