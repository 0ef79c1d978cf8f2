package com.elvavan.cnmeach.module.piazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.PlazaSweetListItem;
import com.elvavan.cnmeach.module.animation.NewAnimationActivity;
import com.elvavan.cnmeach.module.animation.NewShareCropMagicViewActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Predicate;

import net.calnovan.TalreraService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The plaza tab lists the posts the server gives, the first whole under no empty hot-voice
 * pager, its avatar opening the poster; the user writes a text post paid to the
 * top, it goes to the server and the server's push brings it into the plaza's top slot under the
 * user's nick.
 * A voice post takes flowers (priced by the server's flower list) and praise; the user records a
 * voice post (the voice button shows the record view), it is uploaded, posted and pushed back onto the plaza;
 * another user's voice post plays from its bubble. With nothing served a post is sent, telling what it cost, and listed,
 * and the record icon records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PlazaFragmentTest {

	@Test
	public void textPostIsSentAndPostsAreListed() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='501' type='0' username='100900@mk' nick='Early' time='1700000000' body='Good morning, plaza'/>"
				+ "<tweet id='505' username='100902@mk' nick='Later' time='1700000002' body='Good evening'/></query>");
		Harness.serve("iq/jabber_iq_moblove_send_pricelist.xml", "<query xmlns='jabber:iq:moblove:send:pricelist'"
				+ " njd='20' tjd='350'/>");
		App.isLoginPlaza = false; // as in a new process: the plaza is entered anew
		TalreraService.tweets.clear();
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			Harness.runUntil(() -> Harness.viewWithText(home, "Good morning, plaza") != null, Duration.ofSeconds(30));
			assertNotNull("the server's post is listed", Harness.viewWithText(home, "Good morning, plaza"));
			ListView posts = MainActivity.plazaFragment.listView;
			Harness.tapRow(posts, posts.getHeaderViewsCount()); // the post shows whole, as a finger can tap it
			assertFalse("no hot voices served, no pager", Harness.view(home, "hot_voice_pager").isShown());
			assertFalse("the posts listed, no loading spinner", Harness.view(home, "plaza_progressBar").isShown());
			assertEquals("creating an organisation's word", home.getString(R.string.string_you_hai_create_org),
					((TextView) Harness.view(home, "tuijian_txt_create_org")).getText().toString());
			View first = Harness.row(posts, posts.getHeaderViewsCount());
			assertTrue("the first post's avatar and name show whole", Harness.whole(first.findViewById(R.id.tweet_avater))
					&& Harness.whole(first.findViewById(R.id.tweet_name)));
			Harness.click(first.findViewById(R.id.tweet_avater));
			Harness.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.tv_go_home));
			assertEquals("its avatar opens the poster", "100900@mk",
					((User) Harness.awaitStarted(NewFriendInfo.class).getSerializableExtra("user")).getJid());
			PlazaSweetListItem top = MainActivity.plazaFragment.firstSweetItem;
			assertFalse("no top post yet, no top slot", top.isShown() || MainActivity.plazaFragment.bottomSweetItem.isShown());
			App.myVcard.setNick("Plaza Poster");
			TalreraService.instance.modifyMyInfo(); // as the profile editor saves a new nick

			Harness.click(Harness.view(home, "btn_top_write"));
			Activity send = Harness.next();
			assertEquals(PlazaSendActivity.class, send.getClass());
			// the tools show their words, top its own once on; the colour, which takes no tap, shows no square
			int[] words = { R.drawable.ph_btn_emoji, R.drawable.ph_btn_magic, R.drawable.ph_btn_voice };
			String[] tools = { "plaza_send_emotion", "plaza_send_magic", "plaza_send_voice" };
			for (int i = 0; i < tools.length; i++) {
				assertEquals(tools[i], words[i], shadowOf(((ImageView) Harness.view(send, tools[i])).getDrawable().getCurrent())
						.getCreatedFromResId());
			}
			ImageView topTool = (ImageView) Harness.view(send, "plaza_send_top");
			assertTrue("Top's word", topTool.getDrawable().getIntrinsicWidth() > topTool.getDrawable().getIntrinsicHeight());
			assertNull(((ImageView) Harness.view(send, "plaza_send_color")).getDrawable());
			((EditText) Harness.view(send, "plaza_send_input")).setText("Hello plaza");
			Harness.click(topTool); // a paid top post
			assertTrue("Top's word once on", shadowOf(topTool.getDrawable()).getCreatedFromResId() == R.drawable.guangc_icon_function_s_press
					&& topTool.getDrawable().getIntrinsicWidth() > topTool.getDrawable().getIntrinsicHeight());
			TextView price = (TextView) Harness.view(send, "plaza_send_price");
			assertTrue("the top price shows: " + price.getText(), Harness.runUntil(
					() -> price.getText().toString().contains("350"), Duration.ofSeconds(5)));
			Harness.click(Harness.view(send, "plaza_send_button"));
			assertTrue("the own post is pushed onto the plaza's top slot", Harness.runUntil(() -> top.isShown()
					&& "Hello plaza".equals(((TextView) top.findViewById(R.id.tweet_body)).getText().toString()),
					Duration.ofSeconds(30)));
			assertEquals("Plaza Poster", ((TextView) top.findViewById(R.id.tweet_name)).getText().toString());
			String stored = me.lastSet("jabber:iq:moblove:publish");
			assertTrue(stored, stored.contains("<msg>Hello plaza</msg>"));
		}
	}

	@Test
	public void voicePostIsUploadedAndVoicesTakeFlowersAndPraise() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='503' username='100901@mk' nick='Singer' time='1700000001' audioUrl='v503' audioLen='5'"
				+ " heartCount='1' playCount='0'/></query>");
		Harness.serve("iq/jabber_iq_plaza_voice_favor_pricelist.xml", "<query xmlns='jabber:iq:plaza:voice:favor:pricelist'>"
				+ "<flower id='1' flowers='9' jindou='90'/><flower id='2' flowers='99' gold='10'/></query>");
		Harness.serve("iq/jabber_iq_moblove_send_pricelist.xml", "<query xmlns='jabber:iq:moblove:send:pricelist'"
				+ " voiceNormalMoneyType='gold' voice_nomal='0'/>");
		Harness.serve("iq/jabber_iq_moblove_publish.xml", "<query xmlns='jabber:iq:moblove:publish' id='504' cost='0' jindou='0'/>");
		Harness.serve("http/MediaServerMblove/servlet/Proxy/AudioServlet/v503", new byte[4096]);
		App.isLoginPlaza = false;
		TalreraService.tweets.clear();
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			// each voice, the served one and the recorded one, is of 3 seconds
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			assertTrue("the voice post is listed",
					Harness.runUntil(() -> flowerButton(home, t -> t.getId() == 503) != null, Duration.ofSeconds(10)));

			Harness.click(flowerButton(home, t -> t.getId() == 503));
			PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertNotNull("flower popup", pop);
			ListView offers = first(pop.getContentView(), ListView.class);
			assertEquals(2, offers.getAdapter().getCount());
			View nine = Harness.row(offers, 0);
			assertEquals("X9", ((TextView) nine.findViewById(R.id.tv_send_flower_count)).getText().toString());
			assertEquals("90", ((TextView) nine.findViewById(R.id.tv_send_flower_coin)).getText().toString());
			// the offer's send control shows its word; a finger on it asks to confirm its price, and the confirm sends
			TextView sendNine = nine.findViewById(R.id.tv_send_flower_button);
			assertTrue("the offer's send shown whole", Harness.whole(sendNine));
			assertEquals("Send flowers", sendNine.getText().toString());
			assertTrue(Harness.click(sendNine));
			ClientSent flowers = ClientSent.tap();
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			assertTrue(Harness.runUntil(() -> flowers.text().contains("jabber:iq:plaza:voice:favor"), Duration.ofSeconds(5)));
			assertTrue(flowers.text(), flowers.text().contains("msgId='503'") && flowers.text().contains("sendflowers='9'"));
			pop.dismiss();
			Harness.tapOver(home, row(flowerButton(home, t -> t.getId() == 503)).findViewById(R.id.voice_intro_buttom));
			assertTrue("a finger on its play picture plays its voice", Harness.runUntil(PlazaFragment::isPlaying, Duration.ofSeconds(10)));

			ClientSent sent = ClientSent.tap();
			Harness.click(row(flowerButton(home, t -> t.getId() == 503)).findViewById(R.id.sender_heart_layout));
			assertTrue(Harness.runUntil(() -> sent.text().contains("jabber:iq:plaza:voice:praise"), Duration.ofSeconds(5)));
			assertTrue(sent.text(), sent.text().contains("<jid>100901@mk</jid>") && sent.text().contains("<voiceid>503</voiceid>"));

			Harness.click(Harness.view(home, "btn_top_write"));
			PlazaSendActivity send = (PlazaSendActivity) Harness.next();
			Harness.click(Harness.view(send, "plaza_send_voice"));
			assertTrue("the record view shows", send.voiceIcon.isShown());
			Harness.touch(send.voiceIcon, MotionEvent.ACTION_DOWN);
			String recording = ((VoiceTouchListener) send.voiceTouchListener).recorder.getFilePath();
			Files.write(Paths.get(recording), new byte[4096]); // what the microphone gave
			long pressed = System.currentTimeMillis();
			Harness.runUntil(() -> System.currentTimeMillis() - pressed > 1500, Duration.ofSeconds(5));
			Harness.touch(send.voiceIcon, MotionEvent.ACTION_UP);

			assertTrue("the own voice post is pushed onto the plaza", Harness.runUntil(() -> me.jid().equals(
					((Tweet) lastPost().findViewById(R.id.sender_flower_layout).getTag()).getUsername()), Duration.ofSeconds(15)));
			assertEquals("the free post is told it was sent", "Sent successfully", ShadowToast.getTextOfLatestToast());
			assertTrue(Harness.requests().toString(), Harness.requests().stream().anyMatch(
					r -> r.startsWith("POST /MediaServerMblove/servlet/AudioServlet") && r.contains("type=upload")));
			assertEquals("3\"", ((TextView) lastPost().findViewById(R.id.audio_len)).getText().toString());
			assertEquals(String.format(send.getString(R.string.string_plaza_audio_play_count), "0"),
					((TextView) lastPost().findViewById(R.id.audio_play_count)).getText().toString());
		}
	}

	@Test
	public void withNothingServedAPostIsSentAndListedAndTheRecordIconTaken() throws Exception {
		App.isLoginPlaza = false;
		TalreraService.tweets.clear();
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			assertTrue("an empty plaza", Harness.runUntil(() -> Harness.viewWithText(home,
					home.getString(R.string.string_plaza_nodate)) != null, Duration.ofSeconds(30)));
			View filter = Harness.view(home, "btn_top_select"); // a finger on the filter's picture opens the filter
			Harness.scrollTo(filter);
			Harness.tapOver(home, filter);
			PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue("the filter opens", filters != null && filters.isShowing()
					&& filters.getContentView().findViewById(R.id.select_all_fl) != null);
			filters.dismiss();
			Harness.click(Harness.view(home, "btn_top_write"));
			PlazaSendActivity send = Harness.next(PlazaSendActivity.class);
			((EditText) Harness.view(send, "plaza_send_input")).setText("First words");
			Harness.click(Harness.view(send, "plaza_send_button"));
			// the send tells what it cost: the server's price of a post
			String sent = send.getString(R.string.string_plaza_send_success,
					send.getString(R.string.string_plaza_send_consume_gold_tip, "20"));
			Harness.runUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
			assertEquals("the post is sent", sent, ShadowToast.getTextOfLatestToast());
			assertTrue("and listed", Harness.runUntil(() -> Harness.viewWithText(home, "First words") != null
					&& Harness.viewWithText(home, "First words").isShown(), Duration.ofSeconds(10)));

			Harness.click(Harness.view(home, "btn_top_write"));
			PlazaSendActivity again = Harness.next(PlazaSendActivity.class);
			Harness.click(Harness.view(again, "plaza_send_voice"));
			Harness.touch(again.voiceIcon, MotionEvent.ACTION_DOWN);
			assertNotNull("the record icon records", ((VoiceTouchListener) again.voiceTouchListener).recorder);
		}
	}

	/** The flower button of the shown voice post the test picks, or null. */
	private static View flowerButton(Activity activity, Predicate<Tweet> pick) {
		return flowerButton(activity.getWindow().getDecorView(), pick);
	}

	private static View flowerButton(View v, Predicate<Tweet> pick) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v.getId() == R.id.sender_flower_layout && v.getTag() instanceof Tweet && pick.test((Tweet) v.getTag())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = flowerButton(((ViewGroup) v).getChildAt(i), pick);
			if (found != null) {
				return found;
			}
		}
		return null;
	}


	/** The plaza list's row of its last post as the list draws it (built anew: the list may not show that row). */
	private static View lastPost() {
		ListView list = MainActivity.plazaFragment.listView;
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static View row(View v) {
		return Harness.ancestor(v, PlazaSweetListItem.class);
	}

	private static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = first(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void withNoOrganisationTheRecommendedOnesAreListedAndOneOpens() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Harness.serve("iq/jabber_iq_organizations_recommend.xml", "<query xmlns='jabber:iq:organizations:recommend'>"
					+ "<item id='31' name='Lighthouse' curnum='4' maxnum='50' logo='' bznick='Keeper' level='2'/>"
					+ "<item id='32' name='Harbour' curnum='7' maxnum='50' logo='' bznick='Pilot' level='1'/></query>");
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			assertTrue("the plaza came", Harness.runUntil(() -> !PlazaFragment.isFirstOpen
					&& Harness.view(home, "plaza_org_fl").isShown(), Duration.ofSeconds(30)));
			Harness.click(Harness.view(home, "plaza_org_fl"));
			ListView orgs = (ListView) Harness.view(home, "tuijian_org_list");
			assertTrue("both recommended listed", Harness.runUntil(() -> orgs.getAdapter().getCount() == 2, Duration.ofSeconds(30)));
			String[] names = { "Lighthouse", "Harbour" };
			for (int i = 0; i < names.length; i++) {
				TextView name = Harness.row(orgs, i).findViewById(R.id.tuijian_org_name);
				assertTrue(names[i], name.isShown() && names[i].equals(name.getText().toString()));
			}
			assertTrue(Harness.tapRow(orgs, 1));
			assertEquals("a tapped one opens", "32", Harness.awaitStarted(OrganizationDetailActivity.class).getStringExtra("id"));
		}
	}

	@Test
	public void newPostsPlayTheArrivalsTheyAnnounceAndTheCarsEnd() throws Exception {
		App.isLoginPlaza = false;
		TalreraService.tweets.clear();
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			assertTrue("the plaza is open", Harness.runUntil(() -> Harness.viewWithText(home,
					home.getString(R.string.string_plaza_nodate)) != null, Duration.ofSeconds(30)));
			// a luxury car, a supercar, the super celebrity and a new people's king come in new posts; the queue plays each in turn
			for (int animate : new int[] { 101, 102, 5, 1 }) {
				assertTrue(Harness.push(me.name, "<iq type='set' id='n" + animate + "' from='mk'><query xmlns='"
						+ "jabber:iq:plaza:newmessage'><id>" + (700 + animate) + "</id><jid>100910@mk</jid><nick>Comer"
						+ animate + "</nick><time>1700000010</time><group>1</group><body>Here I come</body>"
						+ "<coming ani='" + animate + "'>came</coming></query></iq>"));
			}
			for (int animate : new int[] { 101, 102 }) {
				NewAnimationActivity car = Harness.next(NewAnimationActivity.class);
				assertTrue("car " + animate + " plays", car != null
						&& animate == ((Tweet) car.getIntent().getSerializableExtra("mTweet")).getAnimate());
				assertTrue("car " + animate + " plays to its end", Harness.runUntil(car::isFinishing, Duration.ofSeconds(30)));
			}
			NewAnimationActivity celebrity = Harness.next(NewAnimationActivity.class);
			assertEquals("the super celebrity's arrival", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_SUPER_COLEBRITY,
					celebrity.getIntent().getSerializableExtra("type"));
			assertNotNull("it shows the poster's nick", Harness.viewWithText(celebrity, "Comer5"));
			Harness.tapOver(celebrity, Harness.viewWithText(celebrity, celebrity.getString(R.string.new_animation_layout_close)));
			assertTrue("a finger on its close words closes it", celebrity.isFinishing());
			assertEquals("then the king's arrival", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_NEW_PEOPLE_COME,
					Harness.awaitStarted(NewAnimationActivity.class).getSerializableExtra("type"));
		}
	}

	@Test
	public void aMagicsShareScreenIsDrawnAgainOnceThePictureItWaitsForIsDownloaded() throws Exception {
		App.isLoginPlaza = false;
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			assertTrue("the plaza is open", Harness.runUntil(() -> Harness.viewWithText(home,
					home.getString(R.string.string_plaza_nodate)) != null, Duration.ofSeconds(30)));
			Harness.servePicture("likerpic", 40, 40);
			// another picture's download ends as the share screen asks for its own, so before its own
			Context app = RuntimeEnvironment.getApplication();
			Drawable[] first = new Drawable[1];
			app.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					app.unregisterReceiver(this);
					first[0] = NewShareCropMagicViewActivity.instance.findViewById(R.id.share_content_layout).getBackground();
					app.sendBroadcast(new Intent(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS).putExtra("viewid", "other"));
				}
			}, new IntentFilter(Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER));
			// the plaza marks a pinned post's magic played before it would play it, so the magic's share
			// screen is opened as its crop button opens it
			Activity share = Harness.launch(new Intent(home, NewShareCropMagicViewActivity.class).putExtra("isForCropMagicView", true)
					.putExtra("type", NewAnimationActivity.PalazaAnimationType.TYPE_PLAZA_MAGIC_LIKE).putExtra("fileid", "likerpic"));
			View picture = Harness.view(share, "share_content_layout");
			assertTrue("the share picture is drawn again once the poster's picture is in", Harness.runUntil(
					() -> first[0] != null && picture.getBackground() != first[0], Duration.ofSeconds(30)));
		}
	}
}
