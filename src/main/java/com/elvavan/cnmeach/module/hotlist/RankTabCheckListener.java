/*
 * Keeps the tab indicator and pager in step with the radio group when a tab is checked.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.widget.RadioGroup;

import com.elvavan.cnmeach.App;

class RankTabCheckListener implements RadioGroup.OnCheckedChangeListener{
    private final RankActivity activity;

    RankTabCheckListener(final RankActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        try {
            // checkedId is used as a child index, so the indicator and pager move only when such a
            // child exists.
            if (activity.tabGroup != null
                    && activity.tabGroup.getChildCount() > 0
                    && activity.tabGroup.getChildAt(checkedId) != null) {
                activity.updateTabIndicator(checkedId);
                activity.viewPager.setCurrentItem(checkedId);
            }

            // This runs on every change, even when the guard fails; exceptions from any step are
            // printed rather than thrown.
            App.getApplication(activity).getBitmapCache().recycleBitmaps(false, activity.rankTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
