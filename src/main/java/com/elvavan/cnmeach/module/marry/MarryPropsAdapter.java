/*
 * Binds wedding prop items for a Gallery. Each cell shows the prop picture, name, a price with a
 * gold or silver currency icon, an optional discount label with the struck-through original price,
 * and a check mark for the selected prop. Every bound field is reset before binding, since cells
 * are recycled and would otherwise keep another prop's text or visibility. The list is the
 * caller's own, read live on every count and bind, and emptied by clear().
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.NumberUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.MarryProps;

public class MarryPropsAdapter extends ViewAdapter {
    /**
     * The caller's list. Each MarryProps must have a non-null discount, since getView calls equals
     * on it.
     */
    private ArrayList<MarryProps> propsList;

    public MarryPropsAdapter(ArrayList<MarryProps> propsList) {
        this.propsList = propsList;
    }

    @Override
    public void clear() {
        // Base cleanup runs first, then the shared list is emptied and dropped. After this the
        // adapter has no list, so it must not be bound again.
        super.clear();

        if (propsList != null) {
            propsList.clear();
            propsList = null;
        }
    }

    @Override
    public int getCount() {
        return propsList.size();
    }

    @Override
    public Object getItem(int position) {
        return propsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the only id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PropsViewHolder holder;
        if (convertView == null) {
            holder = new PropsViewHolder();
            convertView = App.layoutinflater.inflate(R.layout.marry_props_item, null);
            // Cell width is a fifth of the screen plus 25 px, e.g. 1080 / 5 + 25 = 241 px on a
            // screen 1080 pixels wide. Height fills the gallery.
            convertView.setLayoutParams(new Gallery.LayoutParams(App.screen_width / 5 + 25, Gallery.LayoutParams.MATCH_PARENT));

            holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.avator_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.priceText = (TextView) convertView.findViewById(R.id.money_value);
            holder.moneyTypeImage = (ImageView) convertView.findViewById(R.id.money_type);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check_img);
            holder.rankItemLayout = (LinearLayout) convertView.findViewById(R.id.rank_item_layout);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_zhekou);
            holder.discountMoneyText = (TextView) convertView.findViewById(R.id.dis_money_value);

            convertView.setTag(holder);
        } else {
            holder = (PropsViewHolder) convertView.getTag();
        }

        // Resets the recycled cell (check hidden, texts cleared, silver icon) before the prop's
        // real values are applied below.
        goneView(holder.checkImage);
        holder.nameText.setText("");
        holder.priceText.setText("");
        holder.discountMoneyText.setText("");
        holder.discountText.setText("");
        holder.moneyTypeImage.setBackgroundResource(R.drawable.wallet_icon_silver_big);


        MarryProps props = propsList.get(position);

        // A discount of "0" means no discount. Anything else, e.g. "8", shows the label "8折".
        if (props.getDiscount().equals("0")) {
            holder.discountText.setVisibility(View.INVISIBLE);
        } else {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(props.getDiscount() + "折");
        }


        String imgUrl = App.getBareFileId(props.getPic());
        // The picture loads by bare file id, tagged with the base class's getRecyleTag().
        holder.avatarImage.loadImageWithOptions(imgUrl, false, 10f, getRecyleTag(), false, true);
        holder.nameText.setText(props.getName());
        // With a discount, priceText shows the current price and discountMoneyText the original.
        // Without one, the original price goes in priceText.
        if (props.getDiscount().equals("0")) {
            holder.priceText.setText(props.getPrice());
        } else {
            holder.priceText.setText(props.getCurprice());
            holder.discountMoneyText.setText(props.getPrice());
        }
        showMoneyType(holder.moneyTypeImage, props.getMoneyType());
        showIsChecked(holder.checkImage, props.isChecked());

        // Checks the original price, not the discounted one: a price of 0, or one that fails to
        // parse, hides both the price and the currency icon.
        if (NumberUtil.parseIntOrDefault(props.getPrice(), 0) == 0) {
            holder.priceText.setVisibility(View.GONE);
            holder.moneyTypeImage.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.moneyTypeImage.setVisibility(View.VISIBLE);
        }

        if (props.getDiscount().equals("0")) {
            holder.discountMoneyText.setVisibility(View.GONE);
        } else {
            holder.discountMoneyText.setVisibility(View.VISIBLE);
            holder.discountMoneyText.getPaint().setAntiAlias(true);
            // setFlags replaces the whole flag set, so strike-through and anti-alias are the only
            // flags left; this covers the setAntiAlias call above.
            holder.discountMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        return convertView;
    }

    private void goneView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    class PropsViewHolder {
        private NetworkedCacheableImageView avatarImage;
        private TextView nameText;
        private TextView priceText;
        private ImageView moneyTypeImage;
        private ImageView checkImage;
        private LinearLayout rankItemLayout;
        public TextView discountText;
        public TextView discountMoneyText;
    }

    /**
     * Money type 0 shows the gold icon. Every other value falls back to silver.
     */
    private void showMoneyType(ImageView imgIcon, int type) {
        if (type == 0) {
            imgIcon.setBackgroundResource(R.drawable.wallet_icon_gold_big);
        } else {
            imgIcon.setBackgroundResource(R.drawable.wallet_icon_silver_big);
        }
    }

    /**
     * Unchecked props hide the mark with GONE, through goneView's null check.
     */
    private void showIsChecked(ImageView imgIsChecked, boolean isChecked) {
        if (isChecked) {
            imgIsChecked.setVisibility(View.VISIBLE);
        } else {
            goneView(imgIsChecked);
        }
    }
}
