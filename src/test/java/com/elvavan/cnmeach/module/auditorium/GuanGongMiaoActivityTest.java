package com.elvavan.cnmeach.module.auditorium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.SwornDetailsDialog;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.friendliness.InviteSwornStatusActivity;
import com.elvavan.cnmeach.module.friendliness.MyIntimateFriendsActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfoTest;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, a notice's intimate reply link: the intimate friends page
 * shows the sworn button for the brotherhood the server tells of. Once the
 * brothers all agreed, it leads to the temple, which shows them at the register step; taking the
 * golden register and confirming completes the oath, which the server accepts, and the temple
 * closes. While they are still asked, it leads to the invitation's status, which shows a refusal
 * the server pushes; with no brotherhood it shows no exit. A finished brotherhood's temple offers to
 * tell the world, a page of its own controls only, whose Save asks the server for the reward a finger's drag
 * turned the wheel to, on this brotherhood. A brotherhood being named shows its served name. Sworn already (the self-centre the app asks for once signed in tells the tie),
 * a profile's "Sworn to him" is refused. A brother's profile sends a sworn gift to the brother picked in its popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class GuanGongMiaoActivityTest {

	@Test
	public void confirmedOathClosesTheTemple() throws Exception {
		Harness.serve("iq/jabber_moblove_intimate_finish.xml", "<query xmlns='jabber:moblove:intimate:finish'/>");
		try (XmppUser user = XmppUser.register()) {
			Activity friends = intimateFriends(user, "1", "1");
			TextView sworn = (TextView) Harness.view(friends, "sworn_status");
			assertTrue(sworn.isShown());
			assertEquals(friends.getString(R.string.string_goto_guangong_temple_sworn), sworn.getText().toString());

			assertTrue(Harness.click(sworn));
			GuanGongMiaoActivity temple = Harness.next(GuanGongMiaoActivity.class);
			Harness.runUntil(() -> Harness.view(temple, "sworn_icon2").getVisibility() == View.VISIBLE
					&& Harness.view(temple, "sworn_icon3").getVisibility() == View.GONE
					&& Harness.view(temple, "get_jinlanpu").isShown(), Duration.ofSeconds(30));
			assertEquals("a pair of brothers", View.VISIBLE, Harness.view(temple, "sworn_icon2").getVisibility());
			assertEquals("a pair of brothers", View.GONE, Harness.view(temple, "sworn_icon3").getVisibility());
			assertEquals("naming step not yet", View.GONE, Harness.view(temple, "next_btn").getVisibility());
			View register = Harness.view(temple, "get_jinlanpu");
			assertTrue("register step shown", register.isShown());
			assertEquals("Get sworn certificate", ((TextView) register).getText().toString());

			assertTrue(Harness.click(register));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertEquals(temple.getString(R.string.BtnOk) + temple.getString(R.string.BtnCancel),
					((TextView) confirm.findViewById(R.id.left_button)).getText() + "" + ((TextView) confirm.findViewById(R.id.right_button)).getText());
			assertTrue(Harness.click(confirm.findViewById(R.id.left_button)));
			Harness.runUntil(temple::isFinishing, Duration.ofSeconds(30));
			assertTrue("temple closed once the oath is complete", temple.isFinishing());
		}
	}

	@Test
	public void tellTheWorldAsksForThePickedReward() throws Exception {
		try (XmppUser user = XmppUser.register()) {
			Activity friends = intimateFriends(user, "4", "1");
			assertTrue(Harness.click(Harness.view(friends, "sworn_status")));
			GuanGongMiaoActivity temple = Harness.next(GuanGongMiaoActivity.class);
			Harness.runUntil(() -> Harness.view(temple, "sworn_world_layout").isShown(), Duration.ofSeconds(30));
			assertTrue(Harness.click(Harness.view(temple, "sworn_world_layout")));
			GuanGongMiaoDetailsActivity tell = Harness.next(GuanGongMiaoDetailsActivity.class);
			assertFalse("only the tell-the-world controls", Harness.view(tell, "sworn_name1").isShown()
					|| Harness.view(tell, "sworn_icon1").isShown() || Harness.view(tell, "sworn_rank_show1").isShown());
			TextView reward = (TextView) Harness.view(tell, "declare_world_money");
			dragUp(tell, Harness.view(tell, "tell_world_money_chooice"), 56);
			assertTrue("the wheel turned by the finger", Harness.runUntil(() -> "300".contentEquals(reward.getText()), Duration.ofSeconds(5)));
			ClientSent sent = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(tell, "btn_edit_or_save")));
			Harness.runUntil(() -> sent.text().contains("jabber:moblove:intimate:rite"), Duration.ofSeconds(30));
			assertTrue("the reward dragged to, as style, on brotherhood s7: " + sent.text(),
					sent.text().contains("<styleid>300</styleid><swornid>s7</swornid>"));
		}
	}

	@Test
	public void servedNameShowsItsNumeral() throws Exception {
		try (XmppUser user = XmppUser.register()) {
			Activity friends = intimateFriends(user, "2", "1", "金兰二义");
			assertTrue(Harness.click(Harness.view(friends, "sworn_status")));
			GuanGongMiaoActivity temple = Harness.next(GuanGongMiaoActivity.class);
			TextView name = (TextView) Harness.view(temple, "sworn_name_name");
			Harness.runUntil(() -> name.isShown() && name.length() > 0, Duration.ofSeconds(30));
			assertEquals("the two brothers' name as served", "金兰二义", name.getText().toString());
		}
	}

	@Test
	public void pushedRefusalShowsOnTheInvitation() throws Exception {
		try (XmppUser user = XmppUser.register()) {
			Activity friends = intimateFriends(user, "0", "0");
			TextView sworn = (TextView) Harness.view(friends, "sworn_status");
			assertTrue(sworn.isShown());
			assertEquals(friends.getString(R.string.string_wait_sworn_response), sworn.getText().toString());

			assertTrue(Harness.click(sworn));
			InviteSwornStatusActivity status = Harness.next(InviteSwornStatusActivity.class);
			Harness.runUntil(() -> status.getString(R.string.string_wait_sworn_response).equals(
					((TextView) Harness.view(status, "friend_status2")).getText().toString()), Duration.ofSeconds(30));
			TextView guan = (TextView) Harness.view(status, "friend_status2");
			assertEquals(status.getString(R.string.string_wait_sworn_response), guan.getText().toString());
			TextView exit = (TextView) Harness.view(status, "exits_sworn");
			assertTrue("the inviter's exit reads its word; agree and refuse are the invited's", exit.isShown()
					&& status.getString(R.string.invite_sworn_status_exits_sworn).contentEquals(exit.getText())
					&& !Harness.view(status, "agree_sworn").isShown() && !Harness.view(status, "refuse_sworn").isShown());

			assertTrue(Harness.push(user.name, "<iq type='set' id='r1' from='mk'><query"
					+ " xmlns='jabber:moblove:intimate:replynotify'><user username='100701@mk' nick='Guan' reply='2'/>"
					+ "</query></iq>"));
			Harness.runUntil(() -> status.getString(R.string.string_has_refuse_sworn_invite).equals(guan.getText().toString()),
					Duration.ofSeconds(30));
			assertEquals(status.getString(R.string.string_has_refuse_sworn_invite), guan.getText().toString());
		}
	}

	@Test
	public void emptySwornPageShowsNoExit() throws Exception {
		try (XmppUser user = XmppUser.register()) {
			Activity friends = intimateFriends(user, null, null);
			TextView sworn = (TextView) Harness.view(friends, "sworn_status");
			assertEquals(friends.getString(R.string.string_I_want_go_to_sworn), sworn.getText().toString());

			assertTrue(Harness.click(sworn));
			InviteSwornStatusActivity page = Harness.next(InviteSwornStatusActivity.class);
			assertTrue("the sworn condition", Harness.runUntil(() -> Harness.view(page, "notice_layout").isShown(),
					Duration.ofSeconds(30)));
			assertFalse("no invitation: no exit", Harness.view(page, "exits_sworn").isShown());
		}
	}

	@Test
	public void swornToHimRefusedWhenSworn() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_selfcenter.xml", "<query xmlns='jabber:iq:moblove:selfcenter'>"
				+ "<jiebai id='s7' status='6'/></query>");
		try (XmppUser user = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity home = user.startApp();
			friend.say(user.jid(), "hi");
			ChatMain chat = ChatFriendFragmentTest.openChat(home, friend.jid());
			NewFriendInfo profile = NewFriendInfoTest.openFromChat(chat, friend.jid(), "male", "800");
			// the friend's brotherhood, none yet, as the server tells it
			assertTrue(Harness.push(user.name, "<iq type='result' id='d1' from='mk'><query"
					+ " xmlns='jabber:moblove:intimate:detail'><intimate id='' state='0'/></query></iq>"));
			assertTrue(Harness.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SwornDetailsDialog, Duration.ofSeconds(10)));
			TextView bottom = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ab_bottom);
			assertTrue("the dialog's help and close show their words",
					shadowOf(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_question)).getDrawable())
							.getCreatedFromResId() == R.drawable.ph_btn_help
					&& shadowOf(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_close)).getDrawable())
							.getCreatedFromResId() == R.drawable.ph_btn_close);
			assertEquals(profile.getString(R.string.string_sworn_to_him), bottom.getText().toString());
			assertTrue(Harness.click(bottom));
			assertEquals("already sworn", profile.getString(R.string.dialog_sworn_failed_2), ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * A brotherhood's dialog on a brother's profile: "Send sworn gift" opens the sworn gift popup, where a brother is picked
	 * by his picture and the gift sent reaches the stand-in for him.
	 */
	@Test
	public void swornGiftSentToAPickedBrother() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_check_gift_version.xml", "<query xmlns='jabber:iq:moblove:check:gift:version'"
				+ " version='6'><category id='1' name='Gifts'/><gift id='482' name='Peach' price='0' moneyType='gold' categoryId='1'/></query>");
		Harness.serve("http/Charge/giftsend.action", "ok");
		try (XmppUser user = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity home = user.startApp();
			friend.say(user.jid(), "hi");
			NewFriendInfoTest.openFromChat(ChatFriendFragmentTest.openChat(home, friend.jid()), friend.jid(), "male", "800");
			assertTrue(Harness.push(user.name, "<iq type='result' id='d1' from='mk'><query xmlns='jabber:moblove:intimate:detail'>"
					+ "<intimate id='s8' state='6' name='Peach garden' level='1'><fellow username='100702@mk' seniority='Eldest' avatar=''"
					+ " nick='Zhang'/><fellow username='" + friend.jid() + "' seniority='Second' avatar='' nick='Guan'/></intimate></query></iq>"));
			assertTrue(Harness.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SwornDetailsDialog, Duration.ofSeconds(10)));
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.ab_bottom)));
			View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			assertTrue("the second brother picked", Harness.click(popup.findViewById(R.id.sworn_icon2)));
			assertTrue(Harness.click(popup.findViewById(R.id.button_layout)));
			assertTrue("the gift is sent to him", Harness.runUntil(() -> Harness.requests().stream().anyMatch(
					r -> r.contains("giftsend.action") && r.contains(friend.name)), Duration.ofSeconds(30)));
		}
	}

	/** A finger pressed on the view's middle, moved up by dy px in small steps, held, and let go, through the window. */
	private static void dragUp(Activity page, View v, int dy) {
		Harness.scrollTo(v);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		View window = page.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int d = 4; d <= dy; d += 4) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + d * 10, MotionEvent.ACTION_MOVE, x, y - d, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + dy * 10 + 500, MotionEvent.ACTION_UP, x, y - dy, 0));
	}

	/**
	 * The intimate friends page, by a notice's link, of the user signed in from the start, who
	 * launched brotherhood s7 with Guan (100701): its status and Guan's answer as given (no brotherhood when null).
	 */
	private static Activity intimateFriends(XmppUser user, String status, String guanAgrees) {
		return intimateFriends(user, status, guanAgrees, "unname");
	}

	/** As above, the brotherhood served under that name. */
	private static Activity intimateFriends(XmppUser user, String status, String guanAgrees, String name) {
		Activity home = user.startApp();
		String me = App.myVcard.getJid();
		Harness.serve("iq/jabber_moblove_intimate_restrict.xml",
				"<query xmlns='jabber:moblove:intimate:restrict'><condition exp='10' hotdegree='500'/></query>");
		Harness.serve("iq/jabber_moblove_intimate_toots.xml", "<query xmlns='jabber:moblove:intimate:toots'>"
				+ "<items more='false'><item username='100701@mk' nick='Guan' sex='male' hotdegree='800'/></items>"
				+ (status == null ? "" : "<jiebai id='s7' name='unname' status='" + status + "' launch='" + me + "'/>") + "</query>");
		Harness.serve("iq/jabber_moblove_intimate_detail.xml", "<query xmlns='jabber:moblove:intimate:detail'>"
				+ "<intimate id='s7' state='" + status + "' name='" + name + "' level='1' levelname='Oath Bond' tache='0'"
				+ " uptache='100' launch='" + me + "' isaddnew='0' ismodinfo='0'>"
				+ "<fellow username='" + me + "' seniority='' rank='1' sex='male' avatar='' nick='Liu' isjoin='1'/>"
				+ "<fellow username='100701@mk' seniority='' rank='2' sex='male' avatar='' nick='Guan' isjoin='1'"
				+ " agreestate='" + guanAgrees + "'/></intimate></query>");
		ChatFriendFragmentTest.tapNoticeLink(user, home, "Guan answered your oath", "app://intireply?id=s7");
		Activity friends = Harness.next(MyIntimateFriendsActivity.class);
		Harness.runUntil(() -> Harness.view(friends, "sworn_status").isShown() && List.of(friends.getString(R.string.string_I_want_go_to_sworn),
				friends.getString(R.string.string_goto_guangong_temple_sworn), friends.getString(R.string.string_wait_sworn_response))
				.contains(((TextView) Harness.view(friends, "sworn_status")).getText().toString()), Duration.ofSeconds(30));
		return friends;
	}
}
