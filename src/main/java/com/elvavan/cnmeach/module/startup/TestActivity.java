/*
 * Shows a paging guide like GuideActivity's, but lists guide2 before guide1 by default and uses
 * its own adapter and listener fields. setupPager decodes each drawable in guideResIds into
 * guideBitmaps and sets pageCount to that size before the pager and the indicator read it. Outside
 * help mode it clears and saves the first-use flag, and the last page shows an enter button. The
 * "forHelp" extra cuts the pages to guide1. onDestroy recycles the decoded bitmaps.
 */
package com.elvavan.cnmeach.module.startup;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.caltenor.view.library.PagedAdapter;
import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.GuideItem;
import com.elvavan.cnmeach.common.view.PageIndicator;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {
	/**
	 * Overwritten by setupPager with the list size before the adapter is set, so 7 never reaches
	 * the pager.
	 */
	private int pageCount = 7;

	private boolean helpMode = false;

	private PageIndicator pageIndicator;

	/**
	 * The default order puts guide2 on the first page; help mode swaps the array for guide1 alone.
	 */
	private int[] guideResIds = new int[] { R.drawable.guide2, R.drawable.guide1 };
	
	private ArrayList<BitmapDrawable> guideBitmaps = new ArrayList<BitmapDrawable>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, logTag);

		setupPager();
		enableSldFinish(false);
	}

	private class TestPagerAdapter extends PagedAdapter {

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int pos, View view, ViewGroup container) {
			GuideItem item;
			// A view handed back by the pager is cast and reused instead of building a fresh
			// GuideItem.
			if (view == null) {
				item = new GuideItem(TestActivity.this);
			} else {
				item = (GuideItem) view;
			}
			if (!helpMode) {
				// Only the final position gets a visible enter button bound to enterListener;
				// every earlier page hides funcLayout and the button.
				if (pos == pageCount - 1) {
					item.btnEnter.setVisibility(View.VISIBLE);
					item.btnEnter.setOnClickListener(enterListener);
				} else {
					item.funcLayout.setVisibility(View.GONE);
					item.btnEnter.setVisibility(View.GONE);
				}
			}

			// An index outside guideBitmaps is logged, and the item is returned with its previous
			// background.
			try {
				item.setBackgroundDrawable(guideBitmaps.get(pos));
			}catch (IndexOutOfBoundsException e) {
				LogUtil2.error("数组越界了");
				e.printStackTrace();
			}
			return item;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroyBitmapDrawable iterates guideBitmaps, so it has to precede clear() and the null
		// assignment.
		destroyBitmapDrawable();
		guideBitmaps.clear();
		guideBitmaps = null;
		guideResIds = null;
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setupPager() {
		setContentRes(R.layout.guide_layout);

		helpMode = getIntent().getBooleanExtra("forHelp", false);

		if (helpMode) {
			guideResIds = new int[] { R.drawable.guide1 };
		} else {
			// Persisting false under "first" means the next routing pass treats the user as
			// returning and skips the guide.
			App.isFirstUse = false;
			App.settings.edit()
					.putBoolean("first", App.isFirstUse).commit();
		}
		for (int i = 0; i < guideResIds.length; i++) {
			guideBitmaps.add(BitmapUtil.createBitmapDrawable(guideResIds[i]));
		}
		
		App.settings.edit().putBoolean(getString(R.string.string_sp_plaza_fragment), true).commit();

		// Assigned before setAdapter and setDotCount, so both see one page per decoded image.
		pageCount = guideBitmaps.size();
		PagedView pageView = (PagedView) findViewById(R.id.pageView);
		pageView.setOnPageChangeListener(pageListener);
		pageView.setAdapter(new TestPagerAdapter());

		pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
		pageIndicator.setDotCount(pageCount);
		pageIndicator.setDotDrawable(getResources().getDrawable(
				R.drawable.help_dot_selector));

		// update ui
		pageIndicator.setVisibility(View.GONE);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		for(BitmapDrawable bitmapDrawable:guideBitmaps){
			BitmapRecycler.recycle(bitmapDrawable);
		}
	}

	/**
	 * Outside help mode the last page hides the indicator and earlier pages show it. Help mode
	 * only updates the active dot, leaving the indicator hidden as setupPager set it.
	 */
	void updateIndicator(int pageDX) {
		if (!helpMode) {
			if (pageDX == pageCount - 1) {
				pageIndicator.setVisibility(View.GONE);
			} else {
				pageIndicator.setVisibility(View.VISIBLE);
			}
			pageIndicator.setActiveDot(pageDX);
		} else {
			pageIndicator.setActiveDot(pageDX);
		}
	}

	private PagedView.OnPageChangeListener pageListener = new TestPageListener(this);

	private View.OnClickListener enterListener = new TestEnterClickListener(this);

	private CompoundButton.OnCheckedChangeListener checkedListener = new TestCheckedListener(
			this);

	private final String logTag = "GuideActivity";
}
