package com.elvavan.cnmeach.module.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.LoadingDialog;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.album.ViewLargerPic;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import net.dalrira.LookUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start, a user of Discover's online list is tapped; their profile shows what
 * the server tells of them: her avatar, age from the birthday, interests, praise count; the "more" button
 * opens its menu, where following and blacklisting them turn the menu's labels, "notice" subscribes
 * to their notices (and unsubscribes) as the server answers, and "become apprentice" sends the
 * request, told sent and closed, or refused with the reason the server's code gives. Their gift
 * group opens their gift wall, from which a new user sends a gift with the gold the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class NewFriendInfoTest {

	@Test
	public void profileShowsServedUser() throws Exception {
		Harness.servePicture("herface", 34, 26);
		Harness.servePicture("myface", 22, 18);
		try (XmppUser me = XmppUser.register().signIn(); XmppUser near = XmppUser.register()) {
			me.set("jabber:iq:moblove:modify:my:info", "<user nick='Me' sex='male' avatar='myface'/>");
			assertNotNull(me.await("modify:my:info"));
			Activity profile = openProfile(me, near);
			TextView nick = (TextView) Harness.view(profile, "tv_nick");
			Harness.runUntil(() -> "NearOne".contentEquals(nick.getText())
					&& ((ViewGroup) Harness.view(profile, "ll_interest")).getChildCount() == 2, Duration.ofSeconds(30));
			assertEquals("NearOne", nick.getText().toString());
			ImageView avatar = (ImageView) Harness.view(profile, "iv_avatar");
			assertTrue("her own avatar asked and shown, not mine", Harness.runUntil(() -> Harness.requests().toString().contains(
					"PhotoServlet/herface") && avatar.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 34, Duration.ofSeconds(30)));
			assertEquals("" + (Calendar.getInstance().get(Calendar.YEAR) - 2000), text(profile, "tv_age"));
			assertEquals("7", text(profile, "tv_appraise_count"));
			ViewGroup interests = (ViewGroup) Harness.view(profile, "ll_interest");
			assertEquals(2, interests.getChildCount());
			assertEquals("Chess", ((TextView) interests.getChildAt(1)).getText().toString());
			ImageView menu = (ImageView) Harness.view(profile, "img_button_left");
			assertTrue("the title bar's list button shows Menu", menu.isShown()
					&& shadowOf(menu.getDrawable().getCurrent()).getCreatedFromResId() == R.drawable.ph_btn_menu);

			// followed, then blacklisted from the "more" menu, hidden till tapped and closed by each
			// entry: the labels turn as the server answers
			TextView follow = (TextView) Harness.view(profile, "tv_attention");
			assertFalse("menu closed", follow.isShown());
			Harness.click(Harness.view(profile, "btn_more"));
			assertTrue("menu open", follow.isShown());
			Harness.click(follow);
			assertEquals(profile.getString(R.string.cancle_favourite), awaitText(follow, R.string.cancle_favourite));
			TextView blacklist = (TextView) Harness.view(profile, "tv_lahei");
			Harness.click(Harness.view(profile, "btn_more"));
			assertTrue("menu open", blacklist.isShown());
			Harness.click(blacklist);
			Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button));
			assertEquals(profile.getString(R.string.string_del_black_list_dalog_title),
					awaitText(blacklist, R.string.string_del_black_list_dalog_title));

			// "notice": the server's answer closes the spinner and tells how many more one may
			// subscribe to; tapped again, the answer to the unsubscription (the request sent back)
			// turns the label back
			Harness.serve("iq/jabber_iq_moblove_subscribe_people.xml", "<query xmlns='jabber:iq:moblove:subscribe:people'"
					+ " people='4'><cheater>" + near.jid() + "</cheater></query>");
			TextView notice = (TextView) Harness.view(profile, "tv_tongzhi");
			Harness.click(Harness.view(profile, "btn_more"));
			assertTrue("menu open", notice.isShown());
			Harness.click(notice);
			String subscribed = String.format(profile.getString(R.string.string_subscribe_success), "4");
			Harness.runUntil(() -> !spinning(profile) && subscribed.equals(dialogMessage()), Duration.ofSeconds(30));
			assertFalse("spinner closed", spinning(profile));
			assertEquals(subscribed, dialogMessage());
			assertEquals(profile.getString(R.string.string_cancel_subscribe), notice.getText().toString());
			ShadowDialog.getLatestDialog().dismiss();
			Harness.click(Harness.view(profile, "btn_more"));
			Harness.click(notice);
			assertEquals(profile.getString(R.string.string_subscribe), awaitText(notice, R.string.string_subscribe));
			assertEquals(profile.getString(R.string.string_cancel_subscribe_success), ShadowToast.getTextOfLatestToast());

			// "become apprentice": the request's answer carries its operation back, so the screen
			// tells it was sent and closes; a refusal is told by its code, and the screen stays
			Harness.click(Harness.view(profile, "btn_more"));
			Harness.click(Harness.view(profile, "tv_baishi"));
			Activity beg = Harness.next(InputActivity.class);
			Harness.click(Harness.view(beg, "bt_done"));
			Harness.runUntil(beg::isFinishing, Duration.ofSeconds(30));
			assertTrue("request sent, screen closed", beg.isFinishing());
			assertEquals(beg.getString(R.string.string_to_be_apprentice_send_request_success), ShadowToast.getTextOfLatestToast());
			Harness.serve("iq/jabber_iq_moblove_handle_the_apprentice_beg.xml",
					"<query xmlns='jabber:iq:moblove:handle:the:apprentice:beg' code='812'><beg>request</beg></query>");
			Harness.click(Harness.view(profile, "btn_more"));
			Harness.click(Harness.view(profile, "tv_baishi"));
			Activity refused = Harness.next(InputActivity.class);
			Harness.click(Harness.view(refused, "bt_done"));
			String full = refused.getString(R.string.string_to_be_apprentice_request_failed_master_full);
			Harness.runUntil(() -> full.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
			assertEquals(full, ShadowToast.getTextOfLatestToast());
			assertFalse("refused, screen stays", refused.isFinishing());
		}
	}

	/**
	 * "Chat" on the profile opens a chat with that user, without the tip panel: as the app's user is
	 * a man, the ice-breaker tip shows after ten seconds; "Hello" sent reaches the user and shows as
	 * a row.
	 */
	@Test
	public void chatFromProfileReachesTheUser() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser near = XmppUser.register().signIn()) {
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ me.jid() + "</jid><sex>male</sex></query>");
			Activity profile = openProfile(me, near);
			Harness.click(Harness.view(profile, "btn_chat"));
			ChatMain chat = Harness.next(ChatMain.class);
			assertFalse("no tip panel", Harness.view(chat, "chat_services_in_layout").isShown());
			String tip = chat.getString(R.string.string_chatmain_break);
			assertTrue("the ice-breaker tip", Harness.runUntil(() -> Harness.viewWithText(chat, tip) != null,
					Duration.ofSeconds(30)));

			((EditText) Harness.view(chat, "chat_edit")).setText("Hello");
			Harness.click(Harness.view(chat, "chat_send"));
			Pattern hello = Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<body>Hello"
					+ "</body>", Pattern.DOTALL);
			assertTrue("the user got it", Harness.runUntil(() -> hello.matcher(near.received()).find(),
					Duration.ofSeconds(30)));
			ListView rows = ((PullToRefreshListView) Harness.view(chat, "pull_refresh_scrollview")).getRefreshableView();
			ArrayList<View> hellos = new ArrayList<>();
			assertTrue("a row shows it", Harness.runUntil(() -> {
				rows.findViewsWithText(hellos, "Hello", View.FIND_VIEWS_WITH_TEXT);
				return !hellos.isEmpty() && hellos.get(0).isShown();
			}, Duration.ofSeconds(10)));
		}
	}

	/**
	 * A new user whom the server holds 300 gold: the profile's gift group opens her gift wall, and a
	 * 10-gold gift of it, tapped and sent from its popup, goes out (the first send from the wall).
	 */
	@Test
	public void giftSentFromHerGiftWall() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_check_gift_version.xml", "<query xmlns='jabber:iq:moblove:check:gift:version'"
				+ " version='12'><category id='1' name='Gifts'/><gift id='33' name='Tulip' price='10' moneyType='gold'"
				+ " categoryId='1' desc2='A tulip'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_gold_package.xml",
				"<query xmlns='jabber:iq:moblove:get:gold:package' canpay='300' totused='0'/>");
		Harness.serve("iq/jabber_iq_moblove_receive_gift_detail_info.xml", "<query xmlns='jabber:iq:moblove:receive:gift:detail:info'>"
				+ "<gift id='33' name='Tulip' type='gold' sumCount='5'/></query>");
		Harness.serve("http/Charge/giftsend.action", "ok");
		try (XmppUser me = XmppUser.register(); XmppUser near = XmppUser.register()) {
			Activity profile = openProfile(me, near);
			assertTrue(Harness.click(Harness.view(profile, "gift_group")));
			RecieveGiftsAcivity wall = Harness.next(RecieveGiftsAcivity.class);
			ListView gifts = (ListView) Harness.view(wall, "gridview");
			assertTrue("her gifts", Harness.runUntil(() -> Harness.viewWithText(wall, "Tulip") != null, Duration.ofSeconds(30)));
			assertTrue(Harness.click(Harness.row(gifts, 0).findViewById(R.id.gift1)));
			assertTrue(Harness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.button_layout)));
			assertTrue("the gift sent", Harness.runUntil(() -> Harness.requests().stream()
					.anyMatch(r -> r.contains("/Charge/giftsend.action")), Duration.ofSeconds(30)));
		}
	}

	/**
	 * Another user with three photos, nothing of them served: the server keeps their profile and
	 * photos, and the viewer's own photo (another's album opens only to one who has one). The
	 * profile's photo row opens their album, which offers no adding (nor its photo options), and a
	 * photo opened large reads its place among the three.
	 */
	@Test
	public void albumOfUserWithThreePhotosOpens() throws Exception {
		try (XmppUser me = XmppUser.register().signIn(); XmppUser near = XmppUser.register().signIn()) {
			NewFriendInfo profile = profileWithPhotos(me, near, 3);
			// three photos fill the top row: the bottom row hides
			assertTrue(Harness.runUntil(() -> profile.mUser.getPhotos().size() == 3
					&& !Harness.view(profile, "photo_layout_bottom").isShown(), Duration.ofSeconds(30)));
			assertTrue(Harness.click(Harness.view(profile, "photo_layout_top")));
			PhotoActivity album = Harness.next(PhotoActivity.class);
			assertFalse("no adding to another's album", Harness.view(album, "add_button").isShown());
			for (int word : new int[] { R.string.string_take_photo, R.string.string_select_from_album, R.string.string_cancel }) {
				assertNull("no " + album.getString(word), Harness.viewWithText(album, album.getString(word)));
			}
			GridView grid = (GridView) Harness.view(album, "gridview");
			assertTrue(Harness.runUntil(() -> grid.getAdapter().getCount() == 3, Duration.ofSeconds(30)));
			Harness.tapRow(grid, 1);
			ViewLargerPic large = Harness.next(ViewLargerPic.class);
			assertEquals("2/3", text(large, "title"));
		}
	}

	/** With five photos the profile's second photo row shows them too, and it opens the album. */
	@Test
	public void secondPhotoRowOpensAlbum() throws Exception {
		try (XmppUser me = XmppUser.register().signIn(); XmppUser near = XmppUser.register().signIn()) {
			NewFriendInfo profile = profileWithPhotos(me, near, 5);
			View bottom = Harness.view(profile, "photo_layout_bottom");
			assertTrue(Harness.runUntil(() -> profile.mUser.getPhotos().size() == 5 && bottom.isShown(),
					Duration.ofSeconds(30)));
			assertTrue("the second row answers", Harness.click(bottom));
			assertNotNull(Harness.next(PhotoActivity.class));
		}
	}

	/**
	 * Another user keeping two photos, whose info tells two gifts, an apprentice and her master: the
	 * profile's photo grid, gift strip and apprentice grid show those served pictures.
	 */
	@Test
	public void gridsShowServedPictures() throws Exception {
		try (XmppUser me = XmppUser.register().signIn(); XmppUser near = XmppUser.register().signIn()) {
			Harness.servePicture("s1", 30, 20);
			Harness.servePicture("s2", 30, 20);
			Harness.servePicture("p1", 22, 16);
			Harness.servePicture("m1", 22, 16);
			for (String gift : new String[] { "g1", "g2" }) { // gift pictures come from the props servlet
				Harness.servePicture(gift, 26, 18);
				Harness.serve("http/MediaServerMblove/servlet/Proxy/PropsServlet/" + gift, Files.readAllBytes(
						new File(Harness.backendData(), "http/MediaServerMblove/servlet/Proxy/PhotoServlet/" + gift).toPath()));
			}
			NewFriendInfo profile = profileWithPhotos(me, near, 2, "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ near.jid() + "</jid><nick>NearOne</nick><gifts count='2'><gift id='1' name='Rose' url2='g1' count='1'/>"
					+ "<gift id='2' name='Ring' url2='g2' count='1'/></gifts><apprentices><user jid='pupil@x' avatar='p1'>1</user>"
					+ "</apprentices><master jid='old@x' nick='Old' avatar='m1'/></query>");
			for (String[] grid : new String[][] { { "photo_group", "30" }, { "gift_group", "26" }, { "apprentice_group", "22" } }) {
				ViewGroup pictures = (ViewGroup) Harness.view(profile, grid[0]);
				assertTrue(grid[0] + " shows the two served pictures", Harness.runUntil(() -> shows(pictures, 2,
						Integer.parseInt(grid[1])), Duration.ofSeconds(30)));
			}
		}
	}

	/** Whether the grid shows that many pictures, each of that width as served, with a size on screen. */
	private static boolean shows(ViewGroup grid, int count, int width) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			View picture = grid.getChildAt(i);
			Drawable d = ((ImageView) picture).getDrawable();
			if (!picture.isShown() || picture.getWidth() == 0 || picture.getHeight() == 0
					|| !(d instanceof BitmapDrawable)
					|| ((BitmapDrawable) d).getBitmap().getWidth() != width) {
				return false;
			}
		}
		return grid.getChildCount() == count;
	}

	private static NewFriendInfo profileWithPhotos(XmppUser me, XmppUser near, int count) throws Exception {
		return profileWithPhotos(me, near, count, null);
	}

	/**
	 * The profile of near, who keeps that many photos, from the start signed in as me, who keeps one
	 * (another's album opens only to one who has one); near's info served as that vcard, if any.
	 */
	private static NewFriendInfo profileWithPhotos(XmppUser me, XmppUser near, int count, String vcard) throws Exception {
		me.set("jabber:iq:moblove:modify:my:info", "<user nick='Me' sex='male' birtyday='1990-01-01'/>");
		me.set("jabber:iq:moblove:modify:my:photos", "<photos><item thumbnailFileid='s0' picFileid='l0'/></photos>");
		near.set("jabber:iq:moblove:modify:my:info", "<user nick='NearOne' sex='female' birtyday='2000-01-01'/>");
		StringBuilder photos = new StringBuilder("<photos>");
		for (int i = 1; i <= count; i++) {
			photos.append("<item thumbnailFileid='s" + i + "' picFileid='l" + i + "'/>");
		}
		near.set("jabber:iq:moblove:modify:my:photos", photos.append("</photos>").toString());
		assertNotNull(me.await("modify:my:photos"));
		assertNotNull(near.await("modify:my:photos"));
		return (NewFriendInfo) openProfile(me, near, vcard);
	}

	/**
	 * From the start, Discover's online list, served with the user near (NearOne), whose head is
	 * tapped: their profile, their vcard served if asked.
	 */
	private static Activity openProfile(XmppUser me, XmppUser near) {
		return openProfile(me, near, "<query xmlns='jabber:iq:moblove:uservcard2'>"
				+ "<jid>" + near.jid() + "</jid><nick>NearOne</nick><avatar>herface</avatar><sex>0</sex><sig>Likes hills</sig>"
				+ "<birthday>2000-01-01</birthday><interests><item id='3' name='Hiking'/><item id='5' name='Chess'/>"
				+ "</interests><praise count='7'/></query>");
	}

	/** As {@link #openProfile(XmppUser, XmppUser)}, near's info served as that vcard, none if null. */
	private static Activity openProfile(XmppUser me, XmppUser near, String vcard) {
		Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'>"
				+ "<onlinenum>1</onlinenum><user jid='" + near.jid() + "' nick='NearOne' sex='0' age='20'"
				+ " curcity='Lakeside' avatar='a" + near.name + "' vauthed='0' viplevel='0'/>"
				+ "<more>false</more></query>");
		Activity main = me.startApp();
		assertEquals(MainActivity.class, main.getClass());

		PullRefreshAndLoadMoreNewView feed = (PullRefreshAndLoadMoreNewView) Harness.view(main, "lv_faxian");
		View head = firstOnline(main, feed.getListView());
		for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); head == null && System.nanoTime() < end;) {
			feed.autoRefresh(); // pulled down, as one does while the list is still empty
			Harness.runUntil(() -> firstOnline(main, feed.getListView()) != null, Duration.ofSeconds(1));
			head = firstOnline(main, feed.getListView());
		}
		assertNotNull("online user listed", head);
		assertEquals(near.jid(), ((LookUser) head.getTag()).getJid());

		// served once the app has its own profile: the stand-in answers every user's with it
		if (vcard != null) {
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", vcard);
		}
		Harness.click(head);
		Activity profile = Harness.next();
		assertNotNull(profile);
		assertEquals(NewFriendInfo.class, profile.getClass());
		return profile;
	}

	/** Whether the screen's loading spinner shows. */
	private static boolean spinning(Activity a) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof LoadingDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a) {
				return true;
			}
		}
		return false;
	}

	/** The message of the latest dialog, or null. */
	private static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView message = d == null ? null : (TextView) d.findViewById(R.id.dialog_message);
		return message == null || !d.isShowing() ? null : message.getText().toString();
	}

	private static String text(Activity a, String id) {
		return ((TextView) Harness.view(a, id)).getText().toString();
	}

	/** The view's text once it reads the string, or after 30 s (real time) of waiting. */
	private static String awaitText(TextView view, int string) {
		Harness.runUntil(() -> view.getContext().getString(string).contentEquals(view.getText()), Duration.ofSeconds(30));
		return view.getText().toString();
	}

	/** The first online user's head in the feed, or null while the feed has none. */
	private static View firstOnline(Activity main, ListView list) {
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		if (rows.getCount() == 0) {
			return null;
		}
		int id = main.getResources().getIdentifier("iv_head1", "id", main.getPackageName());
		View row = Harness.row(list, list.getHeaderViewsCount());
		View head = row == null ? null : row.findViewById(id);
		return head != null && head.getTag() instanceof LookUser ? head : null;
	}

	/** The partner's profile, from the chat's person button, once it shows the served sex and hot degree. */
	public static NewFriendInfo openFromChat(ChatMain chat, String jid, String sex, String hotdegree) {
		Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
				+ jid + "</jid><sex>" + sex + "</sex><hotdegree value='" + hotdegree + "'/></query>");
		assertTrue(Harness.click(Harness.view(chat, "person_info")));
		NewFriendInfo profile = Harness.next(NewFriendInfo.class);
		assertTrue(Harness.runUntil(() -> hotdegree.equals(profile.mUser.getHotdegree()), Duration.ofSeconds(10)));
		return profile;
	}
}
