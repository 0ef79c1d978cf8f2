/*
 * Filters the city list as the user types and reloads the full list when the text is cleared.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.text.Editable;
import android.text.TextWatcher;

class RankLocationSearchWatcher implements TextWatcher
{
    final RankLocationActivity activity;
    
    RankLocationSearchWatcher( final RankLocationActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged( final CharSequence s, final int start,
            final int count, final int after )
    {
    }
    
    @Override
    public void onTextChanged( final CharSequence s, final int start,
            final int before, final int count )
    {
        // Matches only narrow the list: cities is replaced by cityResults, which grows until
        // cleared. Example: cities [A1, A2, B1] and text "A" leave [A1, A2]; deleting back to an
        // empty string is the only way to widen it again.
        if( s.toString() != null && !"".equals( s.toString() ) )
        {
            // Text of spaces only trims to an empty string, which every city contains, so all
            // remaining cities are kept.
            final String match = s.toString().trim();
            for( int i = 0; i < activity.cities.size(); i++ )
            {
                if( activity.cities.get( i ).contains( match)
                        && !activity.cityResults.contains( activity.cities
                                .get( i ) ) )
                {
                    activity.cityResults.add( activity.cities.get( i ) );
                }
            }
            activity.cities.clear();
            activity.cities.addAll( activity.cityResults );
            activity.cityAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void afterTextChanged( final Editable s )
    {
        // Only empty text resets: both lists are cleared and loadCityList refills cities.
        if( "".equals( s.toString() ) )
        {
            activity.cities.clear();
            activity.cityResults.clear();
            activity.loadCityList();
        }
    }
}
