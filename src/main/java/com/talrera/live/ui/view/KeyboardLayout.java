/*
 * Detects the soft keyboard showing or hiding by watching this frame's height change. Each size
 * change stores the height difference in keyboardHeight and posts a SHOW or HIDE message code to a
 * KeyboardHandler built with this view. A listener can be stored, but it is not called directly
 * here.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talrera.live.utils.log.DebugLog;

public class KeyboardLayout extends FrameLayout {

    private static final String TAG = KeyboardLayout.class.getSimpleName();

    public KeyboardLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }

    /**
     * Height difference from the latest size change. It is not a measured keyboard height: on the
     * first layout, oldh is 0, so it holds the full view height.
     */
    int keyboardHeight;

    public static final byte KEYBOARD_STATE_HIDE = -2;
    public static final byte KEYBOARD_STATE_SHOW = -3;

    /**
     * Receives the SHOW and HIDE message codes that onSizeChanged sends.
     */
    private Handler handler = new KeyboardHandler(KeyboardLayout.this);

    KeyboardStateListener stateListener;

    public void setOnKeyboardStateListener(KeyboardStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface KeyboardStateListener {
        /**
         * 键盘状态变化
         *
         * @param stateCmd 状态命令：见本类常量
         * @param height   输入法高度
         */
        void onKeyboardStateChanged(int stateCmd, int height);
    }

    // 高度变小视为键盘弹起，否则视为键盘收起
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DebugLog.error("oldh" + oldh);
        DebugLog.error("h" + h);

        Message msg = new Message();
        // Example: oldh 1920 and h 1200 give keyboardHeight 720 and send SHOW. Equal heights fall
        // to the else branch, giving height 0 and HIDE.
        if (oldh > h) {
            keyboardHeight = oldh - h;
            handler.sendEmptyMessage(KEYBOARD_STATE_SHOW);

            DebugLog.error(TAG + "    show keyboard.......");
        } else {
            keyboardHeight = h - oldh;
            handler.sendEmptyMessage(KEYBOARD_STATE_HIDE);
            DebugLog.error(TAG + "hide keyboard.......");
        }
    }
}
