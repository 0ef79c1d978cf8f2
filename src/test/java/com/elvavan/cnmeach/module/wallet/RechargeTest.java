package com.elvavan.cnmeach.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 24: from the start with a saved account, the wallet, a 10-yuan charge, Alipay on the
 * confirm screen; the order goes to the backend, the payment comes back unpaid (the billing
 * stand-in answers cancelled) and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class RechargeTest {

	/** The clickable row holding the view (a table row's listener sits on the row). */
	private static View row(View v) {
		while (v != null && !v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		return v;
	}

	@Test
	public void alipayChargeComesBackUnpaid() {
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(4));
		Activity main = Harness.next();
		assertNotNull(main);
		assertEquals(MainActivity.class, main.getClass());

		Activity wallet = Harness.launch(new Intent(main, MyWallet.class));
		Harness.run(Duration.ofSeconds(1));
		assertTrue(Harness.click(Harness.viewWithText(wallet, "￥10")));
		Activity confirm = Harness.next();
		assertNotNull(confirm);
		assertEquals(ChargeComfirmActivity.class, confirm.getClass());

		View alipay = Harness.viewWithText(confirm, confirm.getString(R.string.string_recharge_new_alipay));
		assertTrue(Harness.click(row(alipay)));
		Harness.run(Duration.ofSeconds(5));

		assertEquals(confirm.getString(R.string.string_alipay_status_6001), ShadowToast.getTextOfLatestToast());
		assertTrue("still on the confirm screen", confirm.getWindow().getDecorView().isShown());
	}
}
