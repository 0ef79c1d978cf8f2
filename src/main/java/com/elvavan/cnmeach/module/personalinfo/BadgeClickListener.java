/*
 * Turns a tap on a badge icon into an honor popup. The badge drawable id, parsed from the view's
 * tag, selects a badge family, and each family picks a title, an info string and an intent from
 * the user's cached card (VIP level, star state, glamour or greet ranks) before passing them all
 * to the activity's showHonorPopup. Web badges open the in-app WebViewActivity with a
 * WebPageConfig, or a plain VIEW intent on the same URL when the in-app browser flag is off.
 * Unknown badges get an empty title, info -1 and a blank intent.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.mall.AllMallMainActivity;
import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;

import net.dalrira.Prop;
import net.dalrira.WebPageConfig;

class BadgeClickListener implements View.OnClickListener {
    final PersonalInfo personalInfo;

    BadgeClickListener(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View view) {
        // -1 is the value passed when no info string applies; the default case and unmatched
        // levels keep it.
        int infoResId = -1;
        // A null or non-String tag fails here. A tag without a comma still parses its id from the
        // whole string, because indexOf gives -1 and the substring starts at 0, but the prefix
        // substring on the next line then throws.
        String tag = (String) view.getTag();
        // the view tag holds "<prefix>,<badge drawable id>"
        int badgeResId = NumberParseUtil.parseIntOrDefault(tag.substring(tag.indexOf(",") + 1), 0);
        NumberParseUtil.parseIntOrDefault(tag.substring(0, tag.indexOf(",")), 0);
        String title = "";
        WebPageConfig authConfig;
        Prop vipProp;
        // The drawable id alone decides which badge family was tapped.
        switch (badgeResId) {
            case R.drawable.honor_vip1_a:
            case R.drawable.honor_vip2_a:
            case R.drawable.honor_vip3_a:
                // The prop level defaults to "1", so any VIP level other than 2 or 3 looks up the
                // level-1 VIP prop.
                String propLevel = "1";
                Intent buyIntent = new Intent();
                buyIntent.setClass(this.personalInfo, PropsBuyPropActivity.class);
                // Example: viplevel 2 gives the vip2 title and info and prop level "2". Viplevel 0
                // leaves the title empty and info -1 but still looks up level 1.
                if (App.myVcard.getViplevel() == 1) {
                    title = this.personalInfo.getResources().getString(R.string.string_vip1);
                    infoResId = R.string.string_vip1_info;
                } else if (App.myVcard.getViplevel() == 2) {
                    title = this.personalInfo.getResources().getString(R.string.string_vip2);
                    infoResId = R.string.string_vip2_info;
                    propLevel = "2";
                } else if (App.myVcard.getViplevel() == 3) {
                    title = this.personalInfo.getResources().getString(R.string.string_vip3);
                    infoResId = R.string.string_vip3_info;
                    propLevel = "3";
                } else {
                    title = "";
                    infoResId = -1;
                }

                // When the database has no matching VIP prop, the intent is sent without a "prop"
                // extra.
                vipProp = App.dbUtil.getPropByPropTypeAndPropLevel("VIP", propLevel);
                if (vipProp != null) {
                    buyIntent.putExtra("prop", vipProp);
                }

                // The last argument is -1 here, while the icon_vip0 case passes a string id in
                // that place.
                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, buyIntent, -1);
                return;
            case R.drawable.icon_celebrity_1head_small:
            case R.drawable.icon_celebrity_2head_small:
            case R.drawable.icon_celebrity_3head_small:
            case R.drawable.icon_king_star_a:
            case R.drawable.icon_queen_star_a:
            case R.drawable.icon_star_a:
            case R.drawable.icon_zhizun_star_a:
            case R.drawable.icon_zuanshi_star_a:
                // The config is attached to the intent first and gets its URL in the star-state
                // branches below.
                Intent webIntent = new Intent();
                webIntent.setClass(this.personalInfo, WebViewActivity.class);
                WebPageConfig starConfig = new WebPageConfig();
                starConfig.setTitle(this.personalInfo.getString(R.string.txt_play_meach));
                webIntent.putExtra("config", starConfig);
                // Star states 2 to 5 each have their own title and info. Any other state falls
                // back to the string_friend_title_halloffame title.
                if (App.myVcard.getStarState() == 2) {
                    title = this.personalInfo.getResources().getString(R.string.string_chaojimingren);
                    infoResId = R.string.string_chaoji_mingren_info;
                    starConfig.setUrl("http://m.app.example/meachsetting/play/children/11/#cjmr");
                } else if (App.myVcard.getStarState() == 3) {
                    title = this.personalInfo.getResources().getString(R.string.string_zhizunmingren);
                    infoResId = R.string.string_zhizun_mingren_info;
                    starConfig.setUrl("http://m.app.example/meachsetting/play/children/11/#zzmr");
                } else if (App.myVcard.getStarState() == 4) {
                    title = this.personalInfo.getResources().getString(R.string.string_guowang_title);
                    infoResId = R.string.string_guowang_mingren_info;
                    // States 4 and 5 share the same URL fragment but differ in title and info.
                    starConfig.setUrl("http://m.app.example/meachsetting/play/children/11/#gwwh");
                } else if (App.myVcard.getStarState() == 5) {
                    title = this.personalInfo.getResources().getString(R.string.string_nvwang_title);
                    infoResId = R.string.string_wanghou_mingren_info;
                    starConfig.setUrl("http://m.app.example/meachsetting/play/children/11/#gwwh");
                } else {
                    title = this.personalInfo.getResources().getString(R.string.string_friend_title_halloffame);
                    // The fallback reuses the info string of state 5.
                    infoResId = R.string.string_wanghou_mingren_info;
                    starConfig.setUrl("http://m.app.example/meachsetting/play/children/11/#dmmr");
                }

                // With the in-app browser flag off, the WebViewActivity intent is replaced by a
                // VIEW intent on the chosen URL, and the new intent carries no config extra.
                if (!App.isPlayMeachWithInnerWeb) {
                    Uri starUri = Uri.parse(starConfig.getUrl());
                    webIntent = new Intent("android.intent.action.VIEW", starUri);
                }

                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, webIntent, -1);
                return;
            case R.drawable.icon_v:
                // This badge uses one fixed URL and reads no card field.
                title = this.personalInfo.getResources().getString(R.string.string_new_v_auth);
                infoResId = R.string.string_v_auth_info;
                webIntent = new Intent();
                webIntent.setClass(this.personalInfo, WebViewActivity.class);
                authConfig = new WebPageConfig();
                authConfig.setTitle(this.personalInfo.getString(R.string.txt_play_meach));
                authConfig.setUrl("http://m.app.example/meachsetting/play/children/a8");
                webIntent.putExtra("config", authConfig);
                if (!App.isPlayMeachWithInnerWeb) {
                    Uri authUri = Uri.parse(authConfig.getUrl());
                    webIntent = new Intent("android.intent.action.VIEW", authUri);
                }

                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, webIntent, -1);
                return;
            case R.drawable.icon_vip0:
                // This is the only case that passes a string id, string_open_vip, as the last
                // argument, and it opens the mall with isFromUserCenter set.
                Intent mallIntent = new Intent();
                mallIntent.setClass(this.personalInfo, AllMallMainActivity.class);
                mallIntent.putExtra("isFromUserCenter", true);
                title = this.personalInfo.getResources().getString(R.string.string_open_vip);
                infoResId = R.string.TxtBuyVipInfo;
                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, mallIntent, R.string.string_open_vip);
                return;
            case R.drawable.m1_area_a:
            case R.drawable.m2_area_a:
            case R.drawable.m3_area_a:
            case R.drawable.meili_zongbang_10_a:
            case R.drawable.meili_zongbang_1_a:
            case R.drawable.meili_zongbang_2_a:
            case R.drawable.meili_zongbang_3_a:
            case R.drawable.meili_zongbang_4_a:
            case R.drawable.meili_zongbang_5_a:
            case R.drawable.meili_zongbang_6_a:
            case R.drawable.meili_zongbang_7_a:
            case R.drawable.meili_zongbang_8_a:
            case R.drawable.meili_zongbang_9_a:
                Intent glamourIntent = new Intent();
                glamourIntent.setClass(this.personalInfo, WebViewActivity.class);
                WebPageConfig glamourConfig = new WebPageConfig();
                glamourConfig.setTitle(this.personalInfo.getString(R.string.txt_play_meach));
                glamourIntent.putExtra("config", glamourConfig);
                // A global rank wins over an area rank, and an area rank counts only from 1 to 3.
                // For example, global 0 and area 4 fall to the else branch.
                if (App.myVcard.getGlobalGlmour() > 0) {
                    title = this.personalInfo.getResources().getString(R.string.string_global_meili_title);
                    infoResId = R.string.string_global_meili_info;
                    glamourConfig.setUrl("http://m.app.example/meachsetting/play/children/a5/#15");
                } else if (App.myVcard.getAreaGlobalGlmour() > 0 && App.myVcard.getAreaGlobalGlmour() <= 3) {
                    title = this.personalInfo.getResources().getString(R.string.string_region_meili_title);
                    infoResId = R.string.string_region_meili_info;
                    glamourConfig.setUrl("http://m.app.example/meachsetting/play/children/a5/#qymlzb");
                } else {
                    // The title stays the empty string set at the start, and no URL is set.
                    infoResId = -1;
                }

                // Without a URL (the fallback branch above) the in-app browser intent is kept.
                if (!App.isPlayMeachWithInnerWeb && glamourConfig.getUrl() != null) {
                    Uri glamourUri = Uri.parse(glamourConfig.getUrl());
                    glamourIntent = new Intent("android.intent.action.VIEW", glamourUri);
                }

                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, glamourIntent, -1);
                return;
            case R.drawable.nvshen_zongbang_10_a:
            case R.drawable.nvshen_zongbang_1_a:
            case R.drawable.nvshen_zongbang_2_a:
            case R.drawable.nvshen_zongbang_3_a:
            case R.drawable.nvshen_zongbang_4_a:
            case R.drawable.nvshen_zongbang_5_a:
            case R.drawable.nvshen_zongbang_6_a:
            case R.drawable.nvshen_zongbang_7_a:
            case R.drawable.nvshen_zongbang_8_a:
            case R.drawable.nvshen_zongbang_9_a:
            case R.drawable.s1_area_a:
            case R.drawable.s2_area_a:
            case R.drawable.s3_area_a:
                Intent greetIntent = new Intent();
                greetIntent.setClass(this.personalInfo, WebViewActivity.class);
                WebPageConfig greetConfig = new WebPageConfig();
                greetConfig.setTitle(this.personalInfo.getString(R.string.txt_play_meach));
                greetIntent.putExtra("config", greetConfig);
                // Same order as the glamour family: the global greet rank is checked first, then
                // an area greet rank of 1 to 3.
                if (App.myVcard.getGlobalGreet() > 0) {
                    title = this.personalInfo.getResources().getString(R.string.string_global_nvshen_title);
                    infoResId = R.string.string_global_nvshen_info;
                    greetConfig.setUrl("http://m.app.example/meachsetting/play/children/a5/#14");
                } else if (App.myVcard.getAreaGlobalGreet() > 0 && App.myVcard.getAreaGlobalGreet() <= 3) {
                    title = this.personalInfo.getResources().getString(R.string.string_region_nvshen_title);
                    infoResId = R.string.string_region_nvshen_info;
                    greetConfig.setUrl("http://m.app.example/meachsetting/play/children/a5/#qynszb");
                } else {
                    infoResId = -1;
                }

                // A null URL keeps the in-app intent, as in the glamour family.
                if (!App.isPlayMeachWithInnerWeb && greetConfig.getUrl() != null) {
                    Uri greetUri = Uri.parse(greetConfig.getUrl());
                    greetIntent = new Intent("android.intent.action.VIEW", greetUri);
                }

                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, greetIntent, -1);
                return;
            default:
                // Unlisted badges show the popup with an empty title, info -1 and an intent that
                // has no target.
                this.personalInfo.showHonorPopup(badgeResId, title, infoResId, new Intent(), -1);
        }
    }
}
