/*
 * Pull-to-refresh handler that works on the greet list fields: it resets the greet page window
 * when reloading from the top and posts arg1 223 to loadHandler.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;

class GlobalRankMeiliRefreshListener implements PullToRefreshBase.OnRefreshListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankMeiliRefreshListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        // Offline, the refresh is completed at once and no request is posted.
        if( !App.isNetAviable() )
        {
            activity.greetRefreshList.onRefreshComplete();
        }
        else
        {
            final int mode = activity.greetRefreshList.getCurrentMode();
            // mode 1 reloads from the top, mode 2 is not served here
            if( mode == 1 )
            {
                // Resetting the window to 0..20 and clearing the header makes the next received
                // batch a first page that refills the top three.
                activity.greetStart = 0;
                activity.greetEnd = 20;
                activity.greetTopUsers.clear();
                activity.greetList.clear();
            }
            else if( mode == 2 )
            {
                activity.greetRefreshList.onRefreshComplete();
                return;
            }
            // Any mode other than 1 and 2 posts the request without resetting the window.
            final Message msg = activity.loadHandler.obtainMessage();
            msg.arg1 = 223;
            activity.loadHandler.sendMessage( msg );
        }
    }
}
