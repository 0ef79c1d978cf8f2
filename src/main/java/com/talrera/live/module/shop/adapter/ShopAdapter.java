/*
 * Binds a list of GiftItem objects to adapter-view rows. Each row shows the gift's name, its price
 * followed by a localized unit string, and an image loaded from a download address built from the
 * gift's url. The items and the context come from the inherited CommonBaseAdapter fields.
 */
package com.talrera.live.module.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageLoaderConfig;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopAdapter extends CommonBaseAdapter<GiftItem> {

    public ShopAdapter(Context context) {
        super(context);
    }

    /**
     * A recycled convertView is reused as it is. A freshly inflated row gets a ViewHolder stored
     * as its tag, so later reuse skips the three findViewById lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.livesdk_item_market_gift, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_giftPhoto);
            holder.name = (TextView) convertView.findViewById(R.id.tv_giftName);
            holder.price = (TextView) convertView.findViewById(R.id.tv_glod);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes the inherited mList directly, so it must be below the list's size.
        GiftItem g = mList.get(position);
        holder.name.setText(g.getName());
        // Price is a String, so this joins text and does no number formatting: a price of "50" is
        // shown as "50" followed by the unit text.
        holder.price.setText(g.getPrice() + context.getString(R.string.gold_unit));
        // The shared loader fetches the image asynchronously and fills the ImageView later, using
        // the app-wide default display options.
        ImageLoader.getInstance().displayImage(XMPPUtils.getdownloadUrl(g.getUrl()), holder.photo, ImageLoaderConfig.defaultDisplayOptions);
        return convertView;
    }

    /**
     * Caches the three child views of one inflated row.
     */
    private static class ViewHolder {
        public ImageView photo;
        public TextView name;
        public TextView price;
    }
}
