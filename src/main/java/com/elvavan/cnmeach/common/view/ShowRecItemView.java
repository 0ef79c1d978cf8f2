/*
 * Shows up to two recommended show rooms side by side, each slot with an avatar, name, room number
 * and level image. Callers fill slots 0 and 1 through setItem and setPosition, then call refresh.
 * refresh hides both slots and shows again only those whose item has a showRoomId. Each shown
 * avatar carries its position as its tag. A tap looks that position up in the list given to the
 * constructor and reports the item to the GiftItemCallback.
 */
package com.elvavan.cnmeach.common.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;

import net.dalrira.ShowMainZoneItemInfo;

public class ShowRecItemView extends LinearLayout {
    /**
     * Passed to loadImage with every avatar request.
     */
    private final String tag = "MyShowRecItem";
    private NetworkedCacheableImageView avatar1;
    private NetworkedCacheableImageView avatar2;
    private ImageView levelImage1;
    private ImageView levelImage2;
    private RelativeLayout levelLayout1;
    private RelativeLayout levelLayout2;
    private TextView levelText1;
    private TextView levelText2;
    private FrameLayout layout1;
    private FrameLayout layout2;
    private TextView name1Text;
    private TextView name2Text;
    private ShowMainZoneItemInfo item1;
    private ShowMainZoneItemInfo item2;
    private int position1;
    private int position2;
    private TextView value1Text;
    private TextView value2Text;
    private GiftPopWindow.GiftItemCallback itemListener;
    /**
     * Shared by both avatars, which are told apart by the Integer position their tag holds. A view
     * whose tag is not an Integer breaks the unboxing cast.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            notifyItemClick(view, position);
        }
    };
    /**
     * Read by position on click, so every position set through setPosition must index into this
     * list.
     */
    private ArrayList<ShowMainZoneItemInfo> items;

    public ShowRecItemView(BaseActivity baseActivity, GiftPopWindow.GiftItemCallback giftItemCallback, ArrayList<ShowMainZoneItemInfo> userGiftInfos) {
        super(baseActivity);

        App.layoutinflater.inflate(R.layout.show_main_my_recommend_item, this);
        bindViews();
        this.itemListener = giftItemCallback;
        items = userGiftInfos;
    }

    private void bindViews() {
        layout1 = (FrameLayout) findViewById(R.id.myrec_layout1);
        avatar1 = (NetworkedCacheableImageView) findViewById(R.id.myrec_avatar1);
        name1Text = (TextView) findViewById(R.id.myrec_name1_txt);
        value1Text = (TextView) findViewById(R.id.myrec_value1_txt);
        levelLayout1 = (RelativeLayout) findViewById(R.id.myrec_level_layout1);
        levelText1 = (TextView) findViewById(R.id.myrec_level_txt1);
        levelImage1 = (ImageView) findViewById(R.id.myrec_level_img1);
        layout2 = (FrameLayout) findViewById(R.id.myrec_layout2);
        avatar2 = (NetworkedCacheableImageView) findViewById(R.id.myrec_avatar2);
        name2Text = (TextView) findViewById(R.id.myrec_name2_txt);
        value2Text = (TextView) findViewById(R.id.myrec_value2_txt);
        levelLayout2 = (RelativeLayout) findViewById(R.id.myrec_level_layout2);
        levelText2 = (TextView) findViewById(R.id.myrec_level_txt2);
        levelImage2 = (ImageView) findViewById(R.id.myrec_level_img2);
    }

    public void hideItems() {
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
    }

    /**
     * Index 0 fills the first slot and 1 the second; any other index is ignored. Nothing changes
     * on screen until refresh.
     */
    public void setItem(int index, ShowMainZoneItemInfo item) {
        switch (index) {
            case 0:
                this.item1 = item;
                break;
            case 1:
                this.item2 = item;
                break;
        }
    }

    /**
     * Sets the list index reported when the slot's avatar is tapped, using the same slot rule as
     * setItem.
     */
    public void setPosition(int index, int position) {
        switch (index) {
            case 0:
                this.position1 = position;
                break;
            case 1:
                this.position2 = position;
                break;
        }
    }

    /**
     * Hiding both slots first means a slot that is now empty stays out of view, because each bind
     * only makes its slot visible when there is data.
     */
    public void refresh() {
        hideItems();
        bindItem1();
        bindItem2();
    }

    private void bindItem1() {
        // An item without a showRoomId counts as empty. The slot then stays GONE from hideItems,
        // and the position tag from an earlier bind is cleared.
        if (item1 == null || TextUtils.isEmpty(item1.showRoomId)) {
            avatar1.setTag(null);
        } else {
            layout1.setVisibility(View.VISIBLE);
            avatar1.setTag(position1);
            setItemClickListener(avatar1);
            avatar1.loadImage(App.getBareFileId(item1.mcAvatar), false, 0f, tag);
            name1Text.setText(item1.mcName);
            value1Text.setText(item1.showRoomNum);
            // The level string is parsed with 0 given as the default, and the resulting number
            // picks the image.
            ArrayUtil.setLevelImage(levelImage1, NumberParseUtil.parseIntOrDefault(item1.showRoomLevel, 0));
        }
    }

    private void bindItem2() {
        if (item2 == null || TextUtils.isEmpty(item2.showRoomId)) {
            // Unlike the first slot, an empty second slot is INVISIBLE rather than GONE, so it
            // keeps its space in the row.
            layout2.setVisibility(View.INVISIBLE);
            avatar2.setTag(null);
        } else {
            layout2.setVisibility(View.VISIBLE);
            avatar2.setTag(position2);
            setItemClickListener(avatar2);
            avatar2.loadImage(App.getBareFileId(item2.mcAvatar), false, 0f, tag);
            name2Text.setText(item2.mcName);
            value2Text.setText(item2.showRoomNum);
            ArrayUtil.setLevelImage(levelImage2, NumberParseUtil.parseIntOrDefault(item2.showRoomLevel, 0));
        }
    }

    private void setItemClickListener(ImageView img) {
        img.setOnClickListener(itemClickListener);
    }

    private void notifyItemClick(View view, int position) {
        if (itemListener != null) {
            // position comes from the avatar's tag, which was set from position1 or position2.
            ShowMainZoneItemInfo item = items.get(position);
            itemListener.onGiftItemAction(view, item, false);
        }
    }
}
