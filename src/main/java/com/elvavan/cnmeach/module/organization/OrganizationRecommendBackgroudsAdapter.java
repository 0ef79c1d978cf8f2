package com.elvavan.cnmeach.module.organization;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.calnovan.TalreraService;
import net.dalrira.OrganizationRecommendBackgrouds;

import java.util.ArrayList;

/**
 * Grid of the recommended organisation backgrounds; the background in use is marked, one being
 * downloaded shows its progress mark.
 */
class OrganizationRecommendBackgroudsAdapter extends ViewAdapter {
    private final Context context;
    private final String selectedBackground;
    private ArrayList<OrganizationRecommendBackgrouds> items = new ArrayList<OrganizationRecommendBackgrouds>();

    OrganizationRecommendBackgroudsAdapter(Context context, String selectedBackground) {
        this.context = context;
        this.selectedBackground = selectedBackground;
    }

    void setItems(ArrayList<OrganizationRecommendBackgrouds> items) {
        this.items = items == null ? new ArrayList<OrganizationRecommendBackgrouds>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(R.layout.org_background_grid_item, parent, false);
        }
        String fileId = App.getBareFileId(items.get(position).getLargefileid());
        ((NetworkedCacheableImageView) convertView.findViewById(R.id.org_background_image))
                .loadImage(fileId, false, 0f, getRecyleTag());
        convertView.findViewById(R.id.org_background_selected).setVisibility(
                fileId != null && fileId.equals(App.getBareFileId(selectedBackground)) ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.org_background_loading).setVisibility(
                TalreraService.mOrgBackground.contains(fileId) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
