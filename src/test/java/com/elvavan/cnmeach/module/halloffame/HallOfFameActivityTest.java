package com.elvavan.cnmeach.module.halloffame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Signed in, the left menu's hall of fame entry opens the hall of fame, which shows the
 * celebrities of the groups the backend gives; its link to the play page reads its word, and its renown
 * tab shows no "My icon" that nothing answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class HallOfFameActivityTest {

	@Test
	public void hallShowsServedCelebrities() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_hall_of_fame_list_level.xml",
				"<query xmlns='jabber:iq:moblove:hall:of:fame:list:level'><group name='Stars' level='1' count='2'>"
						+ "<item jid='100901@mk' nick='FamedOne' famouslevel='1' index='0' starlevel='1'/>"
						+ "<item jid='100902@mk' nick='FamedTwo' famouslevel='1' index='1' starlevel='1'/>"
						+ "</group><more>false</more></query>");
		try (XmppUser me = XmppUser.register()) {
			MainActivity main = (MainActivity) me.startApp();
			Harness.openLeftMenu(main, "famous_hall_layout");
			assertTrue(Harness.click(Harness.view(main, "famous_hall_layout")));
			Activity hall = Harness.next();
			assertEquals(HallOfFameActivity.class, hall.getClass());
			Harness.runUntil(() -> {
				ListView shown = ((PullRefreshAndLoadMoreView) Harness.view(hall, "gridview_for_group")).getListView();
				return shown.getAdapter() != null
						&& shown.getAdapter().getCount() > shown.getHeaderViewsCount() + shown.getFooterViewsCount();
			}, Duration.ofSeconds(30));
			ListView list = ((PullRefreshAndLoadMoreView) Harness.view(hall, "gridview_for_group")).getListView();
			assertNotNull("the list shows its first row", Harness.row(list, list.getHeaderViewsCount()));
			assertNotNull("first celebrity shown", Harness.viewWithText(hall, "FamedOne"));
			assertNotNull("second celebrity shown", Harness.viewWithText(hall, "FamedTwo"));
			assertEquals("the play page's word", hall.getString(R.string.txt_play_meach),
					((TextView) Harness.view(hall, "info")).getText().toString());
			assertTrue(Harness.click(((RadioTitleBar) Harness.view(hall, "radio_titles")).title2_layout));
			assertEquals(1, ((ViewPager) Harness.view(hall, "my_viewpager")).getCurrentItem());
			assertFalse("the renown tab: no \"My icon\" that nothing answers", Harness.view(hall, "my_icon_layout").isShown());
		}
	}
}
