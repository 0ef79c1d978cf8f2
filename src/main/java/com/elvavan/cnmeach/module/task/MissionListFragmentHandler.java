/*
 * Routes taps on task notices to the screens they point at, running on the UI thread as an Android
 * Handler. msg.what picks the target, and msg.obj, when set, is cast to an Intent carrying that
 * target's extras. Most branches retarget the incoming Intent with setClass and leave needGoto
 * true, so the single startMyActivity call after the switch launches it with every extra kept. The
 * rest clear needGoto and either start their own Intent, jump to the plaza, change shared plaza
 * state or only log an analytics event. Unknown codes do nothing.
 */
package com.elvavan.cnmeach.module.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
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
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

class MissionListFragmentHandler extends Handler {
	/**
	 * Host fragment. It supplies the Activity used as the Intent context, and that Activity is
	 * cast to BaseActivity wherever gotoPlaza or startMyActivity is needed.
	 */
	final MissionListFragment fragment;

	MissionListFragmentHandler(MissionListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		// While true, the incoming Intent is launched once after the switch. A branch that starts
		// something itself must clear it, or a second launch follows.
		boolean needGoto = true;
		Intent data = null;

		// Every branch except 126, 0, 129, 202, 112, 143, 123, 120 and the default reads msg.obj,
		// so those messages need an Intent there.
		if (msg.obj != null) {
			data = (Intent) msg.obj;
		}

		switch (msg.what) {
		case 126: {
			needGoto = false;
			data = new Intent(fragment.getActivity(), HallOfFameActivity.class);
			fragment.startMyActivity(data);
			break;
		}

		case 0: {
			needGoto = false;

			App.setDatingTaskUnreadMsg("at", true);
			break;
		}

		case 118: {
			data.setClass(fragment.getActivity(), NewThrowBallIndexActivity1.class);
			break;
		}
		case 204: {
			data.setClass(fragment.getActivity(), NewLookActivity.class);
			break;
		}
		case 205: {
			data.setClass(fragment.getActivity(), XieHouActivity.class);
			break;
		}
		case 206:
		case 207: {
			data.setClass(fragment.getActivity(), PlazaSendActivity.class);
			break;
		}
		case 114: {
			data.setClass(fragment.getActivity(), SendPraiseActivity.class);
			// Overrides any isSetResultRequest value the sender supplied with false.
			data.putExtra("isSetResultRequest", false);
			break;
		}
		case 298: {
			String orgIdText = data.getStringExtra("orgid");

			// orgid stays 0 when the extra is missing or not an integer, because the parse
			// exception is swallowed. Example: "12" gives 12 and the org plaza; "abc" or null
			// gives 0 and the general plaza.
			int orgid = 0;

			if (null != orgIdText) {
				try {
					orgid = Integer.parseInt(orgIdText);
				} catch (Exception e) {
				}
			}

			// A positive id selects plaza SHOW_TYPE 1, otherwise 0. The matching App login flag is
			// reset only when the type actually changes, so returning to the same plaza type
			// leaves it as it was.
			if (orgid > 0) {
				if (PlazaFragment.SHOW_TYPE != 1) {
					PlazaFragment.SHOW_TYPE = 1;
					App.isLoginOrgPlaza = (false);
				}
			} else {
				if (PlazaFragment.SHOW_TYPE != 0) {
					PlazaFragment.SHOW_TYPE = 0;
					App.isLoginPlaza = (false);
				}
			}

			needGoto = false;
			((BaseActivity) fragment.getActivity()).gotoPlaza();

			break;
		}
		case 129: {
			// Always selects the org plaza, like 298 with a positive id, but reads no extras.
			if (PlazaFragment.SHOW_TYPE != 1) {
				PlazaFragment.SHOW_TYPE = 1;
				App.isLoginOrgPlaza = (false);
			}

			((BaseActivity) fragment.getActivity()).gotoPlaza();

			needGoto = false;
			break;
		}

		case 201: {
			data.setClass(fragment.getActivity(), PlazaSendActivity.class);
			break;
		}
		case 297: {
			String id = data.getStringExtra("intimateId");

			needGoto = false;


			break;
		}
		case 208: {

			data.setClass(fragment.getActivity(), MasterAndApprenticeActivity.class);

			break;
		}
		case 203: {

			data.setClass(fragment.getActivity(), SearchUserActivity.class);
			break;
		}
		case 202: {

			needGoto = false;

			break;
		}
		case 112: {

			needGoto = false;

			// Only resets the shared plaza type to 0 and its login flag; no screen is opened.
			if (PlazaFragment.SHOW_TYPE != 0) {
				PlazaFragment.SHOW_TYPE = 0;
				App.isLoginPlaza = (false);
			}

			break;
		}
		case 141: {
			// Reads msg.obj directly, which is the same Intent as data. Only the id extra is
			// copied into a new Intent for the organization page.
			String id = ((Intent) (msg.obj)).getStringExtra("id");

			needGoto = false;
			Intent i = new Intent(fragment.getActivity(), OrganizationDetailActivity.class);
			i.putExtra("id", id);
			((BaseActivity) fragment.getActivity()).startMyActivity(i);

			break;
		}
		case 143: {

			needGoto = false;
			Intent i = new Intent(fragment.getActivity(), NewVauthActivity.class);

			((BaseActivity) fragment.getActivity()).startMyActivity(i);

			break;
		}

		case 123: {

			needGoto = false;
			MedalActivity.start(
					(BaseActivity) fragment.getActivity(), App.myVcard);
			break;
		}
		case 101: {

			// The jid extra must be present, since equals is called on it. The user's own jid
			// opens NewPersonInfo; any other jid opens NewFriendInfo with a User that carries only
			// that jid.
			String jid = data.getStringExtra("jid");

			if (jid.equals(App.myVcard.getJid())) {
				data.setClass(fragment.getActivity(),
						NewPersonInfo.class);
			} else {
				User user = new User();
				user.setJid(jid);
				data.putExtra("user", user);
				data.setClass(fragment.getActivity(),
						NewFriendInfo.class);
			}
			break;
		}

		case 144: {

			Intent intent = (Intent) msg.obj;
			String url = intent.getStringExtra("url");
			String redirectType = intent.getStringExtra("text");

			needGoto = false;


			break;
		}

		case 100: {
			String redirectUrl = data.getStringExtra("url");

			// A missing isNeedToken defaults to false, and the page title is null here. Case 103
			// instead passes the sender's title and always asks for the token.
			boolean isNeedToken = data.getBooleanExtra("isNeedToken",
					false);
			WebViewManager.getInstance()
					.gotoSpecUrlActivity(
							(BaseActivity) fragment.getActivity(),
							null, redirectUrl, isNeedToken);
			needGoto = false;

			break;
		}

		case 103: {
			String redirectUrl = data.getStringExtra("url");
			String title = data.getStringExtra("title");

			WebViewManager.getInstance()
					.gotoSpecUrlActivity(
							(BaseActivity) fragment.getActivity(),
							title, redirectUrl, true);
			needGoto = false;

			break;
		}
		case 104: {
			data.setClass(fragment.getActivity(), MyWallet.class);
			data.putExtra("toPoint", true);
			break;
		}

		case 147: {

			Intent i = (Intent) msg.obj;
			String missionid = i.getStringExtra("level");
			String missiontitle = i.getStringExtra("title");
			// The level extra holds the mission id. A missing or non-numeric value parses to -1,
			// and then nothing is launched. Example: "5" opens XmissionActivity with isXmission
			// true; "3" opens MissionListActivity.
			int missionid_int = NumberParseUtil.parseIntOrDefault(missionid, -1);
			if (missionid_int != -1) {
				Intent missionIntent;
				if (missionid_int == 5) {
					missionIntent = new Intent(fragment.getActivity(),
							XmissionActivity.class);
					missionIntent.putExtra("isXmission", true);
				} else {
					missionIntent = new Intent(fragment.getActivity(),
							MissionListActivity.class);
				}
				// The target screen receives a MissionInfo carrying only the id and title, along
				// with isNormal false.
				MissionInfo mission = new MissionInfo();
				mission.setId(missionid_int);
				mission.setTitle(missiontitle);

				missionIntent.putExtra("info", mission);
				missionIntent.putExtra("isNormal", false);
				((BaseActivity) fragment.getActivity()).startMyActivity(missionIntent);
			}
			needGoto = false;
			break;
		}

		case 299: {

			data.setClass(fragment.getActivity(), ShowCustomGiftDetailActivity.class);

			break;
		}

		case 120: {

			needGoto = false;
			UmengUtils.onEvent(fragment.getActivity(),
					"REPLY_MSG", null, null);
			break;
		}

		case 121: {

			needGoto = false;
			// Cases 121 and 125 both open the prop detail page with the sender's prop and differ
			// only in the event name they log.
			Prop prop = (Prop) data
					.getSerializableExtra("prop");
			Intent intent = new Intent(fragment.getActivity(),
					PropsMyPropInfoDetailActivity.class);
			intent.putExtra("prop", prop);

			fragment.startMyActivity(intent);
			UmengUtils.onEvent(fragment.getActivity(),
					"NOTICE_VIEW_PROPS_GIFT", null, null);
			break;
		}
		case 122: {

			needGoto = false;
			// Cases 122 and 124 both open the gift category page for the sender's user; 124 logs
			// its event before launching.
			User user = (User) data
					.getSerializableExtra("user");
			Intent intent = new Intent(fragment.getActivity(),
					GiftCategoryActivity.class);
			intent.putExtra("user", user);

			fragment.startMyActivity(intent);

			UmengUtils.onEvent(fragment.getActivity(),
					"NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
			break;
		}
		case 124: {

			com.elvavan.cnmeach.common.util.UmengUtils.onEvent(fragment.getActivity(), "NOTICE_CLICK_SEND_BIRTHDAY_GIFT",
					null, null);

			needGoto = false;
			User user = (User) data.getSerializableExtra("user");
			Intent intent = new Intent(fragment.getActivity(), GiftCategoryActivity.class);
			intent.putExtra("user", user);

			fragment.startMyActivity(intent);
			break;
		}
		case 125: {

			needGoto = false;
			Prop prop = (Prop) data.getSerializableExtra("prop");
			Intent intent = new Intent(fragment.getActivity(), PropsMyPropInfoDetailActivity.class);
			intent.putExtra("prop", prop);

			fragment.startMyActivity(intent);
			com.elvavan.cnmeach.common.util.UmengUtils.onEvent(fragment.getActivity(), "NOTICE_CLICK_RECHARGE", null,
					null);
			break;
		}
		default: {
			needGoto = false;
			break;
		}
		}
		// Launches the retargeted incoming Intent. Only branches that kept needGoto true reach
		// this call.
		if (needGoto) {
			((BaseActivity) fragment.getActivity()).startMyActivity(data);
		}
	}
}
