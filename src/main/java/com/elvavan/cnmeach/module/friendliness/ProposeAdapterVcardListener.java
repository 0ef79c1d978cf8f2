/*
 * Row click listener that reads the User stored as the clicked view's tag and passes it to the
 * adapter's gotoVcard.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.User;

class ProposeAdapterVcardListener implements View.OnClickListener {

    final ProposeAdapter adapter;

    ProposeAdapterVcardListener(ProposeAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		User user = (User) v.getTag();
		adapter.gotoVcard(user);
	}
}
