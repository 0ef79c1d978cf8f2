package com.talrera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrera.live.module.live.LiveActivity;
import com.talrera.live.module.live.LiveFinishActivity;
import com.talrera.live.module.main.DiscoverHotActivity;
import com.talrera.live.module.me.FancyBlockActivity;
import com.talrera.live.xmpp.core.XMPPConnection;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Discover banner linking app://livelist signs the user (no avatar, as every new
 * account) into the live add-on (the live account takes the host app's settings) and opens the
 * live list with the rooms the backend serves (its Follow key the followed anchors, page by page);
 * a room opens the live screen, where a chat line (an empty one is not sent; the room's own line opens no
 * card, a long press on the user's own mentions no one) and a gift, priced at
 * the host's rate, go out; leaving closes the live
 * screens; in another room the big gifts another watcher gives play their rounds 2 s apart, and
 * the anchor's end of it shows the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class LiveJobTest {

	/** The second watcher's connection (see {@link #watch}), what it sends and what it hears. */
	private Socket watcher;
	private Writer watcherOut;
	private String watcherName;
	private final StringBuffer heard = new StringBuffer();

	@After
	public void leaveWatcher() throws IOException {
		if (watcher != null) {
			watcher.close();
		}
	}

	@Test
	public void bannerOpensLiveListRoomChatGiftFinish() throws Exception {
		// the Discover tab, which the home screen opens on, shows the banner the server lists
		Harness.serve("iq/jabber_search_users_online.xml", "<query xmlns='jabber:search:users:online'>"
				+ "<onlinenum>1</onlinenum><item pic='' link='app://livelist' inner='0'/><more>false</more></query>");
		XmppUser me = XmppUser.register();
		me.signIn().set("jabber:iq:moblove:modify:my:info", "<user nick='Mia'/>"); // the live sign-up takes the nick
		assertNotNull(me.await("modify:my:info"));
		me.close();
		Activity main = me.startApp();
		assertNotNull("home", main);

		Activity list = openLiveList(main);
		assertEquals(Arrays.asList("Evening songs", "Quiet chat"), titles(list));
		// its Follow key lists the followed anchors; a drag up loads the next page, and a first page's row still
		// opens its own anchor's room
		String page = "iq/jabber_iq_follow_archorlist_detail.xml";
		Harness.serve(page, "<query xmlns='jabber:iq:follow:archorlist:detail'><rooms><room id='2001' status='1' liveUrl='2001'/>"
				+ "<room id='2002' status='1' liveUrl='2002'/></rooms><more>true</more></query>");
		assertTrue(Harness.click(Harness.viewWithText(list, "Follow")));
		Activity focus = Harness.next();
		ListView followed = (ListView) Harness.view(focus, "lv_discover_hot");
		assertTrue(Harness.runUntil(() -> followed.getAdapter().getCount() > 3, Duration.ofSeconds(30)));
		int firstPage = followed.getAdapter().getCount();
		Harness.serve(page, "<query xmlns='jabber:iq:follow:archorlist:detail'><rooms><room id='2003' status='1' liveUrl='2003'/>"
				+ "</rooms><more>false</more></query>");
		long down = SystemClock.uptimeMillis();
		followed.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 200, 0));
		followed.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
		followed.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 100, 0));
		assertTrue(Harness.runUntil(() -> followed.getAdapter().getCount() > firstPage, Duration.ofSeconds(30)));
		Harness.tapRow(followed, 1);
		assertEquals("2001", Harness.awaitStarted(LiveActivity.class).getStringExtra(LiveActivity.LIVE_ROOM_ID));
		focus.finish();
		Harness.serve("iq/jabber_iq_audience_enter.xml", "<query xmlns='jabber:iq:audience:enter'><room id='1001' "
				+ "anchor='900001' audiences='12' point='25' status='1' sid='s1001' timestamp='1765600000000' "
				+ "followed='false'/><more>false</more></query>");
		assertTrue(Harness.click(room(list, 0)));
		Intent open = Harness.awaitStarted();
		assertNotNull(open);
		assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
		LiveActivity live = (LiveActivity) Harness.launch(open);
		assertTrue("in the room, its viewers counted", Harness.runUntil(
				() -> ((TextView) Harness.view(live, "tv_livenum")).length() > 0, Duration.ofSeconds(30)));
		View anchor = Harness.view(live, "civ_anchor");
		assertEquals("the anchor's avatar at its slot's size", "32x32", anchor.getWidth() + "x" + anchor.getHeight());

		// the follow button shows its word; a tap follows the anchor, and once the server has it the button goes
		TextView follow = (TextView) Harness.view(live, "tv_attent_anchor");
		assertEquals("Follow the host", follow.getText().toString());
		assertTrue(Harness.click(follow));
		assertTrue("followed", Harness.runUntil(() -> !follow.isShown(), Duration.ofSeconds(30)));
		// the bottom bar's buttons show their words; the anchor's card closes by its word, the follow and home
		// page of an anchor's own card hidden
		int[] words = { R.drawable.ph_btn_talk, R.drawable.ph_btn_gift, R.drawable.ph_btn_close };
		String[] buttons = { "live_message", "live_gift", "live_cancel" };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(buttons[i], words[i], shadowOf(((ImageView) Harness.view(live, buttons[i])).getDrawable()).getCreatedFromResId());
		}
		assertTrue(Harness.click(Harness.view(live, "civ_anchor")));
		Dialog card = ShadowDialog.getLatestDialog();
		assertFalse(card.findViewById(R.id.tv_follow).isShown() || card.findViewById(R.id.tv_home).isShown());
		TextView close = card.findViewById(R.id.top_right);
		assertEquals("Close", close.getText().toString());
		assertTrue(Harness.click(close));
		assertFalse(card.isShowing());
		// the anchor's fans count, tapped, opens the anchor's fans page
		TextView fans = (TextView) Harness.view(live, "tx_fans_num");
		assertEquals("25", fans.getText().toString());
		Harness.tapOver(live, fans);
		Intent fansPage = Harness.awaitStarted();
		assertNotNull("the fans page opens", fansPage);
		assertEquals(FancyBlockActivity.class.getName(), fansPage.getComponent().getClassName());
		// the server's answer has no self: the user's own line (avatar, rank, nick, diamonds) does not show
		Activity fansList = Harness.launch(fansPage);
		assertTrue(Harness.runUntil(() -> !Harness.view(fansList, "isInFans").isShown(), Duration.ofSeconds(30)));
		assertFalse("no own line", Harness.view(fansList, "nickTv").isShown());
		fansList.finish();

		// chat: another watcher in the room gets the line; the input hides the bottom bar while it shows
		watch("1001");
		View message = Harness.view(live, "live_message");
		// a long press on the watcher's line, before the message button was ever tapped, answers that watcher; the
		// closed input gives the bottom bar back
		say("<message type='groupchat' to='livevideo.mk' roomid='1001' newstype='text' nick='Leo'><body>hi all</body></message>");
		ListView chat = (ListView) Harness.view(live, "lv_message");
		assertTrue(Harness.runUntil(() -> chat.getAdapter().getCount() > 0 && ((TextView) Harness.row(chat, chat.getAdapter()
				.getCount() - 1).findViewById(R.id.tv_content)).getText().toString().startsWith("Leo: hi all"), Duration.ofSeconds(30)));
		assertTrue(Harness.longPress(Harness.row(chat, chat.getAdapter().getCount() - 1).findViewById(R.id.tv_content)));
		Dialog reply = ShadowDialog.getLatestDialog();
		assertFalse(message.isShown());
		((EditText) reply.findViewById(R.id.et_message)).append("welcome");
		assertTrue(Harness.click(reply.findViewById(R.id.tv_send_message)));
		assertTrue(Harness.runUntil(() -> heard.indexOf("welcome") >= 0, Duration.ofSeconds(30)));
		assertTrue(line("welcome"), line("welcome").contains("atNick='Leo'"));
		assertTrue("the closed input gives the bottom bar back", message.isShown());
		assertTrue(Harness.click(message));
		Dialog input = ShadowDialog.getLatestDialog();
		assertTrue(input.isShowing());
		assertFalse(message.isShown());
		ListView lines = (ListView) Harness.view(live, "lv_message");
		int before = lines.getAdapter().getCount();
		TextView send = input.findViewById(R.id.tv_send_message);
		assertEquals("Send", send.getText().toString());
		Harness.click(send);
		assertEquals("an empty line is not sent", before, lines.getAdapter().getCount());
		assertTrue(Harness.click(message));
		((EditText) input.findViewById(R.id.et_message)).setText("hello room");
		Harness.click(send);
		Harness.runUntil(() -> lines.getAdapter().getCount() == before + 1 && heard.indexOf("hello room") >= 0,
				Duration.ofSeconds(30));
		assertEquals(before + 1, lines.getAdapter().getCount());
		assertTrue("the room hears the line", heard.indexOf("hello room") >= 0);
		assertFalse("a plain line after the answer mentions no one", line("hello room").contains(" at=")
				|| line("hello room").contains("atNick"));
		// a gift line with its picture shows, and again once the picture's file has left the disk cache
		Harness.servePicture("rose", 8, 8);
		for (int i = 1; i <= 2; i++) {
			ImageLoader.getInstance().clearDiskCache();
			say("<message type='groupchat' to='livevideo.mk' roomid='1001' newstype='text' nick='Leo' giftItemPic='http://127.0.0.1:"
					+ Integer.getInteger("backend.httpPort", 16000) + "/MediaServerMblove/servlet/Proxy/PhotoServlet/rose'><body>a rose</body></message>");
			int at = before + 1 + i;
			assertTrue(Harness.runUntil(() -> lines.getAdapter().getCount() == at && ((TextView) Harness.row(lines, at - 1)
					.findViewById(R.id.tv_content)).getText().toString().startsWith("Leo: a rose"), Duration.ofSeconds(30)));
		}

		// once further lines have scrolled the chat on, the user's own line and then the room's own line show in
		// rows that earlier lines had: a long press on the user's own mentions no one, a tap on the room's opens no
		// card
		for (int i = 0; i < 60 && lines.getFirstVisiblePosition() < 3; i++) {
			int at = lines.getAdapter().getCount() + 1;
			say("<message type='groupchat' to='livevideo.mk' roomid='1001' newstype='text' nick='Leo'><body>line " + i
					+ "</body></message>");
			assertTrue(Harness.runUntil(() -> lines.getAdapter().getCount() == at && lines.getLastVisiblePosition() == at - 1,
					Duration.ofSeconds(30)));
		}
		int own = lines.getAdapter().getCount();
		assertTrue(Harness.click(message));
		((EditText) input.findViewById(R.id.et_message)).setText("me too");
		Harness.click(send);
		assertTrue(Harness.runUntil(() -> lines.getAdapter().getCount() == own + 1 && lines.getLastVisiblePosition() == own,
				Duration.ofSeconds(30)));
		assertTrue(Harness.push(XMPPConnection.getUser().getUsername(), "<message type='groupchat' from='livevideo.mk' "
				+ "roomid='1001' newstype='text'><body>welcome</body></message>"));
		assertTrue(Harness.runUntil(() -> lines.getAdapter().getCount() == own + 2 && lines.getLastVisiblePosition() == own + 1,
				Duration.ofSeconds(30)));
		int cards = ShadowDialog.getShownDialogs().size();
		Harness.click(Harness.row(lines, own + 1).findViewById(R.id.tv_content));
		assertEquals("no card for the room's line", cards, ShadowDialog.getShownDialogs().size());
		Harness.longPress(Harness.row(lines, own).findViewById(R.id.tv_content));
		assertFalse("no mention of oneself", input.isShowing());

		// gift: the panel pops up with the gifts the backend lists; one is picked and sent, which
		// the charge server takes (this test's own answer) and tells the room
		Harness.serve("http/Charge/opengiftsend.action", "ok");
		Harness.serve("http/Charge/opengiftsend.action.headers", "code: 200\ncodeDescri: ok\n");
		Harness.click(Harness.view(live, "live_gift"));
		Harness.runUntil(() -> {
			ViewPager shownPages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.vp_gift);
			GridView shownGifts = (GridView) (shownPages.getChildCount() > 0 ? shownPages.getChildAt(0)
					: shownPages.getAdapter().instantiateItem(shownPages, 0));
			return shownGifts.getAdapter().getCount() == 2;
		}, Duration.ofSeconds(30));
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(panel);
		ViewPager pages = panel.getContentView().findViewById(R.id.vp_gift);
		GridView gifts = (GridView) (pages.getChildCount() > 0 ? pages.getChildAt(0)
				: pages.getAdapter().instantiateItem(pages, 0));
		assertEquals(2, gifts.getAdapter().getCount());
		assertFalse("no empty combo timer before a combo", panel.getContentView().findViewById(R.id.pbv_time).isShown());
		// the prices in the host's currency: the gift list's times the rate the server gave the host
		TextView price = gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.tv_glod);
		assertEquals("500", price.getText().toString());
		Harness.tapRow(gifts, 0);
		TextView give = panel.getContentView().findViewById(R.id.tv_send);
		assertEquals("Send", give.getText().toString());
		assertTrue(Harness.click(give));
		assertFalse(panel.isShowing());
		Harness.runUntil(() -> Harness.requests().stream().anyMatch(r -> r.startsWith("GET /Charge/opengiftsend.action?"))
				&& heard.indexOf("jabber:iq:notice:all:gift") >= 0, Duration.ofSeconds(30));
		assertEquals("the closed panel gives the chat back", View.VISIBLE, lines.getVisibility());
		String giftSend = null;
		for (String r : requests()) {
			if (r.startsWith("GET /Charge/opengiftsend.action?")) {
				giftSend = r;
			}
		}
		assertNotNull("the gift send reached the charge server", giftSend);
		assertTrue(giftSend, giftSend.contains("propid=31") && giftSend.contains("roomid=1001"));
		assertTrue("the room hears of the gift", heard.indexOf("jabber:iq:notice:all:gift") >= 0);
		// the room's gift slot names the sender and the gift
		View slot = Harness.view(live, "sgv_gift").findViewById(R.id.send_gf1);
		assertTrue("Mia | Rose", Harness.runUntil(() -> (((TextView) slot.findViewById(R.id.nick)).getText() + " | "
				+ ((TextView) slot.findViewById(R.id.tv_giftName)).getText()).equals("Mia | Rose"), Duration.ofSeconds(30)));
		// the gift sent again a moment later, which the charge server refuses for want of balance, tells the user so
		Harness.serve("http/Charge/opengiftsend.action.headers", "code: 822\ncodeDescri: balance\n");
		Harness.run(Duration.ofSeconds(1), 100); // the app keeps a send's answer for 500 ms of real time
		Harness.click(Harness.view(live, "live_gift"));
		Harness.tapRow(gifts, 0);
		assertTrue(Harness.click(give));
		assertTrue("the refusal is told", Harness.runUntil(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()),
				Duration.ofSeconds(30)));

		// leaving: the viewer's close tells the room and closes the live screens
		Harness.click(Harness.view(live, "live_cancel"));
		Harness.runUntil(() -> live.isFinishing() && list.isFinishing(), Duration.ofSeconds(30));
		assertTrue(live.isFinishing());
		assertTrue(list.isFinishing());

		// the other room; when its anchor (here the second watcher) ends it, the finish screen shows
		Harness.serve("iq/jabber_iq_audience_enter.xml", "<query xmlns='jabber:iq:audience:enter'><room id='1002' "
				+ "anchor='900002' audiences='3' point='0' status='1' sid='s1002' timestamp='1765600000000'/>"
				+ "<more>false</more></query>");
		Activity again = openLiveList(main);
		assertTrue(Harness.click(room(again, 1)));
		LiveActivity second = (LiveActivity) Harness.launch(Harness.awaitStarted());
		assertTrue("in the room, its viewers counted", Harness.runUntil(
				() -> ((TextView) Harness.view(second, "tv_livenum")).length() > 0, Duration.ofSeconds(30)));
		assertNull(Harness.nextStarted());

		// big gifts that the second watcher gives the anchor (a car, a ship, a plane) play three rounds each on the
		// live screen, its frames at their pace as on a phone: a round's picture hides at its end, and the
		// next round's comes 2 s later on the screen's clock, the screen running on meanwhile
		ShadowChoreographer.setPaused(true);
		Harness.serve("http/Charge/opengiftsend.action.headers", "code: 200\ncodeDescri: ok\n");
		String[] bigGifts = { "7", "24", "8" };
		int[] pictures = { R.id.iv_card, R.id.iv_plane, R.id.iv_plane };
		for (int g = 0; g < bigGifts.length; g++) {
			String gift = bigGifts[g];
			int picture = pictures[g];
			int earlier = rounds(second, picture).size(); // the rounds of earlier gifts with the same picture
			new URL("http://127.0.0.1:" + Integer.getInteger("backend.httpPort", 16000) + "/Charge/opengiftsend.action?from="
					+ watcherName + "&to=900002&propid=" + gift + "&roomid=1002&notify=true&giftcount=1").openStream().close();
			long ended = 0;
			for (int round = 1; round <= 3; round++) {
				int shown = earlier + round;
				assertTrue(gift + ": round " + round + " shows", Harness.runUntil(() -> rounds(second, picture).size() == shown,
						Duration.ofSeconds(30)));
				long pause = SystemClock.uptimeMillis() - ended;
				assertTrue(gift + ": round " + round + " came " + pause + " ms after the last", round == 1 || pause >= 1900 && pause <= 2100);
				View roundPicture = rounds(second, picture).get(shown - 1);
				assertTrue(gift + ": round " + round + " ends", Harness.runUntil(() -> !roundPicture.isShown(), Duration.ofSeconds(30)));
				ended = SystemClock.uptimeMillis();
			}
		}
		ShadowChoreographer.setPaused(false);

		say("<iq type='set' id='w4' to='livevideo.mk'><query xmlns='jabber:iq:audience:enter'><room id='1002'/>"
				+ "</query></iq><iq type='set' id='w5' to='livevideo.mk'><query xmlns='jabber:iq:liveshow:close'/></iq>");
		Intent finish = Harness.awaitStarted();
		assertNotNull(finish);
		assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals("900002", finish.getStringExtra("live_anchor_id"));
		Activity finished = Harness.launch(finish);
		assertTrue(second.isFinishing());
		assertFalse(finished.isFinishing());
		assertEquals("Back home", ((TextView) Harness.view(finished, "tv_live_back_home")).getText().toString());
	}

	/** The message stanza the second watcher heard with the given words. */
	private String line(String words) {
		int at = heard.indexOf(words);
		return heard.substring(heard.lastIndexOf("<message", at), heard.indexOf("</message>", at));
	}

	/** The pictures of a big gift's rounds so far on the live screen, each round's overlay left on it. */
	private static List<View> rounds(LiveActivity live, int picture) {
		List<View> rounds = new ArrayList<>();
		for (int i = 0; i < live.getViewGroup().getChildCount(); i++) {
			View p = live.getViewGroup().getChildAt(i).findViewById(picture);
			if (p != null) {
				rounds.add(p);
			}
		}
		return rounds;
	}

	/** Taps the Discover banner of the home screen, once it shows, and returns the live list it opens with its rooms listed. */
	private static Activity openLiveList(Activity main) {
		ViewPager banners = (ViewPager) Harness.view(main, "ads_viewpager");
		assertTrue("the banner shows", Harness.runUntil(() -> banners.getChildCount() > 0, Duration.ofSeconds(30)));
		assertTrue(Harness.click(banners.getChildAt(banners.getCurrentItem())));
		Activity list = Harness.next();
		assertNotNull("live list opened", list);
		assertEquals(DiscoverHotActivity.class, list.getClass());
		Harness.runUntil(() -> roomPositions(list).size() >= 2, Duration.ofSeconds(30));
		return list;
	}

	/** The positions of the live list's rooms (headers and footers passed over). */
	private static List<Integer> roomPositions(Activity list) {
		ListAdapter listed = ((ListView) Harness.view(list, "lv_discover_hot")).getAdapter();
		List<Integer> rooms = new ArrayList<>();
		for (int i = 0; i < listed.getCount(); i++) {
			if (listed.getItemViewType(i) != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				rooms.add(i);
			}
		}
		return rooms;
	}

	/** The titles of the rooms as the list shows them. */
	private static List<String> titles(Activity list) {
		List<String> titles = new ArrayList<>();
		for (int i : roomPositions(list)) {
			titles.add(((TextView) Harness.row((ListView) Harness.view(list, "lv_discover_hot"), i).findViewById(R.id.title))
					.getText().toString());
		}
		return titles;
	}

	/** The picture of the list's n-th room, where a finger opens it. */
	private static View room(Activity list, int n) {
		return Harness.row((ListView) Harness.view(list, "lv_discover_hot"), roomPositions(list).get(n)).findViewById(R.id.headShow);
	}

	/** What the backend was asked over HTTP so far, "METHOD path?query" each. */
	@SuppressWarnings("unchecked")
	private static List<String> requests() throws ReflectiveOperationException {
		Object backend = System.getProperties().get("harness.backend");
		return (List<String>) backend.getClass().getMethod("requests").invoke(backend);
	}

	private void say(String stanzas) throws IOException {
		watcherOut.write(stanzas);
		watcherOut.flush();
	}

	/**
	 * Signs a new account into the XMPP stand-in and enters the room, as a second watcher; what
	 * the server sends it goes to {@link #heard}, by a reader thread.
	 */
	private void watch(String room) throws IOException, InterruptedException {
		Socket socket = watcher = new Socket("127.0.0.1", Integer.getInteger("backend.xmppPort", 5555));
		Thread reader = new Thread(() -> {
			try (Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)) {
				char[] buf = new char[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					heard.append(buf, 0, n);
				}
			} catch (IOException e) {
				// closed
			}
		}, "second watcher");
		reader.setDaemon(true);
		reader.start();
		watcherOut = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		say("<stream:stream to='mk' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>"
				+ "<iq type='set' id='w1'><query xmlns='jabber:iq:register'/></iq>");
		Matcher account = Pattern.compile("<username>(\\w+)</username><password>(\\w+)</password>").matcher("");
		for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); !account.reset(heard).find()
				&& System.nanoTime() < end;) {
			Thread.sleep(50);
		}
		watcherName = account.group(1);
		say("<iq type='set' id='w2'><query xmlns='jabber:iq:auth'><username>" + watcherName
				+ "</username><password>" + account.group(2) + "</password><resource>t</resource></query></iq>"
				+ "<iq type='set' id='w3' to='livevideo.mk'><query xmlns='jabber:iq:audience:enter'><room id='" + room
				+ "'/></query></iq>");
		for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); heard.indexOf("id='w3'") < 0
				&& System.nanoTime() < end;) {
			Thread.sleep(50);
		}
	}
}
