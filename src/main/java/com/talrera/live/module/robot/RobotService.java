/*
 * Background service that sends robot requests after two broadcasts. On a login broadcast it
 * schedules one to three one-shot timers, but only if no message time is stored or the stored time
 * is over two hours old. On a register broadcast it starts a repeating timer whose task sends one
 * to three requests and then cancels itself. Every path ends in sendRobotRequest. Both receivers
 * are registered in onCreate and unregistered in onDestroy, which then asks for the service to
 * start again.
 */
package com.talrera.live.module.robot;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.exception.NoNetworkException;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RobotService extends Service {

    private RegisterReceiver successReceiver;
    private LoginReceiver loginReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.jLog().e("机器人服务启动~~~");
        successReceiver = new RegisterReceiver();
        IntentFilter registerFilter = new IntentFilter("com.talrera.common.action_register_success");
        registerReceiver(successReceiver, registerFilter);

        loginReceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter("com.talrera.common.action.login_success");
        registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(successReceiver);
        unregisterReceiver(loginReceiver);
        // Requests a new start of this service as soon as it is destroyed, which runs onCreate
        // again and re-registers both receivers.
        startService(new Intent(this, RobotService.class));
    }

    class LoginReceiver extends BroadcastReceiver {

        // lets DelayedRobotTask reach the service
        final RobotService outer = RobotService.this;

        private LoginReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.jLog().e("receive login brodcast");
            String messageTime = TalreraApplication.getInstance().getSpManager().getString("messageTime", "");
            // Groups as isEmpty || (action matches && expired), so with no stored time it
            // schedules without checking the action. messageTime is stored in seconds, hence the *
            // 1000.
            if (TextUtils.isEmpty(messageTime) || action.equals("com.talrera.common.action.login_success") && isExpired(new Date(Long.valueOf(messageTime) * 1000L))) {
                // 20000 ms, so the first request fires 20 s after the broadcast.
                long delay = 200L * 100L;
                int k = new Random().nextInt(4);
                // Maps 0 to 1, so k is 1, 2 or 3, and 1 comes up twice as often as each of the
                // others.
                k = k == 0 ? 1 : k;
                for (int i = 1; i <= k; i++) {
                    new Timer().schedule(new DelayedRobotTask(this), delay);
                    // The gap grows by i minutes: for k = 3 the tasks fire at 20 s, 80 s and 200
                    // s, each on its own Timer.
                    delay += i * 1000L * 60;
                }
            }
        }
    }

    /**
     * 给注册成功的用户发送机器人请求随机1-3次
     */
    private class RegisterReceiver extends BroadcastReceiver {

        private int initialDelay = 1000 * 60;// 延迟60s开始执行
        private int period = 1000 * 30;// 间隔30s执行
        private int timerIndex;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talrera.common.action_register_success".equals(action)) {
                // Each broadcast starts its own numbered timer. With maxReq 2, requests go at 60 s
                // and 90 s, and the task cancels itself at 120 s.
                new Timer("binder timer" + (timerIndex++)).scheduleAtFixedRate(new RandomRobotTask(), initialDelay, period);
            }
        }
    }

    private boolean isExpired(Date messageDate) {
        Calendar expired = Calendar.getInstance();
        expired.setTime(messageDate);
        expired.add(Calendar.HOUR_OF_DAY, 2);
        // True when messageDate plus two hours is already in the past; for example, a time three
        // hours old gives true and one an hour old gives false.
        return expired.before(Calendar.getInstance());
    }

    public class RandomRobotTask extends TimerTask {

        private int reqCount = 0;
        private int maxReq = 0;

        public RandomRobotTask() {
            maxReq = new Random().nextInt(4);
            maxReq = maxReq == 0 ? 1 : maxReq;
        }

        @Override
        public void run() {
            reqCount++;
            if (reqCount <= maxReq) {

                sendRobotRequest();

            } else {
                cancel();
            }
        }

    }

    final void sendRobotRequest() {
        try {
            // A NoNetworkException is only printed and no retry is scheduled.
            SingletonCache.getInstance(RobotRequester.class).requestRobot("0", new RobotCallback(this));
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }
}
