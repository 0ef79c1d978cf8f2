/*
 * List adapter for CustTitles rows. Each row shows the title name, its image loaded from the bare
 * file id and scaled to fit inside the view, and an action button whose label and background
 * depend on the title's plaza value. Rows are recycled through a view holder kept in the tag, and
 * each bind attaches a new PersonalTitleClickListener for that row's title.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.CustTitles;

public class PersonalTitleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the passed list directly, so changes to it appear after notifyDataSetChanged().
	 */
	private ArrayList<CustTitles> list;
	class TitleViewHolder{
		private NetworkedCacheableImageView icon;
		private TextView titleText;
		private Button button;
	}
	Context context;
	@Override
	public int getCount() {
		return list.size();
	}
	
	public PersonalTitleAdapter(Context context,
			ArrayList<CustTitles> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		TitleViewHolder holder;
		
		
		if(convertView == null){
			holder = new TitleViewHolder();
			convertView = inflater.inflate(R.layout.item_personal_title_lv, null);
			holder.icon = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_title);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.button = (Button) convertView.findViewById(R.id.btn_show_title);
			
			convertView.setTag(holder);
		}else{
			holder = (TitleViewHolder) convertView.getTag();
		}
		
		CustTitles title = list.get(position);
		holder.titleText.setText(title.getName());
		holder.icon.showImageScaled(App.getBareFileId(title.getFileid()),0f,false,App.personalTitleImageDisplayOptions,ImageView.ScaleType.CENTER_INSIDE);
		
		// Plaza "0" shows the show-style button, "1" shows the use-style button, and any other
		// value hides the button. getPlaza() must be non-null, since equals is called on it.
		if(title.getPlaza().equals("0")){
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText(context.getResources().getString(R.string.personal_title_show_text));
			holder.button.setBackgroundResource(R.drawable.selector_personal_title_btn_show_bg);
		}else if(title.getPlaza().equals("1")){
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText(context.getResources().getString(R.string.personal_title_use_text));
			holder.button.setBackgroundResource(R.drawable.selector_personal_title_btn_use_bg);
		}else{
			holder.button.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so a recycled row's button acts on the title it now
		// shows and not on the one it showed before.
		holder.button.setOnClickListener(new PersonalTitleClickListener(this, title));
		
		return convertView;
	}
	
	

}
