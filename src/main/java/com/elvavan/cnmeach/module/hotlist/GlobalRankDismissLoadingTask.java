/*
 * Runs the activity's dismissLoadingProgress and keeps no state other than the activity reference.
 */
package com.elvavan.cnmeach.module.hotlist;

class GlobalRankDismissLoadingTask implements Runnable
{
    final GlobalRankActivity   activity;
    
    GlobalRankDismissLoadingTask( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.dismissLoadingProgress();
    }
}
