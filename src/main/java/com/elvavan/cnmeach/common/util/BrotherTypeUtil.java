package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;

/**
 * The sworn-brotherhood badge of a chat partner: 1 elder brother, 2 younger brother, 3 elder
 * sister, 4 younger sister; anything else has no badge.
 */
public class BrotherTypeUtil {
	public static void showBrotherType(int type, ImageView view) {
		int res;
		switch (type) {
		case 1:
			res = R.drawable.sworn_icon_elder_brother;
			break;
		case 2:
			res = R.drawable.sworn_icon_younger_brother;
			break;
		case 3:
			res = R.drawable.sworn_icon_elder_sister;
			break;
		case 4:
			res = R.drawable.sworn_icon_younger_sister;
			break;
		default:
			view.setVisibility(View.GONE);
			return;
		}
		view.setImageResource(res);
		view.setVisibility(View.VISIBLE);
	}
}
