/*
 * An Android Handler that, for messages with what 10086, takes the ALXmppEvent from obj and shows
 * a toast of its type and code when the code is nonzero and logging is on. It then posts the event
 * to the default EventBus and ignores every other message.
 */
package net.calnovan;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import de.greenrobot.event.EventBus;

class XmppEventHandler extends Handler {
    final XmppEventDispatcher owner;

    XmppEventHandler(XmppEventDispatcher xmppEventDispatcher) {
        this.owner = xmppEventDispatcher;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 10086:
                // The obj must be an ALXmppEvent, or the cast throws.
                ALXmppEvent xmppEvent = (ALXmppEvent) message.obj;
                if (xmppEvent.getResponseCode() != 0 && App.mVersionConfig.isShowLog()) {
                    ToastUtil2.getInstance().showCenterLayoutToast(xmppEvent.getType() + " 出現錯誤 " + xmppEvent.getResponseCode());
                }
                EventBus.getDefault().post(xmppEvent);
                return;
            default:
                return;
        }
    }
}
