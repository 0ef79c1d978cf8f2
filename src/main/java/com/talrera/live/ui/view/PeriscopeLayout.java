package com.talrera.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点亮的心：每次 selectIndex 从底部中间飘出一颗该颜色的心，沿贝塞尔曲线上升并淡出
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {0xffff5a7e, 0xffffb23f, 0xff7ed957, 0xff3fc8ff, 0xffb47cff, 0xffff7a3f};
    private final Random random = new Random();

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectIndex(int index) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        ShapeDrawable heart = new ShapeDrawable(new OvalShape());
        heart.getPaint().setColor(COLORS[Math.abs(index) % COLORS.length]);
        heart.setIntrinsicWidth(size);
        heart.setIntrinsicHeight(size);
        final ImageView view = new ImageView(getContext());
        view.setImageDrawable(heart);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(view, lp);

        int w = Math.max(getWidth(), size);
        int h = Math.max(getHeight(), size);
        PointF start = new PointF((w - size) / 2f, h - size);
        PointF end = new PointF(random.nextInt(w), 0);
        PointF c1 = new PointF(random.nextInt(w), random.nextInt(Math.max(1, h / 2)) + h / 2f);
        PointF c2 = new PointF(random.nextInt(w), random.nextInt(Math.max(1, h / 2)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(c1, c2), start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                view.setX(p.x);
                view.setY(p.y);
                view.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
            }
        });
        animator.start();
    }
}
