/*
 * Opens the profile screen for the user behind a tapped subscription package row. The clicked
 * position indexes activity.consumePackages, so the list shown must be that same collection in the
 * same order.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.ConsumePackage;

class PropsBuyPropSubscriptionItemListener implements AdapterView.OnItemClickListener {

    final PropsBuyPropActivity activity;

    PropsBuyPropSubscriptionItemListener(PropsBuyPropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsumePackage consumePackage = activity.consumePackages.get(position);
        User user = new User();
        // A null entry still opens the screen, with a User that has no jid or nick set.
        if (consumePackage != null) {
            user.setJid(consumePackage.getJid());
            user.setNick(consumePackage.getNick());
        }
        // The analytics event is logged before the screen starts.
        UmengUtils.onEvent(activity, "VIEW_HOME_PAGE", new String[]{"界面"}, new String[]{"上线通知界面"});
        Intent intent = new Intent(activity, NewFriendInfo.class);
        intent.putExtra("user", user);
        activity.startMyActivity(intent);
    }
}
