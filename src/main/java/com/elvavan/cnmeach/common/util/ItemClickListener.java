package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a chat row goes to the screen's click listener, as a tap on the list itself.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final ChatMsgUtil util;
	final View.OnClickListener clickListener;

	ItemClickListener(ChatMsgUtil util, View.OnClickListener clickListener) {
		this.util = util;
		this.clickListener = clickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (clickListener != null) {
			clickListener.onClick(parent);
		}
	}
}
