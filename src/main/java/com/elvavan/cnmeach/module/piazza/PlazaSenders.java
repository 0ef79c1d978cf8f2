/*
 * Shows the users who sent flowers to one plaza message. onCreate reads the message and org ids
 * from the launching intent and broadcasts a request carrying them. It then shows a loading
 * indicator the user cannot cancel and registers a receiver for the success event. SenderAdapter
 * renders each User row with nick, send time, flower count and avatar, and a tap on the avatar
 * area opens that user's profile. The receiver is unregistered in finish, while the adapter's list
 * and the avatar bitmaps are released in onDestroy.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.SenderItem;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.dalrira.PlazaSendFlowerInfo;

public class PlazaSenders extends TitleBarActivity {
    private String msgId;
    private String orgId;
    ListView listView;
    SenderAdapter adapter;
    LinearLayout noRecordLayout;
    PlazaSendFlowerInfo flowerInfo;
    /**
     * Built when the activity is constructed, so it exists before onCreate registers it; it is
     * given the activity and listens only for the sender-list success action.
     */
    private BroadcastReceiver receiver = new PlazaSenderListReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, "PlazaSenders");
        addContentLayout(R.layout.plaza_sender_list_info);
        hideTitleBar();

        // Both ids are forwarded unchanged in the request broadcast; an absent extra yields null
        // and is sent as null.
        msgId = this.getIntent().getStringExtra("msgId");
        orgId = this.getIntent().getStringExtra("orgId");

        initViews();
        setSlidConfig(SligConfig.NON);
        requestSenderList();

        // The request is broadcast in requestSenderList before this receiver is registered, so a
        // reply that arrives in between is not received here.
        registerEventReceiver();
    }

    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_GET_PLAZA_SENDER_LIST_SUCCESS);
        registerReceiver(this.receiver, filter);
    }

    private void requestSenderList() {
        Intent intent = new Intent(
                Events.ACTION_REQUEST_GET_PLAZA_SENDER_LIST_INFO);
        intent.putExtra("msgId", msgId);
        intent.putExtra("orgId", orgId);
        sendBroadcast(intent);

        // Progress is made non-cancelable right after it is shown, so it stays until other code
        // dismisses it.
        showLoadingProgress();
        setLoadingProgressCancelAble(false);
    }

    private void initViews() {
        setBackView(findViewById(R.id.view_back));
        super.findViewById(R.id.view_back).setOnClickListener(this);

        listView = (ListView) super.findViewById(R.id.listview);
        noRecordLayout = (LinearLayout) super
                .findViewById(R.id.no_appraise_record);

        noRecordLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Any view that routes its click here closes the screen; only the back view is wired to
        // this listener.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release empties the list the adapter was built with, then the field is nulled so a
        // second onDestroy pass skips it.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // The tag matches the one passed to loadImage for avatars, so only this screen's bitmaps
        // are recycled.
        App.getApplication(this).getBitmapCache().recycleBitmaps(
                true, "PlazaSenders");
    }

    @Override
    public void finish() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // e.g. when finish runs a second time, so the error is caught and finishing still
            // proceeds.
            this.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    private String formatTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "MM-dd HH:mm");
        // The value is in seconds and SimpleDateFormat needs milliseconds: 90 becomes 90000,
        // formatted as month-day hour:minute in the default time zone.
        time = time * 1000;
        return formatter.format(time);
    }

    class SenderAdapter extends BaseAdapter {
        /** Opens the profile of a sender (its avatar was tapped). */
        void openUser(User user) {
            openFriendInfo(user);
        }


        private ArrayList<User> users = new ArrayList<User>();
        private Context context;

        public SenderAdapter(Context context, ArrayList<User> users) {
            super();
            this.context = context;
            // The list is kept by reference, not copied, so release also clears the caller's list.
            this.users = users;
        }

        public int getCount() {
            return users.size();
        }

        public Object getItem(int position) {
            return users.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            SenderItem item = null;
            if (convertView == null) {
                item = new SenderItem(context);
            } else {
                // A recycled row is always one this adapter created, so the cast holds.
                item = (SenderItem) convertView;
            }
            // Fields are blanked first so a recycled row shows no stale text if a later step
            // throws.
            item.tvUsername.setText("");
            item.tvTime.setText("");
            item.tvFlowerCount.setText("");

            item.tvUsername.setText(users.get(position).getNick());
            // getDataLine must be a numeric string of seconds; anything else makes Long.parseLong
            // throw NumberFormatException.
            String time = PlazaSenders.this.formatTime(Long.parseLong(users.get(position).getDataLine()));

            item.tvTime.setText(time);
            // A count of 5 is shown as "X5".
            item.tvFlowerCount.setText("X" + users.get(position).getFlowers());

            item.tvAvatar.loadImage(
                    App.getBareFileId(users.get(position).getmAvatar()),
                    false, 0f, "PlazaSenders");

            // The row's User rides on the avatar area as its tag, and the listener gets this
            // adapter, whose openUser starts the profile screen.
            item.iconLayout.setTag(users.get(position));
            item.iconLayout.setOnClickListener(new SenderClickListener(this));
            return item;
        }

        public void release() {
            if (users != null) {
                users.clear();
                users = null;
            }
        }

    }

    private void openFriendInfo(User userInfo) {
        Intent intent = new Intent(this, NewFriendInfo.class);
        intent.putExtra("user", userInfo);
        startMyActivity(intent);
    }
}
