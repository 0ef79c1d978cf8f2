package com.elvavan.cnmeach.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenor.view.image.RoundedDrawable;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.album.SendPhotoActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalrira.BaseScene;
import net.dalrira.ChatAddItem;
import net.dalrira.DateRecords;
import net.dalrira.Message;
import net.calnovan.TalreraService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Two users chat. The friend writes first, the conversation shows in the message tab,
 * the app's user opens it and answers, also with the faces panel open; an empty message is
 * refused; custom faces go both ways; the common phrases list what the server keeps. A picture from
 * the gallery is previewed and sent, and shows on both sides, as a voice plays; the free flower
 * is offered after three minutes, and its tip sends it; the title's Profile opens the friend's profile.
 * A partner leaving the chat room is hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ChatMainTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's graphics: buttons take their background's padding
	public void textReachesTheOtherUserAndEmptyIsRefused() throws Exception {
		XmppUser me = XmppUser.register();
		me.close();
		try (XmppUser friend = XmppUser.register().signIn()) {
			Activity home = me.startApp();
			friend.say(me.jid(), "hi");
			Harness.serve("iq/jabber_face_list.xml", "<query xmlns='jabber:face:list'><item fileid='f1.gif' name='cat'/>"
					+ "<item fileid='f2.gif' name='dog'/></query>");

			ChatMain chat = ChatFriendFragmentTest.openChat(home, friend.jid());
			assertNotNull(chat);

			// with nothing typed the bar offers no send button (the app hides it), so nothing can be sent
			assertFalse("no send without text", Harness.view(chat, "chat_send").isShown());

			((EditText) Harness.view(chat, "chat_edit")).setText("hello there");
			assertEquals("Send", ((TextView) Harness.view(chat, "chat_send")).getText().toString());
			// the field beside the bar's pictures and Send shows the typed line whole
			EditText edit = (EditText) Harness.view(chat, "chat_edit");
			Harness.run(Duration.ofMillis(100));
			assertTrue("the line reads whole", edit.getWidth() - edit.getTotalPaddingLeft() - edit.getTotalPaddingRight()
					>= edit.getPaint().measureText("hello there"));
			Harness.click(Harness.view(chat, "chat_send"));
			Harness.runUntil(() -> Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<body>hello there"
					+ "</body>", Pattern.DOTALL).matcher(friend.received()).find(), Duration.ofSeconds(30));

			assertNotNull("the friend got the text", friend.await(
					"<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<body>hello there</body>"));
			assertFalse("the empty one was not sent", friend.received().contains("<body></body>"));

			// with the faces panel open, the bar's send still sends
			Harness.click(Harness.view(chat, "chat_emoji"));
			assertNotNull("the faces panel", Harness.view(chat, "hlv_face"));
			((EditText) Harness.view(chat, "chat_edit")).setText("faces open");
			assertTrue(Harness.click(Harness.view(chat, "chat_send")));
			assertNotNull("the friend got it", friend.await(
					"<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<body>faces open</body>"));
			Harness.click(Harness.view(chat, "chat_emoji"));

			// a custom face of the face panel reaches the friend as that face, and one from the friend shows as its face
			Harness.click(Harness.view(chat, "chat_emoji"));
			GridView faces = (GridView) ((ViewGroup) Harness.view(chat, "chat_scene_scrolllayout")).getChildAt(0);
			Harness.tapRow(faces, 1);
			Pattern face = Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<x xmlns="
					+ "'jabber:x:moblove'[^>]*type='26'[^>]*><face [^>]*fileid='f2.gif'", Pattern.DOTALL);
			assertTrue("the friend got the face", Harness.runUntil(() -> face.matcher(friend.received()).find(),
					Duration.ofSeconds(30)));
			assertTrue(Harness.push(me.name, "<message type='chat' from='" + friend.jid() + "/test' to='" + me.jid()
					+ "' id='face1'><body>face</body><x xmlns='jabber:x:moblove' type='26' url='face_gif'>"
					+ "<face fileid='f1.gif' name='cat'/></x></message>"));
			String cat = new File(Environment.getExternalStorageDirectory(), "faces/cat/up/f1.gif").getAbsolutePath();
			assertTrue("the friend's face shows", Harness.runUntil(
					() -> chat.getWindow().getDecorView().findViewWithTag(cat) != null, Duration.ofSeconds(10)));

			// the common phrases the server keeps, behind the input bar's Phrases; the title shows no wordless music square
			assertEquals(R.drawable.ph_btn_phrases, shadowOf(((ImageView) Harness.view(chat, "approached_terms"))
					.getDrawable()).getCreatedFromResId());
			assertFalse(Harness.view(chat, "iv_music").isShown());
			Harness.serve("iq/jabber_iq_moblove_get_common_tips.xml", "<query xmlns='jabber:iq:moblove:get:common:tips'>"
					+ "<item>Nice to meet you</item><item>Where are you from?</item></query>");
			Harness.click(Harness.view(chat, "approached_terms"));
			Activity words = Harness.next();
			assertEquals(AlwaysUseWord.class, words.getClass());
			Harness.runUntil(() -> Harness.viewWithText(words, "Nice to meet you") != null
					&& Harness.viewWithText(words, "Where are you from?") != null, Duration.ofSeconds(30));
			assertNotNull(Harness.viewWithText(words, "Nice to meet you"));
			assertNotNull(Harness.viewWithText(words, "Where are you from?"));

			// a picture picked from the gallery is previewed, and the preview's send sends it
			tapAddItem(chat, 1);
			Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
			File picked = new File(chat.getCacheDir(), "picked.png");
			try (FileOutputStream out = new FileOutputStream(picked)) {
				Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
			Activity preview = Harness.next(SendPhotoActivity.class);
			assertNotNull("the picture is previewed", preview);
			assertTrue("the preview's Send, Cancel and Back show their words",
					preview.getString(R.string.home_live_chat_send).contentEquals(((TextView) Harness.view(preview, "btn_right")).getText())
					&& preview.getString(R.string.BtnCancel).contentEquals(((TextView) Harness.view(preview, "btn_left")).getText())
					&& ((TextView) Harness.view(preview, "button_left")).getCompoundDrawables()[0] != null);
			Harness.click(Harness.view(preview, "btn_right"));
			Harness.runUntil(() -> Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<x xmlns="
					+ "'jabber:x:moblove'[^>]* type='3'", Pattern.DOTALL).matcher(friend.received()).find()
					&& Harness.requests().stream().anyMatch(r -> r.startsWith("POST /")), Duration.ofSeconds(30));
			assertNull("the preview is not opened again", Harness.nextStarted(SendPhotoActivity.class));
			assertNotNull("the friend got the picture", friend.await("<message[^>]*from='" + me.jid()
					+ "[^>]*>(?:(?!</message>).)*<x xmlns='jabber:x:moblove'[^>]* type='3'"));
			assertTrue("uploaded to the storage", Harness.requests().stream().anyMatch(r -> r.startsWith("POST /")));

			// the own row shows the picture the storage serves by its id; handed back from the friend, so does the friend's row
			ListView rows = chat.chatListView.getRefreshableView();
			String picture = fileId(lastFromApp(me, friend, "3"));
			assertTrue("the own picture shows", Harness.runUntil(() -> Harness.requests().contains("GET /MediaServerMblove"
					+ "/servlet/Proxy/FileServlet/" + picture) && pictureShows(rows, me.jid()), Duration.ofSeconds(30)));
			handBack(me, friend, lastFromApp(me, friend, "3"));
			assertTrue("the friend's picture shows", Harness.runUntil(() -> pictureShows(rows, friend.jid()), Duration.ofSeconds(30)));

			// a voice recorded in the chat plays; handed back likewise, it is fetched by its id when its row is tapped, then plays
			Harness.click(Harness.view(chat, "chat_speak"));
			Harness.touch(chat.pressToTalkButton, MotionEvent.ACTION_DOWN);
			Files.write(Paths.get(chat.audioRecorderTask.getOutPutPath()), new byte[4096]); // what the microphone gave
			long pressed = System.currentTimeMillis();
			Harness.runUntil(() -> System.currentTimeMillis() - pressed > 2100, Duration.ofSeconds(5));
			Harness.touch(chat.pressToTalkButton, MotionEvent.ACTION_UP);
			assertTrue("the voice is sent", Harness.runUntil(() -> lastFromApp(me, friend, "1") != null, Duration.ofSeconds(30)));
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
			Harness.click(Harness.row(rows, rows.getCount() - 1).findViewById(R.id.chatVoice));
			assertTrue("the own voice plays", lastPlays(chat, rows));
			new File(chat.audioRecorderTask.getOutPutPath()).delete(); // not on the other user's phone
			handBack(me, friend, lastFromApp(me, friend, "1"));
			assertTrue(Harness.runUntil(() -> friend.jid().equals(((Message) rows.getItemAtPosition(rows.getCount() - 1)).getJid()),
					Duration.ofSeconds(30)));
			Harness.click(Harness.row(rows, rows.getCount() - 1).findViewById(R.id.chatVoice));
			String voice = "/" + fileId(lastFromApp(me, friend, "1"));
			assertTrue("the friend's voice is fetched", Harness.runUntil(() -> Harness.requests().stream().anyMatch(
					r -> r.startsWith("GET ") && r.endsWith(voice)), Duration.ofSeconds(30)));
			assertTrue("then its row is ready", Harness.runUntil(() -> !Harness.row(rows, rows.getCount() - 1).findViewById(
					R.id.progress).isShown(), Duration.ofSeconds(30)));
			Harness.click(Harness.row(rows, rows.getCount() - 1).findViewById(R.id.chatVoice));
			assertTrue("and it plays", lastPlays(chat, rows));
			// the voice rows after the picture rows show no picture box and stand as high as a voice row drawn anew
			for (int i = rows.getCount() - 2; i < rows.getCount(); i++) {
				View voiceRow = Harness.row(rows, i);
				View fresh = rows.getAdapter().getView(i, null, rows);
				fresh.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				assertTrue("the voice row shows no picture box", !voiceRow.findViewById(R.id.chatImage).isShown()
						&& voiceRow.getHeight() == fresh.getMeasuredHeight());
			}

			// a new user's chat offers the free flower once, after three minutes
			assertFalse(App.dbUtil.checkIsChatSendFreeFlowerByJid(friend.jid()));
			Harness.run(Duration.ofSeconds(181), 1);
			assertTrue("the free flower is offered", App.dbUtil.checkIsChatSendFreeFlowerByJid(friend.jid()));
			ClientSent sent = ClientSent.tap();
			String offer = chat.getString(R.string.string_chat_experience_min_notice);
			assertTrue("the offer shows", Harness.runUntil(() -> Harness.viewWithText(chat, offer) != null, Duration.ofSeconds(10)));
			Harness.click(Harness.viewWithText(chat, offer));
			Harness.runUntil(() -> sent.text().contains("<query xmlns='jabber:iq:moblove:give:gift'><jid>" + friend.jid()
					+ "</jid><giftid>567</giftid>"), Duration.ofSeconds(30));
			assertTrue("the tapped tip sends the flower", sent.text().contains("<query xmlns='jabber:iq:moblove:give:gift'>"
					+ "<jid>" + friend.jid() + "</jid><giftid>567</giftid>"));

			// the title's Profile opens the friend's profile
			assertEquals(R.drawable.ph_btn_profile, shadowOf(((ImageView) Harness.view(chat, "person_info"))
					.getDrawable()).getCreatedFromResId());
			assertTrue(Harness.click(Harness.view(chat, "person_info")));
			assertEquals(friend.jid(), Harness.next(NewFriendInfo.class).mUser.getJid());
		}
	}

	/**
	 * The chat scenes the server lists (moblove:chatsences:list, asked once signed in) are dynamic
	 * scenes: from the chat's "+" menu, an owned one offers its use and, used, reaches the friend; a
	 * priced one offers buying, and once bought its use.
	 */
	@Test
	public void chatSceneIsUsedOrOfferedForSale() throws Exception {
		Harness.serve("iq/moblove_chatsences_list.xml", "<query xmlns='moblove:chatsences:list'>"
				+ "<item id='7' name='Beach' desc='Sand' price='0' pricetype='0' identity='0' have='1'/>"
				+ "<item id='8' name='Moon' desc='Night' price='20' pricetype='1' identity='0' have='0'/></query>");
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity home = me.startApp();
			assertTrue("the scenes stored", Harness.runUntil(() -> App.dbUtil.loadSceneById("8") != null,
					Duration.ofSeconds(30)));
			friend.say(me.jid(), "hi");
			// the chat's scene load, held as the chat opens, then run on a worker: it leaves the list that the opening
			// chat loops over to the main thread, which fills it and marks the scene in use
			List<Runnable> load = new ArrayList<>();
			ShadowPausedAsyncTask.overrideExecutor(r -> {
				if (Arrays.stream(new Throwable().getStackTrace()).anyMatch(f -> f.getMethodName().contains("initSceneList"))) {
					load.add(r);
				} else {
					AsyncTask.SERIAL_EXECUTOR.execute(r);
				}
			});
			ChatMain chat = ChatFriendFragmentTest.openChat(home, friend.jid());
			ShadowPausedAsyncTask.overrideExecutor(null);
			Thread worker = new Thread(() -> load.forEach(Runnable::run));
			worker.start();
			worker.join();
			assertTrue("the worker leaves the list alone", !load.isEmpty() && chat.allSceneList.isEmpty());
			assertTrue("the chat has the scenes", Harness.runUntil(() -> chat.allSceneList.size() > 1
					&& chat.allSceneList.stream().anyMatch(BaseScene::isSelected), Duration.ofSeconds(30)));
			tapAddItem(chat, 3);
			GridView scenes = (GridView) ((ViewGroup) Harness.view(chat, "chat_scene_scrolllayout")).getChildAt(0);
			Harness.tapRow(scenes, 0);
			assertEquals("the owned scene offers its use", chat.getString(R.string.string_select_use),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.left_button)).getText().toString());
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			Pattern scene = Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*type='35'",
					Pattern.DOTALL);
			assertTrue("the friend got the scene", Harness.runUntil(() -> scene.matcher(friend.received()).find(),
					Duration.ofSeconds(30)));

			Harness.tapRow(scenes, 1);
			assertEquals("the priced scene offers buying", chat.getString(R.string.string_buy),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.left_button)).getText().toString());

			// bought: the server answers with the scene it sold, which then offers its use
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			assertTrue("the scene bought", Harness.runUntil(() -> chat.allSceneList.stream().anyMatch(
					s -> "8".equals(s.getItemId()) && s.getPurchased() == 1), Duration.ofSeconds(30)));
			Harness.tapRow(scenes, 1);
			assertEquals("the bought scene offers its use", chat.getString(R.string.string_select_use),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.left_button)).getText().toString());
		}
	}

	/**
	 * The "+" menu's dating props: a finger taps finger guessing, then dice; each puts its pick ("2", "1") in
	 * the field, and Send sends it to the friend.
	 */
	@Test
	public void fingerGuessingAndDiceReachTheFriend() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity home = me.startApp();
			friend.say(me.jid(), "hi");
			ChatMain chat = ChatFriendFragmentTest.openChat(home, friend.jid());
			for (String[] game : new String[][] { { "chat_game_morra_rl", "2" }, { "chat_game_dice", "1" } }) {
				tapAddItem(chat, 5);
				assertTrue(Harness.click(Harness.view(chat, game[0])));
				Harness.click(Harness.view(chat, "chat_send"));
				Pattern sent = Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<body>" + game[1]
						+ "</body>", Pattern.DOTALL);
				assertTrue(game[0] + " reaches the friend", Harness.runUntil(() -> sent.matcher(friend.received()).find(),
						Duration.ofSeconds(30)));
			}
		}
	}

	/** The partner leaving the chat room, as the service tells it, hides their name and avatar; the chat stays open. */
	@Test
	public void partnerLeavingTheRoomIsHidden() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity home = me.startApp();
			friend.say(me.jid(), "hi");
			ChatMain chat = ChatFriendFragmentTest.openChat(home, friend.jid());
			DateRecords left = new DateRecords();
			left.setJid(friend.jid());
			TalreraService.adapter.onJxaGetPeopleExitChatRoomEvent(left);
			assertTrue("the partner hidden", Harness.runUntil(() -> !Harness.view(chat, "to_nick_textview").isShown()
					&& !Harness.view(chat, "to_avatar").isShown(), Duration.ofSeconds(10)));
			assertFalse(chat.isFinishing());
		}
	}

	/** The last message of that type the friend got from the app, or null. */
	private static String lastFromApp(XmppUser me, XmppUser friend, String type) {
		Matcher m = Pattern.compile("<message[^>]*from='" + me.jid() + "[^>]*>(?:(?!</message>).)*<x [^>]*type='" + type
				+ "'.*?</message>", Pattern.DOTALL).matcher(friend.received());
		String last = null;
		while (m.find()) {
			last = m.group();
		}
		return last;
	}

	private static String fileId(String message) {
		Matcher m = Pattern.compile("(?i)fileid='([^']*)'").matcher(message);
		return m.find() ? m.group(1) : "";
	}

	/** Hands the app's message back to the app as the friend's app would send it (the two jids swapped). */
	private static void handBack(XmppUser me, XmppUser friend, String message) {
		assertTrue(Harness.push(me.name, message.replaceFirst(" id='", " id='back").replace(me.jid(), "\0")
				.replace(friend.jid(), me.jid()).replace("\0", friend.jid())));
	}

	/** Whether the voice of the last row plays, as its play mark shows. */
	private static boolean lastPlays(ChatMain chat, ListView rows) {
		return chat.chatMsgHelper.video.isPlayAudio() && ((Message) rows.getItemAtPosition(rows.getCount() - 1)).getMsgId()
				.equals(chat.chatMsgHelper.video.getViewId());
	}

	/** Whether the last row is a picture from that jid, showing what was loaded. */
	private static boolean pictureShows(ListView rows, String from) {
		View row = Harness.row(rows, rows.getCount() - 1);
		ImageView image = row == null ? null : row.findViewById(R.id.chatImage);
		return image != null && image.getTag() instanceof Message && String.valueOf(((Message) image.getTag()).getFrom())
				.startsWith(from) && image.getDrawable() instanceof RoundedDrawable;
	}

	/** Taps the entry of that id (ChatAddItemClickListener) in the chat's "+" menu. */
	public static void tapAddItem(ChatMain chat, int id) {
		Harness.click(Harness.view(chat, "chat_add"));
		GridView items = (GridView) ((ViewGroup) Harness.view(chat, "chat_add_scrolllayout")).getChildAt(0);
		int item = 0;
		while (((ChatAddItem) items.getAdapter().getItem(item)).getId() != id) {
			item++;
		}
		Harness.tapRow(items, item);
	}
}
