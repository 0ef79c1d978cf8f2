/*
 * Holds the client's server addresses and web links, and switches them between a debug set and a
 * release set. The constructor fixes the debug flag, creates an empty ServerInfo and picks the car
 * page. loadServerInfo then writes one set into this object's public fields, into the class-wide
 * static fields and into the ServerInfo, and hands the instance and the ServerInfo to
 * App.useServerHost. Many links are static, so constructing or loading any instance changes them
 * for every reader of the class. Fields that neither branch assigns keep their initial values.
 */
package net.dalrira;

public class VersionConfig {
	/**
	 * Set only by the constructor, so it fixes which branch loadServerInfo takes for the whole
	 * life of the object.
	 */
	private boolean isDebugVersion = false;
	/**
	 * Starts equal to the debug flag but can be changed on its own through showLog afterward. It
	 * has no effect on which addresses are loaded.
	 */
	private boolean isShowLog = false;
	private final String TAG = "VersionConfig";
	/**
	 * Created empty in the constructor and filled only by loadServerInfo. That method uses it
	 * without a null check, so it must not be null when loadServerInfo runs.
	 */
	private ServerInfo mServerInfo;
	
	/**
	 * 服务器
	 * disp1、disp2 调度
	 * disp3:devel
	 */
	public String disp1;
	public String disp2;
	public String host1;
	public String host2;
	/**
	 * Kept as a string; both branches of loadServerInfo set the same value, "9225".
	 */
	public String port;
	/**
	 * 推荐下载的H5地址
	 */
	public String RECOMMENDED_DOWNLOAD_RUL = "http://m.cn.social.example/appsetting/recdownload/index/";

	/**
	 * The static initial values apply from class load until some instance runs loadServerInfo. The
	 * four REWARD_ links start on test hosts, and only the release branch moves them to the www
	 * hosts.
	 */
	public static String REWARD_MISSION_URL = "http://test.portal.example/api/?mod=task&act=getList&os=android";
	public static String REWARD_MISSION_DETAIL_URL = "http://test.portal.example/api/?mod=task&act=getDetail&os=android";

	public static String REWARD_ACTIVITY_URL = "http://test.social.example/client/activity/get_list?mod=activity&act=getList&os=android";
	public static String REWARD_ACTIVITY_DETAIL_URL = "http://test.social.example/client/activity/get_detail?mod=activity&act=getDetail&os=android";

	public static String STATISTICS_URL = "http://www.portal.example";

	/**
	 * 使用帮助H5地址
	 */
	public String USING_HELP = "http://m.cn.social.example/appsetting/help/index/";

	/**
	 * 使用协议H5地址
	 */
	public String USING_AGREEMENT = "http://m.cn.social.example/appsetting/agree/index/";

	/**
	 * 博客H5地址
	 */
	public String MEACH_BLOG = "http://blog.social.example";
	
	/**
	 * 我的主页H5地址(End with /)
	 */
	public String MY_HOME_PAGE_URL_PREFIX = "http://www.social.example/user/home/";
	
	/**
	 * 大全H5地址
	 */
	public String MEACH_INFO = "http://m.social.example/client/play/index/";
	
	/**
	 * 联盟推广助手
	 */
	public String MEACH_PROMOTION_ASSISTANT = "http://test.m.cn.social.example/appsetting/spread/index1/";
	/**
	 * 认证会员
	 */
	public String MEACH_AUTH_MEMBER = "http://m.cn.social.example/appsetting/approve/index/";
	/**
	 * 任务API
	 */
	public static String MISSION_API = "http://api.social.example";
	/**
	 * 游戏中心API
	 */
	public static String GAME_API = "http://api.social.example";

	/**
	 * 商品兑换API
	 */
	public static String GOODS_API = "http://api.social.example";

	/**
	 * 获取短信验证码API
	 */
	public static String VERIFICATION_URL = "http://api.social.example/code/main/getcode/";

	/**
	 * 校验短信验证码API
	 */
	public static String CHECKVERIFICATION_URL = "http://api.social.example/code/main/checkcode?";

	/**
	 * K歌首页H5链接
	 */
	public String KGE_INFO = "http://m.cn.social.example/appsetting/play/children/21#gerenkge";

	/**
	 * 如何开通K歌王H5链接
	 */
	public String KGE_HELP = "http://test.m.social.example/client/play/index/21?lan=ch#gerenkge";
	/**
	 * 名人助推H5链接
	 */
	public String MINGREN_ZHUJI = "http://m.social.example/client/fame/fame/index/";
	
	/**
	 * 充值H5链接
	 */
	public static String RECHARGE_WAP_URL = "http://m.cn.social.example/index.php/recharge/";

	/** 消息推送 **/
	public static String PUSH_UPDATE_USERID = "http://api.social.example/push/main/android";

	/**
	 * loadServerInfo sets this to "debug_push" or "release_push"; the initial value matches the
	 * release one.
	 */
	public static String PUSH_TAG = "release_push";

	public static String TASK_URL = "http://api.social.example/task/menu2";

	public static String UNINSTALL_URL = "http://test.api.social.example/count/uninstall/index";

	/** 注册统计 **/
	public static String REGISTER_STAT_URL = "http://www.portal.example/appcps_log.php?";

	/** 邀请好友 **/
	public static String INVITE_URL = "http://www.social.example/invite?username=%s&invite_code=%s";

	/**
	 * 启动界面开屏广告URL
	 */
	public static String ADVERTISEMENT_COVER_URL = "http://m.social.example/client/welcome/index/";

	/**
	 * 骰子抽奖（正式服）
	 */
	public static String JIFEN_CHOUJIANG_URL = "http://m.social.example/client/app_lottery/index/";
	
	/**
	 * 海外充值H5链接
	 */
	public static String CHONGZHI_HAIWAI = "http://m.social.example/client/recharge/index/";
	
	/**
	 * 开通帮助视频url
	 */
	public static String OPEN_HELP_VIDEO = "http://v.youku.com/v_show/id_XOTM0NDYxNzE2.html";
	
	/**
	 * 云推送消息url
	 */
	public static String REQUEST_PUSH_URL="http://203.0.113.77:5237/push?";
	/**
	 * 爱车页面
	 */
	public static String myCarPath1 = "http://m.social.example/client/icar/index/";//正式
	public static String myCarPath2 = "http://develm.social.example/client/icar/index/";//测试
	
	/**
	 * Static, so each construction resets it from that instance's flag. For example, new
	 * VersionConfig(true) followed by new VersionConfig(false) leaves myCarPath1 in force for both
	 * objects.
	 */
	public static String myCarPath = myCarPath1;
	
	/**
	 * Neither branch of loadServerInfo assigns this, KGE_INFO or KGE_HELP, so they keep their
	 * initial values in both modes.
	 */
	public static String CUTEPET_DATA_URL = "http://develapi.social.example/pet/main";
	
	public static String ATTENTION_MD5 = "YOUR_ATTENTION_MD5_SALT";
	/**
	 * 点点有惊喜
	 */
	public static String clickPointUrl = "http://www.social.example/client/click/index";
	/**
	 * 游戏中心地址
	 */
	public static String GAMECENTER_REQUEST_URL = "http://www.social.example/client/game_center";
	
	public static String CAR_H5_URL = "http://m.social.example/client/icar_new";
	
	/**
	 * Construction alone configures no connection. The ServerInfo gets its addresses, and the
	 * other links get their mode values, only once loadServerInfo is called.
	 */
	public VersionConfig(boolean isDebug) {
		isDebugVersion = isDebug;
		isShowLog = isDebug;
		mServerInfo = new ServerInfo();
		if(isDebugVersion){
			myCarPath = myCarPath2;
		}else{
			myCarPath = myCarPath1;
		}
	}
	
	public void setDebugVersion(boolean bDebug) {
		isShowLog = bDebug;
	}
	
	public boolean getDebugVersion() {
		return isDebugVersion;
	}
	
	/**
	 * Changes only whether logs are shown; no address is reloaded.
	 */
	public void showLog(boolean show) {
		isShowLog = show;
	}
	
	public boolean isShowLog() {
		return isShowLog;
	}
	
	/**
	 * A ServerInfo set after loadServerInfo stays unfilled and is not passed to App until
	 * loadServerInfo runs again. Setting null makes the next loadServerInfo throw
	 * NullPointerException.
	 */
	public void setServerInfo(ServerInfo info) {
		mServerInfo = info;
	}
	
	public ServerInfo getServerInfo() {
		return mServerInfo;
	}
	
	/**
	 * Each call overwrites the same fields with the same values for the fixed mode and calls
	 * App.useServerHost again. Repeated calls are therefore repeatable, but they also reset any
	 * static field that other code changed in between.
	 */
	public void loadServerInfo() {
		// Debug set: one dispatch address and one host name serve both dispatch slots, and the web
		// services point at test or develop hosts.
		if(isDebugVersion) {
			disp1 = "203.0.113.49";
			disp2 = "203.0.113.49";
			host1 = "disp3.social.example";
			host2 = "disp3.social.example";
			port = "9225";

			mServerInfo.setIMServerIP("203.0.113.49");
			mServerInfo.setIMSocketPort("5555");
			mServerInfo.setServerName("mk");
			mServerInfo.setMediaServerIp("img1.social.example");
			mServerInfo.setMediaServerPort("80");
			// Written directly as a field rather than through a setter. Both branches give it the
			// same value.
			mServerInfo.newMediaServerIp = "203.0.113.79";
			mServerInfo.setHttpPort("5559");
			
			mServerInfo.setNewsUrl("http://203.0.113.70:8080/newspaper/newspaper_list.php");
			mServerInfo.setExtendChargeUrl("http://203.0.113.213:16000");
			mServerInfo.setExtendLbs("http://203.0.113.213:16000");
			mServerInfo.setExtendOther("http://203.0.113.213:16000");
			
			mServerInfo.setChargeCallbackUrl("http://203.0.113.213:16000/IMExtendWebService/servlet/YeePayServlet");
			mServerInfo.setAlipayUrl("http://203.0.113.213:16000/IMExtendWebService/servlet/AliPayServlet");
			
			// Instance links from here on belong only to this object, unlike the static links
			// below, which are shared.
			RECOMMENDED_DOWNLOAD_RUL = "http://test.m.cn.social.example/appsetting/recdownload/index/";

			USING_HELP = "http://test.m.cn.social.example/appsetting/help/index/";

			USING_AGREEMENT = "http://test.m.cn.social.example/appsetting/agree/index/";

			MEACH_BLOG = "http://blog.social.example/wap/index-wap2.php";

			MY_HOME_PAGE_URL_PREFIX = "http://test.social.example/user/";

			MEACH_INFO = "http://develm.social.example/client/play/index";

			MEACH_PROMOTION_ASSISTANT = "http://test.m.cn.social.example/appsetting/spread/index1/";

			MEACH_AUTH_MEMBER = "http://m.cn.social.example/appsetting/approve/index/";

			REWARD_MISSION_URL = "http://test.portal.example/api/?mod=task&act=getList&os=android";
			REWARD_MISSION_DETAIL_URL = "http://test.portal.example/api/?mod=task&act=getDetail&os=android";
			REWARD_ACTIVITY_URL = "http://test.social.example/client/activity/get_list?mod=activity&act=getList&os=android";
			REWARD_ACTIVITY_DETAIL_URL = "http://test.social.example/client/activity/get_detail?mod=activity&act=getDetail&os=android";

			STATISTICS_URL = "http://test.social.example/client/activateuser/index?app=test.social.android&returnFormat=1";

			MISSION_API = "http://develapi.social.example/index.php";

			// Assigned only in this branch. In release mode GAME_API keeps its previous value: the
			// initial one, or this debug value if a debug instance loaded earlier in the same
			// process.
			GAME_API = "http://test.api.social.example/index.php/";
			
			GOODS_API = "http://test.api.social.example";
			
			VERIFICATION_URL = "http://test.api.social.example/code/main/getcode/";
			
			// Ends with "?", so callers append the query parameters directly. The same holds for
			// REQUEST_PUSH_URL.
			CHECKVERIFICATION_URL = "http://test.api.social.example/code/main/checkcode?";

			mServerInfo.setRosterUrl("http://203.0.113.49:5759/roster");
			
			RECHARGE_WAP_URL = "http://203.0.113.73:8080/recharge/";
			
			PUSH_UPDATE_USERID = "http://test.api.social.example/push/test/android";
			
			PUSH_TAG = "debug_push";
			
			TASK_URL = "http://develapi.social.example/task/menu2";
			
			UNINSTALL_URL = "http://test.api.social.example/count/uninstall/index";
			
			// The two %s slots are filled in order, username then invite code. For example,
			// String.format(INVITE_URL, "u1", "c9") ends in invite?username=u1&invite_code=c9.
			INVITE_URL = "http://test.social.example/invite?username=%s&invite_code=%s";
			
			ADVERTISEMENT_COVER_URL = "http://develm.social.example/client/welcome/index/";
			
			JIFEN_CHOUJIANG_URL = "http://test.m.social.example/client/app_lottery/index/";
			
			MINGREN_ZHUJI =  "http://test.m.social.example/client/fame/fame/index/";
			
			CHONGZHI_HAIWAI = "http://test.m.social.example/client/recharge/index/";
			
			// The debug help video keeps the same link as the initial value, while the release
			// branch switches to a page on the site's own host.
			OPEN_HELP_VIDEO = "http://v.youku.com/v_show/id_XOTM0NDYxNzE2.html";
			
			REQUEST_PUSH_URL =  "http://203.0.113.49:5257/push?";
			
			clickPointUrl = "http://devel.social.example/client/click/index";
			
			GAMECENTER_REQUEST_URL = "http://devel.social.example/client/game_center";
			
			CAR_H5_URL = "http://develm.social.example/client/icar_new";
			
		} else {
			// Release set: two distinct dispatch addresses and host names give the client two
			// dispatchers to choose from, on the same port as debug.
			disp1 = "203.0.113.78";
			disp2 = "203.0.113.73";
			host1 = "dispatcher1.social.example";
			host2 = "dispatcher2.social.example";
			port = "9225";
			// In this branch the roster URL is set first, before the IM server fields. In the
			// debug branch it is set after the static links.
			mServerInfo.setRosterUrl("http://203.0.113.62:5759/roster");
			mServerInfo.setIMServerIP("203.0.113.38");
			mServerInfo.setIMSocketPort("5555");
			mServerInfo.setServerName("mk");
			mServerInfo.setHttpPort("5559");
			mServerInfo.setMediaServerIp("img1.social.example");
			mServerInfo.newMediaServerIp = "203.0.113.79";
			mServerInfo.setMediaServerPort("80");
			
			mServerInfo.setNewsUrl("http://203.0.113.70:8080/newspaper/newspaper_list.php");
			mServerInfo.setExtendChargeUrl("http://203.0.113.69:8280");
			mServerInfo.setExtendLbs("http://203.0.113.68:28080");
			mServerInfo.setExtendOther("http://203.0.113.68:8080");
			
			mServerInfo.setChargeCallbackUrl("http://203.0.113.69:8080/IMExtendWebService/servlet/YeePayServlet");
			mServerInfo.setAlipayUrl("http://203.0.113.69:8080/IMExtendWebService/servlet/AliPayServlet");
			
			RECOMMENDED_DOWNLOAD_RUL = "http://m.cn.social.example/appsetting/recdownload/index/";
			
			USING_HELP = "http://m.cn.social.example/appsetting/help/index/";

			USING_AGREEMENT = "http://m.cn.social.example/appsetting/agree/index/";

			MEACH_BLOG = "http://blog.social.example/wap/index-wap2.php";

			MY_HOME_PAGE_URL_PREFIX = "http://www.social.example/user/home/";
			
			MEACH_INFO = "http://m.social.example/client/play/index/";
			
			MEACH_PROMOTION_ASSISTANT = "http://m.cn.social.example/appsetting/spread/index1/";
			
			MEACH_AUTH_MEMBER = "http://m.cn.social.example/appsetting/approve/index/";

			REWARD_MISSION_URL = "http://www.portal.example/api/?mod=task&act=getList&os=android";
			REWARD_MISSION_DETAIL_URL = "http://www.portal.example/api/?mod=task&act=getDetail&os=android";
			REWARD_ACTIVITY_URL = "http://www.social.example/client/activity/get_list?mod=activity&act=getList&os=android";
			REWARD_ACTIVITY_DETAIL_URL = "http://www.social.example/client/activity/get_detail?mod=activity&act=getDetail&os=android";

			STATISTICS_URL = "http://www.social.example/client/activateuser/index?app=test.social.android&returnFormat=1";

			// GAME_API is missing from this list, so release mode leaves it unchanged, as noted in
			// the debug branch.
			MISSION_API = "http://api.social.example";
			
			GOODS_API = "http://api.social.example";
			
			RECHARGE_WAP_URL = "http://m.cn.social.example/index.php/recharge/";
			
			VERIFICATION_URL = "http://api.social.example/code/main/getcode/";
			CHECKVERIFICATION_URL = "http://api.social.example/code/main/checkcode?";
			
			PUSH_UPDATE_USERID = "http://api.social.example/push/update/android";
			
			PUSH_TAG = "release_push";
			
			TASK_URL = "http://api.social.example/task/menu2";
			
			UNINSTALL_URL = "http://api.social.example/count/uninstall/index";
			
			INVITE_URL = "http://www.social.example/invite?username=%s&invite_code=%s";
			
			ADVERTISEMENT_COVER_URL = "http://m.social.example/client/welcome/index/";
			
			JIFEN_CHOUJIANG_URL = "http://m.social.example/client/app_lottery/index/";
			
			MINGREN_ZHUJI = "http://m.social.example/client/fame/fame/index/";
			
			CHONGZHI_HAIWAI = "http://m.social.example/client/recharge/index/";
			
			OPEN_HELP_VIDEO = "http://www.social.example/vedio/index";
			
			REQUEST_PUSH_URL = "http://203.0.113.77:5237/push?";

			clickPointUrl = "http://www.social.example/client/click/index";
			
			GAMECENTER_REQUEST_URL = "http://www.social.example/client/game_center";
			
			CAR_H5_URL = "http://m.social.example/client/icar_new";
		}
		// Called only after the fields and the ServerInfo are filled, so App receives complete
		// values. It is given this instance and the ServerInfo as two separate calls.
		com.elvavan.cnmeach.App.useServerHost(this); com.elvavan.cnmeach.App.useServerHost(mServerInfo);
	}
}
