/*
 * Shows the gift guide screen. It inflates the guide layout, moves its title block down by the top
 * margin held in App.giftGuildMarginTop, and writes false under the gift guide key in the app
 * settings. The screen closes when the main layout is tapped.
 */
package com.elvavan.cnmeach.module.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;

public class GuildGiftActivity extends TitleBarActivity{
	private final String tag = GuildGiftActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// commit writes the setting synchronously, so the value is saved before this method
		// returns.
		App.settings.edit().putBoolean(getString(R.string.sp_key_gift_guild), false).commit();
		
		findViewById(R.id.guild_main_layout).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
			
		});
	}

	private void initViews() {
		// 礼物引导页
		View contentView = App.layoutinflater.inflate(R.layout.guild_gift, null);
		LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.layout_title);
		// The cast assumes the title block's parent in guild_gift is a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		lp.topMargin = App.giftGuildMarginTop;
		layout.setLayoutParams(lp);
		setContentView(contentView);
	}
}
