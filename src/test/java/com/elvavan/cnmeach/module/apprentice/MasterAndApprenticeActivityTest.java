package com.elvavan.cnmeach.module.apprentice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start signed in, More's relations, their master entry: the master-and-apprentice
 * screen shows the master rank and apprentices the server sends, and its my-apprentices button
 * opens the list of the apprentices the server sends; an apprentice tapped opens its details, with
 * its status and the time line the server sends; a graduation the server refuses is told why, and a fired apprentice's
 * details close and the list drops him; another one graduated keeps no key to fire or graduate him. Users asking to
 * become the user's apprentices, one before the user signed in and one after, are counted on the screen's message
 * bar, which opens their list; one of them taken on, the count falls. A user who asked to become a master's apprentice is
 * told of the master's answer by a notification, of the master's leave to graduate on the screen,
 * and the details of the master close once the master fires the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MasterAndApprenticeActivityTest {

	@Test
	public void masterStatusShownAndApprenticesOpen() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_master_and_apprentice_status.xml",
				"<query xmlns='jabber:iq:moblove:master:and:apprentice:status' status='0' masterTitle='Tutor'"
						+ " masterNextTitle='Grand Tutor' myApprenticeCount='1' myMinApprenticeCount='1'"
						+ " myNextApprenticeCount='5' apprenticeCount='1'>"
						+ "<item jid='100950@mk' nick='Pupil' imageFileId=''/></query>");
		Harness.serve("iq/jabber_iq_moblove_my_apprentice_list.xml", "<query xmlns='jabber:iq:moblove:my:apprentice:list'"
				+ " start='0' count='20' graduate='false'>"
				+ "<apprentice jid='100950@mk' nickname='Pupil' avatar='pupilface' level='3' targetlevel='10' male='true'"
				+ " status='1'/><apprentice jid='100951@mk' nickname='Second' avatar='' level='3' targetlevel='10'"
				+ " male='true' status='1'/></query>");
		Harness.servePicture("pupilface", 1, 1);
		try (XmppUser user = XmppUser.register()) {
			Activity home = user.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "rl_myrelation"));
			Harness.click(Harness.view(Harness.next(), "ll_master_container"));
			MasterAndApprenticeActivity screen = Harness.next(MasterAndApprenticeActivity.class);
			Harness.runUntil(() -> "Tutor".equals(((TextView) Harness.view(screen, "text_master_level")).getText().toString())
					&& "Grand Tutor".equals(((TextView) Harness.view(screen, "text_master_next_level")).getText().toString())
					&& Harness.view(screen, "my_apprentices").getVisibility() == View.VISIBLE, Duration.ofSeconds(30));
			assertEquals("Tutor", ((TextView) Harness.view(screen, "text_master_level")).getText().toString());
			assertEquals("Grand Tutor", ((TextView) Harness.view(screen, "text_master_next_level")).getText().toString());
			assertEquals("served apprentice shown", View.VISIBLE, Harness.view(screen, "my_apprentices").getVisibility());
			assertFalse("the page's right picture, which the page hides, does not show", ((View) Harness.view(screen,
					"my_apprentices_count").getParent()).findViewById(R.id.img_button_right).isShown());

			assertTrue(Harness.click(Harness.view(screen, "button_my_apprentice")));
			Activity list = Harness.next();
			assertNotNull("apprentice list opened", list);
			assertEquals(MyApprenticesActivity.class, list.getClass());
			Harness.runUntil(() -> Harness.viewWithText(list, "Pupil") != null && !Harness.view(list, "text_no_data_tip").isShown(),
					Duration.ofSeconds(30));
			assertNotNull("served apprentice listed", Harness.viewWithText(list, "Pupil"));
			assertFalse("no empty-list tip over the list", Harness.view(list, "text_no_data_tip").isShown());
			assertEquals("In study/Graduated", ((TextView) Harness.view(list, "tab_ungraduate")).getText() + "/"
					+ ((TextView) Harness.view(list, "tab_graduate")).getText());
			View face = Harness.row((ListView) Harness.view(list, "list_apprentices"), 0).findViewById(R.id.image_avatar);
			assertTrue("his picture loaded", Harness.runUntil(() -> Harness.pictureLoaded(face) && !face.isLayoutRequested(),
					Duration.ofSeconds(30)));
			assertEquals("at the list's avatar size", "32x32", face.getWidth() + "x" + face.getHeight());

			Harness.serve("iq/jabber_iq_moblove_my_apprentice_information.xml",
					"<query xmlns='jabber:iq:moblove:my:apprentice:information'><event>Became your apprentice</event>"
							+ "<event>Reached level 3</event></query>");
			Harness.serve("iq/jabber_iq_moblove_apprentice_to_graduate.xml",
					"<query xmlns='jabber:iq:moblove:apprentice:to:graduate' code='816'/>");
			Harness.serve("iq/jabber_iq_moblove_fire_apprentice.xml",
					"<query xmlns='jabber:iq:moblove:fire:apprentice' jid='100950@mk'/>");
			ListView pupils = (ListView) Harness.view(list, "list_apprentices");
			Harness.tapRow(pupils, 0);
			Activity details = Harness.next();
			assertEquals(MasterAndApprenticeDetailsActivity.class, details.getClass());
			assertNotNull("apprentice's status shown",
					Harness.viewWithText(details, details.getString(R.string.string_not_master_yet)));
			Harness.runUntil(() -> "Reached level 3".equals(((ListView) Harness.view(details, "list_time_line")).getAdapter()
					.getItem(1)), Duration.ofSeconds(30));
			ListView timeLine = (ListView) Harness.view(details, "list_time_line");
			assertEquals("time line the server tells", "Reached level 3", timeLine.getAdapter().getItem(1));

			Harness.click(Harness.view(details, "button_apprentice_to_graduate"));
			Harness.runUntil(() -> details.getString(R.string.string_your_apprentice_graduate_failed_not_satisfied).equals(
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()),
					Duration.ofSeconds(30));
			Dialog refused = ShadowDialog.getLatestDialog();
			assertEquals("graduation refused", details.getString(R.string.string_your_apprentice_graduate_failed_not_satisfied),
					((TextView) refused.findViewById(R.id.dialog_message)).getText().toString());
			refused.dismiss();

			int listed = pupils.getAdapter().getCount();
			Harness.click(Harness.view(details, "button_fire_apprentice"));
			Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button));
			Harness.runUntil(() -> details.isFinishing() && pupils.getAdapter().getCount() == listed - 1, Duration.ofSeconds(30));
			assertTrue("details closed once fired", details.isFinishing());
			assertEquals("fired apprentice no longer listed", listed - 1, pupils.getAdapter().getCount());

			// the other apprentice graduated: his details keep no key to fire or graduate him
			Harness.serve("iq/jabber_iq_moblove_apprentice_to_graduate.xml",
					"<query xmlns='jabber:iq:moblove:apprentice:to:graduate'/>");
			Harness.tapRow(pupils, 0);
			Activity second = Harness.next(MasterAndApprenticeDetailsActivity.class);
			Harness.runUntil(() -> ((ListView) Harness.view(second, "list_time_line")).getAdapter().getCount() > 1,
					Duration.ofSeconds(30));
			assertTrue(Harness.click(Harness.view(second, "button_apprentice_to_graduate")));
			assertTrue("graduated", Harness.runUntil(() -> Harness.view(second, "layout_buttons").getVisibility() == View.GONE,
					Duration.ofSeconds(30)));
			for (String key : new String[] { "button_fire_apprentice", "button_apprentice_to_graduate" }) {
				assertFalse("graduated: no " + key, Harness.view(second, key).isShown());
			}
		}
	}

	@Test
	public void apprenticeRequestsCountedListedAndTakenOn() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser ann = XmppUser.register().signIn();
				XmppUser bob = XmppUser.register().signIn()) {
			String beg = "jabber:iq:moblove:handle:the:apprentice:beg";
			ann.set("jabber:iq:moblove:modify:my:info", "<user nick='Ann' avatar='annface'/>");
			Harness.servePicture("annface", 1, 1);
			bob.set("jabber:iq:moblove:modify:my:info", "<user nick='Bob'/>");
			ann.set(beg, "<apprenticetoken>" + me.jid() + "</apprenticetoken><beg>request</beg><childtype>Teach me</childtype>");
			Activity home = me.startApp();
			bob.set(beg, "<apprenticetoken>" + me.jid() + "</apprenticetoken><beg>request</beg><childtype>Me too</childtype>");
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "rl_myrelation"));
			Harness.click(Harness.view(Harness.next(), "ll_master_container"));
			MasterAndApprenticeActivity screen = Harness.next(MasterAndApprenticeActivity.class);
			String two = screen.getString(R.string.string_new_to_be_apprentice_contnet, 2);
			assertTrue("two requests counted", Harness.runUntil(() -> Harness.viewWithText(screen, two) != null,
					Duration.ofSeconds(30)));

			Harness.click(Harness.view(screen, "layout_msg"));
			TheApprenticeBegActivity begs = Harness.next(TheApprenticeBegActivity.class);
			ListView list = (ListView) Harness.view(begs, "apprentice_user_list");
			assertTrue("both listed", Harness.runUntil(() -> Harness.viewWithText(begs, "Ann") != null
					&& Harness.viewWithText(begs, "Me too") != null, Duration.ofSeconds(30)));
			assertEquals("Agree/Refuse", ((TextView) Harness.row(list, 0).findViewById(R.id.apprentice_user_agree)).getText() + "/"
					+ ((TextView) Harness.row(list, 0).findViewById(R.id.apprentice_user_refuse)).getText());
			ImageView face = (ImageView) Harness.row(list, 0).findViewById(R.id.apprentice_user_avatar);
			assertTrue("Ann's picture loaded", Harness.runUntil(() -> face.getDrawable() instanceof BitmapDrawable && !face.isLayoutRequested(),
					Duration.ofSeconds(30)));
			assertEquals("at the list's avatar size", "32x32", face.getWidth() + "x" + face.getHeight());
			Harness.click(Harness.row(list, 0).findViewById(R.id.apprentice_user_agree));
			assertTrue("Ann taken on", Harness.runUntil(() -> list.getAdapter().getCount() == 2 // Bob's row and the footer
					&& Harness.viewWithText(begs, "Ann") == null, Duration.ofSeconds(30)));
			begs.finish();
			String one = screen.getString(R.string.string_new_to_be_apprentice_contnet, 1);
			assertTrue("the count fell", Harness.runUntil(() -> Harness.viewWithText(screen, one) != null,
					Duration.ofSeconds(30)));
		}
	}

	@Test
	public void apprenticeToldOfAnswerGraduationAndFiring() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_master_and_apprentice_status.xml",
				"<query xmlns='jabber:iq:moblove:master:and:apprentice:status' status='2' masterJid='100999@mk' masterName='Tutor'/>");
		Harness.serve("iq/jabber_iq_moblove_my_master_information.xml",
				"<query xmlns='jabber:iq:moblove:my:master:information' nickname='Tutor'/>");
		try (XmppUser me = XmppUser.register(); XmppUser master = XmppUser.register().signIn()) {
			master.set("jabber:iq:moblove:modify:my:info", "<user nick='Tutor'/>");
			me.signIn().set("jabber:iq:moblove:handle:the:apprentice:beg", "<apprenticetoken>" + master.jid()
					+ "</apprenticetoken><beg>request</beg><childtype>Teach me</childtype>");
			Activity home = me.startApp();
			String token = "<apprenticetoken>" + me.jid() + "</apprenticetoken>";
			master.set("jabber:iq:moblove:handle:the:apprentice:beg", token + "<beg>agree</beg>");
			NotificationManager notices = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
			assertTrue("the answer told", Harness.runUntil(() -> shadowOf(notices)
					.getNotification(R.string.string_apprentice_beg_answered) != null, Duration.ofSeconds(30)));
			assertEquals(home.getString(R.string.string_apprentice_beg_answered, "Tutor"), shadowOf(shadowOf(notices)
					.getNotification(R.string.string_apprentice_beg_answered)).getContentText());

			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "rl_myrelation"));
			Harness.click(Harness.view(Harness.next(), "ll_master_container"));
			MasterAndApprenticeActivity screen = Harness.next(MasterAndApprenticeActivity.class);
			assertTrue("status shown", Harness.runUntil(() -> Harness.view(screen, "layout_apprentice").isShown(), Duration.ofSeconds(30)));
			master.set("jabber:iq:moblove:apprentice:to:graduate", token);
			String graduate = screen.getString(R.string.string_i_am_graduate);
			assertTrue("the leave to graduate told", Harness.runUntil(() -> ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null && graduate.contentEquals(
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText()), Duration.ofSeconds(30)));
			Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.center_button));

			Harness.click(Harness.view(screen, "button_my_master"));
			Activity details = Harness.next(MasterAndApprenticeDetailsActivity.class);
			assertTrue("master shown", Harness.runUntil(() -> Harness.viewWithText(details, "Tutor") != null, Duration.ofSeconds(30)));
			master.set("jabber:iq:moblove:fire:apprentice", token);
			assertTrue("the details close once fired", Harness.runUntil(details::isFinishing, Duration.ofSeconds(30)));
		}
	}
}
