package com.elvavan.cnmeach.module.personalitydecorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Signed in, the app asks for the chat scene list (moblove:chatsences:list); it stores it and keeps it when a chat opened stores its dating
 * backgrounds, and the More tab's dress-up screen shows those scenes and the home effects of the
 * props mall. An effect opens its buy screen; a scene's Preview fetches its picture and, once it is
 * here, previews the scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ChatSceneTest {

	@Test
	public void scenesShow() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_props_mall_list.xml",
				"<query xmlns='jabber:iq:moblove:get:props:mall:list'><props type='HOMEPAGE' name='Effects'>"
						+ "<prop prop='snow' propName='Snowfall' propType='HOMEPAGE' propLevel='1'/>"
						+ "<prop prop='rain' propName='Rainfall' propType='HOMEPAGE' propLevel='2'/></props></query>");
		Harness.servePicture("l7", 8, 8);
		Harness.serve("iq/jabber_iq_dating_backgrounds_list.xml", "<query xmlns='jabber:iq:dating:backgrounds:list'>"
				+ "<item id='b1' fileid='f1' name='Garden' largefileid='' musicfileid='' yinbi='0' purchased='1'/></query>");
		Harness.serve("iq/moblove_chatsences_list.xml", "<query xmlns='moblove:chatsences:list'>"
				+ "<item id='7' name='Beach' desc='Sand' smallpic='s7' largepic='l7' price='20' pricetype='1'"
				+ " identity='0' have='0' sales='3'/><item id='9' name='Meadow' desc='Grass' price='0' pricetype='1'"
				+ " identity='0' have='1' sales='1'/></query>");
		try (XmppUser me = XmppUser.register(); XmppUser friend = XmppUser.register().signIn()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			assertTrue("the scene stored", Harness.runUntil(() -> App.dbUtil.loadSceneById("7") != null, Duration.ofSeconds(30)));
			// a chat opened fetches its dating backgrounds, which are kept beside the chat scenes
			friend.say(me.jid(), "hi");
			assertNotNull(ChatFriendFragmentTest.openChat(main, friend.jid()));
			assertTrue("the chat's backgrounds kept", Harness.runUntil(() -> !App.dbUtil.getAllScene().isEmpty(),
					Duration.ofSeconds(10)));
			Activity decorate = Harness.openFromMore(main, "rl_dressup");
			assertEquals(PersonalityDecorateActivity.class, decorate.getClass());
			Harness.runUntil(() -> Harness.viewWithText(decorate, "Meadow") != null
					&& ((GridView) Harness.view(decorate, "gv_home_dynamics")).getAdapter().getCount() == 2, Duration.ofSeconds(30));
			assertNotNull("scene shown", Harness.viewWithText(decorate, "Beach"));
			assertNotNull("scene shown", Harness.viewWithText(decorate, "Meadow"));

			// a home effect opens its buy screen
			GridView effects = (GridView) Harness.view(decorate, "gv_home_dynamics");
			assertEquals(2, effects.getAdapter().getCount());
			Harness.tapRow(effects, 1);
			Activity buy = Harness.next();
			assertEquals(PropsBuyPropActivity.class, buy.getClass());
			assertNotNull(Harness.viewWithText(buy, "Rainfall"));

			// the scene's Preview fetches its picture; once it is here, Preview previews the scene
			GridView scenes = (GridView) Harness.view(decorate, "gv_chat_scene");
			for (int tap = 0; tap < 2; tap++) {
				Harness.tapRow(scenes, 0);
				View preview = ((PersonalityDecorateActivity) decorate).previewPopup.getContentView();
				assertEquals("no stray \"Left\" in the popup", View.GONE, preview.findViewById(R.id.button_left).getVisibility());
				assertTrue(Harness.click(preview.findViewById(R.id.btn_preview)));
				assertTrue("the picture fetched", Harness.runUntil(() -> App.getLocalFileByFileId(App.ICON_PATH, "l7") != null,
						Duration.ofSeconds(30)));
			}
			assertNotNull("scene previewed", Harness.next(ScenePreviewActivity.class));
		}
	}
}
