package com.elvavan.cnmeach.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.ArrayList;

import net.dalrira.DateRecords;
import net.dalrira.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the jobs store on their way from the start (the sign-in and its count; a conversation and
 * its messages; the gift list; the props mall)
 * is there again after a restart: a new DbUtil over the same database file, as a second start of
 * the program opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class DataKeptTest {

	@Test
	public void storedDataIsReadBackAfterARestart() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_check_gift_version.xml",
				"<query xmlns='jabber:iq:moblove:check:gift:version' version='2'><category id='1' name='Flowers'/>"
						+ "<gift id='31' name='Rose' price='10' moneyType='gold' categoryId='1'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_props_mall_list.xml",
				"<query xmlns='jabber:iq:moblove:get:props:mall:list'><props type='1' name='Cards'>"
						+ "<prop prop='rename_card' propName='Rename card' propGold='100'/></props></query>");
		XmppUser me = XmppUser.register();
		me.close();
		try (XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			friend.say(me.jid(), "first words");
			assertTrue("the first kept", Harness.runUntil(() -> App.dbUtil.loadAllChatHistory().stream()
					.anyMatch(r -> r.getJid() != null && r.getJid().startsWith(friend.jid())), Duration.ofSeconds(30)));
			friend.say(me.jid(), "second words");
			ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
			Harness.click(tabs.getChildAt(MainActivity.TAB_MORE));
			Harness.click(Harness.view(main, "rl_dressup")); // the decoration screen asks for the props mall
			Harness.next();
			Harness.runUntil(() -> App.dbUtil.getAllPropsList().size() == 1 && App.dbUtil.loadCurGiftById("31") != null
					&& App.dbUtil.loadAllChatHistory().stream().anyMatch(r -> r.getJid() != null && r.getJid()
							.startsWith(friend.jid()) && App.dbUtil.getRecordMessageListByJid(r.getJid(), 20).size() == 2),
					Duration.ofSeconds(30));

			App.dbUtil = new DbUtil(RuntimeEnvironment.getApplication());
			DbUtil db = App.dbUtil;

			assertEquals(me.name, db.loadMyAccount().getUsername());
			assertTrue("sign-in counted", db.getUserHistoryCountByJidAndScene(AccountManager.loadMyVcard().getJid(), "-1") > 0);

			DateRecords chat = null;
			for (DateRecords r : db.loadAllChatHistory()) {
				if (r.getJid() != null && r.getJid().startsWith(friend.jid())) {
					chat = r;
				}
			}
			assertNotNull("the conversation is kept", chat);
			ArrayList<Message> messages = db.getRecordMessageListByJid(chat.getJid(), 20);
			assertEquals(2, messages.size());
			assertEquals("second words", messages.get(0).getBody());
			assertEquals("first words", messages.get(1).getBody());

			assertEquals("Rose", db.loadCurGiftById("31").getName());
			assertEquals("Flowers", db.getAllGiftCategory().get(0).getName());
			assertEquals(1, db.getAllPropsList().size());
			assertEquals("Rename card", db.getPropByProp("rename_card").getPropName());
		}
	}
}
