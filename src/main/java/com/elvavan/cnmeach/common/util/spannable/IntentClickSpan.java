/*
 * Clickable text span that starts its Intent through BaseActivity.startMyActivity. It draws in a
 * chosen colour or the link colour, always without underline.
 */
package com.elvavan.cnmeach.common.util.spannable;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;

public class IntentClickSpan extends ClickableSpan {

    private BaseActivity activity;
    private Intent       intent;
    /**
     * -1 means no colour was given; updateDrawState then uses the paint's link colour.
     */
    int                  textColor = -1;

    public IntentClickSpan(int color, BaseActivity activity, Intent intent) {
        if (color != -1) {
            this.textColor = color;
        }

        // The parameter is already typed BaseActivity, so this check throws only when activity is
        // null.
        if (!(activity instanceof BaseActivity)) {
            throw new IllegalArgumentException("老子要baseactivity");
        }

        this.activity = activity;
        this.intent = intent;
    }

    public IntentClickSpan(BaseActivity activity, Intent intent) {
        this(-1, activity, intent);
    }

    @Override
    public void onClick(View widget) {
        activity.startMyActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (textColor == -1)
            ds.setColor(ds.linkColor);
        else
            ds.setColor(textColor);
        ds.setUnderlineText(false);
    }

}
