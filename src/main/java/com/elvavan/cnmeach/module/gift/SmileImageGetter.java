/*
 * Html.ImageGetter that turns a smiley reference in HTML into a drawable. A numeric source is used
 * as an index into simlepticons, and a name is looked up in simleptexts. http sources, empty
 * sources and resource id 0 all give null.
 */
package com.elvavan.cnmeach.module.gift;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;

class SmileImageGetter implements Html.ImageGetter {
	SmileImageGetter(GifeListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		if (!StringUtil.isEmpty(source) && !source.contains("http://")) {
			int id;
			// A digit-only source is parsed and used directly as the array index. An index outside
			// simlepticons would throw.
			if (source.matches("\\d*")) {
				id = SmileLayoutInitUtil.simlepticons[Integer.parseInt(source)];
			} else {
				int pos = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{"
						+ source + "}");
				// A named smiley is looked up as "{name}". indexOf gives 0 for a name not in
				// smilenames, so entry 0 of simleptexts is used.
				id = SmileLayoutInitUtil.simleptexts[pos];
			}
			if (id != 0) {
				drawable = App.ctx.getResources().getDrawable(id);
				if (drawable != null) {
					// The bounds are set to half the intrinsic size, so a 64x64 image is drawn at
					// 32x32.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
							drawable.getIntrinsicHeight() / 2);
				}
			}
		}
		return drawable;
	}

	final GifeListAdapter adapter;
}
