/*
 * Binds a list of love-message records to rows. Each row shows a time-ago label, optional text, an
 * avatar and an optional illustration. Rows are recycled through a view holder stored in the row's
 * tag. clear empties the list and drops the reference, so no count or row may be requested
 * afterwards.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Context;
import android.text.TextUtils;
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

import net.dalrira.LoveMsgDetails;

public class MyLoveHomeListAdapter extends ViewAdapter {

	private ArrayList<LoveMsgDetails> records;
	private Context context;
	private final String TAG="MyLoveHomeListAdapter";
	
	public MyLoveHomeListAdapter(Context context,ArrayList<LoveMsgDetails> records){
		this.context=context;
		this.records=records;
		
	}
	
	@Override
	public int getCount() {
        // Logs the count on every call, and the list view calls this often.
        LogUtil2.log("数量是:" + records.size());

		return records.size();
	}
	@Override
	public Object getItem(int position) {
		return records.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when records are inserted or removed.
		return position;
	}
	class HomeListViewHolder {
		private TextView timeView;
		private TextView contentView;
		private NetworkedCacheableImageView avatarView;
		private NetworkedCacheableImageView illustrationView;
	}
	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		HomeListViewHolder holder=null;
		
		if (itemView==null){
			// Inflated without a parent, and then reused through the holder kept in the tag.
			itemView=App.layoutinflater.inflate(R.layout.love_home_item, null);
			 
			holder=new HomeListViewHolder();
			
			holder.timeView=(TextView) itemView.findViewById(R.id.time);
			holder.contentView=(TextView) itemView.findViewById(R.id.content);
			holder.avatarView=(NetworkedCacheableImageView) itemView.findViewById(R.id.avatar);
			holder.illustrationView=(NetworkedCacheableImageView) itemView.findViewById(R.id.illustration_image);
			
			itemView.setTag(holder);
		} else {
			holder=(HomeListViewHolder) itemView.getTag();
		}
		
		LoveMsgDetails details=records.get(position);
		// Texts are blanked first so a recycled row never shows the previous record's values.
		holder.timeView.setText("");
		holder.contentView.setText("");
		
		// An empty or null picture id hides the illustration. The load call below still runs for
		// it.
		if (TextUtils.isEmpty(details.getPic())){
			holder.illustrationView.setVisibility(View.GONE);
		} else {
			holder.illustrationView.setVisibility(View.VISIBLE);
		}
		
		// Text that is empty or null collapses the content view instead of leaving a blank line.
		if (TextUtils.isEmpty(details.getText())){
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
		}
		
		holder.timeView.setText(TimeAgoUtil.formatTimeAgo(details.getPast()));
		holder.contentView.setText(details.getText());
		
		// Both images are requested with the bare file id and TAG, so cached bitmaps can be
		// grouped under this adapter's tag.
		holder.avatarView.loadImage(App.getBareFileId(details.getAvatar()), false,100.0F, TAG);
		
		holder.illustrationView.loadImage(App.getBareFileId(details.getPic()), false,100.0F, TAG);
		
		return itemView;
	}
	
	@Override
	public void clear() {
		 super.clear();
		 // After this, records is null and getCount or getView would throw, so clear must be the
		 // last call made on the adapter.
		 if (records != null) {
			 records.clear();
			 records = null;
		 }
	}

}
