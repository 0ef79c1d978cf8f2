package com.elvavan.cnmeach.module.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.datingmatches.business.DatingProfileManager;
import com.elvavan.cnmeach.common.view.LoadingDialog;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, More's profile editor, which shows no pencil that answers nothing,
 * changes the nick; it is sent to the server and the
 * editor shows it when opened again, and its e-mail binding page says what goes in each field and masks
 * the password; "My dating profile" loads, shows one page at a time, saves a
 * changed option and shows it when opened after signing in again; the left menu's "My profile"
 * shows one's own profile without actions aimed at oneself; a hall-of-fame badge in the editor opens its popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PersonalInfoTest {

	@Test
	public void nickIsChangedAndSent() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Activity editor = Harness.openFromMore(home, "my_info_layout");
			assertEquals(PersonalInfo.class, editor.getClass());
			View pencil = Harness.view(editor, "btn_edit_or_save");
			assertTrue("no pencil that answers nothing", pencil == null || !pencil.isShown());
			int[] badges = { R.drawable.ph_btn_famous_hall, R.drawable.ph_btn_glamour_rank, R.drawable.ph_btn_goddess_rank };
			String[] opens = { "honor_halloffame", "global_glmour_rank", "global_greet_rank" };
			for (int i = 0; i < opens.length; i++) {
				assertEquals(opens[i] + " shows its word", badges[i],
						shadowOf(((ImageView) Harness.view(editor, opens[i])).getDrawable()).getCreatedFromResId());
			}
			assertEquals("Record a voice intro|Record again", ((TextView) Harness.view(editor, "reord")).getText() + "|"
					+ ((TextView) Harness.view(editor, "recall")).getText());
			// the praise button shows its word and opens the praise list
			assertEquals(editor.getString(R.string.string_row_praise), ((TextView) Harness.view(editor, "btn_appraise")).getText().toString());
			assertTrue(Harness.click(Harness.view(editor, "btn_appraise")));
			Harness.next(AppraiseInfo.class).finish();

			Harness.click(Harness.view(editor, "nick_layout"));
			Activity input = Harness.next();
			assertEquals(InputActivity.class, input.getClass());
			((EditText) Harness.view(input, "et_input")).setText("Hill Walker");
			Harness.click(Harness.view(input, "bt_done"));
			Harness.runUntil(() -> input.isFinishing() && Harness.broadcast(Events.NOTIFY_UI_UPLOAD_MY_INFOMATION_SUCCESS),
					Duration.ofSeconds(30));
			assertTrue(input.isFinishing());

			Harness.click(Harness.view(home, "my_info_layout"));
			Activity again = Harness.next();
			assertEquals("Hill Walker", ((TextView) Harness.view(again, "et_nickname")).getText().toString());

			// binding an e-mail: each field says what goes in it, the password masked
			assertTrue(Harness.click(Harness.view(again, "btn_email_bind")));
			Activity bind = Harness.next(EmailBind.class);
			Harness.hints(bind, "et_account", bind.getString(R.string.string_please_edit_meach_emial), "et_new_pwd",
					bind.getString(R.string.find_pwd_new_hint));
			Harness.masked(bind, "et_new_pwd");

			String sent = me.lastSet("jabber:iq:moblove:modify:my:info");
			assertTrue("the server got the nick: " + sent, sent != null && sent.contains("Hill Walker"));
		}
	}

	@Test
	public void datingProfileIsChangedAndSaved() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Activity editor = Harness.openFromMore(home, "my_info_layout");
			// the editor asks a new account once to bind a phone: not now
			Harness.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
			Harness.click(Harness.view(editor, "my_dating_profile"));
			Activity dating = Harness.next(DatingProfileActivity.class);
			assertTrue("the profile loads", Harness.runUntil(() -> !spinning(dating), Duration.ofSeconds(30)));
			ImageView next = (ImageView) Harness.view(dating, "img_button_right");
			assertTrue("Next, disabled, shows its word greyed", !next.isEnabled() && next.getDrawable().getCurrent() instanceof BitmapDrawable);
			String height = dating.getResources().getStringArray(R.array.dating_profile_height)[2];
			for (String page : new String[] { "button_", "button_expect_" }) {
				assertFalse("one page at a time", Harness.view(dating, page.equals("button_") ? "button_expect_height"
						: "button_height").isShown());
				for (String option : new String[] { "height", "body_size", "nature", "charm_part", "food_taste" }) {
					Harness.click(Harness.view(dating, page + option));
					Dialog choice = ShadowDialog.getLatestDialog();
					if (page.equals("button_") && option.equals("height")) {
						Harness.tapRow((AdapterView<?>) choice.findViewById(R.id.grid_items), 2);
					}
					Harness.click(choice.findViewById(R.id.button_accept));
				}
				Harness.click(Harness.view(dating, "img_button_right"));
			}
			String charm = ((TextView) Harness.view(dating, "button_expect_charm_part")).getText().toString();
			assertTrue("saved", Harness.runUntil(dating::isFinishing, Duration.ofSeconds(30)));

			// signed in again, the app has no saved copy: the server's answer fills the screen
			DatingProfileManager.getInstance().setData(null);
			Harness.click(Harness.view(editor, "my_dating_profile"));
			Activity again = Harness.next(DatingProfileActivity.class);
			assertTrue(Harness.runUntil(() -> !spinning(again), Duration.ofSeconds(30)));
			assertEquals(height, ((TextView) Harness.view(again, "button_height")).getText().toString());
			assertEquals(charm, ((TextView) Harness.view(again, "button_expect_charm_part")).getText().toString());
			assertTrue("the server got it", me.lastSet("jabber:iq:dating:infor:commit").contains("myHeight='" + height + "'"));
		}
	}

	/** The left menu's "My profile" opens one's own profile: no chat, gift or menu aimed at oneself. */
	@Test
	public void ownProfileOffersNoActionsOnOneself() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			Harness.openLeftMenu(main, "my_info_layout");
			assertTrue(Harness.click(Harness.view(main, "my_info_layout")));
			Harness.next(NewPersonInfo.class);
			NewFriendInfo own = Harness.next(NewFriendInfo.class);
			for (String key : new String[] { "btn_chat", "btn_gift", "btn_more" }) {
				assertFalse(key + " hidden", Harness.view(own, key).isShown());
			}
		}
	}

	/** A user in the hall of fame taps its badge in the profile editor: the popup names the rank. */
	@Test
	public void hallOfFameBadgeOpensItsPopup() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_selfcenter.xml", "<query xmlns='jabber:iq:moblove:selfcenter'>"
				+ "<jiebai id='' status='0'/><starlevel>2</starlevel></query>");
		try (XmppUser me = XmppUser.register()) {
			Activity editor = Harness.openFromMore(me.startApp(), "my_info_layout");
			ViewGroup badges = (ViewGroup) Harness.view(editor, "popularity_honor_layout");
			Harness.runUntil(() -> badges.isShown() && badges.getChildCount() > 1, Duration.ofSeconds(30));
			assertTrue(Harness.click(badges.getChildAt(0)));
			View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			assertEquals(editor.getString(R.string.string_chaojimingren),
					((TextView) popup.findViewById(R.id.dialog_title)).getText().toString());
		}
	}

	/** Whether the screen's loading spinner shows. */
	private static boolean spinning(Activity a) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof LoadingDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a) {
				return true;
			}
		}
		return false;
	}
}
