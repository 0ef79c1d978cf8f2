/*
 * Supplies drawables for img tags when Html renders text with smileys. A numeric source picks an
 * entry from the icon table, and any other source is looked up by name. A match is returned at
 * half its intrinsic size.
 */
package com.elvavan.cnmeach.module.discover;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class SmileImageGetter implements Html.ImageGetter{

    final FaXianFragment2 fragment;

    SmileImageGetter(FaXianFragment2 faXianFragment2) {
        fragment = faXianFragment2;
    }


    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (StringUtil.isEmpty(source)
                || source.contains("http://")) {
            return drawable;
        }

        // Numeric sources index the icon table, others are looked up by smiley name
        int resId = 0;
        // A source of "3" takes simlepticons[3]; an index outside the table leaves resId at 0, so
        // null is returned.
        if (source.matches("\\d*")) {
            int iconIndex = NumberParseUtil.parseIntOrDefault(source, -1);
            if (iconIndex >= 0
                    && iconIndex < SmileLayoutInitUtil.simlepticons.length) {
                resId = SmileLayoutInitUtil.simlepticons[iconIndex];
            }
        } else {
            // Names are stored with braces, so "smile" is searched as "{smile}"; the found index
            // is then read from simleptexts, and the bounds check keeps it within that array.
            int index = ArrayUtil
                    .indexOf(SmileLayoutInitUtil.smilenames,
                            "{" + source
                                    + "}");
            if (index >= 0 && index < SmileLayoutInitUtil.simleptexts.length) {
                resId = SmileLayoutInitUtil.simleptexts[index];
            }
        }

        if (resId != 0) {

            drawable = App.ctx
                    .getResources()
                    .getDrawable(resId);

            if (drawable != null) {
                // Halving uses integer division: a 45 by 45 icon gets bounds 0, 0, 22, 22.
                drawable.setBounds(
                        0,
                        0,
                        (int) (drawable
                                .getIntrinsicWidth() / 2),
                        (int) (drawable
                                .getIntrinsicHeight() / 2));
            }

        }

        return drawable;
    }
}
