/*
 * Opens the NewFriendInfo profile screen for the user behind a tapped row of the prop's
 * subscription list.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.ConsumePackage;

class PropsMyPropDetailItemClickListener implements AdapterView.OnItemClickListener {

    final PropsMyPropInfoDetailActivity activity;

    PropsMyPropDetailItemClickListener(final PropsMyPropInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // position indexes subscriptionList directly, so the list must hold the same rows, in the
        // same order, as the adapter shows.
        ConsumePackage consumePackage = activity.subscriptionList.get(position);

        // When the entry is null, an empty User with no jid or nick is still passed on to the
        // profile screen.
        User user = new User();

        if (null != consumePackage) {
            user.setJid(consumePackage.getJid());
            user.setNick(consumePackage.getNick());
        }
        // Logs a VIEW_HOME_PAGE analytics event with one key and value before the screen opens.
        UmengUtils.onEvent(activity, "VIEW_HOME_PAGE", new String[] { "界面" }, new String[] { "上线通知界面" });
        Intent intent = new Intent(activity, NewFriendInfo.class);
        intent.putExtra("user", user);

        activity.startMyActivity(intent);

    }

}
