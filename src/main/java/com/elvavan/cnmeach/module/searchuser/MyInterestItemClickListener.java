/*
 * Toggles an interest row's checkbox on tap and keeps a running count of checked rows in
 * selectMode. It also mirrors the new state into the adapter's selection map. The count sets the
 * complete button's icon and, in the chat-hall mode, also its visibility and the square button's
 * background.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.elvavan.cnmeach.module.searchuser.entity.MyInterestViewHolder;

class MyInterestItemClickListener implements AdapterView.OnItemClickListener {

	final MyInterestActivity activity;
	
	MyInterestItemClickListener(MyInterestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's tag is cast to MyInterestViewHolder, so every row view must carry one.
		MyInterestViewHolder holder = (MyInterestViewHolder) view.getTag();

		holder.interest_state.toggle();

		if (holder.interest_state.isChecked()) {
			// selectMode is only ever moved by one per tap, so it stays equal to the number of
			// rows checked through this listener.
			activity.selectMode++;
		} else {
			activity.selectMode--;
		}

		// The complete button and the square button style change only for interestType
		// FOME_CHATHALL_VIEW (121920).
		if (activity.selectMode > 0) {
			if (activity.interestType == SearchUserActivity.FOME_CHATHALL_VIEW) {
				activity.completeButton.setVisibility(View.VISIBLE);
				activity.squareButton
						.setBackgroundResource(R.drawable.toolbar_button_right_selector);
			}
		} else if (activity.interestType == SearchUserActivity.FOME_CHATHALL_VIEW) {
			activity.completeButton.setVisibility(View.GONE);
			activity.squareButton
					.setBackgroundResource(R.drawable.right_top_button_selector);
		}

		// The map entry for this position is changed in place and put back under the same Integer
		// key.
		Interest entity = activity.interestAdapter.getIsSelected().get(
				Integer.valueOf(position));
		entity.setChecked(holder.interest_state.isChecked());

		activity.interestAdapter.getIsSelected().put(Integer.valueOf(position), entity);

		// Example: checking one row from zero gives selectMode 1 and the green icon; unchecking it
		// returns to 0 and the ok icon.
		if (activity.selectMode == 0)
			activity.completeButton.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
		else
			activity.completeButton.setImageResource(R.drawable.toolbar_icon_green_button_selector);
	}
	
}
