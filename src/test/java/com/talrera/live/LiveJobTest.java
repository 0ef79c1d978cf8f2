package com.talrera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.discover.FaXianFragment;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;
import com.talrera.live.module.live.LiveActivity;
import com.talrera.live.module.live.LiveFinishActivity;
import com.talrera.live.module.main.DiscoverHotActivity;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalrira.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 46: the Discover banner linking app://livelist signs the user into the live add-on and opens
 * the live list with the rooms the backend serves; a room opens the live screen, where a chat line
 * (an empty one is not sent) and a gift go out; the room's end shows the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class LiveJobTest {

	@Test
	public void bannerOpensLiveListRoomChatGiftFinish() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		java.lang.reflect.Field dbg = com.talrera.live.utils.log.DebugLog.class.getDeclaredField("enabled"); dbg.setAccessible(true); dbg.set(null, true); // DEBUG
		User me = new User("20001@mk", "Viewer");
		me.setSex("1");
		me.setLarge_avatar("");
		App.myVcard = me;

		// The Discover fragment, hosted only up to created, as the banner listener needs its activity.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().get();
		FaXianFragment discover = new FaXianFragment();
		host.getSupportFragmentManager().beginTransaction().add(discover, "discover").commitNow();
		Constructor<?> c = Class.forName("com.elvavan.cnmeach.module.discover.AdClickListener")
				.getDeclaredConstructor(FaXianFragment.class);
		c.setAccessible(true);
		View.OnClickListener banner = (View.OnClickListener) c.newInstance(discover);
		AdInfo ad = new AdInfo();
		ad.setUrl("app://livelist");
		View bannerView = new View(host);
		bannerView.setTag(ad);
		bannerView.setOnClickListener(banner);
		Harness.click(bannerView);

		Activity list = null;
		for (int i = 0; i < 50 && list == null; i++) {
			Harness.run(Duration.ofMillis(500));
			list = Harness.next();
		}
		assertNotNull("live list opened", list);
		assertEquals(DiscoverHotActivity.class, list.getClass());
		Harness.run(Duration.ofSeconds(3));
		ListView rooms = (ListView) Harness.view(list, "lv_discover_hot");
		ListAdapter shown = rooms.getAdapter();
		List<String> titles = new ArrayList<>();
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < shown.getCount(); i++) {
			if (shown.getItemViewType(i) != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				View v = shown.getView(i, null, rooms);
				TextView title = v.findViewById(com.talrera.live.R.id.title);
				if (title != null) {
					titles.add(title.getText().toString());
					rows.add(v);
				}
			}
		}
		assertEquals(Arrays.asList("Evening songs", "Quiet chat"), titles);
		assertTrue(Harness.click(rows.get(0).findViewById(com.talrera.live.R.id.headShow)));
		Intent open = Harness.nextStarted();
		assertNotNull(open);
		assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
		LiveActivity live = (LiveActivity) Harness.launch(open);
		Harness.run(Duration.ofSeconds(3));

		// chat: the first tap only makes the input, the second shows it
		View message = Harness.view(live, "live_message");
		Harness.click(message);
		Harness.click(message);
		Dialog input = ShadowDialog.getLatestDialog();
		assertNotNull(input);
		ListView lines = (ListView) Harness.view(live, "lv_message");
		int before = lines.getAdapter().getCount();
		View send = input.findViewById(live.getResources().getIdentifier("tv_send_message", "id",
				live.getPackageName()));
		Harness.click(send);
		assertEquals("an empty line is not sent", before, lines.getAdapter().getCount());
		Harness.click(message);
		((EditText) input.findViewById(live.getResources().getIdentifier("et_message", "id",
				live.getPackageName()))).setText("hello room");
		Harness.click(send);
		Harness.run(Duration.ofSeconds(1));
		assertEquals(before + 1, lines.getAdapter().getCount());

		// gift: the panel pops up with the gifts the backend lists; one is picked and sent
		Harness.click(Harness.view(live, "live_gift"));
		Harness.run(Duration.ofSeconds(2));
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(panel);
		ViewPager pages = panel.getContentView().findViewById(com.talrera.live.R.id.vp_gift);
		GridView gifts = (GridView) (pages.getChildCount() > 0 ? pages.getChildAt(0)
				: pages.getAdapter().instantiateItem(pages, 0));
		assertEquals(2, gifts.getAdapter().getCount());
		gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
		assertTrue(Harness.click(panel.getContentView().findViewById(com.talrera.live.R.id.tv_send)));
		assertFalse(panel.isShowing());
		Harness.run(Duration.ofSeconds(2));

		assertEquals(View.VISIBLE, lines.getVisibility());

		// leaving: the viewer's close tells the room and closes the live screens
		Harness.click(Harness.view(live, "live_cancel"));
		Harness.run(Duration.ofSeconds(2));
		assertTrue(live.isFinishing());
		assertTrue(list.isFinishing());

		// a room that has ended opens the finish screen with its audience count
		Harness.serve("iq/jabber_iq_audience_enter.xml", "<query xmlns='jabber:iq:audience:enter'><room id='1002' "
				+ "anchor='900002' audiences='3' aueiences='7' status='2' sid='s1002' timestamp='1765600000000'/>"
				+ "<more>false</more></query>");
		assertTrue(Harness.click(rows.get(1).findViewById(com.talrera.live.R.id.headShow)));
		LiveActivity ended = (LiveActivity) Harness.launch(Harness.nextStarted());
		Harness.run(Duration.ofSeconds(2));
		Intent finish = Harness.nextStarted();
		assertNotNull(finish);
		assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
		assertEquals("3", finish.getStringExtra("live_watch_nums"));
		assertEquals("900002", finish.getStringExtra("live_anchor_id"));
		Activity shown = Harness.launch(finish);
		assertTrue(ended.isFinishing());
		assertFalse(shown.isFinishing());
	}
}
