package com.elvavan.cnmeach.common.util.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;

import java.util.ArrayList;

/**
 * Static helpers that add full-screen effect overlays on top of an Activity's content. All state
 * is static, so one reference per slot is shared across every Activity. The show methods only add
 * views; none of them removes an earlier overlay.
 */
public class AnimationUtils {

	/**
	 * Overlay from the latest showMeteor or showGhost call, or from showButterfly called with
	 * isPending false.
	 */
	static View currentView;
	static View overlayView;
	/**
	 * Written only by showButterfly when isPending is true.
	 */
	private static View pendingView;
	static View overlayView2;
	/**
	 * Only the holder from the latest showMeteor call is kept; each call replaces the reference.
	 */
	private static AnimationHolder animationHolder;
	private static boolean started = false;
	static int pageIndex = 0;
	private static Runnable hideRunnable = new BackgroundFrameRunnable();
	private static Runnable resetRunnable = new BirdRunnable();
	static int repeatCount = 1;

	// Steps a frame animation through a list of views, every 50 ms
	static class AnimationHolder {
		Handler handler;
		int animResId = 0;
		/**
		 * Created once per holder, so removeCallbacks in release matches exactly the runnable that
		 * start5 posts.
		 */
		private Runnable frameRunnable = new FrameStepRunnable(this);
		ArrayList<ImageView> views;

		public AnimationHolder(ArrayList<ImageView> views, int animResId) {
			this.views = views;
			this.animResId = animResId;
		}

		/**
		 * The no-argument Handler constructor binds to the calling thread's Looper, so this must
		 * run on a thread that has one, such as the UI thread. Each call queues another step 50 ms
		 * later, so two calls leave two steps queued.
		 */
		public void start5() {
			if (handler == null) {
				handler = new Handler();
			}
			handler.postDelayed(frameRunnable, 50L);
		}

		/**
		 * views is the same list object passed to the constructor, so clearing it also empties the
		 * caller's list. handler is set only in start5, so release expects start5 to have been
		 * called first.
		 */
		public void release() {
			if (views != null) {
				views.clear();
			}
			views = null;
			handler.removeCallbacks(frameRunnable);
		}
	}

	// 蝴蝶
	public static void showButterfly(Context context, boolean isPending) {
		ArrayList<ImageView> upViews;
		ArrayList<ImageView> rightViews;
		ArrayList<ImageView> downViews;
		ArrayList<ImageView> leftViews;
		// With a null parent, the root's XML layout params are not applied, so the full-size
		// params passed to addContentView decide the overlay's size.
		View inflate = ((Activity) context).getLayoutInflater().inflate(R.layout.butterfly_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(inflate, layoutParams);
		upViews = new ArrayList<ImageView>();
		rightViews = new ArrayList<ImageView>();
		downViews = new ArrayList<ImageView>();
		leftViews = new ArrayList<ImageView>();

		ImageView bfu1 = (ImageView) inflate.findViewById(R.id.butterfly_up1);
		ImageView bfu2 = (ImageView) inflate.findViewById(R.id.butterfly_up2);
		ImageView bfu3 = (ImageView) inflate.findViewById(R.id.butterfly_up3);
		ImageView bfu4 = (ImageView) inflate.findViewById(R.id.butterfly_up4);
		ImageView bfu5 = (ImageView) inflate.findViewById(R.id.butterfly_up5);
		upViews.add(bfu1);
		upViews.add(bfu2);
		upViews.add(bfu3);
		upViews.add(bfu4);
		upViews.add(bfu5);
		// Each view gets its own params object from a separate call, not one shared instance.
		bfu1.setLayoutParams(newEffectLayoutParams());
		bfu2.setLayoutParams(newEffectLayoutParams());
		bfu3.setLayoutParams(newEffectLayoutParams());
		bfu4.setLayoutParams(newEffectLayoutParams());
		bfu5.setLayoutParams(newEffectLayoutParams());
		// Each view gets its own set from a separate create call. The right, down and left groups
		// below repeat this same pattern.
		startFlaggedUp(bfu1, createButterflyUpSet(), true, false);
		startFlaggedUp(bfu2, createButterflyUpSet(), true, false);
		startFlaggedUp(bfu3, createButterflyUpSet(), true, false);
		startFlaggedUp(bfu4, createButterflyUpSet(), true, false);
		startFlaggedUp(bfu5, createButterflyUpSet(), true, false);

		ImageView bfr1 = (ImageView) inflate.findViewById(R.id.butterfly_right1);
		ImageView bfr2 = (ImageView) inflate.findViewById(R.id.butterfly_right2);
		ImageView bfr3 = (ImageView) inflate.findViewById(R.id.butterfly_right3);
		ImageView bfr4 = (ImageView) inflate.findViewById(R.id.butterfly_right4);
		ImageView bfr5 = (ImageView) inflate.findViewById(R.id.butterfly_right5);
		rightViews.add(bfr1);
		rightViews.add(bfr2);
		rightViews.add(bfr3);
		rightViews.add(bfr4);
		rightViews.add(bfr5);
		bfr1.setLayoutParams(newEffectLayoutParams());
		bfr2.setLayoutParams(newEffectLayoutParams());
		bfr3.setLayoutParams(newEffectLayoutParams());
		bfr4.setLayoutParams(newEffectLayoutParams());
		bfr5.setLayoutParams(newEffectLayoutParams());
		startFlaggedRight(bfr1, createButterflyRightSet(), true, false);
		startFlaggedRight(bfr2, createButterflyRightSet(), true, false);
		startFlaggedRight(bfr3, createButterflyRightSet(), true, false);
		startFlaggedRight(bfr4, createButterflyRightSet(), true, false);
		startFlaggedRight(bfr5, createButterflyRightSet(), true, false);

		ImageView bfd1 = (ImageView) inflate.findViewById(R.id.butterfly_down1);
		ImageView bfd2 = (ImageView) inflate.findViewById(R.id.butterfly_down2);
		ImageView bfd3 = (ImageView) inflate.findViewById(R.id.butterfly_down3);
		ImageView bfd4 = (ImageView) inflate.findViewById(R.id.butterfly_down4);
		ImageView bfd5 = (ImageView) inflate.findViewById(R.id.butterfly_down5);
		downViews.add(bfd1);
		downViews.add(bfd2);
		downViews.add(bfd3);
		downViews.add(bfd4);
		downViews.add(bfd5);
		bfd1.setLayoutParams(newEffectLayoutParams());
		bfd2.setLayoutParams(newEffectLayoutParams());
		bfd3.setLayoutParams(newEffectLayoutParams());
		bfd4.setLayoutParams(newEffectLayoutParams());
		bfd5.setLayoutParams(newEffectLayoutParams());
		startFlaggedDown(bfd1, createButterflyDownSet(), true, false);
		startFlaggedDown(bfd2, createButterflyDownSet(), true, false);
		startFlaggedDown(bfd3, createButterflyDownSet(), true, false);
		startFlaggedDown(bfd4, createButterflyDownSet(), true, false);
		startFlaggedDown(bfd5, createButterflyDownSet(), true, false);

		ImageView bfl1 = (ImageView) inflate.findViewById(R.id.butterfly_left1);
		ImageView bfl2 = (ImageView) inflate.findViewById(R.id.butterfly_left2);
		ImageView bfl3 = (ImageView) inflate.findViewById(R.id.butterfly_left3);
		ImageView bfl4 = (ImageView) inflate.findViewById(R.id.butterfly_left4);
		ImageView bfl5 = (ImageView) inflate.findViewById(R.id.butterfly_left5);
		leftViews.add(bfl1);
		leftViews.add(bfl2);
		leftViews.add(bfl3);
		leftViews.add(bfl4);
		leftViews.add(bfl5);
		bfl1.setLayoutParams(newEffectLayoutParams());
		bfl2.setLayoutParams(newEffectLayoutParams());
		bfl3.setLayoutParams(newEffectLayoutParams());
		bfl4.setLayoutParams(newEffectLayoutParams());
		bfl5.setLayoutParams(newEffectLayoutParams());
		startFlaggedLeft(bfl1, createButterflyLeftSet(), true, false);
		startFlaggedLeft(bfl2, createButterflyLeftSet(), true, false);
		startFlaggedLeft(bfl3, createButterflyLeftSet(), true, false);
		startFlaggedLeft(bfl4, createButterflyLeftSet(), true, false);
		startFlaggedLeft(bfl5, createButterflyLeftSet(), true, false);

		// This is the only show method that honours a pending flag; the others always write
		// currentView.
		if (isPending) {
			pendingView = inflate;
		} else {
			currentView = inflate;
		}
	}

	// 流星
	public static void showMeteor(Context context) {
		ArrayList<ImageView> bairdViews;
		ArrayList<ImageView> meteorViews;
		View inflate = ((Activity) context).getLayoutInflater().inflate(R.layout.meteor_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(inflate, layoutParams);
		bairdViews = new ArrayList<ImageView>();
		meteorViews = new ArrayList<ImageView>();

		ImageView b1 = (ImageView) inflate.findViewById(R.id.fly1);
		ImageView b2 = (ImageView) inflate.findViewById(R.id.fly2);
		ImageView b3 = (ImageView) inflate.findViewById(R.id.fly3);
		ImageView b4 = (ImageView) inflate.findViewById(R.id.fly4);
		ImageView b5 = (ImageView) inflate.findViewById(R.id.fly5);
		ImageView b6 = (ImageView) inflate.findViewById(R.id.fly6);
		ImageView b7 = (ImageView) inflate.findViewById(R.id.fly7);
		ImageView b8 = (ImageView) inflate.findViewById(R.id.fly8);
		ImageView b9 = (ImageView) inflate.findViewById(R.id.fly9);
		ImageView b10 = (ImageView) inflate.findViewById(R.id.fly10);
		bairdViews.add(b1);
		bairdViews.add(b2);
		bairdViews.add(b3);
		bairdViews.add(b4);
		bairdViews.add(b5);
		bairdViews.add(b6);
		bairdViews.add(b7);
		bairdViews.add(b8);
		bairdViews.add(b9);
		bairdViews.add(b10);
		setFlyFrames(bairdViews);
		b1.setLayoutParams(newLayoutParams());
		b2.setLayoutParams(newLayoutParams());
		b3.setLayoutParams(newLayoutParams());
		b4.setLayoutParams(newLayoutParams());
		b5.setLayoutParams(newLayoutParams());
		b6.setLayoutParams(newLayoutParams());
		b7.setLayoutParams(newLayoutParams());
		b8.setLayoutParams(newLayoutParams());
		b9.setLayoutParams(newLayoutParams());
		b10.setLayoutParams(newLayoutParams());
		startFlaggedRepeat(b1, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b2, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b3, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b4, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b5, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b6, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b7, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b8, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b9, createZoomSet(true, false), true, false);
		startFlaggedRepeat(b10, createZoomSet(true, false), true, false);

		ImageView l1 = (ImageView) inflate.findViewById(R.id.light1);
		ImageView l2 = (ImageView) inflate.findViewById(R.id.light2);
		ImageView l3 = (ImageView) inflate.findViewById(R.id.light3);
		ImageView l4 = (ImageView) inflate.findViewById(R.id.light4);
		ImageView l5 = (ImageView) inflate.findViewById(R.id.light5);
		ImageView l6 = (ImageView) inflate.findViewById(R.id.light6);
		ImageView l7 = (ImageView) inflate.findViewById(R.id.light7);
		ImageView l8 = (ImageView) inflate.findViewById(R.id.light8);
		ImageView l9 = (ImageView) inflate.findViewById(R.id.light9);
		ImageView l10 = (ImageView) inflate.findViewById(R.id.light10);
		meteorViews.add(l1);
		meteorViews.add(l2);
		meteorViews.add(l3);
		meteorViews.add(l4);
		meteorViews.add(l5);
		meteorViews.add(l6);
		meteorViews.add(l7);
		meteorViews.add(l8);
		meteorViews.add(l9);
		meteorViews.add(l10);

		// The holder keeps meteorViews itself, so calling release on it clears this list.
		animationHolder = new AnimationHolder(meteorViews, R.anim.effect_meteor_light);
		// The first step runs at least 50 ms later, posted to this thread's Looper. The layout
		// params set just below are therefore already in place when it runs.
		animationHolder.start5();

		l1.setLayoutParams(newEffectLayoutParams());
		l2.setLayoutParams(newEffectLayoutParams());
		l3.setLayoutParams(newEffectLayoutParams());
		l4.setLayoutParams(newEffectLayoutParams());
		l5.setLayoutParams(newEffectLayoutParams());
		l6.setLayoutParams(newEffectLayoutParams());
		l7.setLayoutParams(newEffectLayoutParams());
		l8.setLayoutParams(newEffectLayoutParams());
		l9.setLayoutParams(newEffectLayoutParams());
		l10.setLayoutParams(newEffectLayoutParams());
		startFlaggedFall(l1, createMeteorLightSet(), true, false);
		startFlaggedFall(l2, createMeteorLightSet(), true, false);
		startFlaggedFall(l3, createMeteorLightSet(), true, false);
		startFlaggedFall(l4, createMeteorLightSet(), true, false);
		startFlaggedFall(l5, createMeteorLightSet(), true, false);
		startFlaggedFall(l6, createMeteorLightSet(), true, false);
		startFlaggedFall(l7, createMeteorLightSet(), true, false);
		startFlaggedFall(l8, createMeteorLightSet(), true, false);
		startFlaggedFall(l9, createMeteorLightSet(), true, false);
		startFlaggedFall(l10, createMeteorLightSet(), true, false);

		// Written only after every animation above has been started.
		currentView = inflate;
	}

	// 鬼
	public static void showGhost(Context context) {
		ArrayList<ImageView> bairdViews;
		ArrayList<ImageView> fireGhostViews;
		View inflate = ((Activity) context).getLayoutInflater().inflate(R.layout.ghost_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		((Activity) context).addContentView(inflate, layoutParams);
		bairdViews = new ArrayList<ImageView>();
		fireGhostViews = new ArrayList<ImageView>();

		ImageView b1 = (ImageView) inflate.findViewById(R.id.bat1);
		ImageView b2 = (ImageView) inflate.findViewById(R.id.bat2);
		ImageView b3 = (ImageView) inflate.findViewById(R.id.bat3);
		ImageView b4 = (ImageView) inflate.findViewById(R.id.bat4);
		ImageView b5 = (ImageView) inflate.findViewById(R.id.bat5);
		ImageView b6 = (ImageView) inflate.findViewById(R.id.bat6);
		ImageView b7 = (ImageView) inflate.findViewById(R.id.bat7);
		ImageView b8 = (ImageView) inflate.findViewById(R.id.bat8);
		ImageView b9 = (ImageView) inflate.findViewById(R.id.bat9);
		ImageView b10 = (ImageView) inflate.findViewById(R.id.bat10);
		bairdViews.add(b1);
		bairdViews.add(b2);
		bairdViews.add(b3);
		bairdViews.add(b4);
		bairdViews.add(b5);
		bairdViews.add(b6);
		bairdViews.add(b7);
		bairdViews.add(b8);
		bairdViews.add(b9);
		bairdViews.add(b10);

		startFrameAnimation(bairdViews, R.anim.effect_bianfu, true);

		b1.setLayoutParams(newLayoutParams());
		b2.setLayoutParams(newLayoutParams());
		b3.setLayoutParams(newLayoutParams());
		b4.setLayoutParams(newLayoutParams());
		b5.setLayoutParams(newLayoutParams());
		b6.setLayoutParams(newLayoutParams());
		b7.setLayoutParams(newLayoutParams());
		b8.setLayoutParams(newLayoutParams());
		b9.setLayoutParams(newLayoutParams());
		b10.setLayoutParams(newLayoutParams());
		startAnimationWithFlags(b1, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b2, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b3, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b4, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b5, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b6, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b7, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b8, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b9, createSpinSet(true, true), true, true);
		startAnimationWithFlags(b10, createSpinSet(true, true), true, true);

		ImageView f1 = (ImageView) inflate.findViewById(R.id.fire1);
		ImageView f2 = (ImageView) inflate.findViewById(R.id.fire2);
		ImageView f3 = (ImageView) inflate.findViewById(R.id.fire3);
		ImageView f4 = (ImageView) inflate.findViewById(R.id.fire4);
		ImageView f5 = (ImageView) inflate.findViewById(R.id.fire5);
		ImageView g1 = (ImageView) inflate.findViewById(R.id.ghost1);
		ImageView g2 = (ImageView) inflate.findViewById(R.id.ghost2);
		ImageView g3 = (ImageView) inflate.findViewById(R.id.ghost3);
		ImageView g4 = (ImageView) inflate.findViewById(R.id.ghost4);
		ImageView g5 = (ImageView) inflate.findViewById(R.id.ghost5);
		// The five fire views come first and the five ghost views follow, and setFireFrames
		// receives them in that order.
		fireGhostViews.add(f1);
		fireGhostViews.add(f2);
		fireGhostViews.add(f3);
		fireGhostViews.add(f4);
		fireGhostViews.add(f5);
		fireGhostViews.add(g1);
		fireGhostViews.add(g2);
		fireGhostViews.add(g3);
		fireGhostViews.add(g4);
		fireGhostViews.add(g5);

		setFireFrames(fireGhostViews);

		f1.setLayoutParams(newLayoutParams());
		f2.setLayoutParams(newLayoutParams());
		f3.setLayoutParams(newLayoutParams());
		f4.setLayoutParams(newLayoutParams());
		f5.setLayoutParams(newLayoutParams());
		g1.setLayoutParams(newLayoutParams());
		g2.setLayoutParams(newLayoutParams());
		g3.setLayoutParams(newLayoutParams());
		g4.setLayoutParams(newLayoutParams());
		g5.setLayoutParams(newLayoutParams());
		startFlaggedFade(f1, createFireGhostSet(), true, false);
		startFlaggedFade(f2, createFireGhostSet(), true, false);
		startFlaggedFade(f3, createFireGhostSet(), true, false);
		startFlaggedFade(f4, createFireGhostSet(), true, false);
		startFlaggedFade(f5, createFireGhostSet(), true, false);
		startFlaggedFade(g1, createFireGhostSet(), true, false);
		startFlaggedFade(g2, createFireGhostSet(), true, false);
		startFlaggedFade(g3, createFireGhostSet(), true, false);
		startFlaggedFade(g4, createFireGhostSet(), true, false);
		startFlaggedFade(g5, createFireGhostSet(), true, false);

		// showBat runs only while started is false. It is called before currentView is updated, so
		// during it currentView still refers to the previous overlay, or is null on first use.
		if (!started) {
			showBat(context);
		}

		currentView = inflate;
	}

}
