package com.elvavan.cnmeach.module.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.home.MainActivity;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash screen shows its layout, then routes on by whether an account is saved. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private Intent routeAfterSplash() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertNotNull(welcome.findViewById(R.id.iv_baise));
		assertNotNull(welcome.findViewById(R.id.shoufa));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull("routes only after its delay", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
