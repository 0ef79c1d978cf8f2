package com.elvavan.cnmeach.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.common.dialog.DialogListItem;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

/**
 * From the start with a saved account, the home screen's Discover tab shows the online
 * users and the online count the server sends, three to a row, and a finger on a user's head opens
 * that user; with no banners served, the users' first row shows whole under the title, and the page moves to the
 * Chat bar tab and runs on. A banner served heads the feed, the users' rows under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class FaXianFragmentTest {

	@Test
	public void discoverShowsServedUsers() throws Exception {
		Harness.serve("iq/jabber_search_users_online.xml", online(""));
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			String count = String.format(main.getString(R.string.string_onlinenum), "321");
			TextView online = (TextView) Harness.view(main, "tv_xiehou");
			// the feed is asked for once signed in; the answer may take a while after other tests
			Harness.runUntil(() -> count.contentEquals(online.getText()), Duration.ofSeconds(30));
			assertEquals(count, online.getText().toString());
			ListView list = ((PullRefreshAndLoadMoreNewView) Harness.view(main, "lv_faxian")).getListView();
			// no banner: the users' first row shows whole under the title, the header's empty rows hidden
			assertTrue("two users on screen", Harness.runUntil(() -> usersShown(list), Duration.ofSeconds(10)));
			View row = Harness.row(list, list.getHeaderViewsCount());
			assertNotNull(row);
			assertEquals("first user shown", "Lakeside", text(main, row, "tv_curcity1"));
			assertEquals("second user shown", "Hillside", text(main, row, "tv_curcity2"));
			Harness.tapOver(main, row.findViewById(R.id.iv_head1));
			assertEquals("the first head opens the first user", "100901@mk", opened());
			Harness.tapOver(main, row.findViewById(R.id.iv_head2));
			assertEquals("the second head opens the second user", "100902@mk", opened());

			// the title's filter (men, by default), the meet entry and a chosen filter show their words; the inert exit texts none
			ImageView filter = (ImageView) Harness.view(main, "radio_titles").findViewById(R.id.square_button);
			assertTrue(filter.isShown() && word(filter) == R.drawable.duim_icon_screen_boy && word((ImageView) Harness.view(main, "iv_xiehou"))
					== R.drawable.ph_btn_meet && !Harness.view(main, "tv_exit_name").isShown() && !Harness.view(main, "tv_exit_hint").isShown());
			View window = main.getWindow().getDecorView();
			assertEquals("one back and one filter, no pencil nor picture that nothing answers", "1/1/0", shown(window, R.id.view_back)
					+ "/" + shown(window, R.id.square_button) + "/" + shown(window, R.id.btn_edit));
			assertTrue(Harness.click(filter));
			Dialog sexes = ShadowDialog.getLatestDialog();
			ListView choices = (ListView) sexes.findViewById(R.id.center_listview);
			assertEquals("the filter offers the three it knows", 3, choices.getCount());
			assertEquals("Female", ((DialogListItem) Harness.row(choices, 0)).mItemName.getText().toString());
			Harness.tapRow(choices, 0);
			assertEquals("women only", R.drawable.duim_icon_screen_girl, word(filter));

			// no banners served: the Chat bar tab starts no banner timer, and the app runs on past its delay
			assertTrue(Harness.click(Harness.view(main, "title2_layout")));
			Harness.run(Duration.ofSeconds(7));
			assertTrue("Chat bar tab", Harness.view(main, "title2_layout").isSelected());
			assertFalse(main.isFinishing());
		}
	}

	@Test
	public void bannerHeadsTheFeed() throws Exception {
		Harness.serve("iq/jabber_search_users_online.xml", online("<item pic='banner1' link='http://127.0.0.1/'/>"));
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			View banner = Harness.view(main, "ads_viewpager");
			ListView list = ((PullRefreshAndLoadMoreNewView) Harness.view(main, "lv_faxian")).getListView();
			int[] at = new int[2];
			// the banner heads the feed, and the users' first row shows under it
			assertTrue("the users under the banner", Harness.runUntil(() -> {
				banner.getLocationInWindow(at);
				int bannerBottom = at[1] + banner.getHeight();
				View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
				row.getLocationInWindow(at);
				return Harness.whole(banner) && at[1] >= bannerBottom
						&& row.findViewById(R.id.iv_head1).getGlobalVisibleRect(new Rect())
						&& row.findViewById(R.id.iv_head2).getGlobalVisibleRect(new Rect());
			}, Duration.ofSeconds(30)));
		}
	}

	/** The online users' answer: three users, and {@code banners} before them. */
	private static String online(String banners) {
		return "<query xmlns='jabber:search:users:online'><onlinenum>321</onlinenum>" + banners
				+ "<user jid='100901@mk' nick='NearOne' sex='0' age='20' curcity='Lakeside' avatar='a100901' vauthed='0' viplevel='0'/>"
				+ "<user jid='100902@mk' nick='NearTwo' sex='1' age='22' curcity='Hillside' avatar='a100902' vauthed='0' viplevel='0'/>"
				+ "<user jid='100903@mk' nick='NearThree' sex='1' age='23' curcity='Seaside' avatar='a100903' vauthed='0' viplevel='0'/>"
				+ "<more>false</more></query>";
	}

	/** How many views with that id the window shows in v. */
	private static int shown(View v, int id) {
		int n = v.getId() == id && v.isShown() ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			n += shown(((ViewGroup) v).getChildAt(i), id);
		}
		return n;
	}

	/** The picture resource an image shows. */
	private static int word(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Whether the window shows the whole heads of the first two users of the list's first row. */
	private static boolean usersShown(ListView list) {
		View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		return Harness.whole(row.findViewById(R.id.iv_head1)) && Harness.whole(row.findViewById(R.id.iv_head2));
	}


	/** The user whose profile the app opens next, or null when it opens none. */
	private static String opened() {
		Intent profile = Harness.awaitStarted(NewFriendInfo.class);
		return profile == null ? null : ((User) profile.getSerializableExtra("user")).getJid();
	}

	private static String text(Activity a, View row, String id) {
		return ((TextView) row.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText()
				.toString();
	}
}
