/*
 * A radio group check listener tied to a ShareView. Its onCheckedChanged body is empty, so a
 * selection change triggers no action here.
 */
package com.talrera.live.ui.view;

import android.widget.RadioGroup;

class ShareViewCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ShareView shareView;

    ShareViewCheckedListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
