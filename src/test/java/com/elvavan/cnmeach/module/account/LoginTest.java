package com.elvavan.cnmeach.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: from the splash to the login page, then login by id with an empty password (refused on
 * the page), a wrong one (refused by the server) and the right one (home screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class LoginTest {

	/** An account made on the backend stand-in by a register IQ: {name, password}. */
	private static String[] newAccount() throws Exception {
		try (Socket s = new Socket("127.0.0.1", Integer.getInteger("backend.xmppPort", 5555))) {
			OutputStream out = s.getOutputStream();
			out.write(("<stream:stream to='mk' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>"
					+ "<iq type='set' id='reg'><query xmlns='jabber:iq:register'/></iq>").getBytes(StandardCharsets.UTF_8));
			out.flush();
			InputStream in = s.getInputStream();
			StringBuilder got = new StringBuilder();
			byte[] buf = new byte[4096];
			Matcher m = Pattern.compile("<username>(\\d+)</username><password>(\\w+)</password>").matcher("");
			for (int n; !m.reset(got).find() && (n = in.read(buf)) > 0;) {
				got.append(new String(buf, 0, n, StandardCharsets.UTF_8));
			}
			return new String[] { m.group(1), m.group(2) };
		}
	}

	private static void login(Activity page, String id, String password) throws InterruptedException {
		// the page drops a tap within 3 s (wall clock) of the last one
		Thread.sleep(3000);
		((TextView) Harness.view(page, "et_account")).setText(id);
		((TextView) Harness.view(page, "et_new_pwd")).setText(password);
		Harness.click(Harness.view(page, "tv_login"));
		Harness.run(Duration.ofSeconds(5));
	}

	@Test
	public void loginById() throws Exception {
		String[] account = newAccount();
		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(5));
		Activity getAccount = RegisterTest.next("GetAccountActivity");
		Harness.click(Harness.view(getAccount, "ll_towards_login"));
		Activity page = RegisterTest.next("NewPageLonin");

		login(page, account[0], "");
		assertEquals(page.getString(R.string.string_please_enter_password), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());

		login(page, account[0], "wrong-" + account[1]);
		assertEquals(page.getString(R.string.string_login_fail_no_auth), ShadowToast.getTextOfLatestToast());
		assertNull(Harness.nextStarted());

		login(page, account[0], account[1]);
		RegisterTest.throughGuide();
		assertEquals(account[0], App.myAccount.getUsername());
	}
}
