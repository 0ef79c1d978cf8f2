package com.elvavan.cnmeach.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The blacklist (More, settings) shows its empty block when the server keeps none there, else lists
 * them, a finger held on the strip under the rows opening nothing; a feedback written in
 * the settings, whose fields say what goes in them, reaches the server; a blacklisted user tapped opens their profile, from whose menu
 * the user reports them: a report without words is refused, one with words reaches the server,
 * whose answer the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ReportUserActivityTest {

	@Test
	public void blacklistListedFeedbackAndReportReachTheServer() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser other = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "rl_setting"));
			Activity settings = Harness.next();
			// an empty blacklist shows its empty block, not the list
			Harness.serve("iq/jabber_iq_moblove_get_user_black_list.xml", "<query xmlns='jabber:iq:moblove:get:user:black:list'/>");
			Harness.click(Harness.view(settings, "btn_user_blacklist"));
			Activity none = Harness.next();
			assertTrue("the empty block shown", Harness.runUntil(() -> Harness.view(none, "no_black_list_view").isShown()
					&& !Harness.view(none, "user_black_list").isShown(), Duration.ofSeconds(30)));
			Harness.click(Harness.view(none, "view_back"));
			Harness.serve("iq/jabber_iq_moblove_get_user_black_list.xml", "<query xmlns='jabber:iq:moblove:get:user:black:list'"
					+ " more='false'><item jid='" + other.jid() + "' nick='Pest' sex='1'/><item jid='100803@mk' nick='Nag' sex='0'/>"
					+ "</query>");
			Harness.click(Harness.view(settings, "btn_user_blacklist"));
			Activity blacklist = Harness.next();
			Harness.runUntil(() -> Harness.viewWithText(blacklist, "Pest") != null && Harness.viewWithText(blacklist, "Nag") != null,
					Duration.ofSeconds(30));
			assertNotNull("the blacklisted user is listed", Harness.viewWithText(blacklist, "Pest"));
			ListView rows = ((PullRefreshAndLoadMoreView) Harness.view(blacklist, "user_black_list")).getListView();
			// a finger held on the strip under the rows (the list's footer) is no row's long press
			View strip = Harness.strip(rows);
			assertTrue("the strip shown", Harness.whole(strip));
			int[] at = new int[2];
			strip.getLocationInWindow(at);
			View window = blacklist.getWindow().getDecorView();
			long down = SystemClock.uptimeMillis();
			window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
			Harness.run(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
			window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 10,
					at[1] + 10, 0));
			assertFalse(blacklist.isFinishing());
			int nag = rows.getHeaderViewsCount() + 1;
			assertTrue(Harness.longPress(Harness.row(rows, nag)));
			ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview);
			Harness.tapRow(menu, 0); // remove from the blacklist
			Harness.runUntil(() -> blacklist.getString(R.string.string_del_black_list_success_text).equals(
					ShadowToast.getTextOfLatestToast()) && Harness.viewWithText(blacklist, "Nag") == null, Duration.ofSeconds(30));
			assertEquals(blacklist.getString(R.string.string_del_black_list_success_text), ShadowToast.getTextOfLatestToast());
			assertNull("removed from the list", Harness.viewWithText(blacklist, "Nag"));
			assertNotNull(Harness.viewWithText(blacklist, "Pest"));
			Harness.click(Harness.view(settings, "btn_feedback"));
			Activity feedback = Harness.next();
			Harness.hints(feedback, "et_email", feedback.getString(R.string.feedback_email_hint), "et_comment",
					feedback.getString(R.string.feedback_comment_hint));
			((EditText) Harness.view(feedback, "et_comment")).setText("More plaza colours");
			Harness.click(Harness.view(feedback, "bt_finish"));

			int pest = rows.getHeaderViewsCount();
			Harness.tapRow(rows, pest);
			Activity profile = Harness.next(NewFriendInfo.class);
			Harness.click(Harness.view(profile, "btn_more")); // the menu that holds the report entry
			Harness.click(Harness.view(profile, "tv_jubao"));
			Activity report = Harness.next();
			assertEquals(ReportUserActivity.class, report.getClass());
			assertEquals("Choose a reason", ((TextView) Harness.view(report, "spinner")).getText().toString());

			Harness.click(Harness.view(report, "bt_commit"));
			assertEquals(report.getString(R.string.txt_need_report_reason), ShadowToast.getTextOfLatestToast());

			((EditText) Harness.view(report, "etContent")).setText("sends spam");
			Harness.click(Harness.view(report, "bt_commit"));
			assertTrue("the answer is shown", Harness.runUntil(
					() -> report.getString(R.string.string_report_msg).equals(ShadowToast.getTextOfLatestToast()),
					Duration.ofSeconds(10)));
			assertTrue("and the report screen closes", report.isFinishing());

			String stored = me.lastSet("jabber:iq:moblove:report:user");
			assertTrue(stored, stored.contains("<jid>" + other.jid() + "</jid>") && stored.contains("sends spam"));
			assertTrue("the feedback reached the server", me.lastSet("jabber:iq:suggest").contains("More plaza colours"));
			assertTrue(me.lastSet("jabber:iq:moblove:del:user:black:list").contains("<jid>100803@mk</jid>"));
		}
	}

	/** A feedback pasted past 300 characters is cut to 300, and the screen goes on. */
	@Test
	public void longFeedbackIsCutTo300() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "rl_setting"));
			Activity settings = Harness.next();
			Harness.click(Harness.view(settings, "btn_feedback"));
			Activity feedback = Harness.next();
			EditText comment = (EditText) Harness.view(feedback, "et_comment");
			comment.setText(new String(new char[350]).replace('\0', 'a'));
			assertEquals(300, comment.getText().length());
			assertEquals("300/300", ((TextView) Harness.view(feedback, "tv_num_tips")).getText().toString());
			assertFalse(feedback.isFinishing());
		}
	}
}
