package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: from the splash to the login page, then login by id with an empty password (refused on
 * the page), a wrong one (refused by the server) and the right one (home screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class LoginTest {

	private static void login(Activity page, String id, String password) throws InterruptedException {
		// the page drops a tap within 3 s (wall clock) of the last one
		Thread.sleep(3000);
		((TextView) Harness.view(page, "et_account")).setText(id);
		((TextView) Harness.view(page, "et_new_pwd")).setText(password);
		Harness.click(Harness.view(page, "tv_login"));
		Harness.run(Duration.ofSeconds(5));
	}

	@Test
	public void loginById() throws Exception {
		String[] account = { "200001", "secret7" };
		Harness.account(account[0], account[1]);
		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(5));
		Activity getAccount = RegisterTest.next("GetAccountActivity");
		Harness.click(Harness.view(getAccount, "ll_towards_login"));
		Activity page = RegisterTest.next("NewPageLonin");

		login(page, account[0], "");
		assertEquals(page.getString(R.string.string_please_enter_password), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());

		login(page, account[0], "wrong-" + account[1]);
		assertEquals(page.getString(R.string.string_login_fail_no_auth), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());

		login(page, account[0], account[1]);
		RegisterTest.throughGuide();
		assertEquals(account[0], App.myAccount.getUsername());
	}
}
