/*
 * Sends a short, randomly sized series of delayed robot-chat requests. start() picks a limit of
 * one to three and schedules the first request. Each message 101 then broadcasts a request and
 * calls scheduleNextRequest again, which posts another delayed message until requestCount reaches
 * the limit.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.os.Handler;

public class RobotReplyScheduler
{
  private boolean started = false;
  // selects which sequence of delays is used
  private boolean alternateSchedule = false;
  private int requestCount = 0;
  /**
   * start() overwrites this with 1, 2 or 3.
   */
  private int maxRequestCount = 3;
  private Handler handler = new RobotMessageHandler(this);
  Context context;

  public RobotReplyScheduler(Context ctx, boolean alternate)
  {
    this.context = ctx;
    this.alternateSchedule = alternate;
  }

  final void scheduleNextRequest()
  {
    LogUtil2.log("robot 进来MAX_REQUEST_COUNT =" + this.maxRequestCount);
    // With the default schedule and a limit of 2, requests go out 20 s after start and 60 s after
    // the first one, and then the count stops them.
    if (this.requestCount < this.maxRequestCount)
    {
      LogUtil2.log("robot RequestCount=" + this.requestCount);
      if (this.alternateSchedule)
      {
        switch (this.requestCount)
        {
        case 0:
          this.handler.sendEmptyMessageDelayed(101, 60000L);
          break;
        case 1:
          this.handler.sendEmptyMessageDelayed(101, 30000L);
          break;
        case 2:
          this.handler.sendEmptyMessageDelayed(101, 30000L);
          break;
        default:
          break;
        }
      }
      else
      {
        switch (this.requestCount)
        {
        case 0:
          this.handler.sendEmptyMessageDelayed(101, 20000L);
          break;
        case 1:
          this.handler.sendEmptyMessageDelayed(101, 60000L);
          break;
        case 2:
          this.handler.sendEmptyMessageDelayed(101, 180000L);
          break;
        default:
          break;
        }
      }
      this.requestCount = (1 + this.requestCount);
    }
  }

  public void start()
  {
    if (!this.started)
    {
      // Math.random() lies in [0, 1), so this yields 1, 2 or 3.
      this.maxRequestCount = ((int)(1.0D + Math.random() * 3.0D));
      scheduleNextRequest();
      // The flag turns repeated start() calls into no-ops.
      this.started = true;
    }
  }
}
