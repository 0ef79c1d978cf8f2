/*
 * Handles a tap on a recommended background item: it reads the background from the view's tag and
 * reduces its large file id with App.getBareFileId. It then asks the adapter to preview that id,
 * unless the id equals the adapter's current background.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;

import com.elvavan.cnmeach.App;

import net.dalrira.PersonRecommendedBackground;

class BackgroundClickListener implements View.OnClickListener {
	final PersonPageRecommendBackgroudsAdapter adapter;

	BackgroundClickListener(final PersonPageRecommendBackgroudsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		PersonRecommendedBackground background = (PersonRecommendedBackground) view
				.getTag();
		if (background != null) {
			String backgroundId = App.getBareFileId(background.getLargeFileid());
			boolean isUseNow = adapter.backgroud != null
					&& backgroundId != null
					&& adapter.backgroud.equals(backgroundId);
			if (!isUseNow) {
				adapter.setPreviewEffect(backgroundId);
			}
		}
	}
}
