/*
 * Opens PlazaSelectUserActivity for a result with request code 50, flagged as a car selection and
 * not a magic one. It then dismisses the dialog currently held in the activity's alertDialogUtil
 * field.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.piazza.PlazaSelectUserActivity;

class SelectUserClickListener
    implements View.OnClickListener {
    final AllMallMainActivity activity;

    SelectUserClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PlazaSelectUserActivity.class);
        intent.putExtra("isfromMagic", false);
        intent.putExtra("isformSelectCar", true);
        activity.startMyActivityForResult(intent, 50);
        activity.alertDialogUtil.dismissDialog();
    }
}
