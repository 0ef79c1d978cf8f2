package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import net.calnovan.TalreraService;

/**
 * Refreshes the unread badges for the current SHOW_TYPE: 0 uses the plaza counters, 1 the
 * organization plaza counters, and any other value defers to refreshViewOrgBadges().
 */
class PlazaBadgeUpdater implements Runnable {
    private final CopyOfPlazaaaaView plazaView;

    PlazaBadgeUpdater(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void run() {
        // Badge counts are capped at 99
        if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
            plazaView.resetSelectMenuBackground();
            // The total is summed before capping, so 60 + 50 + 0 shows "99" even though no single
            // badge reaches 99.
            int newMsgCount = TalreraService.PLAZA_OTHER_ANDME + TalreraService.PLAZA_OTHER_SYSTEM + TalreraService.PLAZA_OTHER_USER;
            if (newMsgCount > 99) {
                newMsgCount = 99;
            }
            // A zero or negative total hides both total badges rather than showing "0".
            if (newMsgCount > 0) {
                plazaView.newMessageIv.setVisibility(View.VISIBLE);
                plazaView.allNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.newMessageIv.setText(newMsgCount + "");
                plazaView.allNewMessageTv.setText(newMsgCount + "");
            } else {
                plazaView.newMessageIv.setVisibility(View.GONE);
                plazaView.allNewMessageTv.setVisibility(View.GONE);
            }
            if (TalreraService.PLAZA_OTHER_SYSTEM > 0) {
                // This writes the capped value back into the shared counter, so a later sum starts
                // from at most 99 per category, and the higher count is lost.
                TalreraService.PLAZA_OTHER_SYSTEM = (TalreraService.PLAZA_OTHER_SYSTEM > 99) ? 99 : TalreraService.PLAZA_OTHER_SYSTEM;
                plazaView.systemNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.systemNewMessageTv.setText("" + TalreraService.PLAZA_OTHER_SYSTEM);
            } else {
                plazaView.systemNewMessageTv.setVisibility(View.GONE);
            }
            if (TalreraService.PLAZA_OTHER_USER > 0) {
                // Like the system count, the stored user counter is clamped to 99.
                TalreraService.PLAZA_OTHER_USER = (TalreraService.PLAZA_OTHER_USER > 99) ? 99 : TalreraService.PLAZA_OTHER_USER;
                plazaView.userNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.userNewMessageTv.setText("" + TalreraService.PLAZA_OTHER_USER);
            } else {
                plazaView.userNewMessageTv.setVisibility(View.GONE);
            }
            if (TalreraService.PLAZA_OTHER_ANDME > 0) {
                // Like the system count, the stored mentions counter is clamped to 99.
                TalreraService.PLAZA_OTHER_ANDME = (TalreraService.PLAZA_OTHER_ANDME > 99) ? 99 : TalreraService.PLAZA_OTHER_ANDME;
                plazaView.myNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.myNewMessageTv.setText("" + TalreraService.PLAZA_OTHER_ANDME);
            } else {
                plazaView.myNewMessageTv.setVisibility(View.GONE);
            }
        } else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
            // Same capping as the plaza branch, but on the organization counters, and the total
            // goes on orgNewMessageIv rather than newMessageIv.
            int newMsgCount = TalreraService.ORG_PLAZA_OTHER_ANDME + TalreraService.ORG_PLAZA_OTHER_SYSTEM + TalreraService.ORG_PLAZA_OTHER_USER;
            if (newMsgCount > 99) {
                newMsgCount = 99;
            }
            if (newMsgCount > 0) {
                plazaView.orgNewMessageIv.setVisibility(View.VISIBLE);
                plazaView.allNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.orgNewMessageIv.setText(newMsgCount + "");
                plazaView.allNewMessageTv.setText(newMsgCount + "");
            } else {
                plazaView.orgNewMessageIv.setVisibility(View.GONE);
                plazaView.allNewMessageTv.setVisibility(View.GONE);
            }
            if (TalreraService.ORG_PLAZA_OTHER_SYSTEM > 0) {
                // The stored organization counters are clamped to 99 here too, changing shared
                // state.
                TalreraService.ORG_PLAZA_OTHER_SYSTEM = (TalreraService.ORG_PLAZA_OTHER_SYSTEM > 99) ? 99 : TalreraService.ORG_PLAZA_OTHER_SYSTEM;
                plazaView.systemNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.systemNewMessageTv.setText("" + TalreraService.ORG_PLAZA_OTHER_SYSTEM);
            } else {
                plazaView.systemNewMessageTv.setVisibility(View.GONE);
            }
            if (TalreraService.ORG_PLAZA_OTHER_USER > 0) {
                TalreraService.ORG_PLAZA_OTHER_USER = (TalreraService.ORG_PLAZA_OTHER_USER > 99) ? 99 : TalreraService.ORG_PLAZA_OTHER_USER;
                plazaView.userNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.userNewMessageTv.setText("" + TalreraService.ORG_PLAZA_OTHER_USER);
            } else {
                plazaView.userNewMessageTv.setVisibility(View.GONE);
            }
            if (TalreraService.ORG_PLAZA_OTHER_ANDME > 0) {
                TalreraService.ORG_PLAZA_OTHER_ANDME = (TalreraService.ORG_PLAZA_OTHER_ANDME > 99) ? 99 : TalreraService.ORG_PLAZA_OTHER_ANDME;
                plazaView.myNewMessageTv.setVisibility(View.VISIBLE);
                plazaView.myNewMessageTv.setText("" + TalreraService.ORG_PLAZA_OTHER_ANDME);
            } else {
                plazaView.myNewMessageTv.setVisibility(View.GONE);
            }
            // Here the menu background is updated after the badges, whereas the plaza branch
            // resets it before them.
            plazaView.updatePopSelectMenu();
        } else {
            plazaView.refreshViewOrgBadges();
        }
    }
}
