package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.DateRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 13: a private chat between two users; an empty message is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ChatMainTest {

	@Test
	public void textReachesTheOtherUserAndEmptyIsRefused() throws Exception {
		XmppUser me = XmppUser.register();
		me.close();
		try (XmppUser friend = XmppUser.register().signIn()) {
			BaseActivity home = (BaseActivity) me.startApp();
			DateRecords partner = new DateRecords();
			partner.setJid(friend.jid());
			partner.setNick("friend");
			home.gotoChatMain(partner);
			ChatMain chat = (ChatMain) Harness.next();
			assertNotNull(chat);
			EditText input = (EditText) Harness.view(chat, "chat_edit");

			Harness.click(Harness.view(chat, "chat_send"));
			assertEquals(chat.getString(R.string.string_feed_back_please_enter_your_info),
					ShadowToast.getTextOfLatestToast());

			java.lang.reflect.Field cf = net.calnovan.XmppAdapter.class.getDeclaredField("client"); cf.setAccessible(true);
			System.out.println("DBG client auth " + ((net.calnovan.Jxa) cf.get(net.calnovan.TalreraService.adapter)).isAuthenticated());
			System.out.println("DBG state " + net.calnovan.Jxa.getConnectionState() + " adapter " + net.calnovan.TalreraService.adapter);
			input.setText("hello there");
			Harness.click(Harness.view(chat, "chat_send"));
			Harness.run(Duration.ofSeconds(2));
			System.out.println("DBG rec " + com.elvavan.cnmeach.App.dbUtil.getLatesedChatHistoryRecordMessageListByJid(friend.jid()));

			String message = friend.await("<message[^>]*>.*?</message>");
			System.out.println("DBG got " + friend.await("(?s).*"));
			assertNotNull("the friend got the text", message);
			assertTrue(message, message.contains("hello there"));
			assertTrue(message, message.contains("from='" + me.name + "@"));
			assertNull("only that one", friend.await("</message>.*<message"));
		}
	}
}
