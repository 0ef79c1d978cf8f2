/*
 * Tabbed-page base activity in which a RadioGroup of tabs marks the current page and a pager
 * adapter serves the fragments array. Selecting a tab restyles the previous tab as normal and
 * gives the new one the selected colour and underline. Each underline is tabWidth divided by the
 * number of fragments wide, so tabGroup, fragments and tabWidth must be set before these methods
 * run.
 */
package com.talrera.live.ui.base.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.talrera.live.R;

/**
 * 包含选项卡的父界面
 * A subclass sets tabGroup, fragments and tabWidth before a tab is selected or titled.
 */
public abstract class BasePageViewActivity extends BaseTitleActivity {
    protected RadioGroup tabGroup;
    protected Fragment[] fragments;
    private int selectedTabIndex = 0;
    protected int tabWidth;

    public RelativeLayout rl_topView;

    /**
     * Updates selectedTabIndex first, so that setTabTile on the old index sees that tab as
     * unselected and draws the normal style.
     */
    public void setTabSelected(int index) {
        int oldIndex = selectedTabIndex;
        selectedTabIndex = index;
        if (oldIndex != index) {
            setTabTile(oldIndex, ((RadioButton) tabGroup.getChildAt(oldIndex)).getText().toString());
        }
        tabGroup.check(index);
        RadioButton rb = (RadioButton) tabGroup.getChildAt(index);
        rb.setTextColor(getResources().getColor(R.color.tab_text_selected));
        Drawable underline = getResources().getDrawable(R.drawable.livesdk_shape_tab_selected);
        // With tabWidth 1080 and three fragments each underline is 360 px wide; integer division
        // drops any remainder.
        underline.setBounds(0, 0, tabWidth / fragments.length, underline.getIntrinsicHeight());
        rb.setCompoundDrawables(null, null, null, underline);
    }

    public void setTabTile(int index, String title) {
        RadioButton rb = (RadioButton) tabGroup.getChildAt(index);
        rb.setText(title);
        rb.setTextColor(getResources().getColor(R.color.radioButton_text));
        Drawable underline = getResources().getDrawable(R.drawable.livesdk_shape_tab_normal);
        underline.setBounds(0, 0, tabWidth / fragments.length, underline.getIntrinsicHeight());
        rb.setCompoundDrawables(null, null, null, underline);
        // When the retitled tab is the selected one, the normal style applied just above is
        // replaced with the selected colour and underline.
        if (index == selectedTabIndex) {
            rb.setTextColor(getResources().getColor(R.color.tab_text_selected));
            Drawable selectedUnderline = getResources().getDrawable(R.drawable.livesdk_shape_tab_selected);
            selectedUnderline.setBounds(0, 0, tabWidth / fragments.length, selectedUnderline.getIntrinsicHeight());
            rb.setCompoundDrawables(null, null, null, selectedUnderline);
        }
    }


    /**
     * Serves fragments by position from the shared fragments array through the activity's support
     * FragmentManager.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        protected TabFragmentPagerAdapter() {
            super(BasePageViewActivity.this.getSupportFragmentManager());
        }

    }
}
