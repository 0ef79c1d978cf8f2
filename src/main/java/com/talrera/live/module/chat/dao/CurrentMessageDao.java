package com.talrera.live.module.chat.dao;

import android.content.Context;

import com.talrera.live.db.base.BaseMessageDao;
import com.talrera.live.module.chat.bean.CurrentMessage;

public class CurrentMessageDao extends BaseMessageDao<CurrentMessage> {

	/**
	 * The second argument is the database name, as for the other DAOs; callers pass
	 * MessageHandler.getDbName().
	 */
	public CurrentMessageDao(Context context, String dbName) {
		super(context, dbName);

	}

}
