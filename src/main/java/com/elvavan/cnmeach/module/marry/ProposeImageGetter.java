/*
 * Supplies inline smiley images for Html text. A local source is mapped to a drawable resource
 * through SmileLayoutInitUtil's tables and drawn at half its natural size. Anything else gets
 * null.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class ProposeImageGetter implements Html.ImageGetter {
    final ProposeActivity activity;

    ProposeImageGetter(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (!StringUtil.isEmpty(source)
                && !source.contains("http://")) {
            int id;
            // Numeric sources index the icon table, others are looked up by smiley name
            if (source.matches("\\d*")) {
                // An all-digit source such as "3" is used directly as the index into simlepticons.
                int resID = Integer.parseInt(source);
                id = SmileLayoutInitUtil.simlepticons[resID];
            } else {
                // A name source such as "smile" is wrapped as "{smile}" before searching
                // smilenames, and the found index then picks from simleptexts.
                int index = ArrayUtil.indexOf(
                        SmileLayoutInitUtil.smilenames, "{" + source + "}");
                id = SmileLayoutInitUtil.simleptexts[index];
            }
            // A resource id of 0 means there is no image, so null is returned.
            if (id != 0) {
                drawable = App.ctx.getResources().getDrawable(id);
                if (drawable != null) {
                    // Bounds are half the intrinsic size; for example, a 64x64 drawable is drawn
                    // at 32x32.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
                            drawable.getIntrinsicHeight() / 2);
                }
            }
        }
        return drawable;
    }
}
