/*
 * Writes Android log lines only while the static enabled flag is set, and that flag starts false
 * until setEnabled(true) is called. Each level method builds the message from the caller's method
 * and line, then tags it with the caller's file name, or with "ALLog" when no caller frame is
 * found. Both lookups walk the current stack past native, Thread and DebugLog frames.
 */
package com.talrera.live.utils.log;

import android.util.Log;

public class DebugLog
{
   private static boolean     enabled = false;

   private static DebugLog    instance = null;

   /**
    * Depends on instance, which only callerLocation creates, so each level method runs
    * formatMessage before this. The tag is the caller frame's file name with ".java" removed.
    */
   private static String
   callerFileName()
   {
      StackTraceElement[]   callStack = Thread.currentThread().getStackTrace();

      if (callStack != null)
      {
         for (StackTraceElement el : callStack)
         {
            // Skipping Thread frames drops getStackTrace itself, and skipping this class drops the
            // logging helpers, leaving the first frame of the code that called DebugLog.
            if (!el.isNativeMethod() && !el.getClassName().equals(Thread.class.getName()) && !el.getClassName().equals(instance.getClass().getName()))
               return el.getFileName().replace(".java", "");
         }
      }

      return (null);
   }
   
   private static String
   callerLocation()
   {
      StackTraceElement[]  callStack = null;
       
      if (instance == null)
         instance = new DebugLog();
       
      callStack = Thread.currentThread().getStackTrace();

      if (callStack != null)
      {
         for (StackTraceElement el : callStack)
         {
            if (!el.isNativeMethod() && !el.getClassName().equals(Thread.class.getName()) && !el.getClassName().equals(instance.getClass().getName()))
               return el.getMethodName() + ": livesdk_line " + el.getLineNumber();
         }
      }

      return (null);
   }

   private static String
   formatMessage(String msg)
   {
      String         location = callerLocation();

      if (location != null)
         return ("[ " + location + " - " + msg + " ]");

      return (msg);
   }

   public static void
   info(String msg)
   {
      String         message;
      String         tag;

      if (enabled)
      {
         message = formatMessage(msg);
         tag = callerFileName();

         if (tag != null)
            Log.i(tag, message);
         else
            Log.i("ALLog", message);
      }
   }

   public static void
   debug(String msg)
   {
      String         message;
      String         tag;

      if (enabled)
      {
         message = formatMessage(msg);
         tag = callerFileName();

         if (tag != null)
            Log.d(tag, message);
         else
            Log.d("ALLog", message);
      }
   }

   public static void
   error(String msg)
   {
      String         message;
      String         tag;

      if (enabled)
      {
         message = formatMessage(msg);
         tag = callerFileName();

         if (tag != null)
            Log.e(tag, message);
         else
            Log.e("ALLog", message);
      }
   }
      
   public static void
   warn(String msg)
   {
      String         message;
      String          tag;

      if (enabled)
      {
         message = formatMessage(msg);
         tag = callerFileName();
          
         if (tag != null)
            Log.w(tag, message);
         else
            Log.w("ALLog", message);
      }
   }

   public static void
   setEnabled(boolean flag)
   {
      enabled = flag;
   }
}
