/*
 * Keeps the two skill tab labels in step with the pager: the selected page's tab gets the
 * left_menu_tv_on color and the other gets item_left_text_bg.
 */
package com.elvavan.cnmeach.common.dialog;

import android.support.v4.view.ViewPager;

import com.elvavan.cnmeach.R;

class SkillPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlazaUserSkillDialog dialog;

    SkillPageChangeListener(PlazaUserSkillDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Scroll progress is not used; only the page that ends up selected changes the tabs.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 highlights the normal tab; any other position, not only 1, highlights the super
        // tab.
        if (position == 0) {
            dialog.normalSkillTab.setTextColor(dialog.context.getResources().getColor(R.color.left_menu_tv_on));
            dialog.superSkillTab.setTextColor(dialog.context.getResources().getColor(R.color.item_left_text_bg));
        } else {
            dialog.normalSkillTab.setTextColor(dialog.context.getResources().getColor(R.color.item_left_text_bg));
            dialog.superSkillTab.setTextColor(dialog.context.getResources().getColor(R.color.left_menu_tv_on));
        }
    }
}
