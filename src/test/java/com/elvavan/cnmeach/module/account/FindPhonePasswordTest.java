package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in user binds a phone (More, own profile) with the code the server sends; changes
 * the password in the settings, giving the old one; binds a user name (one taken refused), which the
 * change-password page then shows and by which and its password the app signs in on its next start;
 * then, from the change-password page's "forgot password", recovers it by that phone (its country
 * shown from the start): a new code, its check, the new password (masked), the server's reset, after which the
 * new password signs in and the one before no longer does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class FindPhonePasswordTest {

	private static void type(Activity a, String id, String text) {
		((TextView) Harness.view(a, id)).setText(text);
	}

	/** The verify code the backend stand-in prints for the phone while the action runs. */
	static String codeSent(String phone, Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true));
		try {
			action.run();
			Harness.runUntil(() -> Pattern.compile("verify code for " + phone + ": (\\d+)").matcher(seen.toString()).find(),
					Duration.ofSeconds(30));
		} finally {
			System.setOut(out);
		}
		Matcher code = Pattern.compile("verify code for " + phone + ": (\\d+)").matcher(seen.toString());
		assertTrue("a code was made: " + seen, code.find());
		return code.group(1);
	}

	@Test
	public void bindPhoneThenResetPassword() throws Exception {
		XmppUser me = XmppUser.register();
		Activity home = me.startApp();
		Application app = RuntimeEnvironment.getApplication();
		String local = "139" + (10000000 + new Random().nextInt(90000000));
		String phone = "86" + local;

		// More, the own profile's phone row
		Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
		Harness.click(Harness.view(home, "my_info_layout"));
		Harness.click(Harness.view(Harness.next(), "btn_phone_bind"));
		Activity bind = RegisterTest.next("BindPhoneActivity");
		assertFalse("no switch that nothing answers", Harness.view(bind, "register_type_switch").isShown());
		assertNull("no words of that switch", Harness.viewWithText(bind, app.getString(R.string.TxtEmailRegisterNew)));
		RegisterTest.noOtherAuth(bind);
		RegisterTest.phoneRows(bind);
		Harness.hints(bind, "et_account", "Phone number", "et_yzm", "Code sent to your phone");
		// a signed-in user binds no terms: the code keeps the agreement row hidden
		for (String v : new String[] { "cb_agree_register", "check_agree_img", "txt_agree_register_protocol" }) {
			assertFalse("no " + v + " on the binding page", Harness.view(bind, v).isShown());
		}
		type(bind, "et_account", local);
		Harness.click(Harness.view(bind, "get_yanzm_txt"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		String code = codeSent(phone, () -> Harness.click(confirm.findViewById(R.id.left_button)));
		type(bind, "et_yzm", code);
		Harness.click(Harness.view(bind, "next_button"));
		Harness.runUntil(() -> app.getString(R.string.string_bind_phone_suc).equals(ShadowToast.getTextOfLatestToast())
				&& bind.isFinishing(), Duration.ofSeconds(30));
		assertEquals(app.getString(R.string.string_bind_phone_suc), ShadowToast.getTextOfLatestToast());
		assertTrue(bind.isFinishing());

		// the settings' change password: a confirmation that differs is refused, then the server's answer
		Harness.click(Harness.view(home, "rl_setting"));
		Activity settings = Harness.next();
		Harness.click(Harness.view(settings, "btn_edit_password"));
		Activity change = Harness.next();
		assertEquals(ChanagePwd.class, change.getClass());
		Harness.hints(change, "et_myjid", "No user name bound yet");
		// signed in by its own password, the account gives its old one to change it
		assertEquals(View.VISIBLE, Harness.view(change, "btn_super_function").getVisibility());
		type(change, "btn_super_function", me.password);
		type(change, "et_newpwd1", "Fresh2Key");
		type(change, "btn_dating_record", "Fresh2Kez");
		Harness.click(Harness.view(change, "bt_done"));
		assertEquals(app.getString(R.string.string_change_pwd_new_pwd_not_confirm), ShadowToast.getTextOfLatestToast());
		type(change, "btn_dating_record", "Fresh2Key");
		Harness.click(Harness.view(change, "bt_done"));
		Harness.runUntil(() -> app.getString(R.string.string_change_pwd_change_success).equals(ShadowToast.getTextOfLatestToast())
				&& change.isFinishing(), Duration.ofSeconds(30));
		assertEquals(app.getString(R.string.string_change_pwd_change_success), ShadowToast.getTextOfLatestToast());
		assertTrue(change.isFinishing());
		assertEquals("Fresh2Key", App.dbUtil.loadMyAccount().getPassword());

		// a user name bound (the page's bind mode, which nothing opens): one another account has is refused
		XmppUser other = XmppUser.register();
		other.close();
		Activity bindName = Harness.launch(new Intent(app, ChanagePwd.class).putExtra("isBind", true));
		type(bindName, "btn_super_function", other.name);
		type(bindName, "btn_dating_record", "B1ndKey9");
		Harness.click(Harness.view(bindName, "bt_done"));
		assertTrue(Harness.runUntil(() -> app.getString(R.string.string_bind_user_repeat_tips)
				.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30)));
		type(bindName, "btn_super_function", "name" + me.name);
		Harness.click(Harness.view(bindName, "bt_done"));
		assertTrue(Harness.runUntil(bindName::isFinishing, Duration.ofSeconds(30)));
		assertEquals(app.getString(R.string.string_bind_user_success_tips), ShadowToast.getTextOfLatestToast());
		// the change-password page names the account by it
		Harness.click(Harness.view(settings, "btn_edit_password"));
		Activity named = Harness.next();
		assertEquals("name" + me.name, ((TextView) Harness.view(named, "et_myjid")).getText().toString());
		Harness.click(Harness.view(named, "bt_back"));
		// the app closed (offline, as the service's unbind request leaves it), its next start signs in by them
		app.sendBroadcast(new Intent(Events.ACTION_REQUEST_UNBIND_CUSTOM_ACCOUNT));
		App.myAccount = App.dbUtil.loadMyAccount();
		shadowOf(app).clearBroadcastIntents();
		Harness.launch(Harness.launcherIntent());
		assertTrue("signed in again", Harness.runUntil(() -> Harness.broadcast(Events.NOTIFY_UI_LOGIN_SUCCESS),
				Duration.ofSeconds(30)));
		assertEquals("name" + me.name, App.myAccount.getUsername());
		assertNotNull("home", Harness.awaitStarted(MainActivity.class));

		// the change-password page offers "forgot password"
		Harness.click(Harness.view(settings, "btn_edit_password"));
		Activity again = Harness.next();
		Harness.click(Harness.view(again, "forgot_password_view"));
		Activity forgot = RegisterTest.next("ForgotPassActivity");
		assertFalse("no plaza picture that nothing answers", Harness.view(forgot, "square_button").isShown());
		// the words under the field are the switch's: a finger on them turns to e-mail, and back
		Harness.tapOver(forgot, Harness.viewWithText(forgot, app.getString(R.string.TxtEmailFindPwd)));
		Harness.hints(forgot, "forgot_pass_mail", app.getString(R.string.string_get_password_edit_view_hint));
		Harness.tapOver(forgot, Harness.viewWithText(forgot, app.getString(R.string.TxtPhoneFindPwd)));
		type(forgot, "forgot_pass_mail", local);
		code = codeSent(phone, () -> Harness.click(Harness.view(forgot, "bt_commit")));
		Activity find = RegisterTest.next("FindPhonePasswordActivity");
		assertEquals("the code's check reads Verify", app.getString(R.string.string_verify),
				((TextView) Harness.view(find, "btn")).getText().toString());
		Harness.hints(find, "et_code", "Code sent to your phone");
		type(find, "et_code", code);
		Harness.click(Harness.view(find, "btn"));
		Harness.runUntil(() -> Harness.view(find, "reset_pwd_layout").isShown(), Duration.ofSeconds(30));
		Harness.hints(find, "et_pwd", "New password, 6 or more characters", "et_pwd_confirm", "New password again");
		Harness.masked(find, "et_pwd", "et_pwd_confirm");
		type(find, "et_pwd", "n3wSecret");
		type(find, "et_pwd_confirm", "n3wSecret");
		Harness.click(Harness.view(find, "btn"));
		Harness.runUntil(() -> app.getString(R.string.string_change_pwd_change_success).equals(ShadowToast.getTextOfLatestToast())
				&& find.isFinishing(), Duration.ofSeconds(30));
		assertEquals(app.getString(R.string.string_change_pwd_change_success), ShadowToast.getTextOfLatestToast());
		assertTrue(find.isFinishing());
		assertTrue(XmppUser.signsIn(me.name, "n3wSecret"));
		assertFalse(XmppUser.signsIn(me.name, "Fresh2Key"));
	}
}
