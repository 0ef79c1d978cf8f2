/*
 * List adapter for notice-subscription packages, where each row shows a package's price and number
 * of people along with a subscribe button. Row backgrounds depend on position, so the rows draw as
 * one grouped block. A description containing '%' is split into a label and the button text, and a
 * package without a description shows an average price per person instead. Each button click
 * passes the row's package to SubscriptionPackageClickListener.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

import net.dalrira.ConsumePackage;

public class SettingSubnoticeAdapter extends BaseAdapter {
	public static final int SETTINGSUBNOTTICE = 1;
	/**
	 * Records the position that getView bound most recently.
	 */
	private int lastDrawnPosition;
	private Context mContext;
	/**
	 * The caller's list is stored as is, so changes to it appear after notifyDataSetChanged.
	 */
	private ArrayList<ConsumePackage> mlist;
	Handler mHandler;
	private Resources mres;
	
	public SettingSubnoticeAdapter(Context c, ArrayList<ConsumePackage> buylist, Handler handler) {
		this.mContext = c;
		this.mlist = buylist;
		this.mHandler = handler;
		mres = mContext.getResources();
	}
	
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null here; a position outside a non-empty list throws.
		return mlist.size() > 0 ? mlist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		lastDrawnPosition = position;
		ViewHolder viewHolder = null;
		
		// Inflates and caches the row's child views once per row view, so recycled rows skip
		// findViewById.
		if(convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.setting_subscribe_notice_listview_item,null);
			viewHolder = new ViewHolder();
			viewHolder.itemLayout = (LinearLayout)convertView.findViewById(R.id.setting_subscribe_notice_item_view);
			viewHolder.priceText = (TextView)convertView.findViewById(R.id.notice_package_price_text);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.notice_package_time_text);
			viewHolder.subscribeButton = (Button)convertView.findViewById(R.id.notice_package_subcribe_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		ConsumePackage consumePackage = (ConsumePackage)getItem(position);

		if(consumePackage != null) {
			// A single row gets the standalone background. Otherwise the first row gets the top
			// background, the last gets the bottom one and the rest get the middle one; for three
			// rows that is top, middle, bottom. Only the first or single row uses the first button
			// selector.
			if((getCount() - 1) == 0 ) {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.setting_bg_4alone);
				viewHolder.subscribeButton.setBackgroundResource(R.drawable.superpower_button1_selector);
			} else if(position == 0) {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.setting_bg_1up);
				viewHolder.subscribeButton.setBackgroundResource(R.drawable.superpower_button1_selector);
			} else if (position == getCount() - 1) {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.setting_bg_3down);
				viewHolder.subscribeButton.setBackgroundResource(R.drawable.superpower_button2_selector);
			} else {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.setting_bg_2center);
				viewHolder.subscribeButton.setBackgroundResource(R.drawable.superpower_button2_selector);
			}
			
			String summary = consumePackage.getPrice() + mres.getString(R.string.subscribe_gold)  + mres.getString(R.string.string_subscribe_gold)
	        	 +consumePackage.getPeople() + mres.getString(R.string.string_people);
			viewHolder.timeText.setText(summary);
			
			if(consumePackage.getDescription().length() > 0) {
				
				// Only the first '%' is used. For "20%OFF" the label shows "20%", including the
				// percent sign, and the button shows "OFF".
				if(consumePackage.getDescription().contains("%")) {
					viewHolder.priceText.setText(consumePackage.getDescription().substring(0,consumePackage.getDescription().indexOf("%") + 1));
					viewHolder.priceText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.priceText.setVisibility(View.GONE);
				}
					
				if(consumePackage.getDescription().contains("%")) {
					viewHolder.subscribeButton.setText(consumePackage.getDescription().substring(consumePackage.getDescription().indexOf("%") + 1));
				} else {
					viewHolder.subscribeButton.setText(consumePackage.getDescription());
				}
				
				viewHolder.timeText.setVisibility(View.VISIBLE);
				
			} else {
				viewHolder.priceText.setVisibility(View.GONE);
				String priceLabel = consumePackage.getPrice() + mres.getString(R.string.exchange_gold_title) + "/"
						+ consumePackage.getPeople() + mres.getString(R.string.setting_subscribe_notice_list_item_text)
						;
				viewHolder.timeText.setText(priceLabel);
				
				// Uses integer division, so a price of 100 for 30 people shows 3. A people value
				// of "0" throws ArithmeticException and a non-numeric value throws
				// NumberFormatException.
				String averagePrice = Integer.parseInt(consumePackage.getPrice()) / Integer.parseInt(consumePackage.getPeople()) + "";
				viewHolder.subscribeButton.setText(mres.getString(R.string.string_average) + averagePrice  + mres.getString(R.string.exchange_gold_title) + "/" + mres.getString(R.string.setting_subscribe_notice_list_item_text));

			}
			
			// A new listener is attached on every bind so that a recycled row's button acts on the
			// package now shown in it.
			viewHolder.subscribeButton.setOnClickListener(new SubscriptionPackageClickListener(this, consumePackage));
		}
		
        return convertView;
	}

	/**
	 * Caches a row's child views and is stored in the row's tag.
	 */
	private class ViewHolder {
		private LinearLayout  itemLayout;
		private TextView priceText;
		private TextView timeText;
		private Button subscribeButton;
	}
	
}
