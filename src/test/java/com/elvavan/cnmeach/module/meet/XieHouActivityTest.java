package com.elvavan.cnmeach.module.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.DateRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start signed in, Discover's encounter entry shows the card of the partner the
 * server matched and the free love balls left; with all free balls had, balls bought from the bottle's
 * offers are added to them; a short drag springs the card back, a swipe shows the next partner;
 * starting a date with that partner opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class XieHouActivityTest {

	@Test
	public void matchedPartnerIsShownAndDated() throws Exception {
		Harness.serve("iq/jabber_iq_chance_remain.xml",
				"<query xmlns='jabber:iq:chance:remain'><count>5</count><price>10</price></query>");
		Harness.serve("iq/jabber_iq_chance_useprop_list.xml", "<query xmlns='jabber:iq:chance:useprop:list'>"
				+ "<item count='5' jindou='100'/><item count='12' jindou='200'/></query>");
		Harness.serve("iq/jabber_iq_dating_get_multipartner.xml", "<query xmlns='jabber:iq:dating:get:multipartner'>"
				+ "<partner jid='100921@mk' nick='Meet1' sex='female' birthday='2000-01-01' city='Riverside' photo='p1'/>"
				+ "<partner jid='100922@mk' nick='Meet2' sex='female' birthday='2001-01-01' city='Lakeside' photo='p2'/>"
				+ "</query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(main);
			assertTrue(Harness.click(Harness.view(main, "ll_xiehoubg")));
			Activity meet = Harness.next();
			assertNotNull(meet);
			assertEquals(XieHouActivity.class, meet.getClass());
			Harness.runUntil(() -> "Meet1".equals(((TextView) Harness.view(meet, "nick")).getText().toString())
					&& "5".equals(((TextView) Harness.view(meet, "heart_count")).getText().toString()), Duration.ofSeconds(30));

			assertEquals("Meet1", ((TextView) Harness.view(meet, "nick")).getText().toString());
			assertEquals("Riverside", ((TextView) Harness.view(meet, "area")).getText().toString());
			assertEquals("5", ((TextView) Harness.view(meet, "heart_count")).getText().toString());

			assertTrue("How to play, Back and the voice's Play show their words", meet.getString(R.string.txt_play_meach).contentEquals(
					((TextView) Harness.view(meet, "button_right")).getText())
					&& ((TextView) Harness.view(meet, "button_left")).getCompoundDrawables()[0] != null
					&& shadowOf(((ImageView) Harness.view(meet, "audio_button")).getDrawable()).getCreatedFromResId() == R.drawable.ph_btn_play);

			// with all free balls had, the bottle offers balls to buy; bought, the server adds them
			assertTrue(Harness.click(Harness.view(meet, "bottle")));
			View offers = ((XieHouActivity) meet).luckHeartPopup.getContentView();
			assertTrue(Harness.click(offers.findViewById(R.id.tv_buy_luck_heart_button)));
			TextView balls = (TextView) Harness.view(meet, "heart_count");
			Harness.runUntil(() -> "10".equals(balls.getText().toString()), Duration.ofSeconds(30));
			assertEquals("10", balls.getText().toString());
			assertEquals("+5", ((TextView) Harness.view(meet, "count_add_animation")).getText().toString());

			// a short drag springs the card back, one past a quarter of the screen brings the next
			drag(meet, 10);
			assertEquals("Meet1", ((TextView) Harness.view(meet, "nick")).getText().toString());
			drag(meet, -App.screen_width / 2);
			assertEquals("Meet2", ((TextView) Harness.view(meet, "nick")).getText().toString());
			assertEquals("Lakeside", ((TextView) Harness.view(meet, "area")).getText().toString());

			assertEquals("Start a date", ((TextView) Harness.view(meet, "start_dating_bg")).getText().toString());
			assertTrue(Harness.click(Harness.view(meet, "start_dating_bg")));
			Intent chat = Harness.awaitStarted();
			assertNotNull("chat opened", chat);
			assertEquals(ChatMain.class.getName(), chat.getComponent().getClassName());
			assertEquals("100922@mk", ((DateRecords) chat.getSerializableExtra("info")).getJid());
		}
	}

	/** Drags the front card dx to the side, as a finger would, and lets go. */
	private static void drag(Activity meet, float dx) {
		View card = ((ViewGroup) Harness.view(meet, "image_layout")).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
		assertTrue("the card at rest", Harness.runUntil(() -> card.getX() == 0 || Math.abs(card.getX()) == App.screen_width,
				Duration.ofSeconds(30)));
	}
}
