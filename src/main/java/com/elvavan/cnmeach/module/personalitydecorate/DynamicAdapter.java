package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.Prop;

import java.util.List;

/**
 * List of home page effects or chat bubbles to buy: icon and name of each prop.
 */
class DynamicAdapter extends ViewAdapter {
    private final Context context;
    private final List<Prop> props;

    DynamicAdapter(Context context, List<Prop> props) {
        this.context = context;
        this.props = props;
    }

    @Override
    public int getCount() {
        return props.size();
    }

    @Override
    public Object getItem(int position) {
        return props.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(R.layout.props_mall_grid_item, parent, false);
        }
        Prop prop = props.get(position);
        ((TextView) convertView.findViewById(R.id.prop_grid_name)).setText(prop.getPropName());
        ((NetworkedCacheableImageView) convertView.findViewById(R.id.prop_grid_icon))
                .loadImage(App.getBareFileId(prop.getPropFileId()), false, 0f, getRecyleTag());
        return convertView;
    }
}
