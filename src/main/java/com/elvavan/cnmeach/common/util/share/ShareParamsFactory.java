/*
 * Supplies the text, titles and links that ShareDialogHelper and the click listeners put into
 * ShareParams. The TYPE_ codes name where a share starts; they choose the branch in getContentText
 * and, for the homepage, the kind of link. The text comes from App.ctx string resources. Homepage
 * text depends on whether the user matches App.myVcard, and task text is picked at random from
 * three strings.
 */
package com.elvavan.cnmeach.common.util.share;

import android.content.Context;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.Random;

public class ShareParamsFactory {
    /**
     * Codes run from 1 to 9. The listeners compare against TYPE_SHARE_FROM_HOMEPAGE to pick a home
     * page link, and shareToPlatform switches on 2 to 5.
     */
    public static final int TYPE_SHARE_FROM_HOMEPAGE = 1;
    public static final int TYPE_SHARE_FROM_TASK = 2;
    public static final int TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_BIRTHDAY = 3;
    public static final int TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LIKE = 4;
    public static final int TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LOVE = 5;
    public static final int TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_ZHA_REN = 6;
    public static final int TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_BEAT = 7;
    public static final int TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_FESTIVAL = 8;
    public static final int TYPE_SHARE_FROM_MARRIAGE_CERTIFICATE = 9;

    /**
     * Returns an empty string for any type not listed; obj is read as a User only for the homepage
     * type.
     */
    public static String getContentText(Context context, int type, Object obj){
        String txt = "";
        switch (type) {
            case TYPE_SHARE_FROM_HOMEPAGE:
                User u = (User) obj;
                // Dereferences u before the null checks below, so a null obj for the homepage
                // type throws here rather than being skipped.
                if(App.myVcard.getJid().equals(u.getJid())){
                    txt = App.ctx.getString(R.string.string_share_my_home_page);
                    if(u!=null){
                        // The pronoun is the he string unless sex is exactly "female"; empty or
                        // null sex also gives he.
                        String pronoun = App.ctx.getString(R.string.string_he);
                        if(!TextUtils.isEmpty(u.getSex())&&u.getSex().equals("female"))
                            pronoun = App.ctx.getString(R.string.string_she);
                        // The template is filled in order, first with the nick and then with the
                        // pronoun.
                        txt = String.format(txt, u.getNick(), pronoun);
                    }

                }else{
                    txt = App.ctx.getString(R.string.string_share_user_home_page);
                    if(obj!=null){
                        String pronoun = App.ctx.getString(R.string.string_he);
                        if(!TextUtils.isEmpty(u.getSex())&&u.getSex().equals("female"))
                            pronoun = App.ctx.getString(R.string.string_she);
                        txt = String.format(txt, u.getNick(), pronoun);
                    }

                }
                break;
            case TYPE_SHARE_FROM_TASK:
                txt = getShareUseText();
                break;
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_BEAT:
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_BIRTHDAY:
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LIKE:
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LOVE:
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_ZHA_REN:
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_FESTIVAL:
                // All six plaza magic types use one lookup that returns the string for that type.
                txt = getPlazaMagicText(type);
                break;
            case TYPE_SHARE_FROM_MARRIAGE_CERTIFICATE:
                txt = getShareMarriageCertificateText();
                break;
        }

        return txt;
    }

    /**
     * Returns null for a type without a case, though getContentText calls it only with the six
     * plaza types.
     */
    private static String getPlazaMagicText(int type){
        String content = null;
        switch (type){
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_BEAT:
                content = App.ctx.getResources().getString(R.string.string_share_beat);
                break;
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_BIRTHDAY:
                content = App.ctx.getResources().getString(R.string.string_share_happy_birthday);
                break;
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_HAPPY_FESTIVAL:
                content = App.ctx.getResources().getString(R.string.string_share_festival);
                break;
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LIKE:
                content = App.ctx.getResources().getString(R.string.string_share_like_you);
                break;
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_LOVE:
                content = App.ctx.getResources().getString(R.string.string_share_love_you);
                break;
            case TYPE_SHARE_FROM_PLAZA_MAGIC_TYPE_ZHA_REN:
                content = App.ctx.getResources().getString(R.string.string_share_zha_xiaoren);
                break;
        }

        return content;
    }

    /**
     * Only the homepage type builds a link, and it casts obj to User; every other type returns an
     * empty string. A jid that yields no user id falls back to the fixed site URL.
     */
    public static String getShareUrl(int type,Object obj){
        String url = "";
        switch (type){
            case TYPE_SHARE_FROM_HOMEPAGE:
                String uid = ArrayUtil.jidToUserId(((User) obj).getJid());
                if(!TextUtils.isEmpty(uid))
                    url = WeiboShareUtil.getUserHomePageUrl(uid);
                else
                    url = "http://www.share-site.example";

                break;
        }
        return url;
    }

    public static String getDuimainSiteUrl(){
        return "http://www.share-site.example";
    }

    public static String getTitle(Context context){
        return  context.getString(R.string.app_name);
    }

    public static String getWechatDescription(Context context){
        return context.getString(R.string.string_weixin_share_content);
    }

    /**
     * Same logic as the homepage branch of getShareUrl, but starting from a jid. A user id from
     * ArrayUtil.jidToUserId gives that user's page URL, and an empty or null one gives the fixed
     * site URL.
     */
    public static String getShareHomePageUrl(String jid){
        String txt = "";
        String uid = ArrayUtil.jidToUserId(jid);
        if(!TextUtils.isEmpty(uid))
            txt = WeiboShareUtil.getUserHomePageUrl(uid);
        else
            txt = "http://www.share-site.example";

        return txt;
    }

    public static String getShareImageUrl(){
        return "http://www.share-site.example/img/share.jpg";
    }



    public static String getShareUseText(){
        String text = "";
        // Each call makes a new Random seeded from the clock. nextInt(2000) gives 0 to 1999, and
        // %3 maps these to 0, 1 or 2, which occur for 667, 667 and 666 values. For example, 1000 %
        // 3 = 1 picks the second text, and default catches only 2.
        int selectIndex = new Random(System.currentTimeMillis()).nextInt(2000)%3;
        switch (selectIndex){
            case 0:
                text = App.ctx.getResources().getString(R.string.string_weibo_share_use_text1);
                break;
            case 1:
                text = App.ctx.getResources().getString(R.string.string_weibo_share_use_text2);
                break;
            default:
                text = App.ctx.getResources().getString(R.string.string_weibo_share_use_text3);
                break;
        }
        return text;
    }

    public static String getShareMarriageCertificateText(){
        return  App.ctx.getResources().getString(R.string.string_weibo_share_marriage_certificate);
    }

}
