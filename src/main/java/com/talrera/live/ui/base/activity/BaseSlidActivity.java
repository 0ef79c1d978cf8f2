/*
 * Base activity that places a slide-to-finish container, a tip panel, a loading panel and an
 * optional title bar inside BaseActivity's content frame. onCreate runs in this order:
 * onPreCreate, BaseActivity setup, view building, xUtils injection, then the onViewsReady and
 * onDataReady hooks, so views are already in place when the hooks run. Subclasses supply the
 * content layout id and may supply a title layout id. The tip, content and toast helpers post
 * Runnable tasks to the UI thread.
 */
package com.talrera.live.ui.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.talrera.live.R;
import com.talrera.live.ui.view.SlidFinishLayout;

public abstract class BaseSlidActivity extends BaseActivity {

    /**
     * content-slid-layout
     */
    protected SlidFinishLayout contentSlidLayout;

    /**
     * tip-layout
     */
    protected SlidFinishLayout tipLayout;

    /**
     * loading-layout，整体加载使用
     */
    protected RelativeLayout loadingLayout;

    /**
     * tip text
     */
    protected TextView tipText;

    /**
     * tip icon
     */
    protected ImageView tipIcon;

    protected ProgressBar progressBar;

    protected ViewGroup rootView;

    protected FrameLayout rootFrame;

    protected RelativeLayout titleLayout;

    protected View contentView;

    /**
     * Layout id inflated into the slide container as this screen's content view.
     */
    protected abstract int getContentLayoutId();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before BaseActivity.onCreate, so layoutInflater and the base frames are still null
        // at this point.
        onPreCreate();
        super.onCreate(savedInstanceState);
        // Needs contentLayout and layoutInflater from BaseActivity, so it must come after
        // super.onCreate.
        initSlidViews();
        ViewUtils.inject(this);//会把所有的findViewById 再找一份
        onViewsReady();//实现子类的一些操作
        onDataReady();
    }

    protected void onDataReady() {

    }


    protected void initSlidViews() {
        // Inflated without a parent and then added to fl_content, but only when that frame was
        // found.
        View slidLayout = layoutInflater.inflate(R.layout.livesdk_activity_base_slid, null, false);
        if (contentLayout != null) {
            contentLayout.addView(slidLayout);
        }
        rootFrame = (FrameLayout) findViewById(R.id.fl_root);
        contentSlidLayout = (SlidFinishLayout) findViewById(R.id.content_layout);
        if (contentSlidLayout != null) {
            contentSlidLayout.setActivity(this);
        }
        this.rootView = (ViewGroup) findViewById(R.id.rootView);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        tipText = (TextView) findViewById(R.id.tv_tip);
        tipLayout = (SlidFinishLayout) findViewById(R.id.tip_layout);
        if (tipLayout != null) {
            tipLayout.setActivity(this);
        }
        tipIcon = (ImageView) findViewById(R.id.iv_tip);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        // A title id of -1 means no title, so the title frame is hidden; any other id is inflated
        // to fill the frame.
        if (getTitleLayoutId() != -1 && layoutInflater != null) {
            titleLayout.setVisibility(View.VISIBLE);
            View v = layoutInflater.inflate(getTitleLayoutId(), null);
            titleLayout.addView(v, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        // The content view is added to the slide container at full width and height.
        contentView = layoutInflater.inflate(getContentLayoutId(), null);
        contentSlidLayout.addView(contentView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void showTip(String message) {
        showTip(message, null);
    }

    /**
     * Hides the loading panel before the tip appears. A null drawable keeps the current tip image.
     */
    public void showTip(String message, Drawable drawable) {
        showContent();
        runOnUiThread(new TipTask(this, message, drawable));
    }

    /**
     * Unlike the string form, this path calls showContent only from inside the task, and it does
     * nothing for a resource id of 0.
     */
    public void showTip(int resid) {
        runOnUiThread(new TipResTask(this, resid));
    }

    public void hideTip() {
        runOnUiThread(new HideTipTask(this));
    }

    protected void showContent() {
        runOnUiThread(new ShowContentTask(this));
    }

    protected void setSlidEnabled(boolean enable) {
        contentSlidLayout.setEnableSlidFinish(enable);
    }

    public FrameLayout getFrameLayout() {
        return rootFrame;
    }

    /**
     * 在super.onCreate之前调用
     **/
    protected void onPreCreate() {

    }

    /**
     * 需要title时需重写此方法
     */
    protected int getTitleLayoutId() {
        return -1;
    }


    @Override
    public void showToast(String message) {
        runOnUiThread(new SlidToastTask(this, message));
    }

    @Override
    public void showToast(int resid) {
        runOnUiThread(new SlidToastResTask(this, resid));
    }

    protected void onViewsReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches every child of the root frame once the activity has been destroyed.
        if (rootFrame != null) {
            rootFrame.removeAllViews();
        }
    }
}
