/*
 * Draws dot indicators for a MyGiftScrollLayout, showing at most pageNum dots at a time and paging
 * through the screens in groups of that size. bindScrollLayout records the layout's child count
 * and redraws the dots on every screen change it reports.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.R;

public class PageControlView extends LinearLayout {

	private Context context;
	private int childCount;
	private int pageNum = 8;// 一个页面显示几个页面控制按钮

	public PageControlView(Context context) {
		super(context);
		setContext(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public void bindScrollLayout(MyGiftScrollLayout scrollLayout) {
		// The child count is read once here; children added later are not counted until this is
		// called again.
		childCount = scrollLayout.getChildCount();
		updateIndicators(scrollLayout.getCurrentScreenIndex());

		scrollLayout.setOnScreenChangeListener(new OnScreenChangeListener() {

			@Override
			public void onScreenChange(int currentIndex) {
				updateIndicators(currentIndex);
			}
		});
	}

	/**
	 * 设置分页控制按钮数量
	 * 
	 * @param pageNum
	 *            ：分页控制按钮数量
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	private void setContext(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Rebuilds every dot from scratch. With pageNum 8, screenIndex 9 and 12 children: currentPage
	 * is 10, 10 % 8 is non-zero, so addCount is 1 and the start is 8. The dots then cover screens
	 * 9 to 12, and the second one is on. For currentPage 8, the remainder is 0, so addCount is 0
	 * and dots 1 to 8 show with the last on.
	 */
	void updateIndicators(int screenIndex) {
		removeAllViews();

		int pageCount = pageNum;
		int currentPage = screenIndex + 1;
		int drawableCount = childCount;// 页面中可拖动view的总个数
		// With one child or none, the row is left empty.
		if (drawableCount > 1) {
			int addCount = 0;
			if (currentPage % pageCount == 0) {
				addCount = currentPage / pageCount - 1;
			} else {
				addCount = currentPage / pageCount;
			}
			int currentPageStartCount = addCount * pageCount;
			if (currentPageStartCount < 0) {
				currentPageStartCount = 0;// 防止出现负数
			}
			for (int i = 0; i < pageCount; i++) {
				if (currentPageStartCount + i + 1 <= drawableCount) {// 超出总个数时不再添加
					if (drawableCount < 2) {
						break;
					}
				} else {
					break;
				}
				ImageView dotImage = new ImageView(context);
				// Padding is in raw pixels, not dp.
				dotImage.setPadding(5, 5, 5, 5);
				if ((currentPageStartCount + i + 1) == currentPage) {
					dotImage.setImageResource(R.drawable.appointment_expression_point_on);
				} else {
					dotImage.setImageResource(R.drawable.appointment_expression_point_off);
				}
				addView(dotImage);
			}
		}
	}
}
