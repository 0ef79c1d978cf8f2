package com.elvavan.cnmeach.module.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Signed in, the car ranking shows my car's place and the cars the backend lists, running
 * cars of a model without a picture of their own too; an add-oil the server turns down says why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class CarRankActivityTest {

	@Test
	public void carRankShowsServedCars() throws Exception {
		Harness.serve("iq/moblove_saddle_rank_mileage.xml", "<query xmlns='moblove:saddle:rank:mileage'>"
				+ "<cur rank='3' saddle='Comet' sadid='s1' level='1' speed='80' mileage='120' score='10' running='1'"
				+ " status='0' gastye='1' leftgas='10' timed='0'/><items more='false'>"
				+ "<item jid='100901@mk' rank='1' nick='RacerOne' color='#ff0000' saddle='Bolt' level='2' speed='90'"
				+ " mileage='300' running='1' famlev='0' status='0' vicenick=''/></items></query>");
		try (XmppUser me = XmppUser.register()) {
			assertNotNull(me.startApp());
			Activity cars = Harness.launch(CarRankActivity.class);
			Harness.runUntil(() -> "3".equals(((TextView) Harness.view(cars, "tv_my_ranking")).getText().toString())
					&& ((HeaderViewListAdapter) ((PullRefreshAndLoadMoreNewView) Harness.view(cars, "lv_car_rank")).getListView()
							.getAdapter()).getWrappedAdapter().getCount() == 1, Duration.ofSeconds(30));
			assertEquals("3", ((TextView) Harness.view(cars, "tv_my_ranking")).getText().toString());
			ListView list = ((PullRefreshAndLoadMoreNewView) Harness.view(cars, "lv_car_rank")).getListView();
			ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			assertEquals("cars listed", 1, rows.getCount());
			assertNotNull("car shown", find(rows.getView(0, null, list), "RacerOne"));
			assertTrue("the tabs show their words, F1 picked", word(cars, "iv_duimian_f1") == R.drawable.rank_words_f1pre
					&& word(cars, "iv_speed_list") == R.drawable.rank_words);

			// the server turns an add-oil down: the car cannot take fuel
			assertTrue(Harness.push(me.name, "<iq type='error' id='g1' from='mk'><query xmlns='moblove:saddle:addgas'/>"
					+ "<error><code>102</code></error></iq>"));
			Harness.runUntil(() -> cars.getString(R.string.string_pig_no_add_oil).equals(ShadowToast.getTextOfLatestToast()),
					Duration.ofSeconds(30));
			assertEquals(cars.getString(R.string.string_pig_no_add_oil), ShadowToast.getTextOfLatestToast());
		}
	}

	private static int word(Activity a, String id) {
		return shadowOf(((ImageView) Harness.view(a, id)).getDrawable()).getCreatedFromResId();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
