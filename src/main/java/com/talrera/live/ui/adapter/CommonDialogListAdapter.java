/*
 * Adapter that renders DialogItem entries, read from the inherited mList, as rows with a text
 * label and an optional icon. Each row is inflated once and then reused through a ViewHolder kept
 * in the view's tag, so findViewById runs only for newly inflated rows.
 */
package com.talrera.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.common.bean.DialogItem;

public class CommonDialogListAdapter extends CommonBaseAdapter<DialogItem>{

	private LayoutInflater inflater;
	
	public CommonDialogListAdapter(Context context) {
		super(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.livesdk_simple_list_item,parent,false);
			holder = new ViewHolder();
			holder.textView = (TextView)convertView.findViewById(R.id.text_view);
			holder.iconView = (ImageView)convertView.findViewById(R.id.image_view);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		DialogItem item = mList.get(position);
		holder.textView.setText(item.getName());
		// The image is set only when the item has an icon. Otherwise the image view is left
		// untouched, so a reused row keeps the drawable it showed before.
		if (item.getIcon() != null) {
			holder.iconView.setImageDrawable(item.getIcon());
		}
		
		return convertView;
	}
	
	/**
	 * Caches a row's two child views so that a reused convertView needs no new hierarchy search.
	 */
	private static class ViewHolder {
		TextView textView;
		ImageView iconView;
	}

}
