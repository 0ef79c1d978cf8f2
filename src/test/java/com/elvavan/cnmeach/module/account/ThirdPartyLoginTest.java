package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login page's QQ, Weibo and WeChat buttons open their sign-in screens, whose SDKs
 * (stand-ins) answer cancelled or failed; the sign-in screen closes, the page drops its waiting
 * dialog and stays, and only the register step reports reached the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ThirdPartyLoginTest {

	@Test
	public void signInCancelledOrFailedKeepsLoginPage() throws Exception {
		Harness.launch(Harness.launcherIntent());
		Activity getAccount = RegisterTest.next("GetAccountActivity");
		Harness.click(Harness.view(getAccount, "ll_towards_login"));
		Activity page = RegisterTest.next("NewPageLonin");

		String[][] buttons = { { "ll_tencent_login", "RegisterByQQActivity", "qq" },
				{ "ll_sina_login", "RegisterBySinaActivity", "sina" },
				{ "ll_weixin_login", "RegisterByWechatActivity", "weixin" } };
		for (String[] b : buttons) {
			// the page drops a tap within 3 s (wall clock) of the last one
			Thread.sleep(3000);
			Harness.click(Harness.view(page, b[0]));
			Dialog waiting = ShadowDialog.getLatestDialog();
			assertTrue(b[0] + " shows the waiting dialog", waiting.isShowing());
			Activity signIn = RegisterTest.next(b[1]);
			Harness.runUntil(() -> signIn.isFinishing() && !waiting.isShowing() && Harness.requests().stream()
					.anyMatch(r -> r.contains("type=" + b[2] + "&step=0")), Duration.ofSeconds(30));
			assertTrue(b[1] + " closed", signIn.isFinishing());
			assertFalse(b[0] + " waiting dialog gone", waiting.isShowing());
			assertNull(Harness.nextStarted());
			assertFalse(page.isFinishing());
			assertTrue(b[2] + " step reported", Harness.requests().stream()
					.anyMatch(r -> r.contains("type=" + b[2] + "&step=0")));
		}
	}
}
