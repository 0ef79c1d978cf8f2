/*
 * Shows one row of up to four prop slots, each with an image, a hot marker and a name, plus a
 * title and a background. setProp stores four Prop objects and binds each to its slot, hiding a
 * slot whose Prop is null. A click on a slot image passes the stored Prop for that slot to an
 * OnPropClickListener. The type chosen at construction decides the image source: my-props looks
 * the Prop up in the local database, while mall items use the Prop's own file id.
 */
package com.elvavan.cnmeach.common.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.Prop;

// 道具显示条目
public class NewPropItem extends FrameLayout {
	
	public static final int TYPE_MALL_PROPS = 1;// 来源于道具商店
	public static final int TYPE_MY_PROPS = 2;// 来源于我的道具
	
	private LinearLayout backLayout;

	private TextView titleView, propNameView1, propNameView2, propNameView3,
			propNameView4;
	private NetworkedCacheableImageView propImage1, propImage2, propImage3,
			propImage4;
	private ImageView hotImage1, hotImage2, hotImage3, hotImage4;
	private String recycleTag = "";
	private int type = TYPE_MALL_PROPS;
	
	private Prop prop1 = null, prop2 = null, prop3 = null, prop4 = null;

	/**
	 * type is set before inflating and never changes afterwards, so a view built for one source
	 * always loads images that way.
	 */
	public NewPropItem(BaseActivity context, final int type) {
		super(context);
		this.type = type;
		App.layoutinflater.inflate(R.layout.new_prop_item, this);
		initViews();
	}

	/**
	 * @param itemClickListener
	 *            the itemClickListener to set
	 */
	public void setOnItemClickListener(OnPropClickListener itemClickListener) {
		// Assigns the same field as setItemClickListener; either setter replaces the previous
		// listener.
		this.itemClickListener = itemClickListener;
	}

	/**
	 * @param recycleTag
	 *            the recycleTag to set
	 */
	public void setRecycleTag(String recycleTag) {
		this.recycleTag = recycleTag;
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back);

		titleView = (TextView) findViewById(R.id.text_title);

		propImage1 = (NetworkedCacheableImageView) findViewById(R.id.image_prop1);
		propImage2 = (NetworkedCacheableImageView) findViewById(R.id.image_prop2);
		propImage3 = (NetworkedCacheableImageView) findViewById(R.id.image_prop3);
		propImage4 = (NetworkedCacheableImageView) findViewById(R.id.image_prop4);

		hotImage1 = (ImageView) findViewById(R.id.image_hot1);
		hotImage2 = (ImageView) findViewById(R.id.image_hot2);
		hotImage3 = (ImageView) findViewById(R.id.image_hot3);
		hotImage4 = (ImageView) findViewById(R.id.image_hot4);

		propNameView1 = (TextView) findViewById(R.id.text_prop_name1);
		propNameView2 = (TextView) findViewById(R.id.text_prop_name2);
		propNameView3 = (TextView) findViewById(R.id.text_prop_name3);
		propNameView4 = (TextView) findViewById(R.id.text_prop_name4);

		// Only the four images are clickable; names and hot markers get no listener.
		propImage1.setOnClickListener(propClickListener);
		propImage2.setOnClickListener(propClickListener);
		propImage3.setOnClickListener(propClickListener);
		propImage4.setOnClickListener(propClickListener);
	}

	public void setProp(Prop prop1, Prop prop2, Prop prop3, Prop prop4) {
		this.prop1 = prop1;
		this.prop2 = prop2;
		this.prop3 = prop3;
		this.prop4 = prop4;
		// The fields are stored before binding because the click handler later reads them, not the
		// views.
		bindProp(this.prop1, propImage1, hotImage1, propNameView1);
		bindProp(this.prop2, propImage2, hotImage2, propNameView2);
		bindProp(this.prop3, propImage3, hotImage3, propNameView3);
		bindProp(this.prop4, propImage4, hotImage4, propNameView4);
	}

	/**
	 * @param resid
	 *            the res id
	 */
	public void setBackground(int resid) {
		backLayout.setBackgroundResource(resid);
	}

	public void setTitle(String title) {
		// Null and empty titles both clear the text.
		if (TextUtils.isEmpty(title)) {
			titleView.setText("");
		} else {
			titleView.setText(title);
		}
	}

	public void setItemClickListener(OnPropClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private void bindProp(Prop prop, NetworkedCacheableImageView propImage,
			ImageView hotImage, TextView nameView) {
		// A null Prop hides the image, name and hot marker of its slot; a non-null one loads the
		// image and shows all three.
		if (null == prop) {
			propImage.setVisibility(View.GONE);
			nameView.setVisibility(View.GONE);
			hotImage.setVisibility(View.GONE);
		} else {
			loadPropImage(propImage, prop);
			nameView.setText(prop.getPropName());
			propImage.setVisibility(View.VISIBLE);
			nameView.setVisibility(View.VISIBLE);
			hotImage.setVisibility(View.VISIBLE);
		}
		// The tag is set in both branches, so an empty slot carries null and its clicks are
		// ignored.
		propImage.setTag(prop);
	}

	private void loadPropImage(
			NetworkedCacheableImageView propImage, Prop prop) {
		// If the my-props database lookup returns null, fileid stays empty and the URL is just the
		// download base.
		String fileid = "";
		if (this.type == TYPE_MY_PROPS){
			Prop p = App.dbUtil.getPropByProp(prop.getProp());
			if (p != null){
				fileid = App.getBareFileId( p.getPropFileId());
			}
		}else{
			fileid = App.getBareFileId( prop.getPropFileId());
		}
		// Both branches issue the same displayImage call with the same options and URL base.
		if (this.type == TYPE_MY_PROPS){
			App.displayImage(App.getPicDownloadUrl(true)
					+ fileid, propImage, App.commonImageDisplayOpt);// 来源于我的道具
		}else{
			App.displayImage(App.getPicDownloadUrl(true)
					+ fileid, propImage, App.commonImageDisplayOpt);// 来源于商城道具
		}
	}

	OnPropClickListener itemClickListener = null;
	private OnClickListener propClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The tag only serves as a null guard. The Prop delivered is the field matching the
			// clicked view id, so tapping image_prop3 sends prop3.
			Prop prop = (Prop) v.getTag();
			if (null == prop) {
				return;
			}
			if (null != itemClickListener) {
				switch (id) {
				case R.id.image_prop1:
					itemClickListener.onPropClick(prop1);
					break;
				case R.id.image_prop2:
					itemClickListener.onPropClick(prop2);
					break;
				case R.id.image_prop3:
					itemClickListener.onPropClick(prop3);
					break;
				case R.id.image_prop4:
					itemClickListener.onPropClick(prop4);
					break;
				}

			}
		}
	};

	public static interface OnPropClickListener {
		
		public void onPropClick(Prop prop);
		
	}
}
