/*
 * Binds chat messages to list rows that hold both a left and a right bubble. Messages from the
 * logged-in user fill the right bubble and all others fill the left. Within each side, text,
 * picture and audio messages switch which child views are visible. Row views are recycled through
 * a ViewHolder stored as the view tag, so each branch sets the visibility of every view it shows
 * or hides. Audio bubbles get click listeners that report the click to the hosting context and
 * then play the clip through the one player this adapter owns. A PlaybackCallback clears the
 * message's playing flag when playback completes and redraws the list.
 */
package com.talrera.live.module.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageLoaderConfig;
import com.talrera.live.module.chat.face.utils.EmotionSpanUtils;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.utils.anim.AnimationUtils;
import com.talrera.live.utils.dimen.DensityUtils;
import com.talrera.live.utils.media.player.ALMusicPlayer;
import com.talrera.live.utils.media.player.PlayerCallback;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.packet.Body;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.packet.Message.NewsType;
import com.talrera.live.xmpp.utils.StringUtils;
import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ChatAdapter extends CommonBaseAdapter<Message> {

	/**
	 * Must be implemented by the Context passed to the constructor. isPlaying is true for clicks
	 * on the user's own voice bubbles and false for clicks on everyone else's.
	 */
	public interface OnVoiceClickListener {
		public void onVoiceClick(boolean isPlaying, Message message);
	}

	/**
	 * The voice click listeners in this package read both fields directly. One player is shared by
	 * every row, and each click sets a new callback on it before playing.
	 */
	OnVoiceClickListener listener;
	ALMusicPlayer player;

	/**
	 * Throws a RuntimeException unless ctx implements OnVoiceClickListener, so the adapter can
	 * only be built from such a host. The player is created before that check runs.
	 */
	public ChatAdapter(Context ctx) {
		super(ctx);
		player = new ALMusicPlayer(ctx);
		if (ctx instanceof OnVoiceClickListener) {
			listener = (OnVoiceClickListener) ctx;
		} else {
			throw new RuntimeException("must be implements onVoiceClickListener");
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Message message = mList.get(position);
		// Child views are looked up and cached only for a freshly inflated row. A recycled row
		// reuses the holder from its tag, so its views keep whatever state the previous message
		// left until they are reset below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.livesdk_item_chat, null);
			holder = new ViewHolder();
			holder.leftAvatar = (ImageView) convertView.findViewById(R.id.iv_left_avatar);
			holder.rightAvatar = (ImageView) convertView.findViewById(R.id.iv_right_avatar);
			holder.leftUserName = (TextView) convertView.findViewById(R.id.tv_left_user_name);
			holder.rightUserName = (TextView) convertView.findViewById(R.id.tv_right_user_name);
			holder.leftChatText = (TextView) convertView.findViewById(R.id.tv_left_chat_text);
			holder.rightChatText = (TextView) convertView.findViewById(R.id.tv_right_chat_text);
			holder.leftVoice = (ImageView) convertView.findViewById(R.id.iv_left_chat_voice);
			holder.rightPic = (ImageView) convertView.findViewById(R.id.iv_right_chat_pic);
			holder.rightVoice = (ImageView) convertView.findViewById(R.id.iv_right_chat_voice);
			holder.leftPic = (ImageView) convertView.findViewById(R.id.iv_left_chat_pic);
			holder.chatProgress = (ProgressBar) convertView.findViewById(R.id.pb_chat_progress);
			holder.rightVoiceLength = (TextView) convertView.findViewById(R.id.tv_right_voice_lenth);
			holder.leftVoiceLength = (TextView) convertView.findViewById(R.id.tv_left_voice_lenth);
			holder.voiceTag = (ImageView) convertView.findViewById(R.id.iv_voice_tag);
			holder.leftLayout = convertView.findViewById(R.id.layout_left_chat);
			holder.rightLayout = convertView.findViewById(R.id.layout_right_chat);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The sender decides the side. Each side hides the other side's layout because the same
		// recycled row can switch between the two.
		if (isMe(message.getFrom())) {
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.rightUserName.setText(message.getNick());
			// The progress bar exists only on the right side and is shown while the message's
			// progress flag is set.
			holder.chatProgress.setVisibility(message.isProgress() ? View.VISIBLE : View.GONE);
			// The icon is reset for every message type, not just audio, so a recycled row does not
			// keep animated frames from an earlier voice message.
			if (!message.isPlayingVoice()) {
				holder.rightVoice.setImageResource(R.drawable.livesdk_chat_icon_talkvoice_left);
			} else {
				AnimationUtils.playFrames(R.drawable.livesdk_anim_voice_right, holder.rightVoice);
			}
			switch (NewsType.fromString(message.getNewstype())) {
			case text: {
				holder.rightVoice.setVisibility(View.GONE);
				holder.rightPic.setVisibility(View.GONE);
				holder.rightVoiceLength.setVisibility(View.GONE);
				holder.rightChatText.setVisibility(View.VISIBLE);
				// A null body shows an empty bubble instead of failing. The text is passed through
				// EmotionSpanUtils.buildSpannable before it is displayed.
				String text = message.getBody() != null ? message.getBody().getMessage() : "";
				holder.rightChatText.setText(EmotionSpanUtils.buildSpannable(context, text));
			}
				break;
			case pic: {
				holder.rightVoice.setVisibility(View.GONE);
				holder.rightChatText.setVisibility(View.GONE);
				holder.rightVoiceLength.setVisibility(View.GONE);
				holder.rightPic.setVisibility(View.VISIBLE);
				String url;
				// A non-empty temp path is loaded through the image loader's file scheme.
				// Otherwise the small picture is fetched from its download URL.
				if (TextUtils.isEmpty(message.getTempPath())) {
					url = XMPPUtils.getdownloadUrl(message.getBody().getSmallpic());
				} else {
					url = ImageDownloader.Scheme.FILE.wrap(message.getTempPath());
				}
				ImageLoader.getInstance().displayImage(url, holder.rightPic,
						ImageLoaderConfig.defaultDisplayOptions);
			}
				break;
			case audio: {
				holder.rightChatText.setVisibility(View.GONE);
				holder.rightPic.setVisibility(View.GONE);
				// The length label is hidden while the progress bar is showing.
				holder.rightVoiceLength.setVisibility(message.isProgress() ? View.GONE : View.VISIBLE);
				holder.rightVoice.setVisibility(View.VISIBLE);
				final Body b = message.getBody();
				// The length gets a double-apostrophe suffix, so a len of "4" reads 4''.
				holder.rightVoiceLength.setText(b != null ? b.getLen() + "''" : "");
				if (b != null) {
					// Bubble width grows with clip length: the minimum-width dimension plus 5 dp
					// per unit of len. For example, len 4 adds 20 dp, converted to pixels. This
					// side applies the extra width as left padding; the left side uses right
					// padding.
					int width = context.getResources().getDimensionPixelOffset(R.dimen.chat_voice_min_width)
							+ DensityUtils.dpToPx(context, Integer.parseInt(b.getLen()) * 5);
					holder.rightVoice.setPadding(width, 0,
							holder.rightVoice.getPaddingRight(), 0);
				}
				// A new listener capturing this message and body is set on every bind, replacing
				// the one left by the row's previous message.
				holder.rightVoice.setOnClickListener(new SelfVoiceClickListener(this,message,b));
			}
				break;
			}
			// The avatar is loaded from its download URL for every message, whatever its type.
			ImageLoader.getInstance().displayImage(XMPPUtils.getdownloadUrl(message.getAvatar()),
					holder.rightAvatar, ImageLoaderConfig.defaultDisplayOptions);
		} else {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setVisibility(View.GONE);
			holder.leftUserName.setText(message
					.getNick());
			if (!message.isPlayingVoice()) {
				holder.leftVoice.setImageResource(R.drawable.livesdk_chat_icon_talkvoice_right);
			} else {
				AnimationUtils.playFrames(R.drawable.livesdk_anim_voice_left, holder.leftVoice);
			}

			switch (NewsType.fromString(message.getNewstype())) {
			case text: {
				holder.leftChatText.setVisibility(View.VISIBLE);
				holder.leftPic.setVisibility(View.GONE);
				holder.leftVoice.setVisibility(View.GONE);
				holder.voiceTag.setVisibility(View.GONE);
				holder.leftVoiceLength.setVisibility(View.GONE);
				String text = message.getBody() != null ? message.getBody().getMessage() : "";
				holder.leftChatText.setText(EmotionSpanUtils.buildSpannable(context, text));
			}
				break;
			case pic: {
				holder.leftChatText.setVisibility(View.GONE);
				holder.leftVoice.setVisibility(View.GONE);
				holder.voiceTag.setVisibility(View.GONE);
				holder.leftVoiceLength.setVisibility(View.GONE);
				holder.leftPic.setVisibility(View.VISIBLE);
				if (message.getBody() != null) {
					String url = XMPPUtils.getdownloadUrl(message.getBody().getSmallpic());
					ImageLoader.getInstance().displayImage(url, holder.leftPic,
							ImageLoaderConfig.defaultDisplayOptions);
				}
			}
				break;
			case audio: {
				holder.leftPic.setVisibility(View.GONE);
				holder.leftChatText.setVisibility(View.GONE);
				holder.leftVoice.setVisibility(View.VISIBLE);
				holder.leftVoiceLength.setVisibility(View.VISIBLE);
				// The unread marker stays visible until the message's read-voice flag is set.
				holder.voiceTag.setVisibility(message.isReadVoice() ? View.GONE : View.VISIBLE);
				final Body b = message.getBody();
				holder.leftVoiceLength.setText(b != null ? b.getLen() + "''" : "");
				if (b != null) {
					int width = context.getResources().getDimensionPixelOffset(R.dimen.chat_voice_min_width)
							+ DensityUtils.dpToPx(context, Integer.parseInt(b.getLen()) * 5);
					holder.leftVoice.setPadding(holder.leftVoice.getPaddingLeft(), 0, width, 0);
					// Attached only when the body is present, because the listener falls back to
					// the body's message field as the clip path.
					holder.leftVoice.setOnClickListener(new OtherVoiceClickListener(this, message, b));
				}
			}
				break;
			}
			ImageLoader.getInstance().displayImage(XMPPUtils.getdownloadUrl(message.getAvatar()),
					holder.leftAvatar, ImageLoaderConfig.defaultDisplayOptions);
		}
		return convertView;
	}

	/**
	 * Compares the results of StringUtils.parseName on the connection user's JID and on the
	 * sender's JID. Two JIDs for which parseName returns equal strings count as the same user.
	 */
	private boolean isMe(String senderJid) {
		String user = StringUtils.parseName(XMPPConnection.getUser().getJid());
		return user.equals(StringUtils.parseName(senderJid));
	}

	/**
	 * Stops the shared player. The playing flag on messages is not cleared here.
	 */
	public void stopVoice() {
		if (player != null) {
			player.stop();
		}
	}

	/**
	 * Caches child views so findViewById runs once per inflated row. The views for both sides live
	 * in one holder because each row layout contains both bubbles.
	 */
	private static class ViewHolder {

		ImageView leftAvatar;
		ImageView rightAvatar;
		TextView leftUserName;
		TextView rightUserName;
		TextView leftChatText;
		TextView rightChatText;
		ImageView leftVoice;
		ImageView leftPic;
		ImageView rightPic;
		ImageView rightVoice;
		ProgressBar chatProgress;
		TextView rightVoiceLength;
		TextView leftVoiceLength;
		ImageView voiceTag;
		View leftLayout;
		View rightLayout;
	}

	/**
	 * A new instance is created for each voice click and bound to the clicked message.
	 */
	class PlaybackCallback implements PlayerCallback {
		private Message message;

		public PlaybackCallback(Message message) {
			this.message = message;
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onProgress(int progress) {

		}

		@Override
		public void onCompleted() {
			// Clearing the flag and redrawing makes getView show the static voice icon instead of
			// the frame animation.
			message.setPlayingVoice(false);
			notifyDataSetChanged();
		}

		@Override
		public void onPaused() {

		}

		@Override
		public void onError() {

		}

	}
}
