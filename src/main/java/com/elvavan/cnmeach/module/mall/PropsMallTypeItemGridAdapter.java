package com.elvavan.cnmeach.module.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.NewPropItem;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import net.dalrira.Prop;

import java.util.ArrayList;

/**
 * Grid of props, one cell per prop with its icon and name; a tap goes to the prop listener.
 */
class PropsMallTypeItemGridAdapter extends ViewAdapter {
    private final Context context;
    private final ArrayList<Prop> props;
    private final NewPropItem.OnPropClickListener listener;

    PropsMallTypeItemGridAdapter(Context context, ArrayList<Prop> props, NewPropItem.OnPropClickListener listener) {
        this.context = context;
        this.props = props;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return props == null ? 0 : props.size();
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
        final Prop prop = props.get(position);
        ((TextView) convertView.findViewById(R.id.prop_grid_name)).setText(prop.getPropName());
        ((NetworkedCacheableImageView) convertView.findViewById(R.id.prop_grid_icon))
                .loadImage(App.getBareFileId(prop.getPropFileId()), false, 0f, getRecyleTag());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPropClick(prop);
                }
            }
        });
        return convertView;
    }
}
