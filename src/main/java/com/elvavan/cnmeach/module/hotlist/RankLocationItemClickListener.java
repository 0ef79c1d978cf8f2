/*
 * List item handler on the location screen that acts on the tapped city name.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvavan.cnmeach.common.util.StringUtil;

class RankLocationItemClickListener implements AdapterView.OnItemClickListener
{
    final RankLocationActivity activity;
    
    RankLocationItemClickListener( final RankLocationActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick( final AdapterView<?> parent, final View view,
            final int position, final long id )
    {
        final ListView list = (ListView) parent;
        // The item is cast to String, so the list adapter must hold city strings.
        final String result = (String) list.getItemAtPosition( position );
        
        // With no bound area, the city is requested as a location; with one, it is returned at
        // once as the week result.
        if( StringUtil.isEmpty( activity.bindArea ) )
        {
            activity.requestCityLocation( result );
        }
        else
        {
            activity.returnWeekAreaResult( result );
        }
    }
}
