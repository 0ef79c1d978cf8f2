package com.elvavan.cnmeach.module.searchuser.entity;

import android.widget.CheckBox;

/**
 * Views of one row of the interest list; the row's click toggles interest_state.
 */
public class MyInterestViewHolder {

	public CheckBox interest_state;
}
