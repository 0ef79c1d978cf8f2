/*
 * Bottom text-entry dialog for sending a message. The public constructor inflates the layout,
 * stores the listener and calls show(). The first show runs onCreate, which sets the content,
 * wires the send button and configures the window. Sending passes the text to OnInputListener,
 * clears the field and dismisses. Show and dismiss events are forwarded to an optional
 * DialogShowStateListener, and dismissing also hides the soft keyboard on the host.
 */
package com.talrera.live.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.DialogShowStateListener;
import com.talrera.live.utils.activity.ActivityUtils;
import com.talrera.live.utils.log.DebugLog;

public class MessageInputDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {

    /**
     * Must be an Activity, because onDismiss casts it to one.
     */
    private Context context;
    private EditText messageInput;
    private TextView sendButton;
    private String message;
    private View contentView;
    private OnInputListener sendListener;
    private DialogShowStateListener showStateListener;

    /**
     * this(context, theme) builds the Dialog first. The fields below are then set before show()
     * triggers onCreate, which needs contentView.
     */
    public MessageInputDialog(Context context, OnInputListener listener) {
        this(context, R.style.couponDialogStyle);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.livesdk_layout_bottom_send, null);
        sendListener = listener;
        show();
    }

    /**
     * Sets only the theme. contentView, context and the send listener are filled in by the other
     * constructor, and onCreate and onDismiss rely on them.
     */
    public MessageInputDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);
        messageInput = (EditText) contentView.findViewById(R.id.et_message);
        sendButton = (TextView) contentView.findViewById(R.id.tv_send_message);
        sendButton.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // No background dim, full width, pinned to the bottom, with the
        // keyboard requested on open.
        p.dimAmount = 0.0f;
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.softInputMode=WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        window.setAttributes(p);
        // FLAG_DIM_BEHIND is added while dimAmount is 0, so the dim layer adds no visible
        // darkening.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // In Dialog, setCanceledOnTouchOutside(true) turns cancelable back on. After these two
        // calls, both an outside touch and the back key can close the dialog, and both routes end
        // in onDismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_message) {
            // The text is sent as typed, empty strings included.
            message = messageInput.getText().toString();
            if (null != sendListener) {
                sendListener.onSend(message);
            }
            // Clearing the field before dismissing means the next show starts blank.
            messageInput.setText("");
            dismiss();
        }
    }

    /**
     * Relies on onCreate having set messageInput, which the public constructor's show()
     * guarantees. The text must be non-null, and the caret goes to its end; for "hi" that is index
     * 2.
     */
    public void showWithText(String text) {
        messageInput.setText(text);
        messageInput.setSelection(text.length());
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DebugLog.error("=================onDismiss==========================");
        if (showStateListener != null) {
            DebugLog.error("=================onDismiss-----------------");
            showStateListener.onDialogShowState(false);
        }
        // Hides the keyboard through the host Activity on every dismissal, whether it came from
        // sending or from an outside touch.
        ActivityUtils.hideSoftInput((Activity) context);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DebugLog.error("=================onShow==========================");
        if (showStateListener != null) {
            DebugLog.error("=================onShow==========================");
            showStateListener.onDialogShowState(true);
        }
    }

    /**
     * Can be replaced at any time. A null listener just stops the show and dismiss notifications.
     */
    public void setShowStateListener(DialogShowStateListener listener){
        showStateListener = listener;
    }

    public interface OnInputListener {
        void onSend(String text);
    }
}
