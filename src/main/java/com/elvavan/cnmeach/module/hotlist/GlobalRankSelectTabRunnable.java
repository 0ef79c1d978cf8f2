/*
 * Switches the activity to one tab by marking tabs loaded, selecting the tab, moving the pager,
 * clicking that tab's button and then showing loading progress.
 */
package com.elvavan.cnmeach.module.hotlist;


class GlobalRankSelectTabRunnable implements Runnable
{
    final GlobalRankActivity   activity;
    final int                  index;
    
    GlobalRankSelectTabRunnable( final GlobalRankActivity activity,
            final int index )
    {
        super();
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void run()
    {
        activity.markTabsLoaded();
        activity.selectTab( index );
        activity.viewPager.setCurrentItem( index );
        // index must be a valid position in tabButtons, or get throws.
        activity.tabButtons.get( index ).performClick();
        activity.showLoadingProgress();
    }
}
