/*
 * Adapter that feeds a list of VIP privileges into a grid, showing one icon and one description
 * per cell. The owner replaces the backing list with setList and must then call
 * notifyDataSetChanged. getView reuses recycled cells through a ViewHolder kept in each view's
 * tag. It loads the icon from a bare file id, or uses a fixed drawable when the icon field is
 * empty.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.VipPrivilegeBean;

/**
  * @ClassName: VipMyGridAdapter 
  * @Description: vip权益的适配器 
  */
public class VipMyGridAdapter extends BaseAdapter {

	//应用程序的上下文
	private Context context;

	/**
	 * 权益数据
	 */
	private ArrayList<VipPrivilegeBean> list;

	/**
	 * 设置引用
	 */
	public void setList(ArrayList<VipPrivilegeBean> list) {
		// Stores the reference only; nothing redraws until the caller calls notifyDataSetChanged,
		// as VipCenterActivity does right after each setList.
		this.list = list;
	}

	public VipMyGridAdapter(Context context, ArrayList<VipPrivilegeBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return list.size(); 
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are stable only while the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled cell already carries its holder in the tag, so inflation and the two
		// findViewById calls happen only for new cells.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(            
                    R.layout.item_vipcenter_gridview, null);          
			holder.icon = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_item);
			holder.title = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VipPrivilegeBean bean = list.get(position);
		String imgUrl = bean.getIcon();
		// Both branches set an image, so a recycled cell never keeps the previous item's icon. A
		// non-empty URL is reduced by App.getBareFileId and loaded with
		// App.normalImageDisplayOptions; a null or empty one shows the yuanliangwo drawable.
		if(!TextUtils.isEmpty(imgUrl)){
			String fileId = App.getBareFileId(imgUrl);
			holder.icon.loadImageWithDisplayOptions(fileId, App.normalImageDisplayOptions);
		}else{
			holder.icon.setImageResource(R.drawable.yuanliangwo);
		}
		holder.title.setText(bean.getDesc());
		return convertView;
	}

	/**
	 * Child views of one grid cell, stored in the cell's tag so that getView can reuse them.
	 */
	class ViewHolder {
		NetworkedCacheableImageView icon;
		TextView title;
	}

}
