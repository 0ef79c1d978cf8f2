package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the splash to the login page, then login by id with an empty password (refused on
 * the page), a wrong one (refused by the server) and the right one (home screen); logged out, the
 * login page offers the last id, and login by e-mail signs in with the whole address; its key that
 * opens registration reads so; login by the
 * phone bound at sign-up, on the login page and on the overseas one. One form shows at a time (the overseas page
 * shows only its phone form), each field with a word saying what goes in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class LoginTest {

	private static void login(Activity page, String account, String password, String... ids)
			throws InterruptedException {
		// the page drops a tap within 3 s (wall clock) of the last one
		Thread.sleep(3000);
		String[] views = ids.length > 0 ? ids : new String[] { "et_account", "et_new_pwd", "tv_login" };
		((TextView) Harness.view(page, views[0])).setText(account);
		((TextView) Harness.view(page, views[1])).setText(password);
		Harness.click(Harness.view(page, views[2]));
	}

	/** The login forms' account fields and keys: id, phone, e-mail. */
	private static final String[][] FORMS = { { "et_account", "tv_login" }, { "et_account_id", "tv_login_phone" },
			{ "et_account_email", "tv_login_email" } };

	/** Only the form of that account field shows, with a word in each of its fields saying what goes in. */
	private static void onlyForm(Activity page, String account, String password) {
		for (String[] form : FORMS) {
			for (String id : form) {
				assertEquals(id + " shown", form[0].equals(account), Harness.view(page, id).isShown());
			}
		}
		for (String id : new String[] { account, password }) {
			CharSequence hint = ((TextView) Harness.view(page, id)).getHint();
			assertTrue(id + " hint: " + hint, hint != null && hint.length() > 0);
		}
	}

	@Test
	public void loginByIdThenByEmail() throws Exception {
		String[] account = { "200001", "secret7" };
		String[] mail = { "bars.a@mail.com", "secret8" };
		Harness.account(mail[0], mail[1]);
		Harness.account(account[0], account[1]);
		Harness.launch(Harness.launcherIntent());
		Activity getAccount = RegisterTest.next("GetAccountActivity");
		Harness.click(Harness.view(getAccount, "ll_towards_login"));
		Activity page = RegisterTest.next("NewPageLonin");
		assertEquals("the key that opens registration says so", page.getString(R.string.new_page_login_register_view),
				((TextView) Harness.view(page, "bt_done")).getText().toString());
		onlyForm(page, "et_account", "et_new_pwd");

		login(page, account[0], "");
		assertEquals(page.getString(R.string.string_please_enter_password), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());

		login(page, account[0], "wrong-" + account[1]);
		Harness.runUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.string_login_fail_no_auth)
				.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
		assertEquals(page.getString(R.string.string_login_fail_no_auth), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());

		login(page, account[0], account[1]);
		RegisterTest.throughGuide();
		assertEquals(account[0], App.myAccount.getUsername());

		// logged out from the settings, the login page offers the last id
		Activity home = Harness.launch(Harness.launcherIntent());
		assertTrue("the splash routes on", Harness.runUntil(home::isFinishing, Duration.ofSeconds(30)));
		home = RegisterTest.next("MainActivity");
		Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
		Harness.click(Harness.view(home, "rl_setting"));
		Activity settings = RegisterTest.next("SystemSettingActivity");
		Harness.click(Harness.view(settings, "btn_logout"));
		Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button));
		getAccount = RegisterTest.next("GetAccountActivity");
		Harness.click(Harness.view(getAccount, "ll_towards_login"));
		page = RegisterTest.next("NewPageLonin");
		assertEquals(account[0], ((TextView) Harness.view(page, "et_account")).getText().toString());

		Harness.click(Harness.view(page, "img_email"));
		onlyForm(page, "et_account_email", "et_new_pwd_email");
		login(page, mail[0], mail[1], "et_account_email", "et_new_pwd_email", "tv_login_email");
		assertNotNull("home", Harness.awaitStarted(MainActivity.class));
		assertEquals(mail[0], App.myAccount.getUsername());
	}

	/** A new account with the phone bound at sign-up. */
	private static XmppUser signedUp(String phone) throws Exception {
		String code = FindPhonePasswordTest.codeSent(phone, () -> XmppUser.askCode(phone));
		XmppUser user = XmppUser.register(phone, code);
		user.close();
		return user;
	}

	/** The login page, reached from the start. */
	private static Activity loginPage() {
		Harness.launch(Harness.launcherIntent());
		Harness.click(Harness.view(RegisterTest.next("GetAccountActivity"), "ll_towards_login"));
		return RegisterTest.next("NewPageLonin");
	}

	/** Types number and password into the phone form and logs in (a tap within 3 s is dropped). */
	private static void loginByPhone(Activity page, String number, String password) throws InterruptedException {
		Thread.sleep(3000);
		((TextView) Harness.view(page, "et_account_id")).setText(number);
		((TextView) Harness.view(page, "et_new_pwd_id")).setText(password);
		Harness.click(Harness.view(page, "tv_login_phone"));
	}

	/**
	 * By phone: the country is China (+86) until one is picked, and the country list's rows show only their
	 * own section letter; a number of the wrong form is refused.
	 */
	@Test
	public void loginByPhoneBoundAtSignUp() throws Exception {
		String local = "139" + (10000000 + new Random().nextInt(90000000));
		XmppUser user = signedUp("86" + local);
		Activity page = loginPage();
		Harness.click(Harness.view(page, "img_phone"));
		onlyForm(page, "et_account_id", "et_new_pwd_id");
		assertEquals("China", ((TextView) Harness.view(page, "country_txt")).getText().toString());
		assertEquals("+86", ((TextView) Harness.view(page, "country_code_txt")).getText().toString());
		// the country list: a row shows no letter but its own section's (a tap within 3 s is dropped)
		Thread.sleep(3000);
		assertTrue(Harness.click(Harness.view(page, "country_layout")));
		Activity list = Harness.next(SelectCountryAndNumActivity.class);
		ListView countries = (ListView) Harness.view(list, "city_list");
		for (int i = 0; i < countries.getCount(); i++) {
			View row = Harness.row(countries, i);
			TextView letter = row.findViewById(R.id.tv_showTitle);
			String country = ((TextView) row.findViewById(R.id.tv_city)).getText().toString();
			assertTrue(country + ": " + letter.getText(), !letter.isShown() || letter.length() == 1
					&& country.startsWith(letter.getText().toString()));
		}
		// the letter index is a column beside the list, as tall as it; a finger on its "M" brings the M rows up
		Harness.row(countries, 0);
		View bar = Harness.view(list, "sideBar");
		int[] at = new int[2];
		int[] listAt = new int[2];
		bar.getLocationInWindow(at);
		countries.getLocationInWindow(listAt);
		assertTrue("a column " + bar.getWidth() + "x" + bar.getHeight() + " at " + at[0] + "," + at[1] + " beside the list at "
				+ listAt[0] + "," + listAt[1] + " (" + countries.getWidth() + "x" + countries.getHeight() + ")",
				Harness.whole(bar) && bar.getHeight() > bar.getWidth() && at[1] == listAt[1]
				&& bar.getHeight() == countries.getHeight() && at[0] >= listAt[0] + countries.getWidth());
		Harness.tapAt(list, at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() * ("#ABCDEFGHIJKLM".length() - 0.5f) / 27);
		TextView top = countries.getChildAt(0).findViewById(R.id.tv_city);
		assertTrue(top.getText().toString(), top.getText().toString().startsWith("M"));

		loginByPhone(page, "12345", user.password);
		assertEquals(page.getString(R.string.TxtEnterCorrectPhoneNumber), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());
		loginByPhone(page, local, user.password);
		RegisterTest.throughGuide();
		assertEquals("86" + local, App.myAccount.getUsername());
	}

	/** Overseas: the overseas page's country code (+86 by default) and the number. */
	@Test
	public void overseasLoginByPhone() throws Exception {
		String local = "139" + (10000000 + new Random().nextInt(90000000));
		XmppUser user = signedUp("86" + local);
		assertEquals("Overseas phone login", ((TextView) Harness.view(loginPage(), "haiwai_phone_login_view")).getText().toString());
		Harness.click(Harness.view(loginPage(), "haiwai_phone_login_view"));
		Activity overseas = RegisterTest.next("NewPageLoginHaiWai");
		// only its own form: no other form's icon, no registration, no link to itself
		onlyForm(overseas, "et_account_id", "et_new_pwd_id");
		for (String id : new String[] { "img_ID", "img_email", "register_view", "bt_done", "haiwai_phone_login_view" }) {
			assertFalse(id + " shown", Harness.view(overseas, id).isShown());
		}
		assertEquals("+86", ((TextView) Harness.view(overseas, "country_code_txt")).getText().toString());
		loginByPhone(overseas, local, user.password);
		RegisterTest.throughGuide();
		assertEquals("86" + local, App.myAccount.getUsername());
	}
}
