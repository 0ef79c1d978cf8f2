package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.GuideItem;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the splash, the register page (phone, the code the server sends, a password, each
 * field with its hint; no Facebook or Twitter login), the
 * profile page (nick, birthday, sex), the register IQ, then the home screen with the new account,
 * which signs in with that password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class RegisterTest {

	private static void type(Activity a, String id, String text) {
		((TextView) Harness.view(a, id)).setText(text);
	}

	static Activity next(String expected) {
		Activity a = Harness.next();
		assertNotNull("no screen after " + expected, a);
		assertEquals(expected, a.getClass().getSimpleName());
		return a;
	}

	/**
	 * A first run shows the guide after sign-in; its last page enters the home screen (started,
	 * not launched: a launched one keeps its timers past the test); returns its intent.
	 */
	static Intent throughGuide() {
		Activity guide = next("GuideActivity");
		PagedView pages = (PagedView) Harness.view(guide, "pageView");
		for (int i = 1; i < pages.getChildCount(); i++) {
			swipeToNext(pages);
		}
		View enter = null;
		for (int i = 0; i < pages.getChildCount(); i++) {
			View b = ((GuideItem) pages.getChildAt(i)).btnEnter;
			if (b.getVisibility() == View.VISIBLE) {
				enter = b;
			}
		}
		Harness.click(enter);
		Intent home = Harness.nextStarted();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		return home;
	}

	/** Drags the pages a full width to the left and lets go, as a finger turns a page. */
	private static void swipeToNext(View pages) {
		long down = SystemClock.uptimeMillis();
		float y = pages.getHeight() / 2f;
		int x = pages.getWidth() - 1;
		pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; x > -1; step++) {
			x -= 20;
			pages.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
		Harness.run(Duration.ofMillis(100));
	}

	/**
	 * From the splash, the register page: the phone (China), the code the server sends for it, a
	 * password; it goes on to the profile page.
	 */
	static Activity profilePage(String local) {
		Harness.launch(Harness.launcherIntent());
		Harness.click(Harness.view(next("GetAccountActivity"), "bt_register"));
		Activity page = next("PageLogin");
		assertEquals("I agree to the terms", ((TextView) Harness.view(page, "cb_agree_register")).getText().toString());
		assertFalse("no switch that nothing answers", Harness.view(page, "register_type_switch").isShown());
		noOtherAuth(page);
		// a finger on the terms words opens the agreement page
		TextView terms = (TextView) Harness.view(page, "txt_agree_register_protocol");
		Harness.tapLinkWords(page, terms);
		assertNotNull("the agreement page opened", Harness.awaitStarted(WebViewActivity.class));
		Harness.hints(page, "et_account", "Phone number", "et_password", "Password, 6 or more characters",
				"et_yzm", "Code sent to your phone");
		phoneRows(page);
		type(page, "et_account", local);
		Harness.click(Harness.view(page, "get_yanzm_txt"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("the number confirmed with Ok, or Cancel", page.getString(R.string.BtnOk) + page.getString(R.string.BtnCancel),
				((TextView) confirm.findViewById(R.id.left_button)).getText() + ""
						+ ((TextView) confirm.findViewById(R.id.right_button)).getText());
		type(page, "et_yzm", FindPhonePasswordTest.codeSent("86" + local,
				() -> Harness.click(confirm.findViewById(R.id.left_button))));
		type(page, "et_password", "tap2reg");
		shownKey(page);
		Harness.click(Harness.view(page, "next_button"));
		return next("EnterPersonInfoActivity");
	}

	/**
	 * The password shows as dots; the show key sits at the right of its field, in its row, and a
	 * tap on it shows the password in words, another hides it again.
	 */
	private static void shownKey(Activity page) {
		TextView pwd = (TextView) Harness.view(page, "et_password");
		View key = Harness.view(page, "ib_password");
		assertTrue("the password starts as dots", pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		int[] field = new int[2], at = new int[2];
		pwd.getLocationInWindow(field);
		key.getLocationInWindow(at);
		assertTrue("the key at " + at[0] + "," + at[1] + " beside its field at " + field[0] + "," + field[1] + " "
				+ pwd.getWidth() + "x" + pwd.getHeight(), at[0] >= field[0] + pwd.getWidth()
				&& at[1] < field[1] + pwd.getHeight() && at[1] + key.getHeight() > field[1]);
		Harness.click(key);
		assertFalse("a tap shows the password", pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
		Harness.click(key);
		assertTrue("another hides it", pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	/**
	 * A phone form asks no code in a picture: the code keeps that row hidden; the field that the
	 * code titles the password's confirmation shows that title just above it, the password masked.
	 */
	static void phoneRows(Activity page) {
		for (String v : new String[] { "et_verification", "verification_icon" }) {
			assertFalse("no " + v + " on a phone form", Harness.view(page, v).isShown());
		}
		TextView title = (TextView) Harness.view(page, "tv_new_pwd");
		assertEquals("Confirm password", title.getText().toString());
		int[] at = new int[2], field = new int[2];
		title.getLocationInWindow(at);
		Harness.view(page, "et_new_pwd").getLocationInWindow(field);
		assertEquals("the title just above its field", at[1] + title.getHeight(), field[1]);
		Harness.masked(page, "et_new_pwd");
	}


	/** The page shows neither Facebook nor Twitter login, which the code hides with their containers. */
	static void noOtherAuth(Activity page) {
		for (String b : new String[] { "bt_facebook_login", "bt_twitter_login" }) {
			assertFalse("no " + b + " that nothing answers", Harness.view(page, b).isShown());
		}
	}

	@Test
	public void registerReachesMain() throws Exception {
		Activity profile = profilePage("13800138000");
		type(profile, "et_nickname", "Tester");
		// the birthday dialog opens on the latest year (age 19); a drag down on the year wheel turns it to an earlier one
		Harness.click(Harness.view(profile, "birthday_layout"));
		AlertDialog birthday = (AlertDialog) ShadowDialog.getLatestDialog();
		Harness.pullDown(birthday.findViewById(R.id.brith_year));
		Harness.click(birthday.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue("an earlier year picked: " + App.myVcard.getBirtyday(),
				Integer.parseInt(((TextView) Harness.view(profile, "et_birthday")).getText().toString()) > 19);
		Harness.click(Harness.view(profile, "man"));
		Harness.click(Harness.view(profile, "next_button"));

		Activity main = Harness.launch(throughGuide());
		assertTrue(App.myAccount.getUsername().matches("\\d+"));
		// the More tab shows the nick typed at sign-up
		assertTrue(Harness.click(((ViewGroup) Harness.view(main, "buttom_content_layout")).getChildAt(MainActivity.TAB_MORE)));
		TextView nick = (TextView) Harness.view(main, "my_nick");
		assertTrue("nick: " + nick.getText(), Harness.runUntil(() -> nick.isShown() && "Tester".equals(nick.getText().toString()),
				Duration.ofSeconds(30)));
		// the account signs in with the password chosen at sign-up
		assertTrue(XmppUser.signsIn(App.myAccount.getUsername(), "tap2reg"));
	}
}
