package com.caltenor.view.DragLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose front panel is dragged aside to reveal a menu behind it.
 */
public class DragLayout extends FrameLayout {
	/** Told as the panel is dragged (0 closed .. 1 open) and when it settles open or closed. */
	public interface DragListener {
		void onOpen();

		void onClose();

		void onDrag(float percent);
	}

	public DragLayout(Context context) {
		super(context);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
