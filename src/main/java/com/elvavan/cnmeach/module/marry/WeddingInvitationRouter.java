/*
 * Routes messages posted to this Handler to screens or actions, using message.what as the key,
 * while message.obj carries an Intent with the extras. Many cases retarget that same Intent with
 * setClass, add extras and set needStart, and a single startMyActivity call after the switch
 * launches it. Other cases build a new Intent and start it themselves, open a web page, record an
 * event or switch the plaza mode. Codes with no case do nothing.
 */
package com.elvavan.cnmeach.module.marry;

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
import com.elvavan.cnmeach.module.task.XmissionActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeActivity;

import net.dalrira.MissionInfo;
import net.dalrira.Prop;

class WeddingInvitationRouter extends Handler {
    final WeddingInvitationActivity activity;

    WeddingInvitationRouter(WeddingInvitationActivity weddingInvitationActivity) {
        this.activity = weddingInvitationActivity;
    }

    public void handleMessage(Message message) {
        // The cases that reuse the incoming Intent call methods on it directly, so for those codes
        // message.obj must hold an Intent.
        Intent intent = null;
        if (message.obj != null) {
            intent = (Intent) message.obj;
        }
        // The cases that reuse the incoming Intent set this flag, so the launch happens once after
        // the switch.
        boolean needStart = false;
        switch (message.what) {
            // Listing default first does not change matching: it is taken only when no case
            // matches, and it leaves needStart false.
            default: {
                break;
            }
            case 208: {
                intent.setClass(this.activity, MasterAndApprenticeActivity.class);
                needStart = true;
                break;
            }
            case 141: {
                // Only the id extra is carried over; the detail screen gets none of the other
                // incoming extras.
                final String organizationId = ((Intent) message.obj).getStringExtra("id");
                final Intent detailIntent = new Intent(this.activity, OrganizationDetailActivity.class);
                detailIntent.putExtra("id", organizationId);
                this.activity.startMyActivity(detailIntent);
                break;
            }
            case 304: {
                intent.setClass(this.activity, MyProtectActivity.class);
                // Reuses the incoming extras and adds the logged-in user's card as u, with
                // isShowProtectOther set.
                intent.putExtra("u", App.myVcard);
                intent.putExtra("isShowProtectOther", true);
                needStart = true;
                break;
            }
            case 101: {
                // Compares the jid extra with the logged-in user's jid to choose between the
                // user's own profile and a friend profile; for anyone else, a User holding only
                // that jid is attached as user.
                final String jid = intent.getStringExtra("jid");
                if (jid.equals(App.myVcard.getJid())) {
                    intent.setClass(this.activity, NewPersonInfo.class);
                }
                else {
                    final User user = new User();
                    user.setJid(jid);
                    intent.putExtra("user", user);
                    intent.setClass(this.activity, NewFriendInfo.class);
                }
                needStart = true;
                break;
            }
            case 124: {
                // This is the same gift-category launch as case 122, but the event is recorded
                // before the start instead of after it.
                UmengUtils.recordEvent(this.activity, "NOTICE_CLICK_SEND_BIRTHDAY_GIFT", null, null);
                final User user = (User) intent.getSerializableExtra("user");
                final Intent giftIntent = new Intent(this.activity, GiftCategoryActivity.class);
                giftIntent.putExtra("user", user);
                this.activity.startMyActivity(giftIntent);
                break;
            }
            case 122: {
                final User user = (User) intent.getSerializableExtra("user");
                final Intent giftIntent = new Intent(this.activity, GiftCategoryActivity.class);
                giftIntent.putExtra("user", user);
                this.activity.startMyActivity(giftIntent);
                UmengUtils.recordEvent(this.activity, "NOTICE_PRESENT_GIFT_IN_RETURN", null, null);
                break;
            }
            case 100: {
                final String url = intent.getStringExtra("url");
                // The token flag defaults to false when the extra is missing, while case 103
                // always asks for a token and also passes a title.
                final boolean needToken = intent.getBooleanExtra("isNeedToken", false);
                WebViewManager.getInstance().gotoSpecUrlActivity(this.activity, null, url, needToken);
                break;
            }
            case 118: {
                intent.setClass(this.activity, NewThrowBallIndexActivity1.class);
                needStart = true;
                break;
            }
            case 147: {
                final Intent levelIntent = (Intent) message.obj;
                final String level = levelIntent.getStringExtra("level");
                final String title = levelIntent.getStringExtra("title");
                // The level is parsed with -1 as the fallback, so a missing or non-numeric level
                // skips the launch. Level 5 opens XmissionActivity with isXmission set, and any
                // other number opens MissionListActivity. For example, level "2" gives a
                // MissionInfo with id 2 and the given title.
                final int missionId = NumberParseUtil.parseIntOrDefault(level, -1);
                if (missionId != -1) {
                    Intent missionIntent;
                    if (missionId == 5) {
                        missionIntent = new Intent(this.activity, XmissionActivity.class);
                        missionIntent.putExtra("isXmission", true);
                    }
                    else {
                        missionIntent = new Intent(this.activity, MissionListActivity.class);
                    }
                    final MissionInfo missionInfo = new MissionInfo();
                    missionInfo.setId(missionId);
                    missionInfo.setTitle(title);
                    missionIntent.putExtra("info", missionInfo);
                    missionIntent.putExtra("isNormal", false);
                    this.activity.startMyActivity(missionIntent);
                    break;
                }
                break;
            }
            case 125: {
                // This is the same prop detail launch as case 121; only the name of the recorded
                // event differs.
                final Prop prop = (Prop) intent.getSerializableExtra("prop");
                final Intent detailIntent = new Intent(this.activity, PropsMyPropInfoDetailActivity.class);
                detailIntent.putExtra("prop", prop);
                this.activity.startMyActivity(detailIntent);
                UmengUtils.recordEvent(this.activity, "NOTICE_CLICK_RECHARGE", null, null);
                break;
            }
            case 104: {
                intent.setClass(this.activity, MyWallet.class);
                intent.putExtra("toPoint", true);
                needStart = true;
                break;
            }
            case 130:
            case 140: {
                // Codes 130 and 140 share the rank screen and differ only in the type extra: 130
                // passes 1 and 140 passes 0.
                intent.setClass(this.activity, GlobalRankActivity.class);
                // An existing rank screen is brought back and the activities above it are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                int rankType = 0;
                if (message.what == 130) {
                    rankType = 1;
                }
                intent.putExtra("type", rankType);
                needStart = true;
                break;
            }
            case 203: {
                intent.setClass(this.activity, SearchUserActivity.class);
                needStart = true;
                break;
            }
            case 126: {
                final Intent hallIntent = new Intent(this.activity, HallOfFameActivity.class);
                this.activity.startMyActivity(hallIntent);
                break;
            }
            case 143: {
                final Intent vauthIntent = new Intent(this.activity, NewVauthActivity.class);
                this.activity.startMyActivity(vauthIntent);
                break;
            }
            case 114: {
                intent.setClass(this.activity, SendPraiseActivity.class);
                intent.putExtra("isSetResultRequest", false);
                needStart = true;
                break;
            }
            // All three codes open the same plaza send screen with the incoming extras unchanged.
            case 201:
            case 206:
            case 207: {
                intent.setClass(this.activity, PlazaSendActivity.class);
                needStart = true;
                break;
            }
            case 112: {
                // The shared plaza mode is set to 0 and the plaza login flag is cleared only when
                // the mode changes, so a repeated message keeps the flag. Case 129 does the same
                // for mode 1 and the organization flag.
                if (PlazaFragment.SHOW_TYPE != 0) {
                    PlazaFragment.SHOW_TYPE = 0;
                    App.isLoginPlaza = false;
                }
                this.activity.gotoPlaza();
                break;
            }
            case 129: {
                if (PlazaFragment.SHOW_TYPE != 1) {
                    PlazaFragment.SHOW_TYPE = 1;
                    App.isLoginOrgPlaza = false;
                }
                this.activity.gotoPlaza();
                break;
            }
            case 119: {
                // The gift popup is anchored to main_layout and is shown only when a plazagift
                // extra is present.
                final PlazaGift plazaGift = (PlazaGift) ((Intent) message.obj).getSerializableExtra("plazagift");
                if (plazaGift != null) {
                    GiftPopManager.getInstance().showPlazaGiftFileUpdate(this.activity, this.activity.findViewById(R.id.main_layout), plazaGift, "WeddingInvitationActivity", null);
                    break;
                }
                break;
            }
            case 204: {
                intent.setClass(this.activity, NewLookActivity.class);
                needStart = true;
                break;
            }
            case 103: {
                final String url = intent.getStringExtra("url");
                final String title = intent.getStringExtra("title");
                WebViewManager.getInstance().gotoSpecUrlActivity(this.activity, title, url, true);
                break;
            }
            case 302: {
                final String jid = intent.getStringExtra("jid");
                // The jid is read and then written back under the same key, so the retargeted
                // Intent keeps it next to isBuyProtect.
                intent.putExtra("isBuyProtect", true);
                intent.setClass(this.activity, EnableProtectActivity.class);
                intent.putExtra("jid", jid);
                needStart = true;
                break;
            }
            case 120: {
                // Only records an event; no screen is opened.
                UmengUtils.recordEvent(this.activity, "REPLY_MSG", null, null);
                break;
            }
            case 300: {
                intent.setClass(this.activity, VoiceBroadCastSettingActivity.class);
                needStart = true;
                break;
            }
            case 303: {
                final String jid = intent.getStringExtra("jid");
                intent.setClass(this.activity, UpGreadeProtectActivity.class);
                intent.putExtra("jid", jid);
                needStart = true;
                break;
            }
            case 123: {
                // Passes the logged-in user's card to MedalActivity.startIfUserPresent and leaves
                // the launch to that method.
                MedalActivity.startIfUserPresent(this.activity, App.myVcard);
                break;
            }
            case 205: {
                intent.setClass(this.activity, XieHouActivity.class);
                needStart = true;
                break;
            }
            case 121: {
                final Prop prop = (Prop) intent.getSerializableExtra("prop");
                final Intent detailIntent = new Intent(this.activity, PropsMyPropInfoDetailActivity.class);
                detailIntent.putExtra("prop", prop);
                this.activity.startMyActivity(detailIntent);
                UmengUtils.recordEvent(this.activity, "NOTICE_VIEW_PROPS_GIFT", null, null);
                break;
            }
            case 301: {
                final String jid = intent.getStringExtra("jid");
                final String sex = intent.getStringExtra("sex");
                // For the logged-in user, this sets otherProtect on the shared card's relation
                // before opening the user's own protect screen; anyone else gets the protector
                // list with jid and sex.
                if (jid.equals(App.myVcard.getJid())) {
                    intent.setClass(this.activity, MyProtectActivity.class);
                    App.myVcard.getRelation().setOtherProtect(true);
                    intent.putExtra("u", App.myVcard);
                    needStart = true;
                    break;
                }
                intent.setClass(this.activity, ProtectorListActivity.class);
                intent.putExtra("jid", jid);
                intent.putExtra("sex", sex);
                needStart = true;
                break;
            }
            case 299: {
                intent.setClass(this.activity, ShowCustomGiftDetailActivity.class);
                needStart = true;
                break;
            }
        }
        // Cases that started their own Intent leave this flag false, so nothing is launched twice.
        if (needStart) {
            this.activity.startMyActivity(intent);
        }
    }
}
