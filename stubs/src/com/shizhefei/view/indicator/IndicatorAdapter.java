// Stand-in for the ViewPagerIndicator library (com.shizhefei, not served by any registry): gives
// the tab views; notifyDataSetChanged() tells the indicator to build them again.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorAdapter {

    private final List<Runnable> observers = new ArrayList<Runnable>();

    /** Number of tabs. */
    public abstract int getCount();

    /** The view of one tab, reusing convertView when given. */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /** The tabs changed: the indicator rebuilds them. */
    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<Runnable>(observers))
            observer.run();
    }

    void observe(Runnable observer) {
        observers.add(observer);
    }

    void forget(Runnable observer) {
        observers.remove(observer);
    }
}
