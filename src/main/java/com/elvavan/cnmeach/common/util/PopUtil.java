/*
 * Builds and configures PopupWindows for a plaza filter menu, a tip bubble, full-screen gift and
 * crop overlays, a record filter and a wheel picker. Each factory creates the window, makes it
 * focusable and outside-touchable, and gives it a BitmapDrawable background so that outside
 * touches and the back key can close it. Most factories return the window for the caller to show;
 * showCustomPopWindow shows its own. Choices are reported back through the Handler passed in, by
 * way of per-button listener classes. The wheel picker keeps its items and current value in static
 * fields that its listeners work with.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.BrithdayArrayWheelAdapter;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.common.view.WheelView;

public class PopUtil {
    public static final int SHOWHALL = 10101;
    public static final int SHOWNEARBY = 10102;
    public static GridView to_chat_grid;
    public static HorizontalScrollView to_chat_layout;
    private static boolean isShowing = false;
    private static boolean isSelected = false;
    private static PagedView pagedView = null;
    private static PageIndicator pageIndicator = null;

    /**
     * Inflates the plaza filter layout and attaches one listener class to each of its five
     * options. Each listener receives the handler and the window, so it can report the choice and
     * close the popup. The handler is also told about dismissal through DismissHandlerListener.
     */
    public static PopupWindow getPlazaSelectPopupWindow(Handler hander,
                                                         Context activity) {
        View contentView = App.layoutinflater.inflate(
                        R.layout.plaza_select_popup, null);

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        // The PopupWindow reacts to outside touches and the back key only when a background is
        // set, so an empty BitmapDrawable is supplied.
        puWindow.setBackgroundDrawable(new BitmapDrawable());
        puWindow.setOnDismissListener(new DismissHandlerListener(hander));

        TextView selectAll = (TextView) contentView
                .findViewById(R.id.select_all);
        TextView selectSystem = (TextView) contentView.
                findViewById(R.id.select_system);
        TextView selectUser = (TextView) contentView
                .findViewById(R.id.select_user);
        TextView selectMy = (TextView) contentView
                .findViewById(R.id.select_my);
        View selectAudio = contentView.findViewById(R.id.select_audio_fl);

        // Prefixes " @ " to the localized "my" label.
        selectMy.setText(" @ "+activity.getString(R.string.string_plaza_select_my));

        selectAll
                .setOnClickListener(new PopupSendZeroClick(hander,
                        puWindow));
        selectSystem
                .setOnClickListener(new PopupSendOneClick(hander,
                        puWindow));
        selectUser.setOnClickListener(new PopupSendTwoClick(hander,
                puWindow));
        selectMy.setOnClickListener(new PopupSendThreeClick(hander,
                puWindow));
        selectAudio.setOnClickListener(new PopupSendFourClick(hander,
                puWindow));

        return puWindow;
    }

    /**
     * Applies the same window setup around a view the caller supplies. No click listeners are
     * attached here, so the caller wires the view's controls itself. Dismissal is passed to the
     * handler through PopupDismissNotifier.
     */
    public static PopupWindow getPlazaSelectPopupWindowWithView(Handler hander,
                                                        Context activity, View contentView) {

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        puWindow.setBackgroundDrawable(new BitmapDrawable());
        puWindow.setOnDismissListener(new PopupDismissNotifier(hander));
        return puWindow;
    }

    /**
     * Works like the plaza variant but takes no handler; its dismiss listener is built with no
     * arguments.
     */
    public static PopupWindow getConsumptionRecordsSelectPopupWindowWithView(Context activity, View contentView) {

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        puWindow.setBackgroundDrawable(new BitmapDrawable());
        puWindow.setOnDismissListener(new PopupDismissStubExtra());
        return puWindow;
    }

    /**
     * Creates a small tip bubble showing the given text. A tap anywhere on the content view closes
     * it.
     */
    public static PopupWindow getPlazaSuperTrips(Context activity, String
            text) {
        View contentView = App.layoutinflater.inflate(
                R.layout.plaza_super_tip_popup, null);

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        puWindow.setBackgroundDrawable(new BitmapDrawable());
        puWindow.setOnDismissListener(new PopupDismissStubOther());

        TextView textView = (TextView) contentView
                .findViewById(R.id.tip);
        textView.setText(text);

        contentView.setOnClickListener(new DismissPopupClickListener(puWindow));
        return puWindow;
    }

    /**
     * Items of the wheel currently built and the value selected on it. They are static so the
     * wheel listener classes can share them, and each wheelPopupWindow call replaces them.
     */
    static String[] wheelItems;
    static String currentValue;

    /**
     * Wraps the supplied view in a window that fills the parent in both directions.
     */
    public static PopupWindow getPlazaGiftShowPopupWindow(Context activity, View contentView) {

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        puWindow.setBackgroundDrawable(new BitmapDrawable());
        puWindow.setOnDismissListener(new EmptyDismissListener());
        return puWindow;
    }

    /**
     * wheelSelectMode 20 loads the people-count array and 19 loads the gold-amount array. The same
     * mode is handed to the confirm listener so it knows which value it is confirming. Any other
     * mode leaves wheelItems as set by an earlier call, which is null on the first call.
     */
    public static PopupWindow wheelPopupWindow(Handler handler, Context activity, int wheelSelectMode) {
        View contentView = App.layoutinflater.inflate(
                R.layout.wheel_view, null);

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        puWindow.setBackgroundDrawable(new BitmapDrawable());

        Button wheel_cancel = (Button) contentView
                .findViewById(R.id.wheel_cancel);
        Button wheel_sure = (Button) contentView
                .findViewById(R.id.wheel_sure);
        TextView wheel_title = (TextView) contentView
                .findViewById(R.id.wheel_title);
        WheelView wheel_info = (WheelView) contentView.findViewById(R.id.wheel_info);
        // The cancel button only closes the window; the confirm listener gets the mode, handler
        // and window.
        wheel_cancel.setOnClickListener(new WheelCancelClickListener(puWindow));

        wheel_sure.setOnClickListener(new PopConfirmClickListener(wheelSelectMode, handler, puWindow));

        switch (wheelSelectMode) {
            case 20:
                wheelItems = activity.getResources().getStringArray(R.array.throw_ball_people);
                wheel_title.setText(R.string.string_video_title);
                break;
            case 19:
                wheelItems = activity.getResources().getStringArray(R.array.throw_ball_golds);
                wheel_title.setText(R.string.string_choose_gold_count);
                break;
        }

        wheel_info.setTextSize(25);
        wheel_info.setAdapter(new BrithdayArrayWheelAdapter<>(wheelItems));
        // Starts the wheel on the tenth entry (index 9), so each array needs at least ten entries.
        // Otherwise reading wheelItems[9] throws ArrayIndexOutOfBoundsException.
        wheel_info.setCurrentItem(9);
        // Mirrors the starting selection, so confirming without scrolling still has a value.
        currentValue = wheelItems[9];
        wheel_info.addChangingListener(new WheelSelectListener());
        puWindow.setOnDismissListener(new PopupDismissStub());
        return puWindow;
    }

    /**
     * Inflates and shows a text popup at once, centered vertically against the window of the given
     * view. No reference is returned, so it closes only through an outside touch or the back key.
     */
    public static void showCustomPopWindow(String text, View view){
        View customPopView = App.layoutinflater.inflate(R.layout.custom_pop_window_layout, null);
        ((TextView)customPopView.findViewById(R.id.text)).setText(text);
        PopupWindow customPopWindow=new PopupWindow(customPopView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        customPopWindow.setFocusable(true);
        customPopWindow.setBackgroundDrawable(new BitmapDrawable());
        customPopWindow.setOutsideTouchable(true);
        customPopWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Full-screen window around the supplied crop view, with the same focus and outside-touch
     * setup as the other factories.
     */
    public static PopupWindow showMagicCropViewWindow(Context activity, View contentView) {

        final PopupWindow puWindow = new PopupWindow(contentView,
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        puWindow.setFocusable(true);
        puWindow.setOutsideTouchable(true);
        puWindow.setBackgroundDrawable(new BitmapDrawable());
        puWindow.setOnDismissListener(new PopupDismissStubAlt());
        return puWindow;
    }
}
