/*
 * Click listener whose onClick does nothing, so a view given it takes no action when clicked.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

class GlobalRankNoOpClickListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankNoOpClickListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        
    }
}
