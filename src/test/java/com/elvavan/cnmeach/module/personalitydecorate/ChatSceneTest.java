package com.elvavan.cnmeach.module.personalitydecorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
 * Job 27: signed in, the server sends the chat scene list (moblove:chatsences:list, as for an
 * old scene version); the app stores it, and the More tab's dress-up screen shows those scenes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ChatSceneTest {

	@Test
	public void scenesShow() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			assertTrue(Harness.push(me.name, "<iq type='result' id='sc1' from='mk'><query xmlns='moblove:chatsences:list'>"
					+ "<item id='7' name='Beach' desc='Sand' smallpic='s7' largepic='l7' price='20' pricetype='1'"
					+ " identity='0' have='0' sales='3'/></query></iq>"));
			Harness.run(Duration.ofSeconds(2));
			ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
			assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MORE)));
			Harness.run(Duration.ofSeconds(1));
			assertTrue(Harness.click(Harness.view(main, "rl_dressup")));
			Activity decorate = Harness.next();
			assertEquals(PersonalityDecorateActivity.class, decorate.getClass());
			Harness.run(Duration.ofSeconds(2));
			assertNotNull("scene shown", Harness.viewWithText(decorate, "Beach"));
		}
	}
}
