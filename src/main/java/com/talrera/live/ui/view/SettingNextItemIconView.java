/*
 * Builds a settings row by inflating a layout with a left icon, a title, right-side hint text, an
 * arrow, a progress bar and divider lines, then configures them from SettingNextView XML
 * attributes in the constructor. initViews must run before the attributes are applied, because
 * every setter writes to the child views it looks up. After construction, callers change the row
 * through the public setters, each of which writes straight to one child view. The hint view also
 * gets a click listener built around this row.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.utils.dimen.DensityUtils;

/**
 * 设置界面Item二级界面
 */
public class SettingNextItemIconView extends RelativeLayout {

    private TextView titleView, hintView;
    private ImageView iconView, arrowView;
    private View bottomDivider, topLine, bottomLine;
    private boolean showDivider = false, showProgress = false;
    private ProgressBar progressBar;
    protected boolean enabled = true;
    /**
     * Read once from XML and used only by the constructor's switch below; changing this field
     * later has no visible effect.
     */
    int longDividerType = 0;// 无长线/上长线/下长线/双长线
    OnRightTextClickListener onRightTextClickListener;

    public SettingNextItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SettingNextView);
        String title = a.getString(R.styleable.SettingNextView_next_title);
        // -1 marks an unset resource id for both the icon and the arrow; it is tested below to
        // hide them.
        int icon = a.getResourceId(R.styleable.SettingNextView_next_icon, -1);
        int arrow = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);
        String hint = a.getString(R.styleable.SettingNextView_next_hint);
        showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);
        showProgress = a.getBoolean(R.styleable.SettingNextView_next_show_progress, false);
        longDividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
        // The -1 default is the int form of 0xFFFFFFFF, opaque white, so without this attribute
        // setTitleTextColor below turns the title white.
        int titleColor = a.getColor(R.styleable.SettingNextView_next_title_color, -1);
        // The default of 16 acts as a not-set marker: the size changes only when the attribute
        // resolves to a pixel value other than 16. getDimension's float is truncated, so 16.7px
        // also counts as unset.
        int titleSizePx = (int) a.getDimension(R.styleable.SettingNextView_next_title_size, 16);
        int hintSizePx = (int) a.getDimension(R.styleable.SettingNextView_next_title_size, 14);

        // The TypedArray is recycled after all reads, so no attribute may be read past this point.
        a.recycle();

        // GONE removes the icon's layout space entirely, while the arrow below is made INVISIBLE
        // and keeps its space.
        if (icon == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
        }
        if (arrow == -1) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setImageResource(arrow);
        }
        // Pixels are converted back to sp because TextView.setTextSize(float) reads its argument
        // as sp; passing pixels directly would enlarge the text again on dense screens.
        if (titleSizePx != 16) {
            titleView.setTextSize(DensityUtils.pxToSp(context, titleSizePx));
        }
        if (hintSizePx != 14) {
            hintView.setTextSize(DensityUtils.pxToSp(context, hintSizePx));
        }
        titleView.setText(title);
        hintView.setText(hint);
        setTitleTextColor(titleColor);
        setBottomDividerVisible(showDivider);
        setProgressVisible(showProgress);

        // Values outside 0 to 3 match no case, so both long lines stay as the inflated layout
        // declares them.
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

    private void initViews() {
        inflate(getContext(), R.layout.livesdk_setting_next_item_icon_view, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);
        bottomDivider = findViewById(R.id.bottom_divider);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        topLine = findViewById(R.id.line_top);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        bottomLine = findViewById(R.id.line_bottom);
        // The hint text on the right is the only child given a click listener here.
        hintView.setOnClickListener(new SettingNextItemIconClickListener(this));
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
        // The field keeps the requested state. Enabling restores the text_black_nick title color
        // and disabling turns it grey, and in both cases the row's own enabled flag follows
        // through setEnabled.
        this.enabled = enabled;
        if (enabled == true) {
            titleView.setTextColor(this.getResources().getColor(R.color.text_black_nick));
            titleView.setClickable(false);
            setEnabled(true);
        } else {
            titleView.setTextColor(Color.GRAY);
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
     * 设置右侧文字是否显示为进度条
     *
     * @param visible
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only changes the bar's value; the bar stays hidden unless setProgressVisible(true) or the
     * show_progress attribute turned it on.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 设置二级菜单显示文本
     *
     * @param txt
     */
    public void setHintText(String txt) {
        // Null or empty text is ignored, so this cannot clear the hint and the existing text
        // stays.
        if (!TextUtils.isEmpty(txt)) {
            hintView.setText(txt);
        }
    }

    /**
     * 设置左侧文字
     *
     * @param txt
     */
    public void setTitle(String txt) {
        // Null or empty text is ignored, so the title cannot be cleared through this method.
        if (!TextUtils.isEmpty(txt)) {
            titleView.setText(txt);
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Stores the listener and immediately invokes it once with the hint view. Because hintView is
     * declared as a TextView, Java resolves the call to the onRightTextClick(TextView) overload,
     * not the View one. Passing null only clears the stored field.
     */
    public void setOnRightTextOnclick(OnRightTextClickListener l) {
        onRightTextClickListener = l;
        if (l != null)
            l.onRightTextClick(hintView);

    }

    /**
     * Implementers must supply both overloads, although the call made in this class reaches only
     * the TextView one.
     */
    public interface OnRightTextClickListener {
        void onRightTextClick(View v);

        void onRightTextClick(TextView btn);
    }

    /**
     * 获取左侧labl
     *
     * @return
     */
    public String getTitleText() {
        // Returns the displayed title with leading and trailing whitespace removed, so it can
        // differ from the string passed to setTitle.
        return titleView.getText().toString().trim();
    }

    /**
     * 获取二级菜单显示的文字
     *
     * @return
     */
    public String getHintTitleText() {
        return hintView.getText().toString().trim();
    }

    /**
     * Unlike the constructor's attribute path, this does not change visibility, so an icon hidden
     * because next_icon was absent stays GONE.
     */
    public void setLeftIcon(int iconResource) {
        iconView.setImageResource(iconResource);
    }

}
