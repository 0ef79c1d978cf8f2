package com.elvavan.cnmeach.module.kgehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 42: signed in, a singer's karaoke home (opened from a profile with the user's jid) shows the
 * singer, the rank and the songs the backend gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class KgeHomeActivityTest {

	@Test
	public void kgeHomeShowsServedSongs() throws Exception {
		Harness.serve("iq/jabber_iq_plaza_songs_list.xml", "<query xmlns='jabber:iq:plaza:songs:list'>"
				+ "<user jid='100901@mk' nick='Singer' avatar='a1' kgesig='La'/><kge rank='5' score='900'/>"
				+ "<items more='false'><item songid='s1' len='30' url='u1' praise='2' flowers='1'/>"
				+ "<item songid='s2' len='40' url='u2' praise='0' flowers='0'/></items></query>");
		try (XmppUser me = XmppUser.register()) {
			assertNotNull(me.startApp());
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), KgeHomeActivity.class)
					.putExtra("jid", "100901@mk");
			Activity kge = Harness.launch(intent);
			Harness.run(Duration.ofSeconds(3));
			assertEquals("Singer", ((TextView) Harness.view(kge, "my_k_ge_home")).getText().toString());
			assertEquals("5", ((TextView) Harness.view(kge, "my_rank_value")).getText().toString());
			ListView songs = (ListView) Harness.view(kge, "listview");
			assertEquals("songs listed", 2, ((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter().getCount());
		}
	}
}
