/*
 * Supplies the honor grid's cells. getCount pads the honor count so the grid always has at least
 * twelve cells. Cells beyond the real honors stay blank. Each real cell shows the honor's image,
 * or its second file id when lighten is "0". All cells share one background drawable, made in
 * initDefaultBitmap and recycled when the adapter is cleared.
 */
package com.elvavan.cnmeach.module.organization;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.OrgHonor;

public class OrganizationHonorsAdapter extends ViewAdapter {

    private static final String TAG = "OrganizationHonorsAdapter";
    private ArrayList<OrgHonor> items;
    private boolean isLowDpi = false;
    private BitmapDrawable bg;

    public OrganizationHonorsAdapter(OrganizationHonorsActivity activity) {
        // On screens narrower than 480 pixels, each new cell's icon is fixed at 100 dip square and
        // centered.
        if(App.screen_width < 480){
            isLowDpi = true;
        }
        initDefaultBitmap();
    }

    public void clear() {
        super.clear();
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
        recycleDefaultBitmap();
    }

    @Override
    protected void initDefaultBitmap() {
        super.initDefaultBitmap();
        // One drawable shared by every cell background; recycleDefaultBitmap recycles it.
        bg = BitmapUtil.createBitmapDrawable(R.drawable.medal_bg);
    }

    @Override
    protected void recycleDefaultBitmap() {
        super.recycleDefaultBitmap();
        BitmapRecycler.recycle(bg);
    }

    public void setItems(ArrayList<OrgHonor> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Pads the honor count for the grid. A multiple of three gets twelve more cells (0 becomes 12,
     * 3 becomes 15, 12 becomes 24). Other counts below twelve are raised to 12 (5 becomes 12).
     * Larger counts stay as they are (13 stays 13). With no items set, the count is 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (this.items != null) {
            count = this.items.size();

            if (count % 3 == 0) {
                count += 12;
            } else {
                if (count < 12) {
                    count += (12 - count);
                }
            }
        }

        return count;
    }

    /**
     * Only positions below the honor count map to an honor; padded positions lie outside the list.
     */
    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(
                    R.layout.organiztion_honors_item, null);
            holder = new ViewHolder();
            holder.icon = ((NetworkedCacheableImageView) convertView
                    .findViewById(R.id.icon));
            holder.parentView = convertView.findViewById(R.id.parent);
            holder.parentView.setBackgroundDrawable(bg);

            if(isLowDpi){
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(App.dip2px(App.ctx, 100.0F), App.dip2px(App.ctx, 100.0F),Gravity.CENTER);
                holder.icon.setLayoutParams(param);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Padding cells have their icon cleared, because a reused view may still show an earlier
        // honor's image.
        if (position < this.items.size()) {
            final OrgHonor honor = this.items
                    .get(position);
            String imageId = App.getBareFileId(honor.getFileid());
            String lighten = honor.getLighten();
            // When lighten is "0", getFileid2 is used as given, without going through
            // App.getBareFileId.
            if(!StringUtil.isEmpty(lighten) && lighten.equals("0")){
                imageId = honor.getFileid2();
            }
            holder.icon
                    .showImage(
                            imageId,
                            0.0F, false, App.commonImageDisplayOpt);
        } else {
            holder.icon.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds the looked-up views of a cell, stored in the view's tag so reused views skip the
     * lookups.
     */
    private class ViewHolder {
        public NetworkedCacheableImageView icon;
        public View parentView;
    }
}
