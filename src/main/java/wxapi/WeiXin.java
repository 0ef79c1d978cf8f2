package wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * WeChat client of the app: shares a web page link with a thumbnail to a chat or to Moments.
 * Whether WeChat took the request is reported to the static callback with code 3 (share done).
 */
public class WeiXin {
    /** Receiver of the next share result; replaced by each share entry. */
    public static IWeiboShare.ShareCallback callback;
    /** Picture for the next share's thumbnail, when the link is not itself the picture. */
    public static String picUrl;

    private static final int SHARE_RESULT = 3;

    private final Context context;
    private final IWXAPI api;

    public WeiXin(Context context, String appId) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, appId);
        this.api.registerApp(appId);
    }

    /** Shares to one WeChat friend. */
    public void sharePersonaHomeWeiXin(String text, String url, int thumbWidth, int thumbHeight) {
        send(text, url, thumbWidth, thumbHeight, SendMessageToWX.Req.WXSceneSession);
    }

    /** Shares to WeChat Moments. */
    public void sharePersonaHomeWeiXinFri(String text, String url, int thumbWidth, int thumbHeight) {
        send(text, url, thumbWidth, thumbHeight, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void send(String text, String url, int thumbWidth, int thumbHeight, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = text;
        msg.description = text;
        Bitmap thumb = loadThumb(thumbWidth, thumbHeight);
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        boolean sent = api.sendReq(req);
        picUrl = null;
        if (callback != null) {
            if (sent) {
                callback.onSuccess(SHARE_RESULT);
            } else {
                callback.onFailed(SHARE_RESULT);
            }
        }
    }

    /** The picture named by picUrl when it is a local file, else the app logo, scaled down. */
    private Bitmap loadThumb(int width, int height) {
        Bitmap src = null;
        if (!TextUtils.isEmpty(picUrl) && new File(picUrl).exists()) {
            src = BitmapFactory.decodeFile(picUrl);
        }
        if (src == null) {
            src = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
        }
        return src == null ? null : Bitmap.createScaledBitmap(src, width, height, true);
    }
}
