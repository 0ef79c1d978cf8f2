package com.elvavan.cnmeach.module.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.DialogOperationActivity;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.ChatMainTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * In a chat, the "+" menu's praise entry opens the praise screen; an empty praise is
 * refused, the server's suggestions are offered, a chosen one is sent to the server for the chat partner, and the chat tells when the
 * server accepted it. A praise of the user by another user shows who praised and the words on the open screen, or from a
 * notification when the app is in the background, also when the conversation began with the praiser's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class SendPraiseActivityTest {

	@Test
	public void praiseIsSentForTheChatPartner() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Harness.serve("iq/jabber_iq_moblove_optional_praise.xml", "<query xmlns='jabber:iq:moblove:optional:praise'>"
					+ "<praise>Kind and funny</praise><praise>Good listener</praise></query>");
			Activity home = me.startApp();
			friend.say(me.jid(), "hi");
			ChatMain chat = ChatFriendFragmentTest.openChat(home, friend.jid());

			ChatMainTest.tapAddItem(chat, 6); // the praise entry
			SendPraiseActivity praise = (SendPraiseActivity) Harness.next();
			assertEquals("the praise field names what it takes", praise.getString(R.string.send_praise_hint),
					String.valueOf(((EditText) Harness.view(praise, "edit_praise")).getHint()));

			Harness.click(Harness.view(praise, "bt_done"));
			assertEquals(praise.getString(R.string.string_edit_praise_empty_tip), ShadowToast.getTextOfLatestToast());
			assertFalse(praise.isFinishing());
			Harness.runUntil(() -> "Kind and funny".equals(((TextView) Harness.view(praise, "list_optional_praise_no1"))
					.getText().toString()), Duration.ofSeconds(30));
			TextView suggestion = (TextView) Harness.view(praise, "list_optional_praise_no1");
			assertEquals("the server's suggestion is offered", "Kind and funny", suggestion.getText().toString());
			assertEquals(View.VISIBLE, suggestion.getVisibility());
			Harness.click(suggestion);
			assertEquals("Kind and funny", ((EditText) Harness.view(praise, "edit_praise")).getText().toString());
			Harness.click(Harness.view(praise, "bt_done"));
			assertTrue(Harness.runUntil(praise::isFinishing, Duration.ofSeconds(30)));
			assertEquals("Kind and funny", shadowOf(praise).getResultIntent().getStringExtra("evaluate"));
			String accepted = chat.getString(R.string.chat_main_evaluate_success_tips);
			Harness.runUntil(() -> accepted.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
			assertEquals("the chat tells the praise was accepted", accepted, ShadowToast.getTextOfLatestToast());

			String sent = me.lastSet("jabber:iq:moblove:praise:user");
			assertTrue("the server got the praise: " + sent,
					sent != null && sent.contains(friend.jid()) && sent.contains("Kind and funny"));
			String asked = me.lastSet("jabber:iq:moblove:optional:praise");
			assertTrue("four suggestions asked for: " + asked, asked.contains("<count>4</count>"));
		}
	}

	@Test
	public void praiseByAnotherUserIsTold() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity home = me.startApp();
			friend.say(me.jid(), "hi"); // the conversation begins with the praiser's message
			Harness.runUntil(() -> App.getDatingRecordFromTaskList(friend.jid()) != null, Duration.ofSeconds(30));
			friend.set("jabber:iq:moblove:praise:user", "<jid>" + me.jid() + "</jid><bytype>0</bytype><optionid>Good listener</optionid>");
			Activity told = Harness.next(DialogOperationActivity.class);
			String shown = ((TextView) Harness.view(told, "msg")).getText().toString();
			assertTrue("who praised and the words show on the open screen: " + shown,
					shown.contains(friend.name) && shown.contains("\"Good listener\""));
			assertEquals(told.getString(R.string.BtnOk), ((TextView) Harness.view(told, "bt_left")).getText().toString());
			Harness.click(Harness.view(told, "bt_left"));
			assertTrue(told.isFinishing());

			home.onBackPressed(); // Back on the home goes to the phone's home, where the system may close the app's screens
			home.finish(); // while its service stays signed in: the next praise is told by a notification
			NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
			friend.set("jabber:iq:moblove:praise:user", "<jid>" + me.jid() + "</jid><bytype>0</bytype><optionid>Kind and funny</optionid>");
			assertTrue("the praise told", Harness.runUntil(
					() -> shadowOf(notices).getNotification(R.layout.receive_new_priase) != null, Duration.ofSeconds(30)));
			Harness.launch(shadowOf(shadowOf(notices).getNotification(R.layout.receive_new_priase).contentIntent).getSavedIntent());
			told = Harness.next(DialogOperationActivity.class);
			assertTrue("the notification opens the app on the praise",
					((TextView) Harness.view(told, "msg")).getText().toString().contains("\"Kind and funny\""));
		}
	}
}
