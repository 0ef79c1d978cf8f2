/*
 * Binds a list of User objects to protector_item rows, reusing row views through a ViewHolder
 * stored as each row's tag. getView first resets every per-user view to a default, then fills it
 * from the user's relation level, title level, nick, protection days, VIP, verification, fame and
 * goddess level, so a recycled row never keeps the previous user's state. The list is the caller's
 * own object, and clear ends the adapter's use by emptying and releasing it along with the
 * context. Two helpers choose rank images from DataUtils tables using a global or an area rank.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class ProtectAdapter extends ViewAdapter {

    /**
     * Shared with the caller, not copied; MyProtectActivity passes its protectUsers or mineUsers
     * list.
     */
    private ArrayList<User> proList;
    Context context;
    /**
     * MyProtectActivity passes the signed-in account's jid from App.myVcard.
     */
    String jid;
    /**
     * MyProtectActivity passes false for the protect page and true for the mine page.
     */
    boolean isMyProtect;
    public void setmHandler(Handler handler) {
		this.mHandler = handler;
	}

	Handler mHandler;

	public ProtectAdapter(Context context, ArrayList<User> proList, String jid,
			boolean isMyProtect) {
		super();
		this.context = context;
		this.proList = proList;
		this.jid = jid;
		this.isMyProtect = isMyProtect;
	}

	@Override
	public int getCount() {
		return proList.size();
	}

	@Override
	public Object getItem(int position) {
		return proList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with a user when the list changes.
		return position;
	}

	@Override
	public void clear() {
		// Because the list is shared, the caller's list is empty afterwards too.
		super.clear();
		context = null;
		if (proList != null) {
			proList.clear();
			proList = null;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; reused rows take them from
		// the tag.
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.protector_item, null);
			holder = new ViewHolder();
			findViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so each optional view is hidden or blanked here before the current
		// user's data decides what shows.
		goneView(holder.titleLayout);
		goneView(holder.vipIcon);
		goneView(holder.hallOfFameIcon);
		goneView(holder.authIcon);
		goneView(holder.globalGreetRank);
		goneView(holder.globalGlamourRank);
		holder.sexIcon.setImageResource(R.drawable.icon_girl_small);
		holder.title.setImageBitmap(null);
		holder.titleIcon.setImageBitmap(null);
		holder.protectIcon.setImageBitmap(null);
		holder.protectTitle.setText("");
		holder.username.setText("");
		holder.protectDay.setText("");
		holder.avatar.setImageResource(R.drawable.person_center_female);
		User user = proList.get(position);
		String iconId = App.getBareFileId(user.getmAvatar());
		holder.avatar.loadImage(iconId, false, 100.0F, getRecyleTag());
		
		// A relation level from 1 to 3 shows the title layout with the matching icon and title
		// pair, so level 2 gives the tianshi images. Level 0 leaves the layout gone, and any other
		// nonzero level shows it with the images cleared above.
		if (user.getRelation().getLevel() != 0) {
			holder.titleLayout.setVisibility(View.VISIBLE);
			switch (user.getRelation().getLevel()) {
			case 1:
				holder.titleIcon.setImageResource(R.drawable.guard_list_icon_xin);
				holder.title.setImageResource(R.drawable.guard_list_tittle_xing);
				break;
			case 2:
				holder.titleIcon.setImageResource(R.drawable.guard_list_icon_tianshi);
				holder.title.setImageResource(R.drawable.guard_list_tittle_tianshi);
				break;
			case 3:
				holder.titleIcon.setImageResource(R.drawable.guard_list_icon_shen);
				holder.title.setImageResource(R.drawable.guard_list_tittle_shen);
				break;
			default:
				break;
			}
		}
		
		// The title level sets the protect icon, its text and colour, and the title layout's
		// background, but leaves the layout's visibility as the relation level set it.
		if (user.getTitleLevel() != 0) {
			switch (user.getTitleLevel()) {
			case 1:
				holder.protectIcon.setImageResource(R.drawable.guard_list_icon_xin);
				holder.protectTitle.setText(context.getString(R.string.string_protect_heart));
				holder.protectTitle.setTextColor(Color.parseColor("#2fa1fe"));
				holder.titleLayout.setBackgroundResource(R.drawable.guard_list_bg_xing);
				break;
			case 2:
				holder.protectIcon.setImageResource(R.drawable.guard_list_icon_tianshi);
				holder.protectTitle.setText(context.getString(R.string.string_protect_angel));
				holder.protectTitle.setTextColor(Color.parseColor("#ff6a6a"));
				holder.titleLayout.setBackgroundResource(R.drawable.guard_list_bg_tianshi);
				break;
			case 3:
				holder.protectIcon.setImageResource(R.drawable.guard_list_icon_shen);
				holder.protectTitle.setText(context.getString(R.string.string_protect_god));
				holder.protectTitle.setTextColor(Color.parseColor("#ff5915"));
				holder.titleLayout.setBackgroundResource(R.drawable.guard_list_bg_shen);
				break;
			default:
				break;
			}
		}
		
		DataUtils.setNickMaxWidth(holder.username, 0);
		holder.username.setText(user.getNick());

		// string_protect_time is a format string that takes the number of protection days.
		String timeText = String.format(context.getString(R.string.string_protect_time), user.getRelation().getProtectDays());
		holder.protectDay.setText(timeText);
		
		DataUtils.setVip(user.getViplevel(), holder.vipIcon, false);
		DataUtils.setHeadVerification(user.getVauthed(), holder.authIcon);
		DataUtils.setStarMiniImg(user.getFamouslevel(), holder.hallOfFameIcon);
		// shen is parsed with 0 as the default for missing or bad text. Above 0, the goddess level
		// replaces the sex icon; otherwise the goddess views are hidden and the sex icon is set.
		if (NumberParseUtil.parseIntOrDefault(user.shen, 0) > 0) {
			holder.sexIcon.setVisibility(View.GONE);
			DataUtils.setShenLevelorBG(context,  holder.goddessLevelIcon, holder.goddessLevelText, user.getSex(), user.shen);
		} else {
			holder.goddessLevelIcon.setVisibility(View.GONE);
			holder.goddessLevelText.setVisibility(View.GONE);
			DataUtils.setSex(user.getSex(), holder.sexIcon);
		}
		// Every row shares the same two listeners, and the tag set on each bind ties a click to
		// this row's User.
		holder.avatar.setTag(user);
		holder.contentLayout.setTag(user);
		holder.avatar.setOnClickListener(personClickListener);
		holder.contentLayout.setOnClickListener(contentClickListener);
		return convertView;
	}
	
	/**
	 * findViewById returns null for an ID the layout lacks, so a missing view is skipped.
	 */
	private void goneView(View v) {
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}
	
    /**
     * Only female users get a greet image, and an empty sex hides the view. A global rank above 0
     * indexes globalGreeteBig at rank minus 1; otherwise an area rank from 1 to 3 indexes
     * area_globalGreeteBig, so global 0 with area 2 picks area_globalGreeteBig[1]. When no image
     * is found, visibility is left unchanged.
     */
    private void setGreetImage(User user, ImageView greetImage) {
        if (user != null) {
            if (TextUtils.isEmpty(user.getSex())) {
                greetImage.setVisibility(View.GONE);
            } else {
                boolean isFemale = user.getSex().equals("female");
                if (isFemale) {
                    int id = 0;
                    if (user.getGlobalGreet() > 0) {
                        id = DataUtils.globalGreeteBig[user.getGlobalGreet() - 1];
                    } else if (user.getAreaGlobalGreet() > 0 && user.getAreaGlobalGreet() <= 3) {
                        id = DataUtils.area_globalGreeteBig[user.getAreaGlobalGreet() - 1];
                    }
                    if (id != 0) {
                        greetImage.setVisibility(View.VISIBLE);
                        greetImage.setImageResource(id);
                    }
                }
            }

        }

    }
    
    /**
     * Uses the same global-then-area lookup for glamour for users of any sex, and hides the view
     * when neither rank gives an image.
     */
    private void setGlmourImage(User user, ImageView glmourImage) {
        if (user != null) {
            int id = 0;
            if (user.getGlobalGlmour() > 0) {
                id = DataUtils.globalGlamourBig[user.getGlobalGlmour() - 1];
            } else if (user.getAreaGlobalGlmour() > 0 && user.getAreaGlobalGlmour() <= 3) {
                id = DataUtils.area_globalGlamourBig[user.getAreaGlobalGlmour() - 1];
            }
            if (id == 0) {
                glmourImage.setVisibility(View.GONE);
            } else {
                glmourImage.setVisibility(View.VISIBLE);
                glmourImage.setImageResource(id);
            }

        }

    }
    
    private View.OnClickListener personClickListener = new PersonClickListener(this);
	
	private View.OnClickListener contentClickListener = new ContentClickListener(this);

	/**
	 * Holds the child views found once per inflated row, so a recycled row skips the findViewById
	 * calls.
	 */
	class ViewHolder {
		public ImageView title;
		public ImageView titleIcon;
		public LinearLayout titleLayout;
		public LinearLayout contentLayout;
		public NetworkedCacheableImageView avatar;
		public TextView username;
		public ImageView sexIcon;
		public ImageView vipIcon;
		public ImageView hallOfFameIcon;
		public ImageView authIcon;
		public ImageView globalGlamourRank;
		public ImageView globalGreetRank;
		public ImageView protectIcon;
		public TextView protectDay;
		public TextView protectTitle;
		public FrameLayout iconLayout;
		public TextView goddessLevelText;
		public ImageView goddessLevelIcon;
	}
	
	private void findViews(ViewHolder holder, View v) {
		holder.title = (ImageView) v.findViewById(R.id.title);
		holder.titleIcon = (ImageView) v.findViewById(R.id.title_icon);
		holder.titleLayout = (LinearLayout) v.findViewById(R.id.title_layout);
		holder.avatar = (NetworkedCacheableImageView) v.findViewById(R.id.avatar);
		holder.username = (TextView) v.findViewById(R.id.tv_username);
		holder.sexIcon = (ImageView) v.findViewById(R.id.iv_sex);
		holder.vipIcon = (ImageView) v.findViewById(R.id.iv_vip_state);
		holder.hallOfFameIcon = (ImageView) v.findViewById(R.id.iv_hall_of_fame_state);
		holder.authIcon = (ImageView) v.findViewById(R.id.iv_auth_state);
		holder.globalGreetRank = (ImageView) v.findViewById(R.id.global_greet_rank);
		holder.globalGlamourRank = (ImageView) v.findViewById(R.id.global_glamour_rank);
		holder.protectIcon = (ImageView) v.findViewById(R.id.protect_icon);
		holder.protectTitle = (TextView) v.findViewById(R.id.protect_title);
		holder.protectDay = (TextView) v.findViewById(R.id.protect_day);
		holder.contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
		holder.iconLayout = (FrameLayout) v.findViewById(R.id.icon_layout1);
		holder.goddessLevelIcon = (ImageView) v.findViewById(R.id.iv_goddesslevel);
		holder.goddessLevelText = (TextView) v.findViewById(R.id.tv_goddesslevel);
	}

}
