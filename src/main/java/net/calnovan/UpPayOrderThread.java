/*
 * Uploads the UPPay order described by payInfo on a background thread. The returned UPPayInfo goes
 * to the callback in a Bundle through onSuccess, or the exception goes through onError.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.UPPayInfo;

final class UpPayOrderThread extends Thread {
    final UPPayInfo payInfo;
    final HttpDataAsynHelper.ResultCallback callback;

    UpPayOrderThread(UPPayInfo payInfo, HttpDataAsynHelper.ResultCallback callback) {
        this.payInfo = payInfo;
        this.callback = callback;
    }

    public void run() {
        // This local shadows the field: inside the try, this.payInfo is the request and payInfo is
        // the response.
        UPPayInfo payInfo;
        try {
            payInfo = HttpDataHelper.requestUPPayUploadUPPayOrder(this.payInfo);
        }
        catch (Exception error) {
            if (this.callback != null) {
                this.callback.onError(error);
            }
            return;
        }
        if (this.callback != null) {
            // Packed as a Serializable under the key result, the same key RankListThread uses.
            Bundle resultBundle = new Bundle();
            resultBundle.putSerializable("result", payInfo);
            this.callback.onSuccess(resultBundle);
        }
    }
}
