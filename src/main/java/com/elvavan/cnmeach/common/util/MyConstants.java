/*
 * Collects shared string constants: the app's package name, "class_" identifiers grouped by area,
 * broadcast action names built from the package name, and one flag key. The identifier areas are
 * top-level sections, halls, wallet and ranking entries, personal page items and home page items.
 * All are static final Strings set from constant expressions, so the compiler inlines their values
 * into every class that uses them. Changing a value therefore needs those classes recompiled too.
 */
package com.elvavan.cnmeach.common.util;

public class MyConstants {
	/**
	 * Prefix for every action string below; changing it changes all of them together.
	 */
	public static final String MYPACKAGE = "com.elvavan.cnmeach";
	/**
	 * Most identifiers' values are the constant name in lower case; code comparing them sees only
	 * the value.
	 */
	public static final String CLASS_MEET = "class_meet";
	public static final String CLASS_FIND = "class_find";
	public static final String CLASS_MESSAGE = "class_message";
	public static final String CLASS_GAME = "class_game";
	public static final String CLASS_MY = "class_my";
	public static final String CLASS_BALL = "class_ball";
	public static final String CLASS_PLAZA = "class_plaza";
	public static final String CLASS_NEAR = "class_near";
	public static final String CLASS_ROOM = "class_room";
	public static final String CLASS_ORG = "class_org";

	/**
	 * Hall-related identifiers; CLASS_SWORN is a different value from CLASS_HOME_SWORN below, so
	 * the two cannot be used interchangeably.
	 */
	public static final String CLASS_SWORN = "class_sworn";
	public static final String CLASS_FAME_HALL = "class_fame_hall";
	public static final String CLASS_ARRIAGE_HALL = "class_arriage_hall";
	public static final String CLASS_HONORS_HALL = "class_honors_hall";

	public static final String CLASS_WALLET = "class_wallet";
	public static final String CLASS_CAR = "class_car";
	public static final String CLASS_DUIMIAN = "class_duimian";
	public static final String CLASS_ACTCENTER = "class_actcenter";
	public static final String CLASS_RANKING = "class_ranking";

	/**
	 * Personal-page identifiers share the "class_personal_" prefix, while the home-page group
	 * below uses "class_home_". This keeps the two sets apart even where the suffix repeats, as
	 * with fans, gift, albums, auth and honors.
	 */
	public static final String CLASS_PERSONAL_INFO = "class_personal_info";
	public static final String CLASS_PERSONAL_RELATIONS = "class_personal_relations";// 圈子
	public static final String CLASS_PERSONAL_ALBUMS = "class_personal_albums";
	public static final String CLASS_PERSONAL_AUTH = "class_personal_auth";
	public static final String CLASS_PERSONAL_PROPS = "class_personal_props";
	public static final String CLASS_PERSONAL_FANS = "class_personal_fans";
	public static final String CLASS_PERSONAL_GIFT = "class_personal_gift";
	public static final String CLASS_PERSONAL_DRESSUP = "class_personal_dressup";
	public static final String CLASS_PERSONAL_CLUB = "class_personal_club";
	public static final String CLASS_PERSONAL_HONORS = "class_personal_honors";
	public static final String CLASS_PERSONAL_SET = "class_personal_set";
	public static final String CLASS_PERSONAL_MALL = "class_personal_mall";
	public static final String CLASS_PERSONAL_TASK = "class_personal_task";

	public static final String CLASS_HOME_NOTICE = "class_home_notice";
	public static final String CLASS_HOME_GET_JUDGE = "class_home_get_judge";
	public static final String CLASS_HOME_JUDGE = "class_home_judge";
	public static final String CLASS_HOME_FOLLOW = "class_home_follow";
	public static final String CLASS_HOME_HEAD_FOLLOW = "class_home_head_follow";
	public static final String CLASS_HOME_FANS = "class_home_fans";
	public static final String CLASS_HOME_GIFT = "class_home_gift";
	public static final String CLASS_HOME_GIFT_MORE = "class_home_gift_more";
	public static final String CLASS_HOME_ALBUMS = "class_home_albums";
	public static final String CLASS_HOME_AIT = "class_home_ait";// @我
	public static final String CLASS_HOME_AUTH = "class_home_auth";// 认证
	public static final String CLASS_HOME_HOBBY = "class_home_hobby";// 兴趣
	public static final String CLASS_HOME_HONORS = "class_home_honors";
	public static final String CLASS_HOME_GLAMOUR = "class_home_glamour";// 魅力值
	public static final String CLASS_HOME_MORE = "class_home_more";// 更多
	public static final String CLASS_HOME_PROTECT = "class_home_protect";// 守护
	/**
	 * Name and value are spelled differently here; anything matching on the string must use
	 * "class_home_master".
	 */
	public static final String CLASS_HOME_MARSTER = "class_home_master";// 收徒
	public static final String CLASS_HOME_TEACHER = "class_home_teacher";// 收师
	public static final String CLASS_HOME_MARRY = "class_home_marry";// 结婚状态
	public static final String CLASS_HOME_SENDGIFT = "class_home_sendgift";// 礼物
	public static final String CLASS_HOME_SWORN = "class_home_sworn";// 结拜
	public static final String CLASS_HOME_MORE_INFO = "class_home_more_info";// 更多资料

	/**
	 * Actions are prefixed with the package name so broadcasts do not collide with those of other
	 * apps; the result is, for example, "com.elvavan.cnmeach.FRIEND_FRAGMENT_MENU_ACTION".
	 */
	public static final String FRIEND_FRAGMENT_MENU_ACTION = MYPACKAGE + "." + "FRIEND_FRAGMENT_MENU_ACTION";
	/**
	 * The remaining actions follow the same pattern; since each is a concatenation of constants,
	 * it is itself a compile-time constant.
	 */
	public static final String CLICK_CUTEPET_ACTION = MYPACKAGE + "." + "CLICK_CUTEPET_ACTION";
	public static final String NEW_BALL_ACTION = MYPACKAGE + "." + "NEW_BALL_ACTION";
	public static final String NOTIFY_UI_NEWLIGHTHONOR = MYPACKAGE + "." + "NOTIFY_UI_NEWLIGHTHONOR";
	public static final String MSG_FRAGMENT_NOCHAT_ACTION = MYPACKAGE + "." + "MSG_FRAGMENT_NOCHAT_ACTION";
	public static final String MSG_FRAGMENT_SHAKE_ACTION = MYPACKAGE + "." + "MSG_FRAGMENT_SHAKE_ACTION";

	/**
	 * Unlike the actions above, this key has no package prefix and is plain lower case.
	 */
	public static final String ISCLICKGAME = "isclickgame";
}
