/*
 * A compound view showing an age text and a sex icon from the layout it inflates into itself. The
 * XML attributes text_age, text_background and sex_icon set the initial values. A resource id of
 * -1 or an empty age keeps the layout's own value.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

/**
 * 设置年龄和性别
 */
public class SetAgeSexView extends RelativeLayout {

    private Context context;
    private View rootView;

    private TextView ageText;
    private ImageView sexIcon;

    public SetAgeSexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With this as the parent, inflate returns this view, so rootView and backgrounds set
        // through it apply to the whole widget.
        rootView = View.inflate(context, R.layout.livesdk_layout_age_sex, this);
        sexIcon = (ImageView) findViewById(R.id.iv_view_sex);
        ageText = (TextView) findViewById(R.id.tv_view_age);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SetAgeSexView);
        String age = arr.getString(R.styleable.SetAgeSexView_text_age);
        int textBackground = arr.getResourceId(R.styleable.SetAgeSexView_text_background, -1);
        int sexResource = arr.getResourceId(R.styleable.SetAgeSexView_sex_icon, -1);
        // Values are copied out before recycling the TypedArray, which must not be read
        // afterwards.
        arr.recycle();

        if (textBackground != -1) rootView.setBackgroundResource(textBackground);
        if (sexResource != -1) sexIcon.setImageResource(sexResource);
        if (!TextUtils.isEmpty(age)) ageText.setText(age);
    }

    /**
     * 设置文字颜色
     *
     * @param color 字体颜色
     */
    public void setTextColor(int color) {
        ageText.setTextColor(color);
    }

    public void setViewBackground(Drawable drawable) {
        rootView.setBackgroundDrawable(drawable);
    }
}
