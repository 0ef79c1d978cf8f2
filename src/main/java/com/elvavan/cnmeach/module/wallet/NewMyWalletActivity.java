/*
 * Builds the same two-page recharge and exchange wallet screen as MyWallet, with a title bar and a
 * swipeable pager kept in step: tab choices move the pager through onTabChanged, and swipes update
 * the title bar through PageChangeHandler. This class reads no intent extras and passes no charge
 * events on to its fragments.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.view.MyViewPager;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.module.chat.ChatFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMyWalletActivity extends TitleBarActivity implements RadioTitleBar.TabChangeListener {

    private RadioTitleBar titleBar;
    private MyViewPager viewPager;
    private RechargeFragment rechargeFragment;
    private ExchangeFragment exchangeFragment;

    private ChatFragmentAdapter fragmentAdapter;
    /**
     * Recharge is added first and exchange second, which matches indexRecharge (0) and
     * indexExchange (1).
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int currentPage = 0;
    private final int indexRecharge = 0;
    private final int indexExchange = 1;
    public int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout with setContentView, where MyWallet uses addContentLayout.
        setContentView(R.layout.activity_newmywallet);
        initViews();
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

    private void setupPages() {
        // With two pages and a limit of 2, neither fragment is dropped while the user switches
        // pages.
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
        // A position other than 0 or 1 is still stored in currentTab but does not move the pager.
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
            // The title bar's selected tab follows swipes, and currentPage keeps the latest page
            // index.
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
        // Every click goes to the superclass handler first; the back view also finishes the
        // activity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
        }
    }
}
