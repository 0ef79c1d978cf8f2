/*
 * Callbacks for when MyToastUtil's top toast starts and finishes its animation.
 */
package com.talrera.live.utils.android;

public interface ToastEventListener {
    void onToastShow();

    void onToastHide();
}
