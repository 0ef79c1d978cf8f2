/*
 * Payment confirm button for throwing a ball: closes the dialog, checks the user's balance against
 * the ball's price, then either sends the throw or shows the shortfall. A positive yuanbao price
 * is checked against combined coins; otherwise a numeric cost string is checked against gold
 * alone.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.Ball;

class PayBallClickListener implements DialogInterface.OnClickListener {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogUtil alertUtil;
	private final Ball ball;

	PayBallClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil, Ball ball) {
		this.activity = activity;
		this.alertUtil = alertUtil;
		this.ball = ball;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
		// Yuanbao takes priority: a ball priced in both only goes through the combined check.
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

			// Reached only for a non-empty, digit-only cost, so parseInt sees digits only.
			if (CoinUtil.hasEnoughGold(Integer
					.parseInt(ball.getCost()))) {// 如果金币大于话费
				activity.sendThrowBall();
			} else {// 金币不足
				// The fallback 0 is used only if the digit string cannot be parsed as a long.
				long needGold = NumberParseUtil.parseLongWithFallback(ball.getCost(), 0);

				activity.showSendGiftFailure(false,
						"" + CoinUtil.getGoldShortfallAlt(needGold));
			}
		}
	}
}
