package com.elvavan.cnmeach.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 25: from the start with a saved account, the More tab's welfare row (the wallet's points
 * page), the transfer screen, and a transfer with no amount, which the screen turns down before
 * anything is sent; with an amount, the receiver's account is looked up and the transfer offered
 * to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PointsTransferTest {

	@Test
	public void transferNeedsAmountAndLooksUpReceiver() {
		Harness.serve("iq/jabber_iq_search_advanced.xml", "<query xmlns='jabber:iq:search:advanced'>"
				+ "<item jid='100002@mk' nick='Receiver' sex='0'/><more>false</more></query>");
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

		ViewGroup tabs = (ViewGroup) Harness.view(main, "buttom_content_layout");
		assertTrue(Harness.click(tabs.getChildAt(MainActivity.TAB_MORE)));
		Harness.run(Duration.ofSeconds(1));
		assertTrue(Harness.click(Harness.view(main, "rl_mall")));
		Activity wallet = Harness.next();
		assertNotNull(wallet);
		assertEquals(MyWallet.class, wallet.getClass());
		Harness.run(Duration.ofSeconds(1));
		assertTrue(Harness.click(Harness.view(wallet, "transfer_layout")));
		Activity transfer = Harness.next();
		assertNotNull(transfer);
		assertEquals(PointsTransferActivity.class, transfer.getClass());

		((TextView) Harness.view(transfer, "edit_uid")).setText("100002");
		((TextView) Harness.view(transfer, "edit_point")).setText("");
		Harness.click(Harness.view(transfer, "button_transfer_points"));

		assertEquals(transfer.getString(R.string.string_transfer_points_point_empty_tip),
				ShadowToast.getTextOfLatestToast());
		assertTrue(transfer.getWindow().getDecorView().isShown());

		ClientSent sent = ClientSent.tap();
		((TextView) Harness.view(transfer, "edit_point")).setText("2500");
		Harness.click(Harness.view(transfer, "button_transfer_points"));
		Harness.run(Duration.ofSeconds(2));
		assertTrue("the receiver's account looked up: " + sent.text(),
				sent.text().contains("<type>username</type><key>100002</key>"));
		TextView offer = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg);
		assertTrue("the transfer offered to the receiver: " + offer.getText(), offer.getText().toString().contains("Receiver"));
	}
}
