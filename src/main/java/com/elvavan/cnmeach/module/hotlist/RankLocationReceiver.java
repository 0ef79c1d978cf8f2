/*
 * Handles the location screen's broadcasts: the all-locations result fills the city list, and a
 * set-location result binds and saves the area and returns it to the caller. A code extra of 0
 * means success; a missing code reads as -1 and is ignored. After saving, areaFrom picks the
 * result method: "week" calls returnWeekAreaResult, "total" calls returnAllAreaResult, and any
 * other or empty value returns nothing.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

import net.dalrira.RankLocation;

class RankLocationReceiver extends BroadcastReceiver
{
    final RankLocationActivity activity;
    
    RankLocationReceiver( final RankLocationActivity activity )
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onReceive( final Context context,
            final Intent intent )
    {
        final String action = intent.getAction();
        
        if( action.equals( Events.NOTIFY_UI_LOCATION_ALL ) )
        {
            final int code = intent.getIntExtra( "code", -1 );
            
            if( code == 0 )
            {
                final ArrayList<String> areaResult = intent
                        .getStringArrayListExtra( "areaList" );
                
                // Areas are appended rather than replacing the list, so a repeated broadcast adds
                // them again.
                activity.cities.addAll( areaResult );
                activity.cityAdapter.notifyDataSetChanged();
            }
        }
        else if( action.equals( Events.NOTIFY_UI_SET_RANK_LOCATION ) )
        {
            final int code = intent.getIntExtra( "code", -1 );
            
            if( code == 0 )
            {
                final RankLocation rankLocation = (RankLocation) intent
                        .getSerializableExtra( "rankLocation" );
                if( rankLocation != null )
                {
                    // The area is bound in App and saved under "bind_erea" before areaFrom is
                    // checked, so it is stored even when no result method runs.
                    App.setBindErea( rankLocation.getArea() );
                    App.settings
                            .edit()
                            .putString( "bind_erea", rankLocation.getArea() )
                            .commit();
                    if( !StringUtil.isEmpty( activity.areaFrom )
                            && activity.areaFrom.equals( "week" ) )
                    {
                        activity.returnWeekAreaResult( rankLocation.getArea() );
                    }
                    else if( !StringUtil.isEmpty( activity.areaFrom )
                            && activity.areaFrom.equals( "total" ) )
                    {
                        activity.returnAllAreaResult( rankLocation.getArea() );
                    }
                }
            }
        }
    }
}
