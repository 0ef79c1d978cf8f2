/*
 * Dispatches actions for PlazaAtActivity by msg.what, taking msg.obj, when it is set, as an Intent
 * that carries the action's extras. Each case either acts itself (setting flags, reporting an
 * event, opening a web page, or building and starting its own Intent) and clears isStartActivity,
 * or retargets the incoming Intent and leaves the flag true. After the switch, the incoming Intent
 * is started through startMyActivity only if the flag is still true. Cases that read the Intent
 * need msg.obj to be set.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.gift.ShowCustomGiftDetailActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.mall.PropsMyPropInfoDetailActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;
import com.elvavan.cnmeach.module.task.MissionListActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

class PlazaAtMessageHandler extends Handler {

	private PlazaAtActivity activity;

	PlazaAtMessageHandler(PlazaAtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		Intent intent = null;
		// intent stays null when obj is null, so only cases that never touch it can run then.
		if (msg.obj != null) {
			intent = (Intent) msg.obj;
		}
		// Defaults to true; a case that handles its action itself must set it to false, or the
		// incoming intent is also started below.
		boolean isStartActivity = true;
		switch (msg.what) {
		// Only sets the "at" unread flag; nothing is opened.
		case 0:
			App.setDatingTaskUnreadMsg("at", true);
			isStartActivity = false;
			break;
		case 112:
			// Switches to SHOW_TYPE 0, and clears App.isLoginPlaza, only when the type actually
			// changes; gotoPlaza is called either way.
			if (PlazaFragment.SHOW_TYPE != 0) {
				PlazaFragment.SHOW_TYPE = 0;
				App.isLoginPlaza = false;
			}
			activity.gotoPlaza();
			isStartActivity = false;
			break;
		case 129:
			// Same as 112, but for SHOW_TYPE 1 and App.isLoginOrgPlaza.
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = false;
			}
			activity.gotoPlaza();
			isStartActivity = false;
			break;
		case 114:
			isStartActivity = true;
			// Reuses the incoming intent with all its extras, changing only its target and adding
			// isSetResultRequest false.
			intent.setClass(activity, SendPraiseActivity.class);
			intent.putExtra("isSetResultRequest", false);
			break;
		case 120:
			UmengUtils.onEvent(activity, "REPLY_MSG", null, null);
			isStartActivity = false;
			break;
		case 121:
			// A fresh Intent is built, so only the prop extra is passed on and not the other
			// incoming extras.
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			intent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			intent.putExtra("prop", prop);
			activity.startMyActivity(intent);
			UmengUtils.onEvent(activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
			isStartActivity = false;
			break;
		case 125:

			// Handled like 121, but reports NOTICE_CLICK_RECHARGE.
			Prop rechargeProp = (Prop) intent.getSerializableExtra("prop");
			Intent propDetailIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			propDetailIntent.putExtra("prop", rechargeProp);
			activity.startMyActivity(propDetailIntent);
			UmengUtils.onEvent(activity, "NOTICE_CLICK_RECHARGE", null, null);
			isStartActivity = false;
			break;
		case 122:
			// 收到礼物回送礼物
			User user = (User) intent.getSerializableExtra("user");

			// Passes only the user extra to GiftCategoryActivity; case 124 does the same after
			// reporting its event.
			Intent giftBackIntent = new Intent(activity, GiftCategoryActivity.class);
			giftBackIntent.putExtra("user", user);
			activity.startMyActivity(giftBackIntent);
			UmengUtils.onEvent(activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			isStartActivity = false;
			break;
		case 124:
			UmengUtils.onEvent(activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
			// 送生日礼物
			User birthdayUser = (User) intent.getSerializableExtra("user");
			Intent birthdayGiftIntent = new Intent(activity, GiftCategoryActivity.class);
			birthdayGiftIntent.putExtra("user", birthdayUser);
			activity.startMyActivity(birthdayGiftIntent);
			isStartActivity = false;
			break;
		case 126:
			// 名人榜
			Intent hallOfFameIntent = new Intent(activity, HallOfFameActivity.class);
			activity.startMyActivity(hallOfFameIntent);
			isStartActivity = false;
			break;
		case 123:
			// 查看勋章
			MedalActivity.start(activity, App.myVcard);
			isStartActivity = false;
			break;
		case 101:
			isStartActivity = true;
			// Opens NewPersonInfo when jid equals the logged-in user's own jid, and otherwise
			// NewFriendInfo with a User holding only that jid; the jid extra must be present.
			String jid = intent.getStringExtra("jid");
			if (jid.equals(App.myVcard.getJid()))
				intent.setClass(activity, NewPersonInfo.class);
			else {
				User friend = new User();
				friend.setJid(jid);
				intent.putExtra("user", friend);
				intent.setClass(activity, NewFriendInfo.class);
			}
			// 查看个人资料
			break;
		case 100:
			isStartActivity = false;
			// isNeedToken is false when the extra is absent, while case 103 always asks for the
			// token and also passes a title.
			String url = intent.getStringExtra("url");
			boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);

			WebViewManager.getInstance().gotoSpecUrlActivity(activity, null, url,
					isNeedToken);

			break;
		case 103:
			String pageUrl = intent.getStringExtra("url");
			String title = intent.getStringExtra("title");
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, title, pageUrl, true);
			isStartActivity = false;
			break;
		case 202:
			isStartActivity = false;
			break;
		case 104:
			// Retargets the incoming intent to MyWallet with toPoint true, and the flag keeps its
			// default true.
			intent.setClass(activity, MyWallet.class);
			intent.putExtra("toPoint", true);
			break;
		// Cases that only call setClass keep every extra of the incoming intent and rely on the
		// shared start after the switch.
		case 204:
			isStartActivity = true;
			intent.setClass(activity, NewLookActivity.class);
			break;
		case 205:
			isStartActivity = true;
			intent.setClass(activity, XieHouActivity.class);
			break;
		case 208:
			isStartActivity = true;
			intent.setClass(activity, MasterAndApprenticeActivity.class);
			break;
		case 118:
			isStartActivity = true;
			intent.setClass(activity, NewThrowBallIndexActivity1.class);
			break;
		case 143:
			// 认证授权
			Intent vauthIntent = new Intent(activity, NewVauthActivity.class);
			activity.startMyActivity(vauthIntent);
			isStartActivity = false;
			break;
		case 201:
			// 201, 206 and 207 all open PlazaSendActivity; any difference between them lies only
			// in the extras of the incoming intent.
			isStartActivity = true;
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 206:
			isStartActivity = true;
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 203:
			isStartActivity = true;
			intent.setClass(activity, SearchUserActivity.class);
			break;

		case 207:
			isStartActivity = true;
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 297:
			isStartActivity = false;
			String intimatePlazaId = intent.getStringExtra("intimateId");
			break;
		case 298:
			isStartActivity = false;
			break;
		case 299:
			isStartActivity = true;
			intent.setClass(activity, ShowCustomGiftDetailActivity.class);
			break;
		case 141:
			isStartActivity = false;
			Intent orgIntent = (Intent) msg.obj;
			// A new intent carrying only the "id" extra is built for OrganizationDetailActivity.
			String orgId = orgIntent.getStringExtra("id");
			Intent orgDetailIntent = new Intent(activity, OrganizationDetailActivity.class);
			orgDetailIntent.putExtra("id", orgId);
			activity.startMyActivity(orgDetailIntent);
			break;
		case 144:
			isStartActivity = false;
			Intent advIntent = (Intent) msg.obj;
			String advUrl = advIntent.getStringExtra("url");
			String advTitle = advIntent.getStringExtra("text");

			break;

		case 147:
			isStartActivity = false;
			Intent missionIntent = (Intent) msg.obj;
			String missionLevel = missionIntent.getStringExtra("level");
			String missionTitle = missionIntent.getStringExtra("title");
			// When parsing gives -1, nothing opens. Level 5 goes to XmissionActivity with
			// isXmission true and any other level to MissionListActivity, e.g. "3" opens the
			// mission list with a MissionInfo of id 3.
			int level = NumberParseUtil.parseIntOrDefault(missionLevel, -1);
			if (level != -1) {
				Intent missionPageIntent = null;
				if (level == 5) {
					missionPageIntent = new Intent(activity, XmissionActivity.class);
					missionPageIntent.putExtra("isXmission", true);
				} else {
					missionPageIntent = new Intent(activity, MissionListActivity.class);
				}
				MissionInfo info = new MissionInfo();
				info.setId(level);
				info.setTitle(missionTitle);
				// Both targets get the same MissionInfo, built from the level and title, along
				// with isNormal false.
				missionPageIntent.putExtra("info", info);
				missionPageIntent.putExtra("isNormal", false);
				activity.startMyActivity(missionPageIntent);
			}
			break;

		default:
			// Unknown codes are ignored.
			isStartActivity = false;
			break;
		}
		// The single launch point for an incoming intent that a case has retargeted.
		if (isStartActivity) {
			activity.startMyActivity(intent);
		}
	};

}
