package com.caltenor.horse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.HorseRankDetail;

import java.util.ArrayList;

/**
 * The horse-race winners' list: rank, avatar, nick and the silver won. The list is shared with
 * the screen, which refreshes it in place.
 */
public class HorseRankAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<HorseRankDetail> list;

	public HorseRankAdapter(Context context, ArrayList<HorseRankDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.horse_rank_item, parent, false);
		}
		HorseRankDetail detail = list.get(position);
		((TextView) convertView.findViewById(R.id.horse_rank_num)).setText(String.valueOf(detail.getRank()));
		((TextView) convertView.findViewById(R.id.horse_rank_nick)).setText(detail.getNick());
		((TextView) convertView.findViewById(R.id.horse_rank_win)).setText(detail.getWinjindou());
		((NetworkedCacheableImageView) convertView.findViewById(R.id.horse_rank_avatar))
				.loadImage(App.getBareFileId(detail.getImageFileId()), false, 10.0F, "HorseRankAdapter");
		return convertView;
	}
}
