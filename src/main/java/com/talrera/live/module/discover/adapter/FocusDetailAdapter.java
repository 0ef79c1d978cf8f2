/*
 * Binds each LivePerson to a row showing nickname, description and avatar, and switches the row's
 * second line on the item's status. A live item shows its audience count, the live badge and the
 * layout's original label. Any other status shows a time description built from the item's
 * creation time and the current time it carries. The view holders cache the child views and the
 * label text, so recycled rows can be switched back.
 */
package com.talrera.live.module.discover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.discover.DateUtil;
import com.talrera.live.module.discover.bean.LivePerson;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

import java.util.Date;

/**
 * @Description: 热门更多适配器
 */
public class FocusDetailAdapter extends CommonBaseAdapter<LivePerson> {

	private LivePerson livePerson;

	public FocusDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FocusDetailViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.livesdk_discover_focus_detail_item, null);
			viewHolder = new FocusDetailViewHolder();
			viewHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
			viewHolder.sign = (TextView) convertView.findViewById(R.id.signTv);
			viewHolder.liveNumber = (TextView) convertView.findViewById(R.id.liveNumber);
			viewHolder.person = (TextView) convertView.findViewById(R.id.personTv);
			// Saves the label from the layout before any bind overwrites it, so a row that goes
			// from not live to live can restore it.
			viewHolder.personText = viewHolder.person.getText();
			viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
			viewHolder.liveStatus = (ImageView) convertView.findViewById(R.id.liveStatus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FocusDetailViewHolder) convertView.getTag();
		}
		livePerson = mList.get(position);
		viewHolder.nickName.setText(livePerson.getAnchorNick());
		viewHolder.sign.setText(livePerson.getAnchorDesc());
		ImageDisplayer.getInstance().display(livePerson.getAnchorAvtar(), viewHolder.headIcon);
		// Only the exact string "1" counts as live; any other value takes the not-live branch.
		if (livePerson.getStatus().equals(livingStatus)) {
			viewHolder.liveNumber.setText(livePerson.getAudiences());
			viewHolder.person.setText(viewHolder.personText);
			viewHolder.liveStatus.setVisibility(View.VISIBLE);
			viewHolder.liveNumber.setVisibility(View.VISIBLE);
		} else {

			// Both times come from the item itself, so the description measures against the item's
			// own now value rather than the device clock.
			Date lastDate = new Date(Long.valueOf(livePerson.getCreateTime()));
			Date nowDate = new Date(Long.valueOf(livePerson.getNowTime()));
			viewHolder.person.setText(DateUtil.getTimeDescription(lastDate, nowDate));
			// INVISIBLE keeps the badge and count space reserved, so the row layout does not shift
			// between the two states.
			viewHolder.liveStatus.setVisibility(View.INVISIBLE);
			viewHolder.liveNumber.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * @Description: 用于缓存View
	 */
	private static class FocusDetailViewHolder {
		private TextView nickName, sign, liveNumber, person;
		private ImageView headIcon, liveStatus;
		private CharSequence personText;
	}

	private String livingStatus = "1";// 直播:1

}
