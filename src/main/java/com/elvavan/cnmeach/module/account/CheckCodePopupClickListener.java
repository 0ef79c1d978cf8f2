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
		// The inflated page_login view serves only as the anchor for centering; the popup content
		// comes from loadCheckCodePopView, and the popup is kept in page.popupWindow.
		final HonorPopupBuilder builder = new HonorPopupBuilder(page);
		final LayoutInflater ll = (LayoutInflater) page.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = ll.inflate(R.layout.page_login, null);
		View popview = page.loadCheckCodePopView();
		page.popupWindow = PopupHelper.showCenteredPopup(view, popview, builder);
	}
}
