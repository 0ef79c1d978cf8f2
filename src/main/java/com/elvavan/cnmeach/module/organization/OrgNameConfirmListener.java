/*
 * Checks a recruitment text typed in a dialog before it is submitted. The trimmed text must be at
 * most 15 characters and must contain no word from the resource filter list or from
 * App.forbiddentList. Only then is it sent through requestSetZhaoMu and the dialog closed.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.ALEditText2;

class OrgNameConfirmListener implements View.OnClickListener {
    final OrganizationActivity activity;
    final ALEditText2 text;
    final Dialog dialog;
    OrgNameConfirmListener(OrganizationActivity activity,ALEditText2 text,Dialog dialog) {
        this.activity=activity;
        this.text=text;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {

        // Length is counted after trimming, so "  abc  " counts as 3 and passes.
        if (text.getText().toString().trim()
                .length() <= 15) {
            String content = text.getText().toString().trim();
            String[] filterwords = activity.getResources().getStringArray(
                    R.array.keyword_filtering);
            // The first banned word found is shown in the toast and the method returns, which
            // keeps the dialog open for editing.
            for (String key : filterwords) {
                if (content.contains(key)) {
                    String showToast = String.format(
                            activity.getString(R.string.string_not_user_keyword_for_zhaomu),
                            key);
                    ToastUtil2.getInstance().showCenterToast(showToast);
                    return;
                }
            }
            try {
                for (String key : App.forbiddentList) {
                    // Empty entries are skipped because every string contains the empty string, so
                    // an empty entry would reject any input.
                    if (TextUtils.isEmpty(key))
                        continue;
                    else if (content.contains(key)) {
                        String showToast = String.format(
                                activity.getString(R.string.string_not_user_keyword_for_zhaomu),
                                key);
                        ToastUtil2.getInstance().showCenterToast(showToast);
                        return;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The request gets the text exactly as typed, not the trimmed copy that was checked.
            activity.requestSetZhaoMu(text.getText().toString());
            // The dialog closes only after the request is made. Rejected input leaves it open.
            dialog.dismiss();
        } else {
            ToastUtil2.getInstance().showCenterLayoutToast("最大长度为15位");
        }
    }
}
