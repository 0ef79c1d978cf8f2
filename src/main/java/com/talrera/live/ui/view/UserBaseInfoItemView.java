/*
 * A compound row view inflated from a layout, with a title, a hint, an arrow, a bottom divider,
 * and full-width top and bottom lines, configured from SettingNextView XML attributes. The
 * constructor inflates and binds the children in initView first, then reads and applies the
 * attributes, so the child fields are set before any of them is used. A click anywhere on the row
 * reaches the listener given to setOnRightTextOnclick. That listener is also handed the hint view
 * when it is registered.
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

public class UserBaseInfoItemView extends RelativeLayout {
    private TextView titleView;
    private TextView hintView;
    private ImageView arrowView;
    private View topLine;
    private View bottomLine;
    private View bottomDivider;
    private boolean showDivider = false;
    protected boolean enabled = true;
    /**
     * Read by UserBaseInfoItemClickListener on each click. While it is null, clicks are ignored.
     */
    OnRightTextClickListener rightTextListener;
    /**
     * Selects which full-width lines show: 0 none, 1 top, 2 bottom, 3 both. Any other value leaves
     * their layout visibility unchanged.
     */
    int longDividerType = 0;

    public UserBaseInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs before the attributes are read, so the child views exist when the
        // attribute values are applied to them.
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingNextView);
        String title = a.getString(R.styleable.SettingNextView_next_title);
        // -1 marks a missing arrow attribute. The arrow is then made INVISIBLE, so it keeps its
        // space.
        int arrow = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);
        String hint = a.getString(R.styleable.SettingNextView_next_hint);
        showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);
        longDividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
        // The white field initializers run right after super(), so these reads always replace them
        // with the attribute value or black.
        titleColor = a.getColor(R.styleable.SettingNextView_next_title_color, Color.BLACK);
        hintColor = a.getColor(R.styleable.SettingNextView_next_hint_color, Color.BLACK);
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();

        if (arrow == -1) {
            arrowView.setVisibility(INVISIBLE);
        } else {
            arrowView.setImageResource(arrow);
        }
        // Black is the default, so an explicit black in XML counts as unset and the title keeps
        // the deep gray set in initView.
        if (titleColor != Color.BLACK) {
            titleView.setTextColor(titleColor);
        }
        if (hintColor != Color.BLACK) {
            hintView.setTextColor(hintColor);
        }

        // A missing attribute gives null from getString, and the TextView then shows empty text.
        titleView.setText(title);
        hintView.setText(hint);

        setShowDivider(showDivider);
        switch (longDividerType) {
            case 0:
                // For example, type 2 hides the top line and shows the bottom one.
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(GONE);
                break;
            case 1:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(GONE);
                break;
            case 2:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(VISIBLE);
                break;
            case 3:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(VISIBLE);
                break;
        }
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    private int titleColor = Color.WHITE;
    private int hintColor = Color.WHITE;

    private void initView() {
        inflate(getContext(), R.layout.livesdk_layout_user_baseinfo_item_view, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);
        bottomDivider = findViewById(R.id.bottom_divider);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        // This default title color stays unless a non-black title color attribute is given.
        titleView.setTextColor(getResources().getColor(R.color.text_deep_gray));
        topLine = findViewById(R.id.line_top);
        bottomLine = findViewById(R.id.line_bottom);
        // The whole row is the click target, not only the hint.
        setOnClickListener(new UserBaseInfoItemClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHintTextColor(int color) {
        hintView.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setHintBackground(Drawable drawable) {
        hintView.setBackground(drawable);
    }

    public void setShowDivider(boolean show) {
        if (show) {
            bottomDivider.setVisibility(VISIBLE);
        } else {
            bottomDivider.setVisibility(GONE);
        }
    }

    public void setHintText(String hint) {
        // Null or empty text is ignored, so the previous hint stays. setTitle below behaves the
        // same way.
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setOnRightTextOnclick(OnRightTextClickListener listener) {
        rightTextListener = listener;
        if (listener != null) {
            // The hint view is handed to the new listener at once, so it can work on the hint
            // before any click.
            listener.onRightHintReady(hintView);
        }
    }

    public interface OnRightTextClickListener {
        void onRightHintReady(TextView hintView);

        void onRightTextClick(View view);
    }

    public String getTitleText() {
        // Both getters return trimmed text, so a hint of "  abc " reads back as "abc".
        return titleView.getText().toString().trim();
    }

    public String getHintTitleText() {
        return hintView.getText().toString().trim();
    }
}
