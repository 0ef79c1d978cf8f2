/*
 * Builds a settings-style row from a fixed layout with a left icon, a title, hint text, a right
 * arrow, a loading spinner, a bottom divider and optional top and bottom lines. The constructor
 * runs initViews first, so every child reference exists before the SettingNextView attributes are
 * read and applied. After construction, callers change the row through setters. A listener passed
 * to setOnRightTextOnclick is handed the hint TextView at once so it can configure it, while
 * clicks on the hint go to a HomeItemIconClickListener built around this view.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

public class HomeItemIconView extends RelativeLayout {

	private ImageView iconView;

	private ImageView arrowView;

	private TextView titleView;

	private TextView hintView;

	private ProgressBar progressView;

	private boolean showDivider = false;

	private boolean showProgress = false;

	/**
	 * Holds the last value passed to setViewEnabled, and stays true until that is called.
	 */
	protected boolean enabled = true;

	private View bottomDividerView;

	/**
	 * Chooses which long lines to show: 0 shows none, 1 the top only, 2 the bottom only and 3
	 * both; it is applied once in the constructor.
	 */
	int dividerType = 0;

	private View topLineView;

	private View bottomLineView;

	public HomeItemIconView(Context context, AttributeSet ats) {
		super(context, ats);
		// This must run before the attributes are applied, because every step below uses the child
		// views it looks up.
		initViews();
		TypedArray a = context.obtainStyledAttributes(ats, R.styleable.SettingNextView);
		String title = a.getString(R.styleable.SettingNextView_next_title);

		int icon_id = a.getResourceId(R.styleable.SettingNextView_next_icon, -1);
		int arrow_id = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);

		String hint = a.getString(R.styleable.SettingNextView_next_hint);

		showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);

		showProgress = a.getBoolean(R.styleable.SettingNextView_next_show_progress, false);

		dividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
		// The default -1 is opaque white as an ARGB int, and the color is applied unconditionally
		// below, so a row without next_title_color gets a white title.
		int color = a.getColor(R.styleable.SettingNextView_next_title_color, -1);
		// getDimension returns pixels, truncated here, and 16 doubles as the "not set" marker, so
		// an attribute that resolves to exactly 16px also leaves the layout's text size in place.
		int size = (int) a.getDimension(R.styleable.SettingNextView_next_title_size, 16);

		int hintsize = (int) a.getDimension(R.styleable.SettingNextView_next_title_size, 14);
		// Recycle only after every attribute is read, because the TypedArray must not be used
		// afterward.
		a.recycle();

		// A missing icon is GONE and frees its space, while a missing arrow below is only
		// INVISIBLE, so the right edge keeps its width.
		if (icon_id == -1) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setImageResource(icon_id);
		}

		if (arrow_id == -1) {
			arrowView.setVisibility(View.INVISIBLE);
		} else {
			arrowView.setImageResource(arrow_id);
		}

		if (size != 16) {
			// COMPLEX_UNIT_PX is used because the value is already in pixels; the default SP unit
			// would scale it a second time.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}

		if (hintsize != 14) {
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintsize);
		}

		titleView.setText(title);
		hintView.setText(hint);
		setTitleTextColor(color);

		setDividerVisible(showDivider);
		setProgressVisible(showProgress);

		// Values outside 0 to 3 match no case and leave both lines as the inflated layout sets
		// them.
		switch (dividerType) {
		case 0:
			topLineView.setVisibility(View.GONE);
			bottomLineView.setVisibility(View.GONE);
			break;
		case 1:
			topLineView.setVisibility(View.VISIBLE);
			bottomLineView.setVisibility(View.GONE);
			break;
		case 2:
			topLineView.setVisibility(View.GONE);
			bottomLineView.setVisibility(View.VISIBLE);
			break;
		case 3:
			topLineView.setVisibility(View.VISIBLE);
			bottomLineView.setVisibility(View.VISIBLE);
			break;
		}

	}

	private void initViews() {
		inflate(getContext(), R.layout.livesdk_layout_home_item_icon_view, this);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		titleView = (TextView) findViewById(R.id.tv_title);
		hintView = (TextView) findViewById(R.id.tv_hint);
		bottomDividerView = findViewById(R.id.bottom_divider);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
		topLineView = findViewById(R.id.line_top);
		progressView = (ProgressBar) findViewById(R.id.pb_loading);
		bottomLineView = findViewById(R.id.line_bottom);
		// Only the hint TextView gets a click listener, constructed with this view.
		hintView.setOnClickListener(new HomeItemIconClickListener(this));

	}

	/**
	 * Set by setOnRightTextOnclick, and null until then or after null is passed.
	 */
	OnRightTextClickListener rightTextListener;


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Enabled restores the text_black_nick title color and makes the title non-clickable; disabled
	 * grays the title and makes it clickable. In both cases the container's own enabled state
	 * follows.
	 */
	public void setViewEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			titleView.setTextColor(getResources().getColor(R.color.text_black_nick));
			titleView.setClickable(false);
			setEnabled(true);
		} else {
			titleView.setTextColor(Color.GRAY);
			titleView.setClickable(true);
			setEnabled(false);
		}
	}

	public void setHintTextColor(int color) {
		hintView.setTextColor(color);
	}

	public void setHintBackground(Drawable d) {
		hintView.setBackgroundDrawable(d);
	}

	public void setDividerVisible(boolean visible) {
		if (visible)
			bottomDividerView.setVisibility(View.VISIBLE);
		else
			bottomDividerView.setVisibility(GONE);
	}

	public void setProgressVisible(boolean visible) {
		if (visible)
			progressView.setVisibility(View.VISIBLE);
		else
			progressView.setVisibility(GONE);
	}

	/**
	 * Null or empty text is ignored, so this cannot clear the hint; setTitle behaves the same way
	 * for the title.
	 */
	public void setHintText(String text) {
		if (!TextUtils.isEmpty(text))
			hintView.setText(text);
	}

	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
	}

	public void setTitleTextColor(int color) {
		titleView.setTextColor(color);
	}

	/**
	 * A non-null listener receives the hint view right away, before any click, so it can style or
	 * fill it; null only clears the stored listener.
	 */
	public void setOnRightTextOnclick(OnRightTextClickListener l) {
		this.rightTextListener = l;
		if (l != null) {
			l.onHintReady(hintView);
		}
	}

	/**
	 * The text is trimmed, so leading and trailing spaces in what is shown are dropped.
	 */
	public String getTitleText() {
		return titleView.getText().toString().trim();
	}

	public String getHintTitleText() {
		return hintView.getText().toString().trim();
	}

	public void setLeftIcon(int iconId) {
		iconView.setImageResource(iconId);
	}

	public interface OnRightTextClickListener {
		public void onHintReady(TextView hintView);

		void onItemClick(View v);
	}



}
