package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class SmileImageGetter2 implements Html.ImageGetter {
    final WeddingInvitationActivity invitationActivity;

    SmileImageGetter2(WeddingInvitationActivity weddingInvitationActivity) {
        invitationActivity = weddingInvitationActivity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (!StringUtil.isEmpty(source) && !source.contains("http://")) {
            int id = 0;
            // \d* also matches digit strings too long for an int, so parseInt can throw; -1 then
            // fails the range check and id stays 0.
            if (source.matches("\\d*")) {
                int index;
                try {
                    index = Integer.parseInt(source);
                } catch (NumberFormatException e) {
                    index = -1;
                }
                if (index >= 0 && index < SmileLayoutInitUtil.simlepticons.length) {
                    id = SmileLayoutInitUtil.simlepticons[index];
                }
            } else {
                // Example: source smile is looked up as {smile}; if found at index 3,
                // simleptexts[3] is used as the resource id.
                int i = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{" + source + "}");
                if (i >= 0 && i < SmileLayoutInitUtil.simleptexts.length) {
                    id = SmileLayoutInitUtil.simleptexts[i];
                }
            }
            // An id of 0 means no match or an out-of-range index, so null is returned.
            if (id != 0) {
                drawable = App.ctx.getResources().getDrawable(id);
                if (drawable != null) {
                    // Shown at half its intrinsic size; a 64x64 icon takes up 32x32 in the text.
                    drawable.setBounds(
                            0,
                            0,
                            drawable.getIntrinsicWidth() / 2,
                            drawable.getIntrinsicHeight() / 2);
                }
            }
        }
        return drawable;
    }
}
