package com.elvavan.cnmeach.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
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
 * From the start signed in, the More tab, the wallet, a 10-yuan charge, UnionPay on the
 * confirm screen; the order goes to the backend, which gives its trade number; the UnionPay
 * stand-in takes no payment (no plugin), and the screen asks to install the plugin: unpaid. Then a
 * prepaid card: its order carries the card's number, password, amount and type to the backend, its
 * charge's status (POST /Charge/productorder.action) comes back unpaid, which the card screen tells
 * with the card status the backend gives.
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

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (hasText(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	static CharSequence hint(Activity a, String id) {
		return ((TextView) Harness.view(a, id)).getHint();
	}

	@Test
	public void chargeComesBackUnpaid() throws Exception {
		Harness.serve("iq/jabber_moblove_charge_amount_list.xml", "<query xmlns='jabber:moblove:charge:amount:list'>"
				+ "<item chargeid='1' gold='1000' rmb='10' icon='' awarddesc=''/></query>");
		Harness.serve("http/pay/unionpay/action/purchase.php", "ok");
		Harness.serve("http/pay/unionpay/action/purchase.php.headers", "code: 0\norderid: 7001\ntn: 201612131951001\n");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(main);
			Activity wallet = Harness.openFromMore(main, "rl_wallet");
			assertEquals(MyWallet.class, wallet.getClass());
			assertFalse("no plaza picture nor pencil that nothing answers", Harness.view(wallet, "square_button").isShown()
					|| Harness.view(wallet, "btn_edit").isShown());
			assertTrue("no wordless bill button nor rows that nothing answers; the help and other payments show their words",
					!Harness.view(wallet, "btn_my_bill").isShown() && !Harness.view(wallet, "ly_free").isShown()
					&& !Harness.view(wallet, "recharge_item_djpay").isShown() && !Harness.view(wallet, "recharge_item_national").isShown()
					&& !Harness.view(wallet, "recharge_item_google_play").isShown()
					&& "Other ways to pay".equals(((TextView) Harness.view(wallet, "charge_other")).getText().toString())
					&& shadowOf(((ImageView) Harness.view(wallet, "recharge_introduce")).getDrawable()).getCreatedFromResId()
					== R.drawable.ph_btn_help);
			Harness.runUntil(() -> Harness.viewWithText(wallet, "￥10") != null, Duration.ofSeconds(30));
			assertTrue(Harness.click(Harness.viewWithText(wallet, "￥10")));
			Activity confirm = Harness.next();
			assertEquals(ChargeComfirmActivity.class, confirm.getClass());

			assertTrue(Harness.click(row(Harness.viewWithText(confirm, confirm.getString(R.string.TxtChargeUpPay)))));
			Harness.runUntil(() -> Harness.requests().stream().anyMatch(r -> r.startsWith("GET /pay/unionpay/action/purchase.php"))
					&& ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
							confirm.getString(R.string.string_buy_success_install_upppay)), Duration.ofSeconds(30));

			assertTrue("order sent", Harness.requests().stream().anyMatch(
					r -> r.startsWith("GET /pay/unionpay/action/purchase.php?type=createorder") && r.endsWith("amount=10")));
			Dialog shown = ShadowDialog.getLatestDialog();
			assertNotNull("plugin prompt", shown);
			assertTrue(shown.isShowing());
			assertTrue("asks to install the plugin", hasText(shown.getWindow().getDecorView(),
					confirm.getString(R.string.string_buy_success_install_upppay)));

			shown.dismiss();
			assertTrue(Harness.click(row(Harness.viewWithText(confirm, confirm.getString(R.string.string_recharge_cardpay)))));
			Activity card = Harness.next();
			assertEquals(NewRechageActivity.class, card.getClass());
			assertEquals("the card's fields name what they take", card.getString(R.string.string_page_recharge_card_number) + "/"
					+ card.getString(R.string.string_page_recharge_card_type) + "/" + card.getString(R.string.string_page_recharge_card_password),
					hint(card, "et_yeepay_serial_num") + "/" + hint(card, "et_yeepay_recharge_type") + "/" + hint(card, "et_yeepay_pwd"));
			assertTrue(Harness.click(Harness.view(card, "et_yeepay_recharge_type")));
			ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.center_listview);
			assertEquals("the card types the backend knows", 2, types.getCount());
			assertTrue(hasText(Harness.row(types, 0), "China Mobile Shenzhouxing card"));
			assertTrue(hasText(Harness.row(types, 1), "China Unicom card"));
			Harness.tapRow(types, 1);
			((EditText) Harness.view(card, "et_yeepay_serial_num")).setText("12345678901234567");
			Harness.masked(card, "et_yeepay_pwd");
			((EditText) Harness.view(card, "et_yeepay_pwd")).setText("123456789");
			assertTrue(Harness.click(Harness.view(card, "btn_yeepay_submit")));
			String unpaid = card.getString(R.string.string_page_recharge_fail) + "-1";
			assertTrue("the card charge is told unpaid",
					Harness.runUntil(() -> ShadowToast.showedToast(unpaid), Duration.ofSeconds(30)));
			assertTrue("its status asked",
					Harness.requests().stream().anyMatch(r -> r.startsWith("POST /Charge/productorder.action")));
			assertFalse("the card screen stays for another try", card.isFinishing());
			assertTrue("the card order carries the card", Harness.runUntil(() -> Harness.requests().stream().anyMatch(
					r -> r.startsWith("POST /Charge/yeepay.action?") && r.contains("type=createorder")
							&& r.contains("&cardno=12345678901234567&cardpwd=123456789&cardamt=10&frpid=UNICOM&verifyamt=true&money=10")),
					Duration.ofSeconds(30)));
		}
	}
}
