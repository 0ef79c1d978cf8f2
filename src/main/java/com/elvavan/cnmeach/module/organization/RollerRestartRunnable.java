/*
 * Resets the activity's lottery view and clears its stop flag so the roller can turn again. It
 * does nothing while lotteryView is null.
 */
package com.elvavan.cnmeach.module.organization;

// 重新开始转动转盘
class RollerRestartRunnable implements Runnable {
    final OrgMaoXianActivity activity;

    RollerRestartRunnable(OrgMaoXianActivity organizationMaoXianActivity) {
        this.activity = organizationMaoXianActivity;
    }

    @Override
    public void run() {
        if (activity.lotteryView != null) {
            activity.lotteryView.reset();
            activity.lotteryView.setStopRoter(false);
        }
    }
}
