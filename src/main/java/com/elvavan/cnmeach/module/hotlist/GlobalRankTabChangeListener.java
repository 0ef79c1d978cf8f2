/*
 * Keeps the pager in step with the tab group and deactivates the activity's bitmap cache tag on
 * every checked change.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.widget.RadioGroup;

import com.elvavan.cnmeach.App;

class GlobalRankTabChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankTabChangeListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged( final RadioGroup group,
            final int checkedId )
    {
        try
        {
            // checkedId is used directly as both a child index and a page index, so a change is
            // applied only when the group has a child at that position.
            if( activity.tabGroup != null
                    && activity.tabGroup.getChildCount() > 0
                    && activity.tabGroup.getChildAt( checkedId ) != null )
            {
                activity.selectTab( checkedId );
                activity.viewPager.setCurrentItem( checkedId );
            }
            // The cache tag is deactivated even when no tab was selected; any exception is printed
            // and swallowed.
            App.getApplication( activity ).getBitmapCache()
                    .setTagActive( false, activity.TAG );
        }
        catch( final Exception e )
        {
            e.printStackTrace();
        }
    }
}
