package com.talrera.live.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 轮播图：按间隔自动翻到下一页，手指按住时停下，抬起后继续
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    final ViewPager viewPager;
    List<View> pages;
    int currentIndex;
    boolean isCycling;
    private final Runnable scroll = new ImageCycleScrollRunnable(this);
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            scroll.run();
            if (isCycling) {
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setOnTouchListener(new ImageCycleTouchListener(this));
    }

    /** 设置页面并开始轮播 */
    public void setPages(final List<View> views) {
        pages = views;
        currentIndex = 0;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        isCycling = true;
        startCycle();
    }

    public void startCycle() {
        removeCallbacks(cycle);
        if (isCycling) {
            postDelayed(cycle, CYCLE_DELAY);
        }
    }

    public void stopCycle() {
        removeCallbacks(cycle);
    }
}
