package com.elvavan.cnmeach.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.setting.SystemSettingActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The common UI, from the start signed in: the nearby users' list (Discover's nearby
 * entry, a PullToRefreshListView) asks again when pulled and shows the new answer; the settings
 * screen (a TitleBarActivity) shows its title bar, whose back button closes it; its logout dialog
 * (the custom two-button dialog) shows title and message, its right button only closes it, its
 * left one logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class CommonScreensTest {

	@Test
	public void titleBarCustomDialogAndPullToRefreshWork() throws Exception {
		serveNearby("Ann");
		XmppUser me = XmppUser.register();
		me.close();
		Activity main = me.startApp();
		Harness.click(Harness.view(main, "fl_near"));
		Activity look = Harness.next(NewLookActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) Harness.view(look, "pull_refresh_listview");
		Harness.runUntil(() -> "Ann".equals(firstNick(pull)), Duration.ofSeconds(30));
		assertEquals("Ann", firstNick(pull));
		serveNearby("Bob");
		Harness.pullDown(pull);
		Harness.runUntil(() -> "Bob".equals(firstNick(pull)), Duration.ofSeconds(30));
		assertEquals("the list reloaded", "Bob", firstNick(pull));

		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		Harness.click(tabs.getChildAt(MainActivity.TAB_MORE));
		Harness.click(Harness.view(main, "rl_setting"));
		SystemSettingActivity settings = Harness.next(SystemSettingActivity.class);
		assertTrue(Harness.view(settings, "base_title_bar").isShown());
		assertEquals(settings.getString(R.string.home_menu_set), settings.getCenterTextView().getText().toString());
		Harness.click(Harness.view(settings, "button_left"));
		assertTrue("back closes it", settings.isFinishing());

		Harness.click(Harness.view(main, "rl_setting"));
		settings = Harness.next(SystemSettingActivity.class);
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
		assertNotNull("to the account screen", Harness.nextStarted(GetAccountActivity.class));
	}

	private static void serveNearby(String nick) {
		Harness.serve("iq/jabber_iq_search_nearby.xml", "<query xmlns='jabber:iq:search:nearby'><item jid='100911@mk'"
				+ " nick='" + nick + "' sex='female' distance='1500' age='21'/><more>false</more></query>");
	}

	/** The nick of the first user the list shows, or null. */
	private static String firstNick(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		if (rows.getCount() == 0) {
			return null;
		}
		TextView nick = (TextView) rows.getView(0, null, list).findViewById(R.id.tv_nick);
		return nick.getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
