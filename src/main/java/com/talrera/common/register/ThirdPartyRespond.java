package com.talrera.common.register;

import java.io.Serializable;

/**
 * Result of a third-party sign-in (RegisterByQQActivity, RegisterByWechatActivity,
 * RegisterBySinaActivity), posted on the de.greenrobot EventBus for the login pages'
 * onEventMainThread(ThirdPartyRespond). Code 1 is success; then the user holds the platform's
 * profile.
 */
public class ThirdPartyRespond implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int CODE_SUCCESS = 1;
	public static final int CODE_CANCEL = 2;
	public static final int CODE_FAIL = 3;

	/** The platforms; the names are used in switches of the login pages. */
	public enum Platform {
		qq, wechat, sinaweibo
	}

	/** The signed-in user as the platform gave it. Sex: 1 male, 2 female, 0 unknown. */
	public static class ThirdPartyUser implements Serializable {
		private static final long serialVersionUID = 1L;
		private String openId;
		private String unionId;
		private String nick;
		private String avatar;
		private int sex;

		public String getOpenId() {
			return openId;
		}

		public void setOpenId(String openId) {
			this.openId = openId;
		}

		public String getUnionId() {
			return unionId;
		}

		public void setUnionId(String unionId) {
			this.unionId = unionId;
		}

		public String getNick() {
			return nick;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		@Override
		public String toString() {
			return "ThirdPartyUser{openId=" + openId + ", unionId=" + unionId + ", nick=" + nick + ", sex=" + sex + "}";
		}
	}

	private final int code;
	private final Platform platform;
	private final ThirdPartyUser user;
	private final String message;

	public ThirdPartyRespond(int code, Platform platform, ThirdPartyUser user, String message) {
		this.code = code;
		this.platform = platform;
		this.user = user != null ? user : new ThirdPartyUser();
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public Platform getPlatform() {
		return platform;
	}

	public ThirdPartyUser getUser() {
		return user;
	}

	public String getMessage() {
		return message;
	}

	/** "male"/"男" give 1, "female"/"女" give 2, anything else 0. */
	public static int parseSex(String sex) {
		if (sex == null) {
			return 0;
		}
		if ("male".equalsIgnoreCase(sex) || "m".equalsIgnoreCase(sex) || "男".equals(sex) || "1".equals(sex)) {
			return 1;
		}
		if ("female".equalsIgnoreCase(sex) || "f".equalsIgnoreCase(sex) || "女".equals(sex) || "2".equals(sex)) {
			return 2;
		}
		return 0;
	}

	@Override
	public String toString() {
		return "ThirdPartyRespond{code=" + code + ", platform=" + platform + ", user=" + user + ", message=" + message + "}";
	}
}
