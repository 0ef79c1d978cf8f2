/*
 * Handler serving the nabob side: arg1 222 loads a downloaded image path into nabobTopAvatar, and
 * arg1 223 requests a nabob page using the activity's current nabobStart and nabobEnd. Other arg1
 * values are ignored.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import net.dalrira.RankData;

class GlobalRankMeiliHandler extends Handler
{
    final GlobalRankActivity   activity;
    
    GlobalRankMeiliHandler( final GlobalRankActivity activity )
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage( final Message msg )
    {
        final GlobalRankActivity.RankStringPair pair;
        switch( msg.arg1 )
        {
            case 222:
            {
                // Only pair.value, the local path, is used; the file id in the key is ignored.
                pair = (GlobalRankActivity.RankStringPair) msg.obj;
                activity.loadCoverImage(activity.nabobTopAvatar , pair.value);
                break;
            }
            case 223:
            {
                // With no network nothing is sent and the message is dropped.
                if( App.isNetAviable() )
                {
                    // The RankData is built on both paths but is passed on only for the area
                    // request.
                    final RankData rankData = new RankData();
                    rankData.setArea( activity.area );
                    rankData.setType( "total" );
                    rankData.setRanking( "meili" );
                    // isShowArea chooses between the area rank broadcast with "meili" and the
                    // global NABOB_LIST_TYPE request; both receive the bounds as decimal strings.
                    if( activity.isShowArea )
                    {
                        activity.sendReqRankListBroadcast( rankData,
                                String.valueOf( activity.nabobStart ),
                                String.valueOf( activity.nabobEnd ) );
                    }
                    else
                    {
                        activity.sendRankRequest( GlobalRankActivity.NABOB_LIST_TYPE,
                                String.valueOf( activity.nabobStart ),
                                String.valueOf( activity.nabobEnd ) );
                    }
                }
                
                break;
            }
        
        }
    }
}
