/*
 * Shows a paged, pull-to-refresh list of couples with the viewer's own rank below it. onCreate
 * builds the layout, connects the adapter to the shared rankList and sends the first request. Each
 * refresh or load-more sends another request with the list view's startIndex and a page size of
 * 20. The response handler clears rankList when startIndex is 0, appends the page, updates the
 * rank text and tells the list whether more pages exist. Each row shows both partners' avatars,
 * names, days, level name and position badge, with new click listeners attached on every bind.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.WeddingListInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

/**
 * Activity listing wedding ranks page by page; loads through TalreraService and gets the result in
 * handleGetLiTangRankInfo.
 */
public class WedRankListActivity extends TitleBarActivity implements PullRefreshAndLoadMoreNewView.LoadStateListener {

    private WedRankAdapter rankAdapter;
    /**
     * Name under which onCreate registers this activity with App.
     */
    private final String activityName = "WedRankListActivity";
    private PullRefreshAndLoadMoreNewView rankListView;
    /**
     * Shared with rankAdapter by reference. The response handler changes it in place, so the
     * adapter sees new rows after notifyDataSetChanged.
     */
    private ArrayList<WeddingListInfo> rankList = new ArrayList<WeddingListInfo>();
    private RelativeLayout myRankLayout;
    private TextView myRankText;
    /**
     * Rows asked for per page, sent as a string together with startIndex.
     */
    private final int pageSize = 20;

    /**
     * Rank text from the last response. While it is empty the rank layout is not shown, "-1"
     * selects the not-married text, and any other value is formatted into the rank string.
     */
    private String myRank = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, activityName);
        // Passes null; initLayout does not read its argument and always adds wed_rank_list_layout.
        initLayout((View) null);
        // The first page is requested only after initViews has created rankListView, because the
        // request reads its startIndex.
        onPrepareAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        destroyBitmapDrawable();
        super.onDestroy();
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
    }

    void initLayout(View child) {
        this.setSlidConfig(SligConfig.NON);
        leftUseImageButton(false);
        this.setCenterTextViewMessage(this.getString(R.string.string_hunyin_rank));
        hideRightButton(true);
        addContentLayout(R.layout.wed_rank_list_layout);
        initViews();
    }

    private void initViews() {
        rankListView = (PullRefreshAndLoadMoreNewView) findViewById(R.id.rank_list);
        rankAdapter = new WedRankAdapter(rankList);
        rankListView.setAdapter(rankAdapter);
        // Load-more starts off and is turned on only when a response reports another page.
        rankListView.updateLoadMoreState(false);
        rankListView.disableItemClick();
        rankListView.setLoadStateListener(this);
        rankListView.setDividerHeight(1);
        rankListView.setDivider(getResources().getDrawable(R.drawable.org_list_line_bg));
        rankListView.setOnClickListener(new RankListClickListener(this));

        myRankLayout = (RelativeLayout) findViewById(R.id.my_rank_layout);
        myRankText = (TextView) findViewById(R.id.my_rank);
        // On first layout myRank is still empty, so the rank text is formatted with an empty value
        // and the layout stays hidden until a response fills it.
        if ("-1".equals(myRank)) {
            myRankText.setText(getString(R.string.string_you_not_marry));
        } else {
            myRankText.setText(String.format(getString(R.string.string_litang_my_rank), myRank));
        }
        if (!StringUtil.isEmpty(myRank)) {
            showView(myRankLayout);
        }
    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        requestRankPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
    }

    /**
     * Opens the profile screen for jid unless it equals App.myVcard's own jid, in which case
     * nothing happens.
     */
    void openUserProfile(final String jid) {
        if (!App.myVcard.getJid().equals(jid)) {
            User user = new User();
            user.setJid(jid);
            Intent intent = new Intent(this, NewFriendInfo.class);
            intent.putExtra("user", user);
            startMyActivity(intent);
        }
    }

    /**
     * When sending is enabled, the progress indicator appears first and the request goes out only
     * if TalreraService.adapter exists. Both numbers are sent as decimal strings, such as "0" and
     * "20" for the first page.
     */
    private void requestRankPage() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            if (TalreraService.adapter != null)
                TalreraService.adapter.xmppWeddingRankList("" + rankListView.startIndex, pageSize + "");
        }
    }

    @Override
    public void handleGetLiTangRankInfo(ALXmppEvent event) {
        super.handleGetLiTangRankInfo(event);
        dismissLoadingProgress();
        // Only response code 0 changes anything; other codes just dismiss the progress and leave
        // the list as it was.
        switch (event.getResponseCode()) {
            case 0:
                rankListView.onLoadCompleted();
                boolean hasNext = event.getBoolean();
                ArrayList<WeddingListInfo> page = (ArrayList<WeddingListInfo>) event.getData();
                // startIndex 0 means a first load or refresh, so the old rows are dropped; any
                // other index appends the page after the rows already held.
                if (rankListView.startIndex == 0) {
                    rankList.clear();
                }
                // page comes straight from the event; a null list here would throw in addAll.
                rankList.addAll(page);
                // myRank is replaced on every successful page, so the text follows the latest
                // response.
                myRank = event.getStrData1();
                if (rankAdapter != null) {
                    rankAdapter.notifyDataSetChanged();
                }
                rankListView.updateLoadMoreState(hasNext);
                if ("-1".equals(myRank)) {
                    myRankText.setText(getString(R.string.string_you_not_marry));
                } else {
                    myRankText.setText(String.format(getString(R.string.string_litang_my_rank), myRank));
                }
                // The layout is only ever shown here, never hidden, so an empty rank leaves
                // whatever visibility it already had.
                if (!StringUtil.isEmpty(myRank)) {
                    showView(myRankLayout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(PullRefreshAndLoadMoreNewView listView) {
        // When sending is disabled, the loading state is ended at once so the list does not stay
        // waiting for a response that will never come.
        if (App.isSendDataEnable()) {
            requestRankPage();
        } else {
            rankListView.onLoadCompleted();
        }
    }

    @Override
    public void onRefresh(PullRefreshAndLoadMoreNewView listView) {
        // Refresh sends the same request as load-more; whether it reloads from the top depends on
        // the startIndex the list view holds.
        if (App.isSendDataEnable()) {
            requestRankPage();
        } else {
            rankListView.onLoadCompleted();
        }
    }

    /**
     * Reads the list passed in, which is the activity's rankList, so getCount follows it as it
     * changes.
     */
    class WedRankAdapter extends NewViewAdapter {

        private ArrayList<WeddingListInfo> items;

        WedRankListActivity getOwner() {
            return WedRankListActivity.this;
        }

        public WedRankAdapter(ArrayList<WeddingListInfo> items) {
            this.items = items;
            initDefaultBitmap();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * items is the activity's rankList, so clearing it also empties the activity's data. items
         * is then set to null, so the adapter must not be asked for its count afterwards.
         */
        @Override
        public void clear() {
            if (items != null) {
                items.clear();
                items = null;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new convertView has its child views looked up once and kept in
            // a holder tag, and a reused view takes its holder back from that tag.
            WedRankViewHolder holder = null;
            if (convertView == null) {
                convertView = App.layoutinflater
                        .inflate(
                                R.layout.wed_rank_list_item,
                                null);
                holder = new WedRankViewHolder();
                holder.husbandAvatar = (NetworkedCacheableImageView) convertView
                        .findViewById(R.id.husband_avatar);
                holder.wifeAvatar = (NetworkedCacheableImageView) convertView
                        .findViewById(R.id.wife_avatar);
                holder.levelText = (TextView) convertView
                        .findViewById(R.id.level_txt);
                holder.wedLevelNameText = (TextView) convertView
                        .findViewById(R.id.wed_level_name_txt);
                holder.husbandNameText = (TextView) convertView
                        .findViewById(R.id.name_txt_husband);
                holder.levelBgImage = (ImageView) convertView
                        .findViewById(R.id.level_bg);
                holder.wifeNameText = (TextView) convertView
                        .findViewById(R.id.name_txt_wife);
                holder.wedDaysText = (TextView) convertView
                        .findViewById(R.id.wed_days_txt);
                holder.husbandVerifyIcon = (ImageView) convertView
                        .findViewById(R.id.hus_renzheng);
                holder.wifeVerifyIcon = (ImageView) convertView
                        .findViewById(R.id.wife_renzheng);
                holder.wifeFameIcon = (ImageView) convertView.findViewById(R.id.wife_fame_img);
                holder.husbandFameIcon = (ImageView) convertView.findViewById(R.id.hus_fame_img);
                convertView.setTag(holder);
            } else {
                holder = (WedRankViewHolder) convertView.getTag();
            }
            final WeddingListInfo info = items.get(position);
            holder.husbandAvatar.loadImage(info.husAvatar, false, 100, WedRankListActivity.class.getSimpleName());
            holder.wifeAvatar.loadImage(info.wifeAvatar, false, 100, WedRankListActivity.class.getSimpleName());
            holder.husbandNameText.setText(info.husNick);
            holder.wifeNameText.setText(info.wifeNick);
            holder.wedDaysText.setText(String.format(getString(R.string.string_organization_rank_show_result_time_value), info.days));
            // A colour such as " ffffff " is trimmed and prefixed to "#ffffff" before it is
            // compared.
            if (!TextUtils.isEmpty(info.color)) {
                String color = info.color.trim();
                if (!color.contains("#")) {
                    color = "#" + color;
                }
                if ("#ffffff".equals(color)) {

                }
            }
            try {
                holder.wedLevelNameText.setText(info.wedLevel);
            } catch (Exception e) {
            }
            // Both badge views are hidden first because a recycled row may still show the badge of
            // its previous position; the switch then makes exactly one of them visible.
            holder.levelBgImage.setVisibility(View.INVISIBLE);
            holder.levelText.setVisibility(View.INVISIBLE);
            // Positions 0 to 2 get the three rank images; from position 3 on, the rank number is
            // shown as text, so position 3 reads "4".
            switch (position) {
                case 0:
                    holder.levelBgImage
                            .setImageResource(R.drawable.auditorium_rankings1);
                    holder.levelBgImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.levelBgImage
                            .setImageResource(R.drawable.auditorium_rankings2);
                    holder.levelBgImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.levelBgImage
                            .setImageResource(R.drawable.auditorium_rankings3);
                    holder.levelBgImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.levelText.setText((position + 1) + "");
                    holder.levelText.setVisibility(View.VISIBLE);
                    break;
            }
            // Listeners are created on each bind so that they capture this row's info, not the
            // info of the view's previous position.
            convertView.setOnClickListener(new RankItemClickListener(this, info));
            holder.husbandAvatar
                    .setOnClickListener(new HusbandAvatarClickListener(
                            this, info));
            holder.wifeAvatar.setOnClickListener(new WifeAvatarClickListener(
                    this, info));
            DataUtils.setHeadVerification(info.husIsVath, holder.husbandVerifyIcon);
            DataUtils.setHeadVerification(info.wifeIsVath, holder.wifeVerifyIcon);
            return convertView;
        }

        @Override
        public int getRealCount() {
            return items.size();
        }
    }

    /**
     * Holds one row's child views so recycled rows skip findViewById.
     */
    private class WedRankViewHolder {
        public NetworkedCacheableImageView husbandAvatar;

        public NetworkedCacheableImageView wifeAvatar;

        public TextView wedLevelNameText;

        public ImageView levelBgImage;

        public TextView levelText;

        public TextView husbandNameText;

        public TextView wifeNameText;

        public TextView wedDaysText;

        public ImageView husbandVerifyIcon;

        public ImageView wifeVerifyIcon;

        public ImageView husbandFameIcon;

        public ImageView wifeFameIcon;

    }


}
