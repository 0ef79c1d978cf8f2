/*
 * Row click handler that calls openKgeHome with the row position minus two and false.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final MeachFragment fragment;

    PageItemClickListener(MeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The offset of two maps position 2 to 0; for example, position 5 passes 3.
        this.fragment.openKgeHome(position - 2, false);
    }
}
