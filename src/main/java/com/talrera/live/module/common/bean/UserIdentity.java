/*
 * Three user roles with no attached values: member, creator and visitor.
 */
package com.talrera.live.module.common.bean;

/**
 * desc: 用户身份枚举
 */

public enum UserIdentity {

    member, creator,visitor
}
