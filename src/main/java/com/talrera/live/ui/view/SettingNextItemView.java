/*
 * Builds a settings row like the icon variant but without a progress bar, inflating its own layout
 * and applying SettingNextView attributes in the constructor after initViews has looked up every
 * child. The title is set to white during inflation and then recolored from the attribute, whose
 * -1 default is itself opaque white. The hint color is applied only when the attribute holds a
 * value other than -1, and the public setters each adjust one child view directly.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

/**
 * 设置界面Item二级界面
 */
public class SettingNextItemView extends RelativeLayout {

    private TextView titleView, hintView;
    private ImageView iconView, arrowView;
    private View bottomDivider, topLine, bottomLine;
    private boolean showDivider = false;
    protected boolean enabled = true;
    private int longDividerType = 0;// 无长线/上长线/下长线/双长线
    OnRightTextClickListener onRightTextClickListener;

    public SettingNextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SettingNextView);
        String title = a.getString(R.styleable.SettingNextView_next_title);
        int icon = a.getResourceId(R.styleable.SettingNextView_next_icon, -1);
        int arrow = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);
        String hint = a.getString(R.styleable.SettingNextView_next_hint);
        showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);
        longDividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
        // -1 equals 0xFFFFFFFF, opaque white, so an absent title color still paints the title
        // white.
        int titleColor = a.getColor(R.styleable.SettingNextView_next_title_color, -1);
        int hintColor = a.getColor(R.styleable.SettingNextView_next_hint_color, -1);
        a.recycle();

        if (icon == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
        }
        // INVISIBLE rather than GONE, so the arrow's slot still takes space when no arrow resource
        // is set.
        if (arrow == -1) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setImageResource(arrow);
        }
        titleView.setText(title);

        setTitleTextColor(titleColor);

        hintView.setText(hint);
        // An explicit hint color of exactly white (-1) cannot be told apart from an absent
        // attribute, so it is skipped and the layout's hint color remains.
        if (-1 != hintColor)
            setHintTextColor(hintColor);
        setBottomDividerVisible(showDivider);
        // Values outside 0 to 3 leave both long lines as the layout declares them.
        switch (longDividerType) {
            case 0:
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                break;
            case 1:
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);

                break;
            case 2:
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    private void initViews() {
        inflate(getContext(), R.layout.livesdk_setting_next_item_view, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);
        bottomDivider = findViewById(R.id.bottom_divider);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        // The constructor's setTitleTextColor call overwrites this white right after initViews
        // returns.
        titleView.setTextColor(getResources().getColor(R.color.white));
        topLine = findViewById(R.id.line_top);
        bottomLine = findViewById(R.id.line_bottom);
        hintView.setOnClickListener(new SettingNextItemClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置View 是否可用
     *
     * @param enabled
     */
    public void setViewEnabled(boolean enabled) {
        // Both branches leave the title white; only its clickability and the row's enabled state
        // differ between enabled and disabled.
        this.enabled = enabled;
        if (enabled == true) {
            titleView.setTextColor(this.getResources().getColor(R.color.white));
            titleView.setClickable(false);
            setEnabled(true);
        } else {
            titleView.setTextColor(Color.WHITE);
            titleView.setClickable(true);
            setEnabled(false);
        }
    }

    public void setHintTextColor(int color) {
        hintView.setTextColor(color);
    }

    public void setHintBackground(Drawable drawable) {
        hintView.setBackgroundDrawable(drawable);
    }

    /**
     * 设置是否显示二级菜单界面底线
     *
     * @param visible
     */
    public void setBottomDividerVisible(boolean visible) {
        if (visible) {
            bottomDivider.setVisibility(VISIBLE);
        } else {
            bottomDivider.setVisibility(GONE);
        }
    }

    /**
     * 设置左侧显示的图片
     *
     * @param iconResource
     */
    public void setIconIV(int iconResource) {
        // Makes the icon visible again, undoing the GONE set when next_icon was absent. It draws
        // the resource as the view's background rather than its image, so the drawable stretches
        // to the view's bounds.
        iconView.setVisibility(VISIBLE);
        iconView.setBackground(this.getResources().getDrawable(iconResource));
    }

    /**
     * 设置二级菜单隐文字
     *
     * @param txt
     */
    public void setHintTxt(String txt) {
        // Null or empty input is ignored, so the hint cannot be cleared through this method.
        if (!TextUtils.isEmpty(txt)) {
            hintView.setText(txt);
        }
    }

    /**
     * Null or empty input is ignored and the current title stays.
     */
    public void setTitle(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            titleView.setText(txt);
        }
    }

    /**
     * 按钮形式
     *
     */
    public void setOnRightTextOnclick(OnRightTextClickListener l) {
        // Saves the listener and calls it once right away with the hint view, which resolves to
        // the onRightTextClick(TextView) overload. Passing null just clears the field.
        onRightTextClickListener = l;
        if (l != null)
            l.onRightTextClick(hintView);

    }

    public interface OnRightTextClickListener {
        void onRightTextClick(View v);

        void onRightTextClick(TextView btn);

    }
}
