/*
 * Wheel adapter over a list of strings. The count and each item are read from the held list on
 * every call, so later changes to that list show through.
 */
package com.elvavan.cnmeach.module.searchuser;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.adapter.WheelAdapter;

public class StringListWheelAdapter implements WheelAdapter {

    private ArrayList<String> items;

    public StringListWheelAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }
}
