package com.elvavan.cnmeach.module.mall;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Users to send a gift to: one row per user with avatar and nick, the picked one checked. A tap
 * checks the row and hands the user to the handler as message 0.
 */
public class SendgiftSelectUserAdapter extends ViewAdapter {
    private final Context context;
    private final Handler handler;
    private ArrayList<User> users = new ArrayList<User>();
    /** Row checked last; its mark is cleared when another row is picked. */
    int oldPosition;
    /** Whether a row of this list has been picked. */
    boolean isClicked;

    public SendgiftSelectUserAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setDataSet(ArrayList<User> list) {
        users = list == null ? new ArrayList<User>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(R.layout.send_gift_select_user_item, parent, false);
        }
        final User user = users.get(position);
        ((TextView) convertView.findViewById(R.id.select_user_nick)).setText(user.getNick());
        ((NetworkedCacheableImageView) convertView.findViewById(R.id.select_user_avatar))
                .loadImage(App.getBareFileId(user.getImageFileId()), false, 1000.0f, getRecyleTag());
        convertView.findViewById(R.id.select_user_check).setVisibility(user.isSendGiftCheck ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oldPosition < users.size()) {
                    users.get(oldPosition).isSendGiftCheck = false;
                }
                user.isSendGiftCheck = true;
                oldPosition = position;
                isClicked = true;
                notifyDataSetChanged();
                Message msg = handler.obtainMessage(0, user);
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }
}
