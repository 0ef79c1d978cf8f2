/*
 * On click, asks PageLogin for its check-code popup view and shows it centred through PopupHelper,
 * passing a freshly inflated page_login layout (inflated with no parent) and a new
 * HonorPopupBuilder. The resulting window is kept in page.popupWindow so the page can reach it
 * later.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;

class CheckCodePopupClickListener implements View.OnClickListener {

	final PageLogin page;

	CheckCodePopupClickListener(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		final HonorPopupBuilder builder = new HonorPopupBuilder(page);
		final LayoutInflater inflater = (LayoutInflater) page.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.page_login, null);
		View popupView = page.loadCheckCodePopView();
		page.popupWindow = PopupHelper.showCenteredPopup(view, popupView, builder);
	}
}
