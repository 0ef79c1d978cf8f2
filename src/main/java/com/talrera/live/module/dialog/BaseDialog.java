/*
 * Base dialog that keeps its Context and offers several ways to attach a content view and show it.
 * setDialog pins the window to a gravity (bottom by default), shows it, then widens it to the
 * display width with an enter animation. setNormolDialog does the same without a gravity or
 * animation. showDialog with an inset centres the window and narrows it by a dp margin. Each
 * sizing method calls show() before the final setAttributes, so the width is applied to a window
 * that is already showing.
 */
package com.talrera.live.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talrera.live.R;
import com.talrera.live.utils.dimen.DensityUtils;

public class BaseDialog extends Dialog {

    public Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Optional link to another BaseDialog. It is only written by setBaseDialog and read by
     * getBaseDialog.
     */
    private BaseDialog parentDialog;

    /**
     * This constructor stores mContext, as the themed constructor does.
     */
    public BaseDialog(Context context) {
        super(context, R.style.Normal_dialog);
        this.mContext = context;
    }

    public void setDialog(View contentView) {
        setDialog(contentView, Gravity.BOTTOM);
    }

    /**
     * Both overloads show the dialog as a side effect, so calling one is enough to display it.
     */
    public void setDialog(View contentView, int gravity) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();

        // The gravity is ORed with CENTER. With the default BOTTOM this keeps the bottom edge and
        // adds horizontal centring.
        wl.gravity = gravity | Gravity.CENTER;

        this.onWindowAttributesChanged(wl);

        setContentView(contentView);

        // show() runs before the width is set. The later setAttributes then applies gravity, width
        // and animation together to the showing window.
        show();
        /* 设置Dialog的长宽 */
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The width is the full display width in pixels, so the dialog spans edge to edge.
        wl.width = display.getWidth();
        getWindow().setWindowAnimations(R.style.WindowEnterDialogStyle);
        getWindow().setAttributes(wl);
    }

    /**
     * Like setDialog, but it leaves the gravity as the theme gives it and sets no window
     * animation. It still shows before widening to the display width.
     */
    public void setNormolDialog(View contentView) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();

        this.onWindowAttributesChanged(wl);

        setContentView(contentView);

        show();
        /* 设置Dialog的长宽 */
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        wl.width = display.getWidth();

        getWindow().setAttributes(wl);
    }

    /**
     * Only sets the content and shows the dialog. Size and position stay as the theme defines
     * them.
     */
    public void showDialog(View contentView) {

        setContentView(contentView);
        show();
    }

    /**
     * This uses mContext, which both constructors set.
     */
    public void showDialog(View contentView,int insetDp) {

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Centring is set before showing. The width reduction follows once the dialog is visible.
        wl.gravity = Gravity.CENTER;
        this.onWindowAttributesChanged(wl);
        showDialog(contentView);
        /* 设置Dialog的长宽 */
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // insetDp goes through dip2px; for example, on a 1080px screen, 20 at 3x density gives
        // 1080 - 60 = 1020px.
        wl.width = display.getWidth() - DensityUtils.dip2px(mContext,insetDp);
        getWindow().setAttributes(wl);
    }
    /**
     * Action codes handed to callbacks. CloseClickListener reports ONCLICK_RIGHT.
     */
    public static final int ONCLICK_LEFT = 0;
    public static final int ONCLICK_RIGHT = 1;

    public void setBaseDialog(BaseDialog dialog) {
        this.parentDialog = dialog;
    }

    public BaseDialog getBaseDialog() {
        return this.parentDialog;
    }
}
