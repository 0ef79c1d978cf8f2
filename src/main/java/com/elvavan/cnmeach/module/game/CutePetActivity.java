/*
 * Shows a promotional page for an external pet game. onCreate marks the game as clicked, binds
 * views and, when sending data is enabled, starts an async request whose onResult parses the reply
 * into petBean and posts message 1 to messageHandler. fillData reads petBean to fill the name and
 * description texts, up to four tag labels, a horizontal image gallery and a banner pager built by
 * initPagerViews that scrolls on a Handler timer. Both buttons launch the installed game with the
 * bean's openid or open its market details page. The message handler, scroll task, touch, click
 * and page-change listeners are separate classes constructed with this activity, and pager,
 * pageIndicator, scrollHandler and currentPosition are package-visible.
 */
package com.elvavan.cnmeach.module.game;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.apk.ApkUtils;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.CutePetAdsBean;
import net.dalrira.CutePetBean;
import net.calnovan.AsyncStringRequest;
import net.calnovan.CutePetRequest;

public class CutePetActivity extends TitleBarActivity implements AsyncStringRequest.StringCallback {
    private LinearLayout galleryLayout;
    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private TextView tagText4;
    PageIndicator pageIndicator;
    private CutePetBean petBean;
    private LayoutInflater inflater;
    private PetAdsPagerAdapter pagerAdapter;
    ViewPager pager;
    private ImageView cutePetImage;
    private TextView petNameText;
    private TextView petDescText;
    private TextView gameTipsText;
    private TextView gameDescText;
    private Button centerButton;
    private Button bottomCenterButton;
    /**
     * Delay in milliseconds, 3 seconds, before a posted auto-scroll task runs.
     */
    private final int autoScrollDelay = 3000;
    /**
     * Reset to 0 each time startAutoScroll reschedules the task.
     */
    int currentPosition = 0;
    /**
     * Replaced by fillData with the parsed banner array; the pager adapter indexes it and
     * pageViews by the same position, so both must hold the same number of entries.
     */
    private List<CutePetAdsBean> adsList = new ArrayList<>();
    /**
     * One inflated page per banner entry, rebuilt by initPagerViews; the adapter keeps a reference
     * to this same list.
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Receives message 1 from onResult once a non-empty reply has been parsed into petBean.
     */
    private Handler messageHandler = new CutePetMessageHandler(this);
    Handler scrollHandler = new Handler();
    private Runnable autoScrollTask = new CutePetAutoScrollTask(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new CutePetPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, getClass().getSimpleName());
        addContentLayout(R.layout.activity_cute_pet);
        setCenterTextViewMessage(R.string.cute_pet_title);
        leftUseImageButton(false);
        hideRightButton(true);
        this.setLeftButtonClickListener(this);

        // Runs on every creation, before views are bound and whether or not the data request is
        // made.
        markGameClicked();

        initViews();
        setListeners();
        enableSlidFinish(false);

        // Without this flag no request is made and petBean stays null, so fillData has nothing to
        // show.
        if (App.isSendDataEnable()) {
            requestCutePetData();
        }
    }

    private void markGameClicked() {
        // commit writes the flag synchronously, so it is stored before the broadcast below goes
        // out.
        App.settings.edit().putBoolean("isclickgame", true).commit();
        Intent intent = new Intent("com.elvavan.cnmeach.CLICK_CUTEPET_ACTION");
        sendBroadcast(intent);
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);
        pager = (ViewPager) findViewById(R.id.cute_pet_viewpager);
        cutePetImage = (ImageView) findViewById(R.id.iv_cute_pet);
        petNameText = (TextView) findViewById(R.id.tv_cute_pet_name);
        petDescText = (TextView) findViewById(R.id.tv_cute_pet_desc);
        gameTipsText = (TextView) findViewById(R.id.tv_game_tips);
        gameDescText = (TextView) findViewById(R.id.tv_game_desc);
        centerButton = (Button) findViewById(R.id.btn_center);
        bottomCenterButton = (Button) findViewById(R.id.btn_bottom_center);
        galleryLayout = (LinearLayout) findViewById(R.id.id_gallery);
        tagText1 = (TextView) findViewById(R.id.tv_tag_1);
        tagText2 = (TextView) findViewById(R.id.tv_tag_2);
        tagText3 = (TextView) findViewById(R.id.tv_tag_3);
        tagText4 = (TextView) findViewById(R.id.tv_tag_4);

        pageIndicator = (PageIndicator) findViewById(R.id.cpageindicator);
        pageIndicator.setDotDrawable(getResources().getDrawable(R.drawable.faxian2_ads_point_selector));
    }

    private void setListeners() {
        centerButton.setOnClickListener(this);
        bottomCenterButton.setOnClickListener(this);
        pager.setOnTouchListener(new CutePetTouchListener(this));
    }

    /**
     * 通过网络的返回值来设置数据
     */
    final void fillData() {
        if (petBean != null) {
            // The banner field is a JSON array string; adsList must be replaced before
            // initPagerViews reads it.
            adsList = com.alibaba.fastjson.JSON.parseArray(petBean.getBanner(), CutePetAdsBean.class);
            initPagerViews();
            petNameText.setText(petBean.getTitle());
            petDescText.setText(petBean.getTitle_desc());
            gameTipsText.setText(petBean.getDesc_name());
            gameDescText.setText(petBean.getDesc_content());

            String tab = petBean.getTab();
            // A comma-separated string fills the labels in order and entries past the fourth are
            // ignored, e.g. "a,b,c,d,e" shows a to d and drops e; labels with no entry keep their
            // layout visibility.
            if (tab.contains(",")) {
                String[] splits = tab.split(",");
                for (int i = 0; i < splits.length; i++) {
                    if (i == 0) {
                        tagText1.setVisibility(View.VISIBLE);
                        tagText1.setText(splits[i]);
                    }
                    if (i == 1) {
                        tagText2.setVisibility(View.VISIBLE);
                        tagText2.setText(splits[i]);
                    }
                    if (i == 2) {
                        tagText3.setVisibility(View.VISIBLE);
                        tagText3.setText(splits[i]);
                    }
                    if (i == 3) {
                        tagText4.setVisibility(View.VISIBLE);
                        tagText4.setText(splits[i]);
                    }
                }
            } else {
                // Without a comma the whole string, even an empty one, goes into the first label.
                tagText1.setVisibility(View.VISIBLE);
                tagText1.setText(tab);//只有一个tab时
            }


            // pic_list is a JSON array whose elements become URL strings via toString; each adds
            // one image view to galleryLayout.
            JSONArray jsonArray = com.alibaba.fastjson.JSON.parseArray(petBean.getPic_list());
            for (int i = 0; i < jsonArray.size(); i++) {
                String urlpath = jsonArray.get(i).toString();
                NetworkedCacheableImageView cacheableImageView = new NetworkedCacheableImageView(this);
                cacheableImageView.loadImage(urlpath, false, 1f, "");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every image gets a 20px left margin and only the last also gets a 20px right
                // margin, e.g. three images give gaps of 20, 20, 20 and 20 after the end.
                if (i == jsonArray.size() - 1) {
                    layoutParams.setMargins(20, 0, 20, 0);
                } else {
                    layoutParams.setMargins(20, 0, 0, 0);
                }

                cacheableImageView.setLayoutParams(layoutParams);
                galleryLayout.addView(cacheableImageView);
                // The listener receives this image's own URL together with the activity.
                cacheableImageView.setOnClickListener(new CutePetImageClickListener(this,urlpath));
            }
        }
    }



    /**
     * Positions 0 and 2 stop auto-scrolling, positions 1 and 3 reschedule it; any other position
     * leaves the pending task as it is.
     */
    private void handleScrollPosition(int position) {
        switch (position) {
            case 0:
                stopAutoScroll();
                break;
            case 1:
                startAutoScroll();
                break;
            case 2:
                stopAutoScroll();

                break;
            case 3:
                startAutoScroll();
                break;
        }
    }

    public void startAutoScroll() {
        // Removing first keeps at most one pending task, so repeated calls push the next run to
        // 3000 ms after the latest call instead of stacking runs.
        scrollHandler.removeCallbacks(autoScrollTask);
        scrollHandler.postDelayed(autoScrollTask, autoScrollDelay);
        currentPosition = 0;
    }

    public void stopAutoScroll() {
        scrollHandler.removeCallbacks(autoScrollTask);
    }

    private void requestCutePetData() {
        // The reply arrives through onResult, since this activity is passed as the callback.
        CutePetRequest.uploadAsync(this, App.myVcard.getJid());
    }

    @Override
    public void onResult(String result) {
        // Null or empty replies are dropped: petBean stays unchanged and no message is sent.
        if (!TextUtils.isEmpty(result)) {
            petBean = com.alibaba.fastjson.JSON.parseObject(result, CutePetBean.class);
            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Adapter over the prebuilt page views; each page shown loads the banner image of the ad at
     * the same index and carries that ad as its tag.
     */
    class PetAdsPagerAdapter extends PagerAdapter {
        private List<View> views;

        public PetAdsPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches page and key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reads the activity's pageViews and adsList rather than the views field; both are
            // indexed by the same position.
            View view = pageViews.get(position);
            NetworkedCacheableImageView networkedCacheableImageView = (NetworkedCacheableImageView) view.findViewById(R.id.image);
            CutePetAdsBean cutePetAdsBean = adsList.get(position);
            // The ad's file id is passed through App.getBareFileId before loading.
            networkedCacheableImageView.loadImage(App.getBareFileId(cutePetAdsBean.getFileid()), false, 1f, "TitleBarActivity");
            view.setTag(cutePetAdsBean);
            container.addView(view, 0);
            return view;
        }
    }

    private void initPagerViews() {
        // Null or empty banner data leaves the pager and indicator unchanged and starts no
        // auto-scroll.
        if (adsList == null || adsList.isEmpty()) {
            return;
        }
        pageViews.clear();
        // One page per ad, in the same order, keeps adapter positions aligned with adsList.
        for (int i = 0; i < adsList.size(); i++) {
            View pageView = inflater.inflate(R.layout.viewpager_item, null);
            pageViews.add(pageView);
        }

        // The adapter is created once and holds pageViews, which was cleared and refilled above,
        // so a later call reuses it with the new pages.
        if (pagerAdapter == null) {
            pagerAdapter = new PetAdsPagerAdapter(pageViews);
        }
        pager.setAdapter(pagerAdapter);

        // One dot per page, e.g. three ads give three dots.
        pageIndicator.setDotCount(pageViews.size());

        // setOnPageChangeListener keeps a single listener, so the MyOnPageChangeListener installed
        // by setPageChangeListener below is the one left in place.
        pager.setOnPageChangeListener(pageChangeListener);
        if (pageViews != null && pageViews.size() > 0) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        setPageChangeListener();
    }

    private void setPageChangeListener() {
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Keeps the dot indicator in step with the pager and records in App.isFirstVPager whether the
     * first banner page is showing.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            pager.setCurrentItem(position);
            pageIndicator.setActiveDot(position);
            if (position == 0) {
                App.isFirstVPager = true;
            } else {
                App.isFirstVPager = false;
            }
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
        // Both buttons open the game; other ids are left to the base class handling above.
        switch (v.getId()) {
            case R.id.btn_center:
                openGame();
                break;
            case R.id.btn_bottom_center:
                openGame();
                break;
        }
    }

    private void openGame() {
        // An installed game is launched at its main activity with the openid from the loaded bean;
        // otherwise its market details page is opened.
        if (ApkUtils.isInstalled(this, "com.qiyun.game.app")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName("com.qiyun.game.app", "com.qiyun.game.app.MainActivity");
            intent.setComponent(cn);
            intent.putExtra("openid",petBean.getOpenid());
            startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.qiyun.game.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
