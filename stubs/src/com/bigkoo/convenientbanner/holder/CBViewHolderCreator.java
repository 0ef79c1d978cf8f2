// Stand-in for the ConvenientBanner library (com.bigkoo, not served by any registry): makes one
// page holder (a Holder) per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    /** A new page holder. */
    Object createHolder();
}
