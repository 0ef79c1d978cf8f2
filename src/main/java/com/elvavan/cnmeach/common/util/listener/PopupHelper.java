/*
 * Builds the app's popup windows from inflated layouts. createRecordTaskInfo inflates the
 * recording panel, collects its child views and the window into an ALAudioRecordTaskInfo, and
 * blurs the given activity. createBasePopup wraps a caller's view in a framed layout styled by a
 * HonorPopupBuilder. showCenteredPopup builds a popup that way and shows it centred on a parent.
 * Both builders call enterBlur before any window is shown. The nested listener interfaces all
 * extend PopupClosedListener and add no methods.
 */
package com.elvavan.cnmeach.common.util.listener;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.audio.record.ALAudioRecordTaskInfo;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.ViewHelper;

public class PopupHelper {

	/**
	 * Single-method callback for a closed popup. Each interface below extends it without adding
	 * members, so any of them can be passed where this one is expected.
	 */
	public static interface PopupClosedListener {
		// call back when the current popwindow is closed;
		public void onPopWindowClosed();
	};

	// Other names under which callers reach PopupClosedListener.
	public interface OnPopupClosedListener extends PopupClosedListener {
	}

	public interface OnPopWindowClosedListener extends PopupClosedListener {
	}

	public static class Listeners {
		public interface OnPopupClosedListener extends PopupClosedListener {
		}
	}

	public static class Popup {
		public interface OnPopWindowClosedListener extends PopupClosedListener {
		}
	}

	/**
	 * Returns the info without showing the window; the caller shows it through the window stored
	 * by setWindow. The panel is inflated with no parent, so layout_ attributes on the root of
	 * new_record_window are not applied.
	 */
	public static ALAudioRecordTaskInfo createRecordTaskInfo(
			final BaseActivity activity, boolean isCancelable) {
		View contentView = App.layoutinflater.inflate(
				R.layout.new_record_window, null);
		PopupWindow window = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Both branches make the window focusable. Only the cancelable one also accepts outside
		// touches and gets a background drawable, which PopupWindow needs before a touch outside
		// can dismiss it.
		if (isCancelable) {
			window.setFocusable(true);
			window.setOutsideTouchable(true);
			window.setBackgroundDrawable(new BitmapDrawable());
		} else {
			window.setFocusable(true);
		}

		// recording record panel info
		ALAudioRecordTaskInfo info = new ALAudioRecordTaskInfo();
		info.setRecordingBeatView((ProgressBar) contentView
				.findViewById(R.id.recording_beat));
		info.setRecordTimeView((TextView) contentView
				.findViewById(R.id.record_time));
		info.setCloseIconView(contentView.findViewById(R.id.icon_close));

		// after recording record panel info
		info.setSaveButtonLayout(contentView.findViewById(R.id.rec_layout));
		info.setPlayView(contentView.findViewById(R.id.play));
		info.setPressToRecallView(contentView.findViewById(R.id.press_to_recall));
		info.setPressToSaveView(contentView.findViewById(R.id.press_to_save));
		info.setPressToTalkView(contentView.findViewById(R.id.press_to_talk));
		info.setNegative_button((TextView) contentView
				.findViewById(R.id.negative_button));
		info.setPostive_button((TextView) contentView
				.findViewById(R.id.postive_button));
		info.setPrice((TextView) contentView.findViewById(R.id.price));

		info.setWindow(window);
		window.setAnimationStyle(R.style.PopupAnimation);
		window.update();
		activity.enterBlur();
		return info;

	}

	/**
	 * 居中显示popup窗口
	 */
	public static PopupWindow showCenteredPopup(View parent,
			View contentViewToShow, HonorPopupBuilder builder) {
		// Gravity.CENTER with zero x and y offsets places the popup in the middle of the window
		// that holds parent.
		PopupWindow popupWindow = createBasePopup(contentViewToShow, builder);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		return popupWindow;
	}

	/**
	 * 居中显示popup窗口
	 */
	public static void showAtCenter(View parent, PopupWindow window) {
		window.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public static PopupWindow createBasePopup(View contentViewToShow,
			HonorPopupBuilder builder) {
		LayoutInflater inflater = (LayoutInflater) builder.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(
				R.layout.new_base_pop_window, null);

		PopupWindow window = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		window.setBackgroundDrawable(new BitmapDrawable());

		// The clear runs before the builder's background resource is applied further down. A
		// background id that is set therefore still takes effect even when hasBackground is false.
		if (!builder.hasBackground()) {
			contentView.findViewById(R.id.background).setBackgroundDrawable(
					null);
		}

		View closeIcon = contentView.findViewById(R.id.icon_close);
		// The close icon always dismisses the window; the builder only decides whether the icon is
		// visible.
		closeIcon.setOnClickListener(new DismissOnClickListener(window));
		if (builder.isCloseIconShown()) {
			ViewHelper.showView(closeIcon);
		} else {
			ViewHelper.hideView(closeIcon);
		}
		window.setOnDismissListener(new PopupDismissListener(builder));
		LinearLayout container = (LinearLayout) contentView
				.findViewById(R.id.container);
		View labelBg = contentView.findViewById(R.id.left_top_label);
		View background = contentView.findViewById(R.id.background);

		// Fill-parent params make the caller's view take the container's full size and replace any
		// params it already had.
		contentViewToShow
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		// If the frame layout has no container view, the caller's view is left out without any
		// error.
		if (container != null) {
			container.addView(contentViewToShow);
		}

		// -1 is the builder's marker for no resource. The background then keeps its layout
		// default, and the top-left label is set to GONE so it takes no space.
		if (builder.getBackgroundResId() != -1) {
			background.setBackgroundResource(builder.getBackgroundResId());
		}

		if (builder.getLabelResId() != -1) {
			labelBg.setBackgroundResource(builder.getLabelResId());
			labelBg.setVisibility(View.VISIBLE);
		} else {
			labelBg.setVisibility(View.GONE);
		}

		window.setAnimationStyle(R.style.PopupAnimation);
		window.update();
		// Blurs whichever activity ActivityManager reports as current, which need not be the one
		// holding contentViewToShow.
		ActivityManager.getActivityManager().getCurrentActivity().enterBlur();
		return window;
	}

}
