package com.talrera.live.module.chat.dao;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.live.db.base.BaseMessageDao;
import com.talrera.live.xmpp.packet.Body;
import com.talrera.live.xmpp.packet.Message;

import java.util.List;

public class MessageDao extends BaseMessageDao<Message> {
	private BodyDao bodyDao;

	public MessageDao(Context context, String dbName) {
		super(context, dbName);
		bodyDao = new BodyDao(context, dbName);
	}

	// The base operations are routed through the body-aware variants so the body is stored alongside the message.
	@Override
	public Message findById(Object indexId, Class<Message> msgClass, String tableName) {
		return findWithBody(indexId, msgClass, tableName);
	}

	@Override
	public void insert(Message message) {
		insertWithBody(message);
	}

	@Override
	public void insert(Message message, String tableName) {
		insertWithBodyToTable(message, tableName);
	}

	@Override
	public void update(Message message, String tableName) {
		updateWithBody(message, tableName);
	}

	/**
	 * The body row is written first so its id can be stored on the message before the message row
	 * is written. A message with no body is stored with whatever body id it already holds.
	 */
	public void insertWithBody(Message message) {
		Body body = message.getBody();
		if (body != null) {
			bodyDao.insert(body);
			message.setBodyId(body.getId());
		}
		super.insert(message);
	}

	public void insertWithBodyToTable(Message message, String tableName) {
		Body body = message.getBody();
		if (body != null) {
			bodyDao.insert(body);
			message.setBodyId(body.getId());
		}
		super.insert(message, tableName);
	}

	/**
	 * Unlike the insert paths, this saves the body, so an existing body row is updated instead of
	 * duplicated.
	 */
	public void updateWithBody(Message message, String tableName) {
		Body body = message.getBody();
		if (body != null) {
			bodyDao.save(body);
			message.setBodyId(body.getId());
		}
		super.update(message, tableName);
	}

	/**
	 * A bodyless message comes back with no body attached. A missing message row returns
	 * null.
	 */
	public Message findWithBody(Object indexId, Class<Message> msgClass,
			String tableName) {
		Message msg = super.findById(indexId, msgClass, tableName);
		if (msg != null && !TextUtils.isEmpty(msg.getBodyId())) {
			msg.setBody(bodyDao.findById(msg.getBodyId(), Body.class));
		}
		return msg;
	}

	/**
	 * start is the row offset and count the row count of LIMIT, so (20, 20) returns rows 21 to
	 * 40, newest first.
	 */
	public List<Message> queryPage(int start, int count, String tableName) {
		// The table name is concatenated into the SQL because it cannot be a bound parameter.
		String sql = "SELECT * FROM " + tableName
				+ " ORDER BY time desc LIMIT ?,? ";
		List<Message> msgs = operator.findAllBySql(Message.class,
				tableName, sql, new String[] { String.valueOf(start),
						String.valueOf(count) });
		// Each message costs one extra lookup for its body.
		for (Message msg : msgs) {
			if (!TextUtils.isEmpty(msg.getBodyId())) {
				msg.setBody(bodyDao.findById(msg.getBodyId(), Body.class));
			}
		}

		return msgs;
	}

}
