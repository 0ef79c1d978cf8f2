/*
 * Carries the sworn flow onward for SwornDetailsDialog in two steps. A successful condition result
 * stores the minimum hot degree and requests the friends list. The friends-list result fills the
 * dialog's candidates and App.canWithMeSworn, then opens SelectSwornObjectActivity. It writes
 * straight into the dialog's package-private fields.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.friendliness.SelectSwornObjectActivity;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.MyIntimateFriend;

class SwornReceiver extends BroadcastReceiver {
    final SwornDetailsDialog dialog;

    SwornReceiver(SwornDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_SWORN_CONDITION_RESULT)) {
            //必须是拿到限制才查询好友列表。
            int code = intent.getIntExtra("code", 0);
            // A missing code defaults to 0 and counts as success; any other code ends the flow
            // without a friends request.
            if (code == 0) {
                String hotdegree = intent.getStringExtra("hotdegree");
                // e.g. "800" gives 800; a missing or unparsable value gives 2000.
                dialog.minimumHotdegree = NumberParseUtil.parseIntOrDefault(hotdegree, 2000);
                dialog.requestIntimateFriendsList();
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS)) {
            MyIntimateFriend intimateFriends = (MyIntimateFriend) intent.getSerializableExtra("friend");
            // An empty list leaves the candidates and App.canWithMeSworn from the last round
            // untouched, yet the selection screen still opens.
            if (intimateFriends.getFellows().size() > 0) {
                ArrayList<Fellow> fellows = intimateFriends.getFellows();
                dialog.candidateFellows.clear();
                dialog.candidateFellows.addAll(fellows);
                App.canWithMeSworn.clear();
                LogUtil2.log("test 结拜条件" + dialog.minimumHotdegree);
                for (Fellow f : dialog.candidateFellows) {
                    int fellowHotdegree = NumberParseUtil.parseIntOrDefault(f.getHotdegree(), 0);
                    // With minimum 2000, a fellow at "2500" is kept and "abc" (counted as 0) is
                    // dropped; kept fellows start unchecked.
                    if (fellowHotdegree >= dialog.minimumHotdegree) {
                        f.setChecked(false);
                        App.canWithMeSworn.add(f);
                    }
                }
            }
            // Unregistered before opening the screen so later broadcasts cannot reopen it; the
            // dialog's onClick registers again for the next round.
            dialog.unregisterReceivers();
            Intent selectIntent = new Intent(dialog.context, SelectSwornObjectActivity.class);
            ((BaseActivity) dialog.context).startMyActivity(selectIntent);
        }
    }
}
