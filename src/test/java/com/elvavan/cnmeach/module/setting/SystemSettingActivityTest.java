package com.elvavan.cnmeach.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 44: a setting changed is kept; logout returns to the account screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class SystemSettingActivityTest {

	@Test
	public void settingIsKeptAndLogoutGoesToAccountScreen() throws Exception {
		XmppUser me = XmppUser.register();
		me.close();
		Activity home = me.startApp();
		Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
		Harness.click(Harness.view(home, "rl_setting"));
		SystemSettingActivity more = (SystemSettingActivity) Harness.next();

		Harness.click(Harness.view(more, "btn_system_setting"));
		Activity settings = Harness.next();
		boolean ring = App.sysSettings.isRingOn();
		Harness.click(Harness.view(settings, "btn_view_sound"));
		settings.finish();
		assertEquals(!ring, AccountManager.loadSystemSettings().isRingOn());
		App.sysSettings = AccountManager.loadSystemSettings();
		Harness.launch(SystemSetting.class);
		assertEquals(!ring, App.sysSettings.isRingOn());

		Harness.click(Harness.view(more, "btn_logout"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		Harness.click(confirm.findViewById(com.elvavan.cnmeach.R.id.left_button));
		Harness.run(Duration.ofSeconds(1));
		Intent next = Harness.nextStarted();
		assertNotNull(next);
		assertEquals(GetAccountActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(me.name, App.myAccount.getUsername());
		assertNull(App.dbUtil.loadMyAccount().getPassword());
	}
}
