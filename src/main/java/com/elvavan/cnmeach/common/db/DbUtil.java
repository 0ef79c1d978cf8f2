package com.elvavan.cnmeach.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.ALCelebrity;
import net.dalrira.Account;
import net.dalrira.Activities;
import net.dalrira.AdInfo;
import net.dalrira.Ball;
import net.dalrira.BaseScene;
import net.dalrira.ChatFace;
import net.dalrira.ChatScene;
import net.dalrira.DateRecords;
import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.LookUser;
import net.dalrira.Message;
import net.dalrira.MyApproachedTerms;
import net.dalrira.Organization;
import net.dalrira.OrganizationWeiWangRank;
import net.dalrira.Praise;
import net.dalrira.Prop;
import net.dalrira.Props;
import net.dalrira.RechargeInfo;
import net.dalrira.Skill;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app's local database. Records are kept whole (serialized) next to the columns that the
 * lookups select and order by; the tables are made on first use.
 */
public class DbUtil {

	private static final String DB_NAME = "cnmeach.db";
	/** Raised when a release changes the data; a database of an older version goes through UpgradeDataActivity. */
	private static final int DB_VERSION = 2;
	/** Rows per page of the paged lists. */
	private static final int PAGE = 20;

	// gift lists
	private static final String GIFT_CUR = "cur";
	private static final String GIFT_MY = "my";
	private static final String GIFT_LIKE = "like";
	// favourite lists
	private static final String FAV_FOR_MY = "for_my";
	private static final String FAV_LASTED = "lasted";
	private static final String FAV_HISTORY = "history";
	private static final String FAV_TO_MY = "to_my";
	// message boxes
	private static final String BOX_DATE = "date";
	private static final String BOX_SECRETARY = "secretary";
	private static final String BOX_SYSTEM = "system";
	private static final int TYPE_ACTIVITY = 111;
	private static final int TYPE_READING = 222;

	private final Helper helper;

	public DbUtil(Context context) {
		helper = new Helper(context);
	}

	private static final class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			createTables(db);
			App.isDatabaseUpdate = true;
		}
	}

	private static void createTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS gift (list TEXT NOT NULL, id TEXT NOT NULL, category_id TEXT,"
				+ " pos INTEGER, data BLOB, PRIMARY KEY (list, id))");
		db.execSQL("CREATE TABLE IF NOT EXISTS gift_category (id TEXT PRIMARY KEY, pos INTEGER, data BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS prop (prop TEXT PRIMARY KEY, prop_type TEXT, prop_level TEXT, data BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS props_mall (pos INTEGER PRIMARY KEY, data BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS message (msg_id TEXT PRIMARY KEY, box TEXT, jid TEXT, type INTEGER,"
				+ " ball INTEGER DEFAULT 0, readed INTEGER DEFAULT 0, time INTEGER, data BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS chat_history (jid TEXT PRIMARY KEY, time INTEGER,"
				+ " money_alert INTEGER DEFAULT 0, data BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS favorite (list TEXT NOT NULL, jid TEXT NOT NULL, nick TEXT, sex TEXT,"
				+ " hot INTEGER DEFAULT 0, pos INTEGER, data BLOB, PRIMARY KEY (list, jid))");
		db.execSQL("CREATE TABLE IF NOT EXISTS scene (item_id TEXT PRIMARY KEY, dynamic INTEGER, data BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS setting (name TEXT NOT NULL, k TEXT NOT NULL, num INTEGER, text TEXT,"
				+ " PRIMARY KEY (name, k))");
		db.execSQL("CREATE TABLE IF NOT EXISTS record (kind TEXT NOT NULL, k TEXT NOT NULL, pos INTEGER, data BLOB,"
				+ " PRIMARY KEY (kind, k))");
	}

	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	// ---------------------------------------------------------------- blobs

	private static byte[] toBlob(Object o) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(o);
			out.close();
			return bos.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("not storable: " + o, e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T fromBlob(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			return (T) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	private <T> ArrayList<T> readList(String sql, String... args) {
		ArrayList<T> list = new ArrayList<T>();
		Cursor c = db().rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				T t = fromBlob(c.getBlob(0));
				if (t != null) {
					list.add(t);
				}
			}
		} finally {
			c.close();
		}
		return list;
	}

	private <T> T readOne(String sql, String... args) {
		ArrayList<T> list = readList(sql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	private int readInt(String sql, String... args) {
		Cursor c = db().rawQuery(sql, args);
		try {
			return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	private static String nullToEmpty(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	// ---------------------------------------------------------------- records (kind/key/blob)

	private void putRecord(SQLiteDatabase db, String kind, String key, int pos, Serializable value) {
		ContentValues cv = new ContentValues();
		cv.put("kind", kind);
		cv.put("k", key);
		cv.put("pos", pos);
		cv.put("data", toBlob(value));
		db.insertWithOnConflict("record", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private void replaceRecords(String kind, List<? extends Serializable> items) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			db.delete("record", "kind = ?", new String[] { kind });
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					putRecord(db, kind, String.valueOf(i), i, items.get(i));
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private <T> ArrayList<T> records(String kind) {
		return readList("SELECT data FROM record WHERE kind = ? ORDER BY pos", kind);
	}

	private void clearRecords(String kind) {
		db().delete("record", "kind = ?", new String[] { kind });
	}

	// ---------------------------------------------------------------- settings (name/key/number/text)

	private void putSetting(String name, String key, long num, String text) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("k", key == null ? "" : key);
		cv.put("num", num);
		cv.put("text", text);
		db().insertWithOnConflict("setting", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private boolean hasSetting(String name, String key) {
		return readInt("SELECT COUNT(*) FROM setting WHERE name = ? AND k = ?", name, key == null ? "" : key) > 0;
	}

	private int settingNum(String name, String key) {
		return readInt("SELECT num FROM setting WHERE name = ? AND k = ?", name, key == null ? "" : key);
	}

	private String settingText(String name, String key) {
		Cursor c = db().rawQuery("SELECT text FROM setting WHERE name = ? AND k = ?",
				new String[] { name, key == null ? "" : key });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	// ---------------------------------------------------------------- gifts

	private void replaceGifts(String list, List<Gifts> gifts) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			db.delete("gift", "list = ?", new String[] { list });
			if (gifts != null) {
				for (int i = 0; i < gifts.size(); i++) {
					putGift(db, list, gifts.get(i), i);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void putGift(SQLiteDatabase db, String list, Gifts gift, int pos) {
		ContentValues cv = new ContentValues();
		cv.put("list", list);
		cv.put("id", nullToEmpty(GIFT_LIKE.equals(list) ? gift.getmsgId() : gift.getId()));
		cv.put("category_id", gift.getCategoryId());
		cv.put("pos", pos);
		cv.put("data", toBlob(gift));
		db.insertWithOnConflict("gift", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private ArrayList<Gifts> gifts(String list) {
		return readList("SELECT data FROM gift WHERE list = ? ORDER BY pos", list);
	}

	private ArrayList<Gifts> giftsOfCategory(String categoryId) {
		return readList("SELECT data FROM gift WHERE list = ? AND category_id = ? ORDER BY pos", GIFT_CUR, nullToEmpty(categoryId));
	}

	private static int num(String value) {
		try {
			return TextUtils.isEmpty(value) ? 0 : (int) Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static ArrayList<Gifts> sortByPrice(ArrayList<Gifts> gifts, final boolean ascending) {
		Collections.sort(gifts, new Comparator<Gifts>() {
			@Override
			public int compare(Gifts a, Gifts b) {
				int d = Integer.compare(num(a.getPrice()), num(b.getPrice()));
				return ascending ? d : -d;
			}
		});
		return gifts;
	}

	private static ArrayList<Gifts> sortBySell(ArrayList<Gifts> gifts) {
		Collections.sort(gifts, new Comparator<Gifts>() {
			@Override
			public int compare(Gifts a, Gifts b) {
				return Integer.compare(num(b.getSell()), num(a.getSell()));
			}
		});
		return gifts;
	}

	private static ArrayList<Gifts> hotFirst(ArrayList<Gifts> gifts) {
		Collections.sort(gifts, new Comparator<Gifts>() {
			@Override
			public int compare(Gifts a, Gifts b) {
				return Boolean.compare(b.isHot(), a.isHot());
			}
		});
		return gifts;
	}

	/** Replaces the gift catalogue. */
	public void saveCurGiftsList(ArrayList<Gifts> gifts) {
		replaceGifts(GIFT_CUR, gifts);
	}

	/** Puts changed catalogue gifts in place of the stored ones with the same id. */
	public void updateGifts(ArrayList<Gifts> gifts) {
		SQLiteDatabase db = db();
		int pos = readInt("SELECT MAX(pos) FROM gift WHERE list = ?", GIFT_CUR) + 1;
		for (Gifts g : gifts) {
			Cursor c = db.rawQuery("SELECT pos FROM gift WHERE list = ? AND id = ?", new String[] { GIFT_CUR, nullToEmpty(g.getId()) });
			int p;
			try {
				p = c.moveToFirst() ? c.getInt(0) : pos++;
			} finally {
				c.close();
			}
			putGift(db, GIFT_CUR, g, p);
		}
	}

	public ArrayList<Gifts> loadCurGiftsList() {
		return gifts(GIFT_CUR);
	}

	public Gifts loadCurGiftById(String id) {
		return readOne("SELECT data FROM gift WHERE list = ? AND id = ?", GIFT_CUR, nullToEmpty(id));
	}

	/** The catalogue in category order. */
	public ArrayList<Gifts> loadCurGiftsListByCategory() {
		ArrayList<Gifts> result = new ArrayList<Gifts>();
		ArrayList<Gifts> all = gifts(GIFT_CUR);
		for (GiftCategory category : getAllGiftCategory()) {
			for (Gifts g : all) {
				if (nullToEmpty(category.getId()).equals(nullToEmpty(g.getCategoryId()))) {
					result.add(g);
				}
			}
		}
		for (Gifts g : all) {
			if (!result.contains(g)) {
				result.add(g);
			}
		}
		return result;
	}

	public ArrayList<Gifts> loadCurGiftsListByMarry() {
		ArrayList<Gifts> result = new ArrayList<Gifts>();
		for (Gifts g : gifts(GIFT_CUR)) {
			if (g.isMarry()) {
				result.add(g);
			}
		}
		return result;
	}

	public ArrayList<Gifts> loadCurGiftsListBySell() {
		return sortBySell(gifts(GIFT_CUR));
	}

	public ArrayList<Gifts> loadCurGiftsListBySellWithCategoryId(String categoryId) {
		return sortBySell(giftsOfCategory(categoryId));
	}

	public ArrayList<Gifts> loadCurGiftsListByHotWithCategoryId(String categoryId) {
		return hotFirst(giftsOfCategory(categoryId));
	}

	/** The catalogue by price, cheapest first when ascending. */
	public ArrayList<Gifts> loadCurGiftsListByValue(boolean ascending) {
		return sortByPrice(gifts(GIFT_CUR), ascending);
	}

	public ArrayList<Gifts> loadCurGiftsListByValueWithCategoryId(String categoryId, boolean ascending) {
		return sortByPrice(giftsOfCategory(categoryId), ascending);
	}

	/** True when a stored gift was written before the catalogue carried categories. */
	public boolean checkGiftListNullColumn() {
		return readInt("SELECT COUNT(*) FROM gift WHERE list = ? AND (category_id IS NULL OR category_id = '')", GIFT_CUR) > 0;
	}

	/** Replaces the user's own gifts. */
	public void saveMyGiftsList(ArrayList<Gifts> gifts) {
		replaceGifts(GIFT_MY, gifts);
	}

	public void saveMyLikeGift(Gifts gift) {
		putGift(db(), GIFT_LIKE, gift, readInt("SELECT MAX(pos) FROM gift WHERE list = ?", GIFT_LIKE) + 1);
	}

	public Gifts getLikeGiftByid(String id) {
		return readOne("SELECT data FROM gift WHERE list = ? AND id = ?", GIFT_LIKE, nullToEmpty(id));
	}

	public void saveGiftCategory(ArrayList<GiftCategory> categories) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			db.delete("gift_category", null, null);
			for (int i = 0; i < categories.size(); i++) {
				putCategory(db, categories.get(i), i);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void putCategory(SQLiteDatabase db, GiftCategory category, int pos) {
		ContentValues cv = new ContentValues();
		cv.put("id", nullToEmpty(category.getId()));
		cv.put("pos", pos);
		cv.put("data", toBlob(category));
		db.insertWithOnConflict("gift_category", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Puts changed categories in place of the stored ones with the same id. */
	public void updateGiftCategory(ArrayList<GiftCategory> categories) {
		SQLiteDatabase db = db();
		int next = readInt("SELECT MAX(pos) FROM gift_category") + 1;
		for (GiftCategory category : categories) {
			Cursor c = db.rawQuery("SELECT pos FROM gift_category WHERE id = ?", new String[] { nullToEmpty(category.getId()) });
			int p;
			try {
				p = c.moveToFirst() ? c.getInt(0) : next++;
			} finally {
				c.close();
			}
			putCategory(db, category, p);
		}
	}

	public ArrayList<GiftCategory> getAllGiftCategory() {
		return readList("SELECT data FROM gift_category ORDER BY pos");
	}

	// ---------------------------------------------------------------- props

	/** Replaces the props mall: its groups, and every prop in them by its key. */
	public void savePropsMallList(ArrayList<Props> groups) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			db.delete("props_mall", null, null);
			db.delete("prop", null, null);
			for (int i = 0; i < groups.size(); i++) {
				Props group = groups.get(i);
				ContentValues cv = new ContentValues();
				cv.put("pos", i);
				cv.put("data", toBlob(group));
				db.insert("props_mall", null, cv);
				if (group.getPropitems() == null) {
					continue;
				}
				for (Prop prop : group.getPropitems()) {
					ContentValues pv = new ContentValues();
					pv.put("prop", nullToEmpty(prop.getProp()));
					pv.put("prop_type", prop.getPropType());
					pv.put("prop_level", String.valueOf(prop.getPropLevel()));
					pv.put("data", toBlob(prop));
					db.insertWithOnConflict("prop", null, pv, SQLiteDatabase.CONFLICT_REPLACE);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public ArrayList<Props> getAllPropsList() {
		return readList("SELECT data FROM props_mall ORDER BY pos");
	}

	public Prop getPropByProp(String prop) {
		return readOne("SELECT data FROM prop WHERE prop = ?", nullToEmpty(prop));
	}

	public Prop getPropByPropTypeAndPropLevel(String propType, String propLevel) {
		return readOne("SELECT data FROM prop WHERE prop_type = ? AND prop_level = ?", nullToEmpty(propType), nullToEmpty(propLevel));
	}

	// ---------------------------------------------------------------- messages

	private static String jidOf(Message m) {
		return !TextUtils.isEmpty(m.getJid()) ? m.getJid() : m.getFrom();
	}

	private static long timeOf(Message m) {
		return m.getDate() != null ? m.getDate().getTime() : System.currentTimeMillis();
	}

	private void putMessage(String box, Message m) {
		ContentValues cv = new ContentValues();
		cv.put("msg_id", TextUtils.isEmpty(m.getMsgId()) ? box + ":" + System.nanoTime() : m.getMsgId());
		cv.put("box", box);
		cv.put("jid", jidOf(m));
		cv.put("type", m.getType());
		cv.put("ball", m.getBall() != null ? 1 : 0);
		cv.put("time", timeOf(m));
		cv.put("data", toBlob(m));
		db().insertWithOnConflict("message", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private ArrayList<Message> page(String where, int offset, String... args) {
		String[] all = new String[args.length + 1];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = String.valueOf(Math.max(offset, 0));
		return readList("SELECT data FROM message WHERE " + where + " ORDER BY time DESC LIMIT " + PAGE + " OFFSET ?", all);
	}

	/**
	 * Saves a chat message (a new one, or a new state of a stored one with the same id). Messages
	 * marked as system go to the notice box.
	 */
	public void saveDateRecordMessage(Message message) {
		String sys = message.getIsSystem();
		boolean system = !TextUtils.isEmpty(sys) && !"0".equals(sys) && !"false".equalsIgnoreCase(sys);
		putMessage(system ? BOX_SYSTEM : BOX_DATE, message);
	}

	/** Saves a leave message of one type ("hall", "tips", "praise", "orgmsg", "plaza"). */
	public void saveMessageRecord(String type, Message message) {
		putMessage(type, message);
	}

	/** One page of leave messages of a type, newest first, from the offset. */
	public ArrayList<Message> loadMessageRecord(String type, int offset) {
		return page("box = ?", offset, nullToEmpty(type));
	}

	/** The type of the stored leave message with this id, or null. */
	public String getLeaveMessageTypeById(String msgId) {
		Cursor c = db().rawQuery("SELECT box FROM message WHERE msg_id = ?", new String[] { nullToEmpty(msgId) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** Marks every message of this type as read. */
	public void updateMessageByType(String type) {
		ContentValues cv = new ContentValues();
		cv.put("readed", 1);
		db().update("message", cv, "box = ?", new String[] { nullToEmpty(type) });
	}

	public void deleteAllMessageRecord(String type) {
		db().delete("message", "box = ?", new String[] { nullToEmpty(type) });
	}

	public void deletMessageRecordByMsgId(String msgId) {
		db().delete("message", "msg_id = ?", new String[] { nullToEmpty(msgId) });
	}

	public Message getRecordMessageByMsgId(String msgId) {
		return readOne("SELECT data FROM message WHERE msg_id = ?", nullToEmpty(msgId));
	}

	/** The last count messages with this user, newest first (the chat screen turns them round). */
	public ArrayList<Message> getRecordMessageListByJid(String jid, int count) {
		return readList("SELECT data FROM message WHERE box = ? AND jid = ? ORDER BY time DESC LIMIT ?",
				BOX_DATE, nullToEmpty(jid), String.valueOf(Math.max(count, 0)));
	}

	/** The newest message with this user, or null. */
	public Message getLatesedChatHistoryRecordMessageListByJid(String jid) {
		return readOne("SELECT data FROM message WHERE box = ? AND jid = ? ORDER BY time DESC LIMIT 1", BOX_DATE, nullToEmpty(jid));
	}

	/** How many messages with this user are stored. */
	public int getChatHistoryRecordMessageListByJid(String jid) {
		return readInt("SELECT COUNT(*) FROM message WHERE box = ? AND jid = ?", BOX_DATE, nullToEmpty(jid));
	}

	/** How many messages of the conversation with this user did not come from that user. */
	public int getSendMessageCountByJid(String jid) {
		int sent = 0;
		String peer = bare(jid);
		ArrayList<Message> list = readList("SELECT data FROM message WHERE box = ? AND jid = ?", BOX_DATE, nullToEmpty(jid));
		for (Message m : list) {
			if (!peer.equals(bare(m.getFrom()))) {
				sent++;
			}
		}
		return sent;
	}

	private static String bare(String jid) {
		String j = nullToEmpty(jid);
		int slash = j.indexOf('/');
		return slash < 0 ? j : j.substring(0, slash);
	}

	/**
	 * Marks this user's unread messages as read, their voice and image files as seen, and
	 * returns how many were unread.
	 */
	public int setAllMessageReadedByJidForImageAndAudio(String jid) {
		return markRead("box = ? AND jid = ? AND readed = 0", BOX_DATE, nullToEmpty(jid));
	}

	private int markRead(String where, String... args) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			ArrayList<Message> unread = readList("SELECT data FROM message WHERE " + where, args);
			for (Message m : unread) {
				if (!TextUtils.isEmpty(m.getFIleId())) {
					putSetting("downloaded_file", m.getFIleId(), 1, null);
				}
			}
			ContentValues cv = new ContentValues();
			cv.put("readed", 1);
			db.update("message", cv, where, args);
			db.setTransactionSuccessful();
			return unread.size();
		} finally {
			db.endTransaction();
		}
	}

	/** True once the voice or image file with this id was seen. */
	public boolean isFileidDownloaded(String fileId) {
		return hasSetting("downloaded_file", fileId);
	}

	/** How many messages that came with a love ball are unread. */
	public int loadAllOfUnreadBallMessageRecord() {
		return readInt("SELECT COUNT(*) FROM message WHERE box = ? AND ball = 1 AND readed = 0", BOX_DATE);
	}

	public void saveSecretaryChatHistoryMsg(Message message) {
		putMessage(BOX_SECRETARY, message);
	}

	/** Secretary messages, oldest first, count rows from the offset. */
	public List<Message> getSecretaryChatHistoryMsgs(String jid, int offset, int count) {
		ArrayList<Message> list = readList("SELECT data FROM message WHERE box = ? AND jid = ? ORDER BY time DESC LIMIT ? OFFSET ?",
				BOX_SECRETARY, nullToEmpty(jid), String.valueOf(Math.max(count, 0)), String.valueOf(Math.max(offset, 0)));
		Collections.reverse(list);
		return list;
	}

	/** The last count secretary messages, newest first (the secretary screen turns them round). */
	public ArrayList<Message> getSecretaryChatHistoryRecordMessageList(int count) {
		return readList("SELECT data FROM message WHERE box = ? ORDER BY time DESC LIMIT ?",
				BOX_SECRETARY, String.valueOf(Math.max(count, 0)));
	}

	/** How many secretary messages are still unread. */
	public int getSecretaryAllMessageHasReaded() {
		return readInt("SELECT COUNT(*) FROM message WHERE box = ? AND readed = 0", BOX_SECRETARY);
	}

	/** Marks the secretary messages and their images read; returns how many were unread. */
	public int setAllSecretaryMessageReadedForImage() {
		return markRead("box = ? AND readed = 0", BOX_SECRETARY);
	}

	public int setSecretaryChatHistoryAllMessageReadedForImage() {
		return setAllSecretaryMessageReadedForImage();
	}

	public ArrayList<Message> getSystemMsgList(int offset) {
		return page("box = ? AND type <> ? AND type <> ?", offset, BOX_SYSTEM, String.valueOf(TYPE_ACTIVITY),
				String.valueOf(TYPE_READING));
	}

	public ArrayList<Message> getActivityMsgList(int offset) {
		return page("box = ? AND type = ?", offset, BOX_SYSTEM, String.valueOf(TYPE_ACTIVITY));
	}

	public ArrayList<Message> getReadingMsgList(int offset) {
		return page("box = ? AND type = ?", offset, BOX_SYSTEM, String.valueOf(TYPE_READING));
	}

	/** Marks the notices read. */
	public void updateSystemMessageByType() {
		updateMessageByType(BOX_SYSTEM);
	}

	public void deleteSystemMsgById(String msgId) {
		db().delete("message", "box = ? AND msg_id = ?", new String[] { BOX_SYSTEM, nullToEmpty(msgId) });
	}

	public void deleteAllSystemMsg() {
		deleteAllMessageRecord(BOX_SYSTEM);
	}

	// ---------------------------------------------------------------- conversations (date records)

	/** Makes sure the conversation table exists (run by the data upgrade). */
	public void createChatHistory() {
		createTables(db());
	}

	public void insertChatHistoryItem(DateRecords record) {
		ContentValues cv = new ContentValues();
		cv.put("jid", nullToEmpty(record.getJid()));
		cv.put("time", record.getLastMsgTime() > 0 ? record.getLastMsgTime() : System.currentTimeMillis());
		cv.put("data", toBlob(record));
		SQLiteDatabase db = db();
		if (db.update("chat_history", cv, "jid = ?", new String[] { nullToEmpty(record.getJid()) }) == 0) {
			db.insert("chat_history", null, cv);
		}
	}

	/** All conversations, newest first. */
	public ArrayList<DateRecords> loadAllChatHistory() {
		return readList("SELECT data FROM chat_history ORDER BY time DESC");
	}

	public ArrayList<DateRecords> loadAllChatHistoryByOffset(int offset) {
		return readList("SELECT data FROM chat_history ORDER BY time DESC LIMIT " + PAGE + " OFFSET ?",
				String.valueOf(Math.max(offset, 0)));
	}

	public int getChatHistoryCount() {
		return readInt("SELECT COUNT(*) FROM chat_history");
	}

	/** Deletes the conversation with this user and its messages. */
	public void deleteDelHisRecordByJid(String jid) {
		db().delete("chat_history", "jid = ?", new String[] { nullToEmpty(jid) });
		db().delete("message", "box = ? AND jid = ?", new String[] { BOX_DATE, nullToEmpty(jid) });
	}

	/** Sets whether the conversation with this user has unread messages. */
	public void setDateRecordMsgStatus(String jid, boolean unread) {
		DateRecords record = readOne("SELECT data FROM chat_history WHERE jid = ?", nullToEmpty(jid));
		if (record != null) {
			record.setIsExistUnreadMsg(unread);
			insertChatHistoryItem(record);
		}
	}

	public void updateChatHistoryMoneyAlert(String jid, int alert) {
		ContentValues cv = new ContentValues();
		cv.put("money_alert", alert);
		db().update("chat_history", cv, "jid = ?", new String[] { nullToEmpty(jid) });
	}

	/** Sets the appointing flag of every stored conversation. */
	public void setAllDateRecordAppointting(boolean appointting) {
		ArrayList<DateRecords> all = loadAllChatHistory();
		for (DateRecords r : all) {
			r.setAppointtingState(appointting);
			insertChatHistoryItem(r);
		}
	}

	// ---------------------------------------------------------------- favourites

	private void putFavorite(SQLiteDatabase db, String list, User user, int pos) {
		ContentValues cv = new ContentValues();
		cv.put("list", list);
		cv.put("jid", nullToEmpty(user.getJid()));
		cv.put("nick", user.getNick());
		cv.put("sex", user.getSex());
		cv.put("hot", num(user.getHotdegree()));
		cv.put("pos", pos);
		cv.put("data", toBlob(user));
		db.insertWithOnConflict("favorite", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private int nextFavoritePos(String list) {
		return readInt("SELECT MAX(pos) FROM favorite WHERE list = ?", list) + 1;
	}

	/**
	 * Stores the users the user follows, keeping their order, and returns the jids whose stored
	 * record has no nick yet (their details are still to be fetched).
	 */
	public ArrayList<String> updateFavoriteForMyList(ArrayList<User> users) {
		ArrayList<String> missing = new ArrayList<String>();
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			int pos = nextFavoritePos(FAV_FOR_MY);
			for (User u : users) {
				Cursor c = db.rawQuery("SELECT pos FROM favorite WHERE list = ? AND jid = ?", new String[] { FAV_FOR_MY, nullToEmpty(u.getJid()) });
				int p;
				try {
					p = c.moveToFirst() ? c.getInt(0) : pos++;
				} finally {
					c.close();
				}
				putFavorite(db, FAV_FOR_MY, u, p);
				if (TextUtils.isEmpty(u.getNick())) {
					missing.add(u.getJid());
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return missing;
	}

	public void insertFavoriteUser(User user) {
		putFavorite(db(), FAV_FOR_MY, user, nextFavoritePos(FAV_FOR_MY));
	}

	/** Replaces the stored record of a followed user; users not followed are left out. */
	public void updateFavoriteUser(User user) {
		Cursor c = db().rawQuery("SELECT pos FROM favorite WHERE list = ? AND jid = ?", new String[] { FAV_FOR_MY, nullToEmpty(user.getJid()) });
		try {
			if (c.moveToFirst()) {
				putFavorite(db(), FAV_FOR_MY, user, c.getInt(0));
			}
		} finally {
			c.close();
		}
	}

	public void updateFavoiteHotDegree(String jid, String hotDegree) {
		User user = getFavoriteForMyByJid(jid);
		if (user != null) {
			user.setHotdegree(hotDegree);
			updateFavoriteUser(user);
		}
	}

	public void deleteFavoriteListById(String jid) {
		db().delete("favorite", "list = ? AND jid = ?", new String[] { FAV_FOR_MY, nullToEmpty(jid) });
	}

	public User getFavoriteForMyByJid(String jid) {
		return readOne("SELECT data FROM favorite WHERE list = ? AND jid = ?", FAV_FOR_MY, nullToEmpty(jid));
	}

	public int getFavotiteForMyCount() {
		return readInt("SELECT COUNT(*) FROM favorite WHERE list = ?", FAV_FOR_MY);
	}

	public int getFavotiteForMyCountBySex(String sex) {
		return readInt("SELECT COUNT(*) FROM favorite WHERE list = ? AND sex = ?", FAV_FOR_MY, nullToEmpty(sex));
	}

	/** One page (by page index) of followed users in the order they were stored. */
	public ArrayList<User> getAllFavoriteForMyList(int page) {
		return readList("SELECT data FROM favorite WHERE list = ? ORDER BY pos LIMIT " + PAGE + " OFFSET ?",
				FAV_FOR_MY, String.valueOf(Math.max(page, 0) * PAGE));
	}

	/** One page (by page index) of followed users, hottest first. */
	public ArrayList<User> getAllFavoriteForMyListByHot(int page) {
		return readList("SELECT data FROM favorite WHERE list = ? ORDER BY hot DESC, pos LIMIT " + PAGE + " OFFSET ?",
				FAV_FOR_MY, String.valueOf(Math.max(page, 0) * PAGE));
	}

	public ArrayList<User> getAllFavoriteForMyListBySex(int page, String sex) {
		return readList("SELECT data FROM favorite WHERE list = ? AND sex = ? ORDER BY pos LIMIT " + PAGE + " OFFSET ?",
				FAV_FOR_MY, nullToEmpty(sex), String.valueOf(Math.max(page, 0) * PAGE));
	}

	/** Followed users whose nick contains the keyword. */
	public ArrayList<User> SearchFavoriteForMyList(String keyword) {
		return readList("SELECT data FROM favorite WHERE list = ? AND nick LIKE ? ORDER BY pos", FAV_FOR_MY,
				"%" + nullToEmpty(keyword) + "%");
	}

	/** Fans whose nick contains the keyword. */
	public ArrayList<User> searchFavoriteToMyList(String keyword) {
		return readList("SELECT data FROM favorite WHERE list = ? AND nick LIKE ? ORDER BY pos", FAV_TO_MY,
				"%" + nullToEmpty(keyword) + "%");
	}

	/** Keeps the fans the server lists, for the fans search. */
	public void updateFavoriteToMyList(ArrayList<User> users) {
		int pos = nextFavoritePos(FAV_TO_MY);
		for (User u : users) {
			putFavorite(db(), FAV_TO_MY, u, pos++);
		}
	}

	public void deleteFavoriteToMyById(String jid) {
		db().delete("favorite", "list = ? AND jid = ?", new String[] { FAV_TO_MY, nullToEmpty(jid) });
	}

	public int getFavotiteHistoryCount() {
		return readInt("SELECT COUNT(*) FROM favorite WHERE list = ?", FAV_HISTORY);
	}

	public void delFavotiteHistory() {
		db().delete("favorite", "list = ?", new String[] { FAV_HISTORY });
	}

	/** Stores the friend and follower totals the server reports. */
	public void insertFansAndFriendsSum(String friendsCount, String favoritesCount) {
		putSetting("friends_sum", "", num(friendsCount), friendsCount);
		putSetting("favorites_sum", "", num(favoritesCount), favoritesCount);
	}

	public int getFavotiteToMyCount2() {
		return settingNum("friends_sum", "");
	}

	public int getMyFavoritesCount2() {
		return settingNum("favorites_sum", "");
	}

	/** Adds users the user has just picked (for @ and sending) to the front of the recent list. */
	public void insertLastedUsers(ArrayList<User> users) {
		SQLiteDatabase db = db();
		int first = readInt("SELECT MIN(pos) FROM favorite WHERE list = ?", FAV_LASTED);
		for (int i = users.size() - 1; i >= 0; i--) {
			putFavorite(db, FAV_LASTED, users.get(i), --first);
		}
	}

	public ArrayList<User> getAllLastedUser() {
		return readList("SELECT data FROM favorite WHERE list = ? ORDER BY pos", FAV_LASTED);
	}

	// ---------------------------------------------------------------- scenes

	private void putScene(BaseScene scene) {
		ContentValues cv = new ContentValues();
		cv.put("item_id", nullToEmpty(scene.getItemId()));
		cv.put("dynamic", scene instanceof ChatScene ? 1 : 0);
		cv.put("data", toBlob(scene));
		db().insertWithOnConflict("scene", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Replaces the stored scenes of one kind: the chat scenes when dynamic, else the dating backgrounds. */
	public void saveScenes(List<? extends BaseScene> scenes, boolean dynamic) {
		db().delete("scene", "dynamic = ?", new String[] { dynamic ? "1" : "0" });
		for (BaseScene scene : scenes) {
			putScene(scene);
		}
	}

	public Collection<BaseScene> getAllScene() {
		return readList("SELECT data FROM scene WHERE dynamic = 0 ORDER BY rowid");
	}

	public List<ChatScene> loadAllDynamic() {
		return readList("SELECT data FROM scene WHERE dynamic = 1 ORDER BY rowid");
	}

	public BaseScene loadSceneById(String itemId) {
		return readOne("SELECT data FROM scene WHERE item_id = ?", nullToEmpty(itemId));
	}

	/** Marks a scene bought. */
	public void updateSceneHave(String itemId) {
		BaseScene scene = loadSceneById(itemId);
		if (scene != null) {
			scene.setPurchased(1);
			putScene(scene);
		}
	}

	/** Remembers the scene chosen for dating. */
	public void updateDatingScene(String itemId) {
		putSetting("dating_scene", "", 0, itemId);
	}

	/** Remembers the scene last used with a user. */
	public void saveDynamicWithUser(BaseScene scene, String jid) {
		putRecord(db(), "user_scene", nullToEmpty(jid), 0, scene);
	}

	public BaseScene loadSceneWithUserByJid(String jid) {
		return readOne("SELECT data FROM record WHERE kind = ? AND k = ?", "user_scene", nullToEmpty(jid));
	}

	// ---------------------------------------------------------------- kept lists

	public void saveHallofFame(ArrayList<ALCelebrity> celebrities) {
		replaceRecords("hall_of_fame", celebrities);
	}

	public ArrayList<ALCelebrity> getHallofFame() {
		return records("hall_of_fame");
	}

	public void deleteHallofFame() {
		clearRecords("hall_of_fame");
	}

	public void saveHallofFameLevelNum(int zhiZun, int superStar, int mingRen, int lack) {
		putSetting("hall_of_fame_level", "0", zhiZun, null);
		putSetting("hall_of_fame_level", "1", superStar, null);
		putSetting("hall_of_fame_level", "2", mingRen, null);
		putSetting("hall_of_fame_level", "3", lack, null);
	}

	/** The four level counts (0 where none are stored). */
	public int[] getHallofFameLevelnum() {
		int[] nums = new int[4];
		for (int i = 0; i < 4; i++) {
			nums[i] = settingNum("hall_of_fame_level", String.valueOf(i));
		}
		return nums;
	}

	public void deleteHallofFameLevelNum() {
		db().delete("setting", "name = ?", new String[] { "hall_of_fame_level" });
	}

	public void saveHomeADS(ArrayList<AdInfo> ads) {
		replaceRecords("home_ads", ads);
	}

	public ArrayList<AdInfo> getHomeAds() {
		return records("home_ads");
	}

	public List<AdInfo> getAllAdsInfosV2() {
		return records("home_ads");
	}

	public void deleteHomeADS() {
		clearRecords("home_ads");
	}

	public void savaFaxianLookUser(ArrayList<LookUser> users) {
		replaceRecords("faxian_look_user", users);
	}

	public ArrayList<LookUser> getFaxianLookUsers() {
		return records("faxian_look_user");
	}

	public List<LookUser> getAllFaxianLookUsersV2() {
		return records("faxian_look_user");
	}

	public void deleteFaxianLookUser() {
		clearRecords("faxian_look_user");
	}

	public void saveSkill(Skill skill) {
		int pos = readInt("SELECT MAX(pos) FROM record WHERE kind = ?", "skill") + 1;
		putRecord(db(), "skill", String.valueOf(pos), pos, skill);
	}

	public List<Skill> loadAllSkill() {
		return records("skill");
	}

	public void deleteAllSkill() {
		clearRecords("skill");
	}

	/** Replaces the stored chat faces. */
	public void saveChatFaceList(List<ChatFace> faces) {
		replaceRecords("chat_face", faces);
	}

	public ArrayList<ChatFace> getAllChatFace() {
		return records("chat_face");
	}

	/** Adds a phrase unless the same text is stored already. */
	public void saveApproachedTerms(MyApproachedTerms terms) {
		if (!getApproachedTermsIsExist(terms.getBody())) {
			putRecord(db(), "approached_terms", nullToEmpty(terms.getBody()),
					readInt("SELECT MAX(pos) FROM record WHERE kind = ?", "approached_terms") + 1, terms);
		}
	}

	public boolean getApproachedTermsIsExist(String body) {
		return readInt("SELECT COUNT(*) FROM record WHERE kind = ? AND k = ?", "approached_terms", nullToEmpty(body)) > 0;
	}

	public void deleteApproachedTerms(MyApproachedTerms terms) {
		db().delete("record", "kind = ? AND k = ?", new String[] { "approached_terms", nullToEmpty(terms.getBody()) });
	}

	public ArrayList<MyApproachedTerms> getMyApproachedTermsList() {
		return records("approached_terms");
	}

	/** Puts an organisation first in the recently visited list (at most 20 are kept). */
	public void insertRecentVistOrg(Organization org) {
		OrganizationWeiWangRank item = new OrganizationWeiWangRank();
		item.setOrganizationId(num(org.getId()));
		item.setOrganizationName(org.getName());
		item.setOrganizationColor(org.getNamecolor());
		item.setOrganizationLog(org.getLogo());
		item.setOrganizationLevel(org.getLevel());
		item.setOrganizationCurrentNum(org.getMemberCur());
		item.setOrganizationMaxNum(org.getMemberMax());
		item.setOrgLargeLog(org.getLargelogo());
		SQLiteDatabase db = db();
		db.delete("record", "kind = ? AND k = ?", new String[] { "recent_org", nullToEmpty(org.getId()) });
		putRecord(db, "recent_org", nullToEmpty(org.getId()), readInt("SELECT MIN(pos) FROM record WHERE kind = ?", "recent_org") - 1, item);
		db.execSQL("DELETE FROM record WHERE kind = ? AND k NOT IN (SELECT k FROM record WHERE kind = ? ORDER BY pos LIMIT 20)",
				new Object[] { "recent_org", "recent_org" });
	}

	public ArrayList<OrganizationWeiWangRank> getRecentVistOrgs() {
		return records("recent_org");
	}

	/** Keeps the plaza tweets shown when the app stopped. */
	public void batchInsertPlazaTweetList(ArrayList<? extends Serializable> tweets) {
		replaceRecords("plaza_tweet", tweets);
	}

	public void saveRechargeRecord(RechargeInfo info) {
		putRecord(db(), "recharge", nullToEmpty(info.getOrderNumber()), 0, info);
	}

	public void deletRechargeRecordByOrderId(String orderId) {
		db().delete("record", "kind = ? AND k = ?", new String[] { "recharge", nullToEmpty(orderId) });
	}

	public void saveMyActivityInfo(Activities activities) {
		putRecord(db(), "activity_info", "", 0, activities);
	}

	public void saveMyDatingBallHistory(Ball ball) {
		int pos = readInt("SELECT MAX(pos) FROM record WHERE kind = ?", "ball_history") + 1;
		putRecord(db(), "ball_history", String.valueOf(pos), pos, ball);
	}

	public Praise getLikePraiseByid(String id) {
		return readOne("SELECT data FROM record WHERE kind = ? AND k = ?", "praise", nullToEmpty(id));
	}

	public void saveMyAccount(Account account) {
		putRecord(db(), "account", "", 0, account);
	}

	/** The account saveMyAccount stored, or a new empty one. */
	public Account loadMyAccount() {
		Account account = readOne("SELECT data FROM record WHERE kind = ? AND k = ?", "account", "");
		return account != null ? account : new Account();
	}

	// ---------------------------------------------------------------- switches and counters

	/** Keeps whether the user logged off, read at the next start. */
	public void saveSystemSetting(boolean userLogoff) {
		putSetting("user_logoff", "", userLogoff ? 1 : 0, null);
	}

	public void saveInteraationSwitch(String jid, boolean on) {
		putSetting("interaction_switch", jid, on ? 1 : 0, null);
	}

	public boolean isInterrationSwitchExsit(String jid) {
		return hasSetting("interaction_switch", jid);
	}

	public boolean loadInterrationSwitch(String jid) {
		return settingNum("interaction_switch", jid) == 1;
	}

	public void savePlazaLightSwitch(String jid, boolean on) {
		putSetting("plaza_light", jid, on ? 1 : 0, null);
	}

	public boolean loadPlazaLightSwitch(String jid) {
		return settingNum("plaza_light", jid) == 1;
	}

	/** How many new items of a kind (e.g. "apprentice") wait to be seen. */
	public Integer loadNewCount(String kind) {
		return settingNum("new_count", kind);
	}

	public void saveNewCount(String kind, int count) {
		putSetting("new_count", kind, count, null);
	}

	public void saveUserLoginHistory(String jid, String scene, String extra) {
		String key = nullToEmpty(jid) + "|" + nullToEmpty(scene);
		putSetting("login_history", key, settingNum("login_history", key) + 1, extra);
	}

	public int getUserHistoryCountByJidAndScene(String jid, String scene) {
		return settingNum("login_history", nullToEmpty(jid) + "|" + nullToEmpty(scene));
	}

	/** How many times this user was met (logins and visits over every scene). */
	public int getUserHistoryCountByJid(String jid) {
		return readInt("SELECT SUM(num) FROM setting WHERE name = ? AND k LIKE ?", "login_history", nullToEmpty(jid) + "|%");
	}

	public void saveUserRefuseHistory(String myJid, String jid) {
		String key = nullToEmpty(myJid) + "|" + nullToEmpty(jid);
		putSetting("refuse_history", key, settingNum("refuse_history", key) + 1, null);
	}

	public int getUserRefuseHistory(String myJid, String jid) {
		return settingNum("refuse_history", nullToEmpty(myJid) + "|" + nullToEmpty(jid));
	}

	public void insertChatSendFreeUser(String jid) {
		putSetting("free_flower_user", jid, 1, null);
	}

	public boolean checkIsChatSendFreeFlowerByJid(String jid) {
		return hasSetting("free_flower_user", jid);
	}

	public void insertViewuserInfoCountByjid(String jid, int count) {
		putSetting("view_user_count", jid, count, null);
	}

	public void setViewUserInfoCountByJid(String jid, int count) {
		putSetting("view_user_count", jid, count, null);
	}

	public int getViewUserInfoCountByJid(String jid) {
		return settingNum("view_user_count", jid);
	}

	public void insertNewViewuserInfoCountByjid(String jid, int count) {
		putSetting("new_view_user_count", jid, count, null);
	}

	public void setNewViewUserInfoCountByJid(String jid, int count) {
		putSetting("new_view_user_count", jid, count, null);
	}

	/** The stored count for this user, or -1 when none is stored. */
	public int getNewViewUserInfoCountByJid(String jid) {
		return hasSetting("new_view_user_count", jid) ? settingNum("new_view_user_count", jid) : -1;
	}

	/** How many users have a new-view count stored. */
	public int getNewViewUserJidSum() {
		return readInt("SELECT COUNT(*) FROM setting WHERE name = ?", "new_view_user_count");
	}
}
