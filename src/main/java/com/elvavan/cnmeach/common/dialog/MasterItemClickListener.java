/*
 * Opens the NewFriendInfo screen for the tapped apprentice, passing the User at that position as
 * the "user" extra.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

class MasterItemClickListener implements AdapterView.OnItemClickListener {
    final MasterDialog dialog;

    MasterItemClickListener(MasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position indexes dialog.apprentices directly, so the list adapter must show that same
        // list in the same order.
        User user = dialog.apprentices.get(position);
        Intent intent = new Intent(dialog.context, NewFriendInfo.class);
        intent.putExtra("user", user);
        ((BaseActivity) dialog.context).startMyActivity(intent);
    }
}
