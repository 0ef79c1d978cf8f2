/*
 * Turns share-result messages into UI work on the handler's thread: what 1 dismisses the dialog
 * and notifies its listener, what 2 shows a centred save-failure toast, and other codes are
 * ignored.
 */
package com.elvavan.cnmeach.module.marry;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class CertificateShareHandler extends Handler {
	final MarriageCertificateDialog dialog;

	CertificateShareHandler(MarriageCertificateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 :
				// With no listener set, a success message leaves the dialog open.
				if (dialog.listener != null) {
					dialog.dismiss();
					dialog.listener.onMarriageCertificateShareSuccess();
				}
				break;
			case 2 :
				String failure = dialog.getString(R.string.string_save_fail);
				ToastUtil2.getInstance().showCenterToast(failure);
				break;
		}
	}
}
