/*
 * Restores idle state when the emoticon dialog closes: clears the activity's busy flag, marks it
 * active, and resets and reports the app-wide dialog-showing flag.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.elvavan.cnmeach.App;

class DialogDismissListener implements OnDismissListener{

	final SmileToggleListener listener;
	
	DialogDismissListener(SmileToggleListener _listener){
		listener = _listener;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		listener.activity.isBusy = false;
		listener.activity.isActive = true;
        App.isUIDialogShowing = false;
        App.notifyServiceUIdialogDismiss();
	
	}

}
