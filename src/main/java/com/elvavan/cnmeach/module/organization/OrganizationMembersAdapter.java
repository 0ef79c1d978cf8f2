/*
 * Shows organization members as list rows, filling organizationmembers_item views from
 * OrganizationMember objects. setItems stores the list and a sort type, and getView either
 * inflates a row or reuses one through the MemberViewHolder kept in its tag, then fills it. The
 * sort type picks the row's text: weekly contribution, total contribution with last online time,
 * or join date. The constructor flags decide two things: myorg and isShowSetting drive the
 * settings arrow, and isVIP decides how a level badge is hidden. clear() drops the list and
 * context, after which getCount reports zero.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.OrganizationMember;

public class OrganizationMembersAdapter extends ViewAdapter {

	private ArrayList<OrganizationMember> items;
	private Context context;
	private static final String TAG = "OrganizationMembersAdapter";
	private LayoutInflater layoutInflater;
	/**
	 * Starts at 1, so before setItems is called rows would use the total-contribution layout.
	 */
	private int sorttype = 1;
	private boolean isShowSetting = false;
	/**
	 * Only 1 and 2 change the arrow in getView; with any other value the arrow state is not set in
	 * the setting branch.
	 */
	private int myorg;
	/**
	 * Decides whether members without a level 1 or 2 badge have the badge view GONE (true) or
	 * INVISIBLE (false).
	 */
	private boolean isVIP = false;

	public OrganizationMembersAdapter(Context ctx, int myorg, boolean isShowSetting,boolean isVIP) {
		this.isVIP=isVIP;
		this.context = ctx;
		this.myorg = myorg;
		this.isShowSetting = isShowSetting;

		layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setShowManagerMember(boolean showManagerMember) {

	}

	/**
	 * Keeps the caller's list by reference, so clear() later empties that same list. A notify then
	 * makes the list redraw with the new sort type.
	 */
	public void setItems(ArrayList<OrganizationMember> items, int sortType) {
		this.items = items;
		this.sorttype = sortType;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as before setItems or after clear(), counts as zero rows.
		return items != null ? items.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		MemberViewHolder viewHolder = null;

		// A new row gets its child views looked up once and cached in a MemberViewHolder stored as
		// the view tag. A recycled row reads them back from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.organizationmembers_item, null);
			viewHolder = new MemberViewHolder();
			viewHolder.avatarIv = (NetworkedCacheableImageView) convertView.findViewById(R.id.image_avatar);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.weekgpTv = (TextView) convertView.findViewById(R.id.weekgp_tv);
			viewHolder.totalgpTv = (TextView) convertView.findViewById(R.id.totalgp_tv);
			viewHolder.addTimeTv = (TextView) convertView.findViewById(R.id.add_time_tv);
			viewHolder.onlineTimeTv = (TextView) convertView.findViewById(R.id.online_time_tv);
			viewHolder.arrowIv = (ImageView) convertView.findViewById(R.id.arrow_iv);
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
			viewHolder.honorVipIv = (ImageView) convertView.findViewById(R.id.honor_vip);
			viewHolder.sexIv = (ImageView) convertView.findViewById(R.id.sex);
			viewHolder.gpLayout = (RelativeLayout) convertView.findViewById(R.id.gp_ll);
			viewHolder.honorHallOfFameIv = (ImageView) convertView.findViewById(R.id.honor_halloffame);
			viewHolder.levelBgIv = (ImageView) convertView.findViewById(R.id.level_bg);
			viewHolder.globalGreetRankIv = (ImageView) convertView.findViewById(R.id.global_greet_rank);
			viewHolder.globalGlamourRankIv = (ImageView) convertView.findViewById(R.id.global_glamour_rank);
			viewHolder.vauthedIv = (ImageView) convertView.findViewById(R.id.vauthed_iv);
			viewHolder.goddessLevelTv = (TextView) convertView.findViewById(R.id.tv_goddesslevel);
			viewHolder.goddessLevelIv = (ImageView) convertView.findViewById(R.id.iv_goddesslevel);
			viewHolder.signedTv = (TextView) convertView.findViewById(R.id.tv_signed);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MemberViewHolder) convertView.getTag();
		}

		OrganizationMember member = items.get(position);

		// In setting mode, rows whose member level is 1 never show the arrow. With myorg 1, every
		// other member gets the settings icon. With myorg 2, level 2 members are also excluded.
		if (isShowSetting) {

			if (member.getLevel() == 1) {
				viewHolder.arrowIv.setVisibility(View.GONE);
				viewHolder.arrowIv.setBackgroundResource(0);
			} else {
				switch (myorg) {
				case 1:

					viewHolder.arrowIv.setVisibility(View.VISIBLE);
					viewHolder.arrowIv.setBackgroundResource(R.drawable.secret_plush_set);

					break;

				case 2:

					if (member.getLevel() == 2) {
						viewHolder.arrowIv.setVisibility(View.GONE);
						viewHolder.arrowIv.setBackgroundResource(0);
					} else {
						viewHolder.arrowIv.setVisibility(View.VISIBLE);
						viewHolder.arrowIv.setBackgroundResource(R.drawable.secret_plush_set);
					}

					break;

				default:
					break;
				}
			}

		} else {
			// Outside setting mode every row uses the entry icon, whatever the member's level.
			viewHolder.arrowIv.setBackgroundResource(R.drawable.duim_jinru_new);
		}

		// The placeholder is set first so that a recycled row does not show the previous member's
		// avatar while the new one loads.
		viewHolder.avatarIv.setImageResource(R.drawable.yuanliangwo);

		String avatar = App.getBareFileId(member.getAvatar());
		// The image is loaded only when the id is non-empty, at size 100 and under the adapter's
		// recycle tag. Otherwise the placeholder stays.
		if (!StringUtil.isEmpty(avatar)) {
			viewHolder.avatarIv.loadImage(avatar, false, 100, getRecyleTag());
		}
		DataUtils.setNickMaxWidth(viewHolder.nameTv, 0);
		viewHolder.nameTv.setText(member.getNick());

		// Sort type 0 shows only the weekly contribution. Sort types 1 and 4 show total
		// contribution plus last online time, and 2 shows join date. Any other value touches none
		// of these four text views.
		if (sorttype == 0) {
			viewHolder.weekgpTv.setVisibility(View.VISIBLE);
			viewHolder.totalgpTv.setVisibility(View.GONE);
			viewHolder.addTimeTv.setVisibility(View.GONE);
			viewHolder.onlineTimeTv.setVisibility(View.GONE);

			String weekgp = member.getWeekgp();

			int start = 0;
			int end = 0;
			String weekgpText = "";
			if (!StringUtil.isEmpty(weekgp)) {
				end = weekgp.length();
				weekgpText = String.format(context.getString(R.string.string_organization_weekgp_content), weekgp);
			} else {
				end = 1;
				weekgpText = String.format(context.getString(R.string.string_organization_weekgp_content), "0");
			}

			// The colored span starts at a fixed offset of 5 and ends at the value length plus 5,
			// plus 2 more in setSpan. For example, weekgp "12" gives end 2+5=7 and a span over
			// 5..9. An empty value formats "0" and spans 5..8.
			start = 4 + 1;
			end = end + 1 + 3 + 1;

			SpannableStringBuilder builder = new SpannableStringBuilder(weekgpText);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.organization_contribute));

			// SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take the color,
			// while text inserted at its start would not.
			builder.setSpan(redSpan, start, end + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			viewHolder.weekgpTv.setText(builder);

		} else if (sorttype == 1 || sorttype == 4) {
			viewHolder.weekgpTv.setVisibility(View.GONE);
			viewHolder.totalgpTv.setVisibility(View.VISIBLE);
			viewHolder.addTimeTv.setVisibility(View.GONE);
			viewHolder.onlineTimeTv.setVisibility(View.VISIBLE);

			String totalgp = member.getTotalgp();

			int start = 0;
			int end = 0;
			String totalgpText = "";
			if (!StringUtil.isEmpty(totalgp)) {
				end = totalgp.length();
				totalgpText = String.format(context.getString(R.string.string_organization_totalgp_content), totalgp);
			} else {
				end = 1;
				totalgpText = String.format(context.getString(R.string.string_organization_totalgp_content), "0");
			}

			// Same offset arithmetic as the weekly case, with the total value's length (or 1 when
			// empty) feeding the end.
			start = 4 + 1;
			end = end + 1 + 3 + 1;

			SpannableStringBuilder builder = new SpannableStringBuilder(totalgpText);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.organization_contribute));

			builder.setSpan(redSpan, start, end + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			viewHolder.totalgpTv.setText(builder);

			// When lastTime is empty the online text is left unchanged.
			String lastTime = member.lastTime;
			if (!StringUtil.isEmpty(lastTime)) {
				// The stored value is multiplied by 1000 before formatting, so it is treated as
				// seconds. A non-numeric string makes Long.parseLong throw NumberFormatException.
				lastTime = String.format(context.getString(R.string.string_organization_member_item_online), DateUtils.formatTime((Long.parseLong(lastTime) * 1000)));
				viewHolder.onlineTimeTv.setText(lastTime);
			}
		} else if (sorttype == 2) {
			viewHolder.weekgpTv.setVisibility(View.GONE);
			viewHolder.totalgpTv.setVisibility(View.GONE);
			viewHolder.addTimeTv.setVisibility(View.VISIBLE);
			viewHolder.onlineTimeTv.setVisibility(View.GONE);

			String dateline = member.getDateline();
			if (!StringUtil.isEmpty(dateline)) {
				// The join dateline goes through the same seconds-to-milliseconds step as
				// lastTime.
				viewHolder.addTimeTv.setText(String.format(context.getString(R.string.string_organization_member_item_dateline), DateUtils.formatTime((Long.parseLong(dateline) * 1000))));
			}
		}

		if (member.getVauthed().equals("1")) {
			viewHolder.vauthedIv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.vauthedIv.setVisibility(View.GONE);
		}

		int level = member.getLevel();

		// Level 1 and level 2 each get their own crown drawable.
		if (level == 1) {
			viewHolder.levelBgIv.setVisibility(View.VISIBLE);
			viewHolder.levelBgIv.setBackgroundResource(R.drawable.secret_icon_wang);

		} else if (level == 2) {
			viewHolder.levelBgIv.setVisibility(View.VISIBLE);
			viewHolder.levelBgIv.setBackgroundResource(R.drawable.secret_icon_wang2);

		} else {
			// GONE removes the badge's space from the row, while INVISIBLE keeps it so names line
			// up with badged rows.
			if(isVIP){
				viewHolder.levelBgIv.setVisibility(View.GONE);
			}else {
				viewHolder.levelBgIv.setVisibility(View.INVISIBLE);
			}
		}

		// A missing or unparsable vip level counts as 0. Any positive level colors the nick red,
		// and 0 sets it back to black.
		int viplevel = NumberParseUtil.parseIntOrDefault(member.getViplevel(), 0);
		DataUtils.setVip(viplevel, viewHolder.honorVipIv, false);
		if (viplevel > 0) {
			viewHolder.nameTv.setTextColor(Color.RED);
		} else {
			viewHolder.nameTv.setTextColor(Color.BLACK);
		}

		// 设置明星堂等级小图片
		DataUtils.setStarMiniImg(member.getFamouslevel(), viewHolder.honorHallOfFameIv);

		// A goddess level above zero replaces the sex icon with the goddess level views. The
		// else branch hides the goddess views, so a recycled row does not keep them.
		int shenLevel = NumberParseUtil.parseIntOrDefault(member.shen, 0);
		if (shenLevel > 0) {
			viewHolder.sexIv.setVisibility(View.GONE);
			DataUtils.setShenLevelorBG(context, viewHolder.goddessLevelIv, viewHolder.goddessLevelTv, member.getSex(), member.shen);
		} else {
			viewHolder.goddessLevelIv.setVisibility(View.GONE);
			viewHolder.goddessLevelTv.setVisibility(View.GONE);
			DataUtils.setSex(member.getSex(), viewHolder.sexIv);
		}

		viewHolder.arrowIv.setVisibility(View.VISIBLE);

		// Only the value 1 shows the signed label. Every other value hides it, so a recycled row
		// does not keep it.
		if (member.getSigned() == 1) {
			viewHolder.signedTv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.signedTv.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Prefers the global glamour level: a level n above zero picks globalGlamourBig[n-1], so level
	 * 2 gives index 1. Otherwise an area level of 1 to 3 picks from area_globalGlamourBig. With
	 * neither, resId stays 0 and the view is hidden. A null profile changes nothing.
	 */
	private void setGlmourImage(OrganizationMember profile, ImageView glamour) {
		if (profile != null) {
			int resId = 0;
			if (profile.getMeililevel() > 0) {
				resId = DataUtils.globalGlamourBig[profile.getMeililevel() - 1];
			} else if (profile.getAreameililevel() > 0 && profile.getAreameililevel() <= 3) {
				resId = DataUtils.area_globalGlamourBig[profile.getAreameililevel() - 1];
			}
			if (resId == 0) {
				glamour.setVisibility(View.GONE);
			} else {
				glamour.setVisibility(View.VISIBLE);
				glamour.setImageResource(resId);
			}
		}
	}

	/**
	 * Acts only for members whose sex is "female", and hides the view when sex is empty. The same
	 * level-then-area lookup as setGlmourImage picks the image. A zero resId for a female member,
	 * or any other sex value, leaves the view's visibility unchanged.
	 */
	private void setGreetImage(OrganizationMember profile, ImageView greet) {
		if (profile != null) {
			if (TextUtils.isEmpty(profile.getSex())) {
				greet.setVisibility(View.GONE);
			} else {
				boolean isFemale = profile.getSex().equals("female");
				if (isFemale) {
					int resId = 0;
					if (profile.getNvshenlevel() > 0) {
						resId = DataUtils.globalGreeteBig[profile.getNvshenlevel() - 1];
					} else {
						if (profile.getAreaNvshenLevel() > 0 && profile.getAreaNvshenLevel() <= 3) {
							resId = DataUtils.area_globalGreeteBig[profile.getAreaNvshenLevel() - 1];
						}
					}
					if (resId != 0) {
						greet.setVisibility(View.VISIBLE);
						greet.setImageResource(resId);
					}
				}
			}
		}
	}

	@Override
	public void clear() {
		// The list and context are released only while context is non-null, so a second call does
		// nothing beyond super.clear(). Clearing the list also empties the caller's list passed to
		// setItems.
		super.clear();

		if (context != null) {
			if (items != null) {
				items.clear();
				items = null;
			}

			context = null;
		}
	}

	/**
	 * Holds one row's child views so that getView does not repeat findViewById on reused rows.
	 */
	private class MemberViewHolder {
		public NetworkedCacheableImageView avatarIv;
		public TextView nameTv;
		public TextView weekgpTv;
		public TextView totalgpTv;
		public TextView addTimeTv;
		public TextView titleTv;
		public ImageView arrowIv;
		public ImageView vauthedIv;
		public RelativeLayout gpLayout;
		public ImageView honorVipIv;
		public ImageView levelBgIv;
		public ImageView sexIv;
		public ImageView honorHallOfFameIv;
		public ImageView globalGreetRankIv;
		public ImageView globalGlamourRankIv;
		public TextView onlineTimeTv;
		public ImageView goddessLevelIv;
		public TextView goddessLevelTv;
		public TextView signedTv;
	}
}
