/*
 * Dialog that plays a 3-2-1 countdown and then closes itself. The constructor builds the
 * animations, binds the count text, starts its scale-out and shows the dialog. Each scale-out end
 * triggers a short fade-out through CountdownFadeListener. Each fade-out end lets
 * CountdownTickListener lower the digit and restart the scale-out, until the fade after 1
 * dismisses the dialog.
 */
package com.talrera.live.module.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.talrera.live.R;

public class LiveOptionsDialog extends BaseDialog {

    TextView countText;
    Animation scaleOutAnim;
    Animation fadeOutAnim;
    private Animation scaleInAnim;
    /**
     * Field initialisers run before the constructor body, so both listeners exist when
     * initAnimations attaches them.
     */
    private AnimationAdapter scaleListener = new CountdownFadeListener(this); //缩放结束后淡出
    private AnimationAdapter fadeListener = new CountdownTickListener(this); //淡出结束后切换数字

    public LiveOptionsDialog(Context context) {
        super(context, R.style.CustomDialogStyle);

        View contentView = View.inflate(context, R.layout.livesdk_dialog_layout_go321, null);
        // initAnimations has to run before bindViews, because bindViews starts scaleOutAnim.
        initAnimations();
        bindViews(contentView);
        setNormolDialog(contentView);
    }


    private void bindViews(View contentView) {

        countText = (TextView) contentView.findViewById(R.id.tv_num);
        // The animation is started before setNormolDialog shows the dialog.
        countText.startAnimation(scaleOutAnim);
    }

    private void initAnimations() {

        scaleInAnim = new ScaleAnimation(0.1f, 1f, 0.1f, 1f);
        scaleInAnim.setDuration(500);
        scaleInAnim.setAnimationListener(scaleListener);

        // Shrinks from full size to 10% over 900 ms, scaling about the view's top-left corner, the
        // default pivot.
        scaleOutAnim = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
        scaleOutAnim.setDuration(900);
        scaleOutAnim.setAnimationListener(scaleListener);


        // Fades to 10% opacity over 100 ms, so each digit takes about 900 + 100 = 1000 ms.
        fadeOutAnim = new AlphaAnimation(1f, 0.1f);
        fadeOutAnim.setDuration(100);
        fadeOutAnim.setAnimationListener(fadeListener);
    }

    /**
     * Empty listener, so the countdown listeners override only onAnimationEnd. Being an inner
     * class, it needs a LiveOptionsDialog instance when constructed.
     */
    abstract class AnimationAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
