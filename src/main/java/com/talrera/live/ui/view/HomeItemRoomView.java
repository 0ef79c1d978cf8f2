/*
 * Builds a row with a left icon, a title, hint text, a right arrow, a head image and divider lines
 * from a fixed layout. initViews inflates the layout and attaches a HomeItemRoomClickListener,
 * built around this view, to the head image only. The constructor then applies the SettingNextView
 * attributes. setOnRightLayoutListener hands the head ImageView to the listener at once so the
 * caller can fill it, and setters later change the title, hint, icon, colors and enabled state.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

public class HomeItemRoomView extends RelativeLayout {

	private ImageView iconView;

	private ImageView arrowView;
	private ImageView headView;
	private TextView titleView;

	private TextView hintView;

	private boolean showDivider = false;

	protected boolean enabled = true;

	private View bottomDividerView;

	int dividerType = 0;

	private View topLineView;

	private View bottomLineView;

	private int titleColor = -1;
	private int hintColor = -1;

	public HomeItemRoomView(Context context, AttributeSet ats) {
		super(context, ats);
		initViews();
		TypedArray a = context.obtainStyledAttributes(ats, R.styleable.SettingNextView);
		String title = a.getString(R.styleable.SettingNextView_next_title);

		int icon_id = a.getResourceId(R.styleable.SettingNextView_next_icon, -1);
		int arrow_id = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);

		String hint = a.getString(R.styleable.SettingNextView_next_hint);

		showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);
		dividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
		// Opaque black is the "unset" marker for both colors, so an explicit opaque black title or
		// hint color is ignored and the layout's color stays.
		titleColor = a.getColor(R.styleable.SettingNextView_next_title_color, 0xff000000);
		hintColor = a.getColor(R.styleable.SettingNextView_next_hint_color, 0xff000000);


		// Recycled once all attributes are read. No title size is read in this class, so the
		// layout's text size is the one used.
		a.recycle();

		if (icon_id == -1) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setImageResource(icon_id);
		}

		// A missing arrow is INVISIBLE and keeps its width, whereas a missing icon is GONE.
		if (arrow_id == -1) {
			arrowView.setVisibility(View.INVISIBLE);
		} else {
			arrowView.setImageResource(arrow_id);
		}
		if (titleColor != 0xff000000)
			titleView.setTextColor(titleColor);
		if (hintColor != 0xff000000)
			hintView.setTextColor(hintColor);

		titleView.setText(title);
		// A missing next_hint gives null, which the TextView shows as empty text.
		hintView.setText(hint);

		setDividerVisible(showDivider);

		// 0 shows no lines, 1 the top only, 2 the bottom only and 3 both; other values keep the
		// layout's visibility.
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
		inflate(getContext(), R.layout.livesdk_layout_home_item_view, this);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		titleView = (TextView) findViewById(R.id.tv_title);
		hintView = (TextView) findViewById(R.id.tv_hint);
		bottomDividerView = findViewById(R.id.bottom_divider);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
		topLineView = findViewById(R.id.line_top);
		bottomLineView = findViewById(R.id.line_bottom);
		// Only the head image gets a click listener; the title and hint get none here.
		headView = (ImageView) findViewById(R.id.iv_room_head);
		headView.setOnClickListener(new HomeItemRoomClickListener(this));

	}

	/**
	 * Null until setOnRightLayoutListener is called.
	 */
	OnRightLayoutListener listener;


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Enabled restores the text_black_nick title color and makes the title non-clickable; disabled
	 * grays the title and makes it clickable. Either way the container's enabled state follows,
	 * and the flag is stored in the enabled field.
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

	/**
	 * Null or empty text is ignored, so neither this method nor setTitle can clear a label.
	 */
	public void setHintText(String text) {
		if (!TextUtils.isEmpty(text))
			hintView.setText(text);
	}

	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
	}

	/**
	 * A non-null listener receives onHeadReady synchronously, while null just clears the stored
	 * listener.
	 */
	public void setOnRightLayoutListener(OnRightLayoutListener l) {
		this.listener = l;
		if (l != null) {
			l.onHeadReady(headView);
		}
	}

	public String getTitleText() {
		return titleView.getText().toString().trim();
	}

	/**
	 * Returns the hint label's text with surrounding whitespace trimmed.
	 */
	public String getHintTitleText() {
		return hintView.getText().toString().trim();
	}

	public void setLeftIcon(int iconId) {
		iconView.setImageResource(iconId);
	}

	public interface OnRightLayoutListener {
		public void onHeadReady(ImageView headView);

		void onHeadClick(View v);
	}


}
