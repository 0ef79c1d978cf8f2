package com.elvavan.cnmeach.common.util.animation;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;

import java.util.ArrayList;
import java.util.Random;
import net.dalrira.JoinWeddingInfo;

public class AnimationUtils {

	static int[] hongbaoFrames = new int[4];

	private static ALMusicPlayer musicPlayer;

	static {
		// This replaces the four-slot array made at declaration with the four fixed frame ids.
		hongbaoFrames = new int[] { R.drawable.wedding_hongbao_01, R.drawable.wedding_hongbao_02, R.drawable.wedding_hongbao_03, R.drawable.wedding_hongbao_04 };
	}

	public static void stopMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying())
			musicPlayer.stop();
	}

	public static void playMusic() {
		if (musicPlayer != null && !musicPlayer.isPlaying())
			musicPlayer.play();
	}

	private static void sendWeddingYesIDo(BaseActivity activity, boolean isNeedYesIDo, JoinWeddingInfo weddingInfo) {
		// When sending is disabled, nothing is broadcast and the caller gets no signal either way.
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_WEDDING_YES_I_DO);
			// Both answers are always sent as agree. Only isHusband varies per call.
			intent.putExtra("husband_answer", "agree");
			intent.putExtra("wife_answer", "agree");
			intent.putExtra("isHusband", isNeedYesIDo);
			intent.putExtra("marryId", weddingInfo.getMarryId());
			activity.sendBroadcast(intent);
		}
	}

	private static void sendChangeRingRequest(BaseActivity activity, JoinWeddingInfo weddingInfo) {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			String toJid = weddingInfo.getWifeJid();
			String toRole = "bride";
			// The request always targets the partner. A bride sends to the husband, and any other
			// actor value, including null, sends to the wife.
			if ("bride".equals(weddingInfo.getMyActor())) {
				toJid = weddingInfo.getHusbandJid();
				toRole = "bridegroom";
			}
			intent.setAction(Events.ACTION_REQUEST_WEDDING_CHANGE_RING);
			// The ring id is sent as a String extra, so the receiving side must read it with
			// getStringExtra.
			intent.putExtra("ringId", "" + weddingInfo.getRingId());
			intent.putExtra("toJid", toJid);
			intent.putExtra("toRole", toRole);
			activity.sendBroadcast(intent);
		}
	}

	private static void registerWeddingReceiver(BaseActivity activity) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_WEDDING_YES_I_DO_RESULT);
		filter.addAction(Events.NOTIFY_UI_WEDDING_CHANGE_RING);
		filter.addAction(Events.NOTIFY_UI_GET_TAKE_WEDDING_RED_PACKET_AND_SUGAR);
		activity.registerReceiver(networkReceiver, filter);
	}

	static View currentView;
	static View overlayView;
	private static View contentView;
	/**
	 * A Handler made with the no-argument constructor binds to the looper of the thread that first
	 * loads this class. That must be the main thread, or the constructor throws for lack of a
	 * looper.
	 */
	static Handler mainHandler = new Handler();
	static Handler uiHandler = new Handler();

	/**
	 * Every view gets the same LayoutParams instance, so changing it later affects all of them.
	 */
	private static void setAllLayoutParams(ArrayList<ImageView> path, ViewGroup.LayoutParams leftParams) {
		ImageView imageView;
		for (int i = 0; i < path.size(); i++) {
			imageView = (ImageView) path.get(i);
			imageView.setLayoutParams(leftParams);
		}
	}

	static int animationCount;
	static int animationCount2;
	static View leftView;

	private static Runnable batFlashRunnable = new BatFlashRunnable();

	public static AnimationSet createPulseAnimation() {
		AnimationSet aniSet1 = new AnimationSet(true);
		// Moves between 3% of the parent height below the resting place and the resting place. The
		// REVERSE repeat makes it bob up and down forever in 800 ms legs.
		TranslateAnimation anim1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.03f, Animation.RELATIVE_TO_PARENT, 0.0f);
		anim1.setStartOffset(100);
		anim1.setDuration(800);
		anim1.setRepeatCount(Animation.INFINITE);
		anim1.setRepeatMode(Animation.REVERSE);
		aniSet1.addAnimation(anim1);

		aniSet1.setInterpolator(new LinearInterpolator());
		return aniSet1;
	}

	public static AnimationSet createFadeInUpAnimation() {
		AnimationSet aniSet1 = new AnimationSet(true);

		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		// Fade-in runs from 700 to 1000 ms, and the slide down from 20% above runs from 800 to
		// 1100 ms.
		alphaAnim.setStartOffset(700);
		alphaAnim.setDuration(300);
		aniSet1.addAnimation(alphaAnim);

		TranslateAnimation anim1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0.0f);
		anim1.setStartOffset(800);
		anim1.setDuration(300);
		aniSet1.addAnimation(anim1);
		aniSet1.setInterpolator(new LinearInterpolator());
		return aniSet1;
	}

	public static AnimationSet createFadeInAnimation2() {
		AnimationSet aniSet1 = new AnimationSet(true);
		AlphaAnimation alphaAnim;

		alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		// Starts last of the three fade-ins, at 1000 ms, and ends at 1300 ms.
		alphaAnim.setStartOffset(1000);
		alphaAnim.setDuration(300);

		aniSet1.addAnimation(alphaAnim);
		aniSet1.setInterpolator(new LinearInterpolator());
		return aniSet1;
	}

	static boolean animating;

	public static AnimationSet createFadeInDownAnimation() {
		AnimationSet aniSet1 = new AnimationSet(true);
		AlphaAnimation alphaAnim;

		alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		// Fade-in runs from 900 to 1200 ms, and the slide up from 20% below runs from 1000 to 1300
		// ms. This staggers it after the fade-in-up view.
		alphaAnim.setStartOffset(900);
		alphaAnim.setDuration(300);

		aniSet1.addAnimation(alphaAnim);

		TranslateAnimation anim1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0f);
		anim1.setStartOffset(1000);
		anim1.setDuration(300);
		aniSet1.addAnimation(anim1);

		aniSet1.setInterpolator(new LinearInterpolator());
		return aniSet1;
	}

	/**
	 * One receiver instance is shared by every activity. It stays registered with an activity
	 * until it is unregistered through that same activity.
	 */
	static BroadcastReceiver networkReceiver = new WeddingReceiver();
	static Handler animHandler = new Handler();

	/**
	 * 送东西的起始动画
	 * 
	 * @param mLayout
	 *            父布局
	 * @param activity
	 *            容器activity
	 */
	public static void showSendGiftAnimation(FrameLayout mLayout, final BaseActivity activity) {
		// This is set before any view work, so the flag is already up while the animation is being
		// built.
		App.weddingGiftAnimationIsShou = true;
		cycleCount2 = 0;
		// Views from an earlier run are removed first, so repeated calls don't stack layouts in
		// mLayout.
		mLayout.removeAllViews();
		mLayout.setVisibility(View.VISIBLE);
		View giftAnimationView = App.layoutinflater.inflate(R.layout.wedding_animation_send_gift, null);

		giftAnimationView.setVisibility(View.VISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		giftAnimationView.setLayoutParams(params);

		mLayout.addView(giftAnimationView);
		// 第一次运行动画

		startFlashRain(new int[] { R.drawable.flash_27, R.drawable.flash_27, R.drawable.flash_28, R.drawable.flash_29, R.drawable.flash_29, R.drawable.flash_28, R.drawable.flash_27, R.drawable.flash_27,
				R.drawable.flash_29, R.drawable.flash_28 }, true, -0.6f, activity);

		// Handler keeps every post of the same Runnable as its own message. dismissRunnable2
		// therefore runs six times, at 300, 600, 900, 1000, 1200 and 1500 ms.
		animHandler.postDelayed(dismissRunnable2, 300);
		animHandler.postDelayed(dismissRunnable2, 600);
		animHandler.postDelayed(dismissRunnable2, 900);
		animHandler.postDelayed(dismissRunnable2, 1200);
		animHandler.postDelayed(dismissRunnable2, 1500);

		animHandler.postDelayed(dismissRunnable2, 1000);

		currentView = giftAnimationView;
	}

	private static void startFlashRain(int[] drawableArray, boolean useBottomTop, float translateDown, final BaseActivity activity) {
		ImageView imageAvatar1 = new ImageView(activity);
		ImageView imageAvatar2 = new ImageView(activity);
		ImageView imageAvatar3 = new ImageView(activity);
		ImageView imageAvatar4 = new ImageView(activity);
		ImageView imageAvatar5 = new ImageView(activity);
		ImageView imageAvatar6 = new ImageView(activity);
		ImageView imageAvatar7 = new ImageView(activity);
		ImageView imageAvatar8 = new ImageView(activity);
		ImageView imageAvatar9 = new ImageView(activity);
		ImageView imageAvatar10 = new ImageView(activity);
		ArrayList<ImageView> children = new ArrayList<ImageView>();

		children.add(imageAvatar1);
		children.add(imageAvatar2);
		children.add(imageAvatar3);
		children.add(imageAvatar4);
		children.add(imageAvatar5);
		children.add(imageAvatar6);
		children.add(imageAvatar7);
		children.add(imageAvatar8);
		children.add(imageAvatar9);

		children.add(imageAvatar10);

		setRandomBackgroundsFromFive(children, drawableArray);

		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// addContentView attaches each image to the activity's content root, not to mLayout. The
		// images overlay the whole screen, and mLayout.removeAllViews does not remove them.
		activity.addContentView(imageAvatar1, leftParams);
		activity.addContentView(imageAvatar2, leftParams);
		activity.addContentView(imageAvatar3, leftParams);
		activity.addContentView(imageAvatar4, leftParams);
		activity.addContentView(imageAvatar5, leftParams);
		activity.addContentView(imageAvatar6, leftParams);
		activity.addContentView(imageAvatar7, leftParams);
		activity.addContentView(imageAvatar8, leftParams);
		activity.addContentView(imageAvatar9, leftParams);

		activity.addContentView(imageAvatar10, leftParams);

		// The full-size params used when adding are replaced here by wrap-content params with
		// random gravity and margin, so each image sits at its own spot.
		imageAvatar1.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar2.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar3.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar4.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar5.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar6.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar7.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar8.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar9.setLayoutParams(createRandomLayoutParams(useBottomTop));
		imageAvatar10.setLayoutParams(createRandomLayoutParams(useBottomTop));
		startFifthAnimation(imageAvatar1, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar2, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar3, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar4, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar5, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar6, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar7, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar8, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar9, createFallAnimation(useBottomTop, translateDown, activity));
		startFifthAnimation(imageAvatar10, createFallAnimation(useBottomTop, translateDown, activity));
	}

	private static void setRandomBackgroundsFromFive(ArrayList<ImageView> children, int[] drawableArray) {
		Random random = new Random();
		// With exactly two drawables, each view gets index 1 only when the roll from 1 to 3 lands
		// on 2. That gives about 1/3 for the second image and 2/3 for the first.
		if (drawableArray.length == 2) {

			int firstBackground = random.nextInt(3) + 1;
			for (ImageView imageView : children) {
				if ((random.nextInt(3) + 1) % 2 == 0) {
					imageView.setBackgroundResource(drawableArray[1]);
				} else {
					imageView.setBackgroundResource(drawableArray[0]);
				}
			}

		} else {
			for (ImageView imageView : children) {
				// Any array length other than 2 must hold at least 5 entries, or this index goes
				// out of bounds.
				int nextInt = random.nextInt(5);
				imageView.setBackgroundResource(drawableArray[nextInt]);
			}
		}

	}

	private static void setRandomBackgroundsFromThree(ArrayList<ImageView> children, int[] drawableArray) {
		Random random = new Random();
		
		if (drawableArray.length == 2) {

			int firstBackground = random.nextInt(3) + 1;
			for (ImageView imageView : children) {
				if ((random.nextInt(3) + 1) % 2 == 0) {
					imageView.setBackgroundResource(drawableArray[1]);
				} else {
					imageView.setBackgroundResource(drawableArray[0]);
				}
			}

		} else {
			for (ImageView imageView : children) {
				// Any array length other than 2 must hold at least 3 entries, or this index goes
				// out of bounds.
				int nextInt = random.nextInt(3);
				imageView.setBackgroundResource(drawableArray[nextInt]);
			}
		}

	}

	private static void setRandomBackgroundsFromSix(ArrayList<ImageView> children, int[] drawableArray) {
		Random random = new Random();
		
		if (drawableArray.length == 2) {

			int firstBackground = random.nextInt(3) + 1;
			for (ImageView imageView : children) {
				if ((random.nextInt(3) + 1) % 2 == 0) {
					imageView.setBackgroundResource(drawableArray[1]);
				} else {
					imageView.setBackgroundResource(drawableArray[0]);
				}
			}

		} else {
			for (ImageView imageView : children) {
				// Any array length other than 2 must hold at least 6 entries, or this index goes
				// out of bounds.
				int nextInt = random.nextInt(6);
				imageView.setBackgroundResource(drawableArray[nextInt]);
			}
		}

	}

	private static FrameLayout.LayoutParams createRandomLayoutParams(boolean bottom) {
		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		Random random = new Random();
		// The gravity picked here applies only horizontally. Vertical placement is added below.
		switch (random.nextInt(2)) {
		case 0:
			leftParams.gravity = Gravity.LEFT;
			break;
		case 1:
			leftParams.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			leftParams.gravity = Gravity.RIGHT;
			break;
		}

		// With bottom set, the view is anchored to the parent's bottom edge. The rising animations
		// start from this position.
		if (bottom) {
			leftParams.gravity = leftParams.gravity | Gravity.BOTTOM;
		}

		// The left margin is a random value from 0 up to half the screen width minus one, so on a
		// 1080 px wide screen it falls between 0 and 539. App.screen_width must be at least 2,
		// because nextInt throws for a bound of 0.
		leftParams.setMargins(random.nextInt(App.screen_width / 2), 0, 0, 0);
		return leftParams;

	}

	private static AnimationSet createFallAnimation(boolean bottom, float translateY, BaseActivity activity) {
		Random random = new Random();
		AnimationSet aniSet1 = new AnimationSet(true);
		if (bottom) {
			// Both Y values are fractions of the parent height. Passing -0.6 moves the view from
			// 40% below its anchor to 60% above it, a full parent height in 2 s.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT, translateY);
			translateAnimation.setDuration(2000);
			translateAnimation.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));

			// This gives each view its own start delay of 100, 200, 300, 400 or 500 ms, so the ten
			// pieces don't move in lockstep.
			aniSet1.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet1.addAnimation(translateAnimation);
		} else {
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, translateY);
			translateAnimation.setDuration(3000);

			aniSet1.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet1.addAnimation(translateAnimation);

		}
		return aniSet1;

	}

	private static void startFirstAnimation(View view, AnimationSet anim) {
		// The view is made visible before starting, so it shows as soon as the animation begins.
		view.setVisibility(View.VISIBLE);
		// The listener is attached before startAnimation, so its start callback can't be missed.
		anim.setAnimationListener(new FirstAnimationListener(view));
		view.startAnimation(anim);
	}

	private static void startSecondAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new SecondAnimationListener(view));
		view.startAnimation(anim);
	}

	private static void startThirdAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new ThirdAnimationListener(view));
		view.startAnimation(anim);
	}

	private static void startFourthAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new FourthAnimationListener(view));
		view.startAnimation(anim);
	}

	/**
	 * Used by the send-gift rise. FifthAnimationListener handles each view's end of animation.
	 */
	private static void startFifthAnimation(View view, AnimationSet anim) {
		view.setVisibility(View.VISIBLE);
		anim.setAnimationListener(new FifthAnimationListener(view));
		view.startAnimation(anim);
	}

	private static AnimationSet createFadeOutFallAnimation(boolean bottom, BaseActivity activity) {
		Random random = new Random();
		AnimationSet aniSet1 = new AnimationSet(true);
		if (bottom) {

			// Travels from 40% below the anchor to a full parent height above it, 1.4 parent
			// heights over 2 s.
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT,
					-1f);

			translateAnimation.setDuration(2000);
			translateAnimation.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));

			aniSet1.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet1.addAnimation(translateAnimation);
		} else {
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT,
					1.0f);
			translateAnimation.setDuration(3000);
			// Fades out from 2000 to 2500 ms while the 3000 ms slide is still running. The view is
			// fully transparent for the last 500 ms.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(500);
			alphaAnimation.setStartOffset(2000);
			aniSet1.addAnimation(alphaAnimation);

			aniSet1.setStartOffset((1 + random.nextInt(5)) * 100);
			aniSet1.addAnimation(translateAnimation);

		}
		return aniSet1;

	}

	static void startFallingRain(int[] drawableArray, AnimationSet anim, boolean bottom, BaseActivity activity, View view) {
		ImageView imageAvatar1 = new ImageView(activity);
		ImageView imageAvatar2 = new ImageView(activity);
		ImageView imageAvatar3 = new ImageView(activity);
		ImageView imageAvatar4 = new ImageView(activity);
		ImageView imageAvatar5 = new ImageView(activity);
		ImageView imageAvatar6 = new ImageView(activity);
		ImageView imageAvatar7 = new ImageView(activity);
		ImageView imageAvatar8 = new ImageView(activity);
		ImageView imageAvatar9 = new ImageView(activity);
		ImageView imageAvatar10 = new ImageView(activity);
		ArrayList<ImageView> children = new ArrayList<ImageView>();

		children.add(imageAvatar1);
		children.add(imageAvatar2);
		children.add(imageAvatar3);
		children.add(imageAvatar4);
		children.add(imageAvatar5);
		children.add(imageAvatar6);
		children.add(imageAvatar7);
		children.add(imageAvatar8);
		children.add(imageAvatar9);
		children.add(imageAvatar10);

		setRandomBackgroundsFromFive(children, drawableArray);

		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		activity.addContentView(imageAvatar1, leftParams);
		activity.addContentView(imageAvatar2, leftParams);
		activity.addContentView(imageAvatar3, leftParams);
		activity.addContentView(imageAvatar4, leftParams);
		activity.addContentView(imageAvatar5, leftParams);
		activity.addContentView(imageAvatar6, leftParams);
		activity.addContentView(imageAvatar7, leftParams);
		activity.addContentView(imageAvatar8, leftParams);
		activity.addContentView(imageAvatar9, leftParams);
		activity.addContentView(imageAvatar10, leftParams);

		imageAvatar1.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar2.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar3.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar4.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar5.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar6.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar7.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar8.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar9.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar10.setLayoutParams(createRandomLayoutParams(bottom));
		startFirstAnimation(imageAvatar1, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar2, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar3, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar4, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar5, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar6, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar7, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar8, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar9, createFadeOutFallAnimation(bottom, activity));
		startFirstAnimation(imageAvatar10, createFadeOutFallAnimation(bottom, activity));
	}

	private static void startFallingRainSmall(int[] drawableArray, AnimationSet anim, boolean bottom, BaseActivity activity) {
		ImageView imageAvatar1 = new ImageView(activity);
		ImageView imageAvatar2 = new ImageView(activity);
		ImageView imageAvatar3 = new ImageView(activity);
		ImageView imageAvatar4 = new ImageView(activity);
		ImageView imageAvatar5 = new ImageView(activity);
		ImageView imageAvatar6 = new ImageView(activity);
		ImageView imageAvatar7 = new ImageView(activity);
		ImageView imageAvatar8 = new ImageView(activity);
		ImageView imageAvatar9 = new ImageView(activity);
		ImageView imageAvatar10 = new ImageView(activity);
		ArrayList<ImageView> children = new ArrayList<ImageView>();

		children.add(imageAvatar1);
		children.add(imageAvatar2);
		children.add(imageAvatar3);
		children.add(imageAvatar4);
		children.add(imageAvatar5);
		children.add(imageAvatar6);
		children.add(imageAvatar7);
		children.add(imageAvatar8);
		children.add(imageAvatar9);
		children.add(imageAvatar10);

		setRandomBackgroundsFromThree(children, drawableArray);

		// These LinearLayout params are used only for the add. They are replaced right after by
		// the FrameLayout params from createRandomLayoutParams.
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		activity.addContentView(imageAvatar1, leftParams);
		activity.addContentView(imageAvatar2, leftParams);
		activity.addContentView(imageAvatar3, leftParams);
		activity.addContentView(imageAvatar4, leftParams);
		activity.addContentView(imageAvatar5, leftParams);
		activity.addContentView(imageAvatar6, leftParams);
		activity.addContentView(imageAvatar7, leftParams);
		activity.addContentView(imageAvatar8, leftParams);
		activity.addContentView(imageAvatar9, leftParams);
		activity.addContentView(imageAvatar10, leftParams);

		imageAvatar1.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar2.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar3.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar4.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar5.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar6.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar7.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar8.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar9.setLayoutParams(createRandomLayoutParams(bottom));
		imageAvatar10.setLayoutParams(createRandomLayoutParams(bottom));

		startSecondAnimation(imageAvatar1, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar2, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar3, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar4, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar5, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar6, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar7, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar8, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar9, createFadeOutFallAnimation(bottom, activity));
		startSecondAnimation(imageAvatar10, createFadeOutFallAnimation(bottom, activity));
	}

	/**
	 * 收礼物初始动画
	 * 
	 * @param mLayout
	 *            父布局
	 * @param activity
	 *            容器activity
	 */
	public static void showReceiveGiftAnimation(FrameLayout mLayout, final BaseActivity activity) {
		App.weddingGiftAnimationIsShou = true;
		// Only animationCount2 is reset here. cycleCount2 keeps whatever value the send path left.
		animationCount2 = 0;
		mLayout.removeAllViews();
		mLayout.setVisibility(View.VISIBLE);
		View giftAnimationView = App.layoutinflater.inflate(R.layout.wedding_animation_send_gift, null);

		giftAnimationView.setVisibility(View.VISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		giftAnimationView.setLayoutParams(params);

		mLayout.addView(giftAnimationView);
		// giftRunnable runs twice: once as soon as the queue is reached and once 500 ms later.
		animHandler.post(giftRunnable);
		animHandler.postDelayed(giftRunnable, 500);

		currentView = giftAnimationView;
	}

	static int cycleCount2 = 0;

	private static Runnable giftRunnable = new ReceiveGiftRainRunnable();

	private static Runnable dismissRunnable2 = new SendGiftRainRunnable();

	private static Runnable stopRunnable = new StopRunnable();

	private static Runnable finishRunnable = new FinishRunnable();
}
