package com.elvavan.cnmeach.module.personalitydecorate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 27: from the start signed in, the chat scene screen shows the scenes the backend gave at
 * sign-in (all scene info), stored by the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ChatSceneTest {

	@Test
	public void scenesShow() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_all_scene_info.xml",
				"<query xmlns='jabber:iq:moblove:get:all:scene:info'><item id='7' fileid='' name='Beach'"
						+ " largefileid='' musicfileid='' yinbi='0' purchased='1'/></query>");
		try (XmppUser me = XmppUser.register()) {
			assertNotNull(me.startApp());
			Activity scenes = Harness.launch(ChatSceneActivity.class);
			Harness.run(Duration.ofSeconds(2));
			GridView grid = (GridView) Harness.view(scenes, "gv_scene");
			assertTrue("scenes listed", grid.getAdapter().getCount() > 0);
			assertNotNull(Harness.viewWithText(scenes, "Beach"));
		}
	}
}
