/*
 * Runnable that can show one image and then refreshes the list the activity currently displays. On
 * the props-mall page it notifies every category grid adapter in typeAdapters. On the my-props
 * page it notifies the single myPropsAdapter, if one exists. Any other pageIndex refreshes
 * nothing.
 */
package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;

import java.util.Iterator;

class RefreshMallRunnable implements Runnable {
    final AllMallMainActivity activity;
    final ImageWorkerParams params;

    RefreshMallRunnable(AllMallMainActivity activity, ImageWorkerParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // A null params skips the image step and only the adapters are refreshed.
        if (this.params != null) {
            ImageWorkerManager.getInstance().showImage(this.params, this.params.getFileId());
        }
        if (this.activity.pageIndex == this.activity.propsMallPage) {
            if (this.activity.typeAdapters.size() > 0) {
                PropsMallTypeItemGridAdapter adapter;
                // notifyDataSetChanged sits in the for-update clause, so it runs after each body
                // assignment; every adapter in typeAdapters is notified exactly once.
                for (Iterator iterator = this.activity.typeAdapters.iterator(); iterator.hasNext(); adapter.notifyDataSetChanged()) {
                    adapter = (PropsMallTypeItemGridAdapter) iterator.next();
                }
            }
        } else if (this.activity.pageIndex == this.activity.myPropsPage && this.activity.myPropsAdapter != null) {
            this.activity.myPropsAdapter.notifyDataSetChanged();
        }
    }
}
