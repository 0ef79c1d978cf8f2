/*
 * Builds a chat Message addressed to "waiter.mk" with type 9 and waiter type "randomvisit". It
 * broadcasts the message under ACTION_REQUEST_SEND_MESSAGE, so whichever receiver handles that
 * action does the sending.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class RandomVisitTask implements Runnable {

    final RandomVisitScheduler scheduler;

    /* package */RandomVisitTask(RandomVisitScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        Message randVisitMsg = new Message();
        randVisitMsg.setTo("waiter.mk");
        randVisitMsg.setType(9);
        randVisitMsg.setWaiter_msg_type("randomvisit");
        Intent i = new Intent();
        i.setAction(Events.ACTION_REQUEST_SEND_MESSAGE);
        // Passing the Message through putExtra requires it to be Parcelable or Serializable.
        i.putExtra("msg", randVisitMsg);

        App.ctx.sendBroadcast(i);
    }
}
