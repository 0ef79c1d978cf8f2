package com.elvavan.cnmeach.module.marry;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.WeddingChatMsgInfo;

public class WeddingChatListAdapter extends ViewAdapter {

	private final String TAG = "WeddingChatListAdapter";

	private Context context;
	/**
	 * Held by reference from the caller; clear() empties it and drops it, after which getCount
	 * can't be used.
	 */
	private ArrayList<WeddingChatMsgInfo> records;
	AlertDialogCreator atPeopleDialog;
	private String[] userNameArr;

	public WeddingChatListAdapter(Context context,
			ArrayList<WeddingChatMsgInfo> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatItemHolder chatItemHolder = null;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(
					R.layout.wedding_chat_list_item, null);
			chatItemHolder = new ChatItemHolder();
			chatItemHolder.timeView = (TextView) convertView
					.findViewById(R.id.time_txt);
			chatItemHolder.contentView = (TextView) convertView
					.findViewById(R.id.content_txt);
			chatItemHolder.actorView = (ImageView) convertView
					.findViewById(R.id.actor_img);
			convertView.setTag(chatItemHolder);
		} else {
			chatItemHolder = (ChatItemHolder) convertView.getTag();
		}

		WeddingChatMsgInfo info = records.get(position);
		String body = info.getBody();

		if (!TextUtils.isEmpty(body)) {
			String colorName = "normal_color";
			// System messages always keep normal_color. For others, take "<font
			// color='#ff9a17'>hi</font>": colorStart points at "color='", colorEnd at "'>", and
			// skipping the 7 characters of "color='" yields "#ff9a17".
			if (!info.isSystem() && body.indexOf("color='") != -1) {
				int colorStart = body.indexOf("color='");
				int colorEnd = body.indexOf("'>");
				if (colorStart + 7 < colorEnd) {
					colorName = body.substring(colorStart + 7, colorEnd);
				} else {
					// If single quotes give no name, the same search runs with double quotes;
					// "color=\"" is also 7 characters, so the same offset works.
					colorStart = body.indexOf("color=" + '"');
					colorEnd = body.indexOf("\">");
					if (colorStart + 7 < colorEnd) {
						colorName = body.substring(colorStart + 7, colorEnd);
					}
				}
			}

			// parseColor maps any name other than the two wedding colours, including the default
			// "normal_color", to wedding_normal_color.
			chatItemHolder.contentView.setTextColor(context.getResources()
					.getColor(parseColor(colorName)));
			chatItemHolder.contentView.setText("");

			// Closes bare &lt/&gt entities so Html.fromHtml decodes them as < and >.
			body = specialStringFormat(body);

			dealBody(chatItemHolder.contentView, body, info.isSystem());

		}
		chatItemHolder.timeView.setText("");
		chatItemHolder.timeView.setText(info.getTime());

		// Reset on every bind because rows are recycled; only the four role strings, spelled
		// exactly as here, make it visible again.
		chatItemHolder.actorView.setVisibility(View.GONE);
		if ("bridegroom".equals(info.getFromUserActor())
				|| "bride".equals(info.getFromUserActor())
				|| "grooms".equals(info.getFromUserActor())
				|| "bridmaid".equals(info.getFromUserActor())) {
			int res = -1;
			if ("bridegroom".equals(info.getFromUserActor())) {
				res = R.drawable.ceremony_icon_chat_bridegroom;
			} else if ("bride".equals(info.getFromUserActor())) {
				res = R.drawable.ceremony_icon_chat_bride;
			} else if ("grooms".equals(info.getFromUserActor())) {
				res = R.drawable.ceremony_icon_chat_groomsmen;
			} else if ("bridmaid".equals(info.getFromUserActor())) {
				res = R.drawable.ceremony_icon_chat_bridesmaids;
			}
			chatItemHolder.actorView.setBackgroundResource(res);
			chatItemHolder.actorView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public void clear() {
		super.clear();
		if (records != null) {
			records.clear();
			records = null;
		}
	}
	
	private class VcardLinkSpan extends ClickableSpan {

		private String url;

		VcardLinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			if (!StringUtil.isEmpty(this.url)) {
				BaseActivity activity = ActivityManager.getActivityManager()
						.getCurrentActivity();
				if (url.startsWith("app://")
						&& url.contains("app://vcard")) {
					int firstEqualSign = this.url.indexOf("=");
					int atSign = this.url.indexOf("@");
					int userNick = this.url.indexOf("usernick=");
					int gender = this.url.lastIndexOf("&");
					int genderValue = this.url.lastIndexOf("=");

					if (firstEqualSign < this.url.length()) {
						String username = this.url.substring(
								firstEqualSign + 1, atSign);
						String genderStr = this.url.substring(genderValue + 1);
						String nick = this.url.substring(userNick + 9, gender);
						User user = new User();
						user.setJid(username + "@mk");
						user.setSex(genderStr);
						user.setNick(nick);
						// Links to the current user's own jid open nothing.
						if (user != null
								&& !user.getJid()
										.equals(App.myVcard.getJid())) {
							showAtPeopleDialog(activity, user);
						}
					}
				}
			}
		}

	}

	private class SystemVcardLinkSpan extends ClickableSpan {

		private String url;

		SystemVcardLinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			if (!StringUtil.isEmpty(this.url)) {
				BaseActivity activity = ActivityManager.getActivityManager()
						.getCurrentActivity();
				if (url.startsWith("app://")
						&& url.contains("app://vcard")) {
					int firstEqualSign = this.url.indexOf("=");
					// The only difference from VcardLinkSpan: the user name ends at the first "&",
					// so "jid=abc&usernick=Bob&sex=male" gives "abc".
					int atSign = this.url.indexOf("&");
					int userNick = this.url.indexOf("usernick=");
					int gender = this.url.lastIndexOf("&");
					int genderValue = this.url.lastIndexOf("=");

					if (firstEqualSign < this.url.length()) {
						String username = this.url.substring(
								firstEqualSign + 1, atSign);
						String genderStr = this.url.substring(genderValue + 1);
						String nick = this.url.substring(userNick + 9, gender);
						User user = new User();
						user.setJid(username + "@mk");
						user.setSex(genderStr);
						user.setNick(nick);
						if (user != null
								&& !user.getJid()
										.equals(App.myVcard.getJid())) {
							showAtPeopleDialog(activity, user);
						}
					}
				}
			}
		}

	}

	private void dealBody(TextView textView, String showStr, boolean isSystem) {
		// LinkMovementMethod is needed for taps on the ClickableSpans set below to call their
		// onClick.
		textView.setText(Html.fromHtml(showStr, imageGetter, null));
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		final CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			ImageSpan[] images = sp.getSpans(0, end, ImageSpan.class);

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// clearSpans drops every span from fromHtml, including font colour spans, so the
			// colour chosen in getView applies; only link and image spans are put back below.
			style.clearSpans();

			for (URLSpan url : urls) {
				
				// The isSystem flag decides which URL parsing rule a tap on this link will use.
				if (!isSystem) {
					VcardLinkSpan vcardLink = new VcardLinkSpan(url
							.getURL());
					style.setSpan(vcardLink, sp.getSpanStart(url),
							sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					SystemVcardLinkSpan vcardLink = new SystemVcardLinkSpan(url
							.getURL());
					style.setSpan(vcardLink, sp.getSpanStart(url),
							sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			for (ImageSpan image : images) {
				// Images are reattached at their original ranges so the pictures from
				// WeddingChatImageGetter still show.
				style.setSpan(image, sp.getSpanStart(image),
						sp.getSpanEnd(image),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			textView.setText(style);
		}
	}

	private Html.ImageGetter imageGetter = new WeddingChatImageGetter(this);

	private int parseColor(String colorName) {
		int colorId = R.color.wedding_normal_color;
		if (!StringUtil.isEmpty(colorName)) {
			if (colorName.equalsIgnoreCase("#ff9a17")) {
				colorId = R.color.wedding_husband_color;
			} else if (colorName.equalsIgnoreCase("#ae00ff")) {
				colorId = R.color.wedding_wife_color;
			}
		}
		return colorId;
	}

	private void showAtPeopleDialog(BaseActivity activity, User user) {

		// Any sex other than "male", null included, gets the female item list.
		if ("male".equals(user.getSex())) {
			atPeopleDialog = AlertDialogCreator
					.createNoButtonWithListItemDialog(
							activity,
							false,
							context.getResources().getStringArray(
									R.array.wedding_at_people_man));
		} else {
			atPeopleDialog = AlertDialogCreator
					.createNoButtonWithListItemDialog(
							activity,
							false,
							context.getResources().getStringArray(
									R.array.wedding_at_people_femal));
		}

		// The callback receives the tapped user and the current activity, so a chosen item can act
		// on that user.
		atPeopleDialog.setItemClickListener(new WeddingChatAtPeopleDialogCallback(this, user, activity));
		atPeopleDialog.showDialog();
	}

	final void gotoAtPeoplePager(User user, BaseActivity activity) {
		if (user != null) {
			Intent intent = new Intent(activity, NewFriendInfo.class);
			intent.putExtra("user", user);
			activity.startMyActivity(intent);
		}
	}

	class ChatItemHolder {
		private TextView timeView;
		private TextView contentView;
		private ImageView actorView;
	}

	private String specialStringFormat(String origin) {
		// Each "&lt" becomes "&lt;", so fromHtml decodes it as "<"; the pattern has no regex
		// metacharacters, so replaceAll matches it literally.
		if (origin.contains("&lt")) {
			origin = origin.replaceAll("&lt", "&lt;");
		}

		if (origin.contains("&gt")) {
			origin = origin.replaceAll("&gt", "&gt;");
		}
		return origin;
	}
}
