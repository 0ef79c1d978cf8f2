// Stand-in for the ConvenientBanner library (com.bigkoo, not served by any registry): told which
// banner page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface a_2 {

    void a(int position);
}
