package com.elvavan.cnmeach.module.searchuser;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.elvavan.cnmeach.module.searchuser.entity.MyInterestViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The interests to pick from, each with a check box; getIsSelected maps every row to its
 * interest, whose checked state the row's click keeps.
 */
public class MyInterestAadapter extends BaseAdapter {
	private final ArrayList<Interest> interests;
	final Handler handler;
	final int interestType;
	final Activity activity;
	private final HashMap<Integer, Interest> isSelected = new HashMap<Integer, Interest>();

	public MyInterestAadapter(ArrayList<Interest> interests, Handler handler, int interestType, Activity activity) {
		this.interests = interests;
		this.handler = handler;
		this.interestType = interestType;
		this.activity = activity;
		for (int i = 0; i < interests.size(); i++) {
			isSelected.put(i, interests.get(i));
		}
	}

	public HashMap<Integer, Interest> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return interests.size();
	}

	@Override
	public Object getItem(int position) {
		return interests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyInterestViewHolder holder;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.my_interest_item, parent, false);
			holder = new MyInterestViewHolder();
			holder.interest_state = (CheckBox) convertView.findViewById(R.id.interest_state);
			convertView.setTag(holder);
		} else {
			holder = (MyInterestViewHolder) convertView.getTag();
		}
		Interest interest = isSelected.containsKey(position) ? isSelected.get(position) : interests.get(position);
		((TextView) convertView.findViewById(R.id.interest_name)).setText(interest.getInterest_name());
		holder.interest_state.setChecked(interest.isChecked());
		return convertView;
	}
}
