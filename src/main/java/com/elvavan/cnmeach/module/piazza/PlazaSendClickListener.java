/*
 * Opens PlazaSendActivity to post to an organization group, after closing the rank popup, and
 * branches on CopyOfPlazaaaaView.SHOW_TYPE. With 1 the user's own organization must exist and pass
 * isMyOrgAvalidate; otherwise a centered toast says sending is not allowed. With 2 the static
 * viewOrg is passed along, and nothing happens if it is null. Before the new screen starts, the
 * plaza's audio buttons and their layout are hidden and an analytics event is recorded.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;

import net.calnovan.TalreraService;

class PlazaSendClickListener implements View.OnClickListener {
    final CopyOfPlazaaaaView plazaView;

    PlazaSendClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        plazaView = copyOfPlazaaaaView;
    }

    @Override
    public void onClick(View view) {

        if (plazaView.rankPopup != null) {
            plazaView.rankPopup.dismiss();
        }

        BaseActivity currentActivity = ActivityManager.getActivityManager()
                .getCurrentActivity();
        if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
            if (TalreraService.instance.myOrganization != null
                    && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {

                // The Intent is built from plazaView.activity, but it is started through the
                // current activity obtained from ActivityManager.
                Intent intent = new Intent(plazaView.activity,
                        PlazaSendActivity.class);
                // group is sent as the string 1, not as an int.
                intent.putExtra("group", "1");
                UmengUtils.onEvent(plazaView.activity,
                        "VIEW_PALAZA_BROCAST_PAGE", null, null);
                plazaView.hideAudioButtons();
                ViewHelper.hideView(plazaView.audioButtonLayout);
                // Only this branch calls onOrgEmpty; the SHOW_TYPE 2 branch skips it.
                plazaView.onOrgEmpty();
                currentActivity.startMyActivity(intent);
            } else {
                ToastUtil2.getInstance().showCenterToast(
                        currentActivity
                                .getString(R.string.string_plaza_org_cannot_send));
            }
        } else if (CopyOfPlazaaaaView.SHOW_TYPE == 2
                && CopyOfPlazaaaaView.viewOrg != null) {
            Intent intent = new Intent(plazaView.activity,
                    PlazaSendActivity.class);
            // The receiving screen gets the viewed organization object itself under org, not just
            // its id.
            intent.putExtra("org", CopyOfPlazaaaaView.viewOrg);
            intent.putExtra("group", "1");
            UmengUtils.onEvent(plazaView.activity, "VIEW_PALAZA_BROCAST_PAGE",
                    null, null);
            plazaView.hideAudioButtons();
            ViewHelper.hideView(plazaView.audioButtonLayout);
            currentActivity.startMyActivity(intent);

        }

    }
}
