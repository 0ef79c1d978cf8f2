package com.elvavan.cnmeach.module.hotlist;

import android.os.Bundle;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;

/**
 * One-time guide over the area ranking: shows how to pick a region; a tap anywhere closes it for
 * good.
 */
public class AreaTeachActivity extends BaseActivity {
	private final String tag = "AreaTeachActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		setContentView(R.layout.area_teach_layout);
		findViewById(R.id.area_teach_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		App.settings.edit().putBoolean("isFirstArea", false).commit();
		super.finish();
	}
}
