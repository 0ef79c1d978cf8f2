// Stand-in for the Android-PickerView library (com.bigkoo, not served by any registry): the items of
// a wheel, from a list.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;
    private final int length;

    /** length: the widest item in characters, kept for the wheel's layout. */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    public int getMaximumLength() {
        return length;
    }
}
