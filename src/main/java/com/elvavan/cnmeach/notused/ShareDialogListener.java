/*
 * Dialog callback that, on confirm, fills a ShareContentParam with share type 13 and the adapter's
 * share text. It then opens the share popup from the adapter's context, passing the share image
 * URL string resource.
 */
package com.elvavan.cnmeach.notused;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;

	class ShareDialogListener implements DialogCallback {
		final PersonPageRecommendBackgroudsAdapter adapter;

		ShareDialogListener(PersonPageRecommendBackgroudsAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onConfirm() {
			ShareContentParam param = new ShareContentParam();
			param.mShareType = 13;
			param.shareContent = adapter.shareText;
			App.createSharePopupWindow_new(adapter.context, param, adapter.context.getString(R.string.string_weibo_share_meach_img_url), null, false, false, false);
		}
	}
