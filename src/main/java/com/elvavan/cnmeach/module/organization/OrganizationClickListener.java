/*
 * Handles every click on the organization screen by switching on the clicked view's id. Depending
 * on the id, it leaves the screen, creates or searches for an organization, joins the novice
 * organization or opens its own plaza, switches tabs, opens ranks, welfare or detail screens, or
 * opens the recruitment dialog. The join, plaza and recruitment actions depend on
 * TalreraService.instance.myOrganization being set and valid. Ids that are not listed are ignored.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;

import de.greenrobot.event.EventBus;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

class OrganizationClickListener implements View.OnClickListener {
    final OrganizationActivity activity;
    OrganizationClickListener(OrganizationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        int tabId;
        switch (v.getId()) {
            case R.id.view_back:
                // The SHOW_NEI_PAGER event is posted before finishing, so its subscribers are told
                // to show that pager as this screen closes.
                ALXmppEvent event = new ALXmppEvent();
                event.setType(ALXmppEventType.SHOW_NEI_PAGER);
                EventBus.getDefault().post(event);
                activity.finish();
                break;
            case R.id.tuijian_txt_create_org:
                OrganizationActivity.createOrg();
                break;
            case R.id.btn_join_novice_org:
                // A valid own organization opens the plaza; otherwise the novice org held in
                // noviceCardOrg becomes the target of a join request.
                if (TalreraService.instance.myOrganization != null
                        && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                    activity.gotoOwnOrgPlaza();
                } else {
                    // noviceCardOrg must already be loaded here. Its id becomes currentOrgId so
                    // that requestJoinOrg targets it.
                    activity.currentOrgId = activity.noviceCardOrg.getId();
                    activity.requestJoinOrg();
                }
                break;
            case R.id.my_org:
                // The "my org" and title tabs both pass their own view id to switchTab; only "my
                // org" is also recorded as an analytics event.
                tabId = v.getId();
                activity.switchTab(tabId);
                UmengUtils.recordEvent(activity, "ORG_CLICK_MY_ORG_TAB", null, null);
                break;
            case R.id.title:
                tabId = v.getId();
                activity.switchTab(tabId);
                break;
            case R.id.info_bottom_btn:
                WebViewManager.getInstance().gotoPlayMeachActivity(activity, 21);
                break;

            case R.id.square_button:
                // With no valid own organization, the plaza button does nothing.
                if (TalreraService.instance.myOrganization != null
                        && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                    activity.gotoOrgPlaza(TalreraService.instance.myOrganization);
                }
                break;
            case R.id.org_search_button:
                Intent intent = new Intent();
                intent.setClass(activity, FindOrgByAccountActivity.class);
                activity.startMyActivity(intent);
                break;
            case R.id.tuijian_orgicon_i_org_img:

                // A static method on the activity class, so no instance state is passed.
                OrganizationActivity.showOrgFuliDialog();

                break;
            case R.id.tuijian_org_more:
                Intent intentOrgranRank = new Intent(activity,
                        OrganizationRankDetailsActivity.class);
                // The active-rank string is passed as rank_flag to choose which list the rank
                // screen opens.
                intentOrgranRank.putExtra(
                        "rank_flag",
                        activity.getString(R.string.string_organization_rank_from_active));
                activity.startMyActivity(intentOrgranRank);
                break;
            case R.id.rl_novice_org:

                // The id extra is the string "1000", built by concatenation, rather than an id
                // taken from loaded data.
                final Intent detailIntent = new Intent(activity, OrganizationDetailActivity.class);
                final int nIntentType = 1000;
                final String intentDesc = "id";
                detailIntent.putExtra(intentDesc, "" + nIntentType);
                activity.startMyActivity(detailIntent);

                break;

            case R.id.txt_dengji:

                // Recruitment needs a valid own organization and a myOrgState of 1 or 2. Every
                // other case shows the same only-boss toast.
                if (TalreraService.instance.myOrganization != null
                        && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {

                    if (activity.myOrgState != 1 && activity.myOrgState != 2) {
                        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_only_boss_dengji));
                    } else {
                        // An organization whose open value is "0" gets a toast instead of the
                        // dialog.
                        if ("0".equals(TalreraService.instance.myOrganization.getOpen())) {
                            ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_your_org_not_join));
                        } else {
                            // The dialog is opened with the current recruitment text and its
                            // enabled state.
                            activity.showZhaoMuDialog(activity.zhaoMuInfo, activity.zhaoMuEnabled);
                        }
                    }
                } else {
                    ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_only_boss_dengji));
                }

                break;

            default:
                break;

        }
    }
}
