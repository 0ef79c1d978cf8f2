/*
 * Turns integer message codes into UI actions on TalreraService, on the looper thread this Handler
 * was created on: toasts, dialogs, notifications, sounds, keep-alive pings, reconnects and
 * conflict handling. Each case reads its payload from msg.obj, msg.arg1 or msg.getData() and casts
 * it to a fixed type, so a sender must match that case's cast. Many dialog cases first clear
 * TalreraService.isNeedShowDialog. The keep-alive case reposts itself through service.uiHandler,
 * which forms a ping loop. Codes with no case are ignored.
 */
package net.calnovan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.DateRecords;
import net.dalrira.DialogParam;
import net.dalrira.Gifts;

/**
 * 消息处理类
 *
 */
class TalreraServiceHandler extends Handler {
    /**
     * The service whose fields and methods every case uses; set once in the constructor.
     */
    final TalreraService service;

    TalreraServiceHandler(TalreraService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                // msg.obj must be a DateRecords here; another type throws ClassCastException, and
                // null throws on getNick.
                DateRecords dr = (DateRecords) msg.obj;

                ToastUtil2
                        .getInstance()
                        .showTopToast(
                                dr.getNick()
                                        + service
                                        .getString(R.string.string_invitation_msg));
                break;
            }
            case 1: {
                String ownerJid = (String) msg.obj;
                // msg.arg1 and the owner JID from msg.obj go to callMonkeyService with a null
                // third argument, and the returned string is shown through showMessage.
                String resultMsg = service.callMonkeyService(msg.arg1,
                        ownerJid, null);
                service.showMessage(resultMsg);
                break;
            }
            case 2: {
                // The cast is the only work done for this code; an obj of another type throws.
                Gifts gift = (Gifts) msg.obj;

                break;
            }
            case 4: {
                ToastUtil2.getInstance().showCenterToast(
                        service.getString(R.string.string_reject_invitation_toast_msg));
                break;
            }
            case 5: {
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                service.getString(R.string.string_last_invitaion_is_waiting_toast_msg));
                break;
            }
            case 6: {
                // msg.arg1 carries the error code that getTalreraCustomErrorMsg turns into the
                // toast text.
                ToastUtil2.getInstance().showCenterToast(
                        service.getTalreraCustomErrorMsg(msg.arg1));
                break;
            }
            case 7: {
                // The toast joins the nick, a fixed string and the scene with no separators; nick
                // "A" and scene "B" give "A", then the text, then "B".
                DateRecords dr = (DateRecords) msg.obj;
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                dr.getNick()
                                        + service
                                        .getString(R.string.string_kick_out_by_user_msg)
                                        + dr.getScene());
                break;
            }
            case 8: {
                TalreraService.isNeedShowDialog = false;
                service.currentDateRecord2 = null;
                // After the dialog is shown, the head of dialogQueue is dropped only when its
                // style is 6; the size check keeps get(0) off an empty queue, and other styles
                // stay queued.
                service.showDialog(-2073947342);
                if (service.dialogQueue.size() > 0) {
                    DialogParam peek = service.dialogQueue.get(0);
                    if (peek.getDialogStyle() == 6)
                        service.dialogQueue.remove(0);
                }

                break;
            }
            case 9: {
                ToastUtil2
                        .getInstance()
                        .showCenterToast(
                                service.getString(R.string.string_account_conflict_notice_msg));
                break;
            }
            case 10: {
                TalreraService.isNeedShowDialog = false;
                service.showDialog(-2073947344);
                break;
            }
            case 11: {
                TalreraService.isNeedShowDialog = false;
                service.showDialog(-2073947352);
                break;
            }
            case 12: {
                TalreraService.isNeedShowDialog = false;
                service.onIdle();
                service.cancelAllNotifications();
                break;
            }
            case 13: {
                TalreraService.isNeedShowDialog = false;
                service.showDialog(-2073947351);
                break;
            }
            case 14: {
                ToastUtil2.getInstance().showCenterToast((String) msg.obj);
                break;
            }
            case TalreraService.MSG_KEEP_ALIVE: {
                // only send a C2SPing request when polling is on
                int pollinterval = msg.arg1;
                // An arg1 of 0 ends the ping loop: no ping is sent and reconnectIfOnline is called
                // instead.
                if (pollinterval == 0) {
                    service.reconnectIfOnline();
                    break;
                }

                // Each ping carries the service's current LAC, cell id, coordinates and BSSID.
                TalreraService.adapter
                        .xmppSendC2SPingRequest(service.getLac(),
                                service.getCellid(), service.latitude,
                                service.longitude, service.bssid);

                Message nextPing = service.uiHandler
                        .obtainMessage(TalreraService.MSG_KEEP_ALIVE);
                // Traced: arg1 30 sends a ping and schedules the next one after 30000 ms with arg1
                // 15. That one pings and schedules another after 15000 ms with arg1 0, which sends
                // nothing and calls reconnectIfOnline. Any other non-zero arg1 pings once and goes
                // straight to 0 after its delay.
                if (pollinterval == 30) {
                    nextPing.arg1 = 15;
                } else {
                    nextPing.arg1 = 0;
                }
                service.uiHandler.sendMessageDelayed(nextPing, pollinterval * 1000);

                break;
            }
            case 22: {
                DateRecords user = (DateRecords) msg.obj;
                service.showReceiveVisitNotice(user);
                break;
            }
            case 24: {
                service.showDialog(R.string.chat_main_call_services);
                break;
            }
            case 25: {

                DateRecords dateRecords = (DateRecords) msg.obj;
                // A null record or one with an empty JID shows nothing. If the JID matches the
                // user of the open ChatMain screen, only the new-event sound plays; otherwise a
                // style-10 dialog is offered through tryToShowDialog.
                if (dateRecords != null && !StringUtil.isEmpty(dateRecords.getJid())) {
                    if (ChatMain.instance != null && ChatMain.instance.user != null
                            && dateRecords.getJid().equals(ChatMain.instance.user.getJid())) {
                        service.playSound(R.raw.new_event);
                        break;
                    }
                    DialogParam dialogParam = new DialogParam();
                    dialogParam.setDateRecord(dateRecords);
                    dialogParam.setDialogStyle(10);
                    service.tryToShowDialog(dialogParam);
                }
                break;
            }
            case 26: {
                TalreraService.isNeedShowDialog = false;
                // msg.obj must be a String array with at least two entries: index 0 is looked up
                // as a task-list record and index 1 is the praise content.
                String[] praise = (String[]) msg.obj;
                DateRecords praiserRecord = App.getDatingRecordFromTaskList(praise[0]);
                DialogParam param = new DialogParam();
                param.setDialogStyle(2);
                // The shown praiser is the record's nick when a record with a non-empty nick is
                // found; otherwise it is the raw first array entry.
                param.setPriaser(praiserRecord != null && !StringUtil.isEmpty(praiserRecord.getNick()) ? praiserRecord.getNick() : praise[0]);
                param.setPraiseContent(praise[1]);
                service.tryToShowDialog(param);
                // The dialog is always attempted; a notification with the same praise text is
                // added only when the app is not in the foreground.
                if (!TalreraService.isOnForeground()) {
                    service.showNotification(R.layout.receive_new_priase, param.getPriaser()
                            + service.getString(R.string.string_dialog_evaluate_msg) + "\"" + praise[1] + "\"", false, param);
                }
                break;
            }
            case 28: {
                service.tryToShowDialog((DialogParam) msg.obj);
                break;
            }
            case 29: {
                service.showDialog(-2073947340);
                break;
            }
            case 30: {
                service.showDialog(-2073947339);
                break;
            }
            case 31: {
                String refusal = service
                        .getString(R.string.string_have_get_task_reward2);
                String message = "";
                // missionAwardResult must be non-null. The title gains a second string when users
                // are listed, and the body gets one "jid nick" line per user; two users give "j1
                // n1\nj2 n2\n". With no users the body stays empty.
                if (service.missionAwardResult.userList != null
                        && service.missionAwardResult.userList.size() > 0) {
                    refusal += service
                            .getString(R.string.TxtTakeRewardImeiUUidLimit);
                    for (User user : service.missionAwardResult.userList) {
                        String account = user.getJid() + " "
                                + user.getNick();
                        message += account + "\n";
                    }
                }

                // The dialog goes to the activity ActivityManager reports as current; a null
                // current activity throws here.
                ActivityManager
                        .getActivityManager()
                        .getCurrentActivity()
                        .showOneButtonNoticeDialog(
                                refusal,
                                message);
                break;
            }
            case 32: {
                service.showDialog(-2073947312);
                // After the dialog, at most one pending message is taken from the head and shown
                // at once as a style-26 dialog through showDialogParam, not through
                // tryToShowDialog.
                if (service.pendingMessages != null && service.pendingMessages.size() > 0) {
                    net.dalrira.Message pendingMessage = service.pendingMessages.remove(0);
                    DialogParam dialogParam = new DialogParam();
                    dialogParam.setMessage(pendingMessage);
                    dialogParam.setDialogStyle(26);
                    service.showDialogParam(dialogParam);
                }
                break;
            }
            case 41: {

                // Stops the random-visit scheduler, which removes its pending task posts.
                RandomVisitScheduler.getInstance().stop();

                break;
            }
            case 50: {
                // msg.arg1 is used directly as the dialog id.
                service.showDialog(msg.arg1);
                break;
            }
            // Same construction as code 31, but the title starts from the first reward string.
            case 77: {
                String refusal = service
                        .getString(R.string.string_have_get_task_reward1);
                String message = "";
                if (service.missionAwardResult.userList != null
                        && service.missionAwardResult.userList.size() > 0) {
                    refusal += service
                            .getString(R.string.TxtTakeRewardImeiUUidLimit);
                    for (User user : service.missionAwardResult.userList) {
                        String account = user.getJid() + " "
                                + user.getNick();
                        message += account + "\n";
                    }
                }

                ActivityManager
                        .getActivityManager()
                        .getCurrentActivity()
                        .showOneButtonNoticeDialog(
                                refusal,
                                message);
                break;
            }
            case 78: {

                ActivityManager
                        .getActivityManager()
                        .getCurrentActivity()
                        .showOneButtonNoticeDialog(
                                service.getString(R.string.string_have_get_task_reward3),
                                "");
                break;
            }
            case 79: {

                ActivityManager
                        .getActivityManager()
                        .getCurrentActivity()
                        .showOneButtonNoticeDialog(
                                service.getString(R.string.string_have_get_task_reward4),
                                "");
                break;
            }
            case 1000: {
                // Code 1000 always calls disconnect before reconnect(true).
                service.disconnect();
                service.reconnect(true);
                break;
            }
            case 1861: {
                service.refreshState();
                break;
            }
            case 10086: {
                service.processPending();
                break;
            }
            case 77777: {
                // The flag is only ever set to true here; repeated 77777 messages leave it true.
                if (!service.isTriggered) {
                    service.isTriggered = true;
                }
                break;
            }
            case 77778: {
                // The payload comes from the message Bundle: "msg" and "conflictSid" strings and
                // an "errorCode" int. A missing int key reads as 0 and missing strings read as
                // null.
                Bundle data = msg.getData();
                String conflictMsg = data.getString("msg");
                String conflictSid = data.getString("conflictSid");
                int errorCode = data.getInt("errorCode");
                service.handleConflict(conflictMsg, conflictSid, errorCode);
                break;
            }
            default:
                break;
        }

    }
}
