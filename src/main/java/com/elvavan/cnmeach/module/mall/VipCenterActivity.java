/*
 * Shows the user's VIP status as swipeable pages: one page per owned level VIP1 to VIP3, or a
 * single no-VIP page, plus a privilege grid and buy button for each level. On creation it builds
 * the views, shows beans loaded from AccountManager, then asks the server; handleVipCenterInfo
 * swaps in the reply's beans and rebuilds. buildVipPages turns the bean list into pages, end times
 * and the selected page, and bindVipTips then fills the owned pages. Each buy button builds a
 * fixed Prop for its level and opens PropsBuyPropActivity.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.view.BabushkaText;
import com.elvavan.cnmeach.common.view.MyGridView;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.module.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.Prop;
import net.dalrira.VipBean;
import net.dalrira.VipPrivilegeBean;
import net.calnovan.ALXmppEvent;
import net.calnovan.ServerRequests;

/**
 * @ClassName: VipCenterActivity
 * @Description: vip中心
 */
public class VipCenterActivity extends TitleBarActivity {
    // 页面List
    private List<View> pageViews;

    // 分别是vip1-2-3的页面和没有vip的页面
    private View pageVip1;
    private View pageVip2;
    private View pageVip3;
    /**
     * Inflated when the bean list is empty or marks no level as owned, so the pager never has zero
     * pages.
     */
    private View pageNoVip;

    //分别是vip1-2-3页面的提示文字
    private BabushkaText tipsVip1;
    private BabushkaText tipsVip2;
    private BabushkaText tipsVip3;

    //分别代表vip1-2-3的结束时间
    private TextView dateVip1;
    private TextView dateVip2;
    private TextView dateVip3;

    //分别是vip1-2-3的续费按钮
    private TextView renewVip1;
    private TextView renewVip2;
    private TextView renewVip3;

    /**
     * 页面视图
     */
    private ViewPager viewPager;
    private PageIndicator pageIndicator;

    /**
     * vip引导
     */
    private BabushkaText introVip3;
    private BabushkaText introVip2;
    private BabushkaText introVip1;
    /**
     * 购买按钮
     */
    private TextView buyVip3Button;
    private TextView buyVip2Button;
    private TextView buyVip1Button;

    /**
     * vip3-2-1的网格view
     */
    private MyGridView gridVip3;
    private MyGridView gridVip2;
    private MyGridView gridVip1;

    /**
     * 网格的适配器
     */
    private VipMyGridAdapter adapterVip3;
    private VipMyGridAdapter adapterVip2;
    private VipMyGridAdapter adapterVip1;

    /**
     * Replaced wholesale, first by loadLocalVipInfo and later by the server reply in
     * handleVipCenterInfo; buildVipPages walks whichever list is current.
     */
    private ArrayList<VipBean> vipBeans;
    //各个vip的权益
    private ArrayList<VipPrivilegeBean> privilegesVip3;
    /**
     * Each list starts empty and is later replaced by the matching bean's list. It is handed to
     * its adapter with setList, so the field and the adapter refer to the same list.
     */
    private ArrayList<VipPrivilegeBean> privilegesVip2;
    private ArrayList<VipPrivilegeBean> privilegesVip1;

    //各个vip的结束时间
    private String endTimeVip1 = "";
    /**
     * Strings of seconds taken from each bean's getEndtime; bindVipTips parses them with
     * Long.parseLong, so they must be numeric text whenever their level is owned.
     */
    private String endTimeVip2 = "";
    private String endTimeVip3 = "";

    //vipBeans里元素对应的索引
    private int pagePosVip1 = -1;
    /**
     * Stays -1 until buildVipPages finds the level owned; the value stored is that bean's index in
     * vipBeans, and setCurrentItem later receives it for the user's own level.
     */
    private int pagePosVip2 = -1;
    private int pagePosVip3 = -1;

    /**
     * The null passed to initContentView is never read, because that method ignores its parentView
     * parameter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(null);
        enableSlidFinish(false);
    }

    /**
     * Ordering matters here: the view lookups must come before click binding and data loading, and
     * the cached data is shown before the server request is sent.
     */
    void initContentView(View parentView) {
        App.registerActivity(this, this.getClass().getSimpleName());
        addContentLayout(R.layout.activity_vipcenter);
        setCenterTextViewMessage(R.string.me_fragment_vipcenter_text);
        leftUseImageButton(false);
        hideRightButton(true);
        setLeftButtonClickListener(this);
        // initViews must come first: bindBuyClicks needs the buy buttons, and loadLocalVipInfo
        // needs the adapters, pager and indicator that it creates.
        initViews();
        bindBuyClicks();
        // Local data is displayed at once; the server request that follows may replace it when
        // handleVipCenterInfo receives a successful reply.
        loadLocalVipInfo();
        requestVipCenterInfo();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.pageView);
        // pageChangeListener is a field initializer, so it already exists by the time onCreate
        // reaches this line.
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        introVip3 = (BabushkaText) findViewById(R.id.tv_vip3_intro);
        introVip2 = (BabushkaText) findViewById(R.id.tv_vip2_intro);
        introVip1 = (BabushkaText) findViewById(R.id.tv_vip1_intro);
        buyVip3Button = (TextView) findViewById(R.id.tv_vip3_buy);
        buyVip2Button = (TextView) findViewById(R.id.tv_vip2_buy);
        buyVip1Button = (TextView) findViewById(R.id.tv_vip1_buy);
        gridVip3 = (MyGridView) findViewById(R.id.gv_vip_3);
        gridVip2 = (MyGridView) findViewById(R.id.gv_vip_2);
        gridVip1 = (MyGridView) findViewById(R.id.gv_vip_1);
        // Only a placeholder; loadLocalVipInfo overwrites it straight away with whatever
        // AccountManager returns.
        vipBeans = new ArrayList<>();

        privilegesVip3 = new ArrayList<>();
        privilegesVip2 = new ArrayList<>();
        privilegesVip1 = new ArrayList<>();

        // Each adapter starts bound to its empty list, so the grids render nothing until a bean
        // list is applied through setList.
        adapterVip3 = new VipMyGridAdapter(getBaseContext(), privilegesVip3);
        adapterVip2 = new VipMyGridAdapter(getBaseContext(), privilegesVip2);
        adapterVip1 = new VipMyGridAdapter(getBaseContext(), privilegesVip1);

        //绑定适配器
        gridVip3.setAdapter(adapterVip3);
        gridVip2.setAdapter(adapterVip2);
        gridVip1.setAdapter(adapterVip1);
    }

    private void loadLocalVipInfo() {
        //从本地查询数据
        vipBeans = AccountManager.loadVipCenterInfo();
        LogUtil2.log("initData-----44444---->>>" + vipBeans);
        if (vipBeans != null) {
            buildVipPages();
        }
    }

    /**
     * 展示注册vip的页面
     */
    private void buildVipPages() {
        // A new list on every call; the previous pages are dropped along with the old adapter that
        // is replaced below.
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        if (vipBeans != null && vipBeans.size() > 0) {
            // Beans are matched by name, and names other than the three codes are ignored. For
            // each recognised level the end time and privileges are stored whether or not it is
            // owned, but a page is inflated only when getHave() is "1". Example: beans [VIP_VIP1
            // have "0", VIP_VIP2 have "1"] give one page, pageVip2, with pagePosVip2 = 1 and
            // pagePosVip1 left at -1.
            for (int i = 0; i < vipBeans.size(); i++) {
                String name = vipBeans.get(i).getName();//vip1,vip2,vip3
                String have = vipBeans.get(i).getHave();//1：有 0：没有
                //vip1
                if (name.equals("VIP_VIP1")) {
                    endTimeVip1 = vipBeans.get(i).getEndtime();
                    privilegesVip1 = vipBeans.get(i).getList();
                    adapterVip1.setList(privilegesVip1);
                    adapterVip1.notifyDataSetChanged();
                    if (have.equals("1")) {//有vip1
                        pageVip1 = inflater.inflate(R.layout.view_vipcenter_vip_1, null);
                        pageViews.add(pageVip1);
                        pagePosVip1 = i;
                    }
                }
                //vip2
                else if (name.equals("VIP_VIP2")) {
                    endTimeVip2 = vipBeans.get(i).getEndtime();
                    privilegesVip2 = vipBeans.get(i).getList();
                    adapterVip2.setList(privilegesVip2);
                    adapterVip2.notifyDataSetChanged();
                    if (have.equals("1")) {//有vip2
                        pageVip2 = inflater.inflate(R.layout.view_vipcenter_vip_2, null);
                        pageViews.add(pageVip2);
                        pagePosVip2 = i;
                    }
                }
                //vip3
                else if (name.equals("VIP_VIP3")) {
                    endTimeVip3 = vipBeans.get(i).getEndtime();
                    privilegesVip3 = vipBeans.get(i).getList();
                    adapterVip3.setList(privilegesVip3);
                    adapterVip3.notifyDataSetChanged();
                    if (have.equals("1")) {//有vip3
                        pageVip3 = inflater.inflate(R.layout.view_vipcenter_vip_3, null);
                        pageViews.add(pageVip3);
                        pagePosVip3 = i;
                    }
                }
            }
        } else {
            pageNoVip = inflater.inflate(R.layout.view_vipcenter_vip_no, null);
            pageViews.add(pageNoVip);
        }
        // Covers a non-empty bean list in which no level is marked owned.
        if (pageViews.size() == 0) {
            pageNoVip = inflater.inflate(R.layout.view_vipcenter_vip_no, null);
            pageViews.add(pageNoVip);
        }
        //绑定vip说明
        bindVipTips();
        viewPager.setAdapter(new MyViewPagerAdapter(pageViews));

        //根据自己的vip等级选中对应页面
        if (App.myVcard.getViplevel() > 0) {
            switch (App.myVcard.getViplevel()) {
                case 1:
                    viewPager.setCurrentItem(pagePosVip1);
                    break;
                case 2:
                    viewPager.setCurrentItem(pagePosVip2);
                    break;
                case 3:
                    viewPager.setCurrentItem(pagePosVip3);
                    break;
                default:
                    break;
            }
        } else {
            viewPager.setCurrentItem(0);
        }
        //点位指示器
        pageIndicator.setDotCount(viewPager.getAdapter().getCount());
        //设置点位背景图
        pageIndicator.setDotDrawable(getResources().getDrawable(R.drawable.vipcenter_dot_selector));
        //多于一页时显示指示器
        if (pageViews.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定vip的提示信息
     */
    private void bindVipTips() {
        // Each owned level's page gets the same three-piece tip, with the level name in the
        // left_menu_tv_on colour between vip_tips_3 and vip_tips_4. It also gets its end date and
        // a renew listener. The level's buy button on the main layout switches its text to the
        // renew string. Levels without a page keep their default button text.
        if (pageVip1 != null) {
            tipsVip1 = (BabushkaText) pageVip1.findViewById(R.id.tv_vip_tips_1);
            dateVip1 = (TextView) pageVip1.findViewById(R.id.tv_date_1);
            renewVip1 = (TextView) pageVip1.findViewById(R.id.tv_vip_renew_1);
            // reset clears earlier pieces, so rebuilding pages does not append the tip twice to
            // the same view.
            tipsVip1.reset();
            tipsVip1.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_3)).build());
            tipsVip1.addPiece(new BabushkaText.Piece.Builder("VIP1").textColor(getResources().getColor(R.color.left_menu_tv_on)).build());
            tipsVip1.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_4)).build());
            tipsVip1.display();

            // The stored end time is in seconds; multiplying by 1000 gives milliseconds for
            // DateUtils.formatDate, e.g. "1000" becomes 1000000.
            dateVip1.setText(DateUtils.formatDate(Long.parseLong(endTimeVip1) * 1000));
            buyVip1Button.setText(getResources().getString(R.string.vip_buy_renew));
            // The renew link inside the page is handled by RenewVip1Listener, which receives this
            // activity.
            renewVip1.setOnClickListener(new RenewVip1Listener(this));
        }
        if (pageVip2 != null) {
            tipsVip2 = (BabushkaText) pageVip2.findViewById(R.id.tv_vip_tips_2);
            dateVip2 = (TextView) pageVip2.findViewById(R.id.tv_date_2);
            renewVip2 = (TextView) pageVip2.findViewById(R.id.tv_vip_renew_2);
            tipsVip2.reset();
            tipsVip2.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_3)).build());
            tipsVip2.addPiece(new BabushkaText.Piece.Builder("VIP2").textColor(getResources().getColor(R.color.left_menu_tv_on)).build());
            tipsVip2.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_4)).build());
            tipsVip2.display();

            // Same seconds-to-milliseconds conversion as VIP1, using endTimeVip2.
            dateVip2.setText(DateUtils.formatDate(Long.parseLong(endTimeVip2) * 1000));
            buyVip2Button.setText(getResources().getString(R.string.vip_buy_renew));
            // The renew link inside the page is handled by RenewVip2Listener, which receives this
            // activity.
            renewVip2.setOnClickListener(new RenewVip2Listener(this));
        }
        if (pageVip3 != null) {
            tipsVip3 = (BabushkaText) pageVip3.findViewById(R.id.tv_vip_tips_3);
            dateVip3 = (TextView) pageVip3.findViewById(R.id.tv_date_3);
            renewVip3 = (TextView) pageVip3.findViewById(R.id.tv_vip_renew_3);
            tipsVip3.reset();
            tipsVip3.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_3)).build());
            tipsVip3.addPiece(new BabushkaText.Piece.Builder("VIP3").textColor(getResources().getColor(R.color.left_menu_tv_on)).build());
            tipsVip3.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_4)).build());
            tipsVip3.display();

            // Same seconds-to-milliseconds conversion as VIP1, using endTimeVip3.
            dateVip3.setText(DateUtils.formatDate(Long.parseLong(endTimeVip3) * 1000));
            buyVip3Button.setText(getResources().getString(R.string.vip_buy_renew));
            // The renew link inside the page is handled by RenewVip3Listener, which receives this
            // activity.
            renewVip3.setOnClickListener(new RenewVip3Listener(this));
        }
    }

    /**
     * 启动购买vip1（续费）页面
     */
    final void startBuyVip1() {
        // The same Prop opens PropsBuyPropActivity for both a first purchase and a renewal. It
        // carries the display name, the VIP_VIP1 code that buildVipPages also matches on, and a
        // fixed file id, passed as the "prop" extra.
        Prop prop = new Prop();
        prop.setPropName("VIP1");
        prop.setProp("VIP_VIP1");
        prop.setPropFileId("5399541c-5d29-412a-138b-1a41530bfb93");
        Intent intent = new Intent(getBaseContext(), PropsBuyPropActivity.class);
        intent.putExtra("prop", prop);
        startMyActivity(intent);
    }

    /**
     * 启动购买vip2（续费）页面
     */
    final void startBuyVip2() {
        // Same as startBuyVip1 for level 2, with its own name, code and fixed file id.
        Prop prop = new Prop();
        prop.setPropName("VIP2");
        prop.setProp("VIP_VIP2");
        prop.setPropFileId("8ff801a7-693b-4838-0097-733e2fdcaccb");
        Intent intent = new Intent(getBaseContext(), PropsBuyPropActivity.class);
        intent.putExtra("prop", prop);
        startMyActivity(intent);
    }

    /**
     * 启动购买vip3（续费）页面
     */
    final void startBuyVip3() {
        // Same as startBuyVip1 for level 3, with its own name, code and fixed file id.
        Prop prop = new Prop();
        prop.setPropName("VIP3");
        prop.setProp("VIP_VIP3");
        prop.setPropFileId("d7bbd9dc-7f44-4cc1-c693-5ee208c691d7");
        Intent intent = new Intent(getBaseContext(), PropsBuyPropActivity.class);
        intent.putExtra("prop", prop);
        startMyActivity(intent);
    }

    /**
     * 绑定点击事件
     */
    private void bindBuyClicks() {
        // The activity itself listens on all three buttons, and onClick dispatches them by view
        // id.
        buyVip3Button.setOnClickListener(this);
        buyVip2Button.setOnClickListener(this);
        buyVip1Button.setOnClickListener(this);
    }

    /**
     * 刷新各VIP权益数量
     */
    private void refreshVipCounts() {
        // Each intro line is cleared with reset and rebuilt: vip_tips_1, then the level's
        // privilege count in the highlight colour, then vip_tips_2. For example, three VIP3
        // privileges put "3" between the two strings. It is called only from handleVipCenterInfo,
        // after the lists are replaced.
        introVip3.reset();
        introVip3.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_1)).build());
        introVip3.addPiece(new BabushkaText.Piece.Builder("" + privilegesVip3.size()).textColor(getResources().getColor(R.color.left_menu_tv_on)).build());
        introVip3.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_2)).build());
        introVip3.display();

        introVip2.reset();
        introVip2.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_1)).build());
        introVip2.addPiece(new BabushkaText.Piece.Builder("" + privilegesVip2.size()).textColor(getResources().getColor(R.color.left_menu_tv_on)).build());
        introVip2.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_2)).build());
        introVip2.display();

        introVip1.reset();
        introVip1.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_1)).build());
        introVip1.addPiece(new BabushkaText.Piece.Builder("" + privilegesVip1.size()).textColor(getResources().getColor(R.color.left_menu_tv_on)).build());
        introVip1.addPiece(new BabushkaText.Piece.Builder(getString(R.string.vip_tips_2)).build());
        introVip1.display();
    }

    /**
     * 页面切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new VipPageChangeListener(this);

    /**
     * 标记当前页对应的指示点
     */
    void markCurrentPage(int page) {
        // Marks the dot at index page as active, using the same zero-based index as the pager.
        pageIndicator.setActiveDot(page);
    }

    /**
     * Pager adapter over a fixed list of ready-made views. Each page's key object is the View
     * itself, so isViewFromObject is a plain reference check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        public MyViewPagerAdapter(List<View> listViews) {
            this.views = listViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The adapter never changes its list, so position still maps to the same view that
            // instantiateItem added.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inserted at child index 0 and returned as the page key.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 向服务器请求vip信息
     */
    private void requestVipCenterInfo() {
        // When App.isSendDataEnable() is false, nothing is sent and no progress is shown; the
        // screen keeps what loadLocalVipInfo displayed.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            // The progress shown just before is dismissed in handleVipCenterInfo.
            ServerRequests.queryVipInfo();
        }
    }

    @Override
    public void onClick(View view) {
        // Every click, including the left title-bar button registered with this listener, goes to
        // the base class first; the switch below only adds the three buy buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_vip3_buy:
                startBuyVip3();
                break;
            case R.id.tv_vip2_buy:
                startBuyVip2();
                break;
            case R.id.tv_vip1_buy:
                startBuyVip1();
                break;
        }
    }

    @Override
    public void handleVipCenterInfo(ALXmppEvent event) {
        // dismissLoadingProgress runs before the response-code check, so the progress is also
        // removed for a failed reply.
        super.handleVipCenterInfo(event);
        dismissLoadingProgress();
        // Only code 0 changes the screen; any other code keeps the pages built from local data.
        if (event.getResponseCode() == 0) {
            if (vipBeans != null) {
                // The previous list is emptied before the field is pointed at the reply data.
                vipBeans.clear();
            }
            vipBeans = (ArrayList<VipBean>) event.getData();
            // A null or empty reply leaves the intro counts and the pages exactly as they were.
            if (vipBeans != null && vipBeans.size() > 0) {
                // Only the privilege lists are updated in this loop; end times, owned pages and
                // positions are read again by buildVipPages from the same beans.
                for (int i = 0; i < vipBeans.size(); i++) {
                    String name = vipBeans.get(i).getName();
                    //vip1
                    if (name.equals("VIP_VIP1")) {
                        privilegesVip1 = vipBeans.get(i).getList();
                        adapterVip1.setList(privilegesVip1);
                        adapterVip1.notifyDataSetChanged();
                    }
                    //vip2
                    else if (name.equals("VIP_VIP2")) {
                        privilegesVip2 = vipBeans.get(i).getList();
                        adapterVip2.setList(privilegesVip2);
                        adapterVip2.notifyDataSetChanged();
                    }
                    //vip3
                    else if (name.equals("VIP_VIP3")) {
                        privilegesVip3 = vipBeans.get(i).getList();
                        adapterVip3.setList(privilegesVip3);
                        adapterVip3.notifyDataSetChanged();
                    }
                }
                //刷新权益数量
                refreshVipCounts();
                buildVipPages();
            }
        }
    }
}
