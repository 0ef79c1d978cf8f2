package com.talrera.live.ui.view;

import android.view.View;

/**
 * Forwards clicks on the look view to the right-text listener. The click is ignored when no
 * listener is set.
 */
class VcardItemIconClickListener implements View.OnClickListener{
    final VcardItemIconView itemView;

    VcardItemIconClickListener(VcardItemIconView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.rightTextListener != null) {
            itemView.rightTextListener.onRightTextClick(v);
        }
    }
}
