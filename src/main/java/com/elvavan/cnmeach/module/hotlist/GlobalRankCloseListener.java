/*
 * Handles a click by calling the activity's openRankLocation with "total", dismissing its popup
 * window when one has been created, and then finishing the activity.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

class GlobalRankCloseListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankCloseListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        activity.openRankLocation( "total" );
        if( activity.popupWindow != null )
        {
            activity.popupWindow.dismiss();
        }
        activity.finish();
    }
}
