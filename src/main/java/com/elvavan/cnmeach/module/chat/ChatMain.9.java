package com.elvavan.cnmeach.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.BaseSceneView;
import net.dalrira.BaseScene;
import net.dalrira.ChatBroadCast;
import net.dalrira.DateRecords;
import net.dalrira.Gifts;
import net.dalrira.Message;

public class ChatMain extends TitleBarActivity implements
		DownloadListener,
		BaseSceneView.BaseSceneViewListener {

	public class MessageLongClickListener implements
			View.OnLongClickListener {
		private Message message;
		private View anchorView;

		public MessageLongClickListener(Message message, View view) {
			this.message = message;
			this.anchorView = view;
		}

		// 文本消息与其他消息使用不同的上下文菜单
		@Override
		public boolean onLongClick(View arg0) {
			// Type 0 picks menu 1, and every other type picks menu 0.
			if (message.getType() == 0) {
				menuType = 1;
			} else {
				menuType = 0;
			}

			selectedMessage = message;
			registerForContextMenu(anchorView);
			// Returning false leaves the long press unconsumed, so the view goes on to show its
			// context menu.
			return false;
		}
	}


	private final class ChatMainReceiver extends ChatBroadCast {

		public ChatMainReceiver(Activity activity) {
			super(activity);

			filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
			filter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
			filter.addAction(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_TIMER_OVER);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_REQUEST);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_AGREE);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_REFUSE);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_CANCLE);
			filter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR);

			filter.addAction(Events.NOTIFY_UI_GIFT_TIMER_TIMEOUT);
			filter.addAction(Events.NOTIFY_UI_GIFT_TIMER_ALREADY_BEGIN);
			filter.addAction(Events.NOTIFY_UI_GIFT_TIMER_GOBACK);
		}

		@Override
		public void sendInitBroadCast() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Broadcasts without an action are ignored.
			if (action == null || action.length() <= 0) {
				return;
			}

			if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS)) {// 送礼成功
				// tmpGift is static and is cleared once its message is recorded, so a repeated
				// result broadcast records nothing more.
				if (tmpGift != null) {
					String body = intent.getStringExtra("jid");
					sendGiftMessage(tmpGift, true, body);
					tmpGift = null;
				}
				// The recharge package list is requested after every success, even when no pending
				// gift was recorded.
				chatReceiver2.requestRechargePackageList();

			} else if (action.equals(Events.NOTIFY_UI_GIVE_GIFTS_FAIL)) {// 送礼失败
				// A missing code reads as 0, which still records the failed gift but shows no
				// toast.
				int errcode = intent.getIntExtra("code", 0);
				String body = intent.getStringExtra("jid");
				if (tmpGift != null) {
					sendGiftMessage(tmpGift, false, body);
					tmpGift = null;
				}
				if (errcode != 0) {
					// Most toasts append the code to the text. 601 and 602 open a dialog instead,
					// and 815 and 816 show text only.
					if (errcode == 404) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.chat_main_sendgift_fail_noline_tips)
										+ errcode);
					} else if (errcode == 405) {
					} else if (errcode == 406) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.string_send_gift_fail_406)
										+ errcode);
					} else if (errcode == 407) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.string_send_gift_fail_407)
										+ errcode);
					} else if (errcode == 821) {
						ToastUtil2.getInstance()
								.showCenterToast(
										getString(R.string.string_gifttimer_receiver_error_821)
												+ errcode);
					} else if (errcode == 601) {
						showGiftFailDialogByCode(errcode);
					} else if (errcode == 602) {
						showGiftFailDialogByCode(errcode);
					} else if (errcode == 815) {// 此礼物不可免费赠送
						ToastUtil2
								.getInstance()
								.showCenterLayoutToast(
										getString(R.string.string_not_allowed_send_free_flower));
					} else if (errcode == 816) {
						ToastUtil2
								.getInstance()
								.showCenterLayoutToast(
										getString(R.string.string_this_gift_dot_allow_send));
					} else {
						// 送礼失败
						ToastUtil2.getInstance().showCenterLayoutToast(
								getString(R.string.string_send_gift_fail)
										+ errcode);
					}
				}

			} else if (action.equals(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT)) {// 送礼结果

			}
		}
	}

	private final class DatingTaskReceiver extends ChatBroadCast {
		public DatingTaskReceiver(Activity activity) {
			super(activity);

			filter.addAction(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE);
			filter.addAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS);
			filter.addAction(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_FAIL);
			filter.addAction(Events.NOTIFY_UI_CHAT_MAGIC_FACE_USE);
		}

		@Override
		public void sendInitBroadCast() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action == null || action.length() <= 0) {
				return;
			}

			if (action.equals(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE)) {
				// Any exception while handling is printed, and the message is dropped.
				try {
					Message message = (Message) intent.getSerializableExtra("msg");
					if (message == null) {
						return;
					}

					// Messages from "waiter.mk" take a separate path. Waiter type 20 is re-sent as
					// a text message, but only while a chat partner with a non-blank jid is set.
					// Any other type goes to the helper handler.
					if (message.getFrom().equals("waiter.mk")) {
						if (message.getWaiterType() == 20) {
							if (user != null && !StringUtil.isBlank(user.getJid())) {
								sendTextMessage(message.getBody(), true);
							}
						} else {
							if (contentLayout.getVisibility() == View.VISIBLE) {
								isVisible = false;
							}
							onReceiveHelperMessage(message);
						}
					} else if (message != null && user != null && !user.getJid().equals("")
							&& user.getJid().equals(message.getJid())) {
						message.setFromNick(user.getNick());
						// 消息到来时设为已读
						App.dbUtil.setAllMessageReadedByJidForImageAndAudio(user.getJid());
						// Type 23 skips both special cases below but is still shown by
						// onReceiveMessage.
						if (message.getType() != 23) {
							if (message.getType() == 24) {
								message.setNowUse(true);
							} else if (message.getType() == 35
									&& App.dbUtil.loadInterrationSwitch(App.myVcard.getJid())) {
								// Type 35 applies its scene only when the interaction switch is on
								// for the own jid. The dynamic id becomes a string key by
								// concatenation.
								curScene = App.dbUtil.loadSceneById("" + message.getDynamicid());
								// 选中当前使用场景
								curScene.setSelected(true);
								// 更新设置
								handleUpdateChecked(curScene);
								moreFun.saveSceneRecord(curScene);
								downLoadMusic(curScene);
							}
						}
						onReceiveMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (action
					.equals(Events.NOTIFY_UI_ATTACHMENT_UPLOAD_SUCCESS)) {
				intent.getStringExtra("path");
				refreshListView(true);
				
			} else if (action.equals(Events.NOTIFY_UI_CHAT_MAGIC_FACE_USE)) {
			}
		}

	}

	public static Gifts tmpGift;
	public BaseScene curScene;
	private ChatEventReceiver chatReceiver2;
	public DateRecords user = null;
	private FrameLayout contentLayout;
	boolean isVisible;
	public ChatServicesMenu moreFun;
	
}
