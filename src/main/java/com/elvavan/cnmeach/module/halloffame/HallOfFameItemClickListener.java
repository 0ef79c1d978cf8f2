/*
 * Opens a web page about a hall-of-fame celebrity when its row is tapped. The tapped view's tag
 * supplies the celebrity, which is packed into a WebPageConfig extra for WebViewActivity, and the
 * owning fragment starts that activity.
 */
package com.elvavan.cnmeach.module.halloffame;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.browser.WebViewActivity;

import net.dalrira.ALCelebrity;
import net.dalrira.WebPageConfig;

class HallOfFameItemClickListener implements View.OnClickListener {

	final RenownFragment fragment;

	HallOfFameItemClickListener(RenownFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ALCelebrity tag = (ALCelebrity) v.getTag();
		// A view with no tag does nothing.
		if (tag != null) {
			Intent intent = new Intent();
			intent.setClass(fragment.mActivity, WebViewActivity.class);
			WebPageConfig config = new WebPageConfig();
			config.setTitle("");
			config.setUrl(App.mVersionConfig.MINGREN_ZHUJI);

			// Every row uses the same fixed URL, so the chosen celebrity travels only in
			// config.data.
			config.data = tag;
			intent.putExtra("config", config);
			intent.putExtra("UrlGoToType", 1);
			fragment.startMyActivity(intent);
		}
	}
}
