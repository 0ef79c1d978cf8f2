/*
 * Shows a paged list of users of the opposite sex to the current user, fetched through the XMPP
 * service adapter. onCreate picks the target sex and builds the list, then onPrepareAction sends
 * the first page request. Each response arrives in handleGetInterestedList, which appends to users
 * and updates the load-more state; scrolling to the end calls onLoadMore for the next page. The
 * activity and InterestedAdapter share the one users list, so appending and notifying is all a new
 * page needs. Tapping a row goes through InterestedItemClickListener to openUserInfo.
 */
package com.elvavan.cnmeach.module.discover;

import android.content.Intent;
import android.graphics.Color;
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
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.LookUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

public class InterestedActivity extends TitleBarActivity implements
		BaseActivity.DismissListener, PullRefreshAndLoadMoreView.LoadMoreListener {
	private final String tag = "InterestedActivity";
	private PullRefreshAndLoadMoreView listView;
	private InterestedAdapter adapter;
	private ImageView newMessageHint;
	/**
	 * Number of users asked for per request, sent as a string together with the list view's start
	 * index.
	 */
	private final int pageSize = 20;
	/**
	 * Package-visible so InterestedItemClickListener can map a row position back to its user; the
	 * adapter holds this same instance, so it must only be added to, never replaced.
	 */
	ArrayList<LookUser> users = new ArrayList<>();
	/**
	 * Set in onCreate before the first request: "male" when the own profile's sex is "female", and
	 * "female" for any other value.
	 */
	private String targetSex = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		// Show users of the opposite sex
		if(App.myVcard.getSex().equals("female"))
			targetSex = "male";
		else
			targetSex = "female";
		// init must run before onPrepareAction, because the request reads listView.startIndex and
		// the response writes into listView.
		init(null);
		onPrepareAction();
	}

	protected void init(View view) {
		setSlidConfig(SligConfig.NON);
		setCenterTextViewMessage(getResources().getString(R.string.string_home_recommend));
		addContentLayout(R.layout.activity_vauth);
		hideRightButton(true);
		leftUseImageButton(false);
		initViews();
	}

	private void initViews() {
		newMessageHint = (ImageView) findViewById(R.id.iv_message_hint);
		listView = (PullRefreshAndLoadMoreView) findViewById(R.id.lv_vauth);
		listView.setDividerHeight(1);
		listView.setDivider(getResources().getDrawable(R.drawable.org_list_line_bg));
		adapter = new InterestedAdapter(users);
		listView.setAdapter(adapter);
		listView.setLoadStateListener(this);
        listView.setItemClickListener(new InterestedItemClickListener(this));
	}

    /**
     * Opens the profile screen with a User that carries only the jid; tapping one's own entry does
     * nothing.
     */
    void openUserInfo(LookUser target){
        Intent intent = new Intent();
        if (!target.getJid().equals(App.myVcard.getJid())) {
            User user = new User();
            user.setJid(target.getJid());
            intent.setClass(InterestedActivity.this,
                    NewFriendInfo.class);
            intent.putExtra("user", user);
            startMyActivity(intent);
        }
    }
	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		requestInterestedPage();
	}

	private void requestInterestedPage() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (TalreraService.adapter != null) {
				TalreraService.adapter.xmppGetInterestedList(targetSex, listView.startIndex + "", pageSize + "");
			}
		}
	}

	/**
	 * Appends the page to users instead of replacing it, so earlier pages stay; hasmore from the
	 * event decides whether the list still offers load-more. The event data is cast to a raw
	 * ArrayList and is expected to hold LookUser objects.
	 */
	@Override
	public void handleGetInterestedList(ALXmppEvent event) {
		super.handleGetLiTangRankInfo(event);
		dismissLoadingProgress();
		boolean hasmore = event.getBoolean();

		listView.onLoadCompleted();
		ArrayList array = (ArrayList) event.getData();
		users.addAll(array);
		if(adapter != null)
			adapter.notifyDataSetChanged();
		listView.updateLoadMoreState(hasmore);

	}
	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(InterestedActivity.this,
					newMessageHint);
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onDismiss() {

	}
	/**
	 * When sending is disabled, the load-more state is closed at once, because no response would
	 * arrive to close it in handleGetInterestedList.
	 */
	@Override
	public void onLoadMore(PullRefreshAndLoadMoreView view) {
		if (App.isSendDataEnable()) {
			requestInterestedPage();
		} else {
			listView.onLoadCompleted();
		}
	}
	/**
	 * Clears the nick's maximum width through DataUtils, then colors the text by VIP level. For
	 * example, "2" or more gives red, while "1", empty or non-numeric (parsed as 0) gives black.
	 * An empty nick leaves the view's previous text and color in place.
	 */
	private void setNickText(TextView nick, LookUser user) {
		String nickStr = user.getNick();
		DataUtils.setNickMaxWidth(nick, 0);
		if (!TextUtils.isEmpty(nickStr)) {
			nick.setText(nickStr);
			int vipLevel = NumberParseUtil.parseIntOrDefault(
					user.getVipLevel(), 0);
			if (vipLevel > 1) {
				nick.setTextColor(Color.RED);
			} else {
				nick.setTextColor(Color.BLACK);
			}
		}
	}
	/**
	 * The bitmap is cleared first so a recycled row does not keep the previous user's picture
	 * while the new one loads; with no avatar URL, a fixed drawable is set as the background
	 * instead.
	 */
	private void setAvatarImage(NetworkedCacheableImageView icon, LookUser user) {
		icon.setImageBitmap(null);
		if (!StringUtil.isNullOrEmpty(user.getAvatar())) {
			icon.loadImage(user.getAvatar(), false, 100.0F, "");
		} else {
			icon.setBackgroundResource(R.drawable.yuanliangwo);
		}
	}
	/**
	 * Binds each LookUser to a recycled row; items is the activity's users list, so getCount
	 * follows every appended page.
	 */
	class InterestedAdapter extends NewViewAdapter {
		private ArrayList<LookUser> items;
		public InterestedAdapter(ArrayList<LookUser> items) {
			this.items = items;
		}

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// A new row inflates the layout once and keeps its child views in a ViewHolder set as
			// the tag, so recycled rows skip findViewById.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = App.layoutinflater.inflate(
						R.layout.interested_item_layout, null);

				viewHolder.icon = (NetworkedCacheableImageView) view
						.findViewById(R.id.icon);
				viewHolder.starLevelIcon = (ImageView) view
						.findViewById(R.id.iv_ismingren);
				viewHolder.verifiedIcon = (ImageView) view
						.findViewById(R.id.iv_isv);
				viewHolder.vipIcon = (ImageView) view
						.findViewById(R.id.iv_vipLevel);
				viewHolder.nick = (TextView) view.findViewById(R.id.tv_nick);
				viewHolder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
				viewHolder.goddessLevelIcon = (ImageView) view.findViewById(R.id.iv_goddesslevel);
                viewHolder.carLogo = (ImageView) view.findViewById(R.id.iv_car_logo);
                viewHolder.goddessLevelText = (TextView) view.findViewById(R.id.tv_goddesslevel);
				viewHolder.distance = (TextView) view
						.findViewById(R.id.tv_distance);



				viewHolder.constellation = (TextView) view
						.findViewById(R.id.tv_constellation);
				viewHolder.age = (TextView) view.findViewById(R.id.tv_age);
				viewHolder.sign = (TextView) view.findViewById(R.id.tv_sign);

				view.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			LookUser user = items.get(position);
			setAvatarImage(viewHolder.icon, user);
			setNickText(viewHolder.nick, user);
			viewHolder.distance.setText("");
			viewHolder.constellation.setText(user.getZodiac());
			viewHolder.goddessLevelText.setText(user.getShenLevel());
			viewHolder.age.setText(user.getAge()
					+ InterestedActivity.this.getString(R.string.age));
			// The goddess level text, the icon backgrounds and their visibility are reset because
			// a recycled row may still show the previous user's badge; the branch below turns the
			// needed one back on.
			viewHolder.goddessLevelText.setText("");
			viewHolder.goddessLevelIcon.setBackgroundResource(0);
			viewHolder.goddessLevelText.setBackgroundResource(0);

			viewHolder.goddessLevelIcon.setVisibility(View.GONE);
			viewHolder.goddessLevelText.setVisibility(View.GONE);
			viewHolder.sexIcon.setVisibility(View.GONE);
			// A shen level that parses below 1 shows the sex icon; null or non-numeric strings
			// count as 0 here. For example, "3" hides the sex icon and lets DataUtils draw the
			// level badge and text for the user's sex.
			if (NumberParseUtil.parseIntOrDefault(user.getShenLevel(), 0) < 1) {
				viewHolder.sexIcon.setVisibility(View.VISIBLE);
				viewHolder.sexIcon.setBackgroundResource(0);
				viewHolder.sexIcon.setBackgroundResource(GenderUtils
						.getGenderIconRes(user.getSex()));
			} else {
				viewHolder.sexIcon.setVisibility(View.GONE);
				DataUtils.setShenLevelorBG(InterestedActivity.this,
						viewHolder.goddessLevelIcon, viewHolder.goddessLevelText,
						user.getSex(), user.getShenLevel());
			}
			// Star, verification and VIP values are parsed with Integer.parseInt, so they must be
			// numeric when present; verification treats null or empty as 0.
			if (!TextUtils.isEmpty(user.getStarLevel())) {
				DataUtils.setStarMiniImg(
						Integer.parseInt(user.getStarLevel()),
						viewHolder.starLevelIcon);

			}
			DataUtils.setHeadVerification(
					Integer.parseInt(StringUtil.isNullOrEmpty(user.getVauthed()) ? "0"
							: user.getVauthed()), viewHolder.verifiedIcon);
			if (!TextUtils.isEmpty(user.getVipLevel()))
				DataUtils.setVip(Integer.parseInt(user.getVipLevel()),
						viewHolder.vipIcon, false);
            // The car logo is set only when the user has saddle data.
            if(user.getSaddle() != null)
			CarLogoUtils.setCarLogo(viewHolder.carLogo, user.getSaddle().getSaddle());
			return view;
		}
		class ViewHolder {
			public NetworkedCacheableImageView icon;
			public TextView nick;
			public ImageView starLevelIcon;
			public ImageView verifiedIcon;
			public ImageView vipIcon;
			public TextView distance;
			public TextView constellation;
			public TextView age;
			public TextView sign;
			public ImageView sexIcon;
			public TextView goddessLevelText;
			public ImageView goddessLevelIcon;
			public ImageView carLogo;
		}

		/**
		 * Same as getCount: the number of loaded users.
		 */
		@Override
		public int getRealCount() {
			return items.size();
		}
	}
}
