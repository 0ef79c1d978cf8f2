package com.elvavan.cnmeach.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 40: from the start signed in, the game centre lists the games the server sends; its card
 * flip game opens, and a flipped card shows the reward the server deals. The pet screen shows the
 * pet the server describes.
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
		try (XmppUser user = XmppUser.register()) {
			assertNotNull("home", user.startApp());

			GameCenterActivity centre = Harness.launch(GameCenterActivity.class);
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("served game listed", Harness.viewWithText(centre, "FlipIt"));
			ListView games = (ListView) Harness.view(centre, "lv_game");
			View row = games.getChildAt(0).findViewById(games.getResources()
					.getIdentifier("rl_layout", "id", centre.getPackageName()));
			assertTrue(Harness.click(row));
			Harness.run(Duration.ofSeconds(1));
			Activity cards = Harness.next();
			assertNotNull("card flip opened", cards);
			assertEquals(ChooiceCardActivity.class, cards.getClass());
			Harness.run(Duration.ofSeconds(3));

			assertTrue("joined: cards tappable", Harness.click(Harness.view(cards, "default_flop_two")));
			Harness.run(Duration.ofSeconds(3));
			TextView reward = (TextView) Harness.view(cards, "get_silver_value_two");
			assertTrue("served reward shown: " + reward.getText(), reward.getText().toString().contains("777"));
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
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("served pet named", Harness.viewWithText(pet, "Kitty"));
			assertEquals("cute", ((TextView) Harness.view(pet, "tv_tag_2")).getText().toString());
		}
	}
}
