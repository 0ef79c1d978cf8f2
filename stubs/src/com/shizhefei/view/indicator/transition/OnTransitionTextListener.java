// Stand-in for the ViewPagerIndicator library (com.shizhefei, not served by any registry): sets the
// colour and text size of each tab's title as it gets or loses the selection.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public abstract class OnTransitionTextListener {

    private int selectColor = 0xFF000000;
    private int unselectColor = 0xFF888888;
    private float selectSize = -1;
    private float unselectSize = -1;

    /** Title colours, selected and not. */
    public OnTransitionTextListener setColor(int selectColor, int unselectColor) {
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
        return this;
    }

    /** Title sizes in sp, selected and not. */
    public OnTransitionTextListener setSize(float selectSize, float unselectSize) {
        this.selectSize = selectSize;
        this.unselectSize = unselectSize;
        return this;
    }

    /** The title inside a tab view. */
    public abstract TextView getTextView(View tabView, int position);

    /** Styles the tab for the given selection. */
    public void onTransition(View tabView, int position, boolean selected) {
        TextView title = getTextView(tabView, position);
        if (title == null)
            return;
        title.setTextColor(selected ? selectColor : unselectColor);
        float size = selected ? selectSize : unselectSize;
        if (size > 0)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
