/*
 * Opens the play screen through the WebViewManager singleton, passing a type code chosen from the
 * activity's current tab.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.common.util.WebViewManager;

class GlobalRankPlayButtonListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankPlayButtonListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        int type;
        // Tab 0 maps to 7, tab 1 to 8, and any other tab index to 4.
        switch( activity.currentTab )
        {
            case 0:
            {
                type = 7;
                break;
            }
            case 1:
            {
                type = 8;
                break;
            }
            default:
            {
                type = 4;
                break;
            }
        }
        // The activity itself is passed as the context for the launch.
        WebViewManager.getInstance().gotoPlayMeachActivity( activity, type );
    }
}
