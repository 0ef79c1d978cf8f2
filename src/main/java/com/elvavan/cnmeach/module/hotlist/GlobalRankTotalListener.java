/*
 * Switches to the area ranking when an area is known, and otherwise asks for one through
 * openRankLocation.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

class GlobalRankTotalListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankTotalListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        // With an area, the title becomes the area plus a fixed suffix and isShowArea makes the
        // handlers send area requests; without one, openRankLocation is called with "total".
        if( !StringUtil.isEmpty( activity.area ) )
        {
            activity.titleText.setText( activity.area + "总榜" );
            activity.isShowArea = true;
            activity.scheduleTabSelect( activity.currentTab );
            activity.refreshCurrentTab();
        }
        else
        {
            activity.openRankLocation( "total" );
        }
        
        // The popup is closed in both cases.
        if( activity.popupWindow != null )
        {
            activity.popupWindow.dismiss();
        }
    }
}
