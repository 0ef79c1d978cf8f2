package com.elvavan.cnmeach.module.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.personalinfo.PersonalTitleActivity;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, the More tab's medal count opens the user's medal wall, which
 * shows the medals the server sends; a medal ready to light is lit from its level popup, also after
 * another medal's popup showed a higher level; a title is shown from the profile editor's titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class MedalActivityTest {

	@Test
	public void medalIsListedAndLit() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_honors_list.xml", "<query xmlns='jabber:iq:moblove:honors:list'>"
				+ "<item id='m2' name='Scholar' desc='Read' exp='20' glamour='8' curlevel='2' lighten='1' canlight='0'>"
				+ "<level lv='1' desc='Read' exp='20' glamour='8' lighten='1'/>"
				+ "<level lv='2' desc='Read more' exp='40' glamour='16' lighten='1'/></item>"
				+ "<item id='m1' name='Brave' desc='Win once' exp='10' glamour='5' curlevel='1' lighten='0' canlight='1'/>"
				+ "</query>");
		Harness.serve("iq/jabber_iq_moblove_honors_item_light.xml",
				"<query xmlns='jabber:iq:moblove:honors:item:light'><id>m1</id><level>1</level></query>");
		Harness.serve("iq/jabber_iq_moblove_set_titles.xml",
				"<query xmlns='jabber:iq:moblove:set:titles'><title id='t1' plaza='1'/></query>");
		try (XmppUser me = XmppUser.register()) {
			// my vcard, with my titles, as the app loads it on signing in
			Harness.serve("iq/jabber_iq_moblove_uservcard2.xml", "<query xmlns='jabber:iq:moblove:uservcard2'><jid>"
					+ me.jid() + "</jid><newtitles><item id='t1' name='Sage' plaza='0'/>"
					+ "<item id='t2' name='Elder' plaza='1'/></newtitles></query>");
			Activity main = me.startApp();
			assertNotNull(main);
			Activity next = Harness.openFromMore(main, "ll_medal");
			assertNotNull(next);
			assertEquals(MedalActivity.class, next.getClass());
			MedalActivity medals = (MedalActivity) next;
			Harness.runUntil(() -> ((GridView) Harness.view(medals, "medal_gridview")).getAdapter() != null
					&& ((GridView) Harness.view(medals, "medal_gridview")).getAdapter().getCount() >= 2, Duration.ofSeconds(30));

			GridView grid = (GridView) Harness.view(medals, "medal_gridview");
			// a level-2 medal's popup, opened and closed
			Harness.tapRow(grid, 0);
			medals.popupWindow.dismiss();

			View cell = grid.getAdapter().getView(1, null, grid);
			int name = medals.getResources().getIdentifier("medal_name_txt", "id", medals.getPackageName());
			assertEquals("Brave", ((TextView) cell.findViewById(name)).getText().toString());

			Harness.tapRow(grid, 1);
			assertNotNull("level popup", medals.popupWindow);
			TextView light = (TextView) medals.popupWindow.getContentView().findViewById(
					medals.getResources().getIdentifier("btn_light_medal", "id", medals.getPackageName()));
			assertEquals(medals.getString(com.elvavan.cnmeach.R.string.string_active_medal), light.getText().toString());
			assertTrue(Harness.click(light));
			Harness.runUntil(() -> {
				View shown = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
				View text = shown == null ? null
						: shown.findViewById(medals.getResources().getIdentifier("text", "id", medals.getPackageName()));
				return !medals.popupWindow.isShowing() && text instanceof TextView && medals.getString(
						com.elvavan.cnmeach.R.string.string_active_medal_success, "Brave").equals(((TextView) text).getText().toString());
			}, Duration.ofSeconds(30));

			assertFalse("popup closed once lit", medals.popupWindow.isShowing());
			TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(
					medals.getResources().getIdentifier("text", "id", medals.getPackageName()));
			assertEquals(medals.getString(com.elvavan.cnmeach.R.string.string_active_medal_success, "Brave"),
					toast.getText().toString());

			// the profile editor's titles: one not shown yet is shown
			medals.finish();
			assertTrue(Harness.click(Harness.view(main, "my_info_layout")));
			Activity editor = Harness.next();
			assertTrue(Harness.click(Harness.view(editor, "rl_title")));
			Activity titles = Harness.next();
			assertEquals(PersonalTitleActivity.class, titles.getClass());
			assertEquals(titles.getString(R.string.personal_title_show_text), titleButton(titles, "Sage").getText().toString());
			assertTrue(Harness.click(titleButton(titles, "Sage")));
			Harness.runUntil(() -> titles.getString(R.string.personaltitle_set_success).equals(ShadowToast.getTextOfLatestToast())
					&& titles.getString(R.string.personal_title_use_text).equals(titleButton(titles, "Sage").getText().toString()),
					Duration.ofSeconds(30));
			assertEquals(titles.getString(R.string.personaltitle_set_success), ShadowToast.getTextOfLatestToast());
			assertEquals(titles.getString(R.string.personal_title_use_text), titleButton(titles, "Sage").getText().toString());
			assertEquals(titles.getString(R.string.personal_title_use_text), titleButton(titles, "Elder").getText().toString());

			// asked last: it signs in as the app's user, whose session the stand-in then drops
			String sent = me.lastSet("jabber:iq:moblove:honors:item:light");
			assertTrue("the medal and its level sent: " + sent, sent.contains("<honorid>m1</honorid><level>1</level>"));
		}
	}

	/** The show/use button of the title row with that name. */
	private static Button titleButton(Activity titles, String name) {
		ListView list = (ListView) Harness.view(titles, "lv_title");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = Harness.row(list, i);
			if (row != null && name.contentEquals(((TextView) row.findViewById(R.id.tv_title_name)).getText())) {
				return (Button) row.findViewById(R.id.btn_show_title);
			}
		}
		throw new AssertionError("no title " + name);
	}
}
