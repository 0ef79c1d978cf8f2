/*
 * Turns broadcast results about a wedding into changes on the WeddingHallActivity it holds, and
 * keeps no state of its own. onReceive picks one branch by the intent's action. Most branches read
 * an int "code" extra, where 0 means success, and otherwise show a toast chosen by that code. On
 * success, data from serializable extras is stored in the activity's fields, and activity methods
 * are called to update views, animations, countdowns and chat lists. The join result stores the
 * couple's details and the viewer's role, and later branches depend on them: the status branch
 * copies them into the status object, and the gift-info, gift-success and voice-upload branches
 * read joinWeddingInfo directly. Static flags on App and WeddingHallActivity, plus the
 * App.settings preferences, are also read and reset here, so they outlive any single activity
 * instance.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import net.dalrira.FastData;
import net.dalrira.Gifts;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.MarryInfo;
import net.dalrira.MarrySendGiftInfo;
import net.dalrira.WeddingChatMsgInfo;
import net.dalrira.WeddingGiftInfo;
import net.dalrira.WeddingGiftInfoDetails;
import net.dalrira.WeddingHistoryMsgInfo;
import net.dalrira.WeddingSendGiftForGuestInfo;
import net.dalrira.WeddingSendGiftForHusbandAndWifeInfo;
import net.dalrira.WeddingStatusInfo;
import net.dalrira.WeddingTakeRedPacketAndSugar;
import net.calnovan.ServerRequests;

/**
 * Every branch reads or writes fields of the held activity directly. The receiver is also handed
 * to the gift button click listeners created in the gift-info branch.
 */
class WeddingHallReceiver extends BroadcastReceiver {
    /**
     * The screen that every branch updates. It is assigned once in the constructor and never
     * replaced.
     */
    final WeddingHallActivity activity;

    WeddingHallReceiver(WeddingHallActivity weddingHallActivity) {
        this.activity = weddingHallActivity;
    }

    /**
     * The loading indicator is dismissed before any action is checked, so every broadcast that
     * reaches this receiver clears it, even one that matches no branch. The actions are tested in
     * an if/else chain, so at most one branch runs for each intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.dismissLoadingProgress();
        String action = intent.getAction();

        // Marry info result: opens the marriage gift popup, with the husband and then the wife as
        // the possible recipients.
        if (Events.NOTIFY_UI_MARRY_INFO_RESULT.equals(action)) {

            this.activity.dismissLoadingProgress();

            ArrayList gift_list = null;// 礼物列表
            // The gift list comes from the local database as a raw ArrayList and is passed to the
            // popup unchanged.
            gift_list = App.dbUtil.loadCurGiftsListByMarry();

            // This branch needs the "marryInfo" extra: its getters are called without a null
            // check.
            MarryInfo curSelfMarryInfo = (MarryInfo) intent.getSerializableExtra("marryInfo");

            ArrayList<MarrySendGiftInfo> actorList = new ArrayList<MarrySendGiftInfo>();

            MarrySendGiftInfo husbandActor = new MarrySendGiftInfo();
            husbandActor.setUserAvatar(curSelfMarryInfo.getHusbandAvatar());
            husbandActor.setUserJid(curSelfMarryInfo.getHusbandJid());
            husbandActor.setUserNick(curSelfMarryInfo.getHusbandNick());

            MarrySendGiftInfo wifeActor = new MarrySendGiftInfo();
            wifeActor.setUserAvatar(curSelfMarryInfo.getWifeAvatar());
            wifeActor.setUserJid(curSelfMarryInfo.getWifeJid());
            wifeActor.setUserNick(curSelfMarryInfo.getWifeNick());

            actorList.clear();
            // The husband is always added first and the wife second, so the popup receives exactly
            // two recipients in that order.
            actorList.add(husbandActor);
            actorList.add(wifeActor);
            String greetingMsg = activity.getString(R.string.string_send_gift__sworn_congratulate);
            // The returned window is kept on the activity so that the give-gift-success branch can
            // dismiss it after a gift is sent.
            activity.giftPopupWindow = GiftPopManager.getInstance().showMarryGifts(App.ctx,
                    activity.getWindow().getDecorView(), gift_list,  0,
                    activity, "",
                    activity, false, actorList, greetingMsg);
        }
        // 进入婚宴
        else if (Events.NOTIFY_UI_JOIN_WEDDING_RESULT.equals(action)) {
            // A missing "code" extra defaults to 0, so an intent without one takes the success
            // path.
            int code = intent.getIntExtra("code", 0);

            if (code == 0) {
                // The join result stays on the activity. The gift-info, give-gift-success and
                // voice-upload branches call joinWeddingInfo without checking it for null, so they
                // depend on this assignment having run first.
                activity.joinWeddingInfo = (JoinWeddingInfo) intent.getSerializableExtra("joinWeddingInfo");

                if (activity.joinWeddingInfo != null) {
                    // These participant fields are copied into weddingStatusInfo whenever a status
                    // result arrives. Until this branch has run, the status object receives
                    // whatever values the fields held before.
                    activity.myActor = activity.joinWeddingInfo.getMyActor();// 获得我的角色;
                    activity.husbandAvatar = activity.joinWeddingInfo.getHusbandAvatar();
                    activity.wifeAvatar = activity.joinWeddingInfo.getWifeAvatar();
                    activity.husbandJid = activity.joinWeddingInfo.getHusbandJid();
                    activity.husbandNick = activity.joinWeddingInfo.getHusbandNick();
                    activity.wifeJid = activity.joinWeddingInfo.getWifeJid();
                    activity.wifeNick = activity.joinWeddingInfo.getWifeNick();
                    activity.dressId = activity.joinWeddingInfo.getDressId(); // 获得当前婚宴礼服;
                    activity.ringId = activity.joinWeddingInfo.getRingId(); // 获得当前婚宴戒指;
                    activity.husbandVoiceSwear = activity.joinWeddingInfo.getHusband_voice_swear();
                    activity.wifeVoiceSwear = activity.joinWeddingInfo.getWife_voice_swear();

                    // Both follow-up requests use the marry id from the join result. The settings
                    // write just below uses the activity's weddingId instead.
                    activity.getWeddingStatus(activity.joinWeddingInfo.getMarryId());
                    activity.getWeddingFinishStstus(activity.joinWeddingInfo.getMarryId());
                    // weddingId must be a decimal integer string: Integer.parseInt throws
                    // NumberFormatException on anything else, and the text and voice history
                    // requests that follow would then not be sent. The preference key is used
                    // exactly as spelled.
                    App.settings.edit().putInt("currenrMarryId", Integer.parseInt(activity.weddingId)).commit();

                    // 获取文字消息
                    activity.requestWeddingHistoryMsg(activity.textMinMsgId, 20, activity.joinWeddingInfo.getMarryId(), "text");
                    // 获取语音消息
                    activity.requestWeddingHistoryMsg(activity.voiceMinMsgId, 20, activity.joinWeddingInfo.getMarryId(), "voice");

                    // The role view is set up after the two history requests (20 messages each,
                    // text and voice, each starting from its own stored minimum id) have been
                    // sent.
                    activity.initRoleView();
                    // Only "bridegroom" and "bride" change roleColor. A guest or any other actor
                    // value keeps whatever roleColor already held.
                    if ("bridegroom".equals(activity.joinWeddingInfo.getMyActor())) {
                        activity.roleColor = "#ff9a17";

                    } else if ("bride".equals(activity.joinWeddingInfo.getMyActor())) {
                        activity.roleColor = "#ae00ff";
                    }
                    // The step picks the view setup. Step 4 adds the finished layout. Step 0 adds
                    // nothing. Any other step runs the curtain animation or shows the already-open
                    // curtain layout.
                    activity.weddingStep = activity.joinWeddingInfo.getStep();

                    // Step 4 shows the finished layout with the dress drawn on its two front
                    // images, makes the animation layer visible, hides the guest count and
                    // requests the finished-wedding details by weddingId.
                    if (activity.weddingStep == 4) {
                        View view = App.layoutinflater.inflate(
                                R.layout.wedding_finish_layout, null);
                        ImageView left_curtain_close = (ImageView) view
                                .findViewById(R.id.imgae_wife_front);
                        ImageView right_curent_close = (ImageView) view
                                .findViewById(R.id.imgae_husband_front);

                        activity.showWeddingDress(activity.dressId,
                                left_curtain_close, right_curent_close);


                        // layout_animation is static, so this view is added to a container that is
                        // shared across activity instances.
                        WeddingHallActivity.layout_animation.addView(view);
                        activity.showView(WeddingHallActivity.layout_animation);
                        activity.guestNumView.setVisibility(View.GONE);
                        // The finish details are looked up by the activity's weddingId, not by the
                        // marry id from the join result.
                        activity.getTheFinishWeddingInfo(activity.weddingId);

                    } else if (activity.weddingStep != 0) {

                        // App.wedding6AnimationIsFinish is a process-wide flag. When it is false
                        // the full animation starts. When it is true the curtain layout is added
                        // straight away and the flag is set again. The wedding-finish branch
                        // resets it to false.
                        if (!App.wedding6AnimationIsFinish) {
                            activity.startWeddingAnimation();
                        } else {

                            View view = App.layoutinflater.inflate(
                                    R.layout.wedding_animation_layout, null);
                            // Both curtain image views get the same animateCurtain call, so which
                            // variable holds which view id does not change the result.
                            ImageView left_curtain_close = (ImageView) view
                                    .findViewById(R.id.right_curtain_close);
                            ImageView right_curent_close = (ImageView) view
                                    .findViewById(R.id.left_curtain_close);

                            // The front images are kept on the activity so that showWeddingDress,
                            // both here and in the status branch, draws into the views that are
                            // currently attached.
                            activity.wifeFrontImage = (ImageView) view
                                    .findViewById(R.id.imgae_wife_front);
                            activity.husbandFrontImage = (ImageView) view
                                    .findViewById(R.id.imgae_husband_front);

                            activity.animateCurtain(left_curtain_close);
                            activity.animateCurtain(right_curent_close);

                            activity
                                    .showView(activity.wifeFrontImage);
                            activity
                                    .showView(activity.husbandFrontImage);

                            WeddingHallActivity.layout_animation.addView(view);
                            activity.showView(WeddingHallActivity.layout_animation);
                            activity.showWeddingDress(
                                    activity.dressId,
                                    activity.wifeFrontImage,
                                    activity.husbandFrontImage);
                            // The flags are updated before updateChatVisibility runs, which is the
                            // last step of this branch.
                            App.wedding6AnimationIsFinish = true;
                            App.weddingAnimationIsShow = false;
                            activity.updateChatVisibility();

                        }
                    }
                    // 今日特效
                    if (activity.joinWeddingInfo.getEffects() != null && activity.joinWeddingInfo.getEffects().size() > 0) {
                        // effectList is replaced only when the join result has at least one
                        // effect. A null or empty effect list leaves the previous contents in
                        // place.
                        activity.effectList.clear();
                        activity.effectList.addAll(activity.joinWeddingInfo.getEffects());

                        // Each effect type maps to one animation: "butterfly" to
                        // WEDDING_BUTTERFLY, "shine" to WEDDING_FLGHT, and anything else,
                        // including an empty or null type, to WEDDING_GOLD. For example, the types
                        // ["shine", "", "butterfly"] start FLGHT, GOLD and BUTTERFLY, in that
                        // order.
                        for (FastData fastData : activity.joinWeddingInfo.getEffects()) {
                            if (!StringUtil
                                    .isEmpty(fastData.getType()) && fastData.getType().equals("butterfly")) {
                                activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_BUTTERFLY, fastData);
                            } else if (!StringUtil
                                    .isEmpty(fastData.getType()) && fastData.getType().equals("shine")) {
                                activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_FLGHT, fastData);
                            } else {
                                activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_GOLD, fastData);
                            }
                        }
                    }

                }
            } else {
                // Every listed failure code except 106 shows its toast and closes the screen. Code
                // 106 keeps the screen open and broadcasts a marry info request. A code that is
                // not listed, such as 200, does nothing and leaves the screen open.
                switch (code) {
                    case 101:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_marry_info));
                        activity.finish();
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_no_wedding_invite));
                        activity.finish();
                        break;
                    case 103:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_time_no_right));
                        activity.finish();
                        break;
                    case 104:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_marryid_no_match));
                        activity.finish();
                        break;
                    case 105:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_num_is_more));
                        activity.finish();
                        break;
                    case 106:

                        // The request sends weddingId as the "jid" extra and isMyHome as false.
                        Intent it = new Intent();
                        it.setAction(Events.ACTION_REQUEST_MARRY_INFO);
                        it.putExtra("jid", activity.weddingId);
                        it.putExtra("isMyHome", false);
                        activity.sendBroadcast(it);

                        break;
                    case 107:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_no_grand_occasion));
                        activity.finish();
                        break;
                    case 999:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_other_error_toast));
                        activity.finish();
                        break;
                }
            }
        } else if (Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_RESULT.equals(action)) {// 发送完文字消息跟语音消息
            // Only failures are visible in this branch. On success nothing happens here. Codes 101
            // to 104 each show a toast, and any other non-zero code is silent.
            int code = intent.getIntExtra("code", 0);
            if (code != 0) {
                switch (code) {
                    case 101:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_id_no_right));
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_is_finish_not_send));
                        break;
                    case 103:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.sring_can_not_use_voice_wedding));
                        break;
                    case 104:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.sring_can_not_use_voice_no_money));
                        break;
                }
            }
        } else if (Events.NOTIFY_UI_EXIT_WEDDING_RESULT.equals(action)) {
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {

            }
        } else if (Events.NOTIFY_UI_SEND_WEDDING_CHAT_MSG_SERVER_RESULT
                .equals(action)) { // 新消息
            // New message from the server: it goes into the text list or the voice list depending
            // on isVoice.
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                // This branch needs the "weddingChatMsgInfo" extra: isVoice is called on it
                // without a null check.
                WeddingChatMsgInfo chatMsgInfo = (WeddingChatMsgInfo) intent.getSerializableExtra("weddingChatMsgInfo");
                if (!chatMsgInfo.isVoice()) {
                    activity.textChatList.add(chatMsgInfo);
                    // The message has just been added, so the list holds at least one item and
                    // this check always passes at this point.
                    if (activity.textChatList != null && activity.textChatList.size() > 0) {

                        // The adapter is created lazily. The first message with the flag set
                        // builds the adapter and attaches it, and clearing the flag means later
                        // messages only call notifyDataSetChanged on that same adapter.
                        if (activity.textAdapterPending) {
                            activity.textAdapterPending = false;
                            activity.textChatAdapter = new WeddingChatListAdapter(activity, activity.textChatList);
                            activity.textChatListView.setAdapter(activity.textChatAdapter);
                        } else {
                            activity.textChatAdapter.notifyDataSetChanged();
                        }

                    }
                } else { // 语音消息
                    activity.voiceChatList.add(chatMsgInfo);

                    if (activity.voiceChatList != null && activity.voiceChatList.size() > 0) {
                        // The voice list view is made visible, and the new message is handed to
                        // prepareVoiceList before the adapter is created or refreshed.
                        activity.showView(activity.voiceChatListView);
                        activity.prepareVoiceList(chatMsgInfo);// 添加新的语音消息
                        if (activity.voiceAdapterPending) {
                            activity.voiceAdapterPending = false;
                            activity.voiceChatAdapter = new WeddingVoiceChatListAdapter(activity, activity.voiceChatList, activity.voiceAdapterCallback);
                            activity.voiceChatListView.setAdapter(activity.voiceChatAdapter);
                        } else {
                            activity.voiceChatAdapter.notifyDataSetChanged();
                        }

                    }
                }
            } else {
                // The failure codes and toasts are the same as in the send-result branch. Other
                // codes are ignored.
                switch (code) {
                    case 101:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_id_no_right));
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wedding_is_finish_not_send));
                        break;
                    case 103:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.sring_can_not_use_voice_wedding));
                        break;
                    case 104:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.sring_can_not_use_voice_no_money));
                        break;
                }
            }
        } else if (Events.NOTIFY_UI_GET_WEDDING_STATUS_RESULT
                .equals(action)) {
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                // The status result replaces the activity's status object and its step.
                activity.weddingStatusInfo = (WeddingStatusInfo) intent.getSerializableExtra("weddingStatusInfo");

                if (activity.weddingStatusInfo != null) {

                    // weddingStep is overwritten here, so a status result arriving after the join
                    // result decides which view branch later code sees.
                    activity.weddingStep = activity.weddingStatusInfo.getStep();
                    // The role, avatars, ids, dress, ring, nicks and vow voices are copied from
                    // the fields that the join branch set, because the status object is filled in
                    // with them here.
                    activity.weddingStatusInfo.setMyRole(activity.myActor);
                    activity.weddingStatusInfo.setHusbandAvatar(activity.husbandAvatar);
                    activity.weddingStatusInfo.setWifeAvatar(activity.wifeAvatar);

                    activity.weddingStatusInfo.setHusbandJid(activity.husbandJid);
                    activity.weddingStatusInfo.setWifeJid(activity.wifeJid);
                    activity.weddingStatusInfo.setDressId(activity.dressId);
                    activity.weddingStatusInfo.setRingId(activity.ringId);

                    activity.weddingStatusInfo.setHusbandNick(activity.husbandNick);
                    activity.weddingStatusInfo.setWifeNick(activity.wifeNick);
                    activity.weddingStatusInfo.setHusbandVoice(activity.husbandVoiceSwear);
                    activity.weddingStatusInfo.setWifeVoice(activity.wifeVoiceSwear);

                    // Step 4 does nothing in this branch. The finished layout is added only by the
                    // join branch.
                    if (activity.weddingStep == 4) {
                    } else if (activity.weddingStep != 0) {

                        // This repeats the join branch's curtain handling: the full animation when
                        // the global flag is false, otherwise the open-curtain layout and the flag
                        // updates.
                        if (!App.wedding6AnimationIsFinish) {
                            activity.startWeddingAnimation();
                        } else {

                            View view = App.layoutinflater
                                    .inflate(R.layout.wedding_animation_layout,
                                            null);
                            ImageView left_curtain_close = (ImageView) view
                                    .findViewById(R.id.right_curtain_close);
                            ImageView right_curent_close = (ImageView) view
                                    .findViewById(R.id.left_curtain_close);

                            activity.wifeFrontImage = (ImageView) view
                                    .findViewById(R.id.imgae_wife_front);
                            activity.husbandFrontImage = (ImageView) view
                                    .findViewById(R.id.imgae_husband_front);

                            activity.animateCurtain(left_curtain_close);
                            activity.animateCurtain(right_curent_close);

                            activity
                                    .showView(activity.wifeFrontImage);
                            activity
                                    .showView(activity.husbandFrontImage);

                            WeddingHallActivity.layout_animation.addView(view);
                            activity.showView(WeddingHallActivity.layout_animation);
                            activity.showWeddingDress(activity.dressId,
                                    activity.wifeFrontImage, activity.husbandFrontImage);

                            App.wedding6AnimationIsFinish = true;
                            App.weddingAnimationIsShow = false;
                            activity.updateChatVisibility();
                        }
                    }

                }
            }
        } else if (Events.NOTIFY_UI_WEDDING_HISTORY_MSG.equals(action)) { // 接受到历史消息

            // A page of history: the stored minimum id for the page's type is updated, and the
            // messages are added to the front of the chat lists.
            int code = intent.getIntExtra("code", 0);

            if (code == 0) {
                WeddingHistoryMsgInfo weddingHistoryMsgInfo = (WeddingHistoryMsgInfo) intent
                        .getSerializableExtra("weddingHistoryMsgInfo");
                // Any message type other than "voice" updates the text cursor. These cursors are
                // passed as the starting id of the history requests made in the join branch.
                if ("voice".equals(weddingHistoryMsgInfo.getMsgType())) {
                    activity.voiceMinMsgId = weddingHistoryMsgInfo.getMinMsgId();
                } else {
                    activity.textMinMsgId = weddingHistoryMsgInfo.getMinMsgId();
                }

                if (weddingHistoryMsgInfo
                        .getWeddingHistoryMsgDetailsInfoList().size() > 0
                        && weddingHistoryMsgInfo
                        .getWeddingHistoryMsgDetailsInfoList() != null) {
                    ArrayList weddingHistoryMsgDetailsInfoList = weddingHistoryMsgInfo
                            .getWeddingHistoryMsgDetailsInfoList();
                    // The page is reversed, and then each message is inserted at index 0. For a
                    // page [a, b, c] the loop inserts c, then b, then a, so the list becomes [a,
                    // b, c, …older contents], which keeps the page's own order ahead of what was
                    // already loaded.
                    Collections.reverse(weddingHistoryMsgDetailsInfoList);
                    for (Iterator iterator = weddingHistoryMsgDetailsInfoList
                            .iterator(); iterator.hasNext(); ) {
                        WeddingChatMsgInfo msgInfo = (WeddingChatMsgInfo) iterator
                                .next();
                        // Each message is sorted by its own isVoice flag, whatever the page's
                        // msgType.
                        if (msgInfo.isVoice()) {
                            activity.voiceChatList.add(0, msgInfo);
                        } else {
                            activity.textChatList.add(0, msgInfo);
                        }
                    }

                    // After a non-empty page both lists are refreshed. A list that is still empty
                    // ends its pull-to-refresh and disables scrolling while refreshing.
                    if (activity.textChatList != null && activity.textChatList.size() > 0) {
                        activity.textRefreshListView.onRefreshComplete();
                        if (activity.textAdapterPending) {
                            activity.textAdapterPending = false;
                            activity.textChatAdapter = new WeddingChatListAdapter(activity,
                                    activity.textChatList);
                            activity.textChatListView.setAdapter(activity.textChatAdapter);
                        } else {
                            activity.textChatAdapter.notifyDataSetChanged();
                        }
                    } else {
                        activity.textRefreshListView.onRefreshComplete();
                        activity.textRefreshListView.setDisableScrollingWhileRefreshing(true);
                    }
                    if (activity.voiceChatList != null && activity.voiceChatList.size() > 0) {
                        activity.voiceRefreshListView.onRefreshComplete();
                        if (activity.voiceAdapterPending) {
                            activity.voiceAdapterPending = false;
                            activity.voiceChatAdapter = new WeddingVoiceChatListAdapter(activity,
                                    activity.voiceChatList, activity.voiceAdapterCallback);
                            activity.voiceChatListView.setAdapter(activity.voiceChatAdapter);
                        } else {
                            activity.voiceChatAdapter.notifyDataSetChanged();
                        }

                    } else {
                        activity.voiceRefreshListView.onRefreshComplete();
                        activity.voiceRefreshListView.setDisableScrollingWhileRefreshing(true);
                    }
                } else {
                    // An empty page ends the refresh only on the tab currently shown, chosen by
                    // isVoiceTab.
                    if (!activity.isVoiceTab) {
                        activity.textRefreshListView.onRefreshComplete();
                        activity.textRefreshListView.setDisableScrollingWhileRefreshing(true);
                    } else {
                        activity.voiceRefreshListView.onRefreshComplete();
                        activity.voiceRefreshListView.setDisableScrollingWhileRefreshing(true);
                    }
                }

            }

        } else if (Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE
                .equals(action)) { // 新人礼物特效

            int code = intent.getIntExtra("code", 0);

            if (code == 0) {
                // Couple gift effect: onCoupleGiftSent runs on every successful result, before the
                // extra is read or checked for null.
                activity.onCoupleGiftSent();
                WeddingSendGiftForHusbandAndWifeInfo info = (WeddingSendGiftForHusbandAndWifeInfo) intent
                        .getSerializableExtra("weddingSendGiftForHusbandAndWifeInfo");
                if (info != null) {

                    // "redpacket" and "sweet" each start their own animation. Any other name gets
                    // no animation, but still sets rainId and can still show the cost toast.
                    if ("redpacket".equals(info.getGiftName())) {
                        activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_REDPACKET, info);
                    } else if ("sweet".equals(info.getGiftName())) {
                        activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_SUGAR, info);
                    }
                    activity.rainId = info.getRainId();

                    String packetGold = info.getGold();

                    // The cost uses gold when it is present, and otherwise jindou with the yuanbao
                    // label. For example, gold "" and jindou "50" give the consume text, then
                    // "50", then the yuanbao label. A price of exactly "0" shows no toast, and
                    // when both values are empty nothing is shown.
                    if (!TextUtils.isEmpty(packetGold) || !TextUtils.isEmpty(info.getJindou())) {
                        String moneyType = activity.getString(R.string.gold);
                        String price = "";
                        if (TextUtils.isEmpty(packetGold)) {
                            moneyType = activity.getString(R.string.string_yuanbao);
                            price = info.getJindou();
                        } else {
                            price = info.getGold();
                        }

                        String currentMsg = activity
                                .getString(R.string.string_consume)
                                + price + moneyType;
                        if (!"0".equals(price)) {
                            ToastUtil2.getInstance().showCustomToast(currentMsg);
                        }
                    }
                }
            } else {
                // Failure codes 101, 102, 998 and 999 each map to a toast. Other codes are silent.
                switch (code) {
                    case 101:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_can_not_sendgift_no_couple));
                        break;
                    case 102:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_no_money_alert));
                        break;
                    case 998:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_param_error));
                        break;
                    case 999:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_recharg_erro_msg27));
                        break;

                }
            }
        } else if (Events.NOTIFY_UI_CLICK_SUGAR_AND_REDPACKT.equals(action)) { // 点击红包与糖果返回

            // The extra goes to the activity unchanged. This branch reads no "code" and makes no
            // null check.
            WeddingTakeRedPacketAndSugar takeRedPacketAndSugar = (WeddingTakeRedPacketAndSugar) intent.
                    getSerializableExtra("takeRedPacketAndSugar");

            activity.pickupTheRedpacketAndSuger(takeRedPacketAndSugar);

            // 婚宴结束
        } else if (Events.NOTIFY_UI_GET_WEDDING_FINISH_RESULT.equals(action)) {

            // Wedding finished: the static countdown flags become true and the animation flags
            // false, and the stored current animation is reset to 0.
            activity.dismissLoadingProgress();
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {

                // With isCdEnd and isHeliCdEnd set to true, a later gift-info result will not
                // restart the countdowns.
                WeddingHallActivity.isCdEnd = true;
                WeddingHallActivity.isHeliCdEnd = true;
                App.wedding6AnimationIsFinish = false;
                AnimationUtils.clearAllAnimations();
                App.settings.edit().putInt("currentAnimation", 0).commit();
                App.weddingGiftAnimationIsShou = false;
                App.weddingAnimationIsShow = false;
                WeddingHallActivity.shiYanVoiceIsAudioPlay = false;
                activity.stopWeddingEffects();
                // Any pending countdown callback is removed, so the countdown stops updating after
                // the wedding ends.
                if (activity.handler != null) {
                    activity.handler.removeCallbacks(activity.countdownRunnable);
                }
            }

        } else if (Events.NOTIFY_UI_WEDDING_GUEST_NUM.equals(action)) { // 获取参加婚宴的人数
            int code = intent.getIntExtra("code", 0);

            if (code == 0) {

                // A missing "guest_num" extra counts as 0. The number is converted to a String
                // before it is formatted into the members text, so 12 becomes "12".
                String guest_num = String.valueOf(intent.getIntExtra(
                        "guest_num", 0));

                String guestNumText = String.format(
                        activity.getString(R.string.string_wedding_members),
                        guest_num);
                activity.setViewText(activity.guestNumView, guestNumText);

            }

        } else if (Events.NOTIFY_UI_GET_WEDDING_SEND_GIFT_FOR_GUEST
                .equals(action)) { // 嘉宾礼物特效

            int code = intent.getIntExtra("code", 0);

            if (code == 0) {

                WeddingSendGiftForGuestInfo sendGiftForGuestInfo = (WeddingSendGiftForGuestInfo) intent
                        .getSerializableExtra("sendGiftForGuestInfo");
                if (sendGiftForGuestInfo != null) {
                    String packetGold = sendGiftForGuestInfo.getGold();
                    String yuanbao = sendGiftForGuestInfo.getJindou();
                    // isSet decides between two separate paths. When it is true, an animation is
                    // chosen by gift name and no cost toast appears. When it is false, only the
                    // cost toast logic runs.
                    if (sendGiftForGuestInfo.isSet()) {
                        if ("balloon".equals(sendGiftForGuestInfo.getGiftName())) {
                            activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_QIQIU, sendGiftForGuestInfo);
                        } else if ("kiss".equals(sendGiftForGuestInfo.getGiftName())) {
                            activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_KISS, sendGiftForGuestInfo);
                        } else if ("flower".equals(sendGiftForGuestInfo.getGiftName())) {
                            activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_FLOWER, sendGiftForGuestInfo);
                        } else if ("wantgift".equals(sendGiftForGuestInfo.getGiftName())) {
                            activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_WANTGIFT, sendGiftForGuestInfo);
                        } else if ("bouquet".equals(sendGiftForGuestInfo.getGiftName())) {
                            activity.setupAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_BOUQUET, sendGiftForGuestInfo);
                        }

                    } else {

                        // The same cost rule as the couple gift branch: gold is preferred and
                        // jindou is the fallback, and a price of "0" or two empty values shows
                        // nothing.
                        if (!TextUtils.isEmpty(packetGold)
                                || !TextUtils.isEmpty(yuanbao)) {
                            String moneyType = activity.getString(R.string.gold);
                            String price = "";
                            if (TextUtils.isEmpty(packetGold)) {
                                moneyType = activity
                                        .getString(R.string.string_yuanbao);
                                price = sendGiftForGuestInfo.getJindou();
                            } else {
                                price = sendGiftForGuestInfo.getGold();
                            }

                            String currentMsg = activity
                                    .getString(R.string.string_consume)
                                    + price + moneyType;
                            if (!"0".equals(price)) {
                                ToastUtil2.getInstance().showCustomToast(
                                        currentMsg);
                            }
                        }
                    }
                }

            } else {
                // Failure codes 101, 102 and 999 show toasts. Other codes are silent.
                switch (code) {

                    case 101:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_no_money_alert));
                        break;

                    case 102:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_wife_can_pao_flower));
                        break;

                    case 999:
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_recharg_erro_msg27));
                        break;

                }
            }
        }

        // 婚宴礼物信息
        else if (Events.NOTIFY_UI_WEDDING_GIFT_INFO.equals(action)) {
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                // This branch calls joinWeddingInfo.getMyActor without a null check, so the join
                // result must have arrived first. It builds one clickable gift button per entry
                // into giftContainer.
                activity.weddingGiftInfo = (WeddingGiftInfo) intent.getSerializableExtra("giftInfo");
                ArrayList<WeddingGiftInfoDetails> coupleList = activity.weddingGiftInfo.getCoupleList();
                ArrayList<WeddingGiftInfoDetails> guestList = activity.weddingGiftInfo.getGuestList();

                // The bridegroom and the bride get buttons from the couple list. Every other role
                // gets buttons from the guest list.
                if ("bridegroom".equals(activity.joinWeddingInfo.getMyActor())
                        || "bride".equals(activity.joinWeddingInfo.getMyActor())) { // 新人

                    if (coupleList != null && coupleList.size() > 0) {
                        // Couple icon and text indexes: "sweet" uses 0 and "redpacket" uses 1, and
                        // both also save their price and plaza price. Any other name uses 2 for
                        // the bridegroom and 3 for the bride.
                        for (int i = 0; i < coupleList.size(); i++) {

                            RelativeLayout gift_layout = (RelativeLayout) App.layoutinflater
                                    .inflate(R.layout.wedding_main_toavatar_pop, null);
                            gift_layout.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            gift_layout.setGravity(Gravity.CENTER);

                            ImageView icon = (ImageView) gift_layout
                                    .findViewById(R.id.action_icon);
                            TextView text = (TextView) gift_layout
                                    .findViewById(R.id.action_text);

                            if ("sweet".equals(coupleList.get(i).getGiftName())) {

                                activity.sweetPrice = coupleList.get(i).getGiftPrice();
                                activity.sweetPlazaPrice = coupleList.get(i).getPlazaprice();
                                icon.setImageResource(activity.coupleGiftIcons[0]);
                                text.setText(activity.coupleGiftTexts[0]);


                            } else if ("redpacket".equals(coupleList.get(i).getGiftName())) {

                                activity.redPacketPrice = coupleList.get(i).getGiftPrice();
                                activity.redPacketPlazaPrice = coupleList.get(i).getPlazaprice();
                                icon.setImageResource(activity.coupleGiftIcons[1]);
                                text.setText(activity.coupleGiftTexts[1]);

                            } else if (activity.joinWeddingInfo.getMyActor().equals("bridegroom")) {

                                icon.setImageResource(activity.coupleGiftIcons[2]);
                                text.setText(activity.coupleGiftTexts[2]);

                            } else if (activity.joinWeddingInfo.getMyActor().equals("bride")) {

                                icon.setImageResource(activity.coupleGiftIcons[3]);
                                text.setText(activity.coupleGiftTexts[3]);
                            }

                            // The tag holds the gift's details. It is read back below to decide
                            // whether to stop, and it travels with the view into the click
                            // listener.
                            gift_layout.setTag(coupleList.get(i));

                            // The whole couple list is scanned on every pass. If several entries
                            // share a name, the last one's cd is the one kept.
                            for (WeddingGiftInfoDetails detail : coupleList) {

                                if ("wantgift".equals(detail.getGiftName())) {

                                    activity.wantGiftCd = detail.getCd();

                                }
                                if ("bouquet".equals(detail.getGiftName())) {

                                    activity.bouquetCd = detail.getCd();

                                }

                            }

                            // Only the first three buttons are stored as firstGiftIcon,
                            // secondGiftIcon and thirdGiftIcon. Buttons after the third are not
                            // kept on the activity.
                            if (i == 0) {

                                activity.firstGiftIcon = icon;

                            } else if (i == 1) {

                                activity.secondGiftIcon = icon;
                            } else if (i == 2) {

                                activity.thirdGiftIcon = icon;
                            }

                            activity.giftContainer.addView(gift_layout);
                            gift_layout.setOnClickListener(new WeddingSweetGiftClickListener(this));

                            String giftName = ((WeddingGiftInfoDetails) gift_layout.getTag()).getGiftName();
                            // The loop stops right after the first "wantgift" or "bouquet" button
                            // is added. For [sweet, redpacket, wantgift, bouquet], only three
                            // buttons are built, and wantgift gets icon 2 or 3 depending on the
                            // role.
                            if (giftName.equals("wantgift") || giftName.equals("bouquet")) {
                                break;
                            }
                        }
                    }
                } else { // 嘉宾

                    // Guest buttons: "applaud" entries are removed before the buttons are built.
                    // "flower", "balloon" and "kiss" use icon and text indexes 0, 1 and 2, and any
                    // other name keeps the layout's default icon and text.
                    if (guestList != null && guestList.size() > 0) {

                        // 先删除掉鼓掌对象
                        for (int i = 0; i < guestList.size(); i++) {
                            if (guestList.get(i).getGiftName().equals("applaud")) {
                                guestList.remove(i);
                            }
                        }
                        for (int i = 0; i < guestList.size(); i++) {

                            RelativeLayout gift_layout = (RelativeLayout) App.layoutinflater
                                    .inflate(R.layout.wedding_main_toavatar_pop, null);
                            gift_layout.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            gift_layout.setGravity(Gravity.CENTER);

                            ImageView icon = (ImageView) gift_layout
                                    .findViewById(R.id.action_icon);
                            TextView text = (TextView) gift_layout
                                    .findViewById(R.id.action_text);

                            if ("flower".equals(guestList.get(i).getGiftName())) {

                                icon.setImageResource(activity.guestGiftIcons[0]);
                                text.setText(activity.guestGiftTexts[0]);

                            } else if ("balloon".equals(guestList.get(i).getGiftName())) {

                                icon.setImageResource(activity.guestGiftIcons[1]);
                                text.setText(activity.guestGiftTexts[1]);

                            } else if ("kiss".equals(guestList.get(i).getGiftName())) {

                                icon.setImageResource(activity.guestGiftIcons[2]);
                                text.setText(activity.guestGiftTexts[2]);

                            }

                            gift_layout.setTag(guestList.get(i));

                            activity.giftContainer.addView(gift_layout);

                            if (i == 0) {

                                activity.firstGiftIcon = icon;

                            } else if (i == 1) {

                                activity.secondGiftIcon = icon;
                            } else if (i == 2) {

                                activity.thirdGiftIcon = icon;
                            }

                            gift_layout
                                    .setOnClickListener(new WeddingGuestGiftClickListener(this));
                        }
                    }
                }

                // startHeliCountdown can be called from either check. It runs once when only one
                // of the two flags is false, and twice when both are false.
                if (!WeddingHallActivity.isCdEnd) { // 倒计时没有结束
                    activity.startWantGiftCountdown();
                    activity.startBouquetCountdown();
                    activity.startHeliCountdown();
                }

                if (!WeddingHallActivity.isHeliCdEnd) {

                    activity.startHeliCountdown();
                }
            }
        } else if (Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS.equals(action)) {

            // isGiftPanelClicked is set before the dismiss. Any exception from the dismiss,
            // including one from a popup that was never assigned, is caught here so that the rest
            // of the branch still runs.
            try {
                activity.isGiftPanelClicked = true;
                activity.giftPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();

            }

            // With an empty marry id, the gift info is requested again by weddingId and the branch
            // ends with no animation, toast or wealth refresh.
            if (TextUtils.isEmpty(activity.joinWeddingInfo.getMarryId())) {
                activity.getWeddingGiftInfo(activity.weddingId);
                return;
            }

            Gifts gift = (Gifts) intent.getSerializableExtra("gift");
            activity.sentGift = gift;

            // The price must parse as an int. At 10000 or more, paid in gold, a large-gift
            // animation plays: the gift whose name equals the literal below gets WEDDING_YURUYI,
            // and every other gift gets WEDDING_ZUANSHIXIANGLIAN. A price of 9999, or 10000 paid
            // in yuanbao, plays nothing.
            int price = Integer.parseInt(gift.getPrice());
            String moneyType = intent.getStringExtra("moneytype");
            // The unit is gold unless the moneytype extra equals MONEY_TYPE_YUANBAO.
            String giftUnit = activity.getString(R.string.gold);

            if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
                giftUnit = activity.getString(R.string.string_yuanbao);
            }

            // 播放动画
            if (price >= 10000) {
                if (Gifts.MONEY_TYPE_GOLD.equals(moneyType)) {
                    if ("玉如意".equals(gift.getName())) {

                        activity.playGiftAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_YURUYI);
                    } else {
                        activity.playGiftAnimation(WeddingHallActivity.ANIMTYPE.WEDDING_ZUANSHIXIANGLIAN);
                    }
                }
            }

            if (gift != null) {
                // The toast shows gift.getCost(), not the price used for the animation threshold.
                String currentMsg = activity.getString(R.string.string_send_successfully)
                        + gift.getName()
                        + activity.getString(R.string.string_consume)
                        + gift.getCost() + giftUnit;

                ToastUtil2.getInstance().showCustomToast(currentMsg);
            }

            activity.sendBroadcast(new Intent(
                    Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST)); // 获得用户的财富状况

        } else if (Events.NOTIFY_UI_GIVE_GIFTS_FAIL.equals(action)) {

            // Codes 404, 406 and 407 show a centre toast with the code appended, and 405 calls
            // handleGiftLimited. Code 816 shows a fixed toast, and any other non-zero code shows
            // the generic failure text followed by the code. A code of 0, or no code at all, does
            // nothing.
            int code = intent.getIntExtra("code", 0);

            if (code != 0) {
                if (code == 404) {
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    activity.getString(R.string.chat_main_sendgift_fail_noline_tips)
                                            + code);
                } else if (code == 405) {

                    activity.handleGiftLimited();

                } else if (code == 406) {
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    activity.getString(R.string.string_send_gift_fail_406)
                                            + code);

                } else if (code == 407) {
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    activity.getString(R.string.string_send_gift_fail_407)
                                            + code);

                } else if (code == 601) {
                    // Codes 601, 602 and 822 are passed on to showNoMoneyDialog with the code.
                    activity.showNoMoneyDialog(code);

                } else if (code == 602 || code == 822) {
                    activity.showNoMoneyDialog(code);
                } else if (code == 816) {
                    ToastUtil2.getInstance().showCenterLayoutToast(
                            activity.getString(R.string.string_this_gift_dot_allow_send));
                } else {
                    ToastUtil2.getInstance().showCenterLayoutToast(
                            activity.getString(R.string.string_send_gift_fail)
                                    + code);
                }
            }

        } else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {

            // Each balance is parsed only when it is non-empty and passes isNumber. For example,
            // gold "abc" leaves goldCount at its previous value.
            String gold = intent.getStringExtra("gold");
            String yuanbao = intent.getStringExtra("yuanbao");
            if (!StringUtil
                    .isEmpty(gold) && activity.isNumber(gold)) {
                activity.goldCount = Integer.parseInt(gold);
                String.format(
                        activity.getString(R.string.string_flowerball_ranking_gold_info),
                        (long) activity.goldCount);
            }

            if (!StringUtil
                    .isEmpty(yuanbao)) { // 元宝数

                if (activity.isNumber(yuanbao)) {
                    activity.yuanbaoCount = Integer.parseInt(yuanbao);
                }

                String
                        .format(activity.getString(R.string.string_my_gold_and_yuanbao),
                                (long) activity.goldCount, (long) activity.yuanbaoCount);
            }

        } else if (Events.NOTIFY_UI_CHECK_WEDDING_CHAT_IS_SHOW.equals(action)) {
            // Chat visibility is updated on every such broadcast.
            activity.updateChatVisibility();
            // 只请求一次
            if (!activity.certificateRequested) {
                // The marriage certificate query is sent only once per activity instance, guarded
                // by certificateRequested, using weddingId and husbandJid.
                ServerRequests.queryMarriageCertificate(activity.weddingId, activity.husbandJid);
                activity.certificateRequested = true;
            }
        } else if (action.equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {

            activity.dismissLoadingProgress();

            String fileUrl = intent.getStringExtra("fileUrl");
            // The uploaded file URL is stored on the activity, and a voice chat message is sent
            // right away with the marry id and the recorded length in seconds.
            activity.voiceFileUrl = fileUrl;
            activity.sendChatMessage("voice", "语音消息", "",
                    activity.joinWeddingInfo.getMarryId(), activity.voiceFileUrl,
                    activity.getRecordedSeconds());
        }

    }
}
