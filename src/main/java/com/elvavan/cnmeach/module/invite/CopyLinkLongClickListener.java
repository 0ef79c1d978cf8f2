/*
 * Long-click handler for the invite link field that copies the field's trimmed text to the
 * clipboard and shows a centered toast with a confirmation string.
 */
package com.elvavan.cnmeach.module.invite;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class CopyLinkLongClickListener implements View.OnLongClickListener {
   final InviteFriendsActivity activity;

   CopyLinkLongClickListener(InviteFriendsActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onLongClick(View v) {
      InviteFriendsActivity.copyToClipboard(this.activity.linkEdit.getText().toString(), this.activity.getBaseContext());
      ToastUtil2.getInstance().showCenterLayoutToast(this.activity.getResources().getString(R.string.string_copy_paste_plate));
      // Returning false leaves the long click unconsumed, so the view's own long-click handling
      // can still run after the copy.
      return false;
   }
}
