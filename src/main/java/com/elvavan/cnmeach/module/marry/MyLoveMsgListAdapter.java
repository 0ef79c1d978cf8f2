/*
 * Binds marriage activity records to rows holding a summary text, a time-ago label and an avatar.
 * Rows are recycled through a holder stored in the row's tag. clear empties and drops the list,
 * after which the adapter cannot be used. An HTML image getter is created at construction for
 * rendering bodies that contain images.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.TimeAgoUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.MarryDynamic;

public class MyLoveMsgListAdapter extends ViewAdapter {

	private ArrayList<MarryDynamic> records;
	private final String TAG="MyLoveMsgListAdapter";
	private Html.ImageGetter imageGetter;
	
	public MyLoveMsgListAdapter(Context context,ArrayList<MarryDynamic> records){
		// The image getter is constructed with this adapter and is used only by dealBody.
		this.imageGetter=new SmileImageGetter(this);
		this.records=records;
	}
	
	@Override
	public int getCount() {
        // Logs the size on each call.
        LogUtil2.log("数量是:" + records.size());

		return records.size();
	}
	@Override
	public Object getItem(int position) {
		return records.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Positions serve as ids.
		return position;
	}
	class MsgListViewHolder {
		private TextView timeView;
		private TextView contentView;
		private NetworkedCacheableImageView avatarView;
	}
	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		MsgListViewHolder holder=null;
		
		if (itemView==null){
			itemView=App.layoutinflater.inflate(R.layout.love_msg_item, null);
			 
			holder=new MsgListViewHolder();
			
			holder.timeView=(TextView) itemView.findViewById(R.id.time_txt);
			holder.contentView=(TextView) itemView.findViewById(R.id.content_txt);
			holder.avatarView=(NetworkedCacheableImageView) itemView.findViewById(R.id.avatar);
			
			itemView.setTag(holder);
		} else {
			holder=(MsgListViewHolder) itemView.getTag();
		}
		
		MarryDynamic details=records.get(position);
		
		// The summary is set as plain text, not through dealBody, so any markup in it is shown
		// literally.
		holder.contentView.setText(details.getLoveSummary());
		
		holder.timeView.setText(TimeAgoUtil.formatTimeAgo(details.getLoveBefore()));
		
		
		// Only the avatar is loaded, under this adapter's TAG.
		holder.avatarView.loadImage(App.getBareFileId(details.getLoveAvatar()), false,0.0F, TAG);
		
		return itemView;
	}
	
	@Override
	public void clear() {
		 super.clear();
		 // Leaves records null, so no further getCount or getView calls are allowed.
		 if (records != null) {
			 records.clear();
			 records = null;
		 }
	}
	
	private void dealBody(TextView target,String body){
		// Parses body as HTML, resolving img tags through imageGetter, with no custom tag handler.
		target.setText(Html.fromHtml(body,imageGetter,null));
	}

}
