/*
 * Runs on a pool thread after binding: it casts the binder, stores its connection on the
 * application under the application's monitor, unbinds, and wakes threads waiting in
 * getXMPPConnection.
 */
package com.talrera.live.application;

import android.os.IBinder;

import com.talrera.live.xmpp.service.XMPPService;

class XmppBindTask implements Runnable {
	final TalreraApplication application;
	final IBinder binder;

	XmppBindTask(TalreraApplication application, IBinder binder) {
		this.application = application;
		this.binder = binder;
	}

	public void run() {
		try {
			synchronized (application) {
				application.xmppConnection = ((XMPPService.XMPPBinder) binder)
						.getXMPPConnection();
				TalreraApplication.mContext.unbindService(application);
				application.notifyAll(); // 通知客户端已经拿到xmppConnection
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
