/*
 * Carries the parameters of a gold-award request on top of HttpRqWrap: username, award type code,
 * index, minute, lottery token and praise id. The AWARD_* constants are the string codes placed in
 * type, and type2Int translates the stored code into the integer flag that GoldAward uses. Unknown
 * or empty codes translate to -1.
 */
package net.dalrira;

import com.elvavan.cnmeach.common.util.StringUtil;

public class GoldAwardHttpRqWrap extends HttpRqWrap {
	private static final long serialVersionUID = 265366778141166595L;
	private String username = "";
	private String type = "";
	/**
	 * -1 until setIndex is called.
	 */
	private int index = -1;
	private int minute = 0;
	private String lotteryToken = "";
	private String praiseid = "";

	// type
	public static final String AWARD_LOGIN_TODAY = "10001";
	public static final String AWARD_UPLOAD_PHOTO = "10002";
	public static final String AWARD_LOGIN_5_DAY = "10003";
	public static final String AWARD_BE_PRAISE = "10004";
	public static final String AWARD_SINA_FRIEND = "10005";
	public static final String AWARD_SINA_SHARE = "10006";
	public static final String AWARD_FACEBOOK_FRIEND = "10007";
	public static final String AWARD_FACEBOOK_SHARE = "10008";
	public static final String AWARD_TWITTER_FRIEND = "10009";
	public static final String AWARD_TWITTER_SHARE = "10010";
	public static final String AWARD_DATE_FOR_TIME = "10011";
	public static final String AWARD_TENCENT_FRIEND = "10012";
	public static final String AWARD_TENCENT_SHARE = "10013";
	public static final String AWARD_SCORE_MEACH = "10014";
	public static final String AWARD_RECORD_VOICE = "10015";
	public static final String AWARD_QQ_ZONE_SHARE = "10016";
	public static final String AWARD_LOTERRY_CHANCE = "10017";

	/**
	 * Stores the username in this class's own field rather than leaving it to the parent.
	 */
	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public void setPraiseid(String praiseid) {
		this.praiseid = praiseid;
	}

	public String getPraiseid() {
		return praiseid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getMinute() {
		return minute;
	}

	public void setLotteryToken(String lotteryToken) {
		this.lotteryToken = lotteryToken;
	}

	public String getLotteryToken() {
		return lotteryToken;
	}

	/**
	 * 与GoldAward对应的标记
	 * 
	 * @return
	 */
	public int type2Int() {
		// An empty type gives -1, the same result as an unrecognised code.
		if (StringUtil.isEmpty(type)) {
			return -1;
		}

		if (type.equals(AWARD_LOGIN_TODAY)) {
			return 0;
		} else if (type.equals(AWARD_UPLOAD_PHOTO)) {
			return 2;
		} else if (type.equals(AWARD_BE_PRAISE)) {
			return 30000;
		} else if (type.equals(AWARD_SINA_FRIEND)) {
			return 40001;
		} else if (type.equals(AWARD_SINA_SHARE)) {
			return 40002;
		} else if (type.equals(AWARD_FACEBOOK_FRIEND)) {
			return 40003;
		} else if (type.equals(AWARD_FACEBOOK_SHARE)) {
			return 40004;
		} else if (type.equals(AWARD_TWITTER_FRIEND)) {
			return 40005;
		} else if (type.equals(AWARD_TWITTER_SHARE)) {
			return 40006;
		} else if (type.equals(AWARD_DATE_FOR_TIME)) {
			return 40007;
		} else if (type.equals(AWARD_RECORD_VOICE)) {
			return 40011;
		} else if (type.equals(AWARD_TENCENT_FRIEND)) {
			return 40012;

		} else if (type.equals(AWARD_TENCENT_SHARE)) {
			return 40013;
		} else if (type.equals(AWARD_SCORE_MEACH)) {
			return 40014;
		} else if (type.equals(AWARD_QQ_ZONE_SHARE)) {
			return 40015;

		} else if (type.equals("10000")) {
			return 10000;
		} else if (type.equals("10001")) {
			return 10001;
		} else if (type.equals("10002")) {
			return 10002;
		} else if (type.equals("10003")) {
			return 10003;
		} else if (type.equals("10004")) {
			return 10004;
		} else if (type.equals("10005")) {
			return 10005;
		} else if (type.equals("20000")) {
			return 20000;
		} else if (type.equals("30000")) {
			return 30000;
		}

		// Reached by codes with no branch, such as AWARD_LOTERRY_CHANCE ("10017").
		return -1;
	}
}
