package com.elvavan.cnmeach.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.animation.NewAnimationActivity;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

/**
 * From the start with a saved account the app signs in and shows the home hub; its left
 * menu, laid behind it, opens with the title bar's left button and closes with a tap on the home
 * beside it or Back, after which taps reach the home's tabs again. The phone's position reaches the
 * server when it moves to another cell, and a shake on Discover's chat-bar tab asks the server for a
 * chat bar. The day's login award the server announces is offered, and taken; its screen tells the
 * amounts given. The More tab shows the user's avatar, and the left menu the user's gold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MainActivityTest {

	@Test
	public void signedInHomeOpensLeftMenuSendsPositionAndShakes() {
		Harness.account("10001", "secret");
		Account account = new Account();
		account.setUsername("10001");
		account.setPassword("secret");
		App.dbUtil.saveMyAccount(account);
		App.myAccount = App.dbUtil.loadMyAccount();
		App.isFirstUse = false;
		App.myVcard.setMyGold("120"); // the gold the app kept from the last session
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		Harness.serve("iq/jabber_iq_moblove_uservcard1.xml", "<query xmlns='jabber:iq:moblove:uservcard1'><avatar>me1</avatar></query>");
		Harness.servePicture("me1", 300, 200);
		Harness.launch(Harness.launcherIntent());
		Activity next = Harness.next();
		assertNotNull(next);
		assertEquals(MainActivity.class, next.getClass());
		MainActivity main = (MainActivity) next;
		Harness.runUntil(App::isSendDataEnable, Duration.ofSeconds(30));
		assertTrue("signed in", App.isSendDataEnable());

		// the day's login award the server announces is offered in a popup, and its button takes it
		Harness.serve("iq/jabber_iq_moblove_login_award_take.xml",
				"<query xmlns='jabber:iq:moblove:login:award:take'><jindou>15</jindou><glamour>3</glamour></query>");
		assertTrue(Harness.push("10001", "<iq type='set' id='award' to='10001@mk'><query xmlns='jabber:iq:moblove:login:award'>"
				+ "<keeplogin days='2'/><jindou base='10' grads='5' limit='100'/><glamour base='2' grads='1' limit='20'/>"
				+ "<award jindou='15' glamour='3'/></query></iq>"));
		assertTrue("the award offered", Harness.runUntil(() -> main.firstLoginAwardPopup.isShowing(), Duration.ofSeconds(10)));
		TextView today = main.firstLoginAwardPopup.getContentView().findViewById(R.id.sliver_value2);
		assertTrue("the popup's close and the home's More square show their words", shadowOf(((ImageView) main.firstLoginAwardPopup
				.getContentView().findViewById(R.id.close)).getDrawable()).getCreatedFromResId() == R.drawable.ph_btn_close
				&& shadowOf(((ImageView) Harness.view(main, "look_img")).getDrawable()).getCreatedFromResId() == R.drawable.ph_btn_more);
		assertEquals("x15", today.getText().toString());
		for (int entry : new int[] {R.id.my_wallet_layout, R.id.famous_hall_layout, R.id.medal_shops_layout,
				R.id.all_hall_layout, R.id.organization_layout, R.id.to_my_wallet_layout})
			assertNull("no left-menu entry in the award popup", main.firstLoginAwardPopup.getContentView().findViewById(entry));
		// not VIP: the open-VIP line and the take control show their words; a finger on the take control takes the award
		TextView openVip = main.firstLoginAwardPopup.getContentView().findViewById(R.id.open_vip_layout);
		Harness.scrollTo(openVip);
		assertTrue("the open-VIP line shown whole", openVip.isShown() && Harness.whole(openVip));
		assertEquals("Open vip", openVip.getText().toString());
		TextView take = main.firstLoginAwardPopup.getContentView().findViewById(R.id.get_reward);
		Harness.scrollTo(take);
		assertTrue("the take control shown whole", take.isShown() && Harness.whole(take));
		assertEquals("Get reward", take.getText().toString());
		assertTrue(Harness.click(take));
		assertTrue("the award taken", Harness.runUntil(
				() -> main.missionAwardResult != null && "15".equals(main.missionAwardResult.getJindou()), Duration.ofSeconds(10)));
		// the award's screen follows; it has nothing to share or save
		ShadowChoreographer.setPaused(true); // frames are held, so the award's layer is seen before it goes
		NewAnimationActivity award = Harness.next(NewAnimationActivity.class);
		assertNotNull(award);
		assertFalse("no Share or Save", Harness.view(award, "bt_share").isShown() || Harness.view(award, "bt_save").isShown());
		// over it the award's layer tells only the amounts given, each with what it counts, then rises, fades and goes
		assertNull("no amount not given", Harness.viewWithText(award, "+null"));
		View silver = Harness.viewWithText(award, "+15"), glamour = Harness.viewWithText(award, "+3");
		assertTrue("the amounts given shown whole", Harness.runUntil(() -> Harness.whole(silver) && Harness.whole(glamour), Duration.ofSeconds(5)));
		assertEquals("Silver", ((TextView) ((ViewGroup) silver.getParent()).getChildAt(0)).getText().toString());
		assertEquals("Glamour", ((TextView) ((ViewGroup) glamour.getParent()).getChildAt(0)).getText().toString());
		assertTrue("no gold or experience", Harness.viewWithText(award, "Gold") == null && Harness.viewWithText(award, "Experience") == null);
		View layer = (View) silver.getParent().getParent();
		assertTrue("the layer moves", layer.getId() == R.id.layout && layer.getAnimation().hasStarted());
		assertTrue("then goes", Harness.runUntil(() -> !silver.isShown(), Duration.ofSeconds(10)));
		ShadowChoreographer.setPaused(false);

		// the Discover tab's title bar hides the home's own; its left button opens the menu
		assertTrue(Harness.click(Harness.view(main, "radio_titles").findViewById(R.id.view_back)));
		assertNotNull(main.leftMenu);
		assertEquals(View.VISIBLE, main.leftMenu.getVisibility());
		assertTrue(main.leftMenu.isShown());
		assertTrue(App.menuShowed);
		assertEquals("the menu tells the user's gold", "120",
				((TextView) main.leftMenu.findViewById(R.id.gold_text)).getText().toString());

		ClientSent sent = ClientSent.tap();
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.5);
		fix.setLongitude(121.25);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4660, 17);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);
		Harness.runUntil(() -> sent.text().contains("<query xmlns='jabber:iq:moblove:update:location:info'>"
				+ "<lac>4660</lac><cellid>17</cellid><lat>31.5</lat><lng>121.25</lng>"), Duration.ofSeconds(30));
		assertTrue("the position sent: " + sent.text(), sent.text().contains("<query xmlns='jabber:iq:moblove:update:location:info'>"
				+ "<lac>4660</lac><cellid>17</cellid><lat>31.5</lat><lng>121.25</lng>"));

		Harness.click(main.discoverFragment.getView().findViewById(R.id.title2_layout));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 20, 0, 9 }).build());
		Harness.runUntil(() -> sent.text().contains("<query xmlns='chatbar:shake'>"), Duration.ofSeconds(30));
		assertTrue("a chat bar asked for: " + sent.text(), sent.text().contains("<query xmlns='chatbar:shake'>"));

		// the menu closes as a sliding menu does: a tap on the home beside it, or Back; then a tap reaches the tabs
		Harness.tapAt(main, 310, 200);
		assertFalse("a tap beside the menu closes it", main.leftMenu.isShown());
		assertTrue(Harness.click(Harness.view(main, "radio_titles").findViewById(R.id.view_back)));
		assertTrue(main.leftMenu.isShown());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse("Back closes the menu", main.leftMenu.isShown());
		assertEquals("the plaza tab names the plaza", "Plaza", ((TextView) ((ViewGroup) Harness.view(main, "buttom_content_layout"))
				.getChildAt(MainActivity.TAB_PLAZA).findViewById(R.id.item_txt)).getText().toString());
		Harness.tapOver(main, ((ViewGroup) Harness.view(main, "buttom_content_layout")).getChildAt(MainActivity.TAB_MORE));
		assertEquals(MainActivity.TAB_MORE, MainActivity.currentTab);
		// the More tab shows the user's avatar the server tells at the size its place gives it
		View avatar = Harness.view(main, "my_icon");
		assertTrue("the avatar loaded", Harness.runUntil(() -> Harness.pictureLoaded(avatar), Duration.ofSeconds(30)));
		assertEquals("32x32", avatar.getWidth() + "x" + avatar.getHeight());
	}
}
