/*
 * Decides whether a waiter tip may go out for the current chat. It reads the case from arg1 and
 * checks it against fields on ChatMain: whether the chat user's jid is empty, tipShownCount,
 * sceneHistoryCount, sentTipState, the sent and received flags and per-case enable flags. When a
 * case passes, handleJidCheck runs before sendWaiterMessageWithJid in every case that calls both,
 * and both get the same arg1. A null user stops every case, and arg1 values without a case, such
 * as 9 or 17, do nothing.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.os.Message;

/**
 * The case is chosen by arg1, not by what, and the same arg1 is passed on to handleJidCheck and
 * sendWaiterMessageWithJid.
 */
class JidCheckHandler extends Handler {

    final ChatMain chatMain;

    JidCheckHandler(ChatMain chatMain) {

        this.chatMain = chatMain;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is never read, so any what value with a matching arg1 is handled.
        int type = msg.arg1;
        switch (type) {
            // Cases 1, 4, 7 and 14 share one rule: empty jid and fewer than 3 tips shown, so
            // tipShownCount 3 or more blocks them.
            case 1:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() == 0) {
                        // For example, tipShownCount 2 lets the tip through, but 3 blocks it.
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 2:
                if (chatMain.user != null) {
                    // Same as case 1, but isWorked must also be true.
                    if (chatMain.user.getJid().length() == 0 && chatMain.isWorked) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 3:
                if (chatMain.user != null) {
                    // Adds canShowTip() on top of case 2's checks. All three conditions and the
                    // count limit must hold.
                    if (chatMain.user.getJid().length() == 0 && chatMain.isWorked && chatMain.canShowTip()) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 4:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() == 0) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            // Case 5 needs a non-empty jid and is capped at 3 tips. Case 6 also needs hasSent
            // and hasReceived to both be true. Case 8 needs both to be false.
            case 5:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 6:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0 && chatMain.hasSent && chatMain.hasReceived) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 7:
                // Same rule as case 1, written as one combined condition.
                if (chatMain.user != null && chatMain.user.getJid().length() == 0) {
                    if (chatMain.tipShownCount < 3) {
                        chatMain.handleJidCheck(msg.arg1);
                        chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                    }
                }
                break;
            case 8:
                if (chatMain.user != null) {
                    // Runs only when the user has a jid but nothing has been sent or received yet,
                    // which is the opposite of case 6.
                    if (chatMain.user.getJid().length() > 0 && !chatMain.hasSent && !chatMain.hasReceived) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            // Cases 10 to 13 are gated by sceneHistoryCount being 0 rather than by tipShownCount, so
            // they are not capped at 3.
            case 10:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        // sceneHistoryCount must be exactly 0. Any scene history, even a single
                        // entry, blocks these cases.
                        if (chatMain.sceneHistoryCount == 0) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 11:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        if (chatMain.sceneHistoryCount == 0) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 12:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        if (chatMain.sceneHistoryCount == 0) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 13:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        if (chatMain.sceneHistoryCount == 0) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            case 14:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() == 0) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            // Case 15 is gated by sentTipState being 0 instead of tipShownCount.
            case 15:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        // sentTipState must be 0. Whatever sets it to another value stops this
                        // case, however many tips were shown.
                        if (chatMain.sentTipState == 0) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            // Cases 16 and 19 need their own enable flag as well as tipShownCount below 3.
            case 16:
                if (chatMain.user != null) {
                    // sceneTipEnabled is checked together with the jid, before the count limit.
                    if (chatMain.user.getJid().length() > 0 && chatMain.sceneTipEnabled) {
                        if (chatMain.tipShownCount < 3) {
                            chatMain.handleJidCheck(msg.arg1);
                            chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                        }
                    }
                }
                break;
            // Cases 18, 20 and 21 only call sendWaiterMessageWithJid. handleJidCheck is never called for
            // them and no tip gate applies.
            case 18:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        // The only check is a non-empty jid, so this message can go out any number
                        // of times.
                        chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                    }
                }
                break;
            case 19: {
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        // tipEnabled is checked between the jid test and the count limit.
                        if (chatMain.tipEnabled) {
                            if (chatMain.tipShownCount < 3) {
                                chatMain.handleJidCheck(msg.arg1);
                                chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                            }
                        }
                    }
                }
            }
            break;
            case 20:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                    }
                }
                break;
            case 21:
                if (chatMain.user != null) {
                    if (chatMain.user.getJid().length() > 0) {
                        chatMain.sendWaiterMessageWithJid(msg.arg1, chatMain.user.getJid());
                    }
                }
                break;
        }
    }
}
