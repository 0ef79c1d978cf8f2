/*
 * Turns a numeric jump code plus an Intent of parameters into an app action: opening a web page,
 * starting a screen, showing a gift or share popup, a toast or a dialog, or sending a server
 * request. handleMessage casts msg.obj to an Intent and switches on msg.what. Some cases retarget
 * that incoming Intent with setClass and raise shouldStart, so one startMyActivity call after the
 * switch launches it with all its original extras. Other cases build their own Intent and start it
 * at once, or call a helper directly. Every case takes its context, gift view, share helper and
 * text sender from the ALIapJumpUtils given at construction.
 */
package com.elvavan.cnmeach.common.util.alutils.iapjumper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.VendorManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.VipNavigator;
import com.elvavan.cnmeach.module.account.ChanagePwd;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;
import com.elvavan.cnmeach.module.mall.PropsMyPropInfoDetailActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaGift;
import com.elvavan.cnmeach.module.piazza.PlazaSelectUserActivity;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;
import com.elvavan.cnmeach.module.task.MissionListActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import java.net.URLDecoder;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;
import net.calnovan.ServerRequests;

/**
 * Dispatches jump messages by code; message.obj carries the Intent with the jump parameters.
 */
class JumpMessageHandler extends Handler {
	/**
	 * Owning utility that supplies the context used for every launch, plus the optional giftView
	 * and shareHelper that some cases check for null.
	 */
	final ALIapJumpUtils jumpUtils;

	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
	 * built on a thread that has one, and every message is handled on that thread.
	 */
	JumpMessageHandler(final ALIapJumpUtils jumpUtils) {
		super();
		this.jumpUtils = jumpUtils;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Cases that only retarget the incoming intent set this flag; cases that start their own
		// Intent leave it false so nothing is launched twice.
		boolean shouldStart = false;
		Intent intent = null;

		// Most cases read extras from intent without checking for null, so any code that reads
		// extras needs an Intent in msg.obj; a different object type would make this cast throw.
		if (msg.obj != null) {
			intent = (Intent) msg.obj;
		}
		switch (msg.what) {
		case 100: {
			// isNeedToken defaults to false when the extra is absent, and no title is passed.
			final String url = intent.getStringExtra("url");
			final boolean isNeedToken = intent.getBooleanExtra("isNeedToken",
					false);
			WebViewManager.getInstance()
					.gotoSpecUrlActivity(this.jumpUtils.context,
							null, url, isNeedToken);
			break;
		}
		case 101: {
			shouldStart = true;
			final String jidOrName = intent.getStringExtra("jid");
			// Compares the given jid with the logged-in user's jid: a match opens the own profile,
			// anything else opens a friend profile whose User carries only that jid; the "jid"
			// extra must be present.
			if (jidOrName.equals(App.myVcard.getJid())) {
				intent.setClass(this.jumpUtils.context,
						NewPersonInfo.class);
			} else {
				final User user = new User();
				user.setJid(jidOrName);
				intent.putExtra("user", user);
				intent.setClass(this.jumpUtils.context,
						NewFriendInfo.class);
			}
			break;
		}
		case 103: {
			// Unlike code 100, this always asks for the token and passes the caller's title.
			final String url = intent.getStringExtra("url");
			final String title = intent.getStringExtra("title");
			WebViewManager.getInstance()
					.gotoSpecUrlActivity(this.jumpUtils.context,
							title, url, true);
			break;
		}
		case 104: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, MyWallet.class);
			intent.putExtra("toPoint", true);
			break;
		}
		case 105: {
			NewRankingActivity.start(this.jumpUtils.context, 0);
			break;
		}
		case 106: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, MyWallet.class);
			break;
		}
		case 112: {
			// The login flag is reset only when the show type actually changes; if it is already
			// 0, the flag keeps its value before the plaza opens.
			if (PlazaFragment.SHOW_TYPE != 0) {
				PlazaFragment.SHOW_TYPE = 0;
				App.isLoginPlaza = false;
			}
			this.jumpUtils.context.gotoPlaza();
			break;
		}
		case 114: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, NewFriendInfo.class);
			break;
		}
		case 118: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context,
					NewThrowBallIndexActivity1.class);
			break;
		}
		case 119: {
			// Quietly does nothing when there is no "plazagift" extra or no gift view has been set
			// on jumpUtils.
			final PlazaGift pg = (PlazaGift) ((Intent) msg.obj)
					.getSerializableExtra("plazagift");
			if (pg == null || this.jumpUtils.giftView == null) {
				break;
			}
			GiftPopManager.getInstance().showGiftById(this.jumpUtils.context,
					this.jumpUtils.giftView, pg.getId(), "ALIapJumpUtils", null);
			break;
		}
		case 120: {
			// Codes 120, 202, 314 and 321 are accepted but do nothing.
			break;
		}
		case 121: {
			final Prop prop = (Prop) intent.getSerializableExtra("prop");
			// The new Intent carries only the prop, so any other incoming extras are dropped; code
			// 125 opens the same screen but logs a different event.
			final Intent detailIntent = new Intent(this.jumpUtils.context,
					PropsMyPropInfoDetailActivity.class);
			detailIntent.putExtra("prop", prop);
			this.jumpUtils.context.startMyActivity(detailIntent);
			UmengUtils.onEvent(this.jumpUtils.context,
					"NOTICE_VIEW_PROPS_GIFT", null, null);
			break;
		}
		case 122: {
			// Codes 122 and 124 open the same gift screen for the given user and differ only in
			// the logged event name.
			final User user = (User) intent.getSerializableExtra("user");
			final Intent giftIntent = new Intent(this.jumpUtils.context,
					GiftCategoryActivity.class);
			giftIntent.putExtra("user", user);
			this.jumpUtils.context.startMyActivity(giftIntent);
			UmengUtils.onEvent(this.jumpUtils.context,
					"NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			break;
		}
		case 123: {
			// Always passes the logged-in user's own vcard, whatever extras the message carries.
			MedalActivity.startIfUserPresent(this.jumpUtils.context, App.myVcard);
			break;
		}
		case 124: {
			final User user = (User) intent.getSerializableExtra("user");
			final Intent giftIntent = new Intent(this.jumpUtils.context,
					GiftCategoryActivity.class);
			giftIntent.putExtra("user", user);
			this.jumpUtils.context.startMyActivity(giftIntent);
			UmengUtils.onEvent(this.jumpUtils.context,
					"NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
			break;
		}
		case 125: {
			final Prop prop = (Prop) intent.getSerializableExtra("prop");
			final Intent detailIntent = new Intent(this.jumpUtils.context,
					PropsMyPropInfoDetailActivity.class);
			detailIntent.putExtra("prop", prop);
			this.jumpUtils.context.startMyActivity(detailIntent);
			UmengUtils.onEvent(this.jumpUtils.context,
					"NOTICE_CLICK_RECHARGE", null, null);
			break;
		}
		case 126: {
			final Intent hallIntent = new Intent(this.jumpUtils.context,
					HallOfFameActivity.class);
			this.jumpUtils.context.startMyActivity(hallIntent);
			break;
		}
		case 128: {
			final String eventUrl = intent.getStringExtra("url");
			WebViewManager.getInstance().gotoEventWeb(
							this.jumpUtils.context, eventUrl, null);
			break;
		}
		case 129: {
			// Same as code 112, but for show type 1 and the organization plaza login flag.
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = false;
			}
			this.jumpUtils.context.gotoPlaza();
			break;
		}
		case 141: {
			final String orgId = ((Intent) msg.obj).getStringExtra("id");
			final Intent intentOrgDetail = new Intent(this.jumpUtils.context,
					OrganizationDetailActivity.class);
			intentOrgDetail.putExtra("id", orgId);
			this.jumpUtils.context.startMyActivity(intentOrgDetail);
			break;
		}
		case 143: {
			final Intent vauthIntent = new Intent(this.jumpUtils.context,
					NewVauthActivity.class);
			this.jumpUtils.context.startMyActivity(vauthIntent);
			break;
		}
		case 144: {
			final Intent launcherIntent = (Intent) msg.obj;
			final String url = launcherIntent.getStringExtra("url");
			final String encodedText = launcherIntent.getStringExtra("text");
			final String to = launcherIntent.getStringExtra("to");
			String text;

			// Decodes the text as UTF-8, so "a%20b+c" becomes "a b c"; if decoding throws, for
			// example on a malformed escape, the raw extra is sent unchanged.
			try {
				text = URLDecoder.decode(encodedText, "UTF-8");
			} catch (Exception e) {
				text = launcherIntent.getStringExtra("text");
			}
			this.jumpUtils.sendText(text, url, to);
			break;
		}
		case 145: {
			final String toastText = intent.getStringExtra("text");
			ToastUtil2.getInstance().showCenterToast(toastText);
			break;
		}
		case 147: {
			final Intent launcherIntent = (Intent) msg.obj;
			final String levelText = launcherIntent.getStringExtra("level");
			final String missionTitle = launcherIntent.getStringExtra("title");
			// A level that parses to -1, including the default for missing or bad text, skips the
			// jump. For example, "5" opens the special list and "3" opens the normal one, with the
			// MissionInfo id set to that number in both cases.
			final int level = NumberParseUtil.parseIntOrDefault(levelText, -1);
			if (level != -1) {
				final Intent missionIntent;
				// level 5 is the special mission list
				if (level == 5) {
					missionIntent = new Intent(this.jumpUtils.context,
							XmissionActivity.class);
					missionIntent.putExtra("isXmission", true);
				} else {
					missionIntent = new Intent(this.jumpUtils.context,
							MissionListActivity.class);
				}
				final MissionInfo info = new MissionInfo();
				info.setId(level);
				info.setTitle(missionTitle);
				missionIntent.putExtra("info", info);
				missionIntent.putExtra("isNormal", false);
				this.jumpUtils.context.startMyActivity(missionIntent);
			}
			break;
		}
		case 201: {
			shouldStart = true;
			// Codes 201, 206 and 207 all open the same send screen and keep the incoming extras.
			intent.setClass(this.jumpUtils.context, PlazaSendActivity.class);
			break;
		}
		case 202: {
			break;
		}
		case 203: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, SearchUserActivity.class);
			break;
		}
		case 204: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, NewLookActivity.class);
			break;
		}
		case 205: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, XieHouActivity.class);
			break;
		}
		case 206: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, PlazaSendActivity.class);
			break;
		}
		case 207: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, PlazaSendActivity.class);
			break;
		}
		case 208: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context,
					MasterAndApprenticeActivity.class);
			break;
		}
		case 314: {
			break;
		}
		case 318: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, MyWallet.class);
			break;
		}
		case 321: {
			break;
		}
		case 322: {
			final String vendor = ((Intent) msg.obj).getStringExtra("vendor");
			// Only stores the vendor string; no screen is opened.
			VendorManager.getInstance().setVendor(vendor);
			break;
		}
		case 324: {
			final String shareTitle = intent.getStringExtra("shareTitle");
			final String shareTxt = intent.getStringExtra("shareTxt");
			final String picurl = intent.getStringExtra("picurl");
			final String linkurl = intent.getStringExtra("linkurl");
			// plaza defaults to 0; without a share helper the request is ignored.
			final int plaza = intent.getIntExtra("plaza", 0);
			if (this.jumpUtils.shareHelper != null) {
				this.jumpUtils.shareHelper.createSharePopupWindow(shareTitle,
						shareTxt, picurl, linkurl, plaza);
			}
			break;
		}
		case 325: {
			// If this flag is set, a one-button dialog is shown and the break skips shouldStart,
			// so the password screen does not open.
			if (App.isThreeLoginSet) {
				final AlertDialogCreator dialog = AlertDialogCreator
						.createOneButtonNormalDialog(this.jumpUtils.context,
								false);
				dialog.setMessage(this.jumpUtils.context.getString(R.string.string_you_have_set_pwd));
				dialog.setTitle(this.jumpUtils.context.getString(R.string.home_dialog_title));
				dialog.showDialog();
				break;
			}
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, ChanagePwd.class);
			break;
		}
		case 327: {
			final Prop prop = (Prop) intent.getSerializableExtra("prop");
			VipNavigator.openProp(this.jumpUtils.context, prop);
			break;
		}
		case 328: {
			final User user = (User) intent.getSerializableExtra("user");
			// The user is put back under the same key it was read from, so the retargeted intent
			// carries what it already had.
			intent.setClass(this.jumpUtils.context, MedalActivity.class);
			intent.putExtra("user", user);
			shouldStart = true;
			break;
		}
		case 329: {
			shouldStart = true;
			intent.setClass(this.jumpUtils.context, MyWallet.class);
			// finish() is called on the context before the wallet starts, because the launch
			// happens only after the switch.
			this.jumpUtils.context.finish();
			break;
		}
		case 333: {
			final String usercar_id = intent.getStringExtra("usercar_id");
			final String username = intent.getStringExtra("username");
			final String nick = intent.getStringExtra("nick");
			final String percent = intent.getStringExtra("percent");
			// Sends the delete request with the car id and the logged-in user's id; no screen
			// follows.
			ServerRequests.deleteCopilot(usercar_id,
					App.myVcard.getIdFromJid());
			break;
		}
		case 334: {
			final String usercar_idCodrive = intent
					.getStringExtra("usercar_id");
			// Replaces intent with a fresh one and starts it for result with request code 50;
			// shouldStart stays false so the shared launch does not run again.
			intent = new Intent(this.jumpUtils.context,
					PlazaSelectUserActivity.class);
			intent.putExtra("isfromMagic", false);
			intent.putExtra("isformSelectCar", true);
			intent.putExtra("usercar_id", usercar_idCodrive);
			this.jumpUtils.context.startMyActivityForResult(intent, 50);
			break;
		}
		case 335: {
			final String propsId = intent.getStringExtra("propsid");
			// Replaces intent with a fresh one that carries only the prop id, so the shared launch
			// below starts the buy screen without the incoming extras.
			intent = new Intent(this.jumpUtils.context,
					PropsBuyPropActivity.class);
			intent.putExtra("propsid", propsId);
			shouldStart = true;
			break;
		}
		default: {
			break;
		}
		}
		// Single launch point for every case that set shouldStart; by then intent has been
		// retargeted or replaced.
		if (shouldStart) {
			this.jumpUtils.context.startMyActivity(intent);
		}
	}
}
