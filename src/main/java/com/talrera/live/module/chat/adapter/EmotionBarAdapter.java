/*
 * Shows one icon per EmotionBar entry, looking up the drawable by the bar's icon name in the app's
 * package each time a row is bound.
 */
package com.talrera.live.module.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.R;
import com.talrera.live.module.chat.bean.EmotionBar;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

public class EmotionBarAdapter extends CommonBaseAdapter<EmotionBar> {
	public EmotionBarAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmotionBar bar = mList.get(position);
		// A new row is inflated on every call, and convertView is not reused.
		convertView = mInflater.inflate(R.layout.livesdk_item_emotion_bar, null);
		ImageView emotionIV = (ImageView) convertView.findViewById(R.id.iv_emotion);
		// getIdentifier returns 0 when no drawable has that name.
		emotionIV.setImageResource(context.getResources().getIdentifier(bar.getEmotionIcon(), "drawable",
				context.getPackageName()));
		return convertView;
	}

}
