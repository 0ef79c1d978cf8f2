package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.GuideItem;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2: from the splash, the register page (phone, the code the server sends, a password), the
 * profile page (nick, birthday, sex), the register IQ, then the home screen with the new account.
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
	 * not launched: a launched one keeps its timers past the test).
	 */
	static void throughGuide() {
		Activity guide = next("GuideActivity");
		PagedView pages = (PagedView) Harness.view(guide, "pageView");
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.scrollToNext();
		}
		Harness.run(Duration.ofSeconds(1));
		View enter = null;
		for (int i = 0; i < pages.getChildCount(); i++) {
			View b = ((GuideItem) pages.getChildAt(i)).btnEnter;
			if (b.getVisibility() == View.VISIBLE) {
				enter = b;
			}
		}
		Harness.click(enter);
		assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
	}

	@Test
	public void registerReachesMain() {
		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(5));
		Activity getAccount = next("GetAccountActivity");

		Harness.click(Harness.view(getAccount, "bt_register"));
		Activity page = next("PageLogin");
		type(page, "et_account", "13800138000");
		Harness.click(Harness.view(page, "get_yanzm_txt"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		// the backend stand-in prints the code it "sends"
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true));
		try {
			Harness.click(confirm.findViewById(R.id.left_button));
			Harness.run(Duration.ofSeconds(3));
		} finally {
			System.setOut(out);
		}
		Matcher code = Pattern.compile("verify code for 8613800138000: (\\d+)").matcher(seen.toString());
		assertTrue("a code was made: " + seen, code.find());
		type(page, "et_yzm", code.group(1));
		type(page, "et_password", "tap2reg");
		Harness.run(Duration.ofSeconds(4));
		Harness.click(Harness.view(page, "next_button"));
		Harness.run(Duration.ofSeconds(3));

		Activity profile = next("EnterPersonInfoActivity");
		type(profile, "et_nickname", "Tester");
		type(profile, "et_birthday", "2000-1-1");
		((RadioGroup) Harness.view(profile, "rg_sex")).check(R.id.man);
		Harness.click(Harness.view(profile, "next_button"));
		Harness.run(Duration.ofSeconds(5));

		throughGuide();
		assertTrue(App.myAccount.getUsername().matches("\\d+"));
	}
}
