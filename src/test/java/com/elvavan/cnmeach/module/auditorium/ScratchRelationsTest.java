package com.elvavan.cnmeach.module.auditorium;

import android.app.Activity;
import android.content.Intent;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ScratchRelationsTest {

	private static void tryOpen(Intent i) {
		try {
			Activity a = Harness.launch(i);
			Harness.run(Duration.ofSeconds(2));
			System.out.println("SCRATCH OK " + i.getComponent().getShortClassName() + " finishing=" + a.isFinishing());
		} catch (Throwable t) {
			System.out.println("SCRATCH FAIL " + i.getComponent().getShortClassName() + " " + t);
			t.printStackTrace(System.out);
		}
	}

	@Test
	public void litang() throws Exception {
		Harness.serve("iq/jabber_moblove_marriage_curweddings.xml", "<query xmlns='jabber:moblove:marriage:curweddings'>"
				+ "<item id='77' husjid='100700@mk' husnick='Romeo' husavatar='' wifejid='100701@mk' wifenick='Juli' wifeavatar=''"
				+ " status='1' applicant='100700@mk' destuser='100701@mk' dateline='1700000000000'/></query>");
		Harness.serve("iq/jabber_moblove_marriage_request_info.xml", "<query xmlns='jabber:moblove:marriage:request:info'>"
				+ "<applicant jid='100700@mk' nick='Romeo' avatar='' sex='male'/><touser jid='100701@mk' nick='Juli' avatar='' sex='female'/>"
				+ "<state>6</state><marryid>77</marryid></query>");
		Harness.serve("iq/jabber_moblove_wedding_join.xml", "<query xmlns='jabber:moblove:wedding:join'>"
				+ "<bridegroom jid='100700@mk' nick='Romeo' avatar=''/><bride jid='100701@mk' nick='Juli' avatar=''/>"
				+ "<wedding marryid='77'/><step>1</step><guests>3</guests></query>");
		Harness.serve("iq/jabber_moblove_wedding_livemsg_list.xml", "<query xmlns='jabber:moblove:wedding:livemsg:list'>"
				+ "<msgtype>text</msgtype><msgs minid='1'><msg id='1' fromjid='100702@mk' nick='Guest' actor='guest' type='text' system='false' time='1'>"
				+ "<body>Congrats</body></msg></msgs></query>");
		try (XmppUser user = XmppUser.register()) {
			user.startApp();
			ShadowChoreographer.setPaused(true);
			Activity lt = Harness.launch(LiTangActivity.class);
			Harness.run(Duration.ofSeconds(2));
			System.out.println("SCRATCH litang romeo=" + Harness.viewWithText(lt, "Romeo") + " juli=" + Harness.viewWithText(lt, "Juli"));
			android.view.View go = Harness.view(lt, "left_goto");
			System.out.println("SCRATCH left_goto=" + go);
			android.widget.ListView lv = findList(lt.getWindow().getDecorView());
			System.out.println("SCRATCH count=" + (lv.getAdapter() == null ? -1 : lv.getAdapter().getCount()) + " children=" + lv.getChildCount() + " h=" + lv.getHeight());
			if (go != null) {
				System.out.println("SCRATCH click=" + Harness.click(go));
				Harness.run(Duration.ofSeconds(3));
				Intent n = Harness.nextStarted();
				System.out.println("SCRATCH next=" + n);
				if (n != null) {
					Activity hall = Harness.launch(n);
					Harness.run(Duration.ofSeconds(3));
					dump(hall.getWindow().getDecorView(), "hall ");
				}
			}
			if (lv.getAdapter() != null && lv.getAdapter().getCount() > 100) {
				android.view.View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
				dump(row, "row ");
			}
		}
	}

	static android.widget.ListView findList(android.view.View v) {
		if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) { android.widget.ListView l = findList(g.getChildAt(i)); if (l != null) return l; }
		}
		return null;
	}

	static void dump(android.view.View v, String ind) {
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		System.out.println("SCRATCH " + ind + v.getClass().getSimpleName() + " " + id + t + (v.isShown() ? "" : " (hidden)") + (v.hasOnClickListeners() ? " [click]" : "") + " h=" + v.getHeight());
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + " ");
		}
	}

	//@Test
	public void open() throws Exception {
		try (XmppUser user = XmppUser.register()) {
			user.startApp();
			ShadowChoreographer.setPaused(true);
			android.content.Context c = RuntimeEnvironment.getApplication();
			String[][] screens = {
				{"auditorium.LiTangActivity"}, {"auditorium.GuanGongMiaoActivity", "intimateId", "s7"},
				{"auditorium.SwornZoneActivity", "intimateId", "s7"},
				{"marry.WeddingHallActivity", "marryId", "77"},
				{"marry.SendInvitationActivity", "marryId", "77", "otherJid", "100900@mk"},
				{"marry.CheckMyMarryHomeActivity"}, {"marry.MarriageRankActivity"},
				{"apprentice.MasterAndApprenticeActivity"}, {"apprentice.MyApprenticesActivity"},
				{"organization.OrgBoxActivity", "orgid", "9"}, {"organization.OrgMaoXianActivity", "orgid", "9"},
				{"game.RobberActivity", "orgid", "9"},
			};
			for (String[] s : screens) {
				Intent i = new Intent().setClassName(c, "com.elvavan.cnmeach.module." + s[0]);
				for (int k = 1; k + 1 < s.length; k += 2) {
					i.putExtra(s[k], s[k + 1]);
				}
				tryOpen(i);
			}
			net.dalrira.MarryInfo info = new net.dalrira.MarryInfo();
			tryOpen(new Intent().setClassName(c, "com.elvavan.cnmeach.module.marry.MarriageCertificateActivity").putExtra("marry_info", info));
		}
	}
}
