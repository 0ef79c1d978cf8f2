/*
 * Shows two kinds of toast. The static showToastOnTop puts a TextView in a BaseActivity's
 * container frame and animates it: it slides and fades in from above, then slides and fades out
 * once the requested duration is nearly over. ToastAnimationListener reports show and hide to the
 * static toastEventListener. The instance methods reuse one system Toast, made by the constructor
 * from the application context, and change its gravity and text on each call. The custom variants
 * build a new Toast each time, and getInstance creates the shared object on first use.
 */
package com.talrera.live.utils.android;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.ui.base.activity.BaseActivity;
import com.talrera.live.utils.dimen.DensityUtils;
import com.talrera.live.utils.log.DebugLog;

public class MyToastUtil {

    public static final int LENGTH_SHOTR = 2500;
    public static final int LENGTH_LONG = 3500;

    /**
     * Static so that ToastAnimationListener can read it; a later call to the setter replaces the
     * earlier listener.
     */
    static ToastEventListener toastEventListener;

    private static int toastBgId = R.drawable.livesdk_tipline;

    private static String textColor = "#ffffff";

    /**
     * Shared by the instance show methods and replaced each time the constructor runs.
     */
    private static Toast toast = null;
    private static MyToastUtil toastUtil = null;

    public static void setToastBgId(int toastBgId) {
        MyToastUtil.toastBgId = toastBgId;
    }

    public static void setTextColor(String textColor) {
        MyToastUtil.textColor = textColor;
    }

    /**
     * toast 显示隐藏监听
     */
    public static void setToastEventListener(ToastEventListener toastEventListener) {
        MyToastUtil.toastEventListener = toastEventListener;
    }

    /**
     * 在顶部显示的toast
     */
    public synchronized static void showToastOnTop(Activity activity, String msg, int
            duration) {
        if (activity==null){
            return;
        }
        DebugLog.error("==========顶部toast===========");
        TextView toastView = new TextView(activity);
        toastView.setText(msg);
        toastView.setBackgroundColor(activity.getResources().getColor(R.color.bg_toast));
        toastView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        toastView.setPadding(0, 10, 0, 10);
        toastView.setTextSize(16);
        toastView.setTextColor(activity.getResources().getColor(R.color.txt_toast));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 70));

        // Only a BaseActivity gets the view placed. removeAllViews first clears a toast that may
        // still be showing, so the new one replaces it.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            FrameLayout container = baseActivity.getViewGroup();
            container.removeAllViews();
            container.addView(toastView, layoutParams);
        }
        // measure(0, 0) uses unspecified specs, so the height is known before layout; both slides
        // travel exactly that measured height.
        toastView.measure(0, 0);
        TranslateAnimation slideIn = new TranslateAnimation(0.0f, 0, -toastView.getMeasuredHeight(), 0);
        slideIn.setDuration(500);

        AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
        fadeIn.setDuration(500);

        TranslateAnimation slideOut = new TranslateAnimation(0.0f, 0, 0, -toastView.getMeasuredHeight());
        slideOut.setDuration(500);
        // The exit animations start at duration minus 500 and last 500 ms, so the whole toast
        // lasts duration ms. For example, 2500 gives a 500 ms entry and an exit from 2000 to 2500.
        slideOut.setStartOffset(duration - 500);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
        fadeOut.setDuration(500);
        fadeOut.setStartOffset(duration - 500);

        // Passing true makes all four animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // 加入动画集合里
        set.addAnimation(slideIn);
        set.addAnimation(fadeIn);
        set.addAnimation(slideOut);
        set.addAnimation(fadeOut);
        // Without fill-after the view returns to its resting place at the end, and the listener
        // then hides it with GONE.
        set.setFillAfter(false);
        set.setAnimationListener(new ToastAnimationListener(toastView));

        toastView.startAnimation(set);
    }

    /**
     * The constructor stores itself in toastUtil, which is why the result of new is not kept here.
     */
    public static MyToastUtil getInstance() {

        if (toastUtil == null) {
            new MyToastUtil();
        }
        return toastUtil;
    }

    /**
     * Calling the constructor directly also replaces the shared toast and the shared instance.
     */
    public MyToastUtil() {

        toast = Toast.makeText(TalreraApplication.getInstance().getContext(), "", Toast
                .LENGTH_SHORT);
        toastUtil = this;

    }

    /**
     * Same name as the static method, but this one shows the shared system toast at the top of the
     * screen.
     */
    public void showToastOnTop(String msg) {
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setText(msg);
        toast.show();

    }

    public void showToastOnCenter(String msg) {
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setText(msg);
        toast.show();

    }

    public void showToastOnCenter(int id) {
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setText(id);
        toast.show();

    }

    public void showToastOnButtom(String msg) {
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setText(msg);
        toast.show();
    }

    /**
     * A separate Toast is used so that setView does not replace the shared toast's own view.
     */
    public void showCustomToastOnCenter(View v) {
        Toast toast = Toast.makeText(TalreraApplication.getInstance().getContext(), "", Toast
                .LENGTH_SHORT);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public void showCustomToastOnCenter(String str) {
        try {
            LayoutInflater inflater = TalreraApplication.getInstance()
                    .getGlobalLayoutInflater();
            // Failures while inflating or looking up the views are caught and printed, and in that
            // case no toast is shown.
            View layout = inflater.inflate(R.layout.livesdk_custom_center_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.text);
            View image = layout.findViewById(R.id.postive_icon);
            image.setVisibility(View.VISIBLE);
            text.setText(str);

            Toast toast = Toast.makeText(TalreraApplication.getInstance().getContext(), "", Toast
                    .LENGTH_SHORT);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showCenterToastOnCenter(int res) {
        showToastOnCenter(res);
    }

    public void showCenterToastOnCenter(String str) {
        try {
            showToastOnCenter(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
