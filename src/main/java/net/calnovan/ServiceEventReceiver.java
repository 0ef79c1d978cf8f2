/*
 * Turns broadcast actions into calls on each ServiceListener in service.serviceListeners. Each
 * branch walks the listener collection and calls the method that matches the action, so a new
 * action needs both a branch here and a ServiceListener method. Several actions share one
 * callback: the three favorite actions and the gift-receive request all end in
 * NOTIFY_UI_RECEIVE_NEW_MESSAGE. The hydrangea ball branch also posts an event on the default
 * EventBus.
 */
package net.calnovan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import de.greenrobot.event.EventBus;

import java.util.Enumeration;

class ServiceEventReceiver extends BroadcastReceiver {
    final TalreraService service;

    ServiceEventReceiver(TalreraService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are matched by exact string equality, in this order; an action that matches no
        // branch is ignored.
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE)) {
            // The listener collection is read from the service at the time of each broadcast, so
            // whatever is registered then is what gets notified.
            Enumeration enumeration = service.serviceListeners.elements();
            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                // Every callback takes no arguments and the intent's extras are never read, so
                // listeners learn only that the event happened, not its data.
                listener.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE();
            }
        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)) {
            Enumeration enumeration = service.serviceListeners.elements();
            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE();
            }
        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE) || action.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT) || action.equals(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_RECEIVE_NEW_MESSAGE();
            }
        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE)) {
            Enumeration enumeration = service.serviceListeners.elements();
            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE();
            }
        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE) || action.equals(Events.ACTION_NOTIFY_GIFT_RECEIVE_REQUEST)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_RECEIVE_NEW_MESSAGE();
            }
        } else if (action.equals(Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED();
            }
        } else if (action.equals(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED();
            }
        } else if (action.equals(Events.NOTIFY_UI_GET_MY_INFOMATION)) {
            Enumeration enumeration = service.serviceListeners.elements();
            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_GET_MY_INFOMATION();
            }
        } else if (action.equals(Events.ACTION_REQUEST_UPLOAD_MY_INFOMATION)) {
            Enumeration enumeration = service.serviceListeners.elements();
            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.ACTION_REQUEST_UPLOAD_MY_INFOMATION();
            }
        } else if (action.equals(Events.ACTION_TAKEOFF_GOLD)) {
            Enumeration enumeration = service.serviceListeners.elements();
            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.ACTION_TAKEOFF_GOLD();
            }
        } else if (action.equals(Events.ACTION_PAGE_OPENED)) {
            // no listener is notified for this action
        } else if (action.equals(Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_GET_TASKCOMPLETE_RESULT();
            }

        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL();
            }
            // After the listeners, a SHOW_NEW_BALL_MESSAGE event also goes to EventBus
            // subscribers, so code that is not a ServiceListener hears of the new ball.
            ALXmppEvent newBallEvent = new ALXmppEvent(ALXmppEventType.SHOW_NEW_BALL_MESSAGE);
            EventBus.getDefault().post(newBallEvent);//发送事件到订阅者

        } else if (action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG();
            }
        } else if (action.equals(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG();
            }
        } else if (action.equals(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED();
            }
        } else if (action.equals(Events.NOTIFY_UI_ORGANIZATION_INFOR)) {
            Enumeration enumeration = service.serviceListeners.elements();

            while (enumeration.hasMoreElements()) {
                TalreraService.ServiceListener listener = (TalreraService.ServiceListener) enumeration.nextElement();
                listener.NOTIFY_UI_ORGANIZATION_INFOR();
            }
        }
    }
}
