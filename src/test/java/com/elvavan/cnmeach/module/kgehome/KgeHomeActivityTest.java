package com.elvavan.cnmeach.module.kgehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.chat.XmppUser;
import com.elvavan.cnmeach.testing.ClientSent;
import com.elvavan.cnmeach.testing.Harness;
import com.elvavan.cnmeach.testing.HarnessApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start signed in, More's own profile, its karaoke row: the karaoke home shows
 * the singer, the rank and the songs the backend gives; a song's heart praises it, naming the song
 * and its singer, and its shown count rises; a finger on a song's play picture plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HarnessApp.class)
public class KgeHomeActivityTest {

	@Test
	public void kgeHomeShowsServedSongs() throws Exception {
		try (XmppUser me = XmppUser.register()) {
			Activity home = me.startApp();
			Harness.serve("iq/jabber_iq_plaza_songs_list.xml", "<query xmlns='jabber:iq:plaza:songs:list'>"
					+ "<user jid='" + me.jid() + "' nick='Singer' avatar='a1' kgesig='La'/><kge rank='5' score='900'/>"
					+ "<items more='false'><item songid='s1' len='30' url='u1' praise='2' flowers='1'/>"
					+ "<item songid='s2' len='40' url='u2' praise='0' flowers='0'/></items></query>");
			Harness.click(home.getWindow().getDecorView().findViewWithTag(4));
			Harness.click(Harness.view(home, "my_info_layout"));
			Harness.click(Harness.view(Harness.next(), "rl_KTV"));
			KgeHomeActivity kge = Harness.next(KgeHomeActivity.class);
			Harness.runUntil(() -> "Singer".equals(((TextView) Harness.view(kge, "my_k_ge_home")).getText().toString())
					&& ((HeaderViewListAdapter) ((ListView) Harness.view(kge, "listview")).getAdapter()).getWrappedAdapter()
							.getCount() == 2, Duration.ofSeconds(30));
			assertEquals("Singer", ((TextView) Harness.view(kge, "my_k_ge_home")).getText().toString());
			assertEquals("5", ((TextView) Harness.view(kge, "my_rank_value")).getText().toString());
			ListView songs = (ListView) Harness.view(kge, "listview");
			assertEquals("songs listed", 2, ((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter().getCount());

			ClientSent sent = ClientSent.tap();
			View first = Harness.row(songs, songs.getHeaderViewsCount());
			Harness.click(first.findViewById(R.id.sender_heart_layout));
			assertTrue(Harness.runUntil(() -> kge.getString(R.string.string_praise_success)
					.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
			((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter().getView(0, first, songs);
			assertEquals("the praised song's count rises", "3",
					((TextView) first.findViewById(R.id.heart_count)).getText().toString());
			assertTrue(sent.text(), sent.text().contains("<jid>" + me.jid() + "</jid>")
					&& sent.text().contains("<voiceid>s1</voiceid>"));

			Harness.serve("http/MediaServerMblove/servlet/Proxy/AudioServlet/u2", new byte[4096]);
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
			View picture = Harness.row(songs, songs.getHeaderViewsCount() + 1).findViewById(R.id.voice_intro_buttom);
			assertTrue("the song's play picture shows", Harness.whole(picture));
			Harness.tapOver(kge, picture);
			assertTrue("a finger on its play picture plays the song", Harness.runUntil(() -> kge.currentAudioPlayer != null
					&& kge.currentAudioPlayer.isPlaying() && "s2".equals(kge.currentPlayingSong.getSongId()), Duration.ofSeconds(10)));
		}
	}
}
