/*
 * Handler that turns a notice action into navigation. msg.what picks the action, and msg.obj, when
 * set, is the Intent carrying its extras. Some cases only retarget that Intent with setClass and
 * leave the start to the shared call at the end. The others build and start their own Intent, open
 * a web page, change plaza state or log an event, and clear the flag so nothing more starts. Plaza
 * cases write the shared static PlazaFragment.SHOW_TYPE and the App login flags before calling
 * gotoPlaza.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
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
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;
import com.elvavan.cnmeach.module.task.MissionListActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

class NoticeMsgHandler extends Handler {
	final NoticeMsgActivity activity;

	NoticeMsgHandler(NoticeMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stays true only for cases that set a class on intent; every other case clears it.
		boolean isStartMyActiviy = true;
		Intent intent = null;

		// Most cases read intent without a null check, so they need msg.obj to be an Intent.
		if (msg.obj != null) {
			intent = (Intent) msg.obj;
		}
		switch (msg.what) {
		// Case 100 opens the url extra in a web view; isNeedToken is false when that extra is
		// absent.
		case 100:
			String url = intent.getStringExtra("url");
			boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, null, url, isNeedToken);
			isStartMyActiviy = false;
			break;
		// Case 0 uses no Intent; it only calls setDatingTaskUnreadMsg with the key "at".
		case 0:
			App.setDatingTaskUnreadMsg("at", true);
			isStartMyActiviy = false;
			break;
		// Case 101 needs the jid extra, because equals is called on it. If the jid is the
		// signed-in user's own, the case goes to NewPersonInfo. Any other jid goes to
		// NewFriendInfo, with a User holding only that jid.
		case 101:
			String jid = intent.getStringExtra("jid");

			if (jid.equals(App.myVcard.getJid())) {
				intent.setClass(activity, NewPersonInfo.class);
			} else {
				User user = new User();
				user.setJid(jid);
				intent.putExtra("user", user);
				intent.setClass(activity, NewFriendInfo.class);
			}

			break;
		// Case 103 always asks for a token, unlike case 100, which reads that choice from the
		// Intent.
		case 103:
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, intent.getStringExtra("title"),
					intent.getStringExtra("url"), true);
			isStartMyActiviy = false;

			break;
		case 114:
			intent.setClass(activity, SendPraiseActivity.class);
			intent.putExtra("isSetResultRequest", false);
			break;
		case 104:
			intent.setClass(activity, MyWallet.class);
			intent.putExtra("toPoint", true);
			break;
		// Case 112 switches the plaza to type 0 and clears isLoginPlaza only if the type was
		// different, so repeating it changes nothing.
		case 112:
			if (PlazaFragment.SHOW_TYPE != 0) {
				PlazaFragment.SHOW_TYPE = 0;
				App.isLoginPlaza = false;
			}
			isStartMyActiviy = false;
			break;
		case 298:
			String orgId = intent.getStringExtra("orgid");
			// id stays 0 when orgid is missing or does not parse, because the exception is
			// swallowed; such notices select type 0. Example: "12" gives id 12 and type 1, while
			// "abc" gives 0 and type 0.
			int id = 0;
			try {

				if (orgId != null) {
					id = Integer.parseInt(orgId);
				}
			} catch (Exception e) {
			}

			// A positive id selects plaza type 1, anything else type 0; the login flag of the
			// chosen type is cleared only on a change.
			if (id > 0) {
				if (PlazaFragment.SHOW_TYPE != 1) {
					PlazaFragment.SHOW_TYPE = 1;
					App.isLoginOrgPlaza = false;
				}
			} else {
				if (PlazaFragment.SHOW_TYPE != 0) {
					PlazaFragment.SHOW_TYPE = 0;
					App.isLoginPlaza = false;
				}
			}

			// SHOW_TYPE is set before gotoPlaza is called, whether or not it changed.
			activity.gotoPlaza();
			isStartMyActiviy = false;
			break;
		case 118:
			intent.setClass(activity, NewThrowBallIndexActivity1.class);
			break;

		case 120:
			UmengUtils.onEvent(activity, "REPLY_MSG", null, null);
			isStartMyActiviy = false;
			break;
		case 121:
			// intent was already set above; it is read again here and does not change.
			intent = (Intent) msg.obj;
			// Case 121 copies only the prop extra into a new Intent for the prop detail screen,
			// and logs its event after the start call.
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			Intent in = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			in.putExtra("prop", prop);
			activity.startMyActivity(in);
			UmengUtils.onEvent(activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
			isStartMyActiviy = false;
			break;
		// Cases 122 and 124 both open the gift category screen for the user extra. They differ in
		// event name and in whether the event is logged after the start or before it.
		case 122:
			intent = (Intent) msg.obj;
			User giftUser = (User) intent.getSerializableExtra("user");
			Intent giftIntent = new Intent(activity, GiftCategoryActivity.class);
			giftIntent.putExtra("user", giftUser);
			activity.startMyActivity(giftIntent);
			UmengUtils.onEvent(activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			isStartMyActiviy = false;
			break;
		// Case 123 takes the signed-in user's vcard, not the Intent, so msg.obj may be null here.
		case 123:
			MedalActivity.startIfUserPresent(activity, App.myVcard);
			isStartMyActiviy = false;
			break;
		case 124:
			UmengUtils.onEvent(activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
			intent = (Intent) msg.obj;
			User user = (User) intent.getSerializableExtra("user");
			Intent birthdayGiftIntent = new Intent(activity, GiftCategoryActivity.class);
			birthdayGiftIntent.putExtra("user", user);
			activity.startMyActivity(birthdayGiftIntent);
			isStartMyActiviy = false;
			break;
		// Case 125 builds the same prop detail Intent as case 121 but logs NOTICE_CLICK_RECHARGE.
		case 125:
			intent = (Intent) msg.obj;
			Prop noticeProp = (Prop) intent.getSerializableExtra("prop");
			Intent propIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			propIntent.putExtra("prop", noticeProp);
			activity.startMyActivity(propIntent);
			UmengUtils.onEvent(activity, "NOTICE_CLICK_RECHARGE", null, null);
			isStartMyActiviy = false;
			break;

		// Case 126 ignores msg.obj and opens the hall of fame with a new Intent that has no
		// extras.
		case 126:

			Intent hallOfFameIntent = new Intent(activity, HallOfFameActivity.class);
			activity.startMyActivity(hallOfFameIntent);
			isStartMyActiviy = false;
			break;
		// Like 298 with an organisation id, this clears isLoginOrgPlaza.
		case 129:
			// Case 129 reads no organisation id and always selects type 1.
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = false;
			}
			activity.gotoPlaza();
			isStartMyActiviy = false;
			break;
		case 147:
			intent = (Intent) msg.obj;
			String title = intent.getStringExtra("title");
			String level = intent.getStringExtra("level");
			// level is parsed with -1 as the default, and -1 opens nothing. Example: "5" opens
			// XmissionActivity with isXmission set, and "3" opens MissionListActivity. Both get a
			// MissionInfo with that id and the title.
			int missionID = NumberParseUtil.parseIntOrDefault(level, -1);

			if (missionID != -1) {
				if (missionID == 5) {
					// The incoming Intent is replaced here, so none of its other extras are
					// carried over.
					intent = new Intent(activity, XmissionActivity.class);
					intent.putExtra("isXmission", true);
				} else {
					intent = new Intent(activity, MissionListActivity.class);
				}
				MissionInfo info = new MissionInfo();
				info.setId(missionID);
				info.setTitle(title);
				intent.putExtra("info", info);
				intent.putExtra("isNormal", false);
				activity.startMyActivity(intent);
				isStartMyActiviy = false;
				break;
			} else {

				isStartMyActiviy = false;
				break;
			}

		case 143:
			Intent vauthIntent = new Intent(activity, NewVauthActivity.class);
			activity.startMyActivity(vauthIntent);
			isStartMyActiviy = false;
			break;

		case 144:
			Intent webIntent = (Intent) msg.obj;
			String minUrl = webIntent.getStringExtra("url");
			String webTitle = webIntent.getStringExtra("text");
			isStartMyActiviy = false;
			break;
		case 297:
			intent = (Intent) msg.obj;
			String intimateId = intent.getStringExtra("intimateId");
			isStartMyActiviy = false;
			break;
		// Case 141 forwards only the id extra to the organisation detail screen.
		case 141:
			Intent orgNoticeIntent = (Intent) msg.obj;
			String organizationId = orgNoticeIntent.getStringExtra("id");
			Intent orgIntent = new Intent(activity, OrganizationDetailActivity.class);
			orgIntent.putExtra("id", organizationId);
			activity.startMyActivity(orgIntent);
			isStartMyActiviy = false;
			break;

		// Like cases 101, 104, 114 and 118, cases 201, 203 to 208 and 299 keep the incoming Intent
		// with all its extras and only set the class. Cases 201, 206 and 207 all go to
		// PlazaSendActivity.
		case 201:
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 202:
			isStartMyActiviy = false;
			break;
		case 203:
			intent.setClass(activity, SearchUserActivity.class);
			break;

		case 299:
			intent.setClass(activity, ShowCustomGiftDetailActivity.class);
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
		case 208:
			intent.setClass(activity, MasterAndApprenticeActivity.class);
			break;
		// Case 336 only shows a centred toast and reads no Intent.
		case 336:
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.update_toast_text));
			isStartMyActiviy = false;
			break;
		default:
			isStartMyActiviy = false;
			break;
		}

		if (isStartMyActiviy) {
			// intent here is the msg.obj Intent, with its class set by one of the cases above.
			activity.startMyActivity(intent);
		}
	}
}
