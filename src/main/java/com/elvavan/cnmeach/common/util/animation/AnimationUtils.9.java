package com.elvavan.cnmeach.common.util.animation;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.flake.FlakeView;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;
import net.dalrira.JoinWeddingInfo;
import net.dalrira.WeddingStatusInfo;

/**
 * Static helper that builds and animates each stage of the wedding overlay. All state is held in
 * static fields, so only one overlay is tracked at a time, and each show method replaces the last
 * one.
 */
public class AnimationUtils {

    static View currentView;
    static Handler phase2Handler;
    static boolean isRunning;
    static int phase = 0;
    private static FlakeView flakeView;

    // Selects which firework drawable the curtain animation uses (1 to 4)
    static int repeatCount = 1;
    
    /**
     * overlayView is the layout inflated by the most recent show method, and every stage reassigns
     * it.
     */
    static View overlayView;
    private static View lastView;
    static View overlayView2;
    
    /**
     * Stage 1 shows curtains opening over nine firework bursts. nextButton moves on to the next
     * stage through WeddingTypeOneClickListener.
     */
    public static void showCurtainAnimation(final BaseActivity ctx, FrameLayout parent , WeddingStatusInfo weddingStatus , JoinWeddingInfo info){
        // The stage number is written with commit(), which is synchronous, before any view is
        // built. Stages are numbered 1 curtain, 2 host and husband, 3 wife, 4 the vow stage.
        App.settings.edit().putInt("currentAnimation", 1).commit();
        // Clearing the parent first means it only ever holds the overlay of the current stage.
        // Each stage inflates the same layout anew rather than reusing the previous one.
        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setVisibility(View.VISIBLE);
        ll.setLayoutParams(p);
        parent.addView(ll);
        
        final ImageButton nextButton = (ImageButton) ll
                .findViewById(R.id.button_next);
        ImageView leftcurtainImageView = (ImageView)ll.findViewById(R.id.left_curtain_open);
        ImageView rightcurtainImageview = (ImageView)ll.findViewById(R.id.right_curtain_open);
        FrameLayout mLayout1 = (FrameLayout)ll.findViewById(R.id.layout_1);
        mLayout1.setVisibility(View.VISIBLE);
        LinearLayout mLayout1_1 = (LinearLayout)ll.findViewById(R.id.layout_1_1);
        ImageView image_fire_zha1_1 = (ImageView)ll.findViewById(R.id.image_fire_zha1_1);
        ImageView image_fire_1_1 = (ImageView)ll.findViewById(R.id.image_fire_1_1);
        LinearLayout mLayout1_2 = (LinearLayout)ll.findViewById(R.id.layout_1_2);
        ImageView image_fire_zha1_2 = (ImageView)ll.findViewById(R.id.image_fire_zha1_2);
        ImageView image_fire_1_2 = (ImageView)ll.findViewById(R.id.image_fire_1_2);
        LinearLayout mLayout1_3 = (LinearLayout)ll.findViewById(R.id.layout_1_3);
        ImageView image_fire_zha1_3 = (ImageView)ll.findViewById(R.id.image_fire_zha1_3);
        ImageView image_fire_1_3 = (ImageView)ll.findViewById(R.id.image_fire_1_3);
        LinearLayout mLayout1_4 = (LinearLayout)ll.findViewById(R.id.layout_1_4);
        ImageView image_fire_zha1_4 = (ImageView)ll.findViewById(R.id.image_fire_zha1_4);
        ImageView image_fire_1_4 = (ImageView)ll.findViewById(R.id.image_fire_1_4);
        LinearLayout mLayout1_5 = (LinearLayout)ll.findViewById(R.id.layout_1_5);
        ImageView image_fire_zha1_5 = (ImageView)ll.findViewById(R.id.image_fire_zha1_5);
        ImageView image_fire_1_5 = (ImageView)ll.findViewById(R.id.image_fire_1_5);
        LinearLayout mLayout1_6 = (LinearLayout)ll.findViewById(R.id.layout_1_6);
        ImageView image_fire_zha1_6 = (ImageView)ll.findViewById(R.id.image_fire_zha1_6);
        ImageView image_fire_1_6 = (ImageView)ll.findViewById(R.id.image_fire_1_6);
        LinearLayout mLayout1_7 = (LinearLayout)ll.findViewById(R.id.layout_1_7);
        ImageView image_fire_zha1_7 = (ImageView)ll.findViewById(R.id.image_fire_zha1_7);
        ImageView image_fire_1_7 = (ImageView)ll.findViewById(R.id.image_fire_1_7);
        LinearLayout mLayout1_8 = (LinearLayout)ll.findViewById(R.id.layout_1_8);
        ImageView image_fire_zha1_8 = (ImageView)ll.findViewById(R.id.image_fire_zha1_8);
        ImageView image_fire_1_8 = (ImageView)ll.findViewById(R.id.image_fire_1_8);
        LinearLayout mLayout1_9 = (LinearLayout)ll.findViewById(R.id.layout_1_9);
        ImageView image_fire_zha1_9 = (ImageView)ll.findViewById(R.id.image_fire_zha1_9);
        ImageView image_fire_1_9 = (ImageView)ll.findViewById(R.id.image_fire_1_9);
        
        // repeatCount picks one of four firework drawables. Any value outside 1 to 4 leaves
        // whatever background the layout itself gives these nine views.
        switch (repeatCount) {
            case 1:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_01);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_01);
                break;
            case 2:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_02);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_02);
                break;
                
            case 3:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_03);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_03);
                break;
                
                
            case 4:
                image_fire_zha1_1.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_2.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_3.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_4.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_5.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_6.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_7.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_8.setBackgroundResource(R.drawable.flash_marry_firework_04);
                image_fire_zha1_9.setBackgroundResource(R.drawable.flash_marry_firework_04);
                
                break;
            default:
                break;
        }

        // A separate call is made for each of the nine layouts instead of sharing one result. This
        // lets every layout get its own random padding, so the fireworks do not stack at the same
        // spot.
        mLayout1_1.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_2.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_3.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_4.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_5.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_6.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_7.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_8.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        mLayout1_9.setLayoutParams(AnimationUtils.createRandomPaddedLayoutParams());
        
        
        // Each view gets a freshly created animation set. An Animation instance keeps its own
        // timing state, and sharing one across views would tie them to a single run.
        AnimationUtils
        .startPairFade(mLayout1_1, AnimationUtils.createFadeRiseSet(),
                image_fire_1_1);
        AnimationUtils
        .startPairFade(mLayout1_2, AnimationUtils.createFadeRiseSet(),
                image_fire_1_2);
        AnimationUtils
        .startPairFade(mLayout1_3, AnimationUtils.createFadeRiseSet(),
                image_fire_1_3);
        AnimationUtils
        .startPairFade(mLayout1_4, AnimationUtils.createFadeRiseSet(),
                image_fire_1_4);
        AnimationUtils
        .startPairFade(mLayout1_5, AnimationUtils.createFadeRiseSet(),
                image_fire_1_5);
        AnimationUtils
        .startPairFade(mLayout1_6, AnimationUtils.createFadeRiseSet(),
                image_fire_1_6);
        AnimationUtils
        .startPairFade(mLayout1_7, AnimationUtils.createFadeRiseSet(),
                image_fire_1_7);
        AnimationUtils
        .startPairFade(mLayout1_8, AnimationUtils.createFadeRiseSet(),
                image_fire_1_8);
        AnimationUtils
        .startPairFade(mLayout1_9, AnimationUtils.createFadeRiseSet(),
                image_fire_1_9);
        
        
        // All nine bursts are given the same mLayout1, parent, status and info. Only the burst
        // view and its own fresh set differ between calls.
        startWeddingStatusAnimation(
                image_fire_zha1_1, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        
        startWeddingStatusAnimation(
                image_fire_zha1_2, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        
        startWeddingStatusAnimation(
                image_fire_zha1_3, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStatusAnimation(
                image_fire_zha1_4, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStatusAnimation(
                image_fire_zha1_5, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStatusAnimation(
                image_fire_zha1_6, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStatusAnimation(
                image_fire_zha1_7, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStatusAnimation(
                image_fire_zha1_8, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        startWeddingStatusAnimation(
                image_fire_zha1_9, AnimationUtils.createFadeScaleDelayedSet(), mLayout1, ctx, parent , weddingStatus , info);
        
        // Both curtain calls target the same nextButton with the same fade-in. The button is
        // revealed by whichever curtain call reaches it.
        startButtonFadeOut(leftcurtainImageView,
                AnimationUtils.createSlideInLateSet(true), nextButton,
                AnimationUtils.createFadeToggleSet(true));
        startButtonFadeOut(rightcurtainImageview,
                AnimationUtils.createSlideInLateSet(false), nextButton,
                AnimationUtils.createFadeToggleSet(true));

        // The listener holds the status and info objects passed in. Clicking the button reads them
        // as they were given to this stage.
        nextButton.setOnClickListener(new WeddingTypeOneClickListener(nextButton, weddingStatus, info));
        overlayView = ll;
    }

    /**
     * 主持人开场陈述
     */
    public static void showHostIntroAnimation(final BaseActivity ctx, FrameLayout parent, final WeddingStatusInfo statusInfo , final JoinWeddingInfo weddingInfo){
        // Stage 2 shows the host's opening line and the husband's introduction. Its text comes
        // from getCompereStart and getIntroduceHusband.
        App.settings.edit().putInt("currentAnimation", 2).commit();
        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(p);
        parent.addView(ll);

        LinearLayout layout_host = (LinearLayout) ll.findViewById(R.id.layout_host);
        ImageView image_host = (ImageView) ll.findViewById(R.id.image_host);
        TextView text_host = (TextView) ll.findViewById(R.id.text_host);
        text_host.setText("");
        text_host.setText(weddingInfo.getCompereStart());

        LinearLayout layout_husband_introduce = (LinearLayout) ll.findViewById(R.id.layout_husband_introduce);
        ImageView imgae_husband = (ImageView)ll.findViewById(R.id.imgae_husband);
        NetworkedCacheableImageView image_husband_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_husband_avatar);
        // The placeholder resource is set before the network load is requested, so the view shows
        // something while the avatar loads.
        image_husband_avatar.setImageResource(R.drawable.person_center_female);
        image_husband_avatar.loadImage(App.getBareFileId(weddingInfo.getHusbandAvatar()), false, 0.0f, "AnimationUtils");
        TextView text_husband = (TextView) ll.findViewById(R.id.text_husband);
        text_husband.setText("");
        text_husband.setText(weddingInfo.getIntroduceHusband());

        final ImageButton nextButton = (ImageButton) ll.findViewById(R.id.button_next);
        nextButton.setOnClickListener(new WeddingTypeTwoClickListener(nextButton, statusInfo, weddingInfo));

        // The dress image depends on getDressId. The wife stage uses setDressImageRight for the
        // mirrored side.
        setDressImage(weddingInfo.getDressId() , imgae_husband);

        AnimationUtils.startPairVisible(image_host,
                AnimationUtils.createTwoStepSlideSet(), layout_host);
        AnimationUtils
        .startViewShow(text_host,
                AnimationUtils.createFadeInOutLateSet());
        AnimationUtils.startViewThenButton(
                imgae_husband, AnimationUtils.createScaleAndSlideSet(true), nextButton,
                AnimationUtils.createFadeToggleSet(true));

        AnimationUtils.startPairReset(layout_husband_introduce,
                AnimationUtils.createLongFadeInSet(),
                layout_husband_introduce);

        overlayView = ll;
    }

    /**
     * 展示动画
     */
    public static void showWifeIntroAnimation(final BaseActivity ctx, FrameLayout parent , final WeddingStatusInfo statusInfo , final JoinWeddingInfo weddingInfo){
        // Stage 3 shows the wife's introduction. The husband views from the shared layout are
        // hidden, then brought back through the sequence at the end.
        App.settings.edit().putInt("currentAnimation", 3).commit();

        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setVisibility(View.VISIBLE);
        ll.setLayoutParams(p);
        parent.addView(ll);

        LinearLayout layout_host = (LinearLayout) ll.findViewById(R.id.layout_host);
        ImageView image_host = (ImageView) ll.findViewById(R.id.image_host);
        final TextView text_host = (TextView) ll.findViewById(R.id.text_host);
        text_host.setText("");
        text_host.setText(weddingInfo.getCompereIntroWife());

        LinearLayout layout_wife_introduce = (LinearLayout) ll.findViewById(R.id.layout_wife_introduce);
        ImageView imgae_wife = (ImageView)ll.findViewById(R.id.imgae_wife);
        NetworkedCacheableImageView image_wife_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_wife_avatar);
        TextView text_wife = (TextView) ll.findViewById(R.id.text_wife);

        image_wife_avatar.setImageResource(R.drawable.person_center_female);
        image_wife_avatar.loadImage(App.getBareFileId(weddingInfo.getWifeAvatar()), false, 0.0f, "AnimationUtils");

        text_wife.setText("");
        text_wife.setText(weddingInfo.getIntroduceWife());

        LinearLayout layout_husband_introduce = (LinearLayout) ll.findViewById(R.id.layout_husband_introduce);
        ImageView imgae_husband = (ImageView)ll.findViewById(R.id.imgae_husband);
        NetworkedCacheableImageView image_husband_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_husband_avatar);
        TextView text_husband = (TextView) ll.findViewById(R.id.text_husband);
        setDressImage(weddingInfo.getDressId() , imgae_husband);
        setDressImageRight(weddingInfo.getDressId() , imgae_wife);
        
        final ImageButton nextButton = (ImageButton) ll.findViewById(R.id.button_next);
        nextButton.setOnClickListener(new WeddingTypeThreeClickListener(nextButton, statusInfo, weddingInfo));

        // If a leftover animation is attached to the husband views, fillAfter is turned off so
        // that animation's end state is not kept. All three husband views start INVISIBLE, and
        // imgae_husband comes back only through the sequence started below.
        if (layout_husband_introduce.getAnimation() != null) {
            layout_husband_introduce.getAnimation().setFillAfter(false);
        }
        if (imgae_husband.getAnimation() != null) {
            imgae_husband.getAnimation().setFillAfter(false);
        }
        text_husband.setVisibility(View.INVISIBLE);
        image_husband_avatar.setVisibility(View.INVISIBLE);
        imgae_husband.setVisibility(View.INVISIBLE);

        AnimationUtils.startPairVisible(image_host,
                AnimationUtils.createTwoStepSlideSet(), layout_host);
        AnimationUtils
        .startViewShow(text_host,
                AnimationUtils.createFadeInOutLateSet());
        AnimationUtils.startPairReset(layout_wife_introduce,
                AnimationUtils.createLongFadeInSet(),
                layout_wife_introduce);

        // This chains three steps. First the wife image, then the wife panel sliding left, then
        // the husband image. nextButton fades in after them, so it appears only once all three
        // have been handed their sets.
        AnimationUtils.startSequenceWithButton(imgae_wife,
                AnimationUtils.createScaleSlideLeftSet(true),
                layout_wife_introduce,
                AnimationUtils.createScaleSlideLeftSet(false),
                imgae_husband,
                AnimationUtils.createScaleAndSlideSet(false),
                nextButton, AnimationUtils.createFadeToggleSet(true));

        overlayView = ll;
    }

    /**
     * Stage 4 shows the host line and a panel holding both linked nicks with their vows, plus a
     * yes button whose look depends on the viewer's role.
     */
    public static void showShiYanAnimation(final BaseActivity ctx , FrameLayout parent ,final WeddingStatusInfo statusInfo , final JoinWeddingInfo weddingInfo){
    	// Pending hide and cleanup postings from an earlier entry into this stage are dropped
    	// first. Only the one hide posted below then stays queued, and re-entering this stage
    	// restarts its 35 s countdown instead of stacking a second one.
    	animationHandler.removeCallbacks(hideRunnable2);
    	animationHandler.removeCallbacks(cleanupRunnable2);
    	// Voice playback starts only when it is not already playing and at least one of the two
    	// voice vows is non-empty. TextUtils.isEmpty also treats null as empty. The current
    	// animation player is stopped first, so the two sounds never overlap.
    	if(!WeddingHallActivity.shiYanVoiceIsAudioPlay
				&& (!TextUtils.isEmpty(weddingInfo.getHusband_voice_swear())
			    || !TextUtils.isEmpty(weddingInfo.getWife_voice_swear()))){
    		if(WeddingHallActivity.weddingAnimationPlayer != null){
    			WeddingHallActivity.weddingAnimationPlayer.stop();
    		}
    		WeddingHallActivity.wedingInstance.doPlay();
    	}
    	App.settings.edit().putInt("currentAnimation", 4).commit();
    	isRunning = false;
        parent.removeAllViews();
        parent.setVisibility(View.VISIBLE);
        View ll = App.layoutinflater.inflate(
                R.layout.wedding_animation_layout, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(p);
        ll.setVisibility(View.VISIBLE);
        parent.addView(ll);
        // overlayView is assigned before registerWeddingReceiver runs, so it already refers to
        // this stage's layout during registration. The other stages assign it last.
        overlayView = ll;
        registerWeddingReceiver(ctx);
        LinearLayout layout_host = (LinearLayout) ll.findViewById(R.id.layout_host);
        ImageView image_host = (ImageView) ll.findViewById(R.id.image_host);
        TextView text_host = (TextView) ll.findViewById(R.id.text_host);
        text_host.setText("");
        text_host.setText(weddingInfo.getShiYanCompere());

        LinearLayout layout_wife_introduce = (LinearLayout) ll.findViewById(R.id.layout_wife_introduce);

        ImageView imgae_wife = (ImageView)ll.findViewById(R.id.imgae_wife);
        NetworkedCacheableImageView image_wife_avatar = (NetworkedCacheableImageView)ll.findViewById(R.id.image_wife_avatar);
        TextView text_wife = (TextView) ll.findViewById(R.id.text_wife);

        ImageView imgae_husband = (ImageView)ll.findViewById(R.id.imgae_husband);
        imgae_wife.setVisibility(View.VISIBLE);
        imgae_husband.setVisibility(View.VISIBLE);

        RelativeLayout layout_yes_or_no = (RelativeLayout)ll.findViewById(R.id.layout_yes_or_no);
        ImageView image_yes_or_no_title = (ImageView) ll.findViewById(R.id.image_yes_or_no_title);
        TextView text_yes_or_no_husband_content = (TextView) ll.findViewById(R.id.text_yes_or_no_husband_content);
        TextView text_yes_or_no_wife_content = (TextView) ll.findViewById(R.id.text_yes_or_no_wife_content);
        TextView text_point = (TextView) ll.findViewById(R.id.text_point);
        text_yes_or_no_husband_content.setText("");
        text_yes_or_no_wife_content.setText("");
        
        StringBuffer husbandBuffer = new StringBuffer();
		StringBuffer wifeBuffer = new StringBuffer();
		
		husbandBuffer
				.append("<a href='app://vcard?username=")
				.append(TextUtils.htmlEncode(weddingInfo.getHusbandJid())).append("&usernick=")
				.append(escapeAngleBrackets(weddingInfo.getHusbandNick()))
				.append("&usersex=").append("male")
				.append("'>")
				.append(escapeAngleBrackets(weddingInfo.getHusbandNick()))
				.append("</a>");
		
		wifeBuffer
		.append("<a href='app://vcard?username=")
		.append(TextUtils.htmlEncode(weddingInfo.getWifeJid())).append("&usernick=")
		.append(escapeAngleBrackets(weddingInfo.getWifeNick()))
		.append("&usersex=").append("female")
		.append("'>")
		.append(escapeAngleBrackets(weddingInfo.getWifeNick()))
		.append("</a>");
		
		// The resource vows are the fallback when the text vow is null or empty. Only a supplied
		// vow is HTML-encoded, because it is inserted into the same markup as the link.
		String husbandString = ctx.getResources().getString(R.string.default_husband_swear);
		String wifeString = ctx.getResources().getString(R.string.default_wife_swear);
		if(!TextUtils.isEmpty(weddingInfo.getHusband_txt_swear())){
			husbandString = TextUtils.htmlEncode(weddingInfo.getHusband_txt_swear());
		}
		if(!TextUtils.isEmpty(weddingInfo.getWife_txt_swear())){
			wifeString = TextUtils.htmlEncode(weddingInfo.getWife_txt_swear());
		}
		// The vow text always follows the linked nick after a colon, whether it came from the
		// default string or from the supplied vow.
		husbandString = husbandBuffer.toString() + ":" + husbandString;
		wifeString = wifeBuffer.toString() + ":" + wifeString;
		
		setHtmlTextWithLinks(text_yes_or_no_husband_content, husbandString);
		setHtmlTextWithLinks(text_yes_or_no_wife_content, wifeString);

        Button btn_yes = (Button)ll.findViewById(R.id.btn_yes);
        // The button's look depends on the role in getMyActor(). Only "bridegroom" and "bride" get
        // the OK background with setClickable(true). Every other role, including null, gets the
        // unopened background with setClickable(false).
        if("bridegroom".equals(weddingInfo.getMyActor()) || "bride".equals(weddingInfo.getMyActor())){
            btn_yes.setBackgroundResource(R.drawable.dialogbox_button_ok_selector);
            btn_yes.setClickable(true);
        }else{
            btn_yes.setBackgroundResource(R.drawable.botton_unopened_big);
            btn_yes.setClickable(false);
        }

        btn_yes.setOnClickListener(new ShiYanYesClickListener(weddingInfo, ctx));

        // isRunning was cleared at the top of this method. Unless the receiver registration in
        // between sets it, hideRunnable2 is posted to fire 35000 ms (35 s) after this stage is
        // built.
        if(!isRunning){
            animationHandler.postDelayed(hideRunnable2, 35000L);
        }
        final ImageButton nextButton = (ImageButton) ll.findViewById(R.id.button_next);
        nextButton.setOnClickListener(new ShiYanNextClickListener(nextButton, statusInfo, weddingInfo));

        AnimationUtils.startPairVisible(image_host,
                AnimationUtils.createTwoStepSlideSet(), layout_host);
        AnimationUtils
        .startViewShow(text_host,
                AnimationUtils.createFadeInOutLateSet());

        
        // The panel slides in first, and its title, both vow texts and text_point use the late
        // fade-in. This order keeps the content from showing before its container.
        showAndStartShowEnd(layout_yes_or_no, AnimationUtils.createSlideOutSet(true));
        showAndStartShowEnd(image_yes_or_no_title, AnimationUtils.createLateFadeInSet());
        showAndStartShowEnd(text_yes_or_no_husband_content, AnimationUtils.createLateFadeInSet());
        showAndStartShowEnd(text_yes_or_no_wife_content, AnimationUtils.createLateFadeInSet());
        showAndStartShowEnd(text_point, AnimationUtils.createLateFadeInSet());
        
    }

    
    /**
     * These runnables are single shared instances. removeCallbacks only cancels a posting when it
     * is given the same object, so they must not be recreated per call.
     */
    private static Runnable resetRunnable = new BirdRunnable();
    static Runnable hideRunnable2 = new HideRunnable();
    static Runnable cleanupRunnable2 = new CleanupRunnable();
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * it throws if that thread has none. The class must therefore be first touched on a thread
     * with a Looper, normally the UI thread, where all the runnables below will run.
     */
    static Handler animationHandler = new Handler();
    
}
