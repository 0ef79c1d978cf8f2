/*
 * Handles notice-screen Messages by their what code, turning each into a screen start, a web page,
 * a dialog, a log event or a call back into the activity. Most codes read extras from the Intent
 * carried in msg.obj. Some codes retarget that same Intent with setClass and raise startResult, so
 * that one startMyActivity call after the switch launches it. Other codes build a fresh Intent and
 * start it at once. Several codes also change shared state before acting: PlazaFragment.SHOW_TYPE,
 * App flags, App.myVcard, or the activity's currentMarryId. Codes not listed fall to default and
 * do nothing.
 */
package com.elvavan.cnmeach.module.notice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.VendorManager;
import com.elvavan.cnmeach.common.util.VipNavigator;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.account.ChanagePwd;
import com.elvavan.cnmeach.module.evaluate.SendPraiseActivity;
import com.elvavan.cnmeach.module.game.ChooiceCardActivity;
import com.elvavan.cnmeach.module.game.RacetrackActivity;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.gift.ShowCustomGiftDetailActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.mall.PropsMallMainActivity;
import com.elvavan.cnmeach.module.mall.PropsMyPropInfoDetailActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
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
import com.elvavan.cnmeach.module.task.NewTaskActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

class NoticeMessageHandler extends Handler {
	/**
	 * Most branches act through this activity, starting screens, calling its helpers, or reading
	 * and writing its fields such as currentMarryId and giftParentView.
	 */
	final OfflineMsgActivity activity;
	NoticeMessageHandler(OfflineMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		// Codes that read extras from intent assume msg.obj was set; if it is null, intent stays null
		// and those branches throw.
		Intent intent = null;
		// Set by branches that retarget intent itself; the single start at the end reuses the
		// incoming Intent with all its original extras.
		boolean startResult = false;
		if (msg.obj != null) {
			intent = (Intent) msg.obj;
		}
		switch (msg.what) {
			// Code 0 does not touch the Intent, so it works with a null msg.obj.
			case 0:
				activity.updataMsgAndNoticeCount();
				break;

		case 100: {
			String url = intent.getStringExtra("url");
			Boolean isNeedToken = intent.getBooleanExtra("isNeedToken",false);
			// A missing isNeedToken extra counts as false, and the flag only picks the last
			// argument passed to gotoSpecUrlActivity.
			if (isNeedToken) {
				WebViewManager.getInstance().gotoSpecUrlActivity(activity,null,url,true);
			} else {
				WebViewManager.getInstance().gotoSpecUrlActivity(activity,null,url,false);
			}
			break;
		}

		case 101: {
			String jid = intent.getStringExtra("jid");
			// jid must be present, because a null extra throws on equals. A match with the
			// logged-in card opens the own-profile screen with the incoming extras. Any other jid
			// opens the friend screen with a User that carries only that jid.
			if (jid.equals(App.myVcard.getJid())) {
				intent.setClass(activity, NewPersonInfo.class);
			} else {
				User user = new User();
				user.setJid(jid);
				intent.putExtra("user", user);
				intent.setClass(activity, NewFriendInfo.class);
			}
			startResult = true;
			break;
		}

		case 103: {
			String url = intent.getStringExtra("url");
			String title = intent.getStringExtra("title");
			// Unlike code 100, this passes the title and always passes true as the last argument.
			WebViewManager.getInstance().gotoSpecUrlActivity(activity,title,url,true);
			break;
		}

		case 104:
			intent.setClass(activity, MyWallet.class);
			intent.putExtra("toPoint", true);
			startResult = true;
			break;

			case 112:
				// The plaza is switched to type 0 before it opens. App.isLoginPlaza is cleared
				// only when the type actually changes, so reopening the same type leaves the flag
				// as it was.
				if (PlazaFragment.SHOW_TYPE != 0) {
					PlazaFragment.SHOW_TYPE = 0;
					App.isLoginPlaza = false;
				}
				activity.gotoPlaza();
				break;

		case 114:
			intent.setClass(activity, SendPraiseActivity.class);
			intent.putExtra("isSetResultRequest", false);
			startResult = true;
			break;

		case 118:
			intent.setClass(activity, NewThrowBallIndexActivity1.class);
			startResult = true;
			break;

		case 119: {
			PlazaGift plazaGift = ((PlazaGift) intent.getSerializableExtra("plazagift"));
			// An absent extra gives null, and then no popup is shown.
			if (plazaGift != null) {

				GiftPopManager.getInstance().showPlazaGiftFileUpdate(activity, activity.giftParentView, plazaGift, "OfflineMsgActivity", null);
			}

			break;
		}

		case 120: {
			UmengUtils.logEvent(activity, "REPLY_MSG", null, null);
			break;
		}

		case 121: {
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			// A fresh Intent holds only the prop, which may be null. The event is logged after the
			// start call.
			Intent propIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			propIntent.putExtra("prop", prop);
			activity.startMyActivity(propIntent);
			UmengUtils.logEvent(activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
			break;
		}

		case 122: {
			User fromuser = (User) intent.getSerializableExtra("user");
			// Codes 122 and 124 both open the gift screen for the user in the extra. They differ
			// only in the event name and in whether logging comes before or after the start.
			Intent giftIntent = new Intent(activity, GiftCategoryActivity.class);
			giftIntent.putExtra("user", fromuser);
			activity.startMyActivity(giftIntent);
			UmengUtils.logEvent(activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			break;
		}

		case 123:
			// This uses the logged-in card rather than msg.obj. Codes 123, 125, 126, 130, 140, 143
			// and 150 never read the Intent.
			MedalActivity.startIfUserPresent(activity, App.myVcard);
			break;

		case 124: {
			UmengUtils.logEvent(activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
			User bdUser = (User) intent.getSerializableExtra("user");
			Intent giftIntent = new Intent(activity, GiftCategoryActivity.class);
			giftIntent.putExtra("user", bdUser);
			activity.startMyActivity(giftIntent);
			break;
		}

		case 125: {
			Intent mallIntent = new Intent();
			mallIntent.setClass(activity, PropsMallMainActivity.class);
			mallIntent.putExtra("first", false);
			activity.startMyActivity(mallIntent);
			UmengUtils.logEvent(activity, "NOTICE_CLICK_RECHARGE", null, null);
			break;
		}

		case 126:{
			Intent hallIntent = new Intent(activity, HallOfFameActivity.class);
			activity.startMyActivity(hallIntent);
			break;
		}

		case 129: {
			// This mirrors code 112 for plaza type 1, clearing App.isLoginOrgPlaza only when the
			// type changes.
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = false;
			}

			activity.gotoPlaza();
			break;
		}

		case 130: {
			// Codes 130 and 140 open the same ranking screen, with 1 and 0 as the argument.
			NewRankingActivity.start(activity, 1);
			break;
		}

		case 140: {
			NewRankingActivity.start(activity,0);
			break;
		}
		case 141: {
			// This reads msg.obj directly, which is the same object as intent whenever msg.obj is
			// set.
			String orgId = ((Intent) msg.obj).getStringExtra("id");
			Intent toOrganizationDetailActivityIntent = new Intent(activity, OrganizationDetailActivity.class);
			toOrganizationDetailActivityIntent.putExtra("id", orgId);
			activity.startMyActivity(toOrganizationDetailActivityIntent);
			break;
		}

		case 143: {
			Intent vauthIntent = new Intent(activity, NewVauthActivity.class);
			activity.startMyActivity(vauthIntent);
			break;
		}

		case 144: {
			Intent shareToIntent = (Intent) msg.obj;
			String url = shareToIntent.getStringExtra("url");
			String text = shareToIntent.getStringExtra("text");
			String to = shareToIntent.getStringExtra("to");
			String content = "";
			try {
				// The text is URL-decoded as UTF-8, so "a%20b" becomes "a b". If decoding throws,
				// for example on a null text or a malformed escape, the raw extra is shared
				// instead.
				content = URLDecoder.decode(text, "UTF-8");
			} catch (Exception e) {
				content = shareToIntent.getStringExtra("text");
			}
			activity.shareTo(content, url, to);
			break;
		}

		case 147: {
			Intent missionIntent = (Intent) msg.obj;
			String level = missionIntent.getStringExtra("level");
			String title = missionIntent.getStringExtra("title");
			// A result of -1, the fallback given to the parser, skips the whole branch. So does a
			// literal "-1" level.
			int levelInt = NumberParseUtil.parseIntOrDefault(level, -1);
			if (levelInt != -1) {
				Intent toMissionList = null;
				// Level 5 opens the X-mission screen flagged isXmission. Any other level, such as
				// "3", opens the mission list with a MissionInfo whose id is 3.
				if (levelInt == 5) {
					toMissionList = new Intent(activity, XmissionActivity.class);
					toMissionList.putExtra("isXmission", true);
				} else {
					toMissionList = new Intent(activity, MissionListActivity.class);
				}
				MissionInfo mission = new MissionInfo();
				mission.setId(levelInt);
				mission.setTitle(title);
				toMissionList.putExtra("info", mission);
				toMissionList.putExtra("isNormal", false);
				activity.startMyActivity(toMissionList);
			}
			break;
		}

		case 150: {
			// Codes 150 and 304 open the same protect screen for the logged-in card. Here a fresh
			// Intent is built; code 304 reuses the incoming one with all its extras.
			Intent protectIntent = new Intent(activity, MyProtectActivity.class);
			protectIntent.putExtra("u", App.myVcard);
			protectIntent.putExtra("isShowProtectOther", true);
			activity.startMyActivity(protectIntent);
			break;
		}

		// Codes 201, 206 and 207 are handled identically, opening the plaza send screen with the
		// incoming extras.
		case 201:
			intent.setClass(activity, PlazaSendActivity.class);
			startResult = true;
			break;
		// Codes 202, 298 and 314 are accepted and ignored.
		case 202:
			break;
		case 203:
			intent.setClass(activity, SearchUserActivity.class);
			startResult = true;
			break;

		case 204:
			intent.setClass(activity, NewLookActivity.class);
			startResult = true;
			break;

		case 205:
			intent.setClass(activity, XieHouActivity.class);
			startResult = true;
			break;
		case 206:
			intent.setClass(activity, PlazaSendActivity.class);
			startResult = true;
			break;
		case 207:
			intent.setClass(activity, PlazaSendActivity.class);
			startResult = true;
			break;
		case 208:
			intent.setClass(activity, MasterAndApprenticeActivity.class);
			startResult = true;
			break;

		case 297: {
			// The id is passed on as read, even when it is null.
			String intimateId = intent.getStringExtra("intimateId");
			activity.handleIntimate(intimateId);
			break;
		}
		case 298:
			break;
		case 299:
			intent.setClass(activity, ShowCustomGiftDetailActivity.class);
			startResult = true;
			break;

		case 300:
			intent.setClass(activity, VoiceBroadCastSettingActivity.class);
			startResult = true;
			break;

		case 301: {
			String jid = intent.getStringExtra("jid");
			String sex = intent.getStringExtra("sex");
			// For the user's own jid, the shared card's relation is marked otherProtect before the
			// card is attached. The change stays on App.myVcard after the screen closes.
			if (jid.equals(App.myVcard.getJid())) {
				intent.setClass(activity, MyProtectActivity.class);
				App.myVcard.getRelation().setOtherProtect(true);
				intent.putExtra("u", App.myVcard);
				startResult = true;
			} else {
				intent.setClass(activity, ProtectorListActivity.class);
				intent.putExtra("jid", jid);
				intent.putExtra("sex", sex);
				startResult = true;
			}
			break;
		}

		case 302: {
			String jid = intent.getStringExtra("jid");
			// jid is read and written back under the same key, so only isBuyProtect and the target
			// class are new.
			intent.putExtra("isBuyProtect", true);
			intent.setClass(activity, EnableProtectActivity.class);
			intent.putExtra("jid", jid);
			startResult = true;
			break;
		}

		case 303: {
			String jid = intent.getStringExtra("jid");
			intent.setClass(activity, UpGreadeProtectActivity.class);
			intent.putExtra("jid", jid);
			startResult = true;
			break;
		}
		case 304:
			intent.setClass(activity, MyProtectActivity.class);
			intent.putExtra("u", App.myVcard);
			intent.putExtra("isShowProtectOther", true);
			startResult = true;
			break;

		case 305:
			// Codes 305, 306 and 307 are handled identically. currentMarryId stays set afterwards,
			// and BuyInvitationTask reads that same field.
			activity.currentMarryId = intent.getStringExtra("marryId");
			// 更新某个通知的状态
			activity.updateNoticeState(activity.currentMarryId);
			break;

		case 306:
			activity.currentMarryId = intent.getStringExtra("marryId");
			// 更新某个通知的状态

			activity.updateNoticeState(activity.currentMarryId);
			break;
		case 307:
			activity.currentMarryId = intent.getStringExtra("marryId");
			// 更新某个通知的状态
			activity.updateNoticeState(activity.currentMarryId);
			break;

		case 308: {
			activity.currentMarryId = intent.getStringExtra("marryId");
			String fromJid = intent.getStringExtra("fromJid");
			ArrayList fromUsers = new ArrayList();
			// The sender's jid becomes a one-element guest list, which is sent with the marry id
			// that was just stored.
			fromUsers.add(new User(fromJid));
			activity.inviteGuests(fromUsers,activity.currentMarryId);

			break;
		}
		case 309: {
			String msgId = intent.getStringExtra("msgId");
			// A new Message carrying only msgId is passed to removeSystemMessage. The database row
			// is deleted first, and the counts and the list are refreshed after that.
			net.dalrira.Message message = new net.dalrira.Message();
			message.setMsgId(msgId);
			App.dbUtil.deleteSystemMsgById(message.getMsgId());
			activity.removeSystemMessage(message);
			activity.updataMsgAndNoticeCount();
			activity.refreshList();

			break;
		}

		case 311:
		// Codes 311 and 312 share this branch. The yes_or_no extra, not the code, carries the
		// answer.
		case 312: {
			String marryid = intent.getStringExtra("marryId");
			String yesOrNo = intent.getStringExtra("yes_or_no");
			activity.replyWeddingTreat(marryid, yesOrNo);
			break;
		}

		case 314:
			break;

		case 315:
			intent.setClass(activity, ChooiceCardActivity.class);
			startResult = true;
			break;

		case 316:
			intent.setClass(activity, RacetrackActivity.class);
			startResult = true;
			break;

		case 322: {

			String vendor = ((Intent) msg.obj).getStringExtra("vendor");

			VendorManager.getInstance().handleVendor(vendor);

			break;
		}

		case 324: {
			// A missing shareTxt reaches the popup as null.
			String sharetxt = intent.getStringExtra("shareTxt");
			App.createSharePopupWindow(activity, sharetxt,false);
			break;
		}

		case 325: {
			// When App.isThreeLoginSet is false, the password screen opens. When it is true, a
			// one-button dialog with the string_you_have_set_pwd message is shown and nothing
			// starts.
			if (!App.isThreeLoginSet) {
				intent.setClass(activity, ChanagePwd.class);
				startResult = true;
			} else {
				AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(activity, false);
				dialog.setMessage(activity.getString(R.string.string_you_have_set_pwd));
				dialog.setTitle(activity.getString(R.string.home_dialog_title));
				dialog.showDialog();
			}
			break;
		}

		case 326: {
			intent.setClass(activity, NewTaskActivity.class);
			startResult = true;
			break;
		}

		case 327: {
			// The prop goes straight to directSendGift, with no null check.
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			VipNavigator.directSendGift(activity,prop);
			break;
		}

		// Unknown codes leave startResult false, so nothing is launched.
		default:
			break;
		}

		// Runs only for branches that set startResult, after the switch, so each of them must have
		// retargeted intent.
		if (startResult) {
			activity.startMyActivity(intent);
		}
	}
}
