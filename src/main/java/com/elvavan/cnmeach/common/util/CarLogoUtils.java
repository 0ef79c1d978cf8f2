package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the logo of the car a user drives, from DataUtils' car table.
 */
public class CarLogoUtils {
	public static void setCarLogo(ImageView view, String carName) {
		view.setVisibility(View.VISIBLE);
		DataUtils.setCarDrawable(view, carName);
	}

	public static void loadCarLogo(ImageView view, String carName) {
		setCarLogo(view, carName);
	}

	public static void showCarLogo(ImageView view, String carName) {
		setCarLogo(view, carName);
	}
}
