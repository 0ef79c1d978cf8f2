// Stand-in for the Android-PickerView library (com.bigkoo, not served by any registry): told the
// index a wheel settles on.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
