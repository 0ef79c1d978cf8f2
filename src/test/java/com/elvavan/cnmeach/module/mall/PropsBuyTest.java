package com.elvavan.cnmeach.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.NewPropItem;
import com.elvavan.cnmeach.module.adswall.AdsWallActivity;
import com.elvavan.cnmeach.module.chat.ChatFriendFragmentTest;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import net.dalrira.Prop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, the More tab's dress-up row asks for the props mall (the
 * groups the backend gives are stored); the props row then opens the mall, whose props page shows
 * them; a prop tapped opens its buy screen, which lists the server's offers for it: one bought
 * without the gold for it is refused (the server's not-enough-gold code), one the server sells is
 * bought; the mall's my-props tab shows the props the server says the user has, and its title
 * bar's button the user's purchases with the dates the server gives, whose "delete all" (the action
 * bar's overflow) asks first; its bag tab shows the server's goods five cells to a row, each row
 * whole. A notice's ad wall link opens the walls the server offers for the vendor it names. A notice's link opens a prop of mine: put to use, it is in use once the server has it so; the online notice's
 * lists the users it watches. The wallet's VIP button opens the older
 * props mall, whose purchases the server clears from its action bar's overflow. An effect's buy screen
 * previews it, again after it was stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PropsBuyTest {

	@Test
	public void propsMallListsProps() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_props_mall_list.xml",
				"<query xmlns='jabber:iq:moblove:get:props:mall:list'><props type='CAR' name='Rides'>"
						+ "<prop prop='car1' propName='Speedster' propType='CAR' propLevel='1' propDesc='Fast and red'/>"
						+ "<prop prop='car2' propName='Roadking' propType='CAR' propLevel='2'/>"
						+ "<prop prop='car3' propName='Cruiser' propType='CAR' propLevel='3'/><prop prop='SUBSCRIBE'"
						+ " propName='Online notice' propType='SUBSCRIBE' propLevel='1'/></props></query>");
		Harness.serve("iq/jabber_iq_moblove_get_my_props.xml", "<query xmlns='jabber:iq:moblove:get:my:props'>"
				+ "<prop prop='car3' propName='Cruiser'/><prop prop='SUBSCRIBE' propName='Online notice'/></query>");
		Harness.serve("iq/jabber_iq_moblove_bag_props_request.xml", "<query xmlns='jabber:iq:moblove:bag:props:request'>"
				+ "<baginfo maxcell='10' usecell='2'/><item cell_id='1' props='car3' propsname='Cruiser' props_num='4'"
				+ " item_type='gift'/><item cell_id='2' props='car1' propsname='Speedster' props_num='1'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_presence_package.xml", "<query xmlns='jabber:iq:moblove:get:presence:package'"
				+ " people='5' opencount='2'><package id='s1' price='100' people='5'/><subscription jid='100803@mk' nick='Nora'/>"
				+ "<subscription jid='100804@mk' nick='Otto'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_purchase_info_list.xml", "<query xmlns='jabber:iq:moblove:get:purchase:info:list'>"
				+ "<prop prop='car0' propName='Old Roadster' propStartTime='1700049600'/><prop prop='bub0' propName='Blue bubble'"
				+ " propStartTime='1717243200'/></query>");
		Harness.serve("iq/jabber_iq_moblove_get_current_buy_props_info.xml", "<query xmlns='jabber:iq:moblove:get:current:buy:props:info'"
				+ " prop='car1' buycount='3'><prop id='p30' prop='car1' propName='Speedster' moneyType='gold' propGold='300'"
				+ " jindou='300' propDuration='2592000'/><prop id='p90' prop='car1' propName='Speedster' moneyType='gold'"
				+ " propGold='900' jindou='900' propDuration='7776000'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertEquals(MainActivity.class, main.getClass());
			assertNotNull(Harness.openFromMore(main, "rl_dressup"));
			assertTrue("the groups stored", Harness.runUntil(() -> !App.dbUtil.getAllPropsList().isEmpty(), Duration.ofSeconds(30)));
			assertTrue(Harness.click(Harness.view(main, "rl_buyprops")));
			Activity mall = Harness.next();
			assertEquals(AllMallMainActivity.class, mall.getClass());
			Harness.runUntil(() -> Harness.view(mall, "props_mail_data_content_view").isShown()
					&& Harness.viewWithText(mall, "Rides") != null && Harness.viewWithText(mall, "Speedster") != null,
					Duration.ofSeconds(30));
			assertTrue("props page shown", Harness.view(mall, "props_mail_data_content_view").isShown());
			assertEquals("the title's tabs show their words", mall.getString(R.string.props_mall_main_props_mall_view) + "/"
					+ mall.getString(R.string.string_gifts), ((TextView) Harness.view(mall, "title_daoju")).getText() + "/"
					+ ((TextView) ((ViewGroup) Harness.view(mall, "title_gift")).getChildAt(0)).getText());
			assertNotNull("group shown", Harness.viewWithText(mall, "Rides"));
			View speedster = Harness.viewWithText(mall, "Speedster");
			assertNotNull("prop shown", speedster);

			// tapping the prop opens its buy screen, which asks the server for its prices
			View item = Harness.ancestor(speedster, NewPropItem.class);
			assertTrue(Harness.click(item.findViewById(R.id.image_prop1)));
			Activity buy = Harness.next();
			assertEquals(PropsBuyPropActivity.class, buy.getClass());
			assertNotNull("described from the stored prop", Harness.viewWithText(buy, "Fast and red"));
			assertNull("no leftover that nothing answers", Harness.viewWithText(buy, "Props buy prop item price view1"));

			// its offers, as the server prices them; the 3-month one bought without the gold for it
			Harness.runUntil(() -> ((ViewGroup) Harness.view(buy, "props_buy_prop_content_view")).getChildCount() == 2,
					Duration.ofSeconds(30));
			ViewGroup offers = (ViewGroup) Harness.view(buy, "props_buy_prop_content_view");
			assertEquals(2, offers.getChildCount());
			TextView price = offers.getChildAt(1).findViewById(R.id.props_buy_prop_item_avg_textview);
			assertEquals("900" + buy.getString(R.string.gold) + buy.getString(R.string.stirng_crossed) + "3"
					+ buy.getString(R.string.string_props_buy_durtion), price.getText().toString());
			Harness.serve("http/Charge/propsbuy.action", "");
			Harness.serve("http/Charge/propsbuy.action.headers", "code: 822\n");
			assertTrue(Harness.click(offers.getChildAt(1)));
			Harness.runUntil(() -> Harness.requests().stream().anyMatch(r -> r.startsWith(
					"GET /Charge/propsbuy.action?productid=p90&chargetype=props&token=")) && ShadowDialog.getLatestDialog() != null
					&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null,
					Duration.ofSeconds(30));
			assertTrue("the offer bought, by whom: " + Harness.requests(), Harness.requests().stream().anyMatch(r -> r.startsWith(
					"GET /Charge/propsbuy.action?productid=p90&chargetype=props&token=") && r.contains("&username=" + me.name + "&")));
			Dialog refused = ShadowDialog.getLatestDialog();
			assertTrue("told the gold is short", refused.isShowing());
			assertEquals(buy.getString(R.string.string_no_money_alert), ((TextView) refused.findViewById(R.id.title)).getText().toString());
			assertEquals(buy.getString(R.string.chat_main_sendgift_fail_nogold_tips, "900"),
					((TextView) refused.findViewById(R.id.msg)).getText().toString());
			assertEquals(buy.getString(R.string.BtnOk), ((TextView) refused.findViewById(R.id.bt_left)).getText().toString());
			assertTrue(Harness.click(refused.findViewById(R.id.bt_right)));

			// the 1-month one, which the server sells: the ride is bought and its screen closes
			Harness.serve("http/Charge/propsbuy.action.headers", "code: 200\ngold: 300\nday: 30\n");
			assertTrue(Harness.click(offers.getChildAt(0)));
			Harness.runUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()) && buy.isFinishing(), Duration.ofSeconds(30));
			assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
			assertTrue(buy.isFinishing());

			assertTrue(Harness.click(Harness.view(mall, "my_props_view")));
			Harness.runUntil(() -> {
				View page = ((ViewGroup) Harness.view(mall, "vPager")).getChildAt(1);
				ListView shown = page == null ? null : (ListView) page.findViewById(R.id.my_props_my_prop_gridview);
				return shown != null && shown.isShown() && shown.getAdapter() != null && shown.getAdapter().getCount() == 2;
			}, Duration.ofSeconds(30));
			ViewGroup pages = (ViewGroup) Harness.view(mall, "vPager");
			ListView mine = (ListView) pages.getChildAt(1).findViewById(R.id.my_props_my_prop_gridview);
			assertTrue("my props shown", mine.isShown() && mine.getAdapter().getCount() == 2);
			assertEquals("Cruiser", ((Prop) mine.getAdapter().getItem(0)).getPropName());
			// the bag tab: a row of its five cells stands whole in the list
			assertTrue(Harness.click(Harness.view(mall, "my_package_view")));
			ListView bag = (ListView) Harness.view(mall, "listview");
			assertTrue("the bag's cells listed", Harness.runUntil(() -> {
				Harness.draw(mall); // the screen's frames turn the pager to the tab's page
				return Harness.whole(bag) && bag.getCount() == 2 && Harness.viewWithText(mall, "4") != null;
			}, Duration.ofSeconds(30)));
			assertTrue("a bag row shows whole", Harness.whole(Harness.row(bag, 0)));
			TextView details = (TextView) Harness.view(mall, "square_button");
			assertEquals("its word", mall.getString(R.string.props_mall_main_purchase_details_view), details.getText().toString());
			assertTrue(Harness.click(details));
			Activity bought = Harness.next();
			assertEquals(MyBuyDetailsActivity.class, bought.getClass());
			Harness.runUntil(() -> Harness.viewWithText(bought, "Old Roadster") != null, Duration.ofSeconds(30));
			assertNotNull("purchases listed", Harness.viewWithText(bought, "Old Roadster"));
			assertEquals("bought when the server says", "2023-11-15", ((TextView) ((View) Harness.viewWithText(bought, "Old Roadster")
					.getParent()).findViewById(R.id.purchase_time)).getText().toString());
			assertEquals("2024-06-01", ((TextView) ((View) Harness.viewWithText(bought, "Blue bubble").getParent())
					.findViewById(R.id.purchase_time)).getText().toString());
			tapDeleteAll(bought);
			assertEquals(bought.getString(R.string.string_clean_dialog_msg),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_button)));
			bought.finish();
			mall.finish();

			// The ad wall: a notice's link names the vendor chosen, and the server answers with the walls.
			Harness.serve("iq/jabber_iq_adswall_selected.xml", "<loginprocess xmlns='jabber:iq:adswall:selected'>"
					+ "<vendor>dianle</vendor><vendor>waps</vendor></loginprocess>");
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Earn gold:", "app://adswall?vendor=dianle");
			Activity walls = Harness.next();
			assertEquals(AdsWallActivity.class, walls.getClass());
			assertNotNull("the wall offered", Harness.viewWithText(walls, "赚币最多"));

			// A notice's link opens a prop of mine: put to use, the server has it in use, and its screen
			// tells so; the online notice's lists the users it watches.
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Your ride:", "app://propdetail?prop=car3");
			Activity cruiser = Harness.next(PropsMyPropInfoDetailActivity.class);
			assertTrue(Harness.click(Harness.view(cruiser, "props_buy_prop_item_price_view1")));
			TextView state = (TextView) Harness.view(cruiser, "props_buy_prop_name_desc_textview");
			String inUse = cruiser.getString(R.string.string_prop_in_use);
			Harness.runUntil(() -> inUse.equals(state.getText().toString()), Duration.ofSeconds(30));
			assertEquals(inUse, state.getText().toString());
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Your notices:", "app://propdetail?prop=SUBSCRIBE");
			Activity watching = Harness.next(PropsMyPropInfoDetailActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(watching, "Otto") != null, Duration.ofSeconds(30));
			assertNotNull("watched users shown", Harness.viewWithText(watching, "Nora"));
			assertNotNull("watched users shown", Harness.viewWithText(watching, "Otto"));

			// The wallet's VIP button opens the props mall; on its purchases tab, the overflow's "delete
			// all", confirmed, has the server clear what I bought, which the screen tells.
			Activity wallet = Harness.openFromMore(main, "rl_wallet");
			assertTrue(Harness.click(Harness.view(wallet, "vip_btn")));
			PropsMallMainActivity records = Harness.next(PropsMallMainActivity.class);
			assertTrue(Harness.click(Harness.view(records, "purchase_details_view")));
			assertTrue("purchases listed", Harness.runUntil(() -> Harness.viewWithText(records, "Blue bubble") != null,
					Duration.ofSeconds(30)));
			tapDeleteAll(records);
			assertTrue(Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.left_button)));
			String cleared = records.getString(R.string.string_clean_success);
			Harness.runUntil(() -> cleared.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(30));
			assertEquals(cleared, ShadowToast.getTextOfLatestToast());
			assertFalse("none kept", me.lastSet("jabber:iq:moblove:get:purchase:info:list").contains("Old Roadster"));

			// the VIP centre: no level owned, each buy button reads Buy
			Activity vip = Harness.openFromMore(main, "rl_vipcenter");
			assertEquals(VipCenterActivity.class, vip.getClass());
			String buyWord = vip.getString(R.string.string_buy);
			assertEquals(buyWord + "|" + buyWord + "|" + buyWord, ((TextView) Harness.view(vip, "tv_vip3_buy")).getText() + "|"
					+ ((TextView) Harness.view(vip, "tv_vip2_buy")).getText() + "|" + ((TextView) Harness.view(vip, "tv_vip1_buy")).getText());
		}
	}

	/**
	 * The lightning effect's buy screen (a notice's link) previews it: the preview tapped off and on
	 * again shows the new lightning for its own 3 or 4 seconds, not hidden when the first one's
	 * time was up.
	 */
	@Test
	public void lightningPreviewShownAgain() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_props_mall_list.xml", "<query xmlns='jabber:iq:moblove:get:props:mall:list'>"
				+ "<props type='HOMEPAGE' name='Home'><prop prop='HOMEPAGE_LIGHTING' propName='Lightning' propType='HOMEPAGE'/>"
				+ "</props></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(Harness.openFromMore(main, "rl_dressup"));
			assertTrue("the props stored", Harness.runUntil(() -> !App.dbUtil.getAllPropsList().isEmpty(), Duration.ofSeconds(30)));
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Light up:", "app://buyvip?prop=HOMEPAGE_LIGHTING");
			Activity buy = Harness.next(PropsBuyPropActivity.class);
			View preview = Harness.view(buy, "props_buy_prop_preview");
			assertTrue(Harness.click(preview));
			assertTrue("the lightning shown", lightningShown(buy));
			Harness.run(Duration.ofSeconds(2));
			assertTrue(Harness.click(preview));
			assertFalse("the preview stopped", lightningShown(buy));
			assertTrue(Harness.click(preview));
			Harness.run(Duration.ofMillis(2500));
			assertTrue("the new lightning still shown", lightningShown(buy));
		}
	}

	/** Whether a lightning overlay shows over the screen. */
	private static boolean lightningShown(Activity screen) {
		ViewGroup content = screen.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View overlay = content.getChildAt(i);
			if (overlay.findViewById(R.id.rl_main_animation) != null && overlay.isShown()) {
				return true;
			}
		}
		return false;
	}

	/** Taps the screen's action bar overflow button, then the menu's "delete all" as the menu shows it. */
	public static void tapDeleteAll(Activity screen) {
		View more = overflow(screen.getWindow().getDecorView());
		assertNotNull("the action bar's overflow button", more);
		assertTrue(Harness.click(more));
		ListView items = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		assertEquals(screen.getString(R.string.setting_system_delete_all),
				((TextView) Harness.row(items, 0).findViewById(android.R.id.title)).getText().toString());
		assertTrue(Harness.tapRow(items, 0));
	}

	private static View overflow(View v) {
		if (v.getClass().getSimpleName().equals("OverflowMenuButton")) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = overflow(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The online notice's buy screen (a notice's link) prices each package with the people it watches, and
	 * leads to the users the server recommends to subscribe to, each with its own picture.
	 */
	@Test
	public void subscriptionsRecommended() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_get_props_mall_list.xml", "<query xmlns='jabber:iq:moblove:get:props:mall:list'>"
				+ "<props type='SUBSCRIBE' name='Privileges'><prop prop='SUBSCRIBE' propName='Online notice' propType='SUBSCRIBE'/>"
				+ "</props></query>");
		Harness.serve("iq/jabber_iq_moblove_get_sub_recommend_list.xml", "<query xmlns='jabber:iq:moblove:get:sub:recommend:list'>"
				+ "<item jid='100801@mk' nick='Lisa' imageFileId='lisaface'/><item jid='100802@mk' nick='Mike' imageFileId='mikeface'/>"
				+ "</query>");
		Harness.servePicture("lisaface", 40, 40);
		Harness.servePicture("mikeface", 40, 40);
		Harness.serve("iq/jabber_iq_moblove_get_current_buy_props_info.xml", "<query xmlns='jabber:iq:moblove:get:current:buy:props:info'"
				+ " prop='SUBSCRIBE'><prop id='s20' prop='SUBSCRIBE' propName='Online notice' moneyType='gold' propGold='120'"
				+ " propPeople='20'/></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(Harness.openFromMore(main, "rl_dressup"));
			assertTrue("the props stored", Harness.runUntil(() -> !App.dbUtil.getAllPropsList().isEmpty(), Duration.ofSeconds(30)));
			ChatFriendFragmentTest.tapNoticeLink(me, main, "Be told:", "app://buyvip?prop=SUBSCRIBE");
			Activity privilege = Harness.next(PropsBuyPropActivity.class);
			ViewGroup packages = (ViewGroup) Harness.view(privilege, "props_buy_prop_content_view");
			Harness.runUntil(() -> packages.getChildCount() == 1, Duration.ofSeconds(30));
			assertEquals("the package's people", "120" + privilege.getString(R.string.gold) + " / 20 people", ((TextView) packages
					.getChildAt(0).findViewById(R.id.props_buy_prop_item_avg_textview)).getText().toString());
			assertTrue(Harness.click(Harness.view(privilege, "props_recommend_sub_view")));
			Activity recommended = Harness.next(SettingRecommendSubcribeActivity.class);
			Harness.runUntil(() -> Harness.viewWithText(recommended, "Mike") != null, Duration.ofSeconds(30));
			assertNotNull("recommended shown", Harness.viewWithText(recommended, "Lisa"));
			assertNotNull("recommended shown", Harness.viewWithText(recommended, "Mike"));
			assertTrue("each with its own picture", Harness.runUntil(() -> Harness.requests().toString().contains(
					"PhotoServlet/lisaface") && Harness.requests().toString().contains("PhotoServlet/mikeface"), Duration.ofSeconds(30)));
		}
	}
}
