package com.elvavan.cnmeach.module.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the splash screen shows its layout, then routes on by whether an account is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class WelcomeActivityTest {

	private Intent routeAfterSplash() {
		WelcomeActivity welcome = (WelcomeActivity) Harness.launch(Harness.launcherIntent());
		assertNotNull(welcome.findViewById(R.id.iv_baise));
		assertNotNull(welcome.findViewById(R.id.shoufa));

		Harness.run(Duration.ofSeconds(2));
		assertNull("routes only after its delay", Harness.nextStarted());

		Harness.run(Duration.ofSeconds(2));
		Intent next = Harness.nextStarted();
		assertNotNull(next);
		return next;
	}

	@Test
	public void withoutSavedAccountGoesToGetAccount() {
		assertNull(App.myAccount.getUsername());

		Intent next = routeAfterSplash();

		assertEquals(GetAccountActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withSavedAccountGoesToMain() {
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Intent next = routeAfterSplash();

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
