/*
 * Forwards each cumulative byte count to the handler along with the request's contentLength as the
 * total, e.g. 8192 of 10000.
 */
package com.talrera.live.utils.nets;

class ProgressListenerAdapter implements ProgressFileEntity.ProgressListener {

    final HttpUploadRequest request;
    final ResponseHandler handler;
    ProgressListenerAdapter(HttpUploadRequest request, ResponseHandler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void onProgress(long transferBytes) {
        if (handler != null) {
            handler.handleProgress(transferBytes, request.contentLength);
        }
    }
}
