/*
 * Builds a titled row with a left icon, a "more" arrow, two picture slots and divider lines from a
 * fixed layout. initViews inflates the layout and wires three click listeners, one for the arrow
 * and one for each picture, each built around this view. The constructor then styles the children
 * from the SettingNextView attributes. A listener given to setOnLayoutViewListener is handed both
 * picture views immediately so it can fill them. Its interface reports picture clicks by an
 * ImageOnclikId.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;

public class HomeItemPicView extends RelativeLayout {

	private ImageView iconView;

	private ImageView arrowView;
	private ImageView picOneView;
	private ImageView picTwoView;

	private TextView titleView;

	private boolean showDivider = false;

	protected boolean enabled = true;

	private View bottomDividerView;

	int dividerType = 0;

	private View topLineView;

	private View bottomLineView;

	private int titleColor = -1;
	private int hintColor = -1;

	public HomeItemPicView(Context context, AttributeSet ats) {
		super(context, ats);
		initViews();
		TypedArray a = context.obtainStyledAttributes(ats, R.styleable.SettingNextView);
		String title = a.getString(R.styleable.SettingNextView_next_title);

		int icon_id = a.getResourceId(R.styleable.SettingNextView_next_icon, -1);
		int arrow_id = a.getResourceId(R.styleable.SettingNextView_next_arrow, -1);

		a.getString(R.styleable.SettingNextView_next_hint);

		showDivider = a.getBoolean(R.styleable.SettingNextView_next_show_divider, false);
		dividerType = a.getInt(R.styleable.SettingNextView_next_long_divider_type, 0);
		// Opaque black is the "unset" marker, so an explicit opaque black title color is ignored
		// and the layout's color is kept.
		titleColor = a.getColor(R.styleable.SettingNextView_next_title_color, 0xff000000);
		hintColor = a.getColor(R.styleable.SettingNextView_next_hint_color, 0xff000000);

		// The value is in pixels and truncated, and exactly 16 is treated as unset. A set size is
		// applied in pixels to avoid a second scaling.
		int size = (int) a.getDimension(R.styleable.SettingNextView_next_title_size, 16);

		a.recycle();

		// A missing icon is GONE, while a missing arrow below simply keeps the layout's image.
		if (icon_id == -1) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setImageResource(icon_id);
		}
		if (titleColor != 0xff000000)
			titleView.setTextColor(titleColor);

		if (arrow_id != -1) {
			arrowView.setImageResource(arrow_id);
		}
		if (size != 16) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
		titleView.setText(title);

		setDividerVisible(showDivider);

		// 0 shows no lines, 1 the top only, 2 the bottom only and 3 both; other values leave the
		// layout's state unchanged.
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
		inflate(getContext(), R.layout.livesdk_layout_vcard_pic, this);
		bottomDividerView = findViewById(R.id.bottom_divider);
		topLineView = findViewById(R.id.line_top);
		bottomLineView = findViewById(R.id.line_bottom);
		iconView = (ImageView) findViewById(R.id.iv_vcard_item_pic_icon);
		titleView = (TextView) findViewById(R.id.tv_vcard_item_pic_title);
		arrowView = (ImageView) findViewById(R.id.iv_goto_more);
		// Both picture views must be looked up here before setOnLayoutViewListener hands them out.
		picOneView = (ImageView) findViewById(R.id.iv_pic_one);
		picTwoView = (ImageView) findViewById(R.id.iv_pic_two);
		arrowView.setOnClickListener(new HomeItemPicClickListener(this));
		picOneView.setOnClickListener(new HomeItemPicOneClickListener(this));
		picTwoView.setOnClickListener(new HomeItemPicTwoClickListener(this));

	}

	public void setDividerVisible(boolean visible) {
		if (visible)
			bottomDividerView.setVisibility(View.VISIBLE);
		else
			bottomDividerView.setVisibility(View.GONE);
	}

	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
	}

	/**
	 * Passing null clears the listener without a callback. A non-null listener gets onPicsReady
	 * synchronously, before any click.
	 */
	public void setOnLayoutViewListener(OnPicLayoutListener listener) {
		this.listener = listener;
		if (listener != null) {
			listener.onPicsReady(picOneView, picTwoView);
		}
	}

	public String getTitleText() {
		return titleView.getText().toString().trim();
	}

	public void setLeftIcon(int iconId) {
		iconView.setImageResource(iconId);
	}

	/**
	 * onMoreClick receives the clicked view, while onImageClick names the picture by ImageOnclikId
	 * instead of passing the view.
	 */
	public interface OnPicLayoutListener {
		void onMoreClick(View v);

		void onPicsReady(ImageView picOneView, ImageView picTwoView);

		void onImageClick(ImageOnclikId id);
	}

	OnPicLayoutListener listener;

	/**
	 * Identifies the first or the second picture slot in onImageClick.
	 */
	public enum ImageOnclikId {
		IMAGE_ONCLIK_ID_ONE, IMAGE_ONCLIK_ID_TWO
	}

}
