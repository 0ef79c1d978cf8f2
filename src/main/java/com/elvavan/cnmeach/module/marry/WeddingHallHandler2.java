/*
 * Handler that routes navigation requests: msg.what picks the target, and msg.obj, when set, is an
 * Intent carrying the extras. Most cases retarget that same Intent with setClass and leave
 * startActivity true, so it is launched once by startMyActivity at the end. Other cases build a
 * fresh Intent or call a helper themselves and clear the flag. A few return early so that nothing
 * is launched.
 */
package com.elvavan.cnmeach.module.marry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.gift.ShowCustomGiftDetailActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.hotlist.GlobalRankActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.mall.PropsMyPropInfoDetailActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaGift;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.protect.EnableProtectActivity;
import com.elvavan.cnmeach.module.protect.MyProtectActivity;
import com.elvavan.cnmeach.module.protect.ProtectorListActivity;
import com.elvavan.cnmeach.module.protect.UpGreadeProtectActivity;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;
import com.elvavan.cnmeach.module.setting.VoiceBroadCastSettingActivity;
import com.elvavan.cnmeach.module.task.MissionListActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

@SuppressLint("HandlerLeak") 
class WeddingHallHandler2 extends Handler {  
	final WeddingHallActivity activity;
	
    WeddingHallHandler2(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override  
    public void handleMessage(Message msg) {  
        // Starts out true; cases that navigate on their own or do nothing set it to false so that
        // the final launch is skipped.
        boolean startActivity = true;         
        Intent intent = null;
        // Cases that read extras from intent need a non-null Intent in msg.obj; cases such as 112,
        // 126 and 143 do not touch it.
        if (msg.obj != null) {
        	intent = (Intent)msg.obj;
		}
        switch (msg.what) {
		// Opens the url extra in a web view with no title; isNeedToken defaults to false when
		// absent.
		case 100: {
			String link = intent.getStringExtra("url");
			boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, null, link, isNeedToken);
			startActivity = false;
		}
			break;
		case 101:
			// Opens the profile for jid, marked isComeWed. Tapping your own jid returns without
			// launching anything.
			String jid = intent.getStringExtra("jid");
			if(!jid.equals(App.myVcard.getJid())){
				User user = new User();
				user.setJid(jid);
				intent.putExtra("user", user);
				intent.putExtra("isComeWed", true);
				intent.setClass(activity, NewFriendInfo.class);
			}else{
				startActivity = false;
				return;
			}
			break;
		case 103: {
			// Like 100, but it passes the title extra and always asks for the token.
			String url = intent.getStringExtra("url");
			String title = intent.getStringExtra("title");
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, title, url, true);
			startActivity = false;
		}
			break;
		case 104: //打开至钻石购买界面
			// The reused intent also gets toPoint set to true.
			intent.setClass(activity, MyWallet.class);
			intent.putExtra("toPoint", true);
			break;
		case 112:
			// Switches the plaza to show type 0 and resets App.isLoginPlaza only when the type
			// actually changes; gotoPlaza then does the navigation.
			if (PlazaFragment.SHOW_TYPE != 0) {
				PlazaFragment.SHOW_TYPE = 0;
				App.isLoginPlaza = false;
			}
			activity.gotoPlaza();
			startActivity = false;
			break;
		case 114:
			intent.setClass(activity, SendPraiseActivity.class);
			intent.putExtra("isSetResultRequest", false);
			break;
		case 118:
			intent.setClass(activity, NewThrowBallIndexActivity1.class);
			break;
		case 120:
			// Only records the REPLY_MSG event; nothing is launched.
			UmengUtils.onEvent(activity, "REPLY_MSG", null, null);
			startActivity = false;
			break;
		case 121:
			// Builds a new Intent holding only the prop extra, launches the prop detail screen
			// directly and logs an event. Any other extras on the incoming intent are dropped.
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			intent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			intent.putExtra("prop", prop);
			activity.startMyActivity(intent);
			UmengUtils.onEvent(activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
			startActivity = false;
			break;
		case 122:
			// Same pattern with the user extra, opening the gift category screen.
			User propUser = (User) intent.getSerializableExtra("user");
			intent = new Intent(activity, GiftCategoryActivity.class);
			intent.putExtra("user", propUser);
			activity.startMyActivity(intent);
			UmengUtils.onEvent(activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			startActivity = false;
			break;
		case 123:
			// Opens the medal screen for the current user's vcard through MedalActivity.start.
			MedalActivity.start(activity, 
					App.myVcard);
			startActivity = false;
			break;
		case 124: //点击进入选择礼物页面
			// Same as 122, except that the event is logged before the launch.
			UmengUtils.onEvent(activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
			User friend = (User) intent.getSerializableExtra("user");
			intent = new Intent(activity, GiftCategoryActivity.class);
			intent.putExtra("user", friend);
			activity.startMyActivity(intent);
			startActivity = false;
			break;
		case 125:
			// Identical to 121 apart from the event name. It reuses the prop variable declared in
			// case 121, which the shared switch scope allows.
			prop = (Prop) intent.getSerializableExtra("prop");
			intent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			intent.putExtra("prop", prop);
			activity.startMyActivity(intent);
			UmengUtils.onEvent(activity, "NOTICE_CLICK_RECHARGE", null, null);
			startActivity = false;
			break;
		case 126:
			intent = new Intent(activity, HallOfFameActivity.class);
			activity.startMyActivity(intent);
			startActivity = false;
			break;
		case 129: //点击进入机构广场
			// Same as 112 for show type 1, resetting App.isLoginOrgPlaza instead.
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = false;
			}
			activity.gotoPlaza();
			startActivity = false;
			break;
		case 130:
			// 130 and 140 open the same rank screen and differ only in the type extra, 1 or 0.
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward by clearing the
			// activities above it.
			intent.setClass(activity, GlobalRankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", 1);
			break;
		case 140:
			intent.setClass(activity, GlobalRankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", 0);
			break;
		case 141: {
			// Reads the organization id from msg.obj and opens the detail screen with a new Intent
			// that carries only that id.
			String orgId = ((Intent) msg.obj).getStringExtra("id");
			Intent detailIntent = new Intent(activity, OrganizationDetailActivity.class);
			detailIntent.putExtra("id", orgId);
			activity.startMyActivity(detailIntent);
			startActivity = false;
		}
			break;
		case 143:
			intent = new Intent(activity, NewVauthActivity.class);
			activity.startMyActivity(intent);
			startActivity = false;
			break;
		case 147: {
			Intent intent1 = (Intent) msg.obj;
			String level = intent1.getStringExtra("level");
			String title = intent1.getStringExtra("title");
			// The level extra falls back to -1. A level that yields 5 opens XmissionActivity with
			// isXmission; any other value opens MissionListActivity. A result of -1 launches
			// nothing.
			int id = NumberParseUtil.parseIntOrDefault(level, -1);
			if (id != -1) {
				if (id == 5) {
					intent1 = new Intent(activity, 
							XmissionActivity.class);
					intent1.putExtra("isXmission", true);
				} else {
					intent1 = new Intent(activity, 
							MissionListActivity.class);
				}
				MissionInfo missionInfo = new MissionInfo();
				missionInfo.setId(id);
				missionInfo.setTitle(title);
				intent1.putExtra("info", missionInfo);
				intent1.putExtra("isNormal", false);
				activity.startMyActivity(intent1);
			}
			startActivity = false;
		}
			break;
		case 201:
			// 201, 206 and 207 all retarget to the plaza send screen with the incoming extras
			// unchanged.
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 203:
			intent.setClass(activity, SearchUserActivity.class);
			break;
		case 204:
			intent.setClass(activity, NewLookActivity.class);
			break;
		case 205:
			intent.setClass(activity, XieHouActivity.class);
			break;
		case 206:
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 207:
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 202:
			// Returns at once, so nothing is launched.
			return;
		case 208:
			intent.setClass(activity, MasterAndApprenticeActivity.class);
			break;
		case 300:
			intent.setClass(activity, VoiceBroadCastSettingActivity.class);
			break;
		case 301:
			String protectJid = intent.getStringExtra("jid");
			String sex = intent.getStringExtra("sex");
			// For your own jid, the relation is first marked with setOtherProtect(true), then your
			// protection screen opens with the vcard. Any other jid opens the protector list with
			// jid and sex.
			if(protectJid.equals(App.myVcard.getJid())){
				intent.setClass(activity, MyProtectActivity.class);
				App.myVcard.getRelation().setOtherProtect(true);
				intent.putExtra("u", App.myVcard);
			}else{
				intent.setClass(activity, ProtectorListActivity.class);
				intent.putExtra("jid", protectJid);
				intent.putExtra("sex", sex);
			}
			break;
		case 302:
			String buyProtectJid = intent.getStringExtra("jid");
			// Opens the enable-protection screen with isBuyProtect set to true.
			intent.putExtra("isBuyProtect", true);
			intent.setClass(activity, EnableProtectActivity.class);
			intent.putExtra("jid", buyProtectJid);
			break;
		case 303:
			String upgradeProtectJid = intent.getStringExtra("jid");
			intent.setClass(activity, UpGreadeProtectActivity.class);
			intent.putExtra("jid", upgradeProtectJid);
			break;
		case 304:
			// Opens your own protection screen with the vcard and isShowProtectOther set to true.
			intent.setClass(activity, MyProtectActivity.class);
			intent.putExtra("u", App.myVcard);
			intent.putExtra("isShowProtectOther", true);
			break;
		case 299:
			intent.setClass(activity, ShowCustomGiftDetailActivity.class);
			break;
		case 298:
			// Consumes the message without launching anything.
			startActivity = false;
			break;
		case 119:
			// Shows a plaza gift popup anchored on main_layout only when the plazagift extra is
			// present; no screen is launched either way.
			PlazaGift plazaGift = (PlazaGift) ((Intent) msg.obj).getSerializableExtra("plazagift");
			if (plazaGift != null) {
				GiftPopManager.getInstance().showPlazaGiftFileUpdate(activity, activity.findViewById(R.id.main_layout), plazaGift, "WeddingHallActivity", null);
			}
			startActivity = false;
			break;
		default:
			// Codes not listed are ignored.
			startActivity = false;
			break;
		}
        // Every case that reaches here with the flag still true has retargeted the Intent taken
        // from msg.obj.
        if(startActivity)
        	activity.startMyActivity(intent);
    }  
}
