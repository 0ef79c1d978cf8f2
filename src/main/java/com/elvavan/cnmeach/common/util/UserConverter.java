package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.DateRecords;

/**
 * A chat partner as a User.
 */
public class UserConverter {
	public static User toUser(DateRecords record) {
		return BeanSerializer.toUser(record);
	}
}
