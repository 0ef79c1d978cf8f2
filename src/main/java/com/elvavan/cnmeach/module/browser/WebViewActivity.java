package com.elvavan.cnmeach.module.browser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.InnerGotoManager;

import net.dalrira.WebPageConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app browser. Shows the page of the "config" extra (WebPageConfig: url, title, headers) with
 * the title bar's back button; "app://" links inside the page open the matching screen.
 * "fromAd" marks a page opened from the ad cover, which gets RESULT_OK when it closes;
 * "UrlGoToType" tells who opened it (1 celebrity page, 2 pay page).
 */
public class WebViewActivity extends TitleBarActivity {
    private final String tag = "WebViewActivity";
    private WebView webView;
    private WebPageConfig config;
    private boolean fromAd;
    int urlGoToType;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.webview_activity);
        config = (WebPageConfig) getIntent().getSerializableExtra("config");
        fromAd = getIntent().getBooleanExtra("fromAd", false);
        urlGoToType = getIntent().getIntExtra("UrlGoToType", 0);
        if (config == null) {
            config = new WebPageConfig();
        }
        setCenterTextViewMessage(TextUtils.isEmpty(config.getTitle()) ? "" : config.getTitle());
        hideRightButton(true);
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        initWebView();
        load();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title is shown only when the caller gave none.
                if (TextUtils.isEmpty(config.getTitle()) && !TextUtils.isEmpty(title)) {
                    setCenterTextViewMessage(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("app://")) {
                    InnerGotoManager.getInstance().gotoInner(WebViewActivity.this, handler, url, "app", false);
                    return true;
                }
                return false;
            }
        });
    }

    private void load() {
        String url = config.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> headers = config.getHeaders();
        webView.loadUrl(url, headers == null ? new HashMap<String, String>() : headers);
    }

    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void finish() {
        if (fromAd) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
