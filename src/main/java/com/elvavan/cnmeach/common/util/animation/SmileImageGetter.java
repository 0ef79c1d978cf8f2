/*
 * Resolves an Html image source into an emoticon drawable. A digits-only source is an index into
 * the icon table, and other text is wrapped in braces and looked up among the names. The resource
 * found is drawn at half its natural size, and any source that cannot be resolved yields null.
 */
package com.elvavan.cnmeach.common.util.animation;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * 将表情编号或表情名解析为缩小一半的表情图片
 */
final class SmileImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(String source) {
        int id = 0;
        Drawable d = null;

        if (StringUtil.isEmpty(source) || (source.contains("http://"))) {
            return d;
        }
        // The pattern also matches an empty string, but empty sources are already rejected above.
        // A digit run too long for int throws NumberFormatException, which returns null.
        if (source.matches("\\d*")) {
            int number;
            try {
                number = Integer.parseInt(source);
            } catch (NumberFormatException e) {
                return d;
            }
            if (number < 0 || number >= SmileLayoutInitUtil.simlepticons.length) {
                return d;
            }
            id = SmileLayoutInitUtil.simlepticons[number];
        } else {
            int index = ArrayUtil.indexOf(SmileLayoutInitUtil.smilenames, "{"
                    + source + "}");
            if (index < 0 || index >= SmileLayoutInitUtil.simleptexts.length) {
                return d;
            }
            id = SmileLayoutInitUtil.simleptexts[index];
        }

        if (id != 0) {
            d = App.ctx.getResources().getDrawable(id);
            System.out.println("我是表情：" + d);
            if (d != null) {
                // Integer division halves each side and rounds odd sizes down, so a 49 by 49 image
                // is drawn at 24 by 24.
                d.setBounds(0, 0, d.getIntrinsicWidth() / 2,
                        d.getIntrinsicHeight() / 2);
            }
        }

        return d;
    }

}
