/*
 * Handles gift-related broadcasts for the GiftCategoryActivity it was built with, matching the
 * intent action against Events constants and updating that activity. Every non-null intent first
 * dismisses the loading progress. A send-success action shows a toast, stores the gift message in
 * the database and the dating task list, and requests the recharge package list. A send-failure
 * action turns its numeric code into a toast or a dialog. A recharge-package reply updates the
 * stored gold and yuanbao balances, and a limit-count reply updates the gift popup's remaining
 * count. The activity's fields and static state in App and GiftPopWindow are read and written
 * directly from here.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.chat.ChatMain;

import java.util.Date;

import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;

/**
 * Holds no state of its own. Each branch works through the activity reference and the static
 * members of App, ChatMain and GiftPopWindow.
 */
class GiftBroadcastReceiver extends BroadcastReceiver {
	GiftBroadcastReceiver(GiftCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// Dismissal comes before any action is checked, so the progress indicator also closes
			// for actions that have empty branches below.
			activity.dismissLoadingProgress();
			// NOTIFY_UI_GET_GIFTS_LIST needs nothing beyond the dismissal above. Each of the other
			// actions is checked in turn in the else chain.
			if (!action.equals(Events.NOTIFY_UI_GET_GIFTS_LIST)) {
				// The picture download success and failure actions match here but do nothing.
				if (action
						.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
				} else {
					if (action.equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL)) {
					} else {
						if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS)) {
							// The sent gift and its money type arrive as the "gift" and
							// "moneytype" extras.
							Gifts gift = (Gifts) intent
									.getSerializableExtra("gift");
							String curMoneyType = intent
									.getStringExtra("moneytype");
							// The label defaults to gold and switches to yuanbao only when the
							// money type equals Gifts.MONEY_TYPE_YUANBAO.
							String moneyTitle = activity.getString(R.string.gold);
							if (Gifts.MONEY_TYPE_YUANBAO.equals(curMoneyType)) {
								moneyTitle = activity
										.getString(R.string.string_yuanbao);
							}
							// Without a gift extra, both the toast and the message storage are
							// skipped, but the recharge list request below is still sent.
							if (gift != null) {
								// The toast joins the success text, the gift name, the consume
								// text, the cost and the money label. A gift costing 10 paid in
								// gold reads as success text, name, consume text, "10", then the
								// gold label.
								String toastText = activity
										.getString(R.string.string_send_successfully);
								toastText += gift.getName();

								toastText += activity
										.getString(R.string.string_consume);
								toastText += gift.getCost()+moneyTitle;
								ToastUtil2.getInstance().showCustomToast(toastText);
								String jid = activity.user.getJid();
								DateRecords record = null;
								// Two paths follow. If the dating task list already holds a record
								// for this jid, that record is updated. If it holds none, a new
								// message is built from the activity's user.
								if (App.getDatingRecordFromTaskList(jid) != null) {
									// When ChatMain.instance is set, this path saves nothing and
									// reorders nothing.
									if (ChatMain.instance == null) {
										record = App
												.getDatingRecordFromTaskList(jid);
										// The outgoing gift message is type 14. It carries the
										// gift, the peer jid and nick, this account's jid and
										// nick, the current time, and is marked as displayed.
										Message sendDoingMsg = new Message();
										sendDoingMsg.setType(14);
										sendDoingMsg.setGifts(gift);
										// With a null jid, the jid, recipient and recipient nick
										// fields stay unset.
										if (jid != null) {
											sendDoingMsg.setJid(jid);
											sendDoingMsg.setTo(jid);
											sendDoingMsg.setToNick(record
													.getNick());
										}
										sendDoingMsg
												.setFrom(App.myVcard.getJid());
										sendDoingMsg.setFromNick(App.myVcard
												.getNick());
										sendDoingMsg.setDate(new Date(System
												.currentTimeMillis()));
										sendDoingMsg.setDisplayed(true);
										// The task is reordered once with the freshly looked-up
										// record, then again after the record's last-message time
										// has been set from this message.
										App.reorderDatingTaskByLastMsg(
												App.getDatingRecordFromTaskList(jid),
												sendDoingMsg);
										App.dbUtil
												.saveDateRecordMessage(sendDoingMsg);
										// The gift's message id is read from the message after
										// saveDateRecordMessage, then the gift itself is saved, so
										// the two stored rows share that id.
										gift.setMsgId(sendDoingMsg.getMsgId());
										App.dbUtil.saveMyLikeGift(gift);
										record.setLastMsgTime(sendDoingMsg
												.getTime().getTime());
										App.reorderDatingTaskByLastMsg(record,
												sendDoingMsg);
									}
								} else {
									// In this path the message needs the user's nick and sex. A
									// missing user or an empty nick or sex returns at once, so
									// nothing is saved and the recharge request below is not sent.
									if (activity.user == null) {
										return;
									}
									String nick = activity.user.getNick();
									String sex = activity.user.getSex();
									if (TextUtils.isEmpty(nick)
											|| TextUtils.isEmpty(sex)) {
										return;
									}
									Message sendingMsg = new Message();
									sendingMsg.setType(14);
									sendingMsg.setGifts(gift);
									if (jid != null) {
										sendingMsg.setJid(jid);
										sendingMsg.setTo(jid);
										sendingMsg.setToNick(activity.user
												.getNick());
									}
									sendingMsg.setFrom(App.myVcard.getJid());
									sendingMsg.setFromNick(activity.user
											.getNick());
									sendingMsg.setDate(new Date(System
											.currentTimeMillis()));
									sendingMsg.setDisplayed(true);
									sendingMsg.setFromAvatar(activity.user
											.getAvatar());
									App.dbUtil
											.saveDateRecordMessage(sendingMsg);
									gift.setMsgId(sendingMsg.getMsgId());
									App.dbUtil.saveMyLikeGift(gift);
									// Besides the database, the message is handed to
									// BallRecordManager.
									BallRecordManager.getInstance().addMessage(sendingMsg,
											0);
									boolean hasUnRead = false;
									// The dating task for this jid is marked as having no unread
									// messages.
									App.setDatingTaskUnreadMsg(jid,
											hasUnRead);
									record = App
											.getDatingRecordFromTaskList(jid);
									// A record may still be missing here, so the last-message time
									// and the ordering are updated only when one is found.
									if (record != null) {
										record.setLastMsgTime(sendingMsg
												.getTime().getTime());
										App.reorderDatingTaskByLastMsg(
												record, sendingMsg);
									}
								}
							}

							// This request goes out after every success that reaches this point,
							// whether or not a gift extra was present.
							activity.sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
						} else {
							if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_FAIL)) {
								int code;
								// A missing "code" extra reads as 0, which matches no branch and
								// shows nothing.
								code = intent.getIntExtra("code", 0);
								if (code != 0) {
									// Most codes pick a resource string and append the code
									// number. For code 407, the toast shows the
									// string_send_gift_fail_407 text followed by "407".
									if (code == 404) {
										String tips = activity
												.getString(R.string.chat_main_sendgift_fail_noline_tips);
										tips += code;
										ToastUtil2.getInstance().showCenterToast(tips);
									} else {
										if (code == 405) {
											// Codes 405 and 601 open a dialog instead of showing a
											// toast. 601 passes the code to showNotEnoughDialog.
											activity.showNotEnoughMoneyDialog();
										} else {
											if (code == 406) {
												String tips = activity
														.getString(R.string.string_send_gift_fail_406);
												tips += code;
												ToastUtil2.getInstance()
														.showCenterToast(
																tips.toString());
											} else {
												if (code == 407) {
													String tips = activity
															.getString(R.string.string_send_gift_fail_407);
													tips += code;
													ToastUtil2.getInstance()
															.showCenterToast(
																	tips.toString());
												} else {
													if (code == 408) {
														String tips = activity
																.getString(R.string.string_gifts_error408);
														tips += code;
														ToastUtil2
																.getInstance()
																.showCenterToast(
																		tips.toString());
													} else {
														if (code == 600) {
															String tips = activity
																	.getString(R.string.string_gifts_error600);
															tips += code;
															ToastUtil2
																	.getInstance()
																	.showCenterToast(
																			tips.toString());
														} else {
															if (code == 601) {
																activity.showNotEnoughDialog(code);
															} else {
																if (code == 606) {
																	String tips = activity
																			.getString(R.string.string_gifts_error606);
																	tips += code;
																	ToastUtil2
																			.getInstance()
																			.showCenterToast(
																					tips
																							.toString());
																} else {
																	if (code == 607) {
																		String tips = activity
																				.getString(R.string.string_gifts_error607);
																		tips += code;
																		ToastUtil2
																				.getInstance()
																				.showCenterToast(
																						tips
																								.toString());
																	} else {
																		if (code == 608) {
																			String tips = activity
																					.getString(R.string.string_gifts_error608);
																			tips += code;
																			ToastUtil2
																					.getInstance()
																					.showCenterToast(
																							tips
																									.toString());
																		} else {
																			if (code == 611) {
																				// Codes 611, 612 and 844 and the fallback use
																				// showCenterLayoutToast. The other toast codes use
																				// showCenterToast.
																				String tips = activity
																						.getString(R.string.string_send_gift_fail_cause_org_member_only);
																				tips += code;
																				ToastUtil2
																						.getInstance()
																						.showCenterLayoutToast(
																								tips
																										.toString());
																			} else {
																				if (code == 612) {
																					String tips = activity
																							.getString(R.string.string_send_gift_fail_cause_org_master_only);
																					tips += code;
																					ToastUtil2
																							.getInstance()
																							.showCenterLayoutToast(
																									tips
																											.toString());
																				} else {
																					if (code == 616) {
																						String tips = activity
																								.getString(R.string.string_gifts_error616);
																						tips += code;
																						ToastUtil2
																								.getInstance()
																								.showCenterToast(
																										tips
																												.toString());
																					} else {
																						if (code == 617) {
																							String tips = activity
																									.getString(R.string.string_gifts_error617);
																							tips += code;
																							ToastUtil2
																									.getInstance()
																									.showCenterToast(
																											tips
																													.toString());
																						} else {
																							if (code == 629) {
																								String tips = activity
																										.getString(R.string.string_gifts_error629);
																								tips += code;
																								ToastUtil2
																										.getInstance()
																										.showCenterToast(
																												tips
																														.toString());
																							} else {
																								if (code == 821) {
																									String tips = activity
																											.getString(R.string.string_gifttimer_receiver_error_821);
																									tips += code;
																									ToastUtil2
																											.getInstance()
																											.showCenterToast(
																													tips
																															.toString());
																								} else {
																									if (code == 822) {
																										String tips = activity
																												.getString(R.string.string_gifts_error822);
																										tips += code;
																										ToastUtil2
																												.getInstance()
																												.showCenterToast(
																														tips
																																.toString());
																									} else {
																										if (code == 830) {
																											String tips = activity
																													.getString(R.string.string_gifts_error830);
																											tips += code;
																											ToastUtil2
																													.getInstance()
																													.showCenterToast(
																															tips
																																	.toString());
																										} else {
																											if (code == 831) {
																												String tips = activity
																														.getString(R.string.string_gifts_error831);
																												tips += code;
																												ToastUtil2
																														.getInstance()
																														.showCenterToast(
																																tips
																																		.toString());
																											} else {
																												if (code == 840) {
																													String tips = activity
																															.getString(R.string.string_gifts_error831);
																													tips += code;
																													ToastUtil2
																															.getInstance()
																															.showCenterToast(
																																	tips
																																			.toString());
																												} else {
																													if (code == 844) {
																														String tips = activity
																																.getString(R.string.string_gifts_error804);
																														tips += code;
																														ToastUtil2
																																.getInstance()
																																.showCenterLayoutToast(
																																		tips
																																				.toString());
																													} else {
																														// Any other nonzero code shows the generic failure
																														// text plus the code. For code 500, that is the
																														// string_send_gift_fail text followed by "500".
																														String tips = activity
																																.getString(R.string.string_send_gift_fail);
																														tips += code;
																														ToastUtil2
																																.getInstance()
																																.showCenterLayoutToast(
																																		tips
																																				.toString());
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							} else {
								if (action
										.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
									// Both balances arrive as string extras. Either one may be
									// absent.
									String gold = intent.getStringExtra("gold");
									String yuanbao = intent.getStringExtra("yuanbao");
									if (!StringUtil.isNullOrEmpty(gold)) {
										// The gold string is written to myVcard and persisted
										// before the numeric check, so the stored vcard keeps the
										// raw string even when the screen's balance is not
										// updated.
										App.myVcard.setMyGold(gold);
										AccountManager.saveMyVcard(App.myVcard);
										// The screen's balance is stored only when isNumeric accepts the
										// string. parseInt still throws past the int range.
										if (activity.isNumeric(gold)) {
											int leftGold = Integer.parseInt(gold);
											activity.goldBalance = leftGold;
											String balanceText = activity.getString(R.string.string_flowerball_ranking_gold_info);
											balanceText = String.format(balanceText, Long.valueOf(activity.goldBalance));
										}
									}
									if (!StringUtil.isNullOrEmpty(yuanbao)) {
										if (activity.isNumeric(gold)) {
											int leftBao = Integer.parseInt(yuanbao);
											// yinbiBalance holds the parsed yuanbao count. It is
											// read later by refreshBalances.
											activity.yinbiBalance = leftBao;
										}
										String balanceText = activity.getString(R.string.string_my_gold_and_yuanbao);
										balanceText = String.format(balanceText, Long.valueOf(activity.goldBalance),Long.valueOf(activity.yinbiBalance));
									}
									// refreshBalances runs even when both extras are empty,
									// redrawing from the balances the activity already holds.
									activity.refreshBalances();
								} else {
									// The timed-gift result and gift-receive error actions match
									// here but do nothing.
									if (action.equals(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT)) {
									} else {
										if (action.equals(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR)) {
										} else {
											if (action.equals(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT)) {
												// The limit reply names a gift id and its remaining
												// count. The count defaults to 0 when missing.
												String id = intent.getStringExtra("id");
												int count = intent.getIntExtra(
														"count", 0);
												if (!TextUtils.isEmpty(id)) {
													// The update applies only when the popup's current
													// gift has a non-empty id equal to the reply's id.
													// Replies for other gifts are ignored.
													if (GiftPopWindow.curSendGifts != null) {
														if (!TextUtils
																.isEmpty(GiftPopWindow.curSendGifts
																		.getId())) {
															if (GiftPopWindow.curSendGifts
																	.getId()
																	.equals(id)) {
																// The count is shown as its decimal string, so 3
																// becomes "3".
																GiftPopWindow
																		.updateLimitGiftsRemainder("" + count);
																// Only a positive count enables the send button. A
																// count of 0 leaves the button in whatever state it
																// already had.
																if (count > 0) {
																	GiftPopWindow.button_layout
																			.setEnabled(true);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	final GiftCategoryActivity activity;

}
