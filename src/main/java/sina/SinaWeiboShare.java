/*
 * Implements IWeiboShare for Sina Weibo by building a text-plus-image message and passing it to
 * the Weibo share API taken from the hosting BaseActivity. share and shareWithImageUrl both call
 * sendMultiMessage, which reports the send outcome to the callback synchronously. They then post a
 * runnable to the UI thread that shows a toast and calls onStartShare, so onSuccess or onFailed
 * reaches the callback before onStartShare does. authorize, getFriends and onActivityResult do
 * nothing.
 */
package sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class SinaWeiboShare implements IWeiboShare {
	private Context context;
	/**
	 * Taken from the activity at construction; every send and the installed check go through it,
	 * so the activity's mWeiboShareAPI must already be set.
	 */
	private IWeiboShareAPI shareApi;
	public SinaWeiboShare(BaseActivity act) {
		context = act;
		this.shareApi = act.mWeiboShareAPI;
	}

	@Override
	public void authorize(Activity actiivty, ShareCallback listner) {

	}
	
	@Override
	public void share(Activity actiivty, String title, String icon, boolean icon_is_http_url, int size, final ShareCallback listner){
		// An empty icon stops the share with a toast, and no callback method runs.
		if(!StringUtil.isEmpty(icon)){
			// When the Weibo app is absent, only a toast is shown; neither sendMultiMessage nor
			// the callback runs.
			if (!shareApi.isWeiboAppInstalled()) {
				ToastUtil2.getInstance().showCenterToast(actiivty.getString(R.string.string_weibo_sharing));
			} else {
				sendMultiMessage(actiivty, true, true, title, icon, listner);
				actiivty.runOnUiThread(new ShareStartRunnable(this, actiivty, listner));
			}
		}else{
			ToastUtil2.getInstance().showCenterLayoutToast("图片地址为空!");
		}
	}

	@Override
	public void shareWithImageUrl(Activity actiivty, String title, String icon_Url, boolean is_in_web_cache, int isOrigin, final ShareCallback listner) {
		// An empty URL is replaced by the logo URL from WeiboShareUtil. Because createImageObject
		// decodes the bundled logo for any http or https address, a web image's own pixels are
		// never attached.
		sendMultiMessage(actiivty, true, true, title, TextUtils.isEmpty(icon_Url)?WeiboShareUtil.getMeachLogoImageUrl():icon_Url, listner);

		actiivty.runOnUiThread(new ShareStartTask(this, actiivty, listner));
	}

	@Override
	public void getFriends(Activity activity, ShareCallback listner) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	private TextObject createTextObject(String weiboContent) {
	    TextObject textObject = new TextObject();
	    textObject.text = weiboContent;
	    return textObject;
	}

	//创建图片Data
	private ImageObject createImageObject(String imgFile) {
	    ImageObject imageObject = new ImageObject();
	    Bitmap bmp=null;
	    // A web address (http or https) is shared as the bundled logo; only a local file is decoded.
	    if(imgFile!=null && (imgFile.startsWith("http://") || imgFile.startsWith("https://"))){
	        bmp=BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_logo);
	    }else{
	        // decodeFile reads a local path; a path that cannot be decoded leaves bmp null.
	        bmp = BitmapFactory.decodeFile(imgFile);
	    }
	    imageObject.setImageObject(bmp);
	    return imageObject;
	}

	private void sendMultiMessage(Activity actiivty, boolean hasText,
			boolean hasImage, String title, String uri,
			ShareCallback listner) {
		
		String shareContent = title;
		// The chatbar link is appended once and the static flag is cleared, so only the first
		// share after the flag is set carries the link.
		if(App.isShareChatbarToSinaWeibo) {
			shareContent += App.chatbarQQZoneShareUrl;
			App.isShareChatbarToSinaWeibo = false;
		}
		
		
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = createTextObject(shareContent);
        }
        //当可以分享图片时
        if(hasImage && !TextUtils.isEmpty(uri)){
            weiboMessage.imageObject = createImageObject(uri);
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(actiivty, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = null;
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }

		boolean sendResult = shareApi.sendRequest(
				actiivty,
				request,
				authInfo,
				token,
				new ShareAuthListener(
						this));

        // sendRequest's boolean picks onSuccess or onFailed, both with code 3; listner must be
        // non-null here, since it is called without a check.
        if (sendResult) {
        	listner.onSuccess(3);
        } else {
        	listner.onFailed(3);
        }
        
        LogUtil2.log(sendResult + "");

    }
}
