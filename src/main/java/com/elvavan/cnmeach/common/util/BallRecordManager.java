package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;

import net.dalrira.DateRecords;
import net.dalrira.Message;

/**
 * The list of open chats (App.myDatingTask), newest first: adds chats, puts a chat with a new
 * message in front, and clears chats or their unread marks.
 */
public class BallRecordManager {
	private static final BallRecordManager instance = new BallRecordManager();

	public static BallRecordManager getInstance() {
		return instance;
	}

	/** Puts the chat in front of the list, replacing the entry of the same jid. */
	public void addRecord(DateRecords record) {
		if (record == null) {
			return;
		}
		DateRecords old = App.getDatingRecordFromTaskList(record.getJid());
		synchronized (App.myDatingTask) {
			if (old != null) {
				App.myDatingTask.remove(old);
			}
			App.myDatingTask.add(0, record);
		}
	}

	public void saveRecord(DateRecords record) {
		addRecord(record);
	}

	/**
	 * Puts the chat of the message's partner in front with the message as its last one; a chat
	 * is opened for the partner when there is none. unread above 0 marks it unread.
	 */
	public void addMessage(Message msg, int unread) {
		if (msg == null || msg.getJid() == null) {
			return;
		}
		DateRecords record = App.getDatingRecordFromTaskList(msg.getJid());
		if (record == null) {
			record = new DateRecords(msg.getJid(), msg.getFromNick());
			addRecord(record);
		}
		App.reorderDatingTaskByLastMsg(record, msg);
		if (unread > 0) {
			record.unreadMsgCount = record.isExistUnreadMsg() ? record.unreadMsgCount + unread : unread;
			record.setIsExistUnreadMsg(true);
		}
	}

	public void addRecord(Message msg, int unread) {
		addMessage(msg, unread);
	}

	public void removeRecord(DateRecords record) {
		if (record == null) {
			return;
		}
		DateRecords inList = App.getDatingRecordFromTaskList(record.getJid());
		synchronized (App.myDatingTask) {
			App.myDatingTask.remove(inList != null ? inList : record);
		}
	}

	/** Removes every chat but the system entries, from the list and the database. */
	public void clearChats() {
		App.removeAllDatingTask(false);
		for (DateRecords r : App.dbUtil.loadAllChatHistory()) {
			if (!App.isSystemRecord(r.getJid())) {
				App.dbUtil.deleteDelHisRecordByJid(r.getJid());
			}
		}
	}

	public void clearUnread() {
		synchronized (App.myDatingTask) {
			for (DateRecords r : App.myDatingTask) {
				r.setIsExistUnreadMsg(false);
			}
		}
		for (DateRecords r : App.dbUtil.loadAllChatHistory()) {
			App.dbUtil.setDateRecordMsgStatus(r.getJid(), false);
		}
	}
}
