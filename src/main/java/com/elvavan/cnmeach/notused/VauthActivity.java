/*
 * Shows a paged list of users fetched through the service's XMPP adapter, 20 per request. onCreate
 * runs onPrepareView, which sets up the layout and list, and then onPrepareAction, which sends the
 * first request with the list's start index. handleGetVauthList appends each page to users and
 * updates the load-more state; onLoadMore requests the next page. Tapping a row opens another
 * user's info page; the user's own entry opens nothing.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.LookUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class VauthActivity extends TitleBarActivity implements BaseActivity.DismissListener,
		PullRefreshAndLoadMoreView.LoadMoreListener {
	private final String tag = "VauthActivity";
	private PullRefreshAndLoadMoreView listView;
	private VauthListAdapter listAdapter;
	/**
	 * Sent as a string with every request.
	 */
	private final int pageSize = 20;
	/**
	 * The adapter shares this same list, so appending here and notifying is what updates the rows.
	 */
	ArrayList<LookUser> users = new ArrayList<LookUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		onPrepareView(null);
		onPrepareAction();
	}

	protected void onPrepareView(View view) {
		setSlidConfig(SligConfig.NON);
		setCenterTextViewMessage("V认证会员");
		// The layout must be added before initViews looks up the list view.
		addContentLayout(R.layout.activity_vauth);
		hideRightButton(true);
		leftUseImageButton(false);
		initViews();
	}

	private void initViews() {
		listView = (PullRefreshAndLoadMoreView) findViewById(R.id.lv_vauth);
		listView.setDividerHeight(1);
		listView.setDivider(getResources().getDrawable(
				R.drawable.org_list_line_bg));
		listAdapter = new VauthListAdapter(users);
		listView.setAdapter(listAdapter);
		listView.setLoadStateListener(this);
		listView.setItemClickListener(new VauthItemClickListener(this));
	}

	/**
	 * Does nothing when the selected jid is the user's own. selUser.getJid must be non-null.
	 */
	void openUserInfo(LookUser selUser) {
		Intent it = new Intent();
		if (!selUser.getJid().equals(App.myVcard.getJid())) {
			User user = new User();
			user.setJid(selUser.getJid());
			it.setClass(this, NewFriendInfo.class);
			it.putExtra("user", user);
			startMyActivity(it);
		}
	}

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		requestVauthList();
	}

	private void requestVauthList() {

		// When sending is disabled, nothing happens: no loading progress is shown and no request
		// is made.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (TalreraService.adapter != null) {

				// The first argument is empty; the start index and page size go as strings, for
				// example "0" and "20".
				TalreraService.adapter.xmppGetVauthList("", listView.startIndex
						+ "", pageSize + "");
			}
		}
	}

	@Override
	public void handleGetVauthList(ALXmppEvent event) {
		super.handleGetLiTangRankInfo(event);
		dismissLoadingProgress();
		// The flag is passed to updateLoadMoreState only after the new rows have been added.
		boolean hasMore = event.getBoolean();
		listView.onLoadCompleted();
		// Event data must be an ArrayList of LookUser; a null value would make addAll throw.
		ArrayList<LookUser> datas = (ArrayList<LookUser>) event.getData();
		// Each page is appended rather than replacing the list, so rows accumulate across loads.
		users.addAll(datas);
		if(listAdapter!=null){
			listAdapter.notifyDataSetChanged();
		}
		
		listView.updateLoadMoreState(hasMore);
	}

	class VauthListAdapter extends NewViewAdapter {

		private ArrayList<LookUser> users;

		public VauthListAdapter(ArrayList<LookUser> users) {
			this.users = users;
		}

		@Override
		public int getCount() {
			return  users.size();
		}

		@Override
		public Object getItem(int pos) {
			return users.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public int getRealCount() {
			return users.size();
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and caches the row's views on first use; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = App.layoutinflater.inflate(
						R.layout.online_item_layout, null);
				holder.avatarView = (NetworkedCacheableImageView)convertView.findViewById(R.id.icon);
				holder.starIcon = (ImageView)convertView.findViewById(R.id.iv_ismingren);
				holder.verifiedIcon = (ImageView)convertView.findViewById(R.id.iv_isv);
				holder.vipIcon = (ImageView)convertView.findViewById(R.id.iv_vipLevel);
				holder.goddessIcon = (ImageView)convertView.findViewById(R.id.iv_goddesslevel);
				holder.sexIcon = (ImageView)convertView.findViewById(R.id.iv_sex);
				holder.nickView = (TextView)convertView.findViewById(R.id.tv_nick);
				holder.goddessLevelView = (TextView)convertView.findViewById(R.id.tv_goddesslevel);
				holder.distanceView = (TextView)convertView.findViewById(R.id.tv_distance);
				holder.constellationView = (TextView)convertView.findViewById(R.id.tv_constellation);
				holder.ageView = (TextView)convertView.findViewById(R.id.tv_age);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			LookUser user = users.get(pos);
			bindAvatar(holder.avatarView,user);
			bindNick(holder.nickView,user);
			/*距离*/
			
			holder.distanceView.setText("");
			holder.constellationView.setText(user.getZodiac());
			holder.goddessLevelView.setText(user.getShenLevel());
			holder.ageView.setText(user.getAge()+getResources().getString(R.string.age));
			// A god level above 0, where an empty or non-numeric level counts as 0, hands the
			// level icon and text to DataUtils and hides the sex icon. Otherwise the level views
			// are hidden and the sex icon is shown.
			if (NumberParseUtil.parseIntOrDefault(user.getShenLevel(), 0) > 0) {
				holder.sexIcon.setVisibility(View.GONE);
				DataUtils.setShenLevelorBG(VauthActivity.this, holder.goddessIcon, holder.goddessLevelView, user.getSex(), user.getShenLevel());
			} else {
				holder.goddessIcon.setVisibility(View.GONE);
				holder.goddessLevelView.setVisibility(View.GONE);
				holder.sexIcon.setVisibility(View.VISIBLE);
				DataUtils.setSex(
						user.getSex(),
						holder.sexIcon);
			}
			// Star level is parsed only when non-empty; a non-numeric value throws a
			// NumberFormatException.
			if (!TextUtils.isEmpty(user.getStarLevel())) {
				DataUtils.setStarMiniImg(
						Integer.parseInt(user.getStarLevel()),
						holder.starIcon);
			}
			// The verification value is parsed without an emptiness check, so it must be a numeric
			// string.
			DataUtils.setHeadVerification(
					Integer.parseInt(user.getVauthed()),
					holder.verifiedIcon);
			if (!TextUtils.isEmpty(user.getVipLevel())) {
				DataUtils.setVip(Integer.parseInt(user.getVipLevel()),
						holder.vipIcon, false);
			}
			return convertView;
		}
		class ViewHolder{
			public NetworkedCacheableImageView avatarView;
			public TextView nickView;
			public TextView goddessLevelView;
			public TextView distanceView;
			public TextView constellationView;
			public TextView ageView;
			public ImageView starIcon;
			public ImageView verifiedIcon;
			public ImageView vipIcon;
			public ImageView goddessIcon;
			public ImageView sexIcon;
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreView view) {
		// Without send permission, the load is marked complete so the list leaves its loading
		// state.
		if(App.isSendDataEnable()){
			requestVauthList();
		}else{
			listView.onLoadCompleted();
		}
	}
	private void bindNick(TextView tv, LookUser info) {
		String nick = info.getNick();
		// Names under 6 characters are shown whole; for example "abcdefgh" becomes "abcde...". The
		// nick must be non-null.
		tv.setText(nick.length() < 6 ? info.getNick(): nick.substring(0,5)+"...");
		// VIP above 1 shows red; an empty or non-numeric level is treated as 0.
		if (NumberParseUtil.parseIntOrDefault(info.getVipLevel(), 0) > 1) {
			tv.setTextColor(0xffff0000);
		} else {
			tv.setTextColor(0xff000000);
		}
	}
	private void bindAvatar(NetworkedCacheableImageView avatarView,
			LookUser info) {
		// Clears the old bitmap first, so a recycled row does not show the previous user's avatar.
		avatarView.setImageBitmap(null);
		if (!StringUtil.isNullOrEmpty(info.getAvatar())) {
			avatarView.loadImage(info.getAvatar(), false,100, "");
		} else {
			avatarView.setBackgroundResource(R.drawable.yuanliangwo);
		}
	}
}
