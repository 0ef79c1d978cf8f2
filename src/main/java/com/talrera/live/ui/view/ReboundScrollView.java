/*
 * A ScrollView whose first child can be dragged past the top or bottom edge at half the finger's
 * travel, then animated back when the finger lifts. dispatchTouchEvent records at ACTION_DOWN
 * whether the view sits at an edge, moves the child directly with layout() while dragging outward,
 * and on release slides it back to the bounds captured in onLayout. The optional listener receives
 * touch down/up and the scroll Y on each touch event. Releases also queue delayed messages to a
 * ReboundScrollHandler built around this view.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 *
 * 实现弹性滑动的ScrollView
 */
public class ReboundScrollView extends ScrollView {

    /**
     * onTouchDown and onTouchUp come from dispatchTouchEvent, and onScrollChanged comes from
     * onTouchEvent on every touch event.
     */
    public interface OnReboundScrollListener {
        void onTouchDown();

        void onTouchUp();

        /**
         * 滚动位置改变
         *
         * @param y 当前滚动位置
         */
        void onScrollChanged(int y);

        void onScrollEnd(int y);
    }

    private View contentView;

    private float touchStartY;

    /**
     * Child bounds from the last layout pass. The manual layout() calls during a drag move only
     * the child, so this rect keeps its resting position as the rebound target.
     */
    private Rect originalRect = new Rect(); // 记录内容部分的矩形
    /**
     * Edge flags taken at ACTION_DOWN and re-read on each move while neither is set. Only a
     * gesture that is at an edge can pull the content.
     */
    private boolean atTop = false;
    private boolean atBottom = false;

    private int offsetY;
    private boolean moved = false;

    OnReboundScrollListener listener;
    Handler reboundHandler;
    int currentScrollY;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        reboundHandler = new ReboundScrollHandler(this);
    }

    public void setOnScrollListener(OnReboundScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            currentScrollY = getScrollY();
            listener.onScrollChanged(currentScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Every release queues an empty message 20 ms later, whether or not the content
                // was overscrolled.
                reboundHandler.sendMessageDelayed(reboundHandler.obtainMessage(), 20);
        }
        return super.onTouchEvent(ev);
    }


    /**
     * 记录第一个子元素作为内容部分
     */
    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked. Without a child, contentView stays null and touches
        // pass straight to ScrollView.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * 布局变化时记录，用于回弹动画
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            originalRect.set(contentView.getLeft(),
                    contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }


    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (contentView == null) return super.dispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                touchStartY = ev.getY();
                if (listener != null) listener.onTouchDown();
                break;

            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    int dragY = (int) (ev.getY() - touchStartY);
                    // Pulling down is allowed at the top and pulling up at the bottom. When the
                    // content fits entirely, both flags hold and either direction moves it.
                    boolean moveUp = atTop && dragY > 0;
                    boolean moveDown = atBottom && dragY < 0;
                    boolean atBothEdges = atBottom && atTop;
                    if (moveUp || moveDown || atBothEdges) {
                        // 按比例产生弹性动画效果
                        this.offsetY = (int) (0.5f * dragY);
                        contentView.layout(originalRect.left, originalRect.top + this.offsetY, originalRect.right, originalRect.bottom + this.offsetY);
                        moved = true;
                    }
                } else {
                    // Not at an edge yet, so the start point keeps moving with the finger. The
                    // overscroll then begins from where the edge is reached, not from the original
                    // touch.
                    touchStartY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onTouchUp();
                if (moved) {
                    // The Y values are offsets from the child's position, which the next line
                    // resets to originalRect. With a resting top of 0 and a current top of 50, the
                    // child slides from 50 px down back into place over 300 ms.
                    TranslateAnimation rebound = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    rebound.setDuration(300);
                    contentView.startAnimation(rebound);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    atTop = atBottom = false;

                    moved = false;
                    touchStartY = 0;
                    // Message what 1 carries the last offsetY and is delivered after 5 ms.
                    reboundHandler.sendMessageDelayed(reboundHandler.obtainMessage(1, offsetY), 5);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ScrollView滚到顶端
     */
    private boolean isAtTop() {
        // True when scrolled to the very top, or when the content is shorter than the visible
        // height plus the scroll offset.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * ScrollView滚动到底部
     */
    private boolean isAtBottom() {
        // For example, content 1000 px tall in a 600 px view scrolled by 400 counts as at the
        // bottom, because 1000 <= 600 + 400.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
