/*
 * Shows a wallet screen with two pages, recharge and exchange, in a swipeable pager that is kept
 * in step with a two-tab title bar. onCreate builds the title bar and pager, then reads intent
 * extras that set the finish and back-button behaviour and may click the second tab. Choosing a
 * tab moves the pager through onTabChanged, and swiping updates the title bar through
 * PageChangeHandler. Charge index and charge item events go to the superclass handler and then to
 * the recharge fragment.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.MyViewPager;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.module.chat.ChatFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.calnovan.ALXmppEvent;

public class MyWallet extends TitleBarActivity implements RadioTitleBar.TabChangeListener {

    private RadioTitleBar titleBar;
    private MyViewPager viewPager;
    private RechargeFragment rechargeFragment;
    private ExchangeFragment exchangeFragment;

    private ChatFragmentAdapter fragmentAdapter;
    /**
     * Order in this list sets the pager positions: recharge is added first and exchange second,
     * which is what indexRecharge (0) and indexExchange (1) depend on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage = 0;
    private final int indexRecharge = 0;
    private final int indexExchange = 1;
    public int currentTab = 0;
    private boolean jumpToPoint = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, getClass().getSimpleName());
        addContentLayout(R.layout.activity_newmywallet);
        // initViews must run first: applyLaunchOptions clicks titleBar.title2_layout, which needs
        // the title bar found and the pager adapter set.
        initViews();
        applyLaunchOptions();
    }

    private void initViews() {
        hideTitleBar();
        titleBar = (RadioTitleBar) findViewById(R.id.radio_titles);
        titleBar.mTabChangeListener = this;
        titleBar.view_back.setOnClickListener(this);
        titleBar.setTabNames(
                getString(R.string.chat_main_services_item_name_recharge),
                getString(R.string.string_dialog_gift_msg4));
        titleBar.fl_left.setVisibility(View.VISIBLE);

        titleBar.btn_edit.setVisibility(View.GONE);

        viewPager = (MyViewPager) findViewById(R.id.my_viewpager);
        viewPager.setScrollble(true);
        setupPages();
    }

    private void applyLaunchOptions() {
        boolean isReceiveGift = getIntent().getBooleanExtra("isReceiveGift", false);
        // The "first" extra sets the inherited interceptEnabled flag. When true, the whole-stack
        // finish request is set and the single-activity finish request is off. When false, the
        // reverse holds and leftUseImageButton(false) is also called.
        interceptEnabled = getIntent().getBooleanExtra("first", false);
        if (interceptEnabled) {
            setFinishAllActivityStackRequest();
        }

        jumpToPoint = getIntent().getBooleanExtra("toPoint", false);
        setFinishActivityRequest(!interceptEnabled);

        setSlidConfig(SligConfig.NON);
        // Both toPoint and isReceiveGift click the title bar's second tab layout; if both extras
        // are true, it is clicked twice.
        if (jumpToPoint) {
            titleBar.title2_layout.performClick();
        }
        enableSlidFinish(false);
        if (isReceiveGift) {
            titleBar.title2_layout.performClick();
        }
        if (!interceptEnabled) {
            leftUseImageButton(false);
        }
    }

    private void setupPages() {
        // With a limit of 2 and only two pages, both fragments stay attached once created.
        viewPager.setOffscreenPageLimit(2);
        rechargeFragment = new RechargeFragment();
        fragments.add(rechargeFragment);
        exchangeFragment = new ExchangeFragment();
        fragments.add(exchangeFragment);
        fragmentAdapter = new ChatFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOnPageChangeListener(new PageChangeHandler());
    }

    @Override
    public void onTabChanged(int position) {
        currentTab = position;
        // Tab positions map straight to pager positions, so any other value leaves the pager where
        // it is.
        switch (position) {
            case 0:
                viewPager.setCurrentItem(indexRecharge);
                break;
            case 1:
                viewPager.setCurrentItem(indexExchange);
                break;
        }
    }

    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // A swipe passes the new page to the title bar so that its selected tab follows the
            // pager.
            currentPage = position;
            titleBar.setTabChange(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }

    @Override
    public void handleChargeIndexInfo(ALXmppEvent event) {
        super.handleChargeIndexInfo(event);
        rechargeFragment.updateXmppEvent(event);
    }

    @Override
    public void handleChargeItemsInfo(ALXmppEvent event) {
        super.handleChargeItemsInfo(event);
        rechargeFragment.updateXmppEvent(event);
    }
}
