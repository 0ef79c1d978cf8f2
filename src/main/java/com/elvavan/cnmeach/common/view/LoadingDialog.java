/*
 * Progress dialogs for three uses, all built from the same waiting layout. The one-argument
 * constructor builds an inner waiting dialog with a frame animation. The three-argument
 * constructor builds an inner loading dialog with two rotating images and a message. The static
 * factory builds a shared dialog with its animation already started. In the first two cases the
 * outer object only holds the inner dialog, and its show and dismiss methods act on that inner
 * dialog.
 */
package com.elvavan.cnmeach.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

public class LoadingDialog extends Dialog {

	/**
	 * Replaced on every createSharedDialog call, so only the latest shared dialog stays referenced
	 * here.
	 */
	private static LoadingDialog sharedDialog = null;

	private TextView messageText;
	private Context context = null;
	AnimationDrawable frameAnimation;
	/**
	 * Set only by the three-argument constructor; the loading-dialog methods use it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Set only by the one-argument constructor; the waiting-dialog methods use it.
	 */
	private LoadingDialog waitingDialog;
	ImageView loadingImage1;
	ImageView loadingImage2;
	Animation rotateAnim1;
	Animation rotateAnim2;

	/**
	 * Themed constructor used for the inner dialogs. It sets no fields, so the inner dialogs have
	 * no context and no inner dialogs of their own.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Builds the waiting dialog that showWaitingDialog shows, with the frame animation of its
	 * loading view.
	 */
	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		waitingDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		waitingDialog.setContentView(R.layout.base_waiting_progress_toast);
		waitingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		waitingDialog.setCanceledOnTouchOutside(false);
		// The loadView background must be an AnimationDrawable, or this cast throws.
		frameAnimation = (AnimationDrawable) waitingDialog.findViewById(R.id.loadView).getBackground();
	}

	public void enableCancel(boolean en) {
		loadingDialog.setCancelable(en);
	}

	public LoadingDialog(Context context, boolean isCancel, String msg) {
		super(context);
		this.context = context;
		initDialog(msg);
	}

	private void initDialog(String msg) {
		// Each call makes a new inner dialog with the progress theme, centred, that does not close
		// when the user touches outside it.
		loadingDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		loadingDialog.setContentView(R.layout.base_waiting_progress_toast);
		loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingImage1 = (ImageView) loadingDialog
				.findViewById(R.id.iv_loading1);
		rotateAnim1 = AnimationUtils.loadAnimation(context,
				R.anim.loading_rotate_anim1);
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator gives each rotation a constant angular speed, so repeated cycles
		// join without easing.
		rotateAnim1.setInterpolator(lin);
		loadingImage2 = (ImageView) loadingDialog
				.findViewById(R.id.iv_loading2);
		rotateAnim2 = AnimationUtils.loadAnimation(context,
				R.anim.loading_rotate_anim2);
		LinearInterpolator lin2 = new LinearInterpolator();
		rotateAnim2.setInterpolator(lin2);
		
		messageText = (TextView) loadingDialog.findViewById(R.id.textView1);
		messageText.setText(msg);
	}

	public void showLoadingDialog() {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; the task is posted 50 ms after the call and gets this dialog. A failure from
		// show is only logged.
		new Handler().postDelayed(new GiftScrollStartRunnable(this), 50);
		try {
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showWaitingDialog() {
		// The frame animation starts 50 ms after show is called; any failure from show is only
		// logged.
		new Handler().postDelayed(new GiftScrollShowRunnable(this), 50);
		try {
			waitingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each step has its own try, so a failure while clearing an animation still lets the dialog be
	 * dismissed.
	 */
	public void dismissLoadingDialog() {
		try {
			if (loadingImage1 != null) {
				loadingImage1.clearAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (loadingImage2 != null) {
				loadingImage2.clearAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissWaitingDialog() {
		try {
			// Stop and dismiss share one try, so an exception from stop also skips the dismiss.
			if (frameAnimation != null) {
				frameAnimation.stop();
			}
			waitingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new dialog on each call and starts its frame animation at once; the caller must
	 * show the returned dialog.
	 */
	public static LoadingDialog createSharedDialog(Context context) {

		sharedDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		sharedDialog.setContentView(R.layout.base_waiting_progress_toast);
		sharedDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		sharedDialog.setCanceledOnTouchOutside(false);

		ImageView view = (ImageView) sharedDialog
				.findViewById(R.id.loadView);
		AnimationDrawable animationDrawable = (AnimationDrawable) view
				.getBackground();
		if (animationDrawable != null) {
			animationDrawable.start();
		}
		return sharedDialog;
	}
}
