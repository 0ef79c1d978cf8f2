/*
 * Static helpers that turn user and rank values (status strings, level numbers, sex, car names,
 * effect names) into drawables, text, colors and visibility on Android views. Callers pass the
 * views in and each helper changes them in place; nothing is returned except by the two effect
 * parsers, getVerString and isHallOfFame. The only state kept between calls is four static level
 * bitmaps, loaded on first use by either level-bar method and then shared by both. Several helpers
 * read App.ctx or App.screen_width instead of taking a context, so App must be set up before they
 * run.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.alutils.compat.ColorUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Car;

/**
 * Holds only static members, so all callers share one set of rank tables and one set of level
 * bitmaps.
 */
public class DataUtils {

	/**
	 * Values for the effectsType argument of setGlobalRank: this one selects the glamour tables,
	 * and any other value selects the greet tables.
	 */
	public final static int SHOW_GLOBAL_GLMOUR = 0;
	public final static int SHOW_GLOBAL_GREET = 1;

	/**
	 * Rank tables are indexed by rank minus one: a global rank of 1 reads index 0. The ten-entry
	 * tables cover global ranks 1 to 10, and the three-entry area tables cover area ranks 1 to 3.
	 * The Big variant is used for the current user's own view, and the Mini variant for other
	 * users.
	 */
	public static final int[] globalGlamourBig = { R.drawable.honor_m1,
			R.drawable.honor_m2, R.drawable.honor_m3, R.drawable.honor_m4,
			R.drawable.honor_m5, R.drawable.honor_m6, R.drawable.honor_m7,
			R.drawable.honor_m8, R.drawable.honor_m9, R.drawable.honor_m10 };

	public static final int[] globalGlamourMini = {
			R.drawable.honor_m1_mini, R.drawable.honor_m2_mini,
			R.drawable.honor_m3_mini, R.drawable.honor_m4_mini,
			R.drawable.honor_m5_mini, R.drawable.honor_m6_mini,
			R.drawable.honor_m7_mini, R.drawable.honor_m8_mini,
			R.drawable.honor_m9_mini, R.drawable.honor_m10_mini };

	/**
	 * Area tables hold three entries, so setGlobalRank reads them only after checking that the
	 * area rank is from 1 to 3.
	 */
	public static final int[] area_globalGlamourBig = { R.drawable.m1_area,
			R.drawable.m2_area, R.drawable.m3_area };

	public static final int[] area_globalGlamourMini = {
			R.drawable.m1_mini_area, R.drawable.m2_mini_area,
			R.drawable.m3_mini_area };

	public static final int[] globalGreeteBig = { R.drawable.honor_s1,
			R.drawable.honor_s2, R.drawable.honor_s3, R.drawable.honor_s4,
			R.drawable.honor_s5, R.drawable.honor_s6, R.drawable.honor_s7,
			R.drawable.honor_s8, R.drawable.honor_s9, R.drawable.honor_s10 };

	public static final int[] globalGreeteMini = { R.drawable.honor_s1_mini,
			R.drawable.honor_s2_mini, R.drawable.honor_s3_mini,
			R.drawable.honor_s4_mini, R.drawable.honor_s5_mini,
			R.drawable.honor_s6_mini, R.drawable.honor_s7_mini,
			R.drawable.honor_s8_mini, R.drawable.honor_s9_mini,
			R.drawable.honor_s10_mini };

	public static final int[] area_globalGreeteBig = { R.drawable.s1_area,
			R.drawable.s2_area, R.drawable.s3_area };

	public static final int[] area_globalGreeteMini = {
			R.drawable.s1_mini_area, R.drawable.s2_mini_area,
			R.drawable.s3_mini_area };

	public static final int[] globalGreeteBBig = { R.drawable.nvshen_zongbang_1_a,
			R.drawable.nvshen_zongbang_2_a, R.drawable.nvshen_zongbang_3_a,
			R.drawable.nvshen_zongbang_4_a, R.drawable.nvshen_zongbang_5_a,
			R.drawable.nvshen_zongbang_6_a, R.drawable.nvshen_zongbang_7_a,
			R.drawable.nvshen_zongbang_8_a, R.drawable.nvshen_zongbang_9_a,
			R.drawable.nvshen_zongbang_10_a };

	public static final int[] area_globalGreeteBBig = { R.drawable.s1_area_a,
			R.drawable.s2_area_a, R.drawable.s3_area_a };

	public static final int[] globalGlamourBBig = {
			R.drawable.meili_zongbang_1_a, R.drawable.meili_zongbang_2_a,
			R.drawable.meili_zongbang_3_a, R.drawable.meili_zongbang_4_a,
			R.drawable.meili_zongbang_5_a, R.drawable.meili_zongbang_6_a,
			R.drawable.meili_zongbang_7_a, R.drawable.meili_zongbang_8_a,
			R.drawable.meili_zongbang_9_a, R.drawable.meili_zongbang_10_a };

	public static final int[] area_globalGlamourBBig = { R.drawable.m1_area_a,
			R.drawable.m2_area_a, R.drawable.m3_area_a };

	/**
	 * Maps a home-page effect name to an animation type by exact, case-sensitive comparison,
	 * checking the names in order. A name not in the chain, such as "homepage_snow" in lower case,
	 * falls through and returns TYPE_NULL. The argument is the receiver of equals, so a null name
	 * throws NullPointerException before any comparison can succeed.
	 */
	public static AnimationUtils.AnimationType parseHomeEffects(String effects) {
		AnimationUtils.AnimationType effect = AnimationUtils.AnimationType.TYPE_NULL;

		if (effects.equals("HOMEPAGE_FLOWER"))
			effect = AnimationUtils.AnimationType.TYPE_SAKURA;
		else if (effects.equals("HOMEPAGE_SNOW"))
			effect = AnimationUtils.AnimationType.TYPE_SNOW;
		else if (effects.equals("HOMEPAGE_DEFOLIATION"))
			effect = AnimationUtils.AnimationType.TYPE_MAPLE;
		else if (effects.equals("HOMEPAGE_ROSE"))
			effect = AnimationUtils.AnimationType.TYPE_ROSE;
		else if (effects.equals("HOMEPAGE_YIHUOCHONG"))
			effect = AnimationUtils.AnimationType.TYPE_FIREFLY;
		else if (effects.equals("HOMEPAGE_QIPAO"))
			effect = AnimationUtils.AnimationType.TYPE_BUBBLE;
		else if (effects.equals("HOMEPAGE_PUGONGYING"))
			effect = AnimationUtils.AnimationType.TYPE_PUGONGYING;
		else if (effects.equals("HOMEPAGE_TIANSHI"))
			effect = AnimationUtils.AnimationType.TYPE_TIANSHI;
		else if (effects.equals("HOMEPAGE_LANSEYAOJI"))
			effect = AnimationUtils.AnimationType.TYPE_LANSEYAOJI;
		else if (effects.equals("HOMEPAGE_LIGHTING"))
			effect = AnimationUtils.AnimationType.TYPE_FLASH;
		else if (effects.equals("HOMEPAGE_BIANFU"))
			effect = AnimationUtils.AnimationType.TYPE_BAT;
		else if (effects.equals("HOMEPAGE_LIUXINGYUYE"))
			effect = AnimationUtils.AnimationType.TYPE_METEOR;
		else if (effects.equals("HOMEPAGE_XINGGUANG"))
			effect = AnimationUtils.AnimationType.TYPE_STAR;
		else if (effects.equals("HOMEPAGE_HUDIEPIANPIAN"))
			effect = AnimationUtils.AnimationType.TYPE_BUTTERFLY;
		else if (effects.equals("HOMEPAGE_CHRISTMAS"))
			effect = AnimationUtils.AnimationType.TYPE_HOMEPAGE_CHRISTMAS;
		else if (effects.equals("HOMEPAGE_NEWYEAR"))
			effect = AnimationUtils.AnimationType.TYPE_HOMEPAGE_NEWYEAR;

		return effect;
	}

	/**
	 * Accepts only ten type names plus "TYPE_NULL", fewer than parseHomeEffects knows. For
	 * example, "TYPE_BAT" matches nothing and yields TYPE_NULL even though the enum has TYPE_BAT.
	 * Matching is exact and case-sensitive, and a null string throws NullPointerException.
	 */
	public static AnimationUtils.AnimationType praseToAnimationType(
			String typeString) {
		AnimationUtils.AnimationType type = AnimationUtils.AnimationType.TYPE_NULL;
		if (typeString.equals("TYPE_ROSE")) {
			type = AnimationUtils.AnimationType.TYPE_ROSE;
		} else if (typeString.equals("TYPE_MAPLE")) {
			type = AnimationUtils.AnimationType.TYPE_MAPLE;
		} else if (typeString.equals("TYPE_SAKURA")) {
			type = AnimationUtils.AnimationType.TYPE_SAKURA;
		} else if (typeString.equals("TYPE_SNOW")) {
			type = AnimationUtils.AnimationType.TYPE_SNOW;
		} else if (typeString.equals("TYPE_FIREFLY")) {
			type = AnimationUtils.AnimationType.TYPE_FIREFLY;
		} else if (typeString.equals("TYPE_BUBBLE")) {
			type = AnimationUtils.AnimationType.TYPE_BUBBLE;
		} else if (typeString.equals("TYPE_PUGONGYING")) {
			type = AnimationUtils.AnimationType.TYPE_PUGONGYING;
		} else if (typeString.equals("TYPE_TIANSHI")) {
			type = AnimationUtils.AnimationType.TYPE_TIANSHI;
		} else if (typeString.equals("TYPE_LANSEYAOJI")) {
			type = AnimationUtils.AnimationType.TYPE_LANSEYAOJI;
		} else if (typeString.equals("TYPE_FLASH")) {
			type = AnimationUtils.AnimationType.TYPE_FLASH;
		} else if (typeString.equals("TYPE_NULL")) {
			type = AnimationUtils.AnimationType.TYPE_NULL;
		}
		return type;
	}

	/**
	 * Clears the old image first, then picks the female icon only for the exact string "female".
	 * Any other value, including null, gets the male icon, because the literal is the receiver of
	 * equals.
	 */
	public static void setSex(String sexStr, ImageView iv) {
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(0);
		if ("female".equals(sexStr)) {
			iv.setImageResource(R.drawable.icon_sex_female2);
		} else {
			iv.setImageResource(R.drawable.icon_sex_male2);
		}
	}

	/**
	 * Uses the same female-or-anything-else rule as setSex, and also colors the nickname from the
	 * context's resources. A null sexStr therefore gives the male icon and the blue nick color.
	 */
	public static void setFaxianFragmentSex(Context ctx, String sexStr,
			ImageView iv, TextView nickView) {
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(0);
		if ("female".equals(sexStr)) {
			iv.setImageResource(R.drawable.icon_sex_female2);
			nickView.setTextColor(ctx.getResources().getColor(
					R.color.pink_color));
		} else {
			iv.setImageResource(R.drawable.icon_sex_male2);
			nickView.setTextColor(ctx.getResources().getColor(
					R.color.boy_blue_color));
		}
	}

	/**
	 * Shows the view and adds the age suffix to the given text, so "25" is shown as "25岁". No
	 * parsing or range check is done.
	 */
	public static void setAge(TextView ageTv, String age) {
		ageTv.setVisibility(View.VISIBLE);
		ageTv.setText(age + "岁");
	}

	/**
	 * Any positive count shows the badge. Zero or negative makes it INVISIBLE, which keeps its
	 * layout space, unlike the GONE used by the Boolean overload.
	 */
	public static void setHeadVerification(int count, ImageView headVerification) {
		if (count > 0) {
			headVerification.setVisibility(View.VISIBLE);
		} else {
			headVerification.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only imaged == 1 shows the badge, using the bright icon. Every other value sets the grey
	 * icon but removes the view with GONE, so that icon is only seen if something later makes the
	 * view visible.
	 */
	public static void setHeadVerification2(int imaged,
			ImageView headVerification) {
		if (imaged == 1) {
			headVerification
					.setImageResource(R.drawable.home_top_icon_bright);
			headVerification.setVisibility(View.VISIBLE);
		} else {
			headVerification.setImageResource(R.drawable.home_top_icon_ash);
			headVerification.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike setHeadVerification2, the badge is always shown: imaged == 1 picks the bright icon,
	 * and every other value shows the grey one.
	 */
	public static void setHeadVerificationNew(int imaged,
			ImageView headVerification) {
		headVerification.setVisibility(View.VISIBLE);
		if (imaged == 1) {
			headVerification
					.setImageResource(R.drawable.home_top_icon_bright);
		} else {
			headVerification.setImageResource(R.drawable.home_top_icon_ash);
		}
	}

	/**
	 * Verified hides nothing. Unverified removes the badge with GONE, so it takes no layout space.
	 */
	public static void setHeadVerification(Boolean verified,
			ImageView headVerification) {
		if (verified) {
			headVerification.setVisibility(View.VISIBLE);
		} else {
			headVerification.setVisibility(View.GONE);
		}
	}

	/**
	 * Always sets the authentication icon, then hides the view only for the exact string "0". Any
	 * other string shows it, for example "1" or "2".
	 */
	public static void setVauthed(String vauthed, ImageView userVauthoredIcon) {
		userVauthoredIcon
				.setImageResource(R.drawable.duim_icon_authentication);
		if (vauthed.equals("0")) {
			userVauthoredIcon.setVisibility(View.GONE);
		} else {
			userVauthoredIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the online icon, then handles only "0" (GONE) and "1" (VISIBLE). Any other status
	 * string leaves visibility as it was before the call.
	 */
	public static void setStatus(String status, ImageView userStatusIcon) {
		userStatusIcon.setImageResource(R.drawable.duim_icon_online);
		if (status.equals("0")) {
			userStatusIcon.setVisibility(View.GONE);
		} else if (status.equals("1")) {
			userStatusIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the old image, then for a positive level chooses the large or small badge for levels
	 * 1 to 3. A level above 3, such as 4, reaches the default branch: the view stays VISIBLE but
	 * keeps the cleared, empty image. Zero or negative removes the view.
	 */
	public static void setVip(int vipLevel, ImageView userVipIcon,
			boolean isMyself) {

		userVipIcon.setImageResource(0);
		if (vipLevel > 0) {
			userVipIcon.setVisibility(View.VISIBLE);
			switch (vipLevel) {
			case 1:
				if (isMyself) {
					userVipIcon.setImageResource(R.drawable.honor_vip1_a_big);
				} else {
					userVipIcon.setImageResource(R.drawable.honor_vip1_a);
				}
				break;
			case 2:
				if (isMyself) {
					userVipIcon.setImageResource(R.drawable.honor_vip2_a_big);
				} else {
					userVipIcon.setImageResource(R.drawable.honor_vip2_a);
				}
				break;
			case 3:
				if (isMyself) {
					userVipIcon.setImageResource(R.drawable.honor_vip3_a_big);
				} else {
					userVipIcon.setImageResource(R.drawable.honor_vip3_a);
				}
				break;
			default:
				break;
			}
		} else {
			userVipIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * State 1 shows the hint string in the checked-tab color, removes the background and shows the
	 * companion hint view. Any other state ends with white, empty text on a button selector
	 * background (a separate selector for state 2) and hides the hint view.
	 */
	public static void setVauthHint(int state, TextView vauthName,
			View vauthHintView) {
		if (state == 1) {
			vauthName
					.setTextColor(ColorUtils.getColor(App.ctx,
					R.color.new_tab_checked));
			vauthName.setText(App.ctx.getResources().getString(
					R.string.string_user_vauthor_hint));
			vauthName.setBackgroundDrawable(null);
			vauthHintView.setVisibility(View.VISIBLE);
		} else if (state == 2) {
			// 已提交认证,认证中
			vauthName.setTextColor(Color.WHITE);
			vauthName.setText(App.ctx.getResources().getString(
					R.string.string_tips_tovauth));
			vauthName.setText("");
			vauthName.setBackgroundResource(R.drawable.botton_authenticateing_button_selector);
			vauthHintView.setVisibility(View.GONE);
		} else {
			// 未认证
			vauthName.setTextColor(Color.WHITE);
			vauthName.setText(App.ctx.getResources().getString(
					R.string.string_tips_tovauth));
			vauthName.setText("");
			vauthName.setBackgroundResource(R.drawable.botton_authenticate_selector);
			vauthHintView.setVisibility(View.GONE);
		}
	}

	// 全球魅力/问候排名标志
	public static void setGlobalRank(int effectsType, int main,
			int second, ImageView glamourGreetView,
			ImageView glamourGreetView_area, boolean isMyself) {

		// Both views are required; if either is null the call does nothing.
		if ((glamourGreetView == null) || (glamourGreetView_area == null)) {
			return;
		}
		// A positive global rank takes priority. In that case only glamourGreetView is changed,
		// and the area view keeps whatever visibility and image it already had.
		if (main > 0) {
			if (main > 0) {
				glamourGreetView.setVisibility(View.VISIBLE);
				int drawId;
				// The global rank must be from 1 to 10 to index the ten-entry tables. For example,
				// main = 3, the glamour type and isMyself = false read globalGlamourMini[2].
				if (effectsType == DataUtils.SHOW_GLOBAL_GLMOUR) {
					drawId = isMyself ? globalGlamourBig[main - 1]
							: globalGlamourMini[main - 1];
				} else {
					drawId = isMyself ? globalGreeteBig[main - 1]
							: globalGreeteMini[main - 1];
				}
				glamourGreetView.setImageResource(drawId);
			} else {
				glamourGreetView.setVisibility(View.GONE);
			}
		} else {
			// Reached only when main is zero or negative. An area rank from 1 to 3 picks from the
			// three-entry area tables, for example second = 2 for another user's greet rank gives
			// area_globalGreeteMini[1]. Here glamourGreetView is left untouched.
			if (second > 0 && second <= 3) {
				glamourGreetView_area.setVisibility(View.VISIBLE);
				int id;

				if (effectsType == DataUtils.SHOW_GLOBAL_GLMOUR) {
					id = isMyself ? area_globalGlamourBig[second - 1]
							: area_globalGlamourMini[second - 1];

				} else {
					id = isMyself ? area_globalGreeteBig[second - 1]
							: area_globalGreeteMini[second - 1];
				}
				glamourGreetView_area.setImageResource(id);
			} else {
				if (main > 0 && second > 0 && second <= 3 && main <= 3) {
					glamourGreetView_area.setVisibility(View.VISIBLE);
					glamourGreetView_area.setVisibility(View.GONE);
					int drawId;
					if (effectsType == DataUtils.SHOW_GLOBAL_GLMOUR) {
						drawId = isMyself ? area_globalGlamourBig[main - 1]
								: area_globalGlamourMini[main - 1];

					} else {
						drawId = isMyself ? area_globalGreeteBig[main - 1]
								: area_globalGreeteMini[main - 1];
					}

				}
			}
		}

	}

	/**
	 * 判断我或者他是否是名人堂的
	 * 
	 * @param otherUser
	 * @param view
	 */
	public static void setMemberOfFameTextViewColor(User otherUser,
			TextView view) {
		// Colors the text only when the user's hall-of-fame field is exactly "1". Otherwise the
		// text color is not reset, so a reused view keeps its earlier color.
		String member = otherUser.getHalloffame();
		if (!StringUtil.isEmpty(member) && member.equals("1")) {
			view.setTextColor(Color.parseColor("#FFC702"));
		}
	}

	/**
	 * Any value of 1 or more counts as a member, for example 2. Zero or below leaves the color
	 * unchanged.
	 */
	public static void setMemberOfFameTextViewColor(int member, TextView view) {
		if (member >= 1) {
			view.setTextColor(Color.parseColor("#FFC702"));
		}
	}

	public static void setMemberOfFameTextViewColor(String member,
			TextView view) {
		// Relies on isHallOfFame, so only the exact string "1" changes the color. A null or empty
		// string leaves the color as it was.
		if (isHallOfFame(member)) {
			view.setTextColor(Color.parseColor("#FFC702"));
		}
	}

	/**
	 * The emptiness check is done before equals. Null, "", "0" and " 1" all return false, and only
	 * "1" returns true.
	 */
	public static boolean isHallOfFame(String member) {
		if (!TextUtils.isEmpty(member) && member.equals("1")) {
			return true;
		}
		return false;
	}

	/**
	 * 显示v图标
	 * 
	 * @param vauthed
	 * @param vauthIcon
	 * @param hideWhenUnverified
	 *            未认证时若为true则隐藏(gone), 否则不改变
	 */
	public static void showVauth(int vauthed, View vauthIcon, boolean hideWhenUnverified) {
		// Any exception thrown while changing the view, such as from a null vauthIcon, is caught
		// and printed. The caller is never told that the icon was not updated.
		try {
			if (vauthed == 1) {
				vauthIcon.setBackgroundResource(R.drawable.icon_v_small);
				vauthIcon.setVisibility(View.VISIBLE);
			} else {
				// When hideWhenUnverified is false and the user is unverified, visibility is left
				// unchanged, so a previously shown icon stays visible.
				if (hideWhenUnverified) {
					vauthIcon.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds vertical text by putting a line break between characters, but not after the last one.
	 * For example, "abc" becomes "a\nb\nc", and "a" stays "a". A null or empty input returns ""
	 * early.
	 */
	public static String getVerString(String hintStr) {
		String realHintStr = "";
		if (TextUtils.isEmpty(hintStr)) {
			return "";
		}
		int length = hintStr.length();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			buffer.append(hintStr.charAt(i));
			if (i != length - 1) {
				buffer.append("\n");
			}
		}
		realHintStr = buffer.toString();
		return realHintStr;
	}

	/**
	 * Level bitmaps are shared by updateLevle and updateLevleMini and reused as the image of every
	 * icon they add. They are decoded from the context passed in the first call, because later
	 * calls skip loading once bitmapLevel0 is set. No level-2 bitmap exists.
	 */
	private static Bitmap bitmapLevel0;
	private static Bitmap bitmapLevel1;
	private static Bitmap bitmapLevel3;
	private static Bitmap bitmapLevel4;

	/**
	 * Decodes the four level drawables through BitmapUtil. Only the null check on bitmapLevel0
	 * controls whether this runs again.
	 */
	private static void loadLevelBitmaps(Context context) {
		bitmapLevel0 = BitmapUtil.readBitMap(context,
				R.drawable.underworld_level_0);
		bitmapLevel1 = BitmapUtil.readBitMap(context,
				R.drawable.underworld_level_1);
		bitmapLevel3 = BitmapUtil.readBitMap(context,
				R.drawable.underworld_level_3);
		bitmapLevel4 = BitmapUtil.readBitMap(context,
				R.drawable.underworld_level_4);
	}

	/**
	 * Draws the level as a row of 16 dp icons. Level 0 gets one level-0 icon. Otherwise the level
	 * is split into a count of 16s, then 4s, then 1s: level 37 gives 37/16 = 2 level-1 icons, rest
	 * 5 gives 5/4 = 1 level-3 icon, and 5 % 4 = 1 level-4 icon, so four icons in all. A negative
	 * level leaves the bar empty, because both level / 16 and level % 16 are then zero or
	 * negative.
	 */
	public static void updateLevle(BaseActivity ctx, LinearLayout levelBar,
			int level) {
		if (bitmapLevel0 == null) {
			loadLevelBitmaps(ctx);
		}
		// Old icons are cleared and removed before the new ones are added. Without this, each call
		// would add to the icons already in the bar.
		ViewHelper.clearViews(levelBar);
		levelBar.removeAllViews();
		if (level == 0) {
			ImageView img = new ImageView(ctx);
			// Padding is in raw pixels, while the size is converted from dp by App.dip2px, so the
			// gaps between icons do not scale with the size.
			img.setPadding(5, 0, 5, 0);
			img.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(ctx,
					16), App.dip2px(ctx, 16)));
			img.setImageBitmap(bitmapLevel0);
			levelBar.addView(img);
		} else {
			int level1Count = level / 16;
			if (level1Count > 0) {
				for (int i = 0; i < level1Count; i++) {
					ImageView img = new ImageView(ctx);
					img.setPadding(5, 0, 5, 0);
					img.setLayoutParams(new LinearLayout.LayoutParams(App
							.dip2px(ctx, 16), App.dip2px(ctx, 16)));
					img.setImageBitmap(bitmapLevel1);
					levelBar.addView(img);
				}
			}

			// The remainder 0 to 15 is split into groups of four (level-3 icons) and single steps
			// (level-4 icons). For example, a rest of 15 gives three level-3 icons and three
			// level-4 icons.
			int rest = level % 16;
			if (rest > 0) {
				int level3Count = rest / 4;
				if (level3Count > 0) {
					for (int j = 0; j < level3Count; j++) {
						ImageView img = new ImageView(ctx);
						img.setPadding(5, 0, 5, 0);
						img.setImageBitmap(bitmapLevel3);
						img.setLayoutParams(new LinearLayout.LayoutParams(App
								.dip2px(ctx, 16), App.dip2px(ctx, 16)));
						levelBar.addView(img);
					}
				}

				int level4Count = rest % 4;
				if (level4Count > 0) {
					for (int k = 0; k < level4Count; k++) {
						ImageView img = new ImageView(ctx);
						img.setPadding(5, 0, 5, 0);
						img.setImageBitmap(bitmapLevel4);
						img.setLayoutParams(new LinearLayout.LayoutParams(App
								.dip2px(ctx, 16), App.dip2px(ctx, 16)));
						levelBar.addView(img);
					}
				}

			}
		}
	}

	/**
	 * Same 16/4/1 split as updateLevle, with the same level-0 and negative-level cases, but each
	 * icon is 15 dp instead of 16 dp. Any change to the split has to be made in both methods to
	 * keep the two bars in step.
	 */
	public static void updateLevleMini(BaseActivity ctx,
			LinearLayout levelBar, int level) {
		if (bitmapLevel0 == null) {
			loadLevelBitmaps(ctx);
		}
		ViewHelper.clearViews(levelBar);
		levelBar.removeAllViews();
		if (level == 0) {
			ImageView img = new ImageView(ctx);
			img.setPadding(5, 0, 5, 0);
			img.setLayoutParams(new LinearLayout.LayoutParams(
					App.dip2px(ctx, 15), App.dip2px(ctx, 15)));
			img.setImageBitmap(bitmapLevel0);
			levelBar.addView(img);
		} else {
			// For example, level 20 gives one level-1 icon, rest 4 gives one level-3 icon, and 4 %
			// 4 = 0 adds no level-4 icons.
			int level1Count = level / 16;
			if (level1Count > 0) {
				for (int i = 0; i < level1Count; i++) {
					ImageView img = new ImageView(ctx);
					img.setPadding(5, 0, 5, 0);
					img.setLayoutParams(new LinearLayout.LayoutParams(App
							.dip2px(ctx, 15), App.dip2px(ctx, 15)));
					img.setImageBitmap(bitmapLevel1);
					levelBar.addView(img);
				}
			}

			int rest = level % 16;
			if (rest > 0) {
				int level3Count = rest / 4;
				if (level3Count > 0) {
					for (int j = 0; j < level3Count; j++) {
						ImageView img = new ImageView(ctx);
						img.setPadding(5, 0, 5, 0);
						img.setImageBitmap(bitmapLevel3);
						img.setLayoutParams(new LinearLayout.LayoutParams(App
								.dip2px(ctx, 15), App.dip2px(ctx, 15)));
						levelBar.addView(img);
					}
				}

				int level4Count = rest % 4;
				if (level4Count > 0) {
					for (int k = 0; k < level4Count; k++) {
						ImageView img = new ImageView(ctx);
						img.setPadding(5, 0, 5, 0);
						img.setImageBitmap(bitmapLevel4);
						img.setLayoutParams(new LinearLayout.LayoutParams(App
								.dip2px(ctx, 15), App.dip2px(ctx, 15)));
						levelBar.addView(img);
					}
				}

			}
		}
	}

	// 明星身份,明星标志
	public static void setStarMiniImg(int famousLevel, ImageView star) {
		// The view is reset and hidden before the switch, so an unknown level ends up INVISIBLE,
		// keeping its layout space. Levels 3, 4 and 5 share the one-head image.
		star.setBackgroundResource(0);
		// The reset comes before the switch, so each level branch must set VISIBLE itself for the
		// icon to show.
		star.setVisibility(View.GONE);
		switch (famousLevel) {
		case 1:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_3head_small);
			break;
		case 2:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_2head_small);
			break;
		case 3:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head_small);
			break;
		case 4:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head_small);
			break;
		case 5:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head_small);
			break;
		default:
			star.setBackgroundResource(android.R.color.transparent);
			star.setVisibility(View.INVISIBLE);
			break;
		}

	}

	/**
	 * 
	 * @param famousLevel
	 *            根据明星身份,来显示明星标志
	 * @param star
	 */
	public static void setStarBigImg(int famousLevel, ImageView star) {
		// Nothing is reset before the switch. Levels 1 to 5 overwrite the background, and any other
		// level clears it and makes the view INVISIBLE.
		switch (famousLevel) {
		case 1:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_3head);
			break;
		case 2:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_2head);
			break;
		case 3:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head);
			break;
		case 4:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head);
			break;
		case 5:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head);
			break;
		default:
			star.setBackgroundResource(0);
			star.setVisibility(View.INVISIBLE);
			break;
		}

	}

	public static void setStarImgOrCircle(int famousLevel, ImageView star) {
		switch (famousLevel) {
		// Unlike setStarBigImg, level 0 shows the list_gang_big image instead of hiding the view.
		case 0:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.list_gang_big);
			break;
		case 1:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_3head);
			break;
		case 2:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_2head);
			break;
		case 3:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head);
			break;
		case 4:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head);
			break;
		case 5:
			star.setVisibility(View.VISIBLE);
			star.setBackgroundResource(R.drawable.icon_celebrity_1head);
			break;
		default:
			star.setBackgroundResource(0);
			star.setVisibility(View.INVISIBLE);
			break;
		}

	}

	// 设置神等级
	public static void setShenLevelorBG(Context context, ImageView ivBg,
			TextView tvShenLevel, String sex, String levelStr) {
		// Both views are reset to no background and empty text, and made visible, before any
		// branch runs. An empty sex or level string, or a sex other than "male" or "female",
		// therefore leaves two visible but blank views.
		ivBg.setBackgroundResource(0);
		tvShenLevel.setBackgroundResource(0);
		tvShenLevel.setText("");
		ivBg.setVisibility(View.VISIBLE);
		tvShenLevel.setVisibility(View.VISIBLE);
		// Both strings are checked for emptiness before the level is parsed. A non-empty levelStr
		// must still be a decimal integer, or Integer.parseInt throws NumberFormatException.
		if (TextUtils.isEmpty(sex) || TextUtils.isEmpty(levelStr)) {

		} else if ("male".equals(sex)) {
			// Male levels come in bands of five: 1 to 5 use lv1 art, 6 to 10 lv2, 11 to 15 lv3 and
			// 16 to 20 lv4. For example, "12" gives icon_deity_lv3 and the god-level text
			// formatted with "12". The original string, not the parsed number, is the format
			// argument, so "07" parses to 7 but is shown as "07".
			switch (Integer.parseInt(levelStr)) {
			case 1:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 2:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 3:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 4:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 5:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv1);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 6:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 7:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 8:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 9:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 10:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv2);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 11:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 12:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 13:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 14:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 15:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv3);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 16:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 17:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 18:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 19:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;
			case 20:
				ivBg.setBackgroundResource(R.drawable.icon_deity_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.icon_deity_bg_lv4);
				tvShenLevel
						.setText(String.format(
								context.getResources().getString(
										R.string.string_god_level), levelStr));
				break;

			default:
				// A level outside 1 to 20, such as 0 or 21, removes both views instead of showing
				// blank ones.
				ivBg.setVisibility(View.GONE);
				tvShenLevel.setVisibility(View.GONE);
				break;
			}
		} else if ("female".equals(sex)) {
			// Female levels use the same five-level bands as male levels, but with goddess art and
			// the goddess-level format string. For example, "6" gives goddess_lv2.
			switch (Integer.parseInt(levelStr)) {
			case 1:
				ivBg.setBackgroundResource(R.drawable.goddess_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv1);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 2:
				ivBg.setBackgroundResource(R.drawable.goddess_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv1);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 3:
				ivBg.setBackgroundResource(R.drawable.goddess_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv1);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 4:
				ivBg.setBackgroundResource(R.drawable.goddess_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv1);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 5:
				ivBg.setBackgroundResource(R.drawable.goddess_lv1);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv1);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 6:
				ivBg.setBackgroundResource(R.drawable.goddess_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv2);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 7:
				ivBg.setBackgroundResource(R.drawable.goddess_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv2);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 8:
				ivBg.setBackgroundResource(R.drawable.goddess_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv2);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 9:
				ivBg.setBackgroundResource(R.drawable.goddess_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv2);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 10:
				ivBg.setBackgroundResource(R.drawable.goddess_lv2);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv2);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 11:
				ivBg.setBackgroundResource(R.drawable.goddess_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv3);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 12:
				ivBg.setBackgroundResource(R.drawable.goddess_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv3);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 13:
				ivBg.setBackgroundResource(R.drawable.goddess_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv3);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 14:
				ivBg.setBackgroundResource(R.drawable.goddess_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv3);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 15:
				ivBg.setBackgroundResource(R.drawable.goddess_lv3);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv3);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 16:
				ivBg.setBackgroundResource(R.drawable.goddess_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv4);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 17:
				ivBg.setBackgroundResource(R.drawable.goddess_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv4);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 18:
				ivBg.setBackgroundResource(R.drawable.goddess_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv4);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 19:
				ivBg.setBackgroundResource(R.drawable.goddess_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv4);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;
			case 20:
				ivBg.setBackgroundResource(R.drawable.goddess_lv4);
				tvShenLevel.setBackgroundResource(R.drawable.goddess_bg_lv4);
				tvShenLevel.setText(String.format(
						context.getResources().getString(
								R.string.string_goddess_level), levelStr));
				break;

			default:
				// As in the male branch, any level outside 1 to 20 removes both views.
				ivBg.setVisibility(View.GONE);
				tvShenLevel.setVisibility(View.GONE);
				break;
			}
		}

		// 设置神等级的padding
		tvShenLevel.setPadding(17, 0, 10, 0);
		// The left padding depends on the exact screen width in pixels, with 17 set as the default
		// just before. For example, width 720 gives 30, width 1080 gives 45 and width 1440 gives
		// 55. A width not listed and not above 1080, such as 600 or 800, keeps the default 17.
		// This padding is applied even when a default branch above has hidden the view.
		if (App.screen_width == 480)
		{
			tvShenLevel.setPadding(17, 0, 10, 0);
		} else if (App.screen_width == 720)
		{
			tvShenLevel.setPadding(30, 0, 10, 0);
		} else if (App.screen_width == 540)
		{
			tvShenLevel.setPadding(23, 0, 10, 0);
		} else if (App.screen_width == 768)
		{
			tvShenLevel.setPadding(30, 0, 10, 0);
		} else if (App.screen_width == 1080)
		{
			tvShenLevel.setPadding(45, 0, 10, 0);
		} else if (App.screen_width > 1080)
		{
			tvShenLevel.setPadding(55, 0, 10, 0);
		}
	}

	/**
	 * 
	 * @param giftsNumView
	 * @param num
	 *            为空时显示0
	 */
	public static void setGiftsOrPointsNum(TextView giftsNumView, String num) {
		// Always shows the view. A null or empty count is shown as "0", and any other string is
		// shown as it is, without any check that it is numeric.
		giftsNumView.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(num))
			giftsNumView.setText("0");
		else {
			giftsNumView.setText(num);
		}
	}

	/**
	 * Only a VIP level above 1 makes the nickname red, so level 1 is black like non-VIP users. The
	 * color is always set, so a reused view does not keep an old color.
	 */
	public static void setNick(TextView nickView, String nick, int vipLevel) {
		nickView.setText(nick);
		nickView.setVisibility(View.VISIBLE);
		if (vipLevel > 1) {
			nickView.setTextColor(Color.RED);
		} else {
			nickView.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * The daren check comes first: darenLevel > 0 uses the resource color whatever the VIP level.
	 * Only when darenLevel is 0 or less does the same VIP rule as the three-argument setNick
	 * apply.
	 */
	public static void setNick(TextView nickView, String nick, int vipLevel,int darenLevel) {
		nickView.setText(nick);
		nickView.setVisibility(View.VISIBLE);
		if (darenLevel > 0) {
			nickView.setTextColor(App.ctx.getResources().getColor(R.color.faxian_chat_heat_font));
		}
		else if (vipLevel > 1) {
			nickView.setTextColor(Color.RED);
		} else {
			nickView.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Uses the same precedence as the four-argument setNick (daren level first, then VIP level
	 * above 1, then the default), but with fixed hex colors instead of red, black and a resource
	 * color.
	 */
	public static void setUserNameColor(TextView nickView, String nick, int vipLevel,int darenLevel) {
		nickView.setText(nick);
		nickView.setVisibility(View.VISIBLE);
		if (darenLevel > 0) {
			nickView.setTextColor(Color.parseColor("#ff9f00"));
		}
		else if (vipLevel > 1) {
			nickView.setTextColor(Color.parseColor("#ff3a1d"));
		} else {
			nickView.setTextColor(Color.parseColor("#9d9d9d"));
		}
	}

	public static void setNickMaxWidth(TextView nickView, int textWidth) {
		int maxWidth = 0;
		if (App.screen_width >= 1440) {
			maxWidth = textWidth + 360;
		} else if (1080 <= App.screen_width && App.screen_width <= 1439) {
			maxWidth = textWidth + 340;
		} else if (801 <= App.screen_width && App.screen_width <= 1079) {
			maxWidth = textWidth + 280;
		} else if (720 <= App.screen_width && App.screen_width <= 800) {
			maxWidth = textWidth + 210;
		} else if (640 <= App.screen_width && App.screen_width <= 719) {
			maxWidth = textWidth + 140;
		} else if (480 <= App.screen_width && App.screen_width <= 639) {
			maxWidth = textWidth + 110;
		} else {
			maxWidth = textWidth + 90;
		}
		// The view ends with a maximum width of 70 dp, converted to pixels through App.ctx.
		nickView.setMaxWidth(App.dip2px(App.ctx, 70));
	}

	
	public static void setNewMessageHintAnim(Context context, ImageView v) {
		// The view is made visible before the animation starts, so the animation runs on a shown
		// view. The listener is given the same view.
		v.setVisibility(View.VISIBLE);
		Animation anim = android.view.animation.AnimationUtils.loadAnimation(context,
				R.anim.new_meaage_hint);
		anim.setAnimationListener(new HintAnimationListener(v));
		v.startAnimation(anim);
	}

	public static void setCarDrawable(ImageView iv, Car car) {
		// The car name is matched exactly and case-sensitively, except for the two PRESENCE_
		// names, which ignore case. An unmatched name leaves id at 0, so setImageResource(0)
		// clears any previous car image instead of keeping it.
		int id = 0;
		if ("bydf0".equals(car.getcName())) {
			id = R.drawable.car_android_byd;// 比亚迪
		} else if ("qr_qq".equals(car.getcName())) {
			id = R.drawable.car_android_qr;// 奇瑞QQ
		} else if ("xiali".equals(car.getcName())) {
			id = R.drawable.car_android_xl;// 夏利
		} else if ("xmao".equals(car.getcName())) {
			id = R.drawable.car_android_geely;// 吉利
		} else if ("benben".equals(car.getcName())) {
			id = R.drawable.car_android_benni;// 奔奔
		} else if ("enzo".equals(car.getcName())) {
			id = R.drawable.car_android_ferrari;// 恩诺
		} else if ("kone".equals(car.getcName())) {
			id = R.drawable.car_android_one;// 小ONE
		} else if ("lp700-4".equals(car.getcName())) {
			id = R.drawable.car_android_aventador;// 至尊
		} else if ("bsj911".equals(car.getcName())) {
			id = R.drawable.car_android_porsche;// 保时捷911
		} else if ("weihang".equals(car.getcName())) {
			id = R.drawable.car_android_bugatti;// 威航
		} else if ("PRESENCE_SHENZHU"
				.equalsIgnoreCase(car.getcName())) {
			id = R.drawable.car_android_pig;// 神猪
		} else if ("PRESENCE_FEIMA"
				.equalsIgnoreCase(car.getcName())) {
			id = R.drawable.car_android_horse;// 飞马
		} else if ("regal_gs".equals(car.getcName())) {
			id = R.drawable.car_android_buick;// 别克
		} else if ("cc".equals(car.getcName())) {
			id = R.drawable.car_android_volks;// 大众
		} else if ("camry".equals(car.getcName())) {
			id = R.drawable.car_android_toyota;// 丰田
		} else if ("mondeo".equals(car.getcName())) {
			id = R.drawable.car_android_ford;// 福特
		} else if ("malibu".equals(car.getcName())) {
			id = R.drawable.car_android_chevrolet;// 雪佛兰
		} else if ("_vice".equals(car.getcName())) {
			id = R.drawable.rank_carpool;// 副榜
		}
		iv.setImageResource(id);
	}
	
	/**
	 * Same mapping as the Car overload, but on a plain name. The literals are the receivers of
	 * equals, so a null name matches nothing and clears the image.
	 */
	public static void setCarDrawable(ImageView iv, String car) {
		int id = 0;
		if ("bydf0".equals(car)) {
			id = R.drawable.car_android_byd;// 比亚迪
		} else if ("qr_qq".equals(car)) {
			id = R.drawable.car_android_qr;// 奇瑞QQ
		} else if ("xiali".equals(car)) {
			id = R.drawable.car_android_xl;// 夏利
		} else if ("xmao".equals(car)) {
			id = R.drawable.car_android_geely;// 吉利
		} else if ("benben".equals(car)) {
			id = R.drawable.car_android_benni;// 奔奔
		} else if ("enzo".equals(car)) {
			id = R.drawable.car_android_ferrari;// 恩诺
		} else if ("kone".equals(car)) {
			id = R.drawable.car_android_one;// 小ONE
		} else if ("lp700-4".equals(car)) {
			id = R.drawable.car_android_aventador;// 至尊
		} else if ("bsj911".equals(car)) {
			id = R.drawable.car_android_porsche;// 保时捷911
		} else if ("weihang".equals(car)) {
			id = R.drawable.car_android_bugatti;// 威航
		} else if ("PRESENCE_SHENZHU"
				.equalsIgnoreCase(car)) {
			id = R.drawable.car_android_pig;// 神猪
		} else if ("PRESENCE_FEIMA"
				.equalsIgnoreCase(car)) {
			id = R.drawable.car_android_horse;// 飞马
		} else if ("regal_gs".equals(car)) {
			id = R.drawable.car_android_buick;// 别克
		} else if ("cc".equals(car)) {
			id = R.drawable.car_android_volks;// 大众
		} else if ("camry".equals(car)) {
			id = R.drawable.car_android_toyota;// 丰田
		} else if ("mondeo".equals(car)) {
			id = R.drawable.car_android_ford;// 福特
		} else if ("malibu".equals(car)) {
			id = R.drawable.car_android_chevrolet;// 雪佛兰
		} else if ("_vice".equals(car)) {
			id = R.drawable.rank_carpool;// 副榜
		}
		iv.setImageResource(id);
	}

	// 设置车头logo和Clevel
	public static void setCLogoAndCLevel(TextView clevel, String carName,
			String carLevle) {
		// The view is shown first, then may be hidden again below. This mapping has no PRESENCE_
		// names, unlike setCarDrawable.
		clevel.setVisibility(View.VISIBLE);
		int id = 0;
		if ("bydf0".equals(carName)) {
			id = R.drawable.square_icon_byd;// 比亚迪
		} else if ("qr_qq".equals(carName)) {
			id = R.drawable.square_icon_chery;// 奇瑞QQ
		} else if ("xiali".equals(carName)) {
			id = R.drawable.square_icon_pentium;// 夏利
		} else if ("xmao".equals(carName)) {
			id = R.drawable.square_icon_geely;// 吉利
		} else if ("benben".equals(carName)) {
			id = R.drawable.square_icon_changan;// 奔奔
		} else if ("enzo".equals(carName)) {
			id = R.drawable.square_icon_ferrari;// 恩诺
		} else if ("kone".equals(carName)) {
			id = R.drawable.square_icon_coneyseck;// 小ONE
		} else if ("lp700-4".equals(carName)) {
			id = R.drawable.square_icon_lamborghini;// 至尊
		} else if ("bsj911".equals(carName)) {
			id = R.drawable.square_icon_porsche;// 保时捷911
		} else if ("weihang".equals(carName)) {
			id = R.drawable.square_icon_bugatti;// 威航
		} else if ("regal_gs".equals(carName)) {
			id = R.drawable.square_icon_buick;// 别克
		} else if ("cc".equals(carName)) {
			id = R.drawable.square_icon_auto;// 大众
		} else if ("camry".equals(carName)) {
			id = R.drawable.square_icon_ft;// 丰田
		} else if ("mondeo".equals(carName)) {
			id = R.drawable.square_icon_furd;// 福特
		} else if ("malibu".equals(carName)) {
			id = R.drawable.square_icon_sflan;// 雪佛兰
		}
		// The logo is set only for a known car name. An unknown name leaves whatever logo the view
		// already had.
		if (id != 0)
			ViewHelper.setLogo(App.ctx, clevel, id);
		// "_vice" always hides the level view. Any other name shows "Lv" followed by the level
		// string, for example "3" becomes "Lv3". An empty or null level hides the view even when a
		// logo was just set.
		if ("_vice".equals(carName)) {
			clevel.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(carLevle)) {
				clevel.setText("Lv" + carLevle);
			} else {
				clevel.setVisibility(View.GONE);
			}
		}
	}
}
