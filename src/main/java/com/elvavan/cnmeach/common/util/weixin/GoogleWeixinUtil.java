/*
 * Wraps the Weixin SDK for two flows: app payment and login. For payment, callers set the notify
 * URL, order number, body and fee, then startPrepay posts a signed unified-order XML in a
 * background task, parses the flat XML reply into prepayResult, builds and signs payReq from it
 * and sends it through wxApi, reporting progress to the pay listener. For login, the constructor
 * registers the instance with EventBus, so an auth response arriving at onEventMainThread triggers
 * a token request, then a profile request, whose result becomes a User for the login listener.
 * Callers must call unregister to drop the EventBus registration.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class GoogleWeixinUtil {
    /**
     * Pay progress callbacks, fired by PrepayTask in the order onStart, onPrepayDone, onPayReady;
     * onError comes only from startPrepay when a required field is unset.
     */
    public static interface GoogleWeixinPayListener {
        void onStart();

        void onError();

        void onPayReady();

        void onPrepayDone();
    }

    /**
     * Login outcomes: onAuthDenied or onAuthCancel for those auth error codes, onAuthStart when
     * the auth response succeeds, then onSuccess or onFailure after the profile request.
     */
    public static interface LoginListener {
        void onSuccess(User user, String wechatId, String unionId);

        void onAuthCancel();

        void onAuthDenied();

        void onFailure();

        void onAuthStart();
    }

    /**
     * Created and registered with appId in the constructor; used to query the installed app's API
     * level and to send the pay request.
     */
    private IWXAPI wxApi;
    private Context context;
    private GoogleWeixinPayListener payListener;
    private LoginListener loginListener;
    private String outTradeNo;
    private String body;
    private String notifyUrl;
    /**
     * -1 marks the fee as unset, and startPrepay refuses to run while it holds that value; zero
     * and other values pass.
     */
    private int totalFee = -1;
    private String appId = "YOUR_WEIXIN_APP_ID";
    private String mchId = "YOUR_MCH_ID";
    private String apiKey = "YOUR_API_KEY";

    /**
     * Registers this instance on the default EventBus, so it keeps receiving auth responses until
     * unregister is called.
     */
    public GoogleWeixinUtil(Context context) {
        this.context = context;
        this.wxApi = WXAPIFactory.createWXAPI(this.context, this.appId);
        this.wxApi.registerApp(this.appId);
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Button roles are swapped relative to their labels: the positive button is labelled no and
     * gets the cancel listener, while the negative one is labelled yes and gets the install
     * listener.
     */
    public void showInstallDialog(Activity context) {
        AlertDialogUtil util = new AlertDialogUtil(context, true, false,
                context.getString(R.string.home_dialog_title),
                context.getString(R.string.weixin_install));
        util.setPostiveButtonName(context.getString(R.string.no));
        util.setPostiveButtonListener(new WeixinCancelClickListener(this, util));
        util.setNegativeButtonName(context.getString(R.string.yes));
        util.setNegativeButtonListener(new WeixinInstallClickListener(this,
                context));
        util.showDialog();
    }

    /**
     * Opens the Weixin homepage through ACTION_VIEW; starting it from an Activity means no
     * new-task flag is needed.
     */
    void openWeixinWebsite(Activity context) {
        Uri uri = Uri.parse("http://weixin.qq.com");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches a package uninstalled with its data kept, so that
     * state counts as installed here; a missing package surfaces as NameNotFoundException and
     * yields false.
     */
    public boolean isWeixinInstalled() {

        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo("com.tencent.mm",
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return ai != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPayListener(GoogleWeixinPayListener payListener) {
        this.payListener = payListener;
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

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Compares the API level reported by the installed Weixin app against a fixed minimum.
     */
    public boolean isApiSupported() {
        return wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * All four order fields must be set before calling; empty strings count as unset and totalFee
     * must differ from -1. Failure is reported through onError on the calling thread and no
     * request is made. The fields are read again when the background task builds the XML, so
     * changing them after this call changes the order sent.
     */
    public void startPrepay() {
        if ((TextUtils.isEmpty(this.notifyUrl)) || (TextUtils.isEmpty(this.body))
                || (this.totalFee == -1)
                || (TextUtils.isEmpty(this.outTradeNo))) {
            LogUtil2.log("未配置参数");
            if (this.payListener != null) {
                this.payListener.onError();
            }
            return;
        }

        LogUtil2.log("订单号" + this.outTradeNo);
        new PrepayTask().execute();
    }

    /**
     * Writes content in the platform default charset to a file at the root of external storage,
     * replacing any file of that name; errors propagate to the caller.
     */
    public void saveToFile(String fileName, String content) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream fos = new FileOutputStream(f);
        fos.write(content.getBytes());
        fos.close();
    }

    /**
     * Holder for an access-token reply: localRetCode starts as ERR_OTHER and parseFrom sets ERR_OK
     * only when access_token is present; an errcode reply, empty content or malformed JSON gives
     * ERR_JSON.
     */
    private static class GetAccessTokenResult {
        public String accessToken;
        public int expiresIn;
        public int errCode;
        public String errMsg;
        public LocalRetCode localRetCode;

        public GetAccessTokenResult() {
            this.localRetCode = LocalRetCode.ERR_OTHER;
        }

        public void parseFrom(String content) {
            if ((content == null) || (content.length() <= 0)) {
                Log.e("MicroMsg.SDKSample.PayActivity.GetAccessTokenResult",
                        "parseFrom fail, content is null");
                this.localRetCode = LocalRetCode.ERR_JSON;
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("access_token")) {
                    this.accessToken = json.getString("access_token");
                    // A missing expires_in throws here, and the catch turns the already-read token
                    // into an ERR_JSON result.
                    this.expiresIn = json.getInt("expires_in");
                    this.localRetCode = LocalRetCode.ERR_OK;
                } else {
                    this.errCode = json.getInt("errcode");
                    this.errMsg = json.getString("errmsg");
                    this.localRetCode = LocalRetCode.ERR_JSON;
                }
            } catch (Exception e) {
                this.localRetCode = LocalRetCode.ERR_JSON;
            }
        }
    }

    private static class GetPrepayIdResult {
        public String prepayId;
        public int errCode;
        public String errMsg;
        public LocalRetCode localRetCode = LocalRetCode.ERR_OTHER;

        public void parseFrom(String content) {
            if ((content == null) || (content.length() <= 0)) {
                Log.e(
                        "MicroMsg.SDKSample.PayActivity.GetPrepayIdResult",
                        "parseFrom fail, content is null");

                this.localRetCode = LocalRetCode.ERR_JSON;

                return;
            }

            try {
                JSONObject json = new JSONObject(content);
                if (json.has("prepayid")) {
                    this.prepayId = json.getString("prepayid");
                    this.localRetCode = LocalRetCode.ERR_OK;
                } else {
                    this.localRetCode = LocalRetCode.ERR_JSON;
                }

                // Read in both branches, so a reply carrying prepayid but no errcode or errmsg
                // throws and the catch replaces ERR_OK with ERR_JSON.
                this.errCode = json.getInt("errcode");
                this.errMsg = json.getString("errmsg");
            } catch (Exception e) {
                this.localRetCode = LocalRetCode.ERR_JSON;
            }
        }
    }

    /**
     * Hashes one of 10000 possible values, 0 to 9999, as a decimal string; for example 42 becomes
     * the MD5 of the bytes of "42".
     */
    String generateNonceStr() {
        Random random = new Random();
        return Md5Util.md5(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Unix time in whole seconds; for example 12345678 ms truncates to 12345.
     */
    long currentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Written by PrepayTask.onPostExecute and read by buildPayRequest, which must run after it;
     * payReq is then built there and sent by sendPayRequest.
     */
    Map<String, String> prepayResult;
    PayReq payReq;

    Runnable task = new UnifiedOrderRunnable(this);

    /**
     * Runs the unified-order call: onPreExecute fires onStart, doInBackground posts the XML and
     * parses the reply, and onPostExecute stores the map and builds and sends the pay request,
     * with onPrepayDone before building and onPayReady before sending.
     */
    private class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected void onPreExecute() {
            if (payListener != null) {
                payListener.onStart();
            }
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            if (payListener != null) {
                payListener.onPrepayDone();
            }
            prepayResult = result;
            buildPayRequest();
            if (payListener != null) {
                payListener.onPayReady();
            }
            sendPayRequest();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // String.format with no arguments returns the URL unchanged.
            String url = String
                    .format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = buildUnifiedOrderXml();
            // The raw reply bytes are decoded with the platform default charset before XML
            // parsing.
            byte[] buf = HttpUtil.post(url, entity);
            String content = new String(buf);
            Map<String, String> xml = parseXmlResponse(content);
            return xml;
        }

    }

    /**
     * Returns null if anything inside throws.
     */
    final String buildUnifiedOrderXml() {
        StringBuffer packageParams = new StringBuffer();

        String result = null;

        try {
            String nonceStr = generateNonceStr();

            packageParams.append("</xml>");
            // Names are added in ascending ASCII order and createSign joins them in list order, so
            // the signed string follows that order; inserting a field elsewhere changes the
            // signature input.
            List<NameValuePair> signList = new LinkedList<NameValuePair>();
            signList.add(new BasicNameValuePair("appid", appId));
            signList.add(new BasicNameValuePair("body", body));
            signList.add(new BasicNameValuePair("mch_id", mchId));
            signList.add(new BasicNameValuePair("nonce_str", nonceStr));
            signList.add(new BasicNameValuePair("notify_url", notifyUrl));
            signList.add(new BasicNameValuePair("out_trade_no", outTradeNo));
            signList.add(new BasicNameValuePair("spbill_create_ip", "196.168.1.1"));
            // the fee is configured in whole units and sent in cents
            signList.add(new BasicNameValuePair("total_fee", totalFee * 100 + ""));
            signList.add(new BasicNameValuePair("trade_type", "APP"));
            // The signature covers the nine fields above and is appended last, so it is not part
            // of its own input; with totalFee 12 the signed string contains total_fee=1200.
            final String sign = createSign(signList);
            signList.add(new BasicNameValuePair("sign", sign));
            String xmlstring = toXml(signList);

            // Encodes the XML with the platform default charset and decodes those bytes as
            // ISO8859-1, so every byte becomes one char with the same numeric value.
            result = new String(xmlstring.toString().getBytes(), "ISO8859-1");
        } catch (Exception e) {
            // any failure leaves the result null
        }
        return result;
    }

    // upper-case MD5 of "name=value&...&key=<apiKey>"
    private String createSign(List<NameValuePair> packageParams) {
        // Values are appended as they are, with no escaping and no skipping of empty ones; for
        // appid=a and body=b the input is appid=a&body=b&key= followed by apiKey.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(apiKey);

        String setSign = Md5Util.md5(sb.toString().getBytes()).toUpperCase();
        return setSign;
    }

    /**
     * Wraps each pair as <name>value</name> inside a root xml element, in list order and without
     * escaping; for example (body, x) becomes <xml><body>x</body></xml>.
     */
    private String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");

            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /**
     * Flattens the reply into a map from tag name to text for every element except the root xml; a
     * repeated tag name keeps its last value. Any parse error is logged and null is returned,
     * which PrepayTask passes on as its result.
     */
    public Map<String, String> parseXmlResponse(String xml) {
        try {
            Map<String, String> xmlMap = new HashMap<String, String>();
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new StringReader(xml));
            int event = pullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_DOCUMENT:
                case XmlPullParser.END_TAG:
                	break;
                case XmlPullParser.START_TAG:
                    String nodeName = pullParser.getName();
                    if (!"xml".equals(nodeName)) {
                        // nextText reads the element's text and moves to its end tag; it throws if
                        // the element has child elements, which ends parsing with null for the
                        // whole reply.
                        xmlMap.put(nodeName, pullParser.nextText());
                    }
                    break;
                default:
                }
                event = pullParser.next();
            }
            return xmlMap;
        } catch (Exception e) {
            Log.e("orion", e.toString());
        }
        return null;
    }

    /**
     * Registers the app id again before sending, then hands payReq to the SDK; payReq must already
     * be built by buildPayRequest.
     */
    final void sendPayRequest() {
        wxApi.registerApp(appId);
        wxApi.sendReq(payReq);
    }

    /**
     * Uses prepay_id from the parsed reply plus a fresh nonce and timestamp, separate from the
     * order's nonce. The signature covers six fields in ascending name order under lowercase names
     * that differ from the SDK fields: nonceStr is signed as noncestr, packageValue as package,
     * partnerId as partnerid.
     */
    final void buildPayRequest() {
        payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = mchId;
        // Yields null when the reply lacks prepay_id; the request is still built and sent.
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = generateNonceStr();
        payReq.timeStamp = String.valueOf(currentTimestamp());

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        payReq.sign = createPaySign(signParams);
    }

    /**
     * Same algorithm as createSign over the pay parameters; the resulting signature is also
     * written to the error log.
     */
    private String createPaySign(List<NameValuePair> packageParams) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(apiKey);

        String setSign = Md5Util.md5(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", setSign);
        return setSign;
    }

    /**
     * Delivered by EventBus for each posted SendAuth.Resp; error codes other than the three
     * handled ones are ignored, and on ERR_OK an empty code stops the flow after onAuthStart with
     * no further callback.
     */
    public void onEventMainThread(SendAuth.Resp resp) {
        if (resp != null) {
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (loginListener != null) {
                    loginListener.onAuthDenied();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (loginListener != null) {
                    loginListener.onAuthCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (loginListener != null) {
                    loginListener.onAuthStart();
                }
                if (!TextUtils.isEmpty(resp.code)) {
                    new AccessTokenTask(resp.code).execute();
                }
                break;
            }
        }
    }

    /**
     * Exchanges the auth code for an access token and openid; only an ERR_OK result continues to
     * UserInfoTask, and other outcomes trigger no listener call.
     */
    private class AccessTokenTask extends
            AsyncTask<Void, Void, GetLoginAccessTokenResult> {

        private String code;

        public AccessTokenTask(String code) {
            this.code = code;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(GetLoginAccessTokenResult result) {
            if (result.localRetCode == LocalRetCode.ERR_OK) {
                Log.d("MicroMsg.SDKSample.PayActivity",
                        "onPostExecute, accessToken received");
                new UserInfoTask(result.accessToken, result.openId).execute();
            }
        }

        @Override
        protected GetLoginAccessTokenResult doInBackground(Void... params) {
            GetLoginAccessTokenResult result = new GetLoginAccessTokenResult();

            // appId and the code are inserted without URL encoding; the code comes straight from
            // the auth response.
            String url = String
                    .format("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code&appid=%s&secret=YOUR_APP_SECRET&code=%s",
                            appId, code);
            Log.d("MicroMsg.SDKSample.PayActivity", "get access token");

            byte[] buf = HttpUtil.get(url);
            // A null or empty body is treated as an HTTP failure and is not parsed.
            if ((buf == null) || (buf.length == 0)) {
                result.localRetCode = LocalRetCode.ERR_HTTP;
            } else {
                String content = new String(buf);
                result.parseFrom(content);
            }
            return result;
        }

    }

    /**
     * Fetches the profile for the token and openid and maps it to a User, then reports onSuccess
     * with the openid and unionid, or onFailure for any non-OK result.
     */
    private class UserInfoTask extends
            AsyncTask<Void, Void, GetUserInfoResult> {
        private String accessToken;
        private String openId;

        public UserInfoTask(String accessToken, String openId) {
            this.openId = openId;
            this.accessToken = accessToken;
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
                // headimgurl is stored as the image file id exactly as received.
                user.setImageFileId(result.headimgurl);
                // Only a sex value of 1 maps to male; 0, 2 or any other value maps to female.
                user.setSex(result.sex == 1 ? "male" : "female");
                if (loginListener != null) {
                    loginListener.onSuccess(user, result.openid, result.unionid);
                }
            } else {
                if (loginListener != null) {
                    loginListener.onFailure();
                }

            }
        }

        @Override
        protected GetUserInfoResult doInBackground(Void... params) {
            GetUserInfoResult result = new GetUserInfoResult();
            String url = String
                    .format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                            accessToken, openId);
            Log.d("MicroMsg.SDKSample.PayActivity", "获取用户信息 openid = " + openId);

            byte[] buf = HttpUtil.get(url);
            if ((buf == null) || (buf.length == 0)) {
                result.localRetCode = LocalRetCode.ERR_HTTP;
            } else {
                String content = new String(buf);
                result.parseFrom(content);
            }
            return result;
        }

    }

    /**
     * ERR_OTHER is the starting value in each result holder; ERR_HTTP marks an empty response;
     * ERR_JSON covers empty content, error replies and parse exceptions; ERR_OK marks a complete
     * success.
     */
    private enum LocalRetCode {
        ERR_OK, ERR_HTTP, ERR_JSON, ERR_OTHER;
    }

    private class GetLoginAccessTokenResult {
        public String accessToken;

        public String openId;

        public int expiresIn;
        public int errCode;
        public String errMsg;
        public LocalRetCode localRetCode;

        public GetLoginAccessTokenResult() {
            this.localRetCode = LocalRetCode.ERR_OTHER;
        }

        public void parseFrom(String content) {
            if ((content == null) || (content.length() <= 0)) {
                Log.e("MicroMsg.SDKSample.PayActivity",
                        "parseFrom fail, content is null");
                this.localRetCode = LocalRetCode.ERR_JSON;
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("access_token")) {
                    this.accessToken = json.getString("access_token");
                    this.expiresIn = json.getInt("expires_in");
                    // localRetCode becomes ERR_OK before openid is read, so a reply without openid
                    // throws and the catch resets it to ERR_JSON; success needs access_token,
                    // expires_in and openid.
                    this.localRetCode = LocalRetCode.ERR_OK;
                    this.openId = json.getString("openid");
                    LogUtil2.log("openId " + this.openId);
                } else {
                    this.errCode = json.getInt("errcode");
                    this.errMsg = json.getString("errmsg");
                    this.localRetCode = LocalRetCode.ERR_JSON;
                    Log.e("MicroMsg.SDKSample.PayActivity",
                            "请求登陆授权· errcode " + errCode + " errmsg "
                                    + errMsg);
                }
            } catch (Exception e) {
                this.localRetCode = LocalRetCode.ERR_JSON;
            }

        }
    }

    /**
     * Profile holder: parseFrom treats the presence of openid as success but reads every listed
     * key with getString or getInt, so a missing key such as unionid throws and the result ends as
     * ERR_JSON.
     */
    public class GetUserInfoResult {
        public int errCode;

        public String openid;

        public String nickname;

        public int sex;

        public String province;

        public String city;

        public String errMsg;
        public String headimgurl;
        public String unionid;
        public LocalRetCode localRetCode;

        public GetUserInfoResult() {
            this.localRetCode = LocalRetCode.ERR_OTHER;
        }

        public void parseFrom(String content) {
            if ((content == null) || (content.length() <= 0)) {
                Log.e("MicroMsg.SDKSample.PayActivity",
                        "parseFrom fail, content is null");
                this.localRetCode = LocalRetCode.ERR_JSON;
                return;
            }
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("openid")) {
                    this.openid = json.getString("openid");
                    this.sex = json.getInt("sex");
                    this.localRetCode = LocalRetCode.ERR_OK;
                    this.nickname = json.getString("nickname");
                    this.province = json.getString("province");
                    this.headimgurl = json.getString("headimgurl");
                    this.city = json.getString("city");
                    this.unionid = json.getString("unionid");
                    System.out.println("if() " + this.unionid);
                } else {
                    this.errCode = json.getInt("errcode");
                    this.errMsg = json.getString("errmsg");
                    this.localRetCode = LocalRetCode.ERR_JSON;
                }
            } catch (Exception e) {
                this.localRetCode = LocalRetCode.ERR_JSON;
            }

        }
    }
}
