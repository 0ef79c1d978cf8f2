/*
 * Receives organization broadcasts for the plaza and turns each one into changes on the fragment.
 * Every broadcast first dismisses the loading progress of the current top activity. The action
 * then picks one of three branches. Recommended-organization results fill the list and the header.
 * Join results show success or a toast for the code. Invite results show a toast for each known
 * code. The receiver reads and writes fragment fields directly, such as recommendOrgsLoaded,
 * recommendOrgList and currentOrg.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import java.util.ArrayList;

import net.dalrira.Organization;
import net.dalrira.RecommendOrgInfo;

class OrganizationEventReceiver2 extends BroadcastReceiver {

    final PlazaFragment fragment;

    OrganizationEventReceiver2(PlazaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dismissal happens before the action is checked, so even an action that is not recognized
        // clears the progress indicator.
        ActivityManager.getActivityManager().getCurrentActivity().dismissLoadingProgress();
        String action = intent.getAction();
        if (Events.NOTIFY_UI_GET_RECOMMEND_ORG.equals(action)) {
            // A missing code extra defaults to 0, which is handled as success.
            int resultCode = intent.getIntExtra("code", 0);
            if (resultCode == 0) {

                // recommendOrgsLoaded makes the recommended list load only once; later broadcasts
                // still update currentOrg and the header.
                if (!fragment.recommendOrgsLoaded) {
                    fragment.recommendOrgsLoaded = true;
                    @SuppressWarnings("unchecked")
                    ArrayList<RecommendOrgInfo> recommendOrgInfoList = (ArrayList<RecommendOrgInfo>) intent
                            .getSerializableExtra("recommendOrgInfoList");
                    // Clearing first makes the list hold exactly the entries carried by this
                    // broadcast.
                    fragment.recommendOrgList.clear();
                    fragment.recommendOrgList.addAll(recommendOrgInfoList);
                    if (fragment.recommendOrgList != null && fragment.recommendOrgList.size() > 0) {
                        fragment.recommendOrgAdapter
                                .notifyDataSetChanged();
                    }
                }

                // currentOrg is replaced on every successful broadcast. It becomes null if the
                // noviceOrg extra is absent.
                fragment.currentOrg = (Organization) intent
                        .getSerializableExtra("noviceOrg");
                fragment.showOrgHeader();
            }
        } else if (Events.NOTIFY_UI_ORGANIZATION_JION
                .equals(action)) {
            // Join results are handled only when App.joinOrgIndex is 0; otherwise this receiver
            // ignores them.
            if (App.joinOrgIndex == 0) {
                String code = intent.getStringExtra("code");
                boolean isPass = intent.getBooleanExtra("isPass",
                        false);
                // A code that StringUtil.isEmpty accepts counts as success, and isPass (false when
                // absent) is passed to showOrgAddSuccess.
                if (StringUtil.isEmpty(code)) {
                    fragment.showOrgAddSuccess(isPass);
                } else if (code.equals("801")) {
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    fragment.mActivity
                                            .getString(R.string.string_organization_req_fail_801));
                } else if (code.equals("803")) {
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    fragment.mActivity
                                            .getString(R.string.string_organization_req_fail_803));
                } else if (code.equals("802")) {
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    fragment.mActivity
                                            .getString(R.string.string_organization_req_fail_802));
                } else if (code.equals("804")) {
                    // Code 804 uses the agree-failure string, not a request-failure one. A code
                    // other than 801 to 804 produces no toast.
                    ToastUtil2
                            .getInstance()
                            .showCenterToast(
                                    fragment.mActivity
                                            .getString(R.string.string_organization_agree_fail_801));
                }
            }
        } else if (Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT.equals(action)) {
            // Here the code is an int extra, unlike the string code in the join branch. When it is
            // missing it defaults to 0, which shows the string_already_invate toast.
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                ToastUtil2
                        .getInstance()
                        .showCenterLayoutToast(
                                fragment.getResources()
                                        .getString(
                                                R.string.string_already_invate));
            } else if (code == 998) {
                ToastUtil2
                        .getInstance()
                        .showCenterLayoutToast(
                                fragment.getResources()
                                        .getString(
                                                R.string.string_param_error));
            } else if (code == 101) {
                ToastUtil2
                        .getInstance()
                        .showCenterLayoutToast(
                                fragment.getResources()
                                        .getString(
                                                R.string.string_cannot_invate_no_boss));
            } else if (code == 102) {
                // Codes other than 0, 998, 101 and 102 show nothing. These toasts use fragment
                // resources and showCenterLayoutToast, while the join toasts use mActivity and
                // showCenterToast.
                ToastUtil2
                        .getInstance()
                        .showCenterLayoutToast(
                                fragment.getResources()
                                        .getString(
                                                R.string.string_already_have_organization));
            }
        }
    }
}
