/*
 * Turns the message list held by chatMsgUtil into chat-bubble rows for a ListView. A message goes
 * on the right when its sender's bare JID equals the current user's, and on the left otherwise.
 * getView reuses a recycled row only if that row was built for the same side. A reused row is
 * first reset to baseline visibilities; a new row is inflated and its widgets are cached in a
 * ViewHolder. fillVal then sets the tip link, the avatar and the timestamp, and hands the row to
 * one filler chosen by the face_gif url or the message type. State is shared with chatMsgUtil
 * (lastLabelDate, the audio player, handlers, the money-limit list), so the order in which rows
 * are bound affects timestamps and the money-limit banner.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.ChatMsgUtil.ViewHolder;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.DensityUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.RunGigImageView;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gifplayer.GifMovieView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.talrera.lib.http.TalreraHttp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.dalrira.Ball;
import net.dalrira.ButtonInfo;
import net.dalrira.ChatFace;
import net.dalrira.Gifts;
import net.dalrira.Message;
import net.dalrira.Praise;

import pl.droidsonroids.gif.GifImageView;

public class ChatAdapter extends BaseAdapter {
	private static final int BUBBLE = 5;

	private final BaseActivity ctx;
	private String fromAvatar;
	final ChatMsgUtil chatMsgUtil;
	private int currentHolderIndex; // position current holder
	/**
	 * Minimum gap between two shown time labels: 5 * 60 * 1000 = 300000 ms, which is five minutes.
	 */
	private long showtimeInterval = 5 * 60 * 1000; // showtime interval
	String fromJid;
	/**
	 * Side of the row currently being bound. getView sets it for every row, and getConvertView
	 * also sets it when inflating. The fillers read it, so they are only correct when called from
	 * fillVal after getView has set it.
	 */
	private boolean isFromMe = false;
	private String TAG = "ChatMsgUtil";
	int currentNoReadIndex;
	int currentUnReadIndex;
	int currentNoViewIndex;
	/**
	 * Round value passed to loadImageWithGift for the gift and ball images.
	 */
	private float gift_iv_round_index = 0.0F;

	/**
	 * Voice bubble width limits in dp, applied by getVoiceViewLength: 70 dp up to 10 s of audio,
	 * 120 dp from 60 s upward.
	 */
	private int voiceViewMinLength = 70;
	private int voiceViewMaxLength = 120;

	/**
	 * chatMsgUtil supplies the message list, inflater, handlers, audio player and shared row
	 * state. ctx is used only to start the profile screen.
	 */
	public ChatAdapter(BaseActivity ctx, ChatMsgUtil chatMsgUtil) {
		this.ctx = ctx;
		this.chatMsgUtil = chatMsgUtil;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing.
		return chatMsgUtil.totalMsgList == null ? 0 : chatMsgUtil.totalMsgList
				.size();
	}

	@Override
	public Object getItem(int position) {
		return chatMsgUtil.totalMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			view = getView(chatMsgUtil.totalMsgList.get(position), convertView);
		} catch (NullPointerException e) {
		}
		return view;
	}

	private View getView(Message msg, View view) {

		ViewHolder holder;

		// Left and right rows use different layouts, so a recycled view is reused only when its
		// holder was built for the same side as this message; otherwise a fresh layout is
		// inflated.
		if (view != null && isSameType(view, msg)) {
			holder = (ViewHolder) view.getTag();
			// The recycled row still shows the previous message's type-specific widgets, so
			// everything is reset to a baseline before this message's filler reveals only what it
			// needs.
			reductionrValueByHolder(holder, view, msg);
		} else {
			holder = chatMsgUtil.new ViewHolder();
			view = findViewIds(msg, holder);
		}

		// Set here on every bind because getConvertView only sets isFromMe when it inflates; on
		// the reuse path the field would otherwise keep the previous row's value.
		isFromMe = isRightMessage(msg);
		// Recorded so isSameType can decide on later reuse of this view.
		holder.isRightMessage = isRightMessage(msg);

		fillVal(msg, view, holder);

		return view;
	}

	/**
	 * reduction view Value for viewHolder
	 * 
	 * @param holder
	 * @param view
	 */
	private void reductionrValueByHolder(ViewHolder holder, View view,
			Message msg) {
		// Resets a reused holder: type containers (text, image, voice, like, dynamic, gif, game,
		// face) go GONE, texts are cleared, and inner parts of those containers go back to
		// VISIBLE. Each filler then turns on only its own container. Widgets are null-checked
		// because findViewById returns null for an id the inflated layout lacks; gifView and
		// gifImageView are used unchecked.
		if (holder.chat_avatar != null)
			holder.chat_avatar.setVisibility(View.VISIBLE);
		// Clearing the movie keeps the previous row's animation from playing in this row.
		holder.gifView.setMovie(null);
		holder.gifView.setVisibility(View.GONE);

		holder.gifImageView.setVisibility(View.GONE);

		if (holder.chat_like_share_text != null) {
			holder.chat_like_share_text.setVisibility(View.VISIBLE);
			holder.chat_like_share_text.setText("");
		}

		if (holder.chat_text_layout != null)
			holder.chat_text_layout.setVisibility(View.GONE);

		if (holder.chat_time_txt != null) {
			holder.chat_time_txt.setVisibility(View.VISIBLE);
			holder.chat_time_txt.setText("");
		}

		if (holder.chatImage != null) {
			holder.chatImage.setVisibility(View.GONE);
			holder.chatImage.setImageDrawable(null);
			// imageMsg gives chatImage a fixed square size, so the size goes back to wrap_content
			// before the next message is filled.
			LayoutParams params = holder.chatImage.getLayoutParams();
			params.height = LayoutParams.WRAP_CONTENT;
			params.width = LayoutParams.WRAP_CONTENT;
			holder.chatImage.setLayoutParams(params);
		}

		if (holder.chatLike != null)
			holder.chatLike.setVisibility(View.GONE);

		if (holder.chatLikeBackText != null){
			holder.chatLikeBackText.setVisibility(View.VISIBLE);
			holder.chatLikeBackText.setText("");
		}

		if (holder.chatLikeImg != null)
			holder.chatLikeImg.setVisibility(View.VISIBLE);

		if (holder.chatLikeText != null){
			holder.chatLikeText.setVisibility(View.VISIBLE);
			holder.chatLikeText.setText("");
		}

		if (holder.chatText != null) {
			holder.chatText.setVisibility(View.GONE);
			holder.chatText.setText("");
		}

		if (holder.chatVoice != null)
			holder.chatVoice.setVisibility(View.GONE);

		if (holder.chatVoice_bg_layout != null)
			holder.chatVoice_bg_layout.setVisibility(View.VISIBLE);

		if (holder.chatVoiceImage != null)
			holder.chatVoiceImage.setVisibility(View.VISIBLE);

		if (holder.dynamic != null)
			holder.dynamic.setVisibility(View.GONE);

		if (holder.edit_person_intro_layout != null)
			holder.edit_person_intro_layout.setVisibility(View.GONE);

		if (holder.face_image != null)
			holder.face_image.setVisibility(View.GONE);

		if (holder.face_image_bg != null)
			holder.face_image_bg.setVisibility(View.VISIBLE);

		if (holder.gifView != null)
			holder.gifView.setVisibility(View.GONE);

		if (holder.imagenoreadImage != null)
			holder.imagenoreadImage.setVisibility(View.GONE);

		if (holder.iv_famous != null)
			holder.iv_famous.setVisibility(View.GONE);

		if (holder.layout_limit_money != null)
			holder.layout_limit_money.setVisibility(View.GONE);

		if (holder.magic_face_play != null)
			holder.magic_face_play.setVisibility(View.GONE);

		if (holder.progress != null)
			holder.progress.setVisibility(View.GONE);

		if (holder.runGamegifView != null)
			holder.runGamegifView.setVisibility(View.GONE);

		if (holder.timetemp != null)
			holder.timetemp.setVisibility(View.VISIBLE);

		if (holder.txt_limit_money != null)
			holder.txt_limit_money.setVisibility(View.VISIBLE);

		if (holder.txt_not_show_again != null)
			holder.txt_not_show_again.setVisibility(View.VISIBLE);

		if (holder.voicenoreadImage != null)
			holder.voicenoreadImage.setVisibility(View.VISIBLE);

		// chat_image_layout is hidden here and shown again only by the face_gif, image, face and
		// game paths. faceMsg removes its bubble background, so right-hand rows get
		// chat_record_box2 back here.
		view.findViewById(R.id.chat_image_layout).setVisibility(View.GONE);

		if (isRightMessage(msg))
			view.findViewById(R.id.chat_image_layout).setBackgroundResource(
					R.drawable.chat_record_box2);

	}

	/**
	 * to check whether the view was built for the same side as the message
	 * 
	 * @param view
	 * @param msg
	 */
	private boolean isSameType(View view, Message msg) {
		if (view == null)
			return false;
		// The tag is the ViewHolder stored by findViewIds; both sides are compared through
		// isRightMessage.
		return ((ViewHolder) view.getTag()).isRightMessage == isRightMessage(msg);
	}

	/**
	 * fill messgeview val
	 * 
	 * @param msg
	 * @param view
	 * @param holder
	 */
	private void fillVal(Message msg, View view, ViewHolder holder) {

		// Tip link, avatar and timestamp are set for every message type before the type-specific
		// branch runs.
		safetyTips(holder);

		setAvatar(msg, holder);

		setTimeStamp(msg, holder);

		// The mood notice is visible only for type 35, which dynamicMsg handles.
		holder.dynamic.setVisibility(View.GONE);
		// A face_gif message is shown from the local file <external storage>/faces/<face
		// name>/up/<fileid>, which is downloaded first if missing.
		if (!TextUtils.isEmpty(msg.url) && msg.url.equals("face_gif")) {
			view.findViewById(R.id.chat_image_layout)
					.setVisibility(View.VISIBLE);
			ChatFace chatFace = msg.getChatFace();
			String fileid = chatFace.getFileid();
			String faceFolderId = chatFace.getName();
			holder.gifImageView.setVisibility(View.VISIBLE);
			File sourceFile = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/faces/"
					+ chatFace.getName()
					+ "/up/"
					+ fileid);
			// Stores the expected absolute path as the view's tag, replacing whatever tag a reused
			// row carried.
			holder.gifImageView.setTag(sourceFile.getAbsolutePath());
			// Square of one third of the screen width on the sender's side; for example,
			// screen_width 1080 gives 360 by 360 px.
			if (isFromMe) {
				holder.gifImageView
						.setLayoutParams(new FrameLayout.LayoutParams(
								App.screen_width / 3, App.screen_width / 3,
								Gravity.RIGHT));
			} else {
				holder.gifImageView
						.setLayoutParams(new FrameLayout.LayoutParams(
								App.screen_width / 3, App.screen_width / 3,
								Gravity.LEFT));
			}

			File facesDir = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/faces");
			File upDir = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/faces/" + faceFolderId + "/up");
			// Both checks compare canonical paths. The up folder must resolve under faces, and the
			// file must resolve under that up folder. A face name or fileid containing "../" that
			// escapes either folder fails the check, and then nothing is loaded or downloaded.
			if (isInsideFolder(facesDir, upDir)
					&& isInsideFolder(upDir, sourceFile)) {
				// An existing file is decoded in a runnable posted to the view. Otherwise the file
				// is downloaded into the up folder under the fileid name, and GifDownloadCallback
				// gets the same holder and target file.
				if (sourceFile.exists()) {
					holder.gifImageView.post(new GifLoadRunnable(this, holder,
							sourceFile));
				} else {
					TalreraHttp.createHttp().download(getGifImageUrl(fileid),
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/faces/" + faceFolderId
									+ "/up", fileid, true, false,
							new GifDownloadCallback(this, holder, sourceFile));
				}
			}
		} else {
			// The mood notice returns early, so it skips the long-click and click listeners
			// attached at the end of fillVal.
			if (msg.getType() == 35) {
				dynamicMsg(msg, holder);
				return;
			} else {
				if (msg.getType() == 0 || msg.getType() == 10) { // text_msg
					textMsg(msg, holder);
				} else if (msg.getType() == 3) { // image_msg
					imageMsg(msg, view, holder);
				} else if (msg.getType() == 1) { // audio_msg
					audioMsg(msg, holder);
				} else if (msg.getType() == 13) { // praise_msg
					praiseMsg(msg, holder);
				} else if (msg.getType() == 14) { // gift_msg
					giftMsg(msg, holder);
				} else if (msg.getType() == 21 /* gift_timer_msg */) {
					giftTimer(msg, holder);
				} else if (msg.getType() == 22 /*
												 * no_body_has_more gift_msg
												 */) {
					// Type 22 hides the whole row rather than a single widget.
					view.setVisibility(View.GONE);
				} else if (msg.getType() == 26) { // face_msg
					faceMsg(msg, view, holder);
				} else if (msg.getType() == 24) { // game_msg
					gameMsg(msg, view, holder);
				} else if (msg.getType() == 19) { // PickingUp
					pickingUpByBall(msg, holder);
				} else if (msg.getType() == 47) { // ShareChatBar
					shareChatBarMsg(msg, holder);
				} else if (msg.chatType.equals("face_gif")) {
				}
			}

		}
		// Long-press handling comes from ChatMain only when the shared context is that screen; the
		// click listener is shared by every row through chatMsgUtil.
		if (chatMsgUtil.ctx instanceof ChatMain) {
			view.setOnLongClickListener(((ChatMain) chatMsgUtil.ctx)
					.addMsgLongClickListener(msg, view));
		}
		view.setOnClickListener(chatMsgUtil.mOnClickListener);


	}

	private void safetyTips(ViewHolder holder) {
		String label = chatMsgUtil.ctx
				.getString(R.string.string_no_show_again);
		// The label is wrapped in <u> tags so Html.fromHtml draws it underlined.
		holder.txt_not_show_again.setText(Html
				.fromHtml("<u>" + label + "</u>"));
		// A new listener bound to this holder is attached on every bind, so the handler always
		// refers to the row it is on.
		holder.txt_not_show_again
				.setOnClickListener(new LimitMoneyClickListener(this, holder));
	}

	/**
	 * ShareChatBar message
	 * 
	 * @param msg
	 * @param holder
	 */
	private void shareChatBarMsg(Message msg, ViewHolder holder) {
		// The body goes through the smiley converter, so emoticon codes render as images.
		holder.chatLikeText.setText(App.smileyUtil.getSmileyText(msg.getBody())); // setting text
		holder.chatLike.setVisibility(View.VISIBLE);

		// Uses the BZAvatar image when present, otherwise a bundled drawable.
		if (!TextUtils.isEmpty(msg.BZAvatar)) {
			String shareImage = msg.BZAvatar;
			holder.chatLikeImg.loadImage(shareImage, false, 0.0F, "");
		} else {
			holder.chatLikeImg.setImageResource(R.drawable.yuanliangwo);
		}

		// The target url is kept in the tag for ChatBarLinkClickListener to read.
		holder.chatLike.setTag(msg.url);
		holder.chatLike.setOnClickListener(new ChatBarLinkClickListener(this));
	}

	/**
	 * getBall message
	 * 
	 * @param msg
	 * @param holder
	 */
	private void pickingUpByBall(Message msg, ViewHolder holder) {
		Ball ball = msg.getBall();
		if (ball != null) {
			// A ball with no yuanbao (zero or less), no gift url and no gold has nothing to show,
			// so its like area is hidden and the method stops.
			if (ball.getYuanbao() <= 0 && StringUtil.isEmpty(ball.getGiftUrl())
					&& StringUtil.isEmpty(ball.getGold())) {
				holder.chatLike.setVisibility(View.GONE);
				return;
			} else {
				holder.chatLike.setVisibility(View.VISIBLE);
			}
			String giftUrl = ball.getGiftUrl();
			String giftGlodValue = ball.getGold();
			int giftYuanValue = (int) ball.getYuanbao();
			ball.getGiftid();
			// 当giftUrl为空的时候，我们需要一个礼物列表，让其匹配出来。
			if (TextUtils.isEmpty(giftUrl)
					&& !TextUtils.isEmpty(ball.getGiftid())) {
				// Without a gift url but with a gift id, the local gift table provides the file
				// id, name, experience and glamour. Unparseable experience or glamour values
				// become 0 through parseIntOrDefault.
				Gifts likeGiftByid = App.dbUtil.loadCurGiftById(ball.getGiftid());
				if (likeGiftByid != null) {
					giftUrl = likeGiftByid.getFileId();
					ball.setGiftName(likeGiftByid.getName());
					ball.setExperience(NumberParseUtil.parseIntOrDefault(likeGiftByid.getExp(), 0));
					ball.setGlamour(NumberParseUtil.parseIntOrDefault(likeGiftByid.getGlamour(), 0));
				}
			}
			// 给状态套用图片信息
			if (!StringUtil.isEmpty(giftUrl)) {
				holder.chatLikeImg.loadImageWithGift(giftUrl, false,
						gift_iv_round_index, "ChatMain",
						false, false, true);
			} else if (!StringUtil.isEmpty(giftGlodValue)
					&& !giftGlodValue.equals("0")) {
				holder.chatLikeImg.setImageResource(R.drawable.icon_gift_coinxx);
			} else if (giftYuanValue > 0) {
				holder.chatLikeImg
						.setImageResource(R.drawable.icon_silver_coinxx);
			}
			// 添加文字说明
			if (ball.getFromJid() != null
					&& ball.getFromJid().equals(App.myVcard.getJid())) {
				String tips = "";
				if (!StringUtil.isEmpty(giftUrl)) {
					String strGift = ball.getGiftName();
					tips = String
							.format(chatMsgUtil.ctx.getResources().getString(
									R.string.string_congratulation1), strGift);
				} else if (giftYuanValue > 0) {
					// With no gift and yuanbao 5, the prize argument becomes "5" followed by the
					// yuanbao label string; without yuanbao the gold value and gold label are used
					// instead.
					tips = String
							.format(chatMsgUtil.ctx.getResources().getString(
									R.string.string_congratulation1),
									giftYuanValue
											+ chatMsgUtil.ctx.getResources().getString(
													R.string.string_yuanbao));
				} else {
					tips = String
							.format(chatMsgUtil.ctx.getResources().getString(
									R.string.string_congratulation1),
									ball.getGold()
											+ chatMsgUtil.ctx.getResources().getString(
													R.string.gold));
				}
				// 对魅力和经验的支持
				if (ball.getExperience() > 0 || ball.getGlamour() > 0) {
					String congratulationText = String
							.format(chatMsgUtil.ctx
									.getResources()
									.getString(
											R.string.string_congratulation3),
									ball.getGlamour(), ball.getExperience());
					tips += congratulationText;
				}
				holder.chatLikeText.setText(tips);
			} else {
				String tips = "";
				// For someone else's ball the wording depends on isThrowOut, and both forms use
				// the sender's nickname.
				if (ball.isThrowOut()) {
					tips = String.format(
							chatMsgUtil.ctx.getResources().getString(
									R.string.string_send_award_tips),
							ball.getFromNick());
				} else {
					tips = String.format(
							chatMsgUtil.ctx.getResources().getString(
									R.string.string_get_award_tips),
							ball.getFromNick());
				}
				holder.chatLikeText.setText(tips);
			}
		}
	}

	/**
	 * gameMsg
	 * 
	 * @param msg
	 * @param view
	 * @param holder
	 */
	private void gameMsg(Message msg, View view, ViewHolder holder) {
		// Shows the game result in runGamegifView and hides the other media widgets in the image
		// area.
		holder.chat_avatar.setVisibility(View.VISIBLE);
		view.findViewById(R.id.chat_image_layout).setVisibility(View.VISIBLE);

		holder.magic_face_play.setVisibility(View.GONE);
		if (holder.imagenoreadImage != null)
			holder.imagenoreadImage.setVisibility(View.GONE);
		holder.chatImage.setVisibility(View.GONE);
		holder.gifView.setVisibility(View.GONE);

		holder.runGamegifView.setVisibility(View.VISIBLE);
		String subject = msg.getSubject();
		String[] split = null;
		String gameType = null;
		int num = -1;
		// subject is "<gameType>-<value>"; resolve the result drawable
		if (!StringUtil.isBlank(subject)) {
			// The subject has the form "<gameType>-<value>". For "1-3", gameType is "1" and num is
			// whatever drawable getGamePropRidByIdAndVal("1", "3") returns. A blank subject or one
			// without a dash leaves num at -1.
			split = subject.split("-");
			if (split.length > 1) {
				gameType = split[0];
				num = ChatMsgUtil.getGamePropRidByIdAndVal(split[0], split[1]);
			}
		}
		// isNowUse is cleared on first display, so the rolling animation plays only once and later
		// rebinds show the static result.
		if (msg.isNowUse() && holder.gifView != null) {
			msg.setNowUse(false);
			if (gameType != null) {
				// 使用非网络加载图片
				if (gameType.equals("1")) {
					// Type "1" uses the dice frames and type "2" the morra frames. Each shows a
					// first frame at once, then init receives the frames and the final result num.
					holder.runGamegifView
							.setImageResource(R.drawable.chat_game_dice_flash1);
					if (ChatMsgUtil.game_prop_dice_run_rids != null)
						holder.runGamegifView.init(3000, 200,
								ChatMsgUtil.game_prop_dice_run_rids, num);
				} else if (gameType.equals("2")) {
					holder.runGamegifView
							.setImageResource(R.drawable.chat_game_morra1);
					holder.runGamegifView
							.init(3000, 200,
									ChatMsgUtil.game_prop_marra_run_rids, num);
				}
				// Starting is posted so it runs once the view has been laid out.
				holder.runGamegifView.post(new GamegifStartTask(this, holder));
			}
		} else if (num != -1) {
			// A rebind, or a message whose animation was already shown, displays the result
			// drawable directly.
			holder.runGamegifView.setImageResource(num);
		}
	}

	/**
	 * faceMsg from net pic
	 * 
	 * @param msg
	 * @param view
	 * @param holder
	 */
	private void faceMsg(Message msg, View view, ViewHolder holder) {
		holder.chat_avatar.setVisibility(View.VISIBLE);

		if (holder.imagenoreadImage != null)
			holder.imagenoreadImage.setVisibility(View.GONE);
		if (holder.face_image_bg != null)
			holder.face_image_bg.setVisibility(View.GONE);
		ChatFace chatFace = msg.getChatFace();

		if (chatFace != null) {
			view.findViewById(R.id.chat_image_layout)
					.setVisibility(View.VISIBLE);
			// Removing the bubble background shows the face image bare; reductionrValueByHolder
			// puts the background back for right-hand rows on reuse.
			view.findViewById(R.id.chat_image_layout).setBackgroundDrawable(
					null); // null去掉气泡背景
			holder.face_image.setVisibility(View.VISIBLE);

			// Loaded by the bare file id through the cacheable image view.
			holder.face_image.loadImageWithOptions(
					App.getBareFileId(chatFace.getFileid()), false, 0.0F,
					"ChatMain", false, true);
		} else {
			view.findViewById(R.id.chat_image_layout)
					.setVisibility(View.GONE);
		}
	}

	/**
	 * giftTimer picture
	 * 
	 * @param msg
	 * @param holder
	 */
	private void giftTimer(Message msg, ViewHolder holder) {
		// Shows a bundled clock bitmap with the message body as text; the reply link is hidden.
		holder.chatLike.setVisibility(View.VISIBLE);

		Bitmap value = null;
		try {
			value = BitmapUtil.readBitMap(chatMsgUtil.ctx,
					R.drawable.time_icon);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (value != null) {

			holder.chatLikeImg.setImageBitmap(value);
		}

		holder.chatLikeText.setText(msg.getBody());
		holder.chatLikeBackText.setVisibility(View.GONE);
	}

	/**
	 * giftMsg message
	 * 
	 * @param msg
	 * @param holder
	 */
	private void giftMsg(Message msg, ViewHolder holder) {
		holder.chatLike.setVisibility(View.VISIBLE);
		ViewHelper.setFamousIcon(holder.iv_famous);
		// The gift is looked up by message id. If no record is found, the row shows the
		// send-failed text instead.
		Gifts likeGiftByid = App.dbUtil.getLikeGiftByid(msg.getMsgId());
		if (likeGiftByid != null) {
			String gift_url = null;
			if (likeGiftByid.getFileId() != null
					&& !likeGiftByid.getFileId().equals(""))

			{
				gift_url = App.getBareFileId(likeGiftByid.getFileId());
				holder.chatLikeImg.loadImageWithGift(gift_url, false,
						gift_iv_round_index, "ChatMain", false, false, true);
			}

			// The default gift bitmap is used when the gift has no file id.
			if (gift_url == null || gift_url.equals("")) {
				Bitmap value = null;
				try {
					value = BitmapUtil.readBitMap(chatMsgUtil.ctx,
							R.drawable.gift_default);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (value != null) {

					holder.chatLikeImg.setImageBitmap(value);
				}
			}

			// A message with no sender, or one sent by the current user, reads as "sent gift
			// <name> to <recipient>" and has no reply link.
			if (StringUtil.isEmpty(msg.getFrom())
					|| StringUtil.getBareJid(msg.getFrom()).equals(
							StringUtil.getBareJid(App.myVcard.getJid()))) {

				String text = chatMsgUtil.ctx
						.getResources().getString(R.string.string_send_gift_msg1)
						+ likeGiftByid.getName()
						+ chatMsgUtil.ctx.getResources().getString(R.string.string_giving)
						+ msg.getToNick();
				holder.chatLikeText.setText(text);
				holder.chatLikeBackText.setVisibility(View.GONE);
			} else {
				

				String text;

				// For received gifts, the reward clause follows this order: points when not "0",
				// then glamour above 0, then gold above 0, then yinbi above 0, else no clause. For
				// example, points "0" and glamour "10" give the glamour clause.
				if (!likeGiftByid.getPoints().equals("0"))
					text = msg.getFromNick()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg)
							+ likeGiftByid.getName()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg1)
							+ ","
							+ chatMsgUtil.ctx.getResources().getString(
									R.string.recieve_gift_get)
							+ likeGiftByid.getPoints()
							+ chatMsgUtil.ctx.getResources().getString(
									R.string.string_dialog_gift_msg9);
				else if (!StringUtil.isBlank(likeGiftByid.getGlamour())
						&& Integer.parseInt(likeGiftByid.getGlamour()) > 0)
					text = msg.getFromNick()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg)
							+ likeGiftByid.getName()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg1)
							+ String
									.format(chatMsgUtil.ctx.getResources()
											.getString(
													R.string.string_content_gift_msg_glamour),
											likeGiftByid.getGlamour());
				else if (!StringUtil.isBlank(likeGiftByid.getGold())
						&& Integer.parseInt(likeGiftByid.getGold()) > 0) {
					text = msg.getFromNick()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg)
							+ likeGiftByid.getName()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg1)
							+ String.format(
									chatMsgUtil.ctx.getResources().getString(
											R.string.string_content_gift_msg),
									likeGiftByid.getGold());
				} else if (!StringUtil.isBlank(likeGiftByid.yinbi)
						&& Integer.parseInt(likeGiftByid.yinbi) > 0) {
					text = msg.getFromNick()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg)
							+ likeGiftByid.getName()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg1)
							+ String
									.format(chatMsgUtil.ctx.getResources()
											.getString(R.string.TxtChatGiftYinbi),
											likeGiftByid.yinbi);
				} else {
					text = msg.getFromNick()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg)
							+ likeGiftByid.getName()
							+ chatMsgUtil.ctx.getResources().getString(R.string.string_dialog_gift_msg1);
				}

				holder.chatLikeText.setText(text);
				holder.chatLikeBackText
						.setText(chatMsgUtil.ctx.getResources().getString(
								R.string.string_send_gift_msg2));
				holder.chatLikeBackText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				holder.chatLike
						.setOnClickListener(new HandlerMessageClickListener2(this));
				// The share link is filled only when the message carries exactly two buttons, and
				// it uses the first one.
				if (msg.getButtonList() != null
						&& msg.getButtonList().size() > 0) {
					switch (msg.getButtonList().size()) {
					case 2:
						ButtonInfo buttonInfo = msg.getButtonList().get(0);
						holder.chat_like_share_text.setText(buttonInfo
								.getName());
						holder.chat_like_share_text
								.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						holder.chat_like_share_text
								.setOnClickListener(new ButtonInfoClickListener(
										this, buttonInfo));
						break;

					default:
						break;
					}
				}

			}
		} else {
			String text = chatMsgUtil.ctx.getResources().getString(
					R.string.string_chatmain_send_gift_fail);
			holder.chatLikeText.setText(text);
			holder.chatLikeBackText.setVisibility(View.GONE);

		}
	}

	/**
	 * audio msg to View
	 * 
	 * @param msg
	 * @param holder
	 */
	private void audioMsg(Message msg, ViewHolder holder) {
		holder.chat_avatar.setVisibility(View.VISIBLE);
		
		holder.chatVoice.setVisibility(View.VISIBLE);
		// Shows the recording length followed by two apostrophes, for example "12''".
		holder.chat_time_txt.setText(msg.getRecLen() + "''");

		setChatMargin(msg, holder);
		setVideoReadState(msg, holder);
		App.getLocalFileByFileId(App.AUDIO_PATH, msg.getFIleId());
		// The message is kept in the tag so the voice click listener can read it.
		holder.chatVoice.setTag(msg);

		// Animates only the row whose message the player is currently playing.
		startAnim(msg, holder);

		// The reset hid the progress bar, so it is shown again only while this message is still
		// downloading.
		if (msg.isDownLoading) {
			holder.progress.setVisibility(View.VISIBLE);
		}

		holder.chatVoice.setOnClickListener(new VoiceMessageClickListener(this,
				holder));

	}

	/**
	 * Voice handler
	 * 
	 * @param msg
	 * @param holder
	 */
	public void voicePlayAndStop(Message msg, ViewHolder holder) {

		// Finds the audio to play: the message's own file path if that file exists, otherwise the
		// cached copy found from the file id under AUDIO_PATH. If neither is found, nothing plays
		// or stops. When the player is idle it starts, stores this message id as the playing view,
		// and sends message 2; otherwise it stops the player and sends message 3. Any tap while
		// audio is playing therefore stops it instead of switching tracks.
		if (!StringUtil.isEmpty(msg.getFilePath())) {
			File file = new File(msg.getFilePath());
			if (file.exists()) {
				msg.voiceIsRead = true;
				if (chatMsgUtil.video != null && !chatMsgUtil.video.isPlayAudio()) {

					chatMsgUtil.video.playAudio(msg.getFilePath());

					chatMsgUtil.video.setViewId(msg.getMsgId());
					chatMsgUtil.handler.sendEmptyMessage(2);

				} else {
					chatMsgUtil.video.stopAudo();
					chatMsgUtil.handler.sendEmptyMessage(3);
				}
			} else if (msg.getFIleId() != null && msg.getFIleId().length() > 0) {
				String audiourl = App.getLocalFileByFileId(App.AUDIO_PATH,
						msg.getFIleId());
				if (!StringUtil.isEmpty(audiourl)) {
					msg.voiceIsRead = true;

					if (chatMsgUtil.video != null && !chatMsgUtil.video.isPlayAudio()) {

						chatMsgUtil.video.playAudio(audiourl);

						chatMsgUtil.video.setViewId(msg.getMsgId());
						chatMsgUtil.handler.sendEmptyMessage(2);

					} else {
						chatMsgUtil.video.stopAudo();
						chatMsgUtil.handler.sendEmptyMessage(3);
					}

				}
			}
		} else if (msg.getFIleId() != null && msg.getFIleId().length() > 0) {

			String audiourl = App.getLocalFileByFileId(App.AUDIO_PATH,
					msg.getFIleId());
			if (!StringUtil.isEmpty(audiourl)) {
				msg.voiceIsRead = true;

				if (chatMsgUtil.video != null && !chatMsgUtil.video.isPlayAudio()) {

					chatMsgUtil.video.playAudio(audiourl);

					chatMsgUtil.video.setViewId(msg.getMsgId());
					chatMsgUtil.handler.sendEmptyMessage(2);

				} else {
					chatMsgUtil.video.stopAudo();
					chatMsgUtil.handler.sendEmptyMessage(3);
				}

			}

		}

		// First rebuilds the row of chatMsgUtil.currentVoiceMsg, then posts a refresh for the
		// tapped message, so both the old and new rows update their animation state.
		updateSingleRow(chatMsgUtil.mListView, chatMsgUtil.currentVoiceMsg);

		chatMsgUtil.handler.post(new ChatRowUpdateTask(this, msg));
	}

	/**
	 * Download operation is displayed whether the current view and file path
	 * 
	 * @param msg
	 * @param holder
	 * @return true if a download was requested
	 */
	final boolean processingWhetherDownload(Message msg, ViewHolder holder) {
		// Returns true only when a download broadcast is sent. A missing file (or no file path)
		// whose file id has no cached copy broadcasts ACTION_DOWNLOAD_ATTACHMENT with fileid,
		// viewid and path, and shows the progress bar. Found audio hides the bar.
		if (!StringUtil.isEmpty(msg.getFilePath())) {
			File file = new File(msg.getFilePath());
			if (file.exists()) {
				holder.progress.setVisibility(View.GONE);
			} else if (!StringUtil.isEmpty(msg.getFIleId())) {
				String audiourl = App.getLocalFileByFileId(App.AUDIO_PATH,
						msg.getFIleId());
				if (StringUtil.isEmpty(audiourl)) {
					Intent intent = new Intent(
							Events.ACTION_DOWNLOAD_ATTACHMENT);
					intent.putExtra("fileid", msg.getFIleId());
					intent.putExtra("viewid", msg.getMsgId());
					intent.putExtra("path", App.AUDIO_PATH);
					chatMsgUtil.ctx.sendBroadcast(intent);
					holder.progress.setVisibility(View.VISIBLE);
					return true;
				} else {
					holder.progress.setVisibility(View.GONE);
				}
			}

		} else if (!StringUtil.isEmpty(msg.getFIleId())) {
			String audiourl = App.getLocalFileByFileId(App.AUDIO_PATH,
					msg.getFIleId());
			// The duration text is refreshed only in the branch where the message has no file
			// path.
			holder.chat_time_txt.setText(msg.getRecLen() + "''");
			if (StringUtil.isEmpty(audiourl)) {
				Intent intent = new Intent(Events.ACTION_DOWNLOAD_ATTACHMENT);
				intent.putExtra("fileid", msg.getFIleId());
				intent.putExtra("viewid", msg.getMsgId());
				intent.putExtra("path", App.AUDIO_PATH);
				chatMsgUtil.ctx.sendBroadcast(intent);
				holder.progress.setVisibility(View.VISIBLE);
				return true;
			} else {
				holder.progress.setVisibility(View.GONE);
			}
		}
		return false;
	}

	/**
	 * To obtain the current click event direction
	 * 
	 * @param msg
	 */
	final void clickOrientation(Message msg) {

		// clickIsLeftVoice is false only for the current user's own voice messages that are not
		// yet read; in every other case it is true.
		if (msg.getFrom() != null
				&& StringUtil.getBareJid(msg.getFrom()).equals(
						StringUtil.getBareJid(App.myVcard.getJid()))
				&& !msg.voiceIsRead)
			chatMsgUtil.clickIsLeftVoice = false;
		else
			chatMsgUtil.clickIsLeftVoice = true;
	}

	/**
	 * start anticipation AnimationDrawable frame animation
	 * 
	 * @param msg
	 * @param holder
	 */
	private void startAnim(Message msg, ViewHolder holder) {
		// The voice icon's background must be an AnimationDrawable, or this cast throws.
		AnimationDrawable voiceAnim = (AnimationDrawable) holder.chatVoiceImage
				.getBackground();
		if (chatMsgUtil.video != null && chatMsgUtil.video.isPlayAudio()) {
			// The animation starts from a pre-draw listener, so it begins when the icon is about
			// to draw.
			if (chatMsgUtil.video.getViewId().equals(msg.getMsgId())) {
				// start anim
				holder.chatVoiceImage.getViewTreeObserver()
						.addOnPreDrawListener(
								new VoiceAnimPreDrawListener(this, msg,
										voiceAnim, holder));
			} else {
				stopAnim(holder, voiceAnim);
			}
		} else {
			stopAnim(holder, voiceAnim);
		}
	}

	/**
	 * Stop the animation
	 * 
	 * @param holder
	 * @param voiceAnim
	 */
	final void stopAnim(ViewHolder holder, AnimationDrawable voiceAnim) {
		// Stops, rewinds to frame 0 and invalidates, so a recycled row shows the idle icon instead
		// of a frame left over from playback.
		voiceAnim.stop();
		voiceAnim.selectDrawable(0);
		voiceAnim.invalidateSelf();
	}

	/**
	 * Judge the current voice had been heard
	 * 
	 * @param msg
	 * @param holder
	 */
	private void setVideoReadState(Message msg, ViewHolder holder) {
		// The unread dot is hidden, and voiceIsRead set, when the database marks the file id
		// downloaded, the local file exists, or a cached copy is found. Otherwise the dot shows
		// and voiceIsRead is false. Messages with an empty file id leave both untouched.
		if (holder.voicenoreadImage != null) {
			if (!StringUtil.isEmpty(msg.getFIleId())) {
				if (App.dbUtil.isFileidDownloaded(msg.getFIleId())) {
					holder.voicenoreadImage.setVisibility(View.GONE);
					msg.voiceIsRead = true;

				} else {
					holder.voicenoreadImage.setVisibility(View.VISIBLE);
					msg.voiceIsRead = false;
					if (!StringUtil.isEmpty(msg.getFilePath())) {
						File file = new File(msg.getFilePath());
						if (file.exists()) {
							msg.voiceIsRead = true;
							holder.voicenoreadImage.setVisibility(View.GONE);
						}
					} else if (!StringUtil.isEmpty(msg.getFIleId())) {
						String audiourl = App.getLocalFileByFileId(
								App.AUDIO_PATH, msg.getFIleId());
						if (!StringUtil.isEmpty(audiourl)) {
							msg.voiceIsRead = true;
							holder.voicenoreadImage.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * Set the text of voice
	 * 
	 * @param msg
	 * @param holder
	 */
	private void setChatMargin(Message msg, ViewHolder holder) {
		// setting margin
		FrameLayout.LayoutParams l_text = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The bubble sits on the sender's side, vertically centred.
		l_text.gravity = isFromMe ? Gravity.CENTER_VERTICAL | Gravity.RIGHT
				: Gravity.CENTER_VERTICAL | Gravity.LEFT;
		l_text.width = 0;
		// The width grows with the recording length and is returned in px.
		l_text.width = getVoiceViewLength(msg.getRecLen());

		// A 15 dp right margin is applied on both sides.
		l_text.setMargins(0, 0,
				DensityUtil.dip2px(chatMsgUtil.ctx, 15.0F), 0);
		holder.chatVoice_bg_layout.setLayoutParams(l_text);
	}

	/**
	 * praise msg
	 * 
	 * @param msg
	 * @param holder
	 */
	private void praiseMsg(Message msg, ViewHolder holder) {
		holder.chatLike.setVisibility(View.VISIBLE);
		// Every praise row uses the commentary icon.
		holder.chatLikeImg.setImageResource(R.drawable.icon_commentary);
		Praise likePraiseByid = App.dbUtil.getLikePraiseByid(msg.getMsgId());
		// Sent praise, or praise with no sender, names the recipient and the body. Received praise
		// is shown with a reply link only when a praise record exists for the message id.
		if (StringUtil.isEmpty(msg.getFrom())
				|| StringUtil.getBareJid(msg.getFrom()).equals(
						StringUtil.getBareJid(App.myVcard.getJid()))) {
			String text = chatMsgUtil.ctx.getResources().getString(
					R.string.string_send_evaluate_msg1)
					+ msg.getToNick()
					+ chatMsgUtil.ctx.getResources().getString(R.string.string_evaluation_back)
					+ msg.getBody();
			holder.chatLikeText.setText(text);
			holder.chatLikeBackText.setVisibility(View.GONE);
		} else if (likePraiseByid != null) {
			String text = msg.getBody();
			holder.chatLikeText.setText(text);
			holder.chatLikeBackText
					.setText(chatMsgUtil.ctx.getResources().getString(
							R.string.string_evaluation_back));
			holder.chatLikeBackText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.chatLike
					.setOnClickListener(new HandlerMessageClickListener(this));
		}

	}

	/**
	 * image_msg to ui
	 * 
	 * @param msg
	 * @param view
	 * @param holder
	 */
	private void imageMsg(Message msg, View view, ViewHolder holder) {
		holder.chatImage.setVisibility(View.VISIBLE);
		// The side of the image bubble follows the sender; the avatar is shown on both sides.
		if (isRightMessage(msg)) {

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.chatImage
					.getLayoutParams();
			params.leftMargin = App.screen_width / 5;
			params.gravity = Gravity.RIGHT;
			holder.chatImage.setLayoutParams(params);
			holder.chat_avatar.setVisibility(View.VISIBLE);

		} else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.chatImage
					.getLayoutParams();
			params.rightMargin = App.screen_width / 5;
			params.gravity = Gravity.LEFT;
			holder.chatImage.setLayoutParams(params);
			holder.chat_avatar.setVisibility(View.VISIBLE);
		}
		view.findViewById(R.id.chat_image_layout).setVisibility(View.VISIBLE);

		if (holder.imagenoreadImage != null
				&& msg.getFIleId() != null
				&& msg.getFIleId().length() > 0) {
			// The unread marker on an image depends on whether the database records its file id as
			// downloaded.
			if (!App.dbUtil.isFileidDownloaded(msg.getFIleId())) {
				holder.imagenoreadImage.setVisibility(View.VISIBLE);
			} else {
				holder.imagenoreadImage.setVisibility(View.GONE);
			}
		}
		App.getLocalFileByFileId(App.IMAGE_PATH, msg.getFIleId());
		// A local copy of the side is passed to the loading listener, so later binds changing the
		// field cannot affect it.
		final boolean isFromMe = this.isFromMe;

		if (isFromMe) {
			// Replaces the earlier params with a square of one third of the screen width, for
			// example 360 px on a 1080 px screen.
			holder.chatImage.setLayoutParams(new FrameLayout.LayoutParams(
					App.screen_width / 3, App.screen_width / 3, Gravity.RIGHT));
		} else {
			holder.chatImage.setLayoutParams(new FrameLayout.LayoutParams(
					App.screen_width / 3, App.screen_width / 3, Gravity.LEFT));
		}

		String imgUrl = null;
		// Builds the media-server FileServlet URL from the file id.
		imgUrl = getChatImageUrl(msg.getFIleId());
		// Loads with the round display options; the listener receives the holder and side.
		ImageLoader.getInstance().displayImage(imgUrl, holder.chatImage,
				App.roundImageDisplayOptions,
				new ChatImageLoadingListener2(this, holder, isFromMe));
		
		// The message is kept in the tag for ChatImageClickListener.
		holder.chatImage.setTag(msg);
		holder.chatImage.setOnClickListener(new ChatImageClickListener(this));
		
	}

	/**
	 * text_msg to view
	 * 
	 * @param msg
	 * @param holder
	 */
	private void textMsg(Message msg, ViewHolder holder) {
		holder.chatText.setVisibility(View.VISIBLE);
		holder.chat_text_layout.setVisibility(View.VISIBLE);
		// Messages from the helper also show the edit-profile-intro section, and tapping the
		// bubble opens it.
		if (msg.isFromHelper()) {
			holder.edit_person_intro_layout.setVisibility(View.VISIBLE);
			holder.chat_text_layout
					.setOnClickListener(new OpenPersonIntroClickListener(this));
		} else {
			holder.edit_person_intro_layout.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams linearParams;
		// The gap of one fifth of the screen width goes on the side away from the sender, for
		// example 216 px on a 1080 px screen, which keeps long text off the far edge.
		if (isRightMessage(msg)) {
			linearParams = (LinearLayout.LayoutParams) holder.chat_text_layout
					.getLayoutParams();
			linearParams.leftMargin = App.screen_width / 5;
			linearParams.gravity = Gravity.RIGHT;

			holder.chat_text_layout.setLayoutParams(linearParams);
			holder.chat_avatar.setVisibility(View.VISIBLE);

		} else {
			linearParams = (LinearLayout.LayoutParams) holder.chat_text_layout
					.getLayoutParams();
			linearParams.rightMargin = App.screen_width / 5;
			linearParams.gravity = Gravity.LEFT;
			holder.chat_text_layout.setLayoutParams(linearParams);

			holder.chat_avatar.setVisibility(View.VISIBLE);
		}

		if (msg.getBody() != null && msg.getBody().length() > 0) {
			String body = msg.getBody();
			// In received text, the fast-chat marker string is removed before smiley conversion.
			if (!isFromMe) {
				body = body.replace(
						chatMsgUtil.ctx.getString(R.string.string_chat_from_fast), "");
			}
			holder.chatText.setText(App.smileyUtil.getSmileyText(body));
		} else {
			holder.chatText.setText("");
		}

		// The money-limit banner applies only to received text and only while the user has not
		// turned it off (isNotShowMoneyLimit == 0). It is shown for the last message of
		// limitMsgList. When that list is empty, it is shown for a message with isMoneyLimit while
		// showMoneyLimitIndex is 0. Either case stores this row's layout in App.layout_limit_money
		// and sends message 1 to limitHandler after 1000 ms.
		if (!isFromMe && chatMsgUtil.user.isNotShowMoneyLimit == 0) {
			if (chatMsgUtil.limitMsgList != null
					&& chatMsgUtil.limitMsgList.size() > 0
					&& msg.equals(chatMsgUtil.limitMsgList.get(chatMsgUtil.limitMsgList
							.size() - 1))) {
				App.layout_limit_money = holder.layout_limit_money;
				chatMsgUtil.limitHandler.sendEmptyMessageDelayed(1, 1000); // 延时1秒显示；
			}
			if ((chatMsgUtil.limitMsgList == null || chatMsgUtil.limitMsgList.size() <= 0)
					&& msg.isMoneyLimit
					&& chatMsgUtil.showMoneyLimitIndex == 0) {
				App.layout_limit_money = holder.layout_limit_money;
				chatMsgUtil.limitHandler.sendEmptyMessageDelayed(1, 1000); // 延时1秒显示；
			}

		}

	}

	/**
	 * 心情动态提示
	 * 
	 * @param msg
	 * @param holder
	 */
	private void dynamicMsg(Message msg, ViewHolder holder) {
		// The mood notice hides the avatar and appears as a plain line.
		holder.dynamic.setVisibility(View.VISIBLE);
		holder.chat_avatar.setVisibility(View.GONE);

		if (isFromMe) {
			holder.dynamic.setText(chatMsgUtil.ctx.getString(
					R.string.string_i_set_dynamic_scene, msg.getBody()));
		} else { // For parsing and transcoding
			// A received body is parsed as HTML and its links are made clickable. stripUnderlines
			// then swaps each link for a span that opens settings.
			holder.dynamic.setText(Html.fromHtml(msg.getBody()));
			holder.dynamic
					.setMovementMethod(LinkMovementMethod.getInstance());
			// Underline removal processing
			stripUnderlines(holder.dynamic);
		}
	}

	/**
	 * Set the timestamp
	 * 
	 * @param msg
	 * @param holder
	 */
	private void setTimeStamp(Message msg, ViewHolder holder) {
		// Shared chatMsgUtil.lastLabelDate holds the time of the last shown label. The first
		// message bound gets a label. A later message gets a new label only when it is more than
		// 300000 ms after lastLabelDate, and it then becomes the new reference. The formatted text
		// is cached in msg.showTime, so a message that once had a label keeps it on every rebind.
		// For example, with a label at 10:00, a message at 10:03 has no label; one at 10:06 gets
		// one and moves lastLabelDate to 10:06.
		long preTime = 0;
		if (chatMsgUtil.lastLabelDate != null)
			preTime = chatMsgUtil.lastLabelDate.getTime();
		Date msgDate = msg.getDate();
		long msgTime = 0;
		if (msgDate != null)
			msgTime = msgDate.getTime();

		if (chatMsgUtil.lastLabelDate == null) {
			if (TextUtils.isEmpty(msg.showTime)) {
				chatMsgUtil.lastLabelDate = msgDate;
				holder.timetemp.setVisibility(View.VISIBLE);
				msg.showTime = DateUtils.formatChatTime(chatMsgUtil.lastLabelDate,
						chatMsgUtil.ctx);
			}
			holder.timetemp.setText(msg.showTime);
		} else {
			if (TextUtils.isEmpty(msg.showTime)) {
				long interval = msgTime - preTime;
				if (interval > showtimeInterval) {
					chatMsgUtil.lastLabelDate = msgDate;
					msg.showTime = DateUtils.formatChatTime(chatMsgUtil.lastLabelDate,
							chatMsgUtil.ctx);
					holder.timetemp.setText(msg.showTime);
					holder.timetemp.setVisibility(View.VISIBLE);
				} else {
					holder.timetemp.setVisibility(View.GONE);
				}
			} else {
				holder.timetemp.setText(msg.showTime);
				holder.timetemp.setVisibility(View.VISIBLE);

			}
		}

	}

	/**
	 * Set the avatar
	 * 
	 * @param msg
	 * @param holder
	 */
	private void setAvatar(Message msg, ViewHolder holder) {
		// A received message shows the chat partner's image from chatMsgUtil.user; if user is
		// null, fromAvatar keeps its value from an earlier row. An own message shows the current
		// user's large avatar. Both load with round value 100 and open the profile on tap.
		if (!isFromMe) {
			if (chatMsgUtil.user != null) {
				fromAvatar = chatMsgUtil.user.getImageFileId();
			}
		} else {
			fromAvatar = App.myVcard.getLarge_avatar();

		}
		holder.chat_avatar.loadImage(App.getBareFileId(fromAvatar), false,
				100.0F, TAG);
		holder.chat_avatar.setOnClickListener(new ChatAvatarClickListener(
				this, msg));
	}

	/**
	 * Create the view and all IDS
	 * 
	 * @param msg
	 * @param holder
	 * @return the inflated view
	 */
	private View findViewIds(Message msg, ViewHolder holder) {
		// Inflates the layout for the message's side and looks up every widget once. Ids missing
		// from that layout become null fields, which the reset path skips. The money-limit banner
		// starts hidden until limitHandler shows it. The holder is stored as the tag so later
		// binds can reuse the view.
		View view = getConvertView(msg);

		holder.chat_text_layout = (LinearLayout) view.findViewById(R.id.chat_text_layout);
		holder.edit_person_intro_layout = (LinearLayout) view.findViewById(R.id.edit_person_intro_layout);
		holder.gifImageView = (GifImageView) view.findViewById(R.id.gifImageView);
		holder.chatText = (TextView) view.findViewById(R.id.chatText);
		holder.chatImage = (ImageView) view.findViewById(R.id.chatImage);
		holder.face_image = (NetworkedCacheableImageView) view.findViewById(R.id.face_image);
		holder.chatVoice = (RelativeLayout) view.findViewById(R.id.chatVoice);
		holder.face_image_bg = (FrameLayout) view.findViewById(R.id.face_image_bg);
		holder.chat_time_txt = (TextView) view.findViewById(R.id.chat_time_txt);
		holder.chatVoiceImage = (ImageView) view.findViewById(R.id.chatVoiceImage);
		holder.progress = (ProgressBar) view.findViewById(R.id.progress);
		holder.chatLike = (RelativeLayout) view.findViewById(R.id.chat_like);
		holder.chatLikeImg = (NetworkedCacheableImageView) view.findViewById(R.id.chat_like_img);
		holder.chatLikeText = (TextView) view.findViewById(R.id.chat_like_text);
		holder.chatLikeBackText = (TextView) view.findViewById(R.id.chat_like_back_text);
		holder.chat_like_share_text = (TextView) view.findViewById(R.id.chat_like_share_text);
		holder.timetemp = (TextView) view.findViewById(R.id.timetemp);
		holder.imagenoreadImage = (ImageView) view.findViewById(R.id.imagenoreadImage);
		holder.voicenoreadImage = (ImageView) view.findViewById(R.id.voicenoreadImage);
		holder.magic_face_play = (ImageView) view.findViewById(R.id.magic_face_play);
		holder.gifView = (GifMovieView) view.findViewById(R.id.gifView);
		holder.runGamegifView = (RunGigImageView) view.findViewById(R.id.runGamegifView);
		holder.chat_avatar = (NetworkedCacheableImageView) view.findViewById(R.id.chat_avatar);
		holder.txt_limit_money = (TextView) view.findViewById(R.id.txt_limit_money);
		holder.dynamic = (TextView) view.findViewById(R.id.dynamic);
		holder.layout_limit_money = (LinearLayout) view.findViewById(R.id.layout_limit_money);
		holder.layout_limit_money.setVisibility(View.GONE);
		holder.txt_not_show_again = (TextView) view.findViewById(R.id.txt_not_show_again);
		holder.chatVoice_bg_layout = (LinearLayout) view.findViewById(R.id.chatVoice_bg_layout);
		holder.iv_famous = (ImageView) view.findViewById(R.id.iv_famous);
		view.setTag(holder);
		return view;
	}

	/**
	 * 转化ConvertView inflate
	 * 
	 * @param msg
	 * @return the inflated bubble view
	 */
	private View getConvertView(Message msg) {
		View view = null;
		// Own messages get the right layout. Messages with no sender and all other senders get the
		// left layout; those two branches differ only in their debug log.
		if (isRightMessage(msg)) {
			LogUtil2.debug("test " + "右边" + " from=" + msg.getFrom() + ","
					+ msg.getBody());
			// Inflated without a parent; the ListView attaches it.
			view = chatMsgUtil.layoutInflater.inflate(R.layout.chat_bubble_right_item, null);
			isFromMe = true;
		} else if (msg.getFrom() == null) {
			LogUtil2.debug("test " + "null " + "左边" + " from=" + msg.getFrom() + ","
					+ msg.getBody());
			view = chatMsgUtil.layoutInflater.inflate(R.layout.chat_bubble_left_item, null);
			isFromMe = false;
		} else {
			LogUtil2.debug("test " + "正常" + "左边" + " from=" + msg.getFrom() + ","
					+ msg.getBody());
			view = chatMsgUtil.layoutInflater.inflate(R.layout.chat_bubble_left_item, null);
			isFromMe = false;
		}
		return view;
	}

	/**
	 * to see whether message should be on the right
	 * 
	 * @param msg
	 * @return true if the message was sent by the current user
	 */
	public boolean isRightMessage(Message msg) {
		// Both JIDs go through getBareJid before comparing; a message with no sender is never on
		// the right.
		return msg.getFrom() != null
				&& StringUtil.getBareJid(msg.getFrom()).equals(
						StringUtil.getBareJid(App.myVcard.getJid()));
	}

	/**
	 * to see someone's page
	 * 
	 * @param FromJid
	 */
	final void gotoUserPager(String FromJid) {
		// The current user's own JID, compared as a full string, opens nothing. Any other JID
		// opens NewFriendInfo with a User holding only that JID.
		if (!App.myVcard.getJid().equals(FromJid)) {
			User tempUser = new User();
			tempUser.setJid(FromJid);
			Intent intent = new Intent(ctx, NewFriendInfo.class);
			intent.putExtra("user", tempUser);
			ctx.startMyActivity(intent);
		}
	}

	/**
	 * Link span with no underline and a fixed orange colour. A click sends handler message
	 * ACTION_GOTO_SETTING rather than opening the url.
	 */
	private class URLSpanNoUnderline extends URLSpan {

		/**
		 * The url only decides whether a click does anything; the click never opens it.
		 */
		private String url = null;

		public URLSpanNoUnderline(String url) {
			super(url);
			this.url = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// The base link styling is applied first, then underline is turned off and the colour
			// overridden.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#FF8500"));
		}

		@Override
		public void onClick(View v) {
			// A click with any non-null url sends ACTION_GOTO_SETTING to the chat handler.
			if (url != null) {
				chatMsgUtil.handler.sendEmptyMessage(ChatMain.ACTION_GOTO_SETTING);
			}
		}
	}

	/**
	 * underline
	 * 
	 * @param view
	 */
	private void stripUnderlines(TextView view) {
		// The cast needs Spannable text; dynamicMsg sets LinkMovementMethod on the view before
		// calling this.
		Spannable text = (Spannable) view.getText();
		URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
		// Each link is replaced over the same range with the no-underline span plus a transparent
		// background span.
		for (URLSpan span : spans) {
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			text.removeSpan(span);
			text.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
			BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.TRANSPARENT);
			text.setSpan(backgroundColorSpan, start, end, 0);
		}
		// Setting the text again makes the view show the changed spans.
		view.setText(text);
	}

	private static boolean isInsideFolder(File base, File file) {
		try {
			// The separator is added so a sibling with a longer name does not match. For example,
			// with base /faces, /faces2/a does not start with "/faces/". Both paths are canonical,
			// so "." and ".." segments are resolved first. An IOException counts as outside.
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	// for image url
	private String getChatImageUrl(String value) {
		String imgUrl = "";
		try {
			imgUrl = "http://" + App.serverInfo.getMediaServerIp() + ":"
					+ App.serverInfo.getMediaServerPort()
					+ "/MediaServerMblove/servlet/Proxy/FileServlet/" + value;
		} catch (NullPointerException e) {
		}
		return imgUrl;
	}

	// for gif url
	private String getGifImageUrl(String value) {
		// Same as getChatImageUrl but for face GIFs, using the PropsServlet path; it also falls
		// back to the empty string.
		String imgUrl = "";
		try {
			imgUrl = "http://" + App.serverInfo.getMediaServerIp() + ":"
					+ App.serverInfo.getMediaServerPort()
					+ "/MediaServerMblove/servlet/Proxy/PropsServlet/" + value;
		} catch (NullPointerException e) {
		}
		return imgUrl;
	}

	/**
	 * getVoiceViewLength
	 * 
	 * @param VoiceLen
	 * @return int
	 */
	private int getVoiceViewLength(String VoiceLen) {
		// Maps the recording length in seconds to a width in dp, then converts it to px. 10 s or
		// less (including unparseable input, read as 0) gives 70. 60 s or more gives 120. Between
		// them, each second adds 1 dp, so 25 s gives 70 + 15 = 85 dp.
		int voiceLenght = NumberParseUtil.parseIntOrDefault(VoiceLen, 0);

		int viewLenght = voiceViewMinLength; // 0-10s
		if (voiceLenght <= 10) {
			viewLenght = voiceViewMinLength;
		} else {
			if (voiceLenght >= 60) {
				viewLenght = voiceViewMaxLength;
			} else {
				viewLenght = voiceViewMinLength + (voiceLenght - 10) * 1;
			}
		}
		return App.dip2px(chatMsgUtil.ctx, viewLenght);
	}

	/**
	 * Single row refresh
	 */
	public void updateSingleRow(ListView listView, Message msg) {
		// Nothing happens for a null list view; exceptions during the refresh are printed and
		// ignored.
		if (listView != null) {
			try {
				int start = listView.getFirstVisiblePosition();
				// Only visible positions are searched. The match is by object identity, so a
				// different Message instance with equal content is not refreshed.
				for (int i = start, j = listView.getLastVisiblePosition(); i <= j; i++)
					if (msg == (Message) listView.getItemAtPosition(i)) {
						View view = listView.getChildAt(i - start);
						// The existing child is passed as the convertView, so a same-side row is
						// reset and refilled in place instead of being inflated again.
						getView(i, view, listView);
						break;
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
