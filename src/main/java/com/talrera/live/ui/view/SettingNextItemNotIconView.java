package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

/**
 * 设置界面不带图标的一项：标题与右侧提示，点击提示时交给 clickListener
 */
public class SettingNextItemNotIconView extends RelativeLayout {

    private final TextView titleView;
    private final TextView hintView;
    View.OnClickListener clickListener;

    public SettingNextItemNotIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.livesdk_setting_next_item_view, this);
        findViewById(R.id.iv_icon).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);
        hintView.setOnClickListener(new SettingNextItemNotIconClickListener(this));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingNextView);
        titleView.setText(a.getString(R.styleable.SettingNextView_next_title));
        hintView.setText(a.getString(R.styleable.SettingNextView_next_hint));
        a.recycle();
    }

    public void setOnHintClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
    }
}
