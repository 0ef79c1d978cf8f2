/*
 * Feeds a list of LivePerson rooms into an AdapterView, showing either one hint row or one row per
 * room. getCount and getItemViewType both check network state and list size, so the row count and
 * the row type agree: offline or empty gives a single TYPE_HINT row, and otherwise every position
 * is a TYPE_ROOM row. getView inflates and caches a holder for each type, then binds texts and
 * images. Each room row attaches two click listeners that look the room up again by position and
 * open the live screen.
 */
package com.talrera.live.module.discover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.discover.bean.LivePerson;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.utils.nets.NetUtil;

public class DiscoverAdapter extends CommonBaseAdapter<LivePerson> {

	/**
	 * Holds whichever item getView bound most recently; it is overwritten on every room bind and
	 * is not tied to any one row.
	 */
	private LivePerson livePerson;

	/**
	 * Both view type values must stay between 0 and getViewTypeCount() - 1, as the platform
	 * adapter contract requires for view recycling.
	 */
	private final int TYPE_HINT = 0;
	private final int TYPE_ROOM = 1;

	public DiscoverAdapter(Context context) {
		super(context);
	}

	/**
	 * A null list yields no rows at all, even offline, so the hint appears only once a list
	 * exists. Offline the count is 1 whatever the size, so ten cached rooms still collapse to one
	 * hint row.
	 */
	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		} else if (!NetUtil.isNetworkAvailable(context)) {
			return 1;
		} else if (mList.size() == 0) {
			return 1;
		}
		return mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The checks match getCount so that the single hint row always gets TYPE_HINT and real rows
		// get TYPE_ROOM.
		if (!NetUtil.isNetworkAvailable(context)) {
			return TYPE_HINT;
		} else if (mList.size() == 0) {
			return TYPE_HINT;
		} else {
			return TYPE_ROOM;
		}
	}

	/**
	 * Two types let the list recycle hint views and room views separately, so a convertView handed
	 * back always carries the holder for its own type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LiveViewHolder viewHolder = null;
		NoNetViewHolder hintHolder = null;
		final int listType = getItemViewType(position);
		// A new view gets its holder stored as the tag, and a recycled view reuses that holder, so
		// findViewById is skipped on every later bind.
		if (convertView == null) {
			switch (listType) {
				case TYPE_HINT:
					convertView = View.inflate(context, R.layout.livesdk_layout_refresh_hint_no_net, null);
					hintHolder = new NoNetViewHolder();
					hintHolder.noNetLayout = (RelativeLayout) convertView.findViewById(R.id.no_net);
					hintHolder.tipTopText = (TextView) convertView.findViewById(R.id.tv_tip_top);
					hintHolder.tipText = (TextView) convertView.findViewById(R.id.tv_tip);
					convertView.setTag(hintHolder);
					break;
				case TYPE_ROOM:
					convertView = View.inflate(context, R.layout.livesdk_item_find_hot, null);
					viewHolder = new LiveViewHolder();
					viewHolder.nickName = (TextView) convertView.findViewById(R.id.nickName);
					viewHolder.position = (TextView) convertView.findViewById(R.id.positionTv);
					viewHolder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
					viewHolder.time = (TextView) convertView.findViewById(R.id.time);
					viewHolder.title = (TextView) convertView.findViewById(R.id.title);
					viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
					viewHolder.headShow = (ImageView) convertView.findViewById(R.id.headShow);
					convertView.setTag(viewHolder);
					break;
			}
		} else {
			switch (listType) {
				case TYPE_HINT:
					hintHolder = (NoNetViewHolder) convertView.getTag();
					break;
				case TYPE_ROOM:
					viewHolder = (LiveViewHolder) convertView.getTag();
					break;
			}
		}

		switch (listType) {
			case TYPE_HINT:
				// Offline wins over empty: the bad-network texts are shown, and the empty-list
				// branch below runs only when a network is available.
				if (!NetUtil.isNetworkAvailable(context)) {
					hintHolder.noNetLayout.setVisibility(View.VISIBLE);
					hintHolder.tipTopText.setText(context.getString(R.string.bad_net_dis));
					hintHolder.tipText.setText(context.getString(R.string.bad_net_dis_refresh));
				}

				if (NetUtil.isNetworkAvailable(context)) {
					// For the empty case the second text line is hidden, leaving only the no-live
					// message.
					if (mList.size() == 0) {
						hintHolder.noNetLayout.setVisibility(View.VISIBLE);
						hintHolder.tipTopText.setText(context.getString(R.string.no_live));
						hintHolder.tipText.setVisibility(View.GONE);
					}
				}
				break;
			case TYPE_ROOM:
				livePerson = mList.get(position);
				viewHolder.nickName.setText(livePerson.getAnchorNick());
				ImageDisplayer.getInstance().display(livePerson.getAnchorLargeavtar(), viewHolder.headShow);
				ImageDisplayer.getInstance().display(livePerson.getAnchorAvtar(), viewHolder.headIcon);

				// A null or empty position falls back to a string resource, so the field is never
				// left blank.
				if (livePerson.getAnchorPosition() != null && livePerson.getAnchorPosition().length() > 0) {
					viewHolder.position.setText(livePerson.getAnchorPosition());
				} else {
					viewHolder.position.setText(R.string.find_position_name);
				}
				// An empty room name hides the title rather than leaving a blank line. The next
				// non-empty bind makes it visible again, because a recycled view may still be
				// GONE.
				if (livePerson.getRoomName() != null && livePerson.getRoomName().length() > 0) {
					viewHolder.title.setText(livePerson.getRoomName());
					viewHolder.title.setVisibility(View.VISIBLE);
				} else {
					viewHolder.title.setVisibility(View.GONE);
				}
				viewHolder.timeTv.setText(livePerson.getAudiences());
				// New listeners are created on every bind, so a recycled view always opens the
				// room at its current position; both images lead to the same action.
				viewHolder.headShow.setOnClickListener(new LiveEnterClickListener(this, position));
				viewHolder.headIcon.setOnClickListener(new LiveEnterIconClickListener(this, position));
				break;
		}
		return convertView;
	}

	/**
	 * Caches a room row's child views so that rebinding needs no view lookups.
	 */
	private static class LiveViewHolder {
		private TextView nickName, title, position, timeTv, time;
		private ImageView headIcon, headShow;
	}

	private static class NoNetViewHolder {
		RelativeLayout noNetLayout;
		TextView tipTopText, tipText;
	}
}
