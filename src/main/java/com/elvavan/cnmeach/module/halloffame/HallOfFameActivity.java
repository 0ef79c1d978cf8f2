/*
 * Hosts two swipeable pages, a hall-of-fame list and a renown list, under a two-tab title bar that
 * the pager keeps in step in both directions. onCreate inflates the layout, then builds the tab
 * bar and the pager with both fragments, then loads two background bitmaps and applies them.
 * destroyBitmapDrawable recycles those same two drawables. Hall-of-fame events reaching the
 * activity are passed on to the first page's fragment. New-message events start an animation on
 * the hint icon that is looked up during background setup.
 */
package com.elvavan.cnmeach.module.halloffame;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.MyViewPager;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.module.chat.ChatFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * 名人堂
 */
public class HallOfFameActivity extends TitleBarActivity implements
        RadioTitleBar.TabChangeListener {
    private MyViewPager viewPager;
    // 当前选中的页卡索引
    private int currentPage = 0;
    private HallOfFameFragment hallOfFameFragment;
    private RenownFragment renownFragment;
    private RadioTitleBar titleBar;
    private ChatFragmentAdapter pagerAdapter;
    /**
     * Page order: index 0 holds the hall-of-fame fragment and index 1 the renown fragment,
     * matching the tab indices handled in onTabChanged.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private BitmapDrawable backgroundDrawable;

    private BitmapDrawable lightBackground;
    private ImageView messageHintIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, getClass().getSimpleName());
        this.addContentLayout(R.layout.activity_halloffame);
        // initViews runs first because it creates the fragments that handleGetHallofFame relies
        // on. setUpBackgrounds then loads the bitmaps and applies them.
        this.initViews();
        this.setUpBackgrounds();
    }

    private void initViews() {
        this.hideTitleBar();
        this.titleBar = (RadioTitleBar) findViewById(R.id.radio_titles);
        this.titleBar.mTabChangeListener = this;
        // The back view and the info icon are routed through this activity's onClick, which either
        // finishes the activity or opens the web page.
        this.titleBar.view_back.setOnClickListener(this);
        this.titleBar.setTabNames(
                getString(R.string.string_famous_hall),
                getString(R.string.string_hall_of_fame_for_week));
        this.titleBar.fl_left.setVisibility(View.VISIBLE);
        this.titleBar.btn_edit.setVisibility(View.GONE);
        this.findViewById(R.id.info_icon).setOnClickListener(this);

        this.viewPager = (MyViewPager) this.findViewById(R.id.my_viewpager);
        this.viewPager.setScrollble(true);
        this.setupPager();
    }

    private void setUpBackgrounds() {
        this.setSlidConfig(SligConfig.NON);
        this.enableSlidFinish(false);
        // Bitmaps are created before they are applied to the animation and parent views. Both are
        // released together in destroyBitmapDrawable.
        this.loadBitmapDrawable();
        this.setBackground(R.id.animation, this.lightBackground);
        this.setBackground(R.id.parent, this.backgroundDrawable);
        this.messageHintIcon = (ImageView) this
                .findViewById(R.id.iv_message_hint);
    }

    @Override
    public void loadBitmapDrawable() {
        this.backgroundDrawable = BitmapUtil
                .createBitmapDrawable(R.drawable.start_bg);
        this.lightBackground = BitmapUtil
                .createBitmapDrawable(R.drawable.celebrity_light);
    }

    @Override
    public void destroyBitmapDrawable() {
        BitmapRecycler.recycle(this.lightBackground);
        BitmapRecycler.recycle(this.backgroundDrawable);
    }

    private void setupPager() {
        // A limit of 2 keeps both pages' fragments alive off screen, so switching tabs does not
        // rebuild either one.
        this.viewPager.setOffscreenPageLimit(2);
        this.hallOfFameFragment = new HallOfFameFragment();
        this.fragments.add(this.hallOfFameFragment);
        this.renownFragment = new RenownFragment();
        this.fragments.add(this.renownFragment);
        this.pagerAdapter = new ChatFragmentAdapter(
                this.getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new PageListener());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Swiping updates the tab highlight. A tab tap goes the other way through
            // onTabChanged, so each control keeps the other in sync.
            HallOfFameActivity.this.currentPage = position;
            HallOfFameActivity.this.titleBar.setTabChange(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onTabChanged(int tabIndex) {
        // Indices other than 0 and 1 match no case and leave the pager unchanged.
        switch (tabIndex) {
        case 0:
            this.viewPager.setCurrentItem(0);
            break;
        case 1:
            this.viewPager.setCurrentItem(1);
            break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.view_back:
            this.finish();
            break;
        case R.id.info_icon:
            // Passes the string "11" here, while the fragments call an overload with the activity
            // and the int 11.
            WebViewManager.getInstance().gotoPlayMeachActivity("11");
            break;
        }
    }

    @Override
    public void handleGetHallofFame(ALXmppEvent event) {
        super.handleGetHallofFame(event);
        // Forwards the event to the first page, which appends the list only while it is still
        // waiting on network data.
        this.hallOfFameFragment.updateXmppEvent(event);
    }

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
        super.handleShowNewMessageAnimation(event);
        // Only the new-message-hint type starts the animation; other types get only the base class
        // handling.
        if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
            DataUtils.setNewMessageHintAnim(this, this.messageHintIcon);
        }
    }
}
