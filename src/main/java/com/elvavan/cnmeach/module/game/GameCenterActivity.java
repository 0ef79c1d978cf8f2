/*
 * Game center screen with an auto-turning banner and a game list. initContent sets up the title
 * bar and views, then issues the same GET twice, first reading only the cache and then with the
 * default cache mode, each answered through its own GameCenterHttpCallback. setupBannerAndList
 * binds bannerList to the banner and gameList to a new list adapter. The lists, dataLoaded and
 * messageHandler are package-visible next to the handler and callback classes that are constructed
 * with this activity.
 */
package com.elvavan.cnmeach.module.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.joanzapata.android.QuickAdapter;
import com.talrera.lib.http.TalreraCacheMode;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.GameCenterBannerBean;
import net.dalrira.GameCenterListBean;
import net.dalrira.VersionConfig;
import net.dalrira.WebPageConfig;

public class GameCenterActivity extends TitleBarActivity {
    private ConvenientBanner bannerView;
    private ListView gameListView;
    private QuickAdapter gameAdapter;

    boolean dataLoaded = false;
    List<GameCenterListBean> gameList = new ArrayList<>();
    List<GameCenterBannerBean> bannerList = new ArrayList<>();
    Handler messageHandler = new GameCenterMessageHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent does not read its argument and adds its own layout, so null is passed.
        initContent(null);

        enableSlidFinish(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initContent(View contentView) {
        App.registerActivity(this, getClass().getSimpleName());
        setSlidConfig(SligConfig.NON);
        addContentLayout(R.layout.activity_game_center);
        setCenterTextViewMessage(R.string.txt_game_center);
        leftUseImageButton(false);
        hideRightButton(true);
        setLeftButtonClickListener(this);
        initViews();
        initListeners();

        // Mode 0 asks for the cached copy only and mode 1 for the default cache mode; both report
        // through separate callbacks, so results may arrive twice.
        requestGameList(0);
        requestGameList(1);
    }

    private void initViews() {
        bannerView = (ConvenientBanner) findViewById(R.id.convenientBanner);
        gameListView = (ListView) findViewById(R.id.lv_game);
    }

    private void initListeners() {
    }

    final void setupBannerAndList() {
        // The dot drawables are given as normal then selected, the banner turns every 3000 ms, and
        // taps go to GameCenterBannerClickListener.
        bannerView.setPages(new GameCenterBannerHolderFactory(this), bannerList).setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.vip_dian_moren, R.drawable.vip_dian_xuanzhong}).startTurning(3000L).setOnItemClickListener(new GameCenterBannerClickListener(this));

        // A new adapter is built on each call, wrapping gameList as it stands.
        gameAdapter = new GameCenterListAdapter(this,this,R.layout.item_gamecenter_list,gameList);
        gameListView.setAdapter(gameAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens JIFEN_CHOUJIANG_URL in WebViewActivity with its title, packed in a
            // WebPageConfig under the extra key "config".
            case R.id.jifen_layout:
                WebPageConfig config = new WebPageConfig();
                config.setTitle(getString(R.string.string_jifen_choujiang));
                config.setUrl(VersionConfig.JIFEN_CHOUJIANG_URL);
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("config", config);
                this.startMyActivity(intent);
                break;
        }
    }

    private void requestGameList(int mode) {
        TalreraRequestParams params = new TalreraRequestParams(VersionConfig.GAMECENTER_REQUEST_URL);
        // Any mode other than 0 uses the default cache mode.
        if (mode == 0) {
            params.setCacheMode(TalreraCacheMode.ONLY_READ_CACHE);
        } else {
            params.setCacheMode(TalreraCacheMode.DEFAULT);
        }

        params.addHeader("username", App.myAccount.getUsername());
        // Drops the V from the label, e.g. "V5.5.7" becomes "5.5.7" for the version header.
        String version = "V5.5.7".replace("V", "");
        params.addHeader("version", version);
        params.addHeader("downfrom", App.downLoadUrl);
        params.addHeader("os", "android");

        // The response is parsed as a fastjson JSONObject and handed to a fresh callback for each
        // request.
        TalreraHttp.createHttp().get(params,
                JSONObject.class,
                new GameCenterHttpCallback(this));
    }
}
