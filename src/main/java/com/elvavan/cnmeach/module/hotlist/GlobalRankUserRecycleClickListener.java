/*
 * Opens a ranked user's profile, choosing NewPersonInfo when isMe accepts the user's jid and
 * NewFriendInfo otherwise, and adds the boolean given at construction as an extra.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.RankingUser;

/**
 * Like GlobalRankUserClickListener, but also passes a "recycle" flag to the profile screen.
 */
class GlobalRankUserRecycleClickListener implements View.OnClickListener
{
    final GlobalRankActivity   activity;
    final RankingUser          user;
    /**
     * Sent unchanged as the boolean "recycle" extra.
     */
    final boolean              recycle;
    
    GlobalRankUserRecycleClickListener( final GlobalRankActivity activity,
            final RankingUser user, final boolean recycle )
    {
        this.activity = activity;
        this.user = user;
        this.recycle = recycle;
    }
    
    @Override
    public void onClick( final View v )
    {
        // A cleared resumed flag makes the tap do nothing; clearing it here blocks repeat taps
        // until it is set true again.
        if( activity.resumed )
        {
            activity.resumed = false;
            // The User carries only sex, nick and jid copied from the ranking entry.
            final User info = new User();
            info.setSex( user.getSex() );
            info.setNick( user.getNick() );
            info.setJid( user.getJid() );
            final Intent intent = new Intent();
            if( activity.isMe( info.getJid() ) )
            {
                intent.setClass( activity, NewPersonInfo.class );
            }
            else
            {
                intent.setClass( activity, NewFriendInfo.class );
            }
            intent.putExtra( "user", info );
            // This extra is the only difference from the intent built by
            // GlobalRankUserClickListener.
            intent.putExtra( "recycle", recycle );
            activity.startMyActivity( intent );
        }
    }
}
