/*
 * Click handler that calls openKgeHome with index 0 and true, unlike the row path, which passes
 * false.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

class PageTabClickListener0 implements View.OnClickListener {
    final MeachFragment fragment;

    PageTabClickListener0(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openKgeHome(0, true);
    }
}
