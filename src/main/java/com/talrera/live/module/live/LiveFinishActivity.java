/*
 * Screen shown after a live ends, built from intent extras: it always shows the viewer count,
 * shows the earned points only to the anchor, and shows a follow button only to viewers. onCreate
 * reads the extras, finds the views, binds the listeners and then refreshes, in that order,
 * because refreshViews needs both the extras and the views. For the anchor it also posts a vcard
 * refresh through LiveUserManager. A tap either follows or unfollows the anchor through
 * FollowManager, or asks LiveUserManager to go back.
 */
package com.talrera.live.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.friends.FollowManager;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.ui.base.activity.BaseActivity;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.TextUiUtils;
import com.talrera.live.utils.log.DebugLog;

/**
 * 直播结束后显示的界面
 */

public class LiveFinishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; the caller must put booleans for the follow and anchor flags, an int for
     * points, and Strings for the viewer count and the anchor id.
     */
    public final static String LIVE_GET_POINTS = "live_get_points";
    public final static String LIVE_WATCH_NUMS = "live_watch_nums";
    public final static String LIVE_ANCHOR_FOLLOW = "live_anchor_follow";
    public final static String LIVE_IS_ANCHOR = "live_is_anchor";
    public final static String LIVE_ANCHOR_ID = "live_anchor_id";
    private TextView watchNumView, pointsView;
    private TextView attentButton;
    private TextView backHomeButton;
    private int points = 0;
    private String watchNums;
    private String watchNumText;
    private boolean anchorFollowed;
    private boolean isAnchor;
    private String anchorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livesdk_activity_live_finish);
        readIntentExtras();
        findViews();
        // Listeners are bound before refreshViews because setOnClickListener makes a view
        // clickable again, so updateAttentButton must run afterwards for its setClickable(false)
        // to hold.
        bindListeners();
        refreshViews();
    }

    /**
     * 读取Action传参数
     */
    private void readIntentExtras() {
        // Each extra is read only when present, so a missing one leaves the field default: points
        // 0, watchNums and anchorId null, and both flags false.
        Intent intent = getIntent();
        if (intent.hasExtra(LIVE_ANCHOR_FOLLOW)) {
            anchorFollowed = intent.getBooleanExtra(LIVE_ANCHOR_FOLLOW, false);
        }
        if (intent.hasExtra(LIVE_IS_ANCHOR)) {
            isAnchor = intent.getBooleanExtra(LIVE_IS_ANCHOR, false);
        }
        if (intent.hasExtra(LIVE_ANCHOR_ID)) {
            anchorId = intent.getStringExtra(LIVE_ANCHOR_ID);
        }
        if (intent.hasExtra(LIVE_GET_POINTS)) {
            points = intent.getIntExtra(LIVE_GET_POINTS, 0);
        }
        if (intent.hasExtra(LIVE_WATCH_NUMS)) {
            watchNums = intent.getStringExtra(LIVE_WATCH_NUMS);
        }

        DebugLog.error("points" + points);
        DebugLog.error(" watchNum" + watchNums);
    }

    private void findViews() {
        watchNumView = (TextView) findViewById(R.id.tv_live_num);
        pointsView = (TextView) findViewById(R.id.tv_live_points);
        attentButton = (TextView) findViewById(R.id.tv_live_attent);
        backHomeButton = (TextView) findViewById(R.id.tv_live_back_home);
    }

    private void bindListeners() {
        backHomeButton.setOnClickListener(this);
        attentButton.setOnClickListener(this);
    }

    private void refreshViews() {
        if (isAnchor) {
            attentButton.setVisibility(View.GONE);
            pointsView.setVisibility(View.VISIBLE);
            SingletonCache.getInstance(LiveUserManager.class).postEventRefreshVcard();
        } else {
            attentButton.setVisibility(View.VISIBLE);
            pointsView.setVisibility(View.GONE);
            updateAttentButton(anchorFollowed);
        }

        // An empty or missing watchNums gives the plain text "0"; otherwise a value such as "128"
        // is formatted into live_watch_nums. The resulting text and the value are then handed to
        // TextUiUtils.highlightText.
        if (!TextUtils.isEmpty(watchNums)) {
            watchNumText = String.format(activityContext.getResources().getString(R.string.live_watch_nums), watchNums);
        } else {
            watchNumText = "0";
        }
        watchNumView.setText(TextUiUtils.highlightText(
                activityContext.getResources().getColor(R.color.text_default_orange), watchNumText, String.valueOf(watchNums)));
        if (isAnchor) {
            // Points are formatted as an int, for example 35, into live_get_points, using the
            // light pink color, and only for the anchor.
            String pointsText = String.format(activityContext.getResources().getString(R.string.live_get_points), points);
            pointsView.setText(TextUiUtils.highlightText(
                    activityContext.getResources().getColor(R.color.text_pink_light), pointsText, String.valueOf(points)));
        }
    }

    /**
     * Switches the button between two looks that differ in text, background, text color and
     * clickability; in the followed state it is made unclickable, so touches no longer reach
     * onClick.
     */
    final void updateAttentButton(boolean isAttent) {
        if (isAttent) {
            attentButton.setText(activityContext.getResources().getString(R.string.vcard_attent_aleady));
            attentButton.setBackground(activityContext.getResources().getDrawable(R.drawable.livesdk_bg_btn_cycle_orange));
            attentButton.setTextColor(activityContext.getResources().getColor(R.color.text_black_nick));
            attentButton.setClickable(false);
        } else {
            attentButton.setText(activityContext.getResources().getString(R.string.attent_anchor));
            attentButton.setBackground(activityContext.getResources().getDrawable(R.drawable.livesdk_bg_btn_line_orange));
            attentButton.setTextColor(activityContext.getResources().getColor(R.color.text_default_orange));
            attentButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Chooses follow or unfollow from anchorFollowed, which this class sets only from the
        // intent extra.
        if (viewId == R.id.tv_live_attent) {
            if (!anchorFollowed) {
                followAnchor();
            } else {
                unfollowAnchor();
            }
        } else if (viewId == R.id.tv_live_back_home) {
            SingletonCache.getInstance(LiveUserManager.class).finishLiveAcitivityBack();
        }
    }

    private void followAnchor() {
        // Without an anchor id no request is sent and the button stays as it is.
        if (!TextUtils.isEmpty(anchorId)) {
            SingletonCache.getInstance(FollowManager.class).addFollow(anchorId, new FollowCallback(this));
        }
    }

    private void unfollowAnchor() {
        if (!TextUtils.isEmpty(anchorId)) {
            SingletonCache.getInstance(FollowManager.class).removeFollow(anchorId, new UnfollowCallback(this));
        }
    }
}
