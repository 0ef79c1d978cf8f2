package com.elvavan.cnmeach.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {

	private DbUtil db;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		db = new DbUtil(context);
	}

	private static Gifts gift(String id, String category, String price) {
		Gifts g = new Gifts();
		g.setId(id);
		g.setCategoryId(category);
		g.setPrice(price);
		g.setName("gift " + id);
		return g;
	}

	private static Message message(String id, String jid, long time) {
		Message m = new Message();
		m.setMsgId(id);
		m.setJid(jid);
		m.setBody("body " + id);
		m.setDate(new Date(time));
		return m;
	}

	@Test
	public void giftCatalogueIsReplacedUpdatedAndSortedByPrice() {
		db.saveCurGiftsList(new ArrayList<Gifts>(Arrays.asList(gift("1", "a", "30"), gift("2", "b", "10"))));
		db.saveCurGiftsList(new ArrayList<Gifts>(Arrays.asList(gift("3", "a", "20"), gift("4", "a", "5"))));

		assertNull(db.loadCurGiftById("1"));
		assertEquals("gift 3", db.loadCurGiftById("3").getName());
		assertEquals(Arrays.asList("4", "3"), ids(db.loadCurGiftsListByValueWithCategoryId("a", true)));
		assertEquals(Arrays.asList("3", "4"), ids(db.loadCurGiftsListByValue(false)));

		Gifts changed = gift("3", "a", "1");
		changed.setName("renamed");
		db.updateGifts(new ArrayList<Gifts>(Arrays.asList(changed)));
		assertEquals("renamed", db.loadCurGiftById("3").getName());
		assertEquals(2, db.loadCurGiftsList().size());

		GiftCategory category = new GiftCategory();
		category.setId("a");
		category.setName("first");
		db.saveGiftCategory(new ArrayList<GiftCategory>(Arrays.asList(category)));
		assertEquals("first", db.getAllGiftCategory().get(0).getName());
		assertFalse(db.checkGiftListNullColumn());
	}

	@Test
	public void messagesAreKeptPerUserAndLeaveBoxesAreReadAndCleared() {
		db.saveDateRecordMessage(message("m1", "bob", 1000));
		Message voice = message("m2", "bob", 2000);
		voice.setFileId("f2");
		db.saveDateRecordMessage(voice);
		db.saveDateRecordMessage(message("m3", "ann", 3000));

		assertEquals(2, db.getChatHistoryRecordMessageListByJid("bob"));
		assertFalse(db.isFileidDownloaded("f2"));
		assertEquals("m2", db.getLatesedChatHistoryRecordMessageListByJid("bob").getMsgId());
		ArrayList<Message> last = db.getRecordMessageListByJid("bob", 1);
		assertEquals(1, last.size());
		assertEquals("m2", last.get(0).getMsgId());
		assertEquals(2, db.setAllMessageReadedByJidForImageAndAudio("bob"));
		assertEquals(0, db.setAllMessageReadedByJidForImageAndAudio("bob"));
		assertTrue(db.isFileidDownloaded("f2"));

		db.deletMessageRecordByMsgId("m1");
		assertNull(db.getRecordMessageByMsgId("m1"));

		db.saveMessageRecord("hall", message("h1", "sys", 10));
		assertEquals("hall", db.getLeaveMessageTypeById("h1"));
		assertEquals(1, db.loadMessageRecord("hall", 0).size());
		assertEquals(0, db.loadMessageRecord("hall", 1).size());
		db.deleteAllMessageRecord("hall");
		assertTrue(db.loadMessageRecord("hall", 0).isEmpty());
		assertEquals(1, db.getChatHistoryRecordMessageListByJid("ann"));
	}

	@Test
	public void favouritesReportMissingDetailsAndCountBySex() {
		User known = new User();
		known.setJid("k@x");
		known.setNick("Kay");
		known.setSex("female");
		User bare = new User();
		bare.setJid("b@x");

		ArrayList<String> missing = db.updateFavoriteForMyList(new ArrayList<User>(Arrays.asList(known, bare)));
		assertEquals(Arrays.asList("b@x"), missing);
		assertEquals(2, db.getFavotiteForMyCount());
		assertEquals(1, db.getFavotiteForMyCountBySex("female"));
		assertEquals("Kay", db.SearchFavoriteForMyList("ay").get(0).getNick());

		db.deleteFavoriteListById("k@x");
		assertNull(db.getFavoriteForMyByJid("k@x"));
		assertEquals(1, db.getFavotiteForMyCount());
	}

	@Test
	public void switchesAndCountersAreStoredPerUser() {
		assertFalse(db.isInterrationSwitchExsit("me"));
		db.saveInteraationSwitch("me", true);
		assertTrue(db.isInterrationSwitchExsit("me"));
		assertTrue(db.loadInterrationSwitch("me"));
		assertFalse(db.loadInterrationSwitch("other"));

		db.saveUserLoginHistory("me", "-1", "");
		db.saveUserLoginHistory("me", "-1", "");
		assertEquals(2, db.getUserHistoryCountByJidAndScene("me", "-1"));

		assertEquals(-1, db.getNewViewUserInfoCountByJid("u"));
		db.insertNewViewuserInfoCountByjid("u", 3);
		db.setNewViewUserInfoCountByJid("u", 4);
		assertEquals(4, db.getNewViewUserInfoCountByJid("u"));

		assertFalse(db.checkIsChatSendFreeFlowerByJid("u"));
		db.insertChatSendFreeUser("u");
		assertTrue(db.checkIsChatSendFreeFlowerByJid("u"));

		assertEquals(0, db.getHallofFameLevelnum()[2]);
		db.saveHallofFameLevelNum(1, 2, 3, 4);
		assertEquals(3, db.getHallofFameLevelnum()[2]);
		db.deleteHallofFameLevelNum();
		assertEquals(0, db.getHallofFameLevelnum()[2]);
	}

	private static ArrayList<String> ids(ArrayList<Gifts> gifts) {
		ArrayList<String> ids = new ArrayList<String>();
		for (Gifts g : gifts) {
			ids.add(g.getId());
		}
		return ids;
	}
}
