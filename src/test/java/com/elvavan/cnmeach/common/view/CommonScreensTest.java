package com.elvavan.cnmeach.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.setting.SystemSettingActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.LookUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 6, the common UI, from the start signed in: Discover's pull-to-refresh list asks again
 * when pulled and shows the new answer; the settings screen (a TitleBarActivity) shows its title
 * bar, whose back button closes it; its logout dialog (the custom two-button dialog) shows title
 * and message, its right button only closes it, its left one logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class CommonScreensTest {

	@Test
	public void titleBarCustomDialogAndPullToRefreshWork() throws Exception {
		serveOnline("FirstNick");
		XmppUser me = XmppUser.register();
		me.close();
		Activity main = me.startApp();
		PullRefreshAndLoadMoreNewView feed = (PullRefreshAndLoadMoreNewView) Harness.view(main, "lv_faxian");
		for (int i = 0; i < 20 && !"FirstNick".equals(firstNick(feed)); i++) {
			Harness.run(Duration.ofSeconds(1));
		}
		assertEquals("FirstNick", firstNick(feed));
		serveOnline("PulledNick");
		Harness.pullDown(feed.mPullRefreshListView);
		for (int i = 0; i < 10 && !"PulledNick".equals(firstNick(feed)); i++) {
			Harness.run(Duration.ofSeconds(1));
		}
		assertEquals("the list reloaded", "PulledNick", firstNick(feed));

		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		Harness.click(tabs.getChildAt(MainActivity.TAB_MORE));
		Harness.click(Harness.view(main, "rl_setting"));
		SystemSettingActivity settings = (SystemSettingActivity) Harness.next();
		assertTrue(Harness.view(settings, "base_title_bar").isShown());
		assertEquals(settings.getString(R.string.home_menu_set), settings.getCenterTextView().getText().toString());
		Harness.click(Harness.view(settings, "button_left"));
		assertTrue("back closes it", settings.isFinishing());

		Harness.click(Harness.view(main, "rl_setting"));
		settings = (SystemSettingActivity) Harness.next();
		Harness.click(Harness.view(settings, "btn_logout"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(settings.getString(R.string.home_dialog_title), text(dialog, R.id.dialog_title));
		assertEquals(settings.getString(R.string.chat_main_setting_exit_msg), text(dialog, R.id.dialog_message));
		assertTrue(dialog.findViewById(R.id.two_button_layout).isShown());
		Harness.click(dialog.findViewById(R.id.right_button));
		assertFalse("right button closes it", dialog.isShowing());
		assertFalse("and stays signed in", App.isUserLogoff || settings.isFinishing());

		Harness.click(Harness.view(settings, "btn_logout"));
		dialog = ShadowDialog.getLatestDialog();
		Harness.click(dialog.findViewById(R.id.left_button));
		assertFalse(dialog.isShowing());
		assertTrue("left button logs out", App.isUserLogoff);
		Intent next;
		while ((next = Harness.nextStarted()) != null
				&& !GetAccountActivity.class.getName().equals(next.getComponent().getClassName())) {
		}
		assertNotNull("to the account screen", next);
	}

	private static void serveOnline(String nick) {
		Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'>"
				+ "<onlinenum>1</onlinenum><user jid='100901@mk' nick='" + nick + "' sex='0' age='20'"
				+ " curcity='Lakeside' avatar='a100901' vauthed='0' viplevel='0'/><more>false</more></query>");
	}

	/** The nick of the first user the feed lists, or null. */
	private static String firstNick(PullRefreshAndLoadMoreNewView feed) {
		ListView list = feed.getListView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		if (rows.getCount() == 0) {
			return null;
		}
		View head = rows.getView(0, null, list).findViewById(R.id.iv_head1);
		return head != null && head.getTag() instanceof LookUser ? ((LookUser) head.getTag()).getNick() : null;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
