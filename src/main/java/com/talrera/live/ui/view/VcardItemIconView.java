/*
 * A compound row view with a left icon, a title, a hint, a tappable look label, an arrow, a bottom
 * divider, and full-width top and bottom lines, set up from SettingNextView XML attributes. The
 * constructor inflates and binds the children in initView, then reads and applies the attributes.
 * Only the look label is clickable through VcardItemIconClickListener. Its clicks go to the
 * listener registered with setOnRightTextOnclick, which is also given the hint view at
 * registration. setLookText turns the look label into plain text and hides the hint.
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

public class VcardItemIconView extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView hintView;
    private ImageView arrowView;
    private TextView lookView;
    private View topLine;
    private View bottomLine;
    private View bottomDivider;
    private boolean showDivider = false;
    protected boolean enabled = true;
    /**
     * Read on each click of the look label. While it is null, clicks do nothing.
     */
    OnRightTextClickListener rightTextListener;
    /**
     * Selects which full-width lines show: 0 none, 1 top, 2 bottom, 3 both. Other values keep the
     * layout's visibility.
     */
    int longDividerType=0;

    public VcardItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingNextView);
        String title = a.getString(R.styleable.SettingNextView_next_title);
        // -1 means the attribute is absent. A missing icon is removed from layout with GONE, while
        // a missing arrow is made INVISIBLE and keeps its space.
        int icon = a.getResourceId(R.styleable.SettingNextView_next_icon, -1);
        int arrow = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);
        int look = a.getResourceId(R.styleable.SettingNextView_next_look, -1);
        String hint = a.getString(R.styleable.SettingNextView_next_hint);
        showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);
        longDividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();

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
        if (look == -1) {
            // Without a look attribute, the label has no background drawable.
            lookView.setBackground(null);
        } else {
            lookView.setBackgroundResource(look);
        }
        titleView.setText(title);
        hintView.setText(hint);
        setShowDivider(showDivider);
        switch (longDividerType){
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

    private void initView() {
        inflate(getContext(), R.layout.livesdk_layout_vcard_item_icon_view, this);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);
        lookView = (TextView) findViewById(R.id.tv_look);
        bottomDivider = findViewById(R.id.bottom_divider);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        // This is the default title color. setViewEnabled later replaces it with nick black or
        // gray.
        titleView.setTextColor(getResources().getColor(R.color.text_deep_gray));
        topLine=findViewById(R.id.line_top);
        bottomLine=findViewById(R.id.line_bottom);
        // Only the look label receives the click listener, not the whole row.
        lookView.setOnClickListener(new VcardItemIconClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * When enabled, the title turns nick black and is not clickable. When disabled, the title
     * turns gray and becomes clickable, so it consumes its own taps while the row itself is
     * disabled.
     */
    public void setViewEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            titleView.setTextColor(getResources().getColor(R.color.text_black_nick));
            titleView.setClickable(false);
            setEnabled(true);
        } else {
            titleView.setTextColor(Color.GRAY);
            titleView.setClickable(true);
            setEnabled(false);
        }
    }

    public void setLookBackground(int drawable) {
        lookView.setBackgroundResource(drawable);
    }

    public void setLookBackground(Drawable drawable) {
        lookView.setBackground(drawable);
    }

    public void setHintTextColor(int color) {
        hintView.setTextColor(color);
    }

    public void setHintBackground(Drawable drawable) {
        hintView.setBackgroundDrawable(drawable);
    }

    public void setShowDivider(boolean show) {
        if (show) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    public void setHintText(String hint) {
        // Null or empty hints are ignored, leaving the current text. setTitle below does the same.
        if (!TextUtils.isEmpty(hint)) {
            hintView.setText(hint);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setLookText(String text){
        // The hint is removed from layout and the look label loses its background, so the label
        // shows plain deep-gray text.
        hintView.setVisibility(GONE);
        lookView.setBackground(null);
        lookView.setTextColor(getResources().getColor(R.color.text_deep_gray));
        lookView.setText(text);
    }

    public void setOnRightTextOnclick(OnRightTextClickListener listener){
        rightTextListener = listener;
        if(listener != null){
            // The hint view is passed to the listener at once, before any click.
            listener.onRightHintReady(hintView);
        }
    }

    public interface OnRightTextClickListener{
        void onRightHintReady(TextView hintView);
        void onRightTextClick(View view);
    }

    public String getTitleText() {
        // Both getters trim the text, so "  abc " returns "abc".
        return titleView.getText().toString().trim();
    }

    public String getHintTitleText() {
        return hintView.getText().toString().trim();
    }

    public void setLeftIcon(int id){
        // This sets only the image, not the visibility, so an icon made GONE by a missing
        // attribute stays hidden.
        iconView.setImageResource(id);
    }

}
