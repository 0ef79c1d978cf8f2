package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.module.wallet.NewRechargeGoogleActivity;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.CoinUtil;

/**
 * The user's balance: gold and yuanbao, each with its icon. updateMoney shows the current
 * values.
 */
public class MoneyBannerView extends LinearLayout {
	private final TextView goldText;
	private final TextView yuanbaoText;
	/** The popup the banner sits in, if any; tapping the banner closes it and opens recharge. */
	public PopupWindow window;

	public MoneyBannerView(Context context) {
		this(context, null);
	}

	public MoneyBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		goldText = new TextView(context);
		goldText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_gold_small, 0, 0, 0);
		yuanbaoText = new TextView(context);
		yuanbaoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_yuanbao_small, 0, 0, 0);
		LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		addView(goldText, lp);
		addView(yuanbaoText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		if (!isInEditMode()) {
			updateMoney();
		}
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window != null) {
					window.dismiss();
					getContext().startActivity(new Intent(getContext(), NewRechargeGoogleActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		});
	}

	public void updateMoney() {
		goldText.setText(String.valueOf(CoinUtil.getGold()));
		yuanbaoText.setText(String.valueOf(CoinUtil.getYuanbao()));
	}

	public void setBannerBg(int resId) {
		setBackgroundResource(resId);
	}
}
