/*
 * Resolves emoticon names or numbers embedded in HTML text into local drawables for Html
 * rendering. Remote sources are left unloaded.
 */
package com.elvavan.cnmeach.common.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

final class PlazaImageGetter implements Html.ImageGetter {
    private final PlazaSweetListItem item;

    PlazaImageGetter(PlazaSweetListItem item) {
        this.item = item;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (StringUtil.isEmpty(source)
                || source.contains("http://")) {
            return drawable;
        }
        int resID = 0;

        // An all-digit source is taken as a direct index into simlepticons, so "3" uses
        // simlepticons[3]. Any other source is wrapped in braces, as "smile" becomes "{smile}",
        // and looked up by name in smilenames, with the same index used in simleptexts.
        if (source.matches("\\d*")) {
            resID = SmileLayoutInitUtil.simlepticons[Integer
                    .parseInt(source)];
        } else {
            int index = ArrayUtil.indexOf(
                    SmileLayoutInitUtil.smilenames, "{" + source
                            + "}");
            resID = SmileLayoutInitUtil.simleptexts[index];
        }
        // A resource ID of 0 means no drawable, so null is returned.
        if (resID != 0) {
            drawable = this.item.context.getResources().getDrawable(resID);
            if (drawable != null) {
                // Bounds are set to half the intrinsic size, so a 48×48 drawable is drawn at
                // 24×24. Html needs bounds set, or the image would not be laid out.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
                        drawable.getIntrinsicHeight() / 2);
            }
        }
        return drawable;
    }
}
