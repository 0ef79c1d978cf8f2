/*
 * Dispatches actions from message items, keyed by msg.what, with msg.obj carrying an Intent whose
 * extras hold the arguments. Many cases point that same Intent at a target screen and set
 * needStartActivity, so that one startMyActivity call at the end launches it. Others build a fresh
 * Intent and launch it on the spot. Others call back into the activity for marriage, intimacy,
 * mentor and deletion flows, open web pages, send an XMPP organization reply, or only change
 * app-wide state. Codes without a case, and 120, 202 and 298, do nothing.
 */
package com.elvavan.cnmeach.module.notice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.AndroidUtils;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PropHelper;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.VendorManager;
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
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

class OfflineMsgHandler extends Handler {

	final OfflineMsgActivity activity;

	OfflineMsgHandler(OfflineMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cases that read intent need a non-null Intent in msg.obj, because the cast is unchecked
		// and intent stays null otherwise.
		Intent intent = null;
		if (msg.obj != null) {
			intent = (Intent) msg.obj;
		}
		// Only cases that reuse the incoming Intent set this; cases that build their own Intent
		// launch it directly.
		boolean needStartActivity = false;
		switch (msg.what) {
		case 119:
			// This case reads msg.obj itself and shows the popup only when the plazagift extra is
			// present.
			PlazaGift gift = (PlazaGift) ((Intent) msg.obj).getSerializableExtra("plazagift");

			if (gift != null) {
				GiftPopManager.getInstance().showPlazaGiftFileUpdate(activity, activity.anchorView, gift, "OfflineMsgActivity", null);
			}
			break;
		case 3:
			// Refreshes the unread counts and the left-side count, then flags the system unread
			// state in App.
			activity.updataMsgAndNoticeCount();
			activity.refreshLeftNewNum(null);
			App.setDatingTaskUnreadMsg("system", true);
			break;
		case 149:
			AndroidUtils.openNotificationSettings(activity);
			break;
		case 104:
			// Because the incoming Intent is reused, all of its existing extras travel on to
			// MyWallet along with toPoint.
			needStartActivity = true;
			intent.setClass(activity, MyWallet.class);
			intent.putExtra("toPoint", true);
			break;
		case 150:
			// Cases 150 and 304 do the same thing: they open MyProtectActivity for the current
			// user with isShowProtectOther set.
			needStartActivity = true;
			intent.setClass(activity, MyProtectActivity.class);
			intent.putExtra("u", App.myVcard);
			intent.putExtra("isShowProtectOther", true);
			break;
		case 304:
			needStartActivity = true;
			intent.setClass(activity, MyProtectActivity.class);
			intent.putExtra("u", App.myVcard);
			intent.putExtra("isShowProtectOther", true);
			break;
		case 315:
			needStartActivity = true;
			intent.setClass(activity, ChooiceCardActivity.class);
			break;
		case 316:
			needStartActivity = true;
			intent.setClass(activity, RacetrackActivity.class);
			break;
		case 301:
			// If the jid is the user's own, the relation is marked as other-protect and
			// MyProtectActivity opens; for any other jid, that user's protector list opens with
			// jid and sex copied back. The jid extra must be present, because equals is called on
			// it.
			needStartActivity = true;
			String otherUid = intent.getStringExtra("jid");
			String uSex = intent.getStringExtra("sex");
			if (otherUid.equals(App.myVcard.getJid())) {
				needStartActivity = true;
				intent.setClass(activity, MyProtectActivity.class);
				App.myVcard.getRelation().setOtherProtect(true);
				intent.putExtra("u", App.myVcard);
			} else {
				intent.setClass(activity, ProtectorListActivity.class);
				intent.putExtra("jid", otherUid);
				intent.putExtra("sex", uSex);
			}
			break;

		case 101:
			// An own jid opens the self profile; any other jid is wrapped in a User with only the
			// jid set and passed as user to the friend profile.
			String jid = intent.getStringExtra("jid");
			if (jid.equals(App.myVcard.getJid())) {
				intent.setClass(activity, NewPersonInfo.class);
			} else {
				User user = new User();
				user.setJid(jid);
				intent.putExtra("user", user);
				intent.setClass(activity, NewFriendInfo.class);
			}

			needStartActivity = true;
			break;
		case 105:
			// The type defaults to -1 when the extra is absent and is passed on unchanged.
			int type = intent.getIntExtra("type", -1);
			NewRankingActivity.start(activity, type);
			break;
		case 302:
			String otherUserJid = intent.getStringExtra("jid");
			needStartActivity = true;
			intent.setClass(activity, EnableProtectActivity.class);
			intent.putExtra("isBuyProtect", true);
			intent.putExtra("jid", otherUserJid);
			break;
		case 299:
			needStartActivity = true;
			intent.setClass(activity, ShowCustomGiftDetailActivity.class);
			break;
		case 303:
			String upgradeUserJid = intent.getStringExtra("jid");
			needStartActivity = true;
			intent.setClass(activity, UpGreadeProtectActivity.class);
			intent.putExtra("jid", upgradeUserJid);
			break;
		case 120:
			break;
		case 106:
			needStartActivity = true;
			intent.setClass(activity, MyWallet.class);
			break;
		case 203:
			needStartActivity = true;
			intent.setClass(activity, SearchUserActivity.class);
			break;
		case 204:
			needStartActivity = true;
			intent.setClass(activity, NewLookActivity.class);
			break;
		case 205:
			needStartActivity = true;
			intent.setClass(activity, XieHouActivity.class);
			break;
		case 201:
			needStartActivity = true;
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 112:
			// The plaza is switched to show type 0; the login flag is cleared only when the type
			// actually changes.
			if (PlazaFragment.SHOW_TYPE != 0) {
				PlazaFragment.SHOW_TYPE = 0;
				App.isLoginPlaza = false;
			}
			activity.gotoPlaza();
			break;
		case 202:
			break;
		case 121:
			// 跳到详情
			Prop prop = (Prop) intent.getSerializableExtra("prop");
			// A new Intent is built, so only the prop extra reaches the detail screen; the
			// tracking event is logged after the launch.
			Intent propIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
			propIntent.putExtra("prop", prop);
			activity.startMyActivity(propIntent);
			UmengUtils.recordEvent(activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
			break;
		case 125:
			// 道具商城activity
			Intent propMallIntent = new Intent();
			propMallIntent.setClass(activity, PropsMallMainActivity.class);
			propMallIntent.putExtra("first", false);
			activity.startMyActivity(propMallIntent);
			UmengUtils.recordEvent(activity, "NOTICE_CLICK_RECHARGE", null, null);
			break;
		case 122:
			// Cases 122 and 124 differ only in the logged event name; both open the gift category
			// for the user in the user extra.
			User backgiftUser = (User) intent.getSerializableExtra("user");
			Intent backgiftIntent = new Intent(activity, GiftCategoryActivity.class);
			backgiftIntent.putExtra("user", backgiftUser);
			activity.startMyActivity(backgiftIntent);
			UmengUtils.recordEvent(activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			break;
		case 124:
			User birthdayUser = (User) intent.getSerializableExtra("user");
			Intent birthDayGiftIntent = new Intent(activity, GiftCategoryActivity.class);
			birthDayGiftIntent.putExtra("user", birthdayUser);
			activity.startMyActivity(birthDayGiftIntent);
			UmengUtils.recordEvent(activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
			break;
		case 123:
			MedalActivity.startIfUserPresent(activity, App.myVcard);
			break;
		case 126:
			Intent hallOfFameIntent = new Intent(activity, HallOfFameActivity.class);
			activity.startMyActivity(hallOfFameIntent);
			break;
		case 114:
			needStartActivity = true;
			intent.setClass(activity, SendPraiseActivity.class);
			intent.putExtra("isSetResultRequest", false);
			break;
		case 318:
			needStartActivity = true;
			intent.setClass(activity, MyWallet.class);
			break;
		case 208:
			needStartActivity = true;
			intent.setClass(activity, MasterAndApprenticeActivity.class);
			break;
		case 140:
			// Cases 140 and 130 open the rankings with fixed types 0 and 1, whereas 105 reads the
			// type from an extra.
			NewRankingActivity.start(activity, 0);
			break;
		case 130:
			NewRankingActivity.start(activity, 1);
			break;
		case 128:
			String url = intent.getStringExtra("url");
			WebViewManager.getInstance().gotoEventWeb(activity, url, null);
			break;
		case 103:
			String titleStr = intent.getStringExtra("title");
			String urlStr = intent.getStringExtra("url");
			// Unlike case 100, this case always passes true for the token flag and also supplies a
			// title.
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, titleStr, urlStr, true);
			break;
		case 325:
			// When isThreeLoginSet is true, a one-button notice is shown and nothing launches;
			// otherwise the incoming Intent opens ChanagePwd.
			if (App.isThreeLoginSet) {
				AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(activity, false);
				dialog.setMessage(activity.getString(R.string.string_you_have_set_pwd));
				dialog.setTitle(activity.getString(R.string.home_dialog_title));
				dialog.showDialog();
			} else {
				needStartActivity = true;
				intent.setClass(activity, ChanagePwd.class);
			}
			break;
		case 323:
			String orgId = intent.getStringExtra("org");
			String orgAction = intent.getStringExtra("action");
			// The reply is sent only when sending is enabled and both the org and action extras
			// are non-empty. The loading progress is shown before an IQ carrying orgid and answer
			// is sent under the rspinvite namespace.
			if (App.isSendDataEnable()) {
				if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgAction)) {
					activity.showLoadingProgress();

					ArrayList<RequestParam> params = new ArrayList<RequestParam>();
					RequestParam org = new RequestParam("orgid");
					org.setValue(orgId);
					params.add(org);

					RequestParam action = new RequestParam("answer");
					action.setValue(orgAction);
					params.add(action);

					XmppSender.send(XmppSender.buildIq(params, IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:organzations:rspinvite"),
							"jabber:iq:organzations:rspinvite"));

				}
			}
			break;
		case 141:
			// Cases 141, 322 and 144 cast msg.obj again rather than using intent; it is the same
			// object.
			Intent orgIntent = (Intent) msg.obj;
			String id = orgIntent.getStringExtra("id");
			Intent detailIntent = new Intent(activity, OrganizationDetailActivity.class);
			detailIntent.putExtra("id", id);
			activity.startMyActivity(detailIntent);
			break;
		case 336:
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.update_toast_text));
			break;
		case 322:
			Intent webIntent = (Intent) msg.obj;
			String vendor = webIntent.getStringExtra("vendor");
			VendorManager.getInstance().setVendor(vendor);
			break;
		case 144:
			Intent applyMasterIntent = (Intent) msg.obj;
			String masterUrl = applyMasterIntent.getStringExtra("url");
			String masterTitle = applyMasterIntent.getStringExtra("text");
			String masterTo = applyMasterIntent.getStringExtra("to");
			String decodeTitle;
			// The title is URL-decoded as UTF-8. If decoding throws, for example on a malformed
			// percent escape or a missing extra, the raw extra is passed on instead.
			try {
				decodeTitle = URLDecoder.decode(masterTitle, "UTF-8");
			} catch (Exception e) {
				decodeTitle = applyMasterIntent.getStringExtra("text");
			}
			activity.seeWhoViewThenApplyGraduted(decodeTitle, masterUrl, masterTo);
			break;
		case 324:
			String text = intent.getStringExtra("shareTxt");
			App.createSharePopupWindow(activity, text, false);
			break;
		case 297:
			String closeGodfavoredId = intent.getStringExtra("intimateId");
			activity.closeWhoViewThenBreakupIntimate(closeGodfavoredId);
			break;
		case 326:
			needStartActivity = true;
			intent.setClass(activity, NewTaskActivity.class);
			break;
		case 327:
			Prop giftProp = (Prop) intent.getSerializableExtra("prop");
			PropHelper.handleProp(activity, giftProp);
			break;
		case 147:
			String levelStr = intent.getStringExtra("level");
			String titleText = intent.getStringExtra("title");
			// A missing or non-numeric level parses to -1, and then nothing is launched. Level 5
			// opens XmissionActivity with isXmission set; any other level opens
			// MissionListActivity. Both receive a MissionInfo whose id is the level.
			int level = NumberParseUtil.parseIntOrDefault(levelStr, -1);

			if (level != -1) {
				Intent missionIntent;
				if (level == 5) {
					missionIntent = new Intent(activity, XmissionActivity.class);
					missionIntent.putExtra("isXmission", true);
				} else {
					missionIntent = new Intent(activity, MissionListActivity.class);
				}

				MissionInfo item = new MissionInfo();
				item.setId(level);
				item.setTitle(titleText);
				missionIntent.putExtra("info", item);
				missionIntent.putExtra("isNormal", false);
				activity.startMyActivity(missionIntent);
			}

			break;
		case 311:
		case 312:
			// Cases 311 and 312 share this path and forward marryId and yes_or_no unchanged.
			String replyId = intent.getStringExtra("marryId");
			String yesOrNo = intent.getStringExtra("yes_or_no");
			activity.handleMarryReply(replyId, yesOrNo);
			break;
		case 306:
			// Cases 306 and 307 store marryId on the activity before calling it. Case 305 passes
			// its id without storing it, so activity.marryId keeps its earlier value.
			activity.marryId = intent.getStringExtra("marryId");
			activity.seeWhoViewThenApplyHusband(activity.marryId);
			break;
		case 307:
			activity.marryId = intent.getStringExtra("marryId");
			activity.seeWhoViewThenApplyHusband(activity.marryId);
			break;
		case 305:
			String breakMarryId = intent.getStringExtra("marryId");
			activity.seeWhoViewThenApplyHusband(breakMarryId);
			break;
		case 308:
			activity.marryId = intent.getStringExtra("marryId");
			String fromJid = intent.getStringExtra("fromJid");
			// The single sender is wrapped in a one-element list, because the dialog takes a list
			// of users.
			ArrayList<User> userList = new ArrayList<User>();
			userList.add(new User(fromJid));
			activity.showForceLoveStrangerDialog(userList, activity.marryId);
			break;
		case 309:
			String msgId = intent.getStringExtra("msgId");
			// Only msgId is set on the Message. The steps then match delete mode 1 in
			// DeleteMessageDialogCallback, without its confirm dialog and tracking event.
			net.dalrira.Message message = new net.dalrira.Message();
			message.setMsgId(msgId);
			App.dbUtil.deleteSystemMsgById(message.getMsgId());
			activity.deleteSystemMessage(message);
			activity.updataMsgAndNoticeCount();
			activity.refreshBadges();
			break;
		case 100:
			String specifiedUrl = intent.getStringExtra("url");
			// The token flag defaults to false when the extra is absent.
			boolean needToken = intent.getBooleanExtra("isNeedToken", false);
			WebViewManager.getInstance().gotoSpecUrlActivity(activity, null, specifiedUrl, needToken);
			break;
		case 118:
			needStartActivity = true;
			intent.setClass(activity, NewThrowBallIndexActivity1.class);
			break;
		case 298:
			break;
		case 143:
			Intent vauthIntent = new Intent(activity, NewVauthActivity.class);
			activity.startMyActivity(vauthIntent);
			break;
		case 129:
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = false;
			}
			activity.gotoPlaza();
			break;
		case 206:
			// Cases 201, 206 and 207 all reuse the incoming Intent for PlazaSendActivity and
			// differ only in the extras that Intent already carries.
			needStartActivity = true;
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 207:
			needStartActivity = true;
			intent.setClass(activity, PlazaSendActivity.class);
			break;
		case 331:
			// This case has the same effect as 149; the flag is already false at this point.
			needStartActivity = false;
			AndroidUtils.openNotificationSettings(activity);
			break;
		case 300:
			intent.setClass(activity, VoiceBroadCastSettingActivity.class);
			needStartActivity = true;
			break;
		default:
			break;
		}
		// This is the single launch point for cases that retargeted the incoming Intent.
		if (needStartActivity) {
			activity.startMyActivity(intent);
		}
	}
}
