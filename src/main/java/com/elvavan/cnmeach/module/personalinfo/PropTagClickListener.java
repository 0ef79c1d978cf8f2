/*
 * Turns a tap on a profile honor badge into a popup. It reads the badge icon id from the view tag,
 * picks a title and description string from the user's star state, rank or VIP level, and builds
 * the intent for the badge's page or purchase screen. Star, nvshen, meili and V badges target
 * WebViewActivity with a WebPageConfig, or an external ACTION_VIEW intent when
 * App.isPlayMeachWithInnerWeb is false; VIP badges target PropsBuyPropActivity. Nothing is
 * launched here; the result goes to showHonorPopup.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;

import net.dalrira.Prop;
import net.dalrira.WebPageConfig;

class PropTagClickListener implements View.OnClickListener {
	final FriendInfo friendInfo;

	PropTagClickListener(FriendInfo friendInfo) {
		this.friendInfo = friendInfo;
	}

	@Override
	public void onClick(View v) {
		// -1 stands for "not chosen" and reaches showHonorPopup as is whenever no branch sets
		// these, for example at VIP level 0.
		int titleResId = -1, descriptionResId = -1;
		// The tag must be a String of the form "<number>,<icon id>", and the part after the first
		// comma picks the badge; for "7,12345", iconPart is "12345".
		String tag = (String) v.getTag();
		String iconPart = tag.substring(tag.indexOf(",") + 1);
		Intent intent = new Intent();
		WebPageConfig config = new WebPageConfig();
		// A non-numeric icon part becomes 0, which no resource id equals, so it falls to default.
		int iconResId = NumberParseUtil.parseIntOrDefault(iconPart, 0);
		NumberParseUtil.parseIntOrDefault(
				tag.substring(0, tag.indexOf(",")), 0);
		// The icon id picks a badge family; the default case leaves the intent empty and both
		// resource ids at -1.
		switch (iconResId) {
		case R.drawable.icon_star_a:
		case R.drawable.icon_zuanshi_star_a:
		case R.drawable.icon_zhizun_star_a:
		case R.drawable.icon_king_star_a:
		case R.drawable.icon_queen_star_a:
			intent.setClass(friendInfo, WebViewActivity.class);

			config.setTitle(friendInfo.getString(R.string.txt_play_meach));

			intent.putExtra("config", config);

			// Star state picks the title, description and page: states 0 and 1 share the default
			// texts and page, and any unknown state falls back to them too.
			switch (friendInfo.user.getStarState()) {
			case 0:
			case 1:
				titleResId = R.string.string_friend_title_halloffame;
				descriptionResId = R.string.string_wanghou_mingren_info;
				config.setUrl("http://m.portal.example/appsetting/play/children/11/#dmmr");
				break;
			case 2:

				titleResId = R.string.string_chaojimingren;
				descriptionResId = R.string.string_chaoji_mingren_info;
				config.setUrl("http://m.portal.example/appsetting/play/children/11/#cjmr");
				break;
			case 3:
				titleResId = R.string.string_zhizunmingren;
				descriptionResId = R.string.string_zhizun_mingren_info;
				config.setUrl("http://m.portal.example/appsetting/play/children/11/#zzmr");
				break;
			case 4:
				titleResId = R.string.string_guowang_title;
				descriptionResId = R.string.string_guowang_mingren_info;
				config.setUrl("http://m.portal.example/appsetting/play/children/11/#gwwh");
				break;
			// State 5 uses the same page as state 4 but has its own title and the description of
			// states 0 and 1.
			case 5:
				config.setUrl("http://m.portal.example/appsetting/play/children/11/#gwwh");
				titleResId = R.string.string_nvwang_title;
				descriptionResId = R.string.string_wanghou_mingren_info;
				break;
			default:
				// 默认的名人堂链接
				config.setUrl("http://m.portal.example/appsetting/play/children/11/#dmmr");
				titleResId = R.string.string_friend_title_halloffame;
				descriptionResId = R.string.string_wanghou_mingren_info;
				break;
			}

			// 不使用内部 webview 时，用外部浏览器打开链接
			if (!App.isPlayMeachWithInnerWeb) {
				Uri uri = Uri.parse(config.getUrl());
				// Replacing the intent drops the WebViewActivity target and the config extra, so
				// only the page URL reaches the external viewer.
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}
			break;
		case R.drawable.s3_area_a:
		case R.drawable.s2_area_a:
		case R.drawable.s1_area_a:
		case R.drawable.nvshen_zongbang_10_a:
		case R.drawable.nvshen_zongbang_9_a:
		case R.drawable.nvshen_zongbang_8_a:
		case R.drawable.nvshen_zongbang_7_a:
		case R.drawable.nvshen_zongbang_6_a:
		case R.drawable.nvshen_zongbang_5_a:
		case R.drawable.nvshen_zongbang_4_a:
		case R.drawable.nvshen_zongbang_3_a:
		case R.drawable.nvshen_zongbang_2_a:
		case R.drawable.nvshen_zongbang_1_a:
			intent.setClass(friendInfo, WebViewActivity.class);

			config.setTitle(friendInfo.getString(R.string.txt_play_meach));

			intent.putExtra("config", config);

			// The global rank takes precedence, and the area rank counts only from 1 to 3; for
			// global 0 and area 4, title and description stay at -1.
			if (friendInfo.user.getGlobalGreet() > 0) {
				titleResId = R.string.string_global_nvshen_title;
				descriptionResId = R.string.string_global_nvshen_info;
				config.setUrl("http://m.portal.example/appsetting/play/children/a5/#14");
			} else {
				if (friendInfo.user.getAreaGlobalGreet() > 0
						&& friendInfo.user.getAreaGlobalGreet() <= 3) {
					titleResId = R.string.string_region_nvshen_title;
					descriptionResId = R.string.string_region_nvshen_info;
					config.setUrl("http://m.portal.example/appsetting/play/children/a5/#qynszb");
				}
			}

			// 不使用内部 webview 时，用外部浏览器打开链接
			if (!App.isPlayMeachWithInnerWeb) {
				Uri uri = Uri.parse(config.getUrl());
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}

			break;
		case R.drawable.m3_area_a:
		case R.drawable.m2_area_a:
		case R.drawable.m1_area_a:
		case R.drawable.meili_zongbang_10_a:
		case R.drawable.meili_zongbang_9_a:
		case R.drawable.meili_zongbang_8_a:
		case R.drawable.meili_zongbang_7_a:
		case R.drawable.meili_zongbang_6_a:
		case R.drawable.meili_zongbang_5_a:
		case R.drawable.meili_zongbang_4_a:
		case R.drawable.meili_zongbang_3_a:
		case R.drawable.meili_zongbang_2_a:
		case R.drawable.meili_zongbang_1_a:
			intent.setClass(friendInfo, WebViewActivity.class);

			config.setTitle(friendInfo.getString(R.string.txt_play_meach));

			intent.putExtra("config", config);

			// Same precedence as the nvshen family, using the global and area Glmour ranks.
			if (friendInfo.user.getGlobalGlmour() > 0) {
				titleResId = R.string.string_global_meili_title;
				descriptionResId = R.string.string_global_meili_info;
				config.setUrl("http://m.portal.example/appsetting/play/children/a5/#15");
			} else {
				if (friendInfo.user.getAreaGlobalGlmour() > 0
						&& friendInfo.user.getAreaGlobalGlmour() <= 3) {
					titleResId = R.string.string_region_meili_title;
					descriptionResId = R.string.string_region_meili_info;
					config.setUrl("http://m.portal.example/appsetting/play/children/a5/#qymlzb");
				}
			}

			// 不使用内部 webview 时，用外部浏览器打开链接
			if (!App.isPlayMeachWithInnerWeb) {
				Uri uri = Uri.parse(config.getUrl());
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}

			break;
		// The V badge needs no user data, so its title, description and page are fixed.
		case R.drawable.icon_v:
			titleResId = R.string.string_new_v_auth;
			descriptionResId = R.string.string_v_auth_info;

			intent.setClass(friendInfo, WebViewActivity.class);

			config.setTitle(friendInfo.getString(R.string.txt_play_meach));
			config.setUrl("http://m.portal.example/appsetting/play/children/a8");

			intent.putExtra("config", config);

			// 不使用内部 webview 时，用外部浏览器打开链接
			if (!App.isPlayMeachWithInnerWeb) {
				Uri uri = Uri.parse(config.getUrl());
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}

			break;
		case R.drawable.honor_vip1_a:
		case R.drawable.honor_vip2_a:
		case R.drawable.honor_vip3_a:
			// The prop level starts at "1", so level 0 or any level not listed looks up the
			// level-1 VIP prop while title and description stay at -1.
			String propLevel = "1";
			intent.setClass(friendInfo, PropsBuyPropActivity.class);

			switch (friendInfo.user.getViplevel()) {
			case 0:
				break;
			case 1:
				titleResId = R.string.string_vip1;
				descriptionResId = R.string.string_vip1_info;
				break;
			case 2:
				titleResId = R.string.string_vip2;
				descriptionResId = R.string.string_vip2_info;
				propLevel = "2";
				break;
			case 3:
				titleResId = R.string.string_vip3;
				descriptionResId = R.string.string_vip3_info;
				propLevel = "3";
				break;
			}
			// The prop comes from the local database; when none is found, the purchase intent has
			// no "prop" extra.
			Prop prop = App.dbUtil.getPropByPropTypeAndPropLevel("VIP",
					propLevel);
			if (prop != null) {
				intent.putExtra("prop", prop);
			}
			break;
		default:
			break;
		}
		// Every path ends here, passing the icon id, the chosen or -1 resource ids and the built
		// intent, which is empty for an unknown icon.
		friendInfo.showHonorPopup(iconResId, titleResId, descriptionResId, intent);
	}
}
