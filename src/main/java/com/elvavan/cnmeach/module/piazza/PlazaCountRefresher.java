package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import net.calnovan.TalreraService;

/**
 * Redraws the unread badges for the current plaza mode, capping each shown count at 99.
 */
class PlazaCountRefresher implements Runnable {
    final PlazaFragment plazaFragment;

    PlazaCountRefresher(PlazaFragment fragment) {
        this.plazaFragment = fragment;
    }

    @Override
    public void run() {
        if (PlazaFragment.SHOW_TYPE == 0) {
            this.plazaFragment.setSelectPopupBackground();
            // The total is summed before the individual counters are clamped, e.g. 80 + 30 + 5 =
            // 115 and is shown as 99.
            int total = TalreraService.PLAZA_OTHER_ANDME + TalreraService.PLAZA_OTHER_SYSTEM + TalreraService.PLAZA_OTHER_USER;
            total = total > 99 ? 99 : total;
            // A zero total hides both badges; a positive total only sets the text, so visibility
            // is left as it was.
            if (total > 0) {
                this.plazaFragment.newMessageText.setText("" + total);
                this.plazaFragment.selectAllNewMessageText.setText("" + total);
            } else {
                this.plazaFragment.newMessageText.setVisibility(View.GONE);
                this.plazaFragment.selectAllNewMessageText.setVisibility(View.GONE);
            }

            if (TalreraService.PLAZA_OTHER_SYSTEM > 0) {
                // The shared counter itself is clamped to 99, not just the text, so later sums
                // start from at most 99 per category.
                TalreraService.PLAZA_OTHER_SYSTEM = TalreraService.PLAZA_OTHER_SYSTEM > 99 ? 99 : TalreraService.PLAZA_OTHER_SYSTEM;
                this.plazaFragment.selectSystemNewMessageText.setText("" + TalreraService.PLAZA_OTHER_SYSTEM);
            } else {
                this.plazaFragment.selectSystemNewMessageText.setVisibility(View.GONE);
            }

            if (TalreraService.PLAZA_OTHER_USER > 0) {
                TalreraService.PLAZA_OTHER_USER = TalreraService.PLAZA_OTHER_USER > 99 ? 99 : TalreraService.PLAZA_OTHER_USER;
                // Only the user badge is made visible again here; the other badges are never
                // re-shown by this runnable.
                this.plazaFragment.selectUserNewMessageText.setVisibility(View.VISIBLE);
                this.plazaFragment.selectUserNewMessageText.setText("" + TalreraService.PLAZA_OTHER_USER);
            } else {
                this.plazaFragment.selectUserNewMessageText.setVisibility(View.GONE);
            }

            if (TalreraService.PLAZA_OTHER_ANDME > 0) {
                TalreraService.PLAZA_OTHER_ANDME = TalreraService.PLAZA_OTHER_ANDME > 99 ? 99 : TalreraService.PLAZA_OTHER_ANDME;
                this.plazaFragment.andmeBadge.setText("" + TalreraService.PLAZA_OTHER_ANDME);
            } else {
                this.plazaFragment.andmeBadge.setVisibility(View.GONE);
            }
        } else if (PlazaFragment.SHOW_TYPE == 1) {
            int total = TalreraService.ORG_PLAZA_OTHER_ANDME + TalreraService.ORG_PLAZA_OTHER_SYSTEM + TalreraService.ORG_PLAZA_OTHER_USER;
            total = total > 99 ? 99 : total;
            if (total > 0) {
                this.plazaFragment.orgNewMessageText.setText("" + total);
                this.plazaFragment.selectAllNewMessageText.setText("" + total);
            } else {
                this.plazaFragment.orgNewMessageText.setVisibility(View.GONE);
                this.plazaFragment.selectAllNewMessageText.setVisibility(View.GONE);
            }

            if (TalreraService.ORG_PLAZA_OTHER_SYSTEM > 0) {
                TalreraService.ORG_PLAZA_OTHER_SYSTEM = TalreraService.ORG_PLAZA_OTHER_SYSTEM > 99 ? 99 : TalreraService.ORG_PLAZA_OTHER_SYSTEM;
                this.plazaFragment.selectSystemNewMessageText.setText("" + TalreraService.ORG_PLAZA_OTHER_SYSTEM);
            } else {
                this.plazaFragment.selectSystemNewMessageText.setVisibility(View.GONE);
            }

            if (TalreraService.ORG_PLAZA_OTHER_USER > 0) {
                TalreraService.ORG_PLAZA_OTHER_USER = TalreraService.ORG_PLAZA_OTHER_USER > 99 ? 99 : TalreraService.ORG_PLAZA_OTHER_USER;
                this.plazaFragment.selectUserNewMessageText.setVisibility(View.VISIBLE);
                this.plazaFragment.selectUserNewMessageText.setText("" + TalreraService.ORG_PLAZA_OTHER_USER);
            } else {
                this.plazaFragment.selectUserNewMessageText.setVisibility(View.GONE);
            }

            if (TalreraService.ORG_PLAZA_OTHER_ANDME > 0) {
                TalreraService.ORG_PLAZA_OTHER_ANDME = TalreraService.ORG_PLAZA_OTHER_ANDME > 99 ? 99 : TalreraService.ORG_PLAZA_OTHER_ANDME;
                this.plazaFragment.andmeBadge.setText("" + TalreraService.ORG_PLAZA_OTHER_ANDME);
            } else {
                this.plazaFragment.andmeBadge.setVisibility(View.GONE);
            }

            // Only org mode refreshes the menu backgrounds after updating badges.
            this.plazaFragment.updateMenuBackgrounds();
        } else {
            // Any mode other than 0 or 1 defers badge handling entirely to the fragment.
            this.plazaFragment.updateBadges();
        }

    }
}
