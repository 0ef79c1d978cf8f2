/*
 * Turns a list of recommended organizations into rows with logo, name, leader nickname, member
 * counts, level text and level layout, plus a join button. The list given to the constructor is
 * read directly and never replaced, so it must be non-null. On every bind the join button gets a
 * new CreateOrgClickListener2 built with that row's info, while the CreateOrgClickListener passed
 * in is kept in btnListen. fromOrg switches the name and count text to dark grey.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.RecommendOrgInfo;

public class TuiJianOrgListAdapter extends BaseAdapter {
	/**
	 * Recycle tag handed to each logo load.
	 */
	private String TAG;
	private ArrayList<RecommendOrgInfo> list;
	CreateOrgClickListener btnListen;
	private boolean fromOrg;
	public TuiJianOrgListAdapter(ArrayList<RecommendOrgInfo> list,String TAG,CreateOrgClickListener btnListen,boolean fromOrg){
		this.list = list;
		this.TAG = TAG;
		this.btnListen = btnListen;
		this.fromOrg = fromOrg;
	}
	@Override
	public int getCount() {
		// Reads the list directly, so a null list throws here.
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TuiJianOrgViewHolder holder;
		if(convertView == null){
			holder = new TuiJianOrgViewHolder();
			convertView = App.layoutinflater.inflate(R.layout.tuijian_org_list_item, null);
			holder.joinButton = (Button)convertView.findViewById(R.id.tuijian_org_join_org_btn);
			holder.nameText = (TextView)convertView.findViewById(R.id.tuijian_org_name);
			holder.numText = (TextView)convertView.findViewById(R.id.tuijian_org_num);
			holder.levelNumText = (TextView)convertView.findViewById(R.id.tuijian_org_level_num_new);
			holder.bossNameText = (TextView)convertView.findViewById(R.id.tuijian_org_boss_name);
			holder.avatarImage = (NetworkedCacheableImageView)convertView.findViewById(R.id.tuijian_org_avatar);
			holder.levelLayout = (LinearLayout)convertView.findViewById(R.id.tuijian_org_level_layout);
			
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.tuijian_org_item_layout);
			convertView.setTag(holder);
		}else{
			holder = (TuiJianOrgViewHolder)convertView.getTag();
		}
		
		RecommendOrgInfo info = list.get(position);
		holder.nameText.setText("");
		holder.nameText.setText(info.getOrgName());
		// When fromOrg is false no color is set, so the text keeps the color from the layout.
		if(fromOrg){
			holder.nameText.setTextColor(Color.parseColor("#303030"));
		}
		// The logo load takes the bare file id and the constructor's TAG.
		holder.avatarImage.loadImage(App.getBareFileId(info.getOrgLogo()),false,10f,TAG);
		
		holder.bossNameText.setText("");
		holder.bossNameText.setText(String.format(App.ctx.getString(R.string.string_org_boss_name), info.getBzNick()));
		// The leader line always uses mid grey, whatever fromOrg is.
		holder.bossNameText.setTextColor(Color.parseColor("#787878"));
		
		holder.numText.setText("");
		holder.numText.setText("("+info.getOrgCurNum()+"/"+info.getOrgMaxNum()+")");
		if(fromOrg){
			holder.numText.setTextColor(Color.parseColor("#303030"));
		}
		
		holder.levelNumText.setText("");
		holder.levelNumText.setText(String.format(App.ctx.getString(R.string.string_level), info.getOrgLevel()));
		
		// The level layout is filled using the activity that ActivityManager reports as current,
		// because this adapter holds no context.
		DataUtils.updateLevle(ActivityManager.getActivityManager().getCurrentActivity(), holder.levelLayout,info.getOrgLevel());
		
		// A focusable button inside a list row would take touches from the row; turning focus off
		// keeps row item clicks working.
		holder.joinButton.setFocusable(false);
		// A new listener on each bind ties the button to the organization the recycled row now
		// shows.
		holder.joinButton.setOnClickListener(new CreateOrgClickListener2(TuiJianOrgListAdapter.this, info));
		return convertView;
	}
	
	private class TuiJianOrgViewHolder{
		private LinearLayout levelLayout;
		private TextView nameText;
		private TextView levelNumText;
		private TextView numText;
		private TextView bossNameText;
		private Button joinButton;
		private NetworkedCacheableImageView avatarImage;
		
		private RelativeLayout itemLayout;

	}
	/**
	 * Callback through which a caller acts on a recommended organization, receiving that row's
	 * info.
	 */
	public interface CreateOrgClickListener{
		public void onClickCreateOrgBtn(RecommendOrgInfo info);
	}

}
