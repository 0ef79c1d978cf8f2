/*
 * Shows the ChatEmoji list held by CommonBaseAdapter as images, using each emoji's id as a
 * drawable resource id.
 */
package com.talrera.live.module.chat.face.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.R;
import com.talrera.live.module.chat.face.ChatEmoji;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

public class FaceAdapter extends CommonBaseAdapter<ChatEmoji>{

    public FaceAdapter(Context context){
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ChatEmoji emoji = mList.get(position);
        ViewHolder holder;
        // Inflates the item layout only when no recycled view is given, and caches its ImageView
        // in a tag holder so reused views skip findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.livesdk_item_face, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, because a recycled view still shows its previous emoji.
        holder.image.setImageResource(emoji.getId());
        return convertView;
    }
    class ViewHolder{
        public ImageView image;
    }
}
