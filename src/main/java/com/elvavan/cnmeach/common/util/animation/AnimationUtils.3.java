package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.animation.NewAnimationActivity;
import com.elvavan.cnmeach.module.piazza.SwornComplete;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static helper that inflates full-screen animation layouts on top of an activity's content. All
 * state is static and shared by every call, so playing one animation overwrites the fields another
 * one set.
 */
public class AnimationUtils {

	static View currentView = null;
	static View pendingView = null;
	private static View leftView = null;
	static View overlayView = null;
	private static boolean started = false;
	private static ALMusicPlayer musicPlayer = null;
	private static AnimationHolder animationHolder;
	static int viewWidth;
	static int viewHeight;
	static int offset;
	static ImageView imageView;
	static int index = 0;
	private static Runnable startRunnable = new AnimationStartRunnable();
	static int step = 1;
	private static int frameCount = 0;
	static int count = 0;
	static boolean finished = false;
	static Random random = new Random();
	/**
	 * new Handler() binds to the Looper of the thread that first loads this class, and throws if
	 * that thread has none. The class must therefore first be touched on a thread with a Looper,
	 * normally the UI thread.
	 */
	static Handler handler = new Handler();
	static Handler delayHandler = new Handler();
	private static Runnable loopRunnable = new AnimationLoopRunnable();
	
	public static void playSwornGift(final NewAnimationActivity activity, ArrayList<SwornComplete> pledgeList){
		// Only two to five members are supported, because the layout has exactly five icon slots.
		// Null or out-of-range input returns before anything is inflated, so no overlay is left on
		// screen.
		if (pledgeList == null || pledgeList.size() < 2 || pledgeList.size() > 5) {
			return;
		}
		ArrayList<ImageView> flashViews = new ArrayList<ImageView>(); 
		LayoutInflater inflater = activity.getLayoutInflater();  
		// The layout is inflated with a null parent, so attributes on its root are not applied.
		// The params on the next line set its size instead.
		final View layout = inflater.inflate(R.layout.sworn_gift_anim_view, null); 
		// FILL_PARENT in both directions makes the overlay span the content area. addContentView
		// stacks it above the activity's existing content instead of replacing it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		activity.addContentView(layout, params);
		//花瓣
		ImageView huaban1 = (ImageView) layout.findViewById(R.id.huaban_image1);
		ImageView huaban2 = (ImageView) layout.findViewById(R.id.huaban_image2);
		ImageView huaban3 = (ImageView) layout.findViewById(R.id.huaban_image3);
		ImageView huaban4 = (ImageView) layout.findViewById(R.id.huaban_image4);
		ImageView huaban5 = (ImageView) layout.findViewById(R.id.huaban_image5);
		ImageView huaban6 = (ImageView) layout.findViewById(R.id.huaban_image6);
		ImageView huaban7 = (ImageView) layout.findViewById(R.id.huaban_image7);
		ImageView huaban8 = (ImageView) layout.findViewById(R.id.huaban_image8);
		ImageView huaban9 = (ImageView) layout.findViewById(R.id.huaban_image9);
		ImageView huaban10 = (ImageView) layout.findViewById(R.id.huaban_image10);
		//花菜
		ImageView hualeft = (ImageView) layout.findViewById(R.id.hua_left_image);
		ImageView huaright = (ImageView) layout.findViewById(R.id.hua_right_image);
		//关羽
		ImageView guanyu = (ImageView) layout.findViewById(R.id.guanyu_image);
		//火星猫
		FrameLayout miaoandyun = (FrameLayout) layout.findViewById(R.id.miao_and_yun_layout);
		ImageView miao = (ImageView) layout.findViewById(R.id.miao_image);
		ImageView yun = (ImageView) layout.findViewById(R.id.cloud_image);
		//光圈
		ImageView guangquan = (ImageView) layout.findViewById(R.id.sworn_light);
		//结拜成功文字
		ImageView wordUp = (ImageView) layout.findViewById(R.id.sworn_animation_word_up);
		ImageView wordDown = (ImageView) layout.findViewById(R.id.sworn_animation_word_down);
		//锦兰谱
		RelativeLayout jinlanpuLayout = (RelativeLayout)layout.findViewById(R.id.jinlanpu_layout);
		FrameLayout jinlanpucloth = (FrameLayout)layout.findViewById(R.id.jinlanpu_cloth);
		ImageView jinlanpuRollerLeft = (ImageView)layout.findViewById(R.id.jinlanpu_roller_left);
		ImageView jinlanpuRollerRight = (ImageView)layout.findViewById(R.id.jinlanpu_roller_right);
		//结拜成员图标
		LinearLayout swornIcon1Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon1_layout);
		LinearLayout swornIcon2Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon2_layout);
		LinearLayout swornIcon3Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon3_layout);
		LinearLayout swornIcon4Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon4_layout);
		LinearLayout swornIcon5Layout = (LinearLayout)layout.findViewById(R.id.sworn_icon5_layout);
		NetworkedCacheableImageView swornIcon1 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon1);
		NetworkedCacheableImageView swornIcon2 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon2);
		NetworkedCacheableImageView swornIcon3 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon3);
		NetworkedCacheableImageView swornIcon4 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon4);
		NetworkedCacheableImageView swornIcon5 = (NetworkedCacheableImageView)layout.findViewById(R.id.sworn_icon5);
		TextView swornIcon1Text = (TextView)layout.findViewById(R.id.sworn_icon1_text);
		TextView swornIcon2Text = (TextView)layout.findViewById(R.id.sworn_icon2_text);
		TextView swornIcon3Text = (TextView)layout.findViewById(R.id.sworn_icon3_text);
		TextView swornIcon4Text = (TextView)layout.findViewById(R.id.sworn_icon4_text);
		TextView swornIcon5Text = (TextView)layout.findViewById(R.id.sworn_icon5_text);
		TextView swornName = (TextView) layout.findViewById(R.id.sworn_name);
		
		// The title comes from App.swornCompleteName, not from pledgeList, so it must be set
		// before this method is called.
		swornName.setText(App.swornCompleteName);
		
		//设置结拜成员
		int size = pledgeList.size();
		// Slots 1 and 2 are filled without checking the size, which relies on the guard above
		// allowing at least two members.
		swornIcon1Layout.setVisibility(View.VISIBLE);
		swornIcon2Layout.setVisibility(View.VISIBLE);
		// Avatars go through App.getBareFileId before loading. The fixed tag groups these loads
		// under "NewAnimationActivity" whatever the caller is.
		swornIcon1.loadImage(App.getBareFileId(pledgeList.get(0).getAvatar()), false, 0, "NewAnimationActivity");
		swornIcon2.loadImage(App.getBareFileId(pledgeList.get(1).getAvatar()), false, 0, "NewAnimationActivity");
		swornIcon1Text.setText(pledgeList.get(0).getNick());
		swornIcon2Text.setText(pledgeList.get(1).getNick());
		// Unused slots are set to GONE rather than left at their XML visibility, so a two-member
		// pledge never shows slots 3 to 5. The default branch cannot be reached after the guard.
		switch (size) {
		case 2:
			swornIcon3Layout.setVisibility(View.GONE);
			swornIcon4Layout.setVisibility(View.GONE);
			swornIcon5Layout.setVisibility(View.GONE);
			break;
		case 3:
			swornIcon3.loadImage(App.getBareFileId(pledgeList.get(2).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon3Text.setText(pledgeList.get(2).getNick());
			swornIcon3Layout.setVisibility(View.VISIBLE);
			swornIcon4Layout.setVisibility(View.GONE);
			swornIcon5Layout.setVisibility(View.GONE);
			break;
		case 4:
			swornIcon3.loadImage(App.getBareFileId(pledgeList.get(2).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon4.loadImage(App.getBareFileId(pledgeList.get(3).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon3Text.setText(pledgeList.get(2).getNick());
			swornIcon4Text.setText(pledgeList.get(3).getNick());
			swornIcon3Layout.setVisibility(View.VISIBLE);
			swornIcon4Layout.setVisibility(View.VISIBLE);
			swornIcon5Layout.setVisibility(View.GONE);
			break;
		case 5:
			swornIcon3.loadImage(App.getBareFileId(pledgeList.get(2).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon4.loadImage(App.getBareFileId(pledgeList.get(3).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon5.loadImage(App.getBareFileId(pledgeList.get(4).getAvatar()), false, 0, "NewAnimationActivity");
			swornIcon3Text.setText(pledgeList.get(2).getNick());
			swornIcon4Text.setText(pledgeList.get(3).getNick());
			swornIcon5Text.setText(pledgeList.get(4).getNick());
			swornIcon3Layout.setVisibility(View.VISIBLE);
			swornIcon4Layout.setVisibility(View.VISIBLE);
			swornIcon5Layout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		flashViews.add(huaban1);
		flashViews.add(huaban2);
		flashViews.add(huaban3);
		flashViews.add(huaban4);
		flashViews.add(huaban5);
		flashViews.add(huaban6);
		flashViews.add(huaban7);
		flashViews.add(huaban8);
		flashViews.add(huaban9);
		flashViews.add(huaban10);
		
		// The petals are passed to prepareFlashViews before their layout params and animations are
		// set below. Keep that order if steps are rearranged.
		prepareFlashViews(flashViews);
		
		// createCenterLayoutParams is called once per petal, so no two petals are handed the same
		// call's result.
		huaban1.setLayoutParams(createCenterLayoutParams());
		huaban2.setLayoutParams(createCenterLayoutParams());
		huaban3.setLayoutParams(createCenterLayoutParams());
		huaban4.setLayoutParams(createCenterLayoutParams());
		huaban5.setLayoutParams(createCenterLayoutParams());
		huaban6.setLayoutParams(createCenterLayoutParams());
		huaban7.setLayoutParams(createCenterLayoutParams());
		huaban8.setLayoutParams(createCenterLayoutParams());
		huaban9.setLayoutParams(createCenterLayoutParams());
		huaban10.setLayoutParams(createCenterLayoutParams());

		// Each petal gets the result of its own createRandomSlideFadeSet call, not one shared set.
		showAndStartAnimation(huaban1,createRandomSlideFadeSet());
		showAndStartAnimation(huaban2,createRandomSlideFadeSet());
		showAndStartAnimation(huaban3,createRandomSlideFadeSet());
		showAndStartAnimation(huaban4,createRandomSlideFadeSet());
		showAndStartAnimation(huaban5,createRandomSlideFadeSet());
		showAndStartAnimation(huaban6,createRandomSlideFadeSet());
		showAndStartAnimation(huaban7,createRandomSlideFadeSet());
		showAndStartAnimation(huaban8,createRandomSlideFadeSet());
		showAndStartAnimation(huaban9,createRandomSlideFadeSet());
		showAndStartAnimation(huaban10,createRandomSlideFadeSet());

		startFadeAnimation(hualeft, createSlideInSet(true));
		startFadeAnimation(huaright, createSlideInSet(false));
		startFadeAnimation(miaoandyun,createScaleInSet2());
		startFadeAnimation(guanyu, createDropInSet());
		startFadeAnimation(yun, createSettleSet());
		// The rotate set is built with the target view itself, unlike the other sets here.
		startFadeAnimation(guangquan, createRotateSet(guangquan));
		startFadeAnimation(wordUp, createFadeSlideSet());
		startFadeAnimation(wordDown, createFadeSlideDelaySet());
		startGiftAnimation(jinlanpuLayout, createScaleSet());
		// Only the most recent overlay is kept in currentView. A second call replaces the
		// reference to the first one.
		currentView = layout;
	}
	
	/**
	 * context is cast to Activity, so passing any other Context throws ClassCastException. tag is
	 * forwarded to the avatar load.
	 */
	public static void playQixiRide(Context context ,String nickName,String avatar,String tag){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		final View layout = inflater.inflate(R.layout.animation_qixi_zuoji, null); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, params);
		
		ImageView yunImg = (ImageView) layout.findViewById(R.id.yun_img);
		startClearAnimation(yunImg, createSlideInAnimation());
		
		RelativeLayout avatarLayout = (RelativeLayout) layout.findViewById(R.id.avatar_layout);
		
		NetworkedCacheableImageView avatarImg = ((NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img));
		// The avatar load starts before the drop animation, so the image can arrive while the
		// layout is moving.
		avatarImg.loadImageWithFlag(App.getBareFileId(avatar), false, true, 0, tag);
		startClearAnimation(avatarLayout, createDropAnimation());
		
		LinearLayout nameLayout = (LinearLayout) layout.findViewById(R.id.name_layout);
		
		TextView nameTxt = (TextView) layout.findViewById(R.id.name_txt);
		// The nickname is set before the rise animation starts, so the text is already in place
		// when it becomes visible.
		nameTxt.setText(nickName);

		playAnimation(nameLayout, createRiseAnimation());
		currentView = layout;
	}

	/**
	 * Same precondition as playQixiRide: context must be an Activity. nickName and avatar fill the
	 * name text and the avatar image.
	 */
	public static void playSuperManAnimal(Context context ,String nickName,String avatar,String tag){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		final View layout = inflater.inflate(R.layout.super_man_animal_view, null); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, params);
		
		FrameLayout avatarLayout = (FrameLayout) layout.findViewById(R.id.avatar_layout);
		NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img);
		FrameLayout boatLayout = (FrameLayout) layout.findViewById(R.id.boat_layout);
		ImageView boatImg = (ImageView) layout.findViewById(R.id.boat_img);
		ImageView smallBoat = (ImageView)layout.findViewById(R.id.small_boat_img);
		ImageView waterImg = (ImageView) layout.findViewById(R.id.water_img);
		TextView superManName = (TextView) layout.findViewById(R.id.super_man_name);
		TextView textCome = (TextView) layout.findViewById(R.id.text_come);
		
		avatarImg.loadImageWithFlag(App.getBareFileId(avatar), false, true, 0, tag);
		superManName.setText(nickName);
		
		startViewVisible(smallBoat, createSlideRightSet());
		startClearAnimation(boatImg, createFadeSlideLeftSet());
		startViewVisible(waterImg, createFadeSlideLeftSet());
		startClearAnimation(avatarLayout, createSlideFadeRightSet());
		// Both text views use separate createFadeNudgeSet calls, so their animations are not
		// shared objects.
		startEndNoOp(superManName, createFadeNudgeSet());
		startEndNoOp(textCome, createFadeNudgeSet());
		currentView = layout;
		
	}
	
	/**
	 * Same precondition as the other ride animations: context must be an Activity.
	 */
	public static void playNormalManAnimal(Context context ,String nickName,String avatar,String tag){
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();  
		final View layout = inflater.inflate(R.layout.normal_man_animal_view, null); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(layout, params);
		
		// The id name smarll_car_img must match the layout resource exactly as spelled.
		ImageView smallCar = (ImageView) layout.findViewById(R.id.smarll_car_img);
		ImageView bigCar = (ImageView)layout.findViewById(R.id.big_car_img);
		ImageView carSmoke = (ImageView)layout.findViewById(R.id.car_smoke_img);
		NetworkedCacheableImageView avatarImg = (NetworkedCacheableImageView) layout.findViewById(R.id.avatar_img);
		FrameLayout avatarLayout = (FrameLayout) layout.findViewById(R.id.avatar_layout);
		TextView normalManName = (TextView) layout.findViewById(R.id.normal_man_name);
		
		
		ImageView leaves1 = (ImageView)layout.findViewById(R.id.leaves1);
		ImageView leaves2 = (ImageView)layout.findViewById(R.id.leaves2);
		ImageView leaves3 = (ImageView)layout.findViewById(R.id.leaves3);
		ImageView leaves4 = (ImageView)layout.findViewById(R.id.leaves4);
		TextView textCome = (TextView) layout.findViewById(R.id.text_come);
		
		avatarImg.loadImageWithFlag(App.getBareFileId(avatar), false, true, 0, tag);
		normalManName.setText(nickName);
		
		startFirstAnimation(bigCar, createRandomSlideRightSet());
		startViewVisible(carSmoke, createFadeSlideFromLeftSet());
		startClearAnimation(avatarLayout, createSlideFadeRightSet());
		startClearAnimation(normalManName, createFadeNudgeSet());
		startClearAnimation(textCome, createFadeNudgeSet());
		
		// The four leaves each get their own createSlideLeftDelayedSet call and are started in
		// order from leaves1 to leaves4.
		startFlowerAnimation(leaves1, createSlideLeftDelayedSet());
		startFlowerAnimation(leaves2, createSlideLeftDelayedSet());
		startFlowerAnimation(leaves3, createSlideLeftDelayedSet());
		startFlowerAnimation(leaves4, createSlideLeftDelayedSet());
				
		currentView = layout;
	}

}
