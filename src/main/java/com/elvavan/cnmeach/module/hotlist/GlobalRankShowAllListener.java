/*
 * Switches to the global ranking: sets a fixed title, clears isShowArea so the handlers send
 * global rank requests, reschedules and refreshes the current tab, then closes the popup.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

class GlobalRankShowAllListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankShowAllListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        activity.titleText.setText( "全球总榜" );
        activity.isShowArea = false;
        activity.scheduleTabSelect( activity.currentTab );
        activity.refreshCurrentTab();
        
        if( activity.popupWindow != null )
        {
            activity.popupWindow.dismiss();
        }
    }
}
