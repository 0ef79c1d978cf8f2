/*
 * Handles a tap on a member row. It turns the member at that position into a User, then either
 * opens TrueWordsActivity for that user or returns the user to the caller.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.User;


class SelectUserItemClickListener implements AdapterView.OnItemClickListener {
    final PlazasendSelectUserForOrgMembersActivity activity;

    SelectUserItemClickListener(PlazasendSelectUserForOrgMembersActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes members unchanged, so the list rows must line up with that list one to
        // one.
        User user = this.activity.members.get(position).getUserFromMember();
        // In this mode the picker passes on its isTop, group and org values, always sets isAsk to
        // true, and closes itself once the new screen starts.
        if (this.activity.isTrueword) {
            Intent intent = new Intent(this.activity, TrueWordsActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("isTop", this.activity.isTop);
            intent.putExtra("group", this.activity.group);
            intent.putExtra("isAsk", true);
            intent.putExtra("org", this.activity.org);
            this.activity.startMyActivity(intent);
            this.activity.finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("user", user);
        // The caller sees a successful pick with the user under "user".
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
