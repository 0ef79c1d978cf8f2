/*
 * Builds what the share features show and send: the share targets for the app's area version, the
 * share text and picture for a share type, home page links, URL suffixes for a target, and saved
 * bitmaps. Every method is static, and most read resources and settings through App, so App.ctx
 * and the App fields they use must be set before the call. The SHARE_TO_* values identify targets
 * across these methods and the share classes.
 */
package com.elvavan.cnmeach.module.weiboshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.calnovan.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

public final class WeiboShareUtil {

    /**
     * Target ids passed around as shareTo. Menu items carry one, getUrl maps some of them to a URL
     * suffix, and TencentShare reports SHARE_TO_TENCENT on failure.
     */
    public static final int SHARE_TO_FACEBOOK = 0;
    public static final int SHARE_TO_TWITTER = 1;
    public static final int SHARE_TO_SINA = 2;
    public static final int SHARE_TO_TENCENT = 3;
    public static final int SHARE_TO_WEIXIN = 4;
    public static final int SHARE_TO_WEIXIN_PENGYOUQUAN = 5;
    public static final int SHARE_TO_TENCENT_FRIEND = 11;

    /**
     * Menu entry that pairs a label with its target id; the fixed serialVersionUID keeps
     * serialized entries readable while the fields stay the same.
     */
    public static class WeiboShareMenuItem implements Serializable {
        private static final long serialVersionUID = -5100334339162166789L;
        public String menuText = "";
        public int shareTo = -1;

        public WeiboShareMenuItem(String menuText, int shareTo) {
            this.menuText = menuText;
            this.shareTo = shareTo;
        }
    }

    /**
     * 根据版本配置读取默认的分享菜单列表
     */
    public static ArrayList<WeiboShareMenuItem> getDefaultShareMenuItem(Context ctx) {
        // A new list is built on each call, so callers may change it freely.
        ArrayList<WeiboShareMenuItem> itemList = new ArrayList<WeiboShareMenuItem>();
        // Area version 1 gets Sina, Tencent and WeChat, plus WeChat moments when
        // App.isNewInvateTask is set. Versions 0 and 2, and any other value, get Facebook and
        // Twitter.
        switch (App.areaVersion) {
            case 1: {
                // 中国版
                itemList.add(new WeiboShareMenuItem(ctx
                        .getString(R.string.string_weibo_share_sina),
                        SHARE_TO_SINA));
                itemList.add(new WeiboShareMenuItem(ctx
                        .getString(R.string.string_weibo_share_tencent),
                        SHARE_TO_TENCENT));
                itemList.add(new WeiboShareMenuItem(ctx
                        .getString(R.string.share_weixin), SHARE_TO_WEIXIN));
                if (App.isNewInvateTask) {
                    itemList.add(new WeiboShareMenuItem(ctx
                            .getString(R.string.share_weixin_friends), SHARE_TO_WEIXIN_PENGYOUQUAN));
                }
                break;
            }
            case 0:
            case 2:
            default: {
                // 国际版
                itemList.add(new WeiboShareMenuItem(ctx
                        .getString(R.string.string_weibo_share_facebook),
                        SHARE_TO_FACEBOOK));
                itemList.add(new WeiboShareMenuItem(ctx
                        .getString(R.string.string_weibo_share_twitter),
                        SHARE_TO_TWITTER));
                break;
            }
        }
        return itemList;
    }

    /**
     * 创建分享图
     */
    public static Bitmap createShareImage() {
        // Delegates to ShareImageBuilder and adds nothing of its own.
        return ShareImageBuilder.createShareBitmap();
    }

    /**
     * 读取我的主页url
     */
    public static String getMyHomePageUrl() {
        // The id comes from the current user's vcard; an empty id yields an empty string rather
        // than the bare prefix.
        String userName = App.myVcard.getIdFromJid();
        if (StringUtil.isEmpty(userName))
            return "";
        String userNameB64encode = "";
        try {
            // The id's UTF-8 bytes are Base64-encoded and appended to the home page prefix. Java
            // always supports UTF-8, so the catch is not expected to run, and an empty encoding
            // still returns an empty string.
            userNameB64encode = Base64.encode(userName.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (StringUtil.isEmpty(userNameB64encode)) {
            return "";
        }
        return App.mVersionConfig.MY_HOME_PAGE_URL_PREFIX + userNameB64encode;
    }

    /**
     * 读取用户主页url
     */
    public static String getUserHomePageUrl(String username) {
        // Works like getMyHomePageUrl but for the given name, with the same
        // MY_HOME_PAGE_URL_PREFIX; an empty name gives an empty string.
        if (StringUtil.isEmpty(username))
            return "";
        String userNameB64encode = "";
        try {
            userNameB64encode = Base64.encode(username.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (StringUtil.isEmpty(userNameB64encode)) {
            return "";
        }
        return App.mVersionConfig.MY_HOME_PAGE_URL_PREFIX + userNameB64encode;
    }

    /**
     * 读取默认logo图片地址
     */
    public static String getMeachLogoImageUrl() {
        // Also the fallback picture that shareToQZone uses when no image URL is set.
        return App.ctx.getResources().getString(R.string.string_weibo_share_meach_img_url);
    }

    public static String getUrl(int shareTo) {
        String url = "";
        // Only three targets get a suffix: Twitter and WeChat moments both read the tencent URL
        // resource, and WeChat reads the sina one. Every other target, including
        // SHARE_TO_TENCENT_FRIEND, gets an empty string.
        switch (shareTo) {
            case SHARE_TO_TWITTER:
                url = App.ctx.getResources().getString(R.string.string_weibo_share_tencent_url);
                break;
            case SHARE_TO_WEIXIN://微信消息
                url = App.ctx.getResources().getString(R.string.string_weibo_share_sina_url);
                break;
            case SHARE_TO_WEIXIN_PENGYOUQUAN://微信朋友圈
                url = App.ctx.getResources().getString(R.string.string_weibo_share_tencent_url);
                break;
            case SHARE_TO_TENCENT_FRIEND:
            default:
                break;
        }
        return url;
    }

    /**
     * 拼装url
     */
    public static String appendUrl(String url, int shareTo) {
        // For a target without a suffix, the url comes back unchanged; for example, appendUrl(u,
        // SHARE_TO_SINA) returns u.
        return url + getUrl(shareTo);
    }

    public static String getShareTextWithParam(int shareTo,
                                               ShareContentParam param) {
        String shareText = "";
        // The share type picks the text source. Types 7, 10, 12 and 13, and any other unlisted
        // value, give an empty string, while type 8 with an unknown magic type gives null.
        switch (param.mShareType) {
            case 1:
                shareText = WeiboShareUtil.getShareUseText(shareTo);
                break;
            case 2:
                shareText = WeiboShareUtil.getShareWinningGoldText(shareTo,
                        param.mSex, param.mGold);
                break;
            case 3:
                shareText = WeiboShareUtil.getShareWinningVipText(shareTo,
                        param.mSex);
                break;
            case 4:
                shareText = WeiboShareUtil.getShareSoundText(shareTo,
                        param.mScore);
                break;
            case 5:
                shareText = WeiboShareUtil.getSharePraiseText(shareTo,
                        param.mPraise);
                break;
            case 6:
                shareText = WeiboShareUtil.getShareVipText(shareTo, param.mNick);
                break;
            case 8:
                shareText = WeiboShareUtil
                        .getShareMagicTypeText(param.mShareMagicType);
                break;
            case 9:
                // Type 9 shares a home page. The own page uses a fixed string; another user's page
                // fills the format with the nick and a he or she pronoun chosen by isMale.
                if (param.isMyHomePage) {
                    shareText = App.ctx
                            .getString(R.string.string_share_my_home_page);
                } else {
                    String format = App.ctx.getString(
                            R.string.string_share_user_home_page);
                    String pronoun = param.isMale ? App.ctx.getString(R.string.string_he)
                            : App.ctx.getString(R.string.string_she);
                    shareText = String.format(format, param.mNick, pronoun);
                }
                break;
            case 11:
                // Invite text set on App takes priority; when it is empty, the bundled invite
                // message is used.
                shareText = TextUtils.isEmpty(App.inviteText) ? App.ctx
                        .getString(R.string.string_invite_message)
                        : App.inviteText;
                break;
            case 14:
                // Type 14 passes the caller's own text through unchanged.
                shareText = param.shareContent;
                break;
            default:
                break;
        }
        return shareText;
    }

    public static String getShareImageWithParam(Context context, int shareTo,
                                                ShareContentParam param) {
        String imagePath = "";
        // Types 1, 9 and 11 use the local image at App.SHARE_IMAGE_SAVE_PATH. Every other type,
        // including unknown ones, gets the logo image URL resource.
        switch (param.mShareType) {
            case 11:
                imagePath = App.SHARE_IMAGE_SAVE_PATH;
                break;
            case 4:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
            case 5:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
            case 6:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
            case 9:
                imagePath = App.SHARE_IMAGE_SAVE_PATH;
                break;
            case 1:
                imagePath = App.SHARE_IMAGE_SAVE_PATH;
                break;
            case 8:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
            case 2:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
            case 3:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
            default:
                imagePath = context
                        .getString(R.string.string_weibo_share_meach_img_url);
                break;
        }

        return imagePath;
    }

    private static String getShareMagicTypeText(int type) {
        String shareUseText = null;

        // Magic types 1 to 6 each map to one resource string; any other value returns null, which
        // getShareTextWithParam passes on.
        switch (type) {
            case 1:
                shareUseText = App.ctx.getResources().getString(
                        R.string.string_share_like_you);
                break;
            case 2:
                shareUseText = App.ctx.getResources().getString(
                        R.string.string_share_love_you);
                break;
            case 3:
                shareUseText = App.ctx.getResources().getString(
                        R.string.string_share_happy_birthday);
                break;
            case 4:
                shareUseText = App.ctx.getResources().getString(
                        R.string.string_share_festival);
                break;
            case 5:
                shareUseText = App.ctx.getResources().getString(
                        R.string.string_share_beat);
                break;
            case 6:
                shareUseText = App.ctx.getResources().getString(
                        R.string.string_share_zha_xiaoren);
                break;
            default:
                break;
        }
        return shareUseText;
    }

    public static String getShareUseText(int shareTo) {
        String shareUseText = null;
        // A time-seeded Random picks one of three texts. nextInt(2000) gives 0 to 1999, and % 3
        // reduces that to 0, 1 or 2; for example, 1001 % 3 = 2 selects text3. The default branch
        // is never reached.
        Random rand = new Random(System.currentTimeMillis());
        int type = rand.nextInt(2000) % 3;
        switch (type) {
            case 0:
                shareUseText = App.ctx
                        .getResources()
                        .getString(R.string.string_weibo_share_use_text1);
                break;
            case 1:
                shareUseText = App.ctx
                        .getResources()
                        .getString(R.string.string_weibo_share_use_text2);
                break;
            case 2:
            default:
                shareUseText = App.ctx
                        .getResources()
                        .getString(R.string.string_weibo_share_use_text3);
                break;
        }

        return shareUseText;
    }

    public static String getShareWinningGoldText(int shareTo, String sex,
                                                 String gold) {
        String shareWinningText = null;

        // Only the exact string "male" picks the male wording; null or any other value uses the
        // female wording. The text is part1, then the gold amount, the gold word and part2; for
        // example, gold "100" sits between part1 and the gold word.
        if (sex != null && sex.equals("male")) {
            shareWinningText = App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_male_part1)
                    + gold
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_gold)
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_male_part2);
        } else {
            shareWinningText = App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_female_part1)
                    + gold
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_gold)
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_female_part2);
        }
        return shareWinningText;
    }

    public static String getShareWinningVipText(int shareTo, String sex) {
        String shareWinningText = null;

        // Uses the same sex rule and layout as the gold text, with the VIP word in place of the
        // amount and the gold word.
        if (sex != null && sex.equals("male")) {
            shareWinningText = App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_male_part1)
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_vip)
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_male_part2);
        } else {
            shareWinningText = App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_female_part1)
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_vip)
                    + App.ctx.getResources().getString(
                    R.string.string_weibo_share_lottery_text_female_part2);
        }
        return shareWinningText;
    }

    public static String getShareSoundText(int shareTo, int score) {
        // The score is inserted as decimal digits between the two sound text parts; for example,
        // 95 gives text1 + "95" + text2.
        return App.ctx.getResources().getString(
                R.string.string_weibo_share_sound_text1)
                + score
                + App.ctx.getResources().getString(
                R.string.string_weibo_share_sound_text2);
    }

    public static String getSharePraiseText(int shareTo, String praise) {
        // The praise is wrapped in double quotes before the praise suffix; string concatenation
        // writes a null praise as the word null.
        return "\"" + praise + "\""
                + App.ctx.getResources().getString(R.string.string_weibo_share_praise_text);
    }

    public static String getShareVipText(int shareTo, String nick) {
        // The congratulations string, the nick and the VIP suffix are joined with no separators.
        return App.ctx.getResources().getString(
                R.string.congratulations)
                + nick
                + App.ctx.getResources().getString(
                R.string.string_weibo_share_vip_text);
    }

    /**
     * 保存bitmap到文件系统
     */
    public static boolean saveBitmap(String filePath, Bitmap bitmap) {
        // An empty path or a null bitmap returns false without touching the file system.
        if (StringUtil.isEmpty(filePath) || (bitmap == null))
            return false;

        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            // Any existing file is deleted first so that createNewFile can succeed; if creation
            // still fails, the method returns false.
            if (file.exists())
                file.delete();

            // A path with no parent directory makes parentDir null here.
            File parentDir = file.getParentFile();
            if (!parentDir.exists())
                parentDir.mkdirs();

            if (!file.createNewFile())
                return false;

            fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality of 100; a false result from
            // compress falls through to the final return false.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                return true;
            }
        } catch (IOException e) {
            // An IOException from creating or writing the file is logged, and the method ends with
            // false.
            e.printStackTrace();
        } finally {
            // A return inside finally replaces any earlier return, so a failed close turns a true
            // result into false.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // 关闭失败时一律视为保存失败
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Reports the outcome of the three-argument saveBitmap; onSaveSucceeded receives the file's
     * absolute path.
     */
    public interface ShareCallback {
        public void onSaveSucceeded(String path);

        public void onSaveFailed();
    }

    /**
     * 保存bitmap到文件系统并回调结果
     */
    public static boolean saveBitmap(String filePath, Bitmap bitmap,
                                     ShareCallback callback) {
        // An empty path or a null bitmap returns false without calling the callback.
        if (StringUtil.isEmpty(filePath) || (bitmap == null))
            return false;

        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (file.exists())
                file.delete();

            File parentDir = file.getParentFile();
            if (!parentDir.exists())
                parentDir.mkdirs();

            // Failing to create the file reports onSaveFailed before returning false.
            if (!file.createNewFile()) {
                if (callback != null)
                    callback.onSaveFailed();

                return false;
            }

            fos = new FileOutputStream(file);
            // Writes JPEG at quality 80, unlike the PNG of the two-argument version. Success
            // reports the absolute path and returns true; a false from compress returns false
            // without any callback.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                fos.flush();
                if (callback != null)
                    callback.onSaveSucceeded(file.getAbsolutePath());

                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException reports onSaveFailed, and the method ends with false.
            if (callback != null)
                callback.onSaveFailed();
        } finally {
            if (fos != null) {
                try {
                    // A failed close also reports onSaveFailed, even after onSaveSucceeded has
                    // fired, and the return in finally makes the result false.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onSaveFailed();
                    // 关闭失败时一律视为保存失败
                    return false;
                }
            }
        }

        return false;
    }

}
