// Stand-in for the ConvenientBanner library (com.bigkoo, not served by any registry): told which
// banner page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
