// Stand-in for the YoYo class of the AndroidViewAnimations fork the app was built against. The fork
// kept the 1.1.x API over NineOldAndroids and added end callbacks (AnimatorCallback, added with
// onEnd, as in the library's 2.x); 1.1.3 has none, so this class takes the place of the served
// 1.1.3 YoYo and plays the served BaseViewAnimator subclasses the same way.
package com.daimajia.androidanimations.library;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YoYo {

    /** Called with the played animator when it ends. */
    public interface AnimatorCallback {
        void call(Animator animator);
    }

    YoYo() {
    }

    public static AnimationComposer with(BaseViewAnimator animator) {
        return new AnimationComposer(animator);
    }

    public static final class AnimationComposer {
        private final BaseViewAnimator animator;
        private long duration = BaseViewAnimator.DURATION;
        private long delay;
        private Interpolator interpolator;
        private final List<Animator.AnimatorListener> listeners = new ArrayList<Animator.AnimatorListener>();

        AnimationComposer(BaseViewAnimator animator) {
            this.animator = animator;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationComposer interpolate(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationComposer withListener(Animator.AnimatorListener listener) {
            listeners.add(listener);
            return this;
        }

        /** Adds a callback run when the animation ends. */
        public AnimationComposer onEnd(final AnimatorCallback callback) {
            listeners.add(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.call(animation);
                }
            });
            return this;
        }

        public YoYoString playOn(View target) {
            animator.setDuration(duration).setStartDelay(delay);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            for (Animator.AnimatorListener listener : listeners) {
                animator.addAnimatorListener(listener);
            }
            animator.animate(target);
            return new YoYoString(animator, target);
        }
    }

    /** Handle on a playing animation. */
    public static final class YoYoString {
        private final BaseViewAnimator animator;
        private final View target;

        YoYoString(BaseViewAnimator animator, View target) {
            this.animator = animator;
            this.target = target;
        }

        public void stop(boolean reset) {
            animator.cancel();
            if (reset) {
                animator.reset(target);
            }
        }
    }
}
