/*
 * Full-screen dialog built from a fixed layout in which only the close button is wired. The
 * constructor inflates the layout, binds the close handler and shows the dialog through setDialog,
 * so creating an instance displays it at once. The callback field is package-visible so
 * CloseClickListener can read it.
 */
package com.talrera.live.module.dialog;

import android.content.Context;
import android.view.View;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.GiftSendListener;

public class FullScreenHeadDialog extends BaseDialog {

    GiftSendListener clickCallback;

    public FullScreenHeadDialog(Context context, GiftSendListener callback) {
        super(context, R.style.allScrnDialog);
        this.clickCallback = callback;

        View contentView = View.inflate(context, R.layout.livesdk_dialog_user_headallscrn_layout, null);
        bindClose(contentView);
        setDialog(contentView);
    }

    private void bindClose(View contentView) {
        contentView.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
    }
}
