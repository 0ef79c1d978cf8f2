package com.elvavan.cnmeach.module.chat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.ChatFace;

/**
 * One page of a downloaded GIF face pack (laid out like ChatFaceAdapter): a face whose cover is
 * a file on the card shows that file, otherwise its file id is loaded from the server.
 */
public class GifFaceAdapter extends ViewAdapter {

	
	public int APP_PAGE_SIZE = 6; // 每页显示的最多表情数

	private ArrayList<ChatFace> mList;

	private PackageManager pm;
	private boolean isLowDpi = false;

	private Context mContext;

	public GifFaceAdapter(Context c, ArrayList<ChatFace> faceList, int which, int pageSize) {
		super();

		mContext = c;
		pm = mContext.getPackageManager();
		this.APP_PAGE_SIZE = pageSize;

		mList = new ArrayList<ChatFace>();
		// Page which covers indices [which*pageSize, which*pageSize+pageSize). For example, page 2
		// with size 6 holds items 12..17, and the last page may be shorter.
		int start = APP_PAGE_SIZE * which;
		int end = start + APP_PAGE_SIZE;

		for (int i = start; i < faceList.size(); i++) {
			if (i < end) {
				ChatFace item = faceList.get(i);
				mList.add(item);
			}
		}

		// Screens narrower than 480 px get fixed 72dp face cells.
		if (App.screen_width < 480) {
			isLowDpi = true;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatFace item = (ChatFace) getItem(position);
		ImageViewHolder viewHolder;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.chat_face_gridview_item, null);
			viewHolder = new ImageViewHolder();
			viewHolder.image = (NetworkedCacheableImageView) convertView.findViewById(R.id.chat_face_image);

			if (isLowDpi) {
				viewHolder.image.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(mContext, 72.0F), App.dip2px(mContext, 72.0F),
						17.0F));
			}

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageViewHolder) convertView.getTag();
		}

		// A face with an empty file id keeps the image from the recycled view.
		String cover = item.getCover();
		if (!StringUtil.isEmpty(cover) && new java.io.File(cover).exists()) {
			viewHolder.image.setImageBitmap(android.graphics.BitmapFactory.decodeFile(cover));
		} else if (!StringUtil.isEmpty(item.getFileid())) {
			String fileid = App.getBareFileId(item.getFileid());
			viewHolder.image.loadImageWithOptions(fileid, false, 0.0F, getRecyleTag(), false, true);
		}

		return convertView;
	}

	private class ImageViewHolder {
		public NetworkedCacheableImageView image;
	}

}
