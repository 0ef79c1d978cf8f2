package com.elvavan.cnmeach.module.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.BaseScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the chat scene picker (laid out like the scene shop's chat_scene_item). Rows are
 * remembered by the file id being downloaded for them (music id, else large picture id), so
 * download progress reaches the row that shows it.
 */
public class ChangeSceneAdapter extends ViewAdapter {
	private final ChatMain chatMain;
	private final ArrayList<BaseScene> scenes = new ArrayList<BaseScene>();
	private final Map<String, View> holders = new HashMap<String, View>();

	public ChangeSceneAdapter(ChatMain chatMain, List<BaseScene> all, int page, int pageSize) {
		this.chatMain = chatMain;
		int start = page * pageSize;
		int end = Math.min(start + pageSize, all.size());
		for (int i = start; i < end; i++) {
			scenes.add(all.get(i));
		}
	}

	@Override
	public int getCount() {
		return scenes.size();
	}

	@Override
	public Object getItem(int position) {
		return scenes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void clear() {
		holders.clear();
		super.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.chat_scene_item, null);
			h = new Holder();
			h.thumbnail = (NetworkedCacheableImageView) convertView.findViewById(R.id.niv_thumbnail);
			h.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			h.descText = (TextView) convertView.findViewById(R.id.tv_des);
			h.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			h.typeIcon = (ImageView) convertView.findViewById(R.id.iv_scenetype);
			h.downloadLayout = (RelativeLayout) convertView.findViewById(R.id.rl_download);
			h.choiceIcon = (ImageView) convertView.findViewById(R.id.iv_choice);
			h.progress = (ProgressBar) convertView.findViewById(R.id.pb_download);
			h.downloadIcon = (ImageView) convertView.findViewById(R.id.iv_download);
			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
			holders.values().remove(convertView);
		}
		BaseScene scene = scenes.get(position);
		if (scene.getLargeRes() != 0 && TextUtils.isEmpty(scene.getFileid())) {
			h.thumbnail.setImageResource(scene.getLargeRes());
		} else {
			h.thumbnail.loadImage(App.getBareFileId(scene.getFileid()), false, 0.0F, getRecyleTag());
		}
		h.nameText.setText(scene.getScenceName());
		h.descText.setText(scene.getDesc());
		h.choiceIcon.setVisibility(scene.isSelected() ? View.VISIBLE : View.GONE);

		h.typeIcon.setVisibility(View.GONE);
		if (scene.getIdentity() == 0 && scene.getPricetype() == 0) {
			h.typeIcon.setBackgroundResource(R.drawable.gift_icon_free);
			h.typeIcon.setVisibility(View.VISIBLE);
		} else if (scene.getIdentity() == 1) {
			h.typeIcon.setBackgroundResource(R.drawable.gift_icon_vip);
			h.typeIcon.setVisibility(View.VISIBLE);
		} else if (scene.getIdentity() == 2) {
			h.typeIcon.setBackgroundResource(R.drawable.gift_icon_mr);
			h.typeIcon.setVisibility(View.VISIBLE);
		}

		String price = "";
		if (scene.getPurchased() == 0) {
			String piece = scene.getScencePiece() == null ? "0" : scene.getScencePiece();
			if (scene.getPricetype() == 1) {
				price = piece + chatMain.getString(R.string.string_yuanbao);
			} else if (scene.getPricetype() == 2) {
				price = piece + chatMain.getString(R.string.gold);
			}
		}
		h.priceText.setText(price);

		// Shown as not downloaded while the scene's file is not on the card yet.
		String key;
		boolean local;
		if (!TextUtils.isEmpty(scene.getMusicFileid())) {
			key = App.getBareFileId(scene.getMusicFileid());
			local = !TextUtils.isEmpty(App.getLocalFileByFileId(App.AUDIO_PATH, scene.getMusicFileid()));
		} else {
			key = App.getBareFileId(scene.getLargeFileid());
			local = TextUtils.isEmpty(scene.getLargeFileid())
					|| !TextUtils.isEmpty(App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid()));
		}
		h.downloadLayout.setVisibility(local ? View.GONE : View.VISIBLE);
		h.progress.setVisibility(View.GONE);
		h.downloadIcon.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(key)) {
			holders.put(key, convertView);
		}
		return convertView;
	}

	/** True when a row of this page shows the file being downloaded under that tag. */
	public boolean isUpdateObj(String tag) {
		return tag != null && holders.containsKey(tag);
	}

	/** Progress 0..100 for the row of that file; at 100 the download overlay goes. */
	public void setCurDownloadProgress(String tag, int progress) {
		View row = holders.get(tag);
		if (row == null) {
			return;
		}
		Holder h = (Holder) row.getTag();
		h.progress.setVisibility(View.VISIBLE);
		h.downloadIcon.setVisibility(View.GONE);
		h.progress.setProgress(progress);
		if (progress >= 100) {
			h.downloadLayout.setVisibility(View.GONE);
		}
	}

	static class Holder {
		NetworkedCacheableImageView thumbnail;
		TextView nameText;
		TextView descText;
		TextView priceText;
		ImageView typeIcon;
		RelativeLayout downloadLayout;
		ImageView choiceIcon;
		ProgressBar progress;
		ImageView downloadIcon;
	}
}
