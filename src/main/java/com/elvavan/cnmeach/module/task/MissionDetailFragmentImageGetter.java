package com.elvavan.cnmeach.module.task;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

class MissionDetailFragmentImageGetter implements Html.ImageGetter {

    final NewMissionDetailFragment fragment;

    MissionDetailFragmentImageGetter(NewMissionDetailFragment newMissionDetailFragment) {
        this.fragment = newMissionDetailFragment;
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
                // An unmatched name gives index 0 (ArrayUtil.indexOf's no-match value), so the
                // first entry's image.
                index = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{" + source + "}");
                resID = SmileLayoutInitUtil.simleptexts[index];
            }
            // A zero resource id leaves drawable null, so the tag shows nothing.
            if (resID != 0) {
                drawable = App.ctx.getResources().getDrawable(resID);
                if (drawable != null) {
                    // Half of the intrinsic size, so a 48 by 48 icon becomes 24 by 24.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                }
            }
            return drawable;
        }
        return null;
    }
}
