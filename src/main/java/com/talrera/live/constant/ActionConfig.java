/*
 * Holds server URLs in production and test pairs, and APP_MODULE picks which one each getter
 * returns, with true meaning production. The fields are public, static and not final, so other
 * code can reassign any of them. The getters read the current value on every call.
 */
package com.talrera.live.constant;

/**
 * 中转站地址
 */
public class ActionConfig {

	// 文件包发布版本定义,true是正式版本，false是测试版本
	public static boolean APP_MODULE = true;
	
	
	/**
	 * The dispatcher and resolver addresses here have no getter in this class and no test or
	 * production switch; callers read the fields directly.
	 */
	public static String ACTION_DISPATCHER_1 = "http://203.0.113.1:17225/query";// 中转站地址(外)
	public static String ACTION_DISPATCHER_2 = "http://203.0.113.2:17225/query";//中转站地址(内)

	/**
	 * Test dispatcher; no getter in this class returns it in place of the two above.
	 */
	public static String ACTION_DISPATCHER_TEST = "http://203.0.113.3:12925/query";// 测试

	public static String ACTION_WS_NGB = "http://sdk.wscdns.com";// 网宿NGB 解析

	/*
	 * =========================================测试地址==========================
	 * ===============
	 */
	// 激活引导协议地址
	public static String ACTION_ACTIVATEUSER_TEST = "http://test.vendor.example/client/activateuser/index";
	// 用户协议
	public static String ACTION_USERAGREENMENT_TEST = "http://test.vendor.example/help/index/help/useragreement";//用户协议

	public static String ACTION_HELP_INTEGRALLIFT_TEST = "http://test.vendor.example/help/index/help/integrallift";//积分使用帮助

	public static String ACTION_EXCHANGE_POINTS_CHECKCARE_TEST = "http://testapi.vendor.example/exchange/points/checkCare";// 检查是否关注

	/**
	 * Ends with a slash, unlike the money URL beneath it, so a path segment can be appended
	 * without adding one.
	 */
	public static String ACTION_EXCHANGE_POINTS_MAXMONEY_TEST = "http://testapi.vendor.example/exchange/points/maxMoney/";// 最大识别金额

	public static String ACTION_EXCHANGE_POINTS_MONEY_TEST = "http://testapi.vendor.example/exchange/points/money";// 积分兑换

	public static String ACTION_EXCHANGE_SEARCH_ORDER_TEST = "http://testapi.vendor.example/exchange/search/order";// 兑换列表补单
	
	public static String ACTION_EXCHANGE_SEARCH_LIST_TEST = "http://testapi.vendor.example/exchange/search/lists";// 兑换列表接口
	/**
	 * 开播协议
	 */
	public static String ACTION_START_LIVE_PLAY_TEST = "http://test.vendor.example/help/index/help/liveagreement";;
	
	/**
	 * 输入用户手机号获取图形验证码
	 */
	public static String ACTION_GET_PICTURE_VERTIFY_TEST = "http://testapi.vendor.example/code/main/getcode/";
	/**
	 * 检测手机号和图形码输入是否正确
	 */
	public static String ACTION_CHECK_PICTURE_VERTIFY_TEST = "http://testapi.vendor.example/code/main/checkcode/";
	
	/**
	 * 分享房间接口
	 */
	public static String ACTION_SHARE_LIVE_TEST = "http://test.vendor.example/waplive/index/home?roomid=";
	
	/*
	 * =========================================正式地址==========================
	 * ===============
	 */
	// 激活引导欢迎页协议地址
	public static String ACTION_ACTIVATEUSER = "http://www.vendor.example/client/activateuser/index";
	
	/**
	 * Production URLs follow; each has a _TEST twin above with the same path on a test host.
	 */
	public static String ACTION_USERAGREENMENT = "http://www.vendor.example/help/index/help/useragreement";

	public static String ACTION_HELP_INTEGRALLIFT = "http://www.vendor.example/help/index/help/integrallift";
	
	public static String ACTION_EXCHANGE_POINTS_CHECKCARE = "http://api.vendor.example/exchange/points/checkCare";// 检查是否关注

	public static String ACTION_EXCHANGE_POINTS_MAXMONEY = "http://api.vendor.example/exchange/points/maxMoney/";// 最大识别金额

	public static String ACTION_EXCHANGE_POINTS_MONEY = "http://api.vendor.example/exchange/points/money";// 积分兑换

	public static String ACTION_EXCHANGE_SEARCH_ORDER = "http://api.vendor.example/exchange/search/order";// 兑换列表补单

	public static String ACTION_EXCHANGE_SEARCH_LIST = "http://api.vendor.example/exchange/search/lists";// 兑换列表接口
	/**
	 * 开播协议
	 */
	public static String ACTION_START_LIVE_PLAY = "http://www.vendor.example/help/index/help/liveagreement";
	/**
	 * 输入用户手机号获取图形验证码
	 */
	public static String ACTION_GET_PICTURE_VERTIFY = "http://api.vendor.example/code/main/getcode/";
	/**
	 * 检测手机号和图形码输入是否正确
	 */
	public static String ACTION_CHECK_PICTURE_VERTIFY = "http://api.vendor.example/code/main/checkcode/";

	/**
	 * 分享房间接口
	 */
	public static String ACTION_SHARE_LIVE = "http://www.vendor.example/waplive/index/home?roomid=";

	static { com.elvavan.cnmeach.App.useServerHost(ActionConfig.class); }
	
	
	/**
	 * Each getter follows the same pattern: with APP_MODULE true it returns the production field,
	 * otherwise the matching _TEST field; nothing checks for null.
	 */
	public static String getActivateuserUrl() {
		return APP_MODULE ? ACTION_ACTIVATEUSER : ACTION_ACTIVATEUSER_TEST;
	}

	public static String getUseragreementUrl() {
		return APP_MODULE ? ACTION_USERAGREENMENT: ACTION_USERAGREENMENT_TEST;
	}

	public static String getHelpIntegralliftUrl() {
		return APP_MODULE ? ACTION_HELP_INTEGRALLIFT : ACTION_HELP_INTEGRALLIFT_TEST;
	}

	public static String getExchangePointsCheckCareUrl() {
		return APP_MODULE ? ACTION_EXCHANGE_POINTS_CHECKCARE : ACTION_EXCHANGE_POINTS_CHECKCARE_TEST;
	}

	public static String getExchangePointsMaxMoneyUrl() {
		return APP_MODULE ? ACTION_EXCHANGE_POINTS_MAXMONEY : ACTION_EXCHANGE_POINTS_MAXMONEY_TEST;
	}

	public static String getExchangePointsMoneyUrl() {
		return APP_MODULE ? ACTION_EXCHANGE_POINTS_MONEY : ACTION_EXCHANGE_POINTS_MONEY_TEST;
	}

	public static String getExchangeSearchOrderUrl() {
		return APP_MODULE ? ACTION_EXCHANGE_SEARCH_ORDER : ACTION_EXCHANGE_SEARCH_ORDER_TEST;
	}

	public static String getActionExchangeSearchList() {
		return APP_MODULE ? ACTION_EXCHANGE_SEARCH_LIST : ACTION_EXCHANGE_SEARCH_LIST_TEST;
	}

	public static String getActionPlayProtocol() {
		return APP_MODULE ? ACTION_START_LIVE_PLAY : ACTION_START_LIVE_PLAY_TEST;
	}
	
	/**
	 * Both picture-code URLs end with a slash; nothing is appended here, so any path part must be
	 * added by the caller.
	 */
	public static String getActionPictureVertify(){
		return APP_MODULE ? ACTION_GET_PICTURE_VERTIFY: ACTION_GET_PICTURE_VERTIFY_TEST;
	}
	
	
	public static String getActionCheckPictureVertify(){
		return APP_MODULE ? ACTION_CHECK_PICTURE_VERTIFY: ACTION_CHECK_PICTURE_VERTIFY_TEST;
	}
	
	/**
	 * The room id is appended as given, with no encoding. Room id "42" with APP_MODULE true yields
	 * the production share URL ending in "home?roomid=42"; a null room id yields "roomid=null" by
	 * Java string concatenation.
	 */
	public static String getActionShareLive(String roomid){
		return APP_MODULE ? ACTION_SHARE_LIVE+roomid : ACTION_SHARE_LIVE_TEST+roomid;
	}
}
