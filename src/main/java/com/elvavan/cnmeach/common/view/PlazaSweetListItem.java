/*
 * Renders one plaza feed entry inside a LinearLayout. A constructor inflates
 * R.layout.plaza_tweet_item into the item and caches its child views in fields. One of the two
 * showSweet overloads then binds a Tweet: it resets every per-entry view and picks badges, avatar
 * overlays, a colored HTML body, game images and audio controls from the tweet's fields. Because
 * one item instance is rebound to different tweets, each step first clears what an earlier tweet
 * may have left. Audio state is shared through static members of PlazaFragment (curTweet,
 * curTweetItem, audioTime and its state queries), and the do* methods change the play controls
 * only when this item's tweet id matches curTweet. User actions leave the item as messages
 * dispatched on mHandler, as a broadcast, or through listener objects built with a reference to
 * this item.
 */
package com.elvavan.cnmeach.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.PlazaSendFlowerAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.ChatMsgUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.skill.SkillBow;
import com.elvavan.cnmeach.common.view.skill.SkillGun;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.Tweet;

import java.util.ArrayList;

import net.dalrira.FlowerInfo;
import net.dalrira.TweetGame;
import net.dalrira.TweetTruewords;
import net.calnovan.TalreraService;

public class PlazaSweetListItem extends LinearLayout implements ImageWorkerManager.WorkerCallback {
    /**
     * Hex value without '#'. It is used only in contains checks on a color pulled out of the body
     * markup, while COLOR is the same value with '#' so Color.parseColor accepts it. The NIGHT
     * pair below splits the night-mode value the same way.
     */
    public static final String BASE_COLOR = "303030";
    public static final String COLOR = "#303030";
    public static final String NIGHT_BASE_COLOR = "b6b5b5";
    public static final String NIGHT_COLOR = "#b6b5b5";

    private final String TAG = "PlazaSweetListItem";

    /**
     * Also cast to Activity for runOnUiThread in doStartPlay, updateTimeDuration and iwCallback.
     * The item must therefore be built with an Activity context, or those casts throw
     * ClassCastException.
     */
    Context context;
    /**
     * Receives the messages this item dispatches (22, 23 and messageCode304), and is handed to
     * MyURLSpan's link routing and to the flower adapter. It stays null until setHandler is
     * called, and the dispatching methods use it without a null check.
     */
    public Handler mHandler;
    /**
     * The tweet currently bound, set by either showSweet overload. It is read by the playback
     * methods, hashCode, equals through hashCode, and the listener objects that are given this
     * item.
     */
    public Tweet mTweet;
    public Tweet mFlowerTweet;
    public RelativeLayout ava_ll;
    public LinearLayout tweet_ll;
    public NetworkedCacheableImageView tweet_avater;
    public NetworkedCacheableImageView tweet_right_avater;
    public AnimOgle animOgle;
    public AnimOgleStart animOgleStart;
    public AnimOgleWave animOgleWave;
    public AnimOgleFlower animOgleFlower;
    ImageView saddleIcon;
    public LayoutInflater layoutinflater;
    public ImageView tweet_vauthed;
    public ImageView tweet_vip;
    public TextView tweet_top;
    public TextView tweet_name;
    public TextView tweet_time;
    public TextView tweet_body;
    public TextView tweet_title;
    public TextView tweet_magic;
    public TextView audio_len;
    public ImageView carLogo;

    public ImageButton voice_intro_buttom;
    public ImageView loading;
    /**
     * Must always be the drawable currently installed as loading's background. Whenever
     * loading.setBackgroundResource swaps the background, the code re-reads getBackground();
     * otherwise start and stop would drive a drawable that is no longer shown.
     */
    AnimationDrawable loadingAnimation;
    public TextView vistor;

    private ImageView topNewIcon;
    public LinearLayout audio_layout;
    public RelativeLayout sender_flower_layout;
    private TextView flowerCount;
    private ImageView hotIcon;
    public RelativeLayout sender_heart_layout;
    private TextView heartCount;
    private TextView audioPlayCount;
    private ImageView heartIcon;
    private ImageView avatarBg;
    private TextView maoxianText;
    private ImageView sexIcon;
    private ImageView godHeartIcon;
    private TextView godText;

    private boolean nightMode;
    public LinearLayout click_ll, play_back_layout;
    public ImageView tweet_halloffame;
    public ImageView tweet_body_game;

    /**
     * Starting values only: each constructor and retsetView replace all three with the matching
     * plaza_item_* dimension resources, read in pixels.
     */
    int titleAddWidth = 70;
    int honorAddWidth = 20;
    int topOrMagicAddWidth = 40;

    /**
     * Built once per item with a reference to it. It is passed to every Html.fromHtml call in
     * setHtmlText, where it resolves img tags in tweet bodies.
     */
    private Html.ImageGetter imageGetter = new PlazaImageGetter(this);
    private MyURLSpan urlSpan;
    public int position;
    /**
     * When true, a rebind that finds this tweet currently playing also shows the loading
     * indicator. It starts as false.
     */
    boolean showLoadingOnPlay = false;

    private PopupWindow popupWindow;
    private TextView addAnimation;
    private TextView audioGuide;

    public SkillBow skill_bow;
    public SkillGun skill_gun;

    /**
     * sendPlayMessage tags its message with messageCode304. The other codes this class dispatches,
     * 22 and 23, are written inline.
     */
    private final int messageCode300 = 300;
    private final int messageCode301 = 301;
    private final int messageCode302 = 302;
    private final int messageCode303 = 303;
    private final int messageCode304 = 304;

    /**
     * Stands in for each URLSpan that Html.fromHtml creates. Link taps then go through
     * InnerGotoManager in the app's current activity instead of the platform's default URL
     * handling, and link text is drawn in #009fe8.
     */
    private class MyURLSpan extends ClickableSpan {
        public String mUrl;

        MyURLSpan(String mUrl) {
            this.mUrl = mUrl;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calling super first keeps the underline ClickableSpan applies by default; only the
            // color is then overridden.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#009fe8"));
        }

        @Override
        public void onClick(View widget) {
            // An empty URL, such as the one in the placeholder span the constructors build, turns
            // the tap into a no-op.
            if (!StringUtil.isEmpty(mUrl)) {
                // The activity is looked up through ActivityManager when the link is pressed
                // rather than taken from context. Navigation therefore starts from whichever
                // activity is in front at tap time, with mHandler and the "app" argument passed
                // along.
                BaseActivity currentActivity = ActivityManager.getActivityManager()
                        .getCurrentActivity();
                InnerGotoManager.getInstance().gotoInner(currentActivity, mHandler,
                        mUrl, "app", false);
            }

        }
    }

    /**
     * Used when the item is created in code with a caller-supplied inflater. Apart from where the
     * inflater comes from, it performs the same lookups as the XML constructor below.
     */
    public PlazaSweetListItem(Context context, LayoutInflater inflate) {
        super(context);
        this.context = context;
        layoutinflater = inflate;
        // Inflating with this item as root attaches the layout's views to it, which is why the
        // findViewById calls that follow can find them.
        layoutinflater.inflate(R.layout.plaza_tweet_item, this);
        titleAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_title_add_width);
        honorAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_honor_add_width);
        topOrMagicAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_top_or_magic_add_width);
        ava_ll = (RelativeLayout) findViewById(R.id.ava_ll);
        tweet_ll = (LinearLayout) findViewById(R.id.tweet_ll);
        tweet_avater = (NetworkedCacheableImageView) findViewById(R.id.tweet_avater);
        tweet_right_avater = (NetworkedCacheableImageView) findViewById(R.id.tweet_right_avater);
        animOgle = (AnimOgle) findViewById(R.id.anim_ogle);
        animOgleStart = (AnimOgleStart) findViewById(R.id.anim_ogle_start);
        animOgleWave = (AnimOgleWave) findViewById(R.id.anim_ogle_wave);
        animOgleFlower = (AnimOgleFlower) findViewById(R.id.anim_ogle_flower);
        tweet_name = (TextView) findViewById(R.id.tweet_name);
        tweet_vauthed = (ImageView) findViewById(R.id.tweet_vauthed);
        tweet_vip = (ImageView) findViewById(R.id.tweet_vip);
        tweet_top = (TextView) findViewById(R.id.tweet_top);
        tweet_time = (TextView) findViewById(R.id.tweet_time);
        tweet_body = (TextView) findViewById(R.id.tweet_body);
        tweet_title = (TextView) findViewById(R.id.tweet_title);
        tweet_magic = (TextView) findViewById(R.id.tweet_magic);
        click_ll = (LinearLayout) findViewById(R.id.click_ll);
        tweet_halloffame = (ImageView) findViewById(R.id.tweet_halloffame);
        play_back_layout = (LinearLayout) findViewById(R.id.play_back_layout);
        tweet_body_game = (ImageView) findViewById(R.id.tweet_body_game);
        audio_layout = (LinearLayout) findViewById(R.id.audio_layout);
        audio_len = (TextView) findViewById(R.id.audio_len);
        voice_intro_buttom = (ImageButton) findViewById(R.id.voice_intro_buttom);
        loading = (ImageView) findViewById(R.id.loading);
        // The cast requires the layout to give the loading view an AnimationDrawable background,
        // or it throws ClassCastException. The playback methods later swap this background and
        // re-read the reference.
        loadingAnimation = (AnimationDrawable) loading.getBackground();
        vistor = (TextView) findViewById(R.id.vistor);
        topNewIcon = (ImageView) findViewById(R.id.tweet_top_new);
        sender_flower_layout = (RelativeLayout) findViewById(R.id.sender_flower_layout);
        flowerCount = (TextView) findViewById(R.id.flower_count);
        hotIcon = (ImageView) findViewById(R.id.hot_icon);
        sender_heart_layout = (RelativeLayout) findViewById(R.id.sender_heart_layout);
        heartCount = (TextView) findViewById(R.id.heart_count);
        audioPlayCount = (TextView) findViewById(R.id.audio_play_count);
        heartIcon = (ImageView) findViewById(R.id.heart);

        addAnimation = (TextView) findViewById(R.id.add_animation);
        audioGuide = (TextView) findViewById(R.id.audio_guide);
        avatarBg = (ImageView) findViewById(R.id.tweet_avater_bg);
        maoxianText = (TextView) findViewById(R.id.maoxian_txt);
        saddleIcon = (ImageView) findViewById(R.id.saddle);
        sexIcon = (ImageView) findViewById(R.id.iv_sex);
        godHeartIcon = (ImageView) findViewById(R.id.iv_god_heart);
        godText = (TextView) findViewById(R.id.tv_god);
        carLogo = (ImageView) findViewById(R.id.iv_car_logo);
        // Placeholder span with an empty URL, so tapping it does nothing. setHtmlText builds a
        // fresh MyURLSpan for each link it finds.
        urlSpan = new MyURLSpan("");
        // 技能加载
        skill_bow = (SkillBow) findViewById(R.id.skill_bow);
        skill_gun = (SkillGun) findViewById(R.id.skill_gun);
    }

    /**
     * Constructor used by layout inflation with attributes. It obtains the inflater from the
     * context's LAYOUT_INFLATER_SERVICE. The order of its lookups differs from the code
     * constructor, but every lookup only reads the already inflated tree, so the result is the
     * same.
     */
    public PlazaSweetListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutinflater.inflate(R.layout.plaza_tweet_item, this);
        urlSpan = new MyURLSpan("");
        titleAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_title_add_width);
        honorAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_honor_add_width);
        topOrMagicAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_top_or_magic_add_width);
        saddleIcon = (ImageView) findViewById(R.id.saddle);
        ava_ll = (RelativeLayout) findViewById(R.id.ava_ll);
        tweet_ll = (LinearLayout) findViewById(R.id.tweet_ll);
        tweet_avater = (NetworkedCacheableImageView) findViewById(R.id.tweet_avater);
        tweet_right_avater = (NetworkedCacheableImageView) findViewById(R.id.tweet_right_avater);
        animOgle = (AnimOgle) findViewById(R.id.anim_ogle);
        animOgleStart = (AnimOgleStart) findViewById(R.id.anim_ogle_start);
        animOgleWave = (AnimOgleWave) findViewById(R.id.anim_ogle_wave);
        animOgleFlower = (AnimOgleFlower) findViewById(R.id.anim_ogle_flower);
        tweet_name = (TextView) findViewById(R.id.tweet_name);
        tweet_vauthed = (ImageView) findViewById(R.id.tweet_vauthed);
        tweet_vip = (ImageView) findViewById(R.id.tweet_vip);
        tweet_top = (TextView) findViewById(R.id.tweet_top);
        tweet_time = (TextView) findViewById(R.id.tweet_time);
        tweet_body = (TextView) findViewById(R.id.tweet_body);
        tweet_title = (TextView) findViewById(R.id.tweet_title);
        tweet_magic = (TextView) findViewById(R.id.tweet_magic);
        click_ll = (LinearLayout) findViewById(R.id.click_ll);
        tweet_halloffame = (ImageView) findViewById(R.id.tweet_halloffame);
        play_back_layout = (LinearLayout) findViewById(R.id.play_back_layout);
        tweet_body_game = (ImageView) findViewById(R.id.tweet_body_game);

        audio_layout = (LinearLayout) findViewById(R.id.audio_layout);
        audio_len = (TextView) findViewById(R.id.audio_len);
        voice_intro_buttom = (ImageButton) findViewById(R.id.voice_intro_buttom);
        loading = (ImageView) findViewById(R.id.loading);
        loadingAnimation = (AnimationDrawable) loading.getBackground();
        vistor = (TextView) findViewById(R.id.vistor);
        topNewIcon = (ImageView) findViewById(R.id.tweet_top_new);

        sender_flower_layout = (RelativeLayout) findViewById(R.id.sender_flower_layout);
        flowerCount = (TextView) findViewById(R.id.flower_count);
        hotIcon = (ImageView) findViewById(R.id.hot_icon);
        sender_heart_layout = (RelativeLayout) findViewById(R.id.sender_heart_layout);
        heartCount = (TextView) findViewById(R.id.heart_count);
        audioPlayCount = (TextView) findViewById(R.id.audio_play_count);
        heartIcon = (ImageView) findViewById(R.id.heart);
        addAnimation = (TextView) findViewById(R.id.add_animation);
        audioGuide = (TextView) findViewById(R.id.audio_guide);
        avatarBg = (ImageView) findViewById(R.id.tweet_avater_bg);
        maoxianText = (TextView) findViewById(R.id.maoxian_txt);
        sexIcon = (ImageView) findViewById(R.id.iv_sex);
        godHeartIcon = (ImageView) findViewById(R.id.iv_god_heart);
        godText = (TextView) findViewById(R.id.tv_god);
        carLogo = (ImageView) findViewById(R.id.iv_car_logo);
        // 技能加载
        skill_bow = (SkillBow) findViewById(R.id.skill_bow);
        skill_gun = (SkillGun) findViewById(R.id.skill_gun);
    }

    /**
     * Must be called before the item dispatches anything. dispatchTweetMessage, showFlowerPopup
     * and sendPlayMessage all call mHandler directly.
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Takes effect on the next showSweet call; views already bound are not recolored. The flag
     * decides whether the nick uses color or color2, and which attribute of the body's color
     * markup is read.
     */
    public void setNight(boolean night) {
        nightMode = night;
    }

    /**
     * Puts every cached view back into a neutral state, so a recycled item shows nothing from its
     * previous tweet. Texts are emptied, images set to resource 0 (no drawable), view animations
     * cleared and both skill views stopped. Each view is null-checked because clear() may have
     * dropped the reference. The dimension reads at the top still need context, so the method
     * expects clear() not to have run.
     */
    public void retsetView() {
        urlSpan = new MyURLSpan("");
        titleAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_title_add_width);
        honorAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_honor_add_width);
        topOrMagicAddWidth = context.getResources().getDimensionPixelSize(R.dimen.plaza_item_top_or_magic_add_width);
        if (ava_ll != null) {
            ava_ll.setVisibility(View.VISIBLE);
        }
        if (tweet_ll != null) {
            tweet_ll.setVisibility(View.VISIBLE);
        }
        if (tweet_avater != null) {
            tweet_avater.setVisibility(View.VISIBLE);
            // Resource 0 removes the drawable, so the previous sender's avatar is not visible
            // while the next one loads.
            tweet_avater.setImageResource(0);
        }
        if (tweet_right_avater != null) {
            tweet_right_avater.setVisibility(View.GONE);
        }
        if (animOgle != null) {
            animOgle.setVisibility(View.GONE);
            animOgle.clearAnimation();
        }
        if (animOgleStart != null) {
            animOgleStart.setVisibility(View.GONE);
            animOgleStart.clearAnimation();
        }
        if (animOgleWave != null) {
            animOgleWave.setVisibility(View.GONE);
            animOgleWave.clearAnimation();
        }
        if (animOgleFlower != null) {
            animOgleFlower.setVisibility(View.GONE);
            animOgleFlower.clearAnimation();
        }
        if (skill_bow != null) {
            skill_bow.setVisibility(View.GONE);
            // stop() ends a running shot. showSweet restarts one only for skill 100 or 101, and
            // only while it is not already shooting.
            skill_bow.stop();
        }
        if (skill_gun != null) {
            skill_gun.setVisibility(View.GONE);
            skill_gun.stop();
        }
        if (tweet_name != null) {
            tweet_name.setVisibility(View.VISIBLE);
            tweet_name.setText("");
        }
        if (tweet_vauthed != null) {
            tweet_vauthed.setVisibility(View.GONE);

        }
        if (tweet_vip != null) {
            tweet_vip.setVisibility(View.GONE);

        }
        if (tweet_top != null) {
            tweet_top.setVisibility(View.GONE);

        }
        if (tweet_time != null) {
            tweet_time.setVisibility(View.VISIBLE);

        }
        if (tweet_body != null) {
            tweet_body.setVisibility(View.GONE);

        }
        if (saddleIcon != null) {
            saddleIcon.setVisibility(View.GONE);

        }
        if (topNewIcon != null) {
            topNewIcon.setVisibility(View.VISIBLE);
        }

        if (audio_layout != null) {

            audio_layout.setVisibility(View.VISIBLE);

        }
        if (audio_len != null) {
            audio_len.setVisibility(View.VISIBLE);
        }
        if (voice_intro_buttom != null) {
            voice_intro_buttom.setVisibility(View.VISIBLE);
        }

        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (vistor != null) {
            vistor.setVisibility(View.GONE);
        }

        if (sender_flower_layout != null) {
            sender_flower_layout.setVisibility(View.VISIBLE);
        }

        if (hotIcon != null) {
            hotIcon.setVisibility(View.GONE);
        }
        if (sender_heart_layout != null) {
            sender_heart_layout.setVisibility(View.VISIBLE);
        }
        if (audioPlayCount != null) {
            audioPlayCount.setVisibility(View.VISIBLE);
            audioPlayCount.setText("");
        }
        if (addAnimation != null) {
            addAnimation.setVisibility(View.GONE);
        }
        if (audioGuide != null) {
            audioGuide.setVisibility(View.GONE);
        }

        if (avatarBg != null) {
            // INVISIBLE keeps the avatar background's space in the layout. showSweet later sets it
            // GONE, and then VISIBLE for wedding posts and for idCard 1 or 2.
            avatarBg.setVisibility(View.INVISIBLE);
        }
        if (maoxianText != null) {
            maoxianText.setVisibility(View.GONE);
        }
        if (sexIcon != null) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(0);
        }
        if (godHeartIcon != null) {
            godHeartIcon.setVisibility(View.VISIBLE);
            godHeartIcon.setImageResource(0);
        }
        if (godText != null) {
            godText.setVisibility(View.VISIBLE);
            godText.setText("");
        }
        if (carLogo != null) {
            carLogo.setVisibility(View.VISIBLE);
            carLogo.setImageResource(0);
        }
    }

    /**
     * Drops this item's references to the listed views, the inflater and the context; the views
     * themselves stay children of the layout. The bind and playback methods read these fields
     * without checks, so they expect this not to have run.
     */
    public void clear() {
        animOgle = null;
        animOgleStart = null;
        animOgleWave = null;
        animOgleFlower = null;
        tweet_avater = null;
        tweet_right_avater = null;
        tweet_name = null;
        tweet_vauthed = null;
        tweet_vip = null;
        tweet_top = null;
        tweet_time = null;
        tweet_body = null;
        tweet_ll = null;
        tweet_halloffame = null;
        layoutinflater = null;
        context = null;
        sexIcon = null;
    }

    /**
     * Turns the stored id into a file id through App.getBareFileId and loads it. An empty id
     * leaves whatever image the view already shows, which is why the system-message branch sets
     * plaza_system_img first.
     */
    private void loadAvatar(NetworkedCacheableImageView avater, String usernameMd5) {
        if (!StringUtil.isEmpty(usernameMd5)) {
            avater.loadImage(App.getBareFileId(usernameMd5), false, 100F, "PlazaFragment");
        }
    }

    /**
     * Binds a tweet in a fixed order. It handles the identity label and badges, then avatar and
     * skill overlays, then nick, title and badges for user posts. After that come the nick color,
     * subtype and wedding actions, time, and the HTML body with its color. Game images follow,
     * then either audio controls or long-press behavior, and finally the car logo. Later steps can
     * override earlier ones; for example, a game or an audio clip hides the body that was just
     * shown. A null tweet leaves the item untouched.
     */
    public void showSweet(Context context, Tweet mTweet) {

        if (mTweet != null) {
            // Reset first: vistor, the god label and the long-press listeners are set by several
            // branches below. A recycled item would otherwise keep the previous tweet's badge or
            // long-press handler.
            vistor.setVisibility(View.GONE);
            vistor.setBackgroundResource(0);
            godText.setText("");
            godHeartIcon.setBackgroundResource(0);
            godText.setBackgroundResource(0);
            tweet_ll.setOnLongClickListener(null);
            tweet_body.setOnLongClickListener(null);
            this.mTweet = mTweet;
            vistor.setBackgroundResource(0);
            vistor.setText("");

            // A non-empty identify string becomes the label text. identifyColor is hex without
            // '#', so "ff8800" becomes "#ff8800", and an empty value uses #6cd3d9. If parsing
            // throws, the catch runs after the text is set but before the label is made visible,
            // so the label stays hidden.
            if (!TextUtils.isEmpty(this.mTweet.getIdentify())) {
                try {
                    vistor.setText(this.mTweet.getIdentify());
                    if (!TextUtils.isEmpty(this.mTweet.getIdentifyColor())) {
                        vistor.setTextColor(Color.parseColor("#" + this.mTweet.getIdentifyColor()));
                    } else {
                        vistor.setTextColor(Color.parseColor("#6cd3d9"));
                    }
                    vistor.setVisibility(View.VISIBLE);
                    vistor.setBackgroundResource(0);
                    vistor.setPadding(0, 15, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Long-press handling through longClickListener applies only when the viewer's own
                // organization id equals PlazaFragment.allOrgId and
                // TalreraService.instance.myOrganization reports getMyorg() as 1 or 2. Both
                // tweet_ll and tweet_body then get that listener instead of none.
                if (App.myVcard.getOrganization() != null && App.myVcard.getOrganization().getId().equals(PlazaFragment.allOrgId) && TalreraService.instance.myOrganization != null) {
                    if (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) {
                        setOnLongClickListener(tweet_ll);
                        setOnLongClickListener(tweet_body);
                    }
                }
            } else {
                vistor.setText("");
            }
            avatarBg.setVisibility(View.GONE);
            // A wedding post takes precedence over the idCard badges. With a marryId, the badge
            // depends only on actor: "wife" picks one drawable and any other non-empty actor the
            // other. An empty actor shows no badge and leaves the avatar background hidden.
            if (!TextUtils.isEmpty(mTweet.getMarryId())) {
                if (!TextUtils.isEmpty(mTweet.getActor())) {
                    if (mTweet.getActor().equals("wife")) {
                        vistor.setBackgroundResource(R.drawable.jiehun_xinniang_biaoqian);
                    } else {
                        vistor.setBackgroundResource(R.drawable.jiehun_xinlang_biaoqian);
                    }
                    vistor.setVisibility(View.VISIBLE);
                    avatarBg.setVisibility(View.VISIBLE);
                }
            } else {
                // idCard 1 and 2 show one of two badges together with the avatar background.
                // idCard 4 shows a third badge, clears any identify text so only the badge image
                // shows, and repeats the organization and role check for the long-press listener.
                // Other values leave vistor as set above.
                if (mTweet.getIdCard() == 1) {
                    vistor.setBackgroundResource(R.drawable.society_plaza_icon_bangzhu);
                    vistor.setVisibility(View.VISIBLE);
                    avatarBg.setVisibility(View.VISIBLE);
                } else if (mTweet.getIdCard() == 2) {
                    vistor.setBackgroundResource(R.drawable.society_plaza_icon_fubangzhu);
                    vistor.setVisibility(View.VISIBLE);
                    avatarBg.setVisibility(View.VISIBLE);
                } else if (mTweet.getIdCard() == 4) {
                    vistor.setBackgroundResource(R.drawable.society_plaza_icon_guest);
                    vistor.setVisibility(View.VISIBLE);
                    vistor.setText("");
                    if (App.myVcard.getOrganization() != null && App.myVcard.getOrganization().getId().equals(PlazaFragment.allOrgId) && TalreraService.instance.myOrganization != null) {
                        if (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) {
                            setOnLongClickListener(tweet_ll);
                            setOnLongClickListener(tweet_body);
                        }
                    }

                }
            }

            // Hide every overlay and stop its animation before choosing a skill, because a
            // recycled item may still be running the previous tweet's effect. The null checks
            // cover the fields clear() can null.
            tweet_right_avater.setVisibility(View.GONE);
            if (animOgle != null) {
                animOgle.setVisibility(View.GONE);
                animOgle.clearAnimation();
            }
            if (animOgleStart != null) {
                animOgleStart.setVisibility(View.GONE);
                animOgleStart.clearAnimation();
            }
            if (animOgleWave != null) {
                animOgleWave.setVisibility(View.GONE);
                animOgleWave.clearAnimation();
            }
            if (animOgleFlower != null) {
                animOgleFlower.setVisibility(View.GONE);
                animOgleFlower.clearAnimation();
            }
            if (skill_bow != null) {
                skill_bow.setVisibility(View.GONE);
                skill_bow.stop();
            }
            if (skill_gun != null) {
                skill_gun.setVisibility(View.GONE);
                skill_gun.stop();
            }
            // Type "0" takes the user-post path and any other type the system path below.
            // getType() must be non-null, because equals is called on it.
            if (mTweet.getType().equals("0")) {
                // 非系统消息
                String url = mTweet.getAvatar();
                tweet_avater.setImageResource(0);
                // Skill "2" replaces the sender's avatar with skill_favicon_01 in the next block,
                // so its normal avatar load is skipped here. Every other case loads the avatar
                // URL, or yuanliangwo when the URL is empty.
                if (mTweet.getSkill() != null) {
                    if (!("2").equals(mTweet.getSkill().getSkid())) {
                        if (!TextUtils.isEmpty(url)) {
                            tweet_avater.loadImage(App.getBareFileId(url), false, 100F, "PlazaFragment");
                        } else {
                            tweet_avater.setImageResource(R.drawable.yuanliangwo);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        tweet_avater.loadImage(App.getBareFileId(url), false, 100F, "PlazaFragment");
                    } else {
                        tweet_avater.setImageResource(R.drawable.yuanliangwo);
                    }
                }
                // Skills 1, 8, 9, 10, 100 and 101 show the skill sender's avatar (getFromavatar)
                // on the right, each with its own overlay animation. Skill "2" only swaps the left
                // avatar, and any other id adds nothing.
                if (mTweet.getSkill() != null) {
                    if ("1".equals(mTweet.getSkill().getSkid())) {
                        tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                        if (animOgle != null) {
                            animOgle.setVisibility(View.VISIBLE); // 调动画
                            animOgle.startHeartAnimations();
                        }
                        // 加载右边头像
                        tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                    } else if ("2".equals(mTweet.getSkill().getSkid())) {
                        tweet_avater.setImageResource(R.drawable.skill_favicon_01);
                    } else if ("8".equals(mTweet.getSkill().getSkid())) {
                        tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                        if (animOgleStart != null) {
                            animOgleStart.setVisibility(View.VISIBLE); // 调动画
                            animOgleStart.startStartAnimations();
                        }
                        // 加载右边头像
                        tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                    } else if ("9".equals(mTweet.getSkill().getSkid())) {
                        tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                        if (animOgleWave != null) {
                            animOgleWave.setVisibility(View.VISIBLE); // 调动画
                            animOgleWave.startWaveAnimations();
                        }
                        // 加载右边头像
                        tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                    } else if ("10".equals(mTweet.getSkill().getSkid())) {
                        tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                        if (animOgleFlower != null) {
                            animOgleFlower.setVisibility(View.VISIBLE); // 调动画
                            animOgleFlower.startFlowerAnimations();
                        }
                        // 加载右边头像
                        tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                    } else if ("100".equals(mTweet.getSkill().getSkid())) {
                        tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                        if (skill_bow != null) {
                            skill_bow.setVisibility(View.VISIBLE); // 调动画
                            // shoot() is called only when no shot is running, so rebinding the
                            // same item during a shot does not restart it.
                            if (!skill_bow.isShooting()) {
                                skill_bow.shoot();
                            }
                        }
                        // 加载右边头像
                        tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                    } else if ("101".equals(mTweet.getSkill().getSkid())) {
                        tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                        if (skill_gun != null) {
                            skill_gun.setVisibility(View.VISIBLE); // 调动画
                            if (!skill_gun.isShooting()) {
                                skill_gun.shoot();
                            }
                        }
                        // 加载右边头像
                        tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                    }
                }
                // Listeners are created again on every bind, so they carry the tweet now shown
                // rather than one bound earlier to this recycled item.
                tweet_avater.setOnClickListener(new PlazaAvatarClickListener(this, context, mTweet));
                DataUtils.setNickMaxWidth(tweet_name,0);
                tweet_name.setText(mTweet.getNick());
                // A blank sex value hides the icon. Otherwise the background is first cleared and
                // then set to the small drawable GenderUtils picks for that value.
                if (StringUtil.isBlank(mTweet.getSex())) {
                    sexIcon.setVisibility(View.GONE);
                } else {
                    sexIcon.setVisibility(View.VISIBLE);
                    sexIcon.setBackgroundResource(0);
                    sexIcon.setBackgroundResource(GenderUtils.getSmallGenderIconRes(mTweet.getSex()));
                }
                godText.setText("");
                godHeartIcon.setBackgroundResource(0);
                godText.setBackgroundResource(0);
                tweet_name.setOnClickListener(new TweetMsg11AltClickListener(this, mTweet));

                // A non-empty title shows on the honour background. Any non-empty titlecolor
                // switches the text to the fixed #ffe2bf; the titlecolor value itself is not read.
                // Without a title, the organization name shows only when group is empty. Its text
                // is gold on the first-rank background when orgrank is "1", and white otherwise.
                if (!StringUtil.isEmpty(mTweet.getTitle())) {
                    tweet_title.setText(mTweet.getTitle().trim());
                    if (!StringUtil.isEmpty(mTweet.getTitlecolor())) {
                        tweet_title.setTextColor(Color.parseColor("#ffe2bf"));
                    }
                    tweet_title.setBackgroundResource(R.drawable.plaza_square_honourbg);
                    tweet_title.setVisibility(View.VISIBLE);
                } else {
                    if (StringUtil.isEmpty(mTweet.getGroup())) {
                        if (!StringUtil.isEmpty(mTweet.getOrgname())) {
                            tweet_title.setVisibility(View.VISIBLE);
                            tweet_title.setText(mTweet.getOrgname().trim());
                            tweet_title.setBackgroundResource(R.drawable.plaza_personal_icon_group_bg);
                            if (!StringUtil.isEmpty(mTweet.getOrgrank()) && mTweet.getOrgrank().equals("1")) {
                                tweet_title.setTextColor(Color.parseColor("#fbd835"));
                                tweet_title.setBackgroundResource(R.drawable.personal_icon_group_first_bg);
                            } else {
                                tweet_title.setTextColor(Color.WHITE);
                            }
                        } else {
                            tweet_title.setVisibility(View.GONE);
                        }
                    } else {
                        tweet_title.setVisibility(View.GONE);
                    }

                }
                ava_ll.setOnClickListener(new TweetMsg11GiftClickListener(this, mTweet));
                // An empty or "0" vip hides the badge. "1", "2" and "3" pick three different
                // badges, and any other number falls back to the first. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException, which this method does not catch.
                if (!StringUtil.isEmpty(mTweet.getVip())) {
                    if (mTweet.getVip().equals("0")) {
                        tweet_vip.setVisibility(View.GONE);
                    } else {
                        tweet_vip.setVisibility(View.VISIBLE);
                        int vipType = Integer.parseInt(mTweet.getVip());
                        if (vipType == 1) {
                            tweet_vip.setBackgroundResource(R.drawable.honor_vip1_a);
                        } else if (vipType == 2) {
                            tweet_vip.setBackgroundResource(R.drawable.honor_vip2_a);
                        } else if (vipType == 3) {
                            tweet_vip.setBackgroundResource(R.drawable.honor_vip3_a);
                        } else { // 默认就是1
                            tweet_vip.setBackgroundResource(R.drawable.honor_vip1_a);
                        }
                    }
                } else {
                    tweet_vip.setVisibility(View.GONE);
                }

                // Any non-empty vauthed value other than "0" shows the verified mark; empty or "0"
                // hides it.
                if (!StringUtil.isEmpty(mTweet.getVauthed())) {
                    if (mTweet.getVauthed().equals("0")) {
                        tweet_vauthed.setVisibility(View.GONE);
                    } else {
                        tweet_vauthed.setVisibility(View.VISIBLE);
                    }
                } else {
                    tweet_vauthed.setVisibility(View.GONE);

                }
                // The image is cleared first so a recycled item keeps no old badge. Level 1 shows
                // the 3head icon and level 3 the 1head icon, so the numbering runs opposite to the
                // drawable names. Any other level makes the icon INVISIBLE, which keeps its space.
                tweet_halloffame.setImageResource(0);
                switch (mTweet.getFamouslevel()) {
                    case 1:
                        tweet_halloffame.setVisibility(View.VISIBLE);
                        tweet_halloffame.setImageResource(R.drawable.icon_celebrity_3head_small);
                        break;
                    case 2:
                        tweet_halloffame.setVisibility(View.VISIBLE);
                        tweet_halloffame.setImageResource(R.drawable.icon_celebrity_2head_small);
                        break;
                    case 3:
                        tweet_halloffame.setVisibility(View.VISIBLE);
                        tweet_halloffame.setImageResource(R.drawable.icon_celebrity_1head_small);
                        break;
                    default:
                        tweet_halloffame.setVisibility(View.INVISIBLE);

                }

            } else {

                // System messages: the placeholder image is set before loadAvatar because
                // loadAvatar does nothing for an empty id. All three click listeners are removed,
                // so a recycled item does not react with the previous sender's data.
                tweet_right_avater.setVisibility(View.GONE);
                animOgle.setVisibility(View.GONE);
                animOgleStart.setVisibility(View.GONE);
                animOgleWave.setVisibility(View.GONE);
                animOgleFlower.setVisibility(View.GONE);
                tweet_halloffame.setImageResource(0);
                tweet_avater.setImageResource(R.drawable.plaza_system_img);
                if (mTweet.getAvatar() != null && mTweet.getAvatar().length() > 0) {
                    loadAvatar(tweet_avater, mTweet.getAvatar());
                } else {
                    tweet_avater.setImageResource(R.drawable.plaza_system_img);
                }

                tweet_name.setText(mTweet.getNick());
                sexIcon.setVisibility(View.GONE);
                tweet_vauthed.setVisibility(View.GONE);
                tweet_vip.setVisibility(View.GONE);
                tweet_title.setText("");
                tweet_title.setVisibility(View.GONE);
                ava_ll.setOnClickListener(null);
                tweet_avater.setOnClickListener(null);
                tweet_name.setOnClickListener(null);
            }
            // Night mode reads color and day mode reads color2. A value with a leading '#' is
            // parsed as is; otherwise '#' is prepended, so "ff0000" and "#ff0000" both give red.
            // An invalid value makes Color.parseColor throw IllegalArgumentException, which is not
            // caught in this overload.
            if (nightMode) {
                if (!StringUtil.isEmpty(mTweet.getColor())) {
                    if (mTweet.getColor().substring(0, 1).equals("#")) {
                        tweet_name.setTextColor(Color.parseColor(mTweet.getColor()
                        ));
                    } else {
                        tweet_name.setTextColor(Color.parseColor("#" + mTweet.getColor()));
                    }
                } else {
                    tweet_name.setTextColor(context.getResources()
                            .getColor(R.color.plaza_nick_night_color));

                }
            } else {
                if (!StringUtil.isEmpty(mTweet.getColor2())) {

                    if (mTweet.getColor2().substring(0, 1).equals("#")) {
                        tweet_name.setTextColor(Color.parseColor(mTweet.getColor2()));
                    } else {
                        tweet_name.setTextColor(Color.parseColor("#" + mTweet.getColor2()));
                    }
                } else {
                    tweet_name.setTextColor(context.getResources().getColor(R.color.tweet_default));
                }
            }

            // Hide the top icons, the action row and the audio views, and drop their listeners.
            // The subtype, wedding and audio checks below turn on only what this tweet needs.
            tweet_top.setVisibility(View.GONE);
            topNewIcon.setVisibility(View.GONE);

            tweet_magic.setVisibility(View.GONE);
            play_back_layout.setVisibility(View.GONE);
            click_ll.setOnClickListener(null);

            audio_layout.setVisibility(View.GONE);
            audio_layout.setOnClickListener(null);
            flowerCount.setVisibility(View.GONE);

            // Subtype "2" shows the magic action and the play-back row, each with its listener.
            // Subtype "1" puts plaza_icon_super on topNewIcon. The audio branch later overwrites
            // that background with the mic icon, so an audio post shows the mic even with subtype
            // "1".
            if (!StringUtil.isEmpty(mTweet.getSubtype())) {
                if (mTweet.getSubtype().equals("2")) {
                    play_back_layout.setVisibility(View.VISIBLE);
                    tweet_magic.setVisibility(View.VISIBLE);
                    tweet_magic.setOnClickListener(new TweetMsg21BlockClickListener(this, mTweet));

                    click_ll.setOnClickListener(new TweetMsg21HideClickListener(this, mTweet));
                } else if (mTweet.getSubtype().equals("1")) {
                    topNewIcon.setVisibility(View.VISIBLE);
                    topNewIcon.setBackgroundResource(R.drawable.plaza_icon_super);

                }
            }
            // Runs after the subtype check. For a wedding post, the wedding label and the
            // wedding-hall listeners therefore replace any subtype "2" listeners on tweet_magic
            // and click_ll.
            if (!TextUtils.isEmpty(this.mTweet.getMarryId())) {
                play_back_layout.setVisibility(View.VISIBLE);
                tweet_magic.setVisibility(View.VISIBLE);
                tweet_magic.setText("进入婚礼");
                tweet_magic.setOnClickListener(new SweetWeddingHallClickListener(this, context));
                click_ll.setOnClickListener(new SweetWeddingHallRepeatClickListener(this, context));
            }
            // time holds seconds; multiplying by 1000 gives milliseconds for DateUtils.formatTime,
            // so "90" becomes 90000. A non-numeric value throws NumberFormatException from
            // Long.parseLong.
            if (!StringUtil.isEmpty(mTweet.getTime())) {
                tweet_time.setVisibility(View.VISIBLE);
                long mills = Long.parseLong(mTweet.getTime()) * 1000;
                tweet_time.setText(DateUtils.formatTime(mills));
            } else {
                tweet_time.setVisibility(View.GONE);
            }

            // A non-empty body is shown as HTML. When the tweet carries truewords whose defenser
            // is the viewer, matched by full jid or by the id taken from it, a link is appended.
            // setHtmlText turns that link into a MyURLSpan, so tapping it goes through
            // InnerGotoManager.
            if (!StringUtil.isEmpty(mTweet.getBody())) {
                tweet_body.setVisibility(View.VISIBLE);
                StringBuilder builder = null;
                String body = mTweet.getBody();
                TweetTruewords truewords = mTweet.getTweetTruewords();
                if (truewords != null && !StringUtil.isEmpty(truewords.getDefenser())) {
                    if (truewords.getDefenser().equals(App.myVcard.getJid())
                            || truewords.getDefenser().equals(App.myVcard.getIdFromJid())) {
                        builder = new StringBuilder();
                        builder.append("<a href='").append("app://")
                                .append("truewords").append("ぁ")
                                .append(truewords.getLongParam()).append("ぁ")
                                .append(mTweet.getId()).append("'>")
                                .append(context.getString(R.string.string_plaza_item_add_to_answer_q))
                                .append("</a>");
                    }

                }
                if (builder != null) {
                    body += builder.toString();
                }

                // The text color is read from the body's own markup because setHtmlText keeps only
                // link and image spans. Night mode reads the first attribute. For <font
                // color='#ff0000' color2='#00aa00'>, "color='" starts at 6, its value at 13, and
                // "' color2='" at 20, giving "#ff0000". If that fails, the double-quoted color="
                // form up to the first "> is tried.
                String bodyColor = COLOR;
                if (nightMode) {
                    bodyColor = NIGHT_COLOR;

                    int startPos = body.indexOf("color='");
                    int endPos = body.indexOf("' color2='");
                    if (startPos + 7 < endPos) {
                        bodyColor = body.substring(startPos + 7, endPos);
                    } else {
                        startPos = body.indexOf("color=\"");
                        endPos = body.indexOf("\">");
                        if (startPos + 7 < endPos) {
                            bodyColor = body.substring(startPos + 7, endPos);
                        }
                    }
                    // A value containing NIGHT_BASE_COLOR without '#' gets one, and "white"
                    // becomes NIGHT_COLOR. Anything Color.parseColor rejects is looked up by name
                    // through getColorResId, so "orange" gives R.color.tweet_orange. An empty
                    // extract uses NIGHT_COLOR.
                    if (!StringUtil.isEmpty(bodyColor)) {
                        if (bodyColor.contains(NIGHT_BASE_COLOR) && !bodyColor.startsWith("#")) {
                            bodyColor = "#" + bodyColor;
                        }
                        if (bodyColor.equals("white")) {
                            bodyColor = NIGHT_COLOR;
                        }
                        try {
                            tweet_body.setTextColor(Color.parseColor(bodyColor));
                        } catch (Exception e) {
                            tweet_body.setTextColor(context.getResources()
                                    .getColor(getColorResId(bodyColor)));
                        }
                    } else {
                        tweet_body.setTextColor(Color.parseColor(NIGHT_COLOR));
                    }

                } else {

                    // Day mode prefers color2. In the same example, "color2='" starts at 22, its
                    // value at 30, and "'>" sits at 37, giving "#00aa00". A body without color2
                    // reads color up to the first "'>" instead, again with a double-quoted
                    // fallback.
                    if (body.contains("color2='") || body.contains("color2=\"")) {
                        int startPos2 = body.indexOf("color2='");
                        int endPos2 = body.indexOf("'>");
                        if (startPos2 + 8 < endPos2) {
                            bodyColor = body.substring(startPos2 + 8, endPos2);
                        } else {
                            startPos2 = body.indexOf("color2=\"");
                            endPos2 = body.indexOf("\">");
                            if (startPos2 + 8 < endPos2) {
                                bodyColor = body.substring(startPos2 + 8, endPos2);
                            }
                        }
                    } else {
                        int startPos = body.indexOf("color='");
                        int endPos = body.indexOf("'>");

                        if (startPos + 7 < endPos) {
                            bodyColor = body.substring(startPos + 7, endPos);
                        } else {
                            startPos = body.indexOf("color=\"");
                            endPos = body.indexOf("\">");
                            if (startPos + 7 < endPos) {
                                bodyColor = body.substring(startPos + 7, endPos);
                            }
                        }
                    }
                    // Same normalization as the night branch, but against BASE_COLOR and COLOR:
                    // "303030" becomes "#303030", "white" becomes COLOR, and names that fail to
                    // parse go through getColorResId.
                    if (!StringUtil.isEmpty(bodyColor)) {
                        if (bodyColor.contains(BASE_COLOR) && !bodyColor.startsWith("#")) {
                            bodyColor = "#" + bodyColor;
                        }
                        if (bodyColor.equals("white")) {
                            bodyColor = COLOR;
                        }
                        try {
                            tweet_body.setTextColor(Color.parseColor(bodyColor));
                        } catch (Exception e) {
                            tweet_body.setTextColor(context.getResources()
                                    .getColor(getColorResId(bodyColor)));
                        }
                    } else {
                        tweet_body.setTextColor(Color.parseColor(COLOR));
                    }

                }
                tweet_body.setText("");
                setHtmlText(tweet_body, body);
            } else {
                tweet_body.setVisibility(View.GONE);
            }
            // A game tweet replaces the body with an image that ChatMsgUtil picks from its type
            // and arg1, both passed as strings. A result of -1 means no match, and the image view
            // then keeps whatever drawable it already had.
            TweetGame game = mTweet.getTweetGame();
            maoxianText.setVisibility(View.GONE);

            if (game != null) {
                tweet_body.setVisibility(View.GONE);
                tweet_body_game.setVisibility(View.VISIBLE);
                int res = ChatMsgUtil.getGamePropRidByIdAndVal("" + game.getType(),
                        "" + game.getArg1());
                if (res != -1)
                    tweet_body_game.setImageResource(res);
            } else {
                tweet_body_game.setVisibility(View.GONE);
            }

            // maoXianGame type 4 shows the turntable image in place of the body and renders the
            // body into maoxianText, using the same color extraction as tweet_body. Other types
            // change nothing here, and maoxianText stays hidden.
            if (mTweet.maoXianGame != null) {
                if (mTweet.maoXianGame.getType() == 4) {
                    tweet_body.setVisibility(View.GONE);
                    tweet_body_game.setVisibility(View.VISIBLE);
                    tweet_body_game.setImageResource(R.drawable.chat_game_turntable);

                    if (!StringUtil.isEmpty(mTweet.getBody())) {
                        maoxianText.setVisibility(View.VISIBLE);
                        String body = mTweet.getBody();
                        String bodyColor = COLOR;
                        if (nightMode) {

                            bodyColor = NIGHT_COLOR;

                            int startPos = body.indexOf("color='");
                            int endPos = body.indexOf("' color2='");
                            if (startPos + 7 < endPos) {
                                bodyColor = body.substring(startPos + 7, endPos);
                            } else {
                                startPos = body.indexOf("color=\"");
                                endPos = body.indexOf("\">");
                                if (startPos + 7 < endPos) {
                                    bodyColor = body.substring(startPos + 7, endPos);
                                }
                            }
                            if (!StringUtil.isEmpty(bodyColor)) {
                                if (bodyColor.contains(NIGHT_BASE_COLOR)
                                        && !bodyColor.startsWith("#")) {
                                    bodyColor = "#" + bodyColor;
                                }
                                if (bodyColor.equals("white")) {
                                    bodyColor = NIGHT_COLOR;
                                }
                                try {
                                    maoxianText.setTextColor(Color
                                            .parseColor(bodyColor));
                                } catch (Exception e) {
                                    maoxianText.setTextColor(context.getResources()
                                            .getColor(getColorResId(bodyColor)));
                                }
                            } else {
                                maoxianText.setTextColor(Color.parseColor(NIGHT_COLOR));
                            }

                        } else {

                            if (body.contains("color2='") || body.contains("color2=\"")) {
                                int startPos2 = body.indexOf("color2='");
                                int endPos2 = body.indexOf("'>");
                                if (startPos2 + 8 < endPos2) {
                                    bodyColor = body.substring(startPos2 + 8, endPos2);
                                } else {
                                    startPos2 = body.indexOf("color2=\"");
                                    endPos2 = body.indexOf("\">");
                                    if (startPos2 + 8 < endPos2) {
                                        bodyColor = body.substring(startPos2 + 8, endPos2);
                                    }
                                }
                            } else {
                                int startPos = body.indexOf("color='");
                                int endPos = body.indexOf("'>");

                                if (startPos + 7 < endPos) {
                                    bodyColor = body.substring(startPos + 7, endPos);
                                } else {
                                    startPos = body.indexOf("color=\"");
                                    endPos = body.indexOf("\">");
                                    if (startPos + 7 < endPos) {
                                        bodyColor = body.substring(startPos + 7, endPos);
                                    }
                                }
                            }
                            if (!StringUtil.isEmpty(bodyColor)) {
                                if (bodyColor.contains(BASE_COLOR) && !bodyColor.startsWith("#")) {
                                    bodyColor = "#" + bodyColor;
                                }
                                if (bodyColor.equals("white")) {
                                    bodyColor = COLOR;
                                }
                                try {
                                    maoxianText.setTextColor(Color
                                            .parseColor(bodyColor));
                                } catch (Exception e) {
                                    maoxianText.setTextColor(context.getResources()
                                            .getColor(getColorResId(bodyColor)));
                                }
                            } else {
                                maoxianText.setTextColor(Color.parseColor(COLOR));
                            }

                        }
                        maoxianText.setText("");
                        setHtmlText(maoxianText, body);
                    } else {
                        maoxianText.setVisibility(View.GONE);
                    }

                }
            }

            hotIcon.setVisibility(View.GONE);
            if (mTweet.getHot() == 1) {
                hotIcon.setVisibility(View.VISIBLE);
            }
            // A post counts as audio only when both audioUrl and audioLen are non-empty. The
            // length is parsed with 0 as fallback and formatted by TimeUtil. The tweet is stored
            // as the tag of the audio and flower layouts, so showFlowerPopup and their listeners
            // can read it back from the view.
            if (!TextUtils.isEmpty(mTweet.getAudioUrl())
                    && !TextUtils.isEmpty(mTweet.getAudioLen())) {
                topNewIcon.setBackgroundResource(R.drawable.plaza_icon_mic);
                topNewIcon.setVisibility(View.VISIBLE);
                tweet_body.setVisibility(View.GONE);
                long len = NumberParseUtil.parseLongWithFallback(mTweet.getAudioLen(), 0);
                audio_len.setText(TimeUtil.formatAudioDuration(len));
                audio_layout.setVisibility(View.VISIBLE);

                App.setAudioBubble(audio_layout, mTweet.bubble);

                audio_layout.setTag(mTweet);

                // Stop the old animation, reinstall the loading animation resource and re-read its
                // drawable. A recycled item then starts from a stopped, hidden spinner with a
                // matching loadingAnimation.
                loadingAnimation.stop();
                voice_intro_buttom.setVisibility(View.VISIBLE);
                loading.setBackgroundResource(R.anim.audio_load_animotion);
                loading.setVisibility(View.GONE);
                loadingAnimation = (AnimationDrawable) loading.getBackground();
                sender_flower_layout.setTag(mTweet);
                sender_flower_layout.setVisibility(View.VISIBLE);
                flowerCount.setVisibility(View.VISIBLE);
                flowerCount.setText("");
                // A missing flower count shows as "0"; otherwise the string is shown as given.
                if (mTweet.getFlowers() == null) {
                    flowerCount.setText("0");
                } else {
                    flowerCount.setText(mTweet.getFlowers());
                }
                setPlayButtonBackground(R.drawable.plaza_icon_sonic_3);

                // Playback state lives in PlazaFragment. When this tweet's audio URL matches
                // curTweet's, this item becomes curTweetItem, so later playback callbacks reach
                // the view now showing that tweet. The controls then copy the current state:
                // playing, downloading, paused (both playing and paused restore audioTime), or
                // stopped. curTweet's audio URL must be non-null here.
                if (PlazaFragment.curTweetItem != null && PlazaFragment.curTweet != null) {
                    if (PlazaFragment.curTweet.getAudioUrl().equals(mTweet.getAudioUrl())) {
                        PlazaFragment.curTweetItem = this;
                        if (PlazaFragment.isPlaying()) {
                            if (this.showLoadingOnPlay) {
                                loading.setVisibility(View.VISIBLE);
                            }
                            audio_len.setText(PlazaFragment.audioTime);
                            doStartPlay();
                        } else if (PlazaFragment.isDownloading()) {
                            doDownload();
                        } else if (PlazaFragment.isPause()) {
                            audio_len.setText(PlazaFragment.audioTime);
                            doPause();
                        } else {
                            doStop();
                        }
                    } else {
                        // A different URL resets the controls through doStop, which changes them
                        // only when this tweet's id equals curTweet's.
                        doStop();
                    }
                }
                audio_layout.setOnClickListener(new SweetAudioPlayPositionClickListener(this, mTweet));

                // The poster sees a different flower listener than other viewers. getUsername()
                // must be non-null, because equals is called on it.
                if (mTweet.getUsername().equals(App.myVcard.getJid())) {
                    sender_flower_layout.setOnClickListener(new SweetTagRepeatClickListener(this));
                } else {
                    sender_flower_layout.setOnClickListener(new PlazaSweetAvatarClickListener(this));
                }
                sender_heart_layout.setOnClickListener(new PlazaSweetActionClickListener(this));

                sender_heart_layout.setVisibility(View.VISIBLE);
                heartIcon.setVisibility(View.VISIBLE);
                audioPlayCount.setVisibility(View.VISIBLE);
                heartCount.setText(mTweet.getHeartCount());
                // The play-count template is filled with the raw getPlayCount() value;
                // showPlayCount later increments it locally.
                String playCount = App.ctx.getString(R.string.string_plaza_audio_play_count);
                playCount = String.format(playCount, mTweet.getPlayCount());
                audioPlayCount.setText(playCount);

            } else {
                // Without audio, the flower, heart and play-count views are hidden and only
                // tweet_body gets a long-press handler. Posts with idCard 4 or 5 get
                // longClickListener for viewers whose organization matches allOrgId with role 1 or
                // 2. Every other case gets copyLongClickListener.
                audio_layout.setVisibility(View.GONE);
                sender_flower_layout.setVisibility(View.GONE);
                audioPlayCount.setVisibility(View.GONE);
                sender_heart_layout.setVisibility(View.GONE);

                if (mTweet.getIdCard() == 4 || mTweet.getIdCard() == 5) {
                    // 游客，不能commect
                    if (App.myVcard.getOrganization() != null && App.myVcard.getOrganization().getId().equals(PlazaFragment.allOrgId) && TalreraService.instance.myOrganization != null) {
                        if (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) {
                            // 可以执行删除操作
                            setOnLongClickListener(tweet_body);
                        } else {
                            // 游客
                            setCopyLongClickListener(tweet_body);
                        }

                    } else {
                        // 非会员游客
                        setCopyLongClickListener(tweet_body);
                    }
                } else {
                    setCopyLongClickListener(tweet_body);
                }

            }
            // A non-empty saddle value is passed to CarLogoUtils to load the car logo; otherwise
            // the logo is hidden so a recycled item shows none.
            if (mTweet != null) {
                if (!TextUtils.isEmpty(mTweet.getSaddle())) {
                    carLogo.setVisibility(View.VISIBLE);
                    CarLogoUtils.loadCarLogo(carLogo, mTweet.getSaddle());
                } else {
                    carLogo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends message 23 whose obj is an Intent holding the tweet id as a string and
     * PlazaFragment.allOrgId. Handler.dispatchMessage runs the handler's callback at once on the
     * calling thread instead of queueing it, so the receiver finishes before this method returns.
     */
    void dispatchTweetMessage(Tweet tweet) {
        String orgId = PlazaFragment.allOrgId;
        Message msg = new Message();
        msg.what = 23;
        Intent intent = new Intent();
        intent.putExtra("msgId",
                "" + tweet.getId());
        intent.putExtra("orgId", orgId);
        msg.obj = intent;
        mHandler.dispatchMessage(msg);

    }

    /**
     * Expects the flower layout, whose tag holds the bound tweet; a view without a tweet tag does
     * nothing. The flower list comes from TalreraService.instance.flowersInfo and must be
     * non-null. When it has entries, GiftPopManager shows the send-flower popup anchored to the
     * view, and the PopupWindow goes to mHandler synchronously as message 22. An empty list shows
     * nothing.
     */
    void showFlowerPopup(View view) {
        Tweet tweet = (Tweet) view.getTag();
        if (tweet != null) {
            ArrayList<FlowerInfo> flowers = TalreraService.instance.flowersInfo;

            PlazaSendFlowerAdapter adapter = new PlazaSendFlowerAdapter(
                    context, flowers, tweet, mHandler);

            if (flowers.size() != 0) {
                FlowerInfo flowerInfo = flowers.get(0);
                String flowerPrompt = context.getString(R.string.string_plaza_send_flower_free_prompt);
                flowerPrompt = String.format(flowerPrompt, flowerInfo.getFreeCount());
                popupWindow = GiftPopManager.getInstance()
                        .showPlazaSendFlower(context, view,
                                context.getString(R.string.string_plaza_send_flower),
                                adapter, "");
                Message msg = new Message();
                msg.what = 22;
                msg.obj = popupWindow;
                mHandler.dispatchMessage(msg);
            }
        }
    }

    /**
     * This is the positional overload. It stores position only in the audio branch, and its
     * listeners differ from those of the other overload. Unlike the first overload, it does not
     * null-check tweet, and it skips the skill 100 and 101 overlays.
     */
    public void showSweet(Context context, Tweet tweet, int position) {
        this.mTweet = tweet;
        vistor.setVisibility(View.GONE);
        vistor.setBackgroundResource(0);
        godText.setText("");
        godHeartIcon.setBackgroundResource(0);
        godText.setBackgroundResource(0);
        tweet_ll.setOnLongClickListener(null);
        tweet_body.setOnLongClickListener(null);
        vistor.setText("");
        vistor.setBackgroundResource(0);
        // Same identity-label handling as the other overload: a failed color parse keeps the text
        // but leaves the label hidden, and admins matching allOrgId with role 1 or 2 get the
        // long-press on tweet_ll and tweet_body.
        if (!TextUtils.isEmpty(this.mTweet.getIdentify())) {
            try {
                vistor.setText(this.mTweet.getIdentify());
                if (!TextUtils.isEmpty(this.mTweet.getIdentifyColor())) {
                    vistor.setTextColor(Color.parseColor("#" + mTweet.getIdentifyColor()));
                } else {
                    vistor.setTextColor(Color.parseColor("#6cd3d9"));
                }
                vistor.setVisibility(View.VISIBLE);
                vistor.setPadding(0, 15, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (App.myVcard.getOrganization() != null && App.myVcard.getOrganization().getId().equals(PlazaFragment.allOrgId) && TalreraService.instance.myOrganization != null) {
                if (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) {
                    setOnLongClickListener(tweet_ll);
                    setOnLongClickListener(tweet_body);
                }
            }
        }
        avatarBg.setVisibility(View.GONE);
        // This overload also shows a saddle icon for four known saddle values; any other non-empty
        // value leaves it hidden. The car logo at the end is still loaded from the same saddle
        // value.
        saddleIcon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mTweet.getSaddle())) {
            if (mTweet.getSaddle().equals("CAR_DANCHE")) {
                saddleIcon.setVisibility(View.VISIBLE);
                saddleIcon.setImageResource(R.drawable.car_guangchang_icon_danche);
            } else if (mTweet.getSaddle().equals("CAR_QICHE")) {
                saddleIcon.setVisibility(View.VISIBLE);
                saddleIcon.setImageResource(R.drawable.car_guangchang_icon_haoche);
            } else if (mTweet.getSaddle().equals("CAR_PAOCHE")) {
                saddleIcon.setVisibility(View.VISIBLE);
                saddleIcon.setImageResource(R.drawable.car_guangchang_icon_paoche);
            } else if (mTweet.getSaddle().equals("DOUBLECAR_PAOCHE")) {
                saddleIcon.setVisibility(View.VISIBLE);
                saddleIcon.setImageResource(R.drawable.car_guangchang_icon_shuangren);
            }
        }

        // Here actor is read whenever marryId is non-empty, so actor must not be null. Any actor
        // other than "wife", including an empty one, gets the second badge.
        if (!TextUtils.isEmpty(mTweet.getMarryId())) {
            if (mTweet.getActor().equals("wife")) {
                vistor.setBackgroundResource(R.drawable.jiehun_xinniang_biaoqian);
            } else {
                vistor.setBackgroundResource(R.drawable.jiehun_xinlang_biaoqian);
            }
            vistor.setVisibility(View.VISIBLE);
            avatarBg.setVisibility(View.VISIBLE);
        } else {
            if (mTweet.getIdCard() == 1) {
                vistor.setBackgroundResource(R.drawable.society_plaza_icon_bangzhu);
                vistor.setVisibility(View.VISIBLE);
                avatarBg.setVisibility(View.VISIBLE);
            } else if (mTweet.getIdCard() == 2) {
                vistor.setBackgroundResource(R.drawable.society_plaza_icon_fubangzhu);
                vistor.setVisibility(View.VISIBLE);
                avatarBg.setVisibility(View.VISIBLE);
            } else if (mTweet.getIdCard() == 4) {
                vistor.setBackgroundResource(R.drawable.society_plaza_icon_guest);
                vistor.setText("");
                vistor.setVisibility(View.VISIBLE);
                if (App.myVcard.getOrganization() != null && App.myVcard.getOrganization().getId().equals(PlazaFragment.allOrgId) && TalreraService.instance.myOrganization != null) {
                    if (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) {
                        setOnLongClickListener(tweet_ll);
                        setOnLongClickListener(tweet_body);
                    }
                }

            }
        }

        tweet_right_avater.setVisibility(View.GONE);
        if (animOgle != null) {
            animOgle.setVisibility(View.GONE);
            animOgle.clearAnimation();
        }
        if (animOgleStart != null) {
            animOgleStart.setVisibility(View.GONE);
            animOgleStart.clearAnimation();
        }
        if (animOgleWave != null) {
            animOgleWave.setVisibility(View.GONE);
            animOgleWave.clearAnimation();
        }
        if (animOgleFlower != null) {
            animOgleFlower.setVisibility(View.GONE);
            animOgleFlower.clearAnimation();
        }
        // The user-post branch mirrors the other overload: skill "2" skips the normal avatar load
        // and shows skill_favicon_01 instead, and other skills load the sender's avatar or
        // yuanliangwo.
        if (mTweet.getType().equals("0")) {
            // 非系统消息
            String url = mTweet.getAvatar();
            tweet_avater.setImageResource(0);
            if (mTweet.getSkill() != null) {
                if (!("2").equals(mTweet.getSkill().getSkid())) {
                    if (!TextUtils.isEmpty(url)) {
                        tweet_avater.loadImage(App.getBareFileId(url), false, 100F, "PlazaFragment");
                    } else {
                        tweet_avater.setImageResource(R.drawable.yuanliangwo);
                    }
                }

            } else {
                if (!TextUtils.isEmpty(url)) {
                    tweet_avater.loadImage(App.getBareFileId(url), false, 100F, "PlazaFragment");
                } else {
                    tweet_avater.setImageResource(R.drawable.yuanliangwo);
                }
            }

            // Skills 1, 8, 9 and 10 show the right avatar and start their overlay. The overlay
            // fields are used here without null checks, so they must still be set.
            if (mTweet.getSkill() != null) {
                if ("1".equals(mTweet.getSkill().getSkid())) {
                    tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                    animOgle.setVisibility(View.VISIBLE); // 调动画
                    animOgle.startHeartAnimations();
                    // 加载右边头像
                    tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                } else if ("2".equals(mTweet.getSkill().getSkid())) {
                    tweet_avater.setImageResource(R.drawable.skill_favicon_01);

                } else if ("8".equals(mTweet.getSkill().getSkid())) {
                    tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                    animOgleStart.setVisibility(View.VISIBLE); // 调动画
                    animOgleStart.startStartAnimations();
                    // 加载右边头像
                    tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");

                } else if ("9".equals(mTweet.getSkill().getSkid())) {
                    tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                    animOgleWave.setVisibility(View.VISIBLE); // 调动画
                    animOgleWave.startWaveAnimations();
                    // 加载右边头像
                    tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                } else if ("10".equals(mTweet.getSkill().getSkid())) {
                    tweet_right_avater.setVisibility(View.VISIBLE); // 需要显示右边头像
                    animOgleFlower.setVisibility(View.VISIBLE); // 调动画
                    animOgleFlower.startFlowerAnimations();
                    // 加载右边头像
                    tweet_right_avater.loadImage(App.getBareFileId(mTweet.getSkill().getFromavatar()), false, 100F, "PlazaFragment");
                }
            }

            tweet_avater.setOnClickListener(new PlazaSweetAvatarPopupListener(this, mTweet, context));

            DataUtils.setNickMaxWidth(tweet_name,0);
            tweet_name.setText(mTweet.getNick());
            if (StringUtil.isBlank(mTweet.getSex())) {
                sexIcon.setVisibility(View.GONE);
            } else {
                sexIcon.setVisibility(View.VISIBLE);
                sexIcon.setBackgroundResource(0);
                sexIcon.setBackgroundResource(GenderUtils.getSmallGenderIconRes(mTweet.getSex()));
            }
            godText.setText("");
            godHeartIcon.setBackgroundResource(0);
            godText.setBackgroundResource(0);
            tweet_name.setOnClickListener(new TweetMsg11ClickListener(this, mTweet));

            if (!StringUtil.isEmpty(mTweet.getTitle())) {
                tweet_title.setText(mTweet.getTitle().trim());
                if (!StringUtil.isEmpty(mTweet.getTitlecolor())) {
                    tweet_title.setTextColor(Color.parseColor("#ffe2bf"));
                }
                tweet_title.setBackgroundResource(R.drawable.plaza_square_honourbg);
                tweet_title.setVisibility(View.VISIBLE);
            } else {
                if (StringUtil.isEmpty(mTweet.getGroup())) {
                    if (!StringUtil.isEmpty(mTweet.getOrgname())) {
                        tweet_title.setVisibility(View.VISIBLE);
                        tweet_title.setText(mTweet.getOrgname().trim());
                        tweet_title.setBackgroundResource(R.drawable.plaza_personal_icon_group_bg);
                        if (!StringUtil.isEmpty(mTweet.getOrgrank()) && mTweet.getOrgrank().equals("1")) {
                            tweet_title.setTextColor(Color.parseColor("#fbd835"));
                            tweet_title.setBackgroundResource(R.drawable.personal_icon_group_first_bg);

                        } else {
                            tweet_title.setTextColor(Color.WHITE);
                        }
                    } else {
                        tweet_title.setVisibility(View.GONE);
                    }
                } else {
                    tweet_title.setVisibility(View.GONE);
                }

            }

            ava_ll.setOnClickListener(new TweetMsg11RepeatClickListener(this, mTweet));
            if (!StringUtil.isEmpty(mTweet.getVip())) {
                if (mTweet.getVip().equals("0")) {
                    tweet_vip.setVisibility(View.GONE);
                } else {
                    tweet_vip.setVisibility(View.VISIBLE);
                    int vipType = Integer.parseInt(mTweet.getVip());
                    if (vipType == 1) {
                        tweet_vip.setBackgroundResource(R.drawable.honor_vip1_a);
                    } else if (vipType == 2) {
                        tweet_vip.setBackgroundResource(R.drawable.honor_vip2_a);
                    } else if (vipType == 3) {
                        tweet_vip.setBackgroundResource(R.drawable.honor_vip3_a);
                    } else { // 默认就是1
                        tweet_vip.setBackgroundResource(R.drawable.honor_vip1_a);
                    }
                }
            } else {
                tweet_vip.setVisibility(View.GONE);

            }

            // The vauthed value is parsed as a number, with 0 when it is not numeric, and
            // DataUtils.setHeadVerification decides how tweet_vauthed looks for that number.
            if (!StringUtil.isEmpty(mTweet.getVauthed())) {
                DataUtils.setHeadVerification(NumberParseUtil.parseIntOrDefault(mTweet.getVauthed(), 0),
                        tweet_vauthed);
            } else {
                tweet_vauthed.setVisibility(View.GONE);

            }
            tweet_halloffame.setImageResource(0);
            switch (mTweet.getFamouslevel()) {
                case 1:
                    tweet_halloffame.setVisibility(View.VISIBLE);
                    tweet_halloffame.setImageResource(R.drawable.icon_celebrity_3head_small);
                    break;
                case 2:
                    tweet_halloffame.setVisibility(View.VISIBLE);
                    tweet_halloffame.setImageResource(R.drawable.icon_celebrity_2head_small);
                    break;
                case 3:
                    tweet_halloffame.setVisibility(View.VISIBLE);
                    tweet_halloffame.setImageResource(R.drawable.icon_celebrity_1head_small);
                    break;
                default:
                    tweet_halloffame.setVisibility(View.INVISIBLE);

            }
            // The sex icon is set again after the fame badge, with the same result as the check
            // before the title.
            if (StringUtil.isBlank(mTweet.getSex())) {
                sexIcon.setVisibility(View.GONE);
            } else {
                sexIcon.setVisibility(View.VISIBLE);
                sexIcon.setBackgroundResource(0);
                sexIcon.setBackgroundResource(GenderUtils.getSmallGenderIconRes(mTweet.getSex()));
            }

        } else {

            tweet_right_avater.setVisibility(View.GONE);
            tweet_halloffame.setImageResource(0);
            tweet_avater.setImageResource(R.drawable.plaza_system_img);
            if (!TextUtils.isEmpty(mTweet.getAvatar())) {
                loadAvatar(tweet_avater, mTweet.getAvatar());
            } else {
                tweet_avater.setImageResource(R.drawable.plaza_system_img);
            }
            // This system branch also clears the god label. It leaves the animation overlays as
            // the reset above left them, already hidden.
            godText.setText("");
            godHeartIcon.setBackgroundResource(0);
            godText.setBackgroundResource(0);
            tweet_name.setText(mTweet.getNick());
            sexIcon.setVisibility(View.GONE);
            tweet_vauthed.setVisibility(View.GONE);
            tweet_vip.setVisibility(View.GONE);
            tweet_title.setText("");
            tweet_title.setVisibility(View.GONE);
            ava_ll.setOnClickListener(null);
            tweet_avater.setOnClickListener(null);
            tweet_name.setOnClickListener(null);
        }
        if (nightMode) {
            if (!StringUtil.isEmpty(mTweet.getColor())) {
                if (mTweet.getColor().substring(0, 1).equals("#")) {
                    tweet_name.setTextColor(Color.parseColor(mTweet.getColor()));
                } else {
                    tweet_name.setTextColor(Color.parseColor("#" + mTweet.getColor()));
                }
            } else {
                tweet_name.setTextColor(context.getResources()
                        .getColor(R.color.plaza_nick_night_color));
            }
        } else {
            // Day mode always prepends '#' to color2, so a value that already starts with '#'
            // fails to parse. Like any invalid value, it then falls back to R.color.tweet_default
            // through the catch.
            if (!StringUtil.isEmpty(mTweet.getColor2())) {
                try {
                    tweet_name.setTextColor(Color.parseColor("#" + mTweet.getColor2()));
                } catch (Exception e) {
                    e.printStackTrace();
                    tweet_name.setTextColor(context.getResources()
                            .getColor(R.color.tweet_default));
                }
            } else {
                tweet_name.setTextColor(context.getResources().getColor(R.color.tweet_default));
            }
        }

        tweet_top.setVisibility(View.GONE);
        topNewIcon.setVisibility(View.GONE);
        tweet_magic.setVisibility(View.GONE);
        play_back_layout.setVisibility(View.GONE);
        click_ll.setOnClickListener(null);
        audio_layout.setVisibility(View.GONE);
        audio_layout.setOnClickListener(null);
        if (!StringUtil.isEmpty(mTweet.getSubtype())) {
            if (mTweet.getSubtype().equals("2")) {
                play_back_layout.setVisibility(View.VISIBLE);
                tweet_magic.setVisibility(View.VISIBLE);
                tweet_magic.setOnClickListener(new TweetMsg21ClickListener(this, mTweet));

                click_ll.setOnClickListener(new TweetMsg21RepeatClickListener(this, mTweet));

            } else if (mTweet.getSubtype().equals("1")) {
                topNewIcon.setVisibility(View.VISIBLE);
                topNewIcon.setBackgroundResource(R.drawable.plaza_icon_super);
            }
        }
        if (!TextUtils.isEmpty(this.mTweet.getMarryId())) {
            play_back_layout.setVisibility(View.VISIBLE);
            tweet_magic.setVisibility(View.VISIBLE);
            tweet_magic.setText("进入婚礼");
            tweet_magic.setOnClickListener(new PlazaWeddingHallClickListener(this, context));
            click_ll.setOnClickListener(new PlazaWeddingHallRepeatClickListener(this, context));
        }
        if (!StringUtil.isEmpty(mTweet.getTime())) {
            tweet_time.setVisibility(View.VISIBLE);
            long mills = Long.parseLong(mTweet.getTime()) * 1000;
            tweet_time.setText(DateUtils.formatTime(mills));
        } else {
            tweet_time.setVisibility(View.GONE);
        }

        // Body text, link appending and color extraction work as in the other overload. For
        // example, a day-mode body with color2='#00aa00' is drawn in #00aa00, and "white" becomes
        // COLOR.
        if (!StringUtil.isEmpty(mTweet.getBody())) {
            tweet_body.setVisibility(View.VISIBLE);
            StringBuilder builder = null;
            String body = mTweet.getBody();
            TweetTruewords truewords = mTweet.getTweetTruewords();
            if (truewords != null && !StringUtil.isEmpty(truewords.getDefenser())) {
                if (truewords.getDefenser().equals(App.myVcard.getJid())
                        || truewords.getDefenser().equals(App.myVcard.getIdFromJid())) {
                    builder = new StringBuilder();
                    builder.append("<a href='").append("app://")
                            .append("truewords").append("ぁ")
                            .append(truewords.getLongParam()).append("ぁ")
                            .append(mTweet.getId()).append("'>")
                            .append(context.getString(R.string.string_plaza_item_add_to_answer_q))
                            .append("</a>");
                }

            }
            if (builder != null) {
                body += builder.toString();
            }

            String bodyColor = COLOR;
            if (nightMode) {
                bodyColor = NIGHT_COLOR;

                int startPos = body.indexOf("color='");
                int endPos = body.indexOf("' color2='");
                if (startPos + 7 < endPos) {
                    bodyColor = body.substring(startPos + 7, endPos);
                } else {
                    startPos = body.indexOf("color=\"");
                    endPos = body.indexOf("\">");
                    if (startPos + 7 < endPos) {
                        bodyColor = body.substring(startPos + 7, endPos);
                    }
                }
                if (!StringUtil.isEmpty(bodyColor)) {
                    if (bodyColor.contains(NIGHT_BASE_COLOR) && !bodyColor.startsWith("#")) {
                        bodyColor = "#" + bodyColor;
                    }
                    if (bodyColor.equals("white")) {
                        bodyColor = NIGHT_COLOR;
                    }
                    try {
                        tweet_body.setTextColor(Color.parseColor(bodyColor));
                    } catch (Exception e) {
                        tweet_body.setTextColor(context.getResources()
                                .getColor(getColorResId(bodyColor)));
                    }
                } else {
                    tweet_body.setTextColor(Color.parseColor(NIGHT_COLOR));
                }

            } else {

                if (body.contains("color2='") || body.contains("color2=\"")) {
                    int startPos2 = body.indexOf("color2='");
                    int endPos2 = body.indexOf("'>");
                    if (startPos2 + 8 < endPos2) {
                        bodyColor = body.substring(startPos2 + 8, endPos2);
                    } else {
                        startPos2 = body.indexOf("color2=\"");
                        endPos2 = body.indexOf("\">");
                        if (startPos2 + 8 < endPos2) {
                            bodyColor = body.substring(startPos2 + 8, endPos2);
                        }
                    }
                } else {
                    int startPos = body.indexOf("color='");
                    int endPos = body.indexOf("'>");

                    if (startPos + 7 < endPos) {
                        bodyColor = body.substring(startPos + 7, endPos);
                    } else {
                        startPos = body.indexOf("color=\"");
                        endPos = body.indexOf("\">");
                        if (startPos + 7 < endPos) {
                            bodyColor = body.substring(startPos + 7, endPos);
                        }
                    }
                }
                if (!StringUtil.isEmpty(bodyColor)) {
                    if (bodyColor.contains(BASE_COLOR) && !bodyColor.startsWith("#")) {
                        bodyColor = "#" + bodyColor;
                    }
                    if (bodyColor.equals("white")) {
                        bodyColor = COLOR;
                    }
                    try {
                        tweet_body.setTextColor(Color.parseColor(bodyColor));
                    } catch (Exception e) {
                        tweet_body.setTextColor(context.getResources()
                                .getColor(getColorResId(bodyColor)));
                    }
                } else {
                    tweet_body.setTextColor(Color.parseColor(COLOR));
                }

            }
            tweet_body.setText("");
            setHtmlText(tweet_body, body);

        } else {
            tweet_body.setVisibility(View.GONE);
        }
        // Game and maoXianGame handling match the other overload: a game image replaces the body,
        // and type 4 draws the body into maoxianText instead.
        TweetGame game = mTweet.getTweetGame();
        maoxianText.setVisibility(View.GONE);
        if (game != null) {
            tweet_body.setVisibility(View.GONE);
            tweet_body_game.setVisibility(View.VISIBLE);
            int res = ChatMsgUtil.getGamePropRidByIdAndVal("" + game.getType(),
                    "" + game.getArg1());
            if (res != -1)
                tweet_body_game.setImageResource(res);
        } else {
            tweet_body_game.setVisibility(View.GONE);
        }

        if (mTweet.maoXianGame != null) {
            if (mTweet.maoXianGame.getType() == 4) {
                tweet_body.setVisibility(View.GONE);
                tweet_body_game.setVisibility(View.VISIBLE);
                tweet_body_game.setImageResource(R.drawable.chat_game_turntable);

                if (!StringUtil.isEmpty(mTweet.getBody())) {
                    maoxianText.setVisibility(View.VISIBLE);
                    String body = mTweet.getBody();
                    String bodyColor = COLOR;
                    if (nightMode) {

                        bodyColor = NIGHT_COLOR;

                        int startPos = body.indexOf("color='");
                        int endPos = body.indexOf("' color2='");
                        if (startPos + 7 < endPos) {
                            bodyColor = body.substring(startPos + 7, endPos);
                        } else {
                            startPos = body.indexOf("color=\"");
                            endPos = body.indexOf("\">");
                            if (startPos + 7 < endPos) {
                                bodyColor = body.substring(startPos + 7, endPos);
                            }
                        }
                        if (!StringUtil.isEmpty(bodyColor)) {
                            if (bodyColor.contains(NIGHT_BASE_COLOR)
                                    && !bodyColor.startsWith("#")) {
                                bodyColor = "#" + bodyColor;
                            }
                            if (bodyColor.equals("white")) {
                                bodyColor = NIGHT_COLOR;
                            }
                            try {
                                maoxianText.setTextColor(Color
                                        .parseColor(bodyColor));
                            } catch (Exception e) {
                                maoxianText.setTextColor(context.getResources()
                                        .getColor(getColorResId(bodyColor)));
                            }
                        } else {
                            maoxianText.setTextColor(Color.parseColor(NIGHT_COLOR));
                        }

                    } else {

                        if (body.contains("color2='") || body.contains("color2=\"")) {
                            int startPos2 = body.indexOf("color2='");
                            int endPos2 = body.indexOf("'>");
                            if (startPos2 + 8 < endPos2) {
                                bodyColor = body.substring(startPos2 + 8, endPos2);
                            } else {
                                startPos2 = body.indexOf("color2=\"");
                                endPos2 = body.indexOf("\">");
                                if (startPos2 + 8 < endPos2) {
                                    bodyColor = body.substring(startPos2 + 8, endPos2);
                                }
                            }
                        } else {
                            int startPos = body.indexOf("color='");
                            int endPos = body.indexOf("'>");

                            if (startPos + 7 < endPos) {
                                bodyColor = body.substring(startPos + 7, endPos);
                            } else {
                                startPos = body.indexOf("color=\"");
                                endPos = body.indexOf("\">");
                                if (startPos + 7 < endPos) {
                                    bodyColor = body.substring(startPos + 7, endPos);
                                }
                            }
                        }
                        if (!StringUtil.isEmpty(bodyColor)) {
                            if (bodyColor.contains(BASE_COLOR) && !bodyColor.startsWith("#")) {
                                bodyColor = "#" + bodyColor;
                            }
                            if (bodyColor.equals("white")) {
                                bodyColor = COLOR;
                            }
                            try {
                                maoxianText.setTextColor(Color
                                        .parseColor(bodyColor));
                            } catch (Exception e) {
                                maoxianText.setTextColor(context.getResources()
                                        .getColor(getColorResId(bodyColor)));
                            }
                        } else {
                            maoxianText.setTextColor(Color.parseColor(COLOR));
                        }

                    }
                    maoxianText.setText("");
                    setHtmlText(maoxianText, body);
                } else {
                    maoxianText.setVisibility(View.GONE);
                }

            }
        }

        // flowerCount is hidden here rather than with the earlier resets; the audio branch turns
        // it back on.
        flowerCount.setVisibility(View.GONE);

        hotIcon.setVisibility(View.GONE);
        if (mTweet.getHot() == 1) {
            hotIcon.setVisibility(View.VISIBLE);
        }
        // Audio binding as in the other overload, except that this branch also records position
        // for the item.
        if (!TextUtils.isEmpty(mTweet.getAudioUrl())
                && !TextUtils.isEmpty(mTweet.getAudioLen())) {
            topNewIcon.setBackgroundResource(R.drawable.plaza_icon_mic);
            topNewIcon.setVisibility(View.VISIBLE);
            tweet_body.setVisibility(View.GONE);
            long len = NumberParseUtil.parseLongWithFallback(mTweet.getAudioLen(), 0);
            audio_len.setText(TimeUtil.formatAudioDuration(len));
            audio_layout.setVisibility(View.VISIBLE);

            App.setAudioBubble(audio_layout, mTweet.bubble);

            audio_layout.setTag(mTweet);
            this.position = position;
            loadingAnimation.stop();
            voice_intro_buttom.setVisibility(View.VISIBLE);
            loading.setBackgroundResource(R.anim.audio_load_animotion);
            loading.setVisibility(View.GONE);
            loadingAnimation = (AnimationDrawable) loading.getBackground();
            sender_flower_layout.setTag(mTweet);
            sender_flower_layout.setVisibility(View.VISIBLE);

            flowerCount.setVisibility(View.VISIBLE);
            flowerCount.setText("");
            if (mTweet.getFlowers() == null) {
                flowerCount.setText("0");
            } else {
                flowerCount.setText(mTweet.getFlowers());
            }
            setPlayButtonBackground(R.drawable.plaza_icon_sonic_3);

            // When curTweet's URL differs, nothing further happens. The controls set just above
            // already show the stopped state: play icon, spinner hidden, full length.
            if (PlazaFragment.curTweetItem != null && PlazaFragment.curTweet != null) {
                if (PlazaFragment.curTweet.getAudioUrl().equals(mTweet.getAudioUrl())) {
                    PlazaFragment.curTweetItem = this;
                    if (PlazaFragment.isPlaying()) {
                        if (this.showLoadingOnPlay) {
                            loading.setVisibility(View.VISIBLE);
                        }
                        audio_len.setText(PlazaFragment.audioTime);
                        doStartPlay();
                    } else if (PlazaFragment.isDownloading()) {
                        doDownload();
                    } else if (PlazaFragment.isPause()) {
                        audio_len.setText(PlazaFragment.audioTime);
                        doPause();
                    } else {
                        doStop();
                    }
                }
            }
            audio_layout.setOnClickListener(new SweetAudioPlayClickListener(this, mTweet));

            if (mTweet.getUsername().equals(App.myVcard.getJid())) {
                sender_flower_layout.setOnClickListener(new SweetTagClickListener(this));
            } else {
                sender_flower_layout.setOnClickListener(new SweetViewClickListener(this));
            }
            sender_heart_layout.setOnClickListener(new SweetToggleClickListener(this));

            sender_heart_layout.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.VISIBLE);
            audioPlayCount.setVisibility(View.VISIBLE);
            heartCount.setText(mTweet.getHeartCount());
            String playCount = App.ctx.getString(R.string.string_plaza_audio_play_count);
            playCount = String.format(playCount, mTweet.getPlayCount());
            audioPlayCount.setText(playCount);
        } else {
            audio_layout.setVisibility(View.GONE);
            sender_flower_layout.setVisibility(View.GONE);
            audioPlayCount.setVisibility(View.GONE);
            sender_heart_layout.setVisibility(View.GONE);
            // Same long-press choice as the other overload. Only idCard 4 or 5 posts viewed by a
            // role 1 or 2 member of the allOrgId organization get longClickListener, and all
            // others get the copy listener.
            if (mTweet.getIdCard() == 4 || mTweet.getIdCard() == 5) {
                // 游客，不能commect
                if (App.myVcard.getOrganization() != null && App.myVcard.getOrganization().getId().equals(PlazaFragment.allOrgId) && TalreraService.instance.myOrganization != null) {
                    if (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization.getMyorg() == 2) {
                        // 可以执行删除操作
                        setOnLongClickListener(tweet_body);
                    } else {
                        // 游客
                        setCopyLongClickListener(tweet_body);
                    }

                } else {
                    // 非会员游客
                    setCopyLongClickListener(tweet_body);
                }
            } else {
                setCopyLongClickListener(tweet_body);
            }

        }
        if (mTweet != null) {
            if (!TextUtils.isEmpty(mTweet.getSaddle())) {
                carLogo.setVisibility(View.VISIBLE);
                CarLogoUtils.loadCarLogo(carLogo, mTweet.getSaddle());
            } else {
                carLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a color name that Color.parseColor rejected to a color resource, ignoring case. Red,
     * orange, green, blue, and violte or purple map to the same resources in both modes, while
     * gray maps differently by mode. Anything else, including empty or "white", gives android
     * white at night and user_center_nick_color by day.
     */
    private int getColorResId(String color) {
        int rid = R.color.tweet_red;
        if (nightMode) {
            if (!StringUtil.isEmpty(color)) {
                if (color.equalsIgnoreCase("red")) {
                    rid = R.color.tweet_red;
                } else if (color.equalsIgnoreCase("orange")) {
                    rid = R.color.tweet_orange;
                } else if (color.equalsIgnoreCase("green")) {
                    rid = R.color.tweet_green;
                } else if (color.equalsIgnoreCase("blue")) {
                    rid = R.color.tweet_blue;
                } else if (color.equalsIgnoreCase("violte")
                        || color.equalsIgnoreCase("purple")) {
                    rid = R.color.tweet_violte;
                } else if (color.equalsIgnoreCase("gray")) {
                    rid = R.color.plaza_nick_night_color;
                } else if (color.equalsIgnoreCase("white")) {
                    rid = android.R.color.white;
                } else {
                    rid = android.R.color.white;
                }
            } else {
                rid = android.R.color.white;
            }
        } else {
            if (!StringUtil.isEmpty(color)) {
                if (color.equalsIgnoreCase("red")) {
                    rid = R.color.tweet_red;
                } else if (color.equalsIgnoreCase("orange")) {
                    rid = R.color.tweet_orange;
                } else if (color.equalsIgnoreCase("green")) {
                    rid = R.color.tweet_green;
                } else if (color.equalsIgnoreCase("blue")) {
                    rid = R.color.tweet_blue;
                } else if (color.equalsIgnoreCase("violte")
                        || color.equalsIgnoreCase("purple")) {
                    rid = R.color.tweet_violte;
                } else if (color.equalsIgnoreCase("gray")) {
                    rid = R.color.tweet_default;
                } else if (color.equalsIgnoreCase("white")) {
                    rid = R.color.user_center_nick_color;
                } else {
                    rid = R.color.user_center_nick_color;
                }
            } else {
                rid = R.color.user_center_nick_color;
            }
        }
        return rid;
    }

    /**
     * Parses str, using imageGetter for img tags, and enables LinkMovementMethod so link spans
     * receive taps. The result is copied into a SpannableStringBuilder with all spans cleared.
     * Each URLSpan is then re-added as a MyURLSpan over the same range, and each ImageSpan as is.
     * Other spans the HTML produced, such as font colors or styles, are dropped, so the view's own
     * text color applies.
     */
    private void setHtmlText(TextView textView, String str) {

        textView.setText(Html.fromHtml(str, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 用 MyURLSpan 替换链接，保留图片
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, end, URLSpan.class);
            ImageSpan[] imageSpans = s.getSpans(0, end, ImageSpan.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // clearSpans empties the copy before the loops add back only links and images. Span
            // positions are read from the original s, which still holds every span.
            ssb.clearSpans();
            for (URLSpan span : spans) {
                ssb.setSpan(
                        new MyURLSpan(span.getURL()),
                        s.getSpanStart(span),
                        s.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (ImageSpan span : imageSpans) {
                ssb.setSpan(
                        span,
                        s.getSpanStart(span),
                        s.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(ssb);
        }
    }

    @Override
    public void iwCallback(final ImageWorkerParams params) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    /**
     * Requests playback by dispatching messageCode304 with this item through sendPlayMessage. Both
     * methods are synchronized on the item, so two calls on the same item dispatch one after the
     * other.
     */
    final synchronized void playUrl(String url) {
        sendPlayMessage(true);
    }

    /**
     * Does nothing until a tweet is bound.
     */
    public void doPlay() {
        if (mTweet != null) {
            playUrl(mTweet.getAudioUrl());
        }
    }

    void setPlayButtonBackground(int res) {

        voice_intro_buttom.setBackgroundResource(res);
    }

    /**
     * Runs on the UI thread via runOnUiThread, so it may be called from any thread. It hides the
     * spinner and stops its animation, and leaves the play button image as it is.
     */
    public void doStartPlay() {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loading.setVisibility(View.GONE);
                loadingAnimation = (AnimationDrawable) loading.getBackground();
                loadingAnimation.stop();
            }
        });
    }

    /**
     * Shows a playback time only while this item still displays curTweet, which must be non-null.
     * The text is set on the UI thread, so callers may run on any thread.
     */
    public void updateTimeDuration(final String duration) {
        if (mTweet.getId() == PlazaFragment.curTweet.getId()) {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    audio_len.setText(duration);
                }
            });
        }
    }

    /**
     * Shows and starts the spinner in place of the play button while the clip downloads. Unlike
     * doStartPlay, it touches views directly, so it must run on the UI thread.
     */
    public void doDownload() {
        if (mTweet.getId() == PlazaFragment.curTweet.getId()) {
            loading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
            voice_intro_buttom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the controls to idle. It stops and hides the spinner, reinstalls the animation
     * resource and re-reads the drawable so loadingAnimation matches what is shown. It restores
     * the full clip length from audioLen (0 when unparsable) and resets the play icon.
     */
    public void doStop() {
        if (mTweet.getId() == PlazaFragment.curTweet.getId()) {
            loadingAnimation.stop();
            voice_intro_buttom.setVisibility(View.VISIBLE);
            loading.setBackgroundResource(R.anim.audio_load_animotion);
            loading.setVisibility(View.GONE);

            loadingAnimation = (AnimationDrawable) loading.getBackground();
            long len = NumberParseUtil.parseLongWithFallback(mTweet.getAudioLen(), 0);
            audio_len.setText(TimeUtil.formatAudioDuration(len));

            setPlayButtonBackground(R.drawable.plaza_icon_sonic_3);
        }
    }

    /**
     * Same reset as doStop, but the duration text is kept, so a running time display is not
     * overwritten.
     */
    public void doMusicPlay() {
        if (mTweet.getId() == PlazaFragment.curTweet.getId()) {
            loadingAnimation.stop();
            voice_intro_buttom.setVisibility(View.VISIBLE);
            loading.setBackgroundResource(R.anim.audio_load_animotion);
            loading.setVisibility(View.GONE);
            loadingAnimation = (AnimationDrawable) loading.getBackground();
            setPlayButtonBackground(R.drawable.plaza_icon_sonic_3);
        }
    }

    /**
     * Only swaps the button image to plaza_icon_playing; the spinner and the duration text stay as
     * they are.
     */
    public void doPause() {
        if (mTweet.getId() == PlazaFragment.curTweet.getId()) {
            setPlayButtonBackground(R.drawable.plaza_icon_playing);
        }
    }

    /**
     * Dispatches messageCode304 with this item as obj and arg1 set to 1, synchronously on
     * mHandler. With play false, nothing is sent.
     */
    private synchronized void sendPlayMessage(boolean play) {
        if (play) {
            Message msg = new Message();
            msg.what = messageCode304;
            msg.obj = this;
            if (play)
                msg.arg1 = 1;
            else
                msg.arg1 = 0;
            mHandler.dispatchMessage(msg);
        }

    }

    /**
     * Uses the bound tweet's id cast to int, so id 42 gives 42. The cast keeps only the low 32
     * bits, so larger ids wrap. Before any tweet is bound, it falls back to the View's identity
     * hash.
     */
    @Override
    public int hashCode() {
        if (mTweet != null)
            return (int) mTweet.getId();
        else
            return super.hashCode();
    }

    /**
     * An item equals only itself: the first operand requires the same reference, so the class and
     * hash checks after it cannot make two different items equal.
     */
    @Override
    public boolean equals(Object o) {
        return this == o
                && (o != null && this.getClass() == o.getClass() && hashCode() == o
                .hashCode());
    }

    /**
     * Created once per item with a reference to it, and given to every view that
     * setOnLongClickListener handles. It is reused across rebinds rather than built per tweet.
     */
    private View.OnLongClickListener longClickListener = new SweetBodyLongClickListener(this);

    /**
     * Same arrangement as longClickListener, used for the copy long-press that
     * setCopyLongClickListener installs.
     */
    private View.OnLongClickListener copyLongClickListener = new SweetContentLongClickListener(this);
    private AlertDialog alertDialog = null;

    private void setOnLongClickListener(View view) {
        view.setOnLongClickListener(longClickListener);
    }

    private void setCopyLongClickListener(View view) {
        view.setOnLongClickListener(copyLongClickListener);
    }

    /**
     * Broadcasts ACTION_REQUEST_PRAISE_PLAZA_VOICE through the application context. The intent
     * carries the tweet id as msgid, PlazaFragment.allOrgId as orgid and the poster's username as
     * receiver.
     */
    final void sendPraiseBroadcast() {
        Intent intent = new Intent();
        intent.setAction(Events.ACTION_REQUEST_PRAISE_PLAZA_VOICE);
        intent.putExtra("msgid", "" + mTweet.getId());
        intent.putExtra("orgid", PlazaFragment.allOrgId);
        intent.putExtra("receiver", mTweet.getUsername());
        App.ctx.sendBroadcast(intent);
    }

    /**
     * Increments the tweet's play count locally and redraws the label: "7" becomes "8". A count
     * that parseIntOrDefault cannot read counts as 0, so it becomes "1".
     */
    public void showPlayCount() {
        String playCount = App.ctx.getString(R.string.string_plaza_audio_play_count);
        int count = NumberParseUtil.parseIntOrDefault(mTweet.getPlayCount(), 0);
        mTweet.setPlayCount((count + 1) + "");
        playCount = String.format(playCount, mTweet.getPlayCount());
        audioPlayCount.setText(playCount);
    }
}
