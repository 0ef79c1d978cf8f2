package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

import net.dalrira.Gifts;

/**
 * 动画工具类，用于统一管理应用中的各种动画效果
 * 包括淡入淡出、缩放、旋转、位移等
 */
public class AnimationUtils {

    // 阶段控制
    static int phase = 0;         // 动画阶段
    static int giftFrame;
    static int animationCount;

    // ==================== UI 与容器 ====================
    static View currentView;      // 当前动画视图
    static View animatedView;

    private static View popupView;

    private static AnimationHolder animationHolder;
    static View overlayView;

    private static View ruyiView; //设置礼物层view

    static ImageView effectImageView;

    // ==================== 定时任务 ====================
    static Runnable cleanupRunnable2 = new CleanupRunnable();

    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so the class
     * must first be touched on the main thread. Every delayed task below runs on that thread.
     */
    static Handler delayHandler = new Handler();      // 主线程 Handler（用于延迟执行）

    static Runnable fontTask = new FontFadeTask();

    private static Runnable showLoveTask = new ShowLoveTask();

    private static Runnable hideLoveTask = new HideLoveTask();

    private static Html.ImageGetter imageGetter = new SmileImageGetter();

    static ImageView lightImageView;

    /**
     * Replaces a URLSpan in the rendered text and keeps that span's URL string.
     */
    private static class TextClickSpan extends ClickableSpan{
        private String text;
        TextClickSpan(String text){
            this.text=text;
        }
        @Override
        public void onClick(View widget) {
        }

    }

    /**
     * Picks the big ring and two small ring drawables for a type. The type codes do not follow the
     * asset numbers: 304 uses the _05 set and 306 uses the _04 set. 301 and any unlisted code fall
     * back to the plain set.
     */
    private static void setRingImages(int type,ImageView big,ImageView s1,ImageView s2){
        switch (type){
            case 302:
                big.setBackgroundResource(R.drawable.flash_marry_ring_02_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_02_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_02_small_02);
                break;
            case 303:
                big.setBackgroundResource(R.drawable.flash_marry_ring_03_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_03_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_03_small_02);
                break;
            case 304:
                big.setBackgroundResource(R.drawable.flash_marry_ring_05_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_05_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_05_small_02);
                break;
            case 305:
                big.setBackgroundResource(R.drawable.flash_marry_ring_06_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_06_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_06_small_02);
                break;
            case 306:
                big.setBackgroundResource(R.drawable.flash_marry_ring_04_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_04_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_04_small_02);
                break;
            case 301:
            default:
                big.setBackgroundResource(R.drawable.flash_marry_ring_big);
                s1.setBackgroundResource(R.drawable.flash_marry_ring_small_01);
                s2.setBackgroundResource(R.drawable.flash_marry_ring_small_02);
                break;
        }
    }

    // ==================== 婚礼动画 ====================
    public static void showMarryLoveAnimation(Context mContext,boolean isPleaseMe){
        // Inflating with a null root ignores the layout's own root params. The overlay gets
        // explicit MATCH_PARENT (-1, -1) params instead. The cast to Activity throws if mContext
        // is not an Activity.
        View view = App.layoutinflater.inflate(R.layout.marry_love_layout, null);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1,-1);
        ((Activity)mContext).addContentView(view,params);

        // Each call replaces lightImageView and currentView. Only the most recently added overlay
        // is reachable through these statics.
        lightImageView = (ImageView) view.findViewById(R.id.anim_layout);
        if (isPleaseMe) {
            // The task is posted 100 ms after the overlay is added, so the inflated view is
            // attached before it runs.
            delayHandler.postDelayed(showLoveTask,100);
        }else{
            delayHandler.postDelayed(hideLoveTask,100);
        }
        currentView = view;
    }


    public static void showWeddingGiftAnimation(Context context) {
        // Flag set before the overlay is inflated or added.
        App.weddingGiftAnimationIsShou = true;
        View view = App.layoutinflater.inflate(R.layout.marry_love_layout, null);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1,-1);
        ((Activity)context).addContentView(view,params);

        lightImageView = (ImageView) view.findViewById(R.id.please_layout);
        ImageView spinImg = (ImageView) view.findViewById(R.id.lamp);
        ImageView zoomImg = (ImageView) view.findViewById(R.id.font);


        // phase is reset before fontTask is posted, so every run of the wedding animation starts
        // from phase 0.
        phase = 0;
        //请我吧动画
        startClearAnimation(spinImg, createSpinAnimation(spinImg));

        startClearAnimation(zoomImg, createFadeInScaleAnimation());
        currentView = view;
        delayHandler.postDelayed(fontTask,100);
    }

   /**
     * 创建逐渐变大动画
     * 从缩放0-1开始放大，图片相应变大
     * @return AnimationSet 渐变放大动画集合
     */
    public static  AnimationSet createFadeInScaleAnimation() {
        // AnimationSet(true) makes all children share the set's linear interpolator. Timeline:
        // 0–1000 ms fade and grow from the centre. From 1000 to 3000 ms, the 1→1 alpha adds no
        // visual change. It only stretches the set's total duration to 3000 ms.
        AnimationSet  as = new AnimationSet(true);
        AlphaAnimation aa=new AlphaAnimation(0,1);
        aa.setDuration(1000);
        as.addAnimation(aa);
        ScaleAnimation sa = new ScaleAnimation(0, 1,0, 1,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        sa.setDuration(1000);
        as.addAnimation(sa);
        AlphaAnimation aa1=new AlphaAnimation(1,1); // 透明度从1到1，保持2秒
        aa1.setDuration(2000);
        aa1.setStartOffset(1000);
        as.addAnimation(aa1);

        as.setInterpolator(new LinearInterpolator());
        return as;
    }


   /**
     * 创建逐渐旋转动画
     * 每十秒旋转360°并循环
    * 视图设置为可见状态
     * @param view 需要创建旋转动画的视图
     * @return AnimationSet 包含渐变和旋转的动画集合
     */
    public static AnimationSet createSpinAnimation(View view){
        // Timeline: 0–1000 ms fade and grow. From 1000 ms the view rotates 360° every 10000 ms,
        // repeating without end. The returned set therefore never finishes on its own.
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa = new AlphaAnimation(0,1);
        aa.setDuration(1000);
        as.addAnimation(aa);
        ScaleAnimation sa = new ScaleAnimation(0, 1,0, 1,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        sa.setDuration(1000);
        as.addAnimation(sa);

        //每十秒旋转一次
        RotateAnimation rt=new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rt.setStartOffset(1000);
        rt.setDuration(10000);
        rt.setRepeatCount(Animation.INFINITE);
        rt.setRepeatMode(Animation.RESTART);
        // Side effect: the view is made VISIBLE as soon as the set is built, before the animation
        // starts.
        view.setVisibility(View.VISIBLE);
        as.addAnimation(rt);

        return as;
    }


    /**
     * 转义字符串中的尖括号
     * @param body 待转义字符串
     * @return 转义后的字符串
     */
    private static String escapeAngleBrackets(String body) {
        // null and empty strings are returned unchanged. Otherwise every '<' becomes "&lt" and
        // every '>' becomes "&gt", exactly as written. For example, "a<b>" becomes "a&ltb&gt".
        // replaceAll takes a regex, but neither character is special in one.
        if (!TextUtils.isEmpty(body)) {
            if (body.contains("<")) {
                body =body.replaceAll("<", "&lt");
            }
            if (body.contains(">")) {
                body =body.replaceAll(">","&gt");
            }
            System.out.println("转义的body:"+body);
        }
        return body;
    }

    private static void setHtmlTextWithLinks(TextView textView, String msgBody) {
        textView.setText(Html.fromHtml(msgBody,
                imageGetter, null));

        // Without a LinkMovementMethod, ClickableSpans in the TextView never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            ImageSpan[] imageSpans = sp.getSpans(0, end, ImageSpan.class);
            // The builder copies the text, so offsets read from sp stay valid in style. Spans are
            // collected before clearSpans, because clearing drops every span, including bold and
            // colour spans from the HTML. Only URL and image spans are put back.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urlSpans) {
                // Each URLSpan is swapped for a TextClickSpan over the same range. Taps therefore
                // reach TextClickSpan.onClick, not URLSpan's default link handling.
                style.setSpan(new TextClickSpan(url.getURL()), sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                System.out.println("MyURLSpan :"
                        + url);
            }

            // Image spans keep their original instances and ranges, now flagged
            // EXCLUSIVE_INCLUSIVE.
            for (ImageSpan url : imageSpans) {
                style.setSpan(url, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
            textView.setText(style);
        }
    }



    static ImageView ruyiImage;

    private static Runnable ruyiEndTask = new RuyiEndTask();


    /**
     * 显示如意礼物动画
     * 创建如意动画容器并显示礼物名称
     * 处理如意、项链等不同礼物类型的样式
     * @param context 应用上下文
     * @param gifts 礼物数据
     */
    public static  void showRuyiGiftAnimation(Context context,Gifts gifts){

        // Reset on every call, because giftFrame is static and shared across overlays.
        giftFrame = 0;

        View view = App.layoutinflater.inflate(R.layout.ruyi_animation_view, null);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1,-1);
        ((Activity)context).addContentView(view,params);

        ruyiImage = (ImageView) view.findViewById(R.id.ruyi_img);
        ruyiImage.setVisibility(View.VISIBLE);
        //动画
        boolean isRuyi = true;
        // isRuyi is true only for that exact name; a null name gives false. A null gifts throws at
        // getName().
        if("玉如意".equals(gifts.getName())){
            isRuyi = true;
        }else{
            isRuyi = false;
        }
        // playRuyiPop posts ruyiEndTask for 325 ms later. ruyiView is assigned further down in the
        // same call, so it is already set when the task runs.
        playRuyiPop(isRuyi);

        ruyiView = view;
        ruyiView.setVisibility(View.VISIBLE);

        TextView tv = (TextView) view.findViewById(R.id.gold_zone_gift_txt);
        tv.setText(gifts.getName());
         // The gift name text fades in alongside the ruyi image's sway set.
         startCompleteAnimation(tv,	createFadeInAnimation3());
         startClearAnimation(ruyiImage,createSwayAnimation());

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.text_desc_layout);

        context.getResources().getString(R.string.string_send_gold_zone);

        ImageView flower1 = (ImageView) view.findViewById(R.id.gold_zone_flower1);
        ImageView flower2 = (ImageView) view.findViewById(R.id.gold_zone_flower2);
        ImageView flower3 = (ImageView) view.findViewById(R.id.gold_zone_flower3);
        ImageView flower4 = (ImageView) view.findViewById(R.id.gold_zone_flower4);
        ImageView flower5 = (ImageView) view.findViewById(R.id.gold_zone_flower5);
        ImageView flower6 = (ImageView) view.findViewById(R.id.gold_zone_flower6);
        ImageView flower7 = (ImageView) view.findViewById(R.id.gold_zone_flower7);
        ImageView flower8 = (ImageView) view.findViewById(R.id.gold_zone_flower8);
        ImageView flower9 = (ImageView) view.findViewById(R.id.gold_zone_flower9);
        ImageView flower10 = (ImageView) view.findViewById(R.id.gold_zone_flower10);
        ImageView flower11 = (ImageView) view.findViewById(R.id.gold_zone_flower11);
        ImageView flower12 = (ImageView) view.findViewById(R.id.gold_zone_flower12);
        ImageView flower13 = (ImageView) view.findViewById(R.id.gold_zone_flower13);
        ImageView flower14 = (ImageView) view.findViewById(R.id.gold_zone_flower14);
        ImageView flower15 = (ImageView) view.findViewById(R.id.gold_zone_flower15);
        ImageView flower16 = (ImageView) view.findViewById(R.id.gold_zone_flower16);
        ImageView flower17 = (ImageView) view.findViewById(R.id.gold_zone_flower17);
        ImageView flower18 = (ImageView) view.findViewById(R.id.gold_zone_flower18);
        ImageView flower19 = (ImageView) view.findViewById(R.id.gold_zone_flower19);
        ImageView flower20 = (ImageView) view.findViewById(R.id.gold_zone_flower20);

        ArrayList<ImageView> flowerVector = new ArrayList<ImageView>();
        flowerVector.add(flower1);
        flowerVector.add(flower2);
        flowerVector.add(flower3);
        flowerVector.add(flower4);
        flowerVector.add(flower5);
        flowerVector.add(flower6);
        flowerVector.add(flower7);
        flowerVector.add(flower8);
        flowerVector.add(flower9);
        flowerVector.add(flower10);
        flowerVector.add(flower11);
        flowerVector.add(flower12);
        flowerVector.add(flower13);
        flowerVector.add(flower14);
        flowerVector.add(flower15);
        flowerVector.add(flower16);
        flowerVector.add(flower17);
        flowerVector.add(flower18);
        flowerVector.add(flower19);
        flowerVector.add(flower20);
        hideImages(flowerVector);
        // createRandomTopLayoutParams is evaluated once for the whole list, not once per flower.
        setAllLayoutParams(flowerVector,createRandomTopLayoutParams());

        ImageView star1 = (ImageView) view.findViewById(R.id.gold_zone_star1);
        ImageView star2 = (ImageView) view.findViewById(R.id.gold_zone_star2);
        ImageView star3 = (ImageView) view.findViewById(R.id.gold_zone_star3);
        ImageView star4 = (ImageView) view.findViewById(R.id.gold_zone_star4);
        ImageView star5 = (ImageView) view.findViewById(R.id.gold_zone_star5);
        ImageView star6 = (ImageView) view.findViewById(R.id.gold_zone_star6);
        ImageView star7 = (ImageView) view.findViewById(R.id.gold_zone_star7);
        ImageView star8 = (ImageView) view.findViewById(R.id.gold_zone_star8);
        ImageView star9 = (ImageView) view.findViewById(R.id.gold_zone_star9);
        ImageView star10 = (ImageView) view.findViewById(R.id.gold_zone_star10);
        ImageView star11 = (ImageView) view.findViewById(R.id.gold_zone_star11);
        ImageView star12 = (ImageView) view.findViewById(R.id.gold_zone_star12);
        ImageView star13 = (ImageView) view.findViewById(R.id.gold_zone_star13);
        ImageView star14 = (ImageView) view.findViewById(R.id.gold_zone_star14);
        ImageView star15 = (ImageView) view.findViewById(R.id.gold_zone_star15);
        ImageView star16 = (ImageView) view.findViewById(R.id.gold_zone_star16);
        ImageView star17 = (ImageView) view.findViewById(R.id.gold_zone_star17);
        ImageView star18 = (ImageView) view.findViewById(R.id.gold_zone_star18);
        ImageView star19 = (ImageView) view.findViewById(R.id.gold_zone_star19);
        ImageView star20 = (ImageView) view.findViewById(R.id.gold_zone_star20);
        ImageView star21 = (ImageView) view.findViewById(R.id.gold_zone_star21);
        ImageView star22 = (ImageView) view.findViewById(R.id.gold_zone_star22);
        ImageView star23 = (ImageView) view.findViewById(R.id.gold_zone_star23);
        ImageView star24 = (ImageView) view.findViewById(R.id.gold_zone_star24);
        ImageView star25 = (ImageView) view.findViewById(R.id.gold_zone_star25);
        ImageView star26 = (ImageView) view.findViewById(R.id.gold_zone_star26);
        ImageView star27 = (ImageView) view.findViewById(R.id.gold_zone_star27);
        ImageView star28 = (ImageView) view.findViewById(R.id.gold_zone_star28);
        ImageView star29 = (ImageView) view.findViewById(R.id.gold_zone_star29);
        ImageView star30 = (ImageView) view.findViewById(R.id.gold_zone_star30);
        ImageView star31 = (ImageView) view.findViewById(R.id.gold_zone_star31);
        ImageView star32 = (ImageView) view.findViewById(R.id.gold_zone_star32);
        ImageView star33 = (ImageView) view.findViewById(R.id.gold_zone_star33);
        ImageView star34 = (ImageView) view.findViewById(R.id.gold_zone_star34);
        ImageView star35 = (ImageView) view.findViewById(R.id.gold_zone_star35);
        ImageView star36 = (ImageView) view.findViewById(R.id.gold_zone_star36);
        ImageView star37 = (ImageView) view.findViewById(R.id.gold_zone_star37);
        ImageView star38 = (ImageView) view.findViewById(R.id.gold_zone_star38);
        ImageView star39 = (ImageView) view.findViewById(R.id.gold_zone_star39);
        ImageView star40 = (ImageView)view.findViewById(R.id.gold_zone_star40);

        ArrayList<ImageView>  starVector = new ArrayList<ImageView> ();

        starVector.add(star1);
        starVector.add(star2);
        starVector.add(star3);
        starVector.add(star4);
        starVector.add(star5);
        starVector.add(star6);
        starVector.add(star7);
        starVector.add(star8);
        starVector.add(star9);
        starVector.add(star10);
        starVector.add(star11);
        starVector.add(star12);
        starVector.add(star13);
        starVector.add(star14);
        starVector.add(star15);
        starVector.add(star16);
        starVector.add(star17);
        starVector.add(star18);
        starVector.add(star19);
        starVector.add(star20);
        starVector.add(star21);
        starVector.add(star22);
        starVector.add(star23);
        starVector.add(star24);
        starVector.add(star25);
        starVector.add(star26);
        starVector.add(star27);
        starVector.add(star28);
        starVector.add(star29);
        starVector.add(star30);
        starVector.add(star31);
        starVector.add(star32);
        starVector.add(star33);
        starVector.add(star34);
        starVector.add(star35);
        starVector.add(star36);
        starVector.add(star37);
        starVector.add(star38);
        starVector.add(star39);
        starVector.add(star40);



         // The LED view is stored as a plain View field and made visible before startLedBlink
         // runs.
         animatedView = (ImageView) view.findViewById(R.id.led_light);
                animatedView.setVisibility(View.VISIBLE);
         startClearAnimation(ll, createFadeInSet3());
         // Each flower gets its own freshly built set. Animation objects keep per-run timing
         // state, so sharing one instance across views would tie them together.
         startStaggeredSlide(flower1, createRandomSlideUpSet());
         startStaggeredSlide(flower2, createRandomSlideUpSet());
         startStaggeredSlide(flower3, createRandomSlideUpSet());
         startStaggeredSlide(flower4, createRandomSlideUpSet());
         startStaggeredSlide(flower5, createRandomSlideUpSet());
         startStaggeredSlide(flower6, createRandomSlideUpSet());
         startStaggeredSlide(flower7, createRandomSlideUpSet());
         startStaggeredSlide(flower8, createRandomSlideUpSet());
         startStaggeredSlide(flower9, createRandomSlideUpSet());
         startStaggeredSlide(flower10, createRandomSlideUpSet());
         startStaggeredSlide(flower11, createRandomSlideUpSet());
         startStaggeredSlide(flower12, createRandomSlideUpSet());
         startStaggeredSlide(flower13, createRandomSlideUpSet());
         startStaggeredSlide(flower14, createRandomSlideUpSet());
         startStaggeredSlide(flower15, createRandomSlideUpSet());
         startStaggeredSlide(flower16, createRandomSlideUpSet());
         startStaggeredSlide(flower17, createRandomSlideUpSet());
         startStaggeredSlide(flower18, createRandomSlideUpSet());
         startStaggeredSlide(flower19, createRandomSlideUpSet());
         startStaggeredSlide(flower20, createRandomSlideUpSet());
         // Each star likewise gets a separate createRandomFadeSet() result, so the stars fade
         // independently.
         startStarFade(star1, createRandomFadeSet());
         startStarFade(star2, createRandomFadeSet());
         startStarFade(star3, createRandomFadeSet());
         startStarFade(star4, createRandomFadeSet());
         startStarFade(star5, createRandomFadeSet());
         startStarFade(star6, createRandomFadeSet());
         startStarFade(star7, createRandomFadeSet());
         startStarFade(star8, createRandomFadeSet());
         startStarFade(star9, createRandomFadeSet());
         startStarFade(star10, createRandomFadeSet());
         startStarFade(star11, createRandomFadeSet());
         startStarFade(star12, createRandomFadeSet());
         startStarFade(star13, createRandomFadeSet());
         startStarFade(star14, createRandomFadeSet());
         startStarFade(star15, createRandomFadeSet());
         startStarFade(star16, createRandomFadeSet());
         startStarFade(star17, createRandomFadeSet());
         startStarFade(star18, createRandomFadeSet());
         startStarFade(star19, createRandomFadeSet());
         startStarFade(star20, createRandomFadeSet());
         startStarFade(star21, createRandomFadeSet());
         startStarFade(star22, createRandomFadeSet());
         startStarFade(star23, createRandomFadeSet());
         startStarFade(star24, createRandomFadeSet());
         startStarFade(star25, createRandomFadeSet());
         startStarFade(star26, createRandomFadeSet());
         startStarFade(star27, createRandomFadeSet());
         startStarFade(star28, createRandomFadeSet());
         startStarFade(star29, createRandomFadeSet());
         startStarFade(star30, createRandomFadeSet());
         startStarFade(star31, createRandomFadeSet());
         startStarFade(star32, createRandomFadeSet());
         startStarFade(star33, createRandomFadeSet());
         startStarFade(star34, createRandomFadeSet());
         startStarFade(star35, createRandomFadeSet());
         startStarFade(star36, createRandomFadeSet());
         startStarFade(star37, createRandomFadeSet());
         startStarFade(star38, createRandomFadeSet());
         startStarFade(star39, createRandomFadeSet());
         startStarFade(star40, createRandomFadeSet());
         startLedBlink();
        // currentView is assigned last, after all child animations have started.
        currentView = view;

    }

    private static void playRuyiPop(boolean isRuyi) {
        if (isRuyi) {
            // The drawable is chosen from R.anim. The "玉如意" gift gets the ruyi pop frames; every
            // other name gets the necklace frames.
            ruyiImage.setBackgroundResource(R.anim.ruyi_pop_anim);
        }else{
            ruyiImage.setBackgroundResource(R.anim.xianglian_pop_anim);
        }
        // 325 ms after the pop frames are set, ruyiEndTask runs on the main thread.
        delayHandler.postDelayed(ruyiEndTask,325);

    }

	/**
	* 创建摇摆动画
	* 淡入放大，同时相对父布局由下向上移动
	* 用于如意动画
	* @return AnimationSet 摇摆动画集合
	 */
	public static  AnimationSet createSwayAnimation() {
		// Timeline: 0–1000 ms fade in, grow from the centre, and move up from +10% to −10% of
		// parent height. With a 1000 px parent that is +100 px to −100 px, a 200 px rise. From
		// 1000 to 4000 ms, the 1→1 alpha holds full opacity, for a total of 4000 ms.
		AnimationSet  as = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(0,1);
		aa.setDuration(1000);
		as.addAnimation(aa);
		ScaleAnimation sa = new ScaleAnimation(0, 1,0, 1,
				ScaleAnimation.RELATIVE_TO_SELF,
				0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(1000);
		as.addAnimation(sa);
		//相对父布局上移
		TranslateAnimation rt =new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, -0.1f);
		rt.setDuration(1000);
		as.addAnimation(rt);
        AlphaAnimation aa2=new AlphaAnimation(1,1); // 透明度从1到1，保持3秒
        aa2.setDuration(3000);
        aa2.setStartOffset(1000);
		as.addAnimation(aa2);

		as.setInterpolator(new LinearInterpolator());
	return as;}

		/**
		 * 创建第三种淡入动画
		 * 持续1秒，线性插值
		 * 用于礼物名称文字
		 * @return AnimationSet 第三种淡入动画集合
		 */
		private static  AnimationSet createFadeInAnimation3(){
		// A plain 1000 ms linear fade-in with no hold, so the name reaches full opacity at 1 s.
		AnimationSet as = new AnimationSet(true);
		AlphaAnimation aa=new AlphaAnimation(0,1);
		aa.setDuration(1000);
		as.addAnimation(aa);
		as.setInterpolator(new LinearInterpolator());
		return as;}

}
