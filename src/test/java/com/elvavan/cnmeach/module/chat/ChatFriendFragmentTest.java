package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import net.dalrira.DateRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A text sent while the user was away is listed in the message tab once the app signs
 * in, and so are the server's notices, dated the day they came, which open on their own page; the secretary's message
 * shows on the secretary page (friends page of the tab), where the user answers it, and which a camera that took no picture leaves open. A conversation's row counts its
 * unread messages, a new one as it comes; the title bar's menu clears the counts, and clears the chats, which stay gone when the app is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ChatFriendFragmentTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's graphics: a file that holds no picture decodes to none
	public void offlineTextAndNoticesAreListedAndSecretaryTalks() throws Exception {
		XmppUser me = XmppUser.register();
		me.close();
		try (XmppUser friend = XmppUser.register().signIn()) {
			friend.say(me.jid(), "while you were away");
			Activity home = me.startApp();
			assertTrue("the secretary reaches the user", Harness.push(me.name, "<message type='chat' from='assistant.mk' to='"
					+ me.jid() + "' id='s1'><body>Welcome from the secretary</body><x xmlns='jabber:x:moblove' type='32'/></message>"));
			Harness.push(me.name, "<message type='chat' from='mk' to='" + me.jid() + "' id='n1'><body>Your photo is approved"
					+ "</body><x xmlns='jabber:x:moblove' type='6'/></message>");
			Harness.push(me.name, "<message type='chat' from='" + friend.jid() + "' to='" + me.jid() + "' id='c2'><body>Still there?"
					+ "</body><x xmlns='jabber:x:moblove'/></message>");
			Harness.runUntil(() -> App.dbUtil.getChatHistoryRecordMessageListByJid(friend.jid()) == 2, Duration.ofSeconds(30));

			Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
			Harness.runUntil(() -> row((ListView) Harness.view(home, "chat_list"), friend.jid()) >= 0
					&& row((ListView) Harness.view(home, "chat_list"), DateRecords.SYSTEM_CHAT_HISTORY_JID) >= 0,
					Duration.ofSeconds(30));
			ListView list = (ListView) Harness.view(home, "chat_list");
			assertTrue("the text sent while away is listed", row(list, friend.jid()) >= 0);
			int notices = row(list, DateRecords.SYSTEM_CHAT_HISTORY_JID);
			String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
			for (int r : new int[] { row(list, friend.jid()), notices }) {
				TextView date = (TextView) Harness.row(list, r).findViewById(R.id.chat_list_time);
				assertEquals("dated today", today, date.getText().toString());
			}
			TextView unread = (TextView) Harness.row(list, row(list, friend.jid())).findViewById(R.id.chat_list_unread);
			assertTrue("two unread counted: " + unread.getText(), unread.isShown() && "2".equals(unread.getText().toString()));
			ChatFriendFragment tab = null;
			for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
				tab = f instanceof ChatFriendFragment ? (ChatFriendFragment) f : tab;
			}
			assertTrue("its menu shows, no pencil that nothing answers", tab.titleBar.square_button.isShown()
					&& !tab.titleBar.btn_edit.isShown());
			clearFromMenu(tab, 1); // clear all unread
			assertTrue("the count is gone", Harness.runUntil(() -> !Harness.row(list, row(list, friend.jid()))
					.findViewById(R.id.chat_list_unread).isShown(), Duration.ofSeconds(10)));
			friend.say(me.jid(), "Back now?");
			assertTrue("a new message shows on the open list", Harness.runUntil(() -> "1".equals(((TextView) Harness.row(list,
					row(list, friend.jid())).findViewById(R.id.chat_list_unread)).getText().toString()), Duration.ofSeconds(30)));
			Harness.tapRow(list, notices);
			Activity noticePage = Harness.next();
			Harness.runUntil(() -> Harness.viewWithText(noticePage, "Your photo is approved") != null, Duration.ofSeconds(30));
			assertNotNull("the notice", Harness.viewWithText(noticePage, "Your photo is approved"));

			Harness.click(tab.titleBar.title2_layout);
			// the friends page's head (its entries and the secretary) shows whole in the list
			Harness.tapRow((ListView) Harness.view(home, "my_collectionList"), 0);
			assertEquals("Followers/Following/Secretary", ((TextView) Harness.view(home, "fans_item")).getText() + "/"
					+ ((TextView) Harness.view(home, "friends_item")).getText() + "/" + ((TextView) Harness.view(home, "itemSecretary")).getText());
			Harness.click(Harness.view(home, "itemSecretary"));
			SecretaryActivity secretary = (SecretaryActivity) Harness.next();
			Harness.runUntil(() -> Harness.viewWithText(secretary, "Welcome from the secretary") != null,
					Duration.ofSeconds(30));
			assertNotNull("the secretary's message", Harness.viewWithText(secretary, "Welcome from the secretary"));

			((EditText) Harness.view(secretary, "chat_edit")).setText("Thanks");
			Harness.click(Harness.view(secretary, "chat_send"));
			Harness.runUntil(() -> Harness.viewWithText(secretary, "Thanks") != null, Duration.ofSeconds(30));
			assertNotNull("the answer shows", Harness.viewWithText(secretary, "Thanks"));
			// the camera answers OK but leaves no picture: the page stays
			Harness.click(Harness.view(secretary, "chat_add"));
			Harness.click(Harness.view(secretary, "chat_image_btn"));
			Harness.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview), 0);
			Intent camera = shadowOf(secretary).getNextStartedActivityForResult().intent;
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			shadowOf(secretary).receiveResult(camera, Activity.RESULT_OK, new Intent());
			assertTrue("the page stays", !secretary.isFinishing() && Harness.viewWithText(secretary, "Thanks") != null);

			Harness.click(tab.titleBar.title1_layout);
			clearFromMenu(tab, 0); // clear all chats
			assertTrue("the list empties", Harness.runUntil(() -> !list.isShown(), Duration.ofSeconds(10)));
			assertNotNull("its empty prompt says so", Harness.viewWithText(home, home.getString(R.string.chat_list_no_messages)));
			Harness.launch(Harness.launcherIntent()); // the app opened again lists the stored chats
			Activity again = Harness.next();
			Harness.click(again.getWindow().getDecorView().findViewWithTag(1));
			assertTrue(Harness.runUntil(() -> row((ListView) Harness.view(again, "chat_list"),
					DateRecords.SYSTEM_CHAT_HISTORY_JID) >= 0, Duration.ofSeconds(30)));
			assertEquals("the cleared chat stays gone", -1, row((ListView) Harness.view(again, "chat_list"), friend.jid()));
		}
	}

	@Test
	public void chatReadFromItsRowLeavesNoCountAndTheRowNamesThePartner() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser bob = XmppUser.register()) {
			Activity home = me.startApp();
			for (String text : new String[] { "Hi there", "Are you free?" }) { // Bob's app sends his nick along
				assertTrue(Harness.push(me.name, "<message type='chat' from='" + bob.jid() + "/test' to='" + me.jid() + "' id='b"
						+ System.nanoTime() + "'><body>" + text + "</body><x xmlns='jabber:x:moblove' fromNick='Bob'/></message>"));
			}
			Harness.runUntil(() -> App.dbUtil.getChatHistoryRecordMessageListByJid(bob.jid()) == 2, Duration.ofSeconds(30));
			Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
			ListView list = (ListView) Harness.view(home, "chat_list");
			assertTrue("Bob's row counts two", Harness.runUntil(() -> "2".equals(((TextView) Harness.row(list,
					row(list, bob.jid())).findViewById(R.id.chat_list_unread)).getText().toString()), Duration.ofSeconds(30)));
			assertEquals("the row names Bob", "Bob",
					((TextView) Harness.row(list, row(list, bob.jid())).findViewById(R.id.chat_list_nick)).getText().toString());

			Harness.tapRow(list, row(list, bob.jid()));
			ChatMain chat = (ChatMain) Harness.next();
			assertTrue("the chat shows both", Harness.runUntil(() -> Harness.viewWithText(chat, "Hi there") != null
					&& Harness.viewWithText(chat, "Are you free?") != null, Duration.ofSeconds(30)));
			chat.onBackPressed(); // back on the home screen, which comes to the front again
			Instrumentation front = InstrumentationRegistry.getInstrumentation();
			front.callActivityOnPause(home);
			front.callActivityOnResume(home);
			assertTrue("the read chat's row has no count", Harness.runUntil(() -> !Harness.row(list, row(list, bob.jid()))
					.findViewById(R.id.chat_list_unread).isShown(), Duration.ofSeconds(10)));

			Harness.launch(Harness.launcherIntent());
			Activity again = Harness.next();
			Harness.click(again.getWindow().getDecorView().findViewWithTag(1));
			ListView relisted = (ListView) Harness.view(again, "chat_list");
			assertTrue(Harness.runUntil(() -> row(relisted, bob.jid()) >= 0, Duration.ofSeconds(30)));
			assertTrue("no count after a new launch either", !Harness.row(relisted, row(relisted, bob.jid()))
					.findViewById(R.id.chat_list_unread).isShown());
		}
	}

	/** Taps the title bar's menu of the message tab, its item at that position, and confirms. */
	private static void clearFromMenu(ChatFriendFragment tab, int item) {
		Harness.click(tab.titleBar.square_button);
		Harness.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview), item);
		Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button));
	}

	/**
	 * A server notice to the signed-in user, its text followed by a link ("go"): pushed, opened
	 * from the message tab's notices row, and its link tapped.
	 */
	public static void tapNoticeLink(XmppUser me, Activity home, String text, String link) {
		assertTrue(Harness.push(me.name, "<message type='chat' from='mk' to='" + me.jid() + "' id='n" + System.nanoTime()
				+ "'><body>" + text + " &lt;a href='" + link + "'&gt;go&lt;/a&gt;</body><x xmlns='jabber:x:moblove' type='6'/>"
				+ "</message>"));
		assertTrue("the notice came", Harness.runUntil(() -> App.dbUtil.loadAllChatHistory().stream()
				.anyMatch(r -> r.getLastMsg() != null && r.getLastMsg().startsWith(text)), Duration.ofSeconds(30)));
		Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
		Harness.runUntil(() -> row((ListView) Harness.view(home, "chat_list"), DateRecords.SYSTEM_CHAT_HISTORY_JID) >= 0,
				Duration.ofSeconds(30));
		ListView list = (ListView) Harness.view(home, "chat_list");
		int notices = row(list, DateRecords.SYSTEM_CHAT_HISTORY_JID);
		Harness.tapRow(list, notices);
		Activity page = Harness.next();
		Harness.runUntil(() -> Harness.viewWithText(page, text + " go") != null, Duration.ofSeconds(30));
		TextView notice = (TextView) Harness.viewWithText(page, text + " go");
		Intent before = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
		assertTrue("the link opens a screen", Harness.runUntil(
				() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != before, Duration.ofSeconds(30)));
	}

	/** On the home screen, the message tab's conversation with that jid (who wrote first), opened. */
	public static ChatMain openChat(Activity home, String jid) {
		Harness.click(home.getWindow().getDecorView().findViewWithTag(1));
		Harness.runUntil(() -> row((ListView) Harness.view(home, "chat_list"), jid) >= 0, Duration.ofSeconds(30));
		ListView list = (ListView) Harness.view(home, "chat_list");
		int r = row(list, jid);
		assertTrue("the conversation is listed", r >= 0);
		Harness.tapRow(list, r);
		return (ChatMain) Harness.next();
	}

	/** The list's row of the conversation with that jid, or -1. */
	public static int row(ListView list, String jid) {
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) instanceof DateRecords && jid.equals(((DateRecords) rows.getItem(i)).getJid())) {
				return i;
			}
		}
		return -1;
	}
}
