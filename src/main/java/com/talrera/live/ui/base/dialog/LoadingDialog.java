/*
 * Wraps a platform Dialog that shows a custom layout with an info text and an animated progress
 * image. The constructor inflates the layout, starts the frame animation on the image's
 * background, and builds a dialog that does not close when the user touches outside it. show,
 * dismiss and isShowing then forward to that dialog.
 */
package com.talrera.live.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;

public class LoadingDialog {
	
	private View contentView;
	
	private Dialog dialog; // 自定义的Dialog
	
	private TextView infoText;
	
	private ImageView progressImage;
	
	public LoadingDialog(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.livesdk_dialog, null);
		infoText = (TextView) contentView.findViewById(R.id.textinfo);
		progressImage = (ImageView) contentView.findViewById(R.id.progressBar1);
		if (progressImage != null) {
			progressImage.setBackgroundResource(R.drawable.livesdk_loading_process);
		}
		// Requires the image background to be an AnimationDrawable; any other drawable makes this
		// cast throw ClassCastException.
		AnimationDrawable anima = (AnimationDrawable) progressImage.getBackground();
		anima.start();
		
		dialog = new Dialog(context, R.style.Activity_Pop);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(contentView);
	}
	
	/**
	 * Dismiss自定义dialog
	 */
	public void dismiss() {
		// Throws a NullPointerException carrying a message when the dialog is missing, rather than
		// calling dismiss on null.
		if (dialog == null) {
			throw new NullPointerException("自定义 dialog 为null，原因可能是没有初始化！");
		}
		dialog.dismiss();
	}
	
	public void show() {
		// Skips the call when the dialog is already visible, so repeated show calls change
		// nothing.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

    public boolean isShowing(){
        return dialog.isShowing();
    }
	
}
