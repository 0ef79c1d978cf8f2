/*
 * Handles the two-item report menu: item 0 toggles the user's blacklist state and item 1 opens the
 * report screen, each closing the menu afterwards; any other index does nothing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavan.cnmeach.module.report.ReportUserActivity;

class BlacklistReportClickListener implements DialogInterface.OnClickListener {
    final FriendInfo friendInfo;

    BlacklistReportClickListener(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Item 0 depends on the current state: a blacklisted user is removed at once,
                // while adding goes through a separate confirmation dialog first.
                if (friendInfo.user.isInblacklist()) {
                    friendInfo.requestDelBlackList();
                    friendInfo.dismissReportDialog();
                } else {
                    friendInfo.showAddBlackListDialog();
                    friendInfo.dismissReportDialog();
                }
                break;
            case 1:
                Intent intent = new Intent(friendInfo, ReportUserActivity.class);
                // ReportUserActivity receives only the user's jid, under the "jid" extra.
                intent.putExtra("jid", friendInfo.user.getJid());
                friendInfo.startMyActivity(intent);
                friendInfo.dismissReportDialog();
                break;
            default:
                break;
        }
    }
}
