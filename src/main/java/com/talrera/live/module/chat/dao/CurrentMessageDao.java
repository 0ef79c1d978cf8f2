package com.talrera.live.module.chat.dao;

import android.content.Context;

import com.talrera.live.db.base.BaseMessageDao;
import com.talrera.live.module.chat.bean.CurrentMessage;

public class CurrentMessageDao extends BaseMessageDao<CurrentMessage> {

	/**
	 * The second argument is passed to the base DAO in the same position where the other DAOs pass
	 * a receiver jid.
	 */
	public CurrentMessageDao(Context context, String userid) {
		super(context, userid);

	}

}
