/*
 * Wraps the app's HTTP endpoints for user lists, gifts and bags, privileges, payment orders,
 * awards, missions, activities, location upload, roster, rankings and usage statistics, each as a
 * public static method that returns a result object or a flag. Most methods take a base URL from
 * App.serverInfo when that field is non-blank and otherwise fall back to a hard-coded URL, append
 * a URL-encoded query, open the connection through HttpInstrumentation, and set request headers
 * before getResponseCode sends the request. Header-based calls store the HTTP status as the result
 * code and, on 200, replace it with the server's numeric code header; XML-based calls walk the
 * body with XmlReader and readElementText. Some methods swallow exceptions and return empty or
 * partial results, while others print and rethrow them to the caller. requestUploadLbsInfo keeps
 * the only state shared between calls, which it uses to skip repeated location uploads.
 */
package net.calnovan;

import android.text.TextUtils;
import android.util.Log;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.android.HttpRequestUtil;
import com.elvavan.cnmeach.common.util.roster.RosterParseCallback;
import com.elvavan.cnmeach.common.util.roster.RosterParser;
import com.elvavan.cnmeach.common.view.cacheimage.IoUtils;
import com.elvavan.cnmeach.common.view.cacheimage.Md5Util;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.bugtags.library.agent.instrumentation.HttpInstrumentation;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import net.dalrira.Activitys;
import net.dalrira.BuyPrivilegeHttpRqWrap;
import net.dalrira.BuyPrivilegeResult;
import net.dalrira.ConsumePackage;
import net.dalrira.DateRecords;
import net.dalrira.GetActivitysResult;
import net.dalrira.GetMissionAwardResult;
import net.dalrira.GetMissionResult;
import net.dalrira.GetSystemAwardResult;
import net.dalrira.Gifts;
import net.dalrira.GoldAwardHttpRqWrap;
import net.dalrira.GoogleChargeHttpResultWrap;
import net.dalrira.GoogleChargeHttpRqWrap;
import net.dalrira.HttpRqWrap;
import net.dalrira.HttpSendGiftResult;
import net.dalrira.HttpSendPlazaResult;
import net.dalrira.Mission;
import net.dalrira.MissionAwardHttpRqWrap;
import net.dalrira.MissionHttpRqWrap;
import net.dalrira.MyDateRecordDataWrap;
import net.dalrira.RankData;
import net.dalrira.RankingUser;
import net.dalrira.RecdownloadAppInfo;
import net.dalrira.RechargeInfo;
import net.dalrira.SendGiftHttpRqWrap;
import net.dalrira.SendPlazaHttpRqWrap;
import net.dalrira.UPPayInfo;
import net.dalrira.UploadLbsInfoHttpWrap;
import net.dalrira.UploadLbsInfoResult;
import net.dalrira.VersionConfig;

/**
 * 通过 HTTP 请求数据，直接返回数据对象。</br> 例如：查询附近的人、赠送礼物等。
 */
public final class HttpDataHelper {
	/**
	 * Used only as the log tag in updateRegisterStep.
	 */
	private static String TAG = HttpDataHelper.class.getSimpleName();

	/**
	 * Result of requestNearbyUsers. begin and end are parsed from the response headers of the same
	 * names, hasMore comes from the more attribute of <nearbyusers>, and users gets one record per
	 * <user> element. After a failed request it comes back with an empty list, zeros and false.
	 */
	public static class NearbyUserDataWrap {
		public ArrayList<DateRecords> users = new ArrayList<DateRecords>();
		public int begin = 0;
		public int end = 0;
		public boolean hasMore = false;
	}

	/**
	 * Plain holder for a ranking list; it starts with an empty list, so a fresh instance never
	 * hands out null.
	 */
	public static class RankUserListDataWrap {
		public ArrayList<RankingUser> rankUsers = new ArrayList<RankingUser>();
	}

	public static final String DES_KEY = "DES_KEY_PLACEHOLDER";

	public static final String TASK_SHARE_QQ = "QQ";
	public static final String TASK_SHARE_WEIBO = "WEIBO";
	public static final String TASK_SHARE_WEIXIN = "WEIXIN";

	/**
	 * Endpoints come in pairs: a full URL used as the fallback, and a suffix that methods append
	 * to the base configured in App.serverInfo when that base is non-blank. The %d and %s
	 * placeholders are filled by String.format, here with a per-sex count and the sex string.
	 */
	public static final String GET_HOME_PAGE_USERS_URL = "http://203.0.113.68:8080/IMExtendWebService/servlet/HomePageUsersServlet?count=%d&sex=%s";
	private static String HOME_PAGE_USERS_SUFIX = "/IMExtendWebService/servlet/HomePageUsersServlet?count=%d&sex=%s";

	/**
	 * Placeholders are filled in order with username, begin, end + 1 and sex by
	 * requestNearbyUsers, so the template and that argument order must change together.
	 */
	public static final String GET_NEARBY_USERS_URL = "http://203.0.113.68:8080/IMExtendWebService/servlet/NearbyUsersServlet?username=%s&begin=%d&end=%d&sex=%s";
	private static String NEARBY_USERS_SUFIX = "/IMExtendWebService/servlet/NearbyUsersServlet?username=%s&begin=%d&end=%d&sex=%s";

	/**
	 * requestSendGift uses an equal literal, not this constant, as its fallback, so editing one
	 * does not change the other; GIFT_SEND_SUFIX goes after the configured charge base.
	 */
	public static final String SEND_GIFT_URL = "http://203.0.113.69:8280/Charge/giftsend.action";
	private static String GIFT_SEND_SUFIX = "/Charge/giftsend.action";

	public static final String BUY_GIFT_TO_PACKAGE_URL = "http://203.0.113.69:8280/Charge/bag.action";
	private static String BAG_SUFIX = "/Charge/bag.action";

	public static final String BUY_PRIVILEGE_URL = "http://203.0.113.69:8280/Charge/propsbuy.action";
	private static String PROPS_BUY_SUFIX = "/Charge/propsbuy.action";

	/**
	 * Fallback for requestGoogleCharge; the suffix goes after the configured charge base.
	 */
	public static final String GOOGLE_CHARGE_URL = "http://203.0.113.69:8080/IMExtendWebService/servlet/GoogleChargeServlet";
	private static String GOOGLE_CHARGE_SUFIX = "/IMExtendWebService/servlet/GoogleChargeServlet";

	/**
	 * Fallback for requestUploadAlipayOrder, requestCheckAlipayAuthCode and
	 * requestUploadUPPayOrder when getAlipayUrl is blank; a configured URL is used whole, without
	 * a suffix.
	 */
	public static final String ALIPAY_SERVERLET_URL = "http://203.0.113.69:8280/Charge/alipay.action";
	public static final String ALIPAY_SERVERLET_SUFIX = "/Charge/alipay.action";

	public static final String UPPAY_SERVERLET_SUFIX = "/pay/unionpay/action/purchase.php";
	
	public static final String YEE_PAY_SERVERLET_SUFIX = "/Charge/yeepay.action";

	/**
	 * requestUploadWeixinOrder picks one of these two fallbacks by the application's package name
	 * when App.serverInfo has no order URL.
	 */
	public static final String WEIXIN_SERVERLET_URL = "http://203.0.113.69:8280/Charge/weixin.action";
	public static final String WEIXIN_SERVERLET_URL_GOOGLE = "http://203.0.113.69:8280/Charge/weixin2.action";
	public static final String WEIXIN_SERVERLET_SUFIX = "/Charge/weixin.action";
	public static final String WEIXIN_SERVERLET_SUFIX_GOOGLE = "/Charge/weixin2.action";
	
	/**
	 * Fallback for requestUploadYeepayOrder when the configured charge callback URL is blank.
	 */
	public static final String YEE_PAY_SERVERLET_URL = "http://203.0.113.69:8280/Charge/yeepay.action";

	public static final String CHINA_UNICOM_SUFIX = "/Charge/unioncom.action";
	public static final String CHINA_UNICOM_SERVERLET_URL = "http://203.0.113.69:8280/Charge/chinamoblie.action";
	
	public static final String CHINA_MOBILE_SUFIX = "/Charge/chinamoblie.action";
	public static final String CHINA_MOBILE_SERVERLET_URL = "http://203.0.113.69:8280/Charge/unioncom.action";
	
	/**
	 * Fallback for requestGoldAward; AWARD_SUFIX follows the configured charge base.
	 */
	public static final String GOLD_AWARD_URL = "http://203.0.113.69:8080/IMExtendWebService/servlet/AwardServlet";
	private static String AWARD_SUFIX = "/IMExtendWebService/servlet/AwardServlet";

	/**
	 * Fallback for requestUploadLbsInfo; the suffix follows getExtendLbs, a base separate from the
	 * charge and extend-other bases.
	 */
	public static final String LBS_SERVERLET_URL = "http://203.0.113.68:28080/IMExtendWebService/servlet/LbsServlet";
	private static String LBS_SUFIX = "/IMExtendWebService/servlet/LbsServlet";

	/**
	 * Fallback for requestMyDateRecords; APPOINT_SUFIX follows the extend-other base.
	 */
	public static final String DATE_RECORD_URL = "http://203.0.113.68:8080/IMExtendWebService/servlet/AppointServlet";
	private static String APPOINT_SUFIX = "/IMExtendWebService/servlet/AppointServlet";

	public static final String TAKEOFF_GOLD_URL = "http://203.0.113.69:8080/IMExtendWebService/servlet/GoldServlet";
	/**
	 * Fallback for transIntimateFriendRequest; a configured hot-users URL replaces it whole.
	 */
	public static final String INTIMATE_FRIEND_URL = "http://203.0.113.68:8080/IMExtendWebService/servlet/InitHotFriendServlet";//取最亲密用户列表的
	public static final String TRANS_DATA_URL = "http://203.0.113.68:8280/Charge/yuanbao.action";

	private static String ACTIVITY_INDEX_TEST_URL = "http://test.activity.example/setting/activity/index/android/";//测试

	/* 任务奖励请求 */
	public static String GET_MISSION_AWARDS_URL = "http://203.0.113.69:8280/Charge/task.action";
	public static String GET_MISSION_AWARDS_SUFIX = "/Charge/task.action";
	
	/**
	 * These task fields are public and not final, so other code may reassign them. The NEW_* full
	 * URLs are fallbacks, and the NEW_*_SUFIX values follow getNewTaskUrl when that base is set.
	 */
	public static String NEW_GET_REWARD_TASK = "http://203.0.113.69:8480/Task/reward.action";
	public static String NEW_FINISH_SHARE_TASK = "http://203.0.113.69:8480/Task/share.action";
	public static String NEW_FINISH_SHARE_TASK_SUFIX = "/Task/share.action";
	public static String NEW_GET_REWARD_TASK_SUFIX = "/Task/reward.action";
	/* 排行榜请求 */
	public static String GET_RANK_LIST_URL = "http://203.0.113.62:5759";
	public static String GET_RANK_LIST_SUFIX = "/ranking";
	
	/**
	 * Used by requestRoster when the configured roster URL is empty; the query is appended
	 * directly.
	 */
	public static String BASE_ROST_URL = "http://203.0.113.62:5759/roster";

	/**
	 * lastLbsUrl, lastLat and lastLng are static state shared by every call to
	 * requestUploadLbsInfo. A value of -1 in both coordinates means no reference position has been
	 * stored yet.
	 */
	private static String lastLbsUrl = null ;
	private static double lastLat = -1;
	private static double lastLng = -1;

	/**
	 * Only null and the empty string count as blank, so a value made of spaces passes every
	 * isBlank check in this class.
	 */
	private static boolean isBlank(String str) {
		return str == null || "".equals(str);
	}

	/**
	 * Asks the server to send a password reset for email, passing the address URL-encoded in the
	 * query and raw in a body header. Returns true only when the HTTP status is 200 and the code
	 * header parses to 200; any other status, and any caught URL or I/O error, leaves false.
	 */
	public static boolean forgotPasswordMail(String email) {
		boolean result = false;
		HttpURLConnection conn = null;
		String url = null;
		// The servlet path is appended to the extend-other base; when App.serverInfo is null or
		// that base is blank, the fixed address is used.
		if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendOther())) {
			url = App.serverInfo.getExtendOther() + "/IMExtendWebService/servlet/FindPasswordServlet";
		} else {
			url = "http://203.0.113.68:8080/IMExtendWebService/servlet/FindPasswordServlet";
		}
		
		try {
			String params = String.format("?email=%s", URLEncoder.encode(email, "UTF-8"));
			URL theUrl = new URL(url + params);
			// HttpInstrumentation.openConnection wraps the connection that the URL opened; every
			// request in this class is opened the same way.
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("body", email);

			// getResponseCode sends the request and waits for the status, so every
			// setRequestProperty call has to come before it; HttpURLConnection rejects header
			// changes once it is connected.
			int returnCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == returnCode) {
				// The server's own result comes in the code header, separate from the HTTP status.
				String returnValue = conn.getHeaderField("code");
				if (200 == Integer.parseInt(returnValue)) {
					result = true;
				} else if (201 == returnCode) {
					result = false;
				}

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	
	/**
	 * Fetches the recommended-download list for the current language. The URL is the version
	 * config's recommended-download base, the language, and a fixed platform and version segment.
	 * Each <item> inside <recdownload> becomes one RecdownloadAppInfo with icon URL, name,
	 * description and download URL. Every exception is swallowed, so the caller gets the entries
	 * parsed so far, possibly none, and never null.
	 */
	public static ArrayList<RecdownloadAppInfo> requestRecdownloadAppInfoList() {
		HttpURLConnection conn = null;
		ArrayList<RecdownloadAppInfo> list = new ArrayList<RecdownloadAppInfo>();
		String url = App.mVersionConfig.RECOMMENDED_DOWNLOAD_RUL + App.getCurrentLanguage() + "/android/V5.5.7";
		try {
			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				XmlReader parser = new XmlReader(conn.getInputStream());

				// Skips events with no name, such as text, until the <recdownload> start tag.
				for (;;) {
					parser.next();
					String tag = parser.getName();

					if (tag == null) {
						continue;
					}
					if (parser.getType() == XmlReader.START_TAG && tag.equals("recdownload")) {
						// Each <item> start tag yields one entry; the first named event that is
						// not an item start ends the list and the whole method.
						for (;;) {
							parser.next();
							tag = parser.getName();

							if (tag == null) {
								continue;
							}
							if (parser.getType() == XmlReader.START_TAG && tag.equals("item")) {
								RecdownloadAppInfo rdInfo = new RecdownloadAppInfo();
								// readElementText consumes each field through its end tag, so the
								// next event named item is the closing </item>, which stores the
								// entry. Elements not listed here fall through without effect.
								for (;;) {
									parser.next();
									tag = parser.getName();
									if (tag == null)
										continue;
									if (parser.getType() == XmlReader.START_TAG && tag.equals("imgurl")) {
										rdInfo.setRe_app_icon_url(readElementText(parser));
									} else if (parser.getType() == XmlReader.START_TAG && tag.equals("name")) {
										rdInfo.setRe_app_name(readElementText(parser));
									} else if (parser.getType() == XmlReader.START_TAG && tag.equals("description")) {
										rdInfo.setRe_description(readElementText(parser));
									} else if (parser.getType() == XmlReader.START_TAG && tag.equals("downurl")) {
										rdInfo.setRe_download_url(readElementText(parser));
									} else if (tag.equals("item")) {
										list.add(rdInfo);
										break;
									}
								}
								// Returns to the list loop to look for the next sibling <item>.
								continue;
							}
							// 任何其他元素都结束列表
							parser.buf.setLength(0);
							break;
						}
						parser = null;
						break;
					}
				}
			}

		} catch (Exception e) {

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return list;
	}
	/**
	 * Requests home-page users in two rounds, male then female, each asking for count / 2, and
	 * returns both results in one list. Integer division drops the remainder: count 7 asks for 3
	 * and 3. Each round has its own try, so a failure in one round still returns the users of the
	 * other.
	 */
	public static ArrayList<User> requestHomePageUsers(int count) {
		ArrayList<User> users = new ArrayList<User>();
		HttpURLConnection conn = null;
		String url = null;

		int[] countArr = new int[] { count / 2, count / 2 };
		String[] sexArr = new String[] { "male", "female" };

		// The base comes from the extend-other server entry; the suffix still holds the %d and %s
		// placeholders, which are filled per round.
		if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendOther())) {
			url = App.serverInfo.getExtendOther() + HOME_PAGE_USERS_SUFIX;
		} else {
			url = GET_HOME_PAGE_USERS_URL;
		}

		for (int k = 0; k < sexArr.length; k++) {
			try {
				// For k = 0 and count 10 the query reads count=5&sex=male.
				String requestUrl = String.format(url, countArr[k], sexArr[k]);
				URL theUrl = new URL(requestUrl);
				conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
				conn.setDoInput(true);
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.setRequestProperty("keepAlive", "false");
				conn.setRequestProperty("content-type", "application/octet-stream");
				conn.setRequestProperty("Connection", "close");

				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					XmlReader parser = new XmlReader(conn.getInputStream());

					for (;;) {
						parser.next();

						String tag = parser.getName();
						if (tag == null) {
							continue;
						}
						// Attributes are read from the <user> start tag; any that are absent leave
						// the User field at its default, because each setter runs only for a
						// non-null value.
						if (parser.getType() == XmlReader.START_TAG && tag.equals("user")) {
							String jid = parser.getAttribute("jid");
							String nick = parser.getAttribute("nick");
							String sex = parser.getAttribute("sex");
							String avatar = parser.getAttribute("avatar");
							String distance = parser.getAttribute("distance");

							User user = new User();
							if (jid != null) {
								user.setJid(jid);
							}
							if (nick != null) {
								user.setNick(nick);
							}
							if (sex != null) {
								user.setSex(sex);
							}
							if (avatar != null) {
								user.setImageFileId(avatar);
							}
							// The value is read as whole metres. Below 100 it shows as 0.1km;
							// otherwise it is divided by 1000 and formatted with one decimal, e.g.
							// 1500 becomes 1.5km. A value that parseInt rejects, such as 12.5,
							// yields an empty distance.
							if (distance != null) {
								try {
									int iDistance = Integer.parseInt(distance);
									String unit;
									if (iDistance < 100) {
										distance = "0.1km";
									} else {
										distance = new DecimalFormat("0.0").format(iDistance / 1000.0);
										unit = "km";
										distance += unit;
									}
								} catch (Exception e) {
									e.printStackTrace();
									distance = "";
								}
								user.setDistance(distance);
							}

							users.add(user);
						}

						// Only the closing </homepageusers> ends the loop for a round.
						if (parser.getType() == XmlReader.END_TAG && tag.equals("homepageusers")) {
							parser.buf.setLength(0);
							break;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		return users;
	}

	/**
	 * Fetches one page of nearby users for username, sending mac as the token header and
	 * needurl=false. The returned wrapper is never null; on any failure it keeps its defaults or
	 * whatever users were parsed before the failure.
	 */
	public static NearbyUserDataWrap requestNearbyUsers(String username, String mac, int begin, int end, String sex) {
		NearbyUserDataWrap userDataWrap = new NearbyUserDataWrap();
		HttpURLConnection conn = null;
		String url = null;
		if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendOther())) {
			url = App.serverInfo.getExtendOther() + NEARBY_USERS_SUFIX;
		} else {
			url = GET_NEARBY_USERS_URL;
		}

		// end is sent one higher than asked: begin 0 and end 19 go out as begin=0&end=20.
		url = String.format(url, username, begin, end + 1, sex);
		try {
			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", mac);
			conn.setRequestProperty("needurl", "false");

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				// The page bounds come back in the begin and end headers. A missing header makes
				// parseInt throw, which is caught below, leaving begin and end at 0 and the list
				// empty.
				String sBegin = conn.getHeaderField("begin");
				String sEnd = conn.getHeaderField("end");
				userDataWrap.begin = Integer.parseInt(sBegin);
				userDataWrap.end = Integer.parseInt(sEnd);

				XmlReader parser = new XmlReader(conn.getInputStream());
				for (;;) {
					parser.next();
					// Names are read only for start tags here, so events without a name never
					// reach equals.
					if (parser.getType() == XmlReader.START_TAG) {
						String tag = parser.getName();

						if (tag.equals("user")) {
							String jid = parser.getAttribute("jid");
							String nick = parser.getAttribute("nick");
							String _sex = parser.getAttribute("sex");
							String avatar = parser.getAttribute("avatar");
							String distance = parser.getAttribute("distance");

							DateRecords record = new DateRecords();
							if (jid != null) {
								record.setJid(jid);
							}

							if (nick != null) {
								record.setNick(nick);
							}

							if (_sex != null) {
								record.setSex(_sex);
							}

							if (avatar != null) {
								record.setImageFileId(avatar);
							}
							
							// A vip value of "1" means true and any other present value means
							// false; an absent attribute leaves the default.
							String isVIP = parser.getAttribute("vip");
							if (isVIP != null) {
								record.setIsVip(isVIP.equals("1"));
							}
							
							String viplevel = parser.getAttribute("viplevel");
							if (viplevel != null) {
								record.setViplevel(viplevel);
							}
							
							if (distance != null) {
								try {
									int iDistance = Integer.parseInt(distance);
									String unit;
									if (iDistance < 100) {
										distance = "0.1km";
									} else {
										distance = new DecimalFormat("0.0").format(iDistance / 1000.0);
										unit = "km";
										distance += unit;
									}
								} catch (Exception e) {
									e.printStackTrace();
									distance = "";
								}
								record.setDistance(distance);
							}
							userDataWrap.users.add(record);
						} else if (tag.equals("nearbyusers")) {
							userDataWrap.hasMore = Boolean.parseBoolean(parser.getAttribute("more"));
						}
					}

					// Parsing stops at the closing </nearbyusers>.
					if (parser.getType() == XmlReader.END_TAG && parser.getName().equals("nearbyusers")) {
						parser.buf.setLength(0);
						break;
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return userDataWrap;
	}

	/**
	 * Sends a gift. Token, from, to and propId must be non-empty, or IllegalArgumentException is
	 * thrown before any network use. The outcome is read from response headers into
	 * HttpSendGiftResult; exceptions are printed and rethrown after the connection is closed.
	 */
	public static HttpSendGiftResult requestSendGift(SendGiftHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getFrom()) || isBlank(wrap.getTo()) || isBlank(wrap.getPropId())) {
			throw new IllegalArgumentException();
		}
		HttpSendGiftResult result = new HttpSendGiftResult();
		HttpURLConnection conn = null;
		try {
			String notice = "";
			String free = "";

			// notice and free travel as the strings true or false.
			if (wrap.isNotice()) {
				notice = "true";
			} else {
				notice = "false";
			}
			if (wrap.isFree()) {
				free = "true";
			} else {
				free = "false";
			}
			// The default query carries room id and gift count; it is replaced by the form with
			// free= only when both are empty. Example: roomId 12 with an empty giftNum keeps this
			// form and sends giftcount with no value.
			String params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&roomid=%s&giftcount=%s",
					URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
					URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
					URLEncoder.encode(wrap.roomId, "UTF-8"), URLEncoder.encode(wrap.giftNum, "UTF-8"));
			
			if (TextUtils.isEmpty(wrap.roomId) && TextUtils.isEmpty(wrap.giftNum)) {
				params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&free=%s",
					URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
					URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
					URLEncoder.encode(free, "UTF-8"));
			}
			

			// Charge calls take their base from getExtendChargeUrl, not the extend-other base used
			// by the user-list calls.
			String url = "http://203.0.113.69:8280/Charge/giftsend.action";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {

				url = App.serverInfo.getExtendChargeUrl() + GIFT_SEND_SUFIX;
			}
			url = url + params;

			// Only the part before '?' is logged, so the token and ids in the query stay out of
			// the log; params always start with '?', so indexOf finds it.
			LogUtil2.debug("购买礼物URL" + url.substring(0, url.indexOf('?')));

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			// The token goes both in the query and in the token header.
			conn.setRequestProperty("token", wrap.getToken());
			conn.setRequestProperty("marryid", wrap.getMarryId());
			// Optional text, voice file id and voice length are sent as URL-encoded headers, and
			// only when present.
			if (!TextUtils.isEmpty(wrap.getTxt())) {
				conn.setRequestProperty("gifttext", URLEncoder.encode(wrap.getTxt(), "UTF-8"));
			}

			if (!TextUtils.isEmpty(wrap.getFileid())) {
				conn.setRequestProperty("giftvoice", URLEncoder.encode(wrap.getFileid(), "UTF-8"));
			}

			if (!TextUtils.isEmpty(wrap.getVoclen())) {
				conn.setRequestProperty("voclen", URLEncoder.encode(wrap.getVoclen(), "UTF-8"));
			}

			// Result code pattern used throughout this class: the HTTP status is stored first, and
			// on 200 the code header, when non-empty, replaces it. A caller therefore sees either
			// a non-200 HTTP status or the server's own code.
			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String code = conn.getHeaderField("code"); // 错误码
				String gold = conn.getHeaderField("gold"); // 剩余额度
				String moneyType = conn.getHeaderField("moneytype"); // 返回交易的货币种类
				// For a trade in the currency named by Gifts.MONEY_TYPE_YUANBAO, the remaining
				// balance comes from the jindou header instead of gold.
				if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
					gold = conn.getHeaderField("jindou");
				}

				if (!StringUtil.isEmpty(code)) {
					int _code = Integer.parseInt(code);
					result.setResultCode(_code);
				}
				result.setMoneyType(moneyType);
				result.setGold(gold);
				// Echoing the request id lets the caller match this result to its request.
				result.setRequestId(wrap.getRequestId());
				result.setErrMsg(conn.getHeaderField("errormsg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}
	
	
	/**
	 * Buys a gift into the bag instead of sending it. Validation, headers and result handling
	 * match requestSendGift, plus bag type and bag id in the query and bag details in the result.
	 */
	public static HttpSendGiftResult requestBuyGiftToPackage(SendGiftHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getFrom()) || isBlank(wrap.getTo()) || isBlank(wrap.getPropId())) {
			throw new IllegalArgumentException();
		}
		HttpSendGiftResult result = new HttpSendGiftResult();
		HttpURLConnection conn = null;
		try {
			String notice = "";
			String free = "";

			if (wrap.isNotice()) {
				notice = "true";
			} else {
				notice = "false";
			}
			if (wrap.isFree()) {
				free = "true";
			} else {
				free = "false";
			}
			
			// Each later assignment overrides the earlier query, so the most specific form wins.
			// Trace: roomId 3, giftNum 2, bagtype 1 and an empty bagid give the roomid/giftcount
			// form ending in bagtype=1. Every form that carries bagid also carries bagtype.
			String params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&roomid=%s&giftcount=%s",
					URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
					URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
					URLEncoder.encode(wrap.roomId, "UTF-8"), URLEncoder.encode(wrap.giftNum, "UTF-8"));
			
			if (!TextUtils.isEmpty(wrap.getBagtype()))
			{
				params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&roomid=%s&giftcount=%s&bagtype=%s",
						URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
						URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
						URLEncoder.encode(wrap.roomId, "UTF-8"), URLEncoder.encode(wrap.giftNum, "UTF-8"),
						URLEncoder.encode(wrap.getBagtype(), "UTF-8"));
			}
			
			if (!TextUtils.isEmpty(wrap.getBagid()))
			{
				params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&roomid=%s&giftcount=%s&bagtype=%s&bagid=%s",
						URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
						URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
						URLEncoder.encode(wrap.roomId, "UTF-8"), URLEncoder.encode(wrap.giftNum, "UTF-8"),
						URLEncoder.encode(wrap.getBagtype(), "UTF-8"), URLEncoder.encode(wrap.getBagid(), "UTF-8"));
			}
			
			// The free= variants apply only when room id and gift count are both empty; they
			// replace everything above and again add bagtype, then bagtype and bagid, when those
			// are set.
			if (TextUtils.isEmpty(wrap.roomId) && TextUtils.isEmpty(wrap.giftNum)) {
				params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&free=%s",
					URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
					URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
					URLEncoder.encode(free, "UTF-8"));
			
				if (!TextUtils.isEmpty(wrap.getBagtype()))
				{
					params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&free=%s&bagtype=%s",
							URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
							URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
							URLEncoder.encode(free, "UTF-8"),
							URLEncoder.encode(wrap.getBagtype(), "UTF-8"));
				}
				
				if (!TextUtils.isEmpty(wrap.getBagid()))
				{
					params = String.format("?from=%s&to=%s&token=%s&propid=%s&intimate=%s&notify=%s&free=%s&bagtype=%s&bagid=%s",
							URLEncoder.encode(wrap.getFrom(), "UTF-8"), URLEncoder.encode(wrap.getTo(), "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"),
							URLEncoder.encode(wrap.getPropId(), "UTF-8"), URLEncoder.encode(wrap.getIntimate(), "UTF-8"), URLEncoder.encode(notice, "UTF-8"),
							URLEncoder.encode(free, "UTF-8"),
							URLEncoder.encode(wrap.getBagtype(), "UTF-8"),  URLEncoder.encode(wrap.getBagid(), "UTF-8"));
				}
			}


			String url = "http://203.0.113.69:8280/Charge/bag.action";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {

				url = App.serverInfo.getExtendChargeUrl() + BAG_SUFIX;
			}
			url = url + params;

			LogUtil2.debug("购买礼物到背包的URL" + url.substring(0, url.indexOf('?')));

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());
			conn.setRequestProperty("marryid", wrap.getMarryId());
			if (!TextUtils.isEmpty(wrap.getTxt())) {
				conn.setRequestProperty("gifttext", URLEncoder.encode(wrap.getTxt(), "UTF-8"));
			}

			if (!TextUtils.isEmpty(wrap.getFileid())) {
				conn.setRequestProperty("giftvoice", URLEncoder.encode(wrap.getFileid(), "UTF-8"));
			}

			if (!TextUtils.isEmpty(wrap.getVoclen())) {
				conn.setRequestProperty("voclen", URLEncoder.encode(wrap.getVoclen(), "UTF-8"));
			}
			

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String code = conn.getHeaderField("code"); // 错误码
				String gold = conn.getHeaderField("gold"); // 剩余额度
				String moneyType = conn.getHeaderField("moneytype"); // 返回交易的货币种类
				if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
					gold = conn.getHeaderField("jindou");
				}

				if (!StringUtil.isEmpty(code)) {
					int _code = Integer.parseInt(code);
					result.setResultCode(_code);
				}
				result.setMoneyType(moneyType);
				result.setGold(gold);
				result.setRequestId(wrap.getRequestId());
				// Bag type is echoed from the request, bag id comes from the response, and the
				// error text comes from the desc header rather than errormsg.
				result.setBagtype(wrap.getBagtype());
				result.setBagid(conn.getHeaderField("bagid"));
				result.setErrMsg(conn.getHeaderField("desc"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * POSTs username and type to the gold servlet under the charge base; username, token and type
	 * must be non-empty. The result holds the code as usual and the remaining gold from the gold
	 * header.
	 */
	public static HttpSendPlazaResult requestSendPlaza(SendPlazaHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getUsername()) || isBlank(wrap.getToken()) || isBlank(wrap.getType())) {
			throw new IllegalArgumentException();
		}

		HttpSendPlazaResult result = new HttpSendPlazaResult();
		HttpURLConnection conn = null;
		try {
			String url = "http://203.0.113.69:8080/IMExtendWebService/servlet/GoldServlet";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {

				url = App.serverInfo.getExtendChargeUrl() + "/IMExtendWebService/servlet/GoldServlet";
			}
			String type = wrap.getType();
			// Here username is sent as given, not cut at '@' as in the methods below.
			String params = String.format("?username=%s&type=%s", URLEncoder.encode(wrap.getUsername(), "UTF-8"), URLEncoder.encode(type, "UTF-8"));
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());
			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				String gold = conn.getHeaderField("gold"); // 剩余额度

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}
				result.setGold(gold);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Buys a privilege product. Token, product id, charge type and username must be non-empty. The
	 * query adds version=new and the copilot id; on a 200 response the price, people, days and
	 * times of the bought package are read from headers into a ConsumePackage.
	 */
	public static BuyPrivilegeResult requestBuyPrivilege(BuyPrivilegeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) || isBlank(wrap.getChargeType()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		BuyPrivilegeResult result = new BuyPrivilegeResult();

		HttpURLConnection conn = null;
		try {
			// Only the part before '@' is sent as username, e.g. u100@srv becomes u100; a name
			// without '@' is unchanged. The same trimming repeats in most methods below.
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			String params = String.format("?productid=%s&chargetype=%s&token=%s&username=%s&version=%s&copilot=%s",
					URLEncoder.encode(wrap.getProductId(), "UTF-8"), URLEncoder.encode(wrap.getChargeType(), "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode(username, "UTF-8"), URLEncoder.encode("new", "UTF-8"), URLEncoder
							.encode(wrap.getCopilotId(), "UTF-8"));

			String url = "http://203.0.113.69:8280/Charge/propsbuy.action";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {

				url = App.serverInfo.getExtendChargeUrl() + PROPS_BUY_SUFIX;
			}
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}

				// The package is filled on every 200 response, even when the code header reports a
				// failure; headers that are absent become null fields.
				ConsumePackage _package = new ConsumePackage();
				_package.setPrice(conn.getHeaderField("gold")); // 价格
				_package.setPeople(conn.getHeaderField("people")); // 购买人数
				_package.setDay(conn.getHeaderField("day")); // 购买天数
				_package.setEffecTime(conn.getHeaderField("effectime")); // 生效时间
				_package.setExpiredtime(conn.getHeaderField("expiredtime")); // 到期时间
				_package.setBuytime(conn.getHeaderField("buytime")); // 购买时间
				result.setPackage(_package);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Reports a completed purchase by order id and product id. Token, product id, order id and
	 * username must be non-empty. A verify header carries the encrypted pair, and the result holds
	 * the code and, when present, the order id from the response.
	 */
	public static GoogleChargeHttpResultWrap requestGoogleCharge(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) || isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		String verify = null;
		try {
			// The encrypted text is orderId, a comma, then productId, e.g. A1 and p9 give A1,p9.
			// An encryption failure is rethrown before any connection is opened.
			String veryfyStr = wrap.getOrderId() + "," + wrap.getProductId();

			verify = DesCipher.encryptDes(veryfyStr, TalreraService.getUsbPort());
		} catch (Exception e) {
			throw e;
		}
		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			// Only username and token go in the query; the order details travel only inside the
			// verify header.
			String params = String.format("?username=%s&token=%s", URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"));

			String url = "http://203.0.113.69:8080/IMExtendWebService/servlet/GoogleChargeServlet";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {

				url = App.serverInfo.getExtendChargeUrl() + GOOGLE_CHARGE_SUFIX;
			}

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("verify", verify);
			conn.setRequestProperty("token", wrap.getToken());
			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			// The order id header is read whatever the status, and stored only when present.
			String orderId = conn.getHeaderField("orderid"); // 订单号

			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}


	/**
	 * Claims a gold award of the given type. Token, username and type must be non-empty. The
	 * request is stored in the result up front so the caller can tell which claim it answers;
	 * gold, prop id and type come back in the result.
	 */
	public static GetSystemAwardResult requestGoldAward(GoldAwardHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getUsername()) || isBlank(wrap.getType())) {
			throw new IllegalArgumentException();
		}
		GetSystemAwardResult result = new GetSystemAwardResult();

		result.setRequestData(wrap);
		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			String params = String.format("?token=%s&username=%s&type=%s", URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getType(), "UTF-8"));

			// Optional parameters: index only when at least 0, so -1 means none; praiseid when
			// non-blank, appended without encoding; minute only when above 0. Example: index 3
			// with minute 0 adds just &index=3, and the result records index 3.
			if (wrap.getIndex() >= 0) {
				params += String.format("&index=%d", wrap.getIndex());
				result.setIndex(wrap.getIndex());
			}

			if (!isBlank(wrap.getPraiseid())) {
				params += String.format("&praiseid=%s", wrap.getPraiseid());
			}

			if (wrap.getMinute() > 0) {
				params += String.format("&minute=%d", wrap.getMinute());
			}

			String url = "http://203.0.113.69:8080/IMExtendWebService/servlet/AwardServlet";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {

				url = App.serverInfo.getExtendChargeUrl() + AWARD_SUFIX;
			}
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			if (wrap.getType().equals("10017")) // 类型 10017 需要传 lotteritoken
			{
				conn.setRequestProperty("lotteritoken", wrap.getLotteryToken());

			}
			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				// The type stored in the result is the requested one, not read from the response;
				// gold and propid come from headers.
				String errorCode = conn.getHeaderField("code"); // 错误码

				String gold = conn.getHeaderField("gold");
				String type = wrap.getType(); // 请求的礼包号
				String propid = conn.getHeaderField("propid");

				result.setType(type);

				result.setGold(gold);
				result.setPropid(propid);
				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Uploads cell, position and access-point values for the user. Token and username must be
	 * non-empty. Two checks may skip the upload by throwing IllegalArgumentException, which the
	 * catch prints and rethrows, so a caller sees a skipped upload as an exception, not as a
	 * result.
	 */
	public static UploadLbsInfoResult requestUploadLbsInfo(UploadLbsInfoHttpWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}
		UploadLbsInfoResult result = new UploadLbsInfoResult();
		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			// Nine values go into the query in this order; URLEncoder.encode throws
			// NullPointerException for a null value, so each getter here has to return a string.
			String params = String
					.format("?token=%s&username=%s&lac=%s&cellid=%s&lat=%s&lng=%s&clat=%s&clng=%s&bssid=%s",
							URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode(username, "UTF-8"),
							URLEncoder.encode(wrap.getLac(), "UTF-8"), URLEncoder.encode(wrap.getCellid(), "UTF-8"), URLEncoder.encode(wrap.getLat(), "UTF-8"), URLEncoder.encode(wrap.getLng(), "UTF-8"), URLEncoder.encode(wrap.getCdmaLat(), "UTF-8"), URLEncoder.encode(wrap.getCdmaLng(), "UTF-8"), URLEncoder.encode(wrap
									.getBssid(), "UTF-8"));

			String url = "http://203.0.113.68:28080/IMExtendWebService/servlet/LbsServlet";
			// The base for location uploads comes from getExtendLbs.
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendLbs())) {
				url = App.serverInfo.getExtendLbs() + LBS_SUFIX;
			}
			url = url + params;

			// Movement check: the first call stores the position as reference, parsed with -1.0 as
			// the default; later calls throw when latitude and longitude both differ from it by
			// less than 0.01. With reference 30.000, 120.000, a new 30.004, 120.009 is skipped
			// while 30.020, 120.000 goes ahead. The reference is set only while both values are
			// -1, so later uploads compare against that first position.
			if (lastLat == -1 && lastLng == -1) {
				lastLat = NumberParseUtil.parseDoubleOrDefault(wrap.getLat(), -1.0);
				lastLng = NumberParseUtil.parseDoubleOrDefault(wrap.getLng(), -1.0);
			} else {
				double lat = NumberParseUtil.parseDoubleOrDefault(wrap.getLat(), -1.0);
				double lng = NumberParseUtil.parseDoubleOrDefault(wrap.getLng(), -1.0);
				if (Math.abs(lat - lastLat) < 0.01 && Math.abs(lng - lastLng) < 0.01) {
					// 距离变化很小，不更新
					throw new IllegalArgumentException();
				}
			}

			// Duplicate check: a URL equal to the previous one, token and all, is skipped.
			// lastLbsUrl is updated before the request is sent, so an identical call after a
			// failed send is skipped too.
			if (null == lastLbsUrl) {
				lastLbsUrl = url;
			} else {
				if (lastLbsUrl.equals(url)) {
					// 与上次请求完全一致，不再发起请求
					throw new IllegalArgumentException();
				}
				lastLbsUrl = url;
			}

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	// 返回my date列表
	public static MyDateRecordDataWrap requestMyDateRecords(HttpRqWrap wrap) {
		HttpURLConnection conn = null;
		MyDateRecordDataWrap data = new MyDateRecordDataWrap();
		ArrayList<DateRecords> myDateRecordList = new ArrayList<DateRecords>();
		String url = null;
		InputStream inputStream = null;
		

		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			// Username is trimmed at '@' and sent with the token both in the query and in the
			// token header.
			String params = String.format("?token=%s&username=%s", URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode(username, "UTF-8"));

			url = "http://203.0.113.68:8080/IMExtendWebService/servlet/AppointServlet";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendOther())) {

				url = App.serverInfo.getExtendOther() + APPOINT_SUFIX;
			}
			
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());
			conn.setRequestProperty("needurl", "false");
			StringBuffer returnedsb = new StringBuffer();
			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				// 响应为 gzip 压缩，先解压再解析
				inputStream = conn.getInputStream();
				GZIPInputStream gzipInput = new GZIPInputStream(inputStream);
				BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInput));
				String line;
				// Lines are joined without separators, then the text is turned back into bytes
				// with the platform default charset, the same charset the reader above decoded
				// with.
				while ((line = reader.readLine() )!= null) {
					returnedsb.append(line);
				}
				
				String responseXml = returnedsb.toString().trim();
				
				XmlReader parser = new XmlReader(new ByteArrayInputStream(responseXml.getBytes()));

				for (;;) {
					parser.next();

					String tags = parser.getName();
					if (tags == null) {
						continue;
					}

					// One record per <item>; jid, id, avatar, nick, duration, sex and viplevel are
					// copied as they are, null when absent.
					if (parser.getType() == XmlReader.START_TAG && tags.equals("item")) {
							DateRecords md = new DateRecords();
							md.setJid(parser.getAttribute("jid"));
							md.setId(parser.getAttribute("id"));
							md.setImageFileId(parser.getAttribute("avatar"));
							md.setNick(parser.getAttribute("nick"));
							// time is set only when every character is a digit. An empty value
							// passes isNumeric but makes parseLong throw, which is caught here,
							// leaving the time unset.
							if (parser.getAttribute("time")!=null && isNumeric(parser.getAttribute("time"))) {
								try {
									md.setDateTime(Long.parseLong(parser.getAttribute("time")));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
							
							md.setDuration(parser.getAttribute("duration"));
							String scene = parser.getAttribute("scene");
							// scene is set only when non-empty; starlevel is parsed with 0 passed
							// as the default.
							if (scene != null && scene.length() > 0) {
								md.setScene(scene);
							}
							
							md.setSex(parser.getAttribute("sex"));
							md.setViplevel(parser.getAttribute("viplevel"));
							md.setStarState(NumberParseUtil.parseIntOrDefault(parser.getAttribute("starlevel"), 0));
							
							
							myDateRecordList.add(md);
					}

					if (parser.getType() == XmlReader.END_TAG && parser.getName().equals("appointments")) {
						data.setMyDateRecordList(myDateRecordList);
						parser.close();
						break;

					}

				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 关闭连接
			if (conn != null) {
				conn.disconnect();
			}
		}
		return data;
	}

	/**
	 * Creates an order on the card-charge endpoint with the order, product and card details.
	 * Token, product id, order id and username must be non-empty. The request is a POST carrying
	 * the default headers.
	 */
	public static GoogleChargeHttpResultWrap requestUploadYeepayOrder(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) || isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			// type=createorder asks the server to create the order, and downfrom comes from
			// App.downLoadUrl. The one-argument URLEncoder.encode uses the platform default
			// charset.
			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s&downfrom=%s", URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode("createorder"), URLEncoder.encode(wrap.getOrderId()), URLEncoder.encode(wrap.getProductId()),
					URLEncoder.encode(App.downLoadUrl));
			// The card itself: its number, password, amount, type (frpid) and, for a Unicom card, verifyamt.
			RechargeInfo card = wrap.card;
			// A null verify amount is sent as an empty value; the other card fields are encoded as
			// they are.
			params += String.format("&cardno=%s&cardpwd=%s&cardamt=%s&frpid=%s&verifyamt=%s&money=%s",
					URLEncoder.encode(card.getCardNo(), "UTF-8"), URLEncoder.encode(card.getCardPwd(), "UTF-8"),
					URLEncoder.encode(card.getCardAmt(), "UTF-8"), URLEncoder.encode(card.getFrpId(), "UTF-8"),
					card.getVerifyAmt() == null ? "" : URLEncoder.encode(card.getVerifyAmt(), "UTF-8"),
					URLEncoder.encode(card.getMoney(), "UTF-8"));

			String url;
			// The configured charge callback URL is used whole, without a suffix, unlike the gift
			// calls.
			if (App.serverInfo != null && !isBlank(App.serverInfo.getChargeCallbackUrl()))
				url = App.serverInfo.getChargeCallbackUrl();
			else
				url = YEE_PAY_SERVERLET_URL;
			
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			// The default headers are set after the wrap's token, and setRequestProperty replaces
			// an earlier value of the same name, so the token header sent is the one from
			// App.getDefaultHeads.
			HashMap<String, String> heads = App.getDefaultHeads();
			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			// The order id header is read before the status check and stored in the result
			// whenever present.
			String orderId = conn.getHeaderField("orderid"); // 订单号

			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}


	/**
	 * Same order creation as the card method, without card fields, sent as a POST with the default
	 * headers to the configured chinaMobileUrl or its fallback.
	 */
	public static GoogleChargeHttpResultWrap requestUploadChinaMobileOrder(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) 
				|| isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s&downfrom=%s", 
					URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode("createorder"), 
					URLEncoder.encode(wrap.getOrderId()), URLEncoder.encode(wrap.getProductId()),
					URLEncoder.encode(App.downLoadUrl));

			String url;
			// chinaMobileUrl is read as a field of App.serverInfo and used whole.
			if (App.serverInfo != null && !isBlank(App.serverInfo.chinaMobileUrl)) {
				url = App.serverInfo.chinaMobileUrl;
			} else {
				url = CHINA_MOBILE_SERVERLET_URL;
			}

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			HashMap<String, String> heads = App.getDefaultHeads();
			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			String orderId = conn.getHeaderField("orderid"); // 订单号
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}
	
	/**
	 * Same order creation sent to chinaUnicomUrl or its fallback; the query also adds a fixed rmb
	 * value regardless of product.
	 */
	public static GoogleChargeHttpResultWrap requestUploadChinaUnicomOrder(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId())
				|| isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s&downfrom=%s&rmb=10",
					URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"),
					URLEncoder.encode("createorder"), URLEncoder.encode(wrap.getOrderId()),
					URLEncoder.encode(wrap.getProductId()),
					URLEncoder.encode(App.downLoadUrl));

			String url;
			if (App.serverInfo != null && !isBlank(App.serverInfo.chinaUnicomUrl)) {
				url = App.serverInfo.chinaUnicomUrl;
			} else {
				url = CHINA_UNICOM_SERVERLET_URL;
			}

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			HashMap<String, String> heads = App.getDefaultHeads();
			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			String orderId = conn.getHeaderField("orderid"); // 订单号
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}
	
	/**
	 * Same order creation sent to the configured getWeixinUrl value or a package-dependent
	 * fallback; it also logs the base URL, the status and the code.
	 */
	public static GoogleChargeHttpResultWrap requestUploadWeixinOrder(GoogleChargeHttpRqWrap wrap) throws Exception {
		HttpURLConnection conn = null;

		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) 
				|| isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s&downfrom=%s", 
					URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode("createorder"),
					URLEncoder.encode(wrap.getOrderId()), URLEncoder.encode(wrap.getProductId()),
					URLEncoder.encode(App.downLoadUrl));

			String url = null;

			// 判断是否有配置文件订单地址
			if (App.serverInfo != null && !isBlank(App.serverInfo.getWeixinUrl())) {
				url = App.serverInfo.getWeixinUrl();
			} else {
				// Without a configured URL the fallback depends on the package name. When the name
				// matches neither branch, url stays null and the joined string has no protocol, so
				// new URL throws and the exception reaches the caller.
				if (App.ctx.getPackageName().equals("com.elvavan.cnmeach")) {
					url = WEIXIN_SERVERLET_URL;
				} else if (App.ctx.getPackageName().equals("com.elvavan.duimian")) {
					url = WEIXIN_SERVERLET_URL_GOOGLE;
				}
			}

			url = url + params;
			LogUtil2.debug("请求上传微信充值订单" + url.substring(0, url.indexOf('?')));
			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			HashMap<String, String> heads = App.getDefaultHeads();
			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			String orderId = conn.getHeaderField("orderid"); // 订单号
			// getResponseCode here returns the status already read; no second request is sent.
			LogUtil2.debug("getResponseCode: " + conn.getResponseCode());
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				LogUtil2.debug("返回值 xx: " + errorCode);
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Same order creation sent to the configured getAlipayUrl value or ALIPAY_SERVERLET_URL, as a
	 * POST with the default headers.
	 */
	public static GoogleChargeHttpResultWrap requestUploadAlipayOrder(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) || isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s&downfrom=%s", 
					URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode("createorder"),
					URLEncoder.encode(wrap.getOrderId()), URLEncoder.encode(wrap.getProductId()),
					URLEncoder.encode(App.downLoadUrl));

			String url;
			if (App.serverInfo != null && !isBlank(App.serverInfo.getAlipayUrl())) {
				url = App.serverInfo.getAlipayUrl();
			} else {
				url = ALIPAY_SERVERLET_URL;
			}

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			HashMap<String, String> heads = App.getDefaultHeads();
			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			String orderId = conn.getHeaderField("orderid"); // 订单号
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}
	
	/**
	 * Sends an auth code for an order: the query uses type=aliquickauth and the code goes in the
	 * auth_code header. parseIntOrDefault is given 404 as its default, an empty code header sets
	 * 404 directly, and no order id is read.
	 */
	public static GoogleChargeHttpResultWrap requestCheckAlipayAuthCode(GoogleChargeHttpRqWrap wrap) throws Exception {
		if(isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) || isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}
		
		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();
		
		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if(username.contains("@")){
				username = username.substring(0,username.indexOf("@"));
			}
			
			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s&downfrom=%s",
							URLEncoder.encode(username, "UTF-8"),
							URLEncoder.encode(wrap.getToken(), "UTF-8"),
							URLEncoder.encode("aliquickauth"),
							URLEncoder.encode(wrap.getOrderId()),
							URLEncoder.encode(wrap.getProductId()),
							URLEncoder.encode(App.downLoadUrl));
			
			String url;
			if (App.serverInfo != null && !isBlank(App.serverInfo.getAlipayUrl())) {
				url = App.serverInfo.getAlipayUrl();
			} else {
				url = ALIPAY_SERVERLET_URL;
			}

			url = url + params;
			
			// Logs only the base part of the URL, keeping the query with the token out of the log.
			LogUtil2.info("检查authcode的链接是" + url.substring(0, url.indexOf('?')));
			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			HashMap<String, String> heads = App.getDefaultHeads();
			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));
			
			conn.setRequestProperty("auth_code", wrap.getAuthCode()); // order相关的授权码
			
			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(NumberParseUtil.parseIntOrDefault(errorCode, 404));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = NumberParseUtil.parseIntOrDefault(errorCode, 404);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}
	
	/**
	 * Creates an order through the same URL choice as requestUploadAlipayOrder, but without
	 * downfrom and without the default headers; only the wrap's token header is sent.
	 */
	public static GoogleChargeHttpResultWrap requestUploadUPPayOrder(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getProductId()) || isBlank(wrap.getOrderId()) || isBlank(wrap.getUsername())) {
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("?username=%s&token=%s&type=%s&orderid=%s&productid=%s", 
					URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getToken(), "UTF-8"), URLEncoder.encode("createorder"), 
					URLEncoder.encode(wrap.getOrderId()),
					URLEncoder.encode(wrap.getProductId()));

			String url;
			if (App.serverInfo != null && !isBlank(App.serverInfo.getAlipayUrl())) {
				url = App.serverInfo.getAlipayUrl();
			} else {
				url = ALIPAY_SERVERLET_URL;
			}

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			String orderId = conn.getHeaderField("orderid"); // 订单号
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Asks the server to create an order for requestParams' order id and amount, using a GET with
	 * the default headers. No field is validated first; order id, tn and id from the response
	 * headers are copied into a new UPPayInfo.
	 */
	public static UPPayInfo requestUPPayUploadUPPayOrder(UPPayInfo requestParams) throws Exception {
		UPPayInfo result = new UPPayInfo();
		HttpURLConnection conn = null;
		HashMap<String, String> heads = App.getDefaultHeads();
		try {
			String username = heads.get("username");
			if (!StringUtil.isEmpty(username) && username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			// Only type, orderid and amount go in the query; identity travels in the default
			// headers.
			String params = String.format("?type=%s&orderid=%s&amount=%s", 
					URLEncoder.encode("createorder"), 
					URLEncoder.encode(requestParams.getOrderid(), "UTF-8"),
					URLEncoder.encode(requestParams.getAmount()));

			String url = "http://203.0.113.69:8280/Charge/alipay.action";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getUppayUrl())) {
				url = App.serverInfo.getUppayUrl();
			}

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");

			conn.setRequestProperty("id", heads.get("id"));
			conn.setRequestProperty("username", heads.get("username"));
			conn.setRequestProperty("token", heads.get("token"));
			conn.setRequestProperty("language", heads.get("language"));
			conn.setRequestProperty("os", heads.get("os"));
			conn.setRequestProperty("platform", heads.get("platform"));
			conn.setRequestProperty("version", heads.get("version"));

			conn.setRequestMethod("GET");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码
				String orderid = conn.getHeaderField("orderid");
				String tn = conn.getHeaderField("tn");
				String id = conn.getHeaderField("id");
				// An empty code header maps the result to 404; a non-numeric one makes parseInt
				// throw, and that exception is rethrown.
				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
				result.setOrderid(orderid);
				result.setTn(tn);
				result.setId(id);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}
	/**
	 * Queries the status of an order. Token, order id and username must be non-empty. On 200 the
	 * result code comes from the status header rather than code.
	 */
	public static GoogleChargeHttpResultWrap requestRechargeStatus(GoogleChargeHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) 
				|| isBlank(wrap.getOrderId())
				|| isBlank(wrap.getUsername())) 
		{
			throw new IllegalArgumentException();
		}

		GoogleChargeHttpResultWrap result = new GoogleChargeHttpResultWrap();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("?username=%s&orderid=%s", URLEncoder.encode(username, "UTF-8"),
					URLEncoder.encode(wrap.getOrderId()));

			// Status lookups go to productorder.action under the charge base, or the fixed address
			// when none is configured.
			String url = "http://203.0.113.69:8280/Charge/productorder.action";
			if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) 
			{
				url = App.serverInfo.getExtendChargeUrl()+ "/Charge/productorder.action";
			}

			url = url + params;
			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			conn.setRequestMethod("POST");

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);

			String orderId = conn.getHeaderField("orderid"); // 订单号

			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("status"); // 状态码
				// cardstatus is copied whatever its value, null when absent.
				String cardstatus = conn.getHeaderField("cardstatus");
				result.setCardstatus(cardstatus);
				Logger.t("pay").i("getResultCode-银联");
				result.setResultCode(Integer.parseInt(errorCode));

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				} else {
					result.setResultCode(404);
				}
			}

			if (orderId != null) {
				result.setOrderId(orderId);
			}
		} catch (Exception e) {
			Logger.t("pay").i("Exception-银联");
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Fetches the mission list. The first character of the version is dropped when it contains V,
	 * e.g. V2.0 becomes 2.0. Each <item> becomes one Mission. Only URL and I/O exceptions are
	 * caught; others reach the caller.
	 */
	public static GetMissionResult requestMissionList(MissionHttpRqWrap wrap) {
		GetMissionResult data = new GetMissionResult();
		ArrayList<Mission> missionList = new ArrayList<Mission>();

		HttpURLConnection conn = null;
		try {
			String version = wrap.getVersion();
			if (version.contains("V")) {
				version = version.substring(1);
			}

			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			// The query starts with '&', so REWARD_MISSION_URL has to carry its own '?' part.
			String params = String.format("&v=%s&lan=%s&username=%s&token=%s", URLEncoder.encode(version, "UTF-8"), URLEncoder.encode(wrap.getLanguage(), "UTF-8"),
					URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"));

			String url = VersionConfig.REWARD_MISSION_URL;

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				XmlReader parser = new XmlReader(conn.getInputStream());

				for (;;) {
					parser.next();

					String tag = parser.getName();

					if (tag == null) {
						continue;
					}

					// Inside an item, fields are read until the next event named item, the closing
					// tag, which adds the mission. status is kept only when non-empty and all
					// digits.
					if (parser.getType() == XmlReader.START_TAG && tag.equals("item")) {

						Mission mission = new Mission();
						for (;;) {
							parser.next();
							tag = parser.getName();

							if (tag == null)
								continue;
							if (parser.getType() == XmlReader.START_TAG && tag.equals("id")) {
								mission.setId(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("icon")) {
								mission.setIcon(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("name")) {
								mission.setName(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("typeicon")) {
								mission.setTypeicon(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("description")) {
								mission.setDescription(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("status")) {
								String _status = readElementText(parser);
								if (_status != null && _status.length() > 0 && isNumeric(_status)) {
									mission.setStatus(Integer.parseInt(_status));
								}
							} else if (tag.equals("item")) {
								missionList.add(mission);
								break;
							}
						}
					}

					// Reaching </task> stores the list and closes the parser; missions parsed
					// before a failure are not set on the result, since the list is attached only
					// here.
					if (parser.getType() == XmlReader.END_TAG && parser.getName().equals("task")) {
						data.setMissionList(missionList);
						parser.close();
						break;
					}

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return data;
	}

	/**
	 * Fetches one mission's details. The fields sit directly in the reply and are read until the
	 * first closing </item>; numeric fields are set only when non-empty and all digits.
	 */
	public static Mission requestMissionDetail(MissionHttpRqWrap wrap) {
		Mission data = new Mission();

		HttpURLConnection conn = null;
		try {
			String version = wrap.getVersion();
			if (version.contains("V")) {
				version = version.substring(1);
			}

			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			// id is added in front of the same query shape that the list request uses.
			String params = String.format("&id=%s&v=%s&lan=%s&username=%s&token=%s", URLEncoder.encode(wrap.getId(), "UTF-8"), URLEncoder.encode(version, "UTF-8"),
					URLEncoder.encode(wrap.getLanguage(), "UTF-8"), URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"));

			String url = VersionConfig.REWARD_MISSION_DETAIL_URL;

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				XmlReader parser = new XmlReader(conn.getInputStream());

				for (;;) {
					parser.next();

					String tag = parser.getName();

					if (tag == null) {
						continue;
					}

					if (parser.getType() == XmlReader.START_TAG && tag.equals("id")) {
						data.setId(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("icon")) {
						data.setIcon(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("name")) {
						data.setName(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("typename")) {
						data.setTypeName(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("require")) {
						data.setRequire(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("rewarddes")) {
						data.setRewarddes(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("stage")) {
						String stage = readElementText(parser);
						if (stage != null && stage.length() > 0 && isNumeric(stage)) {
							data.setStage(Integer.parseInt(stage));
						}
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("stagetotal")) {
						String stagetotal = readElementText(parser);
						if (stagetotal != null && stagetotal.length() > 0 && isNumeric(stagetotal)) {
							data.setStagetotal(Integer.parseInt(stagetotal));
						}
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("status")) {
						String status = readElementText(parser);
						if (status != null && status.length() > 0 && isNumeric(status)) {
							data.setStatus(Integer.parseInt(status));
						}
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("redirect")) {
						data.setRedirect(readElementText(parser));
					}

					// The first closing </item> ends the read, so only one item is taken even if
					// more follow.
					if (parser.getType() == XmlReader.END_TAG && parser.getName().equals("item")) {
						parser.close();
						break;
					}

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return data;
	}

	/**
	 * Fetches the activity list the same way as requestMissionList; each item adds redirect, begin
	 * date and deadline to the mission-style fields.
	 */
	public static GetActivitysResult requestActivityList(MissionHttpRqWrap wrap) {
		GetActivitysResult data = new GetActivitysResult();
		ArrayList<Activitys> activityList = new ArrayList<Activitys>();

		HttpURLConnection conn = null;
		try {
			String version = wrap.getVersion();
			if (version.contains("V")) {
				version = version.substring(1);
			}

			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("&v=%s&lan=%s&username=%s&token=%s", URLEncoder.encode(version, "UTF-8"), URLEncoder.encode(wrap.getLanguage(), "UTF-8"),
					URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"));

			String url = VersionConfig.REWARD_ACTIVITY_URL;

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				XmlReader parser = new XmlReader(conn.getInputStream());

				for (;;) {
					parser.next();

					String tag = parser.getName();

					if (tag == null) {
						continue;
					}

					if (parser.getType() == XmlReader.START_TAG && tag.equals("item")) {

						Activitys activity = new Activitys();
						for (;;) {
							parser.next();
							tag = parser.getName();

							if (tag == null)
								continue;
							if (parser.getType() == XmlReader.START_TAG && tag.equals("id")) {
								activity.setId(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("icon")) {
								activity.setIcon(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("name")) {
								activity.setName(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("description")) {
								activity.setDescription(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("status")) {
								String _status = readElementText(parser);
								if (_status != null && _status.length() > 0 && isNumeric(_status)) {
									activity.setStatus(Integer.parseInt(_status));
								}
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("redirect")) {
								activity.setRedirect(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("begindate")) {
								activity.setBegindate(readElementText(parser));
							} else if (parser.getType() == XmlReader.START_TAG && tag.equals("deadline")) {
								activity.setDeadline(readElementText(parser));
							} else if (tag.equals("item")) {
								activityList.add(activity);
								break;
							}
						}
					}

					// </activity> ends the list, as </task> does for missions.
					if (parser.getType() == XmlReader.END_TAG && parser.getName().equals("activity")) {
						data.setActivitysList(activityList);
						parser.close();
						break;
					}

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return data;
	}

	/**
	 * Fetches one activity's details, reading fields flat until the first closing </item>; begin
	 * date and deadline are also printed to standard output.
	 */
	public static Activitys requestActivityDetail(MissionHttpRqWrap wrap) {
		Activitys data = new Activitys();

		HttpURLConnection conn = null;
		try {
			String version = wrap.getVersion();
			if (version.contains("V")) {
				version = version.substring(1);
			}

			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}

			String params = String.format("&id=%s&v=%s&lan=%s&username=%s&token=%s", URLEncoder.encode(wrap.getId(), "UTF-8"), URLEncoder.encode(version, "UTF-8"),
					URLEncoder.encode(wrap.getLanguage(), "UTF-8"), URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(wrap.getToken(), "UTF-8"));
			String url = VersionConfig.REWARD_ACTIVITY_DETAIL_URL;

			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				XmlReader parser = new XmlReader(conn.getInputStream());

				for (;;) {
					parser.next();

					String tag = parser.getName();

					if (tag == null) {
						continue;
					}

					if (parser.getType() == XmlReader.START_TAG && tag.equals("id")) {
						data.setId(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("icon")) {
						data.setIcon(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("name")) {
						data.setName(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("typename")) {
						data.setTypeName(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("condition")) {
						data.setCondition(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("content")) {
						data.setContent(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("rewarddes")) {
						data.setRewarddes(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("begindate")) {
						data.setBegindate(readElementText(parser));
						String begin = data.getBegindate();
						System.out.println("时间戳是啥" + begin);
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("deadline")) {
						data.setDeadline(readElementText(parser));
						String begin = data.getDeadline();
						System.out.println("时间戳是啥" + begin);
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("now")) {
						data.setNow(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("dateline")) {
						data.setDateline(readElementText(parser));
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("stage")) {
						String stage = readElementText(parser);
						if (stage != null && stage.length() > 0 && isNumeric(stage)) {
							data.setStage(Integer.parseInt(stage));
						}
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("stagetotal")) {
						String stagetotal = readElementText(parser);
						if (stagetotal != null && stagetotal.length() > 0 && isNumeric(stagetotal)) {
							data.setStagetotal(Integer.parseInt(stagetotal));
						}
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("status")) {
						String status = readElementText(parser);
						if (status != null && status.length() > 0 && isNumeric(status)) {
							data.setStatus(Integer.parseInt(status));
						}
					} else if (parser.getType() == XmlReader.START_TAG && tag.equals("redirect")) {
						data.setRedirect(readElementText(parser));
					}

					if (parser.getType() == XmlReader.END_TAG && parser.getName().equals("item")) {
						parser.close();
						break;
					}

				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return data;
	}

	/**
	 * Claims a mission reward. Token, username and type must be non-empty, but the type is then
	 * replaced from the wrap's flags before the request.
	 */
	public static GetMissionAwardResult requestMissonAward(MissionAwardHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getUsername()) || isBlank(wrap.getType())) {
			throw new IllegalArgumentException();
		}

		GetMissionAwardResult result = new GetMissionAwardResult();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			// The type is leveltask unless a flag says otherwise, and xmission wins when both
			// flags are set: normal true and xmission true give xmission. setType writes the value
			// back into the caller's wrap.
			String _typeStr = "leveltask";
			if (wrap.isNormal()) {
				_typeStr = "dailytask";
			}
			if (wrap.isXmission()) {
				_typeStr = "xmission";
			}
			wrap.setType(_typeStr);

			String params = String.format("?token=%s&username=%s&taskid=%s&type=%s", URLEncoder.encode(wrap.getToken(), "UTF-8"),
					URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(wrap.getId(), "UTF-8"), URLEncoder.encode(wrap.getType(), "UTF-8"));

			// 完成任务 http请求地址
			String url;
			// The reward request goes to the new task base plus the reward suffix, or to
			// NEW_GET_REWARD_TASK.
			if (App.serverInfo != null && !isBlank(App.serverInfo.getNewTaskUrl())) {
				url = App.serverInfo.getNewTaskUrl() + NEW_GET_REWARD_TASK_SUFIX;
			} else {
				url = NEW_GET_REWARD_TASK;

			}
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			// On 200 the granted gold, exp, glamour and jindou come from headers, and the code
			// header replaces the status when present.
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码

				String gold = conn.getHeaderField("gold");
				String exp = conn.getHeaderField("exp");
				String glamour = conn.getHeaderField("glamour");
				String jindou = conn.getHeaderField("jindou");
				result.setGold(gold);
				result.setExp(exp);
				result.setGlamour(glamour);
				result.setJindou(jindou);
				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * 上报激活
	 * @param deviceId
	 * @param imei
	 * @param mac
	 */
	public static void activateUserRequest(String deviceId, String imei, String mac) {
		// Reports an install activation. The username is added only when an account is logged in.
		// Any failure is printed and swallowed; a 200 reply marks activation done in
		// AccountManager.
		HttpURLConnection conn = null;

		String username = "";
		if (App.myAccount != null) {
			username = App.myAccount.getUsername();
		}
		try {

			// sign hashes the IMEI with a fixed salt, then hashes that with a fresh random
			// 6-character key; the key travels in the query so the server can repeat the
			// computation.
			String _key = StringUtil.randomString(6);
			String sign = Md5Util.md5(Md5Util.md5(imei + "SIGN_SALT_PLACEHOLDER") + _key);
			String params;

			if (TextUtils.isEmpty(username)) {
				params = String.format("&imei=%s&mac=%s&downfrom=%s&version=%s&os=%s&key=%s&sign=%s", URLEncoder.encode(imei, "UTF-8"), URLEncoder.encode(mac, "UTF-8"),
						URLEncoder.encode(App.downLoadUrl, "UTF-8"), URLEncoder.encode("V5.5.7", "UTF-8"), URLEncoder.encode("android", "UTF-8"),
						URLEncoder.encode(_key, "UTF-8"), URLEncoder.encode(sign, "UTF-8"));
			} else {
				params = String.format("&imei=%s&mac=%s&downfrom=%s&version=%s&os=%s&key=%s&sign=%s&username=%s", URLEncoder.encode(imei, "UTF-8"),
						URLEncoder.encode(mac, "UTF-8"), URLEncoder.encode(App.downLoadUrl, "UTF-8"), URLEncoder.encode("V5.5.7", "UTF-8"), URLEncoder
								.encode("android", "UTF-8"), URLEncoder.encode(_key, "UTF-8"), URLEncoder.encode(sign, "UTF-8"), URLEncoder.encode(username, "UTF-8"));
			}

			// params start with '&', so STATISTICS_URL must already hold a '?' part.
			String url = VersionConfig.STATISTICS_URL + params;

			HashMap<String, String> fileParams = new HashMap<String, String>();

			conn = HttpRequestUtil.openConnection(url, fileParams);

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				AccountManager.setActiveSuccess();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 老用户数据迁移
	 * @param username
	 * @param token
	 */
	public static void transDataRequest(String username, String token) {
		// Requests a data move for an old account. Codes 200 and 605 both set the transferred
		// flag; any other code, or any failure, leaves it unchanged.
		String url = "http://203.0.113.68:8280/Charge/yuanbao.action";
		if (App.serverInfo != null && !isBlank(App.serverInfo.getExtendChargeUrl())) {
			url = App.serverInfo.getExtendChargeUrl() + "/Charge/yuanbao.action";
		}

		try {
			String params = String.format("?username=%s", URLEncoder.encode(username, "UTF-8"));

			URL theUrl = new URL(url + params);
			HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", token);
			conn.setRequestProperty("username", username);

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				String code = conn.getHeaderField("code");
				if (!TextUtils.isEmpty(code) && (code.equals("200") || code.equals("605"))) {

					AccountManager.setDataTransed(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取最亲密的列表
	 * @param username
	 * @param token
	 */
	public static void transIntimateFriendRequest(String username, String token) {
		// A configured hot-users URL replaces the fallback whole. A code header of 200 sets the
		// intimate-friend flag; any other outcome leaves it.
		String url = INTIMATE_FRIEND_URL;
		if (App.serverInfo != null && !isBlank(App.serverInfo.getInithotusers())) {
			url =  App.serverInfo.getInithotusers();
		}

		try {
			String params = String.format("?username=%s", URLEncoder.encode(username, "UTF-8"));

			URL theUrl = new URL(url + params);
			HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("content-type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", token);
			conn.setRequestProperty("username", username);

			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				String code = conn.getHeaderField("code");
				if (!TextUtils.isEmpty(code) && (code.equals("200"))) {

					AccountManager.setIntimateFriend(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports a finished share task. id and platform go into the query without encoding, username
	 * encoded. The code header is read but not used, and exceptions reach the caller.
	 */
	public static void newFinishTaskRequest(String username, String token, String id, String platform) throws Exception {

		String url = NEW_FINISH_SHARE_TASK;
		if (App.serverInfo != null && !isBlank(App.serverInfo.getNewTaskUrl())) {
			url = App.serverInfo.getNewTaskUrl() + NEW_FINISH_SHARE_TASK_SUFIX;
		}

		String params = String.format("?taskid=%s&channel=%s&username=%s", id, platform, // 任务id，渠道，用户名
				URLEncoder.encode(username, "UTF-8"));

		URL theUrl = new URL(url + params);
		HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
		conn.setDoInput(true);
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setRequestProperty("keepAlive", "false");
		conn.setRequestProperty("content-type", "application/octet-stream");
		conn.setRequestProperty("Connection", "close");
		conn.setRequestProperty("token", token);

		if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
			conn.getHeaderField("code");

		}

	}

	/**
	 * Requests a reward for a task, choosing the task type by the same rule as requestMissonAward:
	 * xmission over dailytask over leveltask. The code header is read, but no action follows from
	 * it.
	 */
	public static void newTaskGetRewardRequest(String username, String token, String id, boolean normal, boolean xmission) throws MalformedURLException, IOException {

		// 完成任务 http请求地址
		String url = NEW_GET_REWARD_TASK;
		if (App.serverInfo != null && !isBlank(App.serverInfo.getNewTaskUrl())) {
			url = App.serverInfo.getNewTaskUrl() + NEW_GET_REWARD_TASK_SUFIX;
		}
		String _typeStr = "leveltask";
		if (normal) {
			_typeStr = "dailytask";
		}

		if (xmission) {
			_typeStr = "xmission";
		}
		String params = String.format("?tasktype=%s&taskid=%s&username=%s", _typeStr, id, // 任务类型，任务id，用户名
				URLEncoder.encode(username, "UTF-8"));

		URL theUrl = new URL(url + params);
		HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
		conn.setDoInput(true);
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setRequestProperty("keepAlive", "false");
		conn.setRequestProperty("content-type", "application/octet-stream");
		conn.setRequestProperty("Connection", "close");
		conn.setRequestProperty("token", token);

		if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
			String code = conn.getHeaderField("code");

			if (!TextUtils.isEmpty(code)) {

			}
		}

	}

	/**
	 * Claims a reward through the newer task endpoint. Token, username and task id must be
	 * non-empty. The raw token goes only in the token header, the query carries a salted hash of
	 * it, and the request is signed with a timestamp and a random key.
	 */
	public static GetMissionAwardResult requestNewMissonAward(MissionAwardHttpRqWrap wrap) throws Exception {
		if (isBlank(wrap.getToken()) || isBlank(wrap.getUsername()) || isBlank(wrap.getId())) {
			throw new IllegalArgumentException();
		}

		GetMissionAwardResult result = new GetMissionAwardResult();

		HttpURLConnection conn = null;
		try {
			String username = wrap.getUsername();
			if (username.contains("@")) {
				username = username.substring(0, username.indexOf("@"));
			}
			// tasktype=leveltask/dailytask/xmission
			String _typeStr = "leveltask";
			if (wrap.isNormal()) {
				_typeStr = "dailytask";
			}

			if (wrap.isXmission()) {
				_typeStr = "xmission";
			}

			// newtoken is the MD5 of the token with a fixed salt; task type and id go in
			// unencoded.
			String params = String.format("?tasktype=%s&taskid=%s&username=%s&newtoken=%s", _typeStr, wrap.getId(), URLEncoder.encode(username, "UTF-8"),
					Md5Util.md5(wrap.getToken() + "TOKEN_SALT_PLACEHOLDER"));

			String url = NEW_GET_REWARD_TASK;
			if (App.serverInfo != null && !isBlank(App.serverInfo.getNewTaskUrl())) {

				url = App.serverInfo.getNewTaskUrl() + NEW_GET_REWARD_TASK_SUFIX;
			}
			url = url + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("token", wrap.getToken());

			// sign is MD5(MD5(timestamp + logged-in username + fixed salt) + key), and timestamp
			// and key are sent as headers so the server can recompute it. App.myAccount must be
			// set; otherwise the NullPointerException is printed and rethrown.
			String timestamp = ArrayUtil.getTimestamp(); // 请求用的时间戳
			String key = ArrayUtil.getRandomKey() + ""; // 随机 key
			conn.setRequestProperty("timestamp", timestamp);
			conn.setRequestProperty("key", key);

			conn.setRequestProperty("sign", Md5Util.md5(Md5Util.md5(timestamp + App.myAccount.getUsername() + "SIGN_SALT_PLACEHOLDER") + key));

			int returnCode = conn.getResponseCode();
			result.setResultCode(returnCode);
			if (result.getResultCode() == HttpURLConnection.HTTP_OK) {
				String errorCode = conn.getHeaderField("code"); // 错误码

				String gold = conn.getHeaderField("gold");
				String exp = conn.getHeaderField("exp");
				String glamour = conn.getHeaderField("glamour");
				String jindou = conn.getHeaderField("jindou");
				result.setGold(gold);
				result.setExp(exp);
				result.setGlamour(glamour);
				result.setJindou(jindou);
				// toousers, when present, is URL-decoded and parsed by parseUserList into at most
				// three users.
				if (!TextUtils.isEmpty(conn.getHeaderField("toousers"))) {
					result.userList = parseUserList(URLDecoder.decode(conn.getHeaderField("toousers"), "UTF-8"));
				}

				if (!StringUtil.isEmpty(errorCode)) {
					int _code = Integer.parseInt(errorCode);
					result.setResultCode(_code);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Extracts users from a small XML string by substring search, without an XML parser. Returns
	 * an empty list for empty input or when <users> or a self-closing /> is missing. At most the
	 * first three users are kept, and a user without nick or username keeps that field unset.
	 */
	private static ArrayList<User> parseUserList(String usersXml) {

		ArrayList<User> users = new ArrayList<User>();
		// 格式: <users><user nick="..." avatar="..." avatartype="..." username="..." />...</users>
		if (!TextUtils.isEmpty(usersXml)) {
			if (usersXml.contains("<users>")) {
				// 7 is the length of <users>, so the tag is expected at the very start of the
				// string.
				int begin = 7;
				String usersStr = usersXml.substring(begin);

				if (usersStr.contains("/>")) {

					// Cutting at the last /> and splitting on /> gives one piece per user. Trace:
					// <users><user nick="a" username="b" /><user nick="c" username="d" /></users>
					// yields two pieces, the first ending after username="b".
					int end = usersStr.lastIndexOf("/>");
					String[] usersArr = usersStr.substring(0, end).split("/>");

					for (int i = 0; i < usersArr.length && i <= 2; i++) {
						User user = new User();

						// 获取nick
						if (usersArr[i].contains("nick=")) {
							// The 6 skips nick= plus its opening quote, and the value ends at the
							// next quote, giving a for nick="a".
							int nickBegin = usersArr[i].indexOf("nick=") + 6;
							user.setNick(usersArr[i].substring(nickBegin, usersArr[i].indexOf("\"", nickBegin)));
						}
						// 获取jid
						int jidBegin = 0;
						if (usersArr[i].contains("username=")) {
							// 10 skips username= and its quote. jidEnd is one past the closing
							// quote, so the substring up to jidEnd - 1 is the bare value, b for
							// username="b"; a zero jidBegin marks a missing username.
							jidBegin = usersArr[i].indexOf("username=") + 10;
						}
						int jidEnd = 0;
						if (jidBegin != 0) {
							jidEnd = usersArr[i].indexOf("\"", jidBegin) + 1;
						}
						if (jidBegin != 0 && jidEnd != 0) {
							user.setJid(usersArr[i].substring(jidBegin, jidEnd - 1));
						}
						users.add(user);
					}
				}
			}
		}

		return users;
	}
	
	/**
	 * Fetches roster changes since the given fans and friends versions and counts, and hands the
	 * stream to RosterParser together with fresh add and delete lists and the callback.
	 * App.serverInfo is read without a null check. Any failure is printed and swallowed; finally
	 * disconnects and closes the stream quietly.
	 */
	public static void requestRoster(String jid, String FansVersion,
			String FansNumber, String FriendVersion, String FriendNumber,
			RosterParseCallback callback) {
		
		HttpURLConnection conn = null;
		InputStream is = null;
		try {			
			String params = String.format("?username=%s&fansver=%s&fansnumber=%s&friendsver=%s&friendsnumber=%s"
					,URLEncoder.encode(jid, "UTF-8"),URLEncoder.encode(FansVersion, "UTF-8"),URLEncoder.encode(FansNumber, "UTF-8")
					,URLEncoder.encode(FriendVersion, "UTF-8"),URLEncoder.encode(FriendNumber, "UTF-8"));
					
			// An empty or null configured roster URL selects BASE_ROST_URL.
			String rosterUrl = App.serverInfo.getRosterUrl();
			rosterUrl = TextUtils.isEmpty(App.serverInfo.getRosterUrl()) ? BASE_ROST_URL : rosterUrl;
			String url = rosterUrl + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation
					.openConnection(theUrl.openConnection());
			conn.setDoInput(true);
			conn.setConnectTimeout(0 * 1000);
			conn.setReadTimeout(0 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");

			int returnCode = conn.getResponseCode();
			is = conn.getInputStream();
			if (HttpURLConnection.HTTP_OK == returnCode) {
				ArrayList<User> addUsers = new ArrayList<User>();
				ArrayList<User> delUsers = new ArrayList<User>();
				RosterParser rosterpparser = new RosterParser(addUsers, delUsers, callback);
				rosterpparser.parse(is, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			
			IoUtils.closeQuietly(is);
		}
	}

	/**
	 * Fetches a ranking page. wrap's type and ranking must be non-empty, and area is added to the
	 * query only when set. The reply's items become RankingUser entries, and type, ranking, area
	 * and more are copied into a new RankData. Exceptions are printed and rethrown.
	 */
	public static RankData requestRankList(RankData wrap, String username,
			String start, String end) throws Exception {
		if (isBlank(wrap.getType()) || isBlank(wrap.getRanking())) {
			throw new IllegalArgumentException();
		}

		ArrayList<RankingUser> list = new ArrayList<RankingUser>();

		RankData result = new RankData();
		HttpURLConnection conn = null;
		XmlReader parser = null;
		try {
			String params = null;
			// Both query forms start with /ranking, the path appended to the base below; start and
			// end are sent as given.
			if (isBlank(wrap.getArea()))
				params = String.format(
						"/ranking?type=%s&ranking=%s&username=%s&start=%s&end=%s",
						URLEncoder.encode(wrap.getType(), "UTF-8"),
						URLEncoder.encode(wrap.getRanking(), "UTF-8"),
						URLEncoder.encode(username, "UTF-8"),
						URLEncoder.encode(start, "UTF-8"),
						URLEncoder.encode(end, "UTF-8"));
			else {
				params = String.format(
						"/ranking?area=%s&type=%s&ranking=%s&username=%s&start=%s&end=%s",
						URLEncoder.encode(wrap.getArea(), "UTF-8"),
						URLEncoder.encode(wrap.getType(), "UTF-8"),
						URLEncoder.encode(wrap.getRanking(), "UTF-8"),
						URLEncoder.encode(username, "UTF-8"),
						URLEncoder.encode(start, "UTF-8"),
						URLEncoder.encode(end, "UTF-8"));
			}

			String httpUrl = "http://" + App.serverInfo.getIMServerIP() + ":"
					+ App.serverInfo.getHttpPort();
			// The configured ranking URL, when non-empty, replaces GET_RANK_LIST_URL as the base.
			String extraUrl = TextUtils.isEmpty(App.serverInfo.getRankingUrl()) ? GET_RANK_LIST_URL
					: App.serverInfo.getRankingUrl();
			String url = extraUrl + params;

			URL theUrl = new URL(url);
			conn = (HttpURLConnection) HttpInstrumentation
					.openConnection(theUrl.openConnection());
			LogUtil2.debug("查看榜单url: " + conn.getURL().toString());
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestProperty("keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			// The token header carries the ranking type taken from wrap.
			conn.setRequestProperty("token", wrap.getType());

			int returnCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == returnCode) {
				parser = new XmlReader(conn.getInputStream());
				boolean first = true;
				boolean isDone = false;

				while (true) {
					parser.next();
					int type = parser.getType();
					if (type == 2) {
						String tag = parser.getName();
						// Each <item> start tag gives one user built from its attributes;
						// attributes that are absent stay null.
						if (tag.equals("item")) {

							RankingUser rUser = new RankingUser();
							rUser.setJid(parser.getAttribute("jid"));
							rUser.setNick(parser.getAttribute("nick"));
							rUser.setAvatar(parser.getAttribute("avatar"));
							rUser.setSex(parser.getAttribute("sex"));
							rUser.setGaveGifts(parser.getAttribute("gavegifts"));
							rUser.setGavePoints(parser
									.getAttribute("gavepoints"));
							rUser.setGotGifts(parser
									.getAttribute("gettedgifts"));
							rUser.setGotPoints(parser
									.getAttribute("gettedpoints"));
							rUser.setPopularity(parser
									.getAttribute("popularity"));
							rUser.setTotalcost(parser.getAttribute("totalcost"));
							String viplevel = parser.getAttribute("viplevel");
							// viplevel and vauthed are parsed only when all digits. A value too
							// long for an int, such as 99999999999, still matches and makes
							// parseInt throw, and that exception is rethrown.
							if (!StringUtil.isEmpty(viplevel))
								if (viplevel.matches("\\d*"))
									rUser.setVipLevel(Integer
											.parseInt(viplevel));
							String vauthed = parser.getAttribute("vauthed");
							if (vauthed != null && vauthed.length() > 0
									&& vauthed.matches("\\d*"))
								rUser.setVauthed(Integer.parseInt(vauthed));
							rUser.setGlamour(parser.getAttribute("glamour"));
							list.add(rUser);
						} else if (tag.equals("type")) {
							result.setType(readElementText(parser));
						} else if (tag.equals("ranking")) {
							// The first <ranking> start tag is skipped, and only a later one has
							// its text read: in <ranking><type>x</type><ranking>week</ranking>,
							// ranking becomes week.
							if (first) {
								first = false;
								continue;
							}
							result.setRanking(readElementText(parser));
						} else if (tag.equals("area")) {
							result.setArea(readElementText(parser));
						} else if (tag.equals("more")) {
							result.setMore(Boolean
									.parseBoolean(readElementText(parser)));
							isDone = true;
						}
					}
					// The buffered reply text is logged before buf is cleared.
					if (parser.getType() == XmlReader.END_TAG && isDone) {
						LogUtil2.info("查看榜单返回: " + parser.buf.toString());
						parser.buf.setLength(0);
						break;
					}
				}
				// The user list is attached only after a 200 reply; any other status returns
				// RankData with no list set.
				result.setRankUsers(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * True when every character is an ASCII digit, 48 to 57 being '0' to '9'. An empty string
	 * returns true and null throws NullPointerException, so callers check length first.
	 */
	public static boolean isNumeric(String str) {

		boolean result = true;
		for (int index = str.length(); --index >= 0;) {
			char chr = str.charAt(index);
			if (chr < 48 || chr > 57) {
				result = false;
				break;
			}
		}
		return result;
	}

	// 读取当前元素的文本内容，直到遇到同名标签
	private static String readElementText(XmlReader parser) throws IOException {
		// Remembers the current element's name and collects text events until an event with that
		// same name, its end tag, leaving the parser on that event. A nested child with the same
		// name would end the read early.
		int eventType = -1;
		String tag = parser.getName();
		StringBuffer sb = new StringBuffer("");
		do {
			eventType = parser.next();
			if (tag.equals(parser.getName())) {
				break;
			} else if (eventType == XmlReader.TEXT) {
				sb.append(parser.getText());
			}
		} while (true);
		return sb.toString();
	}

	public static void commitPushUserIdRequest() {

	}

	/**
	 * 卸载就调用这个接口
	 * @param imei
	 * @param mac
	 */
	public static void unInstallRequest(String imei, String mac) {
		// Reports an uninstall with IMEI and MAC; the response is not read, and the connection is
		// disconnected in finally.
		HttpURLConnection result = null;

		try {

			String params = String.format("?imei=%s&mac=%s&os=Android", URLEncoder.encode(imei, "UTF-8"), URLEncoder.encode(mac, "UTF-8"));

			String url = VersionConfig.UNINSTALL_URL + params;
			HashMap<String, String> fileParams = new HashMap<String, String>();

			result = HttpRequestUtil.openConnection(url, fileParams);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				try {
					result.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * 打点接口
	 * @param username
	 * @param version
	 * @param downfrom
	 */
	public static void clickPointRequest(String username, String version, String downfrom) {

		// Sends the usage click counters stored in App.settings, but only when at least one
		// counter is non-zero. Each counter goes into the query under its own name, and time and
		// an MD5 sign are passed to HttpRequestUtil. Failures are printed and swallowed.
		HttpURLConnection result = null;
		if (App.settings.getInt("class_duimian", 0) != 0 || App.settings.getInt("class_message", 0) != 0 || App.settings.getInt("class_plaza", 0) != 0
				|| App.settings.getInt("class_find", 0) != 0 || App.settings.getInt("class_my", 0) != 0 || App.settings.getInt("class_ranking", 0) != 0
				|| App.settings.getInt("class_near", 0) != 0 || App.settings.getInt("class_ball", 0) != 0 || App.settings.getInt("class_arriage_hall", 0) != 0
				|| App.settings.getInt("class_sworn", 0) != 0 || App.settings.getInt("class_org", 0) != 0 || App.settings.getInt("class_room", 0) != 0
				|| App.settings.getInt("class_fame_hall", 0) != 0 || App.settings.getInt("class_honors_hall", 0) != 0 || App.settings.getInt("class_actcenter", 0) != 0
				|| App.settings.getInt("class_game", 0) != 0 || App.settings.getInt("class_car", 0) != 0 || App.settings.getInt("class_meet", 0) != 0
				|| App.settings.getInt("class_personal_info", 0) != 0 || App.settings.getInt("class_personal_auth", 0) != 0 || App.settings.getInt("class_personal_gift", 0) != 0
				|| App.settings.getInt("class_personal_honors", 0) != 0 || App.settings.getInt("class_personal_fans", 0) != 0
				|| App.settings.getInt("class_personal_relations", 0) != 0 || App.settings.getInt("class_personal_albums", 0) != 0
				|| App.settings.getInt("class_personal_task", 0) != 0 || App.settings.getInt("class_personal_club", 0) != 0 || App.settings.getInt("class_personal_props", 0) != 0
				|| App.settings.getInt("class_personal_dressup", 0) != 0 || App.settings.getInt("class_personal_mall", 0) != 0 || App.settings.getInt("class_personal_set", 0) != 0
				|| App.settings.getInt("class_home_auth", 0) != 0 || App.settings.getInt("class_home_head_follow", 0) != 0 || App.settings.getInt("class_home_marry", 0) != 0
				|| App.settings.getInt("class_home_protect", 0) != 0 || App.settings.getInt("class_home_master", 0) != 0 || App.settings.getInt("class_home_sworn", 0) != 0
				|| App.settings.getInt("class_home_gift", 0) != 0 || App.settings.getInt("class_home_fans", 0) != 0 || App.settings.getInt("class_home_glamour", 0) != 0
				|| App.settings.getInt("class_home_gift_more", 0) != 0 || App.settings.getInt("class_home_albums", 0) != 0 || App.settings.getInt("class_home_honors", 0) != 0
				|| App.settings.getInt("class_home_more", 0) != 0 || App.settings.getInt("class_home_hobby", 0) != 0 || App.settings.getInt("class_home_get_judge", 0) != 0
				|| App.settings.getInt("class_home_ait", 0) != 0 || App.settings.getInt("class_home_sendgift", 0) != 0 || App.settings.getInt("class_home_judge", 0) != 0
				|| App.settings.getInt("class_home_follow", 0) != 0 || App.settings.getInt("class_home_teacher", 0) != 0 || App.settings.getInt("class_home_notice", 0) != 0
				|| App.settings.getInt("class_home_more_info", 0) != 0 || App.settings.getInt("class_wallet", 0) != 0) {

			StringBuffer sb = new StringBuffer();
			InputStreamReader isr = null;
			InputStream in = null;
			BufferedReader bfr = null;
			try {

				// Timestamp in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
				String timestamp = (System.currentTimeMillis() / 1000) + "";
				// The values must stay in the same order as the placeholders; each counter is sent
				// as its decimal text, and username, version and downfrom go in unencoded.
				String params = String.format("?os=Android&username=%s&version=%s&downfrom=%s&bottom_duimian=%s&bottom_message=%s&bottom_plaza=%s"
						+ "&bottom_find=%s&bottom_my=%s&bottom_list=%s&find_around=%s&find_ball=%s&find_arriage_hall=%s&find_sworn=%s&find_org=%s"
						+ "&find_room=%s&find_fame_hall=%s&find_honors_hall=%s&find_actcenter=%s&find_game=%s&find_car=%s&meet=%s&personal_info=%s&"
						+ "personal_auth=%s&personal_gift=%s&personal_honors=%s&personal_fans=%s&personal_relations=%s&personal_albums=%s&"
						+ "personal_task=%s&personal_club=%s&personal_props=%s&personal_dressup=%s&personal_mall=%s&personal_set=%s&home_auth=%s"
						+ "&home_head_follow=%s&home_marry=%s&home_protect=%s&home_master=%s&home_sworn=%s&home_gift=%s"
						+ "&home_fans=%s&home_glamour=%s&home_gift_more=%s&home_albums=%s&home_honors=%s&home_more=%s&home_hobby=%s"
						+ "&home_get_judge=%s&home_ait=%s&home_sendgift=%s&home_judge=%s&home_follow=%s&home_teacher=%s&home_notice=%s"
						+ "&home_more_info=%s&my_wallet=%s",
						username, version, downfrom, "" + App.settings.getInt("class_duimian", 0),
						"" + App.settings.getInt("class_message", 0), "" + App.settings.getInt("class_plaza", 0), "" + App.settings.getInt("class_find", 0),
						"" + App.settings.getInt("class_my", 0), "" + App.settings.getInt("class_ranking", 0), "" + App.settings.getInt("class_near", 0), 
						"" + App.settings.getInt("class_ball", 0), "" + App.settings.getInt("class_arriage_hall", 0), "" + App.settings.getInt("class_sworn", 0), 
						"" + App.settings.getInt("class_org", 0), "" + App.settings.getInt("class_room", 0), 
						"" + App.settings.getInt("class_fame_hall", 0), "" + App.settings.getInt("class_honors_hall", 0), "" + App.settings.getInt("class_actcenter", 0), 
						"" + App.settings.getInt("class_game", 0), "" + App.settings.getInt("class_car", 0), "" + App.settings.getInt("class_meet", 0), 
						"" + App.settings.getInt("class_personal_info", 0), "" + App.settings.getInt("class_personal_auth", 0), "" + App.settings.getInt("class_personal_gift", 0), 
						"" + App.settings.getInt("class_personal_honors", 0), "" + App.settings.getInt("class_personal_fans", 0), 
						"" + App.settings.getInt("class_personal_relations", 0), "" + App.settings.getInt("class_personal_albums", 0), 
						"" + App.settings.getInt("class_personal_task", 0), "" + App.settings.getInt("class_personal_club", 0), "" + App.settings.getInt("class_personal_props", 0), 
						"" + App.settings.getInt("class_personal_dressup", 0), "" + App.settings.getInt("class_personal_mall", 0), 
						"" + App.settings.getInt("class_personal_set", 0), "" + App.settings.getInt("class_home_auth", 0), "" + App.settings.getInt("class_home_head_follow", 0), 
						"" + App.settings.getInt("class_home_marry", 0), "" + App.settings.getInt("class_home_protect", 0), "" + App.settings.getInt("class_home_master", 0), 
						"" + App.settings.getInt("class_home_sworn", 0), "" + App.settings.getInt("class_home_gift", 0), "" + App.settings.getInt("class_home_fans", 0), 
						"" + App.settings.getInt("class_home_glamour", 0), "" + App.settings.getInt("class_home_gift_more", 0), "" + App.settings.getInt("class_home_albums", 0), 
						"" + App.settings.getInt("class_home_honors", 0), "" + App.settings.getInt("class_home_more", 0), "" + App.settings.getInt("class_home_hobby", 0), 
						"" + App.settings.getInt("class_home_get_judge", 0), "" + App.settings.getInt("class_home_ait", 0), "" + App.settings.getInt("class_home_sendgift", 0), 
						"" + App.settings.getInt("class_home_judge", 0), "" + App.settings.getInt("class_home_follow", 0), "" + App.settings.getInt("class_home_teacher", 0), 
						"" + App.settings.getInt("class_home_notice", 0), "" + App.settings.getInt("class_home_more_info", 0), "" + App.settings.getInt("class_wallet", 0));

				String url = VersionConfig.clickPointUrl + params;

				HashMap<String, String> fileParams = new HashMap<String, String>();

				fileParams.put("time", timestamp);

				// sign is MD5(MD5(timestamp) + VersionConfig.ATTENTION_MD5), passed together with
				// the time.
				String sign = Md5Util.md5(Md5Util.md5(timestamp) + VersionConfig.ATTENTION_MD5);
				fileParams.put("sign", sign);

				result = HttpRequestUtil.openConnection(url, fileParams);

				// On 200 the stored counters are cleared first, and the body is then read only for
				// logging; a failure while reading does not restore them.
				if (result.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// clear all
					App.clearClickPoints();
					LogUtil2.info("打点发送成功--ID--" + username);

					in = result.getInputStream();
					isr = new InputStreamReader(in);
					bfr = new BufferedReader(isr);
					String line;
					while ((line = bfr.readLine()) != null) {
						sb.append(line);
					}

					LogUtil2.info("打点发送结果--" + sb.toString());

				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each close has its own try, so one failing close does not stop the others or the
				// disconnect.
				if(bfr != null){
					try {
						bfr.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (isr != null) {
					try {
						isr.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (result != null) {
					try {
						result.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/**
	 * 登录注册更新接口
	 * @param type
	 * @param imei
	 * @param mac
	 * @param step
	 */
	public static void updateRegisterStep(String type, String imei, String mac, String step) {

		// Reports a login or register step with IMEI, MAC, download source, type and step. The
		// query is appended to REGISTER_STAT_URL with no leading separator, so that URL has to end
		// with one. A 200 reply marks activation done, and failures are printed and swallowed.
		HttpURLConnection result = null;

		try {

			String params = String.format("imei=%s&mac=%s&downfrom=%s&version=%s&type=%s&step=%s&os=android", URLEncoder.encode(imei, "UTF-8"),
					URLEncoder.encode(mac, "UTF-8"), URLEncoder.encode(App.downLoadUrl, "UTF-8"), URLEncoder.encode("V5.5.7", "UTF-8"),
					URLEncoder.encode(type, "UTF-8"), URLEncoder.encode(step, "UTF-8"));

			String url =  VersionConfig.REGISTER_STAT_URL + params;
			HashMap<String, String> fileParams = new HashMap<String, String>();
			Log.e(TAG, "注册 url: " + url);
			result = HttpRequestUtil.openConnection(url, fileParams);

			if (result.getResponseCode() == HttpURLConnection.HTTP_OK) {
				
				AccountManager.setActiveSuccess();
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				try {
					result.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

}
