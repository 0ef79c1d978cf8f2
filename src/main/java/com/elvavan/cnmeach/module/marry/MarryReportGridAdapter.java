package com.elvavan.cnmeach.module.marry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Photo;

/**
 * Tiles of the wedding report grid: each shows the item's picture (by file id) and its label.
 */
class MarryReportGridAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Photo> photos;

	MarryReportGridAdapter(Context context, ArrayList<Photo> photos) {
		this.context = context;
		this.photos = photos == null ? new ArrayList<Photo>() : photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_marriage_memorry_grid, parent, false);
		}
		Photo photo = photos.get(position);
		NetworkedCacheableImageView pic = (NetworkedCacheableImageView) convertView
				.findViewById(R.id.iv_pic);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		pic.loadImageWithFlag(photo.getPicFileid(), false, false, 10.0f, "");
		name.setText(photo.getName());
		return convertView;
	}
}
