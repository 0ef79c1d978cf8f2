/*
 * Persists message bodies. save performs an upsert keyed on the body id: it inserts when findById
 * returns null and updates otherwise.
 */
package com.talrera.live.module.chat.dao;

import android.content.Context;

import com.talrera.live.db.base.BaseMessageDao;
import com.talrera.live.xmpp.packet.Body;

public class BodyDao extends BaseMessageDao<Body> {

	public BodyDao(Context context, String dbName) {
		super(context, dbName);

	}

	public void save(Body body) {
		Body stored = findById(body.getId(), Body.class);
		if (stored == null) {
			insert(body);
		} else {
			update(body);
		}
	}

}
