/*
 * Shows the renown ranking. On creation it records the user's jid, builds a list view with a
 * two-item header and registers HallOfFameListReceiver for the list reply broadcast. It then sends
 * a request with a start offset and a page size of 50. bindTopTwo fills the header's two entries,
 * bindMyInfo fills the user's own row, and showNoData stops further load-more. destroy unregisters
 * the receiver.
 */
package com.elvavan.cnmeach.module.halloffame;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;

import java.util.ArrayList;

import net.dalrira.ALCelebrity;

public class RenownFragment extends BaseFragment {

    private final String logTag = "RenownFragment";
    /**
     * The list that FameListAdapter is built over in initHeader.
     */
    ArrayList<ALCelebrity> celebrities = new ArrayList<ALCelebrity>();
    ArrayList<ALCelebrity> celebrityList = new ArrayList<ALCelebrity>();
    /**
     * Holds only the current user's jid, set in init.
     */
    ALCelebrity myCelebrity = new ALCelebrity();
    int startIndex = 0;
    private ArrayList<ALCelebrity> celebrityBuffer = new ArrayList<ALCelebrity>();
    /**
     * Sent as the count extra, "50"; the hall-of-fame page asks for 500.
     */
    private final int pageSize = 50;
    private BroadcastReceiver receiver = new HallOfFameListReceiver(this);
    boolean loading = false;
    /** The first page's top two entries have been moved to the header. */
    boolean topTwoShown = false;

    /** An empty page: nothing more to load. */
    void showNoData() {
        // The list view is created in initUI, so this guard covers calls made before it exists.
        if (listView != null) {
            listView.updateLoadMoreState(false);
        }
    }
    private LinearLayout rankContainer;
    FameListAdapter adapter;
    PullRefreshAndLoadMoreView listView;
    private View headerView;
    private ImageView frame2;
    private ImageView frame1;
    private NetworkedCacheableImageView icon1;
    private TextView id1;
    private TextView nick1;
    private TextView nick2;
    private NetworkedCacheableImageView icon2;
    private TextView idText2;
    private ImageView crown1;
    private ImageView crown2;
    private View item1View;
    private View item2View;
    private String avatar1;
    private String avatar2;
    private BitmapDrawable defaultIcon;
    private NetworkedCacheableImageView myIcon;
    private ImageView questionIcon;
    private LayoutInflater inflater;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_renown, null, false);
        this.mActivity = (TitleBarActivity) this.getActivity();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.init();
        this.initUI();
        this.registerReceiver();
        // The request goes out last, after the receiver is registered, so the receiver is already
        // listening when the reply broadcast arrives.
        this.requestList();
    }

    @Override
    public void init() {
        // App.myVcard must already be set, because its jid is read here and again in bindMyInfo.
        this.myCelebrity.setJid(App.myVcard.getJid());
        // Placeholder image shown in the user's own icon until the avatar loads.
        this.defaultIcon = BitmapUtil
                .createBitmapDrawable(R.drawable.flash_183);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Events.NOTIFY_UI_GET_HALL_OF_FAME_LIST);
        this.mActivity.registerReceiver(this.receiver, intentFilter);
    }

    private void initHeader() {
        this.inflater = LayoutInflater.from(this.mActivity);
        this.headerView = this.inflater.inflate(
                R.layout.new_hall_of_fame_item2, null);
        this.item1View = this.headerView.findViewById(R.id.item1);
        this.item2View = this.headerView.findViewById(R.id.item2);
        this.crown1 = (ImageView) this.headerView.findViewById(R.id.crown1);
        this.crown2 = (ImageView) this.headerView.findViewById(R.id.crown2);
        this.frame1 = (ImageView) this.headerView.findViewById(R.id.zhaozi1);
        this.frame2 = (ImageView) this.headerView.findViewById(R.id.zhaozi2);
        this.nick1 = (TextView) this.headerView.findViewById(R.id.nick1);
        this.nick2 = (TextView) this.headerView.findViewById(R.id.nick2);
        this.id1 = (TextView) this.headerView.findViewById(R.id.id1);
        this.idText2 = (TextView) this.headerView.findViewById(R.id.id2);
        this.icon1 = (NetworkedCacheableImageView) this.headerView
                .findViewById(R.id.icon1);
        this.icon2 = (NetworkedCacheableImageView) this.headerView
                .findViewById(R.id.icon2);
        // Built with the header view, so the top two entries scroll with the list. The adapter
        // over celebrities is created and attached just below.
        this.listView = new PullRefreshAndLoadMoreView(this.mActivity,
                this.adapter, this.headerView);
        this.listView.setClickable(false);
        this.listView.setListBackgroundNull();
        this.listView.disableItemClick();// 关闭列表项Item自动点击效果
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.listView.setUpdateFootViewBg(0);
        this.adapter = new FameListAdapter(this.mActivity, this.celebrities);
        this.adapter.setRecyleTag(this.logTag);
        this.listView.setAdapter(this.adapter);
        // rankContainer must be looked up before this point; initUI does that before calling
        // initHeader.
        this.rankContainer.addView(this.listView);
        this.listView.setLoadStateListener(new RenownLoadMoreListener(this));
    }

    final void requestList() {
        if (App.isSendDataEnable()) {
            Intent intent = new Intent(
                    Events.ACTION_REQUEST_GET_HALL_OF_FAME_LIST);
            // Offset and size travel as strings, e.g. start "0" and count "50" on the first
            // request.
            intent.putExtra("start", this.startIndex + "");
            intent.putExtra("count", this.pageSize + "");
            this.mActivity.sendBroadcast(intent);
            // The loading indicator shows only when a request was actually sent.
            this.mActivity.showLoadingProgress();
        }
    }

    /**
     * Either argument may be null, in which case that header slot is left as it was. Each entry
     * gets its rank index (0 or 1) and is stored as its view's tag for the shared click listener.
     */
    final void bindTopTwo(ALCelebrity celebrityOne, ALCelebrity celebrityTwo) {
        if (celebrityOne != null) {
            this.nick1.setText(celebrityOne.getNick());
            this.id1.setText(this.getBareJid(celebrityOne.getJid()));
            String avatar = App.getBareFileId(celebrityOne.getAvatar());
            this.crown1.setBackgroundResource(R.drawable.celebrity_crown_men);

            this.avatar1 = avatar;
            this.icon1.loadImage(avatar, false, 100.0F, this.logTag);

            // The golden check sets a frame first, but every branch of the switch below sets it
            // again, so the famous level decides the final frame. E.g. a golden entry at level 2
            // ends with the chaoji background, and levels other than 2 or 3 get the plain one.
            if (celebrityOne.isGolden()) {
                this.frame1
                        .setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
            } else {
                this.frame1.setBackgroundResource(R.drawable.stat_bg_image);
            }
            switch (celebrityOne.getFamouslevel()) {
            case 1:
                this.frame1.setBackgroundResource(R.drawable.stat_bg_image);
                break;
            case 2:
                this.frame1
                        .setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
                break;
            case 3:
                this.frame1
                        .setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
                break;
            default:
                this.frame1.setBackgroundResource(R.drawable.stat_bg_image);
                break;
            }
            this.icon1.requestLayout();
            this.item1View.setTag(celebrityOne);
            celebrityOne.setNum(0);
            this.item1View.setOnClickListener(this.itemClickListener);
        }

        if (celebrityTwo != null) {
            this.nick2.setText(celebrityTwo.getNick());
            this.idText2.setText(this.getBareJid(celebrityTwo.getJid()));
            String avatar = App.getBareFileId(celebrityTwo.getAvatar());
            celebrityTwo.setNum(1);

            this.crown2.setBackgroundResource(R.drawable.celebrity_crown_women);
            if (celebrityTwo.isGolden()) {
                this.frame2
                        .setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
            } else {
                this.frame2.setBackgroundResource(R.drawable.stat_bg_image);
            }
            // Same level-to-frame mapping as for the first entry, overriding the golden choice
            // above.
            switch (celebrityTwo.getFamouslevel()) {
            case 1:
                this.frame2.setBackgroundResource(R.drawable.stat_bg_image);
                break;
            case 2:
                this.frame2
                        .setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
                break;
            case 3:
                this.frame2
                        .setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
                break;
            default:
                this.frame2.setBackgroundResource(R.drawable.stat_bg_image);
                break;
            }

            this.icon2.requestLayout();
            this.avatar2 = avatar;
            this.icon2.loadImage(avatar, false, 100.0F, this.logTag);

            this.item2View.setTag(celebrityTwo);
            this.item2View.setOnClickListener(this.itemClickListener);
        }
    }

    final void bindMyInfo() {
        // Shows the tips view and fills in the user's own nick and id. The default icon is set
        // first and stays visible until loadImage replaces it with the avatar.
        this.findViewById(R.id.no_content_tips).setVisibility(View.VISIBLE);
        this.myIcon = (NetworkedCacheableImageView) this
                .findViewById(R.id.my_icon);
        this.questionIcon = (ImageView) this.findViewById(R.id.question);

        TextView myId = (TextView) this.findViewById(R.id.my_id);
        TextView myNick = (TextView) this.findViewById(R.id.my_nick);

        myNick.setText(App.myVcard.getNick());
        myId.setText(this.getBareJid(App.myVcard.getJid()));

        this.questionIcon.setImageResource(R.drawable.asking);
        this.questionIcon.setVisibility(View.VISIBLE);
        this.myIcon.setImageDrawable(this.defaultIcon);

        // Clicks on the user's icon area go to onClick below.
        this.findViewById(R.id.my_icon_layout).setOnClickListener(this);

        String avatar = App.getBareFileId(App.myVcard.getAvatar());
        this.myIcon.loadImage(avatar, false, 100.0F, this.logTag);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initUI() {
        this.rankContainer = (LinearLayout) this.findViewById(R.id.view_mingwang);
        this.initHeader();
    }

    @Override
    public void destroy() {
        try {
            // Unregistering throws if the receiver is not registered, so the error is caught and
            // logged.
            if (this.receiver != null) {
                this.mActivity.unregisterReceiver(this.receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    public static boolean isSetMyInfoInGridView = false;

    /**
     * Shared by both header items; each item view's tag holds the ALCelebrity bound to it in
     * bindTopTwo.
     */
    private View.OnClickListener itemClickListener = new HallOfFameItemClickListener(
            this);

    @Override
    public void onUpdateRequest() {
    }

    @Override
    public void onClick(View v) {
        // Only the user's icon area is handled; it opens the same web page as the hall-of-fame
        // info button.
        switch (v.getId()) {
        case R.id.my_icon_layout:
            WebViewManager.getInstance().gotoPlayMeachActivity(this.mActivity,
                    11);
            break;
        }
    }

}
