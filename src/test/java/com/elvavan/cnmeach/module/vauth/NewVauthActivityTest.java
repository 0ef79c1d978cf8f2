package com.elvavan.cnmeach.module.vauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AndroidMultiMediaManager;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the start signed in, the More tab's verification badge opens the verification
 * screen; a fresh photo is taken and uploaded to the media server, an album photo is chosen to
 * compare it with, and the request is submitted: refused, it keeps both photos for another try;
 * taken, the screen shows it under review; the server's extra information and its verification
 * state show when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class NewVauthActivityTest {

	@Test
	public void verificationIsSubmitted() throws Exception {
		Harness.serve("iq/jabber_iq_moblove_v_authetication.xml",
				"<query xmlns='jabber:iq:moblove:v:authetication' code='1' msg='Face not clear'/>");
		try (XmppUser me = XmppUser.register()) {
			Activity main = me.startApp();
			assertNotNull(main);
			Harness.serve("iq/jabber_iq_moblove_vcard_photos.xml", "<query xmlns='jabber:iq:moblove:vcard:photos'><jid>"
					+ App.myVcard.getJid() + "</jid><photo small_pic='s100' large_pic='l100' index='0'/></query>");
			Activity vauth = Harness.openFromMore(main, "my_authentication_state");
			assertNotNull(vauth);
			assertEquals(NewVauthActivity.class, vauth.getClass());
			Harness.runUntil(() -> vauth.getString(R.string.string_first_vauth_tips, "100", "7").equals(
					((TextView) Harness.view(vauth, "first_vauth_tips")).getText().toString()), Duration.ofSeconds(30));
			assertEquals("the server's extra information", vauth.getString(R.string.string_first_vauth_tips, "100", "7"),
					((TextView) Harness.view(vauth, "first_vauth_tips")).getText().toString());
			assertEquals("both help links show their words", vauth.getString(R.string.new_vauth_what_is_vauth) + "/"
					+ vauth.getString(R.string.new_vauth_info), ((TextView) Harness.view(vauth, "what_is_vauth")).getText() + "/"
					+ ((TextView) Harness.view(vauth, "info")).getText());

			assertTrue(Harness.click(Harness.view(vauth, "take_photo")));
			ShadowActivity.IntentForResult camera = shadowOf(vauth).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			try (FileOutputStream out = new FileOutputStream(AndroidMultiMediaManager.getImagePath())) {
				Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(vauth).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
			// the stand-in's own upload answer: the picture's id in Largeurl, in Smallurl with an "s" before it
			Harness.runUntil(() -> ((NewVauthActivity) vauth).vauthSmallUrl != null, Duration.ofSeconds(30));
			assertTrue("photo uploaded", Harness.requests().stream()
					.anyMatch(r -> r.startsWith("POST ") && r.contains("PhotoServlet") && r.contains("type=upload")));
			String large = ((NewVauthActivity) vauth).vauthUrl;
			assertNotNull("the upload answered", large);
			assertEquals("s" + large, ((NewVauthActivity) vauth).vauthSmallUrl);

			assertTrue(Harness.click(Harness.view(vauth, "select_photo")));
			ShadowActivity.IntentForResult select = shadowOf(vauth).getNextStartedActivityForResult();
			Activity album = Harness.launch(select.intent);
			Harness.runUntil(() -> ((GridView) Harness.view(album, "gridview")).getAdapter() != null
					&& ((GridView) Harness.view(album, "gridview")).getAdapter().getCount() > 0, Duration.ofSeconds(30));
			GridView grid = (GridView) Harness.view(album, "gridview");
			Harness.tapRow(grid, 0);
			assertTrue("album photo chosen", album.isFinishing());
			shadowOf(vauth).receiveResult(select.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

			Button submit = (Button) Harness.view(vauth, "submit");
			assertTrue("both photos given", submit.isEnabled());
			assertTrue(Harness.click(submit));
			assertTrue("the refusal came", Harness.runUntil(() -> shadowOf(vauth.getApplication()).getBroadcastIntents().stream()
					.anyMatch(i -> "Face not clear".equals(i.getStringExtra("msg"))), Duration.ofSeconds(30)));
			NewVauthActivity screen = (NewVauthActivity) vauth;
			assertEquals("refused: the taken photo stays", "s" + large, screen.vauthSmallUrl);
			assertEquals("refused: the taken photo stays", large, screen.vauthUrl);

			Harness.serve("iq/jabber_iq_moblove_v_authetication.xml", "<query xmlns='jabber:iq:moblove:v:authetication' code='0'/>");
			assertTrue(Harness.click(submit));
			Harness.runUntil(() -> App.myVcard.getVauthed() == 2
					&& vauth.getString(R.string.authetication_verify).equals(submit.getText().toString()), Duration.ofSeconds(30));
			assertEquals("under review", 2, App.myVcard.getVauthed());
			assertEquals(vauth.getString(R.string.authetication_verify), submit.getText().toString());

			// once the server has verified the user, the screen opened again says so
			Harness.serve("iq/jabber_iq_moblove_v_authetication_state.xml",
					"<query xmlns='jabber:iq:moblove:v:authetication:state' state='1'/>");
			vauth.finish();
			assertTrue(Harness.click(Harness.view(main, "my_authentication_state")));
			Activity again = Harness.next();
			Harness.runUntil(() -> again.getString(R.string.String_already_authed).equals(
					((Button) Harness.view(again, "submit")).getText().toString()), Duration.ofSeconds(30));
			assertEquals(again.getString(R.string.String_already_authed),
					((Button) Harness.view(again, "submit")).getText().toString());

			// asked last: it signs in as the app's user, whose session the stand-in then drops
			String sent = me.lastSet("jabber:iq:moblove:v:authetication");
			assertTrue("both photos sent: " + sent, sent.contains("<url>" + large + "</url><smallurl>s" + large
					+ "</smallurl><index>0</index><fileid>s100</fileid>"));
		}
	}
}
