package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;

/**
 * A title bar with two tabs between a left button (the left menu, unless the screen sets it to go
 * back) and a right button. Tapping a tab selects it
 * and tells mTabChangeListener its index (0 or 1); the unread counts sit in menu_num and plaza_num.
 */
public class RadioTitleBar extends LinearLayout implements View.OnClickListener {
	/** Told the index of the tab the user picked. */
	public interface TabChangeListener {
		void onTabChanged(int position);
	}

	public TabChangeListener mTabChangeListener;
	public ImageView view_back;
	public FrameLayout fl_left;
	public View layout_title;
	public View faixan_title;
	public View title1_layout;
	public View title2_layout;
	public ImageButton square_button;
	public View btn_edit;
	public TextView menu_num;
	public TextView plaza_num;
	private TextView title1;
	private TextView title2;
	private int currentTab = -1;

	public RadioTitleBar(Context context) {
		this(context, null);
	}

	public RadioTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.radio_title_bar, this, true);
		view_back = (ImageView) findViewById(R.id.view_back);
		fl_left = (FrameLayout) findViewById(R.id.fl_left);
		layout_title = findViewById(R.id.layout_title);
		faixan_title = findViewById(R.id.faixan_title);
		title1_layout = findViewById(R.id.title1_layout);
		title2_layout = findViewById(R.id.title2_layout);
		title1 = (TextView) findViewById(R.id.title1);
		title2 = (TextView) findViewById(R.id.title2);
		square_button = (ImageButton) findViewById(R.id.square_button);
		btn_edit = findViewById(R.id.btn_edit);
		menu_num = (TextView) findViewById(R.id.menu_num);
		plaza_num = (TextView) findViewById(R.id.plaza_num);
		view_back.setOnClickListener(this);
		title1_layout.setOnClickListener(this);
		title2_layout.setOnClickListener(this);
		setTabChange(0);
	}

	public void setTabNames(String first, String second) {
		title1.setText(first);
		title2.setText(second);
	}

	/** Marks tab position (0 or 1) as selected without telling the listener. */
	public void setTabChange(int position) {
		currentTab = position;
		title1_layout.setSelected(position == 0);
		title2_layout.setSelected(position == 1);
		title1.setSelected(position == 0);
		title2.setSelected(position == 1);
	}

	/** Selects tab position and tells the listener. */
	public void setCurrentTab(int position) {
		setTabChange(position);
		if (mTabChangeListener != null) {
			mTabChangeListener.onTabChanged(position);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == view_back) {
			// the left button opens the left menu, as the title bar's own does (TitleBarActivity);
			// a screen where it goes back sets its own listener
			((BaseActivity) getContext()).showLeft();
			return;
		}
		int position = v == title1_layout ? 0 : 1;
		if (position != currentTab) {
			setCurrentTab(position);
		}
	}
}
