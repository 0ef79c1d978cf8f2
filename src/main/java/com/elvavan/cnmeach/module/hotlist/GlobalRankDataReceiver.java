/*
 * Applies broadcast results to the activity's two ranking lists, the greet side and the nabob
 * side, each with its own top-user header, list, adapter and load-more footer. A side is fed
 * either by its own list action or by the zone action, whose RankData ranking value, "nvshen" or
 * "meili", picks the greet or nabob side. For each batch the receiver updates the footer, moves up
 * to three leading users into the top-user list, appends the rest and refreshes the adapter. Icon
 * downloads are forwarded to loadHandler, location results update the stored area, and loading
 * progress is dismissed after every action.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

import net.dalrira.RankData;
import net.dalrira.RankLocation;
import net.dalrira.RankingUser;

/**
 * Keeps no state of its own; every branch reads and writes the activity's package-private fields
 * directly.
 */
class GlobalRankDataReceiver extends BroadcastReceiver
{
    final GlobalRankActivity   activity;
    
    GlobalRankDataReceiver( final GlobalRankActivity activity )
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onReceive( final Context context, final Intent intent )
    {
        // getAction is compared with equals below, so every broadcast delivered here is expected
        // to carry an action.
        final String action = intent.getAction();
        
        if( action.equals( Events.NOTIFY_UI_GET_GLOBAL_POPULAR_LIST ) )
        {
            // The "list" extra is expected to be present; "more" defaults to false when absent,
            // which removes the footer below.
            final ArrayList<RankingUser> result = (ArrayList<RankingUser>) intent
                    .getSerializableExtra( "list" );
            final boolean more = intent.getBooleanExtra( "more", false );
            // The refresh is completed before the result is checked, so an empty batch still ends
            // the pull-to-refresh.
            activity.greetRefreshList.onRefreshComplete();
            if( result.size() > 0 )
            {
                // With no further pages the footer is removed; otherwise it is shown and added
                // only when the list has no footer yet, so repeated pages never stack copies.
                if( !more )
                {
                    activity.greetListView
                            .removeFooterView( activity.greetMoreView );
                }
                else
                {
                    activity.greetMoreView.setVisibility( View.VISIBLE );
                    if( activity.greetListView.getFooterViewsCount() == 0 )
                    {
                        activity.greetListView
                                .addFooterView( activity.greetMoreView );
                    }
                }
                
                // A set greetLoaded flag means the stored lists belong to an earlier load, so both
                // are emptied and the flag cleared, making this batch a first page.
                if( activity.greetLoaded )
                {
                    activity.greetTopUsers.clear();
                    activity.greetList.clear();
                    activity.greetLoaded = false;
                }
                
                // Only a first page fills the header. Example: a first page of 25 users puts users
                // 0 to 2 into greetTopUsers and the other 22 into greetList; a later page of 25
                // leaves the header alone and appends all 25.
                if( activity.greetTopUsers.size() == 0 )
                {
                    // The bound is min(size, 3), so a batch of 2 fills two header slots and adds
                    // nothing to greetList.
                    for( int i = 0; i < (result.size() <= 3 ? result.size() : 3); i++ )
                    {
                        activity.greetTopUsers.add( result.get( i ) );
                    }
                    activity.bindGreetTopUsers();
                    // removeAll drops every element equal to a header user, so those users are not
                    // listed twice.
                    result.removeAll( activity.greetTopUsers );
                }
                // Re-enabled on every non-empty batch so another page can be requested.
                activity.greetMoreButton.setEnabled( true );
                activity.greetList.addAll( result );
                activity.greetAdapter.notifyDataSetChanged();
                activity.greetListView.setVisibility( View.VISIBLE );
            }
            else
            {
                // An empty batch leaves both lists as they are and only blocks scrolling while the
                // view refreshes.
                activity.greetRefreshList.setDisableScrollingWhileRefreshing( true );
            }
            // This branch dismisses the progress here and again at the end of onReceive.
            activity.dismissLoadingProgress();
        }
        else if( action.equals( Events.NOTIFY_UI_GET_GLOBAL_GMLOUR_LIST ) )
        {
            // Same steps as the greet branch above, applied to the nabob fields; here the progress
            // is dismissed before the batch is applied.
            final ArrayList<RankingUser> result = (ArrayList<RankingUser>) intent
                    .getSerializableExtra( "list" );
            final boolean more = intent.getBooleanExtra( "more", false );
            activity.dismissLoadingProgress();
            activity.nabobRefreshList.onRefreshComplete();
            if( result.size() > 0 )
            {
                if( !more )
                {
                    activity.nabobListView
                            .removeFooterView( activity.nabobMoreView );
                }
                else
                {
                    activity.nabobMoreView.setVisibility( View.VISIBLE );
                    if( activity.nabobListView.getFooterViewsCount() == 0 )
                    {
                        activity.nabobListView
                                .addFooterView( activity.nabobMoreView );
                    }
                }
                
                // nabobLoaded works like greetLoaded: a set flag empties the nabob header and list
                // before this batch is applied.
                if( activity.nabobLoaded )
                {
                    activity.nabobTopUsers.clear();
                    activity.nabobList.clear();
                    activity.nabobLoaded = false;
                }
                
                // Example: a first page of exactly 3 users moves all three into nabobTopUsers and
                // appends nothing to nabobList.
                if( activity.nabobTopUsers.size() == 0 )
                {
                    for( int i = 0; i < (result.size() <= 3 ? result.size() : 3); i++ )
                    {
                        activity.nabobTopUsers.add( result.get( i ) );
                    }
                    activity.bindNabobTopUsers();
                    result.removeAll( activity.nabobTopUsers );
                }
                activity.nabobMoreButton.setEnabled( true );
                activity.nabobList.addAll( result );
                activity.nabobAdapter.notifyDataSetChanged();
                activity.nabobListView.setVisibility( View.VISIBLE );
            }
            else
            {
                // An empty nabob batch changes no list and only blocks scrolling during refresh.
                activity.nabobRefreshList.setDisableScrollingWhileRefreshing( true );
            }
        }
        else if( action.equals( Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS ) )
        {
            // The target view is named by viewid, which must equal an avatar's hashCode() turned
            // into a string for anything to happen.
            final String viewId = intent.getStringExtra( "viewid" );
            final String fileId = intent.getStringExtra( "fileid" );
            final String path = intent.getStringExtra( "path" );
            // nabobTopAvatar is tested first; a null avatar is skipped so its hashCode is never
            // taken.
            if( activity.nabobTopAvatar != null
                    && viewId.equals( (activity.nabobTopAvatar.hashCode()) + "" ) )
            {
                // Both matches post the same message: arg1 222 with a pair holding the file id as
                // key and the local path as value; in the handlers shown, 222 passes the path to
                // loadCoverImage.
                final Message msg = activity.loadHandler.obtainMessage();
                msg.arg1 = 222;
                // RankStringPair is an inner class, so it is created through the activity
                // instance.
                final GlobalRankActivity.RankStringPair pair = activity.new RankStringPair();
                pair.key = fileId;
                pair.value = path;
                msg.obj = pair;
                activity.loadHandler.sendMessage( msg );
            }
            else if( activity.greetTopAvatar != null
                    && viewId.equals( (activity.greetTopAvatar.hashCode()) + "" ) )
            {
                final Message msg = activity.loadHandler.obtainMessage();
                msg.arg1 = 222;
                final GlobalRankActivity.RankStringPair pair = activity.new RankStringPair();
                pair.key = fileId;
                pair.value = path;
                msg.obj = pair;
                activity.loadHandler.sendMessage( msg );
            }
        }
        else if( action.equals( Events.NOTIFY_UI_MYSELF_LOCATION ) )
        {
            final RankLocation rankLocation = (RankLocation) intent
                    .getSerializableExtra( "rankLocation" );
            // A missing rankLocation extra leaves the stored area unchanged.
            if( rankLocation != null )
            {
                // The area is stored on the activity even when empty, but only a non-empty area is
                // bound in App and saved under "bind_erea".
                activity.area = rankLocation.getArea();
                if (!StringUtil.isEmpty( activity.area )) {
                    App.setBindErea( activity.area );
                    App.settings.edit().putString( "bind_erea",
                            activity.area ).commit();
                }
            }
        }
        else if( action.equals( Events.NOTIFY_UI_ZONE_TOTAL_RANK_LIST ) )
        {
            // The zone action wraps the users, the more flag and the ranking name in one RankData
            // carried in the "list" extra.
            final RankData rankData = (RankData) intent
                    .getSerializableExtra( "list" );
            final ArrayList<RankingUser> result = rankData.getRankUsers();
            final boolean more = rankData.isMore();
            final String type = rankData.getRanking();
            
            // Ranking "nvshen" feeds the greet side and "meili" the nabob side; an empty or other
            // ranking changes nothing and only reaches the final dismiss.
            if( !StringUtil.isEmpty( type ) && type.equals( "nvshen" ) )
            {
                // Unlike the list-specific branches there is no empty-batch check, so an empty
                // page still rebinds the header and shows or removes the footer.
                activity.greetRefreshList.onRefreshComplete();
                if( !more )
                {
                    activity.greetListView
                            .removeFooterView( activity.greetMoreView );
                }
                else
                {
                    activity.greetMoreView.setVisibility( View.VISIBLE );
                    if( activity.greetListView.getFooterViewsCount() == 0 )
                    {
                        activity.greetListView
                                .addFooterView( activity.greetMoreView );
                    }
                }
                
                if( activity.greetLoaded )
                {
                    activity.greetTopUsers.clear();
                    activity.greetList.clear();
                    activity.greetLoaded = false;
                }
                
                if( activity.greetTopUsers.size() == 0 )
                {
                    for( int i = 0; i < (result.size() <= 3 ? result.size() : 3); i++ )
                    {
                        activity.greetTopUsers.add( result.get( i ) );
                    }
                    activity.bindGreetTopUsers();
                    result.removeAll( activity.greetTopUsers );
                }
                activity.greetMoreButton.setEnabled( true );
                activity.greetList.addAll( result );
                activity.greetAdapter.notifyDataSetChanged();
                activity.greetListView.setVisibility( View.VISIBLE );
                
            }
            else if( !StringUtil.isEmpty( type ) && type.equals( "meili" ) )
            {
                // Same steps as the "nvshen" branch, applied to the nabob fields.
                activity.nabobRefreshList.onRefreshComplete();
                if( !more )
                {
                    activity.nabobListView
                            .removeFooterView( activity.nabobMoreView );
                }
                else
                {
                    activity.nabobMoreView.setVisibility( View.VISIBLE );
                    if( activity.nabobListView.getFooterViewsCount() == 0 )
                    {
                        activity.nabobListView
                                .addFooterView( activity.nabobMoreView );
                    }
                }
                
                if( activity.nabobLoaded )
                {
                    activity.nabobTopUsers.clear();
                    activity.nabobList.clear();
                    activity.nabobLoaded = false;
                }
                
                if( activity.nabobTopUsers.size() == 0 )
                {
                    for( int i = 0; i < (result.size() <= 3 ? result.size() : 3); i++ )
                    {
                        activity.nabobTopUsers.add( result.get( i ) );
                    }
                    activity.bindNabobTopUsers();
                    result.removeAll( activity.nabobTopUsers );
                }
                activity.nabobMoreButton.setEnabled( true );
                activity.nabobList.addAll( result );
                activity.nabobAdapter.notifyDataSetChanged();
                activity.nabobListView.setVisibility( View.VISIBLE );
            }
        }
        // Runs for every action, including one that matched no branch.
        activity.dismissLoadingProgress();
    }
}
