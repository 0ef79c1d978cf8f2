package com.elvavan.cnmeach.module.piazza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: the plaza tab lists the posts the server gives; the user writes a text post, it goes to
 * the server and the send screen tells it was posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class PlazaFragmentTest {

	@Test
	public void textPostIsSentAndPostsAreListed() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_tweetlist.xml", "<query xmlns='jabber:iq:moblove:tweetlist' more='false'>"
				+ "<tweet id='501' username='100900@mk' nick='Early' time='1700000000' body='Good morning, plaza'/></query>");
		Harness.serve("iq/jabber_iq_moblove_publish.xml", "<query xmlns='jabber:iq:moblove:publish' id='502'/>");
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.click(home.getWindow().getDecorView().findViewWithTag(2));
			Harness.run(Duration.ofSeconds(3));
			System.out.println("DBG plaza frag=" + com.elvavan.cnmeach.module.home.MainActivity.plazaFragment + " login=" + com.elvavan.cnmeach.App.isLoginPlaza
					+ " tweets=" + net.calnovan.TalreraService.tweets + " price=" + net.calnovan.TalreraService.instance.mPlazaPriceList
					+ " lv=" + (com.elvavan.cnmeach.module.home.MainActivity.plazaFragment == null ? null : com.elvavan.cnmeach.module.home.MainActivity.plazaFragment.listView.getChildCount() + "/" + com.elvavan.cnmeach.module.home.MainActivity.plazaFragment.listView.getCount() + " shown=" + com.elvavan.cnmeach.module.home.MainActivity.plazaFragment.listView.isShown()));
			assertNotNull("the server's post is listed", Harness.viewWithText(home, "Good morning, plaza"));

			Harness.click(Harness.view(home, "btn_top_write"));
			Activity send = Harness.next();
			assertEquals(PlazaSendActivity.class, send.getClass());
			((EditText) Harness.view(send, "plaza_send_input")).setText("Hello plaza");
			Harness.click(Harness.view(send, "plaza_send_button"));
			Harness.run(Duration.ofSeconds(2));

			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
					.startsWith(send.getString(R.string.string_plaza_send_success)));
			String stored = storedQuery(me, "jabber:iq:moblove:publish");
			assertTrue(stored, stored.contains("<msg>Hello plaza</msg>"));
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
