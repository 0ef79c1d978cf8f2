package com.elvavan.cnmeach.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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
 * Job 26: from the start signed in, the More tab's props row opens the mall; its props page
 * lists the props the backend gave (the props mall list, which the decoration screen asks for).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PropsBuyTest {

	@Test
	public void propsMallListsProps() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
			assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MORE)));
			Harness.run(Duration.ofSeconds(1));
			assertTrue(Harness.click(Harness.view(main, "rl_dressup")));
			assertNotNull(Harness.next());
			Harness.run(Duration.ofSeconds(2));
			assertTrue(Harness.click(Harness.view(main, "rl_buyprops")));
			Activity mall = Harness.next();
			assertNotNull(mall);
			assertEquals(AllMallMainActivity.class, mall.getClass());
			Harness.run(Duration.ofSeconds(2));
			Activity props = Harness.launch(PropsMallMainActivity.class);
			Harness.run(Duration.ofSeconds(2));
			View list = Harness.view(props, "props_mail_data_content_view");
			assertTrue("props listed", list.isShown() && ((ViewGroup) list).getChildCount() > 0);
		}
	}
}
