package com.elvavan.cnmeach.module.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.ProtectInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start signed in, a user's guardians screen (a notice's link) lists the
 * protectors the server sends; becoming that user's guardian with a served guard item sends the
 * server the user and the item; another tab and back, tapped before the items came, list the tab's items once.
 * My own guardians page (another notice's link) offers no wedding invitations to buy, and its second tab lists
 * the users I guard. The guard's attention settings and my guardians page, the phone turned, leave no former
 * screen listening.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ProtectorListTest {

	@Test
	public void protectorListShowsServedGuardians() throws Exception {
		Harness.serve("iq/jabber_moblove_loveprotect_list_in.xml", "<query xmlns='jabber:moblove:loveprotect:list:in'>"
				+ "<protect level='2'><item username='100701' nick='Guardian' sex='male' avatar='' days='30'/></protect>"
				+ "<extend mineprotect='false' totaldays='0' rank='0' gap='0'/></query>");
		Harness.serve("iq/jabber_moblove_loveprotect_price.xml", "<query xmlns='jabber:moblove:loveprotect:price'>"
				+ "<item id='p31' moneytype='gold' total='300' average='100' duration='2592000' save='0' pic=''/>"
				+ "<text>Guards for a month</text></query>");
		try (XmppUser user = XmppUser.register()) {
			Activity home = user.startApp();
			assertNotNull("home", home);

			// a notice's link to a user's guardians
			ChatFriendFragmentTest.tapNoticeLink(user, home, "Guard her",
					"app://protect?type=list&amp;amp;username=100700@mk&amp;amp;sex=female");
			ProtectorListActivity list = Harness.next(ProtectorListActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(list, "Guardian") != null, Duration.ofSeconds(30));
			assertNotNull("served guardian shown", Harness.viewWithText(list, "Guardian"));

			// "I want to guard" opens the guard items for that user
			assertTrue(Harness.click(Harness.view(list, "buttom_button_layout")));
			EnableProtectActivity enable = Harness.next(EnableProtectActivity.class);
			// another tab and back, tapped in a breath before the items came: the tab lists its items once
			assertTrue(Harness.view(enable, "protect_angel_btn").performClick());
			assertTrue(Harness.view(enable, "protect_heart_btn").performClick());
			Harness.runUntil(() -> guardItem(enable.getWindow().getDecorView()) != null, Duration.ofSeconds(30));
			Harness.run(Duration.ofSeconds(2));
			assertEquals(1, mostOnAPage(enable.getWindow().getDecorView()));
			View item = guardItem(enable.getWindow().getDecorView());
			assertNotNull("served guard item shown", item);
			assertTrue(Harness.click(item));
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_left)));
			Harness.runUntil(() -> Harness.broadcast(Events.NOTIFY_UI_REQUEST_USE_PROTECT_RESULT), Duration.ofSeconds(30));
			// my guard's settings (the guard's page's edit key), the phone turned, leave no screen listening
			assertTrue(Harness.click(Harness.view(Harness.next(ProtectInfoActivity.class), "btn_edit_or_save")));
			Harness.next(AttentionSettingActivity.class).recreate();
			Harness.run(Duration.ofMillis(300));
			assertEquals(1, receivers(AttentionResultReceiver.class));

			ChatFriendFragmentTest.tapNoticeLink(user, home, "Your guardians",
					"app://protect?type=outlist&amp;amp;username=" + user.jid() + "&amp;amp;sex=male");
			MyProtectActivity mine = Harness.next(MyProtectActivity.class);
			assertFalse("no invitations to buy here", Harness.view(mine, "buy_invitation").isShown());
			assertFalse("no search box that searches nothing", Harness.view(mine, "search_input").isShown());
			// its second tab lists the users I guard, as the server sends them
			Harness.serve("iq/jabber_moblove_loveprotect_list_out.xml", "<query xmlns='jabber:moblove:loveprotect:list:out'>"
					+ "<protect level='1'><item username='100703' nick='Ward' sex='female' avatar='' days='5'/></protect>"
					+ "<extend totaldays='5' rank='1' gap='0'/></query>");
			assertTrue(Harness.click(Harness.view(mine, "mine_protect_btn")));
			assertTrue("guarded user listed", Harness.runUntil(() -> Harness.viewWithText(mine, "Ward") != null
					&& Harness.viewWithText(mine, "Ward").isShown(), Duration.ofSeconds(10)));
			// the phone turned, the former screen is neither listed nor listening
			mine.recreate();
			Harness.run(Duration.ofMillis(300));
			assertFalse(App.activityList.contains(mine));
			assertEquals(1, receivers(MyProtectReceiver.class));

			String sent = user.lastSet("jabber:moblove:loveprotect:enable");
			assertTrue("the user guarded and the item sent: " + sent,
					sent.contains("<jid>100700@mk</jid><token>p31</token>"));
		}
	}

	private static long receivers(Class<?> kind) {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> kind.isInstance(w.broadcastReceiver)).count();
	}

	/** The most guard items that one page lists. */
	private static int mostOnAPage(View v) {
		int most = 0, here = 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View child = ((ViewGroup) v).getChildAt(i);
			here += child.getTag() instanceof ProtectInfo ? 1 : 0;
			most = Math.max(most, mostOnAPage(child));
		}
		return Math.max(most, here);
	}

	private static View guardItem(View v) {
		if (v.getTag() instanceof ProtectInfo) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = guardItem(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
