/*
 * Chat screen with the secretary account. It loads stored history from App.dbUtil in pages, shows
 * sent and received messages through SecretaryMsgUtil, and sends text and images to the secretary
 * jid. Outgoing messages are saved to the secretary history and broadcast with
 * Events.ACTION_REQUEST_SEND_MESSAGE to be delivered elsewhere. Incoming messages arrive through
 * the new-message broadcast registered in onCreate. messageOffset and messages are shared by the
 * history task, the pull-to-refresh listener and updateChatBubbleView. silenceMode blocks touches,
 * clicks and incoming broadcasts.
 */
package com.elvavan.cnmeach.module.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.SecretaryMsgUtil;
import com.elvavan.cnmeach.common.util.ToastManager;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;
import com.elvavan.cnmeach.common.view.PullToRefreshScrollView;
import com.elvavan.cnmeach.common.view.ResizeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dalrira.Message;

public class SecretaryActivity extends TitleBarActivity {
	public static int MSG_ONEPAGE_COUNT = 20;
	/**
	 * Static, so the texts checked by isNewSecretaryText outlive this screen; the trimming there
	 * keeps at most recentTextLimit + 1, that is 10, entries.
	 */
	private static ArrayList<String> recentSentTexts = new ArrayList<String>();
	/** While set, the screen only shows incoming secretary messages and refuses input. */
	boolean silenceMode = false;
	/**
	 * Codes carried in arg1 of handler messages; every one of them ends in hiding the attachment
	 * and menu panels.
	 */
	public static final int CHANGE_UI_SOFT_INPUT = 41;
	public static final int CHANGE_UI_CHAT_MENU_LAYOUT = 42;
	public static final int CHANGE_UI_HIDE_LAYOUT = 43;
	private ResizeLayout resizeLayout;
	EditText chatEdit;
	private ImageButton addButton;
	private ImageButton sendButton;
	LinearLayout outClickLayout;
	LinearLayout chatAddLayout;
	RelativeLayout chatMenuLayout;
	PullToRefreshScrollView refreshScrollView;
	private ScrollView refreshableScrollView;
	private LinearLayout chatContextLayout;
	private LinearLayout harassTipLayout;
	private final int recentTextLimit = 9;// 最近 recentTextLimit 条自动回复中无重复的条数（如果此条自动回复需要出现，则在最近 recentTextLimit
											// 条自动回复中前compareLengthLimit个字符中不能有和此自动回复相同的。）
	private final int compareLengthLimit = 30;
	/**
	 * Recipient of every outgoing message; App.getBareJid of it is the key for stored history.
	 */
	private final String secretaryJid = "assistant.mk";
	SecretaryMsgUtil msgUtil;
	private LayoutInflater inflater;

	/**
	 * Number of history rows already loaded, used as the database offset for the next older page.
	 */
	int messageOffset = 0;
	/**
	 * Messages loaded or shown in this session; older pages are inserted at the front.
	 */
	ArrayList<Message> messages = new ArrayList<Message>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, this.getClass().getSimpleName());
		addContentLayout(R.layout.secretary_layout);
		hideTitleBar();
		initViews();
		// Runs after initViews, so msgUtil exists before the receiver registered next can call
		// updateChatBubbleView.
		initSecretaryIfNeeded();
		registerNewMessageReceiver();
	}

	private void initViews() {
		inflater = LayoutInflater.from(this);

		resizeLayout = (ResizeLayout) this.findViewById(R.id.main_layout);
		chatContextLayout = (LinearLayout) this.findViewById(R.id.chat_context_ll);
		// createChatView creates msgUtil, which loadHistory below needs, so it has to run first.
		chatContextLayout.addView(createChatView());

		addButton = (ImageButton) this.findViewById(R.id.chat_add);
		sendButton = (ImageButton) this.findViewById(R.id.chat_send);
		chatEdit = (EditText) this.findViewById(R.id.chat_edit);
		outClickLayout = (LinearLayout) this.findViewById(R.id.out_click_layout);
		chatAddLayout = (LinearLayout) this.findViewById(R.id.chat_add_layout);
		chatMenuLayout = (RelativeLayout) this.findViewById(R.id.chat_menu_layout);

		// The first load is a paged load, starting from messageOffset 0.
		loadHistory(true);
		setResizeListener(resizeLayout, resizeListener);
		setViewOnclickListener(chatEdit, clickListener);
		setViewOnclickListener(sendButton, clickListener);
		setViewOnclickListener(addButton, clickListener);
		setViewOnclickListener(R.id.view_back, clickListener);
		setViewOnclickListener(R.id.chat_image_btn, clickListener);
		setViewOnclickListener(R.id.chat_take_photo_btn, clickListener);
		outClickLayout.setOnTouchListener(touchListener);
	}

	private void registerNewMessageReceiver() {
		IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE);
		registerReceiver(newMessageReceiver, filter);
	}

	/**
	 * Touching outside the input closes the keyboard and both panels; returning false lets the
	 * touch go on to other handlers.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (silenceMode) {
				Toast.makeText(SecretaryActivity.this, R.string.please_leave_silence_mode_before_operate, Toast.LENGTH_SHORT).show();
				return false;
			}
			hideKeyboardAndClearCache();
			chatAddLayout.setVisibility(View.GONE);
			chatMenuLayout.setVisibility(View.GONE);
			return false;
		}

	};

	/**
	 * Counts as the keyboard opening only when the new height is below the width and more than 100
	 * px under the old height. For example, with w 720 and old height 1200, a new height of 700
	 * posts CHANGE_UI_SOFT_INPUT, but a new height of 1150 does not, since 1150 is not below 720.
	 */
	private ResizeLayout.OnResizeListener resizeListener = new ResizeLayout.OnResizeListener() {
		@Override
		public void onResize(int w, int h, int oldw, int oldh) {
			int change = CHANGE_UI_SOFT_INPUT;
			if (h < w) {// 键盘弹出
				if (h + 100 < oldh) {
					android.os.Message msg = handler.obtainMessage();
					msg.arg1 = change;
					handler.sendMessage(msg);
				}
			}
		}
	};

	private void setResizeListener(ResizeLayout rl, ResizeLayout.OnResizeListener listener) {
		rl.setOnResizeListener(listener);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case CHANGE_UI_SOFT_INPUT:
			case CHANGE_UI_CHAT_MENU_LAYOUT:
				chatAddLayout.setVisibility(View.GONE);
				chatMenuLayout.setVisibility(View.GONE);
				break;
			case CHANGE_UI_HIDE_LAYOUT:
				chatMenuLayout.setVisibility(View.GONE);
				chatAddLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}

		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (silenceMode) {
				Toast.makeText(SecretaryActivity.this, R.string.please_leave_silence_mode_before_operate, Toast.LENGTH_SHORT).show();
				return;
			} else if (v == chatEdit) {
				// Sends what 0 with arg1 CHANGE_UI_HIDE_LAYOUT, so both panels hide 300 ms after
				// the text box is tapped.
				handler.sendMessageDelayed(handler.obtainMessage(0, CHANGE_UI_HIDE_LAYOUT, 0), 300);
			} else if (v == sendButton) {
				if (App.netState.isAvailable()) {
					String text = chatEdit.getText().toString();
					if (text != null && text.length() > 0) {
						// A text that is only a newline is not sent, but the box is still cleared.
						if (!text.equals("\n"))
							sendTextMessage(text);
						chatEdit.setText("");
					}
				} else {
					Toast.makeText(SecretaryActivity.this, App.ctx.getString(R.string.network_not_connected_please_check), Toast.LENGTH_SHORT).show();
				}

			} else if (v == addButton) {
				// Opening the attachment panel hides the menu and the keyboard so only one panel
				// shows; a second tap closes it.
				if (chatAddLayout.getVisibility() == View.GONE) {
					chatAddLayout.setVisibility(View.VISIBLE);
					chatMenuLayout.setVisibility(View.GONE);
					App.imm.hideSoftInputFromWindow(addButton.getWindowToken(), 0);
				} else {
					chatAddLayout.setVisibility(View.GONE);
				}
			} else if (v == findViewById(R.id.chat_image_btn)) {
				chatMenuLayout.setVisibility(View.GONE);
				MediaHelper.showPhotoPickDialog(SecretaryActivity.this);
			} else if (v == findViewById(R.id.chat_take_photo_btn)) {
				// The camera opens only when the stored SettingCameraItem4 equals the localized
				// "open" string; a missing setting reads as "" and shows the camera-closed toast.
				if (App.ctx.getString(R.string.open).equals(App.settingUtils.get("SettingCameraItem4", ""))) {
					MediaHelper.photo(SecretaryActivity.this, true);
				} else {
					ToastManager.getInstance().show(getString(R.string.string_camera_has_closed));
				}
			} else if (v == findViewById(R.id.view_back)) {
				// finish is posted to run after this click returns, not called inside it.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}

		}
	};

	/**
	 * true fetches the next older page of 10 rows at messageOffset and puts it in front; false
	 * fetches the newest 20 rows and shows each one through showMessage.
	 */
	void loadHistory(boolean showLoading) {
		runHistoryLoad(showLoading);
	}

	private void runHistoryLoad(boolean showLoading) {
		new LoadSecretaryHistoryTask(showLoading).execute(new String[]{""});
	}

	class LoadSecretaryHistoryTask extends AsyncTask<String, Object, Object> {
		boolean showLoading;

		public LoadSecretaryHistoryTask(boolean showLoading) {
			super();
			this.showLoading = showLoading;
		}

		@Override
		protected Object doInBackground(String... params) {

			// Runs on a worker thread, so messageOffset is updated off the main thread.
			List<Message> msgs = getMessageList(showLoading);

			// The offset grows by the rows read, so a full first page moves it from 0 to 10; a
			// negative offset is left as it is.
			if (messageOffset > -1)
				messageOffset = messageOffset + msgs.size();

			int messages_NumHasReaded = App.dbUtil.getSecretaryAllMessageHasReaded();
			// The secretary's unread flag is set from the database count and is true when the
			// count is above zero.
			App.setDatingTaskUnreadMsg("assistant.mk", messages_NumHasReaded > 0);

			return msgs;
		}

		@Override
		protected void onPostExecute(Object msgs) {

			final List<Message> xmppMsgList = (List<Message>) msgs;
			// An empty result leaves the list and the thumbnail flags untouched.
			if (xmppMsgList.size() > 0) {
				// Each item in the app thumbnail cache is set to show its image directly in
				// getView before the new rows are drawn.
				for (open.source.akalbum.AbstractImageItem item : ((App) getApplication()).thumbCache
						.getCurrentList()) {
					((open.source.akalbum.LocalImageItem) item).setDirectDisplayImageOnGetView(true);
				}

				if (showLoading) {
					// Older messages go in front of those already loaded; msgUtil receives the
					// whole list and the number of entries just added at the head.
					messages.addAll(0, xmppMsgList);
					msgUtil.setMessages_queue(messages, xmppMsgList.size());
				} else {
					// In the non-paged mode each message goes through showMessage, which also
					// appends it to messages and refreshes the unread flag.
					for (Message message : xmppMsgList) {
						showMessage(message);
					}
				}
			}

		}

	}

	/**
	 * Paged loads fetch 10 rows starting at messageOffset; the other mode fetches 20 rows from
	 * offset 0.
	 */
	private List<Message> getMessageList(boolean showLoading) {
		String toJid;
		List<Message> xmppMsgList = new ArrayList<Message>();
		toJid = App.getBareJid(secretaryJid);

		int step = 10;
		xmppMsgList.clear();
		if (showLoading) {

			xmppMsgList = App.dbUtil.getSecretaryChatHistoryMsgs(toJid, messageOffset, step);
		} else {

			step = 20;
			xmppMsgList = App.dbUtil.getSecretaryChatHistoryMsgs(toJid, 0, step);
		}
		return xmppMsgList;
	}

	/**
	 * Inflates the scrollable chat view, binds msgUtil to its inner ScrollView, and requests focus
	 * for the harass tip layout.
	 */
	private View createChatView() {

		View view = inflater.inflate(R.layout.chat_secretary_center_chatview, null);
		refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
		refreshableScrollView = refreshScrollView.getRefreshableView();
		harassTipLayout = (LinearLayout) view.findViewById(R.id.harass_tip);
		harassTipLayout.setFocusable(true);
		harassTipLayout.setFocusableInTouchMode(true);
		harassTipLayout.requestFocus();

		msgUtil = new SecretaryMsgUtil(this, refreshableScrollView);
		refreshScrollView.setChatView(true);
		refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh() {

				// A pull starts over: messages is emptied and the offset is set to the number of
				// messages msgUtil already holds, so the next page continues past them.
				messages.clear();
				messageOffset = msgUtil.totalMsgList.size();
				for (open.source.akalbum.AbstractImageItem item : ((App) getApplication()).thumbCache
						.getCurrentList()) {
					((open.source.akalbum.LocalImageItem) item).setDirectDisplayImageOnGetView(true);
				}
				loadHistory(true);
			}
		});

		return view;
	}

	final void hideKeyboardAndClearCache() {
		App.imm.hideSoftInputFromWindow(addButton.getWindowToken(), 0);
		// Also clears this screen's entries in the app bitmap cache, keyed by its simple class
		// name.
		App.getApplication(this).getBitmapCache().clearCache(false, this.getClass().getSimpleName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case MediaHelper.REQUEST_TAKE_PHOTO:
			if (resultCode == RESULT_OK) {
				if (App.isNetAviable() == false)
					return;
				Uri uri = MediaHelper.tmpuri;
				if (uri != null) {
					// width and height start at 640 by 480. They become 0 by 0 when the picture is
					// already smaller than 480 by 640, and 480 by 640 when it is wider than tall.
					// getResizeBitmap receives height first, then width.
					int width = 640, height = 480;

					String filename = uri.getPath();
					boolean widthGreaterThanHeight = BitmapUtil.isBitmapWidthGreaterThanHeight(filename);

					if (BitmapUtil.isBitmapSmallerThanRequest(filename, 480, 640)) {
						width = 0;
						height = 0;
					} else if (widthGreaterThanHeight) {
						width = 480;
						height = 640;
					}
					Bitmap imageBitmap = BitmapUtil.getResizeBitmap(filename, height, width);
					if (imageBitmap == null)
						return;
					// A non-zero EXIF angle is applied by redrawing the bitmap through a rotated
					// Matrix.
					int orientation = readPictureDegree(filename);
					if (orientation != 0) {

						Matrix matrix = new Matrix();
						matrix.preRotate(orientation);
						imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
								imageBitmap.getHeight(), matrix, true);
					}
					File mDownloadPath = new File(App.IMAGE_PATH + "/");
					// 判读文件夹存在不，不存在就创建
					if (!mDownloadPath.exists()) {
						mDownloadPath.mkdirs();// 创建文件夹
					}
					// The compressed copy keeps the camera file's name, inside App.IMAGE_PATH.
					File resize = new File(App.IMAGE_PATH + "/" + new File(filename).getName());

					BitmapUtil.compressBitmap(this, imageBitmap, Uri.fromFile(resize));
					// The preview height cap is 80 on screens at least 480 px wide and 60
					// otherwise, lowered to the bitmap height when that is smaller. For example, a
					// height of 300 with cap 80 is cropped, but a height of 50 sets the cap to 50
					// and is not.
					int maxHeight = App.screen_width >= 480 ? 80 : 60;
					maxHeight = imageBitmap.getHeight() <= maxHeight ? imageBitmap.getHeight()
							: maxHeight;
					if (imageBitmap.getHeight() > maxHeight) {
						try {
							// Crops 120 dp by the cap in dp, starting a quarter in from the left
							// and the top. If that area falls outside the bitmap, createBitmap
							// throws, and the bitmap is sent uncropped.
							imageBitmap = Bitmap.createBitmap(imageBitmap, imageBitmap.getWidth() / 4,
									imageBitmap.getHeight() / 4, App.dip2px(this, 120), App.dip2px(this, maxHeight));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					sendImageMessage(resize.getAbsolutePath(), imageBitmap);
				}

			}
			break;
		case MediaHelper.REQUEST_SELECT_PICTURE:
			if (resultCode == RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				if (App.isNetAviable() == false)
					return;
				if (selectedImage != null) {

					// Uses the path FileUtil finds for the URI, or the URI's own path when
					// FileUtil returns null.
					String filename = FileUtil.getFilePathByUri(selectedImage) != null ? FileUtil
							.getFilePathByUri(selectedImage) : selectedImage.getPath();
					File file = FileUtil.getFileByPath(filename);

					if (file != null && file.length() > 0) {
						String mimeType = FileUtil.getMIMEType(file);
						if (mimeType.endsWith("image/*")) {
							File mDownloadPath = new File(App.IMAGE_PATH + "/");
							// 判读文件夹存在不，不存在就创建
							if (!mDownloadPath.exists()) {
								mDownloadPath.mkdirs();// 创建文件夹
							}
							// Named after twice the current time in ms, so the file is usually new
							// and the rotate-and-compress step below runs; if it already exists,
							// that file is sent unchanged.
							File resize = new File(App.IMAGE_PATH + "/" + System.currentTimeMillis() * 2);

							Bitmap imageBitmap;

							int width = 640, height = 480;
							boolean widthGreaterThanHeight = BitmapUtil.isBitmapWidthGreaterThanHeight(filename);

							if (BitmapUtil.isBitmapSmallerThanRequest(filename, 480, 640)) {
								width = 0;
								height = 0;
							} else if (widthGreaterThanHeight) {
								width = 480;
								height = 640;
							}
							imageBitmap = BitmapUtil.getResizeBitmap(filename, height, width);
							if (imageBitmap == null)// Uri不用过了,肯定出问题
								return;

							if (!resize.exists()) {
								int orientation = readPictureDegree(filename);
								if (orientation != 0) {

									Matrix matrix = new Matrix();
									matrix.preRotate(orientation);
									imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
											imageBitmap.getHeight(), matrix, true);
								}
								BitmapUtil.compressBitmap(this, imageBitmap, Uri.fromFile(resize));
							}

							int maxHeight = App.screen_width >= 480 ? 80 : 60;
							maxHeight = imageBitmap.getHeight() <= maxHeight ? imageBitmap
									.getHeight() : maxHeight;
							if (imageBitmap.getHeight() > maxHeight) {
								try {
									imageBitmap = Bitmap.createBitmap(imageBitmap, imageBitmap.getWidth() / 4,
											imageBitmap.getHeight() / 4, App.dip2px(this, 120),
											App.dip2px(this, maxHeight));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							sendImageMessage(resize.getAbsolutePath(), imageBitmap);
						} else {
							ToastUtil.show(getString(R.string.string_file_format_error));
						}
					} else {
						ToastUtil.show(getString(R.string.string_file_no_exist));
					}

				}
			}
			break;
		}
	}

	/**
	 * Turns the EXIF orientation into 90, 180 or 270. Any other value, an empty or null path, or
	 * an unreadable file gives 0.
	 */
	private int readPictureDegree(String path) {
		int degree = 0;
		if (path == null || path.length() == 0)
			return degree;
		ExifInterface exifInterface = null;
		int orientation;
		try {

			exifInterface = new ExifInterface(path);

			orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {

			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Builds a type 3 message whose body is a base64 thumbnail of the preview bitmap. Its file
	 * path points at the compressed copy, and its file name is the send time in ms.
	 */
	private void sendImageMessage(String filePath, Bitmap bitmap) {
		if (App.isNetAviable() == false)
			return;
		String toJid = secretaryJid;
		Message xmppMsg = new Message();
		xmppMsg.setTo(toJid);
		xmppMsg.setType(3);
		xmppMsg.setFilePath(filePath);

		String mFileName = String.valueOf(System.currentTimeMillis());

		xmppMsg.setFileName(mFileName);

		String thumbnailBase64 = BitmapUtil.compressImagebybase64(bitmap);
		xmppMsg.setBody(thumbnailBase64);
		// chatBody holds the thumbnail so the body can be set again from it after saving.
		xmppMsg.chatBody = xmppMsg.getBody();

		saveOutgoingMessage(xmppMsg);
		// After the broadcast and the first save, the message gets state 4, is shown, and is saved
		// a second time with that state.
		xmppMsg.setMsgState(4);
		xmppMsg.setBody(xmppMsg.chatBody);
		showMessage(xmppMsg);
		App.dbUtil.saveSecretaryChatHistoryMsg(xmppMsg);

	}

	/**
	 * Filters only for users whose experience level parses to 0; for everyone else the result is
	 * true and nothing is recorded. An empty history accepts the text, and an exact repeat is
	 * rejected. A text longer than 9 characters is rejected when any stored text of 9 or more
	 * characters shares its first min(both lengths, 30) characters. For example, with "hello there
	 * friend" stored, "hello there friend!" compares 18 characters and returns false. Rejected
	 * texts are not recorded; accepted ones are appended, dropping the oldest once more than 9 are
	 * stored.
	 */
	boolean isNewSecretaryText(String textContent) {
		boolean result = true;
		if (App.myVcard.getExperience() != null
				&& NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) == 0) {
			if (recentSentTexts.size() <= 0) {
				result = true;
			} else {
				if (!recentSentTexts.contains(textContent)) {
					if (textContent.length() > recentTextLimit) {
						for (String curText : recentSentTexts) {
							if (curText.length() >= recentTextLimit) {
								int compareLength = Math.min(curText.length(), textContent.length()) > compareLengthLimit ? compareLengthLimit
										: Math.min(curText.length(), textContent.length());
								if (textContent.substring(0, compareLength)
										.equals(curText.substring(0, compareLength))) {
									return false;
								} else {
									result = true;
								}
							}
						}
					} else {
						result = true;
					}
				} else {
					return false;
				}
			}
			if (recentSentTexts.size() > recentTextLimit) {
				recentSentTexts.remove(0);
			}
			recentSentTexts.add(textContent);
		}
		return result;
	}

	synchronized void sendTextMessage(String msg) {
		// Text typed on this screen is sent with isFromHelper false.
		dispatchTextMessage(msg, false);
	}

	private synchronized void dispatchTextMessage(String msg, boolean isFromHelper) {
		if (App.isNetAviable() == false)
			return;
		// Null or empty text is ignored without any toast.
		if (msg != null && msg.length() > 0) {
			Message xmppMsg = new Message();
			xmppMsg.setType(0);
			xmppMsg.setFromHelper(isFromHelper);
			xmppMsg.setTo(secretaryJid);
			xmppMsg.setBody(msg);
			saveOutgoingMessage(xmppMsg);
			showMessage(xmppMsg);
		}
	}

	private void showMessage(Message message) {
		updateChatBubbleView(message);
	}

	/**
	 * Appends to messages and draws through msgUtil. It then marks stored image history as read
	 * and sets the secretary unread flag from the returned count. Both sending and the receiver
	 * call it.
	 */
	public void updateChatBubbleView(Message xmppMsg) {

		messages.add(xmppMsg);
		msgUtil.setMessage(xmppMsg);
		int messages_NumHasReaded = App.dbUtil.setSecretaryChatHistoryAllMessageReadedForImage();

		App.setDatingTaskUnreadMsg("assistant.mk", messages_NumHasReaded > 0);
	}

	/**
	 * Callers set type, recipient and body first. This method fills sender fields from App.myVcard
	 * and the current time, broadcasts the message for sending, then stores it, so the broadcast
	 * and the stored row carry the same fields.
	 */
	private void saveOutgoingMessage(Message xmppMsg) {
		String toJid = App.getBareJid(secretaryJid);
		xmppMsg.setJid(toJid);
		xmppMsg.setTo(secretaryJid);

		xmppMsg.setFrom(App.myVcard.getJid());
		xmppMsg.setFromNick(App.myVcard.getNick());
		xmppMsg.setDate(new Date(System.currentTimeMillis()));

		xmppMsg.setDisplayed(true);
		xmppMsg.getMsgId();

		xmppMsg.setFromAvatar(App.myVcard.getAvatar());

		Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
		intent.putExtra("msg", xmppMsg);
		App.ctx.sendBroadcast(intent);

		xmppMsg.setBody(xmppMsg.getBody());
		App.dbUtil.saveSecretaryChatHistoryMsg(xmppMsg);
	}

	/**
	 * Incoming messages are dropped while silenceMode is set, and so is a broadcast without a
	 * "msg" extra.
	 */
	private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (silenceMode) {
				return;
			}
			String action = intent.getAction();
			if (action.equals(Events.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE)) {
				Message msg = (Message) intent.getSerializableExtra("msg");
				if (msg != null) {
					updateChatBubbleView(msg);
				}
			}
		}
	};

	/**
	 * Once the request has gone out, App.isInitSecretary is set, so later openings skip it while
	 * that flag stays true.
	 */
	private void initSecretaryIfNeeded() {
		if (App.isSendDataEnable() && !App.isInitSecretary) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_INIT_SECRETARY);
			sendBroadcast(intent);
			App.isInitSecretary = true;
		}
	}

	@Override
	public void finish() {
		super.finish();
		if (msgUtil != null) {
			msgUtil.clear();
		}
	}
}
