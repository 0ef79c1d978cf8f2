package com.elvavan.cnmeach.common.util;

import android.view.View;

/**
 * A tap on the tip overlay closes it.
 */
class ImageTipDismissListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MyViewUtil.dismissTip();
	}
}
