/*
 * Called each time the marquee finishes a scroll pass, it starts the next pass unless the marquee
 * has been stopped. Before restarting, any text queued in pendingMarqueeText replaces the shown
 * text, and the queue is then emptied.
 */
package com.elvavan.cnmeach.module.marry;

import android.widget.TextView;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.MarqueeText;

class MarqueeEndCallback implements MarqueeText.MarqueeCompleteListener {
	final WeddingHallActivity activity;

	MarqueeEndCallback(WeddingHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMarqueeComplete() {
		if(!activity.marqueeText.isStopped()){
			LogUtil2.debug("跑完了，从新开始");
			if(activity.pendingMarqueeText.length() != 0){
				LogUtil2.debug("添加进去x " + activity.pendingMarqueeText);
				// The view is hidden and cleared while the text is swapped, then shown and
				// invalidated, so the new text is drawn before scrolling restarts.
				activity.marqueeText.setVisibility(TextView.GONE);
				activity.marqueeText.getText().toString();
				String concat = activity.pendingMarqueeText;
				activity.marqueeText.setText("");
				activity.marqueeText.setText((concat));
				activity.pendingMarqueeText = "";
				activity.marqueeText.setVisibility(TextView.VISIBLE);
				activity.marqueeText.invalidate();
			}
			
			activity.marqueeText.startScroll();
		}
		
	}
}
