/*
 * Feeds a list view with marriage ranking rows. Each row shows both partners' avatars and
 * nicknames, an optional gift image, gold and jindou counts, a participant count and a rank badge.
 * The adapter keeps the list it is given and reads it on every count and row request, so changes
 * to that list show on the next refresh. Rows keep a view holder in the view's tag, so child views
 * are looked up only when a row is first inflated.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.MarriageRankData;

public class MarriageRankAdapter extends NewViewAdapter {
    /**
     * Shared with the caller: the adapter stores the reference, and clear() empties that same list
     * before dropping it.
     */
    private ArrayList<MarriageRankData> mDatas;

    public MarriageRankAdapter(ArrayList<MarriageRankData> mDatas) {
        this.mDatas = mDatas;
        initDefaultBitmap();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public void clear() {
        // Empties the caller's list, then drops the reference. After this, getCount, getItem and
        // getView have no list to read, so the adapter must not be asked for rows again.
        if (mDatas != null) {
            mDatas.clear();
            mDatas = null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply the root layout
            // parameters from the XML.
            convertView = App.layoutinflater.inflate(R.layout.item_marriage_rank, null);
            holder = new RankViewHolder();
            holder.wifeAvatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_wife);
            holder.husbandAvatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_husband);

            holder.husbandNick = (TextView) convertView.findViewById(R.id.tv_husband_nick);
            holder.wifeNick = (TextView) convertView.findViewById(R.id.tv_wife_nick);

            holder.rankText = (TextView) convertView.findViewById(R.id.tv_rank);

            holder.giftImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.iv_gift);

            holder.goldText = (TextView) convertView.findViewById(R.id.tv_gold);
            holder.jindouText = (TextView) convertView.findViewById(R.id.tv_jindou);
            holder.joinNumText = (TextView) convertView.findViewById(R.id.tv_join_num);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        MarriageRankData marriageRankData = mDatas.get(position);

        // Avatars load from the values as returned by the data, with no server base added, unlike
        // the gift image below.
        holder.wifeAvatar.loadImage(marriageRankData.getWifeavatar(), false, 100f, "");

        holder.husbandAvatar.loadImage(marriageRankData.getHusavatar(), false, 100f, "");

        // Appending "" turns a null nickname into the text "null" instead of passing null to
        // setText.
        holder.husbandNick.setText(marriageRankData.getHusnick() + "");
        holder.wifeNick.setText(marriageRankData.getWifenick() + "");

        // A null or empty gift hides the image with INVISIBLE, so the gift slot still keeps its
        // space in the row.
        if (TextUtils.isEmpty(marriageRankData.getGift())) {
            holder.giftImage.setVisibility(View.INVISIBLE);
        } else {
            holder.giftImage.setVisibility(View.VISIBLE);
            // The gift value is appended to the server base returned by buildServerUrl(true) to
            // form the full image URL.
            String giftUrl = NetworkedCacheableImageView.buildServerUrl(true) + marriageRankData.getGift();
            holder.giftImage.setUseNormalUrl(true);
            holder.giftImage.loadImageWithDisplayOptions(giftUrl, App.roundImageDisplayOptions);
        }

        holder.goldText.setText(marriageRankData.getGold() + "");
        holder.jindouText.setText(marriageRankData.getJindou() + "");
        // The participant count gets the 人 suffix, e.g. 12 becomes "12人".
        holder.joinNumText.setText(marriageRankData.getParticipant() + "" + "人");
        // Rank must be numeric text, because parseInt throws NumberFormatException on anything
        // else. An empty rank skips the badge update, so a recycled row keeps the badge it last
        // showed.
        if (!TextUtils.isEmpty(marriageRankData.getRank())) {
            switch (Integer.parseInt(marriageRankData.getRank())) {
                // Ranks 1 to 3 use medal drawables with the text cleared. Any other number, e.g.
                // "7", gets the shared badge with "7" written on it.
                case 1:
                    holder.rankText.setBackgroundResource(R.drawable.rank_icon_first);
                    holder.rankText.setText("");
                    break;
                case 2:
                    holder.rankText.setBackgroundResource(R.drawable.rank_icon_second);
                    holder.rankText.setText("");
                    break;
                case 3:
                    holder.rankText.setBackgroundResource(R.drawable.rank_icon_third);
                    holder.rankText.setText("");
                    break;
                default:
                    holder.rankText.setBackgroundResource(R.drawable.rank_icon_share);
                    holder.rankText.setText(marriageRankData.getRank());
                    break;
            }
        }

        return convertView;
    }

    @Override
    public int getRealCount() {
        return mDatas.size();
    }

    private class RankViewHolder {
        NetworkedCacheableImageView wifeAvatar;
        NetworkedCacheableImageView husbandAvatar;
        TextView husbandNick;
        TextView wifeNick;
        TextView rankText;
        NetworkedCacheableImageView giftImage;
        TextView goldText;
        TextView jindouText;
        TextView joinNumText;
    }
}
