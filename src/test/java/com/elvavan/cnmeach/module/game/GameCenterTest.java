package com.elvavan.cnmeach.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.calnovan.TalreraService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start signed in, the game centre lists the games the server sends; its card
 * flip game opens, and a flipped card shows the reward the server deals; a horse race link in the
 * plaza opens the race on its betting panel. The pet screen shows the pet the server describes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class GameCenterTest {

	@Test
	public void gameCentreOpensCardFlipAndFlipsACard() throws Exception {
		Harness.serve("http/client/game_center", "{\"code\":1,\"data\":{\"banner_list\":[],\"game_list\":["
				+ "{\"game_name\":\"FlipIt\",\"description\":\"turn a card\",\"icon\":\"\","
				+ "\"event_url\":\"app://turn_over_cards\"}]}}");
		Harness.serve("iq/jabber_moblove_turncard_join.xml",
				"<query xmlns='jabber:moblove:turncard:join' spend='10'/>");
		Harness.serve("iq/jabber_moblove_turncard_commit.xml", "<query xmlns='jabber:moblove:turncard:commit'>"
				+ "<final selcard='2' reward='777'/><card no='1' reward='5'/><card no='3' reward='9'/></query>");
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='601' username='100900@mk' nick='Club' time='1700000000' body='&lt;a href=&quot;"
				+ "app://horsematch?matchid=m7&amp;amp;org_id=5&quot;&gt;Horse race&lt;/a&gt;'/></query>");
		Harness.serve("iq/jabber_moblove_horsematch_status.xml", "<query xmlns='jabber:moblove:horsematch:status'>"
				+ "<matchid>m7</matchid><status>1</status><nexttime>90</nexttime><myhorse>-1</myhorse><high>40</high>"
				+ "<horse no='1' payval='2.5' users='4' wincnt='3'/><horse no='2' payval='1.5' users='9' wincnt='5'/>"
				+ "<horse no='3' payval='4.0' users='1' wincnt='1'/></query>");
		App.isLoginPlaza = false;
		TalreraService.tweets.clear();
		try (XmppUser user = XmppUser.register()) {
			Activity home = user.startApp();
			assertNotNull("home", home);

			GameCenterActivity centre = Harness.launch(GameCenterActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(centre, "FlipIt") != null, Duration.ofSeconds(30));
			assertNotNull("served game listed", Harness.viewWithText(centre, "FlipIt"));
			ListView games = (ListView) Harness.view(centre, "lv_game");
			View row = games.getChildAt(0).findViewById(games.getResources()
					.getIdentifier("rl_layout", "id", centre.getPackageName()));
			assertTrue(Harness.click(row));
			Activity cards = Harness.next();
			assertNotNull("card flip opened", cards);
			assertEquals(ChooiceCardActivity.class, cards.getClass());
			assertEquals("Back", ((TextView) Harness.view(cards, "view_back")).getText().toString());
			assertEquals("restart shows its word", R.drawable.ph_btn_play_again,
					shadowOf(((ImageView) Harness.view(cards, "restart_flop")).getDrawable()).getCreatedFromResId());
			Harness.runUntil(() -> Harness.view(cards, "default_flop_two").hasOnClickListeners(), Duration.ofSeconds(30));

			assertTrue("joined: cards tappable", Harness.click(Harness.view(cards, "default_flop_two")));
			Harness.runUntil(() -> ((TextView) Harness.view(cards, "get_silver_value_two")).getText().toString().contains("777"),
					Duration.ofSeconds(30));
			TextView reward = (TextView) Harness.view(cards, "get_silver_value_two");
			assertTrue("served reward shown: " + reward.getText(), reward.getText().toString().contains("777"));

			// the horse race opens from its link in the plaza, betting on three horses
			Harness.click(home.getWindow().getDecorView().findViewWithTag(MainActivity.TAB_PLAZA));
			Harness.runUntil(() -> Harness.viewWithText(home, "Horse race") != null, Duration.ofSeconds(30));
			TextView link = (TextView) Harness.viewWithText(home, "Horse race");
			((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
			Activity race = Harness.next(RacetrackActivity.class);
			assertNotNull("the race opened", race);
			Harness.runUntil(() -> Harness.view(race, "bet_img3").isShown() && race.getString(R.string.TxtRaceTrackOdds, 4.0f)
					.equals(((TextView) Harness.view(race, "horse1_p3")).getText().toString()), Duration.ofSeconds(30));
			assertTrue("the betting panel shows", Harness.view(race, "bet_img3").isShown());
			assertEquals("the tabs and bets say what they do", "Betting|My record|Bet on horse 1|Bet on horse 2|Bet on horse 3",
					String.join("|", ((TextView) Harness.view(race, "home")).getText(), ((TextView) Harness.view(race, "detail")).getText(),
							((TextView) Harness.view(race, "bet_img1")).getText(), ((TextView) Harness.view(race, "bet_img2")).getText(),
							((TextView) Harness.view(race, "bet_img3")).getText()));
			assertEquals(race.getString(R.string.TxtRaceTrackOdds, 4.0f),
					((TextView) Harness.view(race, "horse1_p3")).getText().toString());
		}
	}

	/** Nothing in the code starts the pet screen; it is opened as the manifest declares it. */
	@Test
	public void petScreenShowsTheServedPet() throws Exception {
		Harness.serve("http/pet/main", "{\"code\":1,\"data\":{\"banner\":[{\"fileid\":\"b1\"},{\"fileid\":\"b2\"}],"
				+ "\"title\":\"Kitty\",\"title_desc\":\"a small cat\",\"desc_name\":\"How to play\","
				+ "\"desc_content\":\"Feed it\",\"tab\":\"cat,cute\",\"pic_list\":[\"p1\",\"p2\"],\"openid\":\"o1\"}}");
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			CutePetActivity pet = Harness.launch(CutePetActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(pet, "Kitty") != null
					&& "cute".equals(((TextView) Harness.view(pet, "tv_tag_2")).getText().toString()), Duration.ofSeconds(30));
			assertNotNull("served pet named", Harness.viewWithText(pet, "Kitty"));
			assertEquals("cute", ((TextView) Harness.view(pet, "tv_tag_2")).getText().toString());
		}
	}
}
