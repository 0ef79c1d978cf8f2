/*
 * Closes the popup and, only when no area is stored, calls openRankLocation with "week"; with an
 * area set, the click does nothing more.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

class GlobalRankWeekListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankWeekListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        // Dismissed before the area check, so the popup closes in both cases.
        if( activity.popupWindow != null )
        {
            activity.popupWindow.dismiss();
        }
        
        if( StringUtil.isEmpty( activity.area ) )
        {
            activity.openRankLocation( "week" );
        }
    }
}
