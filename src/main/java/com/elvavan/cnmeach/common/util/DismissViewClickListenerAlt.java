/*
 * Any click on the attached view hides the current tip through MyViewUtil.dismissTip.
 */
package com.elvavan.cnmeach.common.util;

import android.view.View;

final class DismissViewClickListenerAlt implements View.OnClickListener {
    DismissViewClickListenerAlt() {
    }

    public void onClick(View v) {
        MyViewUtil.dismissTip();
    }
}
