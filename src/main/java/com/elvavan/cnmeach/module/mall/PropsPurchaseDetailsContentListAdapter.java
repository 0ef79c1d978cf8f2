package com.elvavan.cnmeach.module.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DateUtils;

import net.dalrira.Prop;

import java.util.ArrayList;

/**
 * Purchase records of props: name, price and the time of purchase.
 */
class PropsPurchaseDetailsContentListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Prop> records;

    PropsPurchaseDetailsContentListAdapter(Context context, ArrayList<Prop> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(R.layout.props_purchase_detail_item, parent, false);
        }
        Prop prop = records.get(position);
        ((TextView) convertView.findViewById(R.id.purchase_name)).setText(prop.getPropName());
        String price = prop.getPropGold() != null ? prop.getPropGold() + context.getString(R.string.gold)
                : prop.getJindou() + context.getString(R.string.string_yuanbao);
        ((TextView) convertView.findViewById(R.id.purchase_price)).setText(price);
        ((TextView) convertView.findViewById(R.id.purchase_time)).setText(
                DateUtils.formatDate((long) prop.getPropStartTime() * 1000));
        return convertView;
    }
}
