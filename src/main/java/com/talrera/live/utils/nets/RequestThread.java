/*
 * Runs the blocking HttpUploadRequest.request on its own thread. The third constructor argument is
 * passed on as the uploadProgress flag.
 */
package com.talrera.live.utils.nets;

class RequestThread extends Thread {
    final HttpUploadRequest request;
    final ResponseHandler handler;
    final boolean async;

    RequestThread(HttpUploadRequest request, ResponseHandler handler,
                  boolean async) {
        this.request = request;
        this.handler = handler;
        this.async = async;
    }

    @Override
    public void run() {
        request.request(handler, async);
    }

}
