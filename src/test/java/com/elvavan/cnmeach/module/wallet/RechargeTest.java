package com.elvavan.cnmeach.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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
 * Job 24: from the start with an account, the More tab, the wallet, a 10-yuan charge, Alipay on
 * the confirm screen; the order goes to the backend, the payment comes back unpaid (the billing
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
		Harness.serve("iq/jabber_moblove_charge_amount_list.xml", "<query xmlns='jabber:moblove:charge:amount:list'>"
				+ "<item chargeid='1' gold='1000' rmb='10' icon='' awarddesc=''/></query>");
		Harness.account("10001", "secret");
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
		Harness.run(Duration.ofSeconds(3));
		assertTrue("signed in", App.isSendDataEnable());

		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MORE)));
		Harness.run(Duration.ofSeconds(1));
		assertTrue(Harness.click(Harness.view(main, "rl_wallet")));
		Activity wallet = Harness.next();
		assertNotNull(wallet);
		assertEquals(MyWallet.class, wallet.getClass());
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
