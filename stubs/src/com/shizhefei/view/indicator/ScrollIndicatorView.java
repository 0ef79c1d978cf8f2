// Stand-in for the ViewPagerIndicator library (com.shizhefei, not served by any registry): a row of
// tabs that scrolls sideways, styles the selected tab and draws the scroll bar under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {

    /** Told when a tab is clicked. */
    public interface OnItemSelectListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private OnTransitionTextListener transition;
    private ColorBar scrollBar;
    private OnItemSelectListener itemSelectListener;
    private int current;
    private final Runnable rebuild = new Runnable() {
        @Override
        public void run() {
            build();
        }
    };

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null)
            this.adapter.forget(rebuild);
        this.adapter = adapter;
        if (adapter != null)
            adapter.observe(rebuild);
        build();
    }

    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transition = listener;
        style();
    }

    public void setScrollBar(ColorBar bar) {
        this.scrollBar = bar;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.getChildCount())
            return;
        current = position;
        style();
        final View tab = tabs.getChildAt(position);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    private void build() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabs.getChildCount() ? tabs.getChildAt(i) : null;
            View tab = adapter.getView(i, old, tabs);
            if (tab != old) {
                if (old != null)
                    tabs.removeViewAt(i);
                tabs.addView(tab, i);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = current;
                    setCurrentItem(position);
                    if (itemSelectListener != null)
                        itemSelectListener.onItemSelected(v, position, previous);
                }
            });
        }
        while (tabs.getChildCount() > count)
            tabs.removeViewAt(tabs.getChildCount() - 1);
        if (current >= count)
            current = 0;
        style();
        invalidate();
    }

    private void style() {
        if (transition == null)
            return;
        for (int i = 0; i < tabs.getChildCount(); i++)
            transition.onTransition(tabs.getChildAt(i), i, i == current);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && current < tabs.getChildCount()) {
            View tab = tabs.getChildAt(current);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
