// Stand-in for the Android-PickerView library (com.bigkoo, not served by any registry): told the
// index a wheel settles on.
package com.bigkoo.pickerview.a;

public interface b_2 {

    void a(int index);
}
