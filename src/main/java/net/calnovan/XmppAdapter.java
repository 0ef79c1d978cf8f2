/*
 * Wraps one Jxa connection for the app. Registration, login and third-party login each build a new
 * client from the server and device settings kept in this object's fields, attach this adapter and
 * the secondary listener to it, and start it. The many request methods then forward to that
 * client, mostly only when it exists and is authenticated; otherwise they do nothing or return
 * false. Events come back through the JxaEventListener methods and mostly pass one-to-one to the
 * NetworkEventListener. A few of those methods also update local state such as userName, sessionId
 * and the media server address. The HTTP helpers start worker threads, or an HTTP request, that
 * are given this adapter.
 */
package net.calnovan;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaPriceList;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import net.dalrira.ALCelebrity;
import net.dalrira.ALMedal;
import net.dalrira.AdInfo;
import net.dalrira.AttentionSetting;
import net.dalrira.Award;
import net.dalrira.AwardInfo;
import net.dalrira.Ball;
import net.dalrira.BaseScene;
import net.dalrira.Bonus;
import net.dalrira.BuyPersonRecommendedBackground;
import net.dalrira.ChatFace;
import net.dalrira.ChooiceCardInfo;
import net.dalrira.ConsumePackage;
import net.dalrira.ConsumptionRecords;
import net.dalrira.DateRecords;
import net.dalrira.DeviceInfo;
import net.dalrira.Fellow;
import net.dalrira.FlowerInfo;
import net.dalrira.FlowerballTrendsGetItem;
import net.dalrira.FreeGoldPackage;
import net.dalrira.GetMissionAwardResult;
import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.GoldEgg;
import net.dalrira.HomeData;
import net.dalrira.Intimate;
import net.dalrira.Job;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.LogisticsInfo;
import net.dalrira.LookUser;
import net.dalrira.LoveHomeInfo;
import net.dalrira.LuckHeart;
import net.dalrira.LvXmppData;
import net.dalrira.MagicReq;
import net.dalrira.Magics;
import net.dalrira.MainPageActivityVote;
import net.dalrira.MarryInfo;
import net.dalrira.MarryProps;
import net.dalrira.MasterAndApprenticeInformation;
import net.dalrira.Message;
import net.dalrira.MyIntimateFriend;
import net.dalrira.MyMasterAndApprenticeStatus;
import net.dalrira.MyUpdatedInfo;
import net.dalrira.Organization;
import net.dalrira.OrganizationAllRank;
import net.dalrira.OrganizationEditReq;
import net.dalrira.OrganizationInfor;
import net.dalrira.OrganizationMember;
import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationRankDetailsHot;
import net.dalrira.OrganizationRankDetailsWeiWang;
import net.dalrira.OrganizationRecommendBackgrouds;
import net.dalrira.OrganizationReq;
import net.dalrira.OrganizationRequestTouTiao;
import net.dalrira.OrganizationTouTiaoThemes;
import net.dalrira.Photo;
import net.dalrira.PlazaSendFlowerInfo;
import net.dalrira.Prop;
import net.dalrira.ProtectInfo;
import net.dalrira.RankData;
import net.dalrira.RankLocation;
import net.dalrira.RankingUser;
import net.dalrira.RechargeInfo;
import net.dalrira.RecommendOrgInfo;
import net.dalrira.SceneBackgroundResource;
import net.dalrira.SceneInfo;
import net.dalrira.ServerInfo;
import net.dalrira.SnsData;
import net.dalrira.Stone;
import net.dalrira.TheApprenticeBeg;
import net.dalrira.TrueWordAsk;
import net.dalrira.TruwWordAnswer;
import net.dalrira.TweetGame;
import net.dalrira.UserPraise;
import net.dalrira.WeddingChangeRingInfo;
import net.dalrira.WeddingChatMsgInfo;
import net.dalrira.WeddingGiftInfo;
import net.dalrira.WeddingHistoryMsgInfo;
import net.dalrira.WeddingSendGiftForGuestInfo;
import net.dalrira.WeddingSendGiftForHusbandAndWifeInfo;
import net.dalrira.WeddingSendGiftMsgInfo;
import net.dalrira.WeddingServerGuestGift;
import net.dalrira.WeddingStatusInfo;
import net.dalrira.WeddingTakeRedPacketAndSugar;
import net.dalrira.WeddingYesIDoInfo;
import net.dalrira.mulUserInfo;

/**
 * Bridges the Jxa client and the app. Request methods forward to the current client, and the
 * JxaEventListener callbacks pass each event on to the NetworkEventListener listener. Most request
 * methods do nothing, or return false, unless a client exists and is authenticated.
 */
public class XmppAdapter implements JxaEventListener {
	/**
	 * The connection in use. xmppRegister, xmppLogin and xmppRequestThridPartLogin each replace it
	 * with a new instance, and they log off the old one first only when the connection state is
	 * not idle. It stays set after logout or logoff, so later requests are stopped by the
	 * isAuthenticated check rather than by the null check.
	 */
	Jxa client = null;
	/**
	 * Socket address and port. Both are passed into each new client, so changing them through the
	 * setters takes effect only at the next login, registration or third-party login. imServerIp
	 * is also the host of the invite-code URL.
	 */
	String imServerIp = "203.0.113.1";
	String imSocketPort = "443";
	/**
	 * Empty until setHttpPort is called. httpCheckInviteCode places it after the colon as it is,
	 * so with the default the URL carries an empty port.
	 */
	String httpPort = "";
	/**
	 * Passed as the last constructor argument of every client. Registration and third-party login
	 * also use it to form the user name "@" + serverName.
	 */
	String serverName = "mk";
	String pocServerIp = "";
	String pocCtlPort = "";
	String pocAudioPort = "";
	String pocNodeId = "";
	/**
	 * Must be non-empty for either media handler to start a transfer. onJxaUpdateMediaServerInfo
	 * replaces it only with a non-empty value from the server, so an update that leaves it out
	 * keeps the old value.
	 */
	String mediaServerIp = "";
	/**
	 * Joined into the audio URL after a colon. Like mediaServerIp, it is overwritten only by a
	 * non-empty value from the server.
	 */
	String mediaServerPort = "";
	String giftListUrl = "";
	String giftManageUrl = "";
	/**
	 * Set from the login data when xmppLogin starts, then overwritten by the user that onJxaAuth
	 * reports. httpMediaServerAudioHandler puts this field, not its own username argument, into
	 * the username query parameter.
	 */
	String userName = "";
	/**
	 * These device and client details are copied onto the client that xmppLogin creates, so set
	 * them before logging in. A running client gets new values only through xmppSendClientInfo,
	 * which takes its own arguments and leaves these fields alone. os, clientVersion and language
	 * are also sent by the plaza login calls.
	 */
	private String os = "Android";
	private String deviceModel = "";
	private String sdkVersion = "";
	private String downloadUrl = "";
	/**
	 * The one detail that all three client-creating methods pass on. Registration additionally
	 * uses downloadUrl, and third-party login uses only this one.
	 */
	private String clientVersion = "";
	private String language = "";

	String verificationCookie;
	
	private final int modeNone = 0;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	
	private final String logTag = "XmppAdapter";

	/**
	 * Filled from the missedmessageSignal argument of onJxaGetLoginprocessDoneEvent.
	 * onJxaSessionIdUpdateEvent does not change it.
	 */
	String sessionId = null;

	/**
	 * Set to true when httpGetServerInfo starts a lookup. Nothing in this class sets it back to
	 * false.
	 */
	boolean busy = false;

	/**
	 * Public action codes numbered 0 to 6. This class does not branch on them; the type argument
	 * of both media handlers goes to the worker unchanged.
	 */
	public final int UPLOAD_MY_ICON = 0;
	public final int DELETE_MY_ICON = 1;
	public final int DOWNLOAD_ICON = 2;
	public final int UPLOAD_CHAT_IMAGE = 3;
	public final int DOWNLOAD_CHAT_IMAGE = 4;
	public final int DOWNLOAD_GIFT_IMAGE = 5;
	public final int DOWNLOAD_AUDIO_MESSAGE = 6;
	
	/**
	 * When non-null and non-empty, this replaces mediaServerIp as the host of audio URLs.
	 * mediaServerIp must still be non-empty, or the audio handler starts nothing.
	 */
	public String newMediaServerIp;

	private final int typeOne = 1;
	private final int typeTwo = 2;
	private final int typeThree = 3;
	private final String uploadAction = "upload";
	private final String deleteAction = "delete";
	private final String downloadAction = "download";
	/**
	 * Most callbacks call this without a null check, so it must be set while a client can still
	 * deliver events. onJxaRegisterEvent, onJxaGetPingEvent and xmppSendMessage are among those
	 * that do check it.
	 */
	NetworkEventListener listener;
	/**
	 * Attached with addGiftListener to every client that the login, registration and third-party
	 * login methods build. Nothing here replaces it after construction.
	 */
	private GiftListener secondaryListener;

	/**
	 * Public state numbers from 0 to 5. The connection methods here compare against
	 * Jxa.STATE_IDLE, not against these.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_OPENNING_SOCKET = 1;
	public static final int STATE_SOCKET_CONNECTED = 2;
	public static final int STATE_OPENNING_STREAM = 3;
	public static final int STATE_XMPP_CHECKING_LOGIN_PROTOCOL = 4;
	public static final int STATE_XMPP_CONNECTED = 5;

	/**
	 * Static, so one vector is shared by every XmppAdapter instance; Vector synchronizes its own
	 * methods.
	 */
	static Vector<String> pendingStrings = new Vector<String>();

	/**
	 * The listener gets almost every Jxa event. The secondary listener is attached to each new
	 * client through addGiftListener.
	 */
	public XmppAdapter(NetworkEventListener listener,
			GiftListener secondaryListener) {
		this.listener = listener;
		this.secondaryListener = secondaryListener;
	}

	/**
	 * 设置回调接口
	 * 
	 * @param callback
	 */
	public void setListener(NetworkEventListener callback) {
		listener = callback;
	}

	public void removeListener() {
		// After this, any callback without a null check throws NullPointerException on its next
		// event. Call setListener again before the client can report anything more.
		listener = null;
	}

	/**
	 * 设置服务器ip
	 * 
	 * @param ip
	 */
	public void setIMServerIP(String ip) {
		imServerIp = ip;
	}

	/**
	 * 获取服务器ip
	 * 
	 * @return
	 */
	public String getIMServerIP() {
		return imServerIp;
	}

	/**
	 * 设置端口号
	 * 
	 * @param port
	 */
	public void setIMSocketPort(String port) {
		imSocketPort = port;
	}

	/**
	 * 获取端口号
	 * 
	 * @return
	 */
	public String getIMSocketPort() {
		return imSocketPort;
	}

	/**
	 * 设置服务器名称
	 * 
	 * @param name
	 */
	public void setServerName(String name) {
		serverName = name;
	}

	/**
	 * 获取服务器名称
	 * 
	 * @return
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * 设置http port
	 * 
	 * @param httpport
	 */
	public void setHttpPort(String httpport) {
		httpPort = httpport;
	}

	/**
	 * 获取http port
	 * 
	 * @return
	 */
	public String getHttpPort() {
		return httpPort;
	}

	/**
	 * 设置pocServerIp地址
	 * 
	 * @param pocip
	 */
	public void setPocServerIp(String pocip) {
		pocServerIp = pocip;
	}

	/**
	 * 获取pocServerIp地址
	 * 
	 * @return
	 */
	public String getPocServerIp() {
		return pocServerIp;
	}

	/**
	 * 设置pocctlport地址
	 * 
	 * @param pocctlport
	 */
	public void setPocCtlPort(String pocctlport) {
		pocCtlPort = pocctlport;
	}

	/**
	 * 获取pocctlport地址
	 * 
	 * @return
	 */
	public String getPocCtlPort() {
		return pocCtlPort;
	}

	/**
	 * 设置audioport地址
	 * 
	 * @param audioport
	 */
	public void setPocAudioPort(String audioport) {
		pocAudioPort = audioport;
	}

	/**
	 * 获取audioport地址
	 * 
	 * @return
	 */
	public String getPocAudioPort() {
		return pocAudioPort;
	}

	/**
	 * 设置pocnodeID
	 * 
	 * @param id
	 */
	public void setPocNodeId(String id) {
		pocNodeId = id;
	}

	/**
	 * 获取pocnodeID
	 * 
	 * @return
	 */
	public String getPocNodeId() {
		return pocNodeId;
	}

	/**
	 * 设置mediaserverip地址
	 * 
	 * @param ip
	 */
	public void setMediaServerIp(String ip) {
		mediaServerIp = ip;
	}

	/**
	 * 获取mediaserverip地址
	 * 
	 * @return
	 */
	public String getMediaServerIp() {
		return mediaServerIp;
	}

	/**
	 * 设置mediaserverport
	 * 
	 * @param port
	 */
	public void setMediaServerPort(String port) {
		mediaServerPort = port;
	}

	/**
	 * 获取mediaserverport
	 * 
	 * @return
	 */
	public String getMediaServerPort() {
		return mediaServerPort;
	}

	/**
	 * 设置giftListUrl
	 * 
	 * @param url
	 */
	public void setGiftListUrl(String url) {
		giftListUrl = url;
	}

	/**
	 * 获取giftListUrl
	 * 
	 * @return
	 */
	public String getGiftListUrl() {
		return giftListUrl;
	}

	/**
	 * 设置giftManageUrl
	 * 
	 * @param url
	 */
	public void setGiftManageUrl(String url) {
		giftManageUrl = url;
	}

	/**
	 * 获取giftManageUrl
	 * 
	 * @return
	 */
	public String getGiftManageUrl() {
		return giftManageUrl;
	}

	/**
	 * 设置发送数据包到服务器的sdkVersion号
	 * 
	 * @param sdkVersion
	 */
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	/**
	 * 设置发送数据包到服务器的deviceModel
	 * 
	 * @param deviceModel
	 */
	public void setModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * 设置发送数据包到服务器的os
	 * 
	 * @param os
	 */
	public void setOs(String os) {
		this.os = os;
	}
	
	/**
	 * 设置发送数据包到服务器的downloadUrl地址
	 * 
	 * @param downloadUrl
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	
	/**
	 * 设置发送数据包到服务器的clientVersion号
	 * 
	 * @param clientVersion
	 */
	public void setclientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	
	/**
	 * 设置语言类型
	 * 
	 * @param language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// xmpp Service Method
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 返回xmpp连接状态
	 * 
	 * @return
	 */
	public int xmppCheckLoginState() {
		// The state is read through the static Jxa.getConnectionState, not from the client field,
		// so this works even while client is null.
		connectionState2String();
		return Jxa.getConnectionState();
	}

	/**
	 * 返回连接状态
	 * 
	 * @return
	 */
	public String connectionState2String() {
		// Also static on Jxa, so no client is needed.
		return Jxa.connectionState2String();
	}

	/**
	 * xmpp用户注册
	 * 
	 * @param imei
	 *            手机唯一识别码
	 * @param introduction
	 *            简介
	 * @param user
	 *            user对象 用户信息
	 */
	public synchronized void xmppRegister(DeviceInfo deviceInfo, String imei,
			String introduction, User user, int loginType,
			String authorization, String authKey, String phoneNumber,
			String phoneVerifyCode, String phoneSecurity) {
		// The connection state comes from the static Jxa call. An existing client is logged off
		// only while that state is not idle; otherwise it is simply dropped and replaced.
		if (client != null && Jxa.getConnectionState() != Jxa.STATE_IDLE) {
			client.logoff();
		}
		// Registration connects as "@" + serverName with an empty password. The account details
		// come from the setters below rather than from the constructor.
		client = new Jxa("@" + serverName, "", "Android", 50, imServerIp,
				imSocketPort, true, serverName);
		// Both listeners are attached before start(), so events from the new connection's first
		// steps already reach this adapter and the secondary listener.
		client.addListener(this);
		client.addGiftListener(secondaryListener);
		client.setVersion(clientVersion);
		// Mode 1 here, 0 in xmppLogin and 2 in xmppRequestThridPartLogin; each client-creating
		// method sets its own value.
		client.setConnectionMode(1);
		client.setImei(imei);
		client.setIntorduction(introduction);
		client.setMyInfo(user);
		client.setThirdPartLogin(loginType, authorization, authKey,
				phoneSecurity);
		client.setDownLoadFrom(downloadUrl);
		client.setDeviceInfo(deviceInfo);
		// The phone number and verification code are assigned to public client fields directly,
		// since no setter is used for them.
		client.phoneNumber = phoneNumber;
		client.phoneVerifyCode = phoneVerifyCode;
		// start() comes last, after every value the registration needs has been set on the client.
		client.start();
	}

	/**
	 * xmpp登陆
	 * 
	 * @param lvLoginInfo
	 *            登陆信息
	 */
	public synchronized void xmppLogin(LvXmppData lvLoginInfo,
			boolean systemAuth, String currentGiftVersion, String chatSentenceVersion, String propsVersion, String forbiddenversion) {
		// userName is recorded before the client is built. onJxaAuth later replaces it with the
		// name the server reports.
		userName = lvLoginInfo.getUserName();
		if (client != null && Jxa.getConnectionState() != Jxa.STATE_IDLE) {
			client.logoff();
		}
		// Unlike registration, the user name and password come from lvLoginInfo; the remaining
		// constructor arguments match.
		client = new Jxa(userName,
				lvLoginInfo.getPassWord(), "Android", 50,
				imServerIp, imSocketPort, true, serverName);
		client.addListener(this);
		client.addGiftListener(secondaryListener);
		client.setOS(os);
		client.setDeviceModel(deviceModel);
		client.setDownLoadFrom(downloadUrl);
		client.setSdkVersion(sdkVersion);
		client.setVersion(clientVersion);
		client.setLanguage(language);
		client.setConnectionMode(0);
		// The cell, GPS and CDMA coordinates, network type and BSSID from the login data go to the
		// client before start(). xmppUpdateMyLocation and xmppSendC2SPingRequest change them later
		// on an authenticated client.
		client.setLac(lvLoginInfo.getLac());
		client.setCellid(lvLoginInfo.getCellid());
		client.setLat(lvLoginInfo.getLat());
		client.setLng(lvLoginInfo.getLng());
		client.setCdmaLat(lvLoginInfo.getClat());
		client.setCdmaLng(lvLoginInfo.getClng());
		client.setNetType(lvLoginInfo.getNetType());
		// The caller's cached gift, chat-sentence, props and forbidden-list versions are handed to
		// the client here. This class keeps no copy of them.
		client.setGiftversion(currentGiftVersion);
		client.setChatsencesversion(chatSentenceVersion);
		client.setPropsversion(propsVersion);
		client.setImei(lvLoginInfo.getImei());
		client.setBssid(lvLoginInfo.getBssid());
		client.forbiddenversion = forbiddenversion;
		// The auth type is chosen in two steps: systemAuth picks "system" or "email", then the
		// check below can override either with "phone". For example, systemAuth false with a user
		// name that StringUtil.isPhoneNumber accepts ends up as "phone", not "email".
		if (systemAuth) {   
			client.setAuthType("system");
		} else {
			client.setAuthType("email");
		}
		// App.loginIsPhone forces the phone type even when the user name is not phone-like.
		if(App.loginIsPhone || StringUtil.isPhoneNumber(userName)){
			client.setAuthType("phone");
		}
		client.setDeviceInfo(lvLoginInfo.getDeviceInfo());
		// The debug line is written after start(), and only when App.isLogEnable() is true.
		client.start();   
		if (App.isLogEnable()) {
			LogUtil2.debug("log in with username: "
					+ lvLoginInfo.getUserName() + " 服务器ip "+imServerIp+" 服务器端口 "+imSocketPort);
		}
	}

	/**
	 * 注销登录
	 */
	public void xmppLogout() {
		// Only an authenticated client is asked to log out. The client field is kept; the next
		// login builds a new client anyway.
		if (client != null && client.isAuthenticated()) {
			client.logout();
		}
	}

	/**
	 * 清除连接
	 * 
	 */
	public void xmppCleanConnection() {
		// Unlike xmppDisconnect, this logs off whenever a client exists, so it also reaches a
		// client that has not authenticated.
		if (client != null) {
			client.logoff();
		}
	}

	/**
	 * 断开服务器连接
	 */
	public void xmppDisconnect() {
		// Calls logoff, not logout, and only for an authenticated client.
		if (client != null && client.isAuthenticated()) {
			client.logoff();
		}
	}

	/**
	 * 发送上线通知
	 */
	public boolean xmppSendPresence() {
		// Returns true once setStatus has been called on an authenticated client; no result from
		// setStatus is read. The 50 matches the value passed to each Jxa constructor.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			client.setStatus(null, null, 50);
			sent = true;
		}
		return sent;
	}

	/**
	 * 举报用户
	 * 
	 * @param jid
	 *            jid
	 * @param by
	 *            举报类型
	 * @param extra
	 *            其它信息
	 * @return true 成功 false失败
	 */
	public boolean xmppReportUser(String jid, String by, String extra, boolean isInChatRoom, String roomId, String ticket) {
		// As in most boolean request methods here, false means either that no client is
		// authenticated or that the client call itself returned false. The caller cannot tell the
		// two cases apart.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.reportUser(jid, by, extra, isInChatRoom, roomId, ticket);
		}
		return sent;
	}

	/**
	 * 赞人气
	 * 
	 * @param jid
	 *            jid
	 * @param byType
	 *            类型
	 * @param optionId
	 *            礼物id
	 * @return true 成功 false失败
	 */
	public boolean xmppPraiseUser(String jid, String byType, String optionId) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.praiseUser(jid, byType, optionId);
		}
		return sent;
	}

	/**
	 * 获赞列表
	 * 
	 * @param start
	 *            起始条目
	 * @param count
	 *            请求条目
	 * @return true 成功 false失败
	 */
	public boolean xmppGetUserPraiseList(String jid, String start, String count) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getUserPraiseList(jid, start, count);
		}
		return sent;
	}

	/**
	 * 删除点赞
	 * 
	 * @param id
	 *            id
	 * @return true 成功 false失败
	 */
	public boolean xmppDeletePraise(String id) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.deletePraise(id);
		}
		return sent;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param jid
	 *            jid
	 * @return true 成功 false失败
	 */
	public boolean xmppRequestUserInfo(String jid) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.requestUserInfo(jid);
		}
		return sent;
	}

	/**
	 * 获取自己的用户信息
	 * 
	 * @param jid
	 *            jid
	 * @return true 成功 false失败
	 */
	public boolean xmppRequestMyInfo(String jid) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.requestMyInfo(jid);
		}
		return sent;
	}
	
	/**
	 * 
	 * 初始化消息
	 */
	public void initSecretaryMessage() {
		// The void request methods like this one give the caller no sign of whether anything was
		// sent. With no authenticated client they simply return.
		if (client != null && client.isAuthenticated()) {
			client.initSecretaryMessage();
		}
	}

	/**
	 * 获取用户额外信息
	 * 
	 * @param jid
	 *            jid
	 */
	public void xmppRequestUserExtraInfo(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestUserExtraInfo(jid);
		}
	}

	/**
	 * 
	 * 绑定Email后更新状态触发
	 */
	public void xmppRequsetBindEmailStatus(String emailAdd, String emailPas) {
		// Any exception from the client call is printed and dropped, so the caller sees the same
		// result as on success.
		if (client != null && client.isAuthenticated()) {
			try {
				client.requestBindUserEmailStatusIq(emailAdd, emailPas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 重新发送绑定Email
	 */
	public void xmppRequestBindEmailSendAgain() {
		// There is no client or authentication check here. With a null client, the
		// NullPointerException is caught by the generic catch and only printed.
		try {
			client.requestBindEmailSendAgain();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 
	 * 绑定新浪微博获取用户信息
	 * 
	 * @param sinaUid
	 * @param sinaNick
	 * @return
	 */
	public boolean xmppRequestBindUserSinaWeiboStatus(String sinaUid,
			String sinaNick) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.requestBindUserSinaWeiboStatus(sinaUid, sinaNick);
		}
		return sent;
	}

	/**
	 * 解绑新浪微博
	 * 
	 * @return
	 */
	public boolean xmppRequestUnBindUserSinaWeiboStatus() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.requestUnBindUserSinaWeiboStatus();
		}
		return sent;
	}

	/**
	 * 更改个人信息
	 * 
	 * @param user
	 *            User对象
	 */
	public boolean xmppModifyMyInfo(User user) {
		// The one-argument and two-argument forms call the matching client overloads; actionType
		// passes through unchanged.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.modifyMyInfo(user);
		}
		return sent;
	}

	/**
	 * 上传自己的个人信息
	 * 
	 * @param user
	 *            user对象
	 * @param actionType
	 *            行为
	 * @return true 成功， false失败
	 * 
	 */
	public boolean xmppModifyMyInfo(User user, int actionType) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.modifyMyInfo(user, actionType);
		}
		return sent;
	}

	/**
	 * 上传自己的头像
	 * 
	 * @param user
	 *            user对象
	 * @return true 成功， false失败
	 * 
	 */
	public boolean xmppModifyMyPhotos(User user) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.modifyMyPhotos(user);
		}
		return sent;
	}

	/**
	 * 获取用户头像集合消息
	 * 
	 * @param jid
	 *            用户jid
	 * 
	 */
	public void xmppRequestGetUserPhoto(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetUserPhoto(jid);
		}
	}

	/**
	 * 设置备注名称
	 * 
	 * @param user
	 *            user对象
	 * 
	 */
	public void xmppSetNoteName(User user) {
		if (client != null && client.isAuthenticated()) {
			client.setNoteName(user);
		}
	}

	/**
	 * 提交自己的约会状态
	 * 
	 * @param page
	 *            the page of appointments to fetch
	 * @param startDate
	 *            开始日期
	 * @param first
	 *            全部替换 true 代替换 false 追加
	 * @param status
	 *            状态
	 * @param dates
	 *            约会时间集合
	 * @return
	 */
	public boolean xmppGetMyAppointments(String page, String startDate,
			boolean first, String status, ArrayList<String> dates) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getMyAppointment(page, startDate, first, status,
					dates);
		}
		return sent;
	}

	/**
	 * 检查自己的约会状态
	 */
	public void xmppCheckMyAppoinments() {
		if (client != null && client.isAuthenticated()) {
			client.checkMyAppointment();
		}
	}

	/**
	 * 删除自己的约会状态
	 * 
	 * @param removeIds
	 *            要删除的约会id
	 * @param isRemoveAll
	 *            是否全部删除
	 */
	public void xmppDeletMyAppointments(ArrayList<String> removeIds,
			boolean isRemoveAll) {
		if (client != null && client.isAuthenticated()) {
			client.deletMyAppointments(removeIds, isRemoveAll);
		}
	}

	/**
	 * 获取商城道具
	 * 
	 */
	public void xmppGetPropsMallListRequest() {
		if (client != null && client.isAuthenticated()) {
			client.getPropsMallList();
		}
	}
	
	/**
	 * 获取用于显示购买信息的道具
	 * 
	 */
	public void xmppGetCurrentBuyPropsInfoRequest(String type) {
		if (client != null && client.isAuthenticated()) {
			client.getCurrentBuyPropsInfo(type);
		}
	}
	
	/**
	 * 获取自己的道具
	 * 
	 */
	public void xmppGetMyPropsRequest() {
		if (client != null && client.isAuthenticated()) {
			client.getMyProps();
		}
	}
	
	/**
	 * 获取兑换信息
	 */
	public void xmppGetPurchaseInfoListRequest() {
		if (client != null && client.isAuthenticated()) {
			client.getPurchaseInfoList();
		}
	}
	
	/**
	 * 删除兑换信息
	 */
	public void xmppDeletePurchaseInfoListRequest() {
		if (client != null && client.isAuthenticated()) {
			client.deletePurchaseInfoList();
		}
	}

	/**
	 * 获取人气列表
	 * 
	 * @param pageSize
	 *            how many users to ask for
	 * @param gender
	 *            the sex of the user to be praised
	 */
	public void xmppRequestOptionalPraise(int pageSize, String gender) {
		if (client != null && client.isAuthenticated()) {
			client.requestOptionalPraise(pageSize, gender);
		}
	}

	/**
	 * 收礼物的详细信息
	 * 
	 * @param giftType
	 *            礼物类型
	 * @param days
	 *            天数
	 */
	public void xmppRequestReceiveGiftDetailInfo(String giftType, String days) {
		if (client != null && client.isAuthenticated()) {
			client.requestReceiveGiftDetailInfo(giftType, days);
		}
	}

	/**
	 * 
	 * 请求道具是否生效
	 */
	public void xmppRequestEffectiveProp(String propType, String prop) {
		if (client != null && client.isAuthenticated()) {
			client.requestEffectiveProp(propType, prop);
		}
	}

	/**
	 * 
	 * 加精灵
	 * 
	 */
	public void requestAddSpcial(String sprite) {
		if (client != null && client.isAuthenticated()) {
			client.getAddSpical(sprite);
		}
	}

	/**
	 * 
	 * 删除精灵
	 * 
	 */
	public void requestDelSpcial(String sprite) {
		if (client != null && client.isAuthenticated()) {
			client.getDelSpical(sprite);
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param msg
	 *            Message
	 */
	public boolean xmppSendMessage(Message msg) {
		// A null message returns false and raises no event. With a message but no authenticated
		// client, listener.onSendMessageFailedEvents receives its id, so the failure is reported
		// through the listener as well as by the false return. With a client, the return value is
		// whatever sendMessage reports, and no failure event is raised here.
		boolean send = false;
		if (msg != null) {
			if (client != null && client.isAuthenticated()) {
				send = client.sendMessage(msg);
			} else {
				if (listener != null) {
					listener.onSendMessageFailedEvents(msg.getMsgId());
				}
			}
		}
		return send;
	}

	/**
	 * 发送晚点回复消息 msg
	 */
	public boolean xmppSendMessageWaiter(Message msg) {
		// Unlike xmppSendMessage, there is no failure event when the client is missing. true is
		// returned once sendMessageWaiter has been called, without reading a result from it.
		boolean sent = false;
		if (msg != null) {
			if (client != null && client.isAuthenticated()) {
				client.sendMessageWaiter(msg);
				sent = true;
			}
		}
		return sent;
	}

	/**
	 * 进房间
	 * 
	 * @param scene
	 * @param desk
	 * @param mode
	 * @param vip
	 * @param autoAccept
	 */
	public boolean xmppEnterChatRoom(String scene, String desk,
			String mode, String vip, boolean autoAccept) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.enterChatRoom(scene, desk, mode, vip,
					autoAccept);
		}
		return sent;
	}

	/**
	 * 进房间
	 * 
	 * @param jid
	 */
	public boolean enterChatRoomWithJid(String jid) {
		// This overload leaves the accept choice to the client's one-argument method; the next
		// overload passes autoAccept explicitly.
		boolean result = false;
		if (client != null && client.isAuthenticated()) {
			result = client.enterChatRoomWithJid(jid);
		}
		return result;
	}

	/**
	 * 进房间
	 * 
	 * @param jid
	 * @param autoAccept
	 */
	public boolean enterChatRoomWithJid(String jid, boolean autoAccept) {
		boolean result = false;
		if (client != null && client.isAuthenticated()) {
			result = client.enterChatRoomWithJid(jid, autoAccept);
		}
		return result;
	}


	/**
	 * 出房间
	 * 
	 * @param scene
	 * @param jid
	 * @param desk
	 */
	public boolean xmppExitChatRoom(String scene, String jid,
			String desk) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.exitChatRoom(scene, jid, desk);
		}
		return sent;
	}

	/**
	 * 退出所有的约会进房间
	 * 
	 */
	public void xmppEndAllDatingTask() {
		if (client != null && client.isAuthenticated()) {
			client.endAllDatingTask();
		}
	}

	/**
	 * 获取房间内用户
	 * 
	 * @param first
	 * @param startIndex
	 * @param endIndex
	 * @return
	 */
	public boolean xmppGetChatRoomUsers(boolean first, String startIndex,
			String endIndex) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getChatRoomUsers(first, startIndex, endIndex);
		}
		return sent;
	}

	/**
	 * 清空服务器场景画布
	 * 
	 */
	public void xmppCleanSceneSnapshot() {
		if (client != null && client.isAuthenticated()) {
			client.cleanSceneSnapshot();
		}
	}

	/**
	 * 获取用户喜好列表
	 * 
	 */
	public void xmppGetUserInterestList() {
		if (client != null && client.isAuthenticated()) {
			client.getUserInterestList();
		}
	}

	/**
	 * 获取用户职业列表
	 * 
	 */
	public void xmppGetProfessionalList() {
		if (client != null && client.isAuthenticated()) {
			client.getProfessionalList();
		}
	}

	/**
	 * 设置用户状态(忙碌与否)
	 * 
	 * @param type
	 *            状态
	 */
	public void xmppChangeUserState(String type) {
		if (client != null && client.isAuthenticated()) {
			client.changeUserState(type);
		}
	}

	/**
	 * 第三方登录
	 * 
	 * @param loginType
	 *            登录类型
	 * @param authorization
	 *            第三方登录获取到的授权信息
	 * @param authKey
	 *            openid or refresh_token
	 * @param phoneSecurity
	 *            手机安全码
	 */
	public void xmppRequestThridPartLogin(int loginType, String authorization,
			String authKey, String phoneSecurity) {
		// Builds the client like xmppRegister: the same "@" + serverName user, empty password and
		// constructor arguments. It sets only the version, mode 2 and the third-party credentials.
		// Unlike registration, it does not set the IMEI, user info, introduction, device info,
		// download source or phone fields.
		if (client != null && Jxa.getConnectionState() != Jxa.STATE_IDLE) {
			client.logoff();
		}
		client = new Jxa("@" + serverName, "", "Android", 50, imServerIp,
				imSocketPort, true, serverName);
		client.addListener(this);
		client.addGiftListener(secondaryListener);
		client.setVersion(clientVersion);
		client.setConnectionMode(2);
		client.setThirdPartLogin(loginType, authorization, authKey,
				phoneSecurity);
		client.start();
	}

	/**
	 * 获取对我的Favorite列表
	 * 
	 * @param start
	 *            请求起始条目
	 * @param count
	 *            请求条目
	 */
	public void xmppGetToMeFavoiteList(int start, int count) {
		if (client != null && client.isAuthenticated()) {
			client.GetToMeFavoiteList(start, count);
		}
	}

	/**
	 * 删除指定的我的Favorite列表!
	 * 
	 * @param jid
	 *            用户JID
	 * @param type
	 *            类型
	 */
	public void xmppDeleteToMeFavorite(String jid, String type) {
		if (client != null && client.isAuthenticated()) {
			client.deleteToMeFavorite(jid, type);
		}
	}

	/**
	 * 语音消息保存通知客户端
	 */
	public void xmppSaveVoiceFile() {
		if (client != null && client.isAuthenticated()) {
			client.setSaveVoiceFile();
		}
	}

	/**
	 * 语音文件删除
	 * 
	 */
	public void xmppDeleteVoiceFile() {
		if (client != null && client.isAuthenticated()) {
			client.setDeleteVoiceFile();
		}
	}

	/**
	 * 添加黑名单
	 * 
	 * @param jid
	 *            用户ID
	 */
	public void xmpppAddUserBlackList(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.AddUserBlackList(jid);
		}
	}

	/**
	 * 移除黑名单
	 * 
	 * @param jid
	 *            用户JID
	 */
	public void xmppDelUserBlackList(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.delUserBlackList(jid);
		}
	}

	/**
	 * 获取黑名单列表
	 * 
	 * @param start
	 *            条目起始位置
	 * @param count
	 *            请求条目
	 */
	public void xmppUserBlackList(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.getUserBlackList(start, count);
		}
	}

	/**
	 * 鼓励豆查询
	 */
	public void xmppMyPoints() {
		if (client != null && client.isAuthenticated()) {
			client.getMyPoints();
		}
	}

	/**
	 * 请求鼓励豆转移
	 * 
	 * @param transferJid
	 * @param transferPoints
	 */
	public void xmppRequestTransferPoints(String transferJid,
			long transferPoints) {
		// transferPoints is a long and is passed on as it is, with no range check here.
		if (client != null && client.isAuthenticated()) {
			client.transferPoints(transferJid, transferPoints);
		}
	}

	/**
	 * 鼓励豆收支记录
	 * 
	 * @param startIndex
	 *            index of the first record
	 * @param endIndex
	 *            the end of the page: startIndex plus the page size
	 */
	public void xmppMyPointsHistory(int startIndex, int endIndex) {
		// For example, with a page size of 20 the first page is startIndex 0 and endIndex 20, and
		// the next is 20 and 40.
		if (client != null && client.isAuthenticated()) {
			client.getMyPointsHistory(startIndex, endIndex);
		}
	}

	/**
	 * 清除鼓励豆收支记录
	 */
	public void xmppClearMyPointsHistory() {
		if (client != null && client.isAuthenticated()) {
			client.getClearMyPointsHistory();
		}
	}

	/**
	 * 获取房间背景集合
	 * 
	 * @param roomId
	 *            场景id
	 * @return
	 */
	public boolean xmppGetChatRoomBgList(String roomId) {

		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getChatRoomBgList(roomId);
		}
		return sent;
	}

	/**
	 * 获取所有场景信息
	 * 
	 * @return
	 */
	public boolean xmppGetAllSceneInfo() {

		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getAllSceneInfo();
		}
		return sent;
	}

	/**
	 * 获取场景信息
	 * 
	 * @param roomId
	 *            房间id
	 * @return
	 */
	public boolean xmppGetChatRoomInfo(String roomId) {

		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getChatRoomInfo(roomId);
		}
		return sent;
	}

	/**
	 * 请求设置DND
	 * 
	 * @param dndStatus
	 *            DND状态
	 */
	public boolean xmppSetDndEnable(String dndStatus) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.setDndEnable(dndStatus);
		}
		return sent;
	}

	/*
	 * 获取附近的人，始终返回false
	 */
	public boolean xmppGetUsersNearBy(String start, String count, String extra) {
		if (client != null && !client.isAuthenticated()) {

		}
		return false;
	}

	/**
	 * 获取在线的人
	 * 
	 * @param start
	 * 
	 * @param count
	 * 
	 * @param extra
	 */
	public boolean xmppGetUserOnline(String start, String count, String extra) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getUsersOnline(start, count, extra);
		}
		return sent;
	}

	/**
	 * 获取附近的人
	 * 
	 * @param sex
	 * 
	 * @param age
	 * 
	 * @param city
	 * 
	 * @param extra
	 */
	public boolean xmppGetUserNearby(String sex, String age, String city,
			String extra) {
		// This four-argument form is the one that calls the client. The three-string
		// xmppGetUsersNearBy above never does.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getUsersNearBy(sex, age, city, extra);
		}
		return sent;
	}

	/**
	 * 发送约会邀请
	 * 
	 * @param jid
	 *            接受约会邀请的jid
	 * @param invitationMsg
	 *            邀请内容
	 */
	public boolean xmppInvite(String jid, String invitationMsg) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.inviteSombody(jid, invitationMsg);
		}
		return sent;
	}

	/**
	 * 取消约会邀请
	 * 
	 * @param jid
	 */
	public boolean xmppCancelInvite(String jid) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.cancelInviteSombody(jid);
		}
		return sent;
	}

	/**
	 * 接受约会
	 * 
	 * @param inviter
	 */
	public boolean xmppAcceptInvitation(String inviter) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.acceptInvitation(inviter);
		}
		return sent;
	}

	/**
	 * 拒绝约会
	 * 
	 * @param inviter
	 */
	public boolean xmppRefuseInvitation(String inviter) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.refuseInvitation(inviter);
		}
		return sent;
	}

	/**
	 * 获取推荐约会者
	 */
	public void xmppGetRecommendDateUser() {
		if (client != null && client.isAuthenticated()) {
			client.getRecommendDateUser();
		}
	}

	/**
	 * 进入历险房间
	 */
	public void xmppEnterAventureRoom() {
		if (client != null && client.isAuthenticated()) {
			client.enterAventureRoom();
		}
	}

	/**
	 * 退出历险房间
	 */
	public void xmppExitAventureRoom() {
		if (client != null && client.isAuthenticated()) {
			client.exitAventureRoom();
		}
	}

	/**
	 * 历险开始按钮
	 */
	public void xmppFindAventure() {
		if (client != null && client.isAuthenticated()) {
			client.findAventure();
		}
	}

	/**
	 * 历险者与对方进行xmpp交互
	 * 
	 * @param name
	 */
	public void xmppSendTalked(String name) {
		if (client != null && client.isAuthenticated()) {
			client.sendTalked(name);
		}
	}

	/**
	 * 获取排行榜
	 * 
	 * @param rankType
	 *            排行榜类型
	 * @param type
	 *            类型
	 * @param offset
	 */
	public void xmppGetRankingList(int rankType, String type, String offset) {
		if (client != null && client.isAuthenticated()) {
			client.getRankingList(rankType, type, offset);
		}
	}

	/**
	 * 获取全服排行
	 * 
	 * @param rankType
	 *            排行榜类型
	 * @param type
	 *            类型
	 * @param offset
	 */
	public void xmppGetGlobalRankingList(int rankType, String type,
			String offset) {
		if (client != null && client.isAuthenticated()) {
			client.getGlobalRankingList(rankType, type, offset);
		}
	}

	/**
	 * 将自己的约会状态信息更新如服务器。
	 * 
	 * @param timeList
	 *            自己可约会的时间段
	 */
	public void xmppCheckDatingState(ArrayList<String> timeList) {
		if (client != null && client.isAuthenticated()) {
			client.checkDatingState(timeList);
		}
	}

	/**
	 * 检测礼物版本
	 * 
	 * @return
	 */
	public boolean xmppCheckGiftVersion() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.checkGiftVersion();
		}
		return sent;
	}

	/**
	 * 赠送礼物
	 * 
	 * @param jid
	 * @param giftId
	 * @param isLimitGift
	 * @return
	 */
	public boolean xmppGiveGift(String jid, String giftId, boolean isLimitGift) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.giveGift(jid, giftId, isLimitGift);
		}
		return sent;
	}

	/**
	 * 获取我的礼物
	 * 
	 * @param isLimitGift
	 * @return
	 */
	public boolean xmppGetMyGifts(String isLimitGift) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getMyGifts(isLimitGift);
		}
		return sent;
	}

	/**
	 * 检测礼物信息
	 * 
	 * @param isLimitGift
	 * @param giftId
	 * @return
	 */
	public boolean xmppCheckGiftInfo(String isLimitGift, String giftId) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.checkGiftInfo(isLimitGift, giftId);
		}
		return sent;
	}

	/**
	 * 消耗（转点）礼物
	 * 
	 * @param giftType
	 * @param giftId
	 * @param count
	 * @param info
	 * @return
	 */
	public boolean xmppConsumeGift(int giftType, String giftId, String count,
			LogisticsInfo info) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.consumeGift(giftType, giftId, count, info);
		}
		return sent;
	}

	/**
	 * 检查限量礼物的剩余数量
	 * 
	 * @param giftId
	 */
	public void xmppCheckLimitGiftInfo(String giftId) {
		// Needs only a non-null client. Unlike the methods around it, the request goes out whether
		// or not the client is authenticated.
		if (client != null && !client.isAuthenticated()) {

		}
		if (client != null) {
			client.checkLimitGiftInfo(giftId);
		}
	}

	/**
	 * 获取我的金币包
	 * 
	 * @return
	 */
	public boolean xmppGetGoldPackage() {
		boolean sent = false;

		if (client != null && client.isAuthenticated()) {
			sent = client.getGoldPackage();
		}
		return sent;
	}

	/**
	 * 获取免费充值列表
	 * 
	 * @return
	 */
	public boolean xmppGetFreeGoldPackage() {
		boolean sent = false;

		if (client != null && client.isAuthenticated()) {
			sent = client.getFreeGoldPackage();
		}
		return sent;
	}

	public boolean xmppUploadRechargeInfo(int minusGem, String oemId,
			String oemToken) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.uploadRechargeInfo(minusGem, oemId, oemToken);
		}
		return sent;
	}

	/**
	 * 获取消费记录
	 * 
	 * @param isRefresh
	 * @param token
	 * @param startDate
	 * @param count
	 * @return
	 */
	public boolean xmppGetMyConsumptionRecords(boolean isRefresh, String token,
			int startDate, int count) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getMyConsumptionRecords(isRefresh, token, startDate,
					count);
		}
		return sent;
	}

	/**
	 * 删除消费记录
	 * 
	 * @param isDeleteTmpFile
	 * @return
	 */
	public boolean xmppDeletMyConsumptionRecords(boolean isDeleteTmpFile) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.deleteMyConsumptionRecords(isDeleteTmpFile);
		}
		return sent;
	}

	/**
	 * 获取特权状态
	 * @return
	 */
	public boolean xmppGetMyPrivilegeState() {
		// Calls the same client method as xmppGetPrivilegeStatus below, so the two behave
		// identically.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getPrivilegeStatus();
		}
		return sent;
	}

	/**
	 * vip也是买查询会员接口。
	 * @return
	 */
	public boolean xmppGetVipPackage() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getVipPackage();
		}
		return sent;
	}

	/**
	 * 购买VIP
	 * @param price
	 * @return
	 */
	public boolean xmppBuyVip(String price) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.buyVip(price);
		}
		return sent;
	}

	/**
	 * 赠送VIP
	 * @param cheater
	 * @param price
	 * @return
	 */
	public boolean xmppGiveVip(String cheater, String price) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.giveVip(cheater, price);
		}
		return sent;
	}

	/**
	 * 获取踢人权价格列表
	 * @return
	 */
	public boolean xmppGetKickoutPackage() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getKickoutPackage();
		}
		return sent;
	}

	/**
	 * 买踢人权
	 * @param kickPrice
	 * @return
	 */
	public boolean xmppBuyKickoutPackage(String kickPrice) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.buyKickoutPackage(kickPrice);
		}
		return sent;
	}

	/**
	 * 踢人
	 * @param jid
	 * @return
	 */
	public boolean xmppKickoutSomeone(String jid) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.kickoutSomeone(jid);
		}
		return sent;
	}

	/**
	 * 广告价格表查询
	 * @return
	 */
	public boolean xmppGetAdvertisePackage() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getAdvertisePackage();
		}
		return sent;
	}

	/**
	 * 买广告
	 * @param cToken
	 * @return
	 */
	public boolean xmppBuyAdvertise(String cToken) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.buyAdvertise(cToken);
		}
		return sent;
	}
	/**
	 * 获取广告集合
	 * @return
	 */
	public boolean xmppGetAdvertisePeople() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getAdvertisePeople();
		}
		return sent;
	}
	
	/**
	 * 获取上线关注价格表
	 * @return
	 */
	public boolean xmppGetPresencePackage() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getPresencePackage();
		}
		return sent;
	}
	/**
	 * 买上线关注
	 * @param cToken
	 * @return
	 */
	public boolean xmppBuyPresence(String cToken) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.buyPresence(cToken);
		}
		return sent;
	}
	/**
	 * 关注
	 * @param jid
	 * @return
	 */
	public boolean xmppSubscribePeople(String jid) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.subscribePeople(jid);
		}
		return sent;
	}

	/**
	 * 取消关注
	 * @param jid
	 * @return
	 */
	public boolean xmppUnSubscribePeople(String jid) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.unSubscribePeople(jid);
		}
		return sent;
	}
	/**
	 * 获取关注列表界面
	 * @param cheater
	 * @return
	 */
	public boolean xmppGetSubscritionList(String cheater) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getSubscritionList(cheater);
		}
		return sent;
	}
	
	
	/**
	 * 好友关注推荐
	 * @return
	 */
	public boolean xmppGetSubRecommendList() {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getSubRecommendList();
		}
		return sent;
	}

	/**
	 * 获取微博礼物
	 * @param isQQ true->qq false->weibo
	 * @return
	 */
	public boolean xmppGetWeiboReward(boolean isFriend, boolean isQQ, SnsData snsData) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getWeiboReward(isFriend, isQQ, snsData);
		}
		return sent;
	}
	
	/**
	 * 获取服务器小心心温馨提示
	 */
	public void xmppGetCommonTips() {
		if (client != null && client.isAuthenticated()) {
			client.getCommonTips();
		}
	}
	/**
	 * 获取服务器大心心停止界面消息
	 */
	public void xmppGetStrikeTips(){
		if(client != null && client.isAuthenticated()){
			client.getStrikeTips();
		}
	}
	
	/**
	 * 绑定邮箱
	 * @param mail
	 * @param pwd
	 * @return
	 */
	public boolean xmppBindCustomAccount(String mail, String pwd){
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.bindCustomAccount(mail, pwd);
		}
		return sent;
	}
	
	/**
	 * 更改密码
	 * @param oldPwd
	 * @param pwd
	 * @return
	 */
	public boolean xmppChangePassWord(String oldPwd, String pwd){
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.changePassWord(oldPwd, pwd);
		}
		return sent;
	}
	
	/**
	 * 抽奖
	 * @return
	 */
	public boolean xmppLotteryDraw(){
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.lotteryDraw();
		}
		return sent;
	}
	
	/**
	 * 获取独特隐身
	 */
	public boolean xmppGetPrivacyStatus(){
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getPrivacyStatus();
		}
		return sent;
	}
	
	/**
	 * 提交独特隐身
	 */
	public boolean xmppSetPrivacyStatus(boolean showPic, boolean showDis,
			boolean showStrangerPic, boolean showNewVoice, boolean isVisit){
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.setPrivacyStatus(showPic, showDis, showStrangerPic, showNewVoice, isVisit);
		}
		return sent;
	}
	/**
	 * 获取特权状态
	 */
	public boolean xmppGetPrivilegeStatus(){
		// Identical to xmppGetMyPrivilegeState above; both call getPrivilegeStatus.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getPrivilegeStatus();
		}
		return sent;
	}
	

	/**
	 * 检查平台评论动画状态
	 */
	public void xmppCheckPlazaAnimationState(String group, String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.checkPlazaAnimationState(group, orgId);
		}
	}

	/**
	 * 广场语音评论点赞
	 */
	public void xmppPraisePlazaVoice(String msgId, String orgId, String receiver) {
		if (client != null && client.isAuthenticated()) {
			client.praisePlazaVoice(msgId, orgId, receiver);
		}
	}

	/**
	 * 广场增加播放次数
	 */
	public void xmppIncreamPlazaVoicePlayCount(String msgId, String orgId,
			String receiver) {
		if (client != null && client.isAuthenticated()) {
			client.increamPlazaVoiceCount(msgId, orgId, receiver);
		}
	}

	/**
	 * 
	 * 取新鲜事情列表
	 * 
	 * @param offSet
	 * @param count
	 * @param byType
	 * @param jid
	 * @param id
	 */
	public void tweetlist(int offSet, int count, int byType, String jid,
			String id) {
		if (client != null && client.isAuthenticated()) {
			client.tweetlist(offSet, count, byType, jid, id);
		}
	}

	/**
	 * 
	 * 发送新鲜事
	 * 
	 * @param isAnonymous
	 * @param msg
	 * @param jids
	 * @param bg
	 * @param cmd
	 * @param content
	 * @param challenge
	 * @param answer
	 * @param game
	 * @param type
	 * @param tweetId
	 */
	public void publish(boolean isAnonymous, String msg, ArrayList<String> jids,
			String bg, MagicReq cmd, String content, TrueWordAsk challenge,
			TruwWordAnswer answer, TweetGame game, String type, String tweetId) {
		// All eleven values pass straight through in the same order.
		if (client != null && client.isAuthenticated()) {
			client.publish(isAnonymous, msg, jids, bg, cmd, content, challenge, answer,
					game, type, tweetId);
		}
	}
	
	/**
	 * Same as the eleven-argument publish, with actionId passed last.
	 */
	public void publish(boolean isAnonymous, String msg, ArrayList<String> jids,
			String bg, MagicReq cmd, String content, TrueWordAsk challenge,
			TruwWordAnswer answer, TweetGame game, String type, String tweetId, String actionId) {
		if (client != null && client.isAuthenticated()) {
			client.publish(isAnonymous, msg, jids, bg, cmd, content, challenge, answer,
					game, type, tweetId, actionId);
		}
	}

	/**
	 * 获取价格表
	 * 
	 */
	public void sendPricelist() {
		if (client != null && client.isAuthenticated()) {
			client.sendPricelist();
		}
	}

	/**
	 * 登陆平台
	 * 
	 */
	public void loginPlaza() {
		if (client != null && client.isAuthenticated()) {
			// Sends the stored os, clientVersion and language with a fixed "0". The last argument
			// is null here and "1" in loginOrganizationPlaza, which is the only difference between
			// the two.
			client.loginPlaza(os, clientVersion, language, "0", null);
		}
	}

	/**
	 * 家族登陆平台
	 */
	public void loginOrganizationPlaza() {
		if (client != null && client.isAuthenticated()) {
			client.loginPlaza(os, clientVersion, language, "0", "1");
		}
	}

	public void goldeggHit(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.goldeggHit(jid);
		}
	}

	public void redPackageHit(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.redPackageHit(jid);
		}
	}

	public void magicShow() {
		if (client != null && client.isAuthenticated()) {
			client.magicShow();
		}
	}

	/*
	 * 发送系统信息
	 */
	public void xmppSendClientInfo(String version, String sdkVersion,
			String model, String downloadFrom) {
		// Overwrites the client's version, SDK version, model and download source with the
		// arguments, and sets the OS to "Android" rather than the os field. The adapter's own
		// fields are left unchanged, so the next xmppLogin still uses them. The result of
		// sendSystemInfo is not used.
		if (client != null && client.isAuthenticated()) {
			client.setVersion(version);
			client.setOS("Android");
			client.setSdkVersion(sdkVersion);
			client.setDeviceModel(model);
			client.setDownLoadFrom(downloadFrom);
			if (client.sendSystemInfo()) {

			}
		}
	}

	/**
	 * 通知xmpp服务器，客户端登陆进行完毕
	 */
	public void xmppDoLoginProcess() {
		if (client != null && client.isAuthenticated()) {
			// Sends the system info the client already holds without changing any of it; whether
			// it went out is not reported.
			if (client.sendSystemInfo()) {

			}
		}
	}

	/*
	 * 跟新地理位置信息
	 */
	public void xmppUpdateMyLocation(String lac, String cellid, String lat,
			String lng, String clat, String clng, String bssid) {
		// Stores all seven location values on the client and then asks it to send them, ignoring
		// the result. The adapter keeps no copy. The CDMA coordinates are set here but not by
		// xmppSendC2SPingRequest.
		if (client != null && client.isAuthenticated()) {
			client.setLac(lac);
			client.setCellid(cellid);
			client.setLat(lat);
			client.setLng(lng);
			client.setCdmaLat(clat);
			client.setCdmaLng(clng);
			client.setBssid(bssid);
			if (client.updateLocationInfo()) {

			}
		}
	}

	/*
	 * 发送意见反馈
	 */
	public boolean xmppSendFeedBack(String text, String contact) {
		// A null text returns false before the client is even checked.
		boolean sent = false;
		if (text != null) {
			if (client != null && client.isAuthenticated()) {
				sent = client.sendFeedBack(text, contact);
			}
		}
		return sent;
	}

	public boolean xmppSendC2SPingRequest(String lac, String cellid,
			String lat, String lng, String bssid) {
		// Updates five location fields, without the CDMA coordinates, before asking for the ping,
		// so the client holds the latest cell, GPS and BSSID values when it sends it. The return
		// value is the result of sendPingRequest.
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			client.setLac(lac);
			client.setCellid(cellid);
			client.setLat(lat);
			client.setLng(lng);
			client.setBssid(bssid);
			sent = client.sendPingRequest();
		}
		return sent;
	}

	/**
	 * 获取多个用户的vcard信息
	 * 
	 * @param jidlist
	 */
	public void xmppGetMulUserInfoList(ArrayList<String> jidlist) {
		if (client != null && client.isAuthenticated()) {
			client.getMulUserInfoList(jidlist);
		}
	}

	/**
	 * 允许获取vcard信息
	 * 
	 * @param isable
	 */
	public void xmppSetReceiveVcardEnable(boolean isable) {
		if (client != null && client.isAuthenticated()) {
			if (client.setReceiveVcardEnable(isable)) {

			}
		}
	}

	/**
	 * Private. Only onJxaGetPingEvent calls it, when the ping status is not 1, passing the event's
	 * three strings as ip, port and interval.
	 */
	private boolean sendPingResponse(String ip, String port, String interval) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.sendPingResponse(ip, port, interval);
		}
		return sent;
	}

	/*
	 * 客户端发送，消息服务器传输状态给用户
	 */
	public boolean xmppSendReceipt(String jid, String msgId, String type) {
		// A null jid returns false without touching the client. onJxaMessageEvent uses this to
		// answer each incoming message with the type "delivered".
		boolean sent = false;
		if (jid != null) {
			if (client != null && client.isAuthenticated()) {
				sent = client.sendReceipt(jid, msgId, type);
			}
		}
		return sent;
	}

	/**
	 * 获取myFavoriteList
	 */
	public void xmppGetMyFavoriteList(int start, int count) {
		if (client != null && client.isAuthenticated()) {
			client.getMyFavoriteList(start, count);
		}
	}

	/**
	 * 搜索myFavoriteList
	 */
	public void xmppSearchMyFavoriteList(int start, String searchKey) {
		if (client != null && client.isAuthenticated()) {
			client.searchMyFavoriteList(start, searchKey);
		}
	}

	/**
	 * xmpp添加朋友操作其返回新的列表
	 * @param isAdd
	 * @param jid
	 */
	public void xmppFavoriteOperation(boolean isAdd, String jid) {
		if (client != null && client.isAuthenticated()) {
			client.favoriteOperation(isAdd, jid);
		}
	}

	/**
	 * 搜索用户
	 * @param advanceSearchCondition 高级搜索条件，为null时普通搜索
	 * @param sex
	 * @param ageGroup
	 * @param start
	 * @param size
	 */
	public void xmppSearchUser(AdvanceSearchCondition advanceSearchCondition, String sex,
			String ageGroup, String start, String size) {
		if (client != null && client.isAuthenticated()) {
			// A null condition selects the basic search on sex and age group. Otherwise the
			// advanced search runs with only start and size, and sex and ageGroup are ignored.
			if (advanceSearchCondition == null) {
				client.searchUser(sex, ageGroup, start, size);
			} else {
				client.advanceSearchUser(advanceSearchCondition, start, size);
			}
		}
	}
	
	
	/**
	 * 发送离线信息
	 * @param msg
	 */
	public void xmppSendOfflineMessage(Message msg) {
		if (client != null && client.isAuthenticated()) {
			client.sendOfflineMessage(msg);
		}
	}

	/**
	 * send my typing state
	 * @param isInputing
	 * @param jid
	 */
	public void xmppSendMyTypingState(boolean isInputing, String jid) {
		if (client != null && client.isAuthenticated()) {
			client.sendMyTypingState(isInputing, jid);
		}
	}

	
	/**
	 * 勋章列表请求
	 * @param jid
	 */
	public void xmppGetHonorsList(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.getHonorsList(jid);
		}
	}

	/**
	 * 启用某枚勋章
	 * @param honorId
	 * @param level
	 */
	public void xmppActiveHonor(String honorId, String level) {
		if (client != null && client.isAuthenticated()) {
			client.activeHonor(honorId, level);
		}
	}
	
	/**
	 * 获取名人堂列表
	 * @param start
	 * @param count
	 */
	public void xmppGetHallOfFameList(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.getHallOfFameList(start, count);
		}
	}
	
	/**
	 * 获取某一指定用户的美聊人生详情
	 * @param jid
	 */
	public void xmppGetSpecUserOfFame(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.getSpecUserOfFame(jid);
		}
	}
	
	/**
	 * 获取美聊人生详情
	 * @param jid
	 */
	public void xmppGetMeachlife(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.getMeachLife(jid);
		}
	}
	
	/**
	 * 分组获取名人堂列表
	 * @param start
	 * @param count
	 */
	public void xmppGetHallOfFameForGroup(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.getHallOfFameForGroupList(start, count);
		}
	}
	
	/**
	 * 获取所有家族信息
	 * @param start
	 * @param count
	 */
	public void xmppAllOrganization(int start, int count) {
		if (client != null && client.isAuthenticated()) {
			client.getAllOrganization(start, count);
		}
	}
	
	/**
	 * 创建家族
	 */
	public void xmppCreateOrganization(OrganizationEditReq organizationEditReq) {
		if (client != null && client.isAuthenticated()) {
			client.createOrganization(organizationEditReq);
		}
	}
	
	/**
	 * 获取家族申请列表
	 */
	public void xmppOrganizationReqlist(int start, int count) {
		if (client != null && client.isAuthenticated()) {
			client.getOrganizationReqlist(start, count);
		}
	}
	
	/**
	 * 家族信息查询自己家族的详细信息
	 */
	public void xmppOrganizationSpecificQuery(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.getOrganizationSpecificQuery(orgId);
		}
	}
	
	/**
	 * 编辑家族
	 * @param organizationEditReq
	 */
	public void xmppEditOrganization(OrganizationEditReq organizationEditReq) {
		if (client != null && client.isAuthenticated()) {
			client.editOrganization(organizationEditReq);
		}
	}
	
	/**
	 * 获取家族成员列表
	 */
	public void xmppOrganizationMemberList(int start, int count, String orgId, int type) {
		if (client != null && client.isAuthenticated()) {
			client.getOrganizationMemberList(start, count, orgId, type);
		}
	}
	
	/**
	 * 设置家族副会长
	 */
	public void xmppSetOrganizationCochainmanAppoint(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationCochainmanAppoint(jid);
		}
	}
	
	/**
	 * 撤销家族副会长权利
	 */
	public void xmppSetOrganizationCochainmanRelieve(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationCochainmanRelieve(jid);
		}
	}
	
	/**
	 * 踢人
	 */
	public void xmppSetOrganizationKickout(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationKickout(jid);
		}
	}
	
	/**
	 * 解散家族
	 */
	public void xmppSetOrganizationDissolve(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationDissolve(orgId);
		}
	}
	
	/**
	 * 加入家族
	 */
	public void xmppSetOrganizationJion(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationJion(orgId);
		}
	}
	
	/**
	 * 同意某人加入家族
	 */
	public void xmppSetOrganizationJionAgree(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationJionAgree(orgId);
		}
	}
	
	/**
	 * 拒绝某人加入家族
	 */
	public void xmppSetOrganizationJionReject(String orgId,boolean isAll) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationJionReject(orgId, isAll);
		}
	}
	
	/**
	 * 退出家族
	 */
	public void xmppSetOrganizationExit(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.setOrganizationExit(orgId);
		}
	}
	
	/**
	 * 家族价格列表
	 */
	public void xmppPlazaOrgPriceList() {
		if (client != null && client.isAuthenticated()) {
			client.getPlazaOrgPriceList();
		}
	}
	
	/**
	 * 广场退出
	 */
	public void xmppPlazaLogout(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.plazaExit(orgId);
		}
	}
	
	/**
	 * 广场退出指定家族
	 */
	public void xmppPlazaExitSpecOrg(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.plazaExitSpecOrg(orgId);
		}
	}
	
	/**
	 * 获取家族颁奖仪式
	 */
	public void xmppAwardCeremony() {
		if (client != null && client.isAuthenticated()) {
			client.getOrganizationAwardCeremony();
		}
	}
	
	/**
	 * 获取家族推荐背景
	 */
	public void xmppOrganizationRecommendBackgrouds() {
		if (client != null && client.isAuthenticated()) {
			client.getOrganizationRecommendBackgrouds();
		}
	}
	
	/**
	 * 花球轨迹热点新闻
	 */
	public void xmppFlowerBallTrends(int start, int count) {
		if (client != null && client.isAuthenticated()) {
			client.getFlowerBallTrends(start, count);
		}
	}
	
	/**
	 * 花球轨迹退出
	 */
	public void xmppSetFlowerBallTrendsExit() {
		if (client != null && client.isAuthenticated()) {
			client.setFlowerBallTrendsExit();
		}
	}
	
	/**
	 * 花球排行榜
	 */
	public void xmppFlowerBallRanking() {
		if (client != null && client.isAuthenticated()) {
			client.getFlowerBallRanking();
		}
	}
	
	/**
	 * 家族签到
	 */
	public void organizationSigned() {
		if (client != null && client.isAuthenticated()) {
			client.organizationSigned();
		}
	}
	
	/**
	 * 获取个人获得的家族荣誉
	 */
	public void getOrganizationHonors(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.getOrganizationHonors(orgId);
		}
	}
	
	/**
	 * 获取真话大冒险题目
	 */
	public void getPlazaTruewordsRecommend() {
		if (client != null && client.isAuthenticated()) {
			client.getPlazaTruewordsRecommend();
		}
	}
	
	/**
	 * 获取花球免费次数
	 */
	public void xmppRequestFreeLoveBallCount() {
		if (client != null && client.isAuthenticated()) {
			client.requestFreeLoveBallCount();
		}
	}
	
	/**
	 * 抽取花球
	 */
	public void xmppPickLoveBall() {
		if (client != null && client.isAuthenticated()) {
			client.pickLoveBall();
		}
	}
	
	/**
	 * 使用圣水
	 */
	public void xmppUseHolyWater() {
		if (client != null && client.isAuthenticated()) {
			client.useHolyWater();
		}
	}
	
	/**
	 * 获取新的约会对象
	 */
	public void xmppGetNewDatingPartner() {
		if (client != null && client.isAuthenticated()) {
			client.getNewDatingPartner();
		}
	}
	
	/**
	 * 请求生成邀请码
	 */
	public void xmppGetInviteCode() {
		if (client != null && client.isAuthenticated()) {
			client.getInviteCode();
		}
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// http Service Method
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 通过HTTP方式请求验证邮箱是否填写正确
	 */
	public synchronized void httpCheckEmailValid(String emailAddress) {
		// The work runs on a new EmailCheckThread that holds this adapter. The method returns once
		// the thread has started, so synchronized covers only creating and starting it.
		EmailCheckThread thread = new EmailCheckThread(this, emailAddress);
		thread.start();
	}

	public synchronized void httPGetVerificationImage() {
		// Each call starts a fresh thread; nothing here stops overlapping requests.
		VerificationImageThread thread = new VerificationImageThread(this);
		thread.start();
	}

	/**
	 * 提交验证码，判断验证码是否正确
	 * 
	 * @param emailAddress
	 * @param emailCheckCode
	 */
	public synchronized void httpCheckVerification(String emailAddress,
			String emailCheckCode) {
		CheckCodeThread thread = new CheckCodeThread(this, emailAddress,
				emailCheckCode);
		thread.start();
	}

	public synchronized void httpCheckInviteCode(String inviteCode) {
		String url;

		url = "http://" + imServerIp + ":" + httpPort + "/"
				+ "crm?";
		url = url + "type=invite&code=" + inviteCode;
		TalreraHttp talreraHttp = TalreraHttp.createHttp();
		TalreraRequestParams talreraRequestParams = new TalreraRequestParams(url);
		talreraHttp.get(talreraRequestParams, String.class, new CheckCodeCallback(this));
	}

	/**
	 * 向分配服务器去请求IP以及服务器名称，使用一种小的Http服务请求方式。
	 */
	public synchronized void httpGetServerInfo(String ip, String clientType,
			String port, String version, String msisdn, String imei) {
		// busy is raised before the thread starts, so it is already true when the thread begins.
		// The thread gets version, msisdn and imei first, then ip and port, which is not the order
		// of this method's parameters.
		busy = true;
		DistributorInfoThread thread = new DistributorInfoThread(this, version,
				msisdn, imei, ip, port);
		thread.start();

	}

	void closeSocket(Socket socket) {
		// Null sockets are ignored and a failing close is only printed, so callers need no try
		// block of their own.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 开一个线程向媒体服务器进行上传/下载请求，媒体服务器ip为空时不处理
	 * 
	 * @param type
	 *            动作类型(上传/下载)
	 * @param photoFileName
	 *            照片在客户端的路径
	 * @param downloadFileName
	 * @param photoToken
	 *            照片名称,序列值
	 * @param username
	 *            所要上传的用户ID
	 * @param msgId
	 * @param url
	 * @return void
	 */
	public synchronized void httpMediaServerHandler(int type,
			String photoFileName, String downloadFileName, String photoToken,
			String username, String msgId, String url) {
		// No transfer starts while mediaServerIp is null or empty. The thread receives type, the
		// local file name, url, token, message id and user in that order. The url is passed as
		// given, with no media server address applied to it here.
		if (mediaServerIp != null && mediaServerIp.length() != 0) {
			MediaTransferThread thread = new MediaTransferThread(this, type,
					photoFileName, url, photoToken, msgId, username);
			thread.start();
		}
	}

	/**
	 * 
	 * 开一个线程向媒体服务器进行语音文件的上传/下载请求，媒体服务器ip为空时不处理
	 * 
	 * @param type
	 *            动作类型(上传/下载)
	 * @param photoFileName
	 *            文件在客户端的路径
	 * @param downloadFileName
	 *            下载的文件名
	 * @param photoToken
	 * @param time
	 * @param msgType
	 * @param username
	 * @param netType
	 *            网络类型
	 * @param isPip
	 * 
	 * @return void
	 */
	public synchronized void httpMediaServerAudioHandler(int type,
			String photoFileName, String downloadFileName, String photoToken,
			String time, String msgType, String username, String netType,
			boolean isPip) {
		if (mediaServerIp != null && mediaServerIp.length() != 0) {
			String url = "http://"
					+ ((newMediaServerIp != null && !TextUtils
							.isEmpty(newMediaServerIp)) ? newMediaServerIp
							: mediaServerIp) + ":"
					+ mediaServerPort
					+ "/MediaServerMblove/servlet/AudioServlet?username="+userName+"&type=";

			// The file name goes in a separate suffix: for a downloadFileName of a.spx it is
			// &filename=a.spx. The suffix is handed to the task next to the URL rather than joined
			// to it here.
			String down_speex_url = "&filename=" + downloadFileName;

			VoiceFileHttpTask task = new VoiceFileHttpTask(this, type,
					photoFileName, url, down_speex_url, username,
					isPip, netType, msgType);
			task.start();
		}
	}

	/**
	 * This collects the text (XmlReader.TEXT events) inside the current element. It stops at the
	 * next event whose name equals the start tag's name. A nested element
	 * with the same name therefore ends the read early, and text inside other child elements is
	 * appended too.
	 */
	String readElementText(XmlReader parser) throws IOException {
		// The parser must be on a named start tag. endTagName is used in the loop condition, so a
		// null name throws NullPointerException. The first next() moves past the start tag before
		// the loop checks names.
		String endTagName = parser.getName();
		StringBuffer buffer = new StringBuffer("");
		int eventType = parser.next();
		while (!endTagName.equals(parser.getName())) {
			if (eventType == XmlReader.TEXT) {
				buffer.append(parser.getText());
			}
			eventType = parser.next();
		}
		return buffer.toString();

	}

	public void setDatingSceneReq(String screenSize) throws IOException {
		// No client or authentication check here: a null client throws NullPointerException, and
		// an IOException from the client reaches the caller. setBuyDatingSceneReq below works the
		// same way.
		client.getDatingScenceIQ(screenSize);
	}

	public void setBuyDatingSceneReq(String version) throws IOException {
		client.getBuyDatingScenceIQ(version);
	}

	public void getDatingChatFaceReq() throws IOException {
		// Unlike the two methods above, this one and sendNewChatFaceReq need an authenticated
		// client, though an IOException still reaches the caller.
		if (client != null && client.isAuthenticated()) {
			client.getDatingChatFaceIQ();
		}
	}

	public void sendNewChatFaceReq(ChatFace newChatFace, String toJid)
			throws IOException {
		if (client != null && client.isAuthenticated()) {
			client.sendNewChatFaceIQ(newChatFace, toJid);
		}
	}

	@Override
	public void onJxaConnFailed(String host, String port, int tries) {
		// Passes host, port and try count through unchanged. As in most callbacks below, listener
		// must be non-null.
		listener.onConnFailedEvent(host, port, tries);
	}

	@Override
	public void onJxaConnStateChange(int state) {
		// The raw state number from the client is forwarded without being mapped to this class's
		// STATE_ constants.
		listener.onConnStateChange(state);
	}

	@Override
	public void onJxaAuth(String user, String token, String domain, String host,
			String ip, String authType, ArrayList<DateRecords> records,
			boolean first, String ticket) {
		// userName is updated before the listener is told, so code run from onLoginedEvent, and
		// every later audio URL, sees the name the server reported.
		userName = user;
		listener.onLoginedEvent(user, token, domain, host, ip, authType, records, first, ticket);
	}

	@Override
	public void onJxaAuthFailed(String reason) {
		listener.onAuthFailedEvent(reason);
	}

	@Override
	public void onJxaLogoutEvent(boolean sent) {
		listener.onLogoutEvent(sent);
	}

	@Override
	public void onJxaBindCustomAccountEvent(boolean result) {
		listener.onBindCustomAccountEvent(result);
	}

	@Override
	public void onJxaChangePasswordEvent(int code, String password) {
		listener.onChangePasswordEvent(code, password);
	}

	@Override
	public void onJxaMessageEvent(Message msg, String errorCode) {
		// A delivered receipt goes out before the message is passed on. If the client is not
		// authenticated, xmppSendReceipt skips the receipt silently and the message is still
		// forwarded. errorCode is not passed on, and msg must be non-null because getFrom is
		// called on it.
		xmppSendReceipt(msg.getFrom(), msg.getMsgId(), "delivered");
		listener.onReceiveNewMessageEvent(msg);
	}

	@Override
	public void onJxaRegisterEvent(String username, String password, String email,
			int code, ArrayList<User> accounts) {
		// One of the callbacks that checks listener for null; without a listener the account
		// result is dropped.
		if (listener != null) {
			listener.onGetMyAccountEvent(username, password, email, code, accounts);
		}
	}

	public void onJxaErrorOccur(String arg0, String arg1) {
	}

	@Override
	public void onJxaGetPingEvent(int status, String arg1, String arg2,
			String arg3) {
		// Status 1 reports true and stops there. Any other status, for example 0, reports false
		// and then answers with sendPingResponse(arg1, arg2, arg3), which goes out only if the
		// client is authenticated. With no listener neither happens, so no answer is sent either.
		if (listener != null) {
			if (status == 1) {
				listener.onGetPingPackageEvent(true);
			} else {
				listener.onGetPingPackageEvent(false);
				sendPingResponse(arg1, arg2, arg3);
			}
		}
	}

	@Override
	public void onJxaGetMyDateRecordListEvent(ArrayList<DateRecords> all,
			ArrayList<DateRecords> hot, ArrayList<DateRecords> other) {
		listener.onGetMyDateRecordListEvent(all, hot, other);
	}

	@Override
	public void onJxaGetDateRecordEvent(String jid, ArrayList<DateRecords> records) {
		listener.onGetDateRecordEvent(jid, records);
	}

	@Override
	public void onJxaGetUserInfoEvent(int code, User user) {
		listener.onGetUserInfoEvent(code, user);
	}

	@Override
	public void onJxaGetUploadMyVcardResultEvent(boolean result) {
		listener.onModifyMyInfoEvent(result);
	}

	@Override
	public void onJxaGetGoldPackageListEvent(ArrayList<ConsumePackage> packages,
			String gold, String yuanbao) {
		listener.onGetGoldPackageListEvent(packages, gold, yuanbao);
	}

	@Override
	public void onJxaGetGoldFreePackageListEvent(
			ArrayList<FreeGoldPackage> list) {
		listener.onGetGoldFreePackageListEvent(list);
	}

	@Override
	public void onJxaGetUploadRechargeInfoSuccessEvent() {
		listener.onGetUploadRechargeInfoSuccessEvent();
	}

	@Override
	public void onJxaGetUploadGooglePlayRechargeInfoEvent(RechargeInfo info) {
		listener.onGetUploadGooglePlayRechargeInfoEvent(info);
	}

	@Override
	public void onJxaGetMyConsumptionRecordListEvent(
			ArrayList<ConsumptionRecords> records) {
		listener.onGetMyConsumptionRecordListEvent(records);
	}

	@Override
	public void onJxaGetDeleteMyConsumptionRecordResultEvent(boolean result) {
		listener.onGetDeleteMyConsumptionRecordEvent(result);
	}

	@Override
	public void onJxaGetBuyVipResultEvent(int code, ConsumePackage pack) {
		listener.onGetBuyVipResultEvent(code, pack);
	}

	public void onJxaPresentVipResultEvent(int code, String to, String tips) {
		listener.onPresentVipResultEvent(code, to, tips);
	}

	public void onJxaGetVipDignityEvent() {
		listener.onGetVipDignityEvent();
	}

	public void onJxaVipDignityExpiredEvent() {
		listener.onVipDignityExpiredEvent();
	}

	@Override
	public void onJxaGetBuyKickPrivResultEvent(int code, ConsumePackage pack) {
		listener.onGetBuyKickPrivResultEvent(code, pack);
	}

	@Override
	public void onJxaGetKickUsersResultEvent(int code, DateRecords user) {
		listener.onGetKickUsersResultEvent(code, user);
	}

	@Override
	public void onJxaGetBuyAdvertiseResultEvent(ConsumePackage pack) {
		listener.onGetBuyAdvertiseResultEvent(pack);
	}

	@Override
	public void onJxaGetBuySubscribePeopleResultEvent(int code, String jid,
			String people) {
		listener.onGetBuySubscribePeopleResultEvent(code, jid, people);
	}
	
	@Override
	public void onJxaGeUnSubscribePeopleResultEvent(int code, String jid) {
		listener.onGeUnSubscribePeopleResultEvent(code, jid);
	}

	@Override
	public void onJxaGetInviteResult(String jid, int code, User user) {
		listener.onGetInviteResult(jid, code, user);
	}

	@Override
	public void onJxaGetAcceptInvitationResult(boolean result,
			DateRecords record, int code) {
		listener.onGetAcceptInvitationResult(result, record, code);
	}

	@Override
	public void onJxaGetVipPriceResultEvent(ArrayList<ConsumePackage> list,
			String gold, String yuanbao) {
		listener.onGetVipPriceResultEvent(list, gold, yuanbao);
	}

	@Override
	public void onJxaGetKickPriceResultEvent(ArrayList<ConsumePackage> list,
			String gold, String yuanbao) {
		listener.onGetKickPriceResultEvent(list, gold, yuanbao);
	}

	@Override
	public void onJxaGetAdvertisePriceResultEvent(
			ArrayList<ConsumePackage> list, ArrayList<ConsumePackage> single,
			boolean hasSinglePrice, String singlePriceText) {
		listener.onGetAdvertisePriceResultEvent(list, single, hasSinglePrice, singlePriceText);
	}

	@Override
	public void onJxaGetAdevertisePeoplesEvent(ArrayList<DateRecords> list) {
		listener.onGetAdevertisePeoplesEvent(list);
	}

	@Override
	public void onJxaGetSubscribePriceResultEvent(
			ArrayList<ConsumePackage> packages, String people, String expiredTime,
			ArrayList<ConsumePackage> subscriptions, String openCount) {
		listener.onGetSubscribePriceResultEvent(packages, people, expiredTime, subscriptions, openCount);
	}

	@Override
	public void onJxaGetBuySubscribePackageResultEvent(int code,
			ConsumePackage pack) {
		listener.onGetBuySubscribePackageResultEvent(code, pack);
	}

	public void onJxaGetBuySubscribePeopleResultEvent(int arg0) {
	}

	@Override
	public void onJxaGetMySubscribeListEvent(ArrayList<User> list, String count) {
		listener.onGetMySubscribeListEvent(list, count);
	}

	@Override
	public void onJxaGetRecommendSubscribeListEvent(ArrayList<User> users) {
		listener.onGetRecommendSubscribeListEvent(users);
	}

	@Override
	public void onJxaGetExchangeRateEvent(int code, Gifts gift) {
		listener.onGetExchangeRateEvent(code, gift);
	}

	@Override
	public void onJxaGetGiftUseResult(int code, Gifts gift) {
		listener.onGetGiftUseResult(code, gift);
	}

	@Override
	public void onJxaGetGiftVersionEvent(ArrayList<GiftCategory> categories,
			ArrayList<Gifts> gifts, String version) {
		listener.onGetGiftVersionEvent(categories, gifts, version);
	}

	@Override
	public void onJxaGetGiveGiftResultEvent(int code, Gifts gift) {
		listener.onGetGiveGiftResultEvent(code, gift);
	}

	@Override
	public void onJxaGetMyGiftsListEvent(ArrayList<Gifts> gifts) {
		listener.onGetMyGiftsListEvent(gifts);
	}

	@Override
	public void onJxaGetUserGiftsListEvent(ArrayList<Gifts> gifts) {
		listener.onGetUserGiftsListEvent(gifts);
	}
	
	@Override
	public void OnJxaGetUserRefuseInvitatiobEevent(String jid, String reason) {
		listener.OnGetUserRefuseInvitatiobEevent(jid, reason);
	}

	@Override
	public void onJxaGetEnterChatRoomResultEvent(int code, int mode,
			DateRecords info) {
		listener.onGetEnterChatRoomResultEvent(code, mode, info);
	}

	@Override
	public void onJxaGetExitChatRoomResultEvent(DateRecords info) {
		listener.onGetExitChatRoomResultEvent(info);
	}

	@Override
	public void onJxaGetPeopleExitChatRoomEvent(DateRecords user) {
		listener.onGetPeopleExitChatRoomEvent(user);
	}

	@Override
	public void onJxaGetReceiveChatRoomUserListEvent(
			ArrayList<DateRecords> users, String more) {
		listener.onGetReceiveChatRoomUserListEvent(users, more);
	}

	@Override
	public void onJxaGetSceneBgListEvent(ArrayList<SceneBackgroundResource> list) {
		listener.onGetSceneBgListEvent(list);
	}

	@Override
	public void onJxaGetSceneInfomationEvent(SceneInfo info) {
		listener.onGetSceneInfomationEvent(info);
	}

	@Override
	public void onJxaGetAllSceneInfomationEvent(ArrayList<SceneInfo> list) {
		listener.onGetAllSceneInfomationEvent(list);
	}

	@Override
	public void onJxaGetSetDndResultEvent(String result) {
		listener.onGetSetDndResultEvent(result);
	}

	@Override
	public void onJxaGetUserAcceptIniteRequestEvent(DateRecords user) {
		listener.onGetUserAcceptIniteRequestEvent(user);
	}

	@Override
	public void onJxaGetUserListNearByEvent(ArrayList<DateRecords> list,
			boolean more) {
		listener.onGetUserListNearByEvent(list, more);
	}

	@Override
	public void onJxaGetNewInvitationEvent(DateRecords invitation) {
		listener.onGetNewInvitationEvent(invitation);
	}

	@Override
	public void onJxaGetKickoutByUserEvent(DateRecords user) {
		listener.onGetKickoutByUserEvent(user);
	}

	@Override
	public void onJxaGetLotteryChanceEvent(String chance) {
		listener.onGetLotteryChanceEvent(chance);
	}

	@Override
	public void onJxaGetLotteryResultEvent(String code, String title, String desc) {
		listener.onGetLotteryResultEvent(code, title, desc);
	}

	@Override
	public void onJxaGetSystemGiveGoldEvent(String msgId, String from, int amount) {
		listener.onGetSystemGiveGoldEvent(msgId, from, amount);
	}

	@Override
	public void onJxaGetUserGiveGiftsEvent(Gifts gift) {
		listener.onGetUserGiveGiftsEvent(gift);
	}

	@Override
	public void onJxaGetSetPrivacyStatusEvent() {
		listener.onGetSetPrivacyStatusEvent();
	}

	@Override
	public void onJxaGetPrivacyStatusEvent(boolean onlineFlag,
			boolean hometownFlag, boolean ageFlag, boolean infoFlag,
			boolean friendsListFlag) {
		listener.onGetPrivacyStatusEvent(onlineFlag, hometownFlag, ageFlag, infoFlag, friendsListFlag);
	}

	public void onJxaGetPrivilegeStatusEvent(ArrayList<ConsumePackage> gifts) {
		listener.onGetPrivilegeStatusEvent(gifts);
	}

	@Override
	public void onJxaGetReportUserResult(String msg) {
		listener.onGetReportUserResultEvent(msg);
	}

	@Override
	public void onJxaGetOptionalPraiseEvent(ArrayList<String> praiseTexts) {
		listener.onGetOptionalPraiseEvent(praiseTexts);
	}

	@Override
	public void onJxaGetPraiseUserResult(int code) {
		listener.onGetPraiseUserResultEvent(code);
	}

	@Override
	public void onJxaGetNewPraiseEvent(String by, String praiseId,
			String daysAgo, String notice) {
		listener.onGetNewPraiseEvent(by, praiseId, daysAgo, notice);
	}

	@Override
	public void onJxaGetUserPraiseListResult( boolean isTotal, ArrayList<UserPraise> praises,
			Award award, boolean more) {
		listener.onGetUserPraiseListResultEvent(isTotal, praises, award, more);
	}

	@Override
	public void onJxaDeletePraiseResult(String id) {
		listener.onDeletePraiseResultEvent(id);
	}

	@Override
	public void onJxaGetMyPrivilegeStateEvent(ArrayList<ConsumePackage> gifts) {
		listener.onGetMyPrivilegeStateEvent(gifts);
	}

	@Override
	public void onJxaStatusEvent(String type, String from, DateRecords who) {
		listener.onGetPresenceEvent(type, from, who);
	}

	@Override
	public void onJxaGetEnterIntroductorStateEvent(boolean result) {
		listener.onGetEnterIntroductorStateEvent(result);
	}

	@Override
	public void onJxaGetCommitIntroductorStateEvent(boolean result) {
		listener.onGetCommitIntroductorStateEvent(result);
	}

	@Override
	public void onJxaGetCancelInviteResult(boolean result) {
		listener.onGetCancelInviteResult(result);
	}

	@Override
	public void onJxaGetUserCancelInvitationEvent(String jid) {
		listener.onGetUserCancelInvitationEvent(jid);
	}

	@Override
	public void onJxaGetRefuseInvitationResult(boolean result) {
		listener.onGetRefuseInvitationResult(result);
	}

	@Override
	public void onJxaGetTwitterFriendRewardEvent(boolean result) {
		listener.onGetTwitterFriendRewardEvent(result);
	}

	@Override
	public void onJxaGetTwitterShareRewardEvent(boolean result) {
		listener.onGetTwitterShareRewardEvent(result);
	}

	@Override
	public void onJxaGetFacebookFriendRewardEvent(boolean result) {
		listener.onGetFacebookFriendRewardEvent(result);
	}

	@Override
	public void onJxaGetFacebookShareRewardEvent(boolean result) {
		listener.onGetFacebookShareRewardEvent(result);
	}

	@Override
	public void onJxaGetFavoritesAddResult(int code, String jid,
			User user, int count, String isFriend) {
		listener.onGetFavoritesAddResult(code, jid, user, count, isFriend);
	}

	@Override
	public void onJxaGetFavoritesDeleteResult(int code, String jid,
			String ret, String warningMessage) {
		listener.onGetFavoritesDeleteResult(code, jid, ret, warningMessage);
	}

	@Override
	public void onJxaGetMyFavoritesListEvent(ArrayList<User> users,
			String version, boolean more, String count) {
		listener.onGetMyFavoritesListEvent(users, version, more, count);
	}

	@Override
	public void onJxaGetSearchResult(ArrayList<User> users,
			ArrayList<String> zodiac, String type, boolean more) {
		listener.onGetSearchResult(users, zodiac, type, more);
	}

	@Override
	public void onJxaGetUserTypingStateChangeEvent(String from, boolean typing) {
		listener.onGetUserTypingStateChangeEvent(from, typing);
	}

	@Override
	public void onJxaGetUserInterestList(ArrayList<Interest> interests) {
		listener.onGetUserInterestListEvent(interests);
	}

	@Override
	public void onJxaGetChangeUserStateResult(int code) {
		listener.onGetChangeUserStateResult(code);
	}

	@Override
	public void onJxaThirdPartLoginResult(String ticket, String sessionId) {
		listener.onThirdPartLoginResult(ticket, sessionId);
	}

	@Override
	public void onJxaGetToMeFavoiteList(ArrayList<User> users,
			String version, boolean more, String count) {
		listener.onGetToMeFavoitelsitEvent(users, version, more, count);
	}

	@Override
	public void onJxaDeleteToMeFavoriteResult(boolean result, String jid,
			String type) {
		listener.onDeleteToMeFavoriteResult(result, jid, type);
	}

	@Override
	public void onJxaGetVoiceFileScoreResult(String fileId, int score,
			int arg2, int arg3, int arg4, int arg5, boolean success) {
		listener.onGetVoiceFileScoreResult(fileId, score, arg2, arg3, arg4, arg5, success);
	}

	@Override
	public void onJxaGetAddUserBlackListResult(String jid, String code) {
		listener.onGetAddUserBlackListResult(jid, code);
	}

	@Override
	public void onJxaGetDelUserBlackListResult(String jid) {
		listener.onGetDelUserBlackListResult(jid);
	}

	@Override
	public void onJxaGetUserBlackListResult(ArrayList<User> users, boolean more) {
		listener.onGetUserBlackListResult(users, more);
	}

	@Override
	public void onJxaGetUserStatusChangeEvent(String from, int status) {
		listener.onGetUserStatusChangeEvent(from, status);
	}

	@Override
	public void onJxaGetRecommendDateUserEvent(DateRecords user) {
		listener.onGetRecommendDateUserEvent(user);
	}

	@Override
	public void onJxaGetMyPointsResult(String points) {
		listener.onGetMyPointsEvent(points);
	}

	@Override
	public void onJxaGetMyPointsHistoryResult(ArrayList<Gifts> gifts) {
		listener.onGetMyPointsHistoryEvent(gifts);
	}

	@Override
	public void onJxaClearMyPointsHistoryResult() {
		listener.onClearMyPointsHistoryEvent();
	}

	@Override
	public void OnJxaGetMulUserInfoEevent(ArrayList<mulUserInfo> list) {
		listener.onGetMulUserInfoResultEvent(list);
	}

	@Override
	public void onJxaGetUserListOnlineEvent(ArrayList<DateRecords> list,
			boolean more) {
		listener.onGetUserListOnlineEvent(list, more);
	}

	@Override
	public void onJxaGetJobListEvent(ArrayList<Job> jobs) {
		listener.onGetJobListEvent(jobs);
	}

	@Override
	public void onJxaGetTipsEvent(ArrayList<String> texts, boolean common) {
		listener.onGetTipsEvent(texts, common);
	}

	@Override
	public void onJxaGetAventureFindEvent(DateRecords user) {
		listener.onGetAventureFindEvent(user);
	}

	@Override
	public void onJxaGetDeleteAppointmentResultEvent(ArrayList<String> ids) {
		listener.onGetDeleteAppointmentResultEvent(ids);
	}

	@Override
	public void onJxaGetRankingListEvent(int rankType, ArrayList<RankingUser> list, boolean more) {
		listener.onGetRankingListEvent(rankType, list, more);
	}

	@Override
	public void onJxaGetEndAllDatingTaskSuccessEvent() {
		listener.onGetEndAllDatingTaskSuccessEvent();
	}

	@Override
	public void onJxaGetLoginprocessDoneEvent(String session, String upgrade,
			String friendsUpdate, String basicUpdate, ArrayList<DateRecords> records,
			String messageSignal, String missedmessageSignal, int pollInterval, int missedapppraSignal,
			String missedtaskAward, int dndTime) {
		// missedmessageSignal is kept as sessionId and also passed on unchanged.
		sessionId = missedmessageSignal;
		listener.onGetLoginprocessDoneEvent(session, upgrade, friendsUpdate, basicUpdate, records,
				messageSignal, missedmessageSignal, pollInterval, missedapppraSignal, missedtaskAward, dndTime);
	}

	@Override
	public void onJxaSendOfflineMessageSuccessEvent() {
		listener.onSendOfflineMessageSuccessEvent();
	}

	@Override
	public void onJxaGetMyAppointmentSumEvent(String sum) {
		listener.onGetMyAppointmentSumEvent(sum);
	}

	@Override
	public void onJxaUpdateMediaServerInfo(ServerInfo info) {
		// Each field is replaced only by a non-empty value, so an update that carries just a port
		// keeps the old IP. The listener is told even when info is null.
		if(info != null) {
			if(!StringUtil.isEmpty(info.getMediaServerIp())) {
				mediaServerIp = info.getMediaServerIp();
			}
			if(!StringUtil.isEmpty(info.getMediaServerPort())) {
				mediaServerPort = info.getMediaServerPort();
			}
		}
		listener.onUpdateMediaServerInfo(info);
	}

	@Override
	public void onJxaSessionIdUpdateEvent(String sid) {
		// Only forwards the new id; the sessionId field keeps the value set during login
		// processing.
		listener.onSessionIdUpdateEvent(sid);
	}

	@Override
	public void onJxaGetCheckDatingStateEvent(ArrayList<DateRecords> list) {
		listener.onGetCheckDatingStateEvent(list);
	}

	@Override
	public void onJxaGetPropsMallListResult(ArrayList<Prop> groups) {
		listener.onGetPropsMallListResult(groups);
	}

	@Override
	public void onJxaGetCurrentBuyPropsInfoResult(
			ArrayList<Prop> props, Prop current, int buyCount,
			boolean canBuy) {
		listener.onGetCurrentBuyPropsInfoResult(props, current, buyCount, canBuy);
	}

	@Override
	public void onJxaGetMyPropsResult(ArrayList<Prop> props, int subscribeCount) {
		listener.onGetMyPropsResult(props, subscribeCount);
	}

	@Override
	public void onJxaGetPurchaseInfoListResult(
			ArrayList<Prop> props) {
		listener.onGetPurchaseInfoListResult(props);
	}

	@Override
	public void onJxadeletePurchaseInfoListResult(boolean isSuccess) {
		listener.ondeletePurchaseInfoListResult(isSuccess);
	}

	@Override
	public void onJxaGetMyUpdatedInfo(MyUpdatedInfo updatedInfo) {
		listener.onGetMyUpdatedInfo(updatedInfo);
	}

	@Override
	public void onJxaReceiveGiftDetailInfoResult(Gifts gift) {
		listener.onReceiveGiftDetailInfoResult(gift);
	}
	
	public void handleRequestGetDatingProfile() {
		if (client != null && client.isAuthenticated()) {
			client.requestGetDatingProfile();
		}
	}
	
	public void handleRequestSaveDatingProfile(DatingProfile profile) {
		if (client != null && client.isAuthenticated()) {
			client.requestSaveDatingProfile(profile);
		}
	}

	@Override
	public void onJxaGetMyDatingProfile(DatingProfile profile) {
		listener.onGetMyDatingProfile(profile);
	}

	@Override
	public void onJxaSaveDatingProfileResult(boolean resultFlag) {
		listener.onSaveDatingProfileResult(resultFlag);
	}

	/**
	 * 认证身份
	 * @param url
	 * @param smallUrl
	 * @param index
	 * @param fileId
	 */
	public void xmppRequestVAuthetication(String url, String smallUrl, String index, String fileId) {
		if (client != null && client.isAuthenticated()) {
			client.requestVAuthetication(url, smallUrl, index, fileId);
		}
	}
	
	@Override
	public void onJxaVAuthetication(String resultCode, String message, String validTime, String status) {
		listener.onVAuthetication(resultCode, message, validTime, status);
	}

	/**
	 * 认证状态描述
	 */
	public void xmppRequestVAutheticationState() {
		if (client != null && client.isAuthenticated()) {
			client.requestVAutheticationState();
		}
	}
	
	/**
	 * 取消认证状态描述 
	 */
	public void xmppRequestCancelVAuthetication() {
		if (client != null && client.isAuthenticated()) {
			client.requestCancelVAuthetication();
		}
	}
	
	@Override
	public void onJxaVAutheticationState(int state, String message, String validTime,
			String status, String index) {
		listener.onVAutheticationState(state, message, validTime, status, index);
		
	}

	@Override
	public void onJxaCancelVAutheticationState() {
		listener.onCancelVAutheticationState();
	}

	@Override
	public void onJxaEffectivePropResult(boolean success) {
		listener.onEffectivePropResult(success);
	}

	@Override
	public void onJxaPointsTransferSuccess(String to, long amount) {
		listener.onPointsTransferSuccess(to, amount);
	}

	@Override
	public void onJxaPointsTransferFailed(String message) {
		listener.onPointsTransferFailed(message);
	}
	
	/**
	 * 获取自己的花球列表
	 */
	public void xmppRequestGetMyHydrangeaBallList() {
		if (client != null && client.isAuthenticated()) {
			client.requestGetMyHydrangeaBallList();
		}
	}
	
	/**
	 * 查询花球
	 */
	public void xmppRequestQueryHydrangeaBall(Ball ball) {
		if (client != null && client.isAuthenticated()) {
			client.requestQueryHydrangeaBall(ball);
		}
	}
	
	/**
	 * 投掷花球
	 */
	public void xmppRequestThrowHydrangeaBall(Ball ball) {
		if (client != null && client.isAuthenticated()) {
			client.requestThrowHydrangeaBall(ball);
		}
	}
	
	/**
	 * 捞捕花球
	 */
	public void xmppRequestPickUpHydrangeaBall(String ballId) {
		if (client != null && client.isAuthenticated()) {
			client.requestPickUpHydrangeaBall(ballId);
		}
	}
	
	/**
	 * 响应花球
	 */
	public void xmppRequestResponseHydrangeaBall(Ball ball) {
		if (client != null && client.isAuthenticated()) {
			client.requestResponseHydrangeaBall(ball);
		}
	}
	
	/**
	 * 锁住花球
	 */
	public void xmppRequestLockHydrangeaBall(String ballId) {
		if (client != null && client.isAuthenticated()) {
			client.requestLockLoveBall(ballId);
		}
	}
	
	/**
	 * 删除花球
	 */
	public void xmppRequestDeleteHydrangeaBall(String ballId, String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestDeleteHydrangeaBall(ballId, jid);
		}
	}

	/**
	 * 私聊/打招呼
	 * @param ball
	 */
	public void xmppRequestSendHydrangeaBallMsg(Ball ball) {
		if (client != null && client.isAuthenticated()) {
			client.requestSendHydrangeaBallMsg(ball);
		}
	}

	/**
	 * 获取幸运印记
	 */
	public void xmppRequestLuckHeartPriceList() {
		if (client != null && client.isAuthenticated()) {
			client.requestLuckHeartPriceList();
		}
	}

	@Override
	public void onJxaRequestLuckHeartListResult(ArrayList<LuckHeart> hearts) {
		listener.onResponseLuckHeartPriceList(hearts);
	}
	
	@Override
	public void onJxaGetPlazaFlowerPriceList(ArrayList<FlowerInfo> flowers) {
		listener.onResponsePlazaFlowerInfoList(flowers);
	}

	/**
	 * 购买幸运印记
	 */
	public void xmppRequestBuyLuckHeart(LuckHeart luckHeart) {
		if (client != null && client.isAuthenticated()) {
			client.requestBuyLuckHeart(luckHeart);
		}
	}
	
	/**
	 * 抽奖
	 */
	public void xmppRequestLotterying() {
		if (client != null && client.isAuthenticated()) {
			client.requestLotterying();
		}
	}
	public void xmppRequestActivityVote(String eventUrl, String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestActivityVote(eventUrl, jid);
		}
	}
	/**
	 * 获取广场鲜花价格
	 */
	public void xmppRequestGetFlowerPriceInfo() {
		if (client != null && client.isAuthenticated()) {
			client.onGetPlazaFlowerPriceInfo();
		}
	}
	
	/**
	 * 通知服务器客户端已获取鲜花信息
	 */
	public void xmppResponseServiceGetFlowerInfoSuccess() {
		if (client != null && client.isAuthenticated()) {
			client.respsonseServiceClientGetFlowerInfoSuccess();
		}
	}
	
	public void onJxaRequestBuyLuckHeartResult(LuckHeart luckHeart) {
		listener.onResponseBuyLuckHeart(luckHeart);
	}
	
	/**
	 * 发送鲜花
	 */
	public void xmppRequestPlazaSendFlower(PlazaSendFlowerInfo info) {
		if (client != null && client.isAuthenticated()) {
			client.requestPlazaSendFlower(info);
		}
	}
	/**
	 * 	送花请求用户列表
	 */
	public void xmppRequestPlazaSenderListInfo(String msgId,String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.onGetPlazaSenderFlowerListInfo(msgId,orgId);
		}
	}
	
	/**
	 * 好友列表请求
	 */
	public void xmppRequestGetMyInticateFriendList(String by, String start) {
		if (client != null && client.isAuthenticated()) {
			client.onGetMyInticateFriendList(by, start);
		}
	}
	
	/**
	 * 可以和我契结金兰的人
	 */
	public void xmppRequestGetCanWithMeSwornPerson(String type, String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.onGetCanWithMeSwornPerson(type,start,count);
		}
	}
	
	/**
	 * 添加契结金兰好友
	 */
	public void xmppRequestWithMyFriendSworn(ArrayList<String> jids) {
		if (client != null && client.isAuthenticated()) {
			client.onGetRequstWithMyFriendSworn(jids);
		}
	}
	
	/**
	 * 邀请人契结金兰
	 */
	public void xmppRequestAddSwornMember(String swornId, ArrayList<String> jids) {
		if (client != null && client.isAuthenticated()) {
			client.onGetAddSwornMember(swornId,jids);
		}
	}
	
	/**
	 * 获得契结金兰条件
	 */
	public void xmppRequestGetSwornCondition() {
		if (client != null && client.isAuthenticated()) {
			client.onGetSwornCondition();
		}
	}
	
	/**
	 * 获得取消契结金兰发邀请
	 */
	public void xmppRequestCancelSwornIntive(String intimateId) {
		if (client != null && client.isAuthenticated()) {
			client.onGetRequestCancelSwronIntive(intimateId);
		}
	}
	
	/**
	 * 获得契结金兰明细
	 */
	public void xmppRequestSwornDetails(String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestSwornDetails(swornId);
		}
	}
	
	/**
	 * 同意或拒绝契结金兰邀请
	 */
	public void xmppRequestAgreeSwornInvite(String intimateId, String action) {
		if (client != null && client.isAuthenticated()) {
			client.requestAgreeSwornInvite(intimateId,action);
		}
	}
	
	/**
	 * 退出契结金兰邀请
	 */
	public void xmppRequestExitsSworn(String intimateId) {
		if (client != null && client.isAuthenticated()) {
			client.requestExitsSworn(intimateId);
		}
	}

	@Override
	public void onJxaQueryBallResult(Ball ball) {
		listener.onQueryHydrangeaBallResult(ball);
	}

	@Override
	public void onJxaThrowBallResult(Ball ball, String code) {
		listener.onThrowHydrangeaBallResult(ball, code);
	}

	@Override
	public void onJxaPickUpBallResult(Ball ball, String code) {
		listener.onPickUpHydrangeaBallResult(ball, code);
	}

	@Override
	public void onJxaResponseBallResult(Ball ball, String ticket, String resultCode) {
		listener.onResponseHydrangeaBallResult(ball, ticket, resultCode);
	}

	@Override
	public void onJxaBallListResult(ArrayList<Ball> balls) {
		listener.onHydrangeaBallListResult(balls);
	}

	@Override
	public void onJxaDeleteBallResult(String ballId, String jid, String code) {
		listener.onDeleteHydrangeaBallResult(ballId, jid, code);
	}

	@Override
	public void onJxaSendBallMsgResult(String ballId, String jid, String message, String code) {
		listener.onSendHydrangeaBallMsgResult(ballId, jid, message, code);
	}

	@Override
	public void onJxaSetTitlesResult(HashMap<String, String> titles) {
		listener.onSetTitlesResult(titles);
	}

	@Override
	public void onPlazaJxaTweetlist(ArrayList<Tweet> tweets, String pagePosition,
			String tag, String hasMore) {
		listener.onPlazaJxaTweetlist(tweets, pagePosition, tag, hasMore);
	}

	@Override
	public void onPlazaJxaPublish(boolean isAnonymous, String publishId, String code, String pagePosition, String jindou, String cost, boolean isGold) {
		listener.onPlazaJxaPublish(isAnonymous, publishId, code, pagePosition, jindou, cost, isGold);
	}

	@Override
	public void onPlazaJxaNewmessage(Tweet tweet) {
		listener.onPlazaJxaNewmessage(tweet);
	}

	@Override
	public void onJxaGetPricelist(PlazaPriceList prices) {
		listener.onJxaGetPricelist(prices);
	}

	@Override
	public void onJxaHide(String publishId, String by, String hideflag) {
		listener.onJxaHide(publishId, by, hideflag);
	}

	@Override
	public void onLoginPlaza(String response) {
		listener.onLoginPlaza(response);
	}
	@Override
	public void onOtherNewMessage(int response) {
		listener.onOtherNewMessage(response);
	}
	
	/**
	 * 设置头衔
	 * @param title
	 */
	public void xmppRequestSetTitles(String title, boolean isSip24) {
		if (client != null && client.isAuthenticated()) {
			client.setTitlesRequest(title, isSip24);
		}
	}
	
	@Override
	public void onJxaVersionUpdate(String version, String url, String message, String flag) {
		listener.onJxaVersionUpdate(version, url, message, flag);
	}
	
	/**
	 * 请求自己徒弟收徒的状态
	 */
	public void xmppRequestMasterAndApprenticeStatus() {
		if (client != null && client.isAuthenticated()) {
			client.requestMasterAndApprenticeStatus();
		}
	}
	
	/**
	 * 请求徒弟求拜列表
	 */
	public void xmppRequestTheApprenticeBegList(int start, int size) {
		if (client != null && client.isAuthenticated()) {
			client.requestTheApprenticeBegList(start, size);
		}
	}
	
	/**
	 * 同意徒弟出师
	 */
	public void xmppRequestApprenticeToGraduate(String apprenticeToken) {
		if (client != null && client.isAuthenticated()) {
			client.requestApprenticeToGraduate(apprenticeToken);
		}
	}
	
	/**
	 * 请求自己的师傅信息
	 */
	public void xmppRequestMyMasterInformation() {
		if (client != null && client.isAuthenticated()) {
			client.requestMyMasterInformation();
		}
	}
	
	/**
	 * 请求我的徒弟列表
	 */
	public void xmppRequestMyApprenticeList(String extra, int start, int limit, boolean isOnline, boolean isViewMyWuYouList, boolean isTaskOver) {
		if (client != null && client.isAuthenticated()) {
			client.requestMyApprenticeList(extra, start, limit, isOnline, isViewMyWuYouList, isTaskOver);
		}
	}
	
	/**
	 * 请求其他人的徒弟列表
	 */
	public void xmppRequestUserApprenticeList(String apprenticeIdToken, int start, int limit) {
		if (client != null && client.isAuthenticated()) {
			client.requestApprenticeListByJid(apprenticeIdToken, start, limit);
		}
	}
	
	/**
	 * 请求我的徒弟的详细信息
	 */
	public void xmppRequestMyApprenticeInformation(String apprenticeIdToken) {
		if (client != null && client.isAuthenticated()) {
			client.requestMyApprenticeInformation(apprenticeIdToken);
		}
	}
	
	/**
	 * 处理徒弟的求拜
	 * @param apprenticeToken
	 */
	public void xmppRequestHandleTheApprenticeBeg(String apprenticeToken, String beg, String childType) {
		if (client != null && client.isAuthenticated()) {
			client.requestHandleTheApprenticeBeg(apprenticeToken, beg, childType);
		}
	}
	
	/**
	 * 开除徒弟
	 */
	public void xmppRequestFireApprentice(String apprenticeToken, boolean otherActivity) {
		if (client != null && client.isAuthenticated()) {
			client.requestFireApprentice(apprenticeToken, otherActivity);
		}
	}
	
	/**
	 * 开除师傅
	 */
	public void xmppRequestFireMaster(boolean expiredMaster) {
		if (client != null && client.isAuthenticated()) {
			client.requestFireMaster(expiredMaster);
		}
	}
	
	/**
	 * 求自己所在的家族位置
	 */
	public void xmppRequestMySelfLocation() {
		if (client != null && client.isAuthenticated()) {
			client.requestMyselfLocation();
		}
	}
	
	/**
	 * 家族位置所有的的位置
	 */
	public void xmppRequestLocationAll() {
		if (client != null && client.isAuthenticated()) {
			client.requestLocationAll();
		}
	}
	
	/**
	 * 设置新的位置
	 */
	public void xmppRequestSetRankLocation(String orgId, String cityName) {
		if (client != null && client.isAuthenticated()) {
			client.requestSetRankLocation(orgId, cityName);
		}
	}
	
	/**
	 * 请求城市位置
	 */
	public void xmppRequestCityLocation(String cityName) {
		if (client != null && client.isAuthenticated()) {
			client.requestCityLocation(cityName);
		}
	}

	@Override
	public void onJxaGetMasterAndApprenticeStatus(MyMasterAndApprenticeStatus status, boolean isDisabled) {
		listener.onGetMasterAndApprenticeStatus(status, isDisabled);
	}

	@Override
	public void onJxaGetTheApprenticeBegList(int start, int total, ArrayList<TheApprenticeBeg> begs) {
		listener.onGetTheApprenticeBegList(start, total, begs);
	}

	@Override
	public void onJxaApprenticeToGraduateResult(boolean success, String expTime, String code) {
		listener.onApprenticeToGraduateResult(success, expTime, code);
	}

	@Override
	public void onJxaGetMyMasterInformation(boolean isSuccess, MasterAndApprenticeInformation info, String code) {
		listener.onGetMyMasterInformation(isSuccess, info, code);
	}

	@Override
	public void onJxaGetMyApprenticeList(int start, int count, boolean graduate, ArrayList<MasterAndApprenticeInformation> apprentices) {
		listener.onGetMyApprenticeList(start, count, graduate, apprentices);
	}

	@Override
	public void onJxaGetMyApprenticeInformation(boolean isSuccess, MasterAndApprenticeInformation info, String code) {
		listener.onGetMyApprenticeInformation(isSuccess, info, code);
	}

	@Override
	public void onJxaHandleTheApprenticeBegResult(boolean isSuccess, String code, String jid, String beg) {
		listener.onHandleTheApprenticeBegResult(isSuccess, code, jid, beg);
	}

	@Override
	public void onJxaFireApprenticeResult(boolean isSuccess, String code, String jid) {
		listener.onFireApprenticeResult(isSuccess, code, jid);
	}

	@Override
	public void onJxaFireMasterResult(boolean isSuccess, String code) {
		listener.onFireMasterResult(isSuccess, code);
	}

	@Override
	public void onJxaReportResult(String msg) {
		listener.onReportResult(msg);
	}

	@Override
	public void onJxaTheApprenticeBegCountReceived(int count) {
		listener.onTheApprenticeBegCountReceived(count);
	}

	@Override
	public void onJxaMasterAllowApprenticeToGraduate() {
		listener.onMasterAllowApprenticeToGraduate();
	}

	@Override
	public void onJxaHandleTheApprenticeBegNotification(String nick, String time) {
		listener.onHandleTheApprenticeBegNotification(nick, time);
	}

	@Override
	public void onJxaYouAreFiredByMaster(String time) {
		listener.onYouAreFiredByMaster(time);
	}

	@Override
	public void onNewLightHonorMsg() {
		listener.onNewLightHonorMsg();
	}

	@Override
	public void onGoldEgg(GoldEgg goldEgg) {
		listener.onGoldEgg(goldEgg);
	}

	@Override
	public void onRedPacket(GoldEgg goldEgg) {
		listener.onRedPacket(goldEgg);

	}

	@Override
	public void onMagicShow(ArrayList<Magics> magics) {
		listener.onMagicShow(magics);
	}

	@Override
	public void onRedPacketHit(int num, int totalnum,String userjid) {
		listener.onRedPacketHit(num, totalnum,userjid);
	}
	
	public void onSetNoteNickResult(String nickname) {
		listener.onSetNoteNickResult(nickname);
	}

	@Override
	public void onJxaSearchMyFavoritesListEvent(ArrayList<User> list) {
		listener.onSearchMyFavoritesListEvent(list);
	}
	
	public void onGetNewMedalActivieNoticeEvent(ALMedal medal) {
		listener.onGetNewMedalActivieNoticeEvent(medal);
	}

	@Override
	public void onJxaGetGlobalPopularList(ArrayList<RankingUser> rankings, boolean hasMore) {
		listener.onGetGlobalPopularList(rankings, hasMore);
	}

	@Override
	public void onJxaGetGlobalGlmourList(ArrayList<RankingUser> rankingUsers, boolean more) {
		listener.onGetGlobalGlmourList(rankingUsers, more);
	}

	@Override
	public void onJxaOrganizationInfor(OrganizationInfor organizationInfor) {
		listener.onJxaOrganizationInfor(organizationInfor);
	}

	@Override
	public void onJxaOrganizationKickout(String jid, String id,
			String code) {
		listener.onJxaOrganizationKickout(jid, id, code);
	}

	@Override
	public void onJxaOrganizationDissolve(String organizationId) {
		listener.onJxaOrganizationDissolve(organizationId);
	}

	@Override
	public void onJxaOrganizationJion(String errorCode, boolean passed) {
		listener.onJxaOrganizationJion(errorCode, passed);
	}

	@Override
	public void onJxaOrganizationJionRequest(OrganizationReq request, int requestCount) {
		listener.onJxaOrganizationJionRequest(request, requestCount);
	}

	@Override
	public void onJxaOrganizationJionAgree(String jid, String errorCode) {
		listener.onJxaOrganizationJionAgree(jid, errorCode);
	}

	@Override
	public void onJxaOrganizationJionReject(String jid, String errorCode) {
		listener.onJxaOrganizationJionReject(jid, errorCode);
	}

	@Override
	public void onJxaOrganizationJionSuccess(Organization organization) {
		listener.onJxaOrganizationJionSuccess(organization);
	}

	@Override
	public void onJxaOrganizationExit() {
		listener.onJxaOrganizationExit();
	}

	@Override
	public void onJxaOrganizationPlazaJxaNewmessage(Tweet tweet) {
		listener.onJxaOrganizationPlazaJxaNewmessage(tweet);
	}

	@Override
	public void onJxaOrganizationOtherMessageTip(String id, String type) {
		listener.onJxaOrganizationOtherMessageTip(id, type);
	}

	@Override
	public void onJxaGetAdBannerNotice(ArrayList<AdInfo> adInfos) {
		listener.onGetAdBannerNotice(adInfos);
	}

	@Override
	public void onJxaPlazaFontTool(String color, String endTime) {
		listener.onJxaPlazaFontTool(color, endTime);
	}

	@Override
	public void onJxaPlazaExit(String group) {
		listener.onJxaPlazaExit(group);
	}

	@Override
	public void onJxaOrganizationRecommendBackgrouds(
			ArrayList<OrganizationRecommendBackgrouds> backgrounds) {
		listener.onJxaOrganizationRecommendBackgrouds(backgrounds);
	}

	@Override
	public void onJxaFlowerBallTrendsAdd(FlowerballTrendsGetItem trendsItem) {
		listener.onJxaFlowerBallTrendsAdd(trendsItem);
	}

	@Override
	public void onJxaFlowerBallTrendsGet(
			ArrayList<FlowerballTrendsGetItem> items, boolean hasMore){
		listener.onJxaFlowerBallTrendsGet(items, hasMore);
	}

	@Override
	public void onSetActionAddSpcial(String jid, String bothVer, String errorCode) {
		listener.onSetActionAddSpcial(jid, bothVer, errorCode);
	}

	@Override
	public void onSetActionDelSpcial(String jid, String bothVersion, String resultCode) {
		listener.onSetActionDelSpcial(jid,bothVersion,resultCode);
	}
	
	@Override
	public void onJxaGetDatingScenceBackgroud(ArrayList<BaseScene> scenes) {
		listener.onJxaGetDatingScenceBackgroud(scenes);
	}

	@Override
	public void onJxaBuyDatingScenceBackgroud(String id, String coins, int errorCode) {
		listener.onJxaBuyDatingScenceBackgroud(id, coins, errorCode);
		
	}

	@Override
	public void onJxaDatingChatFaceList(ArrayList<ChatFace> chatFaces){
		listener.onJxaDatingChatFaceList(chatFaces);
	}

	@Override
	public void onJxaEmailBindSuccess(String email) {
		listener.onJxaEmailBindSuccess(email);
	}

	@Override
	public void onJxaReqMyselfLocation(int code,
			RankLocation location) {
		listener.onJxaReqMyselfLocation(code, location);
	}

	@Override
	public void onJxaRespSetRankLocation(int errorCode,
			RankLocation rankLocation) {
		listener.onJxaRespSetRankLocation(errorCode, rankLocation);
	}

	/**
	 * This overload takes a list of area names and forwards it to onJxaRespLocationAll. The two
	 * onJxaReqMyselfLocation overloads therefore reach different listener methods.
	 */
	@Override
	public void onJxaReqMyselfLocation(int code,
			ArrayList<String> areas) {
		listener.onJxaRespLocationAll(code, areas);
	}

	public void onJxaGetNearbyUsers(ArrayList<DateRecords> list, boolean more) {
		listener.onGetNearbyUsers(list, more);
	}

	@Override
	public void onJxaGetMessageBackEvent(String from, String messageId, String messageType) {
		listener.onGetMessageBackEvent(from, messageId, messageType);
	}

	@Override
	public void onJxaGetLockLoveBallResult(int resultCode, String ballId, String jid) {
		listener.onGetLockLoveBallResult(resultCode, ballId, jid);
	}

	public void onJxaGetPlazaBackEndNotice(ArrayList<String> imageFileIds,
			ArrayList<String> imageUrlIds) {
		listener.onGetPlazaBackEndNotice(imageFileIds,imageUrlIds);
	}

	@Override
	public void onJxaGetLottery(String title, String desc) {
		listener.onGetLotteryEntryNotice(title, desc);
	}

	@Override
	public void onJxaActivityVoteSuccess(MainPageActivityVote vote) {
		listener.onGetActivityVoteSuccess(vote);;
	}

	@Override
	public void onJxaPlazaSendFlowerSuccess(int errorCode, Tweet tweet) {
		listener.onGetPlazaSendFlowerSuccess(errorCode, tweet);
	}

	@Override
	public void onJxaPlazaSenderList(int errorCode, PlazaSendFlowerInfo sendFlowerInfo) {
		listener.onGetPlazaSenderList(errorCode, sendFlowerInfo);
	}

	@Override
	public void onJxaGetMyIntimateFriendInfoList(int errorCode,
			MyIntimateFriend intimateFriend) {
		listener.onGetMyIntimateFriendList(errorCode, intimateFriend);
	}

	@Override
	public void onJxaGetCanWithMeSwornPersonList(int errorCode,
			MyIntimateFriend friend) {
		listener.onGetCanWithMeSwornPersonList(errorCode, friend);
	}

	@Override
	public void onJxaWithMyFriendSwornSuccess(int errorCode, Intimate intimate) {
		listener.onGetWithMyFriendSwornIsSuccess(errorCode, intimate);
	}

	@Override
	public void onJxaCancelSwornSuccess(int resultCode, Intimate intimate) {
		listener.onGetCancelSwornInviteSuccess(resultCode, intimate);
	}

	@Override
	public void onJxaAddSwornMemberResponse(int errorCode, Intimate intimate) {
		listener.onGetAddSwornMember(errorCode, intimate);
	}

	@Override
	public void onJxaGetSwornCondition(int errorCode, int exp,
			String hotDegree) {
		listener.onGetSwornCondition(errorCode, exp, hotDegree);
	}
	
	/**
	 * 自定义背景信息
	 */
	public void xmppRequestPersonRecommendedBackground(){
		if (client != null && client.isAuthenticated()) {
			client.requestRecommendedBackground();
		}
	}
	
	/**
	 * 购买自定义背景信息
	 */
	public void xmppRequestBuyPersonRecommendedBackground(String backgroundId) {
		if (client != null && client.isAuthenticated()) {
			client.requestBuyRecommendedBackground(backgroundId);
		}
	}
	
	@Override
	public void onJxaResponseSwornInviteSuccess(int resultCode, Intimate intimate) {
		listener.onGetResponseSwornInviteStatus(resultCode, intimate);
	}

	@Override
	public void onJxaResponseExitsSwornInviteSuccess(int resultCode, Intimate intimate) {
		listener.onGetResponseExitsSwornInviteStatus(resultCode, intimate);
	}

	@Override
	public void onJxaResponseSwornStatus(int errorCode, Fellow fellow) {
		listener.onGetResponseSwornStatus(errorCode, fellow);
	}


	@Override
	public void onJxaGetHotVoiceMessage(int errorCode, int group, int orgId,
			ArrayList<Tweet> tweets) {
		listener.onGetHotVoiceMessage(errorCode, group, orgId,tweets);
	}


	@Override
	public void onJxaGetOrgnizationVip(int errorCode, ArrayList<OrganizationMember> members) {
		listener.onGetOrgnizationVip(errorCode, members);;
	}


	@Override
	public void onJxaPublishOrganizationResult(int errorCode) {
		listener.onGetPublishOrganizationResult(errorCode);
	}


	@Override
	public void onJxaOrganizationPlazaShutUpResult(int errorCode, String jid) {
		listener.onGetOrganizationPlazaShutUpResult(errorCode, jid);
	}


	@Override
	public void onJxaGetOrganizationBlackListResult(int errorCode, boolean more, ArrayList<User> blackList) {
		listener.onGetOrganizationBlackList(errorCode, more, blackList);
		
	}

	@Override
	public void onJxaGetOrganizationFundsListResult(int errorCode, ArrayList<OrganizationMember> members, boolean more) {
		listener.onGetOrganizationFundList(errorCode, members, more);
	}

	@Override
	public void onJxaAddOrganizationBlackListResult(int resultCode, String jid) {
		listener.onGetAddOrganizationBlackList(resultCode, jid);
	}

	@Override
	public void onJxaRemoveOrganizationBlackListResult(int errorCode, String jid) {
		listener.onGetRemoveOrganizationBlackList(errorCode, jid);
	}


	@Override
	public void onJxaEditPersonIntroResult(int errorCode) {
		listener.onEditPersonIntroResult(errorCode);
	}


	@Override
	public void onJxaGetTaskShareText(int errorCode, String text, String link) {
		listener.onGetTaskShareText(errorCode, text, link);
		
	}


	@Override
	public void onJxaGetProtectPriceList(int errorCode, ArrayList<ProtectInfo> protectInfos) {
		listener.onJxaGetProtectPriceList(errorCode, protectInfos);
	}


	@Override
	public void onJxaGetUseProtect(int errorCode) {
		listener.onJxaGetUseProtect(errorCode);
	}


	@Override
	public void onJxaGetRemoveProtect(int errorCode,boolean protectedFlag) {
		listener.onJxaGetRemoveProtect(errorCode, protectedFlag);
	}


	@Override
	public void onJxaGetProtectInfo(int errorCode, ProtectInfo protectInfo, Stone stone) {
		listener.onJxaGetProtectInfo(errorCode, protectInfo, stone);
	}


	@Override
	public void onJxaGetProtectorList(int errorCode, boolean mineProtect,ArrayList<User> users, ProtectInfo protectInfo) {
		listener.onJxaGetProtectorList(errorCode, mineProtect, users, protectInfo);
	}


	@Override
	public void onJxaGetMyProtectUserList(int errorCode,ArrayList<User> users, ProtectInfo protectInfo) {
		listener.onJxaGetMyProtectUserList(errorCode, users, protectInfo);
	}


	@Override
	public void onJxaUpgradeProtectLevel(int errorCode, String newLevel) {
		listener.onJxaUpgradeProtectLevel(errorCode, newLevel);
	}


	@Override
	public void onJxaGetStoneUserList(int errorCode,ArrayList<User> users, Stone stone) {
		listener.onJxaGetStoneUserList(errorCode, users, stone);
	}


	@Override
	public void onJxaGetMadeSincerityStone(int errorCode, Stone stone) {
		listener.onJxaGetMadeSincerityStone(errorCode, stone);
	}


	@Override
	public void onJxaGetLookStone(int responseCode, Stone stone) {
		listener.onJxaGetLookStone(responseCode, stone);
	}


	@Override
	public void onJxaHugOrKiss(int errorCode, String userId, String hugType) {
		listener.onJxaHugOrKiss(errorCode, userId, hugType);
	}


	@Override
	public void onJxaGetMarryPropsList(int errorCode,ArrayList<MarryProps> styleProps, ArrayList<MarryProps> dressProps, ArrayList<MarryProps> ringProps, ArrayList<MarryProps> otherProps, ArrayList<MarryProps> giftProps) {
		listener.onJxaGetMarryPropsList(errorCode, styleProps, dressProps, ringProps, otherProps, giftProps);
	}
	
	@Override
	public void onJxaGetLoginReward(int responseCode, AwardInfo awardInfo) {
		listener.onJxaGetLoginReward(responseCode, awardInfo);
	}
	
	@Override
	public void onJxaGetLoginAwardResult(int errorCode,GetMissionAwardResult awardResult) {
		listener.onJxaGetLoginAwardResult(errorCode, awardResult);
		
	}
	
	@Override
	public void onJxaGetInvicationResult(int resultCode) {
		listener.onJxaGetInvicationResult(resultCode);
	}
	
	@Override
	public void onJxaActicityBuyPersonRecommendedResult(
			BuyPersonRecommendedBackground background) {
		listener.onGetBuyPersonRecommendedBackground(background);
	}


	@Override
	public void onGetMemberOfFame(ArrayList<ALCelebrity> celebrities,
			int totalCount, boolean hasMore) {
		listener.onGetMemberOfFame(celebrities, totalCount, hasMore);
	}

	@Override
	public void onJxaActivityGetJinLanPuResult(Intimate intimate) {
		listener.onGetJinLanPu(intimate);
	}

	public void onGetMemberOfFameForGroup(
			ArrayList<ALCelebrity> celebrities, ArrayList<Integer> indexLenArray,
			ArrayList<ALCelebrity> indexcelebrities, boolean isLoadDown,
			int offset) {
		listener.onGetMemberOfFameForGroup(celebrities,indexLenArray,indexcelebrities,isLoadDown,offset);
	}


	@Override
	public void onGetUserPhotoList(String userJid, ArrayList<Photo> photos) {
		listener.onGetUserPhotoList(userJid, photos);
	}

	public void xmppRequestGetJinLanTotem(String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetJinLanTotem(swornId);
		}
	}

	@Override
	public void onJxaActivitySetOrModifySwornNameResult(Intimate intimate) {
		listener.onSetOrModifySwornName(intimate);
	}

	public void xmppRequestSetOrModifySwornName(String swornId, String swornName) {
		if (client != null && client.isAuthenticated()) {
			client.requestSetOrModifySwornName(swornId, swornName);
		}
	}

	@Override
	public void onJxaActivityGetSwornDetails(Intimate intimate) {
		listener.onGetSwornDetails(intimate);
	}


	@Override
	public void onJxaActivitySetSwornRank(Intimate intimate) {
		listener.onSetSwornRank(intimate);
	}

	public void xmppRequestSetSwornRank(ArrayList<Fellow> rankFellows, String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestSetSwornRank(rankFellows, swornId);
		}
	}

	
	@Override
	public void onJxaActivitySwornStyle(Intimate intimate) {
		listener.onSwornStyle(intimate);
	}

	public void xmppRequestSwornStyle(String styleId, String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetSwornStyle(styleId, swornId);
		}
	}

	@Override
	public void onJxaActivitySwornComplete(Intimate intimate) {
		listener.onSwornComplete(intimate);
	}

	@Override
	public void onJxaActivitySwornBroken(Intimate intimate) {
		listener.onSwornBroken(intimate);
	}
	public void xmppRequestSwornComplete(String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetSwornComplete(swornId);
		}
	}

	public void xmppRequestSwornBroken(String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetSwornBroken(swornId);
		}
	}

	public void xmppRequestSwornRedPacket(String swornId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetSwornRedPacket(swornId);
		}
	}
	
	/**
	 * 查看VIP
	 * @param orgId
	 */
	public void xmppGetOrgnizationVip(String orgId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetOrgnizationVip(orgId);
		}
	}
	
	/**
	 * 发布通知
	 * @param content
	 */
	public void xmppPublishOrganizationNotice(String content) {
		if (client != null && client.isAuthenticated()) {
			client.requestPublishOrganizationNotice(content);
		}
	}
	
	/**
	 * 禁言与解言
	 * @param jid
	 */
	public void xmppOrganizationPlazaShutUp(String jid){
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationPlazaShutUp(jid);
		}
	}
	
	/**
	 * 获取注水黑名单列表
	 * @param startPosition
	 * @param countSize
	 */
	public void xmppRequestOrganizationBlackList(String startPosition, String countSize) {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationBlackList(startPosition, countSize);
		}
	}
	
	/**
	 * 获取注水记录
	 * @param orgId
	 * @param startPosition
	 * @param countSize
	 */
	public void xmppRequestOrganizationFundsList(String orgId, int startPosition, int countSize) {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationFundsList(orgId, startPosition, countSize);
		}
	}
	
	/**
	 * 增加注水黑名单用户
	 */
	public void xmppRequestAddOrganizationBlackList(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestAddOrganizationBlackList(jid);
		}
	}
	
	/**
	 * 删除注水黑名单用户
	 */
	public void xmppRequestRemoveOrganizationBlackList(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestRemoveOrganizationBlackList(jid);
		}
	}

	@Override
	public void onJxaActivitySwornRedPacket(Intimate intimate, Bonus bonus) {
		listener.onSwornRedPacket(intimate,bonus);
	}


	/**
	 * 选卡请求
	 */
	public void xmppRequestChooiceCard(String cardIndex) {
		if (client != null && client.isAuthenticated()) {
			client.requestChooiceCard(cardIndex);
		}
	}

	@Override
	public void onJxaGetChooiceCardResult(ChooiceCardInfo cardInfo) {
		listener.onSendChooiceCardResult(cardInfo);
	}

	@Override
	public void onJxaGetChooiceCardDynamicResult(
			ArrayList<ChooiceCardInfo> winners) {
		listener.onSendChooiceCardDynamicResult(winners);
	}


	public void xmppRequestJoinChooiceCard() {
		if (client != null && client.isAuthenticated()) {
			client.requestJoinChooiceCard();
		}
	}


	@Override
	public void onJxaGetChooiceCardJoinResult(ChooiceCardInfo cardInfo) {
		listener.onSendChooiceCardJoinResult(cardInfo);
	}

	public void xmppRequestExitChooiceCard(){
		if (client != null && client.isAuthenticated()) {
			client.requestExitChooiceCard();
		}
	}

	@Override
	public void onJxaGetPlazaAnimtionState(String groupName, String orgId, int ani) {

		listener.onGetPlazaAnimtionState(groupName, orgId, ani);
	}


	/**
	 * 威望榜
	 * @param startPosition
	 * @param countSize
	 */
	public void xmppRequestOrganizationWeiWangRank(String startPosition,
			String countSize) {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationWeiWangRank(startPosition, countSize);
		}
	}


	@Override
	public void onJxaGetOrganizationWeiWangRankList(
			OrganizationRankDetailsWeiWang rankDetails) {
		listener.onSendOrganizationWeiWangRankResult(rankDetails);
	}

	/**
	 * 活跃榜
	 * @param startPosition
	 * @param countSize
	 */
	public void xmppRequestOrganizationActiveRank(String startPosition,
			String countSize) {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationActiveRank(startPosition, countSize);
		}
	}


	@Override
	public void onJxaGetOrganizationActiveRankList(
			OrganizationRankDetailsActive rankDetails) {
		listener.onSendOrganizationActiveRankResult(rankDetails);
	}

	/**
	 * 家族热度
	 * @param startPosition
	 * @param countSize
	 */
	public void xmppRequestOrganizationHotRank(String startPosition,
			String countSize) {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationHotRank(startPosition, countSize);
		}
	}


	@Override
	public void onJxaGetOrganizationHotRankList(
			OrganizationRankDetailsHot hotRankDetails) {
		listener.onSendOrganizationHotRankResult(hotRankDetails);
	}
	
	/**
	 * 家族排行所有信息
	 */
	public void xmppRequestOrganizationAllRank(String startPosition,
			String countSize){
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationAllRank(startPosition, countSize);
		}
	}


	@Override
	public void onJxaGetOrganizationAllRank(OrganizationAllRank allRank) {
		listener.onSendOrganizationAllRankResult(allRank);
	}


	/**
	 * 家族头条分类
	 */
	public void xmppRequestOrganizationTouTiaoThemes() {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationTouTiaoThemes();
		}
	}


	@Override
	public void onJxaGetOrganizationTouTiaoThemes(
			OrganizationTouTiaoThemes themes) {
		listener.onSendOrganizationTouTiaoThemesResult(themes);
	}


	/**
	 * 请求头条信息
	 */
	public void xmppRequestOrganizationRequestTouTiao(String theme, String duration,
			String description) {
		if (client != null && client.isAuthenticated()) {
			client.requestOrganizationRequestTouTiao(theme, duration, description);
		}
		
	}


	@Override
	public void onJxaGetOrganizationRequestTouTiao(OrganizationRequestTouTiao requestTouTiao) {
		listener.onSendOrganizationRequestTouTiaoResult(requestTouTiao);
	}

	@Override
	public void onJxaGetPraisePlazaVoiceResult(int errorCode, String msgId, String orgId) {
		listener.onGetPraisePlazaVoiceResult(errorCode, msgId, orgId);
	}


	@Override
	public void onJxaGetCustomGiftLists(ArrayList<Gifts> gifts) {
		listener.onGetCustomGiftLists(gifts);
	}


	@Override
	public void onJxaGetCustomGiftsDetail(Gifts gift) {
		listener.onGetCustomGiftsDetail(gift);
	}


	@Override
	public void onJxaGetCustomGiftBackground(String giftId, String backPic) {
		listener.onGetCustomGiftBackground(giftId, backPic);
	}

	/**
	 * 编辑个人简介
	 * @param content
	 */
	public void xmppRequestEditPersonIntro(String content) {
		if (client != null && client.isAuthenticated()) {
			client.requestEditPersonIntro(content);
		}
		
	}


	/**
	 * 任务分享文案
	 */
	public void xmppRequestTaskShareDucument(boolean isTaskTxt) {
		if (client != null && client.isAuthenticated()) {
			client.requestTaskShareDucument(isTaskTxt);
		}
	}


	/**
	 * 房间分享文案
	 * @param platApp
	 */
	public void xmppRequestRoomShareText(String platApp) {
		if (client != null && client.isAuthenticated()) {
			client.requestRoomShareDucument(platApp);
		}
	}


	/**
	 * 获取守护价格列表
	 * @param level
	 */
	public void xmppRequestProtectPriceList(int level) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestProtectPriceList(level);
		}
	}


	/**
	 * 使用守护
	 */
	public void xmppRequestUseProtect(String propId, String jid) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestUseProtect(propId, jid);
		}
		
	}


	/**
	 * 解除守护
	 * @param jid
	 * @param protector
	 */
	public void xmppRequestRemoveProtect(String jid, String protector) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestRemoveProtect(jid, protector);
		}
	}


	/**
	 * 获取守护信息
	 * @param jid
	 * @param protector
	 */
	public void xmppRequestGetProtectInfo(String jid, String protector) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestGetProtectInfo(jid, protector);
		}
	}


	@Override
	public void onJxaGetLikePeopleOfLookList(ArrayList<User> userList) {
		listener.onGetLikePeopleOfLook(userList);	
	}

	/**
	 * 守护者列表
	 * @param jid
	 */
	public void xmppRequestProtectorList(String jid){
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestProtectorList(jid);	
		}
	}


	/**
	 * 我守护的用户列表
	 */
	public void xmppRequestGetMyProtectUserList(){
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestGetMyProtectUserList();	
		}
	}


	public void xmppRequestUpgradeProtectLevel(String pid,
			String pToken) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestUpgradeProtectLevel(pid, pToken);	
		}
	}

	public void xmppRequestCustomGiftDetailInfo(String id) {
		if (client != null && client.isAuthenticated()) {
			client.requestCustomGiftDetailInfo(id);	
		}
	}

	public void xmppRequestCustomGiftList(String jid, String giftId, String customizeId) {
		if (client != null && client.isAuthenticated()) {
			client.requestCustomGiftList(jid, giftId, customizeId);	
		}
	}

	public void xmppRequestCustomGiftBackground(String id) {
		if (client != null && client.isAuthenticated()) {
			client.requestCustomGiftBackground(id);	
		}
	}
	public void xmppRequest360Reward() {
		if (client != null && client.isAuthenticated()) {
			client.request360Reward();
		}
		
	}

	@Override
	public void onJxaGet360RewardResult(boolean rewardFlag) {
		listener.onGet360RewardResult(rewardFlag);
	}

	public void xmppRequestLikePeople(String start, String count, String sex) {
		if (client != null && client.isAuthenticated()) {
			client.requestLikePeople(start, count, sex);	
		}
	}
	
	public void xmppRequestNewPeople(String start, String count, String sex) {
		if (client != null && client.isAuthenticated()) {
			client.requestNewPeople(start, count, sex);	
		}
	}

	@Override
	public void onJxaGetNewPeopleList(ArrayList<User> users) {
		listener.onGetNewPeople(users);
	}

	public void xmppRequestMyAttentionSetting(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestMyAttentionSetting(jid);	
		}
	}

	@Override
	public void onJxaGetMyAttentionSetting(AttentionSetting attentionSetting) {
		listener.onGetMyAttentionSetting(attentionSetting);
	}

	public void xmppRequestSettingMyAttention(String onlineList, String textList,
			String voiceList, String photoList, String targetJid) {
		if (client != null && client.isAuthenticated()) {
			client.requestSettingMyAttention(onlineList, textList, voiceList, photoList, targetJid);	
		}
	}

	@Override
	public void onJxaGetSettingMyAttention(
			AttentionSetting attention) {
		listener.onGetSettingMyAttention(attention);	
	}

	public void xmppRequestMadeSincerityStone(int level, String jid){
		if (client != null && client.isAuthenticated()) {
			client.requestMadeSincerityStone(level, jid);	
		}
	}
	
	public void xmppRequestLookSincerityStone(String jid){
		if (client != null && client.isAuthenticated()) {
			client.requestLookSincerityStone(jid);	
		}
	}

	public void xmppRequestLoveHugOrKiss(String jid, String type, String anim) {
		if (client != null && client.isAuthenticated()) {
			client.requestLoveHugOrKiss(jid, type, anim);
		}
	}

	public void xmppRequestMarryPropsList() {
		if (client != null && client.isAuthenticated()) {
			client.requestMarryPropsList();
		}
	}

	public void xmppRequestPropose(String jid, String styleId,
			String dressId, String ringId, String backgroundId,
			String giftId) {
		if (client != null && client.isAuthenticated()) {
			client.requestPropose(jid, styleId, dressId, ringId, backgroundId, giftId);
		}
	}

	public void xmppRequestProposeDetail(String jid, String marryJid) {
		if (client != null && client.isAuthenticated()) {
			client.requestProposeDetail(jid, marryJid);
		}
		
	}

	public void xmppRequestReponsePropose(String marryId, String answer,
			String text, String voice) {
		if (client != null && client.isAuthenticated()) {
			client.requestResponsePropose(marryId, answer, text, voice);
		}
	}

	public void xmppRequestSubmitWeddingCer(String text, String voice,
			String date, int timeId, ArrayList<User> guests, String specialfav,
			String famous, String orgMembers, String marryId, User husband,
			User wife, String startTime) {
		if (client != null && client.isAuthenticated()) {
			client.requestRequestSubmitWeddingCer(text, voice, date, timeId, guests, specialfav, famous, orgMembers, marryId, husband,
					wife, startTime);
		}
	}

	public void xmppRequestInviteGuests(ArrayList<User> guestList, String specialfav, String famous,
			String orgMembers, String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestInviteGuests(guestList, specialfav, famous, orgMembers, marryId);
		}
	}

	public void xmppRequestLookOverInvication(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestLookOverInvication(marryId);
		}
	}

	public void xmppRequestFastInviteData() {
		if (client != null && client.isAuthenticated()) {
			client.requestFastInviteData();
		}
	}

	public void xmppRequestWeddingCerInfo(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingCerInfo(jid);
		}
	}

	public void xmppRequestInvitationInfo() {
		if (client != null && client.isAuthenticated()) {
			client.requestInvitationInfo();
		}
	}

	public void xmppRequestBuyInvitation(int id, String castType) {
		if (client != null && client.isAuthenticated()) {
			client.requestBuyInvitation(id, castType);
		}
		
	}

	public void xmppRequestSincerityStoneUserList() {
		if (client != null && client.isAuthenticated()) {
			client.requestRequestSincerityStoneUserList();
		}
	}

	@Override
	public void onJxaGetMarryInfoResult(MarryInfo marryInfo, int errorCode) {
		listener.onGetMarryInfoResult(marryInfo, errorCode);
	}
	
	public void xmppRequestMarryInfo(String jid, boolean isMyHome) {
		if (client != null && client.isAuthenticated()) {
			client.requestMarryInfo(jid, isMyHome);
		}
	}

	public void xmppRequestLoveHomeInfo(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.requestLoveHomeInfo(start, count);
		}
	}

	@Override
	public void onJxaGetLoveHomeResult(LoveHomeInfo loveHomeInfo,
			int errorCode) {
		listener.onGetLoveHomeInfoResult(loveHomeInfo, errorCode);
	}

	public void xmppRequestSendLoveMsg(String text, String pic) {
		if (client != null && client.isAuthenticated()) {
			client.requestSendLoveMsg(text, pic);
		}
	}

	@Override
	public void onJxaGetCommitLoveMsgResult(int errorCode) {
		listener.onGetCommitLoveMsgResult(errorCode);
	}

	public void xmppRequestDivorce(String marryId, boolean isForced) {
		if (client != null && client.isAuthenticated()) {
			client.requestDivorce(marryId, isForced);
		}
	}

	@Override
	public void onJxaGetDivorceResult(int errorCode, boolean forced) {
		listener.onGetDivorceResult(errorCode, forced);
	}

	public void xmppRequestJoinWedding(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestJoinWedding(marryId);
		}
	}

	@Override
	public void onJxaGetJoinWeddingResult(JoinWeddingInfo weddingInfo,
			int errorCode) {
		listener.onGetJoinWeddingResult(weddingInfo, errorCode);
	}

	public void xmppRequestSendWeddingChatMsg(String msgType, String text, String atUserJid, String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestSendWeddingChatMsg(msgType, text, atUserJid, marryId);
		}
	}
	
	public void xmppRequestSendWeddingChatVoiceMsg(String msgType,
			String text, String atUserJid, String marryId, String fileId, String duration) {
		if (client != null && client.isAuthenticated()) {
			client.requestSendWeddingChatVoiceMsg(msgType, text, atUserJid, marryId, fileId, duration);
		}
	}

	@Override
	public void onJxaGetWeddingChatMsgResult(int errorCode) {
		listener.onGetWeddingChatMsgResult(errorCode);
	}

	public void xmppRequestExitWedding(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestExitWedding(marryId);
		}
	}

	@Override
	public void onJxaExitWeddingResult(int errorCode) {
		listener.onGetExitWeddingResult(errorCode);
	}

	@Override
	public void onJxaGetWeddingChatMsgServerResult(WeddingChatMsgInfo chatMsgInfo,
			int errorCode) {
		listener.onGetWeddingChatMsgServerResult(chatMsgInfo, errorCode);
	}

	public void xmppRequestSetWeddingYesIDo(String husbandAnswer, String wifeAnswer, boolean isHusband, String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestSetWeddingYesIDo(husbandAnswer, wifeAnswer, isHusband, marryId);
		}
	}

	@Override
	public void onJxaGetWeddingStatusResult(WeddingStatusInfo statusInfo,
			int errorCode) {
		listener.onGetWeddingStatusServerResult(statusInfo, errorCode);
	}

	@Override
	public void onJxaGetWeddingYesIDoResult(WeddingYesIDoInfo yesIDoInfo, int errorCode) {
		listener.onGetWeddingYesIDoServerResult(yesIDoInfo, errorCode);
	}

	@Override
	public void onJxaGetWeddingFinishResult(String reason, int errorCode) {
		listener.onGetWeddingFinishServerResult(reason, errorCode);
	}

	public void xmppRequestSendWeddingGiftForHusbandAndWife(String giftName,
			String marryId, String isAllSide) {
		if (client != null && client.isAuthenticated()) {
			client.requestSendGiftForHusbandAndWife(giftName, marryId, isAllSide);
		}
	}
	

	@Override
	public void onJxaSendWeddingGiftForHusbandAndWifeResult(
			WeddingSendGiftForHusbandAndWifeInfo giftInfo, int errorCode) {
		listener.onGetSendWeddingGiftForHusbandAndWife(giftInfo, errorCode);
	}

	public void xmppRequestTakeWeddingRedPacketAndSugar(String weddingId, String refuseSugar, String refuseRed) {
		if (client != null && client.isAuthenticated()) {
			client.requestTakeWeddingRedPacketAndSugar(weddingId, refuseSugar, refuseRed);
		}
	}
	

	@Override
	public void onJxaTakeWeddingRedPacketAndSugarResult(
			WeddingTakeRedPacketAndSugar redPacketInfo, int errorCode) {
		listener.onGetTakeWeddingRedPacketAnd(redPacketInfo, errorCode);
	}

	public void xmppRequestSendWeddingGiftForGuest(String giftName, String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestSendWeddingGiftForGuest(giftName, marryId);
		}
	}

	@Override
	public void onJxaSendWeddingGiftForGuestResult(final WeddingSendGiftForGuestInfo giftInfo, final int errorCode) {
		listener.onGetSendWeddingGiftForGuest(giftInfo, errorCode);
	}

	public void onJxaGetWeddingGiftMsgResult(WeddingSendGiftMsgInfo info, int disableNum) {
		listener.onGetSendWeddingGiftMsg(info, disableNum);
	}
	
	public void xmppRequestWeddingChangeRing(String ringId, String toJid, String toRole) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingChangeRing(ringId, toJid, toRole);
		}
	}

	@Override
	public void onJxaGetWeddingChangeRingResult(WeddingChangeRingInfo weddingInfo,
			int responseCode) {
		listener.onGetWeddingChangeRing(weddingInfo, responseCode);
	}

	public void xmppRequestWeddingHistoryMsg(String minMsgId, String count, String marryId, String msgType) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingHistoryMsg(minMsgId, count, marryId, msgType);
		}
	}

	@Override
	public void onJxaGetWeddingHistoryMsgResult(WeddingHistoryMsgInfo historyInfo,int errorCode) {
		listener.onGetWeddingHistoryMsg(historyInfo,errorCode);
	}

	public void onJxaGetWeddingServerGuestGiftResult(WeddingServerGuestGift gift,int disableNum) {
		listener.onGetWeddingGusetGiftServer(gift, disableNum);
	}

	public void xmppRequestWeddingGiftInfo(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingGiftInfo(marryId);
		}
	}

	public void xmppRequestMarryStatus(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestMarryStatus(marryId);
		}
	}

	public void xmppRequestGetInvication(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetInvication(marryId);
		}
	}

	@Override
	public void onJxaGetWeddingGiftInfoResult(WeddingGiftInfo giftInfo,
			int errorCode) {
		listener.onGetWeddingGiftInfo(giftInfo, errorCode);
	}

	@Override
	public void onJxaGetWeddingGuestNumResult(int guestCount, String marryId,
			int errorCode) {
		listener.onGetWeddingGuestNum(guestCount, marryId, errorCode);
	}
	
	/**
	 * Unlike its void neighbours, this returns whether the client accepted the request, or false
	 * when no client is authenticated.
	 */
	public boolean xmppGetMarryGifts(String jid,String marryId) {
		boolean sent = false;
		if (client != null && client.isAuthenticated()) {
			sent = client.getMarryGifts(jid, marryId);
		}
		return sent;
	}

	/**
	 * Unlike the later methods that catch IOException, this one declares it, so a send failure
	 * reaches the caller.
	 */
	public void xmppRequestResponseDivirce(String marryId, String yesOrNo) throws IOException {
		if (client != null && client.isAuthenticated()) {
			client.responseDivirce(marryId, yesOrNo);
		}
	}

	public void xmppRequestWeddingMeiLi(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingMeiLi(marryId);
		}
	}

	public void xmppRequestResetWeddingAction(String giftName, boolean isGuest,
			String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestResetWeddingAction(giftName, isGuest, marryId);
		}
	}

	public void xmppRequestCancelDivorce(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestCancelDivorce(marryId);
		}
	}

	public void xmppRequestWeddingGiftList(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingGiftList(marryId);
		}
	}

	public void xmppRequestWeddingGiftRank(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingGiftRank(marryId);
		}
	}


	public void xmppRequestGetLoginAward() {
		if (client != null && client.isAuthenticated()) {
			client.requestGetLoginAward();
		}
	}
	public void xmppRequestWeddingSugarAndRedNum(String marryId){
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingRedAndSugarNum(marryId);
		}
	}
	public void xmppRequestInvateUserToOrg(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestInvateUserToOrganization(jid);
		}	
	}
	
	public void xmppRequestJoinWeddingPaoMaDeng(String weddingId){
		if (client != null && client.isAuthenticated()) {
			client.requestGetJoinWeddingPaoMaDeng(weddingId);
		}
	}
	
	@Override
	public void onJxaMagicFreeCountChangeNotice(int freeCount, Magics magics) {
		listener.onMagicFreeCountChangeNotice(freeCount, magics);
	}

	/**
	 * Despite the onJxa prefix, this sends a request by calling requestGetRecommendOrg on an
	 * authenticated client. The separate onGetRecommendOrgResult method below is the one that
	 * forwards a result to the listener.
	 */
	public void onJxaGetRecommendOrgResult() {
		if (client != null && client.isAuthenticated()) {
			client.requestGetRecommendOrg();
		}
	}
	
	@Override
	public void onGetRecommendOrgResult(int errorCode,
			ArrayList<RecommendOrgInfo> orgs,
			Organization newOrg) {
		listener.onGetRecommendOrg(errorCode, orgs, newOrg);
	}
	
	/**
	 * Also a request despite its name: start, count and keyword go to requestGetSearchOrg.
	 */
	public void onJxaGetSearchOrgResult(String start, String count, String keyword) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetSearchOrg(start, count, keyword);
		}
	}

	/**
	 * Also a request despite its name: it calls requestGetKgeRank and forwards no result itself.
	 */
	public void onJxaGetKgeRankResult(String type, String count) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetKgeRank(type, count);
		}
	}

	/**
	 * Also a request despite its name: jid, gameId and type go to requestGetKgePersonal.
	 */
	public void onJxaGetKgePersonalResult(String jid, String gameId, String type) {
		if (client != null && client.isAuthenticated()) {
			client.requestGetKgePersonal(jid, gameId, type);
		}
	}

	public void xmppRequestHorseMatchState(String orgId, String matchId) {
		if (client != null && client.isAuthenticated()) {
			client.requestHorseMatchState(orgId, matchId);
		}		
	}

	public void xmppRequestSubHorseMatchState(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestSubHorseMatchState(jid);
		}
	}

	public void xmppRequestUnSubHorseMatchState(String jid) {
		if (client != null && client.isAuthenticated()) {
			client.requestUnSubHorseMatchState(jid);
		}
	}

	public void xmppRequestHorseMatchTakeStakein(String jid, String by,
			String match) {
		if (client != null && client.isAuthenticated()) {
			client.requestHorseMatchTakeStakein(jid, by,match);
		}
	}

	public void xmppRequestHorseMatchMyRecord(String type, String offset) {
		if (client != null && client.isAuthenticated()) {
			client.requestHorseMatchMyRecord(type, offset);		}
	}

	public void xmppRequestHorseMatchRank(String type, String count) {
		if (client != null && client.isAuthenticated()) {
			client.requestHorseMatchRank(type, count);		}
	}

	public void xmppRequestZhiZunBanned(String username) {
		if (client != null && client.isAuthenticated()) {
			client.requestZhiZunBanned(username);		}
	}

	public void xmppSetMarriageHeCi(String marryId,String heci) {
		if (client != null && client.isAuthenticated()) {
			client.setMarriageHeCi(marryId, heci);
		}
	}

	public void xmppRequestWeddingGreetingPrice(String marryId) {
		if (client != null && client.isAuthenticated()) {
			client.requestWeddingGreetingPrice(marryId);
		}
	}

	public void xmppRequestChargeIndexInfo() {
		if (client != null && client.isAuthenticated()) {
			client.requestChargeIndexInfo();
		}
	}

	public void xmppRequestNewRechargeList() {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestNewRechargeList();
		}
	}

	public void xmppRequestSelfCenter() {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestSelfCenter();
		}
	}

	public void xmppRequestGiftSendersRank(String jid, int startIndex,
			int endIndex) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestGiftSendersRank(jid, startIndex, endIndex);
		}
	}

	public void xmppGetXianghuGuanzhu(int offset, int count) {
		if (client != null && client.isAuthenticated()) {
			client.xmppGetXianghuGuanzhu(offset, count);
		}
	}

	public void xmppCheckUserInfoMass(ArrayList<String> jids) {
		if (client != null && client.isAuthenticated()) {
			client.xmppCheckUserInfoMass(jids);
		}
	}

	public void xmppGetMyHotListInfo() {
		if (client != null && client.isAuthenticated()) {
			client.xmppGetMyHotListInfo();
		}
	}
	
	public void xmppRenMingOrgBoss(String jid){
		if (client != null && client.isAuthenticated()) {
			client.xmppRenmingOrgBoss(jid);
		}
	}

	public void xmppRequestMiniVcard(final String jid) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestMiniVcard(jid);
		}
	}

	public void xmppSetChatType(final String jid, final boolean vaaValid){
		if (client != null && client.isAuthenticated()) {
			client.xmppSetChatType(jid, vaaValid);
		}
	}
	
	public void xmppCheckFriendsVer(final String version, final int count){
		if (client != null && client.isAuthenticated()) {
			client.xmppCheckFriendsVer(version, count);
		}
	}

	public void xmppKgeHistoryList(String userJid, String startIndex, String count) {
		if (client != null && client.isAuthenticated()) {
			client.xmppKgeHistoryList(userJid, startIndex, count);
		}
	}

	/**
	 * Hands the given XML string to the authenticated client as it is; nothing here checks or
	 * escapes it.
	 */
	public void xmppSendXml(String xml) {
		if (client != null && client.isAuthenticated()) {
			client.sendXml(xml);
		}
	}

	public void xmppWeddingList(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.xmppWeddingList(start, count);
		}
	}

	@Override
	public void onJxaOrganizationPlazaPriceList(PlazaPriceList priceList) {
		listener.onJxaOrganizationPlazaPriceList(priceList);
	}

	@Override
	public void onJxaGetLimitGiftRemainderCount(String giftId, int count) {
		listener.onGetLimitGiftRemainderCount(giftId, count);
	}

	@Override
	public void onJxaGetInvateUserToOrg(int errorCode,String resultJid) {
		listener.onGetInvateUserToOrg(errorCode,resultJid);
	}

	public void xmppRequestOrgZhaoMuInfo() {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestOrgZhaoMuInfo();
		}
	}

	public void xmppRequestOrgZhaoMuListInfo(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.xmppRequestOrgZhaoMuListInfo(start, count);
		}
	}

	public void xmppSetOrgZhaomu(String content) {
		if (client != null && client.isAuthenticated()) {
			client.xmppSetOrgZhaomu(content);
		}
	}

	public void xmppGetRankData(RankData data ,String start ,String end){
		if (client != null && client.isAuthenticated()) {
			client.getRankDataIq(data, start, end);
		}
	}

	public void xmppGetLiTangWedInfo(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.xmppGetLiTangWedInfo(start, count);
		}
	}

	public void xmppWeddingRankList(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			client.xmppWeddingRankList(start, count);
		}
	}

	public void xmppJieYiRankList(String start, String pageSize) {
		if (client != null && client.isAuthenticated()) {
			client.xmppJieYiRankList(start, pageSize);
		}
	}

	public void xmppGetLiTangJieYiInfo(String offset, String pageSize) {
		if (client != null && client.isAuthenticated()) {
			client.xmppJieYiInfo(offset, pageSize);
		}
	}

	public void xmppGetHomeData() {
		if (client != null && client.isAuthenticated()) {
			// From here on the client calls declare IOException. Each one is caught and printed,
			// so to the caller a failed send looks the same as a missing client.
			try {
				client.xmppGetHomeDataIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onJxaGetHomeDataEvent(HomeData homeData) {
		listener.onGetHomeData(homeData);
	}

	public void xmppGetVauthList(String tag, String start, String count){
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetVauthUserIQ(tag, start, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onJxaGetVauthListEvent(ArrayList<LookUser> list) {
		listener.onGetVauthList(list);
	}

	public void xmppGetInterestedList(String gender, String start, String count) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetInterestedUserIQ(gender, start, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onJxaGetInterestedListEvent(ArrayList<LookUser> list) {
		listener.onGetInterestedList(list);
	}

	public void xmppGetHelpVideo() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetHelpVideoIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onJxaGetHelpVideo(String mp4, String flv) {
		listener.onGetHelpVideo(mp4, flv);
	}

	public void xmppGetRecommendData(){
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetRecommendDataIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onJxaGetRecommendData(final ArrayList<User> userList) {
		listener.onGetRecommendData(userList);
	}

	public void onJxaGetNearByListEvent(final ArrayList<DateRecords> list) {
		listener.onGetNearByList(list);
	}

	public void xmppGetDuimianListF1(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppDuimianF1ListIQ(start, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetSpeedPassionList(String start, String count) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppSpeedPassionListIQ(start, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetLastWeekTotalMileageList(String timeline) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppLastWeekTotalMileageListIQ(timeline);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppUpgradeCar(String sadId, String level) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppUpgradeCarIQ(sadId, level);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppSubscribeCarNotice() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppSubscribeCarNoticeIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppUnsubscribeCarNotice() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppUnsubscribeCarNoticeIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppUserCarChangeNotice() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppUserCarChangeNoticeIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppCarAddOil(String gasType) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppCarAddOilIQ(gasType);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppChatSceneList(String type, String count) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppChatSceneListIQ(type, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppSetDefaultScene(String sceneId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppSetDefaultSceneIQ(sceneId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppBuyScene(String sceneId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppBuySceneIQ(sceneId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetSkillList(String jid) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetSkillListIQ(jid);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppUseSkill(String skillId, String jid, String organId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppUseSkillsIQ(skillId, jid, organId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppTopraiseApp() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppTopraiseAppIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppRobotChat() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetRobotChatIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppUploadAvatar(String largeAvatar, String smallAvatar, String picIndex) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppUploadAvatarIQ(largeAvatar, smallAvatar, picIndex);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppShakeGetChatbar() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppShakeGetChatbarIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppExitChatbar(String chatBarId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppExitChatbarIQ(chatBarId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetChatbarList(String tagId, String start, String count) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetChatbarListIQ(tagId, start, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetChatbarMsgList(String chatBarId, String msgId, String count) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetChatbarMsgListIQ(chatBarId, msgId, count);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppSendChatbarMsg(Message msg) {
		if (client != null && client.isAuthenticated()) {
			try {
				// Unlike xmppSendMessage, a missing client raises no onSendMessageFailedEvents
				// here, and an IOException is only printed.
				client.xmppSendChatbarMsgIQ(msg);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppClickEnterChatbar(String chatBarId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppClickEnterChatbarIQ(chatBarId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetChatbarEnterUsers(String chatBarId, String start) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetChatbarEnterUsersIQ(chatBarId, start);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetShareMsgConfig(String chatBarId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetShareMsgConfigIQ(chatBarId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppGetChatbarAd() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppGetChatbarAdInfoIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppReportChatbar(String chatBarId, String reason, String type) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppReportChatbarIQ(chatBarId, reason, type);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppUseInteractSkill(String jid, String skillId, String chatBarId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppUseInteractSkillIQ(jid, skillId, chatBarId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppKickout(String jid, String chatBarId) {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppKickoutIQ(jid, chatBarId);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void xmppFreeHongbaoTime() {
		if (client != null && client.isAuthenticated()) {
			try {
				client.xmppFreeHongbaoTimeIQ();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
