// Stand-in for the ConvenientBanner library (com.bigkoo, not served by any registry): makes one
// page holder (a b_2) per banner page.
package com.bigkoo.convenientbanner.a;

public interface a_2 {

    /** A new page holder. */
    Object a();
}
