/*
 * Adapts a list of wedding chat records to rows. Each row shows the message body, a role icon, the
 * time and the voice length and state. getView reuses rows through a ChatItemHolder kept in the
 * view tag, so every row's visible state is reset before it is filled. Bodies are parsed as HTML
 * with smiley images. Their links are re-spanned as VcardSpan for user messages or VcardParamSpan
 * for system ones. A click on such a link opens a list dialog whose choices go to
 * AtPeopleDialogListener, which can call gotoAtPeoplePager. A tap on a row's audio area reaches
 * the caller's listener, with the record in the view's tag.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.LogUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.WeddingChatMsgInfo;

public class WeddingVoiceChatListAdapter extends ViewAdapter {

	/**
	 * Held by reference, so clear() also empties the caller's list.
	 */
	private ArrayList<WeddingChatMsgInfo> records;
	private Context context;
	private final String TAG = WeddingVoiceChatListAdapter.class
			.getSimpleName();
	private Html.ImageGetter imageGetter = new SmileImageGetter3(this);
	/**
	 * Set on every row's audio layout in getView.
	 */
	private View.OnClickListener audioClcikListener;

	AlertDialogCreator atPeopleDialog;

	public WeddingVoiceChatListAdapter(Context context, ArrayList<WeddingChatMsgInfo> records, View.OnClickListener audioClcikListener) {
		super();
		this.context = context;
		this.records = records;
		this.audioClcikListener = audioClcikListener;
	}

	@Override
	public int getCount() {
		LogUtil.debug("数量是:" + records.size());
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ChatItemHolder holder = null;
		if (v == null) {
			v = App.layoutinflater.inflate(R.layout.wedding_voice_chat_list_item, null);
			// getView overwrites the holder's view fields with the views found in this row, so the
			// holder reads and writes this row's widgets.
			holder = new ChatItemHolder(App.ctx);
			holder.timeView = (TextView) v.findViewById(R.id.time_txt);
			holder.contentView = (TextView) v.findViewById(R.id.content_txt);
			holder.audioLayout = (LinearLayout) v.findViewById(R.id.audio_layout);
			holder.audioLenView = (TextView) v.findViewById(R.id.audio_len);
			holder.voiceButton = (ImageButton) v
					.findViewById(R.id.voice_intro_buttom);
			holder.loadingView = (ImageView) v.findViewById(R.id.loading);
			holder.actorImage = (ImageView) v.findViewById(R.id.actor_img);
			v.setTag(holder);
		} else {
			holder = (ChatItemHolder) v.getTag();
		}
		// Setting the animation resource again gives this row a fresh AnimationDrawable. Stopping
		// it clears any loading state left from the record this reused row showed before.
		holder.loadingView.setBackgroundResource(
				R.anim.audio_load_animotion);
		holder.loadingView.setVisibility(View.GONE);
		holder.loadingAnimation = (AnimationDrawable) holder.loadingView
				.getBackground();
		holder.loadingAnimation.stop();
		holder.voiceButton.setVisibility(View.VISIBLE);
		holder.timeView.setText("");
		holder.contentView.setText("");
		holder.actorImage.setVisibility(View.GONE);
		final WeddingChatMsgInfo records = this.records.get(position);
		String content = records.getBody();
		if(!TextUtils.isEmpty(content)){
			String color = "normal_color";
			// the double-quoted form is only tried when the single-quoted one has no valid bounds
			if (!records.isSystem()) {
				// With body "<font color='#ff9a17'>hi</font>", start is 6 and end is 20; since 13
				// < 20, color becomes "#ff9a17".
				if (content.indexOf("color='") != -1) {
					int start = content.indexOf("color='");
					int end = content.indexOf("'>");
					if (start + 7 < end) {
						color = content.substring(start + 7, end);
					} else {
						int quoteStart = content.indexOf("color=\"");
						int quoteEnd = content.indexOf("\">");
						if (quoteStart + 7 < quoteEnd) {
							color = content.substring(quoteStart + 7, quoteEnd);
						}
					}
				}
			}
			// System messages, and bodies with no parsable color, keep "normal_color", which
			// parseColor maps to the normal color.
			int textColor = parseColor(color);
			holder.contentView.setTextColor(context.getResources()
					.getColor(textColor));
			
			holder.contentView.setText("");
			String newContent = specialStringFormat(content);
			// dealBody strips the HTML spans, so any font color is lost; the color set just above
			// is what the row shows.
			dealBody(holder.contentView, newContent, records.isSystem());
		}
		
		// The final else serves only "bridmaid", since the outer test admits just these four
		// actors.
		if ("bridegroom".equals(records.getFromUserActor())
				|| "bride".equals(records.getFromUserActor())
				|| "grooms".equals(records.getFromUserActor())
				|| "bridmaid".equals(records.getFromUserActor())) {
			int resid = -1;
			if ("bridegroom".equals(records.getFromUserActor())) {
				resid = R.drawable.ceremony_icon_chat_bridegroom;
			} else if ("bride".equals(records.getFromUserActor())) {
				resid = R.drawable.ceremony_icon_chat_bride;
			}
			else if ("grooms".equals(records.getFromUserActor())) {
				resid = R.drawable.ceremony_icon_chat_groomsmen;
			}
			else{
				resid = R.drawable.ceremony_icon_chat_bridesmaids;
			}
			
			holder.actorImage.setBackgroundResource(resid);
			holder.actorImage.setVisibility(View.VISIBLE);
		}

		holder.timeView.setText("");
		holder.timeView.setText(records.getTime());

		holder.audioLenView.setText("");
		// A voice length that cannot be parsed is shown as a duration of 0.
		holder.audioLenView.setText(TimeUtil.formatAudioDuration(
				NumberParseUtil.parseLongWithFallback(records.getVoiceLen(), 0)));

		LogUtil.debug("时间 " + TimeUtil.formatAudioDuration(
				NumberParseUtil.parseLongWithFallback(records.getVoiceLen(), 0)));

		// The record rides in the tag so the shared audio listener knows which message was tapped.
		holder.audioLayout.setTag(records);
		holder.audioLayout.setOnClickListener(audioClcikListener);
		holder.voiceButton.setVisibility(View.VISIBLE);
		holder.voiceButton.setBackgroundResource(
				R.drawable.plaza_icon_sonic_3);

		// State 1 shows the spinning loader in place of the voice button. States 2 and 3 set their
		// icons and, when WeddingHallActivity.audioTime is non-empty, show that shared time
		// instead of the record's length. Other states keep the default icon.
		switch (records.getAudioState()) {
		case 1:
			holder.loadingView.setVisibility(View.VISIBLE);
			holder.loadingAnimation = (AnimationDrawable) holder.loadingView
					.getBackground();
			holder.loadingAnimation.start();
			holder.voiceButton.setVisibility(View.GONE);
			break;
		case 2:
			holder.voiceButton.setBackgroundResource(
					R.drawable.plaza_icon_stop);

			LogUtil.debug("正在播放 " + WeddingHallActivity.audioTime);
			if (!TextUtils.isEmpty(WeddingHallActivity.audioTime)) {
				holder.audioLenView.setText(WeddingHallActivity.audioTime);
			}
			break;
		case 3:
			holder.voiceButton.setBackgroundResource(
					R.drawable.plaza_icon_playing);
			if (!TextUtils.isEmpty(WeddingHallActivity.audioTime)) {
				holder.audioLenView.setText(WeddingHallActivity.audioTime);
			}
			break;
		default:
			break;
		}

		return v;
	}

	/**
	 * A per-row holder of view references. Its constructor inflates a layout of its own, but
	 * getView replaces those references with the row's views.
	 */
	class ChatItemHolder extends LinearLayout {
		private TextView timeView, audioLenView, contentView;
		private ImageView loadingView, actorImage;
		private ImageButton voiceButton;
		private LinearLayout audioLayout;

		private boolean playing = false;
		private AnimationDrawable loadingAnimation;

		public ChatItemHolder(Context ctx) {
			super(ctx);
			View v = App.layoutinflater.inflate(R.layout.wedding_voice_chat_list_item, null);
			timeView = (TextView) v.findViewById(R.id.time_txt);
			contentView = (TextView) v.findViewById(R.id.content_txt);
			audioLayout = (LinearLayout) v.findViewById(R.id.audio_layout);
			audioLenView = (TextView) v.findViewById(R.id.audio_len);
			voiceButton = (ImageButton) v.findViewById(R.id.voice_intro_buttom);
			loadingView = (ImageView) v.findViewById(R.id.loading);

			audioLayout.setOnClickListener(audioClcikListener);
		}
	}

	/**
	 * Empties the shared list, then drops the reference to it.
	 */
	@Override
	public void clear() {
		super.clear();
		if (records != null) {
			records.clear();
			records = null;
		}
	}

	/**
	 * The first setText with LinkMovementMethod leaves spannable text. Its URL and image spans are
	 * collected, the copied text's spans are all cleared, and then only links (as Vcard spans) and
	 * images are put back at their old ranges.
	 */
	private void dealBody(TextView tv, String msg, boolean isSystem) {
		tv.setText(Html.fromHtml(msg, imageGetter, null));
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			ImageSpan[] imgSpans = sp.getSpans(0, end, ImageSpan.class);

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();

			for (URLSpan url : urls) {
				if (!isSystem) {
					VcardSpan myURLSpan = new VcardSpan(url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					VcardParamSpan myURLSpan = new VcardParamSpan(url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			for (ImageSpan is : imgSpans) {
				style.setSpan(is, sp.getSpanStart(is), sp.getSpanEnd(is),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			tv.setMaxWidth(context.getResources().getDimensionPixelSize(
					R.dimen.plaza_item_nick_width));
			tv.setText(style);
		}
	}

	private class VcardSpan extends ClickableSpan {
		private String url;

		VcardSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			if (!StringUtil.isEmpty(url)) {
				BaseActivity activity = ActivityManager
						.getActivityManager().getCurrentActivity();
				if (url.startsWith("app://") && url.contains("app://vcard")) {
					int index = url.indexOf("=");
					if (index < url.length()) {
						final String targetJid = url.substring(index + 1);
						User user = new User();
						user.setJid(targetJid
								+ "@mk");
						if (user != null && !user.getJid().equals(App.myVcard.getJid())) {
							showAtPeopleDialog(activity, user);
						}
					}
				}
			}
		}
	}

	private class VcardParamSpan extends ClickableSpan {
		private String url;

		VcardParamSpan(String url) {
			this.url = url;
		}

		/**
		 * Like VcardSpan, but the JID runs from the first "=" up to the first "&"; for example
		 * "...jid=abc&x=1" gives "abc".
		 */
		@Override
		public void onClick(View widget) {
			if (!StringUtil.isEmpty(url)) {
				BaseActivity activity = ActivityManager
						.getActivityManager().getCurrentActivity();
				if (url.startsWith("app://") && url.contains("app://vcard")) {
					int index = url.indexOf("=");
					int endIndex = url.indexOf("&");
					if (index < url.length()) {
						final String targetJid = url.substring(index + 1,
								endIndex);
						User user = new User();
						user.setJid(targetJid
								+ "@mk");
						if (user != null && !user.getJid().equals(App.myVcard.getJid())) {
							showAtPeopleDialog(activity, user);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a color resource id, not a color value: "#ff9a17" and "#ae00ff" pick their own
	 * colors, ignoring case, and anything else gives the normal color.
	 */
	private int parseColor(String color) {
		int textColor = R.color.wedding_normal_color;
		if (!StringUtil.isEmpty(color)) {
			if (color.equalsIgnoreCase("#ff9a17")) {
				textColor = R.color.wedding_husband_color;
			} else if (color.equalsIgnoreCase("#ae00ff")) {
				textColor = R.color.wedding_wife_color;
			}
		}
		return textColor;
	}

	/**
	 * The dialog is kept in atPeopleDialog. Its item clicks are handled by AtPeopleDialogListener,
	 * which gets this adapter, the user and the activity.
	 */
	private void showAtPeopleDialog(BaseActivity activity, final User user) {
		atPeopleDialog = AlertDialogCreator
				.createNoButtonWithListItemDialog(
						activity,
						false,
						context.getResources().getStringArray(
								R.array.wedding_at_people_voice));
		atPeopleDialog
				.setItemClickListener(new AtPeopleDialogListener(this, user, activity));
		atPeopleDialog.showDialog();
	}
	
	/**
	 * Opens NewFriendInfo with the user in the "user" extra; a null user opens nothing.
	 */
	final void gotoAtPeoplePager(User user, BaseActivity activity) {
		if (user != null) {
			Intent intent = new Intent(activity, NewFriendInfo.class);
			intent.putExtra("user", user);
			activity.startMyActivity(intent);
		}
	}
	
	/**
	 * Appends a ';' to each "&lt" and "&gt" so Html.fromHtml decodes them. This also turns an
	 * existing "&lt;" into "&lt;;".
	 */
	private String specialStringFormat(String content) {
		if (content.contains("&lt")) {
			content = content.replaceAll("&lt", "&lt;");
		}
		if (content.contains("&gt")) {
			content = content.replaceAll("&gt", "&gt;");
		}
		return content;
	}
}
