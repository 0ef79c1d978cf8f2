/*
 * Receives result broadcasts for the gift-sending user picker and updates that activity's fields
 * and views. A favourites page is appended to the second tab's users, and the list, the empty view
 * and the load-more row are shown or hidden to match. A search page is appended to the results,
 * advances the paging window and switches to the result view. A send success shows a toast, may
 * record the gift as a chat message, and closes the screen, while a send failure maps its code to
 * a toast or a dialog. A balance reply stores the gold and yuanbao counts.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.chat.ChatMain;

import java.util.ArrayList;
import java.util.Date;

import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;

class SendGiftReceiver extends BroadcastReceiver {
    final SendGiftChooiceUserActivity activity;

    SendGiftReceiver(SendGiftChooiceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // A null intent is ignored entirely; any other broadcast dismisses the loading progress
        // whatever its action.
        if (intent != null) {
            this.activity.dismissLoadingProgress();
            action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST)) {
                this.activity.tab2ProgressLayout.setVisibility(View.GONE);
                // more defaults to false, so a reply without that extra hides the load-more row.
                boolean more = intent.getBooleanExtra("more", false);
                ArrayList dataList = (ArrayList) intent.getSerializableExtra("data");
                if (dataList != null) {
                    // Replies accumulate: each page is appended to tab2Users and never replaces
                    // it, and a reply without data adds nothing.
                    this.activity.tab2Users.addAll(dataList);
                }
                // With no users collected, the list is hidden and the empty layout shown;
                // otherwise the adapter is given the whole accumulated list, not only this page.
                if (this.activity.tab2Users == null || this.activity.tab2Users.size() <= 0) {
                    this.activity.tab2ListView.setVisibility(View.GONE);
                    this.activity.tab2EmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.tab2ListView.setVisibility(View.VISIBLE);
                    this.activity.tab2EmptyLayout.setVisibility(View.GONE);
                    this.activity.tab2Adapter.setDataSet(this.activity.tab2Users);
                }
                // The load-more row follows the more flag of this reply alone.
                if (!more) {
                    this.activity.moreLayout2.setVisibility(View.GONE);
                } else {
                    this.activity.moreLayout2.setVisibility(View.VISIBLE);
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
                // The pull-to-refresh spinner is stopped on every search reply, even an empty one.
                this.activity.pullRefreshListView.onRefreshComplete();
                ArrayList list = (ArrayList) intent.getSerializableExtra("list");
                if (list != null && list.size() > 0) {
                    this.activity.searchResults.addAll(list);
                    // Paging window: the next start is one past the total count, while the end
                    // moves up by a fixed 20; for example, 20 results with searchEnd 20 give a
                    // next window of 21 to 40.
                    this.activity.searchStart = this.activity.searchResults.size() + 1;
                    this.activity.searchEnd = this.activity.searchEnd + 20;
                    // Sorting is done in place on searchResults, before that list is copied below.
                    this.activity.sortUsers(this.activity.searchResults);
                }
                // selectedUsers is rebuilt from all the search results, even when this reply added
                // none, and list state 2 is the one passed to switchResultView.
                this.activity.selectedUsers.clear();
                this.activity.selectedUsers.addAll(this.activity.searchResults);
                this.activity.listState = 2;
                this.activity.switchResultView(this.activity.listState);
            } else if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS)) {
                // Only an empty sendSource takes the full path of cost toast, message record,
                // recharge-package request and finish; a set source gets a short success toast and
                // finishes.
                if (TextUtils.isEmpty(this.activity.sendSource)) {
                    Gifts gift = (Gifts) intent.getSerializableExtra("gift");
                    String moneyType = intent.getStringExtra("moneytype");
                    // The currency label defaults to gold and switches to yuanbao only when the
                    // reply names that money type.
                    String moneyTypeText = this.activity.getString(R.string.gold);
                    if (Gifts.MONEY_TYPE_YUANBAO.equals(moneyType)) {
                        moneyTypeText = this.activity.getString(R.string.string_yuanbao);
                    }
                    if (gift != null) {
                        // The toast joins five parts: success text, gift name, consume text, cost
                        // and currency label; a gift named Rose costing 10 in gold reads as
                        // success text, Rose, consume text, 10, gold label.
                        String tips = (((this.activity.getString(R.string.string_send_successfully) + gift.getName()) + this.activity.getString(R.string.string_consume)) + gift.getCost()) + moneyTypeText;
                        ToastUtil2.getInstance().showCustomToast(tips);
                        // The recipient's JID chooses the branch: one branch for a JID that
                        // already has a dating record in the task list, another for one without.
                        String toJid = this.activity.selectedUser.getJid();
                        if (App.getDatingRecordFromTaskList(toJid) != null) {
                            // With an existing record, the message is stored only when no chat
                            // screen instance exists; while one exists, nothing is written here.
                            if (ChatMain.instance == null) {
                                DateRecords records = App.getDatingRecordFromTaskList(toJid);
                                Message msg = new Message();
                                // Both branches build the same message type 14, which carries the
                                // gift.
                                msg.setType(14);
                                msg.setGifts(gift);
                                if (toJid != null) {
                                    msg.setJid(toJid);
                                    msg.setTo(toJid);
                                    msg.setToNick(records.getNick());
                                }
                                msg.setFrom(App.myVcard.getJid());
                                msg.setFromNick(App.myVcard.getNick());
                                msg.setDate(new Date(System.currentTimeMillis()));
                                msg.setDisplayed(true);
                                // The task list is reordered once before saving and again after
                                // lastMsgTime is updated, so the record's place follows the new
                                // message time.
                                App.reorderDatingTaskByLastMsg(App.getDatingRecordFromTaskList(toJid), msg);
                                App.dbUtil.saveDateRecordMessage(msg);
                                // The gift takes the message's ID after the message is saved,
                                // linking the stored gift to that message.
                                gift.setMsgId(msg.getMsgId());
                                App.dbUtil.saveMyLikeGift(gift);
                                records.setLastMsgTime(msg.getTime().getTime());
                                App.reorderDatingTaskByLastMsg(records, msg);
                            }
                        } else {
                            // Without a dating record, a missing recipient, nick or sex ends
                            // handling here: no message is saved, and the recharge-package request
                            // and finish below are skipped, so the screen stays open.
                            if (this.activity.selectedUser == null) {
                                return;
                            }
                            String toNick = this.activity.selectedUser.getNick();
                            String toSex = this.activity.selectedUser.getSex();
                            if (TextUtils.isEmpty(toNick) || TextUtils.isEmpty(toSex)) {
                                return;
                            }
                            Message msg = new Message();
                            msg.setType(14);
                            msg.setGifts(gift);
                            if (toJid != null) {
                                msg.setJid(toJid);
                                msg.setTo(toJid);
                                msg.setToNick(this.activity.selectedUser.getNick());
                            }
                            msg.setFrom(App.myVcard.getJid());
                            msg.setFromNick(this.activity.selectedUser.getNick());
                            msg.setDate(new Date(System.currentTimeMillis()));
                            msg.setDisplayed(true);
                            // This branch also stores the recipient's avatar, adds the message to
                            // BallRecordManager with 0 as the second argument and clears the
                            // dating task's unread flag.
                            msg.setFromAvatar(this.activity.selectedUser.getAvatar());
                            App.dbUtil.saveDateRecordMessage(msg);
                            gift.setMsgId(msg.getMsgId());
                            App.dbUtil.saveMyLikeGift(gift);
                            BallRecordManager.getInstance().addMessage(msg, 0);
                            App.setDatingTaskUnreadMsg(toJid, false);
                            DateRecords records = App.getDatingRecordFromTaskList(toJid);
                            // The record is looked up again and may still be null; only a found
                            // record gets its time set and the task list reordered.
                            if (records != null) {
                                records.setLastMsgTime(msg.getTime().getTime());
                                App.reorderDatingTaskByLastMsg(records, msg);
                            }
                        }
                    }
                    // The recharge-package list request is broadcast even when the gift extra was
                    // null, and the screen then closes.
                    this.activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
                    this.activity.finish();
                    return;
                }
                ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_success));
                this.activity.finish();
            } else if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_FAIL)) {
                // A missing code reads as 0, and a code of 0 shows nothing.
                int errorCode = intent.getIntExtra("code", 0);
                if (errorCode != 0) {
                    // Codes 405, 601, 602 and 844 open dialogs, with 601 and 602 passing the code
                    // on; 816 shows its message alone; every other code shows a toast ending in
                    // the number, so code 407 appends 407 to its own message.
                    if (errorCode == 404) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.chat_main_sendgift_fail_noline_tips) + errorCode);
                    } else if (errorCode == 405) {
                        this.activity.showNoMoneyDialog();
                    } else if (errorCode == 406) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_fail_406) + errorCode);
                    } else if (errorCode == 407) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_send_gift_fail_407) + errorCode);
                    } else if (errorCode == 821) {
                        ToastUtil2.getInstance().showCenterToast(this.activity.getString(R.string.string_gifttimer_receiver_error_821) + errorCode);
                    } else if (errorCode == 601 || errorCode == 602) {
                        this.activity.showInsufficientDialog(errorCode);
                    } else if (errorCode == 608) {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_buy_mingren_gift_fail) + errorCode);
                    } else if (errorCode == 611) {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_send_gift_fail_cause_org_member_only) + errorCode);
                    } else if (errorCode == 612) {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_send_gift_fail_cause_org_master_only) + errorCode);
                    } else if (errorCode == 844) {
                        this.activity.showSendGiftNoMoneyDialog();
                    } else if (errorCode == 816) {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_this_gift_dot_allow_send));
                    } else {
                        ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getString(R.string.string_send_gift_fail) + errorCode);
                    }
                }
            } else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
                String gold = intent.getStringExtra("gold");
                String yuanbao = intent.getStringExtra("yuanbao");
                // Gold is parsed only when it is present and isNumeric accepts it; otherwise the
                // previous goldCount is kept.
                if (!StringUtil.isEmpty(gold) && this.activity.isNumeric(gold)) {
                    this.activity.goldCount = Integer.parseInt(gold);
                    String.format(this.activity.getString(R.string.string_flowerball_ranking_gold_info), new Object[]{Long.valueOf(this.activity.goldCount)});
                }
                if (!StringUtil.isEmpty(yuanbao)) {
                    if (this.activity.isNumeric(yuanbao)) {
                        // Yuanbao is likewise parsed only when isNumeric accepts it, so other text
                        // keeps the old yuanbaoCount.
                        this.activity.yuanbaoCount = Integer.parseInt(yuanbao);
                    }
                    String.format(this.activity.getString(R.string.string_my_gold_and_yuanbao), new Object[]{Long.valueOf(this.activity.goldCount), Long.valueOf(this.activity.yuanbaoCount)});
                }
            }
        }
    }
}
