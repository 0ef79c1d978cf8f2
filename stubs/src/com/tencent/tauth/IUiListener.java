// Stand-in for the QQ (Tencent open platform) SDK (not served by any registry): the outcome of sign-in and share calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
