/*
 * Receives the mall's broadcast events and applies each one directly to the owning
 * AllMallMainActivity, reading and writing its fields (balances, bagId, targetUser, myPropList,
 * propSubscribeCount). Every non-null intent first closes the loading progress and is then
 * dispatched on its action. A gift-send success shows a cost toast, records the gift as a chat
 * message and requests a fresh recharge package list. A gift-send failure maps a server code to a
 * toast or dialog. The remaining actions refresh balances, the bought-package result, a limited
 * gift's remainder or the owned-props list.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.chat.ChatMain;

import java.util.ArrayList;
import java.util.Date;

import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;

class MallEventReceiver extends BroadcastReceiver {
    final AllMallMainActivity activity;

    MallEventReceiver(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before anything else, so the loading progress stays on screen
        // in that case.
        if (intent == null)
            return;
        String action = intent.getAction();
        // Dismissed for every non-null intent, including actions that no branch below handles.
        activity.dismissLoadingProgress();
        if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS)) {
            // The gift may be absent. In that case no toast or record is made and only the
            // recharge package broadcast at the end of this branch runs.
            Gifts gift = (Gifts) intent.getSerializableExtra("gift");
            String moneyType = intent.getStringExtra("moneytype");
            // Gold is the default currency label. Only a moneytype equal to
            // Gifts.MONEY_TYPE_YUANBAO switches it to the yuanbao label.
            String moneyName = activity.getString(R.string.gold);
            if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType))
                moneyName = activity.getString(R.string.string_yuanbao);
            String toastText = "";
            if (gift != null) {
                int cost = gift.getCost();
                // The parts are joined with no separators: success text, gift name, consume text,
                // cost, currency label. For a gift costing 20 gold this gives success text + name
                // + consume text + "20" + gold label.
                toastText = (new StringBuilder(String.valueOf(activity.getString(R.string.string_send_successfully)))).append(gift.getName()).append(activity.getString(R.string.string_consume)).append(cost).append(moneyName).toString();
                ToastUtil2.getInstance().showCustomToast(toastText);
                String jid = activity.targetUser.getJid();
                // There are two paths. If the dating task list already has a record for this jid,
                // the gift is logged against it, but only while ChatMain.instance is null.
                // Otherwise a message is built from targetUser's details.
                if (App.getDatingRecordFromTaskList(jid) != null) {
                    // Only record the gift here while the chat screen is not open
                    if (ChatMain.instance == null) {
                        // On this path the recipient nick comes from the dating record, not from
                        // targetUser.
                        DateRecords dateRecord = App.getDatingRecordFromTaskList(jid);
                        Message message = new Message();
                        // Both paths build the message the same way: type 14, the gift attached,
                        // marked displayed, dated now.
                        message.setType(14);
                        message.setGifts(gift);
                        if (jid != null) {
                            message.setJid(jid);
                            message.setTo(jid);
                            message.setToNick(dateRecord.getNick());
                        }
                        message.setFrom(App.myVcard.getJid());
                        message.setFromNick(App.myVcard.getNick());
                        message.setDate(new Date(System.currentTimeMillis()));
                        message.setDisplayed(true);
                        App.reorderDatingTaskByLastMsg(App.getDatingRecordFromTaskList(jid), message);
                        App.dbUtil.saveDateRecordMessage(message);
                        // The message is saved first and its id is then copied onto the gift
                        // before the gift is saved, so both stored items carry that id.
                        gift.setMsgId(message.getMsgId());
                        App.dbUtil.saveMyLikeGift(gift);
                        // The record's last-message time is set from this message's time before
                        // the task list is reordered by it.
                        dateRecord.setLastMsgTime(message.getTime().getTime());
                        App.reorderDatingTaskByLastMsg(dateRecord, message);
                    }
                } else {
                    // Returning here, or at the empty nick/sex check below, also skips the
                    // recharge package broadcast at the end of the success branch.
                    if (activity.targetUser == null) {
                        return;
                    }
                    String nick = activity.targetUser.getNick();
                    String sex = activity.targetUser.getSex();
                    // Both nick and sex must be non-empty. TextUtils.isEmpty treats null and ""
                    // the same way.
                    if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(sex)) {
                        return;
                    }
                    Message message = new Message();
                    message.setType(14);
                    message.setGifts(gift);
                    if (jid != null) {
                        message.setJid(jid);
                        message.setTo(jid);
                        message.setToNick(activity.targetUser.getNick());
                    }
                    message.setFrom(App.myVcard.getJid());
                    message.setFromNick(activity.targetUser.getNick());
                    message.setDate(new Date(System.currentTimeMillis()));
                    message.setDisplayed(true);
                    message.setFromAvatar(activity.targetUser.getAvatar());
                    App.dbUtil.saveDateRecordMessage(message);
                    gift.setMsgId(message.getMsgId());
                    App.dbUtil.saveMyLikeGift(gift);
                    // Only this path hands the message to BallRecordManager and clears the unread
                    // flag for the jid.
                    BallRecordManager.getInstance().addRecord(message, 0);
                    App.setDatingTaskUnreadMsg(jid, false);
                    // The record is looked up again after the calls above. If it is still null, no
                    // reorder happens.
                    DateRecords dateRecord = App.getDatingRecordFromTaskList(jid);
                    if (dateRecord != null) {
                        dateRecord.setLastMsgTime(message.getTime().getTime());
                        App.reorderDatingTaskByLastMsg(dateRecord, message);
                    }
                }
            }
            // Reached after every success broadcast except the two early returns above. It asks
            // for the recharge package list to be fetched again.
            activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
        } else {
            if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_FAIL)) {
                // Failure feedback is shown only while AllMallMainActivity is the top activity.
                // Failures that arrive while another screen is in front are dropped silently.
                if (!ActivityManager.getActivityManager().isActivityOnTop(AllMallMainActivity.class.getSimpleName()))
                    return;
                // A missing code reads as 0, which shows nothing. Otherwise each listed code picks
                // a toast or a dialog: 405 opens the no-money dialog, 601, 602 and 822 open the
                // failure dialog with the code, and 804 opens the expansion dialog. An unlisted
                // code such as 999 falls to the generic failure text with "999" appended. Some
                // toasts append the code and others do not.
                int code = intent.getIntExtra("code", 0);
                if (code != 0) {
                    if (code == 404)
                        ToastUtil2.getInstance().showCenterToast((new StringBuilder(String.valueOf(activity.getString(R.string.chat_main_sendgift_fail_noline_tips)))).append(code).toString());
                    else
                    if (code == 405)
                        activity.showNoMoneyDialog();
                    else
                    if (code == 406)
                        ToastUtil2.getInstance().showCenterToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_send_gift_fail_406)))).append(code).toString());
                    else
                    if (code == 407)
                        ToastUtil2.getInstance().showCenterToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_send_gift_fail_407)))).append(code).toString());
                    else
                    if (code == 821)
                        ToastUtil2.getInstance().showCenterToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_gifttimer_receiver_error_821)))).append(code).toString());
                    else
                    if (code == 601)
                        activity.showSendGiftFailDialog(code);
                    else
                    if (code == 602)
                        activity.showSendGiftFailDialog(code);
                    else
                    if (code == 608)
                        ToastUtil2.getInstance().showCenterLayoutToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_buy_mingren_gift_fail)))).append(code).toString());
                    else
                    if (code == 611)
                        ToastUtil2.getInstance().showCenterLayoutToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_send_gift_fail_cause_org_member_only)))).append(code).toString());
                    else
                    if (code == 612)
                        ToastUtil2.getInstance().showCenterLayoutToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_send_gift_fail_cause_org_master_only)))).append(code).toString());
                    else
                    if (code == 844)
                        activity.showGiftSendError();
                    else
                    if (code == 816)
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_this_gift_dot_allow_send));
                    else
                    if (code == 804)
                        activity.showExpansionDialog();
                    else
                    if (code == 600)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_600));
                    else
                    if (code == 800)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_800));
                    else
                    if (code == 801)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_801));
                    else
                    if (code == 802)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_802));
                    else
                    if (code == 805)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_805));
                    else
                    if (code == 806)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_806));
                    else
                    if (code == 808)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_808));
                    else
                    if (code == 810)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_810));
                    else
                    if (code == 812)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_812));
                    else
                    if (code == 814)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_814));
                    else
                    if (code == 816)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_816));
                    else
                    if (code == 822)
                        activity.showSendGiftFailDialog(code);
                    else
                    if (code == 629)
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_save_gift_fail_629));
                    else
                        ToastUtil2.getInstance().showCenterLayoutToast((new StringBuilder(String.valueOf(activity.getString(R.string.string_send_gift_fail)))).append(code).toString());
                }
                return;
            }
            if (action.equals(Events.NOTIFY_UI_GET_MY_INFOMATION)) {
                // Missing or unparsable vcard values become a balance of 0 instead of throwing.
                activity.goldBalance = NumberParseUtil.parseLongWithFallback(App.myVcard.getMyGold(), 0);
                activity.yinbiBalance = NumberParseUtil.parseLongWithFallback(App.myVcard.getMyYuanbao(), 0);
                activity.updateBalances();
            } else
            if (action.equals(Events.NOTIFY_UI_BUY_GIFTS_TO_PACKAGE_SUCCESS)) {
                // The list and index go straight to showBuyToPackageSuccess. The bagid extra is
                // also stored on the activity's bagId field.
                ArrayList list = (ArrayList) intent.getSerializableExtra("list");
                int index = intent.getIntExtra("index", 0);
                activity.bagId = intent.getStringExtra("bagid");
                activity.showBuyToPackageSuccess(list, index, activity.bagId);
            } else
            if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
                String gold = intent.getStringExtra("gold");
                String yuanbao = intent.getStringExtra("yuanbao");
                // Gold is accepted only if it is non-empty and numeric. Otherwise the vcard and
                // goldBalance both keep their old values.
                if (!StringUtil.isEmpty(gold) && activity.isNumeric(gold)) {
                    App.myVcard.setMyGold(gold);
                    activity.goldBalance = Integer.parseInt(gold);
                    (new StringBuilder(String.valueOf(String.format(activity.getString(R.string.string_flowerball_ranking_gold_info), new Object[] {
                        Long.valueOf(activity.goldBalance)
                    })))).toString();
                }
                if (!StringUtil.isEmpty(yuanbao)) {
                    App.myVcard.setMyYuanbao(yuanbao);
                    // Yuanbao is written to the vcard whenever it is non-empty, but yinbiBalance
                    // changes only when the value is numeric. For example, "abc" is stored in the
                    // vcard while the balance keeps its old number.
                    if (activity.isNumeric(yuanbao))
                        activity.yinbiBalance = Integer.parseInt(yuanbao);
                    (new StringBuilder(String.valueOf(String.format(activity.getString(R.string.string_my_gold_and_yuanbao), new Object[] {
                        Long.valueOf(activity.goldBalance), Long.valueOf(activity.yinbiBalance)
                    })))).toString();
                }
                // The vcard is saved and the balances redrawn even when neither value was
                // accepted.
                AccountManager.saveMyVcard(App.myVcard);
                activity.updateBalances();
            } else
            if (action.equals(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT)) {
                String giftId = intent.getStringExtra("id");
                int count = intent.getIntExtra("count", 0);
                // The count is applied only when the id matches the gift currently held in
                // GiftPopWindow.curSendGifts. Counts for any other gift are ignored.
                if (!TextUtils.isEmpty(giftId) && GiftPopWindow.curSendGifts != null && !TextUtils.isEmpty(GiftPopWindow.curSendGifts.getId()) && GiftPopWindow.curSendGifts.getId().equals(giftId)) {
                    GiftPopWindow.updateLimitGiftsRemainder((new StringBuilder()).append(count).toString());
                    // A positive count re-enables the send button. A count of 0 updates the
                    // remainder text but leaves the button's enabled state unchanged.
                    if (count > 0)
                        GiftPopWindow.button_layout.setEnabled(true);
                }
            } else
            if (action.equals(Events.NOTIFY_UI_GET_MY_PROPS_LIST)) {
                // The list is cleared first, so a missing or empty list leaves the props view
                // empty rather than showing stale items.
                activity.myPropList.clear();
                ArrayList propList = (ArrayList) intent.getSerializableExtra("list");
                if (propList != null && propList.size() > 0)
                    activity.myPropList.addAll(propList);
                // Defaults to 0 when absent. PropMessageHandler copies this count onto an owned
                // prop before opening its detail screen.
                activity.propSubscribeCount = intent.getIntExtra("propSubscribecount", 0);
                activity.refreshMyPropsView();
                // Any queued refreshWhat messages on loadHandler are dropped once the props list
                // has arrived.
                activity.loadHandler.removeMessages(activity.refreshWhat);
            }
        }
    }
}
