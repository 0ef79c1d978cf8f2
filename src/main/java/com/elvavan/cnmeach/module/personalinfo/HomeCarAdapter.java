package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import java.util.List;

/**
 * The cars row of a home page: one picture per car.
 */
class HomeCarAdapter extends BaseAdapter {
	final Context context;
	final List<?> cars;

	HomeCarAdapter(Context context, List<?> cars) {
		this.context = context;
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars == null ? 0 : cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NetworkedCacheableImageView image;
		if (convertView instanceof NetworkedCacheableImageView) {
			image = (NetworkedCacheableImageView) convertView;
		} else {
			image = new NetworkedCacheableImageView(context);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		image.setImageResource(R.drawable.gift_default);
		Object car = cars.get(position);
		String fileId = car instanceof net.dalrira.Car ? ((net.dalrira.Car) car).getAvatar() : null;
		if (fileId != null && fileId.length() > 0) {
			image.loadImage(App.getBareFileId(fileId), false, 0.0F, "NewPersonInfo");
		}
		return image;
	}
}
