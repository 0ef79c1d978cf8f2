package com.elvavan.cnmeach.module.task;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class MissionDetailActivityImageGetter implements Html.ImageGetter {

    final NewMissionDetailActivity activity;

    MissionDetailActivityImageGetter(NewMissionDetailActivity newMissionDetailActivity) {
        this.activity = newMissionDetailActivity;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (!StringUtil.isEmpty(source) && !source.contains("http://")) {
            int index;
            int resID;
            Drawable drawable = null;
            // numeric sources index the emoticon icons, other sources are looked up by their {name}
            if (source.matches("\\d*")) {
                index = Integer.parseInt(source);
                resID = SmileLayoutInitUtil.simlepticons[index];
            } else {
                // An unknown name gives index 0 (ArrayUtil.indexOf's no-match value), so the
                // first entry's image.
                index = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{" + source + "}");
                resID = SmileLayoutInitUtil.simleptexts[index];
            }
            // A zero resource id means the slot has no image, so null is returned and no picture
            // is drawn.
            if (resID != 0) {
                drawable = App.ctx.getResources().getDrawable(resID);
                if (drawable != null) {
                    // Bounds halve the intrinsic size: a 64 by 64 icon is drawn at 32 by 32.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                }
            }
            return drawable;
        }
        return null;
    }
}
