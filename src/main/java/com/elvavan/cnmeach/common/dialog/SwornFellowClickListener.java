/*
 * Opens a friend-info screen for the fellow tapped in the dialog's horizontal list, passing a User
 * whose jid is the fellow's username.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Fellow;

class SwornFellowClickListener implements AdapterView.OnItemClickListener {
    final SwornDetailsDialog dialog;

    SwornFellowClickListener(SwornDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes intimate.getFellows(), the same list the dialog's SwornAdapter was
        // built from, so both must stay in step.
        Fellow fellow = dialog.intimate.getFellows().get(position);

        User user = new User();
        user.setJid(fellow.getUsername());
        // dialog.context must be a BaseActivity, because startMyActivity is called on it.
        Intent intent = new Intent(dialog.context, NewFriendInfo.class);
        intent.putExtra("user", user);
        ((BaseActivity) dialog.context).startMyActivity(intent);
    }
}
