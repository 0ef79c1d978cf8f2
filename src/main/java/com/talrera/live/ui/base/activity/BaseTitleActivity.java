/*
 * Title-bar base activity. It supplies the custom action bar layout, which BaseSlidActivity
 * inflates into the title frame, and then in onViewsReady finds the title text, back icon and
 * right-hand area. The back icon finishes the activity, and helpers set the title, swap the back
 * icon and place one text button on the right.
 */
package com.talrera.live.ui.base.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.live.R;

public abstract class BaseTitleActivity extends BaseSlidActivity {
    protected TextView titleText;

    protected ImageView backIcon;

    protected LinearLayout rightLayout;

    @Override
    protected int getTitleLayoutId() {
        return R.layout.livesdk_custom_action_bar;
    }


    @Override
    protected void onViewsReady() {
        // Runs after initSlidViews, so the action bar views are already in the hierarchy when they
        // are looked up.
        super.onViewsReady();
        titleText = (TextView) findViewById(R.id.bar_title);
        backIcon = (ImageView) findViewById(R.id.bar_icon_back);
        rightLayout = (LinearLayout) findViewById(R.id.title_bar_right_layout);

        backIcon.setOnClickListener(new TitleBackListener(this));
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    protected void setTitleText(int resId) {
        titleText.setText(resId);
    }

    /**
     * 设置返回图标
     */
    protected void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
        // Replaces the click listener with one that likewise just calls finish.
        backIcon.setOnClickListener(new TitleBackButtonListener(this));
    }

    protected void addRightTextButton(String title, View.OnClickListener listener) {
        // Clears the area first, so at most one right button exists and a second call replaces the
        // first.
        rightLayout.removeAllViews();
        TextView rightText = new TextView(this);
        // Pads the text left and right by the title_padding dimension, with no vertical padding.
        rightText.setPadding(getResources().getDimensionPixelSize(R.dimen.title_padding), 0, getResources().getDimensionPixelSize(R.dimen.title_padding), 0);
        rightText.setTextColor(Color.WHITE);
        rightText.setOnClickListener(listener);
        rightText.setGravity(Gravity.CENTER);
        rightText.setText(title);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
