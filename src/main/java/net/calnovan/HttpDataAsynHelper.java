/*
 * Offers fire-and-forget entry points for server requests: each method builds a dedicated Thread
 * subclass from its arguments, starts it and returns at once. Threads such as ActivityListThread
 * and GoldAwardThread invoke their callback from run, so listeners execute on the worker thread,
 * not the caller's, and UI work in them has to be posted to the main thread. A new thread is
 * created per call, so concurrent calls run in parallel and can finish in any order. Several
 * methods take no callback and report nothing back.
 */
package net.calnovan;

import android.os.Bundle;

import com.elvavan.cnmeach.common.util.roster.RosterParseCallback;

import net.dalrira.BuyPrivilegeHttpRqWrap;
import net.dalrira.GoldAwardHttpRqWrap;
import net.dalrira.GoogleChargeHttpRqWrap;
import net.dalrira.HttpResultWrap;
import net.dalrira.HttpRqWrap;
import net.dalrira.MissionAwardHttpRqWrap;
import net.dalrira.MissionHttpRqWrap;
import net.dalrira.RankData;
import net.dalrira.SendGiftHttpRqWrap;
import net.dalrira.UPPayInfo;
import net.dalrira.UploadLbsInfoHttpWrap;
import net.calnovan.RemoteDataLoader.ObjectCallback;
import net.calnovan.RemoteDataLoader.StringCallback;

/**
 * Http数据操作帮助类
 */
public final class HttpDataAsynHelper {

	private static String TAG = "HttpDataAsynHelper";

    /**
     * Request threads such as ActivityListThread call exactly one of onResult or onError per run;
     * ForgotPasswordThread uses onSuccess instead.
     */
    public interface ResultCallback{
        /**
         * Receives the concrete result typed as HttpResultWrap, e.g. GetActivitysResult, so cast
         * it to read its fields.
         */
        public void onResult(HttpResultWrap aResult);
        /**
         * Carries results packed into a Bundle, such as the "isfind" flag from the forgot-password
         * request.
         */
        public void onSuccess(Bundle bundle);
        /**
         * Gets the exception that the HttpDataHelper call threw; no onResult follows it.
         */
        public void onError(Exception aError);
    }

    /**
     * 忘记密码通过邮箱找回异步请求
     * 
     * @param aEmail
     *            邮箱
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void forgotPasswordMailAsync(final String aEmail,
            final ResultCallback aCallback) {
        // ForgotPasswordThread calls aCallback without a null check, so a callback is required
        // here.
        Thread th = new ForgotPasswordThread(aEmail, aCallback);
        th.start();
    }

    /**
     * 发送礼物异步请求
     * 
     * @param aWrap
     *            Http请求参数
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void sendGiftAsync(final SendGiftHttpRqWrap aWrap,
            final ResultCallback aCallback) {
        Thread th = new SendGiftThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 发送礼物异步请求
     * 
     * @param aWrap
     *            Http请求参数
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void sendGiftRecordAsync(final SendGiftHttpRqWrap aWrap,
            final ResultCallback aCallback) {
        // Despite the send-gift description, this starts BuyGiftToPackageThread, not the
        // SendGiftThread used by sendGiftAsync.
        Thread th = new BuyGiftToPackageThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 购买贵族异步请求
     * 
     * @param aWrap
     *            Http请求参数
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void buyPrivilegeAsync(final BuyPrivilegeHttpRqWrap aWrap,
            final ResultCallback aCallback) {
        Thread th = new BuyPrivilegeThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 系统金币奖励异步请求
     * 
     * @param aWrap
     *            Http请求参数
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void requestGoldAwardAsync(final GoldAwardHttpRqWrap aWrap,
            final ResultCallback aCallback) {
        // The worker reports a GetSystemAwardResult through onResult; a null aCallback discards
        // the outcome.
        Thread th = new GoldAwardThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 上传LBS信息异步请求
     * 
     * @param aWrap
     *            Http请求参数
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void uploadLbsInfoAsync(final UploadLbsInfoHttpWrap aWrap,
            final ResultCallback aCallback) {
        // The worker reports an UploadLbsInfoResult through onResult, or the exception through
        // onError.
        Thread th = new UploadLbsInfoThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 请求约会记录异步请求
     * 
     * @param aWrap
     *            Http请求参数
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void requestMyDateRecordsAsync(final HttpRqWrap aWrap,
            final ResultCallback aCallback) {
        // The records arrive as a MyDateRecordDataWrap through onResult.
        Thread th = new MyDateRecordsThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 易宝充值上传异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void uploadYeepayOrderAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        // All seven methods that take GoogleChargeHttpRqWrap get a GoogleChargeHttpResultWrap back
        // through onResult. They differ only in which HttpDataHelper call their worker makes.
        Thread th = new UploadYeepayOrderThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 支付宝充值上传异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void uploadAlipayOrderAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        // This calls requestUploadAlipayOrder on the worker; checking the auth code is the
        // separate checkAlipayAuthCodeAsync.
        Thread th = new UploadAlipayOrderThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 支付宝充值验证异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void checkAlipayAuthCodeAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        Thread th = new CheckAlipayAuthCodeThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 移动梦网上传订单异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void uploadChinaMobileOrderAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        Thread th = new UploadChinaMobileOrderThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 联通联立订单上传异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void uploadChinaUnicomOrderAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        Thread th = new UploadChinaUnicomOrderThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 微信充值订单上传异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void uploadWeixinOrderAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        Thread th = new UploadWeixinOrderThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 充值状况查询异步请求
     * 
     * @param aWrap
     *            GoogleChargeHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void requestRechargeStatusAsync(
            final GoogleChargeHttpRqWrap aWrap, final ResultCallback aCallback) {
        // Queries status with the same request type the upload methods take, via
        // HttpDataHelper.requestRechargeStatus.
        Thread th = new RechargeStatusThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 活动列表查询异步请求
     * 
     * @param aWrap
     *            MissionHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void requestActivityListAsync(
            final MissionHttpRqWrap aWrap, final ResultCallback aCallback) {
        // The worker calls HttpDataHelper.requestActivityList and delivers a GetActivitysResult
        // through onResult.
        Thread th = new ActivityListThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 活动领取查询异步请求
     * 
     * @param aWrap
     *            MissionAwardHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void requestMissionAwardAsync(
            final MissionAwardHttpRqWrap aWrap, final ResultCallback aCallback) {
        // MissionAwardRequestThread receives the wrap and callback. requestMissionAwardRecordAsync
        // takes the same arguments but starts MissionAwardRecordThread.
        Thread th = new MissionAwardRequestThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 透传协议异步任务
     * 
     * @param aItemsId
     *            参数1
     * @param aEndDate
     *            参数2
     */
    public static void transDataAsync(final String aItemsId,
            final String aEndDate) {
        // No callback is taken, so the caller never learns whether HttpDataHelper.transDataRequest
        // succeeded. The worker keeps aItemsId as data and aEndDate as key.
        Thread th = new TransDataThread(aItemsId, aEndDate);
        th.start();
    }

    /**
     * 透传亲密朋友协议异步任务
     * 
     * @param aUserId
     *            用户ID
     * @param aType
     *            标志类型
     */
    public static void transIntimateFriendAsync(final String aUserId,
            final String aType) {
        // IntimateFriendThread passes the user ID and type straight to
        // HttpDataHelper.transIntimateFriendRequest and reports nothing back.
        Thread th = new IntimateFriendThread(aUserId, aType);
        th.start();
    }

    /**
     * 抢单取消订单异步任务,需要回调函数
     * 
     * @param aTaskId
     * @param aAction
     * @param aTime
     * @param aReason
     * @param aCallback
     */
    public static void transDataWithCallbackAsync(final String aTaskId,
            final String aAction, final String aTime, final String aReason,
            final ResultCallback aCallback) {
        // This is the only trans method here that takes a ResultCallback; the four strings and the
        // callback go to FinishTaskThread in this order.
        Thread th = new FinishTaskThread(aTaskId, aAction, aTime, aReason,
                aCallback);
        th.start();
    }

    /**
     * 透传撤销广播激活失败用户异步任务
     * 
     * @param aErrid
     *            错误码
     * @param aVrid
     *            验证码
     * @param aUseridWithBroadid
     */
    public static void transThreeStringAsync(final String aErrid,
            final String aVrid, final String aUseridWithBroadid) {
        // With no callback, the outcome of ActivateUserThread is not reported to the caller.
        Thread th = new ActivateUserThread(aErrid, aVrid, aUseridWithBroadid);
        th.start();
    }

    /**
     * 透传更新state状态异步任务
     * 
     * @param aCallback
     */
    public static void requestAsync(final ObjectCallback aCallback) {
        // Takes a RemoteDataLoader.ObjectCallback instead of a ResultCallback, and
        // CallbackDispatchThread is given only that callback.
        Thread th = new CallbackDispatchThread(aCallback);
        th.start();
    }

    /**
     * 透传更新mood状态异步任务
     * 
     * @param aCallback
     */
    public static void uploadAsync(final StringCallback aCallback,
            final String aStyle) {
        // Like requestAsync, but with a StringCallback and the aStyle string, both handed to
        // CallbackDispatchWithArgThread.
        Thread th = new CallbackDispatchWithArgThread(aCallback, aStyle);
        th.start();
    }

    /**
     * 活动项目领取查询异步请求
     * 
     * @param aWrap
     *            MissionAwardHttpRqWrap
     * @param aCallback
     *            返回值ResultCallback
     */
    public static void requestMissionAwardRecordAsync(
            final MissionAwardHttpRqWrap aWrap, final ResultCallback aCallback) {
        Thread th = new MissionAwardRecordThread(aWrap, aCallback);
        th.start();
    }

    /**
     * 上传排行榜异步操作
     * 
     * @param aWrap
     *            RankData
     * @param aType
     *            String
     * @param aTitle
     *            String
     * @param aDate
     *            String
     * @param aCallback
     *            ResultCallback
     */
    public static void uploadRankDataAsync(final RankData aWrap,
            final String aType, final String aTitle, final String aDate,
            final ResultCallback aCallback) {
        Thread th = new RankListThread(aWrap, aType, aTitle, aDate, aCallback);
        th.start();
    }

    /**
     * 银联支付订单提交异步操作
     * 
     * @param aWrap
     *            UPPayInfo
     * @param aCallback
     *            ResultCallback
     */
    public static void uploadUPPayAsync(final UPPayInfo aWrap,
            final ResultCallback aCallback) {
        // Takes UPPayInfo rather than a request wrap, but the result still comes back through
        // ResultCallback.
        Thread th = new UpPayOrderThread(aWrap, aCallback);
        th.start();
    }
    
    /**
     * 透传添加联系人异步请求
     * @param aUserId
     * @param aNickName
     * @param aSex
     * @param aType
     * @param aGroupName
     */
    public static void transFiveStringAsync(final String aUserId,
	        final String aNickName, final String aSex, final String aType,
	        String aGroupName, final RosterParseCallback aListener) {
	    // Results go to the RosterParseCallback listener rather than a ResultCallback. aGroupName,
	    // unlike the other parameters, is not final but is passed on unchanged.
	    Thread th = new RosterRequestThread(aUserId, aNickName,
	                     aSex, aType, aGroupName, aListener);
	    th.start();
	}

    /**
     * Takes no arguments and no callback; it only starts a PushUserIdThread.
     */
    public static void startDefaultAsync(){
        Thread th = new PushUserIdThread();
        th.start();
    }

    public static void sendRegisterStepAsync(final String type, final String imei,
        final String mac, final String step){
        // type, imei, mac and step go to RegisterStepThread, and no result comes back to the
        // caller.
        Thread th = new RegisterStepThread(type, imei, mac, step);
        th.start();
    }
}
