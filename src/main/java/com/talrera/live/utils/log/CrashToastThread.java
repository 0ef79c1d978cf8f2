/*
 * Shows the crash message as a long toast from its own thread, which needs Looper.prepare before
 * the Toast and Looper.loop after it for the toast to display.
 */
package com.talrera.live.utils.log;

import android.os.Looper;
import android.widget.Toast;

import com.talrera.live.R;

class CrashToastThread extends Thread
{
   final CrashHandler	crashHandler;

   CrashToastThread(CrashHandler handler)
   {
      crashHandler = handler;
   }

   @Override
   public void
   run()
   {
      Looper.prepare();
      Toast.makeText(crashHandler.context, crashHandler.context.getString(R.string.TxtApplicationCrash), Toast.LENGTH_LONG).show();
      Looper.loop();
   }
}
