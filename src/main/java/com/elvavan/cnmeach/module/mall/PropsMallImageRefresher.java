/*
 * Shows one loaded image through ImageWorkerManager, then makes the grid adapters redraw so their
 * items pick up the new image.
 */
package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

class PropsMallImageRefresher implements Runnable {

    final PropsMallMainActivity activity;
    final ImageWorkerParams params;

    PropsMallImageRefresher(final PropsMallMainActivity activity, final ImageWorkerParams params) {
        super();
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // A null params skips the image step but still refreshes the adapters.
        if (null != params) {
            ImageWorkerManager.getInstance().showImage(params, params.getFileId());
        }

        // When the current tab equals myPropsTabIndex, every adapter in typeAdapters is notified.
        // An empty list means there is nothing to redraw.
        if (activity.currentTab == activity.myPropsTabIndex) {
            if (activity.typeAdapters.size() > 0) {
                for (final PropsMallTypeItemGridAdapter adapter : activity.typeAdapters) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (activity.currentTab == activity.myPropsTabIndex) {
            if (activity.myPropsAdapter != null) {
                activity.myPropsAdapter.notifyDataSetChanged();
            }
        }
    }
}
