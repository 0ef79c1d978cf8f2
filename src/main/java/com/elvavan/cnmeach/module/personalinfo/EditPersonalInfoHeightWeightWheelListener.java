/*
 * Handles changes to the leading wheel of the height and weight picker. Choosing the secret entry
 * locks the other two wheels at index 0. Any other entry rebuilds the tens wheel's items for the
 * current type and leading digit and centres it. The shown value is then rebuilt from the three
 * parts and written to infoText. The ones wheel is not reset outside the secret branch, so
 * oneValue keeps its last selection.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.BrithdayArrayWheelAdapter;
import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

import java.util.ArrayList;

//身高体重滚轮改变值之后的监听事件
class EditPersonalInfoHeightWeightWheelListener implements
		WheelChangeListener {

	final EditPersonalInfoActivity activity;

	EditPersonalInfoHeightWeightWheelListener(EditPersonalInfoActivity editPersonalInfoActivity) {
		activity = editPersonalInfoActivity;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {

		// newValue is an index into hundredMarks, so the wheel's items must line up with that
		// array.
		activity.hundredValue = activity.hundredMarks[newValue];
		// For secret, both lower wheels go back to index 0 and stop scrolling, so their values
		// cannot drift while secret is shown.
		if (activity.hundredValue.equals(activity.getString(R.string.string_secret))) {
			activity.tenWheel.setCurrentItem(0);
			activity.oneWheel.setCurrentItem(0);
			activity.tenIndex = 0;
			activity.oneIndex = 0;
			activity.tenValue = activity.tenItems.get(activity.tenIndex);
			activity.oneValue = activity.marks[activity.oneIndex];
			activity.tenWheel.setScrollable(false);
			activity.oneWheel.setScrollable(false);
		} else {
			activity.tenWheel.setScrollable(true);
			activity.oneWheel.setScrollable(true);
			ArrayList<String> tempList = new ArrayList<String>();
			if (activity.type.equals("height")) {			

				// For height, a leading "1" gives tens 4 to 9 (six items) and a leading "2" gives
				// tens 0 to 2.
				if (activity.hundredValue.equals("1")) {
					for (int i = 0; i < 6; i++) {
						tempList.add(String.valueOf(i + 4));
					}
				} else if (activity.hundredValue.equals("2")) {
					for (int i = 0; i < 3; i++) {
						tempList.add(String.valueOf(i + 0));
					}
				}
				activity.tenWheel
				.setAdapter(new BrithdayArrayWheelAdapter<String>(activity.toStringArray(tempList)));
				activity.tenItems.clear();
				activity.tenItems.addAll(tempList);
				// The tens wheel is centred at size/2. Six items give index 3, so height "1"
				// selects "7". Three items give index 1, so height "2" selects "1".
				activity.tenIndex = activity.tenItems.size() / 2;
				activity.tenWheel.setCurrentItem(activity.tenIndex);
				activity.tenValue = activity.tenItems.get(activity.tenIndex);
			} else if (activity.type.equals("weight")) {
				// For weight, a leading "0" gives tens 4 to 9 and a leading "1" gives tens 0 to 5.
				// Centring picks "7" and "3".
				if (activity.hundredValue.equals("0")) {
					for (int i = 0; i < 6; i++) {
						tempList.add(String.valueOf(i + 4));
					}

				} else if (activity.hundredValue.equals("1")) {
					for (int i = 0; i < 6; i++) {
						tempList.add(String.valueOf(i + 0));
					}
				}

				activity.tenWheel
				.setAdapter(new BrithdayArrayWheelAdapter<String>(activity.toStringArray(tempList)));
				activity.tenItems.clear();
				activity.tenItems.addAll(tempList);
				activity.tenIndex = activity.tenItems.size() / 2;
				activity.tenWheel.setCurrentItem(activity.tenIndex);
				activity.tenValue = activity.tenItems.get(activity.tenIndex);
			}
		}
		// 组合当前的值
		if (activity.hundredValue.equals(activity.getString(R.string.string_secret))) {
			// Secret replaces the number with the secret string itself.
			activity.value = activity.getString(R.string.string_secret);
		} else if (activity.type.equals("weight")
				&& activity.hundredValue.equals("0")) {
			// Weight with a leading "0" drops that digit. Ten "7" and one "5" give "75" rather
			// than "075".
			activity.value = activity.tenValue + activity.oneValue;
		} else {
			activity.value = activity.hundredValue + activity.tenValue
					+ activity.oneValue;
		}
		activity.infoText.setText(activity.value);
	
	}
	
}
