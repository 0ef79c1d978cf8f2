package com.elvavan.cnmeach.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 16: from another user's profile menu the user reports them; a report without words is
 * refused, the one with words reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class ReportUserActivityTest {

	@Test
	public void reportWithWordsReachesTheServer() throws Exception {
		try (XmppUser me = XmppUser.register(); XmppUser other = XmppUser.register()) {
			me.startApp();
			User user = new User();
			user.setJid(other.jid());
			Activity profile = Harness.launch(new Intent(RuntimeEnvironment.getApplication(), NewFriendInfo.class)
					.putExtra("user", user));
			Harness.run(Duration.ofSeconds(1));
			Harness.click(Harness.view(profile, "tv_jubao"));
			Activity report = Harness.next();
			assertEquals(ReportUserActivity.class, report.getClass());

			Harness.click(Harness.view(report, "bt_commit"));
			assertEquals(report.getString(R.string.txt_need_report_reason), ShadowToast.getTextOfLatestToast());

			((EditText) Harness.view(report, "etContent")).setText("sends spam");
			Harness.click(Harness.view(report, "bt_commit"));
			Harness.run(Duration.ofSeconds(2));

			String stored = storedQuery(me, "jabber:iq:moblove:report:user");
			assertTrue(stored, stored.contains("<jid>" + other.jid() + "</jid>") && stored.contains("sends spam"));
		}
	}

	/** What the server keeps of the user's last IQ set of that namespace, asked as the user. */
	private static String storedQuery(XmppUser user, String ns) throws Exception {
		try (Socket s = new Socket("127.0.0.1", Integer.getInteger("backend.xmppPort", 5555))) {
			s.getOutputStream().write(("<stream:stream to='mk' xmlns='jabber:client' xmlns:stream="
					+ "'http://etherx.jabber.org/streams'><iq type='set' id='a'><query xmlns='jabber:iq:auth'><username>"
					+ user.name + "</username><password>" + user.password + "</password><resource>t</resource></query>"
					+ "</iq><iq type='get' id='q'><query xmlns='" + ns + "'/></iq>").getBytes(StandardCharsets.UTF_8));
			StringBuilder got = new StringBuilder();
			InputStream in = s.getInputStream();
			byte[] buf = new byte[4096];
			s.setSoTimeout(10000);
			while (got.indexOf("</iq>", Math.max(got.indexOf("id='q'"), 0)) < 0 || got.indexOf("id='q'") < 0) {
				int n = in.read(buf);
				if (n < 0) {
					break;
				}
				got.append(new String(buf, 0, n, StandardCharsets.UTF_8));
			}
			return got.substring(Math.max(got.indexOf("id='q'"), 0));
		}
	}
}
