package com.elvavan.cnmeach.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.mall.PropsBuyTest;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, the More tab's welfare row opens the wallet's points page
 * with the balance the server tells; a transfer with no amount is turned down before anything is
 * sent, one of 2500 to the user the server finds (looked up by the account) is confirmed and
 * told done, one beyond the balance is told so; the points history
 * lists what the server sends, and the recharge page's gold bill the server's records by day, the
 * last reached by scrolling; each is cleared by "delete all" in its action bar's overflow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PointsTransferTest {

	@Test
	public void pointsTransferredAndListed() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_my_points.xml",
				"<query xmlns='jabber:iq:moblove:get:my:points' points='12500'/>");
		Harness.serve("iq/jabber_iq_search_advanced.xml",
				"<query xmlns='jabber:iq:search:advanced'><item jid='100777@mk' nick='Bean Friend'/></query>");
		Harness.serve("iq/jabber_iq_moblove_transfer_points.xml",
				"<query xmlns='jabber:iq:moblove:transfer:points' transferjid='100777' transferpoints='2500'/>");
		Harness.serve("iq/jabber_iq_moblove_get_my_points_history.xml", "<query xmlns='jabber:iq:moblove:get:my:points:history'>"
				+ "<gift desc='Sent to Bean Friend' points='-2500' recieveTime='1700000000'/>"
				+ "<gift desc='Daily task' points='300' recieveTime='1690000000'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_my_consumption_records.xml",
				"<query xmlns='jabber:iq:moblove:get:my:consumption:records'>"
						+ "<record time='1700000000' consumeReason='Rose for Bean Friend' consumeGold='-10'/>"
						+ "<record time='1700000100' consumeReason='Recharge' consumeGold='600'/>"
						+ "<record time='1600000000' consumeReason='Car oil' consumeGold='-5'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			Activity wallet = Harness.openFromMore(main, "rl_mall");
			assertEquals(MyWallet.class, wallet.getClass());
			Harness.runUntil(() -> "12500".equals(((TextView) Harness.view(wallet, "my_score_value")).getText().toString()),
					Duration.ofSeconds(30));
			assertEquals("balance", "12500", ((TextView) Harness.view(wallet, "my_score_value")).getText().toString());

			Activity transfer = open(wallet, "transfer_layout", PointsTransferActivity.class);
			assertEquals("the fields name what they take", transfer.getString(R.string.points_transfer_uid_hint) + "/"
					+ transfer.getString(R.string.points_transfer_point_hint),
					RechargeTest.hint(transfer, "edit_uid") + "/" + RechargeTest.hint(transfer, "edit_point"));
			((TextView) Harness.view(transfer, "edit_uid")).setText("100777");
			Harness.click(Harness.view(transfer, "button_transfer_points"));
			assertEquals(transfer.getString(R.string.string_transfer_points_point_empty_tip),
					ShadowToast.getTextOfLatestToast());

			ClientSent sent = ClientSent.tap();
			((TextView) Harness.view(transfer, "edit_point")).setText("2500");
			Harness.click(Harness.view(transfer, "button_transfer_points"));
			Harness.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
					&& message(ShadowDialog.getLatestDialog()).contains("Bean Friend"), Duration.ofSeconds(30));
			assertTrue("the receiver's account looked up: " + sent.text(),
					sent.text().contains("<type>username</type><key>100777</key>"));
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue("found user confirmed", message(confirm).contains("Bean Friend"));
			Harness.click(confirm.findViewById(R.id.bt_left));
			Harness.runUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
					&& message(ShadowDialog.getLatestDialog()).equals(transfer.getString(
							R.string.string_transfer_points_transfer_success_msg, "Bean Friend", "100777", 2500)),
					Duration.ofSeconds(30));
			Dialog done = ShadowDialog.getLatestDialog();
			assertTrue("transfer told done", done != confirm && done.isShowing()
					&& message(done).equals(transfer.getString(R.string.string_transfer_points_transfer_success_msg,
							"Bean Friend", "100777", 2500)));
			Harness.click(done.findViewById(R.id.bt_left));

			Harness.serve("iq/jabber_iq_moblove_transfer_points.xml",
					"<query xmlns='jabber:iq:moblove:transfer:points' code='602'/>");
			((TextView) Harness.view(transfer, "edit_point")).setText("200000");
			Harness.click(Harness.view(transfer, "button_transfer_points"));
			Harness.runUntil(() -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null
					&& message(ShadowDialog.getLatestDialog()).contains("Bean Friend"), Duration.ofSeconds(30));
			Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_left));
			Harness.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null && transfer.getString(
					R.string.string_transfer_points_no_enough_point_tip).equals(message(ShadowDialog.getLatestDialog())),
					Duration.ofSeconds(30));
			assertEquals("too few points told", transfer.getString(R.string.string_transfer_points_no_enough_point_tip),
					message(ShadowDialog.getLatestDialog()));
			transfer.finish();

			Activity history = open(wallet, "list_btn", MyPointsListActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(history, "Daily task") != null
					&& Harness.viewWithText(history, "Sent to Bean Friend") != null, Duration.ofSeconds(30));
			assertNotNull("history listed", Harness.viewWithText(history, "Daily task"));
			assertNotNull(Harness.viewWithText(history, "Sent to Bean Friend"));
			PropsBuyTest.tapDeleteAll(history);
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			Harness.runUntil(() -> Harness.view(history, "no_points_list").isShown(), Duration.ofSeconds(30));
			assertNull("history cleared", Harness.viewWithText(history, "Daily task"));
			history.finish();

			wallet.finish();
			Activity recharge = Harness.openFromMore(main, "rl_wallet"); // the wallet on its recharge page
			Activity bill = open(recharge, "gold_bill_layout", MyConsumptionRecords.class);
			assertFalse("no plaza picture that nothing answers", Harness.view(bill, "square_button").isShown());
			Harness.runUntil(() -> ((ViewGroup) Harness.view(bill, "layout_consumption_list")).getChildCount() == 5,
					Duration.ofSeconds(30));
			assertNotNull("records listed", Harness.viewWithText(bill, "Rose for Bean Friend"));
			assertNotNull(Harness.viewWithText(bill, "Car oil"));
			Harness.click(Harness.viewWithText(bill, "Car oil")); // the third record: a finger scrolls the list to it
			ViewGroup rows = (ViewGroup) Harness.view(bill, "layout_consumption_list");
			assertEquals("two days, each under its date", 5, rows.getChildCount());
			PropsBuyTest.tapDeleteAll(bill);
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			Harness.runUntil(() -> rows.getChildCount() == 0, Duration.ofSeconds(30));
			assertTrue("records cleared", rows.getChildCount() == 0 && Harness.view(bill, "no_record").isShown());
		}
	}

	/** Taps the row and returns the screen it opened. */
	private static Activity open(Activity from, String row, Class<? extends Activity> screen) {
		assertTrue(Harness.click(Harness.view(from, row)));
		Activity opened = Harness.next();
		assertEquals(screen, opened.getClass());
		return opened;
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.msg)).getText().toString();
	}
}
