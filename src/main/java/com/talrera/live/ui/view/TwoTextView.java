/*
 * Shows two TextViews whose text is built from a format pattern and a value, with the value
 * highlighted in the text_black_nick color. Color and size come from SettingNextView attributes
 * and are applied to both lines only when they differ from their defaults.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.utils.TextUiUtils;
import com.talrera.live.utils.dimen.DensityUtils;

public class TwoTextView extends RelativeLayout {

    private TextView firstText, secondText;
    private int highlightColor;
    private Context context;

    public TwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initViews because initViews reads the highlight color through this field;
        // in the reverse order the field would still be null.
        this.context = context;
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SettingNextView);
        // Color.BLACK doubles as the not-set marker, so an explicit black attribute leaves the
        // layout's own colors.
        int titleColor = a.getColor(R.styleable.SettingNextView_next_title_color, Color.BLACK);
        // 12 pixels is likewise the not-set marker. Any other value is truncated to int, converted
        // to sp for setTextSize, and applied to both lines.
        int titleSizePx = (int) a.getDimension(R.styleable.SettingNextView_next_title_size, 12);

        a.recycle();

        if (titleColor != Color.BLACK) {
            firstText.setTextColor(titleColor);
            secondText.setTextColor(titleColor);
        }
        if (titleSizePx != 12) {
            firstText.setTextSize(DensityUtils.pxToSp(context, titleSizePx));
            secondText.setTextSize(DensityUtils.pxToSp(context, titleSizePx));
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.livesdk_layout_two_text, this);

        firstText = (TextView) findViewById(R.id.text1);
        secondText = (TextView) findViewById(R.id.text2);

        highlightColor = context.getResources().getColor(R.color.text_black_nick);
    }

    public void setFirstText(String pre, String content) {
        // pre is a format pattern for the single content argument. For example, pre "%s fans" with
        // content "12" gives "12 fans", and that text plus the content string go to
        // TextUiUtils.highlightText with the highlight color.
        String text = String.format(pre, content);
        SpannableStringBuilder spannable = TextUiUtils.highlightText(highlightColor, text, content);

        firstText.setText(spannable);
    }

    public void setSecondText(String pre, String content) {
        String text = String.format(pre, content);
        SpannableStringBuilder spannable = TextUiUtils.highlightText(highlightColor, text, content);

        secondText.setText(spannable);
    }

    /**
     * Formats the same way but without highlighting, switches the whole second line to
     * text_pink_light, and places the diamond drawable at its right end at intrinsic size. The
     * pink color stays in effect for later setSecondText calls.
     */
    public void setSecondTextWithDiamond(String pre, String content) {
        String text = String.format(pre, content);

        secondText.setText(text);
        secondText.setTextColor(context.getResources().getColor(R.color.text_pink_light));
        Drawable drawableRight = context.getResources().getDrawable(R.drawable.livesdk_video_live_icon_popup_diamonds);
        secondText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
    }
}
