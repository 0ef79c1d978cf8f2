/*
 * Wraps the Weixin SDK for two flows: in-app payment and login. For payment, setters supply the
 * notify URL, body, trade number and amount; startPay checks them and runs AccessTokenTask, whose
 * token feeds PrepayTask. PrepayTask builds and signs the prepay entity and posts it, then
 * sendPayRequest signs a PayReq and hands it to the SDK, and each stage is reported to
 * PayCallback. For login, requestWeixinLogin sends an auth request, and the response arrives
 * through EventBus at onEventMainThread, which chains LoginTokenTask and UserInfoTask and reports
 * to AuthListener. nonceStr, timestamp and packageValue are written while the entity is built and
 * are read afterwards by sendPayRequest.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.talrera.TalreraLibManager;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WeixinUtil {
    /**
     * Used to create and register the API, sent as appid in the token, login and prepay requests,
     * and included in both payment signatures.
     */
    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    private IWXAPI api;
    private Context context;

    private PayCallback payCallback;
    private AuthListener authListener;

    private String notifyUrl;
    private String body;
    private String outTradeNo;
    /**
     * -1 means unset and makes startPay refuse to run; the value is multiplied by 100 into
     * total_fee, so 6 is sent as 600.
     */
    private int amount = -1;
    /**
     * packageValue, nonceStr and timestamp are written by buildPrepayEntity and later copied by
     * sendPayRequest into the PayReq and its signature, so the request carries the values sent in
     * the prepay entity.
     */
    private String packageValue;
    private String nonceStr;
    private long timestamp;


    /**
     * A started payment calls onRequestStart, then onTokenObtained after the token step, then
     * onRequestSuccess just before the PayReq is sent; onRequestFailed can end either network
     * step. onRequestException is used only when startPay finds parameters missing, and then none
     * of the others fire.
     */
    public interface PayCallback {
        void onTokenObtained();

        void onRequestStart();

        void onRequestSuccess();

        void onRequestFailed();

        void onRequestException();
    }

    /**
     * Registering with EventBus is what lets onEventMainThread receive the SDK's auth response;
     * the instance stays registered until unregister is called.
     */
    public WeixinUtil(Context context) {
        this.context = context;

        api = WXAPIFactory.createWXAPI(this.context, APP_ID);
        api.registerApp(APP_ID);
        EventBus.getDefault().register(this);
    }

    /**
     * Until this runs, EventBus keeps holding the instance and keeps delivering auth responses to
     * it.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void setAuthListener(AuthListener listener) {
        this.authListener = listener;
    }

    /**
     * After a successful auth, onAuthSucceeded fires first, then onUserInfoReceived or
     * onUserInfoFailed once the profile call finishes. A failed code-for-token exchange produces
     * no further call, and cancel and deny each have their own method.
     */
    public interface AuthListener {
        void onAuthSucceeded();

        void onAuthCancelled();

        void onAuthDenied();

        void onUserInfoReceived(User newUser, String meachUserOpenId, String meachUserUnionId);

        void onUserInfoFailed();
    }

    public void showInstallDialog(final Activity activity) {
        // The positive slot is labelled no and only dismisses the dialog, while the negative slot
        // is labelled yes and opens the Weixin site.
        final AlertDialogUtil alertDialogUtil = new AlertDialogUtil(activity, true, false, activity.getString(R.string.home_dialog_title), activity.getString(R.string.weixin_install));
        alertDialogUtil.setPostiveButtonName(activity.getString(R.string.no));
        alertDialogUtil.setPostiveButtonListener(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                alertDialogUtil.dismissDialog();
            }
        });

        alertDialogUtil.setNegativeButtonName(activity.getString(R.string.yes));
        alertDialogUtil.setNegativeButtonListener(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                openWeixinDownload(activity);
            }
        });
        alertDialogUtil.showDialog();
    }

    private void openWeixinDownload(Activity activity) {
        // Opens the site in whatever app handles ACTION_VIEW for this URL; startActivity throws if
        // no app does.
        Uri uri = Uri.parse("http://weixin.qq.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public boolean isWeixinInstalled() {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            // A NameNotFoundException leaves info null, giving false; GET_UNINSTALLED_PACKAGES
            // also lets the lookup find a package that was removed but kept its data.
            info = packageManager.getApplicationInfo("com.tencent.mm", PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info != null;
    }


    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }


    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isPaySupported() {
        // Compares the API level reported by the installed Weixin app with a fixed minimum; below
        // it, the app counts as unable to pay.
        return api.getWXAppSupportAPI() >= 570425345;
    }

    public void startPay() {
        // All four of notify URL, body, trade number and amount must be set. For example, a call
        // with no body reports onRequestException and sends no network request.
        if (TextUtils.isEmpty(notifyUrl) || TextUtils.isEmpty(body) || amount == -1 || TextUtils.isEmpty(outTradeNo)) {
            LogUtil2.log("未配置参数");
            if (payCallback != null) {
                payCallback.onRequestException();
            }
            return;
        }
        LogUtil2.log("订单号" + outTradeNo);
        // The token task starts the chain, and each later step is launched from the previous
        // task's onPostExecute.
        AccessTokenTask accessTokenTask = new AccessTokenTask();
        accessTokenTask.execute();
    }

    public boolean ensureWeixinReady(BaseActivity activity) {

        // True means something was missing and the install dialog has been shown, either because
        // the app is absent or because its API level is below isPaySupported's minimum; false
        // means payment may proceed.
        boolean result;
        if (!isWeixinInstalled()) {
            showInstallDialog((Activity) activity);
            result = true;
        } else if (!isPaySupported()) {
            showInstallDialog((Activity) activity);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public String generateOrderId() {
        // MMddHHmmss gives 10 digits. The random int is appended and the string is cut to 15
        // characters, so only its first five characters survive; for a negative int that includes
        // the minus sign, so -123456789 contributes -1234.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");

        String result = format.format(new Date()) + new Random().nextInt();
        result = result.substring(0, 15);

        return result;
    }

    /* V weixin pay support APIs */
    private class AccessTokenTask extends AsyncTask<Void, Void, GetAccessTokenResult> {

        @Override
        protected void onPreExecute() {
            // onRequestStart is reported before the token request begins, ahead of every other
            // callback of a started payment.
            if (payCallback != null) {
                payCallback.onRequestStart();
            }
        }

        @Override
        protected void onPostExecute(GetAccessTokenResult result) {
            // Only ERR_OK goes on: onTokenObtained fires and the token is handed to a new
            // PrepayTask. An HTTP failure, an error payload or bad JSON all report onRequestFailed
            // and end the payment.
            if (result.localRetCode == LocalRetCode.ERR_OK) {
                Log.d("MicroMsg.SDKSample.PayActivity", "onPostExecute, accessToken obtained");
                if (payCallback != null) {
                    payCallback.onTokenObtained();
                }

                PrepayTask task = new PrepayTask(result.accessToken);
                task.execute();
            } else {
                if (payCallback != null) {
                    payCallback.onRequestFailed();
                }
            }
        }

        @Override
        protected GetAccessTokenResult doInBackground(Void... params) {
            GetAccessTokenResult result = new GetAccessTokenResult();

            // The client_credential grant uses the app id and the secret from TalreraLibManager to
            // get the server access token that the genprepay call needs.
            String url = String.format("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=%s&secret=%s", APP_ID, TalreraLibManager.getInstance().getAppSecret());
            Log.d("MicroMsg.SDKSample.PayActivity", "get access token");

            byte[] buf = HttpUtil.httpGet(url);
            // A null or empty body is ERR_HTTP and skips parsing; otherwise parseFrom decides the
            // code.
            if (buf == null || buf.length == 0) {
                result.localRetCode = LocalRetCode.ERR_HTTP;
                return result;
            }

            String content = new String(buf);
            result.parseFrom(content);
            return result;
        }
    }

    /**
     * Each pair is appended as name=value& in list order, followed by key and the partner key, so
     * [body=A, fee_type=1] becomes body=A&fee_type=1&key=K. The uppercased MD5 of that text is
     * appended as sign to the URL-encoded form of the same pairs. Callers list the names
     * alphabetically.
     */
    private String buildSignedQuery(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            builder.append(params.get(i).getName());
            builder.append('=');
            builder.append(params.get(i).getValue());
            builder.append('&');
        }
        builder.append("key=").append(TalreraLibManager.getInstance().getPartnerKey());

        // The hash covers the raw values while the returned query carries them URL-encoded, so a
        // space in body is signed as a space but sent as a plus.
        String sign = Md5Util.md5(builder.toString().getBytes()).toUpperCase();

        String result = URLEncodedUtils.format(params, "utf-8") + "&sign=" + sign;
        return result;
    }

    private long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private String genTraceId() {
        // Combines a fixed prefix with the current seconds, so second 12345 gives
        // sampleuser_12345.
        final String testTraceId = "sampleuser_" + currentTimeSeconds();
        return testTraceId;
    }

    private String randomNonceStr() {
        // Sixteen random bytes hashed with MD5 give a fresh nonce on every call, so each prepay
        // entity gets a new nonceStr.
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);
        return Md5Util.md5(seed);
    }

    /**
     * Pairs are joined as name=value with & only between them, so [a=1, b=2] gives a=1&b=2, and
     * that text is SHA-1 hashed. The last pair is appended after the loop, so at least one pair is
     * required, and order follows the list.
     */
    private String signSha1(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        int i;
        for (i = 0; i < params.size() - 1; i++) {
            builder.append(params.get(i).getName());
            builder.append('=');
            builder.append(params.get(i).getValue());
            builder.append('&');
        }
        builder.append(params.get(i).getName()).append('=').append(params.get(i).getValue());

        String sha1 = HttpUtil.sha1(builder.toString());
        Log.d("MicroMsg.SDKSample.PayActivity", "genSign, sha1 = " + sha1);
        return sha1;
    }

    /**
     * Assembles the JSON body for genprepay and, as a side effect, stores nonceStr, packageValue
     * and timestamp for sendPayRequest. Any exception while building returns null instead of a
     * partial body.
     */
    private String buildPrepayEntity() {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", APP_ID);
            String traceId = genTraceId();
            json.put("traceid", traceId);

            nonceStr = randomNonceStr();
            json.put("noncestr", nonceStr);

            List<NameValuePair> packageNames = new LinkedList<NameValuePair>();
            packageNames.add(new BasicNameValuePair("bank_type", "WX"));
            packageNames.add(new BasicNameValuePair("body", body));
            packageNames.add(new BasicNameValuePair("fee_type", "1"));
            packageNames.add(new BasicNameValuePair("input_charset", "UTF-8"));
            packageNames.add(new BasicNameValuePair("notify_url", notifyUrl));
            packageNames.add(new BasicNameValuePair("out_trade_no", outTradeNo));
            packageNames.add(new BasicNameValuePair("partner", TalreraLibManager.getInstance().getPartnerId()));
            packageNames.add(new BasicNameValuePair("spbill_create_ip", "196.168.1.1"));
            // amount is multiplied by 100 in int arithmetic, so 6 becomes total_fee 600.
            packageNames.add(new BasicNameValuePair("total_fee", (amount * 100) + ""));
            packageValue = buildSignedQuery(packageNames);
            json.put("package", packageValue);

            timestamp = currentTimeSeconds();
            json.put("timestamp", timestamp);

            // The app signature covers appid, appkey, noncestr, package, timestamp and traceid in
            // alphabetical order, using the same trace id, nonce, package and timestamp placed in
            // the JSON; appkey is signed but not put in the JSON.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", APP_ID));
            signParams.add(new BasicNameValuePair("appkey", TalreraLibManager.getInstance().getAppKey()));
            signParams.add(new BasicNameValuePair("noncestr", nonceStr));
            signParams.add(new BasicNameValuePair("package", packageValue));
            signParams.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
            signParams.add(new BasicNameValuePair("traceid", traceId));
            json.put("app_signature", signSha1(signParams));
            json.put("sign_method", "sha1");
        } catch (Exception e) {
            Log.e("MicroMsg.SDKSample.PayActivity", "genProductArgs fail, ex = " + e.getMessage());
            return null;
        }

        return json.toString();
    }

    /**
     * ERR_OK marks a usable parse, ERR_HTTP a null or empty response, ERR_JSON bad JSON or an
     * error payload, and ERR_OTHER the starting value before any step runs.
     */
    private enum LocalRetCode {
        ERR_OK, ERR_HTTP, ERR_JSON, ERR_OTHER
    }

    private static class GetAccessTokenResult {
        /**
         * Stays ERR_OTHER only until doInBackground either marks ERR_HTTP or calls parseFrom,
         * which always assigns a code.
         */
        public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
        public String accessToken;
        public int expiresIn;
        public int errCode;
        public String errMsg;

        public void parseFrom(String content) {
            // Success needs both access_token and expires_in. Without access_token, the error code
            // and message are kept and the result is ERR_JSON, and any parse exception also gives
            // ERR_JSON.
            if (content == null || content.length() <= 0) {
                Log.e("MicroMsg.SDKSample.PayActivity.GetAccessTokenResult", "parseFrom fail, content is null");
                localRetCode = LocalRetCode.ERR_JSON;
                return;
            }

            try {
                JSONObject json = new JSONObject(content);
                if (json.has("access_token")) {
                    accessToken = json.getString("access_token");
                    expiresIn = json.getInt("expires_in");
                    localRetCode = LocalRetCode.ERR_OK;
                } else {
                    errCode = json.getInt("errcode");
                    errMsg = json.getString("errmsg");
                    localRetCode = LocalRetCode.ERR_JSON;
                }
            } catch (Exception e) {
                localRetCode = LocalRetCode.ERR_JSON;
            }
        }
    }

    private static class GetPrepayIdResult {
        public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
        public String prepayId;
        public int errCode;
        public String errMsg;

        public void parseFrom(String content) {
            // Reaching ERR_OK needs prepayid together with errcode and errmsg; a missing field or
            // malformed JSON leaves ERR_JSON.
            if (content == null || content.length() <= 0) {
                Log.e("MicroMsg.SDKSample.PayActivity.GetPrepayIdResult", "parseFrom fail, content is null");
                localRetCode = LocalRetCode.ERR_JSON;
                return;
            }

            try {
                JSONObject json = new JSONObject(content);
                if (json.has("prepayid")) {
                    prepayId = json.getString("prepayid");
                    localRetCode = LocalRetCode.ERR_OK;
                } else {
                    localRetCode = LocalRetCode.ERR_JSON;
                }
                errCode = json.getInt("errcode");
                errMsg = json.getString("errmsg");
            } catch (Exception e) {
                localRetCode = LocalRetCode.ERR_JSON;
            }
        }
    }

    private class PrepayTask extends AsyncTask<Void, Void, GetPrepayIdResult> {
        private String accessToken;

        public PrepayTask(String token) {
            accessToken = token;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(GetPrepayIdResult result) {
            // On ERR_OK, onRequestSuccess is reported before the PayReq goes out, so it marks
            // prepay success rather than completed payment.
            if (result.localRetCode == LocalRetCode.ERR_OK) {
                if (payCallback != null) {
                    payCallback.onRequestSuccess();
                }
                sendPayRequest(result);
            } else {
                if (payCallback != null) {
                    payCallback.onRequestFailed();
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected GetPrepayIdResult doInBackground(Void... params) {
            String url = String.format("https://api.weixin.qq.com/pay/genprepay?access_token=%s", accessToken);
            // Building the entity here sets the nonceStr, timestamp and packageValue fields that
            // sendPayRequest later reads.
            String entity = buildPrepayEntity();
            Log.d("MicroMsg.SDKSample.PayActivity", "doInBackground, requesting prepay id");
            Log.d("MicroMsg.SDKSample.PayActivity", "doInBackground, entity = " + entity);

            GetPrepayIdResult result = new GetPrepayIdResult();
            byte[] buf = HttpUtil.httpPost(url, entity);
            if (buf == null || buf.length == 0) {
                result.localRetCode = LocalRetCode.ERR_HTTP;
                return result;
            }

            String content = new String(buf);
            Log.d("MicroMsg.SDKSample.PayActivity", "doInBackground, content = " + content);
            result.parseFrom(content);
            return result;
        }
    }

    /**
     * Builds the PayReq handed to the Weixin app, combining the prepay id from the server and the
     * partner id with the nonce and timestamp reused from buildPrepayEntity.
     */
    private void sendPayRequest(GetPrepayIdResult result) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = TalreraLibManager.getInstance().getPartnerId();
        req.prepayId = result.prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = String.valueOf(timestamp);
        // Sign= is prefixed to the stored package query, and this prefixed form is what the
        // signature below covers.
        req.packageValue = "Sign=" + packageValue;

        // The pairs are in alphabetical name order from appid to timestamp; appkey is signed but
        // not set on the request.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("appkey", TalreraLibManager.getInstance().getAppKey()));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = signSha1(signParams);

        api.sendReq(req);
    }

    /* Λ end of support APIs */

    // Result of exchanging the login code for an access token and open id
    private class GetLoginAccessTokenResult {
        public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
        public String accessToken;
        public int expiresIn;
        public int errCode;
        public String errMsg;
        public String openId;

        public void parseFrom(String content) {
            // Success needs access_token, expires_in and openid. ERR_OK is set before openid is
            // read, but a missing openid throws and the catch sets ERR_JSON again; without
            // access_token the error fields are read and logged.
            if (content == null || content.length() <= 0) {
                Log.e("MicroMsg.SDKSample.PayActivity", "parseFrom fail, content is null");
                localRetCode = LocalRetCode.ERR_JSON;
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("access_token")) {
                    accessToken = json.getString("access_token");
                    expiresIn = json.getInt("expires_in");
                    localRetCode = LocalRetCode.ERR_OK;
                    openId = json.getString("openid");
                    LogUtil2.log("access_token obtained, openId " + openId);
                } else {
                    errCode = json.getInt("errcode");
                    errMsg = json.getString("errmsg");
                    localRetCode = LocalRetCode.ERR_JSON;
                    Log.e("MicroMsg.SDKSample.PayActivity", "请求登陆授权· errcode " + errCode + " errmsg " + errMsg);
                }
            } catch (Exception e) {
                localRetCode = LocalRetCode.ERR_JSON;
            }
        }
    }

    // Weixin user profile returned by the userinfo API
    public class GetUserInfoResult {
        public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;
        public String openid;
        public int sex;
        public int errCode;
        public String errMsg;
        public String unionid;
        public String nickname;
        public String city;
        public String province;
        public String headimgurl;


        public void parseFrom(String content) {
            // Success needs openid, sex, nickname, province, headimgurl, city and unionid all
            // present. ERR_OK is set early, yet any missing field throws and the catch sets
            // ERR_JSON, so a partial profile never counts as success.
            if (content == null || content.length() <= 0) {
                Log.e("MicroMsg.SDKSample.PayActivity", "parseFrom fail, content is null");
                localRetCode = LocalRetCode.ERR_JSON;
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("openid")) {
                    openid = json.getString("openid");
                    sex = json.getInt("sex");
                    localRetCode = LocalRetCode.ERR_OK;
                    nickname = json.getString("nickname");
                    province = json.getString("province");
                    headimgurl = json.getString("headimgurl");
                    city = json.getString("city");
                    unionid = json.getString("unionid");
                    System.out.println("if() " + unionid);
                } else {
                    errCode = json.getInt("errcode");
                    errMsg = json.getString("errmsg");
                    localRetCode = LocalRetCode.ERR_JSON;
                }
            } catch (Exception e) {
                localRetCode = LocalRetCode.ERR_JSON;
            }
        }
    }

    private class UserInfoTask extends AsyncTask<Void, Void, GetUserInfoResult> {
        private String accessToken;
        private String openId;

        public UserInfoTask(String token, String id) {
            openId = id;
            accessToken = token;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(GetUserInfoResult result) {
            if (result.localRetCode == LocalRetCode.ERR_OK) {
                User user = new User();
                user.setNick(result.nickname);
                user.setProvince(result.province);
                user.setCity(result.city);
                user.setImageFileId(result.headimgurl);
                // Weixin sex 1 becomes male, and every other value, including 0, becomes female;
                // the avatar URL is stored as the user's image file id.
                user.setSex(result.sex == 1 ? "male" : "female");

                if (authListener != null) {
                    authListener.onUserInfoReceived(user, result.openid, result.unionid);
                }
            } else {
                if (authListener != null) {
                    authListener.onUserInfoFailed();
                }
            }
        }

        @Override
        protected GetUserInfoResult doInBackground(Void... params) {
            GetUserInfoResult result = new GetUserInfoResult();
            // Uses the user access token and openid from LoginTokenTask, not the client_credential
            // token of the payment flow.
            String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken,
                    openId);
            Log.d("MicroMsg.SDKSample.PayActivity", "获取用户信息");
            byte[] buf = HttpUtil.httpGet(url);
            if (buf == null || buf.length == 0) {
                result.localRetCode = LocalRetCode.ERR_HTTP;
                return result;
            }
            String content = new String(buf);
            result.parseFrom(content);
            return result;
        }
    }

    private class LoginTokenTask extends AsyncTask<Void, Void, GetLoginAccessTokenResult> {

        private String code;

        public LoginTokenTask(String code) {
            this.code = code;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(GetLoginAccessTokenResult result) {
            // Only a successful exchange goes on to the profile request; a failed one ends with no
            // AuthListener call.
            if (result.localRetCode == LocalRetCode.ERR_OK) {
                Log.d("MicroMsg.SDKSample.PayActivity", "onPostExecute, accessToken obtained");
                UserInfoTask task = new UserInfoTask(result.accessToken, result.openId);
                task.execute();
            }
        }

        @Override
        protected GetLoginAccessTokenResult doInBackground(Void... params) {
            GetLoginAccessTokenResult result = new GetLoginAccessTokenResult();
            // Exchanges the one-time code from the auth response, with APP_ID and the app secret,
            // for a user access token and openid.
            String url = String
                    .format("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code&appid=%s&secret=%s&code=%s",
                            APP_ID, TalreraLibManager.getInstance().getAppSecret(), code);
            Log.d("MicroMsg.SDKSample.PayActivity", "get access token");
            byte[] buf = HttpUtil.httpGet(url);
            if (buf == null || buf.length == 0) {
                result.localRetCode = LocalRetCode.ERR_HTTP;
                return result;
            }
            String content = new String(buf);
            result.parseFrom(content);
            return result;
        }
    }

    public void requestWeixinLogin(Activity activity) {
        // Without the Weixin app, only the install dialog appears and no auth request is sent; the
        // API level is not checked here.
        if (!isWeixinInstalled()) {
            showInstallDialog(activity);
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the profile scope used by the later sns/userinfo call; state is a fixed value
        // that onEventMainThread does not compare.
        req.scope = "snsapi_userinfo";
        req.state = "talrera_cnmeach";
        api.sendReq(req);
    }

    /**
     * Weixin SDK auth callback, delivered through EventBus on the main thread.
     *
     * @param authResponse Weixin sdk auth result
     */
    public void onEventMainThread(SendAuth.Resp authResponse) {
        // A null response is ignored. Success, user cancel and auth denied each reach the
        // listener, while any other error code falls to the empty default and produces no
        // callback.
        if (authResponse != null) {
            switch (authResponse.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    if (authListener != null) {
                        authListener.onAuthSucceeded();
                    }
                    // onAuthSucceeded has already fired, but with an empty code the token exchange
                    // is skipped, so neither onUserInfoReceived nor onUserInfoFailed follows.
                    if (!TextUtils.isEmpty(authResponse.code)) {
                        LoginTokenTask task = new LoginTokenTask(authResponse.code);
                        task.execute();
                    }
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    if (authListener != null) {
                        authListener.onAuthCancelled();
                    }
                }
                break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                    if (authListener != null) {
                        authListener.onAuthDenied();
                    }
                }
                break;
                default: {
                }
            }
        }
    }

}
