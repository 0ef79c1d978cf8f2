package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager: one per page, the current one highlighted. With a dot drawable
 * the dots use it (selected state for the current page); otherwise plain circles are drawn.
 */
public class PageIndicator extends View {
	private int dotCount;
	private int activeDot;
	private Drawable dotDrawable;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		spacing = 10 * density;
	}

	public int getDotCount() {
		return dotCount;
	}

	public void setDotCount(int count) {
		dotCount = count;
		requestLayout();
		invalidate();
	}

	public void setActiveDot(int index) {
		activeDot = index;
		invalidate();
	}

	public void setCurrentPage(int index) {
		setActiveDot(index);
	}

	public void setDotDrawable(Drawable drawable) {
		dotDrawable = drawable;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) (dotCount * spacing + spacing);
		int h = (int) (radius * 2 + spacing);
		if (dotDrawable != null) {
			h = Math.max(h, dotDrawable.getIntrinsicHeight());
		}
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float step = spacing;
		if (dotDrawable != null) {
			step = Math.max(spacing, dotDrawable.getIntrinsicWidth() + spacing / 2);
		}
		float start = (getWidth() - step * (dotCount - 1)) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < dotCount; i++) {
			float cx = start + i * step;
			if (dotDrawable != null) {
				int dw = dotDrawable.getIntrinsicWidth() / 2, dh = dotDrawable.getIntrinsicHeight() / 2;
				dotDrawable.setState(i == activeDot ? new int[] { android.R.attr.state_selected } : new int[0]);
				dotDrawable.setBounds((int) cx - dw, (int) cy - dh, (int) cx + dw, (int) cy + dh);
				dotDrawable.draw(canvas);
			} else {
				paint.setColor(i == activeDot ? Color.WHITE : Color.GRAY);
				canvas.drawCircle(cx, cy, radius, paint);
			}
		}
	}
}
