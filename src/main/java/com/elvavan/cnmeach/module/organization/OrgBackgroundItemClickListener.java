/*
 * Handles a tap on one of the recommended backgrounds. A background that is already cached is
 * applied right away, and one that is not is downloaded first.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;

import java.io.File;

import net.calnovan.TalreraService;

class OrgBackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationBackgroudActivity activity;
    OrgBackgroundItemClickListener(OrganizationBackgroudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes TalreraService.instance.orgRecommendBack directly, so the adapter's
        // rows must be in that list's order.
        String logo = App.getBareFileId(TalreraService.instance.orgRecommendBack.get(position)
                .getLargefileid());
        boolean exist = FileUtil.isFileExist(App.ICON_PATH + File.separator + logo);
        // The analytics event is recorded on every tap, whether or not the file exists.
        UmengUtils
                .recordEvent(activity,
                        "SELECT_RECOMED_BACKGROUD_PICTURE", null,
                        null);
        // A cached file under ICON_PATH is applied at once by setting it on editReq and sending
        // the edit request.
        if (exist) {
            activity.editReq.setBackground(logo);
            activity.sendEditRequest();
        } else {
            // When the file is missing, its id is queued in mOrgBackground and a download is
            // started. The adapter is refreshed so the row can show a pending state, and
            // OrgBackgroundReceiver redraws the list when the download succeeds.
            TalreraService.mOrgBackground.add(logo);
            activity.requestIconDownload(logo);
            activity.backgroundsAdapter.notifyDataSetChanged();
        }
    }
}
