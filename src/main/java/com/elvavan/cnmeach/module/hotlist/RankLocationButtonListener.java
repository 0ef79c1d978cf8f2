/*
 * Button handler on the location screen: with no bound area it requests a city location, and
 * otherwise it returns the bound area as the all-area result.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

class RankLocationButtonListener implements View.OnClickListener
{
    final RankLocationActivity activity;
    
    RankLocationButtonListener( final RankLocationActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( final View v )
    {
        if( StringUtil.isEmpty( activity.bindArea ) )
        {
            // An empty currentCity falls back to a fixed literal place name.
            if( StringUtil.isEmpty( activity.currentCity ) )
            {
                activity.requestCityLocation( "火星" );
            }
            else
            {
                activity.requestCityLocation( activity.currentCity );
            }
        }
        else
        {
            activity.returnAllAreaResult( activity.bindArea );
        }
    }
}
