/*
 * In the background, stores the props list held by its PropsVersionThread in the database, then
 * broadcasts NOTIFY_UI_GET_PROPS_MALL_LIST through that thread's service.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class SavePropsMallTask extends AsyncTask<Void, Void, String> {

    final PropsVersionThread propsVersionThread;

    SavePropsMallTask(PropsVersionThread propsVersionThread) {
        super();
        this.propsVersionThread = propsVersionThread;
    }

    @Override
    protected String doInBackground(Void... params) {
        App.dbUtil.savePropsMallList(propsVersionThread.props);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        Intent intent = new Intent(Events.NOTIFY_UI_GET_PROPS_MALL_LIST);
        propsVersionThread.service.sendBroadcast(intent);
    }
}
