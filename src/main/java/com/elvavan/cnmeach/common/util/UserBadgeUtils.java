/*
 * Fills views with a user's badge icons and level labels. addUserBadges and addRecordBadges build
 * two lists of drawable ids: earned badges in a fixed order (verified mark, VIP level, star level,
 * the greeting rank for women only, then the glamour rank), and gray placeholders for badges not
 * earned. They append the placeholders after the earned ids, clear the layout, and add one
 * ImageView per id. applyDeityLevel and applyGoldLevel map a level from 1 to 20, in bands of five,
 * to a tier image, a background and a formatted label, using a male set or a female set. Any other
 * level hides both views. No state is kept between calls.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.DateRecords;
import net.dalrira.RankingUser;

public class UserBadgeUtils {
	/**
	 * Returns without change when user or layout is null. getSex() must not be null, because
	 * equals is called on it. showEmptyIcons decides whether the gray placeholders are shown.
	 */
	public static void addUserBadges(Context context, User user, LinearLayout layout, boolean showEmptyIcons) {
		if (user == null || layout == null) {
			return;
		}

		// The match is exact and case-sensitive, so any other value, such as "Female", is treated
		// as not female.
		boolean isFemale = user.getSex().equals("female");
		List<Integer> icons = new ArrayList<Integer>();
		List<Integer> emptyIcons = new ArrayList<Integer>();
		// Unknown VIP levels add this id again: the V icon when verified, else -1
		int vauthIcon = -1;

		if (user.getVauthed() == 1) {
			vauthIcon = R.drawable.icon_v_small;
			icons.add(R.drawable.icon_v_small);
		}

		// VIP levels 1 to 3 each have their own icon. A level of 0 or below adds only the gray VIP
		// placeholder.
		if (user.getViplevel() > 0) {
			switch (user.getViplevel()) {
			case 1:
				icons.add(R.drawable.honor_vip1_a);
				break;
            case 2:
            	icons.add(R.drawable.honor_vip2_a);
            	break;
			case 3:
				icons.add(R.drawable.honor_vip3_a);
				break;
			default:
				icons.add(vauthIcon);
				break;
			}
		} else {
			emptyIcons.add(R.drawable.icon_vip0);
		}

		// Levels 2 to 5 get distinct stars. Level 1 and any level above 5 fall through to the
		// plain star.
		if (user.getFamouslevel() > 0) {
			int level = user.getFamouslevel();
			switch (level) {
			case 2:
				icons.add(R.drawable.icon_zuanshi_star_mini);
				break;
			case 3:
				icons.add(R.drawable.icon_zhizun_star_mini);
				break;
			case 4:
				icons.add(R.drawable.icon_king_star_mini);
				break;
			case 5:
				icons.add(R.drawable.icon_queen_star_mini);
				break;
			default:
				icons.add(R.drawable.icon_star_mini);
				break;
			}
		} else {
			emptyIcons.add(R.drawable.icon_star_gray_mini);
		}

		// Only women get a greeting badge. The global rank takes precedence, and the area rank is
		// used only when it is 1 to 3. For example, a global rank of 2 picks entry [1] of
		// globalGreeteMini.
		if (isFemale) {
			if (user.getGlobalGreet() > 0) {
				icons.add(DataUtils.globalGreeteMini[user.getGlobalGreet()-1]);
			} else if (user.getAreaGlobalGreet() > 0 && user.getAreaGlobalGreet() <= 3) {
				icons.add(DataUtils.area_globalGreeteMini[user.getAreaGlobalGreet()-1]);
			} else {
				emptyIcons.add(R.drawable.nvshen_zongbang_0_mini);

			}
		}

		// The glamour badge follows the same global-then-area rule for every user.
		if (user.getGlobalGlmour() > 0) {
			icons.add(DataUtils.globalGlamourMini[user.getGlobalGlmour()-1]);
		} else if (user.getAreaGlobalGlmour() > 0 && user.getAreaGlobalGlmour() <= 3) {
			icons.add(DataUtils.area_globalGlamourMini[user.getAreaGlobalGlmour()-1]);
		} else {

			emptyIcons.add(R.drawable.meili_zongbang_0_mini);

		}

		// Placeholders go after the earned badges, so gray icons always trail the colored ones.
		if (showEmptyIcons) {
			icons.addAll(emptyIcons);
		}

		// Clearing first keeps repeated calls on the same layout from stacking duplicate icons.
		layout.removeAllViews();

		for (int i = 0; i < icons.size(); i++) {
			ImageView imageView = new ImageView(context);
			// Padding is in pixels. The first icon has no left padding, and every later pair of
			// icons ends up 6 px apart (3 on the right of one plus 3 on the left of the next).
			if (i > 0) {
				imageView.setPadding(3, 0, 3, 0);
			} else {
				imageView.setPadding(0, 0, 3, 0);
			}
			imageView.setImageResource(icons.get(i));
			layout.addView(imageView);
		}
	}

    /**
     * Does the same job as addUserBadges for a DateRecords entry, whose verified and VIP fields
     * are strings. Placeholders are always appended here. canzhaoon widens the icon padding from 3
     * to 5 px.
     */
    public static void addRecordBadges(Context context, DateRecords user, LinearLayout layout, boolean canzhaoon) {
        if (user == null || layout == null) {
            return;
        }

        boolean isFemale = user.getSex().equals("female");
        List<Integer> icons = new ArrayList<Integer>();
        List<Integer> emptyIcons = new ArrayList<Integer>();
        // Unknown VIP levels add this id again: the V icon when verified, else -1
        int vauthIcon = -1;

        // Both "1" and "true" count as verified.
        if (!TextUtils.isEmpty(user.getVauthed()) && (user.getVauthed().equals("1") || user.getVauthed().equals("true"))) {
            vauthIcon = R.drawable.icon_v_small;
            icons.add(R.drawable.icon_v_small);
        }

        if (user.isVip()) {
            // A VIP flag with a level that parses to 0, or falls back to 0, gets the gray
            // placeholder, the same as a non-VIP.
            int viplevel = NumberParseUtil.parseIntOrDefault(user.getViplevel(), 0);
            switch (viplevel) {
            case 0:
                emptyIcons.add(R.drawable.icon_vip0);
                break;
            case 1:
                icons.add(R.drawable.honor_vip1_a);
                break;
            case 2:
                    icons.add(R.drawable.honor_vip2_a);
                    break;
            case 3:
                icons.add(R.drawable.honor_vip3_a);
                break;
            default:
                icons.add(vauthIcon);
                break;
            }
        } else {
            emptyIcons.add(R.drawable.icon_vip0);
        }

        // The star icon depends on the hall-of-fame field. The star level itself comes from
        // getStarState, using the same icon mapping as addUserBadges.
        if (DataUtils.isHallOfFame(user.getHalloffame())) {
            switch (user.getStarState()) {
            case 2:
                icons.add(R.drawable.icon_zuanshi_star_mini);
                break;
            case 3:
                icons.add(R.drawable.icon_zhizun_star_mini);
                break;
            case 4:
                icons.add(R.drawable.icon_king_star_mini);
                break;
            case 5:
                icons.add(R.drawable.icon_queen_star_mini);
                break;
            default:
                icons.add(R.drawable.icon_star_mini);
                break;
            }
        } else {
            emptyIcons.add(R.drawable.icon_star_gray_mini);
        }

        if (isFemale) {
            if (user.getGlobalGreet() > 0) {
                icons.add(DataUtils.globalGreeteMini[user.getGlobalGreet()-1]);
            } else if (user.getAreaGlobalGreet() > 0 && user.getAreaGlobalGreet() <= 3) {
                icons.add(DataUtils.area_globalGreeteMini[user.getAreaGlobalGreet()-1]);
            } else {
                emptyIcons.add(R.drawable.nvshen_zongbang_0_mini);
            }
        }

        if (user.getGlobalGlmour() > 0) {
            icons.add(DataUtils.globalGlamourMini[user.getGlobalGlmour()-1]);
        } else if (user.getAreaGlobalGlmour() > 0 && user.getAreaGlobalGlmour() <= 3) {
            icons.add(DataUtils.area_globalGlamourMini[user.getAreaGlobalGlmour()-1]);
        } else {
            emptyIcons.add(R.drawable.meili_zongbang_0_mini);
        }

        // Placeholders are added here unconditionally, unlike in addUserBadges.
        icons.addAll(emptyIcons);

        layout.removeAllViews();

        for (int i = 0; i < icons.size(); i++) {
            ImageView imageView = new ImageView(context);
            if (i > 0) {
                imageView.setPadding(3, 0, 3, 0);
                // This replaces the padding set just above it, making the gap between icons 10 px.
                if (canzhaoon) {
                    imageView.setPadding(5, 0, 5, 0);
                }
            } else {
                imageView.setPadding(0, 0, 3, 0);
                if (canzhaoon) {
                    imageView.setPadding(0, 0, 5, 0);
                }
            }
            imageView.setImageResource(icons.get(i));
            layout.addView(imageView);
        }
    }
    /**
     * Both views are shown first, which undoes a hide from an earlier call. user must not be null.
     * A level of 7 picks the lv2 images and the god-level string formatted with 7. A level of 0 or
     * 21 hides both views, but the padding is still set.
     */
    public static void  applyDeityLevel(BaseActivity activity,TextView mDeityLevelText,ImageView mDeityLevelImg,RankingUser user){
        ViewHelper.show(mDeityLevelText);
        ViewHelper.show(mDeityLevelImg);
        // Any user for whom isMale is false gets the goddess drawables and the goddess-level
        // string.
        if (user.isMale()){
            switch (user.getShenLevel()){
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv1);
                    mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
                    mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getShenLevel()));
                    break;
                case 6:
                case 7:
                case 8:
                case  9:
                case 10:
                    mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv2);
                    mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
                    mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getShenLevel()));
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv3);
                    mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
                    mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getShenLevel()));
                    break;
                case 16:
                case 17:
                case 18:
                case  19:
                case 20:
                    mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv4);
                    mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
                    mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getShenLevel()));
                    break;
                default:
                    ViewHelper.hide(mDeityLevelText);
                    ViewHelper.hide(mDeityLevelImg);
            }
            // 20 px is the default left padding. Only the exact widths listed, or any width above
            // 1080, change it. For example, 720 gives 30, while 600 or 800 keeps 20.
            mDeityLevelText.setPadding(20, 0, 10, 0);
            if(App.screen_width == 480){
                mDeityLevelText.setPadding(20,0,10,0);
            }else if(App.screen_width == 720){
                mDeityLevelText.setPadding(30,0,10,0);
            }else if(App.screen_width == 540){
                mDeityLevelText.setPadding(23,0,10,0);
            }else if(App.screen_width == 768){
                mDeityLevelText.setPadding(30,0,10,0);
            }else if(App.screen_width == 1080){
                mDeityLevelText.setPadding(45,0,10,0);
            }else if(App.screen_width > 1080){
                mDeityLevelText.setPadding(55,0,10,0);
            }

        }else {
            // Uses the same five-level bands with the goddess drawables and string_goddess_level.
            switch (user.getShenLevel()){
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv1);
                    mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv1);
                    mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getShenLevel()));
                    break;
                case 6:
                case 7:
                case 8:
                case  9:
                case 10:
                    mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv2);
                    mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv2);
                    mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getShenLevel()));
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv3);
                    mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv3);
                    mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getShenLevel()));
                    break;
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv4);
                    mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv4);
                    mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getShenLevel()));
                    break;
                default:
                    ViewHelper.hide(mDeityLevelText);
                    ViewHelper.hide(mDeityLevelImg);
            }
            // Uses the same width-to-padding table as the male branch.
            mDeityLevelText.setPadding(20,0,10,0);
            if(App.screen_width == 480){
                mDeityLevelText.setPadding(20,0,10,0);
            }else if(App.screen_width == 720){
                mDeityLevelText.setPadding(30,0,10,0);
            }else if(App.screen_width == 540){
                mDeityLevelText.setPadding(23,0,10,0);
            }else if(App.screen_width == 768){
                mDeityLevelText.setPadding(30,0,10,0);
            }else if(App.screen_width == 1080){
                mDeityLevelText.setPadding(45,0,10,0);
            }else if(App.screen_width > 1080){
                mDeityLevelText.setPadding(55,0,10,0);
            }
        }
    }
	/**
	 * Maps levels exactly like applyDeityLevel, but reads the level from getGoldInfo().getLevel().
	 * Both user and its gold info must be non-null.
	 */
	public static void  applyGoldLevel(BaseActivity activity,TextView mDeityLevelText,ImageView mDeityLevelImg,User user){
		ViewHelper.show(mDeityLevelText);
		ViewHelper.show(mDeityLevelImg);
		if (user.isMale()){
			switch (user.getGoldInfo().getLevel()){
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv1);
					mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
					mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getGoldInfo().getLevel()));
					break;
				case 6:
				case 7:
				case 8:
				case  9:
				case 10:
					mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv2);
					mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
					mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getGoldInfo().getLevel()));
					break;
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv3);
					mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
					mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getGoldInfo().getLevel()));
					break;
				case 16:
				case 17:
				case 18:
				case  19:
				case 20:
					mDeityLevelImg.setBackgroundResource(R.drawable.icon_deity_lv4);
					mDeityLevelText.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
					mDeityLevelText.setText(activity.getString(R.string.string_god_level,user.getGoldInfo().getLevel()));
					break;
				default:
					ViewHelper.hide(mDeityLevelText);
					ViewHelper.hide(mDeityLevelImg);
			}
			mDeityLevelText.setPadding(20, 0, 10, 0);
			if(App.screen_width == 480){
				mDeityLevelText.setPadding(20,0,10,0);
			}else if(App.screen_width == 720){
				mDeityLevelText.setPadding(30,0,10,0);
			}else if(App.screen_width == 540){
				mDeityLevelText.setPadding(23,0,10,0);
			}else if(App.screen_width == 768){
				mDeityLevelText.setPadding(30,0,10,0);
			}else if(App.screen_width == 1080){
				mDeityLevelText.setPadding(45,0,10,0);
			}else if(App.screen_width > 1080){
				mDeityLevelText.setPadding(55,0,10,0);
			}

		}else {
			switch (user.getGoldInfo().getLevel()){
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv1);
					mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv1);
					mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getGoldInfo().getLevel()));
					break;
				case 6:
				case 7:
				case 8:
				case  9:
				case 10:
					mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv2);
					mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv2);
					mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getGoldInfo().getLevel()));
					break;
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv3);
					mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv3);
					mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getGoldInfo().getLevel()));
					break;
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					mDeityLevelImg.setBackgroundResource(R.drawable.goddess_lv4);
					mDeityLevelText.setBackgroundResource(R.drawable.goddess_bg_lv4);
					mDeityLevelText.setText(activity.getString(R.string.string_goddess_level, user.getGoldInfo().getLevel()));
					break;
				default:
					ViewHelper.hide(mDeityLevelText);
					ViewHelper.hide(mDeityLevelImg);
			}
			mDeityLevelText.setPadding(20,0,10,0);
			if(App.screen_width == 480){
				mDeityLevelText.setPadding(20,0,10,0);
			}else if(App.screen_width == 720){
				mDeityLevelText.setPadding(30,0,10,0);
			}else if(App.screen_width == 540){
				mDeityLevelText.setPadding(23,0,10,0);
			}else if(App.screen_width == 768){
				mDeityLevelText.setPadding(30,0,10,0);
			}else if(App.screen_width == 1080){
				mDeityLevelText.setPadding(45,0,10,0);
			}else if(App.screen_width > 1080){
				mDeityLevelText.setPadding(55,0,10,0);
			}
		}
	}
}
