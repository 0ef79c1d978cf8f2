/*
 * Title bar click handler: the back view finishes the activity, the title layout opens the global
 * menu, and any other view id is ignored.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.R;

class GlobalRankTitleClickListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    
    GlobalRankTitleClickListener( final GlobalRankActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        switch( v.getId() )
        {
            case R.id.view_back:
                activity.finish();
                break;
            case R.id.layout_title:
                activity.loadGlobalMenu();
                break;
        }
    }
}
