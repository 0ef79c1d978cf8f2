package com.elvavan.cnmeach.module.marry;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class SmileImageGetter3 implements Html.ImageGetter {
    final WeddingVoiceChatListAdapter adapter;

    SmileImageGetter3(WeddingVoiceChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        int textresId = 0;
        if (!StringUtil.isEmpty(source)
                && !source.contains("http://")) {
            // For example, the source "3" takes simlepticons[3], while "smile" is searched for as
            // "{smile}" in smilenames.
            if (source.matches("\\d*")) {
                textresId = SmileLayoutInitUtil.simlepticons[Integer.parseInt(source)];
            } else {
                int index = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{" + source + "}");
                textresId = SmileLayoutInitUtil.simleptexts[index];
            }
            if (textresId != 0) {
                Drawable drawable = App.ctx.getResources().getDrawable(textresId);
                if (drawable != null) {
                    drawable.setBounds(0,
                            0,
                            drawable.getIntrinsicWidth() / 2,
                            drawable.getIntrinsicHeight() / 2);
                    return drawable;
                }
            }
        }
        return null;
    }
};
