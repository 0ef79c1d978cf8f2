/*
 * Builds the marriage gift panel shown in a popup: it inflates the layout, wires the gift list and
 * rank list to adapters from the caller, and fills the husband and wife columns with avatar,
 * nickname, badges, gold and three gift counts. bindData does the full fill once, guarded by
 * dataLoaded, and on every call refreshes the husband's badge and gold, the gift list and the
 * avatar click listeners. Up to five protector avatars come from the rank data in a background
 * task, and the protector area opens the rank view only once that data exists. Dismissing the
 * popup recycles bitmaps cached under tag.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.gift.GifeListAdapter;
import com.elvavan.cnmeach.module.personalinfo.GiftRankAdapter;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.dalrira.MarryInfo;

public class MarryGiftPopWindow extends LinearLayout implements PopupWindow.OnDismissListener {

    /**
     * Bitmap cache key: loadAvatar caches under it once the constructor finishes, and
     * releaseBitmapCache recycles the same key.
     */
    private final String tag = "GiftListPopWindow";

    private FrameLayout protectLayout1;
    private FrameLayout protectLayout2;
    private FrameLayout protectLayout3;
    private FrameLayout protectLayout4;
    private FrameLayout protectLayout5;
    NetworkedCacheableImageView protectIcon1;
    NetworkedCacheableImageView protectIcon2;
    NetworkedCacheableImageView protectIcon3;
    NetworkedCacheableImageView protectIcon4;
    NetworkedCacheableImageView protectIcon5;
    private NetworkedCacheableImageView wifeIcon;
    private TextView nickView1;
    private TextView nickView2;
    private ImageView vipIcon1;
    private ImageView vipIcon2;
    private ImageView regIcon1;
    private ImageView regIcon2;
    private TextView accessoriesNum1;
    private TextView accessoriesNum2;
    private TextView ruyiNum1;
    private TextView ruyiNum2;
    private TextView moneyNum1;
    private TextView moneyNum2;
    private ListView giftListView;
    Context context;
    private    RelativeLayout baseProtectorLayout;

    TextView titleView;

    View parentView;
    ListView rankList;

    private GiftRankAdapter rankAdapter;

    private NetworkedCacheableImageView husbandIcon;

    /**
     * Key passed to loadAvatar image loads; the constructor ends by setting it to tag.
     */
    private String cacheKey = "";
    private GifeListAdapter giftAdapter;

    /**
     * Set only once a non-null husband has been bound, so the full fill repeats on later calls
     * until one is given.
     */
    private boolean dataLoaded = false;
    /**
     * Opens the rank view; attached to baseProtectorLayout, which starts disabled.
     */
    private OnClickListener rankButtonListener = new RankButtonClickListener(this);
    private DisplayImageOptions imageOptions;

    private TextView goldValue;

    public MarryGiftPopWindow(Context context, String gift, GifeListAdapter giftAdapter, GiftRankAdapter rankAdapter) {
        super(context);
        this.context = context;
        cacheKey = gift;
        // Inflates into this layout, so each findViewById in initViews searches the inflated
        // children.
        App.layoutinflater.inflate(R.layout.show_gift_list_layout, this);
        this.giftAdapter = giftAdapter;
        this.rankAdapter = rankAdapter;
        initViews();
        // Set after initViews, replacing the gift argument, so images bound through loadAvatar are
        // keyed by tag and freed in releaseBitmapCache.
        this.cacheKey = tag;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(App.ctx.getString(R.string.string_gift_list));
        husbandIcon = (NetworkedCacheableImageView) findViewById(R.id.husband_icon);
        wifeIcon = (NetworkedCacheableImageView) findViewById(R.id.wife_icon);
        protectIcon1 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon1);
        protectIcon2 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon2);
        protectIcon3 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon3);
        protectIcon4 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon4);
        protectIcon5 = (NetworkedCacheableImageView) findViewById(R.id.protect_icon5);
        protectLayout1 = (FrameLayout) findViewById(R.id.protect_layout1);
        protectLayout2 = (FrameLayout) findViewById(R.id.protect_layout2);
        protectLayout3 = (FrameLayout) findViewById(R.id.protect_layout3);
        protectLayout4 = (FrameLayout) findViewById(R.id.protect_layout4);
        protectLayout5 = (FrameLayout) findViewById(R.id.protect_layout5);
        nickView1 = (TextView) findViewById(R.id.num_nick1);
        nickView2 = (TextView) findViewById(R.id.num_nick2);
        accessoriesNum1 = (TextView) findViewById(R.id.num_accessories1);
        accessoriesNum2 = (TextView) findViewById(R.id.num_accessories2);
        ruyiNum1 = (TextView) findViewById(R.id.num_ruyi1);
        ruyiNum2 = (TextView) findViewById(R.id.num_ruyi2);
        moneyNum1 = (TextView) findViewById(R.id.num_money1);
        moneyNum2 = (TextView) findViewById(R.id.num_money2);
        vipIcon1 = (ImageView) findViewById(R.id.num_vip1);
        vipIcon2 = (ImageView) findViewById(R.id.num_vip2);
        regIcon1 = (ImageView) findViewById(R.id.num_reg1);
        regIcon2 = (ImageView) findViewById(R.id.num_reg2);
        baseProtectorLayout = (RelativeLayout) findViewById(R.id.base_protector_layout);
        giftListView = (ListView) findViewById(R.id.listview);
        rankList = (ListView) findViewById(R.id.rank_list);
        giftListView.setAdapter(giftAdapter);
        rankList.setAdapter(rankAdapter);
        parentView = findViewById(R.id.parent);
        goldValue = (TextView) findViewById(R.id.gold_value);
        baseProtectorLayout.setOnClickListener(rankButtonListener);
        // Stays disabled until loadRankList gets a non-empty list, so the rank view cannot open
        // without data.
        baseProtectorLayout.setEnabled(false);

    }

    /**
     * Either user may be null; a null side keeps the placeholder avatar and whatever text its
     * views already show.
     */
    public void bindData(final User husland, final User wife, ArrayList<MarryInfo> rankList) {
        // The full fill runs until one succeeds with a husband; after that, calls only do the
        // refresh below.
        if (!dataLoaded) {
            resetProtectIcons();
            loadAvatar(husbandIcon, husland);
            loadAvatar(wifeIcon, wife);
            bindNick(nickView1, husland);
            bindNick(nickView2, wife);
            if (husland != null) {
                showVipBadge(husland.getVauthed(), regIcon1);
                goldValue.setText(husland.getMyGold());
            }
            if (wife != null) {
                showVipBadge(wife.getVauthed(), regIcon2);
            }
            if (husland != null) {
                DataUtils.setVip(husland.getViplevel(), vipIcon1, false);
            }
            if (wife != null) {
                DataUtils.setVip(wife.getViplevel(), vipIcon2, false);
            }
            if (husland != null) {
                setTextSafely(accessoriesNum1, String.valueOf(husland.getGift3()));
                setTextSafely(ruyiNum1, String.valueOf(husland.getGift2()));
                setTextSafely(moneyNum1, String.valueOf(husland.getGift1()));
            }

            if (wife != null) {
                setTextSafely(accessoriesNum2, String.valueOf(wife.getGift3()));
                setTextSafely(ruyiNum2, String.valueOf(wife.getGift2()));
                setTextSafely(moneyNum2, String.valueOf(wife.getGift1()));
            }
            loadRankList(rankList);
            if (husland == null) {
                dataLoaded = false;
            } else {
                dataLoaded = true;
            }
        }

        // Repeats on every call, even after dataLoaded, so badge and gold follow the latest
        // husband object.
        if (husland != null) {
            showVipBadge(husland.getVauthed(), regIcon1);
            goldValue.setText(husland.getMyGold());
        }

        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }

        // Listeners are recreated each call so a click reaches the users passed most recently.
        husbandIcon.setOnClickListener(new HusbandIconClickListener(this, husland));

        wifeIcon.setOnClickListener(new WifeIconClickListener(this, wife));
    }

    /**
     * Shows all five protector slots with the default picture before rank avatars are loaded over
     * them.
     */
    private void resetProtectIcons() {
        showView(protectIcon1);
        showView(protectIcon2);
        showView(protectIcon3);
        showView(protectIcon4);
        showView(protectIcon5);
        protectIcon1.setImageResource(R.drawable.personal_information_pic_default);
        protectIcon2.setImageResource(R.drawable.personal_information_pic_default);
        protectIcon3.setImageResource(R.drawable.personal_information_pic_default);
        protectIcon4.setImageResource(R.drawable.personal_information_pic_default);
        protectIcon5.setImageResource(R.drawable.personal_information_pic_default);
    }

    private void showView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception from setText is printed and swallowed, so one failing field does not stop the
     * rest of bindData.
     */
    private void setTextSafely(TextView view, String num) {
        try {
            view.setText(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the placeholder first; a null user or blank avatar id leaves it, otherwise the bare
     * file id is loaded under cacheKey.
     */
    private void loadAvatar(NetworkedCacheableImageView imageView, User user) {
        imageView.setImageResource(R.drawable.settings_hot_image3);
        if (user == null || StringUtil.isNullString(user.getmAvatar())) {
            return;
        }
        String fileId = App.getBareFileId(user.getmAvatar());
        imageView.loadImage(fileId, false, 0f, cacheKey);
    }

    private void bindNick(TextView view, User user) {
        if (user != null && user.getNick() != null) {
            view.setText(user.getNick());
        }
        // A VIP level above 1 colours the nickname red; level 1 or less keeps the current colour.
        if (user != null && user.getViplevel() > 1) {
            view.setTextColor(Color.RED);
        }
    }

    private void showVipBadge(int vauthed, ImageView vipIcon) {
        // Only vauthed equal to 1 sets the badge; any other value leaves the current background.
        if (vauthed == 1) {
            vipIcon.setBackgroundResource(R.drawable.icon_v_small);
        }
    }

    private void loadRankList(final ArrayList<MarryInfo> rankInfoList) {
        // A null or empty list leaves the default icons and the protector area disabled.
        if (rankInfoList != null && rankInfoList.size() > 0) {
            baseProtectorLayout.setEnabled(true);
            AsyncTask<String, Void, Void> task = new AsyncTask<String, Void, Void>() {

                @Override
                protected Void doInBackground(String... params) {
                    // Fills the five slots in order from the first five entries, so the list must
                    // hold at least five.
                    loadMarryAvatar(0, rankInfoList.get(0), protectIcon1);
                    loadMarryAvatar(1, rankInfoList.get(1), protectIcon2);
                    loadMarryAvatar(2, rankInfoList.get(2), protectIcon3);
                    loadMarryAvatar(3, rankInfoList.get(3), protectIcon4);
                    loadMarryAvatar(4, rankInfoList.get(4), protectIcon5);
                    return null;
                }

            };
            task.execute("");

        }
    }

    /**
     * Resets the slot to the female placeholder, then, when the entry has a non-blank husband
     * avatar, shows it from the picture download URL plus the bare file id.
     */
    private void loadMarryAvatar(int position, MarryInfo marryInfo, NetworkedCacheableImageView imageView) {
        imageView.setImageResource(R.drawable.person_center_female);
        String husbandAvatar = marryInfo.getHusbandAvatar();
        if (!StringUtil.isBlank(husbandAvatar)) {
            imageView.setVisibility(View.VISIBLE);
            String pic = App.getBareFileId(husbandAvatar);
            String url = App.getPicDownloadUrl(false) + pic;
            ImageLoader.getInstance().displayImage(url, imageView, App.commonImageWithoutCacheMemoryDisplayOpt);
        }
    }


    @Override
    public void onDismiss() {
        releaseBitmapCache();
    }

    public void releaseBitmapCache() {
        // Recycles only cache entries keyed by tag, the key loadAvatar uses after construction.
        App.getApplication(App.ctx).getBitmapCache().recycle(true, tag);
    }
}
