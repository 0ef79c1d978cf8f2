/*
 * Handler subclass that ignores every message it receives; messages sent to it are handled without
 * touching the activity.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

class GlobalRankNoOpHandler extends Handler
{
    final GlobalRankActivity   activity;
    
    GlobalRankNoOpHandler( final GlobalRankActivity activity )
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage( final Message msg )
    {
        
    }
}
