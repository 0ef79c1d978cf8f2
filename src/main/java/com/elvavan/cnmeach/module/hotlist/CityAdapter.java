/*
 * List adapter for a city list. When no area is bound, it groups rows under letter headers taken
 * from FirstLetterUtil; when an area is bound, it shows city names alone. getPositionForSection
 * lets an index scroller jump to the first city of a letter.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.FirstLetterUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
	
	private ArrayList<String> list;
	private String area;

	public CityAdapter(ArrayList<String> list,Context context) {
		this.list = list;
		App.getApplication(context);
		// The bound area is read only here, so the header mode is fixed for the adapter's
		// lifetime.
		area = App.getBindErea();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		// Row views are recycled: each is inflated once with a CityViewHolder as its tag, then
		// reused together with that holder.
		if(convertView == null){
			convertView = App.layoutinflater.inflate(R.layout.rank_location_item,null);
			holder = new CityViewHolder();
			holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_showTitle);
			holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		}else{
			holder = (CityViewHolder) convertView.getTag();
		}
		
		String city = list.get(position);
		
		if (!StringUtil.isBlank(area)){
			holder.cityText.setText(city);
		}else{
			String section = FirstLetterUtil.getFirstLetter(city);
			
			// A header shows only where the letter changes from the previous row. For example,
			// letters B, B, C show headers at rows 0 and 2 and hide the one at row 1.
			if (position == 0) {
				holder.sectionLayout.setVisibility(View.VISIBLE);
				holder.titleText.setText(section);
			} else {
				String lastCity = list.get(position - 1);
				
				if (!StringUtil.isBlank(lastCity)) {
					
					String lastSection = FirstLetterUtil.getFirstLetter(lastCity);
					
					if (!section.equals(lastSection)) {
						holder.sectionLayout.setVisibility(View.VISIBLE);
						holder.titleText.setText(section);
					} else {
						holder.sectionLayout.setVisibility(View.GONE);
					}
				}
				
			}
			
			holder.cityText.setText(city);
		}
		
		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan comparing the upper-cased first letter of each city with the section char.
		// For example, section 'C' returns the index of the first city whose letter is c or C, and
		// -1 when none match.
		for (int i = 0; i < list.size(); i++) {
			String letter =  FirstLetterUtil.getFirstLetter(list.get(i));
			char firstChar = letter.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	public boolean isUpperCaseLetter(String text){   
        String pattern="[A-Z]";   
        return text.matches(pattern);   
    } 
	
	private class CityViewHolder{
		private TextView titleText;
		private TextView cityText;
		private LinearLayout sectionLayout;
	}

}
