package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.AndroidUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.share.ShareDialogHelper;
import com.elvavan.cnmeach.common.util.share.ShareParamsFactory;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;
import com.elvavan.cnmeach.module.personalinfo.EmailBind;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.PersonalInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.protect.MyProtectActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;
import com.talrera.common.share.core.ShareImageUtil;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareManager.SharePlatform;
import com.talrera.common.share.core.ShareParams;

import de.greenrobot.event.EventBus;

import java.util.Map;

import net.dalrira.WebPageConfig;

public class DoTaskGotoUtil {
	/**
	 * These codes go into the type field of the DoTaskGotoUtil events posted below.
	 */
	public static final int goto_home = 1;
	public static final int goto_friend = 2;
	public static final int goto_message = 3;
	public int type;
	
	/**
	 * url must not be null, because every branch test calls url.contains on it.
	 */
	public static void gotoTask(BaseActivity activity,String url,String...value){
		// Several branches only check whether this map is empty. When it is not empty, those
		// branches may do nothing at all.
		Map<String,String> paramsList = UrlParamParser.parseUrlParams(url);
		
		if(url.contains("app://task_meetbychance")){//偶遇
			activity.startActivity(new Intent(activity,  
					  XieHouActivity.class));
			
		}else if(url.contains("app://task_homepage")){//首页
			// Only a homepage link with no parameters posts the home event and closes this
			// activity. With any parameter, this branch does nothing.
			if(paramsList.size() == 0){
				DoTaskGotoUtil evtData = new DoTaskGotoUtil();
				evtData.type = goto_home;
    	        EventBus.getDefault().post(evtData);
    			activity.finish();
    		}
		}else if(url.contains("app://task_mainpage?mine=1")){//我的主页
			Intent intent = new Intent(activity,NewFriendInfo.class);
	        intent.putExtra("user", App.myVcard);
	        activity.startActivity(intent);
		}else if(url.contains("app://task_square")){//广场
			//app://task_square    action:sendmagicmsg:动感留言  sendmsg:发广播
			if(paramsList.size() == 0){
				// App.isLoginPlaza is reset only when SHOW_TYPE actually changes. Each square
				// branch repeats this with the value it sets: 0 here and in the broadcast and
				// magic-message branches, 1 in the team branch.
				if (PlazaFragment.SHOW_TYPE != 0) {
					PlazaFragment.SHOW_TYPE = 0;
					App.isLoginPlaza = false;
				}
				activity.gotoPlaza();
    		}else if(paramsList.get("action")!=null && paramsList.get("action").equals("sendmsg")){//发广播
    			if (PlazaFragment.SHOW_TYPE != 0) {
					PlazaFragment.SHOW_TYPE = 0;
					App.isLoginPlaza = false;
    			}
    			activity.gotoPlaza();
    			
    			// The send page is started after the plaza is requested. The jid extra is added
    			// only when the vcard has one, but App.myVcard itself must be non-null here.
    			Intent intent = new Intent(activity, PlazaSendActivity.class);
    			User user = App.myVcard;
    			if (user.getJid() != null) {
    				intent.putExtra("jid", user.getJid());
    			}
    			activity.startMyActivity(intent);
    		  
    		}else if(url.contains("app://task_square?type=team")){//组织广场
    			if (PlazaFragment.SHOW_TYPE != 1) {
    				PlazaFragment.SHOW_TYPE = 1;
    				App.isLoginPlaza = false;
    			}
    			// This is a static flag on PlazaFragment. It is set only on this team route and is
    			// never cleared in this method.
    			PlazaFragment.isClickHourse = true;
    			activity.gotoPlaza();
				
    		}else if("sendmagicmsg".equals(paramsList.get("action"))){//动感留言
    			if (PlazaFragment.SHOW_TYPE != 0) {
					PlazaFragment.SHOW_TYPE = 0;
					App.isLoginPlaza = false;
    			}
    			activity.gotoPlaza();
    		}
		}else if(url.contains("app://task_throwball")){//扔飞镖
			activity.startActivity(new Intent(activity,  
					  NewThrowBallIndexActivity1.class));	
			
		}else if(url.contains("app://task_friendslist")){//好友列表：
			
			DoTaskGotoUtil evtData = new DoTaskGotoUtil();
			evtData.type = goto_friend;
	        EventBus.getDefault().post(evtData);
			
			activity.finish();
		}else if(url.contains("app://down")){//下载：
			// The first extra argument is passed as the share's last parameter. Without it, this
			// line throws ArrayIndexOutOfBoundsException.
			ShareDialogHelper.shareToPlatform(activity, 2, App.SHARE_IMAGE_SAVE_PATH, null, value[0]);
		}else if(url.contains("app://alert")){//弹框：
			// The toast text comes from the msg parameter parsed from the URL.
			Toast.makeText(activity, paramsList.get("msg"), Toast.LENGTH_SHORT).show();
		}else if(url.contains("app://task_share")){
			// A non-empty map without "type", or with an unlisted type, does nothing after the
			// empty check.
			if(paramsList.size() == 0){
				//分享
	        	ShareDialogHelper.shareToPlatform(activity, 2, App.SHARE_IMAGE_SAVE_PATH, null, value[0]);
	        }else if("wechat".equals(paramsList.get("type"))){
	        	// Each platform branch records value[0] as the current task id before sharing. The
	        	// wechat branch sends the launcher icon as byte data, while the sinaweibo and qq
	        	// branches pass an image URL.
	        	App.mTaskingId = value[0];
	        	ShareParams sp = new ShareParams();
	        	sp.setTitle(ShareParamsFactory.getContentText(activity, 2, null));
	        	sp.setText(ShareParamsFactory.getWechatDescription(activity));
	        	sp.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
	        	sp.setFlag(0);
	        	sp.setImageData(ShareImageUtil.bmpToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher), true));
	        	ShareManager.getInstance().share(SharePlatform.wechat, activity, sp);
	        }else if("sinaweibo".equals(paramsList.get("type"))){
	        	App.mTaskingId = value[0];
	        	ShareParams sp = new ShareParams();
	        	sp.setText(ShareParamsFactory.getContentText(activity, 2, null));
	        	sp.setImageUrl(ShareParamsFactory.getShareImageUrl());        	
	        	ShareManager.getInstance().share(SharePlatform.sinaweibo, activity, sp);
	        }else if("qq".equals(paramsList.get("type"))){
	        	App.mTaskingId = value[0];
	        	ShareParams sp = new ShareParams();
	        	sp.setTitle(ShareParamsFactory.getTitle(activity));
	        	sp.setText(ShareParamsFactory.getContentText(activity, 2, null));
	        	sp.setSiteUrl(ShareParamsFactory.getDuimainSiteUrl());
	        	sp.setImageUrl(ShareParamsFactory.getShareImageUrl());
	        	// The qq type shares to the qzone platform.
	        	ShareManager.getInstance().share(SharePlatform.qzone, activity, sp);
	        }
		}else if(url.contains("app://task_niceapppraise")){//好评
			// Rating completes the task at once. The store page is opened, the id is stored on
			// both App and the activity, and message 0 is sent to baseTaskCompleteHandler without
			// waiting for any result from the store.
			AndroidUtils.openAppStoreRating(activity);
			App.mTaskingId = value[0];
			activity.mMissionId = value[0];
     		activity.baseTaskCompleteHandler.sendEmptyMessage(0);
		}else if(url.contains("app://task_protectlist?mine=1")){
			Intent intent = new Intent(activity,MyProtectActivity.class);
	        intent.putExtra("u", App.myVcard);
	        intent.putExtra("isShowProtectOther", true);
	        activity.startActivity(intent);
		}else if(url.contains("app://task_charge")){
			// In this method, only the wallet route uses startActivityNoClearTop.
			activity.startActivityNoClearTop(new Intent(activity,MyWallet.class));
		}else if(url.contains("app://task_editprofile")){
			activity.startActivity(new Intent(activity,PersonalInfo.class));
		}else if(url.contains("app://task_album")){
			Intent intent =new Intent(activity, PhotoActivity.class);
			intent.putExtra("isMyIcon", true);
			activity.startMyActivity(intent);
		}else if(url.contains("app://task_messagelist")){
			// In this branch, finish is called before the message event is posted, the reverse of
			// the friends branch. On Android, finish does not end the activity immediately, so the
			// post still runs.
			activity.finish();
			DoTaskGotoUtil evtData = new DoTaskGotoUtil();
			evtData.type = goto_message;
	        EventBus.getDefault().post(evtData);
		}else if(url.contains("app://task_bindemail")){
			AnimationUtils.prepareTransition();
			Intent intent = new Intent(activity, EmailBind.class);
			// The key is spelled emialbind, so the receiving screen must read that exact key.
			intent.putExtra("emialbind", 0);
			activity.startMyActivity(intent);
		}else if(url.contains("app://task_teacherandstudents")){
			Intent intent = new Intent(activity, MasterAndApprenticeActivity.class);
			activity.startMyActivity(intent);
		}else if(url.contains("app://task_team?mine=1")){
			Intent intent=new Intent(activity, OrganizationActivity.class);
			activity.startMyActivity(intent);
		}else if(url.contains("app://task_halloffame")){
			Intent intent = new Intent(activity, HallOfFameActivity.class);
			activity.startMyActivity(intent);
		}else if(url.contains("app://task_clientplay?index=")){
			// The index value in the URL is never read. Every match opens the same page, with the
			// current language appended as the lan query parameter.
			WebPageConfig config = new WebPageConfig();
			config.setTitle(activity.getString(R.string.txt_play_meach));
			config.setUrl(App.mVersionConfig.MEACH_INFO+"?lan="+ App.getCurrentLanguage());
			Intent intent = new Intent();
    		intent.setClass(activity, WebViewActivity.class);
    		intent.putExtra("config", config);
			activity.startMyActivity(intent);
		}
	}
}
