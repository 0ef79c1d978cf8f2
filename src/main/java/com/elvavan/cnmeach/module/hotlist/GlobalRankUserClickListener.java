/*
 * Opens the profile screen of one ranked user when that user's view is tapped.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.RankingUser;

class GlobalRankUserClickListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    /**
     * The user is fixed at construction, so each listed user gets its own listener.
     */
    final RankingUser          user;
    
    GlobalRankUserClickListener( final GlobalRankActivity activity,
            final RankingUser user )
    {
        this.activity = activity;
        this.user = user;
    }
    
    @Override
    public void onClick( final View v )
    {
        // resumed acts as a one-tap guard: it is cleared before the screen starts, so further taps
        // do nothing until resumed is set true again.
        if( activity.resumed )
        {
            activity.resumed = false;
            // Only sex, nick and jid are copied into the User sent as the "user" extra.
            final User info = new User();
            info.setSex( user.getSex() );
            info.setNick( user.getNick() );
            info.setJid( user.getJid() );
            final Intent intent = new Intent();
            // isMe decides between the NewPersonInfo and NewFriendInfo screens.
            if( activity.isMe( info.getJid() ) )
            {
                intent.setClass( activity, NewPersonInfo.class );
            }
            else
            {
                intent.setClass( activity, NewFriendInfo.class );
            }
            intent.putExtra( "user", info );
            // The intent is started through the activity's startMyActivity.
            activity.startMyActivity( intent );
        }
    }
}
