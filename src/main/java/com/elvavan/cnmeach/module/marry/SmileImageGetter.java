/*
 * Supplies drawables for Html image tags in MyLoveMsgListAdapter text by mapping each tag source
 * to a local smiley resource, found by number or by name.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class SmileImageGetter implements Html.ImageGetter {
	final MyLoveMsgListAdapter adapter;

	SmileImageGetter(MyLoveMsgListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable emotion = null;
		if (!StringUtil.isEmpty(source) && !source.contains("http://")) {
			int resId = 0;
			// All-digit sources index simlepticons; a value too long for int throws, becomes -1
			// and yields no drawable.
			if (source.matches("\\d*")) {
				int pos;
				try {
					pos = Integer.parseInt(source);
				} catch (NumberFormatException e) {
					pos = -1;
				}
				if (pos >= 0 && pos < SmileLayoutInitUtil.simlepticons.length)
					resId = SmileLayoutInitUtil.simlepticons[pos];
			} else {
				// Other sources are wrapped in braces before lookup, so "smile" is searched as
				// "{smile}" and the matching index selects from simleptexts.
				int index = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames,
						"{" + source + "}");
				if (index >= 0 && index < SmileLayoutInitUtil.simleptexts.length)
					resId = SmileLayoutInitUtil.simleptexts[index];
			}
			if (resId != 0) {
				emotion = App.ctx.getResources().getDrawable(resId);
				// Bounds are half the intrinsic size, so a 48 by 48 icon is drawn at 24 by 24.
				if (emotion != null)
					emotion.setBounds(0, 0, emotion.getIntrinsicWidth() / 2,
							emotion.getIntrinsicHeight() / 2);
			}
		}
		return emotion;
	}
}
