/*
 * Asks for the marry-props list by sending a request broadcast with no extras from the AsyncTask's
 * worker thread; the task's own result is always null.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class ProposeRequestPropsTask extends AsyncTask {
    final ProposeActivity activity;

    ProposeRequestPropsTask(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return requestPropsList();
    }

    protected String requestPropsList(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_PROPS_LIST);
        activity.sendBroadcast(intent);
        return null;
    }
}
