package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

/**
 * The smiley panel: pages of smiley grids (smilePager) with a row of page dots under them
 * (level). A tapped smiley is reported to the callback by its index in simlepids.
 *
 * Message text names a smiley either by a name in braces (smilenames, drawn with simleptexts) or
 * by a two-digit number in braces (drawn with simlepticons); simlepids lists all of them, the
 * named ones first.
 */
public class SmileLayoutInitUtil {
	public static final String[] smilenames = { "{微笑}", "{大笑}", "{害羞}", "{生气}", "{流泪}", "{惊讶}",
			"{爱心}", "{鲜花}" };
	public static final int[] simleptexts = { R.drawable.smiley_name_smile, R.drawable.smiley_name_laugh,
			R.drawable.smiley_name_shy, R.drawable.smiley_name_angry, R.drawable.smiley_name_cry,
			R.drawable.smiley_name_surprise, R.drawable.smiley_name_heart, R.drawable.smiley_name_flower };
	public static final int[] simlepticons = { R.drawable.smiley_00, R.drawable.smiley_01, R.drawable.smiley_02,
			R.drawable.smiley_03, R.drawable.smiley_04, R.drawable.smiley_05, R.drawable.smiley_06,
			R.drawable.smiley_07, R.drawable.smiley_08, R.drawable.smiley_09, R.drawable.smiley_10,
			R.drawable.smiley_11, R.drawable.smiley_12, R.drawable.smiley_13, R.drawable.smiley_14,
			R.drawable.smiley_15, R.drawable.smiley_16, R.drawable.smiley_17, R.drawable.smiley_18,
			R.drawable.smiley_19 };
	public static final int[] simlepids = concat(simleptexts, simlepticons);

	private static final int PER_PAGE = 21;
	private static final int COLUMNS = 7;

	public ViewPager smilePager;
	public LinearLayout level;
	private SmileCallBack callback;

	private static int[] concat(int[] a, int[] b) {
		int[] all = new int[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	public SmileLayoutInitUtil() {
		final Context context = App.ctx;
		int pageCount = (simlepids.length + PER_PAGE - 1) / PER_PAGE;
		final ArrayList<View> pages = new ArrayList<View>();
		for (int p = 0; p < pageCount; p++) {
			pages.add(createPage(context, p));
		}
		smilePager = new ViewPager(context);
		int cell = (int) (40 * context.getResources().getDisplayMetrics().density);
		smilePager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell * 3));
		smilePager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		level = new LinearLayout(context);
		level.setGravity(Gravity.CENTER);
		for (int p = 0; p < pageCount; p++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(R.drawable.page_indicator_dot);
			dot.setSelected(p == 0);
			level.addView(dot);
		}
		smilePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < level.getChildCount(); i++) {
					level.getChildAt(i).setSelected(i == position);
				}
			}
		});
	}

	private View createPage(Context context, final int page) {
		GridView grid = new GridView(context);
		grid.setNumColumns(COLUMNS);
		grid.setGravity(Gravity.CENTER);
		final int first = page * PER_PAGE;
		final int count = Math.min(PER_PAGE, simlepids.length - first);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int position) {
				return simlepids[first + position];
			}

			@Override
			public long getItemId(int position) {
				return first + position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView
						: new ImageView(parent.getContext());
				image.setImageResource(simlepids[first + position]);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (callback != null) {
					callback.pagetype = SmileCallBack.PAGE_SMILEY;
					callback.getSmileID(first + position);
				}
			}
		});
		return grid;
	}

	public void setSmilecallback(SmileCallBack callback) {
		this.callback = callback;
	}
}
