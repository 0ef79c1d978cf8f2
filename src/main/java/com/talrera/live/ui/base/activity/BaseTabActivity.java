/*
 * Tab base activity that describes each tab with a Tab value object and serves tab fragments to a
 * pager from a private list. The adapter reads tabFragments on every call, so its count and items
 * follow whatever the list holds at that moment.
 */
package com.talrera.live.ui.base.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * tab选项卡父类界面
 */
public abstract class BaseTabActivity extends BaseTitleActivity {
    
    /**
     * Index of the current tab, which starts at the first tab.
     */
    protected int selectedTab = 0;
    
    private List<Fragment> tabFragments = new ArrayList<Fragment>();

    /**
     * Holds a tab's icon, background, normal and selected text colours, fragment and label. Only
     * the longer constructor sets the divider flag and its colour; with the shorter one, isDivide
     * stays false.
     */
    public class Tab {
        public Tab(Drawable icon, Drawable bg, int textColor, int selectedTextColor, Fragment fragment, String name) {
            this.icon = icon;
            this.defaultTextColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.bg = bg;
            this.fragment = fragment;
            this.name = name;
        }

        public Tab(Drawable icon, Drawable bg, int textColor, int selectedTextColor, Fragment fragment, String name, boolean isDivide, int divideColor) {
            this.icon = icon;
            this.bg = bg;
            this.defaultTextColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.fragment = fragment;
            this.name = name;
            this.isDivide = isDivide;
            this.divideColor=divideColor;
        }

        public Drawable icon;

        public Drawable bg;

        public int defaultTextColor;

        public int selectedTextColor;

        public Fragment fragment;

        public String name;

        public boolean isDivide = false;

        public int divideColor;
    }

    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        /**
         * Binds the adapter to this activity's support FragmentManager.
         */
        protected TabFragmentPagerAdapter() {
            super(BaseTabActivity.this.getSupportFragmentManager());
        }

    }
}
