/*
 * Image view that, by default, passes each bitmap given to setImageBitmap through
 * ImageEffectUtils.obscureBitmap before showing it. Other image setters are not overridden and
 * show their images unchanged.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talrera.live.utils.img.ImageEffectUtils;

/**
 * 模糊图片
 */

public class ObscureImageView extends ImageView {

    /**
     * Defaults to true, so bitmaps are processed unless setObscure(false) is called first.
     */
    private boolean obscured = true;

    public ObscureImageView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObscureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if(obscured) {
            // Passes this view's context and 15 as arguments. The returned bitmap is displayed,
            // not bm.
            Bitmap result = ImageEffectUtils.obscureBitmap(getContext(), bm, 15);
            super.setImageBitmap(result);
        } else {
            super.setImageBitmap(bm);
        }
    }

    /**
     * Affects only later setImageBitmap calls. The bitmap already shown is not reprocessed.
     */
    public void setObscure(boolean obscured) {
        this.obscured = obscured;
    }
}
