/*
 * Load-more click for the nabob list: it advances the nabob page window and posts arg1 223 to
 * loadHandler for the next page.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Message;
import android.view.View;

class GlobalRankLoadMoreListener2 implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankLoadMoreListener2( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        // The receiver re-enables this button only when a non-empty nabob batch arrives.
        activity.nabobMoreButton.setEnabled( false );
        activity.showLoadingProgress();
        // Both bounds move by one page: with start 0, end 20 and a page count of 20, the request
        // covers 20 to 40.
        activity.nabobStart += activity.defaultPageCount;
        activity.nabobEnd += activity.defaultPageCount;
        final Message msg = activity.loadHandler.obtainMessage();
        msg.arg1 = 223;
        activity.loadHandler.sendMessage( msg );
    }
}
