/*
 * Turns in-app link strings into navigation requests. gotoInner drops everything up to "://",
 * tests the rest against a long chain of keyword prefixes, and reads the query parameters of the
 * matching case into Intent extras. It then posts the Intent as Message.obj, with one of the int
 * codes declared here as Message.what, to the caller's Handler; the receiver of that message does
 * the actual navigation. HttpPrefixGoto handles a smaller keyword set by substring search and
 * opens screens or a web page directly from the given activity. A single shared instance comes
 * from getInstance, and readResolve keeps that one instance after deserialization.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaGift;
import com.elvavan.cnmeach.module.task.UrlParamParser;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.wallet.MyWallet;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import net.dalrira.ALMedal;
import net.dalrira.Gifts;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.Photo;
import net.dalrira.TweetTruewords;

public class InnerGotoManager implements Serializable {

	private String TAG = "InnerGotoManager";

	/**
	 * Holds the singleton in a nested class, so the JVM creates it on the first getInstance call,
	 * and class initialization makes that creation happen once even across threads.
	 */
	private static class InstanceHolder {
		final static InnerGotoManager instance = new InnerGotoManager();
	}

	/**
	 * Private so that getInstance and deserialization through readResolve are the only ways to get
	 * an instance.
	 */
	private InnerGotoManager() {

	}

	public static InnerGotoManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Called by Java serialization after an object is read back; returning getInstance() makes the
	 * stream copy be discarded in favour of the shared instance.
	 */
	private Object readResolve() {
		return getInstance();
	}

	/**
	 * Prefix gotoInner matches for the GOTO_VAUTH case.
	 */
	public static final String VAUTH_TAG = "vauth";

	private static final long serialVersionUID = 1L;

	/**
	 * The int codes from here down are the values gotoInner stores in Message.what, so each must
	 * stay distinct and agree with whatever handler reads them; several are declared at the end of
	 * the class.
	 */
	public static final int GOTO_VCARD = 101;

	/**
	 * Code for the fallback case, where the url is opened as a web page with the isNeedToken flag
	 * passed along.
	 */
	public static final int GOTO_WEBVIEW = 100;

	public static final int GOTO_VERSION_UPDATE = 202;

	public static final int GOTO_MYPOINTS_GIFT = 103;

	public static final int GOTO_MYPOINTS = 104;

	public static final int GOTO_PRODUCT_PROPOSE = 305;

	public static final int GOTO_RANKING = 105;

	public static final int GOTO_MYWALLET = 106;

	public static final int GOTO_SHARE = 107;

	public static final int GOTO_VOICESOUNDRECORD = 108;

	public static final int GOTO_PHOTO = 109;

	public static final int GOTO_ENTER_CHAT_ROOM = 110;

	public static final int GOTO_DATING_MATCHES_INDEX = 111;

	public static final int GOTO_PLAZA = 112;

	public static final int GOTO_SPREAD = 113;

	public static final int GOTO_PRAISE = 114;

	public static final int GOTO_ALERT_MSG = 115;

	public static final int GOTO_EVALUATE_SOFTWARE = 116;

	public static final int GOTO_DONWLOAD_APP = 117;

	public static final int GOTO_THROW_BALL = 118;

	public static final int GOTO_GIFTS = 119;

	public static final int GOTO_SEND_LEAVE_MSG = 120;

	public static final int GOTO_PROP = 121;

	public static final int GOTO_BACKGIFT = 122;

	public static final int GOTO_MEDAL_HALL = 123;

	public static final int GOTO_SENDBIRTHGIFT = 124;

	public static final int GOTO_PROPRENEW = 125;

	public static final int GOTO_HALLOFFAME = 126;

	/**
	 * Sent by the "honor" prefix case together with an ALMedal built from the query.
	 */
	public static final int PLAZA_SHOW_MEDAL = 127;

	public static final int GOTO_EVENT = 128;

	public static final int GOTO_PLAZAGROUP = 129;

	public static final int GOTO_GLATOTAL = 130;

	public static final int GOTO_POPTOTAL = 140;

	public static final int GOTO_ORG = 141;

	public static final int GOTO_ORGHONOR = 142;

	public static final int GOTO_VAUTH = 143;

	public static final int GOTO_SNS_SHARE = 144;

	// 任务系统分享消息显示给接收端
	public static final int REWARD_MISSION_SHOW_MESSAGE = 145;

	// 分享
	public static final int SHOW_SHARE_DIALOG = 146;

	public static final int GOTO_NEW_MISSION = 147;

	public static final int GOTO_SHOW_ROOM = 148;

	public static final int GOTO_PRAISE_APP = 149;

	public static final int GOTO_GUARD = 150;

	/**
	 * Sent for "intireply" links, with everything after the first '=' as intimateId.
	 */
	public static final int GOTO_SWORN_RESPOING = 297;

	public static final int GOTO_SPEC_PLAZA_MSG = 298;

	// 自定义礼物
	public static final int GOTO_CUSTOM_GIFT = 299;

	// 分享到平台好友
	public static final String SHARE_TO_TAG = "shareto";

	public static final int SHARE_TYPE_RECEIVE_GIFT = 2;

	public static final int SHARE_TYPE_RECEIVE_LUXURIES = 3;

	public static final int SHARE_TYPE_PRIASE_REWARD = 4;

	public static final int SHARE_TYPE_BE_MASTER = 5;

	public static final int SHARE_TYPE_APPERENTICE_BE_MASTER = 6;

	public static final int SHARE_TYPE_MASTER_LEVEL_UPGRADED = 7;

	public static final int SHARE_TYPE_ENTER_RANK = 8;

	public static final int SHARE_TYPE_ENTER_HALL_OF_FAME = 9;

	public static final int SHARE_TYPE_CREAT_ORG = 10;

	public static final int SHARE_TYPE_JOIN_ORG = 11;

	public static final int SHARE_TYPE_ORG_UPGRADE = 12;

	public static final int SHARE_TYPE_GLAMOUR_UPGRADED = 13;

	public static final int SHARE_TYPE_POINT_TO_GIFT = 14;

	public static final int SHARE_TYPE_THROW_LOVE_BALL = 15;

	public static final int SHARE_TYPE_RECEIVE_LOVE_BALL = 16;

	// 告警messagetag
	public static final String ALERT_MESSAGE_TAG = "alert";

	// 真言参数分隔符
	public static final String TAG_SPLIT = "ぁ";

	// 真言
	public static final String TAG_TRUEWORDS = "truewords";

	/**
	 * Sent by the truewords case only when the text after the separator splits into at least two
	 * parts.
	 */
	public static final int GOTO_ANSWER_TRUEWORDS = 200;

	public static final int GOTO_AT_USER = 201;

	public static final int GOTO_SEARCH = 203;

	public static final int GOTO_CASUAL = 204;

	public static final int GOTO_DATING = 205;

	public static final int GOTO_PLAZA_SUPER = 206;

	public static final int GOTO_PLAZA_NORMAL = 207;

	public static final int GOTO_MASTER = 208;

	public static final int GOTO_AUDIO_SETTING = 300;

	// 修改密码
	public static final int THREE_LOGIN_SET_PWD = 325;

	public static final int ACTIVE_SHARE = 324;

	// 同意入会邀请
	public static final int JOIN_ORG = 323;

	// 成功为明人堂充值跳転到对应界面
	public static final int MINGRENTANG_TO_MEDAL = 328;

	public static final int GOTO_ENABLE_PROTECT = 302;

	// 国内娱乐保护列表
	public static final int GOTO_PROTECT_LIST = 301;

	// 国内我的保护列表
	public static final int GOTO_MY_PROTECT_LIST = 317;

	// 国内娱乐升级保护
	public static final int GOTO_UPGREADE_PROTECT = 303;

	// 国内娱乐我的保护
	public static final int GOTO_MY_PROTECT = 304;

	// 婚恋--->意向结婚基本资格认证
	public static final int GOTO_WEDDING_CER = 306;

	// 订婚邀请---->邀请
	public static final int GOTO_INVICATION = 307;

	// 婚恋-->金钻订婚-->发送邀请函
	public static final int SEND_INVICATION = 308;

	// 婚恋-->删除此条消息
	public static final int DELETE_THIS_MESSAGE = 309;

	// 婚恋-->进入婚礼现场
	public static final int GET_INVICATION = 310;

	// 婚恋-->离婚协议达成
	public static final int NORMAL_DIVORCE_AGREE = 311;

	// 婚恋-->离婚协议未达成
	public static final int NORMAL_DIVORCE_REFUCE = 312;

	// 跳转推荐应用下载页
	public static final int GOTO_RECOMMEND_DOWNLOAD = 314;

	// 打开金点点大作战
	public static final int GOTO_GAME_DETAIL = 313;

	// 打开翻牌游戏
	public static final int GOTO_TURN_CARD = 315;

	// 国内娱乐-->跑马场-->直接跳转到直播间
	public static final int GOTO_HORSE_MATCH = 316;

	public static final int GOTO_TASK = 326;

	// 钱包-->金币流水
	public static final int GOTO_WALLET_GOLD_LIST = 318;

	// 盖宝箱
	public static final int GOTO_ORG_BOX = 319;

	// 知识竞答
	public static final int GOTO_ORG_KNOWLEDGE = 320;

	// 邀请好友、百发百中
	public static final int OPEN_SPEC_APP = 321;

	// 进入广点通
	public static final int GOTO_ADS_WALL = 322;

	// 根据url地址跳转app内的谋界面
	public void gotoInner(Context context, Handler handler, String url,
			String title, boolean isNeedToken) {
		// handler must be non-null, because a message is taken from it before context is checked;
		// with a null context nothing is parsed or sent. url must be non-null. Branch order
		// matters, because the first prefix that matches wins. For example, "tasklist",
		// "plazamsg", "praiseapp" and "orghonor" are tested before "task", "plaza", "praise" and
		// "org".
		Message msg = handler.obtainMessage();
		if (context != null) {
			// -1 marks "no case chosen"; it stays -1 when no branch sets a code, and the message
			// is still sent with it.
			int type = -1;
			Intent intent = new Intent();
			// When the url has no "://", indexOf returns -1 and target becomes the url without its
			// first two characters.
			int index = url.indexOf("://");
			// Prefix tests use the text after the scheme, so a web address whose host begins with
			// one of the keywords is handled by that keyword's branch rather than by the web-page
			// fallback.
			String target = url.substring(index + 3);
			LogUtil2.d("----当前截取到的url是：" + target);
			// Matches targets beginning with "alert". The result is the
			// REWARD_MISSION_SHOW_MESSAGE code, with the msg parameter as "text", not URL-decoded.
			if (target.startsWith(ALERT_MESSAGE_TAG)) {// 告警
				int equalsIndex = url.indexOf("=");
				// indexOf returns -1 or a position inside the string, so this test holds for every
				// url and the parameters are always parsed; the same test recurs in many branches
				// below.
				if (equalsIndex < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String messageText = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							// Only pairs that split into exactly two parts are used. A value
							// containing another '=' splits into more parts, and "msg=" splits
							// into one part because split drops trailing empty strings; both are
							// ignored, so messageText stays "".
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("msg")) {
									messageText = arrForParam[1];
								}
							}
						}
					}
					intent.putExtra("text", messageText);
					type = REWARD_MISSION_SHOW_MESSAGE;
				}
			} else if (url.contains("/chatbar/index/")) {
				// The literal "/chatbar/index/" is 15 characters long, so the id runs from just
				// after it to the last '/'. Example: ".../chatbar/index/42/" gives "42". The id
				// must be followed by another '/', or the end index falls before the start and
				// substring throws.
				String bar_id = url.substring(
						url.indexOf("/chatbar/index/") + 15,
						url.lastIndexOf("/"));
				type = PLAZA_ENTER_CHATBAR;
				intent.putExtra("bar_id", bar_id);
			} else if (target.startsWith("share_chatbar")) {
				// Takes everything after the first '=' in target as the bar id, including any
				// later parameters.
				String bar_id = target.substring(target.indexOf("=") + 1,
						target.length());
				LogUtil.info("--------tag_id" + bar_id);
				type = PLAZA_ENTER_CHATBAR;
				intent.putExtra("bar_id", bar_id);
			} else if (target.startsWith("adswall")) { // 进入广点通
				// Puts the vendor parameter, or "" when absent, under "vendor" for the ads-wall
				// code.
				if (url.indexOf("=") < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String vendor = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("vendor")) {
									vendor = arrForParam[1];
								}
							}
						}
					}
					intent.putExtra("vendor", vendor);
					type = GOTO_ADS_WALL;
				}
			} else if (target.startsWith("open")) {// 邀请好友、百发百中
				// The to and url parameters are stored raw; the site address goes out under the
				// key "tourl". The code is set outside the test, so it is sent even with no
				// parameters.
				if (url.indexOf("=") < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String siteUrl = "";
					String to = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("to")) {
									to = arrForParam[1];
								} else if (arrForParam[0].equals("url")) {
									siteUrl = arrForParam[1];
								}
							}
						}
					}
					intent.putExtra("to", to);
					intent.putExtra("tourl", siteUrl);
				}
				type = OPEN_SPEC_APP;
			} else if (target.startsWith("tasklist")) {
				// Placed before the "task" case, which would otherwise also match "tasklist".
				type = GOTO_TASK;
			} else if (target.startsWith("rsporginvite")) { // 同意拒绝加入公会
				// Reads orgid and answer and sends them as "org" and "action" with the JOIN_ORG
				// code.
				if (url.indexOf("=") < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String action = "";
					String orgid = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("orgid")) {
									orgid = arrForParam[1];
								} else if (arrForParam[0].equals("answer")) {
									action = arrForParam[1];
								}
							}
						}
					}
					intent.putExtra("org", orgid);
					intent.putExtra("action", action);
					type = JOIN_ORG;
				}
			} else if (target.startsWith("shareplaza")) {
				if (url.indexOf("=") < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String shareText = "";
					String shareTitle = "";
					String picUrl = "";
					String linkUrl = "";
					String plaza = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("text")) {
									shareText = arrForParam[1];
								} else if (arrForParam[0].equals("title")) {
									shareTitle = arrForParam[1];
								} else if (arrForParam[0].equals("picurl")) {
									picUrl = arrForParam[1];
								} else if (arrForParam[0].equals("linkurl")) {
									linkUrl = arrForParam[1];
								} else if (arrForParam[0].equals("plaza")) {
									plaza = arrForParam[1];
								}
							}
						}
					}
					// All five values are percent-decoded as UTF-8, and URLDecoder also turns '+'
					// into a space. A malformed escape throws IllegalArgumentException, which this
					// catch does not handle. If the UnsupportedEncodingException is caught, no
					// extras are written and type stays -1.
					try {
						String decodedText = URLDecoder.decode(shareText, "UTF-8");
						String decodedTitle = URLDecoder.decode(shareTitle, "UTF-8");
						String decodedPicUrl = URLDecoder.decode(picUrl, "UTF-8");
						String decodedLinkUrl = URLDecoder.decode(linkUrl, "UTF-8");
						// The plaza value is parsed as an int with 0 passed as the default, and is
						// stored as an int extra, unlike the string extras beside it.
						int plazaType = NumberParseUtil.parseIntOrDefault(
								URLDecoder.decode(plaza, "UTF-8"), 0);
						intent.putExtra("shareTxt", decodedText);
						intent.putExtra("shareTitle", decodedTitle);
						intent.putExtra("picurl", decodedPicUrl);
						intent.putExtra("linkurl", decodedLinkUrl);
						intent.putExtra("plaza", plazaType);
						type = ACTIVE_SHARE;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} else if (target.startsWith("modifypwd")) { // 修改密码
				type = THREE_LOGIN_SET_PWD;
			} else if (target.startsWith("gamecenter?name=turncard")) {
				type = GOTO_TURN_CARD;
			} else if (target.startsWith("gamecenter?name=orgbox")) {
				// 打开盖宝箱
				type = GOTO_ORG_BOX;
			} else if (target.startsWith("gamecenter?name=knowledgecontest")) {
				// 知识竞答
				type = GOTO_ORG_KNOWLEDGE;
			}else if (target.startsWith("horsematch")) { // 跳转到直播内赛马界面
				if (url.indexOf("=") < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String matchid = "";
					String orgid = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("matchid")) {
									matchid = arrForParam[1];
								} else if (arrForParam[0].equals("org_id")) {
									// The query key is "org_id", but the extra is written as
									// "orgid".
									orgid = arrForParam[1];
								}
							}
						}
					}
					type = GOTO_HORSE_MATCH;
					intent.putExtra("orgid", orgid);
					intent.putExtra("matchid", matchid);
				}
			}  else if (target.startsWith("protect?type=myprotect")) {
				type = GOTO_MY_PROTECT_LIST;
			}  else if (target.startsWith("custgift")) { // 自定义礼物里面跳转的
				if (url.indexOf("=") < url.length()) {
					String uidStr = url.substring(url.indexOf("=") + 1);
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String customizeid = uidStr;
					String giftid = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("giftid")) {
									giftid = arrForParam[1];
								} else if (arrForParam[0].equals("customizeid")) {
									customizeid = arrForParam[1];
								}
							}
						}

					}
					// Only customizeid and the custom flag are set on the Gifts object sent under
					// "gift".
					Gifts gift = new Gifts();
					gift.setCustomizeid(customizeid);
					gift.setCustomGift(true);
					intent.putExtra("gift", gift);
					type = GOTO_CUSTOM_GIFT;
				}
			} else if (target.startsWith("plazamsg")) {// 广场未回复的动態url
				if (url.indexOf("=") < url.length()) {
					// Each of the six fields is sent as a string, and a field missing from the
					// query is sent as "".
					String uidStr = url.substring(url.indexOf("?") + 1);
					String[] arrForParams = uidStr.split("&");
					String msgid = "";
					String orgid = "";
					String reqtype = "";
					String orgname = "";
					String group = "";
					String reqcount = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("msgid")) {
									msgid = arrForParam[1];
								} else if (arrForParam[0].equals("orgid")) {
									orgid = arrForParam[1];
								} else if (arrForParam[0].equals("reqtype")) {
									reqtype = arrForParam[1];
								} else if (arrForParam[0].equals("orgname")) {
									orgname = arrForParam[1];
								} else if (arrForParam[0].equals("group")) {
									group = arrForParam[1];
								} else if (arrForParam[0].equals("reqcount")) {
									reqcount = arrForParam[1];
								}
							}
						}
					}
					intent.putExtra("msgid", msgid);
					intent.putExtra("orgid", orgid);
					intent.putExtra("reqtype", reqtype);
					intent.putExtra("orgname", orgname);
					intent.putExtra("group", group);
					intent.putExtra("reqcount", reqcount);
					type = GOTO_SPEC_PLAZA_MSG;
				}
			} else if (target.startsWith("task")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String level = "";
				String title_level = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							// level and title are checked independently, so a later duplicate key
							// replaces an earlier one.
							if (arrForParam[0].equals("level")) {
								level = arrForParam[1];
							}
							if (arrForParam[0].equals("title")) {
								title_level = arrForParam[1];
							}
						}
					}
				}
				intent.putExtra("level", level);
				intent.putExtra("title", title_level);
				type = GOTO_NEW_MISSION;
			} else if (target.startsWith("search")) {
				type = GOTO_SEARCH;
			} else if (target.startsWith("dating")) {
				type = GOTO_DATING;
			} else if (target.startsWith("plazasuper")) {
				type = GOTO_PLAZA_SUPER;
			} else if (target.startsWith("plazanormal")) {
				type = GOTO_PLAZA;
			} else if (target.startsWith("intireply")) {
				// The intimate id is everything after the first '=' in the url.
				String uidStr = url.substring(url.indexOf("=") + 1);
				intent.putExtra("intimateId", uidStr);
				type = GOTO_SWORN_RESPOING;
			} else if (target.startsWith("option?type=newvoice")) {
				type = GOTO_AUDIO_SETTING;
			} else if (target.startsWith("protect?type=list")) { // 保护列表
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String jid = "";
				String sex = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("username")) {
								jid = arrForParam[1];
							}
							if (arrForParam[0].equals("sex")) {
								sex = arrForParam[1];
							}
						}
					}
				}
				type = GOTO_PROTECT_LIST;
				intent.putExtra("jid", jid);
				intent.putExtra("sex", sex);
			} else if (target.startsWith("protect?type=start")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String jid = "";
				String sex = "";
				// level starts at 1, and a level parameter is parsed with 1 passed as the default,
				// so the int extra falls back to 1 when it is absent.
				int level = 1;
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("username")) {
								jid = arrForParam[1];
							}
							if (arrForParam[0].equals("sex")) {
								sex = arrForParam[1];
							}
							if (arrForParam[0].equals("level")) {
								level = NumberParseUtil.parseIntOrDefault(
										arrForParam[1], 1);
							}
						}
					}
				}
				type = GOTO_ENABLE_PROTECT;
				intent.putExtra("jid", jid);
				intent.putExtra("sex", sex);
				intent.putExtra("level", level);
			} else if (target.startsWith("protect?type=upgrade")) {
				// Skips the 9 characters of "username=" and keeps the rest of the url, including
				// any parameters after it.
				String jid = url.substring(url.indexOf("username=") + 9);
				type = GOTO_UPGREADE_PROTECT;
				intent.putExtra("jid", jid);
			} else if (target.startsWith("protect?type=outlist")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String jid = "";
				String sex = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("username")) {
								jid = arrForParam[1];
							}
							if (arrForParam[0].equals("sex")) {
								sex = arrForParam[1];
							}
						}
					}
				}
				type = GOTO_MY_PROTECT;
				intent.putExtra("jid", jid);
				intent.putExtra("sex", sex);
			} else if (target.startsWith("marriage?type=request")) { // 订婚申请
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String marryId = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("marryid")) {
								marryId = arrForParam[1];
							}
						}
					}
				}
				// The marriage request case sends the proposal code 305 with marryId.
				type = GOTO_PRODUCT_PROPOSE;
				intent.putExtra("marryId", marryId);
			} else if (target.startsWith("marriage?type=invitation")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String marryId = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("marryid")) {
								marryId = arrForParam[1];
							}
						}
					}
				}
				// 邀请函确认
				type = GOTO_INVICATION;
				intent.putExtra("marryId", marryId);
			} else if (target.startsWith("app://marriage?type=prepare")
					|| target.startsWith("marriage?type=prepare")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String marryId = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("marryid")) {
								marryId = arrForParam[1];
							}
						}
					}
				}
				type = GOTO_WEDDING_CER;
				intent.putExtra("marryId", marryId);
			} else if (target.startsWith("marriage?type=sendinvit")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String marryId = "";
				String fromJid = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("marryid")) {
								marryId = arrForParam[1];
							} else if (arrForParam[0].equals("fromjid")) {
								fromJid = arrForParam[1];
							}
						}
					}
				}
				// 立即去订婚
				type = SEND_INVICATION;
				intent.putExtra("marryId", marryId);
				intent.putExtra("fromJid", fromJid);
			} else if (target.startsWith("marriage?type=ignore")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String msgId = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							// The key here is "msgId" with a capital I, and equals is
							// case-sensitive.
							if (arrForParam[0].equals("msgId")) {
								msgId = arrForParam[1];
							}
						}
					}
				}
				// 删除此条消息
				type = DELETE_THIS_MESSAGE;
				intent.putExtra("msgId", msgId);
			} else if (target.startsWith("marriage?type=reqinvit")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String marryId = "";
				String nick = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("marryid")) {
								marryId = arrForParam[1];
							} else if (arrForParam[0].equals("nick")) {
								// nick is URL-decoded; if the decoding throws
								// UnsupportedEncodingException, the raw value is kept.
								try {
									nick = URLDecoder.decode(arrForParam[1],
											"UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
									nick = arrForParam[1];
								}
							}
						}
					}
				}
				// 进去婚礼现场
				type = GET_INVICATION;
				intent.putExtra("marryId", marryId);
				intent.putExtra("nick", nick);
			} else if (target.startsWith("down")) { // 进入推荐下载页面
				type = GOTO_RECOMMEND_DOWNLOAD;
			} else if (target.contains("weddingroom")) {
				Map<String, String> map = UrlParamParser.parseParams(url);
				String marryId = map.get("marryid");
				intent.putExtra("marryId", marryId);
				type = GET_INVICATION;
			} else if (target.startsWith("moleattack")) {
				// 金点点大作战
				type = GOTO_GAME_DETAIL;
			} else if (target.startsWith("marriage?type=divorce")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String marryId = "";
				String requestuser = "";
				String action = "";
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("marryid")) {
								marryId = arrForParam[1];
							} else if (arrForParam[0].equals("requestuser")) {
								requestuser = arrForParam[1];
							}
							if (arrForParam[0].equals("action")) {
								action = arrForParam[1];
							}
						}
					}
				}
				// 去离婚
				intent.putExtra("marryId", marryId);
				// Only action values "agree" and "refuse" choose a code. Any other value leaves
				// type at -1, but marryId has already been put.
				if ("agree".equals(action)) {
					intent.putExtra("yes_or_no", "agree");
					type = NORMAL_DIVORCE_AGREE;
				} else if ("refuse".equals(action)) {
					intent.putExtra("yes_or_no", "refuse");
					type = NORMAL_DIVORCE_REFUCE;
				}
			} else if (target.startsWith("master")) {
				type = GOTO_MASTER;
			} else if (target.startsWith("looklook")) {
				type = GOTO_CASUAL;
			} else if (target.startsWith("plazagroup")) {
				// The value after the first '=' picks the screen: "0" sends GOTO_PLAZA, "1" sends
				// GOTO_PLAZAGROUP, and anything else leaves type at -1.
				String uidStr = url.substring(url.indexOf("=") + 1);
				if (uidStr != null && uidStr.equals("0")) {
					type = GOTO_PLAZA;
				} else if (uidStr != null && uidStr.equals("1")) {
					type = GOTO_PLAZAGROUP;
				}
			} else if (target.startsWith("vcard")) {
				String jid = "";
				String usernameKey = "username";
				int i = url.indexOf(usernameKey);
				// 跳过 "username="
				String jidPart = url.substring(i + usernameKey.length() + 1);
				if (jidPart != null) {
					if (!url.contains("@mk")) {
						jid = url.substring(i + usernameKey.length() + 1) + "@mk";
					} else {
						jid = url.substring(i + usernameKey.length() + 1);
					}
				}
				intent.putExtra("jid", jid);
				type = GOTO_VCARD;
			} else if (target.startsWith("goods")) {
				// 积分商城
				if (url.contains("url=")) {
					String embeddedUrl = url.substring(url.indexOf("url=") + 4);
					if (embeddedUrl != null) {
						url = url.substring(url.indexOf("url=") + 4);
						if (url.indexOf("http://") == -1) {
							url = "http://" + url;
						}
					}
				}
				// The page title comes from a string resource and is sent with the address under
				// "title".
				String pointsTitle = context.getResources().getString(
						R.string.chat_main_services_item_name_points);
				intent.putExtra("url", url);
				intent.putExtra("title", pointsTitle);
				type = GOTO_MYPOINTS_GIFT;
			} else if (target.startsWith("pointstore")) {
				type = GOTO_MYPOINTS;
			} else if (target.startsWith("ranking")) {
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				String typeStr = "";
				String area = null;
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("type")) {
								typeStr = arrForParam[1];
							} else if (arrForParam[0].equals("area")) {
								area = arrForParam[1];
							}
						}
					}
				}
				int rankType = 0;
				// isShowArea is true only when the area parameter is present and non-empty.
				intent.putExtra("isShowArea", !TextUtils.isEmpty(area));
				intent.putExtra("area", area);
				if (typeStr.equals("popular")) {
					rankType = 0;
					type = GOTO_RANKING;
				} else if (typeStr.equals("rich")) {
					rankType = 1;
					type = GOTO_RANKING;
				} else if (typeStr.equals("rookie")) {
					rankType = 3;
					type = GOTO_RANKING;
				} else if (typeStr.equals("glamour")) {
					rankType = 2;
					type = GOTO_RANKING;
				}else if (url.contains("hot")) {
					intent.putExtra("type", 0);
					type = GOTO_RANKING;
				} else if (url.contains("rich")) {
					intent.putExtra("type", 1);
					type = GOTO_RANKING;
				} else if (url.contains("new")) {
					intent.putExtra("type", 3);
					type = GOTO_RANKING;
				} else if (url.contains("glamour")) {
					intent.putExtra("type", 2);
				} else if (typeStr.equals("glatotal")) {
					type = GOTO_GLATOTAL;
				} else if (typeStr.equals("poptotal")) {
					type = GOTO_POPTOTAL;
				}else {
					type = GOTO_RANKING;
				}
				// Written last under the same key, so it replaces any "type" value put by the
				// fallback checks; in those cases rankType is still 0.
				intent.putExtra("type", rankType);
			} else if (target.startsWith("rank")) {
				// Searches the whole url for each word in turn. The first hit sets "type", and the
				// ranking code is sent even when none matches.
				if (url.contains("hot")) {
					intent.putExtra("type", 0);
				} else if (url.contains("rich")) {
					intent.putExtra("type", 1);
				} else if (url.contains("new")) {
					intent.putExtra("type", 3);
				} else if (url.contains("glamour")) {
					intent.putExtra("type", 2);
				}
				type = GOTO_RANKING;
			} else if (target.startsWith("money")) {
				type = GOTO_MYWALLET;
				// A page=goldlist part anywhere in target switches from the wallet code to the
				// gold-list code.
				if (target.contains("page=goldlist")) {
					type = GOTO_WALLET_GOLD_LIST;// 金币流水
				}
			} else if (target.startsWith(SHARE_TO_TAG)) { // 分享到平台好友
				// Reads body, url and to and sends them as "text", "url" and "to" with the SNS
				// share code; the values are not decoded.
				if (url.indexOf("=") < url.length()) {
					String[] arrForParams = url.substring(url.indexOf("?") + 1)
							.split("&");
					String txtShare = "";
					String picUrl = "";
					String typeStr = "";
					String to = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("type")) {
									typeStr = arrForParam[1];
								} else if (arrForParam[0].equals("body")) {
									txtShare = arrForParam[1];
								} else if (arrForParam[0].equals("url")) {
									picUrl = arrForParam[1];
								} else if (arrForParam[0].equals("to")) {
									to = arrForParam[1];
								}
							}
						}
					}
					type = GOTO_SNS_SHARE;
					intent.putExtra("text", txtShare);
					intent.putExtra("url", picUrl);
					intent.putExtra("to", to);
				}
			} else if (target.startsWith("openshare")) { // 弹出分享框
				type = SHOW_SHARE_DIALOG;
			} else if (target.startsWith("share")) {
				// The whole original url is forwarded for the share screen to read.
				intent.putExtra("url", url);
				type = GOTO_SHARE;
			} else if (target.startsWith("voice")) {
				type = GOTO_VOICESOUNDRECORD;
			} else if (target.startsWith("avatar")) {
				type = GOTO_PHOTO;
			} else if (target.startsWith("speeddate")) {
				type = GOTO_ENTER_CHAT_ROOM;
			} else if (target.startsWith("speeddating")) {
				type = GOTO_DATING_MATCHES_INDEX;
			} else if (target.startsWith("squaremessage")) {
				type = GOTO_PLAZA;
			} else if (target.startsWith("spread")) {
				type = GOTO_SPREAD;
			} else if (target.startsWith("praiseapp")) {
				type = GOTO_PRAISE_APP;
			} else if (target.startsWith("praise")) {
				String jid = "";
				String sex = "";
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("jid")) {
									jid = arrForParam[1];
								} else if (arrForParam[0].equals("sex")) {
									sex = arrForParam[1];
								}
							}
						}
					}
				}
				// A User is built from jid and sex, both "" when absent, and sent under "user".
				User user = new User(jid);
				user.setSex(sex);
				intent.putExtra("user", user);
				type = GOTO_PRAISE;
			} else if (target.startsWith("alert")) {
				if (url.contains("msg")) {
					// Everything after "msg=" up to the end of the url is taken, so later
					// parameters become part of the message. It is decoded as UTF-8, with the raw
					// text kept if that throws UnsupportedEncodingException.
					int msgStart = url.indexOf("msg=") + 4;
					String encodedMsg = url.substring(msgStart);
					String alertMsg = "";
					try {
						encodedMsg = URLDecoder.decode(encodedMsg, "UTF-8");
						alertMsg = encodedMsg;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						alertMsg = url.substring(msgStart);
					}
					intent.putExtra("msg", alertMsg);
					type = GOTO_ALERT_MSG;
				}
			} else if (target.startsWith("appstore")) {
				type = GOTO_EVALUATE_SOFTWARE;
			} else if (target.startsWith("download")) {
				type = GOTO_DONWLOAD_APP;
			} else if (target.startsWith("flowerball")) {
				type = GOTO_THROW_BALL;
			} else if (target.startsWith("gift")) {
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					// Each recognised key fills one PlazaGift field. The name is URL-decoded, and
					// "jindou" is written to the same yuanbao field as "yuanbao", so the later of
					// the two in the query wins.
					PlazaGift gift = new PlazaGift();
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("id")) {
									gift.setId(arrForParam[1]);
								} else if (arrForParam[0].equals("name")) {
									String value1 = arrForParam[1];
									try {
										value1 = URLDecoder.decode(value1,
												"UTF-8");
										gift.setName(value1);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
										gift.setName(arrForParam[1]);
									}

								} else if (arrForParam[0].equals("gold")) {
									gift.setGold(arrForParam[1]);
								} else if (arrForParam[0].equals("points")) {
									gift.setPoints(arrForParam[1]);
								} else if (arrForParam[0].equals("exp")) {
									gift.setExp(arrForParam[1]);
								} else if (arrForParam[0].equals("glamour")) {
									gift.setGlamour(arrForParam[1]);
								} else if (arrForParam[0].equals("fileid")) {
									gift.setFileid(arrForParam[1]);
								} else if (arrForParam[0].equals("yuanbao")) {
									gift.setYuanbao(arrForParam[1]);
								} else if (arrForParam[0].equals("moneytype")) {
									gift.setMoneyType(arrForParam[1]);
								} else if (arrForParam[0].equals("jindou")) {
									gift.setYuanbao(arrForParam[1]);
								} else if (arrForParam[0].equals("fileid")) {
									gift.setFileid(arrForParam[1]);
								}
							}
						}
					}
					type = GOTO_GIFTS;
					intent.putExtra("plazagift", gift);
				}
			} else if (target.startsWith("leave")) {
				int equalsIndex = url.indexOf("=");
				// The receiver's jid is everything after the first '=' in the url.
				String jid = url.substring(equalsIndex + 1);
				User user = new User();
				user.setJid(jid);
				intent.putExtra("user", user);
				type = GOTO_SEND_LEAVE_MSG;
			} else if (target.startsWith("sendgift")) {
				User user = new User();
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("jid")) {
								user.setJid(arrForParam[1]);
							} else if (arrForParam[0].equals("sex")) {
								user.setSex(arrForParam[1]);
							} else if (arrForParam[0].equals("photo")) {
								// The single photo value is used as both the thumbnail and the
								// full-picture id of a new Photo added to the user's photo list.
								Photo photo = new Photo();
								photo.setThumbnailFileid(arrForParam[1]);
								photo.setPicFileid(arrForParam[1]);
								user.getPhotos().add(photo);
							} else if (arrForParam[0].equals("nick")) {
								String nick = arrForParam[1];
								// Decoding is skipped for an empty nick; if it throws
								// UnsupportedEncodingException, the undecoded nick is kept.
								if (!TextUtils.isEmpty(nick)) {
									try {
										nick = URLDecoder.decode(nick, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								user.setNick(nick);
							}
						}
					}
				}
				intent.putExtra("user", user);
				type = GOTO_BACKGIFT;
			} else if (target.startsWith("propdetail")) {
				int equalsIndex = url.indexOf("=");
				// The value after the first '=' is looked up through App.dbUtil.getPropByProp, and
				// the result is sent under "prop".
				String prop = url.substring(equalsIndex + 1);
				intent.putExtra("prop",
						App.dbUtil.getPropByProp(prop));
				type = GOTO_PROP;
			} else if (target.startsWith("buyvip")) {
				int equalsIndex = url.indexOf("=");
				String prop = url.substring(equalsIndex + 1);
				intent.putExtra("prop",
						App.dbUtil.getPropByProp(prop));
				// Same lookup as the prop detail case, but with the VIP purchase code.
				type = GOTO_BUY_VIP;
			} else if (target.startsWith("plaza")) {
				// Generic plaza match, reached only after the more specific plaza prefixes above
				// have failed.
				type = GOTO_PLAZA;
			} else if (target.startsWith("guard")) {
				type = GOTO_GUARD;
			} else if (target.startsWith("honors")) {
				type = GOTO_MEDAL_HALL;
			} else if (target.startsWith("honorhtml")) { // 明人堂充值
				User user = new User();
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							// For this recharge link, the id parameter is stored as the user's
							// jid.
							if (arrForParam[0].equals("id")) {
								user.setJid(arrForParam[1]);
							} else if (arrForParam[0].equals("nick")) {
								String nick = arrForParam[1];
								if (!TextUtils.isEmpty(nick)) {
									try {
										nick = URLDecoder.decode(nick, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								user.setNick(nick);
							}
						}
					}
				}
				intent.putExtra("user", user);
				type = MINGRENTANG_TO_MEDAL;
			} else if (target.startsWith("overseashtml")) {
				// The overseas recharge link carries no extras.
				type = HAIWAI_RECHARGE_SUC;
			} else if (target.startsWith("sendbirthgift")) {
				User user = new User();
				String[] arrForParams = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (arrForParams.length > 0) {
					for (int i = 0; i < arrForParams.length; i++) {
						String[] arrForParam = arrForParams[i].split("=");
						if (arrForParam.length == 2) {
							if (arrForParam[0].equals("jid")) {
								user.setJid(arrForParam[1]);
							} else if (arrForParam[0].equals("sex")) {
								user.setSex(arrForParam[1]);
							} else if (arrForParam[0].equals("photo")) {
								Photo photo = new Photo();
								photo.setThumbnailFileid(arrForParam[1]);
								photo.setPicFileid(arrForParam[1]);
								user.getPhotos().add(photo);
							} else if (arrForParam[0].equals("nick")) {
								String nick = arrForParam[1];
								if (!TextUtils.isEmpty(nick)) {
									try {
										nick = URLDecoder.decode(nick, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								user.setNick(nick);
							}
						}
					}
				}
				intent.putExtra("user", user);
				type = GOTO_SENDBIRTHGIFT;
			} else if (target.startsWith("proprenew")) {
				int equalsIndex = url.indexOf("=");
				String prop = url.substring(equalsIndex + 1);
				// Same prop lookup as above, sent with the renewal code.
				intent.putExtra("prop",
						App.dbUtil.getPropByProp(prop));
				type = GOTO_PROPRENEW;
			} else if (target.startsWith("halloffame")) {
				type = GOTO_HALLOFFAME;
			} else if (target.startsWith("event")) {
				int equalsIndex = url.indexOf("=");
				// Everything after the first '=' is passed as the event page address.
				String eventUrl = url.substring(equalsIndex + 1);
				intent.putExtra("url", eventUrl);
				type = GOTO_EVENT;
			} else if (target.startsWith("honor")) {
				// Placed after "honors", "honorhtml" and "halloffame", so it sees only the
				// remaining honor targets.
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					ALMedal medal = new ALMedal();
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("id")) {
									medal.setId(arrForParam[1]);
								} else if (arrForParam[0].equals("name")) {
									// Unlike desc, the name is stored without URL-decoding.
									medal.setName(arrForParam[1]);
								} else if (arrForParam[0].equals("desc")) {
									String value1 = arrForParam[1];
									try {
										value1 = URLDecoder.decode(value1,
												"UTF-8");
										medal.setCondition(value1);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
										medal.setCondition(arrForParam[1]);
									}

								} else if (arrForParam[0].equals("exp")) {
									medal.setExp(arrForParam[1]);
								} else if (arrForParam[0].equals("glamour")) {
									// glamour goes to setGlmour and fileid to setAvatar on the
									// medal.
									medal.setGlmour(arrForParam[1]);
								} else if (arrForParam[0].equals("fileid")) {
									medal.setAvatar(arrForParam[1]);
								}
							}
						}
					}
					type = PLAZA_SHOW_MEDAL;
					intent.putExtra("medal", medal);
				}
			} else if (target.startsWith("orghonor")) {
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					// Reached before the "org" case, which would otherwise match "orghonor" too.
					// Only desc is URL-decoded.
					OrgHonor orgHonor = new OrgHonor();
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("id")) {
									orgHonor.setId(arrForParam[1]);
								} else if (arrForParam[0].equals("name")) {
									orgHonor.setName(arrForParam[1]);
								} else if (arrForParam[0].equals("fileid")) {
									orgHonor.setFileid(arrForParam[1]);
								} else if (arrForParam[0].equals("desc")) {
									String value1 = arrForParam[1];
									try {
										value1 = URLDecoder.decode(value1,
												"UTF-8");
										orgHonor.setDesc(value1);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
										orgHonor.setDesc(arrForParam[1]);
									}

								}
							}
						}
					}
					type = GOTO_ORGHONOR;
					intent.putExtra("mOrgHonor", orgHonor);
				}
			} else if (target.startsWith("org")) {
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					if (arrForParams.length > 0) {
						String orgId = "";
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("id")) {
									orgId = arrForParam[1];
								}
							}
						}
						if (!StringUtil.isEmpty(orgId)) {
							orgId = orgId.replace("'", "");
							type = GOTO_ORG;
							intent.putExtra("id", orgId);
						}
					}
				}
			} else if (target.startsWith(TAG_TRUEWORDS)) {
				// 金币真言
				String[] params = url.substring(
						url.indexOf(TAG_SPLIT) + TAG_SPLIT.length()).split(
						TAG_SPLIT);
				// The part after the first separator is split again by the separator. With no
				// separator, indexOf gives -1, the whole url yields one part, and type stays -1.
				// The first part goes to parseLongParam, and the object is added only when that
				// returns true; the second part is sent as "id".
				if (params.length > 1) {
					type = GOTO_ANSWER_TRUEWORDS;
					TweetTruewords tweetTrueWords = new TweetTruewords();
					if (tweetTrueWords.parseLongParam(params[0])) {
						intent.putExtra("mTweetTrueWords", tweetTrueWords);
					}
					intent.putExtra("id", params[1]);
				}
			} else if (target.startsWith(VAUTH_TAG)) {
				type = GOTO_VAUTH;
			} else if (target.startsWith(SHARE_TO_TAG)) {
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					String txtShare = "";
					String picUrl = "";
					String typeStr = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i]
									.split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("type")) {
									typeStr = arrForParam[1];
								} else if (arrForParam[0].equals("body")) {
									txtShare = arrForParam[1];
								} else if (arrForParam[0].equals("url")) {
									picUrl = arrForParam[1];
								}
							}
						}
					}
					type = GOTO_SNS_SHARE;
					intent.putExtra("text", txtShare);
					intent.putExtra("url", picUrl);
				}
			} else if (target.startsWith("at")) {
				String jid = "";
				String nick = "";
				boolean isOrg = false;
				int equalsIndex = url.indexOf("=");
				String imageurl = null;
				String orgId = null;
				String orgName = null;
				if (equalsIndex < url.length()) {
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("jid")) {
									jid = arrForParam[1];
								} else if (arrForParam[0].equals("nick")) {
									String value1 = arrForParam[1];
									try {
										nick = URLDecoder.decode(value1,
												"UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
										nick = arrForParam[1];
									}
								} else if (arrForParam[0].equals("type")) {
									String groupValue = arrForParam[1];
									// A type value of "org" only adds the "group" extra "1"; other
									// values are ignored.
									if (!TextUtils.isEmpty(groupValue)
											&& groupValue.equals("org")) {
										isOrg = true;
									}
								} else if (arrForParam[0].equals("orgid")) {
									orgId = arrForParam[1];
								} else if (arrForParam[0].equals("orgname")) {
									orgName = arrForParam[1];
								} else if (arrForParam[0].equals("avatar")) {
									imageurl = arrForParam[1];
								}
							}
						}
					}
				}
				// imagefileid is null when no avatar parameter was given.
				intent.putExtra("jid", jid);
				intent.putExtra("nick", nick);
				intent.putExtra("imagefileid", imageurl);
				if (isOrg) {
					intent.putExtra("group", "1");
				}
				// The Organization extra is added only when both orgid and orgname are non-empty.
				if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgName)) {
					Organization org = new Organization();
					org.setId(orgId);
					org.setName(orgName);
					intent.putExtra("org", org);
				}
				type = GOTO_AT_USER;
			} else if (target.startsWith("showroom")) {
				int equalsIndex = url.indexOf("=");
				if (equalsIndex < url.length()) {
					String[] arrForParams = url.substring(
							url.indexOf("?") + 1).split("&");
					// roomid, ip and port are all sent as strings, "" when absent; port is not
					// parsed.
					String ip = "";
					String rooid = "";
					String port = "";
					if (arrForParams.length > 0) {
						for (int i = 0; i < arrForParams.length; i++) {
							String[] arrForParam = arrForParams[i].split("=");
							if (arrForParam.length == 2) {
								if (arrForParam[0].equals("roomid")) {
									rooid = arrForParam[1];
								} else if (arrForParam[0].equals("ip")) {
									ip = arrForParam[1];
								} else if (arrForParam[0].equals("port")) {
									port = arrForParam[1];
								}
							}
						}
					}
					type = GOTO_SHOW_ROOM;
					intent.putExtra("roomid", rooid);
					intent.putExtra("ip", ip);
					intent.putExtra("port", port);
				}
			} else if (target.startsWith("version")) {
				// 版本链接不做跳转
			} else if (target.startsWith("live_download")) {
				type = GOTO_DOWNLOAD_LIVE_APP;
			} else if (target.startsWith("turn_over_cards")) {
				type = GOTO_CARDS_ACTIVITY;
			} else if (target.startsWith("rescindCopilot")) {//撤销副驾
				// Parameters come from UrlParamParser as a map, and each missing key is replaced
				// by "" before being put.
				Map<String, String> params = UrlParamParser.parseParams(url);
				String usercar_id = params.get("usercar_id") == null ? "" : params.get("usercar_id");
				String username = params.get("username") == null ? "" : params.get("username");
				String nick = params.get("nick") == null ? "" : params.get("nick");
				String percent = params.get("percent") == null ? "" : params.get("percent");
				intent.putExtra("usercar_id", usercar_id);
				intent.putExtra("username", username);
				intent.putExtra("nick", nick);
				intent.putExtra("percent", percent);
				type = REMOVE_COPILOT;
			} else if (target.startsWith("addCopilot")) {//添加副驾
				Map<String, String> params = UrlParamParser.parseParams(url);
				String usercar_id = params.get("usercar_id") == null ? "" : params.get("usercar_id");
				intent.putExtra("usercar_id", usercar_id);
				type = ADD_COPILOT;
			} else if (target.startsWith("renewal")) {
				Map<String, String> params = UrlParamParser.parseParams(url);
				String propsid = params.get("propsid") == null ? "" : params.get("propsid");
				intent.putExtra("propsid", propsid);
				type = CAR_RENEW;
			} else {
				// Trimmed before the scheme checks; target was taken from the untrimmed url.
				url = url.trim();
				if (url.startsWith("app://")) {
					type = UPDATE_TOAST;
				} else {
					if (!url.startsWith("http://")&&!url.startsWith("https://")) {
						url = "http://" + url;
					}
					intent.putExtra("url", url);
					intent.putExtra("isNeedToken", isNeedToken);
					type = GOTO_WEBVIEW;
				}
			}
			// Unless an exception escapes a branch, the message is sent here for every url,
			// carrying the Intent even when type is still -1 or extras were only partly filled.
			msg.what = type;
			msg.obj = intent;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Uses url.contains rather than prefix tests, so a keyword anywhere in the url selects a
	 * branch, and the first matching branch wins. type 1 means an Intent was prepared and is
	 * started through context.startMyActivity at the end. The ranking case returns early, and the
	 * goods and fallback cases open a web page themselves.
	 */
	public void HttpPrefixGoto(BaseActivity context, String url) {
		int type = 0;
		Intent intent = new Intent();

		// 个人信息主页面
		if (url.contains("vcard")) {
			// Adding 9 skips "username=". The jid gets "@mk" appended unless the url already
			// contains it, and is compared with App.myVcard, which must be non-null, to choose the
			// own-profile or friend-profile screen.
			int index = url.indexOf("username");
			String jid = "";
			if (url.substring(index + 9) != null) {
				if (!url.contains("@mk")) {
					jid = url.substring(index + 9) + "@mk";
				} else {
					jid = url.substring(index + 9);
				}
				if (jid.equals(App.myVcard.getJid())) {
					intent.setClass(context, NewPersonInfo.class);
					type = 1;
				} else {
					intent.setClass(context, NewFriendInfo.class);
					User user = new User();
					user.setJid(jid);
					intent.putExtra("user", user);
					type = 1;
				}
			}
		} else if (url.contains("ranking")) {
			int index = url.indexOf("type");
			// Everything after "type=" to the end of the url is compared, so "type=rich&x=1"
			// matches no name and falls to 0.
			String rankingStr = url.substring(index + 5);
			if (rankingStr != null) {
				rankingStr = url.substring(index + 5);

				int rankType = 0;

				// This mapping gives rookie 2 and glamour 3, while gotoInner sends rookie as 3 and
				// glamour as 2.
				if (rankingStr.equals("popular")) {
					rankType = 0;
				} else if (rankingStr.equals("rich")) {
					rankType = 1;
				} else if (rankingStr.equals("rookie")) {
					rankType = 2;
				} else if (rankingStr.equals("glamour")) {
					rankType = 3;
				}else {
					rankType = 0;
				}

				// Opens the ranking screen itself and returns, skipping the startMyActivity step
				// at the end.
				NewRankingActivity.start(context,rankType);
				return;
			}
		} else if (url.contains("money")) {
			intent.setClass(context, MyWallet.class);
			type = 1;
		} else if (url.contains("pointstore")) {
			// Reached only when "money" is absent; it opens the same wallet screen with toPoint
			// set.
			intent.setClass(context, MyWallet.class);
			intent.putExtra("toPoint", true);
			type = 1;
		} else if (url.contains("goods")) {
			String userName = "";
			// The user name is the part of the own jid before '@', or "" when there is no '@'.
			int ind = App.myVcard.getJid().indexOf("@");
			if (ind != -1) {
				userName = App.myVcard.getJid().substring(0, ind);
			}

			if (url.contains("url=")) {
				String embeddedUrl = url.substring(url.indexOf("url=") + 4);
				if (embeddedUrl != null) {
					url = url.substring(url.indexOf("url=") + 4);
					if (url.indexOf("http://") == -1) {
						url = "http://" + url;
					}
				}
			}
			// The address becomes the target url with "/userName/token" appended, using the
			// current account's token, and opens in the web view with the points title. type stays
			// 0, so no activity is started below.
			url = url + "/" + userName + "/" + App.myAccount.getToken();
			String pointsTitle = context.getResources().getString(
					R.string.chat_main_services_item_name_points);
			WebViewManager.getInstance().gotoSpecUrlActivity(context, pointsTitle,
					url, false);
		} else if (url.contains("flowerball")) {
			intent.setClass(context, NewThrowBallIndexActivity1.class);
			type = 1;
		} else if (url.contains("share_chatbar")) {
			int equalsIndex = url.indexOf("=");
			int ampIndex = url.indexOf("&");
			if (equalsIndex < url.length() && equalsIndex != -1 && ampIndex != -1) {
				String tag_id;
				tag_id = url.substring(equalsIndex + 1, ampIndex);
				LogUtil.info("--------tag_id" + tag_id);
			}
		}else {
			// Any url matching no keyword opens in the web view with no title.
			WebViewManager.getInstance().gotoSpecUrlActivity(context, null,
					url, false);
		}
		// type stays 0 when the branch already navigated or had nothing to open.
		if (type != 0) {
			context.startMyActivity(intent);
		}
	}

	//撤销副驾
	public static final int REMOVE_COPILOT = 333;
	//添加副驾
	public static final int ADD_COPILOT = 334;
	/**
	 * Code for "renewal" links, sent with the propsid extra.
	 */
	public static final int CAR_RENEW = 335;
	//wallet update-toast
	public static final int UPDATE_TOAST = 336;
	//跳转到翻牌界面
	public static final int GOTO_CARDS_ACTIVITY = 332;
	//跳转到下载直播界面
	public static final int GOTO_DOWNLOAD_LIVE_APP = 331;
	/**
	 * Sent by both chatbar cases with the bar id under "bar_id".
	 */
	public static final int PLAZA_ENTER_CHATBAR = 330;
	/**
	 * Sent for "overseashtml" links.
	 */
	public static final int HAIWAI_RECHARGE_SUC = 329;
	//跳转到购买Vip的界面
	public static final int GOTO_BUY_VIP = 327;
}
