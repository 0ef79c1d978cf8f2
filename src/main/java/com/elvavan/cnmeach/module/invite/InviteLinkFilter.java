package com.elvavan.cnmeach.module.invite;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the invite link as it is: typed or pasted changes are dropped, the text set by the
 * screen (replacing everything) goes through.
 */
class InviteLinkFilter implements InputFilter {
   final InviteFriendsActivity activity;

   InviteLinkFilter(InviteFriendsActivity activity) {
      this.activity = activity;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      if (dstart == 0 && dend == dest.length()) {
         return null;
      }
      return dest.subSequence(dstart, dend);
   }
}
