/*
 * Timer task that, when it fires, makes the enclosing RobotService send one robot request. It
 * reaches the service through the outer field of the login receiver it holds.
 */
package com.talrera.live.module.robot;

import java.util.TimerTask;

class DelayedRobotTask extends TimerTask{

        final RobotService.LoginReceiver receiver;

        DelayedRobotTask(RobotService.LoginReceiver loginReceiver) {
            super();
            this.receiver = loginReceiver;
        }

        @Override
        public void run() {
            receiver.outer.sendRobotRequest();
        }
    }
