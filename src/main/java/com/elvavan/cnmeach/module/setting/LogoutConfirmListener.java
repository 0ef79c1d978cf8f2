/*
 * Performs logout when the confirm button of the logout dialog is pressed. It closes the dialog
 * and broadcasts a request for chat tasks to finish. It resets cached version strings and
 * counters, both in App fields and in App.settings, and marks the user as logged off. It replaces
 * the stored account with a blank one that keeps only the username. Finally it clears the top
 * activities, opens GetAccountActivity and finishes this screen. Each preference is written and
 * committed synchronously, one edit at a time.
 */
package com.elvavan.cnmeach.module.setting;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.PlazaFreeTimer;
import com.elvavan.cnmeach.common.util.datingmatches.business.DatingProfileManager;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import net.dalrira.Account;
import net.calnovan.TalreraService;

class LogoutConfirmListener implements DialogCallback {
    final SystemSettingActivity activity;
    final AlertDialogCreator creator;

    LogoutConfirmListener(SystemSettingActivity activity, AlertDialogCreator creator) {
        this.activity = activity;
        this.creator = creator;
    }

    @Override
    public void onConfirm() {
        creator.dismissDialog();
        App.isAlreadyLogoff = true;

        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_FINISH_ALL_CHAT_TASK);
        activity.sendBroadcast(intent);

        // Each version is reset to "0" both in memory and in preferences, so the two agree after
        // logout.
        App.FAVORITE_FORMY_VERSION = "0";
        App.settings.edit()
                .putString("FAVORITE_FORMY_VERSION", App.FAVORITE_FORMY_VERSION)
                .commit();

        App.FAVORITE_TOMY_VERSION = "0";
        App.settings.edit()
                .putString("FAVORITE_TOMY_VERSION", App.FAVORITE_TOMY_VERSION)
                .commit();

        // Static paging fields of TalreraService and the plaza's first-open flag are reset
        // process-wide, not only for this screen.
        TalreraService.lastid = -1;
        TalreraService.reqtype = 0;
        PlazaFragment.isFirstOpen = true;
        App.removeAllDatingTask(true);
        PlazaFreeTimer.stopTimer();
        // Posts what 1 to the activity's own handler after 100 ms.
        activity.handler.sendEmptyMessageDelayed(1, 100);
        App.settings.edit().putInt("recommendcount", 0).commit();

        App.settings.edit().putString("propsVersion", "0").commit();
        App.propsVersion = "0";

        App.settings.edit().putString("giftVersion", "0").commit();
        App.giftVersion = "0";

        App.settings.edit().putString("chatsencesversion", "0").commit();
        App.chatsencesversion = "0";

        // The key string is kept exactly as written; reading it back under any other spelling
        // returns the preference default instead of the stored "0".
        App.settings.edit().putString("forbiddentVersio", "0").commit();
        App.forbiddentVersio = "0";

        AccountManager.setSuccessDateTime(0);
        App.isUserLogoff = true;


        // The logoff flag is saved to both the database and the preferences.
        App.dbUtil.saveSystemSetting(App.isUserLogoff);
        App.settings.edit().putBoolean("isUserLogoff", App.isUserLogoff)
                .commit();
        // The username is read before App.myAccount is replaced, so the blank account saved to the
        // database still carries it.
        String username = App.myAccount.getUsername();
        App.myAccount = new Account();
        App.myAccount.setUsername(username);
        App.dbUtil.saveMyAccount(App.myAccount);

        DatingProfileManager.getInstance().setData(null);
        App.settings.edit().putInt("taskcompletecount", 0).commit();
        App.settings.edit().putString("bind_erea", "").commit();

        // Top activities are killed before the account screen starts; this activity then finishes
        // without a transition.
        App.killTopActivities();

        Intent accountIntent = new Intent(activity, GetAccountActivity.class);
        activity.startMyActivity(accountIntent);
        activity.myNoTranstionFinish();
    }
}
