package com.elvavan.cnmeach.module.throwball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 41: from the start signed in, the left menu's flower ball item opens the index, and its ranking button shows the
 * ranking the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class FlowerBallTest {

	@Test
	public void indexOpensRankingWithServedThrowers() throws Exception {
		Harness.serve("iq/jabber_iq_flowerball_ranking.xml", "<query xmlns='jabber:iq:flowerball:ranking'>"
				+ "<maxthrow myval='0' rank='0'><item jid='100801@mk' nick='Thrower' avatar='' count='12'/></maxthrow>"
				+ "<maxworth myval='0' rank='0'><item jid='100802@mk' nick='Spender' avatar='' gold='500'/></maxworth>"
				+ "</query>");
		try (XmppUser user = XmppUser.register()) {
			MainActivity main = (MainActivity) user.startApp();
			main.showLeft();
			Harness.run(Duration.ofSeconds(1));
			// The index plays endless view animations (falling leaves, the swinging figure): frames
			// are held so the looper can go idle.
			ShadowChoreographer.setPaused(true);
			assertTrue(Harness.click(Harness.view(main, "hydrangea_layout")));
			Activity index = Harness.next();
			assertEquals(NewThrowBallIndexActivity1.class, index.getClass());
			Harness.run(Duration.ofSeconds(2));
			assertTrue(Harness.click(Harness.view(index, "flowerBallRanking")));
			Activity ranking = Harness.next();
			assertNotNull("ranking opened", ranking);
			assertEquals(FlowerBallRankingActivity.class, ranking.getClass());
			Harness.run(Duration.ofSeconds(3));
			assertNotNull("served thrower shown", Harness.viewWithText(ranking, "Thrower"));
			assertNotNull("served spender shown", Harness.viewWithText(ranking, "Spender"));
		}
	}
}
