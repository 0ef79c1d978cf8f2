package com.elvavan.cnmeach.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 7: from the start with a saved account the app signs in and shows the home hub; its left
 * menu, laid behind it, opens with the title bar's left button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MainActivityTest {

	@Test
	public void signedInHomeOpensLeftMenu() {
		Harness.account("10001", "secret");
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(4));
		Activity next = Harness.next();
		assertNotNull(next);
		assertEquals(MainActivity.class, next.getClass());
		MainActivity main = (MainActivity) next;
		Harness.run(Duration.ofSeconds(3));
		assertTrue("signed in", App.isSendDataEnable());

		assertTrue(Harness.click(Harness.view(main, "img_button_left")));
		Harness.run(Duration.ofSeconds(1));
		assertNotNull(main.leftMenu);
		assertEquals(View.VISIBLE, main.leftMenu.getVisibility());
		assertTrue(main.leftMenu.isShown());
		assertTrue(App.menuShowed);
	}
}
