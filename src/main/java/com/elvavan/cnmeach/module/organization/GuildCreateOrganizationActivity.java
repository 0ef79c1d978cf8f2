/*
 * Shows a guide screen that highlights the organization entry. It inflates a layout and places a
 * dark image using the entry's position and size, stored as fields on App, minus the title bar
 * height. It then adds a pre-draw listener to that image and a click listener to the main layout.
 * On creation it also writes false to two organization-creation preference flags.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.ScreenUtil;

public class GuildCreateOrganizationActivity extends BaseActivity {

	private final String tag = "GuildCreateOrganizationActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupDarkImageLayout();

		// Each flag is written in its own edit and saved with a synchronous commit.
		App.settings	.edit()
						.putBoolean(getResources().getString(R.string.sp_key_organization_create),
								false).commit();

		App.settings	.edit()
						.putBoolean(getResources().getString(R.string.sp_key_organization_create_come),
								false).commit();
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 and truncating; for example, 10 dp at density 2.75
	 * gives 27.5 + 0.5 = 28.
	 */
	private static int dpToPx(Context context, float dp) {
		if (dp == 0) {
			return 0;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	private void setupDarkImageLayout() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View realView = inflater.inflate(R.layout.guild_organization_create, null);

		ImageView darkImage = (ImageView) realView.findViewById(R.id.darkImage);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) darkImage.getLayoutParams();

		// For example, an entry Y of 600, a title bar of 100 and a locationMyInfoY of 300 give a
		// top margin of 600 - 100 - 100 = 400.
		params.topMargin = App.locationOrganizationY
				- ScreenUtil.getInstance(GuildCreateOrganizationActivity.this).titlebar_height - App.locationMyInfoY / 3;
		params.leftMargin = App.locationOrganizationX;
		// The right margin leaves the entry's width plus 10 dp uncovered from the right edge of
		// the screen.
		params.rightMargin = App.screen_width - App.organizationWidth - dpToPx(GuildCreateOrganizationActivity.this, 10);
		params.height = App.organizationHeight;
		params.gravity = Gravity.CENTER_HORIZONTAL;

		darkImage.setLayoutParams(params);

		darkImage.setVisibility(View.VISIBLE);

		darkImage.getViewTreeObserver().addOnPreDrawListener(
				new GuildDarkImagePreDrawListener(this, realView, params, darkImage));

		realView.findViewById(R.id.guild_main_layout).setOnClickListener(new GuildLayoutClickListener(this));

		// The inflated view becomes the content only after its image has been positioned and its
		// listeners attached.
		setContentView(realView);
	}
}
