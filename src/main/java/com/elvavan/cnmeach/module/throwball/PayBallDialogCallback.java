/*
 * Confirm callback that runs the same payment check as the button listener: after closing the
 * creator dialog, a ball priced in yuanbao is tested against combined coins and a ball with a
 * numeric cost against gold. Either the throw is sent or the missing amount is shown.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Ball;

class PayBallDialogCallback implements DialogCallback {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogCreator alertCreator;
	private final Ball ball;

	PayBallDialogCallback(NewThrowBallIndexActivity1 activity, AlertDialogCreator alertCreator, Ball ball) {
		this.activity = activity;
		this.alertCreator = alertCreator;
		this.ball = ball;
	}

	@Override
	public void onConfirm() {
		if(alertCreator!=null){
			alertCreator.dismissDialog();
		}
		// When getYuanbao() is positive the cost string is never examined.
		if (ball.getYuanbao()>0) {
			if (CoinUtil.hasEnoughCombinedCoins(ball
					.getYuanbao())) {
				activity.sendThrowBall();
			} else {// 金币和元宝都不足
				activity.showSendGiftFailure(true,
						""
								+ CoinUtil.getCombinedShortfall(ball.getYuanbao()));
			}
		}else if (ball != null
				&& !StringUtil.isEmpty(ball
						.getCost())
				&& ball.getCost().matches(
						"\\d*")) {

			if (CoinUtil.hasEnoughGold(Integer
					.parseInt(ball.getCost()))) {// 如果金币大于话费
				activity.sendThrowBall();
			} else {// 金币不足
				// Recomputes the cost as a long, defaulting to 0, to ask CoinUtil how much gold is
				// missing.
				long needGold = NumberParseUtil.parseLongWithFallback(ball.getCost(), 0);

				activity.showSendGiftFailure(false,
						"" + CoinUtil.getGoldShortfallAlt(needGold));
			}
		}
	}
}
