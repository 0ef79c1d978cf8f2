/*
 * Dispatches UI actions for the hall screen, keyed by msg.what, with msg.obj carrying an Intent of
 * parameters. Some cases retarget that same Intent at a screen class and leave performActivity
 * true, so it is started once after the switch with all its original extras. The rest handle the
 * action themselves, by opening a web page, building a fresh Intent or calling back into the
 * activity for marriage, sworn or delete work, and set performActivity false. Unknown codes do
 * nothing.
 */
package com.elvavan.cnmeach.module.marry;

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
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;
import com.elvavan.cnmeach.module.task.MissionListActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import java.util.ArrayList;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

/**
 * Handler for hall message actions.
 */
class HallMessageHandler extends Handler {
    final HallMsgActivity activity;

    HallMessageHandler(HallMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stays null when msg.obj is null; only codes 0, 112, 120, 123, 126, 129, 143, 202, 298
        // and unknown codes work without an Intent, all others read extras from it.
        Intent intent = null;
        if (msg.obj != null) {
            intent = (Intent) msg.obj;
        }

        // Defaults to true; a case that only retargets the Intent relies on this to have it
        // started below.
        boolean performActivity = true;
        switch (msg.what) {
            case 0: {
                // Code 0 only sets the unread marker for the "at" key; no screen opens.
                App.setDatingTaskUnreadMsg("at", true);
                performActivity = false;
                break;
            }
            case 100: {
                String url = intent.getStringExtra("url");
                // The token is off unless the sender set it, whereas case 103 below always
                // requests it and also passes a title.
                boolean isNeedToken = intent.getBooleanExtra("isNeedToken", false);
                WebViewManager.getInstance().gotoSpecUrlActivity(activity, null, url, isNeedToken);
                performActivity = false;
                break;
            }
            case 101: {
                // user info page
                String targetJid = intent.getStringExtra("jid");
                // Opening one's own jid goes to the self profile with the Intent as is; any other
                // jid is wrapped in a fresh User that carries only the jid.
                if (targetJid.equals(App.myVcard.getJid())) {
                    intent.setClass(activity, NewPersonInfo.class);
                } else {
                    User user = new User();
                    user.setJid(targetJid);
                    intent.putExtra("user", user);
                    intent.setClass(activity, NewFriendInfo.class);
                }
                break;
            }
            case 103: {
                String url = intent.getStringExtra("url");
                String title = intent.getStringExtra("title");
                WebViewManager.getInstance().gotoSpecUrlActivity(activity, title, url, true);
                performActivity = false;
                break;
            }
            case 104: {
                intent.setClass(activity, MyWallet.class);
                intent.putExtra("toPoint", true);
                break;
            }
            // The mode flag and its login flag are reset only when switching from another mode, so
            // entering with mode 0 already set keeps the existing login flag.
            case 112: {
                // plaza
                if (PlazaFragment.SHOW_TYPE != 0) {
                    PlazaFragment.SHOW_TYPE = 0;
                    App.isLoginPlaza = false;
                }
                activity.gotoPlaza();
                performActivity = false;
                break;
            }
            case 114: {
                intent.setClass(activity, SendPraiseActivity.class);
                intent.putExtra("isSetResultRequest", false);
                break;
            }
            case 118: {
                //throw ball
                intent.setClass(activity, NewThrowBallIndexActivity1.class);
                break;
            }
            // Only records an analytics event; no reply screen is opened here.
            case 120: {
                // reply msg
                UmengUtils.reportEvent(activity, "REPLY_MSG", null, null);
                performActivity = false;
                break;
            }
            // Cases 121 and 125 build identical prop detail intents from the "prop" extra and
            // differ only in the analytics event name.
            case 121: {
                // view props
                Prop prop = (Prop) intent.getSerializableExtra("prop");
                Intent propIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
                propIntent.putExtra("prop", prop);
                activity.startMyActivity(propIntent);
                UmengUtils.reportEvent(activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
                performActivity = false;
                break;
            }
            // Cases 122 and 124 both open the gift category screen for the sender's user; 124
            // reports its event before starting the screen, 122 after.
            case 122: {
                // in return gift
                User user = (User) intent.getSerializableExtra("user");
                Intent sendGiftIntent = new Intent(activity, GiftCategoryActivity.class);
                sendGiftIntent.putExtra("user", user);
                activity.startMyActivity(sendGiftIntent);
                UmengUtils.reportEvent(activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
                performActivity = false;
                break;
            }
            // Passes the signed-in user's vcard rather than anything from the Intent.
            case 123:
                // medals
                MedalActivity.startIfUserPresent(activity, App.myVcard);
                performActivity = false;
                break;
            case 124: {
                // return birthday gift
                UmengUtils.reportEvent(activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
                User user = (User) intent.getSerializableExtra("user");
                Intent sendGiftIntent = new Intent(activity, GiftCategoryActivity.class);
                sendGiftIntent.putExtra("user", user);
                activity.startMyActivity(sendGiftIntent);
                performActivity = false;
                break;
            }
            case 125: {
                // recharge
                Prop prop = (Prop) intent.getSerializableExtra("prop");
                Intent propIntent = new Intent(activity, PropsMyPropInfoDetailActivity.class);
                propIntent.putExtra("prop", prop);
                activity.startMyActivity(propIntent);
                UmengUtils.reportEvent(activity, "NOTICE_CLICK_RECHARGE", null, null);
                performActivity = false;
                break;
            }
            case 126: {
                // Like case 143, this starts a new Intent with no extras and never reads msg.obj.
                Intent slideRankIntent = new Intent(activity, HallOfFameActivity.class);
                activity.startMyActivity(slideRankIntent);
                performActivity = false;
                break;
            }
            // Same as case 112 but for plaza mode 1 and the organization login flag.
            case 129: {
                // organization plaza
                if (PlazaFragment.SHOW_TYPE != 1) {
                    PlazaFragment.SHOW_TYPE = 1;
                    App.isLoginOrgPlaza = false;
                }
                activity.gotoPlaza();
                performActivity = false;
                break;
            }
            // Only the "id" extra is copied into a new Intent, so any other extras from the sender
            // are dropped.
            case 141: {
                // open organization details page
                Intent organizationDetailsIntent = (Intent) msg.obj;
                String orgId = organizationDetailsIntent.getStringExtra("id");
                Intent intentOrg = new Intent(activity, OrganizationDetailActivity.class);
                intentOrg.putExtra("id", orgId);
                activity.startMyActivity(intentOrg);
                performActivity = false;
                break;
            }
            case 143: {
                // open vauth page
                Intent vauthPageIntent = new Intent(activity, NewVauthActivity.class);
                activity.startMyActivity(vauthPageIntent);
                performActivity = false;
                break;
            }
            case 144: {
                Intent jsInteractionIntent = (Intent) msg.obj;
                jsInteractionIntent.getStringExtra("url");
                jsInteractionIntent.getStringExtra("text");
                performActivity = false;
                break;
            }
            case 147: {
                // task system
                Intent missionIntent = (Intent) msg.obj;
                String level = missionIntent.getStringExtra("level");
                String title = missionIntent.getStringExtra("title");
                // A level that parses to -1 opens nothing. Level 5 goes to the X mission screen
                // flagged isXmission; any other level, say 2, goes to the mission list. Either way
                // a MissionInfo with id equal to the level and the sender's title is attached.
                int levelValue = NumberParseUtil.parseIntOrDefault(level, -1);
                if (levelValue != -1) {
                    Intent missionScreenIntent;
                    if (levelValue == 5) {
                        missionScreenIntent = new Intent(activity, XmissionActivity.class);
                        missionScreenIntent.putExtra("isXmission", true);
                    } else {
                        missionScreenIntent = new Intent(activity, MissionListActivity.class);
                    }
                    MissionInfo missionInfo = new MissionInfo();
                    missionInfo.setId(levelValue);
                    missionInfo.setTitle(title);
                    missionScreenIntent.putExtra("info", missionInfo);
                    missionScreenIntent.putExtra("isNormal", false);
                    activity.startMyActivity(missionScreenIntent);
                }
                performActivity = false;
                break;
            }
            case 201: {
                // Codes 201, 206 and 207 all open the plaza send screen with the sender's Intent
                // unchanged.
                intent.setClass(activity, PlazaSendActivity.class);
                break;
            }
            case 202: {
                performActivity = false;
                break;
            }
            case 203: {
                // search user
                intent.setClass(activity, SearchUserActivity.class);
                break;
            }
            case 204: {
                intent.setClass(activity, NewLookActivity.class);
                break;
            }
            case 205: {
                // xiehou
                intent.setClass(activity, XieHouActivity.class);
                break;
            }
            case 206: {
                intent.setClass(activity, PlazaSendActivity.class);
                break;
            }
            case 207: {
                intent.setClass(activity, PlazaSendActivity.class);
                break;
            }
            case 208: {
                // master and apprentice
                intent.setClass(activity, MasterAndApprenticeActivity.class);
                break;
            }
            case 297: {
                // sworn invitation
                String invitationIntimateId = intent.getStringExtra("intimateId");
                activity.requestSwornDetails(invitationIntimateId);
                performActivity = false;
                break;
            }
            case 298: {
                performActivity = false;
                break;
            }
            case 299: {
                // custom gift
                intent.setClass(activity, ShowCustomGiftDetailActivity.class);
                break;
            }
            case 305:
            case 306:
            case 307: {
                // Codes 305 to 307 share one path; the marryId is stored on the activity before
                // the request, so BuyInvitationTask later reads this same id.
                activity.marryId = intent.getStringExtra("marryId");
                activity.requestMarryInfo(activity.marryId);
                performActivity = false;
                break;
            }
            case 308: {
                // invite the sender as guest
                activity.marryId = intent.getStringExtra("marryId");
                String fromJid = intent.getStringExtra("fromJid");
                ArrayList<User> guests = new ArrayList<User>();
                // A one-guest list made from the sender's jid is invited to the marryId just
                // stored on the activity.
                guests.add(new User(fromJid));
                activity.inviteGuests(guests, activity.marryId);
                performActivity = false;
                break;
            }
            case 309: {
                String msgId = intent.getStringExtra("msgId");
                // A bare Message carrying only the id is enough both to delete the stored record
                // and to pass to removeMessage; the unread count is then refreshed.
                net.dalrira.Message hallMsg = new net.dalrira.Message();
                hallMsg.setMsgId(msgId);
                App.dbUtil.deletMessageRecordByMsgId(hallMsg.getMsgId());
                activity.removeMessage(hallMsg);
                activity.refreshUnread();
                performActivity = false;
                break;
            }
            case 311:
            case 312: {
                String marryId = intent.getStringExtra("marryId");
                String answer = intent.getStringExtra("yes_or_no");
                // Codes 311 and 312 take the same path; the answer sent depends only on the
                // yes_or_no extra, not on the code.
                activity.respondMarry(marryId, answer);
                performActivity = false;
                break;
            }
            default:
                performActivity = false;
                break;
        }

        // Still true only for cases that set a class on the sender's Intent: 101, 104, 114, 118,
        // 201, 203 to 208, and 299.
        if (performActivity) {
            activity.startMyActivity(intent);
        }
    }
}
