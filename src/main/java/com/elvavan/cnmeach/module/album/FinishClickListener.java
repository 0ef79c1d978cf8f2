/*
 * Close button for the large-picture viewer; a click just finishes the viewer activity.
 */
package com.elvavan.cnmeach.module.album;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ViewLargerPic viewer;

    FinishClickListener(ViewLargerPic viewLargerPic) {
        viewer = viewLargerPic;
    }

    @Override
    public void onClick(View v) {
        viewer.finish();
    }
}
