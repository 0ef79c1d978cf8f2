package com.elvavan.cnmeach.module.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the start signed in, the invite screen shares to WeChat friends: it gets an invite
 * code from the backend first, then, with no WeChat client on the device, offers to install it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class InviteShareTest {

	@Test
	public void wechatShareFindsNoClient() throws Exception {
		Harness.serve("iq/jabber_talrera_invite.xml",
				"<query xmlns='jabber:talrera:invite'><invite>AB12</invite><jindou>5</jindou></query>");
		try (XmppUser me = XmppUser.register()) {
			assertNotNull(me.startApp());
			Activity invite = Harness.launch(InviteFriendsActivity.class);
			View row = Harness.viewWithText(invite, invite.getString(R.string.string_weixin_haoyou));
			assertNotNull(row);
			while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
				row = (View) row.getParent();
			}
			assertTrue(Harness.click(row));
			Harness.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog()
					.isShowing() && invite.getString(R.string.weixin_install).equals(
							shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), Duration.ofSeconds(30));
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertNotNull("install prompt, once the invite code came", prompt);
			assertTrue(prompt.isShowing());
			assertEquals(invite.getString(R.string.weixin_install), shadowOf(prompt).getMessage().toString());
		}
	}
}
