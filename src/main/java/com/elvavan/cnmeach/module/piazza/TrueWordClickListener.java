/*
 * Starts the truth-game flow: it logs the selection, checks that the post is tied to an
 * organization, and opens the org member picker with the post's settings. Without an organization
 * target, or when the user's own org id is "1000", it shows a toast instead.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.calnovan.TalreraService;

class TrueWordClickListener implements View.OnClickListener {
    final PlazaSendActivity activity;

    TrueWordClickListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengUtils.onEvent(activity, "SELECT_GAME_TRUHT", null, null);
        // Passes when the activity has an organization with a non-empty id, or when the user's own
        // organization exists and isMyOrgAvalidate is true; && binds tighter than ||, so either
        // side alone is enough.
        if (activity.organization != null && !TextUtils.isEmpty(activity.organization.getId())
                || (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate())) {
            String orgid = null;
            // orgid comes from the user's own organization and stays null when there is none.
            if (TalreraService.instance.myOrganization != null) {
                orgid = TalreraService.instance.myOrganization.getId();
            }
            System.out.println("---------" + orgid);

            // The "1000" check uses the user's own org id, not the activity's organization.
            if ("1000".equals(orgid)) {
                ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.novice_org_no_play_trueword));
            } else {
                // The "id" extra starts as the user's own org id and is overwritten below when the
                // activity has an organization.
                Intent intent = new Intent(activity, PlazasendSelectUserForOrgMembersActivity.class);
                intent.putExtra("id", orgid);
                intent.putExtra("isTop", activity.isTop);
                intent.putExtra("group", activity.group);
                intent.putExtra("isTrueword", true);
                intent.putExtra("isSend", true);
                // Any exception while copying the organization id is printed, and the picker is
                // still started with the extras set so far.
                try {
                    if (activity.organization != null
                            && !TextUtils.isEmpty(activity.organization.getId())) {
                        intent.putExtra("org", activity.organization
                                .getId());
                        intent.putExtra("id", activity.organization
                                .getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.startMyActivity(intent);
            }
        } else {
            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
        }
    }
}
