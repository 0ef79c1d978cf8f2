/*
 * Popup dismiss handler that passes the fragment's current selectedTab back to updateTabSelection,
 * so the tab state is applied again once the popup closes.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.widget.PopupWindow;

class HotlistDismissListener implements PopupWindow.OnDismissListener {
   final MeachFragment fragment;

   HotlistDismissListener(MeachFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss() {
      this.fragment.updateTabSelection(this.fragment.selectedTab);
   }
}
