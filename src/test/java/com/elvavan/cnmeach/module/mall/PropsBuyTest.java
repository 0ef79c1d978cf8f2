package com.elvavan.cnmeach.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.NewPropItem;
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
 * Job 26: from the start signed in, the More tab's dress-up row asks for the props mall (the
 * groups the backend gives are stored); the props row then opens the mall, whose props page shows
 * them; a prop tapped opens its buy screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PropsBuyTest {

	@Test
	public void propsMallListsProps() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_props_mall_list.xml",
				"<query xmlns='jabber:iq:moblove:get:props:mall:list'><props type='CAR' name='Rides'>"
						+ "<prop prop='car1' propName='Speedster' propType='CAR' propLevel='1' propDesc='Fast and red'/>"
						+ "<prop prop='car2' propName='Roadking' propType='CAR' propLevel='2'/></props></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
			assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MORE)));
			Harness.run(Duration.ofSeconds(1));
			assertTrue(Harness.click(Harness.view(main, "rl_dressup")));
			assertNotNull(Harness.next());
			Harness.run(Duration.ofSeconds(3));
			assertTrue(Harness.click(Harness.view(main, "rl_buyprops")));
			Activity mall = Harness.next();
			assertEquals(AllMallMainActivity.class, mall.getClass());
			Harness.run(Duration.ofSeconds(2));
			assertTrue("props page shown", Harness.view(mall, "props_mail_data_content_view").isShown());
			assertNotNull("group shown", Harness.viewWithText(mall, "Rides"));
			View speedster = Harness.viewWithText(mall, "Speedster");
			assertNotNull("prop shown", speedster);

			// tapping the prop opens its buy screen, which asks the server for its prices
			View item = speedster;
			while (!(item instanceof NewPropItem)) {
				item = (View) item.getParent();
			}
			assertTrue(Harness.click(item.findViewById(R.id.image_prop1)));
			Harness.run(Duration.ofSeconds(1));
			Activity buy = Harness.next();
			assertEquals(PropsBuyPropActivity.class, buy.getClass());
			assertNotNull("described from the stored prop", Harness.viewWithText(buy, "Fast and red"));
		}
	}
}
