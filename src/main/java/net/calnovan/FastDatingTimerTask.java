/*
 * Runs one second of the fast-dating countdown on the service's handler, reposting itself until
 * the shared tick in App reaches zero.
 */
package net.calnovan;

import com.elvavan.cnmeach.App;

/**
 * 快速约会倒计时，每秒更新一次进度
 * 
 */
class FastDatingTimerTask implements Runnable {

	FastDatingTimerTask(TalreraService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// At zero it fires the timeout, notifies the service and stops without reposting.
		if (App.mFastDatingTick == 0) {
			if (service.fastDatingTimerListener != null)
				service.fastDatingTimerListener.onFastDatingTimerTimeout();

            service.notifyLoveBallBoom();
			service.stopFastDatingTimer();
		} else {
			// Percent done multiplies before dividing so integer math keeps precision, e.g. start
			// 60, tick 45: 15*100/60 = 25.
			if (service.fastDatingTimerListener != null)
				service.fastDatingTimerListener
						.onFastDatingTimerChanged(
								App.mFastDatingTick,
								(App.FAST_DATING_START_TIME - App.mFastDatingTick)
										* 100
										/ App.FAST_DATING_START_TIME);

			App.mFastDatingTick--;
			service.fastDatingHandler.postDelayed(this, 1000);
		}
	}

	final TalreraService service;
}
