package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class WeddingChatImageGetter implements Html.ImageGetter {
	final WeddingChatListAdapter adapter;

	WeddingChatImageGetter(WeddingChatListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		if (!StringUtil.isEmpty(source) && !source.contains("http://")) {
			int drawableId;
			// Since the source is non-empty here, "\\d*" means all digits. A digit string too
			// large for an int makes parseInt throw, which yields null.
			if (source.matches("\\d*")) {
				int index;
				try {
					index = Integer.parseInt(source);
				} catch (NumberFormatException e) {
					return null;
				}
				if (index < 0 || index >= SmileLayoutInitUtil.simlepticons.length) {
					return null;
				}
				drawableId = SmileLayoutInitUtil.simlepticons[index];
			} else {
				// For example, the source "smile" is looked up as "{smile}", and its position in
				// smilenames indexes simleptexts.
				int name = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{" + source + "}");
				if (name < 0 || name >= SmileLayoutInitUtil.simleptexts.length) {
					return null;
				}
				drawableId = SmileLayoutInitUtil.simleptexts[name];
			}
			if (drawableId != 0) {
				Drawable drawable = App.ctx.getResources().getDrawable(drawableId);
				if (drawable != null) {
					// The drawable is drawn at half its intrinsic size. For example, a 64×64
					// drawable is bounded to 32×32.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
							drawable.getIntrinsicHeight() / 2);
				}
				return drawable;
			}
		}
		return null;
	}
}
