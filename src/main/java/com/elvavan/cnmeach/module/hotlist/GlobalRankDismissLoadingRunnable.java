/*
 * Runnable whose only work is calling dismissLoadingProgress on the activity it was built with.
 */
package com.elvavan.cnmeach.module.hotlist;

class GlobalRankDismissLoadingRunnable implements Runnable
{
    final GlobalRankActivity   activity;
    
    GlobalRankDismissLoadingRunnable( final GlobalRankActivity activity )
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.dismissLoadingProgress();
    }
}
