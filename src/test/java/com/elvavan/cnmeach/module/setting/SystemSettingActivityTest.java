package com.elvavan.cnmeach.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.startup.GuideActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A setting changed is kept; the music setting opens and switches; logout returns to the account screen. */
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
		// the guide's row reads what it opens
		assertEquals(more.getString(R.string.string_update_title), ((TextView) Harness.view(more, "btn_update")).getText().toString());
		Harness.click(Harness.view(more, "btn_update"));
		assertEquals(GuideActivity.class.getName(), Harness.awaitStarted().getComponent().getClassName());

		Harness.click(Harness.view(more, "btn_system_setting"));
		Activity settings = Harness.next();
		Harness.click(Harness.view(settings, "btn_view_music_button"));
		Activity music = Harness.next();
		assertEquals(BgmSettingActivity.class, music.getClass());
		boolean bgm = App.sysSettings.isBgmOn();
		Harness.click(Harness.view(music, "btn_view_music_button"));
		assertEquals(!bgm, App.sysSettings.isBgmOn());
		boolean ring = App.sysSettings.isRingOn();
		Harness.click(Harness.view(settings, "btn_view_sound"));
		Harness.click(Harness.view(settings, "view_back"));

		// read back as a new start of the app would: from what was saved
		App.sysSettings = AccountManager.loadSystemSettings();
		Harness.click(Harness.view(more, "btn_system_setting"));
		Activity again = Harness.next();
		ImageView sound = (ImageView) Harness.view(again, "view_sound_switch");
		assertEquals(!ring, App.sysSettings.isRingOn());
		assertEquals(ring ? R.drawable.setting_icon_checkbox : R.drawable.setting_icon_checkbox_on,
				shadowOf(sound.getDrawable()).getCreatedFromResId());
		Harness.click(Harness.view(again, "view_back"));

		Harness.click(Harness.view(more, "btn_logout"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		Harness.click(confirm.findViewById(R.id.left_button));
		Intent next = Harness.awaitStarted();
		assertNotNull(next);
		assertEquals(GetAccountActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(me.name, App.myAccount.getUsername());
		assertNull(App.dbUtil.loadMyAccount().getPassword());
	}
}
