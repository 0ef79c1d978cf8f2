/*
 * Routes every message posted to the plaza screen's handler, keyed on message.what, either into a
 * call on the owning PlazaFragment or into an activity launch from the fragment's BaseActivity.
 * Codes 0 to 4 pick a feed filter. What they change depends on the static PlazaFragment.SHOW_TYPE:
 * mode 0 writes TalreraService's plain request fields, mode 1 writes its org_ fields, and any
 * other mode asks the fragment to load the viewed organization by type. The remaining codes carry
 * their input in message.obj (a Tweet, an Integer, a PopupWindow, or an Intent used only as a bag
 * of extras) or in message.getData(), and most end by starting a screen with
 * FLAG_ACTIVITY_CLEAR_TOP. Because dispatchMessage is overridden without calling super, Runnables
 * posted to this handler are not run, and a what code that matches no case is ignored.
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
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.game.RacetrackActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.hotlist.GlobalRankActivity;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;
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
 * Every case reads or writes state on the single fragment passed in, so instances are tied to that
 * fragment's lifetime.
 */
class PlazaMessageHandler2 extends Handler {
    final PlazaFragment plazaFragment;

    PlazaMessageHandler2(PlazaFragment fragment) {
        this.plazaFragment = fragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        // The what code and the request type it sends are not always equal. For example, with
        // SHOW_TYPE 0, what 2 sets reqtype 4 and what 4 sets reqtype 10, while 0, 1 and 3 pass
        // through unchanged.
        switch (message.what) {
            // Code 0 is the only filter that zeroes all three counters (ANDME, SYSTEM, USER) for
            // the active feed. Codes 1, 3 and 4 each zero just one counter, and code 2 zeroes
            // none.
            case 0:
                // Plaza mode and organization mode keep separate request type, cursor and counter
                // fields, so changing the filter in one mode leaves the other mode's paging state
                // untouched.
                if (PlazaFragment.SHOW_TYPE == 0) {
                    TalreraService.reqtype = 0;
                    // lastid is reset to -1 on every filter change, so the cursor from the
                    // previous filter is not carried into the new request.
                    TalreraService.lastid = -1;
                    TalreraService.PLAZA_OTHER_ANDME = 0;
                    TalreraService.PLAZA_OTHER_SYSTEM = 0;
                    TalreraService.PLAZA_OTHER_USER = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else if (PlazaFragment.SHOW_TYPE == 1) {
                    TalreraService.org_reqtype = 0;
                    TalreraService.org_lastid = -1;
                    TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
                    TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
                    TalreraService.ORG_PLAZA_OTHER_USER = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else {
                    // Any SHOW_TYPE other than 0 or 1 (case 101 treats 2 as viewing another
                    // organization) passes the request type straight to requestViewOrgByType and
                    // touches no TalreraService fields.
                    this.plazaFragment.requestViewOrgByType(0);
                    break;
                }
            case 1:
                if (PlazaFragment.SHOW_TYPE == 0) {
                    TalreraService.reqtype = 1;
                    TalreraService.lastid = -1;
                    TalreraService.PLAZA_OTHER_SYSTEM = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else if (PlazaFragment.SHOW_TYPE == 1) {
                    TalreraService.org_reqtype = 1;
                    TalreraService.org_lastid = -1;
                    TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else {
                    this.plazaFragment.requestViewOrgByType(1);
                    break;
                }
            case 2:
                if (PlazaFragment.SHOW_TYPE == 0) {
                    TalreraService.reqtype = 4;
                    TalreraService.lastid = -1;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else if (PlazaFragment.SHOW_TYPE == 1) {
                    TalreraService.org_reqtype = 4;
                    TalreraService.org_lastid = -1;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else {
                    this.plazaFragment.requestViewOrgByType(4);
                    break;
                }
            case 3:
                if (PlazaFragment.SHOW_TYPE == 0) {
                    TalreraService.reqtype = 3;
                    TalreraService.lastid = -1;
                    TalreraService.PLAZA_OTHER_ANDME = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else if (PlazaFragment.SHOW_TYPE == 1) {
                    TalreraService.org_reqtype = 3;
                    TalreraService.org_lastid = -1;
                    TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else {
                    this.plazaFragment.requestViewOrgByType(3);
                    break;
                }
            case 4:
                if (PlazaFragment.SHOW_TYPE == 0) {
                    TalreraService.reqtype = 10;
                    TalreraService.lastid = -1;
                    TalreraService.PLAZA_OTHER_ANDME = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else if (PlazaFragment.SHOW_TYPE == 1) {
                    TalreraService.org_reqtype = 10;
                    TalreraService.org_lastid = -1;
                    TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
                    this.plazaFragment.requestTweetList(true);
                    break;
                } else {
                    this.plazaFragment.requestViewOrgByType(10);
                    break;
                }
            case 11: {
                // obj must be a Tweet here. Nothing happens when the tweet's username equals the
                // current user's jid, so a user cannot open a send screen addressed to themselves.
                Tweet tweet = (Tweet) message.obj;
                if (!App.myVcard.getJid().equals(tweet.getUsername())) {
                    Intent intent;
                    if (PlazaFragment.SHOW_TYPE == 0) {
                        intent = new Intent(this.plazaFragment.mActivity, PlazaSendActivity.class);
                        intent.putExtra("isPlaza", true);
                        // jid and nick are added only when the username is non-null, and the
                        // avatar is added only when it is also non-null. Otherwise
                        // PlazaSendActivity opens with no addressee.
                        if (tweet.getUsername() != null) {
                            intent.putExtra("jid", tweet.getUsername());
                            intent.putExtra("nick", tweet.getNick());
                            if (tweet.getAvatar() != null) {
                                intent.putExtra("imagefileid", tweet.getAvatar());
                            }
                        }

                        // The animation container is hidden before the new screen starts, in both
                        // send branches.
                        ViewHelper.hideView(this.plazaFragment.animContainer);
                        this.plazaFragment.mActivity.startMyActivity(intent);
                    } else if (PlazaFragment.SHOW_TYPE == 1) {
                        // Sending into the organization feed needs three things: a running
                        // TalreraService.instance, a myOrganization, and isMyOrgAvalidate()
                        // returning true. If any check fails, the user gets a centred toast
                        // instead of the send screen.
                        if (TalreraService.instance != null && TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                            intent = new Intent(this.plazaFragment.mActivity, PlazaSendActivity.class);
                            intent.putExtra("isPlaza", true);
                            if (tweet.getUsername() != null) {
                                intent.putExtra("jid", tweet.getUsername());
                                intent.putExtra("nick", tweet.getNick());
                                if (tweet.getAvatar() != null) {
                                    intent.putExtra("imagefileid", tweet.getAvatar());
                                }
                            }

                            // group "1" is the only extra that tells this launch apart from the
                            // plain plaza launch above.
                            intent.putExtra("group", "1");
                            UmengUtils.onEvent(this.plazaFragment.mActivity, "VIEW_PALAZA_BROCAST_PAGE", (String[]) null, (String[]) null);
                            ViewHelper.hideView(this.plazaFragment.animContainer);
                            this.plazaFragment.mActivity.startMyActivity(intent);
                        } else {
                            ToastUtil2.getInstance().showCenterToast(this.plazaFragment.mActivity.getString(R.string.string_plaza_org_cannot_send));
                        }
                    } else {
                        // In the third mode, building and starting the send screen is left to the
                        // fragment, which receives the raw username, nick and avatar, nulls
                        // included.
                        this.plazaFragment.gotoSendInViewOrg(this.plazaFragment.mActivity, tweet.getUsername(), tweet.getNick(), tweet.getAvatar());
                    }
                }
                break;
            }
            case 12: {
                // The Bundle keys "isTop" and "mTweet" must match what the sender put in. A tweet
                // is added to the list only when isTop is false.
                Bundle data = message.getData();
                boolean isTop = data.getBoolean("isTop");
                Tweet tweet = (Tweet) data.getSerializable("mTweet");
                if (isTop) {
                    this.plazaFragment.showTopSweet();
                } else {
                    this.plazaFragment.addView(tweet);
                }
                break;
            }
            case 13: {
                Bundle data = message.getData();
                boolean hasTop = data.getBoolean("isHasTop");
                boolean isChange = data.getBoolean("isChange");
                // addMoreSize, isChange and group are read before the branch, but if an
                // organization load is pending they are replaced by -1 and true.
                int addMoreSize = data.getInt("addMoreSize");
                boolean isGroup = data.getBoolean("group");
                if (hasTop) {
                    this.plazaFragment.showTopSweet();
                }

                // The loading progress is dismissed on every load result, before the list is
                // flushed.
                this.plazaFragment.mActivity.dismissLoadingProgress();
                // isLoadingOrg is a one-shot flag. It is cleared here, so only the first result
                // after an organization load takes the (-1, true) path.
                if (this.plazaFragment.isLoadingOrg) {
                    this.plazaFragment.isLoadingOrg = false;
                    this.plazaFragment.flushView(-1, true, isGroup);
                } else {
                    this.plazaFragment.flushView(addMoreSize, isChange, isGroup);
                }

                this.plazaFragment.refreshView();
                break;
            }
            case 14: {
                // obj must be a boxed Integer. A null obj fails on unboxing.
                int index = (Integer) message.obj;
                this.plazaFragment.hideTopSweet(index);
                break;
            }
            case 18:
                // The adapter is refreshed only while the fragment is open and no touch scroll is
                // in progress. PlazaScrollListener2 maintains PlazaFragment.isScrolling.
                if (this.plazaFragment.isOpened && !PlazaFragment.isScrolling) {
                    this.plazaFragment.tweetAdapter.notifyDataSetChanged();
                }
                break;
            case 19:
                this.plazaFragment.topTweetChange();
                break;
            case 21: {
                Tweet tweet = (Tweet) message.obj;
                // The tweet is removed first, then its audio is cleared, then any plaza audio
                // playback is stopped.
                this.plazaFragment.removeTweet(tweet);
                this.plazaFragment.clearRemovedTweetAudio(tweet);
                PlazaFragment.stopPlazaAudioPlay();
                break;
            }
            case 22:
                // Stores the popup in a static field, so it outlives this handler and is shared
                // across fragment instances.
                PlazaFragment.flowerPopupWindow = (PopupWindow) message.obj;
                break;
            case 23: {
                Intent source = (Intent) message.obj;
                String msgId = source.getStringExtra("msgId");
                String orgId = source.getStringExtra("orgId");
                // Both msgId and orgId must be non-empty. If either is missing or empty, nothing
                // is launched.
                if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(orgId)) {
                    Intent intent = new Intent(this.plazaFragment.mActivity, PlazaSenders.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("orgId", orgId);
                    source.putExtra("isPlaza", true);
                    this.plazaFragment.mActivity.startMyActivity(intent);
                }
                break;
            }
            case 24: {
                Intent source = (Intent) message.obj;
                String jid = source.getStringExtra("jid");
                String nick = source.getStringExtra("nick");
                String content = source.getStringExtra("content");
                // A null content selects the two-argument menu. An empty but non-null string still
                // takes the three-argument form.
                if (content != null) {
                    this.plazaFragment.showMemberMenu(jid, nick, content);
                } else {
                    this.plazaFragment.showMemberMenu(jid, nick);
                }
                break;
            }
            case 25: {
                Intent source = (Intent) message.obj;
                String content = source.getStringExtra("content");
                Tweet tweet = (Tweet) source.getSerializableExtra("tweet");
                this.plazaFragment.showTweetMenu(content, tweet);
                break;
            }
            case 100: {
                Intent source = (Intent) message.obj;
                String url = source.getStringExtra("url");
                // The url extra is used exactly as given, with no title set on the config.
                WebPageConfig config = new WebPageConfig();
                config.setUrl(url);
                Intent intent = new Intent(this.plazaFragment.mActivity, WebViewActivity.class);
                intent.putExtra("config", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 101: {
                Organization organization = null;
                Intent source = (Intent) message.obj;
                String jid = source.getStringExtra("jid");
                // A jid matching the current user in either full form or id form routes to the
                // user's own profile instead.
                if (!jid.equals(App.myVcard.getJid()) && !jid.equals(App.myVcard.getIdFromJid())) {
                    User user = new User();
                    // A jid containing "mk" anywhere is used as is, and any other jid gets "@mk"
                    // appended. For example, "12345" becomes "12345@mk", while "abc@mk" is left
                    // unchanged.
                    if (jid.contains("mk")) {
                        user.setJid(jid);
                    } else {
                        user.setJid(jid + "@mk");
                    }

                    String group;
                    // Mode 0 and unknown modes send an empty group and a null organization. Mode 1
                    // sends the user's own organization (null without a service instance), and
                    // mode 2 sends PlazaFragment.viewOrg, both with group "1".
                    switch (PlazaFragment.SHOW_TYPE) {
                        case 0:
                            group = "";
                            break;
                        case 1:
                            organization = TalreraService.instance != null ? TalreraService.instance.myOrganization : null;
                            group = "1";
                            break;
                        case 2:
                            organization = PlazaFragment.viewOrg;
                            group = "1";
                            break;
                        default:
                            group = "";
                    }

                    // If a NewFriendInfo screen with a user is already on top, it is reused
                    // through reSetUser instead of stacking another one. When its user already has
                    // the same jid, nothing is done.
                    if (ActivityManager.getActivityManager().isActivityOnTop("NewFriendInfo") && NewFriendInfo.instance != null && NewFriendInfo.instance.mUser != null) {
                        if (!NewFriendInfo.instance.mUser.getJid().equals(user.getJid())) {
                            NewFriendInfo.instance.reSetUser(user, organization, group);
                        }
                    } else {
                        Intent intent = new Intent(this.plazaFragment.mActivity, NewFriendInfo.class);
                        intent.putExtra("user", user);
                        intent.putExtra("group", group);
                        intent.putExtra("org", organization);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.plazaFragment.mActivity.startMyActivity(intent);
                    }
                } else if (!ActivityManager.getActivityManager().isActivityOnTop("NewPersonInfo")) {
                    Intent intent = new Intent(this.plazaFragment.mActivity, NewPersonInfo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("first", true);
                    this.plazaFragment.mActivity.startMyActivity(intent);
                }

                // Runs after every branch of this case, including when no screen is started.
                ViewHelper.hideView(this.plazaFragment.animContainer);
                break;
            }
            case 103: {
                Intent source = (Intent) message.obj;
                String url = source.getStringExtra("url");
                WebPageConfig config = new WebPageConfig();
                config.setTitle(this.plazaFragment.mActivity.getString(R.string.string_Integral_mall));
                // The final URL is the url extra followed by the account username and token as
                // path segments. For example, "u" becomes "u/name/tok".
                config.setUrl(url + "/" + App.myAccount.getUsername() + "/" + App.myAccount.getToken());
                Intent intent = new Intent(this.plazaFragment.mActivity, WebViewActivity.class);
                intent.putExtra("config", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 105: {
                Intent source = (Intent) message.obj;
                // A missing "type" extra is passed on as -1.
                int type = source.getIntExtra("type", -1);
                NewRankingActivity.start(this.plazaFragment.getActivity(), type);
                break;
            }
            case 106: {
                Intent intent = new Intent();
                intent.setClass(this.plazaFragment.mActivity, MyWallet.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 118:
                // The throw-ball screen is not started again while it is already on top.
                if (!ActivityManager.getActivityManager().isActivityOnTop("NewThrowBallIndexActivity1")) {
                    Intent intent = new Intent(this.plazaFragment.mActivity, NewThrowBallIndexActivity1.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.plazaFragment.mActivity.startMyActivity(intent);
                }
                break;
            case 119: {
                // obj must be an Intent carrying a serializable "plazagift" extra.
                PlazaGift gift = (PlazaGift) ((Intent) message.obj).getSerializableExtra("plazagift");
                this.plazaFragment.showGiftView(this.plazaFragment.mActivity, gift);
                break;
            }
            case 126: {
                Intent intent = new Intent(this.plazaFragment.mActivity, HallOfFameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 127: {
                ALMedal medal = (ALMedal) ((Intent) message.obj).getSerializableExtra("medal");
                this.plazaFragment.showMedalView(medal);
                break;
            }
            case 129:
                // Switching is skipped when already in mode 1. Otherwise SHOW_TYPE and groupId are
                // both updated before changeView runs.
                if (PlazaFragment.SHOW_TYPE != 1) {
                    PlazaFragment.SHOW_TYPE = 1;
                    this.plazaFragment.groupId = "1";
                    this.plazaFragment.changeView();
                }
                break;
            case 130: {
                Intent intent = new Intent(this.plazaFragment.mActivity, GlobalRankActivity.class);
                // Case 130 opens the global ranking with type 1, and case 140 opens it with type
                // 0. These two cases differ only in that value.
                intent.putExtra("type", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 140: {
                Intent intent = new Intent(this.plazaFragment.mActivity, GlobalRankActivity.class);
                intent.putExtra("type", 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 141: {
                String id = ((Intent) message.obj).getStringExtra("id");
                // Unlike most launches here, the organization detail screen is started without
                // FLAG_ACTIVITY_CLEAR_TOP.
                Intent intent = new Intent(this.plazaFragment.mActivity, OrganizationDetailActivity.class);
                intent.putExtra("id", id);
                this.plazaFragment.mActivity.startMyActivity(intent);
                break;
            }
            case 142: {
                OrgHonor orgHonor = (OrgHonor) ((Intent) message.obj).getSerializableExtra("mOrgHonor");
                this.plazaFragment.showOrgHonorView(orgHonor);
                break;
            }
            case 200: {
                Intent source = (Intent) message.obj;
                TweetTruewords truewords = (TweetTruewords) source.getSerializableExtra("mTweetTrueWords");
                String id = source.getStringExtra("id");
                // Only a non-null TweetTruewords opens the screen. It always sends isTop false,
                // isAsk false and group "1", plus the id extra, which may be null.
                if (truewords != null) {
                    UmengUtils.onEvent(this.plazaFragment.mActivity, "SELECT_QUICK_ANSWER_QUESTION", (String[]) null, (String[]) null);
                    Intent intent = new Intent(this.plazaFragment.mActivity, TrueWordsActivity.class);
                    intent.putExtra("mTweetTruewords", truewords);
                    intent.putExtra("isTop", false);
                    intent.putExtra("group", "1");
                    intent.putExtra("isAsk", false);
                    intent.putExtra("id", id);
                    this.plazaFragment.mActivity.startMyActivity(intent);
                }
                break;
            }
            case 298:
                // Codes 298 to 305 hand the whole Message to the fragment's audio methods, which
                // read their own payload from it.
                this.plazaFragment.onAudioClick(message);
                break;
            case 300:
                this.plazaFragment.handleAudioStart(message);
                break;
            case 301:
                this.plazaFragment.handleAudioStop(message);
                break;
            case 302:
                this.plazaFragment.doStop(message);
                break;
            case 304:
                this.plazaFragment.handleAudioPause(message);
                break;
            case 305:
                this.plazaFragment.showPlayProgress(message);
                break;
            case 306: {
                // obj must be a boxed Integer for both 306 and 307.
                int index = (Integer) message.obj;
                this.plazaFragment.postUiIndex(index);
                break;
            }
            case 307: {
                int index = (Integer) message.obj;
                this.plazaFragment.scanVisibleAudioTweets(index);
                break;
            }
            case 310: {
                Intent source = (Intent) message.obj;
                Intent intent = new Intent(this.plazaFragment.getActivity(), WeddingHallActivity.class);
                intent.putExtra("marryId", source.getStringExtra("marryId"));
                ((BaseActivity) this.plazaFragment.getActivity()).startMyActivity(intent);
                break;
            }
            case 315:
                this.plazaFragment.openChooseCard();
                break;
            case 316: {
                Intent source = (Intent) message.obj;
                // The incoming Intent itself is retargeted to RacetrackActivity, so all of its
                // extras are passed through unchanged.
                source.setClass(this.plazaFragment.mActivity, RacetrackActivity.class);
                this.plazaFragment.mActivity.startMyActivity(source);
                break;
            }
            case 319:
                this.plazaFragment.openOrgBox();
                break;
            case 320:
                this.plazaFragment.startOrgKnowledge();
                break;
            case 330: {
                Intent source = (Intent) message.obj;
                String barId = source.getStringExtra("bar_id");
                // The incoming "bar_id" extra is re-sent as "barid" in a broadcast, and the
                // loading progress is shown after the broadcast is sent.
                Intent intent = new Intent(Events.ACTION_REQUEST_TO_CLICK_ENTER_CHATBAR);
                intent.putExtra("barid", barId);
                this.plazaFragment.mActivity.sendBroadcast(intent);
                this.plazaFragment.mActivity.showLoadingProgress();
                break;
            }
            case 336:
                // As the final case, it needs no break.
                ToastUtil2.getInstance().showCenterToast(this.plazaFragment.getActivity().getString(R.string.update_toast_text));
        }

    }
}
