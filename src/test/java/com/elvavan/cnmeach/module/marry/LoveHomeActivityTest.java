package com.elvavan.cnmeach.module.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start signed in, More's relations, the marriage the server tells of, its love
 * home entry: the love home lists the couple's love messages the server sends, a message's picture
 * at the size its row gives it; its write button opens the editor, and a sent message that the server takes closes it; the
 * love home, back in front, lists the messages anew, with its one footer however often it does. The marriage's gift
 * wall lists the gifts the couple received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class LoveHomeActivityTest {

	@Test
	public void loveHomeShowsMessagesAndSendsOne() throws Exception {
		Harness.serve("iq/jabber_moblove_marriage_lovezone_dynamic_list.xml",
				"<query xmlns='jabber:moblove:marriage:lovezone:dynamic:list'>"
						+ "<husband jid='100700@mk' nick='Romeo' avatar=''/><wife jid='100701@mk' nick='Juli' avatar=''/>"
						+ "<days>12</days><dynamic count='1' more='false'>"
						+ "<item sender='100700@mk' text='Forever yours' pic='p7' past='1700000000000' avatar=''/>"
						+ "</dynamic></query>");
		Harness.servePicture("p7", 200, 300);
		try (XmppUser user = XmppUser.register()) {
			Activity main = user.startApp();
			Harness.serve("iq/jabber_iq_moblove_vcard_relation.xml", "<query xmlns='jabber:iq:moblove:vcard:relation'>"
					+ "<jid>" + App.myVcard.getJid() + "</jid><marry id='m1' status='5' days='12' lover='100701@mk'/></query>");
			Harness.serve("iq/jabber_moblove_marriage_lovezone.xml", "<query xmlns='jabber:moblove:marriage:lovezone'>"
					+ "<husband jid='" + App.myVcard.getJid() + "' nick='Romeo'/><wife jid='100701@mk' nick='Juli'/>"
					+ "<marryid>m1</marryid></query>");
			Harness.click(main.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(main, "rl_myrelation"));
			Activity relations = Harness.next();
			Harness.runUntil(() -> App.myVcard.getRelation() != null && App.myVcard.getRelation().getMarStatus() == 5,
					Duration.ofSeconds(30));
			Harness.click(Harness.view(relations, "ll_marriage_container"));
			Activity marriage = Harness.next(CheckMyMarryHomeActivity.class);
			assertTrue("the marriage page shown", Harness.runUntil(() -> Harness.view(marriage, "love_home_layout")
					.hasOnClickListeners(), Duration.ofSeconds(30)));
			assertNull("no stray button", Harness.viewWithText(marriage, "Add parent"));

			// the marriage's gift wall lists the gifts the server tells the couple received
			Harness.serve("iq/jabber_iq_moblove_get_marry_gifts.xml", "<query xmlns='jabber:iq:moblove:get:marry:gifts'>"
					+ "<gift id='41' name='Ring' sumCount='7'/><gift id='42' name='Cake' sumCount='9'/></query>");
			assertTrue(Harness.click(Harness.view(marriage, "base_gift_layout")));
			Activity wall = Harness.next(MarryRecieveGiftsAcivity.class);
			Harness.runUntil(() -> Harness.viewWithText(wall, "9") != null, Duration.ofSeconds(30));
			assertNotNull("rings received", Harness.viewWithText(wall, "7"));
			assertNotNull("cakes received", Harness.viewWithText(wall, "9"));
			wall.finish();

			ClientSent asked = ClientSent.tap();
			assertTrue(Harness.click(Harness.view(marriage, "love_home_layout")));
			LoveHomeActivity home = Harness.next(LoveHomeActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(home, "Forever yours") != null, Duration.ofSeconds(30));
			assertNotNull("served message shown", Harness.viewWithText(home, "Forever yours"));
			View picture = ((View) Harness.viewWithText(home, "Forever yours").getParent()).findViewById(R.id.illustration_image);
			assertTrue("its picture loaded", Harness.runUntil(() -> Harness.pictureLoaded(picture), Duration.ofSeconds(30)));
			assertEquals("at the size its row gives it", "96x96", picture.getWidth() + "x" + picture.getHeight());
			assertFalse("no more to get", Harness.view(home, "get_more_btn").isShown());
			assertTrue("the page asked for: " + asked.text(), asked.text().matches(
					"(?s).*lovezone:dynamic:list'><start>0</start><count>\\d+</count></query>.*"));

			// each message sent, the love home comes to the front again and lists what the server has
			String items = "<item sender='100700@mk' text='Forever yours' pic='p7' past='1700000000000' avatar=''/>";
			String[] said = { "Good night", "Sweet dreams" };
			for (int i = 0; i < said.length; i++) {
				items += "<item sender='100700@mk' text='" + said[i] + "' past='1700000000000' avatar=''/>";
				Harness.serve("iq/jabber_moblove_marriage_lovezone_dynamic_list.xml",
						"<query xmlns='jabber:moblove:marriage:lovezone:dynamic:list'>"
								+ "<husband jid='100700@mk' nick='Romeo' avatar=''/><wife jid='100701@mk' nick='Juli' avatar=''/>"
								+ "<days>12</days><dynamic count='1' more='false'>" + items + "</dynamic></query>");
				assertTrue(Harness.click(Harness.view(home, "view_commit")));
				Activity editor = Harness.next();
				assertNotNull("editor opened", editor);
				assertEquals(EditLoveMsgActivity.class, editor.getClass());
				assertEquals("Write a message/Send", ((TextView) Harness.view(home, "view_commit")).getText() + "/"
						+ ((TextView) Harness.view(editor, "view_commit")).getText());
				((EditText) Harness.view(editor, "main_info")).setText(said[i]);
				assertTrue(Harness.click(Harness.view(editor, "view_commit")));
				Harness.runUntil(editor::isFinishing, Duration.ofSeconds(30));
				assertTrue("editor closed once sent", editor.isFinishing());
				Instrumentation front = InstrumentationRegistry.getInstrumentation(); // back on the love home
				front.callActivityOnPause(home);
				front.callActivityOnResume(home);
				int listed = i + 2;
				assertTrue("the messages listed", Harness.runUntil(() -> home.adapter.getCount() == listed, Duration.ofSeconds(30)));
			}
			assertEquals("after two refreshes, three messages and the list's one footer", 4,
					((ListView) Harness.view(home, "listview")).getCount());
			String sent = user.lastSet("jabber:moblove:marriage:lovezone:dynamic:send");
			assertTrue(sent, sent.contains("Sweet dreams"));
		}
	}
}
