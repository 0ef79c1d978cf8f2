/*
 * A pull-to-refresh header with a text label, an arrow and a progress bar. Callers move it between
 * the pull, release and refreshing states, and each state sets its label and arrow, plus the
 * progress bar in the pull and refreshing states. The arrow turns with two 150 ms rotations that
 * keep their final angle. The label setters only store text, so a new label shows at the next
 * state call that uses it.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;

/**
 * A header with three labels: pull, release and refreshing.
 */
public class PullToRefreshHeader extends FrameLayout {
  public void setRefreshingLabel(String label) {
    refreshingLabel = label;
  }

  public void setReleaseLabel(String label) {
    releaseLabel = label;
  }

  private final ImageView arrowImage;
  private String releaseLabel;
  private String pullLabel;
  private String refreshingLabel;
  /**
   * Rotates from -180 back to 0 degrees around the arrow's centre, undoing animRotateUp.
   */
  private final Animation animRotateDown;
  /**
   * Rotates from 0 to -180 degrees around the arrow's centre; fillAfter keeps the arrow turned
   * after the animation ends.
   */
  private final Animation animRotateUp;
  private final ProgressBar progressBar;
  private final TextView textView;

  public PullToRefreshHeader(Context context, int mode, String releaseText, String pullText, String refreshingText) {
    super(context);
    ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(
      R.layout.pull_to_refresh_header, this);
    textView = (TextView) root.findViewById(R.id.pull_to_refresh_text);
    arrowImage = (ImageView) root.findViewById(R.id.pull_to_refresh_image);
    progressBar = (ProgressBar) root.findViewById(R.id.pull_to_refresh_progress);
    LinearInterpolator interpolator = new LinearInterpolator();
    animRotateUp = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    animRotateUp.setInterpolator(interpolator);
    animRotateUp.setDuration(150L);
    animRotateUp.setFillAfter(true);
    animRotateDown = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    animRotateDown.setInterpolator(interpolator);
    animRotateDown.setDuration(150L);
    animRotateDown.setFillAfter(true);
    releaseLabel = releaseText;
    pullLabel = pullText;
    refreshingLabel = refreshingText;
    // Mode 2 uses the up arrow; every other mode uses the down arrow.
    switch (mode) {
      case 2:
        arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
        break;
      default:
        arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
        break;
    }
  }

  public void setTextColor(int color) {
    textView.setTextColor(color);
  }

  public void setPullLabel(String label) {
    pullLabel = label;
  }

  /**
   * This needs the progress bar's layout params to be RelativeLayout params, or the cast fails.
   * CENTER_IN_PARENT centres the bar in its parent.
   */
  public void showProgressOnly() {
    // Changes neither the arrow's nor the bar's visibility; it only clears the text and recentres
    // the bar.
    textView.setText("");
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    progressBar.setLayoutParams(layoutParams);
  }

  /**
   * Does not clear the arrow's animation, so a turn kept by fillAfter stays in place.
   */
  public void showPullState() {
    textView.setText(pullLabel);
    arrowImage.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  public void showRefreshingState() {
    textView.setText(refreshingLabel);
    // The animation is cleared first so that no rotation is left on the arrow while it is hidden.
    arrowImage.clearAnimation();
    // INVISIBLE, so the arrow keeps its space while the progress bar shows.
    arrowImage.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
  }

  public void showReleaseState() {
    textView.setText(releaseLabel);
    // Clearing first lets the turn start again from 0 degrees on each call.
    arrowImage.clearAnimation();
    arrowImage.startAnimation(animRotateUp);
  }

  /**
   * Neither this method nor showReleaseState changes visibility, so after showRefreshingState the
   * arrow stays hidden until showPullState makes it visible again.
   */
  public void animateArrowDown() {
    textView.setText(pullLabel);
    arrowImage.clearAnimation();
    arrowImage.startAnimation(animRotateDown);
  }
}
