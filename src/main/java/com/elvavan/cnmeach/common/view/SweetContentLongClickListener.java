/*
 * On a long press, sends message 25 to the item's handler with the tweet's copyable text and the
 * tweet itself packed in an Intent.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.common.util.alutils.HandleCopyContentUtils;

class SweetContentLongClickListener implements View.OnLongClickListener {
	private final PlazaSweetListItem item;
	
	SweetContentLongClickListener(PlazaSweetListItem item) {
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		// The listener must be attached to a TextView, or this cast throws.
		TextView tv = (TextView) v;
		String body = tv.getText().toString();
		Message msg = new Message();
		String content = HandleCopyContentUtils.getInstance(item.context)
				.getContent(item.mTweet.getBody());
		msg.what = 25;
		Intent intent = new Intent();
		// Unlike the body listener, content is put even when null, so "content" may be present
		// with a null value.
		intent.putExtra("content", content);
		intent.putExtra("tweet", item.mTweet);
		msg.obj = intent;
		item.mHandler.dispatchMessage(msg);
		// False means the long click is not reported as consumed.
		return false;
	}

}
