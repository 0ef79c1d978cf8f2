package com.elvavan.cnmeach.module.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.db.DbUtil;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import javax.imageio.ImageIO;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash screen shows its layout, then routes on by whether an account is saved, or to
 * the ad cover when the server offers one, or first to the data upgrade over an older release's
 * database, moving on once however the upgrade's work and its bar end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class WelcomeActivityTest {

	private Intent routeAfterSplash() {
		WelcomeActivity welcome = (WelcomeActivity) Harness.launch(Harness.launcherIntent());
		assertNotNull(welcome.findViewById(R.id.iv_baise));
		assertNotNull(welcome.findViewById(R.id.shoufa));

		Harness.run(Duration.ofSeconds(2));
		assertNull("routes only after its delay", Harness.nextStarted());

		Intent next = Harness.awaitStarted();
		assertNotNull(next);
		return next;
	}

	/** As routeAfterSplash, over a database an older release left, which App.onCreate opens. */
	private Intent olderDataRouteAfterSplash() {
		Context app = RuntimeEnvironment.getApplication();
		SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("cnmeach.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		old.setVersion(1);
		old.close();
		App.dbUtil = new DbUtil(app);
		App.myAccount = App.dbUtil.loadMyAccount();
		return routeAfterSplash();
	}

	@Test
	public void withoutSavedAccountGoesToGetAccount() {
		assertNull(App.myAccount.getUsername());

		Intent next = routeAfterSplash();

		assertEquals(GetAccountActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withSavedAccountGoesToMain() {
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;

		Intent next = routeAfterSplash();

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void olderDataIsUpgradedFirst() {
		Intent next = olderDataRouteAfterSplash();
		assertEquals(UpgradeDataActivity.class.getName(), next.getComponent().getClassName());
		Activity upgrade = Harness.launch(next);
		ProgressBar bar = (ProgressBar) upgrade.findViewById(R.id.progressBar1);
		assertTrue("the bar starts", Harness.runUntil(() -> bar.getProgress() > 10, Duration.ofSeconds(30)));
		assertTrue("the bar advances: " + bar.getProgress(), bar.getProgress() > 10 && bar.getProgress() < 100);
		assertEquals(bar.getProgress() + "%", ((TextView) upgrade.findViewById(R.id.progress)).getText().toString());
		assertEquals(GetAccountActivity.class.getName(), Harness.awaitStarted().getComponent().getClassName());
		assertFalse("upgraded once", App.isDatabaseUpdate);
	}

	@Test
	public void upgradeEndingAsTheBarFillsMovesOnOnce() {
		// a history slow to load: the upgrade has it only once the bar has reached 100, before the bar's last tick
		synchronized (App.myDatingTask) {
			Activity upgrade = Harness.launch(olderDataRouteAfterSplash());
			ProgressBar bar = (ProgressBar) upgrade.findViewById(R.id.progressBar1);
			assertTrue(Harness.runUntil(() -> bar.getProgress() == 100, Duration.ofSeconds(60)));
		}
		Harness.run(Duration.ofMillis(800), 200);
		assertEquals(GetAccountActivity.class.getName(), Harness.awaitStarted().getComponent().getClassName());
		Harness.run(Duration.ofSeconds(2));
		assertNull("the next screen starts once", Harness.nextStarted());
	}

	@Test
	public void adCoverFromServerIsShownInstead() throws IOException {
		String base = "http://127.0.0.1:" + Integer.getInteger("backend.httpPort", 16000) + "/";
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB), "png", png);
		Harness.serve("http/ad/cover.png", png.toByteArray());
		Harness.serve("http/client/welcome/index", "{\"id\":\"7\",\"os\":\"android\",\"version\":\"5.5.7\","
				+ "\"users\":\"all\",\"link\":\"" + base + "ad/page.html\",\"start_time\":\"2026-01-01-00-00\","
				+ "\"end_time\":\"2099-01-01-00-00\",\"left_time\":\"3\",\"shows\":\"2\","
				+ "\"photos\":\"" + base + "ad/cover.png\"}");

		Harness.launch(Harness.launcherIntent());
		Harness.run(Duration.ofSeconds(7));
		Intent next = Harness.awaitStarted();

		assertNotNull(next);
		assertEquals(AdvertisementCoverActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(base + "ad/cover.png", next.getStringExtra("photos"));
		assertEquals("3", next.getStringExtra("left_time"));
		assertNull("one screen only", Harness.nextStarted());
	}
}
