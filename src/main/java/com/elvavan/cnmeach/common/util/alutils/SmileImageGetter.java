/*
 * Supplies drawables for image tags when HTML text is rendered through Html. A source that is all
 * digits indexes simlepticons directly. Any other local source is wrapped in braces and looked up
 * in smilenames, and the matching index selects simleptexts.
 */
package com.elvavan.cnmeach.common.util.alutils;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class SmileImageGetter implements Html.ImageGetter {
	private final HandleCopyContentUtils utils;

	SmileImageGetter(HandleCopyContentUtils utils) {
		this.utils = utils;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;

		if (!StringUtil.isEmpty(source) && !source.contains("http://")) {
			int resId = 0;

			if (source.matches("\\d*") ) {
				resId = SmileLayoutInitUtil.simlepticons[Integer
						.parseInt(source)];

			} else {
				int id = ArrayUtil.indexOf(
						SmileLayoutInitUtil.smilenames, "{" + source + "}");
				resId = SmileLayoutInitUtil.simleptexts[id];
			}

			// A resource id of 0 means no image, so no drawable is loaded.
			if (resId != 0) {
				drawable = utils.context.getResources().getDrawable(resId);
			}

			if (null != drawable) {
				// Bounds are half the intrinsic size: a 64x64 drawable is drawn at 32x32.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
						drawable.getIntrinsicHeight() / 2);
			}
		}

		return drawable;
	}
}
