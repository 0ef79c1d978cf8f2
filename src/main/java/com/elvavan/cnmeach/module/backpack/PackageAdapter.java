/*
 * Shows backpack goods as a grid built from list rows of five slots each. getCount turns the flat
 * goods list into a row count, and getView fills row p from list indices p*5 to p*5+4, resetting
 * every slot first because Android recycles row views. Each filled slot shows the goods icon, a
 * count when above one and, for Equip goods whose is_over() is true, a finished label. Only goods
 * with a non-empty cell id get a click listener; one listener instance, built with this adapter,
 * is shared by all slots.
 */
package com.elvavan.cnmeach.module.backpack;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.List;

import net.dalrira.PackageGoods;
import net.dalrira.PackageGoods.TYPE;

public class PackageAdapter extends ViewAdapter {
	private Context mContext;
	private List<PackageGoods> mList;
	Handler mHandler;

	public PackageAdapter(Context context, List<PackageGoods> list,
			Handler handler) {
		this.mContext = context;
		this.mList = list;
		this.mHandler = handler;
	}

	// Each row shows up to five goods
	@Override
	public int getCount() {
		// Rounds up: 12 goods give 12/5 = 2 full rows plus 1 for the remaining 2, so 3 rows; 10
		// goods give exactly 2; an empty list gives 0.
		if (mList.size() % 5 > 0) {
			return (mList.size() / 5) + 1;
		} else {
			return (mList.size() / 5);
		}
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
		ViewHolder holder = null;
		// A fresh row is inflated only when no recycled view is supplied; its 20 child views are
		// looked up once and kept in a ViewHolder stored as the view's tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.package_item, null);
			holder.image1 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.icon1);
			holder.image2 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.icon2);
			holder.image3 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.icon3);
			holder.image4 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.icon4);
			holder.image5 = (NetworkedCacheableImageView) convertView
					.findViewById(R.id.icon5);
			holder.frame1 = (FrameLayout) convertView
					.findViewById(R.id.fl_icon1);
			holder.frame2 = (FrameLayout) convertView
					.findViewById(R.id.fl_icon2);
			holder.frame3 = (FrameLayout) convertView
					.findViewById(R.id.fl_icon3);
			holder.frame4 = (FrameLayout) convertView
					.findViewById(R.id.fl_icon4);
			holder.frame5 = (FrameLayout) convertView
					.findViewById(R.id.fl_icon5);
			holder.countText1 = (TextView) convertView
					.findViewById(R.id.tv_num1);
			holder.countText2 = (TextView) convertView
					.findViewById(R.id.tv_num2);
			holder.countText3 = (TextView) convertView
					.findViewById(R.id.tv_num3);
			holder.countText4 = (TextView) convertView
					.findViewById(R.id.tv_num4);
			holder.countText5 = (TextView) convertView
					.findViewById(R.id.tv_num5);
			holder.finishedLabel1 = (TextView) convertView
					.findViewById(R.id.run_finished1);
			holder.finishedLabel2 = (TextView) convertView
					.findViewById(R.id.run_finished2);
			holder.finishedLabel3 = (TextView) convertView
					.findViewById(R.id.run_finished3);
			holder.finishedLabel4 = (TextView) convertView
					.findViewById(R.id.run_finished4);
			holder.finishedLabel5 = (TextView) convertView
					.findViewById(R.id.run_finished5);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset comes first so a recycled row keeps no image, count or listener from the row it
		// showed before; slots with no goods simply stay hidden.
		setAllInvisible(holder);
		// For any row below getCount this passes, since the row count ceil(n/5) never exceeds n
		// when n is at least 1.
		if (position < mList.size()) {
			// Slot one holds index position*5; for row 2 of 12 goods, slots one and two take
			// indices 10 and 11 and the rest stay hidden because 12 is not above 12.
			if (mList.size() > position * 5) {
				PackageGoods goods = mList.get(position * 5);
				String icon = App.getBareFileId(goods.getFileId());
				holder.image1.showImage(icon, 0f, true,
						App.commonImageDisplayOpt);
				holder.image1.setVisibility(View.VISIBLE);
				holder.frame1.setVisibility(View.VISIBLE);
				// Single items show no number, keeping the empty text set during the reset.
				if (goods.getPropsNum() > 1) {
					holder.countText1.setText(goods.getPropsNum() + "");
				}
				// Goods with a null or empty cell id are drawn but get no tag and no click
				// listener.
				if (TextUtils.isEmpty(goods.getCellId())) {

				} else {
					// The goods is stored on the image as its tag, next to the listener shared by
					// all slots.
					holder.image1.setTag(goods);
					holder.image1.setOnClickListener(slotClickListener);
				}

				// setAllInvisible leaves these labels alone, so each filled slot sets the label
				// explicitly in both branches.
				if (goods.getItemType() == TYPE.Equip && goods.is_over()) {
					holder.finishedLabel1.setVisibility(View.VISIBLE);
				} else {
					holder.finishedLabel1.setVisibility(View.GONE);
				}
			}
			// Slots two to five repeat slot one with index offsets 1 to 4 and their own holder
			// views.
			if (mList.size() > position * 5 + 1) {
				PackageGoods goods = mList.get(position * 5 + 1);
				String icon = App.getBareFileId(goods.getFileId());
				holder.image2.showImage(icon, 0f, true,
						App.commonImageDisplayOpt);
				holder.image2.setVisibility(View.VISIBLE);
				holder.frame2.setVisibility(View.VISIBLE);
				if (goods.getPropsNum() > 1) {
					holder.countText2.setText(goods.getPropsNum() + "");
				}
				if (TextUtils.isEmpty(goods.getCellId())) {
				} else {
					holder.image2.setTag(goods);
					holder.image2.setOnClickListener(slotClickListener);
				}

				if (goods.getItemType() == TYPE.Equip && goods.is_over()) {
					holder.finishedLabel2.setVisibility(View.VISIBLE);
				} else {
					holder.finishedLabel2.setVisibility(View.GONE);
				}
			}
			if (mList.size() > position * 5 + 2) {
				PackageGoods goods = mList.get(position * 5 + 2);
				String icon = App.getBareFileId(goods.getFileId());
				holder.image3.showImage(icon, 0f, true,
						App.commonImageDisplayOpt);
				holder.image3.setVisibility(View.VISIBLE);
				holder.frame3.setVisibility(View.VISIBLE);
				if (goods.getPropsNum() > 1) {
					holder.countText3.setText(goods.getPropsNum() + "");
				}
				if (TextUtils.isEmpty(goods.getCellId())) {
				} else {
					holder.image3.setTag(goods);
					holder.image3.setOnClickListener(slotClickListener);
				}

				if (goods.getItemType() == TYPE.Equip && goods.is_over()) {
					holder.finishedLabel3.setVisibility(View.VISIBLE);
				} else {
					holder.finishedLabel3.setVisibility(View.GONE);
				}
			}
			if (mList.size() > position * 5 + 3) {
				PackageGoods goods = mList.get(position * 5 + 3);
				String icon = App.getBareFileId(goods.getFileId());
				holder.image4.showImage(icon, 0f, true,
						App.commonImageDisplayOpt);
				holder.image4.setVisibility(View.VISIBLE);
				holder.frame4.setVisibility(View.VISIBLE);
				if (goods.getPropsNum() > 1) {
					holder.countText4.setText(goods.getPropsNum() + "");
				}
				if (TextUtils.isEmpty(goods.getCellId())) {
				} else {
					holder.image4.setTag(goods);
					holder.image4.setOnClickListener(slotClickListener);
				}

				if (goods.getItemType() == TYPE.Equip && goods.is_over()) {
					holder.finishedLabel4.setVisibility(View.VISIBLE);
				} else {
					holder.finishedLabel4.setVisibility(View.GONE);
				}
			}
			// Slot five, the last in the row, takes index position*5 + 4; row 0 of 5 goods fills
			// all five slots.
			if (mList.size() > position * 5 + 4) {
				PackageGoods goods = mList.get(position * 5 + 4);
				String icon = App.getBareFileId(goods.getFileId());
				holder.image5.showImage(icon, 0f, true,
						App.commonImageDisplayOpt);
				holder.image5.setVisibility(View.VISIBLE);
				holder.frame5.setVisibility(View.VISIBLE);
				if (goods.getPropsNum() > 1) {
					holder.countText5.setText(goods.getPropsNum() + "");
				}
				if (TextUtils.isEmpty(goods.getCellId())) {
				} else {
					holder.image5.setTag(goods);
					holder.image5.setOnClickListener(slotClickListener);
				}

				if (goods.getItemType() == TYPE.Equip && goods.is_over()) {
					holder.finishedLabel5.setVisibility(View.VISIBLE);
				} else {
					holder.finishedLabel5.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}

	/**
	 * A null holder does nothing. Bitmaps, counts and listeners are cleared and images and frames
	 * set INVISIBLE, which keeps their layout space so partly filled rows stay aligned; finished
	 * labels and image tags are not touched.
	 */
	private void setAllInvisible(ViewHolder viewHolder) {
		if (viewHolder != null) {
			viewHolder.image1.setImageBitmap(null);
			viewHolder.image2.setImageBitmap(null);
			viewHolder.image3.setImageBitmap(null);
			viewHolder.image4.setImageBitmap(null);
			viewHolder.image5.setImageBitmap(null);
			viewHolder.countText1.setText("");
			viewHolder.countText2.setText("");
			viewHolder.countText3.setText("");
			viewHolder.countText4.setText("");
			viewHolder.countText5.setText("");
			viewHolder.image1.setVisibility(View.INVISIBLE);
			viewHolder.image2.setVisibility(View.INVISIBLE);
			viewHolder.image3.setVisibility(View.INVISIBLE);
			viewHolder.image4.setVisibility(View.INVISIBLE);
			viewHolder.image5.setVisibility(View.INVISIBLE);

			// Clearing listeners stops a recycled slot from still answering taps once it no longer
			// holds clickable goods.
			viewHolder.image1.setOnClickListener(null);
			viewHolder.image2.setOnClickListener(null);
			viewHolder.image3.setOnClickListener(null);
			viewHolder.image4.setOnClickListener(null);
			viewHolder.image5.setOnClickListener(null);
			viewHolder.frame1.setVisibility(View.INVISIBLE);
			viewHolder.frame2.setVisibility(View.INVISIBLE);
			viewHolder.frame3.setVisibility(View.INVISIBLE);
			viewHolder.frame4.setVisibility(View.INVISIBLE);
			viewHolder.frame5.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Built once per adapter with the adapter passed in; getView hands this same instance to every
	 * slot that has a cell id.
	 */
	private View.OnClickListener slotClickListener = new GoodsSlotClickListener(this);

	/**
	 * Holds the views of the five slots, numbered so that field n belongs to list index position*5
	 * + n - 1.
	 */
	class ViewHolder {
		public NetworkedCacheableImageView image1, image2, image3, image4,
				image5;
		public FrameLayout frame1, frame2, frame3, frame4, frame5;
		public TextView countText1, countText2, countText3, countText4,
				countText5;
		public TextView finishedLabel1, finishedLabel2, finishedLabel3,
				finishedLabel4, finishedLabel5;
	}
}
