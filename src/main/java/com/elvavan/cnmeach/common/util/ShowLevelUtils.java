package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;

/**
 * Show-room level badge: hidden at level 0, else the level-list drawable at that level.
 */
public class ShowLevelUtils {
	public static void setLevelImage(ImageView view, int level) {
		if (view == null) {
			return;
		}
		if (level <= 0) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		view.setImageResource(R.drawable.show_level_list);
		view.setImageLevel(level);
	}
}
