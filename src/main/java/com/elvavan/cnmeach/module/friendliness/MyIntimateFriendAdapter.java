/*
 * Binds a list of Fellow records to list rows, one row per fellow, caching each row's views in a
 * ViewHolder stored on the recycled row. Each row is drawn in one of four modes chosen by flags.
 * isFail and isChecked come from the constructor, while the exp and relation failure modes and
 * their notice text come from setters that must run before the list draws. In the normal mode the
 * row shows the nick, the intimacy value, a checkbox or an arrow, and badge icons that the private
 * set helpers pick from the fellow's levels. The list is held by reference, so the owner's changes
 * show on the next redraw, and clear empties it for the owner too.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Context;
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
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;

public class MyIntimateFriendAdapter extends ViewAdapter {
	private final String TAG = "MyIntimateFriendAdapter";

	/**
	 * The constructor replaces this with the caller's list instead of copying it, so both sides
	 * share one ArrayList.
	 */
	private ArrayList<Fellow> fellows = new ArrayList<Fellow>();
	private Context context;
	/**
	 * When true, normal-mode rows show a check icon drawn from each fellow's isChecked() instead
	 * of the arrow.
	 */
	private boolean isChecked = false;
	/**
	 * Highest-priority mode: getView tests it before isFailForExp and isFailForRelation, so it
	 * wins when several are set.
	 */
	private boolean isFail = false;
    private boolean isFailForExp = false;//请求经验值未达到的情况
    private boolean isFailForRelation = false;
    /**
     * The text shown in intimateNumText by the exp and relation failure modes. It stays null until
     * setNoticeContent runs.
     */
    private String noticeContent;

    /**
     * Passed to every loadImage call as its recycle tag.
     */
    private String recyleTag;

    public MyIntimateFriendAdapter(Context context, ArrayList<Fellow> fellows, boolean isChecked, boolean isFail) {
		this.context = context;
		this.fellows = fellows;
		this.isChecked = isChecked;
		this.isFail = isFail;
	}

	/**
	 * Drops the context and empties the list, which is also the owner's list because it is shared
	 * by reference.
	 */
	public void clear() {
        super.clear();
		context = null;
		if(fellows!=null){
			fellows.clear();
		}

	}

	public int getCount() {
		return fellows.size();
	}

	public Object getItem(int position) {
		return fellows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Resets the sex icon and every badge before binding. A recycled row still holds the last
	 * fellow's state, and the badge helpers only make icons visible or leave them alone. Without
	 * the reset, badges would leak between rows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.my_intimate_friend_item, null);
            holder = new ViewHolder();
            holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.avatar);
            holder.avatar2Image = (NetworkedCacheableImageView) convertView.findViewById(R.id.avatar2);
            holder.nickText = (TextView) convertView.findViewById(R.id.tv_username);
            holder.intimateValueText = (TextView) convertView.findViewById(R.id.tv_intimate_value);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip_state);
            holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_auth_state);
            holder.hallOfFameIcon = (ImageView) convertView.findViewById(R.id.iv_hall_of_fame_state);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.checked_icon);
            holder.iconLayout = (FrameLayout) convertView.findViewById(R.id.icon_layout2);
            holder.intimateNumText = (TextView) convertView.findViewById(R.id.intimate_num);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            holder.greetRankIcon = (ImageView) convertView.findViewById(R.id.global_greet_rank);
            holder.glamourRankIcon = (ImageView) convertView.findViewById(R.id.global_glamour_rank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		// Default sex icon. setSexImage replaces it only when the fellow's sex is non-null.
		holder.sexIcon.setImageResource(R.drawable.icon_girl_small);
        holder.authIcon.setVisibility(View.GONE);
		holder.hallOfFameIcon.setVisibility(View.GONE);
		holder.vipIcon.setVisibility(View.GONE);
        holder.glamourRankIcon.setVisibility(View.GONE);
        holder.greetRankIcon.setVisibility(View.GONE);
        Fellow fellow = fellows.get(position);
        String avatarRes = App.getBareFileId(fellow.getAvatar());
        holder.avatarImage.loadImage(avatarRes, false,10,getRecyleTag());

		if (isFail) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.iconLayout.setVisibility(View.VISIBLE);
            // avatar2 loads only when present. A recycled row can therefore keep the previous
            // fellow's second avatar in this mode.
            if (!TextUtils.isEmpty(fellow.getAvatar2())) {
                String avatar2Id = App.getBareFileId(fellow.getAvatar2());
                holder.avatar2Image.loadImage(avatar2Id, false,10,getRecyleTag());
            }
            holder.intimateNumText.setVisibility(View.VISIBLE);
            holder.intimateNumText.setText(context.getString(R.string.string_with_me_intimacy) + fellow.getHotdegree());
		}   else if(isFailForExp){
            holder.intimateNumText.setVisibility(View.VISIBLE);
            holder.intimateNumText.setText(noticeContent);
            holder.contentLayout.setVisibility(View.GONE);
        } else if(isFailForRelation){
            holder.contentLayout.setVisibility(View.GONE);
            holder.iconLayout.setVisibility(View.VISIBLE);

            String avatar2Id = App.getBareFileId(fellow.getAvatar2());
            holder.avatar2Image.loadImage(avatar2Id, false,10,getRecyleTag());

            holder.intimateNumText.setVisibility(View.VISIBLE);
            holder.intimateNumText.setText(noticeContent);

            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.iconLayout.setVisibility(View.GONE);

			holder.nickText.setText("");
			holder.intimateValueText.setText("");
			holder.checkedIcon.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.GONE);
			holder.nickText.setText(fellow.getNick());
            holder.intimateValueText.setText(context.getString(R.string.string_with_me_intimacy) + fellow.getHotdegree());

			if (isChecked) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
				if (fellow.isChecked()) {
					holder.checkedIcon
							.setImageResource(R.drawable.registration_invitation_on);
				} else {
					holder.checkedIcon
							.setImageResource(R.drawable.registration_invitation_off);
				}
			} else {
				holder.arrowIcon.setVisibility(View.VISIBLE);
			}
			
			setSexImage(fellow,holder.sexIcon);
			setVIPImage(fellow,holder.vipIcon);
			setAuthImage(fellow,holder.authIcon);
			setHallOfFame(fellow,holder.hallOfFameIcon);

            setGlmourImage(fellow,holder.glamourRankIcon);
            setGreetImage(fellow,holder.greetRankIcon);


		}
		return convertView;
	}

    /**
     * Picks the glamour badge. A global level above 0 indexes globalGlamourBig at level-1 (level 2
     * gives index 1). Otherwise an area level from 1 to 3 indexes area_globalGlamourBig the same
     * way. With neither, imgId stays 0 and the icon is hidden.
     */
    private void setGlmourImage(Fellow fellow, ImageView glamourRankIcon) {
        if( fellow!=null){
            int imgId = 0;
            if(fellow.getMeililevel()>0){
                imgId = DataUtils.globalGlamourBig[fellow.getMeililevel() - 1];
            }else {
                if(fellow!=null && fellow.getAreameililevel()>0 && fellow.getAreameililevel()<=3){
                    imgId = DataUtils.area_globalGlamourBig[fellow.getAreameililevel()-1];
                }
            }
            if(imgId==0){
                glamourRankIcon.setVisibility(View.GONE);
            }else{
                glamourRankIcon.setVisibility(View.VISIBLE);
                glamourRankIcon.setImageResource(imgId);
            }
        }

    }

    /**
     * Only female fellows get a badge: the global goddess level first, then an area level from 1
     * to 3, each indexing its table at level-1. When no badge applies, the icon is not touched
     * here and stays hidden by the reset in getView.
     */
    private void setGreetImage(Fellow fellow, ImageView greetRankIcon) {
        if(fellow!=null){
            if(TextUtils.isEmpty(fellow.getSex())){
                greetRankIcon.setVisibility(View.GONE);
            }else {
                boolean isFemale = fellow.getSex().equals("female");
                if(isFemale){
                    int imgId = 0;
                    if(fellow.getNvshenlevel()>0){
                        imgId = DataUtils.globalGreeteBig[fellow.getNvshenlevel() - 1];
                    }else if(fellow!=null && fellow.getAreaNvshenLevel()>0 && fellow.getAreaNvshenLevel()<=3){
                        imgId = DataUtils.area_globalGreeteBig[fellow.getAreaNvshenLevel()-1];
                    }
                    if(imgId!=0){
                        greetRankIcon.setVisibility(View.VISIBLE);
                        greetRankIcon.setImageResource(imgId);
                    }
                }
            }

        }
    }

    public void setFailForExp(boolean failForExp){
        this.isFailForExp = failForExp;
    }

    public void setFailForRelation(boolean failForRelation) {
        this.isFailForRelation = failForRelation;
    }

    public void setNoticeContent(String noticeContent){
        this.noticeContent = noticeContent;
    }

	/**
	 * A null viplevel leaves the icon hidden by getView's reset. A level above 0 shows it, and
	 * levels 1 to 3 map to their drawables. Any other level keeps resId at 0.
	 */
	private void setVIPImage(Fellow fellow, ImageView vipIcon) {
		if (fellow.getViplevel() != null) {
			vipIcon.setVisibility(View.VISIBLE);
			if (Integer.parseInt(fellow.getViplevel()) > 0) {
				int resId = 0;
				switch (Integer.parseInt(fellow.getViplevel())) {
				case 1:
					resId = R.drawable.honor_vip1_a;
					break;
				case 2:
					resId = R.drawable.honor_vip2_a;
					break;
				case 3:
					resId = R.drawable.honor_vip3_a;
					break;
				default:
					break;
                }
				vipIcon.setImageResource(resId);
			} else {
				vipIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The value is parsed with a default of 0, so a non-numeric string hides the icon just as "0"
	 * does.
	 */
	private void setAuthImage(Fellow fellow,ImageView authIcon) {
		if (fellow.getVauthed() != null && !TextUtils.isEmpty(fellow.getVauthed())) {
			if (NumberParseUtil.parseIntOrDefault(fellow.getVauthed(), 0) > 0) {
				authIcon.setImageResource(R.drawable.icon_v);
				authIcon.setVisibility(View.VISIBLE);
			} else {
				authIcon.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Levels 1 to 5 map to star drawables. A level above 5 keeps the icon_star default set before
	 * the switch, and a level of 0 or an unparsable one hides the icon.
	 */
	private void setHallOfFame(Fellow fellow,ImageView hallOfFameIcon) {
		if (fellow.getFamouslevel() != null) {
			if (NumberParseUtil.parseIntOrDefault(fellow.getFamouslevel(), 0) > 0) {
				hallOfFameIcon
						.setVisibility(View.VISIBLE);
				int resId = R.drawable.icon_star;
				switch (NumberParseUtil.parseIntOrDefault(fellow.getFamouslevel(), 0)) {
				case 1:
					resId = R.drawable.icon_star;
					break;
				case 2:
					resId = R.drawable.icon_zuanshi_star;
					break;
				case 3:
					resId = R.drawable.icon_zhizun_star;
					break;
				case 4:
					resId = R.drawable.icon_king_star;
					break;
				case 5:
					resId = R.drawable.icon_queen_star;
					break;
				default:
					break;
				}
				hallOfFameIcon.setImageResource(resId);
			} else {
				hallOfFameIcon.setVisibility(View.GONE);
			}

		}
	}

	private void setSexImage(Fellow fellow, ImageView sexIcon) {
		if (fellow.getSex() != null) {
				sexIcon.setImageResource(GenderUtils.getGenderIconRes(fellow
						.getSex()));

		}

	}

	/**
	 * Changes only the check image on an already drawn row. The fellow's flag is not updated here,
	 * so the next getView redraws from fellow.isChecked().
	 */
	public void setCheckedStatusDrawable(View v) {
		if (v != null) {
			ImageView swornCheckedImage = (ImageView) v
					.findViewById(R.id.checked_icon);
			swornCheckedImage.setImageResource(R.drawable.registration_invitation_on);
		}

	}

	public void setNotCheckedStatusDrawable(View v) {
		if (v != null) {
			ImageView swornCheckedImage = (ImageView) v
					.findViewById(R.id.checked_icon);
			swornCheckedImage.setImageResource(R.drawable.registration_invitation_off);
		}

	}

	/**
	 * Holds the looked-up child views of one row so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		public NetworkedCacheableImageView avatarImage;
		public NetworkedCacheableImageView avatar2Image;
		public FrameLayout iconLayout;
		public TextView nickText;
		public TextView intimateValueText;
        public TextView intimateNumText;
        public ImageView sexIcon;
        public ImageView vipIcon;
        public ImageView hallOfFameIcon;
        public ImageView authIcon;
		public ImageView arrowIcon;
		public ImageView checkedIcon;
        public ImageView greetRankIcon;
        public ImageView glamourRankIcon;
		public LinearLayout contentLayout;
	}

    @Override
    public String getRecyleTag() {
        return recyleTag;
    }

    @Override
    public void setRecyleTag(String recyleTag) {
        this.recyleTag = recyleTag;
    }

}
