/*
 * Centered confirm dialog that shows itself from its constructor and spans the width of the
 * default display. Cancel dismisses it. Confirm calls the listener with position 0 and the tapped
 * view but does not dismiss the dialog, so the listener must close it if needed.
 */
package com.talrera.live.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrera.live.R;

public class DialogLogout extends Dialog {

    public Context context;
    public OnLogoutListener listener;

    public DialogLogout(Context context, OnLogoutListener listener) {
        super(context, R.style.Normal_dialog);
        this.context = context;
        this.listener = listener;
        View view = View.inflate(context, R.layout.livesdk_dialog_logout_util, null);
		initViews(view);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		onWindowAttributesChanged(params);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		show();
		// The width is applied only through the setAttributes call after show.
		params.width = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        getWindow().setWindowAnimations(R.style.WindowEnterDialogStyle);
        getWindow().setAttributes(params);
    }

	private void initViews(View view) {
		TextView bt_cancle = (TextView) view.findViewById(R.id.bt_cancle);
		TextView bt_logout = (TextView) view.findViewById(R.id.bt_logout);
		bt_cancle.setOnClickListener(new LogoutCancelListener(this));
		bt_logout.setOnClickListener(new LogoutConfirmListener(this));
	}

	public interface OnLogoutListener {
		/**
		 * When called from this dialog's confirm button, position is always 0.
		 */
		void onConfirm(int position, View view);
	}
}
