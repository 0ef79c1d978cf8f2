/*
 * Opens feature web pages. Each method fills a WebPageConfig with an address, usually a title and
 * sometimes request headers, puts it in an Intent as the "config" extra, and starts
 * WebViewActivity through BaseActivity.startMyActivity. Addresses come from App.mVersionConfig,
 * App.serverInfo, fixed addresses or the caller, and several get the user path from buildUserPath
 * appended. The play-page methods, gotoRenownValueActivity and gotoPlayMeachActivityForKge check
 * App.isPlayMeachWithInnerWeb; when it is false they open the bare address with ACTION_VIEW
 * instead. Callers reach the class through the lazily created getInstance singleton.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.browser.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import net.dalrira.WebPageConfig;

public class WebViewManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WebViewManager instance;
    /**
     * Feature keys held as string constants for callers to pass around.
     */
    public static final String NEW_FAST_DATING = "xiehou";
    public static final String THROW_BALL = "a7";

    public static final String TITLES_SWORN = "jiebai";

    public static final String V_AUTH = "a8";

    public static final String QUYU_ZONGBANG = "qyzhongb";

    public static final String QUYU_ZHOUBANG = "qyzhoub";

    public static final String CAR_SYSTEM = "zuojia";

    public static final String HOT_TITLES = "a5";

    public static final String ZHIZUNMINGREN ="zhizunmingren";

    public static final String CHAOJIMINGREN = "chaojimingren";

    //对面明星
    public static final String DUIMIANMINGREN ="duimianmingren";

    /**
     * A full address, for methods that use a url unchanged, such as gotoRenownValueActivity.
     */
    public static final String RENOWN_VALUE = "http://m.mobile-portal.example/meachsetting/play/children/11#mingwangzhi";

    /**
     * Choices for gotoChargeInfo's type; any other value falls back to the TYPE_PAYPAL page.
     */
    public static final int TYPE_PAYPAL = 0;
    public static final int TYPE_BANK = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_TAOBAO = 3;

    /**
     * Distinct page codes 1 to 15 for callers to pass or switch on.
     */
    public static final int GLAMOUR = 1;
    public static final int EXP_LEVEL = 2;
    public static final int VISTIS = 3;
    public static final int TITLES = 4;
    public static final int DATING_MATCH = 5;
    public static final int TITLES_REGAL = 6;
    public static final int TITLES_HOT = 7;
    public static final int TITLES_GLAMOUR = 8;
    public static final int TITLES_NEW = 9;
    public static final int MASTER_APPRENTICE = 10;
    public static final int HALL_OF_FAME = 11;
    public static final int MEACH_MEDAL = 12;
    public static final int MY_MEACH_LIF = 13;
    //兑换称谓-热门
    public static final int GLOBAL_TITLES_GREETE = 14;
    //兑换称谓-魅力
    public static final int GLOBAL_TITLES_GLAMOUR = 15;

    public static final String LEVEL = "level";

    //组织最热
    public static final String ORGANIZATION_HOTRANK = "banghuirebang";
    //组织威望
    public static final String ORGANIZATION_WEIWANGRANK = "banghuiweiwangbang";
    //组织活跃
    public static final String ORGANIZATION_HUOYUERANK = "banghuihuoyuebang";
    //组织每日签到
    public static final String ORGANIZATION_QIANDAO = "qiandao";
    //组织最热头条
    public static final String ORGANIZATION_TOUTIAO = "banghuitoutiao";

    //地区组/族关注页面
    public static final int ORGANIZATOIN_SEE = 21;
    //我的+地区组/族关注页面
    public static final int ORGANIZATION_SCOPE = 22;
    //我的+地区组/族贡献页面
    public static final int ORGANIZATION_GP = 23;
    //我的+地区组/族排行页面
    public static final int ORGANIZATION_RANK = 24;

    /**
     * Joins username, token, the platform name and the version without its first character,
     * separated by slashes. For example, user "u1" with token "t9" gives u1/t9/android/5.5.7.
     * App.myAccount must be set.
     */
    private String buildUserPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(App.myAccount.getUsername())
                .append("/")
                .append(App.myAccount.getToken())
                .append("/")
                .append("android")
                .append("/")
                .append("V5.5.7".substring(1));
        return sb.toString();
    }

    /**
     * Lazy singleton access with no locking; the instance carries no per-call state.
     */
    public static WebViewManager getInstance() {
        if (instance == null) {
            instance = new WebViewManager();
        }
        return instance;
    }

    /**
     * Puts the room id in the path and again after #, with the current language as lan. For
     * example, room 42 in language en gives MEACH_INFO followed by 42?lan=en#42.
     */
    public void gotoPlayMeachActivity(BaseActivity context, int roomId) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        StringBuilder sb = new StringBuilder();
        sb.append(App.mVersionConfig.MEACH_INFO).append(roomId)
                .append("?lan=").append(App.getCurrentLanguage())
                .append("#").append(roomId);
        config.setUrl(sb.toString());
        intent.putExtra("config", config);
        // With the flag set, WebViewActivity shows the config and its title. Otherwise only the
        // address is parsed and handed to ACTION_VIEW, so the title is dropped. The same switch
        // recurs in the other play methods.
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * The caller's url is opened unchanged under the play-page title, with the same in-app or
     * outside switch.
     */
    public void gotoRenownValueActivity(BaseActivity context, String url) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        config.setUrl(url);
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Takes the current activity from ActivityManager, so one must exist. The name goes in both
     * the path and the fragment, as the room id does in the two-argument version.
     */
    public void gotoPlayMeachActivity(String meachname) {
        BaseActivity context =  ActivityManager.getActivityManager().getCurrentActivity();
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        StringBuilder sb = new StringBuilder();
        sb.append(App.mVersionConfig.MEACH_INFO).append(meachname)
                .append("?lan=").append(App.getCurrentLanguage())
                .append("#").append(meachname);
        config.setUrl(sb.toString());
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * With isDisplayId false, the id is left out of the path and kept only after #. For example,
     * room 42 in language en gives MEACH_INFO followed by ?lan=en#42.
     */
    public void gotoPlayMeachActivity(BaseActivity context, int roomId, boolean isDisplayId) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        StringBuilder sb = new StringBuilder();
        if (isDisplayId) {
            sb.append(App.mVersionConfig.MEACH_INFO).append(roomId)
                    .append("?lan=").append(App.getCurrentLanguage())
                    .append("#").append(roomId);
            config.setUrl(sb.toString());
        } else {
            sb.append(App.mVersionConfig.MEACH_INFO)
                    .append("?lan=").append(App.getCurrentLanguage())
                    .append("#").append(roomId);
            config.setUrl(sb.toString());
        }
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same layout as the room-id version, with the room name in both places.
     */
    public void gotoPlayMeachActivity(BaseActivity context, String roomName) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        StringBuilder sb = new StringBuilder();
        sb.append(App.mVersionConfig.MEACH_INFO).append(roomName)
                .append("?lan=").append(App.getCurrentLanguage())
                .append("#").append(roomName);
        config.setUrl(sb.toString());
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Path and fragment differ here: roomName goes in the path and anchorName goes after #.
     */
    public void gotoPlayMeachActivity(BaseActivity context, String roomName, String anchorName) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        StringBuilder sb = new StringBuilder();
        sb.append(App.mVersionConfig.MEACH_INFO).append(roomName)
                .append("?lan=").append(App.getCurrentLanguage())
                .append("#").append(anchorName);
        config.setUrl(sb.toString());
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * The url is used unchanged, as in gotoRenownValueActivity.
     */
    public void gotoPlayMeachActivityForKge(BaseActivity context, String url) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        config.setUrl(url);
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * The base play page: only the language query, with no id and no fragment.
     */
    public void gotoPlayMeachActivity(BaseActivity context) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.txt_play_meach));
        StringBuilder sb = new StringBuilder();
        sb.append(App.mVersionConfig.MEACH_INFO)
                .append("?lan=").append(App.getCurrentLanguage());
        config.setUrl(sb.toString());
        intent.putExtra("config", config);
        if (App.isPlayMeachWithInnerWeb) {
            context.startMyActivity(intent);
        } else {
            Uri uri = Uri.parse(config.getUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Always opens in-app; the inner-web flag is not checked here or in any method below.
     */
    public void gotoMeachBlog(BaseActivity context) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.string_meach_blog));
        config.setUrl(App.mVersionConfig.MEACH_BLOG);
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    public void gotoSpreadActivity(BaseActivity context) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.string_dating_free_buy_points));
        // The user path is appended with no separator added, unlike gotoSpecUrlActivity, which
        // inserts a slash when the url lacks one.
        config.setUrl(App.mVersionConfig.MEACH_PROMOTION_ASSISTANT + buildUserPath());
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    /**
     * Title and url come from the caller. With needAddUserParam set, the url must be non-null
     * since endsWith is called on it. A slash is added only when missing, so "x/page" and
     * "x/page/" both become x/page/u1/t9/android/5.5.7 for the user in buildUserPath's example.
     * With the flag off, the url passes through unchanged.
     */
    public void gotoSpecUrlActivity(BaseActivity context, String title, String url, boolean needAddUserParam) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(title);
        if (needAddUserParam) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            if (!url.endsWith("/")) sb.append("/");
            sb.append(buildUserPath());
            url = sb.toString();
        }
        config.setUrl(url);
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    /**
     * Always appends the user path, as gotoSpecUrlActivity does with its flag set, so the url must
     * be non-null; no title is set.
     */
    public void gotoLeftMenuAdBannerWeb(BaseActivity context, String url) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if(!url.endsWith("/")) sb.append("/");
        sb.append(buildUserPath());
        url = sb.toString();
        config.setUrl(url);
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    public void gotoRemitInfoWeb(BaseActivity context) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        config.setTitle(context.getString(R.string.string_recharge_remit_pay));
        // Fixed address with the current language as a path segment and the platform name last.
        config.setUrl("http://m.mobile-portal.example/meachsetting/bank/index/" + App.getCurrentLanguage() + "/android");
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    public void gotoChargeInfo(BaseActivity context, int type) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        // Starts at the TYPE_PAYPAL page, so a type outside 0 to 3 still opens that page.
        String url = "http://m.mobile-portal.example/meachsetting/paypal";
        switch (type) {
            case TYPE_PAYPAL:
                url = "http://m.mobile-portal.example/meachsetting/paypal";
                break;
            case TYPE_BANK:
                url = "http://m.mobile-portal.example/meachsetting/billpay";
                break;
            case TYPE_OTHER:
                url = "http://m.mobile-portal.example/meachsetting/otherpay";
                break;
            case TYPE_TAOBAO:
                url = "http://m.mobile-portal.example/meachsetting/taobao";
                break;
        }
        config.setUrl(url);
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    public void gotoEventWeb(BaseActivity context, String url, String title) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        // The title is set only when non-empty.
        if (!TextUtils.isEmpty(title)) {
            config.setTitle(title);
        }
        config.setUrl(url);
        // Headers go with the config: a generated packet id, username, token, language, platform,
        // and the version without its leading V. App.myAccount must be set.
        Map<String, String> header = new HashMap<String, String>();
        header.put("id", PackactIdGenerator.getPackactIdGenerator().getPackactId(10));
        header.put("username", App.myAccount.getUsername());
        header.put("token", App.myAccount.getToken());
        header.put("language", App.getCurrentLanguage());
        header.put("os", "android");
        header.put("version", "V5.5.7".substring(1));
        config.setHeaders(header);
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }

    public void gotoCoverGodnessWeb(BaseActivity context, String path) {
        Intent intent = new Intent();
        WebPageConfig config = new WebPageConfig();
        intent.setClass(context, WebViewActivity.class);
        String coveractUrl = App.serverInfo.getCoveractUrl();
        // Adds one slash only when coveractUrl lacks one: base "a" with path "p" gives a/p, and
        // base "a/" also gives a/p. A slash at the start of path is kept, and coveractUrl must be
        // non-null.
        String url = !coveractUrl.endsWith("/") ? coveractUrl + "/" + path : coveractUrl + path;
        config.setUrl(url);
        intent.putExtra("config", config);
        context.startMyActivity(intent);
    }
}
