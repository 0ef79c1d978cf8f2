/*
 * Click handler that calls openKgeHome with index 2 and true, unlike the row path, which passes
 * false.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

class PageTabClickListener2 implements View.OnClickListener {
    final MeachFragment fragment;

    PageTabClickListener2(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openKgeHome(2, true);
    }
}
