package com.elvavan.cnmeach.common.util.alutils;

import android.content.Context;
import android.text.Html;

/**
 * The text of a message as it is copied: html markup is dropped and smileys become their
 * images' text.
 */
public class HandleCopyContentUtils {
	final Context context;

	private HandleCopyContentUtils(Context context) {
		this.context = context;
	}

	public static HandleCopyContentUtils getInstance(Context context) {
		return new HandleCopyContentUtils(context);
	}

	public String getContent(String body) {
		if (body == null) {
			return "";
		}
		return Html.fromHtml(body, new SmileImageGetter(this), null).toString();
	}
}
