/*
 * Logs the tap, then opens the organization member picker in truth-game mode. It needs either a
 * current organization with an id or a valid own organization; otherwise a toast is shown. The
 * picker gets the own organization's id, which is replaced by the current organization's id when
 * one is set.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.calnovan.TalreraService;

/*
 * Click listener that opens the organization member picker for the truth game.
 */
class OrgSendClickListener implements View.OnClickListener {
    final PlazaSendFragment fragment;

    OrgSendClickListener(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
                // Enter The True Word Playing Scene
                UmengUtils.logEvent(fragment.getActivity(), "SELECT_GAME_TRUHT", null, null);

                // && binds tighter than ||, so this passes for a current organization with a
                // non-empty id, or for a valid own organization.
                if (fragment.currentOrg != null && !TextUtils.isEmpty(fragment.currentOrg.getId()) || (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate())) {
                    // This stays null without an own organization; the condition above then
                    // guarantees a current organization, whose id replaces it below.
                    String id = null;
                    if (TalreraService.instance.myOrganization != null) {
                        id = TalreraService.instance.myOrganization.getId();
                    }
                    System.out.println("---------" + id);
                    // Only the own organization's id is compared with "1000"; putting the literal
                    // first also handles a null id.
                    if ("1000".equals(id)) {
                        //新手组织，不能跟同组织群玩真心话
                        ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.novice_org_no_play_trueword));
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), PlazasendSelectUserForOrgMembersActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("isTop", fragment.isTop);
                        intent.putExtra("group", fragment.group);
                        intent.putExtra("isTrueword", true);
                        intent.putExtra("isSend", true);
                        try {
                            // A current organization overrides the "id" extra and also sets "org".
                            if (fragment.currentOrg != null && !TextUtils.isEmpty(fragment.currentOrg.getId())) {
                                intent.putExtra("org", fragment.currentOrg.getId());
                                intent.putExtra("id", fragment.currentOrg.getId());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        fragment.launchActivity(intent);
                    }

                } else {
                    ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.string_organization_relieve_tip));
                }
    }
}
