/*
 * A ListView with a pull-down refresh header and an optional load-more footer. The header is
 * inflated and measured once, then hidden above the list by a negative top padding equal to its
 * height. On each move, onTouchEvent steps headState through DONE, PULL_To_REFRESH and
 * RELEASE_To_REFRESH and reveals the header at one third of the finger's travel. Releasing in
 * RELEASE_To_REFRESH switches to REFRESHING and calls the refresh listener. Only init() brings the
 * header back to DONE and stamps the update time. The footer is added only when load-more is
 * enabled or a load listener is set, and notifyLoadMore shows its progress before calling
 * onLoadMore.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrera.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 可下拉刷新的ListView
 *
 */
public class PullToRefreshListview extends LoadmoreListview implements AbsListView.OnScrollListener {

    /**
     * States shared by headState and footerState. REFRESHING and LOADING both make onTouchEvent
     * ignore moves and releases for the header, so a refresh in progress cannot be restarted by
     * dragging.
     */
    private final static int RELEASE_To_REFRESH = 0;
    private final static int PULL_To_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
    private final static int LOADING = 4;


    private LayoutInflater inflater;

    private LinearLayout headerView;

    private TextView tipsText;
    private TextView lastUpdatedText;
    private ImageView arrowImage;
    private ProgressBar headProgress;

    private View footerView;
    private TextView footerText;
    private ProgressBar footerProgress;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    /**
     * Measured once in initHeaderView. It is both the hidden top padding and the pull distance,
     * after division by 3, needed to reach RELEASE_To_REFRESH.
     */
    private int headerWidth;
    private int headerHeight;

    /**
     * Y where the current drag began. It is valid only while touchRecorded is true, and
     * touchRecorded is cleared on every ACTION_UP so the next gesture records a fresh start.
     */
    private int startY;
    private boolean touchRecorded;

    int headState;
    int footerState;

    /**
     * Set when the header enters RELEASE_To_REFRESH, so that falling back to PULL_To_REFRESH plays
     * the flip-down animation once. It is cleared when that animation starts and on ACTION_UP.
     */
    private boolean bounceBack;

    private int scrollState;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadListener;
    boolean canLoadMore = true;
    boolean canRefresh = true;
    private boolean autoLoadMore = true;
    private boolean moveToFirstItemAfterRefresh = false;

    public PullToRefreshListview(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The footer is created only once, when load-more is turned on and the list has no footer yet.
     * Turning it off keeps an existing footer in place but lets pull-to-refresh run regardless of
     * footerState.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (this.canLoadMore && getFooterViewsCount() == 0) {
            initFooterView();
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * 设置是否自动加载
     *
     * @param autoLoadMore 是否自动加载数据
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * 刷新后是否定位到首项，默认不显示
     *
     * @param moveToFirstItemAfterRefresh true显示首项
     */
    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
    }

    private void initView(Context context) {
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        inflater = LayoutInflater.from(context);
        initHeaderView();
        // A duration of 0 makes initAnimation fall back to its 250 ms default.
        initAnimation(0);
    }

    private void initHeaderView() {
        // Inflated without a parent, so the header has no layout params and measureView falls back
        // to MATCH_PARENT width and WRAP_CONTENT height.
        headerView = (LinearLayout) inflater.inflate(R.layout.livesdk_head, null);

        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        headProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        // Measured by hand because the header has not been laid out yet, and getHeight would still
        // be 0 when the hiding padding is computed.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();

        // A top padding of minus the height pushes the whole header above the list's top edge. For
        // example, a height of 60 gives a padding of -60.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();

        Log.v("size", "width:" + headerWidth + " height:"
                + headerHeight);
        // Passing false for isSelectable keeps the header from being selected or clicked as a list
        // item.
        addHeaderView(headerView, null, false);
        headState = DONE;
    }

    /**
     * Runs at most once per list, guarded by getFooterViewsCount() == 0 in both callers. It sets
     * footerText and footerProgress, which notifyLoadMore needs.
     */
    private void initFooterView() {
        footerView = inflater.inflate(R.layout.livesdk_listfooter_more, null);
        footerView.setVisibility(View.VISIBLE);

        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        footerText = (TextView) footerView.findViewById(R.id.load_more);

        footerView.setOnClickListener(new PullToRefreshClickListener(this));

        addFooterView(footerView);

        // footerState starts as DONE or REFRESHING, never PULL_To_REFRESH. So with either setting,
        // onTouchEvent still processes pulls on the header.
        if (autoLoadMore) {
            footerState = DONE;
        } else {
            footerState = REFRESHING;
        }
    }

    private void initAnimation(int animationDuration) {
        if (animationDuration <= 0) {
            animationDuration = 250;
        }
        LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Rotates the arrow half a turn about its own centre. setFillAfter keeps it turned once
        // the animation ends, and flipDownAnimation turns it back from -180 to 0.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(linearInterpolator);
        flipUpAnimation.setDuration(animationDuration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(linearInterpolator);
        flipDownAnimation.setDuration(animationDuration);
        flipDownAnimation.setFillAfter(true);
    }

    // 测量视图的宽高
    private void measureView(View child) {
        // Measures a view that is not yet attached, using its layout params or a MATCH_PARENT /
        // WRAP_CONTENT default.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The parent spec is 0 with mode 0, which is UNSPECIFIED. A fixed layout width is
        // therefore measured exactly, and MATCH_PARENT or WRAP_CONTENT leaves the width
        // unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a fixed positive height is forced exactly. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // fall to UNSPECIFIED, so the header reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With refresh disabled, none of the header logic runs and the list scrolls normally.
        if (!canRefresh) return super.onTouchEvent(event);
        // Header handling pauses only while load-more is enabled and footerState equals
        // PULL_To_REFRESH.
        if (!canLoadMore || footerState != PULL_To_REFRESH) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start is recorded only when the list is idle and no start exists yet. A
                    // fling in progress therefore does not count as the start of a pull.
                    if (scrollState == SCROLL_STATE_IDLE && !touchRecorded) {
                        touchRecorded = true;
                        startY = (int) event.getY();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (headState != REFRESHING && headState != LOADING) {
                        if (headState == DONE) {
                            // 啥都不干
                        }
                        // Released before the threshold, so the header collapses back to hidden.
                        if (headState == PULL_To_REFRESH) {
                            headState = DONE;
                            updateHeaderByState();
                        }
                        // Released past the threshold, so the header stays fully shown in
                        // REFRESHING until the caller invokes init().
                        if (headState == RELEASE_To_REFRESH) {
                            headState = REFRESHING;
                            updateHeaderByState();
                            // 刷新数据
                            notifyRefresh();
                        }
                    }
                    touchRecorded = false;
                    bounceBack = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getY();
                    // If ACTION_DOWN was not recorded, the first move seen while idle becomes the
                    // start point.
                    if (!touchRecorded && scrollState == SCROLL_STATE_IDLE) {
                        touchRecorded = true;
                        startY = moveY;
                    }
                    if (headState != REFRESHING && touchRecorded
                            && headState != LOADING) {
                        // 松开刷新
                        if (headState == RELEASE_To_REFRESH) {
                            // Keeps the list pinned to its first row while the header is being
                            // pulled.
                            setSelection(0);
                            // Finger travel is divided by 3, in integer math, to give the pull
                            // resistance. With headerHeight 60, a drag of 150 px gives 50, below
                            // 60, so the state drops back to PULL_To_REFRESH; a drag of 0 or less
                            // collapses to DONE.
                            if (((moveY - startY) / 3) < headerHeight && (moveY - startY) > 0) {
                                headState = PULL_To_REFRESH;
                                updateHeaderByState();
                            }
                            // 结束
                            else if (moveY - startY <= 0) {
                                headState = DONE;
                                updateHeaderByState();
                            }
                        }
                        // 下拉刷新
                        if (headState == PULL_To_REFRESH) {
                            setSelection(0);
                            // 下拉到可以进入RELEASE_TO_REFRESH的状态
                            if ((moveY - startY) / 3 >= headerHeight) {
                                headState = RELEASE_To_REFRESH;
                                bounceBack = true;
                                updateHeaderByState();
                            }
                            // 结束
                            else if (moveY - startY <= 0) {
                                headState = DONE;
                                updateHeaderByState();
                            }
                        }
                        // 开始下拉
                        if (headState == DONE) {
                            // A pull begins only when the header row (position 0) is the first
                            // visible row and the finger moves down. Because the checks run in
                            // sequence, the same event then sets the padding below.
                            if (getFirstVisiblePosition() == 0 && moveY - startY > 0) {
                                headState = PULL_To_REFRESH;
                                updateHeaderByState();
                            }

                        }
                        if (headState == PULL_To_REFRESH) {
                            // The header slides into view in step with the drag. With height 60
                            // and a drag of 90 px, the padding is -60 + 30 = -30, so half the
                            // header shows.
                            headerView.setPadding(0, -1 * headerHeight
                                    + (moveY - startY) / 3, 0, 0);
                        }
                        if (headState == RELEASE_To_REFRESH) {
                            // Past the threshold the padding turns positive and pushes the header
                            // further down. A drag of 240 px gives 80 - 60 = 20.
                            headerView.setPadding(0, (moveY - startY) / 3 - headerHeight, 0, 0);
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies the views for the current headState. It must follow every change of headState,
     * because nothing else updates the header.
     */
    private void updateHeaderByState() {
        switch (headState) {
            case RELEASE_To_REFRESH:
                // 显示箭头
                arrowImage.setVisibility(View.VISIBLE);
                // 隐藏进度条
                headProgress.setVisibility(View.GONE);
                // 显示提示文字
                tipsText.setVisibility(View.VISIBLE);
                // 显示时间
                lastUpdatedText.setVisibility(View.VISIBLE);

                // Clearing first makes the flip restart from 0 degrees, even if an earlier
                // animation left the arrow turned.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnimation);
                // 释放刷新
                tipsText.setText(R.string.p2refresh_release_refresh);
                break;

            case PULL_To_REFRESH:
                // 隐藏进度条
                headProgress.setVisibility(View.GONE);
                // 显示提示文字
                tipsText.setVisibility(View.VISIBLE);
                //显示时间
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                //显示箭头
                arrowImage.setVisibility(View.VISIBLE);
                // Only a return from RELEASE_To_REFRESH flips the arrow back. Entering from DONE
                // shows the arrow as it is, without animation.
                if (bounceBack) {
                    bounceBack = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                    // 下拉刷新
                    tipsText.setText(R.string.p2refresh_pull_to_refresh);
                } else {
                    // 下拉刷新
                    tipsText.setText(R.string.p2refresh_pull_to_refresh);
                }
                break;

            case REFRESHING:
                // Zero padding shows the header at its full measured height while the refresh
                // runs.
                headerView.setPadding(0, 0, 0, 0);
                // 显示进度
                headProgress.setVisibility(View.VISIBLE);
                // 隐藏箭头
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                // 刷新中
                tipsText.setText(R.string.p2refresh_doing_head_refresh);
                //显示时间
                lastUpdatedText.setVisibility(View.VISIBLE);

                break;
            // Re-hides the header with the same negative padding used at creation and resets the
            // arrow image.
            case DONE:
                //隐藏
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                // 隐藏进度条
                headProgress.setVisibility(View.GONE);
                // 清除箭头动画
                arrowImage.clearAnimation();
                //设置箭头图片
                arrowImage.setImageResource(R.drawable.livesdk_arrow);
                // 下拉刷新
                tipsText.setText(R.string.p2refresh_pull_to_refresh);
                //显示时间
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * A null listener is ignored and the previous one is kept. Any non-null listener re-enables
     * refresh, even after setCanRefresh(false).
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            this.refreshListener = refreshListener;
            canRefresh = true;
        }
    }

    /**
     * A non-null listener forces load-more on and creates the footer if the list has none yet.
     * Null is ignored.
     */
    public void setOnLoadListener(OnLoadMoreListener loadListener) {
        if (loadListener != null) {
            this.loadListener = loadListener;
            canLoadMore = true;
            if (canLoadMore && getFooterViewsCount() == 0) {
                initFooterView();
            }
        }
    }

    public interface OnLoadMoreListener {
        abstract void onLoadMore();
    }

    public interface OnRefreshListener {
        abstract void onRefresh();
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh. It returns the header to DONE (hidden), stamps the current time as the last
     * update, and scrolls to the top when moveToFirstItemAfterRefresh is set.
     */
    public void init() {
        if (moveToFirstItemAfterRefresh) setSelection(0);
        headState = DONE;
        lastUpdatedText.setText(getResources().getString(
                R.string.p2refresh_refresh_lasttime)
                + new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date()));
        updateHeaderByState();
    }

    /**
     * Runs only when a load listener exists. Setting one through setOnLoadListener also creates
     * the footer when none is present, so the footer views can be updated before onLoadMore is
     * called.
     */
    final void notifyLoadMore() {
        if (loadListener != null) {
            footerText.setText(R.string.p2refresh_doing_end_refresh);
            footerText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);
            loadListener.onLoadMore();
        }
    }

    /**
     * Stamps the last-update text each time a BaseAdapter is set, then delegates to the parent
     * list.
     */
    public void setAdapter(BaseAdapter adapter) {
        lastUpdatedText.setText(getResources().getString(
                R.string.p2refresh_refresh_lasttime)
                + new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date()));
        super.setAdapter(adapter);
    }

}
