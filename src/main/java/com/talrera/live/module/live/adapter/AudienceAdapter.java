/*
 * Adapter for a live room's audience strip, where each row is one circular avatar loaded through
 * the shared image displayer. Rows are recycled by storing a view holder in the view's tag.
 * removeAudience drops a single viewer by name, comparing names after both sides pass through the
 * same suffix stripping.
 */
package com.talrera.live.module.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.live.bean.Audience;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.ui.view.CircleImageView;
import com.talrera.live.utils.formater.TextFormatUtils;

/**
 * 直播间观众adapter
 */
public class AudienceAdapter extends CommonBaseAdapter<Audience> {

    /**
     * Scratch field that getView overwrites on every call; it is not per-row state.
     */
    private AudienceViewHolder holder;

    public AudienceAdapter(Context context) {
        super(context);
    }

    /**
     * 删除指定观众
     */
    public void removeAudience(String username) {
        // A null or empty name matches nothing, so the method returns at once.
        if (TextUtils.isEmpty(username)) {
            return;
        }
        for (Audience audience : mList) {
            // Both the given name and each stored name go through TextFormatUtils.stripAtSuffix,
            // so two names match whenever their stripped forms are equal.
            if (TextUtils.equals(TextFormatUtils.stripAtSuffix(username), TextFormatUtils.stripAtSuffix(audience.getUsername()))) {
                remove(audience);
                // Only the first matching audience is removed, and the loop stops right away.
                break;
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new AudienceViewHolder();
            view = mInflater.inflate(R.layout.livesdk_item_list_live_audience, null, false);
            holder.avatar = (CircleImageView) view.findViewById(R.id.civ_iamge);
            view.setTag(holder);
        } else {
            holder = (AudienceViewHolder) view.getTag();
        }

        Audience audience = mList.get(position);
        // A null entry skips the image load and leaves the avatar view as it was.
        if (audience != null) {
            ImageDisplayer.getInstance().displayHead(audience.getAvatar(), holder.avatar);
        }

        return view;
    }

    class AudienceViewHolder {
        CircleImageView avatar;
    }
}
