/*
 * Runs the buy-gift-to-package HTTP request off the caller's thread and hands the outcome to an
 * optional callback: onError with the exception if the request throws, otherwise onResult with the
 * returned HttpSendGiftResult.
 */
package net.calnovan;

import net.dalrira.HttpSendGiftResult;
import net.dalrira.SendGiftHttpRqWrap;

final class BuyGiftToPackageThread extends Thread {
    final SendGiftHttpRqWrap request;
    final HttpDataAsynHelper.ResultCallback callback;

    BuyGiftToPackageThread(SendGiftHttpRqWrap request, HttpDataAsynHelper.ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void run() {
        HttpSendGiftResult result;
        // Only the request sits inside the try, so an exception thrown by onResult itself is not
        // turned into an onError call; it escapes run and ends the thread.
        try {
            result = HttpDataHelper.requestBuyGiftToPackage(this.request);
        }
        catch (Exception error) {
            if (this.callback != null) {
                this.callback.onError(error);
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
