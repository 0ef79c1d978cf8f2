/*
 * Turns the HTTP reply of a check-code request into a validity flag for the adapter's listener.
 * The flag is 1 only when the body equals "effective". Any other body, or a failed request, gives
 * 0.
 */
package net.calnovan;

import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;

class CheckCodeCallback implements HttpCallback {
    final XmppAdapter adapter;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HttpResponse2 response) {
        if (response.getData().equals("effective")) {
            adapter.listener.onHttpGetCheckCodeValidEvent(1);
        } else {
            adapter.listener.onHttpGetCheckCodeValidEvent(0);
        }
    }

    @Override
    public void onFailure(Exception error, int code) {
        adapter.listener.onHttpGetCheckCodeValidEvent(0);
    }

    @Override
    public void onFinish() {

    }

    CheckCodeCallback(XmppAdapter owner) {
        super();
        this.adapter = owner;

    }
}
