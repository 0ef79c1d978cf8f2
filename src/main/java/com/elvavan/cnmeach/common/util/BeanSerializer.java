package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.DateRecords;

/**
 * A chat partner (DateRecords) as a User, with the fields both share.
 */
public class BeanSerializer {
	public static User toUser(DateRecords record) {
		User user = new User();
		user.setJid(record.getJid());
		user.setNick(record.getNick());
		user.setSex(record.getSex());
		user.setSmall_avatar(record.getImageFileId());
		user.setBrotherType(record.getBrotherType());
		return user;
	}

	public static User convert(DateRecords record) {
		return toUser(record);
	}

	public static User serialize(DateRecords record) {
		return toUser(record);
	}
}
