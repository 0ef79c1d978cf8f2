/*
 * Callback given true when a dialog is shown and false when it is dismissed.
 */
package com.talrera.live.module.common.callback;

public interface DialogShowStateListener {

    void onDialogShowState(boolean isShow);

}
