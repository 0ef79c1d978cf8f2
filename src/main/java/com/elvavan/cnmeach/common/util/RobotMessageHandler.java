/*
 * Handler that drives RobotReplyScheduler's timer. Message 101 broadcasts a robot-chat request and
 * schedules the next one, message 102 only schedules the next one, and any other message is
 * ignored.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.common.entity.Events;

class RobotMessageHandler extends Handler
{
  final RobotReplyScheduler scheduler;

  RobotMessageHandler(RobotReplyScheduler replyScheduler)
  {
    this.scheduler = replyScheduler;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 101:
      Intent intent = new Intent();
      intent.setAction(Events.ACTION_REQUEST_ROBOT_CHAT);
      this.scheduler.context.sendBroadcast(intent);
      this.scheduler.scheduleNextRequest();
      return;
    // Case 102 drops out of the switch to the scheduling call below.
    case 102:
    }
    this.scheduler.scheduleNextRequest();
  }
}
