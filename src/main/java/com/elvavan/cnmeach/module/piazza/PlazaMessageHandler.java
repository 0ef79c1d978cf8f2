/*
 * Routes every message for the plaza screen by its what code, reading the static
 * CopyOfPlazaaaaView.SHOW_TYPE to choose between the plain plaza (0), the user's own organization
 * plaza (1) and any other type. Cases 0 to 4 change the list filter. For types 0 and 1 they write
 * a request type, a last id of -1 and some unread counters into static TalreraService fields, then
 * call requestTweetList(true). Other codes start activities through the current activity, show
 * popups, or pass the whole Message to a result method on the view. Because dispatchMessage is
 * overridden without calling the superclass, posted Runnables and handleMessage are bypassed, and
 * only the what switch below runs.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.game.RacetrackActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.wallet.MyWallet;

import net.dalrira.ALMedal;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.TweetTruewords;
import net.dalrira.WebPageConfig;
import net.calnovan.TalreraService;

/**
 * Holds one plaza view and calls back into its package-visible fields and methods. Most navigation
 * cases end with onOrgEmpty().
 */
class PlazaMessageHandler extends Handler {
	final CopyOfPlazaaaaView plazaView;

	PlazaMessageHandler(CopyOfPlazaaaaView plazaView) {
		this.plazaView = plazaView;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// This is looked up once per message and used to start most activities and to show the
		// org-cannot-send toast. Screens therefore open from whichever BaseActivity is current,
		// which is not always plazaView.activity.
		BaseActivity currentActivity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		switch (msg.what) {
		// The filter codes 0, 1, 2, 3 and 4 map to request types 0, 1, 4, 3 and 10. For example,
		// what 2 with SHOW_TYPE 1 sets org_reqtype 4 and org_lastid -1, while what 2 with
		// SHOW_TYPE 2 calls getOrgMsgList(4). The "all" filter clears all three counters of the
		// list in use.
		case 0:
			if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
				TalreraService.reqtype = 0;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				TalreraService.PLAZA_OTHER_USER = 0;
				plazaView.requestTweetList(true);
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				plazaView.requestTweetList(true);
			} else {
				plazaView.getOrgMsgList(0);
			}
			// Records the chosen filter as an analytics event with a category attribute.
			UmengUtils.onEvent(plazaView.activity, "SEACH_PLAZA_MSG_SELECT",
					new String[] { "类别" }, new String[] { "全部消息" });
			plazaView.onOrgEmpty();
			break;
		// The system filter clears only the SYSTEM counter and leaves the ANDME and USER counters
		// as they are.
		case 1:
			if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
				TalreraService.reqtype = 1;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				plazaView.requestTweetList(true);
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {

				TalreraService.org_reqtype = 1;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				plazaView.requestTweetList(true);
			} else {
				plazaView.getOrgMsgList(1);
			}
			UmengUtils.onEvent(plazaView.activity, "SEACH_PLAZA_MSG_SELECT",
					new String[] { "类别" }, new String[] { "系统消息" });
			plazaView.onOrgEmpty();
			break;
		// This filter clears no counter and logs no analytics event, unlike the others.
		case 2:
			if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
				TalreraService.reqtype = 4;
				TalreraService.lastid = -1;
				plazaView.requestTweetList(true);
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {

				TalreraService.org_reqtype = 4;
				TalreraService.org_lastid = -1;
				plazaView.requestTweetList(true);
			} else {
				plazaView.getOrgMsgList(4);
			}
			plazaView.onOrgEmpty();
			break;
		// The at-me filter clears only the ANDME counter.
		case 3:
			if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
				TalreraService.reqtype = 3;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				plazaView.requestTweetList(true);
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {

				TalreraService.org_reqtype = 3;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				plazaView.requestTweetList(true);
			} else {
				plazaView.getOrgMsgList(3);
			}
			UmengUtils.onEvent(plazaView.activity, "SEACH_PLAZA_MSG_SELECT",
					new String[] { "类别" }, new String[] { "@我的" });
			plazaView.onOrgEmpty();
			break;
		// This filter also clears ANDME, and it logs the same event value as case 3, so analytics
		// cannot tell the two apart.
		case 4:
			if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
				TalreraService.reqtype = 10;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				plazaView.requestTweetList(true);
			} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {

				TalreraService.org_reqtype = 10;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				plazaView.requestTweetList(true);
			} else {
				plazaView.getOrgMsgList(10);
			}
			UmengUtils.onEvent(plazaView.activity, "SEACH_PLAZA_MSG_SELECT",
					new String[] { "类别" }, new String[] { "@我的" });
			plazaView.onOrgEmpty();
			break;
		// Tapping a tweet starts a reply or chat with its author, and the user's own tweets do
		// nothing. String.equals returns false for a null username, so such a tweet still gets
		// through, but its jid, nick and avatar extras are skipped.
		case 11:
			Tweet tweet = (Tweet) msg.obj;
			if (!App.myVcard.getJid().equals(tweet.getUsername())) {
				if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
					Intent compose = new Intent(plazaView.activity,
							PlazaSendActivity.class);
					if (tweet.getUsername() != null) {
						compose.putExtra("jid", tweet.getUsername());
						compose.putExtra("nick", tweet.getNick());
						if (tweet.getAvatar() != null) {
							compose.putExtra("imagefileid", tweet.getAvatar());
						}
					}
					UmengUtils.onEvent(plazaView.activity,
							"VIEW_PALAZA_BROCAST_PAGE", null, null);
					// The audio controls are hidden and the org state cleared before the compose
					// screen starts.
					plazaView.hideAudioButtons();
					ViewHelper.hideView(plazaView.audioButtonLayout);
					plazaView.onOrgEmpty();
					currentActivity.startMyActivity(compose);
				} else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
					// Posting to the organization plaza needs an organization that passes
					// isMyOrgAvalidate. Without one, only a toast is shown.
					if (TalreraService.instance.myOrganization == null
							|| !TalreraService.instance.myOrganization
									.isMyOrgAvalidate()) {
						ToastUtil2
								.getInstance()
								.showCenterToast(
										currentActivity
												.getString(R.string.string_plaza_org_cannot_send));
					} else {
						Intent compose = new Intent(plazaView.activity,
								PlazaSendActivity.class);
						if (tweet.getUsername() != null) {
							compose.putExtra("jid", tweet.getUsername());
							compose.putExtra("nick", tweet.getNick());
							if (tweet.getAvatar() != null) {
								compose.putExtra("imagefileid",
										tweet.getAvatar());
							}
						}
						// The "group" extra of "1" marks the compose as an organization-plaza
						// post. The plain-plaza branch leaves it out.
						compose.putExtra("group", "1");
						UmengUtils.onEvent(plazaView.activity,
								"VIEW_PALAZA_BROCAST_PAGE", null, null);
						plazaView.hideAudioButtons();
						ViewHelper.hideView(plazaView.audioButtonLayout);
						plazaView.onOrgEmpty();
						currentActivity.startMyActivity(compose);
					}
				} else {
					// Any other show type opens a private chat window in place, with no activity
					// start and no onOrgEmpty.
					plazaView.initPrivateChatWindow(currentActivity,
							tweet.getUsername(), tweet.getNick(),
							tweet.getAvatar());
				}
			}
			break;
		// The data Bundle decides the action. When isTop is true, the top sweet is shown and
		// mTweet is ignored, and otherwise the tweet is added as a view.
		case 12:
			Bundle b = msg.getData();
			boolean isTop = b.getBoolean("isTop");
			Tweet mTweet = (Tweet) b.getSerializable("mTweet");
			if (isTop) {
				plazaView.showTopSweet();
			} else {
				plazaView.addView(mTweet);
			}
			break;
		// Keys missing from the Bundle read as false or 0. showTopSweet runs before flushView, and
		// refreshOnUiThread runs last.
		case 13:
			Bundle bundle = msg.getData();
			boolean isHasTop = bundle.getBoolean("isHasTop");
			boolean isChange = bundle.getBoolean("isChange");
			int addMoreSize = bundle.getInt("addMoreSize");
			boolean group = bundle.getBoolean("group");
			if (isHasTop) {
				plazaView.showTopSweet();
			}
			plazaView.flushView(addMoreSize, isChange, group);
			plazaView.refreshOnUiThread();
			break;
		// msg.obj must be an Integer, because unboxing a null here throws NullPointerException.
		case 14:
			int addCount = (Integer) msg.obj;
			plazaView.hideTopSweet(addCount);
			break;
		// The adapter is refreshed only while the view is open and not scrolling. Otherwise this
		// update is dropped, not deferred.
		case 18:
			if (plazaView.isOpened && !CopyOfPlazaaaaView.isScrolling) {
				plazaView.adapter.notifyDataSetChanged();
			}
			break;

		case 19:
			plazaView.topTweetChange();
			break;
		case 22:
			// flowerPopupWindow is static, so the stored popup is shared by every
			// CopyOfPlazaaaaView.
			CopyOfPlazaaaaView.flowerPopupWindow = (PopupWindow) msg.obj;
			break;
		// A praised tweet is recorded and redrawn, then any plaza audio playback is stopped.
		case 21:
			Tweet t = (Tweet) msg.obj;
			plazaView.onPraiseTweet(t);
			plazaView.refreshPraisedTweet(t);
			CopyOfPlazaaaaView.stopPlazaAudioPlay();
			break;
		case 23:
			Intent sendersSource = (Intent) msg.obj;
			String msgId = sendersSource.getStringExtra("msgId");
			String senderOrgId = sendersSource.getStringExtra("orgId");
			// PlazaSenders opens only when both msgId and orgId are non-empty. Otherwise nothing
			// happens, including onOrgEmpty.
			if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(senderOrgId)) {
				Intent sendersIntent = new Intent(plazaView.activity,
						PlazaSenders.class);
				sendersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				sendersIntent.putExtra("msgId", msgId);
				sendersIntent.putExtra("orgId", senderOrgId);
				currentActivity.startMyActivity(sendersIntent);
				plazaView.onOrgEmpty();
			}
			break;
		case 24:
			Intent atIntent = (Intent) msg.obj;
			String atJid = atIntent.getStringExtra("jid");
			String atNick = atIntent.getStringExtra("nick");
			String atContent = atIntent.getStringExtra("content");
			// A non-null content opens the reply box prefilled, and otherwise it opens empty for
			// that jid and nick.
			if (atContent != null) {
				plazaView.openReplyBoxWithContent(atJid, atNick, atContent);
			} else {
				plazaView.openReplyBox(atJid, atNick);
			}
			break;
		case 25:
			Intent replyIntent = (Intent) msg.obj;
			String replyContent = replyIntent.getStringExtra("content");
			Tweet replyTweet = (Tweet) replyIntent.getSerializableExtra("tweet");
			plazaView.replyToTweet(replyContent, replyTweet);
			break;
		case 119:
			Intent giftIntent = (Intent) msg.obj;
			PlazaGift plazagift = (PlazaGift) giftIntent
					.getSerializableExtra("plazagift");
			plazaView.showGiftView(currentActivity, plazagift);
			break;
		case 127:
			Intent medalIntent = (Intent) msg.obj;
			ALMedal medal = (ALMedal) medalIntent
					.getSerializableExtra("medal");
			plazaView.showMedalView(medal);
			break;
		// The view switches to the organization plaza only if it is not already showing it. The
		// static field and setShowType are both set before changeView runs.
		case 129:
			if (CopyOfPlazaaaaView.SHOW_TYPE != 1) {
				CopyOfPlazaaaaView.SHOW_TYPE = 1;
				plazaView.setShowType(1);
				plazaView.changeView();
			}
			break;
		case 100:
			// The "url" extra is wrapped in a WebPageConfig and opened in WebViewActivity with
			// FLAG_ACTIVITY_CLEAR_TOP.
			String payload = ((Intent) msg.obj).getStringExtra("url");
			WebPageConfig config = new WebPageConfig();
			config.setUrl(payload);
			Intent intent = new Intent(plazaView.activity,
					WebViewActivity.class);
			intent.putExtra("config", config);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			currentActivity.startMyActivity(intent);
			plazaView.onOrgEmpty();
			break;
		case 101:
			Intent userIntent = (Intent) msg.obj;
			String jid = userIntent.getStringExtra("jid");
			// A tapped jid counts as the user's own if it matches either the full jid or the id
			// part. Their own profile opens NewPersonInfo unless that page is already on top.
			if (jid.equals(App.myVcard.getJid())
					|| jid.equals(App.myVcard.getIdFromJid())) {
				if (!ActivityManager.getActivityManager().isActivityOnTop(
						"NewPersonInfo")) {
					Intent mIntent = new Intent(plazaView.activity,
							NewPersonInfo.class);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mIntent.putExtra("first", true);
					currentActivity.startMyActivity(mIntent);
				} else {
					ActivityManager.getActivityManager().getCurrentActivity();
				}
			} else {
				User mUser = new User();
				// A jid that contains "mk" anywhere is used as it is, and any other gets "@mk"
				// appended. For example, "12345" becomes "12345@mk".
				if (jid.contains("mk")) {
					mUser.setJid(jid);
				} else {
					mUser.setJid(jid + "@mk");
				}
				String fromGroup = "";
				Organization mOrg = null;
				// Profiles opened from an organization plaza carry that organization and group
				// "1". Type 1 uses the user's own organization and type 2 uses viewOrg, while type
				// 0 passes a null org and an empty group.
				if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
					mOrg = TalreraService.instance.myOrganization;
					fromGroup = "1";
				} else if (CopyOfPlazaaaaView.SHOW_TYPE == 2) {
					fromGroup = "1";
					mOrg = CopyOfPlazaaaaView.viewOrg;
				}
				// A NewFriendInfo page already on top is reused, and reSetUser runs only when the
				// jid differs. The break below also skips onOrgEmpty.
				if (ActivityManager.getActivityManager().isActivityOnTop(
						"NewFriendInfo")
						&& NewFriendInfo.instance != null
						&& NewFriendInfo.instance.mUser != null) {
					if (!NewFriendInfo.instance.mUser.getJid().equals(
							mUser.getJid())) {
						NewFriendInfo.instance.reSetUser(mUser, mOrg,
								fromGroup);
					} else {
						ActivityManager.getActivityManager()
								.getCurrentActivity();
					}
					// the profile page already on top is reused, the audio views stay as they are
					break;
				}
				Intent mIntent = new Intent(plazaView.activity,
						NewFriendInfo.class);
				mIntent.putExtra("user", mUser);
				mIntent.putExtra("group", fromGroup);
				mIntent.putExtra("org", mOrg);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				currentActivity.startMyActivity(mIntent);
			}
			// Both the own-profile path and the new-NewFriendInfo path reach this cleanup.
			plazaView.hideAudioButtons();
			ViewHelper.hideView(plazaView.audioButtonLayout);
			plazaView.onOrgEmpty();
			break;
		case 103:
			String integralPayload = ((Intent) msg.obj).getStringExtra("url");
			WebPageConfig integralConfig = new WebPageConfig();
			integralConfig.setTitle(plazaView.activity
					.getString(R.string.string_Integral_mall));
			// The mall address appends the account username and token as path segments. For
			// example, a base of "m", user "u" and token "t" give "m/u/t".
			String theurl = integralPayload + "/" + App.myAccount.getUsername()
					+ "/" + App.myAccount.getToken();
			integralConfig.setUrl(theurl);
			Intent integralIntent = new Intent(plazaView.activity,
					WebViewActivity.class);
			integralIntent.putExtra("config", integralConfig);
			integralIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			currentActivity.startMyActivity(integralIntent);
			plazaView.onOrgEmpty();
			break;
		case 106:
			Intent mIntent = new Intent();
			mIntent.setClass(plazaView.activity, MyWallet.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			currentActivity.startMyActivity(mIntent);
			plazaView.onOrgEmpty();
			break;

		case 118:
			// The throw-ball screen starts only when it is not already on top, but onOrgEmpty runs
			// in both cases.
			if (ActivityManager.getActivityManager().isActivityOnTop(
					"NewThrowBallIndexActivity1")) {
				ActivityManager.getActivityManager().getCurrentActivity();
			} else {
				Intent mRollToBall = new Intent(plazaView.activity,
						NewThrowBallIndexActivity1.class);
				mRollToBall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				currentActivity.startMyActivity(mRollToBall);
			}

			plazaView.onOrgEmpty();
			break;
		case 126:
			Intent imIntent = new Intent(plazaView.activity,
					HallOfFameActivity.class);
			imIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			currentActivity.startMyActivity(imIntent);
			plazaView.onOrgEmpty();
			break;
		case 142:
			Intent organHonorIntent = (Intent) msg.obj;
			OrgHonor mOrgHonor = (OrgHonor) organHonorIntent
					.getSerializableExtra("mOrgHonor");
			plazaView.showOrgHonorView(mOrgHonor);
			break;
		case 141:
			String orgId = ((Intent) msg.obj).getStringExtra("id");
			// Unlike most other launches, the organization detail screen starts without
			// FLAG_ACTIVITY_CLEAR_TOP.
			Intent orgDetailIntent = new Intent(plazaView.activity,
					OrganizationDetailActivity.class);
			orgDetailIntent.putExtra("id", orgId);
			currentActivity.startMyActivity(orgDetailIntent);
			plazaView.onOrgEmpty();
			break;
		case 200:
			Intent trueWordsIntent = (Intent) msg.obj;
			TweetTruewords mTweetTrueWordss = (TweetTruewords) trueWordsIntent
					.getSerializableExtra("mTweetTrueWords");
			String id = trueWordsIntent.getStringExtra("id");
			// TrueWordsActivity opens only when the serialized truewords object is present, with
			// isTop, isAsk and group fixed. onOrgEmpty runs either way.
			if (mTweetTrueWordss != null) {
				UmengUtils.onEvent(plazaView.activity,
						"SELECT_QUICK_ANSWER_QUESTION", null, null);
				Intent trueWordsDestIntent = new Intent(plazaView.activity,
						TrueWordsActivity.class);
				trueWordsDestIntent.putExtra("mTweetTruewords",
						mTweetTrueWordss);
				trueWordsDestIntent.putExtra("isTop", false);
				trueWordsDestIntent.putExtra("group", "1");
				trueWordsDestIntent.putExtra("isAsk", false);
				trueWordsDestIntent.putExtra("id", id);
				currentActivity.startMyActivity(trueWordsDestIntent);
			}
			plazaView.onOrgEmpty();
			break;
		// Cases 298 to 304 pass the whole Message to the view, which unpacks the result from it.
		case 298:
			plazaView.onPlazaMessageResult(msg);
			break;
		case 300:
			plazaView.addOrgShutUpResult(msg);
			break;
		case 301:
			plazaView.addOrgBlackListResult(msg);
			break;
		case 302:
			plazaView.doStop(msg);
			break;
		case 303:
			plazaView.onOrgActionResult(msg);
			break;
		case 304:
			plazaView.onTweetActionResult(msg);
			break;
		case 315:
			plazaView.openOrgKnowledge();
			break;
		case 319:
			plazaView.openOrgBox();
			break;
		case 320:
			plazaView.openChooseCardActivity();
			break;
		case 310:
			Intent mMarryIntent = new Intent(plazaView.activity,
					WeddingHallActivity.class);
			String marryId = ((Intent) msg.obj).getStringExtra("marryId");
			mMarryIntent.putExtra("marryId", marryId);
			((BaseActivity) plazaView.activity).startMyActivity(mMarryIntent);
			break;
		case 305:
			plazaView.InvitationResult(msg);
			break;
		case 316:
			Intent racetrackIntent = (Intent) msg.obj;
			// The incoming Intent is reused and only its target changes to RacetrackActivity, so
			// all of its extras pass through.
			racetrackIntent.setClass(currentActivity, RacetrackActivity.class);
			currentActivity.startMyActivity(racetrackIntent);
			break;
			case 306:
			// Both hot-count cases expect an Integer in msg.obj.
			int tweetCount = (Integer) msg.obj;
			plazaView.updateHotTweetCount(tweetCount);
			break;
			case 307:
			int sweetCount = (Integer) msg.obj;
			plazaView.updateHotSweetCount(sweetCount);
			break;
		// Unknown codes are ignored.
		default:
			break;
		}
	}
}
